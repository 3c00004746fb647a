/*
 * Shows a flattened category tree in a RecyclerView, where each CategoriesData row uses one of two
 * layouts and is indented according to its intimg depth value. setData supplies the list.
 * getItemViewType picks layout 1 when viewType is 1 and layout 0 otherwise. onBindViewHolder fills
 * the name, the indentation and the checkbox states, and wires taps to two callbacks. Both layouts
 * report ll_confirm taps to the next-click listener; only type 0 rows whose end_sort is "0" also
 * show checkBoximg and report taps on its area to the click-click listener. The adapter never
 * changes the list itself.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;

import java.util.List;

public class TreeAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Rows held by reference from setData and read directly by position; it must be set before the
     * RecyclerView asks for items.
     */
    List<CategoriesData> list;

    private LayoutInflater inflater;

    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;

    public TreeAdapter(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        // Converts 10 dp to whole pixels with rounding: at density 1.5, 10 * 1.5 + 0.5 = 15.5
        // truncates to 15; at density 2.0 it gives 20.
        retract = (int) (10.0f * density + 0.5f);
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CategoriesData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.treeadapteritem0, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.treeadapteritem1, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only viewType 1 selects layout 1; any other value, such as 0 or 2, gets layout 0.
        if (list.get(position).viewType == 1) {
            return TYPE_One;
        } else {
            return TYPE_Zeo;
        }
    }

    /**
     * Indentation step in pixels, set once in the constructor; left padding is intimg times this
     * step, so intimg 3 at density 2.0 gives 60 px, while the other three sides stay at 5 px.
     */
    private int retract;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position0) {
        switch (getItemViewType(position0)) {
            case TYPE_Zeo:
                // Final copy so the click listeners can capture the position as it was at bind
                // time.
                final int position = position0;
                ((MyHolderZEO) holder).tv1.setText(list.get(position0).sort_name);
                ((MyHolderZEO) holder).ll_all.setPadding(list.get(position0).intimg * retract, 5, 5, 5);

                // end_sort is compared as a string and must not be null. For "0" the checkBoximg
                // shows and reflects isClick; otherwise it becomes INVISIBLE, keeping its space,
                // and its area's listener is cleared so a recycled holder cannot fire the callback
                // for this row.
                if (list.get(position0).end_sort.equals("0")) {
                    ((MyHolderZEO) holder).checkBoximg.setVisibility(View.VISIBLE);
                    // Set in both directions because a recycled holder may still show the state of
                    // an earlier row.
                    if (list.get(position0).isClick) {
                        ((MyHolderZEO) holder).checkBoximg.setChecked(true);
                    } else {
                        ((MyHolderZEO) holder).checkBoximg.setChecked(false);
                    }

                    ((MyHolderZEO) holder).ll_checkBoximg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickClickListener != null) {
                                onItemClickClickListener.onItemClick(position);
                            }
                        }
                    });

                } else {
                    ((MyHolderZEO) holder).checkBoximg.setVisibility(View.INVISIBLE);
                    ((MyHolderZEO) holder).ll_checkBoximg.setOnClickListener(null);
                }

                // choose drives the second checkbox in both layouts, set true or false on each
                // bind for the same recycling reason.
                if (list.get(position0).choose) {
                    ((MyHolderZEO) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderZEO) holder).checkBox.setChecked(false);
                }

                ((MyHolderZEO) holder).ll_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both layouts send ll_confirm taps to this one callback with the
                        // bind-time position.
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_One:
                // Final copy so the type 1 confirm listener can capture the position as it was at
                // bind time.
                final int position1 = position0;
                ((MyHolderOne) holder).tv1.setText(list.get(position0).sort_name);
                ((MyHolderOne) holder).ll_all.setPadding(list.get(position0).intimg * retract, 5, 5, 5);
                if (list.get(position0).choose) {
                    ((MyHolderOne) holder).checkBox.setChecked(true);
                } else {
                    ((MyHolderOne) holder).checkBox.setChecked(false);
                }

                ((MyHolderOne) holder).ll_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(position1);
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
     * Callback for ll_confirm taps in rows of either layout.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    private OnItemNextClickListener onItemNextClickListener;


    /**
     * Replaces any earlier callback; null is allowed, because both confirm handlers check for null
     * before calling it.
     */
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        onItemNextClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on the checkBoximg area, which is wired only in type 0 rows whose end_sort
     * is "0".
     */
    public interface OnItemClickClickListener {
        void onItemClick(int position);
    }

    private OnItemClickClickListener onItemClickClickListener;


    public void SetOnItemClickClickListener(OnItemClickClickListener onItemClickListener) {
        onItemClickClickListener = onItemClickListener;
    }


    /**
     * Holder for type 0 rows; ScreenAdapterTools processes the view first, then every child used
     * in binding is looked up once.
     */
    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll_checkBoximg;
        public CheckBox checkBoximg;
        public CheckBox checkBox;
        public LinearLayout ll_confirm;
        public LinearLayout ll_all;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            ll_checkBoximg = itemView.findViewById(R.id.ll_checkBoximg);
            checkBoximg = itemView.findViewById(R.id.checkBoximg);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll_confirm = itemView.findViewById(R.id.ll_confirm);
            ll_all = itemView.findViewById(R.id.ll_all);
        }
    }


    /**
     * Holder for type 1 rows, which carry the name, the choose checkbox and the confirm area but
     * no checkBoximg.
     */
    public class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1;
        public CheckBox checkBox;
        public LinearLayout ll_confirm;
        public LinearLayout ll_all;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            checkBox = itemView.findViewById(R.id.checkBox);
            ll_confirm = itemView.findViewById(R.id.ll_confirm);
            ll_all = itemView.findViewById(R.id.ll_all);
        }
    }

}
