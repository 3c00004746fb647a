/*
 * Shows a paged, searchable list of items from one server request, with an optional poster banner
 * above it. onCreate calls ErpSpList("1"). The callback parses "retvalue" into the data and poster
 * maps, then sends handler message 1, 2 or 3 matching the mode string. Message 1 builds the views,
 * adapter, banner and refresh listeners once. Message 2 comes from a search or pull-to-refresh
 * with page reset to 1 and rebuilds the banner and list. Message 3 comes from load-more and
 * appends the next page; page, sp_query, count and squareMore are the state these paths share.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentList extends StoreLocationAddEmployeeBase     implements View.OnClickListener {

    /**
     * Gate for load-more. It is cleared when a load-more request starts and set again only by a
     * response with status 1, so a second pull cannot send an overlapping request.
     */
    boolean squareMore=false;
    private LinearLayout back;
    private  SmartRefreshLayout swiperefreshlayout;
    private  SmartRefreshLayout swiperefreshlayout2;
    private TextView tv1;
    private TextView tv2;
    private RecyclerView recyclerViewsp1;
    public List<MallFirstData> listData = new ArrayList<>();
    /**
     * Row maps parsed from the latest "data" array. intdata reads them by index alongside data,
     * which holds the same array.
     */
    List<HashMap> hashMaps=new ArrayList<>();
    JSONArray data=new JSONArray();
    JSONArray data_poster=new JSONArray();
    /**
     * Poster maps from "data_poster". AddBanner shows the banner only when this list is non-empty.
     */
    List<HashMap> hashMapsdata_poster=new ArrayList<>();
    private RelativeLayout rl_banner;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView2;
    private BannerView bannerview;
    private List<BannerBean1> mListForB;
    private MoBanAdapter spListAdapter;
    /**
     * 1-based page number sent with each request. Search and refresh reset it to 1, and load-more
     * increments it before requesting.
     */
    private int page=1;
    /**
     * Current search text, kept in sync by the TextWatcher. It is sent only when a request is
     * made.
     */
    private  String sp_query="";
    String sort_list;
    private int count_all=0;
    /**
     * Number of rows loaded so far, shown in tv1. On load-more it accumulates across pages, while
     * count_all holds the server's total and is shown in tv2.
     */
    private int count=0;
    private String func_method_url;
    private String func_method;
    private String func_value_field;
    private ClearWriteEditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agentlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();

        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_banner=(RelativeLayout) findViewById(R.id.rl_banner);

        swiperefreshlayout=(SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // The outer layout only pulls to refresh and the inner one only loads more. Each gesture
        // therefore has its own listener, set in setRefreshListener.
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout2=(SmartRefreshLayout) findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        tv1=(TextView)findViewById(R.id.tv1);
        tv2=(TextView)findViewById(R.id.tv2);

        func_method_url=AllSanpDate.func_method_url;
        func_method=AllSanpDate.func_method;
        func_value_field=AllSanpDate.func_value_field;


        // The first load uses mode "1". Its handler message builds the rest of the screen, so
        // views such as the list and banner exist only after this request gets a status 0 or 1
        // response.
        ErpSpList("1");
    }

    /**
     * Sends the list request and routes the result by mode: "1" is the first load, "2" is a fresh
     * load from page 1 and "3" appends the next page. The mode decides how count is updated and
     * which handler message is sent.
     */
    private void ErpSpList(String str) {
        ConfigUrl configUrl=new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas=initParams("AppMenushopCompanyApi");
        pas.put("app_menu_shop_company_id",AllSanpDate.app_menu_shop_company_id);
        pas.put("page",""+page);
        pas.put("str_query",sp_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>(){
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before any parsing. A spinner therefore ends
                    // even if a JSONException is thrown below.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout2.finishLoadMore();
                    // When the inherited Retstatus check returns true, the response goes to
                    // Retstatustrue instead. None of the parsing below runs and no handler message
                    // is sent.
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            count_all=retvalue.getInt("count_all");
                            // Only load-more adds to the running total. For example, 20 rows
                            // already shown plus a page reporting count 20 makes tv1 show 40,
                            // while modes 1 and 2 take the page's count as is.
                            if(str.equals("3")){
                                count=retvalue.getInt("count")+count;
                            }else{
                                count=retvalue.getInt("count");
                            }


                            // Only a successful page re-enables load-more. After a status 0 reply,
                            // later load-more pulls just close the footer until a refresh or
                            // search succeeds.
                            squareMore=true;
                            data=retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Posters are optional here. When "data_poster" is null, the previous
                            // poster maps are kept.
                            if(!retvalue.isNull("data_poster")){
                                data_poster=retvalue.getJSONArray("data_poster");
                                hashMapsdata_poster=JSON.parseArray(data_poster.toString(), HashMap.class);
                            }

                            tv1.setText(""+count);
                            tv2.setText(""+count_all);

                            setMoreDta(mrefreshfooter,true,"加载更多");

                            // The UI work goes through the handler so that it runs in
                            // handleMessage, separately from this parsing.
                            if(str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if(str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if(str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }


                        } else if (retvalue.getInt("status") == 0) {
                            if(retvalue.getString("msg")!=null ) {
                                setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            }

                            // In the status 0 branch both arrays are read without a null check. A
                            // missing key throws a JSONException, which is caught below, and then
                            // no handler message is sent.
                            data=retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            data_poster=retvalue.getJSONArray("data_poster");
                            hashMapsdata_poster=JSON.parseArray(data_poster.toString(), HashMap.class);

                            // On the first page the returned arrays are the list. On later pages
                            // the server message is also shown as a toast, and whatever rows were
                            // returned are still appended through message 3.
                            if(page==1) {
                                data=retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                                data_poster=retvalue.getJSONArray("data_poster");
                                hashMapsdata_poster=JSON.parseArray(data_poster.toString(), HashMap.class);
                            }else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            if(str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if(str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if(str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        }else{
                            if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the non-empty message, if there
                            // is one, and then hands the response to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs once, from message 1. intdata must fill listData before intrv creates the adapter, so
     * that the first page is present when the list first draws.
     */
    private void intview() {
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager1);

        et=(ClearWriteEditText)findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit only updates the stored query. The request is sent by the search key
                // handler in OnEditorActionListener2.
                sp_query=s.toString();
            }
        });
        OnEditorActionListener2(et);


        intdata();


        recyclerViewsp1=(RecyclerView) findViewById(R.id.recyclerViewsp1);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(this);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewsp1.setLayoutManager(linearLayoutManagerSP);

        intrv();


        AddBanner();
    }

    /**
     * Builds the vertical list adapter over listData. Item clicks copy the row's function fields
     * into the shared AllSanpDate values, then open it through AllMenu with the "SPDetails" key
     * and the clicked position.
     */
    private void intrv() {
        spListAdapter = new MoBanAdapter(act,getWindowsWidth(),0,0);
        spListAdapter.setData(listData);
        recyclerViewsp1.setAdapter(spListAdapter);

        spListAdapter.replaceData(listData);
        spListAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int poition) {
                // The click reads the current listData field, so it still matches the adapter
                // after message 2 swaps in a new list.
                AllSanpDate.func_method=listData.get(poition).func_method;
                AllSanpDate.func_method_url=listData.get(poition).func_method_url;

                AllSanpDate.func_value_field=listData.get(poition).func_value_field;

                Tab1RecyclerViewData menuItem=new Tab1RecyclerViewData();
                menuItem.func_no=listData.get(poition).func_no;
                menuItem.name="";
                try {
                    AllMenu(menuItem,"SPDetails",poition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void OnEditorActionListener2(ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a request. It hides the keyboard and
                // reloads from page 1 with mode "2", which replaces the list.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page=1;
                    ErpSpList("2");
                }
                // Returning false leaves the editor event unconsumed, so default handling still
                // applies.
                return false;
            }
        });
    }

    /**
     * Shows the poster banner when posters exist and hides its container otherwise. Message 2
     * calls it again, so each refresh builds a new banner list.
     */
    private void AddBanner() {
        if(hashMapsdata_poster.size()>0){
            rl_banner.setVisibility(View.VISIBLE);
            bannerview= (BannerView)findViewById(R.id.bannerview);
            mListForB = new ArrayList<>();
            for (int i = 0; i <hashMapsdata_poster.size(); i++) {
                // Each poster map is expected to hold "menu_back_url_open". Its string becomes the
                // cover that onCallBack loads as the image URI.
                mListForB.add(new BannerBean1(hashMapsdata_poster.get(i).get("menu_back_url_open").toString(),"",i));
            }


            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            // The banner fills the screen width minus the 20-pixel side margins and keeps a 7:3
            // ratio. With a 1080-pixel screen the width is 1040 and the height is 1040/7*3 = 148*3
            // = 444, because of integer division.
            indicateParams.width=getWindowsWidth()-40;
            indicateParams.height=(getWindowsWidth()-40)/7*3;
            indicateParams.setMargins(20,20,20,20);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View v, final BannerBean1 bannerBean1, int position) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) v.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner  = (RelativeLayout) v.findViewById(R.id.banner);
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int poition=bannerBean1.getPoition();
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_3);
            bannerview.setIndicatorGravity(6);
            bannerview.setDelayTime(3000);
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(20, 20);
            // Auto-play is enabled only with more than one poster, so a single poster stays still.
            if(mListForB.size()>1) {
                bannerview.setIsAutoPlay(true);
            }else {
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150);
            bannerview.setListData(mListForB,"");
            bannerview.start();
        }else{
            rl_banner.setVisibility(View.GONE);
        }

    }


    /**
     * Appends one MallFirstData to listData for each row map and never clears the list. Message 2
     * swaps in an empty list first, while message 3 keeps the old rows so the new page follows
     * them.
     */
    private void intdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            MallFirstData bigItem=new MallFirstData();
            // Every row from this list gets viewType 33.
            bigItem.viewType=33;

            // Any missing key becomes an empty string. The joins and equals checks below therefore
            // never see null.
            if(hashMaps.get(i).get("id")!=null) {
                bigItem.id = hashMaps.get(i).get("id").toString();
            }else {
                bigItem.id = "";
            }

            if(hashMaps.get(i).get("menu_icon_url_open")!=null) {
                bigItem.menu_icon_url = hashMaps.get(i).get("menu_icon_url_open").toString();
            }else {
                bigItem.menu_icon_url = "";
            }

            if(hashMaps.get(i).get("name_1")!=null) {
                bigItem.name_1 = hashMaps.get(i).get("name_1").toString();
            }else {
                bigItem.name_1 = "";
            }

            if(hashMaps.get(i).get("name_2")!=null) {
                bigItem.name_2 = hashMaps.get(i).get("name_2").toString();
            }else {
                bigItem.name_2 = "";
            }

            if(hashMaps.get(i).get("name_4")!=null) {
                bigItem.name_4 = hashMaps.get(i).get("name_4").toString();
            }else {
                bigItem.name_4 = "";
            }

            if(hashMaps.get(i).get("name_5")!=null) {
                bigItem.name_5 = hashMaps.get(i).get("name_5").toString();
            }else {
                bigItem.name_5 = "";
            }

            if(hashMaps.get(i).get("name_51")!=null) {
                bigItem.name_51 = hashMaps.get(i).get("name_51").toString();
            }else {
                bigItem.name_51 = "";
            }

            if(hashMaps.get(i).get("name_10")!=null) {
                bigItem.name_10 = hashMaps.get(i).get("name_10").toString();
            }else {
                bigItem.name_10 = "";
            }
            // The two parts are joined with " | " only when both exist. For example, "A" and "B"
            // give "A | B", while "A" and "" give just "A".
            if(!bigItem.name_4.equals("") && !bigItem.name_5.equals("") ){
                bigItem.name_4_5=bigItem.name_4+"\u0020"+"|"+"\u0020"+bigItem.name_5;
            }else {
                bigItem.name_4_5=bigItem.name_4+bigItem.name_5;
            }

            if(!bigItem.name_2.equals("") && !bigItem.name_51.equals("") ){
                bigItem.name_2_51=bigItem.name_2+"\u0020"+"|"+"\u0020"+bigItem.name_51;
            }else {
                bigItem.name_2_51=bigItem.name_2+bigItem.name_51;
            }

            if(hashMaps.get(i).get("func_no")!=null) {
                bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            }else {
                bigItem.func_no = "";
            }

            if(hashMaps.get(i).get("func_method")!=null) {
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            }else {
                bigItem.func_method = "";
            }

            if(hashMaps.get(i).get("func_method_url")!=null) {
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            }else {
                bigItem.func_method_url = "";
            }

            try {
                // func_value_field is read from the raw JSONArray at the same index, because it is
                // kept as the array's JSON text. This depends on data and hashMaps coming from the
                // same array in the same order.
                if(!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                }else {
                    bigItem.func_value_field ="";
                }
            } catch (JSONException e) {
                // If the field is not an array, the exception is only printed. The item is still
                // added without this field being set here.
                e.printStackTrace();
            }

            listData.add(bigItem);
        }
    }

    /**
     * Attached only after the first response, from message 1. Refresh restarts at page 1 with mode
     * "2", and load-more requests the next page with mode "3".
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                ErpSpList("2");
            }
        });

        //上拉加载
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(squareMore){
                    squareMore=false;
                    page=page+1;
                    ErpSpList("3");
                }else {
                    // While a load-more is pending or the last page ended with status 0, the pull
                    // just closes the footer without a request.
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }

    /**
     * Created without an explicit Looper, it binds to the thread that builds the activity. The UI
     * work in handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();

                setRefreshListener();

            }else if (msg.what == 2) {
                // Message 2 rebuilds the banner, starts a new listData and refills it from the
                // latest maps. The adapter then shows only the freshly loaded page.
                AddBanner();

                listData= new ArrayList<>();
                intdata();
                spListAdapter.replaceData(listData);
            }else if (msg.what == 3) {
                // Message 3 appends the new page to the existing listData before handing the whole
                // list to the adapter.
                intdata();
                spListAdapter.replaceData(listData);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed and leaves through back(""), so the screen always returns its result.
        // Other keys return false and are not passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back("");
            flag=true;
        }
        return  flag;
    }

    /**
     * Closes the screen with result code 20 and the given text under the "data" extra.
     */
    private void back(String date) {
        Intent data = new Intent();
        data.putExtra("data",date);
        this.setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick keyed on the view id filters repeated taps, so
                // back("") runs at most once for a double tap.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null && !data.getStringExtra("data").equals("")) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerview is assigned only when posters existed, so the release is skipped when no
        // banner was built.
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    /**
     * Returns the default display's width in pixels, which is used for both the adapter and the
     * banner size.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
