/*
 * Keeps a local copy of the phone book and uploads its numbers to the server. onRunJob first
 * merges the device contacts into the contact table, and does this even when offline, so the table
 * stays current. When there is no network it arms a network-bound retry and stops there. Otherwise
 * sendUnsyncedContacts pages through the rows not at status 2 in batches of BATCH_SIZE and hands
 * each batch to DMRepository, blocking on each batch's result. Both job tags run this same
 * onRunJob.
 */
package in.calvirio.naijadiary.common.jobs;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.dao.ContactEntityDao;
import in.calvirio.naijadiary.data.remote.ContactSyncPayload;
import in.calvirio.naijadiary.dm.data.DMRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Copies the phone book into the CONTACT_ENTITY table (at most every six hours) and sends the
 * numbers the server has not taken yet (requestType1), in batches. Offline, the sync waits in a
 * job that runs once the network is back.
 */
public class ContactSyncJob extends Job {

    public static final String TAG_IMMEDIATE = "CONTACT_JOB_IMMEDIATE";
    public static final String TAG_ADVANCED = "CONTACT_JOB_ADVANCED";

    /**
     * Numbers per requestType1 call.
     */
    private static final int BATCH_SIZE = 500;

    /**
     * syncStatus of a contact: 0 not sent, 1 sent and not confirmed, 2 taken by the server.
     */
    private static final int SYNC_STATUS_SYNCED = 2;

    private final DMRepository mDmRepository;

    public ContactSyncJob(DMRepository dmRepository) {
        mDmRepository = dmRepository;
    }

    /**
     * Starts a run right away, with no network requirement, so the offline branch of onRunJob can
     * still be taken.
     */
    public static void runJobimmediately() {
        new JobRequest.Builder(TAG_IMMEDIATE)
                .startNow()
                .build()
                .schedule();
    }

    private static void scheduleOnNetwork() {
        // Only one pending network-bound request is kept, so repeated offline runs do not pile up
        // duplicate jobs. The request fires once a connection exists, between 30 seconds and 6
        // hours after scheduling.
        if (JobManager.instance().getAllJobRequestsForTag(TAG_ADVANCED).isEmpty()) {
            new JobRequest.Builder(TAG_ADVANCED)
                    .setExecutionWindow(TimeUnit.SECONDS.toMillis(30), TimeUnit.HOURS.toMillis(6))
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
        }
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        TrackingManager.getInstance(getContext()).trackJobTriggered(getContext(), params.getTag());
        // Returning SUCCESS here means the run counts as finished rather than failed, since
        // nothing can be read or sent without the permission or a user.
        if (!PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_CONTACTS)
                || GlobalUtils.getInstance().getLoggedInUser(getContext()) == null) {
            return Result.SUCCESS;
        }
        ContactManager contactManager = ContactManager.getInstance();
        ContactEntityDao contactEntityDao = DaoHelper.getInstance().getSession(getContext()).getContactEntityDao();
        if (contactManager.shouldCopyTable(getContext())) {
            copyPhoneBook(contactEntityDao);
            contactManager.setContactTableCopied(getContext());
        }
        // The copy above has already been saved by this point, so going offline only delays the
        // upload. The flag and the network job record that an upload is still owed.
        if (!ConnectivityInfo.getInstance(getContext()).isConnected()) {
            contactManager.setSyncOnNetworkAvailable(getContext(), true);
            scheduleOnNetwork();
            return Result.FAILURE;
        }
        return sendUnsyncedContacts(contactEntityDao) ? Result.SUCCESS : Result.FAILURE;
    }

    /**
     * Adds the phone book's numbers that are not in the table yet and renames the rows whose
     * name changed. Numbers are kept as digits only, so one number written two ways is one row.
     */
    private void copyPhoneBook(ContactEntityDao contactEntityDao) {
        // Starts as the table keyed by normalized number. New rows are added to it as they are
        // found, so a number seen again later in the cursor matches the pending row instead of
        // making a second insert.
        Map<String, ContactEntity> stored = new HashMap<>();
        for (ContactEntity entity : contactEntityDao.loadAll()) {
            stored.put(entity.getPhoneNumber(), entity);
        }
        List<ContactEntity> inserts = new ArrayList<>();
        List<ContactEntity> updates = new ArrayList<>();
        ContentResolver resolver = getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                    null, null, null);
            if (cursor == null) {
                return;
            }
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String number = normalizeNumber(cursor.getString(numberIndex));
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                // A missing name column yields null, and a null name never overwrites a stored
                // name.
                String name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                ContactEntity entity = stored.get(number);
                if (entity == null) {
                    entity = new ContactEntity();
                    entity.setPhoneNumber(number);
                    entity.setDisplayName(name);
                    entity.setSyncStatus(0);
                    stored.put(number, entity);
                    inserts.add(entity);
                } else if (name != null && !name.equals(entity.getDisplayName())) {
                    entity.setDisplayName(name);
                    if (!inserts.contains(entity)) {
                        updates.add(entity);
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!inserts.isEmpty()) {
            contactEntityDao.insertInTx(inserts);
        }
        if (!updates.isEmpty()) {
            contactEntityDao.updateInTx(updates);
        }
    }

    /**
     * Keeps digits only, so "+" and any separators are dropped. Returns null for null and "" when
     * there are no digits, and the caller skips both.
     */
    private static String normalizeNumber(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * Sends every contact not yet taken by the server. Stops at the first failed batch, whose rows
     * stay unconfirmed for the next run. Returns whether all were sent.
     */
    private boolean sendUnsyncedContacts(ContactEntityDao contactEntityDao) {
        // Keyset paging over the id, in ascending order: each query starts after the last id of
        // the previous batch. Rows are not moved to status 2 here, so without this cursor the same
        // batch could be read again. Starting at -1 lets the first query include every id.
        long lastId = -1L;
        while (true) {
            List<ContactEntity> batch = contactEntityDao.queryBuilder()
                    .where(ContactEntityDao.Properties.SyncStatus.notEq(SYNC_STATUS_SYNCED),
                            ContactEntityDao.Properties.Id.gt(lastId))
                    .orderAsc(ContactEntityDao.Properties.Id)
                    .limit(BATCH_SIZE)
                    .list();
            if (batch.isEmpty()) {
                return true;
            }
            // One shared timestamp marks every row of the batch as requested at the same moment.
            long now = System.currentTimeMillis();
            for (ContactEntity entity : batch) {
                entity.setSyncRequestTime(now);
            }
            try {
                ContactSyncPayload payload = mDmRepository.syncContactsWithServer(batch).blockingGet();
                // A payload with an error string ends the run as failed, while a null payload
                // counts as accepted.
                if (payload != null && !TextUtils.isEmpty(payload.getError())) {
                    return false;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
            lastId = batch.get(batch.size() - 1).getId();
        }
    }
}
