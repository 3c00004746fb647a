/*
 * Shared helpers for every test in this package. A test's server helper is started before it and
 * stopped after it. The helpers drive screens by text or view id, wait for answers, and read the
 * in-memory store. Most waits go through Erp.idleUntil with a check that advances the main looper.
 * Nearly every step calls Erp.settle first and idle after, so the requests a tap starts are
 * answered before the next check. next() fetches screens the app opens, and back() hands a child's
 * result to its parent.
 */
package com.yq008.ERP.sz;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.Erp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared by this package's tests: the server stand-in, reaching a screen from its menu item, reading what it shows. */
abstract class Steps {
    /**
     * JUnit runs this before each test of every subclass, and down() after it, even when the test
     * fails.
     */
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    /** Signs in, taps each text of the path (tab, menu item; lists scrolled to it) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        // Each call signs in again from the home screen, so a test may call menu() more than once,
        // as StockTest does. Every text of the path is tapped on the home screen, and next()
        // returns the screen the last tap opened.
        Activity home = Erp.signIn();
        for (String p : path) tap(home, p);
        return next();
    }

    /** Runs the looper 100 ms on, then until the answers under way have come. */
    static void idle() throws Exception {
        // The check always returns true, so the loop ends after one 100 ms step. settle() then
        // waits for the answers that step started.
        Erp.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return true; });
        Erp.settle();
    }

    /** Taps what shows the text, waiting for it and scrolling the lists down (from the top again now and then) until it shows. */
    static void tap(Activity a, String text) throws Exception {
        Erp.settle();
        View root = a.getWindow().getDecorView();
        // A one-element array so the lambda can count its tries.
        int[] n = {0};
        try {
            Erp.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (Erp.click(root, text)) return true;
                // Every 30th failed try jumps back to the top, and the others scroll 300 down.
                // Tries 0–28 go down, try 29 returns to the top, and tries 30–58 go down again.
                // This way a text above the current position is found too.
                scroll(root, n[0]++ % 30 == 29 ? -100000 : 300);
                return false;
            });
        } catch (AssertionError e) {
            // The error lists every text on screen, to show what was there instead.
            throw new AssertionError("no " + text + " in " + Erp.texts(root));
        }
        idle();
    }

    static void tap(Activity a, int id) throws Exception {
        Thread.sleep(510); // ButtonUtils: a second tap on one id within 500 ms is dropped
        Erp.settle();
        a.findViewById(id).performClick();
        idle();
    }

    static void scroll(View v, int dy) {
        // A RecyclerView is scrolled on both axes and an AbsListView by scrollListBy. Any other
        // group recurses into its children, so every list on the screen moves by the same amount.
        // Plain views are left alone.
        if (v instanceof RecyclerView) v.scrollBy(dy, dy);
        else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dy);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i), dy);
    }

    /** Everything the screen's lists show, scrolled through from top to bottom (and back to the top) in steps shorter than a list. */
    static String all(Activity a) {
        View root = a.getWindow().getDecorView();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        // 100 steps of 200 px cover at most 20000 px, so a longer list is read only in part. The
        // LinkedHashSet keeps first-seen order and drops repeated texts.
        for (int i = 0; i < 100; i++) {
            seen.addAll(Erp.texts(root));
            scroll(root, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns to the top so the next steps start from the head of each list.
        scroll(root, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        // toString joins the texts with ", ", which is why callers search for a label followed by
        // ", " and its value.
        return seen.toString();
    }

    /** Waits until the screen's lists (scrolled through) show the text; returns all they show. */
    static String listed(Activity a, String text) throws Exception {
        Erp.settle();
        String[] t = new String[1];
        try {
            // all() is read again on every try, and t[0] keeps the last read for the error
            // message.
            Erp.idleUntil(() -> (t[0] = all(a)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not in " + t[0]);
        }
        return t[0];
    }

    /** The next screen the app opens (waiting for it). */
    static Activity next() throws Exception {
        Erp.settle();
        Activity[] n = new Activity[1];
        // idle() after the screen appears lets its first requests run before the caller checks it.
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        idle();
        return n[0];
    }

    /** The class name of the next screen the app started, not created (for screens that cannot run here). */
    static String started() throws Exception {
        android.content.Intent[] i = new android.content.Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns a
        // later started screen.
        Erp.idleUntil(() -> (i[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The short class name can begin with "." relative to the package, so callers compare with
        // endsWith.
        return i[0].getComponent().getShortClassName();
    }

    static String texts(Activity a) {
        return Erp.texts(a.getWindow().getDecorView()).toString();
    }

    /** Waits until the screen shows the text (in one of its texts); returns all it shows. */
    static String shows(Activity a, String text) throws Exception {
        Erp.settle();
        try {
            // The match is on the joined string, so the text may be part of one entry or span two
            // entries joined by ", ".
            Erp.idleUntil(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            // Adds the latest toast to the error, since a refusal often shows only as a toast.
            throw new AssertionError("'" + text + "' not in " + texts(a) + " / toast " + ShadowToast.getTextOfLatestToast());
        }
        return texts(a);
    }

    static void toast(String text) throws Exception {
        Erp.settle();
        try {
            // Only the latest toast is compared. A toast with the same text from an earlier step
            // satisfies this at once.
            Erp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast '" + text + "' not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Sets the text directly: text watchers run, but nothing waits or taps afterwards.
     */
    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps the view with this id in the list row that shows the text (scrolling the lists down to it). */
    static void inRow(Activity a, String text, int id) throws Exception {
        View root = a.getWindow().getDecorView();
        View[] f = new View[1];
        int[] n = {0};
        Erp.settle();
        // Starts from the top so the search covers each whole list.
        scroll(root, -100000);
        try {
            Erp.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if ((f[0] = Erp.find(root, text)) != null) return true;
                scroll(root, n[0]++ % 30 == 29 ? -100000 : 300); // down the lists, from the top again now and then
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row " + text + " in " + texts(a));
        }
        View v = f[0];
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        // Waits past the same 500 ms double-tap guard as tap(int).
        Thread.sleep(510);
        v.findViewById(id).performClick();
        idle();
    }

    /** Taps the button with this text on the dialog showing. */
    static void confirm(String button) throws Exception {
        Erp.settle();
        // Any showing dialog counts; if it lacks the button, the test fails.
        Erp.idleUntil(() -> Erp.dialog() != null);
        if (!Erp.click(Erp.dialog().getWindow().getDecorView(), button)) throw new AssertionError("no " + button + " on the dialog");
        idle();
    }

    /** Taps the text in the popup window showing (in a list: its item click). */
    static void popup(String text) throws Exception {
        Erp.settle();
        PopupWindow[] p = new PopupWindow[1];
        try {
            // Only the most recent popup is searched, and it must be showing and contain the text.
            Erp.idleUntil(() -> (p[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                    && p[0].isShowing() && Erp.find(p[0].getContentView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no popup showing " + text);
        }
        pick(p[0].getContentView(), text);
    }

    /** Taps what shows the text: a list row by its item click, else the view or its clickable parent. */
    static void pick(View root, String text) throws Exception {
        Erp.settle();
        View v = Erp.find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + Erp.texts(root));
        while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> l = (AdapterView<?>) v.getParent();
            // The item click goes through the list's own listener with the row's position and id,
            // as a real row tap does. RecyclerView rows have no such listener and fall through to
            // Erp.click.
            int i = l.getPositionForView(v);
            l.performItemClick(v, i, l.getItemIdAtPosition(i));
        } else if (!Erp.click(root, text)) throw new AssertionError("can't tap " + text);
        idle();
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    static void back(Activity parent, Activity child) throws Exception {
        Erp.settle();
        ShadowActivity c = shadowOf(child);
        if (!child.isFinishing()) throw new AssertionError("not finished: " + child);
        // The child's starting intent tells Robolectric which request of the parent the result
        // answers, so the parent must have started the child for a result.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        idle();
    }

    interface Check { boolean ok() throws Exception; }

    /** Runs the looper until the check holds (store changes made by the server's answers). */
    static void until(Check c) throws Exception {
        Erp.settle();
        // Exceptions thrown by the check are wrapped so they end the wait and fail the test.
        Erp.idleUntil(() -> { try { return c.ok(); } catch (Exception e) { throw new RuntimeException(e); } });
    }

    /** The first row of the table whose fields hold these values (key, value, ...), or null. */
    static JSONObject row(String table, String... kv) throws Exception {
        for (JSONObject r : Erp.api.store.rows(table)) {
            boolean all = true;
            // kv holds key, value pairs. optString turns numbers into text and gives "" for a
            // missing field, so row("sp_pckc", "hwid", "802", "pch", "20230101") needs both fields
            // to match as strings.
            for (int i = 0; i < kv.length; i += 2) all &= kv[i + 1].equals(r.optString(kv[i]));
            if (all) return r;
        }
        return null;
    }
}
