/*
 * Lists the current company's car owners in two lines each: owner and phone, then model and plate.
 * Confirm reruns the query with the trimmed search text. Subclasses change the layout, the title,
 * whether the list loads on open, and where back returns, through four protected hooks that
 * onCreate, onClick and back read. rows backs a SimpleAdapter, so each reply clears and refills it
 * before notifying.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员档案 (20a6): the 4S shop's car owners (CsCarUserList) with phone, car model and plate,
 * narrowed by the text in the search box.
 */
public class FourSUserrecord extends AbActivity1SetConfigUrl4S implements View.OnClickListener {
    /**
     * Each map is keyed "user" and "car", matching the adapter's from-keys.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private ClearWriteEditText et;
    private TextView tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any layout returned by layout() must contain back, tv_sure, tvname, et, tvcontent and
        // list, since all are looked up unconditionally.
        setContentView(layout());
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(title());
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.setHint("姓名/手机号/车牌号");
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        adapter = new SimpleAdapter(act, rows, android.R.layout.simple_list_item_2,
                new String[]{"user", "car"}, new int[]{android.R.id.text1, android.R.id.text2});
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // When this is true the full list loads with an empty query; when false the list stays
        // empty until a search.
        if (listOnOpen()) {
            CsCarUserList("");
        }
    }

    protected int layout() {
        return R.layout.foursuserrecord;
    }

    protected String title() {
        return "会员档案";
    }

    protected boolean listOnOpen() {
        return true;
    }

    protected String origin() {
        return AllSanpDate.FourSUserrecordActivity;
    }

    private void CsCarUserList(String query_str) {
        Map<String, String> pas = initParams("CsCarUserList");
        pas.put("company_id", Company.company_id);
        pas.put("query_str", query_str);
        // The page is always "1", so only the first page is ever requested.
        pas.put("page", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Rows are cleared before the status is read, so a failed or empty search
                    // empties the list.
                    rows.clear();
                    if (retvalue.getInt("status") == 1) {
                        JSONArray data = retvalue.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            Map<String, String> row = new HashMap<>();
                            row.put("user", o.optString("car_user_name") + "  " + o.optString("phone"));
                            row.put("car", o.optString("car_model_name") + "  " + o.optString("car_number"));
                            rows.add(row);
                        }
                    } else if (retvalue.getInt("status") == 0) {
                        // Status 0 puts the server message in the empty-state text instead of a
                        // toast.
                        tvcontent.setText(retvalue.getString("msg"));
                    } else {
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        ForcedExit(jObj);
                    }
                    // The empty-state text shows whenever no row remains, whatever the status.
                    tvcontent.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        AllBack(origin());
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
            String query = et.getText().toString().trim();
            // Empty text is refused only when the screen does not list on open; the base screen
            // sends "" to list every owner again.
            if (query.equals("") && !listOnOpen()) {
                BToast.showText(act, "请输入查找内容", AllSanpDate.BToastTime, "no");
            } else {
                CsCarUserList(query);
            }
        } else {
            back();
        }
    }
}
