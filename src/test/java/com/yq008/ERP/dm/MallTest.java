/*
 * Exercises the shop-decoration screens under Robolectric. Each test opens a function under 应用,
 * acts through its screens and then reads shop_sections, shop_pictures, shop_news or companies
 * rows to see what the server stored. Some tests insert a row into store before menu() so that the
 * screens load it: a layout of the company's own, or an item under a section. mallWeb instead
 * checks the URL that the web view last loaded.
 */
package com.yq008.ERP.dm;

import android.app.Activity;
import android.webkit.WebView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.MallData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.yq008.ERP.dm.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shop's look (应用 › 商城装修): templates, page layout, backgrounds, news, the shop page. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Before public void up() throws Exception { server(); }
    @After public void down() throws Exception { stop(); }

    /** 3041: the templates; one leads to its background pictures or its page elements. */
    @Test public void templates() throws Exception {
        Activity a = menu("应用", "商城模板");
        see(a, "经典模板");
        tap(a, "简约模板");
        // Tapping a template opens a choice dialog, where 商城元素 leads to the page elements.
        dialog("商城元素");
        Activity e = next();
        see(e, "APP首页");
        see(e, "商城首页推荐");
    }

    /** 3045: another template is previewed and taken into use; a company with its own layout must confirm first. */
    @Test public void changeTemplate() throws Exception {
        // The inserted section gives company 1 a layout of its own under page 19, which makes the
        // change ask for confirmation.
        store.insert("shop_sections", new JSONObject().put("menu_up_id", "19").put("company_id", "1").put("name", "轮播图"));
        Activity a = menu("应用", "详情页设置");
        tap(a, "简约模板");
        Activity w = next();
        see(w, "暂未关联该模板，是否关联");
        // next and the dialog's 确定 link the template: template_no becomes 2 and the first layout
        // screen opens.
        tap(w, R.id.next);
        dialog("确定");
        assertEquals("MallLayoutFirst", next().getClass().getSimpleName());
        assertEquals("2", row("companies", "company_id", "1").getString("template_no"));
    }

    /** 3044 is bought but not activated: it opens the activation notice. */
    @Test public void notActivated() throws Exception {
        assertEquals("Nonactivated", menu("应用", "分类页设置").getClass().getSimpleName());
    }

    /** 3042: a page's sections; new sections of the chosen kinds are added, one is deleted. */
    @Test public void pageLayout() throws Exception {
        Activity f = menu("应用", "首页布局");
        tap(f, "APP首页");
        Activity l = next();
        see(l, "快捷菜单");
        tap(l, R.id.tv1next);
        Activity add = next();
        // Two kinds are ticked; after 添加成功 the layout opens again as a new activity, so l is
        // fetched anew with next().
        tapIn(add, "轮播图", R.id.ll_checkbox);
        tapIn(add, "图片广告", R.id.ll_checkbox);
        tap(add, R.id.ll_submit);
        toast("添加成功");
        l = next();
        see(l, "图片广告");
        // Only rows with both a param_sort_value and a non-empty company_id are counted, and the
        // two ticked kinds make 2.
        assertEquals(2, store.where("shop_sections", "menu_up_id", "19").stream().filter(r -> r.has("param_sort_value") && !r.optString("company_id").isEmpty()).count());
        tapIn(l, "快捷菜单", R.id.tv_delete);
        dialog("确定");
        // Deleting reopens the layout, so the check runs on the screen next() returns, and section
        // 191 is gone from the store.
        Activity m = next();
        gone(m, "快捷菜单");
        assertNull(row("shop_sections", "id", "191"));
    }

    /** A section's settings (快捷菜单 › 设置): its new name and title are saved. */
    @Test public void sectionSettings() throws Exception {
        Activity f = menu("应用", "首页布局");
        tap(f, "APP首页");
        Activity l = next();
        tapIn(l, "快捷菜单", R.id.ll_tv1);
        // The section's items screen opens first, and its tv2next leads to the settings.
        tap(next(), R.id.tv2next);
        Activity e = next();
        set(e, R.id.et, "常用功能");
        set(e, R.id.et1, "常用");
        tap(e, R.id.bottom);
        toast("设置成功");
        JSONObject r = row("shop_sections", "id", "191");
        assertEquals("常用功能", r.getString("name"));
        assertEquals("常用", r.getString("title"));
    }

    /** A section's items (快捷菜单): their order is saved under that section. */
    @Test public void sectionOrder() throws Exception {
        // Item 1914 is put under section 191 before the screens open, so the order screen has an
        // item to show; the toast is the only check of the save.
        store.insert("shop_sections", new JSONObject().put("id", "1914").put("menu_up_id", "191").put("name", "门店导航"));
        Activity f = menu("应用", "首页布局");
        tap(f, "APP首页");
        Activity l = next();
        tapIn(l, "快捷菜单", R.id.ll_tv1);
        Activity d = next();
        see(d, "门店导航");
        tap(d, R.id.ll_submit);
        toast("排序成功");
    }

    /** 3043: the page backgrounds; the home page's (首页背景, page 19) is set to a picture of the system gallery. */
    @Test public void backgrounds() throws Exception {
        Activity a = menu("应用", "背景设置");
        see(a, "首页背景");
        see(a, "启动页");
        tap(a, "首页背景");
        Activity b = next();
        tap(b, R.id.ll_QuickFunction);
        // The picture source is chosen in a popup, where tv_3 opens the system gallery.
        popup().findViewById(R.id.tv_3).performClick();
        Activity g = next();
        until(() -> g.findViewById(R.id.r1) != null); // the pictures show without text
        // r1 is the first picture; back() returns to the background screen, which shows 修改 after
        // the submit.
        tap(g, R.id.r1);
        back(b, g);
        tap(b, R.id.ll_submit);
        see(b, "修改");
        // The stored picture for page 19 is the gallery file that was chosen.
        assertEquals("/system/bg_720_1.png", row("shop_pictures", "model_id", "19").getString("picture_url"));
    }

    /** 3052: the published news, top first; a new item needs a title and is published. */
    @Test public void news() throws Exception {
        Activity a = menu("应用", "资讯设置");
        see(a, "春季健康讲座通知");
        tap(a, R.id.ll_add);
        Activity e = next();
        tap(e, R.id.ll_tow);
        // A news item without a title is refused.
        toast("请输入标题");
        set(e, R.id.et1, "五一营业时间");
        set(e, R.id.et2, "五一期间正常营业。");
        tap(e, R.id.ll_tow);
        // Publishing closes the editor; the list then shows the item, and the store holds it with
        // is_formal 1.
        until(e::isFinishing);
        back(a, e);
        see(a, "五一营业时间");
        assertEquals("1", row("shop_news", "title", "五一营业时间").getString("is_formal"));
    }

    /** 3054: the theme templates; 元素内容设置 lists the home page's sections. */
    @Test public void themeTemplates() throws Exception {
        Activity a = menu("应用", "专题模板");
        see(a, "简约模板");
        // 界面模板 switches the same screen to the theme list, while 元素内容设置 opens a new screen.
        tap(a, "界面模板");
        see(a, "节日专题");
        tap(a, "元素内容设置");
        see(next(), "快捷菜单");
    }

    /** 9101: the shop's web page. */
    @Test public void mallWeb() throws Exception {
        Activity a = menu("应用", "商城网页");
        // settle() lets the page load so that the WebView's shadow reports the URL from MallData.
        settle();
        assertEquals(MallData.MallwebUrl, shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
