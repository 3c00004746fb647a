/*
 * Shows and edits which users of one group hold a power, on a screen whose mode is read from the
 * shared AllSanpDate fields. getSortList posts a request, and on a reply with status 1 or 0 the
 * handler calls intview. intview splits the returned users into two sub-lists: Listtow for an
 * is_power other than "0", and Listone for "0", each headed by a title row. It then joins them
 * into List for the adapter. The adapter's add and less callbacks move a user between the
 * sub-lists, rebuild List and enable the save button. Saving sends every user row through
 * PowerGroupUserSet, which reloads the screen on success or restores the snapshot in oldList on
 * status 0.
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
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so the back view, the save view and the four navigation views
 * all route through onClick by view id.
 */
public class PermissionSeting extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout sure, bottom;
    private TextView tv_sure, tvname;
    private RecyclerView recyclerView;
    private PermissionSetingAdapter adapter;
    private TextView tv2next, tv3next, tv4next, tv1next;
    /**
     * Raw user records parsed from the reply's data array; it stays null after a status-0 reply,
     * in which case intview builds only the two title rows.
     */
    List<HashMap> hashMaps = null;
    /**
     * Snapshot of List taken at the end of intview; it holds the same item objects as List, so
     * later position renumbering also shows through it, and the status-0 restore recomputes
     * positions for that reason.
     */
    private final List<StoreLocationAddEmployeeData> oldList = new ArrayList<>();
    /**
     * Rows the adapter displays, refilled as Listtow followed by Listone after each move so it
     * matches the two sub-lists.
     */
    private final List<StoreLocationAddEmployeeData> List = new ArrayList<>();
    /**
     * Users whose is_power is "0", plus a title row at index 0; each item's position field is kept
     * equal to its index here, because the add callback removes by that value.
     */
    private final List<StoreLocationAddEmployeeData> Listone = new ArrayList<>();
    /**
     * Users whose is_power is not "0", with a title row at index 0, under the same rule that
     * position equals index, which the less callback relies on.
     */
    private final List<StoreLocationAddEmployeeData> Listtow = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.permissionseting);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The rows can only be built once the reply arrives, so every view besides back is looked
        // up inside intview rather than here.
        getSortList();
    }

    private void getSortList() {
        Map<String, String> pas = initParams(AllSanpDate.PermissionSetingnameInterface);
        // Mode "1" filters by group_id; mode "2" instead sends sort_up_id with is_power and
        // quick_mode set to "1"; any other mode sends only the interface parameters and
        // company_id.
        if (AllSanpDate.PermissionSetingnametype.equals("1"))
            pas.put("group_id", AllSanpDate.AddVehicleTypeClassificationid);
        else if (AllSanpDate.PermissionSetingnametype.equals("2")) {
            pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
            pas.put("is_power", "1");
            pas.put("quick_mode", "1");
        }
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, Retstatustrue handles the reply and none of the
                    // status handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Each array element becomes a HashMap keyed by field name, which
                            // intview reads by user_name, user_id and is_power.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // Status 0 still builds the view so the title rows and buttons appear,
                            // with hashMaps left as it was.
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // Any status other than 0 or 1 shows the message and hands the reply
                            // to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run once per load: the sub-lists are appended to here, not cleared, so a second call
     * would duplicate every row.
     */
    private void intview() {
        bottom = (LinearLayout) findViewById(R.id.bottom);
        // The bottom bar keeps its layout visibility unless the mode is "1", which makes it
        // visible.
        if (AllSanpDate.PermissionSetingnametype.equals("1"))
            bottom.setVisibility(View.VISIBLE);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv3next = (TextView) findViewById(R.id.tv3next);
        tv4next = (TextView) findViewById(R.id.tv4next);
        tv3next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        tv4next.setOnClickListener(this);
        sure = (LinearLayout) findViewById(R.id.sure);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv1next.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.AddVehicleTypeClassificationname);
        if (hashMaps != null)
            for (int i = 0; i < hashMaps.size(); i++) {
                // Records without is_power are skipped; "0" goes to Listone and any other value to
                // Listtow.
                if (hashMaps.get(i).get("is_power") != null) {
                    if (hashMaps.get(i).get("is_power").toString().equals("0")) {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                        bigItem.user_id = hashMaps.get(i).get("user_id").toString();
                        bigItem.viewType = PermissionSetingAdapter.TYPE_Zeo;
                        bigItem.is_power = hashMaps.get(i).get("is_power").toString();
                        // Positions start at 1 because the title row inserted at index 0
                        // afterwards shifts every user up by one; the first "0" user gets position
                        // 1 and ends at index 1.
                        bigItem.position = Listone.size() + 1;
                        Listone.add(bigItem);
                    } else {
                        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                        bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                        bigItem.user_id = hashMaps.get(i).get("user_id").toString();
                        bigItem.viewType = PermissionSetingAdapter.TYPE_One;
                        bigItem.is_power = hashMaps.get(i).get("is_power").toString();
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);
                    }
                }
            }
        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
        bigItem.user_name = AllSanpDate.PermissionSetingname1;
        bigItem.viewType = PermissionSetingAdapter.TYPE_Four;
        bigItem.position = 0;
        // Each title row takes index 0 and position 0 of its sub-list; it has no user_id, and its
        // TYPE_Four viewType keeps it out of the save request.
        Listtow.add(0, bigItem);
        StoreLocationAddEmployeeData bigItem2 = new StoreLocationAddEmployeeData();
        bigItem2.user_name = AllSanpDate.PermissionSetingname2;
        bigItem2.viewType = PermissionSetingAdapter.TYPE_Four;
        bigItem2.position = 0;
        Listone.add(0, bigItem2);
        // Order matters: Listtow's rows come first, so with powered users A and B and unpowered
        // user C, List is [title1, A, B, title2, C].
        List.addAll(Listtow);
        List.addAll(Listone);
        oldList.addAll(List);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(PermissionSeting.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new PermissionSetingAdapter(act);
        // The adapter keeps this same List object, so the callbacks below only mutate it and call
        // notifyDataSetChanged.
        adapter.setData(List);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemAddClickListener(new PermissionSetingAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int index) {
                //增加
                StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                // index is the row in List, while the row's position field locates it within
                // Listone. In [title1, A, B, title2, C], tapping add on C passes index 4 with
                // C.position 1. A copy with position 3 is appended to Listtow, and
                // Listone.remove(1) leaves [title2].
                bigItem.user_name = List.get(index).user_name;
                bigItem.user_id = List.get(index).user_id;
                bigItem.viewType = PermissionSetingAdapter.TYPE_One;
                bigItem.is_power = "1";
                bigItem.position = Listtow.size();
                Listtow.add(Listtow.size(), bigItem);
                Listone.remove(List.get(index).position);
                // Renumbering restores position equal to index for the rows after the removed one,
                // which the next removal depends on.
                for (int i = 0; i < Listone.size(); i++) {
                    Listone.get(i).position = i;
                }
                // List is emptied and refilled so the moved user shows at the end of the first
                // section, just before the second title row.
                List.removeAll(List);
                List.addAll(Listtow);
                List.addAll(Listone);
                adapter.notifyDataSetChanged();
                // Any move enables the save button; nothing checks whether moves cancel each other
                // out.
                shuaixin();
            }
        });
        adapter.SetOnItemLessClickListener(new PermissionSetingAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int index) {
                //减少
                StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
                bigItem.user_name = List.get(index).user_name;
                bigItem.user_id = List.get(index).user_id;
                bigItem.viewType = PermissionSetingAdapter.TYPE_Zeo;
                // Mirror of the add callback: the user is copied with is_power "0" to the end of
                // Listone, removed from Listtow by its position, and Listtow is renumbered.
                bigItem.position = Listone.size();
                bigItem.is_power = "0";
                Listone.add(Listone.size(), bigItem);
                Listtow.remove(List.get(index).position);
                for (int i = 0; i < Listtow.size(); i++) {
                    Listtow.get(i).position = i;
                }
                List.removeAll(List);
                List.addAll(Listtow);
                List.addAll(Listone);
                adapter.notifyDataSetChanged();
                shuaixin();
            }
        });
    }

    /**
     * Enables saving by turning the text orange and making this activity the save view's click
     * listener.
     */
    private void shuaixin() {
        tv_sure.setTextColor(getResources().getColor(R.color.Orange));
        sure.setOnClickListener(PermissionSeting.this);
    }

    /**
     * Disables saving by greying the text and removing the save view's click listener.
     */
    private void shuaixin_() {
        tv_sure.setTextColor(getResources().getColor(R.color.gray999999));
        sure.setOnClickListener(null);
    }


    /**
     * The back key is consumed and routed to back(); other keys return false without reaching the
     * superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            ret = true;
        }
        return ret;
    }

    /**
     * Returns to the screen for the current mode; in a mode other than "1" or "2" nothing happens
     * and the key press is still consumed.
     */
    private void back() {
        if (AllSanpDate.PermissionSetingnametype.equals("1"))
            openActivityandfinish(PermissionSet.class, "PermissionSet");
        else if (AllSanpDate.PermissionSetingnametype.equals("2"))
            openActivityandfinish(SmartParameterSetting.class, "SmartParameterSetting");
    }

    /**
     * The network callback posts message 1 here, so intview, which touches views, runs through
     * this handler on the thread that created the activity.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    UpDatahashMaps.clear();
                    for (int i = 0; i < List.size(); i++) {
                        final int finalI = i;
                        // Only user rows (viewType 0 or 1) are sent, and title rows are skipped;
                        // each entry carries the row's current is_power, so a moved user goes out
                        // with its new value.
                        if (List.get(i).viewType == 1 || List.get(i).viewType == 0) {
                            HashMap<String, Object> map = new HashMap<String, Object>() {
                                {
                                    put("user_id", List.get(finalI).user_id);
                                    put("group_id", AllSanpDate.AddVehicleTypeClassificationid);
                                    put("is_power", List.get(finalI).is_power);
                                }
                            };
                            // UpDatahashMaps is cleared before each save, so only the current
                            // entries are sent.
                            UpDatahashMaps.add(map);
                        }
                    }
                    // setJSONObject turns the list of maps into the upload_data string that
                    // PowerGroupUserSet sends.
                    upload_data = setJSONObject(UpDatahashMaps).toString();
                    PowerGroupUserSet();
                }
                break;
            case R.id.tv1next://权限设定
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(PermissionSetingModify.class, "PermissionSetingModify");
                }
                break;
            case R.id.tv2next://菜单大类排序
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(PermissionSetingMenu.class, "PermissionSetingMenu");
                }
                break;
            case R.id.tv3next://注册用户信息
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(RegisteredUserInformationFunctionSetting.class, "RegisteredUserInformationFunctionSetting");
                }
                break;
            case R.id.tv4next://参数设置
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // These shared fields configure ParameterSetting before it starts, passing the
                    // current group id and an empty user id.
                    AllSanpDate.ParameterSettingActivityName = "参数设置";
                    AllSanpDate.ParameterSettingsort_up_id = "864";
                    AllSanpDate.SmartParameterSettinggroup_id = AllSanpDate.AddVehicleTypeClassificationid;
                    AllSanpDate.SmartParameterSettinguser_id = "";
                    StartActivityForResult(ParameterSetting.class, "ParameterSetting");
                }
                break;

        }
    }

    /**
     * Serialized save payload, set in onClick just before PowerGroupUserSet reads it.
     */
    private String upload_data = "";

    /**
     * Entries for the save request, one map per user row, rebuilt on each save.
     */
    List<HashMap> UpDatahashMaps = new ArrayList<HashMap>();

    /**
     * Sends the is_power of every user row for the group in one request.
     */
    private void PowerGroupUserSet() {
        Map<String, String> pas = initParams("PowerGroupUserSet");
        pas.put("company_id", Company.company_id);
        pas.put("upload_data", upload_data);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // Success reopens this same screen, which reloads the lists from the
                            // server.
                            openActivityandfinish(PermissionSeting.class, "PermissionSeting");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            shuaixin_();
                            // On status 0 the display reverts to the snapshot and saving is
                            // disabled again. Listone and Listtow are rebuilt from the snapshot.
                            List.clear();
                            List.addAll(oldList);
                            Listtow.clear();
                            Listone.clear();
                            for (StoreLocationAddEmployeeData item : oldList) {
                                // oldList is Listtow's rows followed by Listone's, each starting
                                // with a title row. The first title and the users after it go to
                                // Listtow. The second title is the first TYPE_Four met while
                                // Listtow is non-empty, and it switches every later row to
                                // Listone. Example: [title1, A, title2, C] gives Listtow [title1,
                                // A] and Listone [title2, C].
                                if (!Listone.isEmpty() || (item.viewType == PermissionSetingAdapter.TYPE_Four && !Listtow.isEmpty()))
                                    Listone.add(item);
                                else
                                    Listtow.add(item);
                            }
                            // Positions are reset to indexes because earlier moves renumbered
                            // these shared objects.
                            for (int i = 0; i < Listtow.size(); i++) {
                                Listtow.get(i).position = i;
                            }
                            for (int i = 0; i < Listone.size(); i++) {
                                Listone.get(i).position = i;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
