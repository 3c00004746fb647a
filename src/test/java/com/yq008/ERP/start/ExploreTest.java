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
        View mr = m.getWindow().getDecorView();
        System.out.println("CLICK " + Erp.click(mr, "全部商品")); idle();
        System.out.println("MALL " + Erp.texts(mr));
        android.widget.EditText et = m.findViewById(com.yq008.ERP.R.id.et);
        et.setText("健胃"); et.onEditorAction(3); idle();
        System.out.println("MALL " + Erp.texts(mr));
        android.support.v7.widget.RecyclerView rv = m.findViewById(com.yq008.ERP.R.id.recyclerViewsp1);
        System.out.println("CLICK " + rv.getChildAt(0).findViewById(com.yq008.ERP.R.id.ll).performClick()); idle();
        m = Erp.next(); idle();
        View d = m.getWindow().getDecorView();
        System.out.println("NEXT " + m.getClass() + " " + Erp.texts(d));
        System.out.println("CLICK " + Erp.click(d, "加入购物车")); idle();
        android.app.Dialog g = Erp.dialog(); System.out.println("DLG " + g);
        System.out.println("POP " + org.robolectric.shadows.ShadowPopupWindow.class);
    }
}
