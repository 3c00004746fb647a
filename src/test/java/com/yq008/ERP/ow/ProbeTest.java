package com.yq008.ERP.ow;

import android.app.Activity;
import com.yq008.ERP.Erp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest extends Ow {
    @Test public void probe() throws Exception {
        String[] items = System.getProperty("items", "销售单").split(",");
        for (String it : items) {
            try {
                String[] parts = it.split("\\|");
                Activity a = menu(parts[0].split(">"));
                for (int k = 1; k < parts.length; k++) {
                    for (int i = 0; i < 20; i++) idle();
                    System.out.println("PROBE step " + a.getClass().getSimpleName() + ": " + texts(a));
                    tap(a, parts[k]);
                    android.app.Activity n = com.yq008.ERP.Erp.next();
                    if (n != null) a = n;
                }
                for (int i = 0; i < 30; i++) idle();
                Thread.sleep(300);
                for (int i = 0; i < 30; i++) idle();
                System.out.println("PROBE " + it + " -> " + a.getClass().getName() + ": " + texts(a) + " toast=" + toast());
            } catch (Throwable e) {
                System.out.println("PROBE " + it + " failed: " + e);
                e.printStackTrace(System.out);
            }
            Erp.server();
        }
    }
}
