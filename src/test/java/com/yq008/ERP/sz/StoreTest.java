package com.yq008.ERP.sz;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CanUseFalse;
import com.yq008.ERP.ui.StoreLocationAddEmployee;
import com.yq008.ERP.ui.UserAssociatedProducts;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 管理 › 企业管理: 5108 stores, 5109 store locations and who may use them, 5111 staff, 5119/5121 copying a user's goods or customer relations, 5122 parameters. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends Steps {
    @Test public void storesOfTheCompany() throws Exception {
        Activity a = menu("管理", "门店信息");
        String t = shows(a, "演示医药天河分店");
        assertTrue(t, t.contains("演示医药有限公司") && !t.contains("康宁大药房"));
    }

    /** A location's users move between 有权限 and 无权限; saving stores each one's right. */
    @Test public void locationRights() throws Exception {
        Activity a = menu("管理", "门店位置");
        shows(a, "门店仓");
        pick(a.getWindow().getDecorView(), "主仓库");
        Activity e = next();
        assertTrue(e instanceof StoreLocationAddEmployee);
        shows(e, "张经理");
        String t = all(e);
        assertTrue(t, t.indexOf("有权限用户") < t.indexOf("张经理") && t.indexOf("张经理") < t.indexOf("无权限用户") && t.indexOf("无权限用户") < t.indexOf("李店员"));
        inRow(e, "李店员", R.id.imgadd);
        inRow(e, "张经理", R.id.imgLess);
        t = all(e);
        assertTrue(t, t.indexOf("李店员") < t.indexOf("无权限用户") && t.indexOf("无权限用户") < t.indexOf("张经理"));
        tap(e, R.id.sure);
        toast("设置成功");
        assertEquals("1", row("erp_hw", "erp_hwid", "801").getJSONObject("power").getString("2"));
        assertEquals("0", row("erp_hw", "erp_hwid", "801").getJSONObject("power").getString("1"));
    }

    /** A right changed on a user (but_tv1: 2 to 1) stays when another user moves between the groups, and is saved. */
    @Test public void locationRightKeptAfterMove() throws Exception {
        Activity a = menu("管理", "门店位置");
        shows(a, "门店仓");
        pick(a.getWindow().getDecorView(), "主仓库");
        Activity e = next();
        shows(e, "张经理");
        inRow(e, "张经理", R.id.but_tv1);
        inRow(e, "李店员", R.id.imgadd);
        tap(e, R.id.sure);
        toast("设置成功");
        assertEquals("1", row("erp_hw", "erp_hwid", "801").getJSONObject("power").getString("1"));
        assertEquals("1", row("erp_hw", "erp_hwid", "801").getJSONObject("power").getString("2"));
    }

    @Test public void staffSearch() throws Exception {
        Activity a = menu("管理", "员工信息");
        String t = shows(a, "李娜");
        assertTrue(t, t.contains("张伟") && t.contains("13999999999"));
        GoodsTest.find(a, "李");
        until(() -> !texts(a).contains("张伟")); // what only the search's answer makes true
        t = shows(a, "李娜");
        GoodsTest.find(a, "赵");
        until(() -> !texts(a).contains("李娜"));
        t = texts(a);
        assertFalse(t, t.contains("张伟"));
    }

    /** On UserAssociatedProducts: 复制 on the from user's row, confirmed, the to user picked on RegisteredUser2. */
    static void copy(Activity a, String from, String to, String result) throws Exception {
        inRow(a, from, R.id.tv_set);
        confirm("确定");
        Activity r = next();
        inRow(r, to, R.id.ll);
        back(a, r);
        toast(result);
    }

    /** 5119: a user's goods relations copied to another user; a user without any has nothing to copy. */
    @Test public void copyUsersGoodsRelations() throws Exception {
        row("erp_sp", "erp_spid", "1").put("user_ids", new JSONArray().put("1"));
        Activity a = menu("管理", "用户关联商品");
        copy(a, "李店员", "张经理", "该用户暂无关联数据");
        copy(a, "张经理", "李店员", "已复制1条关联");
        assertEquals("[\"1\",\"2\"]", row("erp_sp", "erp_spid", "1").getJSONArray("user_ids").toString());
    }

    /** 5121 is not bought: the menu stops at CanUseFalse. The screen (started with the fields the menu sets) copies customer relations. */
    @Test public void userCustomersBehindPurchaseCheck() throws Exception {
        Activity a = menu("管理", "用户商品授权");
        assertTrue(a instanceof CanUseFalse);
        row("erp_ksxx", "erp_ksid", "801").put("user_ids", new JSONArray().put("1"));
        AllSanpDate.UserAssociatedProductsfuntionCopy = "UserErpKsxxCopy";
        AllSanpDate.UserAssociatedProductsActivity = "Tab3";
        AllSanpDate.UserAssociatedProductsActivityName = "用户商品授权";
        a = Robolectric.buildActivity(UserAssociatedProducts.class).setup().get();
        copy(a, "张经理", "李店员", "已复制1条关联");
        assertEquals("[\"1\",\"2\"]", row("erp_ksxx", "erp_ksid", "801").getJSONArray("user_ids").toString());
    }

    /** 5122: the parameter groups under 690; a group opens its parameters (SmartParameterSettingNext). */
    @Test public void smartParameters() throws Exception {
        Activity a = menu("管理", "智能参数");
        String t = shows(a, "积分设置");
        assertTrue(t, t.contains("会员卡设置"));
        inRow(a, "会员卡设置", R.id.ll);
        Activity n = next();
        t = shows(n, "会员卡有效期(月)");
        assertFalse(t, t.contains("消费1元积分"));
    }

    /** 5122: more groups, and more parameters in a group, than a page holds come a page at a time as the list is scrolled, each once. */
    @Test public void smartParametersPaged() throws Exception {
        for (int i = 0; i < 25; i++) {
            Erp.api.store.insert("param_sorts", new JSONObject().put("id", "6910" + i).put("sort_up_id", "690").put("sort_name", "分组" + i).put("class_type", "0").put("sort_value", "6910" + i).put("company_id", ""));
            Erp.api.store.insert("param_sorts", new JSONObject().put("id", "6920" + i).put("sort_up_id", "6901").put("sort_name", "参数" + i).put("class_type", "0").put("sort_value", "1").put("company_id", ""));
        }
        Activity a = menu("管理", "智能参数");
        until(() -> all(a).contains("分组24"));
        assertEquals(27, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        inRow(a, "会员卡设置", R.id.ll);
        Activity n = next();
        until(() -> all(n).contains("参数24"));
        assertEquals(26, ((RecyclerView) n.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
