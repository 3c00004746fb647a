/*
 * A RecyclerView adapter that draws each StoreLocationAddEmployeeData row in one of four layouts,
 * picked from the item's viewType field. It shows the item's user_name (and phono in one layout)
 * and sends taps on row icons to four optional listeners, each given the adapter position captured
 * when the row was bound. setData must run before the RecyclerView asks for the count, because
 * getItemCount reads the list directly. Most taps are first checked with
 * ButtonUtils.isFastDoubleClick on the tapped view's id, and the listener is called only when that
 * returns false.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

/**
 * Holds the row list and the four listeners; the ViewHolder subclasses below are inner classes,
 * one for each returned view type.
 */
public class VehicleTypeClassificationAddSpAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    Context context;
    List<StoreLocationAddEmployeeData> list;

    public VehicleTypeClassificationAddSpAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged or a similar method after swapping data.
     */
    public void setData(List<StoreLocationAddEmployeeData> mList) {
        this.list = mList;

    }

    //自定义的item布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the four constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                // TYPE_Zeo rows use layout item1 with a remove icon, TYPE_One the plain item
                // layout with an add icon, TYPE_Tow the employee layout and TYPE_Four layout
                // item4.
                viewHolder = new VehicleTypeClassificationAddSpAdapter.MyHolderZEO(inflater.inflate(R.layout.vehicletypeclassificationaddspadapteritem1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new VehicleTypeClassificationAddSpAdapter.MyHolderONE(inflater.inflate(R.layout.vehicletypeclassificationaddspadapteritem, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new VehicleTypeClassificationAddSpAdapter.MyHolderTOW(inflater.inflate(R.layout.storelocationaddemployeeadapteritem, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new VehicleTypeClassificationAddSpAdapter.MyHolderFOUR(inflater.inflate(R.layout.vehicletypeclassificationaddspadapteritem4, parent, false));
                break;
        }

        return viewHolder;
    }

    //item的类型
    public final static int TYPE_Zeo = 0;
    public final static int TYPE_One = 1;
    public final static int TYPE_Tow = 2;
    /**
     * There is no constant for 3; getItemViewType folds every viewType other than 0, 1 and 2 into
     * 4, so a bean with viewType 3 or -1 is drawn as TYPE_Four.
     */
    public final static int TYPE_Four = 4;

    @Override
    public int getItemViewType(int position) {
        StoreLocationAddEmployeeData moreTypeBean = list.get(position);

        // The starting 1 is always overwritten by one of the branches below.
        int datetype = 1;
        if (moreTypeBean.viewType == 0) {
            datetype = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            datetype = TYPE_One;
        } else if (moreTypeBean.viewType == 2) {
            datetype = TYPE_Tow;
        } else {
            datetype = TYPE_Four;
        }
        return datetype;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((VehicleTypeClassificationAddSpAdapter.MyHolderZEO) holder).tv1.setText(list.get(position).user_name);
                ((VehicleTypeClassificationAddSpAdapter.MyHolderZEO) holder).imgless.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that isFastDoubleClick flags is dropped; otherwise the remove
                        // listener gets the position.
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            if (onItemLessClickListener != null) {
                                onItemLessClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_One:
                ((VehicleTypeClassificationAddSpAdapter.MyHolderONE) holder).tv1.setText(list.get(position).user_name);
                ((VehicleTypeClassificationAddSpAdapter.MyHolderONE) holder).imgadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        } else {
                            if (onItemAddClickListener != null) {
                                onItemAddClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Tow:
                ((VehicleTypeClassificationAddSpAdapter.MyHolderTOW) holder).tv1.setText(list.get(position).user_name.substring(Math.max(0, list.get(position).user_name.length() - 1)));
                ((VehicleTypeClassificationAddSpAdapter.MyHolderTOW) holder).tv2.setText(list.get(position).user_name);
                ((VehicleTypeClassificationAddSpAdapter.MyHolderTOW) holder).tvphono.setText(list.get(position).phono);
                ((VehicleTypeClassificationAddSpAdapter.MyHolderTOW) holder).imgLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {

                        } else {
                            if (onItemLessClickListener != null) {
                                onItemLessClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((VehicleTypeClassificationAddSpAdapter.MyHolderTOW) holder).but_tv1.setOnClickListener(new View.OnClickListener() {
                    // The remove icon and but_tv1 on this row go to different listeners: Less and
                    // False.
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {

                        } else {
                            if (onItemFalseClickListener != null) {
                                onItemFalseClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Four:
                ((VehicleTypeClassificationAddSpAdapter.MyHolderFOUR) holder).tv.setText(list.get(position).user_name);
                // The label depends on the adapter position (row 0 reads 全取消, every other row 全选),
                // while the click target below depends on the data's own position field.
                if (position == 0) {
                    ((VehicleTypeClassificationAddSpAdapter.MyHolderFOUR) holder).tv1.setText("全取消");
                } else {
                    ((VehicleTypeClassificationAddSpAdapter.MyHolderFOUR) holder).tv1.setText("全选");
                }
                // A data position of 0 wires allchoose to the True listener with no double-tap
                // check; -1 wires it to the False listener with the check.
                if (list.get(position).position == 0) {
                    ((VehicleTypeClassificationAddSpAdapter.MyHolderFOUR) holder).allchoose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemTrueClickListener != null) {
                                onItemTrueClickListener.onItemClick(position);
                            }
                        }
                    });
                }
                // For any other data position no listener is set here, so allchoose keeps whatever
                // listener it got when this holder was last bound.
                if (list.get(position).position == -1) {
                    ((VehicleTypeClassificationAddSpAdapter.MyHolderFOUR) holder).allchoose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            } else {
                                if (onItemFalseClickListener != null) {
                                    onItemFalseClickListener.onItemClick(position);
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet, since list is still null.
        return list.size();
    }


    private OnItemAddClickListener onItemAddClickListener;

    public interface OnItemAddClickListener {
        public void onItemClick(int position);
    }

    /**
     * Shared by the remove icons of TYPE_Zeo and TYPE_Tow rows.
     */
    private OnItemLessClickListener onItemLessClickListener;

    public interface OnItemLessClickListener {
        public void onItemClick(int position);
    }

    private OnItemOperatTrueClickListener onItemTrueClickListener;

    public interface OnItemOperatTrueClickListener {
        public void onItemClick(int position);
    }

    /**
     * Shared by but_tv1 on TYPE_Tow rows and by allchoose on TYPE_Four rows whose data position is
     * -1.
     */
    private OnItemOperatFalseClickListener onItemFalseClickListener;

    public interface OnItemOperatFalseClickListener {
        public void onItemClick(int position);
    }


    /**
     * Each setter replaces the previous listener; passing null turns that callback off, because
     * every call site checks for null.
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
     * Each holder passes its inflated row to ScreenAdapterTools.loadView before it looks up child
     * views.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public ImageView imgless;
        public TextView tv1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgless = (ImageView) itemView.findViewById(R.id.imgless);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    class MyHolderONE extends RecyclerView.ViewHolder {
        public ImageView imgadd;
        public TextView tv1;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgadd = (ImageView) itemView.findViewById(R.id.imgadd);
            tv1 = itemView.findViewById(R.id.tv1);

        }
    }

    /**
     * tv1 gets the name's last character, tv2 the full name, tvphono the phono field; but_tv1 is
     * only a tap target.
     */
    class MyHolderTOW extends RecyclerView.ViewHolder {
        public ImageView imgLess;
        public TextView tv1, tv2, tvphono, but_tv1;

        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            imgLess = (ImageView) itemView.findViewById(R.id.imgLess);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tvphono = itemView.findViewById(R.id.tvphono);
            but_tv1 = itemView.findViewById(R.id.but_tv1);
        }
    }


    /**
     * allchoose is the tap area, tv the name and tv1 the select-all or cancel-all label.
     */
    class MyHolderFOUR extends RecyclerView.ViewHolder {
        public TextView tv, tv1;
        public LinearLayout allchoose;

        public MyHolderFOUR(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = itemView.findViewById(R.id.tv);
            tv1 = itemView.findViewById(R.id.tv1);
            allchoose = (LinearLayout) itemView.findViewById(R.id.allchoose);

        }
    }

}
