/*
 * Shows one level of menu entries as a vertical list, read from the shared
 * ProjectkeyData.TabActivityTab5jsonChild array and titled with TabActivityTab5jsonChildName, so
 * both must be filled before the screen opens. Each row's fields are copied from the JSON into
 * Tab1RecyclerViewData items. A tap passes the item and its index to AllMenu with the
 * "SystemSettings" tag. Leaving empties the shared child array and calls AllBack with this
 * screen's AllSanpDate key.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.SystemSettingsAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 系统设置
 */
public class SystemSettings extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private SystemSettingsAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled on each call to
     * setrecyclerViewData.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private TextView tvname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systemsettings);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Resets the shared child array to empty before leaving, so a later read of it finds no
     * entries from this screen.
     */
    private void back(){
        ProjectkeyData.TabActivityTab5jsonChild =new JSONArray();
        AllBack(AllSanpDate.SystemSettingsActivity);
    }

    private void intview() {
        tvname =findViewById(R.id.tvname);
        tvname.setText(ProjectkeyData.TabActivityTab5jsonChildName);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the shared JSON array and installs a new adapter and click listener.
     * It is called once from intview.
     */
    private void setrecyclerViewData() throws JSONException {
        if (contentList.size()>0){
            contentList.clear();
        }
        List<HashMap> bighashMaps ;
        bighashMaps =  new ArrayList<>();
        // fastjson turns each element of the array into a raw HashMap. An empty array gives no
        // rows and an empty list.
        bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab5jsonChild.toString(), HashMap.class);


        // Every entry must carry all ten keys read below, because toString is called on each
        // value. viewType 0 is set for every row.
        for (int i = 0; i < bighashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem=new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name=bighashMaps.get(i).get("name").toString();
            bigItem.id=bighashMaps.get(i).get("id").toString();
            bigItem.menu_up_id=bighashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort=bighashMaps.get(i).get("sort").toString();
            bigItem.func_id=bighashMaps.get(i).get("func_id").toString();
            bigItem.func_no=bighashMaps.get(i).get("func_no").toString();
            bigItem.func_name=bighashMaps.get(i).get("func_name").toString();
            bigItem.is_display=bighashMaps.get(i).get("is_display").toString();
            bigItem.can_use=bighashMaps.get(i).get("can_use").toString();
            bigItem.real_func_id=bighashMaps.get(i).get("real_func_id").toString();
            contentList.add(bigItem);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SystemSettingsAdapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        // 监听recyclerView 的点击事件
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int index) {
                try {
                    // The index passed on is the row's position in contentList.
                    AllMenu(item,"SystemSettings",index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and runs back(); other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The tap is ignored when ButtonUtils reports a fast repeat click on the back id.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {back();}
                break;
        }
    }
}
