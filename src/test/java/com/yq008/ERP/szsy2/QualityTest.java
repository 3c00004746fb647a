package com.yq008.ERP.szsy2;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformation;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList2;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationListTAab;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** Quality information: the notice lists (2100, 5123), search, a notice with its comments (2102), the editor (2103/2106). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class QualityTest extends Sy {
    static final String COLD = "关于加强冷链药品储存管理的通知", FLU = "春季流感用药指南", ARCHIVE = "复方甘草片质量档案";

    /** 2100 from the mall's quick entries: the public notices in tabs by type. */
    static Activity notices() throws Exception {
        Activity mall = menu("应用", "商城装修", "商城");
        tap(mall, "质量信息");
        Activity a = next();
        assertTrue(a instanceof QualityInformationList2);
        shows(a, COLD);
        return a;
    }

    @Test public void noticeListTabsAndSearch() throws Exception {
        Activity a = notices();
        shows(a, FLU);
        assertFalse(texts(a).contains(ARCHIVE));
        press(a, "行业资讯");
        until(() -> page(a, QualityInformationListTAab.class, 3).contains(FLU));
        assertFalse(page(a, QualityInformationListTAab.class, 3).contains(COLD));
        press(a.findViewById(R.id.ll_top));
        Activity s = next();
        type(s, R.id.et, "流感");
        ((TextView) s.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(s, FLU);
        assertFalse(texts(s).contains(COLD));
    }

    /** A notice from the list (2102): comment and like it; its comment thread takes a reply. */
    @Test public void noticeCommentLikeAndReply() throws Exception {
        Activity list = notices();
        press(list, COLD);
        Activity n = next();
        assertTrue(n instanceof QualityInformation);
        shows(n, "收到，已安排检查冷柜。");
        int replies = count("news_replies");
        press(n.findViewById(R.id.lleit));
        answer("温度记录已补齐", "发布");
        toast("评论成功");
        assertEquals(replies + 1, count("news_replies"));
        assertNotNull(row("news_replies", "reply_content", "温度记录已补齐", "new_id", "111", "user_id", "1"));
        press(n.findViewById(R.id.ll_tow));
        toast("点赞成功");
        assertNotNull(row("news_likes", "user_id", "1", "new_id", "111", "reply_id", "0"));
        press(n, "收到，已安排检查冷柜。");
        Activity r = next();
        assertTrue(r instanceof QualityInformationReply);
        shows(r, "好的，检查结果请记录在案。");
        press(r.findViewById(R.id.lleit));
        answer("已检查完毕", "发布");
        toast("评论成功");
        assertNotNull(row("news_replies", "reply_content", "已检查完毕", "reply_id", "111"));
    }

    /** 5123 质量档案 (home tab): the company's draft archives, published from the list. */
    @Test public void archiveDraftPublished() throws Exception {
        Activity a = menu("应用", "商务社区", "质量档案");
        shows(a, ARCHIVE);
        assertFalse(texts(a).contains(COLD));
        press(a, "发布");
        toast("发布成功");
        assertEquals("1", row("news", "id", "112").getString("is_formal"));
    }

    /** 5123 from a screen's menu (企业设置): the same archives in QualityInformationList. */
    @Test public void archiveListFromSettings() throws Exception {
        Activity set = menu("我的", "企业设置");
        tap(set, "质量档案");
        Activity a = next();
        assertTrue(a instanceof QualityInformationList);
        shows(a, ARCHIVE);
    }}
