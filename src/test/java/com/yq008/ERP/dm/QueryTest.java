package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ERPTySearch;
import com.yq008.ERP.ui.ERPTySearchListSetitem;
import com.yq008.ERP.ui.StaffiInformation;
import com.yq008.ERP.ui.EndWorkOrder;
import com.yq008.ERP.ui.Data.ChatInterfaceData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;

/** The 管理 tab's queries and tools: general and custom queries, query setup, stock, menu parameters, customers, group messages. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    @Before public void up() throws Exception {
        server();
        // the lists' diffs (AsyncTask) are done before the screen lays out again, as on a device
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
    @After public void down() throws Exception { stop(); }

    /** 5013: products as records; a search narrows them and is kept in the user's history; no match says so. */
    @Test public void generalQuery() throws Exception {
        Activity a = menu("管理", "通用查询");
        see(a, "CAR731");
        search(a, R.id.erptysearchlistet, "板蓝根");
        until(() -> { String t = all(a); return !t.contains("CAR731") && t.contains("SP0002"); });
        assertNotNull(row("user_queries", "str_query", "板蓝根"));
        search(a, R.id.erptysearchlistet, "没有这种药");
        see(a, "暂无数据");
        gone(a, "SP0002");
    }

    /** 5014 then 5013: a query saved as a condition comes back on 通用查询 (its filter and tab); choosing it narrows the records to its name. */
    @Test public void savedCondition() throws Exception {
        Activity s = menu("管理", "查询设置");
        set(s, R.id.et1, "Q002");
        set(s, R.id.et2, "板蓝根");
        set(s, R.id.et3, "5013");
        tap(s, R.id.ll_CheckBox2);
        tap(s, R.id.bottom);
        toast("添加成功");
        s.finish();
        Activity a = menu("管理", "通用查询");
        see(a, "CAR731");
        assertTrue(a.findViewById(R.id.ll_img1).isShown());
        tap(a, "板蓝根");
        until(() -> { String t = all(a); return !t.contains("CAR731") && t.contains("SP0002"); });
        tap(a, "全部");
        see(a, "CAR731");
    }

    /** 5026: the query list shows the records with their fields. */
    @Test public void queryList() throws Exception {
        Activity a = menu("管理", "查询列表");
        see(a, "CAR731");
        see(a, "商品编码");
    }

    /** 5014: a saved query needs a number and a name; a new number adds it, the same number changes it. */
    @Test public void querySet() throws Exception {
        Activity a = menu("管理", "查询设置");
        tap(a, R.id.bottom);
        toast("请输入查询编号");
        set(a, R.id.et1, "Q002");
        set(a, R.id.et2, "销售查询");
        set(a, R.id.et3, "5026");
        tap(a, R.id.ll_CheckBox1);
        tap(a, R.id.bottom);
        toast("添加成功");
        JSONObject q = row("app_queries", "query_no", "Q002");
        assertEquals("销售查询", q.getString("query_name"));
        assertEquals("1", q.getString("is_quick"));
        set(a, R.id.et2, "销售汇总");
        tap(a, R.id.bottom);
        toast("修改成功");
        assertEquals("销售汇总", row("app_queries", "query_no", "Q002").getString("query_name"));
    }

    /** 5015: the display choices of a query type; 保存 stores the type with its number and name. */
    @Test public void queryTypeSet() throws Exception {
        Activity a = menu("管理", "查询类型");
        see(a, "36px, 40px");
        set(a, R.id.et1, "T01");
        set(a, R.id.et2, "库存类");
        tap(a, R.id.bottom);
        toast("添加成功");
        assertEquals("库存类", row("app_queries", "query_no", "T01").getString("query_name"));
    }

    /** A new query item (ERPTySearchListSetitem) shows its two size choices. */
    @Test public void queryItemSizes() throws Exception {
        signIn(Erp.PHONE);
        see(Robolectric.buildActivity(ERPTySearchListSetitem.class).setup().get(), "40px");
    }

    /** The search conditions (ERPTySearch): a staff row opens the staff list; back from it leaves the row as it was, a staff picked shows on it. */
    @Test public void searchConditionStaff() throws Exception {
        store.insert("app_queries", new JSONObject("{company_id:'1',condition_type:'6',title:'人员',list:[{title:'业务员',param_key:'erp_user_id',param_key_value:'',param_key_disp_value:'',func_no:'1'}]}"));
        signIn(Erp.PHONE);
        Activity a = Robolectric.buildActivity(ERPTySearch.class).setup().get();
        tapIn(a, "业务员", R.id.ll);
        Activity s = next();
        assertTrue(s instanceof StaffiInformation);
        tap(s, R.id.back);
        back(a, s);
        tapIn(a, "业务员", R.id.ll);
        s = next();
        tapIn(s, "张伟", R.id.ll);
        back(a, s);
        see(a, "张伟");
    }

    /** The search conditions (ERPTySearch): a quick chip, a typed condition and a date cleared each keep what the other rows hold. */
    @Test public void searchConditionKeepsEntries() throws Exception {
        erpserver.ErpServer.Method cond = c -> erpserver.ErpServer.ok("").put("data_quick", new org.json.JSONArray())
                .put("data_time", new org.json.JSONArray("[{condition_type:'2',title:'快捷',list:[{title:'本月',param_key:'start_date',param_key_value:'2024-03-01',"
                        + "param_key_disp_value:'2024-03-01',param_key_1:'end_date',param_key_1_value:'2024-03-31',param_key_1_disp_value:'2024-03-31'}]},"
                        + "{condition_type:'3',title:'日期',list:[{title:'开始日期',param_key:'start_date',param_key_value:'',param_key_disp_value:''},"
                        + "{title:'交货日期',param_key:'jh_date',param_key_value:'2024-01-05',param_key_disp_value:'2024-01-05'}]}]"))
                .put("data", new org.json.JSONArray("[{condition_type:'6',title:'条件',list:[{title:'单号',param_key:'order_sn',param_key_value:'',param_key_disp_value:'',func_no:'0'}]}]"));
        Erp.api.on("AppQuerCondition", cond);
        signIn(Erp.PHONE);
        Activity a = Robolectric.buildActivity(ERPTySearch.class).setup().get();
        tapIn(a, "本月", R.id.ll);
        see(a, "2024-03-01");
        see(a, "2024-01-05"); // the date row the chip does not fill
        tapIn(a, "单号", R.id.tv3);
        android.app.Dialog d = Erp.dialog();
        ((com.yq008.ERP.view.CommentDialog) d).et_comment.setText("SO1");
        assertTrue(Erp.click(d.getWindow().getDecorView(), "确认"));
        see(a, "SO1");
        see(a, "本月");
        android.view.View chip = Erp.find(a.getWindow().getDecorView(), "本月");
        while (chip.findViewById(R.id.img) == null) chip = (android.view.View) chip.getParent();
        assertNotNull(chip.findViewById(R.id.img).getBackground()); // still chosen
        tapIn(a, "开始日期", R.id.tv3);
        gone(a, "2024-03-01");
        see(a, "2024-01-05");
        see(a, "SO1");
    }

    /** 5016 and 5054: the menus under a custom query or report, each opening its own function. */
    @Test public void defineQuery() throws Exception {
        Activity a = menu("管理", "自定义查询");
        tap(a, "库存数量");
        see(next(), "凯美瑞 2.0G 豪华版");
        Activity b = menu("管理", "统计报表");
        see(b, "有效客户");
        see(b, "商品列表");
        String s = all(b);
        assertFalse(s, s.contains("库存数量"));
    }

    /** 5042: products with stock, narrowed by a search. */
    @Test public void stockQuantity() throws Exception {
        Activity a = menu("库存数量");
        see(a, "凯美瑞 2.0G 豪华版");
        search(a, R.id.et, "板蓝根");
        until(() -> { String t = all(a); return !t.contains("凯美瑞") && t.contains("板蓝根颗粒"); });
    }

    /** 5043: the menu tree; a menu with children opens them, a menu's parameters are added, changed and deleted. */
    @Test public void menuParameter() throws Exception {
        Activity a = menu("管理", "菜单参数");
        tap(a, "首页");
        tapIn(a, "进销存", R.id.set);
        Activity l = next();
        see(l, "暂无参数");
        tap(l, R.id.add);
        Activity e = next();
        set(e, R.id.et1, "sp_name");
        set(e, R.id.et2, "eq");
        tap(e, R.id.ll_top);
        until(e::isFinishing);
        back(l, e);
        see(l, "sp_name");
        tap(l, "sp_name");
        e = next();
        set(e, R.id.et2, "like");
        tap(e, R.id.ll_top);
        until(e::isFinishing);
        back(l, e);
        see(l, "like");
        assertEquals("like", row("menu_value_fields", "func_key", "sp_name").getString("func_condition"));
        tapIn(l, "sp_name", R.id.set);
        gone(l, "sp_name");
        assertNull(row("menu_value_fields", "func_key", "sp_name"));
    }

    /** 5128: the customers, searched; a customer opens its linked products. */
    @Test public void ksProducts() throws Exception {
        Activity a = menu("管理", "客商关联商品");
        see(a, "天河社区卫生站");
        search(a, R.id.et, "仁心");
        gone(a, "天河社区卫生站");
        tap(a, "广州仁心药房");
        assertEquals("CustomerAndStaffiInformation", next().getClass().getSimpleName());
    }

    /** 5037: taking a work order; from the menu no order is chosen and the server says so; from the order it starts. */
    @Test public void endWorkOrder() throws Exception {
        Activity a = menu("管理", "完结工单");
        tap(a, R.id.ll_top);
        toast("工单不存在");
    }

    /** 5037: a character typed past the 500 allowed is taken off again; the screen stays, with 500 characters. */
    @Test public void endWorkOrderLimit() throws Exception {
        Activity a = menu("管理", "完结工单");
        android.widget.EditText et = a.findViewById(R.id.et1);
        set(a, R.id.et1, new String(new char[500]).replace('\0', '修'));
        et.setSelection(500);
        et.getText().insert(500, "好");
        settle();
        assertEquals(500, et.length());
        assertEquals(500, et.getSelectionStart());
    }

    /** 5009: a message to the whole company goes out over the chat connection, once it is up, to the company's other members; an empty one is refused. */
    @Test public void messageGroup() throws Exception {
        Activity a = menu("管理", "消息群组");
        tap(a, R.id.bottom_tv);
        toast("请输入推送内容");
        set(a, R.id.et, "今天下午盘点");
        tap(a, R.id.bottom_tv);
        toast("消息服务未连接");
        chat();
        tap(a, R.id.bottom_tv);
        toast("已推送");
        assertFalse(all(a).contains("今天下午盘点"));
        until(() -> {
            synchronized (store) { return row("message_records", "content", "今天下午盘点") != null; }
        });
        synchronized (store) {
            java.util.List<String> to = new java.util.ArrayList<>();
            for (JSONObject r : store.where("message_records", "content", "今天下午盘点")) to.add(r.getString("from_uid") + ">" + r.getString("to_uid"));
            assertEquals("[1>2, 1>3]", to.toString());
        }
    }

    /** 9006: the function-in-development notice. */
    @Test public void moreFunctions() throws Exception {
        see(menu("管理", "更多功能"), "程序猿正在加紧开发中");
    }

    /** F20025: one tab per category, each product with its details. */
    @Test public void hive() throws Exception {
        Activity a = menu("应用", "商务社区", "蜂巢");
        see(a, "藿香正气水");
        see(a, "规格：10ml*10支");
        see(a, "颗粒");
        tap(a, "颗粒");
        gone(a, "藿香正气水");
    }
}
