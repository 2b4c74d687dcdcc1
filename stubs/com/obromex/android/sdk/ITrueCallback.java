// Stand-in for the phone-verification SDK (not served by any registry here): only the members this app calls.
package com.obromex.android.sdk;

import android.support.annotation.NonNull;

public interface ITrueCallback {

	void onSuccessProfileShared(@NonNull TrueProfile profile);

	void onFailureProfileShared(@NonNull TrueError error);

	void onOtpRequired();
}
