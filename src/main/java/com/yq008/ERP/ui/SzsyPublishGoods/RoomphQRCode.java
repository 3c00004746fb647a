/*
 * Shows a chat room's QR code, made from ChatInterfaceData.RoomphQRCodenumber, beside the room
 * name and an avatar image fetched by Glide. Tapping the top row opens a bottom popup with two
 * options. One saves a copy of the QR bitmap to external storage and asks the media scanner to
 * index it. The other starts a camera scan, after first requesting the camera permission through
 * PermissionHelper if it is missing. A scanned result starting with "1001" is posted to the server
 * as JoinMessageGroup, and the server's status decides between showing a message and calling
 * ForcedExit. Permission results are routed back to the helper, and a grant starts the same scan
 * as the direct path.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EncodingUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomphQRCode extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    private LinearLayout back,ll_top;
    private CircleImageView img;
    private TextView tv1;
    private ImageView imgcode;
    /**
     * The QR bitmap is built once in intview. It stays on screen in imgcode and is the source for
     * every save, which is why saves receive a copy.
     */
    Bitmap qrCodeBitmap;
    /**
     * pop holds the popup currently shown. closePopupWindow clears it after dismissing, and
     * showPop creates a new one each time.
     */
    private PopupWindow pop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomqrcode);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(RoomphQRCode.this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
        ChatInterfaceData.AddActivity(RoomphQRCode.this);
    }

    private void back() {
        finish();
    }

    private void intview() {
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        img = (CircleImageView) findViewById(R.id.img);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(ChatInterfaceData.RoomphQRCodename);
        imgcode = (ImageView) findViewById(R.id.imgcode);
        // The QR is rendered at a fixed 800x800 pixels regardless of the view's size; imgcode
        // scales it for display.
        qrCodeBitmap = EncodingUtils.createQRCode(ChatInterfaceData.RoomphQRCodenumber, 800, 800,
                null);
        imgcode.setImageBitmap(qrCodeBitmap);
        // The same act_heart2 drawable serves as both placeholder and error image, so a missing or
        // failed avatar URL looks the same as one still loading. override(150,150) limits the
        // decoded size.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.act_heart2)
                .override(150,150)
                .error(act.getResources().getDrawable(R.drawable.act_heart2));
        // The second apply merges in skipMemoryCache and DiskCacheStrategy.NONE, so the avatar is
        // downloaded fresh each time this screen opens and is never served from Glide's caches.
        Glide.with(act).load(ChatInterfaceData.RoomphQRCodeurl).apply(options).apply(new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                handled = true;
                break;
        }
        return handled;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop();
                }
                break;
        }
    }

    /**
     * Reuses a shared bottom-dialog layout and relabels its album and camera entries as "save to
     * album" and "scan QR code".
     */
    private void showPop() {
        final View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);//取消

        mAlbum.setText("保存到手机相册");
        mCamera.setText("扫描二维码");

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));//要为popWindow设置一个背景才有效
        pop.setOutsideTouchable(true);
        //设置popupWindow的焦点
        pop.setFocusable(true);

        // 使popupWindow背后的背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to alpha 0.5 while the popup shows. The dismiss listener below
        // restores alpha 1 on every way of closing, whether by outside touch, the back key or
        // closePopupWindow.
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
        // One listener serves all three entries. After any of them, including cancel, the switch
        // falls through to closePopupWindow, so the popup closes before a permission dialog or
        // scan screen appears.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The saved file is named after the room name with a fixed suffix. The
                        // save recycles the bitmap it is given, so a copy of the shown qrCodeBitmap
                        // is passed.
                        createQRImage(act, qrCodeBitmap.copy(Bitmap.Config.ARGB_8888, false),ChatInterfaceData.RoomphQRCodename+"群二维码");
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // Without the camera permission, the scan starts later from
                            // requestPermissionsSuccess instead of here.
                            if (lacksPermissions(act,mPermissions)) {
                                newPermission();
                            } else {
                                requestCemera(SystemConfiguration.bottomscan,"one");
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
     * This does nothing when no popup is showing. Dismissing fires the OnDismissListener, which
     * restores the window alpha.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results under the bottomscan request code that carry data are handled; a cancelled
        // scan with null data is ignored.
        if (requestCode == bottomscan && data != null) {
            String str_query = data.getStringExtra("result").toString();

            // The first four characters pick the action. For example, "1001xyz" joins a group,
            // "1002xyz" does nothing, and "12" has fewer than four characters, gets "", and is
            // reported as an invalid code.
            String Four = str_query.length() >= 4 ? str_query.substring(0, 4) : "";
            if (Four.equals("1001")) {
                JoinMessageGroup(str_query);
            } else if (Four.equals("1002")) {
            }else{
                BToast.showText(act,"无效二维码", AllSanpDate.BToastTime,"no");
            }
        }
    }

    /**
     * The whole scanned string, prefix included, is sent as room_code.
     */
    private void JoinMessageGroup(String str_query) {
        Map<String, String> pas = initParams("JoinMessageGroup");
        pas.put("room_code",str_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // Status 1 and status 0 both only show the server's non-empty message. Any
                        // other status shows it and then calls ForcedExit.
                        if(retvalue.getInt("status")==1){
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status")==0){
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * oirginalid names both a folder directly under external storage and the file inside it. For
     * example, a name base "A" gives the folder A and the file A.png within it. The method returns
     * the file's absolute path, or "fail" when opening or writing the file throws. In that case no
     * scan broadcast or success toast is sent.
     */
    public static String createQRImage(Context context, Bitmap bitmap,String oirginalid) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                oirginalid);
        // mkdirs creates any missing parent folders. An existing folder is reused, and an existing
        // file with the same name is overwritten by the stream below.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = oirginalid+".png";
        Log.i("maptrix",
                "@#$%^&*------------------------bindphone message----------------------------"
                        + fileName + "---" + appDir.getAbsolutePath());
        File file = new File(appDir, fileName);
        try {
            if (!file.exists())
                file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // compress writes the whole bitmap into the stream before the bitmap is recycled. The
            // bitmap is unusable afterwards, which is why callers must pass a bitmap they no
            // longer need.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            bitmap.recycle();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }
        bitmap.recycle();
        // 刷新相册
        String str_filepath = file.getAbsolutePath();
        // The scan-file broadcast asks the media scanner to index the new file so it shows up in
        // the device's gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        BToast.showText(context,"群二维码已保存到手机相册中", AllSanpDate.BToastTime,"no");
        return str_filepath;
    }

    /**
     * mPermissions is only used by lacksPermissions in the popup. getPermissions returns a fresh
     * array with the same single CAMERA permission for PermissionHelper.
     */
    private String mPermissions[] = {Manifest.permission.CAMERA};

    private PermissionHelper mPermissionHelper;
    /**
     * A new helper is created on each request, so onRequestPermissionsResult always forwards to
     * the one from the latest request.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act,this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // The fixed code 10000 is reported through PermissionInterface to tag this screen's camera
        // permission request.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[] {Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {
        // After a grant the scan starts with the same bottomscan code and "one" argument as the
        // direct path, so onActivityResult handles both the same way.
        requestCemera(bottomscan,"one");
    }

    /**
     * On denial nothing happens. The popup is already closed, so the user is simply left on the QR
     * screen.
     */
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
