package com.yq008.ERP.nr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 5010 platform companies and their member cards (C001 make, C003 give out, C004 record), 5303 upgrade, the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PlatTest extends Nr {
    /** 平台企业 → the store → its settings (SmartParameterSetting). */
    static Activity store(String name) throws Exception {
        Activity a = menu("管理", "平台企业");
        shows(a, name);
        Erp.click(a.getWindow().getDecorView(), name);
        Activity s = next();
        shows(s, "会员卡生成");
        return s;
    }

    @Test public void onlineUpgradeOffersNewerVersions() throws Exception {
        Activity a = menu("我的", "系统设置", "在线升级");
        shows(a, "测试版：1.1 测试版");
        a.findViewById(R.id.bottom).performClick();
        toast("请先选择要更新的版本");
        for (org.json.JSONObject v : db().rows("app_versions")) v.put("version_code", "0");
        a = menu("我的", "系统设置", "在线升级");
        shows(a, "当前已是最新版本");
    }

    @Test public void personalInformationRename() throws Exception {
        Activity home = Erp.signIn();
        tap(home, "我的");
        Erp.idleUntil(() -> home.findViewById(R.id.next) != null);
        home.findViewById(R.id.next).performClick();
        Activity p = next();
        shows(p, "13800000000");
        p.findViewById(R.id.rl1).performClick();
        Activity info = next();
        shows(info, "张经理");
        info.findViewById(R.id.rl_tv1).performClick();
        Activity edit = next();
        ((EditText) edit.findViewById(R.id.et)).setText("张总");
        edit.findViewById(R.id.sure).performClick();
        answer(info, edit);
        toast("修改成功");
        assertEquals("张总", row("users", "user_id", "1").getString("username"));
        assertEquals("张总", ((TextView) info.findViewById(R.id.tv1)).getText().toString());
    }}
