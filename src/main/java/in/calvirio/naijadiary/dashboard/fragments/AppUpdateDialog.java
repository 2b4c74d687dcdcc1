/*
 * Shows a full-width, titleless dialog built from stored update info, with a button that opens the
 * app's store listing and a back button that closes it. When no update info is stored, the dialog
 * dismisses itself right after building its view. The popup time is recorded only when the info
 * exists, so just dialogs that actually showed content are noted.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.UpdateInfo;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dashboard.utils.DashBoardUtil;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed here because the window feature must be requested before the
        // content view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is set up only after onStart, so the size and outside-touch setting
        // are applied here rather than in onCreateDialog.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Touching outside does not close it; the back button on the layout or the system back
            // key is needed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_app_update_info, container, false);
        UpdateInfo updateInfo = GlobalUtils.getUpdateInfo(getContext());
        // The view is still returned after dismiss, because onCreateView must supply a view even
        // when nothing is shown.
        if(updateInfo == null) {
            dismiss();
            return view;
        }
        setUpView(view, updateInfo);
        // Runs only after the view is filled, so the recorded time reflects a popup that had
        // content.
        DashBoardUtil.noteAppUpdatePopupTime(getContext());
        return view;
    }

    /**
     * Sets up the update layout.
     */
    private void setUpView(View view, UpdateInfo updateInfo) {

        ImageView ivIcon = (ImageView) view.findViewById(R.id.icon);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.backend_text);

        tvTitle.setText(updateInfo.getTitle());
        tvMessage.setText(updateInfo.getMessage());
        // The icon is loaded from the URI string in the update info; ImageView.setImageURI decodes
        // it directly rather than downloading it.
        ivIcon.setImageURI(Uri.parse(updateInfo.getIconUrl()));

        view.findViewById(R.id.backend_button).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                dismiss();
                break;
            // Opening the store leaves the dialog open, so it is still shown when the user comes
            // back.
            case R.id.backend_button:
                GlobalUtils.gotoAppPlayStoreMarket(getContext());
                break;
        }
    }
}
