/*
 * Binds MallFirstData into ListRowHolder rows, choosing the parts in onBindViewHolder from each
 * item's viewType, and sizes images from w less reduce split over num columns. The body tap goes
 * to the item listener unless the type clears tap; numbered buttons reach the one-to-four
 * listeners through button, and likes, answers and pictures have listeners of their own, all
 * reporting a position. setData keeps the caller's list without a refresh, while replaceData
 * copies and refreshes. Types that read name_33, sort_names, picture_list or string flags need
 * those fields present.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.MallFirstData;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Template (模板) adapter for MallFirstData: the cells of the mall templates (viewType = template
 * number, laid out in num columns over the width w less reduce) and the rows of the article,
 * reply, branch-choice and detail lists. A tap on a row goes to the item listener.
 */
public class MoBanAdapter extends RecyclerView.Adapter<ListRowHolder> {
    Context context;
    List<MallFirstData> list;
    /**
     * w is the available width in pixels, num the column count, and reduce is subtracted from w
     * before any image is sized.
     */
    int w, num, reduce;

    public MoBanAdapter(Context context, int w, int num, int reduce) {
        this.context = context;
        this.w = w;
        this.num = num;
        this.reduce = reduce;
    }

    public void setData(List<MallFirstData> mList) {
        list = mList;
    }

