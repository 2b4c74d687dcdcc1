/*
 * Reports the outcome of a block toggle as either an error message or plain success.
 */
package in.calvirio.naijadiary.common.api.user;

public interface BlockUserCallback {
	void onBlockError(String error);
	void onBlockSuccess();
}
