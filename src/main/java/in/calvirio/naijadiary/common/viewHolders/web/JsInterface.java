/*
 * Exposes an object to page scripts in a WebView. Scripts can read the app version or an encrypted
 * string that identifies the logged-in user, show a toast, and send JSON actions. Methods marked
 * @JavascriptInterface are called on a WebView background thread, not the UI thread. onAction
 * therefore parses the JSON on a background task and then passes the result to WebAction on the UI
 * thread.
 */
package in.calvirio.naijadiary.common.viewHolders.web;

import bolts.Task;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.concurrent.Callable;

public class JsInterface {

    private static final String TAG = "JSInterface";

    private Context mContext;
    private String mReferrer;
    private int mAdapterPosition = -1;
    private WebAction webActionHandler;

    public JsInterface(Context context, String referrer) {
        mContext = context;
        mReferrer = referrer;
        webActionHandler = new WebAction(context, referrer);
    }

    @JavascriptInterface
    public String get(String key) {
        // Unknown keys, and userInfo when no user is logged in, fall through to the empty string.
        switch (key) {
            case WebConstants.KEY_APP_VERSION:
                return String.valueOf(GlobalUtils.getAppVersion(mContext));
            case WebConstants.KEY_USER_INFO:
                LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(mContext);
                if(loggedInUser != null){
                    // The plain text is the user id, a dot, and then the user secret; only the
                    // encrypted form is returned to the page.
                    String userInfo = loggedInUser.getUserId() + "." + loggedInUser.getUserSecret();
                    return GlobalUtils.MyCipher.encryptData(userInfo);
                }
        }
        return WebConstants.EMPTY;
    }

    @JavascriptInterface
    public void showToast(String message){
        CustomToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void onAction(final String json){
        Task.callInBackground(new Callable<WebCardObject>() {
            @Override
            public WebCardObject call() throws Exception {
                return WebCardObject.parse(json);
            }
        }).onSuccess(task -> {
            WebCardObject webCardObject = task.getResult();
            webActionHandler.handleAction(webCardObject);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }



}
