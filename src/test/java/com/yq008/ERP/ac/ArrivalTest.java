/*
 * Robolectric tests of the arrival screens, driven through the menu the way a user would. Each
 * test signs in, taps its way to a bill and scans codes through the camera screen. It then checks
 * both the toast and the row the server keeps. Camera permission is granted before every test so
 * the capture screen can open. The static camera helper feeds a code to that screen and hands its
 * result back to the bill, and every scan here reaches the app that way.
 */
package com.yq008.ERP.ac;

import android.Manifest;
import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.CaptureActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 1002 验收单 (bills, shelving their lines), 1008 单据查询 → 1009 (scanning trace codes of a bill). */
@RunWith(RobolectricTestRunner.class)
public class ArrivalTest extends Steps {
    @Before public void camera() {
        // Granted on the shadow application before each test, because the scanning steps below all
        // open the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera screen the bill screen opened reads the code (the scanner device's part). */
    static void camera(Activity bill, String code) throws Exception {
        // The cast expects the screen just opened to be CaptureActivityNew; any other screen fails
        // here with a ClassCastException.
        CaptureActivityNew cam = (CaptureActivityNew) next();
        cam.onScanQRCodeSuccess(code);
        // The scan reaches the bill only through this hand-over of the camera screen's result;
        // result() also fails if the camera screen did not finish.
        result(bill, cam);
    }

    /** Taps 扫描货架 on the bill's line and scans the code. */
    static void scanLine(Activity bill, String code) throws Exception {
        tap(bill, "扫描货架");
        camera(bill, code);
    }

    /** 单据查询: a bill's row opens its lines (1009); a scanned trace code is kept for the line and shown (and deleted) in 详情. */
    @Test public void billLinesTakeScannedTraceCodes() throws Exception {
        Activity list = menu("单据查询");
        tap(list, "单号：YS20240228002");
        Activity bill = next();
        shows(bill, "数量：20 已扫：0");
        scanLine(bill, "81234567890123450001");
        toast("扫码成功");
        // The code is stored against the bill's line, named by the bill number plus -1.
        assertEquals("YS20240228002-1", row("trace_codes", "zhuisu_code", "81234567890123450001").getString("erp_zbh"));
        tap(bill, "详情");
        Activity codes = next();
        inRow(codes, "追溯码：81234567890123450001", "删除");
        confirm("确定");
        toast("已删除1个追溯码");
        assertNull(row("trace_codes", "zhuisu_code", "81234567890123450001"));
    }

    /** A code of the wrong form or scanned before is refused; 清空 drops every code of the bill. */
    @Test public void traceCodeRulesAndClearing() throws Exception {
        Activity list = menu("单据查询");
        tap(list, "单号：YS20240301001");
        Activity bill = next();
        // This bill starts with one code already scanned, and the second scan below repeats that
        // code.
        shows(bill, "数量：50 已扫：1");
        scanLine(bill, "12345");
        toast("追溯码格式错误");
        scanLine(bill, "81234567890123456789");
        toast("该追溯码已扫描");
        press(bill, R.id.lldel);
        // lldel opens a confirmation dialog, and its 确定 button is clicked directly rather than
        // through confirm().
        Erp.idleUntil(() -> Erp.dialog() != null);
        Erp.click(Erp.dialog().getWindow().getDecorView(), "确定");
        toast("已删除1个追溯码");
        // Clearing removes every trace_codes row of the bill, including the one it started with.
        assertEquals(0, db().where("trace_codes", "erp_bill_no", "YS20240301001").size());
    }

    /** 到货验收 from the menu names no bill: it lists the unshelved lines of every bill; one goes on a shelf; 全部 shows the other bill's too. */
    @Test public void arrivalFromTheMenu() throws Exception {
        Activity bill = menu("到货验收");
        shows(bill, "主仓库  YS20240301001-1");
        tap(bill, "主仓库  YS20240301001-1");
        camera(bill, "A-02");
        toast("上架成功");
        assertEquals("A区2号架", row("jhysmx", "erp_zbh", "YS20240301001-1").getString("erp_hjname"));
        // rb_3 is the 全部 choice, which adds the other bill's line, already shelved on 门店仓.
        press(bill, R.id.rb_3);
        shows(bill, "门店仓 B区2号架 YS20240228002-1");
    }

    @Test public void acceptanceBillsShelveTheirLines() throws Exception {
        Activity list = menu("验收单");
        shows(list, "单号：YS20240228002");
        // btn2 switches the list so that the second bill shows.
        press(list, R.id.btn2);
        shows(list, "单号：YS20240301001");
        tap(list, "单号：YS20240301001");
        Activity bill = next();
        shows(bill, "主仓库  YS20240301001-1");
        tap(bill, "主仓库  YS20240301001-1");
        // An unknown shelf code is refused first, and the same line then takes a known one.
        camera(bill, "Z-99");
        toast("货架编号不存在");
        camera(bill, "A-02");
        toast("上架成功");
        assertEquals("A区2号架", row("jhysmx", "erp_zbh", "YS20240301001-1").getString("erp_hjname"));
    }
}
