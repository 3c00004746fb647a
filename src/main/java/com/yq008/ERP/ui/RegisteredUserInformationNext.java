/*
 * Lets a user review and change their permission on each storage location. It asks the server for
 * the locations, sorts them into two groups, shows them in a RecyclerView and sends the edited
 * flags back. setHwQuery posts the query and parses the reply into hashMaps; the Handler then runs
 * intview, which builds Listtow (rows with viewType 1 or 2) and Listone (rows with viewType 0),
 * each headed by a viewType 4 row, joins them into List and snapshots that in oldList. Adapter
 * callbacks move rows between the groups or change their viewType, then rebuild List so it stays
 * Listtow followed by Listone. The sure button turns List into upload data for HwUserSet, whose
 * status 0 reply restores the snapshot, while back and the back key close the screen with result
 * code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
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
import com.yq008.ERP.ui.Data.RegisteredUserData;
import com.yq008.ERP.ui.Data.RegisteredUserInformationNextData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.RegisteredUserInformationNextAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base class for initParams, sendJsonObjectPost, Retstatus, Retstatustrue,
 * ForcedExit, setJSONObject, ActivityScreenAdaptation and act.
 */
public class RegisteredUserInformationNext extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back, sure;
    private TextView tvname;
    private RecyclerView recyclerView;
    /**
     * Raw rows from the UserHwList reply; it stays null when the reply status is 0, and intview
     * then shows only the two header rows.
     */
    List<HashMap> hashMaps = null;
    /**
     * Snapshot of List taken in intview and restored by HwUserSet on a status 0 reply; it holds
     * the same item objects as the group lists, so position renumbering on those items also shows
     * here.
     */
    private final List<RegisteredUserInformationNextData> oldList = new ArrayList<>();
    /**
     * The list given to the adapter; every rebuild keeps the order Listtow then Listone, so the
     * second header sits at index Listtow.size().
     */
    private final List<RegisteredUserInformationNextData> List = new ArrayList<>();
    /**
     * Rows with viewType 0 plus their header at index 0; each row's position is meant to equal its
     * index here, and the add handler relies on that to remove it.
     */
    private final List<RegisteredUserInformationNextData> Listone = new ArrayList<>();
    /**
     * Rows with viewType 1 or 2 plus their header at index 0, with the same position-equals-index
     * rule, which the less handler relies on.
     */
    private final List<RegisteredUserInformationNextData> Listtow = new ArrayList<>();
    private RegisteredUserInformationNextAdapter adapter;
    /**
     * Payload of the back result; both callers clear it first, so the "data" extra carries an
     * empty list.
     */
    private ArrayList<String> liststr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelocationaddemployee);
        ActivityScreenAdaptation();
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(RegisteredUserData.username);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The list UI is built only after this query replies, in intview through the handler.
        setHwQuery();
    }

    // 查询仓库
    private void setHwQuery() {
        // Asks for this user's locations in the company, with str_query sent empty.
        Map<String, String> pas = initParams("UserHwList");
        pas.put("company_id", RegisteredUserData.company_id);
        pas.put("str_query", "");
        pas.put("user_id", RegisteredUserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it and retvalue is
                    // not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Each element of data becomes a HashMap keyed by its JSON field
                            // names, which intview reads: is_power, hw_name, erp_hwid, hw_no and
                            // hwid.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still builds the screen with hashMaps unchanged, so the
                            // user sees the two header rows; the message is shown only if it is
                            // non-empty.
                            handler.sendEmptyMessage(1);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows a non-empty message and passes the reply to
                            // ForcedExit; a JSONException is swallowed and the screen is then
                            // never built.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    /**
     * intview runs through this Handler, on the looper of the thread that created the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; both the status 1 and the status 0 replies send it.
            if (msg.what == 1) {
                intview();
            }

            super.handleMessage(msg);
        }
    };

    private void intview() {
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Rows whose is_power is missing are skipped; a missing hw_name, erp_hwid, hw_no or hwid
        // on a kept row throws a NullPointerException on toString.
        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // is_power "0" goes to Listone as viewType 0, "1" to Listtow as viewType 1, and
                // any other value to Listtow as viewType 2, so Listtow holds two kinds of row.
                if (hashMaps.get(i).get("is_power") != null) {
                    if (hashMaps.get(i).get("is_power").toString().equals("0")) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 0;
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        // Numbered from 1 because the header later inserted at index 0 shifts
                        // every row up by one; e.g. the first "0" row gets position 1 and ends at
                        // Listone index 1.
                        bigItem.position = Listone.size() + 1;
                        Listone.add(bigItem);

                    } else if (hashMaps.get(i).get("is_power").toString().equals("1")) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 1;
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);

                    } else {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 2;
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        // Uses the same Listtow count as the "1" rows, so positions follow arrival
                        // order across both kinds.
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);
                    }
                }
            }
        }

        // Headers are inserted after the loop at index 0; viewType 4 marks them for the adapter
        // and for the sure handler, which skips them.
        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
        bigItem.hw_name = "有权限货位";
        bigItem.viewType = 4;
        bigItem.position = 0;
        Listtow.add(0, bigItem);

        RegisteredUserInformationNextData bigItem2 = new RegisteredUserInformationNextData();
        bigItem2.hw_name = "无权限货位";
        bigItem2.viewType = 4;
        bigItem2.position = 0;
        Listone.add(0, bigItem2);

        // Permitted group first, then the other; e.g. "1" rows A and B and "0" row C give List
        // [header, A, B, header, C].
        List.addAll(Listtow);
        List.addAll(Listone);
        // Snapshot used for rollback, taken each time intview runs.
        oldList.addAll(List);
        // 1.设置RecyclerView布局管理器
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(
                RegisteredUserInformationNext.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new RegisteredUserInformationNextAdapter(act);
        // List is handed to the adapter once and afterwards only cleared and refilled in place,
        // never replaced.
        adapter.setData(List);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemAddClickListener(new RegisteredUserInformationNextAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int i) {
                // Copies row i into a new viewType 1 item appended to Listtow; its position,
                // Listtow.size(), equals its new index there.
                RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                bigItem.hw_name = List.get(i).hw_name;
                bigItem.erp_hwid = List.get(i).erp_hwid;
                bigItem.hw_no = List.get(i).hw_no;
                bigItem.viewType = 1;
                bigItem.hwid = List.get(i).hwid;
                bigItem.position = Listtow.size();

                Listtow.add(Listtow.size(), bigItem);
                // Uses the clicked row's position as its index in Listone, then renumbers the
                // rest. E.g. Listtow [hT, A], Listone [hO, B, C]: clicking B (i 3, position 1)
                // gives Listtow [hT, A, B], Listone [hO, C] and List [hT, A, B, hO, C].
                Listone.remove(List.get(i).position);
                for (int j = 0; j < Listone.size(); j++) {
                    Listone.get(j).position = j;
                }
                // Clears List in place and refills it in group order before notifying the adapter.
                List.removeAll(List);
                List.addAll(Listtow);
                List.addAll(Listone);
                adapter.notifyDataSetChanged();
            }
        });


        adapter.SetOnItemLessClickListener(new RegisteredUserInformationNextAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int i) {
                // Mirrors the add handler: row i moves to the end of Listone as viewType 0, is
                // removed from Listtow by its position, and Listtow is renumbered.
                RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                bigItem.hw_name = List.get(i).hw_name;
                bigItem.erp_hwid = List.get(i).erp_hwid;
                bigItem.hw_no = List.get(i).hw_no;
                bigItem.viewType = 0;
                bigItem.position = Listone.size();
                bigItem.hwid = List.get(i).hwid;
                Listone.add(Listone.size(), bigItem);
                Listtow.remove(List.get(i).position);
                for (int j = 0; j < Listtow.size(); j++) {
                    Listtow.get(j).position = j;
                }
                List.removeAll(List);
                List.addAll(Listtow);
                List.addAll(Listone);
                adapter.notifyDataSetChanged();
            }
        });

        // Sets viewType 1 only for row i. The lists are rebuilt from copies, so oldList keeps its
        // old items. Listone and Listtow are then refilled from List, so the next add or less
        // action keeps this change.
        adapter.SetOnItemFalseClickListener(new RegisteredUserInformationNextAdapter.OnItemOperatFalseClickListener() {
            @Override
            public void onItemClick(int i) {
                List<RegisteredUserInformationNextData> newList = new ArrayList<>();
                for (int j = 0; j < List.size(); j++) {
                    if (j == i) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = List.get(j).hw_name;
                        bigItem.viewType = 1;
                        bigItem.position = List.get(j).position;
                        bigItem.erp_hwid = List.get(j).erp_hwid;
                        bigItem.hw_no = List.get(j).hw_no;
                        bigItem.hwid = List.get(j).hwid;
                        newList.add(j, bigItem);
                    } else {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = List.get(j).hw_name;
                        bigItem.viewType = List.get(j).viewType;
                        bigItem.position = List.get(j).position;
                        bigItem.erp_hwid = List.get(j).erp_hwid;
                        bigItem.hw_no = List.get(j).hw_no;
                        bigItem.hwid = List.get(j).hwid;
                        newList.add(j, bigItem);
                    }
                }
                List.removeAll(List);
                List.addAll(newList);
                // Listtow.size() is still the split point, because List kept its length and order;
                // a row in the Listone part keeps its group even though its viewType becomes 1.
                setGroups(Listtow.size());
                adapter.notifyDataSetChanged();
            }
        });

        // Same rebuild as the handler above, but row i gets viewType 2; the split at
        // Listtow.size() again holds because List keeps its length and order.
        adapter.SetOnItemTrueClickListener(new RegisteredUserInformationNextAdapter.OnItemOperatTrueClickListener() {
            @Override
            public void onItemClick(int i) {
                List<RegisteredUserInformationNextData> newList = new ArrayList<>();
                for (int j = 0; j < List.size(); j++) {
                    if (j == i) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = List.get(j).hw_name;
                        bigItem.viewType = 2;
                        bigItem.position = List.get(j).position;
                        bigItem.erp_hwid = List.get(j).erp_hwid;
                        bigItem.hw_no = List.get(j).hw_no;
                        bigItem.hwid = List.get(j).hwid;
                        newList.add(j, bigItem);
                    } else {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = List.get(j).hw_name;
                        bigItem.viewType = List.get(j).viewType;
                        bigItem.position = List.get(j).position;
                        bigItem.erp_hwid = List.get(j).erp_hwid;
                        bigItem.hw_no = List.get(j).hw_no;
                        bigItem.hwid = List.get(j).hwid;
                        newList.add(j, bigItem);
                    }
                }
                List.removeAll(List);
                List.addAll(newList);
                setGroups(Listtow.size());
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Refills Listtow and Listone from List, split at the given index, and renumbers positions.
    private void setGroups(int split) {
        Listtow.clear();
        // addAll copies the elements out of the subList views; split must lie between 0 and
        // List.size(), or subList throws. The items are shared with List, so the renumbering below
        // also changes positions seen through List.
        Listtow.addAll(List.subList(0, split));
        Listone.clear();
        Listone.addAll(List.subList(split, List.size()));
        for (int j = 0; j < Listtow.size(); j++) {
            Listtow.get(j).position = j;
        }
        for (int j = 0; j < Listone.size(); j++) {
            Listone.get(j).position = j;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, closing with an empty result like the back button; other
        // keys return false without calling super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            liststr.clear();
            back(liststr);
        }
        return flag;
    }


    // 返回页面设置数据
    private void back(ArrayList<String> liststr) {
        Intent data = new Intent();
        data.putStringArrayListExtra("data", liststr);
        // 设置返回码和返回数据
        setResult(20, data);
        // Result code 20 and the "data" extra go to the activity that started this one for a
        // result.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The tap is acted on only when ButtonUtils.isFastDoubleClick returns false for
                // this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    liststr.clear();
                    back(liststr);
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // List holds the two header rows added by intview, so a size above 2 means at
                    // least one location row to save.
                    if (List.size() > 2) {
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < List.size(); i++) {
                            // Header rows are left out; every other row is sent with is_power
                            // equal to its viewType as text, 0, 1 or 2, matching how intview read
                            // the flag.
                            if (List.get(i).viewType != 4) {
                                String is_power = List.get(i).viewType + "";
                                String erp_hwid = List.get(i).erp_hwid;

                                // The double-brace initializer makes an anonymous HashMap subclass
                                // that captures this iteration's effectively final is_power and
                                // erp_hwid.
                                HashMap<String, Object> map = new HashMap<String, Object>() {{
                                    put("user_id", RegisteredUserData.user_id);
                                    put("is_power", is_power);
                                    put("erp_hwid", erp_hwid);
                                }};
                                hashMaps.add(map);
                            }
                        }

                        // setJSONObject turns the map list into a JSON object whose text becomes
                        // upload_data.
                        HwUserSet(setJSONObject(hashMaps).toString());
                    } else {
                        // Shown when only the two headers exist, e.g. after the query returned
                        // status 0.
                        BToast.showText(act, "无可设置用户", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void HwUserSet(String result) {
        Map<String, String> pas = initParams("HwUserSet");
        pas.put("company_id", Company.company_id);
        pas.put("upload_data", result);

        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 only shows the message: List stays as edited and oldList is not
                        // refreshed, so a later status 0 rolls back to the state built by intview.
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == 0) {
                            // On status 0, the edits on screen are rolled back to the snapshot.
                            // Listone and Listtow are refilled from the snapshot and renumbered.
                            if(adapter!=null) {
                                // adapter is set only in intview, where oldList is filled, so the
                                // check guarantees a snapshot with both headers to scan.
                                List.removeAll(List);
                                List.addAll(oldList);
                                // Starts at 1 to skip Listtow's header; the first viewType 4 row
                                // found is Listone's header, and its index is the split. E.g.
                                // snapshot [hT, A, hO, B] stops at 2, giving Listtow [hT, A] and
                                // Listone [hO, B].
                                int split = 1;
                                while (List.get(split).viewType != 4) {
                                    split++;
                                }
                                setGroups(split);
                                adapter.notifyDataSetChanged();
                            }
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Other statuses show a non-empty message and pass the reply to
                            // ForcedExit; a JSONException is swallowed with no feedback.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
}
