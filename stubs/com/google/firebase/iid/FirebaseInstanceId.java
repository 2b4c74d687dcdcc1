// Stand-in for Firebase Instance ID (Firebase Cloud Messaging's token service, which can't be had
// here): only the members this app calls. There is no messaging service, so there is no token.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
