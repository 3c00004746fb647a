package com.yq008.ERP.nr;

import android.app.Activity;
import android.widget.EditText;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Rights groups and their menu functions: 20b1/20b2 sort details, 5113 rights groups, 5112 permission groups. */
@RunWith(RobolectricTestRunner.class)
public class RightsTest extends Nr {
    @Test public void colourAndLoanBankSortsListAndDelete() throws Exception {
        Activity a = menu("贷款银行");
        assertTrue(a instanceof RightsGroupsDetails);
        shows(a, "中国建设银行");
        a = menu("颜色设置");
        shows(a, "曜石黑");
        assertTrue(texts(a), texts(a).contains("珍珠白") && texts(a).contains("中国红"));
        inRow(a, "中国红", R.id.tv_delete);
        confirm("确定");
        toast("删除成功");
        assertNull(db().first("param_sorts", "id", "103"));
        shows(next(), "曜石黑");
    }

    @Test public void rightsGroupsAddAndSystemGroupCannotGo() throws Exception {
        Activity a = menu("管理", "权限组");
        shows(a, "车身颜色");
        inRow(a, "车身颜色", R.id.tv_delete);
        confirm("确定");
        toast("系统分类不能删除");
        assertNotNull(db().first("param_sorts", "id", "1"));
        press(a, R.id.next);
        a = next();
        press(a, R.id.bottom);
        toast("请选择版本");
        ((EditText) a.findViewById(R.id.et)).setText("门店权限");
        press(a, R.id.rl_3);
        Erp.idleUntil(() -> popup() != null);
        pick("品牌");
        press(a, R.id.bottom);
        toast("添加成功");
        assertTrue(next() instanceof RightsGroups);
        assertEquals("0", row("param_sorts", "sort_name", "门店权限").getString("sort_up_id"));
    }

    @Test public void permissionGroupTakesMember() throws Exception {
        Activity a = menu("管理", "权限设置");
        shows(a, "店员组");
        click(a, "店员组");
        a = next();
        shows(a, "张经理");
        inRow(a, "张经理", R.id.imgadd);
        press(a, R.id.sure);
        toast("设置成功");
        assertNotNull(row("group_users", "group_id", "1902", "user_id", "1"));
    }

    @Test public void permissionGroupAddNeedsName() throws Exception {
        Activity a = menu("管理", "权限设置");
        shows(a, "店员组");
        press(a, R.id.next);
        a = next();
        press(a, R.id.sure);
        toast("请输入权限组名称");
        ((EditText) a.findViewById(R.id.et)).setText("收银组");
        press(a, R.id.sure);
        toast("添加成功");
        assertNotNull(db().first("param_sorts", "sort_name", "收银组"));
    }

    @Test public void inactiveFunctionOpensNonactivated() throws Exception {
        Activity a = menu("应用", "分类页设置");
        assertTrue(a instanceof Nonactivated);
        shows(a, "分类页设置");
    }
}
