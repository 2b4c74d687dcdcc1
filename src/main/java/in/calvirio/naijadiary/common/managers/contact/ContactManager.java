/*
 * Reads contact names from the local contact table and keeps contact-sync bookkeeping in shared
 * preferences: a paging offset, a flag saying more contacts remain, a flag that defers sync until
 * the network is available, and the time of the last table copy. Sync starts through
 * ContactSyncJob only when READ_CONTACTS is granted. startSyncOnNetworkAvailable clears the
 * deferred flag before it starts the sync. clearShareChatContactList resets the paging keys and
 * the flagged contact rows together, so paging starts again from its defaults.
 */
package in.calvirio.naijadiary.common.managers.contact;

import android.Manifest;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.jobs.ContactSyncJob;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.dao.ContactEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;

import java.util.List;

public class ContactManager {

  /**
   * Created by the first getInstance call and reused after that.
   */
  private static ContactManager ourInstance;

  public static ContactManager getInstance() {
    if (ourInstance == null) {
      ourInstance = new ContactManager();
    }
    return ourInstance;
  }

  /**
   * The four fields are shared-preference key names, not stored values.
   */
  private ContactManager() {
    lastTableCopyTime = "lastContactCopy";
    syncOnNetworkAvailable = "syncOnNetwork";
    scContactFetchOffset = "scContactFetch";
    moreCContactsAvailable = "more_contact_availabel";
  }

  /**
   * Without READ_CONTACTS, startContactSync and startSyncOnNetworkAvailable do not start a job.
   */
  private boolean canStartContactSync(Context context) {
    return PermissionUtils.checkPermission(context, Manifest.permission.READ_CONTACTS);
  }

  private final String lastTableCopyTime;
  private final String syncOnNetworkAvailable;
  private final String scContactFetchOffset;
  private final String moreCContactsAvailable;

  /**
   * The flag is cleared before the sync is requested, so a second call finds false and does not
   * start another sync. The flag is cleared even when the permission check then blocks the job.
   */
  public void startSyncOnNetworkAvailable(Context context) {
    if (syncOnNetwork(context)) {
      setSyncOnNetworkAvailable(context, false);
      startContactSync(context);
    }
  }


  /**
   * Synchronized on the singleton, so concurrent callers request the job one at a time.
   */
  public synchronized void startContactSync(Context context) {
    if (canStartContactSync(context)) {
      ContactSyncJob.runJobimmediately();
    }
  }


  /**
   * Returns null for a null or empty number and when no row matches. The match is exact string
   * equality. greenDAO's unique() throws if more than one row has this number.
   */
  @Nullable
  public String getNameFromPhoneNumber(Context context, String phoneNumber) {
    if (!TextUtils.isEmpty(phoneNumber)) {
      DaoSession daoSession =
          DaoHelper.getInstance().getSession(context);
      ContactEntityDao contactEntityDao = daoSession.getContactEntityDao();
      ContactEntity foundEntity = contactEntityDao.queryBuilder()
          .where(ContactEntityDao.Properties.PhoneNumber.eq(phoneNumber))
          .unique();
      if (foundEntity != null) {
        return foundEntity.getDisplayName();
      }
    }
    return null;
  }


  public void setNextFetchOffset(Context context, String offset) {
    GlobalUtils.getInstance().getSharedPref(context).edit()
        .putString(scContactFetchOffset, offset)
        .apply();
  }

  /**
   * With nothing stored, this returns the string form of Long.MAX_VALUE, "9223372036854775807".
   */
  public String getNextOffset(Context context) {
    return GlobalUtils.getInstance().getSharedPref(context).getString(scContactFetchOffset,
        String.valueOf(Long.MAX_VALUE));
  }

  /**
   * After the keys are removed, getNextOffset returns its Long.MAX_VALUE default and
   * moreContactsAvailable returns true again.
   */
  public void clearShareChatContactList(Context context) {
    GlobalUtils.getInstance().getSharedPref(context).edit()
        .remove(scContactFetchOffset).remove(moreCContactsAvailable).apply();
    DaoSession daoSession =
        DaoHelper.getInstance().getSession(context);
    ContactEntityDao contactEntityDao = daoSession.getContactEntityDao();

    List<ContactEntity> contactEntityList = contactEntityDao.queryBuilder()
        .where(
            ContactEntityDao.Properties.IsShareChatUser.eq(true))
        .list();
    for (ContactEntity contactEntity : contactEntityList) {
      contactEntity.setIsShareChatUser(false);
      contactEntity.setUserId(null);
    }
    // All flagged rows are written in one transaction. An empty list writes nothing.
    contactEntityDao.updateInTx(contactEntityList);

  }

  /**
   * Defaults to true until setNoMoreContacts stores false.
   */
  public boolean moreContactsAvailable(Context context) {
    return GlobalUtils.getInstance()
        .getSharedPref(context)
        .getBoolean(moreCContactsAvailable, true);
  }

  public void setNoMoreContacts(Context context) {
    GlobalUtils.getInstance()
        .getSharedPref(context).edit()
        .putBoolean(moreCContactsAvailable, false)
        .apply();
  }

  public void setSyncOnNetworkAvailable(Context context, boolean availabe) {
    GlobalUtils.getInstance().getSharedPref(context).edit()
        .putBoolean(syncOnNetworkAvailable, availabe)
        .apply();
  }

  private boolean syncOnNetwork(Context context) {
    return GlobalUtils.getInstance().getSharedPref(context)
        .getBoolean(syncOnNetworkAvailable, false);
  }

  /**
   * Defaults to 0, so this returns true before the first setContactTableCopied. For a copy at time
   * T, at T+5h the difference is 18,000,000 ms, so it returns false. At T+7h it is 25,200,000 ms,
   * so it returns true. At exactly 6h it returns false because the test is strict.
   */
  public boolean shouldCopyTable(Context context) {
    long lastCopied = GlobalUtils.getInstance().getSharedPref(context)
        .getLong(lastTableCopyTime, 0L);
    long timeDiff = System.currentTimeMillis() - lastCopied;
    // six hours in milliseconds
    return timeDiff >
        21600000L;
  }

  public void setContactTableCopied(Context context) {
    GlobalUtils.getInstance().getSharedPref(context).edit().putLong(lastTableCopyTime,
        System.currentTimeMillis()).apply();

  }
}
