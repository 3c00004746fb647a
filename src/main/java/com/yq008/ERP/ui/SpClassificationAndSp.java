/*
 * Shows a two-pane screen: a left list of categories and, on the right, a banner plus a paged,
 * searchable list of items for the chosen category. At startup the activity posts a SortList
 * request. Its data array fills LeftAndRightJson, and handler message 200 then wires the views,
 * builds the left list and renders the first category's embedded sp_list without a second request.
 * Later, pull-to-refresh or the search key (type 1), load-more (type 2) and a category tap (type
 * 3) post AppSpList with the selected category's func_value_field, the page and the query, and
 * hand RightJson to the handler as message 3, 4 or 5. The handler rebuilds or appends listData and
 * switches between the list and the empty-content panel, and item taps store routing fields in the
 * static AllSanpDate before calling AllMenu.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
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
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, which is registered only on the back container; act, initParams,
 * sendJsonObjectPost, Retstatus and the other request helpers come from the base class.
 */
public class SpClassificationAndSp extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;

    /**
     * The first layout only pulls to refresh and the second only loads more, because onCreate
     * disables the other gesture on each; both are finished on every AppSpList reply.
     */
    private SmartRefreshLayout swiperefreshlayout,swiperefreshlayout2;
    private RecyclerView leftRecyclerView,recyclerViewsp;
    private ImageView spclassificationnotopimg;
    private Tab5LeftAdapter lsftAdapter;
    private SPListAdapter spListAdapter;
    /**
     * LeftAndRightJson holds the SortList categories, which may carry sp_list, sort_back_url_array
     * and func_value_field. RightJson holds the item array about to be rendered, taken from the
     * first category's sp_list or from the latest AppSpList reply.
     */
    private JSONArray LeftAndRightJson,RightJson;
    /**
     * Parsed from LeftAndRightJson with fastjson, so index i here and index i in that JSONArray
     * refer to the same category.
     */
    List<HashMap> LefthashMaps;
    private final List<Tab5TopData> LeftList = new ArrayList<>();
    public  List<SPListData2> listData;//外层数据

    /**
     * Image addresses for the selected category's banner; Addlistbanner refills it and addbanner
     * turns it into mListForB.
     */
    List<String>  listbanner;

    private BannerView bannerview;
    private List<BannerBean1> mListForB = new ArrayList<BannerBean1>();
    private RelativeLayout rl_banner;

    /**
     * func_value_field is copied from AllSanpDate and sent only with SortList; func_value_fieldsp
     * is the selected left item's func_value_field as JSON text and goes with every AppSpList
     * request.
     */
    private String func_value_field = "",func_value_fieldsp = "";
    private LinearLayout content;
    private ClearWriteEditText et;
    private TextView tvcontent;
    /**
     * The text watcher keeps this in step with the search box, so refresh and load-more also send
     * the current text even when search was never pressed.
     */
    private String sp_query = "";

    /**
     * Page number sent with AppSpList; refresh, search and category taps reset it to 1, and it
     * rises by one only when load-more is allowed.
     */
    private int page = 1;
    /**
     * Set to false when a load-more request goes out and set back to true only by a status 1
     * reply.
     */
    boolean squareMore = true;//false为全部
    private MRefreshFooter mrefreshfooter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are created before the layout, so later code never meets null collections;
        // most right-pane views are looked up later, in intview, once SortList answers.
        super.onCreate(savedInstanceState);
        LeftAndRightJson = new JSONArray();
        LefthashMaps = new ArrayList<>();
        listData = new ArrayList<>();
        listbanner = new ArrayList<>();

        setContentView(R.layout.spclassificationandsp);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout2 = findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        content = findViewById(R.id.content);tvcontent = findViewById(R.id.tvcontent);

        // Written to the static AllSanpDate, which is shared beyond this activity, before the
        // first request is sent.
        AllSanpDate.SPListApp2Type = "2072";
        spclassificationnotopimg = findViewById(R.id.spclassificationnotopimg);
        // Only the SortList request starts here; listeners, the left list and the right list are
        // set up once its reply reaches the handler.
        getAllData();

    }
    /**
     * Built as a field, so it runs on the thread that constructs the activity. 200 builds the
     * whole screen, 3 replaces the list and redraws the banner, 4 appends the next page and 5
     * rebuilds list and adapter for a new category. Each branch reads RightJson, which the request
     * callback sets just before sending.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 200){
                intview();
                setRefreshListener();
                intLeftAndRightdata();
            }else if(msg.what == 3){
                // Type 1 starts from an empty list so page 1 replaces everything shown; intRightSp
                // then appends RightJson to it.
                listData = new ArrayList<>();
                addbanner();
                intRightSp();//列表
                // The adapter is still null when no left item was built, because intRightdata
                // never ran; the first refresh or search then creates it.
                if(spListAdapter == null){
                    AddRightView();
                }
                spListAdapter.replaceData(listData);
            }else if(msg.what == 4){
                // Load-more keeps listData and intRightSp appends to it, e.g. 10 items shown plus
                // 10 returned gives 20 passed to replaceData.
                intRightSp();//列表
                if(spListAdapter == null){
                    AddRightView();
                }
                spListAdapter.replaceData(listData);
            }else if(msg.what == 5){
                // A category tap builds a new adapter through intRightdata and redraws the banner
                // that Addlistbanner refilled before the request.
                listData = new ArrayList<>();
                intRightdata();
                spListAdapter.replaceData(listData);
            }
            // Runs after every message, 200 included: an empty listData shows the content panel,
            // whose tvcontent text a page-1 empty reply sets, in place of the list.
            if(listData.size()  == 0){
                content.setVisibility(View.VISIBLE);
                recyclerViewsp.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerViewsp.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Called once from message 200, and it must come before intLeftAndRightdata because
     * Addlistbanner and addbanner use bannerview and rl_banner found here.
     */
    private void intview(){
        rl_banner = findViewById(R.id.rl_banner);
        et = findViewById(R.id.et);
        et = findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_query = s.toString();
            }
        });
        OnEditorActionListener2(et);
        bannerview = findViewById(R.id.bannerview);

        recyclerViewsp = findViewById(R.id.recyclerViewsp);
    }
    /**
     * Only the search action sends a request: it hides the keyboard, restarts at page 1 and sends
     * type 1 with the current sp_query. Returning false leaves the action to the default handling
     * as well.
     */
    private void OnEditorActionListener2(ClearWriteEditText et){
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SystemUtil.getInstance().hideSoftInput(act,et);
                    page = 1;
                    getRightData("1");
                }
                return false;
            }
        });
    }
    /**
     * Registered only after the views exist. Refresh always restarts at page 1 with type 1, while
     * load-more is gated by squareMore.
     */
    private void setRefreshListener(){
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getRightData("1");
            }
        });
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Worked case: after page 1 a pull clears squareMore and asks for page 2. If that
                // reply has status 0, the flag stays false and page stays 2, so later pulls only
                // finish the footer until a status 1 reply sets the flag again.
                if(squareMore){
                    squareMore = false;
                    page = page + 1;
                    getRightData("2");
                }else{
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }
    /**
     * The first category's sp_list becomes RightJson, so the right pane fills without an AppSpList
     * call, and its banner images are loaded. An empty or missing sp_list leaves RightJson empty
     * and listbanner unchanged. intLeftdata runs in every branch.
     */
    private void intLeftAndRightdata(){
        if(LeftAndRightJson.length()>0){
            LefthashMaps =  JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            if(LefthashMaps.size()>0){

                try {
                    if (LeftAndRightJson.getJSONObject(0).getJSONArray("sp_list").length()>0){
                        try {
                            RightJson = LeftAndRightJson.getJSONObject(0).getJSONArray("sp_list");
                            Addlistbanner(LeftAndRightJson,0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        RightJson = new JSONArray();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RightJson = new JSONArray();
                }

            }
        }else{
            LefthashMaps = new ArrayList<>();
            RightJson = new JSONArray();
        }
        intLeftdata();


    }
    /**
     * Stops the current banner and refills listbanner from the given category's
     * sort_back_url_array; nothing shows until addbanner runs. A missing array throws before the
     * first add, so listbanner stays empty and addbanner hides rl_banner.
     */
    private void Addlistbanner(JSONArray LeftAndRightJson,int poition){
        bannerview.releaseBanner();
        listbanner.clear();
        try {
            for (int i = 0;i < LeftAndRightJson.getJSONObject(poition).getJSONArray("sort_back_url_array").length();i++){
                listbanner.add(LeftAndRightJson.getJSONObject(poition).getJSONArray("sort_back_url_array").get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerview is only looked up after the SortList reply has been handled, hence the null
        // check.
        if (bannerview!=null)
            bannerview.releaseBanner();
    }
    /**
     * Builds LeftList from LefthashMaps, then sets up the left adapter with position 0 selected.
     * func_no falls back to "2072", the same value stored as SPListApp2Type. LeftList is only
     * appended to, and this runs from message 200.
     */
    private void intLeftdata(){
        if(LefthashMaps.size()>0){
            for (int i=0;i<LefthashMaps.size();i++){
                // Entries without sort_name are left out of the left list; id is then expected to
                // be present.
                if(LefthashMaps.get(i).get("sort_name")!=null){
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.sort_icon_label = Objects.toString(LefthashMaps.get(i).get("sort_icon_label"), "");
                    bigItem.viewType = 2;
                    if(LefthashMaps.get(i).get("func_no")!=null){
                        bigItem.func_no = LefthashMaps.get(i).get("func_no").toString();
                    }else{
                        bigItem.func_no = "2072";
                    }
                    try {
                        // Read from the JSONArray rather than the parsed map so the value stays
                        // JSON array text. A present value that is not an array throws, is logged,
                        // and this entry gets no func_value_field.
                        if (!LeftAndRightJson.getJSONObject(i).isNull("func_value_field")){
                            bigItem.func_value_field = LeftAndRightJson.getJSONObject(i).getJSONArray("func_value_field").toString();
                        }else{
                            bigItem.func_value_field = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LeftList.add(bigItem);
                }

            }
        }
        leftRecyclerView = findViewById(R.id.leftRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        lsftAdapter = new Tab5LeftAdapter(act);
        // With no categories the left list gets no adapter and intRightdata is skipped, so after
        // the handler's check the right pane shows the empty content panel.
        if(LeftList.size()>0){
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            lsftAdapter.setSelectedPosition(0);
            // The first request filter comes from the preselected first item; a later tap replaces
            // it before asking for page 1 of that category.
            func_value_fieldsp = LeftList.get(0).func_value_field;
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // i is the adapter position. It indexes LeftList for the filter and
                    // LeftAndRightJson for the banner images, and the tap recentres that row
                    // before sending type 3.
                    MyUtils.moveToMiddle(leftRecyclerView,i);
                    lsftAdapter.setSelectedPosition(i);
                    func_value_fieldsp = LeftList.get(i).func_value_field;
                    Addlistbanner(LeftAndRightJson,i);
                    page = 1;
                    getRightData("3");
                }
            });
            intRightdata();
        }
    }
    /**
     * Appends one SPListData2 per RightJson entry to listData without clearing it, so callers that
     * want a fresh list replace listData first. id must be present, since toString is called on it
     * directly. Every other text field defaults to "" when missing or null.
     */
    private void intRightSp(){
        List<HashMap> hashMaps = new ArrayList<>();
        hashMaps = JSON.parseArray(RightJson.toString(), HashMap.class);
        for (int i=0;i<hashMaps.size();i++){
            SPListData2 bigItem = new SPListData2();
            bigItem.id = hashMaps.get(i).get("id").toString();
            if(hashMaps.get(i).get("name_1")!=null){
                bigItem.name_1 = hashMaps.get(i).get("name_1").toString();
            }else{
                bigItem.name_1 = "";
            }
            if(hashMaps.get(i).get("name_7")!=null){
                bigItem.name_7 = hashMaps.get(i).get("name_7").toString();
            }else{
                bigItem.name_7 = "";
            }
            if(hashMaps.get(i).get("name_8")!=null){
                bigItem.name_8 = hashMaps.get(i).get("name_8").toString();
            }else{
                bigItem.name_8 = "";
            }
            if(hashMaps.get(i).get("name_10")!=null){
                bigItem.name_10 = hashMaps.get(i).get("name_10").toString();
            }else{
                bigItem.name_10 = "";
            }
            if(hashMaps.get(i).get("name_11")!=null){
                bigItem.name_11 = hashMaps.get(i).get("name_11").toString();
            }else{
                bigItem.name_11 = "";
            }
            //////sp 类
            if(hashMaps.get(i).get("name_31")!=null){
                bigItem.name_31 = hashMaps.get(i).get("name_31").toString();
            }else{
                bigItem.name_31 = "";
            }
            if(hashMaps.get(i).get("name_32")!=null){
                bigItem.name_32 = hashMaps.get(i).get("name_32").toString();
            }else{
                bigItem.name_32 = "";
            }
            if(hashMaps.get(i).get("name_34")!=null){
                bigItem.name_34 = hashMaps.get(i).get("name_34").toString();
            }else{
                bigItem.name_34 = "";
            }
            if(hashMaps.get(i).get("name_35")!=null){
                bigItem.name_35 = hashMaps.get(i).get("name_35").toString();
            }else{
                bigItem.name_35 = "";
            }
            if(hashMaps.get(i).get("menu_icon_url_open")!=null){
                bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            }else{
                bigItem.menu_icon_url_open = "";
            }
            // name_33 becomes a list of maps (empty when null) and func_value_field stays JSON
            // text, both read from RightJson at the same index. A JSONException is logged and the
            // entry is still added, possibly without these two fields.
            try {
                List<HashMap> name_33= new ArrayList<>();
                JSONArray itemListAndsp_listjsonArray = new JSONArray();
                if (!RightJson.getJSONObject(i).isNull("name_33")){
                    name_33 = JSON.parseArray(RightJson.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                if (!RightJson.getJSONObject(i).isNull("func_value_field")){
                    bigItem.func_value_field = RightJson.getJSONObject(i).getJSONArray("func_value_field").toString();
                }else{
                    bigItem.func_value_field = "";
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(hashMaps.get(i).get("func_no")!=null){
                bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            }else{
                bigItem.func_no = "";
            }
            ///方法\地址
            if(hashMaps.get(i).get("func_method")!=null){
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            }else{
                bigItem.func_method = "";
            }
            if(hashMaps.get(i).get("func_method_url")!=null){
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            }else{
                bigItem.func_method_url = "";
            }

            // Every item built here gets the same viewType and intimg values.
            bigItem.viewType = 5;
            bigItem.intimg = -1;
            listData.add(bigItem);
        }
    }

    /**
     * Full right-pane rebuild, used at startup and for message 5, in this order: items, then
     * banner, then a new adapter over listData.
     */
    private void intRightdata(){
        ///sp专属集合
        intRightSp();//列表
        ///添加表头banner
        addbanner();
        //添加对应商品右侧列表
        AddRightView();
    }

    /**
     * rl_banner is shown only when listbanner has entries and is hidden otherwise; bannerview is
     * looked up again on each call.
     */
    private void addbanner(){
        bannerview = findViewById(R.id.bannerview);
        if (listbanner.size()>0){
            rl_banner.setVisibility(View.VISIBLE);

            mListForB = new ArrayList<BannerBean1>();
            for(int i = 0; i < listbanner.size(); i++){
                mListForB.add(new BannerBean1(listbanner.get(i),"",i));
            }
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            // Integer division from the screen width: on a 1080 px screen, width = 1080/5*4-60 =
            // 804 and height = 804/7*3 = 114*3 = 342.
            indicateParams.width = (getWindowsWidth()/5*4)-60;
            indicateParams.height = ((getWindowsWidth()/5*4)-60)/7*3;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);
            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean1, final int poition) {
                    SimpleDraweeView simpleDraweeView = view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner=view.findViewById(R.id.banner);
                    simpleDraweeView.setImageURI(bannerBean1.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bannerBean1.getPoition();
                        }
                    });
                }
            });
            bannerview.setBannerLayout(R.layout.item_banner_3);//设置bannerview的布局
            bannerview.setIndicatorGravity(6);//设置小圆点的摆放位置
            bannerview.setDelayTime(3000);
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);//设置小圆点的样式
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(20, 20);
            // Auto-play is turned on only when there are at least two images to rotate.
            if (mListForB.size()>1){
                bannerview.setIsAutoPlay(true);
            }else{
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150f);
            bannerview.setListData(mListForB,"");
            bannerview.start();
        }else{
            rl_banner.setVisibility(View.GONE);
        }
    }
    /**
     * Each call creates a new SPListAdapter, sized with the screen width, and attaches the item
     * click listener again, so any earlier adapter is replaced. The top image is then set to a
     * transparent drawable.
     */
    private void AddRightView(){

        recyclerViewsp = findViewById(R.id.recyclerViewsp);
        final LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewsp.setLayoutManager(linearLayoutManagerSP);
        spListAdapter = new SPListAdapter(act,getWindowsWidth());
        spListAdapter.setData(listData);
        recyclerViewsp.setAdapter(spListAdapter);
        setrightRecyclerViewAdapter();
        spclassificationnotopimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

    }
    /**
     * An item tap copies func_method, func_method_url and func_value_field into the static
     * AllSanpDate. It then calls AllMenu with the item's func_no, its sp_name and the tag
     * "SPDetails". i indexes listData as it stood when the adapter last received it.
     */
    private void setrightRecyclerViewAdapter(){
        spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.func_method = listData.get(i).func_method;
                AllSanpDate.func_method_url = listData.get(i).func_method_url;
                AllSanpDate.func_value_field = listData.get(i).func_value_field;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = listData.get(i).func_no;
                item.name = listData.get(i).sp_name;
                try {
                    AllMenu(item, "SPDetails", i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * When Retstatus is true, Retstatustrue takes the reply and no message is sent. Status 1 and
     * status 0 both send message 200, the latter with an empty array, so the screen is still built
     * and shows the empty panel. Any other status shows msg when non-empty and calls ForcedExit.
     */
    private void getAllData(){
        func_value_field = AllSanpDate.func_value_field;
        // The base URL is set before each request, as getRightData does too.
        new ConfigUrl(AppAphUrl.URLApi);

        final Map<String, String> pas = initParams("SortList");
        pas.put("func_value_field",func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            LeftAndRightJson = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(200);
                        } else if (retvalue.getInt("status") == 0) {//无数据
                            LeftAndRightJson = new JSONArray();
                            handler.sendEmptyMessage(200);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * type picks the handler message: 1 for refresh or search, 2 for load-more, 3 for a category
     * tap. Any other value still updates RightJson but sends nothing.
     */
    private void getRightData(final String type){
        new ConfigUrl(AppAphUrl.URLApi);

        final Map<String, String> pas = initParams("AppSpList");
        pas.put("func_value_field",func_value_fieldsp);
        pas.put("page", "" + page);
        pas.put("sp_query",sp_query);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both gestures are finished before the reply is inspected, so neither
                    // indicator stays active whatever the status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout2.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            swiperefreshlayout2.setEnableLoadMore(true);
                            RightJson =  retvalue.getJSONArray("data");
                            if(type.equals("1")){
                                handler.sendEmptyMessage(3);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(4);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(5);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {//无数据
                            // On status 0 RightJson is emptied and the same message still goes
                            // out, so types 1 and 3 clear the list while type 2 keeps the pages
                            // already loaded. Page 1 puts msg in the empty panel and disables
                            // load-more; a later page shows it as a toast.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null ){
                                if (page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                    swiperefreshlayout2.setEnableLoadMore(false);
                                }else{
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    swiperefreshlayout2.setEnableLoadMore(true);
                                }
                            }
                            RightJson =  new JSONArray();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(3);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(4);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Banner auto-play resumes whenever another activity returns a result here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setbannercontinueAutoPlay();//开启轮播
        if(requestCode == 100 && data!=null){
            if(data.getStringExtra("data").equals("MallActivityTab4")){
            }
        }
    }

    /**
     * No dialog is supplied to the base class.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }
    ///当前页面是否开启轮播图
    private void setbannerpauseAutoPlay(){
        // mListForB is filled only by addbanner, so an empty list means the banner was never
        // started and is left alone; the continue method below uses the same check.
        if(mListForB.size()>0){
            bannerview.pauseAutoPlay();
        }

    }
    private void setbannercontinueAutoPlay(){
        if(mListForB.size()>0){
            bannerview.continueAutoPlay();
        }

    }
    /**
     * Both the back key and the back button end here: the activity returns result code 20 with an
     * empty "data" extra and finishes.
     */
    private void back(){
        Intent data=new Intent();
        data.putExtra("data","");
        setResult(20,data);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false without calling
        // super.onKeyDown.
        boolean flag=false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键
                back();
                flag=true;
                break;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // back() runs only when ButtonUtils.isFastDoubleClick returns false for this view
                // id.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();
                break;
        }
    }
    /**
     * Pixel width of the default display, used for the banner size and passed to SPListAdapter.
     */
    private int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
