/*
 * Shows a chat group's settings and lets the user change them. The avatar is uploaded here, while
 * name, owner, type, area, introduction and join verification are edited in separate screens
 * started for a result. Initial values come from static fields of ChatInterfaceData, and results
 * from the child screens update the labels and, for the type, that shared field too. An avatar
 * change runs showPop, a permission check through PermissionHelper, PictureSelector,
 * onActivityResult, upimg and finally MessageRoomEdit, which stores the returned path on the
 * group. While an upload runs, setprogressBar raises isupimg and back() refuses to close the
 * screen.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改群信息
 */
public class RoomManagement extends AbActivity1SetConfigUrl implements View.OnClickListener , PermissionInterface{
    private LinearLayout back;
    /**
     * Created anew by each showPop call and set to null by closePopupWindow, so a null value means
     * no sheet is showing.
     */
    private PopupWindow pop;
    private CircleImageView img;
    private LinearLayout ll_one_tv1;
    private LinearLayout ll_one_tv2;
    private LinearLayout ll_one_tv3;
    private LinearLayout ll_one_tv4;
    private LinearLayout ll_one_tv5;
    private LinearLayout ll_one_tv6;
    private LinearLayout ll_img;
    private LinearLayout ll_progressBar1;

    private TextView one_tv3,one_tv4,one_tv5,one_tv6;
    /**
     * True from the start of an upload until its response is handled; back() checks it so the
     * screen cannot close mid-upload.
     */
    private boolean isupimg = false;

    /**
     * Holds the decoded image for the upload in progress; each selected image overwrites it just
     * before upimg reads it.
     */
    Bitmap bitmap;

    private int poition = 0;//申请权限相机或相册
    /**
     * Asked for before opening the camera (poition 1).
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    /**
     * Asked for before opening the gallery (poition 0); both sheet buttons test this longer list
     * to decide whether to ask at all.
     */
    private String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionHelper mPermissionHelper;
    /**
     * Builds the layout, hooks the back row and fills the settings from shared state; intview
     * relies on setContentView having run first so its findViewById calls resolve.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.roommanagement);
        StatusBarUtil.setTransparentForImageViewInFragment(RoomManagement.this, null);
        ActivityScreenAdaptation();

        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById (R.id.back);
        back.setOnClickListener(this);

        ChatInterfaceData.Room_infoSet = "1";//群设置是否执行刷新接口

        intview();
    }

    /**
     * 返回
     * data 返回的值
     */
    private void back(String data){
        // Closes with result code 20 and the given text under "data", so the caller can tell an
        // ordinary close (empty text) from an owner transfer; during an upload the call does
        // nothing and the screen stays open.
        if (isupimg==false){
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(20, intent);
            finish();
        }
    }

