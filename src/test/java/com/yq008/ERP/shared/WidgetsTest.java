/*
 * Exercises shared widgets in the JVM through Robolectric: the 集团分成 screen opened from the menu,
 * the calendar pop-up, the goods-parameter tree, a magic-indicator tab strip bound to a ViewPager,
 * and the load-more footer of an expandable list. Each test builds its screen, drives it with
 * clicks, typed text or pager calls, and lets queued main-thread work run through Erp.idleUntil
 * before checking texts, colours, selections or values handed back. The private helpers walk view
 * trees and adapters, so checks read state from the views the widgets built themselves. menu, tap,
 * texts and toast are inherited from Shared.
 */
package com.yq008.ERP.shared;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.GroupProportionCalculation.GroupProportion;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.PopuCalendarview;
import com.yq008.ERP.ui.SPListPopu;
import com.yq008.ERP.ui.calendarview.bean.DateBean;
import com.yq008.ERP.ui.magicindicator.MagicIndicator;
import com.yq008.ERP.ui.magicindicator.ViewPagerHelper;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import cn.melsavel.ui.pullview.LoadMoreExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies Android views, resources and the main looper; each test builds
 * its own activity, so no view state passes from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends Shared {
    /** 3010 集团分成: five entry pages under a tab strip; a typed entry is echoed, a tab turns the page, back returns. */
    @Test public void groupProportionFromMenu() throws Exception {
        // Reaches the screen by the menu path 应用, 订单财务, 集团分成, the way a user would.
        Activity a = menu("应用", "订单财务", "集团分成");
        assertTrue(a instanceof GroupProportion);
        assertEquals("集团分成", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
        // The first argument is the failure message, so a failed check prints every text on the
        // screen.
        assertTrue(texts(a), texts(a).contains("第五页"));
        // The rows come from the first fragment that the activity's support fragment manager
        // holds.
        RecyclerView rows = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Measured with unspecified specs and laid out at 1080×1800 by hand, so rows exist as
        // children for getChildAt without a layout pass.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1800);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("数据唯一编号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        ((TextView) rows.getChildAt(0).findViewById(R.id.et)).setText("GP-01");
        assertEquals("GP-01", toast());
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Pager indices start at 0, so the third title turns the pager to item 2.
        tap(a, "第三页");
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        Erp.idleUntil(() -> true);
        // The page is turned in code rather than by a tap, so this checks that the strip follows
        // the pager and draws the fifth title in the Orange colour resource.
        assertEquals(a.getResources().getColor(R.color.Orange), ((TextView) Erp.find(a.getWindow().getDecorView(), "第五页")).getCurrentTextColor());
        tap(a, "第一页");
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        // The result code the screen sets is checked as the number 20.
        assertEquals(20, shadowOf(a).getResultCode());
    }

    /** 3010 集团分成: a value typed on the first row does not show on the row its field is reused for as the list scrolls. */
    @Test public void groupProportionTypedValueStaysOnItsRow() throws Exception {
        // Same menu path as above, with a fresh activity, so nothing from the first test's typing
        // carries over.
        Activity a = menu("应用", "订单财务", "集团分成");
        RecyclerView rows = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Exactly 100 px tall, so only a few rows are attached and scrolling must recycle view
        // holders, rebinding their EditText to other positions.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Laid out by hand to the measured size so children exist before the first scroll.
        rows.layout(0, 0, 1080, 100);
        ((TextView) rows.getChildAt(0).findViewById(R.id.et)).setText("GP-01");
        // Scrolls at most 40 steps of 30 px, 1200 px in all; at each step every attached row past
        // position 0 must show an empty field, so GP-01 leaking into a reused holder fails the
        // test.
        for (int n = 0; n < 40 && rows.canScrollVertically(1); n++) {
            rows.scrollBy(0, 30);
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getChildAdapterPosition(rows.getChildAt(i)) > 0)
                    assertEquals("", ((TextView) rows.getChildAt(i).findViewById(R.id.et)).getText().toString());
        }
        // Confirms the loop stopped at the bottom of the list rather than at the 40-step cap, so
        // every row was bound at least once.
        assertFalse(rows.canScrollVertically(1));
    }

    /** The calendar pop-up (商品排行's day picker): a chosen day of the shown month, or of the month before, comes back as y-M-d. */
    @Test public void calendarReportsChosenDay() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The day cells clicked below are taken from the device clock, not from this date string,
        // so the pop-up has to open on the current month for day() to find them.
        PopuCalendarview p = new PopuCalendarview(a, "2024-3-1");
        // A one-element array holds the callback's value, since a lambda can only assign into an
        // effectively final holder.
        String[] got = new String[1];
        p.setOnPopupWindowClickListener(s -> got[0] = s);
        p.showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Erp.idleUntil(() -> true);
        View root = p.getContentView();
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1;
        // day() returns null when no such cell exists, so a missing day fails here with a
        // NullPointerException.
        day(root, y, m, 1).performClick();
        assertEquals("当前选中的日期：" + y + "年" + m + "月1日", ((TextView) root.findViewById(R.id.tv2)).getText().toString());
        // img1 turns the calendar back one month.
        root.findViewById(R.id.img1).performClick();
        Erp.idleUntil(() -> true);
        // Calendar.add rolls the year as well, e.g. January 2025 minus one month gives December
        // 2024, so y and m are read again.
        c.add(Calendar.MONTH, -1);
        y = c.get(Calendar.YEAR);
        m = c.get(Calendar.MONTH) + 1;
        assertEquals(y + "年" + m + "月", ((TextView) root.findViewById(R.id.title)).getText().toString());
        day(root, y, m, 10).performClick();
        // tv3 confirms; the listener gets year-month-day without zero padding, e.g. 2024-12-10,
        // and the pop-up closes.
        root.findViewById(R.id.tv3).performClick();
        assertEquals(y + "-" + m + "-10", got[0]);
        assertFalse(p.isShowing());
    }

    /** The cell of that day (of the month itself, not a neighbour's spill-over) on the calendar's pages. */
    private static View day(View v, int y, int m, int d) {
        // Day cells carry a DateBean tag; getSolar() holds year, month and day, with the month
        // counted from 1 as m is.
        if (v.getTag() instanceof DateBean) {
            DateBean b = (DateBean) v.getTag();
            // Type 1 marks a cell of the month itself, so the spill-over days of the neighbouring
            // months are skipped.
            if (b.getType() == 1 && b.getSolar()[0] == y && b.getSolar()[1] == m && b.getSolar()[2] == d) return v;
        }
        // Depth-first search in child order; the first match wins, and null comes back when the
        // subtree has none.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = day(((ViewGroup) v).getChildAt(i), y, m, d);
                if (f != null) return f;
            }
        return null;
    }

    /** The goods-parameter tree (SPListPopu): top categories first, the arrow opens and closes a branch, a tap picks a category. */
    @Test public void categoryTreeExpands() throws Exception {
        Erp.signIn();
        // Static lists and ids are cleared and reset to "0" before the popup starts, so picks left
        // from earlier tests cannot alter the tree or the sort_id check below.
        AllSanpDate.SPListPopuLinkedList.clear();
        AllSanpDate.TopmLinkedList.clear();
        SPListData.sort_id.clear();
        AllSanpDate.SPListPopuid = "0";
        AllSanpDate.CompanyId_interchangeable = Company.company_id;
        SPListData.id = "0";
        Activity a = Robolectric.buildActivity(SPListPopu.class).setup().get();
        ListView list = a.findViewById(R.id.list);
        // The tree is filled after the activity starts, so this waits until the adapter has rows.
        Erp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("[药品属性, 储存条件, 车型]", labels(list));
        // Opening index 0 inserts its two children right after it and turns its arrow to ▼; a
        // second tap removes them again.
        arrow(list, 0).performClick();
        assertEquals("[药品属性, 剂型, 处方类别, 储存条件, 车型]", labels(list));
        assertEquals("▼", arrow(list, 0).getText().toString());
        arrow(list, 0).performClick();
        assertEquals("[药品属性, 储存条件, 车型]", labels(list));
        // Once the branch is closed, index 1 is 储存条件; picking it records 1420 in
        // SPListData.sort_id.
        row(list, 1).performClick();
        assertEquals("[1420]", SPListData.sort_id.toString());
        // row() builds a fresh view on each call, so the box can only show checked if the checked
        // state is kept in the adapter's data rather than in a view.
        assertTrue(((android.widget.CheckBox) row(list, 1).getChildAt(2)).isChecked());
    }

    private static String labels(ListView l) {
        List<String> s = new ArrayList<>();
        // Each adapter item is cast to Node and read through get_label, in list order.
        for (int i = 0; i < l.getAdapter().getCount(); i++) s.add(((Node) l.getAdapter().getItem(i)).get_label());
        return s.toString();
    }

    private static LinearLayout row(ListView l, int i) {
        // getView with no view to reuse returns a new row and does not touch the ListView's own
        // children.
        return (LinearLayout) l.getAdapter().getView(i, null, l);
    }

    private static TextView arrow(ListView l, int i) {
        // The arrow is the row's first child.
        return (TextView) row(l, i).getChildAt(0);
    }

    /** The tab strip of the magic indicator (as Tab5_1 builds it): the selected title follows the pager, colours blend while it is dragged. */
    @Test public void tabStripFollowsPager() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(a);
        ViewPager pager = new ViewPager(a);
        // Three plain TextView pages, matched to their objects by identity; only the page count
        // matters to the strip.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int i) { TextView t = new TextView(a); c.addView(t); return t; }
            public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
        });
        // The indicator and the pager get fixed heights of 100 and 600 px so both are laid out
        // inside the vertical root.
        root.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        a.setContentView(root);
        CommonNavigator nav = new CommonNavigator(a);
        nav.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() { return 3; }
            public IPagerTitleView getTitleView(Context c, int i) {
                // Each ColorTransitionPagerTitleView is wrapped in a BadgePagerTitleView; title()
                // still finds the inner view by its text.
                SimplePagerTitleView t = new ColorTransitionPagerTitleView(c);
                t.setNormalColor(Color.GRAY);
                t.setSelectedColor(Color.RED);
                t.setText("标题" + i);
                // A tap on a title turns the pager, which is how the click on 标题1 below reaches
                // page 1.
                t.setOnClickListener(v -> pager.setCurrentItem(i));
                BadgePagerTitleView b = new BadgePagerTitleView(c);
                b.setInnerPagerTitleView(t);
                return b;
            }
            public IPagerIndicator getIndicator(Context c) { return new LinePagerIndicator(c); }
        });
        indicator.setNavigator(nav);
        // Binding lets pager selection and scroll events drive the navigator.
        ViewPagerHelper.bind(indicator, pager);
        Erp.idleUntil(() -> true);
        assertEquals(Color.RED, title(root, 0));
        // Without smooth scrolling the selection jumps straight to page 2, so title 0 goes back to
        // grey at once.
        pager.setCurrentItem(2, false);
        assertEquals(Color.GRAY, title(root, 0));
        assertEquals(Color.RED, title(root, 2));
        Erp.click(root, "标题1");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.RED, title(root, 1));
        // Halfway from page 1 to page 2: title 1 is between the selected red and the normal grey,
        // so it equals neither.
        nav.onPageScrolled(1, 0.5f, 0);
        assertNotEquals(Color.RED, title(root, 1));
        assertNotEquals(Color.GRAY, title(root, 1));
    }

    private static int title(View root, int i) {
        // Reads the current text colour of the TextView showing 标题i.
        return ((TextView) Erp.find(root, "标题" + i)).getCurrentTextColor();
    }

    /** The load-more footer of LoadMoreExpandableListView: a tap before a load listener is set does nothing; once one is, a tap loads. */
    @Test public void expandableFooterTapLoadsOnceListened() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreExpandableListView l = new LoadMoreExpandableListView(a);
        // Empty group and child lists with no mapped keys, so the list shows nothing but its
        // footer.
        l.setAdapter(new SimpleExpandableListAdapter(a, Collections.emptyList(), android.R.layout.simple_expandable_list_item_1, new String[0], new int[0],
                Collections.emptyList(), android.R.layout.simple_expandable_list_item_1, new String[0], new int[0]));
        a.setContentView(l);
        Erp.idleUntil(() -> true);
        // The footer can be found and clicked even with no load listener set; the load counter
        // below only exists after it.
        assertTrue(Erp.click(l, "点击加载更多"));
        int[] loads = {0};
        // A one-element array counts loads from inside the lambda.
        l.setOnLoadListener(() -> loads[0]++);
        assertTrue(Erp.click(l, "点击加载更多"));
        // One tap after the listener is set gives exactly one load, and the footer then shows
        // 正在加载….
        assertEquals(1, loads[0]);
        assertNotNull(Erp.find(l, "正在加载…"));
    }
}
