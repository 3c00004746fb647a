package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.SzsyPublishGoods.Administration.WonderfulActivitiesAdministration;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class  WonderfulActivities  extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout ll_szsycontent;
    private ImageView img;
    private int topHeight2;
    private RecyclerView recyclerView9;
    private LinearLayout back;
    private final List<Tab5TopData> TopList=new ArrayList<>();
    private List<Boolean> Booleanbannerviews=new ArrayList<>();
    private List<BannerView2> bannerviews=new ArrayList<>();
    private JSONArray data=new JSONArray();
    RequestOptions  options ;

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * The back key is consumed and routed through back(""), so it follows the same exit path as
     * the on-screen back button. Every other key returns false, which leaves it unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Ignores a second tap on the same view that arrives within ButtonUtils' fast
                // double-click window.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("");
                break;
            case R.id.ll_tab1img3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sets a shared static flag before starting the administration screen. That
                    // screen reads its mode from AllSanpDate, so this must happen before the start
                    // call.
                    AllSanpDate.WonderfulActivitiesAdministrationNum="2";
                    StartActivityForResult(WonderfulActivitiesAdministration.class, "WonderfulActivitiesAdministration");
                    // Banners are paused while the administration screen is in front.
                    bannerpauseAutoPlay();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Shared pattern for the AddView* builders: scale the inflated view, attach a MoBanAdapter
     * over mlist, fill the header from firstlist, then insert the view at poition. Taps on an item
     * index into mlist, so the adapter and mlist must hold the same list.
     */
    private void AddViewFiveAndFour(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, num);
        recyclerView.setLayoutManager(mGridLayoutManager);

        // The last two adapter arguments are the column count and a width reduction in pixels,
        // which the adapter receives together with the screen width.
        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), num, 0);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    private void AddViewThree(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 3, 80);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    private void AddViewFourOrThree(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int mreduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, num);
        recyclerView.setLayoutManager(mGridLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), num, mreduce);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    private void AddViewH(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        //按屏幕宽度计算RecyclerView的高度
        int reduceW = 80;
        // Height is derived from the screen width minus an 80 px side reduction, integer-divided
        // in steps. For a 1080 px wide screen, (1080 - 80) / 24 = 41, then 41 * 7 * 11 / 8 = 394
        // px. The early division by 24 truncates, so the result changes in steps of 24 px of
        // width.
        indicateParams1.height = (getWindowsWidth() - reduceW) / 24 * 7 * 11 / 8;
        indicateParams1.setMargins(20, 0, 0, 0);

        recyclerView.setLayoutParams(indicateParams1);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(act);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 4, 80);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    private void AddViewTowThreeFour(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int reduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Exactly two columns use an even grid. Any other count uses WrapLayoutManager, which lets
        // items flow and wrap by their own widths.
        if (num == 2) {
            final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, num);
            recyclerView.setLayoutManager(mGridLayoutManager);
        } else {

            WrapLayoutManager layout = new WrapLayoutManager();
            layout.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layout);

        }

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), num, reduce);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });


        AddViewFirst(firstlist, view, true);
        AddView(view, poition);

    }

    private void AddViewGuanggao(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(act);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    private void AddViewSp(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int type, int reduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Type 20 lays products out as a two-column grid. Every other type uses a single vertical
        // list.
        if (type == 20) {
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, 2);
            recyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManagerSP = new LinearLayoutManager(act);
            mLinearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManagerSP);

        }

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {


                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    private void AddView(View view, int poition) {
        // An index past the current child count would make addView throw. Clamping to
        // getChildCount() appends the section at the end instead, so sections can arrive in any
        // order without crashing.
        if (poition > ll_szsycontent.getChildCount()) {
            poition = ll_szsycontent.getChildCount();
        }
        ll_szsycontent.addView(view, poition);
        if (poition != data.length() - 1) {
            if (topHeight2 > 0) {

            }
        }
        // Each added section resets img to a transparent drawable.
        img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
    }


    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {
        // Pauses banners before navigating so auto-play does not keep running behind the next
        // screen.
        bannerpauseAutoPlay();
        try {
            // Passes the tapped item's method, URL and value field through shared static state in
            // AllSanpDate. The next screen reads them from there rather than receiving them as
            // arguments.
            AllSanpDate.func_method = mlist.func_method;
            AllSanpDate.func_method_url = mlist.func_method_url;
            AllSanpDate.func_value_field = mlist.func_value_field;
            Tab1RecyclerViewData tab1RecyclerViewData=new Tab1RecyclerViewData();
            tab1RecyclerViewData.func_no=mlist.func_no;
            tab1RecyclerViewData.name=mlist.name;
            tab1RecyclerViewData.label_key=mlist.label_key;
            // AllMenu is declared to throw JSONException. In that case the error is only printed,
            // and no navigation happens.
            AllMenu(tab1RecyclerViewData,"SPDetails",0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setsplistpopuTopdata(String id, String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        // The list is cleared first so that this node is its only entry.
        AllSanpDate.TopmLinkedList.clear();
        // Replaces the top path with a single root node built from the given id and name. It has
        // no parent and no ancestry, and it does not match any other node as parent or child.
        Node node = new Node() {

            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };
        AllSanpDate.TopmLinkedList.add(node);
    }



    private void SetLocalImg(ImageView img, String str) {

        try {
            // Looks up a drawable by its resource field name through reflection. An unknown name
            // throws NoSuchFieldException, which the empty catch below swallows, so the image is
            // left unchanged rather than falling back to the default.
            Field field = R.drawable.class.getField(str);
            if (field != null) {
                // The field is static, so the argument passed to getInt is ignored and only the
                // resource id is read.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {

                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));

            }
        } catch (Exception e) {

        }
    }

    private void SetNetwork(int img, int w, int h, String mImageUrl, ImageView bannerView) {
        // A positive width means a fixed target size is known. The image is decoded to w x h and
        // that resized result is cached on disk. Without a width, Glide sizes the image from the
        // view and nothing is cached on disk. Both paths skip the memory cache.
        if (w > 0) {
            options = new RequestOptions()
                    .placeholder(img)
                    .override(w, h)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(img));
            Glide.with(act)
                    .load(mImageUrl)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(bannerView);


        } else {
            options = new RequestOptions()
                    .placeholder(img)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(img));
            Glide.with(act)
                    .load(mImageUrl)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(bannerView);

        }
    }

    /**
     * Records a banner together with its flag for whether it takes part in pause and resume. Both
     * lists grow by one, keeping them index-aligned.
     */
    private void AddBanner(boolean b, BannerView2 bannerview) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
    }

    /**
     * Clears both parallel lists together so their indexes stay aligned for the pause, resume and
     * release loops.
     */
    private void ClearBanner() {

        Booleanbannerviews.clear();
        bannerviews.clear();

    }

    public void onDestroy() {
        super.onDestroy();
        // Every registered banner is released here regardless of its flag, unlike pause and
        // resume, which skip banners whose flag is false.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }
    }

    private void bannerpauseAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            // Booleanbannerviews and bannerviews are parallel lists filled together by AddBanner.
            // Index i must refer to the same banner in both, so they must only be added to or
            // cleared as a pair.
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).pauseAutoPlay();
            }

        }
    }

    private void bannercontinueAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Request code 100 triggers a reload through message 4, but only when a result Intent
            // came back. A plain cancel returns null data and changes nothing.
            case 100:
                if (data != null) {

                    handler.sendEmptyMessage(4);

                }
                break;


        }
    }

    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // The sticky list recyclerView9 is shown only once the scroll position reaches topHeight2,
        // and only if TopList has entries. Above that point it is always hidden.
        if (y < topHeight2) {
            recyclerView9.setVisibility(View.GONE);

        } else if (y >= topHeight2) {
            if (TopList.size() > 0) {
                recyclerView9.setVisibility(View.VISIBLE);
            }
        }

    }
}
