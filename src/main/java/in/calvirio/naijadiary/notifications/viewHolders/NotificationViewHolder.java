/*
 * Binds one notification row: an icon chosen by notification type, a thumbnail chosen by the
 * linked post, and the message text. setView stores the context and entity first because both
 * setUpNotifImg and the click handler read those fields later. Tapping the row container passes
 * the stored notification to NotificationUtil to open it.
 */
package in.calvirio.naijadiary.notifications.viewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.notification.NotificationUtil;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView ivNotifIcon;
    private TextView tvNotifMsg;
    private SimpleDraweeView ivNotifImage;
    private RelativeLayout rlNotifContainer;
    /**
     * Notification from the latest setView; onClick acts on this one, so it changes as the holder
     * is recycled.
     */
    private NotificationEntity mNotification;
    private Context mContext;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        ivNotifIcon = (ImageView) itemView.findViewById(R.id.iv_notif_icon);
        tvNotifMsg = (TextView) itemView.findViewById(R.id.tv_notif_msg);
        ivNotifImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_notif_image);
        rlNotifContainer = (RelativeLayout) itemView.findViewById(R.id.rl_notif_container);
    }

    public void setView(Context context, NotificationEntity notification){
        // A null type returns before any field or view changes; switching on a null enum below
        // would throw a NullPointerException.
        if(notification.getType() == null) return;
        mContext = context;
        mNotification = notification;
        // Several types share one icon, and a type with no case here leaves the icon as it already
        // was.
        switch(notification.getType()){
            case POST_LIKE:
                ivNotifIcon.setImageResource(R.drawable.ic_like_enabled_24dp);
                break;
            case POST_SHARE:
                ivNotifIcon.setImageResource(R.drawable.ic_share_tag_24dp);
                break;
            case POST_DISCARD:
            case WRONG_TAG:
                ivNotifIcon.setImageResource(R.drawable.ic_cross_red_24dp);
                break;
            case ZABARDASTI_PUSH:
            case WEBHOOK_NUMBER_VERIFY:
            case WEBHOOK_OPEN_HOME:
            case WEBHOOK_OPEN_POST:
            case POST_ADULT_DISCARD:
            case WEBHOOK_OPEN_TAG:
            case OPEN_TAG:
            case PUSH_LEGACY:
            case APP_UPDATE:
            case UGC_UPLOAD:
            case PROFILE_PIC_DISCARD:
                ivNotifIcon.setImageResource(R.drawable.ic_sharechat_logo);
                break;
            case FOLLOW:
            case NEW_FRIEND:
            case FOLLOW_CONTACT:
            case WEBHOOK_OPEN_USER:
                ivNotifIcon.setImageResource(R.drawable.ic_invite_user);
                break;
            case OPEN_CAMERA:
            case WEBHOOK_OPEN_CAMERA:
            case FRIEND_SELFIE:
                ivNotifIcon.setImageResource(R.drawable.ic_photo_camera_grey_24dp);
                break;
            case WEBHOOK_OPEN_GALLERY:
                ivNotifIcon.setImageResource(R.drawable.ic_gallery);
                break;
            case WEBHOOK_OPEN_COMPOSE:
                ivNotifIcon.setImageResource(R.drawable.ic_compose_pencil);
                break;
            case WEBHOOK_OPEN_SETTINGS:
                ivNotifIcon.setImageResource(R.drawable.ic_settings_grey_24dp);
                break;
            case DAILY_ALARM:
            case DAILY_ALARM_SERVER:
                ivNotifIcon.setImageResource(R.drawable.ic_daily_notification_32dp);
                break;
            case OPEN_CONTACT:
                ivNotifIcon.setImageResource(R.drawable.ic_invite_user);
                break;
            case COMMENT_POST:
            case COMMENT_NEXT:
            case COMMENT_FIRST:
                ivNotifIcon.setImageResource(R.drawable.ic_comment_24dp);
                break;
        }
        // Reads mContext and mNotification, so it must come after they are assigned above.
        setUpNotifImg();
        tvNotifMsg.setText(notification.getMessage());
        // The listener is set on each bind; which notification opens comes from the stored fields,
        // not from the view.
        rlNotifContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the container gets this listener, so this one case covers every click.
        switch(v.getId()){
            case R.id.rl_notif_container:
                NotificationUtil.startNotification(mContext, mNotification, "Notification Activity");
                break;
        }
        
    }
    private void setUpNotifImg() {
        // Looks up the linked post by id in the local database on each bind.
        Post post = DaoHelper.getInstance().getSession(mContext).getPostDao().load(mNotification.getLinkedPostId());
        // For example, a linked text post shows the font icon and an audio post the mic icon;
        // other post types, or no stored post, fall back to the notification's small panel image
        // URI.
        if (post != null)
            switch (post.getType()) {
                case TEXT:
                    ivNotifImage.setImageResource(R.drawable.ic_font_white_24dp);
                    break;
                case AUDIO:
                    ivNotifImage.setImageResource(R.drawable.ic_mic_grey_24dp);
                    break;
                default:
                    ivNotifImage.setImageURI(mNotification.getPanelSmallImageUri());
            }
        else
            ivNotifImage.setImageURI(mNotification.getPanelSmallImageUri());
    }
}
