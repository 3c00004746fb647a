/*
 * Hosts an order-detail screen whose header is a horizontal tab strip and whose body shows one of
 * up to three tab fragments in the same container. The strip's entries and the title come from
 * shared values in AllSanpDate: list type "0" gives three entries and "1" gives two. Clicking an
 * entry updates the field poition, swaps the visible fragment with setTabSelection and scrolls the
 * strip. A top menu popup and a floating quick button pass user choices on as message codes 0 to 3
 * through the public tab1handler. Leaving the screen clears saved order values and returns result
 * code 20.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.List;

public class OpeningorderFragment extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * START_ALPHA, END_ALPHA and DURATION are the value range and the length in milliseconds of
     * the animation run by toggleBright.
     */
    private static final float START_ALPHA =0.7f;
    private static final float END_ALPHA =1f;
    private static final long DURATION = 200;
    /**
     * Public so other code can reach it; back and onClick send message codes through it rather
     * than acting on the tab content themselves.
     */
    public  Handler tab1handler;
    private int Width;//屏幕宽度
    public LinearLayout back,ll_top,ll_tv1,ll_tv2, ll_tv3,ll_tv4;
    private TextView tvtop;
    public  DragFloatActionButton ll_QuickFunction ;
    private RecyclerView recyclerView;
    private RelativeLayout rl_recyclerView;
    private FragmentManager fragmentManager;
    private TabSzsy_TopAdapter topAdapter;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    public TextView tv1,tv2;
    public PopupWindow mPopupWindow;
    private Tab5TopData bigItem;
    /**
     * Read by the quick-function click: an empty list makes it show a toast instead of sending
     * message 0.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<>();//所有Sp查询的数据
    OpeningorderTab1 tab1;
    OpeningorderTab2 tab2;
    OpeningorderTab3 tab3;
    /**
     * Passed as the result extra "data" whenever the screen is left through back.
     */
    public String backStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingorderfragment);
        StatusBarUtil.setTransparentForImageViewInFragment(OpeningorderFragment.this, null);//设置状态栏透明
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        intview();
        //获取FragmentManager
        fragmentManager = getSupportFragmentManager();
        // Must come after fragmentManager is assigned, since setTabSelection begins a transaction
        // on it; poition is still 0 here, so the first tab is shown.
        setTabSelection(poition);
    }
    /**
     * Flipped at the end of each toggleBright animation, and it chooses whether the next run
     * counts down or up.
     */
    private boolean bright =false;//标记是否选择变亮
    private float bgAlpha = 1f;
    /**
     * When true, back sends message 3 instead of clearing state and finishing.
     */
    public boolean isplanet_bottem = false;
    /**
     * Returns to the caller with result code 20 and str under "data", after clearing order values
     * kept in AllSanpDate so the next order starts empty; in bottom mode it only sends message 3
     * on tab1handler.
     */
    public void back(String str){
        if(isplanet_bottem){
            tab1handler.sendEmptyMessage(3);
        }else {
            // 清空开单时保存的数据
            AllSanpDate.SpClassificationActivity = "";
            AllSanpDate.Openingordererp_ksid = "";
            AllSanpDate.Openingorderform_source = "";
            AllSanpDate.Openingorderhwid = "";
            AllSanpDate.OrderRemarkremark = "";
            AllSanpDate.Openingordererp_ks_no = "";
            AllSanpDate.Openingorderhwname = "";
            AllSanpDate.Openingordererp_ksname = "";
            Intent data=new Intent();
            data.putExtra( "data",str);
            setResult(20, data);
            finish();
        }
    }
    /**
     * Index of the selected header entry; the parameter of setTabSelection shadows it.
     */
    int poition = 0;
    /**
     * Hides every tab already created, then shows the requested one, creating it and adding it to
     * fl_content on first use, so each tab fragment is built once and then kept. An index other
     * than 0, 1 or 2 leaves all tabs hidden. commitAllowingStateLoss lets the commit run even
     * after the activity state has been saved, at the cost that such a change may be lost on
     * restore.
     */
    public void setTabSelection(int poition) {
        // 开启一个Fragment事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(fragmentTransaction);
        if (poition == 0) {
            if (tab1 == null) {
                // 如果tab1为空，则创建一个并添加到界面上
                tab1 = new OpeningorderTab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                // 如果tab1不为空，则直接将它显示出来
                fragmentTransaction.show(tab1);
            }
        }
        if (poition == 1) {
            if (tab2 == null) {
                // 如果tab2为空，则创建一个并添加到界面上
                tab2 = new OpeningorderTab2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            } else {
                // 如果tab2不为空，则直接将它显示出来
                fragmentTransaction.show(tab2);
            }
        }
        if (poition == 2) {
            if (tab3 == null) {
                // 如果tab3为空，则创建一个并添加到界面上
                tab3 = new OpeningorderTab3();
                fragmentTransaction.add(R.id.fl_content, tab3);
            } else {
                // 如果tab3不为空，则直接将它显示出来
                fragmentTransaction.show(tab3);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * The null checks are needed because tabs are created lazily; a tab that was never selected
     * has no fragment to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }
        if (tab2 != null) {
            transaction.hide(tab2);
        }
        if (tab3 != null) {
            transaction.hide(tab3);
        }
    }
    private void intview(){
        ll_QuickFunction =  findViewById(R.id.ll_QuickFunction);//快捷功能
        ll_top = findViewById(R.id.ll_top);
        // The floating button and the top menu are made visible and clickable only when
        // Openingorderintimg is 0 or -1; otherwise their listeners are removed and visibility is
        // left as the layout sets it.
        if(AllSanpDate.Openingorderintimg ==0 || AllSanpDate.Openingorderintimg ==-1){
            ll_QuickFunction.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
            ll_QuickFunction.setOnClickListener(this);
            ll_top.setOnClickListener(this);
        }else{
            ll_QuickFunction.setOnClickListener(null);
            ll_top.setOnClickListener(null);
        }

        tvtop = (TextView) findViewById(R.id.tvtop);
        mPopupWindow = new PopupWindow(act);
        animUtil = new AnimUtil();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // A type other than "0" or "1" adds no entries and leaves the title as laid out.
        if(AllSanpDate.OpeningorderListActivityType.equals("0")) {
            tvtop.setText("订单详情");
            bigItem = new Tab5TopData();
            bigItem.sort_name = "单据详情";
            bigItem.viewType = 7;
            bigItem.num = "1";
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "客商详情";
            bigItem.viewType = 7;
            bigItem.num = "2";
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "状态物流";
            bigItem.viewType = 7;
            bigItem.num = "3";
            TopList.add(bigItem);
        }else if(AllSanpDate.OpeningorderListActivityType.equals("1")){
            tvtop.setText(AllSanpDate.OpeningorderListActivityName+"详情");
            bigItem = new Tab5TopData();
            bigItem.sort_name = "单据详情";
            bigItem.viewType = 7;
            bigItem.num = "1";
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "客商详情";
            bigItem.viewType = 7;
            bigItem.num = "2";
            TopList.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_recyclerView =  (RelativeLayout)findViewById(R.id.rl_recyclerView);
        // Passes the screen width less 200 px and the entry count, for example 880 on a 1080 px
        // screen with 3 entries; TopList must be filled before this line for the count to be
        // right.
        topAdapter = new TabSzsy_TopAdapter(act,getWindowsWidth()-200, TopList.size());

        topAdapter.setData(TopList);

        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);

        // poition is 0 at this point, so the first entry starts highlighted, matching the tab that
        // onCreate shows.
        topAdapter.setSelectedPosition(poition);//默认选中第一个
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int poition2) {
                // The selection index, the shown tab and the header scroll change here.
                poition = poition2;
                setTabSelection(poition2);
                topAdapter.setSelectedPosition(poition2);
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), poition2);
                // The quick-function button belongs to the first tab only, so it is hidden on
                // every other tab.
                if (poition == 0) {
                    ll_QuickFunction.setVisibility(View.VISIBLE);
                } else {
                    ll_QuickFunction.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ){// 点击手机的返回键时调用此方法执行相应的事件
        // Only the back key is consumed; for any other key false is returned, so the event goes on
        // through normal handling.
        boolean b = false;
        switch ( keyCode ){
            case KeyEvent.KEYCODE_BACK:
                this.back(backStr);// 点击手机的返回键返回主页
                b = true;
                break;
        }
        return b;// 返回键不会执行手机自己的返回命令
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each branch is guarded by ButtonUtils.isFastDoubleClick keyed on the view id, so
                // a rapid repeat tap on the same control is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back(backStr);
                }
                break;

            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Menu choices are passed on as message codes 1, 2 and 3, and then the popup
                    // is closed.
                    tab1handler.sendEmptyMessage(1);
                    mPopupWindow.dismiss();
                }
                break;

            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    tab1handler.sendEmptyMessage(2);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.ll_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    tab1handler.sendEmptyMessage(3);
                    mPopupWindow.dismiss();
                }
                break;

            case R.id.ll_top:
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //显示popuWindow
                    showPop(v);
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Message 0 is sent only while the first pager page is current and at least
                    // one product has been found; otherwise the user is told to search first.
                    if (AllSanpDate.OpeningorderviewPagerpoition ==0 && SpNameList.size() > 0) {
                        tab1handler.sendEmptyMessage(0);
                    } else {
                        BToast.showText(act, "请先查找商品", AllSanpDate.BToastTime, "no");
                    }
                }
                break;

            case R.id.ll_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                }

                break;
        }
    }
    private void showPop(View ll){
        // The content view is inflated anew on every call, so ll_tv1, ll_tv2, tv1 and tv2 are read
        // from it again below and point at the menu now shown.
        View view = LayoutInflater.from(act).inflate(R.layout.openingorderpopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touchability lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);//设置点击外部消失
        //设置位置
        //获取xoff
        int xPos = -100;
        // xPos shifts the popup 100 px left of the anchor's left edge, with no vertical offset.
        mPopupWindow.showAsDropDown(ll,xPos,0);

        //设置popuWindow消失监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs the brightness animation each time the popup closes.
                toggleBright();
            }
        });

        ll_tv1 =  mPopupWindow.getContentView().findViewById(R.id.ll_tv1);
        ll_tv2 =  mPopupWindow.getContentView().findViewById(R.id.ll_tv2);
        tv1 =  mPopupWindow.getContentView().findViewById(R.id.tvsure);
        tv2 =  mPopupWindow.getContentView().findViewById(R.id.tvdelte);
        if(AllSanpDate.OpeningorderListActivityType.equals("0")) {
            tv2.setText("删除订单");
        }else if(AllSanpDate.OpeningorderListActivityType.equals("1")){
            tv2.setText("删除报价单");
        }
        //菜单
        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(this);

        // Labels the first menu entry from the current order status, now that tv1 has been found.
        SetTvName(AllSanpDate.OpeningorderStatus);
    }
    // 根据状态修改按钮名字
    public void SetTvName(String Status){
        // Requires tv1, which is set only in showPop. Status "0" gives a confirm label that
        // matches the list type, "2" gives a cancel label, and any other status leaves the
        // previous text.
        if(Status.equals("0")) {
            if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                tv1.setText("确认订单");
            } else if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                tv1.setText("确认报价单");
            }
        }else if(Status.equals("2")){
            tv1.setText("取消确认");
        }
    }
    private AnimUtil animUtil;
    /**
     * 切换亮度
     */
    private void toggleBright() {
        //三个参数，第一个是亮度最小值，第二个是最大值，第三个过渡时间
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);//0.7f--1f
        // If progress runs from 0.7 to 1.0, then while bright is false bgAlpha is mirrored to 1.7
        // minus progress: progress 0.7 gives 1.0, 0.8 gives 0.9 and 1.0 gives 0.7. Once bright is
        // true, the next run copies progress directly and climbs from 0.7 back to 1.0.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //未变亮时把0.7f~1.0f反转为1.0f~0.7f
                bgAlpha = !bright ? (START_ALPHA + END_ALPHA - progress) : progress;
            }
        });
        // The flag flips only when a run ends, so each run finishes in the direction it started.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animation) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        //开始动画
        animUtil.startAnimator();
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only delegates to the superclass; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~获取屏幕宽度
    public int  getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's metrics; widthPixels is the width in pixels, which
        // sets the header adapter's width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
