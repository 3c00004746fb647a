// Stand-in server methods for the home tabs and the shop (MallActivity): shop menu, goods, categories, cart, shop relations, scan query.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TabMethods {
    /** Section types whose items are goods, paged through AppMenushopCompanyApi. */
    static final String GOODS_SECTIONS = ",20,21,26,27,41,42,43,44,";

    static void register(ErpServer s) {
        // The shop's tabs (S001..S005) with their sub-menus, for the shop func_value_field names (else the last one opened).
        s.on("AppMenuShopShow", c -> {
            JSONObject shop = shop(c), u = c.user();
            if (shop == null) return ErpServer.refusal("未找到商城");
            u.put("shop_company_id", shop.getString("company_id"));
            JSONArray data = new JSONArray();
            for (JSONObject n : c.store.rows("shop_menus")) data.put(shopMenu(c, shop, n, "0"));
            JSONObject rel = relation(c.store, CompanyMethods.current(c), shop), r = rel == null ? new JSONObject() : rel;
            JSONObject relData = new JSONObject();
            for (String k : new String[]{"credit_limit_surplus", "account_balance", "agent_grade_str", "pirce_type_str", "integral"})
                relData.put(k, r.optString(k, k.endsWith("_str") ? "" : "0"));
            return ErpServer.ok("").put("data", data).put("shop_company", new JSONObject()
                    .put("shop_company_code", shop.getString("company_code")).put("shop_company_id", shop.getString("company_id"))
                    .put("shop_company_name", shop.getString("company_name")).put("shop_company_logo", shop.optString("company_logo"))
                    .put("shop_relation_type", r.optString("relation_type", "0")).put("shop_company_relation", relData));
        });
        // One page (10) of the goods of a shop page section, with the section's goods count and the shop's posters (the goods list, SPListApp, reads them).
        s.on("AppMenushopCompanyApi", c -> {
            JSONObject sec = c.store.first("shop_sections", "id", c.arg("app_menu_shop_company_id"));
            if (sec == null) return ErpServer.refusal("暂无数据");
            JSONObject shop = sec.has("company_id") ? c.store.first("companies", "company_id", sec.getString("company_id")) : shop(c);
            JSONArray data = sectionGoods(c, shop, sec, c.data.optInt("page", 1)), posters = new JSONArray();
            if (data.length() == 0) return ErpServer.refusal("没有更多商品了");
            JSONObject f = sec.optJSONObject("filter") == null ? new JSONObject() : sec.getJSONObject("filter");
            for (JSONObject p : c.store.where("shop_posters", "company_id", shop.getString("company_id"))) posters.put(p);
            return ErpServer.ok("").put("data", data).put("count_all", goods(c.store, shop, f.optString("sort_id"), f.optString("is_new"), "").size()).put("data_poster", posters);
        });
        // A shop's goods: func_value_field names shop, category (sort_id) or new goods (is_new); sp_query searches; paged by 10.
        s.on("AppSpList", c -> {
            String fvf = c.arg("func_value_field");
            JSONObject shop = shop(c);
            if (shop == null) return ErpServer.refusal("未找到商城");
            List<JSONObject> l = goods(c.store, shop, field(fvf, "sort_id"), field(fvf, "is_new"), c.arg("sp_query"));
            JSONArray page = Store.page(l, c.data.optInt("page", 1), 10), data = new JSONArray();
            for (int i = 0; i < page.length(); i++) data.put(spRow(c, page.getJSONObject(i)));
            if (data.length() == 0) return ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多商品了" : "暂无商品");
            JSONArray posters = new JSONArray();
            for (JSONObject p : c.store.where("shop_posters", "company_id", shop.getString("company_id"))) posters.put(p);
            return ErpServer.ok("").put("data", data).put("count", data.length()).put("count_all", l.size()).put("data_poster", posters);
        });
        s.on("TrolleySpList", c -> trolley(c, ""));
        // sp_number: the new count of one cart row.
        s.on("EditTrolley", c -> {
            JSONObject t = own(c, c.arg("trolley_id"));
            if (t == null) return ErpServer.refusal("购物车中没有该商品");
            int n = c.data.optInt("sp_number", 0);
            if (n < 1) return ErpServer.refusal("购买数量不能少于一个");
            t.put("sp_number", String.valueOf(n));
            return trolley(c, "");
        });
        // choice (new state "1"/"0") of one row (trolley_id), or of every row of the shop choice_company_id.
        s.on("EditChoiceTrolley", c -> {
            List<JSONObject> l = new ArrayList<>();
            if (!c.arg("trolley_id").isEmpty()) { JSONObject t = own(c, c.arg("trolley_id")); if (t != null) l.add(t); }
            else for (JSONObject t : c.store.where("trolley", "user_id", c.user().getString("user_id")))
                if (t.optString("shop_company_id").equals(c.arg("choice_company_id"))) l.add(t);
            if (l.isEmpty()) return ErpServer.refusal("购物车中没有该商品");
            for (JSONObject t : l) t.put("choice", c.arg("choice").equals("1") ? "1" : "0");
            return trolley(c, "");
        });
        s.on("ChoiceAllTrolley", c -> {
            for (JSONObject t : cart(c)) t.put("choice", c.arg("choice").equals("1") ? "1" : "0");
            return trolley(c, "");
        });
        // trolley_id_list: a JSON array (or comma list) of cart row ids (or one trolley_id).
        s.on("spDelTrolley", c -> {
            int n = 0;
            for (String id : ids(c.arg("trolley_id_list").isEmpty() ? c.arg("trolley_id") : c.arg("trolley_id_list"))) {
                JSONObject t = own(c, id);
                if (t != null) { c.store.remove("trolley", t); n++; }
            }
            if (n == 0) return ErpServer.refusal("请选择要删除的商品");
            JSONObject r = trolley(c, "已删除" + n + "件商品");
            return r.getInt("status") == 1 ? r : ErpServer.ok("购物车空空如也").put("data", new JSONArray()).put("sum_data", sum(c.store, new ArrayList<>()));
        });
        // The current company follows the shop shop_company_code (relation "1"; "3": its agent/customer, "0" or none: no relation).
        s.on("CompanyJoinCompany", c -> {
            JSONObject shop = c.store.first("companies", "company_code", c.arg("shop_company_code")), co = CompanyMethods.current(c);
            if (shop == null) return ErpServer.refusal("企业不存在");
            if (co == null) return ErpServer.refusal("请先加入企业");
            if (co == shop) return ErpServer.refusal("不能加入自己的企业");
            JSONObject r = relation(c.store, co, shop);
            if (r != null && r.optString("relation_type").equals("3")) return ErpServer.refusal("已是该企业的客户");
            if (r != null && r.optString("relation_type").equals("1")) return ErpServer.refusal("已加入该企业");
            if (r == null) r = c.store.insert("company_relations", new JSONObject().put("company_id", co.getString("company_id"))
                    .put("other_company_id", shop.getString("company_id")));
            r.put("relation_type", "1").put("user_name", c.user().optString("username"));
            return ErpServer.ok("加入成功");
        });
        // Company company_id_slave ends its relation with the shop last opened.
        s.on("CompanySlaveCancel", c -> {
            JSONObject shop = c.store.first("companies", "company_id", c.user().optString("shop_company_id"));
            JSONObject co = c.store.first("companies", "company_id", c.arg("company_id_slave"));
            JSONObject r = relation(c.store, co, shop);
            if (r == null || r.optString("relation_type", "0").equals("0")) return ErpServer.refusal("尚未与该企业建立关系");
            c.store.remove("company_relations", r);
            return ErpServer.ok("已取消");
        });
        // Goods a company bought: from the shop shop_company_id (by the current company), or by the ERP customer erp_ksid.
        s.on("ErpKsSpBuyList", c -> {
            JSONObject co = CompanyMethods.current(c);
            String q = c.arg("query_str"), ks = c.arg("erp_ksid");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : c.store.rows("ks_sp_buy")) {
                boolean mine = ks.isEmpty() ? co != null && b.optString("company_id").equals(co.getString("company_id"))
                        && b.optString("shop_company_id").equals(c.arg("shop_company_id")) : b.optString("erp_ksid").equals(ks);
                JSONObject sp = mine ? c.store.first("erp_sp", "erp_spid", b.optString("erp_spid")) : null;
                if (sp != null && matches(sp, q)) l.add(Store.merge(buyRow(sp), b));
            }
            JSONArray data = Store.page(l, c.data.optInt("page", 1), 10);
            return data.length() == 0 ? ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无购买记录") : ErpServer.ok("").put("data", data);
        });
        // A scanned code: goods with that bar code or number, and the company with that code.
        s.on("PlatScanQuery", c -> {
            String code = c.arg("str_scan").trim();
            JSONArray groups = new JSONArray(), sps = new JSONArray(), cos = new JSONArray();
            for (JSONObject sp : c.store.rows("erp_sp"))
                if (!code.isEmpty() && (code.equals(sp.optString("sp_code")) || code.equals(sp.optString("sp_no"))))
                    sps.put(new JSONObject().put("name_1", sp.optString("sp_name")).put("name_2", sp.optString("sp_gg") + " " + sp.optString("manufactor"))
                            .put("icon_url", sp.optString("picture_3_url")).put("func_no", "2015").put("run_func_no", "")
                            .put("func_method", MenuMethods.methods(c.store).optString("2015")).put("func_method_url", c.store.tables.optString("api_url"))
                            .put("func_value_field", new JSONArray().put(new JSONObject().put("key", "erp_spid").put("value", sp.getString("erp_spid")))));
            JSONObject co = c.store.first("companies", "company_code", code);
            if (co != null) cos.put(new JSONObject().put("name_1", co.getString("company_name")).put("name_2", co.optString("address"))
                    .put("icon_url", co.optString("company_logo")).put("func_no", "M1005").put("run_func_no", "")
                    .put("func_method", "AppMenuShopShow").put("func_method_url", c.store.tables.optString("api_url")).put("func_value_field", shopFields(co, null, null)));
            if (sps.length() > 0) groups.put(new JSONObject().put("title", "商品").put("str_more", sps.length() + "件").put("func_no", "").put("run_func_no", "").put("data", sps));
            if (cos.length() > 0) groups.put(new JSONObject().put("title", "企业").put("str_more", "").put("func_no", "").put("run_func_no", "").put("data", cos));
            return groups.length() == 0 ? ErpServer.refusal("未查询到相关信息") : ErpServer.ok("").put("data", groups);
        });
        // A WeChat one-off subscription message: the stand-in keeps it in wx_messages instead of sending it.
        s.on("SendOnceMessage", c -> {
            if (c.arg("wxgzh_open_id").isEmpty()) return ErpServer.refusal("未绑定微信");
            c.store.insert("wx_messages", new JSONObject().put("wxgzh_open_id", c.arg("wxgzh_open_id")).put("template_id", c.arg("template_id"))
                    .put("scene", c.arg("scene")).put("company_code", c.arg("company_code")).put("user_id", c.user().getString("user_id")));
            return ErpServer.ok("发送成功").put("data", new JSONArray());
        });
    }

    /** A value of func_value_field: an array of {"key":k,"value":v} (or {k:v}) objects; "" when absent. */
    /** SortList in the shop (func_value_field; AcMethods answers the ERP screens): the shop's categories under sort_up_id, each with its first goods. */
    static JSONObject shopSorts(ErpServer.Call c) throws Exception {
        String fvf = c.arg("func_value_field");
        JSONObject shop = shop(c);
        String co = shop == null ? "" : shop.getString("company_id");
        String up = c.arg("sort_up_id").isEmpty() ? field(fvf, "sort_up_id") : c.arg("sort_up_id");
        JSONArray data = new JSONArray();
        for (JSONObject r : shop == null ? new ArrayList<JSONObject>() : sorts(c.store, co, up.isEmpty() ? "0" : up)) {
            JSONObject o = sortRow(c.store, r, co, true);
            List<JSONObject> l = goods(c.store, shop, r.getString("id"), "", "");
            JSONArray sp = new JSONArray(), page = Store.page(l, 1, 10);
            for (int i = 0; i < page.length(); i++) sp.put(spRow(c, page.getJSONObject(i)));
            data.put(o.put("sp_list", sp).put("func_value_field", shopFields(shop, "sort_id", r.getString("id"))));
        }
        return data.length() == 0 ? ErpServer.refusal("暂无分类") : ErpServer.ok("").put("data", data);
    }

    static String field(String fvf, String key) {
        try {
            JSONArray a = new JSONArray(fvf);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.optJSONObject(i);
                if (o == null) continue;
                if (key.equals(o.optString("key"))) return o.optString("value");
                if (o.has(key)) return o.optString(key);
            }
        } catch (Exception ignored) { }
        return "";
    }

    /** The func_value_field naming the shop, plus one more key when given. */
    static JSONArray shopFields(JSONObject shop, String key, String value) throws Exception {
        JSONArray a = new JSONArray().put(new JSONObject().put("key", "shop_company_id").put("value", shop.getString("company_id")));
        return key == null ? a : a.put(new JSONObject().put("key", key).put("value", value));
    }

    /** The shop a call is about: func_value_field's or shop_company_id, else the one last opened, else the first shop company. */
    static JSONObject shop(ErpServer.Call c) throws Exception {
        String id = field(c.arg("func_value_field"), "shop_company_id");
        if (id.isEmpty()) id = c.arg("shop_company_id");
        if (id.isEmpty()) id = c.user().optString("shop_company_id");
        JSONObject co = id.isEmpty() ? null : c.store.first("companies", "company_id", id);
        return co != null ? co : c.store.first("companies", "is_shop", "1");
    }

    static JSONObject relation(Store st, JSONObject co, JSONObject shop) throws Exception {
        if (co == null || shop == null) return null;
        for (JSONObject r : st.where("company_relations", "company_id", co.getString("company_id")))
            if (r.optString("other_company_id").equals(shop.getString("company_id"))) return r;
        return null;
    }

    /** A shop menu node as MallActivity and its tabs read it; the shop's own values fill the first sub-tab and the "my" tab. */
    static JSONObject shopMenu(ErpServer.Call c, JSONObject shop, JSONObject n, String up) throws Exception {
        JSONObject o = new JSONObject(n.toString()), filter = n.optJSONObject("filter");
        o.remove("filter");
        String fn = n.optString("func_no"), url = c.store.tables.optString("api_url");
        JSONArray f = shopFields(shop, null, null);
        if (filter != null) for (Iterator<String> k = filter.keys(); k.hasNext(); ) { String key = k.next(); f.put(new JSONObject().put("key", key).put("value", filter.get(key))); }
        o.put("menu_up_id", up).put("sort", n.optString("id")).put("func_id", fn).put("func_name", n.optString("name")).put("is_display", "1")
                .put("can_use", "1").put("menu_back_url", "").put("label_key", n.optString("label_key", "0")).put("func_value_field", f)
                .put("func_method", n.has("func_method") ? n.getString("func_method") : MenuMethods.methods(c.store).optString(fn)).put("func_method_url", url);
        JSONArray l = n.optJSONArray("list"), out = new JSONArray();
        if (fn.equals("S005")) {
            JSONObject u = c.user(), co = CompanyMethods.current(c);
            out.put(new JSONObject().put("menu_icon_url", u.optString("avatar")).put("username", u.optString("username"))
                    .put("company_name", co == null ? "" : co.getString("company_name")));
        }
        if (fn.equals("6101")) for (JSONObject r : c.store.where("shop_sections", "menu_up_id", "6101")) {
            // MenuMethods.section takes the items kept inside the section and the rows of their own under it.
            JSONObject sec = MenuMethods.section(c.store, r);
            if (GOODS_SECTIONS.contains("," + sec.optString("param_sort_value") + ",")) sec.put("list", sectionGoods(c, shop, r, 1));
            out.put(sec);
        }
        for (int i = 0; l != null && i < l.length(); i++) out.put(shopMenu(c, shop, l.getJSONObject(i), n.optString("id")));
        return o.put("list", out);
    }

    /** A page of the shop's goods for a goods section (its "filter" narrows them). */
    static JSONArray sectionGoods(ErpServer.Call c, JSONObject shop, JSONObject sec, int page) throws Exception {
        JSONObject f = sec.optJSONObject("filter") == null ? new JSONObject() : sec.getJSONObject("filter");
        JSONArray p = Store.page(goods(c.store, shop, f.optString("sort_id"), f.optString("is_new"), ""), page, 10), out = new JSONArray();
        for (int i = 0; i < p.length(); i++) out.put(spRow(c, p.getJSONObject(i)));
        return out;
    }

    /** The shop's goods, optionally in a category (or its sub-categories), new ones only, or matching a search. */
    static List<JSONObject> goods(Store st, JSONObject shop, String sortId, String isNew, String q) throws Exception {
        List<String> sorts = new ArrayList<>();
        if (!sortId.isEmpty()) collectSorts(st, shop.getString("company_id"), sortId, sorts);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sp : st.where("erp_sp", "company_id", shop.getString("company_id"))) {
            boolean inSort = sorts.isEmpty();
            for (String s : sorts) inSort |= Store.listed(sp, "sort_ids", s);
            if (inSort && (isNew.isEmpty() || isNew.equals(sp.optString("is_new", "0"))) && matches(sp, q)) l.add(sp);
        }
        return l;
    }

    static void collectSorts(Store st, String co, String id, List<String> out) throws Exception {
        out.add(id);
        for (JSONObject r : sorts(st, co, id)) collectSorts(st, co, r.getString("id"), out);
    }

    static boolean matches(JSONObject sp, String q) {
        if (q == null || q.isEmpty()) return true;
        for (String k : new String[]{"sp_name", "sp_tymc", "sp_no", "sp_code", "manufactor", "sp_pzwh"}) if (sp.optString(k).contains(q)) return true;
        return false;
    }

    static List<JSONObject> sorts(Store st, String co, String up) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : st.where("sp_sorts", "sort_up_id", up)) if (r.optString("company_id").equals(co)) l.add(r);
        return l;
    }

    /** A category with every field the category screens read, its children in "list". */
    static JSONObject sortRow(Store st, JSONObject r, String co, boolean deep) throws Exception {
        JSONObject o = new JSONObject(), up = st.first("sp_sorts", "id", r.optString("sort_up_id"));
        List<JSONObject> kids = sorts(st, co, r.getString("id"));
        o.put("id", r.getString("id")).put("sort_name", r.optString("sort_name")).put("sort_name_jc", r.optString("sort_name"))
                .put("sort_up_id", r.optString("sort_up_id")).put("sort_grand_id", up == null ? "0" : up.optString("sort_up_id"))
                .put("sort_grand_name", up == null ? "" : up.optString("sort_name")).put("sort_icon_label", r.optString("sort_icon_label"))
                .put("sort_icon_url", "").put("sort_icon_url_open", "").put("sort_back_label", "").put("sort_back_url", "")
                .put("sort_back_url_open", "").put("sort_back_url_array", new JSONArray()).put("class_type", "141").put("sort_type", "1")
                .put("sort_order", r.getString("id")).put("is_default", "0").put("is_sort", "1").put("is_attribute", "0")
                .put("relation_only_one", "0").put("use_type", r.optString("use_type", "1")).put("func_no", "2020")
                .put("func_method", "AppSpList").put("func_method_url", st.tables.optString("api_url")).put("end_sort", kids.isEmpty() ? "1" : "0");
        JSONArray l = new JSONArray();
        for (JSONObject k : kids) l.put(deep ? sortRow(st, k, co, false) : new JSONObject());
        return o.put("list", deep ? l : new JSONArray());
    }

    /** A goods row as the shop lists show it (name_* display fields) and as its details open it (func_no 2015). */
    static JSONObject spRow(ErpServer.Call c, JSONObject sp) throws Exception {
        int inCart = 0;
        for (JSONObject t : cart(c)) if (t.optString("erp_spid").equals(sp.getString("erp_spid"))) inCart += t.optInt("sp_number");
        String id = sp.getString("erp_spid"), gg = join(sp.optString("sp_gg"), sp.optString("sp_unit"));
        return new JSONObject().put("id", id).put("erp_spid", id).put("func_key", id).put("name", sp.optString("sp_name"))
                .put("name_1", sp.optString("sp_name")).put("name_2", sp.optString("sp_gg")).put("name_3", sp.optString("sp_unit"))
                .put("name_4", sp.optString("manufactor")).put("name_5", "¥" + sp.optString("sp_price")).put("name_6", "零售价 ¥" + sp.optString("sp_price_lsj"))
                .put("name_7", sp.optString("sp_pzwh")).put("name_8", sp.optString("sp_no")).put("name_9", "").put("name_10", "库存 " + sp.optString("kcsl", "0"))
                .put("name_11", String.valueOf(inCart)).put("name_31", "¥" + sp.optString("sp_price")).put("name_32", gg)
                .put("name_34", sp.optString("manufactor")).put("name_35", sp.optString("is_new").equals("1") ? "新品" : "")
                .put("name_33", new JSONArray()).put("name_36", new JSONArray()).put("menu_icon_url_open", sp.optString("picture_3_url"))
                .put("menu_icon_url", sp.optString("picture_3_url")).put("menu_icon_label", "").put("label_key", "0").put("func_no", "2015")
                .put("func_method", MenuMethods.methods(c.store).optString("2015")).put("func_method_url", c.store.tables.optString("api_url"))
                .put("func_value_field", new JSONArray().put(new JSONObject().put("key", "erp_spid").put("value", id))).put("func_value", new JSONArray().put(id))
                // the plain goods fields, for the lists that read them (SPListApp: sp_name, pictures as a list)
                .put("sp_name", sp.optString("sp_name")).put("sp_no", sp.optString("sp_no")).put("sp_pzwh", sp.optString("sp_pzwh"))
                .put("sp_gg", sp.optString("sp_gg")).put("sp_unit", sp.optString("sp_unit")).put("manufactor", sp.optString("manufactor"))
                .put("sp_price", sp.optString("sp_price")).put("picture_3_url", sp.optString("picture_3_url").isEmpty() ? new JSONArray() : new JSONArray().put(sp.optString("picture_3_url")));
    }

    static JSONObject buyRow(JSONObject sp) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"erp_spid", "sp_no", "sp_pzwh", "sp_name", "sp_tymc", "manufactor", "sp_unit", "sp_gg", "sp_price", "kcsl"}) o.put(k, sp.optString(k));
        return o.put("sp_pckc", sp.optString("kcsl"));
    }

    static String join(String a, String b) {
        return a.isEmpty() || b.isEmpty() ? a + b : a + " | " + b;
    }

    /** The signed-in user's cart rows, in the call's shop when it names one. */
    static List<JSONObject> cart(ErpServer.Call c) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String shop = c.arg("shop_company_id");
        for (JSONObject t : c.store.where("trolley", "user_id", c.user().getString("user_id")))
            if (shop.isEmpty() || shop.equals(t.optString("shop_company_id"))) l.add(t);
        return l;
    }

    static JSONObject own(ErpServer.Call c, String id) throws Exception {
        JSONObject t = c.store.first("trolley", "id", id);
        return t != null && t.optString("user_id").equals(c.user().getString("user_id")) ? t : null;
    }

    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(s);
            for (int i = 0; i < a.length(); i++) l.add(a.getString(i));
        } catch (Exception e) {
            for (String p : s.split(",")) if (!p.trim().isEmpty()) l.add(p.trim());
        }
        return l;
    }

    /** The cart grouped by shop, with its totals (count_sp rows, count_choice_sp chosen rows, their number and amount). */
    static JSONObject trolley(ErpServer.Call c, String msg) throws Exception {
        List<JSONObject> rows = cart(c);
        if (rows.isEmpty()) return ErpServer.refusal("购物车空空如也");
        JSONArray data = new JSONArray();
        for (JSONObject t : rows) {
            JSONObject g = null;
            for (int i = 0; i < data.length(); i++) if (data.getJSONObject(i).getString("shop_company_id").equals(t.optString("shop_company_id"))) g = data.getJSONObject(i);
            if (g == null) {
                JSONObject shop = c.store.first("companies", "company_id", t.optString("shop_company_id"));
                if (shop == null) continue;
                g = new JSONObject().put("shop_company_id", shop.getString("company_id")).put("company_name", shop.getString("company_name"))
                        .put("company_name_jc", shop.optString("company_name_jc", shop.getString("company_name")))
                        .put("shop_company_logo_url", shop.optString("company_logo")).put("company_logo_url", shop.optString("company_logo")).put("func_no", "M1005").put("func_value_field", shopFields(shop, null, null))
                        .put("choice", "1").put("sp_list", new JSONArray());
                data.put(g);
            }
            JSONObject sp = c.store.first("erp_sp", "erp_spid", t.optString("erp_spid"));
            if (sp == null) continue;
            double price = Double.parseDouble(sp.optString("sp_price", "0"));
            JSONObject row = buyRow(sp).put("id", t.getString("id")).put("choice", t.optString("choice", "0")).put("sp_number", t.optString("sp_number"))
                    .put("price", sp.optString("sp_price")).put("jine", String.format("%.2f", price * t.optInt("sp_number")))
                    .put("sp_picture_3", sp.optString("picture_3_url")).put("func_no", "2015")
                    .put("func_value_field", new JSONArray().put(new JSONObject().put("key", "erp_spid").put("value", sp.getString("erp_spid"))));
            g.getJSONArray("sp_list").put(row);
            if (!t.optString("choice").equals("1")) g.put("choice", "0");
        }
        return ErpServer.ok(msg).put("data", data).put("sum_data", sum(c.store, rows));
    }

    static JSONObject sum(Store st, List<JSONObject> rows) throws Exception {
        int chosen = 0, number = 0;
        double amount = 0;
        for (JSONObject t : rows) {
            if (!t.optString("choice").equals("1")) continue;
            JSONObject sp = st.first("erp_sp", "erp_spid", t.optString("erp_spid"));
            chosen++;
            number += t.optInt("sp_number");
            amount += t.optInt("sp_number") * (sp == null ? 0 : Double.parseDouble(sp.optString("sp_price", "0")));
        }
        return new JSONObject().put("count_sp", String.valueOf(rows.size())).put("count_choice_sp", String.valueOf(chosen))
                .put("sum_sp_number", String.valueOf(number)).put("sum_sp_jine", String.format("%.2f", amount));
    }
}
