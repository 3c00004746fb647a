/*
 * Scales view sizes, padding, margins, minimum and maximum sizes and text from a 360dp design to
 * the real screen width. init builds the single instance around an AbsLoadViewHelper. loadView
 * then walks a view tree depth first, runs the conversion on every view it has not seen before,
 * and records that view in a weak map, so repeated calls on the same tree never scale a view
 * twice.
 */
package com.yq008.ERP.screenadaptation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.screenadaptation.conversion.IConversion;
import com.yq008.ERP.screenadaptation.loadviewhelper.AbsLoadViewHelper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Adapts views laid out for a 360dp wide design to the screen width; init runs in the
 * Application. Each view is adapted once.
 */
public class ScreenAdapterTools {
    private static ScreenAdapterTools instance;
    private final AbsLoadViewHelper loadViewHelper;
    /**
     * Weak keys let adapted views be garbage collected. Membership in the map, not the Boolean
     * value, is what marks a view as already scaled.
     */
    private final Map<View, Boolean> done = new WeakHashMap<>();
    private final IConversion conversion = new IConversion() {
        @Override
        public void transform(View view, AbsLoadViewHelper helper) {
            helper.loadWidthHeightFont(view);
            helper.loadPadding(view);
            helper.loadLayoutMargin(view);
            helper.loadMaxWidthAndHeight(view);
            helper.loadMinWidthAndHeight(view);
        }
    };

    private ScreenAdapterTools(Context context) {
        loadViewHelper = new AbsLoadViewHelper(context, 360f) {
        };
    }

    public static void init(Context context) {
        // Must run before getInstance, which returns null until then. The application context is
        // used so the instance holds no activity.
        instance = new ScreenAdapterTools(context.getApplicationContext());
    }

    public static ScreenAdapterTools getInstance() {
        return instance;
    }

    /**
     * Re-reads the screen size (after a rotation or a size change).
     */
    public void reset(Context context) {
        loadViewHelper.reset(context);
    }

    public void loadView(View view) {
        if (view == null) {
            return;
        }
        if (!done.containsKey(view)) {
            done.put(view, Boolean.TRUE);
            conversion.transform(view, loadViewHelper);
        }
        // Children are visited even when the parent was already done, so views added to an
        // existing group get scaled on a later call.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i));
            }
        }
    }
}
