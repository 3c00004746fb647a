package com.yq008.ERP.ui.permission;

import android.support.annotation.NonNull;

/**
 * @描述 权限申请的监听接口，通过接口的回调从而对授权情况进行相应的处理
*/
public interface PermissionListener {

    /**
     * 权限申请成功回调方法
     * @param permissions
     */
    void permissionGranted(@NonNull String[] permissions);

    /**
     * 权限申请失败回调方法
     * @param permissions
     */
    void permissionDenied(@NonNull String[] permissions);

}
