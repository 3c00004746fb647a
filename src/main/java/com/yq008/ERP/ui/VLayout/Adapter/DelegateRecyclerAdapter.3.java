package com.yq008.ERP.ui.VLayout.Adapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {
    List<MallFirstData> firstlist;

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /*
     * Sizes and fills a banner by type:
     *   type 0, 1  wide banner image, height 3/7 of its width
     *   type 2     square banner image
     *   type 3, 5  pages of three tiles
     *   type 4, 6  pages of four tiles
     */
    public void AddViewbanner(BannerView2 bannerview, List<BannerBean1> mListForB, int type,
                              List<MallFirstData> firstlist, List<MallFirstData> mlist, JSONArray list) {
        // The params are cast to RelativeLayout.LayoutParams, so the banner view must sit directly
        // inside a RelativeLayout, or this cast throws ClassCastException.
        final RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        // Only types 0 to 6 are sized here. Any other type keeps whatever params the layout
        // already gave the banner, gets no custom page layout and leaves every page unfilled by
        // the callback below.
        if (type == 2) {
            indicateParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Type 2 is square: the height equals the full window width. With a width of 1080 px
            // the banner is 1080 x 1080.
            indicateParams.height = (getWindowsWidth());
            indicateParams.setMargins(0, 0, 0, 0);
        } else if (type == 0 || type == 1) {
            // Wide banners leave 40 px of the window width unused. With a width of 1080 the banner
            // is 1040 px wide.
            indicateParams.width = ((getWindowsWidth() - 40));
            // The multiply comes before the divide, so only the last step truncates. With a width
            // of 1080: 1040 * 3 = 3120, and 3120 / 7 = 445 px tall.
            indicateParams.height = ((getWindowsWidth() - 40) * 3 / 7);
            indicateParams.setMargins(0, 0, 0, 0);
        } else {
            if (type == 3 || type == 5) {
                indicateParams.width = (getWindowsWidth());
                // The height matches one three-tile column, so it must stay equal to the tile
                // height set in the callback. With a width of 1080: (1080 - 80) / 3 = 333, 333 *
                // 72 = 23976, and 23976 / 55 = 435. Integer division runs left to right, so the
                // column width is truncated before it is scaled.
                indicateParams.height = (getWindowsWidth() - 80) / 3 * 72 / 55;
                indicateParams.setMargins(0, 0, 0, 0);
            } else {
                if (type == 4 || type == 6) {
                    indicateParams.width = (getWindowsWidth());
                    // The height matches one four-tile column, in the same way as the three-tile
                    // case. With a width of 1080: (1080 - 100) / 4 = 245, 245 * 56 = 13720, and
                    // 13720 / 39 = 351.
                    indicateParams.height = (getWindowsWidth() - 100) / 4 * 56 / 39;
                    indicateParams.setMargins(0, 0, 0, 0);
                }
            }
        }
        // The params object was changed in place, but setLayoutParams is still needed so the view
        // is laid out again with the new size.
        bannerview.setLayoutParams(indicateParams);
        // The page layout has to be chosen before setListData and start at the end, because the
        // banner builds its pages from this layout. Types 0, 1 and 2 keep the banner's own default
        // page layout, which holds the R.id.img and R.id.banner views used below.
        if (type == 3 || type == 5) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        } else if (type == 4 || type == 6) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(final View view, final BannerBean1 bannerBean1, int poition) {
                if (type == 2) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // The placeholder is loaded at the same square size the banner was given
                    // above, so the image fills a type 2 page.
                    SetNetwork(R.drawable.scimg3, getWindowsWidth(), getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is looked up again when the click happens, not when the
                            // page is bound. The click therefore acts on whatever entry mlist
                            // holds at that index at that moment. An index past the end of mlist
                            // throws IndexOutOfBoundsException.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()),mlist.get(bannerBean1.getPoition()).func_no,mlist.get(bannerBean1.getPoition()).func_key,
                                    mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 0 || type == 1) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // These are the same 1040 x 445 size (for a width of 1080) used for the banner
                    // itself, so the image fills the page.
                    SetNetwork(R.drawable.scimg1h3, getWindowsWidth() - 40, (getWindowsWidth() - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()),mlist.get(bannerBean1.getPoition()).func_no,mlist.get(bannerBean1.getPoition()).func_key,
                                    mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,
                                    mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else {
                    if (type == 3 || type == 5) {
                        // Each of the three tile containers includes the same child layout. The
                        // inner views are found through each container, because the ids ll_one,
                        // ll_img1, img1, img1_1, imgback1 and tv1 repeat in all three.
                        final LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                        RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                        FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                        final ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                        final ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                        final ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                        final ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        final ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                        final ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        final ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                        final TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                        final TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                        final TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);

                        // The casts follow the view tree. The outer tile lives in a LinearLayout,
                        // the background and image frame live in the tile's RelativeLayout, and
                        // the icons live in the FrameLayout. If a parent type changes in the XML,
                        // these casts throw.
                        final LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        // The 80 px leaves room for the gaps around the three tiles. Each tile
                        // gets a third of the rest, truncated: with a width of 1080 each tile is
                        // 333 px wide.
                        indicateParamsone.width = ((getWindowsWidth() - 80) / 3);
                        // This height equals the banner height set for types 3 and 5, so a single
                        // row of tiles fills the page exactly.
                        indicateParamsone.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);

                        // The background image covers the whole tile, so it uses the same 333 x
                        // 435 size (for a width of 1080).
                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        indicateParamsimgback1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        // The image frame is square, the width of the tile. It leaves the lower
                        // part of the tile free for the label.
                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        indicateParamsrl1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);

                        // Type 3 insets the icon to 4/5 of the frame: 333 * 4 / 5 = 266 px for a
                        // width of 1080. Type 5 lets the icon fill the whole 333 px frame.
                        if (type == 3) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing1.height = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }else if(type ==5){
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 80) / 3) ;
                            indicateParamsing1.height = ((getWindowsWidth() - 80) / 3);
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }

                        // This second image inside the frame always covers the full frame,
                        // whatever the type.
                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing1_1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);


                        final LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamstow.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);

                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);


                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl2.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);

                        if (type == 3) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing2.height = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }else if(type ==5){
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 80) / 3) ;
                            indicateParamsing2.height = ((getWindowsWidth() - 80) / 3);
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }

                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing2_1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        img2_1.setLayoutParams(indicateParamsing2_1);


                        final LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsthree.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);

                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 72 / 55;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);


                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl3.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);

                        if (type == 3) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing3.height = ((getWindowsWidth() - 80) / 3) * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }else if(type ==5){
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 80) / 3) ;
                            indicateParamsing3.height = ((getWindowsWidth() - 80) / 3);
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }

                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing3_1.height = ((getWindowsWidth() - 80) / 3);
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);


                        // A new list is built for each page, so the click listeners below only see
                        // the entries of the page they were bound on.
                        List<MallFirstData> mlistsp = new ArrayList<>();
                        try {
                            // The page's "list_1" array is read twice, once through fastjson to
                            // get maps and once as an org.json array for SetDataSecond. If the
                            // page has no object at that index or no "list_1" key, JSONException
                            // jumps to the catch, and the tiles keep what they showed before.
                            List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                            // SetDataSecond appends to mlistsp. The list is empty before this
                            // call, so the indexes 0, 1 and 2 below refer only to this page's
                            // entries.
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                            // These branches pick how many tiles get content. A count that matches
                            // no branch, such as zero or more than three, leaves every tile as it
                            // was when the page view was built or last reused.
                            if (mlistsp.size() == 1) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                // An empty icon URL switches to the bundled image named by the
                                // label. menu_icon_url must not be null, or equals throws
                                // NullPointerException.
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        // The size requested for the network image is the same as
                                        // the icon's layout size set above for this type, so the
                                        // loaded image is not scaled twice.
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    // The background is requested at the full tile size, the same
                                    // 333 x 435 (for a width of 1080) as its layout params.
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                // The overlay loads with a transparent placeholder, so nothing is
                                // drawn over the tile until the image arrives.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                // INVISIBLE, not GONE, keeps the empty tiles' space. The single
                                // tile therefore stays at the left, at its normal width, and does
                                // not shift.
                                ll_tow.setVisibility(View.INVISIBLE);
                                // The listener is cleared because page views can be reused.
                                // Otherwise a hidden tile could still respond to a click set up
                                // for an earlier page.
                                ll_tow.setOnClickListener(null);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 2) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }else if(type ==5){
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
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    } else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                // The overlay of the second tile reads the URL of entry 0.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                // Only the third slot is hidden here. The first two are filled and
                                // keep their listeners.
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 3) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }else if(type ==5){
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
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                    }
                                });
                                tv2.setText(mlistsp.get(1).name);
                                if (mlistsp.get(1).menu_icon_url.equals("")) {
                                    SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                    }
                                }
                                if (mlistsp.get(1).menu_back_url.equals("")) {
                                    SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                                }
                                // As for the second tile in the two-entry case, the overlay reads
                                // the URL of entry 0.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                ll_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(2),mlistsp.get(2).func_no,mlistsp.get(2).func_key,
                                                mlistsp.get(2).func_value,mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                                    }
                                });
                                tv3.setText(mlistsp.get(2).name);
                                if (mlistsp.get(2).menu_icon_url.equals("")) {
                                    SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                                } else {
                                    if (type == 3) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    }else if(type ==5){
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                    }
                                }
                                if (mlistsp.get(2).menu_back_url.equals("")) {
                                    SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                                } else {
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                                }
                                // This branch fills all three tiles, so nothing is hidden. Tiles
                                // that an earlier page hid on a reused view are not made visible
                                // again here.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img3_1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 4 || type == 6) {
                        // This is the four-tile version of the layout above. The four containers
                        // share the same inner ids, so each view is found through its own
                        // container.
                        final LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                        LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                        LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                        LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                        RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                        RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                        RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                        RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
                        final ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                        final ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                        final ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                        final ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);
                        FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                        FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                        FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                        FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                        final ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                        final ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                        final ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                        final ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);
                        final ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                        final ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                        final ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                        final ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);
                        final TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                        final TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                        final TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                        final TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

                        final LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                        // Here 100 px is kept for the gaps around four tiles. With a width of
                        // 1080: (1080 - 100) / 4 = 245 px per tile.
                        indicateParamsone.width = ((getWindowsWidth() - 100) / 4);
                        // This is the same ratio as the banner height for types 4 and 6. With a
                        // width of 1080: 245 * 56 = 13720, and 13720 / 39 = 351 px, so one row of
                        // tiles fills the page.
                        indicateParamsone.height = ((getWindowsWidth() - 100) / 4 * 56 / 39);
                        indicateParamsone.setMargins(0, 0, 0, 0);
                        ll_one.setLayoutParams(indicateParamsone);

                        final RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                        // The background's layout size is based on the three-tile width: (1080 -
                        // 80) / 3 = 333 px wide and 333 * 56 / 39 = 478 px tall for a width of
                        // 1080. This is larger than the 245 x 351 px tile, so the tile's bounds
                        // decide how much of it shows.
                        indicateParamsimgback1.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback1.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback1.setMargins(0, 0, 0, 0);
                        imgback1.setLayoutParams(indicateParamsimgback1);


                        final RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                        // The image frame is square at the tile width, 245 px for a width of 1080.
                        indicateParamsrl1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl1.setMargins(0, 0, 0, 0);
                        ll_img1.setLayoutParams(indicateParamsrl1);

                        // Type 4 insets the icon to 4/5 of the frame: 245 * 4 / 5 = 196 px for a
                        // width of 1080. Type 6 lets it fill the full 245 px.
                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing1.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                            indicateParamsing1.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing1.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing1.setMargins(0, 0, 0, 0);
                            img1.setLayoutParams(indicateParamsing1);
                        }

                        // The second image always covers the full square frame, whatever the type.
                        final FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                        indicateParamsing1_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing1_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing1_1.setMargins(0, 0, 0, 0);
                        img1_1.setLayoutParams(indicateParamsing1_1);


                        final LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                        indicateParamstow.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamstow.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                        indicateParamstow.setMargins(0, 0, 0, 0);
                        ll_tow.setLayoutParams(indicateParamstow);

                        final RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                        indicateParamsimgback2.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback2.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback2.setMargins(0, 0, 0, 0);
                        imgback2.setLayoutParams(indicateParamsimgback2);


                        final RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                        indicateParamsrl2.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl2.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl2.setMargins(0, 0, 0, 0);
                        ll_img2.setLayoutParams(indicateParamsrl2);

                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing2.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                            indicateParamsing2.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing2.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing2.setMargins(0, 0, 0, 0);
                            img2.setLayoutParams(indicateParamsing2);
                        }

                        final FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                        indicateParamsing2_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing2_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing2_1.setMargins(0, 0, 0, 0);
                        // The view img2_1 is given the params object of img1_1, not the
                        // indicateParamsing2_1 built just above it.
                        img2_1.setLayoutParams(indicateParamsing1_1);


                        final LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                        indicateParamsthree.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsthree.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                        indicateParamsthree.setMargins(0, 0, 0, 0);
                        ll_three.setLayoutParams(indicateParamsthree);

                        final RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                        indicateParamsimgback3.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback3.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback3.setMargins(0, 0, 0, 0);
                        imgback3.setLayoutParams(indicateParamsimgback3);


                        final RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                        indicateParamsrl3.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl3.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl3.setMargins(0, 0, 0, 0);
                        ll_img3.setLayoutParams(indicateParamsrl3);

                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing3.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                            indicateParamsing3.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing3.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing3.setMargins(0, 0, 0, 0);
                            img3.setLayoutParams(indicateParamsing3);
                        }

                        final FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                        indicateParamsing3_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing3_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing3_1.setMargins(0, 0, 0, 0);
                        img3_1.setLayoutParams(indicateParamsing3_1);


                        final LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                        indicateParamsfour.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsfour.height = ((getWindowsWidth() - 100) / 4) * 56 / 39;
                        indicateParamsfour.setMargins(0, 0, 0, 0);
                        ll_four.setLayoutParams(indicateParamsfour);

                        final RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                        indicateParamsimgback4.width = ((getWindowsWidth() - 80) / 3);
                        indicateParamsimgback4.height = ((getWindowsWidth() - 80) / 3) * 56 / 39;
                        indicateParamsimgback4.setMargins(0, 0, 0, 0);
                        imgback4.setLayoutParams(indicateParamsimgback4);


                        final RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                        indicateParamsrl4.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl4.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsrl4.setMargins(0, 0, 0, 0);
                        ll_img4.setLayoutParams(indicateParamsrl4);

                        if (type == 4) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing4.height = ((getWindowsWidth() - 100) / 4) * 4 / 5;
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);
                        } else if (type == 6) {
                            final FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                            indicateParamsing4.width = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing4.height = ((getWindowsWidth() - 100) / 4);
                            indicateParamsing4.setMargins(0, 0, 0, 0);
                            img4.setLayoutParams(indicateParamsing4);
                        }

                        final FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                        indicateParamsing4_1.width = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing4_1.height = ((getWindowsWidth() - 100) / 4);
                        indicateParamsing4_1.setMargins(0, 0, 0, 0);
                        img4_1.setLayoutParams(indicateParamsing4_1);


                        // A new list is built for each page, as in the three-tile case, so each
                        // listener holds only its own page's entries.
                        List<MallFirstData> mlistsp = new ArrayList<>();
                        try {
                            // A missing object at this index or a missing "list_1" key throws
                            // JSONException and skips to the catch, leaving the four tiles as they
                            // were.
                            List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                            SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                            // A count of zero or more than four matches no branch, and every tile
                            // keeps its earlier content.
                            if (mlistsp.size() == 1) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                    }
                                });
                                tv1.setText(mlistsp.get(0).name);
                                if (mlistsp.get(0).menu_icon_url.equals("")) {
                                    SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                                } else {
                                    if (type == 4) {
                                        // The requested size is the icon's layout size for this
                                        // type: 196 px for type 4 and 245 px for type 6, with a
                                        // width of 1080.
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    } else if (type == 6) {
                                        SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                    }
                                }
                                if (mlistsp.get(0).menu_back_url.equals("")) {
                                    SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                                } else {
                                    // The background is fetched at the 245 x 351 tile size, while
                                    // its layout params above use the 333 x 478 size based on
                                    // three tiles.
                                    SetNetwork(R.drawable.a7050012, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                                }
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                                // Unused slots are hidden with INVISIBLE so the filled tile keeps
                                // its place at the left and its width. Their listeners are cleared
                                // so a reused view cannot open an earlier page's entry.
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
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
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
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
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
                                // The overlay of the second tile reads the URL of entry 0.
                                SetNetwork(R.drawable.alltransparent, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img2_1);
                                ll_three.setVisibility(View.INVISIBLE);
                                ll_three.setOnClickListener(null);
                                ll_four.setVisibility(View.INVISIBLE);
                                ll_four.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 3) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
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
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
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
                                        ItemOnClick(mlistsp.get(2),mlistsp.get(2).func_no,mlistsp.get(2).func_key,
                                                mlistsp.get(2).func_value,mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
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
                                // With three entries only the fourth slot is hidden, so the row
                                // keeps four columns.
                                ll_four.setVisibility(View.INVISIBLE);
                                ll_four.setOnClickListener(null);
                            } else if (smallhashMaps.size() == 4) {
                                ll_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ItemOnClick(mlistsp.get(0),mlistsp.get(0).func_no,mlistsp.get(0).func_key,
                                                mlistsp.get(0).func_value,mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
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
                                        ItemOnClick(mlistsp.get(1),mlistsp.get(1).func_no,mlistsp.get(1).func_key,
                                                mlistsp.get(1).func_value,mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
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
                                        ItemOnClick(mlistsp.get(2),mlistsp.get(2).func_no,mlistsp.get(2).func_key,
                                                mlistsp.get(2).func_value,mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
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
                                        ItemOnClick(mlistsp.get(3),mlistsp.get(3).func_no,mlistsp.get(3).func_key,
                                                mlistsp.get(3).func_value,mlistsp.get(3).func_value_name,mlistsp.get(3).name,mlistsp.get(3).id);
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
                    }
                }
            }
        });
        // The value 6 is passed straight through to BannerView2.
        bannerview.setIndicatorGravity(6);
        // Only the first entry of the firstlist parameter is read, and this parameter hides the
        // field of the same name. The list must not be empty, and refresh_time must not be null.
        // "0" and "" both fall back to a delay of 5000 ms.
        if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        } else {
            // refresh_time is in seconds: "3" gives 3000 ms. A value that is not an integer makes
            // Integer.parseInt throw NumberFormatException, and that exception leaves this method
            // before start is called.
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Indicators are hidden (0 x 0) for every type except 0 and 2, which get 40 x 40 dots.
        if(type ==1||type ==3||type ==4||type ==5||type ==6){
            bannerview.setIndicatorWH(0, 0);
        }else {
            bannerview.setIndicatorWH(40, 40);
        }
        // A single page, or an empty list, does not scroll by itself. Auto play only starts with
        // at least two pages.
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150.0F);
        // The data is given last, after the callback, layout and timing are set. The pages built
        // from mListForB are bound with those settings.
        bannerview.setListData(mListForB, "");
        // start comes after setListData, so the banner begins with the full page list and the
        // delay chosen above.
        bannerview.start();
    }

}
