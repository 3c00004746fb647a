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
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;

/**
 * Base of every item type here; all holders size their views in the constructor from w, reduce and
 * num, so those fields must be set before any holder is created, and num must not be zero or the
 * divisions throw ArithmeticException.
 */
public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {
    /**
     * Width the item sizes are derived from; combined with reduce and num below in integer
     * arithmetic, so each division truncates.
     */
    int w;
    /**
     * Amount taken off w before dividing it into columns, used by the holders that size images
     * from (w - reduce).
     */
    int reduce;
    /**
     * Column count divided into the width; with w = 1080 and num = 4 the square icons come out at
     * 1080 / 4 / 2 = 135 px.
     */
    int num;
    /**
     * Shared by every holder; stays null until set, and each click handler checks for null before
     * calling it.
     */
    private OnItemClickListener onItemClickListener;

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {

            super(itemView);

        }

    }
    //banner
    class MyHolderOne extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img1;
        public BannerView2 bannerView2;

        public MyHolderOne(View itemView) {
            super(itemView);
            // Runs before the child views are resized below, so the explicit sizes set afterwards
            // are the ones that stay.
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerView2 = itemView.findViewById(R.id.bannerview);
        }
    }

    //导航9点
    class MyHolderZEO extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public ImageView img1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            // The cast assumes img1 sits directly in a LinearLayout in this layout; a different
            // parent would throw ClassCastException here.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
            // Half of one column, so the icon is square and leaves room around it in its cell.
            indicateParams.width = w / num / 2;
            indicateParams.height = w / num / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            ll = itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks repeated quickly on the same view id are dropped so one tap does not
                    // fire the listener twice.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            // getAdapterPosition() can be NO_POSITION (-1) while the item is being
                            // removed or rebound, so the listener should tolerate that value.
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //图1点
    class MyHolderTow extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            ll = itemView.findViewById(R.id.ll);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //图1点必用点底部
    class MyHolderThree extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img1;
        public ImageView img2;
        public TextView tv1;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // Both images here are cast to FrameLayout params, so in this layout they must be
            // direct children of a FrameLayout.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            // Same square half-column size as the icon in MyHolderZEO, for both images.
            indicateParams.width = w / num / 2;
            indicateParams.height = w / num / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = w / num / 2;
            indicateParams2.height = w / num / 2;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            ll = itemView.findViewById(R.id.ll);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });


        }
    }

    //3行一个商品
    class MyHolderFour extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }

    //图2点向下
    class MyHolderFive extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img1;
        public ImageView img2;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // Both images take one column of the reduced width at a 5:3 ratio; with w = 1080,
            // reduce = 80 and num = 2 that is 500 wide and 500 / 5 * 3 = 300 high.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w - reduce) / num;
            indicateParams.height = (w - reduce) / num / 5 * 3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - reduce) / num;
            indicateParams2.height = (w - reduce) / num / 5 * 3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);
            // Only img1 is clickable; img2 is sized but gets no handler.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * 产品组件
     */
    class MyHolderSeven extends BaseViewHolder {
        public FrameLayout fl;
        public ImageView img1;
        public ImageView img2;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            fl = itemView.findViewById(R.id.fl);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            // Here the whole frame is sized, not the images, and the amount taken off w is a fixed
            // 100 rather than reduce.
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) fl.getLayoutParams();
            // Square cell; with w = 1080 and num = 4 each side is (1080 - 100) / 4 = 245.
            indicateParams2.width = (w - 100) / num;
            indicateParams2.height = (w - 100) / num;
            indicateParams2.setMargins(0, 0, 0, 0);
            fl.setLayoutParams(indicateParams2);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other holders, this click does not go through the fast
                    // double-click check.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    /**
     * Same sizing and click handling as MyHolderSeven, including the fixed 100 and no double-click
     * check.
     */
    class MyHolderTwelve extends BaseViewHolder {
        public FrameLayout fl;
        public ImageView img1;
        public ImageView img2;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            fl = itemView.findViewById(R.id.fl);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) fl.getLayoutParams();
            indicateParams2.width = (w - 100) / num;
            indicateParams2.height = (w - 100) / num;
            indicateParams2.setMargins(0, 0, 0, 0);
            fl.setLayoutParams(indicateParams2);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    //图2
    class MyHolderEight extends BaseViewHolder {
        public LinearLayout ll;
        public RelativeLayout ll_img;
        public ImageView img1;
        public ImageView imgback;
        public ImageView img2;
        public ImageView imgtop;
        public TextView tv1;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = itemView.findViewById(R.id.ll);
            tv1 = itemView.findViewById(R.id.tv1);
            img1 = itemView.findViewById(R.id.img1);
            imgtop=itemView.findViewById(R.id.imgtop);
            ll_img=itemView.findViewById(R.id.ll_img);
            imgback=itemView.findViewById(R.id.imgback);
            img2 = itemView.findViewById(R.id.img2);
            // Fixed 7/24 of the reduced width instead of dividing by num; with w - reduce = 960
            // the width is 960 / 24 * 7 = 280 and the height 280 * 11 / 8 = 385.
            FrameLayout.LayoutParams indicateParams0 = (FrameLayout.LayoutParams) imgback.getLayoutParams();
            indicateParams0.width = (w - reduce) / 24 * 7;
            indicateParams0.height = (w - reduce) / 24 * 7 * 11 / 8;
            indicateParams0.setMargins(0, 0, 0, 0);
            imgback.setLayoutParams(indicateParams0);
            FrameLayout.LayoutParams indicateParams01 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams01.width = (w - reduce) / 24 * 7;
            indicateParams01.height =(w - reduce) / 24 * 7 * 11 / 8;
            indicateParams01.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams01);
            // The outer container matches the background image size, so the card and its backdrop
            // line up.
            LinearLayout.LayoutParams indicateParams1 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams1.width = (w - reduce) / 24 * 7;
            indicateParams1.height = (w - reduce) / 24 * 7 * 11 / 8;
            indicateParams1.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams1);
            // The image holder is a 280 x 280 square in the same example, the top part of the 385
            // high card.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams.width = (w - reduce) / 24 * 7;
            indicateParams.height = (w - reduce) / 24 * 7 ;
            indicateParams.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams);
            // The main image is four fifths of that square, 280 * 4 / 5 = 224, and the cast
            // assumes img1 sits in a RelativeLayout.
            RelativeLayout.LayoutParams indicateParams2 = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            indicateParams2.width = (w - reduce) / 24 * 7*4/5;
            indicateParams2.height =   (w - reduce) / 24 * 7*4/5;
            indicateParams2.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams2);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    //图一点
    class MyHolderNine extends BaseViewHolder {
        public ImageView img1;
        public ImageView img2;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            img2=itemView.findViewById(R.id.img2);
            // Same 5:3 column sizing as MyHolderFive; again only img1 gets a click handler.
            FrameLayout.LayoutParams indicateParams = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams.width = (w - reduce) / num;
            indicateParams.height = (w - reduce) / num / 5 * 3;
            indicateParams.setMargins(0,  0,  0, 0);
            img1.setLayoutParams(indicateParams);
            FrameLayout.LayoutParams indicateParams2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - reduce) / num;
            indicateParams2.height = (w - reduce) / num / 5 * 3;
            indicateParams2.setMargins(0,  0,  0, 0);
            img2.setLayoutParams(indicateParams2);

            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }


}
