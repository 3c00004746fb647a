/*
 * Shows a RecyclerView list of RegisteredUserInformationNextData rows in four layouts chosen from
 * each item's viewType. getItemViewType folds the raw value into one of four constants, and
 * onCreateViewHolder inflates the matching layout into its own holder class. onBindViewHolder
 * recomputes the type to cast the holder, fills in hw_no and hw_name, and attaches click handlers
 * that forward the row position to whichever of four host-registered listeners applies. setData
 * only stores the list, so it must be called before the adapter is attached and followed by a
 * notify call when the list changes.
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
import com.yq008.ERP.ui.Data.RegisteredUserInformationNextData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class RegisteredUserInformationNextAdapter extends RecyclerView.Adapter {

    Context context;
    private LayoutInflater inflater;
    List<RegisteredUserInformationNextData> list;

    private OnItemAddClickListener onItemAddClickListener;
    private OnItemLessClickListener onItemLessClickListener;
    private OnItemOperatTrueClickListener onItemTrueClickListener;
    private OnItemOperatFalseClickListener onItemFalseClickListener;

    /**
     * Holder-type constants. There is no 3, since every viewType other than 0, 1 and 2 maps to
     * TYPE_Four.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;

    public RegisteredUserInformationNextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference without copying it or notifying the RecyclerView.
     */
    public void setData(List<RegisteredUserInformationNextData> mList) {
        list = mList;
    }

    /**
     * Inflates the layout for the folded type. Because getItemViewType yields only 0, 1, 2 or 4,
     * one case matches every type this adapter reports, and holder is not left null for them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_Zeo:
                holder = new MyHolderZEO(inflater.inflate(R.layout.storelocationaddemployeeadapteritem2, viewGroup, false));
                break;
            case TYPE_One:
                holder = new MyHolderONE(inflater.inflate(R.layout.storelocationaddemployeeadapteritem1, viewGroup, false));
                break;
            case TYPE_Tow:
                holder = new MyHolderTOW(inflater.inflate(R.layout.storelocationaddemployeeadapteritem, viewGroup, false));
                break;
            case TYPE_Four:
                holder = new MyHolderFOUR(inflater.inflate(R.layout.storelocationaddemployeeadapteritem3, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // This starting value is overwritten on every branch below.
        int type = 1;
        RegisteredUserInformationNextData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == 0) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == 2) {
            type = TYPE_Tow;
        } else {
            // Any other viewType, for example 3 or -1, falls through here, so that item is drawn
            // with the storelocationaddemployeeadapteritem3 layout and shows only its name.
            type = TYPE_Four;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type so the cast below matches the holder class that onCreateViewHolder
        // built for the same type.
        switch (getItemViewType(position)) {
            // Type 0 shows the number and name, and its add icon reports the position to the add
            // listener.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).hw_name);//名称
                ((MyHolderZEO) holder).imgadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ButtonUtils ignores fast repeated clicks on the same view id, and
                        // nothing happens while no listener is set.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemAddClickListener != null) {
                                // position is the index captured at bind time, so a row that moved
                                // without being rebound reports its old index.
                                onItemAddClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;

            // Type 1: the remove icon goes to the less listener, and but_tv1 goes to the true
            // listener.
            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderONE) holder).tv2.setText(list.get(position).hw_name);//名称
                ((MyHolderONE) holder).imgLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemLessClickListener != null) {
                                onItemLessClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderONE) holder).but_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemTrueClickListener != null) {
                                onItemTrueClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;

            // Type 2 matches type 1, except that but_tv1 reports to the false listener instead.
            case TYPE_Tow:
                ((MyHolderTOW) holder).tv1.setText(list.get(position).hw_no);
                ((MyHolderTOW) holder).tv2.setText(list.get(position).hw_name);//名称
                ((MyHolderTOW) holder).imgLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemLessClickListener != null) {
                                onItemLessClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderTOW) holder).but_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemFalseClickListener != null) {
                                onItemFalseClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;

            // Type 4 has no click handlers and shows hw_name only.
            case TYPE_Four:
                ((MyHolderFOUR) holder).tv.setText(list.get(position).hw_name);//名称
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Throws if setData was never called, since list starts null.
        return list.size();
    }

    //添加监听事件
    public interface OnItemAddClickListener {
        /**
         * Called with the row position when the add icon of a type-0 row is tapped.
         */
        void onItemClick(int position);
    }

    //删除监听事件
    public interface OnItemLessClickListener {
        /**
         * Called from the remove icon of both type-1 and type-2 rows.
         */
        void onItemClick(int position);
    }

    //操作监听事件
    public interface OnItemOperatTrueClickListener {
        /**
         * Called from but_tv1 on type-1 rows.
         */
        void onItemClick(int position);
    }

    public interface OnItemOperatFalseClickListener {
        /**
         * Called from but_tv1 on type-2 rows.
         */
        void onItemClick(int position);
    }

    /**
     * Each setter replaces the previous listener. Passing null turns that action off, because
     * every handler null-checks before calling.
     */
    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }

    public void SetOnItemTrueClickListener(OnItemOperatTrueClickListener onItemClickListener) {
        this.onItemTrueClickListener = onItemClickListener;
    }

    public void SetOnItemFalseClickListener(OnItemOperatFalseClickListener onItemClickListener) {
        this.onItemFalseClickListener = onItemClickListener;
    }


    /**
     * Holder for type 0. Each holder class runs loadView on its row before looking up widgets.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public ImageView imgadd;
        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgadd = (ImageView) itemView.findViewById(R.id.imgadd);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
        }
    }

    /**
     * Holder for type 1. It has the same widgets as type 2, but it is a separate class, so the
     * bind cast has to match the layout inflated for type 1.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public ImageView imgLess;
        public TextView tv1;
        public TextView tv2;
        public TextView tvphono;
        public TextView but_tv1;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgLess = (ImageView) itemView.findViewById(R.id.imgLess);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
            but_tv1 = (TextView) itemView.findViewById(R.id.but_tv1);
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
            imgLess = (ImageView) itemView.findViewById(R.id.imgLess);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvphono = (TextView) itemView.findViewById(R.id.tvphono);
            but_tv1 = (TextView) itemView.findViewById(R.id.but_tv1);
        }
    }

    /**
     * Holder for type 4, with a single TextView for the name.
     */
    class MyHolderFOUR extends RecyclerView.ViewHolder {
        public TextView tv;

        public MyHolderFOUR(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
