/*
 * Binds Tab1RecyclerViewData into ListRowHolder rows, choosing text lines, pick box and buttons
 * from each item's viewType, and reports taps by position through five optional listeners. The
 * list from setData is the caller's own and is edited in place: the pick methods flip isshow and
 * ischoose on its items and drags swap its entries. The clickable and moved flags carry state
 * between the ItemTouchActionCallback methods, so a drag ends with one reorder report and taps are
 * ignored until clearView. setData must come before any pick method; only getItemCount tolerates a
 * null list.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;

import java.util.Collections;
import java.util.List;

/**
 * Multi-type list of Tab1RecyclerViewData for customers, staff and products to link (with a pick
 * mode), inventory sheets, transfers and order lines; rows can be dragged up and down and swiped
 * open to a delete button.
 */
public class CustomerAndStaffiInformationAdapter extends RecyclerView.Adapter<ListRowHolder> implements ItemTouchActionCallback {
    Context context;
    List<Tab1RecyclerViewData> list;
    /** Cleared while a row is dragged or swiped, so letting it go does not also open it. */
    boolean clickable = true, moved;

    public CustomerAndStaffiInformationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and requests no refresh; swaps made by drags
     * land in this same list.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    /** Shows the pick boxes. */
    public void Show() {
        // Like Hide, setSelectedAll and setSelectedPosition, this throws NullPointerException if
        // setData has not been called yet.
        for (Tab1RecyclerViewData d : list) d.isshow = true;
        notifyDataSetChanged();
    }

    /** Hides the pick boxes and drops every pick. */
    public void Hide() {
        for (Tab1RecyclerViewData d : list) {
            d.isshow = false;
            d.ischoose = false;
        }
        notifyDataSetChanged();
    }

    /** Clears every pick. */
    public void setSelectedAll() {
        for (Tab1RecyclerViewData d : list) d.ischoose = false;
        notifyDataSetChanged();
    }

    /** Picks or unpicks one row. */
    public void setSelectedPosition(int p) {
        // Toggles rather than sets, so two calls on one row restore it; only that row is rebound,
        // which redraws its box from ischoose while isshow is on.
        list.get(p).ischoose = !list.get(p).ischoose;
        notifyItemChanged(p);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ListRowHolder h, final int p) {
        final Tab1RecyclerViewData d = list.get(p);
        // Recycled holders keep the previous row's visibility and listeners, so reset must run
        // before any type-specific setup.
        h.reset();
        // next decides whether a tap on the row body goes to the next listener; types that give ll
        // their own handler or show no detail clear it.
        boolean next = true;
        switch (d.viewType) {
            case 0:
            case 1:
            case 2:
                // For a product row, lines skips empty values, so with an empty sp_tymc the spec
                // line moves up to tv2; each lv part of the price line vanishes when its value is
                // empty.
                if (d.viewType == 2) h.lines(d.sp_name, d.sp_tymc, d.sp_gg + " " + d.sp_unit, d.manufactor, d.sp_pzwh,
                        ListRowHolder.lv("编号：", d.sp_no), ListRowHolder.lv("零售价：", d.sp_price_lsj) + ListRowHolder.lv(" 进货价：", d.sp_price_jhj)
                                + ListRowHolder.lv(" 批发价：", d.sp_pfj));
                else h.lines(d.name, d.viewType == 1 ? d.phone : d.erp_user_no);
                // In pick mode the pick box replaces the side action; with func_name null or empty
                // no side action appears.
                if (d.isshow) pick(h, d);
                else if (d.func_name != null && !d.func_name.equals(""))
                    h.action(R.id.tv_set, d.func_name, x -> { if (onItemOneDelClickListener != null) onItemOneDelClickListener.onItemClick(p); });
                next = false;
                // In these types a body tap does something only in pick mode, and then reports to
                // onItemDelClickListener rather than the next listener.
                h.v(R.id.ll).setOnClickListener(x -> { if (d.isshow && onItemDelClickListener != null) onItemDelClickListener.onItemClick(p); });
                break;
            case 4:
            case 5:
            case 6:
                h.lines(ListRowHolder.lv("单号：", d.system_dh), d.erp_bill_date, ListRowHolder.lv("货位：", d.hw_name), d.user_name, d.status_msg);
                h.action(R.id.btn_tv1, "明细", x -> { if (onItemOneDelClickListener != null) onItemOneDelClickListener.onItemClick(p); });
                // status_next_msg must not be null here; an empty value leaves the second button
                // hidden.
                if (!d.status_next_msg.equals("")) h.action(R.id.btn_tv2, d.status_next_msg, x -> { if (onItemTowClickListener != null) onItemTowClickListener.onItemClick(p); });
                // Making tv_delete visible here is what gives getMenuWidth a non-zero width; every
                // other type reports 0.
                h.action(R.id.tv_delete, "删除", x -> { if (onItemDelClickListener != null) onItemDelClickListener.onItemClick(p); });
                break;
            case 9:
                h.lines(d.sp_name, d.sp_gg + " " + d.sp_unit, d.manufactor, ListRowHolder.lv("批号：", d.pch) + ListRowHolder.lv(" 数量：", d.move_num),
                        d.hw_name + " " + d.out_erp_hjname + " → " + d.in_erp_hwname + " " + d.in_erp_hjname, d.status_str, d.add_date);
                break;
            case 10:
                h.lines(d.sp_name, d.sp_tymc, d.sp_gg + " " + d.sp_unit, d.manufactor, d.sp_pzwh,
                        ListRowHolder.lv("￥", d.price) + ListRowHolder.lv(" 库存：", d.kcsl));
                if (d.isshow) pick(h, d);
                break;
            case 11:
                h.lines(d.sp_name, d.sp_gg + " " + d.sp_unit, d.manufactor,
                        ListRowHolder.lv("￥", d.price) + ListRowHolder.lv(" x", d.sp_number) + ListRowHolder.lv(" = ", d.amount),
                        ListRowHolder.lv("备注：", d.bz));
                next = false;
                break;
            default:
                h.lines(ListRowHolder.or(d.sp_name, d.name), d.sp_gg + " " + d.sp_unit, d.manufactor, ListRowHolder.lv("批号：", d.pch),
                        d.qy_name + " " + d.hw_name + " " + d.hj_name, ListRowHolder.lv("账面：", d.pcsl_zm) + ListRowHolder.lv(" 盘点：", d.pcsl_pd)
                                + ListRowHolder.lv(" 差异：", d.pcsl_difference), d.user_name + " " + d.add_date);
        }
        // clickable is false from the first getMenuWidth or onMove until clearView, so releasing a
        // swipe or drag does not count as a tap.
        if (next) h.v(R.id.ll).setOnClickListener(x -> { if (clickable && onItemNextClickListener != null) onItemNextClickListener.onItemClick(p); });
    }

