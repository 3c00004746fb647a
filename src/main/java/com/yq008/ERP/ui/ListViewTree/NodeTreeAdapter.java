/*
 * Shows a flat list of nodes as a tree. Each row is built in code with an arrow, a label and a
 * checkbox, and is indented by the node's level. The caller owns the list, decides which nodes
 * appear and handles the callbacks. Clicks on the arrow and on the rest of the row go to two
 * separate listeners with the row position.
 */
package com.yq008.ERP.ui.ListViewTree;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 树形列表：按层级缩进，点左侧箭头展开/折叠，点行选择
 */
public class NodeTreeAdapter extends BaseAdapter {
    public interface OnItemExpandOrCollapseClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final float dp;
    private LinkedList<Node> list = new LinkedList<>();
    private OnItemExpandOrCollapseClickListener expandListener;
    private OnItemClickListener itemClickListener;

    public NodeTreeAdapter(Context context) {
        this.context = context;
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LinkedList<Node> list) {
        // The caller's list is kept by reference, not copied.
        this.list = list;
    }

    public void setOnItemExpandOrCollapseClickListener(OnItemExpandOrCollapseClickListener listener) {
        expandListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView still need a list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so the code below reads the children by index: 0
        // is the arrow, 1 the label, 2 the checkbox.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Sizes are in dp scaled by density; 44 dp on a density-2 screen is 88 pixels.
            row.setMinimumHeight((int) (44 * dp));
            TextView arrow = new TextView(context);
            arrow.setGravity(Gravity.CENTER);
            row.addView(arrow, new LinearLayout.LayoutParams((int) (36 * dp), LinearLayout.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(context);
            label.setTextColor(Color.BLACK);
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            CheckBox check = new CheckBox(context);
            // The checkbox only shows mcheckBox; being unclickable and unfocusable, it leaves taps
            // to the row's listener.
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
        }
        Node node = list.get(position);
        TextView arrow = (TextView) row.getChildAt(0);
        // Leaves get an empty arrow; other nodes show down when expanded and right when collapsed.
        arrow.setText(node.isLeaf() ? "" : node.isExpand() ? "▼" : "▶");
        // Listeners are set on every bind so a reused row reports its current position, not the
        // one it was built for.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandListener != null) expandListener.onItemClick(position);
            }
        });
        ((TextView) row.getChildAt(1)).setText(node.get_label());
        ((CheckBox) row.getChildAt(2)).setChecked(node.mcheckBox);
        // The indent is 16 dp per level; level 2 on a density-2 screen gives 64 pixels of left
        // padding.
        row.setPadding((int) (16 * dp * node.get_level()), 0, (int) (8 * dp), 0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
        return row;
    }
}
