/*
 * These tests drive the community screens through the app's menus, using the tap, type and wait
 * helpers of Steps, and check two things: what each screen lists and which rows the store holds
 * after an action. Some tests change store rows before a screen opens, so the screen loads the
 * changed data. The ad, review, company, purchase-request and collection flows each follow the
 * same pattern: open a screen, act on it, then assert on the toast and the changed row.
 */
package com.yq008.ERP.szsy1;

import android.app.Activity;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.SzsyPublishGoods.*;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The community's menu functions: advertisements 5029, review 2065-2067, company pages 2041/2091, purchase requests 2078/2081, collections 5801/5802. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends Steps {
    @Test
    public void advertisementsEditAndDelete() throws Exception {
        // This ad row is changed before the menu opens, so the ad screen loads it with a file_path
        // already set.
        row("company_advertising", "id", "101").put("file_path", "upload/ad/101.jpg");
        Activity ads = menu("管理", "外勤拜访", "广告设置");
        assertTrue(ads instanceof AdvertisementSet2);
        shows(ads, "首页轮播图");
        // Tapping the top menu's first entry before any image type has been chosen must be refused
        // with the 请选择图片类型！ toast.
        click(ads, R.id.ll_top);
        click(popup().findViewById(R.id.ll_1));
        toast("请选择图片类型！");
        click(item(ads, "首页轮播图", R.id.tv_de2));
        Activity edit = next();
        assertTrue(edit instanceof AdvertisementSet);
        type(edit, R.id.et, "https://shop.example.com/spring");
        type(edit, R.id.et2, "春季海报");
        click(edit, R.id.ll_top);
        // The edit's save is only seen through the store, so the test polls on click_open_url. It
        // then reads file_name from the same saved row.
        until(() -> row("company_advertising", "id", "101").optString("click_open_url").equals("https://shop.example.com/spring"));
        assertEquals("春季海报", row("company_advertising", "id", "101").optString("file_name"));
        click(item(ads, "首页轮播图", R.id.tv_del));
        dialog("确定");
        // Deleting is confirmed in a dialog. The test polls until row finds no ad with id 101 and
        // returns null.
        until(() -> row("company_advertising", "id", "101") == null);
    }

    /** 5029 关联公司: the picker lists the companies; the one chosen shows on the ad screen. */
    @Test
    public void advertisementsCompany() throws Exception {
        Activity ads = menu("管理", "外勤拜访", "广告设置");
        shows(ads, "首页轮播图");
        click(ads, R.id.ll_tv2);
        Activity pick = next();
        tap(pick, "演示医药有限公司");
        // Tapping a company finishes the picker by itself. The ad screen's tv2 only shows the
        // chosen name after the test goes back to it.
        assertTrue(pick.isFinishing());
        back(pick, ads);
        shows(ads.findViewById(R.id.tv2), "演示医药有限公司");
    }

    @Test
    public void reviewPendingProductApproved() throws Exception {
        Activity list = menu("应用", "商务社区", "待审核");
        assertTrue(list instanceof ExamineList);
        shows(list, "阿莫西林胶囊");
        assertFalse(showsNow(list, "维生素C片"));
        tap(list, "通过");
        toast("审核通过");
        // Approving sets is_plat_verify to "1" on product 1001. The product then leaves the
        // pending list.
        assertEquals("1", row("erp_sp", "erp_spid", "1001").optString("is_plat_verify"));
        assertFalse(showsNow(list, "阿莫西林胶囊"));
        tap(list, "求购");
        shows(list, "求购板蓝根颗粒500盒");
    }

    @Test
    public void reviewedAndRecordLists() throws Exception {
        // The product's is_plat_verify is set to "2" before any list loads. It must then be
        // missing from 已审核 but listed in 审核记录 with 已驳回.
        row("erp_sp", "erp_spid", "1001").put("is_plat_verify", "2"); // 阿莫西林胶囊 was rejected
        Activity list = menu("应用", "商务社区", "已审核");
        shows(list, "维生素C片");
        assertFalse(showsNow(list, "阿莫西林胶囊"));
        Activity rec = menu("应用", "商务社区", "审核记录");
        shows(rec, "维生素C片", "阿莫西林胶囊", "已驳回");
        MessageTest.search(rec, "维生素");
        // Searching 维生素 must filter the record list down, so the test waits until the rejected
        // product is gone.
        until(() -> !showsNow(rec, "阿莫西林胶囊"));
        assertTrue(showsNow(rec, "维生素C片"));
    }

    @Test
    public void companyPageTabs() throws Exception {
        Activity co = menu("应用", "营销推广", "公司动态");
        assertTrue(co instanceof CompanyAcyivity);
        shows(co, "演示医药有限公司", "广州市天河区体育西路1号");
        tap(co, "产品");
        shows(co, "维生素C片");
        Activity style = menu("应用", "营销推广", "企业风采");
        shows(style, "演示医药有限公司");
        assertFalse(showsNow(style, "政策"));
    }

    /** Opened by the activity page's 产品展示管理 (WonderfulActivities, an asynchronously built page): started as it starts it. */
    @Test
    public void activityAdministrationLists() throws Exception {
        Erp.signIn();
        // Sign-in comes first. The static page number is then set the way the activity page sets
        // it, and only then is the activity built directly.
        com.yq008.ERP.ui.AllSanpDate.WonderfulActivitiesAdministrationNum = "2";
        Activity a = org.robolectric.Robolectric.buildActivity(com.yq008.ERP.ui.SzsyPublishGoods.Administration.WonderfulActivitiesAdministration.class).setup().get();
        shows(a, "产品展示管理", "凯美瑞 2.0G 豪华版");
        assertFalse(showsNow(a, "阿莫西林胶囊")); // only goods with pictures
    }

    @Test
    public void publishPurchaseRequest() throws Exception {
        Activity post = menu("应用", "商务社区", "发布求购");
        assertTrue(post instanceof PostForPurchase);
        // The quantity is typed before any title. The first submit must therefore be refused with
        // 请输入标题, and the title is then entered on its own screen.
        type(post, R.id.three_et1, "200");
        click(post, R.id.bottom_tv);
        toast("请输入标题");
        click(post, R.id.ll_tv2);
        Activity title = next();
        type(title, R.id.et, "求购连花清瘟胶囊");
        click(title, R.id.ll_top);
        back(title, post);
        shows(post, "求购连花清瘟胶囊");
        click(post, R.id.bottom_tv);
        toast("发布成功");
        // The stored request is found by its title and user 1. Its sp_number must be the 200 typed
        // on the form.
        assertEquals("200", row("plat_requests", "title", "求购连花清瘟胶囊", "user_id", "1").optString("sp_number"));
    }

    @Test
    public void editOwnPurchaseRequest() throws Exception {
        Activity mine = menu("应用", "商务社区", "我的求购");
        tap(mine, "我的求购");
        shows(mine, "求购板蓝根颗粒500盒");
        click(item(mine, "求购板蓝根颗粒500盒", R.id.ll));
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
        click(info, R.id.back); // leaving the request clears the request id the edit form used
    }

    @Test
    public void collectionsAndFollowedCompanies() throws Exception {
        Activity col = menu("应用", "商务社区", "我的收藏");
        assertTrue(col instanceof FocusOnCollection);
        shows(col, "感冒灵颗粒", "藿香正气水");
        tap(col, "取消收藏"); // the first row's button (感冒灵颗粒, the server's button_array)
        toast("已取消收藏");
        // Cancelling the favourite deletes collection row 101 as well as removing it from the
        // list.
        assertNull(row("sp_collections", "id", "101"));
        assertFalse(showsNow(col, "感冒灵颗粒"));
        shows(col, "藿香正气水");
        shows(menu("应用", "商务社区", "我的关注"), "广药批发商城");
    }

    /** 2068 在线客服 among the mall's quick entries, which name the staff member it chats with (label_key). */
    @Test
    public void onlineServiceFromMall() throws Exception {
        Activity mall = menu("应用", "商城装修", "商城");
        tap(mall, "在线客服");
        // 在线客服 must open the chat screen as the next activity.
        assertTrue(next() instanceof ChatInterface);
    }
}
