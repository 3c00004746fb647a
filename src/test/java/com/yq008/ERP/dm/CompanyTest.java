/*
 * Covers the company detail screen under Robolectric. company() opens it as the user of a given
 * phone through 我的 › 企业设置 › 我的企业 and the company's row, and waits for 100001 so the details have
 * loaded. The tests then edit, or try to edit, through that screen and read the companies row with
 * company_id 1 to see what was stored; the phone passed in decides whether the change is accepted.
 */
package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;

/** The company's details (我的 › 企业设置 › 我的企业 › a company): editing them and its invitation key. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    static Activity company(String phone) throws Exception {
        Activity l = menuAs(phone, "我的", "企业设置");
        tap(l, "我的企业");
        Activity c = next();
        tapRow(c, R.id.list, "演示医药有限公司");
        Activity e = next();
        see(e, "100001");
        return e;
    }

    /** An administrator renames the company; a new invitation key replaces the old one. */
    @Test public void edit() throws Exception {
        Activity e = company("13800000000");
        tap(e, R.id.next);
        type(e, R.id.rl_tv2, "演示医药集团");
        tap(e, R.id.bottom);
        toast("修改成功");
        // The new name is read back from the store, so the server kept it and not only the screen.
        assertEquals("演示医药集团", row("companies", "company_id", "1").getString("company_name"));
        tap(e, R.id.tv_btn);
        dialog("确定");
        toast("生成成功");
        String key = row("companies", "company_id", "1").getString("company_code_key");
        // Only the start of the new key is fixed (100001, the number shown when the screen
        // opened); the full stored key must then appear on the screen.
        assertTrue(key, key.startsWith("100001"));
        see(e, key);
    }

    /** A clerk may not change the company. */
    @Test public void clerkRefused() throws Exception {
        Activity e = company("13999999999");
        tap(e, R.id.next);
        type(e, R.id.rl_tv2, "别的名字");
        tap(e, R.id.bottom);
        toast("只有管理员可以修改企业信息");
        // The refused change leaves the stored name as it was.
        assertEquals("演示医药有限公司", row("companies", "company_id", "1").getString("company_name"));
    }

    /** 组织架构 › a department: its name and members; a member opens the employee's screen. */
    @Test public void department() throws Exception {
        Activity o = menu("管理", "组织架构");
        tapRow(o, R.id.list, "第2部门");
        Activity d = next();
        see(d, "第2部门");
        tapRow(d, R.id.list, "第1张三");
        // Only the class of the screen the member opens is checked.
        assertEquals("EmployeeEditor", next().getClass().getSimpleName());
    }
}
