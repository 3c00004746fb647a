package com.yq008.ERP.ui.tab;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.view.RoundRecImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private RoundRecImageView img;

    public FragmentActivity tab;
    List<MallFirstData> mlistsp = new ArrayList<>();


    /**
     * Builds one single-item vlayout row holding a BannerView2, sizes it by the numeric type,
     * binds each page through a callback, and appends the adapter to mAdapters before calling
     * AddView with the same poition. The type selects both the banner box size and the page
     * layout: 0 and 1 are a wide image, 2 is a square image, 3 and 5 are three tiles per page, 4
     * and 6 are four tiles per page, and 7 is a one-line notice. Any other type leaves the
     * existing layout params and the default banner layout unchanged.
     */
    private void AddViewbanner(final int layout, final List<BannerBean1> mListForB, final int type,
                              final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, int viewTypeItem){

        // The item count is fixed at 1, so onBindViewHolder always runs for the single banner row.
        // All sizing and data binding happens on each bind, so a rebind reapplies every layout
        // param and listener.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                RelativeLayout banner = (RelativeLayout)holder.getView(R.id.allrl);
                BannerView2 bannerview =
                        (BannerView2)banner.findViewById(R.id.bannerview);
                // The flag passed on depends only on whether there is more than one banner page.
                // It matches the auto-play decision made further down, so the two checks must stay
                // in step if either changes.
                if(mListForB.size()>1){
                    MallActivity.act.tab1.AddBanner(true, bannerview, poition);
                }else {
                    MallActivity.act.tab1.AddBanner(false, bannerview,poition);
                }

                // Casting to RelativeLayout.LayoutParams requires the bannerview to sit directly
                // inside a RelativeLayout in the item layout. Otherwise this throws a
                // ClassCastException.
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Sizes are in pixels and are derived from the window width using integer
                // division. With a 1080 px window: types 0 and 1 give 1040 x 445, since 1040*3/7 =
                // 3120/7 = 445. Type 2 gives a full-width box 1080 high. Types 3 and 5 give 1080 x
                // 435, since (1000/3 = 333)*72/55 = 23976/55 = 435. Types 4 and 6 give 1080 x 351,
                // since (980/4 = 245)*56/39 = 13720/39 = 351. Type 7 gives 1040 x 130.
                if(type == 0|| type ==1){
                    indicateParams.width = getWindowsWidth()-40;
                    indicateParams.height = (getWindowsWidth()-40)*3/7;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 2){
                    indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    indicateParams.height = getWindowsWidth();
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 3||type==5){
                    indicateParams.width = getWindowsWidth();
                    // Evaluation runs left to right, so the value is truncated after /3 and again
                    // after /55. Reordering to *72/55/3 would change the result by a pixel or so.
                    // Keep the same order in the tile sizes below so the box height matches the
                    // tile height.
                    indicateParams.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 4||type==6){
                    indicateParams.width = getWindowsWidth();
                    indicateParams.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }else if(type == 7){
                    indicateParams.width = getWindowsWidth()-40;
                    indicateParams.height = (getWindowsWidth()-40)/8;
                    indicateParams.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                }
                bannerview.setLayoutParams(indicateParams);


                // This runs before the callback and banner options are set. It receives the same
                // banner container and the full firstlist.
                AddViewFirst(firstlist, banner, true);
                // The callback fires once per page view. bannerBean1.getPoition() indexes both
                // mlist and the JSON array list, so every banner bean's poition must be a valid
                // index into both, or the click and the list_1 lookup fail with an index exception
                // or a JSONException.
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                        // Type 2 loads the cover as a square the width of the window, matching the
                        // box height set above.
                        if(type == 2){
                            ImageView simpleDraweeView = (ImageView)view.findViewById(R.id.img);
                            SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(), bannerBean1.getCover(),simpleDraweeView);


                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            // The click is resolved from mlist when tapped, not when bound. The
                            // entry used is whatever sits at that index at the moment of the
                            // click.
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()),
                                            mlist.get(bannerBean1.getPoition()).func_no,
                                            mlist.get(bannerBean1.getPoition()).func_key,
                                            mlist.get(bannerBean1.getPoition()).func_value,
                                            mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name,
                                            mlist.get(bannerBean1.getPoition()).id);
                                }
                            });

                        }else  if(type == 0|| type ==1){
                            ImageView simpleDraweeView = (ImageView)view.findViewById(R.id.img);
                            // The requested size repeats the box formula for types 0 and 1, so
                            // both must change together. At 1080 px this is 1040 x 445.
                            SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);


                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()),
                                            mlist.get(bannerBean1.getPoition()).func_no,
                                            mlist.get(bannerBean1.getPoition()).func_key,
                                            mlist.get(bannerBean1.getPoition()).func_value,
                                            mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name,
                                            mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        }else  if(type == 7){
                            // Type 7 is a notice row. ll_notice must be a direct child of a
                            // LinearLayout for the cast below, and it is sized to the same
                            // 1/8-of-width strip as the banner box. At 1080 px that is 1040 x 130.
                            LinearLayout ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);

                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                            indicateParamsone.width = getWindowsWidth()-40;
                            indicateParamsone.height = (getWindowsWidth()-40)/8;
                            indicateParamsone.setMargins(0,0,0,0);//4个参数按顺序分别是左上右下
                            ll_notice.setLayoutParams(indicateParamsone);

                            ImageView img = (ImageView)view.findViewById(R.id.img);
                            TextView text_notice= (TextView)view.findViewById(R.id.text_notice);


                            // The notice icon is requested at a fixed 50 x 50 regardless of screen
                            // width, while the title text comes from the banner bean itself rather
                            // than from mlist.
                            SetNetwork(R.drawable.tab1_noticeimg,50,50,bannerBean1.getCover(),img);
                            text_notice.setText(bannerBean1.getTitle());

                            ll_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()),
                                            mlist.get(bannerBean1.getPoition()).func_no,
                                            mlist.get(bannerBean1.getPoition()).func_key,
                                            mlist.get(bannerBean1.getPoition()).func_value,
                                            mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name,
                                            mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        }else  if(type == 3 ||type==5)
                        {

                            // Each page of types 3 and 5 holds three tiles that share one child
                            // layout. The per-tile views therefore reuse the same ids (ll_one,
                            // imgback1, ll_img1, img1, img1_1, tv1) and must be looked up inside
                            // each tile container, not on the page view, or every lookup would
                            // return the first tile.
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);

                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);


                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);


                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);


                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);


                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);


                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);



                            // Tile geometry for three columns at 1080 px: the cell is 333 wide and
                            // 435 high (72/55 ratio). The background matches the cell. The image
                            // frame is a 333 square. For type 3 the icon is 4/5 of the cell,
                            // (333*4)/5 = 266; for type 5 it fills the 333 square. The overlay
                            // image img1_1 is always the 333 square. The 80 px taken off the width
                            // is shared across the three columns before dividing.
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth()-80)/3;
                            indicateParamsone.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsone.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_one.setLayoutParams(indicateParamsone);

                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback1.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback1.setLayoutParams(indicateParamsimgback1);

                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth()-80)/3;
                            indicateParamsrl1.height = (getWindowsWidth()-80)/3;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img1.setLayoutParams(indicateParamsrl1);

                            // Types 3 and 5 differ only in the icon size. Type 3 insets it to 4/5
                            // of the cell and type 5 lets it fill the frame. The network request
                            // sizes further down follow the same split.
                            if(type==3){
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing1.height = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);

                            }else if(type == 5){
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth()-80)/3;
                                indicateParamsing1.height = (getWindowsWidth()-80)/3;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);
                            }

                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing1_1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img1_1.setLayoutParams(indicateParamsing1_1);




                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth()-80)/3;
                            indicateParamstow.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamstow.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback2.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback2.setLayoutParams(indicateParamsimgback2);

                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth()-80)/3;
                            indicateParamsrl2.height = (getWindowsWidth()-80)/3;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img2.setLayoutParams(indicateParamsrl2);

                            if(type==3){
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing2.height = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);

                            }else if(type == 5){
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth()-80)/3;
                                indicateParamsing2.height = (getWindowsWidth()-80)/3;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing2_1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img2_1.setLayoutParams(indicateParamsing2_1);



                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth()-80)/3;
                            indicateParamsthree.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsthree.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_three.setLayoutParams(indicateParamsthree);

                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback3.height = (getWindowsWidth()-80)/3*72/55;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback3.setLayoutParams(indicateParamsimgback3);

                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth()-80)/3;
                            indicateParamsrl3.height = (getWindowsWidth()-80)/3;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img3.setLayoutParams(indicateParamsrl3);

                            if(type==3){
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing3.height = (getWindowsWidth()-80)/3*4/5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);

                            }else if(type == 5){
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth()-80)/3;
                                indicateParamsing3.height = (getWindowsWidth()-80)/3;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth()-80)/3;
                            indicateParamsing3_1.height = (getWindowsWidth()-80)/3;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img3_1.setLayoutParams(indicateParamsing3_1);

                            // This local list shadows the field of the same name. Each page gets
                            // its own list, and the click listeners capture this page's list, so
                            // tiles on different pages never share entries.
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                // smallhashMaps is parsed from the same list_1 array that
                                // SetDataSecond reads. The branches below test its size for the
                                // two- and three-item cases, but mlistsp's size for the one-item
                                // case, so both must end up with the same length for the right
                                // branch to run.
                                List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1")
                                        , smallhashMaps, mlistsp, -1);

                                // Only lists of exactly 1, 2 or 3 entries are bound. An empty list
                                // or a longer list leaves every tile with its previous listeners,
                                // text and images. On a rebind these may belong to an earlier
                                // page.
                                if (mlistsp.size() == 1) {

                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    // An empty icon URL means the icon comes from the local label
                                    // instead. A null URL would throw here, so menu_icon_url must
                                    // never be null.
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        // Backgrounds are requested at the cell size, 333 x 435 at
                                        // 1080 px, matching the background layout params above.
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    // Unused tiles are made INVISIBLE rather than GONE so the
                                    // remaining tiles keep their column positions. Their listeners
                                    // are cleared so a hidden tile cannot still be tapped.
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);

                                }else if(smallhashMaps.size()==2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);



                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }

                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img2_1);



                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);

                                }else if(smallhashMaps.size()==3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);



                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }

                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img2_1);



                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2),
                                                    mlistsp.get(2).func_no,
                                                    mlistsp.get(2).func_key,
                                                    mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name,
                                                    mlistsp.get(2).name,
                                                    mlistsp.get(2).id);
                                        }
                                    });

                                    tv3.setText(mlistsp.get(2).name);
                                    if(mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if(type==3){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if(type == 5){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }

                                    }
                                    if(mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                                mlistsp.get(2).menu_back_url.toString(),imgback3);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,
                                            mlistsp.get(0).menu_active_url_open.toString(),img3_1);
                                }

                            } catch (JSONException e) {
                                // A missing list_1 or a bad index only logs the exception. The
                                // tiles keep whatever they showed before and no click is rebound.
                                e.printStackTrace();
                            }
                        }else if(type == 4 ||type==6){
                            // Types 4 and 6 hold four tiles per page and use the same per-tile
                            // lookup pattern, with a fourth container added.
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                            LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);

                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);


                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);


                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);


                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);

                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                            TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

                            // Four-column tile geometry at 1080 px: the cell is (980/4 = 245) wide
                            // and 245*56/39 = 351 high, and the image frame is a 245 square. For
                            // type 4 the icon is (245*4)/5 = 196; for type 6 it fills 245. The
                            // backgrounds here use the three-column width formula with the 56/39
                            // ratio, so at 1080 px they are 333 x 478, larger than the 245-wide
                            // cell.
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth()-100)/4;
                            indicateParamsone.height =( ((getWindowsWidth()-100)/4))*56/39;
                            indicateParamsone.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_one.setLayoutParams(indicateParamsone);

                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback1.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback1.setLayoutParams(indicateParamsimgback1);

                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl1.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img1.setLayoutParams(indicateParamsrl1);

                            // Types 4 and 6 differ only in the icon size, just as types 3 and 5
                            // do. Type 4 is inset to 4/5 and type 6 fills the frame.
                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img1.setLayoutParams(indicateParamsing1);
                            }

                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img1_1.setLayoutParams(indicateParamsing1_1);



                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth()-100)/4;
                            indicateParamstow.height = (getWindowsWidth()-100)/4*56/39;
                            indicateParamstow.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback2.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback2.setLayoutParams(indicateParamsimgback2);

                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl2.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img2.setLayoutParams(indicateParamsrl2);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth()-100)/4;
                            indicateParamsing2_1.height = (getWindowsWidth()-100)/4;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img2_1.setLayoutParams(indicateParamsing1_1);



                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth()-100)/4;
                            indicateParamsthree.height = (getWindowsWidth()-100)/4*56/39;
                            indicateParamsthree.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_three.setLayoutParams(indicateParamsthree);

                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback3.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback3.setLayoutParams(indicateParamsimgback3);

                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl3.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img3.setLayoutParams(indicateParamsrl3);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth()-100)/4;
                            indicateParamsing3_1.height = (getWindowsWidth()-100)/4;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img3_1.setLayoutParams(indicateParamsing3_1);


                            LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                            indicateParamsfour.width = (getWindowsWidth()-100)/4;
                            indicateParamsfour.height = (getWindowsWidth()-100)/4*56/39;
                            indicateParamsfour.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_four.setLayoutParams(indicateParamsfour);

                            RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                            indicateParamsimgback4.width = (getWindowsWidth()-80)/3;
                            indicateParamsimgback4.height = (getWindowsWidth()-80)/3*56/39;
                            indicateParamsimgback4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            imgback4.setLayoutParams(indicateParamsimgback4);

                            RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                            indicateParamsrl4.width = (getWindowsWidth()-100)/4;
                            indicateParamsrl4.height = (getWindowsWidth()-100)/4;
                            indicateParamsrl4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            ll_img4.setLayoutParams(indicateParamsrl4);

                            if(type==4) {
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4* 4/5;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4 * 4/5;
                                indicateParamsing4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img4.setLayoutParams(indicateParamsing4);
                            }else if(type==6){
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                                img4.setLayoutParams(indicateParamsing4);
                            }
                            FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                            indicateParamsing4_1.width = (getWindowsWidth()-100)/4;
                            indicateParamsing4_1.height = (getWindowsWidth()-100)/4;
                            indicateParamsing4_1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                            img4_1.setLayoutParams(indicateParamsing4_1);

                            // This local list is page-scoped and shadows the field. Listeners
                            // below capture this list, not the field.
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(
                                        bannerBean1.getPoition()).getJSONArray("list_1")
                                        , smallhashMaps, mlistsp, -1);

                                // Only 1 to 4 entries are bound. Any other count leaves the tiles
                                // as they were, and each shorter case hides the unused trailing
                                // tiles.
                                if (mlistsp.size() == 1) {

                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }


                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        // The background request size here is the four-column
                                        // cell, 245 x 351 at 1080 px, which differs from the
                                        // layout params set on the background view above.
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    // Trailing tiles are hidden without collapsing them, and their
                                    // listeners are removed, so the first tile stays in its
                                    // column.
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);

                                }else if(smallhashMaps.size()==2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {

                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img2_1);


                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);

                                }else if(smallhashMaps.size()==3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {

                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }
                                    }
                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }
                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img2_1);



                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2),
                                                    mlistsp.get(2).func_no,
                                                    mlistsp.get(2).func_key,
                                                    mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name,
                                                    mlistsp.get(2).name,
                                                    mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);

                                    if(mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }
                                    }
                                    if(mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(2).menu_back_url.toString(),imgback3);

                                    }

                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img3_1);


                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);

                                }else if(smallhashMaps.size()==4) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0),
                                                    mlistsp.get(0).func_no,
                                                    mlistsp.get(0).func_key,
                                                    mlistsp.get(0).func_value,
                                                    mlistsp.get(0).func_value_name,
                                                    mlistsp.get(0).name,
                                                    mlistsp.get(0).id);
                                        }
                                    });

                                    tv1.setText(mlistsp.get(0).name);
                                    if(mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(0).menu_icon_url.toString(),img1);
                                        }

                                    }

                                    if(mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(0).menu_back_url.toString(),imgback1);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1),
                                                    mlistsp.get(1).func_no,
                                                    mlistsp.get(1).func_key,
                                                    mlistsp.get(1).func_value,
                                                    mlistsp.get(1).func_value_name,
                                                    mlistsp.get(1).name,
                                                    mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(1).menu_icon_url.toString(),img2);
                                        }

                                    }
                                    if(mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(1).menu_back_url.toString(),imgback2);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img2_1);



                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2),
                                                    mlistsp.get(2).func_no,
                                                    mlistsp.get(2).func_key,
                                                    mlistsp.get(2).func_value,
                                                    mlistsp.get(2).func_value_name,
                                                    mlistsp.get(2).name,
                                                    mlistsp.get(2).id);
                                        }
                                    });

                                    tv3.setText(mlistsp.get(2).name);
                                    if(mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(2).menu_icon_url.toString(),img3);
                                        }

                                    }
                                    if(mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(2).menu_back_url.toString(),imgback3);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img3_1);



                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3),
                                                    mlistsp.get(3).func_no,
                                                    mlistsp.get(3).func_key,
                                                    mlistsp.get(3).func_value,
                                                    mlistsp.get(3).func_value_name,
                                                    mlistsp.get(3).name,
                                                    mlistsp.get(3).id);
                                        }
                                    });

                                    tv4.setText(mlistsp.get(3).name);
                                    if(mlistsp.get(3).menu_icon_url.equals("")){
                                        SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
                                    }else {
                                        if(type==4){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
                                                    mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }else if(type==6){
                                            SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
                                                    mlistsp.get(3).menu_icon_url.toString(),img4);
                                        }

                                    }
                                    if(mlistsp.get(3).menu_back_url.equals("")){
                                        SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                                mlistsp.get(3).menu_back_url.toString(),imgback4);

                                    }
                                    SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,
                                            mlistsp.get(0).menu_active_url_open.toString(),img4_1);
                                }

                            } catch (JSONException e) {
                                // Parse failures are logged and the page is left as last bound.
                                e.printStackTrace();
                            }
                        }


                    }
                });

                // The page layout must match the view lookups in the callback. The three-tile
                // lookups expect recyclerviewviewpage, the four-tile lookups expect
                // recyclerviewviewpage2, and type 7 expects viewflipper_item with a different
                // layout manager mode. Types 0, 1 and 2 keep the BannerView2 default page layout,
                // which must contain img and banner.
                if(type == 3 ||type==5)
                {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
                    bannerview.setlayoutManager(0);
                }else  if(type == 4 ||type==6)
                {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
                    bannerview.setlayoutManager(0);
                }
                else if(type == 7){
                    bannerview.setBannerLayout(R.layout.viewflipper_item);
                    bannerview.setlayoutManager(1);
                }
                bannerview.setIndicatorGravity(6);
                // refresh_time is a count of seconds from the first entry of firstlist. "0" or an
                // empty string falls back to 5000 ms, and "3" becomes 3000 ms. firstlist must not
                // be empty, refresh_time must not be null, and any other value must parse as an
                // int, or this throws NumberFormatException.
                if(firstlist.get(0).refresh_time.equals("0")||firstlist.get(0).refresh_time.equals(""))
                {
                    bannerview.setDelayTime(5000);
                }else
                {
                    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);

                }
                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                bannerview.setIndicatorMargin(10);
                // Only types 0, 2 and 7 show 40 x 40 indicators. The multi-tile types and type 1
                // set the indicator size to zero, which hides it.
                if(type==1||type==3||type==4||type==5||type==6)
                {
                    bannerview.setIndicatorWH(0,0);
                }else {
                    bannerview.setIndicatorWH(40,40);
                }
                // A single page never auto-plays, so a lone banner stays still.
                if(mListForB.size()>1){
                    bannerview.setIsAutoPlay(true);
                }else {
                    bannerview.setIsAutoPlay(false);
                }
                bannerview.setSpeend(150.0F);
                // The list and every option must be set before start(), because start is what
                // builds the pages from them.
                bannerview.setListData(mListForB, "");
                bannerview.start();
                // Auto-play is paused straight after start, so the banner only rotates once it is
                // resumed elsewhere.
                bannerview.pauseAutoPlay();
            }
        };
        // The adapter is appended in call order, so rows appear in the order this method is
        // called.
        mAdapters.add(bannerAdapter);

        AddView(poition);

    }
}
