/*
 * Opens the 我的 tab's functions under Robolectric and checks only what their screens show and the
 * toasts they raise; no stored rows are read.
 */
package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;

/** The 我的 tab: merchant settings, download recommendation, feedback, released versions. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    /** 5001: the merchant's settings, each opening its screen. */
    @Test public void merchant() throws Exception {
        Activity a = menu("我的", "商户设置");
        see(a, "门店信息");
        see(a, "企业信息");
        see(a, "收款账户");
        tap(a, "门店信息");
        // Only the class of the screen opened by 门店信息 is checked.
        assertEquals("StoreInformation", next().getClass().getSimpleName());
    }

    /** 5004: sharing the download page needs WeChat, which this device lacks. */
    @Test public void download() throws Exception {
        Activity a = menu("我的", "下载推荐");
        tap(a, R.id.rb_2);
        toast("未检测到微信");
    }

    /** 5304: the feedback text counts its characters and stops at 200. */
    @Test public void feedback() throws Exception {
        Activity s = menu("我的", "系统设置");
        tap(s, "意见反馈");
        Activity a = next();
        set(a, R.id.et3, "打印");
        // The counter shows the text's length: 2 for 打印.
        see(a, "2");
        set(a, R.id.et3, new String(new char[250]).replace('\0', '字'));
        see(a, "200");
        assertEquals(200, ((android.widget.TextView) a.findViewById(R.id.et3)).length());
    }

    /** 5305: the released versions with their changes, newest first. */
    @Test public void versions() throws Exception {
        Activity s = menu("我的", "系统设置");
        tap(s, "历史版本");
        Activity h = next();
        see(h, "当前版本: 1.0");
        // The older version's line is found by its number and date together; its changes are
        // numbered and joined by line breaks.
        String t = see(h, "0.9  2019-06-01");
        assertTrue(t, t.contains("1: 首个正式版本\n2: 支持进销存与门店管理"));
    }
}
