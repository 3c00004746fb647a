/*
 * Keeps a horizontal strip of four status tabs in step with a ViewPager of four fragments: swiping
 * a page selects its tab and scrolls the strip to it, and tapping a tab moves the pager. The
 * current page index lives in the shared AllSanpDate.MyProductviewPagerpoition, so reopening the
 * list returns to the last page. The add button opens Openingorder under request code 100. A
 * non-empty result then sends message 0 to tab1handler so a page can reload.
 */
package com.yq008.ERP.ui.OpeningOrder;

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
 * Sales orders (3012) or quotes (3013): four status pages (OpeningorderListTab1..4) listing through
 * AllSanpDate.OpeningorderListInterfaceListName, and a button that opens a new Openingorder.
 */
public class OpeningorderList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /** The page that set it last reloads on message 0. */
    public Handler tab1handler;
    /**
     * Tab names are matched to pages by index, so this order must match the order the fragments
     * are added in onCreate.
     */
    private static final String[] NAMES = {"待确认", "已保存", "已审核", "已完成"};
    private ViewPager viewPager;
    private TabSzsy_TopAdapter topAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingorderlist);
        ActivityScreenAdaptation();
        // This Handler has no callback, so message 0 is ignored until a page assigns its own
        // handler to this field.
        tab1handler = new Handler();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_add)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(AllSanpDate.OpeningorderListActivityName);
        List<Tab5TopData> TopList = new ArrayList<>();
        for (String name : NAMES) {
            Tab5TopData bigItem = new Tab5TopData();
            bigItem.sort_name = name;
            bigItem.viewType = 7;
            TopList.add(bigItem);
        }
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        topAdapter = new TabSzsy_TopAdapter(act, dm.widthPixels, TopList.size());
        topAdapter.setData(TopList);
        final CenterLayoutManager manager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topAdapter);
        ArrayList<AbFragment> fragments = new ArrayList<AbFragment>();
        fragments.add(new OpeningorderListTab1());
        fragments.add(new OpeningorderListTab2());
        fragments.add(new OpeningorderListTab3());
        fragments.add(new OpeningorderListTab4());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The limit equals the page count, so all four fragments stay alive and switching pages
        // never rebuilds them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The pager and the strip are both set by hand here, because the page listener is added
        // afterwards and would not run for this initial position.
        viewPager.setCurrentItem(AllSanpDate.MyProductviewPagerpoition);
        topAdapter.setSelectedPosition(AllSanpDate.MyProductviewPagerpoition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is saved in the shared field so the next onCreate restores it.
                AllSanpDate.MyProductviewPagerpoition = position;
                topAdapter.setSelectedPosition(position);
                // A new RecyclerView.State is passed because the scroll call needs one. It brings
                // the selected tab into view.
                manager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        });
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tab tap only moves the pager. onPageSelected then updates the selection and
                // the saved index, but only if the page actually changes.
                viewPager.setCurrentItem(position);
            }
        });
    }

    private void back() {
        AllBack(AllSanpDate.OpeningorderListActivity);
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
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.back) {
            back();
        } else if (v.getId() == R.id.ll_add) {
            // An empty order id makes Openingorder start a new order.
            AllSanpDate.OpeningorderStatus = "0";
            AllSanpDate.Openingorderintimg = 0;
            AllSanpDate.Openingordersales_order_id = "";
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(new Intent(act, Openingorder.class), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as on cancel, or an empty "data" extra means nothing was saved, so no
        // reload is requested.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            tab1handler.sendEmptyMessage(0);
        }
    }
}
