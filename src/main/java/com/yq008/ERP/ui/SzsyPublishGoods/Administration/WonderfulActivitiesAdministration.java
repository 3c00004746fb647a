/*
 * Shows a title and a ViewPager of admin pages, choosing the page set from the shared flag
 * AllSanpDate.WonderfulActivitiesAdministrationNum. When the flag is "2", two pages are paired
 * with a horizontal RecyclerView tab strip. Strip and pager are kept in step both ways, and the
 * chosen index is written to AllSanpDate.MyProductviewPagerpoition. For any other value the strip
 * is hidden and one page is shown. The back button and the hardware back key both finish the
 * activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Administration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.SzsyPublishGoods.FragmentPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动管理
 */

public class WonderfulActivitiesAdministration extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ViewPager viewPager;
    private ArrayList<AbFragment> fragments;
    private FragmentPagerAdapter mAdapetr;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * One label entry per tab-strip cell; the index of each entry matches the pager page it
     * selects.
     */
    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
    private Tab5TopData bigItem;
    private RecyclerView recyclerView;
    private LinearLayout back;
    private LinearLayout ll_top;
    private TextView tvname;
    public Handler tab1handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesadministration);
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        // Must run after setContentView, because intview looks up every view with findViewById.
        intview();
    }

    private void back() {
        this.finish();
    }

    /**
     * 初始化加载布局
     */
    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The shared flag must be non-null here; a null value makes equals throw a
        // NullPointerException.
        if (AllSanpDate.WonderfulActivitiesAdministrationNum.equals("2")) {
            tvname.setText("产品展示管理");
            bigItem = new Tab5TopData();
            bigItem.sort_name = "产品";
            bigItem.viewType = 3;
            TopList.add(bigItem);

            bigItem = new Tab5TopData();
            bigItem.sort_name = "活动";
            bigItem.viewType = 3;
            TopList.add(bigItem);

            bigItem = new Tab5TopData();

            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 2);
            topAdapter.setData(TopList);
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(topAdapter);
            // Highlights the first cell so the strip matches the pager, which starts on page 0.
            topAdapter.setSelectedPosition(0);

            fragments = new ArrayList<AbFragment>();
            WonderfulActivitiesAdministrationTab1 tab1 = new WonderfulActivitiesAdministrationTab1();
            WonderfulActivitiesAdministrationTab2 tab2 = new WonderfulActivitiesAdministrationTab2();
            fragments.add(tab1);
            fragments.add(tab2);
            viewPager.removeAllViews();
            // The limit equals the page count (2 here), so both fragments stay alive and keep
            // their loaded lists while the user swipes.
            viewPager.setOffscreenPageLimit(fragments.size());
            // mAdapetr is still null the first time this runs; if intview ran again, the old
            // adapter's fragments would be cleared before the new adapter replaces it.
            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }
            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);
            // Registered only in this branch, because the listener calls topAdapter, which stays
            // null in the single-page branch.
            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

            // A tap stores the index, highlights the cell, switches the page and scrolls the strip
            // to centre the cell; when the page actually changes, setCurrentItem also fires
            // onPageSelected, which repeats the first two steps with the same index.
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    AllSanpDate.MyProductviewPagerpoition = i;
                    topAdapter.setSelectedPosition(i);
                    viewPager.setCurrentItem(i);
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                }
            });
        } else {
            // Any flag value other than "2" lands here: no strip, one page, and no page-change
            // listener.
            recyclerView.setVisibility(View.GONE);
            tvname.setText("企业展示管理");
            fragments = new ArrayList<AbFragment>();
            WonderfulActivitiesAdministrationTab3 tab3 = new WonderfulActivitiesAdministrationTab3();
            fragments.add(tab3);


            viewPager.removeAllViews();
            viewPager.setOffscreenPageLimit(fragments.size());
            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }
            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);
        }


    }

    //重写监听类
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * A swipe updates the shared index and the highlight only; the strip is not scrolled here,
         * unlike a tap.
         */
        @Override
        public void onPageSelected(int position) {
            AllSanpDate.MyProductviewPagerpoition = position;
            topAdapter.setSelectedPosition(position);
        }

    }

    /**
     * 返回手机物理键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK is consumed, after finishing the activity; every other key returns
        // false without calling super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    /**
     * View点击事件  onClick监听事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // isFastDoubleClick is keyed by the view id, so a rapid second tap on the same
                // button is ignored.
                if (!com.yq008.ERP.util.ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_top:
                if (!com.yq008.ERP.util.ButtonUtils.isFastDoubleClick(v.getId())) {
                }
                break;
        }
    }


    /**
     * Activity回调方法            startActivityForResult 跳转
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取屏幕宽度
     */
    public int getWindowsWidth() {
        // Reads the default display's metrics and returns its full width in pixels; the tab
        // adapter receives this value.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
