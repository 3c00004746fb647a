package com.yq008.ERP.sz;

import android.app.Activity;
import android.view.View;
import com.yq008.ERP.Erp;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeSzTest {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    static void scroll(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) v.scrollBy(0, 300);
        else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(300);
        else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scroll(((android.view.ViewGroup) v).getChildAt(i));
    }
    static void idle() throws Exception { for (int i = 0; i < 6; i++) { Erp.idleUntil(() -> true); Thread.sleep(100); } }
    @Test public void probe() throws Exception {
        String[][] go = {{"首页","商品调拨"},{"首页","追溯码"},{"首页","单品库存"},{"首页","上级库存"},{"首页","下级库存"},{"首页","本店明细"},{"首页","全部明细"},{"首页","商品排行"},
          {"首页","商品分类"},{"首页","分类列表"},{"首页","商品列表"},{"首页","分类查询"},{"首页","分类商品"},{"首页","商品库"},{"首页","热销商品"},{"首页","销售开单"},{"首页","车型管理"},{"首页","车型设置"},
          {"应用","模板选择"},{"应用","卖家订单"},{"应用","待付款"},{"应用","待发货"},{"应用","已完成"},{"应用","供应商品"},{"应用","新品上架"},{"应用","求购商品"},
          {"管理","采购订单"},{"管理","门店信息"},{"管理","门店位置"},{"管理","员工信息"},{"管理","用户关联商品"},{"管理","用户商品授权"},{"管理","智能参数"},{"管理","派发工单"},{"管理","工单列表"},{"管理","同步记录"},
          {"我的","系统设置"},{"我的","使用帮助"}};
        Activity home = Erp.signIn();
        View root = home.getWindow().getDecorView();
        for (String[] g : go) {
            try {
                boolean t = Erp.click(root, g[0]); idle();
                boolean c = false;
                for (int i = 0; i < 30 && !(c = Erp.click(root, g[1])); i++) { scroll(root); idle(); }
                idle();
                Activity a = Erp.next(); idle();
                System.out.println("GO " + g[1] + " tab=" + t + " click=" + c + " -> " + (a == null ? null : a.getClass().getSimpleName() + " " + Erp.texts(a.getWindow().getDecorView())) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                if (a != null) a.finish();
            } catch (Throwable e) {
                System.out.println("GO " + g[1] + " FAIL " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
