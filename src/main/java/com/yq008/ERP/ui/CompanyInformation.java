/*
 * Shows one company's details and its QR code. onCreate posts a GetCompanyInfo request for
 * Company.company_id. On status 1 the returned data goes to BeanUtil, and on status 1 or 0 the
 * handler runs intview, which copies the static fields of EditCompanyInformationData into the
 * views and renders the code bitmap. Tapping the code opens a bottom popup whose rows either hand
 * company values to CompanyInformationimg through AllSanpDate statics or write qrCodeBitmap to a
 * file through createQRImage. Leaving through back() clears EditCompanyInformationData before
 * AllBack, and onDestroy recycles the bitmap.
 */
package com.yq008.ERP.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.util.EncodingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司信息界面
 *
 */
public class CompanyInformation extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private TextView tvjc;
    private LinearLayout back;

    /**
     * Header rows that toggle the two collapsible sections, plus rl_12, which opens About_Next.
     */
    private RelativeLayout rl_CompanyAttribute, rl_DatabaseSettings, rl_12;
    private LinearLayout ll_DatabaseSettings, ll_CompanyAttribute;
    /**
     * checkBox shows is_pch, while checkBox1 and checkBox2 serve as the open/closed flags of the
     * database and attribute sections; checked means the matching LinearLayout is visible.
     */
    private CheckBox checkBox, checkBox1, checkBox2;
    /**
     * In order, tv1 to tv9 show the company number, name, type name, server IP, port, database
     * name, database user, the password passed through getStarString, and the company code.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;
    private TextView tv_CompanyAttribute_name;
    /**
     * Created while the activity is built on the main thread, so a message sent from the HTTP
     * callback runs intview on the UI thread; only what == 1 is acted on.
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
    private ImageView img;
    private PopupWindow pop;
    /**
     * Built in intview and shared by the image view, the popup's save action and onDestroy, which
     * recycles it; it stays null until the request returns status 0 or 1.
     */
    Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companyinformation);
        ActivityScreenAdaptation();
        // Views are not bound here; intview runs only after the server answers, so the click
        // listeners exist only from then on, while the back key works at once through onKeyDown.
        GetCompanyInfo();
    }

    /**
     * 获取公司信息
     */
    private void GetCompanyInfo() {
        // initParams builds the base parameter map for the named action, and the company id is the
        // only extra parameter.
        Map<String, String> pas = initParams("GetCompanyInfo");
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the whole reply goes to Retstatustrue and nothing
                    // below runs. Otherwise retvalue.status picks the branch: 1 stores the data
                    // and shows it, 0 shows any msg and still fills the screen from whatever
                    // EditCompanyInformationData already holds, and any other value shows any msg
                    // and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            // intview reads EditCompanyInformationData as soon as the message is
                            // handled, so this call has to run before the message is sent.
                            BeanUtil.setEditCompanyInformationData(act, data);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // An empty msg is not toasted, so a status 0 reply without text goes
                            // straight to the screen.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or a wrong type in the reply is only logged; no message is
                    // sent, so intview never runs and the screen stays unbound.
                    e.printStackTrace();
                }
            }
        });
    }

    // 初始界面
    private void intview() {

        tv_CompanyAttribute_name = (TextView) findViewById(R.id.tv_CompanyAttribute_name);
        // version_type is shown as the company attribute name.
        tv_CompanyAttribute_name.setText(EditCompanyInformationData.version_type);

        rl_DatabaseSettings = (RelativeLayout) findViewById(R.id.rl_DatabaseSettings);
        rl_CompanyAttribute = (RelativeLayout) findViewById(R.id.rl_CompanyAttribute);
        ll_CompanyAttribute = (LinearLayout) findViewById(R.id.ll_CompanyAttribute);
        ll_DatabaseSettings = (LinearLayout) findViewById(R.id.ll_DatabaseSettings);
        rl_12 = (RelativeLayout) findViewById(R.id.rl_12);

        rl_DatabaseSettings.setOnClickListener(this);
        rl_CompanyAttribute.setOnClickListener(this);
        rl_12.setOnClickListener(this);

        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);

        checkBox = (CheckBox) findViewById(R.id.checkBox);
        // Only "0" and "1" change the box; any other value leaves it in the layout's default
        // state.
        if (EditCompanyInformationData.is_pch.equals("0")) {
            checkBox.setChecked(false);
        }
        if (EditCompanyInformationData.is_pch.equals("1")) {
            checkBox.setChecked(true);
        }

        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tvjc = (TextView) findViewById(R.id.tvjc);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        img.setOnClickListener(this);

        tv1.setText(EditCompanyInformationData.company_no);
        tv2.setText(EditCompanyInformationData.company_name);
        tv3.setText(EditCompanyInformationData.company_type_name);
        tv4.setText(EditCompanyInformationData.server_ip);
        tv5.setText(EditCompanyInformationData.server_port);
        tv6.setText(EditCompanyInformationData.server_data_name);
        tv7.setText(EditCompanyInformationData.server_data_user);
        // The range given to getStarString runs from index 0 to the full length of the password,
        // and tv8 shows what it returns instead of the raw value.
        tv8.setText(getStarString(EditCompanyInformationData.server_data_password, 0, EditCompanyInformationData.server_data_password
                .length()));
        tv9.setText(EditCompanyInformationData.company_code);
        tvjc.setText(EditCompanyInformationData.company_name_jc);

        // The QR content is company_code_en at 500 by 500, with the launcher icon as the fourth
        // argument. This same bitmap is what the popup saves, while the detail page builds its
        // own.
        qrCodeBitmap = EncodingUtils.createQRCode(EditCompanyInformationData.company_code_en, 500, 500,
                BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.ic_launcher));
        img.setImageBitmap(qrCodeBitmap);

    }

    private void back() {
        // Cleared before leaving, so a later visit shows only data loaded by its own request.
        EditCompanyInformationData.Clear();
        AllBack(AllSanpDate.CompanyInformationActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shown bitmap is released here; createQRImage leaves it alone.
        if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
            qrCodeBitmap.recycle();
            qrCodeBitmap = null;
        }
        // This only asks the VM to collect; a collection is not guaranteed.
        System.gc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each case passes its own view id to isFastDoubleClick. For back, img and rl_12,
                // a tap it reports does nothing.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop2();
                }
                break;
            case R.id.rl_DatabaseSettings:
                // a too fast repeated click falls through to the next case
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The checkbox is read as the current state and flipped together with the
                    // visibility: an unchecked, hidden section becomes visible and checked, and
                    // the reverse.
                    if (checkBox1.isChecked()) {
                        ll_DatabaseSettings.setVisibility(View.GONE);
                        checkBox1.setChecked(false);
                    } else {
                        ll_DatabaseSettings.setVisibility(View.VISIBLE);
                        checkBox1.setChecked(true);
                    }
                    break;
                }
            // Same toggle as above, for ll_CompanyAttribute driven by checkBox2.
            case R.id.rl_CompanyAttribute:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox2.isChecked()) {
                        ll_CompanyAttribute.setVisibility(View.GONE);
                        checkBox2.setChecked(false);
                    } else {
                        ll_CompanyAttribute.setVisibility(View.VISIBLE);
                        checkBox2.setChecked(true);
                    }
                    break;
                }
            case R.id.rl_12:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openonlyActivity(About_Next.class);
                }
                break;
        }
    }

    /**
     * 从底部弹出菜单
     */
    private void showPop2() {
        // Each call builds a new view and PopupWindow. ScreenAdapterTools adapts the sheet before
        // its texts are set.
        View bottomView = View.inflate(act,
                R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        // The layout's three rows are relabelled as view details, save to the phone album, and
        // share the company QR code.
        mAlbum.setText("查看详情");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("保存到手机相册");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setText("分享公司二维码");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable, here fully transparent, is needed for setOutsideTouchable to
        // dismiss the popup on older Android versions.
        pop.setBackgroundDrawable(new ColorDrawable(0));

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The activity window dims to half opacity while the sheet shows. The dismiss listener
        // sets alpha back to 1.0, so an outside tap and closePopupWindow both restore it.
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
        // 设置弹出窗体动画效果
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all four rows and calls closePopupWindow after its switch, so
        // cancel, which has no case of its own, just closes the sheet.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // CompanyInformationimg reads these AllSanpDate statics in its
                            // intview, so they must be set before startActivityForResult.
                            AllSanpDate.CompanyInformationimgActivityName = "公司二维码名片";
                            AllSanpDate.CompanyInformationimgCompanyName = EditCompanyInformationData.company_name;
                            AllSanpDate.CompanyInformationimgCompanyCode = EditCompanyInformationData.company_code_en;
                            AllSanpDate.CompanyInformationimgCompanylogourl = EditCompanyInformationData.logo_url;
                            AllSanpDate.CompanyInformationimgStr = "扫一扫上面的二维码，加入公司";
                            Intent intent = new Intent(act,
                                    CompanyInformationimg.class);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // The parent folder is created first. Every branch below ends in
                            // createQRImage with the same folder and the name company_name plus
                            // the QR suffix. Only the branch where equalname2 returns false
                            // deletes that .png before writing.
                            DeleteFileUtil.FileMkdir(AllSanpDate.filePath());

                            if (!DeleteFileUtil.fileIsExists(AllSanpDate.filePath_code())) {
                                createQRImage(act, qrCodeBitmap,
                                        AllSanpDate.filePath_code(),
                                        EditCompanyInformationData.company_name
                                                + "公司二维码");
                            } else {
                                if (!DeleteFileUtil.Filelistsize(AllSanpDate.filePath_code())) {
                                    createQRImage(
                                            act,
                                            qrCodeBitmap,
                                            AllSanpDate.filePath_code(),
                                            EditCompanyInformationData.company_name
                                                    + "公司二维码");
                                } else {
                                    if (!DeleteFileUtil.equalname2(
                                            AllSanpDate.filePath_code(),
                                            EditCompanyInformationData.company_name
                                                    + "公司二维码")) {
                                        DeleteFileUtil.deleteFile(AllSanpDate.filePath_code() + "/"
                                                + EditCompanyInformationData.company_name + "公司二维码" + ".png");
                                        createQRImage(
                                                act,
                                                qrCodeBitmap,
                                                AllSanpDate.filePath_code(),
                                                EditCompanyInformationData.company_name
                                                        + "公司二维码");
                                    } else {
                                        createQRImage(
                                                act,
                                                qrCodeBitmap,
                                                AllSanpDate.filePath_code(),
                                                EditCompanyInformationData.company_name
                                                        + "公司二维码");
                                    }
                                }
                            }

                        }
                        break;

                    default:
                        break;
                }
                // 销毁弹出框
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        tv_3.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Does nothing unless a popup is showing. pop is then set to null, so further calls do nothing
     * until showPop2 runs again.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Static and free of activity state: it writes qrBitmap to filePath/oirginalid.png, broadcasts
     * a media scan, shows a toast and returns the absolute path. If opening or writing the file
     * throws, it returns "fail" with no toast or broadcast. For example, folder X and name
     * "Foo公司二维码" give X/Foo公司二维码.png.
     */
    public static String createQRImage(Context context, Bitmap qrBitmap,
                                       String filePath, String oirginalid) {
        // 首先保存图片
        File appDir = new File(filePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = oirginalid + ".png";
        Log.i("maptrix",
                "@#$%^&*------------------------bindphone message----------------------------"
                        + fileName + "---" + appDir.getAbsolutePath());
        File file = new File(appDir, fileName);
        try {
            // An existing file is reused and overwritten by the stream, so saving twice under one
            // name leaves a single file.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // The bitmap is not recycled here: the caller's qrCodeBitmap is still shown and saved
            // again; onDestroy recycles it.
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }

        String filename = file.getAbsolutePath();
        // 最后通知图库更新
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        // The scan broadcast carries the file Uri, so gallery apps index the new image without a
        // full media rescan.
        context.sendBroadcast(intent);
        BToast.showText(context, "公司二维码已保存到手机相册中", AllSanpDate.BToastTime, "yes");
        return filename;
    }

    /**
     * The back key takes the same path as the back button, clearing the data first. Any other key
     * returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean bDone = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            bDone = true;
        }
        return bDone;
    }
}
