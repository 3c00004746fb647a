package com.yq008.ERP.ac;

import android.app.Activity;
import com.yq008.ERP.Erp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest extends Ac {
    void go(String... g) throws Exception {
            try {
                Activity a = menu(g);
                Thread.sleep(300);
                Erp.idleUntil(() -> true);
                System.out.println("GO " + String.join("/", g) + " -> " + a.getClass().getSimpleName() + " " + texts(a));
            } catch (Throwable e) {
                System.out.println("GO " + String.join("/", g) + " FAIL " + e); e.printStackTrace(System.out);
            }
    }
    @Test public void p1() throws Exception { go("应用", "商务社区","选择分公司"); }
    @Test public void p2() throws Exception { go("管理", "企业管理","企业信息"); }
    @Test public void p3() throws Exception { go("管理", "企业管理","企业详情"); }
    @Test public void p4() throws Exception { go("管理", "企业管理","商品类别"); }
    @Test public void p5() throws Exception { go("管理", "企业管理","客户列表"); }
    @Test public void p6() throws Exception { go("验收单"); }
    @Test public void p7() throws Exception { go("单据查询"); }
    @Test public void p8() throws Exception { go("到货验收"); }
}
