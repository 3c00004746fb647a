/*
 * Shows purchase history records, each a HashMap of field name to value, in a RecyclerView with a
 * single row layout. The bind copies nine keyed values into nine TextViews and prefixes the amount
 * with a currency sign. setData stores the list without notifying, and getItemCount reads it, so
 * it must be set before the adapter is attached.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter {

    /**
     * A raw HashMap, so values are Objects shown through toString; the bind reads the keys
     * func_name, order_sn, charge_name, long_time, pay_money, pay_date, company_name, user_name
     * and sn.
     */
    List<HashMap> list;
    Context context;
    private LayoutInflater inflater;
    public static final int TYPE_Zeo = 0;

    private PurchaseHistoryAdapter.OnItemClickListener onItemClickListener;

    public PurchaseHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must notify the
     * RecyclerView for new data to appear.
     */
    public void setData(List<HashMap> mList) {
        this.list = mList;
    }

    /**
     * Only TYPE_Zeo has a layout, and getItemViewType returns nothing else, so the null fallback
     * is never returned.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new PurchaseHistoryAdapter.MyHolderZEO(inflater.inflate(R.layout.purchasehistoryadapteritem, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every record uses the same row layout, whatever it contains.
        return TYPE_Zeo;
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // Fields whose key is missing or null are left empty, so a recycled holder does
                // not keep the text it showed before in that TextView.
                if (list.size() > 0) {
                    ((MyHolderZEO) holder).tv1.setText("");
                    ((MyHolderZEO) holder).tv2.setText("");
                    ((MyHolderZEO) holder).tv3.setText("");
                    ((MyHolderZEO) holder).tv4.setText("");
                    ((MyHolderZEO) holder).tv5.setText("");
                    ((MyHolderZEO) holder).tv6.setText("");
                    ((MyHolderZEO) holder).tv7.setText("");
                    ((MyHolderZEO) holder).tv8.setText("");
                    ((MyHolderZEO) holder).tv9.setText("");
                    // toString shows the value as Java prints it, e.g. an Integer 42 as "42"; a
                    // key that is missing and a key mapped to null are treated the same.
                    if (list.get(position).get("func_name") != null) {
                        ((MyHolderZEO) holder).tv1.setText(list.get(position).get("func_name").toString());
                    }
                    if (list.get(position).get("order_sn") != null) {
                        ((MyHolderZEO) holder).tv2.setText(list.get(position).get("order_sn").toString());
                    }
                    if (list.get(position).get("charge_name") != null) {
                        ((MyHolderZEO) holder).tv3.setText(list.get(position).get("charge_name").toString());
                    }
                    if (list.get(position).get("long_time") != null) {
                        ((MyHolderZEO) holder).tv4.setText(list.get(position).get("long_time").toString());
                    }
                    // The amount is only prefixed, not formatted, e.g. a value of 12.5 is shown as
                    // "￥12.5".
                    if (list.get(position).get("pay_money") != null) {
                        ((MyHolderZEO) holder).tv5.setText("￥"+list.get(position).get("pay_money").toString());
                    }
                    if (list.get(position).get("pay_date") != null) {
                        ((MyHolderZEO) holder).tv6.setText(list.get(position).get("pay_date").toString());
                    }
                    if (list.get(position).get("company_name") != null) {
                        ((MyHolderZEO) holder).tv7.setText(list.get(position).get("company_name").toString());
                    }
                    if (list.get(position).get("user_name") != null) {
                        ((MyHolderZEO) holder).tv8.setText(list.get(position).get("user_name").toString());
                    }
                    if (list.get(position).get("sn") != null) {
                        ((MyHolderZEO) holder).tv9.setText(list.get(position).get("sn").toString());
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // list must not be null when the RecyclerView asks; setData has to be called first.
        return list.size();
    }

    public void SetOnItemClickListener(PurchaseHistoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public TextView tv9;

        /**
         * The nine TextViews are found once per holder, so later binds only set text.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);

        }
    }



    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
