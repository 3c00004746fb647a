/*
 * Shows the line items of an order in a RecyclerView and lets the user drag them into a new order.
 * setData supplies the Tab1RecyclerViewData list, getItemViewType picks a layout from each item's
 * viewType, and onBindViewHolder fills only type-0 rows. While filling a row, Judge colours each
 * figure that differs from its comparison value. Dragging runs through the ItemTouchActionCallback
 * methods: onMove swaps items and locks the outer RecyclerScrollView3, and clearView unlocks it
 * and hands the reordered list to the up/down listener. The static
 * AllSanpDate.OpeningorderListActivityType decides which extra fields every row shows.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Two view types are inflated, but only type-0 rows get data bound; type-1 rows keep whatever
 * their layout defines.
 */
public class OpeningorderDetailedFlowAdapter extends RecyclerView.Adapter implements ItemTouchActionCallback {
    /**
     * 条目布局类型 0
     **/
    public static final int TYPE_Zeo = 0;

    /**
     * 条目布局类型 1
     **/
    public static final int TYPE_One = 1;

    /**
     * 加载数据
     **/
    List<Tab1RecyclerViewData> list;

    /**
     * Used for colour resources in Judge and as the Glide request context.
     */
    Context context;
    /**
     * Rebuilt on every SetNetwork call, so it only ever holds the settings of the most recent
     * request.
     */
    RequestOptions options;
    private LayoutInflater inflater;

    /**
     * 外层的滑动控件
     **/
    private RecyclerScrollView3 myScrollView;
    /**
     * clearView sets this back to true each time a drag gesture ends.
     */
    public boolean aBooleanonItemOneClickListener = true;

    // 初始化
    public OpeningorderDetailedFlowAdapter(Context context, RecyclerScrollView3 ScrollView) {
        this.context = context;
        // Kept so that dragging can lock and unlock the outer view's scrolling and reset its
        // childView.
        myScrollView = ScrollView;
        inflater = LayoutInflater.from(context);
    }

    // 初始化数据
    public void setData(List<Tab1RecyclerViewData> mList) {
        // Keeps a reference to the caller's list rather than a copy, so the swaps in onMove
        // reorder the caller's list too. It must be called before the RecyclerView queries the
        // adapter, because getItemCount and binding use the list directly.
        list = mList;
    }

