/*
 * Robolectric tests of stock counting. Each test signs in, opens 车机数据 and moves through the
 * count-sheet, location and counting screens with the Steps helpers. It checks both what the
 * screens show and the rows the server's store holds afterwards. server runs before each test and
 * stop after it, so no test sees another's changes.
 */
package com.yq008.ERP.dm;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Stock counting (首页 › 车机数据): count sheets, their locations, counting batches. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    /** 1001 then 1005: the count sheets by state; a running one is paused, a paused one voided. */
    @Test public void countSheets() throws Exception {
        Activity c = menu("车机数据");
        see(c, "盘点上传");
        see(c, "库位列表");
        tap(c, "盘点上传");
        Activity a = next();
        see(a, "单号：PD20240301001");
        tap(a, "暂停盘点");
        // Waits on the store rather than on the screen, since the status changes only once the
        // server handles the pause.
        until(() -> row("inventory_docs", "id", "7201").optString("status").equals("2"));
        see(a, "暂无盘点单");
        // The sheet that left the list shows again after btn2.
        tap(a, R.id.btn2);
        see(a, "单号：PD20240301001");
        // The delete control inside the row of the second sheet. Sheet 7202 is expected to have
        // status 3 once the void is confirmed.
        tapIn(a, "单号：PD20240215001", R.id.tv_delete);
        dialog("确定");
        toast("盘点单已作废");
        assertEquals("3", row("inventory_docs", "id", "7202").getString("status"));
    }

    /** A new count sheet needs a location with the right and no running count there. */
    @Test public void newSheet() throws Exception {
        Activity c = menu("车机数据");
        tap(c, "盘点上传");
        Activity a = next();
        until(() -> a.findViewById(R.id.ll_imgmore).hasOnClickListeners()); // set once the sheets' first answer has come
        tap(a, R.id.ll_imgmore);
        Activity l = next();
        see(l, "门店仓");
        // Confirming with no location chosen is refused with a toast.
        tap(l, R.id.bottom);
        toast("请选择有权限的货位");
        tap(l, "主仓库");
        tap(l, R.id.bottom);
        toast("该货位已有进行中的盘点单");
        // Choosing 主仓库 is refused because that location has a running count. The screen started
        // then is taken from next before the location list is opened again.
        Activity b = next();
        until(() -> b.findViewById(R.id.ll_imgmore).hasOnClickListeners());
        tap(b, R.id.ll_imgmore);
        l = next();
        tap(l, "门店仓");
        tap(l, R.id.bottom);
        toast("新建盘点单成功");
        // Exactly one sheet with status 1 at hw_id 802, so a create that made two sheets fails the
        // test.
        assertEquals(1, store.where("inventory_docs", "hw_id", "802").stream().filter(d -> d.optString("status").equals("1")).count());
    }

    /** 1004: the locations the user may count; one opens its running count. */
    @Test public void locations() throws Exception {
        Activity c = menu("车机数据");
        tap(c, "库位列表");
        Activity l = next();
        see(l, "有权限货位");
        see(l, "主仓库");
        see(l, "门店仓");
        tap(l, "主仓库");
        // Compared by simple class name.
        assertEquals("Inventory2", next().getClass().getSimpleName());
    }

    /** Counting: a scanned product shows its batches at the location; a counted quantity is kept with the sheet. */
    // NATIVE: measured as on a phone; the default LEGACY measure makes each line of text 41 dp tall, so the fixed rows of
    // inventory2 above and below its batch list leave the list no room at 640 dp (on a phone it is 169 dp tall)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test public void counting() throws Exception {
        Activity c = menu("车机数据");
        tap(c, "盘点上传");
        Activity a = next();
        tap(a, "单号：PD20240301001");
        Activity inv = next();
        // The camera permission is granted before but_tv1, so the tap starts the scanner that scan
        // expects as CaptureActivityNew.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(inv, R.id.but_tv1);
        scan(inv, "藿香正气水");
        see(inv, "20230101");
        // all scrolls through every list, so batch 20230615 must be missing from every row, not
        // only from the rows shown.
        assertFalse(all(inv).contains("20230615"));
        tapIn(inv, "20230101", R.id.ll);
        ((TextView) popup().findViewById(R.id.et_Inventory2)).setText("100");
        popup().findViewById(R.id.NumSuer).performClick();
        toast("盘点成功");
        // Store check: sheet PD20240301001 holds two lines after this count.
        assertEquals(2, store.where("inventory_lines", "system_dh", "PD20240301001").size());
    }

    /** The count pad: the sign key on an empty count leaves a bare "-" and an empty pieces box. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test public void countingSign() throws Exception {
        Activity c = menu("车机数据");
        tap(c, "盘点上传");
        tap(next(), "单号：PD20240301001");
        Activity inv = next();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(inv, R.id.but_tv1);
        scan(inv, "藿香正气水");
        tapIn(inv, "20230101", R.id.ll);
        ((TextView) popup().findViewById(R.id.et_Inventory2)).setText("");
        popup().findViewById(R.id.NumNegative).performClick();
        assertEquals("-", ((TextView) popup().findViewById(R.id.et_Inventory2)).getText().toString());
        assertEquals("", ((TextView) popup().findViewById(R.id.et1_Inventory2)).getText().toString());
    }

    /** A sheet's details: my counted lines against the book quantity; the summary adds the batches not counted. */
    @Test public void countDetails() throws Exception {
        Activity c = menu("车机数据");
        tap(c, "盘点上传");
        Activity a = next();
        // btn_tv1 inside the sheet's row opens its details. A tap on the sheet number opens
        // counting instead.
        tapIn(a, "单号：PD20240301001", R.id.btn_tv1);
        Activity d = next();
        see(d, "藿香正气水");
        see(d, "差异：-2.00");
        // Scrolled through, the details must not show 板蓝根颗粒 until btn3 shows the summary.
        String s = all(d);
        assertFalse(s, s.contains("板蓝根颗粒"));
        tap(d, R.id.btn3);
        see(d, "板蓝根颗粒");
    }

    /** 漏检查找 on a running count: only the location's batches nobody has counted yet. */
    @Test public void leakyCheck() throws Exception {
        Activity c = menu("车机数据");
        tap(c, "盘点上传");
        Activity a = next();
        tap(a, "单号：PD20240301001");
        Activity inv = next();
        tap(inv, R.id.next);
        // The popup opened by next holds ll_tv3, which starts the 漏检查找 screen.
        popup().findViewById(R.id.ll_tv3).performClick();
        Activity m = next();
        see(m, "板蓝根颗粒");
        String s = all(m);
        assertFalse(s, s.contains("藿香正气水"));
    }
}
