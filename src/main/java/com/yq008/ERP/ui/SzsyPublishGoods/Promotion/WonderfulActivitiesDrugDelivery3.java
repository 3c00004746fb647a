/*
 * Shows a promotion entry's header (title, remark, price, unit, amount) and its list of signup
 * records, lets the user edit, delete or add records, and turns all listed records into an order
 * to pay. AppMenuShopRelationList posts the request, fills the header and hashMaps, then sends
 * handler1 message 1 for the first build or message 2 for a refresh. setdata converts hashMaps
 * into CategoriesData rows in contentList. Values reach the other screens through static fields of
 * AllSanpDate rather than intent extras. onActivityResult chains those screens by request code:
 * 200 product pick, 300 record popup, 100 order payment, 400 payment image.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.MyProduct;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WonderfulActivitiesDrugDelivery3 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView title;// 商品名字
    private TextView menu_remark;
    private TextView price;// 商品单价
    private TextView sp_unit;// 商品单位
    private TextView tvmoney;
    /**
     * Scratch holder reused by setdata; each loop pass points it at a new object, so afterwards it
     * only refers to the last row built.
     */
    CategoriesData bigItem1 = null;
    private RecyclerView recyclerView1;
    private CategoriesAdapter adapter;
    /**
     * Rows given to the adapter; item clicks, deletes and settlement all index or read this list,
     * so its order must match what the adapter shows.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    private LinearLayout llone, lltow, llthree, llfour, show;
    private PopupWindow mPopupWindow;
    private LinearLayout ll_Settlement;
    /**
     * Raw record maps parsed from the server's "data_relation" array. Each load replaces the list
     * instead of appending to it, and each map must hold every key setdata reads, because setdata
     * calls toString on each value.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    /**
     * Header price and unit are kept as strings so that the custom-add click can seed the record
     * popup with them as defaults.
     */
    private String Strprice = "";
    private String Strsp_unit = "";

    /**
     * Message 1 builds the views and the list for the first time; message 2 rebuilds the rows into
     * an adapter that already exists. Message 2 therefore needs message 1 to have run first, since
     * the adapter is created in AddViewOne.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WonderfulActivitiesDrugDelivery3.this.intview();
            } else if (msg.what == 2) {
                // setdata only appends, so the old rows are cleared first; without this every
                // refresh would duplicate the list.
                contentList.clear();
                WonderfulActivitiesDrugDelivery3.this.setdata();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesdrugdelivery3);
        // Screen adaptation runs right after setContentView so that it sees the inflated layout
        // before any view is looked up.
        ActivityScreenAdaptation();

        title = (TextView) findViewById(R.id.tvname);
        menu_remark = (TextView) findViewById(R.id.menu_remark);
        price = (TextView) findViewById(R.id.price);
        sp_unit = (TextView) findViewById(R.id.sp_unit);
        tvmoney = (TextView) findViewById(R.id.tvmoney);

        back = (LinearLayout) findViewById(R.id.back);
        // The record section is only made visible once the server returns at least one record.
        llfour = (LinearLayout) findViewById(R.id.llfour);
        back.setOnClickListener(this);
        // Type "1" marks the first load, which ends in message 1 and the full view build.
        AppMenuShopRelationList("1");
    }

    /**
     * Loads the header and the records for the entry id chosen on the previous screen. The type
     * argument only picks which handler message follows a reply with status 1 or 0: "1" builds the
     * views, "2" refreshes the list.
     */
    private void AppMenuShopRelationList(final String type) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);// 请求地址
        Map<String, String> pas = initParams("AppMenuShopRelationList");
        pas.put("company_id", Company.company_id);
        pas.put("app_menu_shop_company_id", AllSanpDate.WonderfulActivitiesDrugDelivery2sort_up_id);
        pas.put("buy_status", "2");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the reply goes to the shared Retstatustrue handling.
                    // Otherwise "retvalue.status" decides the outcome: 1 is success, 0 shows the
                    // message and empties the list, and AllSanpDate.ForcedExit logs the user out.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            title.setText(data.getString("title"));
                            menu_remark.setText(data.getString("menu_remark"));
                            price.setText(data.getString("price"));
                            // The unit is shown with a leading slash so it reads after the price,
                            // for example a price "12" and a unit "盒" appear as "12" and "/盒".
                            sp_unit.setText("/" + data.getString("sp_unit"));
                            tvmoney.setText(data.getString("amount"));
                            Strprice = data.getString("price");
                            Strsp_unit = data.getString("sp_unit");
                            JSONArray sp_unit_number_quick = data.getJSONArray("sp_unit_number_quick");
                            // Quick-pick quantities are stored statically for the record popup
                            // screen, which reads them from AllSanpDate.
                            AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit_number_quick = JSON.parseArray(sp_unit_number_quick.toString(), HashMap.class);
                            JSONArray data_relation = data.getJSONArray("data_relation");
                            hashMaps = JSON.parseArray(data_relation.toString(), HashMap.class);
                            // This branch only ever shows the section; it is hidden again only
                            // after a delete leaves contentList empty.
                            if (hashMaps.size() > 0) {
                                llfour.setVisibility(View.VISIBLE);
                            }
                            if (type.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);// 刷新界面
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // On status 0 the records are reset to empty so the handler draws no
                            // rows, while the header keeps whatever it showed before.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (type.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }// 刷新界面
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
        });
    }

    /**
     * Ends the screen with result code 20 and the value under the "data" extra. The back button
     * and the back key pass "", and the paid-order path passes "str".
     */
    private void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        WonderfulActivitiesDrugDelivery3.this.setResult(20, data);
        finish();
    }

    /**
     * Binds the views used only after the first load and creates mPopupWindow; showPop depends on
     * this having run.
     */
    private void intview() {
        mPopupWindow = new PopupWindow(act);
        llone = (LinearLayout) findView(R.id.llone);
        lltow = (LinearLayout) findView(R.id.lltow);
        llthree = (LinearLayout) findView(R.id.llthree);
        llthree.setOnClickListener(this);
        show = (LinearLayout) findView(R.id.show);
        show.setOnClickListener(this);
        // The first two sections appear only when the previous screen set its static type to "1";
        // otherwise they keep their layout visibility.
        if (AllSanpDate.WonderfulActivitiesDrugDelivery2Type.equals("1")) {
            llone.setVisibility(View.VISIBLE);
            lltow.setVisibility(View.VISIBLE);
        }
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        ll_Settlement = (LinearLayout) findView(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        // The list is built last, after ll_Settlement and the other views are bound.
        AddViewOne();
    }

    /**
     * Fills contentList and attaches a vertical RecyclerView with a CategoriesAdapter. It also
     * wires the edit click, which opens the popup with request 300, and the delete click, which
     * asks for confirmation first.
     */
    private void AddViewOne() {
        setdata();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(act);
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);
        adapter.SetOnItemSetClickListener(new CategoriesAdapter.OnItemSetClickListener() {
            // Copies the clicked row's dates, price, unit, number, amount and id into statics and
            // sets the popup type to "2" before opening the popup. onActivityResult handles the
            // popup's reply under request 300.
            public void onItemClick(final int i) {
                AllSanpDate.WonderfulActivitiesDrugDelivery2Poputype = "2";
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start = contentList.get(i).valid_time_start;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_start = contentList.get(i).valid_date_start;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_end = contentList.get(i).valid_date_end;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice = contentList.get(i).price;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit = contentList.get(i).sp_unit;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_number = contentList.get(i).sp_number;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuamount = contentList.get(i).amount;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid = contentList.get(i).id;
                Intent intent = new Intent(act, WonderfulActivitiesDrugDelivery2Popu.class);
                startActivityForResult(intent, 300);
            }
        });
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            public void onItemClick(final int i) {
                // The id and the position are both passed on, so the server delete uses the id and
                // the local removal uses the position.
                ShowOkAndCanceldialog(contentList.get(i).id, i);
            }
        });
    }

    /**
     * Asks before deleting a record; the deletion request runs only from the confirm button.
     */
    private void ShowOkAndCanceldialog(final String id, final int poition) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该报名记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The button set through setPositiveButton carries the cancel label and only dismisses;
        // the one set through setNegativeButton carries the confirm label and starts the deletion.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppMenuShopRelationDel(id, poition);
            }
        });
        builder.create().show();
    }

    /**
     * Deletes one record on the server by id. On status 1 the adapter removes position i locally
     * instead of reloading the whole list.
     */
    private void AppMenuShopRelationDel(final String id, final int i) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);// 请求地址
        Map<String, String> pas = initParams("AppMenuShopRelationDel");
        pas.put("company_id", Company.company_id);
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            adapter.DelleteTba1(i);
                            // Once no rows remain, the record section is hidden again.
                            if (contentList.size() == 0) {
                                llfour.setVisibility(View.GONE);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
        });
    }

    /**
     * Appends one row of view type 5 to contentList for each map in hashMaps, copying the values
     * as strings. For example, two maps append two rows, so a caller that refreshes must clear
     * contentList first.
     */
    private void setdata() {

        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 5;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
            bigItem1.name_3 = hashMaps.get(i).get("name_3").toString();
            bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
            bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
            bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();// 背景图
            bigItem1.valid_time_start = hashMaps.get(i).get("valid_time_start").toString();// 时间
            bigItem1.valid_date_start = hashMaps.get(i).get("valid_date_start").toString();// 时间
            bigItem1.valid_date_end = hashMaps.get(i).get("valid_date_end").toString();// 时间
            bigItem1.sp_unit = hashMaps.get(i).get("sp_unit").toString();
            bigItem1.sp_number = hashMaps.get(i).get("sp_number").toString();
            bigItem1.price = hashMaps.get(i).get("price").toString();
            bigItem1.amount = hashMaps.get(i).get("amount").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Inflates the quick-quantity layout into the popup created in intview each time the popup
     * opens, sized to its content, and drops it below the anchor shifted 100 pixels left.
     */
    private void showPop(View anchor) {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(act).inflate(R.layout.wonderfulactivitiesdrugdelivery2popuwindow, null);
        ScreenAdapterTools.getInstance().loadView(contentView);
        mPopupWindow.setContentView(contentView);
        // 设置宽和高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup;
        // setOutsideTouchable relies on one on older Android versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 给popupWindow添加弹入弹出动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(anchor, -100, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });
    }

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * The back key returns an empty result through back(""), the same as the on-screen back
     * button. For other keys it returns false without calling super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOk = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isOk = true;
            back("");
        }
        return isOk;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 返回
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    back("");
                }
                break;
            case R.id.ll_Settlement:
                // 结算
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    // Collects the id of every listed record in list order and sends them as one
                    // JSON list. With an empty list no request is made.
                    List<String> relation_id = new ArrayList<>();
                    if (contentList.size() > 0) {
                        for (int i = 0; i < contentList.size(); i++) {
                            relation_id.add(contentList.get(i).id);
                        }
                        RelationCreateOrder(listtoJson(relation_id));
                    }
                }
                break;
            case R.id.llthree:
                // 自定义添加
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {

                    // Clears the static selection list and sets the product screen's mode to "2"
                    // before opening it with request 200.
                    AllSanpDate.WonderfulActivitiesDrugDelivery2list.clear();
                    AllSanpDate.MyProductStye = "2";
                    Intent intent = new Intent(act, MyProduct.class);
                    startActivityForResult(intent, 200);

                    // Seeds the popup defaults for a new record: the header's price and unit,
                    // quantity "1" and an empty id. These statics are read only later, when the
                    // request 200 reply opens the popup.
                    AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice = Strprice;
                    AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit = Strsp_unit;
                    AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_number = "1";
                    AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid = "";
                }
                break;
            case R.id.show:
                // 显示固定的数量
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    showPop(show);
                }
                break;

        }
    }

    /**
     * Creates an order from the given record ids. On status 1 it stores the amount, the order
     * number and the merchant trade number statically, resets the pay-method fields, marks this
     * screen as the caller, and opens the payment screen with request 100.
     */
    private void RelationCreateOrder(String relation_id_list) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);// 请求地址
        Map<String, String> pas = initParams("RelationCreateOrder");
        pas.put("company_id", Company.company_id);
        pas.put("relation_id_list", relation_id_list);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");// 商户订单号
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            AllSanpDate.PaymentVoucherPopuInforpostage = "";
                            Intent intent = new Intent(act, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
        });
    }


    /**
     * 100 is the payment screen: an empty result opens the payment-image screen (400), and any
     * other result finishes with "str". 200 is the product pick, which opens the popup (300) when
     * products were chosen. 300 is the popup, which refreshes from the response it stored. 400
     * reloads from the server.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // 支付凭证
            if (data != null) {
                // The extra "data" is read without a null check, so every screen returning here
                // must put a "data" string in its result intent.
                if (data.getStringExtra("data").equals("")) {
                    Intent intent = new Intent(act, WonderfulActivitiesDrugDeliveryPaymentimg.class);
                    startActivityForResult(intent, 400);
                } else {
                    back("str");
                }
            }

        } else if (requestCode == 200) {

            if (data != null) {
                // The popup opens only when the product screen returned a non-empty value and left
                // at least one selection in the static list.
                if (!data.getStringExtra("data").equals("") && AllSanpDate.WonderfulActivitiesDrugDelivery2list.size() > 0) {
                    AllSanpDate.WonderfulActivitiesDrugDelivery2Poputype = "2";
                    Intent intent = new Intent(act, WonderfulActivitiesDrugDelivery2Popu.class);
                    startActivityForResult(intent, 300);
                }
            }
        } else if (requestCode == 300) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    try {
                        // The popup stores its server reply statically. The header and the records
                        // are rebuilt from it the same way AppMenuShopRelationList handles status
                        // 1, then message 2 refreshes the list without another request.
                        JSONObject jsonObject = AllSanpDate.WonderfulActivitiesDrugDelivery2Popuretvalue.getJSONObject("data");
                        title.setText(jsonObject.getString("title"));
                        menu_remark.setText(jsonObject.getString("menu_remark"));
                        price.setText(jsonObject.getString("price"));
                        sp_unit.setText("/" + jsonObject.getString("sp_unit"));
                        tvmoney.setText(jsonObject.getString("amount"));
                        Strprice = jsonObject.getString("price");
                        Strsp_unit = jsonObject.getString("sp_unit");
                        JSONArray sp_unit_number_quick = jsonObject.getJSONArray("sp_unit_number_quick");
                        AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit_number_quick = JSON.parseArray(sp_unit_number_quick.toString(), HashMap.class);
                        JSONArray data_relation = jsonObject.getJSONArray("data_relation");
                        hashMaps = JSON.parseArray(data_relation.toString(), HashMap.class);
                        if (hashMaps.size() > 0) {
                            llfour.setVisibility(View.VISIBLE);
                        }
                        handler1.sendEmptyMessage(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 400) {
            // 图片凭证返回
            if (data != null) {
                // Any result from the payment-image screen reloads the entry from the server with
                // type "2", so the list is refreshed in place.
                AppMenuShopRelationList("2");
            }
        }
    }


}
