/*
 * Loads, off the main thread, every stored contact that is not flagged as a ShareChat user, in
 * ascending id order. It then hands the rows to a ContactAdapter on the main thread and switches
 * the adapter's loading footer off. The database session is taken in the constructor, so it is
 * ready before execute runs the query.
 */
package in.calvirio.naijadiary.dashboard.adapters;

import android.content.Context;
import android.os.AsyncTask;

import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.dao.ContactEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SetContactsTask extends AsyncTask<Void, Void, List<ContactEntity>> {

    private boolean isOffline;
    private DaoSession mDaoSession;
    private ContactAdapter mContactAdapter;

    public SetContactsTask(Context context, ContactAdapter contactAdapter) {
        this.mContactAdapter = contactAdapter;
        this.mDaoSession = DaoHelper.getInstance().getSession(context);
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    protected List<ContactEntity> doInBackground(Void... params) {
        // No limit or offset is applied, so the whole matching set is read in one query.
        QueryBuilder<ContactEntity> query = mDaoSession.getContactEntityDao().queryBuilder()
                .where(ContactEntityDao.Properties.IsShareChatUser.eq(false))
                .orderAsc(ContactEntityDao.Properties.Id);
        return query.build().list();
    }

    @Override
    protected void onPostExecute(List<ContactEntity> contacts) {
        super.onPostExecute(contacts);
        // setContent appends to whatever the adapter already holds.
        mContactAdapter.setContent(contacts);
        // Called after the content is added, so the loading row disappears once the list is
        // filled.
        mContactAdapter.enableFooter(false);
    }
}
