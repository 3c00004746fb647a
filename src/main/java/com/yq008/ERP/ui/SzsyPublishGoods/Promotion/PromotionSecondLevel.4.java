package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity screen that builds banner blocks for a promotion page, one block per layout type, from
 * the banner beans, first-level list and the raw JSON array the caller passes in.
 */
public class PromotionSecondLevel extends AbActivity1SetConfigUrl implements View.OnClickListener {
    List<MallFirstData> mlistsp=new ArrayList<>();
    private ImageView img,imgback2;

    /**
     * Builds one banner block for the given layout type, sizes its views and binds
     * the images and click handling of its items.
     */
    private void AddViewbanner(View banner, List<BannerBean1> mListForB, final int type,final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition) {
        // Scales the inflated views to the screen before any size below is set, so the pixel sizes
        // set later are not scaled again.
        ScreenAdapterTools.getInstance().loadView(banner);
        BannerView2 bannerview=banner.findViewById(R.id.bannerview);
        RelativeLayout layout=banner.findViewById(R.id.allrl);
        // Only a multi-item list gets the looping setup; a single item stays static. The same rule
        // drives auto-play at the end.
        if (mListForB.size()>1){

            AddBanner(true,bannerview);

        }else {
            AddBanner(false,bannerview);

        }
        // All sizes below come from getWindowsWidth() in pixels, with integer division. The worked
        // numbers use a 1080 px wide window.
        final RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        if (type==2){

            indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Square banner: height equals width, so 1080 x 1080.
            indicateParams.height = getWindowsWidth();

            indicateParams.setMargins(0, 0, 0, 0);
        }else {
            if (type==0||type==1){

                // 20 px is left on each side, and the 3:7 ratio is applied after the multiply:
                // (1080-40)*3/7 = 3120/7 = 445.
                indicateParams.width = getWindowsWidth()-40;
                indicateParams.height = (getWindowsWidth()-40)*3/7;
                indicateParams.setMargins(0, 0, 0, 0);
            }else {
                if (type==3||type==5) {
                    indicateParams.width = getWindowsWidth();
                    // Three cells share the width after 80 px of gaps. The division comes first,
                    // so the result is truncated before the ratio: (1080-80)/3 = 333, then
                    // 333*72/55 = 435. This must match the cell height set in the callback, or
                    // cells get clipped.
                    indicateParams.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParams.setMargins(0, 0, 0, 0);
                }else if (type==4||type==6){
                    indicateParams.width = getWindowsWidth();
                    // Four cells after 100 px of gaps: (1080-100)/4 = 245, then 245*56/39 = 351.
                    // This matches the cell height in the callback.
                    indicateParams.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParams.setMargins(0, 0, 0, 0);
                }else if (type==7){
                    indicateParams.width = getWindowsWidth()-40;
                    // Notice strip eight times wider than tall: (1080-40)/8 = 130.
                    indicateParams.height = (getWindowsWidth()-40)/8;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
            }

        }

        // The params object was changed in place, but setting it back triggers a new layout pass
        // with the new size.
        bannerview.setLayoutParams(indicateParams);
        // The header and the block are added before the callback and data are set, so the block is
        // already in the page when start() binds pages.
        AddViewFirst(firstlist,banner,true);
        AddView(banner,poition);
        // Called for each page the banner shows. The view is the page root and bannerBean1 carries
        // the index into mlist and list. Every size here repeats the formula used for the banner
        // itself, so a change to one must be made in both.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(final View view, final BannerBean1 bannerBean1,final int poition) {
                if (type==2){
                    ImageView simpleDraweeView=view.findViewById(R.id.img);
                    // The requested image size equals the view size (1080 x 1080), so the image is
                    // loaded at display size.
                    SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks resolve the entry when clicked, not at bind time, so mlist
                            // must still hold this index then.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no,
                                    mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if (type==0||type==1){
                    ImageView simpleDraweeView=view.findViewById(R.id.img);
                    // Same 1040 x 445 size as the banner set above.
                    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no,
                                    mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });

                }else {
                    if (type==3||type==5) {
                        // The three cells share one item layout. Each child is looked up inside
                        // its own cell, since the ids repeat across the cells.
                        LinearLayout sc_bannerview2_spone=view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow=view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree=view.findViewById(R.id.sc_bannerview2_spthree);

                        RelativeLayout ll_one=sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow=sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three=sc_bannerview2_spthree.findViewById(R.id.ll_one);


                        FrameLayout ll_img1=sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2=sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3=sc_bannerview2_spthree.findViewById(R.id.ll_img1);



                        ImageView img1=sc_bannerview2_spone.findViewById(R.id.img1);
                        ImageView img2=sc_bannerview2_sptow.findViewById(R.id.img1);
                        ImageView img3=sc_bannerview2_spthree.findViewById(R.id.img1);

                        final ImageView img1_1=sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1=sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1=sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        ImageView imgback1=sc_bannerview2_spone.findViewById(R.id.imgback1);
                        ImageView imgback2=sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        ImageView imgback3=sc_bannerview2_spthree.findViewById(R.id.imgback1);

                        TextView tv1=sc_bannerview2_spone.findViewById(R.id.tv1);
                        TextView tv2=sc_bannerview2_sptow.findViewById(R.id.tv1);
                        TextView tv3=sc_bannerview2_spthree.findViewById(R.id.tv1);


                        final LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        // Cell size: 333 x 435 on a 1080 px window, the same as the banner height,
                        // so one row fills the page.
                        indicateParamsone.width = (getWindowsWidth()-80)/3;
                        indicateParamsone.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);

                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback1.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = (getWindowsWidth()-80)/3;
                        // Icon frame is square at the cell width (333 x 333). The rest of the
                        // cell's height, 435 - 333 = 102 px, is left for the text below.
                        indicateParamsrl1.height = (getWindowsWidth()-80)/3;
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);
                        // Type 3 draws the icon at 4/5 of the frame, 333*4/5 = 266 px, leaving a
                        // margin. Type 5 fills the whole frame.
                        if (type==3){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth()-80)/3*4/5;
                            indicateParamsing1.height = (getWindowsWidth()-80)/3*4/5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }else if (type==5){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);

                        }


                        // The overlay image covers the full icon frame whatever the type.
                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = (getWindowsWidth()-80)/3;
                        indicateParamsing1_1.height = (getWindowsWidth()-80)/3;
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);

                        LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = (getWindowsWidth()-80)/3;
                        indicateParamstow.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);

                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback2.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);

                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = (getWindowsWidth()-80)/3;
                        indicateParamsrl2.height = (getWindowsWidth()-80)/3;
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);
                        if (type==3) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing2.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }else if (type==5){
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth()-80)/3;
                            indicateParamsing2.height = (getWindowsWidth()-80)/3;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);

                        }

                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = (getWindowsWidth()-80)/3;
                        indicateParamsing2_1.height = (getWindowsWidth()-80)/3;
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing2_1);

                        LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = (getWindowsWidth()-80)/3;
                        indicateParamsthree.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);

                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback3.height = (getWindowsWidth()-80)/3*72/55;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);

                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = (getWindowsWidth()-80)/3;
                        indicateParamsrl3.height = (getWindowsWidth()-80)/3;
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);
                        if (type==3) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing3.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }else if (type==5){
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth()-80)/3;
                            indicateParamsing3.height = (getWindowsWidth()-80)/3;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }
                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = (getWindowsWidth()-80)/3;
                        indicateParamsing3_1.height = (getWindowsWidth()-80)/3;
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);

                        // A new list is made for each bind, so the click listeners below keep the
                        // data of this page only.
                        final List<MallFirstData> mlistsp=new ArrayList<>();

                        try {
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            // The second-level items come from the "list_1" array of the JSON
                            // entry at this bean's index. A missing key or an index out of range
                            // throws JSONException, which leaves this page partly bound.
                            smallhashMaps = (List<HashMap>) JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),
                                    HashMap.class);

                            // Fills mlistsp from the same array. The -1 is passed on to
                            // SetDataSecond as it stands.
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);


                            // One item: only the first cell is bound. The others are made
                            // INVISIBLE rather than GONE, so the first cell keeps its place in the
                            // row.
                            if (mlistsp.size()==1){
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                // An empty icon URL means a bundled image chosen by its label,
                                // with no network load.
                                if (mlistsp.get(0).menu_icon_url.equals("")){
                                    SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                }else {
                                    if (type==3){
                                        // The requested size matches the icon size set for this
                                        // type above.
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }
                                }

                                if (mlistsp.get(0).menu_back_url.equals("")){
                                    SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                }else {
                                    // Background placeholder is shown at full cell size while the
                                    // image loads.
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                // Listeners are cleared as well as the views hidden, so a hidden
                                // cell cannot handle a click that was set earlier on the same
                                // view.
                                ll_tow.setVisibility(View.INVISIBLE);
                                ll_tow.setOnClickListener(null);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            }else if (smallhashMaps.size()==2){
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")){
                                    SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }
                                }

                                if (mlistsp.get(0).menu_back_url.equals("")){
                                    SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                               ll_tow.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                               mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                   }
                               });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")){
                                    SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }
                                }

                                if (mlistsp.get(1).menu_back_url.equals("")){
                                    SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img2_1);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            }else if (smallhashMaps.size()==3){
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")){
                                    SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(0).menu_icon_url.toString(),img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")){
                                    SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                ll_tow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")){
                                    SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(1).menu_icon_url.toString(),img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")){
                                    SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img2_1);
                                ll_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,
                                                mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);


                                    }
                                });
                                tv3.setText(mlistsp.get(2).name);
                                if (mlistsp.get(2).menu_icon_url.equals("")){
                                    SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                }else {
                                    if (type==3){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3*4/5,  (getWindowsWidth()-80)/3*4/5,mlistsp.get(2).menu_icon_url.toString(),img3);
                                    }else if (type==5){
                                        SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3,mlistsp.get(2).menu_icon_url.toString(),img3);
                                    }
                                }

                                if (mlistsp.get(2).menu_back_url.equals("")){
                                    SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                }else {
                                    SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(2).menu_back_url.toString(),imgback3);
                                }
                                SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-80)/3,  (getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img3_1);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else if (type==4||type==6){
                        // Same pattern as the three-cell case, with four cells sized from
                        // (width-100)/4.
                        LinearLayout sc_bannerview2_spone=view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow=view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree=view.findViewById(R.id.sc_bannerview2_spthree);
                        LinearLayout sc_bannerview2_spfour=view.findViewById(R.id.sc_bannerview2_spfour);
                        RelativeLayout ll_one=sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow=sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three=sc_bannerview2_spthree.findViewById(R.id.ll_one);
                        RelativeLayout ll_four=sc_bannerview2_spfour.findViewById(R.id.ll_one);


                        ImageView imgback1=sc_bannerview2_spone.findViewById(R.id.imgback1);
                        ImageView imgback2=sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        ImageView imgback3=sc_bannerview2_spthree.findViewById(R.id.imgback1);
                        ImageView imgback4=sc_bannerview2_spfour.findViewById(R.id.imgback1);



                        FrameLayout ll_img1=sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2=sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3=sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                        FrameLayout ll_img4=sc_bannerview2_spfour.findViewById(R.id.ll_img1);

                        ImageView img1=sc_bannerview2_spone.findViewById(R.id.img1);
                        ImageView img2=sc_bannerview2_sptow.findViewById(R.id.img1);
                        ImageView img3=sc_bannerview2_spthree.findViewById(R.id.img1);
                        ImageView img4=sc_bannerview2_spfour.findViewById(R.id.img1);

                        final ImageView img1_1=sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1=sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1=sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        final ImageView img4_1=sc_bannerview2_spfour.findViewById(R.id.img1_1);
                        TextView tv1=sc_bannerview2_spone.findViewById(R.id.tv1);
                        TextView tv2=sc_bannerview2_sptow.findViewById(R.id.tv1);
                        TextView tv3=sc_bannerview2_spthree.findViewById(R.id.tv1);
                        TextView tv4=sc_bannerview2_spfour.findViewById(R.id.tv1);

                        LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        // Cell size 245 x 351 on a 1080 px window, matching the banner height for
                        // types 4 and 6.
                        indicateParamsone.width = (getWindowsWidth()-100)/4;
                        indicateParamsone.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);


                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        // The backgrounds here are sized from the three-cell width, 333 x 478, not
                        // the 245 px cell width.
                        indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback1.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = (getWindowsWidth()-100)/4;
                        // Square icon frame at the cell width, 245 x 245.
                        indicateParamsrl1.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);
                        // Type 4 draws the icon at 4/5 of the frame, 245*4/5 = 196 px. Type 6
                        // fills the frame.
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing1.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }else  if (type==6){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing1.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);

                        }

                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing1_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);


                        LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = (getWindowsWidth()-100)/4;
                        indicateParamstow.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);


                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback2.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);

                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl2.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing2.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }else if (type==6){
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing2.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }
                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing2_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing1_1);


                        LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = (getWindowsWidth()-100)/4;
                        indicateParamsthree.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);


                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback3.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);


                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl3.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing3.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }else if (type==6){
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing3.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);

                        }
                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing3_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);

                        LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                        indicateParamsfour.width = (getWindowsWidth()-100)/4;
                        indicateParamsfour.height = (getWindowsWidth()-100)/4*56/39;
                        indicateParamsfour.setMargins(0, 0, 0, 0);
                        ll_four.setLayoutParams(indicateParamsfour);


                        final RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                        indicateParamsimgback4.width = (getWindowsWidth()-80)/3;
                        indicateParamsimgback4.height = (getWindowsWidth()-80)/3*56/39;
                        indicateParamsimgback4.setMargins(0, 0, 0, 0);
                        imgback4.setLayoutParams(indicateParamsimgback4);


                        final RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                        indicateParamsrl4.width = (getWindowsWidth()-100)/4;
                        indicateParamsrl4.height = (getWindowsWidth()-100)/4;
                        indicateParamsrl4.setMargins(0, 0, 0, 0);
                        ll_img4.setLayoutParams(indicateParamsrl4);
                        if (type==4) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing4.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);
                        }else if (type==6) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing4.height = (getWindowsWidth() - 100) / 4 ;
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);

                        }
                        final FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                        indicateParamsing4_1.width = (getWindowsWidth()-100)/4;
                        indicateParamsing4_1.height = (getWindowsWidth()-100)/4;
                        indicateParamsing4_1.setMargins(0, 0, 0, 0);
                        img4_1.setLayoutParams(indicateParamsing4_1);


                        // A new list per bind, held by this page's listeners.
                        final List<MallFirstData> mlistsp=new ArrayList<>();
                        try {
                            List<HashMap> smallhashMaps = new ArrayList<>();

                            smallhashMaps = (List<HashMap>) JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),
                                    HashMap.class);
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);


                                 // One to four items each bind that many cells left to right. The
                                 // unused cells are hidden and their clicks cleared, keeping the
                                 // row spacing.
                                 if (mlistsp.size()==1){
                                     ll_one.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                     mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                         }
                                     });
                                     tv1.setText(mlistsp.get(0).name);
                                     if (mlistsp.get(0).menu_icon_url.equals("")){
                                         SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                     }else {
                                         if (type==4){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }else if (type==6){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }
                                     }

                                     if (mlistsp.get(0).menu_back_url.equals("")){
                                         SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                     }else {
                                         // The background request uses the four-cell size, 245 x
                                         // 351.
                                         SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                     }
                                      SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                     ll_tow.setVisibility(View.INVISIBLE);
                                     ll_tow.setOnClickListener(null);
                                     ll_three.setVisibility(View.INVISIBLE);
                                     ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                }else if (smallhashMaps.size()==2){
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                        }
                                    });
                                     tv1.setText(mlistsp.get(0).name);
                                     if (mlistsp.get(0).menu_icon_url.equals("")){
                                         SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                     }else {
                                         if (type==4){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }else if (type==6){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                         }
                                     }
                                     if (mlistsp.get(0).menu_back_url.equals("")){
                                         SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                     }else {
                                         SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                     }
                                     SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                     ll_tow.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                     mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                         }
                                     });
                                     tv2.setText(mlistsp.get(1).name);
                                     if (mlistsp.get(1).menu_icon_url.equals("")){
                                         SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                     }else {
                                         if (type==4){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                         }else if (type==6){
                                             SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(1).menu_icon_url.toString(),img2);
                                         }
                                     }

                                     if (mlistsp.get(1).menu_back_url.equals("")){
                                         SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                     }else {
                                         SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                     }
                                     SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img2_1);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                }else if (smallhashMaps.size()==3){
                                     ll_one.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                     mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                         }
                                     });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img2_1);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);


                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_back_url.toString(),imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img3_1);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                }else if (smallhashMaps.size()==4){
                                     ll_one.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,
                                                     mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);


                                         }
                                     });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);

                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img2_1);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);


                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_back_url.toString(),imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img3_1);
                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key,mlistsp.get(3).func_value,
                                                    mlistsp.get(3).func_value_name, mlistsp.get(3).name,mlistsp.get(3).id);

                                        }
                                    });
                                    tv4.setText(mlistsp.get(3).name);
                                    if (mlistsp.get(3).menu_icon_url.equals("")){
                                        SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
                                    }else {
                                        if (type==4){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4*4/5,  (getWindowsWidth()-100)/4*4/5,mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }else if (type==6){
                                            SetNetwork(R.drawable.scimg3,   (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4,mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }
                                    }

                                    if (mlistsp.get(3).menu_back_url.equals("")){
                                        SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(3).menu_back_url.toString(),imgback4);
                                    }
                                    SetNetwork(R.drawable.alltransparent,  (getWindowsWidth()-100)/4,  (getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img4_1);
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }else if (type==7){
                        // The notice strip is sized to match the banner height for type 7: 1040 x
                        // 130.
                        LinearLayout ll_notice=view.findViewById(R.id.ll_notice);
                        LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                        indicateParamsone.width = getWindowsWidth()-40;
                        indicateParamsone.height = (getWindowsWidth()-40)/8;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_notice.setLayoutParams(indicateParamsone);
                        ImageView img=view.findViewById(R.id.img);
                        TextView text_notice=view.findViewById(R.id.text_notice);

                        // The notice icon is requested at a fixed 50 x 50, not scaled to the
                        // window.
                        SetNetwork(R.drawable.tab1_noticeimg,   50,50,bannerBean1.getCover(),img);
                        text_notice.setText(bannerBean1.getTitle());
                        ll_notice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the first-level entry at this bean's index, the same as
                                // the image banners.
                                ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no,
                                        mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                        mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                            }
                        });
                    }
                }
            }
        });
        // The page layout and orientation must match what the callback looks up: the three-cell
        // page for 3 and 5, the four-cell page for 4 and 6, and the notice page for 7 with manager
        // mode 1. Types 0 to 2 keep the defaults.
        if (type==3||type==5) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
            bannerview.setlayoutManager(0);
        }else if (type==4||type==6){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
            bannerview.setlayoutManager(0);
        }else if (type==7){
            bannerview.setBannerLayout(R.layout.viewflipper_item);
            bannerview.setlayoutManager(1);
        }

        bannerview.setIndicatorGravity(6);
        // The refresh time is given in seconds in the first entry of firstlist, so firstlist must
        // not be empty. "0" or "" falls back to 5000 ms, and for example "3" gives 3000 ms. A
        // value that is not a number throws NumberFormatException from parseInt.
        if (firstlist.get(0).refresh_time.equals("0")||firstlist.get(0).refresh_time.equals("")){
            bannerview.setDelayTime(5000);
        }else {
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Types 1, 3, 4, 5 and 6 hide the indicator by giving it a 0 x 0 size. Types 0, 2 and 7
        // show 40 x 40 dots.
        if (type==1||type==3||type==4||type==5||type==6){

            bannerview.setIndicatorWH(0,0);
        }else {
            bannerview.setIndicatorWH(40,40);
        }

        // Auto-play only when there is more than one page, the same rule as the looping setup
        // above.
        if (mListForB.size()>1){
            bannerview.setIsAutoPlay(true);
        }else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150);
        // The data is set after every option, so start() binds with the final layout, delay and
        // indicator.
        bannerview.setListData(mListForB,"");
        bannerview.start();

    }

}
