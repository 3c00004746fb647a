// Stand-in server methods for the screens ui/N*-R*: system parameters and rights groups, company users, customers,
// bank accounts, addresses, member cards, products, search, updates, order evaluation and payment (always unpaid).
package erpserver;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class NrMethods {
    static final String UNPAID = "支付服务暂不可用，订单未支付";
    /** Product fields PlatErpSpOne compares, with their titles. */
    static final String[][] SP_FIELDS = {{"sp_name", "商品名称"}, {"sp_tymc", "通用名称"}, {"sp_pzwh", "批准文号"},
            {"manufactor", "生产厂家"}, {"sp_gg", "规格"}, {"sp_unit", "单位"}, {"sp_code", "条形码"}};

    static void register(ErpServer s) {
        params(s);
        users(s);
        customers(s);
        cards(s);
        products(s);
        misc(s);
    }

    // ---- system parameters (the sort tree), rights groups and menu powers ----
    static void params(ErpServer s) {
        // Children of sort_up_id visible to the company; is_power 1 keeps only the ones it uses; quick_mode 1 leaves out "list".
        s.on("SystemParamList", c -> {
            String co = cid(c), up = c.arg("sort_up_id").isEmpty() ? "0" : c.arg("sort_up_id");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : children(c.store, up, co)) {
                JSONObject o = sortRow(c, r, co, !c.arg("quick_mode").equals("1"));
                if (!c.arg("is_power").equals("1") || o.getString("is_power").equals("1")) l.add(o);
            }
            return page(l, c, "暂无数据");
        });
        s.on("SystemParamCompanyValueSet", c -> {
            JSONObject r = sort(c, c.arg("param_sort_id"));
            if (r == null) return ErpServer.refusal("参数不存在");
            JSONObject v = value(c.store, cid(c), r.getString("id"), c.arg("group_id"), c.arg("user_id"));
            if (v == null) v = c.store.insert("param_values", new JSONObject().put("company_id", cid(c)).put("param_sort_id", r.getString("id"))
                    .put("group_id", c.arg("group_id")).put("user_id", c.arg("user_id")));
            v.put("param_value", c.arg("param_value"));
            return ErpServer.ok("设置成功");
        });
        // sort_list [{sort_id, is_power}]: which sorts the company uses.
        s.on("SystemParamCompanyEdit", c -> {
            JSONArray a = arr(c, "sort_list");
            for (int i = 0; i < a.length(); i++) {
                JSONObject e = a.getJSONObject(i), p = null;
                for (JSONObject r : c.store.where("param_power", "sort_id", e.optString("sort_id")))
                    if (r.optString("company_id").equals(cid(c))) p = r;
                if (p == null) p = c.store.insert("param_power", new JSONObject().put("company_id", cid(c)).put("sort_id", e.optString("sort_id")));
                p.put("is_power", e.optString("is_power", "1"));
            }
            return ErpServer.ok("设置成功");
        });
        s.on("SystemParamSortAdd", c -> {
            String up = c.arg("sort_up_id").isEmpty() ? "0" : c.arg("sort_up_id"), name = c.arg("sort_name").trim();
            if (name.isEmpty()) return ErpServer.refusal("请输入名称");
            if (!up.equals("0") && sort(c, up) == null) return ErpServer.refusal("上级分类不存在");
            for (JSONObject r : children(c.store, up, cid(c)))
                if (r.optString("sort_name").equals(name)) return ErpServer.refusal("该名称已存在");
            JSONObject r = new JSONObject().put("id", newId(c.store)).put("sort_up_id", up).put("sort_name", name).put("company_id", cid(c))
                    .put("class_type", c.arg("class_type").isEmpty() ? "1" : c.arg("class_type"));
            for (String k : new String[]{"relation_only_one", "sort_type", "is_sort", "is_attribute", "sort_value"}) r.put(k, c.arg(k));
            c.store.insert("param_sorts", r);
            return ErpServer.ok("添加成功");
        });
        s.on("SystemParamSortEdit", c -> {
            JSONObject r = sort(c, c.arg("sort_id"));
            if (r == null) return ErpServer.refusal("分类不存在");
            if (!r.optString("company_id").equals(cid(c))) return ErpServer.refusal("系统分类不能修改");
            if (c.data.has("sort_name") && c.arg("sort_name").trim().isEmpty()) return ErpServer.refusal("请输入名称");
            for (String k : new String[]{"sort_name", "class_type", "relation_only_one", "sort_type", "is_sort", "is_attribute",
                    "sort_value", "is_default", "sort_name_jc", "sort_order", "sort_icon", "sort_icon_label"})
                if (c.data.has(k)) r.put(k, c.arg(k).trim());
            return ErpServer.ok("修改成功");
        });
        s.on("SystemParamSortDel", c -> {
            JSONObject r = sort(c, c.arg("sort_id"));
            if (r == null) return ErpServer.refusal("分类不存在");
            if (!r.optString("company_id").equals(cid(c))) return ErpServer.refusal("系统分类不能删除");
            if (!children(c.store, r.getString("id"), cid(c)).isEmpty()) return ErpServer.refusal("请先删除下级分类");
            c.store.remove("param_sorts", r);
            c.store.delete("param_values", "param_sort_id", r.getString("id"));
            c.store.delete("group_users", "group_id", r.getString("id"));
            return ErpServer.ok("删除成功");
        });
        // sort_list: the ids of sort_up_id's children in their new order.
        s.on("SystemParamSortOrderset", c -> {
            JSONArray a = arr(c, "sort_list");
            for (int i = 0; i < a.length(); i++) {
                JSONObject r = sort(c, a.getString(i));
                if (r != null && r.optString("sort_up_id").equals(c.arg("sort_up_id"))) r.put("sort_order", String.valueOf(i + 1));
            }
            return ErpServer.ok("排序成功");
        });
        // The company's members with is_power 1 when they are in the rights group.
        s.on("PowerGroupUserList", c -> {
            JSONObject g = sort(c, c.arg("group_id"));
            if (g == null) return ErpServer.refusal("权限组不存在");
            JSONArray d = new JSONArray();
            for (JSONObject m : members(c.store, cid(c), "1")) {
                JSONObject u = c.store.userById(m.getString("user_id"));
                d.put(new JSONObject().put("user_id", m.getString("user_id")).put("user_name", u == null ? "" : u.optString("username"))
                        .put("is_power", inGroup(c.store, cid(c), g.getString("id"), m.getString("user_id")) ? "1" : "0"));
            }
            return d.length() == 0 ? ErpServer.refusal("暂无成员") : ErpServer.ok("").put("data", d);
        });
        // upload_data [{user_id, group_id, is_power}]: puts users in or out of rights groups.
        s.on("PowerGroupUserSet", c -> {
            JSONArray a = arr(c, "upload_data");
            for (int i = 0; i < a.length(); i++) {
                JSONObject e = a.getJSONObject(i);
                if (sort(c, e.optString("group_id")) == null) return ErpServer.refusal("权限组不存在");
                setGroup(c.store, cid(c), e.optString("group_id"), e.optString("user_id"), e.optString("is_power").equals("1"));
            }
            return ErpServer.ok("设置成功");
        });
        // menu_id_list [{menu_id, is_power}]: the functions the group's members may use.
        s.on("AppMenuUserPowerSet", c -> {
            JSONObject g = sort(c, c.arg("group_id"));
            if (g == null) return ErpServer.refusal("权限组不存在");
            JSONArray a = arr(c, "menu_id_list");
            for (int i = 0; i < a.length(); i++) {
                JSONObject n = node(MenuMethods.menus(c.store), a.getJSONObject(i).optString("menu_id"));
                if (n != null && !n.optString("func_no").isEmpty())
                    power(g, n.getString("func_no"), a.getJSONObject(i).optString("is_power").equals("1"));
            }
            applyGroup(c.store, cid(c), g);
            return ErpServer.ok("设置成功");
        });
        // func_user_list [{group_id, func_id, is_enable}] (func_id is the function number).
        s.on("AppFunctionUserSet", c -> {
            JSONArray a = arr(c, "func_user_list");
            JSONObject g = null;
            for (int i = 0; i < a.length(); i++) {
                g = sort(c, a.getJSONObject(i).optString("group_id"));
                if (g == null) return ErpServer.refusal("权限组不存在");
                power(g, a.getJSONObject(i).optString("func_id"), a.getJSONObject(i).optString("is_enable").equals("1"));
            }
            if (g != null) applyGroup(c.store, cid(c), g);
            return ErpServer.ok("设置成功");
        });
        // The functions of the menus: with group_id func_user_power tells whether the group may use each; charge 1: the paid
        // ones; func_id: that one only (Experiencefee shows its func_remark).
        s.on("AppFunctionList", c -> {
            JSONObject g = c.arg("group_id").isEmpty() ? null : sort(c, c.arg("group_id")), co = CompanyMethods.current(c);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : leaves(MenuMethods.menus(c.store), new ArrayList<JSONObject>())) {
                String fn = n.getString("func_no");
                boolean unbought = Store.listed(co, "unbought", fn);
                // charge 1 (ChargingModule): the paid functions, the bought ones (function_purchases) too, valid until their date.
                JSONObject bought = unbought ? null : AcMethods.purchase(c, fn);
                if (c.arg("charge").equals("1") && !unbought && bought == null || !c.arg("func_id").isEmpty() && !c.arg("func_id").equals(fn)) continue;
                l.add(new JSONObject().put("id", fn).put("func_no", fn).put("func_name", n.optString("name")).put("class_type", "1")
                        .put("charge", unbought || bought != null ? "1" : "0").put("client_version_type", "1").put("company_version_type", "1")
                        .put("func_type", c.arg("func_type")).put("func_url", "").put("func_remark", n.optString("name"))
                        .put("free_time", "0").put("str_is_test", "0").put("valid_date", bought == null ? "" : bought.optString("valid_date"))
                        .put("valid_status", unbought ? "0" : "1")
                        .put("func_user_power", g != null && Store.listed(g, "no_power", fn) ? "0" : "1"));
            }
            return page(l, c, c.arg("func_id").isEmpty() ? "暂无功能" : "暂无该功能介绍");
        });
        // AppMenuShow (MenuMethods) marks is_power and is_display with mark().
        // menu_id_list [{menu_id, is_display}]: the menus the caller hides.
        s.on("AppMenuUserDispSet", c -> {
            JSONObject u = c.user();
            if (u.optJSONArray("menu_hidden") == null) u.put("menu_hidden", new JSONArray());
            JSONArray a = arr(c, "menu_id_list");
            for (int i = 0; i < a.length(); i++) {
                String id = a.getJSONObject(i).optString("menu_id");
                remove(u.getJSONArray("menu_hidden"), id);
                if (a.getJSONObject(i).optString("is_display").equals("0")) u.getJSONArray("menu_hidden").put(id);
            }
            return ErpServer.ok("设置成功");
        });
    }

    // ---- the company's users ----
    static void users(ErpServer s) {
        s.on("CompanyUserList", c -> {
            String co = memberCompany(c), q = c.arg("str_query");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : members(c.store, co, c.arg("is_enable").isEmpty() ? "1" : c.arg("is_enable"))) {
                JSONObject u = c.store.userById(m.getString("user_id"));
                if (u != null && (q.isEmpty() || u.optString("username").contains(q) || u.optString("phone").contains(q)))
                    l.add(userRow(c.store, co, m, u));
            }
            return page(l, c, "暂无用户");
        });
        s.on("CompanyUserVerify", c -> {
            JSONObject m = member(c.store, memberCompany(c), c.arg("user_id"));
            if (m == null) return ErpServer.refusal("该用户未申请加入");
            if (m.optString("is_enable", "1").equals("1")) return ErpServer.refusal("该用户已审核");
            m.put("is_enable", "1");
            return ErpServer.ok("审核通过");
        });
        s.on("CompanyUserAddCancel", c -> {
            JSONObject m = member(c.store, cid(c), c.arg("user_id"));
            if (m == null) return ErpServer.refusal("该用户不在本企业");
            if (c.arg("user_id").equals(c.user().getString("user_id"))) return ErpServer.refusal("不能移出自己");
            c.store.remove("members", m);
            for (JSONObject g : c.store.where("group_users", "user_id", c.arg("user_id")))
                if (g.optString("company_id").equals(cid(c))) c.store.remove("group_users", g);
            return ErpServer.ok("已移出团队");
        });
        // upload_data [{user_id, user_role, is_power}]: user_role is the sort_value of a role (sort 185).
        s.on("UserRoleSet", c -> {
            JSONArray a = arr(c, "upload_data");
            for (int i = 0; i < a.length(); i++) {
                JSONObject e = a.getJSONObject(i), m = member(c.store, memberCompany(c), e.optString("user_id"));
                if (m == null) return ErpServer.refusal("该用户不在本企业");
                m.put("user_role", e.optString("is_power").equals("1") ? e.optString("user_role") : "");
            }
            return ErpServer.ok("设置成功");
        });
        s.on("ErpUserList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : c.store.where("erp_users", "company_id", cid(c)))
                if (like(c.arg("str_query"), e, "erp_user_no", "erp_user_name", "erp_user_phone"))
                    l.add(new JSONObject().put("id", e.getString("erp_user_id")).put("erp_user_id", e.getString("erp_user_id")).put("erp_user_no", e.optString("erp_user_no"))
                            .put("erp_user_name", e.optString("erp_user_name")).put("erp_user_phone", e.optString("erp_user_phone")));
            return page(l, c, "暂无ERP用户");
        });
        s.on("CompanyUserErpUserRelation", c -> {
            JSONObject m = member(c.store, cid(c), c.arg("user_id")), e = c.store.first("erp_users", "erp_user_id", c.arg("erp_user_id"));
            if (m == null) return ErpServer.refusal("该用户不在本企业");
            if (e == null || !e.optString("company_id").equals(cid(c))) return ErpServer.refusal("ERP用户不存在");
            if (!e.optString("password").equals(c.arg("password"))) return ErpServer.refusal("ERP用户密码错误");
            m.put("erp_user_id", e.getString("erp_user_id")).put("erp_user_no", e.optString("erp_user_no"));
            return ErpServer.ok("关联成功");
        });
        // upload_data [{user_id, erp_hwid, is_power}]: the user's right on each warehouse (erp_hw "power": user_id to right).
        s.on("HwUserSet", c -> {
            JSONArray a = arr(c, "upload_data");
            for (int i = 0; i < a.length(); i++) {
                JSONObject e = a.getJSONObject(i), h = c.store.first("erp_hw", "erp_hwid", e.optString("erp_hwid"));
                if (h == null || !h.optString("company_id").equals(memberCompany(c))) return ErpServer.refusal("仓库不存在");
                if (h.optJSONObject("power") == null) h.put("power", new JSONObject());
                h.getJSONObject("power").put(e.optString("user_id"), e.optString("is_power", "0"));
            }
            return ErpServer.ok("设置成功");
        });
        // The company and its branches, user_relation 1 where the user is a member.
        s.on("CompanyDownList", c -> {
            String co = memberCompany(c);
            List<JSONObject> cos = new ArrayList<>(c.store.where("companies", "company_id", co));
            cos.addAll(c.store.where("companies", "up_company_id", co));
            JSONArray d = new JSONArray();
            for (JSONObject x : cos) {
                JSONObject m = member(c.store, x.getString("company_id"), c.arg("user_id"));
                d.put(new JSONObject().put("id", x.getString("company_id")).put("company_name", x.optString("company_name"))
                        .put("user_relation", m == null ? "0" : "1").put("user_role", m == null ? "" : m.optString("user_role"))
                        .put("user_group_name", m == null ? "" : groupNames(c.store, x.getString("company_id"), c.arg("user_id"))));
            }
            return d.length() == 0 ? ErpServer.refusal("暂无企业") : ErpServer.ok("").put("data", d);
        });
        // upload_data [{company_id, user_id, group_id, user_role, is_relation}] for the company and its branches.
        s.on("CompanyUserAllSet", c -> {
            JSONArray a = arr(c, "upload_data");
            for (int i = 0; i < a.length(); i++) {
                JSONObject e = a.getJSONObject(i), x = c.store.first("companies", "company_id", e.optString("company_id"));
                if (x == null || !(x.getString("company_id").equals(cid(c)) || x.optString("up_company_id").equals(cid(c))))
                    return ErpServer.refusal("只能设置本企业及分公司");
                String co = x.getString("company_id"), uid = e.optString("user_id");
                JSONObject m = member(c.store, co, uid);
                if (e.optString("is_relation").equals("1")) {
                    if (m == null) m = c.store.insert("members", new JSONObject().put("company_id", co).put("user_id", uid).put("role", "员工")
                            .put("add_date", today()));
                    m.put("is_enable", "1").put("user_role", e.optString("user_role"));
                    if (!e.optString("group_id").isEmpty()) setGroup(c.store, co, e.optString("group_id"), uid, true);
                } else if (m != null && !uid.equals(c.user().getString("user_id"))) c.store.remove("members", m);
            }
            return ErpServer.ok("设置成功");
        });
    }

    // ---- customers: ERP customers, ordering companies, bank accounts and addresses ----
    static void customers(ErpServer s) {
        // The companies of the user with this phone.
        s.on("PhoneCompany", c -> {
            if (!StartMethods.mobile(c.arg("phone"))) return ErpServer.refusal("手机号码格式错误");
            JSONObject u = c.store.first("users", "phone", c.arg("phone"));
            if (u == null) return ErpServer.refusal("该手机号码还未注册");
            JSONArray d = new JSONArray();
            for (JSONObject co : CompanyMethods.companies(c.store, u))
                d.put(new JSONObject().put("company_id", co.getString("company_id")).put("company_name", co.optString("company_name"))
                        .put("company_code", co.optString("company_code")));
            return d.length() == 0 ? ErpServer.refusal("该用户还未加入企业") : ErpServer.ok("").put("data", d);
        });
        s.on("CompanyBankList", c -> {
            List<JSONObject> l = c.store.where("company_banks", "company_id", cid(c));
            return l.isEmpty() ? ErpServer.refusal("") : ErpServer.ok("").put("data", Store.page(l, 0, 0));
        });
        s.on("CompanyBankAddEdit", c -> {
            for (String k : new String[]{"account_title", "company_name", "account_name", "bank_name", "account_number"})
                if (c.arg(k).trim().isEmpty()) return ErpServer.refusal("请填写完整的账户信息");
            JSONObject b;
            if (c.arg("company_bank_id").isEmpty())
                b = c.store.insert("company_banks", new JSONObject().put("company_id", cid(c)).put("user_id", c.user().getString("user_id")));
            else if ((b = own(c, "company_banks", c.arg("company_bank_id"))) == null) return ErpServer.refusal("账户不存在");
            for (String k : new String[]{"account_title", "company_name", "account_name", "bank_name", "account_number"}) b.put(k, c.arg(k).trim());
            b.put("is_default", c.arg("is_default").equals("1") ? "1" : "0");
            if (b.getString("is_default").equals("1"))
                for (JSONObject o : c.store.where("company_banks", "company_id", cid(c))) if (o != b) o.put("is_default", "0");
            return ErpServer.ok("保存成功");
        });
        s.on("CompanyBankDel", c -> {
            JSONObject b = own(c, "company_banks", c.arg("company_bank_id"));
            if (b == null) return ErpServer.refusal("账户不存在");
            c.store.remove("company_banks", b);
            return ErpServer.ok("删除成功");
        });
        // The addresses of the company with other_company_code (default: the current one).
        s.on("CompanyAddressList", c -> {
            JSONObject co = c.arg("other_company_code").isEmpty() ? CompanyMethods.current(c)
                    : c.store.first("companies", "company_code", c.arg("other_company_code"));
            return page(co == null ? new ArrayList<JSONObject>() : c.store.where("company_addresses", "company_code", co.getString("company_code")),
                    c, "暂无地址");
        });
        s.on("CompanyAddressAdd", c -> {
            if (c.arg("user_name").trim().isEmpty() || c.arg("address").trim().isEmpty()) return ErpServer.refusal("请填写收货人和详细地址");
            if (!StartMethods.mobile(c.arg("user_phone"))) return ErpServer.refusal("手机号码格式错误");
            String code = CompanyMethods.current(c).getString("company_code");
            JSONObject a = c.arg("address_id").isEmpty() ? null : c.store.first("company_addresses", "id", c.arg("address_id"));
            if (a == null || !a.optString("company_code").equals(code))
                a = c.store.insert("company_addresses", new JSONObject().put("company_code", code).put("user_id", c.user().getString("user_id")));
            for (String k : new String[]{"user_name", "user_phone", "province", "city", "area", "street", "address", "address_type"}) a.put(k, c.arg(k));
            a.put("is_default", c.arg("is_default").equals("1") ? "1" : "0");
            if (a.getString("is_default").equals("1"))
                for (JSONObject o : c.store.where("company_addresses", "company_code", code)) if (o != a) o.put("is_default", "0");
            return ErpServer.ok("保存成功");
        });
        s.on("CompanyAddressDel", c -> {
            JSONObject a = c.store.first("company_addresses", "id", c.arg("address_id"));
            if (a == null || !a.optString("company_code").equals(CompanyMethods.current(c).getString("company_code"))) return ErpServer.refusal("地址不存在");
            c.store.remove("company_addresses", a);
            return ErpServer.ok("删除成功");
        });
    }

    // ---- platform companies and their member cards ----
    static void cards(ErpServer s) {
        s.on("PlatCompanyList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject co : c.store.rows("companies"))
                if (like(c.arg("query_str"), co, "company_name", "company_code"))
                    l.add(new JSONObject().put("id", co.getString("company_id")).put("company_name", co.optString("company_name"))
                            .put("company_code", co.optString("company_code")).put("company_no", co.optString("company_code")));
            return page(l, c, "暂无企业");
        });
        // The company's (default: current) cards by the time they were made.
        s.on("CarCodeHzList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject k : c.store.where("car_cards", "company_id", c.arg("company_id").isEmpty() ? cid(c) : c.arg("company_id"))) {
                JSONObject g = null;
                for (JSONObject x : l) if (x.getString("add_time").equals(k.optString("add_time"))) g = x;
                if (g == null && like(c.arg("query_str"), k, "add_time", "erp_vipcardcode"))
                    l.add(g = new JSONObject().put("id", k.getString("id")).put("add_date", k.optString("add_date")).put("add_time", k.optString("add_time")).put("count", 0));
                if (g != null) g.put("count", g.getInt("count") + 1);
            }
            for (JSONObject g : l) g.put("count", String.valueOf(g.getInt("count")));
            return page(l, c, "暂无会员卡");
        });
        s.on("CarCodeMxList", c -> cardList(c, "add_time", "company_id"));
        s.on("CarCodeUseMxlist", c -> cardList(c, "erp_vipcardcode", "company_id_use"));
        s.on("CreateCarCard", c -> {
            JSONObject co = c.store.first("companies", "company_code", c.arg("company_code"));
            if (co == null) return ErpServer.refusal("公司编码不存在");
            int n;
            try { n = Integer.parseInt(c.arg("card_num").trim()); } catch (NumberFormatException e) { n = 0; }
            if (n < 1 || n > 1000) return ErpServer.refusal("请输入1-1000的数量");
            int have = c.store.where("car_cards", "company_id", co.getString("company_id")).size();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (int i = 1; i <= n; i++)
                c.store.insert("car_cards", new JSONObject().put("company_id", co.getString("company_id")).put("company_code", co.getString("company_code"))
                        .put("erp_vipcardcode", "VC" + co.getString("company_code") + String.format("%06d", have + i))
                        .put("add_date", time.substring(0, 10)).put("add_time", time).put("company_id_use", "").put("company_name_use", ""));
            return ErpServer.ok("已生成" + n + "张会员卡");
        });
        // scan_code is the card code, Base64-encoded by the app.
        s.on("ScanCarCode", c -> {
            String code;
            try { code = new String(Base64.decode(c.arg("scan_code"), Base64.DEFAULT), StandardCharsets.UTF_8).trim(); } catch (IllegalArgumentException e) { code = ""; }
            JSONObject k = c.store.first("car_cards", "erp_vipcardcode", code);
            if (k == null) return ErpServer.refusal("无效的会员卡");
            return ErpServer.ok("").put("data", new JSONObject().put("erp_vipcardcode", code).put("company_code", k.optString("company_code")));
        });
        // Gives the cards from start to end (of one company) to the store company_id_use (empty, as from the menu: the signed-in company).
        s.on("BatchScanCodeUse", c -> {
            String a = c.arg("erp_vipcardcode_start"), b = c.arg("erp_vipcardcode_end");
            JSONObject use = c.store.first("companies", "company_id", c.arg("company_id_use").isEmpty() ? cid(c) : c.arg("company_id_use"));
            if (use == null) return ErpServer.refusal("请选择门店");
            if (a.isEmpty() || b.isEmpty() || a.compareTo(b) > 0) return ErpServer.refusal("请扫描起止会员卡");
            int n = 0;
            for (JSONObject k : c.store.where("car_cards", "company_code", c.arg("company_code"))) {
                String v = k.optString("erp_vipcardcode");
                if (v.compareTo(a) >= 0 && v.compareTo(b) <= 0 && k.optString("company_id_use").isEmpty()) {
                    k.put("company_id_use", use.getString("company_id")).put("company_name_use", use.optString("company_name"));
                    n++;
                }
            }
            return n == 0 ? ErpServer.refusal("没有可使用的会员卡") : ErpServer.ok("已使用" + n + "张会员卡");
        });
    }

    // ---- products of the company and of the platform ----
    static void products(ErpServer s) {
        ErpServer.Method list = c -> {
            List<JSONObject> l = sp(c);
            JSONObject r = page(l, c, c.data.optInt("page", 0) > 1 ? "没有更多商品了" : "暂无商品");
            return r.has("data") ? r.put("count", String.valueOf(r.getJSONArray("data").length())).put("count_all", String.valueOf(l.size())) : r;
        };
        s.on("UpErpSpList", list);
        s.on("ErpSpList", list);
        // The company's and the platform's products matching a bar code (sp_code), a text (query_str) or one erp_spid.
        s.on("QueryErpPlatSp", c -> {
            List<JSONObject> erp = new ArrayList<>(), plat = new ArrayList<>();
            for (JSONObject p : c.store.where("erp_sp", "company_id", cid(c)))
                if (spMatch(c, p, p.getString("erp_spid"))) erp.add(spRow(p));
            for (JSONObject p : c.store.rows("plat_sp"))
                if (c.arg("erp_spid").isEmpty() ? spMatch(c, p, "") : plat(c, c.arg("erp_spid")) == p) plat.add(p);
            if (erp.isEmpty() && plat.isEmpty()) return ErpServer.refusal("未查询到商品");
            return ErpServer.ok("").put("data", new JSONObject()
                    .put("erp_sp_list", new JSONObject().put("msg", erp.isEmpty() ? "本店暂无该商品" : "").put("list", Store.page(erp, 0, 0)))
                    .put("plat_sp_list", new JSONObject().put("msg", plat.isEmpty() ? "平台暂无该商品" : "").put("list", Store.page(plat, 0, 0))));
        });
        // A platform product beside the company's one (erp_spid 0: none), field by field.
        s.on("PlatErpSpOne", c -> {
            JSONObject p = c.store.first("plat_sp", "id", c.arg("plat_spid")), e = own(c, "erp_sp", c.arg("erp_spid"));
            if (p == null) return ErpServer.refusal("平台商品不存在");
            JSONArray d = new JSONArray();
            for (String[] f : SP_FIELDS) {
                String a = p.optString(f[0]), b = e == null ? "" : e.optString(f[0]);
                d.put(new JSONObject().put("title", f[1]).put("field_1", a).put("field_2", b).put("button_update", e != null && !a.equals(b) ? "1" : "0"));
            }
            return ErpServer.ok("").put("data", d);
        });
    }

    // ---- search, updates, purchases and payments, order evaluation, shop page parameters ----
    static void misc(ErpServer s) {
        s.on("AnyQueryFirst", c -> {
            JSONArray types = new JSONArray();
            String[] names = {"功能", "商品", "企业"};
            for (int i = 0; i < names.length; i++) types.put(new JSONObject().put("title", names[i]).put("query_type", String.valueOf(i + 1)));
            return ErpServer.ok("").put("data", new JSONArray().put(new JSONObject().put("title", "搜索分类").put("list", types))
                    .put(new JSONObject().put("title", "热门搜索").put("list", c.store.table("query_words")))
                    .put(new JSONObject().put("title", "推荐").put("list", new JSONArray())));
        });
        // query_type 0 all, 1 functions, 2 the company's products, 3 companies.
        s.on("AnyQuery", c -> {
            String q = c.arg("str_query").trim(), t = c.arg("query_type"), url = c.store.tables.optString("api_url");
            if (q.isEmpty()) return ErpServer.refusal("请输入搜索内容");
            JSONArray d = new JSONArray();
            JSONObject fm = MenuMethods.methods(c.store);
            JSONArray l = new JSONArray();
            if (t.isEmpty() || t.equals("0") || t.equals("1"))
                for (JSONObject n : leaves(MenuMethods.menus(c.store), new ArrayList<JSONObject>()))
                    if (n.optString("name").contains(q))
                        l.put(hit(n.optString("name"), "功能", n.getString("func_no"), fm.optString(n.getString("func_no")), url));
            group(d, "功能", l);
            l = new JSONArray();
            if (t.isEmpty() || t.equals("0") || t.equals("2"))
                for (JSONObject p : c.store.where("erp_sp", "company_id", cid(c)))
                    if (like(q, p, "sp_name", "sp_tymc", "sp_no", "manufactor"))
                        l.put(hit(p.optString("sp_name"), p.optString("sp_gg") + " " + p.optString("manufactor"), "2015", fm.optString("2015"), url));
            group(d, "商品", l);
            l = new JSONArray();
            if (t.isEmpty() || t.equals("0") || t.equals("3"))
                for (JSONObject co : c.store.rows("companies"))
                    if (like(q, co, "company_name", "company_code")) l.put(hit(co.optString("company_name"), co.optString("address"), "", "", url));
            group(d, "企业", l);
            return d.length() == 0 ? ErpServer.refusal("未找到相关内容") : ErpServer.ok("").put("data", d);
        });
        // Versions newer than the app's (envelope "version") have status 1.
        s.on("appUpdata", c -> {
            int have = c.envelope.optInt("version", 0);
            JSONObject r = ErpServer.ok("").put("version_type", "0");
            boolean any = false;
            for (String t : new String[]{"stable", "alpha"}) {
                JSONObject v = c.store.first("app_versions", "type", t);
                boolean newer = v != null && v.optInt("version_code") > have;
                any |= newer;
                r.put(t, newer ? new JSONObject().put("status", "1").put("url", v.optString("url")).put("content", v.optString("content"))
                        .put("version_name", v.optString("version_name")) : new JSONObject().put("status", "0"));
            }
            return any ? r : ErpServer.refusal("当前已是最新版本");
        });
        // The company's paid function purchases (table function_purchases) with their order number and length.
        s.on("RechargeOrderList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : c.store.where("function_purchases", "company_id", cid(c))) {
                JSONObject r = new JSONObject(o.toString());
                if (!r.has("order_sn")) r.put("order_sn", "GM" + o.optString("add_date").replace("-", "") + o.optString("id"));
                for (JSONObject ch : c.store.where("charges", "func_no", o.optString("func_no")))
                    if (!r.has("long_time") && ch.optString("charge_name").equals(o.optString("charge_name"))) r.put("long_time", ch.optString("long_time") + "天");
                l.add(r);
            }
            return page(l, c, "暂无购买记录");
        });
        // A purchase order for a charge, left unpaid.
        s.on("CreateOrder", c -> {
            if (c.arg("charge_id").isEmpty()) return ErpServer.refusal("请选择套餐");
            JSONObject ch = c.store.first("charges", "id", c.arg("charge_id"));
            String sn = "CZ" + System.currentTimeMillis();
            c.store.insert("recharge_orders", new JSONObject().put("company_id", cid(c)).put("user_id", c.user().getString("user_id"))
                    .put("order_sn", sn).put("out_trade_no", "T" + sn.substring(2)).put("charge_id", c.arg("charge_id"))
                    .put("pay_money", ch == null ? "" : ch.optString("charge")).put("pay_status", "0"));
            return ErpServer.ok("").put("data", new JSONObject().put("order_sn", sn).put("out_trade_no", "T" + sn.substring(2)));
        });
        s.on("BeiziPay", NrMethods::unpaidRecharge);
        s.on("rechargeWxpay", NrMethods::unpaidRecharge);
        // The order with the fields of the payment screens; can_pay 0: no payment method works here.
        s.on("OtherPaySalesOrderInfo", c -> {
            // by id, or (the logistics query typing an order number) by sales_order_sn
            String id = c.data.has("order_id") ? c.arg("order_id") : c.arg("sales_order_id");
            JSONObject bySn = id.isEmpty() ? c.store.first("sales_orders", "order_sn", c.arg("sales_order_sn").trim()) : null;
            JSONObject o = order(c, bySn != null ? bySn.getString("id") : id);
            if (o == null) return ErpServer.refusal("订单不存在");
            JSONObject way = null;
            for (JSONObject w : children(c.store, "831", cid(c))) if (w.optString("sort_value").equals(c.arg("pay_way"))) way = w;
            JSONObject d = DmMethods.orderRow(c.store, o, cid(c).equals(o.optString("buy_company_id"))).put("sales_order_id", o.optString("id"))
                    .put("sales_order_sn", o.optString("order_sn")).put("remark", o.optString("remark"))
                    .put("pay_way_text", way == null ? "" : way.optString("sort_name")).put("can_pay", "0");
            d.put("field_name_1", "订单金额").put("field_value_1", d.optString("sum_jine", "0")).put("field_name_2", "应付金额").put("field_value_2", d.optString("sum_jine", "0"));
            for (String k : new String[]{"shop_company_name", "buy_company_name", "sales_order_sn", "sp_number", "postage", "sum_jine"})
                if (!d.has(k)) d.put(k, "");
            return ErpServer.ok(c.data.has("param_logistics") ? "" : UNPAID).put("data", d);
        });
        s.on("OtherPaySalesOrder", c -> unpaidOrder(c, c.arg("sales_order_id")));
        s.on("SalesOrderPayEdit", c -> {
            JSONArray ids = arr(c, "order_id_list");
            return unpaidOrder(c, ids.length() > 0 ? ids.getString(0) : c.arg("order_id"));
        });
        // Shipping details (fh_*) are saved on the order; a payment (pay_*) stays unpaid.
        s.on("SalesOrderEdit", c -> {
            if (c.data.has("pay_money") || c.data.has("pay_pz_url")) return unpaidOrder(c, c.arg("order_id"));
            JSONObject o = order(c, c.arg("order_id"));
            if (o == null) return ErpServer.refusal("订单不存在");
            for (Iterator<String> k = c.data.keys(); k.hasNext(); ) { String key = k.next(); if (key.startsWith("fh_")) o.put(key, c.arg(key)); }
            return ErpServer.ok("保存成功");
        });
        s.on("SalesOrderEvaluationEdit", c -> {
            if (c.arg("order_id").isEmpty()) return ErpServer.refusal("订单不存在");
            if (c.arg("evaluation").trim().isEmpty() && c.arg("evaluation_score").isEmpty()) return ErpServer.refusal("请填写评价内容");
            JSONObject e = c.store.first("order_evaluations", "order_id", c.arg("order_id"));
            if (e != null) return ErpServer.refusal("该订单已评价");
            e = c.store.insert("order_evaluations", new JSONObject().put("order_id", c.arg("order_id")).put("user_id", c.user().getString("user_id"))
                    .put("username", c.user().optString("username")).put("add_date", today()));
            for (String k : new String[]{"evaluation_1", "evaluation_2", "evaluation_3", "evaluation_score", "evaluation", "is_anonymous"}) e.put(k, c.arg(k));
            e.put("picture_url_list", arr(c, "picture_url_array"));
            JSONObject o = order(c, c.arg("order_id"));
            if (o != null) o.put("is_evaluation", "1");
            return ErpServer.ok("评价成功");
        });
        s.on("SalesOrderEvaluationQuery", c -> {
            JSONObject e = c.store.first("order_evaluations", "order_id", c.arg("order_id"));
            if (e == null) return ErpServer.refusal("该订单暂无评价");
            JSONObject r = new JSONObject(e.toString());
            if (r.optString("is_anonymous").equals("1")) r.put("username", "匿名用户");
            return ErpServer.ok("").put("data", new JSONArray().put(r));
        });
        // The params of the page section app_menu_shop_company_id; where the app sends none (3053 from the menu), the signed-in company's.
        s.on("AppMenuShopCompanyParamSetList", c -> {
            List<JSONObject> l = c.store.where("shop_section_params", "app_menu_shop_company_id", shopParamsOf(c));
            return ErpServer.ok("").put("data", Store.page(l, 0, 0));
        });
        s.on("AppMenuShopCompanyParamAddEdit", c -> {
            if (c.arg("param_type").isEmpty()) return ErpServer.refusal("参数不完整");
            JSONObject p = null;
            for (JSONObject r : c.store.where("shop_section_params", "app_menu_shop_company_id", shopParamsOf(c)))
                if (r.optString("param_type").equals(c.arg("param_type"))) p = r;
            if (p == null) p = c.store.insert("shop_section_params", new JSONObject().put("app_menu_shop_company_id", shopParamsOf(c))
                    .put("param_type", c.arg("param_type")));
            p.put("param_value", c.arg("param_value"));
            return ErpServer.ok("保存成功");
        });
    }

    // ---- helpers ----
    static String shopParamsOf(ErpServer.Call c) throws Exception {
        return c.arg("app_menu_shop_company_id").isEmpty() ? cid(c) : c.arg("app_menu_shop_company_id");
    }

    static String cid(ErpServer.Call c) throws Exception {
        JSONObject co = CompanyMethods.current(c);
        return co == null ? "" : co.getString("company_id");
    }

    /** The company the call names with company_id when the caller belongs to it, else the current one. */
    static String memberCompany(ErpServer.Call c) throws Exception {
        for (JSONObject co : CompanyMethods.companies(c.store, c.user())) if (co.getString("company_id").equals(c.arg("company_id"))) return c.arg("company_id");
        return cid(c);
    }

    static JSONObject page(List<JSONObject> l, ErpServer.Call c, String empty) throws Exception {
        JSONArray d = Store.page(l, c.data.optInt("page", 0), 10);
        return d.length() == 0 ? ErpServer.refusal(empty) : ErpServer.ok("").put("data", d);
    }

    static JSONArray arr(ErpServer.Call c, String k) throws Exception {
        return c.arg(k).trim().isEmpty() ? new JSONArray() : new JSONArray(c.arg(k));
    }

    /** True when q is empty or one of the fields contains it. */
    static boolean like(String q, JSONObject r, String... fields) {
        if (q.trim().isEmpty()) return true;
        for (String f : fields) if (r.optString(f).contains(q.trim())) return true;
        return false;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static boolean has(JSONArray a, String v) {
        for (int i = 0; i < a.length(); i++) if (v.equals(a.optString(i))) return true;
        return false;
    }

    static void remove(JSONArray a, String v) {
        for (int i = a.length() - 1; i >= 0; i--) if (v.equals(a.optString(i))) a.remove(i);
    }

    /** A row of a company-owned table (key id) of the current company. */
    static JSONObject own(ErpServer.Call c, String table, String id) throws Exception {
        JSONObject r = c.store.first(table, table.equals("erp_sp") ? "erp_spid" : "id", id);
        return r != null && r.optString("company_id").equals(cid(c)) ? r : null;
    }

    /** A sort visible to the current company. */
    static JSONObject sort(ErpServer.Call c, String id) throws Exception {
        JSONObject r = c.store.first("param_sorts", "id", id);
        return r != null && (r.optString("company_id").isEmpty() || r.optString("company_id").equals(cid(c))) ? r : null;
    }

    static List<JSONObject> children(Store st, String up, String co) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : st.where("param_sorts", "sort_up_id", up))
            if (r.optString("company_id").isEmpty() || r.optString("company_id").equals(co)) l.add(r);
        l.sort((a, b) -> Integer.compare(a.optInt("sort_order", 0), b.optInt("sort_order", 0)));
        return l;
    }

    static String newId(Store st) throws Exception {
        long max = 0;
        for (JSONObject r : st.rows("param_sorts")) max = Math.max(max, r.optLong("id", 0));
        return String.valueOf(max + 1);
    }

    static JSONObject value(Store st, String co, String sortId, String group, String user) throws Exception {
        for (JSONObject v : st.where("param_values", "param_sort_id", sortId))
            if (v.optString("company_id").equals(co) && v.optString("group_id").equals(group) && v.optString("user_id").equals(user)) return v;
        return null;
    }

    /** A sort as the screens read it, with its parent's parent (sort_grand_*), the company's power and value, and (nested) its children. */
    static JSONObject sortRow(ErpServer.Call c, JSONObject r, String co, boolean nested) throws Exception {
        JSONObject o = new JSONObject(r.toString()), up = c.store.first("param_sorts", "id", r.optString("sort_up_id"));
        o.remove("no_power");
        for (String k : new String[]{"sort_name_jc", "sort_type", "sort_icon", "sort_icon_url", "sort_value"}) if (!o.has(k)) o.put(k, "");
        // a missing short name (e.g. of the car colours) is the name; the picture's url is its path
        if (o.optString("sort_name_jc").isEmpty()) o.put("sort_name_jc", r.optString("sort_name"));
        if (!o.has("picture_url_url")) o.put("picture_url_url", r.optString("picture_url"));
        for (String k : new String[]{"relation_only_one", "is_sort", "is_attribute", "is_default", "sort_order"}) if (!o.has(k)) o.put(k, "0");
        List<JSONObject> kids = children(c.store, r.getString("id"), co);
        o.put("sort_grand_id", up == null ? "0" : up.optString("sort_up_id")).put("sort_grand_name", up == null ? "" : up.optString("sort_name"))
                .put("end_sort", kids.isEmpty() ? "1" : "0").put("is_power", "1");
        for (JSONObject p : c.store.where("param_power", "sort_id", r.getString("id")))
            if (p.optString("company_id").equals(co)) o.put("is_power", p.optString("is_power", "1"));
        JSONObject v = value(c.store, co, r.getString("id"), c.arg("group_id"), c.arg("user_id"));
        if (v != null) o.put("system_param_company_value", v.optString("param_value"));
        if (nested) {
            JSONArray l = new JSONArray();
            for (JSONObject k : kids) l.put(sortRow(c, k, co, true));
            o.put("list", l);
        }
        return o;
    }

    static List<JSONObject> members(Store st, String co, String enable) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : st.where("members", "company_id", co)) if (m.optString("is_enable", "1").equals(enable)) l.add(m);
        return l;
    }

    static JSONObject member(Store st, String co, String user) throws Exception {
        for (JSONObject m : st.where("members", "user_id", user)) if (m.optString("company_id").equals(co)) return m;
        return null;
    }

    static JSONObject userRow(Store st, String co, JSONObject m, JSONObject u) throws Exception {
        String role = m.optString("user_role"), roleName = "", gid = "";
        for (JSONObject r : st.where("param_sorts", "sort_up_id", "185")) if (!role.isEmpty() && role.equals(r.optString("sort_value"))) roleName = r.optString("sort_name");
        for (JSONObject g : st.where("group_users", "user_id", u.getString("user_id"))) if (g.optString("company_id").equals(co)) gid = g.optString("group_id");
        return new JSONObject().put("id", u.getString("user_id")).put("user_id", u.getString("user_id")).put("company_id", co)
                .put("username", u.optString("username")).put("user_phone", u.optString("phone")).put("account", u.optString("account"))
                .put("avator_url", u.optString("avatar_img")).put("regdate", u.optString("regdate")).put("add_date", m.optString("add_date"))
                .put("group_id", gid).put("group_name", groupNames(st, co, u.getString("user_id"))).put("user_role", role)
                .put("user_role_name", roleName).put("erp_user_no", m.optString("erp_user_no"));
    }

    static boolean inGroup(Store st, String co, String group, String user) throws Exception {
        for (JSONObject g : st.where("group_users", "user_id", user))
            if (g.optString("company_id").equals(co) && g.optString("group_id").equals(group)) return true;
        return false;
    }

    static String groupNames(Store st, String co, String user) throws Exception {
        StringBuilder b = new StringBuilder();
        for (JSONObject g : st.where("group_users", "user_id", user)) {
            JSONObject r = st.first("param_sorts", "id", g.optString("group_id"));
            if (g.optString("company_id").equals(co) && r != null) b.append(b.length() == 0 ? "" : "、").append(r.optString("sort_name"));
        }
        return b.toString();
    }

    /** Puts the user in or out of the group, then gives the member the functions its groups deny. */
    static void setGroup(Store st, String co, String group, String user, boolean in) throws Exception {
        for (JSONObject g : st.where("group_users", "user_id", user))
            if (g.optString("company_id").equals(co) && g.optString("group_id").equals(group)) st.remove("group_users", g);
        if (in) st.insert("group_users", new JSONObject().put("company_id", co).put("group_id", group).put("user_id", user));
        deny(st, co, user);
    }

    static void deny(Store st, String co, String user) throws Exception {
        JSONObject m = member(st, co, user);
        if (m == null) return;
        JSONArray no = new JSONArray();
        for (JSONObject g : st.where("group_users", "user_id", user)) {
            JSONArray a = g.optString("company_id").equals(co) && st.first("param_sorts", "id", g.optString("group_id")) != null
                    ? st.first("param_sorts", "id", g.optString("group_id")).optJSONArray("no_power") : null;
            for (int i = 0; a != null && i < a.length(); i++) if (!has(no, a.getString(i))) no.put(a.getString(i));
        }
        m.put("no_power", no);
    }

    static void applyGroup(Store st, String co, JSONObject g) throws Exception {
        for (JSONObject gu : st.where("group_users", "group_id", g.getString("id"))) if (gu.optString("company_id").equals(co)) deny(st, co, gu.optString("user_id"));
    }

    /** Lets the group use the function (on) or denies it. */
    static void power(JSONObject g, String fn, boolean on) throws Exception {
        if (g.optJSONArray("no_power") == null) g.put("no_power", new JSONArray());
        remove(g.getJSONArray("no_power"), fn);
        if (!on) g.getJSONArray("no_power").put(fn);
    }

    static JSONObject node(JSONArray a, String id) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            JSONObject n = a.getJSONObject(i);
            if (id.equals(n.optString("id"))) return n;
            JSONObject r = n.optJSONArray("list") == null ? null : node(n.getJSONArray("list"), id);
            if (r != null) return r;
        }
        return null;
    }

    /** The menu nodes with a function number, each function once. */
    static List<JSONObject> leaves(JSONArray a, List<JSONObject> out) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            JSONObject n = a.getJSONObject(i);
            boolean seen = false;
            for (JSONObject o : out) seen |= o.getString("func_no").equals(n.optString("func_no"));
            if (!n.optString("func_no").isEmpty() && !n.optString("func_no").startsWith("M") && !seen) out.add(n);
            if (n.optJSONArray("list") != null) leaves(n.getJSONArray("list"), out);
        }
        return out;
    }

    /** Sets is_power by the group (a node without a function: whether any child is allowed) and is_display 0 on hidden menus. */
    static boolean mark(JSONArray a, JSONObject g, JSONArray hidden) throws Exception {
        boolean any = false;
        for (int i = 0; i < a.length(); i++) {
            JSONObject n = a.getJSONObject(i);
            boolean kids = n.optJSONArray("list") != null && n.getJSONArray("list").length() > 0;
            boolean sub = n.optJSONArray("list") != null && mark(n.getJSONArray("list"), g, hidden);
            if (g != null) {
                String fn = n.optString("real_func_id");
                boolean on = fn.isEmpty() || fn.startsWith("M") ? !kids || sub : !Store.listed(g, "no_power", fn);
                n.put("is_power", on ? "1" : "0");
            }
            if (hidden != null && has(hidden, n.optString("id"))) n.put("is_display", "0");
            any |= n.optString("is_power").equals("1");
        }
        return any;
    }

    /** The cards whose field key holds the call's value of key (any when empty), of the company the call's companyKey names (default: current). */
    static JSONObject cardList(ErpServer.Call c, String key, String companyKey) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String co = c.arg(companyKey).isEmpty() ? cid(c) : c.arg(companyKey);
        for (JSONObject k : c.store.rows("car_cards"))
            if (k.optString(key).contains(c.arg(key)) && k.optString(companyKey).equals(co))
                l.add(new JSONObject().put("id", k.getString("id")).put("erp_vipcardcode", k.optString("erp_vipcardcode"))
                        .put("company_name_use", k.optString("company_name_use")).put("code_url", k.optString("erp_vipcardcode")));
        return page(l, c, "暂无会员卡");
    }

    /** The company's (or company_id's) products filtered by the list calls' fields; is_notzero 0 leaves out those out of stock. */
    static List<JSONObject> sp(ErpServer.Call c) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray sorts = arr(c, "sort_list");
        for (JSONObject p : c.store.where("erp_sp", "company_id", c.arg("company_id").isEmpty() ? cid(c) : c.arg("company_id"))) {
            boolean inSort = Store.listed(p, "sort_ids", c.arg("sort_id")), anySort = sorts.length() == 0;
            for (int i = 0; i < sorts.length(); i++)
                anySort |= Store.listed(p, "sort_ids", sorts.optString(i)) || sorts.optString(i).equals(p.optString("car_sp_sort_id", "-"));
            if (!TabMethods.matches(p, c.arg("sp_query").trim())) continue;
            if (!c.arg("sort_id").isEmpty() && inSort != !c.arg("is_relation").equals("0")) continue;
            if (!anySort || (!c.arg("erp_spid").isEmpty() && !c.arg("erp_spid").equals(p.getString("erp_spid")))) continue;
            if (c.arg("is_notzero").equals("0") && p.optDouble("kcsl", 0) <= 0) continue;
            l.add(listRow(c, p));
        }
        return l;
    }

    /** A goods-list row: every field (missing text ones ""), picture_3 as its image url, the categories (ids and names, in step) and, with is_kcpc 1, its stock batches. */
    static JSONObject listRow(ErpServer.Call c, JSONObject p) throws Exception {
        JSONObject r = spRow(p);
        for (String k : AcMethods.SP_FIELDS.split(",")) if (!r.has(k)) r.put(k, "");
        for (String k : new String[]{"company_id", "car_sp_sort_id", "colour", "sp_advantage"}) if (!r.has(k)) r.put(k, "");
        for (String k : new String[]{"sp_price_jhj", "sp_pfj"}) if (r.optString(k).isEmpty()) r.put(k, p.optString("sp_price"));
        JSONArray ids = p.optJSONArray("sort_ids"), rel = new JSONArray(), names = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject k = c.store.first("sp_sorts", "id", ids.optString(i));
            rel.put(ids.optString(i));
            names.put(k == null ? "" : k.optString("sort_name"));
        }
        return r.put("picture_3", p.optString("picture_3_url")).put("sort_id_relation_list", rel).put("sort_id_relation_list_name", names)
                .put("sp_pckc", c.arg("is_kcpc").equals("1") ? DmMethods.batches(c, p) : new JSONArray());
    }

    static JSONObject spRow(JSONObject p) throws Exception {
        JSONObject r = new JSONObject(p.toString()).put("id", p.getString("erp_spid"));
        r.remove("sort_ids");
        return r;
    }

    static boolean spMatch(ErpServer.Call c, JSONObject p, String erpSpid) {
        if (!c.arg("sp_code").isEmpty()) return p.optString("sp_code").equals(c.arg("sp_code"));
        if (!c.arg("erp_spid").isEmpty()) return c.arg("erp_spid").equals(erpSpid);
        return !c.arg("query_str").trim().isEmpty() && like(c.arg("query_str"), p, "sp_name", "sp_tymc", "sp_no", "sp_pzwh");
    }

    /** The platform product linked to the company's product. */
    static JSONObject plat(ErpServer.Call c, String erpSpid) throws Exception {
        JSONObject p = own(c, "erp_sp", erpSpid);
        return p == null ? null : c.store.first("plat_sp", "id", p.optString("plat_spid"));
    }

    static JSONObject hit(String name1, String name2, String fn, String method, String url) throws Exception {
        return new JSONObject().put("name_1", name1).put("name_2", name2).put("icon_url", "").put("func_no", fn).put("run_func_no", fn)
                .put("func_method", method).put("func_method_url", url).put("func_value_field", new JSONArray());
    }

    static void group(JSONArray d, String title, JSONArray l) throws Exception {
        if (l.length() > 0) d.put(new JSONObject().put("title", title).put("str_more", "共" + l.length() + "条").put("func_no", "").put("run_func_no", "").put("data", l));
    }

    /** A recharge order or a sales order's pay number (SalesOrderCreateOrder) stays unpaid. */
    static JSONObject unpaidRecharge(ErpServer.Call c) throws Exception {
        boolean known = c.store.first("recharge_orders", "order_sn", c.arg("order_sn")) != null || c.store.first("sales_orders", "pay_sn", c.arg("order_sn")) != null;
        return known ? ErpServer.refusal(UNPAID) : ErpServer.refusal("订单不存在");
    }

    /** A sales order (table sales_orders) the current company sells or buys. */
    static JSONObject order(ErpServer.Call c, String id) throws Exception {
        JSONObject o = c.store.first("sales_orders", "id", id);
        return o != null && (o.optString("shop_company_id").equals(cid(c)) || o.optString("buy_company_id").equals(cid(c))) ? o : null;
    }

    static JSONObject unpaidOrder(ErpServer.Call c, String id) throws Exception {
        return order(c, id) == null ? ErpServer.refusal("订单不存在") : ErpServer.refusal(UNPAID);
    }
}
