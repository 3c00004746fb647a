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

import static com.yq008.ERP.dm.Dm.*;
import static org.junit.Assert.*;

/** The shopping cart (ErpShopCart, opened from a product's details): quantities, choices, removal, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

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
        until(() -> row("trolley", "id", "4102").optString("sp_number").equals("2"));
        tap(c, R.id.ll_Settlement);
        assertEquals("ConfirmOrder", Erp.next().getClass().getSimpleName());
        tap(c, R.id.ll_tv1);
        tap(c, R.id.ll_delete);
        until(() -> row("trolley", "id", "4101") == null);
        assertNotNull(row("trolley", "id", "4102"));
    }

    /** Select all chooses every product, a second tap clears them; with nothing chosen there is nothing to check out. */
    @Test public void nothingChosen() throws Exception {
        Activity c = cart();
        tap(c, R.id.ll_checkBox);
        until(() -> ((android.widget.CheckBox) c.findViewById(R.id.checkBox)).isChecked());
        tap(c, R.id.ll_checkBox);
        until(() -> !((android.widget.CheckBox) c.findViewById(R.id.checkBox)).isChecked()); // the app has the answer
        assertEquals("0", row("trolley", "id", "4101").optString("choice"));
        tap(c, R.id.ll_Settlement);
        toast("您还未选中商品");
    }
}
