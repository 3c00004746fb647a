package com.yq008.ERP.szsy2;

import android.app.Activity;
import com.yq008.ERP.Erp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ProbeTest extends Sy {
    void show(String what, Activity a) throws Exception {
        for (int i = 0; i < 10; i++) { settle(); Thread.sleep(100); }
        System.out.println("GO " + what + " -> " + a.getClass().getName() + " " + texts(a) + " toast=" + ShadowToast.getTextOfLatestToast());
    }
    void direct(String name, Class<? extends Activity> c) throws Exception {
        try { Erp.signIn(); Activity a = Robolectric.buildActivity(c).setup().get(); show(name, a); }
        catch (Throwable e) { System.out.println("GO " + name + " FAIL " + e); e.printStackTrace(System.out); }
    }
    @Test public void probe() throws Exception {
        try { Activity a = menu("应用", "商城装修", "商城"); show("商城", a); tap(a, "感冒灵颗粒"); Activity b = next(); show("商品", b); tap(b, "加入购物车"); show("cart", b); }
        catch (Throwable e) { System.out.println("GO 商城 FAIL " + e); e.printStackTrace(System.out); }
        try { Activity a = menu("应用", "商城装修", "商城"); show("商城", a); tap(a, "质量信息"); Activity b = next(); show("质量", b); }
        catch (Throwable e) { System.out.println("GO 商城质量 FAIL " + e); e.printStackTrace(System.out); }
        try { Activity a = menu("应用", "商务社区", "质量查询"); show("质量查询", a); tap(a, "评论"); Activity b = next(); show("评论", b); }
        catch (Throwable e) { System.out.println("GO 质量查询 FAIL " + e); e.printStackTrace(System.out); }
    }
}
