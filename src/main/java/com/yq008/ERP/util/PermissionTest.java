/*
 * A lazily created singleton that tests camera access by opening the default camera and releasing
 * it at once.
 */
package com.yq008.ERP.util;

import android.hardware.Camera;

public class PermissionTest {
    private static PermissionTest single = null;

    private PermissionTest() {
    }

    public static PermissionTest getInstance() {
        if (single == null) {
            single = new PermissionTest();
        }
        return single;
    }

    /**
     * 检测相机权限
     */
    public boolean isCameraPermission() {
        // Any exception from opening or releasing, such as a busy or refused camera, yields false.
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
