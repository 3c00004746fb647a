// Stand-in server methods for sales orders and quotes (开单/报价单), field visits (拜访), expense claims (报销),
// other payments (记账单) and the company wallet (钱包; a withdrawal stays pending, nothing is paid out).
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static erpserver.DmMethods.cid;
import static erpserver.DmMethods.copy;
import static erpserver.DmMethods.field;
import static erpserver.DmMethods.money;
import static erpserver.DmMethods.now;
import static erpserver.DmMethods.num;
import static erpserver.DmMethods.uid;
import static erpserver.ErpServer.ok;
import static erpserver.ErpServer.refusal;

class OwMethods {
    static void register(ErpServer s) {
        orders(s);
        visits(s);
        expenses(s);
        payments(s);
        wallet(s);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, String> vf(ErpServer.Call c) throws Exception {
        return DmMethods.fields(c.arg("func_value_field"));
    }

    static String url(ErpServer.Call c) {
        return c.store.tables.optString("api_url");
    }

    /** A tab of a list screen (data_menu): its name, method and filter. */
    static JSONObject tab(ErpServer.Call c, String name, String method, String key, String value) throws Exception {
        return new JSONObject().put("menu_name", name).put("func_method", method).put("func_method_url", url(c))
                .put("func_value_field", key == null ? new JSONArray() : field(key, value));
    }

    static JSONObject func(ErpServer.Call c, String funcNo, String method) throws Exception {
        return new JSONObject().put("func_no", funcNo).put("run_func_no", "").put("func_method", method).put("func_method_url", url(c));
    }

    /** The company's rows of a table, newest first. */
    static List<JSONObject> own(ErpServer.Call c, String table) throws Exception {
        List<JSONObject> l = c.store.where(table, "company_id", cid(c));
        Collections.reverse(l);
        return l;
    }

    static JSONObject mine(ErpServer.Call c, String table, String id) throws Exception {
        JSONObject r = id.isEmpty() ? null : c.store.first(table, "id", id);
        return r != null && r.optString("company_id").equals(cid(c)) ? r : null;
    }

    static String serial(String prefix, Store st, String table) throws Exception {
        return prefix + now().replaceAll("[^0-9]", "").substring(0, 8) + String.format("%04d", st.table(table).length() + 1);
    }

    static String text(String[][] names, String v) {
        for (String[] n : names) if (n[0].equals(v)) return n[1];
        return "";
    }

    // ---------------------------------------------------------------- sales orders (3012) and quotes (3013)

    static final String[][] ORDER_STATUS = {{"0", "待确认"}, {"2", "已保存"}, {"40", "已审核"}, {"50", "已完成"}};
    static final String[] LINE_EDIT = {"sp_number", "amount", "mx_remark", "activity_value", "activity_value_name", "pch_id", "brand",
            "sp_gg", "ks_sp_no", "apply", "qa", "effect", "remark"};

    static final String[] LINE_SHOW = {"picture_3_url", "pch_info", "kcsl", "mx_remark", "activity_value", "activity_value_name", "activity_follow_xh",
            "sp_price_tax", "sp_price_install", "brand", "ks_sp_no", "apply", "qa", "effect", "remark", "sp_number_ck", "price_ck", "amount_ck"};

    static void orders(ErpServer s) {
        for (String kind : new String[]{"Order", "Offer"}) {
            String t = kind.equals("Order") ? "erp_sales_orders" : "erp_sales_offers";
            // order_id: the whole order (sp_list, pictures, status history); else one page of the orders in order_status.
            s.on("ErpSales" + kind + "List", c -> {
                if (c.data.has("order_id")) {
                    JSONObject o = mine(c, t, c.arg("order_id"));
                    return o == null ? refusal("单据不存在") : ok("").put("data", new JSONArray().put(order(c, o, true)));
                }
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject o : own(c, t)) if (o.optString("order_status").equals(c.arg("order_status"))) l.add(order(c, o, false));
                return DmMethods.page(c, l, "暂无单据");
            });
            // No order_id: a new order with the header fields and sp_list; else the fields sent (sp_list rows: new when their
            // order_sp_id is empty, else changed).
            s.on("ErpSales" + kind + "AddEdit", c -> {
                JSONObject o;
                if (c.arg("order_id").isEmpty()) {
                    o = new JSONObject().put("company_id", cid(c)).put("order_xhsn", serial(kind.equals("Order") ? "XS" : "BJ", c.store, t))
                            .put("user_id", uid(c)).put("add_date", now()).put("order_status", "0").put("sp_list", new JSONArray())
                            .put("picture_url", new JSONArray()).put("status_log", new JSONArray());
                    log(c, o);
                    c.store.insert(t, o);
                } else if ((o = mine(c, t, c.arg("order_id"))) == null) return refusal("单据不存在");
                if (c.data.has("sp_list") && !o.optString("order_status").equals("0")) return refusal("单据已保存，不能修改商品");
                if (c.data.has("erp_ksid")) {
                    JSONObject k = AcMethods.ks(c, c.arg("erp_ksid"));
                    o.put("erp_ksid", k == null ? "" : k.getString("erp_ksid")).put("ks_no", k == null ? "" : k.optString("ks_no"))
                            .put("ks_name", k == null ? "" : k.optString("ks_name"));
                }
                if (c.data.has("hwid")) {
                    JSONObject h = c.store.first("erp_hw", "hwid", c.arg("hwid"));
                    o.put("hwid", h == null ? "" : c.arg("hwid")).put("hw_name", h == null ? "" : h.optString("hw_name")).put("hw_no", h == null ? "" : h.optString("hw_no"));
                }
                DmMethods.take(c, o, "remark", "valid_date", "sales_user_id", "business_user_id");
                if (c.data.has("order_picture")) o.put("picture_url", DmMethods.array(c.arg("order_picture")));
                JSONArray in = DmMethods.array(c.arg("sp_list")), lines = o.getJSONArray("sp_list");
                for (int i = 0; i < in.length(); i++) {
                    JSONObject r = in.getJSONObject(i), line = null;
                    for (int j = 0; j < lines.length(); j++)
                        if (lines.getJSONObject(j).getString("id").equals(r.optString("order_sp_id"))) line = lines.getJSONObject(j);
                    if (line == null) {
                        JSONObject sp = c.store.first("erp_sp", "erp_spid", r.optString("erp_spid"));
                        if (sp == null) return refusal("商品不存在");
                        int next = o.optInt("next_line", 0) + 1;
                        o.put("next_line", next);
                        line = copy(sp).put("id", o.getString("id") + String.format("%03d", next)).put("sp_number", "1").put("sp_price", sp.optString("sp_price_lsj", sp.optString("sp_price")));
                        line.remove("sort_ids");
                        lines.put(line);
                    }
                    for (String k : LINE_EDIT) if (r.has(k)) line.put(k, r.optString(k));
                    if (r.has("sp_price")) line.put("sp_price", r.optString("sp_price"));
                    if (!r.has("amount") || r.optString("amount").isEmpty())
                        line.put("amount", money(num(line.optString("sp_price")) * num(line.optString("sp_number"))));
                }
                o.put("edit_date", now());
                return ok("保存成功").put("data", order(c, o, true));
            });
            s.on("ErpSales" + kind + "MxDel", c -> {
                JSONObject o = mine(c, t, c.arg("order_id"));
                if (o == null) return refusal("单据不存在");
                if (!o.optString("order_status").equals("0")) return refusal("单据已保存，不能删除商品");
                JSONArray lines = o.getJSONArray("sp_list"), kept = new JSONArray();
                for (int i = 0; i < lines.length(); i++) if (!lines.getJSONObject(i).getString("id").equals(c.arg("order_sp_id"))) kept.put(lines.get(i));
                if (kept.length() == lines.length()) return refusal("商品不存在");
                o.put("sp_list", kept);
                return ok("删除成功").put("data", order(c, o, true));
            });
            // order_status 2 saves a pending order, 0 takes it back, 9 deletes it.
            s.on("ErpSales" + kind + "StatusEdit", c -> {
                JSONObject o = mine(c, t, c.arg("order_id"));
                if (o == null) return refusal("单据不存在");
                String to = c.arg("order_status"), at = o.optString("order_status");
                if (to.equals("9")) {
                    if (!at.equals("0") && !at.equals("2")) return refusal("已审核的单据不能删除");
                    c.store.remove(t, o);
                    return ok("删除成功");
                }
                if (to.equals("2") && !at.equals("0") || to.equals("0") && !at.equals("2")) return refusal("单据状态已改变，请刷新");
                if (to.equals("2") && o.getJSONArray("sp_list").length() == 0) return refusal("请先添加商品");
                o.put("order_status", to);
                log(c, o);
                return ok(to.equals("2") ? "保存成功" : "已取消保存").put("data", new JSONObject().put("order_status", to).put("order_status_text", text(ORDER_STATUS, to)));
            });
            s.on("ErpSales" + kind + "Copy", c -> {
                JSONObject o = mine(c, t, c.arg("order_id"));
                if (o == null) return refusal("单据不存在");
                JSONObject n = copy(o).put("order_xhsn", serial(kind.equals("Order") ? "XS" : "BJ", c.store, t)).put("user_id", uid(c))
                        .put("add_date", now()).put("order_status", "0").put("status_log", new JSONArray());
                n.remove("id");
                log(c, n);
                c.store.insert(t, n);
                return ok("复制成功");
            });
        }
    }

