/*
 * Both entry routes end in query. It posts OtherPaySalesOrderInfo with either an order id or a
 * typed order number, leaving the other empty, and writes the reply into tvcontent. fromOrder
 * reads the shared AllSanpDate.OrderLogisticsActivity to choose the route. That choice decides
 * whether onCreate queries at once, and how back leaves: finishing with result code 20, or going
 * through AllBack to the named screen.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流信息: the delivery details (courier, waybill number) of one order. Opened from an order
 * (OrderLogisticsActivity "") it shows AllSanpDate.MyOrderStateid; opened from the menu the order
 * number is typed in.
 */
public class OrderLogistics extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ClearWriteEditText et;
    private TextView tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderlogistics);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.setHint("请输入订单号");
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        // The query runs at once only when the page was opened from an order with a non-empty id.
        // Otherwise it waits for a typed order number.
        if (fromOrder() && AllSanpDate.MyOrderStateid != null && !AllSanpDate.MyOrderStateid.equals("")) {
            query(AllSanpDate.MyOrderStateid, "");
        }
    }

    private boolean fromOrder() {
        // Both null and "" count as opened from an order.
        return AllSanpDate.OrderLogisticsActivity == null || AllSanpDate.OrderLogisticsActivity.equals("");
    }

    private void query(String order_id, String sales_order_sn) {
        Map<String, String> pas = initParams("OtherPaySalesOrderInfo");
        pas.put("order_id", order_id);
        // Exactly one of order_id and sales_order_sn is filled on each call. The other is sent as
        // "".
        pas.put("sales_order_sn", sales_order_sn);
        pas.put("param_logistics", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 with data gives a formatted summary. optString returns "" for
                        // missing fields, so an absent courier name shows 暂未发货.
                        if (retvalue.getInt("status") == 1 && !retvalue.isNull("data")) {
                            JSONObject data = retvalue.getJSONObject("data");
                            String kd = data.optString("fh_kd_name");
                            tvcontent.setText("订单号：" + data.optString("sales_order_sn")
                                    + "\n卖家：" + data.optString("shop_company_name")
                                    + "\n买家：" + data.optString("buy_company_name")
                                    + "\n快递公司：" + (kd.equals("") ? "暂未发货" : kd)
                                    + "\n运单号：" + data.optString("fh_bill_number"));
                        } else if (retvalue.getInt("status") == 0 || retvalue.getInt("status") == 1) {
                            tvcontent.setText(retvalue.getString("msg"));
                        } else {
                            // Any other status shows a non-empty msg as a toast and then calls
                            // ForcedExit.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the previous text stays on screen.
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        if (fromOrder()) {
            Intent data = new Intent();
            data.putExtra("data", "");
            setResult(20, data);
            finish();
        } else {
            // Opened from the menu, the page leaves through AllBack with the stored screen name
            // instead of returning a result.
            AllBack(AllSanpDate.OrderLogisticsActivity);
        }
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
        if (v.getId() == R.id.tv_sure) {
            String sn = et.getText().toString().trim();
            // An empty order number is not sent. The user is prompted instead.
            if (sn.equals("")) {
                BToast.showText(act, "请输入订单号", AllSanpDate.BToastTime, "no");
            } else {
                query("", sn);
            }
        } else {
            // The only other registered view is the back bar.
            back();
        }
    }
}
