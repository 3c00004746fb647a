/*
 * Shows one sales order's summary and lets the user enter a courier name and a tracking number,
 * optionally attach one picture, and submit them as the order's shipping details. onCreate sends
 * the order-info request. Its reply is stored in data, and handler1 then runs intview, which wires
 * the views and turns data into the single list row through setdata. The two edit texts are
 * mirrored into Stret1 and Stret2, and the chosen picture is kept as bitmapimg. On submit, a
 * present bitmap is uploaded first and the returned file path goes to SalesOrderStatusEdit or
 * SalesOrderEdit; without one, an edit request is sent with an empty path.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.PaymentVoucherAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the back, scan, courier and submit views, and as the
 * PermissionInterface that PermissionHelper calls back after a permission prompt.
 */
public class UploadExpressOrder extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {

    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Order info taken from the OtherPaySalesOrderInfo reply. It stays an empty object when the
     * reply has no data, and setdata reads its fields.
     */
    JSONObject data = new JSONObject();
    private LinearLayout back;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private PaymentVoucherAdapter adapter;
    private RecyclerView recyclerView2;
    public CommodityDetailsPictureAdapter adapterone;
    private RecyclerView recycler1;
    /**
     * Compressed picture from the gallery or camera, or null. Submit uploads it only when it is
     * non-null, and a what 1 message on AllSanpDate.viewpagerhandle sets it back to null.
     */
    Bitmap bitmapimg = null;
    /**
     * True while the upload dialog from setprogressBar is showing; back() refuses to close the
     * screen while it is set.
     */
    private boolean isupimg = false;
    private ImageView find_img;
    private ImageView find_img2;
    private LinearLayout ll_find;
    /**
     * Stret1 holds et1's text, sent as fh_bill_number, and Stret2 holds et2's text, sent as
     * fh_kd_name. Both edit requests read these strings rather than the views.
     */
    private String Stret1 = "";
    private String Stret2 = "";
    List<HashMap> hashMapsDelivery = new ArrayList<>();
    private LoadProgressDialog loadProgressDialog = null;
    public List<LocalMedia> selectListone = new ArrayList<>();
    FullyGridLayoutManager manager1;
    private ClearWriteEditText et1;
    private ClearWriteEditText et2;
    private BottomListview popuwindow;
    private String order_status = "";
    /**
     * JSON form of the whole AllSanpDate.MyOrder_id_list, built once in onCreate and sent by
     * SalesOrderStatusEdit as order_id_list.
     */
    private String Order_id_list = "";
    private int poition = 0;     //   0 是相册  1是拍照  2二维码
    private PopupWindow pop;
    /**
     * mPermissions is checked before scanning, and mPermissions2 before the album or the camera.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    private String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uploadexpressorder);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Clears the shared pay-type value before any picker result can arrive, then builds the id
        // list string and starts the info request. Every view except back is wired only after that
        // reply, in intview.
        AllSanpDate.PaymentVoucherPopuInforPayStype = "";
        Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
        OtherPaySalesOrderInfo();
    }

    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * intview runs where it may touch views. Message what 1 builds the screen; what 2 is ignored.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Asks for the info of the first id in AllSanpDate.MyOrder_id_list, with param_logistics set
     * to 1. The list must hold at least one id, or get(0) throws IndexOutOfBoundsException. When
     * Retstatus is true, the reply goes to Retstatustrue and none of the status branches run.
     */
    private void OtherPaySalesOrderInfo() {
        Map<String, String> pas = initParams("OtherPaySalesOrderInfo");
        pas.put("order_id", AllSanpDate.MyOrder_id_list.get(0));
        pas.put("param_logistics", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            //操作成功的回调
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.isNull("data")) {
                                data = retvalue.getJSONObject("data");
                            }
                            // Status 0 still builds the view like status 1, and also shows the
                            // message. If "data" is missing or null in either case, data stays
                            // empty and setdata throws a JSONException inside intview, which is
                            // caught there, so the order row is left out.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.isNull("data")) {
                                data = retvalue.getJSONObject("data");
                            }
                            handler1.sendEmptyMessage(1);
                            // The toast comes after the build message is queued. A missing msg key
                            // throws JSONException here, after the build has already been
                            // requested.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any status other than 1 or 0 shows the message and hands the reply
                            // to ForcedExit; the view is not built.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException here, such as a missing retvalue or status, is only logged.
                    // intview never runs, and only the back view is wired.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Ends the screen with result code 20 and the given string as the data extra. Callers pass an
     * empty string on cancel and "str" after a successful edit. While isupimg is true the call
     * does nothing, so neither the back key nor the back view can leave during an upload.
     */
    private void back(String str) {
        if (!isupimg) {       //没上传图片
            // 设置需要返回的值
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        }
    }

