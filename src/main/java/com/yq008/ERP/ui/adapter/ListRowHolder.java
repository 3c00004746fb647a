/*
 * Wraps one listrowholder view whose parts are looked up by id on every access through v. Adapters
 * call reset first, then show only the parts they need with t, lines, action, buttons, img and
 * pictures; every helper that writes text also sets visibility, so an empty value hides its view.
 * lv, or and str build the strings these calls take, turning null into empty text.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

/**
 * Row of the multi-type list adapters (CategoriesAdapter, MyOrderAdapter, MyProductAdapter,
 * MoBanAdapter): an image, up to eight text lines, a side action, a button bar and a swipe delete.
 */
class ListRowHolder extends RecyclerView.ViewHolder {
    /**
     * lines and buttons fill these ids front to back, so reordering an array reorders what the
     * rows show.
     */
    static final int[] TV = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};
    static final int[] BTN = {R.id.btn_tv1, R.id.btn_tv2, R.id.btn_tv3, R.id.btn_tv4, R.id.btn_tv5, R.id.btn_tv6};

    ListRowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrowholder, parent, false));
        ScreenAdapterTools.getInstance().loadView(itemView);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T v(int id) {
        // Searches the tree on every call; the cast is unchecked, so asking for the wrong view
        // type throws ClassCastException where the result is assigned.
        return (T) itemView.findViewById(id);
    }

    /** Hides every optional part, so each bind shows only what its row type sets. */
    void reset() {
        for (int id : TV) {
            // t with an empty string hides each line; setClickable(false) is needed because
            // setOnClickListener, even with null, makes the view clickable.
            t(id, "").setOnClickListener(null);
            v(id).setClickable(false);
        }
        for (int id : BTN) v(id).setVisibility(View.GONE);
        v(R.id.img).setVisibility(View.GONE);
        v(R.id.checkBox).setVisibility(View.GONE);
        v(R.id.tv_set).setVisibility(View.GONE);
        v(R.id.tv_delete).setVisibility(View.GONE);
        v(R.id.ll_tvbtn).setVisibility(View.GONE);
        ((ViewGroup) v(R.id.ll_img)).removeAllViews();
        itemView.setBackgroundColor(0);
        v(R.id.ll).setOnLongClickListener(null);
        // Back to the row layout, since a recycled holder may have been a grid cell.
        stack(false);
        for (int id : new int[]{R.id.ll, R.id.tv_set, R.id.tv_delete, R.id.img}) v(id).setOnClickListener(null);
    }

    /** A grid cell shows its icon over its name (cell), a list row beside it. */
    void stack(boolean cell) {
        LinearLayout row = (LinearLayout) v(R.id.img).getParent();
        row.setOrientation(cell ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(cell ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        ((View) v(R.id.tv1).getParent()).setLayoutParams(new LinearLayout.LayoutParams(cell ? LinearLayout.LayoutParams.MATCH_PARENT : 0, LinearLayout.LayoutParams.WRAP_CONTENT, cell ? 0 : 1));
        ((TextView) v(R.id.tv1)).setGravity(cell ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        View ll = v(R.id.ll);
        // Top padding is the source because the side padding may already be 0 from an earlier cell
        // bind.
        int side = cell ? 0 : ll.getPaddingTop(); // the row's padding is the same on every side
        ll.setPadding(side, ll.getPaddingTop(), side, ll.getPaddingBottom());
    }

    /** Shows s in the line, or hides the line when s is empty. */
    TextView t(int id, String s) {
        TextView t = v(id);
        t.setText(s == null ? "" : s);
        t.setVisibility(s == null || s.equals("") ? View.GONE : View.VISIBLE);
        return t;
    }

    /** Fills the lines in order, skipping empty values so no gap is left. */
    void lines(String... s) {
        int i = 0;
        // Values past the eighth non-empty one are dropped: lines("a", "", "b") puts a in tv1 and
        // b in tv2 and leaves the rest as reset hid them.
        for (String x : s) if (x != null && !x.equals("") && i < TV.length) t(TV[i++], x);
    }

    /** label + value, or "" when the value is empty. */
    static String lv(String label, String value) {
        // lv(" x", "3") gives " x3" and lv(" x", null) gives "", so concatenated parts drop out
        // one by one.
        return value == null || value.equals("") ? "" : label + value;
    }

    static String or(String a, String b) {
        return a == null || a.equals("") ? b : a;
    }

    TextView action(int id, String text, View.OnClickListener l) {
        TextView t = t(id, text);
        t.setOnClickListener(l);
        // Only views inside ll_tvbtn turn on the bar and get the default orange style; tv_set and
        // tv_delete keep their own look.
        if (v(R.id.ll_tvbtn).findViewById(id) != null) {
            v(R.id.ll_tvbtn).setVisibility(View.VISIBLE);
            style(t, "");
        }
        return t;
    }

    /** Buttons from server maps (button_title, button_colour); k is the button index. */
    void buttons(List<HashMap> b, Click c) {
        // At most four buttons are taken though BTN has six; a null list shows none.
        for (int k = 0; k < 4 && b != null && k < b.size(); k++) {
            final int n = k;
            // k changes each pass and cannot be captured, so n is a per-iteration copy and each
            // button reports its own index to c.
            TextView t = action(BTN[k], str(b.get(k).get("button_title")), x -> c.on(n));
            // Only the value gray gives the gray style; anything else, including a missing colour,
            // stays orange.
            style(t, str(b.get(k).get("button_colour")));
        }
    }

    void style(TextView t, String colour) {
        Context c = itemView.getContext();
        boolean gray = "gray".equals(colour);
        t.setBackgroundResource(gray ? R.drawable.gary_line_back_60 : R.drawable.orange_line_back_60);
        t.setTextColor(c.getResources().getColor(gray ? R.color.tvGray : R.color.Orange));
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** Network image when url is set, else the bundled drawable named label (scimg1 if none). */
    ImageView img(int id, String url, String label) {
        ImageView iv = v(id);
        iv.setVisibility(View.VISIBLE);
        load(iv, url, label);
        return iv;
    }

    static void load(ImageView iv, String url, String label) {
        Context c = iv.getContext();
        if (url != null && !url.equals("")) {
            Glide.with(c).load(url).apply(new RequestOptions().placeholder(R.drawable.scimg1).error(R.drawable.scimg1)).into(iv);
        } else {
            // getIdentifier returns 0 for an unknown name, which falls back to scimg1 just like an
            // empty label.
            int res = label == null || label.equals("") ? 0 : c.getResources().getIdentifier(label, "drawable", c.getPackageName());
            iv.setImageResource(res != 0 ? res : R.drawable.scimg1);
        }
    }

    /** Adds one picture per url to the picture strip. */
    void pictures(List<String> urls, int max) {
        ViewGroup g = v(R.id.ll_img);
        // Screen width over max, capped to 1 to 3 columns, less 16 px: a 1080 px screen with max 3
        // gives 344 × 229; max 1 gives 1064 wide; max 4 or 9 still uses three columns.
        int size = itemView.getResources().getDisplayMetrics().widthPixels / Math.max(1, Math.min(max, 3)) - 16;
        for (int i = 0; urls != null && i < urls.size() && i < max; i++) {
            ImageView iv = new ImageView(itemView.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            g.addView(iv, new ViewGroup.LayoutParams(size, size * 2 / 3));
            load(iv, urls.get(i), "");
        }
    }

    interface Click {
        void on(int index);
    }
}
