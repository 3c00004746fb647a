/*
 * Drives the shopping-cart screens under Robolectric against the server that up() starts, then
 * checks the trolley and sales_orders rows that the app's actions leave in store. Each test first
 * reaches a cart: cart() signs in and builds ErpShopCart directly, while checkout goes through the
 * mall menu. It then taps views by id or by their text, waits for the expected toast or text, and
 * reads rows through row() and store. A screen opened by a tap is fetched with next() before it is
 * used. The tests rely on trolley rows 4101 and 4102 being present.
 */
package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.ErpShopCart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;

/** The shopping cart (ErpShopCart, opened from a product's details): quantities, choices, removal, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    /**
     * Signs in before the activity is built, so the cart loads for that user; setup() runs the
     * activity up to resumed, and waiting for 电子体温计 ensures the list has rows before a caller taps
     * one.
     */
    static Activity cart() throws Exception {
        signIn(Erp.PHONE);
        Activity c = Robolectric.buildActivity(ErpShopCart.class).setup().get();
        see(c, "电子体温计");
        return c;
    }

    /** A quantity goes up but never below one; the chosen product goes to checkout, then is removed. */
    @Test public void quantitiesAndRemoval() throws Exception {
        Activity c = cart();
        tapIn(c, "电子体温计", R.id.tv_Less);
        toast("购买数量不能少于一个");
        tapIn(c, "电子体温计", R.id.tv_Add);
        // The add is checked on the stored row: 4102 reaching 2 shows that the refused minus left
        // it at 1 and that the row shown as 电子体温计 is 4102.
        until(() -> row("trolley", "id", "4102").optString("sp_number").equals("2"));
        tap(c, R.id.ll_Settlement);
        // Settling opens the confirm-order screen; only its class is checked, and no order is
        // placed here.
        assertEquals("ConfirmOrder", Erp.next().getClass().getSimpleName());
        tap(c, R.id.ll_tv1);
        tap(c, R.id.ll_delete);
        // After ll_tv1 and the delete, 4101 must be gone while 4102 stays, so the delete acts on
        // the rows chosen at that moment.
        until(() -> row("trolley", "id", "4101") == null);
        assertNotNull(row("trolley", "id", "4102"));
    }

    /** 应用 › 商城 › a product › 购物车 (the mall's cart) › 结算: with an address the chosen rows become an order awaiting payment, and its payment opens. */
    @Test public void checkout() throws Exception {
        Activity mall = menu("应用", "商城");
        tap(mall, "全部商品");
        tapIn(mall, "感冒灵颗粒", R.id.ll);
        Activity sp = next();
        tap(sp, R.id.llshop);
        back(mall, sp);
        // 共2件商品 confirms that the add from the product screen reached the mall's cart before
        // settling.
        see(mall, "共2件商品");
        tap(mall, R.id.ll_Settlement);
        Activity order = next();
        see(order, "合计：");
        // substring(3) drops the three characters of the label 合计：, so "合计：33.00" gives "33.00",
        // which is later compared with the payment screen and the order lines.
        String total = ((android.widget.TextView) order.findViewById(R.id.tv_money)).getText().toString().substring(3);
        java.util.List<String> chosen = new java.util.ArrayList<>();
        // The chosen trolley ids are collected before ordering because placing the order deletes
        // those rows, after which they could no longer be found.
        for (org.json.JSONObject t : store.where("trolley", "user_id", "1")) if (t.optString("choice").equals("1")) chosen.add(t.getString("id"));
        // The sales_orders count before submitting marks where the new orders begin, so the
        // subList below holds only the orders this checkout created.
        int before = store.rows("sales_orders").size();
        // Submitting without an address is refused, so nothing is created yet.
        tap(order, R.id.bottom_tv);
        toast("请选择收货地址");
        tap(order, R.id.ll_address);
        Activity address = next();
        tapRow(address, R.id.list, "张经理");
        back(order, address);
        // The chosen address shows as a name and a phone number separated by two spaces.
        see(order, "张经理  13800000000");
        tap(order, R.id.bottom_tv);
        Activity pay = next();
        see(pay, "应付金额：" + total);
        assertTrue(chosen.toString(), chosen.contains("4101"));
        // Every chosen row has left the trolley, while 4102 stays.
        for (String id : chosen) assertNull(row("trolley", "id", id));
        assertNotNull(row("trolley", "id", "4102"));
        double sum = 0;
        // One checkout may create several orders, so the sum runs over all new ones; each must
        // await payment (status 1) at address 801, and its sp_mx lines add price × sp_number.
        for (org.json.JSONObject o : store.rows("sales_orders").subList(before, store.rows("sales_orders").size())) {
            assertEquals("1", o.getString("order_status"));
            assertEquals("801", o.getString("address_id"));
            for (int i = 0; i < o.getJSONArray("sp_mx").length(); i++)
                sum += Double.parseDouble(o.getJSONArray("sp_mx").getJSONObject(i).getString("price")) * Double.parseDouble(o.getJSONArray("sp_mx").getJSONObject(i).getString("sp_number"));
        }
        assertEquals(Double.parseDouble(total), sum, 0.001);
    }

    /** Select all chooses every product, a second tap clears them; with nothing chosen there is nothing to check out. */
    @Test public void nothingChosen() throws Exception {
        Activity c = cart();
        tap(c, R.id.ll_checkBox);
        // The wait for the box to be checked keeps the second tap from running before the first
        // has taken effect.
        until(() -> ((android.widget.CheckBox) c.findViewById(R.id.checkBox)).isChecked());
        tap(c, R.id.ll_checkBox);
        until(() -> !((android.widget.CheckBox) c.findViewById(R.id.checkBox)).isChecked()); // the app has the answer
        // The clearing is stored as well as shown: row 4101's choice is 0.
        assertEquals("0", row("trolley", "id", "4101").optString("choice"));
        tap(c, R.id.ll_Settlement);
        // With nothing chosen, settling is refused before any screen opens.
        toast("您还未选中商品");
    }
}
