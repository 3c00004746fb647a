/*
 * Keeps the clear icon in the right compound-drawable slot and refreshes it on every focus and
 * text change. A release inside that slot's area clears the field. Clearing goes through setText,
 * and the resulting text change hides the icon again.
 */
package com.yq008.ERP.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties the field. setClearDrawable(null) removes the icon.
 */
public class ClearWriteEditText extends EditText {
    private Drawable clearDrawable;

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClearDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel));
    }

    public void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
        if (clearDrawable != null) {
            // The icon is a square as tall as the text size in pixels; the bounds must be set
            // because setCompoundDrawables draws with the bounds as they are.
            int size = (int) getTextSize();
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        // Slot 2 is the right drawable; the other three slots are passed back unchanged. Nothing
        // is set when the slot already holds the wanted value.
        if (d[2] != (show ? clearDrawable : null)) {
            setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from where the right padding plus the drawable begins to where the
        // plain padding begins, so it covers the icon and its drawable padding.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && getCompoundDrawables()[2] == clearDrawable
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With no clear icon, typing leaves any right drawable untouched.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }
}
