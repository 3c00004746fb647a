/*
 * Robolectric tests of customer screens: valid customers, the staff linked to a customer and
 * turning a customer into a company. The customer helper seeds erp_ksxx rows straight into the
 * store before the menu is opened. The tests then filter, link and create through the screens.
 * Results are read back from erp_ksxx, companies and members.
 */
package com.yq008.ERP.ac;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The company's customers: 4044 有效客户, 5110 客户列表 (their staff), 5044 客户档案 (a customer becomes a company). */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends Steps {
    /**
     * Inserts a customer of company 1 whose fwyxqz field holds the end of service, and whose
     * user_ids lists user 1, so it counts as the signed-in user's.
     */
    static void customer(String id, String name, String until) throws Exception {
        db().insert("erp_ksxx", new JSONObject().put("erp_ksid", id).put("company_id", "1").put("ks_no", "KH" + id).put("ks_name", name)
                .put("ks_staff", "周店长").put("ks_telephone", "020-80000000").put("fwyxqz", until).put("user_ids", new JSONArray().put("1")));
    }

    /** My customers; 有效 keeps those whose service runs to today or later; a row opens its details. */
    @Test public void validCustomersOfMine() throws Exception {
        // One customer's service runs far ahead and the other's has already ended.
        customer("6901", "越秀康民药房", "2099-12-31");
        customer("6902", "海珠惠民诊所", "2020-01-01");
        Activity a = menu("应用", "客商管理", "有效客户");
        shows(a, "海珠惠民诊所");
        shows(a, "越秀康民药房");
        // ll_sure applies the 有效 filter, and the expired customer then disappears.
        press(a, R.id.ll_sure);
        Erp.idleUntil(() -> Erp.find(a.getWindow().getDecorView(), "海珠惠民诊所") == null);
        shows(a, "有效期至：2099-12-31");
        tap(a, "越秀康民药房");
        shows(next(), "KH6901");
    }

    /** 人员 of a customer: a staff member not linked yet is linked; the customer is then among mine. */
    @Test public void customerStaffIsLinked() throws Exception {
        Activity a = menu("管理", "企业管理", "客户列表");
        shows(a, "暂无客户");
        // The first tab starts empty, and btn2 switches to the tab that lists the company's
        // customers.
        press(a, R.id.btn2);
        shows(a, "广州仁心药房");
        tap(a, "人员");
        Activity staff = next();
        press(staff, R.id.btn2);
        shows(staff, "张经理");
        tap(staff, "关联");
        // Linking adds exactly one user id to customer 801.
        Erp.idleUntil(() -> row("erp_ksxx", "erp_ksid", "801").optJSONArray("user_ids").length() == 1);
        press(a, R.id.btn1);
        // Back on the first tab, the linked customer is listed while the unlinked one is not.
        Erp.idleUntil(() -> Erp.find(a.getWindow().getDecorView(), "天河社区卫生站") == null);
        shows(a, "广州仁心药房");
    }

    /** 客户档案: a customer's row starts creating its company; a role must be chosen first. */
    @Test public void customerBecomesCompany() throws Exception {
        Activity a = menu("应用", "客商管理", "客户档案");
        shows(a, "暂无客户");
        press(a, R.id.btn2);
        tap(a, "天河社区卫生站");
        Activity choice = next();
        shows(choice, "药店、诊所");
        // Going on without a role is refused.
        press(choice, R.id.bottom);
        toast("请选择角色");
        tap(choice, "门店管理");
        press(choice, R.id.bottom);
        Activity need = next();
        // 暂不上架 skips the listing step and opens the creating screen with the customer's name
        // filled in.
        tap(need, "暂不上架");
        Activity create = next();
        shows(create, "天河社区卫生站");
        press(create, R.id.bottom);
        toast("创建成功");
        JSONObject co = row("companies", "company_name", "天河社区卫生站");
        assertNotNull(co);
        assertEquals("1", co.optString("roles"));
        assertNotNull(row("members", "company_id", co.getString("company_id"), "user_id", "1"));
    }
}
