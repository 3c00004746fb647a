package com.yq008.ERP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.ERP.ui.Login;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import erpserver.ChatServer;
import erpserver.ErpServer;
import erpserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start: the server stand-in on this machine, screens, and sign-in as a user does it. */
public class Erp {
    public static final String PHONE = "13800000000", PASSWORD = "123456";

    public static ErpServer api;
    static ChatServer chat;

    /** Starts the server stand-ins (API and chat, one new store) on free ports and points the app at them. */
    public static ErpServer server() throws Exception {
        quiet(); // an earlier test's request, answered by the next test's server, would be refused and sign that test out
        stop();
        // a fresh app process: no preferences, shared screen data or chat connection left from an earlier test
        com.yq008.ERP.ab.AbActivity1.sp = null;
        freshStatics();
        calm(); // the double-tap guard's last tap: each test's clock starts anew, so an earlier test's tap would lie ahead of it
        api = new ErpServer(new Store());
        System.setProperty("erp.server", api.start(0));
        chat = new ChatServer(api.store);
        System.setProperty("erp.chat", chat.start(0));
        // the device's position (the location stand-in's fix): latitude,longitude,address
        System.setProperty("erp.location", "23.1291,113.2644,广州市越秀区北京路1号");
        return api;
    }

    private static Map<Field, Object> statics;

    /** Puts the static fields of the app's shared data holders back to what a new process starts with. */
    private static void freshStatics() throws Exception {
        if (statics == null) {
            statics = new HashMap<>();
            List<String> names = new ArrayList<>();
            names.add("com.yq008.ERP.ui.AllSanpDate");
            for (File f : new File(Erp.class.getClassLoader().getResource("com/yq008/ERP/ui/Data").toURI()).listFiles())
                if (!f.getName().contains("$")) names.add("com.yq008.ERP.ui.Data." + f.getName().replace(".class", ""));
            for (String n : names)
                for (Field f : Class.forName(n).getDeclaredFields())
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        statics.put(f, copy(f.get(null)));
                    }
        }
        for (Map.Entry<Field, Object> e : statics.entrySet()) e.getKey().set(null, copy(e.getValue()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copy(Object v) {
        if (v instanceof LinkedList) return new LinkedList((List) v);
        if (v instanceof List) return new ArrayList((List) v);
        if (v instanceof Map) return new HashMap((Map) v);
        if (v instanceof Object[]) return ((Object[]) v).clone();
        return v;
    }

    /** Stops the stand-ins once the answers under way have reached this test's screens (not the next test's start). */
    public static void stop() throws Exception {
        if (api != null) {
            settle();
            api.stop();
        }
        if (chat != null) chat.stop();
        api = null;
        chat = null;
    }

    /** Runs the main looper until the condition holds (answers come from worker threads), at most 30 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the app started (once the answers under way have come), created and shown, with the answers to its own requests. */
    public static Activity next() {
        settle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle(); // the answers to what the new screen asked for have come
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs in on the Login screen with the demo user and returns the screen the app opens next. */
    public static Activity signIn() throws InterruptedException {
        quiet();
        forgetStarted();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        Activity[] next = new Activity[1];
        idleUntil(() -> (next[0] = next()) != null);
        return next[0];
    }

    /** Waits until no request of the app is under way: one sent with the last session and answered after a new sign-in is refused, and that refusal signs the app out. */
    public static void quiet() throws InterruptedException {
        okhttp3.Dispatcher d = dispatcher();
        idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    /** A port on this machine that nothing listens on: a server out of reach. */
    public static int closedPort() throws Exception {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) { return s.getLocalPort(); }
    }

    /** Keeps the value of key in sent[0] on each call of the stand-in's method name, which still answers it. */
    @SuppressWarnings("unchecked")
    public static void record(String name, String key, String[] sent) throws Exception {
        Field methods = ErpServer.class.getDeclaredField("methods");
        methods.setAccessible(true);
        ErpServer.Method m = ((Map<String, ErpServer.Method>) methods.get(api)).get(name);
        api.on(name, c -> { sent[0] = c.arg(key); return m.call(c); });
    }

    /** The app's requests (the HTTP stand-in's okhttp client). */
    static okhttp3.Dispatcher dispatcher() {
        try {
            Field f = com.nohttp.extra.HttpUtil.class.getDeclaredField("client");
            f.setAccessible(true);
            return ((okhttp3.OkHttpClient) f.get(com.nohttp.extra.HttpUtil.getRequestInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lets the app finish the requests it has under way and runs the main looper until idle, again until no request is
     * left after the idle: the stand-in posts an answer before its call ends, and an answer may send a new request.
     * Every helper that acts on a screen or reads it after an action calls this first, so a control is tapped only after
     * the answers that set it up have come, and a screen is read only after the action's answer has come (at most 30 s).
     */
    public static void settle() {
        okhttp3.Dispatcher d = dispatcher();
        try {
            for (long end = System.currentTimeMillis() + 30000; ; ) {
                quiet();
                shadowOf(Looper.getMainLooper()).idle();
                if (d.runningCallsCount() + d.queuedCallsCount() == 0) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("the app's requests never end");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    /** The screens started so far are forgotten: next() returns only those started after this. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** A user taps slower than a double tap: the app's guard (ButtonUtils) takes the next tap. */
    public static void calm() {
        com.yq008.ERP.util.ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
    }

    /** The texts a view tree shows, in order. */
    public static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** Taps what shows this text (the view itself or its nearest clickable parent), once the answers under way have come; false when nothing shows it. */
    public static boolean click(View root, String text) {
        settle();
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        calm();
        return v != null && v.performClick();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Long-presses a list row and drags it down past the row under it, as a finger does (ItemTouchHelper's drag). */
    public static void dragDown(android.support.v7.widget.RecyclerView rows, View row) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f, to = y + row.getHeight() + 10;
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the long press starts the drag
        for (int i = 1; i <= 4; i++)
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 4, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Saves what the screen shows, at the device's size, as a PNG (the test class needs @GraphicsMode(NATIVE)). */
    public static void png(Activity a, File f) throws java.io.IOException {
        View root = a.getWindow().getDecorView();
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        f.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The dialog on screen, if any. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
