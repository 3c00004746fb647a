/*
 * Abstract grid adapter contract: subclasses give row and column counts, create view holders per
 * view type, and bind each cell by row and column.
 */
package com.yq008.ERP.ui.ScrollablePanelEXL;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {
    public int getItemViewType(int row, int col) {
        return 0;
    }
    public abstract int getColumnCount();
    public abstract int getRowCount();
    public abstract void onBindViewHolder(RecyclerView.ViewHolder hodler, int row, int col);
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
