/*
 * Tests the message screens: the conversation list, one-to-one chats, friends, the blacklist,
 * group rooms and the discover tab. The helpers messages and chatWith sign in, optionally start
 * the chat connection through Steps.chat, and open the screen by tapping the home tab;
 * SettingsTest reuses them. Tests that send chat lines pass true, so the connection is signed in
 * before anything is sent. Tests that only read or change rows pass false. Results are checked
 * against the store rows the app writes, mostly by polling with until, because answers arrive on
 * worker threads.
 */
package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.SzsyPublishGoods.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The message screens reached from the home tab 消息: conversations, chat, friends, rooms. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends Steps {
    /** Signs in (with the chat connection when asked) and opens the message screen from the home tab 消息. */
    static Activity messages(boolean chat) throws Exception {
        // home is kept in the shared static so that later taps on the home tabs, as in
        // chatSendsAndListShowsIt, reach the same screen.
        home = Erp.signIn();
        // The connection is started before the screen opens, and chat() waits for its sign-in.
        if (chat) chat();
        tap(home, "消息");
        return next();
    }

    /** The chat with the conversation shown under this name in 速信. */
    static Activity chatWith(String name, boolean chat) throws Exception {
        // The conversation list is a fragment, so the row is tapped inside that fragment's view.
        tap(frag(messages(chat), MessageActivity_tab1.class), name);
        Activity c = next();
        // Fails early if the row opened anything other than the chat screen.
        assertTrue(c instanceof ChatInterface);
        return c;
    }

    static void search(Activity a, String text) {
        // Erp.settle runs pending work first; then setText and the IME search action set off the
        // screen's editor listener as a keyboard search would.
        Erp.settle();
        TextView et = a.findViewById(R.id.et);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void conversationsListAndDelete() throws Exception {
        View list = frag(messages(false), MessageActivity_tab1.class);
        shows(list, "今天的货到了吗？");
        shows(list, "华南药品招商群");
        // Climbs from the name's view through its parents until one holds a 删除 view, which is the
        // conversation's whole row.
        View row = Erp.find(list, "李店员");
        while (Erp.find(row, "删除") == null) row = (View) row.getParent();
        tap(row, "删除");
        dialog("确定");
        // Deleting a conversation marks it inactive instead of removing its row.
        until(() -> row("message_friends", "id", "101").optString("is_active").equals("0"));
    }

    /** Pulling up 速信 appends the next page of conversations (15 a page). */
    @Test
    public void conversationsLoadNextPage() throws Exception {
        // Copies of conversation 101 under ids 900 to 914 make 15 new rows, and each gets a
        // different last_date minute so the order is fixed. With the 2 seeded active conversations
        // there are 17, so the first page holds 15.
        for (int i = 0; i < 15; i++)
            Erp.api.store.insert("message_friends", new org.json.JSONObject(row("message_friends", "id", "101").toString())
                    .put("id", String.valueOf(900 + i)).put("last_date", "2024-03-06 10:" + (10 + i) + ":00"));
        View list = frag(messages(false), MessageActivity_tab1.class);
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The adapter is null until the first answer arrives, hence the null check before
        // counting.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 15);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.swiperefreshlayout)).autoLoadMore();
        // The pull-up appends the second page, which holds the remaining 2 rows: 15 + 2 = 17.
        until(() -> rv.getAdapter().getItemCount() == 17);
    }

    @Test
    public void chatSendsAndListShowsIt() throws Exception {
        // true, because sending needs the signed-in chat connection.
        Activity c = chatWith("李店员", true);
        shows(c, "今天的货到了吗？");
        type(c, R.id.eit, "明天上午送到");
        click(c, R.id.ll_send);
        shows(c, "明天上午送到");
        // The sent line must reach the store with sender 1 and receiver 2, which polling waits
        // for.
        until(() -> row("message_records", "content", "明天上午送到", "from_uid", "1", "to_uid", "2") != null);
        // Tapping 消息 again opens a fresh message screen, whose list must show the new line for
        // that conversation.
        tap(home, "消息");
        shows(frag(next(), MessageActivity_tab1.class), "明天上午送到");
    }

    @Test
    public void chatSendsCommonPhraseAndEditsPhrases() throws Exception {
        Activity c = chatWith("李店员", true);
        // ll_more opens the extra panel that holds the 常用语 entry.
        click(c, R.id.ll_more);
        tap(c, "常用语");
        // Tapping a phrase sends it at once as a chat line to user 2.
        tap(c, "货已发出，请注意查收");
        until(() -> row("message_records", "content", "货已发出，请注意查收", "to_uid", "2") != null);
        // The panel's bottom button opens phrase editing.
        click(c, R.id.recyclerView2_bottom_tv2);
        Activity edit = next();
        shows(edit, "您好，请问有什么可以帮您？");
        click(edit, R.id.bottom);
        Activity add = next();
        // Saving an empty phrase is refused with a toast before anything is stored.
        click(add, R.id.ll_top);
        toast("内容不能为空");
        type(add, R.id.et3, "明天统一配送");
        click(add, R.id.ll_top);
        until(() -> row("message_phrases", "user_id", "1", "content", "明天统一配送") != null);
        // The seeded phrase 101 is deleted through its row's own delete button.
        click(item(edit, "您好，请问有什么可以帮您？", R.id.tv_delete));
        dialog("确定");
        until(() -> row("message_phrases", "id", "101") == null);
    }

    /** 常用语 editing: after the first phrase is dragged below the second, its 删除 deletes that phrase. */
    @Test
    public void phraseDeletedAfterDrag() throws Exception {
        Activity c = chatWith("李店员", false);
        click(c, R.id.ll_more);
        tap(c, "常用语");
        click(c, R.id.recyclerView2_bottom_tv2);
        Activity edit = next();
        shows(edit, "您好，请问有什么可以帮您？");
        android.support.v7.widget.RecyclerView rows = edit.findViewById(R.id.recyclerView);
        // Erp.dragDown moves the first row below the second, so the adapter order changes without
        // a reload.
        Erp.dragDown(rows, rows.getChildAt(0));
        // item() finds the row by its text, so the button used is the one that now sits beside
        // that phrase after the move.
        click(item(edit, "您好，请问有什么可以帮您？", R.id.tv_delete));
        dialog("确定");
        // Waits for either delete, so a delete of the wrong phrase also ends the wait and then
        // fails the asserts below.
        until(() -> row("message_phrases", "id", "101") == null || row("message_phrases", "id", "102") == null);
        assertNull(row("message_phrases", "id", "101"));
        assertNotNull(row("message_phrases", "id", "102"));
    }

    @Test
    public void chatForwardsMessageToRoom() throws Exception {
        Activity c = chatWith("李店员", true);
        // Tapping the message opens its menu as a ListView popup, and position 2 is the entry that
        // opens MessageForward.
        tap(c, "今天的货到了吗？");
        ((android.widget.ListView) popup()).performItemClick(null, 2, 2);
        Activity to = next();
        assertTrue(to instanceof MessageForward);
        tap(to, "华南药品招商群");
        Activity confirm = next();
        // The confirm screen labels the forwarded item by its kind, here text.
        shows(confirm, "文本");
        click(confirm, R.id.tv_send);
        // The forward is stored as a message from user 1 in room 101 with the original content.
        until(() -> row("message_records", "room_id", "101", "from_uid", "1", "content", "今天的货到了吗？") != null);
    }

    @Test
    public void findUserAndOpenRequest() throws Exception {
        View list = frag(messages(false), MessageActivity_tab1.class);
        click(list.findViewById(R.id.ll_find));
        Activity find = next();
        // The search is by a part of the name, and the user found has a request waiting, so the
        // user's screen offers 通过验证.
        search(find, "赵");
        tap(find, "小赵");
        shows(next(), "通过验证");
    }

    @Test
    public void conversationSettingsTopAndClear() throws Exception {
        Activity c = chatWith("李店员", false);
        click(c, R.id.ll_topmore);
        Activity info = next();
        assertTrue(info instanceof ChatInterfaceInfor);
        // checkBox2 pins the conversation, stored as is_top 1.
        click(info, R.id.personal_ll_checkBox2);
        until(() -> row("message_friends", "id", "101").optString("is_top").equals("1"));
        click(info, R.id.personal_ll_delete);
        dialog("确定");
        // Clearing the history keeps the records and stores record id 103 as clear_id on the
        // conversation row.
        until(() -> row("message_friends", "id", "101").optString("clear_id").equals("103"));
        click(info, R.id.personal_ll_complain);
        // The complaint entry opens a screen that lists complaint reasons.
        shows(next(), "存在欺诈骗钱行为");
    }

    @Test
    public void roomLeave() throws Exception {
        Activity c = chatWith("华南药品招商群", false);
        click(c, R.id.ll_topmore);
        Activity info = next();
        click(info, R.id.room_out);
        toast("已退出群聊");
        // Leaving deletes the user's membership row for room 101 outright.
        assertNull(row("message_friends", "user_id", "1", "room_id", "101"));
    }

    @Test
    public void roomOwnerRemovesMember() throws Exception {
        Activity c = chatWith("华南药品招商群", false);
        click(c, R.id.ll_topmore);
        Activity info = next();
        shows(info, "陈采购");
        android.support.v7.widget.RecyclerView tiles = info.findViewById(R.id.room_recyclerView);
        click(tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.ll)); // the members tile after the add tile
        Activity members = next();
        tap(members, "陈采购");
        click(members, R.id.ll_top);
        toast("已移出群聊");
        // Removing a member deletes member 101's row for room 101.
        assertNull(row("message_friends", "user_id", "101", "room_id", "101"));
    }

    @Test
    public void roomInvitesFriend() throws Exception {
        row("message_friends", "id", "105").put("friend_type", "2"); // 赵代理 is a friend, not in the room
        Activity c = chatWith("华南药品招商群", false);
        click(c, R.id.ll_topmore);
        Activity info = next();
        shows(info, "陈采购");
        android.support.v7.widget.RecyclerView tiles = info.findViewById(R.id.room_recyclerView);
        click(tiles.getChildAt(tiles.getChildCount() - 2).findViewById(R.id.ll)); // the add tile
        Activity pick = next();
        tap(pick, "李店员");
        // Choosing someone already in the room is refused with a toast, and nothing is invited.
        click(pick, R.id.ll_top);
        toast("所选好友已在群聊中");
        tap(pick, "赵代理");
        click(pick, R.id.ll_top);
        toast("邀请成功");
        // The invited friend gets a membership row for room 101.
        assertNotNull(row("message_friends", "user_id", "102", "room_id", "101"));
    }

    @Test
    public void friendsListAndDeleteFriend() throws Exception {
        Activity m = messages(false);
        tap(m, "好友列表");
        View list = frag(m, MessageActivity_tab2.class);
        // 群聊 in the friends tab lists the rooms the user is in.
        tap(list, "群聊");
        shows(next(), "华南药品招商群");
        tap(list, "陈总");
        Activity more = next();
        assertTrue(more instanceof ChatInterfaceInforMore);
        // The permission is granted before the call button is tapped, and the test then expects
        // the confirm dialog.
        org.robolectric.Shadows.shadowOf(more.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        String phone = ((TextView) more.findViewById(R.id.tv_phone)).getText().toString();
        click(more, R.id.ll_telephono);
        assertNotNull("no call dialog", Erp.dialog());
        // The prompt carries the number read from tv_phone, so the number offered for the call is
        // the one shown on screen.
        shows(Erp.dialog().getWindow().getDecorView(), "是否拨打电话" + phone);
        Erp.dialog().dismiss();
        click(more, R.id.ll_more);
        tap(popup(), "删除好友");
        toast("已删除好友");
        // Deleting a friend keeps the row and sets friend_type to 0, while these tests use 2 for
        // an accepted friend and 1 for a pending request.
        assertEquals("0", row("message_friends", "id", "103").optString("friend_type"));
    }

    @Test
    public void blacklistAndRestore() throws Exception {
        Activity m = messages(false);
        tap(m, "好友列表");
        tap(frag(m, MessageActivity_tab2.class), "陈总");
        Activity more = next();
        click(more, R.id.ll_more);
        tap(popup(), "加入黑名单");
        until(() -> row("message_friends", "id", "103").optString("is_black").equals("1"));
        // The blacklist is opened from the same friends tab, so frag is looked up again on m after
        // returning.
        tap(frag(m, MessageActivity_tab2.class), "黑名单");
        Activity black = next();
        tap(black, "陈总");
        // Tapping a blacklisted contact asks to restore them, and confirming sets is_black back to
        // 0.
        dialog("确定");
        until(() -> row("message_friends", "id", "103").optString("is_black").equals("0"));
    }

    @Test
    public void acceptFriendRequest() throws Exception {
        Activity m = messages(false);
        tap(m, "好友列表");
        tap(frag(m, MessageActivity_tab2.class), "新加好友");
        tap(next(), "赵代理");
        Activity accept = next();
        shows(accept, "通过验证");
        click(accept, R.id.ll_bottom);
        toast("已通过验证");
        // Accepting turns request row 105 from pending into friend_type 2.
        assertEquals("2", row("message_friends", "id", "105").optString("friend_type"));
    }

    @Test
    public void addFriendBySearch() throws Exception {
        View list = frag(messages(false), MessageActivity_tab1.class);
        click(list.findViewById(R.id.ll_add));
        // ll_tv2 in the add popup opens the add-friend search screen.
        click(popup().findViewById(R.id.ll_tv2));
        Activity add = next();
        // A number with no user gets a toast and leaves the screen open for the next search.
        search(add, "13700009999");
        toast("未找到该用户");
        // A match opens the user's card at once.
        search(add, "13700000000");
        Activity accept = next();
        shows(accept, "添加到通讯录");
        click(accept, R.id.ll_bottom);
        Activity join = next();
        type(join, R.id.et1, "我是张经理");
        click(join, R.id.bottom);
        toast("好友申请已发送，等待对方验证");
        // The request row belongs to the searched user 3, with friend_id 1 for the requester,
        // friend_type 1 and the greeting as join_content.
        assertEquals("我是张经理", row("message_friends", "user_id", "3", "friend_id", "1", "friend_type", "1").optString("join_content"));
    }

    @Test
    public void createGroupChat() throws Exception {
        ChatInterfaceData.RoomAreaarea = "广东省广州市"; // the area an earlier group creation left
        ChatInterfaceData.RoomAreaprovince = "广东省";
        View list = frag(messages(false), MessageActivity_tab1.class);
        click(list.findViewById(R.id.ll_add));
        click(popup().findViewById(R.id.ll_tv1));
        Activity pick = next();
        tap(pick, "李店员");
        click(pick, R.id.ll_top);
        // next() returns the group-creation form that the picker opened once a member was chosen.
        Activity create = next();
        click(create, R.id.ll_top);
        // Creating without a name is refused with a toast.
        toast("请输入群名称");
        type(create, R.id.et1, "天河门店群");
        click(create, R.id.ll_top);
        toast("创建群聊成功");
        // The app assigns the new room's id, so the id is read back from the store by the room
        // name.
        String id = row("message_rooms", "room_name", "天河门店群").getString("id");
        // The chosen member 2 gets a membership row in the new room.
        assertNotNull(row("message_friends", "user_id", "2", "room_id", id));
        assertEquals("", row("message_rooms", "id", id).optString("area")); // no area chosen
        assertEquals("", row("message_rooms", "id", id).optString("province"));
    }

    /** 发现: a group that had no rooms at first shows the rooms a pull-to-refresh brings. */
    @Test
    public void discoverRefreshShowsNewGroupRooms() throws Exception {
        Activity m = messages(false);
        tap(m, "发现");
        View find = frag(m, MessageActivity_tab3.class);
        shows(find, "新品培训群");
        // Room 102 is copied as room 103 of type 3 while the tab is already loaded, so only the
        // refresh can bring it.
        Erp.api.store.insert("message_rooms", new org.json.JSONObject(row("message_rooms", "id", "102").toString())
                .put("id", "103").put("room_type", "3").put("room_name", "行业交流群"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) find.findViewById(R.id.swiperefreshlayout)).autoRefresh();
        shows(find, "行业交流群");
    }

    @Test
    public void discoverRoomAndJoin() throws Exception {
        Activity m = messages(false);
        tap(m, "发现");
        View find = frag(m, MessageActivity_tab3.class);
        shows(find, "培训群");
        // is_verify is changed on the stored room after the list loaded, and each join is answered
        // from the current row, so one screen tests both answers.
        row("message_rooms", "id", "102").put("is_verify", "1");
        tap(find, "新品培训群");
        Activity room = next();
        shows(room, "申请加群");
        click(room, R.id.bottom);
        toast("该群需要群主验证，请联系群主邀请入群");
        row("message_rooms", "id", "102").put("is_verify", "0");
        click(room, R.id.bottom);
        toast("加入群聊成功");
        assertNotNull(row("message_friends", "user_id", "1", "room_id", "102"));
    }
}
