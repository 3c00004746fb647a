/*
 * Shows and edits a company's profile as one tab of a CompanyDetails activity. The page holds
 * seven contact fields, a short name, the company code with its QR image, and a GPS status label.
 * Each edit field's watcher copies its text into a pending string and refreshes the save button.
 * The button is enabled while any pending string is non-empty, and EditCompany posts only the
 * non-empty ones. GPS coordinates come from geocoding the company name, the company address, or
 * the address of a device location fix, and are stored as a "lat,lng" string. Prefilled values
 * come from the static EditCompanyInformationData, and tab is cast to CompanyDetails throughout,
 * so the host must be that activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.util.SystemUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CompanyDetails;
import com.yq008.ERP.ui.CompanyInformationimg;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.dialog.CustomDialogNotAppUpdata;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.util.EncodingUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, AMap location listener and geocode listener, so every async
 * result in this page arrives through the overridden methods below.
 */
public class CompanyDetailsTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener,LocationSource,AMapLocationListener,GeocodeSearch.OnGeocodeSearchListener  {

    /**
     * Caches the inflated root across onCreateView calls, so the page's widgets and typed text
     * survive when the host recreates the fragment view.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the same root. intview and its helpers use it for every findViewById
     * call, so it must be set before intview runs.
     */
    private View v;
    private TextView tv1;
    private ImageView img;
    private ClearWriteEditText one_et1;
    private ClearWriteEditText one_et2;
    private ClearWriteEditText one_et3;
    private ClearWriteEditText one_et4;
    private ClearWriteEditText one_et5;
    private ClearWriteEditText one_et6;
    private ClearWriteEditText one_et7;
    private ClearWriteEditText one_et8;
    /**
     * Last keyboard state seen by the layout listener. It starts as true (keyboard hidden), and
     * the bottom bar is toggled only when this state flips.
     */
    Boolean isHide = true;
    private LinearLayout bottom;
    private TextView bottom_tv;
    private PopupWindow pop;
    /**
     * Built once per Setdata call. It is shown in img and written to disk by the save-to-album
     * action, so it must stay usable after it is displayed.
     */
    Bitmap qrCodeBitmap;
    /**
     * Host activity, captured in onCreateView. It is cast to CompanyDetails in several places, so
     * any other host fails with ClassCastException.
     */
    public FragmentActivity tab;
    /**
     * companyName through shortName hold the pending values for the save request. An empty string
     * means "do not send this key", and Preservation treats all nine being empty as nothing to
     * save.
     */
    private String companyName="";
    private String companyAddress="";
    private String salesPhone="";
    private String companyPhone="";
    private String qq="";
    private String wx="";
    private String companyUrl="";
    /**
     * Set only by onGeocodeSearched, as latitude and longitude joined by a comma. The prefilled
     * gps_address never reaches this field.
     */
    private String gpsAddress="";
    private String shortName="";

