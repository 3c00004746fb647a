/*
 * Binds FourScarListData rows into a swipeable RecyclerView, filling type-0 rows with jh_date,
 * stock_length, car_model_name, sfx, colour and frame_number plus two icons chosen by whether
 * dd_time and xs_time are empty. Rows use the same viewType-to-layout mapping as the detail
 * adapter, but only type 0 receives data. As an ItemTouchActionCallback, the adapter hands out
 * ll_one as the content view and tv_delete's width as the menu width. getMenuWidth clears
 * aBooleanonItemOneClickListener and clearView sets it again, so row taps between those calls are
 * not forwarded. Delete taps skip that flag and pass only the double-click filter.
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

import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

/**
 * The touch callbacks cast every holder to MyHolderZEO, so they assume that each row the touch
 * helper handles is a type-0 row.
 */
public class FourScarListAdapter extends RecyclerView.Adapter implements ItemTouchActionCallback {
    Context context;
    List<FourScarListData> list;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    RequestOptions options;

    /**
     * Codes returned by getItemViewType; any viewType other than 0, 1, 4 or 5 maps to TYPE_Tow.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;


    /**
     * 加載创建view
     *
     * @param context
     */
    public FourScarListAdapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        recyclerView = mrecyclerView;

    }

    /**
     * 来源于主体数据
     *
     * @param mList
     */
    public void setData(List<FourScarListData> mList) {
        // Keeps the caller's list by reference and does not notify the RecyclerView, so the caller
        // has to trigger a refresh after changing the data.
        this.list = mList;
    }

    /**
     * 布局类型
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only these five codes, so one case always matches and holder is
        // never left null.
        switch (viewType) {
            case TYPE_Zeo:
                holder = new MyHolderZEO(inflater.inflate(R.layout.fourscarlistadapteritem, parent, false));
                break;
            case TYPE_One:
                holder = new MyHolderONE(inflater.inflate(R.layout.myorderadapteradapter2, parent, false));
                break;
            case TYPE_Four:
                holder = new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                holder = new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;

            case TYPE_Tow:
                holder = new MyHolderTow(inflater.inflate(R.layout.financialauditadapter1, parent, false));
                break;
        }

        return holder;
    }


    /**
     * 获取数据类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example: viewType 5 gives TYPE_Five, while viewType 2, 3 or 9 all give TYPE_Tow.
        FourScarListData moreTypeBean = list.get(position);
        int tpey = 0;
        if (moreTypeBean.viewType == 0) {
            tpey = TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            tpey = TYPE_One;
        } else if (moreTypeBean.viewType == 4) {
            tpey = TYPE_Four;
        } else if (moreTypeBean.viewType == 5) {
            tpey = TYPE_Five;
        } else {
            tpey = TYPE_Tow;
        }

        return tpey;
    }

    /**
     * 绑定数据 0 element
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only type-0 rows are bound; holders of the other types are inflated without data.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).jh_date);//日期
                ((MyHolderZEO) holder).tv2.setText(list.get(position).stock_length);//库龄
                ((MyHolderZEO) holder).tv3.setText(list.get(position).car_model_name);//车型
                ((MyHolderZEO) holder).tv4.setText(list.get(position).sfx);
                ((MyHolderZEO) holder).tv5.setText(list.get(position).colour);
                ((MyHolderZEO) holder).tv6.setText(list.get(position).frame_number);//车架号

                // An empty dd_time shows one icon on img1 and any other text shows the other. A
                // null dd_time throws here, and so does a null xs_time below.
                if (list.get(position).dd_time.equals("")) {
                    ((MyHolderZEO) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.fourscarsaleslistadapteriteminimg5));
                } else {
                    ((MyHolderZEO) holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.fourscarsaleslistadapteriteminimg6));
                }
                if (list.get(position).xs_time.equals("")) {
                    ((MyHolderZEO) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.fourscarsaleslistadapteriteminimg4));
                } else {
                    ((MyHolderZEO) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.fourscarsaleslistadapteriteminimg3));
                }

                ((MyHolderZEO) holder).ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new listener is set on every bind, replacing the one from the holder's
                        // previous row. The position it reports is the one captured when this row
                        // was bound.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            // Row taps are dropped while aBooleanonItemOneClickListener is false,
                            // that is, after getMenuWidth has run and before clearView restores
                            // the flag.
                            if (onItemOneClickListener != null && aBooleanonItemOneClickListener == true) {
                                onItemOneClickListener.onItemClick(position);
                            }
                        }
                    }
                });

                ((MyHolderZEO) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete taps do not check the row-click flag, so they go through even
                        // while that flag is false.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemDelClickListener != null) {
                                onItemDelClickListener.onItemClick(position);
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


    @Override
    public View getContentView(RecyclerView.ViewHolder holder) {
        // Casts with no type check, so a holder of any other type throws ClassCastException.
        // ll_one is the view handed to the touch callback as the row content.
        MyHolderZEO messageHolder = (MyHolderZEO) holder;
        return messageHolder.ll_one;
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        MyHolderZEO messageHolder = (MyHolderZEO) holder;
        // Side effect: clearing the flag blocks row-click callbacks until clearView sets it back.
        // The width returned is tv_delete's measured width, which is 0 before layout.
        aBooleanonItemOneClickListener = false;
        return messageHolder.tv_delete.getWidth();
    }

    /**
     * Moves are not applied: both move callbacks leave the list and the adapter unchanged.
     */
    @Override
    public void onMove(int fromPos, int toPos) {

    }

    @Override
    public void onMoved(int fromPos, int toPos) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores the row clicks that getMenuWidth disabled; the check only avoids rewriting a
        // flag that is already true.
        if (!aBooleanonItemOneClickListener) {
            aBooleanonItemOneClickListener = true;
        }
    }

    /**
     * 操作内部元素
     * 绑定缓存ViewHolder 0
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public LinearLayout ll_one;
        public ImageView img1, img2;
        public TextView tv_delete, tv1, tv2, tv3, tv4, tv5, tv6;

        /**
         * Looks up every view that onBindViewHolder and the touch callbacks use, including ll_one
         * and tv_delete.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);

            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * one
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public CheckBox checkBox;
        private TextView tvname;
        private TextView tvgg;
        private TextView tvprice;
        private TextView tvnum;
        private TextView tvpzwh;
        public ImageView img;
        public TextView tv_Less;
        public TextView tv_Add;
        public LinearLayout ll_checkbox;

        /**
         * Only hands the row to ScreenAdapterTools; the declared fields are never assigned and
         * stay null.
         */
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * two
     */
    class MyHolderTow extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public TextView tv2;
        public TextView tv_btn3;
        public ImageView img, imgall;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * four
     */
    class MyHolderFour extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public ImageView img, imgall;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * five
     */
    class MyHolderFive extends RecyclerView.ViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public ImageView img, imgall;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    private OnItemOneClickListener onItemOneClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemAddClickListener onItemAddClickListener;
    /**
     * Gate for row-click callbacks: it starts true, getMenuWidth sets it false, and clearView or
     * setaBooleanonItemOneClickListener sets it true again.
     */
    public boolean aBooleanonItemOneClickListener = true;

    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }

    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView tv);
    }

    /**
     * Returns the value just stored, so a caller can set the gate and test it in one call.
     */
    public boolean setaBooleanonItemOneClickListener(boolean aBooleanonItemOneClickListener) {
        this.aBooleanonItemOneClickListener = aBooleanonItemOneClickListener;
        return this.aBooleanonItemOneClickListener;
    }

    /**
     * Each setter replaces the callback stored before it; passing null stops the matching taps
     * from being forwarded.
     */
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }


}
