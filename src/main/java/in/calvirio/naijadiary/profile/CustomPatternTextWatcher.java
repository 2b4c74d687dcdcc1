/*
 * Watches a text field inside a dialog, enables the dialog's positive button only while the field
 * holds text, and trims input that breaks a regular expression. Each constructor sets just one of
 * the two dialog references, and afterTextChanged picks where to find the button by which one is
 * non-null.
 */
package in.calvirio.naijadiary.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import in.calvirio.naijadiary.R;

import java.util.regex.Pattern;

public class CustomPatternTextWatcher implements TextWatcher {

    private String mPattern;
    private AlertDialog mAlertDialog;
    private Dialog mDialog;

    public CustomPatternTextWatcher(AlertDialog alertDialog, String pattern){
        mAlertDialog = alertDialog;
        mPattern = pattern;
    }

    public CustomPatternTextWatcher (Dialog dialog, String pattern) {
        mDialog = dialog;
        mPattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int textLength = text.length();

        boolean isEnabled = (textLength > 0);
        if (mAlertDialog == null) {
            // With a plain Dialog the button is looked up by R.id.bt_positive, so that dialog's
            // layout must contain a Button with that id.
            Button btnPositive = (Button)mDialog.findViewById(R.id.bt_positive);
            btnPositive.setEnabled(isEnabled);
        }
        else {
            mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isEnabled);
        }

        // Pattern.matches needs the whole text to match, so a failing string loses its last
        // character: with pattern "[0-9]*", "12a" becomes "12". The delete calls afterTextChanged
        // again, which checks the shorter text and resets the button state.
        if (textLength > 0 && !Pattern.matches(mPattern, text))
            s.delete(textLength - 1, textLength);
    }
}
