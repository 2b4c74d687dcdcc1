package in.calvirio.naijadiary.common.jobs;

import android.os.StatFs;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.facebook.drawee.backends.pipeline.Fresco;

import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PostLocalFileDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Frees disk space: removes downloaded post media not touched for a week (media of posts saved
 * to the app gallery stays), old camera captures, and, when the disk is nearly full, Fresco's
 * disk cache.
 */
public class DiskSpaceCleanJob extends Job {

    public static final String TAG = "disk_space_save_job";

    private static final long DOWNLOAD_MAX_AGE_MS = TimeUnit.DAYS.toMillis(7);
    private static final long CAMERA_CAPTURE_MAX_AGE_MS = TimeUnit.DAYS.toMillis(3);
    private static final long LOW_SPACE_BYTES = 100L * 1024 * 1024;

    public static void scheduleImmediate() {
        new JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule();
    }

    public static void startJobIfNot() {
        if (JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty()) {
            new JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.DAYS.toMillis(1), TimeUnit.HOURS.toMillis(6))
                    .build()
                    .schedule();
        }
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params.getTag());
        long now = System.currentTimeMillis();
        deleteOldDownloads(now);
        deleteOldFiles(new File(DiskUtils.getCameraCaptureDirectory()), now - CAMERA_CAPTURE_MAX_AGE_MS);
        if (getFreeBytes(DiskUtils.getAppRootDirectory()) < LOW_SPACE_BYTES) {
            Fresco.getImagePipeline().clearDiskCaches();
        }
        return Result.SUCCESS;
    }

    /**
     * Deletes finished downloads older than a week and drops their rows, together with the rows
     * of finished downloads whose file is already gone.
     */
    private void deleteOldDownloads(long now) {
        DaoSession session = DaoHelper.getInstance().getSession(getContext());
        PostLocalFileDao localFileDao = session.getPostLocalFileDao();
        List<PostLocalFile> downloads = localFileDao.queryBuilder()
                .where(PostLocalFileDao.Properties.DownloadCompleted.eq(true))
                .list();
        List<PostLocalFile> removed = new ArrayList<>();
        for (PostLocalFile download : downloads) {
            String path = download.getFileLocalPath();
            File file = path == null ? null : new File(path);
            if (file == null || !file.exists()) {
                removed.add(download);
                continue;
            }
            if (now - file.lastModified() < DOWNLOAD_MAX_AGE_MS) {
                continue;
            }
            PostLocalProperty property = session.getPostLocalPropertyDao().load(download.getFilePostId());
            if (property != null && property.getSavedToAppGallery()) {
                continue;
            }
            GlobalUtils.deleteFile(getContext(), download);
            if (!file.exists()) {
                removed.add(download);
            }
        }
        if (!removed.isEmpty()) {
            localFileDao.deleteInTx(removed);
        }
    }

    private static void deleteOldFiles(File directory, long olderThan) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.lastModified() < olderThan) {
                DiskUtils.deleteRecursive(file);
            }
        }
    }

    private static long getFreeBytes(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return Long.MAX_VALUE;
        }
    }
}
