/*
 * Drives a ViewPager whose number of pages equals the size of the supplied view list. The pages
 * actually displayed are inflated per call from the tab3vipageitem layout and scaled by
 * ScreenAdapterTools. Each page exposes three clickable areas whose clicks, together with the page
 * index, go to three separately settable listeners held in fields.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * describe: tab3 viewpage滚动的适配器
 */

public class Tab3viewpageAdapter extends PagerAdapter {
    /**
     * getCount takes the page total from this list, so it has to be non-null once the pager starts
     * asking.
     */
    private List<View> mViewList;
    Context context;
    private OneItemClickListener mOneItemClickListener;
    private TwoItemClickListener mTwoItemClickListener;
    private ThreeItemClickListener mThreeItemClickListener;

    public Tab3viewpageAdapter(Context context, List<View> mViewList) {
        this.mViewList = mViewList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mViewList.size();//页卡数
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough to pair a page with its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflating anew on each call means every instantiated page carries listeners bound to its
        // own position.
        View view = View.inflate(context, R.layout.tab3vipageitem, null);
        ScreenAdapterTools.getInstance().loadView(view);

        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_tow = (LinearLayout) view.findViewById(R.id.ll_tow);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        // The click handlers read the listener fields only when tapped, so setters called after
        // pages are built still take effect, and a missing listener makes the tap do nothing.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOneItemClickListener != null) {
                    mOneItemClickListener.onItemClick(view, position);
                }
            }
        });
        ll_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTwoItemClickListener != null) {
                    mTwoItemClickListener.onItemClick(view, position);
                }
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mThreeItemClickListener != null) {
                    mThreeItemClickListener.onItemClick(view, position);
                }
            }
        });
        // The new page is attached here and returned as its own key for the later isViewFromObject
        // and destroyItem calls.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Because the key is the page view, it is detached from the container with a plain cast.
        container.removeView((View) object);//删除页卡
    }

    // 每个条目点击的监听器的接口
    public interface OneItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface TwoItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface ThreeItemClickListener {
        void onItemClick(View v, int position);
    }

    // 点击监听器的方法
    public void setOnItemClickListener(OneItemClickListener oneItemClickListener) {
        this.mOneItemClickListener = oneItemClickListener;
    }

    public void setTowItemClickListener(TwoItemClickListener towItemClickListener) {
        this.mTwoItemClickListener = towItemClickListener;
    }

    /**
     * Overwrites any earlier third-area listener, and passing null disables that callback.
     */
    public void setThreeItemClickListener(ThreeItemClickListener threeItemClickListener) {
        this.mThreeItemClickListener = threeItemClickListener;
    }
}
