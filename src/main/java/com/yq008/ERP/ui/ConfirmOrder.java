/*
 * Builds the order confirmation list from the server's cart reply, keeping only the lines marked
 * as chosen. It collects their trolley ids, a picked address id and per-shop remarks for the
 * create call. onCreate loads TrolleyToOrder, and setData flattens shops into typed rows for
 * ConfirmOrderAdapter. The adapter reports remark edits through SaveEdit, and the address screen
 * answers request 200. TrolleyCreateOrder fills the shared payment fields and opens the payment
 * screen as request 300. Every exit sets result code 20 with the current value of result, which
 * becomes "shuaxin" only after an order was created.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.ConfirmOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单: the chosen cart items (TrolleyToOrder), grouped by shop with a remark per shop, a
 * delivery address (Receiving_address_management) and the total. Submitting creates the order
 * (TrolleyCreateOrder) and opens the payment (PaymentVoucherPopuInfor); the caller
 * (AllSanpDate.ConfirmOrderActivity) then gets "shuaxin" so it reloads its cart.
 */
public class ConfirmOrder extends AbActivity1SetConfigUrl implements View.OnClickListener, ConfirmOrderAdapter.SaveEditListener {
    /**
     * Flat row list shared with the adapter; positions passed to SaveEdit index into it, so only
     * setData rebuilds it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Trolley ids of the chosen lines only, in display order; while empty, TrolleyCreateOrder
     * refuses to send.
     */
    private final List<String> trolley_id_list = new ArrayList<>();
    /**
     * Maps shop id to remark text; a later edit for the same shop replaces the earlier one, and
     * shops never edited are absent from remark_list.
     */
    private final JSONObject remarks = new JSONObject();
    private ConfirmOrderAdapter adapter;
    private TextView tv_name, tv_address, tv_money;
    /**
     * Empty until the address screen returns a pick; TrolleyCreateOrder refuses to send while it
     * is empty.
     */
    private String address_id = "";
    /**
     * Sent back as the "data" extra on every exit, whether by button, key or the payment screen's
     * return.
     */
    private String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmorder);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_address)).setOnClickListener(this);
        ((TextView) findViewById(R.id.bottom_tv)).setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_address.setText("请选择收货地址");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        adapter = new ConfirmOrderAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        TrolleyToOrder();
    }

    /**
     * Every cart call carries the user id; the shared shop company id is added only when ShowERP
     * is false.
     */
    private Map<String, String> params(String method) {
        Map<String, String> pas = initParams(method);
        pas.put("user_id", UserData.user_id);
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }
        return pas;
    }

    private void TrolleyToOrder() {
        sendJsonObjectPost(params("TrolleyToOrder"), getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // The total is shown exactly as the server's count_amount string, not
                            // summed from the rows here.
                            setData(retvalue.getJSONArray("data"));
                            tv_money.setText("合计：" + retvalue.getString("count_amount"));
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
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

    /** One block per shop: shop row, its chosen items, a remark row and a divider. */
    private void setData(JSONArray data) throws JSONException {
        // Both lists are cleared together, so the trolley ids always match the chosen rows
        // currently shown.
        contentList.clear();
        trolley_id_list.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject shop = data.getJSONObject(i);
            Tab1RecyclerViewData head = new Tab1RecyclerViewData();
            head.viewType = ConfirmOrderAdapter.TYPE_Zeo;
            head.shop_company_id = shop.optString("shop_company_id");
            head.company_name = shop.optString("company_name");
            head.company_logo_url = shop.optString("company_logo_url");
            contentList.add(head);
            JSONArray sp = shop.getJSONArray("sp");
            for (int j = 0; j < sp.length(); j++) {
                JSONObject o = sp.getJSONObject(j);
                // Only lines whose choice is exactly "1" become rows and ids. The shop row, remark
                // row and divider are still added, so a shop with no chosen line shows as an empty
                // block.
                if (!o.optString("choice").equals("1")) {
                    continue;
                }
                trolley_id_list.add(o.getString("trolley_id"));
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.viewType = ConfirmOrderAdapter.TYPE_One;
                item.sp_name = o.optString("sp_name");
                item.manufactor = o.optString("manufactor");
                item.sp_pzwh_sp_gg = o.optString("sp_pzwh");
                // Spec and unit are joined by one space; for example, "10mg" and "box" give "10mg
                // box".
                item.sp_gg_sp_unit = o.optString("sp_gg") + " " + o.optString("sp_unit");
                item.price = o.optString("sp_price_lsj");
                item.sp_number = o.optString("sp_number");
                item.sp_pic_url = o.optString("sp_pic_url");
                contentList.add(item);
            }
            Tab1RecyclerViewData remark = new Tab1RecyclerViewData();
            remark.viewType = ConfirmOrderAdapter.TYPE_Tow;
            // The remark row carries its shop id, so the adapter can report that id back to
            // SaveEdit.
            remark.shop_company_id = head.shop_company_id;
            contentList.add(remark);
            Tab1RecyclerViewData line = new Tab1RecyclerViewData();
            line.viewType = ConfirmOrderAdapter.TYPE_Five;
            contentList.add(line);
        }
        adapter.notifyDataSetChanged();
    }

    /** Remark typed for a shop (the adapter reports the shop id as company_id). */
    @Override
    public void SaveEdit(int position, String content, String company_id) {
        // The text is kept on the row as well as in the remarks map that is sent.
        contentList.get(position).remark = content;
        try {
            remarks.put(company_id, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void TrolleyCreateOrder() {
        // The checks run in this order, so a missing selection is reported before a missing
        // address.
        if (trolley_id_list.size() == 0) {
            BToast.showText(act, "您还未选中商品", AllSanpDate.BToastTime, "no");
            return;
        }
        if (address_id.equals("")) {
            BToast.showText(act, "请选择收货地址", AllSanpDate.BToastTime, "no");
            return;
        }
        Map<String, String> pas = params("TrolleyCreateOrder");
        // The id list is serialized by listtoJson, and the remarks map is sent as its JSON text.
        pas.put("trolley_id_list", listtoJson(trolley_id_list));
        pas.put("address_id", address_id);
        pas.put("remark_list", remarks.toString());
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            // Set before the payment screen opens, so any later exit tells the
                            // cart to reload even if payment is not finished.
                            result = "shuaxin";
                            // The shared order id list is reset to hold just this new order for
                            // the payment screen.
                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(data.getString("sales_order_id"));
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforpostage = data.getString("postage");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn = data.getString("sales_order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            // The payment method is reset, so the payment screen starts with none
                            // chosen.
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            startActivityForResult(new Intent(act, PaymentVoucherPopuInfor.class), 300);
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty "data" extra from request 200 means no address was picked, and nothing changes.
        if (requestCode == 200 && data != null && !data.getStringExtra("data").equals("")) {
            // id&name&phone&address
            String[] s = data.getStringExtra("data").split("&", 4);
            address_id = s[0];
            // With fewer than three parts the name line is blanked instead of failing on a missing
            // index.
            tv_name.setText(s.length > 2 ? s[1] + "  " + s[2] : "");
            tv_address.setText(s.length > 3 ? s[3] : "");
        } else if (requestCode == 300) {
            // The order exists now, paid or not: back to the cart, which reloads.
            back();
        }
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", result);
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // The address screen is told it was opened from here, with no other company code, before
        // it starts.
        if (v.getId() == R.id.ll_address) {
            AllSanpDate.Receiving_address_managementActivity = "ConfirmOrder";
            AllSanpDate.Receiving_address_managementother_company_code = "";
            startActivityForResult(new Intent(act, Receiving_address_management.class), 200);
        } else if (v.getId() == R.id.bottom_tv) {
            TrolleyCreateOrder();
        } else {
            back();
        }
    }
}
