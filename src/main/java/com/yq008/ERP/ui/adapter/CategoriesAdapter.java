/*
 * Binds rows of many kinds from one CategoriesData list into a shared row holder. Every row uses
 * the same ListRowHolder, and onBindViewHolder picks the fields, buttons and extra views by the
 * item's viewType. Taps go to listeners registered through the Set methods, each null-checked when
 * the tap happens, so an unset listener ignores the tap. Click handlers capture the row position
 * at bind time, which is why removal also rebinds the rows after the removed one. setData shares
 * the caller's list while replaceData shows a copy, so which list DelleteTba1 changes depends on
 * which was called last.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.CategoriesData;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type list of CategoriesData: the row type is the item's viewType (categories, orders and
 * their button rows, arrivals, work orders, wallet rows ...). Row taps go to the next listener,
 * the swipe menu to the delete listener, button bars to the one..four listeners.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<ListRowHolder> {
    Context context;
    /**
     * Either the caller's own list (setData) or a private copy (replaceData); null until one of
     * them is called, and getItemCount treats that as empty.
     */
    List<CategoriesData> list;
    int w;
    /** Holder of the category row (type 0 or 1) bound last. */
    public RecyclerView.ViewHolder mholder;

    public CategoriesAdapter(Context context) {
        this.context = context;
    }

    public CategoriesAdapter(Context context, int w) {
        this(context);
        this.w = w;
    }

    public void setData(List<CategoriesData> mList) {
        // Keeps the caller's list itself; no notify call is made here.
        list = mList;
    }

    /** Shows a copy of the new rows. */
    public void replaceData(List<CategoriesData> mList) {
        // Because of the copy, later changes to the caller's list do not show until replaceData
        // runs again.
        list = new ArrayList<>(mList);
        notifyDataSetChanged();
    }

    /** Removes one row from the list the adapter shows. */
    public void DelleteTba1(int position) {
        // Rows after the removed one are rebound so their handlers capture the new positions; for
        // example, with 5 rows, removing position 2 leaves 4 rows and rebinds positions 2 and 3.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's viewType is reported as the row type, though every type gets the same holder
        // class.
        return list.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row starts from the same ListRowHolder, and binding decides
        // what it shows.
        return new ListRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ListRowHolder h, final int p) {
        final CategoriesData d = list.get(p);
        // Called before any field is set, since a recycled holder may still carry an earlier row's
        // binding.
        h.reset();
        // next controls the row tap on ll and del controls the delete action; each case changes
        // them from their defaults of on and off.
        boolean next = true, del = false;
        switch (d.viewType) {
            case 0:
            case 1:
                // Recorded for category rows only; each later category bind overwrites it.
                mholder = h;
                h.img(R.id.img, d.sort_icon_url_open, d.sort_icon_label);
                h.t(R.id.tv1, d.sort_name);
                del = true;
                break;
            case 4:
            case 28:
                h.t(R.id.tv1, ListRowHolder.or(d.sort_name, d.name_1)).setTextColor(0xff888888);
                // Types 4 and 28 show a single text in a fixed colour and take no row tap.
                next = false;
                break;
            case 6:
            case 29:
            case 32:
                // Types 6, 29 and 32 show nothing from the item and take no row tap.
                next = false;
                break;
            case 2:
                h.img(R.id.img, d.menu_icon_url_open, d.menu_icon_label);
                h.lines(d.name, ListRowHolder.lv("订单号：", d.order_sn), d.add_date);
                break;
            case 3:
                h.img(R.id.img, d.menu_icon_url_open, "");
                h.lines(d.name, price(d), ListRowHolder.lv("合计：", d.amount), dates(d),
                        ListRowHolder.lv("剩余：", d.last_time), ListRowHolder.lv("刷新：", d.refresh_date));
                break;
            case 5:
                h.img(R.id.img, ListRowHolder.or(d.menu_icon_url_open, d.sort_icon_url), "");
                // The last line joins the date range with a space and valid_time_start when that
                // is non-empty.
                h.lines(ListRowHolder.or(d.name_1, d.sort_name), ListRowHolder.or(d.name_3, d.sp_gg), d.name_5, d.name_6,
                        price(d), dates(d) + (d.valid_time_start.equals("") ? "" : " " + d.valid_time_start));
                // The 设置 view calls the set listener, and type 5 also gets delete.
                h.action(R.id.tv_set, "设置", x -> { if (onItemSetClickListener != null) onItemSetClickListener.onItemClick(p); });
                del = true;
                break;
            case 7:
                h.lines(ListRowHolder.lv("订单编号：", d.order_sn), ListRowHolder.lv("下单时间：", d.add_date),
                        ListRowHolder.lv("支付方式：", d.pay_way_str), ListRowHolder.lv("联系人：", d.user_name), ListRowHolder.lv("电话：", d.phone));
                // 复制 goes to button listener one with key "-1", the order number in the status
                // slot and the item id as the last argument.
                h.action(R.id.btn_tv1, "复制", x -> one(0, p, "-1", d.order_sn, d.id));
                break;
            case 8:
                h.lines(ListRowHolder.lv("单价：￥", d.price), ListRowHolder.lv("合计：￥", d.amount));
                break;
            case 9:
                h.t(R.id.tv1, ListRowHolder.lv("合计：", d.amount));
                // The last argument is the row position as text when button_array has entries,
                // otherwise the item id.
                final String last = d.button_array.length() > 0 ? String.valueOf(p) : d.id;
                // Button k passes k both as the listener index and as the first argument, so the
                // first button reaches listener one and any index from 3 up reaches listener four.
                h.buttons(d.order_button, k -> one(k, k, ListRowHolder.str(d.order_button.get(k).get("button_key")),
                        ListRowHolder.or(d.order_status, d.pay_status), last));
                break;
            case 10:
                h.img(R.id.img, "", d.menu_icon_label);
                h.lines(d.name, d.user_name, ListRowHolder.lv("订单号：", d.order_sn), d.status);
                break;
            case 11:
                h.lines(d.func_key, d.func_condition, d.func_values);
                del = true;
                break;
            case 12:
                h.img(R.id.img, d.menu_icon_url_open, "");
                h.lines(d.name_1, d.name_2, d.name_3, d.name_4, d.name_5, d.name_6, d.add_date, ListRowHolder.lv("刷新：", d.refresh_date));
                break;
            case 13:
            case 21:
                h.img(R.id.img, d.menu_icon_url_open, "");
                h.lines(d.name_1, ListRowHolder.lv("刷新：", d.refresh_date));
                break;
            case 22:
                h.lines(d.name, ListRowHolder.lv("单号：", d.erp_jhysdh), d.add_date);
                break;
            case 23:
                h.lines(d.sp_name, d.sp_tymc, d.sp_gg + " " + d.sp_unit, d.manufactor, d.sp_pzwh,
                        ListRowHolder.lv("编号：", d.sp_no) + ListRowHolder.lv(" 批号：", d.sp_pch),
                        ListRowHolder.lv("数量：", d.sp_num) + ListRowHolder.lv(" 已扫：", d.scan_num),
                        d.erp_hwname + " " + d.erp_hjname + " " + d.erp_zbh);
                // 详情 and 扫描货架 go to listeners one and two, and appear only when showbutton is set.
                if (d.showbutton) {
                    h.action(R.id.btn_tv1, "详情", x -> one(0, p, "", "", d.id));
                    h.action(R.id.btn_tv2, "扫描货架", x -> one(1, p, "", "", d.id));
                }
                break;
            case 24:
                h.lines(ListRowHolder.lv("追溯码：", d.zhuisu_code), ListRowHolder.lv("单号：", d.erp_bill_no), d.erp_zbh, d.add_date);
                del = true;
                break;
            case 25:
            case 33:
                h.img(R.id.img, "", d.menu_icon_label);
                h.t(R.id.tv1, d.name);
                break;
            case 26:
            case 27:
                h.lines(d.sp_name, d.sp_tymc, d.sp_gg + " " + d.sp_unit, d.manufactor, d.sp_pzwh, ListRowHolder.lv("编号：", d.sp_no),
                        ListRowHolder.lv("条码：", d.name_3), ListRowHolder.lv("零售价：", d.name_1) + ListRowHolder.lv(" 会员价：", d.name_2));
                // Only type 27 gets 更多, which is sent to the view listener with the tapped view.
                if (d.viewType == 27) h.action(R.id.tv_set, "更多", x -> { if (onItemViewClickListener != null) onItemViewClickListener.onItemClick(x, p); });
                break;
            case 30:
                h.lines(d.name_1, d.name_2, d.name_3);
                // Rows whose name_4 is "1" get a fixed background colour.
                if (d.name_4.equals("1")) h.itemView.setBackgroundColor(0x22FF8C00);
                break;
            case 34:
                h.action(R.id.tv_set, "添加", x -> { if (onItemSetClickListener != null) onItemSetClickListener.onItemClick(p); });
                del = true;
                break;
            case 35:
                h.lines(d.name_1, d.name_2);
                h.action(R.id.tv_set, d.choose ? "添加" : "编辑", x -> { if (onItemSetClickListener != null) onItemSetClickListener.onItemClick(p); });
                // With choose set, the action reads 添加 and delete is off; otherwise it reads 编辑
                // and delete is on.
                del = !d.choose;
                break;
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                h.lines(ListRowHolder.lv("工单号：", d.order_sn), d.name_1, ListRowHolder.lv("科室：", d.name),
                        d.user_name + " " + d.name_2, d.name_7 + " " + d.name_6, d.name_5, d.add_date,
                        ListRowHolder.lv("技术员：", d.name_10));
                // The button label depends on the type: 37 gives 派单, 38 gives 领单, 39 gives 完工 and
                // 40 gives 回访; type 36 shows 完工 only when order_status is "21" and no button
                // otherwise.
                String b = d.viewType == 37 ? "派单" : d.viewType == 38 ? "领单" : d.viewType == 39 ? "完工"
                        : d.viewType == 40 ? "回访" : d.order_status.equals("21") ? "完工" : "";
                if (!b.equals("")) h.action(R.id.btn_tv1, b, x -> one(0, p, "", d.order_status, d.id));
                // Type 37 also gets 领单 on the second button, which is sent to listener two.
                if (d.viewType == 37) h.action(R.id.btn_tv2, "领单", x -> one(1, p, "", d.order_status, d.id));
                del = true;
                break;
            case 41:
                h.t(R.id.tv1, d.name_1);
                // 选择 goes to listener one with the item id.
                h.action(R.id.tv_set, "选择", x -> one(0, p, "", "", d.id));
                break;
            case 42:
                h.img(R.id.img, "", d.menu_icon_lable);
                h.lines(d.name_1, d.name_2);
                // Here tv_set shows name_3 as plain text, with no action attached.
                h.t(R.id.tv_set, d.name_3);
                break;
            default:
                // Any other viewType shows the icon and up to ten text lines.
                h.img(R.id.img, d.menu_icon_url_open, d.menu_icon_lable);
                h.lines(d.name_1, d.name_2, d.name_3, d.name_4, d.name_5, d.name_6, d.name_7, d.name_22,
                        d.add_date, ListRowHolder.lv("审核：", d.verify_date));
        }
        // Attached only when next stayed true, with the position captured at this bind.
        if (next) h.v(R.id.ll).setOnClickListener(x -> { if (onItemNextClickListener != null) onItemNextClickListener.onItemClick(p); });
        // Delete is attached only for the types that set del.
        if (del) h.action(R.id.tv_delete, "删除", x -> { if (onItemDelClickListener != null) onItemDelClickListener.onItemClick(p); });
    }

    private static String price(CategoriesData d) {
        // Joins the price and quantity parts and appends the unit as is.
        return ListRowHolder.lv("￥", d.price) + ListRowHolder.lv(" x", d.sp_number) + d.sp_unit;
    }

    private static String dates(CategoriesData d) {
        // Empty only when both ends are empty; with start "x" and an empty end it gives "x 至 ".
        return d.valid_date_start.equals("") && d.valid_date_end.equals("") ? "" : d.valid_date_start + " 至 " + d.valid_date_end;
    }

    /** Calls the listener of button k (one..four). */
    private void one(int k, int i, String key, String status, String last) {
        // k values 0 to 2 pick listeners one to three, and any other value picks four.
        OnItemButtonClickListener l = k == 0 ? onItemOneClickListener : k == 1 ? onItemTowClickListener
                : k == 2 ? onItemThreeClickListener : onItemFourClickListener;
        if (l != null) l.onItemClick(i, key, status, last);
    }

    /**
     * A shared signature lets one call the four button listeners alike; the public interfaces
     * below only give each slot its own type.
     */
    interface OnItemButtonClickListener {
        /**
         * The last parameter, though named position, receives either the item id or the row
         * position as text, depending on the row type.
         */
        void onItemClick(int i, String button_key, String order_status, String position);
    }

    public interface OnItemOneClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemTowClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemThreeClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemFourClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    public interface OnItemSetClickListener {
        void onItemClick(int position);
    }

    public interface OnItemViewClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemFourClickListener onItemFourClickListener;
    private OnItemNextClickListener onItemNextClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    private OnItemSetClickListener onItemSetClickListener;
    private OnItemViewClickListener onItemViewClickListener;

    public void SetOnItemOneClickListener(OnItemOneClickListener l) {
        onItemOneClickListener = l;
    }

    public void SetOnItemTowClickListener(OnItemTowClickListener l) {
        onItemTowClickListener = l;
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener l) {
        onItemThreeClickListener = l;
    }

    public void SetOnItemFourClickListener(OnItemFourClickListener l) {
        onItemFourClickListener = l;
    }

    public void SetOnItemNextClickListener(OnItemNextClickListener l) {
        onItemNextClickListener = l;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener l) {
        onItemDelClickListener = l;
    }

    public void SetOnItemSetClickListener(OnItemSetClickListener l) {
        onItemSetClickListener = l;
    }

    public void SetOnItemViewClickListener(OnItemViewClickListener l) {
        onItemViewClickListener = l;
    }
}
