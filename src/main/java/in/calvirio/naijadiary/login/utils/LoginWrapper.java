/*
 * Carries the state of one login or signup attempt as a mutable bean: chosen language, user
 * details, phone number with and without country code, Truecaller credentials, the server's JSON
 * reply, several flags and the current step. Every field is read and written through plain getters
 * and setters with no validation, so any combination of values can be held. The step is a
 * LoginState whose integer form can be saved with getVal and turned back with fromValue, and
 * isTrueCallerMode is derived from the signup mode string.
 */
package in.calvirio.naijadiary.login.utils;

import org.json.JSONObject;

public class LoginWrapper {
    /**
     * The two phone fields are independent, so setting one leaves the other unchanged.
     */
    private String language, userName, gender, countryZipCode, phoneWithCountryCode, signupMode;
    private String truecallerAccessToken;
    private String truecaller_signature;
    private String truecaller_signatureAlgorithm;
    private String countryISO, phoneWithoutCountryCode;
    private JSONObject serverResponse;
    private boolean seeAdultPosts;
    private String countryCode;
    /**
     * Starts at NONE, so a new wrapper reports no login step yet.
     */
    private LoginState loginState = LoginState.NONE;
    private String profileUrl, base64Payload;
    private String userLocation;
    /**
     * All three flags start as false.
     */
    private boolean isReloginRequest, isSkipVisible, requestSCOTP;

    public boolean isRequestSCOTP() {
        return requestSCOTP;
    }

    public void setRequestSCOTP(boolean requestSCOTP) {
        this.requestSCOTP = requestSCOTP;
    }

    public String getTruecallerAccessToken() {
        return truecallerAccessToken;
    }

    public void setTruecallerAccessToken(String truecallerAccessToken) {
        this.truecallerAccessToken = truecallerAccessToken;
    }

    public boolean isReloginRequest() {
        return isReloginRequest;
    }

    public void setReloginRequest(boolean reloginRequest) {
        isReloginRequest = reloginRequest;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getPhoneWithoutCountryCode() {
        return phoneWithoutCountryCode;
    }

    public void setPhoneWithoutCountryCode(String phoneWithoutCountryCode) {
        this.phoneWithoutCountryCode = phoneWithoutCountryCode;
    }

    public JSONObject getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(JSONObject serverResponse) {
        this.serverResponse = serverResponse;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isSeeAdultPosts() {
        return seeAdultPosts;
    }

    public void setSeeAdultPosts(boolean seeAdultPosts) {
        this.seeAdultPosts = seeAdultPosts;
    }

    public String getCountryZipCode() {
        return countryZipCode;
    }

    public void setCountryZipCode(String countryZipCode) {
        this.countryZipCode = countryZipCode;
    }

    public String getPhoneWithCountryCode() {
        return phoneWithCountryCode;
    }

    public void setPhoneWithCountryCode(String phoneWithCountryCode) {
        this.phoneWithCountryCode = phoneWithCountryCode;
    }

    public String getSignupMode() {
        return signupMode;
    }

    public void setSignupMode(String signupMode) {
        this.signupMode = signupMode;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getBase64Payload() {
        return base64Payload;
    }

    public void setBase64Payload(String payload) {
        this.base64Payload = payload;
    }

    public String getTruecaller_signature() {
        return truecaller_signature;
    }

    public void setTruecaller_signature(String truecaller_signature) {
        this.truecaller_signature = truecaller_signature;
    }

    public String getTruecaller_signatureAlgorithm() {
        return truecaller_signatureAlgorithm;
    }

    public void setTruecaller_signatureAlgorithm(String truecaller_signatureAlgorithm) {
        this.truecaller_signatureAlgorithm = truecaller_signatureAlgorithm;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public boolean isSkipVisible() {
        return isSkipVisible;
    }

    public void setSkipVisible(boolean skipVisible) {
        isSkipVisible = skipVisible;
    }

    /**
     * Exact, case-sensitive match; a null signup mode gives false rather than throwing, because
     * the literal is the receiver.
     */
    public boolean isTrueCallerMode() {
        return "truecaller".equals(getSignupMode());
    }

    public enum LoginState {
        /**
         * Each constant's number equals its ordinal, and fromValue maps the numbers back.
         */
        NONE(0), SELECT_MODE(1), FILL_FORM(2), FILL_OTP(3);
        /**
         * Numeric form of the step, read through getVal.
         */
        int val;

        LoginState(int val) {
            this.val = val;
        }

        /**
         * Example: 2 gives FILL_FORM, while 0, negatives and anything above 3 give NONE, the same
         * as the initial state.
         */
        public static LoginState fromValue(int val) {
            switch (val) {
                case 1: {
                    return SELECT_MODE;
                }
                case 2: {
                    return FILL_FORM;
                }
                case 3: {
                    return FILL_OTP;
                }
                default:
                    return NONE;
            }
        }

        public int getVal() {
            return val;
        }
    }
}
