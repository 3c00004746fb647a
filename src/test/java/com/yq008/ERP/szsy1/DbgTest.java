package com.yq008.ERP.szsy1;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgTest extends S1 {
    static void dump(View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
            + (v instanceof RecyclerView ? " items=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) : "")
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test public void examine() throws Exception {
        Activity list = menu("应用", "商务社区", "待审核");
        settle(); settle();
        dump(list.getWindow().getDecorView(), "");
    }
    @Test public void focus() throws Exception {
        Activity list = menu("应用", "商务社区", "我的收藏");
        settle(); settle();
        dump(list.getWindow().getDecorView(), "");
    }
}
