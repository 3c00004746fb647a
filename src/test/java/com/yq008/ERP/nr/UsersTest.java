/*
 * Tests the screens for the company's people: registered users with removal and approval, adding a
 * user by phone, a user's warehouse rights, branch membership, ERP account link and role, ordering
 * customers, the organization chart, and leaving a company. Each test reaches its screen by menu
 * path, usually through clerk() for 李店员's details, and acts through the Steps helpers. The checks
 * then read the members, erp_hw, group_users and company_relations rows.
 */
package com.yq008.ERP.nr;

import android.app.Activity;
import android.widget.EditText;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The company's people: 5106 registered users and their details, 5107 ordering customers, 5102 organization, 5203 leaving. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends Steps {
    @Test public void registeredUsersRemoveAndVerify() throws Exception {
        Activity a = menu("管理", "注册用户");
        shows(a, "李店员");
        // Removing the signed-in user's own row is refused; removing 李店员 deletes that member's
        // row, user 2.
        inRow(a, "张经理", R.id.btn_tv2);
        toast("不能移出自己");
        inRow(a, "李店员", R.id.btn_tv2);
        toast("已移出团队");
        assertNull(row("members", "company_id", "1", "user_id", "2"));
        // Waits until the list reloads without the removed name before switching tabs.
        Erp.idleUntil(() -> Erp.find(a.getWindow().getDecorView(), "李店员") == null); // the list reloaded
        // btn2 switches to the list of users awaiting approval.
        press(a, R.id.btn2);
        shows(a, "王新人");
        inRow(a, "王新人", R.id.btn_tv1);
        toast("审核通过");
        // Approval sets is_enable "1" for user 3, then opens that user's role settings.
        assertEquals("1", row("members", "company_id", "1", "user_id", "3").getString("is_enable"));
        assertTrue(next() instanceof RegisteredUserInformationRoleSetting);
    }

    /** 注册用户 → 李店员's details. */
    static Activity clerk() throws Exception {
        Activity a = menu("管理", "注册用户");
        shows(a, "李店员");
        click(a, "李店员");
        a = next();
        // The phone number shows only once the details have loaded, so callers can press the
        // screen's rows after it.
        shows(a, "13999999999");
        return a;
    }

    @Test public void addUserByPhone() throws Exception {
        Activity a = menu("管理", "注册用户");
        shows(a, "李店员");
        press(a, R.id.next);
        Activity add = next();
        ((EditText) add.findViewById(R.id.et1)).setText("陈采购");
        ((EditText) add.findViewById(R.id.et2)).setText("13600000999");
        press(add, R.id.sure);
        // An unregistered number is refused. The second number belongs to registered user 101, who
        // then joins company 1.
        toast("该手机号码还未注册");
        ((EditText) add.findViewById(R.id.et2)).setText("13600000101");
        press(add, R.id.sure);
        toast("加入成功");
        assertNotNull(row("members", "company_id", "1", "user_id", "101"));
        shows(next(), "陈采购");
    }

    @Test public void userWarehouseRights() throws Exception {
        press(clerk(), R.id.ll5);
        Activity hw = next();
        shows(hw, "主仓库");
        inRow(hw, "主仓库", R.id.imgadd);
        press(hw, R.id.sure);
        toast("设置成功");
        // Warehouse 801's power map, keyed by user id "2", must hold level "1" after the save.
        assertEquals("1", db().first("erp_hw", "erp_hwid", "801").getJSONObject("power").getString("2"));
    }

    /** A level switched on one warehouse stays when another warehouse is moved before saving. */
    @Test public void userWarehouseLevelKeptAfterMove() throws Exception {
        press(clerk(), R.id.ll5);
        Activity hw = next();
        shows(hw, "门店仓");
        // but_tv1 in 门店仓's row changes its level before 主仓库 is added. Both must still be saved
        // after that change.
        inRow(hw, "门店仓", R.id.but_tv1);
        inRow(hw, "主仓库", R.id.imgadd);
        press(hw, R.id.sure);
        toast("设置成功");
        assertEquals("2", db().first("erp_hw", "erp_hwid", "802").getJSONObject("power").getString("2"));
        assertEquals("1", db().first("erp_hw", "erp_hwid", "801").getJSONObject("power").getString("2"));
    }

    @Test public void userJoinsBranchInBatch() throws Exception {
        press(clerk(), R.id.ll9);
        Activity b = next();
        shows(b, "演示医药天河分店");
        // The group and role pickers return their choices by result, so each is handed back to b
        // with answer().
        press(b, R.id.ll7);
        Activity g = next();
        shows(g, "店员组");
        click(g, "店员组");
        answer(b, g);
        press(b, R.id.ll8);
        Activity r = next();
        shows(r, "仓管员");
        click(r, "仓管员");
        answer(b, r);
        // Ticking the branch row selects it for the save pressed next.
        inRow(b, "演示医药天河分店", R.id.ll);
        press(b, R.id.next);
        toast("设置成功");
        assertEquals("3", row("members", "company_id", "2", "user_id", "2").getString("user_role"));
        // The membership and group row are written for company 2, the branch, not company 1.
        assertNotNull(row("group_users", "group_id", "1902", "user_id", "2", "company_id", "2"));
    }

    @Test public void userDetailLinksErpAccountAndSetsRole() throws Exception {
        Activity a = clerk();
        press(a, R.id.ll6);
        Activity link = next();
        shows(link, "李娜");
        // The wrong password comes first and must give the error toast. The right one links the
        // account, and the two toasts differ, so no reset is needed.
        for (String pw : new String[]{"654321", "123456"}) {
            // Each round taps 李娜 again to reopen the password dialog; field() fills its first text
            // box.
            item(link.getWindow().getDecorView(), "李娜");
            field(Erp.dialog().getWindow().getDecorView()).setText(pw);
            confirm("确定");
            toast(pw.equals("123456") ? "关联成功" : "ERP用户密码错误");
        }
        assertEquals("2", row("members", "company_id", "1", "user_id", "2").getString("erp_user_id"));
        press(a, R.id.ll8);
        Activity role = next();
        shows(role, "仓管员");
        click(role, "仓管员");
        press(role, R.id.next);
        toast("设置成功");
        assertEquals("3", row("members", "company_id", "1", "user_id", "2").getString("user_role"));
    }

    @Test public void orderCustomersListAndAdd() throws Exception {
        Activity a = menu("管理", "订货客户");
        shows(a, "康宁大药房");
        // btn2 switches to the list that shows 百姓平价药店.
        press(a, R.id.btn2);
        shows(a, "百姓平价药店");
        press(a, R.id.next);
        Activity add = next();
        ((EditText) add.findViewById(R.id.et1)).setText("13600000101");
        press(add, R.id.but_tv1);
        // The phone's user belongs to no company yet, so the lookup is refused.
        toast("该用户还未加入企业");
        // Making user 101 a member of company 4 lets the second lookup succeed and offer the
        // company in a popup.
        db().insert("members", new JSONObject().put("company_id", "4").put("user_id", "101"));
        press(add, R.id.but_tv1);
        Erp.idleUntil(() -> popup() != null);
        pick("百姓平价药店");
        press(add, R.id.sure);
        toast("添加成功");
        // The relation from company 4 to company 1 must be stored with relation_type "3".
        assertEquals("3", row("company_relations", "company_id", "4", "other_company_id", "1").getString("relation_type"));
    }

    @Test public void organizationOpensDepartment() throws Exception {
        Activity a = menu("管理", "组织架构");
        shows(a, "第5部门");
        // item() is used because a department row may have no click listener and is then clicked
        // through its list.
        item(a.getWindow().getDecorView(), "第2部门");
        assertTrue(next() instanceof DepartmentalStructure);
        // The chosen department's name is left in the static field read by the structure screen.
        assertEquals("第2部门", AllSanpDate.DepartmentalStructureName);
    }

    @Test public void quitCompanyLeavesIt() throws Exception {
        Activity a = menu("我的", "企业设置", "退出企业");
        shows(a, "演示医药有限公司");
        click(a, "演示医药有限公司");
        confirm("退出公司");
        // row() declares Exception, so the lambda returns false on an exception and keeps waiting
        // until user 1's membership in company 1 is gone.
        Erp.idleUntil(() -> { try { return row("members", "company_id", "1", "user_id", "1") == null; } catch (Exception e) { return false; } });
    }
}
