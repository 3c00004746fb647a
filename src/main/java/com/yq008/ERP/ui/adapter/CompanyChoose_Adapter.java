/*
 * Drives a RecyclerView of mixed rows from a list of Tab1RecyclerViewData. getItemViewType reads
 * each entry's viewType and folds it into one of six layout codes. onCreateViewHolder inflates the
 * matching layout into its own holder, and onBindViewHolder fills that holder from the entry's
 * func_name and intimg. The list is shared state set by setData and must be in place before the
 * RecyclerView asks for a count or binds a row. Click callbacks are registered through four
 * setters, and each setter keeps a single listener.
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

import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.List;

public class CompanyChoose_Adapter extends RecyclerView.Adapter  {

    //监听:item 中checkbox 的点击事件
    public interface OnItemOneCheckBoxClickListener {
        void onItemClick(int pos);

    }
    /**
     * Holds at most one listener; a later setter call replaces the earlier one, and passing null
     * clears it.
     */
    private OnItemOneCheckBoxClickListener onItemOneCheckBoxClickListener;
    public void SetOnItemOneCheckBoxClickListener(OnItemOneCheckBoxClickListener onItemClickListener) {
        this.onItemOneCheckBoxClickListener = onItemClickListener;
    }

    public interface OnItemTowCheckBoxClickListener {
        void onItemClick(int pos);

    }

    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;
    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener) {
        this.onItemTowCheckBoxClickListener = onItemClickListener;
    }

    public interface OnItemLessClickListener{
        /**
         * This callback gets the row position together with a TextView, unlike the checkbox
         * callbacks, which get only the position.
         */
        void onItemClick(int pos , TextView textView);
    }
    private OnItemLessClickListener onItemLessClickListener;
    public void SetOnItemLessClickListener(OnItemLessClickListener onItemClickListener) {
        this.onItemLessClickListener = onItemClickListener;
    }

    public interface OnItemAddClickListener{
        void onItemClick(int pos , TextView textView);
    }
    private OnItemAddClickListener onItemAddClickListener;
    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }

    //条目类型
    public static final int TYPE_Zeo = 0;
    /**
     * The codes skip 3, and layouts companychoose_dapter1 to 6 pair with codes 0, 1, 2, 4, 5, 6 in
     * that order, so a layout's number is not its code.
     */
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;

    //将已有的数据保存进数组中
    List<Tab1RecyclerViewData> list;
    RequestOptions options;
    //传递参数  布局转化器   上下文
    private LayoutInflater inflater;
    /**
     * Used in onBindViewHolder to resolve drawable resources for the image rows.
     */
    Context context;

    /**
     * The inflater is built once from the given context and reused for every row layout; the list
     * stays null until setData is called.
     */
    public CompanyChoose_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so call a notify
     * method afterwards; later edits to the same list also appear only after such a notification.
     */
    public void setData(List<Tab1RecyclerViewData>mList){
        this.list=mList;
    }

    /*   创建要加载的视图的容器
     *并且在此方法里面实例化相应的布局控件并且保存起来*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a viewType outside the six codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        //   根据条目的类型的不同做出相应的处理
        //根据条目类型加载不同布局
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.companychoose_dapter1, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.companychoose_dapter2, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.companychoose_dapter3, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.companychoose_dapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.companychoose_dapter5, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.companychoose_dapter6, parent, false));
                break;

        }
        return viewHolder;
    }

    /*  给条目设置类型的方法
     *根据类型的不同实例化不同的viewHolder*/
    @Override
    public int getItemViewType(int position) {
        int type;
        // Throws if setData has not been called or if the position is out of range.
        Tab1RecyclerViewData moreTypeBean = list.get(position);

        if(moreTypeBean.viewType == 0){
            type = TYPE_Zeo;
        }else if(moreTypeBean.viewType == 1){
            type = TYPE_One;
        }else if (moreTypeBean.viewType == 4) {
            type = TYPE_Four;
        }else if (moreTypeBean.viewType == 5){
            type = TYPE_Five ;
        }else if (moreTypeBean.viewType == 6){
            type = TYPE_Six;
        } else {
            // This is the fallback: viewType 2 lands here, and so does any unlisted value, e.g. 3
            // or 7 → TYPE_Tow and the companychoose_dapter3 layout.
            type = TYPE_Tow;
        }
        return type;
    }
    /*给加载出呢来的视图填充数据*/
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list rather than taken from the holder, so each cast
        // matches only while the entry's viewType is the same as when the holder was created.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO)holder).tv1.setText(list.get(position).func_name);
                // intimg 1 to 10 picks companyimg3 to companyimg12, i.e. the value plus 2 (intimg
                // 4 → companyimg6). Any other value sets no drawable, so the ImageView keeps what
                // it showed before, including a recycled row's image.
                if (list.get(position).intimg==1){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg3));
                }
                if (list.get(position).intimg==2){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg4));
                }
                if (list.get(position).intimg==3){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg5));
                }
                if (list.get(position).intimg==4){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg6));
                }
                if (list.get(position).intimg==5){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg7));
                }
                if (list.get(position).intimg==6){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg8));
                }
                if (list.get(position).intimg==7){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg9));
                }
                if (list.get(position).intimg==8){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg10));
                }
                if (list.get(position).intimg==9){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg11));
                }
                if (list.get(position).intimg==10){
                    ((MyHolderZEO)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg12));
                }
                break;
            case TYPE_One:
                ((MyHolderONE)holder).tv1.setText(list.get(position).func_name);
                  // Both branches are needed because holders are recycled. A row with intimg 1
                  // hides tv2, and without the else a later row reusing that holder would keep tv2
                  // hidden.
                  if (list.get(position).intimg==1){
                      ((MyHolderONE)holder).tv2.setVisibility(View.GONE);

                  }else {
                      ((MyHolderONE)holder).tv2.setVisibility(View.VISIBLE);

                  }


                break;
            case TYPE_Tow:
                ((MyHolderTow)holder).tv1.setText(list.get(position).func_name);
                // intimg 1 to 3 maps to companyimg13 to companyimg15 (value plus 12); other values
                // leave the image as it was.
                if (list.get(position).intimg==1){
                    ((MyHolderTow)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg13));
                }
                if (list.get(position).intimg==2){
                    ((MyHolderTow)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg14));
                }
                if (list.get(position).intimg==3){
                    ((MyHolderTow)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg15));
                }
                break;
            case TYPE_Four:
                ((MyHolderFour)holder).tv1.setText(list.get(position).func_name);
                // intimg 1 to 5 maps to companyimg19 to companyimg23 (value plus 18); other values
                // leave the image as it was.
                if (list.get(position).intimg==1){
                    ((MyHolderFour)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg19));
                }
                if (list.get(position).intimg==2){
                    ((MyHolderFour)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg20));
                }
                if (list.get(position).intimg==3){
                    ((MyHolderFour)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg21));
                }
                if (list.get(position).intimg==4){
                    ((MyHolderFour)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg22));
                }
                if (list.get(position).intimg==5){
                    ((MyHolderFour)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg23));
                }
                break;
      // Type 6 sets no text, only the image: intimg 1 to 3 maps to companyimg16 to companyimg18.
      // Type 5 has no case, so its rows show their inflated layout unbound.
      case TYPE_Six:
            if (list.get(position).intimg==1){
                ((MyHolderSix)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg16));
            }
            if (list.get(position).intimg==2){
                ((MyHolderSix)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg17));
            }
            if (list.get(position).intimg==3){
                ((MyHolderSix)holder).img1.setImageDrawable(context.getResources().getDrawable(R.drawable.companyimg18));
            }
        break;
    }
    }

    @Override
    public int getItemCount() {
        // Throws if setData was never called; an empty list gives zero rows.
        return list.size();
    }

    //对应条目类型的View的持有者
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each holder passes its item view to ScreenAdapterTools before it looks up child
            // views.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);

        }
    }

    //对应条目类型的View的持有者
    class MyHolderONE extends RecyclerView.ViewHolder {

       /**
        * These fields are private but still readable from onBindViewHolder, because this is an
        * inner class of the adapter.
        */
       private TextView tv1;
       private TextView tv2;
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);


        }
    }

    //对应条目类型的View的持有者
    class MyHolderTow extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ImageView img1;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);


        }
    }

    //对应条目类型的View的持有者
    class MyHolderFour extends RecyclerView.ViewHolder {

        public TextView tv1;
        public ImageView img1;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
        }
    }
    /**
     * Created for type 5; its constructor only passes the view to ScreenAdapterTools and looks up
     * no children.
     */
    class MyHolderFive extends RecyclerView.ViewHolder {


        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;
        public ImageView imgall;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);


        }

    }
    //对应条目类型的View的持有者
    class MyHolderSix extends RecyclerView.ViewHolder {
        /**
         * The type 6 layout is read for an image only; no text view is looked up.
         */
        public ImageView img1;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1 = (ImageView) itemView.findViewById(R.id.img1);


        }
    }

}
