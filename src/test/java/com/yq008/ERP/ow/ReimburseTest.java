/*
 * Tests of expense claims. They open the user's draft through 报销申请 and add a line, and open an
 * existing line directly while capturing the request it posts. Through 企业设置 → 报销列表 they submit,
 * search, delete by long press and open claims, checking the expenses and expense_mx rows. The
 * review tabs and both daily-account menu items are checked too. list() is the shared way into the
 * claim list, and each of those tests waits there for BX202403050001 first.
 */
package com.yq008.ERP.ow;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Reimbursement.DailyAccount;
import com.yq008.ERP.ui.Reimbursement.ReimbursementAdapter;
import com.yq008.ERP.ui.Reimbursement.ReimbursementInfor;
import com.yq008.ERP.ui.Reimbursement.ReimbursementInforEit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import erpserver.ErpServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 5052 报销申请, 5050 报销列表, 5034 报销审核, 3055/5055 日常账目: expense claims and their lines. */
@RunWith(RobolectricTestRunner.class)
public class ReimburseTest extends Steps {
    /** 5052: the user's empty draft opens; a line needs an amount. */
    @Test public void claimLine() throws Exception {
        Activity a = menu("管理", "报销工单", "报销申请");
        String s = shows(a, "草稿");
        List<JSONObject> all = Erp.api.store.rows("expenses");
        // The draft is taken as the last row of expenses; the page must show its number and a 0.00
        // total.
        JSONObject draft = all.get(all.size() - 1);
        assertTrue(s, s.contains(draft.getString("order_xhsn")) && s.contains("0.00"));
        tap(a, R.id.ll_QuickFunction);
        Activity e = next();
        set(e, R.id.et3, "客户拜访停车费");
        tap(e, R.id.ll_hd);
        // A remark alone is refused; the amount typed next lets the line save and the screen
        // close.
        toast("请输入报销金额");
        set(e, R.id.et1, "58.50");
        tap(e, R.id.ll_hd);
        until(e::isFinishing);
        JSONObject mx = row("expense_mx", "mx_remark", "客户拜访停车费");
        assertEquals("58.50", mx.getString("mx_money"));
        // The new line belongs to the draft through expense_id.
        assertEquals(draft.getString("id"), mx.getString("expense_id"));
    }

    /** Opening a line that exists (id given) posts none of its fields: nothing is typed yet to save over them. */
    @Test public void openLine() throws Exception {
        // Sign-in is done directly because the screen is built without going through a menu.
        Erp.signIn();
        List<JSONObject> sent = new ArrayList<>();
        // Records the data of every add/edit/delete request and answers each with an empty ok.
        Erp.api.on("ErpExpenseMxAddEditDel", c -> { sent.add(c.data); return ErpServer.ok(""); });
        // Builds the line editor with an existing line id and its claim id, and runs it through
        // setup.
        Robolectric.buildActivity(ReimbursementInforEit.class, new Intent().putExtra("id", "13351").putExtra("expense_id", "13301")).setup();
        until(() -> !sent.isEmpty());
        assertEquals("13351", sent.get(0).getString("id"));
        // The first request carries the id but neither mx_money nor mx_remark, so stored values
        // are not overwritten.
        assertFalse(sent.get(0).toString(), sent.get(0).has("mx_money") || sent.get(0).has("mx_remark"));
    }

    static Activity list() throws Exception {
        Activity c = menu("我的", "企业设置");
        tap(c, "报销列表");
        Activity l = next();
        seek(l, "BX202403050001");
        return l;
    }

    /** 提交 sends a draft for review; a claim sent already is refused. */
    @Test public void submit() throws Exception {
        Activity l = list();
        // btn1 in the draft's row submits it, and its status becomes "1"; the same button on
        // BX202403010001 is refused because that claim was submitted earlier.
        inRow(l, "BX202403050001", R.id.btn1);
        toast("提交成功");
        assertEquals("1", row("expenses", "id", "13301").getString("order_status"));
        inRow(l, "BX202403010001", R.id.btn1);
        toast("报销单已提交");
    }

    /** The keyboard's search key lists only the claims holding the typed words. */
    @Test public void search() throws Exception {
        Activity l = list();
        seek(l, "BX202403010001");
        tap(l, R.id.ll_top);
        set(l, R.id.et, "20240305");
        ViewPager p = l.findViewById(R.id.viewPager);
        // The old adapter is kept so that the wait below can tell when the results have replaced
        // it.
        PagerAdapter before = p.getAdapter();
        ((TextView) l.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> p.getAdapter() != before);
        idle();
        // "20240305" matches BX202403050001 but not BX202403010001, which must disappear.
        until(() -> !texts(l).contains("BX202403010001"));
        seek(l, "BX202403050001");
    }

    /** The long-press menu deletes a draft; a submitted claim stays. */
    @Test public void delete() throws Exception {
        Activity l = list();
        longPressDelete(l, "BX202403010001");
        toast("已提交的报销单不能删除");
        longPressDelete(l, "BX202403050001");
        toast("删除成功");
        assertNull(row("expenses", "id", "13301"));
        // Deleting the claim also removes its lines from expense_mx.
        assertNull(row("expense_mx", "expense_id", "13301"));
    }

    static void longPressDelete(Activity l, String claim) throws Exception {
        // Climbs from the matched text up through its parents until reaching the row that holds a
        // long-clickable ll.
        View v = seek(l, claim);
        while (v.findViewById(R.id.ll) == null || !v.findViewById(R.id.ll).isLongClickable()) v = (View) v.getParent();
        Thread.sleep(510);
        v.findViewById(R.id.ll).performLongClick();
        // The long press opens a popup whose content is a ListView; its first item must be 删除.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) p.getContentView();
        assertEquals("删除", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        idle();
    }

    /** A row opens the claim (5052 with its id). */
    @Test public void claimDetail() throws Exception {
        Activity l = list();
        inRow(l, "BX202403010001", R.id.ll);
        Activity d = next();
        assertTrue(d instanceof ReimbursementInfor);
        String s = shows(d, "BX202403010001");
        // The details show the claim's 700.00 total and its 待审核 status.
        assertTrue(s, s.contains("700.00") && s.contains("待审核"));
    }

    /** 5034: the review list, its two pages (通过 / 不通过). */
    @Test public void examine() throws Exception {
        Activity a = menu("管理", "报销工单", "报销审核");
        tab(a, "不通过");
        // 不通过 is the second tab, so the pager moves to index 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** 3055 日常账目 / 5055 日常记账: the account page and its entry row. */
    @Test public void dailyAccount() throws Exception {
        Activity a = menu("应用", "订单财务", "日常账目");
        assertTrue(a instanceof DailyAccount);
        RecyclerView.Adapter<?> l = ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // The page holds one item, of type TYPE_Four.
        assertEquals(1, l.getItemCount());
        assertEquals(ReimbursementAdapter.TYPE_Four, l.getItemViewType(0));
        tap(a, R.id.back);
        // back closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test public void dailyAccount5055() throws Exception {
        // The 管理 menu's 日常记账 opens the same DailyAccount screen as 日常账目.
        assertTrue(menu("管理", "报销工单", "日常记账") instanceof DailyAccount);
    }
}