    /**
     * Binds the picture adapter to selectList in a one-column vertical grid, with num as the
     * adapter's selection limit. The list object is shared, so onActivityResult refreshes the grid
     * by editing selectListone and calling notifyDataSetChanged.
     */
    private void set_recycler(final RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList, final CommodityDetailsPictureAdapter adapter, int num, int type) {
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 1, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager1);
        adapter.setList(selectList);
        adapter.setSelectMax(num);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check guards get(position). Only media whose type maps to 1 through
                // pictureToVideo opens the external preview; other taps do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    private void intview() {
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        // The add slot opens the album/camera popup through onAddPicClickListener1. A selection
        // limit of 1 keeps a single picture slot.
        adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
        set_recycler(recycler1, manager1, selectListone, adapterone, 1, 1);

        // Replaces the shared static handler each time intview runs. A what 1 message there drops
        // bitmapimg, so the next submit skips the upload and sends an empty path.
        AllSanpDate.viewpagerhandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    bitmapimg = null;
                }
                super.handleMessage(msg);
            }
        };
        find_img = (ImageView) findViewById(R.id.find_img);
        find_img.setOnClickListener(this);

        find_img2 = (ImageView) findViewById(R.id.find_img2);
        find_img2.setOnClickListener(this);

        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        // These watchers also fire on setText from the scan result, the courier picker or
        // showWuliu, so Stret1 and Stret2 follow the fields however they change.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Stret2 = s.toString();
            }
        });

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Stret1 = s.toString();
            }
        });
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);

        recyclerView2 = findView(R.id.recyclerView2);       //订单列表
        // setdata runs before the adapter is created, so the row is already in contentList when
        // setData hands the list over.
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

    }

    /**
     * Builds the single order row, view type 11, from data: shop and buyer company, sales_order_sn
     * as order_sn, sp_number, postage, and sum_jine as price. A missing key throws before add, so
     * the row is added whole or not at all.
     */
    private void setdata() throws JSONException {
        Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
        bigItem.viewType = 11;
        bigItem.shop_company_name = data.getString("shop_company_name").toString();
        bigItem.buy_company_name = data.getString("buy_company_name").toString();
        bigItem.order_sn = data.getString("sales_order_sn").toString();
        bigItem.sp_number = data.getString("sp_number").toString();
        bigItem.postage = data.getString("postage").toString();  //快递费用
        bigItem.price = data.getString("sum_jine").toString();   //商品合计
        contentList.add(bigItem);
    }

    @Override   //拦截返回事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back(""), so during an upload it does nothing.
        // Other keys return false without reaching the superclass handler.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_find:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Submit without a picture sends the edit at once with an empty path, chosen
                    // by AllSanpDate.OrderType: 2 gives SalesOrderStatusEdit, 1 gives
                    // SalesOrderEdit, and any other value does nothing. With a picture, UpImg's
                    // callback makes the choice from AllSanpDate.UploadExpressOrderActivity
                    // instead.
                    if (AllSanpDate.OrderType.equals("2")) {
                        if (bitmapimg == null) {      //没有传图片时
                            SalesOrderStatusEdit("");
                        } else {
                            UpImg(bitmapimg);      //上传了图片
                            // Showing the upload dialog also sets isupimg, which locks back()
                            // until setprogressBar(false).
                            setprogressBar(true);
                        }
                    } else if (AllSanpDate.OrderType.equals("1")) {
                        if (bitmapimg == null) {      //没有传图片时
                            SalesOrderEdit("");
                        } else {
                            UpImg(bitmapimg);      //上传了图片
                            setprogressBar(true);
                        }
                    }
                }
                break;
            case R.id.find_img2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Courier picker. The shared AllSanpDate fields set up
                    // PaymentVoucherPopuInforPayStype before it opens, and request code 1000
                    // routes its result to the et2 branch of onActivityResult.
                    AllSanpDate.PaymentVoucherPopuInforparameterid = "304";   // 物流快递
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "1";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "物流快递";
                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.find_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Scan. poition 2 lets requestPermissionsSuccess resume the scan if the camera
                    // permission must be asked for first. bottomscan also identifies the scan
                    // result in onActivityResult.
                    poition=2;
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        requestCemera(bottomscan, "one");
                    }
                }
                break;
        }
    }

    /**
     * true creates and shows one non-cancelable dialog and sets isupimg only when no dialog
     * exists, so a second call while one is showing changes nothing. false dismisses a showing
     * dialog and always clears both the reference and isupimg, so calling it again after a close
     * does nothing more.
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
     * Uploads the bitmap as a millisecond-named .png with a params payload. method moves from
     * params into fixedParams, and data is the JSON of what is left, which is {"file_type":"711"}.
     * fixedParams also carries time, plat, the app version code, the token, the IMEI as sign, the
     * company code, the user id and version_type. The whole map becomes one params field,
     * encrypted when EncryptUtil is enabled.
     */
    private void UpImg(Bitmap bitmap) {
        String tiem = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<String, String>();
        // 服务器上传文件的请求param
        params.put("file_type", "711");
        params.put("method", "UploadFile");      //   UploadFile 上传文件
        Map<String, String> fixedParams = new HashMap<String, String>();
        fixedParams.put("time", tiem + "");
        fixedParams.put("plat", "2");
        fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");   //app的版本
        // The IMEI is loaded from shared preferences only while the static field is still null.
        if (MyDevice.IMEI == null) {
            MyDevice.IMEI = SPUtil.getString("imei");    // imei
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);//公司code
        fixedParams.put("login_user_id", UserData.user_id);     //用户id
        fixedParams.put("version_type", "1");    // 版本类型
        fixedParams.put("method", params.get("method"));
        params.remove("method");
        fixedParams.put("data", new Gson().toJson(params));
        params.put("method", fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<String, String>();
        if (EncryptUtil.isEnable()) {
            paramsFinal.put("params",
                    EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params", new Gson().toJson(fixedParams));
        }

        UploadUtil2 uu1 = new UploadUtil2();
        uu1.upLoad(
                AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl,
                bitmap,
                System.currentTimeMillis() + ".png",
                paramsFinal, new UploadUtil2.UploadListener2() {
                    @Override
                    public void onFinish(String str) {
                        // Only getDialog() is dismissed here. The upload dialog from
                        // setprogressBar stays until a status branch or the JSONException catch
                        // below closes it, so any status other than 1, 0 or ForcedExit leaves it
                        // showing and isupimg stays true.
                        getDialog().dismiss();
                        // A reply of the text "null" counts as a failed upload: the dialog closes
                        // and a failure dialog is shown.
                        if (str.equals("null")) {
                            setprogressBar(false);
                            getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                        } else {
                            try {
                                JSONObject jObj = new JSONObject(str);
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        // The returned filePath goes to the edit chosen by
                                        // UploadExpressOrderActivity: SellMyOrder gives
                                        // SalesOrderStatusEdit, OrderDetails gives SalesOrderEdit,
                                        // and any other value sends nothing. The dialog closes
                                        // right after the request is started, not when its reply
                                        // arrives.
                                        String filePath = retvalue.getJSONObject("data").getString("filePath");
                                        if (AllSanpDate.UploadExpressOrderActivity.equals("SellMyOrder")) {
                                            SalesOrderStatusEdit(filePath);
                                        } else if (AllSanpDate.UploadExpressOrderActivity.equals("OrderDetails")) {
                                            SalesOrderEdit(filePath);
                                        }
                                        setprogressBar(false);
                                    } else if (retvalue.getInt("status") == 0) {
                                        // Status 0 closes the dialog and shows the message but
                                        // leaves bitmapimg set, so the next submit uploads the
                                        // same picture again.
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
                                // A reply that does not parse closes the dialog and shows the same
                                // failure dialog as a null reply.
                                setprogressBar(false);
                                getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                            }

                        }

                    }
                });

    }

    /**
     * Sends the shipping info for every order in Order_id_list, with status 6, the picture path as
     * fh_url (empty when there is no picture), and the two typed fields. Status 1 shows the
     * message, closes the dialog and leaves with result "str". Other statuses go to ForcedExit,
     * and a JSONException is only logged.
     */
    private void SalesOrderStatusEdit(String filePath) {
        Map<String, String> pas = initParams("SalesOrderStatusEdit");      //售货单的编辑
        pas.put("fh_url", filePath);
        pas.put("status", "6");
        pas.put("order_id_list", Order_id_list);
        pas.put("fh_kd_name", Stret2);
        pas.put("fh_bill_number", Stret1);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            //操作成功的回调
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
                            // Status 0 stays on the screen with the typed values kept, so the user
                            // can correct them and submit again.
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
     * Reply handling matches SalesOrderStatusEdit, but this edits only the single order
     * AllSanpDate.OrderRemarkid and sends the picture path as fh_pz_url.
     */
    private void SalesOrderEdit(String filePath) {       //售货单的编辑
        Map<String, String> pas = initParams("SalesOrderEdit");
        pas.put("fh_pz_url", filePath);
        pas.put("fh_kd_name", Stret2);
        pas.put("fh_bill_number", Stret1);
        pas.put("order_id", AllSanpDate.OrderRemarkid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            //操作成功的回调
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

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Request 188 comes from both the gallery and the camera. Only the first result is
            // used; getCompressPath is decoded, so compress(true) on both selectors must stay. A
            // cancelled pick brings no picture and is skipped, keeping the one shown.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            String path = images.get(0).getCompressPath();
            // This bitmap, not the media list, is what submit uploads; the list only feeds the
            // thumbnail grid.
            bitmapimg = compressImage(BitmapFactory.decodeFile(path));               //压缩一下
            // Replacing instead of appending keeps only the newest picture in the grid, and the
            // pictureType tag is rewritten on each item before the adapter is refreshed.
            selectListone.clear();
            selectListone.addAll(images);
            for (int i = 0; i < selectListone.size(); i++) {
                selectListone.get(i).setPictureType("selectListone");
            }
            adapterone.setList(selectListone);
            adapterone.notifyDataSetChanged();
        } else if (requestCode == bottomscan) {
            // The scan text goes into et1 with the cursor at its end. When the scanner returns no
            // intent, the field is left as it was.
            if (data != null) {
                String str_query = data.getStringExtra("result")
                        .toString();
                et1.setText(str_query);
                et1.setSelection(str_query.length());
            }

        } else if (requestCode == 1000) {
            if (data != null) {
                // The picker signals a choice only through a non-empty data extra. The name shown
                // comes from the shared AllSanpDate.PaymentVoucherPopuInforPayStypeName set by the
                // picker.
                if (!data.getStringExtra("data").equals("")) {
                    et2.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeName);
                }
            }
        }
    }

    /**
     * Looks up tracking number no with the express lookup endpoint built by getWuLiu. On status 0
     * it fills et1 with the number and et2 with the courier name from result. Statuses 201, 203,
     * 204, 205 and 207 each show their own toast; any other status shows nothing.
     */
    public void showWuliu(final String no) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                Request request = new Request.Builder()
                        .addHeader("Authorization", "APPCODE " + "YOUR_APPCODE")
                        .url(getWuLiu("https://wuliu.market.alicloudapi.com/kdi", no))
                        .get()
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // These callbacks run on the OkHttp worker thread, so the toast and the
                        // setText calls below are posted to the main thread. The outer Thread
                        // only makes the enqueue call.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BToast.showText(act, "请求错误", AllSanpDate.BToastTime, "no");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.body();
                        // The whole body is read here, on the worker thread, so only the finished
                        // string is handed to the UI runnable.
                        final String str = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // The lookup fields are read only when status is "0"; a
                                    // missing key there throws and is only logged.
                                    if (jsonObject.getString("status").equals("0")) {
                                        JSONObject result = jsonObject.getJSONObject("result");
                                        String number = result.getString("number").toString();
                                        result.getString("type").toString();
                                        String expName = result.getString("expName").toString();
                                        et1.setText(number);
                                        et2.setText(expName);
                                    }
                                    if (jsonObject.get("status").equals("201")) {
                                        BToast.showText(act, "快递单号错误", AllSanpDate.BToastTime, "no");
                                    }

                                    if (jsonObject.get("status").equals("203")) {
                                        BToast.showText(act, "快递公司不存在", AllSanpDate.BToastTime, "no");
                                    }
                                    if (jsonObject.get("status").equals("204")) {
                                        BToast.showText(act, "快递公司识别失败", AllSanpDate.BToastTime, "no");
                                    }
                                    if (jsonObject.get("status").equals("205")) {
                                        BToast.showText(act, "没有信息", AllSanpDate.BToastTime, "no");
                                    }
                                    if (jsonObject.get("status").equals("207")) {
                                        BToast.showText(act, "该单号被限制，错误单号", AllSanpDate.BToastTime, "no");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                });
            }
        }).start();
    }

    /**
     * Opens a bottom popup with album, camera and cancel choices and dims the window to alpha 0.5
     * while it shows. The dismiss listener sets alpha back to 1, whatever closed the popup.
     */
    private void showPop() {

        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);//view已经绑定为当前屏幕的尺寸了。
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);


        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A background drawable, even a transparent one, is what lets setOutsideTouchable dismiss
        // the popup on older Android versions.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

        pop.setOutsideTouchable(true);
        //使其聚集
        pop.setFocusable(true);
        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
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
                // Each choice sets poition first, so requestPermissionsSuccess can resume the same
                // action after a prompt. Every click, cancel included, then closes the popup.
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
     * pop is cleared only when it was showing; showPop always builds a new one.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Gallery picker limited to exactly one image (minimum and maximum 1), with the camera button
     * shown inside it. Its result comes back under CHOOSE_REQUEST.
     */
    private void setPictureSelector1() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Direct camera capture with compression on and a 5:4 aspect ratio, where the gallery picker
     * uses 1:1.
     */
    private void setCamera1() {
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度  int
                .withAspectRatio(5, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 带回调的权限申明方法
     */
    private void newPermission() {
        // A new helper is made for each request, and onRequestPermissionsResult hands results to
        // the latest one.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // 10000 identifies the permission prompt raised through PermissionHelper.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // Album access and camera capture need camera and storage, while the scan needs only the
        // camera; this must match the branch that set poition, or the granted set will not cover
        // what requestPermissionsSuccess then opens.
        return poition==2?mPermissions:mPermissions2;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Replays the action whose click set poition, so the user does not have to tap again after
        // granting.
        if (poition == 0) {
            setPictureSelector1();
        } else if (poition == 1) {
            setCamera1();
        } else if (poition == 2) {
            requestCemera(bottomscan, "one");
        }
    }

    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the first chance at the result. super runs only when there is no helper
        // yet or the helper did not handle this request.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
