/*
 * Feeds a RecyclerView from a list of RegisteredUserInformationNextData, choosing one of five row
 * layouts per item from the item's viewType. getItemViewType turns viewType into a type constant,
 * onCreateViewHolder inflates the matching layout into its holder class, and onBindViewHolder
 * switches on the same type to fill hw_no and hw_name. Rows of types 1, 2 and 5 route clicks to
 * three separate listeners with only the position, each skipped when ButtonUtils.isFastDoubleClick
 * returns true for the clicked view's id.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.RegisteredUserInformationNextData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class InventoryLocationAdapter extends RecyclerView.Adapter {
    Context context;
    private InventoryLocationAdapter.OnItemOneClickListener onItemOneClickListener;
    private InventoryLocationAdapter.OnItemTowClickListener onItemTowClickListener;
    private InventoryLocationAdapter.OnItemFiveClickListener onItemFiveClickListener;
    private LayoutInflater inflater;
    /**
     * Held by reference as passed to setData; it is null until then, and getItemCount and
     * getItemViewType dereference it.
     */
    List<RegisteredUserInformationNextData> list;

    /*这里定义常量，用来区分不同的item类型*/
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    /**
     * No viewType maps to 3; TYPE_Four receives every viewType other than 0, 1, 2 and 5, including
     * 4 itself.
     */
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;

    public InventoryLocationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference and calls no notify method, so the caller is responsible for
     * telling the RecyclerView the data changed.
     */
    public void setData(List<RegisteredUserInformationNextData> mList) {
        this.list = mList;
    }

    /*按类型绑定布局*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Left null only for a viewType outside the five constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.inventorylocationadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.inventorylocationadapteritem, parent, false));
                break;
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.inventorylocationadapteritem2, parent, false));
                break;
            case TYPE_Four:
                // The holder for this type looks up only R.id.tv in its layout.
                viewHolder = new InventoryLocationAdapter.MyHolderFOUR(inflater.inflate(R.layout.storelocationaddemployeeadapteritem3, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.storelocationaddemployeeadapteritem5, parent, false));
                break;
        }
        return viewHolder;
    }

    /*判断数据集中不同的view，未知类型按TYPE_Four处理*/
    @Override
    public int getItemViewType(int position) {
        RegisteredUserInformationNextData moreTypeBean = list.get(position);
        int type = 0;
        // For example viewType 2 yields TYPE_Tow, while 3 or -1 fall through to TYPE_Four.
        if (moreTypeBean.viewType == 0) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == 2) {
            type = TYPE_Tow;
        } else if (moreTypeBean.viewType == 5) {
            type = TYPE_Five;
        } else {
            type = TYPE_Four;
        }
        return type;
    }


    /*按item类型给布局中的控件赋值并设置点击事件*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The casts below hold because the holder was created for the type computed from this same
        // item; if an item's viewType changes, the adapter must be notified before the row is
        // rebound.
        switch (getItemViewType(position)) {
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderONE) holder).tv2.setText(list.get(position).hw_name);
                ((MyHolderONE) holder).ll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemOneClickListener != null) {
                                onItemOneClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Tow:
                ((MyHolderTOW) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderTOW) holder).tv2.setText(list.get(position).hw_name);
                ((MyHolderTOW) holder).ll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemTowClickListener != null) {
                                onItemTowClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // TYPE_Zeo and TYPE_Four rows get no click handler.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).hw_name);
                break;
            case TYPE_Four:
                ((MyHolderFOUR) holder).tv.setText(list.get(position).hw_name);
                break;
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderFive) holder).tv2.setText(list.get(position).hw_name);
                // Set both ways so a recycled row doesn't keep the previous item's check; the ll2
                // handler below doesn't change choose, so the box reflects choose as of the last
                // bind.
                if (list.get(position).choose) ((MyHolderFive) holder).checkbox.setChecked(true);
                else ((MyHolderFive) holder).checkbox.setChecked(false);
                ((MyHolderFive) holder).ll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemFiveClickListener != null) {
                                onItemFiveClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
        }
    }

    /*返回RecyclerView子项个数*/
    @Override
    public int getItemCount() {
        // Throws a NullPointerException if called before setData has supplied a list.
        return list.size();
    }

    /**
     * Holder for TYPE_One rows; ll1 is the view that receives the click handler.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tvphono, but_tv1;
        public LinearLayout ll1;

        public MyHolderONE(View itemView) {
            super(itemView);
            /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
            but_tv1 = (TextView) itemView.findViewById(R.id.but_tv1);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);

        }
    }

    /**
     * Holder for TYPE_Tow rows, whose clickable container is ll2.
     */
    class MyHolderTOW extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tvphono,but_tv1;
        public LinearLayout ll2;

        public MyHolderTOW(View itemView) {
            super(itemView);
            /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
            but_tv1 = (TextView) itemView.findViewById(R.id.but_tv1);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll2);
        }
    }

    /**
     * Holder for TYPE_Zeo rows, which only show text.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tvphono;

        public MyHolderZEO(View itemView) {
            super(itemView);
            /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
        }
    }

    class MyHolderFOUR extends RecyclerView.ViewHolder {
        public TextView tv;

        public MyHolderFOUR(View itemView) {
            super(itemView);
            /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Holder for TYPE_Five rows; clicks are taken on ll2, while checkbox gets no handler here and
     * is set from choose on each bind.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public LinearLayout ll2;
        public CheckBox checkbox;

        public MyHolderFive(View itemView) {
            super(itemView);
            /*实现Item适配手机*/
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll2);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * These setters may be called before or after binding, because each handler reads its listener
     * field at click time and drops the click while it is null.
     */
    public void SetOnItemOneClickListener(InventoryLocationAdapter.OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public interface OnItemOneClickListener {
        void onItemClick(int postion);
    }

    public void SetOnItemTowClickListener(InventoryLocationAdapter.OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

    public interface OnItemTowClickListener {
        void onItemClick(int postion);
    }

    public void SetOnItemFiveClickListener(InventoryLocationAdapter.OnItemFiveClickListener onItemClickListener) {
        this.onItemFiveClickListener = onItemClickListener;
    }

    public interface OnItemFiveClickListener {
        void onItemClick(int postion);
    }
}
