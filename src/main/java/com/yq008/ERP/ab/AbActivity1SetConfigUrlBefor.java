/*
 * Activity base that leaves requests pointed at the public API address once the screen is created.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;

import com.xiay.applib.config.ConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;

/**
 * Activity base for the screens before sign-in (login, register, password reset): requests go
 * to the public API, AppAphUrl.PublicapiURL.
 */
public abstract class AbActivity1SetConfigUrlBefor extends AbActivity1SetConfigUrl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the parent has set URLApi, so PublicapiURL is the address left in place
        // until setConfigUrlURLApi is called.
        new ConfigUrl(AppAphUrl.PublicapiURL);
    }
}
