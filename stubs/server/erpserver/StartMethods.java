// Stand-in server methods for the start, sign-up and sign-in screens and the user's own profile.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Random;

class StartMethods {
    static final Random random = new Random();
    /** The profile fields getUserInfo answers and editUserInfo may change (BeanUtil.setPersonalInformationData). */
    static final String[] PROFILE = {"phone", "username", "avatar", "sex", "card_id", "address", "area", "nick_name", "user_type",
            "sign_lock", "agents_type", "is_receive_sms", "integral", "total_integral", "work_type", "email", "avatar_img",
            "upload_avatar_url", "account", "qq", "wx", "is_verify"};
    static final String EDITABLE = ",username,phone,sex,card_id,address,avatar,area,is_receive_sms,qq,wx,email,nick_name,is_verify,";

    static boolean mobile(String phone) {
        return phone.matches("1\\d{10}");
    }

    static void register(ErpServer s) {
        // status 1: the number is free to register; 0: it is taken (Findpwd reads it the other way round)
        s.onOpen("phoneIsUsed", c -> {
            if (!mobile(c.arg("phone"))) return ErpServer.refusal("手机号码格式错误");
            return c.store.first("users", "phone", c.arg("phone")) == null ? ErpServer.ok("")
                    : ErpServer.refusal("该手机号码已注册");
        });
        s.onOpen("sendCode", c -> {
            if (!mobile(c.arg("phone"))) return ErpServer.refusal("手机号码格式错误");
            String code = String.format("%06d", random.nextInt(1000000));
            c.store.codes.put(c.arg("phone"), code);
            return ErpServer.ok("验证码已发送").put("code", code);
        });
        s.onOpen("userRegister", c -> {
            String phone = c.arg("phone");
            if (!mobile(phone)) return ErpServer.refusal("手机号码格式错误");
            if (c.store.first("users", "phone", phone) != null) return ErpServer.refusal("该手机号码已注册");
            if (!c.arg("code").equals(c.store.codes.get(phone))) return ErpServer.refusal("验证码错误");
            if (c.arg("password").isEmpty() || !c.arg("password").equals(c.arg("confirm_password")))
                return ErpServer.refusal("两次输入的密码不一致");
            JSONObject u = new JSONObject().put("phone", phone).put("password", c.arg("password"))
                    .put("username", c.arg("username")).put("real_username", c.arg("real_username"))
                    .put("account", c.arg("account")).put("user_type", "1");
            u.put("user_id", c.store.insert("users", u).getString("id"));
            c.store.codes.remove(phone);
            return ErpServer.ok("注册成功").put("access_token", c.store.newSession(u.getString("user_id")))
                    .put("data", new JSONObject().put("user_id", u.getString("user_id")));
        });
        s.onOpen("forgetPassword", c -> {
            JSONObject u = c.store.first("users", "phone", c.arg("phone"));
            if (u == null) return ErpServer.refusal("该手机号码还未注册");
            if (!c.arg("code").equals(c.store.codes.get(c.arg("phone")))) return ErpServer.refusal("验证码错误");
            if (c.arg("password").isEmpty()) return ErpServer.refusal("请输入密码");
            u.put("password", c.arg("password"));
            c.store.codes.remove(c.arg("phone"));
            return ErpServer.ok("密码修改成功");
        });
        s.onOpen("userMangerLogin", c -> {
            if (c.arg("phone").isEmpty() && !c.arg("wx_open_id").isEmpty()) return ErpServer.refusal("微信登录不可用，请使用手机号登录");
            if (!mobile(c.arg("phone"))) return ErpServer.refusal("手机号码格式错误");
            JSONObject u = c.store.first("users", "phone", c.arg("phone"));
            if (u == null) return ErpServer.refusal("该手机号码还未注册");
            if (!u.optString("password").equals(c.arg("password"))) return ErpServer.refusal("密码错误");
            return login(c.store, u, c.store.newSession(u.getString("user_id")));
        });
        // WeChat sign-in and binding go through an outside sign-in service the stand-in does not have.
        s.onOpen("GetWxgzhWebToken", c -> ErpServer.refusal("微信登录不可用，请使用手机号登录"));
        s.onOpen("AppUserWxBind", c -> ErpServer.refusal("微信绑定不可用，请使用手机号登录"));
        s.on("altuserpass", c -> {
            JSONObject u = c.user();
            if (!u.getString("user_id").equals(c.arg("user_id"))) return ErpServer.refusal("只能修改自己的密码");
            if (!u.optString("password").equals(c.arg("oldpass"))) return ErpServer.refusal("旧密码输入错误");
            if (c.arg("newpass_one").isEmpty() || !c.arg("newpass_one").equals(c.arg("newpass_two")))
                return ErpServer.refusal("两次密码输入不正确");
            u.put("password", c.arg("newpass_one"));
            return ErpServer.ok("密码修改成功");
        });
        s.on("getUserInfo", c -> {
            JSONObject u = c.data.has("user_id") ? c.store.userById(c.arg("user_id")) : c.user();
            if (u == null) return ErpServer.refusal("用户不存在");
            JSONObject d = new JSONObject().put("user_id", u.getString("user_id"));
            for (String k : PROFILE) d.put(k, u.optString(k));
            // where PersonalInformation posts a new avatar (the upload goes to this server, as every request does)
            if (d.getString("upload_avatar_url").isEmpty()) d.put("upload_avatar_url", "http://www.imgupload.example/index.php?s=/Home/Imgupload/avatar/");
            return ErpServer.ok("").put("data", d);
        });
        s.on("editUserInfo", c -> {
            JSONObject u = c.user();
            if (c.data.has("user_id") && !u.getString("user_id").equals(c.arg("user_id"))) return ErpServer.refusal("只能修改自己的资料");
            if (c.data.has("phone") && !c.arg("phone").equals(u.optString("phone"))) {
                if (!mobile(c.arg("phone"))) return ErpServer.refusal("手机号码格式错误");
                if (c.store.first("users", "phone", c.arg("phone")) != null) return ErpServer.refusal("该手机号码已注册");
            }
            for (String k : PROFILE) if (EDITABLE.contains("," + k + ",") && c.data.has(k)) u.put(k, c.arg(k));
            if (c.data.has("avatar")) u.put("avatar_img", c.arg("avatar"));
            return ErpServer.ok("修改成功");
        });
    }

