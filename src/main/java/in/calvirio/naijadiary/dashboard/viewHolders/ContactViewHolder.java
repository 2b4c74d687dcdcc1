package in.calvirio.naijadiary.dashboard.viewHolders;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.contact.ContactEntity;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.tracker.TrackerUtil;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.net.URLEncoder;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    private TextView tvContactName;
    private TextView tvContactNumber;
    private TextView tvInvite;
    private UserActionHandler actionHandler;
    private Context mContext;

    public ContactViewHolder(View itemView) {
        super(itemView);
        tvContactName = itemView.findViewById(R.id.tv_contact_name);
        tvContactNumber = itemView.findViewById(R.id.tv_contact_number);
        tvInvite = itemView.findViewById(R.id.tv_invite);
        actionHandler = new UserActionHandler(itemView.getContext(),"Contacts");
    }



    /**
     * Called each time the holder is bound, so a reused holder gets a new listener that replaces
     * the old one and always acts on the latest contact.
     */
    public void setView(Context context, ContactEntity contactEntity) {
        mContext = context;
        tvContactName.setText(contactEntity.getDisplayName());
        tvContactNumber.setText(contactEntity.getPhoneNumber());

        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inviteTxt = "Download ShareChat\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                try {
                    // Percent-encodes the whole message so the newline and the store link's own
                    // "?" and "=" do not split the outer query string; the phone number is
                    // appended without encoding.
                    inviteTxt = URLEncoder.encode(inviteTxt);
                    Uri uri = Uri.parse("whatsapp://send?phone="+ contactEntity.getPhoneNumber() + "&text=" + inviteTxt);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                    context.startActivity(sendIntent);


                    // Tracking comes after startActivity, so it is reached only when the launch
                    // did not throw.
                    trackUserInvited(context, contactEntity);
                } catch(ActivityNotFoundException ex){
                    CustomToast.makeText(context, R.string.no_whatsapp_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    private void sendInviteRequest() {
        actionHandler.shareSelfProfile();
    }

    /**
     * Builds an invite event from the contact's display name and phone number through the shared
     * RequestCreator instance, then hands it to TrackerUtil for sending.
     */
    private void trackUserInvited(Context context, ContactEntity contactEntity) {
        TrackerUtil.sendToServer(context, RequestCreator.getInstance().userInvited(
                contactEntity.getDisplayName(),
                contactEntity.getPhoneNumber()));
    }


}
