/*
 * Checked exception with a fixed message for a reached favourite limit.
 */
package in.calvirio.naijadiary.data.custom_exceptions;

public class MaxFavouriteTagException extends Exception {

    public MaxFavouriteTagException() {
        super("Max favourite count reached");
    }
}
