/*
 * Lets the user pick an account type from two grid cells and type an account, then posts both to
 * the RechargeAccountAddEditDel action. account_type starts at "1", decides which cell is marked
 * at start, and is the value sent; each tap replaces it with the tapped cell's title. A successful
 * post closes the screen with "str", and back or the back key close it with "". Both go out with
 * result code 20 under "data".
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增账号: account type (公司账号 1 / 个人账号 2) and account, saved with RechargeAccountAddEditDel;
 * returns "str" under "data" once saved, "" when closed.
 */
public class Newbankcard extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, bottom;
    private RecyclerView recyclerView;
    private ClearWriteEditText et1;
    private List<CategoriesData> list = new ArrayList<>();
    /**
     * Holds the title of the chosen cell, "1" or "2"; the default marks the first cell as clicked
     * when the list is built.
     */
    private String account_type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newbankcard);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        OnEditorActionListener(et1);
        String[] names = {"公司账号", "个人账号"};
        for (int i = 0; i < names.length; i++) {
            CategoriesData item = new CategoriesData();
            item.sort_name = names[i];
            item.viewType = 3;
            // Titles are the 1-based index as text, so 公司账号 gets "1" and 个人账号 gets "2"; these are
            // the values later sent as account_type.
            item.title = "" + (i + 1);
            // Only the cell whose title equals the current account_type starts clicked.
            item.isClick = item.title.equals(account_type);
            list.add(item);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns, so both cells sit on one row.
        recyclerView.setLayoutManager(new MyGridLayoutManager(act, 2));
        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Marks the tapped cell in the adapter and copies its title, so the next post
                // sends the type tapped last.
                adapter.setSelectedPosition(i);
                account_type = list.get(i).title;
            }
        });
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * 新增账号
     */
    private void RechargeAccountAddEditDel() {
        new ConfigUrl(AppAphUrl.URLBeiziApi);
        Map<String, String> pas = initParams("RechargeAccountAddEditDel");
        // Sends the type at the time of the tap and the account trimmed of surrounding spaces, the
        // same trim the bottom button checked.
        pas.put("account_type", account_type);
        pas.put("account", et1.getText().toString().trim());
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus passes, Retstatustrue handles the reply and this screen stays
                    // open.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means saved and closes with "str". Any other status shows msg
                        // when it is non-empty; status 0 stops there, and every other status also
                        // goes to ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            back("str");
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (retvalue.getInt("status") != 0) ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing these fields is only logged; no message is shown and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }
        });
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
        if (ButtonUtils.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                back("");
                break;
            case R.id.bottom:
                // An empty or spaces-only account is refused before any request is sent.
                if (et1.getText().toString().trim().equals("")) {
                    BToast.showText(act, "请输入账号", AllSanpDate.BToastTime, "no");
                } else {
                    RechargeAccountAddEditDel();
                }
                break;
        }
    }
}
