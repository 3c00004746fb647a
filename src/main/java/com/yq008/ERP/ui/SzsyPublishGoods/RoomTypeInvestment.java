/*
 * Shows a fixed two-item list of duration/price options in a vertical RecyclerView through
 * MyProductAdapter, built from a locally filled list. Tapping an item asks the adapter to mark
 * that position as selected. The back key and the back button both just finish the screen without
 * setting a result.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomTypeInvestment extends AbActivity1SetConfigUrl implements View.OnClickListener{

    private LinearLayout back,bottom;
    private MyProductAdapter adapter;
    /**
     * bigItem1 is reused as scratch: it is reassigned for each new item before that item is added
     * to contentList.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * contentList is filled once by setData and then handed to the adapter. A second setData call
     * would append duplicate items.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomtypeinvestment);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(RoomTypeInvestment.this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * No setResult call is made, so a caller waiting for a result gets Activity.RESULT_CANCELED
     * with no data.
     */
    private void back() {
        finish();
    }

    private void intview() {
        bottom=(LinearLayout)findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        // setData runs before the adapter is created, so both items are already in contentList
        // when adapter.setData receives it.
        setData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int po) {
                // po is the tapped adapter position (0 or 1 for the two items), and the adapter
                // itself tracks which single position is selected.
                adapter.setSelectedPositionO0ne(po);
            }
        });
    }

    private void setData() {
        bigItem1=new Tab1RecyclerViewData();
        // Both items share viewType 17 and start with ischoose false, so neither is selected until
        // the user taps one. They differ only in name.
        bigItem1.viewType= 17;
        bigItem1.intimg=0;
        bigItem1.ischoose=false;
        bigItem1.name="3天/100云";
        contentList.add(bigItem1);
        bigItem1=new Tab1RecyclerViewData();
        bigItem1.viewType= 17;
        bigItem1.intimg=0;
        bigItem1.ischoose=false;
        bigItem1.name="7天/200云";
        contentList.add(bigItem1);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is consumed, routed through back(). Other keys return false.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                handled = true;
                break;
        }
        return handled;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom:
                // The fast-double-click guard still runs for the bottom bar, but a normal tap on
                // it performs no action.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 100 && data != null) {
            if (!(data.getStringExtra("data").equals(""))) {

            }
        }
    }
}
