package com.yq008.ERP.promo;

import android.app.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.LaunchNext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.yq008.ERP.promo.Steps.*;
import static org.junit.Assert.*;

/** 应用 › 营销推广 and 管理 › 我的订单: promotion pages, the 送药上门 exhibition, its cart, orders and exhibited products. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class PromotionTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { com.yq008.ERP.Erp.stop(); }

    static String cls(Activity a) { return a.getClass().getSimpleName(); }

    /** M1001: the promotion page with its category tabs; another tab shows its goods, a product opens its detail. */
    @Test public void promotionPage() throws Exception {
        Activity a = menu("应用", "营销推广", "促销专区");
        assertEquals("PromotionSecondLevel", cls(a));
        see(a, "感冒灵颗粒");
        tap(a, "肠胃用药");
        until(() -> !text(a).contains("感冒灵颗粒"));
        tap(a, "蒙脱石散");
        assertEquals("SPDetails_", cls(next()));
    }

    /** M1002 from the mall's quick entries, after the app's start has prepared the section views: the timed page's banner and new goods. */
    @Test public void timedPromotion() throws Exception {
        Robolectric.buildActivity(LaunchNext.class).setup();
        Activity mall = menu("应用", "商城装修", "商城");
        tap(mall, "限时促销");
        Activity a = next();
        assertEquals("PromotionSecondLevel2", cls(a));
        RecyclerView sections = a.findViewById(R.id.recyclerViewWW);
        until(() -> sections.getChildCount() > 0);
        scrollTo(a, "限时新品");
        scrollTo(a, "健胃消食片");
        assertFalse(text(a).contains("连花清瘟胶囊"));
    }

    /** M1001's entry section is drawn in the view the start registered for its code; its first entry opens M1002. */
    @Test public void promotionEntries() throws Exception {
        Robolectric.buildActivity(LaunchNext.class).setup();
        Activity a = menu("应用", "营销推广", "促销专区");
        View entries = ProjectkeyData.Allview.get(ProjectkeyData.Allviewid.indexOf("5"));
        RecyclerView rv = entries.findViewById(R.id.recyclerView);
        until(() -> rv.getChildCount() == 3);
        assertTrue(entries.getParent() != null);
        pause();
        rv.getChildAt(0).findViewById(R.id.ll).performClick();
        assertEquals("PromotionSecondLevel2", cls(next()));
    }

    /** M1003: the promotion overview with its categories and goods. */
    @Test public void promotionOne() throws Exception {
        Activity a = menu("应用", "营销推广", "推广活动");
        assertEquals("PromotionOne", cls(a));
        see(a, "感冒灵颗粒");
    }

    /** M1003 on a page without a tab section: the sticky row's more button still opens the category popup. */
    @Test public void promotionOneMoreWithoutTabs() throws Exception {
        store.delete("promo_sections", "param_sort_value", "12");
        Activity a = menu("应用", "营销推广", "推广活动");
        see(a, "感冒灵颗粒");
        tap(a, R.id.ll_more2);
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0f); // dimmed behind the open popup
    }

    /** M1007 from a home tab (its item carries no page id, so the first page shows): the zone page with goods. */
    @Test public void activityZone() throws Exception {
        Activity a = menu("应用", "营销推广", "活动专区");
        assertEquals("PromotionSecondLevel_", cls(a));
        RecyclerView sections = a.findViewById(R.id.recyclerViewWW);
        until(() -> sections.getChildCount() > 0);
        scrollTo(a, "感冒灵颗粒");
    }

    /** M1001's entries open M1002 and M1003, then 活动专区 (M1007, sent as its entry's id): the zone page shows its goods. */
    @Test public void activityZoneFromEntries() throws Exception {
        Robolectric.buildActivity(LaunchNext.class).setup();
        Activity a = menu("应用", "营销推广", "促销专区");
        RecyclerView rv = ProjectkeyData.Allview.get(ProjectkeyData.Allviewid.indexOf("5")).findViewById(R.id.recyclerView);
        Activity p = null;
        for (int i = 0; i < 3; i++) {
            if (p != null) {
                tap(p, R.id.back);
                back(a, p);
            }
            until(() -> rv.getChildCount() == 3);
            pause();
            rv.getChildAt(i).findViewById(R.id.ll).performClick();
            scrollTo(p = next(), "感冒灵颗粒");
        }
        assertEquals("PromotionSecondLevel", cls(p));
    }

    /** The activities page (template 14) with a tab section: pulling up loads the tab's next page of goods, another tab shows its goods. */
    @Test public void activitiesTabsAndNextPage() throws Exception {
        JSONObject sp = store.first("erp_sp", "erp_spid", "4101"), goods = store.first("promo_sections", "id", "12092");
        for (int i = 1; i <= 6; i++) store.insert("erp_sp", new JSONObject(sp.toString()).put("erp_spid", "419" + i).put("sp_name", "活动品" + i));
        store.remove("promo_sections", goods); // the tabs go before the goods section, which stays last
        store.insert("promo_sections", new JSONObject("{id:'12093',menu_up_id:'19',template_no:'14',page_id:'1209',param_sort_value:'12',name:'分类',list:["
                + "{id:'120931',name:'全部商品',next_param_sort_value:'20'},{id:'120932',name:'肠胃用药',next_param_sort_value:'20',filter:{sort_id:'4112'}}]}"));
        store.insert("promo_sections", goods);
        com.yq008.ERP.Erp.signIn();
        Activity a = Robolectric.buildActivity(com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivities.class).setup().get();
        see(a, "活动品4");
        assertFalse(text(a).contains("活动品6"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.swiperefreshlayout)).autoLoadMore();
        see(a, "活动品6");
        tap(a, "肠胃用药");
        until(() -> !text(a).contains("感冒灵颗粒"));
        see(a, "蒙脱石散");
    }

    /** The activities page reached without the app's start (no prepared section views): its five-across entry section (3) is still drawn. */
    @Test public void activitiesEntriesWithoutPreparedViews() throws Exception {
        JSONObject goods = store.first("promo_sections", "id", "12092");
        store.remove("promo_sections", goods);
        store.insert("promo_sections", new JSONObject("{id:'12094',menu_up_id:'19',template_no:'14',page_id:'1209',param_sort_value:'3',name:'入口',list:["
                + "{id:'120941',name:'领券中心',func_no:''},{id:'120942',name:'新人专享',func_no:''}]}"));
        store.insert("promo_sections", goods);
        com.yq008.ERP.Erp.signIn();
        Activity a = Robolectric.buildActivity(com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivities.class).setup().get();
        see(a, "感冒灵颗粒");
        see(a, "新人专享");
    }

    /** M2007 with a tab row above its goods section: after a tab is tapped the goods list is filled again and a product opens its detail. */
    @Test public void exhibitionTabThenProduct() throws Exception {
        JSONObject goods = store.first("promo_sections", "id", "12082");
        store.remove("promo_sections", goods);
        store.remove("promo_sections", store.first("promo_sections", "id", "12083"));
        store.insert("promo_sections", new JSONObject("{id:'12084',menu_up_id:'1208',param_sort_value:'12',name:'分类',list:["
                + "{id:'120841',name:'全部商品',next_param_sort_value:'20'},{id:'120842',name:'常用药品',next_param_sort_value:'20'}]}"));
        store.insert("promo_sections", goods);
        Activity a = menu("应用", "营销推广", "送药上门");
        scrollTo(a, "感冒灵颗粒");
        tap(a, "常用药品");
        tap(a, "感冒灵颗粒");
        assertEquals("SPDetails_", cls(next()));
    }

    /** M2007: products are signed up for the exhibition, then paid: an unpaid order is made and payment opens. */
    @Test public void signUpAndPay() throws Exception {
        Activity a = menu("应用", "营销推广", "送药上门");
        tap(a, "我要参展");
        Activity sign = next();
        see(sign, "藿香正气水");
        tap(sign, R.id.llthree);
        Activity pick = next();
        tap(pick, "维生素C片");
        tap(pick, R.id.ll_sure);
        back(sign, pick);
        Activity popu = next();
        tap(popu, R.id.ll_bottomone);
        until(popu::isFinishing);
        back(sign, popu);
        see(sign, "维生素C片");
        tap(sign, R.id.ll_Settlement);
        assertEquals("PaymentVoucherPopuInfor", cls(next()));
        JSONObject o = store.rows("promo_orders").get(1);
        assertEquals("0", o.getString("pay_status"));
        assertEquals(2, o.getJSONArray("relation_ids").length());
    }

    /** 2057: an unpaid order is cancelled from the 待支付 tab. */
    @Test public void cancelOrder() throws Exception {
        JSONObject o = store.insert("promo_orders", new JSONObject().put("company_id", "1").put("user_id", "1").put("relation_ids", new JSONArray().put("1253"))
                .put("price", "14.00").put("pay_status", "0").put("order_sn", "HD20250601").put("out_trade_no", "T1").put("pay_time_end", System.currentTimeMillis() + 1800000));
        store.first("promo_relations", "id", "1253").put("order_id", o.getString("id"));
        Activity a = menu("管理", "活动订单");
        tap(a, "待支付");
        see(a, "HD20250601");
        scrollTo(a, "取消订单");
        tap(a, "取消订单");
        until(() -> o.optString("pay_status").equals("2"));
        assertEquals("", store.first("promo_relations", "id", "1253").getString("order_id"));
    }

    /** 2057: 去支付 on an unpaid order's row hands the order's trade number to the payment screen. */
    @Test public void orderPayFromList() throws Exception {
        com.yq008.ERP.ui.AllSanpDate.PayShowout_trade_no = "";
        store.insert("promo_orders", new JSONObject().put("company_id", "1").put("user_id", "1").put("relation_ids", new JSONArray().put("1253"))
                .put("price", "14.00").put("pay_status", "0").put("order_sn", "HD20250601").put("out_trade_no", "T7").put("pay_time_end", System.currentTimeMillis() + 1800000));
        Activity a = menu("管理", "活动订单");
        tap(a, "待支付");
        see(a, "HD20250601");
        scrollTo(a, "去支付");
        tap(a, "去支付");
        assertEquals("PaymentVoucherPopuInfor", cls(next()));
        assertEquals("T7", com.yq008.ERP.ui.AllSanpDate.PayShowout_trade_no);
    }

    /** 2057 › an order's detail: the countdown shows an hour with zero minutes (1小时0分钟…秒). */
    @Test public void orderCountdown() throws Exception {
        store.insert("promo_orders", new JSONObject().put("company_id", "1").put("user_id", "1").put("relation_ids", new JSONArray().put("1253"))
                .put("price", "14.00").put("pay_status", "0").put("order_sn", "HD20250601").put("out_trade_no", "T1").put("pay_time_end", System.currentTimeMillis() + 3655000));
        Activity a = menu("管理", "活动订单");
        tapIn(a, "订单号：HD20250601", R.id.ll);
        Activity d = next();
        assertEquals("WonderfulActivitiesDrugDeliveryPaymentimg", cls(d));
        see(d, "剩余：1小时0分钟");
    }

    /** 2059: a product on show is renewed from the 展示中 tab: an order for it is made and payment opens. */
    @Test public void renew() throws Exception {
        Activity a = menu("管理", "活动商品");
        tap(a, "展示中");
        see(a, "阿莫西林胶囊");
        tap(a, "续费");
        assertEquals("PaymentVoucherPopuInfor", cls(next()));
        assertEquals("1251", store.rows("promo_orders").get(1).getJSONArray("relation_ids").getString(0));
    }

    /** 2058: the cart's quantity is changed in the sign-up popup; the server keeps it and the total follows. */
    @Test public void cartQuantity() throws Exception {
        Activity a = menu("应用", "营销推广", "活动购物车");
        tapIn(a, "藿香正气水", R.id.ll_content);
        Activity popu = next();
        tap(popu, R.id.tv_Add);
        tap(popu, R.id.ll_bottomone);
        until(popu::isFinishing);
        back(a, popu);
        JSONObject r = store.first("promo_relations", "id", "1253");
        until(() -> r.optString("sp_number").equals("8"));
        see(a, "16.00");
    }
    /** Sign-up rules: a product already signed up is refused; with no sign-ups 结算 makes no order. */
    @Test public void signUpRules() throws Exception {
        store.first("promo_relations", "id", "1252").put("buy_status", "2"); // 维生素C片 signed up, not yet paid
        Activity a = menu("应用", "营销推广", "送药上门");
        tap(a, "我要参展");
        Activity sign = next();
        see(sign, "维生素C片");
        tap(sign, R.id.llthree);
        Activity pick = next();
        tap(pick, "维生素C片");
        tap(pick, R.id.ll_sure);
        back(sign, pick);
        Activity popu = next();
        tap(popu, R.id.ll_bottomone);
        toast("所选产品已报名");
        for (JSONObject r : store.rows("promo_relations")) r.put("buy_status", "1");
        Activity again = menu("应用", "营销推广", "送药上门");
        tap(again, "我要参展");
        Activity empty = next();
        see(empty, "2.00"); // the exhibition has loaded, with no sign-ups
        com.yq008.ERP.Erp.forgetStarted();
        tap(empty, R.id.ll_Settlement);
        Thread.sleep(500);
        settle();
        assertNull(com.yq008.ERP.Erp.next());
        assertEquals(1, store.rows("promo_orders").size());
    }

    /** Cart rules: a count can't go below one, 结算 needs a chosen product, and an empty cart has nothing to choose. */
    @Test public void cartRules() throws Exception {
        store.first("promo_relations", "id", "1253").put("sp_number", "1");
        Activity a = menu("应用", "营销推广", "活动购物车");
        tapIn(a, "藿香正气水", R.id.tv_Less);
        toast("购买数量不能少于一个");
        tap(a, R.id.ll_Settlement);
        toast("您还未选中产品");
        store.first("promo_relations", "id", "1253").put("buy_status", "1");
        Activity empty = menu("应用", "营销推广", "活动购物车");
        until(() -> empty.findViewById(R.id.ll_checkBox).hasOnClickListeners()); // the cart has loaded
        tap(empty, R.id.ll_checkBox);
        toast("购物车无产品");
    }

    /** M2007 sign-up list: a sign-up's count is changed in its popup (total follows), then it is deleted after confirming. */
    @Test public void signUpEditAndDelete() throws Exception {
        JSONObject r = store.first("promo_relations", "id", "1253");
        Activity a = menu("应用", "营销推广", "送药上门");
        tap(a, "我要参展");
        Activity sign = next();
        tapIn(sign, "藿香正气水", R.id.tv_set);
        Activity popu = next();
        tap(popu, R.id.tv_Add);
        tap(popu, R.id.ll_bottomone);
        until(popu::isFinishing);
        back(sign, popu);
        until(() -> r.optString("sp_number").equals("8"));
        see(sign, "16.00");
        tapIn(sign, "藿香正气水", R.id.tv_delete);
        pause();
        assertTrue(com.yq008.ERP.Erp.click(com.yq008.ERP.Erp.dialog().getWindow().getDecorView(), "确定"));
        until(() -> !text(sign).contains("藿香正气水"));
        assertNull(store.first("promo_relations", "id", "1253"));
    }

    /** 2058: all products are chosen and 结算 makes an unpaid order for them; payment opens. */
    @Test public void cartCheckout() throws Exception {
        Activity a = menu("应用", "营销推广", "活动购物车");
        see(a, "藿香正气水");
        tap(a, R.id.ll_checkBox);
        tap(a, R.id.ll_Settlement);
        assertEquals("PaymentVoucherPopuInfor", cls(next()));
        JSONObject o = store.rows("promo_orders").get(1);
        assertEquals("0", o.getString("pay_status"));
        assertEquals("1253", o.getJSONArray("relation_ids").getString(0));
    }

    /** 2057: the order list is searched by number; the order found opens its detail, whose 去支付 opens payment. */
    @Test public void orderSearchAndDetail() throws Exception {
        store.insert("promo_orders", new JSONObject().put("company_id", "1").put("user_id", "1").put("relation_ids", new JSONArray().put("1253"))
                .put("price", "14.00").put("pay_status", "0").put("order_sn", "HD20250601").put("out_trade_no", "T1").put("pay_time_end", System.currentTimeMillis() + 1800000));
        Activity a = menu("管理", "活动订单");
        see(a, "HD20250601");
        scrollTo(a, "HD202412301005001261");
        search(a, "20250601");
        until(() -> !text(a).contains("HD202412301005001261"));
        tapIn(a, "订单号：HD20250601", R.id.ll);
        Activity d = next();
        assertEquals("WonderfulActivitiesDrugDeliveryPaymentimg", cls(d));
        see(d, "HD20250601");
        tap(d, "去支付");
        assertEquals("PaymentVoucherPopuInfor", cls(next()));
    }

    /** 2059: the exhibited products are searched by name. */
    @Test public void productSearch() throws Exception {
        Activity a = menu("管理", "活动商品");
        see(a, "阿莫西林胶囊");
        see(a, "维生素C片");
        search(a, "维生素");
        until(() -> !text(a).contains("阿莫西林胶囊"));
        see(a, "维生素C片");
    }

    /** 3046 › a template's preview: a template not in use is linked to the shop, which then goes back to the template list. */
    @Test public void templateLink() throws Exception {
        JSONObject co = store.first("companies", "company_id", "1");
        Activity a = menu("应用", "商城装修", "模板选择");
        tapIn(a, "简约模板", R.id.ll);
        Activity web = next();
        assertEquals("MallLayoutTemplateWebAct", cls(web));
        see(web, "暂未关联该模板，是否关联");
        tapIn(web, "简约模板", R.id.next);
        until(() -> co.optString("template_no").equals("2"));
        assertEquals("TemplateSelection", cls(next()));
    }

    static void search(Activity a, String q) {
        com.yq008.ERP.Erp.settle();
        android.widget.TextView et = a.findViewById(R.id.et);
        et.setText(q);
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
    }
}
