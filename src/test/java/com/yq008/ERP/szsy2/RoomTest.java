package com.yq008.ERP.szsy2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.SzsyPublishGoods.ChatInterfaceInfor;
import com.yq008.ERP.ui.SzsyPublishGoods.MessageActivity_tab4;
import com.yq008.ERP.ui.SzsyPublishGoods.RoomAnnouncement;
import com.yq008.ERP.ui.SzsyPublishGoods.RoomManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A group's settings, reached from its chat (消息 → 华南药品招商群 → chat info): notice, name, management, members, QR card. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class RoomTest extends Steps {
    /** The chat info of the group room 101, which the demo user owns. */
    static Activity info() throws Exception {
        Activity home = Erp.signIn();
        tap(home, "消息");
        Activity m = next();
        tap(m, "华南药品招商群");
        Activity chat = next();
        until(() -> chat.findViewById(R.id.ll_topmore).hasOnClickListeners()); // once the group's records arrived
        press(chat.findViewById(R.id.ll_topmore));
        Activity i = next();
        assertTrue(i instanceof ChatInterfaceInfor);
        shows(i, "华南药品招商群");
        return i;
    }

    static Activity open(Activity from, int id) throws Exception {
        press(from.findViewById(id));
        return next();
    }

    @Test public void roomNoticePublished() throws Exception {
        Activity n = open(info(), R.id.room_one_3);
        shows(n, "欢迎各位代理商入群交流");
        type(n, R.id.et, "本周五下午三点线上培训");
        press(n.findViewById(R.id.ll_top));
        toast("群公告已发布");
        assertEquals("本周五下午三点线上培训", row("message_rooms", "id", "101").getString("room_notice"));
    }

    @Test public void roomNameForMe() throws Exception {
        Activity s = open(info(), R.id.room_one_1);
        type(s, R.id.et1, "招商一群");
        press(s.findViewById(R.id.ll_top));
        until(() -> { try { return "招商一群".equals(row("message_friends", "id", "107").optString("nickname")); } catch (Exception e) { return false; } });
    }

    /** 群管理: the room's type, how people join and its introduction are saved for the room; saving the join rule untouched keeps it. */
    @Test public void roomManagementSettings() throws Exception {
        Activity g = open(info(), R.id.room_one_4);
        assertTrue(g instanceof RoomManagement);
        Activity t = open(g, R.id.ll_one_tv3);
        press(t.findViewById(R.id.ll_one_tv2));
        until(() -> "2".equals(row0("room_type")));
        Activity same = open(g, R.id.ll_one_tv6);
        press(same.findViewById(R.id.ll_top));
        until(same::isFinishing);
        assertEquals("0", row0("is_verify"));
        Activity j = open(g, R.id.ll_one_tv6);
        press(j, "需要群主审核");
        press(j.findViewById(R.id.ll_top));
        until(() -> "1".equals(row0("is_verify")));
        Activity intro = open(g, R.id.ll_one_tv5);
        type(intro, R.id.et, "华南地区招商交流与培训");
        press(intro.findViewById(R.id.ll_top));
        until(() -> "华南地区招商交流与培训".equals(row0("room_introduce")));
    }

    /** 群区域 with the district service out of reach: the wait dialog goes and the picker closes with no change. */
    @Test public void roomAreaClosesWhenTheServiceIsOutOfReach() throws Exception {
        Activity g = open(info(), R.id.room_one_4);
        System.setProperty("erp.server", "http://127.0.0.1:" + Erp.closedPort());
        Activity area = open(g, R.id.ll_one_tv4);
        until(area::isFinishing);
        assertNull(Erp.dialog());
        assertEquals("", shadowOf(area).getResultIntent().getStringExtra("data"));
    }

    /** 群区域: another province's cities take the list's place only on the UI thread, so the list never holds rows its adapter lost. */
    @Test public void roomAreaCitiesReplacedOnTheUiThread() throws Exception {
        Activity area = open(open(info(), R.id.room_one_4), R.id.ll_one_tv4);
        tap(area, "广东省");
        shows(area, "深圳市");
        RecyclerView cities = area.findViewById(R.id.recyclerView2);
        int shown = cities.getChildCount();
        tap(area, "浙江省");
        districtsAnswered();
        assertEquals(shown, cities.getAdapter().getItemCount());
        shows(area, "杭州市");
    }

    /** A member (role "0") opening the group's introduction reads the introduction, not the notice. */
    @Test public void memberReadsTheIntroduction() throws Exception {
        ChatInterfaceData.room_user_role = "0";
        ChatInterfaceData.RoomAnnouncementActivityName = "群简介";
        ChatInterfaceData.Room_room_introduce = "华南地区招商交流";
        ChatInterfaceData.room_notice = "欢迎各位代理商入群交流";
        Activity a = start(RoomAnnouncement.class);
        assertEquals("华南地区招商交流", ((TextView) a.findViewById(R.id.tv1)).getText().toString());
    }

    static String row0(String k) {
        try { return row("message_rooms", "id", "101").optString(k); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** The members list and the group's QR card. */
    @Test public void roomMembersAndQrCard() throws Exception {
        Activity i = info();
        Activity people = open(i, R.id.look_all);
        shows(people, "陈采购");
        Activity qr = open(i, R.id.room_one_2);
        shows(qr, "华南药品招商群");
        until(() -> ((android.widget.ImageView) qr.findViewById(R.id.imgcode)).getDrawable() != null);
    }

    /** After handing the room to 小李 the demo user is no longer its owner: publishing a notice is refused. */
    @Test public void ownerTransferThenNoticeRefused() throws Exception {
        Activity i = info();
        Activity g = open(i, R.id.room_one_4);
        Activity to = open(g, R.id.ll_one_tv2);
        press(to, "小李");
        answer(null, "确定");
        toast("群主转让成功");
        assertEquals("1", row("message_friends", "id", "108").getString("room_user_role"));
        assertEquals("0", row("message_friends", "id", "107").getString("room_user_role"));
        Activity n = open(i, R.id.room_one_3);
        type(n, R.id.et, "新公告");
        press(n.findViewById(R.id.ll_top));
        toast("只有群主才能发布群公告");
        assertEquals("欢迎各位代理商入群交流", row("message_rooms", "id", "101").getString("room_notice"));
    }
    /** 消息 → 设置 → nickname: SettingNotes saved untouched keeps one's own nickname; edited, it saves the new one and hands it back. */
    @Test public void myNicknameSaved() throws Exception {
        Activity home = Erp.signIn();
        tap(home, "消息");
        Activity m = next();
        press(m, "设置");
        until(() -> frag(m, MessageActivity_tab4.class) != null && Erp.find(frag(m, MessageActivity_tab4.class).getView(), "老张") != null);
        press(frag(m, MessageActivity_tab4.class).getView().findViewById(R.id.ll_tv1));
        Activity same = next();
        press(same.findViewById(R.id.ll_top));
        until(same::isFinishing);
        assertEquals("老张", row("users", "user_id", "1").getString("nick_name"));
        press(frag(m, MessageActivity_tab4.class).getView().findViewById(R.id.ll_tv1));
        Activity s = next();
        assertEquals("老张", ((android.widget.TextView) s.findViewById(R.id.et1)).getText().toString());
        type(s, R.id.et1, "张药师");
        press(s.findViewById(R.id.ll_top));
        until(s::isFinishing);
        assertEquals("张药师", row("users", "user_id", "1").getString("nick_name"));
        assertEquals("张药师", org.robolectric.Shadows.shadowOf(s).getResultIntent().getStringExtra("data"));
    }
}
