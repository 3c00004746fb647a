/*
 * Maps a gravity value to a slide animation resource; only Gravity.BOTTOM is handled.
 */
package com.yq008.ERP.ui.timechoice;

import android.view.Gravity;

import com.yq008.ERP.R;

/**
 * 动画的工具类
 */

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 根据传入的gravity 获取对应的Animation资源的id
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        // Returned for every other gravity, so callers should test for -1 before loading.
        return INVALID;
    }
}
