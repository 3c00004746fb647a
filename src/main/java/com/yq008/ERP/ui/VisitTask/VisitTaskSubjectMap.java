/*
 * Locates the phone once the screen opens, shows the address and a marker on a 2D AMap map, and
 * lets the user sign in with the found place or go through the supplement screen first. The
 * location callback writes the address and a "latitude,longitude" string into shared AllSanpDate
 * fields. The sign buttons test those fields before answering, and onCreate clears them so only a
 * fix from this visit counts. Every exit goes through back, which sets result code 20 with the
 * answer under "data" and finishes. The MapView and the location client follow the activity
 * lifecycle and are released in onDestroy.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

/**
 * 拜访签到地图: locates the phone, keeps the place in AllSanpDate.VisitTaskSubjectNowAddress(gps) and
 * returns "str" (签到) or, after the supplement screen, "bc" under "data".
 */
public class VisitTaskSubjectMap extends AbActivity1SetConfigUrl implements View.OnClickListener, AMapLocationListener {
    private LinearLayout back, ll_sure, ll_bc;
    private TextView tv1;
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksubjectmap);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_sure = findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(this);
        ll_bc = findViewById(R.id.ll_bc);
        ll_bc.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);
        // Cleared before locating so a place left from an earlier visit cannot pass the
        // empty-address check in onClick before this visit's fix arrives.
        AllSanpDate.VisitTaskSubjectNowAddress = "";
        AllSanpDate.VisitTaskSubjectNowAddressgps = "";
        tv1.setText("正在定位...");
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom 17 holds until a successful fix moves the camera to the found place.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        //定位
        locationClient = new AMapLocationClient(act);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // The listener is registered before startLocation so the first result reaches
        // onLocationChanged.
        locationClient.setLocationListener(this);
        // High-accuracy mode and the latest-fix flag are set on the option before it is handed to
        // the client and location starts.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    //返回上界面
    public void back(String str) {
        // Every exit ends here: "" for back or close, "str" for a direct sign-in, "bc" after the
        // supplement; the result code is 20 in all cases, so the caller tells them apart by the
        // "data" string.
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or any non-zero error code leaves the shared address empty, so both sign
        // buttons keep refusing until a later fix succeeds.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            tv1.setText("定位失败");
            return;
        }
        AllSanpDate.VisitTaskSubjectNowAddress = aMapLocation.getAddress();
        // Stored as latitude, then a comma, then longitude; for example 30.5 and 114.3 give
        // "30.5,114.3".
        AllSanpDate.VisitTaskSubjectNowAddressgps = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
        tv1.setText(aMapLocation.getAddress());
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Centres on the fix at zoom 17 with no tilt or rotation; each successful callback adds
        // one more marker.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
        aMap.addMarker(new MarkerOptions().position(latLng).snippet(aMapLocation.getAddress()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key answers "" and is consumed; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps on the same view are dropped, so one tap cannot sign in twice.
        if (ButtonUtils.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                back("");
                break;
            case R.id.ll_sure://签到
            case R.id.ll_bc://补充说明后签到
                // Both buttons share this check on the address set by onLocationChanged; an empty
                // value means no successful fix yet.
                if (AllSanpDate.VisitTaskSubjectNowAddress.equals("")) {
                    BToast.showText(act, "未获取到当前位置", AllSanpDate.BToastTime, "no");
                } else if (v.getId() == R.id.ll_sure) {
                    back("str");
                } else {
                    // Request code 100 is the code that onActivityResult checks for.
                    startActivityForResult(new Intent(act, VisitTaskSubjectSupplement.class), 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a "bc" answer from the supplement screen closes this screen; a cancelled supplement
        // or missing data leaves the map open for another try.
        if (requestCode == 100 && data != null && "bc".equals(data.getStringExtra("data"))) {
            back("bc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it, here and in the overrides below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Location stops and the client is released before the map is destroyed and the activity
        // finishes tearing down.
        locationClient.stopLocation();
        locationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
