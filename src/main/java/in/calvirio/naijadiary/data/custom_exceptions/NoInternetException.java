/*
 * Checked exception with a fixed message reporting lost Internet connectivity.
 */
package in.calvirio.naijadiary.data.custom_exceptions;

public class NoInternetException extends Exception {

    public NoInternetException() {
        super("Disconnected from Internet");
    }
}
