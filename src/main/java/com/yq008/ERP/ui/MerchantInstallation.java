/*
 * Lists the child menu held in ProjectkeyData.TabActivityTab5jsonChild. Each JSON object is copied
 * into a Tab1RecyclerViewData, entries not marked for display are dropped, and the rest are shown
 * in a vertical RecyclerView through MerchantInstallationAdapter. A tap hands the entry and its
 * position to AllMenu with this screen's name as the origin. Leaving empties the shared child menu
 * and calls AllBack.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.MerchantInstallationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商家服务 (5001): the child menu ProjectkeyData.TabActivityTab5jsonChild, each entry routed through
 * AllMenu with "MerchantInstallation" as the origin.
 */
public class MerchantInstallation extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchantinstallation);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        // fastjson turns the array's string form into one HashMap per menu object.
        List<HashMap> maps = JSON.parseArray(ProjectkeyData.TabActivityTab5jsonChild.toString(), HashMap.class);
        for (HashMap m : maps) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            // Every key read below must be present, since each value is converted with toString;
            // all fields are kept as strings.
            bigItem.name = m.get("name").toString();
            bigItem.id = m.get("id").toString();
            bigItem.menu_up_id = m.get("menu_up_id").toString();
            bigItem.sort = m.get("sort").toString();
            bigItem.func_id = m.get("func_id").toString();
            bigItem.func_no = m.get("func_no").toString();
            bigItem.func_name = m.get("func_name").toString();
            bigItem.is_display = m.get("is_display").toString();
            bigItem.can_use = m.get("can_use").toString();
            bigItem.real_func_id = m.get("real_func_id").toString();
            // Only is_display exactly "1" is listed; any other value hides the entry and keeps the
            // rest in order.
            if (bigItem.is_display.equals("1")) {
                contentList.add(bigItem);
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        MerchantInstallationAdapter adapter = new MerchantInstallationAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData itemData, int position) {
                try {
                    // position is the index in the filtered list, not in the JSON array.
                    AllMenu(itemData, "MerchantInstallation", position);
                } catch (JSONException e) {
                    // A JSONException from AllMenu is only printed, and the screen stays as it is.
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        // The shared child menu is emptied before AllBack, so its entries are not left in
        // ProjectkeyData after this screen closes.
        ProjectkeyData.TabActivityTab5jsonChild = new JSONArray();
        AllBack(AllSanpDate.MerchantInstallationActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the back bar uses this listener; a tap is ignored when isFastDoubleClick reports
        // true for its id.
        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
            back();
        }
    }
}
