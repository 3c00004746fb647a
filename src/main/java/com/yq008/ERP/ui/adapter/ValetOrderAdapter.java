/*
 * Displays StoreLocationAddEmployeeData rows in a RecyclerView. Entries whose viewType is 0 use a
 * name-only layout, and every other entry uses an interactive layout. The caller passes the list
 * through setData and registers up to four callbacks through the Set... methods. onBindViewHolder
 * then wires the interactive row's two tappable areas and its minus/plus buttons to those
 * callbacks. The minus and plus callbacks also receive the row's tv7 TextView, so the caller can
 * change the shown value in place. setData must run before the RecyclerView asks for the item
 * count, because list is read without a null check.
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
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class ValetOrderAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    Context context;

    /**
     * Holds the caller's own list, not a copy, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    List<StoreLocationAddEmployeeData> list;

    public ValetOrderAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

    }

    /**
     * Only swaps the reference and does not notify, so a caller replacing data on an attached
     * adapter must call a notify method itself.
     */
    public void setData(List<StoreLocationAddEmployeeData> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 0 or 1, but getItemViewType only ever yields those
        // two, so a holder is always built.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.valetorderadapteritem0, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.valetorderadapteritem1, parent, false));
                break;

        }

        return viewHolder;
    }


    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;

    @Override
    public int getItemViewType(int position) {
        // Any viewType other than 0, for example 1 or 3, falls through to TYPE_One and gets the
        // interactive layout.
        final StoreLocationAddEmployeeData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == 0) {
            return TYPE_Zeo;
        }
        return TYPE_One;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder casts below match the classes built in onCreateViewHolder because both switch
        // on the same getItemViewType result.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).user_name);
                break;
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).user_name);


                ((MyHolderONE) holder).ll_tv7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These listeners capture the position passed to this bind and are
                        // replaced on every bind, so a recycled holder reports the row it
                        // currently shows.
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (onItemNumClickListener != null)
                                onItemNumClickListener.onItemClick(position);

                        }
                    }
                });
                ((MyHolderONE) holder).ll_tv6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (onItemPriceClickListener != null)
                                onItemPriceClickListener.onItemClick(position);
                        }
                    }
                });

                ((MyHolderONE) holder).tv_Less.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            // tv7 is handed over so the caller can update the shown value
                            // directly, e.g. from 3 to 2, without rebinding the row.
                            if (onItemLessClickListener != null)
                                onItemLessClickListener.onItemClick(position, ((MyHolderONE) holder).tv7);

                        }
                    }
                });

                ((MyHolderONE) holder).tv_Add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (onItemAddClickListener != null)
                                onItemAddClickListener.onItemClick(position, ((MyHolderONE) holder).tv7);
                        }
                    }
                });


                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Throws if setData has not supplied a list yet.
        return list.size();
    }

    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv);


        }
    }

    /**
     * Interactive row: ll_tv6 routes taps to the price callback, ll_tv7 to the num callback, and
     * tv_Less and tv_Add to the less and add callbacks together with tv7.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv_Less, tv_Add, tv7;

        public LinearLayout ll_tv6, ll_tv7;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv_Less = (TextView) itemView.findViewById(R.id.tv_Less);
            tv_Add = (TextView) itemView.findViewById(R.id.tv_Add);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            ll_tv6 = itemView.findViewById(R.id.ll_tv6);
            ll_tv7 = itemView.findViewById(R.id.ll_tv7);
        }
    }

    /**
     * 单击事件回调接口
     */
    public interface OnItemNumClickListener {

        void onItemClick(int position);
    }

    /**
     * 单击事件回调接口
     */
    public interface OnItemPriceClickListener {

        void onItemClick(int position);
    }

    public interface OnItemAddClickListener {

        void onItemClick(int position, TextView tv);
    }

    public interface OnItemLessClickListener {

        void onItemClick(int position, TextView tv);
    }

    /**
     * Each callback is optional; while one is null, the matching tap does nothing.
     */
    private OnItemNumClickListener onItemNumClickListener;
    private OnItemPriceClickListener onItemPriceClickListener;
    private OnItemAddClickListener onItemAddClickListener;
    private OnItemLessClickListener onItemLessClickListener;

    public void SetOnItemNumClickListener(OnItemNumClickListener onItemClickListener) {
        onItemNumClickListener = onItemClickListener;
    }

    public void SetOnItemPriceClickListener(OnItemPriceClickListener onItemClickListener) {
        onItemPriceClickListener = onItemClickListener;
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        onItemAddClickListener = onItemClickListener;
    }

    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        onItemLessClickListener = onItemClickListener;
    }
}
