/*
 * Lets the user pick a mall background image from the album, the camera or a system gallery
 * screen, preview it, and save it to the server. onCreate builds the view, and when AllSanpDate
 * already holds an image URL it shows that image with a "修改" label. Picking an image through
 * showPop and onActivityResult sets the label to "提交". Submitting then either uploads the bitmap
 * through UpImg or reuses a gallery URL, and passes the resulting path to AppMenuShopPictEdit or
 * SpSortEdit depending on AllSanpDate.MallLayoutSetBackimgActivity. State is shared through static
 * fields on AllSanpDate and through the tvsubmit text, which decides what ll_submit does; isupimg
 * blocks back navigation while the progress overlay is shown.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城设置背景图
 */
public class MallLayoutSetBackimg extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {
    private LinearLayout back, ll_progressBar1, ll_submit;
    private TextView tvname, tvsubmit;
    private PopupWindow pop;
    private ImageView img;
    /**
     * Compressed bitmap from the last album or camera pick, set in onActivityResult and handed to
     * UpImg when the user submits without a gallery URL.
     */
    Bitmap bitmapimg = null;
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Kept equal to the progress overlay's visibility by setprogressBar; back() returns early
     * while it is true.
     */
    boolean isupimg = false;
    //标识 0 相册  1  照相机
    private int poition = 0;
    /**
     * Floating button that opens the picker; shown only while no image URL exists, and hidden once
     * a save request answers with status 1 or 0.
     */
    private DragFloatActionButton ll_QuickFunction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayoutsetbackimg);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Must run after setContentView, because every view lookup in intview needs the inflated
        // layout.
        intview();
    }

    /**
     * Binds the views, sets the title from AllSanpDate, and chooses the start state from whether
     * an image URL already exists.
     */
    private void intview() {
        ll_progressBar1 = (LinearLayout) findViewById(R.id.ll_progressBar1);
        tvname = (TextView) findViewById(R.id.tvname);
        tvsubmit = (TextView) findViewById(R.id.tvsubmit);
        tvname.setText(AllSanpDate.MallLayoutSetBackimgActivityName);
        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        // With no stored URL the submit label is left empty, so a tap on ll_submit does nothing
        // and the floating button is the only way to pick an image.
        if (AllSanpDate.MallLayoutSetBackimgGetActivityimgUrl.equals("")) {
            tvsubmit.setText("");
            ll_QuickFunction.setVisibility(View.VISIBLE);
        } else {
            tvsubmit.setText( "修改");
            ll_QuickFunction.setVisibility(View.GONE);
            // Loads at screen width by screen height minus 160 pixels with fitCenter; for example,
            // a 1080×1920 display gives a 1080×1760 target. scimg1 is shown while loading and on
            // error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.scimg1)
                    .override(getWindowsWidth(), getWindowsHeight() - 160)
                    .fitCenter()
                    .error(act.getResources().getDrawable(R.drawable.scimg1));
            // Skips the memory cache and keeps only the decoded resource on disk, so a reload of
            // this URL is not served from memory.
            Glide.with(act).load(AllSanpDate.MallLayoutSetBackimgGetActivityimgUrl).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);

        }


    }

    /**
     * Sets the overlay and isupimg together, so back() blocks exactly while the overlay is
     * visible.
     */
    private void setprogressBar(boolean b) {
        if (b) {
            ll_progressBar1.setVisibility(View.VISIBLE);
            isupimg = true;
        } else {
            ll_progressBar1.setVisibility(View.GONE);
            isupimg = false;
        }
    }

    //获取窗口宽度
    private int getWindowsWidth() {
        // Used only to size the Glide target in intview.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //获取窗口高度
    private int getWindowsHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as handled, even when back() returns early during an
        // upload; any other key returns false.
        boolean bRet = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back();
            bRet = true;
        }
        return bRet;
    }

    /**
     * Returns to the screen named in AllSanpDate.MallLayoutSetBackimgActivity. If that name
     * matches neither string, nothing happens and this screen stays open.
     */
    private void back() {
        if (isupimg) {
            return;
        }
        if (AllSanpDate.MallLayoutSetBackimgActivity.equals("MallLayoutSetBackimgGet")) {
            openActivityandfinish(MallLayoutSetBackimgGet.class, "MallLayoutSetBackimgGet");
        }
        if (AllSanpDate.MallLayoutSetBackimgActivity.equals("MallLayoutTemplate")) {
            openActivityandfinish(MallLayoutTemplate.class, "MallLayoutTemplate");
        }
    }

    @Override
    public void onClick(View v) {
        // Each case runs only when ButtonUtils.isFastDoubleClick returns false for that view id.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop();
                }
                break;
            case R.id.ll_submit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The label text picks the action: empty does nothing, "修改" opens the picker,
                    // and "提交" saves the chosen image.
                    if (tvsubmit.getText().toString().equals("")) {
                        return;
                    }
                    if (tvsubmit.getText().toString().equals("修改")) {
                        showPop();
                    }
                    if (tvsubmit.getText().toString().equals("提交")) {
                        // When no picture has been chosen from the system gallery, the bitmap
                        // picked or taken here is uploaded first and then saved; when one has been
                        // chosen, its URL is saved directly without an upload, by the request that
                        // matches the calling screen.
                        if (AllSanpDate.SystemGalleryup_picture_url.equals("")) {
                            UpImg(bitmapimg);
                            setprogressBar(true);
                        } else {
                            // For the MallLayoutSetBackimgGet caller,
                            // MallLayoutSetBackimgGetActivity2 "2" sends no template number and
                            // "1" sends MallLayoutFirstActivitytemplate_no; any other value sends
                            // no request.
                            if (AllSanpDate.MallLayoutSetBackimgActivity.equals("MallLayoutSetBackimgGet")) {
                                if (AllSanpDate.MallLayoutSetBackimgGetActivity2.equals("2")) {
                                    AppMenuShopPictEdit(AllSanpDate.SystemGalleryup_picture_url, "");
                                } else if (AllSanpDate.MallLayoutSetBackimgGetActivity2.equals("1")) {
                                    AppMenuShopPictEdit(AllSanpDate.SystemGalleryup_picture_url, AllSanpDate.MallLayoutFirstActivitytemplate_no);
                                }
                            } else if (AllSanpDate.MallLayoutSetBackimgActivity.equals("MallLayoutTemplate")) {
                                SpSortEdit(AllSanpDate.SystemGalleryup_picture_url);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows a bottom sheet with album, camera, system gallery and cancel options. The window is
     * dimmed to alpha 0.5 while the sheet is up, and the dismiss listener restores it to 1.
     */
    private void showPop() {
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("相册");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("拍照");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("系统图库");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        //设置 pop 窗体
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable, setOutsideTouchable and setFocusable, a touch outside the
        // sheet or the back key dismisses it, which in turn triggers the alpha reset.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {// 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Album and camera store poition before the permission check, because a granted request
        // later returns through requestPermissionsSuccess, which reads it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        poition = 0;
                        // Both options check the camera and storage pair in mPermissions2,
                        // whichever permission list getPermissions later hands to the helper.
                        if (lacksPermissions(act, mPermissions2)) {//校验是否已具有拍照和存储权限
                            newPermission();
                        } else {//具有权限
                            setPictureSelector1();
                        }
                        break;
                    case R.id.tv_camera:
                        poition = 1;
                        if (lacksPermissions(act, mPermissions2)) {//校验是否已具有拍照和存储权限
                            newPermission();
                        } else {//具有权限
                            setCamera1();
                        }
                        break;
                    case R.id.tv_3:
                        // The file type is set before SystemGallery opens. Its answer is handled
                        // in onActivityResult by result code, not by request code 100.
                        AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
                        Intent i = new Intent(act, SystemGallery.class);
                        startActivityForResult(i, 100);
                        break;
                }
                // Runs after every option, including cancel, which has no case of its own.
                closePopupWindow();
            }
        };
        tv_3.setOnClickListener(clickListener);
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Clearing pop after dismissal means a second call finds null and does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Camera only; getPermissions returns this list when poition is 1.
     */
    private String[] mPermissions = {
            Manifest.permission.CAMERA};
    /**
     * Camera and storage; checked before either picker opens and returned by getPermissions when
     * poition is 0.
     */
    private String[] mPermissions2 = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Created in newPermission on each permission request; while it is null,
     * onRequestPermissionsResult passes every result to the superclass.
     */
    private PermissionHelper mPermissionHelper;

    /**
     * Album picker limited to exactly one image, cropped 1:1 and compressed. Its result comes back
     * under PictureConfig.CHOOSE_REQUEST.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)//最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)//开启图片选择预览动画
                .compress(true)// 是否压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(4)//压缩最大值kb
                .compressWH(4, 4)// 压缩宽高比
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 照相机
     */
    private void setCamera1() {
        // Camera capture cropped 5:4. It uses the same request code as the album picker, so both
        // are handled by the same onActivityResult branch.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)
                .compressMaxKB(4)
                .compressWH(4, 4)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A picked or captured image is decoded from its compressed path, compressed into
        // bitmapimg, previewed, and marked for upload by clearing SystemGalleryup_picture_url.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    RequestOptions options = new RequestOptions()
                            .fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    // The album picker requires exactly one image, so index 0 holds the user's
                    // choice.
                    String path = images.get(0).getCompressPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmapimg = compressImage(bitmap);
                    Glide.with(act).load(path).apply(options).into(img);
                    // Clearing the gallery URL makes the next submit upload bitmapimg instead of
                    // reusing an earlier gallery pick.
                    AllSanpDate.SystemGalleryup_picture_url = "";
                    tvsubmit.setText("提交");
                    break;
                default:
                    break;
            }
        }else if (resultCode==20){
            RequestOptions options = new RequestOptions()
                    .fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(act).load(AllSanpDate.SystemGalleryshow_picture_url).apply(options).into(img);
            tvsubmit.setText("提交");
        }

    }

    /**
     * Builds the upload envelope. The method is moved from params into fixedParams, and the rest
     * of params is serialized as "data"; for example, {file_type: X, method: UploadFile} becomes
     * method "UploadFile" plus data {"file_type":"X"}. The whole envelope, encrypted when
     * EncryptUtil.isEnable() is true, is sent as one "params" field together with the bitmap,
     * named by the current millisecond time plus ".png".
     */
    private void UpImg(Bitmap bitmap) {
        String time = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("file_type", AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle);
        params.put("method", "UploadFile");
        /** 注意：method值要与params里的method值一样 */
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", "" + time);
        fixedParams.put("plat", "2");
        fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(act));
        // When no IMEI is held in memory, the value saved under "imei" by SPUtil is loaded and
        // then sent as "sign".
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<>();
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }
        UploadUtil2 uploadUtil2 = new UploadUtil2();
        uploadUtil2.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String result) {
                // The dialog is dismissed before the result is inspected, so it closes on failure,
                // parse error and success alike.
                getDialog().dismiss();
                // A literal "null" string from the upload helper means the upload failed, and it
                // is handled before any JSON parsing; any other text is parsed as JSON, and a
                // parse error is printed and hides the progress bar.
                if (result.equals("null")) {
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                    setprogressBar(false);
                } else {
                    JSONObject jObj;
                    try {
                        jObj = new JSONObject(result);
                        // With status 1, the returned filePath is saved using the same caller
                        // routing as the gallery branch in onClick. Status 0 resets the label and
                        // hides the overlay, and ForcedExit shows the message before ForcedExit
                        // runs. Any other status leaves the overlay shown and isupimg true.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                JSONObject data = retvalue.getJSONObject("data");
                                String filePath = data.getString("filePath");
                                if (AllSanpDate.MallLayoutSetBackimgActivity.equals("MallLayoutSetBackimgGet")) {
                                    if (AllSanpDate.MallLayoutSetBackimgGetActivity2.equals("2")) {
                                        AppMenuShopPictEdit(filePath, "");
                                    } else if (AllSanpDate.MallLayoutSetBackimgGetActivity2.equals("1")) {
                                        AppMenuShopPictEdit(filePath, AllSanpDate.MallLayoutFirstActivitytemplate_no);
                                    }
                                } else if (AllSanpDate.MallLayoutSetBackimgActivity.equals("MallLayoutTemplate")) {
                                    SpSortEdit(filePath);
                                }
                            } else if (retvalue.getInt("status") == 0) {
                                tvsubmit.setText("修改");
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                setprogressBar(false);
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setprogressBar(false);
                    }
                }
            }
        });
    }

    //商城布局图片信息编辑
    private void SpSortEdit(String sort_value) {
        // Points ConfigUrl at URLApi before the request; AppMenuShopPictEdit points it at
        // PublicapiURL instead.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamSortEdit");
        //（必填）商品分类id
        pas.put("sort_id", AllSanpDate.MallLayoutSetBackimgList.get(0).id);
        //（必填）商品分类名称
        pas.put("sort_name", AllSanpDate.MallLayoutSetBackimgList.get(0).name);
        //（必填）商品分类属性
        pas.put("class_type", AllSanpDate.MallLayoutSetBackimgList.get(0).class_type);
        //（必填）所属公司id
        pas.put("company_id", Company.company_id);
        pas.put("class_type", AllSanpDate.MallLayoutSetBackimgList.get(0).class_type);
        pas.put("relation_only_one", AllSanpDate.MallLayoutSetBackimgList.get(0).relation_only_one);
        pas.put("sort_type", AllSanpDate.MallLayoutSetBackimgList.get(0).sort_type);
        pas.put("is_sort", AllSanpDate.MallLayoutSetBackimgList.get(0).is_sort);
        pas.put("is_attribute", AllSanpDate.MallLayoutSetBackimgList.get(0).is_attribute);
        pas.put("sort_value", sort_value);
        pas.put("is_default", AllSanpDate.MallLayoutSetBackimgList.get(0).is_default);
        pas.put("sort_name_jc", AllSanpDate.MallLayoutSetBackimgList.get(0).sort_name_jc);
        pas.put("sort_order", AllSanpDate.MallLayoutSetBackimgList.get(0).sort_order);
        // Statuses 1 and 0 both end with the "修改" label, the floating button hidden and the
        // overlay off; 0 also shows the message when it is not empty. Any other status shows the
        // message and calls ForcedExit. A JSONException is only printed.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            tvsubmit.setText("修改");
                            ll_QuickFunction.setVisibility(View.GONE);
                            setprogressBar(false);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            setprogressBar(false);
                            tvsubmit.setText("修改");
                            ll_QuickFunction.setVisibility(View.GONE);
                        } else {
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

    //商城分区图片编辑
    private void AppMenuShopPictEdit(String picture_url, String template_no) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopPictEdit");
        //（必填）所属公司id
        pas.put("shop_company_id", Company.company_id);
        pas.put("model_id", AllSanpDate.MallLayoutSetBackimgActivitymenu_id);
        pas.put("model_type", "1");//（必填）类型
        //（必填）图片内容地址
        pas.put("picture_url", picture_url);
        if (!template_no.equals("")) {
            //模板编号
            pas.put("template_no", template_no);
        }
        // Response handling matches SpSortEdit: statuses 1 and 0 reset the label, button and
        // overlay, and other statuses go to ForcedExit.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            setprogressBar(false);
                            tvsubmit.setText("修改");
                            ll_QuickFunction.setVisibility(View.GONE);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            setprogressBar(false);
                            tvsubmit.setText("修改");
                            ll_QuickFunction.setVisibility(View.GONE);
                        } else {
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

    /**
     * 请求权限
     */
    private void newPermission() {
        // This activity is passed to the helper as its PermissionInterface, so the helper gets the
        // permission list, the request code and the success or failure callbacks from the methods
        // below.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // poition 0, the album, asks for camera and storage; any other value, the camera, asks for
        // camera only.
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // After a grant, opens the picker the user tapped before the request.
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    /**
     * On refusal nothing happens; the popup has already closed.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request is passed on to the superclass only when the helper does not handle it.
        // mPermissionHelper is created only in newPermission(), so when it is null the result
        // goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
