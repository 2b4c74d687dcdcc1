/*
 * Once the wrapped AlertDialog appears, applies LanguageUtils.setFont to its whole window view and
 * then to its negative and positive buttons.
 */
package in.calvirio.naijadiary.profile;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.calvirio.naijadiary.login.utils.LanguageUtils;

public class CustomDialogOnShowListener implements DialogInterface.OnShowListener {

    private AlertDialog mAlertDialog;

    public CustomDialogOnShowListener(AlertDialog alertDialog) {
        mAlertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // This runs in onShow because AlertDialog.getButton returns null until the dialog has been
        // created, so the buttons cannot be styled any earlier.
        LanguageUtils.setFont(mAlertDialog.getWindow().getDecorView());
        LanguageUtils.setFont((mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)));
        LanguageUtils.setFont((mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)));
    }
}
