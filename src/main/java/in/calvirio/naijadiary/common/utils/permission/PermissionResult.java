/*
 * Pairs a permission name with the grant code from PackageManager; isGranted is true only for
 * PERMISSION_GRANTED, so a denial or any other code reads as not granted.
 */
package in.calvirio.naijadiary.common.utils.permission;

import android.content.pm.PackageManager;

/**
 * The answer for one permission: its name and PackageManager's grant result.
 */
public class PermissionResult {

    private final String permission;
    private final int grantResult;

    public PermissionResult(String permission, int grantResult) {
        this.permission = permission;
        this.grantResult = grantResult;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }
}
