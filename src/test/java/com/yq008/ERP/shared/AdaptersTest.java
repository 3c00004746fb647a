/*
 * Drives the category list screen through the shared menu helper and checks its grouping, its
 * delete flow and its row navigation against the ErpServer store. One private category is put
 * straight into the store before the screen opens, so it loads with the others. delete() climbs
 * from a row's label to that row and answers the confirm dialog, and the store is checked after
 * each answer.
 */
package com.yq008.ERP.shared;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Categories;
import com.yq008.ERP.ui.VehicleTypeClassification;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends Shared {
    /** 5104 商品类别 (CategoriesAdapter): public and private groups under their headers; a row hands its category on; delete asks first and only 确定 deletes. */
    @Test public void categoryRowsAndDelete() throws Exception {
        // class_type 1 with company_id 1 is the kind that the order asserted below lists under
        // 私有分类.
        api.store.insert("sp_sorts", new JSONObject().put("id", "9001").put("sort_up_id", "0").put("sort_name", "临时分类").put("class_type", "1").put("company_id", "1"));
        Activity a = menu("管理", "企业管理", "商品类别");
        shows(a, "临时分类");
        // Keeps only the span from 公有分类 up to the first 首页 label, so the expected list holds just
        // the category list: headers carry no 删除, and each row is followed by its own.
        assertEquals("[公有分类, 中西成药, 删除, 私有分类, 店长推荐, 删除, 临时分类, 删除]", texts(a).replaceAll(", 首页.*", "]").replaceAll("^.*?(?=公有分类)", "["));
        // A public category is refused even after 确定; only the toast tells.
        delete(a, "中西成药", "确定");
        Erp.idleUntil(() -> "公有分类不能删除".equals(toast()));
        delete(a, "临时分类", "取消");
        assertNull(Erp.dialog());
        // 取消 closes the dialog and leaves the record in the store.
        assertNotNull(api.store.first("sp_sorts", "id", "9001"));
        delete(a, "临时分类", "确定");
        Erp.idleUntil(() -> "删除成功".equals(toast()));
        assertNull(api.store.first("sp_sorts", "id", "9001"));
        // After the successful delete the screen starts Categories again.
        assertEquals(Categories.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a, "店长推荐");
        assertEquals(VehicleTypeClassification.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the screen, the row tap writes this static that the test pins.
        assertEquals("2960", AllSanpDate.AddVehicleTypeClassificationid);
    }

    /** Taps 删除 on the row showing name, then the dialog's button. */
    private static void delete(Activity a, String name, String button) throws Exception {
        // The loop climbs to the RecyclerView's direct child, which is the whole row, so the 删除
        // searched for is that row's and never a neighbour's.
        View v = Erp.find(a.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        assertTrue(Erp.click(v, "删除"));
        // The title comes from R.string.title_alert, so it is swapped into the expected text
        // rather than written out.
        assertEquals("[提示, 请确认是否删除该分类, 取消, 确定]".replace("提示", a.getString(com.yq008.ERP.R.string.title_alert)), Erp.texts(Erp.dialog().getWindow().getDecorView()).toString());
        assertTrue(Erp.click(Erp.dialog().getWindow().getDecorView(), button));
    }
}
