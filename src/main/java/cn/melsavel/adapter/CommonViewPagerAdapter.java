/*
 * Pages a list of ready-made views. Each view is itself the page object: it is added to the
 * ViewPager when instantiated and removed when destroyed, while staying in the list so it can be
 * added again.
 */
package cn.melsavel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<View> views = null;
    private HashMap<Integer, View> itemCache = null;

    public CommonViewPagerAdapter(Context context, ArrayList<View> list) {
        mContext = context;
        views = list;
        itemCache = new HashMap<Integer, View>();
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so edits to the list
        // show up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        View view = views.get(arg1);
        ((ViewPager) arg0).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The identity check works because instantiateItem returns the view itself as the page
        // key.
        return arg0 == arg1;
    }
}
