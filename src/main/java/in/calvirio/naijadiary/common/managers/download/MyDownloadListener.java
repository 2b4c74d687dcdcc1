/*
 * Connects FileDownloader callbacks for one post to that post's PostLocalFile row and to UI
 * listeners registered for the post. Each callback first writes path, byte counts and
 * paused/completed/error flags to the row on the calling thread. It then posts a dispatch to
 * mainHandler, so user listeners run on that handler's thread. On completion it also calls
 * MyDownloadManager.checkAndSave, which runs any pending gallery save or share. During each
 * dispatch, listeners whose post id no longer matches are dropped.
 */
package in.calvirio.naijadiary.common.managers.download;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PostLocalFileDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MyDownloadListener extends FileDownloadListener {

  /**
   * The post being downloaded. Its PostLocalFile is created by createIfNot only when missing.
   */
  private Post post;

  private DaoSession daoSession;

  private Handler mainHandler;

  private MyDownloadManager manager;

  /**
   * A set, so a listener added twice is stored and notified once.
   */
  private Set<PostDownloadListener> userListeners = new HashSet<>();

  MyDownloadListener(Post post, DaoSession daoSession, Handler handler,
      MyDownloadManager manager) {
    this.post = post;
    this.daoSession = daoSession;
    this.mainHandler = handler;
    this.manager = manager;
  }

  /**
   * Synchronized on this listener instance, like removeUserListener.
   */
  synchronized void addUserListener(PostDownloadListener postDownloadListener) {
    userListeners.add(postDownloadListener);
  }

  synchronized void removeUserListener(PostDownloadListener postDownloadListener) {
    userListeners.remove(postDownloadListener);
  }

  /**
   * Both counters are chosen by the same task.isLargeFile() test, so bytes so far and total always come from
   * the same pair of getters.
   */
  private void setFileBytesInfo(BaseDownloadTask task, @NonNull PostLocalFile entity) {
    long bytesSofar = task.isLargeFile() ? task.getLargeFileSoFarBytes() : task.getSmallFileSoFarBytes();
    long totalBytes = task.isLargeFile() ? task.getLargeFileTotalBytes() : task.getSmallFileTotalBytes();
    entity.setBytesSoFar(bytesSofar);
    entity.setTotalBytes(totalBytes);
  }

  /**
   * Does nothing when the post already has a local file entity. Otherwise it inserts a fresh row
   * keyed by the post id, loads it back with that id, and attaches it to the post.
   */
  private void createIfNot() {
    if (post.getLocalFilePath() == null) {
      PostLocalFile postLocalFile = new PostLocalFile();
      postLocalFile.setFilePostId(post.getPostId());
      PostLocalFileDao postLocalFileDao = daoSession.getPostLocalFileDao();
      postLocalFileDao.insertOrReplace(postLocalFile);
      PostLocalFile postLocalFileEntity = postLocalFileDao
          .load(post.getPostId());
      post.setLocalFilePath(postLocalFileEntity);
    }
  }

  /**
   * No row is written while the task is pending. The row is first created in started or completed.
   */
  @Override
  protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
  }

  /**
   * createIfNot runs first because progress, paused and error only write when the entity already
   * exists. A restart clears the completed and paused flags and records the target path and the
   * current byte counts.
   */
  @Override
  protected void started(BaseDownloadTask task) {
    super.started(task);
    createIfNot();
    PostLocalFile tmpLocalFileEntity = post.getLocalFilePath();
    tmpLocalFileEntity.setFileLocalPath(task.getPath());
    tmpLocalFileEntity.setDownloadCompleted(false);
    tmpLocalFileEntity.setIsPaused(false);
    setFileBytesInfo(task, tmpLocalFileEntity);
    tmpLocalFileEntity.update();
  }

  /**
   * The row is skipped when no entity exists, but listeners still get the int byte counts. The row
   * stores the long values chosen by setFileBytesInfo.
   */
  @Override
  protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    PostLocalFile postLocalEntity = post.getLocalFilePath();
    if (postLocalEntity != null) {
      setFileBytesInfo(task, postLocalEntity);
      postLocalEntity.setIsPaused(false);
      postLocalEntity.update();
    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        MyDownloadListener.this.dispatchProgress(soFarBytes, totalBytes);
      }
    });

  }

  /**
   * checkAndSave runs on the callback thread before completion is posted to listeners, so a
   * pending gallery job or share is started first. The finished row is marked both completed and
   * paused.
   */
  @Override
  protected void completed(BaseDownloadTask task) {
    createIfNot();
    PostLocalFile postLocalEntity = post.getLocalFilePath();
    setFileBytesInfo(task, postLocalEntity);
    postLocalEntity.setFileLocalPath(task.getPath());
    postLocalEntity.setIsPaused(true);
    postLocalEntity.setDownloadCompleted(true);
    postLocalEntity.update();
    manager.checkAndSave(post.getPostId());
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        MyDownloadListener.this.dispatchComplete();
      }
    });
  }

  @Override
  protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    PostLocalFile postLocalEntity = post.getLocalFilePath();
    if (postLocalEntity != null) {
      setFileBytesInfo(task, postLocalEntity);
      postLocalEntity.setIsPaused(true);
      postLocalEntity.update();
    }

    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        MyDownloadListener.this.dispatchPause(soFarBytes, totalBytes);
      }
    });
  }

  /**
   * No row is created here if none exists. The error message is stored only when both the
   * throwable and its message are non-null.
   */
  @Override
  protected void error(BaseDownloadTask task, Throwable error) {
    PostLocalFile postLocalEntity = post.getLocalFilePath();
    if (postLocalEntity != null) {
      postLocalEntity.setIsPaused(true);
      postLocalEntity.setErrorInDownloading(true);
      if (error != null && error.getMessage() != null) {
        postLocalEntity.setErrorMessage(error.getMessage());
      }
      postLocalEntity.update();

    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        MyDownloadListener.this.dispatchError(error);
      }
    });

  }

  /**
   * Warnings are ignored and reach no listener.
   */
  @Override
  protected void warn(BaseDownloadTask task) {
  }

  /**
   * A listener with a matching post id gets the event. The others are collected and removed after
   * the loop, because removing from the HashSet while iterating it would throw
   * ConcurrentModificationException. The other dispatch methods follow the same pattern.
   */
  private void dispatchProgress(int soFarBytes, int totalBytes) {
    List<PostDownloadListener> listenersToRemove = new ArrayList<>();
    for (PostDownloadListener postDownloadListener : userListeners) {
      if (postDownloadListener.getPostId() == post.getPostId()) {
        postDownloadListener.progress(soFarBytes, totalBytes);
      } else {
        listenersToRemove.add(postDownloadListener);
      }
    }
    removeUnused(listenersToRemove);
  }

  private void dispatchPause(int soFarBytes, int totalBytes) {
    List<PostDownloadListener> listenersToRemove = new ArrayList<>();
    for (PostDownloadListener postDownloadListener : userListeners) {
      if (postDownloadListener.getPostId() == post.getPostId()) {
        postDownloadListener.paused(soFarBytes, totalBytes);
      } else {
        listenersToRemove.add(postDownloadListener);
      }
    }
    removeUnused(listenersToRemove);
  }

  private void dispatchError(Throwable error) {
    List<PostDownloadListener> listenersToRemove = new ArrayList<>();
    for (PostDownloadListener postDownloadListener : userListeners) {
      if (postDownloadListener.getPostId() == post.getPostId()) {
        postDownloadListener.error(error);
      } else {
        listenersToRemove.add(postDownloadListener);
      }
    }
    removeUnused(listenersToRemove);
  }

  private void dispatchComplete() {
    List<PostDownloadListener> listenersToRemove = new ArrayList<>();
    for (PostDownloadListener postDownloadListener : userListeners) {
      if (postDownloadListener.getPostId() == post.getPostId()) {
        postDownloadListener.completed();
      } else {
        listenersToRemove.add(postDownloadListener);
      }
    }
    removeUnused(listenersToRemove);
  }

  private void removeUnused(List<PostDownloadListener> listenersToRemove) {
    userListeners.removeAll(listenersToRemove);
  }
}
