/*
 * Walks the order screens under Robolectric and checks sales_orders rows through status(), which
 * reads the order_status of a row found by id. Orders are found by number on screen and by id in
 * the store. One test changes a row in store before tapping, so that the server refuses a step the
 * screen still offers. Both finance-check tests only count the blocks the screen lays out after
 * settle().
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

/** Orders (MyOrder): the buyer's and the seller's orders by state, their steps, history and payment; the finance check. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    static String status(String id) {
        return row("sales_orders", "id", id).optString("order_status");
    }

    /** 3021: the company's purchase orders; received goods are confirmed, a new order cancelled; a step no longer allowed is refused. */
    @Test public void buyerOrders() throws Exception {
        Activity a = menu("管理", "采购订单");
        see(a, "SO202402200001");
        see(a, "SO202403010001");
        String s = all(a);
        // An order placed with the company, rather than by it, is absent from its purchase orders.
        assertFalse(s, s.contains("SO202403030001"));
        tap(a, "确认收货");
        toast("操作成功");
        // Confirming receipt moves order 7603 to status 7.
        assertEquals("7", status("7603"));
        // Order 7602 is moved to 7 in store while its screen still offers cancelling, so the
        // server refuses and the status stays 7.
        row("sales_orders", "id", "7602").put("order_status", "7");
        tap(a, "取消订单");
        toast("不能进行此操作");
        assertEquals("7", status("7602"));
    }

    /** Paying an order awaiting payment opens the payment screen with its amount; nothing is paid here. */
    @Test public void pay() throws Exception {
        Activity a = menu("管理", "采购订单");
        tap(a, "去付款");
        Activity p = next();
        assertEquals("PaymentVoucherPopuInfor", p.getClass().getSimpleName());
        // Opening the payment screen leaves 7602 in status 1.
        assertEquals("1", status("7602"));
    }

    /** 3022: the orders others placed with the company, on its tab 待确认 (not the order awaiting shipment); the seller confirms one. */
    @Test public void sellerOrders() throws Exception {
        Activity a = menu("应用", "订单财务", "卖家订单");
        see(a, "SO202403030001");
        String s = all(a);
        // The order awaiting shipment is absent from the 待确认 tab.
        assertFalse(s, s.contains("SO202402280001"));
        tap(a, "确认订单");
        toast("操作成功");
        // Confirming moves 7604 to status 1.
        assertEquals("1", status("7604"));
    }

    /** 3023 待付款 lists only the order awaiting payment, not the company's other purchase orders. */
    @Test public void stateTabs() throws Exception {
        Activity a = menu("应用", "订单财务", "待付款");
        see(a, "SO202403020001");
        see(a, "去付款");
        String s = all(a);
        assertTrue(s, !s.contains("SO202403010001") && !s.contains("SO202402200001"));
    }

    /** 3024 待发货 with no order to ship: the tab's empty view says so (the menu's answer brings no order). */
    @Test public void emptyState() throws Exception {
        Activity a = menu("应用", "订单财务", "待发货");
        see(a, "暂无订单");
        // Besides the empty text, the list inside fl_content is hidden.
        assertFalse(a.findViewById(R.id.fl_content).findViewById(R.id.recyclerView).isShown());
    }

    /** An order's state opens its history. */
    @Test public void history() throws Exception {
        Activity a = menu("管理", "采购订单");
        // Searching inside fl_content limits the tap to the list, where 已发货 is an order's state.
        tap(a.findViewById(R.id.fl_content), "已发货");
        Activity h = next();
        see(h, "提交订单");
        see(h, "SO202402200001");
    }

    /** 3014 from the home tabs (应用 → 订单财务): the finance check screen opens with its order blocks. */
    @Test public void financialAuditFromHomeTab() throws Exception {
        Activity f = menu("应用", "订单财务", "财务审核");
        // From the home tab, the menu opens FinancialAudit itself; settle() lets its list lay out
        // before the seven blocks are counted.
        assertTrue(f instanceof com.yq008.ERP.ui.FinancialAudit);
        settle();
        assertEquals(7, ((android.support.v7.widget.RecyclerView) f.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** 3014 (企业设置): the finance check screen with its order blocks (a layout without server data yet). */
    @Test public void financialAudit() throws Exception {
        Activity s = menu("我的", "企业设置");
        tap(s, "财务审核");
        Activity f = next();
        settle();
        // Reached from 企业设置, the screen shows the same seven blocks.
        assertEquals(7, ((android.support.v7.widget.RecyclerView) f.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
