/*
 * Reads one page of contacts flagged as ShareChat users, in ascending id order, and turns each
 * into its User through getUser, all off the main thread. Callers set the page size with setLimit
 * and the start with setOffset before execute. On the main thread the result is reported to the
 * OffsetListener and, if any rows came back, appended to the UserListAdapter.
 */
package in.calvirio.naijadiary.dashboard.adapters;

import android.content.Context;
import android.os.AsyncTask;

import in.calvirio.naijadiary.common.adapters.OffsetListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.dao.ContactEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SetShareChatContactsTask extends AsyncTask<Void, Void, List<User>> {

    private int mLimit;
    private int mOffset;
    private boolean isOffline;
    private DaoSession mDaoSession;
    private OffsetListener mOffsetListener;
    private UserListAdapter mUserListAdapter;

    public SetShareChatContactsTask(Context context, UserListAdapter userListAdapter) {
        this.mUserListAdapter = userListAdapter;
        this.mDaoSession = DaoHelper.getInstance().getSession(context);
    }

    /**
     * Must be called before execute, because onPostExecute calls the listener whenever a session
     * exists.
     */
    public void setOffset(int offset, OffsetListener listener) {
        this.mOffset = offset;
        this.mOffsetListener = listener;
    }

    public void setLimit(int limit) {
        this.mLimit = limit;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    protected List<User> doInBackground(Void... params) {
        List<User> userList = new ArrayList<>();
        QueryBuilder<ContactEntity> query = mDaoSession.getContactEntityDao().queryBuilder()
                .where(ContactEntityDao.Properties.IsShareChatUser.eq(true))
                .orderAsc(ContactEntityDao.Properties.Id);
        // With limit 20 and offset 40, the query returns the 41st to 60th matching rows by id.
        query.limit(mLimit).offset(mOffset);
        List<ContactEntity> contactList = query.build().list();
        // Each contact yields exactly one entry, so the user list has the same size and order as
        // the query result.
        for (ContactEntity contact : contactList) {
            User user = contact.getUser();
            userList.add(user);
        }
        return userList;
    }

    @Override
    protected void onPostExecute(List<User> users) {
        super.onPostExecute(users);
        if (mDaoSession != null) {
            // An empty page reports a change of 0 and leaves the adapter untouched.
            if (users.isEmpty()) {
                mOffsetListener.onOffsetChange(0, null, isOffline);
            } else {
                // Reports mLimit rather than the number of rows returned, so a limit of 20 reports
                // 20 even when only 5 rows came back.
                mOffsetListener.onOffsetChange(mLimit, null, isOffline);
                mUserListAdapter.setContent(users);
            }
        }
    }
}
