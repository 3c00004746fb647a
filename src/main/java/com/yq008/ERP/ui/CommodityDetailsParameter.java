/*
 * Lets the user choose which classification sorts are linked to one or more products, then saves
 * those links. onCreate registers a broadcast receiver and requests the sort tree. The handler
 * turns the reply into two grids: an upper grid of chosen sorts, split by marker rows into a
 * linked section and a pending-unlink section, and a lower grid of groups with their child cells.
 * Taps move entries between grids and sections, mirroring each change in
 * AllSanpDate.CommodityDetailsParameter_newTopLinkedList, and broadcasts add, remove or reset
 * entries. Confirming either hands the chosen names back to the mall layout screen or posts every
 * linked sort crossed with every product to the server, then finishes with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 规格链接参数设置
 **/
public class CommodityDetailsParameter extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back, more;
    private TextView tv_reset, tvname, tv_sure;
    /**
     * Top-level sort groups parsed from the reply's data array, in the same order as AllJson, so
     * index i names the same group in both; relation_sp_sort holds the already-related sorts that
     * fill the upper grid's first section.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>(), relation_sp_sort = new ArrayList<HashMap>();

    /**
     * Scratch item shared by every builder method; each use starts with a new object, so items
     * already placed in a list are not changed by later assignments.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * toplist backs the upper grid (headers, markers, chosen entries); contentlist backs the lower
     * grid (group headers of viewType 6 and child cells of viewType 5, padded with blanks).
     */
    private List<Tab1RecyclerViewData> toplist = new ArrayList<>(), contentlist = new ArrayList<>();

    private RecyclerView recyclerView, recyclerView2;
    private CommodityDetailsParameter_newAdapter topadapter, contentadapter;
    /**
     * Created anew each time the prompt row is tapped.
     */
    BottomListview popuwindow;

    //刷新广播action
    public static final String action = "jason.broadcast.action_ProductSettings";

    private LinearLayout ll_prompt;
    private ImageView imgprompt;
    /**
     * Raw data array from the last reply; setcontentdata reads each group's child list from it by
     * the same index it uses for hashMaps.
     */
    JSONArray AllJson = new JSONArray();

    /**
     * Binds only the title and the receiver here; every other view is looked up in intview, which
     * runs only after the handler has processed the first reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailsparameter);
        ActivityScreenAdaptation();
        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.CommodityDetailsParameterNane);

        // The filter uses the plain action string rather than the action constant declared in this
        // class; onDestroy unregisters this receiver.
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        registerReceiver(broadcastReceiver, filter);
        getAllData();

    }

    /**
     * Appends a node to AllSanpDate.ParametermTopLinkedList, which Fristtoplist later turns into
     * upper-grid rows. get_parentId returns the view type rather than a parent id, and all header
     * and marker rows share the id -100.
     */
    private void setsplistpopuTopdata(String id, String name, int viewType) {
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return viewType;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };
        AllSanpDate.ParametermTopLinkedList.add(node);
    }

    /**
     * Message 1 is sent after both a successful and an empty SortList reply. It queues the
     * upper-grid nodes, fills contentlist and only then binds the views, so intview sees finished
     * lists. Message 2 does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //该规格不在当前mid不用赋值类别列表
                if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                    // 初始化显示
                    setsplistpopuTopdata("-100", "已/待关联分级", 0);
                    // Rows are queued in display order: a full-width header (viewType 0), one
                    // viewType 1 cell per related sort, a marker labelled 1, the pending-unlink
                    // header (viewType 4) and a closing marker labelled 2. New links go in just
                    // before the first marker, pending entries just before the last row.
                    for (int i = 0; i < relation_sp_sort.size(); i++) {
                        setsplistpopuTopdata(relation_sp_sort.get(i).get("id").toString(), relation_sp_sort.get(i).get("sort_name").toString(), 1);
                    }
                    setsplistpopuTopdata("-100", "1", 7);
                    setsplistpopuTopdata("-100", " 待解除关联", 4);
                    setsplistpopuTopdata("-100", "2", 7);
                }
                try {
                    // A JSONException here is only printed; intview still runs with whatever was
                    // appended before the failure.
                    setcontentdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intview();
            }
            if (msg.what == 2) {
            }
            super.handleMessage(msg);
        }
    };

    /**
     * For each group, appends a full-width header and then that group's children from the matching
     * AllJson entry, padding the children to a multiple of four so the next header starts on a
     * fresh grid row.
     */
    private void setcontentdata() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            int Fivetype = 0;
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 6;
            bigItem1.name = hashMaps.get(i).get("sort_name").toString();
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.relation_sp = hashMaps.get(i).get("relation_sp").toString();
            bigItem1.sort_icon_label = Objects.toString(hashMaps.get(i).get("sort_icon_label"), "");
            bigItem1.sort_icon_url_open = Objects.toString(hashMaps.get(i).get("sort_icon_url_open"), "");
            // Only the exact string 0 counts as unlinked; any other value marks the header as
            // chosen.
            if (hashMaps.get(i).get("is_relation").equals("0")) {
                bigItem1.ischoose = false;
            } else {
                bigItem1.ischoose = true;
            }
            contentlist.add(bigItem1);

            // Reads the child list by index i, which works because hashMaps was parsed from this
            // same AllJson in the same order. A group with an empty list gets no children and no
            // padding.
            JSONArray list = AllJson.getJSONObject(i).getJSONArray("list");
            int childCount = list.length();
            if (list.length() > 0) {
                List<HashMap> childhashMaps = new ArrayList<HashMap>();
                childhashMaps = JSON.parseArray(list.toString(), HashMap.class);
                for (int y = 0; y < childhashMaps.size(); y++) {
                    // Numbers the children 1, 2, 3 within each group and stores the number in
                    // intimg; the count restarts at 0 for every group.
                    Fivetype += 1;
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.intimg = Fivetype;
                    bigItem1.end_sort = childhashMaps.get(y).get("end_sort").toString();
                    bigItem1.viewType = 5;
                    bigItem1.id = childhashMaps.get(y).get("id").toString();
                    bigItem1.sort_up_id = childhashMaps.get(y).get("sort_up_id").toString();
                    bigItem1.name = childhashMaps.get(y).get("sort_name").toString();
                    bigItem1.relation_sp = childhashMaps.get(y).get("relation_sp").toString();
                    bigItem1.sort_icon_label = Objects.toString(childhashMaps.get(y).get("sort_icon_label"), "");
                    bigItem1.sort_icon_url_open = Objects.toString(childhashMaps.get(y).get("sort_icon_url_open"), "");
                    if (childhashMaps.get(y).get("is_relation").equals("0")) {
                        bigItem1.ischoose = false;
                    } else {
                        bigItem1.ischoose = true;
                    }
                    contentlist.add(bigItem1);
                }
                // Examples: 2 children get 2 blanks, 4 children get none, 6 children get 2, so
                // every group fills whole rows of the four-column grid.
                int num2;
                //添加空元素保证全部类别列表能一行显示四个
                if (childCount < 4) {
                    num2 = 4 - childCount;
                } else {//超出四个时按余数补齐
                    int s = childCount % 4;
                    if (s == 0) {
                        num2 = 0;
                    } else {
                        // s is nonzero here, so the result is between 1 and 3. Example:
                        // childCount = 9 gives 4 - 1 = 3 blanks.
                        num2 = 4 - childCount % 4;
                    }
                }
                // Blank cells have an empty name, relation_sp 0, are unchosen and have no id set.
                for (int y = 0; y < num2; y++) {
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 5;
                    bigItem1.name = "";
                    bigItem1.relation_sp = "0";
                    bigItem1.ischoose = false;
                    contentlist.add(bigItem1);
                }
            }
        }
    }

    /**
     * Requests the sort tree with fixed filter values. When CommodityDetailsParameter_newerp_spid
     * is not empty it is sent too, and the handler then reads relation_sp_sort from the reply.
     * Status 1 stores the reply and status 0 clears both lists; either one sends handler message
     * 1. Any other status shows the server message and calls ForcedExit.
     */
    private void getAllData() {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", AllSanpDate.CommodityDetailsParameter_newup_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");//是否过滤服务权限
        if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
            pas.put("erp_spid", AllSanpDate.CommodityDetailsParameter_newerp_spid);
        }
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("quick_mode", "3");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
                                // Parsed only when a product id was sent, matching the handler,
                                // which reads it only in that case.
                                relation_sp_sort = JSON.parseArray(retvalue.getJSONArray("relation_sp_sort").toString(), HashMap.class);
                            }
                            AllJson = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // An empty reply still goes through the handler, so the screen is
                            // bound with empty grids.
                            hashMaps = new ArrayList<HashMap>();
                            AllJson = new JSONArray();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    /**
     * Looks up the views and sets listeners, builds toplist from the queued nodes, and attaches
     * both grids with their click handlers.
     */
    private void intview() {
        ll_prompt = findViewById(R.id.ll_prompt);
        imgprompt = findViewById(R.id.imgprompt);
        ///判断是否有修改商品
        if (AllSanpDate.CommodityDetailssp_listid.size() > 1) {
            imgprompt.setVisibility(View.VISIBLE);
            ll_prompt.setOnClickListener(this);
        } else {
            imgprompt.setVisibility(View.INVISIBLE);
            ll_prompt.setOnClickListener(null);
        }
        more = findViewById(R.id.more);
        //判断是否是店铺活动页面跳转过来的
        if (AllSanpDate.CommodityDetailsParameterActivity.equals("MallLayoutDetailsSet")) {
            more.setVisibility(View.GONE);
            more.setOnClickListener(null);
        } else {
            more.setOnClickListener(this);
        }
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_reset = findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        Fristtoplist();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header (0), pending-unlink header (4) and marker (7) rows span all four
                // columns; chosen entries take one cell each.
                return ((toplist.get(position).viewType == 0) || (toplist.get(position).viewType == 4) || (toplist.get(position).viewType == 7)) ? 4 : 1;
            }
        });
        topadapter = new CommodityDetailsParameter_newAdapter(act);
        topadapter.setData(toplist);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topadapter);
        recyclerView2 = findViewById(R.id.recyclerView2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 4);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group headers span the whole row while children and blanks take one cell each,
                // which is why setcontentdata pads each group to a multiple of four.
                return (contentlist.get(position).viewType == 6) ? 4 : 1;
            }
        });
        recyclerView2.setLayoutManager(gridLayoutManager2);

        contentadapter = new CommodityDetailsParameter_newAdapter(act);
        contentadapter.setData(contentlist);
        recyclerView2.setAdapter(contentadapter);
        contentadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // end_sort 0 marks an entry that has deeper levels: tapping it opens SPListPopu_
                // with request code 1 and passes the entry through the AllSanpDate fields set
                // below. Any other entry is a leaf, and the tap toggles it.
                if (contentlist.get(i).end_sort.equals("0")) {
                    //跳转新页面
                    AllSanpDate.SPListPopu_Activity = "CommodityDetailsParameter_new";
                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllSanpDate.SPListPopuid = contentlist.get(i).id;
                    AllSanpDate.SPListPopu_bigItem.id = contentlist.get(i).id;
                    AllSanpDate.SPListPopu_bigItem.sort_up_id = contentlist.get(i).sort_up_id;
                    AllSanpDate.SPListPopu_bigItem.sort_name = contentlist.get(i).name;
                    AllSanpDate.SPListPopu_bigItem.end_sort = "1";
                    AllSanpDate.SPListPopu_bigItem.viewType = 1;
                    AllSanpDate.SPListPopu_bigItem.intimg = 0;
                    AllSanpDate.SPListPopu_bigItem.isClick = false;
                    if (contentlist.get(i).ischoose) {
                        AllSanpDate.SPListPopu_bigItem.choose = true;
                    } else {
                        AllSanpDate.SPListPopu_bigItem.choose = false;
                    }
                    Intent intent = new Intent(act, SPListPopu_.class);
                    startActivityForResult(intent, 1);

                } else {
                    // A chosen leaf is deselected, and every upper-grid row with the same id is
                    // dropped from the grid and from CommodityDetailsParameter_newTopLinkedList.
                    if (contentlist.get(i).ischoose) {
                        contentadapter.setSelectedPositionOne(i, false);
                        //判断选中去掉该选中
                        for (int y = 0; y < toplist.size(); y++) {
                            if (toplist.get(y).id.equals(contentlist.get(i).id)) {
                                topadapter.RemoveOneItem(y);
                                // This removes the entry at the same index y from the linked list
                                // only when its id matches. The loop below then also removes by id,
                                // which covers entries whose index differs from the grid position.
                                if (y < AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size() && AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(contentlist.get(i).id)) {
                                    AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
                                }
                            }
                        }
                        for (int y = 0; y < AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size(); y++) {
                            if (AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(contentlist.get(i).id)) {
                                AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
                            }
                        }
                    } else if (contentlist.get(i).relation_sp.equals("1")) {//0不可选择 1可选择
                        // The new entry is placed in front of the first row whose class_type is 1,
                        // the marker labelled 1, so it lands last in the linked section;
                        // AddTopItem also records it at the head of the linked list.
                        contentadapter.setSelectedPositionOne(i, true);
                        //放入上面
                        for (int y = 0; y < toplist.size(); y++) {
                            if (toplist.get(y).class_type.equals("1")) {
                                AddTopItem(contentlist.get(i).name, contentlist.get(i).id, y, 1);
                                break;
                            }
                        }
                    }
                }
            }

        });
        topadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Tapping a linked entry (viewType 1) moves it to the end of the pending-unlink
                // section and drops its node from CommodityDetailsParameter_newTopLinkedList,
                // first match only.
                if (toplist.get(i).viewType == 1) {
                    String id = toplist.get(i).id;
                    //添加一个type2的Item到topitem的最后一位
                    AddTopItem(toplist.get(i).name, toplist.get(i).id, toplist.size() - 1, 2);
                    topadapter.RemoveOneItem(i);
                    for (int y = 0; y < AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size(); y++) {
                        if (AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(id)) {
                            AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
                            break;
                        }
                    }
                } else if (toplist.get(i).viewType == 2) {
                    //放回去
                    for (int y = 0; y < toplist.size(); y++) {
                        // A pending entry moves back in front of the marker labelled 1. The marker
                        // comes before every pending row, so removing position i first leaves y
                        // unchanged for the insert, and AddTopItem records the node again.
                        if (toplist.get(y).class_type.equals("1")) {
                            String name = toplist.get(i).name;
                            String id = toplist.get(i).id;
                            //删除TOPItem
                            topadapter.RemoveOneItem(i);
                            //将其加入新位置
                            AddTopItem(name, id, y, 1);
                            break;
                        }
                    }
                }
            }
        });

    }

    //top 控件加载参数
    private void Fristtoplist() {
        // Turns every queued node into an upper-grid row, reading the view type back from
        // get_parentId. Only the marker labelled 1 gets class_type 1, and later inserts search for
        // it. Each linked or pending row is also pushed to index 0 of
        // CommodityDetailsParameter_newTopLinkedList, so that list ends up in reverse display
        // order.
        for (int i = 0; i < AllSanpDate.ParametermTopLinkedList.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = (int) AllSanpDate.ParametermTopLinkedList.get(i).get_parentId();
            bigItem1.id = (String) AllSanpDate.ParametermTopLinkedList.get(i).get_id();
            bigItem1.name = AllSanpDate.ParametermTopLinkedList.get(i).get_label();
            if (bigItem1.viewType == 7) {
                if (bigItem1.name.equals("1")) {
                    bigItem1.class_type = "1";
                } else {
                    bigItem1.class_type = "0";
                }
            } else if (bigItem1.viewType == 1 || bigItem1.viewType == 2) {
                setsplistpopuTopdata(bigItem1.id, bigItem1.name, bigItem1.viewType, 0);
            }
            toplist.add(bigItem1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through back(""); the key is reported as handled. Every other key returns
        // false without reaching the superclass.
        boolean isfinish = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            isfinish = true;
        }

        return isfinish;
    }

    // 退出并回调刷新
    private void back(String str) {
        // Clears the shared linked list, returns result code 20 with str under the data extra, and
        // finishes. Callers pass an empty string to leave, the joined names in the mall layout
        // case, or str after a save.
        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
        Intent data = new Intent();
        data.putExtra("data", str);// 回传数据
        setResult(20, data);
        finish();
    }

    //退出刷新
    private void back_(String str) {
        // Sends the action constant as a broadcast with str under the data extra.
        Intent intent = new Intent(action);
        intent.putExtra("data", str);
        sendBroadcast(intent);
    }


    //接收分级增删及重置广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data extra selects the change. remove drops the upper-grid row whose id is
            // CommodityDetailsParameter_newid and deselects it below. add selects it below and
            // inserts it before the marker labelled 1. str runs Reset.
            if (intent.getExtras().getString("data").equals("remove")) {
                int i;
                for (i = 0; i < toplist.size(); i++) {
                    if (toplist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
                        topadapter.RemoveOneItem(i);
                    }
                }
                for (i = 0; i < contentlist.size(); i++) {
                    if (contentlist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
                        contentadapter.setSelectedPositionOne(i, false);
                    }
                }
            } else if (intent.getExtras().getString("data").equals("add")) {
                for (int i = 0; i < contentlist.size(); i++) {
                    if (contentlist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
                        contentadapter.setSelectedPositionOne(i, true);
                    }
                }
                //放入上面
                for (int y = 0; y < toplist.size(); y++) {
                    if (toplist.get(y).class_type.equals("1")) {
                        // Built here from CommodityDetailsParameter_newName and
                        // CommodityDetailsParameter_newid rather than through AddTopItem, so no
                        // node is added to CommodityDetailsParameter_newTopLinkedList.
                        bigItem1 = new Tab1RecyclerViewData();
                        bigItem1.viewType = 1;
                        bigItem1.name = AllSanpDate.CommodityDetailsParameter_newName;
                        bigItem1.id = AllSanpDate.CommodityDetailsParameter_newid;
                        topadapter.AddOneItem(y, bigItem1);
                        break;
                    }
                }
            } else if (intent.getExtras().getString("data").equals("str")) {
                Reset();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Every case first asks ButtonUtils.isFastDoubleClick about the view id, so a
                // quick repeated tap on the same view is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.tv_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // From the mall layout screen nothing is posted. Ids and names of linked rows
                    // are appended to the MallLayoutDetailsSet lists, and back receives the names
                    // in bracketed form, e.g. [A, B]; Allid collects names, not ids.
                    if (AllSanpDate.CommodityDetailsParameterActivity.equals("MallLayoutDetailsSet")) {
                        List<String> Allid = new ArrayList<>();
                        for (int i = 0; i < toplist.size(); i++) {
                            if (toplist.get(i).viewType == 1) {
                                AllSanpDate.MallLayoutDetailsSetlist.add(toplist.get(i).id.toString());
                                AllSanpDate.MallLayoutDetailsSetlistName.add(toplist.get(i).name.toString());
                                Allid.add(toplist.get(i).name);
                            }
                        }
                        back(Allid.toString());
                    } else {
                        // Otherwise one relation record is built for each pair of linked sort and
                        // product, e.g. 2 linked sorts and 3 products give 6 records, all with
                        // is_relation 1. Pending-unlink rows (viewType 2) are left out. This local
                        // list shadows the field.
                        List<HashMap> hashMaps = new ArrayList<>();
                        for (int i = 0; i < toplist.size(); i++) {
                            if (toplist.get(i).viewType == 1) {
                                String finalSort_id = toplist.get(i).id.toString();
                                for (int y = 0; y < AllSanpDate.CommodityDetailssp_listid.size(); y++) {
                                    String finalErp_spid = AllSanpDate.CommodityDetailssp_listid.get(y);
                                    HashMap<String, Object> map = new HashMap<String, Object>() {
                                        {
                                            put("sort_id", finalSort_id);
                                            put("erp_spid", finalErp_spid);
                                            put("is_relation", "1");
                                        }
                                    };
                                    hashMaps.add(map);
                                }
                            }
                        }
                        //去除所有选中的
                        if (hashMaps.size() == 0) {
                            // With nothing linked, one record per product with an empty sort_id is
                            // sent instead, so the request is not empty while products are
                            // selected.
                            for (int y = 0; y < AllSanpDate.CommodityDetailssp_listid.size(); y++) {
                                String finalErp_spid = AllSanpDate.CommodityDetailssp_listid.get(y);
                                HashMap<String, Object> map = new HashMap<String, Object>() {
                                    {
                                        put("sort_id", "");
                                        put("erp_spid", finalErp_spid);
                                        put("is_relation", "1");
                                    }
                                };
                                hashMaps.add(map);
                            }
                        }

                        // setJSONObject builds the payload string from the records, and it is sent
                        // as sp_list.
                        SpSortRelationEdit(setJSONObject(hashMaps).toString());
                    }
                }
                break;
            case R.id.more:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.CategoriesActivity = "CommodityDetailsParameter";
                    // Records this screen in CategoriesActivity, then opens Categories and
                    // finishes this one.
                    openActivityandfinish(Categories.class, "Categories");
                }
                break;
            case R.id.ll_prompt:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The popup lists CommodityDetailssp_listname and is anchored bottom center
                    // over ll_main.
                    popuwindow = new BottomListview(act, AllSanpDate.CommodityDetailssp_listname, "CommodityDetailsParameter");
                    popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_reset:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Reset();
                }
                break;
            default:
                break;
        }

    }

    private void Reset() {
        // Clears the linked list and calls ItemFalse on the lower adapter, then removes every
        // linked or pending row. After a removal i is set to 0 and the loop increment resumes at
        // position 1, so the scan restarts because later rows have shifted left, and position 0 is
        // not checked again.
        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
        contentadapter.ItemFalse();
        for (int i = 0; i < toplist.size(); i++) {
            if (toplist.get(i).viewType == 1 || toplist.get(i).viewType == 2) {
                topadapter.RemoveOneItem(i);
                i = 0;
            }
        }
    }

    private void SpSortRelationEdit(String sp_list) {
        // Posts sp_list with sptosort 1. Status 1 shows the message as a success and status 0 as a
        // failure (only when it is not empty); both leave through back("str"). Any other status
        // shows the message and calls ForcedExit.
        Map<String, String> pas = initParams("SpSortRelationEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sp_list", sp_list);
        pas.put("sptosort", "1");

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
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            back("str");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    /**
     * Inserts a node into CommodityDetailsParameter_newTopLinkedList at index poition. Every call
     * here passes 0, so the newest entry comes first; get_parentId again carries the view type.
     */
    private void setsplistpopuTopdata(String id, String name, int viewType, int poition) {
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return viewType;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };
        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.add(poition, node);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Inserts a row of type ItemType at piotion in the upper grid. A pending row (type 2) takes
     * intimg from the row before it plus one, so piotion must be at least 1. Only a linked row
     * (type 1) is mirrored into CommodityDetailsParameter_newTopLinkedList.
     */
    private void AddTopItem(String name, String id, int piotion, int ItemType) {
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = ItemType;
        bigItem1.name = name;
        bigItem1.id = id;
        if (ItemType == 2) {
            bigItem1.intimg = toplist.get(piotion - 1).intimg + 1;
        }
        topadapter.AddOneItem(piotion, bigItem1);
        if (ItemType == 1) {
            setsplistpopuTopdata(bigItem1.id, bigItem1.name, bigItem1.viewType, 0);
        }
    }

}
