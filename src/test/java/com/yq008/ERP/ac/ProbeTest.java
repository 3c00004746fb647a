package com.yq008.ERP.ac;

import android.app.Activity;
import android.view.View;

import com.yq008.ERP.Erp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Before public void up() throws Exception { Erp.server(); }
    @After public void down() throws Exception { Erp.stop(); }

    @Test public void probe() throws Exception {
        Activity home = Erp.signIn();
        View root = home.getWindow().getDecorView();
        System.out.println("HOME " + home.getClass() + Erp.texts(root));
        String[][] go = {{"应用", "供应商管理"}, {"应用", "客户管理"}, {"应用", "有效客户"}, {"应用", "我的申请"}, {"应用", "代理商"}, {"应用", "选择城市"}, {"应用", "选择分公司"},
            {"管理", "企业信息"}, {"管理", "商品类别"}, {"管理", "客户列表"}, {"管理", "企业详情"}, {"管理", "收费模块"}, {"管理", "已购功能"}, {"管理", "功能续费"}, {"管理", "购买功能"}, {"管理", "新增工单"}, {"管理", "领取工单"}, {"管理", "公司信息"}, {"管理", "商品参数"},
            {"我的", "清除数据"}, {"我的", "企业设置"}, {"我的", "我的企业"}, {"我的", "创建分公司"}, {"我的", "蓝牙扫描枪"}, {"我的", "关于我们"}};
        for (String[] g : go) {
            try {
                boolean t = Erp.click(root, g[0]);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();Thread.sleep(500);org.robolectric.shadows.ShadowLooper.idleMainLooper();System.out.println("TAB "+Erp.texts(root));
                boolean c = Erp.click(root, g[1]);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Activity a = Erp.next();
                Thread.sleep(300);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                System.out.println("GO " + g[1] + " tab=" + t + " click=" + c + " -> " + (a == null ? null : a.getClass().getSimpleName() + " " + Erp.texts(a.getWindow().getDecorView())));
            } catch (Throwable e) {
                System.out.println("GO " + g[1] + " FAIL " + e);
            }
        }
    }
}
