/*
 * Shows a category tree for picking categories, keeps the picked ones as chips, and returns the
 * outcome to the calling screen. onCreate reads the root parent id and the shared chip list from
 * AllSanpDate, then getAllData posts a SortList request whose rows land in hashMaps and go to the
 * handler, which turns them into CategoriesData through intData and, on the first load, wires the
 * views in intview. Tapping a row's expand area calls getAllData_, whose children intData splices
 * in below that row, and Shrink removes them again. Ticking a row, tapping a chip or resetting
 * keeps three things in step: the row flags in List, the Node list AllSanpDate.TopmLinkedListFourS
 * shown as chips, and the id list SPListData.FourSsort_id. back sets result code 20 with a data
 * string and finishes.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * 4S 的 选择分类
 */
public class FourSOnlychoosePopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Tapping this view leaves with an empty data string, the same as confirming with picks
     * present.
     */
    private TextView tv;
    private TextView tv_reset, tv_sure;

    private RecyclerView recyclerView,recyclerView2;
    private SPListPopuAdapter adapter;
    private TreeAdapter treeAdapter;

    /**
     * Rows from the latest SortList reply; each response replaces it, so the handler must consume
     * it before the next request answers.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Rows shown in the tree, in display order; the field is named List, so List.get and List.size
     * refer to this field, not the type.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    /**
     * Working copy of List; children are inserted into it by index before List is rebuilt from it,
     * and every method that changes List copies List back into it afterwards.
     */
    private final List<CategoriesData> newList = new ArrayList<>();

    /**
     * Depth given to the rows of the next reply; 0 means the root load, and a tap sets it to the
     * tapped row's depth plus one.
     */
    private int intimg = 0;
    /**
     * Index in newList where the next reply's rows are inserted, set to the tapped row's index
     * plus one.
     */
    private int poition = 0;
    /**
     * Index of the row whose children are being loaded; intData marks that row as expanded.
     */
    private int poitionClick;
    private String sort_up_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foursonlychoosepopu);
        // The root parent id comes from shared state set by the caller, so the first request lists
        // the top-level categories under it.
        sort_up_id=AllSanpDate.FourSid;
        ActivityScreenAdaptation();
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        //得到数组
        mTopmLinkedList=AllSanpDate.TopmLinkedListFourS;

        // intview runs only after this reply arrives, so the adapters stay null until then.
        getAllData(sort_up_id);
    }


    /**
     * Fetches the top-level rows and signals the handler with what 1, which also builds the views;
     * getAllData_ differs only in sending what 2.
     */
    private void getAllData(String sort_up_id) {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id",sort_up_id);
        pas.put("company_id",AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power","1");
        pas.put("sort_class_type","141");
        pas.put("is_sort","0");
        pas.put("is_attribute","1");
        pas.put("quick_mode","1");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports a problem, Retstatustrue handles the reply and no
                    // message reaches the handler, so the tree and views are never built.
                    if (!Retstatus(jObj)) {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray AllJson = retvalue.getJSONArray("data");
                            // Each element becomes a HashMap keyed by the JSON field names that
                            // intData reads.
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // An empty status still reaches the handler, so an empty screen is
                            // built with working buttons.
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the server message, if it has one, before
                            // ForcedExit handles the reply.
                            ForcedExit(jObj);
                        }
                    } else {
                        Retstatustrue(jObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the children of one row; the caller must set intimg, poition and poitionClick first,
     * because the handler reads those fields when the reply arrives.
     */
    private void getAllData_(String sort_up_id) {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id",sort_up_id);
        pas.put("company_id",AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power","1");
        pas.put("sort_class_type","141");
        pas.put("is_sort","0");
        pas.put("is_attribute","1");
        pas.put("quick_mode","1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (!Retstatus(jObj)) {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray AllJson = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            // what 2 skips intview, so the adapters created on the first load are
                            // reused.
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
                    } else {
                        Retstatustrue(jObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies are applied to the lists and adapters through this handler rather than directly in
     * the callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intData(intimg, poition);
                intview();
            }

            if (msg.what == 2) {
                intData(intimg, poition);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Points at AllSanpDate.TopmLinkedListFourS, so changes made here are seen by whoever reads
     * that shared list.
     */
    public LinkedList<Node> mTopmLinkedList=new LinkedList<>();

    /**
     * Root load (intimg 0) appends the rows to List, while a child load splices them into newList
     * after the tapped row and rebuilds List from it.
     */
    private void intData(int intimg, int poition) {

        // The root branch does not clear List and does not touch treeAdapter, because it runs
        // once, before intview creates the adapter.
        if (intimg == 0) {
            if (hashMaps.size() > 0) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    CategoriesData bigItem = new CategoriesData();
                    // Each row must carry id, sort_up_id, sort_name and end_sort; a missing key
                    // returns null and toString throws.
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                    bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                    bigItem.intimg = intimg;
                    bigItem.isClick = false;
                    // A row starts ticked if it matches SPListData.id or any chip already in the
                    // shared list, so reopening the screen shows earlier picks.
                    if (bigItem.id.equals(SPListData.id)) {
                        bigItem.choose = true;
                    } else {
                        bigItem.choose = false;
                    }

                    for (int y = 0; y < mTopmLinkedList.size(); y++) {
                        if (bigItem.id.equals(mTopmLinkedList.get(y).get_id())) {
                            bigItem.choose = true;
                        }
                    }
                    List.add(bigItem);
                }

                for (int i = 0; i < List.size(); i++) {
                    newList.add(List.get(i));
                }
            }

        } else {

            // List is rebuilt from newList below, so it is emptied first.
            List.clear();
            if (hashMaps.size() > 0) {
                for (int i = 0; i < hashMaps.size(); i++) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                    bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                    bigItem.intimg = intimg;
                    bigItem.isClick = false;
                    if (bigItem.id.equals(SPListData.id)) {
                        bigItem.choose = true;
                    } else {
                        bigItem.choose = false;
                    }

                    for (int y = 0; y < mTopmLinkedList.size(); y++) {
                        if (bigItem.id.equals(mTopmLinkedList.get(y).get_id())) {
                            bigItem.choose = true;
                        }
                    }

                    // Example: newList is [A, B, C] and B at index 1 is tapped, so poition is 2;
                    // children x and y go to 2 and 3, giving [A, B, x, y, C].
                    newList.add(poition, bigItem);
                    poition++;
                }
            }

            // Rows are copied rather than reused, so the flags set below belong to the new
            // objects.
            for (int i = 0; i < newList.size(); i++) {
                CategoriesData bigItem = new CategoriesData();
                bigItem.id = newList.get(i).id;
                bigItem.sort_up_id = newList.get(i).sort_up_id;
                bigItem.sort_name = newList.get(i).sort_name;
                bigItem.end_sort = newList.get(i).end_sort;
                bigItem.intimg = newList.get(i).intimg;
                // Only the tapped row is forced to expanded; the rest keep their own flag, so
                // other open branches stay open. With an empty reply the row is still marked, and
                // the next tap collapses nothing.
                if (i == poitionClick) {
                    bigItem.isClick = true;
                } else {
                    bigItem.isClick = newList.get(i).isClick;
                }
                bigItem.choose = newList.get(i).choose;
                List.add(bigItem);
            }

            // newList is refilled from the rebuilt List so the next insertion works on the current
            // order.
            newList.clear();
            for (int i = 0; i < List.size(); i++) {
                newList.add(List.get(i));
            }
            treeAdapter.setData(List);
            treeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Example: List [A(0), B(0), x(1), y(1), C(0)] with B at index 1 tapped removes x and y and
     * stops at C.
     */
    private void Shrink(int intimg, int poition) {
        List<CategoriesData> ShrinkList = new ArrayList<>();
        // This removes every row after the tapped one whose level is deeper than the tapped row's
        // level, and stops at the next row that is not deeper.
        for (int i = poition + 1; i < List.size(); i++) {
            List.get(poition).isClick = false;
            if (List.get(i).intimg > intimg) {
                ShrinkList.add(List.get(i));
            } else {
                break;
            }
        }

        // Removal is by object, so the collected child rows go in one call without shifting
        // indexes during the loop.
        List.removeAll(ShrinkList);

        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            newList.add(List.get(i));
        }
        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Only the row at poition changes; it is found by scanning every index.
     */
    private void chooseitem(boolean choose, int poition) {
        for (int i = 0; i < List.size(); i++) {
            if (i == poition) {
                List.get(i).choose = choose;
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
     * Unticks every row in the tree; the chip and id lists are cleared by the caller.
     */
    private void chooseAllitem() {
        for (int i = 0; i < List.size(); i++) {
            List.get(i).choose = false;
        }
        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            newList.add(List.get(i));
        }
        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Wires both buttons, the tree and the chip grid; it runs once per root load.
     */
    private void intview() {

        tv_reset = findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        recyclerView2 = findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager);
        treeAdapter = new TreeAdapter(act);
        treeAdapter.setData(List);
        recyclerView2.setAdapter(treeAdapter);
        // This listener handles the row's tick control; the next one handles expand and collapse.
        treeAdapter.SetOnItemNextClickListener(new TreeAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Unticking removes the row from the chips and from FourSsort_id, and the screen
                // stays open.
                if (List.get(i).choose) {
                    chooseitem(false, i);
                    setsplistpopuTopdata(List.get(i).id, List.get(i).sort_name, false);
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    SPListData.FourSsort_id.remove(List.get(i).id);
                } else {
                    chooseitem(true, i);
                    // With exactly one earlier pick, it is dropped before the new one is added, so
                    // the new pick replaces it; with none or several, the new one is appended.
                    if (AllSanpDate.TopmLinkedListFourS.size() == 1) {
                        SPListData.FourSsort_id.clear();
                        AllSanpDate.TopmLinkedListFourS.clear();
                    }

                    setsplistpopuTopdata(List.get(i).id, List.get(i).sort_name, true);
                    adapter.setData(mTopmLinkedList);
                    SPListData.FourSsort_id.add(List.get(i).id);
                    adapter.notifyDataSetChanged();
                    // Ticking a row ends the screen at once, returning the row's name as the data
                    // string.
                    back(List.get(i).sort_name.toString());
                }
            }
        });

        // An expanded row collapses locally; a collapsed one fetches its children from the server.
        treeAdapter.SetOnItemClickClickListener(new TreeAdapter.OnItemClickClickListener() {
            @Override
            public void onItemClick(int i) {
                if (List.get(i).isClick) {
                    Shrink(List.get(i).intimg, i);
                } else {
                    // These three fields must be set before the request because the handler reads
                    // them when the reply arrives.
                    poitionClick = i;
                    intimg = List.get(i).intimg + 1;
                    poition = i + 1;
                    getAllData_(List.get(i).id);
                }
            }
        });


        recyclerView =  findViewById(R.id.recyclerView);
        // Chips are laid out three per line.
        recyclerView.setLayoutManager(new GridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false));
        adapter = new SPListPopuAdapter(act);
        adapter.setData(mTopmLinkedList);
        recyclerView.setAdapter(adapter);
        // The tapped chip is read from mTopmLinkedList, and the tree row with the same id in List
        // is unticked.
        adapter.SetOnItemClickListener(new SPListPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                String chipId = mTopmLinkedList.get(i).get_id().toString();
                for (int y = 0; y < List.size(); y++) {
                    if (List.get(y).id.equals(chipId)) {
                        chooseitem(false, y);
                    }
                }
                setsplistpopuTopdata(chipId, mTopmLinkedList.get(i).get_label(), false);
                adapter.setData(mTopmLinkedList);
                adapter.notifyDataSetChanged();
                SPListData.FourSsort_id.remove(chipId);
            }
        });
    }


    /**
     * Adds or removes a chip in the shared list by id; the name is only used as the chip label.
     */
    private void setsplistpopuTopdata( String id, String name, boolean choose) {
           final String id_=id;
        final String name_=name;
         // A bare Node carrying only id and label; it has no parent, ancestry or relations.
         Node node = new  Node() {
            @Override
            public Object get_id() {
                return  id_;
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
                return name_;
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


        // Adding does not check for an existing chip with the same id.
        if (choose) {
            AllSanpDate.TopmLinkedListFourS.add(node);
        } else {
            for (int i = 0; i < AllSanpDate.TopmLinkedListFourS.size(); i++) {
                String nodeId = node.get_id().toString();
                String chosenId = AllSanpDate.TopmLinkedListFourS.get(i).get_id().toString();
                if (nodeId.equals(chosenId)) {
                    AllSanpDate.TopmLinkedListFourS.remove(AllSanpDate.TopmLinkedListFourS.get(i));
                }
            }
        }
        // Re-points the field at the shared list so the chip adapter is given the current list.
        mTopmLinkedList = AllSanpDate.TopmLinkedListFourS;


    }

    /**
     * Only the back key is handled; any other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean monKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The data string is "str" when no category ids are held and empty otherwise, the same
            // rule the confirm button uses.
            if (SPListData.FourSsort_id.size() == 0) {
                back("str");
            } else {
                back("");
            }
            monKeyDown = true;
        }
        return monKeyDown;
    }

    /**
     * Result code 20 and the extra named data carry the outcome: "str", an empty string, or a
     * picked category name.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
             back("");

                break;
            case R.id.tv_sure:
                // Repeated taps in quick succession are ignored, so the screen is not finished
                // twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (SPListData.FourSsort_id.size() == 0) {
                        back("str");
                    } else {
                        back("");
                    }
                }
                break;

            case R.id.tv_reset:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Reset clears the tree flags, the shared chips and the ids together, then
                    // refreshes the chip grid, and the screen stays open.
                    chooseAllitem();
                    AllSanpDate.TopmLinkedListFourS.clear();
                    mTopmLinkedList = AllSanpDate.TopmLinkedListFourS;
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                    SPListData.FourSsort_id.clear();
                }
                break;
            default:
                break;
        }
    }

}
