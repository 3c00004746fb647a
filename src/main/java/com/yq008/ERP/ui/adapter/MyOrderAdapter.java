/*
 * Binds one list of Tab1RecyclerViewData rows into a RecyclerView, where each row's viewType
 * decides which fields go into a shared ListRowHolder and which listener its taps reach. The host
 * screen supplies rows through setData or replaceData, changes the pick and show flags through
 * Show, Hide and the selection methods, and registers callbacks through the Set... methods. Every
 * tap reports the row position back, and button and remark taps also send a button key, order
 * status and id, so the host reads the row from its own list. Listener fields are read when the
 * tap happens, but a few rows decide at bind time whether a control appears at all.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type list of Tab1RecyclerViewData for orders (header 0, goods 1, footer 2 with its
 * server buttons) and the other lists that reuse it (bills, coupons, parameters, customers, users).
 * The row type is the item's viewType.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<ListRowHolder> {
    Context context;
    List<Tab1RecyclerViewData> list;
    RecyclerView recyclerView;
    int w;

    public MyOrderAdapter(Context context, RecyclerView recyclerView, int w) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.w = w;
    }

    /**
     * Keeps the caller's list itself and does not notify, so changes show only after a notify.
     * Until this or replaceData runs the list is null: getItemCount reports 0, and the flag
     * methods below need the list set first.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    /** Shows a copy of the new rows. */
    public void replaceData(List<Tab1RecyclerViewData> mList) {
        // Only the list is copied, so the caller can keep changing its own list, but the row
        // objects are shared and flags set here are seen in the caller's rows too.
        list = new ArrayList<>(mList);
        notifyDataSetChanged();
    }

    /** Shows the pick boxes of every row. */
    public void Show() {
        // While binding, isshow is read only by type 41 rows, where it decides whether the pick
        // box is drawn.
        for (Tab1RecyclerViewData d : list) d.isshow = true;
        notifyDataSetChanged();
    }

    /** Hides the pick boxes and drops every pick. */
    public void Hide() {
        for (Tab1RecyclerViewData d : list) {
            d.isshow = false;
            // Clearing ischoose together with isshow means a later Show starts with nothing
            // picked.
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
        // Only this row is rebound. Types 8 and 41 draw their box from ischoose, while header rows
        // read choice instead.
        list.get(p).ischoose = !list.get(p).ischoose;
        notifyItemChanged(p);
    }

    /** Turns a switch row over after the server took the new value. */
    public void UpCheckBoxOnlyItem(int p) {
        // The switch is drawn from ischoose, so flipping that flag is the whole update.
        setSelectedPosition(p);
    }

    /** Shows the text a text row was set to. */
    public void UpTextOnlyItem(int p, String value) {
        // An empty value puts the prompt text back and clears isshow: "" gives the prompt with
        // isshow false, and "5" gives "5" with isshow true. value must not be null.
        list.get(p).system_param_company_value = value.equals("") ? "请输入设置内容" : value;
        list.get(p).isshow = !value.equals("");
        notifyItemChanged(p);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning viewType gives each type its own recycle pool, even though every holder is
        // built the same way.
        return list.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, since all rows share one holder kind and binding sets up the
        // rest.
        return new ListRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ListRowHolder h, final int p) {
        final Tab1RecyclerViewData d = list.get(p);
        // Holders come back from rows of any type, so the holder is reset before this row fills
        // it.
        h.reset();
        // Chooses where a tap on the whole row goes: the details listener when true, the status
        // listener otherwise.
        boolean details = false;
        switch (d.viewType) {
            case 0:
                h.img(R.id.img, d.company_logo_url, "company_logo");
                h.t(R.id.tv1, d.company_name);
                // The lambdas capture p as bound now; they stay correct because every change of
                // the row set goes through a full notify.
                h.action(R.id.tv_set, d.order_status_text, x -> { if (onItemStatusClickListener != null) onItemStatusClickListener.onItemClick(p); });
                // The header gets a pick box only when a one-checkbox listener is set at bind
                // time, and the box is drawn from choice rather than ischoose.
                if (onItemOneCheckBoxClickListener != null) check(h, p, d.choice);
                h.v(R.id.ll).setOnClickListener(x -> { if (onItemCompanyClickListener != null) onItemCompanyClickListener.onItemClick(p); });
                // Returning early keeps the company listener set on ll just above, instead of the
                // shared row tap at the end.
                return;
            case 1:
            case 15:
            case 28:
                h.img(R.id.img, ListRowHolder.or(d.picture_3_url, ListRowHolder.or(d.sp_pic_url, d.menu_icon_url)), "");
                // Type 1 passes an empty line where sp_pzwh would go, so only types 15 and 28 show
                // it.
                h.lines(d.sp_name, d.sp_tymc, ListRowHolder.or(d.sp_pzwh_sp_gg, d.sp_gg + " " + d.sp_unit), d.manufactor,
                        d.viewType == 1 ? "" : d.sp_pzwh, ListRowHolder.lv("编号：", d.sp_no),
                        ListRowHolder.lv("￥", ListRowHolder.or(d.price, d.sp_price)) + ListRowHolder.lv(" x", d.sp_number));
                // Only type 1 goods rows open details; taps on 15 and 28 go to the status
                // listener.
                details = d.viewType == 1;
                break;
            case 2:
                h.lines(ListRowHolder.lv("订单号：", d.order_sn), ListRowHolder.lv("共", d.sp_number) + ListRowHolder.lv(" 合计：￥", ListRowHolder.or(d.sum_jine, d.price)),
                        ListRowHolder.lv("运费：", d.postage), ListRowHolder.lv("支付方式：", d.pay_way_text), ListRowHolder.lv("下单：", d.add_date),
                        ListRowHolder.lv("付款：", d.pay_date), ListRowHolder.lv("发货：", d.fh_date), ListRowHolder.lv("备注：", d.remark));
                // h.buttons hands back the button index k. The key sent is the button_key of
                // d.order_button at that same k, and button maps k 0 to 3 onto the one to four
                // listeners.
                h.buttons(d.order_button, k -> button(k, p, ListRowHolder.str(d.order_button.get(k).get("button_key")), d.order_status, d.id));
                // The remark tap sends an empty button key together with the order status, the id
                // and the current remark.
                h.action(R.id.tv_set, "备注", x -> { if (onItemRemarkClickListener != null) onItemRemarkClickListener.onItemClick(p, "", d.order_status, d.id, d.remark); });
                details = true;
                break;
            case 44:
                h.lines(ListRowHolder.lv("共", d.sp_number) + ListRowHolder.lv(" 合计：￥", d.sum_jine));
                details = true;
                break;
            case 6:
                h.img(R.id.img, d.sp_pic_url, "");
                h.lines(d.user_name, d.user_phone, d.user_role_name, d.group_name);
                h.action(R.id.tv_set, "复制", x -> { if (onItemCopyClickListener != null) onItemCopyClickListener.onItemClick(p); });
                break;
            case 8:
                h.t(R.id.tv1, d.name);
                ((CheckBox) h.v(R.id.checkBox)).setChecked(d.ischoose);
                h.v(R.id.checkBox).setVisibility(android.view.View.VISIBLE);
                break;
            case 9:
            case 38:
            case 39:
                h.lines(d.name, d.system_param_company_value);
                break;
            case 10:
            case 11:
            case 12:
            case 41:
                h.lines(d.ks_name, ListRowHolder.lv("编号：", d.ks_no), d.ks_staff + " " + d.telephone,
                        ListRowHolder.lv("有效期至：", d.fwyxqz), d.company_code_relation);
                // Types 10, 11 and 12 route their action button to the one-checkbox listener. Type
                // 41 shows a pick box instead, and only while Show has set isshow.
                if (d.viewType != 41) h.action(R.id.tv_set, "人员", x -> { if (onItemOneCheckBoxClickListener != null) onItemOneCheckBoxClickListener.onItemClick(p); });
                else if (d.isshow) check(h, p, d.ischoose);
                break;
            case 13:
            case 14:
                h.img(R.id.img, d.menu_icon_url, "");
                h.lines(d.username, d.user_phone, d.group_name + " " + d.user_role_name, d.add_date);
                // Index 1 reaches the Tow listener and index 0 the One listener; both send an
                // empty key and status along with the row id.
                if (d.viewType == 13) h.action(R.id.btn_tv2, "移出团队", x -> button(1, p, "", "", d.id));
                else h.action(R.id.btn_tv1, "审核", x -> button(0, p, "", "", d.id));
                break;
            case 29:
                h.img(R.id.img, d.company_logo_url, "company_logo");
                h.lines(d.company_name, d.company_address);
                break;
            case 30:
                h.img(R.id.img, d.menu_icon_url, "");
                h.lines(d.username, d.company_name);
                break;
            case 31:
            case 32:
                // These rows draw nothing, but they still get the row tap to the status listener
                // below.
                break;
            case 47:
            case 48:
                h.lines("优惠券", "查看详情");
                details = true;
                break;
            case 35:
                h.img(R.id.img, d.menu_icon_url, "");
                h.lines(ListRowHolder.or(d.title, d.name), d.name_1, d.name_2, d.name_3, d.name_4, d.name_5, d.add_date);
                // Unlike the footer, type 35 also passes its id as the order status argument.
                h.buttons(d.order_button, k -> button(k, p, ListRowHolder.str(d.order_button.get(k).get("button_key")), d.id, d.id));
                break;
            default:
                if (!d.menu_icon_url.equals("") || !d.menu_icon_label.equals("")) h.img(R.id.img, d.menu_icon_url, d.menu_icon_label);
                h.lines(d.name, d.title, d.company_name, d.name_1, d.name_2, d.name_3, d.name_4, d.name_5, d.name_6,
                        d.name_7, d.name_8, d.name_9, d.name_10, d.name_11, d.add_date);
                // Types 44, 47 and 48 are handled above, so this covers the other types of 44 and
                // up. For example, type 50 opens details while type 3 goes to the status listener.
                details = d.viewType >= 44;
        }
        final boolean toDetails = details;
        // When details is true and no details listener is set, the tap does nothing; it never
        // falls back to the status listener.
        h.v(R.id.ll).setOnClickListener(x -> {
            if (toDetails) {
                if (onItemDetailsClickListener != null) onItemDetailsClickListener.onItemClick(p);
            } else if (onItemStatusClickListener != null) onItemStatusClickListener.onItemClick(p);
        });
    }

    private void check(ListRowHolder h, final int p, boolean checked) {
        CheckBox c = h.v(R.id.checkBox);
        c.setVisibility(android.view.View.VISIBLE);
        c.setChecked(checked);
        // The tap flips the box as drawn, but ischoose or choice changes only if a listener calls
        // back into the adapter. With no one-checkbox listener the tap goes to the status
        // listener.
        c.setOnClickListener(x -> {
            if (onItemOneCheckBoxClickListener != null) onItemOneCheckBoxClickListener.onItemClick(p);
            else if (onItemStatusClickListener != null) onItemStatusClickListener.onItemClick(p);
        });
    }

    /** Calls the listener of button k (one..four). */
    private void button(int k, int p, String key, String status, String id) {
        // Any k other than 0, 1 or 2 reaches the four listener, so a fifth server button at k 4
        // also lands there.
        OnItemButtonClickListener l = k == 0 ? onItemOneClickListener : k == 1 ? onItemTowClickListener
                : k == 2 ? onItemThreeClickListener : onItemFourClickListener;
        if (l != null) l.onItemClick(p, key, status, id);
    }

    /**
     * One signature shared by the four button slots. Each sub-interface keeps its slot a distinct
     * type, and having a single method lets it be set with a lambda.
     */
    interface OnItemButtonClickListener {
        void onItemClick(int position, String button_key, String order_status, String id);
    }

    public interface OnItemOneClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemTowClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemThreeClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemFourClickListener extends OnItemButtonClickListener {
    }

    public interface OnItemPositionClickListener {
        void onItemClick(int position);
    }

    public interface OnItemCompanyClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemStatusClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemDetailsClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemCopyClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemOneCheckBoxClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemRemarkClickListener {
        void onItemClick(int position, String button_key, String order_status, String order_id, String remark);
    }

    /** Implemented by the order screens that host this list, to show a message about a row. */
    public interface SaveEditListener {
        void SaveEdit(int position, String msg);
    }

    /**
     * All listeners start null, and every call site checks for null, so an unset slot makes its
     * tap do nothing.
     */
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemFourClickListener onItemFourClickListener;
    private OnItemCompanyClickListener onItemCompanyClickListener;
    private OnItemStatusClickListener onItemStatusClickListener;
    private OnItemDetailsClickListener onItemDetailsClickListener;
    private OnItemCopyClickListener onItemCopyClickListener;
    private OnItemOneCheckBoxClickListener onItemOneCheckBoxClickListener;
    private OnItemRemarkClickListener onItemRemarkClickListener;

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

    public void SetOnItemCompanyClickListener(OnItemCompanyClickListener l) {
        onItemCompanyClickListener = l;
    }

    public void SetOnItemStatusClickListener(OnItemStatusClickListener l) {
        onItemStatusClickListener = l;
    }

    public void SetOnItemDetailsClickListener(OnItemDetailsClickListener l) {
        onItemDetailsClickListener = l;
    }

    public void SetOnItemCopyClickListener(OnItemCopyClickListener l) {
        onItemCopyClickListener = l;
    }

    /**
     * Header pick boxes are decided at bind time from this field, so set it before rows are shown
     * or notify afterward.
     */
    public void SetOnItemOneCheckBoxClickListener(OnItemOneCheckBoxClickListener l) {
        onItemOneCheckBoxClickListener = l;
    }

    public void SetOnItemRearkClickListener(OnItemRemarkClickListener l) {
        onItemRemarkClickListener = l;
    }
}
