package com.yq008.ERP.ui.tab;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.LastAddBannerView;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private View v;
    protected WeakReference<View> mRootView;
    private TextView NoReadCount;
    private LinearLayout ll_NoReadCount;
    private LinearLayout look;
    private ImageView imgback;
    private ImageView imgsonback;
    private LinearLayout ll_top;
    private LinearLayout ll_szsycontent;
    private FrameLayout ll_tab1img3;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerScrollView3 myScrollView;
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    private RecyclerView recyclerView_sp;
    private TextView recyclerView_spline;//分割线
    private RecyclerView recyclerView9;
    private MoBanAdapter adaptersp;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    private int  topHeight2=0;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    MyViewFlipper viewFlipper;
    boolean squareMore = true;//加载下一页
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();
    private int page = 1;
    private String app_menu_shop_company_id = "";
    private RelativeLayout sptop;
    List<MallFirstData> mlistsp = new ArrayList<>();
    List<HashMap> hashMapsp = new ArrayList<>();
    JSONArray datasp = new JSONArray();
    int  Type =41;
    private String  form_back_pic ="" ;
    private String  form_son_back_pic ="" ;
    boolean isnotice = true;
    List<LastAddBannerView> lastAddBannerViews = new ArrayList<>();
    LastAddBannerView lastAddBannerViewitem;
    List<HashMap> finalHashMaps;
    int finalHashMapspoition;
    private TabSzsy_TopAdapter topAdapter;
    RequestOptions options;
    FragmentActivity tab;
    /**
     * Message codes: 1 resets and reloads the whole page, 2 rebuilds the product list for a newly
     * chosen category, 3 appends the next page to it, 4 resumes banner auto-play, and 5 carries on
     * building section views from finalHashMapspoition.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SetNetwork(R.drawable.mbback,getWindowsWidth(),getWindowsWidth(),form_back_pic,imgback);
                SetNetwork(R.drawable.alltransparent,getWindowsWidth(),getWindowsWidth(),form_son_back_pic,imgsonback);
                ((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.m006));
                // Paging, the layout offset and every section view are reset before GetData so the
                // reload starts from an empty page rather than stacking onto the old one.
                page = 1;//默认加载
                topHeight2=0;
                ll_szsycontent.removeAllViews();
                ClearBanner();
                mlistsp = new ArrayList<>();
                if(adaptersp!=null){
                    adaptersp.replaceData(mlistsp);
                }
                GetData();
            } else if (msg.what == 2) {
                // A fresh list is used so the new adapter does not share entries with the previous
                // category's list.
                mlistsp = new ArrayList<>();
                SetDataSecond(datasp,hashMapsp,mlistsp,Type);
                // Type 20 shows products in a two-column grid with no divider and uses 60 as the
                // adapter's last argument; every other Type shows a vertical list with the
                // divider, and Type itself is passed as that argument.
                if (Type == 20) {
                    recyclerView_spline.setVisibility(View.GONE);
                    GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);//两列
                    recyclerView_sp.setLayoutManager(layoutManager);
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0,60);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0,Type);
                }
                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The listener reads the mlistsp field when the item is clicked, so it
                        // follows any later reassignment of that list.
                        ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
                    }
                });
            } else if (msg.what == 3) {
                // Unlike code 2, the existing mlistsp is kept, so SetDataSecond adds the new page
                // to what is already shown.
                SetDataSecond(datasp,hashMapsp,mlistsp,Type);
                adaptersp.replaceData(mlistsp);
            } else if (msg.what == 4) {
                bannercontinueAutoPlay();
            }  else if (msg.what == 5) {
                    // Building resumes from the stored index rather than from 0, so sections
                    // created before this message are not added again.
                    for(int i = finalHashMapspoition;i<finalHashMaps.size();i++){
                        SetViewData(finalHashMaps.get(i),finalHashMaps.size(),i,finalHashMaps.get(i).get("param_sort_value").toString());
                        // Once the last section is built, a background thread waits one second and
                        // then posts code 4, so banner auto-play resumes only after every section
                        // exists.
                        if(i==finalHashMaps.size()-1){
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    handler.sendEmptyMessage(4);
                                }
                            }.start();
                        }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached through a WeakReference and reused while it is still alive,
        // which keeps views and their state when the fragment's view is recreated.
        if ((mRootView == null || mRootView.get() == null)) {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_baseszsy, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(tab);
            intview();
        } else {
            // A reused root may still be attached to the container it was last shown in, and a
            // view can have only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Builds the horizontal category strip. Nothing happens when mlist is empty, so TopList.get(0)
     * below is only reached once TopList holds at least one entry.
     */
    private void intview2(View view,List<MallFirstData> firstlist,List<MallFirstData> mlist,int poition) {
        if(mlist.size()>0){
            for(int i = 0;i<mlist.size();i++){
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                // viewType 8 is the item type given to each category tab here.
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                TopList.add(bigItem);
            }
            ScreenAdapterTools.getInstance().loadView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            CenterLayoutManager linearLayoutManager = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // One topAdapter serves both recyclerView and recyclerView9, so a selection made in
            // either strip shows in both, and both are scrolled to the same position on click.
            if (topAdapter == null) {
                topAdapter = new TabSzsy_TopAdapter(tab, getWindowsWidth(),0);
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
                recyclerView9.setLayoutManager(linearLayoutManager2);
                recyclerView9.setAdapter(topAdapter);
                topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        topAdapter.setSelectedPosition(i);
                        linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), i);
                        linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                        page = 1;
                        app_menu_shop_company_id = TopList.get(i).id;
                        mlistsp.clear();
                        // The clicked index is used for both TopList and mlist.
                        // next_param_sort_value goes through Integer.parseInt, which throws on a
                        // value that is not a number.
                        Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
                        // Fetching with "2" makes the response rebuild the product list (message
                        // 2) instead of appending to it.
                        AppMenushopCompanyApi("2");///分类商品
                    }
                });
            } else {
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                topAdapter.notifyDataSetChanged();
            }
            // Every build selects the first category and fetches by its id, whatever was selected
            // before.
            topAdapter.setSelectedPosition(0);
            app_menu_shop_company_id = TopList.get(0).id;
            AddViewFirst(firstlist,view,true);
            AddView(view,poition);
        }

    }

    /**
     * Adds a standalone product section whose adapter keeps its own list; unlike SetSpList, it is
     * not affected by paging or category changes.
     */
    private void AddViewSp(View view,List<MallFirstData> firstlist,List<MallFirstData> mlist,int type,int reduce,int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (type == 20) {
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);//两列
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        }

        MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(),0,reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
            }
        });
        AddViewFirst(firstlist,view,true);
        AddView(view,poition);
    }

    /**
     * Sets the recyclerView_sp and recyclerView_spline fields to this section's views, so messages
     * 2 and 3 and load-more act on this list.
     */
    private void SetSpList(View view,List<MallFirstData> firstlist,List<MallFirstData> mlist,int type,int reduce,int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView_spline= (TextView) view.findViewById(R.id.recyclerView_spline);
        if (type == 20) {
            recyclerView_spline.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);//两列
            recyclerView_sp.setLayoutManager(layoutManager);
        } else {
            recyclerView_spline.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);

        }

        // The adapter gets the size of contentListsp as its third argument here, whereas the
        // rebuild in message 2 passes 0.
        adaptersp = new MoBanAdapter(tab, getWindowsWidth(), contentListsp.size(),reduce);
        adaptersp.setData(mlistsp);
        recyclerView_sp.setAdapter(adaptersp);
        adaptersp.replaceData(mlistsp);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
            }
        });
        AddViewFirst(firstlist,view,false);
        AddView(view,poition);
    }


    /**
     * Used as both the width and height argument to SetNetwork, so background images are requested
     * at the screen width in both dimensions.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((TabActivity) tab).Allview.clear();
            ((TabActivity) tab).Allviewid.clear();
            // Reads ProjectkeyData.Allviewid at each index of ProjectkeyData.Allview, so Allviewid
            // must be at least as long as Allview.
            for(int i =0;i<ProjectkeyData.Allview.size();i++){
                ((TabActivity) tab).Allview.add(ProjectkeyData.Allview.get(i));
                ((TabActivity) tab).Allviewid.add(ProjectkeyData.Allviewid.get(i));
            }
            AppMenuShopCompanyShow();
        }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request and set again only when a page comes
                // back with status 1, so only one load-more runs at a time and loading stops after
                // an empty or failed page.
                if (squareMore) {
                    squareMore = false;
                    // page is raised before the request. It is not rolled back if the request
                    // fails.
                    page++;
                        AppMenushopCompanyApi("3");///分类商品
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * sortType "2" rebuilds the product list and "3" appends to it; any other value updates the
     * data fields without touching the list.
     */
    private void AppMenushopCompanyApi(String sortType) {
        new ConfigUrl(AppAphUrl.PublicapiURL);//实例化
        Map<String, String> params = initParams("AppMenushopCompanyApi");
        params.put("app_menu_shop_company_id", app_menu_shop_company_id);
        params.put("page", "" + page);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both the refresh and load-more indicators are closed on every successful
                // response, whichever of them started the request.
                swiperefreshlayout.finishRefresh();//关闭下拉刷新
                swiperefreshlayout.finishLoadMore();//关闭加载
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means the page has data: the raw array is kept in datasp and
                        // also parsed into hashMapsp, and the footer is set to offer more.
                        if (retvalue.getInt("status") == 1) {//数据拼接
                                squareMore = true;
                                datasp = retvalue.getJSONArray("data");
                                hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                                setMoreDta(mrefreshfooter, true, "加载更多");
                                if(sortType.equals("2")){
                                    handler.sendEmptyMessage(2);
                                }else if(sortType.equals("3")){
                                    handler.sendEmptyMessage(3);
                                }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no more data. The server message is shown in the
                            // footer, and as a toast only when page is above 1, so an empty first
                            // page shows no toast.
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                if (page > 1) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Empty data is still dispatched, so a category with no products is
                            // rebuilt as an empty list rather than keeping the previous category's
                            // items.
                            datasp=new JSONArray();
                            hashMapsp=new ArrayList<>();
                            if(sortType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(sortType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the message when it is not empty and then
                            // passes the response to ForcedExit.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals(""))
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
