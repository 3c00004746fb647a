/*
 * Builds the home menu grid from ProjectkeyData.TabActivityTab1json: every top-level entry is read
 * both through fastjson, as HashMaps for its string fields, and as an org.json object for
 * func_value_field and its child list, and displayed entries go into one flat contentList. The
 * view is built once and rebuilt only when TabActivity posts message 1 to the handler installed in
 * onStart. Tapping an entry passes its call data through AllSanpDate to AllMenu.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.Tab1RecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home menu fragment (M001): each top-level entry of TabActivityTab1json becomes a 4-span header
 * followed by its displayed children as 1-span cells.
 */
public class Tab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView;
    private Tab1RecyclerViewAdapter adapter;
    private TextView tvname;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier call is detached from its old parent and returned as
        // is, without rebuilding the list; inflating and filling happen only when no such view
        // exists.
        if (mRootView != null && mRootView.get() != null) {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        } else {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_base1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            // tab must be set before intview, because the layout manager is created with it as
            // context.
            tab = getActivity();
            intview();
        }
        return mRootView.get();
    }

    private void intview() {
        tvname = (TextView) v.findViewById(R.id.tvname);
        // Index 0 of TabActivityhashMaps supplies this tab's title.
        tvname.setText(ProjectkeyData.TabActivityhashMaps.get(0).get("name").toString());
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry i is read from both forms of the same array, the map at index i and the JSON object at
     * index i, so both must list entries in the same order. label_key falls back to "-1" and
     * func_method and func_method_url stay unset when absent.
     */
    private Tab1RecyclerViewData item(List<HashMap> maps, JSONArray json, int i, int viewType) throws JSONException {
        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
        HashMap m = maps.get(i);
        item.viewType = viewType;
        item.name = m.get("name").toString();
        item.id = m.get("id").toString();
        item.menu_up_id = m.get("menu_up_id").toString();
        item.func_id = m.get("func_id").toString();
        item.func_no = m.get("func_no").toString();
        item.func_name = m.get("func_name").toString();
        item.is_display = m.get("is_display").toString();
        item.can_use = m.get("can_use").toString();
        item.real_func_id = m.get("real_func_id").toString();
        item.menu_icon_label = m.get("menu_icon_label").toString();
        item.label_key = m.get("label_key") != null ? m.get("label_key").toString() : "-1";
        if (m.get("func_method") != null) {
            item.func_method = m.get("func_method").toString();
        }
        if (m.get("func_method_url") != null) {
            item.func_method_url = m.get("func_method_url").toString();
        }
        // func_value_field is kept as the JSON text of its array, and only when the key holds a
        // non-null value.
        if (!json.getJSONObject(i).isNull("func_value_field")) {
            item.func_value_field = json.getJSONObject(i).getJSONArray("func_value_field").toString();
        }
        return item;
    }

    private void setrecyclerViewData() throws JSONException {
        // Clearing first lets a reload through intview start from an empty list instead of
        // appending.
        contentList.clear();
        JSONArray json = ProjectkeyData.TabActivityTab1json;
        List<HashMap> bighashMaps = JSON.parseArray(json.toString(), HashMap.class);
        for (int i = 0; i < bighashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = item(bighashMaps, json, i, 0);
            // A hidden header is left out while its children are still checked, so shown children
            // may appear with no header above them.
            if (bigItem.is_display.equals("1")) {
                contentList.add(bigItem);
            }
            // getJSONArray throws JSONException when an entry has no list array, which ends the
            // build in intview's catch.
            JSONArray smallJson = json.getJSONObject(i).getJSONArray("list");
            List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            for (int j = 0; j < smallhashMaps.size(); j++) {
                Tab1RecyclerViewData smallItem = item(smallhashMaps, smallJson, j, 1);
                // Children with func_no "9005" are never shown.
                if (smallItem.is_display.equals("1") && !smallItem.func_no.equals("9005")) {
                    contentList.add(smallItem);
                }
            }
        }
        // With the span lookup, a header followed by five children lays out as one full row, a row
        // of four cells and a row of one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return contentList.get(position).viewType == 0 ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is created on every build, so a reload replaces the previous one.
        adapter = new Tab1RecyclerViewAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int index) {
                try {
                    // All three fields are overwritten on each tap, null included, so no value
                    // from an earlier tap remains.
                    AllSanpDate.func_method = item.func_method;
                    AllSanpDate.func_method_url = item.func_method_url;
                    AllSanpDate.func_value_field = item.func_value_field;
                    AllMenu(item, "Tab1", index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // TabActivity sends message 1 once the menu data has been reloaded.
        if (this.isAdded()) {
            ((TabActivity) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        intview();
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }
}