    /** Shows a copy of the new rows. */
    public void replaceData(List<MallFirstData> mList) {
        // Because of the copy, later edits to mList are not seen until replaceData or setData runs
        // again.
        list = new ArrayList<>(mList);
        notifyDataSetChanged();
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
        final MallFirstData d = list.get(p);
        h.reset();
        // With w 1080, reduce 40 and num 4 a cell is 260 px; num 0 or less uses the full 1040.
        int cell = num > 0 ? (w - reduce) / num : w - reduce;
        // Types that clear tap get no body listener, and reset has already removed any earlier
        // one.
        boolean tap = true;
        switch (d.viewType) {
            case 3:
            case 8:
            case 11:
            case 13:
            case 29:
                // A square icon half a cell wide over the name: 130 × 130 for a 260 px cell.
                size(h.img(R.id.img, d.menu_icon_url, d.menu_icon_label), cell / 2, cell / 2);
                h.t(R.id.tv1, d.name);
                // stack(true) comes after img and t; reset returned the holder to row layout, so
                // only these types end up stacked.
                h.stack(true);
                break;
            case 5:
            case 9:
            case 10:
            case 17:
                // A 5:3 image one cell wide: 260 × 156 for a 260 px cell.
                size(h.img(R.id.img, d.menu_icon_url, d.menu_icon_label), cell, cell * 3 / 5);
                break;
            case 18:
                size(h.img(R.id.img, d.menu_icon_url, d.menu_icon_label), w - reduce, w - reduce);
                break;
            case 23:
            case 24:
                // Full-width image at 4/15 or 6/15 of its width: 1040 px gives 277 or 416.
                size(h.img(R.id.img, d.menu_icon_url, d.menu_icon_label), w - reduce, (w - reduce) * (d.viewType == 23 ? 4 : 6) / 15);
                break;
            case 20:
                h.img(R.id.img, d.menu_icon_url, d.menu_icon_label);
                h.lines(d.name_1, d.name_7);
                break;
            case 21:
            case 26:
            case 27:
                h.img(R.id.img, d.menu_icon_url, d.menu_icon_label);
                // join puts name_2 and name_3 on one line, dropping either when empty; lines then
                // skips empty lines so the rest close up.
                h.lines(d.name_1, join(d.name_2, d.name_3), d.name_4, d.name_5, d.name_6, d.name_7, d.name_8, d.name_10);
                break;
            case 41:
                h.lines(d.name_35, d.name_1, d.name_32, d.name_34, d.name_31 + " " + d.name_11, d.name_7, d.name_10);
                // Up to four labels from name_33, styled like buttons but given no listener.
                for (int k = 0; k < 4 && k < d.name_33.size(); k++) {
                    TextView t = h.action(ListRowHolder.BTN[k], ListRowHolder.str(d.name_33.get(k).get("label_title")), null);
                    // Needed because setOnClickListener, even with null, marks the view clickable.
                    t.setClickable(false);
                    h.style(t, ListRowHolder.str(d.name_33.get(k).get("label_colour")));
                }
                break;
            case 43:
                h.img(R.id.img, d.menu_icon_url, "company_logo");
                h.lines(d.name, d.name_5);
                List<String> pics = new ArrayList<>();
                // Only entries with a menu_icon_url_open value give a picture, and at most three
                // are shown.
                for (HashMap m : d.name_36) if (m.get("menu_icon_url_open") != null) pics.add(m.get("menu_icon_url_open").toString());
                h.pictures(pics, 3);
                break;
            case 2:
            case 31:
            case 38:
            case 19:
                // Header text is title, or sort_name when title is empty, drawn bold;
                // menu_icon_label must not be null, and the icon appears only when it is
                // non-empty.
                h.t(R.id.tv1, ListRowHolder.or(d.title, d.sort_name)).getPaint().setFakeBoldText(true);
                if (!d.menu_icon_label.equals("")) h.img(R.id.img, "", d.menu_icon_label);
                break;
            case 4:
                h.lines(join(d.source_type_str, d.author));
                tap = false;
                break;
            case 6:
            case 15:
                h.img(R.id.img, d.menu_icon_url_open, d.menu_icon_label);
                h.lines(d.name, d.content, d.refresh_time);
                h.action(R.id.btn_tv1, "赞 " + d.like_num, x -> { if (onItemzhangClickListener != null) onItemzhangClickListener.onItemClick(p); });
                // Only type 6 adds the comment count, set with t, so it has no tap and no button
                // style.
                if (d.viewType == 6) h.t(R.id.btn_tv2, "评论 " + d.comment_num).setVisibility(android.view.View.VISIBLE);
                // is_answer_label must not be null; an empty value means no answer action.
                if (!d.is_answer_label.equals(""))
                    h.action(R.id.tv_set, d.is_answer_label, x -> { if (onItemAnswerClickListener != null) onItemAnswerClickListener.onItemClick(p); });
                break;
            case 14:
            case 16:
            case 30:
            case 52:
                // The fraction is cut, so "12.7" gives a minimum height of 12 px, and an empty
                // value gives 0.
                int sp = d.space_length.equals("") ? 0 : (int) Float.parseFloat(d.space_length);
                h.itemView.setMinimumHeight(sp);
                // func_key "2" picks the gray background, anything else white; func_key must not
                // be null.
                h.v(R.id.ll).setBackgroundColor(d.func_key.equals("2") ? 0xFFF5F5F5 : 0xFFFFFFFF);
                tap = false;
                break;
            case 12:
            case 7:
            case 37:
                // menu_icon_url_open wins over menu_icon_url when both are set.
                size(h.img(R.id.img, ListRowHolder.or(d.menu_icon_url_open, d.menu_icon_url), d.menu_icon_label), cell, cell);
                break;
            case 25:
            case 32:
                h.img(R.id.img, "", d.menu_icon_label);
                h.lines(ListRowHolder.or(d.name, d.sort_name), d.title);
                // A chosen row gets a translucent orange tint; reset clears it on the next bind.
                if (d.choice) h.itemView.setBackgroundColor(0x22FF8C00);
                break;
            case 28:
                // Up to three buttons from sort_names, each labelled by param_name or, when that
                // is missing, param_value.
                for (int k = 0; k < 3 && k < d.sort_names.size(); k++) {
                    final int n = k;
                    TextView t = h.action(ListRowHolder.BTN[k], ListRowHolder.str(d.sort_names.get(k).get("param_name") != null
                            ? d.sort_names.get(k).get("param_name") : d.sort_names.get(k).get("param_value")), x -> button(n, p));
                    // The button whose index as text equals shop_type stays orange and the others
                    // turn gray, so shop_type "1" highlights the second.
                    h.style(t, d.shop_type.equals(String.valueOf(k)) ? "" : "gray");
                }
                tap = false;
                break;
            case 33:
                h.img(R.id.img, d.menu_icon_url, "");
                h.lines(d.name_1, d.name_2, d.name_51, d.name_2_51, d.name_4, d.name_4_5, d.name_5, d.name_10);
                break;
            case 44:
                TextView c = h.t(R.id.tv1, d.content);
                // font_size is halved: "28" gives setTextSize(14), in sp.
                if (!d.font_size.equals("")) c.setTextSize(Float.parseFloat(d.font_size) / 2);
                // Only font_blod "1" makes the text bold; it must not be null.
                c.getPaint().setFakeBoldText(d.font_blod.equals("1"));
                tap = false;
                break;
            case 46:
                h.img(R.id.img, d.menu_icon_url_open, "");
                h.lines(d.name_1, d.name_2, join(d.picture_list.toArray(new String[0])));
                break;
            case 47:
            case 50:
            case 51:
                h.lines(d.name_5, d.name_6);
                if (d.viewType == 50) h.pictures(d.picture_list, 3);
                break;
            case 1:
            case 39:
            case 48:
            case 53:
            case 54:
            case 55:
                // Pictures per type: 48 one, 53 two, 54 three, 55 four, 1 and 39 up to nine.
                h.pictures(d.picture_list, d.viewType == 48 ? 1 : d.viewType == 53 ? 2 : d.viewType == 54 ? 3 : d.viewType == 55 ? 4 : 9);
                ViewGroup g = h.v(R.id.ll_img);
                for (int i = 0; i < g.getChildCount(); i++) {
                    final int n = i;
                    g.getChildAt(i).setOnClickListener(x -> {
                        // The tapped index is stored on the item before the listeners run, so they
                        // can read it from d.img; the image listener and the item listener both
                        // fire.
                        d.img = n;
                        if (onItemImgClickListener != null) onItemImgClickListener.onItemClick(p);
                        if (onItemClickListener != null) onItemClickListener.onItemClick(p);
                    });
                }
                break;
            case 49:
                for (int k = 0; k < 4 && k < d.name_33.size(); k++) {
                    final int n = k;
                    // The title comes from name_33 first, then from func_name of the matching
                    // smallJsons entry, else empty.
                    Object title = d.name_33.get(k).get("button_title");
                    if (title == null) title = d.smallJsons.optJSONObject(k) == null ? "" : d.smallJsons.optJSONObject(k).optJSONObject("func") == null ? ""
                            : d.smallJsons.optJSONObject(k).optJSONObject("func").optString("func_name");
                    h.action(ListRowHolder.BTN[k], ListRowHolder.str(title), x -> button(n, p));
                }
                tap = false;
                break;
            default:
                h.img(R.id.img, ListRowHolder.or(d.menu_icon_url, d.menu_icon_url_open), d.menu_icon_label);
                h.lines(ListRowHolder.or(d.name, d.title), d.name_1, d.name_2, d.name_5);
        }
        if (tap) h.v(R.id.ll).setOnClickListener(x -> { if (onItemClickListener != null) onItemClickListener.onItemClick(p); });
    }

