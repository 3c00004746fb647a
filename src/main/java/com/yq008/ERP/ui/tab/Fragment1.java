package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RoundRecImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Fragment1 extends  AbFragmentSetConfigUrl implements View.OnClickListener{

    public FragmentActivity tab;
    private RecyclerView recyclerViewWW;
    private TextView recyclerView_spline;
    private RecyclerView recyclerView_sp;
    private MoBanAdapter adaptersp;
    //头部
    private Tab5TopData bigItem;
    private TabSzsy_TopAdapter topAdapter;
    private RelativeLayout sptop;
    //头部结束
    RequestOptions options;
    private View v;
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private  MRefreshFooter mrefreshfooter;
    private RoundRecImageView img;
    private int topHeight2;
    DelegateAdapter delegateAdapter;
    List<HashMap> finalHashMaps;
    int totalScrollY;
    List<HashMap> contenthashMaps = new ArrayList<>();
    private JSONArray data = new JSONArray();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept only through a weak reference, so it is rebuilt whenever the old
        // view has been collected, and reused otherwise.
        if (mRootView == null || mRootView.get() == null) {
            //初始化地址
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Data loading and view setup run only while the fragment is attached. If it is not,
            // the inflated view is returned without being filled or wired.
            if(isAdded()){
                data = MallData.Frangment1json ;
                // This keeps a list parsed from the same JSON, in the same order, as the data
                // array.
                contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                // 加载Data
                intview();
                //刷新和加载
                setRefreshListener();
            }
        }else{
           // A reused view is still attached to its previous container, and Android throws
           // IllegalStateException when a view that already has a parent is added again. It must
           // be detached before it is returned.
           ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    private void setRefreshListener(){
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The flag is cleared before the request is made, so repeated pulls cannot start a
                // second page load while one is pending. When paging is off, finishing at once
                // dismisses the footer instead of leaving it spinning.
                if(squareMore){
                    squareMore=false;
                    page ++;
                    AppMenushopCompanyApi("3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    private void intview() {
        img = v.findViewById(R.id.img);
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        // Only pull-up paging is used here; pull-down refresh stays off.
        swiperefreshlayout.setEnableRefresh(false);
        // Load-more does not trigger when the list is shorter than the screen.
        swiperefreshlayout.setEnableLoadMoreWhenContentNotFull(false);

        recyclerViewWW = v.findViewById(R.id.recyclerViewWW);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(tab);
        recyclerViewWW.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerViewWW.setRecycledViewPool(viewPool);
        // Up to 10 spare views of view type 0 are kept for reuse in this pool.
        viewPool.setMaxRecycledViews(0,10);

        recyclerViewWW.setHasFixedSize(true);
        // Nested scrolling is turned off for this list.
        recyclerViewWW.setNestedScrollingEnabled(false);
        // Up to 600 off-screen item views are cached, so scrolling back does not rebind them.
        recyclerViewWW.setItemViewCacheSize(600);

        // The second argument makes the delegate adapter give each sub-adapter its own view types.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerViewWW.setAdapter(delegateAdapter);
        GetData();
        //设置背景
        MallActivity.act.tab1.SetData();
        MallActivity.act.mallactivityimg.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
        //获取menu_back_url_6101的值
        if (AllSanpDate.MallActivityTab1menu_back_url_6101.equals("")) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
        } else {
            RequestOptions options =
                    new RequestOptions()
                            .centerCrop()
                            .error(getResources().getDrawable(R.drawable.alltransparent));
            // This background image is never kept in the memory cache, and only the decoded
            // resource is stored on disk. A failed load falls back to the transparent drawable.
            Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6101).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }
        //item预览事件
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerViewWW);
        helper.setOnScrollStatusListener(listener);
        // This view is never added to the layout. It only totals the dy deltas as its own scrollY,
        // so the value is the distance the list has scrolled from the top.
        final View getHeightView =new View(tab);
        recyclerViewWW.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 用一个不显示的View累计滚动距离，超过头部高度时暂停轮播图
                getHeightView.scrollBy(0, dy);
                totalScrollY +=dy;
                // Once the scrolled distance reaches topHeight2, the banner is paused and
                // bannerpoitionb records that fact.
                if (getHeightView.getScrollY() >= topHeight2) {
                    MallActivity.act.tab1.bannerpauseAutoPlay(-1);
                    MallActivity.act.tab1.bannerpoitionb = true;
                } else {
                    // bannerpoitionb makes the banner resume only once, when scrolling back above
                    // the threshold, not on every scroll event.
                    if (MallActivity.act.tab1.bannerpoitionb) {
                        MallActivity.act.tab1.bannerpoitionb = false;
                        // Negative positions are skipped: -1 is passed when pausing, and -2 is set
                        // when a banner leaves the screen.
                        if (MallActivity.act.tab1.bannerpoition >= 0) {
                            MallActivity.act.tab1.bannercontinueAutoPlay(MallActivity.act.tab1.bannerpoition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each entry is handed to SetViewData in order. The last entry then decides whether paging is
     * on and which Type the next pages use.
     */
    private void GetData(){
             finalHashMaps = new ArrayList<>();
            finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);
            for (int i = 0; i < finalHashMaps.size(); i++) {
                SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
            }
            //设置加载更多
            if (finalHashMaps.size() > 0) {
                param_sort_value = finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").toString();
                app_menu_shop_company_id = finalHashMaps.get(finalHashMaps.size() - 1).get("id").toString();
                // Several sort values share one Type. For example, 44 maps to 20 and 42 maps to
                // 41, so the handler never sees 44 or 42 as a Type.
                if (param_sort_value.equals("20") || param_sort_value.equals("44")) {
                    Type = 20;
                    squareMore = true;
                } else if (param_sort_value.equals("21")) {
                    Type = 21;
                    squareMore = true;
                } else if (param_sort_value.equals("26")) {
                    Type = 26;
                    squareMore = true;
                } else if (param_sort_value.equals("27")) {
                    Type = 27;
                    squareMore = true;
                } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {
                    Type = 41;
                    squareMore = true;
                } else if (param_sort_value.equals("43")) {
                    Type = 43;
                    squareMore = true;
                } else {
                    // Any other sort value on the last entry turns paging off.
                    squareMore = false;
                }
            }
    }
    int Type = 0;
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 2 builds the first page, what 3 appends a later page, and what 4 only resumes
            // the banner. What 1 and what 5 do nothing.
            if (msg.what == 1) {
            } else if (msg.what == 2) {
                // A new list is made here, so the first page replaces any earlier items rather
                // than adding to them.
                mlistsp = new ArrayList<>();
                SetDataSecond(datasp, hashMapsp, mlistsp, Type, param_sort_value);
                // Type 20 gets a two-column staggered grid with the divider line hidden. Every
                // other Type gets a single vertical column with the divider shown.
                if (Type == 20 || Type == 44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0, 60);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0, 0);
                }
                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The click uses the item at the adapter position, so mlistsp must match
                        // the adapter contents.
                        ItemOnClick(mlistsp.get(position), mlistsp.get(position).func_no, mlistsp.get(position).func_key, mlistsp.get(position).func_value, mlistsp.get(position).func_value_name, mlistsp.get(position).name, mlistsp.get(position).id);
                    }
                });
                //实现轮播图的恢复播放
                MallActivity.act.tab1.bannercontinueAutoPlay(MallActivity.act.tab1.bannerpoition);
            } else if (msg.what == 3) {
                // This passes the Type as the sort value, not the original one. For example, sort
                // value 42 maps to Type 41, so later pages send "41". As a result, name_7 is
                // cleared and name_10 is kept, which is the opposite of what happens on the first
                // page.
                SetDataSecond(datasp, hashMapsp, mlistsp, Type, Type + "");
                // mlistsp is the same list the first page created, so the new items are appended
                // and the whole list is handed to the adapter again.
                adaptersp.replaceData(mlistsp);
            } else if (msg.what == 4) {
                //实现轮播图的恢复播放
                MallActivity.act.tab1.bannercontinueAutoPlay(MallActivity.act.tab1.bannerpoition);
            } else if (msg.what == 5) {
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Each map and the JSON object at the same index in data must describe the same entry. Scalar
     * fields come from the map, while arrays such as name_33, name_36 and func_value come from the
     * JSON. A new MallFirstData is added to the list for every map.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType, String param_sort_value) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the item's index within this batch, starting again at 0 for each page.
            bigItem.img = i;//商品的位置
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

            // Unlike most fields, the icon and background URLs are not set to "" when missing.
            // They keep whatever MallFirstData sets by default.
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

            // 处理内容字段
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
            if (contenthashMaps.get(i).get("name_51") != null) {
                bigItem.name_51 = contenthashMaps.get(i).get("name_51").toString();
            } else {
                bigItem.name_51 = "";
            }
            // Two non-empty parts are joined with " | ", for example "A" and "B" give "A | B". If
            // either part is empty, the two are simply concatenated, for example "A" and "" give
            // "A".
            if (!bigItem.name_4.equals("") && !bigItem.name_5.equals("")) {
                bigItem.name_4_5 = bigItem.name_4 + " | " + bigItem.name_5;
            } else {
                bigItem.name_4_5 = bigItem.name_4 + bigItem.name_5;
            }
            if (!bigItem.name_2.equals("") && !bigItem.name_51.equals("")) {
                bigItem.name_2_51 = bigItem.name_2 + " | " + bigItem.name_51;
            } else {
                bigItem.name_2_51 = bigItem.name_2 + bigItem.name_51;
            }
            // For sort values 41 and 44, name_7 is always empty. For sort values 42 and 20,
            // name_10 is always empty.
            if (param_sort_value.equals("41") || param_sort_value.equals("44")) {
                bigItem.name_7 = "";
            } else {
                if (contenthashMaps.get(i).get("name_7") != null) {
                    bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
                } else {
                    bigItem.name_7 = "";
                }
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

            if (param_sort_value.equals("42") || param_sort_value.equals("20")) {
                bigItem.name_10 = "";
            } else {
                if (contenthashMaps.get(i).get("name_10") != null) {
                    bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
                } else {
                    bigItem.name_10 = "";
                }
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

            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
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

            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }

            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }

            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }


            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }

            // A JSONException stops the array fields for this entry only. The fields read before
            // the error are kept, and the item is still added below.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray smallJson = new JSONArray();
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leaves an empty list.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;

                //跳转关键
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
                //跳转
                if (!data.getJSONObject(i).isNull("func_value")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        // Values are appended to the item's existing func_value list, one string
                        // per array element.
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }

                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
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

    String msg = "已经到底了";
    List<HashMap> hashMapsp = new ArrayList<>();
    JSONArray datasp = new JSONArray();

    /**
     * poitions, Booleanbannerviews and bannerviews are read as parallel lists by index. A banner
     * is only started or paused when its adapter position matches and its flag is true.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            for (int i = 0; i < MallActivity.act.tab1.poitions.size(); i++) {
                if (postion == MallActivity.act.tab1.poitions.get(i) && MallActivity.act.tab1.Booleanbannerviews.get(i)) {
                    MallActivity.act.tab1.bannerviews.get(i).continueAutoPlay();
                    // bannerpoition records the index of the banner currently playing, which the
                    // scroll listener uses to resume it.
                    MallActivity.act.tab1.bannerpoition = i;
                }
            }
            Log.v("xhw", "进入Enter：" + postion);
        }

        @Override
        public void onSelectExitPosition(int postion) {
            for (int i = 0; i < MallActivity.act.tab1.poitions.size(); i++) {
                if (postion == MallActivity.act.tab1.poitions.get(i) && MallActivity.act.tab1.Booleanbannerviews.get(i)) {
                    MallActivity.act.tab1.bannerviews.get(i).pauseAutoPlay();
                    // -2 marks that no banner is visible, so the scroll listener will not resume
                    // one.
                    MallActivity.act.tab1.bannerpoition = -2;
                }
            }
            Log.v("xhw", "退出Exit：" + postion);
        }

    };
    /**
     * This starts as true. GetData then sets it from the last entry, and onLoadMore clears it
     * while a page is being requested.
     */
    boolean squareMore = true;
    List<MallFirstData> list = new ArrayList<>();
    private int page = 1;
    List<MallFirstData> mlistsp = new ArrayList<MallFirstData>();
    String param_sort_value = "";
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private String app_menu_shop_company_id = "";
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private boolean isAppMenuShow = false;

}
