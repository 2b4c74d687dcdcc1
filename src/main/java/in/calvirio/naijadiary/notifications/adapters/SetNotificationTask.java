/*
 * Loads one page of notifications from the local greenDAO database off the main thread and hands
 * the result to the list adapter. The caller sets offset and limit before execute. onPostExecute
 * then reports an empty first page through the event bus, or ends paging by hiding the footer, or
 * appends the rows.
 */
package in.calvirio.naijadiary.notifications.adapters;

import android.content.Context;
import android.os.AsyncTask;

import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.NotificationEntityDao;
import in.calvirio.naijadiary.dashboard.events.EmptyListEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetNotificationTask extends AsyncTask<Void, Void, List<NotificationEntity>> {

    private int mOffset;
    private int mLimit;
    private DaoSession mDaoSession;
    private NotificationAdapter mNotificationAdapter;
    public SetNotificationTask(Context context, NotificationAdapter notificationAdapter) {
        // The session is obtained on the constructing thread and reused later by doInBackground.
        mDaoSession = DaoHelper.getInstance().getSession(context);
        mNotificationAdapter = notificationAdapter;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    @Override
    protected List<NotificationEntity> doInBackground(Void... params) {
        // notifications not hidden in the activity, newest first, paged by offset and limit
        return mDaoSession.getNotificationEntityDao().queryBuilder()
                .where(NotificationEntityDao.Properties.HideInActivity.eq(false))
                .orderDesc(NotificationEntityDao.Properties.TimeStampInSec)
                .offset(mOffset).limit(mLimit).build().list();
    }

    @Override
    protected void onPostExecute(List<NotificationEntity> notificationEntities) {
        super.onPostExecute(notificationEntities);
        // For example, offset 0 with no rows means there are no notifications at all, while offset
        // 20 with no rows means the list is used up, so only the footer goes.
        if (mOffset == 0 && notificationEntities.isEmpty())
            EventBus.getDefault().post(new EmptyListEvent(true));
        else if (notificationEntities.isEmpty())
            mNotificationAdapter.enableFooter(false);
        else
            mNotificationAdapter.setContent(notificationEntities);
    }
}
