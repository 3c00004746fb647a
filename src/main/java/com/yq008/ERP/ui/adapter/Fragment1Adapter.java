/*
 * Drives a RecyclerView whose rows use one of five layouts, chosen per item from the viewType
 * field of Tab1RecyclerViewData. The caller supplies the list through setData. RecyclerView then
 * asks getItemViewType for each position, onCreateViewHolder inflates the matching layout into a
 * holder, and onBindViewHolder fills in the name text and images and wires the row click. Images
 * come from each item's URLs through Glide with caching turned off, and fixed drawables cover
 * empty URLs and failed loads. A row click is passed on as its bound position to the single
 * OnItemClickListener registered through SetOnItemClickListener.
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

public class Fragment1Adapter extends RecyclerView.Adapter {
    //列表项的布局类型
    public static final int TYPE_Zeo  = 0;
    public static final int TYPE_One  = 1;
    /**
     * TYPE_Tow is also the fallback for any data viewType other than 0, 1, 4 and 5, such as 2, 3
     * or a negative value. No constant exists for 3.
     */
    public static final int TYPE_Tow   = 2;
    public static final int TYPE_Four   = 4;

    public static final int TYPE_Five = 5;
    /**
     * Held by reference from setData, not copied. It must be set before the RecyclerView first
     * asks for a count or a type, because getItemCount and getItemViewType read it without a null
     * check.
     */
    List<Tab1RecyclerViewData> list;
    /**
     * Used for every resource lookup and as the Glide request owner during binding.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * The list this adapter feeds. Binding a type 0 row clears its background.
     */
    private RecyclerView recyclerView;
    /**
     * Swaps in the list without notifying the RecyclerView, so after a change the caller has to
     * trigger the refresh.
     */
    public void setData(List<Tab1RecyclerViewData> mList) {
        this.list = mList;
    }

    /**
     * The inflater is built once here and reused by every onCreateViewHolder call.
     */
    public Fragment1Adapter(Context context, RecyclerView mrecyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView=mrecyclerView;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a type with no case below. getItemViewType never returns such a
        // type, so every holder created matches one of the five cases.
        RecyclerView.ViewHolder viewHolder=null;
        //加载布局
        switch (viewType) {
            case TYPE_Zeo:
                // attachToRoot is false so that RecyclerView adds the view itself while the
                // parent's layout params still apply.
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.fragment1adapter1,parent,false));break;
            case TYPE_One:
                viewHolder=new MyHolderONE(inflater.inflate(R.layout.fragment1adapter2,parent,false));break;

            case TYPE_Tow:
                viewHolder=new MyHolderTow(inflater.inflate(R.layout.fragment1adapter3,parent,false));break;

            case TYPE_Four:
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.fragment1adapter4,parent,false));break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5,parent,false));break;
        }

        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {  //判断类型，在哪个位置显示哪种布局
        int viewType;
        // Example: an item with viewType 3 matches none of the branches, so it gets TYPE_Tow (2).
        // It is inflated from fragment1adapter3 and bound with an icon only.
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
        else{
            viewType = TYPE_Tow;
        }
        return viewType;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here to pick the cast. The cast matches the holder because
        // RecyclerView created that holder for the same type.
        switch (getItemViewType(position)){
            case TYPE_Zeo:
                ((MyHolderZEO)holder).tv.setText(list.get(position).name);
                // menu_back_url must be non-null, because equals is called on it. An empty string
                // shows the garry drawable without any network request.
                if (list.get(position).menu_back_url.equals("")){  //如果为空则显示默认图片
                    ((MyHolderZEO)holder).imgall.setImageDrawable(context.getResources().getDrawable(R.drawable.garry));
                }else {  //不为空就用glide加载图片
                    RequestOptions options= new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.White));  //加载错误图
                    // Memory and disk caching are both off, so every bind fetches the URL again.
                    // If the load fails, the White error drawable appears.
                    Glide.with(context).load(list.get(position).menu_back_url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderZEO)holder).imgall);
                }
                // menu_icon_url follows the same rule. Empty or failed both end in
                // fragment1adaptering1.
                if (list.get(position).menu_icon_url.equals("")){  //如果为空则显示默认图片
                    ((MyHolderZEO)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                }else {  //不为空就用glide加载图片
                    RequestOptions options= new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.fragment1adaptering1));  //加载错误图
                    Glide.with(context).load(list.get(position).menu_icon_url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderZEO)holder).img);
                }
                ((MyHolderZEO)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Reports the position captured when this row was bound. The listener
                            // field is read at click time, so a listener set after binding still
                            // receives clicks.
                            onItemClickListener.onItemClick(position);  //注意position是final类型的
                        }
                    }
                });
                // Binding any type 0 row removes the background of the whole RecyclerView, not
                // just the row's own.
                recyclerView.setBackground(null);
                break;
            case TYPE_One:
                ((MyHolderONE)holder).tv1.setText(list.get(position).name);
                // Type 1 rows fall back to appdefault60 both for an empty URL and for a failed
                // load.
                if (list.get(position).menu_icon_url.equals("")){  //如果为空则显示默认图片
                    ((MyHolderONE)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.appdefault60));
                }else {//不为空就用glide加载图片
                    RequestOptions options= new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.appdefault60));//加载错误图
                    Glide.with(context).load(list.get(position).menu_icon_url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderONE)holder).img);
                }
                ((MyHolderONE)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position); //注意position是final类型的
                        }
                    }
                });

                // func_no must be non-null. For "9001" or "9002", a fixed drawable is set on img
                // after the URL handling above, so it replaces the default image shown for an
                // empty URL.
                if (list.get(position).func_no.equals("9001")) {   //可用
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.canusefalse60));
                }
                if (list.get(position).func_no.equals("9002")) {  //电量
                    ((MyHolderONE) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.ispowerfalse60));
                }

                break;
            case TYPE_Tow:

                // Types 2, 4 and 5 bind only the icon and the click, set no text, and use
                // fragment1adaptering1 as both the default and the error image.
                if (list.get(position).menu_icon_url.equals("")){
                    ((MyHolderTow)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                }else {
                    RequestOptions options= new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                    Glide.with(context).load(list.get(position).menu_icon_url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderTow)holder).img);
                }
                ((MyHolderTow)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position); //注意position是final类型的
                        }
                    }
                });
                break;
            case TYPE_Four:

                if (list.get(position).menu_icon_url.equals("")){
                    ((MyHolderFour)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                }else {
                    RequestOptions options= new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                    Glide.with(context).load(list.get(position).menu_icon_url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderFour)holder).img);
                }
                ((MyHolderFour)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position); //注意position是final类型的
                        }
                    }
                });
                break;
            case TYPE_Five:
                if (list.get(position).menu_icon_url.equals("")){
                    ((MyHolderFive)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                }else {
                    RequestOptions options= new RequestOptions()
                            .centerCrop()
                            .error(context.getResources().getDrawable(R.drawable.fragment1adaptering1));
                    Glide.with(context).load(list.get(position).menu_icon_url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderFive)holder).img);
                }

                ((MyHolderFive)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position); //注意position是final类型的
                        }
                    }
                });
                break;
        }
    }





    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called yet.
        return list.size();
    }
    /**
     * Holds a type 0 row: name text, background image imgall, icon img and the clickable container
     * ll.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder{
        public TextView tv;
        public LinearLayout ll;
        public ImageView imgall;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // The inflated view is handed to ScreenAdapterTools before any child view is looked
            // up.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv=itemView.findViewById(R.id.tv);
            imgall=itemView.findViewById(R.id.imgall);
            img=itemView.findViewById(R.id.img);
            ll=itemView.findViewById(R.id.ll);
        }
    }
    class MyHolderONE extends RecyclerView.ViewHolder{

        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1=itemView.findViewById(R.id.tv);
            ll=itemView.findViewById(R.id.ll);
            // Here the icon is found under R.id.img1, whereas the type 0 holder uses R.id.img.
            img=itemView.findViewById(R.id.img1);
            imgall=itemView.findViewById(R.id.imgall);
        }
    }
    /**
     * Holders for types 2, 4 and 5 look up only ll and img. tv1 and imgall stay null, so binding
     * for these types must not touch them.
     */
    class MyHolderTow extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            ll=itemView.findViewById(R.id.ll);
            img=itemView.findViewById(R.id.img1);
            ll=itemView.findViewById(R.id.ll);
        }
    }
    /**
     * Built for TYPE_Four rows from fragment1adapter4, with the same lookups as MyHolderTow.
     */
    class MyHolderFour extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            ll=itemView.findViewById(R.id.ll);
            img=itemView.findViewById(R.id.img1);
            ll=itemView.findViewById(R.id.ll);
        }
    }
    /**
     * Built for TYPE_Five rows from fragment1adapter5, with the same lookups as MyHolderTow.
     */
    class MyHolderFive extends RecyclerView.ViewHolder{
        public TextView tv1;
        public ImageView img,imgall;
        public LinearLayout ll;
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            ll=itemView.findViewById(R.id.ll);
            img=itemView.findViewById(R.id.img1);
            ll=itemView.findViewById(R.id.ll);
        }
    }
    //第二步 定义接口
    public interface OnItemClickListener {
        /**
         * Receives the adapter position the clicked row had when it was last bound.
         */
        void onItemClick(int position);
    }
    /**
     * Null until SetOnItemClickListener is called. Clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    //第三步 需要外部访问
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Passing null turns click reporting off.
        this.onItemClickListener = onItemClickListener;
    }
}
