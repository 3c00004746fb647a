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
public class UsersTest extends Nr {
    @Test public void registeredUsersRemoveAndVerify() throws Exception {
        Activity a = menu("管理", "注册用户");
        shows(a, "李店员");
        inRow(a, "张经理", R.id.btn_tv2);
        toast("不能移出自己");
        Thread.sleep(510);
        inRow(a, "李店员", R.id.btn_tv2);
        toast("已移出团队");
        assertNull(row("members", "company_id", "1", "user_id", "2"));
        a.findViewById(R.id.btn2).performClick();
        shows(a, "王新人");
        inRow(a, "王新人", R.id.btn_tv1);
        toast("审核通过");
        assertEquals("1", row("members", "company_id", "1", "user_id", "3").getString("is_enable"));
        assertTrue(next() instanceof RegisteredUserInformationRoleSetting);
    }

    @Test public void userDetailLinksErpAccountAndSetsRole() throws Exception {
        Activity a = menu("管理", "注册用户");
        shows(a, "李店员");
        Erp.click(a.getWindow().getDecorView(), "李店员");
        a = next();
        shows(a, "13999999999");
        a.findViewById(R.id.ll6).performClick();
        Activity link = next();
        shows(link, "李娜");
        for (String pw : new String[]{"654321", "123456"}) {
            item(link.getWindow().getDecorView(), "李娜");
            field(Erp.dialog().getWindow().getDecorView()).setText(pw);
            confirm("确定");
            toast(pw.equals("123456") ? "关联成功" : "ERP用户密码错误");
            Thread.sleep(510);
        }
        assertEquals("2", row("members", "company_id", "1", "user_id", "2").getString("erp_user_id"));
        a.findViewById(R.id.ll8).performClick();
        Activity role = next();
        shows(role, "仓管员");
        Erp.click(role.getWindow().getDecorView(), "仓管员");
        role.findViewById(R.id.next).performClick();
        toast("设置成功");
        assertEquals("3", row("members", "company_id", "1", "user_id", "2").getString("user_role"));
    }

    @Test public void organizationOpensDepartment() throws Exception {
        Activity a = menu("管理", "组织架构");
        assertTrue(texts(a), texts(a).contains("第5部门"));
        item(a.getWindow().getDecorView(), "第2部门");
        assertTrue(next() instanceof DepartmentalStructure);
        assertEquals("第2部门", AllSanpDate.DepartmentalStructureName);
    }

    @Test public void quitCompanyLeavesIt() throws Exception {
        Activity a = menu("我的", "企业设置", "退出企业");
        shows(a, "演示医药有限公司");
        Erp.click(a.getWindow().getDecorView(), "演示医药有限公司");
        confirm("退出公司");
        Erp.idleUntil(() -> { try { return row("members", "company_id", "1", "user_id", "1") == null; } catch (Exception e) { return false; } });
    }}
