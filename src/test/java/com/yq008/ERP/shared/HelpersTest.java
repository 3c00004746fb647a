/*
 * Exercises helpers that several screens share: the batch-date wheels, the balance adjustment
 * screen's amount field and result, the conversions in CalcUtils and PublicMethod, the folder
 * helpers in DeleteFileUtil and the image upload in UploadUtil2. The UI tests build or reach
 * activities and then assert on toasts, view texts and the intents the activities start or return.
 * day() computes expected dates with the same yyyy-MM-dd pattern the screens show, shifted by
 * whole years. The upload test signs in first because its envelope carries the session fields from
 * UserData and Company.
 */
package com.yq008.ERP.shared;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Addbatchnumbe;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.InventoryAdapterData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Inventory;
import com.yq008.ERP.ui.OtherPayments.OtherPaymentsInfor;
import com.yq008.ERP.util.CalcUtils;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.util.UploadUtil2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends Shared {
    /** Addbatchnumbe (opened from Inventory): dates picked on the wheels come back as yyyy-MM-dd, an expiry before the production date blocks the save. */
    @Test public void batchDatesPickedOnWheels() throws Exception {
        // Addbatchnumbe appends its saved batch to this shared list, and the last assertion reads
        // getLast(), so the list starts empty.
        AllSanpDate.setAllinventoryAdapterDatas(new LinkedList<InventoryAdapterData>());
        Activity a = Robolectric.buildActivity(Addbatchnumbe.class).setup().get();
        View root = a.getWindow().getDecorView();
        ((TextView) a.findViewById(R.id.et1)).setText("B001");
        // Saving before any production date is picked is refused with a toast.
        a.findViewById(R.id.bottom).performClick();
        assertEquals("请选择生产日期", toast());
        a.findViewById(R.id.ll_tv1).performClick();
        Erp.idleUntil(() -> true);
        // Rolling wheel 0 up one step gives today a year earlier, as day(-1) expects, so that
        // wheel holds the year and the others stay on today.
        roll(root, 0, -1);
        assertTrue(Erp.click(root, "确定"));
        assertEquals(day(-1), ((TextView) a.findViewById(R.id.tv1)).getText().toString());
        // An expiry two years back falls before the production date one year back.
        pickExpiry(a, -2);
        assertEquals(day(-2), ((TextView) a.findViewById(R.id.tv2)).getText().toString());
        ((TextView) a.findViewById(R.id.et4)).setText("5");
        // Spaces this save tap at least 550 ms from the earlier taps; the next two sleeps do the
        // same.
        Thread.sleep(550);
        a.findViewById(R.id.bottom).performClick();
        // Expiry before production blocks the save and opens nothing.
        assertEquals("生产日期不能大于等于有效期", toast());
        Thread.sleep(550);
        // The wheel reopens on the current year, not on the last pick: rolling +1 gives day(1),
        // not day(-1).
        pickExpiry(a, 1);
        Thread.sleep(550);
        a.findViewById(R.id.bottom).performClick();
        // A valid save goes back to Inventory and appends the record.
        assertEquals(Inventory.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        InventoryAdapterData d = AllSanpDate.getAllinventoryAdapterDatas().getLast();
        // Batch, both dates and count are joined with spaces so one assertion compares them all.
        assertEquals("B001 " + day(-1) + " " + day(1) + " 5", d.getPch() + " " + d.getPh_date() + " " + d.getYxqz_date() + " " + d.getPcsl_pd());
    }

    private static void pickExpiry(Activity a, int years) throws Exception {
        a.findViewById(R.id.ll_tv2).performClick();
        Erp.idleUntil(() -> true);
        roll(a.getWindow().getDecorView(), 0, years);
        assertTrue(Erp.click(a.getWindow().getDecorView(), "确定"));
    }

    /**
     * Today shifted by whole years, keeping month and day; Calendar.add pins 29 February to the
     * 28th in a year without it.
     */
    private static String day(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** A customer's balance (客户管理 → 代理设置 → 账户余额): the money field takes only amounts, the records list, a record opens its bill, a date and the signed amount go back. */
    @Test public void balanceAdjustmentInput() throws Exception {
        Activity a = menu("应用", "客商管理", "客户管理");
        tap(a, "代理设置");
        Activity set = next();
        set.findViewById(R.id.ll_five).performClick();
        Activity m = next();
        shows(m, "2000.00");
        // The header groups thousands, while the record row shows the plain 2000.00 that shows()
        // waits for.
        assertEquals("2,000.00", ((TextView) m.findViewById(R.id.tv1)).getText().toString());
        EditText et = m.findViewById(R.id.et1);
        // Typed key by key, 0123.456 ends as 0.45: after a leading 0 the digits 1, 2 and 3 are
        // dropped, the point is kept, and the 6 would make a third decimal.
        type(et, "0123.456");
        assertEquals("0.45", et.getText().toString());
        et.setText("");
        // The ninth integer digit is dropped, leaving eight.
        type(et, "123456789");
        assertEquals("12345678", et.getText().toString());
        et.setText("");
        // A point typed first gets a 0 in front.
        type(et, ".5");
        assertEquals("0.5", et.getText().toString());
        tap(m, "2000.00");
        assertEquals(OtherPaymentsInfor.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // The tapped record's amount is handed on signed, as +2000.00.
        assertEquals("+2000.00", AllSanpDate.OtherPaymentsInforiten.name_2);
        m.findViewById(R.id.llone).performClick();
        Erp.idleUntil(() -> true);
        ViewGroup content = m.findViewById(android.R.id.content);
        assertTrue(Erp.click(content.getChildAt(content.getChildCount() - 1), "确定")); // the picker's, laid over the screen's own 确定
        assertEquals(day(0), ((TextView) m.findViewById(R.id.one_tv1)).getText().toString());
        // With 0.5 still in the field, pressing btn4 and then sure returns it as -0.5.
        m.findViewById(R.id.btn4).performClick();
        m.findViewById(R.id.sure).performClick();
        Intent r = shadowOf(m).getResultIntent();
        assertEquals("-0.5", r.getStringExtra("data"));
        // The time extra is the picked day's local midnight in epoch milliseconds, as a string.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day(0)).getTime()), r.getStringExtra("time"));
    }

    private static void type(EditText et, String keys) {
        // Appends one character at a time, so the field's input filters judge each key on its own
        // as typing would, rather than one whole setText.
        for (char k : keys.toCharArray()) et.getText().append(String.valueOf(k));
    }

    /** Quantities as Inventory2Add converts them (exact decimals, E notation written out), and a picked day as the screens send it (seconds). */
    @Test public void numbersAndDatesConvert() throws Exception {
        // getTime2 gives epoch seconds: the day's local midnight in milliseconds divided by 1000,
        // as a string.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2024-03-05").getTime() / 1000), PublicMethod.getTime2("2024-03-05"));
        // Plain doubles give 0.30000000000000004 for 0.1 × 3.0; multiply at scale 4 gives exactly
        // 0.3.
        assertEquals(0.3, CalcUtils.multiply(0.1, 3.0, 4, null), 0);
        // 10 / 3 rounded to four places is 3.3333.
        assertEquals(3.3333, CalcUtils.divide(10.0, 3.0, 4, null), 0);
        // 10000 × 10000 is 1.0E8, and Double.toString writes values from 10^7 up in E notation,
        // which isMache detects.
        String big = Double.toString(CalcUtils.multiply(10000.0, 10000.0, 4, null));
        assertTrue(CalcUtils.isMache(big));
        // isMacheToStr writes 1.0E8 out in full as 100000000; a plain 12.5 is not flagged.
        assertEquals("100000000", CalcUtils.isMacheToStr(big));
        assertFalse(CalcUtils.isMache("12.5"));
    }

    /** Cached image folders (start page, ads, QR codes): counted, a stray file named for removal, cleared as a whole. */
    @Test public void cacheFoldersClear() throws Exception {
        // A fresh folder under the temp dir, named with nanoTime so separate runs don't share it.
        File dir = new File(System.getProperty("java.io.tmpdir"), "erp-cache-" + System.nanoTime()), sub = new File(dir, "ad");
        DeleteFileUtil.FileMkdir(sub.getPath());
        assertTrue(new File(sub, "old.png").createNewFile());
        assertTrue(new File(dir, "a.png").createNewFile());
        // The folder holds two entries, a.png and the ad subfolder, and Filelist with 2 reports
        // true for it.
        assertTrue(DeleteFileUtil.Filelist(dir.getPath(), 2));
        // No file in the subfolder matches 公司二维码; the stray old.png is left named in
        // UserData.pci_array_namedel.
        assertFalse(DeleteFileUtil.equalname2(sub.getPath(), "公司二维码"));
        assertEquals("old.png", UserData.pci_array_namedel);
        // old matches old.png by name without its extension.
        assertTrue(DeleteFileUtil.equalname2(sub.getPath(), "old"));
        // deleteFile reports false on this folder, which still holds files; delete removes it with
        // all it contains.
        assertFalse(DeleteFileUtil.deleteFile(dir.getPath()));
        assertTrue(DeleteFileUtil.delete(dir.getPath()));
        // Once the folder is gone, both the existence and the size checks report false.
        assertFalse(DeleteFileUtil.fileIsExists(dir.getPath()));
        assertFalse(DeleteFileUtil.Filelistsize(dir.getPath()));
    }

    /** An image upload as the screens send it (envelope in "params", method UploadFile) is stored by the server; no server gives "null". */
    @Test public void imageUploadReachesServer() throws Exception {
        Erp.signIn();
        // A one-element array lets the listener lambda hand its answer back to the test.
        String[] got = new String[1];
        upload(r -> got[0] = r);
        Erp.idleUntil(() -> got[0] != null);
        JSONObject ret = new JSONObject(got[0]).getJSONObject("retvalue");
        assertEquals(ret.toString(), 1, ret.getInt("status"));
        // The store keeps the upload under the filePath the answer names, and it holds bytes.
        assertTrue(api.store.files.get(ret.getJSONObject("data").getString("filePath")).length > 0);
        Erp.stop();
        // Cleared so the wait below only ends on the second answer.
        got[0] = null;
        upload(r -> got[0] = r);
        Erp.idleUntil(() -> got[0] != null);
        // With the server stopped, the listener is still called, with the string null.
        assertEquals("null", got[0]);
    }

    private static void upload(UploadUtil2.UploadListener2 l) throws Exception {
        // The request as the screens shape it: method and session fields in one JSON envelope sent
        // as the params form field, with data as a JSON string.
        JSONObject env = new JSONObject().put("method", "UploadFile").put("access_token", UserData.access_token)
                .put("company_code", Company.company_code).put("login_user_id", UserData.user_id).put("data", "{\"file_type\":\"601\"}");
        // A blank 8×8 bitmap is enough to send, posted to the image URL made from AppAphUrl's two
        // halves.
        new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "x.png",
                Collections.singletonMap("params", env.toString()), l);
    }
}
