/*
 * Checks two view behaviours: that a lazily loading tab fragment fetches its data only the first
 * time it is shown, and that SwipeMenuLayout rows open, spring back and close under touch. The tab
 * test edits the server store after the first load and expects the page to keep the old value when
 * its tab is shown again. tapTab() and outside() look for the title outside the ViewPager, so a
 * list row with the same word is never tapped instead. The swipe test puts two rows in a plain
 * activity, lays them out by hand and drives them with touch streams from drag() and touch().
 */
package com.yq008.ERP.shared;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.view.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest extends Shared {
    /** 5017 拜访任务 (LazyloadFragment tabs): a tab loads when it is first shown, and only then. */
    @Test public void tabLoadsOnceWhenFirstShown() throws Exception {
        Activity a = menu("管理", "外勤拜访", "拜访任务");
        // Changed after the screen opened but before the tab was shown, so the first load must
        // already show it.
        api.store.first("crm_visits", "id", "13202").put("arrive_date", "2024-03-09 10:00:00");
        ViewPager pager = a.findViewById(R.id.viewPager);
        tapTab(a, pager, "已完成");
        // The page read for 已完成 is the fourth fragment in the manager's list.
        Erp.idleUntil(() -> page(a, 3).contains("2024-03-09 10:00:00"));
        // A second change that any reload would bring in.
        api.store.first("crm_visits", "id", "13202").put("arrive_date", "2024-03-10 11:00:00");
        tapTab(a, pager, "未签到");
        tapTab(a, pager, "已完成");
        // The pause and the idle give a reload, if one were made, the time to land before the
        // check.
        Thread.sleep(300);
        Erp.idleUntil(() -> true);
        assertTrue(page(a, 3), page(a, 3).contains("2024-03-09 10:00:00"));
    }

    /** Taps the tab title (the strip outside the pager, whose rows may show the same word). */
    private static void tapTab(Activity a, View pager, String text) throws Exception {
        View[] f = new View[1];
        Erp.idleUntil(() -> (f[0] = outside(a.getWindow().getDecorView(), pager, text)) != null);
        // The matched view is the title text; the click listener may sit on an ancestor, so the
        // climb stops at the first view that has one.
        View v = f[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Erp.idleUntil(() -> true);
    }

    private static View outside(View v, View skip, String text) {
        // Skipping the pager's whole subtree keeps list rows from matching.
        if (v == skip) return null;
        // Only shown views count, so hidden copies of the title are passed over.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = outside(((ViewGroup) v).getChildAt(i), skip, text);
            if (f != null) return f;
        }
        return null;
    }

    private static String page(Activity a, int i) {
        return Erp.texts(((FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView()).toString();
    }

    /** A row with a swipe menu: dragged past half its menu it opens, less springs back, a tap on the row or opening another row closes it. */
    @Test public void swipeMenuOpensAndCloses() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout list = new LinearLayout(a);
        list.setOrientation(LinearLayout.VERTICAL);
        SwipeMenuLayout one = row(list), two = row(list);
        a.setContentView(list);
        // Measured by hand to 1000×800: each row is 100 high, and its menu is the 200-wide delete
        // item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 800);
        // A 60 px drag, less than half of the 200 px menu, springs back to 0.
        drag(one, 900, 840);
        assertEquals(0, one.getScrollX());
        // A 200 px drag opens it fully: scrollX equals the menu width.
        drag(one, 900, 700);
        assertEquals(200, one.getScrollX());
        // A tap on the open row's content, at x = 300, closes it.
        touch(one, MotionEvent.ACTION_DOWN, 300);
        touch(one, MotionEvent.ACTION_UP, 300);
        assertEquals(0, one.getScrollX());
        drag(one, 900, 700);
        // Opening the second row closes the first.
        drag(two, 900, 700);
        assertEquals(0, one.getScrollX());
        assertEquals(200, two.getScrollX());
    }

    private static SwipeMenuLayout row(LinearLayout list) {
        SwipeMenuLayout s = new SwipeMenuLayout(list.getContext());
        TextView content = new TextView(list.getContext()), delete = new TextView(list.getContext());
        content.setText("行");
        delete.setText("删除");
        s.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        s.addView(delete, new LinearLayout.LayoutParams(200, 100));
        s.setIos(true);
        s.setLeftSwipe(true);
        s.setSwipeEnable(true);
        list.addView(s, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
        return s;
    }

    private static void drag(SwipeMenuLayout s, float from, float to) {
        touch(s, MotionEvent.ACTION_DOWN, from);
        // Moves in 20 px steps from from towards to; the extra move lands exactly on to when the
        // span is not a multiple of 20.
        for (float x = from; x >= to; x -= 20) touch(s, MotionEvent.ACTION_MOVE, x);
        touch(s, MotionEvent.ACTION_MOVE, to);
        touch(s, MotionEvent.ACTION_UP, to);
    }

    private static void touch(View v, int action, float x) {
        // Every event is at y = 50, the middle of a 100-high row, with both times 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
    }
}
