// Stand-in server methods for the screens ui/A*-C*: categories, goods links and cart, arrival acceptance and trace codes,
// business partners, customers, company info and branches, paid functions (payment answers unpaid), work orders.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class AcMethods {
    static final String SORT_FIELDS = "sort_name_jc,sort_value,sort_type,relation_only_one,is_sort,is_attribute,sort_order,sort_icon_label,"
            + "sort_icon_url,sort_icon_url_open,sort_back_label,sort_back_url,sort_back_url_open,is_default,use_type,func_no,sort_icon";
    static final String SP_FIELDS = "sp_no,sp_name,sp_tymc,sp_pzwh,manufactor,sp_gg,sp_unit,sp_cd,sp_price,sp_price_lsj,sp_price_jhj,sp_pfj,"
            + "sp_price_vip,sp_code,goodscode,zczyxq,picture_3_url,picture_3,picture_url";
    static final String KS_FIELDS = "ks_id,company_code,company_id,ks_no,ks_name,ks_staff,ks_telephone,ks_type,company_url,company_id_relation,"
            + "company_code_relation,fwyxqz,order_number,accounts_receivable,company_avatar_url,company_name,address,province,city,area,"
            + "gps_address,email,qq,wx,phone_company,phone_sales,is_enable,kp_company_name,tax_number,tax_address_phone,tax_email,"
            + "company_bank,company_bank_account";

    static void register(ErpServer s) {
        // ---- categories (sp_sorts) ----
        // ERP category screens: the company's and the public categories under sort_up_id, each with its sub-tree in "list";
        // sort_class_type 141 names the goods parameters; erp_spid marks the goods' relations; is_power 2 lists switched-off ones too.
        // In the shop (func_value_field) the shop's categories with their goods (TabMethods.shopSorts).
        s.on("SortList", c -> {
            if (c.data.has("func_value_field")) return TabMethods.shopSorts(c);
            String co = cid(c), up = c.arg("sort_up_id").isEmpty() ? "0" : c.arg("sort_up_id");
            JSONObject sp = c.arg("erp_spid").isEmpty() ? null : c.store.first("erp_sp", "erp_spid", c.arg("erp_spid"));
            JSONArray data = new JSONArray();
            for (JSONObject r : sorts(c, co, up)) data.put(sortRow(c, r, co, sp));
            if (data.length() == 0) return ErpServer.refusal("暂无分类");
            JSONObject ok = ErpServer.ok("").put("data", data);
            if (sp != null) {
                JSONArray rel = new JSONArray();
                for (JSONObject r : c.store.rows("sp_sorts"))
                    if (Store.listed(sp, "sort_ids", r.getString("id"))) rel.put(new JSONObject().put("id", r.getString("id")).put("sort_name", r.optString("sort_name")));
                ok.put("relation_sp_sort", rel);
            }
            return ok;
        });
        s.on("SortAdd", c -> {
            String name = c.arg("sort_name").trim(), up = c.arg("sort_up_id").isEmpty() ? "0" : c.arg("sort_up_id");
            if (name.isEmpty()) return ErpServer.refusal("请输入分类名称");
            for (JSONObject r : sorts(c, cid(c), up)) if (r.optString("sort_name").equals(name)) return ErpServer.refusal("该分类已存在");
            JSONObject parent = c.store.first("sp_sorts", "id", up), r = new JSONObject().put("sort_up_id", up).put("sort_name", name)
                    .put("company_id", cid(c)).put("class_type", "1").put("sort_class_type", parent == null ? "" : parent.optString("sort_class_type"));
            for (String k : SORT_FIELDS.split(",")) if (c.data.has(k)) r.put(k, c.arg(k));
            c.store.insert("sp_sorts", r);
            return ErpServer.ok("新增成功");
        });
        s.on("SpSortEdit", c -> {
            JSONObject r = ownSort(c);
            if (r == null) return ErpServer.refusal("公有分类不能修改");
            if (c.data.has("sort_name") && c.arg("sort_name").trim().isEmpty()) return ErpServer.refusal("请输入分类名称");
            for (Iterator<String> k = c.data.keys(); k.hasNext(); ) {
                String key = k.next();
                if (!key.equals("sort_id") && !key.equals("company_id") && !key.equals("class_type")) r.put(key, c.arg(key));
            }
            return ErpServer.ok("修改成功");
        });
        s.on("SpSortDel", c -> {
            JSONObject r = ownSort(c);
            if (r == null) return ErpServer.refusal("公有分类不能删除");
            if (c.store.first("sp_sorts", "sort_up_id", r.getString("id")) != null) return ErpServer.refusal("请先删除下级分类");
            c.store.remove("sp_sorts", r);
            for (JSONObject sp : c.store.rows("erp_sp")) unlist(sp, "sort_ids", r.getString("id"));
            return ErpServer.ok("删除成功");
        });
        // sort_list: [{sort_id, is_power}] switches categories on ("1") or off ("0") for the company.
        s.on("SpSortCompanyEdit", c -> {
            JSONArray l = new JSONArray(c.arg("sort_list").isEmpty() ? "[]" : c.arg("sort_list"));
            if (l.length() == 0) return ErpServer.refusal("没有修改");
            for (int i = 0; i < l.length(); i++) {
                JSONObject r = c.store.first("sp_sorts", "id", l.getJSONObject(i).optString("sort_id"));
                if (r == null) continue;
                unlist(r, "company_off", cid(c));
                if (l.getJSONObject(i).optString("is_power").equals("0")) list(r, "company_off").put(cid(c));
            }
            return ErpServer.ok("保存成功");
        });
        // sp_list: [{sort_id, erp_spid, is_relation}]. sptosort 1: the list is each goods' whole set of categories;
        // else each entry links or unlinks one goods and one category.
        s.on("SpSortRelationEdit", c -> {
            JSONArray l = new JSONArray(c.arg("sp_list").isEmpty() ? "[]" : c.arg("sp_list"));
            if (l.length() == 0) return ErpServer.refusal("请选择商品");
            if (c.arg("sptosort").equals("1"))
                for (int i = 0; i < l.length(); i++) {
                    JSONObject sp = c.store.first("erp_sp", "erp_spid", l.getJSONObject(i).optString("erp_spid"));
                    if (sp != null) sp.put("sort_ids", new JSONArray());
                }
            for (int i = 0; i < l.length(); i++) {
                JSONObject e = l.getJSONObject(i), sp = c.store.first("erp_sp", "erp_spid", e.optString("erp_spid"));
                if (sp == null || e.optString("sort_id").isEmpty()) continue;
                unlist(sp, "sort_ids", e.optString("sort_id"));
                if (!e.optString("is_relation").equals("0")) list(sp, "sort_ids").put(e.optString("sort_id"));
            }
            return ErpServer.ok("保存成功");
        });
        // ---- cart ----
        // Puts sp_number of erp_spid (the details screen sends sys_sp_id) from shop_company_id into the user's cart (adding to a row already there).
        s.on("AddSpTrolley", c -> {
            JSONObject sp = c.store.first("erp_sp", "erp_spid", c.arg("erp_spid").isEmpty() ? c.arg("sys_sp_id") : c.arg("erp_spid"));
            if (sp == null) return ErpServer.refusal("商品不存在");
            int n = c.data.optInt("sp_number", 0);
            if (n < 1) return ErpServer.refusal("请输入购买数量");
            String shop = c.arg("shop_company_id").isEmpty() ? sp.getString("company_id") : c.arg("shop_company_id");
            for (JSONObject t : c.store.where("trolley", "user_id", c.user().getString("user_id")))
                if (t.optString("erp_spid").equals(sp.getString("erp_spid")) && t.optString("shop_company_id").equals(shop)) {
                    t.put("sp_number", String.valueOf(t.optInt("sp_number") + n));
                    return ErpServer.ok("已加入购物车");
                }
            c.store.insert("trolley", new JSONObject().put("user_id", c.user().getString("user_id")).put("company_id", cid(c))
                    .put("shop_company_id", shop).put("erp_spid", sp.getString("erp_spid")).put("sp_number", String.valueOf(n)).put("choice", "1"));
            return ErpServer.ok("已加入购物车");
        });
        // ---- arrival acceptance (jhys bills, jhysmx lines) and trace codes ----
        // status 0: bills with no code scanned yet, 1: bills with scanned codes; paged by 10.
        s.on("JhysList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : c.store.where("jhys", "company_id", cid(c)))
                if (c.arg("status").isEmpty() || c.arg("status").equals(c.store.first("trace_codes", "erp_bill_no", b.getString("erp_jhysdh")) == null ? "0" : "1"))
                    l.add(billRow(b));
            return paged(c, l, "暂无验收单");
        });
        // 1008 (func_method): every bill of the company, each leading to the scan screen (1009) for it.
        s.on("ErpBillList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : c.store.where("jhys", "company_id", cid(c))) l.add(billRow(b));
            return paged(c, l, "暂无单据");
        });
        // Lines of bill erp_jhysdh (of goods erp_spid when given); upper_status 2: not on a shelf yet, 1: on a shelf, 0: all.
        // 1009 from the menu names no bill: the lines of every bill of the company, as ErpArrivalSpList answers it.
        s.on("JhysmxList", c -> {
            List<JSONObject> l = new ArrayList<>();
            boolean all = c.arg("erp_jhysdh").isEmpty();
            for (JSONObject m : all ? c.store.where("jhysmx", "company_id", cid(c)) : c.store.where("jhysmx", "erp_jhysdh", c.arg("erp_jhysdh"))) {
                boolean shelved = !m.optString("erp_hjno").isEmpty();
                String st = c.arg("upper_status");
                if ((c.arg("erp_spid").isEmpty() || c.arg("erp_spid").equals(m.optString("erp_spid")))
                        && (st.equals("2") ? !shelved : !st.equals("1") || shelved)) l.add(lineRow(c, m));
            }
            return paged(c, l, "暂无商品");
        });
        // 1009 (func_method): lines to scan, of the bill func_value_field names (bill_id) or of every bill of the company.
        s.on("ErpArrivalSpList", c -> {
            String bill = TabMethods.field(c.arg("func_value_field"), "bill_id");
            JSONObject b = bill.isEmpty() ? null : c.store.first("jhys", "id", bill);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : c.store.where("jhysmx", "company_id", cid(c)))
                if ((b == null || b.getString("erp_jhysdh").equals(m.optString("erp_jhysdh")))
                        && (c.arg("erp_spid").isEmpty() || c.arg("erp_spid").equals(m.optString("erp_spid")))) l.add(lineRow(c, m));
            return paged(c, l, "暂无商品");
        });
        // Puts line erp_zbh of bill erp_jhysdh on shelf erp_hjno.
        s.on("JhysmxEdit", c -> {
            JSONObject m = line(c, c.arg("erp_zbh"));
            if (m == null || !c.arg("erp_jhysdh").isEmpty() && !m.optString("erp_jhysdh").equals(c.arg("erp_jhysdh"))) return ErpServer.refusal("该商品不在本单中");
            JSONObject hj = null;
            for (JSONObject h : c.store.where("shelves", "erp_hjno", c.arg("erp_hjno").trim())) if (h.optString("company_id").equals(cid(c))) hj = h;
            if (hj == null) return ErpServer.refusal("货架编号不存在");
            m.put("erp_hjno", hj.getString("erp_hjno")).put("erp_hjname", hj.optString("erp_hjname"));
            return ErpServer.ok("上架成功");
        });
        // A scanned trace code (20 digits) for line erp_zbh (or bill_mx_id), at most the line's quantity.
        s.on("ScanJianguanCode", c -> {
            String code = c.arg("str_scan").trim();
            if (!code.matches("\\d{20}")) return ErpServer.refusal("追溯码格式错误");
            JSONObject m = c.arg("bill_mx_id").isEmpty() ? line(c, c.arg("erp_zbh")) : c.store.first("jhysmx", "id", c.arg("bill_mx_id"));
            if (m == null) return ErpServer.refusal("请先选择商品");
            if (c.store.first("trace_codes", "zhuisu_code", code) != null) return ErpServer.refusal("该追溯码已扫描");
            if (c.store.where("trace_codes", "erp_zbh", m.getString("erp_zbh")).size() >= m.optInt("sp_num")) return ErpServer.refusal("扫码数量已达到验收数量");
            c.store.insert("trace_codes", new JSONObject().put("company_id", cid(c)).put("zhuisu_code", code).put("erp_bill_no", m.getString("erp_jhysdh"))
                    .put("erp_zbh", m.getString("erp_zbh")).put("erp_spid", m.optString("erp_spid")).put("bill_type", c.arg("bill_type")).put("add_date", now()));
            return ErpServer.ok("扫码成功");
        });
        s.on("PcGetJianguanCode", c -> paged(c, codes(c, c.arg("erp_bill_no"), c.arg("erp_spid"), ""), "暂无追溯码"));
        // is_del 1: deletes the code id, the codes of line erp_zbh, or of bill erp_bill_no; answers the codes left beside it.
        s.on("ErpCodeEdit", c -> {
            if (!c.arg("is_del").equals("1")) return ErpServer.refusal("不支持的操作");
            List<JSONObject> del = new ArrayList<>();
            String bill = "", spid = "";
            if (!c.arg("id").isEmpty()) {
                JSONObject t = c.store.first("trace_codes", "id", c.arg("id"));
                if (t != null) { del.add(t); bill = t.optString("erp_bill_no"); spid = t.optString("erp_spid"); }
            } else if (!c.arg("erp_zbh").isEmpty()) del.addAll(c.store.where("trace_codes", "erp_zbh", c.arg("erp_zbh")));
            else if (!c.arg("erp_bill_no").isEmpty()) del.addAll(c.store.where("trace_codes", "erp_bill_no", c.arg("erp_bill_no")));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject t : del) if (t.optString("company_id").equals(cid(c))) mine.add(t);
            if (mine.isEmpty()) return ErpServer.refusal("没有可删除的追溯码");
            for (JSONObject t : mine) c.store.remove("trace_codes", t);
            JSONArray left = new JSONArray();
            if (!bill.isEmpty()) for (JSONObject t : codes(c, bill, spid, "")) left.put(t);
            return ErpServer.ok("已删除" + mine.size() + "个追溯码").put("data", left);
        });
        // Goods locations (erp_hw) of the company, str_query and erp_hwid filter.
        s.on("HwQuery", c -> {
            JSONObject co = c.arg("company_code").isEmpty() ? CompanyMethods.current(c) : c.store.first("companies", "company_code", c.arg("company_code"));
            JSONArray data = new JSONArray();
            for (JSONObject h : c.store.where("erp_hw", "company_id", co == null ? "" : co.getString("company_id")))
                if (h.optString("hw_name").contains(c.arg("str_query")) && (c.arg("erp_hwid").isEmpty() || c.arg("erp_hwid").equals(h.optString("erp_hwid"))))
                    data.put(new JSONObject(h.toString()).put("hw_id", h.optString("hw_id", h.optString("erp_hwid"))));
            return data.length() == 0 ? ErpServer.refusal("暂无货位") : ErpServer.ok("").put("data", data);
        });

        // 2083 代理商 (AgentList): a menu id that is no shop page section lists the current company's agents; str_query filters.
        ErpServer.Method shopApi = s.methods.get("AppMenushopCompanyApi");
        s.on("AppMenushopCompanyApi", c -> {
            if (shopApi != null && c.store.first("shop_sections", "id", c.arg("app_menu_shop_company_id")) != null) return shopApi.call(c);
            List<JSONObject> l = new ArrayList<>();
            int all = 0;
            for (JSONObject r : c.store.where("company_relations", "other_company_id", cid(c))) {
                if (!r.optString("relation_type").equals("3")) continue;
                all++;
                JSONObject d = relationRow(c, r, true);
                if (d.optString("company_name").contains(c.arg("str_query")))
                    l.add(new JSONObject().put("id", d.getString("id")).put("menu_icon_url_open", d.optString("company_logo_url")).put("name_1", d.optString("company_name"))
                            .put("name_2", d.optString("user_name")).put("name_4", d.optString("agent_grade_str")).put("name_5", "信用余额 ¥" + d.optString("credit_limit_surplus"))
                            .put("name_51", d.optString("company_code")).put("name_10", "账户余额 ¥" + d.optString("account_balance")).put("func_no", "")
                            .put("func_method", "").put("func_method_url", "").put("func_value_field", new JSONArray()));
            }
            JSONObject r = paged(c, l, "暂无代理商");
            // AgentList reads data and data_poster on a refusal too (an empty search).
            return r.getInt("status") == 1 ? r.put("count", r.getJSONArray("data").length()).put("count_all", all).put("data_poster", new JSONArray())
                    : r.put("data", new JSONArray()).put("data_poster", new JSONArray());
        });

        // ---- business partners (company_relations: company_id buys from other_company_id) ----
        // company_type 1: the companies buying from the current one, 2: the ones it buys from; relation_type filters
        // (0 applying, 1 following, 3 agent); with pay_type and company_id: that buyer's balance changes.
        s.on("CompanyList", c -> {
            String co = cid(c), type = c.arg("company_type"), rt = c.data.has("relation_type") ? c.arg("relation_type") : c.arg("is_verify").equals("1") ? "3" : "";
            if (c.data.has("pay_type") && !c.arg("company_id").isEmpty()) {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject g : c.store.where("balance_logs", "company_id", c.arg("company_id")))
                    if (g.optString("other_company_id").equals(co) && (c.arg("pay_type").isEmpty() || c.arg("pay_type").equals(g.optString("pay_type")))) l.add(logRow(c, g));
                JSONArray page = Store.page(l, c.data.optInt("page", 1), 10);
                return page.length() == 0 ? ErpServer.refusal("暂无明细") : ErpServer.ok("").put("data", new JSONArray().put(new JSONObject().put("balance_list", page)));
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.rows("company_relations")) {
                boolean buyer = type.equals("1") && r.optString("other_company_id").equals(co), shop = !type.equals("1") && r.optString("company_id").equals(co);
                if ((buyer || shop) && (rt.isEmpty() || rt.equals(r.optString("relation_type", "0")))) l.add(relationRow(c, r, buyer));
            }
            return paged(c, l, "暂无企业");
        });
        // Every other company with the current one's relation to it (the 所有 tab).
        s.on("CompanyMasterList", c -> {
            JSONArray data = new JSONArray();
            for (JSONObject o : c.store.rows("companies")) {
                if (o.getString("company_id").equals(cid(c))) continue;
                JSONObject r = rel(c, cid(c), o.getString("company_id"));
                String rt = r == null ? "" : r.optString("relation_type", "0");
                data.put(new JSONObject().put("shop_company_id", o.getString("company_id")).put("company_id", o.getString("company_id"))
                        .put("company_name", o.optString("company_name")).put("company_code", o.optString("company_code"))
                        .put("company_logo_url", o.optString("company_logo")).put("relation_type", rt).put("is_follow", rt.equals("1") ? "1" : "0"));
            }
            return data.length() == 0 ? ErpServer.refusal("暂无企业") : ErpServer.ok("").put("data", data);
        });
        // The current company (company_code_master) adds company_code_slave (or other_company_code) as its customer.
        s.on("CompanyMasterAdd", c -> {
            String code = c.data.has("company_code_slave") ? c.arg("company_code_slave") : c.arg("other_company_code");
            JSONObject o = c.store.first("companies", "company_code", code.trim());
            if (o == null) return ErpServer.refusal("企业编码不存在");
            if (o.getString("company_id").equals(cid(c))) return ErpServer.refusal("不能添加自己的企业");
            JSONObject r = rel(c, o.getString("company_id"), cid(c));
            if (r != null && r.optString("relation_type").equals("3")) return ErpServer.refusal("该企业已是您的客户");
            if (r == null) r = c.store.insert("company_relations", new JSONObject().put("company_id", o.getString("company_id")).put("other_company_id", cid(c)).put("add_date", today()));
            r.put("relation_type", "3").put("user_name", c.user().optString("username"));
            return ErpServer.ok("添加成功").put("data", new JSONArray().put(new JSONObject().put("company_code", o.optString("company_code")).put("company_name", o.optString("company_name"))));
        });
        // The current company sets, for its buyer buy_company_id (or company_master_id), relation_type (3 agree, 4 refuse),
        // credit_limit, agent_grade, price_type, or adds account_balance; answers the money fields.
        s.on("CompanyMasterVerify", c -> {
            String buyer = c.data.has("company_master_id") ? c.arg("company_master_id") : c.arg("buy_company_id");
            JSONObject r = rel(c, buyer, cid(c));
            if (r == null) return ErpServer.refusal("未找到该企业");
            if (c.data.has("relation_type")) {
                if (!c.arg("relation_type").matches("[34]")) return ErpServer.refusal("不支持的操作");
                r.put("relation_type", c.arg("relation_type"));
                return ErpServer.ok(c.arg("relation_type").equals("3") ? "已同意" : "已拒绝").put("data", new JSONArray().put(money(r)));
            }
            for (String k : new String[]{"agent_grade", "price_type"}) if (c.data.has(k)) r.put(k, c.arg(k));
            // credit_limit is the adjustment (额度调整, + or -) of BusinessCompanySetNewMoney.
            if (c.data.has("credit_limit")) {
                double v = num(r.optString("credit_limit", "0")) + num(c.arg("credit_limit"));
                if (v < num(r.optString("credit_limit_use", "0"))) return ErpServer.refusal("信用额度不能小于已用额度");
                r.put("credit_limit", fmt(v));
                log(c, r, "8", num(c.arg("credit_limit")), v);
            }
            if (c.data.has("account_balance")) {
                JSONObject e = change(c, r, "6", c.arg("account_balance"));
                if (e != null) return e;
            }
            return ErpServer.ok("修改成功").put("data", new JSONArray().put(money(r)));
        });
        // pay_type 6: adds pay_money to the buyer company_id_slave's balance, 8: to its credit limit.
        s.on("CompanyBalanceChange", c -> {
            JSONObject r = rel(c, c.arg("company_id_slave"), cid(c));
            if (r == null) return ErpServer.refusal("未找到该企业");
            if (!c.arg("pay_type").matches("[68]")) return ErpServer.refusal("不支持的类型");
            JSONObject e = change(c, r, c.arg("pay_type"), c.arg("pay_money"));
            return e != null ? e : ErpServer.ok("操作成功").put("data", new JSONArray().put(money(r)));
        });
        // The shop of scan_code "scan_shop:<company_code>": its card, ratings, service staff and relation to the current company.
        s.on("ShopCompanyList", c -> {
            // Without scan_code (CompanyChoose): the shops by query_str or shop_company_code; relation_type 3: those the
            // current company is a customer of; paged by 10.
            if (!c.data.has("scan_code")) {
                List<JSONObject> l = new ArrayList<>();
                String q = c.arg("query_str"), sc = c.arg("shop_company_code");
                for (JSONObject o : c.store.where("companies", "is_shop", "1")) {
                    JSONObject r = rel(c, cid(c), o.getString("company_id"));
                    if ((q.isEmpty() || o.optString("company_name").contains(q) || o.optString("company_code").contains(q))
                            && (sc.isEmpty() || sc.equals(o.optString("company_code")))
                            && (!c.arg("relation_type").equals("3") || r != null && r.optString("relation_type").equals("3")))
                        l.add(new JSONObject().put("id", o.getString("company_id")).put("company_name", o.optString("company_name"))
                                .put("company_logo", o.optString("company_logo")).put("company_code", o.optString("company_code"))
                                .put("address", o.optString("address")).put("func_no", "M1005").put("func_value_field", TabMethods.shopFields(o, null, null))
                                .put("sp_list", new JSONArray()));
                }
                JSONArray data = Store.page(l, c.data.optInt("page", 1), 10);
                return data.length() == 0 ? ErpServer.refusal("暂无企业") : ErpServer.ok("").put("data", data);
            }
            // 5504 from the menu before any shop was opened sends "scan_shop:" alone: the signed-in company's card.
            String code = c.arg("scan_code").replaceFirst("^scan_shop:", "");
            JSONObject o = code.isEmpty() ? CompanyMethods.current(c) : c.store.first("companies", "company_code", code);
            if (o == null) return ErpServer.refusal("企业不存在");
            c.user().put("shop_company_id", o.getString("company_id"));
            JSONObject r = rel(c, cid(c), o.getString("company_id"));
            String rt = r == null ? "0" : r.optString("relation_type", "0");
            JSONArray staff = new JSONArray();
            for (JSONObject m : c.store.where("members", "company_id", o.getString("company_id"))) {
                JSONObject u = c.store.userById(m.optString("user_id"));
                if (u != null) staff.put(new JSONObject().put("user_id", u.getString("user_id")).put("username", u.optString("username")).put("phone", u.optString("phone")));
            }
            JSONObject d = new JSONObject().put("company_name", o.optString("company_name")).put("company_code", o.optString("company_code"))
                    .put("company_logo", o.optString("company_logo")).put("scan_code", "scan_shop:" + o.optString("company_code"))
                    .put("company_area", o.optString("company_area", o.optString("address"))).put("create_date", o.optString("create_date"))
                    .put("evaluation_score_per", "96").put("shop_relation_type", rt.equals("0") ? "0" : "1")
                    .put("shop_relation_type_text", rt.equals("3") ? "已代理" : rt.equals("1") ? "已关注" : rt.equals("0") && r != null ? "申请中" : "未关注")
                    .put("go_company_info", new JSONObject().put("func_no", "2041").put("func_method", MenuMethods.methods(c.store).optString("2041"))
                            .put("func_method_url", c.store.tables.optString("api_url")).put("func_value_field", TabMethods.shopFields(o, null, null)))
                    .put("user_service", staff);
            String[] names = {"商品描述", "服务态度", "物流服务"};
            for (int i = 0; i < 3; i++) d.put("evaluation_" + (i + 1), new JSONObject().put("field_name", names[i]).put("score", "4.8").put("per", "96"));
            return ErpServer.ok("").put("data", new JSONArray().put(d));
        });

        // ---- customers (erp_ksxx) and their links to staff and goods ----
        // The company's customers: one (erp_ksid), or query_str; user_id: the ones linked to that staff member;
        // valid_fwyxqz (a date, CustomerListEffective's 有效): service valid until that day or later. count: all matches.
        s.on("ErpKsxxList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject k : c.store.where("erp_ksxx", "company_id", cid(c))) {
                if (!c.arg("erp_ksid").isEmpty() && !c.arg("erp_ksid").equals(k.optString("erp_ksid"))) continue;
                String q = c.arg("query_str"), v = c.arg("valid_fwyxqz"), until = k.optString("fwyxqz");
                if (!q.isEmpty() && !(k.optString("ks_name").contains(q) || k.optString("ks_no").contains(q) || k.optString("ks_staff").contains(q))) continue;
                if (!c.arg("user_id").isEmpty() && !Store.listed(k, "user_ids", c.arg("user_id"))) continue;
                if (!v.isEmpty() && until.compareTo(v) < 0) continue;
                l.add(ksRow(c, k));
            }
            JSONObject r = paged(c, l, "暂无客户");
            return r.put("count", String.valueOf(l.size()));
        });
        // Linked (is_relation 1) or not linked (0) rows of: a customer's staff, a staff member's customers, goods of a staff member or of a customer.
        s.on("ErpKsxxCompanyUserList", c -> {
            JSONObject k = ks(c, c.arg("erp_ksid"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : c.store.where("members", "company_id", cid(c))) {
                JSONObject u = c.store.userById(m.optString("user_id"));
                if (u != null && k != null && linked(c, Store.listed(k, "user_ids", u.getString("user_id"))) && has(c, u.optString("username"), u.optString("phone")))
                    l.add(new JSONObject().put("user_id", u.getString("user_id")).put("username", u.optString("username")).put("phone", u.optString("phone")));
            }
            return paged(c, l, "暂无员工");
        });
        s.on("CompanyUserErpKsxxList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject k : c.store.where("erp_ksxx", "company_id", cid(c)))
                if (linked(c, Store.listed(k, "user_ids", c.arg("user_id"))) && has(c, k.optString("ks_name"), k.optString("ks_no"))) l.add(ksRow(c, k));
            return paged(c, l, "暂无客户");
        });
        s.on("UserErpSpRelationList", c -> spLinks(c, "user_ids", c.arg("user_id")));
        s.on("ErpKhErpSpRelationList", c -> spLinks(c, "ks_ids", c.arg("erp_ksid")));
        s.on("ErpKsxxCompanyUserDel", c -> links(c, "erp_ksxx", "erp_ksid", "erp_ksid_list", "user_ids", "user_id_list", false));
        s.on("ErpSpUserRelation", c -> links(c, "erp_sp", "erp_spid", "erp_spid_list", "user_ids", "user_id_list", true));
        s.on("ErpSpUserDel", c -> links(c, "erp_sp", "erp_spid", "erp_spid_list", "user_ids", "user_id_list", false));
        s.on("ErpSpKhRelation", c -> links(c, "erp_sp", "erp_spid", "erp_spid_list", "ks_ids", "erp_ksid_list", true));
        s.on("ErpSpKhDel", c -> links(c, "erp_sp", "erp_spid", "erp_spid_list", "ks_ids", "erp_ksid_list", false));

        // ---- company info, branches, creation choices ----
        s.on("GetCompanyInfo", c -> {
            JSONObject o = c.arg("company_id").isEmpty() ? CompanyMethods.current(c) : c.store.first("companies", "company_id", c.arg("company_id"));
            if (o == null) return ErpServer.refusal("企业不存在");
            JSONObject d = CompanyMethods.row(o), dl = new JSONObject(), tax = new JSONObject();
            for (String k : new String[]{"server_ip", "server_port", "server_data_name", "server_data_user", "server_data_password"}) dl.put(k, o.optString(k));
            for (String k : new String[]{"company_no", "company_name_jc", "company_code_en", "company_code_key", "wx_vip_code_url", "company_type", "company_logo",
                    "province", "city", "area", "address", "gps_address", "add_time", "user_id", "wx", "qq", "phone_company", "phone_sales", "company_url", "roles"})
                d.put(k, o.optString(k));
            if (d.optString("company_type").isEmpty()) d.put("company_type", o.optString("up_company_id", "0").equals("0") ? "1" : "2");
            // The company's QR (company_code_en) holds the code that 扫码加入企业 sends to JoinCompany.
            if (d.optString("company_code_en").isEmpty()) d.put("company_code_en", o.optString("company_code"));
            // What EditCompany saved: invoice/bank and profile texts (tax_info), the logo and introduction pictures (picture_list), the role.
            for (String k : new String[]{"kp_company_name", "tax_number", "tax_address_phone", "company_bank", "company_bank_account", "tax_email",
                    "company_introduction", "order_policy", "investment_policy", "work_area", "work_number", "follow_sth"}) tax.put(k, o.optString(k));
            JSONArray logo = new JSONArray(), intro = new JSONArray(), ip = o.optJSONArray("company_introduction_url");
            // one logo entry always (the app sends the first one back on saving); empty while the company has none
            logo.put(new JSONObject().put("company_logo", o.optString("company_logo")).put("company_logo_url", o.optString("company_logo")));
            for (int i = 0; ip != null && i < ip.length(); i++)
                intro.put(new JSONObject().put("company_introduction_url", ip.optString(i)).put("company_introduction_url_open", ip.optString(i)));
            String roles = "";
            for (JSONObject p : c.store.where("param_sorts", "sort_up_id", "759"))
                if (!o.optString("roles").isEmpty() && p.optString("sort_value").equals(o.optString("roles"))) roles = p.optString("sort_name");
            JSONArray types = new JSONArray();
            for (JSONObject p : c.store.where("param_sorts", "sort_up_id", "137")) types.put(p.optString("sort_name"));
            d.put("tax_info", tax).put("picture_list", new JSONObject().put("company_logo", logo).put("company_introduction_url", intro)).put("roles_str", roles)
                    .put("is_pch", o.optString("is_pch")).put("set_list", new JSONObject().put("version_type", o.optString("version_type"))
                    .put("version_type_list", types).put("is_pch", o.optString("is_pch")));
            return ErpServer.ok("").put("data", d.put("data_list", dl).put("company_roles_param", o.optJSONObject("company_roles_param") == null
                    ? new JSONObject() : o.getJSONObject("company_roles_param")));
        });
        // A new company (company_type 2: a branch of the current one, else a head office; with company_id: edits that company);
        // the creator joins it. data: its code.
        s.on("AddCompany", c -> {
            String name = c.arg("company_name").trim();
            if (name.isEmpty()) return ErpServer.refusal("请输入企业名称");
            JSONObject up = c.arg("company_type").equals("2") ? CompanyMethods.current(c) : null, o;
            if (!c.arg("company_id").isEmpty()) {
                o = c.store.first("companies", "company_id", c.arg("company_id"));
                if (o == null || CompanyMethods.member(c.store, o, c.user()) == null) return ErpServer.refusal("企业不存在");
            } else {
                for (JSONObject x : c.store.rows("companies")) if (x.optString("company_name").equals(name)) return ErpServer.refusal("企业名称已存在");
                int code = 100000;
                for (JSONObject x : c.store.rows("companies")) code = Math.max(code, x.optInt("company_code"));
                o = c.store.insert("companies", new JSONObject().put("company_code", String.valueOf(code + 1)).put("up_company_id", up == null ? "0" : up.getString("company_id"))
                        .put("company_type_name", up == null ? "总公司" : "分公司").put("template_no", "1").put("unbought", new JSONArray()).put("create_date", today()));
                o.put("company_id", o.getString("id"));
                c.store.insert("members", new JSONObject().put("company_id", o.getString("company_id")).put("user_id", c.user().getString("user_id")).put("role", "管理员"));
            }
            o.put("company_name", name);
            for (Iterator<String> k = c.data.keys(); k.hasNext(); ) {
                String key = k.next();
                if (!key.equals("company_id") && !key.equals("company_name") && !key.isEmpty()) o.put(key, c.arg(key));
            }
            return ErpServer.ok(c.arg("company_id").isEmpty() ? "创建成功" : "修改成功").put("data", o.getString("company_code"));
        });
        // The choices when creating a company: [0] industries with their roles, [1] none, [2] services to open.
        s.on("CreateCompanyChoice", c -> {
            JSONObject ch = c.store.rows("company_choice").isEmpty() ? new JSONObject() : c.store.rows("company_choice").get(0);
            return ErpServer.ok("").put("data", new JSONArray().put(new JSONObject().put("intustry", ch.optJSONArray("intustry")))
                    .put(new JSONObject()).put(new JSONObject().put("new_open_func", ch.optJSONArray("new_open_func"))));
        });
        s.on("CompanyAttributeList", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject a : c.store.where("company_attributes", "step_status", c.arg("step_status"))) l.put(a);
            if (l.length() == 0) return ErpServer.refusal("暂无数据");
            return ErpServer.ok("").put("data", new JSONObject().put("add_user", "0").put("list", l)
                    .put("remark", c.arg("step_status").equals("1") ? "请选择新企业是否上架商品" : "完善企业资料，便于为您推荐商品"));
        });
        s.on("EditCompanyInfoParam", c -> {
            JSONObject o = CompanyMethods.current(c);
            if (o == null) return ErpServer.refusal("请先加入企业");
            JSONObject p = o.optJSONObject("company_roles_param") == null ? new JSONObject() : o.getJSONObject("company_roles_param");
            for (String k : new String[]{"follow_sp_sort", "channel", "department", "work_area", "work_number"}) if (c.data.has(k)) p.put(k, c.arg(k));
            o.put("company_roles_param", p);
            return ErpServer.ok("保存成功");
        });

        // ---- paid functions: the seed's "charges" price list; buying needs a payment, which the stand-in never receives ----
        // The company's purchases (query_str filters by function name), each as label/value fields; paged by 10.
        s.on("AppFunctionCompanyList", c -> {
            List<JSONObject> l = new ArrayList<>();
            double sum = 0;
            for (JSONObject p : c.store.where("function_purchases", "company_id", cid(c))) {
                if (!p.optString("func_name").contains(c.arg("query_str"))) continue;
                sum += num(p.optString("pay_money"));
                l.add(new JSONObject().put("id", p.getString("id")).put("field", new JSONArray().put(field("功能", p.optString("func_name"), "1"))
                        .put(field("套餐", p.optString("charge_name"), "2")).put(field("金额", "¥" + p.optString("pay_money"), "2"))
                        .put(field("购买日期", p.optString("add_date"), "2")).put(field("有效期至", p.optString("valid_date"), "2"))));
            }
            JSONArray page = Store.page(l, c.data.optInt("page", 1), 10);
            if (page.length() == 0) return ErpServer.refusal(c.data.optInt("page", 1) > 1 ? "没有更多了" : "暂无购买记录");
            return ErpServer.ok("").put("data", new JSONObject().put("data_2", page).put("data_1", new JSONArray()
                    .put(field("已购功能", String.valueOf(l.size()), "2")).put(field("累计金额", "¥" + fmt(sum), "2"))));
        });
        // The price plans of function func_id, with the ways to pay.
        s.on("ChargeShow", c -> {
            String fn = c.arg("func_id");
            JSONArray plans = new JSONArray();
            for (JSONObject ch : c.store.where("charges", "func_no", fn))
                plans.put(new JSONObject().put("id", ch.getString("id")).put("charge_name", ch.optString("charge_name")).put("charge", ch.optString("charge"))
                        .put("long_time", ch.optString("long_time")).put("pay_list", new JSONArray()
                                .put(new JSONObject().put("pay_plat", "2").put("pay_text", "微信支付").put("menu_icon_label", "appdefault60"))
                                .put(new JSONObject().put("pay_plat", "10").put("pay_text", "支付宝").put("menu_icon_label", "appdefault60"))));
            if (plans.length() == 0) return ErpServer.refusal("该功能暂不支持购买");
            JSONObject bought = purchase(c, fn);
            return ErpServer.ok("").put("data", new JSONArray().put(new JSONObject().put("id", fn).put("func_name", funcName(c, fn))
                    .put("func_remark", "开通后即可使用" + funcName(c, fn)).put("company_valid_date", bought == null ? "" : bought.optString("valid_date"))
                    .put("charge_list", plans)));
        });
        // Opening a function for a company needs the plan's money paid first; no payment reaches the stand-in, so it stays unpaid.
        s.on("AppFunctionChargeCompanySet", c -> {
            JSONObject ch = c.store.first("charges", "id", c.arg("charge_id"));
            if (ch == null || !ch.optString("func_no").equals(c.arg("func_id"))) return ErpServer.refusal("请选择套餐");
            return ErpServer.refusal("订单未支付，功能未开通");
        });

        // ---- work orders ----
        // One order (order_id), or the company's orders (status filters), paged by 10.
        s.on("ServerOrderList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : c.store.where("server_orders", "company_id", cid(c)))
                if ((c.arg("order_id").isEmpty() || c.arg("order_id").equals(o.getString("id"))) && (c.arg("status").isEmpty() || c.arg("status").equals(o.optString("status"))))
                    l.add(orderRow(c, o));
            return paged(c, l, "暂无工单");
        });
        // Adds an order (no id), edits one (id), or deletes one (id and is_del 1).
        s.on("ServerOrderAddEditDel", c -> {
            JSONObject o = c.arg("id").isEmpty() ? null : c.store.first("server_orders", "id", c.arg("id"));
            if (!c.arg("id").isEmpty() && (o == null || !o.optString("company_id").equals(cid(c)))) return ErpServer.refusal("工单不存在");
            if (c.arg("is_del").equals("1")) { c.store.remove("server_orders", o); return ErpServer.ok("删除成功"); }
            if (c.arg("content").trim().isEmpty()) return ErpServer.refusal("请填写问题描述");
            if (c.arg("erp_ksname").trim().isEmpty()) return ErpServer.refusal("请选择客户");
            if (o == null) o = c.store.insert("server_orders", new JSONObject().put("company_id", cid(c)).put("status", "0")
                    .put("order_no", "GD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
            for (Iterator<String> k = c.data.keys(); k.hasNext(); ) {
                String key = k.next();
                if (!key.equals("id") && !key.equals("company_id") && !key.equals("status")) o.put(key, c.arg(key));
            }
            o.put("add_date", seconds(o.optString("add_date"), "yyyy-MM-dd")).put("plan_date", seconds(o.optString("plan_date"), "yyyy-MM-dd HH:mm:ss"));
            if (o.optString("add_date").isEmpty()) o.put("add_date", today());
            return ErpServer.ok(c.arg("id").isEmpty() ? "新增成功" : "修改成功");
        });
        // The signed-in user takes order reply_id and starts the service at server_start_date (CollarWorkOrder), or, with
        // server_end_date (EndWorkOrder, which sends back the start it shows: the taken start stays), finishes it.
        s.on("ServerOrderReplyEdit", c -> {
            JSONObject o = c.store.first("server_orders", "id", c.arg("reply_id"));
            if (o == null || !o.optString("company_id").equals(cid(c))) return ErpServer.refusal("工单不存在");
            if (o.optString("status").equals("3")) return ErpServer.refusal("工单已完结");
            if (c.data.has("server_end_date")) {
                if (c.arg("server_end_date").isEmpty()) return ErpServer.refusal("请选择完成时间");
                o.put("status", "3").put("server_end_date", seconds(c.arg("server_end_date"), "yyyy-MM-dd HH:mm:ss")).put("server_type", c.arg("server_type"))
                        .put("server_content", c.arg("server_content"));
                return ErpServer.ok("完工成功");
            }
            if (c.arg("server_start_date").isEmpty()) return ErpServer.refusal("请选择开始时间");
            o.put("status", "2").put("server_start_date", seconds(c.arg("server_start_date"), "yyyy-MM-dd HH:mm:ss")).put("alway_username", c.user().optString("username"))
                    .put("alway_user_id", c.user().getString("user_id"));
            return ErpServer.ok("领取成功");
        });

        // ---- account, query fields, records ----
        // Closes the signed-in account after the code sent to its phone.
        s.on("DelAccount", c -> {
            JSONObject u = c.user();
            if (!c.arg("code").equals(c.store.codes.get(u.optString("phone")))) return ErpServer.refusal("验证码错误");
            c.store.codes.remove(u.optString("phone"));
            c.store.remove("users", u);
            c.store.delete("members", "user_id", u.getString("user_id"));
            c.store.sessions.values().remove(u.getString("user_id"));
            return ErpServer.ok("账号已注销");
        });
        s.on("ValueFieldList", c -> paged(c, c.store.where("value_fields", "app_menu_shop_company_id", c.arg("app_menu_shop_company_id")), "暂无查询条件"));
        // Adds a query field (app_menu_shop_company_id), edits one (id), or deletes one (id, is_del 1).
        s.on("ValidFieldAddEditDel", c -> {
            JSONObject f = c.arg("id").isEmpty() ? null : c.store.first("value_fields", "id", c.arg("id"));
            if (!c.arg("id").isEmpty() && f == null) return ErpServer.refusal("查询条件不存在");
            if (c.arg("is_del").equals("1")) { c.store.remove("value_fields", f); return ErpServer.ok("删除成功").put("data", new JSONArray()); }
            if (c.arg("func_key").isEmpty()) return ErpServer.refusal("请选择查询字段");
            if (f == null) f = c.store.insert("value_fields", new JSONObject().put("app_menu_shop_company_id", c.arg("app_menu_shop_company_id")));
            for (String k : new String[]{"func_key", "func_value", "func_condition"}) f.put(k, c.arg(k));
            return ErpServer.ok("保存成功").put("data", new JSONArray().put(f));
        });
        // 4045 我的申请: the current company's applications to become an agent, as record rows.
        s.on("PlatApplyAgentsList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("company_relations", "company_id", cid(c))) {
                JSONObject o = c.store.first("companies", "company_id", r.optString("other_company_id"));
                String rt = r.optString("relation_type", "0");
                if (o != null && (c.arg("apply_id").isEmpty() || c.arg("apply_id").equals(r.optString("id"))) && !rt.equals("1"))
                    l.add(record(r.optString("id"), r.optString("add_date"), o.optString("company_name"), "申请成为代理商",
                            rt.equals("3") ? "已通过" : rt.equals("4") ? "已拒绝" : "审核中", o.optString("company_logo")));
            }
            return paged(c, l, "暂无申请记录");
        });
        // The goods the user has looked at.
        s.on("UserReadRecordList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("read_records", "user_id", c.user().getString("user_id")))
                l.add(record(r.getString("id"), r.optString("add_date"), r.optString("sp_name"), r.optString("company_name"), "浏览", "").put("sys_sp_id", r.optString("sys_sp_id")));
            return paged(c, l, "暂无浏览记录");
        });
    }

    // ---- helpers ----
    static String cid(ErpServer.Call c) throws Exception {
        JSONObject co = CompanyMethods.current(c);
        return co == null ? "" : co.getString("company_id");
    }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    /** A time the app sends as seconds since 1970 (PublicMethod.getTime, getTime2) in the form of the seed's rows; other text as it came. */
    static String seconds(String t, String form) {
        return t.matches("\\d{9,10}") ? new SimpleDateFormat(form).format(new Date(Long.parseLong(t) * 1000)) : t;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    static String fmt(double v) { return String.format("%.2f", v); }

    /** Page "page" (default 1) of l by 10, or a refusal: msg on the first page, "没有更多了" after it. */
    static JSONObject paged(ErpServer.Call c, List<JSONObject> l, String msg) throws Exception {
        int p = c.data.optInt("page", 1);
        JSONArray data = Store.page(l, p, 10);
        return data.length() == 0 ? ErpServer.refusal(p > 1 ? "没有更多了" : msg) : ErpServer.ok("").put("data", data);
    }

    static JSONArray list(JSONObject r, String field) throws Exception {
        if (r.optJSONArray(field) == null) r.put(field, new JSONArray());
        return r.getJSONArray(field);
    }

    static void unlist(JSONObject r, String field, String v) throws Exception {
        JSONArray a = r.optJSONArray(field), kept = new JSONArray();
        if (a == null) return;
        for (int i = 0; i < a.length(); i++) if (!v.equals(a.optString(i))) kept.put(a.get(i));
        r.put(field, kept);
    }

    /** A JSON array of ids, or a comma list. */
    static List<String> ids(String s) {
        return s.trim().isEmpty() ? new ArrayList<>() : TabMethods.ids(s);
    }

    /** The categories under up the company sees: its own and the public ones, of the call's sort_class_type (none: goods categories), not switched off unless is_power 2. */
    static List<JSONObject> sorts(ErpServer.Call c, String co, String up) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : c.store.where("sp_sorts", "sort_up_id", up))
            if ((r.optString("company_id").isEmpty() || r.optString("company_id").equals(co))
                    && c.arg("sort_class_type").equals(r.optString("sort_class_type"))
                    && (c.arg("is_power").equals("2") || !Store.listed(r, "company_off", co))) l.add(r);
        return l;
    }

    static JSONObject sortRow(ErpServer.Call c, JSONObject r, String co, JSONObject sp) throws Exception {
        JSONObject o = new JSONObject(), up = c.store.first("sp_sorts", "id", r.optString("sort_up_id"));
        for (String k : SORT_FIELDS.split(",")) o.put(k, r.optString(k));
        String id = r.getString("id");
        int related = 0;
        for (JSONObject x : c.store.where("erp_sp", "company_id", co)) if (Store.listed(x, "sort_ids", id)) related++;
        o.put("id", id).put("sort_name", r.optString("sort_name")).put("sort_up_id", r.optString("sort_up_id"))
                .put("class_type", r.optString("class_type", r.optString("company_id").isEmpty() ? "0" : "1"))
                .put("sort_grand_id", up == null ? "0" : up.optString("sort_up_id")).put("sort_grand_name", up == null ? "" : up.optString("sort_name"))
                .put("is_power", Store.listed(r, "company_off", co) ? "0" : "1").put("is_relation", sp != null && Store.listed(sp, "sort_ids", id) ? "1" : "0")
                .put("relation_sp", String.valueOf(related)).put("sort_back_url_array", new JSONArray());
        if (o.optString("sort_name_jc").isEmpty()) o.put("sort_name_jc", r.optString("sort_name"));
        if (o.optString("sort_type").isEmpty()) o.put("sort_type", "1");
        if (o.optString("use_type").isEmpty()) o.put("use_type", "1");
        if (o.optString("func_no").isEmpty()) o.put("func_no", "2092"); // a goods category opens its goods list (SPListApp2)
        for (String k : new String[]{"relation_only_one", "is_sort", "is_attribute", "is_default"}) if (o.optString(k).isEmpty()) o.put(k, "0");
        JSONArray kids = new JSONArray();
        for (JSONObject k : sorts(c, co, id)) kids.put(sortRow(c, k, co, sp));
        return o.put("end_sort", kids.length() == 0 ? "1" : "0").put("list", kids).put("sort_down_list", kids);
    }

    /** A category of the current company (public ones are not its own to change). */
    static JSONObject ownSort(ErpServer.Call c) throws Exception {
        JSONObject r = c.store.first("sp_sorts", "id", c.arg("sort_id"));
        return r != null && r.optString("company_id").equals(cid(c)) ? r : null;
    }

    /** A goods row with the fields the goods screens read, its batches (sp_pckc) and its categories (ids and names). */
    static JSONObject spRow(ErpServer.Call c, JSONObject sp) throws Exception {
        JSONObject o = new JSONObject(sp.toString());
        for (String k : SP_FIELDS.split(",")) o.put(k, sp.optString(k));
        String id = sp.getString("erp_spid");
        o.put("erp_spid", id).put("id", id).put("kcsl", sp.optString("kcsl", "0")).put("company_id", sp.optString("company_id"));
        if (o.optString("sp_price_jhj").isEmpty()) o.put("sp_price_jhj", sp.optString("sp_price"));
        if (o.optString("sp_pfj").isEmpty()) o.put("sp_pfj", sp.optString("sp_price"));
        JSONArray batches = new JSONArray(), rel = new JSONArray(), names = new JSONArray();
        for (JSONObject m : c.store.where("jhysmx", "erp_spid", id))
            batches.put(new JSONObject().put("pch", m.optString("sp_pch")).put("pcsl", m.optString("sp_num")).put("hw_name", m.optString("erp_hwname")));
        JSONArray ids = sp.optJSONArray("sort_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject s = c.store.first("sp_sorts", "id", ids.optString(i));
            rel.put(ids.optString(i));
            names.put(s == null ? "" : s.optString("sort_name"));
        }
        o.remove("sort_ids");
        return o.put("sp_pckc", batches).put("sort_id_relation_list", rel).put("sort_id_relation_list_name", names);
    }

    static JSONObject billRow(JSONObject b) throws Exception {
        return new JSONObject().put("id", b.getString("id")).put("erp_jhysdh", b.getString("erp_jhysdh")).put("erp_bill_no", b.getString("erp_jhysdh"))
                .put("erp_bill_date", b.optString("erp_bill_date")).put("erp_ksname", b.optString("erp_ksname")).put("bill_type", b.optString("bill_type"))
                .put("func_no", "1009").put("func_value_field", new JSONArray().put(new JSONObject().put("key", "bill_id").put("value", b.getString("id"))));
    }

    static JSONObject line(ErpServer.Call c, String zbh) throws Exception {
        JSONObject m = c.store.first("jhysmx", "erp_zbh", zbh);
        return m != null && m.optString("company_id").equals(cid(c)) ? m : null;
    }

    static JSONObject lineRow(ErpServer.Call c, JSONObject m) throws Exception {
        JSONObject sp = c.store.first("erp_sp", "erp_spid", m.optString("erp_spid")), o = new JSONObject();
        for (String k : "sp_no,sp_pzwh,sp_name,sp_tymc,manufactor,sp_gg,sp_unit".split(",")) o.put(k, sp == null ? "" : sp.optString(k));
        for (String k : "id,erp_zbh,erp_spid,erp_hwname,erp_hjname,sp_pch,sp_num".split(",")) o.put(k, m.optString(k));
        return o.put("scan_num", String.valueOf(c.store.where("trace_codes", "erp_zbh", m.getString("erp_zbh")).size()));
    }

    static List<JSONObject> codes(ErpServer.Call c, String bill, String spid, String zbh) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : c.store.where("trace_codes", "company_id", cid(c)))
            if ((bill.isEmpty() || bill.equals(t.optString("erp_bill_no"))) && (spid.isEmpty() || spid.equals(t.optString("erp_spid")))
                    && (zbh.isEmpty() || zbh.equals(t.optString("erp_zbh")))) l.add(t);
        return l;
    }

    /** The relation in which buyer buys from shop. */
    static JSONObject rel(ErpServer.Call c, String buyer, String shop) throws Exception {
        for (JSONObject r : c.store.where("company_relations", "company_id", buyer)) if (r.optString("other_company_id").equals(shop)) return r;
        return null;
    }

    static final String[] GRADES = {"", "一级代理", "二级代理", "三级代理"}, PRICES = {"", "批发价", "会员价", "零售价"};

    static JSONObject money(JSONObject r) throws Exception {
        double limit = num(r.optString("credit_limit", "0")), used = num(r.optString("credit_limit_use", "0"));
        return new JSONObject().put("credit_limit", fmt(limit)).put("credit_limit_use", fmt(used)).put("credit_limit_surplus", fmt(limit - used))
                .put("account_balance", fmt(num(r.optString("account_balance", "0"))));
    }

    /** A partner row: the other company (the buyer when buyer is true, else the shop) and the relation's terms. */
    static JSONObject relationRow(ErpServer.Call c, JSONObject r, boolean buyer) throws Exception {
        JSONObject o = c.store.first("companies", "company_id", r.optString(buyer ? "company_id" : "other_company_id")), d = money(r);
        int g = r.optInt("agent_grade", 0), p = r.optInt("price_type", 0);
        String rt = r.optString("relation_type", "0");
        return d.put("id", r.optString("id")).put("buy_company_id", r.optString("company_id")).put("shop_company_id", r.optString("other_company_id"))
                .put("company_id", o == null ? "" : o.getString("company_id")).put("company_name", o == null ? "" : o.optString("company_name"))
                .put("company_code", o == null ? "" : o.optString("company_code")).put("company_logo_url", o == null ? "" : o.optString("company_logo"))
                .put("company_url", o == null ? "" : o.optString("company_logo")).put("user_name", r.optString("user_name")).put("relation_type", rt)
                .put("is_follow", rt.equals("1") ? "1" : "0").put("agent_grade", r.optString("agent_grade")).put("price_type", r.optString("price_type"))
                .put("agent_grade_str", g > 0 && g < GRADES.length ? GRADES[g] : "").put("price_type_str", p > 0 && p < PRICES.length ? PRICES[p] : "")
                .put("accounts_receivable", fmt(num(r.optString("credit_limit_use", "0")))).put("ks_name", o == null ? "" : o.optString("company_name"))
                .put("fwyxqz", r.optString("fwyxqz")).put("company_info_array", new JSONArray());
    }

    static JSONObject logRow(ErpServer.Call c, JSONObject g) throws Exception {
        JSONObject o = c.store.first("companies", "company_id", g.optString("company_id"));
        boolean in = g.optString("pay_direction").equals("1");
        return new JSONObject().put("add_date", g.optString("add_date")).put("company_name", o == null ? "" : o.optString("company_name"))
                .put("pay_direction", g.optString("pay_direction")).put("pay_direction_text", g.optString("pay_type").equals("8") ? "信用额度" : in ? "充值" : "扣款")
                .put("pay_money", (in ? "+" : "-") + g.optString("pay_money")).put("balance_money", g.optString("balance_money"))
                .put("menu_icon_label", "appdefault60").put("mx_info", new JSONObject().put("list", new JSONArray()));
    }

    static void log(ErpServer.Call c, JSONObject r, String type, double money, double after) throws Exception {
        c.store.insert("balance_logs", new JSONObject().put("company_id", r.optString("company_id")).put("other_company_id", r.optString("other_company_id"))
                .put("pay_type", type).put("pay_direction", money < 0 ? "0" : "1").put("pay_money", fmt(Math.abs(money))).put("balance_money", fmt(after))
                .put("add_date", c.arg("pay_time").isEmpty() ? now() : c.arg("pay_time")));
    }

    /** Adds value to the balance (type 6) or the credit limit (type 8); a refusal when it is no amount or goes below zero. */
    static JSONObject change(ErpServer.Call c, JSONObject r, String type, String value) throws Exception {
        if (!value.trim().matches("-?\\d+(\\.\\d{1,2})?") || num(value) == 0) return ErpServer.refusal("请输入正确的金额");
        String key = type.equals("6") ? "account_balance" : "credit_limit";
        double after = num(r.optString(key, "0")) + num(value);
        if (after < 0 || type.equals("8") && after < num(r.optString("credit_limit_use", "0"))) return ErpServer.refusal("金额不足");
        r.put(key, fmt(after));
        log(c, r, type, num(value), after);
        return null;
    }

    static JSONObject ks(ErpServer.Call c, String id) throws Exception {
        JSONObject k = c.store.first("erp_ksxx", "erp_ksid", id);
        return k != null && k.optString("company_id").equals(cid(c)) ? k : null;
    }

    static JSONObject ksRow(ErpServer.Call c, JSONObject k) throws Exception {
        JSONObject o = new JSONObject(k.toString());
        for (String f : KS_FIELDS.split(",")) o.put(f, k.optString(f));
        JSONObject co = c.store.first("companies", "company_id", k.optString("company_id"));
        o.put("erp_ksid", k.getString("erp_ksid")).put("ks_id", k.getString("erp_ksid")).put("company_code", co == null ? "" : co.optString("company_code"));
        if (o.optString("ks_type").isEmpty()) o.put("ks_type", "1");
        if (o.optString("company_name").isEmpty()) o.put("company_name", k.optString("ks_name")); // the customer's own name (ErpKsxxEdit keeps both)
        if (o.optString("is_enable").isEmpty()) o.put("is_enable", "1");
        if (o.optString("accounts_receivable").isEmpty()) o.put("accounts_receivable", "0.00");
        return o;
    }

    static boolean linked(ErpServer.Call c, boolean isLinked) {
        return c.arg("is_relation").equals("0") ? !isLinked : isLinked;
    }

    static boolean has(ErpServer.Call c, String a, String b) {
        String q = c.arg("query_str");
        return q.isEmpty() || a.contains(q) || b.contains(q);
    }

    static JSONObject spLinks(ErpServer.Call c, String field, String id) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sp : c.store.where("erp_sp", "company_id", cid(c)))
            if (linked(c, Store.listed(sp, field, id)) && TabMethods.matches(sp, c.arg("query_str"))) l.add(spRow(c, sp));
        return paged(c, l, "暂无商品");
    }

    /** Links (or unlinks) every id of listKey to every row of table named in rowsKey, in the rows' array field. */
    static JSONObject links(ErpServer.Call c, String table, String idField, String rowsKey, String field, String listKey, boolean add) throws Exception {
        List<String> rows = ids(c.arg(rowsKey)), ids = ids(c.arg(listKey));
        if (rows.isEmpty() || ids.isEmpty()) return ErpServer.refusal("请选择要" + (add ? "关联" : "解除关联") + "的数据");
        for (String r : rows) {
            JSONObject row = c.store.first(table, idField, r);
            if (row == null || !row.optString("company_id").equals(cid(c))) continue;
            for (String id : ids) {
                unlist(row, field, id);
                if (add) list(row, field).put(id);
            }
        }
        return ErpServer.ok(add ? "关联成功" : "已解除关联");
    }

    static JSONObject field(String name, String value, String type) throws Exception {
        return new JSONObject().put("field_name", name).put("field_value", value).put("field_type", type).put("field_colour", "");
    }

    static JSONObject purchase(ErpServer.Call c, String fn) throws Exception {
        JSONObject last = null;
        for (JSONObject p : c.store.where("function_purchases", "company_id", cid(c))) if (p.optString("func_no").equals(fn)) last = p;
        return last;
    }

    static String funcName(ErpServer.Call c, String fn) throws Exception {
        JSONArray l = MenuMethods.funcList(c.store);
        for (int i = 0; i < l.length(); i++) if (l.getJSONObject(i).optString("func_no").equals(fn)) return l.getJSONObject(i).optString("func_name");
        return fn;
    }

    static JSONObject orderRow(ErpServer.Call c, JSONObject o) throws Exception {
        JSONObject r = new JSONObject(o.toString());
        JSONObject p = c.store.first("param_sorts", "id", "886" + o.optString("problem_type")), f = c.store.first("param_sorts", "id", "887" + o.optString("feed_type"));
        JSONObject u = c.store.userById(o.optString("user_id"));
        return r.put("problem_type_text", p == null ? "" : p.optString("sort_name")).put("feed_type_text", f == null ? "" : f.optString("sort_name"))
                .put("erp_user_name", u == null ? "" : u.optString("username")).put("order_id", o.getString("id"));
    }

    static JSONObject record(String id, String date, String n1, String n2, String n3, String icon) throws Exception {
        return new JSONObject().put("id", id).put("add_date", date).put("name_1", n1).put("name_2", n2).put("name_3", n3).put("name_4", date)
                .put("name_5", "").put("menu_icon_url", icon).put("sys_sp_id", "").put("button_array", new JSONArray());
    }
}
