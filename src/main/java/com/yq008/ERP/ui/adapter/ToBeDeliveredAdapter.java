/*
 * Shows a mixed list of Tab1RecyclerViewData rows in a RecyclerView, choosing one of five row
 * layouts from each row's viewType field. The caller supplies the list through setData and
 * registers callbacks through the Set methods. getItemViewType maps each row to a type constant,
 * and onCreateViewHolder inflates the layout for that type into a matching holder.
 * onBindViewHolder then wires click handlers that report the row position to the registered
 * callbacks. Only the checkbox area of type 0 rows and btn_tv4 of type 2 rows get handlers; the
 * other row types are inflated and left unbound.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

public class ToBeDeliveredAdapter extends RecyclerView.Adapter {
    Context context;
    RequestOptions options;
    /**
     * Backing rows, held by reference from setData; getItemViewType, onBindViewHolder and
     * getItemCount all read it directly, so it must be set before the RecyclerView asks for items.
     */
    List<Tab1RecyclerViewData> list;

    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    /**
     * View type constants returned by getItemViewType; each number equals the row viewType it is
     * picked for, and 2 also serves as the fallback for any unlisted value.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;


    /**
     * The inflater is created once here and reused for every holder that onCreateViewHolder
     * builds.
     */
    public ToBeDeliveredAdapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        recyclerView = mrecyclerView;
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a viewType outside the five constants, but getItemViewType only ever
        // returns one of them, so a holder is always created.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.tobedeliveredadapter1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.myorderadapteradapter2, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.tobedeliveredadapter2, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with viewType 0, 1, 4 or 5 keep their own type; any other value, for example 3 or
        // 7, falls through to TYPE_Tow, which makes layout 2 the default.
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == 0)
            return TYPE_Zeo;
        else if (moreTypeBean.viewType == 1)
            return TYPE_One;
        else if (moreTypeBean.viewType == 4)
            return TYPE_Four;
        else if (moreTypeBean.viewType == 5)
            return TYPE_Five;
        return TYPE_Tow;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position0) {
        // The type is read again from the list, so each cast below relies on the row at this
        // position still having the type its holder was created for.
        switch (getItemViewType(position0)) {
            case TYPE_Zeo:
               // Copied into a final local so the anonymous listener can capture it; the listener
               // reports the position as it was at bind time, so the row must be rebound after
               // items move for the reported index to stay current.
               final int position=position0;
                ((MyHolderZEO) holder).ll_checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemOneCheckBoxClickListener != null) {
                            onItemOneCheckBoxClickListener.onItemClick(position);
                        }
                    }
                });
                break;

            case TYPE_Tow:
                // Same capture as for type 0, for the btn_tv4 listener of type 2 rows.
                final int position1=position0;
                ((MyHolderTow) holder).btn_tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemThreeClickListener != null) {
                            onItemThreeClickListener.onItemClick(position1);
                        }
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Counts the list handed to setData; if that list grows or shrinks, the RecyclerView only
        // learns of it through a notify call made by the caller.
        return list.size();
    }

    /**
     * Holder for type 0 rows; ScreenAdapterTools processes the inflated view first, then each
     * child view is looked up once so binding only touches cached references.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img;
        public LinearLayout ll_checkBox;
        public CheckBox checkBox;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll_checkBox = itemView.findViewById(R.id.ll_checkBox);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Holder for type 1 rows, built from the myorderadapteradapter2 layout.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public LinearLayout ll_checkbox;
        public CheckBox checkBox;
        public TextView tv_Add;
        public TextView tv_Less;
        private TextView tvgg;
        private TextView tvname;
        private TextView tvpzwh;
        private TextView tvprice;
        private TextView tvnum;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * Holder for type 2 rows; btn_tv4 is looked up because onBindViewHolder attaches the click
     * handler to it.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView imgall;
        public LinearLayout ll;
        public TextView tv1;
        public TextView tv2;
        public TextView btn_tv4;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            btn_tv4 = itemView.findViewById(R.id.btn_tv4);

        }
    }


    /**
     * Holder for type 4 rows, built from the fragment3adapter4 layout.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView imgall;
        public LinearLayout ll;
        public TextView tv1;


        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    /**
     * Holder for type 5 rows, built from the fragment1adapter5 layout.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView imgall;
        public LinearLayout ll;
        public TextView tv1;


        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    public interface OnItemTowCheckBoxClickListener {
        void onItemClick(int position);
    }

    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;


    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener) {
        onItemTowCheckBoxClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on the checkbox area of type 0 rows, given the adapter position captured
     * at bind time.
     */
    public interface OnItemOneCheckBoxClickListener {
        void onItemClick(int position);
    }

    private OnItemOneCheckBoxClickListener onItemOneCheckBoxClickListener;


    /**
     * Replaces any earlier callback; passing null silences these taps, because the click handler
     * checks for null before calling it.
     */
    public void SetOnItemOneCheckBoxClickListener(OnItemOneCheckBoxClickListener onItemClickListener) {
        onItemOneCheckBoxClickListener = onItemClickListener;
    }


    /**
     * Callback for taps on btn_tv4 in type 2 rows, given the position captured at bind time.
     */
    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }

    private OnItemThreeClickListener onItemThreeClickListener;


    /**
     * Replaces any earlier callback; null is allowed, because the click handler checks for null
     * before calling it.
     */
    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        onItemThreeClickListener = onItemClickListener;
    }

    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView tv_num);
    }

    private OnItemAddClickListener onItemAddClickListener;


    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        onItemAddClickListener = onItemClickListener;
    }
}
