// Stand-in server methods for the community screens (SzsyPublishGoods, second half): the product editor and product
// lists (erp_sp), product details, refreshing, quality information / notices (news, news_contents, news_replies,
// news_likes), purchase requests and their replies (plat_requests, plat_request_replies), room settings and the
// company certification.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Szsy2Methods {
    static final String[] SP = {"sp_no", "sp_name", "sp_name_title", "sp_gg", "sp_unit", "manufactor", "sp_tymc", "sp_pzwh", "zczyxq", "sp_hh",
            "sp_dbz_unit", "sp_dxbz_num", "sp_code", "is_oem", "is_terminal_buy", "one_distribution", "is_agent", "is_domestic", "sp_cd", "effect",
            "sp_advantage", "remark", "relation_sales", "composition", "sp_usage", "storeclaim", "storeplace", "seo", "sp_price_jhj", "sp_price_1",
            "sp_price_2", "sp_price_3", "sp_pfj", "sp_price_4", "sp_price_lsj", "sp_label_lsj", "sp_price_vip", "sp_pfj_1", "sp_price"};
    static final String[] PICS = {"1", "2", "3", "4", "5", "6", "7"};
    static final String[] NEWS = {"new_type", "title", "author", "valid_time", "source_type", "source_content", "is_top", "is_public", "label_disp",
            "title_disp", "content_format", "is_top_public", "space_length", "picture_format", "erp_user_id", "erp_ksid"};
    static final String[] TEXT = {"content", "auto_xh", "font_blod", "font_size", "font_colour", "space_length", "is_content_space", "layout_type"};
    static final String[] ROOM = {"is_verify", "room_introduce", "area", "province", "city", "avatar", "room_type", "room_name"};

    static void register(ErpServer s) {
        products(s);
        refresh(s);
        news(s);
        requests(s);
        rooms(s);
        // 5205 企业认证: an administrator submits the credit code and legal representative; the platform then reviews it.
        s.on("CompanyCertification", c -> {
            JSONObject co = CompanyMethods.current(c), m = CompanyMethods.member(c.store, co, c.user());
            if (co == null || !co.getString("company_id").equals(c.arg("company_id"))) return ErpServer.refusal("企业不存在");
            if (m == null || !m.optString("role").equals("管理员")) return ErpServer.refusal("只有管理员可以申请企业认证");
            String st = co.optString("certification_status", "0");
            if (st.equals("1") || st.equals("2")) return ErpServer.refusal(st.equals("1") ? "认证审核中，请勿重复提交" : "企业已认证");
            if (!c.arg("credit_code").matches("[0-9A-Z]{18}")) return ErpServer.refusal("请输入18位统一社会信用代码");
            if (c.arg("legal_person").trim().isEmpty()) return ErpServer.refusal("请输入法定代表人");
            co.put("credit_code", c.arg("credit_code")).put("legal_person", c.arg("legal_person").trim()).put("certification_status", "1")
                    .put("certification_date", SzsyMethods.now());
            return ErpServer.ok("认证申请已提交，请等待平台审核").put("data", new JSONObject().put("certification_status", "1"));
        });
    }

    // ---------------------------------------------------------------- products
    static void products(ErpServer s) {
        // With sys_sp_id: one of the company's products for the editor, with its category groups (sp_sort);
        // with company_id: the company's products; else the shop list as before.
        ErpServer.Method shop = s.methods.get("AppSpList");
        s.on("AppSpList", c -> {
            if (c.arg("func_value_field").isEmpty() && !c.arg("sys_sp_id").isEmpty()) {
                JSONObject sp = own(c, c.arg("sys_sp_id"));
                if (sp == null) return ErpServer.refusal("商品不存在");
                return ErpServer.ok("").put("data", new JSONArray().put(detail(c.store, sp))).put("sp_sort", sortGroups(c.store, sp.optString("company_id"), sp));
            }
            if (c.arg("func_value_field").isEmpty() && !c.arg("company_id").isEmpty()) return companyList(c);
            return shop == null ? ErpServer.refusal("未找到商城") : shop.call(c);
        });
        // setup_typ 1: the category groups a new product can be put in.
        s.on("GetCompanyParam", c -> {
            JSONObject co = CompanyMethods.current(c);
            if (co == null) return ErpServer.refusal("请先加入企业");
            return ErpServer.ok("").put("data", new JSONObject().put("sp_sort", sortGroups(c.store, co.getString("company_id"), null)));
        });
        // Without id: a new product of the current company (name, spec and unit needed); with id: edits it; is_del 1 deletes it.
        s.on("AddEditErpSp", c -> {
            JSONObject co = CompanyMethods.current(c), sp = null;
            if (co == null) return ErpServer.refusal("请先加入企业");
            if (!c.arg("plat_spid").isEmpty()) { // 快速新增: a new product with the fields of this platform product
                JSONObject plat = c.store.first("plat_sp", "id", c.arg("plat_spid"));
                if (plat == null) return ErpServer.refusal("平台商品不存在");
                for (String k : SP) if (plat.has(k)) c.data.put(k, plat.get(k));
            }
            if (!c.arg("id").isEmpty() && (sp = own(c, c.arg("id"))) == null) return ErpServer.refusal("商品不存在");
            if (sp != null && c.arg("is_del").equals("1")) {
                c.store.remove("erp_sp", sp);
                return ErpServer.ok("删除成功");
            }
            boolean add = sp == null;
            if (add || c.data.has("sp_name")) {
                if (c.arg("sp_name").trim().isEmpty()) return ErpServer.refusal("请输入商品名称");
                if (add && c.arg("sp_gg").trim().isEmpty()) return ErpServer.refusal("请输入商品规格");
                if (add && c.arg("sp_unit").trim().isEmpty()) return ErpServer.refusal("请输入商品单位");
            }
            if (add) {
                sp = c.store.insert("erp_sp", new JSONObject().put("company_id", co.getString("company_id")).put("add_date", SzsyMethods.now())
                        .put("is_complete", "0").put("is_plat", "0").put("is_store", "0").put("kcsl", "0").put("sort_ids", new JSONArray()));
                long max = 0;
                for (JSONObject o : c.store.rows("erp_sp")) max = Math.max(max, SzsyMethods.num(o.optString("erp_spid")));
                sp.put("erp_spid", String.valueOf(max + 1));
            }
            for (String k : SP) if (c.data.has(k)) sp.put(k, c.arg(k));
            for (String n : PICS)
                if (c.data.has("picture_" + n)) {
                    JSONArray a = new JSONArray(SzsyMethods.ids(c.arg("picture_" + n)));
                    sp.put("picture_" + n, a);
                    if (n.equals("3")) sp.put("picture_3_url", a.optString(0));
                }
            String msg = add ? "商品发布成功" : "保存成功";
            if (c.data.has("is_complete")) {
                sp.put("is_complete", c.arg("is_complete").equals("1") ? "1" : "0");
                msg = sp.getString("is_complete").equals("1") ? "已确认完善" : "已撤销完善";
            }
            if (c.data.has("is_plat")) {
                sp.put("is_plat", c.arg("is_plat").equals("1") ? "1" : "0").put("is_plat_verify", "0");
                msg = sp.getString("is_plat").equals("1") ? "已提交平台审核" : "已撤销发布";
            }
            if (c.data.has("is_store")) {
                sp.put("is_store", c.arg("is_store").equals("1") ? "1" : "0");
                msg = sp.getString("is_store").equals("1") ? "已上架商城" : "已下架商城";
            }
            return ErpServer.ok(msg).put("data", new JSONObject().put("id", sp.getString("erp_spid")).put("erp_spid", sp.getString("erp_spid")));
        });
        // Moves a product on the platform to the top of the lists, once a day.
        s.on("RefreshSp", c -> {
            JSONObject sp = own(c, c.arg("sys_sp_id"));
            if (sp == null) return ErpServer.refusal("商品不存在");
            String err = refreshOne(sp, "sp");
            return err != null ? ErpServer.refusal(err) : ErpServer.ok("刷新成功");
        });
        // Goods details (2015/2031): func_value_field names erp_spid (or sys_sp_id with company_id).
        s.on("AppSpDetails", c -> {
            JSONObject sp = c.store.first("erp_sp", "erp_spid", spId(c));
            if (sp == null) return ErpServer.refusal("商品不存在");
            JSONObject co = c.store.first("companies", "company_id", sp.optString("company_id")), d = detail(c.store, sp);
            JSONArray shopFvf = new JSONArray().put(new JSONObject().put("key", "shop_company_id").put("value", sp.optString("company_id")));
            JSONObject shopFunc = func(c.store, "M1005", shopFvf);
            d.put("shop_company", Store.merge(new JSONObject().put("shop_company_name", co == null ? "" : co.optString("company_name"))
                    .put("shop_company_id", sp.optString("company_id")).put("shop_company_code", co == null ? "" : co.optString("company_code"))
                    .put("shop_company_logo", co == null ? "" : co.optString("company_logo")).put("shop_company_title", co == null ? "" : co.optString("address")), shopFunc));
            JSONObject staff = firstStaff(c.store, sp.optString("company_id"));
            d.put("button_small_array", new JSONArray().put(button("客服", "", func(c.store, "2068", new JSONArray()).put("func_value", staff == null ? "" : staff.getString("user_id"))))
                    .put(button("电话", "", func(c.store, "2069", new JSONArray()).put("func_value", staff == null ? "" : staff.optString("phone"))))
                    .put(button("店铺", "", shopFunc)));
            d.put("button_big_array", new JSONArray().put(new JSONObject().put("button_title", "加入购物车").put("button_bakc_label", "").put("func", func(c.store, "3027", new JSONArray()))));
            JSONArray attrs = new JSONArray(), rec = new JSONArray();
            JSONArray sorts = sp.optJSONArray("sort_ids");
            for (int i = 0; sorts != null && i < sorts.length(); i++) {
                JSONObject r = c.store.first("sp_sorts", "id", sorts.optString(i)), up = r == null ? null : c.store.first("sp_sorts", "id", r.optString("sort_up_id"));
                if (r != null) attrs.put(new JSONObject().put("name", up == null ? "分类" : up.optString("sort_name")).put("title", r.optString("sort_name")));
            }
            for (JSONObject o : c.store.where("erp_sp", "company_id", sp.optString("company_id")))
                if (o != sp && rec.length() < 6) {
                    JSONObject x = TabMethods.spRow(c, o).put("sp_name", o.optString("sp_name"));
                    rec.put(x.put("picture_3_url", new JSONArray().put(o.optString("picture_3_url"))));
                }
            return ErpServer.ok("").put("data", new JSONArray().put(d.put("attribute_list", attrs).put("company_recommend_sp", rec).put("company_recommend_sp_func", shopFunc)));
        });
        // Goods display page (6001): the product as page sections (31 pictures, 40 name, 32 price, 33 company, 34 parameters, 37 buttons).
        s.on("AppSpShow", c -> {
            JSONObject sp = c.store.first("erp_sp", "erp_spid", spId(c));
            if (sp == null) return ErpServer.refusal("商品不存在");
            JSONObject co = c.store.first("companies", "company_id", sp.optString("company_id"));
            JSONArray pics = new JSONArray(), attrs = new JSONArray(), data = new JSONArray();
            JSONArray p = urls(sp, "3");
            for (int i = 0; i < p.length(); i++) pics.put(item(sp.optString("sp_name"), "", p.getString(i)));
            String[][] params = {{"规格", "sp_gg"}, {"单位", "sp_unit"}, {"生产企业", "manufactor"}, {"批准文号", "sp_pzwh"}, {"产地", "sp_cd"}, {"条码", "sp_code"}};
            for (String[] a : params) if (!sp.optString(a[1]).isEmpty()) attrs.put(item(a[0], sp.optString(a[1]), ""));
            data.put(section("31", pics)).put(section("40", new JSONArray().put(item(sp.optString("sp_name"), "", ""))))
                    .put(section("32", new JSONArray().put(item("¥" + sp.optString("sp_price", "0"), "", "")).put(item("¥" + sp.optString("sp_price_lsj", "0"), "", ""))))
                    .put(section("33", new JSONArray().put(item(co == null ? "" : co.optString("company_name"), co == null ? "" : co.optString("address"), co == null ? "" : co.optString("company_logo")))))
                    .put(section("34", attrs)).put(section("37", new JSONArray().put(item("客服", "", "")).put(item("店铺", "", "")).put(item("购物车", "", ""))));
            return ErpServer.ok("").put("data", data);
        });
    }

    /** The product named by the call: func_value_field's erp_spid (or id), else sys_sp_id. */
    static String spId(ErpServer.Call c) {
        String f = c.arg("func_value_field"), id = fieldValue(f, "erp_spid");
        if (id.isEmpty()) id = fieldValue(f, "sys_sp_id");
        if (id.isEmpty()) id = fieldValue(f, "id");
        return id.isEmpty() ? c.arg("sys_sp_id") : id;
    }

    /** A value in a func_value_field list, in any of its forms ({func_key, func_value}, {key, value}, {key: value}). */
    static String fieldValue(String f, String key) {
        String r = SzsyMethods.funcValue(f, key);
        return r.isEmpty() ? TabMethods.field(f, key) : r;
    }

    /** A product of the caller's company. */
    static JSONObject own(ErpServer.Call c, String id) throws Exception {
        JSONObject co = CompanyMethods.current(c), sp = c.store.first("erp_sp", "erp_spid", id);
        return co == null || sp == null || !co.getString("company_id").equals(sp.optString("company_id")) ? null : sp;
    }

    static JSONArray urls(JSONObject sp, String n) {
        JSONArray a = sp.optJSONArray("picture_" + n);
        if (a != null) return a;
        return n.equals("3") && !sp.optString("picture_3_url").isEmpty() ? new JSONArray().put(sp.optString("picture_3_url")) : new JSONArray();
    }

    /** Every field of a product as the editor and the details screen read them. */
    static JSONObject detail(Store st, JSONObject sp) throws Exception {
        JSONObject co = st.first("companies", "company_id", sp.optString("company_id"));
        JSONObject d = new JSONObject().put("id", sp.getString("erp_spid")).put("erp_spid", sp.getString("erp_spid"))
                .put("company_id", sp.optString("company_id")).put("company_name", co == null ? "" : co.optString("company_name"));
        for (String k : SP) d.put(k, sp.optString(k, k.startsWith("is_") || k.equals("one_distribution") ? "0" : ""));
        for (String k : new String[]{"is_complete", "is_plat", "is_store"}) d.put(k, sp.optString(k, "0"));
        for (String n : PICS) d.put("picture_" + n, urls(sp, n)).put("picture_" + n + "_url", urls(sp, n));
        return d;
    }

    /** A list row: the shop row fields plus the plain fields and state labels the product lists read. */
    static JSONObject companyList(ErpServer.Call c) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sp : c.store.where("erp_sp", "company_id", c.arg("company_id"))) {
            boolean in = TabMethods.matches(sp, c.arg("sp_query"));
            for (String k : new String[]{"is_plat", "is_complete", "is_store"}) if (c.data.has(k)) in &= c.arg(k).equals(sp.optString(k, "0"));
            if (c.arg("is_plat_verify").equals("1")) in &= sp.optString("is_plat_verify").equals("1");
            if (in) l.add(sp);
        }
        Collections.reverse(l);
        Collections.sort(l, (a, b) -> b.optString("refresh_date").compareTo(a.optString("refresh_date")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sp : SzsyMethods.page(c, l)) {
            JSONObject o = TabMethods.spRow(c, sp);
            for (String k : new String[]{"sp_name", "sp_gg", "manufactor", "sp_advantage", "sp_unit"}) o.put(k, sp.optString(k));
            JSONArray a = new JSONArray();
            if (sp.optString("is_complete").equals("1")) a.put(new JSONObject().put("label_title", "已完善").put("label_colour", "green"));
            if (sp.optString("is_plat").equals("1")) {
                String pv = sp.optString("is_plat_verify", "0");
                a.put(new JSONObject().put("label_title", pv.equals("1") ? "已发布" : pv.equals("2") ? "已驳回" : "审核中").put("label_colour", "orange"));
            }
            if (sp.optString("is_store").equals("1")) a.put(new JSONObject().put("label_title", "已上架").put("label_colour", "blue"));
            rows.add(o.put("attribute_label", a).put("picture_3_url", urls(sp, "3")));
        }
        return SzsyMethods.list(rows, c.data.optInt("page", 1) > 1 ? "没有更多商品了" : "暂无商品");
    }

    /**
     * The category groups (top categories the company sees) for the 分级 page: a group of plain categories is a
     * tick list (is_list 1, children with is_relation); a deeper group shows the product's categories in it
     * (children, relation_status their names, or null when none).
     */
    static JSONArray sortGroups(Store st, String co, JSONObject sp) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject g : visibleSorts(st, co, "0")) {
            List<JSONObject> kids = visibleSorts(st, co, g.getString("id"));
            if (kids.isEmpty()) continue;
            boolean flat = true;
            for (JSONObject k : kids) flat &= visibleSorts(st, co, k.getString("id")).isEmpty();
            JSONArray children = new JSONArray();
            List<String> names = new ArrayList<>();
            if (flat) for (JSONObject k : kids)
                children.put(new JSONObject().put("id", k.getString("id")).put("sort_name", k.optString("sort_name"))
                        .put("is_relation", sp != null && Store.listed(sp, "sort_ids", k.getString("id")) ? "1" : "0"));
            else for (JSONObject k : descendants(st, co, g.getString("id")))
                if (sp != null && Store.listed(sp, "sort_ids", k.getString("id"))) {
                    children.put(new JSONObject().put("id", k.getString("id")).put("sort_name", k.optString("sort_name")));
                    names.add(k.optString("sort_name"));
                }
            out.put(new JSONObject().put("sort_name", g.optString("sort_name")).put("sort_up_id", g.getString("id")).put("is_list", flat ? "1" : "0")
                    .put("relation_status", flat || names.isEmpty() ? JSONObject.NULL : String.join("、", names)).put("children", children));
        }
        return out;
    }

    static List<JSONObject> visibleSorts(Store st, String co, String up) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : st.where("sp_sorts", "sort_up_id", up))
            if ((r.optString("company_id").isEmpty() || r.optString("company_id").equals(co)) && !Store.listed(r, "company_off", co)) l.add(r);
        return l;
    }

    static List<JSONObject> descendants(Store st, String co, String up) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : visibleSorts(st, co, up)) { l.add(r); l.addAll(descendants(st, co, r.getString("id"))); }
        return l;
    }

    static JSONObject firstStaff(Store st, String co) throws Exception {
        for (JSONObject m : st.where("members", "company_id", co)) { JSONObject u = st.userById(m.optString("user_id")); if (u != null) return u; }
        return null;
    }

    static JSONObject section(String type, JSONArray list) throws Exception {
        return new JSONObject().put("param_sort_value", type).put("id", type).put("space_length", "10").put("space_colour", "#f5f5f5").put("list", list);
    }

    static JSONObject item(String name, String title, String pic) throws Exception {
        return new JSONObject().put("name", name).put("title", title).put("menu_icon_url_open", pic).put("menu_icon_label", "");
    }

    /** A menu function as buttons carry it: func_no, its request method (from the seed), url and value fields. */
    static JSONObject func(Store st, String no, JSONArray fvf) throws Exception {
        return new JSONObject().put("func_no", no).put("func_method", MenuMethods.methods(st).optString(no)).put("func_method_url", st.tables.optString("api_url"))
                .put("func_value_field", fvf).put("func_value", "");
    }

    /** A button that runs method in place (func_no ""). */
    static JSONObject act(Store st, String method, JSONArray fvf) throws Exception {
        return new JSONObject().put("func_no", "").put("func_method", method).put("func_method_url", st.tables.optString("api_url")).put("func_value_field", fvf).put("func_value", "");
    }

    static JSONObject button(String title, String icon, JSONObject func) throws Exception {
        return new JSONObject().put("button_title", title).put("button_icon_label", icon).put("button_back_label", "").put("button_no", "")
                .put("button_colour", "orange").put("button_key", title).put("func", func);
    }

    static JSONArray fields(String... kv) throws Exception {
        JSONArray a = new JSONArray();
        for (int i = 0; i + 1 < kv.length; i += 2) a.put(SzsyMethods.field(kv[i], kv[i + 1]));
        return a;
    }

    // ---------------------------------------------------------------- refreshing (RefreshList)
    static void refresh(ErpServer s) {
        s.on("RefreshList", c -> {
            JSONArray menu = new JSONArray();
            String[][] tabs = {{"商品刷新", "sp", ""}, {"求购刷新", "request", ""}, {"刷新套餐", "order", "1"}, {"过期套餐", "order", "0"}};
            for (String[] t : tabs)
                menu.put(new JSONObject().put("menu_name", t[0]).put("func_method", "RefreshObjList").put("func_method_url", c.store.tables.optString("api_url"))
                        .put("func_value_field", fields("refresh_obj", t[1], "order_status", t[2])));
            return ErpServer.ok("").put("data_menu", menu).put("data", refreshRows(c, menu.getJSONObject(0).getJSONArray("func_value_field").toString(), 1));
        });
        s.on("RefreshObjList", c -> {
            JSONArray data = refreshRows(c, c.arg("func_value_field"), Math.max(1, c.data.optInt("page", 1)));
            return data.length() == 0 ? ErpServer.refusal("暂无数据") : ErpServer.ok("").put("data", data);
        });
        // A button of the refresh lists: refreshes the product or request, answering the list it was pressed in.
        s.on("RefreshObj", c -> {
            String f = c.arg("func_value_field"), obj = fieldValue(f, "refresh_obj"), id = fieldValue(f, "id");
            JSONObject o = obj.equals("sp") ? own(c, id) : c.store.first("plat_requests", "id", id);
            if (o == null || obj.equals("request") && !SzsyMethods.uid(c).equals(o.optString("user_id"))) return ErpServer.refusal("刷新对象不存在");
            String err = refreshOne(o, obj);
            return err != null ? ErpServer.refusal(err) : ErpServer.ok("刷新成功").put("data", refreshRows(c, c.arg("param_func_value_field"), 1));
        });
    }

    /** Refreshes a product (only when on the platform) or request, once a day; an error text or null. */
    static String refreshOne(JSONObject o, String obj) throws Exception {
        if (obj.equals("sp") && !o.optString("is_plat").equals("1")) return "商品未发布到平台，不能刷新";
        String now = SzsyMethods.now();
        if (o.optString("refresh_date").startsWith(now.substring(0, 10))) return "今天已经刷新过了，请明天再来";
        o.put("refresh_date", now);
        return null;
    }

    static JSONArray refreshRows(ErpServer.Call c, String f, int page) throws Exception {
        String obj = fieldValue(f, "refresh_obj"), q = c.arg("sp_query");
        JSONObject co = CompanyMethods.current(c);
        List<JSONObject> l = new ArrayList<>();
        String cid = co == null ? "" : co.getString("company_id");
        if (obj.equals("sp")) {
            for (JSONObject sp : c.store.where("erp_sp", "company_id", cid))
                if (sp.optString("is_plat").equals("1") && sp.optString("sp_name").contains(q))
                    l.add(new JSONObject().put("id", sp.getString("erp_spid")).put("menu_icon_url_open", sp.optString("picture_3_url")).put("name_1", sp.optString("sp_name"))
                            .put("name_2", sp.optString("sp_gg")).put("name_3", sp.optString("manufactor")).put("name_4", "零售价 ¥" + sp.optString("sp_price_lsj", "0"))
                            .put("name_5", "").put("name_6", "").put("add_date", sp.optString("add_date")).put("refresh_date", sp.optString("refresh_date"))
                            .put("button_array", new JSONArray().put(button("刷新", "", act(c.store, "RefreshObj", fields("refresh_obj", "sp", "id", sp.getString("erp_spid")))))));
        } else if (obj.equals("request")) {
            for (JSONObject r : c.store.where("plat_requests", "user_id", SzsyMethods.uid(c)))
                if (r.optString("title").contains(q))
                    l.add(new JSONObject().put("id", r.getString("id")).put("menu_icon_url_open", "").put("name_1", r.optString("title"))
                            .put("refresh_date", r.optString("refresh_date")).put("add_date", r.optString("add_date_str"))
                            .put("button_array", new JSONArray().put(button("刷新", "", act(c.store, "RefreshObj", fields("refresh_obj", "request", "id", r.getString("id")))))));
        } else {
            String today = SzsyMethods.now().substring(0, 10), status = fieldValue(f, "order_status");
            for (JSONObject o : c.store.where("refresh_orders", "company_id", cid)) {
                JSONArray kids = new JSONArray(), items = o.optJSONArray("children");
                boolean valid = o.optString("valid_date_end").compareTo(today) >= 0;
                if (!status.equals(valid ? "1" : "0") || !o.optString("name").contains(q)) continue;
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject k = new JSONObject(items.getJSONObject(i).toString());
                    kids.put(k.put("valid_date_start", o.optString("valid_date_start")).put("valid_date_end", o.optString("valid_date_end"))
                            .put("surplus_valid_date", valid ? "剩余" + days(today, o.optString("valid_date_end")) + "天" : "已过期").put("button_array", new JSONArray()));
                }
                l.add(new JSONObject().put("id", o.getString("id")).put("order_sn", o.optString("order_sn")).put("name", o.optString("name"))
                        .put("menu_icon_label", "").put("menu_icon_url_open", "").put("children", kids));
            }
        }
        Collections.sort(l, (a, b) -> b.optString("refresh_date").compareTo(a.optString("refresh_date")));
        return Store.page(l, page, 10);
    }

    static long days(String from, String to) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L;
        } catch (Exception e) { return 0; }
    }

    // ---------------------------------------------------------------- quality information / notices
    static void news(ErpServer s) {
        // A list (tabs in data_menu, rows in data) for func_value_field's filters, or with an id (or new_id) that notice in full.
        ErpServer.Method list = c -> {
            String f = c.arg("func_value_field"), id = fieldValue(f, "id").isEmpty() ? c.arg("new_id") : fieldValue(f, "id");
            if (!id.isEmpty()) {
                JSONObject n = visibleNews(c, id);
                return n == null ? ErpServer.refusal("该信息不存在或已删除") : ErpServer.ok("").put("data", new JSONArray().put(newsDetail(c, n, !c.arg("new_id").isEmpty())));
            }
            if (c.data.has("se_type")) f = fields("use_type", c.arg("se_type"), "is_del", "0").toString();
            JSONArray menu = new JSONArray(), base = new JSONArray(f.trim().startsWith("[") ? f : "[]");
            if (fieldValue(f, "use_type").isEmpty()) base.put(SzsyMethods.field("use_type", "2"));
            menu.put(new JSONObject().put("menu_name", "全部").put("func_method", "NewsList").put("func_method_url", c.store.tables.optString("api_url")).put("func_value_field", base));
            for (JSONObject t : NrMethods.children(c.store, "785", CompanyMethods.current(c) == null ? "" : CompanyMethods.current(c).getString("company_id"))) {
                JSONArray a = new JSONArray(base.toString()).put(SzsyMethods.field("new_type", t.optString("sort_value")));
                if (menu.length() < 4) menu.put(new JSONObject().put("menu_name", t.optString("sort_name")).put("func_method", "NewsList").put("func_method_url", c.store.tables.optString("api_url")).put("func_value_field", a));
            }
            JSONArray data = newsRows(c, base.toString(), Math.max(1, c.data.optInt("page", 1)));
            JSONObject r = data.length() == 0 ? ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无信息") : ErpServer.ok("");
            return r.put("data_menu", menu).put("data", data);
        };
        s.on("NewsList", list);
        s.on("QualityInfoList", list);
        // Creates (no new_id) or edits a notice of the current company; picture_url sets its cover pictures (at most three).
        s.on("NewsAddEditDel", c -> {
            JSONObject co = CompanyMethods.current(c), n = null;
            if (co == null) return ErpServer.refusal("请先加入企业");
            if (!c.arg("new_id").isEmpty() && (n = ownNews(c, c.arg("new_id"))) == null) return ErpServer.refusal("该信息不存在或已删除");
            if (c.data.has("title") && c.arg("title").trim().isEmpty()) return ErpServer.refusal("请输入文章标题");
            if (c.arg("source_type").equals("2") && c.arg("source_content").trim().isEmpty()) return ErpServer.refusal("请输入转载的第三方链接");
            boolean add = n == null;
            if (add) n = c.store.insert("news", new JSONObject().put("company_id", co.getString("company_id")).put("user_id", SzsyMethods.uid(c))
                    .put("use_type", c.data.has("label_disp") ? "1" : "2").put("is_formal", "0").put("is_plat_verify", "0").put("is_del", "0").put("add_date", SzsyMethods.now())
                    .put("label_disp", "1").put("title_disp", "1").put("content_format", "0").put("space_length", "1").put("picture_format", "99"));
            for (String k : NEWS) if (c.data.has(k)) n.put(k, c.arg(k));
            if (c.data.has("picture_url")) {
                List<String> p = SzsyMethods.ids(c.arg("picture_url"));
                if (p.size() > 3) return ErpServer.refusal("封面图片最多只能添加三张图片！");
                n.put("picture_1", new JSONArray(p));
            }
            return ErpServer.ok(add ? "创建成功，请编辑正文" : "保存成功").put("data", new JSONObject().put("id", n.getString("id")));
        });
        // Adds or edits a paragraph (content_type 1 text, 2 pictures) of a notice, deletes it (is_del) or makes it the summary
        // (is_default_content); answers the notice in full.
        s.on("NewsContectAddEditDel", c -> {
            JSONObject n = ownNews(c, c.arg("new_id")), p = null;
            if (n == null) return ErpServer.refusal("该信息不存在或已删除");
            if (!c.arg("content_id").isEmpty()) {
                p = c.store.first("news_contents", "id", c.arg("content_id"));
                if (p == null || !p.optString("new_id").equals(n.getString("id"))) return ErpServer.refusal("该段落不存在");
            }
            String msg = "保存成功";
            if (p != null && c.arg("is_del").equals("1")) { c.store.remove("news_contents", p); msg = "删除成功"; }
            else if (p != null && c.data.has("is_default_content")) {
                for (JSONObject o : c.store.where("news_contents", "new_id", n.getString("id"))) o.put("is_default_content", "0");
                p.put("is_default_content", c.arg("is_default_content").equals("1") ? "1" : "0");
                msg = p.getString("is_default_content").equals("1") ? "已设置为封面文字" : "已取消设置";
            } else {
                boolean text = c.arg("content_type").equals("1") || p != null && p.optString("content_type").equals("1");
                if (text && c.data.has("content") && c.arg("content").trim().isEmpty()) return ErpServer.refusal("请输入文字内容");
                if (!text && c.data.has("picture_url") && SzsyMethods.ids(c.arg("picture_url")).isEmpty()) return ErpServer.refusal("请选择图片");
                if (p == null) p = c.store.insert("news_contents", new JSONObject().put("new_id", n.getString("id")).put("content_type", text ? "1" : "2")
                        .put("is_default_content", "0").put("sort", String.valueOf(c.store.where("news_contents", "new_id", n.getString("id")).size() + 1)));
                for (String k : TEXT) if (c.data.has(k)) p.put(k, c.arg(k));
                if (c.data.has("picture_url")) p.put("picture_url", new JSONArray(SzsyMethods.ids(c.arg("picture_url"))));
            }
            return ErpServer.ok(msg).put("data", new JSONArray().put(newsDetail(c, n, true)));
        });
        // content_id_array: the paragraphs in their new order.
        s.on("NewContentOrderSet", c -> {
            JSONObject n = ownNews(c, c.arg("new_id"));
            if (n == null) return ErpServer.refusal("该信息不存在或已删除");
            List<String> order = SzsyMethods.ids(c.arg("content_id_array"));
            for (JSONObject p : c.store.where("news_contents", "new_id", n.getString("id"))) p.put("sort", String.valueOf(order.indexOf(p.getString("id")) + 1));
            return ErpServer.ok("排序成功").put("data", new JSONArray().put(newsDetail(c, n, true)));
        });
        // Buttons of the notice lists and screens: publish / withdraw (is_formal) or delete (is_del) one's own notice.
        s.on("NewsStatusSet", c -> {
            String f = c.arg("func_value_field");
            JSONObject n = ownNews(c, fieldValue(f, "id"));
            if (n == null) return ErpServer.refusal("该信息不存在或已删除");
            String msg;
            if (fieldValue(f, "is_del").equals("1")) { n.put("is_del", "1"); msg = "删除成功"; }
            else {
                if (fieldValue(f, "is_formal").equals("1") && c.store.where("news_contents", "new_id", n.getString("id")).isEmpty()) return ErpServer.refusal("请先编辑正文内容");
                n.put("is_formal", fieldValue(f, "is_formal").equals("1") ? "1" : "0");
                msg = n.getString("is_formal").equals("1") ? "发布成功" : "已撤回";
            }
            String pf = c.arg("param_func_value_field");
            return ErpServer.ok(msg).put("data", pf.trim().startsWith("[") ? newsRows(c, pf, 1) : new JSONArray());
        });
        // reply_type 1 likes (or unlikes) the notice or a reply, 2 comments (on a reply with reply_id), 3 marks a reply as the answer.
        s.on("NewsReplyAddEditDel", c -> {
            String me = SzsyMethods.uid(c), type = c.arg("reply_type");
            JSONObject r = c.arg("reply_id").isEmpty() ? null : c.store.first("news_replies", "id", c.arg("reply_id"));
            if (!c.arg("reply_id").isEmpty() && r == null) return ErpServer.refusal("该评论不存在");
            JSONObject n = visibleNews(c, r != null ? r.optString("new_id") : c.arg("new_id"));
            if (n == null) return ErpServer.refusal("该信息不存在或已删除");
            String msg;
            if (type.equals("1")) {
                JSONObject like = null;
                for (JSONObject l : c.store.where("news_likes", "user_id", me))
                    if (l.optString("new_id").equals(n.getString("id")) && l.optString("reply_id").equals(r == null ? "0" : r.getString("id"))) like = l;
                if (like != null) c.store.remove("news_likes", like);
                else c.store.insert("news_likes", new JSONObject().put("user_id", me).put("new_id", n.getString("id")).put("reply_id", r == null ? "0" : r.getString("id")));
                msg = like != null ? "已取消点赞" : "点赞成功";
            } else if (type.equals("2")) {
                if (c.arg("reply_content").trim().isEmpty()) return ErpServer.refusal("发布内容不能为空");
                c.store.insert("news_replies", new JSONObject().put("new_id", n.getString("id")).put("user_id", me).put("reply_id", r == null ? "0" : r.getString("id"))
                        .put("reply_content", c.arg("reply_content").trim()).put("is_answer", "0").put("add_date", SzsyMethods.now()));
                msg = "评论成功";
            } else if (type.equals("3") && r != null) {
                if (ownNews(c, n.getString("id")) == null) return ErpServer.refusal("只有发布者可以设置答案");
                r.put("is_answer", c.arg("is_answer").equals("1") ? "1" : "0");
                msg = r.getString("is_answer").equals("1") ? "已设为答案" : "已取消答案";
            } else return ErpServer.refusal("不支持的操作");
            if (c.arg("new_id").isEmpty() && r != null) return ErpServer.ok(msg).put("data", thread(c, r));
            return ErpServer.ok(msg).put("data", new JSONArray().put(newsDetail(c, n, false)));
        });
        // reply_id: a comment with the replies under it.
        s.on("NewsReplyList", c -> {
            JSONObject r = c.store.first("news_replies", "id", c.arg("reply_id"));
            if (r == null || visibleNews(c, r.optString("new_id")) == null) return ErpServer.refusal("该评论不存在");
            return ErpServer.ok("").put("data", thread(c, r));
        });
    }

    static JSONObject visibleNews(ErpServer.Call c, String id) throws Exception {
        JSONObject n = c.store.first("news", "id", id), co = CompanyMethods.current(c);
        if (n == null || n.optString("is_del").equals("1")) return null;
        boolean mine = co != null && co.getString("company_id").equals(n.optString("company_id"));
        return mine || n.optString("is_formal").equals("1") && n.optString("is_public").equals("1") ? n : null;
    }

    static JSONObject ownNews(ErpServer.Call c, String id) throws Exception {
        JSONObject n = c.store.first("news", "id", id), co = CompanyMethods.current(c);
        return n == null || co == null || n.optString("is_del").equals("1") || !co.getString("company_id").equals(n.optString("company_id")) ? null : n;
    }

    /** The notices matching the filters {func_key, func_value} (eq) and query_str, the caller's own and the public ones, newest (top ones) first. */
    static JSONArray newsRows(ErpServer.Call c, String f, int page) throws Exception {
        JSONArray a = new JSONArray(f.trim().startsWith("[") ? f : "[]");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : c.store.rows("news")) {
            boolean in = visibleNews(c, n.getString("id")) != null && n.optString("title").contains(c.arg("query_str"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject x = a.getJSONObject(i);
                String k = x.optString("func_key"), def = k.startsWith("is_") ? "0" : "";
                if (!k.isEmpty() && !k.equals("id")) in &= x.optString("func_value").equals(n.optString(k, def));
            }
            if (in) l.add(n);
        }
        Collections.reverse(l);
        Collections.sort(l, (x, y) -> y.optString("is_top", "0").compareTo(x.optString("is_top", "0")));
        JSONArray out = new JSONArray(), p = Store.page(l, page, 10);
        for (int i = 0; i < p.length(); i++) out.put(newsDetail(c, p.getJSONObject(i), false));
        return out;
    }

    /** A notice with its paragraphs, pictures, counts, replies and the buttons its screens show (edit: the editor's bar). */
    static JSONObject newsDetail(ErpServer.Call c, JSONObject n, boolean edit) throws Exception {
        String id = n.getString("id"), me = SzsyMethods.uid(c), use = n.optString("use_type", "1");
        JSONObject co = c.store.first("companies", "company_id", n.optString("company_id")), o = new JSONObject();
        for (String k : NEWS) o.put(k, n.optString(k, k.startsWith("is_") ? "0" : ""));
        o.put("id", id).put("use_type", use).put("is_formal", n.optString("is_formal", "0")).put("add_date", n.optString("add_date"))
                .put("valid_date", n.optString("valid_time").length() >= 10 ? n.optString("valid_time").substring(0, 10) : n.optString("valid_time"))
                .put("source_type_str", n.optString("source_type").equals("2") ? "转载" : "原创");
        if (o.getString("space_length").isEmpty()) o.put("space_length", "1");
        List<JSONObject> parts = c.store.where("news_contents", "new_id", id);
        Collections.sort(parts, (x, y) -> Integer.compare(x.optInt("sort"), y.optInt("sort")));
        JSONArray list = new JSONArray(), all = new JSONArray();
        String summary = "";
        for (JSONObject p : parts) {
            JSONObject x = new JSONObject().put("id", p.getString("id")).put("content_type", p.optString("content_type"))
                    .put("is_default_content", p.optString("is_default_content", "0"));
            for (String k : TEXT) x.put(k, p.optString(k, k.equals("space_length") || k.equals("font_size") ? "1" : k.equals("font_colour") ? "#333333" : "0"));
            x.put("content", p.optString("content"));
            JSONArray pics = p.optJSONArray("picture_url") == null ? new JSONArray() : p.getJSONArray("picture_url");
            for (int i = 0; i < pics.length(); i++) all.put(pics.get(i));
            if (p.optString("content_type").equals("1") && (summary.isEmpty() || p.optString("is_default_content").equals("1"))) summary = p.optString("content");
            list.put(x.put("picture_url", pics).put("picture_url_open", pics));
        }
        JSONArray cover = n.optJSONArray("picture_1") == null ? new JSONArray() : n.getJSONArray("picture_1");
        int likes = 0, comments = 0;
        for (JSONObject l : c.store.where("news_likes", "new_id", id)) if (l.optString("reply_id").equals("0")) likes++;
        JSONArray replies = new JSONArray();
        for (JSONObject r : c.store.where("news_replies", "new_id", id)) {
            comments++;
            if (r.optString("reply_id").equals("0")) replies.put(reply(c, r));
        }
        boolean mine = ownNews(c, id) != null;
        JSONArray small = new JSONArray(), big = new JSONArray();
        JSONArray idf = fields("id", id);
        if (mine) {
            JSONObject change = button("编辑", "", func(c.store, use.equals("1") ? "2106" : "2103", idf));
            JSONObject publish = button(n.optString("is_formal").equals("1") ? "撤回" : "发布", "", act(c.store, "NewsStatusSet", fields("id", id, "is_formal", n.optString("is_formal").equals("1") ? "0" : "1")));
            JSONObject del = button("删除", "", act(c.store, "NewsStatusSet", fields("id", id, "is_del", "1"))).put("button_no", "1013");
            small.put(change).put(publish).put(del);
            if (edit) big.put(button("预览", "", func(c.store, "2102", idf))).put(button("保存", "", func(c.store, "2105", idf))).put(publish);
            else big.put(small.get(0)).put(publish);
        }
        if (use.equals("2") && !edit) big = new JSONArray().put(button("评论", "", func(c.store, "", idf))).put(button("点赞", "", func(c.store, "", idf)));
        boolean liked = false;
        for (JSONObject l : c.store.where("news_likes", "user_id", me)) liked |= l.optString("new_id").equals(id) && l.optString("reply_id").equals("0");
        return o.put("list", list).put("picture_1", cover).put("picture_1_open", cover).put("picture_2", all).put("picture_2_open", all)
                .put("name_1", co == null ? "" : co.optString("company_name")).put("name_2", n.optString("add_date")).put("menu_icon_url_open", co == null ? "" : co.optString("company_logo"))
                .put("attribute_label", new JSONArray()).put("title", n.optString("title")).put("name_5", summary)
                .put("name_6", (n.optString("is_formal").equals("1") ? "已发布" : "草稿") + "  评论 " + comments + "  点赞 " + likes)
                .put("comment_num", String.valueOf(comments)).put("like_num", String.valueOf(likes)).put("is_like", liked ? "1" : "0")
                .put("reply_list", replies).put("button_array", mine || use.equals("2") ? big : new JSONArray())
                .put("button_reply_array_disp", small.length() > 0 ? "1" : "0").put("button_reply_array", small)
                .put("func", func(c.store, "2102", idf));
    }

    static JSONObject reply(ErpServer.Call c, JSONObject r) throws Exception {
        JSONObject u = c.store.userById(r.optString("user_id"));
        int likes = c.store.where("news_likes", "reply_id", r.getString("id")).size(), kids = c.store.where("news_replies", "reply_id", r.getString("id")).size();
        return new JSONObject().put("id", r.getString("id")).put("user_id", r.optString("user_id")).put("username", SzsyMethods.name(u))
                .put("avatar", u == null ? "" : u.optString("avatar_img")).put("reply_id", r.optString("reply_id")).put("reply_content", r.optString("reply_content"))
                .put("add_date_str", r.optString("add_date")).put("comment_num", String.valueOf(kids)).put("like_num", String.valueOf(likes))
                .put("like_icon_label", "")
                .put("is_answer", r.optString("is_answer", "0")).put("is_answer_label", r.optString("is_answer").equals("1") ? "答案" : "设为答案");
    }

    /** The top comment above r with every reply under it (data_reply, data_reply_reply). */
    static JSONObject thread(ErpServer.Call c, JSONObject r) throws Exception {
        while (!r.optString("reply_id", "0").equals("0")) {
            JSONObject up = c.store.first("news_replies", "id", r.optString("reply_id"));
            if (up == null) break;
            r = up;
        }
        JSONArray kids = new JSONArray();
        List<JSONObject> l = new ArrayList<>();
        collect(c.store, r.getString("id"), l);
        for (JSONObject k : l) kids.put(reply(c, k));
        return new JSONObject().put("data_reply", reply(c, r)).put("data_reply_reply", kids);
    }

    static void collect(Store st, String id, List<JSONObject> out) throws Exception {
        for (JSONObject k : st.where("news_replies", "reply_id", id)) { out.add(k); collect(st, k.getString("id"), out); }
    }

    // ---------------------------------------------------------------- purchase requests
    static void requests(ErpServer s) {
        // 2076/2077: tabs (all approved requests, one's own, the ones one replied to; the list_type asked for first) and its rows.
        ErpServer.Method list = c -> {
            String f = c.arg("func_value_field"), type = fieldValue(f, "list_type").isEmpty() ? "all" : fieldValue(f, "list_type");
            JSONArray menu = new JSONArray();
            for (int pass = 0; pass < 2; pass++)
                for (String[] t : new String[][]{{"全部求购", "all"}, {"我的求购", "mine"}, {"我的留言", "replied"}})
                    if (t[1].equals(type) == (pass == 0))
                        menu.put(new JSONObject().put("menu_name", t[0]).put("func_method", "WantToBuyList").put("func_method_url", c.store.tables.optString("api_url")).put("func_value_field", fields("list_type", t[1])));
            JSONArray data = requestRows(c, type, Math.max(1, c.data.optInt("page", 1)));
            JSONObject r = data.length() == 0 ? ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无求购信息") : ErpServer.ok("");
            return r.put("data_menu", menu).put("data", data);
        };
        s.on("WantToBuyList", list);
        // request_id: one request with its replies and buttons (else the lists).
        s.on("PlatRequestSpList", c -> {
            if (c.arg("request_id").isEmpty()) return list.call(c);
            JSONObject r = c.store.first("plat_requests", "id", c.arg("request_id"));
            if (r == null || !visibleRequest(c, r)) return ErpServer.refusal("求购信息不存在");
            return ErpServer.ok("").put("data", new JSONArray().put(requestDetail(c, r)));
        });
        s.on("PlatRequestSpReply", c -> {
            JSONObject r = c.store.first("plat_requests", "id", c.arg("request_id"));
            if (r == null || !visibleRequest(c, r)) return ErpServer.refusal("求购信息不存在");
            if (SzsyMethods.uid(c).equals(r.optString("user_id"))) return ErpServer.refusal("不能给自己的求购留言");
            if (!r.optString("valid_time_end").isEmpty() && r.optString("valid_time_end").compareTo(SzsyMethods.now().substring(0, 10)) < 0)
                return ErpServer.refusal("该求购已结束");
            if (c.arg("content").trim().isEmpty()) return ErpServer.refusal("请输入留言内容");
            JSONObject co = CompanyMethods.current(c);
            c.store.insert("plat_request_replies", new JSONObject().put("request_id", r.getString("id")).put("user_id", SzsyMethods.uid(c))
                    .put("company_id", co == null ? "" : co.getString("company_id")).put("content", c.arg("content").trim()).put("add_date", SzsyMethods.now()));
            return ErpServer.ok("留言成功").put("data", new JSONArray().put(requestDetail(c, r)));
        });
        // The owner's 删除 button of a request.
        s.on("PlatRequestSpDel", c -> {
            JSONObject r = c.store.first("plat_requests", "id", fieldValue(c.arg("func_value_field"), "id"));
            if (r == null || !SzsyMethods.uid(c).equals(r.optString("user_id"))) return ErpServer.refusal("求购信息不存在");
            c.store.remove("plat_requests", r);
            c.store.delete("plat_request_replies", "request_id", r.getString("id"));
            return ErpServer.ok("删除成功");
        });
    }

    static boolean visibleRequest(ErpServer.Call c, JSONObject r) throws Exception {
        return r.optString("is_plat_verify").equals("1") || SzsyMethods.uid(c).equals(r.optString("user_id"));
    }

    static JSONArray requestRows(ErpServer.Call c, String type, int page) throws Exception {
        String me = SzsyMethods.uid(c), q = c.arg("query_str");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : c.store.rows("plat_requests")) {
            boolean replied = false;
            for (JSONObject x : c.store.where("plat_request_replies", "request_id", r.getString("id"))) replied |= me.equals(x.optString("user_id"));
            boolean in = type.equals("mine") ? me.equals(r.optString("user_id")) : type.equals("replied") ? replied : r.optString("is_plat_verify").equals("1");
            if (in && (r.optString("title").contains(q) || r.optString("content").contains(q))) l.add(r);
        }
        Collections.reverse(l);
        Collections.sort(l, (a, b) -> b.optString("refresh_date").compareTo(a.optString("refresh_date")));
        JSONArray out = new JSONArray(), p = Store.page(l, page, 10);
        for (int i = 0; i < p.length(); i++) out.put(requestRow(c, p.getJSONObject(i)));
        return out;
    }

    static JSONObject requestRow(ErpServer.Call c, JSONObject r) throws Exception {
        JSONObject u = c.store.userById(r.optString("user_id")), o = new JSONObject();
        for (String k : SzsyMethods.REQUEST) o.put(k, r.optString(k));
        String end = r.optString("valid_time_end");
        return o.put("id", r.getString("id")).put("user_id", r.optString("user_id")).put("username", SzsyMethods.name(u)).put("avatar", u == null ? "" : u.optString("avatar_img"))
                .put("request_type_str", r.optString("request_type").equals("1") ? "求代理" : "求购").put("valid_date_end", end)
                .put("reply_count", String.valueOf(c.store.where("plat_request_replies", "request_id", r.getString("id")).size()))
                .put("add_date_str", r.optString("add_date_str")).put("avatar_icon_label", "").put("reply_count_picture", "")
                .put("is_end_picture", !end.isEmpty() && end.compareTo(SzsyMethods.now().substring(0, 10)) < 0 ? "appdefault60" : "");
    }

    static JSONObject requestDetail(ErpServer.Call c, JSONObject r) throws Exception {
        JSONObject o = requestRow(c, r), co = c.store.first("companies", "company_id", r.optString("company_id")), u = c.store.userById(r.optString("user_id"));
        String me = SzsyMethods.uid(c);
        JSONArray pics = new JSONArray(), replies = new JSONArray(), buttons = new JSONArray();
        for (String p : SzsyMethods.ids(r.optString("picture_url"))) pics.put(new JSONObject().put("picture_url_open", p).put("picture_url_open_init", p));
        for (JSONObject x : c.store.where("plat_request_replies", "request_id", r.getString("id"))) {
            JSONObject ru = c.store.userById(x.optString("user_id")), rc = c.store.first("companies", "company_id", x.optString("company_id"));
            JSONArray rb = new JSONArray();
            if (me.equals(r.optString("user_id")) && ru != null) {
                rb.put(button("在线联系", "", func(c.store, "2068", new JSONArray()).put("func_value", ru.getString("user_id"))))
                        .put(button("电话", "", func(c.store, "2069", new JSONArray()).put("func_value", ru.optString("phone"))));
            }
            replies.put(new JSONObject().put("id", x.getString("id")).put("user_id", x.optString("user_id")).put("username", SzsyMethods.name(ru))
                    .put("avatar", ru == null ? "" : ru.optString("avatar_img")).put("phone", ru == null ? "" : ru.optString("phone"))
                    .put("company_name", rc == null ? "" : rc.optString("company_name")).put("company_plat_verify", rc != null && rc.optString("certification_status").equals("2") ? "已认证" : "")
                    .put("add_date", x.optString("add_date")).put("content", x.optString("content")).put("reply_button_array", rb));
        }
        if (me.equals(r.optString("user_id"))) {
            buttons.put(button("修改", "", func(c.store, "2081", fields("id", r.getString("id"))))).put(button("删除", "", act(c.store, "PlatRequestSpDel", fields("id", r.getString("id")))));
        } else {
            buttons.put(button("留言", "", func(c.store, "2082", fields("id", r.getString("id")))));
            if (r.optString("is_open_contact").equals("1") && u != null) {
                buttons.put(button("在线联系", "", func(c.store, "2068", new JSONArray()).put("func_value", u.getString("user_id"))))
                        .put(button("电话", "", func(c.store, "2069", new JSONArray()).put("func_value", u.optString("phone"))));
            }
        }
        JSONObject company = new JSONObject().put("company_logo", co == null ? "" : co.optString("company_logo")).put("company_name", co == null ? "" : co.optString("company_name"));
        return o.put("pic_size", pics).put("reply_list", replies).put("button_array", buttons)
                .put("request_company", Store.merge(company, func(c.store, "2091", fields("company_id", r.optString("company_id")))));
    }

    // ---------------------------------------------------------------- rooms
    static void rooms(ErpServer s) {
        // The owner changes the room's settings (is_verify, introduction, area, avatar, type, name).
        s.on("MessageRoomEdit", c -> {
            JSONObject rm = c.store.first("message_rooms", "id", c.arg("room_id")), mine = SzsyMethods.room(c.store, SzsyMethods.uid(c), c.arg("room_id"));
            if (rm == null || mine == null) return ErpServer.refusal("群聊不存在");
            if (!mine.optString("room_user_role").equals("1")) return ErpServer.refusal("只有群主才能修改群资料");
            if (c.data.has("room_name") && c.arg("room_name").trim().isEmpty()) return ErpServer.refusal("请输入群名称");
            for (String k : ROOM) if (c.data.has(k)) rm.put(k, c.arg(k));
            return ErpServer.ok("修改成功");
        });
        s.on("MessageRoomOwnerTransfer", c -> {
            String me = SzsyMethods.uid(c), rid = c.arg("room_id");
            JSONObject rm = c.store.first("message_rooms", "id", rid), mine = SzsyMethods.room(c.store, me, rid), theirs = SzsyMethods.room(c.store, c.arg("user_id"), rid);
            if (rm == null || mine == null) return ErpServer.refusal("群聊不存在");
            if (!mine.optString("room_user_role").equals("1")) return ErpServer.refusal("只有群主才能转让群聊");
            if (theirs == null || theirs == mine) return ErpServer.refusal("请选择群成员");
            mine.put("room_user_role", "0");
            theirs.put("room_user_role", "1");
            rm.put("owner_user_id", c.arg("user_id"));
            SzsyMethods.notice(c.store, me, rid, SzsyMethods.name(c.store.userById(c.arg("user_id"))) + "已成为新群主");
            return ErpServer.ok("群主转让成功");
        });
    }

    /** FriendParamSet with room_notice: the room's owner publishes its notice. */
    static JSONObject roomNotice(ErpServer.Call c) throws Exception {
        JSONObject r = c.store.first("message_friends", "id", c.arg("id"));
        if (r == null || !SzsyMethods.uid(c).equals(r.optString("user_id"))) return ErpServer.refusal("会话不存在");
        JSONObject rm = c.store.first("message_rooms", "id", r.optString("room_id"));
        if (rm == null) return ErpServer.refusal("群聊不存在");
        if (!r.optString("room_user_role").equals("1")) return ErpServer.refusal("只有群主才能发布群公告");
        rm.put("room_notice", c.arg("room_notice"));
        if (!c.arg("room_notice").isEmpty()) SzsyMethods.notice(c.store, SzsyMethods.uid(c), rm.getString("id"), "群公告：" + c.arg("room_notice"));
        return ErpServer.ok("群公告已发布");
    }
}
