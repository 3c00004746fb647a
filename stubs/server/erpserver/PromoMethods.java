// Stand-in server methods for the promotion pages, product exhibition sign-up, its cart, orders and exhibited products.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PromoMethods {
    /** Function numbers that open a promotion page (promo_pages.func_no). */
    static final String PAGE_FUNCS = ",M1001,M1002,M1003,M1007,M2007,";
    static final String GOODS = ",20,21,26,27,41,42,43,44,";
    static final String[] ORDER_TABS = {"全部", "", "待支付", "0", "已支付", "1", "已取消", "2"};
    static final String[] SP_TABS = {"全部", "", "展示中", "1", "待展示", "2", "已到期", "3", "待支付", "0"};
    static final long PAY_TIME = 30 * 60 * 1000L;

    static void register(ErpServer s) {
        // A promotion page's sections (by page id, by the menu item, shop item or page entry that opens it, or the first page for an
        // empty id), or one page of the goods of a page section or tab; anything else goes to the handler registered before.
        ErpServer.Method api = s.methods.get("AppMenushopCompanyApi");
        s.on("AppMenushopCompanyApi", c -> {
            String id = c.arg("app_menu_shop_company_id");
            JSONObject sec = id.isEmpty() ? null : find(c.store.table("promo_sections"), id);
            if (sec != null && !PAGE_FUNCS.contains("," + sec.optString("func_no") + ",")) {
                JSONObject page = pageOf(c.store, sec);
                JSONArray data = goods(c, shop(c.store, page), sec.optJSONObject("filter"), c.data.optInt("page", 1));
                return data.length() == 0 ? ErpServer.refusal("没有更多商品了") : ErpServer.ok("").put("data", data);
            }
            JSONObject page = page(c, id);
            if (page != null) return pageAnswer(c, page, c.store.where("promo_sections", "menu_up_id", page.getString("id")));
            return api == null ? ErpServer.refusal("暂无数据") : api.call(c);
        });
        // With template_no: the sections kept for that page and template (the activities page), or with app_menu_shop_company_id
        // naming one of their tabs one page of its goods; else as registered before.
        ErpServer.Method show = s.methods.get("AppMenuShopCompanyShow");
        s.on("AppMenuShopCompanyShow", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("promo_sections", "menu_up_id", c.arg("menu_up_id")))
                if (!c.arg("template_no").isEmpty() && c.arg("template_no").equals(r.optString("template_no"))) l.add(r);
            if (l.isEmpty()) return show == null ? ErpServer.refusal("暂无数据") : show.call(c);
            JSONObject page = c.store.first("promo_pages", "id", l.get(0).optString("page_id"));
            JSONObject tab = c.arg("app_menu_shop_company_id").isEmpty() ? null : find(new JSONArray(l), c.arg("app_menu_shop_company_id"));
            if (tab != null) {
                JSONArray data = goods(c, shop(c.store, page), tab.optJSONObject("filter"), c.data.optInt("page", 1));
                return data.length() == 0 ? ErpServer.refusal("没有更多商品了") : ErpServer.ok("").put("data", data);
            }
            return pageAnswer(c, page == null ? first(c.store, "M1001") : page, l);
        });
        // The exhibition page (M2007): its sections, the title and the sign-up button.
        s.on("DrugDeliveryList", c -> {
            JSONObject page = c.store.first("promo_pages", "id", field(c.arg("func_value_field"), "app_menu_shop_company_id"));
            if (page == null) page = first(c.store, "M2007");
            if (page == null) return ErpServer.refusal("暂无活动");
            return pageAnswer(c, page, c.store.where("promo_sections", "menu_up_id", page.getString("id"))).put("data_param", new JSONObject()
                    .put("app_menu_shop_company_id", page.getString("id")).put("form_title", page.optString("name"))
                    .put("button", new JSONObject().put("button_type", page.optString("button_type", "1")).put("button_str", page.optString("button_str", "我要参展"))));
        });
        // The company's sign-ups (buy_status 2: not paid and in no open order) for the exhibition app_menu_shop_company_id.
        s.on("AppMenuShopRelationList", c -> {
            JSONObject page = c.store.first("promo_pages", "id", c.arg("app_menu_shop_company_id"));
            return page == null ? ErpServer.refusal("活动不存在") : ErpServer.ok("").put("data", activity(c, page));
        });
        // Signs up the products relation_id (a JSON list of erp_spid) for valid_long_time units from valid_time_start (seconds).
        s.on("AppMenuShopRelationAdd", c -> {
            JSONObject page = c.store.first("promo_pages", "id", c.arg("app_menu_shop_company_id"));
            if (page == null) return ErpServer.refusal("活动不存在");
            JSONArray ids = DmMethods.array(c.arg("relation_id"));
            int n = c.data.optInt("valid_long_time", 0), added = 0;
            if (ids.length() == 0) return ErpServer.refusal("请选择产品");
            if (n < 1) return ErpServer.refusal("参展时长不能少于1" + page.optString("sp_unit"));
            if (c.data.optLong("valid_time_start", 0) <= 0) return ErpServer.refusal("请选择开始时间");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject sp = c.store.first("erp_sp", "erp_spid", ids.getString(i));
                if (sp == null || !sp.optString("company_id").equals(cid(c))) return ErpServer.refusal("产品不存在");
                boolean signed = false;
                for (JSONObject r : mine(c)) signed |= r.optString("erp_spid").equals(ids.getString(i)) && open(r) && r.optString("page_id").equals(page.getString("id"));
                if (signed) continue;
                c.store.insert("promo_relations", new JSONObject().put("company_id", cid(c)).put("user_id", c.user().getString("user_id"))
                        .put("page_id", page.getString("id")).put("erp_spid", ids.getString(i)).put("valid_time_start", c.arg("valid_time_start"))
                        .put("sp_number", String.valueOf(n)).put("buy_status", "2").put("order_id", "").put("add_date", DmMethods.now()));
                added++;
            }
            if (added == 0) return ErpServer.refusal("所选产品已报名");
            return ErpServer.ok("报名成功").put("data", activity(c, page));
        });
        // New sp_number and/or valid_time_start of a sign-up; answers the exhibition (app_menu_shop_company_id sent) or the cart.
        s.on("AppMenuShopRelationEdit", c -> {
            JSONObject r = own(c, c.arg("id"));
            if (r == null) return ErpServer.refusal("报名记录不存在");
            if (!open(r)) return ErpServer.refusal("该产品已下单，不能修改");
            if (c.data.has("sp_number")) {
                if (c.data.optInt("sp_number", 0) < 1) return ErpServer.refusal("购买数量不能少于一个");
                r.put("sp_number", String.valueOf(c.data.optInt("sp_number")));
            }
            if (c.data.optLong("valid_time_start", 0) > 0) r.put("valid_time_start", c.arg("valid_time_start"));
            JSONObject page = c.store.first("promo_pages", "id", c.arg("app_menu_shop_company_id"));
            return ErpServer.ok("修改成功").put("data", page != null ? activity(c, page) : cart(c));
        });
        s.on("AppMenuShopRelationDel", c -> {
            JSONObject r = own(c, c.arg("id"));
            if (r == null) return ErpServer.refusal("报名记录不存在");
            if (!open(r)) return ErpServer.refusal("该产品已下单，不能删除");
            c.store.remove("promo_relations", r);
            return ErpServer.ok("删除成功");
        });
        // The activity cart: the company's open sign-ups grouped by exhibition.
        s.on("RelationTrolleyList", c -> {
            JSONArray data = cart(c);
            return data.length() == 0 ? ErpServer.refusal("购物车空空如也") : ErpServer.ok("").put("data", data);
        });
        // An order (unpaid, 30 minutes to pay) for the sign-ups relation_id_list; a paid one is renewed by it.
        s.on("RelationCreateOrder", c -> {
            JSONArray ids = DmMethods.array(c.arg("relation_id_list"));
            if (ids.length() == 0) return ErpServer.refusal("您还未选中产品");
            JSONArray rel = new JSONArray();
            double sum = 0;
            for (int i = 0; i < ids.length(); i++) {
                JSONObject r = own(c, ids.getString(i));
                if (r == null) return ErpServer.refusal("报名记录不存在");
                if (!r.optString("order_id").isEmpty()) return ErpServer.refusal("该产品已在待支付订单中");
                rel.put(r.getString("id"));
                sum += amount(c.store, r);
            }
            long t = System.currentTimeMillis();
            JSONObject o = c.store.insert("promo_orders", new JSONObject().put("company_id", cid(c)).put("user_id", c.user().getString("user_id"))
                    .put("relation_ids", rel).put("price", money(sum)).put("pay_status", "0").put("add_date", DmMethods.now()).put("pay_time_end", t + PAY_TIME));
            String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t)) + o.getString("id");
            o.put("order_sn", "HD" + no).put("out_trade_no", "T" + no);
            for (int i = 0; i < ids.length(); i++) own(c, ids.getString(i)).put("order_id", o.getString("id"));
            return ErpServer.ok("下单成功").put("data", new JSONObject().put("id", o.getString("id")).put("amount", o.getString("price"))
                    .put("order_sn", o.getString("order_sn")).put("out_trade_no", o.getString("out_trade_no")));
        });
        // One order by its order_sn.
        s.on("RelationRechargeOrderList", c -> {
            JSONObject o = c.store.first("promo_orders", "order_sn", c.arg("order_sn"));
            if (o == null || !o.optString("company_id").equals(cid(c))) return ErpServer.refusal("订单不存在");
            return ErpServer.ok("").put("data", new JSONArray().put(order(c, o)));
        });
        // Activity orders (2057): the tabs (data_menu) and one page of the orders of pay_status, query_str on number or product.
        s.on("ActivityOrderList", c -> {
            JSONArray menu = menu(c, "ActivityOrderList", "pay_status", ORDER_TABS), data = orders(c, field(c.arg("func_value_field"), "pay_status"), c.data.optInt("page", 1));
            return (data.length() == 0 ? ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无订单") : ErpServer.ok("").put("data", data)).put("data_menu", menu);
        });
        // Exhibited products (2059): the tabs and one page of the sign-ups in state sp_status (0 unpaid, 1 showing, 2 waiting, 3 ended).
        s.on("ActivitySpList", c -> {
            String st = field(c.arg("func_value_field"), "sp_status");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : mine(c))
                if (!open(r) && (st.isEmpty() || st.equals(state(r))) && matches(c, r)) l.add(0, product(c, r, !st.isEmpty()));
            JSONArray data = Store.page(l, c.data.optInt("page", 1), 10);
            return (data.length() == 0 ? ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无产品") : ErpServer.ok("").put("data", data))
                    .put("data_menu", menu(c, "ActivitySpList", "sp_status", SP_TABS));
        });
        // Order button: cancels the unpaid order order_id, frees its sign-ups and answers the list of param_func_value_field.
        s.on("RelationOrderCancel", c -> {
            JSONObject o = c.store.first("promo_orders", "id", field(c.arg("func_value_field"), "order_id"));
            if (o == null || !o.optString("company_id").equals(cid(c))) return ErpServer.refusal("订单不存在");
            if (!o.optString("pay_status").equals("0")) return ErpServer.refusal("该订单不能取消");
            o.put("pay_status", "2");
            for (JSONObject r : c.store.where("promo_relations", "order_id", o.getString("id"))) r.put("order_id", "");
            return ErpServer.ok("订单已取消").put("data", orders(c, field(c.arg("param_func_value_field"), "pay_status"), 1));
        });
    }

    // ---------------------------------------------------------------- pages

    /** The page an id opens: a page id, a menu or shop item whose func_no opens a page, or (empty id, no search) the first page. */
    static JSONObject page(ErpServer.Call c, String id) throws Exception {
        JSONObject p = id.isEmpty() ? null : c.store.first("promo_pages", "id", id);
        if (p != null) return p;
        JSONObject n = id.isEmpty() ? null : find(c.store.table("shop_sections"), id);
        if (n == null && !id.isEmpty()) n = find(MenuMethods.menus(c.store), id);
        if (n == null && !id.isEmpty()) n = find(c.store.table("promo_sections"), id);
        if (n != null && PAGE_FUNCS.contains("," + n.optString("func_no") + ",")) return first(c.store, n.optString("func_no"));
        return id.isEmpty() && !c.data.has("str_query") ? first(c.store, "") : null;
    }

    /** The first page opened by func_no (any page when empty). */
    static JSONObject first(Store st, String fn) throws Exception {
        for (JSONObject p : st.rows("promo_pages")) if (fn.isEmpty() || fn.equals(p.optString("func_no"))) return p;
        return null;
    }

    /** The row with this id among rows and the items kept in their "list", at any depth. */
    static JSONObject find(JSONArray a, String id) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            JSONObject r = a.optJSONObject(i);
            if (r == null) continue;
            if (id.equals(r.optString("id"))) return r;
            JSONObject k = r.optJSONArray("list") == null ? null : find(r.getJSONArray("list"), id);
            if (k != null) return k;
        }
        return null;
    }

    /** The page a section or tab item belongs to. */
    static JSONObject pageOf(Store st, JSONObject sec) throws Exception {
        for (JSONObject r : st.rows("promo_sections")) {
            if (r != sec && find(new JSONArray().put(r), sec.getString("id")) == null) continue;
            JSONObject p = st.first("promo_pages", "id", r.optString(r.has("page_id") ? "page_id" : "menu_up_id"));
            if (p != null) return p;
        }
        return first(st, "");
    }

    static JSONObject shop(Store st, JSONObject page) throws Exception {
        JSONObject co = page == null ? null : st.first("companies", "company_id", page.optString("company_id"));
        return co != null ? co : st.first("companies", "is_shop", "1");
    }

    static JSONObject pageAnswer(ErpServer.Call c, JSONObject page, List<JSONObject> rows) throws Exception {
        JSONObject shop = shop(c.store, page);
        JSONArray data = new JSONArray();
        for (JSONObject r : rows) data.put(section(c, shop, r));
        return ErpServer.ok("").put("data", data).put("form_back_pic", page == null ? "" : page.optString("form_back_pic"))
                .put("form_son_back_pic", page == null ? "" : page.optString("form_son_back_pic"));
    }

    /** A section as the page builders read it; goods sections carry the first page of their goods. */
    static JSONObject section(ErpServer.Call c, JSONObject shop, JSONObject r) throws Exception {
        JSONObject o = MenuMethods.section(c.store, r);
        for (String k : new String[]{"filter", "page_id", "template_no"}) o.remove(k);
        if (GOODS.contains("," + o.optString("param_sort_value") + ",")) o.put("list", goods(c, shop, r.optJSONObject("filter"), 1));
        JSONArray l = o.getJSONArray("list");
        for (int i = 0; i < l.length(); i++) {
            JSONObject k = l.getJSONObject(i);
            k.remove("filter");
            if (!k.has("is_display")) k.put("is_display", "1");
        }
        return o.put("is_display", r.optString("is_display", "1"));
    }

    /** One page (10) of the shop's goods narrowed by a filter {sort_id, is_new}, as goods items (func_no 2015). */
    static JSONArray goods(ErpServer.Call c, JSONObject shop, JSONObject f, int page) throws Exception {
        if (f == null) f = new JSONObject();
        JSONArray p = Store.page(TabMethods.goods(c.store, shop, f.optString("sort_id"), f.optString("is_new"), ""), page, 10), out = new JSONArray();
        for (int i = 0; i < p.length(); i++) {
            JSONObject sp = p.getJSONObject(i);
            out.put(TabMethods.spRow(c, sp).put("func_value", new JSONArray().put(sp.getString("erp_spid")))
                    .put("func_value_name", new JSONArray().put(sp.optString("sp_name"))).put("is_display", "1")
                    .put("menu_back_label", "").put("menu_back_url_open", "").put("next_param_sort_value", ""));
        }
        return out;
    }

    // ---------------------------------------------------------------- sign-ups (promo_relations)

    static String cid(ErpServer.Call c) throws Exception { return DmMethods.cid(c); }

    static List<JSONObject> mine(ErpServer.Call c) throws Exception { return c.store.where("promo_relations", "company_id", cid(c)); }

    static JSONObject own(ErpServer.Call c, String id) throws Exception {
        JSONObject r = c.store.first("promo_relations", "id", id);
        return r != null && r.optString("company_id").equals(cid(c)) ? r : null;
    }

    /** Not paid and in no open order: still in the cart. */
    static boolean open(JSONObject r) { return r.optString("buy_status").equals("2") && r.optString("order_id").isEmpty(); }

    /** 0 not paid, 1 showing, 2 not started, 3 ended. */
    static String state(JSONObject r) {
        if (!r.optString("buy_status").equals("1")) return "0";
        long now = System.currentTimeMillis() / 1000, start = r.optLong("valid_time_start");
        return now < start ? "2" : now < start + r.optLong("sp_number") * 86400 ? "1" : "3";
    }

    static double amount(Store st, JSONObject r) throws Exception {
        JSONObject p = st.first("promo_pages", "id", r.optString("page_id"));
        return (p == null ? 0 : Double.parseDouble(p.optString("price", "0"))) * r.optInt("sp_number");
    }

    static String money(double d) { return String.format("%.2f", d); }

    static String date(long secs) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000)); }

    /** A sign-up as the lists show it (name_1 product, name_3 spec, name_5 price, name_6 time left). */
    static JSONObject row(Store st, JSONObject r) throws Exception {
        JSONObject sp = st.first("erp_sp", "erp_spid", r.optString("erp_spid")), p = st.first("promo_pages", "id", r.optString("page_id"));
        if (sp == null) sp = new JSONObject();
        String unit = p == null ? "" : p.optString("sp_unit"), price = p == null ? "0" : p.optString("price");
        long start = r.optLong("valid_time_start"), end = start + r.optLong("sp_number") * 86400, left = Math.max(0, end - System.currentTimeMillis() / 1000);
        String pic = sp.optString("picture_3_url"), surplus = state(r).equals("1") ? (left + 86399) / 86400 + unit : "";
        return new JSONObject().put("id", r.getString("id")).put("relation_id", r.optString("erp_spid")).put("name", sp.optString("sp_name"))
                .put("name_1", sp.optString("sp_name")).put("name_3", sp.optString("sp_gg")).put("name_5", "¥" + price + "/" + unit)
                .put("name_6", p == null ? "" : p.optString("name")).put("menu_icon_url_open", pic).put("price", price).put("sp_unit", unit)
                .put("sp_number", r.optString("sp_number")).put("amount", money(amount(st, r))).put("valid_time_start", r.optString("valid_time_start"))
                .put("valid_date_start", date(start)).put("valid_date_end", date(end)).put("surplus_valid_date", surplus)
                .put("refresh_date", r.optString("refresh_date", r.optString("add_date")));
    }

    /** The exhibition with the company's open sign-ups and their total. */
    static JSONObject activity(ErpServer.Call c, JSONObject page) throws Exception {
        JSONArray rel = new JSONArray();
        double sum = 0;
        for (JSONObject r : mine(c))
            if (open(r) && r.optString("page_id").equals(page.getString("id"))) { rel.put(row(c.store, r)); sum += amount(c.store, r); }
        return new JSONObject().put("title", page.optString("name")).put("menu_remark", page.optString("menu_remark")).put("price", page.optString("price"))
                .put("sp_unit", page.optString("sp_unit")).put("amount", money(sum)).put("data_relation", rel)
                .put("sp_unit_number_quick", page.optJSONArray("sp_unit_number_quick") == null ? new JSONArray() : page.getJSONArray("sp_unit_number_quick"));
    }

    /** Sign-ups grouped by exhibition: [{name, menu_icon_label, menu_icon_url_open, children}]. */
    static JSONArray groups(Store st, List<JSONObject> rows) throws Exception {
        JSONArray out = new JSONArray();
        List<String> ids = new ArrayList<>();
        for (JSONObject r : rows) {
            String pid = r.optString("page_id");
            if (!ids.contains(pid)) {
                JSONObject p = st.first("promo_pages", "id", pid);
                ids.add(pid);
                out.put(new JSONObject().put("id", pid).put("name", p == null ? "" : p.optString("name")).put("menu_icon_label", "appdefault60")
                        .put("menu_icon_url_open", p == null ? "" : p.optString("menu_icon_url_open")).put("children", new JSONArray()));
            }
            out.getJSONObject(ids.indexOf(pid)).getJSONArray("children").put(row(st, r));
        }
        return out;
    }

    static JSONArray cart(ErpServer.Call c) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : mine(c)) if (open(r)) l.add(r);
        return groups(c.store, l);
    }

    static boolean matches(ErpServer.Call c, JSONObject r) throws Exception {
        JSONObject sp = c.store.first("erp_sp", "erp_spid", r.optString("erp_spid"));
        return c.arg("query_str").isEmpty() || sp != null && TabMethods.matches(sp, c.arg("query_str"));
    }

    /** An exhibited product with its exhibition; with buttons, shown and ended ones can be renewed (button_key 4). */
    static JSONObject product(ErpServer.Call c, JSONObject r, boolean buttons) throws Exception {
        JSONObject p = c.store.first("promo_pages", "id", r.optString("page_id")), k = row(c.store, r), o = c.store.first("promo_orders", "id", r.optString("order_id"));
        String st = state(r);
        JSONArray b = new JSONArray();
        if (buttons && (st.equals("1") || st.equals("3")) && o == null)
            b.put(new JSONObject().put("button_key", "4").put("button_title", "续费").put("button_colour", "orange").put("func", new JSONObject().put("func_no", "")));
        return new JSONObject().put("id", r.getString("id")).put("name", p == null ? "" : p.optString("name")).put("menu_icon_label", "appdefault60")
                .put("menu_icon_url_open", "").put("order_sn", o == null ? "" : o.optString("order_sn")).put("out_trade_no", o == null ? "" : o.optString("out_trade_no"))
                .put("add_date", r.optString("add_date")).put("pay_status", st).put("children", new JSONArray().put(k.put("button_array", b)));
    }

    // ---------------------------------------------------------------- orders (promo_orders)

    static JSONArray orders(ErpServer.Call c, String payStatus, int page) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String q = c.arg("query_str");
        for (JSONObject o : c.store.where("promo_orders", "company_id", cid(c))) {
            if (!payStatus.isEmpty() && !payStatus.equals(o.optString("pay_status"))) continue;
            JSONObject row = order(c, o);
            if (q.isEmpty() || o.optString("order_sn").contains(q) || row.toString().contains(q)) l.add(0, row);
        }
        return Store.page(l, page, 10);
    }

    static JSONObject order(ErpServer.Call c, JSONObject o) throws Exception {
        List<JSONObject> rel = new ArrayList<>();
        JSONArray ids = o.optJSONArray("relation_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject r = c.store.first("promo_relations", "id", ids.getString(i));
            if (r != null) rel.add(r);
        }
        String ps = o.optString("pay_status");
        JSONObject u = c.store.userById(o.optString("user_id"));
        JSONArray b = new JSONArray();
        if (ps.equals("0")) {
            JSONObject api = new JSONObject().put("func_method_url", c.store.tables.optString("api_url"));
            b.put(new JSONObject().put("button_key", "1").put("button_title", "去支付").put("button_colour", "orange")
                    .put("func", new JSONObject(api.toString()).put("func_no", "2060").put("func_method", "").put("func_value_field", new JSONArray())));
            b.put(new JSONObject().put("button_key", "2").put("button_title", "取消订单").put("button_colour", "gray")
                    .put("func", api.put("func_no", "").put("func_method", "RelationOrderCancel")
                            .put("func_value_field", new JSONArray().put(new JSONObject().put("key", "order_id").put("value", o.getString("id"))))));
        }
        return new JSONObject().put("id", o.getString("id")).put("order_sn", o.optString("order_sn")).put("out_trade_no", o.optString("out_trade_no"))
                .put("add_date", o.optString("add_date")).put("price", o.optString("price")).put("pay_status", ps)
                .put("pay_status_str", ps.equals("0") ? "待支付" : ps.equals("1") ? "已支付" : "已取消").put("pay_way_str", ps.equals("1") ? o.optString("pay_way_str") : "未支付")
                .put("username", u == null ? "" : u.optString("username")).put("phone", u == null ? "" : u.optString("phone"))
                .put("user_id", o.optString("user_id")).put("menu_icon_label", "appdefault60")
                .put("pay_surplus_time", ps.equals("0") ? String.valueOf(Math.max(0, (o.optLong("pay_time_end") - System.currentTimeMillis()) / 1000)) : "")
                .put("button_array", b).put("children", groups(c.store, rel));
    }

    /** The tabs of a list screen: each calls method with func_value_field {key: value}. */
    static JSONArray menu(ErpServer.Call c, String method, String key, String[] tabs) throws Exception {
        JSONArray a = new JSONArray();
        for (int i = 0; i < tabs.length; i += 2)
            a.put(new JSONObject().put("menu_name", tabs[i]).put("func_method", method).put("func_method_url", c.store.tables.optString("api_url"))
                    .put("func_value_field", new JSONArray().put(new JSONObject().put("key", key).put("value", tabs[i + 1]))));
        return a;
    }

    /** A value of a func_value_field ({key, value}, {func_key, func_value} or {k: v} entries); "" when absent. */
    static String field(String fvf, String key) throws Exception {
        String v = TabMethods.field(fvf, key);
        if (!v.isEmpty()) return v;
        JSONArray a = DmMethods.array(fvf);
        for (int i = 0; i < a.length(); i++)
            if (a.optJSONObject(i) != null && key.equals(a.getJSONObject(i).optString("func_key"))) return a.getJSONObject(i).optString("func_value");
        return "";
    }
}
