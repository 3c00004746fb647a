package com.yq008.ERP.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.mina.MinaService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs and their menus, the mall and chat. */
@RunWith(RobolectricTestRunner.class)
public class TabTest {
    Activity home;
    View root;
    ServiceController<MinaService> chat;

    @org.junit.Rule public org.junit.rules.TestName testName = new org.junit.rules.TestName();

    @Before public void up() throws Exception {
        Erp.server();
        if (testName.getMethodName().equals("shopHomeScansCode")) return; // the shop user is the first to sign in, as on a fresh start
        home = Erp.signIn();
        root = home.getWindow().getDecorView();
    }

    /** Ends the chat service as the app's sign-out does, so no late "connection closed" reaches the next test. */
    @After public void down() throws Exception {
        if (chat != null) {
            ((AbActivityMinaService) home).StopService();
            chat.destroy();
        }
        Erp.stop();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) { Erp.idleUntil(() -> true); Thread.sleep(100); }
        Erp.settle();
    }

    static Activity next() throws InterruptedException {
        Activity[] n = new Activity[1];
        Erp.idleUntil(() -> (n[0] = Erp.next()) != null);
        return n[0];
    }

    /** Taps the home tab (null: stays on the one shown), then the menu items showing names; returns the screen it opens. */
    Activity menu(String tab, String... names) throws Exception {
        if (tab != null) {
            assertTrue(Erp.click(root, tab));
            idle();
        }
        for (String n : names) { Thread.sleep(510); assertTrue(n, Erp.click(root, n)); idle(); }
        return next();
    }

    /** Scrolls the lists on the screen down. */
    static void scroll(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) v.scrollBy(0, 300);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The view with this id that shows on screen (hidden fragments hold views with the same ids). */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    static void see(View v, String text) throws InterruptedException {
        Erp.settle();
        Erp.idleUntil(() -> Erp.texts(v).contains(text));
    }

    /** Types into the goods list's search box and presses the keyboard's search key. */
    static void search(View mall, String q) throws InterruptedException {
        Erp.settle();
        TextView et = (TextView) shown(mall, R.id.et);
        et.setText(q);
        et.onEditorAction(3);
        idle();
    }

    /** The other user on another device: a plain chat client signed in on the chat stand-in. */
    static class Peer implements AutoCloseable {
        final java.net.Socket s;
        final java.io.BufferedReader in;
        final java.io.PrintWriter out;

        Peer(String uid) throws Exception {
            String[] a = System.getProperty("erp.chat").split(":");
            s = new java.net.Socket(a[0], Integer.parseInt(a[1]));
            s.setSoTimeout(10000);
            in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), "UTF-8"));
            out = new java.io.PrintWriter(new java.io.OutputStreamWriter(s.getOutputStream(), "UTF-8"), true);
            out.println(new JSONObject().put("type", "9002").put("login_uid", uid).put("login_pass", "123456"));
            assertEquals("1002", new JSONObject(in.readLine()).getString("msg_code"));
        }

        void send(String to, String text) throws Exception {
            out.println(new JSONObject().put("type", "9003").put("content", text).put("msg_type", "1").put("room_id", "0")
                    .put("to_uid", new org.json.JSONArray().put(to)));
        }

        public void close() throws Exception { s.close(); }
    }

    /** Starts the chat service the sign-in asked for, as the system would, and waits until it has signed in. */
    void startChat() throws Exception {
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MinaService.class.getName(), i.getComponent().getClassName());
        chat = Robolectric.buildService(MinaService.class, i).create().startCommand(0, 1);
        Erp.idleUntil(() -> ChatInterfaceData.MinaAuthentication);
    }

    @Test
    public void homeTabsShowTheirMenus() throws Exception {
        assertTrue(Erp.texts(root).containsAll(java.util.Arrays.asList("进销存", "验收单", "单据查询")));
        String[][] tabs = {{"应用", "商城装修", "商城"}, {"管理", "我的订单", "采购订单"}, {"我的", "切换企业", "演示医药有限公司"}, {"首页", "进销存", "验收单"}};
        for (String[] t : tabs) {
            Thread.sleep(510);
            assertTrue(Erp.click(root, t[0]));
            idle();
            java.util.List<String> shown = Erp.texts(root);
            assertTrue(t[0] + shown, shown.contains(t[1]) && shown.contains(t[2]));
            if (!t[0].equals("应用")) assertFalse(shown.contains("商城装修"));
        }
    }

    @Test
    public void menuItemOpensItsScreen() throws Exception {
        Activity a = menu(null, "验收单");
        assertTrue(a instanceof com.yq008.ERP.ui.ArrivalList);
        see(a.getWindow().getDecorView(), "单号：YS20240228002");
    }

    @Test
    public void unboughtOrInactiveFunctionsOpenTheirChecks() throws Exception {
        for (int i = 0; i < 20 && Erp.find(root, "全部明细") == null; i++) { scroll(root); idle(); }
        Activity a = menu(null, "全部明细");
        assertTrue(a instanceof com.yq008.ERP.ui.CanUseFalse);
        assertEquals("2009", com.yq008.ERP.ui.AllSanpDate.CanUseFalseActivityid);
        assertTrue(Erp.texts(a.getWindow().getDecorView()).contains("全部明细"));
        a.finish();
        Activity b = menu("应用", "商城装修", "分类页设置");
        assertTrue(b instanceof com.yq008.ERP.ui.Nonactivated);
        assertTrue(Erp.texts(b.getWindow().getDecorView()).contains("分类页设置"));
    }

    /** 周店长's shop company has the shop home (M006, TabSzsy) as its first tab, drawn in the section views the start registered
     *  (LaunchNext); its 常用服务 hold 扫码核销 (C002), also after a pull-to-refresh, which scans a code and looks it up on the platform
     *  (PlatScanQuery), whose goods PTSearch2 lists. */
    @Test
    public void shopHomeScansCode() throws Exception {
        Robolectric.buildActivity(com.yq008.ERP.ui.LaunchNext.class).setup();
        Erp.forgetStarted();
        com.yq008.ERP.ui.Login login = Robolectric.buildActivity(com.yq008.ERP.ui.Login.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13500000004");
        ((TextView) login.findViewById(R.id.et_password)).setText(Erp.PASSWORD);
        login.findViewById(R.id.login).performClick();
        com.yq008.ERP.ui.tab.TabActivity shop = (com.yq008.ERP.ui.tab.TabActivity) next();
        View home = shop.getWindow().getDecorView();
        see(home, "扫码核销");
        Object first = com.yq008.ERP.ui.Data.ProjectkeyData.TabActivityTab1json;
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shown(home, R.id.swiperefreshlayout)).autoRefresh();
        Erp.idleUntil(() -> com.yq008.ERP.ui.Data.ProjectkeyData.TabActivityTab1json != first && Erp.texts(home).contains("扫码核销"));
        assertFalse(Erp.texts(home).contains("客服电话"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Thread.sleep(510);
        assertTrue(Erp.click(home, "扫码核销"));
        com.yq008.ERP.ui.CaptureActivityNew cam = (com.yq008.ERP.ui.CaptureActivityNew) next();
        cam.onScanQRCodeSuccess("6901234560042");
        shadowOf(shop).receiveResult(cam.getIntent(), shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        Activity[] found = new Activity[1]; // the shop home may start other screens of its own meanwhile
        Erp.idleUntil(() -> (found[0] = Erp.next()) instanceof com.yq008.ERP.ui.PTSearch2);
        see(found[0].getWindow().getDecorView(), "感冒灵颗粒");
    }

    /** 应用 → 商城 → 全部商品: the mall's goods list (MallActivityTab2). */
    View goods() throws Exception {
        View mall = menu("应用", "商城").getWindow().getDecorView();
        see(mall, "广药批发商城");
        assertTrue(Erp.click(mall, "全部商品"));
        see(mall, "感冒灵颗粒");
        return mall;
    }

    /** Opens the first goods row's details (SPDetails) and taps 加入购物车; returns the quantity pad. */
    static PopupWindow cartPad(View mall) throws Exception {
        ((ViewGroup) shown(mall, R.id.recyclerViewsp1)).getChildAt(0).findViewById(R.id.ll).performClick();
        View sp = next().getWindow().getDecorView();
        see(sp, "加入购物车");
        assertTrue(Erp.click(sp, "加入购物车"));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void mallListsGoodsAndAddsToCart() throws Exception {
        View mall = goods();
        search(mall, "健胃");
        Erp.idleUntil(() -> Erp.texts(mall).contains("健胃消食片") && !Erp.texts(mall).contains("感冒灵颗粒"));
        PopupWindow pad = cartPad(mall);
        pad.getContentView().findViewById(R.id.NumThree).performClick();
        pad.getContentView().findViewById(R.id.NumSuer).performClick();
        Erp.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject row = Erp.api.store.first("trolley", "erp_spid", "4103");
        assertEquals("3", row.getString("sp_number"));
        assertEquals("41", row.getString("shop_company_id"));
        assertEquals(3, Erp.api.store.rows("trolley").size());
    }

    @Test
    public void mallSearchMissAndEmptyQuantity() throws Exception {
        View mall = goods();
        search(mall, "无此药品");
        see(mall, "暂无商品");
        assertEquals(0, ((ViewGroup) shown(mall, R.id.recyclerViewsp1)).getChildCount());

        search(mall, "");
        see(mall, "感冒灵颗粒");
        PopupWindow pad = cartPad(mall);
        pad.getContentView().findViewById(R.id.NumSuer).performClick();
        assertEquals("请输入下单数量", ShadowToast.getTextOfLatestToast());
        pad.getContentView().findViewById(R.id.NumZero).performClick();
        pad.getContentView().findViewById(R.id.NumSuer).performClick();
        idle();
        assertEquals("请输入下单数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Erp.api.store.first("trolley", "erp_spid", "4101").getString("sp_number"));
    }

    /** 分类 on the goods list, a category ticked on the picker (SPListPopu_) and 确定: the goods list loads again, asking for that category. */
    @Test
    public void mallGoodsAfterCategoryPicker() throws Exception {
        View mall = goods();
        String[] sent = {""};
        Erp.record("AppSpList", "sort_list", sent);
        Erp.calm();
        shown(mall, R.id.ll_img1).performClick();
        Activity p = next();
        see(p.getWindow().getDecorView(), "药品属性");
        assertTrue(Erp.click(p.getWindow().getDecorView(), "药品属性"));
        assertTrue(Erp.click(p.getWindow().getDecorView(), "确定"));
        shadowOf(com.yq008.ERP.ui.tab.MallActivity.act).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        see(mall, "感冒灵颗粒");
        assertTrue(sent[0], sent[0].contains("1410"));
    }

    /** 推荐's goods section of sort 42 (热销商品, Fragment1) over two pages: the next page's rows show their 批准文号 as the first page's do. */
    @Test
    public void mallGoodsSectionNextPage() throws Exception {
        Erp.api.store.first("shop_sections", "id", "6112").put("param_sort_value", "42");
        for (int i = 1; i <= 5; i++)
            Erp.api.store.insert("erp_sp", new JSONObject().put("erp_spid", "419" + i).put("company_id", "41").put("sp_name", "复方甘草片" + i)
                    .put("sp_pzwh", "国药准字H4402063" + i).put("kcsl", "50"));
        View mall = menu("应用", "商城").getWindow().getDecorView();
        see(mall, "国药准字Z44021940");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shown(mall, R.id.swiperefreshlayout)).autoLoadMore();
        idle();
        for (int i = 0; i < 30 && !Erp.texts(mall).contains("复方甘草片5"); i++) { scroll(mall); idle(); }
        assertTrue(Erp.texts(mall).contains("国药准字H44020635"));
    }

    /** A shop whose 首页 shows 新品 (6102, Fragment2_2) as its first tab: the mall opens on it. */
    @Test
    public void mallOpensOnNewGoodsTab() throws Exception {
        org.json.JSONArray tabs = Erp.api.store.first("shop_menus", "id", "61").getJSONArray("list");
        JSONObject first = tabs.getJSONObject(0);
        tabs.put(0, tabs.getJSONObject(1)).put(1, first);
        View mall = menu("应用", "商城").getWindow().getDecorView();
        see(mall, "新品");
    }

    @Test
    public void chatConnectsAndCountsUnread() throws Exception {
        assertFalse(Erp.texts(root).contains("1"));
        startChat();
        Erp.idleUntil(() -> Erp.texts(root).contains("1"));
        try (Peer clerk = new Peer("2")) {
            clerk.send("1", "货已发出");
            Erp.idleUntil(() -> Erp.texts(root).contains("2"));
        }
    }

    @Test
    public void chatMessageReachesTheOtherUser() throws Exception {
        startChat();
        try (Peer clerk = new Peer("2")) {
            Activity list = menu("消息");
            assertTrue(Erp.click(list.getWindow().getDecorView(), "李店员"));
            Activity chat = next();
            idle();
            ((TextView) chat.findViewById(R.id.eit)).setText("明天补货");
            chat.findViewById(R.id.ll_send).performClick();
            JSONObject got = new JSONObject(clerk.in.readLine());
            assertEquals("0000", got.getString("msg_code"));
            assertEquals("明天补货", got.getString("msg_content"));
            assertEquals("1", got.getString("from_uid"));
            see(chat.getWindow().getDecorView(), "明天补货");
            clerk.send("1", "收到，下午送到");
            see(chat.getWindow().getDecorView(), "收到，下午送到");
            idle();
            List<String> shown = Erp.texts(chat.getWindow().getDecorView());
            assertEquals(1, java.util.Collections.frequency(shown, "收到，下午送到"));
            assertTrue(shown.indexOf("收到，下午送到") > shown.indexOf("明天补货"));
        }
    }
}
