/*
 * Provides the steps every promotion test is built from: opening a menu path, tapping by text or
 * id, passing a finished screen's result back, and waiting for texts, toasts and new screens. Each
 * action runs the main looper and waits for answers under way through settle(), so the next step
 * sees the screen after those answers. until() is the one polling loop, and next(), see(),
 * scrollTo() and toast() are built on it. pause() keeps taps at least 510 ms apart across the
 * whole run, because last is static.
 */
package com.yq008.ERP.promo;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.Erp;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by this package's tests: menu taps from the home tabs, waiting for what a screen shows. */
final class Steps {
    /**
     * Set by server() before each test; static so the static steps and the tests can reach it.
     */
    static erpserver.Store store;

    static void server() throws Exception { store = Erp.server().store; }

    /** Signs in, taps each text of the path (tab, then the menu item) and returns the screen it opens. */
    static Activity menu(String... path) throws Exception {
        View root = Erp.signIn().getWindow().getDecorView();
        for (String p : path) {
            // Up to 20 scroll-and-settle rounds per text, so a menu item below the fold is
            // reached; if it is still missing, the click assertion below fails with the text as
            // its message.
            for (int i = 0; i < 20 && Erp.find(root, p) == null; i++) {
                scroll(root);
                settle();
            }
            pause();
            assertTrue(p, Erp.click(root, p));
            settle();
        }
        return next();
    }

    static void scroll(View v) {
        // Every RecyclerView under the view moves 300 pixels down, and the walk goes on into its
        // children, so nested lists move too.
        if (v instanceof RecyclerView) v.scrollBy(0, 300);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Swipes the screen's lists up, as a person does, until the text shows (no swipe when it shows already). */
    static void scrollTo(Activity a, String s) throws Exception {
        until(() -> {
            if (text(a).contains(s)) return true;
            scroll(a.getWindow().getDecorView());
            return text(a).contains(s);
        });
    }

    /** Runs the looper 50 ms on, then until the answers under way have come. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Erp.settle();
    }

    static void until(BooleanSupplier c) throws Exception {
        // The condition is checked after each settle, so a poll sees the screen after the answers
        // have come; the time limit and the failure come from Erp.idleUntil.
        Erp.idleUntil(() -> {
            settle();
            return c.getAsBoolean();
        });
    }

    static Activity next() throws Exception {
        // The array lets the lambda hand back the screen it found, since a captured local must be
        // effectively final.
        Activity[] a = new Activity[1];
        until(() -> (a[0] = Erp.next()) != null);
        return a[0];
    }

    static String text(Activity a) { return Erp.texts(a.getWindow().getDecorView()).toString(); }

    static String see(Activity a, String s) throws Exception {
        try {
            until(() -> text(a).contains(s));
        } catch (AssertionError e) {
            // The failure names the missing text, the whole screen text and the last toast, which
            // often tells why the screen differs.
            throw new AssertionError("'" + s + "' not in " + text(a) + " / toast " + toast());
        }
        return text(a);
    }

    static long last;

    /** Waits out the app's double-tap guard (the same view twice within 500 ms counts once). */
    static void pause() throws InterruptedException {
        // With last at 1000 ms and now at 1200 ms, w is 310 and the tap waits 310 ms; once 510 ms
        // have passed, no wait is needed.
        long w = last + 510 - System.currentTimeMillis();
        if (w > 0) Thread.sleep(w);
        last = System.currentTimeMillis();
    }

    static void tap(Activity a, String s) throws Exception {
        see(a, s);
        pause();
        assertTrue(s, Erp.click(a.getWindow().getDecorView(), s));
        settle();
    }

    static void tap(Activity a, int id) throws Exception {
        pause();
        // Answers under way are awaited before the click, so the view is not tapped while its
        // screen is still changing.
        Erp.settle();
        a.findViewById(id).performClick();
        settle();
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    static void back(Activity parent, Activity child) {
        assertTrue("not finished: " + child, child.isFinishing());
        Erp.settle();
        // The parent gets the child's own intent with the child's result code and result intent,
        // which is what the parent's result handler reads.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Taps the nearest view with this id around the text (the row holding it). */
    static void tapIn(Activity a, String text, int id) throws Exception {
        see(a, text);
        // From the view showing the text, the climb stops at the first ancestor holding the id, so
        // the id's view in that text's own row is tapped, not the same id in another row.
        View v = Erp.find(a.getWindow().getDecorView(), text);
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        pause();
        Erp.settle();
        v.findViewById(id).performClick();
        settle();
    }

    /**
     * String.valueOf turns a missing toast into "null", so the comparisons never meet a null.
     */
    static String toast() { return String.valueOf(ShadowToast.getTextOfLatestToast()); }

    static void toast(String s) throws Exception {
        try {
            until(() -> toast().contains(s));
        } catch (AssertionError e) {
            // The message names both the expected toast and the last one shown.
            throw new AssertionError("toast '" + s + "' not shown; last: " + toast());
        }
    }
}
