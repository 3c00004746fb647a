/*
 * Shows a single-type RecyclerView of name tabs with one of them marked as chosen.
 * onBindViewHolder styles each row from the item's ischoose flag and forwards taps on the text to
 * an OnItemNextClickListener. setSelectedPosition moves the mark: it clears the flag at the last
 * selected index, sets it at the new one and notifies both rows so they rebind. mSelectedPosition
 * tracks only changes made through setSelectedPosition, so it does not clear ischoose flags set
 * elsewhere.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

public class QuickFunctionEditing2TopAdapter extends RecyclerView.Adapter  {
    private LayoutInflater inflater;
    public static final int TYPE_Zeo= 0;
    Context context;
    List<Tab1RecyclerViewData> list;

    public QuickFunctionEditing2TopAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);

    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        list=mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.quickfunctioneditingadaptertopitem, parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Always TYPE_Zeo, so the switches in onCreateViewHolder and onBindViewHolder only ever
        // take their single case.
        return TYPE_Zeo;
    }
    private OnItemNextClickListener onItemNextClickListener;
    /**
     * Starts at 0. The first setSelectedPosition therefore clears ischoose on item 0 whether or
     * not it was chosen; for example, calling it first with 3 unmarks item 0 and marks item 3.
     */
    private int mSelectedPosition ;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);

                // Chosen rows get a white background with bold orange text, and all others get
                // tab5Gray with normal black text. Both branches set all three properties, so a
                // recycled row never keeps the other state's look.
                if(list.get(position).ischoose){
                    ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }else {
                    ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                //-------------------点击事件------------------------------
                ((MyHolderZEO) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only tv1 is clickable, not the whole row. The callback gets the bound
                        // position and does not change the selection itself, so moving the mark
                        // still needs setSelectedPosition.
                        if (onItemNextClickListener!=null){
                            onItemNextClickListener.onItemClick(position);
                        }
                    }
                });
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Requires setData with a non-null list first.
        return list.size();
    }
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener){
        this.onItemNextClickListener=onItemClickListener;
    }
    public interface OnItemNextClickListener{
        void onItemClick(int position);

    }
    public void setSelectedPosition(int position) {
        // Clearing before setting means that choosing the index already selected clears and
        // re-sets the same flag, leaving it true, and notifies that row twice.
        list.get(mSelectedPosition).ischoose = false;
        notifyItemChanged(mSelectedPosition);
        list.get(position).ischoose = true;
        notifyItemChanged(position);

        mSelectedPosition=position;
    }

    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv1;
        public LinearLayout view;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView) itemView.findViewById(R.id.tv);
            view=(LinearLayout) itemView.findViewById(R.id.view);

        }
    }
}
