/*
 * Lays out an expanding menu. Child 0 is a button at the bottom centre, and the other children sit
 * on an upper semicircle of radius 100 dp around it. onFinishInflate wires the click handlers and
 * sets initial visibility from menuStats. Show() flips menuStats and the items' visibility, then
 * requestLayout reruns onMeasure and onLayout. Extra height for the arc is added only when there
 * is at least one menu item.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 星球式弹出菜单：第一个子 View 是底部居中的主按钮，其余子 View 是菜单项，打开时沿半圆排开。
 * Show() 在打开与收起之间切换（按 menuStats）；点菜单项收起菜单并回调 menuItem(菜单项序号，从 1 起)；点主按钮切换。
 */
public class PlanetViewGroup extends ViewGroup {
    public enum MenuStats {
        open, close
    }

    public interface MenuOnClickListener {
        void menuItem(int pos);
    }

    /**
     * Public and read by the click handlers. Changing it directly does not update the items'
     * visibility until the next Show().
     */
    public MenuStats menuStats = MenuStats.close;
    private MenuOnClickListener menuOnClickListener;
    /**
     * Radius of the arc: 100 dp in pixels.
     */
    private final int radius;

    public PlanetViewGroup(Context context) {
        this(context, null);
    }

    public PlanetViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = (int) (100 * getResources().getDisplayMetrics().density);
    }

    public void setMenuOnClickListener(MenuOnClickListener menuOnClickListener) {
        this.menuOnClickListener = menuOnClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Captured for each child so its click handler knows its index.
            final int pos = i;
            View c = getChildAt(i);
            if (i > 0) {
                c.setVisibility(menuStats == MenuStats.open ? VISIBLE : GONE);
            }
            c.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pos == 0) {
                        Show();
                    } else {
                        // Forces the open state so the following Show() always collapses the menu.
                        // The listener then gets the item's child index, which starts at 1.
                        menuStats = MenuStats.open;
                        Show();
                        if (menuOnClickListener != null) {
                            menuOnClickListener.menuItem(pos);
                        }
                    }
                }
            });
        }
    }

    /** 收起时打开，打开时收起。 */
    public void Show() {
        menuStats = menuStats == MenuStats.open ? MenuStats.close : MenuStats.open;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(menuStats == MenuStats.open ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            h = Math.max(h, c.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            // Adds the radius plus half of the tallest child so items at the top of the arc fit.
            // With 60 px children and a 200 px radius, the height is 60 + 200 + 30 = 290 px.
            h += radius + h / 2;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View center = getChildAt(0);
        int cx = (r - l) / 2;
        // Centre of the main button, which rests on the bottom padding.
        int cy = b - t - getPaddingBottom() - center.getMeasuredHeight() / 2;
        place(center, cx, cy);
        int n = getChildCount() - 1;
        for (int i = 1; i <= n; i++) {
            // Spreads the items evenly from angle 0 to π, and a single item goes straight up at
            // π/2. With 3 items the angles are 0, π/2 and π.
            double a = n == 1 ? Math.PI / 2 : Math.PI * (i - 1) / (n - 1);
            // Subtracting the cosine puts the first item on the left and the last on the right.
            // Subtracting the sine raises the items above the button.
            place(getChildAt(i), (int) (cx - radius * Math.cos(a)), (int) (cy - radius * Math.sin(a)));
        }
    }

    /**
     * Lays out a child at its measured size, centred on (x, y).
     */
    private void place(View c, int x, int y) {
        int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
        c.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
    }
}
