/*
 * Holds the helpers that every test here extends. The up and down hooks bring the app's server up
 * before each test and tear it down afterward, together with any chat service. The static helpers
 * sign in, tap text, wait for screens, toasts and dialogs, and read store rows. Taps pause first
 * and then run the looper with settle, so that work handed back from worker threads lands before
 * the next step. Waits wrap Erp.idleUntil and replace its AssertionError with one that names what
 * was missing. mina is cleared in down, and home is replaced on each sign-in.
 */
package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.yq008.ERP.Erp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.mina.MinaService;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by this package's tests: the server stand-ins, menu taps from the home tabs, what a screen shows, store rows. */
abstract class Steps {
    @Before public void up() throws Exception {
        Erp.server();
        com.yq008.ERP.ui.AllSanpDate.PostForPurchaseid = ""; // a fresh app: no purchase request being edited
    }
    @After public void down() throws Exception {
        // The chat service is destroyed before Erp.stop, so its connection does not outlive the
        // test.
        if (mina != null) mina.destroy();
        mina = null;
        Erp.stop();
    }

    static Activity home;
    static ServiceController<MinaService> mina;

    /** Starts the chat connection as the app's service does and waits until the chat server signed the user in. */
    static void chat() throws Exception {
        ChatInterfaceData.MinaAuthentication = ChatInterfaceData.EnterChatInterface = false; // left by an earlier test's chat
        // startCommand(0, 1) delivers a start with no flags and start id 1, as the system would.
        mina = Robolectric.buildService(MinaService.class).create().startCommand(0, 1);
        Erp.idleUntil(() -> ChatInterfaceData.MinaAuthentication);
    }

    /** Hands the finished screen's result back to the screen that opened it, as Android does. */
    static void back(Activity from, Activity to) throws Exception {
        Erp.settle();
        // receiveResult needs the opening intent plus the result code and data that the finished
        // screen's shadow recorded from setResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** The content of the popup window shown last. */
    static View popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(); }

    /** Signs in, taps each text of the path (tab, section, menu item) on the home screen and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        home = Erp.signIn();
        for (String p : path) tap(home, p);
        return next();
    }

    /** Taps what shows the text, scrolling the screen's lists until it shows. */
    static void tap(Activity a, String text) throws Exception { tap(a.getWindow().getDecorView(), text); }

    static void tap(View root, String text) throws Exception {
        Thread.sleep(500); // the app ignores a second tap on the same view id within 500 ms (ButtonUtils)
        // Retries for up to 30 seconds. Each round runs the looper and tries to click the text,
        // and if that fails it scrolls every list by 300 pixels so that rows further down get laid
        // out.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            settle();
            if (Erp.click(root, text)) { settle(); return; }
            scroll(root);
        }
        // The failure lists the texts the tree does show.
        throw new AssertionError("no " + text + " in " + Erp.texts(root));
    }

    static void scroll(View v) {
        // Scrolls each RecyclerView and AbsListView in the tree, descends into other groups and
        // ignores plain views.
        if (v instanceof RecyclerView) v.scrollBy(0, 300);
        else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(300);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Runs the looper a while (answers arrive from worker threads). */
    static void settle() throws Exception {
        Erp.settle();
        // Five idle rounds with 60 ms sleeps give worker-thread answers about 300 ms in all to
        // post back.
        for (int i = 0; i < 5; i++) { Erp.idleUntil(() -> true); Thread.sleep(60); }
    }

    /** The next screen the app opens. */
    static Activity next() throws Exception {
        Activity[] n = new Activity[1];
        // The one-slot array lets the lambda hand out the screen it found, since captured locals
        // must be effectively final.
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        settle();
        return n[0];
    }

    /** Waits until the view tree shows the text. */
    static void shows(View v, String text) throws Exception {
        Erp.settle();
        try {
            Erp.idleUntil(() -> Erp.find(v, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + Erp.texts(v));
        }
    }

    static void shows(Activity a, String... texts) throws Exception { for (String t : texts) shows(a.getWindow().getDecorView(), t); }

    /**
     * Checks once without waiting, so it suits asserting that something is absent after the screen
     * has settled.
     */
    static boolean showsNow(Activity a, String text) { Erp.settle(); return Erp.find(a.getWindow().getDecorView(), text) != null; }

    /**
     * Sets the text directly, without focus or key events.
     */
    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    static void click(Activity a, int id) throws Exception { click(a.findViewById(id)); }

    static void click(View v) throws Exception {
        // The same 500 ms pause as tap, so two clicks on one view id are not dropped by the app's
        // repeat guard.
        Thread.sleep(500);
        Erp.settle();
        v.performClick();
        settle();
    }

    /** The view of the shown fragment of the screen (the message tabs). */
    static View frag(Activity a, Class<? extends Fragment> c) {
        // Returns the first fragment of that class, whether or not its tab is in front, and throws
        // when none has been added yet.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Waits until a toast shows the text. */
    static void toast(String text) throws Exception {
        Erp.settle();
        try {
            // Compares with the latest toast only, so an expected toast followed by another one is
            // missed.
            Erp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", not " + text);
        }
    }

    /** The list row that shows the text: its nearest parent holding a view with this id (the row's own button or area). */
    static View item(Activity a, String text, int id) {
        Erp.settle();
        View r = Erp.find(a.getWindow().getDecorView(), text);
        while (r.findViewById(id) == null) r = (View) r.getParent();
        return r.findViewById(id);
    }

    /** Taps the button of the dialog on screen that shows the text. */
    static void dialog(String button) throws Exception {
        Erp.settle();
        Dialog d = Erp.dialog();
        if (d == null) throw new AssertionError("no dialog");
        // The dialog's button is found by its text like any other view, with the same retries and
        // scrolling.
        tap(d.getWindow().getDecorView(), button);
    }

    /**
     * Lets checks throw checked exceptions; until wraps them in RuntimeException before handing
     * them to idleUntil.
     */
    interface Check { boolean ok() throws Exception; }

    /** Runs the looper until the check holds (answers and chat lines arrive from worker threads). */
    static void until(Check c) throws Exception {
        Erp.settle();
        Erp.idleUntil(() -> { try { return c.ok(); } catch (Exception e) { throw new RuntimeException(e); } });
    }

    /** The first row of the table whose fields hold these values (key, value, ...), or null. */
    static JSONObject row(String table, String... kv) throws Exception {
        for (JSONObject r : Erp.api.store.rows(table)) {
            boolean all = true;
            // Values are compared as text through optString, two arguments at a time:
            // row("plat_requests", "title", t, "user_id", "1") checks the pairs at i = 0 and i =
            // 2, and all must match.
            for (int i = 0; i < kv.length; i += 2) all &= kv[i + 1].equals(r.optString(kv[i]));
            if (all) return r;
        }
        return null;
    }
}
