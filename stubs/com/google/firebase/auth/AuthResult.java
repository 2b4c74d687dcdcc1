// Stand-in for Firebase Auth (not served by any registry here): only the members this app calls.
package com.google.firebase.auth;

/**
 * The result of a sign-in. No sign-in succeeds here, so none is ever made.
 */
public interface AuthResult {
}
