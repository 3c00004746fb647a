/*
 * Drives a RecyclerView over Tab1RecyclerViewData rows using four layouts, chosen from each row's
 * viewType. getItemViewType maps the stored viewType to one of four type constants,
 * onCreateViewHolder inflates the layout for that constant, and onBindViewHolder writes the row
 * name. Type 1 rows report taps to the next listener, type 2 rows to the Tow listener and type 4
 * rows to the delete listener, while type 0 rows only show text. setData must be called before
 * layout, because counting, typing and binding all read the stored list.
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class SearchForlistAdapter_ extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list object itself; binding reads names from it by position.
     */
    List<Tab1RecyclerViewData> list;

    public SearchForlistAdapter_(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only the four constants produced by getItemViewType reach this switch, so a holder is
        // always built.
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.searchforlistadapter0, parent, false));
                break;

            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.searchforgridviewadapter, parent, false));
                break;

            case TYPE_Tow:
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.searchforlistadapter, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.searchforlistadapter2, parent, false));
                break;
        }
        return viewHolder;
    }

    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    /**
     * There is no type 3 constant. Rows whose viewType is 3, or any value other than 0, 1 and 2,
     * are drawn as type 4.
     */
    public static final int TYPE_Four = 4;

    @Override
    public int getItemViewType(int position) {
        // Example: viewType 2 maps to TYPE_Tow, while viewType 3 or 7 falls to the last branch and
        // maps to TYPE_Four.
        int type = TYPE_Zeo;
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_One) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == TYPE_Tow) {
            type = TYPE_Tow;
        } else
            type = TYPE_Four;

        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Each cast follows the type getItemViewType reports, which matches the holder class
        // onCreateViewHolder created for that type.
        switch (getItemViewType(position)) {
            // Type 0 rows get no click handler, so taps on them reach no listener.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);
                break;

            case TYPE_One:

                ((MyHolderONE) holder).tv1.setText(list.get(position).name);
                ((MyHolderONE) holder).ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flagged by ButtonUtils.isFastDoubleClick for this view id stops
                        // here. Otherwise the position captured at bind time goes to the next
                        // listener, if one is set.
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_Tow:
                ((MyHolderTOW) holder).tv1.setText(list.get(position).name);
                ((MyHolderTOW) holder).ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        if (onItemTowClickListener != null) {
                            onItemTowClickListener.onItemClick(position);
                        }
                    }
                });

                break;
            case TYPE_Four:
                ((MyHolderFour) holder).tv1.setText(list.get(position).name);
                ((MyHolderFour) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        if (onItemDelClickListener != null) {
                            onItemDelClickListener.onItemClick(position);
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called first, because size is read from the stored list.
        return list.size();
    }


    /**
     * Three separate callback slots, each set on its own. If a slot is left unset, taps on its row
     * kind do nothing once they pass the double-click check.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    private OnItemNextClickListener onItemNextClickListener;

    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    private OnItemDelClickListener onItemDelClickListener;

    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }

    private OnItemTowClickListener onItemTowClickListener;

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    public class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated row goes to ScreenAdapterTools before its children are looked up. All
            // four holders keep the same order.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);

        }
    }

    public class MyHolderONE extends RecyclerView.ViewHolder {


        public TextView tv1;
        public LinearLayout ll_one;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
        }
    }

    class MyHolderTOW extends RecyclerView.ViewHolder {


        public TextView tv1;
        public LinearLayout ll_one;

        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
        }
    }

    class MyHolderFour extends RecyclerView.ViewHolder {


        public TextView tv1;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

}
