package com.yq008.ERP.szsy2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.yq008.ERP.Erp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by this package's tests: the server stand-in, menu paths, waiting for what a screen shows, the store. */
abstract class Steps {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    /** Signs in, taps each text of the path (tab, section, menu item; scrolling to it) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        Activity home = Erp.signIn();
        for (String p : path) tap(home, p);
        return next();
    }

    /** Taps what shows the text, waiting for it and scrolling the screen's lists down to it. */
    static void tap(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        try { until(() -> { if (Erp.click(root, text)) return true; scroll(root); return false; }); }
        catch (AssertionError e) { throw new AssertionError("no " + text + " in " + Erp.texts(root)); }
    }

    /** Taps the view with this id in the list row that shows the text (rows whose tap area is one of their views). */
    static void tapRow(Activity a, String text, int id) throws Exception {
        until(() -> { View r = rowOf(a.getWindow().getDecorView(), text); if (r == null) { scroll(a.getWindow().getDecorView()); return false; } return r.findViewById(id).performClick(); });
        settle();
    }

    static View rowOf(View v, String text) {
        if (v.getParent() instanceof RecyclerView && Erp.find(v, text) != null) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = rowOf(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }

    static void scroll(View v) {
        if (v instanceof RecyclerView) v.scrollBy(0, 300);
        else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(300);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Runs the looper 50 ms on, then until the answers under way have come. */
    static void settle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Erp.settle(); }

    static void until(BooleanSupplier c) throws Exception {
        Erp.idleUntil(() -> { settle(); return c.getAsBoolean(); });
    }

    static Activity next() throws Exception {
        Activity[] n = new Activity[1];
        until(() -> (n[0] = Erp.next()) != null);
        settle();
        return n[0];
    }

    /** Waits until the district service's answers (util/HttpUtil) have come, without running the UI thread. */
    static void districtsAnswered() throws Exception {
        java.lang.reflect.Field f = com.yq008.ERP.util.HttpUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
        while (d.runningCallsCount() + d.queuedCallsCount() > 0) Thread.sleep(10);
    }

    static String texts(Activity a) { return Erp.texts(a.getWindow().getDecorView()).toString(); }

    /** Waits until the screen shows the text somewhere (scrolling its lists down to it). */
    static void shows(Activity a, String s) throws Exception {
        try { until(() -> { if (texts(a).contains(s)) return true; scroll(a.getWindow().getDecorView()); return false; }); }
        catch (AssertionError e) { throw new AssertionError("'" + s + "' not in " + texts(a) + " / toast " + ShadowToast.getTextOfLatestToast()); }
    }

    static void toast(String s) throws Exception {
        try { until(() -> s.equals(ShadowToast.getTextOfLatestToast())); }
        catch (AssertionError e) { throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", not " + s); }
    }

    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    /** Signs in (the company and token the screens read), then starts the screen itself. */
    static <T extends Activity> T start(Class<T> c) throws Exception {
        Erp.signIn();
        T a = Robolectric.buildActivity(c).setup().get();
        settle();
        return a;
    }

    /** Taps the view after the app's double-tap guard (500 ms per view id) has passed. */
    static void press(View v) throws Exception {
        Thread.sleep(510);
        Erp.settle();
        v.performClick();
        settle();
    }

    static void press(Activity a, String text) throws Exception {
        Thread.sleep(510);
        tap(a, text);
    }

    /** The screen's fragment of this class (nested ones too), or null. */
    static <T extends Fragment> T frag(Activity a, Class<T> c) {
        List<Fragment> l = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < l.size(); i++) {
            if (c.isInstance(l.get(i))) return c.cast(l.get(i));
            l.addAll(l.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The texts the n-th fragment of this class shows (pages of a pager). */
    static String page(Activity a, Class<? extends Fragment> c, int n) {
        List<Fragment> l = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) l.add(f);
        return l.size() > n && l.get(n).getView() != null ? Erp.texts(l.get(n).getView()).toString() : "";
    }

    static int count(String table) throws Exception { return Erp.api.store.rows(table).size(); }

    /** Types into the dialog on screen and taps its button. */
    static void answer(String text, String button) throws Exception {
        Erp.settle();
        Dialog d = Erp.dialog();
        assertNotNull("no dialog", d);
        if (text != null) ((TextView) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
        Thread.sleep(510);
        assertTrue(button, Erp.click(d.getWindow().getDecorView(), button));
        settle();
    }

    static View find(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), c); if (f != null) return f; }
        return null;
    }

    /** Hands the result of a finished screen to the screen that started it, as Android does. */
    static void result(Activity to, Activity from) throws Exception {
        assertTrue(from.isFinishing());
        Erp.settle();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** The first row of the table whose fields hold these values (key, value, ...), or null. */
    static JSONObject row(String table, String... kv) throws Exception {
        for (JSONObject r : Erp.api.store.rows(table)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= kv[i + 1].equals(r.optString(kv[i]));
            if (all) return r;
        }
        return null;
    }
}
