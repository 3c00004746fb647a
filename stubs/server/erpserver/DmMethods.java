// Stand-in server methods for part 07 (screens D..M): stock counting, products, categories and system parameters,
// the 4S car trade, shop page layout, custom queries, menu parameters, orders and the cart, company editing.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DmMethods {
    static void register(ErpServer s) {
        stock(s);
        products(s);
        cars(s);
        shop(s);
        queries(s);
        orders(s);
        company(s);
    }

    // ---------------------------------------------------------------- helpers

    /** The company a call works in: its company_id field, else the user's current company. */
    static String cid(ErpServer.Call c) throws Exception {
        if (!c.arg("company_id").isEmpty()) return c.arg("company_id");
        JSONObject co = CompanyMethods.current(c);
        return co == null ? "" : co.getString("company_id");
    }

    static String uid(ErpServer.Call c) throws Exception {
        JSONObject u = c.user();
        return u == null ? "" : u.getString("user_id");
    }

    static String userName(Store st, String id) {
        JSONObject u = st.userById(id);
        return u == null ? "" : u.optString("username");
    }

    /** A page of rows (10 a page; no page field: all) as data, or a refusal when there are none. */
    static JSONObject page(ErpServer.Call c, List<JSONObject> l, String none) throws Exception {
        JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
        return a.length() == 0 ? ErpServer.refusal(none) : ErpServer.ok("").put("data", a);
    }

    static boolean like(String q, String... fields) {
        if (q == null || q.isEmpty()) return true;
        for (String f : fields) if (f != null && f.contains(q)) return true;
        return false;
    }

    static double num(String s) {
        try { return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String money(double d) { return String.format("%.2f", d); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    /** A copy of the row. */
    static JSONObject copy(JSONObject r) throws Exception { return new JSONObject(r.toString()); }

    /** Copies the named fields that the call sent into the row. */
    static void take(ErpServer.Call c, JSONObject r, String... keys) throws Exception {
        for (String k : keys) if (c.data.has(k)) r.put(k, c.arg(k));
    }

    /** A JSON array sent as text (e.g. ["1","2"]); empty when absent or not an array. */
    static JSONArray array(String s) {
        try { return new JSONArray(s); } catch (Exception e) { return new JSONArray(); }
    }

    /** The values of a func_value_field text ([{func_key, func_value}, ...]) by key. */
    static Map<String, String> fields(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        JSONArray a = array(s);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) m.put(o.optString("func_key"), o.optString("func_value"));
        }
        return m;
    }

    static JSONArray field(String key, String value) throws Exception {
        return new JSONArray().put(new JSONObject().put("func_key", key).put("func_value", value));
    }

    // ---------------------------------------------------------------- stock counting (盘点)

    static final String[] DOC_STATUS = {"", "盘点中", "已暂停", "已作废"}, DOC_NEXT = {"", "暂停盘点", "继续盘点", ""};

    static void stock(ErpServer s) {
        // The company's locations with the user's right on each (0 none, 1 count, 2 count and order) and the open count there.
        s.on("UserHwList", c -> {
            String co = cid(c), u = c.data.has("user_id") ? c.arg("user_id") : uid(c);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject hw : c.store.where("erp_hw", "company_id", co)) {
                if (!like(c.arg("str_query"), hw.optString("hw_name"), hw.optString("hw_no"))) continue;
                JSONObject doc = openDoc(c.store, hw.getString("erp_hwid"));
                JSONObject p = hw.optJSONObject("power");
                l.add(new JSONObject().put("erp_hwid", hw.getString("erp_hwid")).put("hwid", hw.getString("erp_hwid"))
                        .put("hw_no", hw.optString("hw_no")).put("hw_name", hw.optString("hw_name"))
                        .put("is_power", p == null ? "0" : p.optString(u, "0")).put("system_dh", doc == null ? "" : doc.getString("system_dh")));
            }
            return l.isEmpty() ? ErpServer.refusal("暂无货位") : ErpServer.ok("").put("data", new JSONArray(l));
        });
        s.on("ErpInventoryZbNew", c -> {
            JSONObject hw = c.store.first("erp_hw", "erp_hwid", c.arg("erp_hwid"));
            if (hw == null) return ErpServer.refusal("请选择货位");
            if (openDoc(c.store, hw.getString("erp_hwid")) != null) return ErpServer.refusal("该货位已有进行中的盘点单");
            String dh = "PD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + c.store.rows("inventory_docs").size();
            c.store.insert("inventory_docs", new JSONObject().put("system_dh", dh).put("company_id", hw.getString("company_id"))
                    .put("hw_id", hw.getString("erp_hwid")).put("user_id", uid(c)).put("erp_bill_date", today()).put("status", "1"));
            return ErpServer.ok("新建盘点单成功").put("data", new JSONObject().put("system_dh", dh));
        });
        // Counts of the company in one state (1 counting, 2 paused, 3 voided), newest first.
        s.on("ErpInventoryZbList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject d : c.store.where("inventory_docs", "company_id", cid(c))) {
                if (!c.arg("status").isEmpty() && !c.arg("status").equals(d.optString("status"))) continue;
                JSONObject hw = c.store.first("erp_hw", "erp_hwid", d.optString("hw_id"));
                int st = Integer.parseInt(d.optString("status", "1"));
                l.add(0, copy(d).put("hw_name", hw == null ? "" : hw.optString("hw_name")).put("user_name", userName(c.store, d.optString("user_id")))
                        .put("status_msg", DOC_STATUS[st]).put("status_next_msg", DOC_NEXT[st]));
            }
            return page(c, l, "暂无盘点单");
        });
        s.on("ErpInventoryZbDel", c -> {
            JSONObject d = c.store.first("inventory_docs", "id", c.arg("id"));
            if (d == null) return ErpServer.refusal("盘点单不存在");
            if (d.optString("status").equals("3")) return ErpServer.refusal("盘点单已作废");
            d.put("status", "3");
            return ErpServer.ok("盘点单已作废");
        });
        s.on("ErpInventoryZbStatusEdit", c -> {
            JSONObject d = c.store.first("inventory_docs", "system_dh", c.arg("system_dh"));
            if (d == null) return ErpServer.refusal("盘点单不存在");
            if (d.optString("status").equals("3")) return ErpServer.refusal("盘点单已作废");
            if (!c.arg("status").equals("1") && !c.arg("status").equals("2")) return ErpServer.refusal("状态错误");
            d.put("status", c.arg("status"));
            return ErpServer.ok(c.arg("status").equals("1") ? "已继续盘点" : "已暂停盘点");
        });
        // One counted batch: the quantity found for a product batch at a place of the count's location.
        s.on("LsErpInventoryAdd", c -> {
            JSONObject d = c.store.first("inventory_docs", "system_dh", c.arg("system_dh"));
            if (d == null) return ErpServer.refusal("盘点单不存在");
            if (!d.optString("status").equals("1")) return ErpServer.refusal("盘点单" + DOC_STATUS[Integer.parseInt(d.optString("status"))] + "，不能盘点");
            if (c.store.first("erp_sp", "erp_spid", c.arg("erp_spid")) == null) return ErpServer.refusal("请先选择商品");
            if (c.arg("pcsl_pd").isEmpty() || num(c.arg("pcsl_pd")) < 0) return ErpServer.refusal("请输入盘点数量");
            JSONObject l = new JSONObject().put("system_dh", d.getString("system_dh")).put("company_id", d.getString("company_id"))
                    .put("user_id", uid(c)).put("add_date", now()).put("erp_hwid", c.arg("erp_hwid").isEmpty() ? d.optString("hw_id") : c.arg("erp_hwid"));
            take(c, l, "erp_spid", "pch", "pcsl_pd", "pcsl_pd_dbz", "ph_date", "yxqz_date", "erp_qyid", "erp_hjid", "venderid", "app_hjno", "pd_type");
            c.store.insert("inventory_lines", l);
            return ErpServer.ok("盘点成功");
        });
        // The count's lines (optionally of one product or one user), newest first.
        s.on("ErpInventorymxList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("inventory_lines", "system_dh", c.arg("system_dh"))) {
                if (!c.arg("erp_spid").isEmpty() && !c.arg("erp_spid").equals(r.optString("erp_spid"))) continue;
                if (!c.arg("user_id").isEmpty() && !c.arg("user_id").equals(r.optString("user_id"))) continue;
                JSONObject b = batch(c.store, r.optString("erp_spid"), r.optString("pch"), r.optString("erp_hwid"));
                double zm = b == null ? 0 : num(b.optString("pcsl"));
                l.add(0, place(c.store, spFields(c.store, r.optString("erp_spid"), copy(r)), r)
                        .put("pcsl_zm", money(zm)).put("pcsl_difference", money(num(r.optString("pcsl_pd")) - zm))
                        .put("user_name", userName(c.store, r.optString("user_id"))));
            }
            return page(c, l, "暂无盘点记录");
        });
        // Per batch of the count's location: book quantity against counted quantity. is_diff 1: only differences;
        // condition_loupan 1: only batches not counted yet (漏盘).
        s.on("ErpInventoryHzList", c -> {
            JSONObject d = c.store.first("inventory_docs", "system_dh", c.arg("system_dh"));
            if (d == null) return ErpServer.refusal("盘点单不存在");
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (JSONObject b : c.store.where("sp_pckc", "hwid", d.optString("hw_id")))
                rows.put(b.optString("erp_spid") + "|" + b.optString("pch"), copy(b).put("pcsl_zm", num(b.optString("pcsl"))).put("pcsl_pd", 0.0).put("counted", false));
            for (JSONObject r : c.store.where("inventory_lines", "system_dh", d.getString("system_dh"))) {
                String k = r.optString("erp_spid") + "|" + r.optString("pch");
                JSONObject h = rows.get(k);
                if (h == null) rows.put(k, h = copy(r).put("pcsl_zm", 0.0).put("pcsl_pd", 0.0));
                h.put("pcsl_pd", h.getDouble("pcsl_pd") + num(r.optString("pcsl_pd"))).put("counted", true);
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject h : rows.values()) {
                if (!c.arg("erp_spid").isEmpty() && !c.arg("erp_spid").equals(h.optString("erp_spid"))) continue;
                double diff = h.getDouble("pcsl_pd") - h.getDouble("pcsl_zm");
                if (c.arg("is_diff").equals("1") && diff == 0) continue;
                if (c.arg("condition_loupan").equals("1") && h.getBoolean("counted")) continue;
                JSONObject sp = c.store.first("erp_sp", "erp_spid", h.optString("erp_spid"));
                if (sp == null || !like(c.arg("sp_query"), sp.optString("sp_name"), sp.optString("sp_no"), sp.optString("sp_tymc"))) continue;
                h.put("id", h.optString("erp_spid") + "_" + h.optString("pch")).put("erp_hwid", h.optString("erp_hwid", h.optString("hwid")))
                        .put("erp_hjid", h.optString("erp_hjid", h.optString("hjid")));
                l.add(place(c.store, spFields(c.store, h.optString("erp_spid"), h), h).put("pcsl_zm", money(h.getDouble("pcsl_zm")))
                        .put("pcsl_pd", money(h.getDouble("pcsl_pd"))).put("pcsl_difference", money(diff)));
            }
            return page(c, l, c.arg("condition_loupan").equals("1") ? "暂无漏盘商品" : "暂无盘点汇总");
        });
        s.on("ErpBumenquyu", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject q : c.store.where("erp_qy", "company_id", cid(c))) if (like(c.arg("str_query"), q.optString("erp_qyname"))) l.add(q);
            return l.isEmpty() ? ErpServer.refusal("没有该区域") : ErpServer.ok("").put("data", new JSONArray(l));
        });
        s.on("HuojiaList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject h : c.store.where("erp_hj", "erp_hwid", c.arg("erp_hwid"))) if (like(c.arg("str_query"), h.optString("erp_hjname"))) l.add(h);
            return l.isEmpty() ? ErpServer.refusal("没有该货架") : ErpServer.ok("").put("data", new JSONArray(l));
        });
        // Single-product counting (Inventory): the products matching sp_query or sp_id, and the batches of the one found.
        s.on("getSp", c -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c)))
                if (c.arg("sp_id").isEmpty() ? !c.arg("sp_query").isEmpty() && like(c.arg("sp_query"), sp.optString("sp_no"), sp.optString("sp_name"))
                        : c.arg("sp_id").equals(sp.optString("erp_spid"))) found.add(copy(sp).put("sp_code", sp.optString("sp_no")).put("sp_id", sp.optString("erp_spid")));
            if (found.isEmpty()) return ErpServer.refusal("没有找到该商品");
            JSONArray pckc = new JSONArray();
            if (found.size() == 1)
                for (JSONObject b : c.store.where("sp_pckc", "erp_spid", found.get(0).getString("erp_spid")))
                    if (c.arg("hwid").isEmpty() || c.arg("hwid").equals(b.optString("hwid")))
                        pckc.put(copy(b).put("sp_id", b.optString("erp_spid")).put("spid", b.optString("erp_spid")).put("add_time", b.optString("ph_date")).put("pcsl_pd", ""));
            return ErpServer.ok("").put("data", new JSONObject().put("spxx", new JSONArray(found)).put("pckc", pckc)
                    .put("pckc_history_single", new JSONArray()).put("spid", found.size() == 1 ? found.get(0).getString("erp_spid") : ""));
        });
        s.on("inventoryAdd", c -> {
            JSONArray a = array(c.arg("data"));
            if (a.length() == 0) return ErpServer.refusal("请选择盘点商品");
            for (int i = 0; i < a.length(); i++) {
                JSONObject r = copy(a.getJSONObject(i)).put("add_time", now()).put("user_id", uid(c));
                JSONObject sp = c.store.first("erp_sp", "erp_spid", r.optString("sp_id"));
                c.store.insert("inventory_records", r.put("sp_name", sp == null ? "" : sp.optString("sp_name")));
            }
            return ErpServer.ok("提交成功");
        });
        // The user's submitted single-product counts, in the order made.
        s.on("InventoryZbList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("inventory_records", "user_id", c.data.has("user_id") ? c.arg("user_id") : uid(c)))
                if (r.optString("company_id").equals(cid(c))) l.add(r);
            return l.isEmpty() ? ErpServer.refusal("暂无盘点记录") : ErpServer.ok("").put("data", new JSONArray(l));
        });
    }

    static JSONObject openDoc(Store st, String hwid) throws Exception {
        for (JSONObject d : st.where("inventory_docs", "hw_id", hwid)) if (d.optString("status").equals("1")) return d;
        return null;
    }

    static JSONObject batch(Store st, String spid, String pch, String hwid) throws Exception {
        for (JSONObject b : st.where("sp_pckc", "erp_spid", spid))
            if (b.optString("pch").equals(pch) && (hwid.isEmpty() || hwid.equals(b.optString("hwid")))) return b;
        return null;
    }

    static final String[] SP_SHOWN = {"sp_no", "sp_pzwh", "sp_name", "sp_tymc", "manufactor", "sp_gg", "sp_unit"};

    /** Puts the product's display fields into r. */
    static JSONObject spFields(Store st, String spid, JSONObject r) throws Exception {
        JSONObject sp = st.first("erp_sp", "erp_spid", spid);
        for (String k : SP_SHOWN) r.put(k, sp == null ? "" : sp.optString(k));
        return r;
    }

    /** Puts the names of the row's location, shelf and area into r (erp_hwid/hwid, erp_hjid/hjid, erp_qyid). */
    static JSONObject place(Store st, JSONObject r, JSONObject from) throws Exception {
        JSONObject hw = st.first("erp_hw", "erp_hwid", from.optString("erp_hwid", from.optString("hwid")));
        JSONObject hj = st.first("erp_hj", "erp_hjid", from.optString("erp_hjid", from.optString("hjid")));
        JSONObject qy = st.first("erp_qy", "erp_qyid", from.optString("erp_qyid"));
        return r.put("erp_hwname", hw == null ? "" : hw.optString("hw_name")).put("erp_hjname", hj == null ? "" : hj.optString("erp_hjname"))
                .put("erp_qyname", qy == null ? "" : qy.optString("erp_qyname"));
    }

    // ---------------------------------------------------------------- products, categories, system parameters

    static final String[] SP_EDIT = {"sp_no", "sp_name", "sp_tymc", "sp_gg", "sp_unit", "manufactor", "sp_cd", "sp_pzwh", "colour", "colour_id",
            "sp_price_jhj", "sp_price_lsj", "sp_label_lsj", "car_sp_sort_id", "sort_id"};

    /** A product as the lists read it: its fields, stock (kcsl), its batches (sp_pckc, with is_kcpc) and the count's quantities (with system_dh). */
    static JSONObject spRow(ErpServer.Call c, JSONObject sp) throws Exception {
        JSONObject r = copy(sp).put("color", sp.optString("colour")).put("sp_price", sp.optString("sp_price_lsj"))
                .put("guidance_price", sp.optString("sp_label_lsj", sp.optString("sp_price_lsj")));
        JSONArray pckc = new JSONArray();
        double kc = 0;
        for (JSONObject b : c.store.where("sp_pckc", "erp_spid", sp.getString("erp_spid"))) {
            if (!c.arg("hw_id").isEmpty() && !c.arg("hw_id").equals(b.optString("hwid"))) continue;
            kc += num(b.optString("pcsl"));
            JSONObject p = place(c.store, copy(b), b);
            double yp = 0;
            for (JSONObject l : c.store.where("inventory_lines", "system_dh", c.arg("system_dh")))
                if (l.optString("erp_spid").equals(b.optString("erp_spid")) && l.optString("pch").equals(b.optString("pch"))) yp += num(l.optString("pcsl_pd"));
            pckc.put(p.put("hw_name", p.getString("erp_hwname")).put("hj_name", p.getString("erp_hjname")).put("area_name", p.getString("erp_qyname"))
                    .put("ks_name", b.optString("ks_name")).put("pcsl_yp", c.arg("system_dh").isEmpty() ? "" : money(yp)));
        }
        r.put("kcsl", money(kc)).put("sp_pckc", c.arg("is_kcpc").equals("1") ? pckc : new JSONArray());
        JSONObject sort = c.store.first("sorts", "id", sp.optString("car_sp_sort_id", sp.optString("sort_id")));
        return r.put("sort_name_jc", sort == null ? "" : sort.optString("sort_name_jc", sort.optString("sort_name")));
    }

    static void products(ErpServer s) {
        // The company's products: by erp_spid, or matching sp_query, in the categories of sort_list; paged by 10 with page.
        s.on("UpErpSpList", c -> {
            JSONArray sorts = array(c.arg("sort_list"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c))) {
                if (!c.arg("erp_spid").isEmpty() && !c.arg("erp_spid").equals(sp.optString("erp_spid"))) continue;
                if (!like(c.arg("sp_query"), sp.optString("sp_name"), sp.optString("sp_no"), sp.optString("sp_tymc"), sp.optString("manufactor"))) continue;
                if (sorts.length() > 0 && !sorts.toString().contains("\"" + sp.optString("car_sp_sort_id", sp.optString("sort_id")) + "\"")) continue;
                l.add(spRow(c, sp));
            }
            JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
            if (a.length() == 0) return ErpServer.refusal("暂无商品");
            return ErpServer.ok("").put("data", a).put("count", String.valueOf(a.length())).put("count_all", String.valueOf(l.size()));
        });
        s.on("ErpSpAdd", c -> {
            if (c.arg("sp_name").isEmpty()) return ErpServer.refusal("请输入商品名称");
            JSONObject sp = new JSONObject().put("company_id", cid(c)).put("add_date", now());
            take(c, sp, SP_EDIT);
            c.store.insert("erp_sp", sp);
            sp.put("erp_spid", sp.getString("id"));
            return ErpServer.ok("添加成功");
        });
        s.on("ErpSpEdit", c -> {
            JSONObject sp = c.store.first("erp_sp", "erp_spid", c.arg("id"));
            if (sp == null) return ErpServer.refusal("商品不存在");
            if (c.data.has("sp_name") && c.arg("sp_name").isEmpty()) return ErpServer.refusal("请输入商品名称");
            take(c, sp, SP_EDIT);
            return ErpServer.ok("修改成功");
        });
        // Products for a customer (erp_ksid): relation_type 1 those it bought before, 2 all of the company's.
        s.on("ErpKsSpBuyList", c -> {
            List<String> bought = new ArrayList<>();
            for (JSONObject o : c.store.where("sales_orders", "buy_ks_id", c.arg("erp_ksid"))) {
                JSONArray mx = o.optJSONArray("sp_mx");
                for (int i = 0; mx != null && i < mx.length(); i++) bought.add(mx.getJSONObject(i).optString("erp_spid"));
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c)))
                if ((!c.arg("relation_type").equals("1") || bought.contains(sp.optString("erp_spid")))
                        && like(c.arg("query_str"), sp.optString("sp_name"), sp.optString("sp_no"), sp.optString("manufactor"))) l.add(spRow(c, sp));
            JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
            if (a.length() == 0) return ErpServer.refusal(c.arg("relation_type").equals("1") ? "该客户暂无购买记录" : "暂无商品");
            return ErpServer.ok("").put("data", a).put("count", String.valueOf(l.size()));
        });
        // Categories under sort_up_id (the company's own and the shared ones), end_sort 1 when a category has none below it.
        s.on("SortList", c -> {
            String co = cid(c);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("sorts", "sort_up_id", c.arg("sort_up_id"))) {
                if (!r.optString("company_id").isEmpty() && !r.optString("company_id").equals(co)) continue;
                if (!c.arg("sort_class_type").isEmpty() && r.has("sort_class_type") && !c.arg("sort_class_type").equals(r.optString("sort_class_type"))) continue;
                if (!like(c.arg("str_query"), r.optString("sort_name"))) continue;
                l.add(copy(r).put("sort_name_jc", r.optString("sort_name_jc", r.optString("sort_name")))
                        .put("end_sort", c.store.first("sorts", "sort_up_id", r.getString("id")) == null ? "1" : "0"));
            }
            return page(c, l, "暂无分类");
        });
        // The parameters under sort_up_id, each with the company's own value where it has set one.
        s.on("SystemParamList", c -> {
            String co = cid(c);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("system_params", "sort_up_id", c.arg("sort_up_id"))) {
                JSONObject o = copy(r);
                for (JSONObject v : c.store.where("company_params", "sort_id", r.getString("id")))
                    if (v.optString("company_id").equals(co)) o.put("sort_value", v.optString("sort_value"));
                for (String k : new String[]{"sort_name_jc", "sort_value", "sort_value_set", "value_string", "sort_icon", "sort_icon_url", "show_picture_url",
                        "class_type", "is_attribute", "is_default", "is_sort", "relation_only_one", "sort_order", "sort_type"})
                    if (!o.has(k)) o.put(k, k.equals("sort_name_jc") || k.equals("value_string") ? r.optString("sort_name") : "");
                l.add(o);
            }
            return page(c, l, "暂无数据");
        });
        // The company's own value of one parameter.
        s.on("SystemParamSortEdit", c -> {
            if (c.store.first("system_params", "id", c.arg("sort_id")) == null) return ErpServer.refusal("参数不存在");
            String co = cid(c);
            JSONObject v = null;
            for (JSONObject r : c.store.where("company_params", "sort_id", c.arg("sort_id"))) if (r.optString("company_id").equals(co)) v = r;
            if (v == null) v = c.store.insert("company_params", new JSONObject().put("company_id", co).put("sort_id", c.arg("sort_id")));
            v.put("sort_value", c.arg("sort_value"));
            return ErpServer.ok("设置成功");
        });
    }
}
