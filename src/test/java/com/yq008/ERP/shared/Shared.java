/*
 * Base class for the shared-area tests: before each test it takes an ErpServer from Erp.server()
 * into api, and after each it stops the app's server. Its helpers drive the app as a user does:
 * menu() signs in and taps through a path, tap() retries with scrolling until its text can be
 * clicked, and next() waits for the activity the app starts. shows(), toast() and texts() read
 * what the screen displays, and roll() with wheels() turns a picker wheel through real touch
 * events and then runs its scroll.
 */
package com.yq008.ERP.shared;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.timechoice.WheelView;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import erpserver.ErpServer;

import org.junit.After;
import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/** Shared by this area's tests: the server stand-in, and reaching a screen from its menu item as a user does. */
abstract class Shared {
    /**
     * Static so the static helpers reach the store; it is set again in up() for every test.
     */
    static ErpServer api;

    @Before public void up() throws Exception { api = Erp.server(); }
    /**
     * Runs even when the test failed.
     */
    @After public void down() throws Exception { Erp.stop(); }

    /** Signs in, taps the home tab, its group and the menu item (the path), and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        Activity home = Erp.signIn();
        for (String t : path) tap(home, t);
        return next();
    }

    /** Taps what shows the text, scrolling the lists down until it shows (at most 30 s: the lists may still be loading). */
    static void tap(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        // Polls every 20 ms until 30 s pass; each pass lets the app idle, tries the click, and on
        // a miss scrolls every list one step so rows further down get bound.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Erp.idleUntil(() -> true);
            if (Erp.click(root, text)) return;
            scroll(root);
        }
        // The error lists every text on screen, to show what was there instead.
        throw new AssertionError("no " + text + " in " + Erp.texts(root));
    }

    static void scroll(View v) {
        // 300 px per pass; the walk stops at the first list on each branch, so lists nested inside
        // a list are not scrolled.
        if (v instanceof RecyclerView) v.scrollBy(0, 300);
        else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(300);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The next screen the app opens (waiting for the server's answer). */
    static Activity next() throws Exception {
        Activity[] n = new Activity[1];
        // The assignment inside the condition keeps the activity found when the wait ends.
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        Erp.settle();
        return n[0];
    }

    static void shows(Activity a, String text) throws Exception {
        Erp.settle();
        Erp.idleUntil(() -> Erp.find(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps a picker wheel (index among the wheels under root) steps items below its centre (above when negative), as a finger does. */
    static void roll(View root, int wheel, int steps) {
        List<WheelView> ws = new ArrayList<>();
        wheels(root, ws);
        WheelView w = ws.get(wheel);
        // One step is a fifth of the wheel's height from its centre: with height 500 and steps -1,
        // y = 250 - 100 = 150.
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f + steps * w.getHeight() / 5f;
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Thirty 20 ms looper steps, 600 ms in all, each followed by computeScroll so the wheel's
        // scroller moves and settles without a frame loop.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            w.computeScroll();
        }
    }

    static void wheels(View v, List<WheelView> ws) {
        if (v instanceof WheelView) ws.add((WheelView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), ws);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String texts(Activity a) {
        return Erp.texts(a.getWindow().getDecorView()).toString();
    }
}
