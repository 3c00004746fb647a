/*
 * Sets up process-wide state once each time the process starts, before any screen runs: the static
 * context, Fresco, SPUtil, the screen adapter and MyDevice's display values, and then the device
 * id.
 */
package com.yq008.ERP;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

/**
 * The application: keeps the app context, starts Fresco and the screen adapter, and records the
 * device values (screen size, density, device id used as the request "sign").
 */
public class MyApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        // SPUtil must be initialised here, before the getString and putString calls below.
        SPUtil.init(this);
        ScreenAdapterTools.init(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        MyDevice.sDensity = dm.density;
        MyDevice.sScaledDensity = dm.scaledDensity;
        MyDevice.sWidth = dm.widthPixels;
        MyDevice.sHeight = dm.heightPixels;
        String imei = SPUtil.getString("imei");
        // ANDROID_ID is read only when no id is stored and is then saved under "imei", so later
        // starts reuse the stored value. If the system returns null, an empty string is stored and
        // the lookup runs again on the next start.
        if (imei.equals("")) {
            imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (imei == null) {
                imei = "";
            }
            SPUtil.putString("imei", imei);
        }
        MyDevice.IMEI = imei;
    }
}
