package com.yq008.ERP.sz;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.SellMyOrder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 3021-3026 from a screen's menu (SystemConfiguration.AllMenu): the seller's orders (SellMyOrder), its tabs and order buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Steps {
    /** Signs in and routes the menu item as a screen (not a home tab) does. */
    static Activity orders(String funcNo, String labelKey) throws Exception {
        Activity home = Erp.signIn();
        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
        item.func_no = funcNo;
        item.name = item.func_name = "卖家订单";
        item.label_key = labelKey;
        ((SystemConfiguration) home).AllMenu(item, "Tab1", 0);
        Activity a = next();
        assertTrue(a instanceof SellMyOrder);
        return a;
    }

    /** 3022 opens on 待卖家确认: 7604 (藿香正气水, from the branch) but not 7605 (板蓝根颗粒, to be shipped); 确认订单 moves it on. */
    @Test public void sellerConfirmsOrder() throws Exception {
        Activity a = orders("3022", "");
        String t = listed(a, "藿香正气水");
        assertTrue(t, t.contains("SO202403030001") && t.contains("确认订单") && !t.contains("板蓝根颗粒"));
        tap(a, "确认订单");
        toast("操作成功");
        assertNotNull(row("sales_orders", "id", "7604", "order_status", "1"));
        until(() -> !all(a).contains("确认订单"));
        tap(a, "待发货");
        t = listed(a, "板蓝根颗粒");
        assertTrue(t, t.contains("SO202402280001") && !t.contains("藿香正气水"));
    }

    /** 3022 with two orders to confirm: their boxes tick them (no company screen opens), 合并确认 then confirms both. */
    @Test public void sellerConfirmsTickedOrders() throws Exception {
        Erp.api.store.insert("sales_orders", new JSONObject(row("sales_orders", "id", "7604").toString()).put("id", "7606").put("order_sn", "SO202403030002"));
        Activity a = orders("3022", "");
        listed(a, "SO202403030002");
        tick(a);
        tick(a);
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View bar = a.findViewById(R.id.bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        TextView merge = bar.findViewById(R.id.tv1);
        assertEquals("合并确认", merge.getText().toString());
        Thread.sleep(510); // ButtonUtils drops a second tap on one id within 500 ms
        merge.performClick();
        toast("操作成功");
        assertNotNull(row("sales_orders", "id", "7604", "order_status", "1"));
        assertNotNull(row("sales_orders", "id", "7606", "order_status", "1"));
    }

    /** Ticks the first order box the list shows unticked (scrolling down to it). */
    static void tick(Activity a) throws Exception {
        RecyclerView l = a.findViewById(R.id.recyclerView2);
        l.scrollBy(0, -100000);
        for (int n = 0; n < 30; n++) {
            idle();
            for (int i = 0; i < l.getChildCount(); i++) {
                CheckBox c = l.getChildAt(i).findViewById(R.id.checkBox);
                if (c != null && c.getVisibility() == View.VISIBLE && !c.isChecked()) {
                    c.performClick();
                    idle();
                    return;
                }
            }
            l.scrollBy(0, 200);
        }
        throw new AssertionError("no unticked order in " + texts(a));
    }

    /** 3023 opens on 待发货, 3021 on the tab its label_key names (0: 全部). */
    @Test public void ordersOpenOnTheirTab() throws Exception {
        Activity a = orders("3023", "");
        String t = listed(a, "板蓝根颗粒");
        assertFalse(t, t.contains("藿香正气水"));
        t = listed(orders("3021", "0"), "板蓝根颗粒");
        assertTrue(t, t.contains("藿香正气水"));
    }

    /** 发货 on an order to be shipped (3021 on 待发货): the waybill typed on UploadExpressOrder is kept with the shipped order; a gallery left without a picture changes nothing. */
    @Test public void shipOrder() throws Exception {
        Activity a = orders("3021", "3");
        listed(a, "板蓝根颗粒");
        tap(a, "发货");
        Activity u = next();
        org.robolectric.Shadows.shadowOf(u.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(u, R.id.fiv);
        org.robolectric.Shadows.shadowOf(u.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        org.robolectric.Shadows.shadowOf(u).receiveResult(org.robolectric.Shadows.shadowOf(u).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        set(u, R.id.et1, "SF1234567890");
        set(u, R.id.et2, "顺丰速运");
        tap(u, R.id.ll_find);
        toast("操作成功");
        JSONObject o = row("sales_orders", "id", "7605");
        assertEquals("6", o.getString("order_status"));
        assertEquals("SF1234567890", o.getString("fh_bill_number"));
        assertEquals("顺丰速运", o.getString("fh_kd_name"));
        back(a, u);
        until(() -> !all(a).contains("板蓝根颗粒"));
    }

    /** 拍照 on UploadExpressOrder with the camera allowed but not storage asks for storage before the camera opens. */
    @Test public void shipOrderCameraAsksStorage() throws Exception {
        Activity a = orders("3021", "3");
        listed(a, "板蓝根颗粒");
        tap(a, "发货");
        Activity u = next();
        org.robolectric.Shadows.shadowOf(u.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(u, R.id.fiv);
        org.robolectric.Shadows.shadowOf(u.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        assertNotNull("camera opened without storage", org.robolectric.Shadows.shadowOf(u).getLastRequestedPermission());
        assertArrayEquals(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, org.robolectric.Shadows.shadowOf(u).getLastRequestedPermission().requestedPermissions);
    }

    /** 发货 on an order gone since the list loaded: UploadExpressOrder gets no order and says so, without the order row. */
    @Test public void shipGoneOrder() throws Exception {
        Activity a = orders("3021", "3");
        listed(a, "板蓝根颗粒");
        Erp.api.store.remove("sales_orders", row("sales_orders", "id", "7605"));
        tap(a, "发货");
        Activity u = next();
        toast("订单不存在");
        assertFalse(texts(u), texts(u).contains("SO202402280001"));
    }
}
