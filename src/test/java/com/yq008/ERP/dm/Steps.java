/*
 * Drives the app's screens under Robolectric the way a person would, for the stock tests in this
 * package. signIn fills the Login screen and keeps the screen it opens as home, menu walks tab and
 * item texts from there, and the tap, see, toast and dialog helpers act on a screen and then wait.
 * Every wait goes through until, which repeats settle (50 ms of looper time, then Erp.settle)
 * against a 30-second real-clock limit. home, store and mina are static and shared for the length
 * of one test, so server must run before each test and stop after it. pause keeps taps at least
 * 510 ms apart in real time.
 */
package com.yq008.ERP.dm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.mina.MinaService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by this package's tests: menu taps from the home tabs, waiting for what a screen shows, results. */
final class Steps {
    /**
     * Home screen from the latest signIn. stop casts it to AbActivityMinaService, so it must be of
     * that type whenever mina is set.
     */
    static Activity home;
    /**
     * Taken from Erp.server() by server. row and the tests query it for what the app's actions
     * changed.
     */
    static erpserver.Store store;

    /**
     * Controller of the chat service that chat started. It is null when no test started it, and
     * stop checks for that.
     */
    static ServiceController<MinaService> mina;

    /** The server stand-ins with a fresh store and no chat connection left from an earlier test (for @Before). */
    static void server() throws Exception {
        // Taken again for every test, so row and the tests read the store of this test's server.
        store = Erp.server().store;
        // Both flags are static. Left over from an earlier test, they would let chat's wait end at
        // once.
        ChatInterfaceData.MinaConnection = ChatInterfaceData.MinaAuthentication = false;
    }

    /** Ends the chat service if a test started it, then the stand-ins (for @After). */
    static void stop() throws Exception {
        if (mina != null) {
            ((AbActivityMinaService) home).StopService();
            mina.destroy();
            mina = null;
        }
        Erp.stop();
    }

    /** Starts the chat service the sign-in asked for, as the system would, and waits until it has signed in. */
    static void chat() throws Exception {
        // The intent the app passed to startService. getNextStartedService takes it off the queue,
        // so a second call would return the start after it.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) delivers onStartCommand with no flags and start id 1, as a first
        // start from the system would.
        mina = Robolectric.buildService(MinaService.class, i).create().startCommand(0, 1);
        until(() -> ChatInterfaceData.MinaAuthentication);
    }

    /** Signs in, taps each text of the path (tabs, sections, last the menu item) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        return menuAs(Erp.PHONE, path);
    }

    /** Signs in on the Login screen with this phone (password 123456) and returns the home screen. */
    static Activity signIn(String phone) throws Exception {
        Erp.quiet();
        // setup runs Login through create, start and resume, so its fields exist before they are
        // filled.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        set(login, R.id.et_phone, phone);
        set(login, R.id.et_password, Erp.PASSWORD);
        // The click sends the sign-in. next then waits through until for the screen it starts.
        login.findViewById(R.id.login).performClick();
        return home = next();
    }

    /** As menu, signed in with this phone. */
    static Activity menuAs(String phone, String... path) throws Exception {
        signIn(phone);
        View root = home.getWindow().getDecorView();
        for (String p : path) {
            // Up to 20 rounds of scrolling every RecyclerView 300 px and settling. If the text is
            // still missing, the click below fails with the text as its message.
            for (int i = 0; i < 20 && Erp.find(root, p) == null; i++) {
                scroll(root);
                settle();
            }
            // Keeps consecutive path taps outside the app's 500 ms double-tap guard.
            pause();
            assertTrue(p, Erp.click(root, p));
            settle();
        }
        return next();
    }

    /**
     * Moves every RecyclerView under v 300 px down, with no check that it can go further. menuAs
     * uses it to bring a menu text into view.
     */
    static void scroll(View v) {
        if (v instanceof RecyclerView) v.scrollBy(0, 300);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Scrolls each list (or scrolling form) on screen one step down, half its height, as a finger would; false when none can go further. */
    static boolean down(View v) {
        boolean moved = false;
        if (v instanceof ViewGroup && v.isShown() && v.canScrollVertically(1)) {
            // Half the view's height, at least 1 px. A list 800 px tall moves 400 px, so the rows
            // read after a step overlap those read before it.
            int dy = Math.max(1, v.getHeight() / 2);
            // Adapter lists move their rows with scrollListBy. Other scrolling views, such as a
            // form in a ScrollView, move their content with scrollBy.
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dy);
            else v.scrollBy(0, dy);
            moved = true;
        }
        // Children are visited even when their parent moved, so nested lists each take a step. The
        // result is true when any view in the tree moved.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= down(((ViewGroup) v).getChildAt(i));
        return moved;
    }

