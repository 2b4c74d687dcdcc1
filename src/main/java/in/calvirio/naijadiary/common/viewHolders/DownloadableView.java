package in.calvirio.naijadiary.common.viewHolders;

/**
 * A post view that can fetch its own media file. PostActionHandler calls startDownload when a save
 * or share needs the file and it is not on disk yet.
 */
public interface DownloadableView {

    void startDownload();
}
