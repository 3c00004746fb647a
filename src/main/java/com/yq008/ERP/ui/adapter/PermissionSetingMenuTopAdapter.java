/*
 * Shows a single-layout list of Tab1RecyclerViewData names in which the chosen entry has a white
 * background and orange bold text, and every other entry has gray with normal black text. The
 * ischoose flag on each item drives that styling when the row is bound. setSelectedPosition moves
 * the flag from the previously recorded position to the new one and refreshes both rows. Tapping a
 * name reports its position to the next-click listener, after the ButtonUtils double-tap check.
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
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class PermissionSetingMenuTopAdapter extends RecyclerView.Adapter{
	/**
	 * The only view type, so onCreateViewHolder always builds a MyHolderZEO.
	 */
	public static final int All_SORT = 0;// 全部分类

	Context context;
	private LayoutInflater inflater;
	List<Tab1RecyclerViewData> list;
	/**
	 * Starts at 0, so the first setSelectedPosition call clears item 0's flag whatever was
	 * selected before.
	 */
	private int mSelectedPosition;
	
	public PermissionSetingMenuTopAdapter(Context context) {
		this.context=context;
		inflater= LayoutInflater.from(context);
	}
	
	public void setData(List<Tab1RecyclerViewData> mList) {
		this.list = mList;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
		case All_SORT:
			viewHolder = new MyHolderZEO(inflater.inflate(R.layout.quickfunctioneditingadaptertopitem, parent, false));
			break;
		}
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		return All_SORT;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		switch (getItemViewType(position)) {
		case All_SORT:
			((MyHolderZEO) holder).tv1.setText(list.get(position).name);
			// Both branches set background, color and typeface, so a recycled row never keeps the
			// previous item's selected look.
			if (list.get(position).ischoose) {
                ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
				((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
				((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

			((MyHolderZEO) holder).tv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is attached again on every bind and captures the bind-time
					// position, so it reports the position as of this row's last bind.
					if (!ButtonUtils.isFastDoubleClick(v.getId()))
						if (onItemNextClickListener != null)
							onItemNextClickListener.onItemClick(position);
				}
			});

			break;
		}
	}

	class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout view;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
        }
    }

	@Override
	public int getItemCount() {
		// Throws NullPointerException if setData has not supplied a list yet.
		return list.size();
	}
	
	private OnItemNextClickListener onItemNextClickListener;
    // 创建点击监听
    public static interface OnItemNextClickListener {
        public void onItemClick(int position);
    }
    // 添加监听的调用方法 ， 给当前是配器类实现这个监听
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
    
    
    /**
     * Clears ischoose on the recorded entry and sets it on the new one, then rebinds both.
     * Example: with 0 recorded, a call with 3 clears item 0, sets item 3 and records 3. Calling it
     * with the recorded position clears the flag and then sets it again, so that entry stays
     * chosen. Only the recorded entry is cleared, so at most one entry stays flagged only if the
     * data starts with no other flag set.
     */
    public void setSelectedPosition(int position) {
		list.get(mSelectedPosition).ischoose = false;
        notifyItemChanged(mSelectedPosition);
		list.get(position).ischoose = true;
    	notifyItemChanged(position);
        mSelectedPosition = position;
    }

}
