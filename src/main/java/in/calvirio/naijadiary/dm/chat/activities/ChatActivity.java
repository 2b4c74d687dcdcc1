/*
 * Runs a one-to-one direct message screen. It asks the injected presenter to load the chat named
 * by the launching intent, then builds a layout chosen by the returned chat status: a normal chat,
 * an anonymous shake chat, a first-contact initiate screen, an unknown-sender invitation card, or
 * a blocked chat. The presenter then calls back through the ChatContract.View methods to append
 * live messages, prepend older pages, update delivery status, show link previews and fill post
 * suggestions. A footer holds the message box and one floating button that sends text, or records
 * audio on a long press with a one-second timer. Flags such as allowAddToBottom,
 * isChatViewOnSendNeeded and isAudioVisible decide which views exist and what that button does,
 * and the message list is laid out reversed, so position 0 is the newest message at the bottom.
 */
package in.calvirio.naijadiary.dm.chat.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.transitionseverywhere.TransitionManager;
import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.AudioPlayerListener;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.base.BaseUIDaggerActivity;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.common.utils.DialogUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dm.chat.ChatUtils;
import in.calvirio.naijadiary.dm.chat.ItemOffsetDecoration;
import in.calvirio.naijadiary.dm.chat.adapters.AudioListener;
import in.calvirio.naijadiary.dm.chat.adapters.ChatAdapter;
import in.calvirio.naijadiary.dm.chat.adapters.MessageListener;
import in.calvirio.naijadiary.dm.chat.contract.ChatContract;
import in.calvirio.naijadiary.dm.data.model.ChatFetchData;
import in.calvirio.naijadiary.dm.data.model.ChatInitModel;
import in.calvirio.naijadiary.dm.data.model.MessageModel;
import in.calvirio.naijadiary.dm.data.model.MessageReport;
import in.calvirio.naijadiary.post.adapter.PostSuggestionAdapter;
import in.calvirio.naijadiary.post.adapter.PostSuggestionClickListener;
import in.calvirio.naijadiary.post.data.model.PostLinkMeta;
import in.calvirio.naijadiary.post.data.model.PostLinkMetaFetch;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Acts as its own click handler, permission callback, message-row listener, presenter view and
 * suggestion-click listener, so all of these paths share the fields below and run on the UI
 * thread.
 */
