/*
 * Builds one ViewPager page per plan on demand. Each call to instantiateItem inflates a fresh
 * page, fills it from the plan map at that index and adds it to the pager, and destroyItem removes
 * it again. The page count comes from mViewList while the text comes from plans, so plans needs at
 * least as many entries as mViewList.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

/**
 * One page per charge plan of a function to buy: the plan's name and price, and the date the
 * company may use the function until.
 */
public class CanUseFalseBuyViewPageAdapter extends PagerAdapter {
    private final Context context;
    /** Only its size is used, as the page count. */
    private final List<View> mViewList;
    private final List<HashMap> plans;
    private final String validDate;

    public CanUseFalseBuyViewPageAdapter(Context context, List<View> mViewList, List<HashMap> plans, String validDate) {
        this.context = context;
        this.mViewList = mViewList;
        this.plans = plans;
        this.validDate = validDate;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.canusefalsebuyviewpageadapter_item, null);
        // The page is scaled for the screen before its texts are set.
        ScreenAdapterTools.getInstance().loadView(view);
        // A missing charge_name or charge shows empty text, and an empty validDate leaves the
        // third line blank; for example, charge 99 shows "￥99".
        HashMap plan = plans.get(position);
        ((TextView) view.findViewById(R.id.tv1)).setText(plan.get("charge_name") == null ? "" : plan.get("charge_name").toString());
        ((TextView) view.findViewById(R.id.tv2)).setText(plan.get("charge") == null ? "" : "￥" + plan.get("charge"));
        ((TextView) view.findViewById(R.id.tv3)).setText(validDate.equals("") ? "" : "有效期至：" + validDate);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
