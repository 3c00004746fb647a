/*
 * Supplies PermissionHelper's request code and list and receives the outcome.
 * requestPermissionsSuccess can run synchronously inside requestPermissions when nothing is
 * missing.
 */
package com.yq008.ERP.util.Permission;

/**
 * Implemented by a screen that asks for runtime permissions through PermissionHelper.
 */
public interface PermissionInterface {

    /** Request code of the permission request; must not clash with the screen's other codes. */
    int getPermissionsRequestCode();

    /** Every permission the screen needs. */
    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
