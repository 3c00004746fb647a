/*
 * Shows a history list in a RecyclerView, with one row per map and eight of each map's values
 * copied into the eight text views of the synchronizehistoryitem layout. The caller supplies the
 * rows through setData, which must run before the RecyclerView asks for the item count, because
 * getItemCount reads the list's size. Every position uses the single view type TYPE_Zeo, so
 * onCreateViewHolder always builds a MyHolderZEO. A tap on a row's ll container passes the row
 * position to the listener set through SetOnItemClickListener, and ButtonUtils.isFastDoubleClick
 * filters out quick repeated taps first.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;

public class SynchronizeHistoryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    Context context;

    /**
     * One map per row. The keys read are id, taskname, tasktype_name, last_date, record_count,
     * record_add, record_edit and long_time, and each value is shown through its toString.
     */
    List<HashMap> list;

    public SynchronizeHistoryAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);

    }


    /**
     * Stores the caller's list reference as it is. This method does not notify the adapter, so the
     * caller must do that before the new rows appear.
     */
    public void setData(List<HashMap> mList) {

        this.list = mList;

    }


    //自己写的条目类型
    public static final int TYPE_Zeo = 0;

    /**
     * Only TYPE_Zeo produces a holder, and any other type would return null. getItemViewType
     * reports TYPE_Zeo for every position, so the other branch is never reached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.synchronizehistoryitem, parent, false));
                break;
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        int type = 0;

        type = TYPE_Zeo;

        return type;
    }

    /**
     * Values go in key order to tv1 through tv8: id, taskname, tasktype_name, last_date,
     * record_count, record_add, record_edit, long_time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case TYPE_Zeo:
                // A key that is missing or null leaves its view empty, so a recycled row does not
                // keep the previous row's text.
                if (list.size() > 0) {
                    ((MyHolderZEO) holder).tv1.setText("");
                    ((MyHolderZEO) holder).tv2.setText("");
                    ((MyHolderZEO) holder).tv3.setText("");
                    ((MyHolderZEO) holder).tv4.setText("");
                    ((MyHolderZEO) holder).tv5.setText("");
                    ((MyHolderZEO) holder).tv6.setText("");
                    ((MyHolderZEO) holder).tv7.setText("");
                    ((MyHolderZEO) holder).tv8.setText("");
                    // For example, a map holding id=5 and no taskname shows "5" in tv1 and leaves
                    // tv2 blank after the clearing above.
                    if (list.get(position).get("id") != null) {
                        ((MyHolderZEO) holder).tv1.setText(list.get(position).get("id").toString());
                    }
                    if (list.get(position).get("taskname") != null) {
                        ((MyHolderZEO) holder).tv2.setText(list.get(position).get("taskname").toString());
                    }
                    if (list.get(position).get("tasktype_name") != null) {
                        ((MyHolderZEO) holder).tv3.setText(list.get(position).get("tasktype_name").toString());
                    }
                    if (list.get(position).get("last_date") != null) {
                        ((MyHolderZEO) holder).tv4.setText(list.get(position).get("last_date").toString());
                    }
                    if (list.get(position).get("record_count") != null) {
                        ((MyHolderZEO) holder).tv5.setText(list.get(position).get("record_count").toString());
                    }
                    if (list.get(position).get("record_add") != null) {
                        ((MyHolderZEO) holder).tv6.setText(list.get(position).get("record_add").toString());
                    }
                    if (list.get(position).get("record_edit") != null) {
                        ((MyHolderZEO) holder).tv7.setText(list.get(position).get("record_edit").toString());
                    }
                    if (list.get(position).get("long_time") != null) {
                        ((MyHolderZEO) holder).tv8.setText(list.get(position).get("long_time").toString());
                    }

                    ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is set again on every bind, so a recycled row reports
                            // the position it was last bound to. isFastDoubleClick is keyed by the
                            // view id.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(position);
                                }
                            }
                        }
                    });

                }

                break;

        }
    }

    /**
     * list must already be set through setData, since its size is read directly here.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    //ZeoVIEWHODER
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public LinearLayout ll;


        /**
         * The inflated row goes to ScreenAdapterTools before the eight text views and the ll
         * container are looked up by id.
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
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

        }
    }

    /**
     * Holds one listener and replaces any earlier one. Passing null turns off row clicks, because
     * the click handler checks for null.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

    }


    /**
     * itemID receives the adapter position of the tapped row, not the row map's "id" value.
     */
    public interface OnItemClickListener {
        public void onItemClick(int itemID);
    }
}
