package com.yq008.ERP.shared;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.GroupProportionCalculation.GroupProportion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends Shared {
    /** 3010 集团分成: five entry pages under a tab strip; a typed entry is echoed, a tab turns the page, back returns. */
    @Test public void groupProportionFromMenu() throws Exception {
        Activity a = menu("应用", "订单财务", "集团分成");
        assertTrue(a instanceof GroupProportion);
        assertEquals("集团分成", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
        assertTrue(texts(a), texts(a).contains("第五页"));
        RecyclerView rows = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1800);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("数据唯一编号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        ((TextView) rows.getChildAt(0).findViewById(R.id.et)).setText("GP-01");
        assertEquals("GP-01", ShadowToast.getTextOfLatestToast());
        ViewPager pager = a.findViewById(R.id.viewPager);
        tap(a, "第三页");
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        Erp.idleUntil(() -> true);
        assertEquals(a.getResources().getColor(R.color.Orange), ((TextView) Erp.find(a.getWindow().getDecorView(), "第五页")).getCurrentTextColor());
        tap(a, "第一页");
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertEquals(20, shadowOf(a).getResultCode());
    }
}
