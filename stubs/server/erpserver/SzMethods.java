// Stand-in server methods for the screens ui/S* to ui/Z*: products and stock, moves, day business, work orders, cart, sync records.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

class SzMethods {
    static final String[] COUNTS = {"ls_jine", "ls_profit", "ls_visitor_num", "ls_vip_jine", "ls_vip_profit", "ls_vip_visitor_num"};

    static void register(ErpServer s) {
        goods(s);
        workOrders(s);
        s.on("ErpCountDayList", SzMethods::dayCounts);
        s.on("HwUserList", c -> {
            String co = NrMethods.memberCompany(c);
            JSONObject h = c.store.first("erp_hw", "erp_hwid", c.arg("erp_hwid"));
            if (h == null || !h.optString("company_id").equals(co)) return ErpServer.refusal("货位不存在");
            JSONArray d = new JSONArray();
            for (JSONObject m : c.store.where("members", "company_id", co)) {
                JSONObject u = c.store.userById(m.optString("user_id"));
                if (u == null || !NrMethods.like(c.arg("str_query"), u, "username", "phone")) continue;
                JSONObject p = h.optJSONObject("power");
                d.put(new JSONObject().put("user_id", u.getString("user_id")).put("user_name", u.optString("username")).put("phone", u.optString("phone"))
                        .put("erp_hwid", h.getString("erp_hwid")).put("is_power", p == null ? "0" : p.optString(u.getString("user_id"), "0")));
            }
            return d.length() == 0 ? ErpServer.refusal("暂无员工") : ErpServer.ok("").put("data", d);
        });
        // The seller side's orders whose status is in order_status_list (empty: all), newest first.
        s.on("SalesOrderShopList", c -> {
            JSONArray st = DmMethods.array(c.arg("order_status_list"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : DmMethods.orders(c, false, "")) {
                if (st.length() > 0 && !NrMethods.has(st, o.optString("order_status"))) continue;
                JSONArray mx = o.optJSONArray("sp_mx");
                for (int i = 0; mx != null && i < mx.length(); i++) {
                    JSONObject r = mx.getJSONObject(i);
                    if (!r.has("amount")) r.put("amount", DmMethods.money(DmMethods.num(r.optString("price")) * DmMethods.num(r.optString("sp_number"))));
                }
                l.add(o);
            }
            return l.isEmpty() ? ErpServer.refusal("暂无订单") : ErpServer.ok("").put("data", new JSONArray(l));
        });
        // The PC client's sync tasks of the current company (tasktype filters) and the runs of one task (api_id), newest first.
        s.on("CompanyApiUseRecordList", c -> {
            JSONArray d = new JSONArray();
            for (JSONObject t : c.store.where("api_tasks", "company_id", NrMethods.cid(c)))
                if (c.arg("tasktype").isEmpty() || c.arg("tasktype").equals(t.optString("tasktype"))) d.put(t);
            return d.length() == 0 ? ErpServer.refusal("暂无同步记录") : ErpServer.ok("").put("data", d);
        });
        s.on("SystemApiUseRecordMxList", c -> {
            JSONObject t = c.store.first("api_tasks", "id", c.arg("api_id"));
            if (t == null || !t.optString("company_id").equals(NrMethods.cid(c))) return ErpServer.refusal("同步任务不存在");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("api_task_runs", "api_id", t.getString("id"))) l.add(0, r);
            return AcMethods.paged(c, l, "暂无同步明细");
        });
        // The platform's pictures of one file_type (or sort_value).
        s.on("SystemPictureList", c -> {
            String k = c.data.has("sort_value") ? "sort_value" : "file_type";
            return AcMethods.paged(c, c.store.where("system_pictures", k, c.arg(k)), "暂无图片");
        });
        // scan_code: a card code, Base64-encoded by the app; the card goes to the store company_id_use.
        s.on("CarCodeUseScan", c -> {
            String code;
            try { code = new String(Base64.getMimeDecoder().decode(c.arg("scan_code")), StandardCharsets.UTF_8).trim(); } catch (IllegalArgumentException e) { code = ""; }
            JSONObject k = c.store.first("car_cards", "erp_vipcardcode", code), use = c.store.first("companies", "company_id", c.arg("company_id_use"));
            if (k == null) return ErpServer.refusal("无效的会员卡");
            if (use == null) return ErpServer.refusal("请选择门店");
            if (!k.optString("company_id_use").isEmpty()) return ErpServer.refusal("该会员卡已被" + k.optString("company_name_use") + "使用");
            k.put("company_id_use", use.getString("company_id")).put("company_name_use", use.optString("company_name"));
            return ErpServer.ok("会员卡" + code + "已启用");
        });
        s.on("spListTrolley", c -> cart(c, false));
        s.on("TrolleyToOrder", c -> cart(c, true));
        s.on("ErpKsxxCompanyUserAdd", c -> AcMethods.links(c, "erp_ksxx", "erp_ksid", "erp_ksid_list", "user_ids", "user_id_list", true));
        s.on("ErpSpUserCopy", c -> copyLinks(c, "erp_sp"));
        s.on("UserErpKsxxCopy", c -> copyLinks(c, "erp_ksxx"));
        // sort_list: the ids of the categories under sort_up_id in their new order.
        s.on("SortOrderset", c -> {
            List<String> ids = AcMethods.ids(c.arg("sort_list"));
            List<JSONObject> moved = new ArrayList<>();
            for (String id : ids) {
                JSONObject r = c.store.first("sp_sorts", "id", id);
                if (r == null || !r.optString("sort_up_id", "0").equals(c.arg("sort_up_id").isEmpty() ? "0" : c.arg("sort_up_id"))) return ErpServer.refusal("分类不存在");
                moved.add(r);
            }
            if (moved.isEmpty()) return ErpServer.refusal("请选择分类");
            JSONArray a = c.store.table("sp_sorts");
            for (int i = 0, n = 0; i < a.length(); i++) if (moved.contains(a.getJSONObject(i))) a.put(i, moved.get(n++));
            return ErpServer.ok("排序成功");
        });
    }

