/*
 * Binds one blocked user into a list row and handles unblocking that user. setView must run before
 * any click, because it stores the Context and User that onClick, the dialog and the callback all
 * read. Tapping the row opens that user's profile, while tapping Unblock opens a confirmation
 * dialog whose Yes and No buttons route back to this same onClick. Yes hides the Unblock label at
 * once and sends the toggle request through the UserActionHandler. BlockListener then posts a
 * UserBlockedEvent on success, or on error restores the label from the user's blocked flag.
 */
package in.calvirio.naijadiary.profile.viewHolders;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.user.BlockUserCallback;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.network.events.UserBlockedEvent;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

import org.greenrobot.eventbus.EventBus;

public class BlockedUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Null until setView runs.
     */
    private User mBlockedUser;
    private Context mContext;
    private UserActionHandler userActionHandler;

    private RelativeLayout rlUserContainer;
    private SimpleDraweeView ivUserImage;
    private ImageView ivProfileVerified;
    private TextView tvUserName;
    private TextView tvUserHandle;
    private TextView tvUnblock;

    /**
     * Recreated on each Unblock tap and kept so the Yes and No handlers and the success callback
     * can dismiss it.
     */
    private Dialog mUnBlockDialog;

    public BlockedUserViewHolder(View itemView, UserActionHandler userActionHandler) {
        super(itemView);
        rlUserContainer = itemView.findViewById(R.id.rl_user_container);
        ivUserImage = itemView.findViewById(R.id.iv_user_image);
        ivProfileVerified = itemView.findViewById(R.id.iv_profile_verified);
        tvUserName = itemView.findViewById(R.id.tv_user_name);
        tvUserHandle = itemView.findViewById(R.id.tv_user_handle);
        tvUnblock = itemView.findViewById(R.id.tv_unblock);

        this.userActionHandler = userActionHandler;
    }

    public void setView(Context mContext, User blockedUser) {
        this.mContext = mContext;
        this.mBlockedUser = blockedUser;
        ivUserImage.setImageURI(blockedUser.getThumbUrl());

        // A result of 0 is treated as no badge, and the badge view is then removed from the layout
        // instead of being left empty.
        int iconId = PROFILE_BADGE.getBadgeIcon(blockedUser.getProfileBadge());

        if (iconId != 0) {
            ivProfileVerified.setVisibility(View.VISIBLE);
            ivProfileVerified.setImageResource(iconId);
        } else {
            ivProfileVerified.setVisibility(View.GONE);
        }

        tvUserName.setText(blockedUser.getUserName());
        tvUserHandle.setText("@" + blockedUser.getHandleName());
        // Made visible again on every bind, since a recycled holder may still have the label
        // hidden by an earlier unblock.
        tvUnblock.setVisibility(View.VISIBLE);
        // The label and the row both use this holder as listener; onClick tells them apart by view
        // id.
        tvUnblock.setOnClickListener(this);
        rlUserContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves the row, the Unblock label and both dialog buttons, so the dialog's
        // button ids appear in this switch too.
        switch (view.getId()) {
            case R.id.rl_user_container:
                NavigationUtils.startProfileActivity(mContext, mBlockedUser.getUserId(), userActionHandler.getReferrer());
                break;
            case R.id.tv_unblock:
                showUnBlockDialog();
                break;
            // The label is hidden before the request is sent, so it cannot be tapped again while
            // the request is pending. onBlockError shows it again if the user is still blocked.
            case R.id.tv_unblock_yes:
                if (mUnBlockDialog != null && mUnBlockDialog.isShowing())
                    mUnBlockDialog.dismiss();
                tvUnblock.setVisibility(View.GONE);
                sendToggleBlockRequest();
                break;
            case R.id.tv_unblock_no:
                if (mUnBlockDialog != null && mUnBlockDialog.isShowing())
                    mUnBlockDialog.dismiss();
                break;
        }
    }

    private void sendToggleBlockRequest() {
        // A new BlockListener is created per request; it is an inner class, so it reads this
        // holder's current user, context and label when it fires.
        userActionHandler.toggleBlockUser(mBlockedUser, new BlockListener());
    }

    private void showUnBlockDialog() {
        // A new Dialog is built on every tap and replaces the earlier reference.
        mUnBlockDialog = new Dialog(mContext);
        mUnBlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnBlockDialog.setCancelable(true);
        mUnBlockDialog.setContentView(R.layout.item_profile_unblock_dialog);
        // Stretches the dialog window to full width while its height wraps the content.
        mUnBlockDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SimpleDraweeView ivProfilePic = mUnBlockDialog.findViewById(R.id.iv_profile_pic);
        TextView tvUnblockText = mUnBlockDialog.findViewById(R.id.tv_unblock_text);
        TextView tvUnblockYes = mUnBlockDialog.findViewById(R.id.tv_unblock_yes);
        TextView tvUnblockNo = mUnBlockDialog.findViewById(R.id.tv_unblock_no);

        ivProfilePic.setImageURI(mBlockedUser.getThumbUrl());
        // unblock_confirm_text is used as a format string, and its placeholder receives the user
        // name.
        tvUnblockText.setText(String.format(mContext.getString(R.string.unblock_confirm_text), mBlockedUser.getUserName()));


        tvUnblockYes.setOnClickListener(this);
        tvUnblockNo.setOnClickListener(this);

        mUnBlockDialog.show();
    }


    private class BlockListener implements BlockUserCallback {
        @Override
        public void onBlockError(String error) {
            CustomToast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            // On failure the label follows the user's stored flag: visible if the user is still
            // blocked or hidden, gone otherwise.
            if (mBlockedUser.getIsBlockedOrHidden())
                tvUnblock.setVisibility(View.VISIBLE);
            else
                tvUnblock.setVisibility(View.GONE);
        }

        @Override
        public void onBlockSuccess() {
            // Yes has normally dismissed the dialog already; the isShowing check avoids a second
            // dismiss.
            if (mUnBlockDialog != null && mUnBlockDialog.isShowing())
                mUnBlockDialog.dismiss();

            // Success changes nothing in this row beyond the dialog; other components learn of it
            // through the UserBlockedEvent posted on the default EventBus.
            EventBus.getDefault().post(new UserBlockedEvent(mBlockedUser));
        }
    }
}
