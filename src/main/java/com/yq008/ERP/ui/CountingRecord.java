/*
 * Lists the user's counting records for the current company, with one bold row per day followed by
 * indented rows for each item counted that day. getInventoryZbList fills the shared rows list
 * through add. The inline adapter renders each row as a plain TextView styled by its type. Back,
 * by button or key, opens Inventory and closes this screen.
 */
package com.yq008.ERP.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.CountingRecordData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 盘点记录：the user's counted items (InventoryZbList), grouped under the day they were counted.
 */
public class CountingRecord extends AbActivity1SetConfigUrl {
    /**
     * Flat list of group and child rows in display order, read directly by the adapter.
     */
    private final List<CountingRecordData> rows = new ArrayList<CountingRecordData>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countingrecord);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        adapter = new BaseAdapter() {
            public int getCount() { return rows.size(); }
            public Object getItem(int p) { return rows.get(p); }
            public long getItemId(int p) { return p; }
            public View getView(int p, View v, ViewGroup parent) {
                // Recycled views are cast back to TextView, so this adapter must only ever create
                // TextViews.
                TextView tv = v == null ? new TextView(act) : (TextView) v;
                CountingRecordData d = rows.get(p);
                tv.setText(d.text);
                tv.setTypeface(null, d.type == CountingRecordData.GROUP ? Typeface.BOLD : Typeface.NORMAL);
                // Group rows get 20 px of left padding and child rows 50, which indents items
                // under their day.
                tv.setPadding(d.type == CountingRecordData.GROUP ? 20 : 50, 16, 20, 16);
                return tv;
            }
        };
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        getInventoryZbList();
    }

    private void getInventoryZbList() {
        Map<String, String> pas = initParams("InventoryZbList");
        pas.put("company_id", Company.company_id);
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Retstatus is not consulted here. Any status other than 1 toasts the message
                    // and leaves the previous rows in place.
                    if (retvalue.getInt("status") != 1) {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        return;
                    }
                    JSONArray data = retvalue.getJSONArray("data");
                    rows.clear();
                    String day = null;
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        String d = o.optString("add_time");
                        // Values longer than ten characters are cut to their first ten, the day
                        // part of a date-time string; shorter values are kept whole.
                        if (d.length() > 10) d = d.substring(0, 10);
                        // A header is added whenever the day differs from the previous record's.
                        // Grouping therefore follows the server's order, and a day that recurs out
                        // of sequence gets a second header.
                        if (!d.equals(day)) {
                            day = d;
                            add(CountingRecordData.GROUP, d);
                        }
                        // Each child reads as name, batch, counted quantity and book quantity, in
                        // that order.
                        add(CountingRecordData.CHILD, o.optString("sp_name") + "  批号 " + o.optString("pch")
                                + "  盘点数 " + o.optString("pcsl_pd") + "  账面数 " + o.optString("pcsl_zm"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void add(int type, String text) {
        CountingRecordData d = new CountingRecordData();
        d.type = type;
        d.text = text;
        rows.add(d);
    }

    private void back() {
        openActivityandfinish(Inventory.class, "Inventory");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
