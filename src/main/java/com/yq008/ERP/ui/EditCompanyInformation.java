/*
 * Shows and edits a company's settings. onCreate posts GetCompanyInfo; on a status 1 reply the
 * data is stored through BeanUtil into the static fields of EditCompanyInformationData, and the
 * handler then calls intview to bind the views and copy those values into this activity's fields.
 * The next button switches between read-only and edit mode, and setListen attaches or clears the
 * row listeners to match. While editing, rows open ModifyInformationUsage and onActivityResult
 * writes the returned text into both label and field. Saving either resends the existing logo path
 * or uploads a newly picked bitmap first, then posts EditCompany with every field; isupimg blocks
 * leaving while that upload runs.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EncodingUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.LoadProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * act, used as the context throughout, is not declared here, so it comes from
 * AbActivity1SetConfigUrl along with initParams, sendJsonObjectPost, Retstatus and the other
 * request helpers. PermissionInterface lets PermissionHelper ask this screen for its permission
 * list and report back through requestPermissionsSuccess or requestPermissionsFail.
 */
public class EditCompanyInformation extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private LinearLayout bottom;
    private LinearLayout back;
    private TextView tv1;
    /**
     * Sent as company_no by EditCompany. It starts empty and changes only when request code 1
     * returns non-empty text in onActivityResult.
     */
    private String company_no = "";
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    /**
     * server_ip and the server_* fields below are the editable copies sent by EditCompany. intview
     * seeds them from EditCompanyInformationData, and onActivityResult replaces each one when its
     * editor returns non-empty text.
     */
    private String server_ip = "";
    private TextView tv5;
    private String server_port = "";
    private TextView tv6;
    private String server_data_name = "";
    private TextView tv7;
    private String server_data_user = "";
    private TextView tv8;
    /**
     * Holds the plain password that EditCompany sends, while tv8 first shows the result of
     * getStarString over its whole length.
     */
    private String server_data_password = "";
    private TextView tv9;
    private String company_name = "";
    private String company_type = "";
    /**
     * Seeded from the fetched version_type and replaced by the name picked in the version popup;
     * EditCompany sends it as version_type.
     */
    private String version_type = "";
    private TextView tv10, tv_btn, bottom_tv;
    private ImageView img, imglogo;
    private LinearLayout next;
    private TextView tvnext;
    private RelativeLayout rl_tvjc, ll_CompanyAttribute_name, rl_pc;
    /**
     * True while in edit mode. setListen reads it to decide whether the editable rows react to
     * taps, the next button flips it, and intview and a successful EditCompany reset it to false.
     */
    boolean IsSave;
    private RelativeLayout rl_DatabaseSettings, rl_CompanyAttribute;
    private LinearLayout ll_DatabaseSettings, ll_CompanyAttribute;
    private CheckBox checkBox1, checkBox2, checkBox;
    private RelativeLayout rl_tv2;
    private RelativeLayout rl_tv4;
    private RelativeLayout rl_tv5;
    private RelativeLayout rl_tv6;
    private RelativeLayout rl_tv7;
    private RelativeLayout rl_tv8;
    private TextView tv_CompanyAttribute_name;
    /**
     * The version list popup; a new one is created each time ShowPopu runs.
     */
    private BottomListview2 popuwindow;
    /**
     * The bottom sheet that showPop or showPop2 opened last; closePopupWindow dismisses it and
     * clears the reference.
     */
    private PopupWindow pop;
    /**
     * Overwritten on each SetNetwork call, so it only ever holds the options of the latest logo
     * load.
     */
    RequestOptions options;
    /**
     * Generated in intview from company_code_en at 400x400, with the launcher icon passed as the
     * logo argument. It stays shown in img, and showPop2 saves a copy of it.
     */
    Bitmap qrCodeBitmap;
    private LinearLayout rl_img, ll_btn;
    private String company_name_jc = "";
    /**
     * A "0" or "1" string kept in step with checkBox: intview seeds it, rl_pc toggles both
     * together, and EditCompany sends it.
     */
    private String is_pch;
    private TextView tvjc;
    /**
     * While true, tv_btn asks whether to generate a new key. After a successful CreateCodeKey it
     * becomes false, and the same button copies the text of tv10 instead.
     */
    private boolean istv_btn = true;
    /**
     * The compressed logo picked in onActivityResult. A null value means no new logo, so saving
     * resends the first existing logo path rather than uploading.
     */
    Bitmap bitmapimg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the back button is wired here. Every other view is looked up in intview after
        // GetCompanyInfo replies, so those fields are null until message 1 has been handled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editcompanyinformation);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        GetCompanyInfo();
    }

    private void GetCompanyInfo() {
        // company_id comes from AllSanpDate.getCompanyListId(), the same value EditCompany later
        // sends, so the fetch and the save address the same company.
        Map<String, String> pas = initParams("GetCompanyInfo");
        pas.put("company_id", AllSanpDate.getCompanyListId());
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj1) {
                try {
                    JSONObject jObj = jObj1;
                    // When Retstatus reports true, the whole reply goes to Retstatustrue and the
                    // retvalue branches are skipped, so intview is not triggered from this path.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            // The data is stored before message 1 is sent, so intview reads the
                            // new values. A non-empty msg is also toasted with the "yes" style.
                            BeanUtil.setEditCompanyInformationData(act, data);
                            handler.sendEmptyMessage(1);
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still posts message 1, so the screen is built from whatever
                            // EditCompanyInformationData already holds, and the msg is shown with
                            // the "no" style.
                            handler.sendEmptyMessage(1);
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // Any other status shows its msg when present and then passes the
                            // whole reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) { 
                    // A missing key or a value of the wrong type ends here with only a stack
                    // trace, so no message is sent and the screen is not built.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives messages from the network callbacks: 1 builds the screen through intview, and 2
     * rebuilds the version rows from hashMaps and opens the popup. It is created without a looper
     * argument, so it runs on the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
                // Marks the entry that matches the fetched
                // EditCompanyInformationData.version_type, not the field version_type, so a pick
                // made earlier in this session is not pre-checked when the popup reopens.
                mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata(EditCompanyInformationData.version_type);
                ShowPopu();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The rows shown in the version popup. Each message 2 replaces them, and so does each pick.
     */
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null;
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxnewata = null;

    /**
     * Rebuilds the current rows so only the row at poition is checked, keeping the names and
     * giving every id an empty string. For example, three rows with poition 1 become false, true,
     * false. A poition outside the range leaves every row unchecked.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata_(int poition) {
        LinkedList<OnlyListCheckBox> list = new LinkedList<>();
        for (int i = 0; i < mOnlyListCheckBoxdata.size(); i++) {
            String id = "";
            boolean isCheck;
            if (i == poition) {
                isCheck = true;
                OnlyListCheckBox item = new OnlyListCheckBox(mOnlyListCheckBoxdata.get(i).getName(), isCheck, id);
                list.add(item);
            } else {
                isCheck = false;
                OnlyListCheckBox item = new OnlyListCheckBox(mOnlyListCheckBoxdata.get(i).getName(), isCheck, id);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Turns each hashMaps entry into a row named by its sort_name, checked when that name equals
     * version_type. Several entries with the same name would all be checked, and no match leaves
     * every row unchecked. An empty hashMaps gives an empty list.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata(String version_type) {
        LinkedList<OnlyListCheckBox> list = new LinkedList<>();
        for (int i = 0; i < hashMaps.size(); i++) {
            String id = "";
            String name = hashMaps.get(i).get("sort_name").toString();
            boolean isCheck;
            if (name.equals(version_type)) {
                isCheck = true;
                OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
                list.add(item);
            } else {
                isCheck = false;
                OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Loads Url into img, using placeholderId as both the placeholder and the error image, scaled
     * with fitCenter and without animation. A positive width also fixes the target size to width x
     * height and keeps the decoded resource in the disk cache; otherwise nothing is cached on
     * disk. Both paths skip the memory cache.
     */
    private void SetNetwork(int placeholderId, int width, int height, String Url, ImageView img) {
        if (width > 0) {
            options = new RequestOptions().placeholder(placeholderId)
                    .override(width, height)
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(placeholderId));
            Glide.with(act)
                    .load(Url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions().placeholder(placeholderId)
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(placeholderId));
            Glide.with(act)
                    .load(Url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    /**
     * Looks up every view, fills the labels from EditCompanyInformationData, copies the editable
     * values into fields, draws the QR code and ends in read-only mode through setListen. It runs
     * on each message 1, and each run resets IsSave to false and the next label to edit.
     */
    private void intview() {
        rl_DatabaseSettings = (RelativeLayout) findViewById(R.id.rl_DatabaseSettings);
        rl_CompanyAttribute = (RelativeLayout) findViewById(R.id.rl_CompanyAttribute);
        rl_DatabaseSettings.setOnClickListener(this);
        rl_CompanyAttribute.setOnClickListener(this);
        ll_CompanyAttribute = (LinearLayout) findViewById(R.id.ll_CompanyAttribute);
        ll_DatabaseSettings = (LinearLayout) findViewById(R.id.ll_DatabaseSettings);
        rl_tvjc = (RelativeLayout) findViewById(R.id.rl_tvjc);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        ll_CompanyAttribute_name = (RelativeLayout) findViewById(R.id.ll_CompanyAttribute_name);
        rl_pc = (RelativeLayout) findViewById(R.id.rl_pc);
        imglogo = (ImageView) findViewById(R.id.imglogo);
        // The logo is loaded only when at least one open URL exists. It uses the first URL at
        // 250x250, which takes the disk-caching branch of SetNetwork; otherwise imglogo keeps
        // whatever the layout gives it.
        if (EditCompanyInformationData.company_logo_open.size() > 0) {
            SetNetwork(R.drawable.company_logo, 250, 250, EditCompanyInformationData.company_logo_open.get(0), imglogo);
        }
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        tv10 = (TextView) findViewById(R.id.tv10);//密钥
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(this);
        rl_img = (LinearLayout) findViewById(R.id.rl_img);
        img = (ImageView) findViewById(R.id.img);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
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
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        tv_CompanyAttribute_name = (TextView) findViewById(R.id.tv_CompanyAttribute_name);
        tvjc = (TextView) findViewById(R.id.tvjc);
        rl_tv2 = (RelativeLayout) findViewById(R.id.rl_tv2);
        rl_tv4 = (RelativeLayout) findViewById(R.id.rl_tv4);
        rl_tv5 = (RelativeLayout) findViewById(R.id.rl_tv5);
        rl_tv6 = (RelativeLayout) findViewById(R.id.rl_tv6);
        rl_tv7 = (RelativeLayout) findViewById(R.id.rl_tv7);
        rl_tv8 = (RelativeLayout) findViewById(R.id.rl_tv8);
        tvnext = (TextView) findViewById(R.id.tvnext);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        img.setOnClickListener(this);
        // Read-only mode is the starting state; this label and IsSave must agree, because the next
        // click branches on IsSave alone.
        tvnext.setText(getResources().getString(R.string.edit));//编辑
        IsSave = false;
        tv1.setText(EditCompanyInformationData.company_no);
        tv2.setText(EditCompanyInformationData.company_name);
        tv3.setText(EditCompanyInformationData.company_type_name);
        tv4.setText(EditCompanyInformationData.server_ip);
        tv5.setText(EditCompanyInformationData.server_port);
        tv6.setText(EditCompanyInformationData.server_data_name);
        tv7.setText(EditCompanyInformationData.server_data_user);
        // The whole password, from index 0 to its length, is passed to getStarString, so the label
        // never shows the stored text at first.
        tv8.setText(getStarString(EditCompanyInformationData.server_data_password, 0, EditCompanyInformationData.server_data_password.length()));
        tv9.setText(EditCompanyInformationData.company_code);
        tv_CompanyAttribute_name.setText(EditCompanyInformationData.version_type);
        tv10.setText(EditCompanyInformationData.company_code_key);
        tvjc.setText(EditCompanyInformationData.company_name_jc);
        // These copies are what EditCompany sends. Without them, a save made before any field is
        // edited would post the empty initial values.
        company_name = EditCompanyInformationData.company_name;
        server_ip = EditCompanyInformationData.server_ip;
        server_port = EditCompanyInformationData.server_port;
        server_data_name = EditCompanyInformationData.server_data_name;
        server_data_user = EditCompanyInformationData.server_data_user;
        server_data_password = EditCompanyInformationData.server_data_password;
        company_type = EditCompanyInformationData.company_type;
        version_type = EditCompanyInformationData.version_type;
        is_pch = EditCompanyInformationData.is_pch;
        company_name_jc = EditCompanyInformationData.company_name_jc;
        // An is_pch value other than "0" or "1" leaves checkBox in its layout state, while the
        // field keeps that value and EditCompany sends it unchanged.
        if (EditCompanyInformationData.is_pch.equals("0")) {
            checkBox.setChecked(false);
        }
        if (EditCompanyInformationData.is_pch.equals("1")) {
            checkBox.setChecked(true);
        }
        rl_img.setVisibility(View.VISIBLE);
        qrCodeBitmap = EncodingUtils.createQRCode(EditCompanyInformationData.company_code_en, 400, 400, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        img.setImageBitmap(qrCodeBitmap);
        // The key row ll_btn is made visible only when isShowAsterisk returns false for
        // company_code; otherwise it keeps its layout visibility.
        if (!isShowAsterisk(EditCompanyInformationData.company_code)) {
            ll_btn.setVisibility(View.VISIBLE);
        }
        // img was given a listener a few steps earlier, but because IsSave is false at this point,
        // setListen clears it again, so the QR image only responds in edit mode.
        setListen();
    }

    /**
     * In edit mode, attaches this activity as the click listener for the editable rows, the logo,
     * the batch row, the QR image and the version row. Otherwise it removes them, so those rows
     * ignore taps outside editing. The expand rows and the bottom, back and next buttons are not
     * touched here.
     */
    private void setListen() {
        if (IsSave) {
            rl_tvjc.setOnClickListener(this);
            rl_tv2.setOnClickListener(this);
            rl_tv4.setOnClickListener(this);
            rl_tv5.setOnClickListener(this);
            rl_tv6.setOnClickListener(this);
            rl_tv7.setOnClickListener(this);
            rl_tv8.setOnClickListener(this);
            imglogo.setOnClickListener(this);
            rl_pc.setOnClickListener(this);
            img.setOnClickListener(this);
            ll_CompanyAttribute_name.setOnClickListener(this);
        } else {
            rl_tvjc.setOnClickListener(null);
            rl_tv2.setOnClickListener(null);
            rl_tv4.setOnClickListener(null);
            rl_tv5.setOnClickListener(null);
            rl_tv6.setOnClickListener(null);
            rl_tv7.setOnClickListener(null);
            rl_tv8.setOnClickListener(null);
            imglogo.setOnClickListener(null);
            rl_pc.setOnClickListener(null);
            ll_CompanyAttribute_name.setOnClickListener(null);
            img.setOnClickListener(null);
        }
    }

    /**
     * Requests the system parameter list for Company.company_id with sort_up_id 137 and is_power
     * 1. Status 1 and status 0 both send message 2, so the popup still opens after a failed
     * refresh, built from the previous hashMaps.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", "137");
        pas.put("is_power", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj1) {
                try {
                    JSONObject jObj = jObj1;
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns the array into raw HashMaps, and
                            // getmOnlyListCheckBoxdata reads the sort_name value from each one.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(2);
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
     * Starts empty, so the popup has no rows until a status 1 SystemParamList reply fills it.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Opens the version list anchored at the bottom of ll_main. The pick listener is attached only
     * when there is at least one row, so an empty list is shown with no pick handling.
     */
    private void ShowPopu() {
        popuwindow = new BottomListview2(act, mOnlyListCheckBoxdata, "EditCompanyInformation");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (mOnlyListCheckBoxdata.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(int position) {
                    // The rebuilt list replaces mOnlyListCheckBoxdata, and the name at position
                    // becomes both the label and the version_type that the next save sends.
                    mOnlyListCheckBoxnewata = getmOnlyListCheckBoxdata_(position);
                    mOnlyListCheckBoxdata = mOnlyListCheckBoxnewata;
                    tv_CompanyAttribute_name.setText(mOnlyListCheckBoxnewata.get(position).getName());
                    version_type = mOnlyListCheckBoxnewata.get(position).getName();
                }
            });
            // A tap on this part of the popup does nothing on this screen.
            popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
                @Override
                public void onPopupWindowRLClick() {

                }
            });
        }
    }

    /**
     * Leaving is refused while isupimg is true, so the back key and the back button do nothing
     * during a logo upload. Otherwise the shared EditCompanyInformationData is cleared first, and
     * the screen is replaced by LoginChoose when Company.company_name equals "0", or by
     * CompanyList.
     */
    private void back() {
        if (!isupimg) {
            EditCompanyInformationData.Clear();
            if (Company.company_name.equals("0")) {
                openActivityandfinish(LoginChoose.class, "LoginChoose");
            } else {
                openActivityandfinish(CompanyList.class, "CompanyList");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                    // The bottom button acts as both save and create-branch. Its current label
                    // decides which, and the literal checked here is the one the next toggle
                    // writes when editing starts.
                    if (bottom_tv.getText().equals("保存")) {
                        if (bitmapimg == null) {
                            List<String> picture = new ArrayList<>();
                            // Without a new logo, the first existing logo path is sent again, if
                            // there is one.
                            if (EditCompanyInformationData.company_logo.size() > 0) {
                                picture.add(EditCompanyInformationData.company_logo.get(0));
                            }
                            // The list, which may be empty, is sent as a JSON array string, either
                            // ["path"] or [].
                            EditCompany(net.sf.json.JSONArray.fromObject(picture).toString());
                        } else {
                            // With a new logo, the upload runs first and EditCompany is called
                            // from its callback. The progress dialog also sets isupimg, which
                            // blocks back() until the save ends.
                            UpImg(bitmapimg);
                            setprogressBar(true);
                        }
                    } else {
                        // Outside editing, the button opens CreateBranch. Before that it records
                        // this screen as the caller and sets the company type to "2" in
                        // AllSanpDate.
                        AllSanpDate.CreateBranchActivity = "EditCompanyInformation";
                        AllSanpDate.setCompany_type("2");
                        openActivityandfinish(CreateBranch.class, "CreateBranch");
                    }
                }
                break;
            case R.id.back:     //返回键
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.img:
                // Opens the sheet for viewing or saving the QR code; setListen lets this tap
                // through only in edit mode.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop2();
                }
                break;
            // Each text row opens ModifyInformationUsage with the current value as text, or with
            // empty text and a prompt as the hint when the value is empty. The request code passed
            // here tells onActivityResult which field and label to update.
            case R.id.rl_tv1:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv1)) {
                    Intent i1 = new Intent(act, ModifyInformationUsage.class);
                    if (company_no.equals("")) {
                        i1.putExtra("text", "");
                        i1.putExtra("hint", getResources().getString(R.string.InputCompanyNumber));
                    } else {
                        i1.putExtra("text", company_no);
                        i1.putExtra("hint", "");
                    }
                    i1.putExtra("InputType", "TEXT");
                    startActivityForResult(i1, 1);
                }
                break;
            case R.id.rl_tv2:
                // Request code 2 ties the editor result to company_name and tv2.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv2)) {
                    Intent i2 = new Intent(act, ModifyInformationUsage.class);
                    if (company_name.equals("")) {
                        i2.putExtra("text", "");
                        i2.putExtra("hint", getResources().getString(R.string.InputCompanyName));
                    } else {
                        i2.putExtra("text", company_name);
                        i2.putExtra("hint", "");
                    }
                    i2.putExtra("InputType", "TEXT");
                    startActivityForResult(i2, 2);
                }
                break;
            case R.id.rl_tv4:
                // Request code 4 ties the editor result to server_ip and tv4.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv4)) {
                    Intent i3 = new Intent(act, ModifyInformationUsage.class);
                    if (server_ip.equals("")) {
                        i3.putExtra("text", "");
                        i3.putExtra("hint", getResources().getString(R.string.InputDatabaseHosIP));
                    } else {
                        i3.putExtra("text", server_ip);
                        i3.putExtra("hint", "");
                    }
                    i3.putExtra("InputType", "TEXT");
                    startActivityForResult(i3, 4);
                }
                break;
            case R.id.next:
                // Toggles edit mode. Leaving it restores the labels and clears the row listeners
                // but does not undo values already written into the fields, so the next save still
                // sends them.
                if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
                    if (!IsSave) {
                        IsSave = true;
                        tvnext.setText("取消");
                        bottom_tv.setText("保存");
                        setListen();
                    } else {
                        if (IsSave) {
                            tvnext.setText("编辑");
                            bottom_tv.setText(getResources().getString(R.string.CreateBranch));
                            IsSave = false;
                            setListen();
                        }
                    }
                }
                break;
            case R.id.ll_CompanyAttribute_name:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_CompanyAttribute_name)) {
                    // The version row fetches the parameter list on every tap, and the popup opens
                    // only once message 2 arrives.
                    getSortList();
                }
                break;
            case R.id.rl_tvjc:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tvjc)) {
                    Intent i9 = new Intent(act, ModifyInformationUsage.class);
                    if (company_name_jc.equals("")) {
                        i9.putExtra("text", "");
                        i9.putExtra("hint", getResources().getString(R.string.InputCompanyJc));
                    } else {
                        i9.putExtra("text", company_name_jc);
                        i9.putExtra("hint", "");
                    }
                    i9.putExtra("InputType", "TEXT");
                    startActivityForResult(i9, 9);
                }
                break;
            case R.id.rl_DatabaseSettings:
                // Only expands or collapses the database settings block and mirrors that state in
                // checkBox1; nothing is sent.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_DatabaseSettings)) {
                    if (checkBox1.isChecked()) {
                        ll_DatabaseSettings.setVisibility(View.GONE);
                        checkBox1.setChecked(false);
                    } else {
                        ll_DatabaseSettings.setVisibility(View.VISIBLE);
                        checkBox1.setChecked(true);
                    }
                }
                break;
            case R.id.rl_tv5:
                // Request codes 5 to 8 in the next cases tie the editor results to the port, data
                // name, user and password fields in that order.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv5)) {
                    Intent i4 = new Intent(act, ModifyInformationUsage.class);
                    if (server_port.equals("")) {
                        i4.putExtra("text", "");
                        i4.putExtra("hint", getResources().getString(R.string.Inputport));
                    } else {
                        i4.putExtra("text", server_port);
                        i4.putExtra("hint", "");
                    }
                    i4.putExtra("InputType", "TEXT");
                    startActivityForResult(i4, 5);
                }
                break;
            case R.id.rl_tv6:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv6)) {
                    Intent i5 = new Intent(act, ModifyInformationUsage.class);
                    if (server_data_name.equals("")) {
                        i5.putExtra("text", "");
                        i5.putExtra("hint", getResources().getString(R.string.InputDataStorageName));
                    } else {
                        i5.putExtra("text", server_data_name);
                        i5.putExtra("hint", "");
                    }
                    i5.putExtra("InputType", "TEXT");
                    startActivityForResult(i5, 6);
                }
                break;
            case R.id.rl_tv7:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv7)) {
                    Intent i6 = new Intent(act, ModifyInformationUsage.class);
                    if (server_data_user.equals("")) {
                        i6.putExtra("text", "");
                        i6.putExtra("hint", getResources().getString(R.string.InputDatabaseAccount));
                    } else {
                        i6.putExtra("text", server_data_user);
                        i6.putExtra("hint", "");
                    }
                    i6.putExtra("InputType", "TEXT");
                    startActivityForResult(i6, 7);
                }
                break;
            case R.id.rl_tv8:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_tv8)) {
                    Intent i7 = new Intent(act, ModifyInformationUsage.class);
                    if (server_data_password.equals("")) {
                        i7.putExtra("text", "");
                        i7.putExtra("hint", getResources().getString(R.string.InputDatabasePassword));
                    } else {
                        i7.putExtra("text", server_data_password);
                        i7.putExtra("hint", "");
                    }
                    i7.putExtra("InputType", "TEXT");
                    startActivityForResult(i7, 8);
                }
                break;
            case R.id.rl_CompanyAttribute:
                // Expands or collapses the company attribute block in the same way, using
                // checkBox2 as its state.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_CompanyAttribute)) {
                    if (checkBox2.isChecked()) {
                        ll_CompanyAttribute.setVisibility(View.GONE);
                        checkBox2.setChecked(false);
                    } else {
                        ll_CompanyAttribute.setVisibility(View.VISIBLE);
                        checkBox2.setChecked(true);
                    }
                }
                break;
            case R.id.rl_pc:
                // Flips checkBox and keeps is_pch in step: "1" for checked and "0" for unchecked.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_pc)) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        is_pch = "0";
                    } else {
                        checkBox.setChecked(true);
                        is_pch = "1";
                    }
                }
                break;
            case R.id.imglogo:
                // Opens the sheet for picking the logo from the gallery or the camera.
                if (!ButtonUtils.isFastDoubleClick(R.id.imglogo)) {
                    showPop();
                }
                break;
            case R.id.tv_btn:
                // Before a new key exists this button asks for confirmation to regenerate;
                // afterwards it copies whatever tv10 shows.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_btn)) {
                    if (istv_btn) {
                        ShowOkAndCanceldialog();
                    } else {
                        copy(tv10.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True from setprogressBar(true) until setprogressBar(false); back() returns early while it is
     * set.
     */
    boolean isupimg = false;

    /**
     * Builds the request envelope by hand: the fixed fields plus method, with the remaining params
     * serialised by Gson into data. The whole map is then serialised, and encrypted when
     * EncryptUtil.isEnable(), into a single params entry posted together with the bitmap.
     */
    private void UpImg(Bitmap bitmap) {
        String time = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("file_type", "801");
        params.put("method", "UploadFile");
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", "" + time);
        fixedParams.put("plat", "2");
        fixedParams.put("version", "" + SystemUtil.getInstance().getVersionCode(act));
        // When the device IMEI is not set yet, it is read back from the stored "imei" preference,
        // and it is sent as sign.
        if (MyDevice.IMEI == null) MyDevice.IMEI = SPUtil.getString("imei");
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        // method is moved out of params before data is serialised, so data holds only the file
        // type, giving {"file_type":"801"}. method is then put back into params.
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
        // The upload file name is the current time in milliseconds plus ".png". onFinish treats
        // the literal text "null" as a failed upload and parses anything else as the JSON reply.
        uploadUtil2.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {
                // The base dialog from getDialog() is dismissed before the reply is examined,
                // separately from the upload progress dialog.
                getDialog().dismiss();
                if (path.equals("null")) {
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                } else {
                    try {
                        JSONObject jObj = new JSONObject(path);
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            // On success, the returned filePath becomes the one-element logo list
                            // passed to EditCompany. The progress dialog stays up until
                            // EditCompany answers with status 1 or 0.
                            if (retvalue.getInt("status") == 1) {//上传成功
                                String filePath = retvalue.getJSONObject("data").getString("filePath");
                                String paypz_url = filePath;
                                List<String> picture = new ArrayList<>();
                                picture.add(paypz_url);
                                EditCompany(net.sf.json.JSONArray.fromObject(picture).toString());
                            } else if (retvalue.getInt("status") == 0) {
                                setprogressBar(false);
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
                    } catch (JSONException e) { //解析异常
                        // A reply that is not valid JSON closes the progress dialog and clears
                        // isupimg, so back() works again.
                        setprogressBar(false);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private LoadProgressDialog loadProgressDialog = null;

    /**
     * Each true call creates a new dialog that cannot be cancelled, so neither the back key nor a
     * tap outside closes it; a false call dismisses the last one if it is showing. isupimg follows
     * the argument in both cases.
     */
    private void setprogressBar(boolean b) { //显示或关闭上传进度框
        if (b) {
            loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
            loadProgressDialog.setCancelable(false);
            loadProgressDialog.setCanceledOnTouchOutside(false);
            loadProgressDialog.show();
            isupimg = true;
        } else {
            if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
                loadProgressDialog.dismiss();
            }
            isupimg = false;
        }
    }

    /**
     * A bottom sheet for the QR image that reuses a picture layout: the first two items are
     * relabelled for viewing and saving, and the third item is hidden. The window is dimmed to
     * alpha 0.5 while the sheet shows and restored to 1 when it is dismissed.
     */
    private void showPop2() {
        View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("查看详情");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("保存到手机相册");
        TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
        tv_3.setVisibility(View.GONE);
        tv_3.setText("分享公司二维码");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setOutsideTouchable lets a tap outside the sheet
        // close it, which also runs the dismiss listener that restores the alpha.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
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
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            // CompanyInformationimg gets its values through these static
                            // AllSanpDate fields rather than intent extras. The code is
                            // company_code_en, the same text the QR image was built from.
                            AllSanpDate.CompanyInformationimgActivityName = "公司二维码名片";
                            AllSanpDate.CompanyInformationimgCompanyName = EditCompanyInformationData.company_name;
                            AllSanpDate.CompanyInformationimgCompanyCode = EditCompanyInformationData.company_code_en;
                            AllSanpDate.CompanyInformationimgCompanylogourl = EditCompanyInformationData.logo_url;
                            AllSanpDate.CompanyInformationimgStr = "扫一扫上面的二维码，加入公司";
                            Intent intent = new Intent(act, CompanyInformationimg.class);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case R.id.tv_camera:
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            // createQRImage recycles the bitmap it is given, so a copy is passed
                            // and qrCodeBitmap, which img still displays, stays usable.
                            createQRImage(act, qrCodeBitmap.copy(Bitmap.Config.ARGB_8888, false), EditCompanyInformationData.company_name + "公司二维码");
                        }
                        break;
                }
                // Any tap closes the sheet, including cancel, which has no case of its own.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * The picker sheet for the logo. poition records which choice was made, so
     * requestPermissionsSuccess can resume the same action once permissions are granted.
     */
    private void showPop() {
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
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
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album://从相册选择
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_album)) {
                            poition = 0;
                            // Both choices check the camera and storage permissions in
                            // mPermissions2. When any is missing, PermissionHelper asks for them
                            // and the action resumes in requestPermissionsSuccess.
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setPictureSelector1();
                            }
                        }
                        break;
                    case R.id.tv_camera://拍照
                        if (!ButtonUtils.isFastDoubleClick(R.id.tv_camera)) {
                            poition = 1;
                            if (lacksPermissions(act, mPermissions2)) {
                                newPermission();
                            } else {
                                setCamera1();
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
     * Safe to call when no sheet is open; clearing pop lets the next showPop or showPop2 start
     * fresh.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * Opens the gallery for exactly one image, with an in-picker camera, preview, compression, a
     * 1:1 ratio and crop quality 90. The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera directly with compression and a 5:4 ratio. Its result arrives under the
     * same CHOOSE_REQUEST code, so onActivityResult handles both sources the same way.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(5, 4)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Writes crBitmap into a directory named oirginalid under external storage, as oirginalid.png,
     * then broadcasts a media scan for the file. Returns the absolute path, or "fail" when the
     * file cannot be opened or written. The bitmap is recycled, so callers must pass one they no
     * longer need.
     */
    public static String createQRImage(Context cs, Bitmap crBitmap, String oirginalid) {
        File appDir = new File(Environment.getExternalStorageDirectory(), oirginalid);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = oirginalid + ".png";
        Log.i("maptrix", "@#$%^&*------------------------bindphone message----------------------------" + fileName + "---" + appDir.getAbsolutePath());
        File file = new File(appDir, fileName);
        try {
            if (!file.exists())
                file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            crBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            crBitmap.recycle();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }
        crBitmap.recycle();
        String absolutePath = file.getAbsolutePath();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        cs.sendBroadcast(intent);
        // The confirmation toast is shown from this static method through the given context.
        BToast.showText(cs, "公司二维码已保存到手机相册中", AllSanpDate.BToastTime, "no");
        return absolutePath;
    }

    /**
     * Puts content on the clipboard as plain text labelled "text" and confirms with a toast that
     * repeats it.
     */
    public void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
        BToast.showText(act, "复制公司码秘钥:" + content + "成功", AllSanpDate.BToastTime, "yes");
    }

    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否生成新的秘钥,点击确认.\n(以往的秘钥将失效)");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive button only closes the dialog; the negative one confirms and calls
        // CreateCodeKey.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CreateCodeKey();
            }
        });
        builder.create().show();
    }

    /**
     * On status 1, the returned data string replaces the key in tv10 and tv_btn switches to copy
     * mode. Only the screen changes; EditCompanyInformationData.company_code_key keeps the old
     * key.
     */
    private void CreateCodeKey() {
        Map<String, String> pas = initParams("CreateCodeKey");
        pas.put("company_code", EditCompanyInformationData.company_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj1) {
                try {
                    JSONObject jObj = jObj1;
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            tv10.setText(retvalue.getString("data"));
                            tv_btn.setText(getResources().getString(R.string.copy));
                            istv_btn = false;
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) { //解析异常
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends every editable field plus the logo JSON array, with company_id from AllSanpDate as in
     * the fetch. Status 1 returns to read-only mode and closes the progress dialog. Status 0
     * closes it and restarts this screen through openActivityandfinish, whose new instance fetches
     * the company again in onCreate.
     */
    private void EditCompany(String company_logo) {
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_no", company_no);
        pas.put("company_logo", company_logo);
        pas.put("company_id", AllSanpDate.getCompanyListId());
        pas.put("server_ip", server_ip);
        pas.put("server_port", server_port);
        pas.put("server_data_name", server_data_name);
        pas.put("server_data_user", server_data_user);
        pas.put("server_data_password", server_data_password);
        pas.put("company_name", company_name);
        pas.put("version_type", version_type);
        pas.put("is_pch", is_pch);
        pas.put("company_name_jc", company_name_jc);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj1) {
                try {
                    JSONObject jObj = jObj1;
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            // These are the same relabel and setListen steps as leaving edit mode
                            // through the next button, so the screen becomes read-only with the
                            // saved values still in place.
                            tvnext.setText("编辑");
                            bottom_tv.setText(getResources().getString(R.string.CreateBranch));
                            IsSave = false;
                            setListen();
                            setprogressBar(false);
                        } else if (retvalue.getInt("status") == 0) {
                            setprogressBar(false);
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            openActivityandfinish(EditCompanyInformation.class, "EditCompanyInformation");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) { //解析异常
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 4 to 9 come from the text editors started in onClick. An empty
        // reply keeps the stored value and just redraws it, or redraws the prompt if the value is
        // empty. A non-empty reply becomes both the label and the field. A null intent, as from an
        // editor closed without a result, changes nothing.
        if (requestCode == 1) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (company_no.equals("")) {
                        tv1.setText(getResources().getString(R.string.InputCompanyNumber));
                    } else {
                        tv1.setText(company_no);
                    }
                } else {
                    tv1.setText(data.getStringExtra("data"));
                    company_no = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (company_name.equals("")) {
                        tv2.setText(getResources().getString(R.string.InputCompanyName));
                    } else {
                        tv2.setText(company_name);
                    }
                } else {
                    tv2.setText(data.getStringExtra("data"));
                    company_name = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 4) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (server_ip.equals("")) {
                        tv4.setText(getResources().getString(R.string.InputDatabaseHosIP));
                    } else {
                        tv4.setText(server_ip);
                    }
                } else {
                    tv4.setText(data.getStringExtra("data"));
                    server_ip = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 5) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (server_port.equals("")) {
                        tv5.setText(getResources().getString(R.string.Inputport));
                    } else {
                        tv5.setText(server_port);
                    }
                } else {
                    tv5.setText(data.getStringExtra("data"));
                    server_port = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (server_data_name.equals("")) {
                        tv6.setText(getResources().getString(R.string.InputDataStorageName));
                    } else {
                        tv6.setText(server_data_name);
                    }
                } else {
                    tv6.setText(data.getStringExtra("data"));
                    server_data_name = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 7) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (server_data_user.equals("")) {
                        tv7.setText(getResources().getString(R.string.InputDatabaseAccount));
                    } else {
                        tv7.setText(server_data_user);
                    }
                } else {
                    tv7.setText(data.getStringExtra("data"));
                    server_data_user = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 8) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (server_data_password.equals("")) {
                        tv8.setText(getResources().getString(R.string.InputDatabasePassword));
                    } else {
                        tv8.setText(server_data_password);
                    }
                } else {
                    tv8.setText(data.getStringExtra("data"));
                    server_data_password = data.getStringExtra("data");
                }
            }
        } else if (requestCode == 9) {
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    if (company_name_jc.equals("")) {
                        tvjc.setText(getResources().getString(R.string.InputCompanyJc));
                    } else {
                        tvjc.setText(company_name_jc);
                    }
                } else {
                    tvjc.setText(data.getStringExtra("data"));
                    company_name_jc = data.getStringExtra("data");
                }
            }
        }
        // The picker result is checked separately from the text codes above, and only when the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    RequestOptions options = new RequestOptions()
                            .override(250, 250)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Only the first selection's compressed file is used. It is decoded and passed
                    // through compressImage into bitmapimg for upload on save, and imglogo shows
                    // it at 250x250 straight from the file.
                    String path = images.get(0).getCompressPath();
                    bitmapimg = BitmapFactory.decodeFile(path);
                    bitmapimg = compressImage(bitmapimg);
                    Glide.with(act).load(path).apply(options).into(imglogo);
                    break;
            }
        }
    }

    /**
     * Every back press is consumed, including those that back() ignores during an upload. Other
     * keys return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean z = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            z = true;
        }
        return z;
    }

    //拍照权限
    private final String[] mPermissions = {Manifest.permission.CAMERA};
    /**
     * Camera plus external storage; the gallery choice requests these, and both choices check them
     * before opening anything.
     */
    private final String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionHelper mPermissionHelper;
    /**
     * 0 for the gallery and 1 for the camera. It is set before any permission request and read by
     * getPermissions and requestPermissionsSuccess.
     */
    private int poition = 0;//授权成功后的跳转

    /**
     * A new helper is made for each request. poition is set before this call, so getPermissions
     * and requestPermissionsSuccess see the current choice.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    /**
     * The gallery choice asks for both camera and storage; the camera choice asks for the camera
     * only.
     */
    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return poition == 0 ? mPermissions2 : mPermissions;
    }

    @Override
    public void requestPermissionsSuccess() { //授权成功的跳转
        // Resumes the action recorded in poition, so the user does not have to tap the sheet again
        // after granting.
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    /**
     * A refusal opens nothing, and the sheet has already been closed by its click listener.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //把结果交给mPermissionHelper判断，返回false说明不是它发起的请求，交给父类处理。
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
