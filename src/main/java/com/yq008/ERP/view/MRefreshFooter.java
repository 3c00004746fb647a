/*
 * Builds a centred, padded, one-line footer for the refresh layout. Its grey label switches
 * between the load-more text and the reached-the-bottom text. The constructor calls
 * setNoMoreData(false) so the footer starts in the load-more state.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * 列表底部的加载更多提示：一行文字，tv 由 setMoreDta 改写。
 */
public class MRefreshFooter extends LinearLayout implements RefreshFooter {
    public TextView tv;

    public MRefreshFooter(Context context) {
        this(context, null);
    }

    public MRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 10 dp of top and bottom padding, converted to pixels.
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, p, 0, p);
        tv = new TextView(context);
        tv.setTextColor(0xff999999);
        addView(tv);
        setNoMoreData(false);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        tv.setText(noMoreData ? "已经到底了" : "加载更多");
        // Returns true whatever the argument is.
        return true;
    }
}
