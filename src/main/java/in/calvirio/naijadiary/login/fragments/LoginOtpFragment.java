/*
 * Runs the one-time-code step of login: it gets a code sent, lets the user type it or has it
 * filled in, checks it, and then opens the home screen. The LoginWrapper shared with LoginActivity
 * picks the route. When isRequestSCOTP is set, codes are requested from and checked by the app's
 * backend over OkHttp; otherwise TrueSDK checks the code. Network callbacks arrive off the main
 * thread, so each UI change they cause goes through runOnUiThread behind an isAdded check. A
 * 30-second CountDownTimer keeps resend disabled until it ends or a request fails.
 */
package in.calvirio.naijadiary.login.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.TrueSDK;
import com.obromex.android.sdk.clients.OtpCallback;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.fragments.BaseUIFragment;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.managers.tracker.LoginTracker;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.login.activities.LoginActivity;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOtpFragment extends BaseUIFragment implements View.OnClickListener {

    private FragmentActivity mActivity;
    private LayoutInflater mInflater;

    private TextView tvTimer;
    private TextView tvResendOtp;
    private EditText etOtp;
    private Button btSubmit;

    private LoginWrapper mLoginWrapper;
    private CountDownTimer mCountDownTimer;
    private LoginTracker loginTracker;

    /**
     * Fills in the code automatically: on an OTP_ARRIVED broadcast it writes the int "code" extra
     * into the field and fires submit through performClick. That sends it down the same onClick
     * path as a manual tap, including the enabled check.
     */
    public BroadcastReceiver bReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(KeyConstants.LocalBroadcastAction.OTP_ARRIVED)) {
                int otp = intent.getIntExtra("code", -1);
                etOtp.setText(String.valueOf(otp));
                btSubmit.performClick();
            }
        }
    };

    /**
     * The bundle is stored with setArguments so the framework can hand it back when it re-creates
     * the fragment.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new LoginOtpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so codes are only auto-filled while the
        // fragment is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KeyConstants.LocalBroadcastAction.OTP_ARRIVED);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the outer view; setViewsAndListeners inflates this screen into
        // mContentViewWrapper and passes it to setContentView.
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        this.mInflater = inflater;
        this.mActivity = getActivity();
        // The cast requires LoginActivity as host; any other activity throws ClassCastException.
        // Flags and the server response written to this wrapper are seen by the activity as well.
        this.mLoginWrapper = ((LoginActivity) mActivity).mLoginWrapper;
        setViewsAndListeners();
        loginTracker = TrackingManager.getInstance(getContext()).getLoginTracker();
        return layoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the backend route already chosen, a fresh SMS is requested. Otherwise no request is
        // made here and only the countdown starts.
        if (mLoginWrapper.isRequestSCOTP()) {
            requestForSms();
        } else {
            otpRequested();
        }
    }

    /**
     * All Views & Listeners
     */

    private void setViewsAndListeners() {
        View contentView = mInflater.inflate(R.layout.fragment_login_otp, mContentViewWrapper, false);
        tvTimer = (TextView) contentView.findViewById(R.id.tv_timer);
        etOtp = (EditText) contentView.findViewById(R.id.et_otp);
        btSubmit = (Button) contentView.findViewById(R.id.bt_submit);
        Button btSkip = (Button) contentView.findViewById(R.id.bt_skip);
        tvResendOtp = (TextView) contentView.findViewById(R.id.tv_resend_otp);

        // The listener is detached when the button is hidden, so skip can only run when the
        // wrapper allows it.
        if (mLoginWrapper.isSkipVisible()) {
            btSkip.setVisibility(View.VISIBLE);
            btSkip.setOnClickListener(this);
        } else {
            btSkip.setVisibility(View.GONE);
            btSkip.setOnClickListener(null);
        }
        btSubmit.setOnClickListener(this);
        tvResendOtp.setOnClickListener(this);
        tvResendOtp.setEnabled(false); // Disable Resend-OTP Button

        setContentView(contentView);
    }

    @Override
    public void onClick(View view) {
        etOtp.clearFocus();
        switch (view.getId()) {
            case R.id.bt_submit: {
                // performClick calls the listener even on a disabled button, so this check is what
                // stops a broadcast or a second tap from resubmitting while a verification is
                // pending.
                if (btSubmit.isEnabled()) {
                    startOtpVerification();
                }
                break;
            }
            case R.id.tv_resend_otp: {
                if (tvResendOtp.isEnabled()) {
                    requestForSms();
                }
                break;
            }
            case R.id.bt_skip: {
                skipVerification();
                break;
            }
        }
    }

    /* skip verification */
    private void skipVerification() {
        // Skipping finishes login with the wrapper's current server response and without setting
        // phoneVerified; a JSONException only shows the cannot_skip toast.
        try {
            setProfileAndGoHome();
        } catch (JSONException e) {
            Toast.makeText(getContext(), R.string.cannot_skip, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Request OTP
     */

    private void requestForSms() {
        // After the fragment is detached, getContext returns null, so the request is dropped.
        if (!isAdded()) {
            return;
        }
        mLoginWrapper.setRequestSCOTP(true); // from now on the OTP goes through our own backend
        Request otpRequest = LoginUtils.getOtpRequest(getContext(), mLoginWrapper);
        LoginUtils.getHttpClient(getContext()).newCall(otpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                otpRequestFailed("onFailure :: " + e.getMessage(), "No response");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // A missing body becomes "null-body", which new JSONObject rejects. That routes it
                // through the catch to otpRequestFailed.
                String strResponse = responseBody != null ? responseBody.string() : "null-body";
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    // The expected shape is {"payload":{"status":...}}. Any status other than
                    // "fail" counts as sent. A missing status key throws JSONException and is
                    // treated as a failure.
                    if (!jsonObject.has("payload")) {
                        otpRequestFailed("Payload not found", strResponse);
                        return;
                    }
                    jsonObject = jsonObject.getJSONObject("payload");
                    if (jsonObject.getString("status").equals("fail")) {
                        otpRequestFailed("status fail", strResponse);
                    } else {
                        otpRequested();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    otpRequestFailed("Json Parse Exception ::" + e.getMessage(), strResponse);
                }
            }
        });
    }

    /**
     * CountDownTimer posts its ticks to the looper of the thread that creates it, so the timer is
     * built on the UI thread rather than on OkHttp's callback thread.
     */
    private void otpRequested() {
        if (!isAdded()) return;
        getActivity().runOnUiThread(
                () -> startTimer()
        );
    }

    /**
     * The tracker gets an "OTP REQUEST: " message and the raw response. stopTimer then enables
     * resend so the user can try again.
     */
    private void otpRequestFailed(String msg, @NonNull String response) {
        if (!isAdded()) return;
        msg = "OTP REQUEST: " + msg;
        loginTracker.trackLoginFail(msg, false, response);
        getActivity().runOnUiThread(
                () -> {
                    CustomToast.makeText(getContext(), getResources().getString(R.string.oopserror),
                            Toast.LENGTH_SHORT).show();
                    stopTimer();
                }
        );
    }

    /**
     * Timer and Fail Method
     */

    private void startTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // 30 s with 1 s ticks. For example, millisLeft 29500 gives 29 seconds and shows "0:29",
        // and 5000 shows "0:05"; minutes are never zero-padded.
        mCountDownTimer = new CountDownTimer(30000L, 1000) {
            @Override
            public void onTick(long millisLeft) {
                if (!isAdded()) return;
                long secondsLeft = millisLeft / 1000;
                String minutes = (secondsLeft / 60) + "";
                long seconds = secondsLeft % 60;
                String strSeconds = seconds < 10 ? "0" + seconds : seconds + "";
                tvTimer.setText(minutes + ":" + strSeconds);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, stopTimer shows "00:00" and enables resend.
                if (isAdded())
                    stopTimer();
            }
        };
        tvResendOtp.setEnabled(false);
        mCountDownTimer.start();
    }

    /**
     * Works when no timer is running, so failure paths can call it unconditionally.
     */
    private void stopTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        tvTimer.setText("00:00");
        tvResendOtp.setEnabled(true);
    }


    /**
     * Verify OTP
     */

    private void startOtpVerification() {
        // Empty or whitespace-only input returns with every control left as it was.
        String strOtp = etOtp.getText().toString().trim();
        if (TextUtils.isEmpty(strOtp))
            return;
        etOtp.setEnabled(false);
        // stopTimer enables resend, so the next line has to disable it again; without that order,
        // resend would stay usable during verification.
        stopTimer();
        tvResendOtp.setEnabled(false);
        // A disabled submit makes the isEnabled check in onClick ignore further clicks until a
        // failure handler enables it again.
        btSubmit.setEnabled(false);

        if (mLoginWrapper.isRequestSCOTP()) {
            veryWithSCBackend(strOtp);
        } else {
            verifyWithTrueCaller(strOtp);
        }
    }

    private void verifyWithTrueCaller(String otp) {
        // The profile carries only the wrapper's user name, with an empty second field.
        TrueProfile profile = new TrueProfile.Builder(mLoginWrapper.getUserName(), "").build();
        TrueSDK.getInstance().verifyOtp(profile, otp, new OtpCallback() {
            @Override
            public void onOtpSuccess(int requestCode, @Nullable String accessToken) {
                // The token is stored on both the first-login and the relogin path.
                mLoginWrapper.setTruecallerAccessToken(accessToken);
                // On a first login, phoneVerified is added to the existing server response and
                // login finishes. On a relogin, the inputs are enabled again and requestForSms
                // sets the wrapper flag, so the next submit goes to veryWithSCBackend instead.
                if (!mLoginWrapper.isReloginRequest()) {
                    try {
                        mLoginWrapper.getServerResponse().put("phoneVerified", true);
                        setProfileAndGoHome();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (isAdded()) {
                    // A relogin is confirmed by our own backend, as in LoginFormFragment.
                    getActivity().runOnUiThread(() -> {
                        etOtp.setEnabled(true);
                        btSubmit.setEnabled(true);
                    });
                    requestForSms();
                }
            }

            @Override
            public void onOtpFailure(int requestCode, @NonNull TrueException e) {
            }
        });
    }

    private void veryWithSCBackend(String otp) {
        Request verificationRequest = LoginUtils.getVerificationRequest(getContext(), mLoginWrapper, otp);
        LoginUtils.getHttpClient(getActivity()).newCall(verificationRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                otpVerificationFailed("onFailure :: " + e.getMessage(), "No response");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String strResponse = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    if (!jsonObject.has("payload")) {
                        otpVerificationFailed("payload not found", strResponse);
                        return;
                    }
                    jsonObject = jsonObject.getJSONObject("payload");
                    // Only the exact status "success" passes here, while the request path accepts
                    // anything but "fail". The payload replaces the wrapper's server response
                    // before phoneVerified is added.
                    if (jsonObject.getString("status").equals("success")) {
                        mLoginWrapper.setServerResponse(jsonObject);
                        mLoginWrapper.getServerResponse().put("phoneVerified", true);
                        setProfileAndGoHome();
                    } else {
                        otpVerificationFailed("unknown status ", strResponse);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    otpVerificationFailed("Json Parse Exception :: " + e.getMessage(), strResponse);
                }
            }
        });
    }

    /**
     * Enables resend, input and submit again so the user can retry. The toast shows the generic
     * error when the device is connected and the network error when it is not.
     */
    private void otpVerificationFailed(String msg, @NonNull String response) {
        if (!isAdded()) return;
        msg = "OTP VERIFY: " + msg;
        loginTracker.trackLoginFail(msg, false, response);
        getActivity().runOnUiThread(
                () -> {
                    tvResendOtp.setEnabled(true);
                    etOtp.setEnabled(true);
                    btSubmit.setEnabled(true);
                    CustomToast.makeText(getContext(), (ConnectivityInfo.getInstance(mActivity).isConnected() ?
                            getString(R.string.oopserror) : getString(R.string.neterror)), Toast.LENGTH_SHORT).show();
                }
        );
    }

    /**
     * Sets up the profile, records completion, and saves show_rating_dialog as true for a first
     * login and false for a relogin. Home is launched on the UI thread because this is also
     * reached from network callbacks.
     */
    private void setProfileAndGoHome() throws JSONException {
        if (!isAdded()) return;
        LoginUtils.onNewProfileSetup(getContext(), mLoginWrapper, false);
        loginTracker.trackLoginComplete(false);
        GlobalUtils.getInstance().getSharedPref(getContext()).edit()
                .putBoolean("show_rating_dialog", !mLoginWrapper.isReloginRequest()).apply();
        getActivity().runOnUiThread(
                () -> LoginUtils.launchHome(getContext())
        );
    }
}
