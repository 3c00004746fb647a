/*
 * Builds a home screen in a RecyclerView in which each MallFirstData in Firstlist is one section,
 * and the section's viewType picks its holder and layout. Types 0–4 run a BannerView2 carousel, 5
 * fills a text flipper, 6–12 nest a MoBanAdapter in a grid, strip or list, and 13 shows only the
 * shared header. Every bind then calls AddViewFirst, which sizes the spacer, title bar and
 * background from screenWidth and adds the measured height to topHeight2. When the last section is
 * bound, the item count goes to the supplied Handler. setFirstData must run before the
 * RecyclerView asks for items, since getItemCount and getItemViewType read Firstlist directly.
 * replaceData swaps lists by diffing on an AsyncTask and applying the result on the main thread
 * through listUpdateCallback.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.FlyBanner;
import com.yq008.ERP.view.MyViewFlipper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adapter with fourteen item types. The holder classes are inner, not static, so their
 * constructors can read screenWidth while sizing views, and they are created only after the
 * constructor has stored it.
 */
public class TabSzsyRvOneAdapter extends RecyclerView.Adapter<TabSzsyRvOneAdapter.BaseViewHolder> {
    /**
     * One flag per entry of bannerviews, at the same index, true when that banner had more than
     * one page at bind time. bannercontinueAutoPlay uses it so that single-page banners stay still
     * when autoplay resumes.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    /**
     * Every BannerView2 handed to setbannerview, appended by AddBanner on each bind. A recycled
     * holder that is bound again adds its banner again, so the same view can appear here more than
     * once.
     */
    private List<BannerView2> bannerviews = new ArrayList<>();
    //recyclerView效果展示
    public static final int TYPE_Zeo = 0;
    /**
     * Each constant equals the MallFirstData.viewType value that selects it. getItemViewType maps
     * them one to one and falls back to TYPE_One for any value it does not list.
     */
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;
    public static final int TYPE_Seven = 7;
    public static final int TYPE_Eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Twelve = 12;
    public static final int TYPE_Thirteen = 13;
    /**
     * Used to inflate layouts and flipper rows, to build Glide requests, and to read drawables for
     * error images.
     */
    Context context;
    private LayoutInflater inflater;

    /**
     * Running total of the measured heights of bound sections. AddViewFirst adds to it on every
     * bind, rebinds of the same position included, and nothing in this class resets it.
     */
    public int topHeight2;
    /**
     * This field and the two below hold only the instance most recently made by onBindViewHolder;
     * each nested-list bind builds a new one and overwrites it.
     */
    GridLayoutManager layoutManager;
    LinearLayoutManager linearLayoutManager;
    MoBanAdapter adapter;
    /**
     * Width in pixels passed to the constructor as mwhite; every size in this adapter is derived
     * from it. With 720, for example, a type 1 banner is 680 wide and 680 * 3 / 7 = 291 high.
     */
    int screenWidth;
    /**
     * Sections on screen, one per row, read by position in every adapter callback. replaceData
     * replaces it only on the main thread, in onPostExecute.
     */
    List<MallFirstData> Firstlist;
    /**
     * The newest list given to replaceData whose diff has not yet been applied, or null when none
     * is in flight; a later call diffs against it instead of Firstlist.
     */
    private List<MallFirstData> pendingList;
    /**
     * Receives an empty message whose what field is the item count, sent each time the last
     * position is bound.
     */
    private Handler handler;

    /**
     * Last RequestOptions built by SetNetwork, overwritten on every image load; no other code in
     * this class reads it.
     */
    RequestOptions options;

    /**
     * Stores the width before any holder exists, because holder constructors size their views from
     * screenWidth.
     */
    public TabSzsyRvOneAdapter(Context context, int mwhite, Handler mhandler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        handler=mhandler;
        screenWidth = mwhite;
    }

    /**
     * Keeps the caller's list itself, not a copy, and triggers no notify call. Call it before the
     * adapter is attached, or notify afterwards, or the RecyclerView will not see the change.
     */
    public void setFirstData(List<MallFirstData> mList) {
        Firstlist = mList;
    }

