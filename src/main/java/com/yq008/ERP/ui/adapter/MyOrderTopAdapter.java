/*
 * Feeds a RecyclerView with a row of Tab5TopData entries, picking one of two item layouts for each
 * entry from its viewType field and painting it as selected or not from its isSelected flag.
 * setData must run before the RecyclerView queries the adapter, because getItemCount,
 * getItemViewType and binding all read the list directly. Taps on an item's text are filtered
 * through ButtonUtils.isFastDoubleClick and then passed to the listener registered with
 * SetOnItemNextClickListener. Taps do not change the highlight on their own; it moves only when
 * setSelectedPosition is called.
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
import com.yq008.ERP.util.DensityUtil;

import java.util.List;

public class MyOrderTopAdapter extends RecyclerView.Adapter {


    /**
     * Starts at 0 and is not touched by setData, so the first setSelectedPosition call always
     * clears item 0's flag, whatever the data held before.
     */
    private int mSelectedPosition;
    Context context;
    private LayoutInflater inflater;
    List<Tab5TopData> list;
    /**
     * TYPE_Zeo and TYPE_Tow use the same layout and holder class; in onBindViewHolder they differ
     * only in the unselected background colour (backgroundGray versus White).
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;

    public MyOrderTopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData( List<Tab5TopData> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the three constants below, so one case always matches and
        // the holder is never left null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.myordertopadapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.myordertopadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.myordertopadapteritem, parent, false));
                break;
        }



        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the entry's viewType 0 to TYPE_Zeo and 2 to TYPE_Tow; any other value, such as 1 or
        // 7, becomes TYPE_One.
        return list.get(position).viewType == 0 ? TYPE_Zeo:(list.get(position).viewType== 2?TYPE_Tow:TYPE_One);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Switches on the same type that onCreateViewHolder used, so each cast matches the holder
        // class built for that position.
        switch (getItemViewType(position)){
            case TYPE_Zeo:
                ((MyHolderZEO)holder).tv1.setText(list.get(position).sort_name);
                // Both branches set the background, text colour and typeface, so a recycled holder
                // never keeps the previous item's highlight.
                if (list.get(position).isSelected){
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.backgroundGray));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                ((MyHolderZEO)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops taps that ButtonUtils reports as a fast repeat for this view id,
                        // and does nothing when no listener has been registered.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener != null) {


                                // Reports the position captured when this item was last bound, not
                                // a value read at tap time.
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_One:
                ViewGroup.LayoutParams layoutParams = ((MyHolderOne) holder).ll.getLayoutParams();
                // Forces each TYPE_One item to a quarter of the width from DensityUtil.getWidth,
                // using integer division: 1080 gives 270, so four items fill the row.
                layoutParams.width = DensityUtil.getWidth(context)/4;
                ((MyHolderOne) holder).ll.setLayoutParams(layoutParams);
                ((MyHolderOne)holder).tv1.setText(list.get(position).sort_name);
                // Same highlight rules as the other types, except that the unselected background
                // here is white.
                if (list.get(position).isSelected){
                    ((MyHolderOne)holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    ((MyHolderOne)holder).view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderOne) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                ((MyHolderOne)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener != null) {


                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            case TYPE_Tow:
                ((MyHolderZEO)holder).tv1.setText(list.get(position).sort_name);
                if (list.get(position).isSelected){
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    ((MyHolderZEO)holder).view.setBackgroundColor(context.getResources().getColor(R.color.White));
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                ((MyHolderZEO)holder).tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemNextClickListener != null) {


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


    /**
     * Holder for TYPE_Zeo and TYPE_Tow rows; it runs ScreenAdapterTools.loadView on the inflated
     * row before looking up its two text views.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView view;
        public TextView tv1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv);
            view = (TextView) itemView.findViewById(R.id.view);
        }

    }


    /**
     * Holder for TYPE_One rows; it also keeps the ll container, whose width onBindViewHolder
     * resets on every bind.
     */
    class MyHolderOne extends RecyclerView.ViewHolder{
        public LinearLayout ll;
        public TextView view;
        public TextView tv1;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv);
            view = (TextView) itemView.findViewById(R.id.view);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }

    }


    /**
     * Replaces any earlier listener; passing null stops tap reports, because the click handlers
     * check for null.
     */
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    private OnItemNextClickListener onItemNextClickListener;

    /**
     * Callback that receives the adapter position of the tapped item.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    /**
     * Clears the previously remembered item, marks the new one and calls notifyItemChanged on just
     * those two, so only they rebind. For example, with 0 selected, calling with 3 sets item 0
     * false and item 3 true. With the same position, the flag is cleared and then set again, so it
     * ends selected. Both indexes must be valid for the list, or List.get throws.
     */
    public void setSelectedPosition(int position) {
        list.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);

        list.get(position).isSelected = true;
        notifyItemChanged(position);

        // Remembered so the next call knows which item to clear.
        mSelectedPosition = position;
    }



}
