package com.yq008.ERP.sz;

import android.app.Activity;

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
public class CartTest extends Sz {
    /** Nothing chosen: no order page; one row chosen (EditChoiceTrolley): the totals and the order page follow it. */
    @Test public void cartToOrderPage() throws Exception {
        Erp.signIn();
        row("trolley", "id", "4101").put("choice", "0");
        Activity c = Robolectric.buildActivity(shoppingcCart.class).setup().get();
        String t = listed(c, "电子体温计");
        assertTrue(t, t.contains("合计：0商品") && t.contains("感冒灵颗粒"));
        tap(c, R.id.mtv4);
        toast("请选择至少一种商品去下单");
        inRow(c, "电子体温计", R.id.img2);
        t = shows(c, "合计：1商品");
        assertTrue(t, t.contains("总价:22.00"));
        tap(c, R.id.mtv4);
        Activity o = next();
        assertTrue(o instanceof ShopCart);
        t = listed(o, "电子体温计");
        assertTrue(t, t.contains("总价:22.00") && !t.contains("感冒灵颗粒"));
    }
}
