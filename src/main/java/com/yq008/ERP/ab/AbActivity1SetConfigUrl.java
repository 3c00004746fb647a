/*
 * Activity base that sets the standard API address each time a screen is created; subclasses can
 * call setConfigUrlURLApi to return to it after using another address.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;

import com.xiay.applib.config.ConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;

/**
 * Activity base that points requests at the ERP API (AppAphUrl.URLApi) when the screen opens.
 */
public abstract class AbActivity1SetConfigUrl extends PublicMethod {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the base classes' onCreate, so requests that a subclass sends after
        // calling super go to URLApi.
        setConfigUrlURLApi();
    }

    /** Points the next requests at the ERP API again (after a call to another address). */
    public void setConfigUrlURLApi() {
        // The ConfigUrl object is not kept; it is created only for what its constructor does with
        // the address.
        new ConfigUrl(AppAphUrl.URLApi);
    }
}
