/*
 * Control runs from a typed code or a scan result through find, which rejects empty input, to
 * UpErpSpList, which posts the query and rebuilds listData from the reply. listData is the same
 * list object handed to SPListAdapter, so the callback mutates it in place and then calls
 * notifyDataSetChanged. The screen title, button label, empty-input message and back target all
 * come from AllSanpDate fields set before this activity opens.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询库存 / 波次单扫描 / 出口扫描 / 自提扫描 (2001, 2006, 2022, 1010): a product or trace code is typed
 * or scanned and looked up with UpErpSpList for the scope AllSanpDate.SingleInventoryup_company;
 * each match is shown as "name: value" rows with its stock.
 */
public class SingleInventory extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * KEYS and NAMES are parallel: index k pairs a reply field with its row label, so both arrays
     * must keep the same length and order.
     */
    private static final String[] KEYS = {"sp_name", "sp_no", "sp_gg", "sp_unit", "manufactor", "sp_pzwh", "sp_price_lsj", "kcsl"};
    private static final String[] NAMES = {"商品名称", "商品编码", "规格", "单位", "生产厂家", "批准文号", "零售价", "库存数量"};
    /**
     * Final and handed to the adapter once; it is cleared and refilled, never replaced, so the
     * adapter always sees the current rows.
     */
    private final List<SPListData2> listData = new ArrayList<>();
    private ClearWriteEditText et;
    private TextView tvcontent;
    private SPListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleinventory);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(AllSanpDate.SingleInventoryName);
        TextView tv_find = (TextView) findViewById(R.id.tv_find);
        tv_find.setText(AllSanpDate.SingleInventoryButtonName);
        tv_find.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.setHint("请输入或扫描编码");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        adapter = new SPListAdapter(act, dm.widthPixels);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
    }

    private void UpErpSpList(String sp_query) {
        // The remaining parameters are sent as fixed values; page is always "1", so each lookup
        // requests a single page.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("up_company", AllSanpDate.SingleInventoryup_company);
        params.put("company_id", Company.company_id);
        params.put("is_kcsl", "1");
        params.put("is_picture", "0");
        params.put("hw_id", "");
        params.put("erp_spid", "");
        params.put("page", "1");
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it and the method
                    // returns before listData is touched, so the old rows stay.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    // Cleared before the status is read, so status 0 or any other status leaves
                    // the list empty after the notify below.
                    listData.clear();
                    if (retvalue.getInt("status") == 1) {
                        JSONArray data = retvalue.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject sp = data.getJSONObject(i);
                            for (int k = 0; k < KEYS.length; k++) {
                                // Missing and JSON-null fields are skipped, and each present field
                                // becomes its own TYPE_Eleven row labelled from NAMES.
                                if (!sp.isNull(KEYS[k])) {
                                    SPListData2 row = new SPListData2();
                                    row.viewType = SPListAdapter.TYPE_Eleven;
                                    row.sp_name = NAMES[k];
                                    row.title = sp.getString(KEYS[k]);
                                    row.color = "1";
                                    listData.add(row);
                                }
                            }
                            if (listData.size() > 0) {
                                // After each product, the last row so far gets color "0" instead
                                // of "1", marking where that product's rows end; with two products
                                // showing 8 and 5 fields, rows 8 and 13 carry "0".
                                listData.get(listData.size() - 1).color = "0";
                            }
                        }
                        tvcontent.setText("");
                    } else if (retvalue.getInt("status") == 0) {
                        // Status 0 shows the server message in tvcontent rather than as a toast.
                        tvcontent.setText(retvalue.getString("msg"));
                    } else {
                        // Any other status shows a non-empty msg as a toast, then hands the whole
                        // reply to ForcedExit.
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        ForcedExit(jObj);
                    }
                    // Runs for every status handled above, so the list view matches listData after
                    // each reply.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A malformed reply is only logged; rows added before the error stay in
                    // listData without a refresh.
                    e.printStackTrace();
                }
            }
        });
    }

    private void find() {
        // Trimmed, so input of only spaces counts as empty.
        String code = et.getText().toString().trim();
        if (code.equals("")) {
            BToast.showText(act, AllSanpDate.SingleInventoryBToast, AllSanpDate.BToastTime, "no");
        } else {
            UpErpSpList(code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the listviewscan request carrying a "result" extra are used; the scanned
        // code goes into the field and is looked up at once.
        if (requestCode == listviewscan && data != null && data.getStringExtra("result") != null) {
            et.setText(data.getStringExtra("result"));
            find();
        }
    }

    private void back() {
        // Returns to the screen named in AllSanpDate.SingleInventoryActivity; a name AllBack does
        // not know leaves this screen open.
        AllBack(AllSanpDate.SingleInventoryActivity);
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
        // Guards every button against a rapid second tap on the same view id.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.tv_find) {
            find();
        } else if (v.getId() == R.id.img) {
            // The field is set before requestCemera starts the scanner, whose result comes back
            // through onActivityResult.
            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
            requestCemera(listviewscan, "one");
        } else {
            // Any other clicked view, here the back layout, leaves through back.
            back();
        }
    }
}
