package com.yq008.ERP.ui.VLayout.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.ButtonUtils;

/**
 * Cell sizes come from w, reduce and num, which holders read once in their constructors. They must
 * be set before any holder is created, and later changes do not resize holders already built. A
 * num of 0 throws ArithmeticException in every holder that divides by num.
 */
public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder>{

    private OnItemClickListener onItemClickListener;
    /**
     * w minus reduce is the width shared out across num columns. For example, w=1080 and reduce=60
     * give 1020, and with num=3 each cell is 340 wide.
     */
    int w, num, reduce;


    /**
     * Inner, non-static holders, so each one reads the adapter's w, reduce, num and
     * onItemClickListener through the enclosing instance.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder{
        
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }


    class MyHolderEleven extends BaseViewHolder {
        public TextView line,tv1;
        public ImageView imgtop,imgback,img1,img2;
        public LinearLayout ll;
        public FrameLayout ll_img;
        public MyHolderEleven(View itemView) {
            super(itemView);
            // loadView runs before the explicit sizes below, so those sizes overwrite whatever it
            // set on these views.
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            line=(TextView)itemView.findViewById(R.id.line);
            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);
            imgtop=(ImageView)itemView.findViewById(R.id.imgtop);
            ll_img = (FrameLayout) itemView.findViewById(R.id.ll_img);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);

            // The casts require imgback to sit in a RelativeLayout, ll and ll_img in a
            // LinearLayout, and img1 and img2 in a FrameLayout. Otherwise a ClassCastException is
            // thrown.
            RelativeLayout.LayoutParams indicateParams0 = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
            indicateParams0.width = (w-reduce) / num;
            if(num==3){
                // Integer maths runs left to right, so the cell width is truncated before scaling.
                // With 1020 and num=3: 340*72/55 = 445.
                indicateParams0.height = (w-reduce) / num*72/55;
            }else if(num==4){
                // With 1020 and num=4: 255*56/39 = 366. For any num other than 3 or 4, the height
                // is left as the layout gave it.
                indicateParams0.height = (w-reduce) / num*56/39;
            }
            indicateParams0.setMargins(0, 0, 0, 0);
            imgback.setLayoutParams(indicateParams0);

            LinearLayout.LayoutParams indicateParams1 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams1.width = (w-reduce) / num;
            if(num==3){
                indicateParams1.height = (w-reduce) / num*72/55;
            }else if(num==4){
                indicateParams1.height = (w-reduce) / num*56/39;
            }
            indicateParams1.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams1);

            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            // Square cell of one column width.
            indicateParams.width = (w-reduce) / num;
            indicateParams.height = (w-reduce) / num;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams3 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams3.width = (w-reduce) / num;
            indicateParams3.height = (w-reduce) / num;
            indicateParams3.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams3);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img1.getLayoutParams();
            // Inner image at four fifths of the cell. With a cell of 340: 340*4/5 = 272.
            indicateParams2.width = (w-reduce) / num*4/5;
            indicateParams2.height = (w-reduce) / num*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The throttle is keyed by the view id, so every row whose clickable view
                    // shares R.id.ll shares one double-click window.
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                       if(onItemClickListener!=null){
                           // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the
                           // adapter is being updated, and it is passed on unchanged.
                           onItemClickListener.onItemClick(getAdapterPosition());
                       }
                    }
                }
            });
        }
    }
    /**
     * Two images of one column width at a 5:3 ratio. Only img1 takes clicks.
     */
    class MyHolderTen extends BaseViewHolder {
        public ImageView img1,img2;
        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);

            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w-reduce) / num;
            // Dividing by 5 before multiplying truncates early. With a cell of 340: 340/5*3 = 204,
            // and with 338: 67*3 = 201.
            indicateParams.height = (w-reduce) / num/5*3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w-reduce) / num;
            indicateParams2.height = (w-reduce) / num/5*3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    /**
     * Same sizing and click handling as MyHolderTen.
     */
    class MyHolderSeventeen extends BaseViewHolder {
        public ImageView img1,img2;
        public MyHolderSeventeen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);

            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w-reduce) / num;
            indicateParams.height = (w-reduce) / num/5*3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w-reduce) / num;
            indicateParams2.height = (w-reduce) / num/5*3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    /**
     * Both images are square and span the whole width minus reduce, so num is not used here.
     */
    class MyHolderEighteen extends BaseViewHolder {
        public ImageView img1,img2;
        public MyHolderEighteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);

            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = w-reduce;
            indicateParams.height = w-reduce;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = w-reduce;
            indicateParams2.height = w-reduce;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    /**
     * Fixed two-column layout: every size is half of w minus reduce, regardless of num. With 1020
     * that gives 510.
     */
    class MyHolderTwenty extends BaseViewHolder {
        public TextView  tv1,tv2;
        public ImageView img1,img2;
        public FrameLayout ll_img;
        public LinearLayout ll;
        public MyHolderTwenty(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            img1=(ImageView)itemView.findViewById(R.id.img1);
            img2=(ImageView)itemView.findViewById(R.id.img2);
            ll_img = (FrameLayout) itemView.findViewById(R.id.ll_img);

            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            // An odd w minus reduce loses one pixel here, because integer halving truncates.
            indicateParams.width = (w-reduce) / 2;
            indicateParams.height = (w-reduce) / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w-reduce) / 2;
            indicateParams2.height = (w-reduce) / 2;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            LinearLayout.LayoutParams indicateParams3 = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams3.width = (w-reduce) / 2;
            indicateParams3.height = (w-reduce) / 2;
            indicateParams3.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams3);

            // ll is looked up after the sizing, but only its click handling depends on it.
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }
    /**
     * No sizes are set here, so this row keeps whatever loadView and the layout give it.
     */
    class MyHolderTwentyOne extends BaseViewHolder {
        public TextView  tv1,tv2,tv3,tv4,tv5,tv6,tv7,tvline;
        public ImageView img,img2;
        public LinearLayout ll;
        public MyHolderTwentyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            img=(ImageView)itemView.findViewById(R.id.img);
            img2=(ImageView)itemView.findViewById(R.id.img2);


            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            tv3=(TextView)itemView.findViewById(R.id.tv3);
            tv4=(TextView)itemView.findViewById(R.id.tv4);
            tv5=(TextView)itemView.findViewById(R.id.tv5);
            tv6=(TextView)itemView.findViewById(R.id.tv6);
            tv7=(TextView)itemView.findViewById(R.id.tv7);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            tvline=(TextView)itemView.findViewById(R.id.tvline);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())){
                        return;
                    }else {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }


}
