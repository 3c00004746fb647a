/*
 * Robolectric tests of the paid-function screens under 管理 → 收费钱包. The tests check the lists the
 * server returns and a search over bought functions. Buying leads to PayShow with the price
 * carried over. The renewal path is refused because no payment is ever made.
 */
package com.yq008.ERP.ac;

import android.app.Activity;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.PayShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paid functions: 5500/8002 收费模块 (bought and unbought, buying one), 5012 已购功能, 5053 功能续费. Buying stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends Steps {
    @Test public void paidFunctionsAndBuyingOne() throws Exception {
        Activity a = menu("管理", "收费钱包", "收费模块");
        shows(a, "(2)");
        shows(a, "商品列表");
        tap(a, "采购统计");
        Activity buy = next();
        // The price shown on the buying screen is checked again on PayShow.
        shows(buy, "1280.00");
        press(buy, R.id.bottom);
        Activity pay = next();
        assertTrue(pay instanceof PayShow);
        shows(pay, "1280.00");
    }

    @Test public void boughtFunctionsWithSearch() throws Exception {
        Activity a = menu("管理", "收费钱包", "已购功能");
        shows(a, "商品列表");
        shows(a, "验收单");
        type(a, R.id.et, "验收");
        ((TextView) a.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs on the keyboard's search action; the list then drops entries whose name
        // lacks 验收.
        Erp.idleUntil(() -> Erp.find(a.getWindow().getDecorView(), "商品列表") == null);
        shows(a, "验收单");
    }

    /** 功能续费 → 添加: opening a function for the company needs its payment, which never arrives. */
    @Test public void renewalIsRefusedUnpaid() throws Exception {
        Activity a = menu("管理", "收费钱包", "功能续费");
        shows(a, "商品列表");
        press(a, R.id.ll_add);
        Activity list = next();
        tap(list, "全部明细");
        Activity buy = next();
        shows(buy, "手动添加平台用户功能");
        press(buy, R.id.bottom);
        toast("订单未支付，功能未开通");
        // Only the two purchases the store started with remain, and none was added for 2009.
        assertEquals(2, db().rows("function_purchases").size());
        assertNull(row("function_purchases", "func_no", "2009"));
    }
}
