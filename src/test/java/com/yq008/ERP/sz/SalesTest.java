/*
 * Drives the sales-billing screen from start to end through the shared Steps helpers. Saving with
 * no car is refused first. The test then walks two child screens to pick a car, handing each
 * result back in turn, and fills the price, remark, seller and loan bank. It saves, reads the
 * stored sale row, and checks that a second save of the same car is refused.
 */
package com.yq008.ERP.sz;

import android.app.Activity;

import com.yq008.ERP.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 20a2 销售开单: a car picked (SalesBillingNext › FourScarList), the seller, price, loan bank and a remark (FoursRemarks), the sale saved. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest extends Steps {
    @Test public void saleOfPickedCar() throws Exception {
        Activity a = menu("销售开单");
        tap(a, R.id.ll_sure);
        toast("请选择车辆");
        tap(a, R.id.ll_three_one);
        Activity n = next();
        tap(n, R.id.ll_1);
        Activity l = next();
        tap(l, "LVGBE40K8KG000002");
        // Results go back innermost first: the car list hands its pick to the middle screen, and
        // that screen hands it on to the billing screen. back() fails if the child has not
        // finished.
        back(n, l);
        back(a, n);
        shows(a, "LVGBE40K8KG000002");
        set(a, R.id.four_et3, "."); // a price being typed as ".5": no crash
        set(a, R.id.four_et3, "198000");
        tap(a, R.id.ll_ten);
        Activity r = next();
        set(r, R.id.et, "送脚垫");
        tap(r, R.id.sure);
        back(a, r);
        tap(a, R.id.ll_one_tv2);
        popup("李店员");
        shows(a, "李店员");
        tap(a, R.id.ll_seven_tv2);
        popup("中国建设银行");
        shows(a, "中国建设银行");
        tap(a, R.id.ll_sure);
        toast("开单成功");
        // The sale is matched by the picked car's id. If no row matched, row() returns null and
        // the next line throws.
        JSONObject s = row("cs_carinfo_sale", "carinfo_id", "7302");
        assertEquals("198000", s.getString("sales_price"));
        assertEquals("送脚垫", s.getString("remark"));
        assertEquals("731", s.getString("erp_spid"));
        assertEquals("2", s.getString("sales_user_id"));
        assertEquals("202", s.getString("bank_id"));
        // No step in this test types the discount, so the screen or server works it out rather
        // than taking it from input.
        assertEquals("1800.00", s.getString("discount_money"));
        tap(a, R.id.ll_sure);
        // The refusal proves the first sale was stored against this car.
        toast("该车辆已售出");
    }
}
