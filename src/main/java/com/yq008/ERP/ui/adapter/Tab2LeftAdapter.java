/*
 * Fills a RecyclerView list in which each data item chooses one of two row layouts, shows its
 * name, and is highlighted while its ischoose flag is set. Data arrives through setData before the
 * list is shown. getItemViewType maps each item to a layout, onCreateViewHolder inflates it into
 * the matching holder class, and onBindViewHolder paints the row and reports clicks on its text
 * with the row position. setSelectedPosition moves the highlight from the previously selected row
 * to a new one by flipping the two flags and refreshing just those two rows.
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

public class Tab2LeftAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller, not copied, and read by getItemCount and getItemViewType. setData
     * must therefore be called with a non-null list before the RecyclerView queries the adapter,
     * or those calls throw NullPointerException.
     */
    List<Tab1RecyclerViewData> list;

    public final static int TYPE_Zeo = 0;
    public final static int TYPE_One = 1;
    /**
     * Starts at 0, so the first setSelectedPosition call clears the flag on row 0, which must
     * therefore exist.
     */
    private int mSelectedPosition;//被选中条目的位置

    public Tab2LeftAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Tab1RecyclerViewData> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null only for a type other than TYPE_Zeo or TYPE_One, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_Zeo:
                holder = new MyHolderZEO(inflater.inflate(R.layout.towrecyclerview_top, parent, false));//获取当前布局
                break;
            case TYPE_One:
                holder = new MyHolderOne(inflater.inflate(R.layout.roomareaitem, parent, false));//获取当前布局
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any viewType other than TYPE_One falls back to TYPE_Zeo. For example, an item with
        // viewType 5 is shown with the towrecyclerview_top layout.
        return list.get(position).viewType == TYPE_One ? TYPE_One : TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both branches do the same work on different holder classes. Each cast must match the
        // holder made for the same type in onCreateViewHolder. Background, color and typeface are
        // all set in both outcomes, so a recycled row never keeps the highlight of the item it
        // showed before.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);
                //选中的条目高亮显示
                if (list.get(position).ischoose) {
                    ((MyHolderZEO) holder).view.setBackground(context.getResources().getDrawable(R.drawable.sorthadapterback));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));//设置成橘色
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体粗体
                } else {
                    ((MyHolderZEO) holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));//设置成灰色
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置字体常规
                }
                // 点击时如果设置了回调则通知
                ((MyHolderZEO) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up at click time. position is the value from the
                        // latest bind of this row.
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_One:
                ((MyHolderOne) holder).tv1.setText(list.get(position).name);
                //选中的条目高亮显示
                if (list.get(position).ischoose) {
                    ((MyHolderOne) holder).view.setBackground(context.getResources().getDrawable(R.drawable.sorthadapterback));
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));//设置成橘色
                    ((MyHolderOne) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体粗体
                } else {
                    ((MyHolderOne) holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));//设置成灰色
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderOne) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置字体常规
                }
                // 点击时如果设置了回调则通知
                ((MyHolderOne) holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(position);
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

    //接口回调
    public interface OnItemNextClickListener {
        /**
         * Receives only the row index, so the caller looks the item up in its own list.
         */
        void onItemClick(int position);
    }

    // 点击监听器
    private OnItemNextClickListener onItemNextClickListener;

    //添加监听
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        // Replaces any earlier listener, and null stops click reporting.
        this.onItemNextClickListener = onItemClickListener;
    }

    /**
     * Holder for TYPE_Zeo rows. Scaling by ScreenAdapterTools happens once here, when the row is
     * created, not on every bind.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout view;

        public MyHolderZEO(View view) {
            super(view);
            ScreenAdapterTools.getInstance().loadView(view);
            tv1 = (TextView) view.findViewById(R.id.tv);
            this.view = (LinearLayout) view.findViewById(R.id.view);
        }
    }

    /**
     * Holder for TYPE_One rows. Its layout must also contain views with the ids tv and view, since
     * both holders look them up the same way.
     */
    class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout view;

        public MyHolderOne(View view) {
            super(view);
            ScreenAdapterTools.getInstance().loadView(view);
            tv1 = (TextView) view.findViewById(R.id.tv);
            this.view = (LinearLayout) view.findViewById(R.id.view);
        }
    }

    /**
     * 设置被选中条目
     */
    public void setSelectedPosition(int selectPosition) {
        //先将上一个选中的条目显示背景设置为不显示
        list.get(mSelectedPosition).ischoose = false;
        // Refreshing only the old and new rows avoids rebinding the whole list. For example,
        // moving from row 0 to row 3 clears row 0, sets row 3, and rebinds just those two.
        notifyItemChanged(mSelectedPosition);//一条条刷新避免重复加载
        //再将下一个位置设置选中
        list.get(selectPosition).ischoose = true;
        // If selectPosition equals the previous selection, the flag is cleared and then set again,
        // so that row stays highlighted.
        notifyItemChanged(selectPosition);
        // Remembered so the next call knows which row to clear. Only this one row is cleared, so a
        // flag set on other items directly in the data stays on.
        mSelectedPosition = selectPosition;
    }

}
