package com.yq008.ERP.ac;

import android.app.Activity;
import com.yq008.ERP.Erp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest extends Ac {
    @Test public void probe() throws Exception {
        String[][] go = {{"应用", "商务社区","选择分公司"},{"管理", "企业管理","企业信息"},{"管理","企业管理", "企业详情"}};
        for (String[] g : go) {
            try {
                Activity a = menu(g);
                Thread.sleep(300);
                Erp.idleUntil(() -> true);
                System.out.println("GO " + String.join("/", g) + " -> " + a.getClass().getSimpleName() + " " + texts(a));
            } catch (Throwable e) {
                System.out.println("GO " + String.join("/", g) + " FAIL " + e); e.printStackTrace(System.out);
            }
        }
    }
}
