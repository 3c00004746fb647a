package com.yq008.ERP.start;

import android.app.Activity;
import android.view.View;
import com.yq008.ERP.Erp;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ExploreTest {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = shown(((android.view.ViewGroup) v).getChildAt(i), id); if (f != null) return f; }
        return null;
    }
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
        android.view.ViewGroup rv = (android.view.ViewGroup) shown(mr, com.yq008.ERP.R.id.recyclerViewsp1);
        System.out.println("CLICK " + rv.getChildAt(0).findViewById(com.yq008.ERP.R.id.ll).performClick()); idle();
        m = Erp.next(); idle();
        View d = m.getWindow().getDecorView();
        System.out.println("NEXT " + m.getClass() + " " + Erp.texts(d));
        System.out.println("FVF " + com.yq008.ERP.ui.AllSanpDate.func_value_field + " " + com.yq008.ERP.ui.AllSanpDate.func_method+ " " + com.yq008.ERP.ui.AllSanpDate.func_method_url);
        idle(); idle(); System.out.println("NEXT2 " + Erp.texts(d) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.widget.TextView b = m.findViewById(com.yq008.ERP.R.id.tv_buy); System.out.println("BUY " + b.getText() + " " + b.isShown() + " " + b.getVisibility());
        System.out.println("CLICK " + Erp.click(d, "加入购物车")); idle();
        android.app.Dialog g = Erp.dialog(); System.out.println("DLG " + g);
        System.out.println("POP " + org.robolectric.shadows.ShadowPopupWindow.class);
    }
}
