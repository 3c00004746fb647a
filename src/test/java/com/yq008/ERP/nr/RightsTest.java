/*
 * Exercises the rights-group and permission-group screens. It covers sort lists with delete,
 * adding groups, hiding groups, renaming, menu and function denials, reordering by drag, and
 * members. Each test reaches its screen by menu path, acts through the Steps helpers, then checks
 * the param_sorts, param_power and group_users rows in the store. clerks() opens the 店员组 settings
 * that several tests share. denied() reads the no_power list of param_sorts row 1902 as text.
 */
package com.yq008.ERP.nr;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
public class RightsTest extends Steps {
    @Test public void colourAndLoanBankSortsListAndDelete() throws Exception {
        // With a single item, menu() taps it straight on the home screen.
        Activity a = menu("贷款银行");
        assertTrue(a instanceof RightsGroupsDetails);
        shows(a, "中国建设银行");
        a = menu("颜色设置");
        shows(a, "曜石黑");
        assertTrue(texts(a), texts(a).contains("珍珠白") && texts(a).contains("中国红"));
        // Delete is pressed in the 中国红 row itself, then confirmed in the dialog it opens.
        inRow(a, "中国红", R.id.tv_delete);
        confirm("确定");
        toast("删除成功");
        // After the delete, the row with id 103 must be gone from the store.
        assertNull(db().first("param_sorts", "id", "103"));
        // Deleting starts the list screen again, and it still shows 曜石黑.
        shows(next(), "曜石黑");
    }

    @Test public void rightsGroupsAddAndSystemGroupCannotGo() throws Exception {
        Activity a = menu("管理", "权限组");
        shows(a, "车身颜色");
        // Row id 1 is a system group: the delete is refused and the row stays.
        inRow(a, "车身颜色", R.id.tv_delete);
        confirm("确定");
        toast("系统分类不能删除");
        assertNotNull(db().first("param_sorts", "id", "1"));
        press(a, R.id.next);
        a = next();
        // Saving with no version chosen is refused before the name is even needed.
        press(a, R.id.bottom);
        toast("请选择版本");
        ((EditText) a.findViewById(R.id.et)).setText("门店权限");
        press(a, R.id.rl_3);
        // The version choice opens in a popup window; the test waits for it to appear before
        // picking from it.
        Erp.idleUntil(() -> popup() != null);
        pick("品牌");
        press(a, R.id.bottom);
        toast("添加成功");
        assertTrue(next() instanceof RightsGroups);
        // A new group is stored at the top level, with sort_up_id "0".
        assertEquals("0", row("param_sorts", "sort_name", "门店权限").getString("sort_up_id"));
    }

    /** 权限设置 → 店员组 (PermissionSeting). */
    static Activity clerks() throws Exception {
        Activity a = menu("管理", "权限设置");
        shows(a, "店员组");
        click(a, "店员组");
        a = next();
        // Waiting for 张经理 makes sure the member list has loaded before callers press the screen's
        // buttons.
        shows(a, "张经理");
        return a;
    }

    /**
     * optJSONArray gives null when no_power is missing, and String.valueOf turns that into "null".
     * Callers' contains() checks then fail instead of throwing.
     */
    static String denied() throws Exception { return String.valueOf(db().first("param_sorts", "id", "1902").optJSONArray("no_power")); }

    @Test public void permissionGroupRenamed() throws Exception {
        press(clerks(), R.id.tv1next);
        Activity m = next();
        ((EditText) m.findViewById(R.id.et1)).setText("导购组");
        press(m, R.id.sure);
        toast("修改成功");
        assertEquals("导购组", db().first("param_sorts", "id", "1902").getString("sort_name"));
        shows(next(), "导购组");
    }

    @Test public void permissionGroupMenusAndFunctions() throws Exception {
        // tv2next opens the menu list; clicking 颜色设置 marks it, and saving must add 20b1 to the
        // denied list.
        press(clerks(), R.id.tv2next);
        Activity m = next();
        shows(m, "颜色设置");
        click(m, "颜色设置");
        press(m, R.id.next);
        toast("设置成功");
        assertTrue(denied(), denied().contains("20b1"));
        // The second save shows the same 设置成功 text, so the old toast is cleared.
        org.robolectric.shadows.ShadowToast.reset();
        // clerks() signs in and walks the menu again before tv3next opens the function list.
        press(clerks(), R.id.tv3next);
        Activity f = next();
        shows(f, "验收单");
        click(f, "验收单");
        press(f, R.id.next);
        toast("设置成功");
        assertTrue(denied(), denied().contains("1002"));
    }

