/*
 * Tests the screens behind the message screen's 设置 tab and the collect action in a chat.
 * settings() opens that tab through MessageTest.messages, waits for the profile name, then clicks
 * the row whose view id it is given and returns the screen that row opens. Each test ends on rows
 * in business_cards, message_marks or users.
 */
package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.SzsyPublishGoods.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The 设置 tab of the message screen (profile, collected messages, business cards, privacy) and collecting in a chat. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Steps {
    /** The screen the 设置 tab's row opens. */
    static Activity settings(int row) throws Exception {
        Activity m = MessageTest.messages(false);
        tap(m, "设置");
        View tab = frag(m, MessageActivity_tab4.class);
        // Waiting for the profile name makes sure the tab has loaded before its rows are clicked.
        shows(tab, "demo");
        click(tab.findViewById(row));
        return next();
    }

    @Test
    public void businessCardAddAndDelete() throws Exception {
        Activity cards = settings(R.id.ll_tv3);
        shows(cards, "总经理");
        click(cards, R.id.ll_top);
        Activity add = next();
        type(add, R.id.et7, "销售总监");
        type(add, R.id.et3, "zhang_sales");
        click(add, R.id.bottom);
        until(() -> row("business_cards", "user_id", "1", "position", "销售总监", "wx", "zhang_sales") != null);
        tap(cards, "总经理");
        // The delete is reached through the card's edit screen, whose top button asks for
        // confirmation.
        tap(popup(), "编辑");
        Activity edit = next();
        click(edit, R.id.ll_top);
        dialog("确定");
        until(() -> row("business_cards", "id", "101") == null);
    }

    @Test
    public void collectedMessagesListAndDelete() throws Exception {
        Activity mine = settings(R.id.ll_tv2);
        tap(mine, "好的，张经理");
        tap(popup(), "详情");
        Activity one = next();
        assertTrue(one instanceof MyCollectionInfor);
        shows(one, "好的，张经理");
        tap(mine, "好的，张经理");
        tap(popup(), "删除");
        dialog("确定");
        until(() -> row("message_marks", "user_id", "1") == null);
    }

    @Test
    public void chatCollectsMessageOnce() throws Exception {
        Activity c = MessageTest.chatWith("李店员", false);
        // The same message is collected twice: the first tap stores it, the second is refused, and
        // a single mark row is expected for record 103.
        for (String answer : new String[]{"收藏成功", "已收藏过该消息"}) {
            tap(c, "今天的货到了吗？");
            ListView menu = (ListView) popup();
            // Position 0 of the message menu is the collect entry.
            menu.performItemClick(null, 0, 0);
            toast(answer);
        }
        assertNotNull(row("message_marks", "user_id", "1", "record_id", "103"));
    }

    @Test
    public void privacyVerifySwitch() throws Exception {
        Activity p = settings(R.id.ll_tv4);
        // One tap on checkBox1 turns verification off, stored as is_verify 0 for user 1.
        click(p, R.id.personal_ll_checkBox1);
        toast("修改成功");
        assertEquals("0", row("users", "user_id", "1").optString("is_verify"));
    }
}