    // 创建不同的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than 0 or 1, and getItemViewType never returns any
        // other value.
        RecyclerView.ViewHolder viewHolder = null;
        /*针对type去做不同的布局以区分*/
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.openingorderlistitemsp2, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.categoriesadapteritem1, parent, false));
                break;
        }
        return viewHolder;
    }

    // 获取Type
    @Override
    public int getItemViewType(int position) {
        // Any viewType other than 0, for example 3, maps to TYPE_One.
        return (list.get(position).viewType == 0) ? TYPE_Zeo : TYPE_One;
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        /*根据type的不同去设置数据*/
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).NoReadCount.setText(list.get(position).xh);//序号
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_no);//科室商品代码
                ((MyHolderZEO) holder).tv2.setText(list.get(position).sp_pzwh);//产品批准文号
                ((MyHolderZEO) holder).tv3.setText(list.get(position).sp_name);//商品名称
                ((MyHolderZEO) holder).tv4.setText(list.get(position).sp_tymc);//通用名称
                ((MyHolderZEO) holder).tv5.setText(list.get(position).manufactor);//生产厂家
                // An empty unit hides tv6 entirely instead of showing a blank. Both branches set
                // visibility because the holder may be recycled from a row in the other state; the
                // same holds for tv7 below.
                if (list.get(position).sp_unit.equals("")) {
                    ((MyHolderZEO) holder).tv6.setVisibility(View.GONE);
                } else {
                    ((MyHolderZEO) holder).tv6.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).tv6.setText(list.get(position).sp_unit);//单位
                }
                if (list.get(position).sp_gg.equals("")) {
                    ((MyHolderZEO) holder).tv7.setVisibility(View.GONE);
                } else {
                    ((MyHolderZEO) holder).tv7.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).tv7.setText(list.get(position).sp_gg);//规格
                }

                ((MyHolderZEO) holder).tv8.setText("×" + list.get(position).sp_number);//数量
                ((MyHolderZEO) holder).tv9.setText("￥" + list.get(position).price);//单价
                ((MyHolderZEO) holder).tv10.setText("￥" + list.get(position).amount);//金额
                ((MyHolderZEO) holder).tv11.setText(list.get(position).activity_value_name);//活动促销

                // When the shared activity type is "1", the approval number and generic name are
                // hidden, and ll_five and tv18 to tv24 are filled. Otherwise ll_five is hidden and
                // its click listener removed, so a recycled holder does not carry the listener
                // over.
                if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                    ((MyHolderZEO) holder).tv2.setVisibility(View.GONE);
                    ((MyHolderZEO) holder).tv4.setVisibility(View.GONE);
                    ((MyHolderZEO) holder).tv18.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).tv18.setText(list.get(position).ks_sp_no);//科室码
                    ((MyHolderZEO) holder).tv19.setText(list.get(position).brand);//品牌
                    ((MyHolderZEO) holder).tv20.setText(list.get(position).qa);//税率
                    ((MyHolderZEO) holder).tv21.setText(list.get(position).sp_price_install);//含安装
                    ((MyHolderZEO) holder).tv22.setText(list.get(position).price);//单价
                    ((MyHolderZEO) holder).tv23.setText(list.get(position).apply);//适用范围
                    ((MyHolderZEO) holder).tv24.setText(list.get(position).effect);//作用
                    ((MyHolderZEO) holder).ll_fivetv1.setText(list.get(position).bz);//备注
                    ((MyHolderZEO) holder).ll_five.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).ll_fivebz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                return;
                            }
                        }
                    });

                } else {
                    ((MyHolderZEO) holder).ll_five.setVisibility(View.GONE);
                    ((MyHolderZEO) holder).ll_fivebz.setOnClickListener(null);
                }
                ((MyHolderZEO) holder).img.setVisibility(View.GONE);
                // intimg decides how many comparison rows appear: 1 shows ll_tow with the _kd
                // figures, 2 also shows ll_three with the _ck figures, and any other value hides
                // both. img is hidden just above because Judge can only make it visible, so img
                // appears only when this row has a mismatch.
                if (list.get(position).intimg == 1) {
                    ((MyHolderZEO) holder).ll_tow.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).ll_three.setVisibility(View.GONE);
                    ((MyHolderZEO) holder).tv12.setText(list.get(position).sp_number_kd);//数量
                    ((MyHolderZEO) holder).tv13.setText(list.get(position).amount_kd);//金额
                    ((MyHolderZEO) holder).tv14.setText(list.get(position).price_kd);//单价
                    // Each call compares one order figure with its counterpart. For example,
                    // sp_number "3" against sp_number_kd "5" turns tv12 red and shows img.
                    Judge(list.get(position).sp_number, list.get(position).sp_number_kd,
                            ((MyHolderZEO) holder).tv12, ((MyHolderZEO) holder).img);
                    Judge(list.get(position).amount, list.get(position).amount_kd,
                            ((MyHolderZEO) holder).tv13, ((MyHolderZEO) holder).img);
                    Judge(list.get(position).price, list.get(position).price_kd,
                            ((MyHolderZEO) holder).tv14, ((MyHolderZEO) holder).img);
                } else if (list.get(position).intimg == 2) {
                    ((MyHolderZEO) holder).ll_tow.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).ll_three.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).tv12.setText(list.get(position).sp_number_kd);//数量
                    ((MyHolderZEO) holder).tv13.setText(list.get(position).amount_kd);//金额
                    ((MyHolderZEO) holder).tv14.setText(list.get(position).price_kd);//单价
                    ((MyHolderZEO) holder).tv15.setText(list.get(position).sp_number_ck);//数量
                    ((MyHolderZEO) holder).tv16.setText(list.get(position).amount_ck);//金额
                    ((MyHolderZEO) holder).tv17.setText(list.get(position).price_ck);//单价
                    Judge(list.get(position).sp_number, list.get(position).sp_number_kd,
                            ((MyHolderZEO) holder).tv12, ((MyHolderZEO) holder).img);
                    Judge(list.get(position).amount, list.get(position).amount_kd,
                            ((MyHolderZEO) holder).tv13, ((MyHolderZEO) holder).img);
                    Judge(list.get(position).price, list.get(position).price_kd,
                            ((MyHolderZEO) holder).tv14, ((MyHolderZEO) holder).img);
                    // The _ck figures are checked against the same order values, so a mismatch in
                    // either comparison row shows the shared img.
                    Judge(list.get(position).sp_number, list.get(position).sp_number_ck,
                            ((MyHolderZEO) holder).tv15, ((MyHolderZEO) holder).img);
                    Judge(list.get(position).amount, list.get(position).amount_ck,
                            ((MyHolderZEO) holder).tv16, ((MyHolderZEO) holder).img);
                    Judge(list.get(position).price, list.get(position).price_ck,
                            ((MyHolderZEO) holder).tv17, ((MyHolderZEO) holder).img);
                } else {
                    ((MyHolderZEO) holder).ll_tow.setVisibility(View.GONE);
                    ((MyHolderZEO) holder).ll_three.setVisibility(View.GONE);
                }
                break;
            case TYPE_One:
                // Type-1 rows receive no data.
                break;
        }
    }

    // 判断文本框颜色
    private void Judge(String value, String kdValue, TextView tv, ImageView img) {
        // This is an exact string comparison, so "3" and "3.00" count as different and turn the
        // text red. A match sets black explicitly so that a recycled red TextView is reset.
        if (!value.equals(kdValue)) {
            tv.setTextColor(context.getResources().getColor(R.color.red_text));
            img.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.tvBlack));
        }
    }

    // 设置本地图片
    private void SetLocalImg(ImageView img, String name) {
        try {
            // Finds the drawable's resource id from its field name by reflection. Any failure,
            // such as an unknown name, is caught and ignored, and the image is left unchanged.
            Field field = R.drawable.class.getField(name);
            // The argument to getInt is ignored, because R fields are static.
            int res_ID = field.getInt(field.getName());
            img.setImageResource(res_ID);
        } catch (Exception e) {
        }
    }

    // 设置网络图片
    private void SetNetwork(int placeholder, int overrideh, int overridew, String url, ImageView img) {
        // The parameters arrive height before width, but override takes width first, hence the
        // swapped order here. The placeholder drawable also serves as the error image.
        options = new RequestOptions()
                .placeholder(placeholder)  //加载成功之前占位图
                .override(overridew, overrideh) //图片的宽高
                .fitCenter().error(context.getResources().getDrawable(placeholder));
        // Skips the memory cache and stores only the transformed resource in the disk cache.
        Glide.with(context).load(url)
                .apply(options)
                .apply(new RequestOptions()
                        .skipMemoryCache(true) //不做内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(img);
    }

    // 计算长度
    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not supplied a list yet.
        return list.size();
    }

    /**
     * Holds the views of one type-0 row, looked up once so that binding does not search the view
     * tree again.
     */
    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView NoReadCount, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10,
                tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, ll_fivetv1;
        public LinearLayout ll_tow, ll_three, ll_five, ll_fivebz, ll_seven;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // 获取控件的定位
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);//科室商品代码
            tv2 = (TextView) itemView.findViewById(R.id.tv2);//产品批准文号
            tv3 = (TextView) itemView.findViewById(R.id.tv3);//商品名称
            tv4 = (TextView) itemView.findViewById(R.id.tv4);//通用名称
            tv5 = (TextView) itemView.findViewById(R.id.tv5);//生产厂家
            tv6 = (TextView) itemView.findViewById(R.id.tv6);//单位
            tv7 = (TextView) itemView.findViewById(R.id.tv7);//规格,
            tv8 = (TextView) itemView.findViewById(R.id.tv8);//数量
            tv9 = (TextView) itemView.findViewById(R.id.tv9);//单价
            tv10 = (TextView) itemView.findViewById(R.id.tv10);//金额
            tv11 = (TextView) itemView.findViewById(R.id.tv11);//活动促销

            ll_three = (LinearLayout) itemView.findViewById(R.id.ll_three);//供应商
            ll_tow = (LinearLayout) itemView.findViewById(R.id.ll_tow);//客单
            tv12 = (TextView) itemView.findViewById(R.id.tv12);//数量
            tv13 = (TextView) itemView.findViewById(R.id.tv13);//金额
            tv14 = (TextView) itemView.findViewById(R.id.tv14);//单价
            tv15 = (TextView) itemView.findViewById(R.id.tv15);//数量
            tv16 = (TextView) itemView.findViewById(R.id.tv16);//金额
            tv17 = (TextView) itemView.findViewById(R.id.tv17);//单价
            NoReadCount = (TextView) itemView.findViewById(R.id.NoReadCount);//序号
            img = (ImageView) itemView.findViewById(R.id.img);//图片

            ll_five = (LinearLayout) itemView.findViewById(R.id.ll_five);//专属购货平台行
            ll_fivebz = (LinearLayout) itemView.findViewById(R.id.ll_fivebz);//专属购货平台-足部按关
            ll_fivetv1 = (TextView) itemView.findViewById(R.id.ll_fivetv1);//备注

            ll_seven = (LinearLayout) itemView.findViewById(R.id.ll_seven);//专属购货平台行
            tv18 = (TextView) itemView.findViewById(R.id.tv18);// 科室码
            tv19 = (TextView) itemView.findViewById(R.id.tv19);// 品牌
            tv20 = (TextView) itemView.findViewById(R.id.tv20);// 税率
            tv21 = (TextView) itemView.findViewById(R.id.tv21);// 含安装
            tv22 = (TextView) itemView.findViewById(R.id.tv22);// 单价
            tv23 = (TextView) itemView.findViewById(R.id.tv23);// 适用范围
            tv24 = (TextView) itemView.findViewById(R.id.tv24);// 作用
        }
    }

    public class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1, tv_delete;
        public ImageView ivDetele, img;
        public LinearLayout ll_tv1;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            // 获取控件的定位
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            img = (ImageView) itemView.findViewById(R.id.img);
            ivDetele = (ImageView) itemView.findViewById(R.id.img);
            ll_tv1 = (LinearLayout) itemView.findViewById(R.id.ll_tv1);
        }
    }

    /**
     * 滑动
     *
     * @param fromPos
     * @param toPos
     */
    @Override
    public void onMove(int fromPos, int toPos) {
        //否则外层scrollview会拦截触摸事件
        myScrollView.SetisEnableScroll(false);
        // A null childView marks that a drag has moved items; clearView tests for null to know it
        // must restore the outer view. Because the list swap and notifyItemMoved change together,
        // the data and the displayed rows stay in the same order.
        myScrollView.childView = null;
        // 更换数据
        Collections.swap(list, fromPos, toPos);
        // 更新位置
        notifyItemMoved(fromPos, toPos);
    }

    /**
     * 移动
     *
     * @param fromPos
     * @param toPos
     */
    @Override
    public void onMoved(int fromPos, int toPos) {

    }

    /**
     * 滑动删除时返回删除item的view，这里不支持
     *
     * @return
     */
    @Override
    public View getContentView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    /**
     * 滑动删除时删除菜单的宽度，这里不支持
     *
     * @param viewHolder
     * @return
     */
    @Override
    public int getMenuWidth(RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    /**
     * Runs when a drag gesture ends. If onMove ran, the first child is restored, scrolling is
     * re-enabled, and the listener receives the whole reordered list once. A gesture that moved
     * nothing skips all of this.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (myScrollView.childView == null) {
            myScrollView.childView = myScrollView.getChildAt(0);
            //重新设置父容器可以滑动
            myScrollView.SetisEnableScroll(true);
            //设置正确的数据
            if (onItemUpDownClickListener != null) {
                onItemUpDownClickListener.onItemClick(list);
            }
        }
        // Whatever the gesture, the flag ends as true.
        if (!aBooleanonItemOneClickListener) {
            aBooleanonItemOneClickListener = true;
        }
    }

    //进入科室详情接口回调
    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    private OnItemNextClickListener onItemNextClickListener;

    //进入科室详情接口回调
    public interface OnItemNextClickListener {
        void onItemClick(int postion);
    }

    //Del接口回调
    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    private OnItemDelClickListener onItemDelClickListener;

    public interface OnItemDelClickListener {
        void onItemClick(int postion);
    }

    //位置回调
    public void SetOnItemUpDownClickListener(OnItemUpDownClickListener onItemClickListener) {
        this.onItemUpDownClickListener = onItemClickListener;
    }

    /**
     * Stays null until it is set, in which case clearView skips the callback.
     */
    private OnItemUpDownClickListener onItemUpDownClickListener;

    public interface OnItemUpDownClickListener {
        /**
         * Receives the adapter's own list in its new order, not a copy.
         */
        void onItemClick(List<Tab1RecyclerViewData> list);
    }
}
