/*
 * Handles one compose request per intent. It looks up a pending post by the "upload_id" extra,
 * stamps it with the logged-in author, time and type, and then either publishes it at once or
 * uploads its media first. For media posts, setFileInfo reads size, dimensions and duration.
 * startMediaUpload then subscribes to the repository's upload and progress streams and drives a
 * progress notification keyed by the post's stable temp id. A successful upload passes the
 * returned URLs to onSuccess, which calls publishPost. A failed upload or a failed compose request
 * reports an event through ugcFailedEvent.
 */
package in.calvirio.naijadiary.common.managers.compose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import dagger.android.DaggerIntentService;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.ComposeProgressActivity;
import in.calvirio.naijadiary.common.constants.GeneralConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.notification.Channel;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.network.utils.ServerToEntityParser;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.upload.ProgressData;
import in.calvirio.naijadiary.data.upload.UploadFailData;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.data.upload.UploadResponse;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.json.JSONException;

public class ComposeService extends DaggerIntentService {
    /**
     * Holds the notification builder for the current intent's upload. startMediaUpload copies it
     * into a local so that its callbacks keep the builder they started with.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager mNotifyManager;
    private FreshPost mPost;
    /**
     * Stays -1 when the intent carries no upload id; in that case onHandleIntent does nothing
     * further.
     */
    private long uploadId = -1;
    @Inject
    protected UploadRepository uploadRepository;

    public ComposeService() {
        super("ComposeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.uploadId = intent.getLongExtra("upload_id", -1);
        if (this.uploadId != -1) {
            this.builder = null;
            // From Android O a notification needs a channel, so the builder takes the id of the
            // app's Media channel; older releases use the constructor without a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mediaChannel = in.calvirio.naijadiary.common.managers.notification.NotificationManager.getInstance(this).getChannel(Channel.Media);
                this.builder = new NotificationCompat.Builder(this, mediaChannel.getId());
            } else {
                this.builder = new NotificationCompat.Builder(this);
            }
            this.mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The post may be null here, so the code below checks for it after the notification is
            // cleared.
            this.mPost = ComposeManager.getInstance().getCurrentPost(this.uploadId);
            // removeNotification ignores a null post, so this call is safe to make before the
            // check; it cancels any notification already shown under this post's id.
            removeNotification(this.mPost);
            if (this.mPost != null) {
                LoggedInUser currentUser = GlobalUtils.getInstance().getLoggedInUser(this);
                // With no logged-in user the intent ends with nothing published and no failure
                // event sent.
                if (currentUser != null) {
                    this.mPost.setAuthor(currentUser);
                    // Stores the time in whole seconds: 1700000000500 ms becomes 1700000000.
                    this.mPost.setPostedOn(System.currentTimeMillis() / 1000);
                    this.mPost.setPostType(POST_TYPE.getType(this.mPost.getMediaType()));
                    // A post with a media uri is published only later, from onSuccess; the return
                    // keeps it from also being published here before its media is uploaded.
                    if (this.mPost.getMediaUri() != null) {
                        setFileInfo(this.mPost.getMediaUri(), this.mPost);
                        startMediaUpload();
                        return;
                    }
                    publishPost(this.mPost);
                }
            }
        }
    }

