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
import static org.robolectric.Shadows.shadowOf;

/** Work orders: 5036 新增工单 (the form, its choices and checks), 5040 领取工单 (taking a dispatched order). */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends Ac {
    @Test public void newWorkOrderNeedsProblemAndCustomer() throws Exception {
        Activity a = menu("管理", "报销工单", "新增工单");
        press(a, R.id.ll_top);
        toast("请填写问题描述");
        type(a, R.id.et1, "扫码枪无法连接");
        press(a, R.id.ll_top);
        toast("请选择客户");
        press(a, R.id.lltv2);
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
    }

    /** 工单列表 → 待开始 → 领单 opens 领取工单 for that order; taking it starts the service, unless it was finished meanwhile. */
    @Test public void dispatchedOrderIsTaken() throws Exception {
        db().insert("server_order_replies", new JSONObject().put("order_id", "601").put("company_id", "1").put("technician_user_id", "")
                .put("arrange_type", "2").put("plan_server_date", "2024-03-02").put("reply_xhsn", "PG20240301100000"));
        for (String end : new String[]{"3", "1"}) {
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

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
