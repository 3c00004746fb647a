/*
 * Watches the keyboard and reports only when its state changes. A global-layout listener is
 * registered while the view is attached. After every layout it compares the window's visible frame
 * with the root view's height. When the keyboard appears, the more panel is hidden first, then the
 * listener gets the new state, this view's height and the visible frame height. showEmojiLayout
 * closes the keyboard before showing the panel, and the next layout that finds the keyboard open
 * hides the panel again.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.yq008.ERP.R;

/**
 * 聊天输入区：监听软键盘弹出和收起（窗口可见高度变化超过屏幕高度的四分之一算弹出），
 * 并管理其中 id 为 more_layout 的更多面板：showEmojiLayout() 收起键盘显示面板，hideEmojiLayout() 隐藏面板。
 */
public class SoftInputLayout extends LinearLayout {
    private OnSoftInputChangeListener listener;
    /**
     * Last state reported. It starts false, so if the keyboard is already up when the view
     * attaches, the first layout counts as a change and is reported.
     */
    private boolean softInputShown = false;

    public interface OnSoftInputChangeListener {
        void onSoftInputChange(boolean show, int layoutHeight, int contentHeight);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            int screen = getRootView().getHeight();
            // Example: a root height of 1920 with a visible bottom of 1100 leaves 820 px hidden,
            // more than 480, so the keyboard counts as shown; a 100 px bar at the bottom stays
            // under the threshold.
            boolean shown = screen - r.bottom > screen / 4;
            if (shown != softInputShown) {
                softInputShown = shown;
                if (shown) {
                    // Hiding the panel here keeps the panel and the keyboard from showing
                    // together.
                    hideEmojiLayout();
                }
                if (listener != null) {
                    listener.onSoftInputChange(shown, getHeight(), r.height());
                }
            }
        }
    };

    public SoftInputLayout(Context context) {
        this(context, null);
    }

    public SoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSoftInputChangeListener(OnSoftInputChangeListener listener) {
        this.listener = listener;
    }

    public void showEmojiLayout() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        View more = findViewById(R.id.more_layout);
        if (more != null) {
            more.setVisibility(VISIBLE);
        }
    }

    public void hideEmojiLayout() {
        View more = findViewById(R.id.more_layout);
        if (more != null) {
            more.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, so layouts after detaching no longer call into this view.
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
