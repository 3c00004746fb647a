// Stand-in for the AMap location library's AMapLocationListener (the device's position is a stand-in): see AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
