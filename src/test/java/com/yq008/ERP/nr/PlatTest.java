/*
 * Drives the platform-company, member-card, online-upgrade and personal-information screens
 * through Robolectric, starting each test from the menu or a fresh sign-in. The steps come from
 * the Steps base class: they wait for text or toasts, press views by id or text, and hand results
 * back with answer(). Checks then read the rows the test server stored, through db() and row().
 * Tests that scan cards grant the camera permission first. They feed the scanner's reply to the
 * calling screen instead of running the scanner.
 */
package com.yq008.ERP.nr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 5010 platform companies and their member cards (C001 make, C003 give out, C004 record), 5303 upgrade, the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PlatTest extends Steps {
    /** 平台企业 → the store → its settings (SmartParameterSetting). */
    static Activity store(String name) throws Exception {
        // Opens 管理 › 平台企业. shows() waits for the company, scrolling if needed, before click(),
        // because click() neither waits nor scrolls.
        Activity a = menu("管理", "平台企业");
        shows(a, name);
        click(a, name);
        Activity s = next();
        // Seeing 会员卡生成 proves the settings screen has loaded before callers click its items.
        shows(s, "会员卡生成");
        return s;
    }

    @Test public void storeCardsMadeAndListed() throws Exception {
        Activity s = store("演示医药有限公司");
        click(s, "会员卡生成");
        Activity c = next();
        shows(c, "2024-03-01");
        // The screen's text is the assertion message, so a failure prints what was shown; the
        // check only needs a "2" somewhere in it.
        assertTrue(texts(c), texts(c).contains("2"));
        click(c, "2024-03-01");
        Activity list = next();
        shows(list, "VC100001000002");
        // sure is pressed on the batch screen c, not on the card list just opened; next() then
        // returns the add screen it starts.
        press(c, R.id.sure);
        Activity add = next();
        // The prefilled code 100001 is also the company_code that the count at the end filters on.
        assertEquals("100001", ((EditText) add.findViewById(R.id.et1)).getText().toString());
        ((EditText) add.findViewById(R.id.et2)).setText("0");
        // A quantity of 0 is outside 1-1000 and must be refused before anything is made.
        press(add, R.id.sure);
        toast("请输入1-1000的数量");
        ((EditText) add.findViewById(R.id.et2)).setText("3");
        press(add, R.id.sure);
        toast("已生成3张会员卡");
        // 5 rows means two cards already existed for company 100001, plus the three just made.
        assertEquals(5, db().where("car_cards", "company_code", "100001").size());
    }

    @Test public void storeCardsGivenOutAndRecorded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity s = store("康宁大药房");
        click(s, "会员卡发放");
        Activity c = next();
        // The first scan is invalid, so slot one_img is scanned again; the third scan fills
        // tow_img.
        String[] scans = {"VC999", "VC100001000001", "VC100001000002"};
        int[] taps = {R.id.one_img, R.id.one_img, R.id.tow_img};
        for (int i = 0; i < 3; i++) {
            press(c, taps[i]);
            // answer() passes the scan text as extra "result" with RESULT_OK straight to c.
            answer(c, next(), new Intent().putExtra("result", scans[i]));
            // Round 0 must produce the invalid-card toast and fill no field.
            if (i == 0) toast("无效的会员卡");
            else { // the server has checked the card: its field shows it
                // Round 1 fills et1 and round 2 fills et2.
                EditText f = c.findViewById(i == 1 ? R.id.et1 : R.id.et2);
                // The lambda cannot capture the changing i, so the card is copied into a local
                // first.
                String card = scans[i];
                // The field shows the card only after the server has checked it. Pressing sure
                // earlier would send empty fields.
                Erp.idleUntil(() -> f.getText().toString().equals(card));
            }
        }
        press(c, R.id.sure);
        toast("已使用2张会员卡");
        // The chosen store's id "3" is recorded as the using company, unlike "1" in the menu test
        // below.
        assertEquals("3", row("car_cards", "erp_vipcardcode", "VC100001000002").getString("company_id_use"));
        // The settings screen s from store() is still open, so its 会员卡记录 item can be clicked.
        click(s, "会员卡记录");
        Activity rec = next();
        shows(rec, "VC100001000001");
    }

    /** C003 企业会员 from the menu (no store chosen): the scanned cards go to the signed-in company. */
    @Test public void menuCardsGivenToOwnCompany() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity c = menu("应用", "商务社区", "企业会员");
        String[] scans = {"VC100001000001", "VC100001000002"};
        // taps and fields are parallel: scan i goes to one image button and shows in the matching
        // field.
        int[] taps = {R.id.one_img, R.id.tow_img}, fields = {R.id.et1, R.id.et2};
        for (int i = 0; i < 2; i++) {
            press(c, taps[i]);
            answer(c, next(), new Intent().putExtra("result", scans[i]));
            EditText f = c.findViewById(fields[i]);
            String card = scans[i];
            Erp.idleUntil(() -> f.getText().toString().equals(card));
        }
        press(c, R.id.sure);
        toast("已使用2张会员卡");
        // With no store chosen, both the name and the id of the signed-in company are written to
        // the cards.
        assertEquals("演示医药有限公司", row("car_cards", "erp_vipcardcode", "VC100001000001").getString("company_name_use"));
        assertEquals("1", row("car_cards", "erp_vipcardcode", "VC100001000002").getString("company_id_use"));
    }

    @Test public void onlineUpgradeOffersNewerVersions() throws Exception {
        Activity a = menu("我的", "系统设置", "在线升级");
        shows(a, "版本: 1.0（测试版）");
        shows(a, "测试版：1.1 测试版");
        // Pressing the update button with no version selected must only give a toast.
        press(a, R.id.bottom);
        toast("请先选择要更新的版本");
        // Every stored version gets version_code "0", so no version is newer than the app's.
        for (org.json.JSONObject v : db().rows("app_versions")) v.put("version_code", "0");
        // menu() signs in again and reopens the page, so the versions are fetched afresh.
        a = menu("我的", "系统设置", "在线升级");
        shows(a, "当前已是最新版本");
    }

    /** 5303 › 测试版 › 升级: the package the seed's alpha version names is downloaded from the stand-in and handed to the installer. */
    @Test public void onlineUpgradeDownloadsAlpha() throws Exception {
        Activity a = menu("我的", "系统设置", "在线升级");
        shows(a, "测试版：1.1 测试版");
        click(a, "测试版");
        click(a, "立即升级");
        // The one-element array lets the lambda store the intent it polls for.
        Intent[] i = new Intent[1];
        // Polls Robolectric's started-activity queue until the installer intent appears.
        Erp.idleUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", i[0].getType());
        java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "AppUpdate/appupdate.apk");
        // The file written under AppUpdate must match the test resource byte for byte.
        assertArrayEquals(PlatTest.class.getResourceAsStream("/download/erp-1.1.apk").readAllBytes(), java.nio.file.Files.readAllBytes(apk.toPath()));
    }

    @Test public void personalInformationRename() throws Exception {
        Activity home = Erp.signIn();
        tap(home, "我的");
        // The 我的 tab builds R.id.next only after it loads, so the test waits before pressing it.
        Erp.idleUntil(() -> home.findViewById(R.id.next) != null);
        press(home, R.id.next);
        Activity p = next();
        shows(p, "13800000000");
        press(p, R.id.rl1);
        Activity info = next();
        shows(info, "张经理");
        press(info, R.id.rl_tv1);
        Activity edit = next();
        ((EditText) edit.findViewById(R.id.et)).setText("张总");
        press(edit, R.id.sure);
        // The edit screen's own result code and intent are delivered to info; the toast and tv1
        // are checked after that.
        answer(info, edit);
        toast("修改成功");
        assertEquals("张总", row("users", "user_id", "1").getString("username"));
        assertEquals("张总", ((TextView) info.findViewById(R.id.tv1)).getText().toString());
    }

    /** 身份证, 地区 and 详细地址 edited one after another are all saved. */
    @Test public void personalInformationEditsKept() throws Exception {
        Activity home = Erp.signIn();
        tap(home, "我的");
        Erp.idleUntil(() -> home.findViewById(R.id.next) != null);
        press(home, R.id.next);
        press(next(), R.id.rl1);
        Activity info = next();
        shows(info, "张经理");
        // rows and values are parallel: each row's editor receives the value at the same index.
        int[] rows = {R.id.rl_tv4, R.id.rl_tv6, R.id.rl_tv7};
        String[] values = {"440101199001011234", "天河区", "体育西路1号"};
        for (int i = 0; i < rows.length; i++) {
            // Every round expects the same 修改成功 text, so the toast is cleared first; otherwise the
            // previous round's toast would pass the check.
            org.robolectric.shadows.ShadowToast.reset();
            press(info, rows[i]);
            Activity edit = next();
            ((EditText) edit.findViewById(R.id.et)).setText(values[i]);
            press(edit, R.id.sure);
            answer(info, edit);
            toast("修改成功");
        }
        // All three edits are read from user 1's single row, so a later save must not undo an
        // earlier one.
        org.json.JSONObject u = row("users", "user_id", "1");
        assertEquals("440101199001011234", u.getString("card_id"));
        assertEquals("天河区", u.getString("area"));
        assertEquals("体育西路1号", u.getString("address"));
    }
}
