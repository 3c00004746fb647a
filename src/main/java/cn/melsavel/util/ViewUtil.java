/*
 * Converts layouts made for a fixed design width to the device. scaleValue multiplies a size by
 * MyDevice.sWidth / App.UI_WIDTH, scaleView applies it to one view's size, margins, padding and
 * text, and scaleContentView walks a whole tree with it. MyDevice.sWidth must be set first, as
 * MyApp does at start. Each view should be scaled only once, because a second pass scales it
 * again.
 */
package cn.melsavel.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.melsavel.App;
import cn.melsavel.bean.MyDevice;

/**
 * Scales sizes given for the design width (App.UI_WIDTH px) to the screen width.
 */
public class ViewUtil {

    public interface OnViewListener {
        void onView(int width, int height);
    }

    public static int scaleValue(float value) {
        // For example, with a design width of 750 on a 1080 px screen, 100 becomes round(100 ×
        // 1080 / 750) = 144.
        return Math.round(value * MyDevice.sWidth / App.UI_WIDTH);
    }

    /**
     * Scales the view's fixed width/height, margins, padding and text size.
     */
    public static void scaleView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only fixed sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative and stay as
            // they are.
            if (lp.width > 0) lp.width = scaleValue(lp.width);
            if (lp.height > 0) lp.height = scaleValue(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.setMargins(scaleValue(mp.leftMargin), scaleValue(mp.topMargin), scaleValue(mp.rightMargin), scaleValue(mp.bottomMargin));
            }
        }
        view.setPadding(scaleValue(view.getPaddingLeft()), scaleValue(view.getPaddingTop()),
                scaleValue(view.getPaddingRight()), scaleValue(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize is in pixels, so the scaled value is set back in pixels too.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(tv.getTextSize()));
        }
    }

    /**
     * Scales the group and every view under it.
     */
    public static void scaleContentView(ViewGroup group) {
        scaleView(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child group is scaled by the recursive call itself, which is why it is not passed
            // to scaleView here.
            if (child instanceof ViewGroup) {
                scaleContentView((ViewGroup) child);
            } else {
                scaleView(child);
            }
        }
    }

    /**
     * Reports the view's size once it has been laid out.
     */
    public static void getViewWidth(final View view, final OnViewListener listener) {
        // A width above 0 means layout has already happened, so the size is reported at once.
        if (view.getWidth() > 0) {
            listener.onView(view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the size is reported only once.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                listener.onView(view.getWidth(), view.getHeight());
            }
        });
    }
}
