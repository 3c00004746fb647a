package com.yq008.ERP.ow;

import android.app.Activity;

import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.OpeningOrder.OpeningorderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 3012 销售单 / 3013 报价单 (OpeningorderList, Openingorder): the lists by status, saving an order, its lines. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Ow {
    static Activity orders() throws Exception {
        return menu("应用", "订单财务", "销售单");
    }

    @Test public void listByStatus() throws Exception {
        Activity a = orders();
        assertTrue(shows(a, "单号：XS202403050001").contains("品种：2 数量：15 金额：260.00"));
        tap(a, "已完成");
        shows(a, "单号：XS202403010001");
    }

    @Test public void saveOrder() throws Exception {
        Activity a = orders();
        shows(a, "单号：XS202403050001");
        tap(a, "保存");
        shows(a, "请确认是否保存订单");
        tap(a, "确定");
        toast("保存成功");
        assertEquals("2", row("erp_sales_orders", "id", "13001").getString("order_status"));
        tap(a, "已保存");
        shows(a, "单号：XS202403050001");
    }

    @Test public void deleteLine() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "板蓝根颗粒");
        tap(d, "删除");
        tap(d, "确定");
        until(() -> lines() == 1);
        until(() -> !texts(d).contains("藿香正气水"));
    }

    /** A line can only change while the order waits (待确认): once saved elsewhere, the delete is refused. */
    @Test public void lineOfSavedOrderStays() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "藿香正气水");
        row("erp_sales_orders", "id", "13001").put("order_status", "2");
        tap(d, "删除");
        tap(d, "确定");
        toast("单据已保存，不能删除商品");
        assertEquals(2, lines());
    }

    /** 报价单 is not bought by the demo company: started as its menu item would start it. */
    @Test public void quotes() throws Exception {
        Erp_signIn();
        AllSanpDate.OpeningorderListActivityName = "报价单";
        AllSanpDate.MyProductviewPagerpoition = 0;
        AllSanpDate.OpeningorderListActivityType = "1";
        AllSanpDate.OpeningorderListInterfaceListName = "ErpSalesOfferList";
        AllSanpDate.OpeningorderListInterfaceStatusEditName = "ErpSalesOfferStatusEdit";
        AllSanpDate.OpeningorderListInterfaceCopy = "ErpSalesOfferCopy";
        Activity a = Robolectric.buildActivity(OpeningorderList.class).setup().get();
        shows(a, "单号：BJ202403050001");
        tap(a, "复制");
        tap(a, "确定");
        toast("复制成功");
        assertEquals(2, com.yq008.ERP.Erp.api.store.rows("erp_sales_offers").size());
    }

    static void Erp_signIn() throws Exception {
        com.yq008.ERP.Erp.signIn();
    }

    static int lines() {
        return row("erp_sales_orders", "id", "13001").optJSONArray("sp_list").length();
    }
}
