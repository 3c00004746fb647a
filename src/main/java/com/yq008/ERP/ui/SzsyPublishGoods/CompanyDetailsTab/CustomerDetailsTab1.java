/*
 * Presents one customer company's record as an editable form and saves the changes to the server.
 * On first creation the layout is inflated, intview binds the views, and Setdata fills them from
 * the static CustomerDetailsData fields. Each of the seven edit texts copies its text into a
 * matching draft string through a TextWatcher, and the save button is enabled once any draft is
 * non-empty. GPS coordinates come either from a one-shot AMap location fix that is then geocoded,
 * or from geocoding the typed name or address. The record's QR code can be viewed or saved to
 * storage, and ErpKsxxEdit posts erp_ksid, is_enable and the non-empty drafts.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import android.widget.CheckBox;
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
import com.yq008.ERP.ui.CompanyInformationimg;
import com.yq008.ERP.ui.Data.CustomerDetailsData;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.dialog.CustomDialogNot;
import com.yq008.ERP.ui.dialog.CustomDialogNotAppUpdata;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EncodingUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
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
 * Fragment that acts as its own click, location, permission and geocode listener, so every
 * callback below runs on this one instance and shares its draft fields.
 */
public class CustomerDetailsTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener, LocationSource, AMapLocationListener, PermissionInterface, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Caches the inflated root across onCreateView calls, so a recreated view hierarchy reuses the
     * same view and keeps the user's unsaved input while the reference is still alive.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the root that intview and Setdata search with findViewById; it is
     * assigned only when a new layout is inflated.
     */
    private View v;
    /**
     * Host activity, set before intview runs because resources, the window, dialogs and popups are
     * all reached through it.
     */
    public FragmentActivity tab;
    /**
     * True while the soft keyboard is judged hidden; the layout listener compares against it so
     * the bottom bar's visibility changes only on a transition, not on every layout pass.
     */
    Boolean isHide = true;
    private LinearLayout bottom, ll_gps;
    private ClearWriteEditText one_et1, one_et2, one_et3, one_et4, one_et5, one_et6, one_et7;
    private TextView tv1, bottom_tv, tv_gps;
    private LinearLayout ll_checkbox;
    private CheckBox checkbox;
    /**
     * Draft values that are sent on save. They start empty, follow the edit texts (gpsAddress
     * follows geocode results), only non-empty ones are posted, and all are reset after a
     * successful save.
     */
    private String companyName = "", companyAddress = "", salesPhone = "", companyPhone = "", qq = "", wx = "", companyUrl = "", gpsAddress = "";
    private ImageView img;
    /**
     * "0" or "1", kept in step with the checkbox; unlike the drafts it is posted on every save.
     */
    private String is_enable = "";
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    /**
     * Counts permission failures handled. The first failure shows a retry dialog and later ones
     * only a notice; it is never reset, so at most one retry is offered per fragment instance.
     */
    private int num = 0;
    private LinearLayout ll_progressBar1;
    private TextView progressBar1tv;
    private BottomListview popuwindow;

    /**
     * A message with what == 1 reruns intview, which rebinds every view and reloads the form from
     * CustomerDetailsData; messages with other codes only reach the default handling.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only when there is no cached root or it has been collected. Otherwise the
        // cached view is reused, so intview and Setdata do not run again and typed text survives.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.customerdetailstab1, container,
                    false);
            // 屏幕适配 加载
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            intview();
        } else {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before it is returned; otherwise adding it to the new container would
            // throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Binds every view and registers its listeners, then loads the data. It needs v and tab to be
     * set already, which onCreateView does first.
     */
    private void intview() {
        checkbox = (CheckBox) v.findViewById(R.id.checkbox);
        ll_gps = (LinearLayout) v.findViewById(R.id.ll_gps);
        ll_gps.setOnClickListener(this);
        img = (ImageView) v.findViewById(R.id.img);
        img.setOnClickListener(this);

        ll_checkbox = (LinearLayout) v.findViewById(R.id.ll_checkbox);
        ll_checkbox.setOnClickListener(this);
        progressBar1tv = (TextView) v.findViewById(R.id.progressBar1tv);
        ll_progressBar1 = (LinearLayout) v.findViewById(R.id.ll_progressBar1);

        tv_gps = (TextView) v.findViewById(R.id.tv_gps);
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        // Registered here so that Setdata's setText calls, which run the watchers and
        // isPreservation, find bottom_tv already bound.
        bottom_tv.setOnClickListener(this);
        tv1 = (TextView) v.findViewById(R.id.tv1);

        one_et1 = (ClearWriteEditText) v.findViewById(R.id.one_et1);
        // Each field gets a handler that closes the keyboard when the IME "Go" action is pressed.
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

        // The seven watchers below follow one pattern: after each change, the field's full text
        // replaces its draft string and the save button is re-evaluated. Clearing a field sets its
        // draft back to "".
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

        // Runs last because Setdata triggers the watchers, which need all seven edit texts, the
        // watchers and bottom_tv in place.
        addSoftInputListener();
        Setdata();
    }

    /**
     * 赋值
     */
    private void Setdata() {
        // An empty stored value leaves the field blank with a placeholder hint, so the matching
        // draft stays "" and is left out of the save request.
        if (CustomerDetailsData.company_name.equals("")) {
            one_et1.setHint("请输入");
        } else {
            // setText fires the TextWatcher attached above. That copies the preset value into companyName
            // to companyUrl and can enable the save button as soon as the data loads.
            one_et1.setText(CustomerDetailsData.company_name);
        }
        if (CustomerDetailsData.address.equals("")) {
            one_et2.setHint("请输入");
        } else {
            one_et2.setText(CustomerDetailsData.address);
        }
        if (CustomerDetailsData.phone_sales.equals("")) {
            one_et3.setHint("请输入");
        } else {
            one_et3.setText(CustomerDetailsData.phone_sales);
        }
        if (CustomerDetailsData.phone_company.equals("")) {
            one_et4.setHint("请输入");
        } else {
            one_et4.setText(CustomerDetailsData.phone_company);
        }
        if (CustomerDetailsData.qq.equals("")) {
            one_et5.setHint("请输入");
        } else {
            one_et5.setText(CustomerDetailsData.qq);
        }
        if (CustomerDetailsData.wx.equals("")) {
            one_et6.setHint("请输入");
        } else {
            one_et6.setText(CustomerDetailsData.wx);
        }
        if (CustomerDetailsData.company_url.equals("")) {
            one_et7.setHint("请输入");
        } else {
            one_et7.setText(CustomerDetailsData.company_url);
        }
        // tv_gps shows only whether coordinates exist, never the coordinates themselves;
        // gpsAddress is not filled from the stored value here.
        if (CustomerDetailsData.gps_address.equals("")) {
            tv_gps.setHint("未获取");
            tv_gps.setTextColor(tab.getResources().getColor(R.color.tvGray));
        } else {
            tv_gps.setText("已获取");
            tv_gps.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        }
        // Only the exact string "0" counts as disabled; any other value, including "", checks the
        // box and sets is_enable to "1".
        if (CustomerDetailsData.is_enable.equals("0")) {
            checkbox.setChecked(false);
            is_enable = "0";
        } else {
            checkbox.setChecked(true);
            is_enable = "1";
        }
        // Shows the customer number read-only; it has no draft and is never posted.
        tv1.setText(CustomerDetailsData.ks_no);
        // Builds a 400 by 400 QR bitmap of company_avatar_url, with the launcher icon passed as
        // the extra bitmap, and keeps it in qrCodeBitmap for the popup's save action.
        qrCodeBitmap = EncodingUtils.createQRCode(CustomerDetailsData.company_avatar_url, 400, 400,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        img.setImageBitmap(qrCodeBitmap);
    }


    /**
     * Returns false so the editor action still gets its default handling after the keyboard is
     * hidden. Actions other than IME_ACTION_GO are passed through untouched.
     */
    private void OnEditorActionListener(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }
                return false;
            }
        });
    }

    /***
     * 是否可点击
     */
    private void isPreservation() {
        // Enabling and disabling swap the click listener as well as the colours, so a greyed
        // button ignores taps because it has no listener at all.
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

    /***
     * 是否可点击
     */
    private void isPreservation1() {
        // Disables the button without checking the drafts; it is called after a successful save,
        // when the just-saved values must not be posted again.
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }

    /***
     * 是否可点击
     */
    private void isPreservation2() {
        // Enables the button without checking the drafts, so toggling the checkbox alone lets
        // is_enable be saved even when every draft is "".
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    /***
     * 是否可点击
     */
    private boolean Preservation() {
        boolean Preservation = false;
        // Saving is allowed once any one field is non-empty, including gpsAddress, the GPS string. companyName
        // to companyUrl follow the edit texts, and gpsAddress is filled only by a geocode result.
        if (companyName.equals("") && companyAddress.equals("") && salesPhone.equals("") && companyPhone.equals("") && qq.equals("") && wx.equals("") && companyUrl.equals("") && gpsAddress.equals("")) {
            Preservation = false;
        } else {
            Preservation = true;
        }
        return Preservation;
    }

    /**
     * Resets only the drafts, not the edit texts. After a successful save, typing in the QQ field,
     * for example, sets qq alone, and the next save posts erp_ksid, qq and is_enable only.
     */
    private void ClearData() {
        companyName = "";
        companyAddress = "";
        salesPhone = "";
        companyPhone = "";
        qq = "";
        wx = "";
        companyUrl = "";
        gpsAddress = "";
    }

    /**
     * 监听键盘
     */
    private void addSoftInputListener() {
        // The listener is added to the activity's decor view and is never removed in this code, so
        // it lasts as long as that window's view tree observer.
        final View decorView = tab.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                //可视区域高度
                int displayHight = rect.bottom - rect.top;
                //可视区域不足整体高度的三分之二时，视为键盘显示
                int hight = decorView.getHeight();
                // Integer arithmetic: with a decor height of 1920, the limit is 1920 / 3 * 2 = 640
                // * 2 = 1280. A visible height of 1800 counts as keyboard hidden, while 1000
                // counts as shown and hides the bottom bar.
                if (displayHight > (hight / 3 * 2)) {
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


    /**
     * Forwards results, including the one with request code 1000 from the QR detail screen, to the
     * base class without any handling here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        // Returns null, so this fragment supplies no BaseDialog of its own to the base class.
        return null;
    }

    /**
     * The QR action popup that is currently open, or null when none is showing.
     */
    private PopupWindow pop;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_checkbox:
                // Each branch is guarded by ButtonUtils.isFastDoubleClick, keyed on the view id,
                // so a repeat tap within its window does nothing.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Flips the box to the opposite of its current state, sets is_enable to the
                    // new state and enables saving.
                    if (checkbox.isChecked()) {
                        is_enable = "0";
                        checkbox.setChecked(false);
                        isPreservation2();
                    } else {
                        is_enable = "1";
                        checkbox.setChecked(true);
                        isPreservation2();
                    }
                    break;
                }
            case R.id.img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop2();
                }
                break;
            // Reached only while bottom_tv has its listener, that is, while at least one draft is
            // non-empty or after a checkbox toggle.
            case R.id.bottom_tv:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ErpKsxxEdit();
                }
                break;
            case R.id.ll_gps:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ArrayList<String> noticeList = new ArrayList<>();
                    noticeList.add("根据当前位置获取公司GPS信息");
                    noticeList.add("根据公司名称获取公司GPS信息");
                    noticeList.add("根据公司地址获取公司GPS信息");
                    // Offers three GPS sources. Position 0 uses the device location, 1 geocodes
                    // the typed company name, and 2 geocodes the typed address.
                    popuwindow = new BottomListview(tab, noticeList, "img");
                    popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(int position) {
                            if (position == 0) {
                                // From Android 6.0 the location permissions are requested at
                                // runtime first, and Location then runs from
                                // requestPermissionsSuccess; older versions start locating
                                // directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionHelper();
                                } else {
                                    Location();
                                }
                            }
                            if (position == 1) {
                                // Reads the edit text itself rather than companyName, so this
                                // still works after ClearData has emptied the drafts. An empty
                                // field shows an alert and starts no search.
                                if (one_et1.getText().toString().equals("")) {
                                    CustomDialogRoom("您还未填写公司名称");
                                } else {
                                    setprogressBar(true,"正在获取地理位置，请稍等......");
                                    GeocodeSearchm(one_et1.getText().toString());
                                }
                            }
                            if (position == 2) {
                                if (one_et2.getText().toString().equals("")) {
                                    CustomDialogRoom("您还未填写公司地址");
                                } else {
                                    setprogressBar(true,"正在获取地理位置，请稍等......");
                                    GeocodeSearchm(one_et2.getText().toString());
                                }
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * QR bitmap built in Setdata. The ImageView displays this same object, so it has to stay
     * unrecycled.
     */
    Bitmap qrCodeBitmap;

    /**
     * 展示popupwindow
     */
    private void showPop2() {
        // Builds the QR action popup. tv_album opens the detail screen, tv_camera saves the image,
        // and tv_cancel only closes the popup through the shared listener.
        View bottomView = View.inflate(tab, R.layout.businesscard_bottom_dialog, null);
        //屏幕适配 加载
        ScreenAdapterTools.getInstance().loadView(bottomView);

        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("查看详情");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("保存到手机相册");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_3);
        mCancel.setText("分享公司二维码");
        mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A fully transparent background, combined with outside-touchable and focusable, lets a
        // tap outside the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //设置屏幕透明度
        final WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);

        //当popupwindow关闭的时候使屏幕恢复正常
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
                lp.alpha = 1.0f;
                tab.getWindow().setAttributes(lp);
            }
        });

        //动画效果
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        //弹在activity哪个位置
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Shared by all three buttons. After any button is handled the popup is closed, which also
        // undoes the dimming through the dismiss listener.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                switch (view.getId()) {

                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            // Sets the static title that the detail screen reads, then starts it
                            // with request code 1000.
                            AllSanpDate.CompanyInformationimgActivityName = "公司二维码名片";
                            intent = new Intent(tab, CompanyInformationimg.class);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            // Passes a copy because createQRImage recycles the bitmap it is given;
                            // the copy keeps qrCodeBitmap and the ImageView usable for later
                            // saves. The file name comes from EditCompanyInformationData, not
                            // CustomerDetailsData.
                            createQRImage(tab, qrCodeBitmap.copy(Bitmap.Config.ARGB_8888, false), EditCompanyInformationData.company_name + "公司二维码");
                        }
                        break;
                    default:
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
     * Safe to call more than once: it does nothing when no popup is showing, and clears pop after
     * dismissing it.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Writes the bitmap under external storage into a folder named oirginalid, as oirginalid +
     * ".png". For example, "Abc" gives <external>/Abc/Abc.png. It returns the absolute path, or
     * "fail" on an I/O error, in which case no broadcast or toast is sent.
     */
    public static String createQRImage(Context context, Bitmap bitmap, String oirginalid) {
        File appDir = new File(Environment.getExternalStorageDirectory(), oirginalid);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = oirginalid + ".png";
        Log.i("maptrix", "@#$%^&*------------------------bindphone message----------------------------" + fileName + "---" + appDir.getAbsolutePath());
        File file = new File(appDir, fileName);
        try {
            // An existing file is not removed first; FileOutputStream truncates it, so saving
            // again overwrites the earlier image.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest compression quality setting for the JPEG encoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            bitmap.recycle();//记得释放掉Bitmap内存
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }

//       最后通知图库更新
        bitmap.recycle();
        String absolutePath = file.getAbsolutePath();
        // The media-scanner broadcast asks the system to index the new file so that it appears in
        // the phone's gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        BToast.showText(context, "公司二维码已保存到手机相册中", AllSanpDate.BToastTime, "no");
        return absolutePath;

    }

    /**
     * 地址编码
     *
     * @param address
     */
    private void GeocodeSearchm(String address) {
        // Creates a new GeocodeSearch on each call. The result arrives asynchronously in
        // onGeocodeSearched, which also clears the progress overlay shown by the caller.
        GeocodeSearch geocoderSearch = new GeocodeSearch(tab);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, "");
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * This class issues only forward geocoding requests, so there is nothing for this callback to
     * handle.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // The progress overlay is hidden before the empty-result check. A search that finds
        // nothing still clears the waiting state, but leaves gpsAddress and tv_gps unchanged.
        setprogressBar(false,"正在获取地理位置，请稍等......");
        // 没有查询结果时不处理
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first candidate is used. Its coordinates are stored as "latitude,longitude" via
        // Double.toString, for example 22.5 and 114.0 give "22.5,114.0".
        GeocodeAddress geo = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint pos = geo.getLatLonPoint();
        gpsAddress = Double.toString(pos.getLatitude()) + "," + Double.toString(pos.getLongitude());
        // The save button's state is not re-evaluated here; it is updated on the next edit or
        // checkbox toggle.
        tv_gps.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        tv_gps.setText("以获取");
        LatLng mLatlng = new LatLng(pos.getLatitude(), pos.getLongitude());
    }

    /**
     * Location is started directly by Location() rather than through LocationSource, so there is
     * nothing to do when activated.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    /**
     * On success the fix's address text is geocoded to obtain coordinates, and the overlay stays
     * up until onGeocodeSearched. The getter calls before it discard their results.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            String errText;
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getAddress();    //地址
                aMapLocation.getDistrict();    //获取城区信息;
                aMapLocation.getStreet();    //街道信息;
                aMapLocation.getStreetNum(); //获取街道门牌号信息;
                aMapLocation.getCityCode();
                aMapLocation.getAdCode(); //获取地区编码;
                aMapLocation.getAoiName();
                GeocodeSearchm(aMapLocation.getAddress());
            } else if (aMapLocation.getErrorCode() == 12) {
                // 错误码12时不提示
                setprogressBar(false,"正在获取地理位置，请稍等......");
            } else {
                setprogressBar(false,"正在获取地理位置，请稍等......");
                errText = "定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                BToast.showText(tab, errText, AllSanpDate.BToastTime, "no");
            }
        }
    }

    /**
     * Builds a new client configured for a single high-accuracy fix, with this fragment as
     * listener, and shows the progress overlay while it waits.
     */
    private void Location() {
        locationClient = new AMapLocationClient(tab);
        clientOption = new AMapLocationClientOption();
//设置定位监听
        locationClient.setLocationListener(this);
//设置为高精度定位模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位参数
        clientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(clientOption);
        // 开始定位
        locationClient.startLocation();
        // The overlay shown here is hidden in onGeocodeSearched, on a failed location fix, or by
        // the permission dialog's cancel button.
        setprogressBar(true,"正在获取地理位置，请稍等......");
    }

    /**
     * Besides showing or hiding the overlay, sets the shared AllSanpDate.upImg flag to match. The
     * msg argument is used only when showing.
     */
    private void setprogressBar(boolean b, String msg) {
        if (b) {
            progressBar1tv.setText(msg);
            ll_progressBar1.setVisibility(View.VISIBLE);
            AllSanpDate.upImg = true;
        } else {
            ll_progressBar1.setVisibility(View.GONE);
            AllSanpDate.upImg = false;
        }
    }

    /**
     * Stops and releases the client, then clears the field so a later call is harmless.
     */
    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Stops and releases any client still held when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    private PermissionHelper mPermissionHelper;

    /**
     * Creates a helper for this fragment. Its result comes back through
     * onRequestPermissionsResult, which leads to requestPermissionsSuccess or
     * requestPermissionsFail.
     */
    private void PermissionHelper() {
        mPermissionHelper = new PermissionHelper(tab, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Falls back to the base class when no helper exists yet or when the helper does not
        // consume the result.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }

    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code that the helper uses to recognise its own permission results.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // Both fine and coarse location are requested together before the one-shot location fix.
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        Location();
    }

    @Override
    public void requestPermissionsFail() {
        // First failure: num goes from 0 to 1 and a dialog appears whose OK button requests again
        // and whose cancel button hides the overlay. Any later failure only shows an alert.
        if (num == 0) {
            num++;
            CustomDialogNot.Builder builder = new CustomDialogNot.Builder(tab);
            builder.setMessage("您定位权限未开启，请重新开启权限");
            builder.setTitle(getResources().getString(R.string.title_alert));
            builder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0 以上版本
                                PermissionHelper();
                            }
                        }
                    });

            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setprogressBar(false,"正在获取地理位置，请稍等......");
                        }
                    });

            builder.create().show();
        } else {
            CustomDialogRoom("权限开启失败，请手动开启权限");
        }

    }

    /**
     * Shows a simple alert whose only button dismisses it; used for missing input and permission
     * notices.
     */
    private void CustomDialogRoom(String message) {
        CustomDialogNotAppUpdata.Builder builder1 = new CustomDialogNotAppUpdata.Builder(tab, true);
        builder1.setMessage(message);
        builder1.setTitle(getResources().getString(R.string.title_alert));
        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder1.create().show();
    }


    /**
     * 企业信息修改接口
     */
    private void ErpKsxxEdit() {
        // Builds the "ErpKsxxEdit" request. Because Setdata's setText fills the drafts, the first
        // save after loading posts every non-empty loaded value, while later saves post only what
        // was edited since the last success.
        Map<String, String> pas = initParams("ErpKsxxEdit");
        pas.put("erp_ksid", CustomerDetailsData.erp_ksid);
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
        pas.put("is_enable", is_enable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus decides first, and a true result is handed to Retstatustrue.
                    // Otherwise retvalue.status picks the outcome: 1 means success, so the button
                    // is disabled and the drafts cleared, 0 shows the message, and any other
                    // status shows a non-empty message and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            isPreservation1();
                            ClearData();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed to the log; the drafts and button keep
                    // their state, so the user can retry.
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Becomes true the first time the tab is shown to the user and is never reset to false.
     */
    private boolean isAppMenuShow = false;

    /**
     * 页面打开时执行的方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first visible hint changes isAppMenuShow; later visible or hidden hints leave
        // it true.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isAppMenuShow) {
                isAppMenuShow = true;
            }
        }
    }
}
