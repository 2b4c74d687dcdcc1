/*
 * Coordinates media downloads for posts and stickers through one process-wide instance.
 * startPostDownload picks a URL by post type, and downloadPost creates at most one FileDownloader
 * task per post id. That task is kept in currentTasksForPostId until over() removes it, and a
 * MyDownloadListener records its progress. startImagePostDownload instead saves the bitmap that
 * Fresco loads for the view. After a post finishes, checkAndSave starts any pending gallery-save
 * job and pending share, and over() raises a notification for posts passed to
 * showDownloadNotification. UI listeners can attach only while a task for their post is in the
 * map.
 */
package in.calvirio.naijadiary.common.managers.download;

import bolts.Continuation;
import bolts.Task;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.camera2.StickerProgressListener;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.post.ShareCallback;
import in.calvirio.naijadiary.common.dao.Sticker2;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.jobs.SaveAndroidGalleryJob;
import in.calvirio.naijadiary.common.managers.notification.NotificationManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.common.views.SharePost;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.NotificationEntityDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class MyDownloadManager implements BaseDownloadTask.FinishListener {

  private static MyDownloadManager ourInstance;
  /**
   * Always the application context, set by getInstance.
   */
  private Context context;
  private DaoSession daoSession;
  /**
   * Synchronized map from post id to its running task. It is filled in downloadPost and emptied in
   * over, and addDownloadListener, isDownloading and pausePostDownload read it.
   */
  private org.greenrobot.essentials.collections.LongHashMap<BaseDownloadTask> currentTasksForPostId;

  private Handler mainThreadHandler;


  /**
   * Post ids whose media should go to the gallery once finished. checkAndSave consumes each id
   * once.
   */
  private Set<Long> saveToGalleryOnFinish = new HashSet<>();
  /**
   * Post ids that get a completion notification in over. Each id is removed when its notification
   * is shown.
   */
  private Set<Long> showMediaDownloadNotification = new HashSet<>();

  /**
   * A sticker id found here is not downloaded again by this instance, because this class adds ids
   * and never removes them.
   */
  private Set<Long> stickerDownloading = new HashSet<>();

  /**
   * Running count of notified downloads, inserted into the notification text. It only grows for
   * the life of this instance.
   */
  private int numPostsDownloaded;

  /**
   * Only one share can wait at a time. A later setSharePostOnFinish replaces an earlier pending
   * share.
   */
  private SharePost mSharePost;

  private MyDownloadManager(Context context) {
    this.context = context;
    daoSession = DaoHelper.getInstance()
        .getSession(context);
    currentTasksForPostId = org.greenrobot.essentials.collections.LongHashMap.createSynchronized(128);
    mainThreadHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Only the first caller's context is used. Later contexts are ignored until reset.
   */
  public static MyDownloadManager getInstance(Context context) {
    if (ourInstance == null) {
      ourInstance = new MyDownloadManager(context.getApplicationContext());
    }
    return ourInstance;
  }

  /**
   * The next getInstance builds a fresh instance with empty sets and a zero counter. Tasks already
   * started still report to the instance that created them.
   */
  public static void reset() {
    ourInstance = null;
  }

  /**
   * Sets up FileDownloader with the OkHttp3 connection creator. It runs from Application start,
   * before any task is created.
   */
  public static void onApplicationStart(Application application) {
    FileDownloader.setupOnApplicationOnCreate(application).connectionCreator(new cn.dreamtobe.filedownloader.OkHttp3Connection.Creator()).commit();
  }

  /**
   * Written on a Bolts background thread. The write is skipped when the post has no local
   * property.
   */
  private void setDownloadReferrer(Post post, String referrer) {
    Task.callInBackground(() -> {
      PostLocalProperty property = post.getPostLocalProperty();
      if (property != null) {
        property.setDownloadReferrer(referrer);
        property.update();
      }
      return null;
    });
  }

  /**
   * Does nothing if the media file already exists. Videos prefer the attributed URL. GIFs try the
   * attributed video URL, then the GIF video URL, then the GIF URL. For example, an empty
   * attributed URL and a set GIF video URL give the GIF video URL. Only videos are marked for
   * gallery save, and other types are ignored.
   */
  @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  public void startPostDownload(Post post, String referrer) {
    if (!PostUtils.postMediaFileExists(post)) {
      setDownloadReferrer(post, referrer);
      if (POST_TYPE.IMAGE == post.getType()) {
        downloadPost(post, post.getImagePostUrl());
      } else if (POST_TYPE.VIDEO == post.getType()) {
        setSaveToGalleryOnFinish(post.getPostId());
        String urlTodownload =
            !TextUtils.isEmpty(post.getVideoAttributedPostUrl()) ? post.getVideoAttributedPostUrl()
                : post.getVideoPostUrl();
        downloadPost(post, urlTodownload);
      } else if (POST_TYPE.AUDIO == post.getType()) {
        downloadPost(post, post.getAudioPostUrl());
      } else if (POST_TYPE.GIF == post.getType()) {
        String gifDownloadUrl = !TextUtils.isEmpty(post.getGifPostAttributedVideoUrl())
            ? post.getGifPostAttributedVideoUrl() : !TextUtils.isEmpty(post.getGifPostVideoUrl())
            ? post.getGifPostVideoUrl() : post.getGifPostUrl();
        this.downloadPost(post, gifDownloadUrl);
      } else if (POST_TYPE.HYPERLINK == post.getType()) {
        downloadPost(post, post.getHyperlinkPosterUrl());
      }
    }
  }


  /**
   * Image posts take this path instead of FileDownloader. The task never enters
   * currentTasksForPostId, so isDownloading stays false and addDownloadListener returns false,
   * which is why the listener is passed in directly.
   */
  public void startImagePostDownload(Post post, SimpleDraweeView draweeView,
      PostDownloadListener postDownloadListener, String referrer) {
    if (!PostUtils.postMediaFileExists(post) && POST_TYPE.IMAGE == post.getType()) {
      if (TextUtils.isEmpty(post.getImagePostUrl())) {
        return;
      }
      setDownloadReferrer(post, referrer);

      PipelineDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder();
      draweeController.setImageRequest(PostUtils.getImageRequestFromUrl(draweeView.getContext(), post));
      draweeController.setControllerListener(new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, final ImageInfo imageInfo, final Animatable animatable) {
          Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
              try {
                if (imageInfo != null) {
                  // Dimensions are filled in only when width or height is still 0.
                  if (post.getWidth() == 0
                      || post.getHeight() == 0) {
                    post.setHeight(imageInfo.getHeight());
                    post.setWidth(imageInfo.getWidth());
                    post.update();
                  }
                  Bitmap bitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) imageInfo).getUnderlyingBitmap();
                  String absoluteFilePathLocation = getAbsoluteFilePathLocation(post,
                      post.getImagePostUrl());
                  // The bitmap is written as JPEG at quality 80 to the same path downloadPost
                  // would use. The stream is closed even when compressing fails.
                  FileOutputStream fos = new FileOutputStream(absoluteFilePathLocation);
                  try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                  } finally {
                    fos.close();
                  }
                  PostLocalFile postLocalFile = new PostLocalFile();
                  postLocalFile.setFilePostId(post.getPostId());
                  postLocalFile.setFileLocalPath(absoluteFilePathLocation);
                  postLocalFile.setDownloadCompleted(true);
                  postLocalFile.setIsPaused(true);
                  // insertOrReplace returns the row id, and loading by that id attaches the stored
                  // entity to the post.
                  long localInsertId =
                      daoSession.getPostLocalFileDao().insertOrReplace(postLocalFile);
                  post.setLocalFilePath(
                      daoSession.getPostLocalFileDao().loadByRowId(localInsertId));
                }
              } catch (IOException e) {
                e.printStackTrace();
                // Rethrowing faults the Bolts task, so the continuation reports the error instead
                // of completion.
                throw new RuntimeException(e);
              }
              return null;
            }
          }).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
              // On failure no gallery save or share runs. The error is posted to the main thread
              // only for a listener of this post.
              if (task.isFaulted()) {
                if (postDownloadListener.getPostId() == post.getPostId()) {
                  mainThreadHandler.post(() -> postDownloadListener.error(task.getError()));
                }
                return null;
              }
              // A gallery save or share waiting for this download runs now, as for other media.
              checkAndSave(post.getPostId());
              if (postDownloadListener.getPostId() == post.getPostId()) {
                mainThreadHandler.post(() -> postDownloadListener.completed());
              }
              return null;
            }
          });
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
          // Called directly, without mainThreadHandler, unlike the completion and error paths
          // above.
          if (postDownloadListener.getPostId() == post.getPostId()) {
            postDownloadListener.error(throwable);
          }
        }
      });
      draweeView.setController(draweeController.build());
    }
  }

  public void showDownloadNotification(Post post) {
    showMediaDownloadNotification.add(post.getPostId());
  }

  /**
   * Only a running task is paused. The task stays in the map until over is called for it.
   */
  public void pausePostDownload(Post post) {
    BaseDownloadTask downloadTask = currentTasksForPostId.get(post.getPostId());
    if (downloadTask != null && downloadTask.isRunning()) {
      downloadTask.pause();
    }
  }

  /**
   * Returns true only when downloadPost has a task for this post id with a listener attached. On
   * false, no callbacks will arrive.
   */
  public boolean addDownloadListener(PostDownloadListener postDownloadListener) {
    long postId = postDownloadListener.getPostId();
    BaseDownloadTask downloadTask =
        currentTasksForPostId.get(postId);
    if (downloadTask != null) {
      MyDownloadListener listener = ((MyDownloadListener) downloadTask.getListener());
      if (listener != null) {
        listener.addUserListener(postDownloadListener);
        return true;
      }
    }
    return false;
  }

  /**
   * Detaches a listener added by addDownloadListener; the download itself goes on.
   */
  public void removeDownloadListener(PostDownloadListener postDownloadListener) {
    BaseDownloadTask downloadTask = currentTasksForPostId.get(postDownloadListener.getPostId());
    if (downloadTask != null && downloadTask.getListener() != null) {
      ((MyDownloadListener) downloadTask.getListener()).removeUserListener(postDownloadListener);
    }
  }

  public boolean isDownloading(long postId) {
    BaseDownloadTask downloadTask = currentTasksForPostId.get(postId);
    return downloadTask != null && downloadTask.isRunning();
  }

  private String getAbsoluteFilePathLocation(Post post, String url) {
    return DiskUtils.getPostDownloadFilePath(post, url);
  }

  /**
   * An empty URL is ignored. An existing task for the post means this call does nothing, so
   * repeated taps do not start duplicates. Each task retries up to 3 times, makes up to 100
   * progress callbacks, and always downloads again. Its tag holds the post id for over.
   */
  private void downloadPost(Post post, String url) {
    if (!TextUtils.isEmpty(url)) {
      BaseDownloadTask existingDownloadtask =
          currentTasksForPostId.get(post.getPostId());
      if (existingDownloadtask == null) {
        String fname = getAbsoluteFilePathLocation(post, url);
        MyDownloadListener listener =
            new MyDownloadListener(post, daoSession, mainThreadHandler, this);
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
            .setPath(fname)
            .setAutoRetryTimes(3)
            .setCallbackProgressTimes(100)
            .setForceReDownload(true)
            .setListener(listener)
            .addFinishListener(this)
            .setTag(Long.valueOf(post.getPostId()));
        // Stored before start so over and addDownloadListener can find the task as soon as
        // callbacks begin.
        currentTasksForPostId.put(post.getPostId(), task);
        task.start();
      }
    }
  }

  @Override
  public void over(BaseDownloadTask task) {
    // Tasks without a Long tag are ignored, including any not created by downloadPost.
    if (task == null || task.getTag() == null || !(task.getTag() instanceof Long)) {
      return;
    }
    long postId = (long) task.getTag();
    // The post is reloaded from the database so the file check sees the row that
    // MyDownloadListener wrote.
    Post post = daoSession.getPostDao().load(postId);
    currentTasksForPostId.remove(postId);
    if (PostUtils.postMediaFileExists(post) && showMediaDownloadNotification.contains(postId)) {
      showMediaDownloadNotification.remove(postId);
      //increment download tasks completed
      numPostsDownloaded++;
      //now show notification
      NotificationEntity notificationEntity = new NotificationEntity();
      notificationEntity.setHideInActivity(true);
      // Stored in seconds: 1,700,000,000,000 ms becomes 1,700,000,000.
      notificationEntity.setTimeStampInSec(System.currentTimeMillis() / 1000);
      notificationEntity.setLinkedPostId(postId);
      notificationEntity.setPanelSmallImageUri(post.getThumbPostUrl());
      notificationEntity.setType(NotificationType.POST_DOWNLOAD);
      notificationEntity.setCollapseKey("post_download");
      notificationEntity.setTitle(context.getString(R.string.download_complete));

      // "%d" is replaced with the running count, so the third notified download shows "3".
      notificationEntity.setMessage(
          context.getString(R.string.media_download_notification_message)
              .replace("%d", "" + numPostsDownloaded));
      NotificationEntityDao notificationEntityDao = daoSession.getNotificationEntityDao();
      // insertOrReplace returns the row id, and the entity is reloaded by that id before it is
      // handed to NotificationManager.
      long notifId = notificationEntityDao.insertOrReplace(notificationEntity);
      notificationEntity = notificationEntityDao.loadByRowId(notifId);
      NotificationManager.getInstance(context).handleNewNotification(notificationEntity);

    }

  }

  /**
   * When the URL gives no file name, the current time in milliseconds is used. The local path is
   * saved on the sticker before the download starts. These tasks have no finish listener and are
   * not in currentTasksForPostId, and an existing file is not fetched again.
   */
  public void downloadSticker(Sticker2 sticker, StickerProgressListener stickerProgressListener) {
    if (!stickerDownloading.contains(sticker.getId())) {
      stickerDownloading.add(sticker.getId());
      String filename = DiskUtils.getFileNameWithExtension(sticker.getResourceUrl());
      if (TextUtils.isEmpty(filename)) {
        filename = System.currentTimeMillis() + "";
      }
      String localPath = DiskUtils.getStickersDirectory(context) + File.separator + filename;
      sticker.setLocalResourceUri(localPath);
      sticker.updateInBackground();
      FileDownloader.getImpl().create(sticker.getResourceUrl())
          .setPath(localPath)
          .setAutoRetryTimes(3)
          .setCallbackProgressTimes(300)
          .setForceReDownload(false)
          .setListener(new StickerDownloadListener(stickerProgressListener))
          .start();

    }
  }

  /**
   * Synchronized with setSaveToGalleryOnFinish, and each pending save is consumed once. A pending
   * share runs only when its post id matches. The post is reloaded from the database, and the
   * pending share is then cleared.
   */
  synchronized void checkAndSave(long postId) {
    if (saveToGalleryOnFinish.contains(postId)) {
      saveToGalleryOnFinish.remove(postId);
      SaveAndroidGalleryJob.scheduleImmediateJob(postId);
    }
    if (mSharePost != null && mSharePost.getPostId() == postId) {
      new PostActionHandler(context, mSharePost.getReferer())
          .sharePost(DaoHelper.getInstance()
                  .getSession(context).getPostDao().load(mSharePost.getPostId()), mSharePost.getMedium(),
              false, new ShareListener());
      mSharePost = null;
    }
  }

  public synchronized void setSaveToGalleryOnFinish(long postId) {
    saveToGalleryOnFinish.add(postId);
  }

  /**
   * Not synchronized, and it replaces any share still waiting.
   */
  public void setSharePostOnFinish(long postId, int medium, String referer) {
    mSharePost = new SharePost(postId, medium, referer);
  }

  /**
   * Success is ignored, and an error message is shown as a short toast.
   */
  private class ShareListener implements ShareCallback {
    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onShareError(String errorMessage) {
      CustomToast.makeText(context, errorMessage, Toast.LENGTH_SHORT)
          .show();
    }
  }


}
