/*
 * Work-order tests under 管理: dispatching from the list, deleting an order, voiding a dispatch, a
 * start-date filter, paging with a void, dispatching with no order, and sync records. Several
 * tests insert server_order_replies or server_orders rows into the store before opening the menu,
 * so the first list request already sees them. After each action the test checks the stored rows,
 * then waits with until() for the list to drop the old entry, because the refreshed list arrives
 * only with a later answer.
 */
package com.yq008.ERP.sz;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.SendWorkOrder;
import com.yq008.ERP.ui.SynchronizeHistoryList;
import com.yq008.ERP.ui.WorkOrderListTab4;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 管理: 5045 work order list with 5039 dispatching one (SendWorkOrder), 5502 the PC client's sync records. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest extends Steps {
    @Test public void dispatchFromWorkOrderList() throws Exception {
        Activity a = menu("管理", "工单列表");
        String t = shows(a, "工单号：GD20240301001");
        // The row shows at least the problem or the customer.
        assertTrue(t, t.contains("开单时打印机无响应") || t.contains("广州仁心药房"));
        // btn_tv1 in the order's row opens the dispatch screen for that order.
        inRow(a, "工单号：GD20240301001", R.id.btn_tv1);
        Activity s = next();
        assertTrue(s instanceof SendWorkOrder);
        t = shows(s, "GD20240301001");
        assertTrue(t, t.contains("广州仁心药房") && t.contains("人工派单"));
        tap(s, R.id.ll_top);
        // Dispatching with no technician chosen is refused.
        toast("请选择技术人员");
        tap(s, R.id.lltv2);
        popup("张经理");
        shows(s, "张经理");
        tap(s, R.id.ll_top);
        toast("派工成功");
        // The dispatch is stored as a reply row linked to the order, with the chosen technician
        // and the arrange type.
        JSONObject r = row("server_order_replies", "order_id", "601");
        assertEquals("1", r.getString("technician_user_id"));
        assertEquals("1", r.getString("arrange_type"));
        back(a, s);
        // After the result is handed back, the list shows the technician and the waiting-to-accept
        // state.
        t = shows(a, "技术员：张经理");
        assertTrue(t, t.contains("待领取"));
        // The tabs are chosen by their text. The order has left the waiting-for-dispatch tab and
        // is found under waiting-to-start.
        tap(a, "待派单");
        shows(a, "暂无工单");
        tap(a, "待开始");
        shows(a, "技术员：张经理");
    }

    /** 删除 on a work order, confirmed: the order is gone (ServerOrderAddEditDel) and the list answered again without it. */
    @Test public void deleteWorkOrder() throws Exception {
        Activity a = menu("管理", "工单列表");
        shows(a, "工单号：GD20240301001");
        inRow(a, "工单号：GD20240301001", R.id.tv_delete);
        confirm("确定");
        toast("删除成功");
        assertNull(row("server_orders", "id", "601"));
        // The order's text can stay on screen until the list is answered again.
        until(() -> !texts(a).contains("GD20240301001"));
    }

    /** 删除 on 待开始 voids the dispatch (ServerOrderReplyEdit): the order waits for dispatch again. */
    @Test public void voidDispatch() throws Exception {
        // A reply row for the order marks it as dispatched, so it lists under 待开始.
        Erp.api.store.insert("server_order_replies", new JSONObject().put("order_id", "601").put("company_id", "1").put("technician_user_id", "1")
                .put("technician_username", "张经理").put("arrange_type", "1").put("arrange_date", "2024-03-01 10:00:00").put("plan_server_date", "2024-03-01 10:00:00"));
        Activity a = menu("管理", "工单列表");
        tap(a, "待开始");
        shows(a, "技术员：张经理");
        inRow(a, "技术员：张经理", R.id.tv_delete);
        confirm("确定");
        toast("已作废");
        // Voiding removes the reply row, so the order is listed for dispatch again.
        assertNull(row("server_order_replies", "order_id", "601"));
        until(() -> !texts(a).contains("技术员：张经理"));
        tap(a, "待派单");
        shows(a, "工单号：GD20240301001");
    }

    /** 待开始 from a start date of today on: the dispatched order, opened before it, is not listed. */
    @Test public void dispatchedOrdersFromStartDate() throws Exception {
        Erp.api.store.insert("server_order_replies", new JSONObject().put("order_id", "601").put("company_id", "1").put("technician_user_id", "1")
                .put("technician_username", "张经理").put("arrange_type", "1").put("arrange_date", "2024-03-01 10:00:00").put("plan_server_date", "2024-03-01 10:00:00"));
        Activity a = menu("管理", "工单列表");
        tap(a, "待开始");
        shows(a, "技术员：张经理");
        tap(a, "开始时间");
        // The start-date picker is confirmed unchanged.
        tap(a, "确定");
        shows(a, "暂无工单");
        assertFalse(texts(a).contains("技术员：张经理"));
    }

    /** 待完成 with 21 orders in service: after two pages, a void answers the first page again and load-more brings the next one. */
    @Test public void voidOnSecondPageThenLoadMore() throws Exception {
        // Inserts 21 orders in service, with i from 10 to 30 making ids "710" to "730" and order
        // numbers ending 010 to 030. For example, i = 10 gives id "710" and order_no
        // "GD20240302010".
        for (int i = 10; i <= 30; i++)
            Erp.api.store.insert("server_orders", new JSONObject().put("id", "7" + i).put("company_id", "1").put("order_no", "GD202403020" + i).put("user_id", "1")
                    .put("add_date", "2024-03-02").put("problem_type", "1").put("feed_type", "2").put("emergency_type", "1").put("content", "扫码枪无法识别")
                    .put("erp_ksno", "KH001").put("erp_ksname", "广州仁心药房").put("status", "2"));
        Activity a = menu("管理", "工单列表");
        tap(a, "待完成");
        shows(a, "工单号：GD20240302030");
        WorkOrderListTab4 t = null;
        // Finds the 待完成 fragment to reach its list and refresh layout directly.
        for (Object f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f instanceof WorkOrderListTab4) t = (WorkOrderListTab4) f;
        RecyclerView list = t.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = t.getView().findViewById(R.id.swiperefreshlayout);
        refresh.autoLoadMore();
        Erp.settle();
        // Two pages are loaded: 20 rows, 10 per page.
        assertEquals(20, list.getAdapter().getItemCount());
        inRow(a, "工单号：GD20240302030", R.id.tv_delete);
        confirm("确定");
        toast("已作废");
        // The void reloads only the first page, so the count drops back to 10.
        assertEquals(10, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        Erp.settle();
        // Load-more appends the second page again, giving 20.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** 5039 from the menu has no order picked: the server refuses. */
    @Test public void dispatchWithoutOrder() throws Exception {
        // Opened from the menu, the screen carries no order, and saving is refused.
        Activity s = menu("管理", "派发工单");
        assertTrue(s instanceof SendWorkOrder);
        tap(s, R.id.ll_top);
        toast("工单不存在");
    }

    @Test public void syncRecordsAndRuns() throws Exception {
        Activity a = menu("管理", "同步记录");
        shows(a, "商品资料同步");
        String t = all(a);
        assertTrue(t, t.contains("客户资料下载") && t.contains("库存同步"));
        tap(a, R.id.btn3);
        until(() -> texts(a).contains("客户资料下载") && !texts(a).contains("库存同步")); // no scrolling: the list is emptied until the answer comes
        tap(a, R.id.btn2);
        until(() -> texts(a).contains("商品资料同步") && !texts(a).contains("客户资料下载"));
        t = all(a);
        assertTrue(t, t.contains("库存同步") && !t.contains("客户资料下载"));
        inRow(a, "商品资料同步", R.id.ll);
        Activity l = next();
        assertTrue(l instanceof SynchronizeHistoryList);
        t = shows(l, "2024-03-04 09:00:00");
        // The history lists the newest run first, and one record is absent from it.
        assertTrue(t, t.indexOf("2024-03-05 09:00:00") < t.indexOf("2024-03-04 09:00:00") && !t.contains("2024-03-05 09:01:00"));
    }
}
