/*
 * Turns a job tag into a new Job instance for the android-job JobManager, which MyApplication
 * registers this creator with. The repositories and A/B helper come in through the injected
 * constructor and are handed to the jobs that need them, so every such job shares the same
 * objects; jobs without dependencies are built with no arguments.
 */
package in.calvirio.naijadiary.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import in.calvirio.naijadiary.common.abTest.SplashAbTestUtil;
import in.calvirio.naijadiary.common.jobs.AppUpdateJob;
import in.calvirio.naijadiary.common.jobs.ContactSyncJob;
import in.calvirio.naijadiary.common.jobs.DailyNotificationJob;
import in.calvirio.naijadiary.common.jobs.DirectMessageNotificationJob;
import in.calvirio.naijadiary.common.jobs.DiskSpaceCleanJob;
import in.calvirio.naijadiary.common.jobs.LogoutCleanupJob;
import in.calvirio.naijadiary.common.jobs.PackageTrackingJob;
import in.calvirio.naijadiary.common.jobs.PendingRequestJob;
import in.calvirio.naijadiary.common.jobs.PostLocalCleanJob;
import in.calvirio.naijadiary.common.jobs.RequestBatchingJob;
import in.calvirio.naijadiary.common.jobs.SaveAndroidGalleryJob;
import in.calvirio.naijadiary.common.jobs.ZabardastiJob;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.events.EventsRepository;
import in.calvirio.naijadiary.dm.data.DMRepository;

import javax.inject.Inject;

public class MyJobCreator implements JobCreator {

    /**
     * Passed to each DailyNotificationJob created, along with the events repository and splash A/B
     * helper.
     */
    private ShareChatRepository mShareChatRepository;

    /**
     * Shared by the direct message notification job and both contact sync tags.
     */
    private DMRepository mDmRepository;

    private final EventsRepository mEventsRepository;

    private final SplashAbTestUtil mSplashAbTestUtil;

    @Inject
    public MyJobCreator(ShareChatRepository shareChatRepository, DMRepository dmRepository,
                        EventsRepository eventsRepository, SplashAbTestUtil splashAbTestUtil) {
        mShareChatRepository = shareChatRepository;
        mDmRepository = dmRepository;
        mEventsRepository = eventsRepository;
        mSplashAbTestUtil = splashAbTestUtil;
    }

    @Nullable
    @Override
    public Job create(@NonNull String tag) {

        switch (tag) {
            case "job_zabardasti_tag":
                return new ZabardastiJob();
            case "PostLocalCleanJob":
                return new PostLocalCleanJob();
            case "LogoutCleanupJob":
                return new LogoutCleanupJob();
            case "package_Taracking_tag":
                return new PackageTrackingJob();
            case "disk_space_save_job":
                return new DiskSpaceCleanJob();
            case "on_app_update_job":
                return new AppUpdateJob();
            // The four daily slots fall through to one job class built with the same arguments.
            case "daily_notification_morning":
            case "daily_notification_noon":
            case "daily_notification_night":
            case "daily_notification_evening": {
                return new DailyNotificationJob(mShareChatRepository, mEventsRepository, mSplashAbTestUtil);
            }
            case "save_to_android_job":
                return new SaveAndroidGalleryJob();
            case "pending_requests_clear_job":
                return new PendingRequestJob();
            // Periodic and immediate batching share one class; likewise both contact tags below
            // build a ContactSyncJob.
            case "request_batching_job_periodic":
            case "request_batching_job_immediate":
                return new RequestBatchingJob();
            case "NOTIFICATION_DIRECT_MESSAGES":
                return new DirectMessageNotificationJob(mDmRepository);
            case "CONTACT_JOB_IMMEDIATE":
            case "CONTACT_JOB_ADVANCED":
                return new ContactSyncJob(mDmRepository);
            default:
                // Null tells the JobManager this creator does not know the tag, so any unlisted
                // tag yields no job.
                return null;
        }
    }
}
