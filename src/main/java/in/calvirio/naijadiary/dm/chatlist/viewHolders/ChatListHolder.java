package in.calvirio.naijadiary.dm.chatlist.viewHolders;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.dm.chat.ChatUtils;
import in.calvirio.naijadiary.dm.chatlist.adapters.ChatListSelectedListener;
import in.calvirio.naijadiary.dm.data.model.ChatListData;

import java.text.DateFormat;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A row for one chat. The listener and data are replaced by setView each time the row is bound
 * again.
 */
public class ChatListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ChatListSelectedListener mSelectedListener;
    private ChatListData mChatListData;
    private boolean mProfileClickable = false;
    /**
     * This holder reads the flag but never writes it. Whoever passes it in decides whether a tap
     * selects or opens.
     */
    private AtomicBoolean isInLongPressedMode;

    private View rlChat;
    private SimpleDraweeView ivUserImage;
    private ImageView ivItemSelected;
    private TextView tvUserName;
    private TextView tvChatTime;
    private TextView tvChatLastMsg;
    private TextView tvUnreadCount;
    private View previewLayout;


    public ChatListHolder(View itemView, boolean profileClickable, boolean isChatListPreviewVisible,
                          AtomicBoolean isLongPressed, boolean isProfileHidden) {
        super(itemView);

        isInLongPressedMode = isLongPressed;
        rlChat = itemView.findViewById(R.id.rl_chat);
        ivUserImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_u_img);
        ivItemSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_u_name);
        tvChatTime = (TextView) itemView.findViewById(R.id.tv_chat_time);
        tvChatLastMsg = (TextView) itemView.findViewById(R.id.tv_last_msg);
        tvUnreadCount = (TextView) itemView.findViewById(R.id.tv_unread_count);
        previewLayout = itemView.findViewById(R.id.linearLayout);

        mProfileClickable = profileClickable;
        // Preview and selection backgrounds are fixed per holder, and setView never changes them.
        if (!isChatListPreviewVisible){
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
        }
        if (isProfileHidden){
            ivItemSelected.setBackgroundResource(R.drawable.bg_profile_hide);
        } else {
            ivItemSelected.setBackgroundResource(R.drawable.bg_profile_show);
        }


        // Returning true consumes the long press.
        itemView.setOnLongClickListener(view -> {
            onViewHolderLongPressed();
            return true;
        });
    }

    /**
     * Toggles the row's selection. The listener is still told when no data is bound, and in that
     * case it receives null.
     */
    private void onViewHolderLongPressed(){
        if (mChatListData != null){
            mChatListData.setLongPressed(!mChatListData.isLongPressed());
            setSelected(mChatListData.isLongPressed());
        }
        if (mSelectedListener != null){
            mSelectedListener.onChatListLongPressed(mChatListData);
        }
    }

    public void setView(ChatListSelectedListener selectedListener,
                        ChatListData chatListData) {

        mSelectedListener = selectedListener;
        mChatListData = chatListData;

        // Profile image request resized to 56x56
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(chatListData.getChatProfileUrl()))
                .setResizeOptions(new ResizeOptions(56, 56))
                .build();

        // Passing the current controller lets the view reuse it when the row is bound again.
        ivUserImage.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(ivUserImage.getController())
                .setImageRequest(request)
                .build());

        tvUserName.setText(chatListData.getChatTitle());
        // A zero time means there is no message time, so the label is hidden instead of formatting
        // time zero.
        if(chatListData.getLastMessageTimeInMs() != 0){
            tvChatTime.setVisibility(View.VISIBLE);
            tvChatTime.setText(DateUtils.formatSameDayTime(
                    chatListData.getLastMessageTimeInMs(),
                    System.currentTimeMillis(), DateFormat.SHORT, DateFormat.SHORT));
        }else{
            tvChatTime.setVisibility(View.GONE);
        }

        tvChatLastMsg.setText(chatListData.getChatPreviewText());

        // A zero or negative count hides the badge.
        int unreadMsgCount = chatListData.getNumUnreadMessage();
        if (unreadMsgCount > 0){
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText(String.valueOf(unreadMsgCount));
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }

        rlChat.setOnClickListener(this);

        // mProfileClickable is fixed per holder, so this listener is either attached on every bind
        // or never.
        if (mProfileClickable){
            ivUserImage.setOnClickListener(this);
        }

        // The selection state comes from the data, so a reused row drops the previous item's
        // highlight.
        setSelected(mChatListData.isLongPressed());

        // The null check comes before the comparison so it cannot fail on unboxing. Status 2 shows
        // the delivered icon and status 3 the read icon. Any other value clears the icon, so a
        // reused row does not keep an old one.
        if (mChatListData.getDeliveryStatus() != null
                && mChatListData.getDeliveryStatus() == ChatUtils.MESSAGE_STATUS_DELIVERED){
            tvChatLastMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delivered_grey_16dp, 0, 0, 0);
        } else if (mChatListData.getDeliveryStatus() != null
                && mChatListData.getDeliveryStatus() == ChatUtils.MESSAGE_STATUS_READ){
            tvChatLastMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_read_16dp, 0, 0, 0);
        } else {
            tvChatLastMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setSelected(boolean isSelected) {
        Context context = itemView.getContext();
        if (isSelected){
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_selected_bg));
            ivItemSelected.setVisibility(View.VISIBLE);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ivItemSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // In selection mode a row tap toggles selection, the same as a long press. Profile image
        // taps ignore the mode.
        switch (view.getId()){
            case R.id.rl_chat:
                if (isInLongPressedMode.get()){
                    onViewHolderLongPressed();
                } else {
                    mSelectedListener.onChatListSelected(mChatListData);
                }
                break;
            case R.id.iv_u_img:
                mSelectedListener.onChatProfileClicked(mChatListData);
        }
    }
}
