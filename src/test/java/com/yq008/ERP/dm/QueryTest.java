package com.yq008.ERP.dm;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Dm.*;
import static org.junit.Assert.*;

/** Queries and settings of the 管理 tab: general and custom queries, query setup, stock quantities, menu parameters. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { Erp.stop(); }

    @Test public void generalQuery() throws Exception {
        Activity a = menu("管理", "通用查询");
        see(a, "藿香正气水");
    }

    @Test public void queryList() throws Exception {
        Activity a = menu("管理", "查询列表");
        see(a, "藿香正气水");
    }

    @Test public void querySet() throws Exception {
        Activity a = menu("管理", "查询设置");
        see(a, "xx");
    }

    @Test public void queryTypeSet() throws Exception {
        Activity a = menu("管理", "查询类型");
        see(a, "xx");
    }

    @Test public void defineQuery() throws Exception {
        Activity a = menu("管理", "自定义查询");
        see(a, "库存数量");
        Activity b = menu("管理", "统计报表");
        see(b, "有效客户");
    }

    @Test public void stockQuantity() throws Exception {
        Activity a = menu("库存数量");
        see(a, "藿香正气水");
    }

    @Test public void menuParameter() throws Exception {
        Activity a = menu("管理", "菜单参数");
        see(a, "xx");
    }

    @Test public void ksProducts() throws Exception {
        Activity a = menu("管理", "客商关联商品");
        see(a, "广州仁心药房");
    }

    @Test public void endWorkOrder() throws Exception {
        Activity a = menu("管理", "完结工单");
        see(a, "xx");
    }

    @Test public void messageGroup() throws Exception {
        Activity a = menu("管理", "消息群组");
        see(a, "xx");
    }

    @Test public void moreFunctions() throws Exception {
        Activity a = menu("管理", "更多功能");
        see(a, "程序猿正在加紧开发中");
    }

    @Test public void hive() throws Exception {
        Activity a = menu("应用", "商务社区", "蜂巢");
        see(a, "xx");
    }
}