    /** Scrolls every list (or scrolling form) on screen back to its top. */
    static void top(View v) {
        if (v instanceof ViewGroup && v.isShown() && v.canScrollVertically(-1)) {
            // A RecyclerView jumps to its first item. An AbsListView is scrolled up a million
            // pixels, far past its top, so it stops there.
            if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(0);
            else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(-1000000);
            else v.scrollTo(v.getScrollX(), 0);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) top(((ViewGroup) v).getChildAt(i));
    }

    /** One look further for what the screen doesn't show yet (called between waits, once the answers have come): every other time the lists go a step down, at their ends back to the top. False, to go on waiting. */
    static boolean further(View root, int[] n) {
        // n[0] counts the calls. The 1st, 3rd and other odd calls leave the screen alone so
        // answers have time to arrive. Even calls scroll one step. When down moves nothing, every
        // list is at its end and top starts the pass over.
        if (++n[0] % 2 == 0 && !down(root)) top(root);
        // Always false, so the waiting condition holds only through the text check on its left.
        return false;
    }

    /** Waits until the screen's lists, scrolled through, no longer show the text. */
    static void gone(Activity a, String s) throws Exception {
        // all scrolls through the lists for each check, so the text must be gone from every
        // position, not only from the part shown.
        until(() -> !all(a).contains(s));
    }

    /** Everything the screen's lists show, scrolled through from top to bottom as a person would (left at the top). */
    static String all(Activity a) {
        View root = a.getWindow().getDecorView();
        // Settling before and after top lets pending answers fill the lists, and the jump to the
        // top lay out, before the first reading.
        settle();
        top(root);
        settle();
        java.util.List<String> seen = new java.util.ArrayList<>(Erp.texts(root));
        // At most 200 steps, so a list that keeps loading rows as it scrolls still ends. Only the
        // looper runs between steps, not Erp.settle.
        for (int i = 0; i < 200 && down(root); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            seen.addAll(Erp.texts(root));
        }
        // The lists are left at the top again, so a later see or tap starts where a fresh screen
        // would.
        top(root);
        settle();
        // The texts are joined as [a, b, ...] and may repeat. Callers only test this string for a
        // substring.
        return seen.toString();
    }

    /** Runs the looper 50 ms on, then until the answers under way have come. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Erp.settle();
    }

    /** Runs the looper (the clock moving) until the condition holds. */
    static void until(BooleanSupplier c) throws Exception {
        settle(); // the answer to the last action first: a text it would change may show already
        // The limit is 30 s of real time. Each round sleeps 20 ms and moves the looper clock 50
        // ms. A timeout throws a bare "timed out", so see and toast catch it and add what was
        // shown.
        for (long end = System.currentTimeMillis() + 30000; !c.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            settle();
        }
    }

    /** The next screen started, waiting for it. */
    static Activity next() throws Exception {
        // A one-slot array lets the lambda hand out the screen it found, because captured locals
        // must be effectively final.
        Activity[] a = new Activity[1];
        until(() -> (a[0] = Erp.next()) != null);
        return a[0];
    }

    /**
     * Every text laid out on the window now, without scrolling.
     */
    static String text(Activity a) {
        return Erp.texts(a.getWindow().getDecorView()).toString();
    }

    /** Waits until the screen shows the text (in any of its texts), scrolling its lists to it as a person would, and returns all it shows. */
    static String see(Activity a, String s) throws Exception {
        int[] n = {0};
        try {
            // further runs only while the text is missing.
            until(() -> text(a).contains(s) || further(a.getWindow().getDecorView(), n));
        } catch (AssertionError e) {
            throw new AssertionError("'" + s + "' not in " + text(a) + " / toast " + toast());
        }
        return text(a);
    }

    /**
     * Real-time millisecond mark of the last tap. It starts at 0, so the first pause does not
     * wait.
     */
    static long last;

    /** Waits out the app's double-tap guard (ButtonUtils: the same view twice within 500 ms of real time counts once). */
    static void pause() throws InterruptedException {
        // Example: a tap at 1000 ms and the next call at 1200 ms give w = 1000 + 510 - 1200 = 310,
        // so the call sleeps 310 ms.
        long w = last + 510 - System.currentTimeMillis();
        if (w > 0) Thread.sleep(w);
        last = System.currentTimeMillis();
    }

    /**
     * Waits until the text shows anywhere on the screen, scrolling lists to it, then clicks it
     * after the double-tap pause. A failed click fails the test with the text as its message.
     */
    static void tap(Activity a, String s) throws Exception {
        see(a, s);
        pause();
        assertTrue(s, Erp.click(a.getWindow().getDecorView(), s));
        settle();
    }

    /** Taps what shows the text inside one part of a screen (where the same text shows elsewhere too). */
    static void tap(View part, String s) throws Exception {
        int[] n = {0};
        // The search and the scrolling stay inside part, so the same text elsewhere on the screen
        // is neither found nor moved.
        until(() -> Erp.find(part, s) != null || further(part, n));
        pause();
        assertTrue(s, Erp.click(part, s));
        settle();
    }

