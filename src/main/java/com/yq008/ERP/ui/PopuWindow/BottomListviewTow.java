/*
 * Lets callers use this class's own nested listener types. Each setter wraps the caller's listener
 * in the base class's matching interface and forwards item positions and header taps unchanged.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;

import java.util.List;

/**
 * BottomListview with its own listener types: a bottom list whose header (the name, e.g. "add a
 * merchant name and phone") reports a tap through OnPopupWindowRLListener.
 */
public class BottomListviewTow extends BottomListview {

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }

    public interface OnPopupWindowRLListener {
        void onPopupWindowRLClick();
    }

    public BottomListviewTow(Activity context, List<String> list, String name) {
        super(context, list, name);
    }

    public void setOnPopupWindowClickListener(final OnPopupWindowClickListener listener) {
        // The wrapper calls the caller's listener without a null check when the event fires, so it
        // must be non-null.
        super.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                listener.onPopupWindowItemClick(position);
            }
        });
    }

    public void setOnPopupWindowRlListener(final OnPopupWindowRLListener listener) {
        super.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
            @Override
            public void onPopupWindowRLClick() {
                listener.onPopupWindowRLClick();
            }
        });
    }
}
