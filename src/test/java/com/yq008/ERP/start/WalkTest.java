/*
 * Drives the app from its launch activity through the agreement dialog, sign-in and the five home
 * tabs by sending real touch events, and gathers every layout problem into faults instead of
 * stopping at the first. For each screen, check uses collect to walk the view tree, then tests
 * each control's size, its containment through onScreen and bounds, and whether a finger-down at
 * its middle leaves it or a relative pressed, found through pressed and within. touch sends a full
 * down and up tap to move the walk forward, and tappable finds the clickable view behind a text
 * label. The one assertion at the end reports every collected problem together.
 */
package com.yq008.ERP.start;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.LaunchNext;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.tab.TabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start by touch on a phone of 360x740 dp: the agreement, sign-in, each home tab and a function that
 * each tab opens. On every screen each control that shows has a size, lies on the screen (or in something that scrolls
 * or slides) and takes a finger's touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {
    /**
     * Shared by every check call over the whole walk and read only at the end, so one run reports
     * the problems of all screens.
     */
    private final List<String> faults = new ArrayList<>();

    /**
     * Runs after every test, including a failed one, so Erp.stop always follows the Erp.server
     * call.
     */
    @After public void down() throws Exception { Erp.stop(); }

    @Test
    public void everyControlOnTheWayInShowsAndTakesATouch() throws Exception {
        Erp.server();
        Activity a = Robolectric.buildActivity(LaunchNext.class).setup().get();
        // The agreement shows as a dialog over LaunchNext, so its window is checked rather than
        // the activity's.
        Erp.idleUntil(() -> Erp.dialog() != null);
        View agreement = Erp.dialog().getWindow().getDecorView();
        check("agreement", agreement);
        touch(Erp.find(agreement, "同意"));
        // A one-element array lets the lambdas below store the activity they find, since a lambda
        // cannot assign a local variable.
        Activity[] next = new Activity[1];
        // Each poll also moves the main looper 500 ms of fake time forward, so work that the
        // agreement tap posted with a delay gets to run.
        Erp.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return (next[0] = Erp.next()) != null; });
        assertTrue(next[0] instanceof Login);
        a = next[0];
        check("sign-in", a.getWindow().getDecorView());
        ((TextView) a.findViewById(R.id.et_phone)).setText(Erp.PHONE);
        ((TextView) a.findViewById(R.id.et_password)).setText(Erp.PASSWORD);
        // touch presses the sign-in button as a finger would, so a covered or zero-size button
        // fails here.
        touch(a.findViewById(R.id.login));
        Erp.idleUntil(() -> (next[0] = Erp.next()) != null);
        assertTrue(next[0] instanceof TabActivity);
        View home = next[0].getWindow().getDecorView();
        // Each pair holds a tab label and the text of the entry to tap when the tab opens no
        // activity of its own; the null for the message tab works only if that tab opens an
        // activity itself.
        String[][] ways = {{"首页", "验收单"}, {"应用", "商城模板"}, {"管理", "采购订单"}, {"消息", null}, {"我的", "个人信息"}};
        for (String[] way : ways) {
            touch(tappable(home, way[0]));
            Activity opened = Erp.next();
            // A null means the tab switched the home screen in place, so home is checked with that
            // tab showing before its entry is tapped.
            if (opened == null) {
                check(way[0], home);
                touch(tappable(home, way[1]));
                opened = Erp.next();
            }
            check(way[0] + " > " + opened.getClass().getSimpleName(), opened.getWindow().getDecorView());
            // The opened activity is finished and the looper settled, so home is back in front
            // before the next tab is tapped.
            opened.finish();
            Erp.settle();
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** A finger's tap at the middle of what shows of the view, after the app's double-tap guard. */
    private static void touch(View v) throws InterruptedException {
        // A real 510 ms sleep keeps taps further apart than that guard's window.
        Thread.sleep(510);
        Erp.settle();
        Erp.calm();
        Rect r = new Rect();
        // Aiming at the middle of the visible part hits a view partly scrolled away where it
        // shows; a view that shows nothing fails the test here.
        assertTrue(v.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        // Both events share the downTime t, so they form one gesture, and the up comes 50 ms
        // later, well inside a tap rather than a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        Erp.settle();
    }

    /** The nearest tappable view that holds this text. */
    private static View tappable(View v, String text) {
        // Only a whole-text match through contentEquals counts, so a longer label that merely
        // contains the text is passed over.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            // Climbs from the label to the first view with a click listener; if none has one, the
            // label yields nothing, because a TextView has no children to search.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p;
        }
        // Searches depth-first in child order, and the first match wins.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tappable(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Notes each control on the screen that is 0 px, off the screen or not reached by a touch at its middle. */
    private void check(String screen, View root) {
        Erp.settle();
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View v : controls) {
            // The resource entry name is looked up only for positive ids, so a view without an id
            // shows an empty name.
            String what = screen + ": " + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "")
                    + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "");
            // Each continue makes a control report only its first problem.
            if (v.getWidth() == 0 || v.getHeight() == 0) { faults.add(what + " is 0 px"); continue; }
            if (!onScreen(v, root)) { faults.add(what + " is off the screen"); continue; }
            Rect r = new Rect();
            if (!v.getGlobalVisibleRect(r)) continue; // scrolled out of sight: a scroll brings it back
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a press in a scrolling list shows after a tap's timeout
            // The pressed view is read while the finger is still down; a cancel rather than an up
            // then lifts it, so no click fires and the screen stays the same.
            View pressed = pressed(root);
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_CANCEL, r.exactCenterX(), r.exactCenterY(), 0));
            shadowOf(Looper.getMainLooper()).idle();
            // A touch counts when the pressed view is the control, lies inside it or holds it,
            // such as a list row pressed for a button within it; edit fields skip this test but
            // still get the size and position checks.
            if (!(v instanceof EditText) && (pressed == null || !within(pressed, v) && !within(v, pressed)))
                faults.add(what + " is not reached by a touch" + (pressed != null ? " (it reaches " + pressed.getClass().getSimpleName() + ")" : ""));
        }
    }

    private static void collect(View v, List<View> controls) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!v.isShown()) return;
        // Because && binds tighter than ||, this takes a clickable view with a listener, or any
        // edit field or compound button.
        if (v.hasOnClickListeners() && v.isClickable() || v instanceof EditText || v instanceof CompoundButton) controls.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), controls);
    }

    /** Inside every parent up to the window, unless a parent scrolls or is a list row that slides. */
    private static boolean onScreen(View v, View root) {
        Rect vr = bounds(v);
        // The climb ends at root or at the first parent that does not hold v, so root must be an
        // ancestor of v.
        for (View q = (View) v.getParent(); ; q = (View) q.getParent()) {
            // For example, a button from y 700 to 800 in a 740-high window fails at some parent;
            // it passes if that parent scrolls or pages, or is a row set directly in a list.
            if (!bounds(q).contains(vr))
                return q instanceof ScrollView || q instanceof HorizontalScrollView || q instanceof AbsListView || q instanceof android.support.v7.widget.RecyclerView
                        || q instanceof android.support.v4.view.ViewPager || q instanceof android.support.v4.widget.NestedScrollView
                        || q.getParent() instanceof android.support.v7.widget.RecyclerView || q.getParent() instanceof AbsListView;
            if (q == root) return true;
        }
    }

    /**
     * Window coordinates let the rectangles of any two views be compared directly, however deeply
     * each is nested.
     */
    private static Rect bounds(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        return new Rect(p[0], p[1], p[0] + v.getWidth(), p[1] + v.getHeight());
    }

    /**
     * Depth-first, so the first pressed view found can be an ancestor of deeper pressed ones.
     */
    private static View pressed(View v) {
        if (v.isPressed()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View p = pressed(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /** Whether v is inside (or is) the group. */
    private static boolean within(View v, View group) {
        // The climb stops when getParent returns something that is not a View, above the top of
        // the tree.
        for (Object q = v; q instanceof View; q = ((View) q).getParent()) if (q == group) return true;
        return false;
    }
}
