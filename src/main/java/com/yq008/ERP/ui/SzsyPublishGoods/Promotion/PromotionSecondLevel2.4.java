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
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private ImageView img,imgback2;
    List<MallFirstData> mlistsp = new ArrayList<>();

    // Builds a banner for the given layout type: sizes the banner and its cells, binds images and text, and wires clicks.
    private void AddViewbanner(final View banner, final List<BannerBean1> mListForB, final int type, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition) {
        // Screen adaptation runs on the freshly inflated view before any sizes are set here. The
        // explicit pixel values assigned below therefore replace whatever the adapter produced for
        // these views.
        ScreenAdapterTools.getInstance().loadView(banner);
        final BannerView2 bannerview = (BannerView2) banner.findViewById(R.id.bannerview);
        RelativeLayout layout = (RelativeLayout) banner.findViewById(R.id.allrl);
        // Only a banner with more than one page is set up as a scrolling banner. The same size
        // test turns autoplay on or off further down, so the two checks must stay in agreement.
        if (mListForB.size() > 1) {
            AddBanner(true, bannerview);
        } else {
            AddBanner(false, bannerview);
        }
        // The cast requires the bannerview's parent in the inflated layout to be a RelativeLayout.
        // With any other parent this line throws ClassCastException.
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        if (type == 2) {
            indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Type 2 is a square banner as tall as the window is wide. The image request in the
            // callback also asks for width by width.
            indicateParams.height = getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 0 || type == 1) {
            indicateParams.width = getWindowsWidth() - 40;
            // Type 0 and 1 use a 7:3 strip inset by 40 px. At 1080 px that is 1040 wide and 1040 *
            // 3 / 7 = 3120 / 7 = 445 px tall. The multiplication comes before the division, so
            // only one rounding step happens. The image request in the callback repeats this
            // expression so the loaded bitmap matches the view.
            indicateParams.height = (getWindowsWidth() - 40) * 3 / 7;
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 3 || type == 5) {
            indicateParams.width = getWindowsWidth();
            // For type 3 and 5 the banner is exactly as tall as one of its three cells. On a 1080
            // px wide window each cell is (1080 - 80) / 3 = 333 px wide. The height is 333 * 72 /
            // 55 = 23976 / 55 = 435 px, because integer division drops the fraction. The 80 px
            // subtracted is shared across the three cells.
            indicateParams.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 4 || type == 6) {
            indicateParams.width = getWindowsWidth();
            // For type 4 and 6 the banner is as tall as one of its four cells. At 1080 px each
            // cell is (1080 - 100) / 4 = 245 px wide and 245 * 56 / 39 = 13720 / 39 = 351 px tall.
            // The cell sizes set inside the callback must use this same formula, or the cells will
            // be clipped or leave a gap.
            indicateParams.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 7) {
            indicateParams.width = getWindowsWidth() - 40;
            // Type 7 is a single-line notice bar at one eighth of its width. At 1080 px it is 1040
            // wide and 1040 / 8 = 130 px tall. The ll_notice sizing in the callback uses the same
            // numbers.
            indicateParams.height = (getWindowsWidth() - 40) / 8;
            indicateParams.setMargins(0, 0, 0, 0);
        }
        bannerview.setLayoutParams(indicateParams);

        // This runs before the banner is added to the page and before its callback and data are
        // set. Keep that order if either of those calls depends on the banner's state.
        AddViewFirst(firstlist, banner, true);

        // poition is the slot in the parent page where this banner goes, and the view is attached
        // before its data arrives. The nested callback has its own parameter also named poition,
        // which hides this one inside onCallBack.
        AddView(banner, poition);

        // The callback runs once for each page view the banner binds. It fills that page from its
        // BannerBean1 according to type. The type, mlist, list and firstlist captured here stay
        // fixed for the life of the banner.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                // For single-image types, bannerBean1.getPoition() is an index into mlist. mlist
                // must be at least that long, or a click throws IndexOutOfBoundsException. The
                // index is read on every click, not when the listener is created.
                if (type == 2) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner1 = (RelativeLayout) view.findViewById(R.id.banner);
                    //设置View可点击
                    banner1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap passes the function number, key, value, value name, display
                            // name and id of the matching mlist entry to the shared item handler.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value,
                                    mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 0 || type == 1) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // The requested image size equals the banner size set above for type 0 and 1,
                    // which is 1040 x 445 at a window width of 1080.
                    SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    //设置View可点击
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value,
                                    mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 3 || type == 5) {
                    // Each page of a type 3 or 5 banner holds three cells from one layout. Every
                    // cell uses the same child ids, so each lookup is scoped to its own cell
                    // container rather than to the whole page.
                    LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    // Every cell is one third of the window width less 80 px, with the same 72:55
                    // ratio as the banner height. That makes a cell exactly as tall as the banner.
                    indicateParamsone.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsone.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (getWindowsWidth() - 80) / 3;
                    // The image frame is square, as wide as the cell. At 1080 px it is 333 x 333,
                    // which leaves about 102 px of the 435 px cell below it for the text.
                    indicateParamsrl1.height = (getWindowsWidth() - 80) / 3;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 3 shrinks the icon to four fifths of the frame: 333 * 4 / 5 = 266 px at
                    // 1080. Type 5 lets the icon fill the whole 333 px frame. The icon requests
                    // further down use the same numbers for each type.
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
                    // The overlay image is sized to the full square frame for both types, so it
                    // covers the icon whatever the icon's size.
                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsing1_1.height = (getWindowsWidth() - 80) / 3;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width = (getWindowsWidth() - 80) / 3;
                    indicateParamstow.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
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
                    indicateParamsthree.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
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

                    // certainlist is created but never filled or read in this branch.
                    List<MallFirstData> certainlist = new ArrayList<>();
                    List<MallFirstData> schildlist = new ArrayList<>();
                    try {
                        // Entry getPoition() of the JSON array must hold a "list_1" array. A
                        // missing key or index raises JSONException, which is caught below. In
                        // that case the cells keep their sizes but get no text, images or click
                        // listeners.
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        // The -1 is passed through to SetDataSecond unchanged. Which branch runs
                        // next depends on how many entries land in schildlist and in
                        // smallhashMaps.
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, schildlist, -1);
                        // One child shows only the first cell. The other two are made invisible
                        // rather than gone, so they keep their space and the first cell stays
                        // left-aligned. Their listeners are cleared so a reused page does not act
                        // on taps from an earlier binding.
                        if (schildlist.size() == 1) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(0).func_no, schildlist.get(0).func_key, schildlist.get(0).func_value,
                                            schildlist.get(0).func_value_name, schildlist.get(0).name, schildlist.get(0).id);
                                }
                            });
                            tv1.setText(schildlist.get(0).name);
                            // An empty menu_icon_url means the icon comes from a local resource
                            // chosen by menu_icon_label. A null URL would throw
                            // NullPointerException here.
                            if (schildlist.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, schildlist.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    // The icon request size matches the frame the icon was given
                                    // above: four fifths of the cell for type 3, the full cell for
                                    // type 5.
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(0).menu_icon_url.toString(), img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(0).menu_icon_url.toString(), img1);
                                }
                            }
                            // The background follows the same rule as the icon. An empty URL
                            // selects a local image by label, otherwise it is loaded at the full
                            // cell size, 333 x 435 at 1080 px.
                            if (schildlist.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, schildlist.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_back_url.toString(), imgback1);
                            }
                            // The overlay is always requested from the network with a transparent
                            // placeholder. Its URL must not be null, because toString is called on
                            // it.
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img1_1);
                            // INVISIBLE keeps the cell's width in the row, so the filled cells
                            // stay where they would be in a full row.
                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        } else if (smallhashMaps.size() == 2) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(0).func_no, schildlist.get(0).func_key, schildlist.get(0).func_value,
                                            schildlist.get(0).func_value_name, schildlist.get(0).name, schildlist.get(0).id);
                                }
                            });
                            tv1.setText(schildlist.get(0).name);
                            if (schildlist.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, schildlist.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(0).menu_icon_url.toString(), img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(0).menu_icon_url.toString(), img1);
                                }
                            }
                            if (schildlist.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, schildlist.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img1_1);

                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(1).func_no, schildlist.get(1).func_key, schildlist.get(1).func_value,
                                            schildlist.get(1).func_value_name, schildlist.get(1).name, schildlist.get(1).id);
                                }
                            });
                            tv2.setText(schildlist.get(1).name);
                            if (schildlist.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, schildlist.get(1).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(1).menu_icon_url.toString(), img2);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(1).menu_icon_url.toString(), img2);
                                }
                            }
                            if (schildlist.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, schildlist.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img2_1);
                            // With two children only the third cell is hidden and has its listener
                            // cleared.
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        } else if (smallhashMaps.size() == 3) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(0).func_no, schildlist.get(0).func_key, schildlist.get(0).func_value,
                                            schildlist.get(0).func_value_name, schildlist.get(0).name, schildlist.get(0).id);
                                }
                            });
                            tv1.setText(schildlist.get(0).name);
                            if (schildlist.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, schildlist.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(0).menu_icon_url.toString(), img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(0).menu_icon_url.toString(), img1);
                                }
                            }
                            if (schildlist.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, schildlist.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img1_1);
                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(1).func_no, schildlist.get(1).func_key, schildlist.get(1).func_value,
                                            schildlist.get(1).func_value_name, schildlist.get(1).name, schildlist.get(1).id);
                                }
                            });
                            tv2.setText(schildlist.get(1).name);
                            if (schildlist.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, schildlist.get(1).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(1).menu_icon_url.toString(), img2);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(1).menu_icon_url.toString(), img2);
                                }
                            }
                            if (schildlist.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, schildlist.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img2_1);
                            //设置View可点击
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(schildlist.get(2).func_no, schildlist.get(2).func_key, schildlist.get(2).func_value,
                                            schildlist.get(2).func_value_name, schildlist.get(2).name, schildlist.get(2).id);
                                }
                            });
                            tv3.setText(schildlist.get(2).name);
                            if (schildlist.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, schildlist.get(2).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, schildlist.get(2).menu_icon_url.toString(), img3);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, schildlist.get(2).menu_icon_url.toString(), img3);
                                }
                            }
                            if (schildlist.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, schildlist.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(2).menu_back_url.toString(), imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, schildlist.get(0).menu_active_url_open.toString(), img3_1);
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged. The page still shows, with cells sized
                        // but unfilled.
                        e.printStackTrace();
                    }
                } else if (type == 4 || type == 6) {
                    // Type 4 and 6 repeat the three-cell logic with four cells per page. Lookups
                    // again go through each cell container because the child ids repeat.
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

                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    // A four-cell row gives each cell a quarter of the window width less 100 px,
                    // with a 56:39 ratio. At 1080 px a cell is 245 x 351, matching the banner
                    // height set for these types.
                    indicateParamsone.width = (getWindowsWidth() - 100) / 4;
                    indicateParamsone.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);

                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    // The background view is set from the three-cell width, which is 333 px at
                    // 1080, wider than the 245 px cell. The background image request further down
                    // uses the four-cell size, 245 x 351.
                    indicateParamsimgback1.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (getWindowsWidth() - 100) / 4;
                    indicateParamsrl1.height = (getWindowsWidth() - 100) / 4;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 4 shrinks the icon to 245 * 4 / 5 = 196 px at 1080. Type 6 fills the
                    // 245 px square frame.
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
                    indicateParamstow.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);

                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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
                    img2_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width = (getWindowsWidth() - 100) / 4;
                    indicateParamsthree.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);

                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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
                    indicateParamsfour.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                    indicateParamsfour.setMargins(0, 0, 0, 0);
                    ll_four.setLayoutParams(indicateParamsfour);

                    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                    indicateParamsimgback4.width = (getWindowsWidth() - 80) / 3;
                    indicateParamsimgback4.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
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

                    // This local mlistsp hides the field of the same name. Children are collected
                    // per page into this new list, and the field is not touched.
                    List<MallFirstData> certainlist = new ArrayList<>();
                    List<MallFirstData> mlistsp = new ArrayList<>();
                    try {
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                        // Hidden cells stay INVISIBLE so the filled cells keep their quarter-width
                        // slots. Clearing their listeners stops taps carried over from an earlier
                        // binding of a reused page.
                        if (mlistsp.size() == 1) {
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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

                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value,
                                            mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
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
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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
                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value,
                                            mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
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
                            //设置View可点击
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value,
                                            mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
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
                            //设置View可点击
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value,
                                            mlistsp.get(0).func_value_name, mlistsp.get(0).name, mlistsp.get(0).id);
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
                            //设置View可点击
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value,
                                            mlistsp.get(1).func_value_name, mlistsp.get(1).name, mlistsp.get(1).id);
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
                            //设置View可点击
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value,
                                            mlistsp.get(2).func_value_name, mlistsp.get(2).name, mlistsp.get(2).id);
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
                            //设置View可点击
                            ll_four.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value,
                                            mlistsp.get(3).func_value_name, mlistsp.get(3).name, mlistsp.get(3).id);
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
                        // A missing "list_1" or a bad index only logs. The page keeps its sized,
                        // empty cells.
                        e.printStackTrace();
                    }
                } else if (type == 7) {
                    // Type 7 draws one notice per page, an icon and a title from the BannerBean1.
                    // A tap uses the mlist entry at getPoition(), so mlist must cover every
                    // position in mListForB.
                    LinearLayout ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_notice.getLayoutParams();
                    indicateParamsone.width = getWindowsWidth() - 40;
                    indicateParamsone.height = (getWindowsWidth() - 40) / 8;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_notice.setLayoutParams(indicateParamsone);
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    TextView text_notice = (TextView) view.findViewById(R.id.text_notice);
                    // The notice icon is requested at a fixed 50 x 50, independent of the window
                    // width.
                    SetNetwork(R.drawable.tab1_noticeimg, 50, 50, bannerBean1.getCover(), img);
                    text_notice.setText(bannerBean1.getTitle());
                    //设置View可点击
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value,
                                    mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }
            }
        });
        // The page layout and the layout manager mode are set after the callback and before the
        // data. Types 3 and 5 use one grid page layout, 4 and 6 another, and 7 the flipper item
        // with mode 1. Types 0 to 2 keep the banner's default layout.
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
        // The first entry of firstlist sets the autoplay interval, so firstlist must hold at least
        // one item or get(0) throws. A refresh_time of "0" or "" falls back to 5000 ms. Any other
        // value must be a whole number of seconds, such as "3", which gives 3 * 1000 = 3000 ms. A
        // value that is not a number makes Integer.parseInt throw NumberFormatException, and
        // nothing here catches it.
        if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        } else {
            // Seconds are multiplied by 1000 in int arithmetic. A refresh_time above about 2147483
            // seconds would overflow into a negative delay.
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
        }
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
        // Indicators are hidden by a 0 x 0 size for types 1 and 3 to 6. Types 0, 2 and 7 show 40 x
        // 40 dots.
        if(type==1||type==3||type==4||type==5||type==6){
            bannerview.setIndicatorWH(0, 0);
        }else {
            bannerview.setIndicatorWH(40, 40);
        }
        // A single page does not autoplay, matching the AddBanner(false) setup above. With an
        // empty mListForB, autoplay is also off.
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150f);
        // The data is set last, after every layout, timing and indicator option, so the first bind
        // sees the final configuration.
        bannerview.setListData(mListForB, "");
        bannerview.start();
        // The banner is started so it lays out and binds its pages, then paused at once. Autoplay
        // does not begin until something else resumes it.
        bannerview.pauseAutoPlay();
    }

}
