/*
 * Shows a company profile tab, with an address line, contact fields and an expandable introduction
 * taken from static fields of EditCompanyInformationData, plus an AMap 2D map centred on the
 * company. onCreateView inflates and caches the layout and creates the map, then setUpMap picks
 * where the coordinates come from: a "lat,lon" string, else a forward geocode of the address, else
 * one of the company name, else a fixed coordinate. The forward geocode answers in
 * onGeocodeSearched, which stores mgLat/mgLon and calls SetLat. SetLat moves the camera and starts
 * a reverse geocode, whose answer in onRegeocodeSearched adds the marker. The fragment forwards
 * its lifecycle calls to the MapView.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.LoadProgressDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CompanyTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener{
    private View v ;
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private TextView three_tv1;
    private TextView four_tv1;
    private TextView four_tv2;
    private TextView four_tv3;
    private TextView four_tv4;
    private TextView four_tv5;
    private TextView four_tv6;
    private TextView one_tv1;
    private ImageView one_img1;//向上向下箭头
    private LinearLayout one_ll_img1;//公司简介收缩
    private boolean bone_ll_img1 = false;//公司简介收缩
    private LoadProgressDialog loadProgressDialog = null; //加载进入条
    double mgLat;
    double mgLon;
    private CameraUpdate mUpdata;
    private AMap aMap;
    public com.amap.api.maps2d.MapView mapView;
    GeocodeSearch geocoderSearch;
    /**
     * Returns defaultValue when the string is null or empty, or when parsing throws. For example
     * "26.5" gives 26.5, while "abc" or "" gives the default.
     */
    public static double convertToDouble(String number, double defaultValue) {    
        double result = defaultValue;    
        if (!TextUtils.isEmpty(number)) {    
            try {    
                result = Double.parseDouble(number);    
            } catch (Exception e) {    
            }    
        }    
        return result;    
    }    
    //地址转换成坐标
    private void GeocodeSearchm(String address) {
        //地理编码查询
        GeocodeSearch search = new GeocodeSearch(tab);
        // A new GeocodeSearch is made on each call with this fragment as listener, so the answer
        // arrives in onGeocodeSearched.
        search.setOnGeocodeSearchListener(this);
        //query，第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, "");
        // The query is asynchronous and returns at once; the progress dialog the caller opened
        // stays up until onGeocodeSearched closes it.
        search.getFromLocationNameAsyn(query);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
        // The layout is built only when there is no cached view or the weak reference was cleared.
        // On reuse the old view is detached from its former parent, because a View can have only
        // one parent and adding it again would throw.
        if (mRootView == null || mRootView.get() == null) {
            super.setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companytab1, container, false);
    		ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab=getActivity();
            mapView = (MapView)v.findViewById(R.id.map);
            // 允许在activity中，调用mapView的onCreate()。
            mapView.onCreate(savedInstanceState);// 此方法必须重写
            //公司地址 
            three_tv1 = (TextView) v.findViewById(R.id.three_tv1);
            three_tv1.setText(EditCompanyInformationData.address);
            
            //创建地图
            if (aMap == null) {
                // The map is obtained once. The zoom of 17 here is the starting camera; setUpMap
                // or SetLat later replaces the whole camera position.
                aMap = mapView.getMap();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                setUpMap();
            }
            // intview reads the field v, so it has to run after the inflate above.
            intview();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * 设置进度条的开关
     * @param varl
     * @param strr
     */
    private void setprogressBar(boolean varl, String strr) {
        // Each show creates a new dialog. The shared static flag AllSanpDate.upImg is true while
        // the dialog is up and false once it is closed.
        if (varl) {
            loadProgressDialog = new LoadProgressDialog(tab, strr);
            loadProgressDialog.show();
            AllSanpDate.upImg = true;
        } else {
            // The null check lets a close request arrive before any dialog was ever shown.
            if (loadProgressDialog != null) {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
            }
            AllSanpDate.upImg = false;
        }
    }
    /**
     * 在地图上设置一个坐标点，里面需要传入经纬度和缩放大小
     */
    private void setUpMap() {
    	// Priority is gps_address, then address, then company_name. Only the first non-empty one
    	// is used.
    	if(EditCompanyInformationData.gps_address.equals("")){
	    	if (EditCompanyInformationData.address.equals("")) {
	    		if (EditCompanyInformationData.company_name.equals("")) {
	    			// This fixed coordinate applies only when all three fields are empty. No
	    			// geocoding runs, so no progress dialog is opened.
	    			mgLat=26.077149;
	    			mgLon=119.279461;
	    			SetLat();
				}else {//公司名称
					// The dialog opens before the asynchronous query and is closed in
					// onGeocodeSearched.
					setprogressBar(true, "正在获取地理位置，请稍等......");
					GeocodeSearchm(EditCompanyInformationData.company_name);
				}
			}else {//公司地址
				setprogressBar(true, "正在获取地理位置，请稍等......");
				GeocodeSearchm(EditCompanyInformationData.address);
			}
    	}else {//定位地址
    		// The value is expected as "lat,lon". With no comma, the longitude part is treated as
    		// missing. A part that is missing or does not parse keeps the current field
    		// value, which starts at 0.0.
    		String[] split = EditCompanyInformationData.gps_address.split("[,]");//以,作为分隔字符
			// For example "26.1,119.3" gives mgLat 26.1 and mgLon 119.3, while "26.1" gives mgLat
			// 26.1 and leaves mgLon as it was.
			mgLat=convertToDouble(split[0],mgLat);
			mgLon=convertToDouble(split.length > 1 ? split[1] : null,mgLon);
			SetLat();
		}
    }
    /**
     * Centres the camera on mgLat/mgLon at zoom 17, tilt 30 and bearing 0, then reverse geocodes
     * the same point so a marker can be placed. Callers must set both fields first.
     */
    private void SetLat() {
		mUpdata = CameraUpdateFactory
              .newCameraPosition(new CameraPosition(new LatLng(mgLat, mgLon), 17, 30, 0));
      aMap.moveCamera(mUpdata);
      drawMarkers();
	}
	/**
     * 坐标转换成地址
     */
    public void drawMarkers() {
        // The reverse geocode uses a new GeocodeSearch kept in the field geocoderSearch. Its
        // answer goes to onRegeocodeSearched, which draws the marker.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        //latLonPoint参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mgLat,mgLon), 200,
                GeocodeSearch.AMAP);
        // The radius is 200 metres and the coordinates are given in the AMap system. The call is
        // asynchronous.
        geocoderSearch.getFromLocationAsyn(query);
           
    }
	//初始化控件
	private void intview() {
    	// Fills the contact and introduction widgets from the static company data and wires the
    	// expand toggle.
    	one_img1 = (ImageView) v.findViewById(R.id.one_img1);
        four_tv1 = (TextView) v.findViewById(R.id.four_tv1);
        four_tv2 = (TextView) v.findViewById(R.id.four_tv2);
        four_tv3 = (TextView) v.findViewById(R.id.four_tv3);
        four_tv4 = (TextView) v.findViewById(R.id.four_tv4);
        four_tv5 = (TextView) v.findViewById(R.id.four_tv5);
        four_tv6 = (TextView) v.findViewById(R.id.four_tv6);
        four_tv1.setText(EditCompanyInformationData.phone_sales);//销售手机号码
        four_tv2.setText(EditCompanyInformationData.phone_company);//公司电话
        four_tv3.setText(EditCompanyInformationData.qq);//QQ
        four_tv4.setText(EditCompanyInformationData.wx);//微信
        four_tv5.setText(EditCompanyInformationData.phone_sales);
        four_tv6.setText(EditCompanyInformationData.company_url);//网址
        one_tv1 = (TextView) v.findViewById(R.id.one_tv1);
        one_tv1.setText(EditCompanyInformationData.company_introduction);
        //公司简介
        one_ll_img1 = (LinearLayout) v.findViewById(R.id.one_ll_img1);
        one_ll_img1.setOnClickListener(this);
        //判断是否 显示控件
        one_tv1.post(new Runnable(){
			  @Override
			  public void run(){
				// A positive ellipsis count on the last line means the two-line text is cut off,
				// so the expand toggle is shown; otherwise it is hidden.
				if ( one_tv1.getLayout().getEllipsisCount(
						one_tv1.getLineCount() - 1) > 0 &&  one_tv1.getLayout().getEllipsisCount(
								one_tv1.getLineCount() - 1)>0)
				{
					one_ll_img1.setVisibility(View.VISIBLE);
				}else{
					one_ll_img1.setVisibility(View.GONE);
				}
				  
			  }});
	}
	//获取屏幕宽度
	private int getWindowsWidth() {
		// Returns the display width in pixels as reported by the activity's default display.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host to forward onResume, onPause, onDestroy and onSaveInstanceState
        // to it, which these overrides do.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView set mapView.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        // This fragment supplies no dialog to its base class.
        return null;
    }
    
    /**
     * Set true the first time the tab becomes visible.
     */
    private boolean isAppMenuShow = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
			//公司简介显示控件  公司简介收缩
			case R.id.one_ll_img1:
				// A tap that ButtonUtils reports as a fast repeat is ignored.
				if (ButtonUtils.isFastDoubleClick(v.getId())){
					break;
				} else {
					// When bone_ll_img1 is true the text is expanded. Collapsing restores two
					// lines with a trailing ellipsis and the down arrow. Expanding drops the
					// ellipsis, lets the text wrap freely and shows the up arrow.
					if (bone_ll_img1) {
						one_tv1.setEllipsize(TextUtils.TruncateAt.END);
						one_tv1.setLines(2);
						bone_ll_img1 = false;
						one_img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.act_heart_nextdown));
					} else {
						one_tv1.setEllipsize(null);
						one_tv1.setSingleLine(false);
						bone_ll_img1 = true;
						one_img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.act_heart_nextup));
					}
				}
				break;
            default:
            	break;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isAppMenuShow) {
                isAppMenuShow = true;
            }
        }
    }
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
			// 1000 is the AMap search success code. On any other code, or when fields are missing,
			// no marker is added.
			if (rCode == 1000) {
	            if (result != null && result.getRegeocodeAddress() != null
	                    && result.getRegeocodeAddress().getFormatAddress() != null) {
	            	// Builds the snippet as province, city and district, then a line break, then
	            	// street and house number. For example, province P, city C, district D, street
	            	// S and number 5 give "PCD\nS5".
	            	String regeocode= result.getRegeocodeAddress().getProvince()+//省
							result.getRegeocodeAddress().getCity()+//市
							result.getRegeocodeAddress().getDistrict()+"\n"+//区
							result.getRegeocodeAddress().getStreetNumber().getStreet()+//街道
							result.getRegeocodeAddress().getStreetNumber().getNumber();//门牌号码
	        	    // The marker is placed at the queried mgLat/mgLon, not at a position taken
	        	    // from the result.
	        	    AMapLocation (
		        			result.getRegeocodeAddress().getProvince(),//省
		        			result.getRegeocodeAddress().getCity(),//市
		        			result.getRegeocodeAddress().getDistrict(),//区
		        			result.getRegeocodeAddress().getStreetNumber().getStreet(),//街道
		        			regeocode//相应的地址
		        	);


	            } 
			}
		
	}
	/**
	 * Adds a draggable, visible marker at mgLat/mgLon with the address as snippet. The custom icon
	 * is used only when the address text is non-empty; otherwise AMap's default marker is kept.
	 */
	private void AMapLocation(String province, String city,
			String district, String street, String formatAddress) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(mgLat, mgLon));
        markerOption.snippet(formatAddress);
        markerOption.visible(true);
        markerOption.draggable(true);
        if (!formatAddress.equals("")) {
        	markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mappeople));
        }
        aMap.addMarker(markerOption);
	}
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		// The dialog is closed before the checks, so it also closes when the query fails or
		// returns nothing.
		setprogressBar(false, "正在获取地理位置，请稍等......");
		   //查询失败或没有结果时不移动地图
		   if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
				   || geocodeResult.getGeocodeAddressList().isEmpty()) {
			   return;
		   }
		   List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
		   // Only the first candidate address is used.
		   GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
		   LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();//获取经纬度
		   LatLng latlng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
           // The fields are set before SetLat because SetLat reads them for both the camera and
           // the reverse geocode.
           mgLat=latLonPoint.getLatitude();
           mgLon=latLonPoint.getLongitude();
           SetLat();
	}
}
