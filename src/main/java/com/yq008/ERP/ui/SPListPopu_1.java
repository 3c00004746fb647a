/*
 * Shows a two-part category picker: a tree of categories fetched from the server one level at a
 * time, and a three-column grid of the categories already chosen. The caller key in
 * AllSanpDate.SPListPopu_Activity decides which shared selection list in AllSanpDate and which id
 * list in SPListData each selection change is written to, so edits land in state the calling
 * screen reads afterwards. The first response reaches the handler as message 1, which builds the
 * top level and then the views. Each expand sends a request whose response arrives as message 2
 * and splices the children under the clicked row. Changes are announced by broadcast, and leaving
 * returns result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListPopuAdapter;
import com.yq008.ERP.ui.adapter.TreeAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPListPopu_1 extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * Intent action for every broadcast sent by back_; a receiver must register for this exact
     * string to get the "str", "add" or "remove" updates.
     */
    public static final String action = "jason.broadcast.action";

    /**
     * Grid adapter for the chosen categories. It is created in intview, so it is null until the
     * first response has been handled.
     */
    private SPListPopuAdapter adapter;
    private TextView tv;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private TextView tv_reset;
    private TextView tv_sure;

    /**
     * Also created in intview. The deeper-level branch of intData and Shrink both use it, so they
     * may run only after message 1 has been handled.
     */
    private TreeAdapter treeAdapter;

    /**
     * Parent id sent with the first request, read from AllSanpDate.SPListPopuid in onCreate.
     */
    private String sort_up_id;//父类id

    //大分类
    List<HashMap> hashMaps = new ArrayList<>();

    //存放所有分组数据
    private final List<CategoriesData> List = new ArrayList<>();
    /**
     * List holds the tree rows in display order and is what the tree adapter shows. newList is a
     * working copy, set equal to List after every change, so intData can insert child rows at a
     * position and then rebuild List from it.
     */
    private final List<CategoriesData> newList = new ArrayList<>();

    /**
     * Level given to the rows of the next response: 0 for the first load, or the clicked row's
     * level plus one for an expand.
     */
    private int intimg = 0;//层级
    /**
     * Index in newList where the next response's rows are inserted, one past the clicked row.
     */
    private int poition = 0;//分组下标
    /**
     * Index of the row that gets isClick set once its children arrive.
     */
    private int poitionClick = 0;//分组点击下标
    /**
     * Chosen categories shown in the grid. After onCreate it refers to one of the shared lists in
     * AllSanpDate, so adding or removing here changes that shared list directly.
     */
    public LinkedList<Node> mTopmLinkedList = new LinkedList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splistpopu_1);
        sort_up_id=AllSanpDate.SPListPopuid;//父类id
        ActivityScreenAdaptation();//屏幕适配
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        // Picks the shared selection list that matches the caller key; any other key falls to the
        // general TopmLinkedList.
        if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
            mTopmLinkedList =AllSanpDate.TopmLinkedListimg1;
        }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
            mTopmLinkedList =AllSanpDate.TopmLinkedListimg2;
        }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
            mTopmLinkedList =AllSanpDate.CommodityDetailsParameter_newTopLinkedList;
        }else {
            mTopmLinkedList =AllSanpDate.TopmLinkedList;
        }
        // Only the root level is requested here; the views are built once its response is handled.
        getAllData(sort_up_id);
    }

    /**
     * Requests one level of categories under the given parent. Status 1 replaces hashMaps with the
     * data array and status 0 empties it; both post message 1 so the handler builds the root rows
     * and the views. Any other status shows the server message if it is non-empty and calls
     * ForcedExit. A JSONException is only printed, so no message is posted and the tree is never
     * built.
     */
    private void getAllData(String sort_up_id) {

        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power", "1");
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("quick_mode","2");
        pas.put("use_type","3");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, Retstatustrue handles the response and no
                    // message is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // From here on, the status inside retvalue decides the path.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray AllJson = retvalue.getJSONArray("data");
                            // fastjson turns each array element into a HashMap, which intData
                            // reads by string key.
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<>();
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
     * Same request as getAllData, but for an expanded row: quick_mode is 3 and use_type is not
     * sent. It posts message 2, so only the rows are spliced in and the views are not rebuilt. The
     * level and insert position it relies on are set by the click handler before the call.
     */
    private void getAllData_(String sort_up_id) {

        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power", "1");
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("quick_mode","3");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray AllJson = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(2);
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
     * Message 1 builds the root rows before intview creates the adapters; this works because the
     * root branch of intData never touches treeAdapter. Message 2 needs treeAdapter, so it must
     * come after message 1. Both read the current intimg and poition fields.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intData(intimg, poition);
                intview();
            }
            if (msg.what==2){
                intData(intimg, poition);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Turns hashMaps into tree rows. At level 0 it appends the SPListPopu_bigItem row and then one
     * row per entry, without clearing List first, and copies the result into newList. At deeper
     * levels it inserts the new rows into newList right after the clicked row and rebuilds List
     * and newList from it.
     */
    private void intData(int intimg, int poition) {
        if (intimg == 0) {
            List.add(AllSanpDate.SPListPopu_bigItem);
            if (hashMaps.size() > 0) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    CategoriesData bigItem = new CategoriesData();
                    // Each entry must carry id, sort_up_id, sort_name and end_sort. For a missing
                    // key, get returns null and toString throws a NullPointerException.
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                    bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                    bigItem.viewType = 0;
                    bigItem.intimg = intimg;
                    bigItem.isClick = false;
                    // A row starts selected when its id is the current SPListData.id or when it
                    // already appears in the selected list for this caller.
                    if (bigItem.id.equals(SPListData.id)) {
                        bigItem.choose = true;//是否选中
                    } else {
                        bigItem.choose = false;
                    }
                    for (int y=0;y<mTopmLinkedList.size();y++){
                        if (bigItem.id.equals(mTopmLinkedList.get(y).get_id())){
                            bigItem.choose = true;//是否选中
                        }
                    }
                    List.add(bigItem);
                }
            }
            // newList mirrors List, which always holds at least the top item.
            for (int i = 0; i < List.size(); i++) {
                newList.add(List.get(i));
            }
        } else {
            // List is emptied first and refilled below from newList, which still holds the full
            // current tree.
            List.clear();
            if (hashMaps.size() > 0) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                    bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                    bigItem.viewType = 0;
                    bigItem.intimg = intimg;
                    bigItem.isClick = false;
                    if (bigItem.id.equals(SPListData.id)) {
                        bigItem.choose = true;//是否选中
                    } else {
                        bigItem.choose = false;
                    }
                    for (int y=0;y<mTopmLinkedList.size();y++){
                        if (bigItem.id.equals(mTopmLinkedList.get(y).get_id())){
                            bigItem.choose = true;//是否选中
                        }
                    }
                    // Insertion moves the parameter poition, not the field, so each row goes one
                    // slot later than the previous one. Example: newList is [top, A, B] and A at
                    // index 1 is expanded, so poition is 2; children x and y land at 2 and 3,
                    // giving [top, A, x, y, B].
                    newList.add(poition, bigItem);
                    poition++;
                }
            }
            // List is rebuilt from fresh CategoriesData copies that carry only the fields listed,
            // so any other field of a row does not carry over.
            for (int i = 0; i < newList.size(); i++) {
                CategoriesData bigItem = new CategoriesData();
                bigItem.id = newList.get(i).id;
                bigItem.sort_up_id = newList.get(i).sort_up_id;
                bigItem.sort_name = newList.get(i).sort_name;
                bigItem.end_sort = newList.get(i).end_sort;
                bigItem.intimg = newList.get(i).intimg;
                bigItem.viewType = newList.get(i).viewType;
                // The clicked row is marked expanded here, so the next click on it collapses
                // instead of fetching again.
                if (i == poitionClick) {
                    bigItem.isClick = true;
                }else {
                    bigItem.isClick=newList.get(i).isClick;
                }
                bigItem.choose=newList.get(i).choose;
                List.add(bigItem);
            }
            // newList is reset to the rebuilt List, so both again hold the same row objects.
            newList.clear();
            for (int i = 0; i < List.size(); i++) {
                newList.add(List.get(i));
            }
            treeAdapter.setData(List);
            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collapses a group. Every row after poition whose level is deeper than intimg, up to the next
     * row at level intimg or above, is removed, the group loses its isClick flag, and newList is
     * rebuilt to match List.
     */
    private void Shrink(int intimg, int poition) {//缩放分组
        List<CategoriesData> ShrinkList = new ArrayList<>();
        // Example: rows [top, A(0), x(1), x1(2), y(1), B(0)] and a collapse of A at index 1, level
        // 0, gather x, x1 and y, then stop at B.
        for (int i = poition + 1; i < List.size(); i++) {
            // The group's flag is reset inside the loop, so it changes only when at least one row
            // follows the group.
            List.get(poition).isClick = false;
            if (List.get(i).intimg > intimg) {
                ShrinkList.add(List.get(i));
            } else {
                break;
            }
        }
        List.removeAll(ShrinkList);
        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            newList.add(List.get(i));
        }
        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Sets choose on the row at index poition only; an index outside List changes nothing. It then
     * mirrors newList and refreshes the tree.
     */
    private void chooseitem(boolean choose, int poition) {//选中

        for (int i=0;i<List.size();i++){
            if (i==poition){
                List.get(i).choose=choose;
            }
        }
        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            newList.add(List.get(i));
        }
        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Clears choose on every loaded tree row; the shared selection lists are cleared separately by
     * the reset branch of onClick.
     */
    private void chooseAllitem() {//全部取消选中

        for (int i=0;i<List.size();i++){
            List.get(i).choose=false;
        }
        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            newList.add(List.get(i));
        }
        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Creates both lists and their adapters; it runs once, from message 1.
     */
    private void intview() {

        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        //分类树
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager);
        treeAdapter = new TreeAdapter(act);
        treeAdapter.setData(List);
        recyclerView2.setAdapter(treeAdapter);
        // Toggles the tree row's selection. It flips choose, adds or removes the category in the
        // shared list through setsplistpopuTopdata, refreshes the grid and updates the caller's id
        // list in SPListData.
        treeAdapter.SetOnItemNextClickListener(new TreeAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                if (List.get(i).choose) {
                    chooseitem(false, i);
                    setsplistpopuTopdata(List.get(i).id,List.get(i).sort_name,false);
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
                        SPListData.img1sort_id.remove(List.get(i).id);
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
                        SPListData.img2sort_id.remove(List.get(i).id);
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
                        // The parameter caller keeps no id list. The touched id and name go to
                        // AllSanpDate, and a "remove" broadcast tells listeners.
                        AllSanpDate.CommodityDetailsParameter_newid=List.get(i).id.toString();
                        AllSanpDate.CommodityDetailsParameter_newName=List.get(i).sort_name.toString();
                        back_("remove");
                    }else {
                        SPListData.sort_id.remove(List.get(i).id);
                        // Only the default caller gets a broadcast in this branch; the two image
                        // callers are updated through SPListData alone.
                        back_("str");
                    }
                } else {
                    chooseitem(true, i);
                    setsplistpopuTopdata(List.get(i).id,List.get(i).sort_name,true);
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
                        SPListData.img1sort_id.add(List.get(i).id);
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
                        SPListData.img2sort_id.add(List.get(i).id);
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
                        // For the parameter caller, a selection stores the id and name and then
                        // broadcasts "add".
                        AllSanpDate.CommodityDetailsParameter_newid=List.get(i).id.toString();
                        AllSanpDate.CommodityDetailsParameter_newName=List.get(i).sort_name.toString();
                        back_("add");
                    }else {
                        SPListData.sort_id.add(List.get(i).id);
                        back_("str");
                    }
                }
            }
        });
        // Expand or collapse. An expanded row collapses locally. Otherwise the clicked index, the
        // child level and the insert position are stored before the children are requested, since
        // the handler for message 2 reads them from the fields.
        treeAdapter.SetOnItemClickClickListener(new TreeAdapter.OnItemClickClickListener() {
            @Override
            public void onItemClick(int i) {
                //点击缩放
                if (List.get(i).isClick) {
                    Shrink(List.get(i).intimg, i);
                } else {
                    poitionClick = i;
                    // Example: a click on a level-0 row at index 3 sets intimg to 1 and poition to
                    // 4, so its children appear at 4, 5 and so on.
                    intimg = List.get(i).intimg + 1;
                    poition = i + 1;
                    getAllData_(List.get(i).id);
                }
            }
        });


        //已选分类
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three-column grid of the chosen categories, backed directly by mTopmLinkedList.
        recyclerView.setLayoutManager(new GridLayoutManager(act, 3, OrientationHelper.VERTICAL, false));
        adapter = new SPListPopuAdapter(act);
        adapter.setData(mTopmLinkedList);
        recyclerView.setAdapter(adapter);
        // A grid click removes that category. Its tree row is unmarked if it is currently loaded,
        // the shared list drops it, and listeners are told according to the caller.
        adapter.SetOnItemClickListener(new SPListPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The parameter caller removes the node directly, not through
                // setsplistpopuTopdata. It then unmarks the tree row by the stored id and
                // broadcasts "remove".
                if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
                    AllSanpDate.CommodityDetailsParameter_newid=mTopmLinkedList.get(i).get_id().toString();
                    mTopmLinkedList.remove(mTopmLinkedList.get(i));
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    for (int y=0;y<List.size();y++){
                        if (AllSanpDate.CommodityDetailsParameter_newid.equals(List.get(y).id)){
                            chooseitem(false,y);
                        }
                    }
                    back_("remove");
                }else {
                    // In this branch i indexes the selected grid; the id and name are taken from
                    // that node, and the id is used to find and unmark the matching tree row.
                    String id = mTopmLinkedList.get(i).get_id().toString();
                    String name = mTopmLinkedList.get(i).get_label();
                    for (int y=0;y<List.size();y++){
                        if (id.equals(List.get(y).id)){
                            chooseitem(false,y);
                        }
                    }
                    setsplistpopuTopdata(id,name,false);
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    // The image callers update their id list without a broadcast; the default
                    // caller also broadcasts "str".
                    if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
                        SPListData.img1sort_id.remove(id);
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
                        SPListData.img2sort_id.remove(id);
                    }else {
                        SPListData.sort_id.remove(id);
                        back_("str");
                    }
                }
            }
        });

    }

    /**
     * Applies one selection change to the current caller's shared list. The id and name are
     * wrapped in a Node with no parent or ancestry. Choosing appends that node without looking for
     * an existing entry; unchoosing removes entries whose id string equals the given id.
     * mTopmLinkedList is then pointed at that list again so the grid keeps showing it.
     */
    private void setsplistpopuTopdata(final String id,final String name,boolean choose) {
        Node node=new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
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

        if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
            if (choose){
                AllSanpDate.TopmLinkedListimg1.add(node);
            }else {
                for (int i=0;i<AllSanpDate.TopmLinkedListimg1.size();i++){
                    String nodeId=node.get_id().toString();
                    String chosenId=AllSanpDate.TopmLinkedListimg1.get(i).get_id().toString();
                    if (nodeId.equals(chosenId)){
                        AllSanpDate.TopmLinkedListimg1.remove(AllSanpDate.TopmLinkedListimg1.get(i));
                    }
                }
            }
            mTopmLinkedList = AllSanpDate.TopmLinkedListimg1;
        }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
            if (choose){
                AllSanpDate.TopmLinkedListimg2.add(node);
            }else {
                for (int i=0;i<AllSanpDate.TopmLinkedListimg2.size();i++){
                    String nodeId=node.get_id().toString();
                    String chosenId=AllSanpDate.TopmLinkedListimg2.get(i).get_id().toString();
                    if (nodeId.equals(chosenId)){
                        AllSanpDate.TopmLinkedListimg2.remove(AllSanpDate.TopmLinkedListimg2.get(i));
                    }
                }
            }
            mTopmLinkedList = AllSanpDate.TopmLinkedListimg2;
        }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
            if (choose){
                AllSanpDate.CommodityDetailsParameter_newTopLinkedList.add(node);
            }else {
                for (int i=0;i<AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size();i++){
                    String nodeId=node.get_id().toString();
                    String chosenId=AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(i).get_id().toString();
                    if (nodeId.equals(chosenId)){
                        // For the parameter caller, each matched removal also records the id and
                        // sends a "remove" broadcast.
                        AllSanpDate.CommodityDetailsParameter_newid=nodeId;
                        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(i));
                        back_("remove");
                    }
                }
            }
            mTopmLinkedList = AllSanpDate.CommodityDetailsParameter_newTopLinkedList;
        }else {
            if (choose){
                AllSanpDate.TopmLinkedList.add(node);
            }else {
                for (int i=0;i<AllSanpDate.TopmLinkedList.size();i++){
                    String nodeId=node.get_id().toString();
                    String chosenId=AllSanpDate.TopmLinkedList.get(i).get_id().toString();
                    if (nodeId.equals(chosenId)){
                        AllSanpDate.TopmLinkedList.remove(AllSanpDate.TopmLinkedList.get(i));
                    }
                }
            }
            mTopmLinkedList = AllSanpDate.TopmLinkedList;
        }

    }

    /**
     * The back key leaves with an empty result string and is consumed. Every other key returns
     * false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    /**
     * Sets result code 20 with the string under "data" and finishes. The slide animation is set
     * right after finish so it applies to this exit.
     */
    private void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        this.finish();
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    /**
     * Unlike back, this does not close the screen; it only broadcasts the string under "data" with
     * the action above.
     */
    private void back_(String str) {
        Intent intent = new Intent(action);
        intent.putExtra("data", str);
        sendBroadcast(intent);//发送对应通知
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv://返回
                back("");
                break;
            case R.id.tv_reset://重置
                // Reset is skipped on a quick second tap. It unmarks every tree row, empties the
                // caller's shared list, refreshes the grid, and then clears the matching id list.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    chooseAllitem();
                    // Only the image-1, image-2, parameter and default lists are cleared here. Any
                    // other caller key takes the default branch.
                    if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
                        AllSanpDate.TopmLinkedListimg1.clear();
                        mTopmLinkedList = AllSanpDate.TopmLinkedListimg1;
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
                        AllSanpDate.TopmLinkedListimg2.clear();
                        mTopmLinkedList = AllSanpDate.TopmLinkedListimg2;
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
                        AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
                        mTopmLinkedList = AllSanpDate.CommodityDetailsParameter_newTopLinkedList;
                    }else {
                        AllSanpDate.TopmLinkedList.clear();
                        mTopmLinkedList = AllSanpDate.TopmLinkedList;
                    }
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
                        SPListData.img1sort_id.clear();
                    }else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")){
                        SPListData.img2sort_id.clear();
                    }else {
                        // The parameter caller has no id list to clear, but like the default
                        // caller it still broadcasts "str".
                        if (!AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
                            SPListData.sort_id.clear();
                        }
                        back_("str");
                    }
                }
                break;
            case R.id.tv_sure://确定
                // Confirm returns "str", so its result differs from the empty string that the back
                // key and tv return.
                back("str");
                break;
        }
    }
}
