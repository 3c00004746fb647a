/*
 * The valet-order tests skip the menu. They sign in, set the static AllSanpDate fields the screens
 * read for their query and caller, and build the screen with Robolectric. The first test walks
 * from the product list to the order and its two pickers, checking that each picker leads back to
 * an order screen. The second presses the quantity pad's keys in an order that leaves a sign with
 * no digits.
 */
package com.yq008.ERP.sz;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CommodityList;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.ValetOrder;
import com.yq008.ERP.ui.ValetOrderAddress;
import com.yq008.ERP.ui.ValetOrderCompany;
import com.yq008.ERP.ui.ValetOrderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The valet order (代客下单): ValetOrderList (as CommodityList's keypad opens it) › ValetOrder › its customer company and address pickers. */
@RunWith(RobolectricTestRunner.class)
public class ValetTest extends Steps {
    @Test public void valetOrderPickers() throws Exception {
        Erp.signIn();
        // The list reads this static query, so only matching products are listed.
        AllSanpDate.CommodityListsp_query = "藿香";
        AllSanpDate.ValetOrderActivity = "CommodityList";
        Activity l = Robolectric.buildActivity(ValetOrderList.class).setup().get();
        shows(l, "藿香正气水");
        String t = all(l);
        assertFalse(t, t.contains("板蓝根颗粒"));
        // The product row opens through the list's item click.
        pick(l.getWindow().getDecorView(), "藿香正气水");
        Activity o = next();
        assertTrue(o instanceof ValetOrder);
        tap(o, R.id.ll_tv2);
        Activity a = next();
        assertTrue(a instanceof ValetOrderAddress);
        t = shows(a, "体育西路1号");
        assertTrue(t, t.contains("北京路88号"));
        pick(a.getWindow().getDecorView(), "体育西路1号");
        // Choosing an address leads to an order screen, which next() reports as the next screen
        // opened.
        assertTrue(next() instanceof ValetOrder);
        // Taps the order screen o opened earlier, not the one just reported.
        tap(o, R.id.ll_tv1);
        Activity c = next();
        assertTrue(c instanceof ValetOrderCompany);
        t = shows(c, "华南医药供应链有限公司");
        assertFalse(t, t.contains("康宁大药房"));
        tap(c, R.id.back);
        // Back from the company picker also leads to an order screen.
        assertTrue(next() instanceof ValetOrder);
    }

    /** CommodityList's quantity pad: the sign key on an empty quantity, then + and −, leave the bare "-" or "-." (no crash on an empty number). */
    @Test public void keypadSignThenPlus() throws Exception {
        Erp.signIn();
        AllSanpDate.CommodityListsp_query = "藿香";
        Activity l = Robolectric.buildActivity(CommodityList.class).setup().get();
        inRow(l, "藿香正气水", R.id.ll_img1);
        // The pad is the latest popup window, and its keys are read as fields rather than found by
        // id.
        AddPopuNumber p = (AddPopuNumber) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.ll_tv4.performClick();
        p.NumNegative.performClick();
        p.NumAdd.performClick();
        p.NumLess.performClick();
        // + and − on the bare sign leave it as "-".
        assertEquals("-", p.tv4.getText().toString());
        p.Numdian.performClick();
        p.NumAdd.performClick();
        // The decimal point appends to give "-.", and + leaves that unchanged.
        assertEquals("-.", p.tv4.getText().toString());
    }
}
