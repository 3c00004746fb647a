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
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** Quality information: the notice lists (2100, 5123), search, a notice with its comments (2102), the editor (2103/2106). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class QualityTest extends Steps {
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
        until(() -> texts(s).contains(FLU) && !texts(s).contains(COLD));
        type(s, R.id.et, "无此公告");
        ((TextView) s.findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> texts(s).contains("暂无信息") && !texts(s).contains(FLU));
    }

    /** A notice from the list (2102): an empty comment is not sent; comment and like it; its comment thread takes a reply. */
    @Test public void noticeCommentLikeAndReply() throws Exception {
        Activity list = notices();
        press(list, COLD);
        Activity n = next();
        assertTrue(n instanceof QualityInformation);
        shows(n, "收到，已安排检查冷柜。");
        int replies = count("news_replies");
        press(n.findViewById(R.id.lleit));
        answer("", "发布");
        toast("发布内容不能为空");
        assertEquals(replies, count("news_replies"));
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

    /** A comment thread (2102 › a comment) liked, its answer leaving out comment_num and like_icon_label: the rows follow the answer and take the next like. */
    @Test public void threadLikeAnswerWithoutCounts() throws Exception {
        com.yq008.ERP.ui.AllSanpDate.QualityInformationReplyreply_id = "111";
        Activity r = start(QualityInformationReply.class);
        shows(r, "好的，检查结果请记录在案。");
        com.yq008.ERP.Erp.api.on("NewsReplyAddEditDel", c -> erpserver.ErpServer.ok("点赞成功").put("data", new org.json.JSONObject()
                .put("data_reply", new org.json.JSONObject().put("id", "111").put("user_id", "2").put("username", "老王").put("avatar", "").put("reply_id", "0")
                        .put("reply_content", "收到，已安排检查冷柜。").put("add_date_str", "2024-03-10 10:00:00").put("like_num", "1"))
                .put("data_reply_reply", new org.json.JSONArray())));
        tapRow(r, "好的，检查结果请记录在案。", R.id.btn_tv1);
        toast("点赞成功");
        tapRow(r, "收到，已安排检查冷柜。", R.id.btn_tv1);
        shows(r, "赞 1");
    }

    /** On the editor (2103/2106) by its author 老张: the title typed in and created, one more notice stored. */
    static void created(Activity s, String title) throws Exception {
        shows(s, "老张");
        type(s, R.id.et, title);
        int news = count("news");
        press(s.findViewById(R.id.ll_top));
        toast("创建成功，请编辑正文");
        assertEquals(news + 1, count("news"));
    }

    /** 2103 质量设置: a new notice is created with its title, then its first paragraph is written. */
    @Test public void createNoticeWithText() throws Exception {
        Activity s = menu("应用", "商务社区", "质量设置");
        created(s, "夏季药品防潮提示");
        org.json.JSONObject n = row("news", "title", "夏季药品防潮提示");
        assertEquals("1", n.getString("company_id"));
        assertEquals("老张", n.getString("author"));
        Activity body = next();
        press(body.findViewById(R.id.tvone));
        Activity text = next();
        type(text, R.id.et, "梅雨季节注意仓库通风。");
        press(text.findViewById(R.id.ll_top));
        until(() -> { try { return row("news_contents", "new_id", n.getString("id")) != null; } catch (Exception e) { return false; } });
        assertEquals("梅雨季节注意仓库通风。", row("news_contents", "new_id", n.getString("id")).getString("content"));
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

    /** 5123 质量档案 (home tab): 新增 opens the editor for a new archive, which is created with its title. */
    @Test public void archiveAdded() throws Exception {
        Activity a = menu("应用", "商务社区", "质量档案");
        shows(a, ARCHIVE);
        press(a, "新增");
        Activity s = next();
        assertTrue(s instanceof QualityInformationSettings);
        created(s, "阿莫西林胶囊质量档案");
        assertEquals("1", row("news", "title", "阿莫西林胶囊质量档案").getString("company_id"));
    }

    /** 2103 after reading a notice in 2102: the editor opens empty and creates a new notice; the one read stays as it was. */
    @Test public void newNoticeAfterReadingOne() throws Exception {
        Activity home = com.yq008.ERP.Erp.signIn();
        for (String p : new String[]{"应用", "商务社区", "质量查询"}) tap(home, p);
        Activity n = next();
        shows(n, COLD);
        n.finish();
        press(home, "质量设置");
        Activity s = next();
        shows(s, "老张");
        assertEquals("", ((TextView) s.findViewById(R.id.et)).getText().toString());
        type(s, R.id.et, "夏季药品防潮提示");
        int news = count("news");
        press(s.findViewById(R.id.ll_top));
        toast("创建成功，请编辑正文");
        assertEquals(news + 1, count("news"));
        assertEquals(COLD, row("news", "id", "111").getString("title"));
    }

    /** 5123 from 企业设置: the archives in QualityInformationList; 编辑 opens a draft's body, whose paragraph becomes the cover, then is deleted. */
    @Test public void archiveBodyEditedFromSettings() throws Exception {
        Activity set = menu("我的", "企业设置");
        tap(set, "质量档案");
        Activity a = next();
        assertTrue(a instanceof QualityInformationList);
        shows(a, ARCHIVE);
        press(a, "编辑");
        Activity s = next();
        assertTrue(s instanceof QualityInformationSettings);
        until(() -> ARCHIVE.equals(((TextView) s.findViewById(R.id.et)).getText().toString()));
        press(s.findViewById(R.id.ll_top));
        Activity body = next();
        shows(body, "批准文号：国药准字H44020512；检验合格。");
        paragraph(body, "设置为封面");
        toast("已设置为封面文字");
        assertEquals("1", row("news_contents", "id", "113").getString("is_default_content"));
        paragraph(body, "删除");
        toast("删除成功");
        assertNull(row("news_contents", "id", "113"));
        until(() -> !texts(body).contains("批准文号：国药准字H44020512；检验合格。"));
    }

    /** Taps the body's first paragraph and picks the entry of its menu. */
    static void paragraph(Activity body, String entry) throws Exception {
        press(body, "批准文号：国药准字H44020512；检验合格。");
        android.widget.ListView l = (android.widget.ListView) ProductTest.popup();
        int i = 0;
        while (!entry.equals(l.getAdapter().getItem(i))) i++;
        l.performItemClick(null, i, i);
        settle();
    }

    /** 2102 质量查询 from the menu: the newest notice in full; its publisher marks a comment as the answer. */
    @Test public void noticeFromMenu() throws Exception {
        Activity n = menu("应用", "商务社区", "质量查询");
        assertTrue(n instanceof QualityInformation);
        shows(n, COLD);
        shows(n, "收到，已安排检查冷柜。");
        press(n, "设为答案");
        toast("已设为答案");
        assertEquals("1", row("news_replies", "id", "111").getString("is_answer"));
    }

    /** 2106 档案设置: a notice needs its title, a reprint its link; nothing is stored before. */
    @Test public void noticeRulesRefuse() throws Exception {
        Activity s = menu("应用", "商务社区", "档案设置");
        shows(s, "老张");
        int news = count("news");
        press(s.findViewById(R.id.ll_top));
        toast("请输入文章标题");
        type(s, R.id.et, "转载：合理用药");
        press(s, "转载");
        press(s.findViewById(R.id.ll_top));
        toast("请输入转载的第三方链接");
        assertEquals(news, count("news"));
    }
}
