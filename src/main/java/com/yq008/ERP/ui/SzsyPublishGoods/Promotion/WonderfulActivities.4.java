package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WonderfulActivities extends AbActivity1SetConfigUrl implements OnClickListener,RecyclerScrollView3.ScrollViewListener {

    private ImageView img,imgback2;
    //初始化数据
    List<MallFirstData> mlistsp=new ArrayList<>();


    // Lays out one banner view, sizes its item cells for each banner type, fills them with data and wires their clicks.
    private void AddViewbanner(View banner, List<BannerBean1> mListForB,int type,List<MallFirstData> firstlist,List<MallFirstData> mlist,JSONArray list,int poition){
        // The whole banner view is scaled by the screen adapter before any size is set by hand.
        // The exact pixel sizes set later are applied after that scaling.
        ScreenAdapterTools.getInstance().loadView(banner);
        BannerView2 bannerview=(BannerView2) banner.findViewById(R.id.bannerview);
        RelativeLayout layout=(RelativeLayout) banner.findViewById(R.id.allrl);
        // A banner with only one entry has nothing to page to, so the banner view is set up in its
        // single-item mode. The same size test later turns auto-play off.
        if(mListForB.size()>1){
            AddBanner(true,bannerview);
        }else{
            AddBanner(false,bannerview);
        }
        RelativeLayout.LayoutParams indicateParams=(RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        if(type==2){
            indicateParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            // Type 2 is square: the height equals the full window width.
            indicateParams.height=getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);
        }else if(type==0||type==1){
            indicateParams.width=getWindowsWidth()-40;
            // For a 1080 px window: 1080-40 = 1040, and 1040*3/7 = 445. This keeps the banner near
            // a 7:3 shape. The image request at the type 0/1 branch of the callback asks for the
            // same 1040 x 445 size.
            indicateParams.height=(getWindowsWidth()-40)*3/7;;
            indicateParams.setMargins(0, 0, 0, 0);
        }else if(type==3||type==5){
            indicateParams.width=getWindowsWidth();
            // Integer division happens left to right, so the width is cut to whole cells before
            // scaling. For a 1080 px window: (1080-80)/3 = 333, then 333*72/55 = 435. This must
            // match the cell height set on ll_one, ll_tow and ll_three inside the callback, or the
            // cells will be clipped or leave a gap.
            indicateParams.height=(getWindowsWidth()-80)/3*72/55;
            indicateParams.setMargins(0, 0, 0, 0);
        }else if(type==4||type==6){
            indicateParams.width=getWindowsWidth();
            // For a 1080 px window: (1080-100)/4 = 245, then 245*56/39 = 351. This must match the
            // cell height set on ll_one to ll_four inside the callback.
            indicateParams.height=(getWindowsWidth()-100)/4*56/39;
            indicateParams.setMargins(0, 0, 0, 0);
        }
        // The changed LayoutParams must be applied again so the new size takes effect on the next
        // layout pass.
        bannerview.setLayoutParams(indicateParams);
        // AddViewFirst and AddView run before the callback is registered and before start(). The
        // banner content is only built when start() runs at the end.
        AddViewFirst(firstlist,banner,true);
        AddView(banner,poition);
        // BannerView2 calls this once for each page it inflates. It hands over the page view, that
        // page's BannerBean1 and the page index. Every layout size and click target for the page
        // is set here, so a recycled page view is fully set up again each time.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>(){
            @Override
            public void onCallBack(View view,final BannerBean1 bannerBean1,final int poition) {
                // Type 2 and types 0/1 show one image per page. bannerBean1.getPoition() selects
                // the matching MallFirstData entry in mlist for the click target, so mlist must
                // contain an entry at every index that getPoition can return.
                if(type==2){
                    ImageView simpleDraweeView=(ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=(RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is read from mlist only when the click happens, not when
                            // the page is bound. Changes to mlist between binding and the click
                            // therefore affect which item is opened.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if(type==0||type==1){
                    final ImageView simpleDraweeView=(ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=(RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if(type==3||type==5){
                    // Types 3 and 5 show a row of three cells per page. Each sc_bannerview2_*
                    // container uses the same child ids (ll_one, ll_img1, img1, img1_1, imgback1,
                    // tv1). Because of that, each lookup must run on its own container, never on
                    // the page view.
                    LinearLayout sc_bannerview2_spone=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow=(LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    LinearLayout.LayoutParams indicateParamsone=(LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    // Each of the three cells gets (width-80)/3, so 80 px of the window is left
                    // over for spacing. For example, a 1080 px window gives 333 px per cell.
                    indicateParamsone.width=(getWindowsWidth()-80)/3;
                    indicateParamsone.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1=(RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    RelativeLayout.LayoutParams indicateParamsrl1=(RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width=(getWindowsWidth()-80)/3;
                    // The image frame is square at the cell width. The extra cell height (about
                    // 435 px against 333 px for a 1080 px window) is left free for the label
                    // below.
                    indicateParamsrl1.height=(getWindowsWidth()-80)/3;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 3 shrinks the icon to 4/5 of the frame (333*4/5 = 266 px at 1080 px
                    // wide). Type 5 fills the frame edge to edge. The icon request size below uses
                    // the same values per type.
                    if(type==3){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing1.height=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }else if(type==5){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-80)/3;
                        indicateParamsing1.height=(getWindowsWidth()-80)/3;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }

                    // img1_1 covers the whole square frame in both types. It is drawn over the
                    // icon with a transparent placeholder.
                    FrameLayout.LayoutParams indicateParamsing1_1=(FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width=(getWindowsWidth()-80)/3;
                    indicateParamsing1_1.height=(getWindowsWidth()-80)/3;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamstow=(LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width=(getWindowsWidth()-80)/3;
                    indicateParamstow.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2=(RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);
                    RelativeLayout.LayoutParams indicateParamsrl2=(RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width=(getWindowsWidth()-80)/3;
                    indicateParamsrl2.height=(getWindowsWidth()-80)/3;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);
                    if(type==3){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing2.height=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }else if(type==5){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-80)/3;
                        indicateParamsing2.height=(getWindowsWidth()-80)/3;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1=(FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width=(getWindowsWidth()-80)/3;
                    indicateParamsing2_1.height=(getWindowsWidth()-80)/3;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing2_1);

                    LinearLayout.LayoutParams indicateParamsthree=(LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width=(getWindowsWidth()-80)/3;
                    indicateParamsthree.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3=(RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);
                    RelativeLayout.LayoutParams indicateParamsrl3=(RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width=(getWindowsWidth()-80)/3;
                    indicateParamsrl3.height=(getWindowsWidth()-80)/3;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);
                    if(type==3){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing3.height=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }else if(type==5){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-80)/3;
                        indicateParamsing3.height=(getWindowsWidth()-80)/3;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }

                    FrameLayout.LayoutParams indicateParamsing3_1=(FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width=(getWindowsWidth()-80)/3;
                    indicateParamsing3_1.height=(getWindowsWidth()-80)/3;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);
                    //获取数组类型  布局类型 按钮跳转类型，
                    final List<MallFirstData> mlistsp=new ArrayList<>();
                    // A missing index or a missing "list_1" key throws JSONException. The
                    // exception is caught below and only printed, which leaves this page with
                    // sized but empty cells and no click listeners set here.
                    try {
                        // The page index selects an object in the JSONArray passed in. Its
                        // "list_1" array holds the cells for that page. The array is read twice:
                        // once as plain maps through fastjson, and once as the raw JSONArray that
                        // SetDataSecond turns into MallFirstData entries in mlistsp.
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray(
                                "list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps,
                                mlistsp, -1);
                        // The number of filled cells depends on the item count. Cells with no item
                        // are made INVISIBLE rather than GONE, so the row keeps its width and the
                        // filled cells stay in place. Their listeners are set to null so a
                        // recycled page view cannot keep a stale click target.
                        if(mlistsp.size()==1){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            // A non-empty menu_icon_url loads the icon from the network at the
                            // size set for this type. Otherwise the local image named by
                            // menu_icon_label is used. menu_icon_url must not be null, or equals
                            // throws NullPointerException.
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            // The background works like the icon: the network URL is used when it
                            // is present, and otherwise the local label.
                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            // These cells keep their earlier size but show nothing and do not
                            // respond to taps.
                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        }else if(smallhashMaps.size() == 2){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        }else if(smallhashMaps.size() == 3){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }

                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,
                                            mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,
                                            mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (!mlistsp.get(2).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }
                            } else {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);

                            }

                            if (!mlistsp.get(2).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            } else {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img3_1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if(type==4||type==6){
                    // Types 4 and 6 show a row of four cells per page. The structure matches the
                    // three-cell case, with a fourth container, sc_bannerview2_spfour.
                    LinearLayout sc_bannerview2_spone=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow=(LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    LinearLayout sc_bannerview2_spfour=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    RelativeLayout ll_four=(RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
                    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2;
                    ImageView imgback3;
                    ImageView imgback4;

                    imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);

                    imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);

                    imgback4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);

                    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    FrameLayout ll_img4=(FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

                    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView img4_1=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);

                    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    TextView tv4=(TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);
                    LinearLayout.LayoutParams indicateParamsone=(LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    // Each of the four cells gets (width-100)/4. For a 1080 px window that is 245
                    // px wide, and 245*56/39 = 351 px tall.
                    indicateParamsone.width=(getWindowsWidth()-100)/4;
                    indicateParamsone.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1=(RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    RelativeLayout.LayoutParams indicateParamsrl1=(RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl1.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);

                    // Type 4 shrinks the icon to 4/5 of the square frame (245*4/5 = 196 px at 1080
                    // px wide). Type 6 fills the frame. The icon request sizes further down follow
                    // the same split.
                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing1.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-100)/4;
                        indicateParamsing1.height=(getWindowsWidth()-100)/4;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }

                    FrameLayout.LayoutParams indicateParamsing1_1=(FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing1_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamstow=(LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width=(getWindowsWidth()-100)/4;
                    indicateParamstow.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2=(RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);
                    RelativeLayout.LayoutParams indicateParamsrl2=(RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl2.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing2.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-100)/4;
                        indicateParamsing2.height=(getWindowsWidth()-100)/4;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1=(FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing2_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamsthree=(LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width=(getWindowsWidth()-100)/4;
                    indicateParamsthree.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3=(RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);
                    RelativeLayout.LayoutParams indicateParamsrl3=(RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl3.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing3.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-100)/4;
                        indicateParamsing3.height=(getWindowsWidth()-100)/4;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }

                    FrameLayout.LayoutParams indicateParamsing3_1=(FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing3_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);

                    LinearLayout.LayoutParams indicateParamsfour=(LinearLayout.LayoutParams) ll_four.getLayoutParams();
                    indicateParamsfour.width=(getWindowsWidth()-100)/4;
                    indicateParamsfour.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamsfour.setMargins(0, 0, 0, 0);
                    ll_four.setLayoutParams(indicateParamsfour);
                    RelativeLayout.LayoutParams indicateParamsimgback4=(RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                    indicateParamsimgback4.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback4.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback4.setMargins(0, 0, 0, 0);
                    imgback4.setLayoutParams(indicateParamsimgback4);
                    RelativeLayout.LayoutParams indicateParamsrl4=(RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                    indicateParamsrl4.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl4.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl4.setMargins(0, 0, 0, 0);
                    ll_img4.setLayoutParams(indicateParamsrl4);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing4=(FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing4.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing4=(FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width=(getWindowsWidth()-100)/4;
                        indicateParamsing4.height=(getWindowsWidth()-100)/4;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }

                    FrameLayout.LayoutParams indicateParamsing4_1=(FrameLayout.LayoutParams) img4_1.getLayoutParams();
                    indicateParamsing4_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing4_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing4_1.setMargins(0, 0, 0, 0);
                    img4_1.setLayoutParams(indicateParamsing4_1);
                    // This is a per-page list again, captured by this page's click listeners. It
                    // shadows the field.
                    final List<MallFirstData> mlistsp=new ArrayList<>();
                    try {
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray(
                                "list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps,
                                mlistsp, -1);
                        // Unused cells are made INVISIBLE, not GONE, so the four-column grid keeps
                        // its place. Their listeners are set to null so a reused page view cannot
                        // open the previous page's item.
                        if(mlistsp.size()==1){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==2){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==3){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,
                                            mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,
                                            mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (!mlistsp.get(2).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }
                            } else {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);

                            }

                            if (!mlistsp.get(2).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            } else {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img3_1);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==4){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,
                                            mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,
                                            mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (!mlistsp.get(2).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }
                            } else {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);

                            }

                            if (!mlistsp.get(2).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            } else {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img3_1);
                            ll_four.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key,
                                            mlistsp.get(3).func_value, mlistsp.get(3).func_value_name,
                                            mlistsp.get(3).name,mlistsp.get(3).id);
                                }
                            });
                            tv4.setText(mlistsp.get(3).name);
                            if (!mlistsp.get(3).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                }
                            } else {
                                SetLocalImg(img4, mlistsp.get(3).menu_icon_label);

                            }

                            if (!mlistsp.get(3).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                            } else {
                                SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img4_1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                ;
            }

        });

        // The page layout must provide the sc_bannerview2_* containers that the callback looks up.
        // The layout for three cells serves types 3/5, and the layout for four cells serves 4/6.
        // Other types use the banner view's default layout.
        if(type==3||type==5){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        }else if(type==4||type==6){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }
        bannerview.setIndicatorGravity(6);
        // refresh_time holds whole seconds, so "3" gives a 3000 ms delay. Both "0" and an empty
        // string fall back to 5000 ms. Any other text that is not an integer makes
        // Integer.parseInt throw NumberFormatException. firstlist must hold at least one entry, or
        // get(0) throws.
        if(!firstlist.get(0).refresh_time.equals("0")&&!firstlist.get(0).refresh_time.equals("")){
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
        }else{
            bannerview.setDelayTime(5000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Only type 0 keeps a visible 40 x 40 indicator. Every other type sets the indicator to
        // zero size, which hides it.
        if(type==1||type==3||type==4||type==5||type==6){
            bannerview.setIndicatorWH(0, 0);
        }else{
            bannerview.setIndicatorWH(40, 40);
        }
        // Auto-play needs at least two pages. With one page, scrolling on a timer would only
        // repeat the same page.
        if(mListForB.size()>1){
            bannerview.setIsAutoPlay(true);
        }else{
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150.0F);
        // The data must be set after all the settings above, and start() must come last. The pages
        // are inflated and handed to the callback only then, so every setting is in place before
        // the first page is bound.
        bannerview.setListData(mListForB, "");
        bannerview.start();

    }


}
