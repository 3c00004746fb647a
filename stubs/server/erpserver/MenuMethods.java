// Stand-in server methods for the menus: the home tabs (app_menu), their sub-menus and the shop page sections.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MenuMethods {
    static final String SECTION = "{space_length:'0',space_colour:'#ffffff',sort_set_type:'1',menu_icon_label:'appdefault60',"
            + "menu_back_label:'',menu_icon_url_open:'',menu_back_url_open:'',menu_active_url_open:'',func_type:'',func_no:'',"
            + "func_key:'',label_key:'',str_more:'',title:'',name:'',manufactor:'',sp_gg:'',sp_price_lsj:'',param_sort_value:'',"
            + "func_id:'',is_page:'0',limit_num:'0',is_enable:'1',sort_set_type_string:''}";

    static void register(ErpServer s) {
        // No menu_up_id (or "0"): the five home tabs; else the children of that menu. "page" pages them by 10.
        // With group_id is_power is that rights group's; the menus the caller hid (AppMenuUserDispSet) show is_display 0.
        s.on("AppMenuShow", c -> {
            JSONObject co = CompanyMethods.current(c);
            if (co == null) return ErpServer.refusal("请先加入企业");
            String up = c.arg("menu_up_id");
            JSONArray tree = menus(c.store, co), nodes = up.isEmpty() || up.equals("0") ? tree : children(tree, up);
            if (nodes == null) return ErpServer.refusal("暂无数据");
            String at = up.isEmpty() ? "0" : up, grand = at.equals("0") ? "#" : upOf(tree, at, "0");
            List<JSONObject> l = list(expand(c.store, nodes, at, grand, co, CompanyMethods.member(c.store, co, c.user())));
            JSONArray data = Store.page(l, c.data.optInt("page", 0), 10);
            NrMethods.mark(data, c.arg("group_id").isEmpty() ? null : NrMethods.sort(c, c.arg("group_id")), c.user().optJSONArray("menu_hidden"));
            return data.length() == 0 ? ErpServer.refusal("暂无数据") : ErpServer.ok("").put("data", data);
        });
        // The sections of a shop page (menu_up_id 19 home, ...), optionally of one company, paged by 10. The home (19) of a company with
        // a home tab of its own (the shop home M006) is that tab's sections, as the sign-in gave them.
        s.on("AppMenuShopCompanyShow", c -> {
            JSONObject co = CompanyMethods.current(c);
            if (c.arg("menu_up_id").equals("19") && c.arg("company_id").isEmpty() && co != null && co.has("home_tab"))
                return ErpServer.ok("").put("data", tabs(c.store, co, CompanyMethods.member(c.store, co, c.user())).getJSONObject(0).getJSONArray("list"))
                        .put("form_back_pic", "").put("form_son_back_pic", "");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("shop_sections", "menu_up_id", c.arg("menu_up_id")))
                if (!r.has("company_id") || c.arg("company_id").isEmpty() || c.arg("company_id").equals(r.optString("company_id")))
                    l.add(section(c.store, r));
            JSONArray data = Store.page(l, c.data.optInt("page", 0), 10);
            if (data.length() == 0) return ErpServer.refusal("暂无数据");
            return ErpServer.ok("").put("data", data).put("form_back_pic", "").put("form_son_back_pic", "");
        });
    }

    /** The menu tree; a leaf written "func_no name" in the seed becomes a node with a fixed id on first use. */
    static JSONArray menus(Store st) throws Exception {
        number(st.table("menus"), new int[]{1000});
        return st.table("menus");
    }

    /** The company's menu tree: a company with a home tab of its own (home_tab, e.g. the shop home M006) has it as the first tab. */
    static JSONArray menus(Store st, JSONObject co) throws Exception {
        JSONArray all = menus(st), a = new JSONArray();
        JSONObject home = co == null ? null : co.optJSONObject("home_tab");
        if (home == null) return all;
        number(a.put(home), new int[]{9000});
        for (int i = 1; i < all.length(); i++) a.put(all.get(i));
        return a;
    }

    private static void number(JSONArray a, int[] next) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            int id = next[0]++;
            if (a.get(i) instanceof String) {
                String[] p = a.getString(i).split(" ", 2);
                a.put(i, new JSONObject().put("id", String.valueOf(id)).put("func_no", p[0]).put("name", p[1]));
            }
            JSONObject n = a.getJSONObject(i);
            if (!n.has("id")) n.put("id", String.valueOf(id));
            if (n.optJSONArray("list") != null) number(n.getJSONArray("list"), next);
        }
    }

    /** The child list of the menu with this id, anywhere in the tree. */
    static JSONArray children(JSONArray a, String id) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            JSONArray l = a.getJSONObject(i).optJSONArray("list");
            if (l == null) continue;
            if (id.equals(a.getJSONObject(i).optString("id"))) return l;
            JSONArray r = children(l, id);
            if (r != null) return r;
        }
        return null;
    }

    /** The id of the menu above the one with this id ("0" at the top). */
    static String upOf(JSONArray a, String id, String up) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            JSONObject n = a.getJSONObject(i);
            if (id.equals(n.optString("id"))) return up;
            String r = n.optJSONArray("list") == null ? null : upOf(n.getJSONArray("list"), id, n.optString("id"));
            if (r != null) return r;
        }
        return null;
    }

    static JSONObject methods(Store st) {
        JSONObject m = st.tables.optJSONObject("func_methods");
        return m == null ? new JSONObject() : m;
    }

    /** The home tabs as app_menu, for the company and the user's membership in it. */
    static JSONArray tabs(Store st, JSONObject co, JSONObject member) throws Exception {
        return expand(st, menus(st, co), "0", "#", co, member);
    }

    /**
     * Menu nodes as the screens read them. A function the company has not bought shows as 9001 (can_use 0), one bought
     * but not activated as 9003, one the member may not use as 9002 (is_power 0); real_func_id keeps the function.
     */
    static JSONArray expand(Store st, JSONArray nodes, String up, String grand, JSONObject co, JSONObject member) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject methods = methods(st);
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject n = nodes.getJSONObject(i), o = new JSONObject(n.has("param_sort_value") ? SECTION : "{}"); // a page section (the shop home's) as a page's sections are
            for (Iterator<String> k = n.keys(); k.hasNext(); ) { String key = k.next(); o.put(key, n.get(key)); }
            String fn = n.optString("func_no"), no = fn, canUse = "1", power = "1";
            if (!fn.isEmpty() && Store.listed(co, "unbought", fn)) { no = "9001"; canUse = "0"; }
            else if (!fn.isEmpty() && Store.listed(co, "inactive", fn)) { no = "9003"; canUse = "0"; }
            else if (!fn.isEmpty() && Store.listed(member, "no_power", fn)) { no = "9002"; power = "0"; }
            o.put("func_no", no).put("menu_up_id", up).put("menu_grand_id", grand).put("sort", String.valueOf(i + 1))
                    .put("func_id", fn).put("real_func_id", fn).put("func_name", n.optString("name")).put("can_use", canUse)
                    .put("is_power", power).put("is_display", n.optString("is_display", "1"))
                    .put("menu_icon_label", n.optString("menu_icon_label", "appdefault60")).put("label_key", n.optString("label_key", "0"))
                    .put("func_method", methods.optString(fn)).put("func_method_url", st.tables.optString("api_url"))
                    .put("func_value_field", DmMethods.valueFields(st, n.optString("id"))).put("menu_back_url", "").put("menu_son_back_url", "");
            JSONArray l = n.optJSONArray("list");
            if (l != null) o.put("list", expand(st, l, n.getString("id"), up, co, member));
            else if (!n.has("list")) o.put("list", new JSONArray());
            out.put(o);
        }
        return out;
    }

    /** Every function with its request method, as the login's func_list. */
    static JSONArray funcList(Store st) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject methods = methods(st);
        List<String> seen = new ArrayList<>();
        collect(menus(st), seen, out, methods, st.tables.optString("api_url"));
        for (Iterator<String> k = methods.keys(); k.hasNext(); ) {
            String fn = k.next();
            if (!seen.contains(fn)) out.put(new JSONObject().put("func_no", fn).put("func_name", "").put("func_method", methods.getString(fn))
                    .put("func_method_url", st.tables.optString("api_url")));
        }
        return out;
    }

    private static void collect(JSONArray a, List<String> seen, JSONArray out, JSONObject methods, String url) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            JSONObject n = a.getJSONObject(i);
            String fn = n.optString("func_no");
            if (!fn.isEmpty() && !seen.contains(fn)) {
                seen.add(fn);
                out.put(new JSONObject().put("func_no", fn).put("func_name", n.optString("name")).put("func_method", methods.optString(fn))
                        .put("func_method_url", url));
            }
            if (n.optJSONArray("list") != null) collect(n.getJSONArray("list"), seen, out, methods, url);
        }
    }

    /** A shop section (or one of its items) with every field the page builders read; its items are the ones kept in its
     *  list and the rows under it (menu_up_id its id, as DmMethods.flat leaves them). */
    static JSONObject section(Store st, JSONObject r) throws Exception {
        JSONObject o = Store.merge(new JSONObject(SECTION), r);
        o.put("func_method", methods(st).optString(o.optString("func_no"))).put("func_method_url", st.tables.optString("api_url"));
        for (String k : new String[]{"func_value", "func_value_name", "func_value_field"}) if (!o.has(k)) o.put(k, new JSONArray());
        JSONObject kind = st.first("shop_section_types", "sort_value", o.optString("param_sort_value", "-"));
        if (o.optString("sort_name").isEmpty() && kind != null) o.put("sort_name", kind.optString("sort_name")); // a section shows its kind's name
        JSONArray l = r.optJSONArray("list"), items = new JSONArray();
        for (int i = 0; l != null && i < l.length(); i++) items.put(section(st, l.getJSONObject(i)));
        for (JSONObject k : st.where("shop_sections", "menu_up_id", r.optString("id", "-"))) items.put(section(st, k));
        return o.put("list", items);
    }

    static List<JSONObject> list(JSONArray a) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }
}
