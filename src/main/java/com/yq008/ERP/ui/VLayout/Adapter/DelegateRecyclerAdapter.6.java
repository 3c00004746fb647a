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
import com.yq008.ERP.view.CircleImageView;

/**
 * Adapter for one vlayout section that can hold several item styles; each holder below sizes its
 * views from the screen width and forwards clicks on its clickable container as a position.
 */
public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * w, num and reduce are package-private and have no setter here, so they are assigned from
     * outside; they default to 0, and num left at 0 makes the column holder divide by zero.
     */
    int w;
    int num;
    int reduce;

    /**
     * Common base so one adapter type can hold every item style below.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
    //29
    class MyHolderTwentyNine extends BaseViewHolder {
        public LinearLayout ll;
        public TextView tv1;
        public TextView line;
        public ImageView img1;
        public ImageView img2;
        public ImageView imgtop;
        public FrameLayout ll_img;
        public ImageView imgback;

        public MyHolderTwentyNine(View itemView) {
            super(itemView);
            // Screen scaling is applied to the inflated views before their sizes are overridden
            // below, so the explicit sizes set afterwards take precedence.
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            line = (TextView) itemView.findViewById(R.id.line);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            imgtop = (ImageView) itemView.findViewById(R.id.imgtop);
            ll_img = (FrameLayout) itemView.findViewById(R.id.ll_img);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);

            // The cast requires imgback's parent in the item layout to be a RelativeLayout; a
            // different parent type throws ClassCastException here.
            RelativeLayout.LayoutParams indicateParams0 = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
            // Cell width is the usable width (w minus reduce) split into num equal columns; all
            // holders read w, num and reduce once at construction, so they must be set before the
            // first view holder is created or later changes won't resize existing cells.
            indicateParams0.width = (w - reduce) / num;
            // Only 3 and 4 columns get a height; for any other num the height keeps whatever the
            // layout file gave it. With w=1080, reduce=0, num=3: width 360, height 360*72/55 =
            // 471.
            if (num == 3) {
                // Integer division runs left to right, so the column width is truncated before
                // scaling; reordering to multiply first would change the result by a pixel or
                // more.
                indicateParams0.height = (w - reduce) / num * 72 / 55;
            } else if (num == 4) {
                // Example with w=1080, reduce=0, num=4: width 270, height 270*56/39 = 387.
                indicateParams0.height = (w - reduce) / num * 56 / 39;
            }
            indicateParams0.setMargins(0, 0, 0, 0);
            imgback.setLayoutParams(indicateParams0);

            // The clickable container gets the same size as the background image so the two stay
            // aligned over the whole cell.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            indicateParams.width = (w - reduce) / num;
            if (num == 3) {
                indicateParams.height = (w - reduce) / num * 72 / 55;
            } else if (num == 4) {
                indicateParams.height = (w - reduce) / num * 56 / 39;
            }
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(indicateParams);

            // The image frame is a square of one column width, shorter than the cell, which leaves
            // room below for the text.
            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
            indicateParams2.width = (w - reduce) / num;
            indicateParams2.height = (w - reduce) / num;
            indicateParams2.setMargins(0, 0, 0, 0);
            ll_img.setLayoutParams(indicateParams2);

            // img1 and img2 sit in the same square frame at full frame size, so they overlap
            // exactly; their casts require a FrameLayout parent.
            FrameLayout.LayoutParams indicateParams4 = (FrameLayout.LayoutParams) img2.getLayoutParams();
            indicateParams4.width = (w - reduce) / num;
            indicateParams4.height = (w - reduce) / num;
            indicateParams4.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams4);

            FrameLayout.LayoutParams indicateParams3 = (FrameLayout.LayoutParams) img1.getLayoutParams();
            indicateParams3.width = (w - reduce) / num;
            indicateParams3.height = (w - reduce) / num;
            indicateParams3.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams3);


            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicks on the same view id in quick succession are dropped so one tap cannot
                    // fire the listener twice.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略

                    } else {
                        // The listener is optional; with none set, clicks are ignored.
                        if (onItemClickListener != null) {
                            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a
                            // layout change is pending, so the listener must handle a negative
                            // position.
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    //27
    class MyHolderTwentySeven extends BaseViewHolder {
        public ImageView img;
        public ImageView img2;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public LinearLayout ll;
        public TextView tvline;

        public MyHolderTwentySeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tvline = (TextView) itemView.findViewById(R.id.tvline);


            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //26
    class MyHolderTwentySix extends BaseViewHolder {
        public CircleImageView img;
        public ImageView img2;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public LinearLayout ll;
        public TextView tvline;

        public MyHolderTwentySix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tvline = (TextView) itemView.findViewById(R.id.tvline);


            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //24
    class MyHolderTwentyFour extends BaseViewHolder {

        public ImageView img;

        public MyHolderTwentyFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = (w - reduce);
            // Example with w=1080, reduce=0: 1080*3/7 = 462 high.
            indicateParams.height = (w - reduce) * 3 / 7;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    //23
    class MyHolderTwentyThree extends BaseViewHolder {

        public ImageView img;

        public MyHolderTwentyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);

            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = (w - reduce);
            // Example with w=1080, reduce=0: 1080*4/15 = 288 high.
            indicateParams.height = (w - reduce) * 4 / 15;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);


            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    //41
    class MyHolderFortyOne extends BaseViewHolder {
        public LinearLayout ll;
        public LinearLayout llone;
        public LinearLayout lltow;
        public ImageView img;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv;
        public LinearLayout ll_tv4;
        public LinearLayout ll_tv4num;
        public TextView tv4num;

        public LinearLayout ll_btnbj_tv;
        public TextView btnbj_tv1;
        public TextView btnbj_tv2;
        public TextView btnbj_tv3;
        public TextView btnbj_tv4;

        public MyHolderFortyOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            llone = (LinearLayout) itemView.findViewById(R.id.llone);
            lltow = (LinearLayout) itemView.findViewById(R.id.lltow);

            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll_tv4 = (LinearLayout) itemView.findViewById(R.id.ll_tv4);
            ll_tv4num = (LinearLayout) itemView.findViewById(R.id.ll_tv4num);
            tv4num = (TextView) itemView.findViewById(R.id.tv4num);

            ll_btnbj_tv = (LinearLayout) itemView.findViewById(R.id.ll_btnbj_tv);
            btnbj_tv1 = (TextView) itemView.findViewById(R.id.btnbj_tv1);
            btnbj_tv2 = (TextView) itemView.findViewById(R.id.btnbj_tv2);
            btnbj_tv3 = (TextView) itemView.findViewById(R.id.btnbj_tv3);
            btnbj_tv4 = (TextView) itemView.findViewById(R.id.btnbj_tv4);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    //43
    class MyHolderFortyThree extends BaseViewHolder {
        private CircleImageView img;
        public TextView tv1;
        public TextView tv2;
        public LinearLayout ll_one;
        public LinearLayout ll_img;
        public ImageView img1, img2, img3;

        public MyHolderFortyThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);

            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img1.getLayoutParams();
            // This style subtracts a fixed 140 instead of reduce, so it doesn't follow reduce.
            // With w=1080, each thumbnail is (1080-140)/3 = 313 square.
            indicateParams.width = (w - 140) / 3;
            indicateParams.height = (w - 140) / 3;
            indicateParams.setMargins(0, 0, 0, 0);
            img1.setLayoutParams(indicateParams);

            LinearLayout.LayoutParams indicateParams2 = (LinearLayout.LayoutParams) img2.getLayoutParams();
            indicateParams2.width = (w - 140) / 3;
            indicateParams2.height = (w - 140) / 3;
            indicateParams2.setMargins(0, 0, 0, 0);
            img2.setLayoutParams(indicateParams2);

            LinearLayout.LayoutParams indicateParams3 = (LinearLayout.LayoutParams) img3.getLayoutParams();
            indicateParams3.width = (w - 140) / 3;
            indicateParams3.height = (w - 140) / 3;
            indicateParams3.setMargins(0, 0, 0, 0);
            img3.setLayoutParams(indicateParams3);

            // Only ll_one is clickable; taps on the thumbnails row are not forwarded.
            ll_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        // 快速重复点击，忽略
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }


    /**
     * Receives the adapter position of the tapped item, not a position within the whole vlayout
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
