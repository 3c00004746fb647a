/*
 * Adds a swipe-to-reveal menu on top of the support library's drag helper. A touch listener on the
 * RecyclerView watches for a sideways drag on a row and slides that row's content view left, up to
 * the menu width the action callback reports. On release the row either stays open or slides back.
 * At most one row is open at a time, held in open. Touching another row, or the open row leaving
 * the window, closes it and reports clearView to the action callback.
 */
package com.yq008.ERP.ui.LibItemtouchhelper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 支持库 ItemTouchHelper（长按拖动）加上侧滑菜单：向左滑动行的内容 view 露出其后的菜单，
 * 松手时超过一半则停在打开状态，点别处或回滑则收起
 */
public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {
    private final ItemTouchActionCallback action;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder touched, open;
    private View content;
    private float downX, downY, startTx;
    private int menuWidth;
    private boolean swiping;

    public ItemTouchHelper(Callback callback) {
        super(callback);
        // action stays null unless the callback is an ItemTouchHelperCallback whose type has bit 2
        // set; with null the helper only drags, like the base class.
        action = callback instanceof ItemTouchHelperCallback ? ((ItemTouchHelperCallback) callback).getActionCallback() : null;
    }

    @Override
    public void attachToRecyclerView(RecyclerView rv) {
        super.attachToRecyclerView(rv);
        // Comparing with recyclerView stops a second call on the same list from adding the
        // listeners twice.
        if (action == null || rv == null || rv == recyclerView) return;
        recyclerView = rv;
        rv.addOnItemTouchListener(swipeListener);
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row may be rebound to other data, so its offset is reset at once
                // without animation and open is cleared.
                if (open != null && open.itemView == view) close(false);
            }
        });
    }

    private void close(boolean animate) {
        if (open == null) return;
        View v = action.getContentView(open);
        if (v != null) {
            if (animate) v.animate().translationX(0).setDuration(200).start();
            else v.setTranslationX(0);
        }
        // open is cleared before clearView is called, so the callback already sees no open row.
        RecyclerView.ViewHolder h = open;
        open = null;
        action.clearView(recyclerView, h);
    }

    private final RecyclerView.OnItemTouchListener swipeListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child == null ? null : rv.getChildViewHolder(child);
                    // Touching the open row itself leaves it open, so it can be dragged back or
                    // its menu tapped.
                    if (open != null && open != touched) close(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX, dy = e.getY() - downY;
                    int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                    // A swipe starts only past the touch slop and when the move is more sideways
                    // than vertical; with slop 8, dx 12 and dy 5 starts it, while dx 12 and dy 15
                    // does not.
                    if (!swiping && touched != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                        content = action.getContentView(touched);
                        menuWidth = content == null ? 0 : action.getMenuWidth(touched);
                        if (content != null && menuWidth > 0) {
                            swiping = true;
                            startTx = content.getTranslationX();
                            // downX restarts here so the offset grows from startTx without jumping
                            // by the slop distance.
                            downX = e.getX();
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
            }
            // Once this returns true, RecyclerView sends the rest of the gesture to onTouchEvent
            // instead of the children.
            return swiping;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!swiping) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The offset is clamped to [-menuWidth, 0]; with menuWidth 200 and startTx 0,
                    // a drag of -250 gives -200 and a drag of +30 gives 0.
                    content.setTranslationX(Math.max(-menuWidth, Math.min(0, startTx + e.getX() - downX)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // Past half the menu width the row snaps open; with menuWidth 200, -120 opens
                    // and -80 closes.
                    if (content.getTranslationX() < -menuWidth / 2f) {
                        content.animate().translationX(-menuWidth).setDuration(200).start();
                        open = touched;
                    } else {
                        // open is set first only so close has a row to reset and report.
                        open = touched;
                        close(true);
                    }
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };
}
