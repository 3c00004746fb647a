package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity for the second-level promotion page; each section is a delegate adapter appended to
 * mAdapters and shown through AddView.
 */
public class PromotionSecondLevel_ extends AbActivity1SetConfigUrl implements View.OnClickListener {
    // Builds the banner section adapter; the banner's item layout and sizes depend on type.
    private void AddViewbanner(final int layout, final List<BannerBean1> mListForB, final int type, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem) {
        // The adapter holds exactly one item, so onBindViewHolder builds the whole banner for this
        // section at position poition.
        final BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout banner = holder.getView(R.id.allrl);
                BannerView2 bannerview = banner.findViewById(R.id.bannerview);
                // The first argument to AddBanner is true only when there is more than one page;
                // the same test turns auto-play on further down.
                if (mListForB.size() > 1) {
                    AddBanner(true, bannerview, poition);
                } else {

                    AddBanner(false, bannerview, poition);

                }


                // The cast assumes the banner's parent in the item layout is a RelativeLayout.
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Sizes are in pixels and come from the window width. Integer division truncates
                // at each step, so the order of operations changes the result.
                if (type == 2) {
                    indicateParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                    // Type 2 is a square the full width of the screen, for example 1080 x 1080.
                    indicateParams.height = getWindowsWidth();
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 0 || type == 1) {
                    // Types 0 and 1 leave a 40 px horizontal inset and use a 3:7 height ratio. For
                    // a width of 1080: 1040 wide, 1040 * 3 / 7 = 445 high.
                    indicateParams.width = getWindowsWidth() - 40;

                    indicateParams.height = (getWindowsWidth() - 40) * 3 / 7;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 3 || type == 5) {
                    indicateParams.width = getWindowsWidth();

                    // The height matches one of three menu cells. For a width of 1080: (1080 - 80)
                    // / 3 = 333, then 333 * 72 / 55 = 435. The same formula is used for the cell
                    // heights below, so the banner fits exactly one row.
                    indicateParams.height = (getWindowsWidth() - 80) / 3  * 72 / 55;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 4 || type == 6) {
                    indicateParams.width = getWindowsWidth();

                    // The height matches one of four menu cells. For a width of 1080: (1080 - 100)
                    // / 4 = 245, then 245 * 56 / 39 = 351. The same formula is used for the cell
                    // heights below.
                    indicateParams.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 7) {

                    indicateParams.width = getWindowsWidth() - 40;

                    // The notice strip is one eighth of the inset width. For a width of 1080: 1040
                    // / 8 = 130.
                    indicateParams.height = (getWindowsWidth() - 40) / 8;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
                bannerview.setLayoutParams(indicateParams);
                // AddViewFirst is called after the banner is sized, with the same firstlist whose
                // first entry also supplies refresh_time below.
                AddViewFirst(firstlist, banner, true);
                // The callback runs once per banner page. Click handlers look up mlist by the
                // page's getPoition(), so that index must stay within mlist.
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                        if (type == 2) {
                            ImageView simpleDraweeView = view.findViewById(R.id.img);
                            // The placeholder and the requested size match the square banner set
                            // for type 2.
                            SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Every field passed here comes from the same mlist entry as
                                    // the first argument.
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,mlist.get(bannerBean1.getPoition()).name
                                            ,mlist.get(bannerBean1.getPoition()).id
                                    );
                                }
                            });
                        } else if (type == 0 || type == 1) {
                            ImageView simpleDraweeView = view.findViewById(R.id.img);
                            // The requested size repeats the type 0/1 banner size, so both must
                            // change together.
                            SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,mlist.get(bannerBean1.getPoition()).name
                                            ,mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        } else if (type == 3 || type == 5) {
                            // The three cells share child ids, so every lookup is scoped to its
                            // own cell container rather than to the whole page.
                            LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);
                            RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);


                            ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);

                            TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);


                            // Each cell is one third of the width after an 80 px total inset, with
                            // the 72:55 cell height. For a width of 1080 that is 333 x 435.
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsone.height = (getWindowsWidth() - 80) / 3  * 72 / 55;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);


                            // The image frame is a square the width of the cell, for example 333 x
                            // 333.
                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);

                            // Type 3 draws the icon at 4/5 of the cell width, centred in the
                            // frame: 333 * 4 / 5 = 266. Type 5 fills the whole frame.
                            if (type == 3) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing1.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            } else if (type == 5) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 80) / 3;
                                indicateParamsing1.height = (getWindowsWidth() - 80) / 3;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            }
                            // The overlay image always covers the full square frame, whatever the
                            // type.
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);


                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 80) / 3;
                            indicateParamstow.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);


                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
                            if (type == 3) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing2.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            } else if (type == 5) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 80) / 3;
                                indicateParamsing2.height = (getWindowsWidth() - 80) / 3;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing2_1);

                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsthree.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);


                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);
                            if (type == 3) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing3.height = (getWindowsWidth() - 80) / 3 * 4 / 5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            } else if (type == 5) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 80) / 3;
                                indicateParamsing3.height = (getWindowsWidth() - 80) / 3;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            }
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);

                            // mlistsp is local to each page, so every page binds only its own
                            // list_1 entries.
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                // list_1 of the page's own entry in list is read twice: once as
                                // maps for the size checks, and once as the JSONArray that
                                // SetDataSecond fills into mlistsp. A missing index or key throws
                                // JSONException, which is caught below and leaves the cells as
                                // they were.
                                List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);

                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                                // The branch is chosen by item count; counts above 3 here (or
                                // above 4 in the four-cell case) bind no cell.
                                if (mlistsp.size() == 1) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    // An empty icon URL falls back to the local image named by
                                    // menu_icon_label. A null URL would throw here.
                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            // The icon request size has to match the img1 size set
                                            // above for the same type.
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        // The background request uses the full cell size, for
                                        // example 333 x 435 at a width of 1080.
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    // INVISIBLE keeps the unused cells' space, so the filled cells
                                    // stay in their column positions. The listener is cleared so a
                                    // hidden cell cannot be clicked.
                                    ll_tow.setVisibility(LinearLayout.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name
                                                    ,mlistsp.get(2).id
                                            );
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if(  mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if(  mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img3_1);

                                }
                            } catch (JSONException e) {
                                // On a JSON error the page keeps whatever its views already
                                // showed.
                                e.printStackTrace();
                            }


                        } else if (type == 4 || type == 6) {
                            // The four-cell page uses the same per-cell ids as the three-cell
                            // page, scoped to four containers.
                            LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);
                            LinearLayout sc_bannerview2_spfour = view.findViewById(R.id.sc_bannerview2_spfour);
                            RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            RelativeLayout ll_four = sc_bannerview2_spfour.findViewById(R.id.ll_one);

                            ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            ImageView imgback4 = sc_bannerview2_spfour.findViewById(R.id.imgback1);

                            FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            FrameLayout ll_img4 = sc_bannerview2_spfour.findViewById(R.id.ll_img1);

                            ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img4 = sc_bannerview2_spfour.findViewById(R.id.img1);

                            ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView img4_1 = sc_bannerview2_spfour.findViewById(R.id.img1_1);

                            TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);
                            TextView tv4 = sc_bannerview2_spfour.findViewById(R.id.tv1);


                            // Each cell is one quarter of the width after a 100 px total inset,
                            // with the 56:39 cell height. For a width of 1080: (1080 - 100) / 4 =
                            // 245 wide and 245 * 56 / 39 = 351 high.
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            indicateParamsone.width = (getWindowsWidth() - 100) / 4;

                            indicateParamsone.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;

                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);

                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);
                            // Type 4 draws the icon at 4/5 of the cell: 245 * 4 / 5 = 196 at a
                            // width of 1080. Type 6 fills the 245 px frame.
                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                                indicateParamsing1.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing1.setMargins(0, 0, 0, 0);
                                img1.setLayoutParams(indicateParamsing1);
                            }
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);

                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 100) / 4;
                            indicateParamstow.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);

                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);


                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                                indicateParamsing2.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing2.setMargins(0, 0, 0, 0);
                                img2.setLayoutParams(indicateParamsing2);
                            }
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing2_1);

                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsthree.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);


                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);

                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                                indicateParamsing3.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing3.setMargins(0, 0, 0, 0);
                                img3.setLayoutParams(indicateParamsing3);
                            }

                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);


                            LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                            indicateParamsfour.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsfour.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsfour.setMargins(0, 0, 0, 0);
                            ll_four.setLayoutParams(indicateParamsfour);
                            RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                            indicateParamsimgback4.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback4.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback4.setMargins(0, 0, 0, 0);
                            imgback4.setLayoutParams(indicateParamsimgback4);


                            RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                            indicateParamsrl4.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.setMargins(0, 0, 0, 0);
                            ll_img4.setLayoutParams(indicateParamsrl4);

                            if (type == 4) {
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4 * 4 / 5;
                                indicateParamsing4.setMargins(0, 0, 0, 0);
                                img4.setLayoutParams(indicateParamsing4);
                            } else if (type == 6) {
                                FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                                indicateParamsing4.width = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.height = (getWindowsWidth() - 100) / 4;
                                indicateParamsing4.setMargins(0, 0, 0, 0);
                                img4.setLayoutParams(indicateParamsing4);
                            }

                            FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                            indicateParamsing4_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.setMargins(0, 0, 0, 0);
                            img4_1.setLayoutParams(indicateParamsing4_1);
                            List<MallFirstData> mlistsp = new ArrayList<>();
                            try {
                                List<HashMap> smallhashMaps =
                                        JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);

                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                                // Cells past the item count are made invisible and lose their
                                // click handlers; the full set of four is bound only when there
                                // are four items.
                                if (mlistsp.size() == 1) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setVisibility(LinearLayout.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(LinearLayout.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);

                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);

                                    ll_three.setVisibility(LinearLayout.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(LinearLayout.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);

                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name
                                                    ,mlistsp.get(2).id
                                            );
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);

                                    if(  mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if(  mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img3_1);

                                    ll_four.setVisibility(LinearLayout.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 4) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name
                                                    ,mlistsp.get(0).id
                                            );
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);

                                    if(  mlistsp.get(0).menu_icon_url.equals("")){
                                        SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if(  mlistsp.get(0).menu_back_url.equals("")){
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name
                                                    ,mlistsp.get(1).id
                                            );
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);

                                    if(  mlistsp.get(1).menu_icon_url.equals("")){
                                        SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if(  mlistsp.get(1).menu_back_url.equals("")){
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name
                                                    ,mlistsp.get(2).id
                                            );
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);

                                    if(  mlistsp.get(2).menu_icon_url.equals("")){
                                        SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if(  mlistsp.get(2).menu_back_url.equals("")){
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img3_1);

                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value, mlistsp.get(3).func_value_name,mlistsp.get(3).name
                                                    ,mlistsp.get(3).id
                                            );
                                        }
                                    });
                                    tv4.setText(mlistsp.get(3).name);

                                    if(  mlistsp.get(3).menu_icon_url.equals("")){
                                        SetLocalImg(img4,  mlistsp.get(3).menu_icon_label);
                                    }else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        }
                                    }
                                    if(  mlistsp.get(3).menu_back_url.equals("")){
                                        SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                                    }else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img4_1);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if (type == 7) {

                            ImageView simpleDraweeView = view.findViewById(R.id.img);
                            // The notice icon is requested at a fixed 50 x 50 px, regardless of
                            // screen width.
                            SetNetwork(R.drawable.tab1_noticeimg, 50, 50, bannerBean1.getCover(), simpleDraweeView);
                            TextView text_notice = view.findViewById(R.id.text_notice);
                            text_notice.setText(bannerBean1.getTitle());
                            LinearLayout ll_notice = view.findViewById(R.id.ll_notice);
                            // The cast assumes ll_notice sits inside a LinearLayout. Its size
                            // repeats the type 7 banner size, for example 1040 x 130 at a width of
                            // 1080.
                            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                            indicateParams.width = getWindowsWidth() - 40;
                            indicateParams.height = (getWindowsWidth() - 40) / 8;
                            indicateParams.setMargins(0, 0, 0, 0);
                            ll_notice.setLayoutParams(indicateParams);
                            ll_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,mlist.get(bannerBean1.getPoition()).name
                                            ,mlist.get(bannerBean1.getPoition()).id
                                    );
                                }
                            });
                        }
                    }
                });
                // The page layout must match the view ids looked up in the callback for the same
                // type. The argument to setlayoutManager is 0 for the menu pages and 1 for the
                // notice flipper.
                if (type == 3 || type == 5) {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
                    bannerview.setlayoutManager(0);
                } else if (type == 4 || type == 6) {
                    bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
                    bannerview.setlayoutManager(0);
                } else if (type == 7) {
                    bannerview.setBannerLayout(R.layout.viewflipper_item);
                    bannerview.setlayoutManager(1);
                }


                bannerview.setIndicatorGravity(6);
                // refresh_time is in seconds and is taken only from the first entry of firstlist,
                // so firstlist must not be empty and refresh_time must not be null. "0" or ""
                // means the default of 5000 ms. For example, "3" gives 3000 ms. A non-numeric
                // value makes parseInt throw NumberFormatException.
                if (!firstlist.get(0).refresh_time.equals("0") && !firstlist.get(0).refresh_time.equals("")) {
                    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
                } else {
                    bannerview.setDelayTime(5000);
                }


                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                bannerview.setIndicatorMargin(10);
                // A 0 x 0 indicator hides the dots for the menu types and type 1. Types 0, 2 and 7
                // show 40 x 40 dots.
                if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
                    bannerview.setIndicatorWH(0, 0);

                } else {
                    bannerview.setIndicatorWH(40, 40);
                }
                // Auto-play is only on when there is more than one page; a single page never
                // rotates.
                if (mListForB.size() > 1) {
                    bannerview.setIsAutoPlay(true);
                } else {
                    bannerview.setIsAutoPlay(false);
                }
                bannerview.setSpeend(150);
                // The page data is set after all configuration, and start is called only after
                // setListData.
                bannerview.setListData(mListForB, "");
                bannerview.start();
                bannerview.pauseAutoPlay();

            }


        };

        // The order in which sections are added to mAdapters is their order on the page; poition
        // is passed both to the adapter and to AddView.
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    /**
     * This field is separate from the mlistsp locals built inside the page callback.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    private ImageView imgback2;
    private ImageView img;
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
}
