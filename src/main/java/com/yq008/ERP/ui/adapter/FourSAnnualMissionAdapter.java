/*
 * Feeds a RecyclerView with rows built from a list of FourScarListData. getItemViewType maps each
 * item's viewType field to one of five layout codes, onCreateViewHolder inflates the matching
 * layout into a holder, and onBindViewHolder fills the row. A TYPE_Zeo row shows the
 * car_model_name, and taps on its body or on its f_detele view are forwarded, with the row
 * position, to the listeners registered through the Set… methods. The list is shared by reference
 * through setData and must be set before the RecyclerView first asks for the item count.
 */
package com.yq008.ERP.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class FourSAnnualMissionAdapter  extends RecyclerView. Adapter {
    /**
     * View-type codes compared against FourScarListData.viewType. There is no code 3, and
     * getItemViewType sends any value outside 0, 1, 4 and 5 to TYPE_Tow.
     */
    public final static int TYPE_Zeo = 0,TYPE_One=1,TYPE_Tow = 2,TYPE_Four=4,TYPE_Five=5;
    AbActivity1 context;
    private LayoutInflater inflater;// 这个对象是向适配器提供view的关键所在

    /**
     * Held by reference exactly as passed to setData. getItemCount, getItemViewType and
     * onBindViewHolder all read it directly, so it must be non-null before the adapter is
     * attached.
     */
    List<FourScarListData> list;
    private RecyclerView recyclerView;

    private OnItemOneClickListener onItemOneClickListener;
    private OnItemAddClickListener onItemAddClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;

    RequestOptions options;


    public FourSAnnualMissionAdapter(AbActivity1 context,RecyclerView mrecyclerView) {

        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView=mrecyclerView;
    }
    /**
     * Only swaps the reference. The caller has to notify the adapter afterwards for rows to be
     * rebuilt.
     */
    public void setData(List<FourScarListData> mList){
        this.list =mList ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;

        // Every code that getItemViewType can return has a case here, so the holder is not left
        // null for those codes.
        switch (viewType){
            case TYPE_Zeo:
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.foursannualmissionadapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder=new MyHolderONE(inflater.inflate(R.layout.myorderadapteradapter2, parent, false));
                break;
             case TYPE_Tow:
                 viewHolder =new MyHolderTow(inflater.inflate(R.layout.financialauditadapter1, parent, false));
                 break;
            case TYPE_Four:
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;
        }

        return viewHolder;


    }





    @Override

    public int getItemViewType(int position) {
        // The starting value is always replaced by one of the branches below. Example: an item
        // with viewType 3 matches none of the first four tests and is shown with the TYPE_Tow
        // layout.
        int type=TYPE_One;
        FourScarListData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        }else  if (moreTypeBean.viewType == TYPE_One){
            type = TYPE_One;
        } else if(moreTypeBean.viewType == TYPE_Four) {
            type = TYPE_Four;
        }  else if(moreTypeBean.viewType == TYPE_Five) {
            type = TYPE_Five;
        } else {
            type = TYPE_Tow;
        }
        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only TYPE_Zeo rows receive text and click handlers here; rows of the other types keep
        // their inflated layout as is.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).car_model_name);

                ((MyHolderZEO)holder).ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click that ButtonUtils.isFastDoubleClick flags for this view id is
                        // dropped, and a missing listener is skipped, so a tap may produce no
                        // callback.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemOneClickListener != null) {
                                // Reports the position captured when this row was bound, not one
                                // looked up at click time.
                                onItemOneClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderZEO)holder).f_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemDeleteClickListener != null) {
                                onItemDeleteClickListener.onItemClick(position);
                            }
                        }
                    }
                });

                break;


        }
    }



    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet, since list is read without a check.
        return list.size();
    }


    /**
     * Replaces the single stored listener; passing null silences row taps, because the click
     * handler tests for null.
     */
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    /**
     * Replaces the single stored listener; passing null silences taps on the f_detele view,
     * because that handler also tests for null.
     */
    public void SetOnItemDeleteClickListener(OnItemDeleteClickListener onItemClickListener) {
        this.onItemDeleteClickListener = onItemClickListener;
    }

    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }


    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }
    public interface OnItemDeleteClickListener {
        void onItemClick(int position);
    }
    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }
    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView view);
    }





    // 自定义的ViewHolder，持有每个Item的的所有界面元素

    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout f_detele;
        public RelativeLayout ll_one;



        /**
         * Hands the whole row to ScreenAdapterTools before looking up children. The casts require
         * ll_one to be a RelativeLayout and f_detele a LinearLayout in the
         * foursannualmissionadapteritem layout.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_one = (RelativeLayout) itemView.findViewById(R.id.ll_one);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            f_detele=(LinearLayout) itemView.findViewById(R.id.f_detele);
             }

    }



    class MyHolderONE extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public CheckBox checkBox;
        public TextView tv_Less;
        public TextView tv_Add;
        public ImageView img;



        private TextView  tvname, tvpzwh, tvgg, tvprice,tvnum;


        public LinearLayout ll_checkbox;



        /**
         * Only hands the row to ScreenAdapterTools; none of the view fields above are looked up
         * here, so they stay null.
         */
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
             }

    }


    class MyHolderTow extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1,tv2;
        public ImageView img,imgall;
        public TextView tv_btn3;



        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
         }

    }

    class MyHolderFour extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1;
        public ImageView img,imgall;








        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }

    }

    class MyHolderFive extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1;
        public ImageView img,imgall;








        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }

    }

    public interface SaveEditListener {
        void SaveEdit(int position, String str);
    }

}
