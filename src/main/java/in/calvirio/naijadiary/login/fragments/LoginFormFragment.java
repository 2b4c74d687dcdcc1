/*
 * Runs the signup and login form, which collects a name, a phone number with a country code picked
 * from a spinner, and a gender. After checking them, it writes them into the activity's
 * LoginWrapper and, once RECEIVE_SMS is held or has been asked for, posts a login request over
 * OkHttp. The payload status in the reply picks the signup or relogin path; when
 * truecallerTestEnabled holds, the number is first checked through TrueSDK, whose onOtpSuccess and
 * onOtpFailure callbacks choose between finishing signup and moving to the OTP step. OkHttp calls
 * back on a background thread, so result handling posts view changes through runOnUiThread and
 * does nothing once the fragment is no longer added. MyTextWatcher keeps the submit button's
 * colour in step with the length rules that onClick enforces.
 */
package in.calvirio.naijadiary.login.fragments;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.TrueSDK;
import com.obromex.android.sdk.clients.OtpCallback;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.ResponseMessage;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.tracker.LoginTracker;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionListener;
import in.calvirio.naijadiary.common.utils.permission.PermissionResult;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFormFragment extends BaseUIDaggerFragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, OtpCallback, NetworkRequestCallback, PermissionListener {

    /**
     * The host activity; its public mLoginWrapper is read and written throughout, and onCreateView
     * requires the host to be a LoginActivity.
     */
    private LoginActivity mActivity;

    private AppCompatSpinner mCountryCodeSpinner;
    private AppCompatRadioButton rbMale, rbFemale;

    private TextView tvCountryCode, tvSubmit;
    private EditText etName, etPhone;
    private EditText location;

    /**
     * Read from the "variant" argument; variant 1 also asks for fine location and starts the
     * request only once that permission is granted.
     */
    private int variant;
    private LoginTracker loginTracker;
    private MyTextWatcher mTextWatcher;
    private LinearLayout location_container;
    private static int locationSet = 0;
    private static int edited = 0;

    /**
     * The arguments should hold an int "variant"; when it is missing, getInt yields 0, which
     * behaves like any variant other than 1.
     */
    public static Fragment newInstance(Bundle arg) {
        Fragment fragment = new LoginFormFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Every variant but 1 goes on as soon as RECEIVE_SMS appears in the results, granted or not.
     * Variant 1 goes on only when fine location is granted, and turns on the GPS and location
     * flags first.
     */
    @Override
    public void onPermissionGiven(List<PermissionResult> permissionResultList) {
        for (PermissionResult result : permissionResultList) {
            if (variant != 1) {
                if (Manifest.permission.RECEIVE_SMS.equals(result.getPermission())) {
                    startLoginRequest(mActivity.mLoginWrapper);
                }
            }
            if (variant == 1) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(result.getPermission())
                        && result.isGranted()) {
                    GlobalUtils.getInstance().setGPS(mActivity, true);
                    GlobalUtils.getInstance().setLocationAccess(mActivity, true);

                    GlobalUtils.getInstance().setLocation(mActivity, true);

                    startLoginRequest(mActivity.mLoginWrapper);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        variant = getArguments().getInt("variant");
        mActivity = (LoginActivity) getActivity();
        // These steps must run in this order. setViews finds the form widgets, and setFooterView
        // creates tvSubmit. setListeners needs both and creates mTextWatcher, setAdapters fills
        // the spinner, and setDataFromLoginWrapper then selects a row and refreshes the watcher.
        setViews();
        setFooterView();
        setListeners();
        setAdapters();
        setDataFromLoginWrapper();
        loginTracker = TrackingManager.getInstance(getContext()).getLoginTracker();
        loginTracker.trackLoginFormVisible();
        return superView;
    }

    private void setViews() {
        // The form is inflated against the base fragment's content wrapper without attaching, its
        // widgets are looked up, and only then is it set as the content view.
        View view = mLayoutInflator.inflate(R.layout.fragment_login_form, mContentViewWrapper, false);
        mCountryCodeSpinner = (AppCompatSpinner) view.findViewById(R.id.spinner_country_code);
        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        rbMale = (AppCompatRadioButton) view.findViewById(R.id.rb_male);
        rbFemale = (AppCompatRadioButton) view.findViewById(R.id.rb_female);
        tvCountryCode = (TextView) view.findViewById(R.id.tv_country_code);
        setPrivacyText((TextView) view.findViewById(R.id.tv_terms));
        setContentView(view);
    }

    private void setPrivacyText(TextView tv) {
        SpannableString hightlightText = new SpannableString(getString(R.string.terms_highlight));
        hightlightText.setSpan(new ForegroundColorSpan(Color.parseColor("#009688")), 0, hightlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the highlighted phrase opens the privacy policy.
        hightlightText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NavigationUtils.showPrivacyPolicy(view.getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                // super is not called, so the default link colour is not applied and the
                // ForegroundColorSpan colour above stays visible; only the underline is added.
                ds.setUnderlineText(true);
            }
        }, 0, hightlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String termsText = getString(R.string.terms);
        String formatter = "%s";
        int splitIndex = termsText.indexOf(formatter);

        SpannableStringBuilder builder = new SpannableStringBuilder(termsText);
        // If R.string.terms reads "Agree to %s", the two characters of "%s" are replaced by the
        // coloured, underlined, clickable terms_highlight text; a string with no "%s" is shown
        // unchanged and has no link.
        if (splitIndex > -1) {
            int endingIndex = splitIndex + formatter.length();
            builder.replace(splitIndex, endingIndex, hightlightText);
        }

        tv.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan, so
        // the policy link would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setFooterView() {
        // The footer holds the form's submit button, which gets clicks and colour changes.
        tvSubmit = (TextView) mLayoutInflator.inflate(R.layout.item_login_submit_footer, mFooterView, false);
        tvSubmit.setOnClickListener(this);
        mFooterView.addView(tvSubmit);
    }

    private void setAdapters() {
        // Names and area codes are read in parallel by index, so mCountryAreaCodes must be at
        // least as long as mCountryNames; a name "X" with code "44" becomes the label "X (+44)".
        // Spinner positions later index mCountryAreaCodes and countryISOCodes directly, so all
        // these arrays must share one order.
        String[] countryNames = LoginUtils.mCountryNames;
        String[] countryAreaCodes = LoginUtils.mCountryAreaCodes;
        String[] spinnerLabels = new String[countryNames.length];
        for (int i = 0; i < countryNames.length; i++) {
            spinnerLabels[i] = countryNames[i] + " (+" + countryAreaCodes[i] + ")";
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(mActivity,
                R.layout.item_login_spinner, spinnerLabels);
        mCountryCodeSpinner.setAdapter(countryAdapter);
    }

    private void setListeners() {
        mCountryCodeSpinner.setOnItemSelectedListener(this);
        tvCountryCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // One watcher serves both fields because the button state depends on both of them.
        mTextWatcher = new MyTextWatcher(etName, etPhone);
        etName.addTextChangedListener(mTextWatcher);
        etName.requestFocus();
        // Posting runs the keyboard call after the view is attached, once the focus request has
        // taken effect.
        etName.post(() -> GlobalUtils.showSoftKeyboard(etName, mActivity));
        etPhone.addTextChangedListener(mTextWatcher);
    }

    private void setDataFromLoginWrapper() {
        LoginWrapper loginWrapper = mActivity.mLoginWrapper;
        if (!TextUtils.isEmpty(loginWrapper.getUserName())) {
            etName.setText(loginWrapper.getUserName());
        }

        // Show the stored phone number without its country code prefix
        if (!TextUtils.isEmpty(loginWrapper.getPhoneWithCountryCode()) &&
                TextUtils.isDigitsOnly(loginWrapper.getPhoneWithCountryCode())) {
            // This relies on the stored number starting with the stored zip code. With zip code
            // "234" and phone "2348012345678", substring(3) gives "8012345678". The digits-only
            // check skips stored values that hold "+" or other characters.
            int countryCodeEndIndex = loginWrapper.getCountryZipCode().length();
            String phone = loginWrapper.getPhoneWithCountryCode().substring(countryCodeEndIndex);
            etPhone.setText(phone);
        }

        int spinnerIndex;
        // With no stored country code the row comes from LoginUtils.getPositionForCountry using
        // the context; otherwise the stored code is mapped to its row.
        if (TextUtils.isEmpty(loginWrapper.getCountryCode())) {

            spinnerIndex = LoginUtils.getPositionForCountry(getContext());
        } else {

            spinnerIndex = LoginUtils.getPositionForCountryCode(loginWrapper.getCountryCode());
        }
        mCountryCodeSpinner.setSelection(spinnerIndex);
        // setCountryDisplay is called directly so the code label and the button colour are set
        // without waiting for onItemSelected.
        setCountryDisplay(spinnerIndex);

        // Choosing either gender closes the soft keyboard.
        View.OnClickListener listener = view -> GlobalUtils.hideSoftKeyboard(getActivity());
        rbFemale.setOnClickListener(listener);
        rbMale.setOnClickListener(listener);
    }

    private void setCountryDisplay(int position) {
        // The label is "+" followed by the area code at that position, so code "91" shows as
        // "+91".
        String countryCode = "+" + LoginUtils.mCountryAreaCodes[position];
        tvCountryCode.setText(countryCode);
        if (mTextWatcher != null) {
            // Called with placeholder arguments only to rerun the length check, since the minimum
            // phone length depends on the country: 10 characters for "91", 5 otherwise.
            mTextWatcher.onTextChanged("", 0, 0, 0);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mCountryCodeSpinner) {
            setCountryDisplay(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that arrive after the fragment has been detached, since the handlers
        // below need its context and resources.
        if (!isAdded())
            return;
        switch (view.getId()) {
            case R.id.tv_country_code:
                // Tapping the code label opens the spinner's dropdown, so the label acts as the
                // visible country picker.
                mCountryCodeSpinner.performClick();
                break;
            case R.id.tv_submit:

                // The checks run in order and stop at the first failure, showing a toast. They
                // reject an empty name, a phone shorter than 5 characters, a phone shorter than 10
                // when the area code is "91", text that Long.parseLong rejects, and an unchecked
                // gender. "123" fails the length test, while "12345678901234567890" passes it but
                // overflows a long and fails the parse.
                if (TextUtils.isEmpty(etName.getText())) {
                    CustomToast.makeText(view.getContext(), R.string.nameEmpty, Toast.LENGTH_SHORT).show();
                    return;
                } else if (etPhone.getText().length() < 5) {
                    CustomToast.makeText(view.getContext(), R.string.invalidPhone, Toast.LENGTH_SHORT).show();
                    return;
                } else if (LoginUtils.mCountryAreaCodes[mCountryCodeSpinner.getSelectedItemPosition()].equalsIgnoreCase("91")) {
                    if (etPhone.getText().length() < 10) {
                        CustomToast.makeText(view.getContext(), R.string.invalidPhone, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                try {
                    // The parsed value is thrown away; this is only a numeric check. parseLong
                    // accepts one leading "+" or "-", and loginSubmit strips any "+".
                    Long.parseLong(etPhone.getText().toString());
                } catch (NumberFormatException exception) {
                    CustomToast.makeText(view.getContext(), R.string.invalidPhone, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!rbMale.isChecked() && !rbFemale.isChecked()) {
                    CustomToast.makeText(view.getContext(), R.string.select_gender_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
                loginSubmit();

                break;
        }
    }

    /**
     * Only the background colour changes; the button stays clickable and onClick still runs every
     * check.
     */
    private void switchPreSubmit(boolean enable) {
        if (enable) {
            tvSubmit.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.primary));
        } else {
            tvSubmit.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.login_element_grey));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {
    }

    private void loginSubmit() {
        GlobalUtils.hideSoftKeyboard(mActivity);
        LoginWrapper loginWrapper = mActivity.mLoginWrapper;

        // The selected spinner row indexes the area code and ISO code arrays in parallel.
        String countryCode = LoginUtils
                .mCountryAreaCodes[mCountryCodeSpinner.getSelectedItemPosition()];
        loginWrapper.setCountryZipCode(countryCode);
        loginWrapper.setCountryISO(LoginUtils
                .countryISOCodes[mCountryCodeSpinner.getSelectedItemPosition()]);

        String loginPhone = etPhone.getText().toString().trim();
        loginPhone = loginPhone.replace("+", "");
        // With code "234" and typed text "+8012345678", the "+" is dropped and the full number
        // becomes "2348012345678".
        String phoneWithCountryCode = countryCode + loginPhone;

        loginWrapper.setPhoneWithoutCountryCode(loginPhone);
        // This compares against the wrapper's previous full number before setPhoneWithCountryCode
        // below overwrites it, so the mode switches to "form" only when an existing number was
        // changed.
        if (loginWrapper.isTrueCallerMode()
                && !phoneWithCountryCode.equals(loginWrapper.getPhoneWithCountryCode())) {
            loginWrapper.setSignupMode("form");
        }
        loginWrapper.setUserName(etName.getText().toString().trim());
        loginWrapper.setSeeAdultPosts(false);

        String gender = (rbMale.isChecked()) ? "M" : "F";
        loginWrapper.setGender(gender);
        loginWrapper.setPhoneWithCountryCode(phoneWithCountryCode);
        // Storing user name, phone and gender
        GlobalUtils.getInstance().getSharedPref(mActivity).edit()
                .putString("previous_phone", phoneWithCountryCode)
                .putString("previous_name", loginWrapper.getUserName())
                .putString("previous_gender", gender)
                .apply();


        // If RECEIVE_SMS is already held, the request starts now. Otherwise the permissions are
        // requested and onPermissionGiven starts the request from the results. Variant 1 adds fine
        // location to the set and also calls sendEvent.
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.RECEIVE_SMS)) {
            startLoginRequest(loginWrapper);
        } else if (variant == 1) {
            String[] permissions = {Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionUtils.requestUserPermission(getContext(), permissions, this);
            GlobalUtils.getInstance().sendEvent(getContext(), true);
        } else {
            String[] permissions = {Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS};
            PermissionUtils.requestUserPermission(getContext(), permissions, this);
        }
    }

    private void startLoginRequest(LoginWrapper loginWrapper) {

        loginTracker.trackSignupRequested();
        // onLoginError and onLoginSuccess hide the loading view; the OTP path through
        // moveToOtpFragment does not hide it here.
        showLoadingView();
        Request request = LoginUtils.getLoginRequest(getContext(), loginWrapper);
        // enqueue returns at once, and OkHttp runs the callbacks below on a background thread.
        LoginUtils.getHttpClient(getContext())
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The message here is never empty, so onLoginError shows the network error
                        // text.
                        onLoginError("onFailure :: " + e.getMessage(), "No response");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The login config is cleared on any HTTP response before the body is
                        // examined, including error statuses and bodies that fail to parse.
                        GlobalUtils.getInstance().clearLoginConfig(getContext());
                        ResponseBody body = response.body();
                        // A missing body becomes "null-body", which fails JSON parsing and ends in
                        // onLoginError.
                        String responseString = (body != null) ? body.string() : "null-body";
                        try {
                            JSONObject responseJson = new JSONObject(responseString);
                            if (!responseJson.has("payload")) {
                                onLoginError("payload not found", responseString);
                                return;
                            }
                            JSONObject payloadObject = responseJson.getJSONObject("payload");

                            loginWrapper.setServerResponse(payloadObject);
                            // The relogin flag is reset on every parsed payload so a value from an
                            // earlier attempt does not carry over; only the "relogin" status sets
                            // it again.
                            loginWrapper.setReloginRequest(false);

                            // A missing "status" makes getString throw JSONException, which is
                            // reported below as a parse error.
                            String status = payloadObject.getString("status");
                            if ("success".equals(status)) {
                                handleSignUp(loginWrapper);
                            } else if ("relogin".equals(status)) {
                                loginWrapper.setReloginRequest(true);
                                handleLogin(loginWrapper);
                            } else {
                                onLoginError("unknown status :: " + status, responseString);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoginError("Json Parse Exception :: " + e.getMessage(), responseString);
                        }
                    }
                });
    }

    private void handleSignUp(LoginWrapper loginWrapper) throws JSONException {
        // When the server response enables the test, TrueSDK verifies the number with this
        // fragment as the OtpCallback, and the outcome arrives in onOtpSuccess or onOtpFailure;
        // otherwise signup completes at once.
        if (LoginUtils.truecallerTestEnabled(loginWrapper.getServerResponse())) {
            TrueSDK.getInstance()
                    .requestVerification(loginWrapper.getCountryISO(),
                            loginWrapper.getPhoneWithoutCountryCode(), this);
        } else {
            onLoginSuccess(loginWrapper);
        }
    }

    private void handleLogin(LoginWrapper loginWrapper) throws JSONException {

        if (LoginUtils.truecallerTestEnabled(loginWrapper.getServerResponse())) {
            //just verify with trucaller and switch to OTP Fragment on failure
            TrueSDK.getInstance()
                    .requestVerification(loginWrapper.getCountryISO(),
                            loginWrapper.getPhoneWithoutCountryCode(), this);
        } else {
            // trucaller test is disabled so move straight to OTP
            moveToOtpFragment(loginWrapper, false, true);
        }
    }

    /**
     * serverMessage is passed to the tracker only; the user sees a generic toast.
     */
    private void onLoginError(String requestMessage, @NonNull String serverMessage) {
        if (isAdded()) {
            LoginWrapper loginWrapper = mActivity.mLoginWrapper;
            loginTracker.trackSignupFail(requestMessage,
                    loginWrapper.isTrueCallerMode(), serverMessage);
            mActivity.runOnUiThread(() -> {
                hideLoadingView();
                // Any non-empty request message shows the network error text. Only an empty one
                // checks connectivity, choosing oopserror when connected and neterror when not.
                String finalError = !TextUtils.isEmpty(requestMessage) ?
                        getString(R.string.neterror) :
                        getString(ConnectivityInfo
                                .getInstance(getActivity())
                                .isConnected() ? R.string.oopserror : R.string.neterror);
                CustomToast.makeText(getContext(), finalError, Toast.LENGTH_SHORT).show();

            });
        }
    }

    private void onLoginSuccess(LoginWrapper loginWrapper) throws JSONException {
        if (isAdded()) {
            // Profile setup and tracking run on the calling thread; only hiding the loading view
            // and launching home run on the UI thread.
            LoginUtils.onNewProfileSetup(getContext(), loginWrapper, true);
            loginTracker.trackSignupComplete(loginWrapper.isTrueCallerMode(), loginWrapper.isSeeAdultPosts());
            mActivity.runOnUiThread(() -> {
                hideLoadingView();
                LoginUtils.launchHome(getContext());
            });
        }
    }

    private void moveToOtpFragment(LoginWrapper loginWrapper, boolean isTruecallerMode, boolean requestOTP) {
        if (isAdded()) {
            // The wrapper is updated before setFragments is posted, so the activity sees FILL_OTP,
            // the skip visibility and the OTP request flag when it runs.
            loginWrapper.setLoginState(LoginWrapper.LoginState.FILL_OTP);
            loginWrapper.setSkipVisible(isTruecallerMode);
            loginWrapper.setRequestSCOTP(requestOTP);
            mActivity.runOnUiThread(mActivity::setFragments);
        }
    }

    @Override
    public void onOtpFailure(int requestCode, @NonNull TrueException error) {
        // trucaller error handler
        LoginWrapper loginWrapper = mActivity.mLoginWrapper;
        // A relogin always goes to the OTP step with an OTP request. A new signup completes
        // without setting "phoneVerified" in the server response.
        if (loginWrapper.isReloginRequest()) {

            moveToOtpFragment(loginWrapper, false, true);
        } else {
            try {
                onLoginSuccess(loginWrapper);
            } catch (JSONException e1) {
                e1.printStackTrace();
                onLoginError(e1.getMessage(), "TrueCaller error");
            }
        }
    }

    @Override
    public void onOtpSuccess(int requestCode, @Nullable String truecallerAccessToken) {
        LoginWrapper loginWrapper = mActivity.mLoginWrapper;
        if (requestCode == 1) { // Trucaller status OTP Required
            // The skip option is shown only for a new signup, and no OTP request flag is set on
            // this path.
            moveToOtpFragment(loginWrapper, !loginWrapper.isReloginRequest(), false);
        } else { //Trucaller successfully verified
            loginWrapper.setTruecallerAccessToken(truecallerAccessToken);
            // For a new signup, "phoneVerified" is set to true in the server payload before
            // onLoginSuccess passes the wrapper on; a relogin still goes to the OTP step with an
            // OTP request.
            if (!loginWrapper.isReloginRequest()) {
                try {
                    loginWrapper
                            .getServerResponse()
                            .put("phoneVerified", true);
                    onLoginSuccess(loginWrapper);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoginError(e.getMessage(), "TrueCaller error");
                }
            } else {
                moveToOtpFragment(loginWrapper, false, true);
            }
        }
    }

    @Override
    public void onRequestFail(String error) {

    }

    @Override
    public void onResponse(ResponseMessage responseObject) {

    }

    @Override
    public void onPublishSuccess() {

    }

    /**
     * Both the before and the on-change hooks run the same test. The submit button turns primary
     * when the name is non-empty and the phone is longer than 4 characters (at least 10 for area
     * code "91"), and grey otherwise. beforeTextChanged sees the text before the edit and
     * onTextChanged sees it after, so the final colour follows the new text.
     */
    @SuppressWarnings("ConstantConditions")
    private class MyTextWatcher implements TextWatcher {

        private EditText editTextName, editTextPhone;

        MyTextWatcher(EditText name, EditText phone) {
            this.editTextName = name;
            this.editTextPhone = phone;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (!LoginUtils.mCountryAreaCodes[mCountryCodeSpinner.getSelectedItemPosition()].
                    equalsIgnoreCase("91")) {
                if (editTextName.getText().length() > 0 &&
                        editTextPhone.getText().length() > 4) {
                    switchPreSubmit(true);
                } else {
                    switchPreSubmit(false);
                }
            } else {
                if (editTextName.getText().length() > 0 &&
                        editTextPhone.getText().length() >= 10) {
                    switchPreSubmit(true);
                } else {
                    switchPreSubmit(false);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!LoginUtils.mCountryAreaCodes[mCountryCodeSpinner.getSelectedItemPosition()].
                    equalsIgnoreCase("91")) {
                if (editTextName.getText().length() > 0 &&
                        editTextPhone.getText().length() > 4) {
                    switchPreSubmit(true);
                } else {
                    switchPreSubmit(false);
                }
            } else {
                if (editTextName.getText().length() > 0 &&
                        editTextPhone.getText().length() >= 10) {
                    switchPreSubmit(true);
                } else {
                    switchPreSubmit(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
