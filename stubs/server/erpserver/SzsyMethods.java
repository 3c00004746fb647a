// Stand-in server methods for the community screens (SzsyPublishGoods, first half): chat lists, friends, rooms,
// phrases, collections, business cards, advertisements, platform review, customers' addresses/contacts.
// Chat tables (shared with ChatServer): message_friends = one row per owner user_id and friend_id (room_id "0") or room_id
// (friend_id "0"): friend_type (0 none, 1 asks the owner, 2 friend/member, 3 owner asked), nickname (remark), is_mute,
// is_top, is_black, is_save_card, is_disp_nickname, room_nickname, room_user_role (1 owner), no_read_count, last_content,
// last_date, is_active (shown in the message list), clear_id (older records hidden); message_rooms (room_code, owner_user_id,
// room_type, avatar, is_verify, room_notice, room_introduce, area); message_records (from_uid, to_uid, room_id, content,
// msg_type 1 text 2 image 5 product 7 card, msg_system, send_time).
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SzsyMethods {
    static final String[] ROW_FLAGS = {"is_mute", "is_top", "is_black", "nickname", "is_save_card", "is_disp_nickname", "room_nickname"};
    static final String[] CARD = {"company_name", "name", "position", "phone", "telephone", "wx", "qq", "email", "company_address", "web_url", "avatar"};
    static final String[] KS_EDIT = {"company_name", "address", "phone_sales", "phone_company", "qq", "wx", "company_url", "gps_address",
            "is_enable", "kp_company_name", "tax_number", "tax_address_phone", "company_bank", "company_bank_account", "tax_email"};
    static final String[] REQUEST = {"picture_url", "request_type", "title", "content", "is_open_contact", "area", "brand", "sp_number",
            "valid_time_end", "price_low", "price_high", "price_label_low", "price_label_high"};

    static void register(ErpServer s) {
        // ---- conversations and friends
        s.on("MessageFriendList", c -> {
            String me = uid(c);
            if (!c.arg("id").isEmpty()) {
                JSONObject r = c.store.first("message_friends", "id", c.arg("id"));
                if (r == null || !me.equals(r.optString("user_id"))) return ErpServer.refusal("会话不存在");
                return ErpServer.ok("").put("data", new JSONArray().put(detail(c.store, r)));
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("message_friends", "user_id", me))
                if (r.optString("is_active").equals("1") && !r.optString("is_black").equals("1")) l.add(r);
            Collections.sort(l, (a, b) -> (b.optString("is_top") + b.optString("last_date")).compareTo(a.optString("is_top") + a.optString("last_date")));
            JSONArray data = new JSONArray();
            JSONArray pg = Store.page(l, c.data.optInt("page", 0), 15);
            for (int i = 0; i < pg.length(); i++) data.put(listRow(c.store, pg.getJSONObject(i)));
            String all = String.valueOf(unread(c.store, me));
            if (data.length() == 0) return ErpServer.refusal("暂无消息").put("all_no_read_count", all);
            return ErpServer.ok("").put("data", data).put("all_no_read_count", all);
        });
        s.on("MessageRecordFriendMx", c -> {
            String me = uid(c);
            JSONObject r = c.arg("id").isEmpty() ? pair(c.store, me, c.arg("friend_id")) : c.store.first("message_friends", "id", c.arg("id"));
            if (r == null || !me.equals(r.optString("user_id"))) return ErpServer.refusal("会话不存在");
            r.put("no_read_count", "0");
            List<JSONObject> l = records(c.store, r);
            Collections.reverse(l);
            JSONArray page = Store.page(l, Math.max(1, c.data.optInt("page", 1)), 15), data = new JSONArray();
            for (int i = page.length() - 1; i >= 0; i--) data.put(record(c.store, page.getJSONObject(i)));
            return data.length() == 0 ? ErpServer.refusal("") : ErpServer.ok("").put("data", data);
        });
        s.on("MessageFriendActiveDel", c -> {
            JSONObject r = c.data.has("room_id") ? room(c.store, uid(c), c.arg("room_id")) : friend(c.store, uid(c), c.arg("friend_id"));
            if (r == null) return ErpServer.refusal("会话不存在");
            r.put("is_active", "0").put("no_read_count", "0");
            return ErpServer.ok("删除成功");
        });
        s.on("MessageRecordEmpty", c -> {
            JSONObject r = c.data.has("room_id") ? room(c.store, uid(c), c.arg("room_id")) : friend(c.store, uid(c), c.arg("friend_id"));
            if (r == null) return ErpServer.refusal("会话不存在");
            long max = 0;
            for (JSONObject rec : records(c.store, r)) max = Math.max(max, num(rec.optString("id")));
            r.put("clear_id", String.valueOf(max)).put("last_content", "").put("no_read_count", "0");
            return ErpServer.ok("聊天记录已清空");
        });
        s.on("FriendParamSet", c -> {
            if (c.data.has("room_notice")) return Szsy2Methods.roomNotice(c);
            JSONObject r = c.store.first("message_friends", "id", c.arg("id"));
            if (r == null || !uid(c).equals(r.optString("user_id"))) return ErpServer.refusal("会话不存在");
            for (String k : ROW_FLAGS) if (c.data.has(k)) r.put(k, c.arg(k));
            if (c.arg("is_black").equals("1")) r.put("no_read_count", "0");
            return ErpServer.ok("设置成功");
        });
        s.on("AllFriendList", c -> {
            String me = uid(c), type = c.arg("friend_type");
            List<String> chosen = ids(c.arg("selection_user_id"));
            JSONArray data = new JSONArray();
            if (c.data.has("company_id")) { // a staff member of that company to chat with (CommodityDetailsImage)
                for (JSONObject m : c.store.where("members", "company_id", c.arg("company_id"))) {
                    JSONObject u = c.store.userById(m.optString("user_id"));
                    if (u != null && !u.getString("user_id").equals(me) && data.length() == 0)
                        data.put(new JSONObject().put("id", pair(c.store, me, u.getString("user_id")).getString("id"))
                                .put("friend_id", u.getString("user_id")).put("username", name(u)));
                }
            } else if (type.equals("2") || type.equals("7")) {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject r : c.store.where("message_friends", "user_id", me))
                    if (r.optString("room_id", "0").equals("0") && r.optString("friend_type").equals("2") && !r.optString("is_black").equals("1")) l.add(r);
                Collections.sort(l, (a, b) -> zjm(c.store.userById(a.optString("friend_id"))).compareTo(zjm(c.store.userById(b.optString("friend_id")))));
                JSONObject group = null;
                for (JSONObject r : l) {
                    JSONObject u = c.store.userById(r.optString("friend_id"));
                    if (u == null) continue;
                    String z = zjm(u), ch = z.isEmpty() || z.charAt(0) < 'A' || z.charAt(0) > 'Z' ? "#" : z.substring(0, 1);
                    if (group == null || !group.getString("char").equals(ch)) data.put(group = new JSONObject().put("char", ch).put("user_list", new JSONArray()));
                    group.getJSONArray("user_list").put(new JSONObject().put("id", r.getString("id")).put("user_id", u.getString("user_id"))
                            .put("avatar", u.optString("avatar_img")).put("nickname", r.optString("nickname")).put("username", u.optString("username"))
                            .put("zjm", z).put("is_gray", chosen.contains(u.getString("user_id")) ? "1" : "0"));
                }
            } else {
                for (JSONObject r : c.store.where("message_friends", "user_id", me)) {
                    boolean isRoom = !r.optString("room_id", "0").equals("0"), black = r.optString("is_black").equals("1");
                    boolean take = type.equals("4") ? isRoom : type.equals("5") ? isRoom && r.optString("is_save_card").equals("1")
                            : type.equals("11") ? !isRoom && black : type.equals("1") ? !isRoom && r.optString("friend_type").equals("1")
                            : type.equals("9") && !isRoom && !black && !r.optString("last_date").isEmpty();
                    if (!take) continue;
                    JSONObject row = listRow(c.store, r);
                    row.put("avatar", row.getString("avatar_url"));
                    if (isRoom) {
                        JSONObject rm = c.store.first("message_rooms", "id", r.getString("room_id"));
                        row.put("owner_user_id", rm.optString("owner_user_id")).put("is_verify", rm.optString("is_verify"))
                                .put("room_code", rm.optString("room_code")).put("room_notice", rm.optString("room_notice"));
                    } else row.put("user_id", r.getString("friend_id")).put("join_content", r.optString("join_content"));
                    data.put(row);
                }
            }
            return data.length() == 0 ? ErpServer.refusal("暂无数据") : ErpServer.ok("").put("data", data);
        });
        // friend_id: that user as seen by the caller; query_str: a scanned code or a search (friend_type 8 lists every match).
        s.on("UserQuery", c -> {
            String me = uid(c);
            JSONArray data = new JSONArray();
            if (!c.arg("friend_id").isEmpty()) {
                JSONObject u = c.store.userById(c.arg("friend_id"));
                if (u != null && !me.equals(u.getString("user_id"))) pair(c.store, me, u.getString("user_id"));
                if (u != null) data.put(userRow(c.store, me, u));
            } else if (!c.arg("query_str").isEmpty()) {
                String q = c.arg("query_str");
                for (JSONObject u : c.store.rows("users")) {
                    boolean exact = q.equals(u.optString("user_id")) || q.equals(u.optString("phone")) || q.equals(u.optString("account"));
                    boolean like = c.arg("friend_type").equals("8") && !me.equals(u.optString("user_id"))
                            && (u.optString("username").contains(q) || u.optString("nick_name").contains(q));
                    if (exact || like) data.put(userRow(c.store, me, u));
                }
            }
            return data.length() == 0 ? ErpServer.refusal("未找到该用户") : ErpServer.ok("").put("data", data);
        });
        // A user who asks no verification (is_verify "0") becomes a friend at once (com_data F1001); else the request waits.
        s.on("JoinFriend", c -> {
            String me = uid(c), fid = c.arg("friend_id");
            JSONObject u = c.store.userById(fid);
            if (u == null || fid.equals(me)) return ErpServer.refusal("不能添加该用户");
            JSONObject mine = pair(c.store, me, fid), theirs = pair(c.store, fid, me);
            if (mine.optString("friend_type").equals("2")) return ErpServer.refusal("对方已经是你的好友");
            if (!c.arg("nickname").isEmpty()) mine.put("nickname", c.arg("nickname"));
            if (u.optString("is_verify", "1").equals("0") || theirs.optString("friend_type").equals("3")) {
                befriend(c.store, mine, theirs);
                return ErpServer.ok("添加好友成功").put("com_data", new JSONObject().put("from_no", "F1001"));
            }
            mine.put("friend_type", "3");
            theirs.put("friend_type", "1").put("join_content", c.arg("join_content"));
            ChatServer.push(c.store, fid, new JSONObject().put("msg_code", "1103").put("friend_list_id", theirs.getString("id")));
            return ErpServer.ok("好友申请已发送，等待对方验证");
        });
        s.on("VerifyFriend", c -> {
            JSONObject mine = friend(c.store, uid(c), c.arg("friend_id"));
            if (mine == null || !mine.optString("friend_type").equals("1")) return ErpServer.refusal("没有该好友申请");
            befriend(c.store, mine, pair(c.store, c.arg("friend_id"), uid(c)));
            return ErpServer.ok("已通过验证");
        });
        s.on("MessageFriendDel", c -> {
            JSONObject mine = friend(c.store, uid(c), c.arg("friend_id")), theirs = friend(c.store, c.arg("friend_id"), uid(c));
            if (mine == null || !mine.optString("friend_type").equals("2")) return ErpServer.refusal("对方不是你的好友");
            mine.put("friend_type", "0").put("is_active", "0").put("no_read_count", "0");
            if (theirs != null) theirs.put("friend_type", "0");
            return ErpServer.ok("已删除好友");
        });
        // ---- rooms
        s.on("RoomTypeList", c -> {
            String me = uid(c);
            JSONArray data = new JSONArray();
            for (JSONObject t : c.store.rows("room_types")) {
                if (!c.arg("room_type").isEmpty() && !c.arg("room_type").equals(t.optString("room_type"))) continue;
                JSONArray l = new JSONArray();
                for (JSONObject rm : c.store.where("message_rooms", "room_type", t.optString("room_type"))) {
                    JSONObject mine = room(c.store, me, rm.getString("id")), owner = c.store.userById(rm.optString("owner_user_id"));
                    l.put(new JSONObject().put("id", rm.getString("id")).put("friend_list_id", mine == null ? "0" : mine.getString("id"))
                            .put("room_name", rm.optString("room_name")).put("user_num", String.valueOf(c.store.where("message_friends", "room_id", rm.getString("id")).size()))
                            .put("area", rm.optString("area")).put("owner_user_id", rm.optString("owner_user_id")).put("is_verify", rm.optString("is_verify", "0"))
                            .put("room_code", rm.optString("room_code")).put("avatar_url", rm.optString("avatar")).put("friend_type", mine == null ? "0" : "2")
                            .put("room_introduce", rm.optString("room_introduce")).put("room_role_nickname", owner == null ? "" : owner.optString("username")));
                }
                data.put(new JSONObject(t.toString()).put("room_list", l));
            }
            return data.length() == 0 ? ErpServer.refusal("暂无群聊") : ErpServer.ok("").put("data", data);
        });
        s.on("CreateMessageGroup", c -> {
            String me = uid(c);
            if (c.arg("room_name").isEmpty()) return ErpServer.refusal("请输入群名称");
            String code;
            do code = String.format("%06d", new Random().nextInt(1000000)); while (c.store.first("message_rooms", "room_code", code) != null);
            JSONObject rm = c.store.insert("message_rooms", new JSONObject().put("room_name", c.arg("room_name")).put("room_code", code)
                    .put("owner_user_id", me).put("room_type", c.arg("room_type")).put("avatar", c.arg("avatar")).put("is_verify", c.arg("is_verify"))
                    .put("area", c.arg("area")).put("province", c.arg("province")).put("city", c.arg("city")).put("country", c.arg("country"))
                    .put("gps_area", c.arg("gps_area")).put("room_notice", "").put("room_introduce", "").put("add_date", now()));
            row(c.store, me, "0", rm.getString("id")).put("room_user_role", "1");
            for (String id : ids(c.arg("user_id_array"))) if (!id.equals(me) && c.store.userById(id) != null) row(c.store, id, "0", rm.getString("id"));
            notice(c.store, me, rm.getString("id"), name(c.store.userById(me)) + "创建了群聊");
            return ErpServer.ok("创建群聊成功").put("data", new JSONObject().put("room_id", rm.getString("id")));
        });
        s.on("AddUserToMessageGroup", c -> {
            String me = uid(c), rid = c.arg("room_id");
            if (room(c.store, me, rid) == null) return ErpServer.refusal("你不在该群聊中");
            List<String> added = new ArrayList<>();
            for (String id : ids(c.arg("user_id_array")))
                if (room(c.store, id, rid) == null && c.store.userById(id) != null) { row(c.store, id, "0", rid); added.add(name(c.store.userById(id))); }
            if (added.isEmpty()) return ErpServer.refusal("所选好友已在群聊中");
            notice(c.store, me, rid, name(c.store.userById(me)) + "邀请" + String.join("、", added) + "加入了群聊");
            return ErpServer.ok("邀请成功");
        });
        s.on("MessageRoomSignout", c -> {
            String me = uid(c), rid = c.arg("room_id");
            JSONObject mine = room(c.store, me, rid);
            List<String> out = ids(c.arg("user_id_array"));
            if (mine == null) return ErpServer.refusal("你不在该群聊中");
            boolean self = out.size() == 1 && out.get(0).equals(me);
            if (!self && !mine.optString("room_user_role").equals("1")) return ErpServer.refusal("只有群主和管理员才能移出成员");
            List<String> names = new ArrayList<>();
            for (String id : out) {
                JSONObject r = room(c.store, id, rid);
                if (r != null && (self || !id.equals(me))) { c.store.remove("message_friends", r); names.add(name(c.store.userById(id))); }
            }
            if (c.store.where("message_friends", "room_id", rid).isEmpty()) c.store.delete("message_rooms", "id", rid);
            else if (!names.isEmpty()) notice(c.store, me, rid, self ? names.get(0) + "退出了群聊" : String.join("、", names) + "被移出了群聊");
            return ErpServer.ok(self ? "已退出群聊" : "已移出群聊");
        });
        s.on("JoinMessageGroup", c -> {
            String me = uid(c), code = c.arg("room_code").replaceFirst("^1002:", "");
            JSONObject rm = c.store.first("message_rooms", "room_code", code);
            if (rm == null) return ErpServer.refusal("群聊不存在");
            if (room(c.store, me, rm.getString("id")) != null) return ErpServer.refusal("你已在该群聊中");
            if (rm.optString("is_verify").equals("1")) return ErpServer.refusal("该群需要群主验证，请联系群主邀请入群");
            row(c.store, me, "0", rm.getString("id"));
            notice(c.store, me, rm.getString("id"), name(c.store.userById(me)) + "加入了群聊");
            return ErpServer.ok("加入群聊成功");
        });
        // ---- phrases, collected records, business cards
        s.on("MessagePhraseList", c -> list(c.store.where("message_phrases", "user_id", uid(c)), "暂无常用语"));
        s.on("MessagePhraseAdd", c -> {
            if (c.arg("content").trim().isEmpty()) return ErpServer.refusal("请输入常用语");
            c.store.insert("message_phrases", new JSONObject().put("user_id", uid(c)).put("content", c.arg("content")).put("add_date", now()));
            return ErpServer.ok("添加成功");
        });
        s.on("MessagePhraseDel", c -> {
            JSONObject p = c.store.first("message_phrases", "id", c.arg("id"));
            if (p == null || !uid(c).equals(p.optString("user_id"))) return ErpServer.refusal("常用语不存在");
            c.store.remove("message_phrases", p);
            return ErpServer.ok("删除成功");
        });
        s.on("MessageRecordReadMark", c -> {
            String me = uid(c);
            JSONObject rec = c.store.first("message_records", "id", c.arg("record_id")), r = rec == null ? null : owner(c.store, me, rec);
            if (r == null) return ErpServer.refusal("消息不存在");
            for (JSONObject m : c.store.where("message_marks", "user_id", me))
                if (m.optString("record_id").equals(rec.getString("id"))) return ErpServer.refusal("已收藏过该消息");
            c.store.insert("message_marks", new JSONObject().put("user_id", me).put("record_id", rec.getString("id")).put("add_date", now()));
            return ErpServer.ok("收藏成功");
        });
        s.on("MessageRecordReadMarkList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : c.store.where("message_marks", "user_id", uid(c))) {
                JSONObject rec = c.store.first("message_records", "id", m.optString("record_id"));
                if (rec == null || (c.data.has("msg_type") && !c.arg("msg_type").equals(rec.optString("msg_type")))) continue;
                JSONObject x = record(c.store, rec);
                x.put("record_id", rec.getString("id")).put("add_date", m.optString("add_date")).put("room_id", rec.optString("room_id", "0"))
                        .put("child_mx", new JSONArray().put(x.getJSONObject("business_card")));
                l.add(x);
            }
            Collections.reverse(l);
            return list(l, "暂无收藏");
        });
        s.on("MessageRecordMarkDel", c -> {
            for (JSONObject m : c.store.where("message_marks", "user_id", uid(c)))
                if (m.optString("record_id").equals(c.arg("record_id"))) { c.store.remove("message_marks", m); return ErpServer.ok("已取消收藏"); }
            return ErpServer.refusal("收藏不存在");
        });
        s.on("BusinessCardList", c -> list(c.store.where("business_cards", "user_id", c.arg("user_id").isEmpty() ? uid(c) : c.arg("user_id")), "暂无名片"));
        s.on("BusinessCardEdit", c -> {
            String me = uid(c);
            JSONObject card = c.data.has("id") ? c.store.first("business_cards", "id", c.arg("id")) : null;
            if (c.data.has("id") && (card == null || !me.equals(card.optString("user_id")))) return ErpServer.refusal("名片不存在");
            if (card == null) {
                JSONObject u = c.user(), co = CompanyMethods.current(c);
                card = c.store.insert("business_cards", new JSONObject().put("user_id", me).put("name", u.optString("username")).put("phone", u.optString("phone"))
                        .put("avatar", u.optString("avatar_img")).put("company_id", co == null ? "" : co.getString("company_id"))
                        .put("company_name", co == null ? "" : co.optString("company_name")).put("company_address", co == null ? "" : co.optString("address")));
            }
            for (String k : new String[]{"wx", "qq", "position", "email", "telephone", "web_url", "is_default"}) if (c.data.has(k)) card.put(k, c.arg(k));
            if (card.optString("is_default").equals("1"))
                for (JSONObject o : c.store.where("business_cards", "user_id", me)) if (o != card) o.put("is_default", "0");
            return ErpServer.ok("保存成功");
        });
        s.on("BusinessCardDel", c -> {
            JSONObject card = c.store.first("business_cards", "id", c.arg("id"));
            if (card == null || !uid(c).equals(card.optString("user_id"))) return ErpServer.refusal("名片不存在");
            c.store.remove("business_cards", card);
            return ErpServer.ok("删除成功");
        });
        // ---- company advertisements (file_type: the place the picture shows, seed "advertising_types")
        s.on("CompanyAdvertisingList", c -> {
            JSONObject r = ads(c, c.arg("company_id"), c.arg("file_type"), c.arg("id"), c.data.optInt("page", 0));
            return r.has("data") ? r : r.put("status", 0).put("msg", "暂无广告图片");
        });
        s.on("CompanyAdvertisingSave", c -> {
            if (!manages(c, c.arg("company_id"))) return ErpServer.refusal("请选择关联公司");
            if (c.arg("file_type").isEmpty()) return ErpServer.refusal("请选择图片类型");
            if (c.arg("file_open_url").isEmpty()) return ErpServer.refusal("请上传广告图片");
            JSONObject ad = c.data.has("id") ? c.store.first("company_advertising", "id", c.arg("id")) : null;
            if (ad == null) ad = c.store.insert("company_advertising", new JSONObject().put("add_date", now()));
            ad.put("company_id", c.arg("company_id")).put("file_type", c.arg("file_type")).put("file_path", c.arg("file_open_url"))
                    .put("click_open_url", c.arg("click_open_url")).put("file_no", ad.getString("id"));
            JSONObject t = c.store.first("advertising_types", "file_type", c.arg("file_type"));
            ad.put("file_name", !c.arg("file_name").isEmpty() ? c.arg("file_name") : t == null ? "" : t.optString("file_type_name"));
            JSONObject r = ads(c, c.arg("company_id"), c.arg("file_type"), "", 0);
            return ErpServer.ok("保存成功").put("data", r.optJSONArray("data"));
        });
        s.on("CompanyAdvertisingDel", c -> {
            JSONObject ad = c.store.first("company_advertising", "id", c.arg("id"));
            if (ad == null || !manages(c, ad.optString("company_id"))) return ErpServer.refusal("广告图片不存在");
            c.store.remove("company_advertising", ad);
            JSONObject r = ads(c, c.arg("param_company_id"), c.arg("param_file_type"), "", 1);
            return r.put("status", 1).put("msg", "删除成功").put("data", r.has("data") ? r.get("data") : new JSONArray());
        });
        // ---- platform review (2065 待审核 verify_type 1, 2066 已审核 3, 2067 审核记录 2) of products and purchase requests
        s.on("PlatVerifyList", c -> {
            JSONArray menu = new JSONArray();
            String vt = c.arg("verify_type"), status = vt.equals("1") ? "0" : vt.equals("3") ? "1" : "";
            for (String[] o : new String[][]{{"sp", "商品"}, {"request", "求购"}})
                menu.put(new JSONObject().put("menu_name", o[1]).put("func_method", "PlatVerifyObjList").put("func_method_url", c.store.tables.optString("api_url"))
                        .put("func_value_field", new JSONArray().put(field("verify_obj", o[0])).put(field("verify_status", status))
                                .put(field("verify_type", vt))));
            return ErpServer.ok("").put("data_menu", menu).put("data", verifyRows(c.store, menu.getJSONObject(0).getJSONArray("func_value_field").toString(), ""));
        });
        s.on("PlatVerifyObjList", c -> {
            JSONArray all = verifyRows(c.store, c.arg("func_value_field"), c.arg("query_str")), page = new JSONArray();
            List<JSONObject> l = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) l.add(all.getJSONObject(i));
            page = Store.page(l, Math.max(1, c.data.optInt("page", 1)), 10);
            return page.length() == 0 ? ErpServer.refusal("暂无数据") : ErpServer.ok("").put("data", page);
        });
        s.on("PlatVerifySet", c -> {
            String f = c.arg("func_value_field"), obj = funcValue(f, "verify_obj"), st = funcValue(f, "verify_status");
            JSONObject o = obj.equals("sp") ? c.store.first("erp_sp", "erp_spid", funcValue(f, "id")) : c.store.first("plat_requests", "id", funcValue(f, "id"));
            if (o == null) return ErpServer.refusal("审核对象不存在");
            o.put("is_plat_verify", st).put("plat_verify_date", now());
            JSONArray data = verifyRows(c.store, c.arg("param_func_value_field"), "");
            return ErpServer.ok(st.equals("1") ? "审核通过" : "已驳回").put("data", data);
        });
        s.on("ErpSpSetArea", c -> {
            int n = 0;
            for (String id : ids(c.arg("sys_sp_id_list"))) {
                JSONObject sp = c.store.first("erp_sp", "erp_spid", id);
                if (sp != null) { sp.put("limit_province", c.arg("province")).put("limit_city", c.arg("city")); n++; }
            }
            return n == 0 ? ErpServer.refusal("请选择商品") : ErpServer.ok("限制区域设置成功");
        });
        // ---- purchase requests (WantTobuy lists read plat_requests)
        s.on("PlatRequestSpAddEditDel", c -> {
            String me = uid(c);
            JSONObject r = c.data.has("id") ? c.store.first("plat_requests", "id", c.arg("id")) : null;
            if (c.data.has("id") && (r == null || !me.equals(r.optString("user_id")))) return ErpServer.refusal("求购信息不存在");
            if (c.arg("is_del").equals("1")) { c.store.remove("plat_requests", r); return ErpServer.ok("删除成功"); }
            if (c.arg("title").trim().isEmpty()) return ErpServer.refusal("请输入标题");
            if (r == null) {
                JSONObject co = CompanyMethods.current(c);
                r = c.store.insert("plat_requests", new JSONObject().put("user_id", me).put("company_id", co == null ? "" : co.getString("company_id"))
                        .put("add_date_str", now()).put("is_plat_verify", "0"));
            }
            for (String k : REQUEST) if (c.data.has(k)) r.put(k, c.arg(k));
            JSONArray pics = new JSONArray();
            for (String p : ids(r.optString("picture_url"))) pics.put(new JSONObject().put("picture_url", p).put("picture_url_open", p));
            r.put("pic_size", pics).put("valid_date_end", r.optString("valid_time_end"));
            return ErpServer.ok(c.data.has("id") ? "修改成功" : "发布成功");
        });
        // 2081's func method (seed func_methods): the caller's own request that the edit form (PostForPurchase) opens.
        s.on("WantToBuyAdd", c -> {
            JSONObject r = c.store.first("plat_requests", "id", funcValue(c.arg("func_value_field"), "id"));
            if (r == null || !uid(c).equals(r.optString("user_id"))) return ErpServer.refusal("求购信息不存在");
            return ErpServer.ok("").put("data", new JSONArray().put(r));
        });
        // ---- company pages (2041/2091): the company of func_value_field (company_id) or the current one, with its staff
        s.on("CompanyActivityList", c -> {
            String id = funcValue(c.arg("func_value_field"), "company_id");
            JSONObject co = id.isEmpty() ? CompanyMethods.current(c) : c.store.first("companies", "company_id", id);
            ErpServer.Method info = s.methods.get("GetCompanyInfo");
            if (co == null || info == null) return ErpServer.refusal("暂无企业信息");
            JSONObject r = info.call(new ErpServer.Call(c.envelope, new JSONObject().put("company_id", co.getString("company_id")), c.store));
            JSONArray staff = new JSONArray();
            for (JSONObject m : c.store.where("members", "company_id", co.getString("company_id"))) {
                JSONObject u = c.store.userById(m.optString("user_id"));
                if (u != null) staff.put(new JSONObject().put("user_id", u.getString("user_id")).put("username", u.optString("username")).put("phone", u.optString("phone")));
            }
            if (r.optJSONObject("data") != null) r.getJSONObject("data").put("company_user", staff);
            return r;
        });
        // ---- customers (erp_ksxx): edit, addresses, contacts
        s.on("ErpKsxxEdit", c -> {
            JSONObject co = CompanyMethods.current(c), ks = c.store.first("erp_ksxx", "erp_ksid", c.arg("erp_ksid"));
            if (ks == null || co == null || !co.getString("company_id").equals(ks.optString("company_id"))) return ErpServer.refusal("客商不存在");
            for (String k : KS_EDIT) if (c.data.has(k)) ks.put(k, c.arg(k));
            if (c.data.has("company_name")) ks.put("ks_name", c.arg("company_name"));
            return ErpServer.ok("保存成功");
        });
        s.on("ErpKsxxAddressList", c -> list(page(c, c.store.where("company_addresses", "erp_ksid", c.arg("erp_ksid"))), "暂无地址"));
        s.on("ErpKsxxContactsList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject r : c.store.where("erp_ks_contacts", "erp_ksid", c.arg("erp_ksid")))
                if (r.optString("username").contains(c.arg("query_str")) || r.optString("phone").contains(c.arg("query_str"))) l.add(r);
            return list(page(c, l), "暂无联系人");
        });
        // ---- 5801 我的收藏 (collected products) / 5802 我的关注 (followed companies)
        s.on("MyCollectionMenu", c -> focusMenu(c, "sp_collections", new String[][]{{"商品", "1"}}));
        s.on("MyFocusMenu", c -> focusMenu(c, "company_relations", new String[][]{{"企业", "1"}}));
        s.on("FocusObjList", c -> {
            List<JSONObject> l = focusRows(c, c.arg("func_value_field"));
            JSONArray data = Store.page(l, Math.max(1, c.data.optInt("page", 1)), 10);
            return data.length() == 0 ? ErpServer.refusal("暂无数据") : ErpServer.ok("").put("data", data);
        });
        s.on("FocusObjDel", c -> {
            String f = c.arg("func_value_field"), table = funcValue(f, "focus_obj");
            JSONObject r = c.store.first(table, "id", funcValue(f, "id"));
            if (r == null || !(table.equals("sp_collections") ? uid(c).equals(r.optString("user_id")) : manages(c, r.optString("company_id"))))
                return ErpServer.refusal("记录不存在");
            c.store.remove(table, r);
            List<JSONObject> l = focusRows(c, c.arg("param_func_value_field"));
            return ErpServer.ok(table.equals("sp_collections") ? "已取消收藏" : "已取消关注").put("data", Store.page(l, 1, 10));
        });
    }

    // ---------------------------------------------------------------- chat model
    static String uid(ErpServer.Call c) throws Exception { return c.user().getString("user_id"); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static long num(String s) { try { return Long.parseLong(s); } catch (Exception e) { return 0; } }

    /** The ids in a list such as ["1","2"] or [1, 2]. */
    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("[^\\[\\]\",\\s]+").matcher(s);
        while (m.find()) l.add(m.group());
        return l;
    }

    static JSONObject field(String key, String value) throws Exception {
        return new JSONObject().put("func_key", key).put("func_condition", "eq").put("func_value", value);
    }

    /** The value of key in a func_value_field list [{func_key, func_value}]. */
    static String funcValue(String fields, String key) {
        try {
            JSONArray a = new JSONArray(fields.isEmpty() ? "[]" : fields);
            for (int i = 0; i < a.length(); i++) if (key.equals(a.getJSONObject(i).optString("func_key"))) return a.getJSONObject(i).optString("func_value");
        } catch (Exception ignored) { }
        return "";
    }

    static String name(JSONObject u) { return u == null ? "" : u.optString("username"); }

    static String zjm(JSONObject u) { return u == null ? "" : u.optString("zjm", u.optString("username")).toUpperCase(); }

    static JSONObject list(List<JSONObject> l, String empty) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject o : l) a.put(o);
        return a.length() == 0 ? ErpServer.refusal(empty) : ErpServer.ok("").put("data", a);
    }

    static List<JSONObject> page(ErpServer.Call c, List<JSONObject> l) throws Exception {
        List<JSONObject> r = new ArrayList<>();
        JSONArray a = Store.page(l, c.data.optInt("page", 0), 10);
        for (int i = 0; i < a.length(); i++) r.add(a.getJSONObject(i));
        return r;
    }

    static JSONObject friend(Store st, String uid, String fid) throws Exception {
        for (JSONObject r : st.where("message_friends", "user_id", uid))
            if (fid.equals(r.optString("friend_id")) && r.optString("room_id", "0").equals("0")) return r;
        return null;
    }

    static JSONObject room(Store st, String uid, String rid) throws Exception {
        for (JSONObject r : st.where("message_friends", "user_id", uid)) if (rid.equals(r.optString("room_id"))) return r;
        return null;
    }

    /** A new conversation row of uid with user fid or room rid. */
    static JSONObject row(Store st, String uid, String fid, String rid) throws Exception {
        return st.insert("message_friends", new JSONObject().put("user_id", uid).put("friend_id", fid).put("room_id", rid)
                .put("friend_type", rid.equals("0") ? "0" : "2").put("nickname", "").put("is_mute", "0").put("is_top", "0").put("is_black", "0")
                .put("is_save_card", "0").put("is_disp_nickname", "1").put("room_nickname", "").put("room_user_role", "0")
                .put("no_read_count", "0").put("last_content", "").put("last_date", "").put("is_active", rid.equals("0") ? "0" : "1")
                .put("clear_id", "0").put("add_date", now()));
    }

    /** uid's row with user fid, made when missing. */
    static JSONObject pair(Store st, String uid, String fid) throws Exception {
        JSONObject r = friend(st, uid, fid);
        return r != null || st.userById(fid) == null ? r : row(st, uid, fid, "0");
    }

    static void befriend(Store st, JSONObject mine, JSONObject theirs) throws Exception {
        mine.put("friend_type", "2");
        theirs.put("friend_type", "2");
        List<String> to = new ArrayList<>();
        to.add(theirs.getString("user_id"));
        for (Object[] p : send(st, mine.getString("user_id"), to, "0", "我们已经是好友了，现在开始聊天吧", "1", "1"))
            ChatServer.push(st, (String) p[0], (JSONObject) p[1]);
    }

    /** A system line in a room, stored for every member and pushed to the online ones. */
    static void notice(Store st, String from, String rid, String text) throws Exception {
        for (Object[] p : send(st, from, new ArrayList<>(), rid, text, "1", "1")) ChatServer.push(st, (String) p[0], (JSONObject) p[1]);
    }

    /** The row that lets uid see record rec (null when uid may not). */
    static JSONObject owner(Store st, String uid, JSONObject rec) throws Exception {
        if (!rec.optString("room_id", "0").equals("0")) return room(st, uid, rec.getString("room_id"));
        if (uid.equals(rec.optString("from_uid"))) return friend(st, uid, rec.optString("to_uid"));
        return uid.equals(rec.optString("to_uid")) ? friend(st, uid, rec.optString("from_uid")) : null;
    }

    /** The records row r shows, oldest first. */
    static List<JSONObject> records(Store st, JSONObject r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String me = r.getString("user_id"), f = r.optString("friend_id"), rid = r.optString("room_id", "0");
        long clear = num(r.optString("clear_id"));
        for (JSONObject rec : st.rows("message_records")) {
            boolean in = rid.equals("0") ? rec.optString("room_id", "0").equals("0") && (me.equals(rec.optString("from_uid")) && f.equals(rec.optString("to_uid"))
                    || f.equals(rec.optString("from_uid")) && me.equals(rec.optString("to_uid"))) : rid.equals(rec.optString("room_id"));
            if (in && num(rec.optString("id")) > clear) l.add(rec);
        }
        Collections.sort(l, (a, b) -> Long.compare(num(a.optString("id")), num(b.optString("id"))));
        return l;
    }

    static int unread(Store st, String uid) throws Exception {
        int n = 0;
        for (JSONObject r : st.where("message_friends", "user_id", uid)) if (!r.optString("is_black").equals("1")) n += (int) num(r.optString("no_read_count"));
        return n;
    }

    static String preview(String type, String content) {
        return type.equals("2") ? "[图片]" : type.equals("5") ? "[商品]" : type.equals("7") ? "[名片]" : content;
    }

    /**
     * Stores a message (or system line) from a user to users or to a room, updates every row it lands in and returns
     * {recipient user_id, line to push} for each recipient whose row does not block the sender.
     */
    static List<Object[]> send(Store st, String from, List<String> to, String rid, String content, String type, String system) throws Exception {
        List<Object[]> out = new ArrayList<>();
        List<JSONObject> rows = new ArrayList<>();
        if (!rid.equals("0")) rows.addAll(st.where("message_friends", "room_id", rid));
        else for (String t : to) if (!t.equals(from) && pair(st, t, from) != null) rows.add(pair(st, t, from));
        JSONObject rec = null;
        for (JSONObject r : rows) {
            String rcp = r.getString("user_id");
            if (rec == null || rid.equals("0"))
                rec = st.insert("message_records", new JSONObject().put("from_uid", from).put("to_uid", rid.equals("0") ? rcp : "0").put("room_id", rid)
                        .put("content", content).put("msg_type", type).put("msg_system", system).put("send_time", now()));
            JSONObject mine = rid.equals("0") ? pair(st, from, rcp) : from.equals(rcp) ? r : null;
            if (mine != null) mine.put("last_content", preview(type, content)).put("last_date", rec.getString("send_time")).put("is_active", "1");
            if (from.equals(rcp) || r.optString("is_black").equals("1")) continue;
            r.put("last_content", preview(type, content)).put("last_date", rec.getString("send_time")).put("is_active", "1")
                    .put("no_read_count", String.valueOf(num(r.optString("no_read_count")) + 1));
            out.add(new Object[]{rcp, push(st, rec, r, system.equals("1") ? "1104" : "0000")});
        }
        return out;
    }

    /** The line a recipient (row r) gets for record rec. */
    static JSONObject push(Store st, JSONObject rec, JSONObject r, String code) throws Exception {
        JSONObject rm = st.first("message_rooms", "id", rec.optString("room_id", "0")), x = record(st, rec), u = st.userById(rec.optString("from_uid"));
        String type = rec.optString("msg_type");
        return new JSONObject().put("msg_code", code).put("id", rec.getString("id")).put("friend_list_id", r.getString("id"))
                .put("no_read_count_from", r.optString("no_read_count")).put("no_read_count", String.valueOf(unread(st, r.getString("user_id"))))
                .put("msg_content", type.equals("1") || type.equals("2") ? x.getString("content_url") : preview(type, ""))
                .put("send_time", rec.optString("send_time")).put("room_id", rec.optString("room_id", "0"))
                .put("from_uid", rec.optString("from_uid")).put("from_uid_avatar", u == null ? "" : u.optString("avatar_img"))
                .put("from_name", name(u)).put("room_name", rm == null ? "" : rm.optString("room_name")).put("room_avatar", rm == null ? "" : rm.optString("avatar"))
                .put("no_read_count", String.valueOf(unread(st, r.getString("user_id")))).put("msg_system", rec.optString("msg_system", "0"))
                .put("msg_type", type).put("friend_type", r.optString("friend_type")).put("sp_info", x.get("sp_info")).put("business_card", x.get("business_card"));
    }

    /** A record as the chat and collection screens read it. */
    static JSONObject record(Store st, JSONObject rec) throws Exception {
        JSONObject u = st.userById(rec.optString("from_uid"));
        String type = rec.optString("msg_type"), content = rec.optString("content");
        JSONObject sp = type.equals("5") ? st.first("erp_sp", "erp_spid", content) : null, card = type.equals("7") ? st.first("business_cards", "id", content) : null;
        JSONObject co = sp == null ? null : st.first("companies", "company_id", sp.optString("company_id"));
        String spid = type.equals("5") ? content : "";
        JSONObject spi = new JSONObject().put("id", spid).put("erp_spid", spid).put("company_name", co == null ? "" : co.optString("company_name"));
        for (String k : new String[]{"company_id", "sp_name", "sp_gg", "sp_tymc", "sp_unit", "manufactor"}) spi.put(k, sp == null ? "" : sp.optString(k));
        spi.put("sp_picture", sp == null ? "" : sp.optString("picture_3_url"));
        JSONObject bc = new JSONObject().put("id", card == null ? "" : card.getString("id"));
        for (String k : CARD) bc.put(k, card == null ? "" : card.optString(k));
        return new JSONObject().put("id", rec.getString("id")).put("msg_system", rec.optString("msg_system", "0")).put("msg_type", type)
                .put("content", content).put("content_url", content).put("from_uid", rec.optString("from_uid")).put("from_name", name(u))
                .put("from_uid_avatar", u == null ? "" : u.optString("avatar_img")).put("dis_date", rec.optString("send_time"))
                .put("sp_info", new JSONArray().put(spi)).put("business_card", bc);
    }

    /** A conversation row as the message lists read it. */
    static JSONObject listRow(Store st, JSONObject r) throws Exception {
        boolean isRoom = !r.optString("room_id", "0").equals("0");
        JSONObject rm = isRoom ? st.first("message_rooms", "id", r.getString("room_id")) : null, u = isRoom ? null : st.userById(r.optString("friend_id"));
        String shown = !r.optString("nickname").isEmpty() && !isRoom ? r.optString("nickname") : isRoom ? (rm == null ? "" : rm.optString("room_name")) : name(u);
        JSONObject o = new JSONObject(r.toString()).put("nickname", shown).put("friend_relation", r.optString("friend_type"))
                .put("avatar_url", isRoom ? (rm == null ? "" : rm.optString("avatar")) : u == null ? "" : u.optString("avatar_img"));
        o.remove("clear_id");
        return o;
    }

    /** MessageFriendList with id: the row, its members (user_list) and, for a room, room_info. */
    static JSONObject detail(Store st, JSONObject r) throws Exception {
        JSONObject o = listRow(st, r);
        String me = r.getString("user_id"), rid = r.optString("room_id", "0");
        JSONArray users = new JSONArray();
        List<JSONObject> members = new ArrayList<>();
        if (rid.equals("0")) members.add(new JSONObject().put("user_id", r.optString("friend_id")).put("room_user_role", "0"));
        else members.addAll(st.where("message_friends", "room_id", rid));
        for (JSONObject m : members) {
            JSONObject u = st.userById(m.optString("user_id")), mine = friend(st, me, m.optString("user_id"));
            if (u == null) continue;
            String shown = !rid.equals("0") && r.optString("is_disp_nickname").equals("1") && !m.optString("room_nickname").isEmpty() ? m.optString("room_nickname") : name(u);
            users.put(new JSONObject().put("user_id", u.getString("user_id")).put("username", shown).put("avatar", u.optString("avatar_img"))
                    .put("my_friend_list_id", mine == null ? "0" : mine.getString("id")).put("my_friend_type", mine == null ? "0" : mine.optString("friend_type"))
                    .put("room_role", m.optString("room_user_role", "0")));
        }
        o.put("user_list", users);
        JSONObject rm = st.first("message_rooms", "id", rid);
        if (rm != null) {
            o.put("room_info", new JSONObject().put("room_name", rm.optString("room_name")).put("scan_code", "1002:" + rm.optString("room_code"))
                    .put("room_notice", rm.optString("room_notice")).put("room_type", rm.optString("room_type")).put("area", rm.optString("area"))
                    .put("room_introduce", rm.optString("room_introduce")).put("is_verify", rm.optString("is_verify", "0")));
        }
        return o;
    }

    /** A user as UserQuery answers it to viewer me: profile, relation and default business card. */
    static JSONObject userRow(Store st, String me, JSONObject u) throws Exception {
        JSONObject r = friend(st, me, u.getString("user_id")), card = null;
        for (JSONObject c : st.where("business_cards", "user_id", u.getString("user_id"))) if (card == null || c.optString("is_default").equals("1")) card = c;
        JSONObject bc = new JSONObject().put("telephone", card == null ? "" : card.optString("telephone"));
        for (String k : CARD) bc.put(k, card == null ? "" : card.optString(k));
        String remark = r == null ? "" : r.optString("nickname");
        return new JSONObject().put("id", u.getString("user_id")).put("username", u.optString("username"))
                .put("nick_name", !remark.isEmpty() ? remark : u.optString("nick_name", u.optString("username"))).put("avatar", u.optString("avatar_img"))
                .put("account", u.optString("account")).put("phone", u.optString("phone")).put("email", u.optString("email"))
                .put("qq", u.optString("qq")).put("wx", u.optString("wx")).put("is_verify", u.optString("is_verify", "1"))
                .put("friend_type", r == null ? "0" : r.optString("friend_type")).put("friend_list_id", r == null ? "0" : r.getString("id"))
                .put("business_card", bc);
    }

    // ---------------------------------------------------------------- advertisements, review, focus
    /** True when the caller belongs to the company or to the company above it. */
    static boolean manages(ErpServer.Call c, String companyId) throws Exception {
        JSONObject co = c.store.first("companies", "company_id", companyId);
        for (JSONObject mine : CompanyMethods.companies(c.store, c.user()))
            if (co != null && (mine.getString("company_id").equals(companyId) || mine.getString("company_id").equals(co.optString("up_company_id")))) return true;
        return false;
    }

    static JSONObject ads(ErpServer.Call c, String company, String type, String id, int page) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject ad : c.store.rows("company_advertising")) {
            if (!manages(c, ad.optString("company_id")) || !company.isEmpty() && !company.equals(ad.optString("company_id"))
                    || !type.isEmpty() && !type.equals(ad.optString("file_type")) || !id.isEmpty() && !id.equals(ad.optString("id"))) continue;
            JSONObject co = c.store.first("companies", "company_id", ad.optString("company_id")), t = c.store.first("advertising_types", "file_type", ad.optString("file_type"));
            l.add(new JSONObject(ad.toString()).put("company_name", co == null ? "" : co.optString("company_name")).put("file_path_url", ad.optString("file_path"))
                    .put("file_type_name", t == null ? "" : t.optString("file_type_name")));
        }
        JSONArray data = Store.page(l, page, 10), types = new JSONArray();
        for (JSONObject t : c.store.rows("advertising_types")) types.put(t);
        JSONObject r = ErpServer.ok("").put("data_param", types);
        return data.length() == 0 ? r : r.put("data", data);
    }

    /** Review rows for a tab's func_value_field: verify_obj sp (erp_sp submitted to the platform) or request (plat_requests). */
    static JSONArray verifyRows(Store st, String f, String q) throws Exception {
        String obj = funcValue(f, "verify_obj"), status = funcValue(f, "verify_status"), vt = funcValue(f, "verify_type");
        JSONArray out = new JSONArray();
        boolean sp = obj.equals("sp");
        for (JSONObject o : st.rows(sp ? "erp_sp" : "plat_requests")) {
            String s = o.optString("is_plat_verify", "0"), id = o.optString(sp ? "erp_spid" : "id"), title = o.optString(sp ? "sp_name" : "title");
            if (sp && !o.optString("is_plat").equals("1") || !status.isEmpty() && !status.equals(s) || status.isEmpty() && s.equals("0")) continue;
            if (!q.isEmpty() && !title.contains(q)) continue;
            JSONObject co = st.first("companies", "company_id", o.optString("company_id"));
            JSONArray buttons = new JSONArray();
            for (String[] b : vt.equals("1") ? new String[][]{{"通过", "1", "orange"}, {"驳回", "2", "gray"}} : vt.equals("3") ? new String[][]{{"撤销通过", "2", "gray"}} : new String[0][])
                buttons.put(new JSONObject().put("button_title", b[0]).put("button_colour", b[2]).put("button_key", b[1])
                        .put("func", new JSONObject().put("func_method", "PlatVerifySet").put("func_method_url", st.tables.optString("api_url"))
                                .put("func_value_field", new JSONArray().put(field("verify_obj", obj)).put(field("verify_status", b[1])).put(field("id", id)))));
            out.put(new JSONObject().put("id", id).put("name_1", title).put("name_2", co == null ? "" : co.optString("company_name"))
                    .put("name_3", sp ? o.optString("sp_gg") + " " + o.optString("manufactor") : o.optString("content"))
                    .put("name_4", s.equals("0") ? "待审核" : s.equals("1") ? "已通过" : "已驳回").put("add_date", o.optString(sp ? "add_date" : "add_date_str"))
                    .put("verify_date", o.optString("plat_verify_date")).put("menu_icon_url_open", sp ? o.optString("picture_3_url") : "").put("button_array", buttons));
        }
        return out;
    }

    static JSONObject focusMenu(ErpServer.Call c, String table, String[][] tabs) throws Exception {
        JSONArray menu = new JSONArray();
        for (String[] t : tabs)
            menu.put(new JSONObject().put("menu_name", t[0]).put("func_method", "FocusObjList").put("func_method_url", c.store.tables.optString("api_url"))
                    .put("func_value_field", new JSONArray().put(field("focus_obj", table)).put(field("relation_type", t[1]))));
        JSONArray data = new JSONArray();
        for (JSONObject o : focusRows(c, menu.getJSONObject(0).getJSONArray("func_value_field").toString())) data.put(o);
        return ErpServer.ok("").put("data_menu", menu).put("data", data);
    }

    static List<JSONObject> focusRows(ErpServer.Call c, String f) throws Exception {
        String table = funcValue(f, "focus_obj"), q = c.arg("query_str");
        List<JSONObject> l = new ArrayList<>();
        JSONObject mine = CompanyMethods.current(c);
        for (JSONObject r : c.store.rows(table)) {
            JSONObject o;
            if (table.equals("sp_collections")) {
                JSONObject sp = c.store.first("erp_sp", "erp_spid", r.optString("erp_spid"));
                if (!uid(c).equals(r.optString("user_id")) || sp == null) continue;
                JSONObject co = c.store.first("companies", "company_id", sp.optString("company_id"));
                o = new JSONObject().put("name_1", sp.optString("sp_name")).put("name_2", sp.optString("sp_gg")).put("name_3", sp.optString("manufactor"))
                        .put("name_4", co == null ? "" : co.optString("company_name")).put("menu_icon_url_open", sp.optString("picture_3_url"));
            } else {
                JSONObject co = c.store.first("companies", "company_id", r.optString("other_company_id"));
                if (mine == null || co == null || !mine.getString("company_id").equals(r.optString("company_id"))
                        || !funcValue(f, "relation_type").equals(r.optString("relation_type"))) continue;
                o = new JSONObject().put("name_1", co.optString("company_name")).put("name_2", co.optString("address")).put("menu_icon_url_open", co.optString("company_logo"));
            }
            if (!q.isEmpty() && !o.getString("name_1").contains(q)) continue;
            l.add(o.put("id", r.getString("id")).put("add_date", r.optString("add_date")).put("button_array", new JSONArray().put(new JSONObject()
                    .put("button_title", table.equals("sp_collections") ? "取消收藏" : "取消关注").put("button_colour", "gray").put("button_key", "del")
                    .put("func", new JSONObject().put("func_method", "FocusObjDel").put("func_method_url", c.store.tables.optString("api_url"))
                            .put("func_value_field", new JSONArray().put(field("focus_obj", table)).put(field("id", r.getString("id"))))))));
        }
        return l;
    }
}
