/*
 * Activity base that can swap its layout for a SlidingLayout to allow swiping back; this is off
 * unless a subclass returns true from enableRightSliding.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;

import com.yq008.ERP.util.SlidingLayout;

/**
 * 基础Activity,有滑动布局
 */
public class BaseActivity extends AbActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate, so the layout already set up by then is the one that gets
        // wrapped.
        if (enableRightSliding()) {
            SlidingLayout slidingBackLayout = new SlidingLayout(this);
            slidingBackLayout.replaceCurrentLayout(this);
        }
    }

    protected boolean enableRightSliding() {
        return false;
    }
}
