/*
 * Builds the second tab's two-pane menu from ProjectkeyData.TabActivityTab2json: a vertical left
 * list of top-level entries, and a three-column right grid holding the entries nested under the
 * selected one. setLeftData fills LeftList and wires the left adapter. The view setup and the left
 * click handler both find the raw JSON entry whose id matches the selected left item and pass its
 * "list" array to setRightData, which fills RightList. The selected left index is kept in the
 * static AllSanpDate.Tab2LeftPoition, so it outlives the view. A Handler placed on the activity in
 * onStart rebuilds both panes when it gets message 1.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tab2RighttAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.Tab2LeftAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Tab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Held weakly: while the view is still alive onCreateView returns it again instead of
     * inflating, and once it has been collected a new layout is inflated.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private RecyclerView leftRecyclerView, rightRecyclerView;
    private Tab2LeftAdapter lsftAdapter;
    private Tab2RighttAdapter rightAdapter;
    /**
     * Only displayed top-level entries (is_display "1"), in source order; the left adapter and
     * Tab2LeftPoition index this list, and those indices can differ from raw JSON indices when
     * entries are hidden.
     */
    private final List<Tab1RecyclerViewData> LeftList = new ArrayList<>();
    /**
     * setRightData only appends to this list, so each caller has to clear it first (setLeftData
     * and the left click handler do).
     */
    private final List<Tab1RecyclerViewData> RightList = new ArrayList<>();
    private TextView tvname;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null && mRootView.get() != null) {
            // A View can have only one parent, so the cached root is detached from its old
            // container before being returned; returning it while still attached would make the
            // new parent throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
            // On reuse both panes are rebuilt from the current JSON; setLeftData clears both lists
            // because LeftList is non-empty by then.
            setLeftData();
            if (LeftList.size() > 0) {
                List<HashMap> bighashMaps = new ArrayList<HashMap>();
                bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab2json.toString(), HashMap.class);
                for (int y = 0; y < bighashMaps.size(); y++) {
                    // Maps a filtered position back to the raw JSON by id. With raw entries A
                    // (hidden), B, C, LeftList is [B, C], so Tab2LeftPoition 0 matches B at raw
                    // index y = 1, and entry 1's "list" is used. Tab2LeftPoition must be a valid
                    // index into LeftList.
                    if (LeftList.get(AllSanpDate.Tab2LeftPoition).id.equals(bighashMaps.get(y).get("id"))) {
                        try {
                            // Index y is valid in the org.json array because the fastjson list was
                            // parsed from that same array, so both have the same order and length.
                            setRightData(ProjectkeyData.TabActivityTab2json.getJSONObject(y).getJSONArray("list"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_base2, container, false);
            // ScreenAdapterTools rescales the inflated hierarchy before it is cached.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            // Layout managers and adapters are built with this activity, so it must be set before
            // intview runs.
            tab = getActivity();
            // intview runs only when LeftList is empty. A fragment instance whose list is already
            // filled gets a fresh layout without its views being looked up.
            if (LeftList.size() == 0) {
                intview();
            }
        }
        return mRootView.get();
    }

    /**
     * Finds the views, sets the title from entry 1 of TabActivityhashMaps, and builds both panes.
     * The handler from onStart also calls it again on message 1.
     */
    private void intview() {
        tvname = (TextView) v.findViewById(R.id.tvname);
        tvname.setText(ProjectkeyData.TabActivityhashMaps.get(1).get("name").toString());
        leftRecyclerView = (RecyclerView) v.findViewById(R.id.leftRecyclerView);
        rightRecyclerView = (RecyclerView) v.findViewById(R.id.rightRecyclerView);
        //左边菜单栏
        setLeftData();
        if (LeftList.size() > 0) {
            List<HashMap> bighashMaps = new ArrayList<HashMap>();
            bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab2json.toString(), HashMap.class);
            for (int y = 0; y < bighashMaps.size(); y++) {
                if (LeftList.get(AllSanpDate.Tab2LeftPoition).id.equals(bighashMaps.get(y).get("id"))) {
                    try {
                        setRightData(ProjectkeyData.TabActivityTab2json.getJSONObject(y).getJSONArray("list"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Converts one group's "list" entries into right-pane items and attaches a new
     * Tab2RighttAdapter with a three-column vertical grid. name, id, menu_up_id, sort, func_id,
     * func_no, func_name, is_display, can_use and real_func_id are read straight through toString,
     * so every entry must have them; func_method and func_method_url are optional.
     */
    private void setRightData(JSONArray json) throws JSONException {

        List<HashMap> bighashMaps = new ArrayList<HashMap>();
        bighashMaps = JSON.parseArray(json.toString(), HashMap.class);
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
            bigItem.real_func_id = bighashMaps.get(i).get("real_func_id").toString();
            if (bighashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = bighashMaps.get(i).get("func_method").toString();
            }
            if (bighashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = bighashMaps.get(i).get("func_method_url").toString();
            }
            // Read from the org.json array and stored as JSON text; index i matches the fastjson
            // list because both come from json.
            if (!json.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = json.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            if (bigItem.is_display.equals("1")) { //展示
                // Displayed entries with func_no "9005" are still left out of the grid.
                if (!bigItem.func_no.equals("9005")) {
                    RightList.add(bigItem);
                }
            }
        }
        rightRecyclerView.setLayoutManager(new GridLayoutManager(tab, 3, GridLayoutManager.VERTICAL, false));//设置布局管理器
        rightAdapter = new Tab2RighttAdapter();
        // If no entry passes the filters, the new adapter is not attached and no click listener is
        // set.
        if (RightList.size() > 0) {
            rightAdapter.setListData(RightList);
            rightRecyclerView.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
                @Override
                public void onItemClick(Tab1RecyclerViewData item, int index) {
                    try {
                        // The item's method, URL and value-field JSON go into static AllSanpDate
                        // fields before AllMenu runs, with "Tab2" naming the source tab.
                        AllSanpDate.func_method = item.func_method;
                        AllSanpDate.func_method_url = item.func_method_url;
                        AllSanpDate.func_value_field = item.func_value_field;
                        AllMenu(item, "Tab2", index);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Rebuilds LeftList from TabActivityTab2json and attaches a new Tab2LeftAdapter in a vertical
     * list. Its click handler replaces the right pane with the group chosen.
     */
    private void setLeftData() {
        // RightList is cleared here as well, so the right pane refills only with the group chosen
        // next. When LeftList is already empty, RightList is left as it was.
        if (LeftList.size() > 0) {
            LeftList.clear();
            RightList.clear();
        }
        List<HashMap> LefthashMaps = new ArrayList<HashMap>();
        LefthashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab2json.toString(), HashMap.class);
        for (int i = 0; i < LefthashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name = LefthashMaps.get(i).get("name").toString();
            bigItem.id = LefthashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = LefthashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = LefthashMaps.get(i).get("sort").toString();
            bigItem.func_id = LefthashMaps.get(i).get("func_id").toString();
            bigItem.func_no = LefthashMaps.get(i).get("func_no").toString();
            bigItem.func_name = LefthashMaps.get(i).get("func_name").toString();
            bigItem.is_display = LefthashMaps.get(i).get("is_display").toString();
            bigItem.can_use = LefthashMaps.get(i).get("can_use").toString();
            bigItem.real_func_id = LefthashMaps.get(i).get("real_func_id").toString();
            // Unlike right-pane entries, top-level entries must also carry menu_icon_label.
            bigItem.menu_icon_label = LefthashMaps.get(i).get("menu_icon_label").toString();
            if (LefthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = LefthashMaps.get(i).get("func_method").toString();
            }
            if (LefthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = LefthashMaps.get(i).get("func_method_url").toString();
            }
            // A JSONException here only skips func_value_field for this entry; the rest of the
            // item is still built and can still be listed.
            try {
                if (!ProjectkeyData.TabActivityTab2json.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = ProjectkeyData.TabActivityTab2json.getJSONObject(i).getJSONArray("func_value_field").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set from the raw index, so only raw entry 0 gets true; if that entry is hidden, no
            // item in LeftList has it. The visible highlight comes from setSelectedPosition below.
            if (i == 0) {
                bigItem.ischoose = true;
            } else {
                bigItem.ischoose = false;
            }
            if (bigItem.is_display.equals("1")) { //展示
                LeftList.add(bigItem);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);//设置布局管理器

        lsftAdapter = new Tab2LeftAdapter(tab);
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            // The highlight comes from the stored static index, so the entry chosen before a view
            // rebuild stays selected.
            lsftAdapter.setSelectedPosition(AllSanpDate.Tab2LeftPoition);
            lsftAdapter.SetOnItemNextClickListener(new Tab2LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Stores the new index, moves the highlight, and empties RightList before
                    // refilling it from the matching group. setRightData only appends, so without
                    // the clear the old group's items would stay in the grid.
                    AllSanpDate.Tab2LeftPoition = i;
                    lsftAdapter.setSelectedPosition(i);
                    RightList.clear();
                    if (LeftList.size() > 0) {
                        List<HashMap> bighashMaps = new ArrayList<HashMap>();
                        bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab2json.toString(), HashMap.class);
                        for (int y = 0; y < bighashMaps.size(); y++) {
                            if (LeftList.get(i).id.equals(bighashMaps.get(y).get("id"))) {
                                try {
                                    setRightData(ProjectkeyData.TabActivityTab2json.getJSONObject(y).getJSONArray("list"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        // Handler() binds to the looper of the calling thread, which is the main thread during
        // onStart, so handleMessage runs there. isAdded guards the cast of tab. Each call replaces
        // whatever handler the tab1handler field held before.
        super.onStart();
        // 在fragment的onStart方法里进行注册。
        if (this.isAdded()) {
            ((TabActivity) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only message code 1 rebuilds the panes; other codes reach only the
                    // superclass.
                    if (msg.what == 1) {
                        intview();//数据
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    @Override
    public BaseDialog getDialog() {
        // Supplies no dialog.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (v.getId()) {

        }
    }
}
