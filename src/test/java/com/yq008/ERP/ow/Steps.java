/*
 * Helpers every test in the package inherits. Each test starts the server with Erp.server and
 * stops it after; menu signs in, then screens are driven by text or id. Every action ends in idle,
 * which runs the main looper 100 ms and then Erp.settle. Every check polls through until, so
 * answers that arrive later are waited for rather than missed. Lookups search the open dialog
 * instead of the activity when there is one, scrolling lists to reach rows not yet laid out.
 */
package com.yq008.ERP.ow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Shared by this package's tests: the server stand-in, a screen reached from its menu item, what it shows. */
abstract class Steps {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    /** Signs in, taps each text of the path (tab, menu item; lists scrolled to it) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        // Each path text is tapped on the home screen in turn, and the screen the last tap starts
        // is returned.
        Activity home = Erp.signIn();
        for (String p : path) tap(home, p);
        return next();
    }

    /** Runs the looper 100 ms on, then until the answers under way have come. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Erp.settle();
    }

    static void until(BooleanSupplier c) throws Exception {
        // Each poll idles first, so the condition sees the posted work done; Erp.idleUntil decides
        // when to give up, and callers catch its AssertionError to explain the failure.
        Erp.idleUntil(() -> { idle(); return c.getAsBoolean(); });
    }

    static View root(Activity a) {
        // An open dialog replaces the activity as the root, so lookups see what is on top.
        Dialog d = Erp.dialog();
        return d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    /** The view f finds on the screen (or its dialog), waiting for it and scrolling the lists down (back to the top now and then). */
    static View look(Activity a, Function<View, View> f) throws Exception {
        View[] r = new View[1];
        int[] n = {0};
        // Lists start at the top; each failed poll scrolls 300 down, and every 20th jumps back up
        // by -100000 so rows above are tried again.
        scroll(root(a), -100000);
        try {
            // The assignment keeps the found view; scroll always returns false, so scrolling never
            // ends the wait.
            until(() -> (r[0] = f.apply(root(a))) != null || scroll(root(a), ++n[0] % 20 == 0 ? -100000 : 300));
        } catch (AssertionError e) {
            throw new AssertionError("not found in " + texts(a) + " / toast " + toast());
        }
        return r[0];
    }

    /** The view showing the text. */
    static View seek(Activity a, String text) throws Exception {
        return look(a, v -> Erp.find(v, text));
    }

    /** Taps what shows the text (the view or its nearest clickable parent). */
    static void tap(Activity a, String text) throws Exception {
        Thread.sleep(510); // ButtonUtils: a second tap on one id within 500 ms is dropped
        View v = look(a, r -> {
            View x = Erp.find(r, text);
            while (x != null && !x.hasOnClickListeners()) x = x.getParent() instanceof View ? (View) x.getParent() : null;
            return x;
        });
        v.performClick();
        idle();
    }

    static void tap(Activity a, int id) throws Exception {
        Thread.sleep(510);
        // Pending answers land before the id lookup; a missing id fails with NullPointerException
        // rather than waiting.
        Erp.settle();
        a.findViewById(id).performClick();
        idle();
    }

    /** Scrolls every list on the screen by dy (false, to go on waiting). */
    static boolean scroll(View v, int dy) {
        // RecyclerView and AbsListView are scrolled whole and not entered; other groups are
        // searched for nested lists.
        if (v instanceof RecyclerView) v.scrollBy(0, dy);
        else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dy);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i), dy);
        return false;
    }

    static Activity next() throws Exception {
        Activity[] n = new Activity[1];
        // Polls Erp.next until the app has started a screen, then idles once more before returning
        // it.
        until(() -> (n[0] = Erp.next()) != null);
        idle();
        return n[0];
    }

    static String texts(Activity a) {
        return Erp.texts(root(a)).toString();
    }

    /** Waits until the screen (or its dialog) shows the text; returns all it shows. */
    static String shows(Activity a, String text) throws Exception {
        try {
            until(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not in " + texts(a) + " / toast " + toast());
        }
        return texts(a);
    }

    static String toast() {
        // String.valueOf turns "no toast yet" into "null", so contains never meets a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void toast(String text) throws Exception {
        try {
            until(() -> toast().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("toast '" + text + "' not shown; last: " + toast());
        }
    }

    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps the view with this id in the list row that shows the text. */
    static void inRow(Activity a, String text, int id) throws Exception {
        inRow(seek(a, text), id);
    }

    static void inRow(View v, int id) throws Exception {
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        Thread.sleep(510);
        Erp.settle();
        v.findViewById(id).performClick();
        idle();
    }

    /** Taps the view with this id in the first row of this view type (-1: any) in a list with this adapter on the screen. */
    static void inType(Activity a, Class<?> adapter, int type, int id) throws Exception {
        // The row is a direct child of a RecyclerView with an adapter of that class; its type
        // comes from the child's ViewHolder.
        View v = look(a, r -> first(r, x -> x.isShown() && x.getParent() instanceof RecyclerView && adapter.isInstance(((RecyclerView) x.getParent()).getAdapter())
                && (type < 0 || ((RecyclerView) x.getParent()).getChildViewHolder(x).getItemViewType() == type)));
        Thread.sleep(510);
        Erp.settle();
        v.findViewById(id).performClick();
        idle();
    }

    /** Taps a tab of the screen's tab bar (a list with TabSzsy_TopAdapter). */
    static void tab(Activity a, String text) throws Exception {
        Thread.sleep(510);
        Erp.settle();
        // Only the first TabSzsy_TopAdapter list in the activity window is used; Erp.click must
        // find the text there or the test fails with the screen text.
        View r = first(a.getWindow().getDecorView(), x -> x instanceof RecyclerView && ((RecyclerView) x).getAdapter() instanceof TabSzsy_TopAdapter);
        if (r == null || !Erp.click(r, text)) throw new AssertionError("no tab " + text + " in " + texts(a));
        idle();
    }

    /** What page i of the screen's pager shows. */
    static String page(Activity a, int i) {
        // Requires a FragmentActivity and treats fragment i of the support manager as page i of
        // the pager.
        return Erp.texts(((FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView()).toString();
    }

    /** The first shown view of this type on the screen. */
    static <T extends View> T find(View v, Class<T> c) {
        return c.cast(first(v, x -> c.isInstance(x) && x.isShown()));
    }

    /**
     * Depth-first, parent before children, so the outermost match wins.
     */
    static View first(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    /** The screen the app starts next, not created (a device screen: map, camera). */
    static Intent started() throws Exception {
        Intent[] i = new Intent[1];
        // getNextStartedActivity consumes the intent, so a second call waits for another start.
        until(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    static void back(Activity parent, Activity child) throws Exception {
        ShadowActivity c = shadowOf(child);
        // A child still open has not finished with its result, so this fails at once.
        if (!child.isFinishing()) throw new AssertionError("not finished: " + child);
        Erp.settle();
        // The parent gets the child's starting intent, result code and result intent, as it would
        // after the child closed.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        idle();
    }

    static JSONObject row(String table, String key, String value) {
        try {
            return Erp.api.store.first(table, key, value);
        } catch (Exception e) {
            // Store errors become unchecked so row can be called inside the lambdas passed to
            // until.
            throw new RuntimeException(e);
        }
    }
}
