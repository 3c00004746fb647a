package com.yq008.ERP.ac;

import android.app.Activity;
import android.widget.PopupWindow;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.WorkOrderList;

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
        a.findViewById(R.id.ll_top).performClick();
        toast("请填写问题描述");
        type(a, R.id.et1, "扫码枪无法连接");
        press(a, R.id.ll_top);
        toast("请选择客户");
        a.findViewById(R.id.lltv2).performClick();
        Erp.idleUntil(() -> popup() != null && Erp.find(popup().getContentView(), "软件故障") != null);
        Erp.click(popup().getContentView(), "软件故障");
        shows(a, "软件故障");
        a.findViewById(R.id.lltv7).performClick();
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

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
