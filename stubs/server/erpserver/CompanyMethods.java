// Stand-in server methods for the user's companies: list, join, leave, and clearing the PC client's data.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CompanyMethods {
    static void register(ErpServer s) {
        // The user's companies, or with up_company_id the branches of that company; str_query filters, page pages by 10.
        s.on("GetCompanyList", c -> {
            List<JSONObject> l = new ArrayList<>();
            String q = c.arg("str_query"), up = c.arg("up_company_id"), enable = c.arg("is_enable");
            for (JSONObject co : up.isEmpty() ? companies(c.store, c.user()) : c.store.where("companies", "up_company_id", up))
                if ((q.isEmpty() || co.optString("company_name").contains(q) || co.optString("company_code").contains(q))
                        && (enable.isEmpty() || enable.equals(co.optString("is_enable", "1")))) l.add(row(co));
            JSONArray data = Store.page(l, c.data.optInt("page", 0), 10);
            return data.length() == 0 ? ErpServer.refusal("暂无企业") : ErpServer.ok("").put("data", data);
        });
        // With company_code: the user joins that company; with user_phone: a registered user is added to the current company.
        s.on("JoinCompany", c -> {
            JSONObject co, u;
            if (c.data.has("company_code")) {
                co = c.store.first("companies", "company_code", c.arg("company_code"));
                if (co == null) return ErpServer.refusal("公司编码不存在");
                u = c.user();
            } else {
                co = current(c);
                if (co == null) return ErpServer.refusal("请先加入企业");
                u = c.store.first("users", "phone", c.arg("user_phone"));
                if (u == null) return ErpServer.refusal("该手机号码还未注册");
            }
            if (member(c.store, co, u) != null) return ErpServer.refusal("该用户已加入此企业");
            c.store.insert("members", new JSONObject().put("company_id", co.getString("company_id"))
                    .put("user_id", u.getString("user_id")).put("role", "员工"));
            if (current(c.store, u) == co) u.put("company_id", co.getString("company_id"));
            return ErpServer.ok("加入成功");
        });
        s.on("ExitCompany", c -> {
            JSONObject u = c.data.has("user_id") ? c.store.userById(c.arg("user_id")) : c.user();
            JSONObject co = c.store.first("companies", "company_id", c.arg("company_id"));
            JSONObject m = member(c.store, co, u);
            if (m == null) return ErpServer.refusal("该用户不在此企业");
            c.store.remove("members", m);
            JSONObject next = current(c.store, u);
            u.put("company_id", next == null ? "" : next.getString("company_id"));
            return ErpServer.ok("退出成功");
        });
        // data_type 3: delete the current company's rows from the tables the PC client syncs (seed "pc_tables").
        s.on("PcErpEmpty", c -> {
            if (!c.arg("data_type").equals("3")) return ErpServer.refusal("不支持的数据类型");
            JSONObject co = current(c);
            if (co == null) return ErpServer.refusal("请先加入企业");
            int n = 0;
            JSONArray t = c.store.table("pc_tables");
            for (int i = 0; i < t.length(); i++)
                for (JSONObject r : c.store.where(t.getString(i), "company_id", co.getString("company_id"))) { c.store.remove(t.getString(i), r); n++; }
            return ErpServer.ok("已清空PC端数据" + n + "条");
        });
    }

    /** The companies the user belongs to (not the ones still waiting to accept the user: is_enable "0"). */
    static List<JSONObject> companies(Store st, JSONObject u) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        if (u == null) return l;
        for (JSONObject m : st.where("members", "user_id", u.getString("user_id"))) {
            if (m.optString("is_enable", "1").equals("0")) continue;
            JSONObject co = st.first("companies", "company_id", m.getString("company_id"));
            if (co != null) l.add(co);
        }
        return l;
    }

    static JSONObject member(Store st, JSONObject co, JSONObject u) throws Exception {
        if (co == null || u == null) return null;
        for (JSONObject m : st.where("members", "user_id", u.getString("user_id")))
            if (m.getString("company_id").equals(co.getString("company_id"))) return m;
        return null;
    }

    /** The user's current company: the last one used while still a member, else the first one. */
    static JSONObject current(Store st, JSONObject u) throws Exception {
        List<JSONObject> l = companies(st, u);
        for (JSONObject co : l) if (co.getString("company_id").equals(u.optString("company_id"))) return co;
        return l.isEmpty() ? null : l.get(0);
    }

    /** The company a call works in: the one its company_code names, when the user belongs to it. */
    static JSONObject current(ErpServer.Call c) throws Exception {
        for (JSONObject co : companies(c.store, c.user())) if (co.getString("company_code").equals(c.company())) return co;
        return current(c.store, c.user());
    }

    /** A company as the screens read it (BeanUtil.setCompany / setCompany_, the company lists). */
    static JSONObject row(JSONObject co) throws Exception {
        JSONObject r = new JSONObject(co.toString());
        r.remove("unbought");
        r.remove("inactive");
        r.put("id", co.getString("company_id")).put("is_enable", co.optString("is_enable", "1")).put("func_no", "").put("remark", "");
        if (!r.has("login_remark")) r.put("login_remark", new JSONArray());
        return r;
    }
}
