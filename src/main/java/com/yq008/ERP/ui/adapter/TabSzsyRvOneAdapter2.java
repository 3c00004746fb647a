/*
 * Holds a fixed number of prepared views and shows slot i as row i of a RecyclerView. The page
 * builds its section views and passes them in with addHeaderViewN. Each one goes into slot N and
 * rebinds only that row. Every row is a plain FrameLayout, and binding moves the slot's view into
 * it.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * List of ready-made section views: position i shows the view given to addHeaderView{i}
 * (slots 0 to 20), one per section of the page.
 */
public class TabSzsyRvOneAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * One view or null per row; the array length is the row count and never changes.
     */
    private final View[] headers;

    /**
     * The size bounds which addHeaderViewN calls take effect: with size 5, only slots 0 to 4 are
     * used.
     */
    public TabSzsyRvOneAdapter2(Context context, int size) {
        this.context = context;
        headers = new View[size];
    }

    private void add(int i, View v) {
        // A slot past the end is ignored, so addHeaderView7 on an adapter of size 5 does nothing.
        if (i >= headers.length) return;
        headers[i] = v;
        // Rebinds only that row, so the new view shows without redrawing the others.
        notifyItemChanged(i);
    }

    /**
     * Each addHeaderViewN passes its own fixed slot number, so the page decides section order by
     * which method it calls.
     */
    public void addHeaderView0(View v) {
        add(0, v);
    }

    public void addHeaderView1(View v) {
        add(1, v);
    }

    public void addHeaderView2(View v) {
        add(2, v);
    }

    public void addHeaderView3(View v) {
        add(3, v);
    }

    public void addHeaderView4(View v) {
        add(4, v);
    }

    public void addHeaderView5(View v) {
        add(5, v);
    }

    public void addHeaderView6(View v) {
        add(6, v);
    }

    public void addHeaderView7(View v) {
        add(7, v);
    }

    public void addHeaderView8(View v) {
        add(8, v);
    }

    public void addHeaderView9(View v) {
        add(9, v);
    }

    public void addHeaderView10(View v) {
        add(10, v);
    }

    public void addHeaderView11(View v) {
        add(11, v);
    }

    public void addHeaderView12(View v) {
        add(12, v);
    }

    public void addHeaderView13(View v) {
        add(13, v);
    }

    public void addHeaderView14(View v) {
        add(14, v);
    }

    public void addHeaderView15(View v) {
        add(15, v);
    }

    public void addHeaderView16(View v) {
        add(16, v);
    }

    public void addHeaderView17(View v) {
        add(17, v);
    }

    public void addHeaderView18(View v) {
        add(18, v);
    }

    public void addHeaderView19(View v) {
        add(19, v);
    }

    public void addHeaderView20(View v) {
        add(20, v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is an empty frame that is as wide as the list and as tall as the view placed
        // in it.
        FrameLayout f = new FrameLayout(context);
        f.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass is needed to wrap the frame.
        return new RecyclerView.ViewHolder(f) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout f = (FrameLayout) holder.itemView;
        View v = headers[position];
        // If the slot's view already sits in this frame, the bind stops, so it is not removed and
        // added again.
        if (v != null && v.getParent() == f) return;
        // Clears whatever an earlier bind of this reused frame held, so an empty slot shows
        // nothing.
        f.removeAllViews();
        if (v == null) return;
        // A View can have only one parent and addView throws on a view that still has one, so it
        // is taken from its old frame first.
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        f.addView(v);
    }

    @Override
    public int getItemCount() {
        // Empty slots count too, so the row count is always the size given to the constructor.
        return headers.length;
    }
}