    private TextView tv_gps;
    private LinearLayout ll_gps;
    private BottomListview popuwindow;
    private PermissionHelper mPermissionHelper;
    //定位需要的声明
    private AMapLocationClient locationClient = null;//定位发起端
    private AMapLocationClientOption clientOption = null;//定位参数
    /**
     * Replaced by a new dialog on every setprogressBar(true) call and dismissed by
     * setprogressBar(false) while it is showing.
     */
    private LoadProgressDialog loadProgressDialog = null;
    // 收到 what == 1 时重新初始化界面
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companydetailstab1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            intview();
        }else{
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();


    }

    /**
     * Binds the views, then attaches an editor-action handler and a text watcher to each of the
     * eight fields. It then registers the keyboard listener, prefills the data and installs the
     * activity's handler. Setdata must run after the watchers are attached, so that the prefill
     * reaches the pending strings.
     */
    private void intview() {

    img = (ImageView) v.findViewById(R.id.img);
    img.setOnClickListener(this);
    ll_gps=(LinearLayout) v.findViewById(R.id.ll_gps);
    ll_gps.setOnClickListener(this);
    tv_gps=(TextView) v.findViewById(R.id.tv_gps);
    bottom = (LinearLayout) v.findViewById(R.id.bottom);
    bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
    bottom_tv.setOnClickListener(this);
    tv1 = (TextView) v.findViewById(R.id.tv1);
    one_et1 = (ClearWriteEditText) v.findViewById(R.id.one_et1);
    // Each field gets its own listener, so pressing the IME "Go" key closes the keyboard for that
    // specific field.
    OnEditorActionListener(one_et1);
    one_et2 = (ClearWriteEditText) v.findViewById(R.id.one_et2);
    OnEditorActionListener(one_et2);
    one_et3 = (ClearWriteEditText) v.findViewById(R.id.one_et3);
    OnEditorActionListener(one_et3);
    one_et4 = (ClearWriteEditText) v.findViewById(R.id.one_et4);
    OnEditorActionListener(one_et4);
    one_et5 = (ClearWriteEditText) v.findViewById(R.id.one_et5);
    OnEditorActionListener(one_et5);
    one_et6 = (ClearWriteEditText) v.findViewById(R.id.one_et6);
    OnEditorActionListener(one_et6);
    one_et7 = (ClearWriteEditText) v.findViewById(R.id.one_et7);
    OnEditorActionListener(one_et7);
    one_et8 = (ClearWriteEditText) v.findViewById(R.id.one_et8);
    OnEditorActionListener(one_et8);

    // Every watcher follows the same pattern. afterTextChanged stores the full current text and
    // then calls isPreservation, so the save button tracks the latest text of all fields after
    // each keystroke.
    one_et1.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            companyName = s.toString();
            isPreservation();
        }
    });
    one_et2.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            companyAddress = s.toString();
            isPreservation();
        }
    });
    one_et3.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
             salesPhone = s.toString();
             isPreservation();
        }
    });
    one_et4.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
             companyPhone = s.toString();
             isPreservation();
        }
    });
    one_et5.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
             qq = s.toString();
            isPreservation();
        }
    });
    one_et6.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
             wx = s.toString();
             isPreservation();
        }
    });
    one_et7.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
             companyUrl = s.toString();
             isPreservation();
        }
    });
    one_et8.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The eighth field fills shortName, not gpsAddress. gpsAddress holds the coordinates from geocoding and
            // is sent as gps_address, while shortName is sent as company_name_jc.
            shortName = s.toString();
            isPreservation();
        }
    });
    // Each intview run adds one more global-layout listener to the activity's decor view. The
    // listener drives the bottom bar's visibility.
    addSoftInputListener();
    // Setdata calls setText on the edit fields, and the watchers above are already attached. So
    // prefilled server values go into companyName..shortName and count as pending changes that enable the save
    // button.
    Setdata();
        ((CompanyDetails)tab).szsy_publishgoodsimg.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
         ((CompanyDetails)tab).CompanyDetailsTab1hand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                isPreservation();
                if (msg.what == 0) {
                    Location();
                }
                super.handleMessage(msg);
            }
        };
}

    /**
     * For each field, an empty server value leaves only a hint, while a non-empty one goes through
     * setText. Through the watchers, that fills the matching pending string. Each static value is
     * compared with equals, so none of them may be null. The GPS label only shows whether
     * gps_address is present ("已获取" in black or "未获取" in gray); the coordinates themselves are not
     * copied into gpsAddress.
     */
    private void Setdata() {

        if(EditCompanyInformationData.company_name.equals("")){
            one_et1.setHint("请输入");
        }else {
            one_et1.setText(EditCompanyInformationData.company_name);
        }
        if(EditCompanyInformationData.address.equals("")){
            one_et2.setHint("请输入");
        }else {
            one_et2.setText(EditCompanyInformationData.address);
        }
        if(EditCompanyInformationData.phone_sales.equals("")){
            one_et3.setHint("请输入");
        }else {
            one_et3.setText(EditCompanyInformationData.phone_sales);
        }
        if(EditCompanyInformationData.phone_company.equals("")){
            one_et4.setHint("请输入");
        }else {
            one_et4.setText(EditCompanyInformationData.phone_company);
        }
        if(EditCompanyInformationData.qq.equals("")){
            one_et5.setHint("请输入");
        }else {
            one_et5.setText(EditCompanyInformationData.qq);
        }
        if(EditCompanyInformationData.wx.equals("")){
            one_et6.setHint("请输入");
        }else {
            one_et6.setText(EditCompanyInformationData.wx);
        }
        if(EditCompanyInformationData.company_url.equals("")){
            one_et7.setHint("请输入");
        }else {
            one_et7.setText(EditCompanyInformationData.company_url);
        }
        if(EditCompanyInformationData.company_name_jc.equals("")){
            one_et8.setHint("请输入");
        }else {
            one_et8.setText(EditCompanyInformationData.company_name_jc);
        }
        if(EditCompanyInformationData.gps_address.equals("")){
            tv_gps.setHint("未获取");
            tv_gps.setTextColor(tab.getResources().getColor(R.color.tvGray));
        }else {
            tv_gps.setText("已获取");
            tv_gps.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        }
        // The label shows company_code, but the QR image encodes company_code_en. The QR is 400 by
        // 400 pixels and is built with the decoded launcher icon as the extra bitmap argument.
        tv1.setText(EditCompanyInformationData.company_code);
        qrCodeBitmap=  EncodingUtils.createQRCode(EditCompanyInformationData.company_code_en,
                 400, 400,BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        img.setImageBitmap(qrCodeBitmap);
    }
    /**
     * Hides the keyboard when the IME "Go" action fires. It returns false, so the framework's
     * default editor-action handling still runs afterwards.
     */
    private void OnEditorActionListener(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener()   {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }
                return false;

            }

        });
    }
    /**
     * Enabled state: the fragment is the click listener, with white text on the btn_bu background.
     * Disabled state: the listener is removed, so taps on the gray button do nothing and
     * EditCompany cannot be reached.
     */
    private void isPreservation() {
        if (Preservation()) {
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        } else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));

        }

    }
    /**
     * Forces the disabled look and behaviour regardless of the pending values. EditCompany uses it
     * after a successful save.
     */
    private void isPreservation1() {

            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));

    }
    /**
     * Forces the enabled look and click listener regardless of the pending values.
     */
    private void isPreservation2() {

        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));


    }
    /**
     * True when at least one of the nine pending strings is non-empty. For example, with only qq =
     * "123" and all others "", the condition is false and the method returns true.
     */
    private boolean Preservation() {
        boolean  Preservation ;
        if (companyName.equals("")&&companyAddress.equals("")
                &&salesPhone.equals("")&&companyPhone.equals("")&&qq.equals("")
                &&wx.equals("")&&companyUrl.equals("")&&gpsAddress.equals("")
                &&shortName.equals("")) {

            Preservation = false;
        } else {
            Preservation = true;
        }
        return Preservation;
    }
    /**
     * Runs after a successful save. The edit fields keep their on-screen text, but the pending
     * strings become empty. The next save then sends only the fields edited afterwards, plus any
     * newly fetched coordinates.
     */
    private void ClearData() {

        companyName="";
        companyAddress="";
        salesPhone="";
        companyPhone="";
        qq="";
        wx="";
        companyUrl="";
        gpsAddress="";
        // gpsAddress is also reset, so after a successful save the coordinates need to be fetched again
        // before they are sent.
        shortName="";

    }
    private int num=0;
    /**
     * Detects the soft keyboard from the visible window frame. When the frame is no more than two
     * thirds of the decor height, the keyboard counts as shown and the bottom save bar is hidden.
     */
    private void addSoftInputListener() {


        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                final int hight = decorView.getHeight();
                // Integer math: with a decor height of 1800, 1800 / 3 * 2 = 1200. A visible height
                // of 1000 counts as keyboard shown, and 1300 counts as hidden.
                if (displayHight > (hight / 3 * 2)) {
                    //软键盘隐藏

                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;

                }


            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public BaseDialog getDialog() {
        return null;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop2();

                }
                break;
            case R.id.bottom_tv:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    EditCompany();
                }
                break;
            case R.id.ll_gps:

                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Popup positions map to this list order: 0 is the device location, 1 the
                    // company name, 2 the company address.
                    ArrayList<String> noticeList = new ArrayList<String>();
                    noticeList.add("根据当前位置获取公司GPS信息");
                    noticeList.add("根据公司名称获取公司GPS信息");
                    noticeList.add("根据公司地址获取公司GPS信息");

                    popuwindow = new BottomListview(tab,noticeList,"img");
                    popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(int position) {
                            if (position == 0) {
                                ((CompanyDetails)tab).poition = 27;
                                if (lacksPermissions(tab,((CompanyDetails)tab).mPermissions3)) {

                                    ((CompanyDetails)tab).newPermission();
                                }else {
                                    Location();
                                }
                            }
                                if (position == 1) {
                                    // Reads the live field text rather than companyName, so the
                                    // search works even after ClearData has emptied the pending
                                    // string. An empty field shows an alert instead of searching.
                                    if(one_et1.getText().toString().equals("")){
                                        CustomDialogRoom("您还未填写公司名称");
                                    }else {
                                        setprogressBar(true);
                                        GeocodeSearchm(one_et1.getText().toString());
                                    }
                                }
                            if (position == 2) {
                                if(one_et2.getText().toString().equals("")){
                                    CustomDialogRoom("您还未填写公司地址");
                                }else {
                                    setprogressBar(true);
                                    GeocodeSearchm(one_et2.getText().toString());
                                }
                            }
                        }
                    });


                }


                break;
        }
    }

    /**
     * Builds a new bottom popup on each tap and dims the activity window to 50% alpha. The dismiss
     * listener restores full alpha, so every dismissal path, including outside touches, undims the
     * screen.
     */
    private void showPop2() {
        View bottomView = View.inflate(tab, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);


        mAlbum.setText("查看详情");

        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("保存到手机相册");
        TextView mc = (TextView) bottomView.findViewById(R.id.tv_3);
        mc.setText("分享公司二维码");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a transparent background drawable, which lets an outside touch dismiss
        // it together with setOutsideTouchable.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
                lp.alpha = 1f;
                tab.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        // Every branch, including cancel, falls through to closePopupWindow. Dismissing there
        // fires the alpha-restoring dismiss listener.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:

                        break;
                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            // Passes the title, company name, encoded code, logo URL and caption
                            // to CompanyInformationimg through static AllSanpDate fields instead
                            // of intent extras. They must be set before the activity starts.
                            AllSanpDate.CompanyInformationimgActivityName="公司二维码名片";
                            AllSanpDate.CompanyInformationimgCompanyName=EditCompanyInformationData.company_name;
                            AllSanpDate.CompanyInformationimgCompanyCode=EditCompanyInformationData.company_code_en;
                            AllSanpDate.CompanyInformationimgCompanylogourl=EditCompanyInformationData.logo_url;

                            AllSanpDate.CompanyInformationimgStr= "扫一扫上面的二维码，加入公司";
                            Intent intent = new Intent(tab, CompanyInformationimg.class);
                            startActivityForResult(intent, 1000);
                          }

                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            // Makes sure the base directory exists. The three DeleteFileUtil
                            // checks only decide whether an existing "<company_name>公司二维码.png" is
                            // deleted first. Every branch then writes qrCodeBitmap under that same
                            // name in filePath_code.
                            DeleteFileUtil.FileMkdir(AllSanpDate.filePath());
                            if(!DeleteFileUtil.fileIsExists(AllSanpDate.filePath_code())) {

                               createQRImage(tab, qrCodeBitmap, AllSanpDate.filePath_code(), EditCompanyInformationData.company_name+"公司二维码");

                            }else if (!DeleteFileUtil.Filelistsize(AllSanpDate.filePath_code())) {

                                createQRImage(tab, qrCodeBitmap, AllSanpDate.filePath_code(), EditCompanyInformationData.company_name+"公司二维码");

                            }else {
                                if( !DeleteFileUtil.equalname2(AllSanpDate.filePath_code(), EditCompanyInformationData.company_name+"公司二维码")){
                                    DeleteFileUtil.deleteFile(AllSanpDate.filePath_code() + "/" + EditCompanyInformationData.company_name+"公司二维码.png");
                                     createQRImage(tab, qrCodeBitmap, AllSanpDate.filePath_code(), EditCompanyInformationData.company_name+"公司二维码");

                                }else {
                                   createQRImage(tab, qrCodeBitmap, AllSanpDate.filePath_code(), EditCompanyInformationData.company_name+"公司二维码");

                                }
                            }

                        }
                        break;
                }
               closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

    }
    /**
     * Setting pop to null after dismissing means a later call is a no-op until showPop2 creates a
     * new popup.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 生成二维码图片(以文件流的形式)
     *
     * @param path 图片保存的目录
     * @param oirginalid 图片保存的文件名(不含扩展名)
     * @return 保存成功时为文件的绝对路径，失败时为 "fail"
     */
    public static String createQRImage(Context context, Bitmap bitmap, String path,
                                       String oirginalid) {
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // For a company named ABC, the file becomes "ABC公司二维码.png" inside path.
        String fileName = oirginalid + ".png";
        Log.i("maptrix",
                "@#$%^&*------------------------bindphone message----------------------------"
                        + fileName + "---" + appDir.getAbsolutePath());
        File file = new File(appDir, fileName);
        FileOutputStream fos;
        try {
            // A missing file is created first. An existing file is truncated by FileOutputStream,
            // so a repeat save replaces the old image.
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The bitmap passed in is not recycled: it is qrCodeBitmap, which the ImageView still
            // shows and a later save from the same screen uses again.
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }
        String absolutePath = file.getAbsolutePath();
        // 通知图库更新
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        BToast.showText(context,"公司二维码已保存到手机相册中", AllSanpDate.BToastTime, "yes");

        return absolutePath;
    }
    /**
     * Starts an asynchronous forward geocode of the given text with a new GeocodeSearch each time.
     * The answer arrives in onGeocodeSearched. Callers open the progress dialog, and that callback
     * closes it.
     */
    private void GeocodeSearchm(String str) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(tab);
        geocoderSearch.setOnGeocodeSearchListener(this);
         // 第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery  query = new GeocodeQuery(str,"");// 第一个参数表示地址
        geocoderSearch.getFromLocationNameAsyn(query);

    }
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
       // The progress dialog closes before the result is checked, so an empty or failed search
       // ends silently. In that case gpsAddress and the GPS label are left as they were.
       setprogressBar(false);
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Takes the first candidate only. For latitude 22.5 and longitude 114.05, gpsAddress
        // becomes "22.5,114.05". The save button is not re-evaluated here; its state changes on
        // the next text edit or activity handler message.
        GeocodeAddress geocodeAddress=geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint mLatlonPoint=geocodeAddress.getLatLonPoint();
        gpsAddress = Double.toString(mLatlonPoint.getLatitude())+","+Double.toString(mLatlonPoint.getLongitude());
        tv_gps.setText("已获取");
        tv_gps.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        LatLng latlng = new LatLng(mLatlonPoint.getLatitude(),
                mLatlonPoint.getLongitude());

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                //定位类型
                int type = aMapLocation.getLocationType();
                //定位的精度
                float accuracy = aMapLocation.getAccuracy();
                //地址
                String address = aMapLocation.getAddress();
                //城区信息
                String district = aMapLocation.getDistrict();
                //街道信息
                String street = aMapLocation.getStreet();
                //街道门牌号信息
                String number = aMapLocation.getStreetNum();
                //城市编码
                String citycode = aMapLocation.getCityCode();
                //地区编码
                String adcode = aMapLocation.getAdCode();
                //获取当前定位点的AOI信息
                String aoiname = aMapLocation.getAoiName();

                GeocodeSearchm(aMapLocation.getAddress());

            } else {
                //定位错误
                setprogressBar(false);
                // Error code 12 closes the dialog without a toast. Every other failure shows its
                // code and error info.
                if(aMapLocation.getErrorCode() != 12 )
                {
                String str =  "定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    BToast.showText(tab,str, AllSanpDate.BToastTime, "no");
                }

            }

        }

    }
    //激活定位
    private void Location() {
        locationClient = new AMapLocationClient(tab);
        clientOption = new AMapLocationClientOption();
        //定位监听
        locationClient.setLocationListener(this);
        //高精度定位模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        clientOption.setOnceLocationLatest(true);
        //设置定位参数
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
        setprogressBar(true);

    }
    /**
     * true opens a new location dialog and sets the shared AllSanpDate.upImg flag. false dismisses
     * the dialog only if it is still showing and clears the flag, so calling it twice is harmless.
     */
    private void setprogressBar(boolean b) {
        if (b == true) {
            loadProgressDialog = new LoadProgressDialog(tab, "正在获取地理位置，请稍等……");
            loadProgressDialog.show();
            AllSanpDate.upImg=true;
        } else {
            if(loadProgressDialog!=null&&loadProgressDialog.isShowing()){
                loadProgressDialog.dismiss();
            }
            AllSanpDate.upImg=false;
        }
    }
    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
    private void CustomDialogRoom(String str) {

        CustomDialogNotAppUpdata.Builder builder = new CustomDialogNotAppUpdata.Builder(tab,true);
        builder.setMessage(str);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
    private void EditCompany() {
        // Always sends company_id and adds only the non-empty pending values. After the prefill,
        // the first save therefore resends every non-empty server value, while a save following
        // ClearData sends, for example, only company_id and qq if QQ alone was edited.
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_id", Company.company_id);
            if (!companyName.equals("")) {
                pas.put("company_name", companyName);
            }
            if (!companyAddress.equals("")) {
                pas.put("address", companyAddress);
            }
            if (!salesPhone.equals("")) {
                pas.put("phone_sales", salesPhone);
            }
            if (!companyPhone.equals("")) {
                pas.put("phone_company", companyPhone);
            }
            if (!qq.equals("")) {
                pas.put("qq", qq);
            }
            if (!wx.equals("")) {
                pas.put("wx", wx);
            }
            if (!companyUrl.equals("")) {
                pas.put("company_url", companyUrl);
            }
            if (!gpsAddress.equals("")) {
                pas.put("gps_address", gpsAddress);
            }
        if (!shortName.equals("")) {
            pas.put("company_name_jc", shortName);
        }
            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

                @Override
                public void onSucceed(int what, JSONObject jObj) {

                    try {
                        // When Retstatus passes, the base handler takes over. Otherwise
                        // retvalue.status decides: 1 shows a success toast, disables the button
                        // and clears the pending values; 0 shows a failure toast; any other status
                        // shows a non-empty msg and then calls ForcedExit. A malformed response is
                        // only logged.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);

                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                isPreservation1();
                                ClearData();
                            } else if (retvalue.getInt("status") == 0) {
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            } else {

                                if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                    BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);


                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            });


    }
    private boolean isAppMenuShow = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isAppMenuShow) {
                isAppMenuShow = true;
            }
        }
    }
}
