/*
 * Shows and edits the signed-in user's profile. onCreate posts a getUserInfo request. Its callback
 * stores the reply through BeanUtil in the static PersonalInformationData and sends handler
 * message 1, which runs intview to fill the rows and wire their clicks. Text rows open
 * ModifyInformationUsage for a result, the sex row opens a Bottompopu, and the avatar row opens a
 * popup that leads to the gallery or camera picker, asking for camera and storage access first
 * when needed. Each edit reaches editUserInfo, which posts the whole profile with one field
 * replaced; a picked avatar is first uploaded with UploadUtil1, and its img_url is what gets
 * saved.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrlBefor;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.PersonalInformationData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.Bottompopu;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil1;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the row clicks itself as the OnClickListener, and is the PermissionInterface its
 * PermissionHelper calls back once camera and storage access is resolved.
 */
public class PersonalInformation extends AbActivity1SetConfigUrlBefor implements View.OnClickListener, PermissionInterface {
    /**
     * Every compressed image decoded in onActivityResult is appended here; nothing in this class
     * removes entries, so the list grows with each pick.
     */
    List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * The last image decoded in onActivityResult and the one handed to UploadUtil1; if a pick
     * yields no compressed image it keeps its earlier value, which may still be null.
     */
    Bitmap bitmap;
    /**
     * Holds the params JSON, encrypted when EncryptUtil is enabled, built during the last avatar
     * pick in onActivityResult.
     */
    Map<String, String> paramsFinal;
    /**
     * Sent by getUserInfo as handler message 1, which builds the view through intview; it does not
     * start an upload.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    /**
     * Handler message that reloads the avatar from avatar_img; editUserInfo sends the literal 2
     * after an avatar save succeeds.
     */
    protected static final int UPLOAD_FILE_DONE = 2;//上传文件响应
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Sex chooser; a new one is created on every click of rl_tv2.
     */
    Bottompopu sexpopuwindow;
    private LinearLayout back;
    /**
     * Photo source popup from showPop; closePopupWindow sets it back to null after dismissing it.
     */
    private PopupWindow pop;
    private ImageView img;
    /**
     * In order, tv1 to tv10 show username, sex, phone, card_id, email, area, address, account, qq
     * and wx; intview assigns them, so they stay null until getUserInfo has answered.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;
    /**
     * Clickable rows, all found and given listeners in intview; there is no rl_tv8, so the account
     * row gets no listener.
     */
    private RelativeLayout rl_img, rl_tv1, rl_tv2, rl_tv3, rl_tv4, rl_tv5, rl_tv6, rl_tv7, rl_tv9, rl_tv10;
    private PermissionHelper mPermissionHelper;
    /**
     * The action picked in the popup, 0 for album and 1 for camera, kept so
     * requestPermissionsSuccess can resume it after the permission dialog.
     */
    private int poition = 0;
    /**
     * Both permissions are checked before either picker opens; getPermissions returns this same
     * array to the helper.
     */
    private String[] mPermissions2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views; the network callbacks reach the view code through messages to it.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // getUserInfo sends message 1 for status 1 and also for status 0, so the rows are
            // built even when the server reports an error.
            if (msg.what == 1) {
                intview();
            }
            // Unlike intview, this path wraps avatar_img in a URL first; a string that is not a
            // valid URL throws MalformedURLException, which is only printed, and the previous
            // image stays on screen.
            if (msg.what == UPLOAD_FILE_DONE) {
                // If the load fails, Glide shows act_heart2 in its place.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(getResources().getDrawable(R.drawable.act_heart2));
                try {
                    // Memory and disk caches are skipped, so the new image is fetched even when
                    // the avatar URL text has not changed.
                    Glide.with(act)
                            .load(new URL(PersonalInformationData.avatar_img))
                            .apply(options)
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(img);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById can find back and, later in intview, the
        // rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinformation);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Only back is wired here; the rows get listeners in intview after the profile arrives, so
        // tapping a row before then does nothing.
        getUserInfo();
    }
    /**
     * Wraps the bitmap without a Resources object, so the drawable is not scaled for screen
     * density.
     */
    Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // getUserInfo names the request method, and user_id selects whose profile is read.
        Map<String, String> pas = initParams("getUserInfo");
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, the whole reply goes to Retstatustrue. Otherwise
                    // retvalue.status decides: 1 stores data and shows the view, 0 shows the error
                    // but still shows the view, and any other value shows the message and calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject jsondata = retvalue.getJSONObject("data");
                            // BeanUtil fills the static PersonalInformationData fields from data;
                            // intview and editUserInfo read them later, so this must run before
                            // message 1 is sent.
                            BeanUtil.setPersonalInformationData(act, jsondata);
                            // msg must be present: getString throws JSONException if it is
                            // missing, which skips the handler message and leaves the screen
                            // unbuilt.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            handler.sendEmptyMessage(TO_UPLOAD_FILE);
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            handler.sendEmptyMessage(TO_UPLOAD_FILE);
                        } else {
                            // For a status such as -1, a non-empty message is shown, and then
                            // ForcedExit gets the full reply.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; no message is sent, so the rows stay empty
                    // and without listeners.
                    e.printStackTrace();
                }
            }
        });
    }



    private void intview() {

        // The views are looked up here rather than in onCreate, so they are only assigned after
        // the first profile reply.
        img = (ImageView) findViewById(R.id.img);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(getResources().getDrawable(R.drawable.act_heart2));

        // Loads avatar_img as the plain string BeanUtil stored; caching is off here as well, so an
        // avatar that has changed is not served from an old copy.
        Glide.with(act)
                .load(PersonalInformationData.avatar_img)
                .apply(options)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(img);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv10 = (TextView) findViewById(R.id.tv10);
        // Each field is compared with equals, so every value BeanUtil set must be non-null or this
        // throws NullPointerException; an empty value shows the please-fill-in text instead.
        if (PersonalInformationData.username.equals("")) {
            tv1.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv1.setText(PersonalInformationData.username);
        }
        // sex is coded: 1 shows 男, 2 shows 女, an empty value shows the placeholder, and any other
        // value leaves tv2 as the layout set it.
        if (PersonalInformationData.sex.equals("1")) {
            tv2.setText("男");
        }
        if (PersonalInformationData.sex.equals("2")) {
            tv2.setText("女");
        }
        if (PersonalInformationData.sex.equals("")) {
            tv2.setText(getResources().getString(R.string.Please_fill_in));
        }
        if (PersonalInformationData.phone.equals("")) {
            tv3.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv3.setText(PersonalInformationData.phone);
        }
        if (PersonalInformationData.card_id.equals("")) {
            tv4.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv4.setText(PersonalInformationData.card_id);
        }
        if (PersonalInformationData.email.equals("")) {
            tv5.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv5.setText(PersonalInformationData.email);
        }
        if (PersonalInformationData.area.equals("")) {
            tv6.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv6.setText(PersonalInformationData.area);
        }
        if (PersonalInformationData.address.equals("")) {
            tv7.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv7.setText(PersonalInformationData.address);
        }
        if (PersonalInformationData.account.equals("")) {
            tv8.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv8.setText(PersonalInformationData.account);
        }
        if (PersonalInformationData.qq.equals("")) {
            tv9.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv9.setText(PersonalInformationData.qq);
        }
        if (PersonalInformationData.wx.equals("")) {
            tv10.setText(getResources().getString(R.string.Please_fill_in));
        } else {
            tv10.setText(PersonalInformationData.wx);
        }
        // Listeners are attached only now, after the values are shown, so a row cannot open its
        // editor before its stored value exists.
        rl_img = (RelativeLayout) findViewById(R.id.rl_img);
        rl_tv1 = (RelativeLayout) findViewById(R.id.rl_tv1);
        rl_tv2 = (RelativeLayout) findViewById(R.id.rl_tv2);
        rl_tv3 = (RelativeLayout) findViewById(R.id.rl_tv3);
        rl_tv4 = (RelativeLayout) findViewById(R.id.rl_tv4);
        rl_tv5 = (RelativeLayout) findViewById(R.id.rl_tv5);
        rl_tv6 = (RelativeLayout) findViewById(R.id.rl_tv6);
        rl_tv7 = (RelativeLayout) findViewById(R.id.rl_tv7);
        rl_tv9 = (RelativeLayout) findViewById(R.id.rl_tv9);
        rl_tv10 = (RelativeLayout) findViewById(R.id.rl_tv10);
        rl_img.setOnClickListener(this);
        rl_tv1.setOnClickListener(this);
        rl_tv2.setOnClickListener(this);
        rl_tv3.setOnClickListener(this);
        rl_tv4.setOnClickListener(this);
        rl_tv5.setOnClickListener(this);
        rl_tv6.setOnClickListener(this);
        rl_tv7.setOnClickListener(this);
        rl_tv9.setOnClickListener(this);
        rl_tv10.setOnClickListener(this);

    }

    /**
     * 调用弹出框选择照片还是拍照
     */
    private void showPop() {
        // The popup layout goes through ScreenAdapterTools, as the activity's own views do.
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        // Full width and content height; it is shown at the bottom of the decor view further down.
        pop = new PopupWindow(bottomView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable, here fully transparent, is set together with outside touchable
        // and focusable so that touches outside the popup and the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The window is dimmed to half opacity while the popup shows; the dismiss listener
        // restores full opacity, so every way of closing the popup undims the screen.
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
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //弹出框的监听
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast repeated tap skips the action but still reaches closePopupWindow below.
                switch (view.getId()) {
                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            // poition is set before the permission check so that
                            // requestPermissionsSuccess knows which picker to open once access is
                            // granted.
                            poition = 0;
                            // If lacksPermissions reports a gap, newPermission asks for access and
                            // the picker opens later from requestPermissionsSuccess; otherwise the
                            // gallery opens at once.
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setPictureSelector1();
                            }
                        }
                        break;
                    case R.id.tv_camera://拍摄
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            poition = 1;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setCamera1();
                            }
                        }
                        break;
                    case R.id.tv_cancel://取消
                        break;
                }
                // Runs for every button, cancel included, so the popup closes whatever the user
                // picked.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Setting pop to null makes later calls do nothing until showPop creates a new popup; dismiss
     * also fires the listener that restores the window opacity.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Gallery picker for one image, with a camera tile inside the grid, cropping at 5 by 4 and
     * compression; the result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果

                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)// 裁剪比例
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(4)
                .compressWH(4, 4)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Camera capture with the same crop and compression settings as the gallery path, returning
     * under the same request code, so onActivityResult handles both the same way.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)// 裁剪比例
                .cropCompressQuality(90)// 裁剪压缩质量
                .compressMaxKB(4)
                .compressWH(4, 4)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onClick(View v) {
        // Every case first passes the view id to ButtonUtils.isFastDoubleClick, so a second quick
        // tap on the same view is dropped.
        switch (v.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                    // Clears the company list id before opening EditCompanyInformation and
                    // finishing this screen.
                    AllSanpDate.setCompanyListId("");
                    openActivityandfinish(EditCompanyInformation.class, "EditCompanyInformation");
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.rl_img:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_img)) {

                } else {
                    showPop();
                }
                break;
            case R.id.rl_tv1:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv1)) {

                } else {
                    // Request codes tie each editor back to its row in onActivityResult: 1
                    // username, 3 card_id, 4 email, 5 area, 6 address, 8 qq, 9 wx.
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    // With no stored value, the editor gets empty text and the placeholder as its
                    // hint; otherwise it gets the value and an empty hint.
                    if (PersonalInformationData.username.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.username);
                        i.putExtra("hint", "");
                    }
                    // InputType is passed as a string; the email row sends sms instead of TEXT.
                    i.putExtra("InputType", "TEXT");
                    startActivityForResult(i, 1);
                }
                break;
            case R.id.rl_tv2:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv2)) {

                } else {
                    // The listener gets back the chosen label, so the check below must compare
                    // with the same 男 text used here.
                    String[] strs = {"男", "女"};
                    sexpopuwindow = new Bottompopu(act, strs, "1", "");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                    //设置属性监听
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {
                        @Override
                        public void onClick(String mode) {
                            // sex is written to PersonalInformationData before the request is
                            // sent, while the text fields are only stored when editUserInfo
                            // succeeds; a failed save still leaves the new sex stored locally.
                            tv2.setText(mode);
                            // Any label other than 男 is taken as 女 and coded 2.
                            if (mode.equals("男")) {
                                PersonalInformationData.sex = "1";
                                editUserInfo("1", "sex1");
                            } else {
                                PersonalInformationData.sex = "2";
                                editUserInfo("2", "sex2");
                            }
                        }
                    });
                }
                break;
            case R.id.rl_tv4:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv4)) {

                } else {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    if (PersonalInformationData.card_id.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.card_id);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    startActivityForResult(i, 3);
                }
                break;
            case R.id.rl_tv5:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv5)) {

                } else {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    if (PersonalInformationData.email.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.email);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "sms");
                    startActivityForResult(i, 4);
                }
                break;
            case R.id.rl_tv6:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv6)) {

                } else {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    if (PersonalInformationData.area.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.area);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    startActivityForResult(i, 5);
                }
                break;
            case R.id.rl_tv7:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv7)) {

                } else {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    if (PersonalInformationData.address.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.address);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    startActivityForResult(i, 6);
                }
                break;
            case R.id.rl_tv9:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv9)) {

                } else {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    if (PersonalInformationData.qq.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.qq);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    startActivityForResult(i, 8);
                }
                break;
            case R.id.rl_tv10:
                if (ButtonUtils.isFastDoubleClick(R.id.rl_tv10)) {

                } else {
                    Intent i = new Intent(act, ModifyInformationUsage.class);
                    if (PersonalInformationData.wx.equals("")) {
                        i.putExtra("text", "");
                        i.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        i.putExtra("text", PersonalInformationData.wx);
                        i.putExtra("hint", "");
                    }
                    i.putExtra("InputType", "TEXT");
                    startActivityForResult(i, 9);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class sees every result before this class handles it.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker branch checks RESULT_OK. The text field branches below run for
        // any result and rely on data being non-null instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only compressed entries are decoded, with options from getBitmapOption(8);
                    // with maxSelectNum 1 there is normally a single entry, and bitmap ends up
                    // holding the last compressed one.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).isCompressed()) {
                            String compressPath = images.get(i).getCompressPath();
                            bitmap = BitmapFactory.decodeFile(compressPath, getBitmapOption(8));
                            bitmaps.add(bitmap);
                        }
                    }

                    // Taken once and sent as the time field of this request.
                    final String time = "" + System.currentTimeMillis();
                    // params starts with file_type and method. method is copied into fixedParams
                    // and removed, so data carries only file_type, e.g. data becomes
                    // {"file_type":"601"}, and then method is put back.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("file_type", "601");
                    params.put("method", "UploadFile");
                    //固定传值
                    Map<String, String> fixedParams = new HashMap<String, String>();
                    fixedParams.put("time", "" + time);
                    fixedParams.put("plat", "2");
                    fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(act));
                    // The device IMEI is kept in MyDevice; when it is null, it is read from SPUtil
                    // under imei before being used as sign.
                    if (MyDevice.IMEI == null) {
                        MyDevice.IMEI = SPUtil.getString("imei");

                    }
                    fixedParams.put("sign", MyDevice.IMEI);
                    fixedParams.put("company_code", Company.company_code);
                    fixedParams.put("login_user_id", UserData.user_id);
                    fixedParams.put("version_type", "1");
                    fixedParams.put("method", params.get("method"));

                    params.remove("method");
                    fixedParams.put("data", new Gson().toJson(params));
                    params.put("method", fixedParams.get("method"));
                    paramsFinal = new HashMap<>();
                    // The whole fixedParams JSON is sent under the single key params, as one
                    // encrypted string when EncryptUtil is enabled and as plain JSON otherwise.
                    if (EncryptUtil.isEnable()) {
                        paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
                    } else {
                        paramsFinal.put("params", new Gson().toJson(fixedParams));
                    }

                    // 上传个人头像
                    new UploadUtil1().upLoad(PersonalInformationData.upload_avatar_url, bitmap, System.currentTimeMillis() + ".png", new UploadUtil1.UploadListener1() {
                        @Override
                        public void onFinish(String path) {
                            // path is the server reply as text and must be non-null, since equals
                            // is called on it. The text null means failure and shows
                            // Upload_failure. Any other text must be JSON holding img_url, which
                            // editUserInfo then saves as the avatar.
                            getDialog().dismiss();
                            if (path.equals("null")) {
                                getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                            } else {
                                try {
                                    // A reply that is not JSON or lacks img_url is only logged,
                                    // and the avatar stays as it was.
                                    JSONObject jsonObj = new JSONObject(path);
                                    editUserInfo(jsonObj.getString("img_url"), "avatar");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // Each text branch needs the editor to return a data extra: a null data skips the branch,
        // but a missing extra makes getStringExtra return null and equals throw.
        if (requestCode == 1) {
            if (data != null) {
                // An empty reply restores the row from the stored value and sends no request. A
                // non-empty one is shown at once and sent, e.g. a reply of abc shows abc in tv1
                // and posts username=abc.
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.username.equals("")) {
                        tv1.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv1.setText(PersonalInformationData.username);
                    }
                } else {

                    tv1.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "username");
                }
            }
        }
        // Code 2 maps to phone and tv3.
        if (requestCode == 2) {

            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.phone.equals("")) {
                        tv3.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv3.setText(PersonalInformationData.phone);
                    }
                } else {

                    tv3.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "phone");
                }
            }
        }
        if (requestCode == 3) {

            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.card_id.equals("")) {
                        tv4.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv4.setText(PersonalInformationData.card_id);
                    }
                } else {

                    tv4.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "card_id");
                }
            }
        }
        if (requestCode == 4) {

            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.email.equals("")) {
                        tv5.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv5.setText(PersonalInformationData.email);
                    }
                } else {
                    tv5.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "email");
                }
            }
        }
        if (requestCode == 5) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.area.equals("")) {
                        tv6.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv6.setText(PersonalInformationData.area);
                    }
                } else {
                    tv6.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "area");
                }
            }
        }
        if (requestCode == 6) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.address.equals("")) {
                        tv7.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv7.setText(PersonalInformationData.address);
                    }
                } else {
                    tv7.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "address");
                }
            }
        }
        // Code 7 maps to account and tv8.
        if (requestCode == 7) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.account.equals("")) {
                        tv8.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv8.setText(PersonalInformationData.account);
                    }
                } else {
                    tv8.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "account");
                }
            }
        }
        if (requestCode == 8) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.qq.equals("")) {
                        tv9.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv9.setText(PersonalInformationData.qq);
                    }
                } else {
                    tv9.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "qq");

                }
            }
        }
        if (requestCode == 9) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (PersonalInformationData.wx.equals("")) {
                        tv10.setText(getResources().getString(R.string.Please_fill_in));
                    } else {
                        tv10.setText(PersonalInformationData.wx);
                    }
                } else {
                    tv10.setText(data.getStringExtra("data"));
                    editUserInfo(data.getStringExtra("data"), "wx");
                }
            }
        }
    }

    /**
     * num names the edited field, with sex1 and sex2 both meaning sex. Each branch sends all
     * eleven profile fields from PersonalInformationData, with content in place of the named one,
     * so the server gets the whole record each time. E.g. editUserInfo("12345", "qq") sends
     * qq=12345 plus the ten stored values. A num that matches no branch adds nothing beyond
     * user_id.
     */
    private void editUserInfo(String content, String num) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("editUserInfo");
        pas.put("user_id", UserData.user_id);
        if (num.equals("area")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", content);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("address")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", content);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("username")) {
            pas.put("username", content);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("avatar")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", content);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("sex1")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", content);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("sex2")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", content);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("qq")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", content);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        } else if (num.equals("wx")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("email", PersonalInformationData.email);
            // In a map the key order does not matter, so wx coming last here changes nothing.
            pas.put("wx", content);
        } else if (num.equals("email")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", PersonalInformationData.card_id);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", content);
        } else if (num.equals("card_id")) {
            pas.put("username", PersonalInformationData.username);
            pas.put("phone", PersonalInformationData.phone);
            pas.put("sex", PersonalInformationData.sex);
            pas.put("card_id", content);
            pas.put("address", PersonalInformationData.address);
            pas.put("avatar", PersonalInformationData.avatar);
            pas.put("area", PersonalInformationData.area);
            pas.put("is_receive_sms", PersonalInformationData.is_receive_sms);
            pas.put("qq", PersonalInformationData.qq);
            pas.put("wx", PersonalInformationData.wx);
            pas.put("email", PersonalInformationData.email);
        }

        // content and num are read later inside this callback, so they must not be reassigned in
        // the method.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success, PersonalInformationData is updated here for the edited
                        // text field, and for avatar and username only when msg is non-empty, so
                        // the next request sends the new value.
                        if (retvalue.getInt("status") == 1) {
                            // sex needs no update here because the sex listener stored it before
                            // the request.
                            if (num.equals("area")) {
                                PersonalInformationData.area = content;
                            } else if (num.equals("address")) {
                                PersonalInformationData.address = content;
                            } else if (num.equals("card_id")) {
                                PersonalInformationData.card_id = content;
                            } else if (num.equals("email")) {
                                PersonalInformationData.email = content;
                            } else if (num.equals("qq")) {
                                PersonalInformationData.qq = content;
                            } else if (num.equals("wx")) {
                                PersonalInformationData.wx = content;
                            }
                            if (!retvalue.getString("msg").equals("")) {
                                if (num.equals("avatar")) {
                                    // avatar_img becomes ImageViewTopUrl followed by the relative
                                    // img_url, and message 2 makes the handler reload the image
                                    // from it.
                                    PersonalInformationData.avatar_img = AppAphUrl.ImageViewTopUrl + content;
                                    handler.sendEmptyMessage(2);
                                }
                                if (num.equals("username")) {
                                    PersonalInformationData.username = content;
                                }
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else {
                            // Any status other than 1, including 0, shows the message and goes to
                            // ForcedExit, whereas getUserInfo treats 0 as a plain error and still
                            // builds the view.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the row keeps the new text the caller
                    // already showed, although nothing was stored.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Leaving always opens Personal and finishes this screen, whether from the back row or the
     * back key.
     */
    private void back() {
        openActivityandfinish(Personal.class, "Personal");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through back(), so both exits navigate the same way; any other
        // key returns false and is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    //权限申请
    private void newPermission() {
        // A new helper is created for each request, bound to this activity as the
        // PermissionInterface that supplies the request code, the permissions and the callbacks.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // The request code the helper uses for the system dialog; onRequestPermissionsResult
        // passes results to the helper so it can match them against this code.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return mPermissions2;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Resumes the action picked in the popup; any other poition opens nothing.
        if (poition == 0) {
            setPictureSelector1();
        } else if (poition == 1) {
            setCamera1();
        }
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is only created in newPermission, so a permission result before then
        // goes to the superclass, as do results the helper does not consume.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
