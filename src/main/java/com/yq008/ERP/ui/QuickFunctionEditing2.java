/*
 * Loads a menu tree from the server, lets the user switch each menu entry's is_display flag
 * between "1" and "0", and sends the flags back. AppMenuShow fetches tabs, each holding groups
 * that hold items, and posts to handler1. handler1 runs initView, which builds the five-column tab
 * strip (setTopData) and the four-column content grid (setrecyclerViewData) for the tab at index
 * poition. Clicks on rows go through Allshuaxin or AssemblyList and then shuaxin, which also turn
 * the next button on. Pressing next sends every row's flag via AppMenuUserDispSet; on status 1 or
 * 0 that clears all shared lists and calls AppMenuShow again to rebuild the screen.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.QuickFunctionEditing2Adapter2;
import com.yq008.ERP.ui.adapter.QuickFunctionEditing2TopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickFunctionEditing2 extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout next;
    private TextView tv1;
    private RecyclerView recyclerView, rv_top;
    private QuickFunctionEditing2Adapter2 adapter;
    private QuickFunctionEditing2TopAdapter topAdapter;
    /**
     * Flattened rows for the selected tab: an optional tab row (viewType 2) at index 0, then each
     * group row (viewType 0) followed by its item rows (viewType 1). The adapter shows this same
     * list, and its is_display values are what next submits.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * One row per tab, rebuilt by setTopData. It is appended to, not replaced, so it must be
     * cleared before each reload.
     */
    private final List<Tab1RecyclerViewData> topList = new ArrayList<>();
    List<HashMap> TophashMaps = new ArrayList<>();
    JSONArray json = new JSONArray();
    /**
     * Each tab's "list" array, by tab index, so a tab switch can rebuild contentList without a new
     * request. It is appended to, so it is cleared before each reload.
     */
    private List<JSONArray> AllJsons = new ArrayList<JSONArray>();
    /**
     * Index of the selected tab. It survives a reload, so the same tab is selected again after a
     * save.
     */
    private int poition = 0;
    /**
     * Set true when the tab at index 1 is clicked and false for any other tab.
     */
    private boolean Tab2showpoition = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickfunctionediting2);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        AppMenuShow();
    }

    private void AppMenuShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");
        pas.put("app_client", "1");
        pas.put("company_version_type", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus true hands the reply to Retstatustrue. Otherwise retvalue.status
                    // picks the path: 1 loads new data, 0 redraws what is held, and any other
                    // value shows msg and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each tab object into a HashMap for setTopData, while
                            // org.json pulls each tab's nested "list" into AllJsons.
                            TophashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            for (int i = 0; i < data.length(); i++) {
                                AllJsons.add(data.getJSONObject(i).getJSONArray("list"));
                            }
                            // The server may return fewer tabs than before. For example, poition 3
                            // with two tabs returned falls back to tab 0 instead of reading a
                            // missing index.
                            if (poition >= data.length()) {
                                poition = 0;
                            }
                            json = data.getJSONObject(poition).getJSONArray("list");
                            // initView runs through the handler, on the main thread's message
                            // queue. With status 0, it runs on whatever data is already held, and
                            // with no rows when no tabs are held.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            handler1.sendEmptyMessage(1);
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
     * handleMessage acts only on what == 1. Both status paths of AppMenuShow send that message.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initView();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Views are looked up here, after the data arrives. This method runs again after every reload,
     * so each reload builds new adapters over the refilled lists.
     */
    private void initView() {
        tv1 = findViewById(R.id.tv1);
        next = findViewById(R.id.next);
        rv_top = findViewById(R.id.rv_top);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        setTopData();
        try {
            setrecyclerViewData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setTopData() {
        // Every value is read with get(key).toString(), so each tab object needs all nine keys
        // with non-null values, or a NullPointerException is thrown.
        for (int i = 0; i < TophashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 2;
            bigItem.name = TophashMaps.get(i).get("name").toString();
            bigItem.id = TophashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = TophashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = TophashMaps.get(i).get("sort").toString();
            bigItem.func_id = TophashMaps.get(i).get("func_id").toString();
            bigItem.func_no = TophashMaps.get(i).get("func_no").toString();
            bigItem.func_name = TophashMaps.get(i).get("func_name").toString();
            bigItem.is_display = TophashMaps.get(i).get("is_display").toString();
            bigItem.can_use = TophashMaps.get(i).get("can_use").toString();
            topList.add(bigItem);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 5, RecyclerView.VERTICAL, false);
        rv_top.setLayoutManager(gridLayoutManager);
        topAdapter = new QuickFunctionEditing2TopAdapter(act);
        topAdapter.setData(topList);
        rv_top.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(poition);
        topAdapter.SetOnItemNextClickListener(new QuickFunctionEditing2TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The content rows are rebuilt from the JSON in AllJsons, so unsaved edits on the
                // old tab are dropped. The next button is greyed out and loses its listener until
                // the user edits again.
                if (i == 1) {
                    Tab2showpoition = true;
                } else {
                    Tab2showpoition = false;
                }
                poition = i;
                topAdapter.setSelectedPosition(i);
                tv1.setTextColor(getResources().getColor(R.color.grayc2c2c2));
                next.setOnClickListener(null);
                // setrecyclerViewData only appends, so the old tab's rows must be removed first.
                contentList.clear();
                try {
                    setrecyclerViewData(AllJsons.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the same array twice: fastjson HashMaps supply the scalar fields, and org.json
     * supplies each group's nested "list". It appends to contentList and installs a new layout
     * manager and adapter on every call.
     */
    private void setrecyclerViewData(JSONArray json) throws JSONException {
        //一级
        List<HashMap> bighashMaps = new ArrayList<HashMap>();
        bighashMaps = JSON.parseArray(json.toString(), HashMap.class);
        // When tabs are present, index 0 of contentList is the selected tab's own item (viewType 2).
        // whetherchoose() skips it, and OnlyOneshuaxin() writes its is_display from the rows after
        // it.
        if (!topList.isEmpty()) {
            // Adds the same object held in topList, not a copy, so later changes to its is_display
            // also show in the tab strip's data.
            contentList.add(topList.get(poition));
        }
        for (int i = 0; i < bighashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name = bighashMaps.get(i).get("name").toString();
            bigItem.id = bighashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = bighashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = bighashMaps.get(i).get("sort").toString();
            bigItem.func_id = bighashMaps.get(i).get("func_id").toString();
            bigItem.func_no = bighashMaps.get(i).get("func_no").toString();
            bigItem.func_name = bighashMaps.get(i).get("func_name").toString();
            bigItem.is_display = bighashMaps.get(i).get("is_display").toString();
            bigItem.can_use = bighashMaps.get(i).get("can_use").toString();

            //遍历二级
            JSONArray smallJson = json.getJSONObject(i).getJSONArray("list");
            List<HashMap> smallhashMaps = new ArrayList<HashMap>();
            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            // The group row goes in before its items, so in the grid each group's items follow
            // their own group row.
            contentList.add(bigItem);

            for (int j = 0; j < smallhashMaps.size(); j++) {
                Tab1RecyclerViewData smallItem = new Tab1RecyclerViewData();
                smallItem.viewType = 1;
                smallItem.name = smallhashMaps.get(j).get("name").toString();
                smallItem.id = smallhashMaps.get(j).get("id").toString();
                smallItem.menu_up_id = smallhashMaps.get(j).get("menu_up_id").toString();
                smallItem.sort = smallhashMaps.get(j).get("sort").toString();
                smallItem.func_id = smallhashMaps.get(j).get("func_id").toString();
                smallItem.func_no = smallhashMaps.get(j).get("func_no").toString();
                smallItem.func_name = smallhashMaps.get(j).get("func_name").toString();
                smallItem.is_display = smallhashMaps.get(j).get("is_display").toString();
                smallItem.can_use = smallhashMaps.get(j).get("can_use").toString();
                // Items whose func_no is "9005" never enter contentList, so they are neither shown
                // nor included in the list sent on save.
                if (!smallItem.func_no.equals("9005")) {
                    contentList.add(smallItem);
                }
            }
        }
        // Four columns. Tab and group rows span all four, and items take one each, so a group with
        // 6 items fills one full-width row, then a row of 4 and a row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (contentList.get(position).viewType == 0 || contentList.get(position).viewType == 2) ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new QuickFunctionEditing2Adapter2();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int index) {
                // A tab row toggles the whole list; group and item rows go through the parent and
                // child rules in AssemblyList.
                if (contentList.get(index).viewType == 2) {
                    Allshuaxin(index);
                } else {
                    AssemblyList(index);
                }
            }

        });
    }

    /**
     * Reads the tab row's current flag. If it is "0", every row becomes "1"; any other value sets
     * every row to "0". The grid is then redrawn and the next button is turned on.
     */
    private void Allshuaxin(int index) {
        if (contentList.get(index).is_display.equals("0")) {
            for (int i = 0; i < contentList.size(); i++) {
                contentList.get(i).is_display = "1";
            }
            adapter.setListData(contentList);
            adapter.notifyDataSetChanged();
            tv1.setTextColor(getResources().getColor(R.color.Orange));
            next.setOnClickListener(this);
        } else {
            for (int i = 0; i < contentList.size(); i++) {
                contentList.get(i).is_display = "0";
            }
            adapter.setListData(contentList);
            adapter.notifyDataSetChanged();
            tv1.setTextColor(getResources().getColor(R.color.Orange));
            next.setOnClickListener(this);
        }
    }

    /**
     * The group branch gathers the group plus every row whose menu_up_id equals the group's id,
     * and gives them all the group's opposite flag. If the flag is neither "1" nor "0", nothing
     * changes. Because viewType is not changed, only one of the two branches runs.
     */
    private void AssemblyList(int index) {
        //判断是不是父级
        if (contentList.get(index).viewType == 0) {
            //第一步，先在list里拿出所有子父级
            List<Tab1RecyclerViewData> List1 = new ArrayList<>();
            List1.add(contentList.get(index));
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).menu_up_id.equals(List1.get(0).id)) {
                    List1.add(contentList.get(i));
                }
            }
            if (contentList.get(index).is_display.equals("1")) {
                for (int i = 0; i < List1.size(); i++) {
                    List1.get(i).is_display = "0";
                }
                shuaxin(List1);
            } else if (contentList.get(index).is_display.equals("0")) {
                for (int i = 0; i < List1.size(); i++) {
                    List1.get(i).is_display = "1";
                }
                shuaxin(List1);
            }
        }
        //判断是不是儿子级
        if (contentList.get(index).viewType == 1) {
            //第一步，先在list里拿出所有子父级
            List<Tab1RecyclerViewData> List1 = new ArrayList<>();
            // List1.get(0) becomes the item's parent, found as the first row whose id equals the
            // item's menu_up_id. The second scan then adds all siblings, the clicked item
            // included. If no row matches, List1.get(0) throws IndexOutOfBoundsException.
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).id.equals(contentList.get(index).menu_up_id)) {
                    List1.add(contentList.get(i));
                }
            }
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).menu_up_id.equals(List1.get(0).id)) {
                    List1.add(contentList.get(i));
                }
            }
            if (contentList.get(index).is_display.equals("1")) {
                for (int i = 0; i < List1.size(); i++) {
                    if (contentList.get(index).id.equals(List1.get(i).id)) {
                        List1.get(i).is_display = "0";
                    }
                }
                // Counts the siblings that are now off. For a parent with 3 items where 2 were
                // already off, turning off the third gives num 3, which equals List1.size() - 1 (4
                // - 1), so the parent is switched off too.
                int num = 0;
                for (int i = 1; i < List1.size(); i++) {
                    if (List1.get(i).is_display.equals("0")) {
                        num++;
                    }
                }
                if (num == List1.size() - 1) {
                    List1.get(0).is_display = "0";
                }
                shuaxin(List1);
            } else if (contentList.get(index).is_display.equals("0")) {
                // Turning an item on also turns its parent on, at index 0. The other siblings are
                // left unchanged.
                for (int i = 0; i < List1.size(); i++) {
                    if (i == 0 || List1.get(i).id.equals(contentList.get(index).id)) {
                        List1.get(i).is_display = "1";
                    }
                }
                shuaxin(List1);
            }
        }
    }

    /**
     * Starts at index 1 and stops at the first "1". Index 0 is left out because OnlyOneshuaxin
     * writes it, even when index 0 is a group row because there are no tabs.
     */
    private boolean whetherchoose() {//判断有没有选中的
        boolean whetherchoose = false;
        for (int i = 1; i < contentList.size(); i++) {
            if (contentList.get(i).is_display.equals("1")) {
                whetherchoose = true;
                break;
            }
        }
        return whetherchoose;
    }

    /**
     * Sets the row at index 0 to "1" if any later row is on and to "0" otherwise. It assumes
     * contentList is not empty.
     */
    private void OnlyOneshuaxin(boolean choose) {
        if (choose) {
            contentList.get(0).is_display = "1";
        } else {
            contentList.get(0).is_display = "0";
        }
    }

    /**
     * Copies each List1 flag onto every contentList row with the same id, so rows that share an id
     * stay in step. It then sets row 0 from whetherchoose and turns on the next button. The nested
     * loops cost contentList size times List1 size.
     */
    private void shuaxin(List<Tab1RecyclerViewData> List1) {
        for (int i = 0; i < contentList.size(); i++) {
            for (int y = 0; y < List1.size(); y++) {
                if (contentList.get(i).id.equals(List1.get(y).id)) {
                    contentList.get(i).is_display = List1.get(y).is_display;
                }
            }
        }
        if (whetherchoose()) {
            OnlyOneshuaxin(true);
        } else {
            OnlyOneshuaxin(false);
        }
        adapter.setListData(contentList);
        adapter.notifyDataSetChanged();
        tv1.setTextColor(getResources().getColor(R.color.Orange));
        next.setOnClickListener(this);
    }

    private void back() {
        // commit writes "Func" synchronously, so the value is stored before TabActivity opens with
        // "Tab1".
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Func", "3");
        editor.commit();
        openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
    }

    /**
     * 改写物理按键——返回的逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the on-screen back button and consumes the
        // event. Any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return false;
        }
    }

    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否退出当前操作");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // Both buttons only dismiss the dialog; neither one leaves the screen.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//取消
                dialog.dismiss();

            }
        });

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick drops repeated taps, so a double tap cannot run back() or the
                // save request twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
                    // Sends one entry per contentList row, including the tab row at index 0 when
                    // there are tabs. Only the selected tab's rows are sent, and items filtered
                    // out by func_no are never sent.
                    List<HashMap> hashMaps = new ArrayList<>();
                    for (int i = 0; i < contentList.size(); i++) {
                        String menu_id = contentList.get(i).id;
                        String is_display = contentList.get(i).is_display;
                        // The map is an anonymous HashMap subclass filled in its initializer
                        // block, and it captures the two local strings.
                        HashMap<String, Object> map = new HashMap<String, Object>() {
                            {
                                put("menu_id", menu_id);
                                put("is_display", is_display);
                            }
                        };
                        hashMaps.add(map);
                    }
                    AppMenuUserDispSet(setJSONObject(hashMaps).toString());
                }
                break;
        }
    }

    private void AppMenuUserDispSet(String menu_id_list) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuUserDispSet");
        pas.put("menu_id_list", menu_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 greys out next, then clears all four lists because every loader
                        // appends. AppMenuShow then reloads, keeping poition so the same tab comes
                        // back, and resets AllSanpDate.Tab2LeftPoition to 0.
                        if (retvalue.getInt("status") == 1) {
                            tv1.setTextColor(getResources().getColor(R.color.grayc2c2c2));
                            next.setOnClickListener(null);
                            AllJsons.clear();
                            contentList.clear();
                            topList.clear();
                            TophashMaps.clear();
                            AppMenuShow();
                            AllSanpDate.Tab2LeftPoition = 0;
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 also clears the lists and reloads, but leaves next active
                            // and Tab2LeftPoition unchanged, and shows msg with "no" instead of
                            // "yes".
                            AllJsons.clear();
                            contentList.clear();
                            topList.clear();
                            TophashMaps.clear();
                            AppMenuShow();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // Any other status shows msg only when it is non-empty, then calls
                            // ForcedExit with the full reply.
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
}
