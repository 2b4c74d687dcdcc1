/*
 * Cleans up local post media in one pass: local-file rows flagged as failed downloads are removed
 * along with their files on disk, and the share directories used for temporary files are wiped.
 * scheduleImmediate queues one run to start at once. onRunJob records the trigger with the
 * tracker, runs the download cleanup before the temp-file cleanup, and reports success either way.
 */
package in.calvirio.naijadiary.common.jobs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.PostDao;
import in.calvirio.naijadiary.dao.PostLocalFileDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class PostLocalCleanJob extends Job {

    public static final String TAG = "PostLocalCleanJob";

    public static void scheduleImmediate() {
        new JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params
                .getTag());
        deleteErrorDownloads();
        deleteTmpFiles();
        return Result.SUCCESS;
    }

    /**
     * The files are deleted first, then the rows in one transaction, and only afterwards are the
     * owning posts refreshed, so each refresh reads the database after the rows are gone. Posts
     * are fetched with loadDeep so their related entities are loaded. A file whose post id matches
     * no post is still deleted but triggers no refresh.
     */
    private void deleteErrorDownloads() {
        DaoSession session = DaoHelper.getInstance().getSession(getContext());
        final PostLocalFileDao localFileDao = session.getPostLocalFileDao();
        final PostDao postDao = session.getPostDao();
        // all local files whose download failed
        List<PostLocalFile> postLocalFiles = localFileDao.queryBuilder()
                .where(PostLocalFileDao.Properties
                        .ErrorInDownloading.eq(Boolean.valueOf(true)), new WhereCondition[0])
                .list();
        if (!postLocalFiles.isEmpty()) {
            List<Post> postList = new ArrayList<>();
            for (PostLocalFile file : postLocalFiles) {
                GlobalUtils.deleteFile(getContext(), file);
                Post post = postDao.loadDeep(file.getFilePostId());
                if (post != null){
                    postList.add(post);
                }
            }
            localFileDao.deleteInTx(postLocalFiles);
            for (Post post : postList) {
                post.refresh();
            }

        }
    }

    private void deleteTmpFiles() {
        boolean canAccessExtStorage = PackageManager.PERMISSION_GRANTED ==
                ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The external share directory is cleared only when write access to external storage is
        // granted. The internal one needs no permission and is cleared on every run.
        if (canAccessExtStorage) {
            DiskUtils.deleteRecursive(new File(DiskUtils.getExternalShareDirectory()));
        }
        DiskUtils.deleteRecursive(new File(DiskUtils.getInternalShareDirectory(getContext())));
    }
}
