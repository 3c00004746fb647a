/*
 * Base for this package's screen tests. Before each test, up() starts a fresh server through
 * Erp.server() and puts AllSanpDate's static fields back. After each test, down() lets queued work
 * finish, then calls Erp.stop(). The helpers carry a test through the app: menu() signs in and
 * taps down a path, and next() returns each screen opened. shows() and toast() wait on
 * Erp.idleUntil. press(), click(), inRow(), item(), pick() and confirm() act on views, with
 * Erp.calm() before and Erp.settle() after. answer() delivers results between screens, and db()
 * and row() read the server's store. A test calls menu() or Erp.signIn() before any other step.
 */
package com.yq008.ERP.nr;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import com.yq008.ERP.Erp;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import erpserver.Store;

/** Shared by this package's tests: the server stand-in, and reaching a screen from its menu item as a user does. */
abstract class Steps {
    /** AllSanpDate's plain static fields (the screens' shared state) as first seen, before this package's tests change them. */
    static final java.util.Map<java.lang.reflect.Field, Object> FRESH = new java.util.HashMap<>();

    /** A fresh store, and the screens' shared state of a fresh start (static fields outlive a test). */
    @Before public void up() throws Exception {
        Erp.server();
        // FRESH is static, so it is filled on the first up() in the run. Only static, non-final,
        // primitive or String fields are handled; fields of other types keep whatever a test left.
        for (java.lang.reflect.Field f : com.yq008.ERP.ui.AllSanpDate.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m) || !(f.getType().isPrimitive() || f.getType() == String.class)) continue;
            // The first sighting records the value, and every later test restores it. Example: if
            // one test leaves DepartmentalStructureName at "第2部门", the next test's up() sets it
            // back to the recorded value.
            if (!FRESH.containsKey(f)) FRESH.put(f, f.get(null));
            else f.set(null, FRESH.get(f));
        }
        // TabActivityPoition is set to 0 after the restore, whatever value was first recorded.
        com.yq008.ERP.ui.AllSanpDate.TabActivityPoition = 0;
    }
    /** Lets the answers still on their way reach this test's screens before the stand-in stops. */
    @After public void down() throws Exception {
        // Five rounds of 100 ms sleep plus an idle run give late server answers about half a
        // second to run their callbacks before the server stops.
        for (int i = 0; i < 5; i++) { Thread.sleep(100); Erp.idleUntil(() -> true); }
        Erp.stop();
    }

    /** Signs in, taps the home tab, group and menu item given (scrolling the lists to each) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        Activity a = Erp.signIn();
        // The short sleep and idle run let the home screen finish loading before the first tap.
        Thread.sleep(300);
        Erp.idleUntil(() -> true);
        // after a test before it, Login starts the home screen twice (static state of the last sign-in): one is enough
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Every item but the last is tapped in turn. If a tap opens a new screen, later taps go to
        // it; otherwise they stay on the same screen.
        for (int i = 0; i < path.length - 1; i++) {
            tap(a, path[i]);
            Activity n = Erp.next();
            if (n != null) a = n;
        }
        tap(a, path[path.length - 1]);
        return next();
    }

    /** Taps what shows the text on the screen, scrolling its lists down until it shows. */
    static void tap(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        // Retries for up to 30 s. Every fifth failed round (i = 4, 9, ...) scrolls the lists 300
        // px down, then tries again.
        for (long i = 0, end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; i++) {
            Erp.idleUntil(() -> true);
            Erp.calm();
            if (Erp.click(root, text)) return;
            if (i % 5 == 4) scroll(root);
            Thread.sleep(20);
        }
        throw new AssertionError("no " + text + " in " + Erp.texts(root));
    }

    static void scroll(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            // A list that cannot scroll further down is left alone. A list's children are never
            // searched, so lists nested in rows are not scrolled.
            if (!v.canScrollVertically(1)) return;
            if (v instanceof RecyclerView) v.scrollBy(0, 300);
            else ((AbsListView) v).scrollListBy(300);
        }
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The next screen the app opens (waiting for the server's answer). */
    static Activity next() throws Exception {
        Activity[] n = new Activity[1];
        // The array lets the lambda keep the screen it found. The wait ends when Erp.next()
        // returns a screen.
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        // The extra idle run lets the new screen's start-up work and first server answers run
        // before it is returned.
        Erp.idleUntil(() -> true);
        return n[0];
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity a, String text) throws Exception {
        Erp.settle();
        try {
            int[] n = {0};
            Erp.idleUntil(() -> {
                if (Erp.find(a.getWindow().getDecorView(), text) != null) return true;
                // Every fifth failed check scrolls down, since the wanted row may lie below the
                // visible part of the list.
                if (++n[0] % 5 == 0) scroll(a.getWindow().getDecorView()); // the answers have come: further down the lists
                return false;
            });
        } catch (AssertionError e) {
            // The rethrown error names the screen class, its texts and the last toast, so a failed
            // wait shows what was on screen.
            throw new AssertionError(a.getClass().getSimpleName() + " shows no " + text + ": " + texts(a) + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    static String texts(Activity a) {
        return Erp.texts(a.getWindow().getDecorView()).toString();
    }

    /** Taps the view with this id. */
    static void press(Activity a, int id) throws Exception {
        Erp.settle();
        Erp.calm();
        // The view must be on the screen already; nothing here waits for it or scrolls to it.
        a.findViewById(id).performClick();
        Erp.settle();
    }

    /** Taps what shows the text (its nearest clickable parent). */
    static void click(Activity a, String text) throws Exception {
        Erp.calm();
        // Unlike tap(), there is a single try with no scrolling, so callers run shows() first when
        // the text may still be loading.
        if (!Erp.click(a.getWindow().getDecorView(), text)) throw new AssertionError("no " + text + " in " + texts(a));
        Erp.settle();
    }

    /** Taps the view with this id in the list row that shows the text. */
    static void inRow(Activity a, String text, int id) throws Exception {
        // shows() waits and scrolls until the row is bound, so find() below returns a view.
        shows(a, text); // scrolled to it
        View v = Erp.find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row " + text + " in " + texts(a));
        Erp.calm();
        // The id is searched only inside this row, so the same id in other rows is never hit.
        v.findViewById(id).performClick();
        Erp.settle();
    }

    /** The popup window shown last (null before any). */
    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the row showing the text in the popup window showing last. */
    static void pick(String text) throws Exception {
        // Works on the popup returned by popup(), so callers wait until popup() is non-null first.
        item(popup().getContentView(), text);
    }

    /** Taps what shows the text: its clickable parent, else the list row holding it. */
    static void item(View root, String text) throws Exception {
        Erp.settle();
        View v = Erp.find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + Erp.texts(root));
        Erp.calm();
        while (!(v.getParent() instanceof AbsListView) && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v.hasOnClickListeners()) v.performClick();
        else ((AbsListView) v.getParent()).performItemClick(v, ((AbsListView) v.getParent()).getPositionForView(v), 0);
        Erp.settle();
    }

    /** Hands the result the opened screen finished with (or this one, when given) back to the screen that opened it. */
    static void answer(Activity caller, Activity opened, android.content.Intent... data) throws Exception {
        Erp.settle();
        org.robolectric.shadows.ShadowActivity s = org.robolectric.Shadows.shadowOf(opened);
        // With data given, the caller gets RESULT_OK and data[0]. Otherwise it gets the code and
        // intent that the opened screen set itself. The opened screen's start intent identifies
        // the request.
        org.robolectric.Shadows.shadowOf(caller).receiveResult(opened.getIntent(), data.length > 0 ? Activity.RESULT_OK : s.getResultCode(),
                data.length > 0 ? data[0] : s.getResultIntent());
        Erp.settle();
    }

    /** The first text field in the view tree. */
    static android.widget.EditText field(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        // Depth-first, in child order. The first EditText wins, and null means the tree has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Taps the button with this text on the dialog showing. */
    static void confirm(String button) throws Exception {
        Erp.settle();
        Erp.calm();
        // Erp.dialog() gives the dialog on screen, and its button is found by text.
        if (!Erp.click(Erp.dialog().getWindow().getDecorView(), button)) throw new AssertionError("no " + button);
        Erp.settle();
    }

    /** Waits until a toast shows the text. */
    static void toast(String text) throws Exception {
        Erp.settle();
        try {
            // Only the latest toast is compared. A toast with the same text from an earlier step
            // also matches, which is why tests reset ShadowToast between repeats.
            Erp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static Store db() { return Erp.api.store; }

    /** The first row of the table whose fields hold these values (key, value, key, value ...), or null. */
    static org.json.JSONObject row(String table, String... kv) throws Exception {
        // Rows are scanned in store order and the first match is returned. Example: row("members",
        // "company_id", "1", "user_id", "2") needs both fields to match. With no pairs given, the
        // first row is returned.
        for (org.json.JSONObject r : db().rows(table)) {
            boolean all = true;
            // optString gives "" for a missing key, so a missing field matches only an empty
            // expected value.
            for (int i = 0; i < kv.length; i += 2) all &= kv[i + 1].equals(r.optString(kv[i]));
            if (all) return r;
        }
        return null;
    }
}
