/*
 * Builds a shop-style tab page with a square banner on top and a RecyclerView of placeholder rows
 * below, inside a scroll view with pull-to-refresh. onCreateView inflates the layout once and
 * posts message 1 to handler1, which then sets up the views and the refresh listener.
 * Pull-to-refresh and reaching the bottom of the scroll both call AppMenuShow_, which posts a menu
 * query for one page and stores the parsed rows in contenthashMaps. The squareMore flag lets only
 * one load-more request go out until a reply with status 1 arrives. Banner taps go through
 * ItemOnClick, which writes shared static state and opens another screen.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CommodityDetailsImage;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.adapter.Fragment1_1Adapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.view.RecyclerScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1Template extends AbFragmentSetConfigUrl implements View.OnClickListener {
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView1;
    private RecyclerScrollView scrollview;
    protected WeakReference<View> mRootView;
    private ImageView img;
    RequestOptions options;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Holds the rows parsed from the last reply. Each reply replaces this list rather than
     * appending to it, and a status 0 reply sets it to an empty list.
     */
    List<HashMap> contenthashMaps=new ArrayList<>();
    private JSONArray data=new JSONArray();
    /**
     * Gates load-more. The bottom-of-scroll handler fires only while this is true and clears it
     * before sending a request. Only a reply with status 1 sets it back to true.
     */
    boolean squareMore=true;
    /**
     * Banner clicks index into this list by bean position. ItemOnClick reads func_key, func_value,
     * func_value_name and name from its entries.
     */
    List<MallFirstData> list=new ArrayList<>();
    /**
     * One-based page number sent to the server. A refresh resets it to 1, and each load-more adds
     * one.
     */
    private int page=1;
    private boolean moregetdata=true;
    private Fragment1_1Adapter adapter;
    MallFirstData bigItem;
    private BannerView mBannerView3;
    private List<BannerBean1> mListForB3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v= inflater.inflate(R.layout.fragment1_template, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // View setup is posted rather than run inline, so intview runs on a later pass of the
            // handler's thread, after this view has been inflated and cached.
            handler1.sendEmptyMessage(1);
        }
         else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return   mRootView.get();
    }

    /**
     * The Handler is bound to the thread that creates the fragment. Only what == 1 has work; any
     * other code, including the 2 and 3 posted by AppMenuShow_, reaches the default branch.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:{
                    intview();
                    setRefreshListener();
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };




    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page and passes mode "1", so the reply is
                // treated as a fresh load.
                page=1;
               AppMenuShow_(page,"1");
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void AppMenuShow_(int page,String str) {
        ConfigUrl mConfig = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        // The query asks for menu 19 with use type 2 for the current company. Numbers are sent as
        // strings because the parameter map holds strings.
        pas.put("menu_up_id",19+"");
        pas.put("use_type",2+"");
        pas.put("page",page+"");
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner is stopped first, so it stops even if parsing below
                    // throws JSONException.
                    swiperefreshlayout.setRefreshing(false);
                    // When Retstatus reports true, the reply goes to Retstatustrue and retvalue is
                    // never read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows are present and status 0 means none. Any other
                        // status shows the server's msg when it is non-empty, then passes the
                        // reply to ForcedExit.
                        switch (retvalue.getInt("status")) {
                            case 1: {
                                squareMore=true;
                                data =retvalue.getJSONArray("data");
                                // The org.json array is turned back into text so fastjson can
                                // parse each element into a HashMap.
                                contenthashMaps= JSON.parseArray(data.toString(), HashMap.class);
                                if(str.equals("1")){
                                    handler1.sendEmptyMessage(2);
                                }
                                if(str.equals("2")) {
                                    handler1.sendEmptyMessage(3);
                                }

                                break;
                            }
                            case 0: {
                                if(str.equals("1")){
                                    contenthashMaps=new ArrayList<>();
                                    handler1.sendEmptyMessage(2);
                                }
                                if(str.equals("2")) {
                                    contenthashMaps=new ArrayList<>();
                                    handler1.sendEmptyMessage(3);
                                }
                                break;
                            }
                            default: {
                                // getString throws JSONException when msg is absent. The catch
                                // below then takes over, and ForcedExit is skipped.
                                if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void intview(){
        // These lookups read from v, the layout inflated in onCreateView, so this method must run
        // after inflation.
        scrollview=(RecyclerScrollView) v.findViewById(R.id.scrollview);
        swiperefreshlayout=(SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        img=(ImageView) v.findViewById(R.id.img);
        mBannerView3=(BannerView) v.findViewById(R.id.mBannerView3);
        LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) mBannerView3.getLayoutParams();
        indicateParams.width = LinearLayout.LayoutParams.MATCH_PARENT;//由于是线性布局
        // The height is set to the screen width, which makes the banner square; for example, a
        // 1080 px wide screen gives a 1080×1080 banner.
        indicateParams.height = getWindowsWidth();
        indicateParams.setMargins(0, 0, 0, 0);
        mBannerView3.setLayoutParams(indicateParams);
        recyclerView1=(RecyclerView)v.findViewById(R.id.recyclerView1);
        AddViewBanner();
        AddViewOne();
        scrollview.setScrollViewListener(new RecyclerScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // The bottom counts as reached when the viewport height plus the scroll offset
                    // equals the content height; for example, a 1920 viewport over 3000 of content
                    // matches only at y = 1080. Because the test is exact equality, an offset that
                    // jumps past that value does not trigger it.
                    if (scrollView.getMeasuredHeight() + y == scrollView
                            .getChildAt(0).getMeasuredHeight()) {
                        if (squareMore == true) {
                            BToast.showText(tab, "加载更多", AllSanpDate.BToastTime, "no");
                            // The flag is cleared before the request, so further scroll events at
                            // the bottom send nothing until a status 1 reply sets it again.
                            squareMore = false;
                            page=page+1;
                            AppMenuShow_(page,"2");
                            return;
                        }
                    }
            }
        });
    }

    /**
     * Builds a fixed list of placeholder rows that carry only a viewType for the adapter: types 9,
     * 1, 10, 1, 10, 1, 7, 1, then twenty of type 6, for 28 rows in all.
     */
    private void AddViewOne() {
        List<MallFirstData>  list1=new ArrayList<>();
        // bigItem is reassigned to a fresh instance before each add, so no two rows share an
        // object.
        bigItem=new MallFirstData();
        bigItem.viewType=9;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=1;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=10;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=1;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=10;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=1;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=7;
        list1.add(bigItem);
        bigItem=new MallFirstData();
        bigItem.viewType=1;
        list1.add(bigItem);
        for (int i=0;i<20;i++){
            bigItem=new MallFirstData();
            bigItem.viewType=6;
            list1.add(bigItem);
        }
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        // The adapter receives the screen width in pixels so it can size its rows.
        adapter=new Fragment1_1Adapter(tab,recyclerView1,getWindowsWidth());
        adapter.setData(list1);
        recyclerView1.setAdapter(adapter);
     adapter.SetOnItemClickListener(new Fragment1_1Adapter.OnItemClickListener() {
         @Override
         public void onItemClick(int i) {

         }
     });
    }

    /**
     * Fills the banner with two beans that have an empty cover and title and positions 0 and 1,
     * then configures and starts it.
     */
    private void AddViewBanner() {
            mListForB3 = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                mListForB3.add(new BannerBean1("","", i));
            }
            mBannerView3.setCallBack(new BannerAdapterCallBack<BannerBean1>() {

                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    TextView textView = (TextView) view.findViewById(R.id.item_title);
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    textView.setText(bannerBean1.getTitle());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The click uses the bean's position as an index into list.
                                // A click is ignored when poition is not a valid index into list.
                                if (bannerBean1.getPoition() < list.size()) {
                                    ItemOnClick(bannerBean1.getPoition(),list);
                                }
                        }
                    });
                }
            });
            mBannerView3.setBannerLayout(R.layout.item_banner_2);
            mBannerView3.setIndicatorGravity(7);
            mBannerView3.setDelayTime(3000);
            mBannerView3.setIndicatorDrawableId(R.drawable.selector_indicator);
            mBannerView3.setIndicatorMargin(10);
            mBannerView3.setIndicatorWH(20, 20);
            // With the two beans added above, auto-play is always switched on here.
            if (mListForB3.size() > 1) {
                mBannerView3.setIsAutoPlay(true);
            } else {
                mBannerView3.setIsAutoPlay(false);
            }
            mBannerView3.setSpeend(150);
            mBannerView3.setListData(mListForB3,"1");
            mBannerView3.start();
    }



    /**
     * Branches on the entry's func_key. "erp_spid" opens product details with the first value.
     * "sort_list" copies every value into SPListData.sort_id and opens the list screen. "web"
     * builds a page URL and opens it. An empty or unknown key shows a toast, and a known key with
     * no values shows a prompt instead.
     */
    private void ItemOnClick(int poition , List<MallFirstData> list) {
        // equals is called on func_key itself, so a null func_key throws NullPointerException.
        if (list.get(poition).func_key.equals("erp_spid")){
            if (list.get(poition).func_value.size()==0){
                BToast.showText(tab, "先关联对应的商品", AllSanpDate.BToastTime, "no");
            }else {
                // Only the first value is used as the product id.
                AllSanpDate.CommodityDetailssp_id = list.get(poition).func_value.get(0);
                openonlyActivity(CommodityDetailsImage.class);
                MallData.TabActivityTab1json =new JSONArray();
            }
        }else if (list.get(poition).func_key.equals("sort_list")) {
            if (list.get(poition).func_value.size()==0){
                BToast.showText(tab, "先关联对应的商品分级", AllSanpDate.BToastTime, "no");
            }else {
                SPListData.id = "-100";
                AllSanpDate.SPListActivity = "fragment1";
                AllSanpDate.SavelistData.clear();
                SPListData.sort_id.clear();
                // func_value_name is read at the same index, so it needs at least as many entries
                // as func_value, or get throws.
                for(int y=0;y<list.get(poition).func_value.size();y++){
                    SPListData.sort_id.add(list.get(poition).func_value.get(y));
                    // setsplistpopuTopdata clears TopmLinkedList on every call, so after the loop
                    // only the last id and name pair remains.
                    setsplistpopuTopdata(list.get(poition).func_value.get(y),list.get(poition).func_value_name.get(y));
                }
                MallData.TabActivityTab1json =new JSONArray();
                openonlyActivity(SPList.class);
            }
        }else if (list.get(poition).func_key.equals("web")){
            if (list.get(poition).func_value.size()==0){
                BToast.showText(tab, "先设置网页地址", AllSanpDate.BToastTime, "no");
            }else {
                // For example, a value of "page" with user 5 and company 7 becomes
                // "page?user_id=5&company_id=7".
                MallData.MallwebUrl  = list.get(poition).func_value.get(0) + "?user_id=" + UserData.user_id + "&company_id=" + Company.company_id;
                MallData.Mallwebname =list.get(poition).name;
                openonlyActivity(MallWeb.class);
            }
        }else if (list.get(poition).func_key.equals("")){
            BToast.showText(tab, "先设置func_key", AllSanpDate.BToastTime, "no");
        }else {
            BToast.showText(tab, "func_key错误", AllSanpDate.BToastTime, "no");
        }
    }
    /**
     * Records one selected id and name as the top node. It clears the list and adds a single Node
     * whose id and label come from the arguments, with no parent or ancestry and no parent or
     * child matches.
     */
    private void setsplistpopuTopdata(final String id, final String name ) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        AllSanpDate.TopmLinkedList.add(new Node() {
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
        });
    }
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before handler1 ran intview, when no banner
        // has been set up.
        if (mBannerView3!= null) {
            mBannerView3.releaseBanner();
        }
    }

    /**
     * Reads the default display's width in pixels through the activity, so it must be called while
     * the fragment is attached.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
