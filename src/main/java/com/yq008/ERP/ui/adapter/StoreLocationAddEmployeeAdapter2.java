/*
 * Drives a RecyclerView of employee rows in four layouts, chosen per item by the viewType field of
 * StoreLocationAddEmployeeData. getItemViewType maps 0, 1 and 2 to their own types and every other
 * value to TYPE_Four, onCreateViewHolder inflates the matching layout into one of four holders,
 * and onBindViewHolder fills the texts and wires buttons. Taps on the add, less, true and false
 * buttons go with the row's position to four separately registered listeners, after a ButtonUtils
 * check that can drop the tap. The list comes in through setData and must be set before the
 * RecyclerView asks for items.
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
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class StoreLocationAddEmployeeAdapter2 extends RecyclerView.Adapter {


    /**
     * Rows to show; null until setData, and getItemCount reads its size directly.
     */
    List<StoreLocationAddEmployeeData> list;
    Context context;
    private LayoutInflater inflater;

    public StoreLocationAddEmployeeAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Stores the caller's list reference and does not notify the RecyclerView; the caller must
     * call a notify method after changing it.
     */
    public void setData(List<StoreLocationAddEmployeeData> mList) {
        list = mList;
    }

    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    /**
     * There is no type 3: data values outside 0 to 2, such as 3 or -1, all become TYPE_Four.
     */
    public static final int TYPE_Four = 4;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for a view type outside the four constants, which getItemViewType cannot
        // return.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.storelocationaddemployeeadapteritem2, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.storelocationaddemployeeadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                // TYPE_Tow uses the layout without a numeric suffix, while TYPE_Zeo, TYPE_One and
                // TYPE_Four use suffixes 2, 1 and 3.
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.storelocationaddemployeeadapteritem, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFOUR(inflater.inflate(R.layout.storelocationaddemployeeadapteritem3, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        StoreLocationAddEmployeeData moreTypeBean = list.get(position);
        switch (moreTypeBean.viewType) {

            case 0:
                return TYPE_Zeo;
            case 1:
                return TYPE_One;
            default:
                // The default branch handles 2 and every other value; only 2 yields TYPE_Tow, the
                // rest fall through to TYPE_Four.
                if (moreTypeBean.viewType == 2) {
                    return TYPE_Tow;
                }
                return TYPE_Four;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each case casts to the holder class that onCreateViewHolder built for the same type, so
        // the two switches must stay in step.
        switch (getItemViewType(position)) {
            // Math.max keeps the start index at zero, so an empty user_name shows an empty initial
            // instead of throwing, while "Alex" (length 4) starts at 3 and shows "x"; a null
            // user_name still throws.
            case TYPE_Zeo:

                ((StoreLocationAddEmployeeAdapter2.MyHolderZEO) holder).tv1.setText(list.get(position).user_name.substring(Math.max(0, list.get(position).user_name.length() - 1)));
                ((StoreLocationAddEmployeeAdapter2.MyHolderZEO) holder).tv2.setText(list.get(position).user_name);
                ((StoreLocationAddEmployeeAdapter2.MyHolderZEO) holder).tvphono.setText(list.get(position).phono);
                ((MyHolderZEO) holder).imgadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ButtonUtils.isFastDoubleClick reports true for this view's id the
                        // tap is dropped and no listener is called.
                        if (ButtonUtils.isFastDoubleClick(v.getId())){
                            return;
                        }
                        if (onItemAddClickListener != null) {
                            // position is the value captured at bind time; if rows are inserted or
                            // removed without rebinding, the listener receives the old index.
                            onItemAddClickListener.onItemClick(position);
                        }
                    }
                });
                break;

            // Type 1 rows offer the less button and but_tv1, whose tap goes to the true listener.
            case TYPE_One:

                ((StoreLocationAddEmployeeAdapter2.MyHolderONE) holder).tv1.setText(list.get(position).user_name.substring(Math.max(0, list.get(position).user_name.length() - 1)));
                ((StoreLocationAddEmployeeAdapter2.MyHolderONE) holder).tv2.setText(list.get(position).user_name);
                ((StoreLocationAddEmployeeAdapter2.MyHolderONE) holder).tvphono.setText(list.get(position).phono);
                ((MyHolderONE) holder).imgLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())){
                            return;
                        }
                        if (onItemLessClickListener != null) {
                            onItemLessClickListener.onItemClick(position);
                        }
                    }
                });

                ((MyHolderONE) holder).but_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())){
                            return;
                        }
                        if (onItemTrueClickListener != null) {
                            onItemTrueClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            // Type 2 rows have the same views as type 1, but but_tv1 here goes to the false
            // listener, while imgLess reaches the same less listener as in type 1.
            case TYPE_Tow:
                ((MyHolderTOW) holder).tv1.setText(list.get(position).user_name.substring(Math.max(0, list.get(position).user_name.length() - 1)));
                ((MyHolderTOW) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderTOW) holder).tvphono.setText(list.get(position).phono);
                ((MyHolderTOW) holder).imgLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())){
                            return;
                        }
                        if (onItemLessClickListener != null) {
                            onItemLessClickListener.onItemClick(position);
                        }
                    }
                });


                ((MyHolderTOW) holder).but_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())){
                            return;
                        }
                        if (onItemFalseClickListener != null) {
                            onItemFalseClickListener.onItemClick(position);
                        }
                    }
                });
                break;

            // The catch-all type shows only user_name and wires no buttons.
            case TYPE_Four:
                ((MyHolderFOUR) holder).tv.setText(list.get(position).user_name);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called.
        return list.size();
    }

    /**
     * Holder for type 0 rows, the only ones with the add button.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;
        public ImageView imgadd;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tvphono = itemView.findViewById(R.id.tvphono);
            imgadd = itemView.findViewById(R.id.imgadd);
        }
    }

    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;
        public TextView but_tv1;
        public ImageView imgLess;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgLess = itemView.findViewById(R.id.imgLess);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tvphono = itemView.findViewById(R.id.tvphono);
            but_tv1 = itemView.findViewById(R.id.but_tv1);
        }
    }

    class MyHolderTOW extends RecyclerView.ViewHolder {
        public ImageView imgLess;
        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;
        public TextView but_tv1;

        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgLess = itemView.findViewById(R.id.imgLess);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tvphono = itemView.findViewById(R.id.tvphono);
            but_tv1 = itemView.findViewById(R.id.but_tv1);
        }
    }


    /**
     * Holder for every row whose viewType is not 0, 1 or 2.
     */
    class MyHolderFOUR extends RecyclerView.ViewHolder {
        public TextView tv;

        public MyHolderFOUR(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Each listener field stays null until its setter runs, and the click handlers check for null,
     * so taps with no listener set do nothing.
     */
    private OnItemAddClickListener onItemAddClickListener;

    public interface OnItemAddClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemAddClickListener(StoreLocationAddEmployeeAdapter2.OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }


    private OnItemLessClickListener onItemLessClickListener;

    public interface OnItemLessClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemLessClickListener(StoreLocationAddEmployeeAdapter2.OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }


    /**
     * Called from but_tv1 on type 1 rows.
     */
    private OnItemOperatTrueClickListener onItemTrueClickListener;

    public interface OnItemOperatTrueClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemTrueClickListener(StoreLocationAddEmployeeAdapter2.OnItemOperatTrueClickListener onItemClickListener) {
        this.onItemTrueClickListener = onItemClickListener;
    }


    /**
     * Called from but_tv1 on type 2 rows.
     */
    private OnItemOperatFalseClickListener onItemFalseClickListener;

    public interface OnItemOperatFalseClickListener {
        void onItemClick(int position);
    }

    // 向外暴露一个方法
    public void SetOnItemFalseClickListener(StoreLocationAddEmployeeAdapter2.OnItemOperatFalseClickListener onItemClickListener) {
        this.onItemFalseClickListener = onItemClickListener;
    }


}
