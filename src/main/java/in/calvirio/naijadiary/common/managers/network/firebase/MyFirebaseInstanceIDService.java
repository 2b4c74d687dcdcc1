package in.calvirio.naijadiary.common.managers.network.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

import in.calvirio.naijadiary.common.api.profile.ProfileActionHandler;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private String TAG = "firebase_token";

    @Override
    public void onTokenRefresh() {
        // Flag the new token in SharedPreferences so that it is sent again on connect.
        GlobalUtils.getInstance().getSharedPref(this).edit().putBoolean(FirebaseProtocol.Firebase_New_Token, true).apply();

        // Send the token right away only if the user has logged in once
        LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
        // The flag set above stays raised even after this send, so FirebaseProtocol.connect() may
        // send the token again.
        if (loggedInUser != null) {
            new ProfileActionHandler(this).updateFcmToken();
        }
    }
}
