/*
 * Lists the user's storage locations, fetched with the UserHwList request, in a RecyclerView split
 * into two headed sections, and acts on a tap according to the mode in
 * AllSanpDate.InventoryLocationActivity. The reply is parsed into hashMaps, and a Handler message
 * then runs intview, which calls setrecyclerViewData to build the sections and wire the adapter's
 * click listeners. A tap opens Inventory2, returns a location to the caller with result code 20,
 * or sets the single selection in merp_hwid that the bottom button submits through
 * ErpInventoryZbNew.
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

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.RegisteredUserInformationNextData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.InventoryLocationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryLocation extends AbActivity1SetConfigUrl implements  View.OnClickListener {

    private LinearLayout  back;
    /**
     * Raw location rows from the UserHwList reply, one map per row. It stays the initial empty
     * list when the server answers status 0, so the screen then shows only the two section
     * headers.
     */
    List<HashMap> hashMaps=new ArrayList<HashMap>();

    private RecyclerView recyclerView;
    private InventoryLocationAdapter adapter;
    /**
     * Parallel copy of List made of separate item objects. adapternotifyDataSetChanged rebuilds
     * List from it, because List is cleared first and cannot be read while it is being refilled.
     */
    private final List<RegisteredUserInformationNextData> newList=new ArrayList<RegisteredUserInformationNextData>();
    /**
     * The list handed to the adapter: the permitted section (Listtow with its header) followed by
     * the other section (Listone with its header). Click positions from the adapter index into
     * this list.
     */
    private final List<RegisteredUserInformationNextData> List=new ArrayList<RegisteredUserInformationNextData>();
    /**
     * Items for the section under the "无权限货位" header. Each item's position is 1-based within this
     * list.
     */
    private final List<RegisteredUserInformationNextData> Listone=new ArrayList<RegisteredUserInformationNextData>();
    /**
     * Items for the section under the "有权限货位" header. Each item's position is 1-based within this
     * list.
     */
    private final List<RegisteredUserInformationNextData> Listtow=new ArrayList<RegisteredUserInformationNextData>();
    /**
     * erp_hwid of the currently selected location, or "" when none is selected. The bottom button
     * refuses to submit while it is "".
     */
    String merp_hwid="";
    private LinearLayout bottom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventorylocation);
        // Layout lookups for the list wait until the server replies; only the back button is wired
        // here.
        ActivityScreenAdaptation();
        back = (LinearLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        setHwQuery();
    }
    private void setHwQuery() {
        // The request asks for every location of this user and company; str_query is sent empty,
        // so no filter text is applied.
        Map<String, String> pas =initParams("UserHwList");
        pas.put("user_id", UserData.user_id);
        pas.put("company_id", Company.company_id);
        pas.put("str_query", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, the reply is handed to Retstatustrue and the list is
                    // never built.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of data into a HashMap, whose values are
                            // later read with toString().
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still builds the screen, using whatever hashMaps already
                            // holds (empty on the first request).
                            handler.sendEmptyMessage(1);
                        }else{
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the server message, when one is present, and
                            // then calls ForcedExit.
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
     * Building the views goes through this Handler rather than straight from the callback. The
     * Handler is created as the activity is constructed, so handleMessage runs on that thread's
     * looper.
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
     * Leaves the screen in the way the calling mode expects. SingleInventory opens
     * Locomotive_data_upload and finishes; Openingorder returns result code 20 with an empty
     * "data" extra, so the caller can tell that nothing was picked; every other mode goes to
     * AllBack with the mode name.
     */
    private void back(){
            if (AllSanpDate.InventoryLocationActivity.equals("SingleInventory")) {//单项盘库
                openActivityandfinish(Locomotive_data_upload.class, "Locomotive_data_upload");
            }else if(AllSanpDate.InventoryLocationActivity.equals("Openingorder")){//新建订单
                Intent data=new Intent();
                data.putExtra("data", "");
                setResult(20, data);
                finish();
            }else{
                AllBack(AllSanpDate.InventoryLocationActivity);
            }
    }
    private void intview() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The bottom submit button is visible only in SingleInventory mode, the only mode in which
        // a tap on a viewType 5 item sets merp_hwid for it to send.
        bottom=(LinearLayout) this.findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        if (AllSanpDate.InventoryLocationActivity.equals("SingleInventory")) {//单项盘库
            bottom.setVisibility(View.VISIBLE);
        }else{
            bottom.setVisibility(View.GONE);
        }
        setrecyclerViewData();

    }
    /**
     * Sorts each row into Listone or Listtow, and sets its viewType, according to is_power and the
     * mode. Rows whose is_power is null are skipped. Every other row must carry hw_name, erp_hwid,
     * system_dh, hw_no and hwid, because each is read with toString().
     */
    private void setrecyclerViewData() {
        for(int i=0;i<hashMaps.size();i++ ) {
            if (hashMaps.get(i).get("is_power") != null) {
                // SingleInventory: is_power "0" goes to Listone as viewType 0, and any other value
                // goes to Listtow as viewType 5, unselected.
                if (AllSanpDate.InventoryLocationActivity.equals("SingleInventory")) {
                    if (hashMaps.get(i).get("is_power").toString().equals("0")) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 0;
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        // position is the row's 1-based index within its own section. For example,
                        // the third row added to Listone gets 3, and the header inserted later
                        // takes 0.
                        bigItem.position = Listone.size() + 1;
                        bigItem.choose=false;
                        Listone.add(bigItem);
                    } else {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 5;
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        bigItem.choose=false;
                        Listtow.add(bigItem);
                    }
                }else if(AllSanpDate.InventoryLocationActivity.equals("Openingorder")) {//新建订单
                    // Openingorder: only is_power "2" counts as permitted and becomes a viewType 5
                    // row in Listtow; every other value goes to Listone as viewType 0.
                    if (hashMaps.get(i).get("is_power").toString().equals("2")) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 5;
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        // The location previously returned to the order screen comes back
                        // pre-selected, so reopening the screen shows the earlier choice.
                        if(AllSanpDate.Openingorderhwid.equals(bigItem.erp_hwid)){
                            bigItem.choose=true;
                        }else
                        {bigItem.choose=false;}
                        Listtow.add(bigItem);
                    }else{
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 0;
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listone.size() + 1;
                        bigItem.choose=false;
                        Listone.add(bigItem);
                    }
                }else {
                    // Any other mode: "0" becomes viewType 0 in Listone, "1" becomes viewType 1 in
                    // Listtow, and any other value becomes viewType 2 in Listtow. choose is not
                    // set on these rows.
                    if (hashMaps.get(i).get("is_power").toString().equals("0")) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.viewType = 0;
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listone.size() + 1;
                        Listone.add(bigItem);
                    } else if (hashMaps.get(i).get("is_power").toString().equals("1")) {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 1;
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);
                    } else {
                        RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
                        bigItem.hw_name = hashMaps.get(i).get("hw_name").toString();
                        bigItem.erp_hwid = hashMaps.get(i).get("erp_hwid").toString();
                        bigItem.viewType = 2;
                        bigItem.system_dh = hashMaps.get(i).get("system_dh").toString();
                        bigItem.hw_no = hashMaps.get(i).get("hw_no").toString();
                        bigItem.hwid = hashMaps.get(i).get("hwid").toString();
                        bigItem.position = Listtow.size() + 1;
                        Listtow.add(bigItem);
                    }
                }
            }
        }
        {
            RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
            bigItem.hw_name = "有权限货位";
            bigItem.viewType = 4;
            bigItem.position = 0;
            Listtow.add(0, bigItem);
        }
        {
            RegisteredUserInformationNextData bigItem = new RegisteredUserInformationNextData();
            bigItem.hw_name = "无权限货位";
            bigItem.viewType = 4;
            bigItem.position = 0;
            Listone.add(0, bigItem);
        }
        // Listtow is added first, so the permitted section and its header come before the other
        // section on screen.
        List.addAll(Listtow);
        List.addAll(Listone);
        // newList gets new objects with the same field values, so later edits to List items do not
        // change newList.
        for(int i=0;i<List.size();i++){
            RegisteredUserInformationNextData mbigItem = new RegisteredUserInformationNextData();
            mbigItem.hw_name = List.get(i).hw_name;
            mbigItem.erp_hwid = List.get(i).erp_hwid;
            mbigItem.viewType = List.get(i).viewType;
            mbigItem.system_dh = List.get(i).system_dh;
            mbigItem.hw_no = List.get(i).hw_no;
            mbigItem.hwid = List.get(i).hwid;
            mbigItem.position = List.get(i).position;
            mbigItem.choose=List.get(i).choose;
            newList.add(mbigItem);
        }

        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter=new InventoryLocationAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        // Which view types raise this listener is decided inside InventoryLocationAdapter. The
        // handler stores the tapped location in AllSanpDate, with Inventory2Timelyis_power set to
        // "1", and replaces this screen with Inventory2.
        adapter.SetOnItemOneClickListener(new InventoryLocationAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                AllSanpDate.Inventory2Hw_id=List.get(position).erp_hwid;
                AllSanpDate.Inventory2System_dh=List.get(position).system_dh;
                AllSanpDate.Inventory2Timelyis_power="1";
                AllSanpDate.status="";
                AllSanpDate.Inventory2Activity="InventoryLocation";
                openActivityandfinish(Inventory2.class, "Inventory2");
            }
        });

        // Same as the first listener, except that Inventory2Timelyis_power is set to "2".
        adapter.SetOnItemTowClickListener(new InventoryLocationAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {
                AllSanpDate.Inventory2Hw_id=List.get(position).erp_hwid;
                AllSanpDate.Inventory2System_dh=List.get(position).system_dh;
                AllSanpDate.Inventory2Timelyis_power="2";
                AllSanpDate.status="";
                AllSanpDate.Inventory2Activity="InventoryLocation";
                openActivityandfinish(Inventory2.class, "Inventory2");
            }
        });
        adapter.SetOnItemFiveClickListener(new InventoryLocationAdapter.OnItemFiveClickListener() {
            @Override
            public void onItemClick(int position) {
                // In Openingorder mode a tap returns at once: the location id and name are stored
                // globally, and result code 20 with "data" = "str" tells the caller that a
                // location was picked (the back path sends "").
                if(AllSanpDate.InventoryLocationActivity.equals("Openingorder")) {//新建订单
                    AllSanpDate.Openingorderhwid = List.get(position).erp_hwid;
                    AllSanpDate.Openingorderhwname=List.get(position).hw_name;
                    Intent data = new Intent();
                    data.putExtra("data", "str");
                    setResult(20, data);
                    finish();
                }else{
                    // Elsewhere, a tap toggles selection. Tapping the selected item clears
                    // merp_hwid; tapping any other item selects it and clears every other item.
                    if(List.get(position).choose){
                        merp_hwid="";
                        adapternotifyDataSetChanged(position,false);
                    }else{
                        merp_hwid=List.get(position).erp_hwid;
                        adapternotifyDataSetChanged(position,true);
                    }
                }
            }
        });
    }
    /**
     * Rebuilds List from newList with choose set only at poition, so at most one item is selected.
     * For example, with item 2 selected, a tap on item 5 passes (5, true): item 5 becomes true and
     * item 2 becomes false. A second tap on item 5 passes (5, false), and every item becomes
     * false.
     */
    private void adapternotifyDataSetChanged(int poition,boolean choose){
        List.clear();
        for(int i=0;i<newList.size();i++){
            RegisteredUserInformationNextData mbigItem = new RegisteredUserInformationNextData();
            mbigItem.hw_name = newList.get(i).hw_name;
            mbigItem.erp_hwid = newList.get(i).erp_hwid;
            mbigItem.viewType = newList.get(i).viewType;
            mbigItem.system_dh = newList.get(i).system_dh;
            mbigItem.hw_no = newList.get(i).hw_no;
            mbigItem.hwid = newList.get(i).hwid;
            mbigItem.position = newList.get(i).position;
            if(poition==i){
                mbigItem.choose=choose;
            }else {
                mbigItem.choose=false;
            }
            List.add(mbigItem);
        }
        // newList is then refreshed from the new List, so the next rebuild starts from the current
        // selection rather than the state at load time.
        newList.clear();
        for (int i=0;i<List.size();i++){
            RegisteredUserInformationNextData mbigItem = new RegisteredUserInformationNextData();
            mbigItem.hw_name = List.get(i).hw_name;
            mbigItem.erp_hwid = List.get(i).erp_hwid;
            mbigItem.viewType = List.get(i).viewType;
            mbigItem.system_dh = List.get(i).system_dh;
            mbigItem.hw_no = List.get(i).hw_no;
            mbigItem.hwid = List.get(i).hwid;
            mbigItem.position = List.get(i).position;
            mbigItem.choose=List.get(i).choose;
            newList.add(mbigItem);
        }
        // The adapter receives the same List instance again, and notifyDataSetChanged then redraws
        // every row, because any row's selection may have changed.
        adapter.setData(List);
        adapter. notifyDataSetChanged();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed (true) and routed through back(); for every other key
        // false is returned without calling super.
        boolean haveBack = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                haveBack = false;
                break;
        }

        return haveBack;

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:                                                //退回
                // ButtonUtils.isFastDoubleClick filters repeated taps on the same view id, so a
                // double tap cannot run back() or the submit request twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // "请选择有权限的货位" is shown when nothing is selected, because merp_hwid is "" both
                    // initially and after a deselect.
                    if(merp_hwid.equals("")){
                        BToast.showText(act, "请选择有权限的货位", AllSanpDate.BToastTime, "no");
                    }else{
                        ErpInventoryZbNew();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the selected erp_hwid to the ErpInventoryZbNew action. On status 1 or 0 it leaves
     * through back() and shows the server message; any other status shows the message, when one is
     * present, and calls ForcedExit.
     */
    private void ErpInventoryZbNew() {
        Map<String, String> pas =initParams("ErpInventoryZbNew");
        pas.put("erp_hwid",merp_hwid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // back() runs before the toast is shown. The toast uses act, so the
                            // message can still appear after this activity finishes.
                            back();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if (retvalue.getInt("status") == 0) {
                            back();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }else{
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this screen reads no results from activities it
        // starts.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
