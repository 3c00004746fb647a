// Stand-in for the AMap location library's AMapLocation (the device's position is a stand-in): a fix (a
// android.location.Location with its address) or, with an error code, the reason there is none.
package com.amap.api.location;

import android.location.Location;

/**
 * Unlike the library, there are no setters for the address parts here, so setAddress alone carries
 * place text.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The library's code for "no WiFi list, no cell and no GPS": no position to be had. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public int getLocationType() { return locationType; }

    public void setLocationType(int locationType) { this.locationType = locationType; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    // The setting gives the address as one text: its parts stay empty, as the library leaves what it doesn't know.
    public String getCountry() { return ""; }

    public String getProvince() { return ""; }

    public String getCity() { return ""; }

    public String getCityCode() { return ""; }

    public String getDistrict() { return ""; }

    public String getAdCode() { return ""; }

    public String getStreet() { return ""; }

    public String getStreetNum() { return ""; }

    public String getAoiName() { return ""; }
}
