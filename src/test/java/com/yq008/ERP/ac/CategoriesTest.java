/*
 * Robolectric tests of the category and goods-parameter screens, reached from the 管理 → 企业管理 menu.
 * Each test taps through the screens, then checks the toast and the sp_sorts rows the server
 * keeps. Adding a category needs a version picked in a popup. After saving, the test continues on
 * the screen that opens next, where the new row is deleted again. Other tests cover sort order,
 * the unchanged 更多 screen and the rules that refuse a delete.
 */
package com.yq008.ERP.ac;

import android.app.Activity;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.CommodityDetailsParameter_new3Set;
import com.yq008.ERP.ui.PopuWindow.BottomListview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 5104 商品类别 (the company's and the public categories, adding and deleting) and 5011 商品参数. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends Steps {
    @Test public void categoryIsAddedAndDeleted() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        shows(a, "店长推荐");
        press(a, R.id.next);
        Activity add = next();
        type(add, R.id.et, "秋季新品");
        press(add, R.id.bottom);
        // Saving without a version is refused, and rl_3 then opens the version popup.
        toast("请选择版本");
        press(add, R.id.rl_3);
        // Waits for the popup to appear, then picks its first row through BottomListview's own
        // list.
        com.yq008.ERP.Erp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((BottomListview) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).listView.performItemClick(null, 0, 0);
        press(add, R.id.bottom);
        toast("新增成功");
        // The new category is stored for company 1, with the sort_type that the first version row
        // gives.
        assertNotNull(row("sp_sorts", "sort_name", "秋季新品", "sort_type", "1391", "company_id", "1"));
        // Saving opens the category list again, and the new row is deleted from there.
        Activity again = next();
        inRow(again, "秋季新品", "删除");
        confirm("确定");
        toast("删除成功");
        assertNull(row("sp_sorts", "sort_name", "秋季新品"));
    }

    /** 设置 of a sub-category: a changed sort order alone makes 保存 send it. */
    @Test public void categorySortOrderIsSaved() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        tap(a, "店长推荐");
        // A top category opens its sub-categories, and 本周特价 is one of them.
        tap(next(), "本周特价");
        Activity level = next();
        press(level, R.id.tv2next);
        Activity set = next();
        type(set, R.id.et4, "5");
        press(set, R.id.sure);
        toast("修改成功");
        // Only the sort order was typed, yet the row with id 2961 now holds it.
        assertEquals("5", row("sp_sorts", "id", "2961").getString("sort_order"));
    }

    /** 更多 (CategoriesMore): 确定 with nothing switched sends the categories as loaded. */
    @Test public void categoriesConfirmedUnchanged() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        shows(a, "店长推荐");
        press(a, R.id.more);
        Activity more = next();
        shows(more, "店长推荐");
        press(more, R.id.sure);
        toast("保存成功");
    }

    /** A public category or one with sub-categories cannot be deleted. */
    @Test public void categoriesThatCannotBeDeleted() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        // The public category is tried first, then a company category that still has children;
        // each is refused with its own toast.
        inRow(a, "中西成药", "删除");
        confirm("确定");
        toast("公有分类不能删除");
        inRow(a, "店长推荐", "删除");
        confirm("确定");
        toast("请先删除下级分类");
        // The refused delete leaves the parent row in place.
        assertNotNull(row("sp_sorts", "sort_name", "店长推荐"));
    }

    @Test public void goodsParametersByGroup() throws Exception {
        Activity a = menu("管理", "企业管理", "商品参数");
        shows(a, "胶囊");
        // Tapping a group shows its values, and tapping a value opens the parameter setting
        // screen.
        tap(a, "储存条件");
        shows(a, "阴凉");
        tap(a, "阴凉");
        assertTrue(next() instanceof CommodityDetailsParameter_new3Set);
    }
}
