package in.calvirio.naijadiary.common.utils.permission;

import android.app.Activity;

/**
 * An activity that asks for permissions on behalf of PermissionUtils and hands the answer of
 * request code PermissionUtils.PERMISSION_REQUEST_CODE to the listener set last.
 */
public interface PermissionRequestInterface {

    void setNewPermissionListener(PermissionListener permissionListener);

    Activity getCallbackActivity();
}
