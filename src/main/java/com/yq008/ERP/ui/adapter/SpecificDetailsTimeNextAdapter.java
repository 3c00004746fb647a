/*
 * Shows a list of key-value rows in a RecyclerView, using one identical row layout for each map.
 * The caller hands over a List<HashMap> with setData, and getItemCount reads its size, so the list
 * must be set before the RecyclerView first asks for items. Every position reports TYPE_Zeo,
 * onCreateViewHolder inflates that layout into a MyHolderZEO, and onBindViewHolder copies nine
 * keys of the row's map into the holder's text views as strings.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

public class SpecificDetailsTimeNextAdapter extends RecyclerView.Adapter {


    /**
     * Rows to show; null until setData runs, so counting and binding fail before then.
     */
    List<HashMap> list;
    Context context;
    private LayoutInflater inflater;

    public SpecificDetailsTimeNextAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * call notifyDataSetChanged after replacing or changing the data.
     */
    public void setData(List<HashMap> mList) {
        list = mList;
    }

    /**
     * The only view type this adapter produces; getItemViewType returns it for every position.
     */
    public static final int TYPE_Zeo = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for any type other than TYPE_Zeo, which getItemViewType here cannot
        // return.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                // Inflates against parent with attachToRoot false, so the row gets layout
                // parameters from the RecyclerView while the RecyclerView attaches the view
                // itself.
                viewHolder = new SpecificDetailsTimeNextAdapter.MyHolderZEO(inflater.inflate(R.layout.specificdetailstimenextadapteritem, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // Map.get returns null both for a missing key and for a stored null, and either
                // case writes an empty string, which also clears text left from the row this
                // recycled holder showed before; a map with ls_jine = 120.5 shows "120.5" in tv1,
                // one without ls_jine shows nothing.
                if (list.get(position).get("ls_jine") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv1.setText(list.get(position).get("ls_jine").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv1.setText("");
                }

                // Values are shown through toString, so the stored type decides the text: an
                // Integer 3 shows "3" while a Double 3.0 shows "3.0".
                if (list.get(position).get("ls_profit") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv5.setText(list.get(position).get("ls_profit").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv5.setText("");
                }

                if (list.get(position).get("ls_visitor_num") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv9.setText(list.get(position).get("ls_visitor_num").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv9.setText("");
                }

                if (list.get(position).get("ls_pct") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv13.setText(list.get(position).get("ls_pct").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv13.setText("");
                }

                if (list.get(position).get("ls_vip_jine") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv17.setText(list.get(position).get("ls_vip_jine").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv17.setText("");
                }

                if (list.get(position).get("ls_vip_profit") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv21.setText(list.get(position).get("ls_vip_profit").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv21.setText("");
                }

                if (list.get(position).get("ls_vip_visitor_num") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv25.setText(list.get(position).get("ls_vip_visitor_num").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv25.setText("");
                }

                if (list.get(position).get("ls_vip_pct") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv29.setText(list.get(position).get("ls_vip_pct").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tv29.setText("");
                }

                // The date value goes to tvdata under the same null-to-empty rule as the amounts
                // above.
                if (list.get(position).get("account_date") != null) {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tvdata.setText(list.get(position).get("account_date").toString());
                } else {
                    ((SpecificDetailsTimeNextAdapter.MyHolderZEO) holder).tvdata.setText("");
                }

                break;



        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called yet.
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv5;
        public TextView tv9;
        public TextView tv13;
        public TextView tv17;
        public TextView tv21;
        public TextView tv25;
        public TextView tv29;
        public TextView tvdata;
        public RelativeLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Hands the freshly inflated row to the shared ScreenAdapterTools instance before any
            // child view is looked up.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 =itemView.findViewById(R.id.tv1);
            tv5 =itemView.findViewById(R.id.tv5);
            tv9 =itemView.findViewById(R.id.tv9);
            tv13 =itemView.findViewById(R.id.tv13);

            tv17 =itemView.findViewById(R.id.tv17);
            tv21 =itemView.findViewById(R.id.tv21);
            tv25 =itemView.findViewById(R.id.tv25);
            tv29 =itemView.findViewById(R.id.tv29);

            tvdata =itemView.findViewById(R.id.tvdata);
            ll = itemView.findViewById(R.id.ll);
        }

    }


    /**
     * Null until SetOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemClickListener(SpecificDetailsTimeNextAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
