// Stand-in server methods for the screens ui/D* to ui/M*: stock counting, products, categories and system parameters,
// the 4S car trade, shop page layout, custom queries, menu parameters, orders and the cart, company editing.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
        misc(s);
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
                h.put("pcsl_pd", h.getDouble("pcsl_pd") + num(r.optString("pcsl_pd"))).put("counted", true)
                        .put("add_date", r.optString("add_date")).put("user_name", userName(c.store, r.optString("user_id")));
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
                h.remove("counted");
                l.add(place(c.store, spFields(c.store, h.optString("erp_spid"), h), h).put("pcsl_zm", money(h.getDouble("pcsl_zm")))
                        .put("pcsl_pd", money(h.getDouble("pcsl_pd"))).put("pcsl_difference", money(diff))
                        .put("add_date", h.optString("add_date")).put("user_name", h.optString("user_name"))); // last count, as Inventory2Next reads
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
        JSONObject r = copy(sp).put("id", sp.optString("id", sp.getString("erp_spid"))).put("color", sp.optString("colour")).put("sp_price", sp.optString("sp_price_lsj"))
                .put("guidance_price", sp.optString("sp_label_lsj", sp.optString("sp_price_lsj")));
        JSONArray pckc = batches(c, sp);
        double kc = 0;
        for (int i = 0; i < pckc.length(); i++) kc += num(pckc.getJSONObject(i).optString("pcsl"));
        for (String k : SP_SHOWN) if (!r.has(k)) r.put(k, "");
        r.put("kcsl", money(pckc.length() > 0 ? kc : num(sp.optString("kcsl")))).put("sp_pckc", c.arg("is_kcpc").equals("1") ? pckc : new JSONArray());
        JSONArray ids = sp.optJSONArray("sort_ids");
        JSONObject sort = c.store.first("sp_sorts", "id", sp.optString("car_sp_sort_id", ids == null ? "" : ids.optString(0)));
        return r.put("sort_name_jc", sort == null ? "" : sort.optString("sort_name_jc", sort.optString("sort_name")));
    }

    /** The product's stock batches (at hw_id when sent) with their place names and what the count system_dh found of each. */
    static JSONArray batches(ErpServer.Call c, JSONObject sp) throws Exception {
        JSONArray pckc = new JSONArray();
        for (JSONObject b : c.store.where("sp_pckc", "erp_spid", sp.getString("erp_spid"))) {
            if (!c.arg("hw_id").isEmpty() && !c.arg("hw_id").equals(b.optString("hwid"))) continue;
            JSONObject p = place(c.store, copy(b), b);
            double yp = 0;
            for (JSONObject l : c.store.where("inventory_lines", "system_dh", c.arg("system_dh")))
                if (l.optString("erp_spid").equals(b.optString("erp_spid")) && l.optString("pch").equals(b.optString("pch"))) yp += num(l.optString("pcsl_pd"));
            pckc.put(p.put("hw_name", p.getString("erp_hwname")).put("hj_name", p.getString("erp_hjname")).put("area_name", p.getString("erp_qyname"))
                    .put("ks_name", b.optString("ks_name")).put("kxssl", b.optString("kxssl", b.optString("pcsl")))
                    .put("pcsl_yp", c.arg("system_dh").isEmpty() ? "" : money(yp)));
        }
        return pckc;
    }

    static void products(ErpServer s) {
        // For the stock count (is_pd 1): the company's products by erp_spid or sp_query, with their batches at hw_id and what the
        // count system_dh found of each; other product lists are answered by the goods list registered before.
        ErpServer.Method goods = s.methods.get("UpErpSpList");
        s.on("UpErpSpList", c -> {
            remember(c, c.arg("sp_query"));
            if (goods != null && !c.arg("is_pd").equals("1")) return goods.call(c);
            JSONArray sorts = array(c.arg("sort_list"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c))) {
                if (!c.arg("erp_spid").isEmpty() && !c.arg("erp_spid").equals(sp.optString("erp_spid"))) continue;
                if (!like(c.arg("sp_query"), sp.optString("sp_name"), sp.optString("sp_no"), sp.optString("sp_tymc"), sp.optString("manufactor"))) continue;
                if (!inSorts(sp, sorts)) continue;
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
            sp.put("erp_spid", sp.getString("id")).put("sort_ids", new JSONArray().put(sp.optString("car_sp_sort_id")));
            return ErpServer.ok("添加成功");
        });
        s.on("ErpSpEdit", c -> {
            JSONObject sp = c.store.first("erp_sp", "erp_spid", c.arg("id"));
            if (sp == null) return ErpServer.refusal("商品不存在");
            if (c.data.has("sp_name") && c.arg("sp_name").isEmpty()) return ErpServer.refusal("请输入商品名称");
            take(c, sp, SP_EDIT);
            if (c.data.has("car_sp_sort_id")) sp.put("sort_ids", new JSONArray().put(c.arg("car_sp_sort_id")));
            return ErpServer.ok("修改成功");
        });
    }

    // ---------------------------------------------------------------- 4S car trade

    /** A car as the lists read it: the car with its model (a product) and category, days in stock. */
    static JSONObject carRow(Store st, JSONObject car) throws Exception {
        JSONObject sp = st.first("erp_sp", "erp_spid", car.optString("erp_spid"));
        JSONObject sort = sp == null ? null : st.first("sp_sorts", "id", sp.optString("car_sp_sort_id"));
        JSONObject r = copy(car);
        for (String k : new String[]{"sp_name", "sp_unit", "sp_price_jhj", "colour", "colour_id"}) r.put(k, sp == null ? "" : sp.optString(k));
        String guide = sp == null ? "" : sp.optString("sp_label_lsj", sp.optString("sp_price_lsj"));
        long days = 0;
        if (!car.optString("jh_date").isEmpty())
            days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(car.optString("jh_date")).getTime()) / 86400000L;
        return r.put("car_model_id", sp == null ? "" : sp.optString("car_sp_sort_id")).put("car_model_name", sort == null ? (sp == null ? "" : sp.optString("sp_name")) : sort.optString("sort_name"))
                .put("sfx", sp == null ? "" : sp.optString("sp_gg")).put("guidance_price", guide).put("guidance", guide)
                .put("stock_length", car.optString("jh_date").isEmpty() ? "" : String.valueOf(days));
    }

    /**
     * is_kc filters by the car's state: arrived (jh_date set), reserved (dd_time set), sold (xs_time set).
     * 9 not arrived, 2 not arrived and free, 8 not arrived and reserved, 3 not arrived and sold; 21/31/61 unsold,
     * 22/32 reserved, 23 unreserved, 41 in transit, 42 arrived, 62 for sale (unsold, unreserved), 63 unsold in stock.
     */
    static boolean carIs(JSONObject car, String kc) {
        boolean in = !car.optString("jh_date").isEmpty(), dd = !car.optString("dd_time").isEmpty(), xs = !car.optString("xs_time").isEmpty();
        switch (kc) {
            case "": return true;
            case "9": return !in;
            case "2": return !in && !dd && !xs;
            case "8": return !in && dd && !xs;
            case "3": return !in && xs;
            case "21": case "31": case "61": return !xs;
            case "22": case "32": return dd && !xs;
            case "23": return !dd && !xs;
            case "41": return !in;
            case "42": return in;
            case "62": return !dd && !xs;
            case "63": return in && !xs;
            default: return false;
        }
    }

    /** jh_time as a date: the app sends epoch milliseconds or a yyyy-MM-dd text. */
    static String day(String t) {
        if (t.matches("\\d{10,}")) return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(t)));
        return t.length() > 10 ? t.substring(0, 10) : t;
    }

    static final String[] SALE_FIELDS = {"sales_user_id", "sales_time", "is_kp", "carinfo_id", "erp_spid", "car_number", "car_user_id", "guidance_price",
            "sales_price", "discount_money", "give_money", "month_rebate", "change_rebate", "other_rebate", "parts_income", "parts_cost", "parts_mx",
            "bank_id", "loan_money", "loan_server_money", "loan_mortgaga_money", "car_number_income", "car_number_cost", "glass_income", "vip_income",
            "other_income", "other_cost", "remark"};

    /** A sale as the lists read it: the sale, its car, buyer, seller, bank and the profits worked out from its amounts. */
    static JSONObject saleRow(Store st, JSONObject sale) throws Exception {
        JSONObject car = st.first("cs_carinfo", "id", sale.optString("carinfo_id"));
        JSONObject r = copy(sale), cr = car == null ? new JSONObject() : carRow(st, car);
        for (String k : new String[]{"car_model_name", "sfx", "colour", "frame_number", "jh_source"}) r.put(k, cr.optString(k));
        JSONObject buyer = st.userById(sale.optString("car_user_id"));
        JSONObject bank = st.first("param_sorts", "id", sale.optString("bank_id"));
        double cost = num(cr.optString("jh_price")), p1 = num(sale.optString("sales_price")) - cost - num(sale.optString("give_money"));
        double p2 = num(sale.optString("month_rebate")) + num(sale.optString("change_rebate")) + num(sale.optString("other_rebate"));
        double parts = num(sale.optString("parts_income")) - num(sale.optString("parts_cost"));
        double loan = num(sale.optString("loan_server_money")) + num(sale.optString("loan_mortgaga_money"));
        double plate = num(sale.optString("car_number_income")) - num(sale.optString("car_number_cost"));
        double other = num(sale.optString("glass_income")) + num(sale.optString("vip_income")) + num(sale.optString("other_income")) - num(sale.optString("other_cost"));
        for (String k : SALE_FIELDS) if (!r.has(k)) r.put(k, "");
        return r.put("cost_price", money(cost)).put("profit_1", money(p1)).put("profit_2", money(p2)).put("parts_profit", money(parts))
                .put("loan_rebate", money(loan)).put("loan_profit", money(loan)).put("car_number_profit", money(plate)).put("other_other_profit", money(other))
                .put("profit_3", money(parts + loan + plate + other)).put("all_profit", money(p1 + p2 + parts + loan + plate + other))
                .put("sales_user_name", userName(st, sale.optString("sales_user_id"))).put("car_user_name", buyer == null ? "" : buyer.optString("username"))
                .put("phone", buyer == null ? "" : buyer.optString("phone")).put("address", buyer == null ? "" : buyer.optString("address"))
                .put("card_id", buyer == null ? "" : buyer.optString("card_id")).put("bank_name", bank == null ? "" : bank.optString("sort_name"));
    }

    /** Checks a sale's car and records the sale on it. */
    static String sell(ErpServer.Call c, JSONObject sale) throws Exception {
        JSONObject car = c.store.first("cs_carinfo", "id", sale.optString("carinfo_id"));
        if (car == null) return "请选择车辆";
        for (JSONObject o : c.store.where("cs_carinfo_sale", "carinfo_id", car.getString("id")))
            if (o != sale) return "该车辆已售出";
        if (sale.optString("sales_price").isEmpty()) return "请输入成交价";
        car.put("xs_time", sale.optString("sales_time", today()));
        if (!sale.optString("car_number").isEmpty()) car.put("car_number", sale.optString("car_number"));
        sale.put("erp_spid", car.optString("erp_spid")).put("sale_type", car.optString("jh_date").isEmpty() ? "1" : "2");
        return null;
    }

    static void cars(ErpServer s) {
        s.on("CsCarinfoList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject car : c.store.where("cs_carinfo", "company_id", cid(c)))
                if (carIs(car, c.arg("is_kc")) && like(c.arg("frame_number"), car.optString("frame_number"))) l.add(0, carRow(c.store, car));
            return page(c, l, "暂无车辆");
        });
        s.on("CsCarinfoAdd", c -> {
            if (c.store.first("erp_sp", "erp_spid", c.arg("erp_spid")) == null) return ErpServer.refusal("请选择车型");
            if (c.arg("frame_number").isEmpty()) return ErpServer.refusal("请输入车架号");
            if (c.store.first("cs_carinfo", "frame_number", c.arg("frame_number")) != null) return ErpServer.refusal("该车架号已录入");
            JSONObject car = new JSONObject().put("company_id", cid(c)).put("add_user_id", uid(c)).put("add_date", now()).put("car_number", "")
                    .put("is_verify", "0").put("dd_time", "").put("xs_time", "").put("jh_date", day(c.arg("jh_time")));
            take(c, car, "erp_spid", "frame_number", "jh_source", "jh_price", "jh_time");
            if (!car.has("jh_price")) car.put("jh_price", c.store.first("erp_sp", "erp_spid", c.arg("erp_spid")).optString("sp_price_jhj"));
            c.store.insert("cs_carinfo", car);
            return ErpServer.ok("车辆录入成功");
        });
        s.on("CsCarinfoEdit", c -> {
            JSONObject car = c.store.first("cs_carinfo", "id", c.arg("id"));
            if (car == null) return ErpServer.refusal("车辆不存在");
            if (c.data.has("erp_spid") && c.store.first("erp_sp", "erp_spid", c.arg("erp_spid")) == null) return ErpServer.refusal("请选择车型");
            JSONObject same = c.store.first("cs_carinfo", "frame_number", c.arg("frame_number"));
            if (same != null && same != car) return ErpServer.refusal("该车架号已录入");
            take(c, car, "erp_spid", "frame_number", "jh_source", "jh_price", "jh_time");
            if (c.data.has("jh_time")) car.put("jh_date", day(c.arg("jh_time")));
            return ErpServer.ok("修改成功");
        });
        s.on("CsCarinfoDel", c -> {
            JSONObject car = c.store.first("cs_carinfo", "id", c.arg("id"));
            if (car == null) return ErpServer.refusal("车辆不存在");
            if (!car.optString("xs_time").isEmpty()) return ErpServer.refusal("该车辆已售出，不能删除");
            c.store.remove("cs_carinfo", car);
            return ErpServer.ok("删除成功");
        });
        // Sales of the company; sale_type 1 cars sold before they arrived, 2 sold from stock.
        s.on("CsCarinfoSaleList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sale : c.store.where("cs_carinfo_sale", "company_id", cid(c)))
                if (c.arg("sale_type").isEmpty() || c.arg("sale_type").equals(sale.optString("sale_type"))) l.add(0, saleRow(c.store, sale));
            return page(c, l, "暂无销售记录");
        });
        s.on("CsCarInfoSaleAdd", c -> {
            JSONObject sale = new JSONObject().put("company_id", cid(c)).put("add_date", now());
            take(c, sale, SALE_FIELDS);
            String err = sell(c, sale);
            if (err != null) return ErpServer.refusal(err);
            c.store.insert("cs_carinfo_sale", sale);
            return ErpServer.ok("开单成功");
        });
        s.on("CsCarinfoSaleEdit", c -> {
            JSONObject sale = c.store.first("cs_carinfo_sale", "id", c.arg("id"));
            if (sale == null) return ErpServer.refusal("销售单不存在");
            JSONObject old = c.store.first("cs_carinfo", "id", sale.optString("carinfo_id")), was = copy(sale);
            take(c, sale, SALE_FIELDS);
            String err = sell(c, sale);
            if (err != null) { Store.merge(sale, was); return ErpServer.refusal(err); }
            if (old != null && !old.getString("id").equals(sale.optString("carinfo_id"))) old.put("xs_time", "");
            return ErpServer.ok("修改成功");
        });
        s.on("CsCainfoSaleDel", c -> {
            JSONObject sale = c.store.first("cs_carinfo_sale", "id", c.arg("id"));
            if (sale == null) return ErpServer.refusal("销售单不存在");
            JSONObject car = c.store.first("cs_carinfo", "id", sale.optString("carinfo_id"));
            if (car != null) car.put("xs_time", "");
            c.store.remove("cs_carinfo_sale", sale);
            return ErpServer.ok("删除成功");
        });
        // The buyers of the company's cars, one row a sale, matching query_str by name, phone or plate.
        s.on("CsCarUserList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sale : c.store.where("cs_carinfo_sale", "company_id", cid(c))) {
                JSONObject r = saleRow(c.store, sale);
                if (like(c.arg("query_str"), r.optString("car_user_name"), r.optString("phone"), r.optString("car_number"))) l.add(0, r);
            }
            return page(c, l, "暂无车主记录");
        });
        s.on("CsCarinfoSaleCountHz", DmMethods::carStats);
    }

    /**
     * 4S statistics of one day (time_type 1, start_time yyyy-MM-dd), month (3, yyyy-MM) or year (5, yyyy), moved by time_move
     * periods. query_type 20a8: cars in stock by model; 20a9: sales by model; 20a10: purchases by model.
     */
    static JSONObject carStats(ErpServer.Call c) throws Exception {
        String tt = c.arg("time_type"), qt = c.arg("query_type");
        int len = tt.equals("5") ? 4 : tt.equals("3") ? 7 : 10, unit = tt.equals("5") ? Calendar.YEAR : tt.equals("3") ? Calendar.MONTH : Calendar.DATE;
        String start = c.arg("start_time").isEmpty() ? today() : c.arg("start_time");
        SimpleDateFormat in = new SimpleDateFormat(new String[]{"yyyy", "yyyy-MM", "yyyy-MM-dd"}[len == 4 ? 0 : len == 7 ? 1 : 2]);
        Calendar cal = Calendar.getInstance();
        cal.setTime(in.parse(start.length() >= len ? start.substring(0, len) : start));
        cal.add(unit, c.data.optInt("time_move", 0));
        String period = in.format(cal.getTime());
        Map<String, double[]> by = new LinkedHashMap<>();
        List<String> years = new ArrayList<>();
        String co = cid(c);
        if (qt.equals("20a9")) {
            for (JSONObject sale : c.store.where("cs_carinfo_sale", "company_id", co)) {
                JSONObject r = saleRow(c.store, sale);
                String t = sale.optString("sales_time");
                if (t.length() >= 4 && !years.contains(t.substring(0, 4))) years.add(t.substring(0, 4));
                if (!t.startsWith(period)) continue;
                double[] v = by.get(r.optString("car_model_name"));
                if (v == null) by.put(r.optString("car_model_name"), v = new double[3]);
                v[0]++; v[1] += num(sale.optString("sales_price")); v[2] += num(r.optString("all_profit"));
            }
        } else {
            for (JSONObject car : c.store.where("cs_carinfo", "company_id", co)) {
                String t = car.optString("jh_date");
                if (t.length() >= 4 && !years.contains(t.substring(0, 4))) years.add(t.substring(0, 4));
                if (t.isEmpty() || (qt.equals("20a8") ? t.substring(0, Math.min(len, t.length())).compareTo(period) > 0 || !car.optString("xs_time").isEmpty()
                        && car.optString("xs_time").substring(0, Math.min(len, car.optString("xs_time").length())).compareTo(period) <= 0 : !t.startsWith(period))) continue;
                JSONObject r = carRow(c.store, car);
                double[] v = by.get(r.optString("car_model_name"));
                if (v == null) by.put(r.optString("car_model_name"), v = new double[3]);
                v[0]++; v[1] += num(car.optString("jh_price")); v[2] += num(r.optString("guidance_price"));
            }
        }
        String[] head = qt.equals("20a9") ? new String[]{"销售数量", "销售金额", "毛利"} : qt.equals("20a8") ? new String[]{"库存数量", "库存成本", "指导价金额"}
                : new String[]{"采购数量", "采购金额", "指导价金额"};
        JSONArray lie = new JSONArray(), grid = new JSONArray(), pie = new JSONArray(), bar = new JSONArray();
        double[] all = new double[3];
        for (Map.Entry<String, double[]> e : by.entrySet()) {
            double[] v = e.getValue();
            lie.put(e.getKey());
            grid.put(new JSONArray().put(String.valueOf((int) v[0])).put(money(v[1])).put(money(v[2])));
            pie.put(new JSONObject().put("title", e.getKey()).put("number", String.valueOf((int) v[0])));
            for (int i = 0; i < 3; i++) all[i] += v[i];
        }
        for (int i = 0; i < 3; i++) bar.put(new JSONObject().put("title", head[i]).put("number", i == 0 ? String.valueOf((int) all[0]) : money(all[i])));
        if (qt.equals("20a8")) { // FourSSpecificDetails lists one amount a row: the three totals, each under its title
            lie = new JSONArray(head);
            grid = new JSONArray().put(String.valueOf((int) all[0])).put(money(all[1])).put(money(all[2]));
        }
        if (years.isEmpty()) years.add(period.substring(0, 4));
        JSONObject data = new JSONObject().put("account_date", period).put("data_hz", new JSONArray().put(head[1] + "合计").put(money(all[1])))
                .put("data_title", new JSONArray(head)).put("data_lie", lie).put("data_grid", grid)
                .put("data_pic", new JSONArray().put(new JSONObject().put("style", "1").put("title", head[0] + "占比").put("data_mx", pie)
                        .put("data_hz", new JSONObject().put("title", head[0]).put("number", String.valueOf((int) all[0]))))
                        .put(new JSONObject().put("style", "2").put("title", "汇总").put("data_mx", bar)
                                .put("data_hz", new JSONObject().put("title", head[1]).put("number", money(all[1])))));
        return ErpServer.ok("").put("data", data).put("query_param", new JSONObject().put("year", new JSONArray(years)));
    }

    // ---------------------------------------------------------------- shop page layout (商城装修)

    /** Moves every section item kept inside its section's "list" into its own row (menu_up_id = the section), so items can be listed, edited and moved one by one. */
    static void flat(Store st) throws Exception {
        for (boolean again = true; again; ) {
            again = false;
            for (JSONObject r : st.rows("shop_sections")) {
                JSONArray l = r.optJSONArray("list");
                if (l == null) continue;
                r.remove("list");
                for (int i = 0; i < l.length(); i++) {
                    JSONObject k = l.getJSONObject(i).put("menu_up_id", r.optString("id"));
                    if (r.has("company_id") && !k.has("company_id")) k.put("company_id", r.get("company_id"));
                    st.insert("shop_sections", k);
                }
                again = true;
            }
        }
    }

    static final String[] SHOP_FIELDS = {"func_id", "func_key", "func_no", "func_type", "is_enable", "is_page", "limit_num", "name", "title", "space_length",
            "sort_set_type", "func_value", "func_value_name", "menu_icon_url", "menu_back_url", "menu_active_url", "menu_icon_label", "menu_back_label",
            "menu_active_url_open", "menu_signup_url", "str_more", "page_limit_num", "gd_space", "refresh_time", "second_back_label", "space_colour",
            "relation_menu_id", "next_param_sort_value", "is_price", "relation_type"};

    /** A new section or item with the fields every layout screen reads. */
    static JSONObject shopRow(ErpServer.Call c, String up) throws Exception {
        JSONObject r = new JSONObject().put("menu_up_id", up).put("company_id", cid(c)).put("template_no", c.arg("template_no"))
                .put("is_page", "0").put("limit_num", "0").put("is_enable", "1").put("func_type", "2").put("sort_set_type_string", "")
                .put("menu_icon_url_open", "").put("menu_back_url_open", "").put("menu_active_url_open", "").put("gd_space", "0").put("refresh_time", "0")
                .put("page_limit_num", "0").put("second_back_label", "").put("relation_menu_id", "").put("next_param_sort_value", "").put("relation_type", "")
                .put("func_value_name_str", "").put("func_value_field_name_str", "");
        for (String k : SHOP_FIELDS) if (!r.has(k)) r.put(k, k.equals("func_value") || k.equals("func_value_name") ? new JSONArray() : "");
        return r;
    }

    static void shop(ErpServer s) {
        // With menu_up_id (14): the pages whose sections can be laid out; without, the shop's menus registered before.
        ErpServer.Method shopMenus = s.methods.get("AppMenuShopShow");
        s.on("AppMenuShopShow", c -> {
            if (c.arg("menu_up_id").isEmpty()) return shopMenus == null ? ErpServer.refusal("暂无数据") : shopMenus.call(c);
            List<JSONObject> l = c.store.where("shop_pages", "menu_up_id", c.arg("menu_up_id"));
            return l.isEmpty() ? ErpServer.refusal("暂无数据") : ErpServer.ok("").put("data", new JSONArray(l));
        });
        // AppMenuShopCompanyShow (MenuMethods) reads items kept inside a section and the rows flat() makes of them alike.
        // The kinds of section a page can take.
        s.on("AppMenuShopCompanyParamList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : c.store.rows("shop_section_types"))
                if (t.optString("menu_up_id").isEmpty() || t.optString("menu_up_id").equals(c.arg("menu_up_id"))) l.add(t);
            return l.isEmpty() ? ErpServer.refusal("暂无可添加的模块") : ErpServer.ok("").put("data", new JSONArray(l));
        });
        // With param_sort_value_list: one new section per kind named there; else one new item with the fields sent.
        s.on("AppMenuShopCompanyAdd", c -> {
            flat(c.store);
            String up = c.arg("menu_up_id");
            if (c.store.first("shop_pages", "id", up) == null && c.store.first("shop_sections", "id", up) == null) return ErpServer.refusal("请选择页面");
            if (c.data.has("param_sort_value_list")) {
                JSONArray kinds = array(c.arg("param_sort_value_list"));
                if (kinds.length() == 0) return ErpServer.refusal("请选择模块");
                for (int i = 0; i < kinds.length(); i++) {
                    JSONObject t = c.store.first("shop_section_types", "sort_value", kinds.getString(i));
                    if (t == null) return ErpServer.refusal("模块不存在");
                    c.store.insert("shop_sections", shopRow(c, up).put("param_sort_value", t.getString("sort_value")).put("sort_name", t.optString("sort_name"))
                            .put("name", t.optString("sort_name")).put("title", t.optString("sort_name")));
                }
                return ErpServer.ok("添加成功");
            }
            if (c.arg("name").isEmpty() && c.arg("title").isEmpty()) return ErpServer.refusal("请输入名称");
            JSONObject r = shopRow(c, up);
            take(c, r, SHOP_FIELDS);
            c.store.insert("shop_sections", r);
            return ErpServer.ok("添加成功");
        });
        s.on("AppMenuShopCompanyDel", c -> {
            flat(c.store);
            JSONObject r = c.store.first("shop_sections", "id", c.arg("menu_id"));
            if (r == null) return ErpServer.refusal("模块不存在");
            List<JSONObject> gone = new ArrayList<>();
            gone.add(r);
            for (int i = 0; i < gone.size(); i++) gone.addAll(c.store.where("shop_sections", "menu_up_id", gone.get(i).getString("id")));
            for (JSONObject g : gone) c.store.remove("shop_sections", g);
            return ErpServer.ok("删除成功");
        });
        s.on("AppMenuShopCompanyFunSet", c -> {
            flat(c.store);
            JSONObject r = c.store.first("shop_sections", "id", c.arg("menu_id"));
            if (r == null) return ErpServer.refusal("模块不存在");
            take(c, r, SHOP_FIELDS);
            return ErpServer.ok("设置成功");
        });
        // Puts the sections under menu_up_id in the order of the ids in menu_list.
        s.on("AppMenuShopCompanyOrderset", c -> {
            flat(c.store);
            JSONArray ids = array(c.arg("menu_list"));
            List<JSONObject> order = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject r = c.store.first("shop_sections", "id", ids.getString(i));
                if (r == null || !r.optString("menu_up_id").equals(c.arg("menu_up_id"))) return ErpServer.refusal("排序数据有误");
                if (!order.contains(r)) order.add(r);
            }
            JSONArray t = c.store.table("shop_sections");
            int next = 0;
            for (int i = 0; i < t.length() && next < order.size(); i++)
                if (order.contains(t.get(i))) t.put(i, order.get(next++));
            return ErpServer.ok("排序成功");
        });
        // The picture (background, start page, ...) of one page model of the company.
        s.on("AppMenuShopPictEdit", c -> {
            if (c.arg("picture_url").isEmpty()) return ErpServer.refusal("请上传图片");
            JSONObject p = null;
            for (JSONObject r : c.store.where("shop_pictures", "model_id", c.arg("model_id")))
                if (r.optString("shop_company_id").equals(c.arg("shop_company_id")) && r.optString("template_no").equals(c.arg("template_no"))) p = r;
            if (p == null) p = c.store.insert("shop_pictures", new JSONObject());
            take(c, p, "shop_company_id", "model_id", "model_type", "picture_url", "template_no");
            return ErpServer.ok("设置成功");
        });
        // Changes the company's shop template; a company that has laid out its pages must confirm (is_confirm 1) first.
        s.on("CompanyRaltionTemplate", c -> {
            JSONObject co = c.store.first("companies", "company_id", c.arg("shop_company_id"));
            if (co == null) return ErpServer.refusal("企业不存在");
            boolean known = false;
            for (JSONObject t : c.store.where("param_sorts", "sort_value", c.arg("template_no")))
                known |= t.optString("sort_up_id").equals("419") || t.optString("sort_up_id").equals("488");
            if (!known || c.arg("template_no").isEmpty()) return ErpServer.refusal("模板不存在");
            if (c.arg("template_no").equals(co.optString("template_no"))) return ErpServer.ok("已在使用该模板");
            boolean laidOut = !c.store.where("shop_sections", "company_id", co.getString("company_id")).isEmpty();
            if (laidOut && !c.arg("is_confirm").equals("1"))
                return ErpServer.refusal("更换模板后将使用新模板的布局，确定更换吗？").put("is_confirm", "1");
            co.put("template_no", c.arg("template_no"));
            return ErpServer.ok("模板更换成功").put("is_confirm", "0");
        });
        // The company's news items (资讯), is_formal 1 published, 0 drafts; top ones first.
        s.on("AppMenuShopNewList", c -> {
            List<JSONObject> l = new ArrayList<>(), top = new ArrayList<>();
            for (JSONObject n : c.store.where("shop_news", "company_id", cid(c)))
                if (c.arg("is_formal").isEmpty() || c.arg("is_formal").equals(n.optString("is_formal"))) {
                    JSONArray kept = array(n.optString("pic_list")), pics = new JSONArray();
                    for (int i = 0; i < kept.length(); i++) pics.put(new JSONObject().put("url", kept.getString(i)).put("path", kept.getString(i)));
                    (n.optString("is_top").equals("1") ? top : l).add(0, copy(n).put("pic_list", pics));
                }
            top.addAll(l);
            return page(c, top, "暂无资讯");
        });
        s.on("AppMenuShopNewAddEdit", c -> {
            if (c.arg("title").isEmpty()) return ErpServer.refusal("请输入标题");
            if (c.arg("content").isEmpty()) return ErpServer.refusal("请输入内容");
            JSONObject n = c.arg("new_id").isEmpty() ? null : c.store.first("shop_news", "id", c.arg("new_id"));
            if (!c.arg("new_id").isEmpty() && n == null) return ErpServer.refusal("资讯不存在");
            if (n == null) n = c.store.insert("shop_news", new JSONObject().put("company_id", cid(c)).put("add_date", now()).put("user_id", uid(c)));
            take(c, n, "title", "content", "is_top", "is_formal", "valid_date", "pic_list");
            return ErpServer.ok("保存成功");
        });
    }

    // ---------------------------------------------------------------- custom queries, menu parameters, search history

    /** The value fields set for one menu (AppMenuValueField*), as the menu's func_value_field. */
    static JSONArray valueFields(Store st, String menuId) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject v : st.where("menu_value_fields", "app_menu_id", menuId))
            a.put(new JSONObject().put("func_key", v.optString("func_key")).put("func_value", v.optString("func_value"))
                    .put("func_condition", v.optString("func_condition")).put("func_value_type", v.optString("func_value_type")));
        return a;
    }

    /** Remembers a search text of the user (query_type 1), newest first, each text once. */
    static void remember(ErpServer.Call c, String q) throws Exception {
        if (q.isEmpty()) return;
        String u = uid(c), co = cid(c);
        int n = 0;
        for (JSONObject r : c.store.where("user_queries", "str_query", q))
            if (r.optString("user_id").equals(u) && r.optString("company_id").equals(co)) { n = r.optInt("query_num", 1); c.store.remove("user_queries", r); }
        c.store.insert("user_queries", new JSONObject().put("user_id", u).put("company_id", co).put("query_type", "1").put("str_query", q).put("add_date", now()).put("query_num", n + 1));
    }

    /** A product as one record of the custom query screens (mx_type 1: name/value fields). */
    static JSONObject record(ErpServer.Call c, JSONObject sp, String funcNo, boolean colour) throws Exception {
        JSONObject r = spRow(c, sp);
        String[][] f = {{"商品编码", "sp_no", "2"}, {"商品名称", "sp_name", "1"}, {"规格", "sp_gg", "2"}, {"单位", "sp_unit", "2"},
                {"生产厂家", "manufactor", "1"}, {"零售价", "sp_price_lsj", "2"}, {"库存", "kcsl", "2"}};
        JSONArray l = new JSONArray();
        for (String[] x : f) {
            JSONObject o = new JSONObject().put("field_id", x[1]).put("field_name", x[0]).put("field_value", r.optString(x[1])).put("field_type", x[2]).put("is_display", "1")
                    .put("field_name_colour", "666666").put("field_value_colour", "333333").put("field_back_colour", "ffffff")
                    .put("field_name_label_colour", "ffffff").put("field_value_label_colour", "ffffff");
            if (colour && x[1].equals("kcsl") && num(r.optString("kcsl")) <= 0) o.put("field_colour", "#ff0000").put("field_value_colour", "ff0000");
            l.put(o);
        }
        return new JSONObject().put("mx_type", "1").put("func_no", funcNo).put("func_value_field", sp.getString("erp_spid")).put("list", l);
    }

    /** The company's products matching query_str, for the custom query screens. */
    static List<JSONObject> matching(ErpServer.Call c, String q) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c)))
            if (like(q, sp.optString("sp_name"), sp.optString("sp_no"), sp.optString("manufactor"), sp.optString("sp_tymc"))) l.add(sp);
        return l;
    }

    /** True when sorts (category ids) is empty or names one of the product's categories. */
    static boolean inSorts(JSONObject sp, JSONArray sorts) {
        for (int i = 0; i < sorts.length(); i++) if (Store.listed(sp, "sort_ids", sorts.optString(i))) return true;
        return sorts.length() == 0;
    }

    /** True when one of the company's products is in the category. */
    static boolean inSort(ErpServer.Call c, JSONObject sort) throws Exception {
        for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c))) if (Store.listed(sp, "sort_ids", sort.getString("id"))) return true;
        return false;
    }

    /** Deletes the product a custom query record names (func_value_field = erp_spid) when it has no stock. */
    static JSONObject delRecord(ErpServer.Call c) throws Exception {
        JSONObject sp = c.store.first("erp_sp", "erp_spid", c.arg("func_value_field"));
        if (sp == null || !sp.optString("company_id").equals(cid(c))) return ErpServer.refusal("记录不存在");
        if (num(sp.optString("kcsl")) > 0) return ErpServer.refusal("该商品还有库存，不能删除");
        for (JSONObject b : c.store.where("sp_pckc", "erp_spid", sp.getString("erp_spid")))
            if (num(b.optString("pcsl")) > 0) return ErpServer.refusal("该商品还有库存，不能删除");
        c.store.remove("erp_sp", sp);
        return ErpServer.ok("删除成功");
    }

    static void queries(ErpServer s) {
        // 通用查询 (5013): products as records, with the quick-search box when the company has quick queries saved. The queries saved
        // as conditions (5014 条件) come back as data_condition and as the tabs of data_menu (the choice the screen sends back); the
        // chosen one (condition_func_value_field, or the tab's menu_func_value_field: its query_no) narrows the records to its name.
        s.on("ErpTySearchList", c -> {
            if (c.arg("is_del").equals("1")) return delRecord(c);
            remember(c, c.arg("query_str"));
            String chosen = fields(c.arg("menu_func_value_field")).getOrDefault("query_no", c.arg("condition_func_value_field")), narrow = "";
            JSONArray quick = new JSONArray(), conditions = new JSONArray(), tabs = new JSONArray().put(new JSONObject().put("menu_name", "全部").put("func_value_field", new JSONArray()));
            for (JSONObject q : c.store.where("app_queries", "company_id", cid(c))) {
                if (q.optString("is_quick").equals("1")) quick.put(new JSONObject().put("id", q.optString("query_no")).put("name", q.optString("query_name")));
                if (!q.optString("is_condition").equals("1")) continue;
                conditions.put(new JSONObject().put("id", q.optString("query_no")).put("name", q.optString("query_name")).put("func_value_field", q.optString("query_no")));
                tabs.put(new JSONObject().put("menu_name", q.optString("query_name"))
                        .put("func_value_field", new JSONArray().put(new JSONObject().put("func_key", "query_no").put("func_value", q.optString("query_no")))));
                if (q.optString("query_no").equals(chosen)) narrow = q.optString("query_name");
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sp : matching(c, c.arg("query_str")))
                if (like(narrow, sp.optString("sp_name"), sp.optString("sp_no"), sp.optString("manufactor"), sp.optString("sp_tymc"))) l.add(record(c, sp, "5013", true));
            JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
            if (a.length() == 0) return ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无数据");
            JSONObject data = new JSONObject().put("form_title", "通用查询").put("data_mx", a).put("data_quick", new JSONObject().put("list", quick))
                    .put("data_condition", new JSONObject().put("list", conditions));
            return ErpServer.ok("").put("data", conditions.length() == 0 ? data : data.put("data_menu", new JSONObject().put("list", tabs)));
        });
        // 查询列表 (5026): the same records, each deletable through its func_no.
        s.on("ErpTySearchList2", c -> {
            if (c.arg("is_del").equals("1")) return delRecord(c);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sp : matching(c, c.arg("query_str"))) l.add(record(c, sp, "5026", false).put("mx_func_list", new JSONArray()));
            JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
            if (a.length() == 0) return ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无数据");
            return ErpServer.ok("").put("data", new JSONObject().put("form_title", "查询列表").put("data_mx", a).put("data_button", new JSONArray()))
                    .put("func_name", "查询列表");
        });
        // The company's saved queries; the quick ones also as data_quick.
        s.on("AppQuerCondition", c -> {
            JSONArray all = new JSONArray(), quick = new JSONArray();
            for (JSONObject q : c.store.where("app_queries", "company_id", cid(c))) {
                all.put(q);
                if (q.optString("is_quick").equals("1")) quick.put(q);
            }
            return ErpServer.ok("").put("data", all).put("data_quick", quick).put("data_time", new JSONArray());
        });
        // Saves a query by its number: a new number adds it, a known one changes it.
        s.on("AppQueryAddEditDel", c -> {
            if (c.arg("query_no").isEmpty()) return ErpServer.refusal("请输入查询编号");
            if (c.arg("query_name").isEmpty()) return ErpServer.refusal("请输入查询名称");
            String co = cid(c);
            JSONObject q = null;
            for (JSONObject r : c.store.where("app_queries", "query_no", c.arg("query_no"))) if (r.optString("company_id").equals(co)) q = r;
            if (c.arg("is_del").equals("1")) {
                if (q == null) return ErpServer.refusal("查询不存在");
                c.store.remove("app_queries", q);
                return ErpServer.ok("删除成功");
            }
            boolean add = q == null;
            if (add) q = c.store.insert("app_queries", new JSONObject().put("company_id", co));
            take(c, q, "query_no", "query_name", "func_no", "api_method", "is_quick", "is_condition", "is_count", "is_data_mx");
            return ErpServer.ok(add ? "添加成功" : "修改成功");
        });
        s.on("AppMenuValueFieldList", c -> {
            List<JSONObject> l = c.store.where("menu_value_fields", "app_menu_id", c.arg("app_menu_id"));
            return page(c, l, "暂无参数");
        });
        // No id: adds a value field to the menu; id: changes it, or with is_del 1 deletes it.
        s.on("AppMenuValueFieldAddEditDel", c -> {
            JSONObject v = c.arg("id").isEmpty() ? null : c.store.first("menu_value_fields", "id", c.arg("id"));
            if (!c.arg("id").isEmpty() && v == null) return ErpServer.refusal("参数不存在");
            if (c.arg("is_del").equals("1")) {
                c.store.remove("menu_value_fields", v);
                return ErpServer.ok("删除成功").put("data", new JSONArray(c.store.where("menu_value_fields", "app_menu_id", c.arg("app_menu_id"))));
            }
            if (v == null && c.arg("func_key").isEmpty()) return ErpServer.refusal("请输入参数名");
            if (v == null) v = c.store.insert("menu_value_fields", new JSONObject().put("app_menu_id", c.arg("app_menu_id")).put("func_value", "")
                    .put("func_condition", "").put("func_value_type", "").put("remark", ""));
            take(c, v, "func_key", "func_value", "func_condition", "func_value_type", "remark");
            // both screens rebuild their list from data: the menu's fields as they now stand
            return ErpServer.ok(c.arg("id").isEmpty() ? "添加成功" : "修改成功").put("data", new JSONArray(c.store.where("menu_value_fields", "app_menu_id", v.optString("app_menu_id"))));
        });
        s.on("UserQueryList", c -> {
            List<JSONObject> l = new ArrayList<>();
            String u = uid(c), co = cid(c);
            for (JSONObject r : c.store.where("user_queries", "user_id", u))
                if (r.optString("company_id").equals(co) && (c.arg("query_type").isEmpty() || c.arg("query_type").equals(r.optString("query_type")))) l.add(0, r);
            // sp_query_data (常用): the queries searched more than once
            JSONArray often = new JSONArray();
            for (JSONObject r : l) if (r.optInt("query_num", 1) > 1) often.put(new JSONObject().put("id", r.optString("id")).put("sp_query", r.optString("str_query")).put("query_num", r.optString("query_num")));
            return l.isEmpty() ? ErpServer.refusal("暂无历史记录") : ErpServer.ok("").put("data", new JSONArray(l)).put("sp_query_data", often);
        });
        s.on("UserQueryEmpty", c -> {
            String u = uid(c), co = cid(c);
            for (JSONObject r : c.store.where("user_queries", "user_id", u))
                if (r.optString("company_id").equals(co) && (c.arg("query_type").isEmpty() || c.arg("query_type").equals(r.optString("query_type"))))
                    c.store.remove("user_queries", r);
            return ErpServer.ok("已清空历史记录");
        });
        // 库存数量 (5042): products with stock, by sp_query and categories (sort_list), with the company's categories as sort_data.
        s.on("ErpInventoryQuantity", c -> {
            JSONArray sorts = array(c.arg("sort_list")), sortData = new JSONArray();
            List<JSONObject> l = new ArrayList<>();
            remember(c, c.arg("sp_query"));
            for (JSONObject sp : matching(c, c.arg("sp_query"))) {
                if (!inSorts(sp, sorts)) continue;
                l.add(spRow(c, sp));
            }
            for (JSONObject r : c.store.rows("sp_sorts"))
                if (inSort(c, r)) sortData.put(new JSONObject().put("id", r.getString("id")).put("sort_name", r.optString("sort_name")));
            JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
            if (a.length() == 0) return ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无商品").put("sort_data", sortData);
            return ErpServer.ok("").put("data", a).put("count", String.valueOf(a.length())).put("count_all", String.valueOf(l.size())).put("sort_data", sortData);
        });
        // 蜂巢 (F20025): one tab per product category; each product a group with its details.
        s.on("FengAllList", c -> {
            Map<String, String> f = fields(c.arg("func_value_field"));
            JSONArray menu = new JSONArray();
            String first = null;
            for (JSONObject r : c.store.rows("sp_sorts")) {
                if (!inSort(c, r)) continue;
                if (first == null) first = r.getString("id");
                menu.put(new JSONObject().put("title", r.optString("sort_name")).put("func", new JSONObject().put("func_no", "F20025").put("run_func_no", "")
                        .put("api_name", "FengAllList").put("func_method", "FengAllList").put("func_method_url", c.store.tables.optString("api_url"))
                        .put("http_url", "").put("method_url", "").put("func_value_field", field("sort_id", r.getString("id")))));
            }
            String sort = f.containsKey("sort_id") ? f.get("sort_id") : first;
            String q = c.data.has("sp_query") ? c.arg("sp_query") : c.arg("str_query");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject sp : matching(c, q)) {
                if (sort != null && !Store.listed(sp, "sort_ids", sort)) continue;
                JSONObject r = spRow(c, sp);
                l.add(new JSONObject().put("title", sp.optString("sp_name")).put("xhno", sp.optString("sp_no")).put("content", new JSONArray()
                        .put("规格：" + sp.optString("sp_gg")).put("厂家：" + sp.optString("manufactor")).put("零售价：" + sp.optString("sp_price_lsj"))
                        .put("库存：" + r.optString("kcsl"))));
            }
            JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
            if (a.length() == 0) return ErpServer.refusal("暂无数据");
            return ErpServer.ok("").put("data", new JSONObject().put("data_menu", menu).put("data_mx", a));
        });
    }

    // ---------------------------------------------------------------- orders and the cart

    static final String[] ORDER_TEXT = {"待确认", "待付款", "待确认收款", "", "", "待发货", "已发货", "已完成", "", "已取消"};
    /** Buttons by status: key and title, for the buyer and for the seller. */
    static final String[][] BUY_BUTTONS = {{"9", "取消订单"}, {"4", "去付款", "9", "取消订单"}, {"5", "支付凭证"}, {}, {}, {}, {"10", "查看物流", "7", "确认收货"},
            {"8", "评价", "11", "再来一单"}, {}, {"11", "再来一单"}};
    static final String[][] SELL_BUTTONS = {{"1", "确认订单", "9", "取消订单"}, {}, {"5", "确认收款"}, {}, {}, {"6", "发货"}, {"10", "查看物流"}, {"12", "评价"}, {}, {}};
    /** The statuses each status may move to, and who moves it there (b buyer, s seller). */
    static final String[] NEXT = {"1s9b9s", "2b9b", "5s", "", "", "6s", "7b", "", "", ""};
    /** MyOrder's six tabs (MyOrderTab1-6), in the order PublicMethodTab.AllMenu opens them: the buyer waits to pay (3023 at 2),
     *  the seller to be paid (3033 at 2); 3024/3025/3026 and 3035/3034/3036 at 3, 4 and 5. */
    static final String[][] BUY_TABS = {{"全部", ""}, {"待确认", "0"}, {"待付款", "1"}, {"待发货", "5"}, {"已发货", "6"}, {"已完成", "7"}},
            SELL_TABS = {{"全部", ""}, {"待确认", "0"}, {"待收款", "2"}, {"待发货", "5"}, {"已发货", "6"}, {"已完成", "7"}};

    static JSONObject company(Store st, String id) throws Exception {
        JSONObject co = st.first("companies", "company_id", id);
        return co == null ? new JSONObject() : co;
    }

    static double total(JSONObject o) throws Exception {
        double t = 0;
        JSONArray mx = o.optJSONArray("sp_mx");
        for (int i = 0; mx != null && i < mx.length(); i++) t += num(mx.getJSONObject(i).optString("price")) * num(mx.getJSONObject(i).optString("sp_number"));
        return t;
    }

    /** An order as the order lists read it, for the buying or the selling side. */
    static JSONObject orderRow(Store st, JSONObject o, boolean buyer) throws Exception {
        JSONObject shop = company(st, o.optString("shop_company_id")), buy = company(st, o.optString("buy_company_id"));
        int status = Integer.parseInt(o.optString("order_status", "0"));
        String[] b = (buyer ? BUY_BUTTONS : SELL_BUTTONS)[status];
        JSONArray buttons = new JSONArray();
        for (int i = 0; i < b.length; i += 2) buttons.put(new JSONObject().put("button_key", b[i]).put("button_title", b[i + 1]).put("button_colour", i == 0 ? "orange" : "gray"));
        double money = total(o);
        JSONObject r = copy(o);
        r.remove("log");
        for (String k : new String[]{"remark", "pay_way_text", "pay_pz_url", "pay_date", "pay_verify_date", "fh_date", "fh_verify_date", "postage"})
            if (!r.has(k)) r.put(k, k.equals("postage") ? "0.00" : "");
        // the delivery address (the buyer's default one), delivery way, timeline and product line ids, as OrderDetails reads them
        JSONObject addr = new JSONObject(), ad = new JSONObject().put("company_code", buy.optString("company_code"));
        for (JSONObject x : st.where("company_addresses", "company_code", buy.optString("company_code"))) if (addr.length() == 0 || x.optString("is_default").equals("1")) addr = x;
        for (String k : new String[]{"user_name", "user_phone", "province", "city", "area", "street", "address"}) ad.put(k, addr.optString(k));
        JSONObject way = st.first("param_sorts", "id", "546" + r.optString("mail_type", "1"));
        JSONArray log = new JSONArray().put(new JSONObject().put("user_name", userName(st, o.optString("buy_user_id"))).put("add_date", o.optString("add_date"))
                .put("status_str", "提交订单").put("pz_url_url", ""));
        for (int i = 0; o.optJSONArray("log") != null && i < o.getJSONArray("log").length(); i++) log.put(copy(o.getJSONArray("log").getJSONObject(i)));
        for (int i = 0; i < log.length(); i++) log.getJSONObject(i).put("id", String.valueOf(i + 1));
        r.put("order_status_list", log);
        r.put("address", ad).put("send_date", r.optString("fh_date")).put("mail_type", r.optString("mail_type", "1")).put("mail_type_str", way == null ? "" : way.optString("sort_name"));
        for (int i = 0; r.optJSONArray("sp_mx") != null && i < r.getJSONArray("sp_mx").length(); i++) {
            JSONObject m = r.getJSONArray("sp_mx").getJSONObject(i);
            if (!m.has("id")) m.put("id", o.getString("id") + "-" + (i + 1));
            if (!m.has("func_no")) m.put("func_no", "2015");
        }
        return r.put("shop_company_name", shop.optString("company_name")).put("shop_company_code", shop.optString("company_code"))
                .put("shop_company_logo_url", shop.optString("company_logo")).put("buy_company_name", buy.optString("company_name"))
                .put("buy_company_code", buy.optString("company_code")).put("buy_company_logo_url", buy.optString("company_logo"))
                .put("company_logo_url", (buyer ? shop : buy).optString("company_logo")).put("order_status_text", ORDER_TEXT[status])
                .put("order_button", buttons).put("func_no", buyer ? "3031" : "3021").put("func_value_field", field("sales_order_id", o.getString("id")))
                .put("count_money", money(money)).put("sum_jine", money(money + num(r.optString("postage"))))
                .put("mx_field_list", new JSONArray().put(new JSONObject().put("field_name", "订单编号").put("field_value", o.optString("order_sn")))
                        .put(new JSONObject().put("field_name", "下单时间").put("field_value", o.optString("add_date"))));
    }

    /** The orders of the company on one side, by status, user and search text, newest first. */
    static List<JSONObject> orders(ErpServer.Call c, boolean buyer, String status) throws Exception {
        String co = cid(c), q = c.arg("query_str");
        List<JSONObject> l = new ArrayList<>();
        List<String> only = new ArrayList<>();
        JSONArray ids = array(c.arg("order_id_list"));
        for (int i = 0; i < ids.length(); i++) only.add(ids.getString(i));
        for (JSONObject o : c.store.rows("sales_orders")) {
            if (!o.optString(buyer ? "buy_company_id" : "shop_company_id").equals(co)) continue;
            if (!status.isEmpty() && !status.equals(o.optString("order_status"))) continue;
            if (!only.isEmpty() && !only.contains(o.getString("id"))) continue;
            if (buyer && !c.arg("user_id").isEmpty() && !c.arg("user_id").equals(o.optString("buy_user_id"))) continue;
            if (!q.isEmpty() && !o.optString("order_sn").contains(q) && !o.optJSONArray("sp_mx").toString().contains(q)) continue;
            l.add(0, orderRow(c.store, o, buyer));
        }
        return l;
    }

    /** The order tabs (data_menu) and the first page of the chosen tab (data). */
    static JSONObject orderMenu(ErpServer.Call c, boolean buyer) throws Exception {
        JSONArray menu = new JSONArray();
        for (String[] t : buyer ? BUY_TABS : SELL_TABS) {
            JSONArray f = new JSONArray().put(new JSONObject().put("func_key", "order_side").put("func_value", buyer ? "buy" : "sell"))
                    .put(new JSONObject().put("func_key", "order_status").put("func_value", t[1]));
            menu.put(new JSONObject().put("menu_name", t[0]).put("func_method", "SalesOrderList").put("func_method_url", c.store.tables.optString("api_url"))
                    .put("func_value_field", f));
        }
        Map<String, String> f = fields(c.arg("func_value_field"));
        // The shop's menu items (TabMethods.shopMenu) name the state as key/value.
        List<JSONObject> l = orders(c, buyer, f.containsKey("order_status") ? f.get("order_status") : TabMethods.field(c.arg("func_value_field"), "order_status"));
        JSONArray a = Store.page(l, 1, 10);
        return (a.length() == 0 ? ErpServer.refusal("暂无订单") : ErpServer.ok("")).put("data_menu", menu).put("data", a);
    }

    static void orders(ErpServer s) {
        s.on("BuyOrderMenu", c -> orderMenu(c, true));
        s.on("SellOrderMenu", c -> orderMenu(c, false));
        // One tab of orders (func_value_field order_side/order_status), or the orders of order_id_list; paged by 10.
        s.on("SalesOrderList", c -> {
            Map<String, String> f = fields(c.arg("func_value_field"));
            boolean buyer = !"sell".equals(f.get("order_side"));
            String st = f.containsKey("order_status") ? f.get("order_status") : "";
            return page(c, orders(c, buyer, st), c.data.optInt("page", 1) > 1 ? "没有更多订单了" : "暂无订单");
        });
        // Moves the listed orders on (status), or sets their remark; only the side allowed to make that step may.
        s.on("SalesOrderStatusEdit", c -> {
            JSONArray ids = array(c.arg("order_id_list"));
            if (ids.length() == 0) return ErpServer.refusal("请选择订单");
            String co = cid(c), to = c.arg("status");
            List<JSONObject> l = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject o = c.store.first("sales_orders", "id", ids.getString(i));
                if (o == null) return ErpServer.refusal("订单不存在");
                boolean buyer = co.equals(o.optString("buy_company_id")), seller = co.equals(o.optString("shop_company_id"));
                if (!buyer && !seller) return ErpServer.refusal("无权操作该订单");
                if (c.data.has("remark") && !c.data.has("status")) { o.put("remark", c.arg("remark")); continue; }
                String next = NEXT[Integer.parseInt(o.optString("order_status", "0"))];
                boolean ok = false;
                for (int k = 0; k + 1 < next.length(); k += 2)
                    if (next.substring(k, k + 1).equals(to) && (next.charAt(k + 1) == 'b' ? buyer : seller)) ok = true;
                if (!ok) return ErpServer.refusal("订单" + o.optString("order_sn") + "当前" + ORDER_TEXT[Integer.parseInt(o.optString("order_status", "0"))] + "，不能进行此操作");
                l.add(o);
            }
            for (JSONObject o : l) {
                o.put("order_status", to);
                if (to.equals("5")) o.put("pay_verify_date", now());
                if (to.equals("6")) o.put("fh_date", now()).put("fh_kd_name", c.arg("fh_kd_name")).put("fh_bill_number", c.arg("fh_bill_number")).put("fh_pz_url", c.arg("fh_url"));
                if (to.equals("7")) o.put("fh_verify_date", now());
                if (!o.has("log")) o.put("log", new JSONArray());
                o.getJSONArray("log").put(new JSONObject().put("user_name", userName(c.store, uid(c))).put("add_date", now())
                        .put("status_str", ORDER_TEXT[Integer.parseInt(to)]).put("pz_url_url", to.equals("2") ? o.optString("pay_pz_url") : ""));
            }
            return ErpServer.ok(l.isEmpty() ? "备注已保存" : "操作成功");
        });
        // The order's history (sales_order_status) and its fields (data_list).
        s.on("SalesOrderStatusList", c -> {
            JSONObject o = c.store.first("sales_orders", "id", c.arg("sales_order_id"));
            if (o == null) return ErpServer.refusal("订单不存在");
            JSONObject r = orderRow(c.store, o, cid(c).equals(o.optString("buy_company_id")));
            JSONArray log = new JSONArray().put(new JSONObject().put("user_name", userName(c.store, o.optString("buy_user_id"))).put("add_date", o.optString("add_date"))
                    .put("status_str", "提交订单").put("pz_url_url", ""));
            JSONArray l = o.optJSONArray("log");
            for (int i = 0; l != null && i < l.length(); i++) log.put(l.get(i));
            JSONArray fields = new JSONArray();
            String[][] f = {{"订单编号", "order_sn"}, {"订单状态", "order_status_text"}, {"卖家", "shop_company_name"}, {"买家", "buy_company_name"},
                    {"商品金额", "count_money"}, {"运费", "postage"}, {"合计", "sum_jine"}, {"备注", "remark"}};
            for (String[] x : f) fields.put(new JSONObject().put("field_name", x[0]).put("field_value", r.optString(x[1])));
            return ErpServer.ok("").put("data", new JSONObject().put("sales_order_status", log).put("data_list", fields));
        });
        // Payment of an order awaiting payment: the amounts and numbers the payment screen shows. Paying itself is not possible here.
        s.on("SalesOrderCreateOrder", c -> {
            JSONObject o = c.store.first("sales_orders", "id", c.arg("sales_order_id"));
            if (o == null) return ErpServer.refusal("订单不存在");
            if (!cid(c).equals(o.optString("buy_company_id"))) return ErpServer.refusal("无权支付该订单");
            if (!o.optString("order_status").equals("1")) return ErpServer.refusal("该订单不是待付款状态");
            double postage = num(o.optString("postage"));
            String no = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getString("id");
            o.put("pay_sn", no);
            return ErpServer.ok("").put("data", new JSONObject().put("postage", money(postage)).put("amount", money(total(o) + postage))
                    .put("order_sn", no).put("sales_order_sn", o.optString("order_sn")).put("out_trade_no", no));
        });
        // 确认订单 (ConfirmOrder): the chosen cart rows (trolley_id_list) become one order awaiting payment per shop, delivered to
        // address_id, with each shop's remark (remark_list: shop id to text); they leave the cart. The answer is the payment of them all.
        s.on("TrolleyCreateOrder", c -> {
            JSONObject addr = c.store.first("company_addresses", "id", c.arg("address_id"));
            if (addr == null) return ErpServer.refusal("请选择收货地址");
            JSONObject remarks = c.arg("remark_list").trim().startsWith("{") ? new JSONObject(c.arg("remark_list")) : new JSONObject();
            Map<String, JSONObject> byShop = new LinkedHashMap<>();
            JSONArray ids = array(c.arg("trolley_id_list"));
            for (int i = 0; i < ids.length(); i++) {
                JSONObject t = c.store.first("trolley", "id", ids.optString(i));
                JSONObject p = t == null ? null : c.store.first("erp_sp", "erp_spid", t.optString("erp_spid"));
                if (p == null || !t.optString("user_id").equals(uid(c))) continue;
                JSONObject o = byShop.get(t.optString("shop_company_id"));
                if (o == null) byShop.put(t.optString("shop_company_id"), o = new JSONObject().put("shop_company_id", t.optString("shop_company_id")).put("buy_company_id", cid(c))
                        .put("buy_user_id", uid(c)).put("order_status", "1").put("add_date", now()).put("postage", "0.00").put("address_id", addr.getString("id"))
                        .put("remark", remarks.optString(t.optString("shop_company_id"))).put("pay_way_text", "").put("sp_mx", new JSONArray()));
                JSONObject m = new JSONObject().put("price", p.optString("sp_price_lsj")).put("sp_number", t.optString("sp_number"));
                for (String k : new String[]{"erp_spid", "sp_no", "sp_name", "sp_gg", "sp_unit", "manufactor", "sp_pzwh", "sp_pic_url", "picture_3_url"}) m.put(k, p.optString(k));
                o.getJSONArray("sp_mx").put(m);
                c.store.remove("trolley", t);
            }
            if (byShop.isEmpty()) return ErpServer.refusal("您还未选中商品");
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date()), no = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            double amount = 0;
            JSONObject first = null;
            for (JSONObject o : byShop.values()) {
                c.store.insert("sales_orders", o);
                o.put("order_sn", "SO" + day + o.getString("id")).put("pay_sn", no);
                amount += total(o);
                if (first == null) first = o;
            }
            return ErpServer.ok("").put("data", new JSONObject().put("sales_order_id", first.getString("id")).put("amount", money(amount)).put("postage", "0.00")
                    .put("order_sn", no).put("sales_order_sn", first.getString("order_sn")).put("out_trade_no", no));
        });
        // 再来一单: the order's products go into the user's cart again.
        s.on("CreateOrderAgain", c -> {
            JSONObject o = c.store.first("sales_orders", "id", c.arg("order_id"));
            if (o == null) return ErpServer.refusal("订单不存在");
            JSONArray mx = o.optJSONArray("sp_mx");
            int n = 0;
            for (int i = 0; mx != null && i < mx.length(); i++) {
                JSONObject m = mx.getJSONObject(i);
                if (c.store.first("erp_sp", "erp_spid", m.optString("erp_spid")) == null) continue;
                JSONObject t = null;
                for (JSONObject r : c.store.where("trolley", "user_id", uid(c)))
                    if (r.optString("erp_spid").equals(m.optString("erp_spid")) && r.optString("shop_company_id").equals(o.optString("shop_company_id"))) t = r;
                if (t == null) c.store.insert("trolley", new JSONObject().put("user_id", uid(c)).put("company_id", cid(c)).put("shop_company_id", o.optString("shop_company_id"))
                        .put("erp_spid", m.optString("erp_spid")).put("sp_number", m.optString("sp_number")).put("price", m.optString("price")).put("choice", "1"));
                else t.put("sp_number", String.valueOf((int) (num(t.optString("sp_number")) + num(m.optString("sp_number")))));
                n++;
            }
            return n == 0 ? ErpServer.refusal("订单中的商品已下架") : ErpServer.ok("已将" + n + "种商品加入购物车");
        });
    }

    // ---------------------------------------------------------------- company

    static void company(ErpServer s) {
        // GetCompanyInfo (AcMethods) answers what EditCompany saves.
        // Changes the company's details; only its administrators may.
        s.on("EditCompany", c -> {
            JSONObject co = c.store.first("companies", "company_id", cid(c));
            if (co == null) return ErpServer.refusal("企业不存在");
            JSONObject m = CompanyMethods.member(c.store, co, c.user());
            if (m == null || !m.optString("role").equals("管理员")) return ErpServer.refusal("只有管理员可以修改企业信息");
            if (c.data.has("company_name") && c.arg("company_name").isEmpty()) return ErpServer.refusal("请输入企业名称");
            // Every field sent is saved; picture lists come as JSON arrays of uploaded paths (the logo is kept as its one path).
            for (java.util.Iterator<String> i = c.data.keys(); i.hasNext(); ) {
                String k = i.next(), v = c.arg(k);
                if (k.equals("company_id") || k.equals("company_code") || k.equals("id")) continue;
                JSONArray a = v.trim().startsWith("[") ? array(v) : null;
                co.put(k, a == null ? v : k.equals("company_logo") ? a.optString(0) : a);
            }
            return ErpServer.ok("修改成功");
        });
        // A new invitation key for the company (its code plus random letters), kept on the company.
        s.on("CreateCodeKey", c -> {
            JSONObject co = c.store.first("companies", "company_code", c.arg("company_code"));
            if (co == null) return ErpServer.refusal("企业不存在");
            if (CompanyMethods.member(c.store, co, c.user()) == null) return ErpServer.refusal("您不是该企业成员");
            StringBuilder k = new StringBuilder(co.getString("company_code"));
            for (int i = 0; i < 6; i++) k.append((char) ('A' + StartMethods.random.nextInt(26)));
            co.put("company_code_key", k.toString());
            return ErpServer.ok("生成成功").put("data", k.toString());
        });
    }

    // ---------------------------------------------------------------- functions, versions

    static void misc(ErpServer s) {
        // Opening a trial of an unbought function goes through the licence server, which refuses.
        s.on("AppFunctionCompany", c -> ErpServer.refusal("试用开通失败：授权服务未开放试用，请购买后使用"));
        // The released versions, newest first (test versions left out).
        s.on("appVersionList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : c.store.rows("app_versions"))
                if (!v.optString("type").equals("alpha")) l.add(copy(v).put("add_time", v.optString("add_time")));
            l.sort((a, b) -> Integer.compare(b.optInt("version_code"), a.optInt("version_code")));
            return page(c, l, "暂无历史版本");
        });
    }
}
