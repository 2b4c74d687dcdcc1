package in.calvirio.naijadiary.common.api.user;

/**
 * Outcome of toggleUserFollow; success fires once the local follow flag has flipped.
 */
public interface ToggleFollowUserCallback {
	void onToggleFollowError(String error);
	void onToggleFollowSuccess();
}
