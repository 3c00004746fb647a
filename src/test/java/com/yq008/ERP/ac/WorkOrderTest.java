/*
 * Drives the work-order screens of a Robolectric-run app. Each test opens a screen by its menu
 * path, presses views by id, checks the toast, then reads the stored rows to see what was kept.
 * The take and finish tests first insert a dispatch reply for order 601, which gives the 待开始 tab
 * its 领单 entry. popup() returns the latest popup window, and the tests poll it until the wanted
 * choice appears before clicking it.
 */
package com.yq008.ERP.ac;

import android.app.Activity;
import android.widget.PopupWindow;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work orders: 5036 新增工单 (the form, its choices and checks), 5040 领取工单 (taking a dispatched order), 5037 完结工单 (finishing it). */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends Steps {
    /**
     * The save button is pressed three times so that each check fires in turn: no description,
     * then no customer, then success. The stored row shows 软件故障 as problem_type "1".
     */
    @Test public void newWorkOrderNeedsProblemAndCustomer() throws Exception {
        Activity a = menu("管理", "报销工单", "新增工单");
        press(a, R.id.ll_top);
        toast("请填写问题描述");
        type(a, R.id.et1, "扫码枪无法连接");
        press(a, R.id.ll_top);
        toast("请选择客户");
        press(a, R.id.lltv2);
        // The popup's choices arrive asynchronously, so the wait goes on until the item itself is
        // in the content, not just until the popup exists.
        Erp.idleUntil(() -> popup() != null && Erp.find(popup().getContentView(), "软件故障") != null);
        Erp.click(popup().getContentView(), "软件故障");
        shows(a, "软件故障");
        press(a, R.id.lltv7);
        Activity customers = next();
        press(customers, R.id.btn2);
        tap(customers, "广州仁心药房");
        result(a, customers);
        shows(a, "广州仁心药房");
        press(a, R.id.ll_top);
        toast("新增成功");
        JSONObject o = row("server_orders", "content", "扫码枪无法连接");
        assertNotNull(o);
        assertEquals("广州仁心药房", o.getString("erp_ksname"));
        assertEquals("1", o.getString("problem_type"));
        // add_date is compared with today's date in yyyy-MM-dd format, so the expected value
        // depends on the clock when the test runs.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), o.getString("add_date"));
    }

    /** 工单列表: a tap on an order opens it in 编辑工单, showing its date; saving it keeps its engineer (user_id) and its date. */
    @Test public void editedWorkOrderKeepsItsEngineer() throws Exception {
        Activity list = menu("管理", "报销工单", "工单列表");
        tap(list, "工单号：GD20240301001");
        Activity edit = next();
        shows(edit, "开单时打印机无响应");
        assertEquals("2024-03-01", ((android.widget.TextView) edit.findViewById(R.id.tv1)).getText().toString());
        press(edit, R.id.ll_top);
        toast("修改成功");
        assertEquals("1", row("server_orders", "id", "601").getString("user_id"));
        assertEquals("2024-03-01", row("server_orders", "id", "601").getString("add_date"));
    }

    /** 工单列表 → 待开始 → 领单 opens 领取工单 for that order; taking it starts the service, unless it was finished meanwhile. */
    @Test public void dispatchedOrderIsTaken() throws Exception {
        // The reply has an empty technician_user_id and arrange_type "2".
        db().insert("server_order_replies", new JSONObject().put("order_id", "601").put("company_id", "1").put("technician_user_id", "")
                .put("arrange_type", "2").put("plan_server_date", "2024-03-02").put("reply_xhsn", "PG20240301100000"));
        // On the first pass the status changes to "3" after the take screen opens, so the take is
        // refused with 工单已完结. On the second pass it is "1" and the take succeeds, which leaves
        // status "2" and alway_user_id "1".
        for (String end : new String[]{"3", "1"}) {
            // Each pass resets the status to "1" before the list opens, so the order appears under
            // 待开始.
            row("server_orders", "id", "601").put("status", "1");
            Activity list = menu("管理", "报销工单", "工单列表");
            tap(list, "待开始");
            tap(list, "领单");
            Activity take = next();
            shows(take, "GD20240301001");
            row("server_orders", "id", "601").put("status", end);
            press(take, R.id.ll_top);
            toast(end.equals("3") ? "工单已完结" : "领取成功");
        }
        assertEquals("2", row("server_orders", "id", "601").getString("status"));
        assertEquals("1", row("server_orders", "id", "601").getString("alway_user_id"));
    }

    /** 领单 on 待开始 starts the service; 完工 on 待完成 opens 完结工单, which sends back the start it shows: its end time, way and notes finish the order, shown under 已完成. */
    @SuppressWarnings("unchecked")
    @Test public void takenOrderIsFinished() throws Exception {
        db().insert("server_order_replies", new JSONObject().put("order_id", "601").put("company_id", "1").put("technician_user_id", "1")
                .put("arrange_type", "1").put("plan_server_date", "2024-03-02").put("reply_xhsn", "PG20240301100000"));
        Activity list = menu("管理", "报销工单", "工单列表");
        tap(list, "待开始");
        tap(list, "领单");
        Activity take = next();
        press(take, R.id.ll_top);
        toast("领取成功");
        String start = row("server_orders", "id", "601").getString("server_start_date");
        // The assertion message is the value itself, so a failure shows the start that does not
        // match yyyy-MM-dd HH:mm:ss.
        assertTrue(start, start.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        take.finish();
        list = menu("管理", "报销工单", "工单列表");
        tap(list, "待完成");
        tap(list, "完工");
        Activity end = next();
        shows(end, start);
        press(end, R.id.ll_top);
        toast("请选择完成时间");
        press(end, R.id.lltv2);
        // 确定 accepts the time the picker shows as the finish time.
        tap(end, "确定");
        press(end, R.id.lltv3);
        // The choice's text ends with a space, and the lookup must match it exactly.
        Erp.idleUntil(() -> popup() != null && popup().isShowing() && Erp.find(popup().getContentView(), "远程服务 ") != null);
        Erp.click(popup().getContentView(), "远程服务 ");
        type(end, R.id.et1, "更换打印机驱动后恢复");
        // This one-slot array receives the server_start_date sent with ServerOrderReplyEdit,
        // through Erp.record. It must equal PublicMethod.getTime of the start that was shown.
        String[] sent = {null};
        Erp.record("ServerOrderReplyEdit", "server_start_date", sent);
        press(end, R.id.ll_top);
        toast("完工成功");
        assertEquals(com.yq008.ERP.ab.PublicMethod.getTime(start), sent[0]);
        JSONObject o = row("server_orders", "id", "601");
        assertEquals("3", o.getString("status"));
        assertEquals(start, o.getString("server_start_date"));
        assertEquals("1", o.getString("server_type"));
        assertEquals("更换打印机驱动后恢复", o.getString("server_content"));
        // The finish screen's result goes back to the list before the 已完成 tab is opened.
        result(list, end);
        tap(list, "已完成");
        shows(list, "工单号：GD20240301001");
    }

    /**
     * This is null until a popup has been shown, which is why callers check for null before using
     * it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
