/*
 * Detail screen for an order or a quotation, configured by static fields in AllSanpDate. When
 * OpeningorderListActivityType is "0" it builds three tabs and three fragments; when it is "1" it
 * builds two. onCreate sets the layout and creates tab1handler before intview wires the views.
 * Back handling, popup actions, the quick-function button and permission success all post numbered
 * empty messages to tab1handler rather than doing the work here. The top RecyclerView tab strip
 * and the LoopViewPager are kept in step by the tab click listener and MyOnPageChangeListener. A
 * PopupWindow opened from ll_top shows confirm and delete labels that depend on the type and on
 * OpeningorderStatus.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.FragmentPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class Openingorder extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    public LinearLayout back;
    /**
     * Created in onCreate before intview; this class posts empty messages with codes 0, 1, 2, 3
     * and 5 to it instead of handling those actions itself.
     */
    public Handler tab1handler;
    private AnimUtil animUtil;
    /**
     * Start and end alpha and duration in ms of the animation toggleBright runs whenever the popup
     * is dismissed.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;
    private RelativeLayout rl_recyclerView;
    private int Width;
    public LinearLayout ll_top;
    public DragFloatActionButton ll_QuickFunction;

    /**
     * Tab descriptors for topAdapter; their order and count must match the fragments list so that
     * tab i opens page i.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    private LoopViewPager viewPager;
    private ArrayList<AbFragment> fragments;
    private FragmentPagerAdapter mAdapetr;
    private TextView tvtop;
    /**
     * Must have items for the quick-function button to post message 0; it is public and is not
     * filled within this class.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<>();
    /**
     * Returned as the "data" result extra when back() closes the screen.
     */
    public String backStr = "";
    /**
     * Direction flag for toggleBright, flipped at the end of each animation so successive runs
     * alternate.
     */
    private boolean bright = false;
    private Tab5TopData bigItem;
    private float bgAlpha = 1f;
    public PopupWindow mPopupWindow;
    public LinearLayout ll_tv1;
    public LinearLayout ll_tv2;
    public LinearLayout ll_tv3;
    public LinearLayout ll_tv4;
    public TextView tv1;
    public TextView tv2;
    /**
     * When true, a back press posts message 3 and the activity stays open.
     */
    public boolean isplanet_bottem = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingorder);
        //状态栏透明和间距处理
        StatusBarUtil.setTransparentForImageViewInFragment(Openingorder.this, null);
        ActivityScreenAdaptation();
        // Created before intview so it already exists when any listener registered there fires.
        tab1handler = new Handler();
        intview();
    }

    /**
     * 点击返回键回调
     */
    public void back(String resultData) {
        if (isplanet_bottem) {
            tab1handler.sendEmptyMessage(3);
        } else {
            // Resets the static order context held in AllSanpDate so the next opening of this
            // screen does not inherit it, then returns resultData under "data" with result code
            // 20.
            AllSanpDate.SpClassificationActivity = "";
            AllSanpDate.Openingordererp_ksid = "";
            AllSanpDate.Openingorderform_source = "";
            AllSanpDate.Openingorderhwid = "";
            AllSanpDate.OrderRemarkremark = "";
            AllSanpDate.Openingordererp_ks_no = "";
            AllSanpDate.Openingorderhwname = "";
            AllSanpDate.Openingordererp_ksname = "";
                    /*清空传过来的数据*/
            AllSanpDate.Openingorderpicture_url.clear();
            Intent data = new Intent();
            data.putExtra("data", resultData);
            setResult(20, data);
            finish();
        }
    }

    private void intview() {
        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        //Openingorderintimg为0或-1时才提供点击事件
        if (AllSanpDate.Openingorderintimg == 0 || AllSanpDate.Openingorderintimg == -1) {
            ll_QuickFunction.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
            ll_QuickFunction.setOnClickListener(this);
            ll_top.setOnClickListener(this);
        } else {
            ll_QuickFunction.setOnClickListener(null);
            ll_top.setOnClickListener(null);
        }
        tvtop = (TextView) findViewById(R.id.tvtop);
        // A single PopupWindow is kept for the activity; showPop replaces its content each time it
        // opens.
        mPopupWindow = new PopupWindow(act);
        animUtil = new AnimUtil();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        viewPager = (LoopViewPager) findViewById(R.id.viewPager);
        // Type "0" gets the order title and three tabs numbered "1" to "3"; type "1" uses
        // OpeningorderListActivityName in the title and gets two. Any other value leaves both tabs
        // and fragments empty.
        if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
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

        } else if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
            tvtop.setText(AllSanpDate.OpeningorderListActivityName + "详情");
            bigItem = new Tab5TopData();
            bigItem.sort_name = "单据详情";
            bigItem.viewType = 7;
            bigItem.num = "1";
            TopList.add(bigItem);

            bigItem = new Tab5TopData();
            bigItem.sort_name = "报价历史";
            bigItem.viewType = 7;
            bigItem.num = "2";
            TopList.add(bigItem);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_recyclerView = (RelativeLayout) findViewById(R.id.rl_recyclerView);
        // Passes screen width minus 200 px plus the tab count, e.g. a 1080 px screen with type "0"
        // gives 880 and 3.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth() - 200, TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // Highlights the first tab to match the ViewPager's initial page 0.
        topAdapter.setSelectedPosition(0);
        //viewPager预加载
        fragments = new ArrayList<AbFragment>();
        OpeningorderTab1 tab01 = new OpeningorderTab1();
        OpeningorderTab2 tab02 = new OpeningorderTab2();
        OpeningorderTab3 tab03 = new OpeningorderTab3();


        // Fragments are added in the same order and number as the tabs above, so positions line up
        // between strip and pager.
        if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
            fragments.add(tab01);
            fragments.add(tab02);
            fragments.add(tab03);
        } else if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
            fragments.add(tab01);
            fragments.add(tab02);
        }
        viewPager.removeAllViews();
        // A limit equal to the page count keeps all pages loaded, e.g. 3 for type "0".
        viewPager.setOffscreenPageLimit(fragments.size());
        // mAdapetr is still null on the first run of intview, so this branch only applies if
        // intview is called again.
        if (mAdapetr != null)
            mAdapetr.clearFragment();
        mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapetr);

        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tab tap records the position statically, highlights the tab, switches the page
                // and scrolls the strip via CenterLayoutManager; the quick-function button stays
                // visible only on page 0.
                AllSanpDate.MyProductviewPagerpoition = position;
                topAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position);
                linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                if (AllSanpDate.MyProductviewPagerpoition == 0) {
                    ll_QuickFunction.setVisibility(View.VISIBLE);
                } else {
                    ll_QuickFunction.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(); every other key returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(backStr);
            return true;
        } else {
            return false;
        }
    }

    //onclik 点击事件
    @Override
    public void onClick(View v) {
        // Each branch ignores the tap when ButtonUtils.isFastDoubleClick reports a repeat for that
        // view id.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back(backStr);
                }
                break;
            // Popup actions post message 1, 2 or 3 and dismiss the popup, which in turn starts
            // toggleBright through the dismiss listener.
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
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
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop(v);
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Message 0 is posted only when OpeningorderviewPagerpoition is 0 and
                    // SpNameList has items; otherwise a toast asks the user to search for goods
                    // first.
                    if (AllSanpDate.OpeningorderviewPagerpoition == 0 && SpNameList.size() > 0) {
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

    /**
     * Keeps the tab highlight, the static position and the quick-function button in step when the
     * user swipes; unlike a tab tap, it leaves the strip's scroll position alone.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixes) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int position) {
            AllSanpDate.MyProductviewPagerpoition = position;
            topAdapter.setSelectedPosition(position);
            if (AllSanpDate.MyProductviewPagerpoition == 0) {
                ll_QuickFunction.setVisibility(View.VISIBLE);
            } else {
                ll_QuickFunction.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Each call inflates fresh content, so ll_tv1, ll_tv2, tv1 and tv2 always refer to the newest
     * views. The popup is anchored below the given view, shifted 100 px left, and its labels are
     * filled in after it is shown.
     */
    private void showPop(View l_QuickReceivables) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.openingorderpopuwindow, null);
        //屏幕适配处理
        ScreenAdapterTools.getInstance().loadView(contentView);
        mPopupWindow.setContentView(contentView);
        //设置宽度或者高度
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部时使PopupWindow消失，所以背景颜色需要为透明的
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        //以下两个方法用于能消失pop窗口
        //设置可获取焦点
        mPopupWindow.setFocusable(true);
        //设置可触摸
        mPopupWindow.setTouchable(true);
        //点击外部可以消失
        mPopupWindow.setOutsideTouchable(true);
        //显示位置
        mPopupWindow.showAsDropDown(l_QuickReceivables, -100, 0);
        //设置pop消失值监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        ll_tv1 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv1);
        ll_tv2 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv2);

        tv1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tvsure);
        tv2 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tvdelte);
        if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
            tv2.setText("删除订单");
        } else if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
            tv2.setText("删除报价单");
        }

        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(this);
        //调用方法
        SetTvName(AllSanpDate.OpeningorderStatus);
    }

    /**
     * Status "0" gives a confirm label chosen by type, "2" gives the cancel-confirm label, and any
     * other status leaves tv1 with its layout text; Status must not be null because equals is
     * called on it.
     */
    public void SetTvName(String Status) {
        if (Status.equals("0")) {
            if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                tv1.setText("确认订单");
            } else if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                tv1.setText("确认报价单");
            }
        } else if (Status.equals("2")) {
            tv1.setText("取消确认");
        }
    }

    /**
     * Progress runs from 0.7 to 1 over 200 ms. While bright is false, bgAlpha = 1.7 - progress
     * falls from 1 to 0.7 (progress 0.8 gives 0.9); while true, it follows progress upward. The
     * end listener flips bright afterwards.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }

        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animation) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }
 /**
     * 重写onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //动态获取屏幕宽度
    public int getWindowsWidth() {
        // Reads the default display's full pixel width fresh on each call; intview uses it to size
        // the tab strip.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }


    /**
     * 权限判断
     */
    public PermissionHelper mPermissionHelper;
    /**
     * CAMERA is the only entry; getPermissions returns its own new array with the same single
     * permission.
     */
    public String[] mPermissions = new String[]{
            Manifest.permission.CAMERA,
    };

    /**
     * Creates mPermissionHelper and starts the request; before this runs,
     * onRequestPermissionsResult always falls through to super.
     */
    public void newPermisson() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只要不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;

    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * A granted permission is forwarded as message 5 on tab1handler.
     */
    @Override
    public void requestPermissionsSuccess() {
        //权限申请成功后调用
        tab1handler.sendEmptyMessage(5);

    }

    @Override
    public void requestPermissionsFail() {
        //权限申请失败后调用
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets first claim on the result; super runs only when no helper exists or the
        // helper reports it did not handle this request code.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
