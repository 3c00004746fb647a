package com.yq008.ERP.promo;

import android.app.Activity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static com.yq008.ERP.promo.Pr.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp", instrumentedPackages = "com.tencent.mm.opensdk")
public class ProbeTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { com.yq008.ERP.Erp.stop(); }
    void p(String m) throws Exception {
        try { Activity a = menu("应用", "营销推广", m); for (int i = 0; i < 30; i++) settle(); Thread.sleep(500); for (int i = 0; i < 30; i++) settle();
            System.out.println("PROBE " + m + " " + a.getClass().getSimpleName() + " " + text(a) + " toast " + toast());
        } catch (Throwable t) { System.out.println("PROBE " + m + " FAIL " + t); }
    }
    @Test public void probe() throws Exception {
        for (String m : new String[]{"促销专区", "限时促销", "推广活动", "活动专区", "送药上门", "活动购物车"}) { server(); p(m); }
    }
}
