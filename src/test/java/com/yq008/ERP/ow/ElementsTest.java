/*
 * Tests for adding and editing visit questions through the 拜访要素 and 要素编辑 menu items, checked
 * against crm_elements rows in the store. editElement first finds the numeric id of the 5030 menu
 * by calling MenuMethods.menus through reflection and searching its tree with menuId. It then
 * stores an id parameter for that menu, so the edit screen opens on question 13152. The two
 * remaining tests cover the 20-character cap on the name and the edit screen opened with no
 * question.
 */
package com.yq008.ERP.ow;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.yq008.ERP.Erp;
import com.yq008.ERP.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** 5027 拜访要素 / 5030 要素编辑 (VisitelEmentEit): a visit question added or changed. */
@RunWith(RobolectricTestRunner.class)
public class ElementsTest extends Steps {
    @Test public void addElement() throws Exception {
        Activity a = menu("管理", "外勤拜访", "拜访要素");
        set(a, R.id.et1, "陈列评分");
        // With a name but no question, the add is refused with a toast and the screen stays open.
        tap(a, R.id.ll_top);
        toast("请输入题目");
        set(a, R.id.et2, "主推商品陈列是否达标");
        tap(a, R.id.ll_top);
        toast("添加成功");
        assertTrue(a.isFinishing());
        JSONObject e = row("crm_elements", "content_title", "主推商品陈列是否达标");
        assertEquals("陈列评分", e.getString("content_name"));
        // New questions are stored with content_type "101".
        assertEquals("101", e.getString("content_type"));
    }

    /** The 要素编辑 menu item carries the question to edit as its parameter (set under 菜单参数). */
    @Test public void editElement() throws Exception {
        // menus is looked up as a declared method and made accessible; it is invoked with a null
        // target, which only works because it is static.
        java.lang.reflect.Method numbered = Class.forName("erpserver.MenuMethods").getDeclaredMethod("menus", erpserver.Store.class);
        numbered.setAccessible(true);
        // The parameter must be stored before menu() opens the screen, because the screen reads
        // the question id when it opens.
        Erp.api.store.insert("menu_value_fields", new JSONObject().put("app_menu_id", menuId((JSONArray) numbered.invoke(null, Erp.api.store), "5030"))
                .put("func_key", "id").put("func_value", "13152"));
        Activity a = menu("管理", "外勤拜访", "要素编辑");
        // Waits until et2 shows the stored title, so the loaded data cannot overwrite the text
        // typed next.
        until(() -> a.findViewById(R.id.et2) != null && "竞品价格".equals(((TextView) a.findViewById(R.id.et2)).getText().toString()));
        set(a, R.id.et2, "竞品零售价");
        tap(a, R.id.ll_top);
        toast("保存成功");
        assertEquals("竞品零售价", row("crm_elements", "id", "13152").getString("content_title"));
        // limit_num and content_name were not typed, so they must keep their stored values.
        assertEquals("50", row("crm_elements", "id", "13152").getString("limit_num"));
        assertEquals("竞品价格", row("crm_elements", "id", "13152").getString("content_name"));
    }

    /** A word of two characters typed at the end of a name of 20 characters, the cap: the name stays at 20. */
    @Test public void nameCapWithTwoCharacters() throws Exception {
        Activity a = menu("管理", "外勤拜访", "拜访要素");
        EditText et = (EditText) a.findViewById(R.id.et1);
        et.setText("主推商品陈列是否达标主推商品陈列是否达标");
        // With the cursor at the end, the two added characters would make 22.
        et.setSelection(20);
        et.getText().insert(20, "情况");
        // Lets the field's length handling run before the length is read.
        idle();
        assertEquals(20, et.getText().length());
    }

    /** 要素编辑 without a question to edit says so. */
    @Test public void editNeedsElement() throws Exception {
        menu("管理", "外勤拜访", "要素编辑");
        toast("请选择要编辑的要素");
    }

    /**
     * Searches depth-first, checking each menu before its "list" children, and returns the id of
     * the first menu whose func_no matches, or null if none does. For example, [{func_no:"5000",
     * list:[{func_no:"5030", id:"7"}]}] gives "7". optString returns "" for a missing func_no, so
     * such a menu never matches and throws nothing.
     */
    static String menuId(JSONArray menus, String funcNo) throws Exception {
        for (int i = 0; i < menus.length(); i++) {
            JSONObject m = menus.getJSONObject(i);
            if (funcNo.equals(m.optString("func_no"))) return m.getString("id");
            String id = m.optJSONArray("list") == null ? null : menuId(m.getJSONArray("list"), funcNo);
            if (id != null) return id;
        }
        return null;
    }
}
