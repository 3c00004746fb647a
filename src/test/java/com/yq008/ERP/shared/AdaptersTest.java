package com.yq008.ERP.shared;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.Erp;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Categories;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Reimbursement.ReimbursementAdapter;
import com.yq008.ERP.ui.VLayout.Adapter.DelegateRecyclerAdapter;
import com.yq008.ERP.ui.VehicleTypeClassification;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter2;
import com.yq008.ERP.ui.adapter.QualityInformationSettingsAdapter;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyRvOneAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends Shared {
    /** 5104 商品类别 (CategoriesAdapter): public and private groups under their headers; a row hands its category on; delete asks first and only 确定 deletes. */
    @Test public void categoryRowsAndDelete() throws Exception {
        api.store.insert("sp_sorts", new JSONObject().put("id", "9001").put("sort_up_id", "0").put("sort_name", "临时分类").put("class_type", "1").put("company_id", "1"));
        Activity a = menu("管理", "企业管理", "商品类别");
        shows(a, "临时分类");
        assertEquals("[公有分类, 中西成药, 删除, 私有分类, 店长推荐, 删除, 临时分类, 删除]", texts(a).replaceAll(", 首页.*", "]").replaceAll("^.*?(?=公有分类)", "["));
        delete(a, "中西成药", "确定");
        Erp.idleUntil(() -> "公有分类不能删除".equals(toast()));
        delete(a, "临时分类", "取消");
        assertNull(Erp.dialog());
        assertNotNull(api.store.first("sp_sorts", "id", "9001"));
        delete(a, "临时分类", "确定");
        Erp.idleUntil(() -> "删除成功".equals(toast()));
        assertNull(api.store.first("sp_sorts", "id", "9001"));
        assertEquals(Categories.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a, "店长推荐");
        assertEquals(VehicleTypeClassification.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2960", AllSanpDate.AddVehicleTypeClassificationid);
    }

    /** Taps 删除 on the row showing name, then the dialog's button. */
    private static void delete(Activity a, String name, String button) throws Exception {
        View v = Erp.find(a.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        assertTrue(Erp.click(v, "删除"));
        assertEquals("[提示, 请确认是否删除该分类, 取消, 确定]".replace("提示", a.getString(com.yq008.ERP.R.string.title_alert)), Erp.texts(Erp.dialog().getWindow().getDecorView()).toString());
        assertTrue(Erp.click(Erp.dialog().getWindow().getDecorView(), button));
    }

    /** A row inserted with AddOneItem above shown rows (TabSzsyAdapter, CommodityDetailsParameter_newAdapter and _newAdapter2) shows in its place and the rows below move down. */
    @Test public void insertedRowShiftsTheRest() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TabSzsyAdapter t = new TabSzsyAdapter(a, 1080, 0);
        t.setData(rows(37, "甲", "乙", "丙"));
        RecyclerView r = shown(a, t);
        t.AddOneItem(0, rows(37, "新").get(0));
        assertEquals("[新, 甲, 乙, 丙]", texts(r, 4));
        CommodityDetailsParameter_newAdapter c = new CommodityDetailsParameter_newAdapter(a);
        c.setData(rows(1, "甲", "乙", "丙"));
        r = shown(a, c);
        c.AddOneItem(1, rows(1, "新").get(0));
        assertEquals("[甲, 新, 乙, 丙]", texts(r, 4));
        CommodityDetailsParameter_newAdapter2 c2 = new CommodityDetailsParameter_newAdapter2(a);
        c2.setData(rows(5, "甲", "乙", "丙"));
        r = shown(a, c2);
        c2.AddOneItem(0, rows(5, "新").get(0));
        assertEquals("[新, 甲, 乙, 丙]", texts(r, 4));
    }

    /** TabSzsyAdapter: a row removed above the chosen one (RemoveOneItem) keeps the choice on its row, so a new choice leaves one row chosen. */
    @Test public void choiceFollowsRemovedRow() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TabSzsyAdapter t = new TabSzsyAdapter(a, 1080, 0);
        List<Tab1RecyclerViewData> l = rows(53, "甲", "乙", "丙", "丁");
        t.setData(l);
        shown(a, t);
        t.setSelectedPosition(2);
        t.RemoveOneItem(0);
        t.setSelectedPosition(0);
        assertEquals("[true, false, false]", Arrays.toString(new boolean[]{l.get(0).ischoose, l.get(1).ischoose, l.get(2).ischoose}));
    }

    /** A titled row (SCBottomPopuAddapter type 16) given a new title by replaceData shows it. */
    @Test public void popupRowRenamed() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SCBottomPopuAddapter ad = new SCBottomPopuAddapter(a);
        ad.setData(rows(16, "旧标题"));
        RecyclerView r = shown(a, ad);
        ad.replaceData(rows(16, "新标题"));
        Erp.idleUntil(() -> Erp.find(r, "新标题") != null);
    }

    private static List<Tab1RecyclerViewData> rows(int type, String... names) {
        List<Tab1RecyclerViewData> l = new ArrayList<>();
        for (String n : names) {
            Tab1RecyclerViewData d = new Tab1RecyclerViewData();
            d.viewType = type;
            d.name = d.func_name = n;
            l.add(d);
        }
        return l;
    }

    /** The adapter's rows in a list tall enough to lay out every row (the stand-in row layouts are tall). */
    private static RecyclerView shown(Activity a, RecyclerView.Adapter<?> ad) throws Exception {
        RecyclerView r = new RecyclerView(a);
        r.setLayoutManager(new LinearLayoutManager(a));
        r.setAdapter(ad);
        a.setContentView(r, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20000));
        Erp.idleUntil(() -> true);
        return r;
    }

    /** The texts of the first n rows, in list order, once the list has laid out. */
    private static String texts(RecyclerView r, int n) throws Exception {
        Erp.idleUntil(() -> true);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < n; i++) t.addAll(Erp.texts(r.findViewHolderForAdapterPosition(i).itemView));
        return t.toString();
    }

    /** 质量信息设置's rows of types 2 and 3, which have no layout of their own, lay out as empty rows. */
    @Test public void qualityBlankRowTypes() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<MallFirstData> l = new ArrayList<>();
        for (int t : new int[]{2, 3}) {
            MallFirstData d = new MallFirstData();
            d.viewType = t;
            l.add(d);
        }
        QualityInformationSettingsAdapter ad = new QualityInformationSettingsAdapter(a);
        ad.setData(l);
        assertEquals(2, shown(a, ad).getChildCount());
    }

    /** 质量信息设置: a picture row saved again without pictures shows none of the pictures it showed before. */
    @Test public void qualityPictureRowEmptied() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QualityInformationSettingsAdapter ad = new QualityInformationSettingsAdapter(a);
        ad.setData(Arrays.asList(paragraph("旧段落"), pictures("a.png", "b.png")));
        RecyclerView r = shown(a, ad);
        View img1 = r.findViewHolderForAdapterPosition(1).itemView.findViewById(com.yq008.ERP.R.id.img1);
        assertEquals(View.VISIBLE, img1.getVisibility());
        ad.replaceData(Arrays.asList(paragraph("新段落"), pictures()));
        Erp.idleUntil(() -> Erp.find(r, "新段落") != null);
        assertEquals(View.GONE, img1.getVisibility());
    }

    /** 质量信息设置: rows dragged after a replaceData's diff was made but before it came in show the new rows in their order. */
    @Test public void qualityDragDuringReplace() throws Exception {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QualityInformationSettingsAdapter ad = new QualityInformationSettingsAdapter(a);
        MallFirstData second = paragraph("乙");
        second.id = "3";
        ad.setData(new ArrayList<>(Arrays.asList(paragraph("甲"), second)));
        RecyclerView r = shown(a, ad);
        ad.replaceData(Arrays.asList(paragraph("甲新"), second));
        ad.onMove(0, 1);
        assertEquals("[甲新, 乙]", texts(r, 2));
    }

    private static MallFirstData paragraph(String text) {
        MallFirstData d = new MallFirstData();
        d.id = "1";
        d.name = text;
        d.func_type = d.font_blod = "0";
        d.font_colour = d.font_size = "1";
        d.img = 48;
        return d;
    }

    private static MallFirstData pictures(String... urls) {
        MallFirstData d = new MallFirstData();
        d.viewType = 1;
        d.id = "2";
        d.func_value.addAll(Arrays.asList(urls));
        return d;
    }

    /** A section that keeps its type across replaceData (TabSzsyRvOneAdapter) shows its new title. */
    @Test public void replacedSectionShowsNewContent() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TabSzsyRvOneAdapter ad = new TabSzsyRvOneAdapter(a, 1080, new Handler());
        ad.setFirstData(Arrays.asList(section("旧标题")));
        RecyclerView r = shown(a, ad);
        assertNotNull(Erp.find(r, "旧标题"));
        ad.replaceData(Arrays.asList(section("新标题")));
        Erp.idleUntil(() -> Erp.find(r, "新标题") != null);
    }

    /** A section first shown without a header (TabSzsyRvOneAdapter) shows the title it gets by replaceData. */
    @Test public void headerShowsAgainForTitle() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TabSzsyRvOneAdapter ad = new TabSzsyRvOneAdapter(a, 1080, new Handler());
        ad.setFirstData(Arrays.asList(section("")));
        RecyclerView r = shown(a, ad);
        ad.replaceData(Arrays.asList(section("新标题")));
        Erp.idleUntil(() -> Erp.find(r, "新标题") != null);
    }

    /** Two replaceData calls whose diffs are both done before the first is shown (TabSzsyRvOneAdapter) end showing the second list. */
    @Test public void quickReplacesShowLastList() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TabSzsyRvOneAdapter ad = new TabSzsyRvOneAdapter(a, 1080, new Handler());
        ad.setFirstData(Arrays.asList(section("甲")));
        RecyclerView r = shown(a, ad);
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ad.replaceData(Arrays.asList(section("甲"), section("乙")));
        ad.replaceData(Arrays.asList(section("丙")));
        Erp.idleUntil(() -> Erp.find(r, "丙") != null);
        assertEquals(1, r.getChildCount());
    }

    private static MallFirstData section(String title) {
        MallFirstData d = new MallFirstData();
        d.viewType = 9;
        d.title = title;
        d.space_length = "0";
        d.menu_back_url = "";
        return d;
    }

    /** 报销: a form row (ReimbursementAdapter type 2) given a new title by replaceData shows it. */
    @Test public void reimbursementFormRowRenamed() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ReimbursementAdapter ad = new ReimbursementAdapter(a);
        ad.setData(Arrays.asList(claimRow(2, "旧表单")));
        RecyclerView r = shown(a, ad);
        ad.replaceData(Arrays.asList(claimRow(2, "新表单")));
        Erp.idleUntil(() -> Erp.find(r, "新表单") != null);
    }

    /** 报销列表: a claim row (ReimbursementAdapter type 0) given a swipe button by replaceData shows it. */
    @Test public void reimbursementClaimButtonAdded() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ReimbursementAdapter ad = new ReimbursementAdapter(a);
        ad.setData(Arrays.asList(claimRow(0, "")));
        RecyclerView r = shown(a, ad);
        MallFirstData d = claimRow(0, "");
        d.left_button.add(new java.util.HashMap<>(java.util.Collections.singletonMap("button_title", "提交")));
        ad.replaceData(Arrays.asList(d));
        Erp.idleUntil(() -> Erp.find(r, "提交") != null);
    }

    /** A square banner (DelegateRecyclerAdapter, banner type 2) is as tall as it is wide on this screen. */
    @Test public void squareBannerFitsScreen() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MallFirstData row = new MallFirstData();
        row.viewType = 1;
        List<BannerBean1> pages = Arrays.asList(new BannerBean1("", "", 0));
        DelegateRecyclerAdapter ad = new DelegateRecyclerAdapter(a, null, Arrays.asList(row), Arrays.asList(row), 360, 0, 0, new JSONArray(), pages, 2);
        View banner = shown(a, ad).findViewById(com.yq008.ERP.R.id.bannerview);
        assertEquals(banner.getWidth(), banner.getHeight());
    }

    private static MallFirstData claimRow(int type, String name) {
        MallFirstData d = new MallFirstData();
        d.viewType = type;
        d.id = "1";
        d.name = name;
        return d;
    }
}
