// Stand-in for the AMap location library's AMapLocationClient (the device's position is a stand-in): startLocation
// reports, on the thread that created the client, the fix named by the system property erp.location
// ("latitude,longitude,address", e.g. 23.1291,113.2644,广州市越秀区北京路1号), or a failure (code 13) when it is not set.
// The library repeats fixes at an interval; the stand-in reports one per startLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) {
        // The context is ignored; the library's client uses it to reach the device's location
        // services.
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // Stored but never read; the library's client locates by the option's mode and settings.
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The position the setting erp.location names. */
    static AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        String[] setting = System.getProperty("erp.location", "").split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(setting[0].trim()));
            location.setLongitude(Double.parseDouble(setting[1].trim()));
            location.setAddress(setting[2].trim());
            location.setTime(System.currentTimeMillis());
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败，未获得位置信息");
        }
        return location;
    }
}
