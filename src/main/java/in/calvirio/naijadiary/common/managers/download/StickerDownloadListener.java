/*
 * Adapts the FileDownloader library's FileDownloadListener callbacks to a StickerProgressListener.
 * Progress, completion and error are forwarded. Pending, paused and warn are ignored, so a sticker
 * listener hears nothing while a task waits or is paused.
 */
package in.calvirio.naijadiary.common.managers.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import in.calvirio.naijadiary.camera2.StickerProgressListener;

public final class StickerDownloadListener extends FileDownloadListener {
    /**
     * Set once in the constructor and used by every forwarded callback, so a null listener fails
     * on the first progress, completion or error.
     */
    private StickerProgressListener listener;

    public StickerDownloadListener(StickerProgressListener stickerProgressListener) {
        this.listener = stickerProgressListener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int so_far, int total) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int so_far, int total) {
        // The byte counts are passed through unchanged, so total may be unknown or zero when the
        // server gives no length.
        this.listener.onProgress(so_far, total);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        this.listener.onComplete();
    }

    @Override
    protected void paused(BaseDownloadTask task, int so_far, int total) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The Throwable is dropped here; the sticker listener learns only that an error happened,
        // not its cause.
        this.listener.onError();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
