/*
 * Binds one user row in a RecyclerView list: the avatar, an optional profile badge, the name and
 * handle, and a follow button whose label and card color show the follow state. setView must run
 * before any click, because onClick and the show* helpers read the user and context it stores. A
 * tap on the row goes to the supplied item listener or, when none was given, opens the user's
 * profile. A tap on follow or unfollow switches the button at once and hands the change to the
 * UserActionHandler; if the request fails, the inner callback rebuilds the button from the user's
 * flags.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.UserItemClickListener;
import in.calvirio.naijadiary.common.api.user.ToggleFollowUserCallback;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private RelativeLayout rlUserContainer;
    private SimpleDraweeView ivUserImage;
    private ImageView ivProfileVerified;
    private TextView tvUserName;
    private TextView tvUserHandle;
    private TextView tvFollow;
    private TextView tvUnFollow;
    private CardView cvActions;

    /**
     * User shown by the last setView call: either the object passed in, or the one loaded from the
     * user DAO by that object's id, depending on isLoadFromDbEnabled.
     */
    private User mUser;
    private Context mContext;


    private UserActionHandler userActionHandler;
    /**
     * May be null; row taps then open the profile screen instead of calling back.
     */
    private final UserItemClickListener mListener;
    /**
     * When true, the whole follow card is hidden and neither follow button gets a click listener.
     */
    private final boolean hideActions;
    /**
     * When true, setView uses only the id of the user it is given and reads the rest from the
     * local DAO.
     */
    private boolean isLoadFromDbEnabled;

    /**
     * Looks up the child views once per holder, so each rebinding through setView reuses them.
     */
    public UserViewHolder(View view, UserActionHandler userActionHandler, UserItemClickListener listener, boolean isLoadFromDbEnabled, boolean hideActions) {
        super(view);
        this.userActionHandler = userActionHandler;
        this.isLoadFromDbEnabled = isLoadFromDbEnabled;
        this.hideActions = hideActions;
        mListener = listener;
        rlUserContainer = view.findViewById(R.id.rl_user_container);
        ivUserImage = view.findViewById(R.id.iv_user_image);
        ivProfileVerified = view.findViewById(R.id.iv_profile_verified);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserHandle = view.findViewById(R.id.tv_user_handle);
        tvFollow = view.findViewById(R.id.tv_follow);
        tvUnFollow = view.findViewById(R.id.tv_unfollow);
        cvActions = view.findViewById(R.id.cv_action);
    }

    public void setView(Context context, User user){
        if(isLoadFromDbEnabled)
            mUser = DaoHelper.getInstance().getSession(context).getUserDao().load(user.getUserId());
        else mUser = user;
        mContext = context;

        ivUserImage.setImageURI(mUser.getThumbUrl());

        // getBadgeIcon gives a drawable resource id, and 0 means no badge; GONE then removes the
        // icon from the layout so it takes no space.
        int resId = PROFILE_BADGE.getBadgeIcon(mUser.getProfileBadge());
        if(resId != 0){
            ivProfileVerified.setVisibility(View.VISIBLE);
            ivProfileVerified.setImageResource(resId);
        }else {
            ivProfileVerified.setVisibility(View.GONE);
        }

        tvUserName.setText(mUser.getUserName());
        tvUserHandle.setText(mUser.getHandleName());

        rlUserContainer.setOnClickListener(this);

        if(!hideActions) {
            // For the logged-in user's own row both buttons are hidden. For other users the states
            // are checked in order: already followed shows unfollow, else a user who follows back
            // gets the follow-back label, else plain follow.
            if(mUser.getUserId() != GlobalUtils.getInstance().getLoggedInUserId(context)) {
                if (mUser.getFollowedByMe())
                    showFollowingView();
                else if (mUser.getFollowBack())
                    showFollowBackView();
                else
                    showFollowView();
            }else {
                tvFollow.setVisibility(View.GONE);
                tvUnFollow.setVisibility(View.GONE);
            }
            // Listeners are attached even when both buttons are hidden; a hidden view receives no
            // taps.
            tvFollow.setOnClickListener(this);
            tvUnFollow.setOnClickListener(this);
        }else {
            cvActions.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // this listener is registered only on the row container and the two follow buttons in
        // setView, so these cases cover every id it can receive.
        switch (view.getId()){
            case R.id.rl_user_container:
                // Without a listener, the profile screen is opened with the handler's referrer.
                if(mListener != null)
                    mListener.onUserItemClickListener(mUser);
                else NavigationUtils.startProfileActivity(mContext, mUser.getUserId(), userActionHandler.getReferrer());
                break;
            case R.id.tv_follow:
            case R.id.tv_unfollow:
                // Both buttons lead to the same toggle. sendToggleFollowRequest decides the
                // direction from mUser's followedByMe flag, not from which button was tapped.
                showContactsActivity();
                sendToggleFollowRequest();
                break;
        }
    }

    /**
     * When the list was opened with the "ContactList" referrer, a follow tap clears the logged-in
     * user's showContactsActivity flag and saves it with update(). getReferrer() must not return
     * null, since equals is called on it.
     */
    private void showContactsActivity(){
        if(userActionHandler.getReferrer().equals("ContactList")){
            LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(mContext);
            loggedInUser.getFollowMeta().setShowContactsActivity(false);
            loggedInUser.update();
        }
    }

    /**
     * Each show* helper sets the visibility of both buttons and the card color, so any one can
     * follow another. Follow and follow-back share tvFollow and differ only in its text.
     */
    private void showFollowView(){
        tvFollow.setText(mContext.getString(R.string.post_top_follow_text));
        tvFollow.setVisibility(View.VISIBLE);
        tvUnFollow.setVisibility(View.GONE);
        cvActions.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.follow_color_new));
    }

    private void showFollowingView(){
        tvFollow.setVisibility(View.GONE);
        tvUnFollow.setVisibility(View.VISIBLE);
        cvActions.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.following_color_new));
    }

    private void showFollowBackView(){
        tvFollow.setText(mContext.getString(R.string.post_top_follow_back_text));
        tvFollow.setVisibility(View.VISIBLE);
        tvUnFollow.setVisibility(View.GONE);
        cvActions.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.follow_color_new));
    }

    /**
     * Sets the button to the state after the toggle before the request returns. For example,
     * followedByMe=true with followBack=true gives the follow-back view, and followedByMe=false
     * gives the following view. This method does not change mUser's flags; the error callback
     * rebuilds the view from them.
     */
    private void sendToggleFollowRequest(){
        if(mUser.getFollowedByMe()){
            if(mUser.getFollowBack())
                showFollowBackView();
            else
                showFollowView();
        }else {
            showFollowingView();
        }
        userActionHandler.toggleUserFollow(mUser, new ToggleFollowListener());
    }

    /**
     * Receives the toggle result; on success the view set by sendToggleFollowRequest stays as it
     * is.
     */
    private class ToggleFollowListener implements ToggleFollowUserCallback {
        @Override
        public void onToggleFollowSuccess() {

        }

        @Override
        public void onToggleFollowError(String error) {
            // On failure, shows the error text and picks the view with the same order as setView,
            // from mUser's flags as they are when the error arrives.
            CustomToast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            if(mUser.getFollowedByMe())
                showFollowingView();
            else if(mUser.getFollowBack())
                showFollowBackView();
            else
                showFollowView();
        }
    }

}
