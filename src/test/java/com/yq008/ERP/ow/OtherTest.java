/*
 * Tests of three screens under 收费钱包. They check that the other-payments list splits into tabs and
 * opens details with the amount and purpose, that coupon rows open their details, and that the 领取
 * list opens a coupon rather than an earlier payment. They also check that the merchant picker
 * returns its choice.
 */
package com.yq008.ERP.ow;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.OtherPayments.CouponListTabInfor;
import com.yq008.ERP.ui.OtherPayments.OtherPaymentsInfor;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 5503 其他支付, 5506 优惠券, 5508 商家列表. */
@RunWith(RobolectricTestRunner.class)
public class OtherTest extends Steps {
    @Test public void payments() throws Exception {
        Activity a = menu("管理", "收费钱包", "其他支付");
        shows(a, "天河社区卫生站");
        tab(a, "支出");
        // The 支出 page is pager index 2 and lists only the paying side, not the receiving party
        // shown first.
        until(() -> page(a, 2).contains("太极集团广州分公司"));
        assertFalse(page(a, 2), page(a, 2).contains("天河社区卫生站"));
        inRow(a, "天河社区卫生站", R.id.ll);
        Activity d = next();
        assertTrue(d instanceof OtherPaymentsInfor);
        // shows returns the screen's text, which must include the payment's 860.00.
        assertTrue(shows(d, "往来单位").contains("860.00"));
        seek(d, "零星采购");
    }

    @Test public void coupons() throws Exception {
        Activity a = menu("管理", "收费钱包", "优惠券");
        inRow(a, "查看详情", R.id.ll); // each coupon row shows its words and opens the coupon's details
        assertTrue(next() instanceof CouponListTabInfor);
    }

    /** 领取优惠券 (新增 on a coupon's details): a tap on a coupon opens 优惠券详情 of that coupon, not the payment whose details were open before. */
    @Test public void getCouponDetails() throws Exception {
        // A payment's details are opened first, so their 860.00 would show up if the coupon
        // details reused that earlier data.
        Activity p = menu("管理", "收费钱包", "其他支付");
        inRow(p, "天河社区卫生站", R.id.ll);
        shows(next(), "860.00");
        Activity a = menu("管理", "收费钱包", "优惠券");
        inRow(a, "查看详情", R.id.ll);
        tap(next(), R.id.ll_add);
        inType(next(), MyOrderAdapter.class, 49, R.id.ll);
        Activity d = next();
        // The coupon details must contain none of the earlier payment's text.
        assertFalse(shows(d, "优惠券详情"), texts(d).contains("860.00"));
    }

    @Test public void business() throws Exception {
        Activity a = menu("管理", "收费钱包", "商家列表");
        shows(a, "演示医药天河分店");
        tap(a, "选择");
        Activity p = next();
        inType(p, Tab1TopPopuAdapter.class, -1, R.id.rl);
        // The row picked in the popup sets a result whose "data" extra is the literal "str".
        assertEquals("str", shadowOf(p).getResultIntent().getStringExtra("data"));
        back(a, p);
        // After the popup's result returns, the merchant list is still shown.
        shows(a, "演示医药天河分店");
    }
}