    // ---- products, stock and moves ----
    static void goods(ErpServer s) {
        s.on("ErpSpDel", c -> {
            JSONObject sp = c.store.first("erp_sp", "erp_spid", c.arg("id"));
            if (sp == null || !sp.optString("company_id").equals(NrMethods.cid(c))) return ErpServer.refusal("商品不存在");
            c.store.remove("erp_sp", sp);
            return ErpServer.ok("删除成功");
        });
        // up_company 2: the stock of the head company, 3: of the branches, 4: the product of a trace code (sp_query); else as before.
        ErpServer.Method list = s.methods.get("UpErpSpList");
        s.on("UpErpSpList", c -> {
            String up = c.arg("up_company");
            JSONObject co = c.store.first("companies", "company_id", DmMethods.cid(c));
            if (c.data.has("sort_list")) c.data.put("sort_list", ids(DmMethods.array(c.arg("sort_list"))).toString());
            if (up.equals("4")) {
                JSONObject t = c.store.first("trace_codes", "zhuisu_code", c.arg("sp_query").trim());
                if (t == null || co == null || !t.optString("company_id").equals(co.getString("company_id"))) return ErpServer.refusal("未找到该追溯码");
                c.data.put("erp_spid", t.optString("erp_spid")).put("sp_query", "");
            } else if (up.equals("2")) {
                JSONObject head = co == null ? null : c.store.first("companies", "company_id", co.optString("up_company_id"));
                if (head == null) return ErpServer.refusal("本店没有上级公司");
                c.data.put("company_id", head.getString("company_id"));
            } else if (up.equals("3")) {
                JSONArray d = new JSONArray();
                for (JSONObject b : co == null ? new ArrayList<JSONObject>() : c.store.where("companies", "up_company_id", co.getString("company_id"))) {
                    c.data.put("company_id", b.getString("company_id"));
                    JSONArray a = list.call(c).optJSONArray("data");
                    for (int i = 0; a != null && i < a.length(); i++) d.put(a.getJSONObject(i).put("company_name", b.optString("company_name")));
                }
                return full(c, d.length() == 0 ? ErpServer.refusal("下级公司暂无该商品") : ErpServer.ok("").put("data", d).put("count", d.length()).put("count_all", d.length()));
            }
            return full(c, list.call(c));
        });
        // The shop's goods (func_value_field), one company's (company_id) or the platform's; sp_query and sort_list filter, 10 a page.
        s.on("AppSpList2", c -> {
            List<JSONObject> l = new ArrayList<>();
            JSONArray sorts = new JSONArray(), given = ids(DmMethods.array(c.arg("sort_list")));
            for (int i = 0; i < given.length(); i++) {
                // a path [tab, leaf, ...]: a category above another one given only widens it, so the deeper one counts
                boolean above = false;
                for (int j = 0; j < given.length(); j++) above |= j != i && above(c.store, given.optString(i), given.optString(j));
                if (above) continue;
                JSONObject r = c.store.first("sp_sorts", "id", given.optString(i));
                List<String> all = new ArrayList<>();
                TabMethods.collectSorts(c.store, r == null ? "" : r.optString("company_id"), given.optString(i), all);
                for (String x : all) sorts.put(x);
            }
            String fvf = c.arg("func_value_field"), co = c.arg("company_id");
            if (!fvf.isEmpty()) {
                JSONObject shop = TabMethods.shop(c);
                if (shop != null) l = TabMethods.goods(c.store, shop, TabMethods.field(fvf, "sort_id"), TabMethods.field(fvf, "is_new"), c.arg("sp_query"));
            } else for (JSONObject sp : c.store.rows("erp_sp")) {
                if (!co.isEmpty() && !co.equals(sp.optString("company_id"))) continue;
                boolean in = sorts.length() == 0;
                for (int i = 0; i < sorts.length(); i++) in |= Store.listed(sp, "sort_ids", sorts.optString(i));
                if (in && TabMethods.matches(sp, c.arg("sp_query"))) l.add(sp);
            }
            JSONArray page = Store.page(l, c.data.optInt("page", 1), 10), d = new JSONArray();
            for (int i = 0; i < page.length(); i++) d.put(TabMethods.spRow(c, page.getJSONObject(i)));
            if (d.length() == 0) return ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多商品了" : "暂无商品").put("data", d).put("data_poster", new JSONArray());
            return ErpServer.ok("").put("data", d).put("count", d.length()).put("count_all", l.size()).put("data_poster", new JSONArray());
        });
        // Moves move_num of the stock batch erp_pckcid to the location with code in_erp_hwno.
        s.on("ErpHjmoveAdd", c -> {
            String co = NrMethods.cid(c);
            JSONObject b = c.store.first("sp_pckc", "id", c.arg("erp_pckcid")), to = null;
            if (b == null || !b.optString("company_id").equals(co) || !b.optString("erp_spid").equals(c.arg("erp_spid"))) return ErpServer.refusal("库存批次不存在");
            for (JSONObject h : c.store.where("erp_hw", "company_id", co)) if (h.optString("hw_no").equalsIgnoreCase(c.arg("in_erp_hwno").trim())) to = h;
            if (to == null) return ErpServer.refusal("调入货位不存在");
            if (to.getString("erp_hwid").equals(b.optString("hwid"))) return ErpServer.refusal("调入货位与调出货位相同");
            double n = DmMethods.num(c.arg("move_num")), have = DmMethods.num(b.optString("pcsl"));
            if (n <= 0) return ErpServer.refusal("请输入移库数量");
            if (n > have) return ErpServer.refusal("移库数量不能大于批次库存" + b.optString("pcsl"));
            JSONObject hj = c.store.first("erp_hj", "erp_hwid", to.getString("erp_hwid")), in = null;
            for (JSONObject x : c.store.where("sp_pckc", "erp_spid", b.optString("erp_spid")))
                if (x.optString("hwid").equals(to.getString("erp_hwid")) && x.optString("pch").equals(b.optString("pch"))) in = x;
            if (in == null) {
                in = DmMethods.copy(b).put("hwid", to.getString("erp_hwid")).put("hjid", hj == null ? "" : hj.getString("erp_hjid")).put("pcsl", "0");
                in.remove("id");
                c.store.insert("sp_pckc", in);
            }
            b.put("pcsl", num(have - n));
            in.put("pcsl", num(DmMethods.num(in.optString("pcsl")) + n));
            JSONObject out = c.store.first("erp_hj", "erp_hjid", b.optString("hjid")), fromHw = c.store.first("erp_hw", "erp_hwid", b.optString("hwid"));
            JSONObject qy = c.store.first("erp_qy", "erp_qyid", b.optString("erp_qyid"));
            c.store.insert("hj_moves", new JSONObject().put("company_id", co).put("user_id", c.arg("user_id").isEmpty() ? DmMethods.uid(c) : c.arg("user_id"))
                    .put("erp_spid", b.optString("erp_spid")).put("pch", b.optString("pch")).put("move_num", num(n)).put("status", "1").put("status_str", "已移库")
                    .put("out_erp_hwid", b.optString("hwid")).put("out_erp_hwname", fromHw == null ? "" : fromHw.optString("hw_name"))
                    .put("out_erp_hjname", out == null ? "" : out.optString("erp_hjname")).put("in_erp_hwid", to.getString("erp_hwid"))
                    .put("in_erp_hwname", to.optString("hw_name")).put("in_erp_hjname", hj == null ? "" : hj.optString("erp_hjname"))
                    .put("erp_qyname", qy == null ? "" : qy.optString("erp_qyname")).put("add_date", DmMethods.now()));
            return ErpServer.ok("移库成功");
        });
        // The moves of the company (user_id, erp_hwid filter), newest first, 10 a page.
        s.on("ErpHjmoveList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : c.store.where("hj_moves", "company_id", NrMethods.cid(c))) {
                if (!c.arg("user_id").isEmpty() && !c.arg("user_id").equals(m.optString("user_id"))) continue;
                if (!c.arg("erp_hwid").isEmpty() && !c.arg("erp_hwid").equals(m.optString("out_erp_hwid")) && !c.arg("erp_hwid").equals(m.optString("in_erp_hwid"))) continue;
                JSONObject sp = c.store.first("erp_sp", "erp_spid", m.optString("erp_spid")), r = DmMethods.copy(m);
                for (String k : new String[]{"sp_no", "sp_pzwh", "sp_name", "sp_tymc", "manufactor", "sp_gg", "sp_unit"}) r.put(k, sp == null ? "" : sp.optString(k));
                l.add(0, r.put("erp_hwname", m.optString("out_erp_hwname")).put("ks_name", ""));
            }
            return AcMethods.paged(c, l, "暂无移库记录");
        });
    }

    /** The product list as SPList reads it: the rows (NrMethods.listRow) with the top categories (sort_data). */
    static JSONObject full(ErpServer.Call c, JSONObject r) throws Exception {
        JSONArray sorts = new JSONArray();
        for (JSONObject k : TabMethods.sorts(c.store, DmMethods.cid(c), "0")) sorts.put(TabMethods.sortRow(c.store, k, DmMethods.cid(c), false));
        return r.has("sort_data") ? r : r.put("sort_data", sorts);
    }

    /** A sort_list as flat ids: SPList sends [{sort_id: id or ["id", ...]}], others ["id", ...]; empty ids are dropped. */
    static JSONArray ids(JSONArray a) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < a.length(); i++) {
            Object o = a.opt(i);
            String v = o instanceof JSONObject ? ((JSONObject) o).optString("sort_id") : String.valueOf(o);
            if (v.trim().startsWith("[")) { JSONArray in = ids(DmMethods.array(v)); for (int k = 0; k < in.length(); k++) out.put(in.opt(k)); }
            else if (!v.trim().isEmpty()) out.put(v.trim());
        }
        return out;
    }

    /** True when category a is an ancestor of category b. */
    static boolean above(Store st, String a, String b) throws Exception {
        for (JSONObject r = st.first("sp_sorts", "id", b); r != null; r = st.first("sp_sorts", "id", r.optString("sort_up_id")))
            if (a.equals(r.optString("sort_up_id"))) return true;
        return false;
    }

    static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Adds to every row of table that first_user_id is linked with (user_ids) each user of second_user_id_list. */
    static JSONObject copyLinks(ErpServer.Call c, String table) throws Exception {
        List<String> to = AcMethods.ids(c.arg("second_user_id_list"));
        if (c.arg("first_user_id").isEmpty() || to.isEmpty()) return ErpServer.refusal("请选择要复制的用户");
        int n = 0;
        for (JSONObject r : c.store.where(table, "company_id", NrMethods.cid(c)))
            if (Store.listed(r, "user_ids", c.arg("first_user_id"))) {
                n++;
                for (String u : to) { AcMethods.unlist(r, "user_ids", u); AcMethods.list(r, "user_ids").put(u); }
            }
        return n == 0 ? ErpServer.refusal("该用户暂无关联数据") : ErpServer.ok("已复制" + n + "条关联");
    }

    /** The user's cart (only the chosen rows) as one group "sp", with the chosen rows' amount and number. */
    static JSONObject cart(ErpServer.Call c, boolean chosen) throws Exception {
        JSONArray sp = new JSONArray();
        double amount = 0;
        int number = 0;
        for (JSONObject t : TabMethods.cart(c)) {
            JSONObject p = c.store.first("erp_sp", "erp_spid", t.optString("erp_spid"));
            boolean on = t.optString("choice").equals("1");
            if (p == null || chosen && !on) continue;
            if (on) { amount += DmMethods.num(p.optString("sp_price_lsj")) * t.optInt("sp_number"); number += t.optInt("sp_number"); }
            sp.put(new JSONObject().put("trolley_id", t.getString("id")).put("sp_id", p.getString("erp_spid")).put("sp_name", p.optString("sp_name"))
                    .put("sp_name_title", TabMethods.join(p.optString("sp_gg"), p.optString("manufactor"))).put("sp_unit", p.optString("sp_unit"))
                    .put("sp_price_lsj", p.optString("sp_price_lsj")).put("sp_number", t.optString("sp_number")).put("choice", on ? "1" : "0")
                    .put("sp_exchange_score", p.optString("sp_exchange_score", "0")).put("sp_kc", p.optString("kcsl", "0")));
        }
        if (sp.length() == 0) return ErpServer.refusal(chosen ? "请先选择商品" : "购物车空空如也");
        return ErpServer.ok("").put("data", new JSONArray().put(new JSONObject().put("sp", sp)))
                .put("count_amount", DmMethods.money(amount)).put("count_number", String.valueOf(number));
    }

    // ---- day business (erp_day_counts: a store's day; days_ago in the seed is made a date on first use) ----
    static JSONObject dayCounts(ErpServer.Call c) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject r : c.store.rows("erp_day_counts"))
            if (!r.has("account_date")) { Calendar k = Calendar.getInstance(); k.add(Calendar.DATE, -r.optInt("days_ago")); r.put("account_date", f.format(k.getTime())); }
        String type = c.arg("time_type").isEmpty() ? "1" : c.arg("time_type"), st = c.arg("start_time").trim();
        int unit = type.equals("5") ? Calendar.YEAR : type.equals("3") ? Calendar.MONTH : Calendar.DATE, len = type.equals("5") ? 4 : type.equals("3") ? 7 : 10;
        Calendar day = Calendar.getInstance();
        if (!st.isEmpty()) day.setTime(new SimpleDateFormat("yyyy-MM-dd".substring(0, Math.min(10, st.length()))).parse(st));
        String move = c.arg("time_move").replace("+", "");
        day.add(unit, move.isEmpty() ? 0 : Integer.parseInt(move));
        String key = f.format(day.getTime()).substring(0, len), co = c.arg("company_id").isEmpty() ? NrMethods.cid(c) : c.arg("company_id");
        List<String> cos = new ArrayList<>();
        cos.add(co);
        if (c.arg("up_type").equals("0")) for (JSONObject b : c.store.where("companies", "up_company_id", co)) cos.add(b.getString("company_id"));
        List<JSONObject> rows = new ArrayList<>();
        TreeSet<String> years = new TreeSet<>();
        years.add(f.format(new Date()).substring(0, 4));
        for (JSONObject r : c.store.rows("erp_day_counts"))
            if (cos.contains(r.optString("company_id"))) { rows.add(r); years.add(r.getString("account_date").substring(0, 4)); }
        JSONObject company = c.store.first("companies", "company_id", co);
        JSONObject sum = total(rows, key).put("account_date", key).put("company_id", co).put("company_name", company == null ? "" : company.optString("company_name"));
        JSONArray days = new JSONArray(), months = new JSONArray(), ys = new JSONArray(), yearList = new JSONArray();
        Calendar k = (Calendar) day.clone();
        if (type.equals("1")) {
            k.add(Calendar.DATE, -6);
            for (int i = 0; i < 7; i++, k.add(Calendar.DATE, 1)) days.put(total(rows, f.format(k.getTime())).put("account_date", f.format(k.getTime())));
        } else {
            k.set(Calendar.DATE, 1);
            for (; type.equals("3") && f.format(k.getTime()).startsWith(key); k.add(Calendar.DATE, 1))
                days.put(total(rows, f.format(k.getTime())).put("account_date", f.format(k.getTime())));
            k = (Calendar) day.clone();
            k.set(Calendar.MONTH, 0);
            for (int i = 0; i < 12; i++, k.add(Calendar.MONTH, 1)) months.put(total(rows, f.format(k.getTime()).substring(0, 7)).put("account_date", f.format(k.getTime()).substring(0, 7)));
        }
        for (String y : years) ys.put(total(rows, y).put("account_date", y));
        for (String y : years.descendingSet()) yearList.put(y);
        return ErpServer.ok("").put("data", new JSONArray().put(sum)).put("data_day", days).put("data_month", months).put("data_year", ys)
                .put("query_param", new JSONObject().put("year", yearList));
    }

    /** The sums of the rows whose date starts with key, with the per-visitor figures. */
    static JSONObject total(List<JSONObject> rows, String key) throws Exception {
        double[] t = new double[COUNTS.length];
        for (JSONObject r : rows) if (r.getString("account_date").startsWith(key)) for (int i = 0; i < t.length; i++) t[i] += r.optDouble(COUNTS[i], 0);
        JSONObject o = new JSONObject();
        for (int i = 0; i < t.length; i++) o.put(COUNTS[i], i == 2 || i == 5 ? num(t[i]) : DmMethods.money(t[i]));
        return o.put("ls_pct", DmMethods.money(t[2] == 0 ? 0 : t[0] / t[2])).put("ls_vip_pct", DmMethods.money(t[5] == 0 ? 0 : t[3] / t[5]))
                .put("ls_novip_pct", DmMethods.money(t[2] - t[5] == 0 ? 0 : (t[0] - t[3]) / (t[2] - t[5])))
                .put("ls_profit_margin", DmMethods.money(t[0] == 0 ? 0 : t[1] * 100 / t[0])).put("ls_vip_profit_margin", DmMethods.money(t[3] == 0 ? 0 : t[4] * 100 / t[3]));
    }

    // ---- work orders: order_status 1 waiting, 11 dispatched (server_order_replies), 21 in service (status 2), 31 done (status 3) ----
    static final String[][] STATES = {{"1", "待派工"}, {"11", "待领取"}, {"21", "服务中"}, {"31", "已完成"}};

    static int state(ErpServer.Call c, JSONObject o) throws Exception {
        String st = o.optString("status");
        return st.equals("3") ? 3 : st.equals("2") ? 2 : c.store.where("server_order_replies", "order_id", o.getString("id")).isEmpty() ? 0 : 1;
    }

    static List<JSONObject> orders(ErpServer.Call c, String code) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String me = DmMethods.uid(c), q = c.arg("query_str"), from = day(c.arg("query_start_date")), to = day(c.arg("query_end_date"));
        for (JSONObject o : c.store.where("server_orders", "company_id", NrMethods.cid(c))) {
            int s = state(c, o);
            List<JSONObject> rs = c.store.where("server_order_replies", "order_id", o.getString("id"));
            if (!code.isEmpty() && !STATES[s][0].equals(code)) continue;
            if (!DmMethods.like(q, o.optString("content"), o.optString("erp_ksname"), o.optString("erp_ksno"), o.optString("order_no"), o.optString("user_name"))) continue;
            String date = o.optString("add_date");
            if (!from.isEmpty() && date.compareTo(from) < 0 || !to.isEmpty() && date.substring(0, Math.min(10, date.length())).compareTo(to) > 0) continue;
            boolean mine = me.equals(o.optString("user_id")) || me.equals(o.optString("alway_user_id"));
            JSONArray list = new JSONArray();
            for (JSONObject r : rs) { mine |= me.equals(r.optString("technician_user_id")); list.put(DmMethods.copy(r).put("server_start_date", o.optString("server_start_date"))); }
            if (c.arg("query_type").equals("1") && !mine) continue;
            JSONObject row = AcMethods.orderRow(c, o).put("order_status", STATES[s][0]).put("order_status_text", STATES[s][1]).put("order_xhsn", o.optString("order_no"))
                    .put("reply_list", list).put("reply_xhsn", rs.isEmpty() ? "" : rs.get(0).optString("reply_xhsn"));
            for (String k : new String[]{"technician_user_id", "technician_username", "arrange_date"}) row.put(k, rs.isEmpty() ? "" : rs.get(0).optString(k));
            l.add(0, row.put("server_start_date", o.optString("server_start_date")));
        }
        return l;
    }

    /** A picked date as the work order tabs send it, seconds since 1970, as yyyy-MM-dd. */
    static String day(String s) {
        return s.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(s) * 1000)) : s;
    }

    static JSONObject orderPage(ErpServer.Call c, String msg) throws Exception {
        JSONObject r = AcMethods.paged(c, orders(c, c.arg("order_status")), "暂无工单");
        JSONArray users = new JSONArray();
        for (JSONObject m : c.store.where("members", "company_id", NrMethods.cid(c))) {
            JSONObject u = c.store.userById(m.optString("user_id"));
            if (u != null) users.put(new JSONObject().put("user_id", u.getString("user_id")).put("erp_user_name", u.optString("username")));
        }
        if (!msg.isEmpty()) r.put("status", 1).put("msg", msg).put("data", r.has("data") ? r.getJSONArray("data") : new JSONArray()); // an emptied tab too
        return r.put("user", users);
    }

    static void workOrders(ErpServer s) {
        // With order_status (the work order list tabs) the orders in that state with their dispatches and the company's staff; else as before.
        ErpServer.Method list = s.methods.get("ServerOrderList");
        s.on("ServerOrderList", c -> list != null && !c.data.has("order_status") ? list.call(c) : orderPage(c, ""));
        s.on("ServerOrderReplyList", c -> orderPage(c, ""));
        // is_del 1: after the delete the tab (order_status) is answered again; else as before.
        ErpServer.Method addEdit = s.methods.get("ServerOrderAddEditDel");
        s.on("ServerOrderAddEditDel", c -> {
            JSONObject r = addEdit.call(c);
            if (!c.arg("is_del").equals("1") || r.getInt("status") != 1) return r;
            return orderPage(c, "删除成功");
        });
        // arrange_type 1: to technician_user_id, 0: to the staff member with the fewest open dispatches, 2: left for anyone to take.
        s.on("ServerOrderReplyAdd", c -> {
            JSONObject o = c.store.first("server_orders", "id", c.arg("order_id"));
            if (o == null || !o.optString("company_id").equals(NrMethods.cid(c))) return ErpServer.refusal("工单不存在");
            if (state(c, o) != 0) return ErpServer.refusal("该工单已派工");
            String tech = c.arg("technician_user_id"), type = c.arg("arrange_type");
            if (type.equals("0")) {
                int best = Integer.MAX_VALUE;
                for (JSONObject m : c.store.where("members", "company_id", o.getString("company_id"))) {
                    int n = c.store.where("server_order_replies", "technician_user_id", m.optString("user_id")).size();
                    if (n < best) { best = n; tech = m.optString("user_id"); }
                }
            } else if (type.equals("2")) tech = "";
            else if (tech.isEmpty()) return ErpServer.refusal("请选择技术人员");
            c.store.insert("server_order_replies", new JSONObject().put("order_id", o.getString("id")).put("company_id", o.getString("company_id"))
                    .put("technician_user_id", tech).put("technician_username", DmMethods.userName(c.store, tech)).put("arrange_type", type)
                    .put("arrange_user_id", c.arg("arrange_user_id")).put("server_type", c.arg("server_type")).put("plan_server_date", c.arg("plan_server_date").isEmpty() ? DmMethods.now() : c.arg("plan_server_date")) // none picked: at once
                    .put("arrange_date", DmMethods.now()).put("reply_xhsn", "PG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
            return ErpServer.ok("派工成功");
        });
        // is_del 1: the dispatch of order reply_id is voided and the tab (order_status, query_str) answered again; else as before.
        ErpServer.Method edit = s.methods.get("ServerOrderReplyEdit");
        s.on("ServerOrderReplyEdit", c -> {
            if (!c.arg("is_del").equals("1")) return edit.call(c);
            JSONObject o = c.store.first("server_orders", "id", c.arg("reply_id"));
            if (o == null || !o.optString("company_id").equals(NrMethods.cid(c))) return ErpServer.refusal("工单不存在");
            if (state(c, o) == 3) return ErpServer.refusal("工单已完结");
            c.store.delete("server_order_replies", "order_id", o.getString("id"));
            o.put("status", "1").put("server_start_date", "").put("alway_user_id", "");
            return orderPage(c, "已作废");
        });
    }
}
