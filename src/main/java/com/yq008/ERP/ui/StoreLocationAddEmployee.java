/*
 * Loads the users of the current store location from the server, lets the user move each one
 * between two groups and switch their viewType, and uploads the result. setHwQuery posts
 * HwUserList, and on status 0 or 1 the handler calls intview. intview builds Listtow (is_power
 * other than "0") and Listone (is_power "0"), puts a viewType 4 header row at the front of each,
 * and joins them into List for the adapter. The adapter's click callbacks rewrite the groups and
 * rebuild List, keeping each row's position equal to its index within its group. The sure button
 * sends every non-header row through HwUserSet, and a status 0 reply rolls the screen back to the
 * snapshot in oldList.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.ui.Data.StoreLocationData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.StoreLocationAddEmployeeAdapter2;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocationAddEmployee extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout sure;
    /**
     * Rows parsed from the HwUserList reply as generic maps. It stays null when the server answers
     * status 0, and then intview builds only the two header rows.
     */
    List<HashMap> hashMaps = null;
    private StoreLocationAddEmployeeAdapter2 adapter;

    private LinearLayout back;
    private TextView tvname;

    /**
     * Snapshot of List taken once in intview. It holds the same row objects, and HwUserSet
     * restores List from it when the upload comes back with status 0.
     */
    private final List<StoreLocationAddEmployeeData> oldList = new ArrayList<>();

    /**
     * Flattened list shown by the adapter: Listtow followed by Listone. Every edit either rebuilds
     * it from the two groups or splits it back into them, so the three lists stay in step.
     */
    private final List<StoreLocationAddEmployeeData> List = new ArrayList<>();
    /**
     * Rows with viewType 0, led by a viewType 4 header at index 0. Each row's position equals its
     * index in this list.
     */
    private final List<StoreLocationAddEmployeeData> Listone = new ArrayList<>();
    /**
     * Rows with viewType 1 or 2, led by a viewType 4 header. Here too, position equals index.
     */
    private final List<StoreLocationAddEmployeeData> Listtow = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelocationaddemployee);
        ActivityScreenAdaptation();
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(StoreLocationData.hw_name);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The recycler view and the sure button are wired only later, in intview, after the reply
        // arrives. Until then a tap on sure does nothing.
        setHwQuery();
    }

    private void setHwQuery() {
        Map<String, String> pas = initParams("HwUserList");
        pas.put("company_id", Company.company_id);
        pas.put("erp_hwid", StoreLocationData.hwid);
        pas.put("str_query", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus and Retstatustrue come from the base class. retvalue is read only
                    // when Retstatus returns false.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries a data array. Status 0 still builds the screen, with no
                        // users. Any other status toasts msg if it is not empty and calls
                        // ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each array element into a HashMap, so intview later
                            // reads the values with get and toString.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers to the looper of the thread
     * that creates the activity. Message 1 runs intview on that thread.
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

    /**
     * Builds both groups, the combined List and the adapter, then registers four click callbacks
     * that edit the groups. Each index those callbacks receive is an index into List.
     */
    private void intview() {
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows without is_power are skipped. Each kept row needs user_name, user_id, phone
                // and erp_hwid, because toString is called on every one of those values.
                if (hashMaps.get(i).get("is_power") != null) {
                    if (hashMaps.get(i).get("is_power").toString().equals("0")) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                        bigItem.user_id = hashMaps.get(i).get("user_id").toString();
                        bigItem.viewType = 0;
                        bigItem.phono = hashMaps.get(i).get("phone").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        // Positions start at 1 because the header row is inserted at index 0
                        // below. For example, the third is_power "0" user gets position 2 + 1 = 3
                        // and ends up at Listone index 3.
                        bigItem.position = Listone.size() + 1;
                        Listone.add(bigItem);
                    } else if (hashMaps.get(i).get("is_power").toString().equals("1")) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                        bigItem.user_id = hashMaps.get(i).get("user_id").toString();
                        bigItem.viewType = 1;
                        bigItem.phono = hashMaps.get(i).get("phone").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);
                    } else {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                        bigItem.user_id = hashMaps.get(i).get("user_id").toString();
                        bigItem.viewType = 2;
                        bigItem.phono = hashMaps.get(i).get("phone").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);
                    }
                }
            }
        }
        // Each group gets a viewType 4 header at position 0. splitGroups relies on the second
        // header to find where Listone starts inside List.
        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
        bigItem.user_name = "有权限用户";
        bigItem.viewType = 4;
        bigItem.position = 0;
        Listtow.add(0, bigItem);
        bigItem = new StoreLocationAddEmployeeData();
        bigItem.user_name = "无权限用户";
        bigItem.viewType = 4;
        bigItem.position = 0;
        Listone.add(0, bigItem);

        // Listtow comes first, so List reads: header, viewType 1 and 2 rows, header, viewType 0
        // rows. With no users, List holds just the two headers.
        List.addAll(Listtow);
        List.addAll(Listone);

        oldList.addAll(List);
        //创建默认的线性LayoutManager
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new StoreLocationAddEmployeeAdapter2(act);
        adapter.setData(List);

        recyclerView.setAdapter(adapter);

        // Moves the tapped Listone row to the end of Listtow as a new viewType 1 row.
        adapter.SetOnItemAddClickListener(new StoreLocationAddEmployeeAdapter2.OnItemAddClickListener() {
            @Override
            public void onItemClick(int index) {
                StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                bigItem.user_name = List.get(index).user_name;
                bigItem.user_id = List.get(index).user_id;
                bigItem.phono = List.get(index).phono;
                bigItem.viewType = 1;
                bigItem.erp_hwid = List.get(index).erp_hwid;
                // Listtow.size() taken before the add is the new row's index, so position equals
                // index without any renumbering.
                bigItem.position = Listtow.size();
                Listtow.add(Listtow.size(), bigItem);
                // The tapped row's position is its index in Listone. Removing it and renumbering
                // keeps that rule for the rows after it. Example: Listone [header, A(1), B(2)];
                // tapping A leaves [header, B] with B at position 1.
                Listone.remove(List.get(index).position);
                for (int i = 0; i < Listone.size(); i++) {
                    Listone.get(i).position = i;
                }
                // removeAll with List itself empties it. List is then rebuilt as Listtow followed
                // by Listone before the adapter redraws.
                List.removeAll(List);
                List.addAll(Listtow);
                List.addAll(Listone);
                adapter.notifyDataSetChanged();
            }
        });

        // The reverse of the add callback: the tapped Listtow row is appended to Listone as
        // viewType 0, and Listtow is renumbered from 0, header included.
        adapter.SetOnItemLessClickListener(new StoreLocationAddEmployeeAdapter2.OnItemLessClickListener() {
            @Override
            public void onItemClick(int index) {
                StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                bigItem.user_name = List.get(index).user_name;
                bigItem.user_id = List.get(index).user_id;
                bigItem.phono = List.get(index).phono;
                bigItem.viewType = 0;
                bigItem.position = Listone.size();
                bigItem.erp_hwid = List.get(index).erp_hwid;
                Listone.add(Listone.size(), bigItem);

                Listtow.remove(List.get(index).position);
                for (int i = 0; i < Listtow.size(); i++) {
                    Listtow.get(i).position = i;
                }

                List.removeAll(List);
                List.addAll(Listtow);
                List.addAll(Listone);
                adapter.notifyDataSetChanged();
            }
        });

        // Copies every row and sets only the tapped one to viewType 1. It changes List, then splits
        // it back into Listtow and Listone.
        adapter.SetOnItemFalseClickListener(new StoreLocationAddEmployeeAdapter2.OnItemOperatFalseClickListener() {
            @Override
            public void onItemClick(int index) {
                final List<StoreLocationAddEmployeeData> newList = new ArrayList<>();
                for (int i = 0; i < List.size(); i++) {
                    if (i == index) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = List.get(i).user_name;
                        bigItem.viewType = 1;
                        bigItem.position = List.get(i).position;
                        bigItem.user_id = List.get(i).user_id;
                        bigItem.phono = List.get(i).phono;
                        bigItem.erp_hwid = List.get(i).erp_hwid;
                        newList.add(i, bigItem);
                    } else {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = List.get(i).user_name;
                        bigItem.viewType = List.get(i).viewType;
                        bigItem.position = List.get(i).position;
                        bigItem.user_id = List.get(i).user_id;
                        bigItem.phono = List.get(i).phono;
                        bigItem.erp_hwid = List.get(i).erp_hwid;
                        newList.add(i, bigItem);
                    }
                }
                List.removeAll(List);
                List.addAll(newList);
                // Only viewTypes changed and the header rows kept their places, so splitGroups can
                // find the group boundary again.
                splitGroups();
                adapter.notifyDataSetChanged();
            }
        });

        // Same as the callback above, except the tapped row becomes viewType 2, which the sure
        // button later sends as is_power "2".
        adapter.SetOnItemTrueClickListener(new StoreLocationAddEmployeeAdapter2.OnItemOperatTrueClickListener() {
            @Override
            public void onItemClick(int index) {
                final List<StoreLocationAddEmployeeData> newList = new ArrayList<>();
                for (int i = 0; i < List.size(); i++) {
                    if (i == index) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = List.get(i).user_name;
                        bigItem.viewType = 2;
                        bigItem.position = List.get(i).position;
                        bigItem.user_id = List.get(i).user_id;
                        bigItem.phono = List.get(i).phono;
                        bigItem.erp_hwid = List.get(i).erp_hwid;
                        newList.add(i, bigItem);
                    } else {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = List.get(i).user_name;
                        bigItem.viewType = List.get(i).viewType;
                        bigItem.position = List.get(i).position;
                        bigItem.user_id = List.get(i).user_id;
                        bigItem.phono = List.get(i).phono;
                        bigItem.erp_hwid = List.get(i).erp_hwid;
                        newList.add(i, bigItem);
                    }
                }
                List.removeAll(List);
                List.addAll(newList);
                splitGroups();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds Listtow and Listone from List by finding the second header. The scan starts at 1 to
     * step over the first header, so List must hold a later viewType 4 row, which intview always
     * adds. Example: for [H, X, Y, H, Z] the scan stops at 3, giving Listtow [H, X, Y] and Listone
     * [H, Z].
     */
    private void splitGroups() {
        int towSize = 1;
        while (List.get(towSize).viewType != 4) {
            towSize++;
        }
        Listtow.clear();
        // addAll copies the rows out of the subList views, so the groups are not tied to List when
        // List is later emptied.
        Listtow.addAll(List.subList(0, towSize));
        Listone.clear();
        Listone.addAll(List.subList(towSize, List.size()));
        // Positions are reset to each row's index within its group, with the headers at 0, as the
        // add and remove callbacks expect.
        for (int i = 0; i < Listtow.size(); i++) {
            Listtow.get(i).position = i;
        }
        for (int i = 0; i < Listone.size(); i++) {
            Listone.get(i).position = i;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The back key reopens StoreLocation instead of only finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        // Any other key returns false without calling the superclass handler.
        return handled;
    }

    /**
     * Shared by the hardware back key and the on-screen back button.
     */
    private void back() {
        openActivityandfinish(StoreLocation.class, "StoreLocation");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Taps that ButtonUtils.isFastDoubleClick flags for this view id are ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {

                    // More than two entries means at least one user row besides the two headers.
                    if (List.size() > 2) {
                        // This local list shadows the hashMaps field, which still holds the rows
                        // as loaded.
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < List.size(); i++) {
                            if (List.get(i).viewType != 4) {
                                final String user_id = List.get(i).user_id;
                                // viewType is sent as is_power, so 0, 1 or 2 go back to the server
                                // as strings.
                                final String is_power = List.get(i).viewType + "";
                                final String erp_hwid = List.get(i).erp_hwid;
                                // Double-brace initialisation creates an anonymous HashMap
                                // subclass that puts the three captured final values into the map.
                                HashMap<String, Object> map = new HashMap<String, Object>() {
                                    {
                                        put("user_id", user_id);
                                        put("is_power", is_power);
                                        put("erp_hwid", erp_hwid);
                                    }
                                };
                                hashMaps.add(map);
                            }
                        }
                        // setJSONObject is inherited from the base class. Its result is turned
                        // into a string for the upload_data parameter.
                        HwUserSet(setJSONObject(hashMaps).toString());
                    } else {
                        BToast.showText(act, "无可设置用户", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
        }
    }

    /**
     * Uploads the settings. Status 1 only shows the message and leaves the edited list on screen,
     * while oldList keeps the load-time rows. A later status 0 therefore rolls back to the list as
     * first loaded.
     */
    private void HwUserSet(String data) {
        Map<String, String> pas = initParams("HwUserSet");
        pas.put("company_id", Company.company_id);
        pas.put("upload_data", data);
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
                        } else if (retvalue.getInt("status") == 0) {
                            if (adapter != null) {
                                // Restores List from the load-time snapshot. splitGroups then
                                // rebuilds both groups and renumbers positions, so any positions
                                // changed since loading are reset.
                                List.removeAll(List);
                                List.addAll(oldList);
                                splitGroups();
                                adapter.notifyDataSetChanged();
                            }
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
}
