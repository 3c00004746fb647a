/*
 * Horizontal title bar built in code. onAttachToMagicIndicator creates a HorizontalScrollView
 * holding a frame with the title row and, on top of it, the adapter's indicator. After each
 * layout, onLayout records every title's bounds in mPositions and hands that list to the
 * indicator, which draws from it. Page callbacks update mSelected, the titles' selected state and
 * the indicator, and scroll the bar so the current or in-between title is centred. setAdapter only
 * stores the adapter before attachment, and rebuilds at once after it.
 */
package com.yq008.ERP.ui.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标题栏：标题由适配器提供，指示器画在标题下方，跟随 ViewPager 滑动
 */
public class CommonNavigator extends FrameLayout {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    /**
     * Title bounds in the title row's coordinates, refilled on every layout. The indicator holds
     * this same list object, so it sees each refill.
     */
    private final List<Rect> mPositions = new ArrayList<>();
    /**
     * The last selected page, kept across rebuilds and applied again after each layout.
     */
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) onAttachToMagicIndicator();
    }

    /** 在 setNavigator 之后才有值 */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public void onAttachToMagicIndicator() {
        // Rebuilds everything from scratch on each call, dropping the old titles and indicator.
        removeAllViews();
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        // The content frame wraps its width, so it can be wider than the navigator and scroll.
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Reset so that an indicator from an earlier adapter does not remain when the new adapter
        // is null or returns none.
        mIndicator = null;
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The cast means each title view must also be a View, or this throws
            // ClassCastException.
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null)
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the stored selection again, clamped to the last title: mSelected 5 with 3 titles
        // gives 2, and no titles gives 0.
        onPageSelected(Math.min(mSelected, Math.max(count - 1, 0)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mPositions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            // The indicator receives positions only here, so it draws nothing until the first
            // layout.
            mIndicator.onPositionDataProvide(mPositions);
            mIndicator.onPageSelected(mSelected);
        }
        // Re-centres after layout, since title widths may have changed.
        scrollToTitle(mSelected, 0);
    }

    /**
     * Centres the scroll view on a point between the current and next title centres: a current
     * centre of 300, a next centre of 500 and an offset of 0.25 give 350, so with a width of 400
     * the bar scrolls to 150. Out-of-range positions, such as those before the first layout, are
     * ignored.
     */
    private void scrollToTitle(int position, float offset) {
        if (mScrollView == null || position < 0 || position >= mPositions.size()) return;
        Rect cur = mPositions.get(position);
        Rect next = position + 1 < mPositions.size() ? mPositions.get(position + 1) : cur;
        float center = cur.centerX() + (next.centerX() - cur.centerX()) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        // The current title gets the offset as its leave fraction and the next title gets the same
        // value as its enter fraction. The last title has no next.
        if (position >= 0 && position < count) {
            ((IPagerTitleView) mTitleContainer.getChildAt(position)).onLeave(position, count, positionOffset);
            if (position + 1 < count)
                ((IPagerTitleView) mTitleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset);
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollToTitle(position, positionOffset);
    }

    public void onPageSelected(int position) {
        // Stored before the null check, so a selection made before attachment is applied by
        // onAttachToMagicIndicator.
        mSelected = position;
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) t.onSelected(i, count);
            else t.onDeselected(i, count);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
        scrollToTitle(position, 0);
    }

    /**
     * The scroll state is not used.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
