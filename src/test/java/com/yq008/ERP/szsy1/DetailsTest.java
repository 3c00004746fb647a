/*
 * Exercises the editable tabs of the company details and customer details screens. Each test finds
 * a tab's fragment view with frag(), types into that view's fields, taps its save button and then
 * checks the matching store column. The local type(View, ...) overload exists because these fields
 * live inside fragment views, while Steps.type only takes an Activity. Saves that answer with a
 * toast are awaited with toast(), and the rest by polling the store with until().
 */
package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The tabs of the company details (5117 企业详情) and of a customer's details (有效客户 → a customer). */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends Steps {
    static void type(View tab, int id, String text) { ((TextView) tab.findViewById(id)).setText(text); }

    @Test
    public void companyBasicsAndPolicy() throws Exception {
        row("companies", "company_id", "1").put("roles", "2"); // 批发企业
        Activity co = menu("管理", "企业管理", "企业详情");
        // frag() returns the first fragment of that class that has been added, and the basic tab
        // is the one shown first.
        View basic = frag(co, CompanyDetailsTab1.class);
        shows(basic, "演示医药有限公司");
        type(basic, R.id.one_et4, "020-66668888");
        click(basic.findViewById(R.id.bottom_tv));
        toast("修改成功");
        assertEquals("020-66668888", row("companies", "company_id", "1").optString("phone_company"));
        // Tapping the tab title creates the policy fragment before frag() looks for it.
        tap(co, "政策");
        View policy = frag(co, CompanyDetailsTab3.class);
        type(policy, R.id.et2, "满500元包邮");
        click(policy.findViewById(R.id.bottom_tv));
        until(() -> row("companies", "company_id", "1").optString("order_policy").equals("满500元包邮"));
        tap(co, "角色");
        View roles = frag(co, CompanyDetailsTab6.class);
        until(() -> ((RecyclerView) roles.findViewById(R.id.recyclerView1)).getAdapter().getItemCount() == 4); // the roles to choose from
        type(roles, R.id.tow_et1, "华南地区");
        click(roles.findViewById(R.id.bottom_tv));
        until(() -> row("companies", "company_id", "1").optString("work_area").equals("华南地区"));
        assertEquals("2", row("companies", "company_id", "1").optString("roles")); // no role tapped: the stored one stays
    }

    @Test
    public void companyInvoiceAndServerSettings() throws Exception {
        // A stored password is seeded so the test can show that saving the settings tab leaves it
        // unchanged.
        row("companies", "company_id", "1").put("server_data_password", "db123");
        Activity co = menu("管理", "企业管理", "企业详情");
        tap(co, "经营");
        View inv = frag(co, CompanyDetailsTab4.class);
        type(inv, R.id.et2, "91440101MA5YYYYY2");
        click(inv.findViewById(R.id.bottom_tv));
        until(() -> row("companies", "company_id", "1").optString("tax_number").equals("91440101MA5YYYYY2"));
        tap(co, "设置");
        View set = frag(co, CompanyDetailsTab5.class);
        type(set, R.id.one_et1, "db.example.com");
        // With batch tracking on beforehand, one tap on ll_pc turns it off, so the save writes
        // is_pch as 0.
        click(set.findViewById(R.id.ll_pc));
        click(set.findViewById(R.id.bottom_tv));
        toast("修改成功");
        assertEquals("db.example.com", row("companies", "company_id", "1").optString("server_ip"));
        assertEquals("0", row("companies", "company_id", "1").optString("is_pch")); // batch tracking was on
        assertEquals("db123", row("companies", "company_id", "1").optString("server_data_password")); // the stars shown are not sent
        click(set.findViewById(R.id.ll_pc)); // after the save, a tap on the box alone can be saved
        click(set.findViewById(R.id.bottom_tv));
        // The second save has no toast check, so the store is polled for the switched value.
        until(() -> row("companies", "company_id", "1").optString("is_pch").equals("1"));
    }

    @Test
    public void customerBasicsAddressesContactsAndTax() throws Exception {
        Activity list = menu("应用", "客商管理", "有效客户");
        shows(list, "暂无客户"); // only the customers assigned to the user, none yet
        // After btn2 the target customer can be reached in the list, which at first showed none.
        click(list, R.id.btn2);
        tap(list, "广州仁心药房");
        // Tapping the customer opens its detail screen, whose first fragment is the basic tab.
        Activity ks = next();
        View basic = frag(ks, CustomerDetailsTab1.class);
        shows(basic, "广州仁心药房");
        type(basic, R.id.one_et6, "renxin_yf");
        click(basic.findViewById(R.id.bottom_tv));
        // The value typed in one_et6 is saved to the wx column of customer 801.
        until(() -> row("erp_ksxx", "erp_ksid", "801").optString("wx").equals("renxin_yf"));
        tap(ks, "地址");
        // The address and contact tabs are only read here, each checked for its seeded entry.
        shows(frag(ks, CustomerDetailsTab3.class), "北京路88号");
        tap(ks, "联系人");
        shows(frag(ks, CustomerDetailsTab4.class), "黄小姐");
        tap(ks, "设置");
        View tax = frag(ks, CustomerDetailsTab5.class);
        type(tax, R.id.one_et2, "91440101MA5XXXXX1");
        click(tax.findViewById(R.id.bottom_tv));
        until(() -> row("erp_ksxx", "erp_ksid", "801").optString("tax_number").equals("91440101MA5XXXXX1"));
    }
}
