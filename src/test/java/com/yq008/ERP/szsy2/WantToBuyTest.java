/*
 * Robolectric tests of the purchase-request screens, driven through the Steps helpers against the
 * server's seeded data. Each test reaches a screen through the menu, taps as a user would, and
 * checks both what shows and what the store now holds. Three request titles anchor the checks: two
 * belong to others, one open and one ended, and one belongs to the signed-in user.
 */
package com.yq008.ERP.szsy2;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.SzsyPublishGoods.WantTobuy;
import com.yq008.ERP.ui.SzsyPublishGoods.WantTobuyInfor;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment1TextEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** Purchase requests: the lists (2076/2077), a request (2078) and a message left on it (2082). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WantToBuyTest extends Steps {
    /**
     * MINE is the signed-in user's own request, so 全部求购 leaves it out. OPEN and ENDED are other
     * users' requests, and only ENDED refuses messages.
     */
    static final String OPEN = "求购连花清瘟胶囊1000盒", ENDED = "求代理感冒药品种", MINE = "求购板蓝根颗粒500盒";

    @Test public void requestListTabsAndSearch() throws Exception {
        Activity a = menu("应用", "商务社区", "求购信息");
        assertTrue(a instanceof WantTobuy);
        shows(a, OPEN);
        shows(a, ENDED);
        assertFalse(texts(a).contains(MINE));
        press(a, "我的求购");
        shows(a, MINE);
        // The search text is typed and the tab switched before the search key is pressed. The
        // filter must then drop ENDED while keeping OPEN, whose title holds 连花.
        type(a, R.id.et, "连花");
        press(a, "全部求购");
        ((TextView) a.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> !texts(a).contains(ENDED));
        shows(a, OPEN);
    }

    /** A request from the list; 留言 opens the text screen (2082) and its text becomes a reply. */
    @Test public void requestDetailAndMessage() throws Exception {
        Activity list = menu("应用", "商务社区", "求购信息");
        press(list, OPEN);
        Activity d = next();
        assertTrue(d instanceof WantTobuyInfor);
        shows(d, "春季备货，长期合作");
        assertEquals("留言", ((TextView) d.findViewById(R.id.tvone)).getText().toString());
        press(d.findViewById(R.id.rlone));
        Activity t = next();
        assertTrue(t instanceof szsy_fragment1TextEdit);
        shows(t, "留言内容");
        type(t, R.id.et, "我司现货充足，可随时发货");
        press(t.findViewById(R.id.tvsure));
        // The text screen ends with a result; result hands it to the request screen, and the toast
        // and the stored row then show the message was taken.
        result(d, t);
        toast("留言成功");
        assertNotNull(row("plat_request_replies", "request_id", "111", "user_id", "1", "content", "我司现货充足，可随时发货"));
        shows(d, "我司现货充足，可随时发货");
        press(list, "我的留言");
        // 我的留言 must list OPEN, which was just answered, and not ENDED.
        until(() -> texts(list).contains(OPEN) && !texts(list).contains(ENDED));
    }

    /** The owner's 删除 on his request (from 我的求购) removes it with its messages. */
    @Test public void myRequestDeleted() throws Exception {
        Activity a = menu("应用", "商务社区", "我的求购");
        press(a, MINE);
        Activity d = next();
        shows(d, "长期求购，价格优惠者优先");
        press(d, "删除");
        toast("删除成功");
        assertNull(row("plat_requests", "id", "101"));
    }

    /** 2082 社区公告 (企业设置) opens the plain text screen, which hands the typed text back. */
    @Test public void noticeTextFromMenu() throws Exception {
        Activity set = menu("我的", "企业设置");
        tap(set, "社区公告");
        Activity t = next();
        assertTrue(t instanceof szsy_fragment1TextEdit);
        type(t, R.id.et, "周末仓库盘点，暂停发货");
        // The top bar, not tvsure, finishes this screen, and the typed text comes back in the
        // intent extra named data.
        press(t.findViewById(R.id.ll_top));
        assertTrue(t.isFinishing());
        assertEquals("周末仓库盘点，暂停发货", org.robolectric.Shadows.shadowOf(t).getResultIntent().getStringExtra("data"));
    }

    /** 2077 我的求购 opens the same screen on one's own requests. */
    @Test public void myRequestsMenu() throws Exception {
        Activity a = menu("应用", "商务社区", "我的求购");
        shows(a, MINE);
        assertFalse(texts(a).contains(OPEN));
        // Erp.texts gives a list, so its toString pins both the tab labels and their order.
        assertEquals("[我的求购, 全部求购, 我的留言]", Erp.texts(a.findViewById(R.id.recyclerView2)).toString());
    }

    /** 2078 求购详情 from the menu shows the newest open request. */
    @Test public void requestDetailFromMenu() throws Exception {
        Activity d = menu("应用", "商务社区", "求购详情");
        assertTrue(d instanceof WantTobuyInfor);
        shows(d, OPEN);
        shows(d, "以岭");
    }

    /** A message on an ended request is refused and not stored. */
    @Test public void messageOnEndedRequestRefused() throws Exception {
        Activity list = menu("应用", "商务社区", "求购信息");
        press(list, ENDED);
        Activity d = next();
        shows(d, "本店寻找感冒药品种代理");
        // The count is taken before sending, so the check holds however many replies are seeded.
        int n = count("plat_request_replies");
        press(d.findViewById(R.id.rlone));
        Activity t = next();
        type(t, R.id.et, "可以代理");
        press(t.findViewById(R.id.tvsure));
        result(d, t);
        toast("该求购已结束");
        assertEquals(n, count("plat_request_replies"));
    }
}