    /** Taps the row of a ListView that shows the text (an item click, as a finger on the row gives). */
    static void tapRow(Activity a, int list, String s) throws Exception {
        see(a, s);
        ListView l = a.findViewById(list);
        // Only rows that are laid out are children, which is why see first scrolls the text into
        // view.
        for (int i = 0; i < l.getChildCount(); i++)
            if (Erp.find(l.getChildAt(i), s) != null) {
                pause();
                Erp.settle();
                // Child indexes count from the first visible row. With row 5 at the top, child 2
                // is adapter position 7, the position that performItemClick and
                // getItemIdAtPosition need.
                int p = l.getFirstVisiblePosition() + i;
                l.performItemClick(l.getChildAt(i), p, l.getItemIdAtPosition(p));
                settle();
                return;
            }
        throw new AssertionError("no row shows " + s);
    }

    /** Taps the view with this id inside the list row that shows the text. */
    static void tapIn(Activity a, String rowText, int id) throws Exception {
        see(a, rowText);
        // Starts at the view that shows rowText and climbs its parents until one contains the id.
        // That view is taken as the row.
        View v = Erp.find(a.getWindow().getDecorView(), rowText);
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        View c = v.findViewById(id);
        for (View l = v; l.getParent() instanceof View; ) // the control wholly on screen: its list scrolled on to it, as a finger would
            if ((l = (View) l.getParent()) instanceof ViewGroup && (l.canScrollVertically(1) || l.canScrollVertically(-1))) {
                int[] lp = new int[2], cp = new int[2];
                l.getLocationInWindow(lp);
                c.getLocationInWindow(cp);
                // dy is how far the control sticks out below the list, or, when negative, above
                // it. For a list at y 100 that is 400 tall and a control at y 480 that is 60 tall,
                // dy = 540 - 500 = 40, a move down. A control at y 80 gives dy = -20, a move up.
                int dy = Math.max(0, cp[1] + c.getHeight() - lp[1] - l.getHeight()) + Math.min(0, cp[1] - lp[1]);
                if (dy != 0) {
                    if (l instanceof AbsListView) ((AbsListView) l).scrollListBy(dy);
                    else l.scrollBy(0, dy);
                    settle();
                }
                // Only the nearest scrolling ancestor is adjusted.
                break;
            }
        pause();
        Erp.settle();
        c.performClick();
        settle();
    }

    /**
     * Clicks by id without waiting for the view to show. A screen without that id throws here.
     */
    static void tap(Activity a, int id) throws Exception {
        pause();
        Erp.settle();
        a.findViewById(id).performClick();
        settle();
    }

    /** Types a search text and presses the keyboard's search key. */
    static void search(Activity a, int id, String s) throws Exception {
        Erp.settle();
        set(a, id, s);
        ((TextView) a.findViewById(id)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    static void set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        // String.valueOf turns a null result into the text "null", so contains checks on it do not
        // throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a toast with this text. */
    static void toast(String s) throws Exception {
        try {
            until(() -> toast().contains(s));
        } catch (AssertionError e) {
            throw new AssertionError("toast '" + s + "' not shown; last: " + toast());
        }
    }

    /** Taps a text on the dialog showing. */
    static void dialog(String s) throws Exception {
        // Erp.dialog() is read again each round, so a dialog that appears after an answer from the
        // server is found.
        until(() -> Erp.dialog() != null && Erp.find(Erp.dialog().getWindow().getDecorView(), s) != null);
        assertTrue(s, Erp.click(Erp.dialog().getWindow().getDecorView(), s));
        settle();
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    static void back(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        // A child that has not called finish has no final result yet.
        assertTrue("not finished: " + child, child.isFinishing());
        Erp.settle();
        // Calls onActivityResult on the parent with the child's start intent, its result code and
        // its result data.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        settle();
    }

    /** Types a text into ModifyInformationUsage (or a screen like it, et + sure) opened from parent, and hands it back. */
    static void type(Activity parent, int id, String s) throws Exception {
        tap(parent, id);
        // The editing screen opened by the tap. Tapping sure finishes it, which back requires.
        Activity e = next();
        set(e, R.id.et, s);
        tap(e, R.id.sure);
        back(parent, e);
    }

    /** Answers the camera scanner (a device) that the screen opened with this code, as the scanner hands it back. */
    static void scan(Activity a, String code) throws Exception {
        Erp.settle();
        // getNextStartedActivity takes the intent off the queue, so the scanner must be the next
        // start the screen made.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(i), i != null && i.getComponent().getClassName().endsWith("CaptureActivityNew"));
        // The code goes back with RESULT_OK under the extra key "result".
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("result", code));
        settle();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static JSONObject row(String table, String key, String value) {
        // Checked exceptions from the store are rethrown unchecked, so row can be used inside
        // until's BooleanSupplier lambdas.
        try {
            return store.first(table, key, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
