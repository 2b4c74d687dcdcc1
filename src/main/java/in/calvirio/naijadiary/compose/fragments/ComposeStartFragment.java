/*
 * Drives the first screen of post composing: the user types text with @mentions, picks or shoots
 * media, or enters a bare URL that gets swapped for its caption and poster. All of this is written
 * into the FreshPost owned by the host ComposeActivity. Mention queries from the editor go to the
 * presenter, and results come back through populateProfiles into a popup list. Media pickers are
 * started on the host activity, which must pass results into handleActivityResult; that method
 * fills the post and calls setPreview. URL metadata arrives as a YoutubeMetaEvent on the EventBus
 * (registered in onCreate, unregistered in onDestroy). The presenter is attached only between
 * onResume and onPause.
 */
package in.calvirio.naijadiary.compose.fragments;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.transitionseverywhere.TransitionManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.camera2.CameraActivity;
import in.calvirio.naijadiary.common.adapters.AudioPlayerListener;
import in.calvirio.naijadiary.common.adapters.UserItemClickListener;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.ProfileEditEvent;
import in.calvirio.naijadiary.common.managers.network.events.comment.YoutubeMetaEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.FileUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionsEditText;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.compose.adapters.ComposeListener;
import in.calvirio.naijadiary.compose.adapters.ListPopupWindowAdapter;
import in.calvirio.naijadiary.compose.contract.ComposeStartContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComposeStartFragment extends BaseUIDaggerFragment implements
        View.OnClickListener, SuggestionsVisibilityManager, QueryTokenReceiver, UserItemClickListener, CustomMentionsEditText.ClipBoardListener,
        ComposeStartContract.View {

    /**
     * Bucket name that onQueryReceived returns to the mentions editor for every query token.
     */
    public static final String BUCKET = "people-network";
    /**
     * Shared tokenizer setup: a word becomes a mention query only after an explicit '@', with a
     * threshold of 2 characters, matching the length check in onQueryReceived.
     */
    public static final WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
            .setExplicitChars("@")
            .setThreshold(2)
            .build();
    private CustomMentionsEditText etComposeText;
    private FragmentActivity mActivity;
    private ImageButton ibVideoPlay;
    private SimpleDraweeView ivMediaPreview;
    private LinearLayout mAudioPreview;
    private ImageView ivRemoveMedia, ivPlayPause;
    /**
     * URL whose metadata lookup is in flight or has succeeded; an empty string means none, so
     * stale or cancelled lookup results fail the equality test in getYoutubeInfo.
     */
    private String mYoutubeLink = "";
    private TextView tvComposeCamera;
    private ProgressBar mProgressBar;
    /**
     * Post being composed, shared by reference with the host ComposeActivity, so every setter here
     * changes what later compose steps see.
     */
    private FreshPost mFreshPost;
    private ListPopupWindow mPopupWindow;
    private ListPopupWindowAdapter mAdapter;
    private RelativeLayout rlVerifyBar;
    /**
     * Backs isDisplayingSuggestions and is updated only when the popup exists.
     */
    private boolean isPopupMenuVisible = false;
    private int mScreenWidth;
    private ComposeListener mComposeListener;
    private SeekBar mAudioSeekBar;
    /**
     * Last seek-bar position, updated both by user drags and by player progress; play/resume
     * starts from here.
     */
    private int mStartTimeForAudio;
    @Inject
    protected ComposeStartContract.Presenter mPresenter;

    /**
     * Extras, when present, become the fragment arguments; a null bundle leaves the fragment with
     * none.
     */
    public static ComposeStartFragment newInstance(Bundle extras) {
        ComposeStartFragment fragment = new ComposeStartFragment();
        if (extras != null) {
            fragment.setArguments(extras);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ComposeListener, because onResume pushes the toolbar title
        // through it; any other host fails here at attach time with a descriptive
        // ClassCastException.
        try {
            mComposeListener = (ComposeListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement ComposeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so URL and profile events are still
        // delivered while the fragment is stopped but its instance is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes a ComposeActivity host; mFreshPost must be read before setPreview and
        // the text restore below, which both rely on it.
        mActivity = getActivity();
        mFreshPost = ((ComposeActivity) mActivity).mFreshPost;
        // The base class builds the outer view and the footer container; this screen's own layout
        // is handed to it through setContentView, and the base root is what gets returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_compose_start, container,
                false);
        etComposeText = (CustomMentionsEditText) contentView.findViewById(R.id.et_compose_text);
        ivMediaPreview = (SimpleDraweeView) contentView.findViewById(R.id.iv_media_preview);
        mAudioPreview = (LinearLayout) contentView.findViewById(R.id.ll_audio_preview);
        ivRemoveMedia = (ImageView) contentView.findViewById(R.id.iv_remove_media);
        ibVideoPlay = (ImageButton) contentView.findViewById(R.id.ib_video_play);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_url_loading);
        // Listeners are attached before the saved text is restored below, so that restore also
        // runs ComposeTextWatcher and rewrites the text fields of the post.
        etComposeText.addTextChangedListener(new ComposeTextWatcher());
        etComposeText.setListener(this);
        ivRemoveMedia.setOnClickListener(this);
        etComposeText.setTokenizer(new com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(tokenizerConfig));
        etComposeText.setQueryTokenReceiver(this);
        etComposeText.setSuggestionsVisibilityManager(this);
        mScreenWidth = GlobalUtils.getScreenWidth(mActivity);
        // Popup must exist before any suggestion callback, and the footer must exist before
        // setPreview, which may hide it again once media is shown.
        setUpPopupMenu();
        setFooterView();
        setPreview();
        setContentView(contentView);
        // A post with no media type is a fresh text post, so it is labelled typed text; otherwise
        // the post is being re-entered and its earlier text is restored and checked again for a
        // lone URL.
        if (mFreshPost.getMediaType() == null) {
            mFreshPost.setContentCreateType("Typed");
            mFreshPost.setMediaType("text");
        } else if (mFreshPost.getText() != null) {
            etComposeText.setText(mFreshPost.getText());
            checkForYoutubeUrl(mFreshPost.getText());
        }
        etComposeText.requestFocus();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // A start_camera launch simulates a tap on the camera button. When the footer hid the
            // camera button, its click listener was cleared, so performClick does nothing.
            if (getActivity().getIntent().getBooleanExtra("start_camera", false)) {
                if (tvComposeCamera != null) {
                    tvComposeCamera.requestFocus();
                    tvComposeCamera.performClick();
                }
            }
        }
    }

    /**
     * Builds the mention popup anchored under the editor, one third of the screen tall (for
     * example 640 px on a 1920 px screen). It is 32 dp narrower than the screen and shifted 16 dp,
     * leaving a 16 dp gap on each side.
     */
    private void setUpPopupMenu() {
        mPopupWindow = new ListPopupWindow(getActivity());
        mPopupWindow.setAnchorView(etComposeText);
        mPopupWindow.setHeight(GlobalUtils.getScreenHeight(getActivity()) / 3);
        mPopupWindow.setWidth(GlobalUtils.getScreenWidth(getActivity()) -
                (int) GlobalUtils.convertDpToPixel(32, getActivity()));
        mPopupWindow.setHorizontalOffset((int) GlobalUtils.convertDpToPixel(16, getActivity()));
        // Tapping a row only closes the popup; the mention itself is inserted through the
        // adapter's UserItemClickListener callback to this fragment.
        mPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            mPopupWindow.dismiss();
        });
        mAdapter = new ListPopupWindowAdapter(getActivity(), new ArrayList<>(), this);
        mPopupWindow.setAdapter(mAdapter);
    }

    @Override
    public void populateProfiles(List<User> user, String query) {
        if (etComposeText.getText().toString().contains(query)) {
            showListPopupWindow(user);
            displaySuggestions(user.size() > 0);
        } else {
            mAdapter.setItemList(new ArrayList<>());
            displaySuggestions(false);
        }
    }

    private void showListPopupWindow(List<User> users) {
        mAdapter.setItemList(users);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A space is appended after the inserted mention so the next typed characters start a new word
     * rather than extending the mention token.
     */
    @Override
    public void onUserItemClickListener(final User user) {
        etComposeText.insertMention(user);
        displaySuggestions(false);
        etComposeText.requestFocus();
        etComposeText.getText().append(" ");
    }

    @Override
    public List<String> onQueryReceived(@NonNull com.linkedin.android.spyglass.tokenization.QueryToken queryToken) {
        List<String> buckets = Arrays.asList(BUCKET);
        if (queryToken.getExplicitChar() == '@' && !TextUtils.isEmpty(queryToken.getKeywords())
                && queryToken.getKeywords().length() >= 2) {
            mPresenter.onNewPersonMention(queryToken.getKeywords());
        } else {
            mPresenter.onNewPersonMention("");
            displaySuggestions(false);
        }
        return buckets;
    }

    @Override
    public void displaySuggestions(boolean display) {
        // Suggestions can be requested before setUpPopupMenu has run; the flag is then left
        // unchanged, so isDisplayingSuggestions keeps reporting the old state.
        if (mPopupWindow == null) {
            return;
        }

        isPopupMenuVisible = display;
        if (display) {
            mPopupWindow.show();
        } else {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return isPopupMenuVisible;
    }

    /**
     * Replaces every occurrence of the looked-up URL in the editor with the caption. Setting the
     * text fires ComposeTextWatcher, so the post text follows.
     */
    private void replaceText(String caption) {
        String updatedText = etComposeText.getText().toString().
                replace(mYoutubeLink, caption);
        etComposeText.setText(updatedText);

    }

    private void checkForYoutubeUrl(String input) {
        Matcher matcher = Patterns.WEB_URL.matcher(input);
        if (matcher.matches()) {
            mProgressBar.setVisibility(View.VISIBLE);
            mYoutubeLink = input;
            GlobalUtils.hideSoftKeyboard(mActivity);
            RequestCreator.getInstance().checkYoutubeUrl(input)
                    .setRequestCallback(new YouTubeUrlListener())
                    .setTimedOutRequest(true).send(getContext());
        }
    }

    /**
     * Runs on the main thread. A result is used only when its checked URL equals the pending one.
     * On success the URL text becomes the caption, and any picked media URI is dropped in favour
     * of a "link" post. setPreview then shows the event's poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYoutubeInfo(YoutubeMetaEvent event) {
        if (event.getCheckedUrl().equals(mYoutubeLink)) {
            if (event.isSuccess()) {
                replaceText(event.getCaption());
                mFreshPost.setYoutubeMetaEvent(event);
                mFreshPost.setMediaUri(null);
                mFreshPost.setMediaType("link");
                setPreview();
            } else {
                mProgressBar.setVisibility(View.GONE);
                mYoutubeLink = "";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProfileEditEvent(ProfileEditEvent profileEditEvent) {
        // The null check on the Boolean avoids an unboxing NullPointerException; the bar is hidden
        // only when phone verification is explicitly true.
        if (profileEditEvent.getPhoneVerified() != null && profileEditEvent.getPhoneVerified()) {
            if (rlVerifyBar != null) {
                rlVerifyBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the five media buttons in the inherited footer container. All of them route to
     * onClick, which maps each button id to a selectMedia request code.
     */
    private void setFooterView() {
        View footerView = mLayoutInflator.inflate(R.layout.item_compose_choose_footer,
                mFooterView, false);
        TextView tvComposeImage = (TextView) footerView.findViewById(R.id.tv_compose_image);
        TextView tvComposeVideo = (TextView) footerView.findViewById(R.id.tv_compose_video);
        tvComposeCamera = (TextView) footerView.findViewById(R.id.tv_compose_camera);
        TextView tvComposeAudio = (TextView) footerView.findViewById(R.id.tv_compose_audio);
        TextView tvComposeGif = (TextView) footerView.findViewById(R.id.tv_compose_gif);
        tvComposeImage.setOnClickListener(this);
        tvComposeVideo.setOnClickListener(this);
        tvComposeCamera.setOnClickListener(this);
        tvComposeAudio.setOnClickListener(this);
        tvComposeGif.setOnClickListener(this);

        // With the camera unavailable, the camera button is removed and its click listener
        // cleared, and the row's weight sum drops to 4 for the four buttons that remain.
        if (!ComposeUtils.canShowCamera(mActivity)) {
            LinearLayout root = (LinearLayout) footerView.findViewById(R.id.ll_root);
            root.setWeightSum(4);
            tvComposeCamera.setVisibility(View.GONE);
            tvComposeCamera.setOnClickListener(null);
        }
        // Tagged with its own layout id so toggleFooterView can find this view inside the shared
        // footer container.
        footerView.setTag(R.layout.item_compose_choose_footer);
        mFooterView.addView(footerView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_compose_audio:
                selectMedia(ComposeUtils.SELECT_AUDIO);
                break;
            case R.id.tv_compose_camera:
                selectMedia(ComposeUtils.SELECT_CAMERA);
                break;
            case R.id.tv_compose_gif:
                selectMedia(ComposeUtils.SELECT_GIF);
                break;
            case R.id.tv_compose_image:
                selectMedia(ComposeUtils.SELECT_IMAGE);
                break;
            case R.id.tv_compose_video:
                selectMedia(ComposeUtils.SELECT_VIDEO);
                break;
            case R.id.iv_remove_media:
                removeMedia();
                break;
            // Play/pause for the audio preview. Playback always starts from mStartTimeForAudio.
            // When the player's post id is -1 it is resumed with play; otherwise this post's media
            // URI is loaded fresh through playNewAudio.
            case R.id.iv_play_pause:
                if (AudioPlayer.isPlaying()) {
                    AudioPlayer.pause(mActivity);
                    ivPlayPause.setImageResource(R.drawable.ic_play_arrow_grey_36dp);
                } else {
                    if (AudioPlayer.getPostId() == -1) {
                        AudioPlayer.play(mStartTimeForAudio, new MyAudioPlayerListener());
                    } else {
                        AudioPlayer.playNewAudio(getContext(), mFreshPost.getMediaUri(), mStartTimeForAudio,
                                new MyAudioPlayerListener());
                    }
                    ivPlayPause.setImageResource(R.drawable.ic_pause_grey_36dp);
                }
                break;
        }
    }

    /**
     * Undoes the attached media. It clears type-specific state first: the pending URL, the video
     * play button, or the audio preview together with stopping playback. It then resets the post,
     * hint and preview and shows the footer again. A null media type is treated as "" and skips
     * the type-specific step.
     */
    private void removeMedia() {
        switch (mFreshPost.getMediaType() == null ? "" : mFreshPost.getMediaType()) {
            case "link":
                mYoutubeLink = "";
                break;
            case "video":
                ibVideoPlay.setVisibility(View.GONE);
                break;
            case "audio":
                mAudioPreview.setVisibility(View.GONE);
                AudioPlayer.stop(mActivity);
                break;
            default:
                break;
        }
        mFreshPost.reset();
        setHint();
        ivMediaPreview.setController(null);
        ivMediaPreview.setVisibility(View.GONE);
        ivRemoveMedia.setVisibility(View.GONE);
        toggleFooterView(true);
    }

    /**
     * Slides the tagged footer in or out; if the footer was never added, nothing happens.
     */
    private void toggleFooterView(boolean show) {
        View mDefaultFooter = mFooterView
                .findViewWithTag(R.layout.item_compose_choose_footer);
        if (mDefaultFooter != null) {
            TransitionManager.beginDelayedTransition(mFooterView, new com.transitionseverywhere.Slide());
            mDefaultFooter.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is attached before subscribing to person-name updates, and dropView in
        // onPause detaches it. Mention results therefore reach this view only while it is resumed.
        mPresenter.takeView(this);
        String title;
        // With a preset tag, the title is the compose_tag_text format filled with the tag name;
        // otherwise the plain compose title is used.
        if (mFreshPost.getPreDeterminedTagEntity() != null) {
            title = String.format(getString(R.string.compose_tag_text),
                    mFreshPost.getPreDeterminedTagEntity().getTagName());
        } else {
            title = getString(R.string.compose);
        }
        mComposeListener.setToolBarDetails(title, true);
        mFreshPost.setFragmentState(ComposeUtils.STATE_COMPOSE_START);
        mPresenter.subscribeToPersonNameAdded();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.dropView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the footer, sets the expected media type, and starts the matching picker on the host
     * activity with the request code. The camera case sets no type here; it is derived from the
     * returned file's MIME type.
     */
    private void selectMedia(int requestCode) {
        toggleFooterView(false);
        Intent intent = null;
        switch (requestCode) {
            case ComposeUtils.SELECT_IMAGE:
                mFreshPost.setMediaType("image");
                intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                break;
            case ComposeUtils.SELECT_GIF:
                mFreshPost.setMediaType("gif");
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/gif");
                break;
            case ComposeUtils.SELECT_VIDEO:
                mFreshPost.setMediaType("video");
                intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                break;
            case ComposeUtils.SELECT_CAMERA:
                intent = new Intent(getContext(), CameraActivity.class);
                Intent activityIntent = mActivity.getIntent();
                // A camera sticker id on the activity intent is forwarded to the camera once and
                // then removed, so a later camera open from the same screen does not reuse it.
                if (activityIntent.hasExtra("cameraStickerId")) {
                    intent.putExtra("cameraStickerId",
                            activityIntent.getLongExtra("cameraStickerId", -1L));
                    activityIntent.removeExtra("cameraStickerId");
                }

                TrackingManager.getInstance(getContext())
                        .getCameraTracker()
                        .trackCameraOpened();
                break;
            case ComposeUtils.SELECT_AUDIO:
                mFreshPost.setMediaType("audio");
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                break;
            default:
                break;
        }
        // Started on the activity, so the result goes to the host activity, which must forward it
        // to handleActivityResult.
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Entry point for every picker, camera and cropper result. A missing intent, or a fragment no
     * longer added, reverts the post to text and shows the footer. Otherwise the URI is taken from
     * the cropper result or from the intent data. It is checked for size and MIME type, and then
     * either sent to the cropper or previewed and recorded.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || !isAdded()) { //data for the request media is null
            mFreshPost.setMediaType("text");
            toggleFooterView(true);
            return;
        }
        // A crop error comes back with result code 204
        if ((requestCode == ComposeUtils.SELECT_IMAGE ||
                requestCode == ComposeUtils.SELECT_VIDEO ||
                requestCode == ComposeUtils.SELECT_AUDIO ||
                requestCode == ComposeUtils.SELECT_GIF ||
                requestCode == ComposeUtils.SELECT_CAMERA ||
                requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ||
                requestCode == 204)) {
            Uri uri = null;
            // On a crop error only a toast is shown; the post keeps its media type, and the footer
            // stays as it was.
            if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                CustomToast.makeText(mActivity, getString(R.string.cropping_error),
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                uri = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data).getUri();
            } else {
                uri = data.getData();
            }

            if ((resultCode == Activity.RESULT_OK) && (uri != null)) {

                // Larger files are rejected, and the post falls back to text.
                if ((ComposeUtils.getSize(mActivity, uri)) > ComposeUtils.mMaxFileSize) {
                    CustomToast.makeText(mActivity, getString(R.string.large_file), Toast.LENGTH_SHORT).show();
                    mFreshPost.setMediaType("text");
                    toggleFooterView(true);
                    return;
                }
                // A URI whose MIME type is empty or is not image, audio or video is rejected, and
                // removeMedia clears the URI that setContentTypeAndUri already stored.
                if (!setContentTypeAndUri(uri)) {
                    CustomToast.makeText(getContext(), R.string.oopserror,
                            Toast.LENGTH_SHORT).show();
                    removeMedia();
                    return;
                }
                // Only a plain image from the gallery request goes to the cropper. Its output
                // comes back into this method, takes the else branch below and is then
                // previewed and copied.
                if ((requestCode == ComposeUtils.SELECT_IMAGE)
                        && ("image".equals(mFreshPost.getMediaType()))) {
                    com.theartofdev.edmodo.cropper.CropImage.activity(uri).setInitialCropWindowPaddingRatio(0f)
                            .setCropMenuCropButtonIcon(R.drawable.ic_tick_white_24dp).start(mActivity);
                } else {
                    setHint();
                    setPreview();
                    // Camera output gets the camera tag when one is configured (the lookup did not
                    // return -1) and is marked as a camera post. Files from pickers are instead
                    // copied in with ComposeUtils.copyToInternal and marked as from the file
                    // manager.
                    if (requestCode == ComposeUtils.SELECT_CAMERA) {
                        long tagId = TagUtils.getInstance(getContext()).getCameraTagId();
                        if (tagId != -1) {
                            mFreshPost.setPreDeterminedTagId(tagId);
                            mFreshPost.setPreSelectedTagLocation("camera_selfie");
                        }
                        mFreshPost.setCameraPost(true);
                        mFreshPost.setContentCreateType("Camera");
                    } else {
                        ComposeUtils.copyToInternal(getContext(), uri, mFreshPost);
                        mFreshPost.setCameraPost(false);
                        mFreshPost.setContentCreateType("File Manager");
                    }

                    // Only camera GIFs that carry an "original" extra record their source file,
                    // rotation (default 0) and gif index (default -1) on the post.
                    if (mFreshPost.isCameraPost() &&
                            "gif".equals(mFreshPost.getMediaType())
                            && data.hasExtra("original")) {
                        String original = data.getStringExtra("original");
                        int finalRotation = data.getIntExtra("rotation", 0);
                        long gifIndex = data.getLongExtra("gifIndex", -1L);
                        mFreshPost.setOriginalFile(original);
                        mFreshPost.setFinalRotation(finalRotation);
                        mFreshPost.setGifIndex(gifIndex);
                    }
                }
            } else {
                mFreshPost.setMediaType("text");
                toggleFooterView(true);
            }
        }
    }

    /**
     * Stores the URI and then sets the media type from its MIME type. "image/gif" gives gif
     * because the gif test sits inside the image branch; "image/jpeg" gives image; "audio/mpeg"
     * gives audio; "video/mp4" gives video. Something like "application/pdf" returns false. A null
     * URI or a detached fragment returns true without changing anything.
     */
    private boolean setContentTypeAndUri(Uri uri) {
        if (uri != null && isAdded()) {
            mFreshPost.setMediaUri(uri);
            String mimeType = FileUtils.getMimeType(mActivity, uri);
            if (TextUtils.isEmpty(mimeType)) {
                return false;
            }
            mFreshPost.setMimeType(mimeType);
            if (mimeType.contains("image")) {
                if (mimeType.contains("gif")) {
                    mFreshPost.setMediaType("gif");
                } else {
                    mFreshPost.setMediaType("image");
                }
            } else if (mimeType.contains("audio")) {
                mFreshPost.setMediaType("audio");
            } else if (mimeType.contains("video")) {
                mFreshPost.setMediaType("video");
            } else {
                return false;
            }
        }
        return true;
    }

    private void setHint() {
        //set hint
        if ("text".equals(mFreshPost.getMediaType())) {
            etComposeText.setHint(getResources().getString(R.string.writesomething));
        } else {
            etComposeText.setHint(getResources().getString(R.string.writecaption));
        }
    }

    /**
     * A URL metadata event takes precedence over the media URI, and the preview uses its poster.
     * With no URI the preview is left untouched. With a URI the preview and remove button are
     * shown, and the progress bar is hidden. The footer is hidden only when the media type is
     * known.
     */
    private void setPreview() {
        Uri uri = null;
        if (mFreshPost.getYoutubeMetaEvent() != null) {
            uri = Uri.parse(mFreshPost.getYoutubeMetaEvent().getPoster());
        } else {
            uri = mFreshPost.getMediaUri();
        }
        if (uri != null) {
            ivMediaPreview.setVisibility(View.VISIBLE);
            ivRemoveMedia.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            ibVideoPlay.setVisibility(mFreshPost.getMediaType() != null &&
                    mFreshPost.getMediaType().equalsIgnoreCase("video")
                    ? View.VISIBLE : View.GONE);
            if (mFreshPost.getMediaType() != null) {
                switch (mFreshPost.getMediaType()) {
                    case "link":
                        ivMediaPreview.setImageURI(uri);
                        break;
                    case "image":
                        // The image is decoded at screen width, with a height scaled to match,
                        // instead of full size; PreviewSetListener then fixes the view's aspect
                        // ratio from the decoded image.
                        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                                .setResizeOptions(new ResizeOptions(mScreenWidth,
                                        (int) GlobalUtils.getScaledHeight(mActivity, uri, mScreenWidth)))
                                .build();
                        com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco
                                .newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setControllerListener(new PreviewSetListener())
                                .build();
                        ivMediaPreview.setController(controller);
                        break;
                    case "video":
                        // The thumbnail is also stored on the post, so later compose steps can use
                        // it without extracting it again.
                        Bitmap bmp = GlobalUtils.getVideoThumb(getContext(), uri);
                        mFreshPost.setVideoThumb(bmp);
                        ivMediaPreview.setImageBitmap(bmp);
                        break;
                    case "gif":
                        com.facebook.drawee.controller.AbstractDraweeController gifcontroller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setImageRequest(com.facebook.imagepipeline.request.ImageRequest.fromUri(uri))
                                .setControllerListener(new PreviewSetListener())
                                .build();
                        ivMediaPreview.setController(gifcontroller);
                        break;
                    case "audio":
                        setAudioPreview(uri);
                        break;
                    default:
                        break;
                }
                toggleFooterView(false);
            }
        }
    }

    /**
     * Fills the audio card. The duration divided by 1000 goes to the label, so 95000 becomes 95.
     * The full value becomes the seek-bar maximum, which keeps seek positions, seekTo and
     * mStartTimeForAudio in one unit.
     */
    private void setAudioPreview(Uri uri) {
        mAudioPreview.setVisibility(View.VISIBLE);
        TextView tvDuration = (TextView) mAudioPreview.findViewById(R.id.tv_duration);
        ivPlayPause = (ImageView) mAudioPreview.findViewById(R.id.iv_play_pause);
        mAudioSeekBar = (SeekBar) mAudioPreview.findViewById(R.id.seek_bar);
        int duration = ComposeUtils.getAudioDuration(mActivity, uri);
        tvDuration.setText(PostUtils.parseTimeDuration((long) duration / 1000));
        mAudioSeekBar.setMax(duration);
        mAudioSeekBar.setProgress(0);
        mAudioSeekBar.setOnSeekBarChangeListener(new MySeekChangeListener());
        ivPlayPause.setOnClickListener(this);
        Bitmap bmp = GlobalUtils.getAudioThumb(mActivity, uri);
        if (bmp != null) {
            ImageView ivMicPic = (ImageView) mAudioPreview.findViewById(R.id.iv_mic_pic);
            ivMicPic.setImageBitmap(bmp);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping playback whenever the screen stops means audio never continues behind other
        // screens; play then restarts from mStartTimeForAudio.
        AudioPlayer.stop(mActivity);
    }

    //interface CustomMentionsEditText ClipBoardListener
    @Override
    public void onTextCopy() {

    }

    @Override
    public void onTextCut() {

    }

    @Override
    public void onTextPaste() {
        if ("text".equals(mFreshPost.getMediaType())) {
            mFreshPost.setContentCreateType("Clipboard");
        }
        ClipboardManager manager = (ClipboardManager)
                mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && manager.getPrimaryClip() != null
                && manager.getPrimaryClip().getItemCount() > 0) {
            CharSequence clipText = manager.getPrimaryClip().getItemAt(0).getText();
            if (clipText != null) {
                checkForYoutubeUrl(clipText.toString());
            }
        }
    }

    /**
     * Listens to Fresco loads for image and GIF previews and sizes the preview from each loaded
     * frame. For example, a 1200×800 image gives an aspect ratio of 1.5. A failure is only
     * printed.
     */
    private class PreviewSetListener implements com.facebook.drawee.controller.ControllerListener<ImageInfo> {

        @Override
        public void onFailure(String id, Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }

        @Override
        public void onFinalImageSet(String id,
                                    @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable animatable) {
            if (imageInfo != null) {
                ivMediaPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            if (imageInfo != null) {
                ivMediaPreview.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
        }

        @Override
        public void onRelease(String id) {
        }
    }

    /**
     * Mirrors the editor into the post after every change: plain text, text encoded by the
     * mentions editor, and the tagged users. The post therefore always holds the latest text,
     * including text set by code.
     */
    private class ComposeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mFreshPost.setText(s.toString());
            mFreshPost.setEncodedText(etComposeText.getEncodedText());
            mFreshPost.setTaggedUsers(etComposeText.getTagUsers());
        }
    }

    private class YouTubeUrlListener implements NetworkRequestCallback {

        @Override
        public void onPublishSuccess() {

        }

        /**
         * Failure of the URL lookup clears the pending URL and progress bar, exactly like a failed
         * event in getYoutubeInfo; success is handled through the event, not here.
         */
        @Override
        public void onRequestFail(String errorMsg) {
            mProgressBar.setVisibility(View.GONE);
            mYoutubeLink = "";
        }
    }

    /**
     * Only user drags move the player. Progress set by code, from player updates or on completion,
     * still updates mStartTimeForAudio, so a paused track resumes where it stopped.
     */
    private class MySeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                AudioPlayer.seekTo(progress);
            }
            mStartTimeForAudio = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private class MyAudioPlayerListener implements AudioPlayerListener {

        @Override
        public void onPlayAfterPrepare() {

        }

        /**
         * Resetting the bar to 0 also fires onProgressChanged with fromUser false, which sets
         * mStartTimeForAudio to 0, so the next play starts from the beginning.
         */
        @Override
        public void onComplete() {
            ivPlayPause.setImageResource(R.drawable.ic_play_arrow_grey_36dp);
            mAudioSeekBar.setProgress(0);
        }

        @Override
        public void onAudioPositionChange(int position) {
            mAudioSeekBar.setProgress(position);
        }

        @Override
        public void onResetPlayBack() {

        }
    }
}
