/*
 * Chooses one of six row layouts for each Tab1RecyclerViewData item from its viewType field and
 * creates the matching view holder. Once the caller has supplied the list through setData,
 * RecyclerView asks getItemCount and getItemViewType, and then onCreateViewHolder inflates the
 * chosen layout. Several of these layouts are shared with Fragment1Adapter and Fragment3Adapter. A
 * click listener can be stored through SetOnItemClickListener.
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

public class Fragment4Adapter extends RecyclerView.Adapter {
    //列表项的布局类型
    public static final int TYPE_Zeo  = 0;
    public static final int TYPE_One  = 1;
    public static final int TYPE_Tow   = 2;
    /**
     * No constant exists for 3. Any unlisted data viewType, including 2 and 3, ends up as
     * TYPE_Tow.
     */
    public static final int TYPE_Four   = 4;

    public static final int TYPE_Five = 5;
    public static final int TYPE_Six=6;
    /**
     * Held by reference from setData. It must be set before the RecyclerView queries the adapter,
     * since getItemCount and getItemViewType read it without a null check.
     */
    List<Tab1RecyclerViewData> list;
    /**
     * Supplies the inflater built in the constructor.
     */
    Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    /**
     * Swaps the list without notifying the RecyclerView, so the caller has to request the refresh.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        this.list = mList;
    }

    /**
     * The inflater is built once and reused for every row created.
     */
    public Fragment4Adapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView=mrecyclerView;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remains null only for a type with no case. getItemViewType yields only 0, 1, 2, 4, 5 or
        // 6, all handled below.
        RecyclerView.ViewHolder viewHolder=null;
        //加载布局
        switch (viewType) {
            case TYPE_Zeo:
                // attachToRoot is false so that RecyclerView adds the row itself while the
                // parent's layout params still apply.
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.fragment2adapter1,parent,false));break;//加载的头部
            case TYPE_One:
                viewHolder=new MyHolderONE(inflater.inflate(R.layout.fragment2adapter2,parent,false));break;//加载的是日历条
            case TYPE_Tow:
                viewHolder=new MyHolderTow(inflater.inflate(R.layout.fragment2adapter3,parent,false));break;//加载的是五宫格
            case TYPE_Four:
                // Type 4 reuses fragment3adapter4 and type 5 reuses fragment1adapter5, so editing
                // either layout also changes the other adapter's list.
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4,parent,false));break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5,parent,false));break;//唯一应用图标的
            case TYPE_Six:
                viewHolder=new MyHolderSix(inflater.inflate(R.layout.fragment4adapter6,parent,false));break;//搜索条
        }

        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {  //判断类型，在哪个位置显示哪种布局
        int viewType;
        // Example: viewType 6 gives TYPE_Six and the fragment4adapter6 layout. viewType 3 gives
        // TYPE_Tow and fragment2adapter3.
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
        // Throws NullPointerException if setData has not been called yet.
        return list.size();
    }
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv;
        public LinearLayout ll;
        public ImageView imgall,img;
        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated view is handed to ScreenAdapterTools when the holder is built.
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
     * Holder for type 6 rows inflated from fragment4adapter6.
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
