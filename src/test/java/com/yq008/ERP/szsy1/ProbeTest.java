package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.view.View;
import com.yq008.ERP.Erp;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    static void scroll(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) v.scrollBy(0, 300);
        else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(300);
        else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scroll(((android.view.ViewGroup) v).getChildAt(i));
    }
    static void idle() throws Exception { for (int i = 0; i < 6; i++) { Erp.idleUntil(() -> true); Thread.sleep(100); } }
    @Test public void probe() throws Exception {
        String[][] go = {{"应用","商务社区","待审核"},{"应用","商务社区","已审核"},{"应用","商务社区","审核记录"},{"应用","营销推广","公司动态"},{"应用","营销推广","企业风采"},{"应用","商务社区","在线客服"},
          {"应用","商务社区","求购详情"},{"应用","商务社区","发布求购"},{"应用","商务社区","我的收藏"},{"应用","商务社区","我的关注"},{"消息","x","消息"}};
        for (String[] g : go) {
            try {
        Activity home = Erp.signIn();
        View root = home.getWindow().getDecorView();
                boolean t = Erp.click(root, g[0]); idle(); Erp.click(root, g[1]); idle(); System.out.println("TAB " + Erp.texts(root));
                if (g[2].equals("消息")) { Activity m = Erp.next(); idle(); System.out.println("MSG " + m + Erp.texts(m.getWindow().getDecorView())); continue; }
                boolean c = false;
                for (int i = 0; i < 30 && !(c = Erp.click(root, g[2])); i++) { scroll(root); idle(); }
                idle();
                Activity a = Erp.next(); idle();
                System.out.println("GO " + g[2] + " tab=" + t + " click=" + c + " -> " + (a == null ? null : a.getClass().getSimpleName() + " " + Erp.texts(a.getWindow().getDecorView())) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                if (a != null) a.finish();
            } catch (Throwable e) {
                System.out.println("GO " + g[2] + " FAIL " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
