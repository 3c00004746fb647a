package com.yq008.ERP.shared;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends Shared {
    @Test public void groupProportion() throws Exception {
        Activity a = menu("应用", "订单财务", "集团分成");
        System.out.println("SCREEN " + a.getClass().getName() + texts(a));
    }
}
