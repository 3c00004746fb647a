/*
 * Lets the user pick one activity rule and hands it back to the calling screen. A preset can come
 * from a server-loaded list, or the user can type two quantities and pick one of two mode items to
 * make a custom rule. The flow is onCreate, then getSortList, then a handler message once data
 * arrives, then intview, which calls setrecyclerView2. The two lists are kept mutually exclusive:
 * picking in one rebuilds the other with nothing selected. Confirming copies the built value and
 * label into the static AllSanpDate fields before returning with result code 20.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpeningorderTab1Popu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView tv1, tv_reset, tv_sure;
    private RecyclerView recyclerView, recyclerView2;
    private List<SPListData2> listData = new ArrayList<>();
    private List<SPListData2> listData2 = new ArrayList<>();
    Tab1TopPopuAdapter adapter, adapter2;
    SPListData2 bigItem;
    private ClearWriteEditText et1, et2;
    /**
     * Raw preset rows parsed from the server's data array; each row must carry sort_name and
     * sort_value keys, which SetData reads.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Index of the preset that matches the stored AllSanpDate value, or -1 when none matches; set
     * by SetData(true).
     */
    private int poition = -1;
    /**
     * The two typed quantities, plus the mode flag that is empty for the first mode item and "1"
     * for the second.
     */
    private String Stret1 = "", Stret2 = "", Stret3 = "";
    /**
     * custom marks a stored value that matches no preset; choose marks that something is selected,
     * which is what tv_sure needs before it saves.
     */
    private boolean custom = false, choose = false;
    private String activity_value_name = "", activity_value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingordertab1popu);
        getSortList();
    }

    private void getSortList() {
        // The request parameters are fixed, so the same preset list is loaded on every open.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", "2933");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Replaces the list with the parsed rows before the handler builds
                            // views from it.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Views are built only after the response is handled, because intview
                            // reads hashMaps.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // An empty result still builds the screen, leaving only the custom
                            // rule available.
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the message and calls ForcedExit, and the
                            // view is never built.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void intview() {
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the value and label right away, so they always follow the
                // current field text.
                Stret1 = s.toString();
                setactivity_value();
            }
        });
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
                setactivity_value();
            }
        });
        hideet(et1);
        hideet(et2);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Fills listData before the adapter is made, so poition is already known when the preset
        // selection is restored just below.
        SetData(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new Tab1TopPopuAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        // Restores a preset that was saved earlier as the selected item, and marks the screen as
        // having a choice.
        if (poition >= 0) {
            activity_value = listData.get(poition).sort_value;
            activity_value_name = listData.get(poition).sp_name;
            adapter.setSelectedPosition(poition);
            choose = true;
        }
        adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Taking the branch for an already chosen item sets choose false. Taking the other
                // branch picks the preset and rebuilds the mode grid, which clears any custom mode
                // selection.
                if (listData.get(i).choose) {
                    adapter.setSelectedPositionOne(i);
                    choose = false;
                } else {
                    activity_value = listData.get(i).sort_value;
                    activity_value_name = listData.get(i).sp_name;
                    adapter.setSelectedPosition(i);
                    listData2.clear();
                    SetData2();
                    adapter2.setData(listData2);
                    adapter2.notifyDataSetChanged();
                    choose = true;
                }
            }
        });
        // An empty stored value means there is nothing to restore, and custom keeps its false
        // default.
        if (AllSanpDate.activity_value.equals("")) {
            setrecyclerView2();
        } else {
            // On a match, custom is set back to false and the loop returns early. Otherwise custom
            // ends true, for example a stored "3:1" that no preset's sort_value equals.
            for (int i = 0; i < listData.size(); i++) {
                if (AllSanpDate.activity_value.equals(listData.get(i).sort_value)) {
                    custom = false;
                    setrecyclerView2();
                    return;
                } else {
                    custom = true;
                }
            }
            setrecyclerView2();
        }
    }

    private void setrecyclerView2() {
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        SetData2();
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 3);
        recyclerView2.setLayoutManager(gridLayoutManager2);

        adapter2 = new Tab1TopPopuAdapter(act);
        adapter2.setData(listData2);
        recyclerView2.setAdapter(adapter2);

        if (custom) {
            // Splits the stored custom value on colons. For example, "3:1" gives 2 parts and
            // restores the first mode item, while "3:1:1" gives 3 parts, sets Stret3 to "1" and
            // restores the second.
            String[] str = AllSanpDate.activity_value.split("[:]");
            if (str.length == 2) {
                adapter2.setSelectedPosition(0);
                setactivity_value();
            } else if (str.length == 3) {
                Stret3 = "1";
                adapter2.setSelectedPosition(1);
                setactivity_value();
            }
            if (str.length >= 2) {
                // setText fires the text watchers, which fill Stret1 and Stret2 and rebuild
                // activity_value using the Stret3 already set above.
                et1.setText(str[0]);
                et2.setText(str[1]);
                choose = true;
            }
        }


        adapter2.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A mode can't be chosen until both quantities are typed, because the built value
                // needs both.
                if (Stret1.equals("") || Stret2.equals("")) {
                    BToast.showText(act, "请设置活动参数数量", AllSanpDate.BToastTime, "no");
                } else {
                    if (listData2.get(i).choose) {
                        adapter2.setSelectedPositionOne(i);
                        choose = false;
                    } else {
                        // Only positions 0 and 1 exist, matching the two items SetData2 adds.
                        if (i == 0) {
                            Stret3 = "";
                            setactivity_value();
                        } else if (i == 1) {
                            Stret3 = "1";
                            setactivity_value();
                        }
                        adapter2.setSelectedPosition(i);
                        choose = true;
                        // Rebuilds the preset list with nothing chosen, so a custom rule replaces
                        // any preset selection.
                        listData.clear();
                        SetData(false);
                        adapter.setData(listData);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void hideet(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor still handle the action itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard when the search action key is pressed in either quantity
                    // field.
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                return false;
            }
        });
    }

    /**
     * Builds the stored value and the display label from the typed fields. For example, with
     * Stret1 "3" and Stret2 "1", the value is "3:1" when Stret3 is empty and "3:1:1" when it is
     * "1". The label uses one of the two mode names as its suffix.
     */
    private void setactivity_value() {
        if (Stret3.equals("")) {
            activity_value_name = "买" + Stret1 + "送" + Stret2 + "(总额优先)";
            activity_value = Stret1 + ":" + Stret2;
        } else {
            activity_value_name = "买" + Stret1 + "送" + Stret2 + "(赠品)";
            activity_value = Stret1 + ":" + Stret2 + ":" + Stret3;
        }
    }


    /**
     * Appends the two mode items as view type 4; callers that rebuild the grid clear listData2
     * first so the items are not doubled.
     */
    private void SetData2() {

        bigItem = new SPListData2();
        bigItem.sp_name = "总额优先";
        bigItem.viewType = 4;
        listData2.add(bigItem);
        bigItem = new SPListData2();
        bigItem.sp_name = "赠品";
        bigItem.viewType = 4;
        listData2.add(bigItem);

    }


    /**
     * Appends one view-type-3 item per preset row. When b is true, it also marks the item whose
     * value and name both equal the stored ones and records its index in poition; if several
     * match, the last one wins.
     */
    private void SetData(boolean b) {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new SPListData2();
            bigItem.sp_name = hashMaps.get(i).get("sort_name").toString();
            bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();
            bigItem.viewType = 3;
            if (b) {
                if (AllSanpDate.activity_value.equals(bigItem.sort_value) && AllSanpDate.activity_value_name.equals(bigItem.sp_name)) {
                    bigItem.choose = true;
                    poition = i;
                } else {
                    bigItem.choose = false;
                }
            } else {
                bigItem.choose = false;
            }
            listData.add(bigItem);
        }
    }


    /**
     * Made along with the activity, so intview runs on the UI thread even though it is triggered
     * from the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back(""), so the caller gets an empty result and the exit animation is
        // applied.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    private void back(String str) {
        // Hides the keyboard for both fields before finishing, so it does not stay open over the
        // caller.
        SystemUtil.getInstance().hideSoftInput(act, et1);
        SystemUtil.getInstance().hideSoftInput(act, et2);
        Intent data = new Intent();
        data.putExtra("data", str);
        // The caller gets result code 20, with "str" in the data extra when a choice was saved and
        // an empty string otherwise.
        setResult(20, data);
        finish();
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    private void back_(String str) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                back("");
                break;
            case R.id.tv_sure:
                // The static fields change only when something is chosen; otherwise the earlier
                // saved choice is kept and the screen just closes.
                if (choose) {
                    AllSanpDate.activity_value_name = activity_value_name;
                    AllSanpDate.activity_value = activity_value;
                    back("str");
                } else {
                    back("");
                }
                break;
            case R.id.tv_reset:
                // Reset clears only local state and both lists, and leaves AllSanpDate as it was
                // until tv_sure confirms.
                activity_value = "";
                activity_value_name = "";
                Stret1 = "";
                Stret2 = "";
                Stret3 = "";
                listData.clear();
                SetData(false);
                adapter.setData(listData);
                adapter.notifyDataSetChanged();

                listData2.clear();
                SetData2();
                adapter2.setData(listData2);
                adapter2.notifyDataSetChanged();

                // Clearing the fields fires the watchers again, so choose is set false afterwards
                // so that tv_sure won't save the cleared state.
                et1.setText("");
                et2.setText("");
                choose = false;
                break;


        }

    }


}
