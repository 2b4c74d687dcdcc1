/*
 * Hosts the login flow in one container that shows either a form fragment or an OTP fragment.
 * onCreate reads the chosen language and variant from the launching intent. A valid language
 * starts a LoginWrapper in the form state, prefilled from the last saved name, phone and gender,
 * and shows the matching fragment. An invalid language resets the app instead.
 */
package in.calvirio.naijadiary.login.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.TrueError;
import com.obromex.android.sdk.TrueProfile;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.base.BaseUIDaggerActivity;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.login.fragments.LoginFormFragment;
import in.calvirio.naijadiary.login.fragments.LoginOtpFragment;
import in.calvirio.naijadiary.login.utils.LanguageUtils;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;

public class LoginActivity extends BaseUIDaggerActivity implements ITrueCallback {


    /**
     * Holds the in-progress login details. It stays null when the language extra is invalid,
     * because onCreate then only resets the app.
     */
    public LoginWrapper mLoginWrapper;
    /**
     * Read from the intent, 0 when absent, and passed on to the form fragment.
     */
    private int variant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against the base activity's content wrapper without attaching to it, then
        // handed to setActivityContentView.
        setActivityContentView(mLayoutInflater.inflate(R.layout.activity_login, mContentViewWrapper, false));

        Intent intent = getIntent();
        String lang = intent.getStringExtra("user_language");
        variant = intent.getIntExtra("variant", 0);
        initToolbar(true, "");
        if (LanguageUtils.getInstance().isLanguageValid(lang)) {
            mLoginWrapper = new LoginWrapper();
            mLoginWrapper.setLanguage(lang);
            mLoginWrapper.setLoginState(LoginWrapper.LoginState.FILL_FORM);
            // Runs before setFragments, so the wrapper already holds the saved values when the
            // form is shown.
            setPreviousDetails();
            setFragments();
        } else {
            resetApp();
        }

    }





    private void setPreviousDetails() {
        SharedPreferences sharedPref = GlobalUtils.getInstance().getSharedPref(this);
        // An empty default means nothing was saved. Only gender falls back to "M", so gender is
        // always set.
        String lastLoggedName = sharedPref.getString("previous_name", "");
        String lastLoggedPhone = sharedPref.getString("previous_phone", "");
        String lastLoggedGender = sharedPref.getString("previous_gender", "M");
        if (!TextUtils.isEmpty(lastLoggedName)) {
            mLoginWrapper.setUserName(lastLoggedName);
        }
        mLoginWrapper.setGender(lastLoggedGender);
        if (!TextUtils.isEmpty(lastLoggedPhone)) {
            mLoginWrapper.setPhoneWithCountryCode(lastLoggedPhone);
            // Stored as the area code at the returned position, e.g. "91", as the login form does.
            mLoginWrapper.setCountryZipCode(LoginUtils.mCountryAreaCodes[LoginUtils.getCountryAreaPosition(lastLoggedPhone)]);
        }

    }


    @Override
    public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {

    }

    @Override
    public void onFailureProfileShared(@NonNull TrueError error) {

    }

    @Override
    public void onOtpRequired() {

    }


    public void setFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Stays null for any state other than FILL_FORM and FILL_OTP, and then nothing is
        // committed.
        Fragment fragment = null;
        switch (mLoginWrapper.getLoginState()) {
            case FILL_FORM:
                Bundle bundle = new Bundle();
                bundle.putInt("variant", variant);
                fragment = LoginFormFragment.newInstance(bundle);
                break;
            case FILL_OTP:
                // The OTP fragment gets no arguments, unlike the form fragment, which is given the
                // variant.
                fragment = LoginOtpFragment.newInstance(null);
                break;
        }


        if (fragment != null) {
            // On enter the fragment slides in from the right, and on pop-exit it slides out to the
            // right. Exit and pop-enter use no animation.
            transaction.setCustomAnimations(R.anim.move_in_right, 0,
                    0, R.anim.move_out_right);
            transaction.replace(R.id.fl_container, fragment);
            // Allows the commit even after state has been saved, at the cost of losing this
            // transaction if the activity is restored.
            transaction.commitAllowingStateLoss();
        }

    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling, which may close the screen or
        // pop a fragment.
        GlobalUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }


}