    private void pick(ListRowHolder h, Tab1RecyclerViewData d) {
        CheckBox c = h.v(R.id.checkBox);
        c.setVisibility(View.VISIBLE);
        c.setChecked(d.ischoose);
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        // Clearing clickable here blocks the body tap until clearView sets it back.
        clickable = false;
        View del = ((ListRowHolder) holder).v(R.id.tv_delete);
        // Rows whose type left tv_delete hidden, such as every customer or staff row, report 0.
        return del.getVisibility() == View.VISIBLE ? del.getWidth() : 0;
    }

    @Override
    public View getContentView(RecyclerView.ViewHolder holder) {
        return ((ListRowHolder) holder).v(R.id.ll);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        clickable = false;
        moved = true;
        // The shared list is reordered in place, so the caller's list sees the new order at once.
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
    }

    /** End of a drag: the rows go to the up-down listener in their new order. */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // The whole list goes out once per drag, not per step; the full refresh rebinds every row
        // because each click lambda captured its old position.
        if (moved && onItemUpDownClickListener != null) onItemUpDownClickListener.onItemClick(list);
        if (moved) notifyDataSetChanged();
        // Reset after swipes as well as drags, since getMenuWidth and onMove both clear clickable.
        clickable = true;
        moved = false;
    }

    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    public interface OnItemOneDelClickListener {
        void onItemClick(int position);
    }

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    public interface OnItemUpDownClickListener {
        void onItemClick(List<Tab1RecyclerViewData> list);
    }

    private OnItemNextClickListener onItemNextClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    private OnItemOneDelClickListener onItemOneDelClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemUpDownClickListener onItemUpDownClickListener;

    public void SetOnItemNextClickListener(OnItemNextClickListener l) {
        onItemNextClickListener = l;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener l) {
        onItemDelClickListener = l;
    }

    public void SetOnItemOneDelClickListener(OnItemOneDelClickListener l) {
        onItemOneDelClickListener = l;
    }

    public void SetOnItemTowClickListener(OnItemTowClickListener l) {
        onItemTowClickListener = l;
    }

    public void SetOnItemUpDownClickListener(OnItemUpDownClickListener l) {
        onItemUpDownClickListener = l;
    }
}
