/*
 * Stock tests. A transfer's checks are met one at a time until the move succeeds, and then both
 * batch rows and the move records are checked. The remaining tests look up products or a trace
 * code on the single-inventory screens. type() fills a field the one way these screens allow: it
 * opens the text-entry child screen, sets the text, confirms and hands the result back.
 */
package com.yq008.ERP.sz;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Stock: 1003 moving a batch to another location, 2001/2006/2022/1010 looking up a product's stock or a trace code. */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends Steps {
    /** Types a text into TransferEditText, opened by the view id, and hands it back. */
    static void type(Activity a, int id, String s) throws Exception {
        tap(a, id);
        Activity e = next();
        set(e, R.id.et, s);
        tap(e, R.id.tv_sure);
        // Without back() the typed value never reaches the transfer screen.
        back(a, e);
    }

    @Test public void transferMovesBatchAndRecordsIt() throws Exception {
        Activity a = menu("商品调拨");
        tap(a, R.id.bottom_tv);
        toast("请选择批号单据");
        type(a, R.id.rl_sp, "SP0001");
        shows(a, "藿香正气水  10ml*10支  太极集团");
        // The batch is chosen by its batch number in the listed rows.
        inRow(a, "20230101", R.id.ll);
        tap(a, R.id.bottom_tv);
        toast("请填写调入货位和移库数量");
        type(a, R.id.rl_hw, "CK01");
        type(a, R.id.rl_num, "5");
        tap(a, R.id.bottom_tv);
        // Moving a batch to the location it is already in is refused.
        toast("调入货位与调出货位相同");
        type(a, R.id.rl_hw, "CK02");
        type(a, R.id.rl_num, "101");
        tap(a, R.id.bottom_tv);
        // The batch holds 100, so 101 is refused. Moving 5 leaves 100 − 5 = 95 in the source row
        // and puts 5 in a row for the target location with the same batch number.
        toast("移库数量不能大于批次库存100");
        type(a, R.id.rl_num, "5");
        tap(a, R.id.bottom_tv);
        toast("移库成功");
        assertEquals("95", row("sp_pckc", "id", "7101").getString("pcsl"));
        assertEquals("5", row("sp_pckc", "hwid", "802", "pch", "20230101").getString("pcsl"));
        // The screen shows the new batch stock with four decimals.
        shows(a, "95.0000");
        tap(a, R.id.tv_record);
        Activity r = next();
        shows(r, "门店仓");
        assertEquals(2, Erp.api.store.where("hj_moves", "company_id", "1").size());
    }

    /** Looks up the code typed on SingleInventory (one opened by the menu item) and returns all it shows then. */
    static String find(Activity a, String code, String expect) throws Exception {
        set(a, R.id.et, code);
        tap(a, R.id.tv_find);
        // Waiting for expect proves the new answer has come, since earlier results stay on screen
        // until then.
        return shows(a, expect);
    }

    @Test public void singleInventoryOwnStock() throws Exception {
        Activity a = menu("单品库存");
        shows(a, "查找商品");
        tap(a, R.id.tv_find);
        toast("请先查找商品");
        find(a, "SP0002", "板蓝根颗粒");
        String t = all(a);
        // Only the searched product is listed; other products' rows are absent.
        assertTrue(t, t.contains("库存数量") && t.contains("白云山") && !t.contains("藿香正气水"));
        find(a, "不存在的药", "暂无商品");
        // A search with no result clears the earlier product.
        assertFalse(texts(a).contains("板蓝根颗粒"));
        find(a, "阿莫西林", "阿莫西林胶囊");
        t = all(a);
        // Because all() joins with ", ", this checks that the code follows its label.
        assertTrue(t, t.contains("商品编码:, SP0003"));
    }

    @Test public void singleInventoryHeadAndBranchStock() throws Exception {
        // A company with no head company gets this message instead of a list.
        find(menu("上级库存"), "藿香", "本店没有上级公司");
        Activity a = menu("下级库存");
        find(a, "藿香", "藿香正气水");
        String t = all(a);
        assertTrue(t, t.contains("18.80") && t.contains("30") && t.contains("商品编码:, SP0001"));
    }

    @Test public void traceCodeFindsItsProduct() throws Exception {
        Activity a = menu("追溯码");
        shows(a, "查找追溯码");
        tap(a, R.id.tv_find);
        toast("请先查找追溯码");
        find(a, "81234567890123456789", "藿香正气水");
        // A code of the same length that is not in the store finds nothing.
        find(a, "81234567890000000000", "未找到该追溯码");
    }
}
