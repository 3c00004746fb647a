package com.yq008.ERP.ow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.VisitTask.VisitTaskAdapter;
import com.yq008.ERP.ui.VisitTask.VisitTaskSubjectInfor;
import com.yq008.ERP.ui.VisitTask.VisitTaskSubjectMap;
import com.yq008.ERP.ui.VisitTask.VisitingCustomers;
import com.yq008.ERP.widget.ClearWriteEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 5017 拜访任务 (VisitTasklist → VisitTaskSubject): the visits, signing in at the customer, the visit's missions. */
@RunWith(RobolectricTestRunner.class)
public class VisitsTest extends Steps {
    /** The visit of this customer, opened from the visit list. */
    static Activity visit(String customer) throws Exception {
        Activity a = menu("管理", "外勤拜访", "拜访任务");
        inRow(a, customer, R.id.ll);
        return next();
    }

    @Test public void visitList() throws Exception {
        Activity a = menu("管理", "外勤拜访", "拜访任务");
        String s = shows(a, "天河社区卫生站");
        assertTrue(s, s.contains("已完成") && s.contains("45分钟") && s.contains("收集客户反馈"));
        seek(a, "广州仁心药房");
    }

    /** 签到/签退 open the map (VisitTaskSubjectMap): it shows the device's position (the setting erp.location), and its 签到 takes it. */
    static void locate(Activity v, String button, String address) throws Exception {
        tap(v, button);
        Activity map = next();
        assertTrue(map instanceof VisitTaskSubjectMap);
        shows(map, address);
        tap(map, "签到");
        back(v, map);
    }

    /** A visit: 签到 at the customer, notes with the store photos, 签退. */
    @Test public void signInAndOut() throws Exception {
        Activity v = visit("广州仁心药房");
        shows(v, "尚未签到");
        locate(v, "签到", "广州市越秀区北京路1号");
        toast("签到成功");
        assertEquals("1", row("crm_visits", "id", "13201").getString("visit_status"));
        assertEquals("广州市越秀区北京路1号", row("crm_visits", "id", "13201").getString("arrive_address"));
        assertEquals("23.1291,113.2644", row("crm_visits", "id", "13201").getString("arrive_gps"));
        tap(v, "门店照片");
        Activity n = next();
        set(n, R.id.et3, "货架已整理");
        tap(n, R.id.ll_hd);
        back(v, n);
        until(() -> "货架已整理".equals(row("crm_visits", "id", "13201").optString("more_info")));
        locate(v, "签退", "广州市越秀区北京路1号");
        toast("签退成功");
        assertEquals("2", row("crm_visits", "id", "13201").getString("visit_status"));
    }

    /** Without a position (no erp.location) the map says 定位失败 and its 签到 stays on the map. */
    @Test public void signInNeedsLocation() throws Exception {
        System.clearProperty("erp.location");
        Activity v = visit("广州仁心药房");
        shows(v, "尚未签到");
        tap(v, "签到");
        Activity map = next();
        shows(map, "定位失败");
        tap(map, "签到");
        toast("未获取到当前位置");
        assertFalse(map.isFinishing());
        assertEquals("0", row("crm_visits", "id", "13201").getString("visit_status"));
    }

    @Test public void addMission() throws Exception {
        Activity v = visit("广州仁心药房");
        inType(v, VisitTaskAdapter.class, 3, R.id.ll);
        Activity t = next();
        inRow(t, "检查商品陈列", R.id.ll);
        tap(t, R.id.bottom);
        back(v, t);
        seek(v, "检查商品陈列");
        assertEquals("13101", row("crm_visit_missions", "do_id", "13201").getString("mission_id"));
    }

    /** The visit's memo (VisitTaskSubjectMemorandum) and its choices (拜访方式) are saved on the visit. */
    @Test public void memoAndChoice() throws Exception {
        Activity v = visit("广州仁心药房");
        shows(v, "尚未签到");
        tap(v, R.id.ll_add);
        Activity m = next();
        set(m, R.id.et3, "店长要求下周送货");
        tap(m, R.id.ll_hd);
        back(v, m);
        until(() -> "店长要求下周送货".equals(row("crm_visits", "id", "13201").optString("visit_remark")));
        tap(v, "电话拜访");
        until(() -> "2".equals(row("crm_visits", "id", "13201").optString("contact_type")));
    }

    /** 5031: a mission of the visit opens its questions (VisitTaskSubjectInfor); the answers are saved. */
    @Test public void answerMission() throws Exception {
        Activity v = visit("天河社区卫生站");
        inType(v, VisitTaskAdapter.class, 2, R.id.ll);
        Activity q = next();
        assertTrue(q instanceof VisitTaskSubjectInfor);
        shows(q, "收集客户反馈");
        ((ClearWriteEditText) look(q, r -> find(r, ClearWriteEditText.class))).setText("本周到货及时");
        tap(q, R.id.ll_hd);
        until(() -> row("crm_visit_missions", "id", "13251").optJSONObject("answers").optString("13151").equals("本周到货及时"));
        seek(q, "客户反馈：本周到货及时");
    }

