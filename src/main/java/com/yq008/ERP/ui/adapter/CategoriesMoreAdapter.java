/*
 * Shows categories in a RecyclerView inside a RecyclerScrollView, one row per CategoriesMoreData
 * with its sort name and a checkbox that reflects is_power. It supports drag reordering through
 * ItemTouchActionCallback. A tap on a row's checkbox area is not handled here; it is passed, as
 * the holder's current position, to the listener set with SetOnItemNextClickListener. During a
 * drag, onMove swaps list entries and turns off scrolling of the outer view. When the drag ends,
 * clearView restores scrolling and hands the whole reordered list to the up/down listener. setData
 * must run before the adapter is attached, because getItemCount reads the list.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesMoreData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.Collections;
import java.util.List;

public class CategoriesMoreAdapter extends RecyclerView.Adapter implements ItemTouchActionCallback {
    public static final int TYPE_Zeo = 0;
    private LayoutInflater inflater;


    /**
     * Holder for the single row layout; scaling happens here, once per created view, rather than
     * in onCreateViewHolder.
     */
    public class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv1;//分类名称
        public LinearLayout ll_checkBox;
        private CheckBox checkBox;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=itemView.findViewById(R.id.tv1);
            ll_checkBox=itemView.findViewById(R.id.ll_checkBox);
            checkBox=itemView.findViewById(R.id.checkBox);
        }
    }


    Context context;//上下文对象
    List<CategoriesMoreData> list ; //数据
    /**
     * Its childView field also serves as a drag marker: onMove sets it to null and clearView fills
     * it again.
     */
    private  RecyclerScrollView myScrollView;

    public CategoriesMoreAdapter(Context context, RecyclerScrollView ScrollView) {
        this.context = context;
        myScrollView=ScrollView;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CategoriesMoreData> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only ever returns TYPE_Zeo, so this switch always creates a MyHolderZEO.
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.categoriesmoreadapter, parent, false));
                break;
        }

        return viewHolder;
    }

    /****
     * 目前只有一种布局
     * @return 类型
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        switch (getItemViewType(position)) {

            case TYPE_Zeo:

                ((MyHolderZEO)holder).tv1.setText(list.get(position).getSort_name());

                // is_power is compared as a string: "0" clears the box and "1" ticks it.
                if (list.get(position).getIs_power().equals("0")) {
                    ((MyHolderZEO) holder).checkBox.setChecked(false);
                }
                if (list.get(position).getIs_power().equals("1")){
                    ((MyHolderZEO) holder).checkBox.setChecked(true);
                }

                ((MyHolderZEO) holder).ll_checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {//判断按钮是否快速点击
                            // The position is read at click time rather than taken from the bound
                            // position, because drags move rows without rebinding them; after rows
                            // 1 and 2 are swapped, the row first bound at 1 reports 2.
                            int currentPos = holder.getAdapterPosition();
                            // RecyclerView reports NO_POSITION while a row is being removed or a
                            // layout is pending, and such clicks are dropped.
                            if (onItemNextClickListener != null && currentPos != RecyclerView.NO_POSITION) {
                                onItemNextClickListener.onItemClick(currentPos);
                            }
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

    //---------------------------拖动----------------------------------

    /*** 实现拖动状态的回調 */
    @Override
    public View getContentView(RecyclerView.ViewHolder holder) {
        MyHolderZEO messageHolder = (MyHolderZEO) holder;
        // The checkbox area is the view that the drag helper treats as the row's content.
        return messageHolder.ll_checkBox;
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        return 0;
    }

    @Override
    public void onMove(int fromPos, int toPos) {
        // Outer scrolling is turned off so the drag gesture moves the row instead of the page.
        myScrollView.SetisEnableScroll(false);
        myScrollView.childView = null;
        // The data is swapped before notifyItemMoved so the list and the views agree afterwards;
        // moving B from index 1 to 2 turns [A, B, C] into [A, C, B].
        Collections.swap(list, fromPos, toPos);
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onMoved(int fromPos, int toPos) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // This check limits the report to drags that actually moved a row; a release without
            // any onMove leaves childView set, so scrolling is not touched and the listener is not
            // called.
            if (myScrollView.childView == null) {
                myScrollView.childView = myScrollView.getChildAt(0);
                myScrollView.SetisEnableScroll(true);

                if (onItemUpDownClickListener!=null){
                    onItemUpDownClickListener.onItemClick(list);
                }
            }

    }

    //-------------------------接口-------------------------------
    private OnItemNextClickListener onItemNextClickListener;
    // 条目点击
    public interface OnItemNextClickListener {
        void onItemClick(int positon);
    }
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    private OnItemDelClickListener onItemDelClickListener;
    // 删除按钮
    public interface OnItemDelClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder , int positon);
    }
    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    private OnItemUpDownClickListener onItemUpDownClickListener;
    // 拖動事件监听
    public interface OnItemUpDownClickListener {
        void onItemClick(List<CategoriesMoreData>  list);
    }
    public void SetOnItemUpDownClickListener(OnItemUpDownClickListener onItemClickListener) {
        this.onItemUpDownClickListener = onItemClickListener;
    }

}
