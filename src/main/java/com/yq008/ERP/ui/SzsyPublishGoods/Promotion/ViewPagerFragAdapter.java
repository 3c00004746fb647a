/*
 * Supplies one MallLayoutTemplateWebActFrag per CategoriesData entry, built from that entry's id,
 * which also serves as the page title. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged from setTitles destroys and recreates every page.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.yq008.ERP.ui.Data.CategoriesData;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragAdapter extends FragmentStatePagerAdapter {
    public List<CategoriesData> List = new ArrayList<>();

    /**
     * 构造函数
     */
    public ViewPagerFragAdapter(FragmentManager fm, List<CategoriesData> titles) {
        super(fm);
        // Keeps the caller's list reference rather than a copy, so the caller's edits appear after
        // the next notifyDataSetChanged.
        List = titles;
    }

    /**
     * 获取当前位置fragment
     */
    @Override
    public Fragment getItem(int position) {
        // The page is built only from the entry's id; other CategoriesData fields are not passed
        // on.
        return MallLayoutTemplateWebActFrag.newInstance(List.get(position).id);
    }

    /**
     * 获取item个数
     */
    @Override
    public int getCount() {

        // A null list yields zero pages, so getItem and getPageTitle are never asked for a
        // position.
        return List == null ? 0 : List.size();
    }

    /**
     * 记录当前位置后交给父类创建item
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("zrg", "instantiateItem: " + "\u5f53\u524d\u4f4d\u7f6eposition=" + position);
        return super.instantiateItem(container, position);

    }

    /**
     * 设置标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title shown for each tab is the entry's id string.
        return List == null ? "" : List.get(position).id;
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged()时所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 刷新页面
     */
    public void setTitles(String[] titles) {
        // Because of POSITION_NONE, this call rebuilds every page from the current list.
        notifyDataSetChanged();
    }

}