    /** A redraw of the visit (VisitTaskSubject) lists its steps once. */
    @Test public void visitAfterRedraw() throws Exception {
        Activity v = visit("天河社区卫生站");
        seek(v, "门店照片");
        int rows = steps(v).getItemCount();
        ((RecyclerView) v.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(rows, steps(v).getItemCount());
        seek(v, "门店照片");
    }

    /** Rows of types 19 and 20, which have no layout of their own, lay out as empty rows. */
    @Test public void blankRowTypes() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<MallFirstData> l = new ArrayList<>();
        for (int t : new int[]{19, 20}) {
            MallFirstData d = new MallFirstData();
            d.viewType = t;
            l.add(d);
        }
        VisitTaskAdapter ad = new VisitTaskAdapter(a);
        ad.setData(l);
        RecyclerView r = new RecyclerView(a);
        r.setLayoutManager(new LinearLayoutManager(a));
        r.setAdapter(ad);
        a.setContentView(r);
        idle();
        assertEquals(2, r.getChildCount());
    }

    static RecyclerView.Adapter<?> steps(Activity v) {
        return ((RecyclerView) first(v.getWindow().getDecorView(), x -> x instanceof RecyclerView
                && ((RecyclerView) x).getAdapter() instanceof VisitTaskAdapter)).getAdapter();
    }

    /** A paste past the 500 characters of the visit's notes (VisitTaskSubjectSupplement) keeps the first 500 and saves them. */
    @Test public void notesPasteCapped() throws Exception {
        Activity v = visit("天河社区卫生站");
        tap(v, "门店照片");
        Activity n = next();
        EditText et = n.findViewById(R.id.et3);
        String head = new String(new char[490]).replace('\0', '货'), paste = "0123456789abcdefghij";
        et.setText(head);
        et.setSelection(490);
        et.getText().insert(490, paste);
        assertEquals(head + "0123456789", et.getText().toString());
        tap(n, R.id.ll_hd);
        back(v, n);
        until(() -> (head + "0123456789").equals(row("crm_visits", "id", "13202").optString("more_info")));
    }

    @Test public void missionNeeded() throws Exception {
        menu("管理", "外勤拜访", "拜访主题");
        toast("请先选择拜访任务");
    }

    /** 5032 拜访计划: a customer picked on the calendar's day becomes a planned visit, listed on that day. */
    @Test public void plan() throws Exception {
        Activity p = menu("管理", "外勤拜访", "拜访计划");
        tap(p, R.id.ll_QuickFunction);
        Activity c = next();
        until(c.findViewById(R.id.btn2)::hasOnClickListeners); // the tabs are set up with the first answer
        tap(c, R.id.btn2);
        tap(c, "天河社区卫生站");
        Activity v = next();
        shows(v, "尚未签到");
        JSONObject n = Erp.api.store.rows("crm_visits").get(2);
        assertEquals("802", n.getString("erp_ksid"));
        assertEquals("1", n.getString("is_plan"));
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(AllSanpDate.VisitTaskSubjectplan_arrive_time) * 1000));
        assertEquals(day, n.getString("plan_arrive_time"));
        v.finish();
        Activity list = menu("管理", "外勤拜访", "拜访任务");
        shows(list, day);
    }

    /** 5025 普通任务: a new mission model, refused without a name. */
    @Test public void newMission() throws Exception {
        Activity a = menu("管理", "外勤拜访", "普通任务");
        tap(a, R.id.bottom);
        toast("请输入任务名称");
        set(a, R.id.et1, "回收过期药品");
        set(a, R.id.et2, "清点并回收近效期商品");
        tap(a, R.id.bottom);
        toast("添加成功");
        assertEquals("清点并回收近效期商品", row("crm_missions", "mission_name", "回收过期药品").getString("mission_remark"));
    }

    /** 5018 拜访客户 from the home tab: VisitingCustomers and its picker. */
    @Test public void visitingCustomers() throws Exception {
        Activity a = menu("管理", "外勤拜访", "拜访客户");
        assertTrue(a instanceof VisitingCustomers);
        tap(a, R.id.ll_img1);
        Activity p = next();
        inType(p, VisitTaskAdapter.class, 14, R.id.ll);
        assertTrue(p.isFinishing());
        assertEquals("str", shadowOf(p).getResultIntent().getStringExtra("data"));
    }
}
