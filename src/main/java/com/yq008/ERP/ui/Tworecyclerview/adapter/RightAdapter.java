/*
 * Supplies view holders for the right-hand list of SortItem rows. getItemViewType returns each
 * item's own viewType field, and RecyclerView passes that number back into onCreateViewHolder,
 * which picks one of three layouts and holder classes. Each inflated view is passed through
 * ScreenAdapterTools before its holder is built.
 */
package com.yq008.ERP.ui.Tworecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;

/**
 * 右侧
 */
public class RightAdapter extends SimpleRecyclerAdapter<SortItem> {

    /**
     * 根据view 类型获取对应的viewHolder
     * @param parent
     * @param viewType 该值由{@link #getItemViewType(int)}返回
     * @return
     */
    @Override
    public SimpleViewHolder<SortItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder<SortItem> holder;

        // Only 0 and 1 are matched exactly; every other value, negative ones included, falls
        // through to the last branch, so an unexpected viewType shows up as a
        // RightSmallSortViewHolder2 row instead of throwing.
        if (viewType == 0){//父标签ViewType
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the root's layout params are resolved.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.towrecyclerview_item_right_top, parent,false);
            ScreenAdapterTools.getInstance().loadView(v);
            holder = new RightBigSortViewHolder(v,this);

        }else if (viewType == 1){//子标签ViewType
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.towrecyclerview_item_right_content,parent,false);
            ScreenAdapterTools.getInstance().loadView(v);
            RightSmallSortViewHolder1 mRightSmallSortViewHolder1 = new RightSmallSortViewHolder1(v,this);
            holder = mRightSmallSortViewHolder1;
        }else  {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab5popuadapteritem,parent,false);
            ScreenAdapterTools.getInstance().loadView(v);
            RightSmallSortViewHolder2 mRightSmallSortViewHolder2 = new RightSmallSortViewHolder2(v,this);
            holder = mRightSmallSortViewHolder2;
        }

        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item at this index, so an item's viewType must be set
        // before the list is shown.
        return mListData.get(position).viewType;
    }
}
