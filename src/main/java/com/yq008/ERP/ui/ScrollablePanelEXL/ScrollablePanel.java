/*
 * Splits the adapter's grid into a fixed header holding row 0 and a vertical RecyclerView holding
 * the remaining rows. Each Row keeps column 0 fixed and puts the other cells in its own
 * HorizontalScrollView. Scrolling any one of these copies its offset to all the others through
 * syncScroll, and scrollX keeps that offset for rows laid out or bound later. setPanelAdapter must
 * run first, since rows read panelAdapter without a check.
 */
package com.yq008.ERP.ui.ScrollablePanelEXL;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上下左右滚动的表格：首行与首列固定，其余各行一起横向滚动
 */
public class ScrollablePanel extends LinearLayout {
    private PanelAdapter panelAdapter;
    private final LinearLayout header;
    private final RecyclerView recyclerView;
    private final List<RowScrollView> scrollViews = new ArrayList<>();
    /**
     * The last synced horizontal offset, shared by every row.
     */
    private int scrollX;
    /**
     * Set while this class scrolls rows itself, so the onScrollChanged calls those scrolls fire
     * return at once instead of recursing.
     */
    private boolean syncing;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        scrollViews.clear();
        header.removeAllViews();
        Row head = new Row(getContext());
        // Row 0 is bound once into the fixed header; the recycler never shows it.
        head.bind(0);
        header.addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Row row = new Row(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((Row) holder.itemView).bind(position + 1);
            }

            @Override
            public int getItemCount() {
                // Recycler position p shows row p + 1, so 5 rows give 4 items for rows 1 to 4; max
                // keeps a zero row count from going negative.
                return Math.max(ScrollablePanel.this.panelAdapter.getRowCount() - 1, 0);
            }
        });
    }

    private void syncScroll(int x, RowScrollView source) {
        if (syncing) return;
        syncing = true;
        scrollX = x;
        // The source already sits at x, so only the other views are moved.
        for (RowScrollView v : scrollViews) if (v != source) v.scrollTo(x, 0);
        syncing = false;
    }

    private class RowScrollView extends HorizontalScrollView {
        RowScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            scrollViews.add(this);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            syncScroll(l, this);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // A row laid out after a scroll, such as one just recycled onto the screen, catches up
            // to scrollX without broadcasting the move.
            if (getScrollX() != scrollX) {
                syncing = true;
                scrollTo(scrollX, 0);
                syncing = false;
            }
        }
    }

    /** 一行：首格固定，其余格放在横向滚动里 */
    private class Row extends LinearLayout {
        private final LinearLayout cells;
        private final RowScrollView scrollView;
        private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        private final List<Integer> types = new ArrayList<>();

        Row(Context context) {
            super(context);
            scrollView = new RowScrollView(context);
            cells = new LinearLayout(context);
            scrollView.addView(cells);
        }

        void bind(int row) {
            int cols = panelAdapter.getColumnCount();
            // Holders left over from a wider earlier binding are dropped, so holders and types
            // stay one per column.
            while (holders.size() > cols) {
                holders.remove(holders.size() - 1);
                types.remove(types.size() - 1);
            }
            for (int col = 0; col < cols; col++) {
                int type = panelAdapter.getItemViewType(row, col);
                if (col >= holders.size()) {
                    holders.add(null);
                    types.add(null);
                }
                // holders is checked first, so a new slot's null type is never unboxed; a holder
                // is reused only when its view type still matches.
                if (holders.get(col) == null || types.get(col) != type) {
                    // Column 0 gets the row as its parent, and the other columns get the scrolling
                    // cells container.
                    holders.set(col, panelAdapter.onCreateViewHolder(col == 0 ? this : cells, type));
                    types.set(col, type);
                }
                panelAdapter.onBindViewHolder(holders.get(col), row, col);
            }
            // All views are detached and re-added in column order, with the scroll view taking the
            // remaining width through weight 1.
            removeAllViews();
            cells.removeAllViews();
            for (int col = 0; col < holders.size(); col++) {
                (col == 0 ? this : cells).addView(holders.get(col).itemView);
            }
            addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // A freshly bound row jumps to the shared offset under syncing, so binding does not
            // scroll the other rows.
            if (scrollView.getScrollX() != scrollX) {
                syncing = true;
                scrollView.scrollTo(scrollX, 0);
                syncing = false;
            }
        }
    }
}
