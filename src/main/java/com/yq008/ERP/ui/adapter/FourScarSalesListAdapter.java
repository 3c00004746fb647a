/*
 * Binds FourScarSalesListData into fourscarlistadapteritem rows: six texts in a fixed order, an
 * invoiced image and a delete view, with taps reported by position to two optional listeners.
 * setData keeps the caller's list and requests no refresh. onMove and onMoved do nothing, so rows
 * never change order here; getMenuWidth clears clickable and clearView sets it back, so a swipe
 * release does not read as a tap on the row.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.FourScarSalesListData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;

import java.util.List;

/**
 * Car sales rows (fourscarlistadapteritem, as in FourScarListAdapter): sale date, salesman, model,
 * sfx, colour, frame number and an invoiced mark; a tap opens the sale, a swipe shows delete.
 */
public class FourScarSalesListAdapter extends RecyclerView.Adapter<FourScarSalesListAdapter.Holder> implements ItemTouchActionCallback {
    Context context;
    List<FourScarSalesListData> list;
    RecyclerView recyclerView;
    /** Cleared while a row is swiped, so letting it go does not also open it. */
    boolean clickable = true;
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemDelClickListener onItemDelClickListener;

    public FourScarSalesListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setData(List<FourScarSalesListData> mList) {
        list = mList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.fourscarlistadapteritem, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, final int position) {
        FourScarSalesListData d = list.get(position);
        // The order must match Holder.tv, tv1 to tv6; a null field shows as empty text.
        String[] s = {d.sales_time, d.sales_user_name, d.car_model_name, d.sfx, d.colour, d.frame_number};
        for (int i = 0; i < s.length; i++) h.tv[i].setText(s[i]);
        // is_kp must not be null; exactly "1" selects the first image, any other value the second.
        h.img1.setImageResource(d.is_kp.equals("1") ? R.drawable.fourscarsaleslistadapteriteminimg6 : R.drawable.fourscarsaleslistadapteriteminimg5);
        // img2 belongs to the shared layout and is always hidden for sales rows.
        h.img2.setVisibility(View.GONE);
        // The tap is ignored while clickable is false, that is, between the start of a swipe and
        // clearView.
        h.ll_one.setOnClickListener(v -> {
            if (clickable && onItemOneClickListener != null) onItemOneClickListener.onItemClick(position);
        });
        // The delete view ignores clickable, so it still works while the row is swiped open.
        h.tv_delete.setOnClickListener(v -> {
            if (onItemDelClickListener != null) onItemDelClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        clickable = false;
        // No visibility check is made, so every row reports its delete view's measured width.
        return ((Holder) holder).tv_delete.getWidth();
    }

    @Override
    public View getContentView(RecyclerView.ViewHolder holder) {
        return ((Holder) holder).ll_one;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        clickable = true;
    }

    static class Holder extends RecyclerView.ViewHolder {
        View ll_one;
        TextView[] tv = new TextView[6];
        TextView tv_delete;
        ImageView img1, img2;

        Holder(View itemView) {
            super(itemView);
            // Screen adaptation runs only here, once per inflated view, never on rebind.
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_one = itemView.findViewById(R.id.ll_one);
            // ids and tv must keep the same length and order as the s array in onBindViewHolder.
            int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
            for (int i = 0; i < ids.length; i++) tv[i] = itemView.findViewById(ids[i]);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
        }
    }

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    public void SetOnItemOneClickListener(OnItemOneClickListener l) {
        onItemOneClickListener = l;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener l) {
        onItemDelClickListener = l;
    }
}
