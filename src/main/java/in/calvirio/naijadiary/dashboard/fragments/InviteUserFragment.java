/*
 * Lists the device's contacts for inviting. In onActivityCreated, when the "contact_synced"
 * preference is true, the adapter is filled from stored contacts by an offline SetContactsTask.
 * Otherwise, and only when READ_CONTACTS is granted, a contact sync starts and the loading view
 * shows. A ContactSyncEvent delivered on the main thread empties the adapter, refills it with a
 * non-offline task and hides the loading view. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroy.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.events.ContactSyncEvent;
import in.calvirio.naijadiary.common.fragments.BaseUIFragment;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.adapters.ContactAdapter;
import in.calvirio.naijadiary.dashboard.adapters.SetContactsTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteUserFragment extends BaseUIFragment implements ListContentView {

    private RecyclerView rvList;
    private ContactAdapter mContactAdapter;

    public static InviteUserFragment newInstance(Bundle bundle) {
        InviteUserFragment frag = new InviteUserFragment();
        if (bundle != null) frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return rvList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the sync starts in onActivityCreated, so its ContactSyncEvent is not
        // missed.
        EventBus.getDefault().register(this);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.item_list_only, mContentViewWrapper, false);
        rvList = contentView.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mContactAdapter = new ContactAdapter(getActivity());
        mContactAdapter.enableFooter(true);
        rvList.setLayoutManager(layoutManager);
        mContactAdapter.enableFooter(true);
        rvList.setAdapter(mContactAdapter);
        setContentView(contentView);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(GlobalUtils.getInstance().getSharedPref(getActivity()).getBoolean("contact_synced",false)){
            SetContactsTask setContactsTask = new SetContactsTask(getActivity(),mContactAdapter);
            setContactsTask.setOffline(true);
            setContactsTask.execute();
        }else{
            // Without the permission nothing loads and no loading view shows, so the list holds
            // only its footer.
            if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED){
                ContactManager.getInstance().startContactSync(getActivity());
                showLoadingView();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getContactUsers(ContactSyncEvent contactSyncEvent) {
        // The event can also arrive after a load from stored contacts, so the adapter is emptied
        // first and rows are not added twice.
        mContactAdapter.emptyAdapter();
        SetContactsTask setContactsTask = new SetContactsTask(getActivity(),mContactAdapter);
        setContactsTask.setOffline(false);
        setContactsTask.execute();
        hideLoadingView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the base class value with a fixed 30.
     */
    @Override
    public int getSmoothScrollOffset() {
        return 30;
    }
}
