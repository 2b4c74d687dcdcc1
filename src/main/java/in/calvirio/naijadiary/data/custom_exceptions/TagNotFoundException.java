/*
 * Checked exception with a fixed message reporting a tag not found.
 */
package in.calvirio.naijadiary.data.custom_exceptions;

public class TagNotFoundException extends Exception {

    public TagNotFoundException() {
        super("Tag not found");
    }
}
