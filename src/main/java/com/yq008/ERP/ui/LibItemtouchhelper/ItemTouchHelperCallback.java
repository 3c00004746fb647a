/*
 * Connects the base drag helper to an ItemTouchActionCallback. Type bit 1 turns on long-press
 * dragging, vertical and in a grid also horizontal, with each move forwarded by adapter position.
 * Bit 2 hands the action callback to ItemTouchHelper for its swipe menu.
 */
package com.yq008.ERP.ui.LibItemtouchhelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 把拖动排序交给 ItemTouchActionCallback（通常是适配器）；
 * type 1 只拖动，2 只侧滑菜单，3 两者都有
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final int type;
    private final ItemTouchActionCallback actionCallback;
    private boolean aBooleanisLongPressDragEnabled = true;

    public ItemTouchHelperCallback(int type, ItemTouchActionCallback actionCallback) {
        this.type = type;
        this.actionCallback = actionCallback;
    }

    public void setaBooleanisLongPressDragEnabled(boolean enabled) {
        aBooleanisLongPressDragEnabled = enabled;
    }

    ItemTouchActionCallback getActionCallback() {
        // Returning null when bit 2 is clear is what turns off the swipe menu in ItemTouchHelper;
        // type 1 gives null, while 2 and 3 give the callback.
        return (type & 2) != 0 ? actionCallback : null;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if ((type & 1) == 0) return 0;
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // A grid can reorder sideways too, so left and right join up and down; swipe flags stay 0.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            drag |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return aBooleanisLongPressDragEnabled && (type & 1) != 0;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Base swiping stays off because the menu swipe is handled by ItemTouchHelper's own touch
        // listener.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        actionCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Always true, so the base helper goes on to call onMoved.
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        actionCallback.onMoved(fromPos, toPos);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The action callback's clearView is also called from ItemTouchHelper.close, so it runs
        // both after a drag ends and after a menu closes.
        actionCallback.clearView(recyclerView, viewHolder);
    }
}
