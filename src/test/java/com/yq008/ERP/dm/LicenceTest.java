/*
 * Checks the screens that open in place of a function: the not-bought notice, its trial screen and
 * the no-right notice. The trial test also reads the companies row to see that a refused trial
 * leaves 20a10 among the unbought functions.
 */
package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;

/** The checks in force before a function opens: not bought (trial through the licence server) and no right. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    /** 20a10 is not bought: its notice offers a trial (Experiencefee), which the licence server refuses. */
    @Test public void trialRefused() throws Exception {
        Activity c = menu("采购统计");
        assertEquals("CanUseFalse", c.getClass().getSimpleName());
        // but_tv1 on the notice opens the trial screen, which names the same function.
        tap(c, R.id.but_tv1);
        Activity e = next();
        assertEquals("Experiencefee", e.getClass().getSimpleName());
        see(e, "采购统计");
        tap(e, R.id.but_tv1);
        toast("试用开通失败");
        // After the refusal, company 1 still lists 20a10 as unbought.
        assertTrue(row("companies", "company_id", "1").getJSONArray("unbought").toString().contains("20a10"));
    }

    /** A clerk without the right to 权限设置 gets the no-right notice naming it. */
    @Test public void noRight() throws Exception {
        // menuAs opens the menu as the clerk's phone; lacking the right, it gets IsPowerFalse in
        // place of the function.
        Activity a = menuAs("13999999999", "管理", "权限设置");
        assertEquals("IsPowerFalse", a.getClass().getSimpleName());
        see(a, "权限设置");
    }
}