    /**
     * RecyclerView calls this three-argument form. An empty payload list means a plain bind. A
     * non-empty one comes from listUpdateCallback.onChanged carrying the Bundle from
     * getChangePayload. Both paths end in the two-argument bind, so every field of the section is
     * redrawn.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            //如果payloads为空加载全部内容
            System.out.println("----------三个参数--------");
            // Falls through to the full bind, which redraws the whole section.
            onBindViewHolder(holder, position);
        } else {
            //payloads使用
            Bundle bundle = (Bundle) payloads.get(0);
            // The payload is an empty Bundle that names no field, so a changed item gets the full
            // bind with its new content.
            if (getItemViewType(position) == TYPE_Zeo) {
            }
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Types 0, 1, 3 and 4 share one banner layout and types 7, 8, 9 and 11 share one list layout;
     * their holders differ only in how they size the views. getItemViewType yields only 0–13, each
     * of which has a case here, so the null start value is never returned for those types.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.sc_element_banner_anglebanner, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.sc_element_banner_anglebanner, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.sc_element_banner_anglebanner3, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.sc_element_banner_anglebanner, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.sc_element_banner_anglebanner, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.szsy_ggao, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.szsy_recyclervie_h, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.szsy_recyclervie_left, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.szsy_recyclervie_left, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.szsy_recyclervie_left, parent, false));
                break;
            case TYPE_Ten:
                viewHolder = new MyHolderTen(inflater.inflate(R.layout.szsy_recyclervie_left_right, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(inflater.inflate(R.layout.szsy_recyclervie_left, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(inflater.inflate(R.layout.szsy_recyclervie_five_white, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new MyHolderThirteen(inflater.inflate(R.layout.szsy_recyclervie_left_right_10line, parent, false));
                break;
        }
        return viewHolder;

    }

    /**
     * Reads Firstlist, so setFirstData must have run first. Any viewType outside 0–13, and 1
     * itself, becomes TYPE_One. For example, a section with viewType 14 is created with
     * MyHolderOne and bound as a banner.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_One;
        MallFirstData moreTypeBean = Firstlist.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        } else if (moreTypeBean.viewType == TYPE_Tow) {
            type = TYPE_Tow;
        } else if (moreTypeBean.viewType == TYPE_Three) {
            type = TYPE_Three;
        } else if (moreTypeBean.viewType == TYPE_Four) {
            type = TYPE_Four;
        } else if (moreTypeBean.viewType == TYPE_Five) {
            type = TYPE_Five;
        } else if (moreTypeBean.viewType == TYPE_Six) {
            type = TYPE_Six;
        } else if (moreTypeBean.viewType == TYPE_Seven) {
            type = TYPE_Seven;
        } else if (moreTypeBean.viewType == TYPE_Eight) {
            type = TYPE_Eight;
        } else if (moreTypeBean.viewType == TYPE_Nine) {
            type = TYPE_Nine;
        } else if (moreTypeBean.viewType == TYPE_Ten) {
            type = TYPE_Ten;
        } else if (moreTypeBean.viewType == TYPE_Eleven) {
            type = TYPE_Eleven;
        } else if (moreTypeBean.viewType == TYPE_Twelve) {
            type = TYPE_Twelve;
        } else if (moreTypeBean.viewType == TYPE_Thirteen) {
            type = TYPE_Thirteen;
        }
        return type;
    }

    /**
     * Each case binds the section's own content, then AddViewFirst, then sends the end message.
     * The message comes after AddViewFirst, so when the last section is bound, topHeight2 already
     * includes its height at the moment the Handler is told.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // bannertype selects the page style inside setbannerview, smallJsons holds the
                // per-page cell data for the multi-cell styles, mListForB supplies the pages, and
                // the item itself provides refresh_time.
                setbannerview(((MyHolderZEO) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderZEO) holder).view, true);
                // Fires every time the last position is bound, including rebinds after scrolling
                // back. With eight sections the message's what is 8.
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_One:
                setbannerview(((MyHolderOne) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderOne) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Tow:
                setbannerview(((MyHolderTow) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderTow) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Three:
                setbannerview(((MyHolderThree) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderThree) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }

                break;
            case TYPE_Four:
                setbannerview(((MyHolderFour) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderFour) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }

                break;
            case TYPE_Five:
                // Each bind replaces the flipper's children with one view per entry.
                ServiewFlipper(((MyHolderFive) holder).viewFlipper, Firstlist.get(position).Secondlist);
                AddViewFirst(Firstlist.get(position), ((MyHolderFive) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }

                break;
            case TYPE_Six:
                // bannertype sets the column count here. GridLayoutManager throws
                // IllegalArgumentException for a span count below 1, so type 6 sections need a
                // bannertype of at least 1.
                layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                // Auto-measure lets the nested RecyclerView take the height of its content inside
                // the outer list instead of a fixed height.
                layoutManager.setAutoMeasureEnabled(true);
                ((MyHolderSix) holder).recyclerView.setLayoutManager(layoutManager);
                // The inner adapter is created on every bind, as is the layout manager, so a
                // recycled holder shows the current section's data.
                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                // Secondlist holds the cells of this section; MoBanAdapter also gets bannertype
                // and mreduce to choose its cell style and sizing.
                adapter.setData( Firstlist.get(position).Secondlist);
                ((MyHolderSix) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderSix) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Seven:
                // Same grid setup as type 6 but with the shared left-aligned list layout;
                // bannertype again sets the columns.
                layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                layoutManager.setAutoMeasureEnabled(true);
                ((MyHolderSeven) holder).recyclerView.setLayoutManager(layoutManager);
                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderSeven) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderSeven) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }

                break;
            case TYPE_Eight:
                // Type 8 is a horizontal strip. Its height is fixed in MyHolderEight, so the
                // horizontal list does not depend on measuring its children.
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((MyHolderEight) holder).recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                adapter.setData( Firstlist.get(position).Secondlist);
                ((MyHolderEight) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderEight) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }

                break;
            case TYPE_Nine:
                // Type 9 lays the cells out as a vertical list in the shared list layout.
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((MyHolderNine) holder).recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                adapter.setData( Firstlist.get(position).Secondlist);
                ((MyHolderNine) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderNine) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Ten:
                // A bannertype of 2 gives a two-column grid. Any other value uses
                // WrapLayoutManager, and MoBanAdapter still receives that bannertype for its
                // cells.
                if (Firstlist.get(position).bannertype == 2) {
                    layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                    layoutManager.setAutoMeasureEnabled(true);
                    ((MyHolderTen) holder).recyclerView.setLayoutManager(layoutManager);
                } else {
                    WrapLayoutManager layout = new WrapLayoutManager();
                    layout.setAutoMeasureEnabled(true);
                    ((MyHolderTen) holder).recyclerView.setLayoutManager(layout);
                }

                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                adapter.setData( Firstlist.get(position).Secondlist);
                ((MyHolderTen) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderTen) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Eleven:
                // Type 11 is a grid whose column count is bannertype, like type 6 but in the
                // shared list layout.
                layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                layoutManager.setAutoMeasureEnabled(true);
                ((MyHolderEleven) holder).recyclerView.setLayoutManager(layoutManager);
                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                adapter.setData( Firstlist.get(position).Secondlist);
                ((MyHolderEleven) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderEleven) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Twelve:
                // This local CenterLayoutManager hides the linearLayoutManager field within the
                // case, so the field keeps whatever type 8 or 9 last stored.
                CenterLayoutManager linearLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                linearLayoutManager.setAutoMeasureEnabled(true);
                ((MyHolderTwelve) holder).recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new MoBanAdapter(context, screenWidth, Firstlist.get(position).bannertype, Firstlist.get(position).mreduce);
                adapter.setData( Firstlist.get(position).Secondlist);
                ((MyHolderTwelve) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderTwelve) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;
            case TYPE_Thirteen:
                // Type 13 has no content view of its own; only the spacer, header and background
                // set by AddViewFirst are drawn.
                AddViewFirst(Firstlist.get(position), ((MyHolderThirteen) holder).view, true);
                if (position == Firstlist.size() - 1) {
                    handler.sendEmptyMessage(Firstlist.size());
                }
                break;

        }
    }

    /**
     * Firstlist must be set before the RecyclerView first asks for the count; after replaceData it
     * reflects the new list only once onPostExecute has run.
     */
    @Override
    public int getItemCount() {
        return Firstlist.size();
    }

