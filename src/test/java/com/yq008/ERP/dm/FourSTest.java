package com.yq008.ERP.dm;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;

/** The 4S car trade (首页 › 汽车4S): intake, car lists, sales, owners, statistics, yearly tasks. */
@RunWith(RobolectricTestRunner.class)
public class FourSTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    /** 20a1: a model picked from the product list and a frame number make a new car; the form is cleared. */
    @Test public void carIntake() throws Exception {
        Activity a = menu("车辆入库");
        tap(a, R.id.bottom);
        toast("请选择车型并填写车架号");
        tap(a, R.id.ll_5);
        Activity pick = next();
        tap(pick, "凯美瑞 2.0G 豪华版");
        back(a, pick);
        see(a, "凯美瑞 2.0G 豪华版");
        type(a, R.id.ll_2, "LVGBE40K8KG000001");
        tap(a, R.id.bottom);
        toast("该车架号已录入");
        type(a, R.id.ll_2, "LVGBE40K8KG000009");
        type(a, R.id.ll_4, "170000");
        tap(a, R.id.bottom);
        toast("车辆录入成功");
        assertEquals("731", row("cs_carinfo", "frame_number", "LVGBE40K8KG000009").getString("erp_spid"));
        assertEquals("170000", row("cs_carinfo", "frame_number", "LVGBE40K8KG000009").getString("jh_price"));
        assertFalse(all(a).contains("LVGBE40K8KG000009"));
    }

    /** 20a3: the cars; a sold car can't be deleted, a free one can; a row opens its edit form, which saves the car (its intake date sent as a date picked is). */
    @Test public void carListEditDelete() throws Exception {
        Activity a = menu("车辆列表");
        see(a, "LVGBE40K8KG000003");
        tapIn(a, "LVGBE40K8KG000004", R.id.tv_delete);
        dialog("确定");
        toast("该车辆已售出，不能删除");
        tapIn(a, "LVGBE40K8KG000003", R.id.tv_delete);
        dialog("确定");
        gone(a, "LVGBE40K8KG000003");
        assertNull(row("cs_carinfo", "id", "7303"));
        tap(a, "LVGBE40K8KG000002");
        Activity e = next();
        see(e, "丰田凯美瑞");
        type(e, R.id.ll_3, "一汽丰田");
        type(e, R.id.ll_4, "171000");
        tap(e, R.id.bottom);
        until(e::isFinishing);
        assertEquals("一汽丰田", row("cs_carinfo", "id", "7302").getString("jh_source"));
        assertEquals("171000", row("cs_carinfo", "id", "7302").getString("jh_price"));
        assertEquals(String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-02-01").getTime()), row("cs_carinfo", "id", "7302").getString("jh_time"));
        assertEquals("2024-02-01", row("cs_carinfo", "id", "7302").getString("jh_date"));
    }

    /** 20a4: the sales by type, a sale's details with buyer and amounts, and deleting a sale frees its car. */
    @Test public void salesList() throws Exception {
        Activity a = menu("销售列表");
        see(a, "LVGBE40K8KG000004");
        tap(a, R.id.btn2);
        toast("暂无销售记录");
        gone(a, "LVGBE40K8KG000004");
        tap(a, R.id.btn3);
        tap(a, "LVGBE40K8KG000004");
        String d = see(next(), "李店员");
        assertTrue(d, d.contains("13999999999") && d.contains("粤A12345") && d.contains("268,000.00"));
        tapIn(a, "LVGBE40K8KG000004", R.id.tv_delete);
        dialog("确定");
        gone(a, "LVGBE40K8KG000004");
        assertTrue(store.rows("cs_carinfo_sale").isEmpty());
        assertEquals("", row("cs_carinfo", "id", "7304").getString("xs_time"));
    }

    /** 20a5 and 20a13: car lists filtered by state through their tabs. */
    @Test public void carStates() throws Exception {
        Activity a = menu("预订车辆");
        see(a, "LVGBE40K8KG000003");
        see(a, "LVGBE40K8KG000002");
        assertFalse(all(a).contains("LVGBE40K8KG000004"));
        tap(a, R.id.btn2);
        gone(a, "LVGBE40K8KG000003");
        see(a, "LVGBE40K8KG000002");
        Activity no = menu("未入库车辆");
        see(no, "LVGBE40K8KG000003");
        assertFalse(all(no).contains("LVGBE40K8KG000001"));
        tap(no, R.id.btn3);
        toast("暂无车辆");
    }

    /** 20a6 and 20a7: the car owners, all at once or only when searched. */
    @Test public void owners() throws Exception {
        Activity a = menu("用户记录");
        see(a, "李店员  13999999999");
        set(a, R.id.et, "粤B");
        tap(a, R.id.tv_sure);
        see(a, "暂无车主记录");
        Activity f = menu("用户查询");
        tap(f, R.id.tv_sure);
        toast("请输入查找内容");
        set(f, R.id.et, "粤A");
        tap(f, R.id.tv_sure);
        see(f, "丰田汉兰达  粤A12345");
    }

    /** 20a8 and 20a9: the stock today (two models once the 汉兰达 gets its intake date), sales of the day; 20a10 is not bought and opens the purchase notice. */
    @Test public void statistics() throws Exception {
        row("cs_carinfo_sale", "id", "7311").put("sales_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        Activity list = menu("车辆列表");
        tap(list, "LVGBE40K8KG000003");
        Activity e = next();
        tap(e, R.id.ll_1);
        tap(e, "确定");
        tap(e, R.id.bottom);
        until(e::isFinishing);
        list.finish();
        Activity a = menu("库存明细");
        String s = see(a, "589,500.00");
        assertTrue(s, s.contains("库存数量, 3, 库存成本, 589,500.00, 指导价金额, 679,400.00"));
        a.finish();
        Activity b = menu("销售统计");
        s = see(b, "268000.00");
        assertTrue(s, s.contains("销售金额合计"));
        Activity c = menu("采购统计");
        assertEquals("CanUseFalse", c.getClass().getSimpleName());
    }

    /** 20a9 by year: the period picker lists the years with sales, and the year picked shows its sales. */
    @Test public void salesOfPickedYear() throws Exception {
        Activity a = menu("销售统计");
        see(a, "销售金额合计");
        tap(a, R.id.rb_3);
        tap(a, R.id.ll_next);
        ListView years = popup().findViewById(R.id.list);
        assertEquals(1, years.getCount());
        years.performItemClick(null, 0, 0);
        settle();
        see(a, "268000.00");
        tap(a, R.id.ll_last); // a step goes from the year picked
        assertEquals("2023", ((TextView) a.findViewById(R.id.tv_next)).getText().toString());
    }

    /** 20a17: the yearly tasks per car model; a task opens the model list to edit. */
    @Test public void annualMission() throws Exception {
        Activity a = menu("年度任务");
        tap(a, "2008年任务完成进度50%");
        see(next(), "丰田凯美瑞");
    }
}
