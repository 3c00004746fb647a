/*
 * Drives a stock move screen. Tapping a row opens TransferEditText with a request code, and
 * onActivityResult stores the returned text as the product query (100), the target location code
 * (200) or the quantity (300). A product query triggers getSp, which refills the shared pckcDatas
 * list that the adapter draws, and the item click keeps exactly one batch chosen. ErpHjmoveAdd
 * needs a chosen batch plus both hw_no and move_num; it posts them and, on success, calls getSp
 * again so the listed quantities reload.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.TransferSp_pckcData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TransferAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移库 (1003): a product code is entered (TransferEditText), its stock batches are listed (getSp),
 * one batch, a target location code and a quantity are chosen, and the move is saved with
 * ErpHjmoveAdd. The move records are in TransferNext.
 */
public class Transfer extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * One list instance is shared with AllSanpDate and the adapter, so it is cleared and refilled
     * in place rather than replaced; assigning a new list would leave both holding the old one.
     */
    private final LinkedList<TransferSp_pckcData> pckcDatas = new LinkedList<>();
    private TransferAdapter adapter;
    private TextView tvsp, tvhw, tvnum;
    /**
     * Empty until the matching edit screen returns text; ErpHjmoveAdd refuses to send while hw_no
     * or move_num is empty, and neither is reset after a successful move.
     */
    private String sp_query = "", hw_no = "", move_num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer);
        ActivityScreenAdaptation();
        // Every id in this array must be a LinearLayout in R.layout.transfer, because each one is
        // cast before its listener is set.
        int[] clicks = {R.id.back, R.id.rl_sp, R.id.rl_hw, R.id.rl_num};
        for (int id : clicks) {
            ((LinearLayout) findViewById(id)).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.bottom_tv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_record)).setOnClickListener(this);
        tvsp = (TextView) findViewById(R.id.tvsp);
        tvhw = (TextView) findViewById(R.id.tvhw);
        tvnum = (TextView) findViewById(R.id.tvnum);
        AllSanpDate.setAllTransferSp_pckcDatas(pckcDatas);
        adapter = new TransferAdapter(act);
        adapter.setdata(pckcDatas);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        adapter.setOnItemClickListener(new TransferAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CheckBox checkBox) {
                // Sets the flag on the tapped row and clears it on every other row, so at most one
                // batch is chosen: tapping row 2 of 4 leaves only index 2 true. The CheckBox
                // argument is not read.
                for (int i = 0; i < pckcDatas.size(); i++) {
                    pckcDatas.get(i).setChoose(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens TransferEditText for one value; the requestCode decides which field onActivityResult
     * fills from the returned "data" extra.
     */
    private void edit(String hint, String inputType, int requestCode) {
        Intent intent = new Intent(act, TransferEditText.class);
        intent.putExtra("tv1", "One");
        intent.putExtra("tv2", hint);
        intent.putExtra("tv3", "");
        intent.putExtra("inputType", inputType);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Queries by sp_query alone, with the other filters sent empty. The list is cleared before the
     * status is checked, so a status-0 reply, another failure status or a JSON error all leave an
     * empty list on screen.
     */
    private void getSp() {
        Map<String, String> pas = initParams("getSp");
        pas.put("company_id", Company.company_id);
        pas.put("user_id", UserData.user_id);
        pas.put("sp_query", sp_query);
        pas.put("hwid", "");
        pas.put("system_dh", "");
        pas.put("sp_id", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, Retstatustrue handles the reply and both the list
                    // and the header are left untouched.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    pckcDatas.clear();
                    if (retvalue.getInt("status") == 1) {
                        JSONObject data = retvalue.getJSONObject("data");
                        // Only the first spxx entry feeds the header. An empty spxx array throws
                        // here, and the catch still refreshes the list that was already cleared.
                        JSONObject sp = data.getJSONArray("spxx").getJSONObject(0);
                        tvsp.setText(sp.optString("sp_name") + "  " + sp.optString("sp_gg") + "  " + sp.optString("manufactor"));
                        JSONArray pckc = data.getJSONArray("pckc");
                        for (int i = 0; i < pckc.length(); i++) {
                            JSONObject p = pckc.getJSONObject(i);
                            // Every batch starts unchosen, so after any reload the user must pick
                            // a row again.
                            pckcDatas.add(new TransferSp_pckcData(p.optString("id"), p.optString("spid"), p.optString("hwid"),
                                    p.optString("hjid"), p.optString("venderid"), p.optString("erp_qyid"), p.optString("pch"),
                                    p.optString("pcsl"), p.optString("ph_date"), p.optString("yxqz_date"), p.optString("hw_name"),
                                    p.optString("hj_name"), p.optString("ks_name"), p.optString("area_name"),
                                    p.optString("pcsl_yp"), p.optString("add_mode"), false));
                        }
                    } else if (retvalue.getInt("status") == 0) {
                        tvsp.setText(retvalue.getString("msg"));
                    } else {
                        // Any status other than 1 or 0 shows the message when it is non-empty and
                        // then hands the reply to ForcedExit.
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        ForcedExit(jObj);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    adapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the last row whose flag is set; because the item click keeps at most one flag set,
     * this is the selected batch.
     */
    private void ErpHjmoveAdd() {
        TransferSp_pckcData chosen = null;
        for (TransferSp_pckcData d : pckcDatas) {
            if (d.isChoose()) {
                chosen = d;
            }
        }
        if (chosen == null) {
            BToast.showText(act, AllSanpDate.TransferBToast1, AllSanpDate.BToastTime, "no");
            return;
        }
        if (hw_no.equals("") || move_num.equals("")) {
            BToast.showText(act, "请填写调入货位和移库数量", AllSanpDate.BToastTime, "no");
            return;
        }
        Map<String, String> pas = initParams("ErpHjmoveAdd");
        // The batch id and its product id identify the source; in_erp_hwno carries the target
        // location code exactly as typed.
        pas.put("erp_pckcid", chosen.getId());
        pas.put("erp_spid", chosen.getErp_spid());
        pas.put("in_erp_hwno", hw_no);
        pas.put("move_num", move_num);
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    }
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        // Reloads the same product so the moved quantity shows; the location and
                        // quantity stay filled for the next move.
                        getSp();
                    } else if (retvalue.getInt("status") == 0) {
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    } else {
                        ForcedExit(jObj);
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
        // A missing or empty "data" extra leaves all three fields as they were.
        if (data == null || data.getStringExtra("data") == null || data.getStringExtra("data").equals("")) {
            return;
        }
        // Trimming happens after the empty check, so a value of only spaces passes that check, is
        // stored as "", and is then stopped by the empty check in ErpHjmoveAdd.
        String str = data.getStringExtra("data").trim();
        // Only code 100 starts a request; codes 200 and 300 just store and display the value.
        if (requestCode == 100) {
            sp_query = str;
            getSp();
        } else if (requestCode == 200) {
            hw_no = str;
            tvhw.setText(str);
        } else if (requestCode == 300) {
            move_num = str;
            tvnum.setText(str);
        }
    }

    private void back() {
        AllBack(AllSanpDate.TransferActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same back() as the back button; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps on one view id are dropped when ButtonUtils reports them, so a double
        // tap on bottom_tv sends only one move.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_sp) {
            edit("请输入或扫描商品编码", "text", 100);
        } else if (id == R.id.rl_hw) {
            edit("请输入调入货位编码", "text", 200);
        } else if (id == R.id.rl_num) {
            // Code 300 is the quantity, and it stays a string; no number check is made before it
            // is sent.
            edit("请输入移库数量", "phono", 300);
        } else if (id == R.id.bottom_tv) {
            ErpHjmoveAdd();
        } else if (id == R.id.tv_record) {
            openonlyActivity(TransferNext.class);
        } else {
            // Among the registered views, only R.id.back reaches this branch.
            back();
        }
    }
}
