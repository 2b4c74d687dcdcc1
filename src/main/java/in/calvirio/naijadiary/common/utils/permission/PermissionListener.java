package in.calvirio.naijadiary.common.utils.permission;

import java.util.List;

/**
 * Gets the answer to a permission request made through PermissionUtils: one result per
 * permission asked, in the order they were asked.
 */
public interface PermissionListener {

    void onPermissionGiven(List<PermissionResult> permissionResults);
}
