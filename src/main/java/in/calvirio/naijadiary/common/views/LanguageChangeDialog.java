/*
 * Lets the user pick an app language from radio buttons and applies it through the profile
 * handler. The buttons are built at creation from the LanguageUtils arrays, with the user's
 * current language pre-checked. Checking another button starts an update and hides the list behind
 * a spinner. The dialog listens on the default EventBus between onCreate and dismiss, and a
 * LanguageChangeEvent completes the switch by saving the property, changing the app locale and
 * restarting the home screen. The update callback instead shows an error toast and closes the
 * dialog.
 */
package in.calvirio.naijadiary.common.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.events.LanguageChangeEvent;
import in.calvirio.naijadiary.common.managers.network.NetworkManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.login.utils.LanguageUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanguageChangeDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;
    private ProgressBar progressBar;

    private ProfileActionHandler actionHandler;

    public LanguageChangeDialog(@NonNull Context context) {
        super(context);
        actionHandler = new ProfileActionHandler(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in dismiss, so the subscriber method
        // only receives events while the dialog is open.
        EventBus.getDefault().register(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.layout_lang_change);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setViews();
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    private void setViews() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(getContext());
        if (loggedInUser != null) {
            // Gives -1 when the stored language is not in the list, in which case no button starts
            // checked.
            int selectedLangIndex = Arrays.asList(LanguageUtils.langEnglishValues).indexOf(loggedInUser.getUserLanguage());
            String[] langs = LanguageUtils.langStrings;
            mRadioGroup = findViewById(R.id.lang_holder);
            for (int i = 0; i < langs.length; i++) {
                RadioButton radioButton = getRadioButton((langs[i] + " (" + LanguageUtils.langEnglishValues[i] + ")" + " "));
                // The tag carries the array index that onCheckedChanged reads back to pick the
                // language value.
                radioButton.setTag(i);
                mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == selectedLangIndex) {
                    radioButton.setChecked(true);
                    // Only the current language's button gets a click listener. Tapping it again
                    // causes no checked change, so onClick dismisses the dialog instead.
                    radioButton.setOnClickListener(this);
                }
            }
            mRadioGroup.setOnCheckedChangeListener(this);
        }
    }

    private RadioButton getRadioButton(String name) {
        int paddingV = (int) GlobalUtils.convertDpToPixel(12, getContext());
        int paddingH = (int) GlobalUtils.convertDpToPixel(16, getContext());
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        radioButton.setText(name);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        radioButton.setMaxLines(1);
        radioButton.setEllipsize(TextUtils.TruncateAt.END);
        return radioButton;
    }

    /**
     * Set once a change starts and checked first in onCheckedChanged, so any further selections
     * are ignored while the update runs.
     */
    private boolean langChangeInProgress;
    /**
     * Remembered so the event handler knows which language was chosen; for example, choosing the
     * third button stores 2.
     */
    private int langIndex;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (!langChangeInProgress) {
            if (NetworkManager.isConnected(getContext())) {
                langChangeInProgress = true;
                progressBar.setVisibility(View.VISIBLE);
                mRadioGroup.setVisibility(View.INVISIBLE);
                RadioButton rb = radioGroup.findViewById(i);
                int langIndex = (int) rb.getTag();
                this.langIndex = langIndex;
                String s = LanguageUtils.langEnglishValues[langIndex];
                actionHandler.updateUserLanguage(s, result -> {
                    CustomToast.makeText(getContext(), R.string.oopserror, Toast.LENGTH_SHORT).show();
                    dismiss();
                });
            } else {
                // An offline selection only shows a network error; the newly checked button stays
                // checked, because nothing here reverts it.
                Toast.makeText(getContext(), R.string.neterror, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof RadioButton) {
            if (((RadioButton) view).isChecked()) dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChangeEvent(LanguageChangeEvent event) {
        // Order matters here. Local properties and tracking record the chosen value, then the
        // locale is switched, then the dialog dismisses and unregisters before home is started.
        Map<String, String> props = new HashMap<>();
        props.put("user_language", LanguageUtils.langEnglishValues[langIndex]);
        actionHandler.updateLocalProperties(props);
        actionHandler.trackProfileEdited(props);
        LanguageUtils.updateAppLanguage(getContext(), langIndex);
        dismiss();
        NavigationUtils.startHome(getContext(), "language change");
    }
}