    /**
     * Binds the rows to onClick and fills labels from ChatInterfaceData; RoomTypetype and
     * Room_is_verify are compared with equals, so both must be non-null before this screen opens.
     */
    private void intview(){
        ll_progressBar1 = (LinearLayout) findViewById(R.id.ll_progressBar1);
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        ll_img.setOnClickListener(this);
        img = (CircleImageView) findViewById(R.id.img);


        ll_one_tv1 = (LinearLayout) findViewById(R.id.ll_one_tv1);
        ll_one_tv1.setOnClickListener(this);
        ll_one_tv2 = (LinearLayout) findViewById(R.id.ll_one_tv2);
        ll_one_tv2.setOnClickListener(this);
        ll_one_tv3 = (LinearLayout) findViewById(R.id.ll_one_tv3);
        ll_one_tv3.setOnClickListener(this);
        ll_one_tv4 = (LinearLayout) findViewById(R.id.ll_one_tv4);
        ll_one_tv4.setOnClickListener(this);
        ll_one_tv5 = (LinearLayout) findViewById(R.id.ll_one_tv5);
        ll_one_tv5.setOnClickListener(this);
        ll_one_tv6 = (LinearLayout) findViewById(R.id.ll_one_tv6);
        ll_one_tv6.setOnClickListener(this);

        one_tv3 = (TextView) findViewById(R.id.one_tv3);
        one_tv4 = (TextView) findViewById(R.id.one_tv4);
        one_tv6 = (TextView) findViewById(R.id.one_tv6);
        one_tv5 = (TextView) findViewById(R.id.one_tv5);




        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.act_heart2)//加载成功之前占位图
                        .override(120, 120)
                        .error(getResources().getDrawable(R.drawable.act_heart2));//加载失败后显示的图片
        // Both caches are skipped so that a new avatar stored under the same address is fetched
        // again instead of being shown from an old copy.
        Glide.with(act).load(ChatInterfaceData.Roomavatar)
                .apply(options)//配置长宽见上面
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))//配置不加载缓存
                .into(img);

        // Only codes "1" to "4" have a label; any other value leaves the text as the layout set
        // it.
        if (ChatInterfaceData.RoomTypetype.equals("1")){
            one_tv3.setText("招商群");
        }else if (ChatInterfaceData.RoomTypetype.equals("2")){
            one_tv3.setText("培训群");
        }else if (ChatInterfaceData.RoomTypetype.equals("3")){
            one_tv3.setText("交流群");
        }else if (ChatInterfaceData.RoomTypetype.equals("4")){
            one_tv3.setText("产品群");
        }
        one_tv4.setText(ChatInterfaceData.RoomAreaarea);
        one_tv5.setText(ChatInterfaceData.Room_room_introduce);

        // Only "0" means open joining; every other value, an empty one included, shows that the
        // owner must confirm.
        if (ChatInterfaceData.Room_is_verify.equals("0")){
            one_tv6.setText("允许任何人加群");
        }else {
            one_tv6.setText("需要群主确认");
        }

    }
    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, even when back() declines to close during an upload;
        // other keys return false without reaching the superclass.
        boolean commonFlag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            commonFlag =  true;
        }
        return commonFlag;
    }
    //点击监听
    @Override
    public void onClick(View v) {
        // Each row is guarded by ButtonUtils.isFastDoubleClick keyed on its view id, and each
        // child screen gets its own request code, 100 to 600, which onActivityResult matches.
        switch (v.getId()) {
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back("");
                }
                break;
            case R.id.ll_img:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    showPop();
                }
                break;
            case R.id.ll_one_tv1:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    //群名称
                    Intent intent = new Intent(act, RoomManagementSetOne.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_one_tv2:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    //群主
                    ChatInterfaceData.RoomManagementSetTowtype = "2";
                    ChatInterfaceData.RoomManagementSetTowActivityName = "选择新群主";
                    Intent intent = new Intent(act, RoomManagementSetTow.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.ll_one_tv3:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    //群类型
                    Intent intent = new Intent(act, RoomType.class);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.ll_one_tv4:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    //群区域
                    AllSanpDate.RoomAreaActivityName = "群区域";
                    Intent intent = new Intent(act, RoomArea.class);
                    startActivityForResult(intent, 400);
                }
                break;
            case R.id.ll_one_tv5:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    //简介
                    ChatInterfaceData.RoomAnnouncementActivityName = "群简介";
                    Intent intent = new Intent(act, RoomAnnouncement.class);
                    startActivityForResult(intent, 500);
                }
                break;
            case R.id.ll_one_tv6:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    //群验证类型
                    Intent intent = new Intent(act, RoomAddType.class);
                    startActivityForResult(intent, 600);
                }
                break;
        }
    }

    //打开底部选择框
    private void showPop() {
        // Builds a bottom sheet with album, camera and cancel buttons; the window is dimmed to
        // half opacity while it shows and restored to full in onDismiss, which also fires when
        // closePopupWindow dismisses it.
        View v = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(v);
        final TextView mAlbum, mCamera, mCancel;
        mAlbum = (TextView) v.findViewById(R.id.tv_album);
        mCamera = (TextView) v.findViewById(R.id.tv_camera);
        mCancel = (TextView) v.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        pop.setFocusable(true);
        // 弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        // 底部弹出
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener btnListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)){
                            //相册
                            poition = 0;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setPictureSelector1();
                            }
                        }
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)){
                            //拍照
                            poition = 1;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setCamera1();
                            }
                        }break;
                }
                // Runs for every button, cancel included, so the sheet closes whether or not a
                // picker or permission request follows.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(btnListener);
        mCamera.setOnClickListener(btnListener);
        mCancel.setOnClickListener(btnListener);
    }
    //隐藏pop
    public void closePopupWindow() {
        // The null check keeps repeated calls harmless, and clearing pop lets the next showPop
        // start fresh.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    /**
     * 打开相册
     */
    private void setPictureSelector1() {
        // Allows one or two images with compression on; results return through onActivityResult
        // under PictureConfig.CHOOSE_REQUEST, where each compressed image starts its own upload.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(2)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * 打开相机
     */
    private void setCamera1() {
        // Uses the same request code as the gallery, so both paths share one result handler.
        PictureSelector.create(act).openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 设置上传进度
     */
    private void setprogressBar(boolean b){
        // The flag and the overlay always change together, so isupimg mirrors whether the progress
        // overlay is visible.
        if (b){
            ll_progressBar1.setVisibility(View.VISIBLE);
            isupimg = true;
        }else {
            ll_progressBar1.setVisibility(View.GONE);
            isupimg = false;
        }
    }

    //上传图片
    private void upimg(){
        //    header(获取时间)
        String time = "" + System.currentTimeMillis();

        // Builds a request envelope: the method name is moved from params into fixedParams, so
        // "data" carries only the remaining keys as JSON, here a single file_type entry.
        // fixedParams also carries time, platform, app version, token, the device id as sign,
        // company and user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("file_type", "836");//836群头像

        params.put("method","UploadFile");

        Map<String, String> fixedParams = new HashMap<String, String>();
        fixedParams.put("time",""+time);
        fixedParams.put("plat","2");
        fixedParams.put("version", ""+ SystemUtil.getInstance().getVersionCode(act));
        // The device id is read from SPUtil only when MyDevice.IMEI is still null, and is then
        // kept there for later calls.
        if (MyDevice.IMEI == null)
            MyDevice.IMEI = SPUtil.getString("imei");

        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code",Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type","1");
        fixedParams.put("method",params.get("method"));
        //data
        params.remove("method");
        fixedParams.put("data",new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<String, String>();

        // The whole envelope goes out as one "params" field, encrypted when EncryptUtil reports
        // encryption enabled and plain JSON otherwise.
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }
        UploadUtil2 uploadUtil = new UploadUtil2();
        // The file name is the current time in milliseconds plus ".png", so each upload gets a new
        // name.
        uploadUtil.upLoad(AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis()+".png", paramsFinal, new UploadUtil2.UploadListener2(){
            @Override
            public void onFinish(String string) {
                getDialog().dismiss();
                // A response of the literal text "null" marks a failed transfer.
                if (string.equals("null")){
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                }else{
                    try {
                        JSONObject jObj = new JSONObject(string);
                        // When Retstatus reports true, the response goes to Retstatustrue and the
                        // status handling below is skipped.
                        if (Retstatus(jObj)) {//返回成功
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");

                            if (retvalue.getInt("status") == 1) {//上传成功
                                JSONObject data = retvalue.getJSONObject("data");
                                // The returned filePath is relative: the full address is stored in
                                // ChatInterfaceData.Roomavatar for display, while MessageRoomEdit
                                // receives the relative path.
                                String avatar = data.getString("filePath");
                                //头像
                                ChatInterfaceData.Roomavatar = "http://www.erp.example"+avatar;
                                RequestOptions options =
                                        new RequestOptions()
                                                .placeholder(R.drawable.act_heart2)//加载成功之前占位图
                                                .override(120, 120)
                                                .error(getResources().getDrawable(R.drawable.act_heart2));//加载失败后显示的图片
                                Glide.with(act).load(ChatInterfaceData.Roomavatar)
                                        .apply(options)//配置长宽见上面
                                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))//配置不加载缓存
                                        .into(img);
                                MessageRoomEdit(avatar);
                                setprogressBar(false);
                            }else if (retvalue.getInt("status") ==0) {
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")){
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//失败
                                }
                            }else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
                                if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that does not have the expected JSON shape ends the upload and
                        // shows the upload failure dialog.
                        e.printStackTrace();
                        setprogressBar(false);
                        getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                    }
                }
            }
        });
    }
    //修改群信息
    private void MessageRoomEdit(String avatar){
        //method 方法名参数
        Map<String, String> pas = initParams("MessageRoomEdit");
        //这里传参数
        pas.put("room_id", ChatInterfaceData.room_id);//群号
        // Saves the uploaded avatar path on the group named by room_id and the message list id;
        // success and failure both only show the server's msg, if there is one.
        pas.put("id", ChatInterfaceData.messagelist_id);
        pas.put("avatar", avatar);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            //判断请求成功或是失败的方法
                            if (Retstatus(jObj)) {//返回成功
                                Retstatustrue(jObj);
                            }
                            else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                //status=1 修改成功 0失败
                                if (retvalue.getInt("status") == 1) {
                                    //成功后的操作
                                    if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                }else if (retvalue.getInt("status") ==0) {
                                    //具体失败原因
                                    if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//失败
                                    }
                                }else{
                                    // Unlike in upimg, any status other than 1 and 0 leads to
                                    // ForcedExit here.
                                    if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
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
        );
    }

    //选择图片及各设置页面返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request-code branches further down sit in the else of this test, so results from the
        // settings screens are handled only when their result code is not RESULT_OK.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // With up to two images allowed, each compressed one is decoded, passed
                    // through compressImage and uploaded in turn, with the bitmap field reassigned
                    // before each upimg call; items without a compressed path are not uploaded.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            String compressPath = selectList.get(i).getCompressPath();
                            bitmap = BitmapFactory.decodeFile(compressPath, getBitmapOption(8));
                            bitmap = compressImage(bitmap);
                            //设置 进度显示 并禁止点击关闭
                            setprogressBar(true);// 显示进度条圈
                            upimg();
                        }
                    }
                    break;
            }
        }else if (requestCode == 100){
            //群名称
            if (data!=null && !data.getStringExtra("data").equals("")){
            }
        }else if (requestCode == 200){
            //群主
            if (data!=null && data.getStringExtra("data").equals("MessageRoomOwnerTransfer")){
                // Forwards the owner transfer to this screen's caller, unless an upload is
                // running. Each branch here calls equals on getStringExtra("data") of a non-null
                // Intent, so a returned Intent must carry that extra.
                back("MessageRoomOwnerTransfer");
            }
        }else if (requestCode == 300){
            //群类型
            if (data!=null && !data.getStringExtra("data").equals("") && !data.getStringExtra("data").equals("")){
                // Stores the chosen type in the shared field as well as in the label, so intview
                // shows it the next time the screen opens; the code-to-label mapping matches
                // intview.
                if (data.getStringExtra("data").equals("1")){
                    ChatInterfaceData.RoomTypetype = "1";
                    one_tv3.setText("招商群");
                }else if (data.getStringExtra("data").equals("2")){
                    ChatInterfaceData.RoomTypetype = "2";
                    one_tv3.setText("培训群");
                }else if (data.getStringExtra("data").equals("3")){
                    ChatInterfaceData.RoomTypetype = "3";
                    one_tv3.setText("交流群");
                }else if (data.getStringExtra("data").equals("4")){
                    ChatInterfaceData.RoomTypetype = "4";
                    one_tv3.setText("产品群");
                }
            }
        }else if (requestCode == 400){
            //群区域
            if (data!=null && !data.getStringExtra("data").equals("")){
                // The label is refreshed from ChatInterfaceData.RoomAreaarea and not from the
                // returned text, which only has to be non-empty.
                one_tv4.setText(ChatInterfaceData.RoomAreaarea);
            }
        }else if (requestCode == 500){
            //群简介
            if (data!=null && !data.getStringExtra("data").equals("")){
                // The introduction label shows the returned text itself.
                one_tv5.setText(data.getStringExtra("data").toString());
            }
        }else if (requestCode == 600) {
            //群验证类型
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The verification label shows the returned text as it is, without the "0" mapping
                // that intview applies.
                one_tv6.setText(data.getStringExtra("data").toString());
            }
        }
    }

    private void newPermission() {
        // A new helper is made on each request and is given this activity, whose
        // PermissionInterface methods below supply the permissions and the request code and react
        // to the outcome.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Identifies this screen's permission request among the results that reach
        // onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // The gallery (poition 0) asks for camera and storage, the camera (poition 1) for camera
        // only.
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Opens the picker chosen when the sheet button was pressed, since poition still holds
        // that choice.
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
