/*
 * Wheel whose rows are Views from a WheelViewAdapter, drawn onto the base wheel's canvas instead
 * of text. The base class drives it through the overridden hooks: getItemsCount for the row count,
 * measureItemHeight for the row height and drawItem for each visible row. Each row view is built
 * once per index and cached in views, then measured and laid out again on every use. The adapter's
 * DataSetObserver empties that cache and asks for a new layout and redraw when the data changes;
 * setViewAdapter does the same when the adapter is swapped.
 */
package com.yq008.ERP.ui.bottompopuWindow;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮，每项是 WheelViewAdapter 给出的 View
 */
public class WheelView extends com.yq008.ERP.ui.timechoice.WheelView {
    private WheelViewAdapter viewAdapter;
    /**
     * Row views by index, filled only by itemView and cleared on a data change or an adapter swap,
     * so rows from old data are not drawn again.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            views.clear();
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregister from the old adapter first, so its later changes no longer clear this wheel's
        // cache.
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(observer);
        viewAdapter = adapter;
        views.clear();
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // The selection goes back to row 0, since the old index may not exist in the new data.
        setCurrentItem(0);
        requestLayout();
    }

    /** 选中行上下分隔线的颜色（颜色资源） */
    public void setItemBoderColor(int colorRes) {
        mDividerColor = getResources().getColor(colorRes);
        invalidate();
    }

    @Override
    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Returns the cached view for index, or creates it through the adapter with a null convertView
     * on first use. Every call measures it at the given width (exact if positive, unconstrained if
     * 0) with free height, and lays it out at the origin, so getHeight() is valid when drawItem
     * uses it.
     */
    private View itemView(int index, int width) {
        View v = views.get(index);
        if (v == null) {
            v = viewAdapter.getItem(index, null, getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null);
            views.put(index, v);
        }
        v.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    @Override
    protected int measureItemHeight(int width) {
        // With no rows, the base height is used. Otherwise the first row's height is used, but
        // never less than the base height: a 30 px row with a base of 40 px gives 40.
        if (getItemsCount() == 0) return super.measureItemHeight(width);
        return Math.max(itemView(0, width).getMeasuredHeight(), super.measureItemHeight(width));
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float cy, boolean selected) {
        View v = itemView(index, getWidth());
        canvas.save();
        // Shifts the view so its vertical centre sits on cy: a 40 px view at cy 100 is drawn from
        // y 80.
        canvas.translate(0, cy - v.getHeight() / 2f);
        v.setAlpha(selected ? 1f : 0.4f);
        v.draw(canvas);
        canvas.restore();
    }
}
