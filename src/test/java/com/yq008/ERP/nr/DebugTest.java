package com.yq008.ERP.nr;

import android.app.Activity;
import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.AllSanpDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTest extends Nr {
    @Test public void t() throws Exception {
        AllSanpDate.TabActivityPoition = 4;
        Activity a = Erp.signIn();
        Thread.sleep(300); Erp.idleUntil(() -> true);
        System.out.println("DBG1 " + texts(a));
        System.out.println("DBG click " + Erp.click(a.getWindow().getDecorView(), "管理"));
        Thread.sleep(300); Erp.idleUntil(() -> true);
        System.out.println("DBG2 " + texts(a) + " pos " + AllSanpDate.TabActivityPoition);
    }
}
