/*
 * Screen for creating a chat group from the members already held in
 * ChatInterfaceData.GroupChatCreateList, shown as a five-column grid. The user can set a name, a
 * join-verification flag, a group type, an area and an introduction, and can pick an avatar from
 * the gallery or the camera. Type and area go into ChatInterfaceData static fields, which the
 * RoomType, RoomArea and GPS paths also write, and CreateMessageGroup reads them when it builds
 * the request. Tapping create either sends the request at once or, if an avatar bitmap was picked,
 * uploads it first and sends the request from the upload callback with the returned file path.
 * While the progress overlay is showing, isupimg is true and back navigation is ignored.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.CustomDialogNot;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatCreate extends AbActivity1SetConfigUrl implements View.OnClickListener, LocationSource, AMapLocationListener, PermissionInterface {

    private LinearLayout ll_progressBar1, back, ll_img,ll_checkBox1, ll_one_tv3, ll_one_tv4, ll_top, ll_one_tv5;
    private TextView progressBar1tv, one_tv3, one_tv4, one_tv5, tvtopnum;
    private CircleImageView img;
    private ClearWriteEditText et1;
    private CheckBox checkBox1;
    private RecyclerView recyclerView;

    /**
     * room_name follows the edit text on every change, and is_verify is toggled between "0" and
     * "1" by the checkbox row. Both are sent as they stand, so an untouched screen sends an empty
     * name and "0".
     */
    private String room_name = "", is_verify = "0";
    /**
     * Last avatar decoded from the picture selector. If it is null, creation skips the upload
     * step, and if it is set, the upload must succeed before the group request is sent.
     */
    Bitmap bitmap;
    Tab1RecyclerViewData bigItem1 = null;

    /**
     * One grid item per member copied from ChatInterfaceData.GroupChatCreateList. Its user_id
     * values become the member array sent on creation.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();

    private MyProductAdapter adapter;
    private PermissionHelper mPermissionHelper;
    /**
     * avatar stays empty unless an upload returns status 1, in which case it holds the server's
     * filePath for the request.
     */
    private String gps_area = "", avatar = "";
    /**
     * Incremented only by the first location-permission denial. Once it is non-zero, the area row
     * opens manual selection directly instead of offering automatic location.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupgroupchat);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ChatInterfaceData.Room_infoSet = "0";
        intview();
    }

    /**
     * Back only closes the screen when no upload or location fetch has the progress overlay up,
     * because setprogressBar ties isupimg to that overlay.
     */
    private void back() {
        if (!isupimg) {
            finish();
        }
    }

    /**
     * Set and cleared only by setprogressBar, so it mirrors the visibility of ll_progressBar1.
     */
    private boolean isupimg = false;

    private void intview() {
        ll_progressBar1 = (LinearLayout) findViewById(R.id.ll_progressBar1);
        progressBar1tv = (TextView) findViewById(R.id.progressBar1tv);

        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        ll_img.setOnClickListener(this);
        img = (CircleImageView) findViewById(R.id.img);

        ll_one_tv3 = (LinearLayout) findViewById(R.id.ll_one_tv3);
        ll_one_tv3.setOnClickListener(this);
        one_tv3 = (TextView) findViewById(R.id.one_tv3);
        // Default type "3", matching the label set next. It is reset here because the field is
        // static and could otherwise keep a type chosen during an earlier creation.
        ChatInterfaceData.RoomTypetype="3";
        one_tv3.setText("交流群");

        ll_one_tv4 = (LinearLayout) findViewById(R.id.ll_one_tv4);
        ll_one_tv4.setOnClickListener(this);
        one_tv4 = (TextView) findViewById(R.id.one_tv4);
        // The area starts empty, matching the empty field, so that no earlier group creation's
        // area is sent.
        ChatInterfaceData.RoomAreaCountry = "";
        ChatInterfaceData.RoomAreaarea = "";
        ChatInterfaceData.RoomAreaprovince = "";
        ChatInterfaceData.RoomAreacity = "";


        ll_one_tv5 = (LinearLayout) findViewById(R.id.ll_one_tv5);
        ll_one_tv5.setOnClickListener(this);
        one_tv5 = (TextView) findViewById(R.id.one_tv5);

        // The badge shows the member count, for example 4 when four users were carried over from
        // the previous screen.
        tvtopnum = (TextView) findViewById(R.id.tvtopnum);
        tvtopnum.setText(ChatInterfaceData.GroupChatCreateList.size() + "");
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        ll_checkBox1 = (LinearLayout) findViewById(R.id.ll_checkBox1);
        ll_checkBox1.setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Only user_id, name and avatar are copied into the grid items. The rest of each source
        // entry is not used here.
        for (int i = 0; i < ChatInterfaceData.GroupChatCreateList.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 15;
            bigItem1.intimg = 1;
            bigItem1.user_id = ChatInterfaceData.GroupChatCreateList.get(i).user_id;
            bigItem1.name = ChatInterfaceData.GroupChatCreateList.get(i).name;
            bigItem1.avatar = ChatInterfaceData.GroupChatCreateList.get(i).avatar;
            contentList.add(bigItem1);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        OnEditorActionListener(et1);
        // Only afterTextChanged does work, copying the full current text into room_name so it is
        // ready when create is tapped.
        et1.addTextChangedListener(new TextWatcher() {
            //内容改变前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //内容改变的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //内容改变后的监听
            @Override
            public void afterTextChanged(Editable s) {
                room_name = s.toString();
            }
        });

    }

    /*** 获取应用签名的SHA1 */
    public static String sHA1(Context context) {
        // Builds the signing certificate's SHA-1 as uppercase hex pairs joined by colons. For
        // example, bytes 0x0A and 0xF3 give "0A:F3", and a 20-byte digest gives 59 characters.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature in the package info is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Integer.toHexString drops a leading zero, so single-digit values such as "A" are
                // padded to "0A" to keep every pair two characters wide.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Every byte appends a trailing colon, so the last one is cut off here.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup or the SHA1 algorithm lookup throws, after the
        // stack trace is printed.
        return null;
    }

    /**
     * Returning true for the back key consumes it, so the default finish is skipped and back()
     * decides whether to close. Other keys return false and are not handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            back();
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_top://创建
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The member ids are gathered here only for the direct path. After an upload,
                    // the callback gathers them again from contentList.
                    List<String> Allid = new ArrayList<>();
                    for (int i = 0; i < contentList.size(); i++) {
                        Allid.add(contentList.get(i).user_id);
                    }

                    // A picked avatar turns creation into two steps: upimg shows the overlay and
                    // starts the upload, and its success callback calls CreateMessageGroup.
                    if (bitmap == null) {
                        CreateMessageGroup(listtoJson(Allid));
                    } else {
                        setprogressBar(true, "图片上传中，请稍等......");
                        upimg();
                    }
                }
                break;
            case R.id.ll_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop();
                }
                break;
            case R.id.ll_checkBox1://加群是否需要验证
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The row toggles the checkbox itself and keeps is_verify in step with it, so
                    // the flag always matches the visible state after a row tap.
                    if (checkBox1.isChecked()) {
                        checkBox1.setChecked(false);
                        is_verify = "0";
                    } else {
                        checkBox1.setChecked(true);
                        is_verify = "1";
                    }
                }
                break;
            case R.id.ll_one_tv3://群类型
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The result comes back under request code 300 and is mapped to a type label
                    // in onActivityResult.
                    intent = new Intent(act, RoomType.class);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.ll_one_tv4://群区域
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // num is still 0 until the first permission denial, so until then the user is
                    // asked whether to locate automatically or choose by hand.
                    if (num == 0) {
                        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
                        builder.setMessage("自动定位群区域还是手动选择群区域");
                        builder.setTitle(getResources().getString(R.string.title_alert));
                        builder.setPositiveButton("手动选择群区域", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AllSanpDate.RoomAreaActivityName = "群区域";
                                Intent intent = new Intent(act, RoomArea.class);
                                startActivityForResult(intent, 400);
                            }
                        });
                        builder.setNegativeButton("自动定位群区域", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Runtime permission requests exist only from Android 6.0 (API
                                // 23). Older versions start locating directly because the
                                // permissions were granted at install.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionHelper();
                                } else {
                                    Location();
                                }
                            }
                        });
                        builder.create().show();
                    } else {
                        // After a denial has been handled once, the choice dialog is skipped and
                        // manual selection opens at once.
                        AllSanpDate.RoomAreaActivityName = "群区域";
                        intent = new Intent(act, RoomArea.class);
                        startActivityForResult(intent, 400);
                    }
                }
                break;
            case R.id.ll_one_tv5://群简介
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.room_user_role = "1";
                    ChatInterfaceData.RoomAnnouncementActivityName = "群简介";
                    intent = new Intent(act, RoomAnnouncement.class);
                    startActivityForResult(intent, 500);
                }
                break;
        }
    }

    private AMapLocationClientOption clientOption;
    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener mListener;

    private void Location() {

        // A new client is created on every call. deactivate and onDestroy stop and release
        // whatever client is current.
        locationClient = new AMapLocationClient(act);
        clientOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks the client for a single latest fix, which is delivered to onLocationChanged.
        clientOption.setOnceLocationLatest(true);
        //设置定位参数
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();

        // The overlay also sets isupimg, so back is blocked until onLocationChanged, or the manual
        // choice in a denial dialog, hides it.
        setprogressBar(true, "正在获取地理位置，请稍等......");
    }

    private PopupWindow pop;

    /***
     * 创建PopWindow
     */
    private void showPop() {
        // Shows a bottom popup with album, camera and cancel choices, dimming the window behind it
        // while it is open.
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);

        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        //底部弹窗
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The window is dimmed to half opacity here, and the dismiss listener restores full
        // opacity, so any way of closing the popup undims the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


        // 设置动画
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Album and camera start the picture selector, and every choice, cancel included, then
        // closes the popup.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            setPictureSelector1();
                        }
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            setCamera1();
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
     * Clears pop after dismissing, so a second call, or a call when nothing is showing, does
     * nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Gallery picking allows one or two images, compressed and cropped to 5:4. The result comes
     * back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void setPictureSelector1() {
        //图片选择器可以根据需要配置参数
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(2)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * Camera capture uses the same compression and crop settings as the gallery and the same
     * request code, so both share one result branch.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picture results are handled only when resultCode is RESULT_OK. Results for requests 300, 400
     * and 500 are read only in the other branch, when resultCode is not RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Every compressed image is decoded in turn and replaces the previous one, so
                    // when two are picked the later one becomes the avatar. Uncompressed entries
                    // are skipped.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).isCompressed()) {
                            String compressPath = images.get(i).getCompressPath();
                            // The decoded image is stored in bitmap, which both sets the preview
                            // and switches creation to the upload-first path.
                            bitmap = compressImage(BitmapFactory.decodeFile(compressPath, getBitmapOption(8)));
                            img.setImageBitmap(bitmap);
                        }
                    }
                    break;
            }
        } else {
            // RoomType returns "1" to "4" in the extra, and each value sets both the static type
            // and its label. An empty value or any other value leaves the current type unchanged.
            if (requestCode == 300) {
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {
                        if (data.getStringExtra("data").equals("1")) {
                            ChatInterfaceData.RoomTypetype="1";
                            one_tv3.setText("招商群");
                        } else if (data.getStringExtra("data").equals("2")) {
                            ChatInterfaceData.RoomTypetype="2";
                            one_tv3.setText("培训群");
                        } else if (data.getStringExtra("data").equals("3")) {
                            ChatInterfaceData.RoomTypetype="3";
                            one_tv3.setText("交流群");
                        }else if (data.getStringExtra("data").equals("4")) {
                            ChatInterfaceData.RoomTypetype="4";
                            one_tv3.setText("产品群");
                        }
                    }
                }
            } else  if(requestCode == 400){
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {
                        // The label comes from the static area that RoomArea sets, not from the
                        // extra, which is only checked for being non-empty.
                        one_tv4.setText(ChatInterfaceData.RoomAreaarea);
                    }
                }
            }else  if(requestCode == 500){
                if (data != null) {
                    if (!data.getStringExtra("data").equals("")) {
                        one_tv5.setText(data.getStringExtra("data").toString());
                    }
                }
            }
        }
    }

    /**
     * Uploads bitmap as a PNG named after the current time. The callback either sends the group
     * request with the returned path or hides the overlay and reports the failure.
     */
    private void upimg() {
        String time = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<String, String>();
        params.put("file_type", "836");
        params.put("method", "UploadFile");

        Map<String, String> fixedParams = new HashMap<String, String>();
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        // When the static IMEI has not been set, it is loaded from stored preferences before being
        // used as the sign parameter.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        // The method name is moved into the outer parameters, so the inner data JSON holds only
        // file_type. It is then put back into params, which is not used after this point.
        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<>();
        // The outer parameter map is sent under a single "params" key, encrypted first when
        // EncryptUtil reports encryption as enabled.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 uploadUtil = new UploadUtil2();
        uploadUtil.upLoad(AppAphUrl.ImageViewTopUrl +
                AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal,
                new UploadUtil2.UploadListener2() {
                    @Override
                    public void onFinish(String path) {
                        // The dialog from getDialog is dismissed before the result is read, so the
                        // failure message below reuses it through showCancle.
                        getDialog().dismiss();
                        // The literal text "null" marks a failed upload. The overlay is hidden so
                        // the user can go back or try again.
                        if (path.equals("null")) {
                            setprogressBar(false, "图片上传中，请稍等......");
                            getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                        } else {
                            try {
                                JSONObject jObj = new JSONObject(path);
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    // Status 1 stores the returned filePath as avatar and
                                    // continues straight into group creation. Status 0 shows the
                                    // server message. The forced-exit status shows the message and
                                    // calls ForcedExit. Any other status only leaves the overlay
                                    // as it was.
                                    if (retvalue.getInt("status") == 1) {
                                        JSONObject jsondata = retvalue.getJSONObject("data");
                                        avatar = jsondata.getString("filePath");

                                        setprogressBar(false, "图片上传中，请稍等......");
                                        List<String> Allid = new ArrayList<>();
                                        for (int i = 0; i < contentList.size(); i++) {
                                            Allid.add(contentList.get(i).user_id);
                                        }
                                        CreateMessageGroup(listtoJson(Allid));
                                    } else if (retvalue.getInt("status") == 0) {
                                        setprogressBar(false, "图片上传中，请稍等......");
                                        if (!retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                        ForcedExit(jObj);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * The text is used only when showing the overlay. Hiding ignores it and clears isupimg so back
     * works again.
     */
    private void setprogressBar(boolean b, String str) {
        if (b) {
            progressBar1tv.setText(str);
            ll_progressBar1.setVisibility(View.VISIBLE);
            isupimg = true;
        } else {
            ll_progressBar1.setVisibility(View.GONE);
            isupimg = false;
        }
    }

    /**
     * Sends the creation request with the member JSON, the name, the verification flag, the type,
     * the avatar path and the area fields. On status 1 it opens MessageActivity and closes this
     * screen.
     */
    private void CreateMessageGroup(String user_id_array) {
        Map<String, String> pas = initParams("CreateMessageGroup");

        pas.put("user_id_array", user_id_array);// 群成员数组
        pas.put("room_name", room_name);// 群名称
        pas.put("is_verify", is_verify);// 加群验证 0不需要 1需要
        pas.put("gps_area", gps_area);// gps群区域

        // Country, province and city are only filled in by a successful GPS fix. After manual
        // selection they hold whatever RoomArea left in these statics.
        pas.put("country", ChatInterfaceData.RoomAreaCountry);
        pas.put("area", ChatInterfaceData.RoomAreaarea);
        pas.put("province", ChatInterfaceData.RoomAreaprovince);
        pas.put("city", ChatInterfaceData.RoomAreacity);

        pas.put("room_type", ChatInterfaceData.RoomTypetype);// 群类型 1招商群 2培训群 3交流群 4产品群
        pas.put("avatar", avatar);// 群图标
        // The callback branches on the returned status: 1 shows any message and leaves, 0 shows
        // any message and stays, and any other status shows any message and calls ForcedExit.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // On success, this screen is closed as MessageActivity opens.
                            openActivityandfinish(MessageActivity.class, MessageActivity.class.getSimpleName());
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Unlike the upload callback, every status other than 1 and 0 is
                            // treated as a forced exit here.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Empty because locating is started directly through Location() rather than by a map layer.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            setprogressBar(false, "正在获取地理位置，请稍等......");
            if (aMapLocation != null) {
                // Error code 0 is a successful fix. Any other code except 12 shows a toast with
                // the code and message, and code 12 is passed over without a toast.
                if (aMapLocation.getErrorCode() == 0) {
                    int type = aMapLocation.getLocationType();
                    // The area label joins province and city with no separator, so "广东省" and "深圳市"
                    // give "广东省深圳市".
                    ChatInterfaceData.RoomAreaarea = aMapLocation.getProvince() + aMapLocation.getCity();//定位成功回调信息，设置相关消息

                    one_tv4.setText(ChatInterfaceData.RoomAreaarea);

                    double accuracy = aMapLocation.getAccuracy();
                    String address = aMapLocation.getAddress();

                    // These statics are read by CreateMessageGroup, so a successful fix overwrites
                    // any area chosen earlier by hand.
                    ChatInterfaceData.RoomAreaCountry = aMapLocation.getCountry();
                    ChatInterfaceData.RoomAreaprovince = aMapLocation.getProvince();
                    ChatInterfaceData.RoomAreacity = aMapLocation.getCity();

                    String district = aMapLocation.getDistrict();
                    String street = aMapLocation.getStreet();
                    String streetnum = aMapLocation.getStreetNum();
                    String citycode = aMapLocation.getCityCode();
                    String adcode = aMapLocation.getAdCode();
                    String aoi = aMapLocation.getAoiName();
                } else if (aMapLocation.getErrorCode() != 12) {
                    //定位失败
                    String errText = "定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    // The overlay was already hidden at the top of this callback, so after a
                    // failure the user can try again or choose the area by hand.
                    BToast.showText(act, errText, AllSanpDate.BToastTime, "no");
                }
            }
        }
    }

    /**
     * Releases the client and clears the field, so a later Location() call builds a new client.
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
     * Stops and releases any client still held when the screen is destroyed, so location updates
     * do not outlive it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * A new helper is built on every request, with this activity passed as its
     * PermissionInterface, which supplies the request code, the permission list and the success
     * and failure callbacks.
     */
    private void PermissionHelper() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    //重写 Activity 的 onRequestPermissionsResult()方法，并调用 PermissionHelper 的 requestPermissionsResult()方法。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in PermissionHelper(); a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //返回权限请求码
    @Override
    public int getPermissionsRequestCode() {
        // The request code that goes with the location permission request.
        return 10000;
    }

    //返回要动态申请的定位权限
    @Override
    public String[] getPermissions() {
        // Both fine and coarse location are requested together.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }


    @Override
    public void requestPermissionsSuccess() {
        // Location is started only after the permissions are granted on this path.
        Location();
    }

    /**
     * Reached when location permission is refused. The first refusal offers to ask again or to
     * choose by hand, and later refusals offer to cancel or to choose by hand.
     */
    @Override
    public void requestPermissionsFail() {
        //用户拒绝了定位权限

        if (num == 0) {
            // num becomes 1 here and is never reset in this class, so this branch runs at most
            // once per screen.
            num++;
            CustomDialogNot.Builder builder = new CustomDialogNot.Builder(act);
            builder.setMessage("您定位权限未开启，将会影响到好友搜索到你群，请重新开启权限");
            builder.setTitle(getResources().getString(R.string.title_alert));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Asking again repeats the whole request, which ends in
                    // requestPermissionsSuccess or in this method once more, where the else branch
                    // is then taken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionHelper();
                    }
                }
            });
            builder.setNegativeButton("手动选择群区域", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The overlay is hidden before manual selection opens, clearing isupimg.
                    setprogressBar(false, "正在获取地理位置，请稍等......");
                    AllSanpDate.RoomAreaActivityName = "群区域";
                    Intent intent = new Intent(act, RoomArea.class);
                    startActivityForResult(intent, 400);
                }
            });
            builder.create().show();
        } else {
            // Later refusals no longer offer a retry, and cancel only closes the dialog, leaving
            // the area unset.
            CustomDialogNot.Builder builder = new CustomDialogNot.Builder(act);
            builder.setMessage("权限开启失败，请手动选择群区域");
            builder.setTitle(getResources().getString(R.string.title_alert));
            builder.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("手动选择群区域", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setprogressBar(false, "正在获取地理位置，请稍等......");
                    AllSanpDate.RoomAreaActivityName = "群区域";
                    Intent intent = new Intent(act, RoomArea.class);
                    startActivityForResult(intent, 400);
                }
            });
            builder.create().show();
        }
    }

}
