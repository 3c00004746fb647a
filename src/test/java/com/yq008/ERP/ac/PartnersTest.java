/*
 * Robolectric tests of the partner screens: suppliers, customers applying as agents, agent terms,
 * the agent list and the user's own applications. Most tests go through menu(). One routes by
 * function number through SystemConfiguration.AllMenu on the home screen of a direct sign-in.
 * Money changes are checked both as shown and as stored in company_relations.
 */
package com.yq008.ERP.ac;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Business partners: 4042 供应商管理, 4043 客户管理 (agents, their terms), 2083 代理商, 4045 我的申请. */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest extends Steps {
    @Test public void suppliersListTheShopsBoughtFrom() throws Exception {
        Activity a = menu("应用", "客商管理", "供应商管理");
        shows(a, "华南医药供应链有限公司");
        shows(a, "取消代理");
        press(a, R.id.btn2);
        // The second tab lists no company.
        shows(a, "暂无企业");
    }

    /** 4042 routed by a screen (SystemConfiguration.AllMenu, as the forced-exit dialog does) opens one supplier list with its tabs. */
    @Test public void suppliersRoutedByAScreenOpenOnce() throws Exception {
        // Signs in directly instead of through menu(), keeping the home screen to call AllMenu on.
        home = Erp.signIn();
        com.yq008.ERP.ui.Data.Tab1RecyclerViewData item = new com.yq008.ERP.ui.Data.Tab1RecyclerViewData();
        item.func_no = "4042";
        ((com.yq008.ERP.ab.SystemConfiguration) home).AllMenu(item, "Tab1", 0);
        Activity a = next();
        // No second screen was opened after the first.
        assertNull(Erp.next());
        shows(a, "已审供应商");
        shows(a, "华南医药供应链有限公司");
    }

    @Test public void customerApplyingToBeAgentIsAgreed() throws Exception {
        Activity a = menu("应用", "客商管理", "客户管理");
        shows(a, "康宁大药房");
        press(a, R.id.btn2);
        shows(a, "百姓平价药店");
        tap(a, "同意成为代理");
        shows(a, "暂无企业");
        // Agreeing changes relation 604's type and removes it from the applying list.
        assertEquals("3", row("company_relations", "id", "604").getString("relation_type"));
    }

    /** 代理设置: the balance is topped up; the credit limit cannot go below what is used. */
    @Test public void agentTermsChangeBalanceAndCredit() throws Exception {
        Activity a = menu("应用", "客商管理", "客户管理");
        tap(a, "代理设置");
        Activity set = next();
        shows(set, "二级代理");
        press(set, R.id.ll_five);
        Activity money = next();
        shows(money, "充值");
        type(money, R.id.et1, "500");
        press(money, R.id.sure);
        result(set, money);
        // A 500 top-up on a 2000 balance shows as 2,500.00 and is stored as 2500.00.
        shows(set, "2,500.00");
        assertEquals("2500.00", row0("account_balance"));
        press(set, R.id.ll_three);
        money = next();
        press(money, R.id.btn4);
        type(money, R.id.et1, "25000");
        press(money, R.id.sure);
        result(set, money);
        toast("信用额度不能小于已用额度");
        // The refused limit leaves 20000.00 stored.
        assertEquals("20000.00", row0("credit_limit"));
    }

    /**
     * Reads one field of relation 603, whose terms this test changes.
     */
    static String row0(String k) throws Exception {
        return row("company_relations", "id", "603").optString(k);
    }

    @Test public void agentsListWithSearch() throws Exception {
        Activity a = menu("应用", "营销推广", "代理商");
        shows(a, "康宁大药房");
        type(a, R.id.et, "百姓");
        ((android.widget.TextView) a.findViewById(R.id.et)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search action filters the list, and no agent matches 百姓.
        shows(a, "暂无代理商");
        assertNull(Erp.find(a.getWindow().getDecorView(), "康宁大药房"));
    }

    @Test public void myApplicationsAndBrowsedGoods() throws Exception {
        Activity a = menu("应用", "客商管理", "我的申请");
        shows(a, "华南医药供应链有限公司");
        shows(a, "已通过");
        press(a, R.id.btn2);
        shows(a, "藿香正气水");
    }
}
