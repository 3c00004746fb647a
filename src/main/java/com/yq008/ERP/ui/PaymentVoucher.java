/*
 * Records a payment against a sales order with a pay-type code held in
 * AllSanpDate.PaymentVoucherPopuInforPayStype. onCreate shows the rows for that pay type and asks
 * the server for the order's payment info; a handler message then builds the remark row, a
 * one-image voucher picker and a one-item order summary list from the returned data. The user can
 * set the amount on a numeric keypad popup or take the full total, and for type "7" can also
 * choose a receiving account and attach a voucher image. On confirm, a type "7" image is uploaded
 * first and its returned file path goes into the payment request; other types submit only when the
 * server reported can_pay "1". Shared fields pay_number, pay_company_bank_id, bitmapimg and
 * isupimg carry state between these steps. A successful payment copies shop company data into
 * static fields and finishes with result code 20.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.OrderDetailsPopu;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.PaymentVoucherAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentVoucher extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {
    private LinearLayout back;
    private TextView tvname;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private LinearLayout ll_allpay, ll_tv3;
    private TextView bottom_tv;
    private LinearLayout tup, ll_one_et1, ll_one_tv1, ll_one_tv2, ll_one_tv6;
    private ImageView img;
    List<HashMap> hashMaps = new ArrayList<>();
    private RecyclerView recycler1;
    private RecyclerView recyclerView2;
    /**
     * Keypad entry counter. Show resets it to 1 and each digit key adds one, so ShowTv4Str can
     * tell the first digit typed, which replaces the prefilled amount, from later digits, which
     * are appended.
     */
    private int NumInputadapter;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private PaymentVoucherAdapter adapter;
    /**
     * Compressed voucher image picked in onActivityResult; null means no image, so a type "7"
     * confirm submits with an empty voucher path instead of uploading.
     */
    Bitmap bitmapimg = null;
    /**
     * JSON form of every selected order id, built once in onCreate; of the requests here only
     * SalesOrderPayEdit sends it, and then only when MyOrderActivity is not "OrderDetails".
     */
    String Order_id_list = "";
    /**
     * True while the upload progress dialog is shown; back() does nothing while it is set, so
     * neither the back key nor the back button can leave the screen during an upload.
     */
    private boolean isupimg = false;
    private LinearLayout bottom;
    /**
     * Order total (sum_jine) saved by setdata; the "pay all" row copies it into pay_number and the
     * keypad starts from it when pay_number is still empty.
     */
    String price = "";
    /**
     * Receiving account id, empty until an account is returned from PaymentAccount under request
     * code 100; sent only for pay type "7".
     */
    private String pay_company_bank_id = "";
    private LoadProgressDialog loadProgressDialog = null;

    public CommodityDetailsPictureAdapter adapterone;
    public List<LocalMedia> selectListone = new ArrayList<>();
    private String order_id = "";
    /**
     * Starts as "0" and is replaced only when the info response has a non-null can_pay; for pay
     * types other than "7" only the value "1" lets confirm submit, "0" shows msg, and any other
     * value does nothing.
     */
    private String can_pay = "0";
    /**
     * Server message from the info response, shown as a toast when confirm is pressed while
     * can_pay is "0".
     */
    private String msg = "";
    /**
     * "data" object of the info response; setdata reads it later, so it must be filled before
     * handler1 runs intview.
     */
    private JSONObject data = new JSONObject();
    private String remark = "";
    /**
     * Amount sent with the payment. For pay types other than "5" and "7" the info response
     * prefills it from field_value_2; the keypad confirm and the "pay all" row overwrite it.
     */
    private String pay_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentvoucher);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeName);
        ll_one_tv2 = (LinearLayout) findViewById(R.id.ll_one_tv2);
        ll_one_et1 = (LinearLayout) findViewById(R.id.ll_one_et1);
        ll_one_tv6 = (LinearLayout) findViewById(R.id.ll_one_tv6);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        ll_one_tv1 = (LinearLayout) findViewById(R.id.ll_one_tv1);
        img = (ImageView) findViewById(R.id.img);
        tup = (LinearLayout) findViewById(R.id.tup);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        bottom_tv.setOnClickListener(this);
        // Pay type "7" shows the voucher image area, the account row (made clickable) and relabels
        // tv1; types "5", "6" and "8" only show the ll_one_tv2 row; any other code leaves the
        // layout defaults.
        if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("7")) {
            tup.setVisibility(View.VISIBLE);
            ll_one_et1.setVisibility(View.VISIBLE);
            ll_one_tv1.setOnClickListener(this);
            img.setVisibility(View.VISIBLE);
            tv1.setText("支付账号");
        } else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("5")) {
            ll_one_tv2.setVisibility(View.VISIBLE);
        } else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("6")) {
            ll_one_tv2.setVisibility(View.VISIBLE);
        } else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("8")) {
            ll_one_tv2.setVisibility(View.VISIBLE);
        }
        // Converts the whole id list up front, while the info request below uses only its first
        // id.
        Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
        OtherPaySalesOrderInfo();

    }

    /**
     * Loads payment info for the first selected order and pay type. Status 1 and 0 both copy
     * sales_order_id, remark and optional fields into the shared state and post message 1 so
     * intview builds the rest of the screen; status 1 also turns the confirm button orange with
     * white text, while status 0 keeps its style and writes msg onto it. Any other status shows
     * msg and calls ForcedExit. A missing required key raises JSONException, which is only
     * printed, so intview then never runs.
     */
    private void OtherPaySalesOrderInfo() {
        Map<String, String> pas = initParams("OtherPaySalesOrderInfo");
        pas.put("order_id", AllSanpDate.MyOrder_id_list.get(0));
        pas.put("pay_way", AllSanpDate.PaymentVoucherPopuInforPayStype);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONObject("data");
                            order_id = data.getString("sales_order_id");
                            remark = data.getString("remark");
                            // pay_way_text and can_pay are optional and read only when present and
                            // non-null; sales_order_id and remark are read with getString, so
                            // their absence aborts the whole branch.
                            if (!data.isNull("pay_way_text")) {
                                tvname.setText(data.getString("pay_way_text"));
                            }
                            if (!data.isNull("can_pay")) {
                                can_pay = data.getString("can_pay");
                            }
                            if (retvalue.getString("msg") != null) {
                                msg = retvalue.getString("msg");
                            }
                            // Type "7" skips the label and value rows because tv2 there shows the
                            // account picked later. Type "5" shows the two values as sent, while
                            // other types format them as money and take field_value_2 as the
                            // default amount.
                            if (!AllSanpDate.PaymentVoucherPopuInforPayStype.equals("7")) {
                                if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("5")) {
                                    tv2.setText(data.getString("field_value_1"));
                                    tv5.setText(data.getString("field_value_2"));
                                } else {
                                    tv2.setText(PublicMethod.getMoneyType(data.getString("field_value_1")));
                                    tv5.setText(PublicMethod.getMoneyType(data.getString("field_value_2")));
                                    pay_number = data.getString("field_value_2");
                                }
                                tv1.setText(data.getString("field_name_1"));
                                tv4.setText(data.getString("field_name_2"));
                            }
                            // Restyles the confirm button on status 1 only; status 0 leaves it as
                            // laid out and puts msg on it further down.
                            bottom_tv.setBackground(getResources().getDrawable(R.drawable.orger));
                            bottom_tv.setTextColor(getResources().getColor(R.color.white));
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            data = retvalue.getJSONObject("data");
                            order_id = data.getString("sales_order_id");
                            remark = data.getString("remark");
                            if (!data.isNull("pay_way_text")) {
                                tvname.setText(data.getString("pay_way_text"));
                            }
                            if (!data.isNull("can_pay")) {
                                can_pay = data.getString("can_pay");
                            }
                            if (!AllSanpDate.PaymentVoucherPopuInforPayStype.equals("7")) {
                                if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("5")) {
                                    tv2.setText(data.getString("field_value_1"));
                                    tv5.setText(data.getString("field_value_2"));
                                } else {
                                    tv2.setText(PublicMethod.getMoneyType(data.getString("field_value_1")));
                                    tv5.setText(PublicMethod.getMoneyType(data.getString("field_value_2")));
                                    pay_number = data.getString("field_value_2");
                                }
                                tv1.setText(data.getString("field_name_1"));
                                tv4.setText(data.getString("field_name_2"));
                            }
                            // Posted before msg is read here, so intview is queued even if reading
                            // msg throws.
                            handler1.sendEmptyMessage(1);
                            if (retvalue.getString("msg") != null) {
                                msg = retvalue.getString("msg");
                                bottom_tv.setText(msg);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 1 or 0 counts as a forced exit and goes
                            // through the inherited ForcedExit.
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
     * Created during construction, so it posts to the UI thread. Message 1 builds the view after
     * the info response, message 2 reloads the info.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                OtherPaySalesOrderInfo();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Ends the screen with result code 20 and a "data" extra: "" when the user backs out, "str"
     * after a successful payment. Ignored while isupimg is true.
     */
    private void back(String str) {
        if (!isupimg) {
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        }
    }

    /**
     * Runs after the info response has filled data and remark. It wires the amount rows, the
     * one-image picker and the summary list, and installs the static viewpagerhandle.
     */
    private void intview() {
        // Remark row is shown only for a non-empty remark; an empty remark keeps the row hidden.
        if (!remark.equals("")) {
            ll_one_tv6.setVisibility(View.VISIBLE);
            tv6.setText(remark);
        }
        ll_allpay = (LinearLayout) findViewById(R.id.ll_allpay);
        ll_allpay.setOnClickListener(this);
        ll_tv3 = (LinearLayout) findViewById(R.id.ll_tv3);
        ll_tv3.setOnClickListener(this);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
        // Selection limit of 1, so the picker holds at most one voucher image, matching
        // maxSelectNum(1) in the album picker.
        set_recycler(recycler1, manager1, selectListone, adapterone, 1, 1);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        // A JSONException here is only printed, leaving contentList empty; the list adapter below
        // is still attached and shows nothing.
        try {
            setdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        adapter = new PaymentVoucherAdapter(act, recyclerView2);
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);
        // Static handler in AllSanpDate, replaced each time intview runs. Message 1 drops the
        // picked bitmap, so the next type "7" confirm submits without uploading an image.
        AllSanpDate.viewpagerhandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    bitmapimg = null;
                }
                super.handleMessage(msg);
            }
        };
    }

    FullyGridLayoutManager manager1;

    /**
     * Attaches a single-column grid to the given recycler and binds the picture adapter to
     * selectList with limit num. Tapping an item whose picture type maps to media type 1 opens
     * PictureSelector's full-screen preview at that position; taps on an empty list are ignored.
     */
    private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter,
                              int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 1, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片 可自定长按保存路径
                            PictureSelector.create(act).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the single summary row (viewType 11) from six keys of data, each required, and stores
     * sum_jine in price for the amount rows. A missing key throws before the row is added, so
     * contentList stays empty.
     */
    private void setdata() throws JSONException {
        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
        bigItem.viewType = 11;
        bigItem.shop_company_name = data.getString("shop_company_name").toString();
        bigItem.buy_company_name = data.getString("buy_company_name").toString();
        bigItem.order_sn = data.getString("sales_order_sn").toString();
        bigItem.sp_number = data.getString("sp_number").toString();
        bigItem.postage = data.getString("postage").toString();
        bigItem.price = data.getString("sum_jine").toString();
        price = bigItem.price;
        contentList.add(bigItem);
    }

    /**
     * Returns true only for the back key and hands it to back(), so during an upload the key is
     * swallowed and the screen stays. Other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean whetherClose = false;
        //监听手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            whetherClose = true;
            back("");
        }
        return whetherClose;
    }

    @Override
    public void onClick(View v) {
        // Each branch is guarded by ButtonUtils.isFastDoubleClick keyed on the view id, so a rapid
        // second tap on the same view is dropped.
        switch (v.getId()) {
            case R.id.back://返回键
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Keypad starts from the chosen amount if there is one, else from the order
                    // total; for example with price "200.00" and no amount chosen it opens showing
                    // "200.00".
                    if (pay_number.equals("") == true) {
                        Show("payprice", "输入支付金额", price + "");
                    } else {
                        Show("payprice", "输入支付金额", pay_number + "");
                    }
                }
                break;
            case R.id.bottom_tv://确定
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Type "7" without an image submits straight away with an empty voucher path.
                    // With an image it uploads first, and the upload callback submits using the
                    // returned file path.
                    if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("7")) {
                        if (bitmapimg == null) {
                            OtherPaySalesOrder("");
                        } else {
                            UpImg(bitmapimg);
                            setprogressBar(true);
                        }
                    } else {
                        // Other pay types depend on the server's can_pay: "0" shows the stored
                        // message, "1" submits, and any other value does nothing.
                        if (can_pay.equals("0")) {
                            BToast.showText(act, msg, AllSanpDate.BToastTime, "no");
                        } else if (can_pay.equals("1")) {
                            OtherPaySalesOrder("");
                        }
                    }
                }
                break;
            case R.id.ll_one_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Marks the caller for PaymentAccount; the chosen account comes back in
                    // onActivityResult under request code 100.
                    AllSanpDate.PaymentAccountActivity = "PaymentVoucher";
                    Intent intent = new Intent(act, PaymentAccount.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_allpay:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // "Pay all" sets the amount to the full order total and shows it in money
                    // format.
                    pay_number = price;
                    tv3.setText(getMoneyType(price));
                    tv3.setTextColor(getResources().getColor(R.color.tvBlack));
                }
                break;
        }

    }


    /**
     * true shows a non-cancelable upload dialog and sets isupimg, but only when no dialog exists
     * yet, so repeated calls show one dialog. false dismisses any showing dialog and always clears
     * both the field and isupimg.
     */
    private void setprogressBar(boolean b) {
        if (b) {
            if (loadProgressDialog == null) {
                loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
                loadProgressDialog.setCancelable(false);
                loadProgressDialog.setCanceledOnTouchOutside(false);
                loadProgressDialog.show();
                isupimg = true;
            }
        } else {
            if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
                loadProgressDialog.dismiss();
            }
            loadProgressDialog = null;
            isupimg = false;
        }


    }

    /**
     * Uploads the voucher bitmap as "<millis>.png" to the image server URL. Request parameters are
     * wrapped in one "params" field that holds the JSON of the fixed fields plus the method, with
     * the remaining parameters serialized into "data", and the whole thing is encrypted when
     * EncryptUtil is enabled.
     */
    private void UpImg(Bitmap bitmap) {
        String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("file_type", "710");
        params.put("method", "UploadFile");
        //基本请求参数必须参加加密
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time", time + "");
        fixedParams.put("plat", "2");
        // These fixed fields go with every upload; the device IMEI is sent as "sign", and if it is
        // not in memory it is loaded from the saved "imei" preference first.
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        // Method is moved out of params before params is serialized into "data", so "data" carries
        // only file_type. It is put back afterwards, once the JSON has been built.
        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<>();
        //混合列表整体加密之前不可打印参数,不加密不影响
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }
        UploadUtil2 picMr = new UploadUtil2();
        picMr.upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {
                getDialog().dismiss();
                // Literal "null" marks a failed upload: the progress dialog is closed and a
                // failure dialog is shown without submitting the payment.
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
                            // Status 1 supplies the stored filePath; the progress dialog is closed
                            // before the payment request that carries that path is sent.
                            if (retvalue.getInt("status") == 1) {
                                JSONObject data = retvalue.getJSONObject("data");
                                String paypz_url = data.getString("filePath");
                                setprogressBar(false);
                                OtherPaySalesOrder(paypz_url);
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setprogressBar(false);
                    }
                }
            }
        });
    }

    /**
     * Posts a payment edit with the voucher path, amount and account id, adding the full order id
     * list unless MyOrderActivity is "OrderDetails". Status 1 shows msg, closes progress and
     * finishes with "str"; status 0 shows msg and closes progress; other statuses call ForcedExit.
     */
    private void SalesOrderPayEdit(String paypz_url) {
        Map<String, String> pas = initParams("SalesOrderPayEdit");
        pas.put("paypz_url", paypz_url);
        pas.put("pay_money", pay_number);
        pas.put("pay_company_bank_id", pay_company_bank_id);
        if (!AllSanpDate.MyOrderActivity.equals("OrderDetails")) {
            pas.put("order_id_list", Order_id_list);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            setprogressBar(false);
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            setprogressBar(false);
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
     * Same flow as SalesOrderPayEdit, but for the single order id from the info response, with the
     * voucher path under the key "pay_pz_url" and no order list.
     */
    private void SalesOrderEdit(String paypz_url) {
        Map<String, String> pas = initParams("SalesOrderEdit");
        pas.put("pay_pz_url", paypz_url);
        pas.put("pay_money", pay_number);
        pas.put("pay_company_bank_id", pay_company_bank_id);
        pas.put("order_id", order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            setprogressBar(false);
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            setprogressBar(false);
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
     * Submits the payment for the first selected order with pay type and amount. Only type "7"
     * adds the voucher path (empty when there is no image) and the account id. Status 1 shows msg
     * as a success toast, updates the shared shop company and mall state, and finishes with "str";
     * status 0 only shows msg.
     */
    private void OtherPaySalesOrder(String paypz_url) {
        Map<String, String> pas = initParams("OtherPaySalesOrder");
        pas.put("pay_way", AllSanpDate.PaymentVoucherPopuInforPayStype);
        pas.put("sales_order_id", AllSanpDate.MyOrder_id_list.get(0));
        pas.put("pay_number", pay_number);
        if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("7")) {
            pas.put("pay_pz_url", paypz_url);
            pas.put("pay_company_bank_id", pay_company_bank_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // Response must include shop_company with a shop_company_relation
                            // object and a data array of at least five entries; any missing part
                            // throws before back() runs, so the screen stays open.
                            JSONArray data = retvalue.getJSONArray("data");
                            AllSanpDate.CompanyCoder_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_code");
                            AllSanpDate.CompanyId_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_id");
                            AllSanpDate.CompanyName_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_name");
                            AllSanpDate.Companyslogeurl_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_company_logo");
                            AllSanpDate.Companysrelation_type_interchangeable = retvalue.getJSONObject("shop_company").getString("shop_relation_type");
                            AllSanpDate.MallActivityTab1Popu1company_tv1 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("credit_limit_surplus");
                            AllSanpDate.MallActivityTab1Popu1company_tv4 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("account_balance");
                            AllSanpDate.MallActivityTab1Popu1company_tv2 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("agent_grade_str");
                            AllSanpDate.MallActivityTab1Popu1company_tv3 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("pirce_type_str");
                            AllSanpDate.MallActivityTab1Popu1company_tv5 = retvalue.getJSONObject("shop_company").getJSONObject("shop_company_relation").getString("integral");
                            // Takes the "list" array of the fifth data entry (index 4) as the tab
                            // 5 content and flags that tab to refresh.
                            MallData.TabActivityTab5json = data.getJSONObject(4).getJSONArray("list");
                            MallData.Refreshtab5 = true;
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
     * Handles the image picker and the account picker results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    String path = images.get(0).getCompressPath();
                    Bitmap btitmap = BitmapFactory.decodeFile(path);
                    bitmapimg = compressImage(btitmap);
                    // Replaces the whole selection rather than appending, keeping the one-image
                    // limit, and tags each item's picture type before redrawing the grid.
                    selectListone.clear();
                    selectListone.addAll(images);
                    for (int i = 0; i < selectListone.size(); i++) {
                        selectListone.get(i).setPictureType("selectListone");
                    }
                    adapterone.setList(selectListone);
                    adapterone.notifyDataSetChanged();
                    break;
            }
        } else if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tv2.setText(AllSanpDate.PaymentVoucherbigItem.account_title);
                    pay_company_bank_id = AllSanpDate.PaymentVoucherbigItem.id;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper gets the result first; super handles it only when no helper exists yet
        // or the helper does not consume it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tapping the add-picture tile opens the album / camera chooser.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 =
            new CommodityDetailsPictureAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    showPop();
                }
            };
    private PermissionHelper mPermissionHelper;
    /**
     * Camera-only permission set, returned by getPermissions when poition is 1.
     */
    private String[] mPermissions = new String[]{
            Manifest.permission.CAMERA};
    /**
     * Camera plus storage permission set; the chooser checks this set for both options, and
     * getPermissions returns it when poition is 0.
     */
    private String[] mPermissions2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shows a bottom sheet with album, camera and cancel buttons and dims the window to alpha 0.5
     * until it closes. Album and camera first record the choice in poition; if either permission
     * in mPermissions2 is missing they request permissions, and requestPermissionsSuccess later
     * continues the chosen action. Every button, cancel included, closes the sheet.
     */
    private void showPop() {
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set along with outside touch and focus, so tapping
        // outside or pressing back closes the popup and the dismiss listener restores full
        // brightness.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5F;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0F;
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
                        poition = 0;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
                            setPictureSelector1();
                        }
                        break;
                    case R.id.tv_camera:
                        poition = 1;
                        if (lacksPermissions(act, mPermissions2)) {
                            newPermission();
                        } else {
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

    private PopupWindow pop;

    /**
     * Dismisses only a popup that is showing and then clears the reference; one that is already
     * hidden keeps its reference.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    // 0 = 相册, 1 = 拍照
    private int poition = 0;

    //    相册
    private void setPictureSelector1() {
        // 进入相册 以下是例子：用不到的api可以不写
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90)// 裁剪压缩质量 默认100 int
                .compressMaxKB(4)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效 int
                .compressWH(4, 4) // 压缩宽高比 compressGrade()为Luban.CUSTOM_GEAR有效  int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //    拍照
    private void setCamera1() {
        // Opens the camera for one image with compression; the photo arrives through the same
        // CHOOSE_REQUEST branch of onActivityResult as an album pick, so both paths set bitmapimg
        // the same way.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90)// 裁剪压缩质量 默认100 int
                .compressMaxKB(4)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效 int
                .compressWH(4, 4) // 压缩宽高比 compressGrade()为Luban.CUSTOM_GEAR有效  int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    private OrderDetailsPopu popu;

    /**
     * Opens the keypad popup for one value, showing tv4 as its starting text. It first resets
     * NumInputadapter to 1 and sets the static AllSanpDate keypad fields, then anchors the popup
     * at the bottom of ll_main without focus or outside-touch dismissal. Key names from the popup
     * map to ShowTv4Str for digits and to OtherShowTv4Str for the edit keys.
     */
    private void Show(String Identification, String Name, String tv4) {
        NumInputadapter = 1;
        AllSanpDate.IsPositive = true;
        AllSanpDate.ISet1_Inventory2 = true;
        AllSanpDate.ISet1_Inventory = "3";
        AllSanpDate.activity_value = "";
        AllSanpDate.activity_value_name = "";
        popu = new OrderDetailsPopu(act, Identification, Name, tv4);
        popu.setFocusable(false);
        popu.setOutsideTouchable(false);
        popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popu.setNumListener(new PopuNumber.OnNumListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(String mode) {
                if (mode.equals("cancel")) {//“取消”按钮的点击事件
                }
                // Confirm copies a non-empty entry into tv3 in money format and into pay_number;
                // an empty entry keeps the previous amount, and the popup closes either way.
                if (mode.equals("NumSuer")) {//“确定”按钮的点击事件
                    if (!popu.tv4.getText().toString().equals("")) {
                        tv3.setText(PublicMethod.getMoneyType(popu.tv4.getText().toString()));
                        tv3.setTextColor(getResources().getColor(R.color.tvBlack));
                        pay_number = popu.tv4.getText().toString();
                    }
                    popu.dismiss();
                }
                if (mode.equals("NumOne")) {
                    // Each digit key adds one to NumInputadapter even when ShowTv4Str ignored the
                    // digit, so only the first key press counts as the first entry.
                    ShowTv4Str("1");
                    NumInputadapter++;
                }
                if (mode.equals("NumTow")) {

                    ShowTv4Str("2");
                    NumInputadapter++;
                }
                if (mode.equals("NumThree")) {

                    ShowTv4Str("3");
                    NumInputadapter++;
                }
                if (mode.equals("NumFour")) {

                    ShowTv4Str("4");
                    NumInputadapter++;
                }
                if (mode.equals("NumFive")) {

                    ShowTv4Str("5");
                    NumInputadapter++;
                }
                if (mode.equals("NumSix")) {

                    ShowTv4Str("6");
                    NumInputadapter++;
                }
                if (mode.equals("NumServer")) {

                    ShowTv4Str("7");
                    NumInputadapter++;
                }
                if (mode.equals("NumEight")) {

                    ShowTv4Str("8");
                    NumInputadapter++;
                }
                if (mode.equals("NumNight")) {

                    ShowTv4Str("9");
                    NumInputadapter++;
                }
                if (mode.equals("NumZero")) {

                    ShowTv4Str("0");
                    NumInputadapter++;
                }
                if (mode.equals("NumDelete")) {
                    OtherShowTv4Str("NumDelete", Identification);
                }
                if (mode.equals("NumAdd")) {

                    OtherShowTv4Str("NumAdd", Identification);
                }
                if (mode.equals("NumLess")) {

                    OtherShowTv4Str("NumLess", Identification);
                }
                if (mode.equals("Numdian")) {
                    OtherShowTv4Str(".", Identification);
                }
                if (mode.equals("NumStay")) {
                    OtherShowTv4Str("NumStay", Identification);
                }
                if (mode.equals("NumClear")) {
                    OtherShowTv4Str("NumClear", Identification);
                }
            }
        });
    }

    /**
     * Applies an edit key to the popup text and does nothing when the text is empty. Increment and
     * decrement change only the part before the last ".", keeping the decimals.
     */
    private void OtherShowTv4Str(String str, String Identification) {
        String Strpoputv4 = popu.tv4.getText().toString();
        if (Strpoputv4.equals("") == false) {
            // Removes the last character, for example "12.5" becomes "12.".
            if (str.equals("NumDelete")) {
                if (Strpoputv4.length() > 0) {
                    String result = Strpoputv4.substring(0, Strpoputv4.length() - 1);
                    popu.tv4.setText(result);
                }
            }
            if (str.equals("NumAdd")) {
                if (Identification.equals("payprice")) {
                    // For an amount where Dian holds, e.g. "12.50", the text is split at the last
                    // "." into "12" and ".50"; the integer part goes up by one to "13.50" and
                    // stops at 9999999, where the text is rewritten unchanged.
                    if (Dian(Strpoputv4)) {
                        int idx = Strpoputv4.lastIndexOf(".");
                        String strNum = Strpoputv4.substring(0, idx);
                        String strbefore = Strpoputv4.substring(idx, Strpoputv4.length());
                        if (Integer.parseInt(strNum) < 9999999) {
                            popu.tv4.setText((Integer.parseInt(strNum) + 1) + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 9999999) {
                            popu.tv4.setText(9999999 + strbefore);
                        }
                    } else {
                        // Without a decimal part the whole value is parsed, so "12" becomes "13",
                        // capped at 9999999 the same way.
                        if (Integer.parseInt(Strpoputv4) < 9999999) {
                            popu.tv4.setText((Integer.parseInt(Strpoputv4) + 1) + "");
                        }
                        if (Integer.parseInt(Strpoputv4) == 9999999) {
                            popu.tv4.setText(9999999 + "");
                        }
                    }
                } else {
                    if (Integer.parseInt(Strpoputv4) < 9999999) {
                        popu.tv4.setText((Integer.parseInt(Strpoputv4) + 1) + "");
                    }
                    if (Integer.parseInt(Strpoputv4) == 9999999) {
                        popu.tv4.setText(9999999 + "");
                    }
                }
            }
            if (str.equals("NumLess")) {
                if (Identification.equals("payprice")) {
                    // Decrement keeps the decimals and stops at zero: "3.20" becomes "2.20", while
                    // "0.20" is left as it is.
                    if (Dian(Strpoputv4)) {
                        int idx = Strpoputv4.lastIndexOf(".");
                        String strNum = Strpoputv4.substring(0, idx);
                        String strbefore = Strpoputv4.substring(idx, Strpoputv4.length());
                        if (Integer.parseInt(strNum) > 0) {
                            popu.tv4.setText((Integer.parseInt(strNum) - 1) + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 0) {//不做任何操作
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv4) > 0) {
                            popu.tv4.setText((Integer.parseInt(Strpoputv4) - 1) + "");
                        }
                        if (Integer.parseInt(Strpoputv4) == 0) {//不做任何操作
                        }
                    }
                } else {
                    if (Integer.parseInt(Strpoputv4) > 0) {
                        popu.tv4.setText((Integer.parseInt(Strpoputv4) - 1) + "");
                    }
                    // For values other than the pay amount, a value of 0 is rewritten as "0".
                    if (Integer.parseInt(Strpoputv4) == 0) {
                        popu.tv4.setText(0 + "");
                    }
                }
            }
            // Decimal point is accepted only for the pay amount and only when Dian does not
            // already hold, so at most one "." is appended.
            if (str.equals(".")) {
                if (Identification.equals("payprice")) {
                    if (Dian(Strpoputv4)) {
                    } else {
                        popu.tv4.setText(Strpoputv4 + str);
                    }
                }
            }
            if (str.equals("NumClear")) {
                popu.tv4.setText(0 + "");
            }
            // Cuts the text at the last "." when Dian holds, for example "12.50" becomes "12";
            // without a decimal part nothing changes.
            if (str.equals("NumStay")) {
                if (Dian(Strpoputv4)) {
                    int idx = Strpoputv4.lastIndexOf(".");
                    String strNum = Strpoputv4.substring(0, idx);
                    popu.tv4.setText(strNum);
                }
            }
        }
    }

    /**
     * Handles one digit key. On the first key after opening (NumInputadapter 1) the digit replaces
     * the prefilled text, unless Dian holds for that text, in which case the digit is dropped.
     * Later digits are appended, but once Dian holds only while the inherited getdianAfter is
     * below 2. Example: prefill "100", keys 5 then 0 give "5" and then "50".
     */
    private void ShowTv4Str(String str) {
        String Strpoputv5 = popu.tv4.getText().toString();
        if (NumInputadapter == 1) {
            if (Dian(Strpoputv5) == false) {
                popu.tv4.setText(str);
            }
        } else {
            if (Dian(Strpoputv5)) {
                if (getdianAfter(Strpoputv5) < 2) {
                    AddStr(str, Strpoputv5);
                }
            } else {
                AddStr(str, Strpoputv5);
            }
        }
    }

    /**
     * Empty text becomes the digit. A single character for which Zero holds is replaced, so a lone
     * zero is not kept in front; any other text has the digit appended, for example "5" plus "3"
     * gives "53".
     */
    private void AddStr(String str, String Strpoputv5) {
        if (Strpoputv5.equals("")) {
            popu.tv4.setText(str);
        } else if (Strpoputv5.length() == 1) {
            if (Zero(Strpoputv5)) {
                popu.tv4.setText(str);
            } else {
                popu.tv4.setText(Strpoputv5 + str);
            }
        } else {
            popu.tv4.setText(Strpoputv5 + str);
        }
    }

    /**
     * 新的权限申请
     */
    private void newPermission() {
        // Creates a new helper on each request, so the permission list comes from getPermissions
        // as poition stands at that moment.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }


    /**
     * Request code used by the permission helper; it must differ from 100 and
     * PictureConfig.CHOOSE_REQUEST, which onActivityResult uses.
     */
    @Override
    public int getPermissionsRequestCode() {
        // 设置权限请求requestCode，只有不跟回调中其他的requestCode冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // Album (poition 0) asks for camera and storage, camera (poition 1) asks for camera only.
        return poition == 0 ? mPermissions2 : mPermissions;
    }


    @Override
    public void requestPermissionsSuccess() {
        // After the grant, the action the user picked in the chooser runs, album for poition 0 and
        // camera otherwise.
        if (poition == 0) {
            setPictureSelector1();
        } else {
            setCamera1();
        }
    }

    /**
     * A refusal does nothing: the chooser has already closed and no picker opens.
     */
    @Override
    public void requestPermissionsFail() {
    }
}
