/*
 * Base of the ac tests. It starts and stops the server around each test and signs in to reach a
 * screen by its menu path. It taps views by text or id after the app's double-tap guard, waits for
 * screens, texts, toasts and dialogs, hands results between screens and reads store rows. Every
 * step lets the main looper run through Erp before and after acting, so the app's callbacks and
 * the server's answers land before the next check. The static home field ties menu() and open()
 * together: open() works only after a sign-in has set it.
 */
package com.yq008.ERP.ac;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.yq008.ERP.Erp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import erpserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Shared by this package's tests: the server stand-in, reaching a screen from its menu item, and what a screen shows. */
abstract class Steps {
    /**
     * Each test starts the server before it and stops it after.
     */
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    /** Signs in, taps the home tab, group and menu item given (scrolling the lists to each) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        home = Erp.signIn();
        return open(path);
    }

    /**
     * The home screen of the latest sign-in; menu() or a direct Erp.signIn() must set it before
     * open() runs.
     */
    static Activity home;

    /** Taps the path again on the home screen of the last sign-in. */
    static Activity open(String... path) throws Exception {
        for (String p : path) tap(home, p);
        return next();
    }

    /** Taps what shows the text on the screen, scrolling its lists down until it shows (after the app's 500 ms double-tap guard). */
    static void tap(Activity a, String text) throws Exception {
        // Waits out the 500 ms guard with 10 ms to spare.
        Thread.sleep(510);
        View root = a.getWindow().getDecorView();
        // For up to 30 s, each round lets the app run, tries the click, and if the text is missing
        // scrolls every list one step.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Erp.idleUntil(() -> true);
            if (Erp.click(root, text)) return;
            scroll(root);
        }
        throw new AssertionError("no " + text + " in " + Erp.texts(root));
    }

    /**
     * Scrolls every list in the view tree by 150 px; inside a list, nothing further is searched.
     */
    static void scroll(View v) {
        if (v instanceof RecyclerView) {
            // A RecyclerView is scrolled along its own axis: 150 px across when its layout manager
            // scrolls horizontally, otherwise 150 px down.
            boolean across = ((RecyclerView) v).getLayoutManager() != null && ((RecyclerView) v).getLayoutManager().canScrollHorizontally();
            v.scrollBy(across ? 150 : 0, across ? 0 : 150);
        } else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(150);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The next screen the app opens (waiting for the server's answer). */
    static Activity next() throws Exception {
        Activity[] n = new Activity[1];
        // The array lets the lambda keep the screen it found, and the second idle lets that screen
        // finish starting.
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        Erp.idleUntil(() -> true);
        return n[0];
    }

    /** Waits until the screen shows the text, scrolling its lists down after a while (far enough for a list of tall rows that fits the screen). */
    static void shows(Activity a, String text) throws Exception {
        Erp.settle();
        View root = a.getWindow().getDecorView();
        // Up to 400 rounds of 50 ms app time and 20 ms sleep. Scrolling starts after round 100,
        // then every fifth round (105, 110, ...), so text already on the screen is found before
        // anything moves.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Erp.find(root, text) != null) return;
            if (i > 100 && i % 5 == 0) scroll(root);
            Thread.sleep(20);
        }
        throw new AssertionError("no " + text + " in " + texts(a));
    }

    static String texts(Activity a) {
        return Erp.texts(a.getWindow().getDecorView()).toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits until a toast shows the text. */
    static void toast(String text) throws Exception {
        Erp.settle();
        try {
            Erp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Names the latest toast so a failure shows what appeared instead.
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", not " + text);
        }
    }

    /** Taps what shows the text inside the list row that shows rowText. */
    static void inRow(Activity a, String rowText, String text) throws Exception {
        shows(a, rowText);
        // Climbs from the text's view to the row whose parent is a list, so the click below
        // searches that row only.
        View v = Erp.find(a.getWindow().getDecorView(), rowText);
        while (v != null && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        // v becomes null when no list holds the row.
        if (v == null || !Erp.click(v, text)) throw new AssertionError("no " + text + " by " + rowText + " in " + texts(a));
        Erp.settle();
    }

    /** Taps the button with this text on the dialog showing. */
    static void confirm(String button) throws Exception {
        Erp.settle();
        Erp.idleUntil(() -> Erp.dialog() != null);
        if (!Erp.click(Erp.dialog().getWindow().getDecorView(), button)) throw new AssertionError("no " + button);
        Erp.settle();
    }

    /** Taps the view after the app's double-tap guard (500 ms per view id) has passed. */
    static void press(Activity a, int id) throws Exception {
        Thread.sleep(510);
        Erp.settle();
        a.findViewById(id).performClick();
        Erp.settle();
    }

    /** Hands the result of a finished screen to the screen that started it, as Android does. */
    static void result(Activity to, Activity from) throws Exception {
        // A screen that has not finished has no result to hand over.
        if (!from.isFinishing()) throw new AssertionError(from.getClass().getSimpleName() + " did not finish");
        Erp.settle();
        // Passes the original intent, the result code and the result data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Erp.settle();
    }

    /**
     * The store behind Erp.api, which the tests read and seed directly.
     */
    static Store db() { return Erp.api.store; }

    /** The first row of the table whose fields hold these values (key, value, ...), or null. */
    static JSONObject row(String table, String... kv) {
        try {
            for (JSONObject r : db().rows(table)) {
                boolean all = true;
                // kv holds key, value pairs, all of which must match. Fields are read with
                // optString, so a missing field reads as empty and only matches an empty value.
                for (int i = 0; i < kv.length; i += 2) all &= kv[i + 1].equals(r.optString(kv[i]));
                if (all) return r;
            }
            return null;
        } catch (Exception e) {
            // Wrapped as unchecked so that the lambdas passed to idleUntil can call row().
            throw new RuntimeException(e);
        }
    }
}
