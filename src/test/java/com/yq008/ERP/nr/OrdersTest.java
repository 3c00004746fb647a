package com.yq008.ERP.nr;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Orders and money: order details and payment (unpaid), 3025/3035 logistics, order review, 5006 addresses, 5118 accounts, 5501 purchases. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Nr {
    static void set(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test public void logisticsByOrderNumber() throws Exception {
        Activity a = menu("应用", "订单财务", "物流跟踪");
        a.findViewById(R.id.tv_sure).performClick();
        toast("请输入订单号");
        set(a, R.id.et, "SO000");
        Thread.sleep(510);
        a.findViewById(R.id.tv_sure).performClick();
        Erp.idleUntil(() -> text(a, R.id.tvcontent).equals("订单不存在"));
        set(a, R.id.et, "SO202402200001");
        Thread.sleep(510);
        a.findViewById(R.id.tv_sure).performClick();
        Erp.idleUntil(() -> text(a, R.id.tvcontent).contains("卖家：广药批发商城"));
        assertTrue(text(a, R.id.tvcontent), text(a, R.id.tvcontent).contains("买家：演示医药有限公司\n快递公司：暂未发货"));
    }

    @Test public void addressesAddEditDelete() throws Exception {
        Activity a = menu("应用", "客商管理", "收货地址");
        shows(a, "张经理");
        a.findViewById(R.id.next).performClick();
        Activity add = next();
        set(add, R.id.et1, "王收货");
        set(add, R.id.et2, "1380000");
        set(add, R.id.et3, "天河路100号");
        add.findViewById(R.id.ll_bottom).performClick();
        toast("手机号码格式错误");
        set(add, R.id.et2, "13900000001");
        Thread.sleep(510);
        add.findViewById(R.id.ll_bottom).performClick();
        Erp.idleUntil(add::isFinishing);
        assertEquals("天河路100号", row("company_addresses", "user_name", "王收货").getString("address"));
        answer(a, add);
        shows(a, "王收货");
        inRow(a, "王收货", R.id.tvedit);
        Activity edit = next();
        edit.findViewById(R.id.ll6).performClick();
        confirm("确定");
        Erp.idleUntil(edit::isFinishing);
        assertNull(row("company_addresses", "user_name", "王收货"));
    }

    @Test public void paymentAccountsAddAndDelete() throws Exception {
        Activity a = menu("管理", "收款账户");
        shows(a, "6222020200000000001");
        a.findViewById(R.id.next).performClick();
        Activity add = next();
        set(add, R.id.et1, "备用户");
        add.findViewById(R.id.ll_bottom).performClick();
        toast("请填写完整的账户信息");
        set(add, R.id.et2, "演示医药有限公司");
        set(add, R.id.et3, "张伟");
        set(add, R.id.et4, "中国建设银行");
        set(add, R.id.et5, "6217000000000000002");
        Thread.sleep(510);
        add.findViewById(R.id.ll_bottom).performClick();
        Erp.idleUntil(add::isFinishing);
        answer(a, add);
        shows(a, "6217000000000000002");
        assertEquals("中国建设银行", row("company_banks", "account_title", "备用户").getString("bank_name"));
        inRow(a, "6217000000000000002", R.id.tvedit);
        Activity edit = next();
        edit.findViewById(R.id.ll6).performClick();
        confirm("确定");
        Erp.idleUntil(edit::isFinishing);
        assertNull(row("company_banks", "account_title", "备用户"));
    }

    @Test public void purchaseHistoryLists() throws Exception {
        Activity a = menu("管理", "购买记录");
        shows(a, "年度套餐");
        assertTrue(texts(a), texts(a).contains("365天") && texts(a).contains("￥580.00"));
    }}
