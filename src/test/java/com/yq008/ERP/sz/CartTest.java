/*
 * Robolectric tests of the valet-order cart, built directly because no menu opens it. They use
 * Steps helpers that read the server's trolley rows and the screen's text. The first test checks
 * that the chosen rows alone drive the totals and the order page. The second checks count changes
 * and deletion, first in the server's rows and then on the screen.
 */
package com.yq008.ERP.sz;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.ShopCart;
import com.yq008.ERP.ui.shoppingcCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The valet order's cart (shoppingcCart; no menu opens it) and its order page (ShopCart) with the chosen rows. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends Steps {
    /** Nothing chosen: no order page; one row chosen (EditChoiceTrolley): the totals and the order page follow it. */
    @Test public void cartToOrderPage() throws Exception {
        Erp.signIn();
        // Unchooses trolley row 4101 before the cart loads, so it opens with nothing chosen, as
        // the 0 total confirms.
        row("trolley", "id", "4101").put("choice", "0");
        Activity c = Robolectric.buildActivity(shoppingcCart.class).setup().get();
        String t = listed(c, "电子体温计");
        assertTrue(t, t.contains("合计：0商品") && t.contains("感冒灵颗粒"));
        tap(c, R.id.mtv4);
        toast("请选择至少一种商品去下单");
        inRow(c, "电子体温计", R.id.img2);
        // Choosing 电子体温计 alone gives one item at 22.00, and only that row reaches ShopCart.
        t = shows(c, "合计：1商品");
        assertTrue(t, t.contains("总价:22.00"));
        tap(c, R.id.mtv4);
        Activity o = next();
        assertTrue(o instanceof ShopCart);
        t = listed(o, "电子体温计");
        assertTrue(t, t.contains("总价:22.00") && !t.contains("感冒灵颗粒"));
    }

    /** + and − change a row's count (EditTrolley; below one is refused), 删除 drops the row (spDelTrolley). */
    @Test public void cartCountAndDelete() throws Exception {
        Erp.signIn();
        Activity c = Robolectric.buildActivity(shoppingcCart.class).setup().get();
        listed(c, "电子体温计");
        inRow(c, "感冒灵颗粒", R.id.tv_add);
        // The count is checked in the server's row 4101 before the screen's total of 37.50.
        until(() -> row("trolley", "id", "4101").getString("sp_number").equals("3"));
        shows(c, "总价:37.50");
        // 电子体温计 is at one, so − is refused and its stored count stays "1".
        inRow(c, "电子体温计", R.id.tv_Moth);
        toast("购买数量不能少于一个");
        until(() -> ((RecyclerView) c.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0); // the screen empties its list until the reload comes: no scrolling before
        assertEquals("1", row("trolley", "id", "4102").getString("sp_number"));
        inRow(c, "电子体温计", R.id.btnDelete);
        // The row leaves the server first, and the list drops it after reloading.
        until(() -> row("trolley", "id", "4102") == null);
        until(() -> !all(c).contains("电子体温计"));
        assertTrue(all(c).contains("感冒灵颗粒"));
    }
}
