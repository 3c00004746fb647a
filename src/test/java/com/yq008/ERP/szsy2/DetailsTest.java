/*
 * Opens product details three ways: from a row of the product list, from the 商品资料 menu entry, and
 * from the mall decoration's 商品展示 entry. Each test asserts the texts the screen renders from the
 * seeded product rows. Only the list route also checks the call control, by reading the
 * confirmation dialog through Erp.
 */
package com.yq008.ERP.szsy2;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** Product details: SPDetails (2015 from a product row, 2031) and the display page SPDetails_ (6001). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class DetailsTest extends Steps {
    /** 2015: a product row of the list opens its details; 电话 asks before calling the shop's staff. */
    @Test public void productDetailsFromList() throws Exception {
        // Reuses ProductTest's helper, which starts the list on a page that shows 医用棉签.
        Activity list = ProductTest.products();
        press(list, "医用棉签");
        Activity d = next();
        assertTrue(d instanceof SPDetails);
        shows(d, "粤械备20190001");
        // Each expected text is passed as the assertion message, so a failure names the text that
        // is missing.
        for (String s : new String[]{"医用棉签", "100支", "包", "演示医药有限公司", "2.00", "加入购物车"}) assertTrue(s, texts(d).contains(s));
        assertEquals("电话", ((android.widget.TextView) d.findViewById(com.yq008.ERP.R.id.tvtow)).getText().toString());
        press(d.findViewById(com.yq008.ERP.R.id.lltow));
        // The test stops at the confirmation dialog, which must quote the shop's number, and never
        // answers it.
        assertTrue(Erp.texts(Erp.dialog().getWindow().getDecorView()).contains("是否拨打电话13800000000"));
    }

    /** 6001 商品展示: the product the menu names, as page sections. */
    @Test public void productShowPage() throws Exception {
        Activity d = menu("应用", "商城装修", "商品展示");
        assertTrue(d instanceof SPDetails_);
        shows(d, "复方甘草片");
        shows(d, "¥8.50");
        shows(d, "演示医药有限公司");
        shows(d, "产地");
    }

    /** 2031 商品资料 from the menu: the details of the product the menu item names. */
    @Test public void detailsFromMenu() throws Exception {
        // Unlike the list route, this opens the product the menu entry names, so the expected
        // texts differ.
        Activity d = menu("商品资料");
        assertTrue(d instanceof SPDetails);
        shows(d, "阿莫西林胶囊");
        for (String s : new String[]{"演示医药有限公司", "加入购物车"}) assertTrue(s, texts(d).contains(s));
    }
}
