/*
 * Tests the shop and product settings screens: linking new products, platform-activity text, the
 * product list, quick add of platform products by search, parameter switches and text, Q&A, and
 * the return-order length limit. Each test opens its screen by menu path and acts through the
 * Steps helpers. The checks then compare the erp_sp, shop_section_params and param_values rows, or
 * static AllSanpDate fields, with what the screen showed.
 */
package com.yq008.ERP.nr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shop and product settings: 3051 new products, 3053 platform activity, 5105 products, 5041 quick add, 5120 parameters, 5056 Q&A, 5038 work order return. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends Steps {
    @Test public void newProductsLinkAProduct() throws Exception {
        Activity a = menu("应用", "新品设置");
        shows(a, "藿香正气水");
        // Before linking, 板蓝根颗粒 is absent from the first list; btn2 switches to the list that
        // offers it.
        assertFalse(texts(a).contains("板蓝根颗粒"));
        press(a, R.id.btn2);
        shows(a, "板蓝根颗粒");
        click(a, "板蓝根颗粒");
        toast("保存成功");
        // Linking adds sort id 2951 to product 2's sort_ids. The product then drops out of the
        // offered list.
        assertTrue(db().first("erp_sp", "erp_spid", "2").getJSONArray("sort_ids").toString().contains("2951"));
        Erp.idleUntil(() -> !texts(a).contains("板蓝根颗粒"));
    }

    /** 3053 from the menu (no page section chosen, so the app sends none): the fields are kept for the signed-in company. */
    @Test public void platformActivityFromTheMenu() throws Exception {
        Activity a = menu("应用", "平台活动");
        EditText et = a.findViewById(R.id.et), et2 = a.findViewById(R.id.et2);
        et.setText("满200减20");
        // Each field is saved by its editor action GO, not by a button.
        et.onEditorAction(EditorInfo.IME_ACTION_GO);
        toast("保存成功");
        // Both saves show 保存成功, so the first toast is cleared before the second is checked.
        org.robolectric.shadows.ShadowToast.reset();
        et2.setText("国庆大促");
        et2.onEditorAction(EditorInfo.IME_ACTION_GO);
        toast("保存成功");
        // et is stored as param_type 5 and et2 as param_type 4, both under company 1.
        assertEquals("满200减20", row("shop_section_params", "app_menu_shop_company_id", "1", "param_type", "5").getString("param_value"));
        assertEquals("国庆大促", row("shop_section_params", "app_menu_shop_company_id", "1", "param_type", "4").getString("param_value"));
    }

    @Test public void productSettingsCountsPicksAndOpens() throws Exception {
        Activity a = menu("管理", "商品设置");
        // The expected count is taken from the store before waiting, then compared with the text
        // in tv2.
        String n = String.valueOf(db().where("erp_sp", "company_id", "1").size());
        Erp.idleUntil(() -> n.equals(((TextView) a.findViewById(R.id.tv2)).getText().toString()));
        shows(a, "藿香正气水");
        inRow(a, "藿香正气水", R.id.ll_checkbox);
        // Ticking one row sets the chosen count to 1 and shows the quick-function bar.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_choosenum)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_QuickFunction).getVisibility());
        click(a, "藿香正气水");
        assertTrue(next() instanceof CommodityDetailsParameter_new);
        // Opening a product also leaves its name in the static AllSanpDate field read by the
        // details screen.
        assertEquals("藿香正气水", AllSanpDate.CommodityDetailsParameterNane);
    }

    @Test public void quickAddComparesPlatformProduct() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = menu("快速新增");
        Activity scan = next();
        // The scan reply carries type "text", so the result is searched as a name; an unknown name
        // must list nothing.
        answer(a, scan, new Intent().putExtra("result", "不存在的药").putExtra("type", "text"));
        assertFalse(texts(a).contains("感冒灵颗粒"));
        // The same scan screen is reused, since answer() reads only its request intent when data
        // is given.
        answer(a, scan, new Intent().putExtra("result", "感冒灵").putExtra("type", "text"));
        shows(a, "本店暂无该商品");
        shows(a, "感冒灵颗粒");
        // tv_set in the product row opens a popup whose 更新 item leads to the product's update
        // screen.
        inRow(a, "感冒灵颗粒", R.id.tv_set);
        pick("更新");
        Activity up = next();
        shows(up, "国药准字Z20000004");
        assertTrue(texts(up), texts(up).contains("商品名称"));
    }

    @Test public void quickAdditionAddsPlatformProduct() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = menu("快速新增");
        Activity scan = next();
        answer(a, scan, new Intent().putExtra("result", "感冒灵").putExtra("type", "text"));
        shows(a, "感冒灵颗粒");
        inRow(a, "感冒灵颗粒", R.id.tv_set);
        pick("更新");
        Activity up = next();
        shows(up, "国药准字Z20000004");
        // 快速新增 on the update screen opens the add form for this platform product.
        click(up, "快速新增");
        Activity add = next();
        shows(add, "批准文号：国药准字Z20000004");
        click(add, "确定");
        toast("商品发布成功");
        // The new product is looked up by approval number within company 1.
        org.json.JSONObject sp = row("erp_sp", "sp_pzwh", "国药准字Z20000004", "company_id", "1");
        assertEquals("感冒灵颗粒", sp.getString("sp_name"));
        assertTrue(add.isFinishing());
        // The add screen finishes with the new erp_spid as extra "data" for its caller.
        assertEquals(sp.getString("erp_spid"), shadowOf(add).getResultIntent().getStringExtra("data"));
    }

    @Test public void parametersSwitchAndText() throws Exception {
        Activity a = menu("管理", "参数设置");
        shows(a, "自动确认订单");
        click(a, "自动确认订单");
        toast("设置成功");
        // Clicking the switch row turns parameter 65611 off, to "0".
        assertEquals("0", row("param_values", "param_sort_id", "65611").getString("param_value"));
        click(a, "订单默认备注");
        Activity r = next();
        // The editor opens holding the current default remark.
        assertEquals("请尽快发货", ((EditText) r.findViewById(R.id.et)).getText().toString());
        ((EditText) r.findViewById(R.id.et)).setText("周末不发货");
        press(r, R.id.tv_sure);
        // The editor's result is handed back by hand so the list shows the new value.
        answer(a, r);
        shows(a, "周末不发货");
        assertEquals("周末不发货", row("param_values", "param_sort_id", "65612").getString("param_value"));
    }

    @Test public void questionsAndAnswersOpenAdd() throws Exception {
        Activity a = menu("管理", "常见问答");
        shows(a, "删除");
        click(a, "删除");
        // The 删除 item only shows a toast reading 删除.
        toast("删除");
        press(a, R.id.add);
        Activity add = next();
        assertTrue(add instanceof QuestionsAndAnswersAdd);
        press(add, R.id.lltv1);
        // lltv1 opens a picker whose tvname reads 菜单路径.
        assertEquals("菜单路径", ((TextView) next().findViewById(R.id.tvname)).getText().toString());
    }

    @Test public void returnWorkOrderKeepsTwentyCharacters() throws Exception {
        Activity a = menu("管理", "退回工单");
        EditText et = a.findViewById(R.id.et1);
        // 21 digits are appended (0-9, 0-9, 0); the field must keep 20, and the counter tvet1 must
        // read 20.
        for (int i = 0; i < 21; i++) et.append(String.valueOf(i % 10));
        assertEquals(20, et.getText().length());
        assertEquals("20", ((TextView) a.findViewById(R.id.tvet1)).getText().toString());
    }
}
