package com.yq008.ERP.sz;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.SecuritySettings;
import com.yq008.ERP.ui.UsingHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 我的: 5003 system settings › 5301 security settings (remember password, auto login, gesture password: SecuritySetting2), 5005 help; 3046 shop template. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Steps {
    static Activity settings;

    static Activity security() throws Exception {
        Activity a = settings = menu("我的", "系统设置");
        String t = shows(a, "安全设置");
        assertTrue(t, t.contains("蓝牙扫描枪") && t.contains("意见反馈"));
        tap(a, "安全设置");
        Activity s = next();
        assertTrue(s instanceof SecuritySettings);
        return s;
    }

    static boolean on(Activity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    /** Drags a finger through the points (1-9, row by row) of the gesture view. */
    static void draw(Activity a, String points) throws Exception {
        View v = a.findViewById(R.id.glv);
        float c = Math.min(v.getWidth(), v.getHeight()) / 3f, x = 0, y = 0;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < points.length(); k++) {
            int i = points.charAt(k) - '1';
            x = (v.getWidth() - 3 * c) / 2 + c * (i % 3 + 0.5f);
            y = (v.getHeight() - 3 * c) / 2 + c * (i / 3 + 0.5f);
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Remember password off also turns auto login off and hides it; on again shows it; the choices stay for the next visit; a quick second tap is dropped. */
    @Test public void rememberPasswordAndAutoLogin() throws Exception {
        Activity s = security();
        assertTrue(on(s, R.id.checkbox1) && on(s, R.id.checkbox2));
        tap(s, R.id.rl_tv1);
        assertFalse(on(s, R.id.checkbox1) || on(s, R.id.checkbox2));
        assertEquals(View.GONE, s.findViewById(R.id.rl_tv2).getVisibility());
        tap(s, R.id.rl_tv1);
        assertTrue(on(s, R.id.checkbox1) && !on(s, R.id.checkbox2));
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_tv2).getVisibility());
        tap(settings, "安全设置");
        s = next();
        assertTrue(on(s, R.id.checkbox1) && !on(s, R.id.checkbox2));
        tap(s, R.id.rl_tv2);
        assertTrue(on(s, R.id.checkbox2));
        tap(s, R.id.rl_tv2);
        s.findViewById(R.id.rl_tv2).performClick(); // a second tap within 500 ms is dropped: no change, no other screen
        assertFalse(on(s, R.id.checkbox2));
        assertNull(Erp.next());
    }

    @Test public void gesturePasswordChange() throws Exception {
        Activity s = security();
        tap(s, R.id.rl_tv5);
        Activity g = next();
        shows(g, "绘制新的解锁图案，至少连接4个点");
        draw(g, "12");
        shows(g, "至少连接4个点,请重新绘制");
        draw(g, "1236");
        shows(g, "再次绘制解锁图案进行确认");
        draw(g, "1254");
        shows(g, "前后两次密码不相同，请重新绘制");
        draw(g, "1236");
        draw(g, "1236");
        toast("手势密码修改成功");
        back(s, g);
        assertTrue(on(s, R.id.checkbox4) && !on(s, R.id.checkbox2));
        tap(s, R.id.rl_tv5);
        g = next();
        shows(g, "请绘制原手势密码");
        draw(g, "1478");
        shows(g, "原手势密码不正确");
        draw(g, "1236");
        shows(g, "绘制新的解锁图案，至少连接4个点");
    }

    @Test public void helpClosesByBack() throws Exception {
        Activity a = menu("我的", "使用帮助");
        assertTrue(a instanceof UsingHelp);
        tap(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    /** 3046: the shop templates, the one in use marked; a template opens its preview. */
    @Test public void templateSelection() throws Exception {
        Activity a = menu("应用", "商城装修", "模板选择");
        String t = shows(a, "简约模板");
        assertTrue(t, t.contains("经典模板, 当前使用") && t.contains("简约模板, 暂未使用"));
        inRow(a, "简约模板", R.id.ll);
        assertTrue(started().endsWith("MallLayoutTemplateWebAct"));
    }
}
