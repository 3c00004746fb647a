/*
 * Edits one parameter item picked on the previous screen. The name box starts with the item's
 * name. Confirm sends a rename with the trimmed text, and delete sends a removal; both are keyed
 * by the item's id and the current company. Both requests go through send, which closes the screen
 * with result "1" only when the reply's retvalue status is 1. Every other exit, by the back key or
 * the back button, returns an empty result. The item is read from the shared static slot when the
 * activity is constructed, so that slot must be filled before this screen starts.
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
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数设置: renames (SpSortEdit) or deletes (SpSortDel) the parameter item picked on
 * CommodityDetailsParameter_new3 (AllSanpDate.CommodityDetailsParameter_new3Setitem). Returns
 * code 20 with "data" "1" after a change, "" otherwise.
 */
public class CommodityDetailsParameter_new3Set extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    /**
     * Captured once at construction, before onCreate runs, so later changes to the shared slot do
     * not reach this screen.
     */
    private final Tab1RecyclerViewData item = AllSanpDate.CommodityDetailsParameter_new3Setitem;
    private ClearWriteEditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailsparameter_new3set);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.sure)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_del)).setOnClickListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.setText(item.name);
    }

    /**
     * When Retstatus is true the reply goes to Retstatustrue and its status is never read. Status
     * 1 shows the message as a success toast and closes with "1". Status 0 only toasts and keeps
     * the screen open for another try. Any other status toasts a non-empty message and hands the
     * reply to ForcedExit.
     */
    private void send(final Map<String, String> pas) {
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            back("1");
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
                    // A malformed reply is only logged, leaving the screen open with no toast.
                    e.printStackTrace();
                }
            }
        });
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // Result code 20 is set on every exit, so the caller can tell a change from none only by
        // the "data" extra.
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // A tap that ButtonUtils reports as a fast repeat on the same view is dropped before any
        // request is built.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        Map<String, String> pas;
        switch (v.getId()) {
            case R.id.sure:
                // A blank or whitespace-only name is refused locally; the trimmed text is what
                // gets sent.
                if (et.getText().toString().trim().equals("")) {
                    BToast.showText(act, "请输入名称", AllSanpDate.BToastTime, "no");
                    return;
                }
                pas = initParams("SpSortEdit");
                pas.put("sort_id", item.id);
                pas.put("sort_name", et.getText().toString().trim());
                pas.put("company_id", Company.company_id);
                send(pas);
                break;
            case R.id.tv_del:
                // Delete has no confirmation step, so one tap issues the removal.
                pas = initParams("SpSortDel");
                pas.put("sort_id", item.id);
                pas.put("company_id", Company.company_id);
                send(pas);
                break;
            // Only the back button reaches here, since just three views are wired to this
            // listener.
            default:
                back("");
                break;
        }
    }
}
