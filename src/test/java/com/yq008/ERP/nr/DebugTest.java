package com.yq008.ERP.nr;

import android.app.Activity;
import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.AllSanpDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTest extends Nr {
    @Test public void a() throws Exception { new UsersTest().registeredUsersRemoveAndVerify(); }
    @Test public void b() throws Exception {
        Activity a = Erp.signIn();
        Thread.sleep(300); Erp.idleUntil(() -> true);
        System.out.println("DBG1 " + a + texts(a) + AllSanpDate.TabActivityPoition + " " + AllSanpDate.TabActivityPoitionfunc_no);
        System.out.println("DBG click " + Erp.click(a.getWindow().getDecorView(), "管理"));
        Thread.sleep(300); Erp.idleUntil(() -> true);
        System.out.println("DBG2 " + texts(a) + " pos " + AllSanpDate.TabActivityPoition);
    }
}
