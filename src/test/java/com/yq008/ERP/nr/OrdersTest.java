/*
 * Robolectric tests that drive the order and money screens through the UI helpers of Steps, then
 * check what each screen shows, its toasts, and the rows kept in Erp.api.store. Both payment tests
 * go through pay() and then way(), and end with sales order 7602 still at order_status "1". Other
 * tests edit a row before opening a screen so that the screen starts in the needed state. The
 * remaining tests cover sales order lines, logistics lookup, reviews, addresses, payment accounts
 * and purchase history.
 */
package com.yq008.ERP.nr;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Orders and money: order details and payment (unpaid), 3025/3035 logistics, order review, 5006 addresses, 5118 accounts, 5501 purchases. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Steps {
    /**
     * Casts straight to EditText, so an id that belongs to another kind of view fails with
     * ClassCastException.
     */
    static void set(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /**
     * Works for any TextView, EditText included, and returns its text as a plain String.
     */
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** 采购订单 → an order to pay → 去付款: the pay screen. */
    static Activity pay() throws Exception {
        // Order SO202403020001 must be listed and must show 去付款; it is the same order that both
        // payment tests leave unpaid.
        Activity a = menu("管理", "采购订单");
        shows(a, "订单号：SO202403020001");
        click(a, "订单号：SO202403020001");
        Activity d = next();
        shows(d, "去付款");
        click(d, "去付款");
        Activity pay = next();
        // Checking the type here makes a wrong screen fail at once, before any id lookup on it
        // returns null.
        assertTrue(pay instanceof PaymentVoucherPopuInfor);
        return pay;
    }

    /** Chooses the way to pay on the pay screen. */
    static void way(Activity pay, String way) throws Exception {
        // Opens the chooser; the chosen way only reaches the pay screen through answer().
        press(pay, R.id.ll_paystype);
        Activity w = next();
        shows(w, way);
        click(w, way);
        // answer hands w's result back to pay; without it, tvpaystype would not change and the
        // check below would fail.
        answer(pay, w);
        assertEquals(way, text(pay, R.id.tvpaystype));
    }

    @Test public void orderPaymentStaysUnpaid() throws Exception {
        Activity pay = pay();
        // The failure message is the actual text, so a wrong number is printed; the pay screen
        // gives its own PAY number, not the SO number from the list.
        assertTrue(text(pay, R.id.tv3), text(pay, R.id.tv3).startsWith("订单号：PAY"));
        press(pay, R.id.bottom_tv);
        // Pressing pay before choosing a way gets this toast and nothing more.
        toast("请选择支付方式");
        way(pay, "微信支付");
        press(pay, R.id.bottom_tv);
        toast("支付服务暂不可用，订单未支付");
        // Sales order 7602 is the order behind SO202403020001; status "1" means the refused
        // payment changed nothing.
        assertEquals("1", row("sales_orders", "id", "7602").getString("order_status"));
    }

    /**
     * Same refusal as the WeChat path, reached through the offline-transfer voucher and the choice
     * of a payment account.
     */
    @Test public void transferVoucherStaysUnpaid() throws Exception {
        Activity pay = pay();
        way(pay, "线下转账");
        press(pay, R.id.bottom_tv);
        Activity v = next();
        assertTrue(v instanceof PaymentVoucher);
        shows(v, "SO202403020001");
        press(v, R.id.ll_one_tv1);
        Activity acc = next();
        shows(acc, "6222020200000000001");
        click(acc, "6222020200000000001");
        // The chosen account only fills the voucher once the chooser's result is handed back.
        answer(v, acc);
        press(v, R.id.bottom_tv);
        toast("支付服务暂不可用，订单未支付");
        assertEquals("1", row("sales_orders", "id", "7602").getString("order_status"));
    }

    @Test public void salesOrderLines() throws Exception {
        Activity a = menu("应用", "订单财务", "销售单");
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "板蓝根颗粒");
        // ll_mx on the sales order details opens the line flow, which must list the same product.
        press(d, R.id.ll_mx);
        Activity f = next();
        assertTrue(f instanceof OpeningorderDetailedFlow);
        shows(f, "板蓝根颗粒");
    }

    @Test public void logisticsByOrderNumber() throws Exception {
        Activity a = menu("应用", "订单财务", "物流跟踪");
        // Three cases in order: an empty number, an unknown number, then a known one.
        press(a, R.id.tv_sure);
        toast("请输入订单号");
        set(a, R.id.et, "SO000");
        press(a, R.id.tv_sure);
        // Waits for the reply text instead of checking at once, because the lookup finishes after
        // the press.
        Erp.idleUntil(() -> text(a, R.id.tvcontent).equals("订单不存在"));
        set(a, R.id.et, "SO202402200001");
        press(a, R.id.tv_sure);
        Erp.idleUntil(() -> text(a, R.id.tvcontent).contains("卖家：广药批发商城"));
        // Buyer and courier sit on consecutive lines of the same text; an order not yet shipped
        // shows 暂未发货.
        assertTrue(text(a, R.id.tvcontent), text(a, R.id.tvcontent).contains("买家：演示医药有限公司\n快递公司：暂未发货"));
    }

    @Test public void reviewAFinishedOrder() throws Exception {
        // Puts order 7603 into status "7" in the store before the list loads, so the list offers
        // 评价 for it.
        row("sales_orders", "id", "7603").put("order_status", "7");
        Activity a = menu("管理", "采购订单");
        shows(a, "评价");
        click(a, "评价");
        Activity c = next();
        assertTrue(c instanceof OrderComment);
        press(c, R.id.rb_1);
        // The comment box is found under the window's decor view, not by id.
        field(c.getWindow().getDecorView()).setText("送货很快");
        press(c, R.id.ll_find);
        toast("评价成功");
        // The review is stored in order_evaluations, keyed by the order id 7603.
        assertEquals("送货很快", row("order_evaluations", "order_id", "7603").getString("evaluation"));
    }

    @Test public void addressesAddEditDelete() throws Exception {
        Activity a = menu("应用", "客商管理", "收货地址");
        shows(a, "张经理");
        press(a, R.id.next);
        Activity add = next();
        set(add, R.id.et1, "王收货");
        set(add, R.id.et2, "1380000");
        set(add, R.id.et3, "天河路100号");
        press(add, R.id.ll_bottom);
        // "1380000" has only seven digits and is refused; the eleven-digit number entered next is
        // accepted.
        toast("手机号码格式错误");
        set(add, R.id.et2, "13900000001");
        press(add, R.id.ll_bottom);
        // Reads the store only after the add screen has finished, so the save has completed first.
        Erp.idleUntil(add::isFinishing);
        assertEquals("天河路100号", row("company_addresses", "user_name", "王收货").getString("address"));
        // Handing the add screen's result back makes the list show the new address, which the edit
        // tap below needs.
        answer(a, add);
        shows(a, "王收货");
        inRow(a, "王收货", R.id.tvedit);
        Activity edit = next();
        press(edit, R.id.ll6);
        confirm("确定");
        Erp.idleUntil(edit::isFinishing);
        // Deleting from the edit screen (ll6, then confirm) removes the row itself.
        assertNull(row("company_addresses", "user_name", "王收货"));
    }

    /** Editing the default address and saving it unchanged keeps it the default. */
    @Test public void editedDefaultAddressStaysDefault() throws Exception {
        Activity a = menu("应用", "客商管理", "收货地址");
        shows(a, "张经理");
        inRow(a, "张经理", R.id.tvedit);
        Activity edit = next();
        press(edit, R.id.ll_bottom);
        Erp.idleUntil(edit::isFinishing);
        // Address 801 is 张经理's default; saving it unchanged must leave is_default at "1".
        assertEquals("1", row("company_addresses", "id", "801").getString("is_default"));
    }

    /** 新增收货地址 → 所在地区 (ShengShiQuJiedaoShow): province, city, district and street from the district service, kept with the address. */
    @Test public void addressRegionFromPicker() throws Exception {
        Activity a = menu("应用", "客商管理", "收货地址");
        shows(a, "张经理");
        press(a, R.id.next);
        Activity add = next();
        press(add, R.id.ll3);
        Activity p = next();
        // Levels are tapped in order, and each one is waited for with shows, because a level lists
        // its names only after the level above it has been picked.
        for (String s : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            shows(p, s);
            item(p.getWindow().getDecorView(), s);
        }
        // The picker closes itself once the street is chosen; only then is its result handed back.
        Erp.idleUntil(p::isFinishing);
        answer(add, p);
        // The add form shows the four levels joined with no separators.
        shows(add, "广东省深圳市南山区粤海街道");
        set(add, R.id.et1, "王收货");
        set(add, R.id.et2, "13900000001");
        set(add, R.id.et3, "天河路100号");
        press(add, R.id.ll_bottom);
        Erp.idleUntil(add::isFinishing);
        org.json.JSONObject r = row("company_addresses", "user_name", "王收货");
        // City and street are stored as separate fields of the new address.
        assertEquals("深圳市", r.getString("city"));
        assertEquals("粤海街道", r.getString("street"));
    }

    @Test public void paymentAccountsAddAndDelete() throws Exception {
        Activity a = menu("管理", "收款账户");
        shows(a, "6222020200000000001");
        press(a, R.id.next);
        Activity add = next();
        set(add, R.id.et1, "备用户");
        press(add, R.id.ll_bottom);
        // Only the first field is filled here, so the save is refused until all five are filled.
        toast("请填写完整的账户信息");
        set(add, R.id.et2, "演示医药有限公司");
        set(add, R.id.et3, "张伟");
        set(add, R.id.et4, "中国建设银行");
        set(add, R.id.et5, "6217000000000000002");
        press(add, R.id.ll_bottom);
        Erp.idleUntil(add::isFinishing);
        answer(a, add);
        shows(a, "6217000000000000002");
        // The new account is found by its title and keeps the bank typed in et4.
        assertEquals("中国建设银行", row("company_banks", "account_title", "备用户").getString("bank_name"));
        inRow(a, "6217000000000000002", R.id.tvedit);
        Activity edit = next();
        press(edit, R.id.ll6);
        confirm("确定");
        Erp.idleUntil(edit::isFinishing);
        // Delete runs through the same ll6-and-confirm path as for addresses.
        assertNull(row("company_banks", "account_title", "备用户"));
    }

    /** A saved account whose list reload can't reach the server leaves the shown accounts tappable. */
    @Test public void paymentAccountsReloadOutOfReach() throws Exception {
        Activity a = menu("管理", "收款账户");
        inRow(a, "6222020200000000001", R.id.tvedit);
        Activity edit = next();
        press(edit, R.id.ll_bottom);
        Erp.idleUntil(edit::isFinishing);
        // The server address is pointed at a closed local port only after the edit has saved, so
        // just the list reload that follows answer() fails.
        System.setProperty("erp.server", "http://127.0.0.1:" + Erp.closedPort());
        answer(a, edit);
        inRow(a, "6222020200000000001", R.id.tvedit);
        // The row tapped after the failed reload still opens the edit screen with the account's
        // 基本户 data.
        shows(next(), "基本户");
    }

    @Test public void purchaseHistoryLists() throws Exception {
        Activity a = menu("管理", "购买记录");
        shows(a, "年度套餐");
        // The failure message lists every text on the screen; the plan's length and price must
        // both appear.
        assertTrue(texts(a), texts(a).contains("365天") && texts(a).contains("￥580.00"));
    }
}
