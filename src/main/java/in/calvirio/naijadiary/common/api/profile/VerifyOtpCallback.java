/*
 * Receives the error text when OTP verification fails; verifyReceivedOTP supplies it.
 */
package in.calvirio.naijadiary.common.api.profile;

public interface VerifyOtpCallback {
    void onOTPVerifyError(String errorMsg);
}