    /**
     * Common base so onCreateViewHolder can return any of the fourteen holders through one type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    //0
    public class MyHolderZEO extends BaseViewHolder {
        public BannerView2 bannerview;
        public View view;

        /**
         * Runs ScreenAdapterTools on the row, then gives the banner full width and a height equal
         * to screenWidth, so with 720 the banner box is 720 high.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerview = (BannerView2) itemView.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            indicateParams.height = screenWidth;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    //1
    public class MyHolderOne extends BaseViewHolder {
        public BannerView2 bannerview;
        public View view;

        /**
         * Banner is screenWidth - 40 wide at a 3:7 height ratio: with 720, 680 wide and 2040 / 7 =
         * 291 high, the size the type 0 and 1 page callback requests for its image.
         */
        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerview = (BannerView2) itemView.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = screenWidth - 40;
            indicateParams.height = (screenWidth - 40) * 3 / 7;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    //2
    public class MyHolderTow extends BaseViewHolder {
        public BannerView2 bannerview;
        public View view;

        /**
         * Same 680 by 291 box as MyHolderOne but inflated from the third banner layout.
         */
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerview = (BannerView2) itemView.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = screenWidth - 40;
            indicateParams.height = (screenWidth - 40) * 3 / 7;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    //3
    public class MyHolderThree extends BaseViewHolder {
        public BannerView2 bannerview;
        public View view;

        /**
         * Height matches one three-cell page of setbannerview: (720 - 80) / 3 = 213 per cell, then
         * 213 * 72 / 55 = 278, so the banner is exactly one cell tall.
         */
        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerview = (BannerView2) itemView.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = screenWidth;
            indicateParams.height = (screenWidth - 80) / 3 * 72 / 55;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    //4
    public class MyHolderFour extends BaseViewHolder {
        public BannerView2 bannerview;
        public View view;

        /**
         * Height matches one four-cell page: (720 - 100) / 4 = 155 per cell, then 155 * 56 / 39 =
         * 222.
         */
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            bannerview = (BannerView2) itemView.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = screenWidth;
            indicateParams.height = (screenWidth - 100) / 4 * 56 / 39;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }

    }

    //5
    public class MyHolderFive extends BaseViewHolder {
        public MyViewFlipper viewFlipper;
        public View view;

        /**
         * The flipper spans screenWidth at one eighth of its height, 720 / 8 = 90, with 20 px side
         * margins.
         */
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            viewFlipper = (MyViewFlipper) itemView.findViewById(R.id.viewFlipper);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
            indicateParams.width = screenWidth;
            indicateParams.height = screenWidth / 8;
            indicateParams.setMargins(20, 0, 20, 0);
            viewFlipper.setLayoutParams(indicateParams);
            view = itemView;
        }

    }

