/*
 * Runs a two-step phone verification entirely in dialogs. onCreate opens a number dialog, where a
 * country spinner and a digit field build a full number, and its positive button asks
 * ProfileActionHandler for a code and opens a second dialog with a 30-second countdown. The code
 * is typed in, or filled by a local broadcast while the screen is resumed. Submitting it starts
 * verification, closes both dialogs and finishes the screen at once, and OTPListener only ever
 * receives errors. A ProfileEditEvent reporting a verified phone shows a success toast unless the
 * screen is already finishing.
 */
package in.calvirio.naijadiary.common.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.api.profile.VerifyOtpCallback;
import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.managers.network.events.ProfileEditEvent;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.permission.PermissionUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.profile.CustomPatternTextWatcher;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NumberVerifyActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, AdapterView.OnItemSelectedListener {
    private LoggedInUser mLoggedInUser;
    /**
     * mOTPDialog stays null until showOTPView runs, and the bt_otp_submit clicks handled in
     * onClick come only from that dialog.
     */
    private Dialog mPhoneDialog, mOTPDialog;
    private AppCompatSpinner mCountrySpinner;
    private ProfileActionHandler mProfileActionHandler;
    private TextView tvCountryCode, tvOtpTimer;
    private EditText etPhone, etOtp;
    private Button btOtpSubmit;
    private CountDownTimer mCountDownTimer;
    /**
     * etOtp and btOtpSubmit are assigned together in showOTPView, so the null check also covers
     * the button. performClick runs the submit branch of onClick, so an arriving code is verified
     * without user action. An intent without the "code" extra fills in "-1".
     */
    public BroadcastReceiver bReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (KeyConstants.LocalBroadcastAction.OTP_ARRIVED.equals(intent.getAction()) && etOtp != null) {
                int otp = intent.getIntExtra("code", -1);
                etOtp.setText(String.valueOf(otp));
                btOtpSubmit.performClick();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so profile events keep arriving while the
        // screen is paused, unlike the OTP broadcast.
        EventBus.getDefault().register(this);
        mLoggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
        mProfileActionHandler = new ProfileActionHandler(this);
        showVerifyPhoneDialog();
    }

    private void showVerifyPhoneDialog() {
        // The permission request passes no callback, so the dialog below opens whatever the user
        // answers.
        PermissionUtils.checkAndRequest(this, Manifest.permission.RECEIVE_SMS, null);
        mPhoneDialog = new Dialog(this);
        mPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPhoneDialog.setCancelable(true);
        mPhoneDialog.setCanceledOnTouchOutside(true);
        // Back or an outside tap cancels this dialog, and onCancel then finishes the whole screen.
        mPhoneDialog.setOnCancelListener(this);
        mPhoneDialog.setContentView(R.layout.item_profile_phone_dialog);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        mPhoneDialog.getWindow().setLayout(width, height);
        mCountrySpinner = mPhoneDialog.findViewById(R.id.spinner_login_country);
        tvCountryCode = mPhoneDialog.findViewById(R.id.tv_country_code);
        etPhone = mPhoneDialog.findViewById(R.id.et_number_search);
        Button btnPositive = mPhoneDialog.findViewById(R.id.bt_positive);
        Button btnNegative = mPhoneDialog.findViewById(R.id.bt_negative);
        String[] countryNames = LoginUtils.mCountryNames;
        String[] countryCodes = LoginUtils.mCountryAreaCodes;
        // The name and code arrays are read by the same index, so they must have matching length
        // and order. For example, a name N with code 234 becomes the label "N (+234)".
        String[] spinnerCountryNames = new String[countryNames.length];
        for (int i = 0; i < countryNames.length; i++) {
            spinnerCountryNames[i] = countryNames[i] + " (+" + countryCodes[i] + ")";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_login_spinner, spinnerCountryNames);
        mCountrySpinner.setAdapter(adapter);
        String currentNumber = String.valueOf(mLoggedInUser.getUserNumber());
        // The stored number is turned into a string so that LoginUtils can pick the spinner index
        // of its dialling code.
        int defaultPosition = LoginUtils.getCountryAreaPosition(currentNumber);
        mCountrySpinner.setSelection(defaultPosition);
        setCountryDisplay(defaultPosition);
        // When the selected code occurs in the stored number, that many leading digits are
        // dropped. For example, "2348012345678" with code "234" leaves "8012345678" in the field,
        // with the cursor at its end. Otherwise the field starts empty.
        if (currentNumber.contains(LoginUtils.mCountryAreaCodes[defaultPosition])){
            currentNumber = currentNumber.substring(LoginUtils.mCountryAreaCodes[defaultPosition].length(), currentNumber.length());
            etPhone.setText(currentNumber);
            etPhone.setSelection(currentNumber.length());
        }

        // The watcher is given the dialog and the digits-only pattern "[0-9]+".
        etPhone.addTextChangedListener(new CustomPatternTextWatcher(mPhoneDialog, "[0-9]+"));
        mCountrySpinner.setOnItemSelectedListener(this);
        tvCountryCode.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        mPhoneDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_positive:
                // The full number is the selected code followed by the trimmed field text. For
                // example, "234" and "8012345678" give "2348012345678", which is parsed to a long
                // so it can be compared with the stored number.
                String selectedCountryAreaCode = LoginUtils.mCountryAreaCodes[mCountrySpinner.getSelectedItemPosition()];
                String selectedCountryNumber = selectedCountryAreaCode + etPhone.getText().toString().trim();
                long phone = Long.parseLong(selectedCountryNumber);
                // The click does nothing, and the dialog stays open, only when the phone is
                // already verified and the number is unchanged.
                if (!(mLoggedInUser.getPhoneVerified() && phone == mLoggedInUser.getUserNumber())) {
                    mProfileActionHandler.requestOTPForPhone(selectedCountryNumber, selectedCountryAreaCode);
                    // The code dialog opens on top of the number dialog, which keeps showing
                    // underneath until submit or cancel.
                    showOTPView();
                }
                break;
            case R.id.bt_negative:
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                    finish();
                }
                break;
            case R.id.bt_otp_submit:
                String otp = etOtp.getText().toString();
                if (!TextUtils.isEmpty(otp)) {
                    // The dialogs are dismissed and the screen finished right after the request,
                    // without waiting for the result, and only when the code dialog is still
                    // showing.
                    mProfileActionHandler.verifyReceivedOTP(otp, new OTPListener());
                    if (mOTPDialog.isShowing()) {
                        mOTPDialog.dismiss();
                        if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                            mPhoneDialog.dismiss();
                        }
                        finish();
                    }
                } else
                    CustomToast.makeText(this, getString(R.string.manual_otp), Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_country_code:
                // A tap on the dialling-code label opens the country spinner.
                mCountrySpinner.performClick();
                break;
        }
    }

    /**
     * Shows "+" followed by the code, for example "+234".
     */
    private void setCountryDisplay(int position) {
        String areaCode = "+" + LoginUtils.mCountryAreaCodes[position];
        tvCountryCode.setText(areaCode);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This also fires for the initial setSelection in showVerifyPhoneDialog, which keeps the
        // label in step with the spinner.
        if (parent == mCountrySpinner) {
            setCountryDisplay(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Receives only verification errors and shows each message as a toast.
     */
    private class OTPListener implements VerifyOtpCallback {

        @Override
        public void onOTPVerifyError(String message) {
            // The screen closes as soon as the code is sent, so the toast goes through the
            // application context.
            CustomToast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showOTPView() {
        mOTPDialog = new Dialog(this);
        mOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOTPDialog.setCancelable(true);
        // Unlike the number dialog, an outside touch does not close this one. No cancel listener
        // is set, so back closes only this dialog and leaves the number dialog and the screen
        // open.
        mOTPDialog.setCanceledOnTouchOutside(false);
        mOTPDialog.setContentView(R.layout.item_profile_edit_otp);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        mOTPDialog.getWindow().setLayout(width, height);
        tvOtpTimer = mOTPDialog.findViewById(R.id.tv_otp_timer);
        etOtp = mOTPDialog.findViewById(R.id.et_otp);
        btOtpSubmit = mOTPDialog.findViewById(R.id.bt_otp_submit);
        btOtpSubmit.setOnClickListener(this);
        mOTPDialog.show();
        startTimer();
    }

    private void startTimer() {
        // Any earlier timer is cancelled, so two timers never write to the label at once, and each
        // showOTPView restarts the count at 30 seconds.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Counts 30 seconds in 1-second ticks and shows minutes, then seconds padded to two
        // digits. For example, 29000 ms gives "0:29" and 9000 ms gives "0:09".
        mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks landing after finish() has been called are ignored, and onDestroy cancels
                // the timer altogether.
                if (!isFinishing()) {
                    long seconds = millisUntilFinished / 1000;
                    String min = "" + (seconds / 60);
                    String sec;
                    if (seconds % 60 < 10)
                        sec = "0" + (seconds % 60);
                    else sec = "" + (seconds % 60);
                    tvOtpTimer.setText(min + ":" + sec);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing())
                    stopTimer();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Clears the timer and shows "00:00", whose minutes are padded, unlike the tick format.
     */
    private void stopTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        tvOtpTimer.setText("00:00");
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KeyConstants.LocalBroadcastAction.OTP_ARRIVED);
        // Registered in onResume and unregistered in onPause, so codes are filled in only while
        // the screen is in the foreground, and the two calls stay balanced.
        LocalBroadcastManager.getInstance(this).registerReceiver(bReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bReceiver);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProfileEditEvent(ProfileEditEvent profileEditEvent) {
        if (!isFinishing() && profileEditEvent.getPhoneVerified()) {
            CustomToast.makeText(this, getString(R.string.number_changed_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from touching dialog views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
