package com.yq008.ERP.ac;

import android.Manifest;
import android.app.Activity;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.CaptureActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 1002 验收单 (bills, shelving their lines), 1008 单据查询 → 1009 (scanning trace codes of a bill). */
@RunWith(RobolectricTestRunner.class)
public class ArrivalTest extends Ac {
    @Before public void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera screen the bill screen opened reads the code (the scanner device's part). */
    static void camera(Activity bill, String code) throws Exception {
        CaptureActivityNew cam = (CaptureActivityNew) next();
        cam.onScanQRCodeSuccess(code);
        result(bill, cam);
    }

    @Test public void acceptanceBillsShelveTheirLines() throws Exception {
        Activity list = menu("验收单");
        shows(list, "单号：YS20240228002");
        press(list, R.id.btn2);
        shows(list, "单号：YS20240301001");
        tap(list, "单号：YS20240301001");
        Activity bill = next();
        shows(bill, "主仓库  YS20240301001-1");
        tap(bill, "主仓库  YS20240301001-1");
        camera(bill, "Z-99");
        toast("货架编号不存在");
        camera(bill, "A-02");
        toast("上架成功");
        assertEquals("A区2号架", row("jhysmx", "erp_zbh", "YS20240301001-1").getString("erp_hjname"));
    }
}
