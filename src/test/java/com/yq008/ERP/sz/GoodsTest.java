package com.yq008.ERP.sz;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.CaptureActivityNew;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ProductSettings;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SPListApp2;
import com.yq008.ERP.ui.SpClassification_new;
import com.yq008.ERP.ui.SzsyPublishGoods.Szsy_PublishGoods;
import com.yq008.ERP.ui.Data.ChatInterfaceData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The company's goods: 2002 product list with its search, categories (2003, 2016/20a11/20a12, 2017, 2018), 2020/2032 and 2072/2092/2073 lists. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends Steps {
    /** Searches on SearchFor (opened by ll_top) and hands the query back to the list. */
    static void search(Activity list, String q) throws Exception {
        tap(list, R.id.ll_top);
        Activity s = next();
        TextView et = (TextView) s.findViewById(R.id.et);
        Erp.idleUntil(() -> { // its search box listens once the search history has come
            et.setText(q);
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return s.isFinishing();
        });
        back(list, s);
    }

    @Test public void productListSearch() throws Exception {
        Activity a = menu("商品列表");
        shows(a, "凯美瑞 2.0G 豪华版");
        String t = all(a);
        assertTrue(t, t.contains("藿香正气水") && t.contains("维生素C片"));
        search(a, "板蓝根");
        until(() -> { String s = all(a); return s.contains("板蓝根颗粒") && !s.contains("藿香正气水") && !s.contains("凯美瑞 2.0G 豪华版"); });
        search(a, "没有这种药");
        shows(a, "暂无商品");
        assertFalse(all(a).contains("板蓝根颗粒")); // the last search's rows are gone
        tap(a, R.id.back);
    }

    /** ProductSettings' search: a code scanned on SearchFor goes back to the list, as a typed query does, and narrows it. */
    @Test public void productSettingsScanSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Erp.signIn();
        Activity a = Robolectric.buildActivity(ProductSettings.class).setup().get();
        listed(a, "藿香正气水");
        tap(a, R.id.ll_top);
        Activity s = next();
        tap(s, R.id.ll_tab1img3);
        CaptureActivityNew cam = (CaptureActivityNew) next();
        cam.onScanQRCodeSuccess("板蓝根");
        back(s, cam);
        back(a, s);
        until(() -> { String t = all(a); return t.contains("板蓝根颗粒") && !t.contains("藿香正气水"); });
    }

    /** ProductSettings' 筛选: a category ticked on the picker (SPListPopu_) narrows the list to its goods. */
    @Test public void productSettingsByCategory() throws Exception {
        Erp.signIn();
        Activity a = Robolectric.buildActivity(ProductSettings.class).setup().get();
        listed(a, "藿香正气水");
        tap(a, R.id.ll_img1);
        Activity p = next();
        inRow(p, "剂型", R.id.ll_checkBoximg);
        listed(p, "颗粒");
        inRow(p, "颗粒", R.id.ll_confirm);
        tap(p, R.id.tv_sure);
        back(a, p);
        until(() -> { String t = all(a); return t.contains("复方甘草片") && !t.contains("藿香正气水"); });
    }

    /** 2002 in the list style (ll_img: rows of type 0): after a search the row left opens its own product. */
    @Test public void productListRowAfterSearch() throws Exception {
        Activity a = menu("商品列表");
        tap(a, R.id.ll_img);
        until(() -> { scroll(a.getWindow().getDecorView(), 200); return texts(a).contains("板蓝根颗粒"); }); // its row shown, then moved up by the search
        search(a, "板蓝根");
        until(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1); // the search's rows in
        tap(a, "板蓝根颗粒");
        Activity ed = next();
        assertTrue(ed instanceof Szsy_PublishGoods);
        assertEquals(row("erp_sp", "sp_name", "板蓝根颗粒", "company_id", "1").getString("erp_spid"), ChatInterfaceData.Szsy_PublishGoodsid);
    }

    /** The goods list's category strip: a category ticked on the picker (SPListPopu_, a level opened) narrows the list to its goods. */
    @Test public void productListByCategory() throws Exception {
        Activity a = menu("商品列表");
        shows(a, "凯美瑞 2.0G 豪华版");
        tap(a, "药品属性");
        Activity p = next();
        listed(p, "处方类别");
        inRow(p, "剂型", R.id.ll_checkBoximg);
        listed(p, "颗粒");
        inRow(p, "颗粒", R.id.ll_confirm);
        tap(p, R.id.tv_sure);
        back(a, p);
        until(() -> { String t = all(a); return t.contains("复方甘草片") && !t.contains("藿香正气水"); });
        assertFalse(all(a).contains("凯美瑞 2.0G 豪华版"));
    }

    /** A search is kept in the history SearchFor shows; 清空历史记录, confirmed, empties it (UserQueryEmpty). */
    @Test public void searchHistoryCleared() throws Exception {
        Activity a = menu("商品列表");
        shows(a, "凯美瑞 2.0G 豪华版");
        search(a, "板蓝根");
        shows(a, "板蓝根颗粒");
        tap(a, R.id.ll_top);
        Activity s = next();
        String t = listed(s, "清空历史记录");
        assertTrue(t, t.contains("板蓝根"));
        tap(s, "清空历史记录");
        confirm("确定");
        listed(s, "暂无历史记录");
        assertTrue(Erp.api.store.rows("user_queries").isEmpty());
    }

    @Test public void categoryQueryOpensItsGoods() throws Exception {
        Activity a = menu("分类查询");
        tap(a, "颗粒");
        Activity l = next();
        assertTrue(l instanceof SPList);
        shows(l, "复方甘草片");
        String t = all(l);
        assertFalse(t, t.contains("藿香正气水"));
        tap(l, R.id.back);
    }

    /** 2016, 20a11 and 20a12 open the categories under the company's default one (top, left, right), the goods of one. */
    @Test public void categoryPagesUnderDefault() throws Exception {
        Activity a = menu("商品分类");
        String t = shows(a, "口服液");
        assertTrue(t, t.contains("剂型") && t.contains("颗粒") && !t.contains("甲类非处方"));
        tap(a, "颗粒");
        tap(a, "全部颗粒");
        Activity l = next();
        assertTrue(l instanceof SPList);
        shows(l, "复方甘草片");
        tap(l, R.id.back);
        tap(a, "处方类别");
        t = shows(a, "甲类非处方");
        assertFalse(t, t.contains("口服液"));
        for (String m : new String[]{"车型管理", "车型设置"}) {
            a = menu(m);
            assertTrue(m, a instanceof SpClassification_new);
            shows(a, "甲类非处方"); // the screen comes back on the category left last
        }
    }

    /** 2017: the categories under the fixed parent 251 (none in the demo data) and the goods of the chosen one (here all). */
    @Test public void categoryListShowsGoods() throws Exception {
        Activity a = menu("分类列表");
        shows(a, "凯美瑞 2.0G 豪华版");
        String t = all(a);
        assertTrue(t, t.contains("藿香正气水") && !t.contains("全部"));
    }

    /** 2018: the top categories on the left, their branches on the right; a leaf opens its goods (SPListApp2, func 2092). */
    @Test public void categoryGoodsWithoutTopRow() throws Exception {
        Activity a = menu("分类商品");
        String t = shows(a, "颗粒");
        assertTrue(t, t.contains("药品属性") && t.contains("储存条件") && t.contains("车型"));
        tap(a, "车型");
        t = shows(a, "丰田凯美瑞");
        assertFalse(t, t.contains("颗粒"));
        tap(a, "丰田凯美瑞");
        Activity l = next();
        assertTrue(l instanceof SPListApp2);
        shows(l, "凯美瑞 2.0G 豪华版");
        t = all(l);
        assertFalse(t, t.contains("汉兰达"));
    }

    /** Types into the screen's search box (R.id.et) and runs the search. */
    static void find(Activity a, String q) throws Exception {
        Erp.settle();
        TextView et = (TextView) a.findViewById(R.id.et);
        et.setText(q);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** 2020/2032: the goods of the company being browsed (here the platform shop), and a search. */
    @Test public void goodsLibraryAndHotGoods() throws Exception {
        for (String m : new String[]{"商品库", "热销商品"}) {
            Activity a = menu(m);
            String t = listed(a, "感冒灵颗粒");
            assertTrue(t, t.contains("医用外科口罩") && t.contains("6"));
            find(a, "口罩");
            until(() -> { String s = all(a); return s.contains("医用外科口罩") && !s.contains("感冒灵颗粒"); });
        }
    }

    /** 2032 on a shop page's goods section, opened as the home page opens it: a pull-to-refresh lists that section again (its 3 goods), not all the shop's. */
    @Test public void shopSectionGoodsRefresh() throws Exception {
        Erp.signIn();
        row("shop_sections", "id", "6112").put("filter", new JSONObject().put("is_new", "1")); // 热销商品: the shop's new goods
        AllSanpDate.app_menu_shop_company_id = "6112";
        Activity a = Robolectric.buildActivity(SPListApp.class).setup().get();
        listed(a, "感冒灵颗粒");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.swiperefreshlayout)).autoRefresh();
        Erp.settle();
        assertEquals("3", ((TextView) a.findViewById(R.id.tv1)).getText().toString()); // the section's count, as the first load showed
        AllSanpDate.app_menu_shop_company_id = "";
    }

    /** 2072/2092 supply and new goods, 2073 wanted goods: the platform's goods, a search, a product's details. */
    @Test public void supplyNewAndWantedGoods() throws Exception {
        for (String m : new String[]{"供应商品", "新品上架", "求购商品"}) {
            Activity a = menu("应用", "商务社区", m);
            assertTrue(m, a instanceof SPListApp2);
            shows(a, "感冒灵颗粒");
            String t = all(a);
            assertTrue(t, t.contains("医用外科口罩") && t.contains("库存 500"));
        }
        Activity a = menu("应用", "商务社区", "供应商品");
        shows(a, "感冒灵颗粒"); // the first page's answer, which would land after the search's
        find(a, "口罩");
        until(() -> { String s = all(a); return s.contains("医用外科口罩") && !s.contains("感冒灵颗粒"); });
        inRow(a, "医用外科口罩", R.id.ll);
        assertTrue(started().endsWith("SPDetails")); // its WeChat share SDK does not load under Robolectric
    }
}
