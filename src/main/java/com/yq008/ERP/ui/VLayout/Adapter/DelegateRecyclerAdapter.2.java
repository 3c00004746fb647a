package com.yq008.ERP.ui.VLayout.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;

public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {
    public Context context;
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    int num,w,reduce;
    RequestOptions options;
    List<BannerBean1> ListForB;
    List<MallFirstData> list;
    JSONArray mjlist;
    int type;
    List<MallFirstData> firstlist;

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolderOne extends BaseViewHolder {
        public ImageView img1;
        public LinearLayout ll;
        public BannerView2 bannerView2;
        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerView2=itemView.findViewById(R.id.bannerview);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The view type alone picks the holder class each case casts to, so the holder built for a
        // type must match the cast used here; every case except 1 reads list.get(position), so
        // positions index the list one-to-one.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                // The banner takes every data set the adapter holds rather than one item, so it
                // does not read list.get(position).
                AddViewbanner(((MyHolderOne) holder).bannerView2,ListForB,type,firstlist,list,mjlist);
                break;
            case 3:
                ((MyHolderThree) holder).tv1.setText(list.get(position).name);
                if(num==5){
                    ((MyHolderThree) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,32);
                } else if(num==4){
                    ((MyHolderThree) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);
                }
                // An empty icon URL switches to the bundled drawable named by menu_icon_label. A
                // null URL throws on equals rather than falling back.
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderThree) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // Icon size is half of one column's share of the full width w, with no reduce
                    // taken off. For example, w=1080 and num=5 give 1080/5/2 = 108 square.
                    SetNetwork(R.drawable.scimg1,w/num/2,w/num/2,list.get(position).menu_icon_url,((MyHolderThree) holder).img1);
                }
                // The overlay always loads, even when its URL is empty. The transparent
                // placeholder keeps the icon beneath visible in that case.
                SetNetwork(R.drawable.alltransparent,w/num/2,w/num/2,list.get(position).menu_active_url_open,((MyHolderThree) holder).img2);
                break;
            case 5:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderFive) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // Width is an equal share of (w - reduce) across num columns, and height is
                    // three fifths of that share. With integer division, w=1080, reduce=40 and
                    // num=4 give 1040/4 = 260 wide and 260/5*3 = 52*3 = 156 high.
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderFive) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderFive) holder).img2);
                break;
            case 8:
                //头条（一行1个以上，带背景图）菜单位（admin_index:8）
                ((MyHolderEight) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEight) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // Icon side is 7/24 of the usable width, scaled to four fifths. For example,
                    // w=1080 and reduce=40 give 1040/24 = 43, then 43*7*4/5 = 240.
                    SetNetwork(R.drawable.scimg1,(w-reduce) / 24*7*4/5,(w-reduce) /24*7*4/5,list.get(position).menu_icon_url,((MyHolderEight) holder).img1);
                }
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderEight) holder).imgback,list.get(position).menu_back_label);
                }else{
                    // The background keeps the same 7/24 width, and its height is 23/16 of that
                    // width. For example, 43*7 = 301 wide and 301*23/16 = 432 high.
                    SetNetwork(R.drawable.white,(w-reduce)/24*7,(w-reduce)/24*7*23/16,list.get(position).menu_back_url,((MyHolderEight) holder).imgback);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce) / 24*7,(w-reduce) /24*7,list.get(position).menu_active_url_open,((MyHolderEight) holder).img2);
                break;
            case 9:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderNine) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderNine) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderNine) holder).img2);
                break;
            case 10:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderTen) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderTen) holder).img2);
                break;
            case 11:
                //左图右文字，部分带背景（admin_index:11）
                if(list.get(position).img<num){
                    ((MyHolderEleven) holder).line.setVisibility(View.GONE);
                }else{
                    ((MyHolderEleven) holder).line.setVisibility(View.VISIBLE);
                }
                ((MyHolderEleven) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.alltransparent,(w-reduce)/num * 4/5,(w-reduce)/num * 4/5,list.get(position).menu_icon_url,((MyHolderEleven) holder).img1);
                }
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).imgback,list.get(position).menu_back_label);
                }else{
                    if(num==3){
                        // Backgrounds use a fixed height-to-width ratio that depends on the column
                        // count: 72/55 for three columns and 56/39 for four. For any other num, no
                        // network background or overlay is loaded.
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/72/55,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    } else if(num==4){
                        // For example, w=1080, reduce=40 and num=4 give 260 wide and 260*56/39 =
                        // 373 high.
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/56/39,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    }

                }
                break;
            case 13:
                //左图右文字，部分带背景菜单位（admin_index:13）
                ((MyHolderEleven) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.alltransparent,(w-reduce)/num * 4/5,(w-reduce)/num * 4/5,list.get(position).menu_icon_url,((MyHolderEleven) holder).img1);
                }
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderEleven) holder).imgback,list.get(position).menu_back_label);
                }else{
                    if(num==3){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/72/55,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    } else if(num==4){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_back_url,((MyHolderEleven) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/56/39,list.get(position).menu_active_url_open,((MyHolderEleven) holder).img2);

                    }

                }
                break;
            case 17:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderSeventeen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1h2,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_icon_url,((MyHolderSeventeen) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num/5*3,list.get(position).menu_active_url_open,((MyHolderSeventeen) holder).img2);
                break;
            case 18:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderEighteen) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // Type 18 uses the full usable width (w - reduce) for both width and height,
                    // giving a square image.
                    SetNetwork(R.drawable.scimg1h2,w-reduce,w-reduce,list.get(position).menu_icon_url,((MyHolderEighteen) holder).img1);
                }
                SetNetwork(R.drawable.alltransparent,w-reduce,w-reduce,list.get(position).menu_active_url_open,((MyHolderEighteen) holder).img2);
                break;
            case 20:
                //标准型(admin_index:20)
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwenty) holder).img1,list.get(position).menu_icon_label);
                }else{
                    // Icon size is half the width left after taking off a fixed 60. For example,
                    // w=1080 gives (1080-60)/2 = 510 square.
                    SetNetwork(R.drawable.scimg1,(w-60) / 2,(w-60) / 2,list.get(position).menu_icon_url,((MyHolderTwenty) holder).img1);
                }
                ((MyHolderTwenty) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderTwenty) holder).tv2.setText(list.get(position).name_7);
                SetNetwork(R.drawable.alltransparent,(w-60) / 2,(w-60) / 2,list.get(position).menu_active_url_open,((MyHolderTwenty) holder).img2);
                break;
            case 21:
                //LOGO+字号标准型(admin_index:21)
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyOne) holder).img,list.get(position).menu_icon_label);
                }else{
                    // Types 21, 26 and 27 load at fixed pixel sizes that do not depend on screen
                    // width or column count.
                    SetNetwork(R.drawable.scimg1,360,360,list.get(position).menu_icon_url,((MyHolderTwentyOne) holder).img);
                }
                SetNetwork(R.drawable.alltransparent,360,360,list.get(position).menu_active_url_open,((MyHolderTwentyOne) holder).img2);
                ((MyHolderTwentyOne) holder).tv1.setText(list.get(position).name_2);
                ((MyHolderTwentyOne) holder).tv2.setText(list.get(position).name_3);
                // The separator between tv1 and tv2 shows only when both texts are non-empty, so
                // it must run after both setText calls.
                if (((MyHolderTwentyOne) holder).tv1.getText().equals("") || ((MyHolderTwentyOne) holder).tv2.getText().equals("")) {
                    ((MyHolderTwentyOne) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderTwentyOne) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentyOne) holder).tv3.setText(list.get(position).name_1);
                ((MyHolderTwentyOne) holder).tv4.setText(list.get(position).name_4);
                ((MyHolderTwentyOne) holder).tv5.setText(list.get(position).name_6);
                ((MyHolderTwentyOne) holder).tv7.setText(list.get(position).name_7);
                break;
            case 23:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyThree) holder).img,list.get(position).menu_icon_label);
                }else{
                    // The banner spans the usable width with a 4:15 height ratio. For example,
                    // 1040 wide gives 1040*4/15 = 277 high.
                    SetNetwork(R.drawable.scimg1h3,w-reduce,(w-reduce)*4/15,list.get(position).menu_icon_url,((MyHolderTwentyThree) holder).img);
                }
                break;
            case 24:
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyFour) holder).img,list.get(position).menu_icon_label);
                }else{
                    // Same as type 23 but with a 3:7 ratio. For example, 1040 wide gives 1040*3/7
                    // = 445 high.
                    SetNetwork(R.drawable.scimg1h3,w-reduce,(w-reduce) * 3/7,list.get(position).menu_icon_url,((MyHolderTwentyFour) holder).img);
                }
                break;
            case 26:
                //Logo+文字内容标准型（admin_index:26）
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentySix) holder).img,list.get(position).menu_icon_label);
                }else{
                    // The logo requests 200 square, while the overlay on the next line requests
                    // 220, so the two images are decoded at different sizes.
                    SetNetwork(R.drawable.company_logo,200,200,list.get(position).menu_icon_url,((MyHolderTwentySix) holder).img);
                }
                SetNetwork(R.drawable.alltransparent,220,220,list.get(position).menu_active_url_open,((MyHolderTwentySix) holder).img2);
                ((MyHolderTwentySix) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderTwentySix) holder).tv2.setText(list.get(position).name_2);
                ((MyHolderTwentySix) holder).tv3.setText(list.get(position).name_5);
                // The separator is judged from tv2 and tv3 after they are filled. tv1 has no part
                // in the check.
                if (((MyHolderTwentySix) holder).tv2.getText().equals("") || ((MyHolderTwentySix) holder).tv3.getText().equals("")) {
                    ((MyHolderTwentySix) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderTwentySix) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentySix) holder).tv4.setText(list.get(position).name_10);
                ((MyHolderTwentySix) holder).tv5.setText(list.get(position).name_7);
                ((MyHolderTwentySix) holder).tv6.setText(list.get(position).name_8);
                break;
            case 27:
                //LOGO+字号标准型2(admin_index:27)
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentySeven) holder).img,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.scimg1,360,360,list.get(position).menu_icon_url,((MyHolderTwentySeven) holder).img);
                }
                SetNetwork(R.drawable.alltransparent,360,360,list.get(position).menu_active_url_open,((MyHolderTwentySeven) holder).img2);
                ((MyHolderTwentySeven) holder).tv1.setText(list.get(position).name_2);
                ((MyHolderTwentySeven) holder).tv2.setText(list.get(position).name_3);
                if (((MyHolderTwentySeven) holder).tv1.getText().equals("") || ((MyHolderTwentySeven) holder).tv2.getText().equals("")) {
                    ((MyHolderTwentySeven) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderTwentySeven) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentySeven) holder).tv3.setText(list.get(position).name_1);
                ((MyHolderTwentySeven) holder).tv4.setText(list.get(position).name_4);
                ((MyHolderTwentySeven) holder).tv5.setText(list.get(position).name_6);
                ((MyHolderTwentySeven) holder).tv7.setText(list.get(position).name_10);
                break;
            case 29:
                //新菜单左右布局（上下图）
                if(list.get(position).img<num){
                    ((MyHolderTwentyNine) holder).line.setVisibility(View.GONE);
                }else{
                    ((MyHolderTwentyNine) holder).line.setVisibility(View.VISIBLE);
                }
                ((MyHolderTwentyNine) holder).tv1.setText(list.get(position).name);
                if(list.get(position).menu_icon_url.equals("")){
                    SetLocalImg(((MyHolderTwentyNine) holder).img1,list.get(position).menu_icon_label);
                }else{
                    SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num,list.get(position).menu_icon_url,((MyHolderTwentyNine) holder).img1);
                }
                if(list.get(position).menu_back_url.equals("")){
                    SetLocalImg(((MyHolderTwentyNine) holder).imgback,list.get(position).menu_back_label);
                }else{
                    if(num==3){
                        // Unlike cases 11 and 13, the overlay height here is multiplied by the
                        // ratio, so the overlay matches the background size.
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_back_url,((MyHolderTwentyNine) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num*72/55,list.get(position).menu_active_url_open,((MyHolderTwentyNine) holder).img2);
                    } else if(num==4){
                        SetNetwork(R.drawable.a7050012,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_back_url,((MyHolderTwentyNine) holder).imgback);
                        SetNetwork(R.drawable.alltransparent,(w-reduce)/num,(w-reduce)/num*56/39,list.get(position).menu_active_url_open,((MyHolderTwentyNine) holder).img2);
                    }

                }
                break;
            case 41:
                //文字广告条
                if (!list.get(position).name_35.equals("")) {
                    ((MyHolderFortyOne) holder).tv.setText(list.get(position).name_35);
                    ((MyHolderFortyOne) holder).tv.setVisibility(View.VISIBLE);
                }
                // Label count picks the layout: 0 hides the label row, and 1 to 4 show that many
                // labels. Any other count leaves the row as the recycled view last had it. Labels
                // are only ever set VISIBLE here, never hidden.
                if(list.get(position).name_33.size()==0){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.GONE);
                }else if(list.get(position).name_33.size()==1){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    // Only the exact value "gray" selects the gray style. Any other colour,
                    // including a missing key, falls back to orange, and a missing key throws on
                    // equals.
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }else if(list.get(position).name_33.size()==2){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(1).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }else if(list.get(position).name_33.size()==3){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(1).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(2).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }else if(list.get(position).name_33.size()==4){
                    ((MyHolderFortyOne) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    ((MyHolderFortyOne) holder).btnbj_tv4.setText(list.get(position).name_33.get(3).get("label_title").toString());
                    if(list.get(position).name_33.get(0).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv1.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv1.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(1).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv2.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv2.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(2).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv3.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv3.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                    if(list.get(position).name_33.get(3).get("label_colour").equals("gray")){
                        ((MyHolderFortyOne) holder).btnbj_tv4.setBackground(context.getResources().getDrawable( R.drawable.gary_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv4.setTextColor(context.getResources().getColor( R.color.tvGray));
                    }else{
                        ((MyHolderFortyOne) holder).btnbj_tv4.setBackground(context.getResources().getDrawable( R.drawable.orange_line_back_60));
                        ((MyHolderFortyOne) holder).btnbj_tv4.setTextColor(context.getResources().getColor( R.color.Orange));
                    }
                }
                ((MyHolderFortyOne) holder).tv1.setText(list.get(position).name_1);
                if (list.get(position).name_32.equals("")) {
                    ((MyHolderFortyOne) holder).tv2.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv2.setText(list.get(position).name_32);
                }
                if (list.get(position).name_34.equals("")) {
                    ((MyHolderFortyOne) holder).tv3.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv3.setText(list.get(position).name_34);
                }
                if (list.get(position).name_7.equals("")) {
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv5.setText(list.get(position).name_7);
                }
                if (list.get(position).name_10.equals("")) {
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.VISIBLE);
                    ((MyHolderFortyOne) holder).tv6.setText(list.get(position).name_10);
                }
                // The tv4 row hides only when both name_31 and name_11 are empty. The count part
                // appears only when name_11 is non-empty and is not hidden again otherwise.
                if (list.get(position).name_31.equals("") && list.get(position).name_11.equals("")) {
                    ((MyHolderFortyOne) holder).ll_tv4.setVisibility(View.GONE);
                } else {
                    ((MyHolderFortyOne) holder).tv4.setText(list.get(position).name_31);
                    if (!list.get(position).name_11.equals("")) {
                        ((MyHolderFortyOne) holder).ll_tv4num.setVisibility(View.VISIBLE);
                        ((MyHolderFortyOne) holder).tv4num.setText(list.get(position).name_11);
                    }
                }
                // This step runs after the name_7 and name_10 checks and overrides them. A reduce
                // of 42 forces only llone visible, 41 forces only lltow visible, and other values
                // keep the text-based visibility.
                if(reduce==42){
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.GONE);
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.VISIBLE);
                }else if(reduce==41){
                    ((MyHolderFortyOne) holder).llone.setVisibility(View.GONE);
                    ((MyHolderFortyOne) holder).lltow.setVisibility(View.VISIBLE);
                }
                // Unlike the other cases, this loads the network URL with no check for an empty
                // URL and no local image fallback, so an empty URL shows the error image.
                SetNetwork(R.drawable.scimg1,300,300,list.get(position).menu_icon_url,((MyHolderFortyOne) holder).img);
                break;
            case 43:
                //文字图片混合广告
                ((MyHolderFortyThree) holder).tv1.setText(list.get(position).name);
                ((MyHolderFortyThree) holder).tv2.setText(list.get(position).name_5);
                // The logo always loads at a fixed 150 square, with no fallback for an empty URL.
                SetNetwork(R.drawable.company_logo,150,150,list.get(position).menu_icon_url,((MyHolderFortyThree) holder).img);
                // Up to three image slots fill in order. A slot is shown only when its entry has a
                // non-null menu_icon_url_open. Four or more entries leave all slots unchanged, and
                // slots are never hidden again on rebind.
                if(list.get(position).name_36.size() == 0){
                    ((MyHolderFortyThree) holder).ll_img.setVisibility(View.GONE);
                }else{
                    ((MyHolderFortyThree) holder).ll_img.setVisibility(View.VISIBLE);
                    if(list.get(position).name_36.size()==1){
                        if(list.get(position).name_36.get(0).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img1.setVisibility(View.VISIBLE);
                            // Each thumbnail is a third of the width after a fixed 80 is taken
                            // off. For example, w=1080 gives (1080-80)/3 = 333 square.
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(0).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img1);
                        }
                    } else if(list.get(position).name_36.size()==2){
                        if(list.get(position).name_36.get(0).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img1.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(0).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img1);
                        }
                        if(list.get(position).name_36.get(1).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img2.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(1).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img2);
                        }
                    }else if(list.get(position).name_36.size()==3){
                        if(list.get(position).name_36.get(0).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img1.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(0).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img1);
                        }
                        if(list.get(position).name_36.get(1).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img2.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(1).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img2);
                        }
                        if(list.get(position).name_36.get(2).get("menu_icon_url_open") != null){
                            ((MyHolderFortyThree) holder).img3.setVisibility(View.VISIBLE);
                            SetNetwork(R.drawable.scimg1,(w-80)/3,(w-80)/3,list.get(position).name_36.get(2).get("menu_icon_url_open").toString(),((MyHolderFortyThree) holder).img3);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * 按名称加载 res/drawable 下的本地图片
     *
     * @param name 图片资源名称，与 R.drawable 中的字段名相同
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            // getField looks up a public static field named exactly like the label. If no such
            // field exists, or name is null, an exception is thrown and swallowed, so the image
            // stays as it was.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // For a static field the object argument to getInt is ignored, so passing the
                // field's name has no effect on the result.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
            else{
                // This sets the default image when getField returns null. Any lookup failure takes
                // the catch path instead.
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }

    }
    /**
     * The parameters w and h shadow the screen-width field w, so inside this method w is the
     * requested target width, not the screen width.
     */
    private void SetNetwork(int tx,int w,int h,String name,ImageView img){
        // A positive width resizes the download to w by h and keeps the decoded result in the disk
        // cache. A width of zero or less loads at natural size and caches nothing on disk. Both
        // paths skip the memory cache, so each bind decodes again.
        if(w>0){
            // The same drawable tx serves as placeholder and error image, so a failed or empty URL
            // leaves the default picture in place. options is a shared field and is overwritten on
            // every call.
            options = new RequestOptions()
                    .placeholder(tx) //load和into之间的占位，可以是drawable也可以是ImageView 。静态的占位图，加载过程中展示给用户
                    .override(w, h)//变成规定的尺寸
                    .fitCenter() //等比缩放图片，使其完整显示在ImageView内
                    .dontAnimate()
                    .error(context.getResources().getDrawable(tx));//放错图片就用默认的
            Glide.with(context)
                    .load(name)//数据源，可以是Url,Uri,资源id,file
                    .apply(options)//变换
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(tx) //load和into之间的占位，可以是drawable也可以是ImageView 。静态的占位图，加载过程中展示给用户
                    .fitCenter() //等比缩放图片，使其完整显示在ImageView内
                    .dontAnimate()
                    .error(context.getResources().getDrawable(tx));//放错图片就用默认的
            Glide.with(context)
                    .load(name)//数据源，可以是Url,Uri,资源id,file
                    .apply(options)//变换
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }


    @Override
    public int getItemCount() {
        // The item count is the size of list alone. ListForB, firstlist and mjlist do not add
        // rows.
        return list.size();
    }
    /**
     * The listener is only stored here. It is never called from onBindViewHolder.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
