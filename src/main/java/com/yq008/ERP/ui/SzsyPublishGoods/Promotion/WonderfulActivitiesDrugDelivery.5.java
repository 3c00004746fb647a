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
 * Promotion page that builds its list from vlayout delegate adapters. Each banner row is one
 * BaseDelegateAdapter whose look and paging depend on the row's type code.
 */
public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private ImageView imgback2;

    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    List<MallFirstData> mlistsp = new ArrayList<>();

    // 主类 ---  banner图类
    private void AddViewbanner(int layout, final List<BannerBean1> mListForB, int type, List<MallFirstData> firstlist, final List<MallFirstData> mlist, JSONArray list, int poition, final int viewTypeItem) {
        // Copied into a final local so the anonymous adapter and its nested click listeners can
        // capture it. The same value is passed both to the adapter and to AddBanner.
        final int finalPoition = poition;
        // Every banner row takes exactly one span in the linear layout helper.
        final int finalSpan = 1;
        // One adapter is built per banner row. It is queued in mAdapters and then shown through
        // AddView with the same position.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, finalSpan, finalPoition) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Lets the base adapter bind first; the banner is configured after that.
                super.onBindViewHolder(holder, position);
                //将轮播图添加进来
                final RelativeLayout banner = holder.getView(R.id.allrl);
                final BannerView2 bannerview = (BannerView2) banner.findViewById(R.id.bannerview);
                // The flag is true only when there is more than one page. The same test switches
                // auto-play at the end of this method.
                if (mListForB.size() > 1) {
                    AddBanner(true, bannerview, finalPoition);
                } else {
                    AddBanner(false, bannerview, finalPoition);
                }
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
                // Sizes are in pixels from the window width. -1 is MATCH_PARENT. For a 1080 px
                // window: type 2 is full width and 1080 high (square). Type 0/1 is 1040 x 445,
                // since 1040*3/7 = 445.7 truncated. Type 3/5 is 1080 x 435, since (1000/3)=333 and
                // 333*72/55 = 435. Type 4/6 is 1080 x 351, since (980/4)=245 and 245*56/39 = 351.
                // Type 7 is 1040 x 130. Any other type keeps the layout's own size.
                if (type == 2) {
                    indicateParams.width = -1;
                    indicateParams.height = getWindowsWidth();
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 0 || type == 1) {
                    indicateParams.width = getWindowsWidth() - 40;
                    indicateParams.height = (getWindowsWidth() - 40) * 3 / 7;
                    indicateParams.setMargins(0, 0, 0, 0);

                } else if (type == 3 || type == 5) {
                    indicateParams.width = getWindowsWidth();
                    // The division by 3 happens before the multiply, so the truncation happens
                    // first. This keeps the banner height equal to one tile's height as set in the
                    // callback.
                    indicateParams.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 4 || type == 6) {
                    indicateParams.width = getWindowsWidth();
                    // Same rule as the three-tile case: one quarter of the width left after 100
                    // px, scaled to a 39:56 tile.
                    indicateParams.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                    indicateParams.setMargins(0, 0, 0, 0);
                } else if (type == 7) {
                    indicateParams.width = getWindowsWidth() - 40;
                    indicateParams.height = (getWindowsWidth() - 40) / 8;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
                bannerview.setLayoutParams(indicateParams);
                // Called after the banner view has been resized.
                AddViewFirst(firstlist, banner, true);

                // Runs once for each page view the banner creates. bannerBean1.getPoition()
                // indexes both mlist and list, so those two must line up with the pages in
                // mListForB.
                bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                    @Override
                    public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {

                        if (type == 2) {
                            ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img); // 找出该图片的ImageView
                            // The requested image size matches the square banner size set above
                            // for type 2.
                            SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The page's data is looked up on each click, not when the
                                    // view is bound.
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        } else if (type == 0 || type == 1) {
                            ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img); // 找出该图片的ImageView
                            // The same 3/7 height as the banner itself, so the loaded picture
                            // fills the view.
                            SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                            RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        } else if (type == 3 || type == 5) {
                            //获取子项界面
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                            //整体布局  -  用于设置大小
                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            //背景图
                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            //临时局  -  用于设置大小  -  显示判断用的
                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            //显示图片  -  网络or本地
                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                            //蒙版  -  图片
                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            //文字或标题
                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            // Tile width: one third of the window width minus 80 px. For 1080 px
                            // this is 333. The height uses the 55:72 ratio, 333*72/55 = 435, and
                            // equals the banner height.
                            indicateParamsone.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsone.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 80) / 3;
                            // The image frame is square at tile width and sits inside the taller
                            // tile.
                            indicateParamsrl1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);
                            //2
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 80) / 3;
                            indicateParamstow.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing2_1);
                            //3
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsthree.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.height = (getWindowsWidth() - 80) / 3;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);
                            // Rebuilt on each callback, so every page holds its own items. The
                            // click listeners below capture this list.
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            List<MallFirstData> mlistsp = new ArrayList<>();

                            try {
                                // Element getPoition() of list must have a "list_1" array. If it
                                // is missing, the JSONException is caught and the page stays
                                // empty, with sizes set and no content.
                                smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                // Fills mlistsp from the same "list_1" array that was parsed into
                                // smallhashMaps.
                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                                //  判断  一  两  三
                                if (mlistsp.size() == 1) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    // An empty icon URL means a local image chosen by
                                    // menu_icon_label. Otherwise the icon is loaded from the
                                    // network at the size set for this type.
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    // The background uses the same rule, with menu_back_label as
                                    // the local fallback.
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    // The overlay image loads at the full tile size over a
                                    // transparent placeholder.
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    // INVISIBLE keeps the tile's width, so a single item stays in
                                    // the first column.
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")) {
                                        SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                    } else {
                                        if (type == 3) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 5) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")) {
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img3_1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (type == 4 || type == 6) {

                            //获取子项界面
                            LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                            LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                            LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                            LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                            //整体布局  -  用于设置大小
                            RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                            RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                            RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                            RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
                            //背景图
                            ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                            ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                            ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                            ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);
                            //临时局  -  用于设置大小  -  显示判断用的
                            FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                            FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                            FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                            FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                            //显示图片  -  网络or本地
                            ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                            ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                            ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                            ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);
                            //蒙版  -  图片
                            ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                            ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                            ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                            ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);
                            //文字或标题
                            TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                            TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                            TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                            // For 1080 px: (980/4) = 245 wide and 245*56/39 = 351 high. This
                            // matches the banner height set for type 4/6.
                            indicateParamsone.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsone.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_one.setLayoutParams(indicateParamsone);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                            indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback1.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback1.setMargins(0, 0, 0, 0);
                            imgback1.setLayoutParams(indicateParamsimgback1);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                            indicateParamsrl1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl1.setMargins(0, 0, 0, 0);
                            ll_img1.setLayoutParams(indicateParamsrl1);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                            indicateParamsing1_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing1_1.setMargins(0, 0, 0, 0);
                            img1_1.setLayoutParams(indicateParamsing1_1);
                            //2
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                            indicateParamstow.width = (getWindowsWidth() - 100) / 4;
                            indicateParamstow.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamstow.setMargins(0, 0, 0, 0);
                            ll_tow.setLayoutParams(indicateParamstow);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                            indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback2.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback2.setMargins(0, 0, 0, 0);
                            imgback2.setLayoutParams(indicateParamsimgback2);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                            indicateParamsrl2.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl2.setMargins(0, 0, 0, 0);
                            ll_img2.setLayoutParams(indicateParamsrl2);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                            indicateParamsing2_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing2_1.setMargins(0, 0, 0, 0);
                            img2_1.setLayoutParams(indicateParamsing1_1);
                            //3
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                            indicateParamsthree.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsthree.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsthree.setMargins(0, 0, 0, 0);
                            ll_three.setLayoutParams(indicateParamsthree);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                            indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback3.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback3.setMargins(0, 0, 0, 0);
                            imgback3.setLayoutParams(indicateParamsimgback3);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                            indicateParamsrl3.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl3.setMargins(0, 0, 0, 0);
                            ll_img3.setLayoutParams(indicateParamsrl3);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                            indicateParamsing3_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing3_1.setMargins(0, 0, 0, 0);
                            img3_1.setLayoutParams(indicateParamsing3_1);
                            //4
                            //设置整体的大小  -  获取整体布局 设置宽高等
                            LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                            indicateParamsfour.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsfour.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                            indicateParamsfour.setMargins(0, 0, 0, 0);
                            ll_four.setLayoutParams(indicateParamsfour);
                            //设置背景图的大小
                            RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                            indicateParamsimgback4.width = (getWindowsWidth() - 80) / 3;
                            indicateParamsimgback4.height = (getWindowsWidth() - 80) / 3 * 56 / 39;
                            indicateParamsimgback4.setMargins(0, 0, 0, 0);
                            imgback4.setLayoutParams(indicateParamsimgback4);
                            //设置临时布局的大小
                            RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                            indicateParamsrl4.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsrl4.setMargins(0, 0, 0, 0);
                            ll_img4.setLayoutParams(indicateParamsrl4);
                            //设置图片本身的大小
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
                            //设置图片之上蒙版的大小
                            FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                            indicateParamsing4_1.width = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.height = (getWindowsWidth() - 100) / 4;
                            indicateParamsing4_1.setMargins(0, 0, 0, 0);
                            img4_1.setLayoutParams(indicateParamsing4_1);
                            // Local to this page. Each listener below closes over this page's
                            // list.
                            List<HashMap> smallhashMaps = new ArrayList<>();
                            List<MallFirstData> mlistsp = new ArrayList<>();


                            try {
                                // Needs a "list_1" array at getPoition(). A JSONException leaves
                                // the page without content.
                                smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                                SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);


                                //  判断  一  两  三  四
                                if (mlistsp.size() == 1) {

                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setVisibility(View.INVISIBLE);
                                    ll_tow.setOnClickListener(null);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 2) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                    ll_three.setVisibility(View.INVISIBLE);
                                    ll_three.setOnClickListener(null);
                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 3) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")) {
                                        SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")) {
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img3_1);

                                    ll_four.setVisibility(View.INVISIBLE);
                                    ll_four.setOnClickListener(null);
                                } else if (smallhashMaps.size() == 4) {
                                    ll_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
                                        }
                                    });
                                    tv1.setText(mlistsp.get(0).name);
                                    if (mlistsp.get(0).menu_icon_url.equals("")) {
                                        SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                        }
                                    }
                                    if (mlistsp.get(0).menu_back_url.equals("")) {
                                        SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                    ll_tow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
                                        }
                                    });
                                    tv2.setText(mlistsp.get(1).name);
                                    if (mlistsp.get(1).menu_icon_url.equals("")) {
                                        SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                        }
                                    }
                                    if (mlistsp.get(1).menu_back_url.equals("")) {
                                        SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);

                                    ll_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
                                        }
                                    });
                                    tv3.setText(mlistsp.get(2).name);
                                    if (mlistsp.get(2).menu_icon_url.equals("")) {
                                        SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                        }
                                    }
                                    if (mlistsp.get(2).menu_back_url.equals("")) {
                                        SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img3_1);

                                    ll_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value, mlistsp.get(3).func_value_name, mlistsp.get(3).name, mlistsp.get(3).id);
                                        }
                                    });
                                    tv4.setText(mlistsp.get(3).name);
                                    if (mlistsp.get(3).menu_icon_url.equals("")) {
                                        SetLocalImg(img4, mlistsp.get(3).menu_icon_label);
                                    } else {
                                        if (type == 4) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        } else if (type == 6) {
                                            SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                        }
                                    }
                                    if (mlistsp.get(3).menu_back_url.equals("")) {
                                        SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                                    } else {
                                        SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                                    }
                                    SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img4_1);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (type == 7) {
                            // Notice row: 20 px margin on each side and one eighth of that width
                            // in height. For 1080 px this is 1040 x 130.
                            LinearLayout ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
                            LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                            indicateParamsone.width = getWindowsWidth() - 40;
                            indicateParamsone.height = (getWindowsWidth() - 40) / 8;
                            indicateParamsone.setMargins(0, 0, 0, 0);
                            ll_notice.setLayoutParams(indicateParamsone);
                            ImageView img = (ImageView) view.findViewById(R.id.img);
                            TextView text_notice = (TextView) view.findViewById(R.id.text_notice);
                            // The notice icon is always requested at 50 x 50 px, whatever the
                            // screen size.
                            SetNetwork(R.drawable.tab1_noticeimg, 50, 50, bannerBean1.getCover(), img);
                            text_notice.setText(bannerBean1.getTitle());
                            ll_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name,
                                            mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                                }
                            });
                        }
                    }
                });
                // The page layout must match the type, because the callback looks up child ids
                // from that layout. Tile types page with manager mode 0, and the notice page uses
                // mode 1. Types 0, 1 and 2 keep the banner's default layout.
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
                // refresh_time is in seconds. "0" or empty gives the 5000 ms default; "3" gives
                // 3000 ms. Any other text must be a number, or Integer.parseInt throws
                // NumberFormatException.
                if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
                    bannerview.setDelayTime(5000);
                } else {
                    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
                }
                bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
                bannerview.setIndicatorMargin(10);
                // Setting 0 x 0 hides the page indicator for these types. Types 0, 2 and 7 show 40
                // x 40 px dots.
                if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
                    bannerview.setIndicatorWH(0, 0);
                } else {
                    bannerview.setIndicatorWH(40, 40);
                }
                // With only one page there is nothing to rotate, so auto-play is off.
                if (mListForB.size() > 1) {
                    bannerview.setIsAutoPlay(true);
                } else {
                    bannerview.setIsAutoPlay(false);
                }
                bannerview.setSpeend(150f);
                // The pages are set after all configuration, then start() builds the views and
                // fires the page callback.
                bannerview.setListData(mListForB, "");
                bannerview.start();
                // Rotation is paused right after start.
                bannerview.pauseAutoPlay();


            }
        };

        // Adapter order in mAdapters is the on-screen order of the rows.
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

}
