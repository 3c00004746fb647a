package com.yq008.ERP.start;

import android.app.Activity;
import android.view.View;
import com.yq008.ERP.Erp;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    static void idle() throws Exception { for (int i = 0; i < 10; i++) { Erp.idleUntil(() -> true); Thread.sleep(100); } }
    @Test public void explore() throws Exception {
        Activity home = Erp.signIn();
        View root = home.getWindow().getDecorView();
        Erp.click(root, "应用"); idle();
        System.out.println("CLICK " + Erp.click(root, "商城")); idle();
        Activity m = Erp.next(); idle();
        System.out.println("NEXT " + m.getClass() + " " + Erp.texts(m.getWindow().getDecorView()));
        System.out.println("TROLLEY " + Erp.api.store.rows("trolley"));
        Erp.click(root, "订单财务"); idle();
        System.out.println("TAB " + Erp.texts(root));
        System.out.println("CLICK " + Erp.click(root, "报价单")); idle();
        m = Erp.next();
        System.out.println("NEXT " + m.getClass() + " " + Erp.texts(m.getWindow().getDecorView()));
    }
}
