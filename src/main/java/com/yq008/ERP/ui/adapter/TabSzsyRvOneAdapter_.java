/*
 * Binds a RecyclerView of page sections, one MallFirstData each, into one shared row layout in
 * which each of thirteen holder classes reveals and sizes its own container. Binding sends banner
 * types 0 to 4 through setbannerview, the notice type 5 through ServiewFlipper, and list types 6
 * to 12 through a new layout manager and a nested MoBanAdapter. Every bind then calls
 * AddViewFirst, which sizes the separator, header and background and adds the measured height to
 * topHeight2, and then posts a handler message. All sizes are computed from the width w. Banners
 * are kept in two parallel lists so their autoplay can be paused or resumed together, and
 * setFirstData must be called before the adapter is used.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.yq008.ERP.view.MyViewFlipper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the section list plus layout state shared by all binds; fields such as layoutManager,
 * linearLayoutManager, adapter and options are overwritten on each bind, so they only reflect the
 * most recent row, never a particular position.
 */
public class TabSzsyRvOneAdapter_ extends RecyclerView.Adapter<TabSzsyRvOneAdapter_.BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType; each equals the MallFirstData.viewType it is
     * chosen for, except TYPE_One, which also receives every viewType outside 0 and 2 to 12.
     */
    public static final int TYPE_Zeo = 0;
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
    public static final int TYPE_Eleven=11;
    public static final int TYPE_Twelve=12;

    /**
     * Receives one empty message after every bind, with its what set to the current section count;
     * this class only sends it.
     */
    private Handler handler;
    /**
     * Running total of measured section heights, added to in AddViewFirst on each bind; it only
     * grows here, so rebinding a row that scrolled back into view adds its height again.
     */
    public int topHeight2;
    /**
     * Autoplay flags kept in step with bannerviews: entry i is true when banner i had more than
     * one page at registration, and bannercontinueAutoPlay resumes only those.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    /**
     * Every banner passed through setbannerview, appended once per bind, so a recycled banner view
     * can appear several times; bannerpauseAutoPlay walks the whole list.
     */
    private List<BannerView2> bannerviews = new ArrayList<>();
    /**
     * Available width from the constructor; every size in this class is computed from it. With w =
     * 1080 the wide banner is 1040 across, a three-tile column (w - 80) / 3 is 333 and a four-tile
     * column (w - 100) / 4 is 245.
     */
    int w;
    /**
     * Last Glide options built by SetNetwork; each call replaces it, so nothing carries over
     * between image loads.
     */
    RequestOptions options;
    /**
     * Grid manager of the most recent grid row bound; a new one is made per bind because a
     * LayoutManager can be attached to only one RecyclerView at a time.
     */
    GridLayoutManager layoutManager;
    /**
     * Linear manager of the latest type 8 or 9 row; the type 12 branch declares a local of the
     * same name, which hides this field there.
     */
    LinearLayoutManager linearLayoutManager;

    private LayoutInflater inflater;
    /**
     * Section list set by setFirstData; getItemCount, getItemViewType and every bind read it, so
     * it must be set before the RecyclerView asks for items.
     */
    List<MallFirstData> Firstlist;
    /**
     * Most recently created nested adapter; each list-row bind replaces it with a new one.
     */
    MoBanAdapter adapter;
    Context context;
    /**
     * mwhite becomes w and mhandler the target of the per-bind messages; the section list is not
     * set here, so setFirstData has to follow before the adapter is attached.
     */
    public TabSzsyRvOneAdapter_(Context context,int mwhite, Handler mhandler) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        handler=mhandler;
        w=mwhite;
    }

    /**
     * Keeps the given list reference and does not notify observers, so the caller must trigger a
     * refresh after setting or changing it.
     */
    public void setFirstData(List<MallFirstData> mList) {
        this.Firstlist = mList;
    }


    /**
     * Partial-bind entry point used by RecyclerView when a change carries payloads.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With a non-empty payload list the full bind is skipped, so the row keeps its earlier
        // views; the first payload is then cast to Bundle, which throws ClassCastException for any
        // other payload type.
        if (payloads.isEmpty()) {
            // 如果没有payloads数据，那么直接走常规填充流程
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            // 这里做局部刷新处理就好
            Bundle bundle = (Bundle) payloads.get(0);
            //这里做一些局部刷新的处理 一定要写 if (getItemViewType(position) == 0) 判断类型
            if (getItemViewType(position) == 0) {

            }
        }
    }

    /**
     * Every type inflates the same row layout, tabszsyrvoneadapter; the holder class decides which
     * inner container it makes visible and how it sizes it. getItemViewType only returns 0 to 12,
     * so every call reaches a case and viewHolder is never left null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTow(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Eight:
                viewHolder = new MyHolderEight(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Ten:
                viewHolder = new MyHolderTen(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(inflater.inflate(R.layout.tabszsyrvoneadapter, parent, false));
                break;
        }
        return viewHolder;


    }

    /**
     * Maps the item's viewType through a chain of equality tests: 0 and 2 to 12 map to the
     * constant of the same value and anything else falls through to TYPE_One. Firstlist.get throws
     * IndexOutOfBoundsException for a position outside the list.
     */
    @Override
    public int getItemViewType(int position) {
        MallFirstData moreTypeBean = Firstlist.get(position);
        // Example: viewType 7 yields TYPE_Seven, while viewType 1, 13 or -1 all reach the final
        // fallback and yield TYPE_One.
        return moreTypeBean.viewType == 0 ? TYPE_Zeo : moreTypeBean.viewType == 2 ? TYPE_Tow :
                moreTypeBean.viewType == 3 ? TYPE_Three :moreTypeBean.viewType == 4 ? TYPE_Four :
                        moreTypeBean.viewType == 5 ? TYPE_Five :moreTypeBean.viewType == 6 ? TYPE_Six :
                                moreTypeBean.viewType == 7 ? TYPE_Seven :moreTypeBean.viewType == 8 ? TYPE_Eight :
                                        moreTypeBean.viewType == 9 ? TYPE_Nine :moreTypeBean.viewType == 10 ? TYPE_Ten :
                                                moreTypeBean.viewType == 11 ? TYPE_Eleven :moreTypeBean.viewType == 12 ? TYPE_Twelve :TYPE_One;


    }

    /**
     * Casts the holder to the class created for this position's type, which matches because
     * RecyclerView only hands a holder back to positions of the view type it was made for. Each
     * branch fills its content, then calls AddViewFirst and sends the handler a message whose what
     * is the section count.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // The type is recomputed from Firstlist here, so the list must not change between creation
        // and bind without notifying the adapter, or a cast below would throw ClassCastException.
        switch (getItemViewType(position)) {
            case TYPE_One:
                // bannertype chooses the page layout, image sizes and indicator inside
                // setbannerview, smallJsons supplies tile data for the tile pages and mListForB
                // supplies the pages themselves.
                setbannerview(((MyHolderOne) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                // istopHeight2 is true in every branch, so every bind adds this row's measured
                // height to topHeight2.
                AddViewFirst(Firstlist.get(position), ((MyHolderOne) holder).view, true);
                // The message carries Firstlist.size() as its what value, the same for every row,
                // so a receiver cannot tell from it which row was bound.
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Tow:
                setbannerview(((MyHolderTow) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderTow) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Three:
                setbannerview(((MyHolderThree) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderThree) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Four:
                setbannerview(((MyHolderFour) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderFour) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Five:
                // ServiewFlipper replaces the existing children with one child per entry, so
                // rebinding a recycled type-5 row shows each notice once.
                ServiewFlipper(((MyHolderFive) holder).viewFlipper,Firstlist.get(position).Secondlist);
                // The notice row gets its separator, header and background from AddViewFirst like
                // every other row.
                AddViewFirst(Firstlist.get(position), ((MyHolderFive) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Six:
                // bannertype doubles as the grid's column count, so it must be at least 1;
                // GridLayoutManager rejects a smaller span count with IllegalArgumentException.
                // With bannertype 4, four items share each grid row.
                layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                // Auto-measure lets the nested list take the height of its content inside the
                // outer list.
                layoutManager.setAutoMeasureEnabled(true);
                ((MyHolderSix) holder).recyclerView.setLayoutManager(layoutManager);
                // The nested adapter is created on every bind, as is the layout manager, so a
                // recycled holder shows the current section's data.
                adapter = new MoBanAdapter(context,w, Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                // setData runs before setAdapter, so the nested list lays out for the first time
                // with this section's Secondlist already in place.
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderSix) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderSix) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Seven:

                // Same grid setup as type 6 in a different container, llfour; the column count
                // again comes from bannertype.
                layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                layoutManager.setAutoMeasureEnabled(true);
                ((MyHolderSeven) holder).recyclerView.setLayoutManager(layoutManager);
                adapter = new MoBanAdapter(context,w, Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderSeven) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderSeven) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Eight:

                // Horizontal strip: items scroll sideways, and MyHolderEight fixed the strip's
                // height when the holder was created.
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                // LinearLayoutManager(context) starts vertical, so the orientation has to be
                // switched explicitly for this strip.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((MyHolderEight) holder).recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new MoBanAdapter(context, w , Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderEight) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderEight) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Nine:
                // Vertical list whose height follows its content through auto-measure;
                // MyHolderNine sets no fixed height.
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((MyHolderNine) holder).recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new MoBanAdapter(context,w, Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderNine) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderNine) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Ten:
                // bannertype 2 gives a two-column grid; any other value, including 0 and 1, uses
                // WrapLayoutManager, while MoBanAdapter still receives the bannertype unchanged.
                if (Firstlist.get(position).bannertype == 2) {
                    layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                    layoutManager.setAutoMeasureEnabled(true);
                    ((MyHolderTen) holder).recyclerView.setLayoutManager(layoutManager);
                } else {
                    WrapLayoutManager layout = new WrapLayoutManager();
                    layout.setAutoMeasureEnabled(true);
                    ((MyHolderTen) holder).recyclerView.setLayoutManager(layout);
                }
                adapter = new MoBanAdapter(context,w, Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderTen) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderTen) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Eleven:

                // Grid again, in the llfour container shared with types 7 to 9; MoBanAdapter gets
                // the same bannertype and mreduce as every other list row.
                layoutManager = new GridLayoutManager(context, Firstlist.get(position).bannertype);
                layoutManager.setAutoMeasureEnabled(true);
                ((MyHolderEleven) holder).recyclerView.setLayoutManager(layoutManager);
                adapter = new MoBanAdapter(context,w, Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderEleven) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderEleven) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Twelve:

                // Declared locally, this CenterLayoutManager hides the field of the same name, so
                // the field keeps whatever type 8 or 9 last assigned.
                CenterLayoutManager linearLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                linearLayoutManager.setAutoMeasureEnabled(true);
                ((MyHolderTwelve) holder).recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new MoBanAdapter(context,w, Firstlist.get(position).bannertype,Firstlist.get(position).mreduce);
                adapter.setData(Firstlist.get(position).Secondlist);
                ((MyHolderTwelve) holder).recyclerView.setAdapter(adapter);
                AddViewFirst(Firstlist.get(position), ((MyHolderTwelve) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
            case TYPE_Zeo:
                // Type 0 goes through the same banner setup as types 1 to 4; its holder gave the
                // banner match-parent width and a height of w.
                setbannerview(((MyHolderZEO) holder).bannerview, Firstlist.get(position).bannertype, Firstlist.get(position).smallJsons, Firstlist.get(position).mListForB, Firstlist.get(position));
                AddViewFirst(Firstlist.get(position), ((MyHolderZEO) holder).view, true);
                handler.sendEmptyMessage(Firstlist.size());
                break;
        }
    }

    /**
     * Reads the list directly, so it throws NullPointerException until setFirstData has been
     * called.
     */
    @Override
    public int getItemCount() {
        return Firstlist.size();
    }

    private OnItemNextClickListener onItemNextClickListener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void SetOnItemLessClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }


    /**
     * Callback contract that receives a row position.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);

    }

    /**
     * Common supertype of all thirteen holders, which lets onCreateViewHolder return any of them
     * through one declared type and lets onBindViewHolder downcast by view type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }



    /**
     * Type 1 row: reveals lltow and sizes its banner to w - 40 wide and three sevenths of that
     * tall; with w = 1080 that is 1040 by 445, since 1040 * 3 = 3120 and 3120 / 7 truncates to
     * 445.
     */
    public class MyHolderOne extends BaseViewHolder {
        public View view;
        public RelativeLayout lltow;
        public BannerView2 bannerview;

        public MyHolderOne(View itemView) {
            super(itemView);
            // ScreenAdapterTools processes the freshly inflated row before any layout params are
            // read, so the explicit sizes below are written after it has run.
            ScreenAdapterTools.getInstance().loadView(itemView);
            lltow = (RelativeLayout) itemView.findViewById(R.id.lltow);
            // Each holder turns on its own container in the shared layout; this one uses lltow, as
            // MyHolderTow, MyHolderThree and MyHolderFour do.
            lltow.setVisibility(View.VISIBLE);
            bannerview = (BannerView2) lltow.findViewById(R.id.bannerview);
            // The cast assumes the banner's parent is a RelativeLayout; a different parent in the
            // layout would make it throw ClassCastException.
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = w - 40;
            indicateParams.height = (w - 40) * 3 / 7;
            // Margins are cleared so the computed width is the banner's whole footprint.
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    /**
     * Type 2 row: identical sizing to type 1, lltow with a (w - 40) by (w - 40) * 3 / 7 banner, so
     * rows of types 1 and 2 look alike until setbannerview fills them according to bannertype.
     */
    public class MyHolderTow extends BaseViewHolder {
        public View view;
        public RelativeLayout lltow;
        public BannerView2 bannerview;


        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            lltow = (RelativeLayout) itemView.findViewById(R.id.lltow);
            lltow.setVisibility(View.VISIBLE);
            bannerview = (BannerView2) lltow.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = w - 40;
            indicateParams.height = (w - 40) * 3 / 7;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    /**
     * Type 3 row: banner width w and exactly one tile tall, (w - 80) / 3 * 72 / 55; with w = 1080
     * that is 333 * 72 / 55 = 435 after truncation, the same height setbannerview gives each tile
     * of a three-tile page.
     */
    public class MyHolderThree extends BaseViewHolder {
        public View view;
        public RelativeLayout lltow;
        public BannerView2 bannerview;


        public MyHolderThree(View itemView) {

            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            lltow = (RelativeLayout) itemView.findViewById(R.id.lltow);
            lltow.setVisibility(View.VISIBLE);
            bannerview = (BannerView2) lltow.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = w;
            // The division by 3 happens before the multiply, so the column width is truncated
            // first; reordering would shift the height by a pixel or two and it would no longer
            // equal the tile height.
            indicateParams.height = (w - 80) / 3 * 72 / 55;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    /**
     * Type 4 row: banner width w and the height of one four-across tile, (w - 100) / 4 * 56 / 39;
     * with w = 1080 that is 245 * 56 / 39 = 351, matching the tile box height of four-tile pages.
     */
    public class MyHolderFour extends BaseViewHolder {
        public View view;
        public RelativeLayout lltow;
        public BannerView2 bannerview;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            lltow = (RelativeLayout) itemView.findViewById(R.id.lltow);
            lltow.setVisibility(View.VISIBLE);
            bannerview = (BannerView2) lltow.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = w;
            indicateParams.height = (w - 100) / 4 * 56 / 39;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    /**
     * Type 5 row: shows the notice flipper at full width w and height w / 8, which is 135 for w =
     * 1080.
     */
    public class MyHolderFive extends BaseViewHolder {
        public MyViewFlipper viewFlipper;
        public View view;
       
        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            viewFlipper = (MyViewFlipper) itemView.findViewById(R.id.viewFlipper);
            viewFlipper.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
            indicateParams.width = w;
            indicateParams.height = w/8;
            // The 20 on each side insets the flipper horizontally while its width param stays w.
            indicateParams.setMargins(20, 0, 20, 0);
            viewFlipper.setLayoutParams(indicateParams);
            view = itemView;
        }
    }

    /**
     * Type 6 row: reveals llthree and leaves its RecyclerView at the layout's size; the layout
     * manager and adapter are supplied on each bind.
     */
    public class MyHolderSix extends BaseViewHolder {
        public View view;
        public RelativeLayout llthree;
        public RecyclerView recyclerView;

        public MyHolderSix(View itemView) {

            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llthree = (RelativeLayout) itemView.findViewById(R.id.llthree);
            llthree.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llthree.findViewById(R.id.recyclerView);
            view = itemView;
        }
    }

    /**
     * Type 7 row: uses the llfour container, which the type 8, 9 and 11 holders also use; apart
     * from the fixed height of type 8, only the manager built at bind time tells these rows apart.
     */
    public class MyHolderSeven extends BaseViewHolder {
        public View view;
        public RelativeLayout llfour;
        public RecyclerView recyclerView;


        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llfour = (RelativeLayout) itemView.findViewById(R.id.llfour);
            llfour.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llfour.findViewById(R.id.recyclerView);
            view = itemView;
        }
    }

    /**
     * Type 8 row: llfour container with a fixed height so the horizontal strip does not depend on
     * measuring its sideways content.
     */
    public class MyHolderEight extends BaseViewHolder {
        public View view;
        public RelativeLayout llfour;
        public RecyclerView recyclerView;


        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llfour = (RelativeLayout) itemView.findViewById(R.id.llfour);
            llfour.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llfour.findViewById(R.id.recyclerView);
            RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // Fixed strip height (w - 80) / 24 * 7 * 11 / 8, evaluated left to right in integers:
            // with w = 1080, 1000 / 24 = 41, 41 * 7 = 287, 287 * 11 = 3157, 3157 / 8 = 394.
            indicateParams1.height = (w - 80) / 24 * 7 * 11 / 8;
            indicateParams1.setMargins(0, 0, 0, 0);
            recyclerView.setLayoutParams(indicateParams1);
            view = itemView;
        }

    }

    /**
     * Type 9 row: same container as type 7 with no size override, so the vertical list's height
     * comes from auto-measure.
     */
    public class MyHolderNine extends BaseViewHolder {
        public View view;
        public RelativeLayout llfour;
        public RecyclerView recyclerView;


        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llfour = (RelativeLayout) itemView.findViewById(R.id.llfour);
            llfour.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llfour.findViewById(R.id.recyclerView);
            view = itemView;
        }

    }

    /**
     * Type 10 row: llsix container, whose list gets a two-column grid or a WrapLayoutManager
     * depending on bannertype at bind time.
     */
    public class MyHolderTen extends BaseViewHolder {
        public View view;
        public RelativeLayout llsix;
        public RecyclerView recyclerView;


        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llsix = (RelativeLayout) itemView.findViewById(R.id.llsix);
            llsix.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llsix.findViewById(R.id.recyclerView);
            view = itemView;
        }

    }

    /**
     * Type 11 row: llfour container again; its bind branch is configured like type 7, a grid with
     * bannertype columns.
     */
    public class MyHolderEleven extends BaseViewHolder {
        public View view;
        public RelativeLayout llfour;
        public RecyclerView recyclerView;


        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llfour = (RelativeLayout) itemView.findViewById(R.id.llfour);
            llfour.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llfour.findViewById(R.id.recyclerView);
            view = itemView;
        }
    }

    /**
     * Type 12 row: llfive container for the horizontal list built with CenterLayoutManager at bind
     * time.
     */
    public class MyHolderTwelve extends BaseViewHolder {
        public View view;
        public RelativeLayout llfive;
        public RecyclerView recyclerView;


        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llfive = (RelativeLayout) itemView.findViewById(R.id.llfive);
            llfive.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) llfive.findViewById(R.id.recyclerView);
            view = itemView;
        }
    }


    /**
     * Type 0 row: llone banner with width -1, the value of MATCH_PARENT, and height w, so with w =
     * 1080 the banner fills the row width and is 1080 tall.
     */
    public class MyHolderZEO extends BaseViewHolder {
        public View view;
        public RelativeLayout llone;
        public BannerView2 bannerview;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            llone = (RelativeLayout) itemView.findViewById(R.id.llone);
            llone.setVisibility(View.VISIBLE);
            bannerview = (BannerView2) llone.findViewById(R.id.bannerview);
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = -1;
            indicateParams.height = w;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            view = itemView;

        }

    }

    /**
     * Resolves a drawable by its resource name through reflection on R.drawable and shows it; for
     * example the name scimg1 resolves to R.drawable.scimg1. getField throws NoSuchFieldException
     * for an unknown name and NullPointerException for null, and the empty catch swallows both,
     * leaving the ImageView with whatever it showed before, which on a recycled row can be another
     * item's image.
     */
    private void SetLocalImg(ImageView img, String path) {
        Field field = null;
        try {
            field = R.drawable.class.getField( path );

            if (field!=null) {
                // For a static field the object argument of getInt is ignored, so passing the
                // field's name still returns the resource id.
                int res_ID = field.getInt(field.getName());

                img.setImageResource(res_ID);
            } else{

                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads url into imgview with Glide, using img as both placeholder and error drawable and
     * skipping the memory cache. The parameter w hides the field: with w above 0 the image is
     * decoded at w by h and the decoded resource is cached on disk; with w of 0 or less no size is
     * forced and nothing is cached on disk. AddViewFirst's header icon with a field w of 1080 asks
     * for 616 by 154.
     */
    private void SetNetwork(int img, int w, int h, String url,  ImageView imgview){
        if(w>0) {
            options = new RequestOptions().placeholder(img).override(w, h).fitCenter().dontAnimate().error(context.getResources().getDrawable(img));
            // The second apply merges its cache settings into the options already applied, so
            // placeholder, override size and fitCenter still hold.
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy( DiskCacheStrategy.RESOURCE)).into( imgview);
        }else {
            options = new RequestOptions().placeholder(img).fitCenter().dontAnimate().error(context.getResources().getDrawable(img));
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy( DiskCacheStrategy.NONE)).into( imgview);
        }
    }
    /**
     * Configures one BannerView2 for a section: registers it for pause and resume, installs a
     * callback that fills each page by type, picks a page layout, sets timing and indicators, then
     * hands over mListForB and starts it. The parameter Firstlist is one section and hides the
     * list field of that name throughout. type is the section's bannertype: 0 and 1 draw a wide
     * cover, 2 a cover decoded at w by w, 3 and 5 three tiles, 4 and 6 four tiles.
     */
    private void setbannerview(BannerView2 bannerview, final int type, final JSONArray smallJson, List<BannerBean1> mListForB, final MallFirstData Firstlist) {
        // Resuming autoplay only makes sense with more than one page, so that is the flag stored
        // with the banner; a list of one or zero pages is registered with false.
        if (mListForB.size() > 1) {
            AddBanner(true,bannerview);
        } else {
            AddBanner(false,bannerview);
        }
        // The callback runs for each page view the banner shows; its poition argument is not read,
        // and the tile data index comes from bannerBean1.getPoition() instead.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, BannerBean1 bannerBean1, int poition) {
                // Cover page loaded at w by w with scimg3 as placeholder and error image.
                if (type == 2) {
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3, w, w, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (type == 0 || type == 1) {
                    // Wide page: the cover is decoded at the same (w - 40) by (w - 40) * 3 / 7
                    // size the type 1 and 2 holders give their banner, 1040 by 445 for w = 1080.
                    ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg1h3, w-40, (w-40)*3/7, bannerBean1.getCover(), simpleDraweeView);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (type == 3 || type == 5) {
                    // Three-tile page: the page layout repeats one tile layout three times, so
                    // each tile's views are looked up inside its own container with the same ids.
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
                    // Tile box is one third of w - 80 wide and 72/55 of that tall; with w = 1080
                    // that is 333 by 435.
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    indicateParamsone.width = (w - 80) / 3;
                    indicateParamsone.height = (w - 80) / 3 * 72 / 55;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (w - 80) / 3;
                    indicateParamsimgback1.height = (w - 80) / 3 * 72 / 55;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    // The icon frame is a square of the column width, 333 by 333 for w = 1080.
                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (w - 80) / 3;
                    indicateParamsrl1.height = (w - 80) / 3;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 3 insets the icon to four fifths of the frame, 333 * 4 / 5 = 266 for w
                    // = 1080; type 5 lets the icon fill the frame.
                    if (type == 3) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (w - 80) / 3 * 4 / 5;
                        indicateParamsing1.height = (w - 80) / 3 * 4 / 5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    } else if (type == 5) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (w - 80) / 3;
                        indicateParamsing1.height = (w - 80) / 3;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }
                    // The overlay image always covers the whole square frame, for either type.
                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (w - 80) / 3;
                    indicateParamsing1_1.height = (w - 80) / 3;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);
                    // Tile 2 takes exactly the sizes of tile 1.
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width = (w - 80) / 3;
                    indicateParamstow.height = (w - 80) / 3 * 72 / 55;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (w - 80) / 3;
                    indicateParamsimgback2.height = (w - 80) / 3 * 72 / 55;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);
                    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width = (w - 80) / 3;
                    indicateParamsrl2.height = (w - 80) / 3;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);
                    if (type == 3) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (w - 80) / 3 * 4 / 5;
                        indicateParamsing2.height = (w - 80) / 3 * 4 / 5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    } else if (type == 5) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (w - 80) / 3;
                        indicateParamsing2.height = (w - 80) / 3;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }
                    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width = (w - 80) / 3;
                    indicateParamsing2_1.height = (w - 80) / 3;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing2_1);
                    // Tile 3 takes the same sizes as well.
                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width = (w - 80) / 3;
                    indicateParamsthree.height = (w - 80) / 3 * 72 / 55;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (w - 80) / 3;
                    indicateParamsimgback3.height = (w - 80) / 3 * 72 / 55;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);
                    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width = (w - 80) / 3;
                    indicateParamsrl3.height = (w - 80) / 3;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);
                    if (type == 3) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (w - 80) / 3 * 4 / 5;
                        indicateParamsing3.height = (w - 80) / 3 * 4 / 5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    } else if (type == 5) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (w - 80) / 3;
                        indicateParamsing3.height = (w - 80) / 3;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }
                    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width = (w - 80) / 3;
                    indicateParamsing3_1.height = (w - 80) / 3;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);
                    // Both lists start empty, so a JSONException thrown while reading leaves
                    // mlistsp empty and no tile branch below runs.
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    List<MallFirstData> mlistsp = new ArrayList<>();
                    try {
                        // Picks the smallJson entry at this page's index and parses its list_1
                        // array into maps with fastjson; org.json getJSONObject or getJSONArray
                        // throws JSONException when that index or key is missing, which the catch
                        // below prints.
                        smallhashMaps = JSON.parseArray(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        // SetDataSecond adds exactly one MallFirstData per map, with viewType -1,
                        // so mlistsp and smallhashMaps have the same size and the following
                        // branches may test either.
                        SetDataSecond(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                        // One entry: only tile 1 is filled and tiles 2 and 3 are made invisible
                        // with their listeners cleared; INVISIBLE keeps their space, so tile 1
                        // stays in its own column. Counts outside 1 to 3, including 0, match no
                        // branch and the recycled page keeps its previous tiles.
                        if (mlistsp.size() == 1) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            // An empty icon url means the icon is a bundled drawable named by
                            // menu_icon_label; otherwise it is downloaded at the icon size for the
                            // type, 266 square for type 3 or 333 for type 5 when w = 1080.
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                            }  else if (type == 3) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3 * 4 / 5, (w - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 5) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3, (w - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }

                            // Same rule for the tile background: a drawable name when the url is
                            // empty, otherwise a download at the full tile box, 333 by 435 for w =
                            // 1080, with a7050012 as placeholder.
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            // The overlay is always downloaded, with a transparent placeholder and
                            // error image, at the full tile box size.
                            SetNetwork(R.drawable.alltransparent, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            // Hidden tiles lose their listeners so the empty columns keep nothing
                            // left over from an earlier bind of this page view.
                            ll_tow.setVisibility(View.INVISIBLE);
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
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                            } else if (type == 3) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3 * 4 / 5, (w - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 5) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3, (w - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                            } else if (type == 3) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3 * 4 / 5, (w - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (type == 5) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3, (w - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            }
                            // The overlay for slot 2 is taken from tile 1's menu_active_url_open.
                            SetNetwork(R.drawable.alltransparent, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_tow.setVisibility(View.VISIBLE);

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
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);

                            } else if (type == 3) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3 * 4 / 5, (w - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 5) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3, (w - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);

                            } else if (type == 3) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3 * 4 / 5, (w - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (type == 5) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3, (w - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (mlistsp.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                            } else if (type == 3) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3 * 4 / 5, (w - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            } else if (type == 5) {
                                SetNetwork(R.drawable.scimg3, (w - 80) / 3, (w - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }
                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 80) / 3, (w - 80) / 3 * 72 / 55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        // A JSONException leaves the tiles as the page view last showed them; the
                        // error is only printed.
                        e.printStackTrace();
                    }

                } else if (type == 4 || type == 6) {
                    // Four-tile page for types 4 and 6, built like the three-tile page with a
                    // fourth container, sc_bannerview2_spfour.
                    LinearLayout sc_bannerview2_spone = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow = (LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    LinearLayout sc_bannerview2_spfour = (LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                    RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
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
                    ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);
                    TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);
                    // Tile box is a quarter of w - 100 wide and 56/39 of that tall; with w = 1080
                    // that is 245 by 351.
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    indicateParamsone.width = (w - 100) / 4;
                    indicateParamsone.height = (w - 100) / 4 * 56 / 39;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (w - 80) / 3;
                    indicateParamsimgback1.height = (w - 80) / 3 * 56 / 39;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    // Square icon frame of the column width, 245 by 245 for w = 1080.
                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (w - 100) / 4;
                    indicateParamsrl1.height = (w - 100) / 4;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 4 insets the icon to four fifths, 245 * 4 / 5 = 196 for w = 1080; type
                    // 6 lets it fill the frame.
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (w - 100) / 4 * 4 / 5;
                        indicateParamsing1.height = (w - 100) / 4 * 4 / 5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width = (w - 100) / 4;
                        indicateParamsing1.height = (w - 100) / 4;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);

                    }
                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (w - 100) / 4;
                    indicateParamsing1_1.height = (w - 100) / 4;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);
                    // Tile 2 uses the same tile box and frame sizes as tile 1.
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width = (w - 100) / 4;
                    indicateParamstow.height = (w - 100) / 4 * 56 / 39;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (w - 80) / 3;
                    indicateParamsimgback2.height = (w - 80) / 3 * 56 / 39;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);
                    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width = (w - 100) / 4;
                    indicateParamsrl2.height = (w - 100) / 4;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (w - 100) / 4 * 4 / 5;
                        indicateParamsing2.height = (w - 100) / 4 * 4 / 5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width = (w - 100) / 4;
                        indicateParamsing2.height = (w - 100) / 4;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);

                    }
                    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width = (w - 100) / 4;
                    indicateParamsing2_1.height = (w - 100) / 4;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing1_1);
                    // Tile 3 uses the same tile box and frame sizes as tile 1.
                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width = (w - 100) / 4;
                    indicateParamsthree.height = (w - 100) / 4 * 56 / 39;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (w - 80) / 3;
                    indicateParamsimgback3.height = (w - 80) / 3 * 56 / 39;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);
                    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width = (w - 100) / 4;
                    indicateParamsrl3.height = (w - 100) / 4;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);
                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (w - 100) / 4 * 4 / 5;
                        indicateParamsing3.height = (w - 100) / 4 * 4 / 5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width = (w - 100) / 4;
                        indicateParamsing3.height = (w - 100) / 4;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);

                    }
                    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width = (w - 100) / 4;
                    indicateParamsing3_1.height = (w - 100) / 4;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);
                    // Tile 4 uses the same tile box and frame sizes as tile 1.
                    LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
                    indicateParamsfour.width = (w - 100) / 4;
                    indicateParamsfour.height = (w - 100) / 4 * 56 / 39;
                    indicateParamsfour.setMargins(0, 0, 0, 0);
                    ll_four.setLayoutParams(indicateParamsfour);
                    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                    indicateParamsimgback4.width = (w - 80) / 3;
                    indicateParamsimgback4.height = (w - 80) / 3 * 56 / 39;
                    indicateParamsimgback4.setMargins(0, 0, 0, 0);
                    imgback4.setLayoutParams(indicateParamsimgback4);
                    RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                    indicateParamsrl4.width = (w - 100) / 4;
                    indicateParamsrl4.height = (w - 100) / 4;
                    indicateParamsrl4.setMargins(0, 0, 0, 0);
                    ll_img4.setLayoutParams(indicateParamsrl4);

                    if (type == 4) {
                        FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width = (w - 100) / 4 * 4 / 5;
                        indicateParamsing4.height = (w - 100) / 4 * 4 / 5;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    } else if (type == 6) {
                        FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width = (w - 100) / 4;
                        indicateParamsing4.height = (w - 100) / 4;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }


                    FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
                    indicateParamsing4_1.width = (w - 100) / 4;
                    indicateParamsing4_1.height = (w - 100) / 4;
                    indicateParamsing4_1.setMargins(0, 0, 0, 0);
                    img4_1.setLayoutParams(indicateParamsing4_1);
                    List<HashMap> smallhashMaps = new ArrayList<>();
                    List<MallFirstData> mlistsp = new ArrayList<>();
                    try {
                        // Same lookup as the three-tile page: this page's entry in smallJson, its
                        // list_1 array parsed once into maps and once into MallFirstData items.
                        smallhashMaps = JSON.parseArray(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);
                        SetDataSecond(smallJson.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
                        // Counts 1 to 4 each fill that many tiles and hide the rest with
                        // INVISIBLE; 0 entries or more than 4 match no branch and leave the page
                        // view as it was.
                        if (mlistsp.size() == 1) {
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                            } else if (type == 4) {
                                // Downloaded icons are decoded at the type's icon size: 196 square
                                // for type 4 and 245 for type 6 when w = 1080.
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }

                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                // Background downloads use the four-tile box, 245 by 351 for w =
                                // 1080.
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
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

                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_tow.setVisibility(View.VISIBLE);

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
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);

                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);

                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (mlistsp.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3,  mlistsp.get(2).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }
                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        } else if (smallhashMaps.size() == 4) {


                            // Four entries: every tile is filled, and all three later tiles are
                            // made visible at the end of the branch.
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (mlistsp.get(0).menu_icon_url.equals("")) {
                                SetLocalImg(img1,  mlistsp.get(0).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (mlistsp.get(1).menu_icon_url.equals("")) {
                                SetLocalImg(img2,  mlistsp.get(1).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (mlistsp.get(2).menu_icon_url.equals("")) {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }
                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);

                            ll_four.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            tv4.setText(mlistsp.get(3).name);
                            if (mlistsp.get(3).menu_icon_url.equals("")) {
                                SetLocalImg(img4,  mlistsp.get(3).menu_icon_label);
                            } else if (type == 4) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4 * 4 / 5, (w - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                            } else if (type == 6) {
                                SetNetwork(R.drawable.scimg3, (w - 100) / 4, (w - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                            }
                            if (mlistsp.get(3).menu_back_url.equals("")) {
                                SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                            } else {
                                SetNetwork(R.drawable.a7050012, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                            }
                            SetNetwork(R.drawable.alltransparent, (w - 100) / 4, (w - 100) / 4 * 56 / 39, mlistsp.get(3).menu_active_url_open.toString(), img4_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                            ll_four.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Types 3 and 5 use the three-tile page layout and 4 and 6 the four-tile one; other types
        // set no page layout here.
        if (type == 3 || type == 5) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        } else if (type == 4 || type == 6) {
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }

        bannerview.setIndicatorGravity(6);
        // refresh_time is in seconds: "0" or an empty string falls back to 5000 ms, otherwise "3"
        // becomes 3000 ms; a non-numeric value makes Integer.parseInt throw NumberFormatException
        // out of the bind.
        if(Firstlist.refresh_time.equals("0")||Firstlist.refresh_time.equals("")) {
            bannerview.setDelayTime(5000);
        }else{
            bannerview.setDelayTime(Integer.parseInt(Firstlist.refresh_time)*1000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Indicators shrink to 0 by 0 for types 1 and 3 to 6, so only type 0, type 2 and
        // unrecognised types show 40 by 40 indicators.
        if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
            bannerview.setIndicatorWH(0, 0);
        } else {
            bannerview.setIndicatorWH(40, 40);
        }
        // Autoplay follows the same more-than-one-page rule as the flag registered through
        // AddBanner, so a later resume matches the state set here.
        if (mListForB.size() > 1) {
            bannerview.setIsAutoPlay(true);
        } else {
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150);
        // Data is handed over after every option above, and start comes last, so the banner begins
        // with its final configuration.
        bannerview.setListData(mListForB, "");
        bannerview.start();
    }

    /**
     * Adds one notice view per entry to the flipper. Existing children are removed first.
     */
    private void ServiewFlipper(MyViewFlipper viewFlipper,final List<MallFirstData> mlist) {
        // An empty list leaves the flipper with no children after the removal below.
        View inflate;
        viewFlipper.removeAllViews();
        for (int i=0;i<mlist.size();i++){
             // Each notice gets its own inflated item so the flipper can rotate through them; the
             // item passes through ScreenAdapterTools before its text is set, as the holders do.
             inflate= View.inflate(context, R.layout.viewflipper_item, null);
            ScreenAdapterTools.getInstance().loadView(inflate);
            TextView mtextview=(TextView) inflate.findViewById(R.id.text_notice);
            mtextview.setText(mlist.get(i).name);
           LinearLayout mll_notice=(LinearLayout) inflate.findViewById(R.id.ll_notice);
            mll_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            viewFlipper.addView(inflate);
        }

    }

    /**
     * Converts two views of the same JSON array, fastjson maps in contenthashMaps and the org.json
     * array data, into one MallFirstData per map appended to list. Index i must name the same
     * element in both, which holds at both call sites because they read one list_1 array. Missing
     * string keys become empty strings, and img records the element's index.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {

        int i = 0;
        for (i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            bigItem.img = i;
            // A missing or null key becomes an empty string so callers can compare with equals
            // without a null check.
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
            // The _open url keys have no else branch, so a missing key leaves menu_icon_url and
            // menu_back_url at whatever a new MallFirstData starts them with.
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
            // func_no is read a second time by the same rule, giving the same value as before.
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

            // These three keys are read from the org.json array because they hold arrays:
            // func_value_field is kept as the array's JSON text, while func_value and
            // func_value_name are appended element by element as strings.
            try {
                // isNull is true for a missing key as well as an explicit null, so either case
                // stores an empty string.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();

                } else {
                    bigItem.func_value_field = "";
                }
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
                // A JSONException, such as func_value holding something other than an array, skips
                // the remaining keys of this element, but the item is still added below.
                e.printStackTrace();
            }
            // The item is appended whether or not the block above succeeded, which keeps one entry
            // per map in list.
            list.add(bigItem);

        }

    }

    /**
     * Dresses a bound row with its separator, header and background, in that order, because the
     * background height is taken from the measured row. The header is hidden when title, icon url
     * and icon label are all empty. After measuring allrl the height is added to topHeight2 when
     * istopHeight2 is set, and the background gets that height minus the separator.
     */
    private void AddViewFirst( final MallFirstData firstlist, View view , boolean istopHeight2) {
        // space_length must be a decimal integer string; anything else throws
        // NumberFormatException out of the bind.
        int space_length = Integer.parseInt(firstlist.space_length);
        // A positive length sizes the separator image to w by space_length with 20 on each side;
        // with 0 or less the separator is left untouched.
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = w;
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            // space_colour is a drawable resource name resolved by SetLocalImg; an unknown name
            // leaves the separator image unchanged.
            SetLocalImg(linetop,firstlist.space_colour);
        }
        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
        // All three empty means there is nothing to show, so the whole header row is taken out of
        // layout with GONE.
        if (firstlist.title.equals("")&&firstlist.menu_icon_url.equals("")&&firstlist.menu_icon_label.equals("")){
            rl.setVisibility(View.GONE);

        }else{
            TextView tv1=(TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2=(TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon=(RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon=(ImageView) rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three=(LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line=(LinearLayout) sc_top.findViewById(R.id.line);
            // The header icon and the header row share a box of w by w / 7, which is 1080 by 154
            // for w = 1080.
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = w;
            indicateParamsimgicon.height = w/7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            // The divider line appears only when there is a title.
            if (firstlist.title.equals("")){
                line.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = w;
            indicateParamsone.height = w / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);
            tv1.setText(firstlist.title);
            // The more section is shown only when str_more has text, and its text is set only
            // then.
            if (!firstlist.str_more.equals("")){
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.str_more);
            }else{
                ll_three.setVisibility(View.GONE);
            }
            if (firstlist.menu_icon_url.equals("")){
                SetLocalImg(imgicon,firstlist.menu_icon_label);
            }else{
                // Downloaded header icons are decoded at w / 7 * 4 by w / 7, which is 616 by 154
                // for w = 1080.
                SetNetwork(R.drawable.alltransparent,w/7*4,w/7,firstlist.menu_icon_url,imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
        // allrl is measured as a whole, and its measured height drives both topHeight2 and the
        // background size.
        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets the
        // section measure to its natural size without a real parent limit.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Every call in this class passes true, so each bind adds its height; rows measuring 500
        // and 300 raise topHeight2 by 800.
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background covers the measured section minus the separator: a measured 500 with
        // space_length 20 gives a 480 tall background.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Sizes the row background image to w by hight with 20 on each side and fills it either from a
     * bundled drawable or from a download at that same size.
     */
    private void SetViewBack(MallFirstData firstlist, View view,int hight) {
        RelativeLayout imgbackrl = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = (ImageView) imgbackrl.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = w;
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);
        // A back url takes precedence; the drawable named by menu_back_label is used only when the
        // url is empty.
        if (firstlist.menu_back_url.equals("")){
            SetLocalImg(imgback, firstlist.menu_back_label);
        }else{
            // The download placeholder depends on param_sort_value: a7050012 when it equals 15,
            // the transparent drawable for any other value.
            if (firstlist.param_sort_value.equals("15")){
                SetNetwork(R.drawable.a7050012,w, hight,firstlist.menu_back_url, imgback);
            }else{
                SetNetwork(R.drawable.alltransparent,w, hight,firstlist.menu_back_url, imgback);
            }
        }
    }


    //停止轮播
    public void bannerpauseAutoPlay() {
        // Pauses every registered banner, including single-page ones whose flag is false and
        // repeated entries for a recycled banner view.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).pauseAutoPlay();
        }

    }

    //开始轮播
    public void bannercontinueAutoPlay() {
        // Resumes only banners registered with true, so a banner with one page never starts
        // sliding; the indices line up because AddBanner appends to both lists together.
        for (int i = 0; i < bannerviews.size(); i++) {
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }
        }

    }


    /**
     * Appends the banner and its flag together so the two lists keep equal length and shared
     * indices; nothing in this class removes entries.
     */
    private void AddBanner(boolean b,BannerView2 bannerview) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);

    }
}
