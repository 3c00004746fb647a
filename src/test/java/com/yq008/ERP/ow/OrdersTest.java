package com.yq008.ERP.ow;

import android.app.Activity;
import android.view.View;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 3012 销售单 / 3013 报价单 (OpeningorderList, Openingorder): the lists by status, saving an order, its lines. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Steps {
    static Activity orders() throws Exception {
        return menu("应用", "订单财务", "销售单");
    }

    @Test public void listByStatus() throws Exception {
        Activity a = orders();
        assertTrue(shows(a, "单号：XS202403050001").contains("品种：2 数量：15 金额：260.00"));
        tab(a, "已完成");
        assertEquals(3, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        until(() -> page(a, 3).contains("单号：XS202403010001"));
        assertFalse(page(a, 3).contains("XS202403050001"));
    }

    @Test public void saveOrder() throws Exception {
        Activity a = orders();
        shows(a, "单号：XS202403050001");
        tap(a, "保存");
        shows(a, "请确认是否保存订单");
        tap(a, "确定");
        toast("保存成功");
        assertEquals("2", row("erp_sales_orders", "id", "13001").getString("order_status"));
        tab(a, "已保存");
        until(() -> page(a, 1).contains("单号：XS202403050001"));
    }

    @Test public void deleteLine() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "板蓝根颗粒");
        tap(d, "删除");
        tap(d, "确定");
        until(() -> lines() == 1);
        until(() -> !texts(d).contains("藿香正气水"));
    }

    /** 报价单 on a bill: the EXCEL模板 popup lists the templates; 汽配报价单 writes the bill's lines into a sheet and opens it. */
    @Test public void exportExcel() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "板蓝根颗粒");
        tap(d, R.id.ll_bj);
        Activity p = next();
        shows(p, "汽配报价单");
        Thread.sleep(510);
        assertTrue(Erp.click(p.getWindow().getDecorView(), "汽配报价单"));
        back(d, p);
        tap(d, "生成并查看");
        android.content.Intent view = started();
        java.io.File f = new java.io.File(view.getData().getPath());
        assertTrue(f.getPath(), f.getName().endsWith(".xls"));
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(f).getSheet(0);
        assertNotNull(sheet.findCell("产品名称"));
        assertNotNull(sheet.findCell("板蓝根颗粒"));
        f.delete();
    }

    /** A line tapped opens the keypad: the quantity typed is saved on the line and its amount follows. */
    @Test public void editLine() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        View pop = keypad(d);
        for (int k : new int[]{R.id.NumOne, R.id.NumTow, R.id.NumSuer}) pop.findViewById(k).performClick();
        until(() -> "12".equals(line("13001002").optString("sp_number")));
        assertEquals(180, Double.parseDouble(line("13001002").getString("amount")), 0.001);
        assertEquals("15.00", line("13001002").getString("sp_price"));
        shows(d, "￥15.00 x12 = 180");
    }

    /** On the keypad a quantity cut down to its bare "-" clears the amount; the digit typed next makes it -1 x price. */
    @Test public void editLineMinusOnly() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        View pop = keypad(d);
        android.widget.TextView num = pop.findViewById(R.id.et_Openingorder), money = pop.findViewById(R.id.et0_Openingorder);
        pop.findViewById(R.id.NumNegative).performClick(); // the minus key
        while (num.getText().length() > 1) pop.findViewById(R.id.NumDelete).performClick();
        assertEquals("-", num.getText().toString());
        assertEquals("", money.getText().toString());
        pop.findViewById(R.id.NumOne).performClick();
        assertEquals("-15", money.getText().toString());
    }

    /** 利润 on a line: the profit from a cost price typed in (金额 - 成本价 x 数量). */
    @Test public void lineProfit() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        inRow(d, "板蓝根颗粒", R.id.btn_tv1);
        Activity p = next();
        shows(p, "板蓝根颗粒, 15.00, 5, 75.00");
        set(p, R.id.et1, "10");
        assertEquals("25.00", ((android.widget.TextView) p.findViewById(R.id.tv5)).getText().toString());
    }

    /** Taps 板蓝根颗粒's line on the order's details and returns the keypad that opens. */
    static View keypad(Activity d) throws Exception {
        inRow(d, "板蓝根颗粒", R.id.ll);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static JSONObject line(String id) {
        org.json.JSONArray l = row("erp_sales_orders", "id", "13001").optJSONArray("sp_list");
        for (int i = 0; i < l.length(); i++) if (id.equals(l.optJSONObject(i).optString("id"))) return l.optJSONObject(i);
        return new JSONObject();
    }

    /** 新增: a customer is picked first, then a product found by its name becomes the first line of a new order. */
    @Test public void newOrder() throws Exception {
        Activity a = orders();
        tap(a, R.id.ll_add);
        Activity o = next();
        Activity c = next();
        until(c.findViewById(R.id.btn2)::hasOnClickListeners); // the tabs are set up with the first answer
        tap(c, R.id.btn2);
        tap(c, "天河社区卫生站");
        back(o, c);
        shows(o, "天河社区卫生站");
        tap(o, R.id.ll_img_history);
        Activity q = next();
        until(q.findViewById(R.id.sure)::hasOnClickListeners); // set up with the search history's answer
        set(q, R.id.et, "板蓝根");
        tap(q, R.id.sure);
        back(o, q);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> Erp.find(pop, "板蓝根颗粒") != null);
        inRow(Erp.find(pop, "板蓝根颗粒"), R.id.ll);
        seek(o, "品种：1 金额：15.00"); // the order's head, above the line the list scrolled to, counts it
        JSONObject n = Erp.api.store.rows("erp_sales_orders").get(4);
        assertEquals("802", n.getString("erp_ksid"));
        assertEquals("0", n.getString("order_status"));
        assertEquals("2", n.getJSONArray("sp_list").getJSONObject(0).getString("erp_spid"));
        assertEquals("15.00", n.getJSONArray("sp_list").getJSONObject(0).getString("amount"));
    }

    /** A finished order: its lines, and under 状态物流 its status history. */
    @Test public void orderHistory() throws Exception {
        Activity a = orders();
        tab(a, "已完成");
        until(() -> page(a, 3).contains("单号：XS202403010001"));
        inRow(a, "单号：XS202403010001", R.id.ll);
        Activity d = next();
        assertTrue(shows(d, "藿香正气水").contains("品种：2 金额：123.00"));
        tab(d, "状态物流");
        seek(d, "已审核");
        seek(d, "张经理  13800000000");
    }

    /** A line can only change while the order waits (待确认): once saved elsewhere, the delete is refused. */
    @Test public void lineOfSavedOrderStays() throws Exception {
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "藿香正气水");
        row("erp_sales_orders", "id", "13001").put("order_status", "2");
        tap(d, "删除");
        tap(d, "确定");
        toast("单据已保存，不能删除商品");
        assertEquals(2, lines());
    }

    /** 3013 报价单: the quotes of the company. */
    static Activity quoteList() throws Exception {
        Activity a = menu("应用", "订单财务", "报价单");
        shows(a, "单号：BJ202403050001");
        return a;
    }

    @Test public void quotes() throws Exception {
        Activity a = quoteList();
        tap(a, "复制");
        tap(a, "确定");
        toast("复制成功");
        assertEquals(2, Erp.api.store.rows("erp_sales_offers").size());
    }

    /** A quote's line opens its edit form (OpeningorderTab1Edit): the price and brand typed are saved on the line. */
    @Test public void quoteLine() throws Exception {
        Activity a = quoteList();
        tap(a, "单号：BJ202403050001");
        Activity d = next();
        inRow(d, "藿香正气水", R.id.ll);
        Activity e = next();
        assertEquals("18.50", ((android.widget.TextView) e.findViewById(R.id.et1)).getText().toString());
        set(e, R.id.et1, "16.00");
        set(e, R.id.et3, "太极");
        tap(e, R.id.ll_sure);
        back(d, e);
        until(() -> "太极".equals(row("erp_sales_offers", "id", "13011").optJSONArray("sp_list").optJSONObject(0).optString("brand")));
        assertEquals("16.00", row("erp_sales_offers", "id", "13011").getJSONArray("sp_list").getJSONObject(0).getString("sp_price"));
    }

    /** 图片 of an order whose picture the server no longer serves: 保存 sends it again, says the upload failed, and the screen can be left. */
    @Test public void orderPictureGone() throws Exception {
        String gone = System.getProperty("erp.server").replace("http:", "https:") + "/Uploads/844/gone.png";
        row("erp_sales_orders", "id", "13001").put("picture_url", new org.json.JSONArray().put(gone).put(gone));
        Activity a = orders();
        tap(a, "单号：XS202403050001");
        Activity d = next();
        shows(d, "藿香正气水");
        tap(d, R.id.ll_kfxq);
        Activity p = next();
        inType(p, com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter.class, -1, R.id.ll_del);
        tap(p, R.id.ll_top);
        until(() -> p.findViewById(R.id.ll_progressBar1).getVisibility() == View.GONE);
        tap(p, R.id.back);
        assertTrue(p.isFinishing());
    }

    static int lines() {
        return row("erp_sales_orders", "id", "13001").optJSONArray("sp_list").length();
    }
}
