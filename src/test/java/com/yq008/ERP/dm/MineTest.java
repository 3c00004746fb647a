package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Dm.*;
import static org.junit.Assert.*;

/** The 我的 tab: merchant settings, download recommendation, feedback, released versions. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { Erp.stop(); }

    @Test public void merchant() throws Exception {
        Activity a = menu("我的", "商户设置");
        see(a, "xx");
    }

    @Test public void download() throws Exception {
        Activity a = menu("我的", "下载推荐");
        see(a, "xx");
    }

    @Test public void feedback() throws Exception {
        Activity s = menu("我的", "系统设置");
        tap(s, "意见反馈");
        see(next(), "xx");
    }

    @Test public void versions() throws Exception {
        Activity s = menu("我的", "系统设置");
        tap(s, "历史版本");
        see(next(), "xx");
    }
}
