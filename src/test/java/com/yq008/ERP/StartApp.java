/*
 * Starts the app from its launcher intent, then loops, running the main looper in 500 ms steps and
 * reacting to whatever the app does. Each new screen is shown and saved. The Login screen gets the
 * demo credentials and a tap on its button. A newly shown dialog has its texts printed and its 同意
 * button tapped if it has one. The loop ends after 20 steps in a row without a new screen.
 */
package com.yq008.ERP;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): the server stand-in on this machine, then the app from its launcher under Robolectric. The
 * main looper runs, and each screen the app reaches is printed with its texts and saved as target/screens/N-Name.png.
 * On the agreement dialog it taps 同意 and on Login it signs in with the demo user, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts saved screens, giving each file its sequence number.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Erp.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        show(a);
        Dialog seen = null;
        for (int quiet = 0; quiet < 20; quiet++) {
            // Advances the looper's clock by 500 ms so that tasks posted with a delay run; the
            // short sleep lets worker threads deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            Activity next = Erp.next();
            if (next != null) {
                show(a = next);
                // A new screen restarts the count, so the run stops only after about 10 s of
                // looper time with nothing new; a dialog does not restart it.
                quiet = 0;
                if (a instanceof com.yq008.ERP.ui.Login) {
                    System.out.println("-- signing in as " + Erp.PHONE);
                    ((TextView) a.findViewById(R.id.et_phone)).setText(Erp.PHONE);
                    ((TextView) a.findViewById(R.id.et_password)).setText(Erp.PASSWORD);
                    a.findViewById(R.id.login).performClick();
                }
            }
            Dialog d = Erp.dialog();
            if (d != null && d != seen) {
                // Remembered so that a dialog still showing on later steps is printed and tapped
                // only once.
                seen = d;
                System.out.println("== dialog on " + a.getClass().getSimpleName() + ": " + Erp.texts(d.getWindow().getDecorView()));
                View agree = Erp.find(d.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    System.out.println("-- tapping 同意");
                    agree.performClick();
                }
            }
        }
    }

    private void show(Activity a) throws Exception {
        // The looper runs first, so the screen is captured after its posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("== screen " + a.getClass().getName() + ": " + Erp.texts(root));
        File f = new File("target/screens/" + (++shots) + "-" + a.getClass().getSimpleName() + ".png");
        Erp.png(a, f);
        System.out.println("   saved " + f);
    }
}
