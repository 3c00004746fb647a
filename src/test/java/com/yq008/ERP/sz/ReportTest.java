package com.yq008.ERP.sz;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CanUseFalse;
import com.yq008.ERP.ui.SpecificDetails;
import com.yq008.ERP.ui.SpecificDetailsranking;
import com.yq008.ERP.ui.StoreDayBusiness;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The store's day business: 2008/2009 details of one or all stores, 2011 ranking with a store's day (StoreDayBusiness). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends Steps {
    @Test public void ownStoreDayAndDayBefore() throws Exception {
        Activity a = menu("本店明细");
        String t = shows(a, "3,680.50");
        assertTrue(t, t.contains("演示医药有限公司") && t.contains("92") && t.contains("1,693.03"));
        tap(a, R.id.ll_last);
        t = shows(a, "4,120.00");
        assertFalse(t, t.contains("3,680.50"));
    }

    /** 2009 is not bought: the menu stops at CanUseFalse. The screen itself (started as the menu would) sums all stores or one picked. */
    @Test public void allStoresBehindPurchaseCheck() throws Exception {
        assertTrue(menu("全部明细") instanceof CanUseFalse);
        AllSanpDate.SpecificDetailsName = "全部";
        AllSanpDate.SpecificDetailsActivity = "Tab1";
        AllSanpDate.SpecificDetailsup_type = "0";
        Activity a = Robolectric.buildActivity(SpecificDetails.class).setup().get();
        shows(a, "4,960.50");
        tap(a, R.id.ll_tvname);
        popup("演示医药天河分店");
        String t = shows(a, "1,280.00");
        assertFalse(t, t.contains("4,960.50"));
    }

    @Test public void rankingOpensStoreDay() throws Exception {
        AllSanpDate.SpecificDetailsup_type = null; // as on a fresh start: no details screen has set the scope
        Activity a = menu("商品排行");
        shows(a, "3,680.50");
        tap(a, "数据.00");
        Activity d = next();
        assertTrue(d instanceof StoreDayBusiness);
        shows(d, "营业额：3680.50");
        tap(d, R.id.ll_last);
        shows(d, "营业额：4120.00");
        tap(d, R.id.ll_next);
        String t = shows(d, "营业额：3680.50");
        assertTrue(t, t.contains("客流量：92"));
    }

    /** Days without business (answered status 0) still move the day shown, so a further step goes past them. */
    @Test public void storeDayStepsPastEmptyDays() throws Exception {
        Activity a = menu("商品排行");
        shows(a, "3,680.50");
        tap(a, "数据.00");
        Activity d = next();
        shows(d, "营业额：3680.50");
        Erp.api.on("ErpCountDayList", c -> ErpServer.refusal("暂无数据"));
        tap(d, R.id.ll_last);
        tap(d, R.id.ll_last);
        shows(d, SpecificDetailsranking.mgetDownDay(SpecificDetailsranking.mgetDownDay(SpecificDetailsranking.mgetDay())));
    }

    /** The month arrows step from start_time: a month end the next month lacks steps into that month, not past it. */
    @Test public void monthStepFromMonthEnd() {
        assertEquals("2023-02-28", SpecificDetails.mgetUpMonth("2023-01-30"));
        assertEquals("2023-02-28", SpecificDetailsranking.mgetUpMonth("2023-01-30"));
    }
}
