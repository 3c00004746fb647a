/*
 * Binds a LinkedList of tree nodes to a RecyclerView, one row per node showing its label, with a
 * single view type. The identification string given at construction picks the row layout. When
 * that string equals "SpClassificationPopu", it also turns on highlighting of the node whose id
 * matches AllSanpDate.SpClassificationPopuid. Clicks go to one listener as the row's position.
 * setData only swaps the list reference without notifying, so callers set data before attaching or
 * refresh the adapter afterwards.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;

public class CommodityDetailsReAdapter extends RecyclerView.Adapter {

    /**
     * Set only through setData; getItemCount calls size() on it, so it must be non-null before the
     * RecyclerView asks for a count.
     */
    LinkedList<Node> list;
    private LayoutInflater inflater;
    Context context;
    /**
     * Compared with equals in both creation and binding, so it must be non-null; it fixes the
     * layout and highlight mode for the adapter's whole lifetime.
     */
    String Identification;
    public static final int TYPE_Zeo = 0;

    public CommodityDetailsReAdapter(Context context, String mIdentification) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.Identification = mIdentification;
    }

    public void setData(LinkedList<Node> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                // Both layouts go into the same holder type, so each must provide a TextView with
                // id tv and a RelativeLayout with id ll.
                if (Identification.equals("SpClassificationPopu")) {
                    viewHolder = new MyHolderZEO(inflater.inflate(
                            R.layout.commoditydetailsreadapteritem1, parent, false));
                } else {
                    viewHolder = new MyHolderZEO(inflater.inflate(
                            R.layout.commoditydetailsreadapteritem, parent, false));
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv.setText(list.get(position).get_label());

                if (Identification.equals("SpClassificationPopu")) {

                    // The node id is turned into a string before matching the shared selected id,
                    // so a node whose id prints as 12 is highlighted when that field holds "12".
                    // Every other row gets the gray background, so a recycled row loses an old
                    // highlight.
                    if (AllSanpDate.SpClassificationPopuid.equals(list.get(position).get_id().toString())) {
                        ((MyHolderZEO) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back));
                        ((MyHolderZEO) holder).tv.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    } else {
                        ((MyHolderZEO) holder).ll.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_select));
                        ((MyHolderZEO) holder).tv.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    }
                }

                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click that ButtonUtils.isFastDoubleClick flags for this view's id is
                        // dropped; the id is the layout id, so every row passes the same value.
                        if (ButtonUtils.isFastDoubleClick(((MyHolderZEO) holder).ll.getId())) {
                            return;
                        }
                        if (onItemClickListener != null) {
                            // Reports the position captured when this row was bound; the listener
                            // is replaced on each bind, so a recycled row reports its new
                            // position.
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv;
        public RelativeLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll = (RelativeLayout) itemView.findViewById(R.id.ll);
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * A null listener is allowed; clicks are then ignored.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
