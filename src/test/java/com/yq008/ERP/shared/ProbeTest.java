package com.yq008.ERP.shared;

import android.app.Activity;
import com.yq008.ERP.Erp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest extends Shared {
    void show(String... path) {
        try {
            up();
            Activity a = menu(path);
            Thread.sleep(300);
            Erp.idleUntil(() -> true);
            System.out.println("SCREEN " + path[path.length - 1] + " " + a.getClass().getSimpleName() + texts(a));
        } catch (Throwable e) { System.out.println("SCREEN " + path[path.length - 1] + " FAIL " + e); e.printStackTrace(System.out); }
    }
    @Test public void all() throws Exception {
        show("应用", "客商管理", "客户管理");
        show("管理", "企业管理", "商品类别");
        show("管理", "报销工单", "报销申请");
        show("我的", "企业设置", "报销列表");
        show("管理", "收费钱包", "优惠券");
        show("管理", "外勤拜访", "拜访任务");
    }
}
