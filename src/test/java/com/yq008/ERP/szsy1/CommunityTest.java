package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.view.View;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.SzsyPublishGoods.*;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The menu functions of part 10: advertisements 5029, review 2065-2067, company pages 2041/2091, purchase requests 2078/2081, collections 5801/5802. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends S1 {
    /** The row of a list that shows the text (its nearest parent holding a view with this id). */
    static View row(View root, String text, int id) {
        View r = Erp.find(root, text);
        while (r.findViewById(id) == null) r = (View) r.getParent();
        return r;
    }

    @Test
    public void advertisementsEditAndDelete() throws Exception {
        row("company_advertising", "id", "101").put("file_path", "upload/ad/101.jpg");
        Activity ads = menu("管理", "外勤拜访", "广告设置");
        assertTrue(ads instanceof AdvertisementSet2);
        shows(ads, "首页轮播图");
        click(ads, R.id.ll_top);
        click(popup().findViewById(R.id.ll_1));
        toast("请选择图片类型！");
        click(row(ads.getWindow().getDecorView(), "首页轮播图", R.id.tv_de2).findViewById(R.id.tv_de2));
        Activity edit = next();
        assertTrue(edit instanceof AdvertisementSet);
        type(edit, R.id.et, "https://shop.example.com/spring");
        click(edit, R.id.ll_top);
        until(() -> row("company_advertising", "id", "101").optString("click_open_url").equals("https://shop.example.com/spring"));
        click(row(ads.getWindow().getDecorView(), "首页轮播图", R.id.tv_del).findViewById(R.id.tv_del));
        dialog("确定");
        until(() -> row("company_advertising", "id", "101") == null);
    }

    @Test
    public void reviewPendingProductApproved() throws Exception {
        Activity list = menu("应用", "商务社区", "待审核");
        assertTrue(list instanceof ExamineList);
        shows(list, "阿莫西林胶囊");
        assertFalse(showsNow(list, "维生素C片"));
        tap(list, "通过");
        toast("审核通过");
        assertEquals("1", row("erp_sp", "erp_spid", "1001").optString("is_plat_verify"));
        assertFalse(showsNow(list, "阿莫西林胶囊"));
        tap(list, "求购");
        shows(list, "求购板蓝根颗粒500盒");
    }

    @Test
    public void reviewedListsShowApproved() throws Exception {
        Activity list = menu("应用", "商务社区", "已审核");
        shows(list, "维生素C片");
        assertFalse(showsNow(list, "阿莫西林胶囊"));
    }

    @Test
    public void companyPageTabs() throws Exception {
        Activity co = menu("应用", "营销推广", "公司动态");
        assertTrue(co instanceof CompanyAcyivity);
        shows(co, "演示医药有限公司", "广州市天河区体育西路1号");
        tap(co, "产品");
        shows(co, "维生素C片");
    }

    @Test
    public void editOwnPurchaseRequest() throws Exception {
        Activity mine = menu("应用", "商务社区", "我的求购");
        tap(mine, "我的求购");
        shows(mine, "求购板蓝根颗粒500盒");
        click(row(mine.getWindow().getDecorView(), "求购板蓝根颗粒500盒", R.id.ll).findViewById(R.id.ll));
        Activity info = next();
        shows(info, "修改");
        click(info, R.id.rlone);
        Activity edit = next();
        assertTrue(edit instanceof PostForPurchase);
        shows(edit, "编辑求购信息", "求购板蓝根颗粒500盒");
        type(edit, R.id.three_et3, "同仁堂");
        click(edit, R.id.bottom_tv);
        toast("修改成功");
        assertEquals("同仁堂", row("plat_requests", "id", "101").optString("brand"));
    }

    @Test
    public void collectionsAndFollowedCompanies() throws Exception {
        Activity col = menu("应用", "商务社区", "我的收藏");
        assertTrue(col instanceof FocusOnCollection);
        shows(col, "感冒灵颗粒", "藿香正气水");
        shows(menu("应用", "商务社区", "我的关注"), "广药批发商城");
    }

    @Test
    public void onlineServiceWithoutAccount() throws Exception {
        Activity home = Erp.signIn();
        tap(home, "应用");
        tap(home, "商务社区");
        tap(home, "在线客服");
        toast("未设置客服");
    }}
