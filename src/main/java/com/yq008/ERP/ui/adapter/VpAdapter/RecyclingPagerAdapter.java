/*
 * Builds pager pages through a list-adapter-style getView and reuses removed pages. destroyItem
 * puts a page in a pool, and instantiateItem hands the newest pooled view to getView as
 * convertView and adds the result to the container.
 */
package com.yq008.ERP.ui.adapter.VpAdapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter whose pages come from getView, list-adapter style: a page taken off the pager is
 * handed back to getView as the view to reuse.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Pages removed by destroyItem wait here until a later instantiateItem takes them; all pages
     * share the one pool.
     */
    private final List<View> recycled = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The newest removed page is reused first; with an empty pool getView gets null and must
        // inflate a new page.
        View view = getView(position, recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The view is detached first, because a pooled view must have no parent when getView
        // returns it for addView.
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so matching is identity.
        return view == object;
    }
}
