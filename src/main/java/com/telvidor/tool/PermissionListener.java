package com.telvidor.tool;

/**
 * A screen that asks for permissions through PermissionHelper.
 */
public interface PermissionListener {

    /** The permissions that the screen needs. */
    String[] getPermissions();

    /** The request code of the permission request. */
    int getPermissionsRequestCode();

    /** Every permission is granted. */
    void requestPermissionsSuccess();

    /** At least one permission was refused. */
    void requestPermissionsFail();
}
