/*
 * Checks the wallet screens under 管理 › 收费钱包 against the rows the test server keeps in wallets,
 * wallet_orders and wallet_accounts. pay() enters amounts through the screen's digit keypad and
 * confirms them with the pay password. change() and bills() open the 零钱 and 账单 screens and wait
 * until they have loaded. Tests read the wallet row again after each step through purse(), and
 * count wallet_orders to prove that a refused or unpaid action made no order.
 */
package com.yq008.ERP.ow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.WalletAct.PayPassword;
import com.yq008.ERP.ui.WalletAct.WalletSmallChange;
import com.yq008.ERP.ui.WalletAct.WalletSmallChangeOne;
import com.yq008.ERP.ui.WalletAct.WalletSmallChangeTow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 5507/5510 我的钱包, 5511 零钱 (top-up, withdrawal), 5513 账户安全, 5514 银行卡, 5516 账户设置. Nothing is paid out or in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends Steps {
    /**
     * Index i holds the view of digit i, so character c is found at KEYS[c - '0']; for "500" the
     * taps are tv5, tv0, tv0.
     */
    static final int[] KEYS = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};

    /** Types an amount on the keypad, confirms it and gives the pay password; returns to the keypad screen. */
    static void pay(Activity k, String amount, String password) throws Exception {
        // Only digits may be passed; an empty amount taps no key and goes straight to confirming,
        // which withdrawRefused uses to try just a wrong password.
        for (char c : amount.toCharArray()) tap(k, KEYS[c - '0']);
        tap(k, R.id.tvsure);
        Activity p = next();
        assertTrue(p instanceof PayPassword);
        set(p, R.id.et1, password);
        // The password screen must have closed itself; its result is then handed to the keypad
        // screen, where the toasts and any next step follow.
        back(k, p);
    }

    static Activity change() throws Exception {
        Activity a = menu("管理", "收费钱包", "零钱");
        // Waiting for 可提现金额 makes sure the balance has loaded before a test taps 充值 or 提现.
        shows(a, "可提现金额");
        return a;
    }

    static JSONObject purse() {
        // The row is read fresh on each call, so every assertion sees the stored state after the
        // last step.
        return row("wallets", "company_id", "1");
    }

    /** 5507: the balance, the wallet's 账单 (BillList), 零钱. */
    @Test public void wallet() throws Exception {
        Activity a = menu("管理", "收费钱包", "我的钱包");
        shows(a, "¥1280.00");
        tap(a, R.id.ll_add);
        Activity b = next();
        // The bill list holds both stored bills, 720.00 and 2000.00.
        assertTrue(shows(b, "720.00").contains("2000.00"));
        tap(a, "零钱");
        Activity c = next();
        assertTrue(c instanceof WalletSmallChange);
        assertTrue(shows(c, "账户余额").contains("1280.00"));
    }

    static Activity bills() throws Exception {
        Activity a = menu("管理", "收费钱包", "我的钱包");
        shows(a, "¥1280.00");
        tap(a, R.id.ll_add);
        Activity b = next();
        // The 720.00 bill showing means the list has loaded.
        shows(b, "720.00");
        return b;
    }

    /** 账单: a tap on a bill opens 账单详情 with that bill. */
    @Test public void billDetails() throws Exception {
        Activity b = bills();
        tap(b, "720.00");
        assertTrue(shows(next(), "账单详情").contains("720.00"));
    }

    /** 账单 by 个人账户: the company's bills are all on the company account, so none are listed. */
    @Test public void billsByAccountType() throws Exception {
        Activity b = bills();
        tap(b, R.id.lltv1);
        Activity p = next();
        tap(p, "个人账户");
        back(b, p);
        // After 个人账户 is chosen the list empties and says 暂无明细.
        shows(b, "暂无明细");
        assertFalse(texts(b).contains("720.00"));
    }

    /** 账单's load-more after the only page adds no rows. */
    @Test public void billsLoadMore() throws Exception {
        Activity b = bills();
        ((SmartRefreshLayout) b.findViewById(R.id.swiperefreshlayout)).autoLoadMore();
        toast("暂无明细");
        // The list still holds the same two bills after the load-more, which only toasts 暂无明细.
        assertEquals(2, ((RecyclerView) b.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** 5510 opens the same wallet under its own name. */
    @Test public void walletDetails() throws Exception {
        assertTrue(shows(menu("管理", "收费钱包", "钱包明细"), "钱包明细").contains("¥1280.00"));
    }

    /** 零钱's 明细: the wallet's orders by tab. */
    @Test public void changeDetails() throws Exception {
        Activity a = change();
        tap(a, R.id.ll_add);
        Activity d = next();
        seek(d, "2000.00"); // the rows are taller than the small test screen: scrolled to, each
        seek(d, "720.00");
        tab(d, "提现");
        // The 提现 tab is page 2 of the pager; only the 720.00 order is a withdrawal, so the 2000.00
        // one must be absent there.
        until(() -> page(d, 2).contains("720.00"));
        assertFalse(page(d, 2).contains("2000.00"));
    }

    /** 提现: the request is taken and the amount frozen; the bank never answers, so nothing is paid out. */
    @Test public void withdraw() throws Exception {
        Activity a = change();
        tap(a, "提现");
        Activity w = next();
        assertTrue(w instanceof WalletSmallChangeTow);
        pay(w, "500", "123456");
        toast("提现申请已提交，等待银行处理");
        back(a, w);
        // The balance stays at 1280.00 while 500.00 is frozen; the available change shown is
        // 1280.00 − 500.00 = 780.00.
        assertEquals("1280.00", purse().getString("balance"));
        assertEquals("500.00", purse().getString("frozen"));
        // The new order is the third row, after the two wallet_orders the store starts with
        // (withdrawRefused counts them).
        JSONObject o = Erp.api.store.rows("wallet_orders").get(2);
        assertEquals("处理中", o.getString("payStatusCn"));
        assertEquals("500.00", o.getString("amount"));
        shows(a, "780.00");
    }

    /** A withdrawal beyond the available change, or with a wrong pay password, is refused. */
    @Test public void withdrawRefused() throws Exception {
        Activity a = change();
        tap(a, "提现");
        Activity w = next();
        pay(w, "2000", "123456");
        // 2000 is more than the 1280.00 available, so the request stops at the keypad screen,
        // which stays open.
        toast("可提现金额不足");
        assertFalse(w.isFinishing());
        pay(w, "", "111111");
        toast("支付密码错误");
        // Neither refusal froze money or added an order; the two stored orders remain.
        assertEquals("0.00", purse().getString("frozen"));
        assertEquals(2, Erp.api.store.rows("wallet_orders").size());
    }

    /** 充值: the keypad and pay password lead to no payment; the balance stays. */
    @Test public void topUpIsNotPaid() throws Exception {
        Activity a = change();
        tap(a, "充值");
        Activity t = next();
        assertTrue(t instanceof WalletSmallChangeOne);
        pay(t, "100", "123456");
        // The top-up screen stays open after the pay password and no order is made, so nothing is
        // paid in.
        assertFalse(t.isFinishing());
        assertEquals("1280.00", purse().getString("balance"));
        assertEquals(2, Erp.api.store.rows("wallet_orders").size());
    }

    /** 5516: the pay password is changed (old one, then the new one twice), then saved. */
    @Test public void accountSetup() throws Exception {
        Activity a = menu("管理", "收费钱包", "账户设置");
        // The bound card number shows together with a masked part (******).
        assertTrue(shows(a, "6222020000000001").contains("******"));
        tap(a, R.id.lltv1);
        Activity old = next();
        set(old, R.id.et1, "123456");
        back(a, old);
        // The screen for the new password opens only after the old one has been accepted and
        // handed back.
        Activity n = next();
        set(n, R.id.et1, "654321");
        set(n, R.id.et2, "654320");
        tap(n, R.id.ll_sure);
        // The second entry differs from the first in its last digit, so the pair is refused until
        // both match.
        toast("两次输入的密码不一致");
        set(n, R.id.et2, "654321");
        tap(n, R.id.ll_sure);
        back(a, n);
        tap(a, R.id.bottom);
        toast("保存成功");
        // The new password is stored only once the setup screen's bottom button saves it.
        assertEquals("654321", row("wallet_accounts", "id", "13501").getString("password_pay"));
    }

    /** 5514: the company's accounts; a new one is added, the same number twice is refused; 个人账号 has none. */
    @Test public void bankcards() throws Exception {
        Activity a = menu("管理", "收费钱包", "银行卡");
        shows(a, "6222020000000001");
        tap(a, R.id.ll_add);
        Activity n = next();
        tap(n, R.id.bottom);
        toast("请输入账号");
        set(n, R.id.et1, "6222020000000001");
        tap(n, R.id.bottom);
        // A number already bound, the card the list showed, is refused.
        toast("该账号已存在");
        set(n, R.id.et1, "6217000000000002");
        tap(n, R.id.bottom);
        // The add screen closes itself once the new number is saved; back() then hands its result
        // to the list.
        until(n::isFinishing);
        back(a, n);
        shows(a, "6217000000000002");
        // The new number is stored with account_type "1"; on the 个人账号 tab (page 1) it must not
        // appear.
        assertEquals("1", row("wallet_accounts", "account", "6217000000000002").getString("account_type"));
        tab(a, "个人账号");
        until(() -> page(a, 1).contains("暂无账号"));
        assertFalse(page(a, 1).contains("6217000000000002"));
    }

    /** 5513: the security switch. */
    @Test public void accountSecurity() throws Exception {
        Activity a = menu("管理", "收费钱包", "账户安全");
        android.widget.CheckBox c = a.findViewById(R.id.checkbox1);
        boolean was = c.isChecked();
        tap(a, R.id.rl_tv1);
        // One tap on the row flips the checkbox, whichever state it started in.
        assertEquals(!was, c.isChecked());
    }
}
