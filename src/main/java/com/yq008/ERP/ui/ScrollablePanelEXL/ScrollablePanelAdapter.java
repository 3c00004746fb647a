/*
 * Feeds a scrollable grid whose first row and first column are headers. The row count is rooms
 * plus one and the column count is dates plus one, so cell (row, col) maps to room row-1, date
 * col-1 and ordersList[row-1][col-1]. getItemViewType chooses the cell kind from position alone,
 * and onBindViewHolder uses it to pick the text. The setters only swap the lists; nothing here
 * refreshes the panel.
 */
package com.yq008.ERP.ui.ScrollablePanelEXL;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格适配器：左上角空格，首行为日期，首列为房间（行名），其余为各行各列的数据
 */
public class ScrollablePanelAdapter extends PanelAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The values only need to be distinct; TITLE_TYPE is 4 while the others run from 0 to 2.
     */
    private static final int TITLE_TYPE = 4, ROOM_TYPE = 0, DATE_TYPE = 1, ORDER_TYPE = 2;
    private List<RoomInfo> roomInfoList = new ArrayList<>();
    private List<DateInfo> dateInfoList = new ArrayList<>();
    private List<List<OrderInfo>> ordersList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public int getRowCount() {
        return roomInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return dateInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int row, int col) {
        if (row == 0 && col == 0) return TITLE_TYPE;
        if (row == 0) return DATE_TYPE;
        if (col == 0) return ROOM_TYPE;
        return ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        float dp = parent.getContext().getResources().getDisplayMetrics().density;
        // Every cell is a fixed 90 x 44 dp TextView; density converts dp to pixels, so 90 dp is
        // 270 px at density 3.
        tv.setLayoutParams(new ViewGroup.LayoutParams((int) (90 * dp), (int) (44 * dp)));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setTextColor(viewType == ORDER_TYPE ? Color.DKGRAY : Color.BLACK);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(viewType == ORDER_TYPE ? Color.WHITE : 0xFFF2F2F2);
        // Stroke width 1 is in pixels, so cell borders stay one pixel thick at any density.
        bg.setStroke(1, 0xFFDDDDDD);
        tv.setBackgroundDrawable(bg);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int row, int col) {
        TextView tv = (TextView) holder.itemView;
        String text = "";
        switch (getItemViewType(row, col)) {
            case DATE_TYPE:
                DateInfo d = dateInfoList.get(col - 1);
                text = d.getDate() + (d.getWeek() == null ? "" : "\n" + d.getWeek());
                break;
            case ROOM_TYPE:
                RoomInfo r = roomInfoList.get(row - 1);
                text = r.getRoomType() + (r.getRoomName() == null || r.getRoomName().isEmpty() ? "" : "\n" + r.getRoomName());
                break;
            case ORDER_TYPE:
                // Missing order rows or columns give an empty cell instead of an index error, so
                // ordersList may be shorter than the grid.
                OrderInfo o = row - 1 < ordersList.size() && col - 1 < ordersList.get(row - 1).size() ? ordersList.get(row - 1).get(col - 1) : null;
                // Only the cell where an order begins shows the guest name; the later cells of the
                // same order stay blank.
                text = o != null && o.isBegin() && o.getGuestName() != null ? o.getGuestName() : "";
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the room index row - 1; the clicked column is not passed on.
                        if (onItemClickListener != null) onItemClickListener.onItemClick(row - 1);
                    }
                });
                break;
        }
        tv.setText(text);
    }

    public void setRoomInfoList(List<RoomInfo> roomInfoList) {
        // Stores the given list itself, so later changes to it show on the next bind.
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(List<DateInfo> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<OrderInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
