/*
 * Hosts five pages of a team-ratio calculation in a swipeable pager, kept in step with a
 * horizontal strip of five tab labels. intview builds the label list and the five page fragments,
 * then links the two both ways: tapping a label selects and scrolls to its page, and swiping marks
 * the matching label. Each path writes the current index to AllSanpDate.MyProductviewPagerpoition.
 * Leaving by the back key or the back button returns result code 20 with an empty "data" extra. A
 * result for request code 100 is turned into a handler message numbered after the current page.
 */
package com.yq008.ERP.ui.GroupProportionCalculation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.FragmentPagerAdapter;
import com.yq008.ERP.ui.adapter.ConfirmOrderAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队配比核算，5个子页Tab
 */
public class GroupProportion extends AbActivity1SetConfigUrl implements View.OnClickListener, ConfirmOrderAdapter.SaveEditListener {

    /**
     * Recreated in intview; any earlier adapter has its fragments cleared before the new one
     * replaces it.
     */
    private FragmentPagerAdapter mAdapetr;
    private LinearLayout back, ll_top;
    private TextView tvtop;
    private ArrayList<AbFragment> fragments;
    public TextView bottom_tv;
    public LinearLayout bottom;
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    private LoopViewPager viewPager;
    private Tab5TopData bigItem;
    /**
     * Labels for the top strip, one per page, in page order.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Public so page fragments that reach this activity can post to it; it is created in onCreate
     * before intview runs.
     */
    public Handler tab1handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupproportion);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SoftHideKeyBoardUtil.assistActivity(act);
        ActivityScreenAdaptation();

        tab1handler = new Handler();
        intview();
    }

    /**
     * Sets result code 20 with the given text under "data" and finishes; both back paths pass an
     * empty string.
     */
    public void back(String data) {
        Intent mIntent = new Intent();
        mIntent.putExtra("data", data);
        setResult(20, mIntent);
        finish();
    }

    private void intview() {
        bottom_tv = findViewById(R.id.bottom_tv);
        bottom = findViewById(R.id.bottom);
        bottom_tv.setOnClickListener(this);

        //顶部标题
        tvtop = findViewById(R.id.tvtop);
        tvtop.setText(AllSanpDate.GroupProportionActivityName);

        ll_top = findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);

        // Each label is a fresh Tab5TopData with viewType 7, and num counts from "1" to "5".
        bigItem = new Tab5TopData();
        bigItem.sort_name = "第一页";
        bigItem.viewType = 7;
        bigItem.num = "1";
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "第二页";
        bigItem.viewType = 7;
        bigItem.num = "2";
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "第三页";
        bigItem.viewType = 7;
        TopList.add(bigItem);
        // Assigned after the add, yet it still reaches the listed item because the list holds this
        // same object.
        bigItem.num = "3";

        bigItem = new Tab5TopData();
        bigItem.sort_name = "第四页";
        bigItem.viewType = 7;
        bigItem.num = "4";
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "第五页";
        bigItem.viewType = 7;
        bigItem.num = "5";
        TopList.add(bigItem);

        recyclerView = findViewById(R.id.recyclerView);
        // The strip receives the screen width less 200 pixels, for example 880 on a 1080-pixel
        // screen, along with the label count of 5.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth() - 200, TopList.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);

        //默认加载选中0
        topAdapter.setSelectedPosition(0);
        // Page 0 starts selected in both the strip and the shared index, matching the pager's
        // first page.
        AllSanpDate.MyProductviewPagerpoition = 0;
        fragments = new ArrayList<AbFragment>();
        GroupProportionTab1 tab01 = new GroupProportionTab1();
        GroupProportionTab2 tab02 = new GroupProportionTab2();
        GroupProportionTab3 tab03 = new GroupProportionTab3();
        GroupProportionTab4 tab04 = new GroupProportionTab4();
        GroupProportionTab5 tab05 = new GroupProportionTab5();
        fragments.add(tab01);
        fragments.add(tab02);
        fragments.add(tab03);
        fragments.add(tab04);
        fragments.add(tab05);
        // Old pager content and any earlier adapter's fragments are dropped before the new adapter
        // over the five fragments is attached.
        viewPager.removeAllViews();
        viewPager.setOffscreenPageLimit(0);
        if (mAdapetr != null) {
            mAdapetr.clearFragment();
        }
        mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapetr);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        AllSanpDate.isScrollable = true;
        // A label tap updates the shared index and the highlight, moves the pager, and smoothly
        // scrolls the strip to the tapped label.
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                AllSanpDate.MyProductviewPagerpoition = position;
                topAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position);
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        });
    }


    /**
     * Answers an edit callback from the order adapter by showing the edited text as a toast.
     */
    @Override
    public void SaveEdit(int position, String string, String string_det) {
        BToast.showText(act, string, AllSanpDate.BToastTime, "no");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and leaves the same way as the back button; other keys return
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top:
                // Each button ignores repeated taps that ButtonUtils flags as a fast double click
                // on the same id.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                break;
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.bottom_tv:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 100 with a non-empty "data" extra. The message number equals
        // the current page index, so page 2 sends message 2, and only indices 0 to 3 send
        // anything.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    if (AllSanpDate.MyProductviewPagerpoition == 0) {
                        tab1handler.sendEmptyMessage(0);
                    } else if (AllSanpDate.MyProductviewPagerpoition == 1) {
                        tab1handler.sendEmptyMessage(1);
                    } else if (AllSanpDate.MyProductviewPagerpoition == 2) {
                        tab1handler.sendEmptyMessage(2);
                    } else if (AllSanpDate.MyProductviewPagerpoition == 3) {
                        tab1handler.sendEmptyMessage(3);
                    }


                }
            }
        }
    }


    /**
     * new PageChangeLister
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {
            // state :当前滑动状态
        }

        // 当当前页面被滑动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position :当前页面
            // positionOffset:当前页面偏移的百分比
            // positionOffsetPixels:当前页面偏移的像素位置
        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            // position :当前选中的页面，顶部选项卡随之切换
            AllSanpDate.MyProductviewPagerpoition = position;
            // Keeps the strip highlight on the page reached by swiping.
            topAdapter.setSelectedPosition(position);
        }

    }

    /**
     * Reads the default display's metrics and returns its width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
