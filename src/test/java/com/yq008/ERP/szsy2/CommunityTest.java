/*
 * Drives the refresh list and the enterprise certification screen through helpers inherited from
 * Steps. Each test starts its own screen, presses controls by label or view id, and then checks
 * the toast and the stored rows. Assertions on rows only hold after the press that stores them.
 */
package com.yq008.ERP.szsy2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.EnterpriseCertification;
import com.yq008.ERP.ui.SzsyPublishGoods.RefreshList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** Refreshing goods and requests (RefreshList) and the company certification (5205). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class CommunityTest extends Steps {
    /** RefreshList (opened only from the unused Tab1TopPopu, so started itself): a published product moves up once a day. */
    @Test public void refreshPublishedProductOncePerDay() throws Exception {
        Activity a = start(RefreshList.class);
        shows(a, "维生素C片");
        assertFalse(texts(a).contains("医用棉签"));
        press(a, "刷新");
        toast("刷新成功");
        String today = java.time.LocalDate.now().toString(); // the two published products tie: either comes first
        // refresh_date is matched by its day prefix. Only one of the two tied products has to
        // carry today's date.
        assertTrue(row("erp_sp", "erp_spid", "1001").optString("refresh_date").startsWith(today) || row("erp_sp", "erp_spid", "1002").optString("refresh_date").startsWith(today));
        // The second press on the same day is refused because of the date the first press just
        // stored, so this step depends on that refresh succeeding.
        press(a, "刷新");
        toast("今天已经刷新过了，请明天再来");
        // After the refresh checks, the package screen is opened, and its 过期套餐 view must list the
        // request package.
        press(a, "刷新套餐");
        shows(a, "商品刷新套餐");
        press(a, "过期套餐");
        shows(a, "求购刷新套餐");
    }

    @Test public void certificationSubmitted() throws Exception {
        // menu walks the named entries in order, and the last entry has to open
        // EnterpriseCertification rather than any other screen.
        Activity a = menu("管理", "企业认证");
        assertTrue(a instanceof EnterpriseCertification);
        shows(a, "未认证");
        // The code is 18 characters long, the length the refusal test below demands, so this
        // submit passes validation.
        type(a, R.id.et1, "91440101MA59ABCD1X");
        type(a, R.id.et2, "张伟");
        press(a.findViewById(R.id.bottom_tv));
        toast("认证申请已提交，请等待平台审核");
        // After a successful submit, the status reads 审核中 and the submit button is hidden, so the
        // application cannot be sent twice.
        assertEquals("审核中", ((TextView) a.findViewById(R.id.tv3)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_tv).getVisibility());
        org.json.JSONObject co = row("companies", "company_id", "1");
        assertEquals("1", co.getString("certification_status"));
        assertEquals("91440101MA59ABCD1X", co.getString("credit_code"));
    }

    /** A malformed credit code or a missing legal representative is refused and nothing is stored. */
    @Test public void certificationNeedsCodeAndPerson() throws Exception {
        Activity a = menu("管理", "企业认证");
        shows(a, "未认证");
        // Seven characters fall short of the 18 required while the name is valid, so only the code
        // rule can fail here.
        type(a, R.id.et1, "9144010");
        type(a, R.id.et2, "张伟");
        press(a.findViewById(R.id.bottom_tv));
        toast("请输入18位统一社会信用代码");
        type(a, R.id.et1, "91440101MA59ABCD1X");
        // With a valid code now typed, only the emptied name is left to be refused.
        type(a, R.id.et2, "");
        press(a.findViewById(R.id.bottom_tv));
        toast("请输入法定代表人");
        assertEquals("未认证", ((TextView) a.findViewById(R.id.tv3)).getText().toString());
        // optString gives an empty string for a missing key, so this passes whether the column is
        // absent or blank, but not once a status was written.
        assertEquals("", row("companies", "company_id", "1").optString("certification_status"));
    }
}