    static void log(ErpServer.Call c, JSONObject o) throws Exception {
        o.getJSONArray("status_log").put(new JSONObject().put("order_status", o.optString("order_status")).put("user_id", uid(c)).put("add_date", now()));
    }

    /** An order as the lists read it; full adds sp_list, the pictures, the status history and the company. */
    static JSONObject order(ErpServer.Call c, JSONObject o, boolean full) throws Exception {
        JSONObject r = copy(o);
        JSONArray lines = o.getJSONArray("sp_list"), sp = new JSONArray();
        double n = 0, m = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            n += num(l.optString("sp_number"));
            m += num(l.optString("amount"));
            JSONObject x = copy(l).put("xh", String.valueOf(i + 1)).put("sp_number_kd", l.optString("sp_number")).put("price_kd", l.optString("sp_price")).put("price", l.optString("sp_price"))
                    .put("amount_kd", l.optString("amount"));
            for (String k : LINE_SHOW) x.put(k, l.optString(k));
            sp.put(x);
        }
        String st = o.optString("order_status"), done = st.equals("50") ? "1" : "";
        r.remove("status_log");
        r.put("order_sn", o.optString("order_xhsn")).put("order_status_text", text(ORDER_STATUS, st)).put("username", DmMethods.userName(c.store, o.optString("user_id")))
                .put("count_sp", String.valueOf(lines.length())).put("sum_number", n == (long) n ? String.valueOf((long) n) : String.valueOf(n)).put("count_money", money(m))
                .put("count_sp_kd", String.valueOf(lines.length())).put("count_money_kd", money(m)).put("add_date_kd", o.optString("add_date"))
                .put("count_sp_ck", done.isEmpty() ? "0" : String.valueOf(lines.length())).put("count_money_ck", money(done.isEmpty() ? 0 : m))
                .put("add_date_ck", done.isEmpty() ? "" : o.optString("edit_date", o.optString("add_date")))
                .put("sales_user_info", DmMethods.userName(c.store, o.optString("sales_user_id"))).put("business_user_info", DmMethods.userName(c.store, o.optString("business_user_id")));
        JSONObject bu = c.store.userById(o.optString("business_user_id"));
        r.put("business_qq", bu == null ? "" : bu.optString("qq")).put("business_email", bu == null ? "" : bu.optString("email"));
        for (String k : new String[]{"erp_ksid", "ks_no", "ks_name", "hwid", "hw_no", "hw_name", "remark", "valid_date"}) r.put(k, o.optString(k));
        if (!full) return r.put("sp_list", new JSONArray());
        JSONArray log = new JSONArray(), h = o.getJSONArray("status_log");
        for (int i = h.length() - 1; i >= 0; i--) {
            JSONObject e = h.getJSONObject(i), u = c.store.userById(e.optString("user_id"));
            log.put(new JSONObject().put("order_status_text", text(ORDER_STATUS, e.optString("order_status"))).put("add_date", e.optString("add_date"))
                    .put("username", u == null ? "" : u.optString("username")).put("phone", u == null ? "" : u.optString("phone")));
        }
        JSONObject co = c.store.first("companies", "company_id", o.optString("company_id"));
        return r.put("sp_list", sp).put("order_status_list", log)
                .put("company_details", new JSONObject().put("company_name", co == null ? "" : co.optString("company_name")).put("address", co == null ? "" : co.optString("address")));
    }

    // ---------------------------------------------------------------- field visits (5017, 5018, 5025, 5027..5032)

    static final String[][] VISIT_STATUS = {{"0", "未签到"}, {"1", "拜访中"}, {"2", "已完成"}};
    /** The choices a visit shows (param), each a field set with CrmVisitDoAddEditDel: {title, param_sort_value, field, value:name...}. */
    static final String[][] VISIT_PARAMS = {{"拜访方式", "120", "contact_type", "1", "上门拜访", "2", "电话拜访", "3", "视频拜访"},
            {"拜访目的", "101", "visit_aim", "1", "日常维护", "2", "新品推广", "3", "回款对账"}};

    static String paramText(String fieldName, String v) {
        for (String[] p : VISIT_PARAMS) if (p[2].equals(fieldName)) for (int i = 3; i + 1 < p.length; i += 2) if (p[i].equals(v)) return p[i + 1];
        return "";
    }

    static void visits(ErpServer s) {
        // The visit list screen: its tabs (by visit status) and the first tab's rows.
        s.on("CrmVisitTaskMenu", c -> {
            JSONArray menu = new JSONArray().put(tab(c, "全部", "CrmVisitDoList", null, null));
            for (String[] st : VISIT_STATUS) menu.put(tab(c, st[1], "CrmVisitDoList", "visit_status", st[0]));
            JSONArray data = Store.page(visitRows(c, null), 1, 10);
            return (data.length() == 0 ? refusal("暂无拜访记录") : ok("")).put("data_menu", menu).put("data", data);
        });
        // id: one visit with its choices and steps; else a page of visits (func_value_field visit_status, query_str).
        s.on("CrmVisitDoList", c -> {
            if (c.data.has("id")) {
                JSONObject v = mine(c, "crm_visits", c.arg("id"));
                return v == null ? refusal("拜访记录不存在") : ok("").put("data", new JSONArray().put(visit(c, v)));
            }
            return DmMethods.page(c, visitRows(c, vf(c).get("visit_status")), "暂无拜访记录");
        });
        // No id: a new visit of erp_ksid; phone_address: signs in (contact_mode 1) or out (2); more_info alone: the notes and photos
        // of arriving (1) or leaving (2); visit_remark; else one choice field of VISIT_PARAMS.
        s.on("CrmVisitDoAddEditDel", c -> {
            JSONObject v;
            String msg = "保存成功";
            if (!c.data.has("id")) {
                JSONObject k = AcMethods.ks(c, c.arg("erp_ksid"));
                if (k == null) return refusal("请选择拜访客户");
                boolean plan = c.arg("is_plan").equals("1");
                v = c.store.insert("crm_visits", new JSONObject().put("company_id", cid(c)).put("user_id", uid(c)).put("erp_ksid", k.getString("erp_ksid"))
                        .put("is_plan", plan ? "1" : "0").put("plan_arrive_time", AcMethods.seconds(c.arg("plan_arrive_time"), "yyyy-MM-dd")).put("add_date", now())
                        .put("visit_status", "0").put("contact_type", "1").put("visit_aim", "1"));
                msg = "";
            } else if ((v = mine(c, "crm_visits", c.arg("id"))) == null) return refusal("拜访记录不存在");
            else if (c.data.has("phone_address")) {
                if (c.arg("phone_address").isEmpty()) return refusal("未获取到当前位置");
                boolean in = c.arg("contact_mode").equals("1");
                String st = v.optString("visit_status");
                if (in && !st.equals("0")) return refusal("已签到");
                if (!in && !st.equals("1")) return refusal(st.equals("0") ? "请先签到" : "已签退");
                String p = in ? "arrive" : "leave";
                v.put(p + "_date", now()).put(p + "_address", c.arg("phone_address")).put(p + "_gps", c.arg("phone_address_gps")).put("visit_status", in ? "1" : "2");
                if (c.data.has("more_info")) notes(c, v, in);
                msg = in ? "签到成功" : "签退成功";
            } else if (c.data.has("more_info")) notes(c, v, c.arg("contact_mode").equals("1"));
            else if (c.data.has("visit_remark")) v.put("visit_remark", c.arg("visit_remark"));
            else {
                boolean set = false;
                for (String[] p : VISIT_PARAMS)
                    if (c.data.has(p[2])) {
                        if (paramText(p[2], c.arg(p[2])).isEmpty()) return refusal("选项不存在");
                        v.put(p[2], c.arg(p[2]));
                        set = true;
                    }
                if (!set) return refusal("没有可保存的内容");
            }
            return ok(msg).put("data", new JSONArray().put(visit(c, v)));
        });
        // add: the mission models mission_model_id_list (a JSON list of ids) to the visit do_id; del: the visit mission of func_value_field.
        s.on("CrmVisitDoMissionAddDel", c -> {
            JSONObject v;
            if (c.data.has("do_id")) {
                if ((v = mine(c, "crm_visits", c.arg("do_id"))) == null) return refusal("拜访记录不存在");
                for (String id : AcMethods.ids(c.arg("mission_model_id_list"))) {
                    JSONObject m = mine(c, "crm_missions", id);
                    boolean has = false;
                    for (JSONObject x : c.store.where("crm_visit_missions", "do_id", v.getString("id"))) has |= x.optString("mission_id").equals(id);
                    if (m != null && !has) c.store.insert("crm_visit_missions", new JSONObject().put("do_id", v.getString("id")).put("mission_id", id).put("answers", new JSONObject()));
                }
                return ok("添加成功").put("data", new JSONArray().put(visit(c, v)));
            }
            JSONObject x = c.store.first("crm_visit_missions", "id", vf(c).getOrDefault("id", ""));
            if (x == null || (v = mine(c, "crm_visits", x.optString("do_id"))) == null) return refusal("任务不存在");
            c.store.remove("crm_visit_missions", x);
            return ok("删除成功").put("data", new JSONArray().put(visit(c, v)));
        });
        // The mission models by group (page 1 only: all of them).
        s.on("CompanyMissionList", c -> {
            if (c.data.optInt("page", 1) > 1) return refusal("没有更多了");
            JSONArray data = new JSONArray();
            List<String> sorts = new ArrayList<>();
            List<JSONObject> ms = c.store.where("crm_missions", "company_id", cid(c));
            for (JSONObject m : ms) if (!sorts.contains(m.optString("sort_name"))) sorts.add(m.optString("sort_name"));
            for (String name : sorts) {
                JSONArray l = new JSONArray();
                for (JSONObject m : ms) if (m.optString("sort_name").equals(name))
                    l.put(new JSONObject().put("id", m.getString("id")).put("mission_name", m.optString("mission_name")).put("mission_remark", m.optString("mission_remark")));
                data.put(new JSONObject().put("id", String.valueOf(sorts.indexOf(name) + 1)).put("sort_name", name).put("list", l));
            }
            return data.length() == 0 ? refusal("暂无任务") : ok("").put("data", data);
        });
        // 普通任务 (5025): adds a mission model.
        s.on("CrmPtTaskList", c -> {
            if (c.arg("mission_name").trim().isEmpty()) return refusal("请输入任务名称");
            c.store.insert("crm_missions", new JSONObject().put("company_id", cid(c)).put("sort_name", vf(c).getOrDefault("sort_name", "普通任务"))
                    .put("mission_name", c.arg("mission_name").trim()).put("mission_remark", c.arg("mission_remark")).put("add_date", now()));
            return ok("添加成功");
        });
        // The questions of a visit mission (func_value_field id) with the answers given; MissionSave stores answers [{id, content}].
        s.on("CrmVisitSubjectInfo", c -> {
            JSONObject x = c.store.first("crm_visit_missions", "id", vf(c).getOrDefault("id", ""));
            return x == null ? refusal("请先选择拜访任务") : ok("").put("data", subject(c, x));
        });
        s.on("MissionSave", c -> {
            JSONObject x = c.store.first("crm_visit_missions", "id", c.arg("mission_id"));
            if (x == null || mine(c, "crm_visits", x.optString("do_id")) == null) return refusal("任务不存在");
            JSONArray a = DmMethods.array(c.arg("func_value_field"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject e = a.getJSONObject(i);
                JSONArray content = DmMethods.array(e.optString("content"));
                x.getJSONObject("answers").put(e.optString("id"), content.length() > 0 ? content.optString(0) : e.optString("content"));
            }
            return ok("保存成功").put("data", subject(c, x));
        });
        // 拜访要素: with content_type a new question; else the question of func_value_field id (CrmVisitElementSave changes it).
        s.on("CrmVisitElementList", c -> {
            if (c.data.has("content_type")) return element(c, null, "添加成功");
            JSONObject e = mine(c, "crm_elements", vf(c).getOrDefault("id", ""));
            if (e == null) return refusal("请选择要编辑的要素");
            JSONObject r = new JSONObject();
            for (String k : ELEMENT) r.put(k, e.optString(k));
            return ok("").put("data", new JSONArray().put(r.put("id", e.getString("id"))));
        });
        s.on("CrmVisitElementSave", c -> {
            JSONObject e = mine(c, "crm_elements", vf(c).getOrDefault("id", ""));
            return e == null ? refusal("要素不存在") : element(c, e, "保存成功");
        });
    }

    static final String[] ELEMENT = {"content_name", "content_title", "content_type", "limit_num", "choice_num", "param_name"};

    static JSONObject element(ErpServer.Call c, JSONObject e, String msg) throws Exception {
        if (c.arg("content_title").trim().isEmpty()) return refusal("请输入题目");
        if (e == null) e = c.store.insert("crm_elements", new JSONObject().put("company_id", cid(c)));
        DmMethods.take(c, e, ELEMENT);
        return ok(msg);
    }

    static void notes(ErpServer.Call c, JSONObject v, boolean arriving) throws Exception {
        v.put(arriving ? "more_info" : "more_info_leave", c.arg("more_info"));
        if (c.data.has("do_pic_array")) v.put(arriving ? "do_pic_array" : "leave_pic_array", DmMethods.array(c.arg("do_pic_array")));
    }

    static List<JSONObject> visitRows(ErpServer.Call c, String status) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : own(c, "crm_visits")) {
            if (status != null && !status.equals(v.optString("visit_status"))) continue;
            JSONObject k = c.store.first("erp_ksxx", "erp_ksid", v.optString("erp_ksid"));
            String ks = k == null ? "" : k.optString("ks_name");
            if (!DmMethods.like(c.arg("query_str"), ks)) continue;
            JSONArray labels = new JSONArray();
            for (JSONObject x : c.store.where("crm_visit_missions", "do_id", v.getString("id"))) {
                JSONObject m = c.store.first("crm_missions", "id", x.optString("mission_id"));
                if (m != null) labels.put(m.optString("mission_name"));
            }
            l.add(new JSONObject().put("id", v.getString("id")).put("erp_ksid", v.optString("erp_ksid")).put("ks_name", ks)
                    .put("visit_type_text", v.optString("is_plan").equals("1") ? "计划拜访" : "临时拜访")
                    .put("visit_status_text", text(VISIT_STATUS, v.optString("visit_status"))).put("username", DmMethods.userName(c.store, v.optString("user_id")))
                    .put("arrive_date", v.optString("arrive_date", v.optString("plan_arrive_time"))).put("contact_name", k == null ? "" : k.optString("ks_staff"))
                    .put("visit_remark", v.optString("visit_remark")).put("visit_long_time", minutes(v))
                    .put("contact_type_text", paramText("contact_type", v.optString("contact_type"))).put("mission_label_list", labels));
        }
        return l;
    }

    static String minutes(JSONObject v) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (v.optString("arrive_date").isEmpty() || v.optString("leave_date").isEmpty()) return "";
            return (f.parse(v.optString("leave_date")).getTime() - f.parse(v.optString("arrive_date")).getTime()) / 60000 + "分钟";
        } catch (Exception e) {
            return "";
        }
    }

    /** A visit as VisitTaskSubject reads it: the customer, the choices (param) and the three steps (visit_mx_list). */
    static JSONObject visit(ErpServer.Call c, JSONObject v) throws Exception {
        JSONObject k = c.store.first("erp_ksxx", "erp_ksid", v.optString("erp_ksid")), a = null;
        for (JSONObject x : c.store.where("company_addresses", "erp_ksid", v.optString("erp_ksid"))) if (a == null || x.optString("is_default").equals("1")) a = x;
        String st = v.optString("visit_status");
        JSONArray param = new JSONArray();
        for (String[] p : VISIT_PARAMS) {
            JSONArray l = new JSONArray();
            for (int i = 3; i + 1 < p.length; i += 2)
                l.put(new JSONObject().put("id", p[2] + p[i]).put("field_name", p[i + 1]).put("field_field", p[2]).put("field_value", p[i])
                        .put("is_choice", p[i].equals(v.optString(p[2])) ? "1" : "0"));
            param.put(new JSONObject().put("title", p[0]).put("param_sort_value", p[1]).put("list", l));
        }
        JSONArray missions = new JSONArray();
        for (JSONObject x : c.store.where("crm_visit_missions", "do_id", v.getString("id"))) {
            JSONObject m = c.store.first("crm_missions", "id", x.optString("mission_id"));
            JSONArray id = field("id", x.getString("id"));
            missions.put(new JSONObject().put("id", x.getString("id")).put("mission_type_text", m == null ? "" : m.optString("mission_name"))
                    .put("func_list", new JSONArray().put(func(c, "5031", "CrmVisitSubjectInfo").put("func_name", "填写").put("func_value_field", id))
                            .put(func(c, "", "").put("func_name", "删除").put("func_value_field", id))));
        }
        JSONObject arrive = step(v, "arrive", "到店签到", st.equals("0") ? "签到" : "门店照片", st.equals("0") ? "5019" : "5023");
        JSONObject leave = step(v, "leave", "离店签退", st.equals("0") ? null : st.equals("1") ? "签退" : "离店照片", st.equals("1") ? "5020" : "5023");
        String auto = st.equals("0") ? "尚未签到" : "签到：" + v.optString("arrive_date") + " " + v.optString("arrive_address")
                + (st.equals("2") ? "；签退：" + v.optString("leave_date") + " " + v.optString("leave_address") : "");
        return new JSONObject().put("id", v.getString("id")).put("ks_name", k == null ? "" : k.optString("ks_name"))
                .put("address", a == null ? "" : a.optString("province") + a.optString("city") + a.optString("area") + a.optString("address"))
                .put("auto_remark", auto).put("menu_icon_url", "").put("more_info", v.optString("more_info")).put("more_info_leave", v.optString("more_info_leave"))
                .put("visit_remark", v.optString("visit_remark")).put("param", param)
                .put("visit_mx_list", new JSONArray().put(arrive).put(new JSONObject().put("title", "拜访任务").put("list", missions)).put(leave));
    }

    static JSONObject step(JSONObject v, String p, String title, String button, String funcNo) throws Exception {
        JSONObject b = new JSONObject();
        if (button != null) b.put("button_name", button).put("func_no", funcNo);
        String at = v.optString(p + "_date");
        return new JSONObject().put("menu_icon_label", "appdefault60").put("title", title).put("button", b)
                .put("field_value", at.isEmpty() ? "未" + title.substring(2) : at + " " + v.optString(p + "_address"));
    }

    /** The rows of a visit mission: its name and remark, then each question (crm_elements) with its answer. */
    static JSONArray subject(ErpServer.Call c, JSONObject x) throws Exception {
        JSONObject m = c.store.first("crm_missions", "id", x.optString("mission_id")), ans = x.getJSONObject("answers");
        JSONArray rows = new JSONArray().put(row("1", "1", "", m == null ? "" : m.optString("mission_name")))
                .put(row("3", "1", "", m == null ? "" : m.optString("mission_remark")));
        for (JSONObject e : c.store.where("crm_elements", "company_id", cid(c))) {
            String a = ans.optString(e.getString("id"));
            rows.put(row("3", "1", "", e.optString("content_title") + (a.isEmpty() ? "" : "：" + a)))
                    .put(row("2", e.optString("content_type"), e.getString("id"), a));
        }
        return rows;
    }

    static JSONObject row(String back, String type, String id, String content) throws Exception {
        return new JSONObject().put("back_type", back).put("content_type", type).put("id", id).put("content", content);
    }

    // ---------------------------------------------------------------- expense claims (5050, 5052)

    static final String[][] EXPENSE_STATUS = {{"0", "草稿"}, {"1", "待审核"}, {"2", "已审核"}};

    static void expenses(ErpServer s) {
        // The claims by status tab (func_value_field order_status, query_str), with the buttons of the list screen.
        s.on("ReimburseList", c -> {
            JSONArray menu = new JSONArray().put(tab(c, "全部", "ReimburseList", null, null));
            for (String[] st : EXPENSE_STATUS) menu.put(tab(c, st[1], "ReimburseList", "order_status", st[0]));
            JSONObject info = func(c, "5052", "ReimburseInfo");
            JSONObject buttons = new JSONObject()
                    .put("mx_button", new JSONObject().put("click_button", new JSONArray().put(button("详情", info)))
                            .put("long_button", new JSONArray().put(button("删除", func(c, "", "ErpExpenseDel"))))
                            .put("left_button", new JSONArray().put(button("提交", func(c, "", "ErpExpenseSubmit")))))
                    .put("form_button", new JSONArray().put(button("新增报销", info))).put("move_button", new JSONArray().put(button("新增报销", info)))
                    .put("buttom_button", new JSONArray().put(button("报销列表", func(c, "5050", "ReimburseList"))));
            return ok("").put("data_menu", menu).put("data_button", buttons).put("data", Store.page(claims(c, vf(c).get("order_status")), c.data.optInt("page", 1), 10));
        });
        // 5034's review pages (pulled to refresh): the claims waiting for review.
        s.on("ReimburseExamineList", c -> ok("").put("data", Store.page(claims(c, "1"), c.data.optInt("page", 1), 10)));
        // func_value_field id: that claim; else the user's empty draft, or a new one.
        s.on("ReimburseInfo", c -> {
            JSONObject e = mine(c, "expenses", vf(c).getOrDefault("id", ""));
            if (e == null && !vf(c).containsKey("id")) {
                for (JSONObject x : own(c, "expenses"))
                    if (x.optString("user_id").equals(uid(c)) && x.optString("order_status").equals("0") && c.store.where("expense_mx", "expense_id", x.getString("id")).isEmpty()) e = x;
                if (e == null) e = c.store.insert("expenses", new JSONObject().put("company_id", cid(c)).put("user_id", uid(c))
                        .put("order_xhsn", serial("BX", c.store, "expenses")).put("order_status", "0").put("add_date", now()).put("edit_date", now()).put("remark", ""));
            }
            if (e == null) return refusal("报销单不存在");
            JSONArray steps = new JSONArray();
            for (String[] st : EXPENSE_STATUS)
                steps.put(new JSONObject().put("status_name", st[1]).put("is_choice", st[0].equals(e.optString("order_status")) ? "1" : "0"));
            return ok("").put("data", new JSONArray().put(claim(c, e).put("order_status_list", steps)));
        });
        // A line of a draft claim: new without id, else the fields sent that are not empty.
        s.on("ErpExpenseMxAddEditDel", c -> {
            JSONObject e = mine(c, "expenses", c.arg("expense_id"));
            if (e == null) return refusal("报销单不存在");
            JSONObject mx = c.arg("id").isEmpty() ? null : c.store.first("expense_mx", "id", c.arg("id"));
            if (!c.arg("id").isEmpty() && (mx == null || !mx.optString("expense_id").equals(e.getString("id")))) return refusal("报销明细不存在");
            boolean change = false;
            for (String k : MX) change |= !c.arg(k).isEmpty();
            if (!change) return ok("");
            if (!e.optString("order_status").equals("0")) return refusal("报销单已提交，不能修改");
            if (mx == null) {
                if (num(c.arg("mx_money")) <= 0) return refusal("请输入报销金额");
                mx = c.store.insert("expense_mx", new JSONObject().put("expense_id", e.getString("id")).put("add_date", now()));
            }
            for (String k : MX) if (!c.arg(k).isEmpty()) mx.put(k, c.arg(k));
            e.put("edit_date", now());
            return ok("保存成功");
        });
        // The row buttons: submit a draft, delete a draft; both answer the list again.
        s.on("ErpExpenseSubmit", c -> {
            JSONObject e = mine(c, "expenses", vf(c).getOrDefault("id", ""));
            if (e == null) return refusal("报销单不存在");
            if (!e.optString("order_status").equals("0")) return refusal("报销单已提交");
            if (c.store.where("expense_mx", "expense_id", e.getString("id")).isEmpty()) return refusal("请先添加报销明细");
            e.put("order_status", "1").put("edit_date", now());
            return ok("提交成功").put("data", Store.page(claims(c, null), 1, 10));
        });
        s.on("ErpExpenseDel", c -> {
            JSONObject e = mine(c, "expenses", vf(c).getOrDefault("id", ""));
            if (e == null) return refusal("报销单不存在");
            if (!e.optString("order_status").equals("0")) return refusal("已提交的报销单不能删除");
            c.store.delete("expense_mx", "expense_id", e.getString("id"));
            c.store.remove("expenses", e);
            return ok("删除成功").put("data", Store.page(claims(c, null), 1, 10));
        });
    }

    static final String[] MX = {"order_time", "erp_ksid", "pz_id", "mx_money", "paper_money", "paper_num", "paper_type", "mx_remark", "picture_array"};

    static JSONObject button(String title, JSONObject func) throws Exception {
        return new JSONObject().put("button_title", title).put("button_icon_label", "appdefault60").put("func", func);
    }

    static List<JSONObject> claims(ErpServer.Call c, String status) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject e : own(c, "expenses")) {
            if (status != null && !status.equals(e.optString("order_status"))) continue;
            if (!DmMethods.like(c.arg("query_str"), e.optString("order_xhsn"), e.optString("remark"))) continue;
            JSONArray id = new JSONArray().put(new JSONObject().put("func_value_field", field("id", e.getString("id"))));
            l.add(claim(c, e).put("mx_button_func_value_field", new JSONObject().put("click_button", id).put("left_button", id).put("long_button", id)));
        }
        return l;
    }

    static JSONObject claim(ErpServer.Call c, JSONObject e) throws Exception {
        double m = 0;
        for (JSONObject mx : c.store.where("expense_mx", "expense_id", e.getString("id"))) m += num(mx.optString("mx_money"));
        return new JSONObject().put("id", e.getString("id")).put("order_xhsn", e.optString("order_xhsn")).put("order_status", e.optString("order_status"))
                .put("order_status_text", text(EXPENSE_STATUS, e.optString("order_status"))).put("username", DmMethods.userName(c.store, e.optString("user_id")))
                .put("edit_date", e.optString("edit_date")).put("count_money", money(m)).put("remark", e.optString("remark"));
    }

    // ---------------------------------------------------------------- other payments (5503)

    static void payments(ErpServer s) {
        // The company's other payments by direction tab (func_value_field pay_direction), paged.
        s.on("OtherPaymentsList", c -> {
            JSONArray menu = new JSONArray().put(tab(c, "全部", "OtherPaymentsList", null, null))
                    .put(tab(c, "收入", "OtherPaymentsList", "pay_direction", "1")).put(tab(c, "支出", "OtherPaymentsList", "pay_direction", "2"));
            String dir = vf(c).get("pay_direction");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : own(c, "other_payments")) {
                if (dir != null && !dir.equals(p.optString("pay_direction"))) continue;
                String[][] mx = {{"往来单位", p.optString("company_name")}, {"收支", p.optString("pay_direction").equals("1") ? "收入" : "支出"},
                        {"金额", p.optString("pay_money")}, {"余额", p.optString("balance_money")}, {"支付方式", p.optString("pay_way")},
                        {"备注", p.optString("remark")}, {"时间", p.optString("add_date")}};
                JSONArray list = new JSONArray();
                for (String[] f : mx) list.put(new JSONObject().put("field_name", f[0]).put("field_value", f[1]));
                l.add(copy(p).put("pay_direction_text", p.optString("pay_direction").equals("1") ? "收入" : "支出")
                        .put("menu_icon_label", "appdefault60").put("mx_info", new JSONObject().put("list", list)));
            }
            JSONArray data = Store.page(l, c.data.optInt("page", 1), 10);
            return (data.length() == 0 ? refusal("暂无记录") : ok("")).put("data_menu", menu).put("data", data);
        });
    }

    // ---------------------------------------------------------------- wallet (5507..5516)

    static void wallet(ErpServer s) {
        // 我的钱包: the wallet's functions, the change (零钱) showing the balance.
        s.on("WalletInfo", c -> {
            JSONObject w = purse(c), methods = MenuMethods.methods(c.store);
            String[][] rows = {{"零钱", "5511", "¥" + money(num(w.optString("balance")))}, {"账户安全", "5513", ""}, {"银行卡", "5514", ""}, {"账户设置", "5516", ""}};
            JSONArray data = new JSONArray();
            for (String[] r : rows)
                data.put(func(c, r[1], methods.optString(r[1])).put("name", r[0]).put("value", r[2]).put("menu_icon_label", "appdefault60").put("func_value_field", new JSONArray()));
            return ok("").put("data", data);
        });
        // 零钱: balance, frozen (withdrawals in progress), available; rows 0 and 2 open top-up and withdrawal.
        s.on("WalletChangeList", c -> {
            JSONObject w = purse(c);
            double b = num(w.optString("balance")), f = num(w.optString("frozen"));
            String[][] rows = {{"账户余额", money(b)}, {"冻结金额", money(f)}, {"可提现金额", money(b - f)}};
            JSONArray data = new JSONArray();
            for (String[] r : rows) data.put(new JSONObject().put("field_name", r[0]).put("field_value", r[1]));
            return ok("").put("data", data);
        });
        // 账户设置: the company account (account_type 1 first).
        s.on("WalletAccountSet", c -> {
            List<JSONObject> l = accounts(c, "");
            l.sort((a, b) -> a.optString("account_type").compareTo(b.optString("account_type")));
            JSONArray data = new JSONArray();
            for (JSONObject a : l) data.put(account(a));
            return data.length() == 0 ? refusal("尚未设置账户") : ok("").put("data", data);
        });
        s.on("RechargeAccountList", c -> {
            JSONArray menu = new JSONArray().put(tab(c, "公司账号", "RechargeAccountList", "account_type", "1")).put(tab(c, "个人账号", "RechargeAccountList", "account_type", "2"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : accounts(c, c.arg("account_type"))) l.add(account(a));
            JSONArray data = Store.page(l, c.data.optInt("page", 1), 10);
            return (data.length() == 0 ? refusal("暂无账号") : ok("")).put("data_menu", menu).put("data", data);
        });
        // No id: a new account; id with is_del 1: deletes it; else changes the fields sent. password_pay: 6 digits.
        s.on("RechargeAccountAddEditDel", c -> {
            JSONObject a = null;
            if (!c.arg("id").isEmpty() && ((a = mine(c, "wallet_accounts", c.arg("id"))) == null || a.optString("is_del").equals("1")))
                return refusal("账号不存在");
            if (a != null && c.arg("is_del").equals("1")) {
                a.put("is_del", "1").put("edit_date", now());
                return ok("删除成功");
            }
            if (c.data.has("account_type") && !c.arg("account_type").matches("[12]")) return refusal("请选择账号类型");
            if (c.data.has("account") && c.arg("account").trim().isEmpty() || a == null && c.arg("account").trim().isEmpty()) return refusal("请输入账号");
            String pay = c.arg("password_pay").equals(MASK) ? "" : c.arg("password_pay");
            if (!pay.isEmpty() && !pay.matches("\\d{6}")) return refusal("支付密码为6位数字");
            for (JSONObject x : accounts(c, ""))
                if (x != a && x.optString("account").equals(c.arg("account").trim())) return refusal("该账号已存在");
            if (a == null) a = c.store.insert("wallet_accounts", new JSONObject().put("company_id", cid(c)).put("account_type", "1").put("add_date", now())
                    .put("relation_id", cid(c)).put("is_del", "0").put("password_md5", "").put("password_pay", "").put("account_pay", ""));
            DmMethods.take(c, a, "account_type");
            if (!pay.isEmpty()) a.put("password_pay", pay);
            if (c.data.has("account")) a.put("account", c.arg("account").trim());
            if (!c.arg("password").isEmpty() && !c.arg("password").equals(a.optString("password_md5"))) a.put("password_md5", md5(c.arg("password")));
            a.put("edit_date", now());
            return ok(c.arg("id").isEmpty() ? "添加成功" : "保存成功");
        });
        // A withdrawal from the company account: checks its pay password and the available change; the bank never confirms it
        // here, so it stays in progress (frozen) and nothing is paid out.
        s.on("RechargeAccountOrderCreate", c -> {
            JSONObject a = null;
            for (JSONObject x : accounts(c, c.arg("account_type"))) if (a == null && !x.optString("password_pay").isEmpty()) a = x;
            if (a == null) return refusal("请先在账户设置中设置支付密码");
            if (!a.optString("password_pay").equals(c.arg("password_pay"))) return refusal("支付密码错误");
            double amount = num(c.arg("amount"));
            JSONObject w = purse(c);
            if (amount <= 0) return refusal("请输入提现金额");
            if (amount > num(w.optString("balance")) - num(w.optString("frozen"))) return refusal("可提现金额不足");
            w.put("frozen", money(num(w.optString("frozen")) + amount));
            JSONObject co = c.store.first("companies", "company_id", cid(c));
            c.store.insert("wallet_orders", new JSONObject().put("company_id", cid(c)).put("order_type", "2").put("account_type", a.optString("account_type"))
                    .put("account", a.optString("account")).put("merName", co == null ? "" : co.optString("company_name")).put("amount", money(amount))
                    .put("summary", c.arg("summary")).put("nonceStr", c.arg("nonceStr")).put("stmtStatusCn", "未结算").put("stmtDate", "")
                    .put("payStatusCn", "处理中").put("pay_date", now()).put("payeeAstAcctBankName", "").put("payeeAstAcctName", co == null ? "" : co.optString("company_name"))
                    .put("payeeAstAcctNo", a.optString("account")));
            return ok("提现申请已提交，等待银行处理");
        });
        // The wallet's orders: by tab (func_value_field order_type) or account_type (BillList), paged.
        s.on("RechargeAccountOrderList", c -> {
            JSONArray menu = new JSONArray().put(tab(c, "全部", "RechargeAccountOrderList", null, null))
                    .put(tab(c, "充值", "RechargeAccountOrderList", "order_type", "1")).put(tab(c, "提现", "RechargeAccountOrderList", "order_type", "2"));
            String type = vf(c).getOrDefault("order_type", "");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : own(c, "wallet_orders"))
                if ((type.isEmpty() || type.equals(o.optString("order_type"))) && (c.arg("account_type").isEmpty() || c.arg("account_type").equals(o.optString("account_type"))))
                    l.add(copy(o));
            JSONArray data = Store.page(l, c.data.optInt("page", 1), 10);
            return (data.length() == 0 ? refusal("暂无明细") : ok("")).put("data_menu", menu).put("data", data);
        });
    }

    /** The company's wallet (a zero one on first use). */
    static JSONObject purse(ErpServer.Call c) throws Exception {
        JSONObject w = c.store.first("wallets", "company_id", cid(c));
        return w != null ? w : c.store.insert("wallets", new JSONObject().put("company_id", cid(c)).put("balance", "0.00").put("frozen", "0.00"));
    }

    static List<JSONObject> accounts(ErpServer.Call c, String type) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : c.store.where("wallet_accounts", "company_id", cid(c)))
            if (!a.optString("is_del").equals("1") && (type.isEmpty() || type.equals(a.optString("account_type")))) l.add(a);
        return l;
    }

    /** What the app is shown of a set pay password (and sends back unchanged). */
    static final String MASK = "******";

    static JSONObject account(JSONObject a) throws Exception {
        JSONObject r = copy(a);
        for (Iterator<String> k = a.keys(); k.hasNext(); ) { String key = k.next(); if (r.isNull(key)) r.put(key, ""); }
        if (!a.optString("password_pay").isEmpty()) r.put("password_pay", MASK);
        return r.put("account_pay", a.optString("account_pay").isEmpty() ? (a.optString("account_type").equals("1") ? "公司账号" : "个人账号") : a.optString("account_pay"));
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
