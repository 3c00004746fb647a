/*
 * Renders a mixed list of order-tracking rows in a RecyclerView. Each Tab1RecyclerViewData item
 * carries a viewType number; getItemViewType maps it to one of ten row layouts, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder copies the item's fields into that holder's
 * views. Images come either from a drawable found by name through reflection or from a URL loaded
 * with Glide. Callers must call setData before the list is shown and may register the next and
 * delete listeners, which the holders call with the tapped row's adapter position; rows of type 10
 * also need the four-argument constructor, because their square size is derived from its values.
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.reflect.Field;
import java.util.List;

public class MyOrderStateAdapter extends RecyclerView.Adapter {

    /**
     * Used to build the inflater, to read drawables for status icons and error placeholders, and
     * as the Glide request context.
     */
    Context context;
    /**
     * Stays null until setData is called; getItemCount, getItemViewType and every bind read it
     * directly, so it must be set before the RecyclerView asks for items.
     */
    List<Tab1RecyclerViewData> list;
    private LayoutInflater inflater;
    private OnItemNextClickListener onItemNextClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    /**
     * Rebuilt on every SetNetwork call, so it only ever holds the options of the latest image
     * request; no other method reads it.
     */
    RequestOptions options;

    /**
     * These ids are what getItemViewType returns and what onCreateViewHolder switches on; there is
     * no id 3, so items with viewType 3 are given TYPE_Four as well.
     */
    public static final int TYPE_Zeo = 0; //前面 tab键 图标文字  最后一张图片
    public static final int TYPE_One = 1; //只有 一个 订单状态图标
    public static final int TYPE_Tow = 2; //头部文字
    public static final int TYPE_Four = 4; //  空格4
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6; //最后一张网络图片
    public static final int TYPE_Seven = 7; //左右 文字
    public static final int TYPE_Eight = 8; //头部文字 按钮
    public static final int TYPE_Nine = 9; //文字图片
    public static final int TYPE_Ten = 10; //商品图片
    /**
     * Read only by MyHolderTen to size its image as (w - reduce) / num; all three stay 0 when the
     * one-argument constructor is used.
     */
    int w, num, reduce;

    /**
     * Leaves w, num and reduce at zero, so a list containing a viewType 10 item would divide by
     * zero when MyHolderTen is created; use this form only for lists without type 10 rows.
     */
    public MyOrderStateAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The three values size the product-picture rows: for example mwhite 1080, mreduce 40 and mnum
     * 4 give (1080 - 40) / 4 = 260 pixels for both width and height.
     */
    public MyOrderStateAdapter(Context context, int mwhite, int mnum, int mreduce) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        w = mwhite;
        num = mnum;
        reduce = mreduce;
    }

    /**
     * Keeps the caller's list by reference and calls no notify method, so a caller that replaces
     * or edits the data on an attached adapter must call notifyDataSetChanged itself.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every id that getItemViewType can return has a case below, so the null start value is
        // not returned for items mapped by this adapter.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo: //前面 tab键 图标文字  最后一张图片
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.myorderstateadapteritem0, parent, false));
                break;
            case TYPE_One: //只有 一个 订单状态图标
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.myorderstateadapteritem1, parent, false));
                break;
            case TYPE_Tow: //只有 一个 文字
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.myorderstateadapteritem2, parent, false));
                break;
            case TYPE_Four:
                // The spacer row reuses a layout named for another adapter; onBindViewHolder
                // writes nothing into it.
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.categoriesadapteritem2, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.myorderstateadapteritem3, parent, false));
                break;
            case TYPE_Six: //最后一张网络图片
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.myorderstateadapteritem4, parent, false));
                break;
            case TYPE_Seven: //左右 文字
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.myorderstateadapteritem5, parent, false));
                break;
            case TYPE_Eight: //头部文字 按钮
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.myorderstateadapteritem6, parent, false));
                break;
            case TYPE_Nine: //文字图片
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.myorderstateadapteritem7, parent, false));
                break;
            case TYPE_Ten: //商品图片
                viewHolder = new MyHolderTen(inflater.inflate(R.layout.myorderstateadapteritem8, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, and a
        // NullPointerException if setData was never called.
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        int itemViewType = 1;
        if (moreTypeBean.viewType == 0) {
            itemViewType = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            itemViewType = TYPE_One;
        } else if (moreTypeBean.viewType == 2) {
            itemViewType = TYPE_Tow;
        } else if (moreTypeBean.viewType == 5) {
            itemViewType = TYPE_Five;
        } else if (moreTypeBean.viewType == 6) {
            itemViewType = TYPE_Six;
        } else if (moreTypeBean.viewType == 7) {
            itemViewType = TYPE_Seven;
        } else if (moreTypeBean.viewType == 8) {
            itemViewType = TYPE_Eight;
        } else if (moreTypeBean.viewType == 9) {
            itemViewType = TYPE_Nine;
        } else if (moreTypeBean.viewType == 10) {
            itemViewType = TYPE_Ten;
        } else {
            // viewType 3, 4 and any value not listed above all fall back to TYPE_Four. The initial
            // itemViewType = 1 is therefore always overwritten.
            itemViewType = TYPE_Four;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the item, which matches the holder created for it in
        // onCreateViewHolder, so each cast below is to the holder class that case created.
        switch (getItemViewType(position)) {
            case TYPE_Zeo: //前面 tab键 图标文字  最后一张图片
                // Header row: a local icon chosen by the item's menu_icon_lable name, three text
                // fields, and an optional network image.
                SetLocalImg(((MyHolderZEO) holder).img1, list.get(position).menu_icon_lable);
                ((MyHolderZEO) holder).tv1.setText(list.get(position).add_date);
                ((MyHolderZEO) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderZEO) holder).tv3.setText(list.get(position).order_sn);
                // The Glide load starts even when the URL is empty; in that case the container is
                // hidden just after, so the placeholder never shows.
                SetNetwork(R.drawable.malllayouttemplatewebimg3, 150, 200,
                        list.get(position).pz_url_url, ((MyHolderZEO) holder).img2);
                // pz_url_url must be non-null, since equals is called on it; visibility is set in
                // both branches because a recycled holder may carry the state of an earlier row.
                if (list.get(position).pz_url_url.equals("")) {
                    ((MyHolderZEO) holder).ll_img.setVisibility(View.GONE);
                } else {
                    ((MyHolderZEO) holder).ll_img.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_One: //只有 一个 订单状态图标
                // The status checks are separate ifs, not else-ifs; a status outside "-1" to "6"
                // changes neither label nor icon, so a recycled holder keeps whatever an earlier
                // bind set. Status "-1" clears the label and shows its own icon.
                if (list.get(position).order_status.equals("-1")) {
                    ((MyHolderONE) holder).tv1.setText("");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.myorderstateimg2));
                }
                if (list.get(position).order_status.equals("0")) {
                    ((MyHolderONE) holder).tv1.setText("快递收件(揽件)");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts0));
                }
                if (list.get(position).order_status.equals("1")) {
                    ((MyHolderONE) holder).tv1.setText("在途中");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts1));
                }
                if (list.get(position).order_status.equals("2")) {
                    ((MyHolderONE) holder).tv1.setText("正在派件");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts2));
                }
                if (list.get(position).order_status.equals("3")) {
                    ((MyHolderONE) holder).tv1.setText("已签收");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts3));
                }
                if (list.get(position).order_status.equals("4")) {
                    ((MyHolderONE) holder).tv1.setText("派送失败");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts4));
                }
                if (list.get(position).order_status.equals("5")) {
                    ((MyHolderONE) holder).tv1.setText("疑难件");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts5));
                }
                if (list.get(position).order_status.equals("6")) {
                    ((MyHolderONE) holder).tv1.setText("退件签收");
                    ((MyHolderONE) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.orderlogistics_stauts6));
                }
                ((MyHolderONE) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderONE) holder).tv3.setText(list.get(position).add_date);
                break;
            // Section header: only the item's name is shown.
            case TYPE_Tow: //头部文字
                ((MyHolderTow) holder).tv1.setText(list.get(position).name);
                break;
            // Same fields as TYPE_Six; only the holders' click handling differs.
            case TYPE_Five:
                ((MyHolderFive) holder).tv1.setText(list.get(position).add_date);
                ((MyHolderFive) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderFive) holder).tv3.setText(list.get(position).order_sn);
                ((MyHolderFive) holder).tv4.setText(list.get(position).send_time);
                // Network image loaded at 150 by 200 with the same placeholder as the other image
                // rows.
                SetNetwork(R.drawable.malllayouttemplatewebimg3, 150, 200,
                        list.get(position).pz_url_url, ((MyHolderFive) holder).img2);
                if (list.get(position).pz_url_url.equals("")) {
                    ((MyHolderFive) holder).ll_img.setVisibility(View.GONE);
                } else {
                    ((MyHolderFive) holder).ll_img.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_Six: //最后一张网络图片
                ((MyHolderSix) holder).tv1.setText(list.get(position).add_date);
                ((MyHolderSix) holder).tv2.setText(list.get(position).user_name);
                ((MyHolderSix) holder).tv3.setText(list.get(position).order_sn);
                ((MyHolderSix) holder).tv4.setText(list.get(position).send_time);
                SetNetwork(R.drawable.malllayouttemplatewebimg3, 150, 200,
                        list.get(position).pz_url_url, ((MyHolderSix) holder).img2);
                if (list.get(position).pz_url_url.equals("")) {
                    ((MyHolderSix) holder).ll_img.setVisibility(View.GONE);
                } else {
                    ((MyHolderSix) holder).ll_img.setVisibility(View.VISIBLE);
                }
                break;
            // Two-column text row; a tap anywhere on its ll container goes to the next-click
            // listener.
            case TYPE_Seven: //左右 文字
                ((MyHolderSeven) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderSeven) holder).tv2.setText(list.get(position).name_2);
                break;
            case TYPE_Eight: //头部文字 按钮
                // The icon name comes from the data, so it must match a drawable name for
                // SetLocalImg to change the image.
                SetLocalImg(((MyHolderEight) holder).img1, list.get(position).menu_icon_lable);  //动态加载图片
                ((MyHolderEight) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderEight) holder).tv2.setText(list.get(position).name_2);
                break;
            case TYPE_Nine: //文字图片
                // Each of the four optional text fields is hidden when its value is the empty
                // string; all four values must be non-null because equals is called on them.
                if (list.get(position).sp_name.equals("")) {
                    ((MyHolderNine) holder).tv1.setVisibility(View.GONE);
                } else {
                    ((MyHolderNine) holder).tv1.setVisibility(View.VISIBLE);
                    ((MyHolderNine) holder).tv1.setText(list.get(position).sp_name);
                }
                if (list.get(position).manufactor.equals("")) {
                    ((MyHolderNine) holder).tv5.setVisibility(View.GONE);
                } else {
                    ((MyHolderNine) holder).tv5.setVisibility(View.VISIBLE);
                    ((MyHolderNine) holder).tv5.setText(list.get(position).manufactor);
                }

                if (list.get(position).sp_pzwh_sp_gg.equals("")) {
                    ((MyHolderNine) holder).tv6.setVisibility(View.GONE);
                } else {
                    ((MyHolderNine) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderNine) holder).tv6.setText(list.get(position).sp_pzwh_sp_gg);
                }

                if (list.get(position).sp_gg_sp_unit.equals("")) {
                    ((MyHolderNine) holder).tv7.setVisibility(View.GONE);
                } else {
                    ((MyHolderNine) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderNine) holder).tv7.setText(list.get(position).sp_gg_sp_unit);
                }
                ((MyHolderNine) holder).tv2.setText(list.get(position).price);
                ((MyHolderNine) holder).tv4.setText(list.get(position).sp_number);
                // Product image fetched at a 300 by 300 override, with scimg1 as both the loading
                // and error image.
                SetNetwork(R.drawable.scimg1, 300, 300, list.get(position).picture_3_url, ((MyHolderNine) holder).img);  //加载网络图片
                break;
            case TYPE_Ten: //商品图片
                // Picture-only row; its square size was already set once when the holder was
                // created, not on each bind.
                SetNetwork(R.drawable.scimg3, 300, 300, list.get(position).picture_3_url, ((MyHolderTen) holder).img);  //加载网络图片
                break;
        }
    }

    //动态加载图片
    private void SetLocalImg(ImageView img, String name) {
        try {
            // Reflection looks up a public static field of R.drawable by the given name; if no
            // drawable has that name, getField throws NoSuchFieldException and the empty catch
            // below leaves the ImageView showing its previous image.
            Field field = R.drawable.class.getField(name);
            if (null != field) {
                // For a static field the object argument of getInt is ignored, so this reads the
                // resource id itself.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    //加载网络图片
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        // A positive width means the request is resized; every call in this adapter passes a
        // positive width and height.
        if (overridew > 0) {
            //指定缓存中的图片大小  不想改变尺寸就不用这一句
            options = new RequestOptions().placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter() //缩放以适应边界
                    .dontAnimate() //禁止所有动画机制
                    .error(context.getResources().getDrawable(placeholder));//错误占位符  支持Drawable
            // Glide.with(context) ties the request's lifetime to the context; into(img) also
            // replaces any earlier request on a recycled ImageView.
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true) //不使用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            // Without a size override the image is loaded at the view's size and kept in neither
            // the memory cache nor the disk cache.
            options = new RequestOptions().placeholder(placeholder)
                    .fitCenter()  //fitCenter()缩放以适应边界
                    .dontAnimate()  //禁止所有动画机制
                    .error(context.getResources().getDrawable(placeholder));//错误占位符  支持Drawable
            Glide.with(context).load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true) //不使用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE)) //DiskCacheStrategy.NONE不使用磁盘缓存
                    .into(img);
        }
    }

    @Override
    public int getItemCount() {
        // Reports the size of the list given to setData, which must not be null at this point.
        return list.size();
    }


    /**
     * Holds a single listener; a later call replaces the earlier one, and null turns row-tap
     * callbacks off.
     */
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    /**
     * Called for taps on the image area of TYPE_Zeo and TYPE_Six rows, the whole TYPE_Seven row
     * and the content area of TYPE_Nine rows.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    /**
     * Called only from MyHolderTen when its picture is tapped.
     */
    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    /**
     * Holder for TYPE_Zeo rows; its ll_img wraps the network image that onBindViewHolder hides
     * when the URL is empty.
     */
    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3;
        public ImageView img1;
        public LinearLayout ll_img;
        public ImageView img2;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each holder runs the screen-adaptation tool over the inflated row before looking up
            // its child views.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            img1 = itemView.findViewById(R.id.img1);
            ll_img = itemView.findViewById(R.id.ll_img);
            img2 = itemView.findViewById(R.id.img2);
            ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemNextClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // row is being removed or before a data change is laid out, so a listener
                        // that indexes the list should check for it.
                        onItemNextClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holder for the logistics status row: tv1 and img1 show the status, tv2 and tv3 the name and
     * date.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3;
        public ImageView img1;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            img1 = itemView.findViewById(R.id.img1);
        }
    }

    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    /**
     * Holder for the spacer row; its tv view is looked up but never written in onBindViewHolder.
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public TextView tv;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Holder for TYPE_Five rows, with the same views as MyHolderSix and no click listener
     * attached.
     */
    public class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3, tv4;
        public ImageView img1;
        public LinearLayout ll_img;
        public ImageView img2;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            img1 = itemView.findViewById(R.id.img1);
            ll_img = itemView.findViewById(R.id.ll_img);
            img2 = itemView.findViewById(R.id.img2);
        }
    }

    /**
     * Holder for TYPE_Six rows; taps on the image container go to the next-click listener.
     */
    public class MyHolderSix extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3, tv4;
        public ImageView img1;
        public LinearLayout ll_img;
        public ImageView img2;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            img1 = itemView.findViewById(R.id.img1);
            ll_img = itemView.findViewById(R.id.ll_img);
            img2 = itemView.findViewById(R.id.img2);
            ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemNextClickListener != null) {
                        onItemNextClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holder for two-column text rows; the whole ll container reacts to taps.
     */
    public class MyHolderSeven extends RecyclerView.ViewHolder {
        public TextView tv1, tv2;
        public LinearLayout ll;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemNextClickListener != null) {
                        onItemNextClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }


    /**
     * Holder for the header row with a local icon, filled by SetLocalImg from the item's icon
     * name.
     */
    public class MyHolderEight extends RecyclerView.ViewHolder {
        public TextView tv1, tv2;
        public ImageView img1;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            img1 = itemView.findViewById(R.id.img1);
        }
    }

    /**
     * Holder for product rows; the text fields are bound or hidden one by one in onBindViewHolder.
     */
    public class MyHolderNine extends RecyclerView.ViewHolder {
        public TextView tv_Less, tv_Add; //减号 加号
        public CheckBox checkBox;
        public LinearLayout ll_checkbox;
        public LinearLayout ll_content; //点击 监听
        private TextView tv1, tv2, tv4, tv5, tv6, tv7, tvprice, tvgg, tvpzwh, tvnum;
        public LinearLayout ll;
        public ImageView img;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tv7 = itemView.findViewById(R.id.tv7);
            ll_content = itemView.findViewById(R.id.ll_content);
            tvprice = itemView.findViewById(R.id.tvprice);
            tvnum = itemView.findViewById(R.id.tvnum);
            img = itemView.findViewById(R.id.img);
            // The listener sits on ll_content, so a tap on any part of the content area counts as
            // a tap on the row.
            ll_content.setOnClickListener(new View.OnClickListener() { //点击 监听（整个布局 没有例外）
                @Override
                public void onClick(View v) {
                    // A tap is dropped when ButtonUtils reports a fast repeat click for this
                    // view's id; only then is the listener consulted.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemNextClickListener != null) {
                            onItemNextClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for picture-only rows, whose size is set once here from the adapter's w, num and
     * reduce fields.
     */
    public class MyHolderTen extends RecyclerView.ViewHolder {
        public ImageView img;

        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = itemView.findViewById(R.id.img);
            // The cast needs the ImageView's parent in myorderstateadapteritem8 to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Integer division, with remainders dropped: for example w 1000, reduce 30 and num 4
            // give 970 / 4 = 242 pixels; num 0 throws ArithmeticException.
            indicateParams.width = (w - reduce) / num; //默认 高宽
            indicateParams.height = (w - reduce) / num;
            // Margins are cleared so that num squares plus reduce fill exactly the width w.
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same fast-click guard as in MyHolderNine; the accepted tap goes to the
                    // delete listener rather than the next-click listener.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemDelClickListener != null) {
                            onItemDelClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

}
