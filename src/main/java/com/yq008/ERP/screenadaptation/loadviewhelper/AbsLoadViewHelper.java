/*
 * Holds one scale factor, the screen width in dp divided by the design width, and applies it to a
 * view's layout size, text size, padding, margins and minimum and maximum sizes. The constructor
 * computes the factor through reset, and every load method except the text size passes its pixel
 * values through setValue.
 */
package com.yq008.ERP.screenadaptation.loadviewhelper;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Loads a view's sizes scaled from the design width (in dp) to the screen width.
 */
public abstract class AbsLoadViewHelper implements ILoadViewHelper {
    protected float designWidthDp;
    protected float scale;

    public AbsLoadViewHelper(Context context, float designWidthDp) {
        this.designWidthDp = designWidthDp;
        reset(context);
    }

    public void reset(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density give the width in dp. For example, 1080px at density 2.0 is
        // 540dp, so a 360dp design gets a scale of 1.5.
        scale = dm.widthPixels / dm.density / designWidthDp;
    }

    public int setValue(int px) {
        // Zero and negative values, such as MATCH_PARENT (-1) and WRAP_CONTENT (-2), pass through
        // unchanged. With a scale of 1.5, 10 becomes 15, and a positive value that would round to
        // 0 is kept at 1.
        return px > 0 ? Math.max(1, Math.round(px * scale)) : px;
    }

    @Override
    public int loadCustomAttrValue(int specinCustomAttrId) {
        return setValue(specinCustomAttrId);
    }

    @Override
    public void loadPadding(View view) {
        view.setPadding(setValue(view.getPaddingLeft()), setValue(view.getPaddingTop()),
                setValue(view.getPaddingRight()), setValue(view.getPaddingBottom()));
    }

    @Override
    public void loadLayoutMargin(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mp.setMargins(setValue(mp.leftMargin), setValue(mp.topMargin), setValue(mp.rightMargin), setValue(mp.bottomMargin));
        }
    }

    @Override
    public void loadMaxWidthAndHeight(View view) {
        if (view instanceof TextView && Build.VERSION.SDK_INT >= 16) {
            TextView tv = (TextView) view;
            // Only a positive maximum below Integer.MAX_VALUE, the default for no limit, is
            // scaled; an unset maximum keeps its default.
            if (tv.getMaxWidth() > 0 && tv.getMaxWidth() < Integer.MAX_VALUE) tv.setMaxWidth(setValue(tv.getMaxWidth()));
            if (tv.getMaxHeight() > 0 && tv.getMaxHeight() < Integer.MAX_VALUE) tv.setMaxHeight(setValue(tv.getMaxHeight()));
        }
    }

    @Override
    public void loadMinWidthAndHeight(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setMinimumWidth(setValue(view.getMinimumWidth()));
            view.setMinimumHeight(setValue(view.getMinimumHeight()));
        }
    }

    @Override
    public void loadWidthHeightFont(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = setValue(lp.width);
            lp.height = setValue(lp.height);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Text size is read in pixels and set back in pixels, so the scale multiplies whatever
            // size the layout already resolved, with no rounding to a minimum.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
    }
}
