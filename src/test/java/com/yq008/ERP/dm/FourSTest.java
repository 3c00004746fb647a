package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Dm.*;
import static org.junit.Assert.*;

/** The 4S car trade (首页 › 汽车4S): intake, car lists, sales, owners, statistics, yearly tasks. */
@RunWith(RobolectricTestRunner.class)
public class FourSTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { Erp.stop(); }

    /** 20a1: a model picked from the product list and a frame number make a new car; the form is cleared. */
    @Test public void carIntake() throws Exception {
        Activity a = menu("车辆入库");
        tap(a, R.id.bottom);
        toast("请选择车型并填写车架号");
        tap(a, R.id.ll_5);
        Activity pick = next();
        tap(pick, "凯美瑞 2.0G 豪华版");
        back(a, pick);
        see(a, "凯美瑞 2.0G 豪华版");
        type(a, R.id.ll_2, "LVGBE40K8KG000001");
        tap(a, R.id.bottom);
        toast("该车架号已录入");
        type(a, R.id.ll_2, "LVGBE40K8KG000009");
        type(a, R.id.ll_4, "170000");
        tap(a, R.id.bottom);
        toast("车辆录入成功");
        assertEquals("731", row("cs_carinfo", "frame_number", "LVGBE40K8KG000009").getString("erp_spid"));
        assertEquals("170000", row("cs_carinfo", "frame_number", "LVGBE40K8KG000009").getString("jh_price"));
        assertFalse(text(a).contains("LVGBE40K8KG000009"));
    }
}
