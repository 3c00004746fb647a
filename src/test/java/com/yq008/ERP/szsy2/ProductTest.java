/*
 * These tests drive the product list (MyProduct) and the goods editor (Szsy_PublishGoods) with its
 * fragment pages. Each screen is started after static fields in AllSanpDate or ChatInterfaceData
 * are set, because those fields choose its mode and first page. The local helpers find an editor
 * page's view, set text, read the latest popup and fetch product 111. Every test ends by checking
 * toasts and the erp_sp rows the store holds after a save.
 */
package com.yq008.ERP.szsy2;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.SzsyPublishGoods.MyProduct;
import com.yq008.ERP.ui.SzsyPublishGoods.Szsy_PublishGoods;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment1;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment10;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment11;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment2Area;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Publishing and editing goods: the product list (MyProduct) and Szsy_PublishGoods with its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ProductTest extends Steps {
    /** The product list 我的产品 (its 未完善 page first), started itself: its only opener, Tab1TopPopu, is never opened. */
    static Activity products() throws Exception {
        // The two statics are set before the start, so the list opens on its first page, 未完善. The
        // shows call waits until that page has loaded 医用棉签.
        AllSanpDate.MyProductStye = "1";
        AllSanpDate.MyProductviewPagerpoition = 0;
        Activity a = start(MyProduct.class);
        shows(a, "医用棉签");
        return a;
    }

    static View page(Activity a, Class<? extends Fragment> c) {
        Fragment f = frag(a, c);
        // This returns null while the fragment is not yet attached, which lets the until loops
        // poll on it safely.
        return f == null ? null : f.getView();
    }

    /**
     * This sets the text directly on the view. Since setText notifies any TextWatcher, it counts
     * as a field change, which the save buttons wait for.
     */
    static void type(View v, int id, String s) { ((TextView) v.findViewById(id)).setText(s); }

    @Test public void publishNewProduct() throws Exception {
        Activity list = products();
        press(list.findViewById(R.id.ll_top));
        Activity ed = next();
        assertTrue(ed instanceof Szsy_PublishGoods);
        shows(ed, "发布商品");
        until(() -> page(ed, szsy_fragment1.class) != null);
        View info = page(ed, szsy_fragment1.class);
        assertEquals("演示医药有限公司", ((TextView) info.findViewById(R.id.one_et4)).getText().toString());
        press(ed, "价格");
        // The price tab stays closed until the first page has been saved, so the refusal comes
        // before anything is stored.
        toast("请先补充完当前必填信息，并提交");
        int before = count("erp_sp");
        type(info, R.id.one_et1, "板蓝根颗粒");
        type(info, R.id.ten_et1, "10g*20袋");
        type(info, R.id.ten_et2, "盒");
        press(info.findViewById(R.id.bottom_tv));
        toast("商品发布成功");
        // One successful publish must add exactly one erp_sp row, for example from n rows to n +
        // 1.
        assertEquals(before + 1, count("erp_sp"));
        org.json.JSONObject sp = row("erp_sp", "sp_name", "板蓝根颗粒");
        assertEquals("10g*20袋", sp.getString("sp_gg"));
        assertEquals("盒", sp.getString("sp_unit"));
        assertEquals("1", sp.getString("company_id"));
        press(ed, "价格");
        // After the save, the 价格 tab now opens, and the pager's current item is 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) ed.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** 编辑 on a row of the list opens the product in the editor. */
    static Activity edit(Activity list, String name) throws Exception {
        press(list, "编辑");
        Activity ed = next();
        // The wait ends only when the first page shows this product's name in one_et1, which
        // proves the editor has loaded the product chosen.
        until(() -> page(ed, szsy_fragment1.class) != null && name.equals(((TextView) page(ed, szsy_fragment1.class).findViewById(R.id.one_et1)).getText().toString()));
        return ed;
    }

    /** From 首页 → 商品列表 (2002) a product opens in the editor; its menu sends it to the platform. */
    @Test public void publishToPlatformFromEditorMenu() throws Exception {
        Activity list = menu("商品列表");
        tapRow(list, "复方甘草片", R.id.r1);
        Activity ed = next();
        assertTrue(ed instanceof Szsy_PublishGoods);
        until(() -> page(ed, szsy_fragment1.class) != null && "复方甘草片".equals(((TextView) page(ed, szsy_fragment1.class).findViewById(R.id.one_et1)).getText().toString()));
        press(ed.findViewById(R.id.ll_top));
        View menu = popup();
        // The editor's top menu lists 撤销完善 and 发布平台. Pressing ll_tv2 sends product 110 to the
        // platform, sets is_plat to "1" and finishes the editor.
        assertEquals("撤销完善", ((TextView) menu.findViewById(R.id.tv1)).getText().toString());
        assertEquals("发布平台", ((TextView) menu.findViewById(R.id.tv2)).getText().toString());
        press(menu.findViewById(R.id.ll_tv2));
        toast("已提交平台审核");
        assertEquals("1", row("erp_sp", "erp_spid", "110").getString("is_plat"));
        assertTrue(ed.isFinishing());
    }

    @Test public void longTextAndPricesSaved() throws Exception {
        Activity ed = edit(products(), "医用棉签");
        until(() -> page(ed, szsy_fragment1.class) != null);
        View info = page(ed, szsy_fragment1.class);
        press(info.findViewById(R.id.ll_four_tv1));
        Activity text = next();
        shows(text, "产品功效");
        type(text, R.id.et, "清洁消毒伤口");
        press(text.findViewById(R.id.ll_top));
        // The text screen's result is handed back to the editor. Only after that does four_tv1
        // hold the typed text, which the save then stores as effect.
        result(ed, text);
        assertEquals("清洁消毒伤口", ((TextView) info.findViewById(R.id.four_tv1)).getText().toString());
        press(info.findViewById(R.id.bottom_tv));
        toast("保存成功");
        assertEquals("清洁消毒伤口", row("erp_sp", "erp_spid", "111").getString("effect"));
        press(ed, "价格");
        View price = page(ed, szsy_fragment4.class);
        type(price, R.id.one_et8, "3.5");
        press(price.findViewById(R.id.bottom_tv));
        // The price saved from the 价格 page is checked by polling product 111 until sp_price_lsj
        // reads 3.5.
        Erp.idleUntil(() -> "3.5".equals(row0().optString("sp_price_lsj")));
    }

    static View popup() {
        // This returns the content view of the most recently shown PopupWindow, as recorded by
        // Robolectric's shadow of the application.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * The checked exception of row is wrapped, so the idleUntil conditions can call this without
     * handling exceptions.
     */
    static org.json.JSONObject row0() { try { return row("erp_sp", "erp_spid", "111"); } catch (Exception e) { throw new RuntimeException(e); } }

    @Test public void categoryPageLinksProduct() throws Exception {
        Activity ed = edit(products(), "医用棉签");
        press(ed, "分级");
        View cat = page(ed, szsy_fragment10.class);
        // Before anything changes, the category page's save button has no click listener. Choosing
        // 感冒用药 attaches one, and the save then links that category in sort_ids.
        assertFalse(cat.findViewById(R.id.bottom_tv).hasOnClickListeners());
        press(ed, "感冒用药");
        press(cat.findViewById(R.id.bottom_tv));
        toast("保存成功");
        assertTrue(row("erp_sp", "erp_spid", "111").getJSONArray("sort_ids").toString().contains("2951"));
    }

    /** A save needs the spec and unit; nothing can be saved before a field changed. */
    @Test public void publishRefusedWithoutSpec() throws Exception {
        press(products().findViewById(R.id.ll_top));
        Activity ed = next();
        shows(ed, "发布商品");
        until(() -> page(ed, szsy_fragment1.class) != null);
        View info = page(ed, szsy_fragment1.class);
        assertFalse(info.findViewById(R.id.bottom_tv).hasOnClickListeners());
        int before = count("erp_sp");
        type(info, R.id.one_et1, "板蓝根颗粒");
        press(info.findViewById(R.id.bottom_tv));
        // With only the name typed, the save is refused for the missing spec. The row count must
        // stay the same as before.
        toast("请输入商品规格");
        assertEquals(before, count("erp_sp"));
        press(ed.findViewById(R.id.ll_top));
        View menu = popup();
        // Earlier toasts are cleared, so the next check can only match the toast raised by the
        // menu's ll_tv4 entry.
        ShadowToast.reset();
        press(menu.findViewById(R.id.ll_tv4));
        toast("请先补充完当前必填信息，并提交");
        assertEquals(before, count("erp_sp"));
    }

    /** The list's pages by state; 完善 on an unfinished product asks first, then moves it to 已完善. */
    @Test public void listPagesAndComplete() throws Exception {
        Activity list = products();
        assertFalse(texts(list).contains("复方甘草片"));
        press(list, "完善");
        // 完善 first asks for confirmation. Only after 确定 does product 111 get is_complete "1" and
        // leave the 未完善 page.
        assertTrue(Erp.texts(Erp.dialog().getWindow().getDecorView()).contains("请确认是否在完善该商品"));
        answer(null, "确定");
        Erp.idleUntil(() -> "1".equals(row0().optString("is_complete")));
        until(() -> !texts(list).contains("医用棉签"));
        press(list, "已完善");
        shows(list, "复方甘草片");
        shows(list, "医用棉签");
        press(list, "已发布");
        shows(list, "维生素C片");
    }

    /** Opened again as the promotions' goods picker opens it (keeping the page), the list starts on 已完善 (szsy_fragment7_1), the page left last. */
    @Test public void reopensOnPageLeftLast() throws Exception {
        Activity list = products();
        press(list, "已完善");
        shows(list, "复方甘草片");
        list.finish();
        // The statics from products() are not reset here, so the new list must open on 已完善, the
        // page the last list was on.
        Activity again = org.robolectric.Robolectric.buildActivity(MyProduct.class).setup().get();
        shows(again, "复方甘草片");
    }

    /** 招省级代理 / 招市级代理 (szsy_fragment2Area): the province or city tapped is handed back to the page; another province's cities take the list's place on the UI thread. */
    @Test public void areaPickerReturnsTheTappedArea() throws Exception {
        ChatInterfaceData.szsy_fragment2Areatype = "0";
        Activity a = start(szsy_fragment2Area.class);
        press(a, "浙江省");
        assertTrue(a.isFinishing());
        // With type "0" the picker lists provinces. Tapping one finishes it and returns the
        // province name in the data extra.
        assertEquals("浙江省", shadowOf(a).getResultIntent().getStringExtra("data"));
        ChatInterfaceData.szsy_fragment2Areatype = "1";
        Activity c = start(szsy_fragment2Area.class);
        press(c, "广东省");
        shows(c, "深圳市");
        android.support.v7.widget.RecyclerView cities = c.findViewById(R.id.recyclerView2);
        // This is the number of city rows laid out for 广东省. After 浙江省 is tapped and the district
        // answer has been handled, the adapter must hold the same number, which holds only if the
        // new cities replace the old ones rather than being added to them.
        int shown = cities.getChildCount();
        press(c, "浙江省");
        districtsAnswered();
        assertEquals(shown, cities.getAdapter().getItemCount());
        press(c, "杭州市");
        assertTrue(c.isFinishing());
        assertEquals("杭州市", shadowOf(c).getResultIntent().getStringExtra("data"));
    }

    /** 招市级代理 when the district service answers no provinces: the picker stays up with an empty province list. */
    @Test public void cityPickerWithoutProvinces() throws Exception {
        Erp.api.store.delete("districts", "parent_id", "");
        ChatInterfaceData.szsy_fragment2Areatype = "1";
        Activity c = start(szsy_fragment2Area.class);
        districtsAnswered();
        settle();
        // The picker is still up after the empty answer, and its province adapter holds no items.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) c.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** 快捷发布商品 (Tab1TopPopu's quick publish, szsy_fragment11): the 件装量 typed is saved as sp_dxbz_num. */
    @Test public void quickPublishSavesPackageCount() throws Exception {
        ChatInterfaceData.Szsy_PublishGoodsType = "0";
        ChatInterfaceData.Szsy_PublishGoodsName = "快捷发布商品";
        // Type "0" selects the quick-publish page (szsy_fragment11), and the cleared id makes the
        // editor publish a new product.
        ChatInterfaceData.Szsy_PublishGoodsid = "";
        try {
            Activity ed = start(Szsy_PublishGoods.class);
            until(() -> page(ed, szsy_fragment11.class) != null);
            View info = page(ed, szsy_fragment11.class);
            type(info, R.id.one_et1, "金银花露");
            type(info, R.id.ten_et1, "10g*20袋");
            type(info, R.id.ten_et2, "盒");
            // ten_et3 is 件装量. The 50 typed here must be stored as sp_dxbz_num.
            type(info, R.id.ten_et3, "50");
            press(info.findViewById(R.id.bottom_tv));
            toast("商品发布成功");
            assertEquals("50", row("erp_sp", "sp_name", "金银花露").getString("sp_dxbz_num"));
        } finally {
            // The mode is restored even when an assertion fails, so quick-publish mode does not
            // carry over into later tests through the static field.
            ChatInterfaceData.Szsy_PublishGoodsType = "1";
        }
    }
}
