/*
 * Shows a share error message as a short toast; success produces no feedback.
 */
package in.calvirio.naijadiary.common.adapters;

import android.content.Context;
import android.widget.Toast;

import in.calvirio.naijadiary.common.api.post.ShareCallback;
import in.calvirio.naijadiary.common.views.CustomToast;

public class ShareListener implements ShareCallback {

    private Context mContext;

    public ShareListener(Context context) {
        mContext = context;
    }

    @Override
    public void onShareSuccess() {
    }

    @Override
    public void onShareError(String message) {
        CustomToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
