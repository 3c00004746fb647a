/*
 * Drives the start flows end to end in Robolectric against the server Erp runs, whose Store the
 * tests read to check what was saved: the agreement on first launch, sign-in and its refusals,
 * sign-up with a sent code, password change and reset, account deletion, joining a company by code
 * and choosing a shop company. Every test starts the server in up and stops it in down. The static
 * helpers type into fields, tap after the double-tap guard, wait for a toast or for the next
 * started activity, and hand results between screens by hand. Sent codes are read from
 * store().codes, so the tests type the code the server expects or one chosen to differ from it.
 */
package com.yq008.ERP.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ui.CancleAccountActivity;
import com.yq008.ERP.ui.CaptureActivityNew;
import com.yq008.ERP.ui.ChangePassword;
import com.yq008.ERP.ui.Findpwd;
import com.yq008.ERP.ui.Findpwd2;
import com.yq008.ERP.ui.LaunchNext;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.LoginChoose;
import com.yq008.ERP.ui.ModifyInformationUsage3;
import com.yq008.ERP.ui.RegistAct;
import com.yq008.ERP.ui.tab.TabActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import erpserver.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start, sign-in, sign-up, password reset and joining a company. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Each test starts as a fresh install: no preferences kept from an earlier test (remembered sign-in, agreement). */
    @Before public void up() throws Exception { Erp.server(); }
    /**
     * Stops the server so the next test's up starts from a new one.
     */
    @After public void down() throws Exception { Erp.stop(); }

    /**
     * The running server's Store; first(table, column, value) gives one row as a JSONObject, and
     * the tests check it against null once a row should be gone.
     */
    static Store store() { return Erp.api.store; }

    /**
     * Sets the text directly with no keyboard; the text listeners on the field still run.
     */
    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    /** Taps a view after waiting out the app's 500 ms double-tap guard (ButtonUtils). */
    static void tap(Activity a, int id) throws InterruptedException {
        // 510 ms is just past the 500 ms guard, so a second tap in a row is not dropped.
        Thread.sleep(510);
        // Lets pending work finish first, so the tap lands on a screen that has caught up.
        Erp.settle();
        a.findViewById(id).performClick();
    }

    /**
     * Settles, then waits until the latest toast shows exactly this text.
     */
    static void toast(String text) throws InterruptedException {
        Erp.settle();
        Erp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The password the app keeps for the next start: encrypted, and read back as the one typed. */
    static void keptPassword(String password) {
        // Read from the app's preferences under USER_PassWard, with "" when nothing is kept.
        String kept = AbActivity1.sp.getString("USER_PassWard", "");
        // The kept value must not be the plain password, and decryptPassword must give the plain
        // one back.
        assertNotEquals(password, kept);
        assertEquals(password, Login.decryptPassword(kept));
    }

    /**
     * Polls Erp.next until an activity has been started; a one-element array carries it out of the
     * lambda.
     */
    static Activity next() throws InterruptedException {
        Activity[] n = new Activity[1];
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        return n[0];
    }

    /** Hands the result that the finished screen "from" set back to "to", which started it. */
    static void result(Activity from, Activity to) {
        Erp.settle();
        // Robolectric does not pass results between activities by itself: receiveResult calls to's
        // onActivityResult with the code and intent that from set, matched to the request by
        // from's intent.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Returns a Login screen with both fields filled but not submitted.
     */
    static Login login(String phone, String password) {
        Login l = Robolectric.buildActivity(Login.class).setup().get();
        type(l, R.id.et_phone, phone);
        type(l, R.id.et_password, password);
        return l;
    }

    /** Signs up phone on RegistAct, opened from Login's 注册; returns the screen the app opens next. */
    static Activity register(String phone) throws Exception {
        Login l = login("", "");
        // tv2 is the 注册 link.
        tap(l, R.id.tv2);
        Activity r = next();
        assertTrue(r instanceof RegistAct);
        android.view.View get = r.findViewById(R.id.btn_getCode);
        Object before = get.getBackground();
        type(r, R.id.et1, phone);
        // The button's background object changes once the phone check is answered; getting a code
        // before that could act on a stale state.
        Erp.idleUntil(() -> get.getBackground() != before); // the server has answered on the phone
        tap(r, R.id.btn_getCode);
        // The server records the code under the phone when it sends one, so the test can type it.
        Erp.idleUntil(() -> store().codes.containsKey(phone));
        type(r, R.id.et2, store().codes.get(phone));
        // The same password twice, so the check for a second entry that differs does not fire.
        type(r, R.id.et3, "abc123");
        type(r, R.id.et4, "abc123");
        type(r, R.id.et5, "新用户");
        type(r, R.id.et6, "newbie");
        tap(r, R.id.next);
        return next();
    }

    @Test
    public void firstLaunchAsksAgreementOnce() throws Exception {
        // On a fresh install the agreement dialog opens right away.
        LaunchNext first = Robolectric.buildActivity(LaunchNext.class).setup().get();
        Dialog d = Erp.dialog();
        assertTrue(Erp.texts(d.getWindow().getDecorView()).contains("用户协议及隐私政策"));
        assertTrue(Erp.click(d.getWindow().getDecorView(), "不同意"));
        // Refusing finishes the launch screen without starting another.
        assertTrue(first.isFinishing());
        assertNull(Erp.next());

        Robolectric.buildActivity(LaunchNext.class).setup();
        d = Erp.dialog();
        assertTrue(Erp.click(d.getWindow().getDecorView(), "同意"));
        assertTrue(next() instanceof Login);
        // After agreeing, Login opens and the preference Func holds "2".
        assertEquals("2", AbActivity1.sp.getString("Func", ""));

        Robolectric.buildActivity(LaunchNext.class).setup();
        // A third launch shows no dialog and starts nothing at once; only after the main looper
        // advances one second does Login follow, so the agreement is remembered.
        assertNull(Erp.dialog());
        assertNull(Erp.next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(next() instanceof Login);
    }

    @Test
    public void signInOpensHome() throws Exception {
        Activity home = Erp.signIn();
        assertTrue(home instanceof TabActivity);
        // The home screen shows all five tab titles.
        assertTrue(Erp.texts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("首页", "应用", "管理", "消息", "我的")));
        keptPassword(Erp.PASSWORD);
        // A new Login with empty fields opens TabActivity on its own, which needs the kept
        // password.
        Robolectric.buildActivity(Login.class).setup(); // the next start signs in by itself with the kept password
        assertTrue(next() instanceof TabActivity);
    }

    @Test
    public void changePasswordThenSignInByItself() throws Exception {
        Erp.signIn();
        Activity c = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(c, R.id.et1, Erp.PASSWORD);
        type(c, R.id.et2, "654321");
        type(c, R.id.et3, "654321");
        tap(c, R.id.next);
        toast("密码修改成功");
        // The server's users table holds the new password as typed, while the app keeps it
        // encrypted.
        assertEquals("654321", store().first("users", "phone", Erp.PHONE).getString("password"));
        keptPassword("654321");
        // Clears the record of started activities, so next() cannot return the TabActivity from
        // the first sign-in.
        Erp.forgetStarted();
        Robolectric.buildActivity(Login.class).setup();
        assertTrue(next() instanceof TabActivity);
    }

    /** 注销账号: the server, not the app, checks the code typed against the one it sent. */
    @Test
    public void deleteAccountWithSentCode() throws Exception {
        Erp.signIn();
        Activity c = Robolectric.buildActivity(CancleAccountActivity.class).setup().get();
        ((CheckBox) c.findViewById(R.id.checkBox)).setChecked(true);
        tap(c, R.id.tv_cancle);
        tap(c, R.id.tv_getcode);
        // Waits until a code exists and no dialog is showing, so the app has had the server's
        // answer.
        Erp.idleUntil(() -> store().codes.containsKey(Erp.PHONE) && Erp.dialog() == null); // the app has the answer
        String code = store().codes.get(Erp.PHONE);
        // A wrong code that surely differs: 111111 when the sent code is 000000, and 000000
        // otherwise.
        type(c, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(c, R.id.tv_give_up);
        toast("验证码错误");
        // After a wrong code the user row is still there.
        assertNotNull(store().first("users", "phone", Erp.PHONE));
        type(c, R.id.et_code, code);
        tap(c, R.id.tv_give_up);
        assertTrue(next() instanceof Login);
        // With the sent code the account is removed from the store and Login opens.
        assertNull(store().first("users", "phone", Erp.PHONE));
    }

    @Test
    public void signInRefusals() throws Exception {
        Login l = login(Erp.PHONE, "999999");
        tap(l, R.id.login);
        toast("密码错误");
        assertEquals(Erp.PHONE, ((TextView) l.findViewById(R.id.et_phone)).getText().toString());
        // A wrong password keeps the phone and clears the password field.
        assertEquals("", ((TextView) l.findViewById(R.id.et_password)).getText().toString());

        type(l, R.id.et_phone, "13512340000");
        type(l, R.id.et_password, "123456");
        tap(l, R.id.login);
        toast("该手机号码还未注册");
        // An unregistered phone clears the phone field instead.
        assertEquals("", ((TextView) l.findViewById(R.id.et_phone)).getText().toString());

        // Seven digits fail the format check, so no activity is started.
        type(l, R.id.et_phone, "1380000");
        type(l, R.id.et_password, "123456");
        tap(l, R.id.login);
        toast("手机号码格式错误");
        assertNull(Erp.next());
    }

    @Test
    public void registerWithSentCode() throws Exception {
        assertTrue(register("13711112222") instanceof LoginChoose);
        JSONObject u = store().first("users", "phone", "13711112222");
        assertEquals("abc123", u.getString("password"));
        assertEquals("新用户", u.getString("username"));
        // The code is removed from the store once used for sign-up.
        assertFalse(store().codes.containsKey("13711112222"));
        keptPassword("abc123");
    }

    @Test
    public void registerRefusals() throws Exception {
        tap(login("", ""), R.id.tv2);
        Activity r = next();
        type(r, R.id.et1, Erp.PHONE);
        // The registered phone is refused as soon as it is typed, before any tap.
        toast("该手机号码已注册");
        tap(r, R.id.btn_getCode);
        // After that refusal, asking for a code shows the 11-digit prompt, and no code is stored
        // for the phone.
        toast(r.getString(R.string.Please_input_11_cell_phone_number));
        assertFalse(store().codes.containsKey(Erp.PHONE));

        type(r, R.id.et1, "13722223333");
        // Waits until the button takes taps again after the new phone is checked.
        Erp.idleUntil(() -> r.findViewById(R.id.btn_getCode).isClickable());
        tap(r, R.id.btn_getCode);
        Erp.idleUntil(() -> store().codes.containsKey("13722223333") && Erp.dialog() == null); // the app has the answer
        String code = store().codes.get("13722223333");
        type(r, R.id.et3, "abc123");
        type(r, R.id.et4, "abc123");
        // With no code typed nothing opens, even though a code was sent.
        tap(r, R.id.next); // the code not typed: the one sent is not taken for it
        assertNull(Erp.next());
        type(r, R.id.et2, code.equals("000000") ? "111111" : "000000");
        tap(r, R.id.next);
        toast("验证码错误");
        type(r, R.id.et2, code);
        type(r, R.id.et4, "abc124");
        tap(r, R.id.next);
        toast("两次输入的密码不一致");
        // No refusal above created a user.
        assertNull(store().first("users", "phone", "13722223333"));
    }

    @Test
    public void resetPasswordThenSignIn() throws Exception {
        // tv1 is the link to password reset.
        tap(login("", ""), R.id.tv1);
        Activity f = next();
        assertTrue(f instanceof Findpwd);
        android.view.View get = f.findViewById(R.id.btn_getCode);
        Object before = get.getBackground();
        type(f, R.id.et1, Erp.PHONE);
        Erp.idleUntil(() -> get.getBackground() != before); // the server has answered on the phone
        tap(f, R.id.btn_getCode);
        toast("验证码已发送");
        // Types the code the server stored for the phone.
        type(f, R.id.et2, store().codes.get(Erp.PHONE));
        tap(f, R.id.btn_sure);
        Activity f2 = next();
        assertTrue(f2 instanceof Findpwd2);
        type(f2, R.id.et3, "654321");
        type(f2, R.id.et4, "654321");
        tap(f2, R.id.btn_sure);
        assertTrue(next() instanceof Login);
        // The reset is saved in the store, and the new password then signs in.
        assertEquals("654321", store().first("users", "phone", Erp.PHONE).getString("password"));

        Login l = login(Erp.PHONE, "654321");
        tap(l, R.id.login);
        assertTrue(next() instanceof TabActivity);
    }

    @Test
    public void resetPasswordRefusals() throws Exception {
        tap(login("", ""), R.id.tv1);
        Activity f = next();
        type(f, R.id.et1, "13512340000");
        toast("用户不存在");
        tap(f, R.id.btn_sure);
        // An unknown user cannot go on.
        assertNull(Erp.next());

        type(f, R.id.et1, Erp.PHONE);
        Erp.idleUntil(() -> f.findViewById(R.id.btn_getCode).isClickable());
        tap(f, R.id.btn_getCode);
        toast("验证码已发送"); // the app has the code's answer
        tap(f, R.id.btn_sure); // the code not typed: the one sent is not taken for it
        assertNull(Erp.next());
        String code = store().codes.get(Erp.PHONE);
        // A wrong code still opens the second step; the code is only refused when the new password
        // is submitted.
        type(f, R.id.et2, code.equals("000000") ? "111111" : "000000");
        tap(f, R.id.btn_sure);
        Activity f2 = next();
        type(f2, R.id.et3, "654321");
        type(f2, R.id.et4, "654322");
        tap(f2, R.id.btn_sure);
        // Two different passwords are refused first.
        toast(f2.getString(R.string.Please_input_11_cell_password_));
        type(f2, R.id.et3, "6543");
        type(f2, R.id.et4, "6543");
        tap(f2, R.id.btn_sure);
        // Four digits are refused as too short.
        toast(f2.getString(R.string.Please_input_11_cell_password));
        type(f2, R.id.et3, "654321");
        type(f2, R.id.et4, "654321");
        tap(f2, R.id.btn_sure);
        // Only with a valid password pair does the wrong code show, and the stored password stays
        // as it was.
        toast("验证码错误");
        assertEquals(Erp.PASSWORD, store().first("users", "phone", Erp.PHONE).getString("password"));
    }

    /** On LoginChoose: 加入公司, the scan screen's manual entry, the company code typed and saved. */
    static void join(Activity choose, String code) throws Exception {
        // Erp.click does not wait out the double-tap guard, so this sleep does.
        Thread.sleep(510);
        assertTrue(Erp.click(choose.getWindow().getDecorView(), "加入公司"));
        Activity scan = next();
        assertTrue(scan instanceof CaptureActivityNew);
        // ll_bottom2 opens manual entry of the company code.
        tap(scan, R.id.ll_bottom2);
        Activity input = next();
        assertTrue(input instanceof ModifyInformationUsage3);
        // Waits for the confirm button's listener, which is set only after the screen finishes
        // starting.
        Erp.idleUntil(() -> input.findViewById(R.id.sure).hasOnClickListeners());
        type(input, R.id.et, code);
        input.findViewById(R.id.sure).performClick();
        // Results go back by hand, from the entry screen to the scan screen and then to
        // LoginChoose, so the company code reaches the screen that joins.
        result(input, scan);
        result(scan, choose);
    }

    @Test
    public void newUserJoinsCompanyByCode() throws Exception {
        Activity choose = register("13733334444");
        // Camera permission is granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        join(choose, "999999");
        // An unknown code is refused with a toast, and the app returns to Login.
        toast("公司编码不存在");
        assertTrue(next() instanceof Login);

        tap(login("13733334444", "abc123"), R.id.login);
        choose = next();
        // Signing in again reaches LoginChoose, since the user still has no company.
        assertTrue(choose instanceof LoginChoose);
        join(choose, "100002");
        toast("加入成功");
        assertTrue(next() instanceof Login);
        String uid = store().first("users", "phone", "13733334444").getString("user_id");
        // Joining adds a members row for the user with company_id 2.
        assertEquals("2", store().first("members", "user_id", uid).getString("company_id"));

        tap(login("13733334444", "abc123"), R.id.login);
        // Once a member, sign-in goes straight to the home screen.
        assertTrue(next() instanceof TabActivity);
    }

    @Test
    public void chooseShopCompany() throws Exception {
        Activity home = Erp.signIn();
        android.view.View root = home.getWindow().getDecorView();
        assertTrue(Erp.click(root, "我的"));
        Erp.idleUntil(() -> Erp.find(root, "切换企业") != null);
        // Waits out the tap guard again before the next click.
        Thread.sleep(510);
        assertTrue(Erp.click(root, "切换企业"));
        Activity c = next();
        android.view.View list = c.getWindow().getDecorView();
        Erp.idleUntil(() -> Erp.texts(list).contains("广药批发商城"));
        // btn2 lists only the shops the company is a customer of, none here, so 暂无企业 shows in
        // place of the shop.
        tap(c, R.id.btn2); // only the shops the company is a customer of: none
        Erp.idleUntil(() -> Erp.texts(list).contains("暂无企业") && !Erp.texts(list).contains("广药批发商城"));
        // btn1 lists every shop again.
        tap(c, R.id.btn1);
        Erp.idleUntil(() -> Erp.texts(list).contains("广药批发商城"));
        assertTrue(Erp.click(list, "广药批发商城"));
        // Picking the shop sets result code 20 with data M1005 and writes its name and function
        // values into static AllSanpDate fields.
        assertEquals(20, shadowOf(c).getResultCode());
        assertEquals("M1005", shadowOf(c).getResultIntent().getStringExtra("data"));
        assertEquals("广药批发商城", com.yq008.ERP.ui.AllSanpDate.CompanyName_interchangeable);
        assertTrue(com.yq008.ERP.ui.AllSanpDate.TabActivityfunc_value_field.contains("\"41\""));
    }}