    //6
    public class MyHolderSix extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        /**
         * Only looks up the nested list; its layout manager and adapter are set on every bind.
         */
        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            view = itemView;
        }
    }

    //7
    public class MyHolderSeven extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            view = itemView;
        }

    }

    //8
    public class MyHolderEight extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        /**
         * Fixes the height of the horizontal strip. Each step divides in integers from left to
         * right: 640 / 24 = 26, 26 * 7 = 182, 182 * 11 = 2002, 2002 / 8 = 250.
         */
        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

            RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            indicateParams1.height=(screenWidth-80)/24*7*11/8;
            indicateParams1.setMargins(0,0,0,0);
            recyclerView.setLayoutParams(indicateParams1);

            view = itemView;
        }

    }

    //9
    public class MyHolderNine extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        /**
         * Sizing comes from the shared layout and from the layout manager set at bind time; the
         * constructor only finds the nested list.
         */
        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            view = itemView;
        }

    }

    //10
    public class MyHolderTen extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        /**
         * Finds the nested list whose layout manager is chosen at bind time by bannertype.
         */
        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            view = itemView;
        }

    }

    //11
    public class MyHolderEleven extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            view = itemView;
        }

    }

    //12
    public class MyHolderTwelve extends BaseViewHolder {
        public RecyclerView recyclerView;
        public View view;

        /**
         * Finds the horizontal strip centred by CenterLayoutManager at bind time.
         */
        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            view = itemView;
        }
    }

    /**
     * Holds only the row view, because AddViewFirst is the sole binder for type 13.
     */
    public class MyHolderThirteen extends BaseViewHolder {
        public View view;

        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            view = itemView;
        }

    }

    /**
     * Callback that receives a position.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    private OnItemNextClickListener onItemNextClickListener;

    /**
     * Replaces any listener set before; only one is held at a time.
     */
    public void SetOnItemLessClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    /**
     * Looks up a drawable by name through reflection on R.drawable. getInt ignores its argument
     * for a static field. Any exception, such as a name with no matching field, is caught and
     * ignored, so the view keeps the image it had before.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads a remote image into img with placeholder shown while loading and also on error. A
     * positive overridew resizes to the given box and caches the resized result on disk; zero or
     * less keeps the source size and caches nothing.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        if (overridew > 0) {
            options = new RequestOptions().placeholder(placeholder).
                    override(overridew, overrideh).fitCenter().
                    dontAnimate().error(context.getResources().getDrawable(placeholder));
            // skipMemoryCache with RESOURCE disk caching means a repeat load reads the resized
            // file from disk instead of from the memory cache.
            Glide.with(context).load(url)
                    .apply(options).
                    apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        } else {
            options = new RequestOptions().placeholder(placeholder).
                    fitCenter().dontAnimate().
                    error(context.getResources().getDrawable(placeholder));
            // With DiskCacheStrategy.NONE and no memory cache, each bind fetches the image again
            // over the network.
            Glide.with(context).load(url)
                    .apply(options).
                    apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }

    /**
     * Chooses a FlyBanner page layout by type: 1 or 2 one image, 0 a round image, 3 or 5 three
     * cells, 4 or 6 four cells. Any other type sets no layout, but the data and click listener are
     * still set.
     */
    private void setflybannerview(FlyBanner bannerview, int type, JSONArray smallJson, List<BannerBean1> mListForB, MallFirstData Firstlist, int mw, int mh) {
        if (type == 1 || type == 2) {
            // 设置一个图片的布局
            bannerview.setBannerLayout(R.layout.img, type, context, mw, mh, screenWidth);
        } else if (type == 0) {
            // 设置一个圆形图片的布局
            bannerview.setBannerLayout(R.layout.roundimg, type, context, mw, mh, screenWidth);
        } else if (type == 3 || type == 5) {
            // 设置3个图片的布局
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage, type, context, mw, mh, screenWidth);
        } else if (type == 4 || type == 6) {
            // 设置4个图片的布局
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2, type, context, mw, mh, screenWidth);
        }

        //设置数据源
        bannerview.setDate(smallJson, mListForB);
        // 设置监听
        bannerview.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

        });
    }

    /**
     * Records the banner for pause and resume, installs a callback that fills each page by type,
     * picks the multi-cell page layout, sets timing, indicator and autoplay, then starts it. The
     * callback reads type and smallJson each time a page is drawn, not only once at bind.
     */
    private void setbannerview(BannerView2 bannerview, int type, JSONArray smallJson, List<BannerBean1> mListForB, MallFirstData Firstlist) {

        // Flags the banner true only when it has two or more pages, so bannercontinueAutoPlay
        // never resumes a single page.
        if (mListForB.size() > 1) {
            AddBanner( true, bannerview);
        } else {
            AddBanner( false, bannerview);
        }
        // 选择轮播图
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                // Type 2 loads one image per page into a screenWidth square, 720 by 720 for a 720
                // screen.
                if (type == 2) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3, screenWidth, screenWidth, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (type == 0 || type == 1) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    // Types 0 and 1 request the same 680 by 291 box that MyHolderOne gives the
                    // banner, so the image is fitted to its exact slot.
                    SetNetwork(R.drawable.scimg1h3, screenWidth - 40, (screenWidth - 40) * 3 / 7, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (type == 3 || type == 5) {
                    // Types 3 and 5 show up to three cells per page. The three cell groups share
                    // the same child ids, so each view is found inside its own group.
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
                    // Each cell is a third of the width after 80 px of gaps, at a 72:55 height
                    // ratio: with 720, 213 wide and 278 high.
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    indicateParamsone.width = (screenWidth - 80) / 3;
                    indicateParamsone.height = (screenWidth - 80) / 3 * 72 / 55;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);

                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (screenWidth - 80) / 3;
                    indicateParamsimgback1.height = (screenWidth - 80) / 3 * 72 / 55;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);

                    // The icon frame is a 213 square; the image inside it depends on the type
                    // below.
                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (screenWidth - 80) / 3;
                    indicateParamsrl1.height = (screenWidth - 80) / 3;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);

                    // Type 3 insets the icon to four fifths of the frame, 213 * 4 / 5 = 170, while
                    // type 5 fills all 213.
                    if (type == 3) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (screenWidth - 80) / 3 * 4 / 5;
                        indicateParamsing1.height = (screenWidth - 80) / 3 * 4 / 5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    } else if (type == 5) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (screenWidth - 80) / 3;
                        indicateParamsing1.height = (screenWidth - 80) / 3;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }

                    // The overlay image covers the whole frame so it can sit over the icon.
                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (screenWidth - 80) / 3;
                    indicateParamsing1_1.height = (screenWidth - 80) / 3;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);

                    // The second cell gets the same 213 by 278 box as the first.
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width = (screenWidth - 80) / 3;
                    indicateParamstow.height = (screenWidth - 80) / 3 * 72 / 55;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);

                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (screenWidth - 80) / 3;
                    indicateParamsimgback2.height = (screenWidth - 80) / 3 * 72 / 55;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);

                    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width = (screenWidth - 80) / 3;
                    indicateParamsrl2.height = (screenWidth - 80) / 3;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);

                    if (type == 3) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (screenWidth - 80) / 3 * 4 / 5;
                        indicateParamsing2.height = (screenWidth - 80) / 3 * 4 / 5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    } else if (type == 5) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (screenWidth - 80) / 3;
                        indicateParamsing2.height = (screenWidth - 80) / 3;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width = (screenWidth - 80) / 3;
                    indicateParamsing2_1.height = (screenWidth - 80) / 3;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing2_1);

                    // The third cell repeats the sizes, so the three cells plus the gaps fill the
                    // width.
                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width = (screenWidth - 80) / 3;
                    indicateParamsthree.height = (screenWidth - 80) / 3 * 72 / 55;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);

                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (screenWidth - 80) / 3;
                    indicateParamsimgback3.height = (screenWidth - 80) / 3 * 72 / 55;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);

                    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width = (screenWidth - 80) / 3;
                    indicateParamsrl3.height = (screenWidth - 80) / 3;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);

                    if (type == 3) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (screenWidth - 80) / 3 * 4 / 5;
                        indicateParamsing3.height = (screenWidth - 80) / 3 * 4 / 5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    } else if (type == 5) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (screenWidth - 80) / 3;
                        indicateParamsing3.height = (screenWidth - 80) / 3;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }

                    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width = (screenWidth - 80) / 3;
                    indicateParamsing3_1.height = (screenWidth - 80) / 3;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);

                    // Reads the "list_1" array of the smallJson object at this page's index,
                    // getPoition(). It is parsed twice, as fastjson maps and as an org.json array,
                    // in the same order, so SetDataSecond pairs map i with object i.
                    List<MallFirstData> mlistsp = new ArrayList<>();
                    try {
                        List<HashMap> smallhashMaps = JSON.parseArray(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        SetDataSecond(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                        // SetDataSecond adds one entry per map, so mlistsp.size() equals
                        // smallhashMaps.size(). With one entry, only the first cell is filled. The
                        // others are set INVISIBLE rather than GONE, so they keep their space and
                        // the first cell stays in place.
                        if (mlistsp.size() == 1) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            // An empty icon URL falls back to a local drawable named by
                            // menu_icon_label; otherwise the icon is fetched at the size set for
                            // the type above.
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3 * 4 / 5, (screenWidth - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3, (screenWidth - 80) / 3, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                // The background is fetched at the full cell box, 213 by 278, to
                                // match imgback1's size.
                                SetNetwork(R.drawable.a7050012, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url, imgback1);
                            }

                            // The overlay loads with a transparent placeholder at full cell size,
                            // so nothing shows in its place until the image arrives.
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open, img1_1);
                            ll_tow.setVisibility(View.INVISIBLE);
                            // Pages reuse their views, so clearing the listener removes one an
                            // earlier page with more cells may have set.
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);

                        } else if (smallhashMaps.size() == 2) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3 * 4 / 5, (screenWidth - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3, (screenWidth - 80) / 3, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url, imgback1);
                            }

                            SetNetwork(R.drawable.alltransparent, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open, img1_1);

                            // Set VISIBLE because an earlier page with one entry may have hidden
                            // this reused cell.
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3 * 4 / 5, (screenWidth - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url, img2);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3, (screenWidth - 80) / 3, mlistsp.get(1).menu_icon_url, img2);
                                }
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url, imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open, img2_1);

                            // The third cell is hidden and its listener cleared, as in the
                            // one-entry case.
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);

                        } else if (smallhashMaps.size() == 3) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3 * 4 / 5, (screenWidth - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3, (screenWidth - 80) / 3, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url, imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open, img1_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3 * 4 / 5, (screenWidth - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url, img2);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3, (screenWidth - 80) / 3, mlistsp.get(1).menu_icon_url, img2);
                                }
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url, imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open, img2_1);
                            // Shown again in case an earlier page with fewer entries hid it.
                            ll_three.setVisibility(View.VISIBLE);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (mlistsp.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                            } else {
                                if (type == 3) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3 * 4 / 5, (screenWidth - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url, img3);
                                } else if (type == 5) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 80) / 3, (screenWidth - 80) / 3, mlistsp.get(2).menu_icon_url, img3);
                                }
                            }
                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url, imgback3);
                            }

                            SetNetwork(R.drawable.alltransparent, (screenWidth - 80) / 3, (screenWidth - 80) / 3 * 72 / 55, mlistsp.get(2).menu_active_url_open, img3_1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (type == 4 || type == 6) {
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

                    // Each cell is a quarter of the width after 100 px of gaps, at a 56:39 height
                    // ratio: with 720, 155 wide and 222 high.
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    indicateParamsone.width = (screenWidth - 100) / 4;
                    indicateParamsone.height = (screenWidth - 100) / 4 * 56 / 39;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);

                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (screenWidth - 80) / 3;
                    indicateParamsimgback1.height = (screenWidth - 80) / 3 * 56 / 39;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);

                    // The icon frame is a 155 square.
                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (screenWidth - 100) / 4;
                    indicateParamsrl1.height = (screenWidth - 100) / 4;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 4 insets the icon to 155 * 4 / 5 = 124, while type 6 fills the 155
                    // frame.
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing1.height = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (screenWidth - 100) / 4;
                        indicateParamsing1.height = (screenWidth - 100) / 4;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }
                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (screenWidth - 100) / 4;
                    indicateParamsing1_1.height = (screenWidth - 100) / 4;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);

                    // The second cell repeats the first cell's 155 by 222 box.
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width = (screenWidth - 100) / 4;
                    indicateParamstow.height = (screenWidth - 100) / 4 * 56 / 39;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);

                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (screenWidth - 80) / 3;
                    indicateParamsimgback2.height = (screenWidth - 80) / 3 * 56 / 39;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);

                    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width = (screenWidth - 100) / 4;
                    indicateParamsrl2.height = (screenWidth - 100) / 4;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing2.height = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (screenWidth - 100) / 4;
                        indicateParamsing2.height = (screenWidth - 100) / 4;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }
                    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width = (screenWidth - 100) / 4;
                    indicateParamsing2_1.height = (screenWidth - 100) / 4;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing1_1);

                    // The third cell repeats the sizes.
                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width = (screenWidth - 100) / 4;
                    indicateParamsthree.height = (screenWidth - 100) / 4 * 56 / 39;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);

                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (screenWidth - 80) / 3;
                    indicateParamsimgback3.height = (screenWidth - 80) / 3 * 56 / 39;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);

                    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width = (screenWidth - 100) / 4;
                    indicateParamsrl3.height = (screenWidth - 100) / 4;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing3.height = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (screenWidth - 100) / 4;
                        indicateParamsing3.height = (screenWidth - 100) / 4;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }
                    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width = (screenWidth - 100) / 4;
                    indicateParamsing3_1.height = (screenWidth - 100) / 4;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);

                    // The fourth cell completes the row; four 155 cells plus the gaps fill the 720
                    // width.
                    LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                    indicateParamsfour.width = (screenWidth - 100) / 4;
                    indicateParamsfour.height = (screenWidth - 100) / 4 * 56 / 39;
                    indicateParamsfour.setMargins(0, 0, 0, 0);
                    ll_four.setLayoutParams(indicateParamsfour);

                    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                    indicateParamsimgback4.width = (screenWidth - 80) / 3;
                    indicateParamsimgback4.height = (screenWidth - 80) / 3 * 56 / 39;
                    indicateParamsimgback4.setMargins(0, 0, 0, 0);
                    imgback4.setLayoutParams(indicateParamsimgback4);

                    RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                    indicateParamsrl4.width = (screenWidth - 100) / 4;
                    indicateParamsrl4.height = (screenWidth - 100) / 4;
                    indicateParamsrl4.setMargins(0, 0, 0, 0);
                    ll_img4.setLayoutParams(indicateParamsrl4);
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing4.height = (screenWidth - 100) / 4 * 4 / 5;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width = (screenWidth - 100) / 4;
                        indicateParamsing4.height = (screenWidth - 100) / 4;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }

                    FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                    indicateParamsing4_1.width = (screenWidth - 100) / 4;
                    indicateParamsing4_1.height = (screenWidth - 100) / 4;
                    indicateParamsing4_1.setMargins(0, 0, 0, 0);
                    img4_1.setLayoutParams(indicateParamsing4_1);

                    // Builds this page's cells from "list_1" at the page index, as in the
                    // three-cell branch.
                    List<MallFirstData> mlistsp = new ArrayList<>();
                    try {
                        List<HashMap> smallhashMaps = JSON.parseArray(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        SetDataSecond(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                        // One entry fills the first cell and hides the other three, keeping their
                        // space so the first stays in place.
                        if (mlistsp.size() == 1) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                // The background is fetched at 155 by 222, the four-cell box.
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url, imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open, img1_1);
                            ll_tow.setVisibility(View.INVISIBLE);
                            // Clearing listeners matters because pages reuse these views.
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        } else if (smallhashMaps.size() == 2) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url, imgback1);
                            }

                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open, img1_1);
                            // Shown again because an earlier page may have hidden this reused
                            // cell.
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url, img2);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(1).menu_icon_url, img2);
                                }
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url, imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open, img2_1);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);

                        } else if (smallhashMaps.size() == 3) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url, imgback1);
                            }

                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open, img1_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url, img2);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(1).menu_icon_url, img2);
                                }
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url, imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open, img2_1);
                            ll_three.setVisibility(View.VISIBLE);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            tv3.setText(mlistsp.get(2).name);
                            if (mlistsp.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url, img3);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(2).menu_icon_url, img3);
                                }
                            }
                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url, imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open, img3_1);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);

                        } else if (smallhashMaps.size() == 4) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url, img1);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(0).menu_icon_url, img1);
                                }
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url, imgback1);
                            }

                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open, img1_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url, img2);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(1).menu_icon_url, img2);
                                }
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url, imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open, img2_1);

                            ll_three.setVisibility(View.VISIBLE);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (mlistsp.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url, img3);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(2).menu_icon_url, img3);
                                }
                            }
                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url, imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open, img3_1);
                            // The fourth cell is made visible in case a page with fewer entries
                            // hid it.
                            ll_four.setVisibility(View.VISIBLE);
                            ll_four.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            tv4.setText(mlistsp.get(3).name);
                            if (mlistsp.get(3).menu_icon_url.equals("")) {
                                SetLocalImg(img4, mlistsp.get(3).menu_icon_label);
                            } else {
                                if (type == 4) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4 * 4 / 5, (screenWidth - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url, img4);
                                } else if (type == 6) {
                                    SetNetwork(R.drawable.scimg3, (screenWidth - 100) / 4, (screenWidth - 100) / 4, mlistsp.get(3).menu_icon_url, img4);
                                }
                            }
                            if (mlistsp.get(3).menu_back_url.equals("")) {
                                SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url, imgback4);
                            }
                            SetNetwork(R.drawable.alltransparent, (screenWidth - 100) / 4, (screenWidth - 100) / 4 * 56 / 39, mlistsp.get(3).menu_active_url_open, img4_1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Only the multi-cell types replace the page layout; types 0, 1 and 2 keep the banner's
        // default page, which holds the img and banner views the callback uses.
        if (type == 3 || type == 5) {
            // 设置3个图片的布局
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        } else if (type == 4 || type == 6) {
            // 设置4个图片的布局
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }
        bannerview.setIndicatorGravity(6);
        // refresh_time is in seconds and the delay in milliseconds: "3" gives 3000, while "0" or
        // an empty string gives 5000. Any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (Firstlist.refresh_time.equals("0") || Firstlist.refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        } else {
            bannerview.setDelayTime(Integer.parseInt(Firstlist.refresh_time) * 1000);
        }
        //  设置索引器的样式
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Types 1 and 3 to 6 get a 0 by 0 indicator; types 0 and 2, and any other value, get a 40
        // by 40 one.
        if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
            bannerview.setIndicatorWH(0, 0);
        } else {
            bannerview.setIndicatorWH(40, 40);
        }
        // Matches the flag stored by AddBanner, so a banner with a single page never cycles.
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);

        }
        bannerview.setSpeend(150);
        // Data and start come last, after layout, callback, delay and indicator are set, so the
        // first page is drawn with the final settings.
        bannerview.setListData(mListForB, "");
        bannerview.start();
    }

    /**
     * Clears the flipper, then adds one inflated row per entry showing its name, so a rebind never
     * piles up rows. An empty list leaves the flipper with no children.
     */
    private void ServiewFlipper(MyViewFlipper viewFlipper, List<MallFirstData> mlist) {
        viewFlipper.removeAllViews();
        for (int i = 0; i < mlist.size(); i++) {
            View inflate = View.inflate(context, R.layout.viewflipper_item, null);
            // Each row goes through ScreenAdapterTools as the holders do, then gets its text.
            ScreenAdapterTools.getInstance().loadView(inflate);
            ((TextView) inflate.findViewById(R.id.text_notice)).setText(mlist.get(i).name);
            LinearLayout ll_notice = (LinearLayout) inflate.findViewById(R.id.ll_notice);
            ll_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            viewFlipper.addView(inflate);
        }

    }

    /**
     * Turns each map into a MallFirstData tagged with the given viewType and its index in img.
     * data must be the same array the maps came from, because object i is read for the array
     * fields of item i.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            bigItem.img = i;
            // Missing keys become empty strings, so later equals("") checks in the page callback
            // do not meet null for these fields.
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            // The two URL fields are set only when the key is present; otherwise they keep the
            // value the new MallFirstData starts with.
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            // Array fields come from org.json because the maps do not keep the arrays in the form
            // used here. func_value_field keeps the whole array as JSON text.
            try {

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
                // Each element of func_value and of func_value_name is added in order to the
                // item's list with getString.
                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(bigItem);
        }

    }

    /**
     * Sizes the optional spacer, shows or hides the title bar, measures the section root, then
     * sizes the background to the measured height minus the spacer. istopHeight2 decides whether
     * that height is added to topHeight2; every call shown passes true.
     */
    private void AddViewFirst(MallFirstData firstlist, View view, boolean istopHeight2) {
        // space_length must be numeric text. "0" skips the spacer; text that is not a number makes
        // parseInt throw NumberFormatException.
        int space_length = Integer.parseInt(firstlist.space_length);
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = screenWidth;
            // The spacer is space_length pixels tall across screenWidth, with 20 px side margins,
            // and is filled with the local drawable named by space_colour.
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.space_colour);
        }
        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
        // The title bar is removed with GONE only when title, icon URL and icon label are all
        // empty, so it takes no height in the measurement below.
        if (firstlist.title.equals("") && firstlist.menu_icon_url.equals("") && firstlist.menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = (ImageView) rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);

            // The header icon box is screenWidth by screenWidth / 7: with 720, 720 by 102.
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = screenWidth;
            indicateParamsimgicon.height = screenWidth / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            // The divider beside the title shows only when there is a title.
            if (firstlist.title.equals("")) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = screenWidth;
            indicateParamsone.height = screenWidth / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);
            tv1.setText(firstlist.title);
            // The "more" area appears only when str_more has text, and shows that text.
            if (!firstlist.str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.str_more);
            } else {
                ll_three.setVisibility(View.GONE);

            }
            if (firstlist.menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.menu_icon_label);
            } else {
                // The remote icon is fetched at four sevenths by one seventh of the width: 102 * 4
                // = 408 by 102 for a 720 screen.
                SetNetwork(R.drawable.alltransparent, screenWidth / 7 * 4, screenWidth / 7, firstlist.menu_icon_url, imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // (1 << 30) - 1 = 1073741823 is the largest size a MeasureSpec can hold. With AT_MOST,
        // allrl measures to its own content size without needing a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background excludes the spacer: a measured height of 300 with space_length 20 gives
        // a 280 high background.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Sizes the section background to screenWidth by hight with 20 px side margins, then fills it
     * from a local drawable when menu_back_url is empty, otherwise from the network at that size.
     */
    private void SetViewBack(MallFirstData firstlist, View view, int hight) {
        RelativeLayout imgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView img = (ImageView) imgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) img.getLayoutParams();
        indicateParamsimgback.width = screenWidth;
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        img.setLayoutParams(indicateParamsimgback);

        if (firstlist.menu_back_url.equals("")) {
            SetLocalImg(img, firstlist.menu_back_label);
        } else {
            // A param_sort_value of "15" selects a7050012 as placeholder and error image; any
            // other value uses the transparent one.
            if (firstlist.param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, screenWidth, hight, firstlist.menu_back_url, img);
            } else {
                SetNetwork(R.drawable.alltransparent, screenWidth, hight, firstlist.menu_back_url, img);
            }
        }
    }

    // 轮播图暂停
    public void bannerpauseAutoPlay() {
        // Pauses every banner recorded so far, including duplicates left by rebinds.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).pauseAutoPlay();
        }
    }

    // 轮播图开启
    public void bannercontinueAutoPlay() {
        // Resumes only banners flagged with more than one page. The index is shared with
        // Booleanbannerviews, which AddBanner keeps the same length.
        for (int i = 0; i < bannerviews.size(); i++) {
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }
        }
    }

    /**
     * Appends to both lists together so index i in each always describes the same banner.
     */
    private void AddBanner(boolean b, BannerView2 bannerview) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);

    }

    /**
     * Swaps in a new section list with animated change notifications. The diff runs off the main
     * thread, and the list and notifications are applied together on the main thread.
     */
    public void replaceData(final List<MallFirstData> mlist) {
        final List<MallFirstData> oldList = pendingList != null ? pendingList : Firstlist;
        // Copies the caller's list, so later changes to mlist do not reach the diff or the
        // adapter.
        final List<MallFirstData> newList = new ArrayList<>(mlist);
        // Set before the task starts, so a call made while this diff runs diffs against newList,
        // the list this task will install.
        pendingList = newList;
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object[] objects) {
                List<MallFirstData> listInfos = (List<MallFirstData>) objects[0];
                // The diff runs on a background thread and compares the list the previous pending
                // replaceData will install, or else the list shown (Firstlist), with the new one.
                // Firstlist is replaced only later, on the main thread in onPostExecute, so the
                // adapter never reads a list that is half swapped.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // 更新data
                Firstlist = newList;
                // Clears pendingList only if no newer call has replaced it. Otherwise the newer
                // call's list stays pending for later calls to diff against.
                if (pendingList == newList) {
                    pendingList = null;
                }
                // Firstlist is already the new list when the notify calls go out, so any bind they
                // cause reads the new sections.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // AsyncTask.execute uses the serial executor, so overlapping calls finish one after
        // another in call order.
        asyncTask.execute(newList);
    }

    /**
     * Compares sections for DiffUtil. Identity is the viewType alone and contents are never
     * treated as equal, so every matched section is redrawn.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        /**
         * The old list is the list the previous pending replaceData will install, or else the
         * adapter's live list at the moment the diff starts. It must not change until
         * onPostExecute replaces it.
         */
        private List<MallFirstData> mOldDatas, mNewDatas;

        public DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;

        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty; diffing from a null old list reports every new section
            // as inserted.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * Called by the DiffUtil to decide whether two object represent the same Item.
         * <p>
         * For example, if your items have unique ids, this method should check their id equality.
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return True if the two items represent the same object or false if they are different.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two sections are the same item whenever their viewType matches. For example, old
            // types [1, 5, 6] and new types [1, 6] give one removal, of the 5, and a change for
            // each of the other two.
            return mOldDatas.get(oldItemPosition).viewType == mNewDatas.get(newItemPosition).viewType;
        }

        /**
         * Called by the DiffUtil when it wants to check whether two items have the same data.
         * DiffUtil uses this information to detect if the contents of an item has changed.
         * <p>
         * DiffUtil uses this method to check equality instead of {@link Object#equals(Object)}
         * so that you can change its behavior depending on your UI.
         * <p>
         * For example, if you are using DiffUtil with a
         * {@link RecyclerView.Adapter RecyclerView.Adapter}, you should
         * return whether the items' visual representations are the same.
         * <p>
         * This method is called only if {@link #areItemsTheSame(int, int)} returns
         * {@code true} for these items.
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list which replaces the
         *                        oldItem
         * @return True if the contents of the items are the same or false if they are different.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every pair matched by viewType is reported as changed and gets a
            // payload from getChangePayload.
            return false;
        }

        /**
         * When {@link #areItemsTheSame(int, int)} returns {@code true} for two items and
         * {@link #areContentsTheSame(int, int)} returns false for them, DiffUtil
         * calls this method to get a payload about the change.
         * <p>
         * For example, if you are using DiffUtil with {@link RecyclerView}, you can return the
         * particular field that changed in the item and your
         * {@link RecyclerView.ItemAnimator ItemAnimator} can use that
         * information to run the correct animation.
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return A payload object that represents the change between the two items.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // An empty Bundle is sent as the payload. It only has to be non-null to reach the
            // payload branch of the three-argument onBindViewHolder, which binds the item in full.
            return new Bundle();
        }
    }

    //通知机制
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Forwards each DiffUtil operation to the matching notify call on this adapter and prints
        // the range.
        @Override
        public void onInserted(int position, int count) {
            // 新插入了 position-新item的位置，count-新item的个数
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            // 移除了 position-移除item的位置，count-移除item的个数
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // 移动了 fromPosition-原item的位置，toPosition-目的item的位置
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // 更新了 position-更新item的位置，count-更新item的个数
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };


}
