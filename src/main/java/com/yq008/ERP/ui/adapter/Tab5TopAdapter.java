/*
 * Shows a strip of Tab5TopData tabs, using one of three layouts per entry according to its
 * viewType. The isSelected entry gets a white background and orange bold text, and taps are
 * forwarded by position to a listener. setData and setWhith must both be called before rows are
 * created, because the MyHolderTow constructor sizes its row from the list size and the width w at
 * that moment. setSelectedPosition moves the isSelected flag from the remembered tab to the new
 * one and rebinds both. Binding refreshes only text and styling, so widths set in MyHolderTow do
 * not follow later list changes.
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
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class Tab5TopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      /**
       * setData replaces this list without any notify call, so the caller must notify after
       * swapping it.
       */
      List<Tab5TopData> list;
      Context context;
    private LayoutInflater inflater;
    private OnItemNextClickListener onItemNextClickListener;
    /**
     * Index of the last tab highlighted by setSelectedPosition; it starts at 0.
     */
    private int mSelectedPosition;
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    /**
     * Total width passed in through setWhith and divided among MyHolderTow rows; until it is set
     * it stays 0, which gives those rows zero width when the list has two or more entries.
     */
    private  int w =0;
    public Tab5TopAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        }
    public void setWhith(int whith){
        this.w = whith;
    }

    public void setData(List<Tab5TopData> mList){

        list=mList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.towrecyclerview_top,parent,false));
                break;
            case TYPE_One:
                viewHolder=new MyHolderOne(inflater.inflate(R.layout.towrecyclerview_top1,parent,false));
                break;
            case TYPE_Tow:
                viewHolder=new MyHolderTow(inflater.inflate(R.layout.towrecyclerview_top10,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Tab5TopData moreTypeBean = list.get(position);
        // viewType 1 and 2 map to their own layouts; any other value, for example 0 or 5, falls
        // back to TYPE_Zeo.
        return moreTypeBean.viewType==TYPE_One? TYPE_One : ((moreTypeBean.viewType==TYPE_Tow) ? TYPE_Tow : TYPE_Zeo);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO)holder).tv1.setText(list.get(position).sort_name);
                // The else branch must undo all three properties, because a recycled holder may
                // still show another tab's selected styling.
                if (list.get(position).isSelected){
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderZEO)holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else {
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderZEO)holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                ((MyHolderZEO)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ButtonUtils.isFastDoubleClick flags for this view id are
                        // ignored. The listener is looked up at click time and receives the
                        // position captured when the row was bound.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener!=null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_One:
                ((MyHolderOne)holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected){
                    ((MyHolderOne)holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderOne)holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else {
                    ((MyHolderOne)holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderOne)holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderOne)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                ((MyHolderOne)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener!=null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Tow:
                ((MyHolderTow)holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected){
                    ((MyHolderTow)holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderTow)holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderTow)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else {
                    ((MyHolderTow)holder).view.setBackgroundColor(context.getResources().getColor(R.color.tab5Gray));
                    ((MyHolderTow)holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderTow)holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                ((MyHolderTow)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener!=null){
                                onItemNextClickListener.onItemClick(position);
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
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv1;
        public LinearLayout view;
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv);
            view=(LinearLayout)itemView.findViewById(R.id.view);
        }
    }
    class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout view;
        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv);
            view=(LinearLayout)itemView.findViewById(R.id.view);
        }
    }
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout view;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv);
            view=(LinearLayout)itemView.findViewById(R.id.view);
            // Row width depends on how many tabs there are: a single tab wraps its content with 30
            // pixel side margins, more than four get fixed slots, and two to four share the width
            // equally.
            if (list.size()==1){
                // This cast needs the view with id view to be the row's root, since only that view
                // carries the RecyclerView.LayoutParams generated when inflating against the
                // RecyclerView parent.
                RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams)view.getLayoutParams();
                indicateParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicateParams.setMargins(30, 0, 30, 0);
                view.setLayoutParams(indicateParams);
            }
            else if(list.size()>4){
                RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams)view.getLayoutParams();
                // Each tab takes two ninths of w, so four and a half tabs fit in the width; for w
                // = 900, each tab is 200 pixels wide.
                indicateParams.width = w*2/9;
                indicateParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                indicateParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(indicateParams);
            }
            else if (list.size()<=4){
                RecyclerView.LayoutParams indicateParams = (RecyclerView.LayoutParams)view.getLayoutParams();
                // Only two to four tabs reach this branch, since an empty list creates no rows and
                // a single tab takes the first branch, so the divisor is never zero. Example: w =
                // 903 with three tabs gives (903 - 3) / 3 = 300 pixels each.
                indicateParams.width = (w-3)/list.size();
                indicateParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                indicateParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(indicateParams);
            }
        }
    }
    //菜单列表监听
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }
    /**
     * Example: with tab 0 highlighted, setSelectedPosition(2) clears and rebinds tab 0, flags and
     * rebinds tab 2, and remembers 2. Both indexes must lie inside the list.
     */
    public void setSelectedPosition(int position) {
        list.get(mSelectedPosition).isSelected =false;
        notifyItemChanged(mSelectedPosition);
        list.get(position).isSelected =true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }
}
