/*
 * Lists products in one of three layouts chosen by the static AllSanpDate.MyProductStye. "1" gives
 * six status tabs with a horizontal tab strip over a ViewPager, "2" one selection fragment with a
 * confirm button, and "3" one SpAndClassify fragment with an add button. The search key sends an
 * empty message to a public Handler field picked by mode and page. The add button opens
 * Szsy_PublishGoods for result, and if MyProductGenerate comes back true the current page's
 * handler is messaged. back returns a string to the caller under result code 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;

public class MyProduct extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_top,ll_sure;
    private LinearLayout ll_recyclerView;//recyclerView的布局;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private FragmentPagerAdapter mAdapetr;
    private ArrayList<AbFragment> fragments;
    private TabSzsy_TopAdapter topAdapter;//recyclerView的适配器
    /**
     * Tab labels for mode "1". Entry i labels entry i of fragments, so both lists must keep the
     * same order and the same length of six.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    public ClearWriteEditText et;

    /**
     * Latest search text per mode: sp_query0 for mode "1" and sp_queryonlysp for the others.
     */
    public String sp_query0 = "";
    public String sp_queryonlysp="";

    /**
     * Created in onCreate without a callback and left public. The search action and
     * onActivityResult send to whichever Handler object each field holds at that moment:
     * tab1handler1 to tab1handler6 for pages 0 to 5, and tab1handleronlysp for modes "2" and "3".
     * tab1handler itself is never messaged in this class.
     */
    public Handler tab1handler = null;
    public Handler tab1handler1 = null;
    public Handler tab1handler2 = null;
    public Handler tab1handler3 = null;
    public Handler tab1handler4 = null;
    public Handler tab1handler5 = null;
    public Handler tab1handler6 = null;
    public Handler tab1handleronlysp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myproduct);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        tab1handler4 = new Handler();
        tab1handler5 = new Handler();
        tab1handler6 = new Handler();
        tab1handleronlysp = new Handler();



        // Static flags are set to true before intview creates the fragments, so they already hold
        // true when those fragments start.
        AllSanpDate.bszsy_fragment7 = true;
        AllSanpDate.bszsy_fragment7_1 = true;
        AllSanpDate.bszsy_fragment6 = true;
        AllSanpDate.bszsy_fragment5 = true;
        AllSanpDate.bszsy_fragment9 = true;
        AllSanpDate.bszsy_fragment9_1 = true;
        intview();
    }
    /**
     * Uses result code 20 with extra "data". The back key and the back button pass "", while the
     * confirm button in mode "2" passes "str", so the caller can tell a confirmed choice from a
     * plain exit.
     */
    public void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }

    private void intview() {
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the et.setText calls made on tab changes. In mode
            // "1" those calls write sp_query0 back into itself, so the stored query is unchanged.
            @Override
            public void afterTextChanged(Editable s) {

                if (AllSanpDate.MyProductStye.equals("1")) {
                    sp_query0 = s.toString();
                } else {
                    sp_queryonlysp=s.toString();
                }

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a reload. In mode "1" the message goes to
                // the current page's handler and carries the page index as what: page 0 sends 0 on
                // tab1handler1, and page 5 sends 5 on tab1handler6. Modes "2" and "3" both use
                // tab1handleronlysp.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (AllSanpDate.MyProductStye.equals("1")) {
                        if (AllSanpDate.MyProductviewPagerpoition == 0) {
                            tab1handler1.sendEmptyMessage(0);
                        } else if (AllSanpDate.MyProductviewPagerpoition == 1) {
                            tab1handler2.sendEmptyMessage(1);
                        } else if (AllSanpDate.MyProductviewPagerpoition == 2) {
                            tab1handler3.sendEmptyMessage(2);
                        } else if (AllSanpDate.MyProductviewPagerpoition == 3) {
                            tab1handler4.sendEmptyMessage(3);
                        } else if (AllSanpDate.MyProductviewPagerpoition == 4) {
                            tab1handler5.sendEmptyMessage(4);
                        } else if (AllSanpDate.MyProductviewPagerpoition == 5) {
                            tab1handler6.sendEmptyMessage(5);
                        }
                    }else{
                        tab1handleronlysp.sendEmptyMessage(0);
                    }
                }
                // Returning false leaves the editor action to the default IME handling as well.
                return false;
            }
        });



        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        if (AllSanpDate.MyProductStye.equals("1")) {
            ll_top = (LinearLayout) findViewById(R.id.ll_top);
            ll_top.setOnClickListener(this);
            ll_recyclerView.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);

            // Six tabs, all with viewType 3, are added in the same order as the fragments list
            // built below.
            bigItem = new Tab5TopData();
            bigItem.sort_name = "未完善";
            bigItem.viewType = 3;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "已完善";
            bigItem.viewType = 3;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "未发布";
            bigItem.viewType = 3;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "已发布";
            bigItem.viewType = 3;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "未上架";
            bigItem.viewType = 3;
            TopList.add(bigItem);
            bigItem = new Tab5TopData();
            bigItem.sort_name = "已上架";
            bigItem.viewType = 3;
            TopList.add(bigItem);

            //recyclerView显示内容
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            // The adapter gets the screen width from getWindowsWidth. setSelectedPosition then
            // highlights the tab for the page stored in AllSanpDate.MyProductviewPagerpoition, so
            // a reopened screen starts on that page.
            topAdapter = new TabSzsy_TopAdapter(act,getWindowsWidth(), 6);
            topAdapter.setData(TopList);
            final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager2);
            recyclerView.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(AllSanpDate.MyProductviewPagerpoition);//默认选中
            fragments = new ArrayList<AbFragment>();
            szsy_fragment7 tab03 = new szsy_fragment7();
            szsy_fragment7_1 tab04 = new szsy_fragment7_1();
            szsy_fragment6 tab02 = new szsy_fragment6();
            szsy_fragment5 tab01 = new szsy_fragment5();
            szsy_fragment9 tab05 = new szsy_fragment9();
            szsy_fragment9_1 tab06 = new szsy_fragment9_1();
            fragments.add(tab03);
            fragments.add(tab04);
            fragments.add(tab02);
            fragments.add(tab01);
            fragments.add(tab05);
            fragments.add(tab06);
            viewPager.removeAllViews();
            // ViewPager keeps this many pages on each side of the current one. With six pages the
            // farthest neighbour is five away, so a limit of 6 keeps every tab's fragment alive
            // across switches.
            viewPager.setOffscreenPageLimit(6);//设置viewPager保留切换后的界面

            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }

            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);

            // The jump to the stored page is made without animation and before the page listener
            // is added, so this first selection does not reach onPageSelected.
            viewPager.setCurrentItem(AllSanpDate.MyProductviewPagerpoition, false);
            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
            //添加recyclerView监听
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tab tap updates the static page index and the highlight itself. The
                    // animated setCurrentItem then fires onPageSelected, which repeats the same
                    // updates for the chosen index.
                    AllSanpDate.MyProductviewPagerpoition = position;
                    topAdapter.setSelectedPosition(position);
                    viewPager.setCurrentItem(position);//切换当前显示的Fragment
                    AllSanpDate.qiehuan = true;
                    // Refills the search box with the mode "1" query, so the text shown matches
                    // sp_query0 after switching tabs.
                    et.setText(sp_query0);
                    // CenterLayoutManager scrolls the strip toward the tapped tab, using a fresh
                    // RecyclerView.State.
                    linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                }
            });
        }
        else if (AllSanpDate.MyProductStye.equals("2")) {
            // Mode "2" has a single szsy_fragmentonlysp page plus the confirm button, which
            // returns "str" through back.
            ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
            ll_sure.setOnClickListener(this);
            ll_sure.setVisibility(View.VISIBLE);


            fragments = new ArrayList<AbFragment>();
            szsy_fragmentonlysp tab01 = new szsy_fragmentonlysp();
            fragments.add(tab01);
            viewPager.removeAllViews();


            viewPager.setOffscreenPageLimit(1);

            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }

            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);

            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());


        }else if(AllSanpDate.MyProductStye.equals("3")){
            // Mode "3" has one SpAndClassify page and the add button but no tab strip; its
            // searches also go to tab1handleronlysp.
            ll_top = (LinearLayout) findViewById(R.id.ll_top);
            ll_top.setOnClickListener(this);
            ll_top.setVisibility(View.VISIBLE);
            fragments = new ArrayList<AbFragment>();
            SpAndClassify tab01 = new SpAndClassify();
            fragments.add(tab01);
            viewPager.removeAllViews();


            viewPager.setOffscreenPageLimit(1);

            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }

            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);

            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns "" to the caller under result code 20; other keys return false.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("");
                break;
            case R.id.ll_top:
                // Before launching Szsy_PublishGoods with request code 100, the name is set to
                // "发布商品", the id is cleared and MyProductGenerate is reset to false.
                // onActivityResult therefore refreshes only if that flag becomes true after this
                // point.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.Szsy_PublishGoodsName = "发布商品";
                    ChatInterfaceData.Szsy_PublishGoodsid = "";
                    AllSanpDate.MyProductGenerate = false;
                    Intent intent = new Intent(act, Szsy_PublishGoods.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("str");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 100, and a null Intent returns before any refresh. The refresh
        // targets the page stored in MyProductviewPagerpoition when the result arrives, routed the
        // same way as a mode "1" search.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            if(AllSanpDate.MyProductGenerate){
                if (AllSanpDate.MyProductviewPagerpoition == 0) {
                    tab1handler1.sendEmptyMessage(0);
                } else if (AllSanpDate.MyProductviewPagerpoition == 1) {
                    tab1handler2.sendEmptyMessage(1);
                } else if (AllSanpDate.MyProductviewPagerpoition == 2) {
                    tab1handler3.sendEmptyMessage(2);
                } else if (AllSanpDate.MyProductviewPagerpoition == 3) {
                    tab1handler4.sendEmptyMessage(3);
                } else if (AllSanpDate.MyProductviewPagerpoition == 4) {
                    tab1handler5.sendEmptyMessage(4);
                } else if (AllSanpDate.MyProductviewPagerpoition == 5) {
                    tab1handler6.sendEmptyMessage(5);
                }
            }
        }
    }
    public int getWindowsWidth() {

        // Reads widthPixels from the default display's metrics, which is the full width in pixels,
        // not a dp value.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widthPixels = dm.widthPixels;

        return widthPixels;
    }
    /**
     * ViewPager切换监听方法
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        //arg0:页面滑动状态
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        //arg0:是当前页面，滑动时左边页面position为当前页面;
        // 右边页面0:arg1为页面偏移位置百分比；1:arg2为页面偏移像素position
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        //选中页面index
        public void onPageSelected(int index) {
            // Keeps the static page index, the search text and the tab highlight in step with the
            // page a swipe lands on.
            AllSanpDate.qiehuan = true;
            AllSanpDate.MyProductviewPagerpoition = index;
            et.setText(sp_query0);
            topAdapter.setSelectedPosition(index);
        }
    }
}
