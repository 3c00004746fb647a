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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import erpserver.ChatServer;
import erpserver.ErpServer;
import erpserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start: the server stand-in on this machine, screens, and sign-in as a user does it. */
public class Erp {
    public static final String PHONE = "13800000000", PASSWORD = "123456";

    /** Starts the server stand-ins (API and chat, one store) on free ports and points the app at them. */
    public static ErpServer server() throws Exception {
        ErpServer s = new ErpServer(new Store());
        System.setProperty("erp.server", s.start(0));
        System.setProperty("erp.chat", new ChatServer(s.store).start(0));
        return s;
    }

    /** Runs the main looper until the condition holds (answers come from worker threads), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the app started, created and shown. */
    public static Activity next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs in on the Login screen with the demo user and returns the screen the app opens next. */
    public static Activity signIn() throws InterruptedException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        Activity[] next = new Activity[1];
        idleUntil(() -> (next[0] = next()) != null);
        return next[0];
    }

    /** The texts a view tree shows, in order. */
    public static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** The dialog on screen, if any. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
