/*
 * Lets BaseActivity.finish open home with the referrer this returns.
 */
package in.calvirio.naijadiary.common.activities;

import android.support.annotation.NonNull;

public interface DeepLinkActivity {
    @NonNull
    String getGoBackReferrer();
}