    /** The sign-in answer (BeanUtil.setUserData, Login): the user, the current company, func_list and the home menus. */
    static JSONObject login(Store st, JSONObject u, String token) throws Exception {
        List<JSONObject> cos = CompanyMethods.companies(st, u);
        JSONObject co = CompanyMethods.current(st, u);
        JSONObject d = new JSONObject().put("user_company_num", String.valueOf(cos.size()))
                .put("integral", u.optString("integral", "0")).put("total_integral", u.optString("total_integral", "0"))
                .put("username", u.optString("username")).put("phone", u.getString("phone")).put("nick_name", u.optString("nick_name"))
                .put("shop_company_num", "0").put("buy_company_num", "0").put("default_form", "0")
                .put("login_remark", new JSONArray()).put("pic_array_1", new JSONArray());
        if (co != null) {
            u.put("company_id", co.getString("company_id"));
            d.put("company", CompanyMethods.row(co)).put("login_remark", co.optJSONArray("login_remark") == null ? new JSONArray()
                    : co.getJSONArray("login_remark")).putOpt("default_company_info", co.optJSONObject("default_company_info"));
        }
        return ErpServer.ok("登录成功").put("app_updata", new JSONObject().put("windows", "0").put("must_updata", "0"))
                .put("access_token", token).put("user_id", u.getString("user_id")).put("user_type", u.optString("user_type", "1"))
                .put("avatar", u.optString("avatar_img")).put("data", d).put("func_list", MenuMethods.funcList(st))
                .put("app_menu", co == null ? new JSONArray() : MenuMethods.tabs(st, co, CompanyMethods.member(st, co, u)));
    }
}
