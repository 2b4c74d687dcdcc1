/*
 * Shows a list of contact entries with an optional loading footer as the final row, on top of
 * BaseListAdapter's item-count, view-type, create and bind hooks. Callers feed it with setContent,
 * clear it with emptyAdapter and switch the footer with enableFooter. The footer flag changes both
 * the reported item count and which view type the last position gets, so the flag and the contact
 * list together decide every row.
 */
package in.calvirio.naijadiary.dashboard.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.BaseListAdapter;
import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.viewHolders.ProgressListHolder;
import in.calvirio.naijadiary.dashboard.viewHolders.ContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseListAdapter  {

    /**
     * Both view types are negative so they stay apart from ordinary non-negative ids; onCreateView
     * builds a holder only for these two constants.
     */
    private static final int VIEW_TYPE_FOOTER = -1;
    private static final int VIEW_TYPE_CONTACT = -2;
    private Context mContext;
    private boolean isFooterEnabled;
    private LayoutInflater mInflater;
    /**
     * Backs every contact row; the footer has no entry here, so contact positions map directly to
     * list indexes.
     */
    private List<ContactEntity> mContactList = new ArrayList<>();

    public ContactAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so a caller wanting a fresh list calls emptyAdapter first;
     * repeated calls with the same contacts show them twice.
     */
    public void setContent(List<ContactEntity> contact){
        mContactList.addAll(contact);
        notifyDataSetChanged();
    }

    public void emptyAdapter(){
        mContactList.clear();
        notifyDataSetChanged();
    }

    /**
     * The flag is assigned before notifying, so getItemsCount already counts the footer when the
     * insert is announced; with 3 contacts, enabling notifies position 4.
     */
    public void enableFooter(boolean isEnabled){
        isFooterEnabled = isEnabled;
        if(isFooterEnabled) {
            notifyItemInserted(getItemsCount());
            notifyItemRangeChanged(getItemsCount(), 1);
        }
        else {
            notifyItemRemoved(mtotalItemCount);
            notifyItemRangeChanged(mtotalItemCount, 1);
        }
    }

    @Override
    protected int getItemsCount() {
        if(isFooterEnabled){
            return mContactList.size() + 1;
        }
        return mContactList.size();
    }

    @Override
    protected int getItemType(int position) {
        // With 3 contacts and the footer on, positions 0 to 2 are contacts and position 3 is the
        // footer.
        if (isFooterEnabled && position >= mContactList.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_CONTACT;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CONTACT:
                View view = mInflater.inflate(R.layout.item_contact_list, parent, false);
                return new ContactViewHolder(view);
            case VIEW_TYPE_FOOTER:
                View loadingView = mInflater.inflate(R.layout.item_list_footer, parent, false);
                return new ProgressListHolder(loadingView);

        }
        return null;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // The footer holder needs no data, so only contact rows are bound; because the footer is
        // always last, position is a valid index into the contact list here.
        if(holder instanceof ContactViewHolder){
            ((ContactViewHolder) holder).setView(mContext, mContactList.get(position));
        }
    }
}