    @Test public void rightsGroupsShownOrHidden() throws Exception {
        Activity a = menu("管理", "权限组");
        shows(a, "车身颜色");
        press(a, R.id.more);
        Activity m = next();
        shows(m, "车身颜色");
        // Clearing 车身颜色's box and saving must store is_power "0" for sort 1 in company 1.
        inRow(m, "车身颜色", R.id.ll_checkBox);
        press(m, R.id.sure);
        toast("设置成功");
        assertEquals("0", row("param_power", "sort_id", "1", "company_id", "1").getString("is_power"));
    }

    /** 权限设置 › 更多 (PermissionSetMore): after 管理员组 is dragged below 店员组 (the order saved at once), 店员组's box switches 店员组. */
    @Test public void permissionGroupSwitchedAfterDrag() throws Exception {
        Activity a = menu("管理", "权限设置");
        shows(a, "店员组");
        press(a, R.id.more);
        Activity m = next();
        shows(m, "管理员组");
        RecyclerView rows = m.findViewById(R.id.recyclerView);
        // Dragging the first row down saves the new order at once; the toast appears before sure
        // is pressed.
        Erp.dragDown(rows, rows.getChildAt(0));
        toast("设置成功");
        assertTrue(texts(m), texts(m).indexOf("店员组") < texts(m).indexOf("管理员组"));
        inRow(m, "店员组", R.id.ll_checkBox);
        press(m, R.id.sure);
        // sure closes the screen; the rows are read only once it is finishing.
        Erp.idleUntil(() -> m.isFinishing());
        assertEquals("0", row("param_power", "sort_id", "1902", "company_id", "1").getString("is_power"));
        assertEquals("1", row("param_power", "sort_id", "1901", "company_id", "1").getString("is_power"));
    }

    @Test public void rightsGroupSettingsEdited() throws Exception {
        // A custom group is inserted before the menu is opened, so the list fetched from the
        // server includes it. org.json accepts the single-quoted, unquoted-key text.
        db().insert("param_sorts", new org.json.JSONObject("{id:'9901',sort_up_id:'0',sort_name:'门店分组',class_type:'1',sort_value:'',company_id:'1'}"));
        Activity a = menu("管理", "权限组");
        shows(a, "门店分组");
        click(a, "门店分组");
        a = next();
        press(a, R.id.tv2next);
        Activity e = next();
        ((EditText) e.findViewById(R.id.et1)).setText("门店小组");
        press(e, R.id.sure);
        toast("修改成功");
        assertEquals("门店小组", db().first("param_sorts", "id", "9901").getString("sort_name"));
        // After the rename, the details screen opens again.
        assertTrue(next() instanceof RightsGroupsDetails);
    }

    @Test public void permissionGroupTakesMember() throws Exception {
        Activity a = clerks();
        // imgadd in 张经理's row adds that member to the group before the save.
        inRow(a, "张经理", R.id.imgadd);
        press(a, R.id.sure);
        toast("设置成功");
        assertNotNull(row("group_users", "group_id", "1902", "user_id", "1"));
    }

    /** A member whose name is empty shows in the group's lists instead of stopping the screen. */
    @Test public void permissionGroupMemberWithoutName() throws Exception {
        // User 120 has an empty username and is made a member of company 1, so the member list
        // must handle it.
        db().insert("users", new org.json.JSONObject("{user_id:'120',phone:'13600000120',password:'123456',username:'',company_id:'1'}"));
        db().insert("members", new org.json.JSONObject("{company_id:'1',user_id:'120'}"));
        Activity a = clerks();
        // Scrolling brings the nameless row into view so it is bound. The test passes if binding
        // and the idle run after it throw nothing.
        scroll(a.getWindow().getDecorView()); // down to its row
        Erp.idleUntil(() -> true);
    }

    @Test public void permissionGroupAddNeedsName() throws Exception {
        Activity a = menu("管理", "权限设置");
        shows(a, "店员组");
        press(a, R.id.next);
        a = next();
        // Saving with an empty name is refused with a toast, and only the named second try adds a
        // row.
        press(a, R.id.sure);
        toast("请输入权限组名称");
        ((EditText) a.findViewById(R.id.et)).setText("收银组");
        press(a, R.id.sure);
        toast("添加成功");
        assertNotNull(db().first("param_sorts", "sort_name", "收银组"));
    }

    @Test public void inactiveFunctionOpensNonactivated() throws Exception {
        Activity a = menu("应用", "分类页设置");
        // An inactive function opens Nonactivated, which shows the function's own name.
        assertTrue(a instanceof Nonactivated);
        shows(a, "分类页设置");
    }
}