    /**
     * Builds the compose request from the post and parses that same JSON into a Post entity marked
     * unposted. It stores the entity and its local rows before the request is sent.
     */
    private void publishPost(FreshPost freshPost) {
        try {
            DaoSession daoSession = DaoHelper.getInstance().getSession(this);
            RequestMessage message = RequestCreator.getInstance().getComposeRequest(freshPost);
            Post post = new ServerToEntityParser().parsePost(message.getMsg());
            post.setPostReviewStatus(GeneralConstants.STATUS_UGC_UNPOSTED);
            post.setComposeRequestJson(message.getMsg());
            String inAppPath = freshPost.getInAppFilePath();
            Uri fileUri = freshPost.getMediaUri();
            // Writes a local file row only when the post has an in-app path or a media uri; when
            // both exist, the in-app path wins.
            if (!(inAppPath == null && fileUri == null)) {
                PostLocalFile localFile = new PostLocalFile();
                localFile.setFilePostId(post.getPostId());
                localFile.setDownloadCompleted(true);
                localFile.setFileLocalPath(inAppPath == null ? fileUri.getPath() : inAppPath);
                daoSession.getPostLocalFileDao().insert(localFile);
            }
            // Gives the author's own post a property row with viewed, media visible and impression
            // all set to true.
            PostLocalProperty localProperty = new PostLocalProperty();
            localProperty.setPropertyPostId(post.getPostId());
            localProperty.setViewed(true);
            localProperty.setMediaVisible(true);
            localProperty.setImpression(true);
            daoSession.getPostLocalPropertyDao().insert(localProperty);
            daoSession.getPostDao().insert(post);
            // Marks the request to persist and ignores a successful response; only a failure
            // reports an event, tagged with a fixed code and the error message.
            message.setPersist(true).setRequestCallback(new NetworkRequestCallback() {
                @Override
                public void onResponse(ResponseMessage responseMessage) {
                }

                @Override
                public void onRequestFail(String errorMessage) {
                    ComposeService.this.ugcFailedEvent(freshPost, new UgcFailedData("rt47", errorMessage));
                }
            }).send(this);
        } catch (JSONException e) {
            // A JSON error while building or parsing the request is only printed, so no rows are
            // stored and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * Opens ComposeProgressActivity for this upload. Using the upload id as the action keeps
     * intents for different uploads distinct, so FLAG_UPDATE_CURRENT does not overwrite the extras
     * of another upload's pending intent.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this, ComposeProgressActivity.class);
        intent.setAction(this.uploadId + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("upload_id", this.uploadId);
        return PendingIntent.getActivity(this, ((int) System.currentTimeMillis()) / 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void startMediaUpload() {
        this.builder.setContentTitle(getString(ComposeUtils.getUploadNotificationTitleString(this.mPost.getPostType())));
        Single<UploadResponse> mediaUploadSingle;
        Observable<ProgressData> progressObservable;
        Observable<ProgressData> successObservable;
        Observable<UploadFailData> errorObserver;
        // Picks the source file. A camera gif with an original file uploads that file; otherwise
        // an in-app copy is used if present; otherwise the media uri is used. All four streams are
        // keyed by the same uri, so progress, success and error belong to this upload.
        if (this.mPost.isCameraPost() && "gif".equals(this.mPost.getMediaType()) && this.mPost.getOriginalFile() != null) {
            Uri uri = Uri.fromFile(new File(this.mPost.getOriginalFile()));
            mediaUploadSingle = this.uploadRepository.uploadUri(uri, "Ugc upload");
            progressObservable = this.uploadRepository.subscribeToProgress(uri);
            successObservable = this.uploadRepository.subscribeToSuccess(uri);
            errorObserver = this.uploadRepository.subscribeToError(uri);
        } else if (this.mPost.getInAppFilePath() != null) {
            Uri uri = Uri.fromFile(new File(this.mPost.getInAppFilePath()));
            mediaUploadSingle = this.uploadRepository.uploadUri(uri, "Ugc upload");
            progressObservable = this.uploadRepository.subscribeToProgress(uri);
            successObservable = this.uploadRepository.subscribeToSuccess(uri);
            errorObserver = this.uploadRepository.subscribeToError(uri);
        } else {
            mediaUploadSingle = this.uploadRepository.uploadUri(this.mPost.getMediaUri(), "Ugc upload");
            progressObservable = this.uploadRepository.subscribeToProgress(this.mPost.getMediaUri());
            successObservable = this.uploadRepository.subscribeToSuccess(this.mPost.getMediaUri());
            errorObserver = this.uploadRepository.subscribeToError(this.mPost.getMediaUri());
        }
        // Storing the streams on the post lets any holder of the post observe the same upload.
        this.mPost.setProgressObservable(progressObservable);
        this.mPost.setSuccessObservable(successObservable);
        this.mPost.setErrorObservble(errorObserver);
        this.builder.setContentIntent(getPendingIntent());
        SchedulerProvider schedulerProvider = this.uploadRepository.getSchedulerProvider();
        // The callbacks run after this intent is handled, when the fields may hold a later upload.
        final FreshPost post = this.mPost;
        final NotificationCompat.Builder builder = this.builder;
        // Each progress value redraws the notification, using the post and builder captured above.
        final Disposable progressDisposabl = progressObservable.subscribe(progressData -> {
            ComposeService.this.notifyProgress(post, builder, progressData.getProgress());
        });
        // The upload runs on the io scheduler and its result is delivered on the ui scheduler.
        // Disposing the upload also stops the progress subscription, removes the notification and
        // marks the post failed.
        Disposable mediaUploading = mediaUploadSingle.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).doOnDispose(() -> {
            if (!progressDisposabl.isDisposed()) {
                progressDisposabl.dispose();
            }
            ComposeService.this.removeNotification(post);
            post.setMediaUploadFailed(true);
        }).subscribe((uploadResponse, throwable) -> {
            // Exactly one of the response and the throwable is non-null. A response leads to
            // publishing, and an error leads to a failure notification and a failure event.
            if (uploadResponse != null) {
                ComposeService.this.onSuccess(post, uploadResponse.getPublicUrl(), uploadResponse.getThumbUrl(), uploadResponse.getThumbByte());
            } else if (throwable != null) {
                post.setMediaUploadFailed(true);
                ComposeService.this.onFailure(post, builder, throwable.getMessage());
            }
        });
        // Keeps the disposable on the post so the upload can be cancelled, which runs the
        // doOnDispose cleanup.
        this.mPost.setUploadDisposable(mediaUploading);
    }

    private void removeNotification(FreshPost post) {
        if (post != null) {
            // The notification id is the negated stable temp id cast to int, so id 42 gives -42.
            // notifyProgress and onFailure use the same formula, so all three address one
            // notification.
            this.mNotifyManager.cancel(-((int) post.getStableTempId()));
        }
    }

    public void onSuccess(FreshPost post, String awsUrl, String thumbUrl, String byteThumb) {
        // For a gif with an original file, the uploaded URL replaces that file path, not the media
        // URL. The URLs are set before publishPost, which builds its request from the post.
        if ("gif".equals(post.getMediaType()) && post.getOriginalFile() != null) {
            post.setOriginalFile(awsUrl);
        } else {
            post.setPostMediaUrl(awsUrl);
        }
        post.setThumbUrl(thumbUrl);
        post.setThumbByte(byteThumb);
        post.setMediaUploaded(true);
        publishPost(post);
        // Clears the progress notification only after publishPost returns.
        removeNotification(post);
    }

    public void onFailure(FreshPost post, NotificationCompat.Builder builder, String error) {
        // Reuses the upload's builder, so the notification keeps its title and content intent; it
        // becomes non-ongoing so the user can dismiss it.
        builder.setContentText(getString(R.string.file_upload_Fail)).setSmallIcon(R.drawable.ic_logo_notification_24dp).setOngoing(false);
        this.mNotifyManager.notify(-((int) post.getStableTempId()), builder.build());
        // A null or empty message is reported as "unknown".
        if (TextUtils.isEmpty(error)) {
            error = "unknown";
        }
        ugcFailedEvent(post, new UgcFailedData("media upload", error));
    }

    private void notifyProgress(FreshPost post, NotificationCompat.Builder builder, int percentageProgress) {
        // Shows a determinate bar out of 100; the ongoing flag keeps it from being swiped away
        // during the upload.
        builder.setProgress(100, percentageProgress, false);
        builder.setContentText(getString(R.string.uplodingcontent)).setSmallIcon(R.drawable.ic_logo_notification_24dp).setOngoing(true);
        this.mNotifyManager.notify(-((int) post.getStableTempId()), builder.build());
    }

    private void setFileInfo(Uri fileUri, FreshPost post) {
        MediaMetadataRetriever retriever = null;
        InputStream inputStream = null;
        try {
            // Any exception in this block stops the remaining fields from being filled. It is only
            // printed, and the upload goes ahead with whatever was already set.
            post.setSize(ComposeUtils.getSize(this, fileUri));
            long width;
            long height;
            // The post type set in onHandleIntent before this call decides which metadata is read.
            if (post.getPostType() == POST_TYPE.VIDEO || post.getPostType() == POST_TYPE.AUDIO) {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(this, fileUri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is in milliseconds and is stored in whole seconds: "12345"
                // becomes 12.
                post.setDuration(duration == null ? 0 : Long.parseLong(duration) / 1000);
                String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // A missing width or height is stored as 0.
                if (TextUtils.isEmpty(widthString)) {
                    width = 0;
                } else {
                    width = (long) Integer.parseInt(widthString);
                }
                if (TextUtils.isEmpty(heightString)) {
                    height = 0;
                } else {
                    height = (long) Integer.parseInt(heightString);
                }
                post.setWidth(width);
                post.setHeight(height);
                // The rotation key is read only on API 17 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String videoRotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    int videoRotationInt = 0;
                    if (!TextUtils.isEmpty(videoRotationString)) {
                        videoRotationInt = Integer.parseInt(videoRotationString);
                    }
                    // Swaps the dimensions for portrait rotation: 1920x1080 with rotation 90 is
                    // stored as width 1080 and height 1920.
                    if (videoRotationInt == 90 || videoRotationInt == 270) {
                        post.setWidth(height);
                        post.setHeight(width);
                    }
                }
            } else if (post.getPostType() == POST_TYPE.IMAGE || post.getPostType() == POST_TYPE.GIF) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Decodes only the bounds, so the size is read without allocating the bitmap's
                // pixels.
                o.inJustDecodeBounds = true;
                inputStream = getContentResolver().openInputStream(fileUri);
                BitmapFactory.decodeStream(inputStream, null, o);
                post.setHeight(o.outHeight);
                post.setWidth(o.outWidth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releases the retriever and closes the stream even after a failure, ignoring errors
            // from the cleanup itself.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Does nothing when there is no post. It fills in the passed object itself and then sends it.
     */
    private void ugcFailedEvent(FreshPost post, UgcFailedData data) {
        if (post != null) {
            data.setAppVersion(GlobalUtils.getAppVersion(this));
            data.setNetworkType(ConnectivityInfo.getInstance(this).getRadio());
            // Post type and size come from the values set in onHandleIntent and setFileInfo.
            data.setPostType(post.getPostType().value);
            data.setPostSize(post.getSize());
            RequestCreator.getInstance().ugcFailedEvent(data).send(this);
        }
    }
}
