/*
 * Shows CategoriesData rows in a RecyclerView with three layouts, picked by each row's viewType.
 * getItemViewType passes 0 and 1 through and folds every other value into type 4.
 * onCreateViewHolder then inflates the layout for that type, and onBindViewHolder fills the
 * matching holder's text views with sort_name and, for type 0, sort_grand_name. setData must be
 * called before layout, because counting, typing and binding all read the stored list.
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
import com.yq008.ERP.ui.Data.CategoriesData;

import java.util.List;

public class SpecificDetailsDetailsAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;

    List<CategoriesData> list;

    public SpecificDetailsDetailsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CategoriesData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType never returns 2, so type 4 rows are built with the MyHolderTOW class and
        // the categoriesadapteritem2 layout.
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.specificdetailsdetailsadapteritem0, parent, false));
                break;

            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.specificdetailsdetailsadapteritem1, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.categoriesadapteritem2, parent, false));
                break;
        }
        return viewHolder;
    }

    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Four = 4;

    @Override
    public int getItemViewType(int position) {
        // Every branch below overwrites the TYPE_One default. A viewType of 2, 3 or any value
        // other than 0 and 1 ends up as TYPE_Four.
        int type = TYPE_One;
        CategoriesData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_One) {
            type = TYPE_One;
        } else {
            type = TYPE_Four;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Each cast follows the type from getItemViewType, so it matches the holder class
        // onCreateViewHolder created.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).sort_grand_name);
                break;

            case TYPE_One:
                ((MyHolderONE) holder).tv1.setText(list.get(position).sort_name);

                break;
            case TYPE_Four:
                ((MyHolderTOW) holder).tv1.setText(list.get(position).sort_name);

                break;
        }

    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called first, because size is read from the stored list.
        return list.size();
    }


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


    public class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1, tv2;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated row goes to ScreenAdapterTools before its children are looked up. The
            // other two holders keep the same order.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);

        }
    }

    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * Holder for type 4 rows, with a single text view filled from sort_name.
     */
    class MyHolderTOW extends RecyclerView.ViewHolder {
        public TextView tv1;
        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }
}
