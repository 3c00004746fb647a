/*
 * Robolectric tests of screens under 我的: clearing PC data, the Bluetooth scanner switches and the
 * about screen. Clearing is checked in the store. The switches are checked across two openings of
 * their screen.
 */
package com.yq008.ERP.ac;

import android.app.Activity;
import android.widget.CheckBox;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.MallLayoutTemplateWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的: 8001 清除数据, 5302 蓝牙扫描枪 (settings kept per user), 5306 关于我们. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Steps {
    @Test public void clearThePcData() throws Exception {
        // Adds jhys to the store's pc_tables list so clearing covers that table; the toast counts
        // the two rows removed.
        db().table("pc_tables").put("jhys");
        Activity a = menu("我的", "清除数据");
        tap(a, "清空PC端数据");
        confirm("确定");
        toast("已清空PC端数据2条");
        assertEquals(0, db().where("jhys", "company_id", "1").size());
    }

    /** Both switches keep their state when the screen is opened again. */
    @Test public void bluetoothScannerSettingsAreKept() throws Exception {
        Activity sys = menu("我的", "系统设置");
        tap(sys, "蓝牙扫描枪");
        Activity a = next();
        // The starting states are read rather than assumed, so the test holds whichever way they
        // begin.
        boolean one = checked(a, R.id.checkbox1), two = checked(a, R.id.checkbox2);
        press(a, R.id.rl);
        press(a, R.id.rl2);
        assertEquals(!one, checked(a, R.id.checkbox1));
        assertEquals(!two, checked(a, R.id.checkbox2));
        // Opening the screen again must load the toggled states back.
        tap(sys, "蓝牙扫描枪");
        Activity again = next();
        assertEquals(!one, checked(again, R.id.checkbox1));
        assertEquals(!two, checked(again, R.id.checkbox2));
    }

    static boolean checked(Activity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    @Test public void aboutShowsVersionAndAgreement() throws Exception {
        Activity sys = menu("我的", "系统设置");
        tap(sys, "关于我们");
        Activity a = next();
        shows(a, "版本：1");
        press(a, R.id.tv1);
        assertTrue(next() instanceof MallLayoutTemplateWeb);
    }
}
