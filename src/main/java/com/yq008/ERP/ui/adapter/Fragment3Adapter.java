/*
 * Maps each Tab1RecyclerViewData item to one of six row layouts by its viewType field and builds a
 * view holder for that layout. The caller hands over the list through setData. RecyclerView then
 * calls getItemCount, getItemViewType and onCreateViewHolder in turn. Each holder passes its
 * inflated view to ScreenAdapterTools when it is built. A click listener can be stored through
 * SetOnItemClickListener.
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

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

public class Fragment3Adapter extends RecyclerView.Adapter {
    //列表项的布局类型
    public static final int TYPE_Zeo  = 0;
    public static final int TYPE_One  = 1;
    public static final int TYPE_Tow   = 2;
    public static final int TYPE_Four   = 4;
    /**
     * TYPE_Six extends the set. There is still no constant for 3, and TYPE_Tow remains the
     * fallback type.
     */
    public static final int TYPE_Six   = 6;
    public static final int TYPE_Five = 5;
    /**
     * Kept by reference from setData. It must be set before the RecyclerView queries the adapter,
     * because getItemCount and getItemViewType read it directly.
     */
    List<Tab1RecyclerViewData> list;
    /**
     * Source of the inflater built in the constructor.
     */
    Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    /**
     * Replaces the list without notifying the RecyclerView, so the caller must request the
     * refresh.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        this.list = mList;
    }

    /**
     * The inflater is created once here and shared by every onCreateViewHolder call.
     */
    public Fragment3Adapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView=mrecyclerView;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unlisted type. getItemViewType returns only 0, 1, 2, 4, 5 or 6,
        // and each has a case here.
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_Zeo:
                // attachToRoot is false so that RecyclerView attaches the row itself while the
                // parent's layout params still apply.
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.fragment3adapter1,parent,false));break;
            case TYPE_One:
                viewHolder=new MyHolderONE(inflater.inflate(R.layout.fragment3adapter2,parent,false));break;
            case TYPE_Tow:
                viewHolder=new MyHolderTow(inflater.inflate(R.layout.fragment3adapter3,parent,false));break;
            case TYPE_Four:
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4,parent,false));break;
            case TYPE_Six:
                // Type 6 uses fragment3adapter5, while type 5 reuses the fragment1adapter5 layout
                // that Fragment1Adapter also inflates, so editing that layout changes both lists.
                viewHolder=new MyHolderSix(inflater.inflate(R.layout.fragment3adapter5,parent,false));break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5,parent,false));break;
        }

        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {  //判断类型，在哪个位置显示哪种布局
        int viewType;
        // Example: viewType 6 maps to TYPE_Six. viewType 3 or 7 falls through to TYPE_Tow and gets
        // the fragment3adapter3 layout.
        Tab1RecyclerViewData moreTypeBean = list.get(position);
        if(moreTypeBean.viewType==0){
            viewType= TYPE_Zeo;
        }else if(moreTypeBean.viewType==1){
            viewType= TYPE_One;
        }
        else if(moreTypeBean.viewType==4){
            viewType=TYPE_Four;
        }
        else if(moreTypeBean.viewType==5){
            viewType= TYPE_Five;
        }
        else if(moreTypeBean.viewType==6){
            viewType= TYPE_Six;
        }
        else{
            viewType = TYPE_Tow;
        }
        return viewType;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){


        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called first.
        return list.size();
    }
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv;
        public LinearLayout ll;
        public ImageView imgall,img;
        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated view goes to ScreenAdapterTools as soon as the holder is built.
            ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }
    class MyHolderONE extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    class MyHolderTow extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    class MyHolderFour extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    class MyHolderFive extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    /**
     * Holder for type 6 rows inflated from fragment3adapter5.
     */
    class MyHolderSix extends RecyclerView.ViewHolder{
        public TextView tv;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    //第二步 定义接口
    public interface OnItemClickListener {
        /**
         * The argument is meant to be the adapter position of the clicked row.
         */
        void onItemClick(int position);
    }
    /**
     * Null until SetOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    //第三步 需要外部访问
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Passing null clears it.
        this.onItemClickListener = onItemClickListener;
    }
}
