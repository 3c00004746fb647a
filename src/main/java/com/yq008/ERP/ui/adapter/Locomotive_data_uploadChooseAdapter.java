/*
 * Shows a RecyclerView list of Tab1RecyclerViewData entries as cards, hiding any entry whose
 * is_display is "0" and choosing each card's icon from its func_no. Only one view type exists, so
 * every row is built from the same layout through MyHolderZEO. A card tap reaches the single
 * listener with the row position after ButtonUtils.isFastDoubleClick filtering. setData must run
 * before the RecyclerView asks for the item count.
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

/**
 * 补单 选择合作单位
 */

public class Locomotive_data_uploadChooseAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * The only view type getItemViewType returns.
     */
    public static final int TYPE_Zeo = 0;
    List<Tab1RecyclerViewData> list;

    public Locomotive_data_uploadChooseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than TYPE_Zeo, and this adapter never produces
        // another type.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.locomotive_data_uploadchooseadapteritem, parent, false));
                break;
        }

        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {

            case TYPE_Zeo:
                // is_display and func_no must be non-null, since equals is called on them. Hidden
                // rows still count toward getItemCount but collapse with GONE.
                if (list.get(position).is_display.equals("0")) {
                    ((MyHolderZEO) holder).rl1.setVisibility(View.GONE);
                } else {
                    ((MyHolderZEO) holder).rl1.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).tv1.setText(list.get(position).name);

                    // Four func_no codes each set their own drawable; for example "1004" shows
                    // locomotive_data_uploadchooseimg2, while a code not listed leaves whatever
                    // img already held.
                    if (list.get(position).func_no.equals("1005")) {

                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.locomotive_data_uploadchooseimg1));
                    }
                    if (list.get(position).func_no.equals("1004")) {

                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.locomotive_data_uploadchooseimg2));
                    }
                    if (list.get(position).func_no.equals("9001")) {

                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.canusefalse40));
                    }
                    if (list.get(position).func_no.equals("9002")) {

                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.ispowerfalse40));
                    }


                    ((MyHolderZEO) holder).rl1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is set on each bind so it carries this row's position;
                            // hidden rows cannot be tapped because rl1 is GONE.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                                if (onItemNextClickListener != null) {
                                    onItemNextClickListener.onItemClick(position);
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
        // Throws if setData has not been called, since list starts null.
        return list.size();
    }

    /**
     * Passes the inflated card to ScreenAdapterTools once and caches its three child views.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView tv1;
        public LinearLayout rl1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            rl1 = (LinearLayout) itemView.findViewById(R.id.rl1);
            img = (ImageView) itemView.findViewById(R.id.img);
        }


    }

    /**
     * Receives the position of the tapped card.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);

    }

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemNextClickListener onItemNextClickListener;


    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

}