    private static String join(String... s) {
        StringBuilder b = new StringBuilder();
        // join("a", "", null, "b") gives "a b": empty and null values are skipped and one space
        // separates the rest.
        for (String x : s) if (x != null && !x.equals("")) b.append(b.length() > 0 ? " " : "").append(x);
        return b.toString();
    }

    private static void size(ImageView iv, int wpx, int hpx) {
        // Zero or negative sizes, as when reduce is not less than w, leave the layout's own size.
        if (wpx <= 0 || hpx <= 0) return;
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = wpx;
        lp.height = hpx;
        iv.setLayoutParams(lp);
    }

    private void button(int k, int p) {
        // Indexes 0 to 3 map to the one, two, three and four listeners; any higher index also goes
        // to the fourth.
        OnItemPositionClickListener l = k == 0 ? onItemOneClickListener : k == 1 ? onItemTowClickListener
                : k == 2 ? onItemThreeClickListener : onItemFourClickListener;
        if (l != null) l.onItemClick(p);
    }

    interface OnItemPositionClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemOneClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemTowClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemThreeClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemFourClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemImgClickListener extends OnItemPositionClickListener {
    }

    /** 赞: like of a reply. */
    public interface OnItemzhangClickListener extends OnItemPositionClickListener {
    }

    public interface OnItemAnswerClickListener extends OnItemPositionClickListener {
    }

    private OnItemClickListener onItemClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemFourClickListener onItemFourClickListener;
    private OnItemImgClickListener onItemImgClickListener;
    private OnItemzhangClickListener onItemzhangClickListener;
    private OnItemAnswerClickListener onItemAnswerClickListener;

    public void SetOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void SetOnOneItemClickListener(OnItemOneClickListener l) {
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

    public void SetOnItemImgClickListener(OnItemImgClickListener l) {
        onItemImgClickListener = l;
    }

    public void SetOnItemzhangClickListener(OnItemzhangClickListener l) {
        onItemzhangClickListener = l;
    }

    public void SetOnItemAnswerClickListener(OnItemAnswerClickListener l) {
        onItemAnswerClickListener = l;
    }
}
