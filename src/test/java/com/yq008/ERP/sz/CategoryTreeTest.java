/*
 * Robolectric tests of one category's sub-category screen, reached from 商品类别 by tapping the 店长推荐
 * row. From there they delete a sub-category, open the order-flow list, and link goods to the
 * category. Each test checks the server's sp_sorts or erp_sp rows as well as the screen's text.
 */
package com.yq008.ERP.sz;

import android.app.Activity;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.VehicleTypeClassification;
import com.yq008.ERP.ui.VehicleTypeClassificationAddSp;
import com.yq008.ERP.ui.VehicleTypeClassificationHD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** A category's sub-categories (VehicleTypeClassification, opened from 5104 商品类别): listed, and one deleted. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTreeTest extends Steps {
    @Test public void subCategoryDeleted() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        // Tapping the row's ll area opens the category's sub-categories.
        inRow(a, "店长推荐", R.id.ll);
        Activity v = next();
        assertTrue(v instanceof VehicleTypeClassification);
        String t = shows(v, "本周特价");
        assertFalse(t, t.contains("中西成药"));
        inRow(v, "本周特价", R.id.tv_delete);
        // Deleting asks for confirmation, and the sp_sorts row 2961 is removed only after 确定.
        confirm("确定");
        toast("删除成功");
        assertNull(row("sp_sorts", "id", "2961"));
        // After the delete, the screen is opened again as a new VehicleTypeClassification. idle
        // lets it load before its text is read.
        Activity again = next();
        assertTrue(again instanceof VehicleTypeClassification);
        idle();
        assertFalse(texts(again).contains("本周特价"));
    }

    /** 货单 on a category opens VehicleTypeClassificationHD, which lists the category's sub-categories. */
    @Test public void orderFlowListsSubCategories() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        inRow(a, "店长推荐", R.id.ll);
        Activity v = next();
        shows(v, "本周特价");
        tap(v, R.id.tv4next);
        Activity h = next();
        assertTrue(h instanceof VehicleTypeClassificationHD);
        shows(h, "本周特价");
    }

    /** 商品 on a category: nothing picked is refused; a goods not linked yet, picked and saved, is linked (SpSortRelationEdit). */
    @Test public void linkGoodsToCategory() throws Exception {
        Activity a = menu("管理", "企业管理", "商品类别");
        inRow(a, "店长推荐", R.id.ll);
        Activity v = next();
        shows(v, "本周特价");
        tap(v, R.id.tv3next);
        Activity g = next();
        assertTrue(g instanceof VehicleTypeClassificationAddSp);
        // The picker opens empty and refuses to save with nothing picked. btn2 then switches it to
        // the goods list.
        toast("暂无商品");
        tap(g, R.id.sure);
        toast("无选中商品");
        tap(g, R.id.btn2);
        android.support.v7.widget.RecyclerView rv = g.findViewById(R.id.recyclerView);
        until(() -> rv.getAdapter().getItemCount() > 0); // the screen empties the list until the goods come: no scrolling before
        listed(g, "板蓝根颗粒");
        inRow(g, "板蓝根颗粒", R.id.imgadd);
        tap(g, R.id.sure);
        toast("保存成功");
        // Afterwards the goods' sort_ids hold exactly one id.
        assertEquals("[\"2960\"]", row("erp_sp", "erp_spid", "2").getJSONArray("sort_ids").toString());
    }
}
