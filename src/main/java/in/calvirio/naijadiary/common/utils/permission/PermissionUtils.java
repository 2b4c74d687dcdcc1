/*
 * Both instance calls end in the static requestUserPermission, passing the listener fixed at
 * construction. That method first checks each permission, then walks the context's ContextWrapper
 * chain to the first PermissionRequestInterface. It registers the listener with that requester and
 * asks the system through its callback activity under PERMISSION_REQUEST_CODE. The answer reaches
 * the listener through that activity, not through this class. checkPermission and checkAndRequest
 * work on their own, without an instance.
 */
package in.calvirio.naijadiary.common.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions. A request goes through the activity behind the given
 * context (a PermissionRequestInterface), which passes the answer to the listener. When every
 * permission asked is already granted, the listener is answered at once without a dialog.
 */
public class PermissionUtils {

    /**
     * The request code BaseActivity and BaseDaggerActivity answer to.
     */
    public static final int PERMISSION_REQUEST_CODE = 213;

    @Nullable
    private final PermissionListener mPermissionListener;

    /**
     * May be null: requests still show the system dialog, but no one is told the outcome.
     */
    public PermissionUtils(@Nullable PermissionListener permissionListener) {
        mPermissionListener = permissionListener;
    }

    public void getPermission(Context context, String permission) {
        getPermissions(context, new String[]{permission});
    }

    public void getPermissions(Context context, String[] permissions) {
        requestUserPermission(context, permissions, mPermissionListener);
    }

    /**
     * A null context counts as not granted.
     */
    public static boolean checkPermission(@Nullable Context context, String permission) {
        return context != null
                && ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestUserPermission(Context context, String permission,
            @Nullable PermissionListener listener) {
        requestUserPermission(context, new String[]{permission}, listener);
    }

    public static void requestUserPermission(Context context, String[] permissions,
            @Nullable PermissionListener listener) {
        // A null context ends the call silently, with no dialog and no listener call.
        if (context == null) {
            return;
        }
        // An empty array passes allGranted, so the listener is handed an empty list at once.
        if (allGranted(context, permissions)) {
            if (listener != null) {
                // Results follow the array order: with two permissions both already held, the
                // listener gets two granted results in the order asked.
                List<PermissionResult> results = new ArrayList<>();
                for (String permission : permissions) {
                    results.add(new PermissionResult(permission, PackageManager.PERMISSION_GRANTED));
                }
                listener.onPermissionGiven(results);
            }
            return;
        }
        PermissionRequestInterface requester = findRequester(context);
        if (requester != null) {
            // The listener goes in before the request so it is in place when the answer arrives; a
            // null listener is registered as well.
            requester.setNewPermissionListener(listener);
            ActivityCompat.requestPermissions(requester.getCallbackActivity(), permissions,
                    PERMISSION_REQUEST_CODE);
        } else {
            Activity activity = findActivity(context);
            // Without a requesting base activity the answer cannot be routed back, so only the
            // system dialog is shown.
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Asks for the permission only when it is not granted yet.
     */
    public static void checkAndRequest(Context context, String permission,
            @Nullable PermissionListener listener) {
        if (!checkPermission(context, permission)) {
            requestUserPermission(context, permission, listener);
        }
    }

    private static boolean allGranted(Context context, String[] permissions) {
        // Returns false at the first permission not granted.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    private static PermissionRequestInterface findRequester(Context context) {
        Context current = context;
        // Each step unwraps one ContextWrapper layer, so a themed wrapper around the activity is
        // passed through; a context that is not a wrapper ends the walk with null.
        while (current != null) {
            if (current instanceof PermissionRequestInterface) {
                return (PermissionRequestInterface) current;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }

    @Nullable
    private static Activity findActivity(Context context) {
        Context current = context;
        // Same walk as findRequester, stopping at any Activity.
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }
}
