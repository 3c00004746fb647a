/*
 * Walks from the fee menu to PayShow and checks that neither payment choice marks the recharge
 * order paid. The first bottom tap uses the default 微信支付. 支付宝 is then chosen and tried twice: once
 * with no app that handles its intent, and once with one registered. order() reads the newest
 * recharge_orders row, which the purchase step must have added.
 */
package com.yq008.ERP.ow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.PayShow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Paying a function (PayShow → WeChat / Alipay through wxapi): the payment never reports paid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest extends Steps {
    /**
     * The last row is taken as the order just created; on an empty table get(-1) throws.
     */
    static JSONObject order() throws Exception {
        List<JSONObject> l = Erp.api.store.rows("recharge_orders");
        return l.get(l.size() - 1);
    }

    @Test public void wechatAndAlipayStayUnpaid() throws Exception {
        Activity m = menu("管理", "收费钱包", "收费模块");
        tap(m, "采购统计");
        Activity buy = next();
        shows(buy, "1280.00");
        tap(buy, R.id.bottom);
        Activity pay = next();
        assertTrue(pay instanceof PayShow);
        shows(pay, "微信支付");
        tap(pay, R.id.bottom);
        toast("支付服务暂不可用，订单未支付");
        assertEquals("0", order().getString("pay_status"));

        // Earlier starts are cleared so the later assertNull sees only what the 支付宝 taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        inRow(pay, "支付宝", R.id.ll);
        tap(pay, R.id.bottom);
        // No activity resolves the 支付宝 view intent yet, so the screen reports the app as missing.
        toast("手机未安装支付宝");
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        // Registering a resolver for that view intent makes the app appear installed, so the next
        // tap gets past the install check.
        shadowOf(pay.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        tap(pay, R.id.bottom);
        toast("支付服务暂不可用，订单未支付");
        // Even with the app present, nothing is started, the order stays at pay_status 0 and
        // PayShow stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("0", order().getString("pay_status"));
        assertFalse(pay.isFinishing());
    }
}
