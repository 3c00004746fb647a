/*
 * Binds Tab1RecyclerViewData rows into a RecyclerView, where each row's viewType decides which
 * fields go into a shared ListRowHolder and which listener each tap reaches. Besides replacing the
 * whole list, it edits rows in place: inserting and removing single rows, removing or renaming
 * rows by id, moving a chat with a new message to the top, and setting named fields, fold state or
 * remarks on matching rows. During binding each row picks a tap target code (TEXT, ONE to FOUR, or
 * -1 for none), and call turns that code into the matching listener, which always receives only
 * the row position. Many buttons and boxes are created only when their listener is already set at
 * bind time.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type list of Tab1RecyclerViewData: products (with their server buttons), chats, contacts,
 * group members, option lists and the opening-order rows. The row type is the item's viewType;
 * each listener gets the row position.
 */
public class MyProductAdapter extends RecyclerView.Adapter<ListRowHolder> {
    Context context;
    List<Tab1RecyclerViewData> list;
    /**
     * Labels for the six buttons of type 51 rows. Label k reaches listener k+1 through call, so
     * the first label goes to the one listener and the last to the six listener.
     */
    static final String[] CLASSIFY = {"商品类目", "适用科室", "功效速找", "适用人群", "剂型分类", "销售渠道"};

    public MyProductAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        // Keeps the caller's list without notifying. Until this or replaceData runs the list is
        // null, and every row method below needs it set.
        list = mList;
    }

    /** Shows a copy of the new rows. */
    public void replaceData(List<Tab1RecyclerViewData> mList) {
        // Only the list is copied; rows are shared with the caller, so field changes made here
        // reach the caller's rows.
        list = new ArrayList<>(mList);
        notifyDataSetChanged();
    }

    public void AddOneItem(int position, Tab1RecyclerViewData item) {
        // Click lambdas keep the position they were bound with, so every row from position to the
        // end is rebound to pick up its shifted position. For example, inserting at 2 into four
        // rows gives size 5 and rebinds positions 2 to 4.
        list.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    public void DelleteItem(int position) {
        // position must be in range. Rows that moved up are rebound: removing at 1 from five rows
        // leaves four and rebinds positions 1 to 3.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    /** Removes the rows whose id is listed (the friends or groups left on another screen). */
    public void DelleteTba1(List<String> ids) {
        // Walking from the end keeps the indices still to be visited in place as rows are removed.
        // An empty id list removes nothing.
        for (int i = list.size() - 1; i >= 0; i--) if (ids.contains(list.get(i).id)) list.remove(i);
        notifyDataSetChanged();
    }

    public void DelleteTba2(List<String> ids) {
        DelleteTba1(ids);
    }

    /** Renames the rows whose id is listed, names[i] going to ids[i]. */
    public void UpdataNotice(List<String> ids, List<String> names) {
        for (Tab1RecyclerViewData d : list) {
            // A row takes the name at the index of its id's first match in ids. With ids [a, b]
            // and names [x], row a becomes x and row b keeps its name.
            int i = ids.indexOf(d.id);
            if (i >= 0 && i < names.size()) d.name = names.get(i);
        }
        notifyDataSetChanged();
    }

    /** Redraws one row after the caller changed it. */
    public void UpdataOnlyOne(int position) {
        notifyItemChanged(position);
    }

    /** Picks or unpicks one row. */
    public void setSelectedPosition(int position) {
        list.get(position).ischoose = !list.get(position).ischoose;
        notifyItemChanged(position);
    }

    /** Picks only this row. */
    public void setSelectedPositionO0ne(int position) {
        // Every other row is cleared in the same pass, and a position outside the list clears them
        // all.
        for (int i = 0; i < list.size(); i++) list.get(i).ischoose = i == position;
        notifyDataSetChanged();
    }

    public void setSelectedChooseFalse() {
        for (Tab1RecyclerViewData d : list) d.ischoose = false;
        notifyDataSetChanged();
    }

    /** A new message in a listed chat: it shows the message and moves to the top. */
    public void setNoReadCountPosition(int position, String no_read_count, String msg_content, String send_time) {
        // The row moves to index 0, so every row above it shifts down one place; the whole list is
        // redrawn so their captured positions are refreshed.
        Tab1RecyclerViewData d = list.remove(position);
        d.no_read_count = no_read_count;
        // func_name and last_date are the second and third lines of a type 4 chat row, so they
        // hold the latest message and its time.
        d.func_name = msg_content;
        d.last_date = send_time;
        list.add(0, d);
        notifyDataSetChanged();
    }

    /** A new message in a chat not listed yet: a new chat row on top. */
    public void setNoReadCountPositionNo(String listid, String name, String from_uid_avatar, String from_uid, String no_read_count,
                                         String msg_content, String send_time, String room_id, String friend_type, String room_avatar) {
        Tab1RecyclerViewData d = new Tab1RecyclerViewData();
        // Type 4 makes the row bind as a chat row, with the delete action and the tow tap.
        d.viewType = 4;
        d.id = listid;
        d.name = name;
        d.nickname = name;
        // An empty or "0" room_id shows the sender's avatar, and any other room id shows the
        // room's avatar. room_id must not be null.
        d.avatar = room_id.equals("") || room_id.equals("0") ? from_uid_avatar : room_avatar;
        d.friend_id = from_uid;
        d.no_read_count = no_read_count;
        d.func_name = msg_content;
        d.last_date = send_time;
        d.room_id = room_id;
        d.friend_type = friend_type;
        list.add(0, d);
        notifyDataSetChanged();
    }

    /** Sets field key of the first row of viewType to value (the opening-order head rows). */
    public void ModifyOnly(int viewType, String key, String value) {
        // Only the first row of this type changes. key must name a public String field of
        // Tab1RecyclerViewData; otherwise the exception is printed and the row is redrawn
        // unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).viewType == viewType) {
                try {
                    Tab1RecyclerViewData.class.getField(key).set(list.get(i), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** Folds or unfolds the order summary row of viewType. */
    public void ModifyOnlyImg(int viewType, boolean show) {
        // Unlike ModifyOnly, every row of this type changes. isshow chooses the fold label that a
        // type 49 row shows.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).viewType == viewType) {
                list.get(i).isshow = show;
                notifyItemChanged(i);
            }
        }
    }

    /** Sets the remark of the order line order_sp_id. */
    public void ModifyBz(String order_sp_id, String remark) {
        for (int i = 0; i < list.size(); i++) {
            // order_sp_id must not be null, while rows whose order_sp_id is null never match.
            // mx_remark is the remark line of types 36 and 41 to 44.
            if (order_sp_id.equals(list.get(i).order_sp_id)) {
                list.get(i).mx_remark = remark;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public ListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ListRowHolder h, final int p) {
        final Tab1RecyclerViewData d = list.get(p);
        // Holders come back from rows of other types, so each bind starts by resetting the holder.
        h.reset();
        // Default tap target: the one listener if it is set, otherwise the text listener. Cases
        // below may override it, and -1 skips the row tap.
        int tap = onItemOneClickListener != null ? ONE : TEXT;
        switch (d.viewType) {
            case 4:
            case 26:
            case 27:
                h.img(R.id.img, d.avatar, "");
                h.lines(ListRowHolder.or(d.nickname, d.name), d.func_name, d.last_date);
                // The unread count is shown only when it is neither empty nor "0".
                if (!d.no_read_count.equals("") && !d.no_read_count.equals("0")) h.t(R.id.tv_set, d.no_read_count);
                // Type 26 shows a pick box only while MoreOrOne is false.
                if (d.viewType == 26 && !d.MoreOrOne) check(h, d.ischoose);
                if (d.viewType == 4) {
                    if (onItemTowClickListener != null) tap = TOW;
                    del(h, p);
                }
                break;
            case 5:
            case 13:
                h.img(R.id.img, d.avatar, "");
                h.t(R.id.tv1, d.name);
                // Both the pick box and the tow tap appear only when the tow listener is set at
                // bind time.
                if (onItemTowClickListener != null) {
                    tap = TOW;
                    check(h, d.ischoose);
                }
                break;
            case 6:
            case 16:
                h.lines(d.name, d.sp_name);
                h.itemView.setBackgroundColor(0xFFF5F5F5);
                break;
            case 8:
                h.img(R.id.img, d.avatar, "");
                h.lines(d.name, d.position, d.company_name, ListRowHolder.lv("手机：", d.phone), ListRowHolder.lv("电话：", d.telephone),
                        ListRowHolder.lv("邮箱：", d.email), ListRowHolder.lv("QQ：", d.qq) + ListRowHolder.lv(" 微信：", d.wx), d.company_address);
                // The long press counts as consumed only when a listener took it; without one it
                // is reported as unhandled.
                h.v(R.id.ll).setOnLongClickListener(x -> {
                    if (onItemLongClickListener != null) onItemLongClickListener.onItemClick(p);
                    return onItemLongClickListener != null;
                });
                break;
            case 10:
                h.img(R.id.img, d.avatar, "");
                h.lines(d.sp_name, d.sp_gg, d.manufactor, d.company_name);
                break;
            case 17:
            case 29:
            case 37:
            case 38:
                h.t(R.id.tv1, d.name);
                // The box only mirrors ischoose. The row tap goes to the default target, whose
                // listener can flip the flag with setSelectedPosition.
                check(h, d.ischoose);
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                h.lines(d.content, d.from_name, d.add_date);
                break;
            case 28:
                h.img(R.id.img, d.avatar, "");
                h.lines(d.name, d.room_introduce, d.area, ListRowHolder.lv("人数：", d.user_num));
                break;
            case 35:
                h.lines(ListRowHolder.lv("单号：", d.order_xhsn), d.order_status_text, ListRowHolder.lv("客户：", d.ks_name),
                        ListRowHolder.lv("品种：", d.count_sp) + ListRowHolder.lv(" 数量：", d.sum_number) + ListRowHolder.lv(" 金额：", d.count_money),
                        ListRowHolder.lv("货位：", d.hw_name), d.username + " " + d.add_date, ListRowHolder.lv("备注：", d.remark));
                // The first button follows order_status: "0" and "2" each give a label, and any
                // other status, such as "1", gives no button.
                String tow = d.order_status.equals("0") ? "保存" : d.order_status.equals("2") ? "取消保存" : "";
                if (onItemTowClickListener != null && !tow.equals("")) h.action(R.id.btn_tv1, tow, x -> onItemTowClickListener.onItemClick(p));
                // These buttons exist only if their listener was set when the row was bound.
                if (onItemThreeClickListener != null) h.action(R.id.btn_tv2, "复制", x -> onItemThreeClickListener.onItemClick(p));
                del(h, p);
                break;
            case 36:
            case 41:
            case 42:
            case 43:
            case 44:
                h.lines(d.sp_name, d.sp_gg + " " + d.sp_unit, d.manufactor, ListRowHolder.lv("编号：", d.sp_no),
                        ListRowHolder.lv("￥", d.price) + ListRowHolder.lv(" x", d.sp_number) + ListRowHolder.lv(" = ", d.amount),
                        ListRowHolder.lv("备注：", d.mx_remark));
                // A picked line gets a translucent tint.
                if (d.ischoose) h.itemView.setBackgroundColor(0x22FF8C00);
                // Types 43 and 44 get no profit or delete buttons.
                if (d.viewType != 43 && d.viewType != 44) {
                    if (onItemBzClickListener != null) h.action(R.id.btn_tv1, "利润", x -> onItemBzClickListener.onItemClick(p));
                    if (onItemTowClickListener != null) h.action(R.id.btn_tv2, "删除", x -> onItemTowClickListener.onItemClick(p));
                }
                // Line rows keep the text listener as their tap even when the one listener is set.
                tap = TEXT;
                break;
            case 45:
                if (d.TvName != null) {
                    List<String> s = new ArrayList<>();
                    // Each map value goes through ListRowHolder.str, and a row with no TvName map
                    // draws no lines.
                    for (Object v : d.TvName.values()) s.add(ListRowHolder.str(v));
                    h.lines(s.toArray(new String[0]));
                }
                break;
            case 47:
                h.lines(ListRowHolder.lv("批号：", d.pch), ListRowHolder.lv("生产日期：", d.ph_date), ListRowHolder.lv("有效期：", d.yxqz_date),
                        d.area_name + " " + d.hw_name + " " + d.hj_name, ListRowHolder.lv("可销售：", d.kxssl) + ListRowHolder.lv(" 批次数量：", d.pcsl));
                tap = TEXT;
                break;
            case 48:
                h.lines(d.order_status_text, ListRowHolder.lv("单号：", d.order_xhsn));
                break;
            case 49:
                h.action(R.id.tv1, "客户：" + d.ks_name, x -> { if (onItemKsClickListener != null) onItemKsClickListener.onItemClick(p); });
                h.t(R.id.tv2, "品种：" + d.count_sp + " 金额：" + d.count_money);
                h.t(R.id.tv3, d.username + " " + d.add_date);
                h.action(R.id.tv_set, d.isshow ? "收起" : "展开", x -> { if (onItemMoreClickListener != null) onItemMoreClickListener.onItemClick(p); });
                // Only the customer text and the fold label react. The label reads isshow, which
                // is set through ModifyOnlyImg.
                tap = -1;
                break;
            case 50:
                // Each head field reaches its own listener: hw_name ONE, valid_date TOW, remark
                // THREE, business FOUR and affairs TEXT; the row itself gets no tap.
                field(h, R.id.tv1, "货位：" + d.hw_name, ONE, p);
                field(h, R.id.tv2, "有效期：" + ListRowHolder.str(d.valid_date), TOW, p);
                field(h, R.id.tv3, "备注：" + d.remark, THREE, p);
                field(h, R.id.tv4, "业务员：" + d.business, FOUR, p);
                field(h, R.id.tv5, "事务员：" + d.affairs, TEXT, p);
                tap = -1;
                break;
            case 51:
                h.img(R.id.img, d.avatar, "");
                h.lines(d.name, d.sp_gg, d.manufactor, d.sp_advantage);
                for (int k = 0; k < CLASSIFY.length; k++) {
                    // n is copied on each pass because the lambda needs a fixed value, so button k
                    // reaches listener k+1.
                    final int n = k + 1;
                    h.action(ListRowHolder.BTN[k], CLASSIFY[k], x -> call(n, p));
                }
                tap = TEXT;
                break;
            case 9: // a common phrase in the chat: a tap sends it
                h.lines(d.name);
                tap = TEXT;
                break;
            case 19:
                break;
            case 0:
            case 1:
            case 2:
            case 32:
            case 34:
                // A row with no avatar, spec or maker is drawn as a plain option: its name and a
                // pick box (except for type 2), plus the default tap.
                if (d.avatar.equals("") && d.sp_gg.equals("") && d.manufactor.equals("")) {
                    h.t(R.id.tv1, d.name);
                    if (d.viewType != 2) check(h, d.ischoose);
                    break;
                }
                h.img(R.id.img, d.avatar, "");
                StringBuilder tags = new StringBuilder();
                // Tags are the label_title of each order_button map, joined by spaces.
                for (HashMap m : d.order_button) tags.append(ListRowHolder.str(m.get("label_title"))).append(" ");
                h.lines(d.name, d.sp_gg, d.manufactor, d.sp_advantage, tags.toString().trim());
                if (d.viewType == 34) check(h, d.ischoose);
                // Action buttons exist only for types 0 to 2 and only while the text listener is
                // set; otherwise the default tap stays.
                if (d.viewType > 2 || onItemTextClickListener == null) break;
                String[] acts = d.viewType == 0 ? new String[]{"撤销发布", "编辑", "刷新", "申请记录"}
                        : d.viewType == 1 ? new String[]{"发布", "上架", "编辑"}
                        : new String[]{"已上架".equals(d.sort) ? "下架" : "未完善".equals(d.sort) ? "完善" : "未上架".equals(d.sort) ? "上架" : "发布", "编辑"};
                // Button k calls listener k+1, so the fourth button of a type 0 row reaches the
                // four listener, while the row tap goes to the text listener.
                for (int k = 0; k < acts.length; k++) {
                    final int n = k + 1;
                    h.action(ListRowHolder.BTN[k], acts[k], x -> call(n, p));
                }
                tap = TEXT;
                break;
            default:
                if (!d.avatar.equals("")) h.img(R.id.img, d.avatar, "");
                h.lines(ListRowHolder.or(d.name, d.username), d.sp_gg, d.manufactor, d.sp_advantage, d.position, d.phone, d.telephone, d.email);
        }
        // A negative target leaves ll without a tap set here, so only the field and label actions
        // respond.
        if (tap >= 0) {
            final int t = tap;
            h.v(R.id.ll).setOnClickListener(x -> call(t, p));
        }
    }

    /**
     * Codes for call: TEXT is 0, then ONE to FOUR. Codes 5 and 6 are used only by the numbered
     * buttons.
     */
    static final int TEXT = 0, ONE = 1, TOW = 2, THREE = 3, FOUR = 4;

    private void field(ListRowHolder h, int id, String text, final int which, final int p) {
        h.action(id, text, x -> call(which, p));
    }

    /**
     * Only draws the box; the box gets no click listener of its own.
     */
    private void check(ListRowHolder h, boolean checked) {
        CheckBox c = h.v(R.id.checkBox);
        c.setVisibility(View.VISIBLE);
        c.setChecked(checked);
    }

    private void del(ListRowHolder h, final int p) {
        // The delete action appears only if the delete listener is set at bind time.
        if (onItemDelClickListener != null) h.action(R.id.tv_delete, "删除", x -> onItemDelClickListener.onItemClick(p));
    }

    /** Calls the text (0) or one..six listener. */
    private void call(int which, int p) {
        // Codes 1 to 5 pick their listener, and any other code, such as 6, reaches the six
        // listener. An unset listener makes the tap do nothing.
        OnItemPositionClickListener l = which == 0 ? onItemTextClickListener : which == 1 ? onItemOneClickListener
                : which == 2 ? onItemTowClickListener : which == 3 ? onItemThreeClickListener
                : which == 4 ? onItemFourClickListener : which == 5 ? onItemFiveClickListener : onItemSixClickListener;
        if (l != null) l.onItemClick(p);
    }

    /**
     * Base for all position taps. Each public sub-interface is a distinct slot type, and having a
     * single method lets it be set with a lambda.
     */
    interface OnItemPositionClickListener {
        void onItemClick(int position);
    }

    public interface OnItemOneClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemTowClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemThreeClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemFourClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemFiveClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemSixClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemTextClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemDelClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemBzClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemKsClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemMoreClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemLongClickListener extends OnItemPositionClickListener {
    }

    /**
     * All listeners start null. Taps routed through call read these fields when tapped, but many
     * controls are created only if the field is set at bind time.
     */
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemFourClickListener onItemFourClickListener;
    private OnItemFiveClickListener onItemFiveClickListener;
    private OnItemSixClickListener onItemSixClickListener;
    private OnItemTextClickListener onItemTextClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    private OnItemBzClickListener onItemBzClickListener;
    private OnItemKsClickListener onItemKsClickListener;
    private OnItemMoreClickListener onItemMoreClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Setting a listener after rows are bound changes what existing taps reach, but adds no
     * buttons or boxes and moves no tap target until the rows are rebound.
     */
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

    public void SetOnItemFiveClickListener(OnItemFiveClickListener l) {
        onItemFiveClickListener = l;
    }

    public void SetOnItemSixClickListener(OnItemSixClickListener l) {
        onItemSixClickListener = l;
    }

    public void SetOnItemTextClickListener(OnItemTextClickListener l) {
        onItemTextClickListener = l;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener l) {
        onItemDelClickListener = l;
    }

    public void SetOnItemBzClickListener(OnItemBzClickListener l) {
        onItemBzClickListener = l;
    }

    public void SetOnItemKsClickListener(OnItemKsClickListener l) {
        onItemKsClickListener = l;
    }

    public void SetOnItemMoreClickListener(OnItemMoreClickListener l) {
        onItemMoreClickListener = l;
    }

    public void SetOnItemLongClickListener(OnItemLongClickListener l) {
        onItemLongClickListener = l;
    }
}
