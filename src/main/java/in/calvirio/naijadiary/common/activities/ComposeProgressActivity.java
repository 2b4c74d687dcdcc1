/*
 * Shows the live state of one post's media upload, looked up by the "upload_id" extra in the
 * in-process ComposeManager. onCreate finds the post, sets the title from its type, builds the
 * views in code, picks the starting state from the post's flags, and subscribes to the
 * UploadRepository streams keyed by the upload's Uri. setState is the one place that switches the
 * text, bar and button between uploading, done and failed. Cancel and retry change the post's
 * failure flag before switching state, and onDestroy disposes all subscriptions.
 */
package in.calvirio.naijadiary.common.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.base.BaseUIDaggerActivity;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.managers.compose.ComposeManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

/**
 * Shows how the media upload of one post is going, as opened from the upload notification (extra
 * "upload_id"). While uploading it shows the progress and can cancel; after a failure it can
 * retry; once the media is up it says so.
 */
public class ComposeProgressActivity extends BaseUIDaggerActivity {

    /**
     * These are the only values setState handles; any other value leaves the views unchanged.
     */
    private static final int STATE_UPLOADING = 0;
    private static final int STATE_DONE = 1;
    private static final int STATE_FAILED = 2;

    @Inject
    protected UploadRepository uploadRepository;

    /**
     * Holds the progress, success and error subscriptions. onDestroy disposes it rather than
     * clearing it, because the activity never subscribes again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private long uploadId = -1;
    private FreshPost mPost;
    private ProgressBar mProgressBar;
    private TextView tvStatus;
    private Button btAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, and that -1 is passed to the lookup unchanged.
        uploadId = getIntent().getLongExtra("upload_id", -1);
        mPost = ComposeManager.getInstance().getCurrentPost(uploadId);
        // The upload is only known in this process; after a restart there is nothing to show.
        if (mPost == null) {
            finish();
            return;
        }
        // The post's own type comes first. Otherwise the type is derived from the media type, with
        // "text" standing in when that is null: a post with neither type nor media type resolves
        // to POST_TYPE.getType("text").
        POST_TYPE postType = mPost.getPostType() != null ? mPost.getPostType() : POST_TYPE.getType(mPost.getMediaType() == null ? "text" : mPost.getMediaType());
        String title = getString(ComposeUtils.getUploadNotificationTitleString(postType));
        if (getSupportActionBar() != null) {
            // The theme already gives the window an action bar, so the layout's toolbar is not
            // needed.
            mToolbar.setVisibility(View.GONE);
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            initToolbar(true, title);
        }
        setActivityContentView(createContentView());
        showActivityContentView();
        // Failure is checked first, so a post flagged both failed and uploaded shows the retry
        // state.
        if (mPost.getMediaUploadFailed()) {
            setState(STATE_FAILED);
        } else if (mPost.getMediaUploaded() || mPost.getMediaUri() == null) {
            // A post without media has nothing to upload.
            setState(STATE_DONE);
        } else {
            setState(STATE_UPLOADING);
        }
        // The screen subscribes in every starting state, so a success or error that arrives later
        // for the same Uri still moves it.
        subscribeToUpload();
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }

    private View createContentView() {
        // 24dp in pixels, used as the outer padding and as the top margin of both the bar and the
        // button.
        int padding = (int) GlobalUtils.convertDpToPixel(24, this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        tvStatus = new TextView(this);
        tvStatus.setGravity(Gravity.CENTER);
        content.addView(tvStatus, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A horizontal style is needed for a determinate bar. A maximum of 100 matches the 100
        // that STATE_DONE sets; progress values are drawn against it.
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.topMargin = padding;
        content.addView(mProgressBar, progressParams);

        btAction = new Button(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        content.addView(btAction, buttonParams);
        return content;
    }

    private void setState(int state) {
        switch (state) {
            case STATE_UPLOADING:
                tvStatus.setText(R.string.uplodingcontent);
                mProgressBar.setVisibility(View.VISIBLE);
                btAction.setVisibility(View.VISIBLE);
                btAction.setText(R.string.cancel);
                // The single button is re-wired on each state change, so it cancels while
                // uploading and retries after a failure.
                btAction.setOnClickListener(v -> cancelUpload());
                break;
            case STATE_DONE:
                tvStatus.setText(R.string.uploadComplete);
                // When done, the bar stays visible at full rather than hiding, unlike the failed
                // state.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(100);
                btAction.setVisibility(View.GONE);
                break;
            case STATE_FAILED:
                tvStatus.setText(R.string.file_upload_Fail);
                mProgressBar.setVisibility(View.GONE);
                btAction.setVisibility(View.VISIBLE);
                btAction.setText(R.string.retry_text);
                btAction.setOnClickListener(v -> retryUpload());
                break;
        }
    }

    /**
     * The service reports on the Uri it uploads, which is chosen the same way here: the original
     * file of a camera gif, then the in-app copy, then the picked media. Following that Uri rather
     * than the post's own streams keeps this screen up to date across retries.
     */
    private Uri getUploadUri() {
        if (mPost.isCameraPost() && "gif".equals(mPost.getMediaType()) && mPost.getOriginalFile() != null) {
            return Uri.fromFile(new File(mPost.getOriginalFile()));
        } else if (mPost.getInAppFilePath() != null) {
            return Uri.fromFile(new File(mPost.getInAppFilePath()));
        }
        return mPost.getMediaUri();
    }

    private void subscribeToUpload() {
        // This is null only when there is no qualifying original file, no in-app path and no media
        // Uri. The screen then keeps its starting state with nothing to follow.
        Uri uri = getUploadUri();
        if (uri == null) {
            return;
        }
        SchedulerProvider schedulers = uploadRepository.getSchedulerProvider();
        // Each stream is observed on the UI scheduler because its handler touches views. An error
        // on a stream is only printed, and that stream stops.
        mDisposables.add(uploadRepository.subscribeToProgress(uri)
                .observeOn(schedulers.ui())
                .subscribe(progressData -> {
                    // Progress is ignored once the post is failed or uploaded, so a late event
                    // cannot move the bar after a cancel or completion.
                    if (!mPost.getMediaUploadFailed() && !mPost.getMediaUploaded()) {
                        mProgressBar.setProgress(progressData.getProgress());
                    }
                }, Throwable::printStackTrace));
        mDisposables.add(uploadRepository.subscribeToSuccess(uri)
                .observeOn(schedulers.ui())
                .subscribe(progressData -> setState(STATE_DONE), Throwable::printStackTrace));
        mDisposables.add(uploadRepository.subscribeToError(uri)
                .observeOn(schedulers.ui())
                .subscribe(failData -> setState(STATE_FAILED), Throwable::printStackTrace));
    }

    private void cancelUpload() {
        // Disposing the upload makes the service drop its notification and mark the upload failed.
        if (mPost.getUploadDisposable() != null && !mPost.getUploadDisposable().isDisposed()) {
            mPost.getUploadDisposable().dispose();
        }
        // The flag is set here as well, so the post reads as failed even when there was no running
        // upload to dispose.
        mPost.setMediaUploadFailed(true);
        setState(STATE_FAILED);
    }

    private void retryUpload() {
        // Clearing the flag first lets progress events pass the check in subscribeToUpload again.
        // Resetting the bar to 0 hides the previous attempt's progress before the retry starts.
        mPost.setMediaUploadFailed(false);
        mProgressBar.setProgress(0);
        setState(STATE_UPLOADING);
        ComposeManager.getInstance().retryUpload(this, uploadId);
    }
}
