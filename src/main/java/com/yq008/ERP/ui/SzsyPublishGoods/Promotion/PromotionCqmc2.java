/*
 * Shows a vertical list of 20 identical viewType 26 items. Tapping any item resets two static
 * fields in AllSanpDate and opens CompanyAcyivity for result. onCreate sets the layout, wires back
 * and stops the refresh indicator before building the list. Leaving always returns result code 20
 * with an empty "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionCqmc2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView1;
    private TabSzsyAdapter adapter;
    private LinearLayout back;
    /**
     * Scratch field reused for each item that AddViewSp creates.
     */
    Tab1RecyclerViewData bigItem1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotioncqmc2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Only clears the refresh indicator; no refresh listener is set on it here.
        swiperefreshlayout.setRefreshing(false);
        intview();
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // Same result contract as PromotionCqmc: code 20 with the given string under "data".
        setResult(20, data);
        finish();
    }

    //初始化界面
    private void intview() {

        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);

        //添加view
        AddViewSp();

    }


    //添加竖向列表
    private void AddViewSp() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        //获取数据
        for (int i = 0; i < 20; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 26;
            bigItem1.intimg = 1;
            contentList.add(bigItem1);
        }

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManagerSP);
        // Unlike PromotionCqmc, the adapter gets the full screen width in pixels.
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new TabSzsyAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The static fields are reset before launch, so CompanyAcyivity sees position 0
                // and an empty company id; the clicked position is ignored.
                AllSanpDate.MyProductviewPagerpoition = 0;
                AllSanpDate.CompanyAcyivity_companyid = "";
                Intent intent = new Intent(act, CompanyAcyivity.class);
                // Request code 300 identifies the result from CompanyAcyivity.
                startActivityForResult(intent, 300);

            }
        });


    }


    @SuppressWarnings("deprecation")
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and returns through back(""); any other key returns false
            // without calling super.
            back("");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Rapid repeated taps on the same view id are dropped, so finish runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("");
                break;
        }
    }

}
