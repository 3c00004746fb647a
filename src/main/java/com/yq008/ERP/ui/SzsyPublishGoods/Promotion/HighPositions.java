/*
 * Shows a vertical list of twenty placeholder rows (viewType 27) through a TabSzsyAdapter sized to
 * the full screen width. Tapping any row writes two static fields in AllSanpDate and opens
 * CompanyAcyivity for a result with request code 300. The swipe-refresh layout is only set to not
 * refreshing. Both the back key and the back button finish the activity.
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

public class HighPositions extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView1;
    private TabSzsyAdapter adapter;
    /**
     * Scratch reference reassigned for each row built in AddViewSp.
     */
    Tab1RecyclerViewData bigItem1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highpositions);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Makes sure no refresh spinner is shown when the screen opens.
        swiperefreshlayout.setRefreshing(false);
        intview();
    }

    private void back(String tag) {
        finish();
    }


    private void intview() {
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        AddViewSp();
    }

    private void AddViewSp() {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        // Twenty identical rows of viewType 27, with only intimg set.
        for (int i = 0; i < 20; i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 27;
            bigItem1.intimg = 1;
            contentList.add(bigItem1);
        }
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        //纵向列表
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManagerSP);
        // Unlike EliteRepresentative, this screen passes the full screen width to its adapter.
        adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);
        // The tapped position is not used, so every row opens the same screen with the same
        // values.
        adapter.SetOnItemOneClickListener(new TabSzsyAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // These shared static fields are set to page 0 and an empty company id before the
                // launch, so the started screen can read them.
                AllSanpDate.MyProductviewPagerpoition = 0;
                AllSanpDate.CompanyAcyivity_companyid = "";
                Intent intent = new Intent(act, CompanyAcyivity.class);
                // Request code 300 identifies this launch when a result comes back.
                startActivityForResult(intent, 300);
            }
        });
    }


    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes the screen. Other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // A tap is ignored when ButtonUtils reports a fast repeat on this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) back("");
                break;
        }
    }
}
