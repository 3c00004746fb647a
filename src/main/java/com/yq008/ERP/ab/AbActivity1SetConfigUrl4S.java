/*
 * Activity base that leaves requests pointed at the 4S address once the screen is created.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;

import com.xiay.applib.config.ConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;

/**
 * Activity base for the 4S (car dealer) screens: requests go to AppAphUrl.URLApi4S.
 */
public abstract class AbActivity1SetConfigUrl4S extends AbActivity1SetConfigUrl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the parent has set URLApi, so URLApi4S is the address left in place; a
        // later setConfigUrlURLApi call switches back.
        new ConfigUrl(AppAphUrl.URLApi4S);
    }
}
