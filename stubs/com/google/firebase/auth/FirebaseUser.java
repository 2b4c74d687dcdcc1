// Stand-in for Firebase Auth (not served by any registry here): only the members this app calls.
package com.google.firebase.auth;

/**
 * A signed-in user. No sign-in succeeds here, so none is ever made.
 */
public abstract class FirebaseUser {
}
