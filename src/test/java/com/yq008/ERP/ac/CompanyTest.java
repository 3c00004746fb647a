package com.yq008.ERP.ac;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CaptureActivityNew;
import com.yq008.ERP.ui.EditCompanyInformation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company: 5101 企业信息, 5117 企业详情, 5002 企业设置 (scan to join), 5201 我的企业, 5204 创建, 2093 选择城市, 2094 选择分公司, 5504 公司信息. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends Steps {
    @Test public void companyInformationWithItsQrCard() throws Exception {
        Activity a = menu("管理", "企业管理", "企业信息");
        shows(a, "演示医药有限公司");
        shows(a, "100001");
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.img)).getDrawable()).getBitmap());
        press(a, R.id.rl_DatabaseSettings);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_DatabaseSettings).getVisibility());
    }

    @Test public void companyDetailsSaveTheAddress() throws Exception {
        Activity a = menu("管理", "企业管理", "企业详情");
        shows(a, "广州市天河区体育西路1号");
        type(a, R.id.one_et2, "广州市天河区体育东路8号");
        press(a, R.id.bottom_tv);
        Erp.idleUntil(() -> "广州市天河区体育东路8号".equals(row("companies", "company_id", "1").optString("address")));
    }

    /** 扫码加入企业: the scanned company code joins the user to it; a company already joined is refused. */
    @Test public void scanToJoinACompany() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity set = menu("我的", "企业设置");
        for (String code : new String[]{"100601", "100001"}) {
            tap(set, "扫码加入企业");
            CaptureActivityNew cam = (CaptureActivityNew) next();
            cam.onScanQRCodeSuccess(code);
            result(set, cam);
            toast(code.equals("100601") ? "加入成功" : "该用户已加入此企业");
        }
        assertNotNull(row("members", "company_id", "601", "user_id", "1"));
    }

    @Test public void myCompaniesOpenForEditing() throws Exception {
        Activity set = menu("我的", "企业设置");
        tap(set, "我的企业");
        Activity list = next();
        shows(list, "演示医药有限公司");
        android.widget.ListView l = list.findViewById(R.id.list);
        l.performItemClick(l.getChildAt(0), 0, 0);
        assertTrue(next() instanceof EditCompanyInformation);
    }

    /** 创建分公司: the name is required; a new company is a head office the creator belongs to. */
    @Test public void createACompany() throws Exception {
        Activity set = menu("我的", "企业设置");
        tap(set, "创建分公司");
        Activity a = next();
        press(a, R.id.bottom);
        toast("请输入企业名称");
        press(a, R.id.rl_tv2);
        Activity name = next();
        type(name, R.id.et, "演示医药海珠店");
        press(name, R.id.sure);
        result(a, name);
        shows(a, "演示医药海珠店");
        press(a, R.id.bottom);
        Erp.idleUntil(() -> row("companies", "company_name", "演示医药海珠店") != null);
        JSONObject co = row("companies", "company_name", "演示医药海珠店");
        assertEquals("0", co.getString("up_company_id"));
        assertNotNull(row("members", "company_id", co.getString("company_id"), "user_id", "1"));
    }

    /** 选择分公司: the chosen categories, channel and work number are kept for the company. */
    @Test public void companyAttributesAreSaved() throws Exception {
        Activity a = menu("应用", "商务社区", "选择分公司");
        Erp.idleUntil(() -> Erp.dialog() != null);
        Erp.click(Erp.dialog().getWindow().getDecorView(), "确定");
        tap(a, "感冒用药");
        tap(a, "零售");
        shows(a, "[零售]");
        type(a, R.id.one_et1, "A007");
        press(a, R.id.bottom);
        toast("保存成功");
        JSONObject p = row("companies", "company_id", "1").getJSONObject("company_roles_param");
        assertEquals("[\"2951\"]", p.getString("follow_sp_sort"));
        assertEquals("[\"1\"]", p.getString("channel"));
        assertEquals("A007", p.getString("work_number"));
    }

    /** 2093 选择城市: the provinces and the chosen province's cities come from the district service; 确定 returns both. */
    @Test public void choiceCityReturnsProvinceAndCity() throws Exception {
        Activity a = menu("应用", "商务社区", "选择城市");
        shows(a, "广东省");
        tap(a, "广东省");
        shows(a, "广州市");
        tap(a, "广州市");
        press(a, R.id.next);
        assertTrue(a.isFinishing());
        assertEquals("广东省,广州市", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    /** 2093 选择城市: a city low in one province's list, then a city of a province with fewer cities: that one is returned. */
    @Test public void choiceCityInAnotherProvince() throws Exception {
        Activity a = menu("应用", "商务社区", "选择城市");
        tap(a, "北京市");
        shows(a, "朝阳区");
        tap(a, "朝阳区");
        tap(a, "广东省");
        shows(a, "广州市");
        tap(a, "广州市");
        press(a, R.id.next);
        assertEquals("广东省,广州市", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    /** 2093 选择城市 with the district service out of reach: the wait dialog goes and the picker closes with no choice. */
    @Test public void choiceCityClosesWhenTheServiceIsOutOfReach() throws Exception {
        home = Erp.signIn();
        tap(home, "应用");
        tap(home, "商务社区");
        System.setProperty("erp.server", "http://127.0.0.1:" + Erp.closedPort());
        Activity a = open("选择城市");
        Erp.idleUntil(a::isFinishing);
        assertNull(Erp.dialog());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    /** 2093 选择城市: a province whose cities can't be had shows none (not the last province's), and the wait dialog goes. */
    @Test public void choiceCityCitiesOutOfReach() throws Exception {
        Activity a = menu("应用", "商务社区", "选择城市");
        tap(a, "北京市");
        shows(a, "朝阳区");
        System.setProperty("erp.server", "http://127.0.0.1:" + Erp.closedPort());
        tap(a, "广东省");
        Erp.idleUntil(() -> Erp.dialog() == null);
        assertNull(Erp.find(a.getWindow().getDecorView(), "朝阳区"));
    }

    /** 公司信息: the signed-in company's card while no shop was opened in the mall, else the shop's; applying to it makes the company follow it. */
    @Test public void shopCardApplyToJoin() throws Exception {
        AllSanpDate.CompanyCoder_interchangeable = "";
        Activity own = menu("管理", "收费钱包", "公司信息");
        shows(own, "演示医药有限公司");
        assertFalse(own.isFinishing());
        AllSanpDate.CompanyCoder_interchangeable = "100004";
        Activity a = open("公司信息");
        shows(a, "百姓平价药店");
        press(a, R.id.ll_look_img);
        Activity pop = next();
        press(pop, R.id.ll_bottom);
        result(a, pop);
        toast("加入成功");
        assertEquals("1", row("company_relations", "company_id", "1", "other_company_id", "4").getString("relation_type"));
    }
}
