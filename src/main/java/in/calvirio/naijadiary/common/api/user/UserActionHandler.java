/*
 * Carries out profile actions for a screen: sharing a profile card, following or unfollowing,
 * blocking or unblocking, and reporting. The follow and block toggles flip the flag on the local
 * User and save it, then send the matching request. They call the callback's success at once,
 * without waiting for the server. The connectivity check is made only at call time; when offline
 * nothing changes locally and the callback gets the neterror string. The referrer given at
 * construction tags follow and block requests.
 */
package in.calvirio.naijadiary.common.api.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.ShareCallback;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

public class UserActionHandler {

	/**
	 * A null manager is treated like being offline by the connectivity-checked actions.
	 */
	@Nullable
	private NetworkManager networkManager;
	private Context context;
	private final String referrer;

	public UserActionHandler(Context context, String referrer){
		this.context = context;
		this.referrer = referrer;
		this.networkManager = NetworkManager.getInstance(context);
	}

	public String getReferrer() {
		return referrer;
	}

	@NonNull
	private String getString(int res){
		return context.getString(res);
	}

	private void trackShared(User user, boolean isMine){
		// Requires a logged-in user, since its user id is read without a null check.
		LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
		RequestMessage requestMessage = RequestCreator.getInstance().trackProfileShared(user.getUserId(), loggedInUser.getUserId(), isMine);
		TrackerUtil.sendToServer(context, requestMessage);
	}

	public void shareUserProfile(User user, ShareCallback shareCallback){
		// Tracking is sent before the card is built, so a share that later fails is still counted.
		trackShared(user, false);
		shareProfile(user, shareCallback);
	}

	public void shareSelfProfile(){
		LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(context);
		trackShared(loggedInUser.getLoggedInUser(), true);
		// No callback is passed for a self share, so its success or failure is not reported to the
		// caller.
		shareProfile(loggedInUser.getLoggedInUser(), null);
	}

	private void shareProfile(User user, @Nullable ShareCallback shareCallback){
		new ShareBitmapUtil(context, shareCallback, user).setCardAndShare();
	}

	public void toggleUserFollow(User user, @NonNull ToggleFollowUserCallback toggleFollowUserCallback) {
		toggleUserFollow(user, null, toggleFollowUserCallback);
	}

	public void toggleUserFollow(User user, @Nullable Post post, @NonNull ToggleFollowUserCallback toggleFollowUserCallback) {
		if (networkManager != null && networkManager.isConnected()) {
			// The new state is the opposite of the cached one. For example, followedByMe true is
			// stored as false and an unfollow request is sent with isFollow false.
			boolean followedByMe = user.getFollowedByMe();
			user.setFollowedByMe(!followedByMe);
			user.update();
			toggleUserFollow(!followedByMe, user.getUserId(), post);
			toggleFollowUserCallback.onToggleFollowSuccess();
		} else {
			toggleFollowUserCallback.onToggleFollowError(getString(R.string.neterror));
		}
	}

	public void toggleUserFollow(boolean isFollow, long followingId, @Nullable Post post) {
		// This overload skips both the connectivity check and the local update, and sends the
		// request with persist set.
		RequestCreator.getInstance().toggleUserFollowRequest(isFollow, followingId, referrer, post)
				.setPersist(true).send(context);
	}

	public void toggleBlockUser(User user, @NonNull BlockUserCallback toggleBlockCallback) {
		if (networkManager != null && networkManager.isConnected()) {
			// Flips the stored blocked-or-hidden flag before the request is built.
			boolean isBlocked = user.getIsBlockedOrHidden();
			if (isBlocked) {
				user.setIsBlockedOrHidden(false);
			} else {
				user.setIsBlockedOrHidden(true);
			}
			user.update();
			// The request carries the new blocked state, !isBlocked, which matches what was just
			// stored locally.
			RequestMessage requestMessage = RequestCreator.getInstance().toggleBlockUser(user.getUserId(), !isBlocked, referrer);
			networkManager.publishRequest(requestMessage);
			toggleBlockCallback.onBlockSuccess();
		}else {
			toggleBlockCallback.onBlockError(getString(R.string.neterror));
		}
	}

	public void reportProfile(User user, String reason, @NonNull ReportProfileCallback reportProfileCallback){
		if (networkManager != null && networkManager.isConnected()) {
			RequestMessage requestMessage = RequestCreator.getInstance().reportProfile(user.getUserId(), reason);
			networkManager.publishRequest(requestMessage);
			reportProfileCallback.onReportSuccess();
		}else {
			reportProfileCallback.onReportError(getString(R.string.neterror));
		}
	}
}
