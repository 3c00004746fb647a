/*
 * Lists the labels of Node objects from a LinkedList, one text row per node, and reports taps with
 * the position captured at bind time. setData keeps the caller's list rather than a copy, so
 * RemoveOneItem also shortens the caller's list, and it must be called before getItemCount is
 * asked. After a removal, RemoveOneItem rebinds the rows that follow, so their click listeners
 * capture their new positions.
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
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;

public class SPListPopuAdapter extends RecyclerView.Adapter {

    Context context;
    LinkedList<Node> list;
    private LayoutInflater inflater;
    public static final int TYPE_Zeo = 0;

    public SPListPopuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setData(LinkedList<Node> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.splistpopuadapteritem, parent, false));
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
                ((MyHolderZEO) holder).tv.setText(list.get(position).get_label());
                ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        } else {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
        }


    }
    /**
     * Removes the first element equal to the one at index i. The follow-up range rebinds every
     * later row so each captures its shifted position. Removing index 2 from five rows leaves
     * four, and notifyItemRangeChanged(2, 2) rebinds the rows now at positions 2 and 3.
     */
    public void RemoveOneItem(int i) {
        list.remove(list.get(i));
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, list.size() - i);
    }

    @Override
    public int getItemCount() {
        // Needs setData to have been called first; list is null until then.
        return list.size();
    }

    //条目点击回调接口
    private OnItemClickListener onItemClickListener;

    //条目点击回调接口
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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


}