public class ChatActivity extends BaseUIDaggerActivity implements View.OnClickListener, PermissionListener,
        MessageListener, ChatContract.View, PostSuggestionClickListener {
    public static final String TAG = "ChatActivity";
    /**
     * These values are stored in mSuggestState and decide which presenter fetch
     * fetchSuggestionsUtil runs.
     */
    public static final int SUGGEST_GALLERY = 1;
    public static final int SUGGEST_RECENT_ACTIVITY = 2;
    /**
     * Sound ids accepted by playSound, each mapped there to one raw audio resource.
     */
    public static final int SOUND_MESSAGE_RECEIVED = 1;
    public static final int SOUND_MESSAGE_SEND = 2;
    public static final int SOUND_SHAKE = 3;
    /**
     * Bound to this screen by takeView in onCreate and unbound by dropView in onDestroy; every
     * load, send and block request goes through it.
     */
    @Inject
    protected ChatContract.Presenter mPresenter;
    private ChatAdapter mChatAdapter;
    /**
     * Set only when the screen is opened without a profile_id extra; the retry paths prefer it
     * over mProfileId.
     */
    private ChatFetchData chatFetchData;
    private ChatInitModel mChatInitModel;
    /**
     * Comes from the intent or from the loaded chat's user; while it is null, tapping the toolbar
     * avatar or name opens nothing.
     */
    private Long mProfileId;

    private EditText etMessage;
    private FloatingActionButton mFabSendOrRecord;
    private SimpleDraweeView ivUserImage;
    private TextView tvUserName, tvBlockUser, tvRevealProfile, tvCloseChat, tvLiveCount, tvAudioDuration;
    /**
     * isRecording holds between startAudioRecording and stopAudioRecording; isFabTouched makes
     * onClick skip the click that follows the release ending a recording; isChatViewOnSendNeeded
     * means the content is still the invitation or initiate layout, so the message list must be
     * built before anything is shown in it.
     */
    private boolean isRecording, isUserBlocked, isChatViewOnSendNeeded, isFabTouched;
    private FrameLayout flLiveContainer;
    private MediaPlayer mMediaPlayer;
    private ScrollListener mScrollListener;
    private AudioListener mAudioListener;
    /**
     * Counts incoming messages from the other user that arrived while the list was scrolled away
     * from the newest item; it feeds the badge and is reset when the list returns to the bottom.
     */
    private int mLiveCounter;

    private LinearLayoutManager mLinearManager;
    private Timer mTimer;
    long mTimeInSecs = -1; // -1 so that the first timer tick shows 00:00

    private boolean isAudioVisible = true; // Audio should be visible on Start
    private RecyclerView mRecyclerView;
    private View layoutReveal;
    private View ivRecording;
    private RelativeLayout rlAudioContainer;
    private FrameLayout mFlLinkLayout;
    private boolean otherUserExitedChat = false;
    private CardView mSuggestCard;
    private RecyclerView mRvPostSuggestion;
    private PostSuggestionAdapter mPostSuggestionAdapter;
    private ImageButton mIbAttachment, mIbSuggestClose;
    private View mLlSuggestSelect, mProgreesSuggest, mFabGallery, mFabRecentActivity, mSuggestError;
    private FrameLayout mFlSuggestAction;
    /**
     * Starts at 0, which matches neither suggestion constant, so the first choice of either source
     * always triggers a fetch.
     */
    private int mSuggestState;
    private SuggestionScrollListener mSuggestScrollListener;
    /**
     * When false, incoming messages are not shown; addChatsOnBottom queues them into
     * mChatInitModel's list, which setUpChatView shows later.
     */
    private boolean allowAddToBottom;
    private View rootLayout;
    /**
     * Kept current by the global layout listener from addTreeObserver and read by the attachment
     * button to hide the keyboard first.
     */
    private boolean mKeyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // takeView comes after super.onCreate and before any fetch, so results from the presenter
        // always have a view to reach.
        mPresenter.takeView(this);
        Intent intent = getIntent();
        if (intent.hasExtra("FROM_NOTIFICATION") && intent.getBooleanExtra("FROM_NOTIFICATION",
                false)) {
            // An intent without this extra gives -1 as the tracked id; the notification data is
            // cleared with true here, while onResume clears it with false.
            long notificationId = intent.getLongExtra("notification_action_id", -1);
            mPresenter.trackDMNotificationClicked(notificationId);
            mPresenter.clearNotificationData(true);
        }
        /* Check whether the activity is opened via a user profile or after making a chat request */
        if (intent.hasExtra("profile_id")) {
            this.mProfileId = intent.getLongExtra("profile_id", 0);
            mPresenter.fetchChatDetails(this.mProfileId);
        } else {
            String chatId = intent.getStringExtra("chat_id");
            String chatFetchType = intent.getStringExtra("chat_fetch_Type");
            // A missing fetch type falls back to "dm"; a "shake" type plays the match sound as
            // soon as the request is sent.
            if (TextUtils.isEmpty(chatFetchType)) {
                chatFetchType = "dm";
            }
            this.chatFetchData = new ChatFetchData(chatId, chatFetchType);
            mPresenter.fetchChatDetails(this.chatFetchData, false);
            if (chatFetchType.equals("shake")) {
                this.playSound(SOUND_SHAKE);
            }
        }
        // The adapter is created here whatever the status, but it is attached to a list only when
        // setUpChatView runs, so getChatData can already return its (possibly empty) list.
        mChatAdapter = new ChatAdapter(this, this, mPresenter.getMyUserId());
        // The loading view stays until setupChatView or chatSetupError replaces it.
        showLoadingView();
        mRootView.setBackgroundResource(R.drawable.ic_chat_background);
        addTreeObserver();
    }

    /**
     * Detects the soft keyboard from the gap between the window root height and the activity view
     * height. Example: a root of 1920 px and a view of 1100 px give 820 px; at a density of 3, 200
     * dp is 600 px, so the keyboard counts as shown. Only the change from hidden to shown closes
     * the suggestion card, so the two panels never stack.
     */
    private void addTreeObserver() {
        final View activityRootView = mRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                    if (heightDiff >= GlobalUtils.convertDpToPixel(200,
                            getApplicationContext())) { // if more than 200 dp, it's probably a keyboard...
                        if (!mKeyboardShown) {
                            mKeyboardShown = true;
                            changeSuggestionVisibility(false);
                        } else {
                            mKeyboardShown = true;
                        }
                    } else {
                        mKeyboardShown = false;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so notifications that arrived
        // while this chat was in the background are cleared too.
        mPresenter.clearNotificationData(false);
    }

    @Override
    public void setupChatView(ChatInitModel chatInitModel) {
        hideLoadingView();
        if (chatInitModel.getUser() != null) {
            this.mProfileId = chatInitModel.getUser().getUserId();
        }
        this.mChatInitModel = chatInitModel;
        hideErrorView();
        setToolbar();

        switch (mChatInitModel.getChatStatus()) {
            case ChatUtils.CHAT_STATUS_BLOCKED:
                setUpChatView();
                // Blocked chats keep the message history but swap the input footer for one that
                // offers only unblocking.
                setBlockFooterView();
                isUserBlocked = true;
                break;
            case ChatUtils.CHAT_STATUS_INITIATE:
                setUpInitiateView();
                allowAddToBottom = true;
                break;
            case ChatUtils.CHAT_STATUS_UNKNOWN:
                // An unknown sender gets the invitation card and a footer with a block link, but
                // no message list yet.
                setUpInvitationView();
                setFooterView(true, false);
                break;
            case ChatUtils.CHAT_STATUS_KNOWN:
            case ChatUtils.CHAT_STATUS_ARCHIVED:
                setUpChatView();
                setFooterView(false, false);
                allowAddToBottom = true;
                break;
            case ChatUtils.CHAT_STATUS_SHAKE:
                setUpChatView();
                // Shake chats are anonymous, so the footer gains the reveal-profile row.
                setFooterView(false, true);
                allowAddToBottom = true;
                break;
        }
        invalidateOptionsMenu();
    }

    /**
     * The custom toolbar view is inflated only once, while the toolbar has no children; later
     * calls, such as after block, unblock or reveal, only refresh the image, name and listeners
     * for the current status. Known, archived and initiate chats make the avatar and name open the
     * profile through onClick, while blocked, unknown and shake chats remove those listeners so no
     * profile can be opened.
     */
    private void setToolbar() {
        if (mToolbar.getChildCount() == 0) {
            final View toolbarView = mLayoutInflater.inflate(R.layout.item_chat_toolbar, mToolbar, false);
            final ImageView ivBack = toolbarView.findViewById(R.id.iv_back);
            ivUserImage = toolbarView.findViewById(R.id.iv_user_image);
            tvUserName = toolbarView.findViewById(R.id.tv_user_name);
            ivBack.setOnClickListener(this);
            mToolbar.addView(toolbarView);
            setSupportActionBar(mToolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            }
        }

        User user = this.mChatInitModel.getUser();

        switch (mChatInitModel.getChatStatus()) {
            case ChatUtils.CHAT_STATUS_BLOCKED:
                ivUserImage.setImageResource(R.drawable.ic_block_red_24dp);
                if (user != null) {
                    tvUserName.setText(user.getUserName());
                }
                ivUserImage.setOnClickListener(null);
                tvUserName.setOnClickListener(null);
                break;
            case ChatUtils.CHAT_STATUS_INITIATE:
            case ChatUtils.CHAT_STATUS_ARCHIVED:
            case ChatUtils.CHAT_STATUS_KNOWN:
                if (user != null) {
                    ivUserImage.setImageURI(user.getThumbUrl());
                    tvUserName.setText(user.getUserName());
                }
                ivUserImage.setOnClickListener(this);
                tvUserName.setOnClickListener(this);
                break;
            case ChatUtils.CHAT_STATUS_UNKNOWN:
                ivUserImage.setImageURI("");
                tvUserName.setText("");
                ivUserImage.setOnClickListener(null);
                tvUserName.setOnClickListener(null);
                break;
            case ChatUtils.CHAT_STATUS_SHAKE:
                ivUserImage.setImageResource(R.drawable.ic_chat_anonymous_24dp);
                tvUserName.setText(getString(R.string.anonymous));
                ivUserImage.setOnClickListener(null);
                tvUserName.setOnClickListener(null);
                break;
        }
    }

    /**
     * Replaces the content with the list layout. setUpRecyclerView must run before
     * setScrollListener, because it creates the mScrollListener that the adapter receives. The
     * adapter takes the status and the init model's list, which already holds any messages queued
     * while allowAddToBottom was false, and the list then jumps to the newest item.
     */
    private void setUpChatView() {
        final View mainContentView = mLayoutInflater.inflate(R.layout.item_list_with_scroll_bottom_fab,
                mContentViewWrapper, false);
        setActivityContentView(mainContentView);

        setUpRecyclerView(mainContentView);
        mChatAdapter.setScrollListener(mScrollListener);
        mChatAdapter.setChatStatus(mChatInitModel.getChatStatus());
        mChatAdapter.setData(mChatInitModel.getChatList());
        mRecyclerView.setAdapter(mChatAdapter);

        scrollRecyclerViewToBottom(false);
    }

    /**
     * Shows the unknown sender's public stats. isChatViewOnSendNeeded is set so that View more or
     * a first send builds the message list in place of this card.
     */
    private void setUpInvitationView() {
        isChatViewOnSendNeeded = true;
        final View mainContentView = mLayoutInflater.inflate(R.layout.item_chat_invitation,
                mContentViewWrapper, false);
        setActivityContentView(mainContentView);
        final SimpleDraweeView ivUser = mainContentView.findViewById(R.id.iv_user_image);
        final TextView tvName = mainContentView.findViewById(R.id.tv_user_name);
        final TextView tvPostCount = mainContentView.findViewById(R.id.tv_post_count);
        final TextView tvFollowerCount = mainContentView.findViewById(R.id.tv_follower_count);
        final TextView tvStatus = mainContentView.findViewById(R.id.tv_status);
        final TextView tvViewMore = mainContentView.findViewById(R.id.tv_view_more);

        User user = this.mChatInitModel.getUser();
        if (user != null) {
            ivUser.setImageURI(user.getThumbUrl());
            tvName.setText(user.getUserName());
            tvPostCount.setText(String.valueOf(user.getPostCount()));
            tvFollowerCount.setText(String.valueOf(user.getFollowerCount()));
            tvStatus.setText(user.getStatus());
        }
        tvViewMore.setOnClickListener(this);
    }

    /**
     * The footer is built before the text is set, because etMessage exists only after
     * setFooterView has inflated and bound it; the box starts with the invitation text ready to
     * send.
     */
    private void setUpInitiateView() {
        isChatViewOnSendNeeded = true;
        final View mainContentView = mLayoutInflater.inflate(R.layout.item_chat_initiate,
                mContentViewWrapper, false);
        setActivityContentView(mainContentView);
        setFooterView(false, false);
        etMessage.setText(getString(R.string.invitation_string));
    }

    private void setUpRecyclerView(View mainContentView) {
        mRecyclerView = mainContentView.findViewById(R.id.recyclerView);

        flLiveContainer = mainContentView.findViewById(R.id.fl_live_container);
        tvLiveCount = mainContentView.findViewById(R.id.tv_live_count);
        FloatingActionButton fabScrollDown = mainContentView.findViewById(R.id.fab_scroll);
        fabScrollDown.setOnClickListener(this);

        // Reverse layout puts adapter position 0 at the visual bottom, which is why every "scroll
        // to bottom" in this class targets position 0.
        mLinearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        mRecyclerView.setLayoutManager(mLinearManager);
        mScrollListener = new ScrollListener(mLinearManager);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_recyclerview));

    }

    /**
     * Rebuilds the whole input footer and rebinds every footer field, so views from an earlier
     * footer are no longer referenced. blockUser shows the block link and revealProfile shows the
     * reveal row; both are hidden otherwise.
     */
    private void setFooterView(boolean blockUser, boolean revealProfile) {
        mFooterView.removeAllViews();
        final LinearLayout footer = (LinearLayout) mLayoutInflater.inflate(R.layout.item_chat_footer,
                mFooterView, false);
        TransitionManager.beginDelayedTransition(footer);

        ivRecording = footer.findViewById(R.id.iv_recording);
        tvBlockUser = footer.findViewById(R.id.tv_block_user);
        layoutReveal = footer.findViewById(R.id.layout_reveal);
        tvRevealProfile = footer.findViewById(R.id.tv_reveal_profile);
        tvCloseChat = footer.findViewById(R.id.tv_close);
        etMessage = footer.findViewById(R.id.et_message);
        mFabSendOrRecord = footer.findViewById(R.id.fab_send_or_record);
        rlAudioContainer = footer.findViewById(R.id.rl_audio_container);
        tvAudioDuration = footer.findViewById(R.id.tv_audio_duration);
        TextView tvAudioDelete = footer.findViewById(R.id.tv_audio_delete);
        mFlLinkLayout = footer.findViewById(R.id.fl_link_send);
        mSuggestCard = footer.findViewById(R.id.cv_chat_suggestion);
        mLlSuggestSelect = footer.findViewById(R.id.ll_select_suggest);
        mProgreesSuggest = footer.findViewById(R.id.progress_bar_suggest);
        mFabGallery = footer.findViewById(R.id.fab_gallery);
        mFabRecentActivity = footer.findViewById(R.id.fab_recent_activity);
        mSuggestError = footer.findViewById(R.id.iv_error);
        mRvPostSuggestion = footer.findViewById(R.id.rv_chat_suggestion);
        mIbAttachment = footer.findViewById(R.id.ib_attachment);
        mIbSuggestClose = footer.findViewById(R.id.ib_close);
        mFlSuggestAction = footer.findViewById(R.id.fl_suggest_action);

        etMessage.addTextChangedListener(new MyTextWatcher());
        mFabSendOrRecord.setOnClickListener(this);
        tvAudioDelete.setOnClickListener(this);
        // A long press starts recording only while the box is empty (isAudioVisible). If
        // RECORD_AUDIO is missing, both permissions are requested; if only storage is missing,
        // only storage is requested. In either case the user must long-press again after granting.
        // Returning false leaves the long press unconsumed, so a click can still follow on
        // release.
        mFabSendOrRecord.setOnLongClickListener(v -> {
            if (isAudioVisible) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    final PermissionUtils permissionUtils = new PermissionUtils(this);
                    permissionUtils.getPermissions(this, new String[]{Manifest.permission
                            .RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    return false;
                } else if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    final PermissionUtils permissionUtils = new PermissionUtils(this);
                    permissionUtils.getPermissions(this, new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE});
                    return false;
                } else {
                    startAudioRecording();
                }
            }
            return false;
        });
        // On finger up during a recording, the recording is stopped and isFabTouched is set, so
        // the click that the same release produces is skipped in onClick instead of sending right
        // away. Returning false lets the button keep its normal touch handling.
        mFabSendOrRecord.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isRecording) {
                    stopAudioRecording();
                    isFabTouched = true;
                }
            }
            return false;
        });

        if (blockUser) {
            tvBlockUser.setVisibility(View.VISIBLE);
            tvBlockUser.setOnClickListener(this);
        } else {
            tvBlockUser.setVisibility(View.GONE);
        }
        if (revealProfile) {
            layoutReveal.setVisibility(View.VISIBLE);
            tvRevealProfile.setOnClickListener(this);
        } else {
            layoutReveal.setVisibility(View.GONE);
        }
        // The close link leads to the same exit path as the back button in a shake chat.
        tvCloseChat.setOnClickListener(v -> showDialogExitShakeNChat());
        mFooterView.addView(footer);
        // Suggestions are set up after the footer is attached, because they use the views that
        // were just bound from it.
        setUpChatSuggestionView();
        setAnimatingRecordingButton();
    }

    /**
     * The blink is attached again at each recording start because stopAudioRecording clears it.
     */
    private void setAnimatingRecordingButton() {
        Animation aniBlink = AnimationUtils.loadAnimation(getApplication(), R.anim.anim_alpha_show_hide);
        ivRecording.setAnimation(aniBlink);
    }

    private void setUpChatSuggestionView() {
        // Post suggestions are offered only in an open, unhidden chat.
        if (mChatInitModel == null
                || mChatInitModel.getChatStatus() != ChatUtils.CHAT_STATUS_KNOWN) {
            return;
        }
        mFlSuggestAction.setVisibility(View.VISIBLE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mPostSuggestionAdapter = new PostSuggestionAdapter(this, null);
        mSuggestScrollListener = new SuggestionScrollListener(layoutManager);
        mRvPostSuggestion.setLayoutManager(layoutManager);
        mRvPostSuggestion.setAdapter(mPostSuggestionAdapter);
        mRvPostSuggestion.addOnScrollListener(mSuggestScrollListener);
        mIbAttachment.setOnClickListener(v -> {
            if (mKeyboardShown) {
                GlobalUtils.hideSoftKeyboard(this);
            }
            changeSuggestionVisibility(true);
        });
        mIbSuggestClose.setOnClickListener(v -> changeSuggestionVisibility(false));
        mFabGallery.setOnClickListener(v -> fetchSuggestions(SUGGEST_GALLERY));
        mFabRecentActivity.setOnClickListener(v -> fetchSuggestions(SUGGEST_RECENT_ACTIVITY));

    }

    /**
     * Hides the source chooser, then refetches only when the source changes or nothing is loaded.
     * Example: choosing gallery sets the state to 1 and fetches; choosing gallery again with 12
     * items loaded keeps them and fetches nothing. A change of source clears the old items and
     * resets paging first.
     */
    private void fetchSuggestions(int suggestType) {
        mLlSuggestSelect.setVisibility(View.INVISIBLE);
        if (suggestType != mSuggestState || mPostSuggestionAdapter.getItemCount() == 0) {
            mProgreesSuggest.setVisibility(View.VISIBLE);
            mSuggestState = suggestType;
            mPostSuggestionAdapter.clearAllSuggestions();
            mSuggestScrollListener.reset();
            fetchSuggestionsUtil(true);
        }
    }

    /**
     * Gallery pages always come from the presenter, which tracks its own offset until
     * changeSuggestionVisibility resets it. Recent activity is fetched only on the first request;
     * a scroll-triggered request gets an empty list posted to the UI thread, which
     * populateChatSuggestion treats as the end of the data.
     */
    private void fetchSuggestionsUtil(boolean fetchMore) {
        if (mSuggestState == SUGGEST_GALLERY) {
            mPresenter.fetchChatPostSuggestionsGallery();
        } else if (fetchMore) {
            mPresenter.fetchChatPostSuggestionsRecentActivity();
        } else {
            runOnUiThread(() -> populateChatSuggestion(new ArrayList<>()));
        }
    }

    /**
     * Does nothing when the footer has no suggestion card or the card is already in the requested
     * state. Hiding brings back the chooser, clears the error icon and resets the gallery offset,
     * so the next opening starts fresh. The attachment and close buttons swap, so only one of them
     * shows at a time.
     */
    private void changeSuggestionVisibility(boolean isVisibleCompulsory) {
        if (mSuggestCard == null || (mSuggestCard.getVisibility() == View.VISIBLE) == isVisibleCompulsory) {
            return;
        }
        if (!isVisibleCompulsory) {
            mLlSuggestSelect.setVisibility(View.VISIBLE);
            mSuggestError.setVisibility(View.GONE);
            mPresenter.resetGallerySuggestOffset();
        }
        mIbAttachment.setVisibility(isVisibleCompulsory ? View.GONE : View.VISIBLE);
        mIbSuggestClose.setVisibility(isVisibleCompulsory ? View.VISIBLE : View.GONE);
        changeSuggestionListVisibility(isVisibleCompulsory);
    }

    private void changeAttachmentVisibility(boolean isVisibleCompulsory) {
        TransitionManager.beginDelayedTransition(mFlSuggestAction);
        mFlSuggestAction.setVisibility(isVisibleCompulsory ? View.VISIBLE : View.GONE);
    }

    private void changeSuggestionListVisibility(boolean isVisibleCompulsory) {
        TransitionManager.beginDelayedTransition(mSuggestCard);
        mSuggestCard.setVisibility(isVisibleCompulsory ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostSuggestionClickListener(Post postInfo) {
        String message = etMessage.getText().toString();
        message += " " + PostUtils.getPostShareUrl(postInfo);
        etMessage.setText(message);
        etMessage.setSelection(message.length());
        removeFocusFromEditext();
        changeSuggestionVisibility(false);
        mPresenter.trackPostSharedInDM(postInfo.getPostId(), "Chat suggestion");
    }

    private void removeFocusFromEditext() {
        etMessage.clearFocus();
    }

    @Override
    public void populateChatSuggestion(@NonNull List<? extends Post> suggestions) {
        mProgreesSuggest.setVisibility(View.GONE);
        mPostSuggestionAdapter.addNewSuggestions(suggestions, true);
        if (suggestions.size() < 10) { // block loading more
            mPostSuggestionAdapter.setLoading(false);
        }
        if (mPostSuggestionAdapter.getItemCount() == suggestions.size()) {
            mRvPostSuggestion.scrollToPosition(0);
        }
        if (suggestions.size() == 0 && mPostSuggestionAdapter.getItemCount() == 0) {
            mSuggestError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the input footer with the unblock footer; its button goes through onClick to the
     * presenter.
     */
    private void setBlockFooterView() {
        mFooterView.removeAllViews();
        final View footer = mLayoutInflater.inflate(R.layout.item_chat_block_footer, mFooterView, false);
        final TextView tvUnblock = footer.findViewById(R.id.tv_unblock_user);
        tvUnblock.setOnClickListener(this);
        mFooterView.addView(footer);
    }

    @Override
    public void addChatsOnBottom(List<MessageModel> messageModels, boolean addAllMessages,
                                 boolean scrollToBottom, boolean isOtherUserExited) {
        if (messageModels.isEmpty()) {
            return;
        }
        if (allowAddToBottom) {
            if (addAllMessages) {
                mChatAdapter.emptyData();
            }
            mChatAdapter.addMessage(messageModels);
            showLiveContainer(messageModels);
            if (isOtherUserExited) {
                otherUserExitedChat = true;
                GlobalUtils.hideSoftKeyboard(this);
                mFooterView.removeAllViews();
            }
            if (addAllMessages) {
                mScrollListener.reset();
                mChatAdapter.notifyDataSetChanged();
            }
            if (scrollToBottom) {
                scrollRecyclerViewToBottom(false);
            }
        } else if (mChatInitModel != null) {
            mChatInitModel.getChatList().addAll(0, messageModels);
        }

    }

    @Override
    public void updateMyChatStatus(MessageReport messageInfo) {
        final String tempMessageId = messageInfo.getTempMessageId();
        MessageModel messageModel;
        if (TextUtils.isEmpty(tempMessageId)) {
            messageModel = mChatAdapter.getMessage(messageInfo.getMessageId(), false);
            messageModel.setMessageStatus(messageInfo.getMessageStatus());
        } else {
            messageModel = mChatAdapter.getMessage(tempMessageId, true);
            messageModel.setMessageId(messageInfo.getMessageId());
            messageModel.setMessageStatus(messageInfo.getMessageStatus());
        }
        mChatAdapter.notifyItem(messageModel.getMessageId(), false);
    }

    @Override
    public void addOldChatsOnTop(List<MessageModel> messageModels) {
        if (messageModels.isEmpty()) {
            mChatAdapter.enableFooter(false);
            return;
        }
        this.mChatAdapter.addToTop(messageModels);
    }

    /**
     * The title starts with four spaces, and the image span covers only the first one, leaving
     * three as a gap before the text. The bounds are set to the intrinsic size because the span
     * draws the drawable within its bounds.
     */
    private CharSequence menuIconWithText(Drawable drawable, String title) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString sb = new SpannableString("    " + title);
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mChatInitModel != null && mChatInitModel.getChatStatus() == ChatUtils.CHAT_STATUS_SHAKE) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_chat, menu);

        menu.findItem(R.id.menu_block).setTitle(menuIconWithText(ContextCompat.getDrawable(this,
                R.drawable.ic_user_block), getString(R.string.block_user)));
        menu.findItem(R.id.menu_unblock).setTitle(menuIconWithText(ContextCompat.getDrawable(this,
                R.drawable.ic_user_unblock),
                getString(R.string.unblock_user)));
        menu.findItem(R.id.menu_hide).setTitle(menuIconWithText(ContextCompat.getDrawable(this,
                R.drawable.ic_hide), getString(R.string.hide_chat)));
        menu.findItem(R.id.menu_unhide).setTitle(menuIconWithText(ContextCompat.getDrawable(this,
                R.drawable.ic_show), getString(R.string.unhide_chat)));
        if (mChatInitModel != null && mChatInitModel.getChatStatus() == ChatUtils.CHAT_STATUS_ARCHIVED) {
            menu.findItem(R.id.menu_hide).setVisible(false);
            menu.findItem(R.id.menu_unhide).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem block = menu.findItem(R.id.menu_block);
        MenuItem unblock = menu.findItem(R.id.menu_unblock);

        block.setVisible(!isUserBlocked);
        unblock.setVisible(isUserBlocked);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_block:
                GlobalUtils.hideSoftKeyboard(this);
                mPresenter.blockUser(mChatInitModel);
                break;
            case R.id.menu_unblock:
                mPresenter.unBlockUser(mChatInitModel);
                break;
            case R.id.menu_hide:
                showDialogDeleteChat();
                break;
            case R.id.menu_unhide:
                showDialogUnhideChat();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCancel() {
        mPresenter.deleteAudioRecording();
    }

    @Override
    public void onRetry(MessageModel message) {
        mPresenter.retryMessage(message);
    }

    @Override
    public void playNewAudio(MessageModel messageModel, AudioListener audioListener) {
        mAudioListener = audioListener;

        MyAudioPlayerListener mMyAudioPlayerListener = new MyAudioPlayerListener();
        AudioPlayer.playNewAudio(this,
                messageModel, mMyAudioPlayerListener);

        mAudioListener.onPlay();
    }

    @Override
    public void toggleAudio(MessageModel messageModel) {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause(this);
            mAudioListener.onPause();
        } else {
            AudioPlayer.play(messageModel.getAudioStartTime(), new MyAudioPlayerListener());
            mAudioListener.onPlay();
        }
    }

    @Override
    public void seekToPosition(int step) {
        AudioPlayer.seekTo(step);
    }

    @Override
    public void showRetryView(@Nullable String error, MessageModel messageModel) {
        MessageModel message = this.mChatAdapter.getMessage(messageModel.getTempMessageId(), true);
        // The lookup uses its temp id because it never received a server id.
        message.setMessageStatus(ChatUtils.MESSAGE_STATUS_RETRY);
        this.mChatAdapter.notifyItem(message.getTempMessageId(), true);
    }

    @Override
    public void chatFetchError(@Nullable String error) {
        this.mChatAdapter.enableLoadMoreFooter(true);
    }

    @Override
    public void chatSetupError(@Nullable String error) {
        showErrorView(R.drawable.ic_network_error, v -> {
            showLoadingView();
            if (chatFetchData == null && mProfileId != null) {
                mPresenter.fetchChatDetails(mProfileId);
            } else if (chatFetchData != null) {
                mPresenter.fetchChatDetails(chatFetchData, false);
            }
        }, getString(R.string.retry_text));
    }

    @Override
    public void onBlockResult(boolean isSuccess) {
        if (isSuccess) {
            mChatInitModel.setChatStatus(ChatUtils.CHAT_STATUS_BLOCKED);
            setToolbar();
            setBlockFooterView();
            supportInvalidateOptionsMenu();
            allowAddToBottom = false;
            isUserBlocked = true;
        } else {
            final CustomToast customToast = CustomToast.makeText(this,
                    getString(R.string.block_failed), Toast.LENGTH_SHORT);
            customToast.show();
            isUserBlocked = false;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onUnblockResult(boolean isSuccess) {
        if (isSuccess) {
            mChatInitModel.setChatStatus(ChatUtils.CHAT_STATUS_KNOWN);
            setToolbar();
            if (mChatAdapter == null || mChatAdapter.getMessagesList().isEmpty()) {
                showLoadingView();
                if (chatFetchData == null && mProfileId != null) {
                    mPresenter.fetchChatDetails(mProfileId);
                } else if (chatFetchData != null) {
                    mPresenter.fetchChatDetails(chatFetchData, false);
                }
            }
            setFooterView(false, false);
            supportInvalidateOptionsMenu();
            allowAddToBottom = true;
            isUserBlocked = false;
        } else {
            CustomToast.makeText(
                    this, getString(R.string.unblock_failed), Toast.LENGTH_SHORT).show();
            isUserBlocked = true;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onRevealSuccess(boolean isSuccess) {
        if (isSuccess) {
            layoutReveal.setVisibility(View.GONE);
        } else {
            final CustomToast customToast = CustomToast.makeText(this, getString(R.string.reveal_profile_failed),
                    Toast.LENGTH_SHORT);
            customToast.show();
        }
    }

    @Override
    public void setRevealedProfile(User revealedUser) {
        mProfileId = revealedUser.getUserId();
        mChatInitModel.setChatStatus(ChatUtils.CHAT_STATUS_KNOWN);   // revealed user becomes user in chat
        mChatInitModel.setUser(revealedUser);
        setToolbar();
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_scroll:
                hideLiveContainer();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_user_image:
            case R.id.tv_user_name:
                if (mProfileId != null) {
                    NavigationUtils.startProfileActivity(this, mProfileId, mPresenter.getReferrer());
                }
                break;
            case R.id.fab_send_or_record:
                // Skips the click produced by the same release that ended a recording, so the user
                // must tap again to send the audio.
                if (isFabTouched) {
                    isFabTouched = false;
                    return;
                }
                // Sending from the invitation card first accepts it, as View more does, so the
                // reply and later messages are shown.
                if (!allowAddToBottom) {
                    onViewMoreClicked();
                }
                // A finished recording is waiting while the audio row is visible and the box is
                // empty, so this tap posts the audio and puts the mic icon back; otherwise the
                // trimmed text is sent.
                if (isAudioVisible && rlAudioContainer.isShown()) {
                    mPresenter.postAudio();
                    hideAudioContainer();
                    mFabSendOrRecord.setImageResource(R.drawable.ic_mic_white_24dp);
                    scrollRecyclerViewToBottom(false);
                } else {
                    String message = etMessage.getText().toString().trim();
                    if (!TextUtils.isEmpty(message)) {
                        // The initiate and invitation layouts have no message list, so one is
                        // built before the text is posted.
                        if (isChatViewOnSendNeeded) {
                            setUpChatView();
                            isChatViewOnSendNeeded = false;
                        }
                        mPresenter.postText(message);
                        // Clearing the box runs MyTextWatcher, which switches the button back to
                        // the mic.
                        etMessage.setText("");
                        scrollRecyclerViewToBottom(false);
                    }
                    if (tvBlockUser.isShown()) {    // the block option is hidden once a message is sent
                        tvBlockUser.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_block_user:
                mPresenter.blockUser(mChatInitModel);
                break;
            case R.id.tv_unblock_user:
                mPresenter.unBlockUser(mChatInitModel);
                supportInvalidateOptionsMenu();
                break;
            case R.id.tv_reveal_profile:
                showDialogRevealProfile();
                break;
            // Discards the recording and resets the button and the audio row to their idle state.
            case R.id.tv_audio_delete:
                mPresenter.deleteAudioRecording();
                mFabSendOrRecord.setImageResource(R.drawable.ic_mic_white_24dp);
                hideAudioContainer();
                isRecording = false;
                break;
            case R.id.tv_view_more:
                onViewMoreClicked();
                break;
        }
    }

    /**
     * Accepts an invitation: fills the toolbar with the sender's details, swaps the card for the
     * message list if it is still showing, and lets incoming messages be shown from now on.
     */
    private void onViewMoreClicked() {
        final User user = mChatInitModel.getUser();
        if (user != null) {
            ivUserImage.setImageURI(user.getThumbUrl());
            tvUserName.setText(user.getUserName());
        }
        if (isChatViewOnSendNeeded) { // view_more clicked in ChatInvitation case
            setUpChatView();
            isChatViewOnSendNeeded = false;
        }
        allowAddToBottom = true;
    }

    @Override
    protected void onDestroy() {
        if (dialogBack != null && dialogBack.isShowing()) {
            dialogBack.dismiss();
        }
        if (dialogReveal != null && dialogReveal.isShowing()) {
            dialogReveal.dismiss();
        }
        if (dialogHideChat != null && dialogHideChat.isShowing()) {
            dialogHideChat.dismiss();
        }
        if (dialogUnhideChat != null && dialogUnhideChat.isShowing()) {
            dialogUnhideChat.dismiss();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        stopTimer();
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public void onPermissionGiven(List<PermissionResult> isGiven) {
        for (PermissionResult permissionResult : isGiven) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissionResult.getPermission())) {
                if (!permissionResult.isGranted()) {
                    final CustomToast customToast =
                            CustomToast.makeText(this, getString(R.string.record_audio_permisssion),
                                    Toast.LENGTH_SHORT);
                    customToast.show();
                }
                break;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResult.getPermission())) {
                if (!permissionResult.isGranted()) {
                    final CustomToast customToast =
                            CustomToast.makeText(this, getString(R.string.write_external_permission),
                                    Toast.LENGTH_SHORT);
                    customToast.show();
                }
                break;
            }
        }
    }

    @Override
    public List<MessageModel> getChatData() {
        if (mChatAdapter == null) {
            return null;
        }
        return mChatAdapter.getMessagesList();
    }

    @Override
    public void playSound(int soundId) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        switch (soundId) {
            case SOUND_MESSAGE_RECEIVED:
                mMediaPlayer = MediaPlayer.create(this, R.raw.message_received);
                mMediaPlayer.start();
                break;
            case SOUND_MESSAGE_SEND:
                mMediaPlayer = MediaPlayer.create(this, R.raw.message_sent);
                mMediaPlayer.start();
                break;
            case SOUND_SHAKE:
                mMediaPlayer = MediaPlayer.create(this, R.raw.shake_chat_found);
                mMediaPlayer.start();
                break;
        }
    }

    @Override
    public void showMediaPlayerError() {
        CustomToast.makeText(this,
                R.string.oopserror, Toast.LENGTH_SHORT).show();
    }

    /**
     * The task runs on the Timer's thread, and its first run is immediate: -1 becomes 0, so the
     * label shows the duration for 0 seconds at once, and each later second adds one. The label is
     * updated through runOnUiThread because views may only be changed on the UI thread.
     */
    private void startTimer() {
        tvAudioDuration.setText("00:00");
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
                                       @Override
                                       public void run() {
                                           ++mTimeInSecs;
                                           runOnUiThread(() -> tvAudioDuration.setText(ChatUtils.parseTimeDuration(mTimeInSecs)));
                                       }
                                   },
                0, 1000);
    }

    /**
     * Resets the count to -1 so the next recording's first tick shows zero again.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimeInSecs = -1;
    }

    private void hideAudioContainer() {
        tvAudioDuration.setText("00:00");
        rlAudioContainer.setVisibility(View.GONE);
    }

    /**
     * The blink, timer and enlarged button start before the presenter begins recording; the audio
     * row then becomes visible and isRecording lets the touch listener stop it on release.
     */
    private void startAudioRecording() {
        setAnimatingRecordingButton();
        startTimer();
        animateFabButton(true);
        mPresenter.startAudioRecording();
        rlAudioContainer.setVisibility(View.VISIBLE);
        isRecording = true;
    }

    /**
     * The send icon signals that the next tap posts the recording, which onClick detects through
     * the visible audio row.
     */
    private void stopAudioRecording() {
        ivRecording.clearAnimation();
        stopTimer();
        animateFabButton(false);
        mPresenter.stopAudioRecording();
        mFabSendOrRecord.setImageResource(R.drawable.ic_send_white_24dp);
        isRecording = false;
    }

    /**
     * While recording, the button grows to 1.6 times its size and moves 16 dp down; at a density
     * of 2 that is 32 px. Stopping restores a scale of 1 and a translation of 0. Only the start
     * vibrates, for 100 ms.
     */
    private void animateFabButton(boolean isStarting) {
        if (isStarting) {
            vibratePhone(100);
        }
        float delY = GlobalUtils.convertDpToPixel(16, this);
        float initY = mFabSendOrRecord.getTranslationY();
        TransitionManager.beginDelayedTransition(mFooterView);
        mFabSendOrRecord.setScaleX(isStarting ? 1.6f : 1f);
        mFabSendOrRecord.setScaleY(isStarting ? 1.6f : 1f);
        mFabSendOrRecord.setTranslationY(isStarting ? (initY + delY) : 0);
    }

    @SuppressLint("MissingPermission")
    private void vibratePhone(long milliSecond) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliSecond,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliSecond);
        }
    }

    /**
     * Counts only messages written by the other user. If the first fully visible item is 0, or -1
     * when no item is fully visible, the list is treated as at the bottom: it jumps to the newest
     * item and the count resets. Otherwise the badge shows the running count, capped as "99+"; for
     * example, 3 unseen plus 2 new shows 5.
     */
    private void showLiveContainer(List<MessageModel> messageModels) {
        long myUserId = mPresenter.getMyUserId();
        for (MessageModel messageModel : messageModels) {
            if (messageModel.getAuthorId() != myUserId) {
                mLiveCounter++;
            }
        }
        if (mLiveCounter == 0) {
            return;
        }
        if (mLinearManager != null && mLinearManager.findFirstCompletelyVisibleItemPosition() <= 0) {
            scrollRecyclerViewToBottom(false);
            mLiveCounter = 0;
            return;
        }
        flLiveContainer.setVisibility(View.VISIBLE);
        if (mLiveCounter > 99) {
            tvLiveCount.setText("99+");
        } else {
            tvLiveCount.setText(String.valueOf(mLiveCounter));
        }
    }

    /**
     * More than 10 items from the bottom jumps straight there; closer than that scrolls smoothly.
     * The badge and count are cleared either way.
     */
    private void hideLiveContainer() {
        flLiveContainer.setVisibility(View.GONE);
        if (mLinearManager.findFirstCompletelyVisibleItemPosition() > 10) {
            scrollRecyclerViewToBottom(false);
        } else {
            scrollRecyclerViewToBottom(true);
        }
        mLiveCounter = 0;
    }

    /**
     * Position 0 is the newest message because of the reversed layout; before the list is built,
     * the missing layout manager makes this a no-op.
     */
    public void scrollRecyclerViewToBottom(boolean smoothScroll) {
        if (mLinearManager == null) {
            return;
        }

        if (smoothScroll) {
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            mLinearManager.scrollToPosition(0);
        }
    }

    @Override
    public void onBackPressed() {
        if (mChatInitModel != null && mChatInitModel.getChatStatus() == ChatUtils.CHAT_STATUS_SHAKE) {
            showDialogExitShakeNChat();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Kept as fields so onDestroy can dismiss whichever dialog is still showing.
     */
    private MaterialDialog dialogBack, dialogReveal, dialogHideChat, dialogUnhideChat;

    /**
     * Confirming unhides all messages through the presenter and closes the screen at once, without
     * waiting for a result.
     */
    private void showDialogUnhideChat() {
        dialogUnhideChat = DialogUtils.showTitleDescriptionDialog(this,
                R.drawable.ic_warning, R.string.unhide_chat, R.string.unhide_chat_content, (dialog, which) -> {
                    mPresenter.unhideAllChatMessages(mChatInitModel);
                    finish();
                }, R.string.yes, R.string.no);
        dialogUnhideChat.show();
    }

    /**
     * Despite the method name, confirming hides all the chat's messages, then closes the screen.
     */
    private void showDialogDeleteChat() {
        dialogHideChat = DialogUtils.showTitleDescriptionDialog(this,
                R.drawable.ic_warning, R.string.hide_chat, R.string.hide_chat_content, (dialog, which) -> {
                    mPresenter.hideAllChatMessages(mChatInitModel);
                    finish();
                }, R.string.yes, R.string.no);
        dialogHideChat.show();
    }

    private void showDialogRevealProfile() {
        dialogReveal = DialogUtils.showTitleDescriptionDialog(this,
                R.drawable.ic_warning, R.string.reveal_profile, R.string.reveal_dialog_content, (dialog, which) -> {
                    mPresenter.revealProfile();
                }, R.string.yes, R.string.no);
        dialogReveal.show();
    }

    /**
     * If the other user has already left, the screen closes without asking; otherwise a
     * confirmation dialog guards the exit.
     */
    private void showDialogExitShakeNChat() {
        if (otherUserExitedChat) {
            finish();
        } else {
            dialogBack = DialogUtils.showTitleDescriptionDialog(this,
                    R.drawable.ic_warning, R.string.shake_exit_user, R.string.shake_exit_dialog_content, (dialog,
                                                                                                          which) -> {
                        finish();
                    }, R.string.yes, R.string.no);
            dialogBack.show();
        }
    }

    @Override
    public void addPostLinkMeta(PostLinkMeta postLinkMeta) {
        TransitionManager.beginDelayedTransition(mFlLinkLayout);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_chat_post_link_view, null);
        final TextView tvLinkTitle = view.findViewById(R.id.tv_link_title);
        final TextView tvLinkDescription = view.findViewById(R.id.tv_link_description);
        final SimpleDraweeView ivPostImage = view.findViewById(R.id.iv_post_image);
        if (postLinkMeta.getThumb() != null) {
            ivPostImage.setImageURI(postLinkMeta.getThumb());
        } else {
            ivPostImage.setVisibility(View.GONE);
        }
        tvLinkTitle.setText(postLinkMeta.getTitle());
        tvLinkDescription.setText(postLinkMeta.getDescription());
        if (this.mFlLinkLayout != null) {
            clearPostLink();
            this.mFlLinkLayout.addView(view);
        }
    }

    @Override
    public void clearPostLink() {
        mFlLinkLayout.removeAllViews();
    }

    @Override
    public void notifyLinkDataFetched(PostLinkMetaFetch postLinkMetaFetch) {
        mChatAdapter.notifyLinkMetaFetched(postLinkMetaFetch);
    }

    /**
     * Non-empty text hides the attachment row and switches the button to send the first time.
     * Empty text brings back the mic and shows the attachment row again only in known chats. Every
     * change, empty or not, goes to the presenter's URL check, which drives addPostLinkMeta or
     * clearPostLink.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                changeAttachmentVisibility(false);
                if (isAudioVisible) {
                    mFabSendOrRecord.setImageResource(R.drawable.ic_send_white_24dp);
                    isAudioVisible = false;
                }
            } else {
                if (mChatInitModel.getChatStatus() == ChatUtils.CHAT_STATUS_KNOWN) {
                    changeAttachmentVisibility(true);
                }
                mFabSendOrRecord.setImageResource(R.drawable.ic_mic_white_24dp);
                isAudioVisible = true;
            }
            mPresenter.checkContainsURL(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * In the reversed list, reaching the end of the loaded items means scrolling up to the oldest
     * message: the adapter shows its loading footer and the presenter fetches an older page, which
     * arrives in addOldChatsOnTop.
     */
    private class ScrollListener extends EndlessRecyclerOnScrollListener {

        ScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore(int current_page) {
            mChatAdapter.enableFooter(true);
            mPresenter.fetchMoreChat();
        }
    }

    /**
     * Paging for the horizontal suggestion row; fetchSuggestions resets it whenever the source
     * changes.
     */
    private class SuggestionScrollListener extends EndlessRecyclerOnScrollListener {

        SuggestionScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore(int current_page) {
            fetchSuggestionsUtil(false);
        }
    }

    /**
     * Forwards player events to the listener stored by playNewAudio; on completion, the shared
     * player is stopped before the row is told, so the next play starts from a stopped state.
     */
    private class MyAudioPlayerListener implements AudioPlayerListener {
        @Override
        public void onComplete() {
            AudioPlayer.stop(ChatActivity.this);
            mAudioListener.onComplete();
        }

        @Override
        public void onAudioPositionChange(int step) {
            mAudioListener.seekToPosition(step);
        }

        @Override
        public void onPlayAfterPrepare() {
            // Do nothing
        }

        @Override
        public void onResetPlayBack() {
            // Do nothing
        }
    }
}
