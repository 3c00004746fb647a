/*
 * Shows order-review rows in a RecyclerView, choosing a layout from each
 * Tab1RecyclerViewData.viewType in the same way as ConfirmOrderAdapter but without the input-row
 * type. Every holder runs screen adaptation, and only the header holder also looks up a child, its
 * checkbox area. Binding does nothing except give that area a click handler. A click is dropped
 * when ButtonUtils.isFastDoubleClick returns true for the view's id, and is otherwise passed with
 * the row position to the registered OnItemOneCheckBoxClickListener. setData must supply a list
 * before the adapter is attached.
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class FinancialAuditAdapter extends RecyclerView.Adapter {
    /**
     * No value 3 is defined. Any viewType other than 0, 1, 4 or 5, including 6, is shown with the
     * TYPE_Tow layout.
     */
    public static final int TYPE_Zeo = 0;             //商家view
    public static final int TYPE_One = 1;             //商品view
    public static final int TYPE_Tow = 2;             //收货单位view
    public static final int TYPE_Four = 4;            //分割线view
    public static final int TYPE_Five = 5;            //所有分割线

    Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    /**
     * Held by reference as given to setData. getItemCount and getItemViewType read it directly, so
     * it must be non-null once the adapter is attached.
     */
    List<Tab1RecyclerViewData> list;
    RequestOptions options;
    private OnItemAddClickListener onItemAddClickListener;
    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;
    private OnItemOneCheckBoxClickListener onItemOneCheckBoxClickListener;

    //自定义构造函数
    public FinancialAuditAdapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        recyclerView = mrecyclerView;
    }

    //set方法用于传递list
    public void setData(List<Tab1RecyclerViewData> mList) {
        list = mList;
    }


    //根据自己的布局，自定义RecyclerView的ViewHolder
    class MyHolderZEO extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public CheckBox checkBox;
        public TextView tv2;  //  共几件商品
        public ImageView img;
        public LinearLayout ll_checkBox;
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            // Only ll_checkBox is looked up. tv1, checkBox, tv2 and img stay null, so binding code
            // must find them here before using them.
            ll_checkBox = (LinearLayout) itemView.findViewById(R.id.ll_checkBox);

        }
    }

    /**
     * None of these fields are assigned in the constructor. The holder only carries the rescaled
     * product layout.
     */
    class MyHolderONE extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView  tv_Add;
        public TextView  tv_Less;
        public LinearLayout  ll_checkbox;
        public CheckBox checkBox;
        private TextView tvgg;             //规格
        private TextView tvnum;            //个数
        private TextView tvname;           //商品名称
        private TextView tvprice;           //商品价格
        private TextView tvpzwh;           //商品审批文号
        private LinearLayout ll;
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    /**
     * Its fields stay unassigned as well; rows of this type show the financialauditadapter1 layout
     * as inflated.
     */
    class MyHolderTow extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public TextView  tv2;
        public ImageView imgall;
        public LinearLayout ll;
        public ImageView img;
        public TextView tv_btn3;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    class MyHolderFour extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public ImageView imgall;
        public ImageView img;
        public LinearLayout ll;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    class MyHolderFive extends RecyclerView.ViewHolder {

        public TextView  tv1;
        public ImageView imgall;
        public ImageView img;
        public LinearLayout ll;
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a viewType outside the five cases, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.tobedeliveredadapter1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.myorderadapteradapter2, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.financialauditadapter1, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;
        }

        return viewHolder;

    }

    /**
     * 这个方法用来返回不同布局
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Example: viewType 6, which ConfirmOrderAdapter treats as an input row, matches no branch
        // here and becomes TYPE_Tow, as do 2 and 3.
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_One) {
            type = TYPE_One;
        } else if (moreTypeBean.viewType == TYPE_Four) {
            type = TYPE_Four;
        } else if (moreTypeBean.viewType == TYPE_Five) {
            type = TYPE_Five;
        } else {
            type = TYPE_Tow;
        }
        return type;
    }


    /**
     * 将数据绑定到ViewHolder上
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only header rows get any behaviour. Every other type keeps exactly what
        // onCreateViewHolder inflated.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:

                ((MyHolderZEO) holder).ll_checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check is keyed by the view id, which is the same ll_checkBox id for
                        // every header row.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemOneCheckBoxClickListener != null){
                                onItemOneCheckBoxClickListener.onItemClick(position);
                            }
                        }
                    }
                });

                break;
        }

    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here, unlike CustomerListAdapter's getCount,
        // which returns 0.
        return list.size();
    }

    public void SetOnItemOneCheckBoxClickListener(OnItemOneCheckBoxClickListener onItemClickListener){
        this.onItemOneCheckBoxClickListener=onItemClickListener;

    }
    /**
     * Receives the position of the header row whose checkbox area was tapped and passed the
     * fast-click check.
     */
    public interface OnItemOneCheckBoxClickListener{
        void onItemClick(int position);
    }

    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener){
        this.onItemTowCheckBoxClickListener=onItemClickListener;

    }
    public interface OnItemTowCheckBoxClickListener{
        void onItemClick(int position);
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener){
        this.onItemThreeClickListener=onItemClickListener;
    }

    public interface OnItemThreeClickListener{
        void onItemClick(int position);
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener){
        this.onItemAddClickListener=onItemClickListener;
    }
    public interface OnItemAddClickListener {
        /**
         * Unlike the other listener types, this one also receives a TextView along with the
         * position.
         */
        void onItemClick(int position, TextView textView);
    }

}
