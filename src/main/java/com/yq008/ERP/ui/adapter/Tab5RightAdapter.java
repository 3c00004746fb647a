/*
 * Shows one row per inner list of SortItem, and each row holds a nested RecyclerView laid out as a
 * three-column grid. On every bind, onBindViewHolder builds a fresh MyGridLayoutManager and
 * RightAdapter for the row and hands it that row's inner list, so no nested object is shared
 * between rows. Entries whose viewType is 0 or 2 span the full grid width, and the rest take one
 * column each. setData must run before the adapter is attached, since getItemCount reads the outer
 * list.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Tworecyclerview.adapter.RightAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.util.List;

public class Tab5RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The outer index selects the row, and the inner index selects a grid cell inside that row's
     * nested list; setData swaps the reference without any notify call.
     */
    List<List<SortItem>> list;
    Context context;
    private LayoutInflater inflater;
    private OnItemNextClickListener onItemNextClickListener;
    private int mSelectedPosition;
    /**
     * Like gridLayoutManager, this holds only the most recently bound row's object, since each
     * bind overwrites it.
     */
    private RightAdapter rightAdapter=null;
    public static final int TYPE_Zeo = 0;
    private MyGridLayoutManager gridLayoutManager;
    public Tab5RightAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }


    public void setData(List<List<SortItem>> mList){
        list=mList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.spclassificationrv,parent,false));
                break;
            case 1:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so only the TYPE_Zeo branches ever run.
        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                gridLayoutManager=new MyGridLayoutManager(context, 3);
                // The lookup reads the outer position captured at bind time and the inner index i.
                // Example: an inner list with viewTypes [0, 1, 1, 1, 1] lays out as a full-width
                // first entry, then three cells in one grid row, then one cell alone.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        if (list.get(position).get(i).viewType==0||list.get(position).get(i).viewType==2) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }
                });
                ((MyHolderZEO)holder).recyclerView.setLayoutManager(gridLayoutManager);
                rightAdapter = new RightAdapter();
                rightAdapter.setListData(list.get(position));
                ((MyHolderZEO)holder).recyclerView.setAdapter(rightAdapter);
                rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
                    @Override
                    public void onItemClick(SortItem item, int pos) {
                    }
                });
                break;
            case 1:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            recyclerView=(RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
    //菜单列表监听
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

}
