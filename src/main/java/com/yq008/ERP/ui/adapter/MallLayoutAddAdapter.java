/*
 * Shows product categories from a CategoriesData list in a RecyclerView, each row with an image, a
 * name, an element count, a quantity text and a checkbox. Binding sets the checkbox from choose
 * and sets a local drawable found by reflection from sort_value. It then loads sort_icon_url with
 * Glide, or clears the image when the url is empty. Minus, plus and checkbox taps go to three
 * listeners; the two quantity callbacks also get the row's tv2 so the caller can change the shown
 * number directly. setData must run before the item count is asked.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 轻松建店添加商品适配器
 */

public class MallLayoutAddAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * The only view type; onCreateViewHolder returns null for any other.
     */
    public static final int TYPE_Zeo = 0;
    List<CategoriesData> list;

    public MallLayoutAddAdapter(Context context) {
        this.context = context;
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
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.malllayoutaddadapteritem0, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // The drawable name is built as "malllayoutadd" plus sort_value, so a sort_value
                // of 3 looks up R.drawable.malllayoutadd3.
                SetLocalImg(((MyHolderZEO) holder).img, "malllayoutadd" + list.get(position).sort_value);
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);
                ((MyHolderZEO) holder).tv3.setText(list.get(position).element_count);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).position + "");
                // The checkbox is set in both branches because a recycled holder keeps its earlier
                // row's checked state.
                if (list.get(position).choose) {

                    ((MyHolderZEO) holder).checkbox.setChecked(true);
                } else {
                    ((MyHolderZEO) holder).checkbox.setChecked(false);
                }
                // sort_icon_url must be non-null or equals throws; an empty url clears the image a
                // recycled holder showed for its earlier row.
                if (!list.get(position).sort_icon_url.equals("")) {
                    // A failed load shows c0001, centre-cropped.
                    RequestOptions op = new RequestOptions().centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.c0001));
                    // Skipping both the memory cache and the disk cache makes each bind fetch the
                    // url again.
                    Glide.with(context).load(list.get(position).sort_icon_url).apply(op).apply(new RequestOptions().
                            skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderZEO) holder).img);

                } else {
                    // Clearing cancels any pending Glide request for this view, so an earlier
                    // row's load cannot land after the image is blanked.
                    Glide.with(context).clear(((MyHolderZEO) holder).img);
                    ((MyHolderZEO) holder).img.setImageDrawable(null);
                }

                ((MyHolderZEO) holder).tv_Less.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus taps have no fast-double-click filter, so every tap reaches the
                        // listener.
                        if (onItemLessClickListener != null) {
                            onItemLessClickListener.onItemClick(position, ((MyHolderZEO) holder).tv2);
                        }
                    }
                });
                ((MyHolderZEO) holder).tv_Add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus taps are filtered by ButtonUtils.isFastDoubleClick on the view id.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                            if (onItemAddClickListener != null) {
                                onItemAddClickListener.onItemClick(position, ((MyHolderZEO) holder).tv2);
                            }
                        }
                    }
                });

                ((MyHolderZEO) holder).ll_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the position is reported; the checked state shown is set from
                        // choose at each bind.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                            if (onItemCheckBoxClickListener != null) {
                                onItemCheckBoxClickListener.onItemClick(position);
                            }
                        }
                    }
                });

                // Any view type other than TYPE_Zeo would bind nothing, but getItemViewType never
                // returns one.
                break;
        }

    }

    /**
     * Looks up an R.drawable field by name with reflection and shows it; for a static field the
     * argument to getInt is ignored. getField throws when no field has that name, and the empty
     * catch then leaves img as it was.
     */
    private void SetLocalImg(ImageView img, String s) {

        try {
            Field field = R.drawable.class.getField(s);
            if (field != null) {
                int res_ID = field.getInt(field.getName());

                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called, since list starts null.
        return list.size();
    }

    /**
     * Passes the inflated row to ScreenAdapterTools once and caches its eight child views.
     */
    public class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView tv_Less;
        public TextView tv_Add;
        public ImageView img;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public LinearLayout ll_checkbox;
        public CheckBox checkbox;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv_Less = (TextView) itemView.findViewById(R.id.tv_Less);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv_Add = (TextView) itemView.findViewById(R.id.tv_Add);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll_checkbox = (LinearLayout) itemView.findViewById(R.id.ll_checkbox);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);

        }


    }

    /**
     * Gets the row position and its quantity TextView on a minus tap.
     */
    public interface OnItemLessClickListener {
        void onItemClick(int position, TextView goodsnumber);

    }

    private OnItemLessClickListener onItemLessClickListener;

    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }

    /**
     * Gets the row position and its quantity TextView on a plus tap.
     */
    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView goodsnumber);

    }

    private OnItemAddClickListener onItemAddClickListener;

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    /**
     * Gets the row position on a tap of the checkbox row.
     */
    public interface OnItemCheckBoxClickListener {
        void onItemClick(int position);

    }

    /**
     * Each listener may stay null; taps on its control then do nothing.
     */
    private OnItemCheckBoxClickListener onItemCheckBoxClickListener;

    public void SetOnItemCheckBoxClickListener(OnItemCheckBoxClickListener onItemClickListener) {
        this.onItemCheckBoxClickListener = onItemClickListener;
    }
}
