/*
 * Shows a company's missions grouped by category in a selectable list and hands the chosen mission
 * ids back to the hosting TaskList activity. Each request sends the activity's do_id and the
 * current page, and the reply replaces the JSON array data. A Handler message then turns each
 * group's "list" into CategoriesData rows kept in AllData. UI builds one vlayout row per group,
 * each holding a nested vertical list or four-column grid chosen by type. The activity can switch
 * that layout through tab1handler, which rebuilds the rows while keeping selections, and tapping
 * the bottom bar collects the selected ids.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a TaskList, because init, RefreshList, intview and onClick cast getActivity()
 * to it; any other host throws ClassCastException.
 */
public class TaskListTab1 extends LazyloadFragment implements View.OnClickListener {
    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private LinearLayout bottom;
    private TextView tvcontent;
    private LinearLayout content;
    /**
     * Flat parse of the latest reply's data array; each status 1 reply replaces it and a status 0
     * reply empties it.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Starts as the activity's array in init, then each reply replaces it; AddView reads group
     * names from it at the same index it uses for AllData.
     */
    private JSONArray data = new JSONArray();
    DelegateAdapter delegateAdapter;
    /**
     * Lets only one load-more request run at a time: it is cleared when a page is requested and
     * set again only by a status 1 reply.
     */
    boolean squareMore=true;
    /**
     * 1-based page sent with each request; pull-to-refresh resets it to 1 and each load-more
     * raises it by one before the request.
     */
    private int page=1;
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * One list of CategoriesData per group, in server order; index i here is row i of the outer
     * list, and the isClick fields hold all selection state.
     */
    private List<List<CategoriesData>> AllData=new ArrayList<>();
    /**
     * Scratch reference shared by getdata and setdataone; every loop pass assigns a new object, so
     * no two rows share one instance.
     */
    CategoriesData bigItem = null;
    /**
     * 9 gives a vertical nested list and 11 a four-column grid; it is also stamped as viewType on
     * every item.
     */
    int type = 9;
    private List<String> mission_model_id_list=new ArrayList<>();
    @Override
    protected int setContentView() {
        return R.layout.tasklisttab1;
    }

    @Override
    protected void init() {
        // Views and data are set before intview and the refresh listeners use them; load-more
        // starts disabled, so pull-to-refresh is the only gesture that sends requests from here.
        tab = getActivity();
        swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        swiperefreshlayout.setEnableLoadMore(false);
        data=((TaskList)tab).data;
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        // RefreshList calls getResources(), which throws IllegalStateException while the fragment
        // is not attached.
        if(isAdded()){
                RefreshList("2");
        }
    }
    /**
     * str picks the Handler message for the reply: "2" rebuilds AllData from the new data, "3"
     * appends the new page's groups, "1" re-binds the bottom bar and listeners.
     */
    private void RefreshList(final String str) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("CompanyMissionList");
        pas.put("do_id",((TaskList)tab).do_id);
        pas.put("page",page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators stop before any status check, so the spinner also ends on
                    // error replies.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore=true;
                                // Only the latest page lives in data; groups from earlier pages
                                // remain only in AllData.
                                data = retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                if (str.equals("1")) {
                                    handler.sendEmptyMessage(1);
                                } else if (str.equals("2")) {
                                    handler.sendEmptyMessage(2);
                                } else if (str.equals("3")) {
                                    handler.sendEmptyMessage(3);
                                } else if (str.equals("4")) {
                                    handler.sendEmptyMessage(4);
                                }
                                setMoreDta(mrefreshfooter,
                                        true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter,
                                    false, retvalue.getString("msg"));
                            // On the first page the message is not shown, so an empty list on open
                            // stays silent; on later pages it tells the user there is nothing
                            // more.
                            if (retvalue.getString("msg") != null && page!=1) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // With data emptied, the "2" path builds an empty AllData and the list
                            // clears, while the "3" path appends nothing.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if (retvalue.getString("msg") != null  && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows its message if non-empty, then
                            // hands the reply to ForcedExit.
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
     * Created with no looper argument, so it runs on the thread that builds the fragment and the
     * list is rebuilt there rather than in the HTTP callback.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // After a refresh AllData is empty, so getdata builds it from data; otherwise
                // getdata only re-stamps the existing rows with the current type.
                getdata();
                UI(type);
            } else if (msg.what == 3) {
                // Example: page 1 gave three groups; page 2 returns two, so setdataone appends
                // them as AllData[3] and AllData[4] and UI rebuilds all five rows.
                for (int i = 0; i < data.length(); i++) {
                    try {
                        List<CategoriesData> list = new ArrayList<>();
                        String Parentid = data.getJSONObject(i).getString("id");
                        setdataone(list,
                                JSON.parseArray(data.getJSONObject(i).getJSONArray("list").toString(), HashMap.class),
                                type, Parentid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                UI(type);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * RecyclerView移动到当前位置，
     * @param n 要跳转的位置
     */

    public void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (n >= firstItem && n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            // getTop is the visible child's offset from the RecyclerView's top, so scrolling by it
            // puts item n at the top; an off-screen item is only scrolled into view.
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上显示时
            recyclerView.smoothScrollToPosition(n);

        }
    }
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                        // Resetting page and clearing AllData first makes the "2" reply build
                        // fresh groups instead of re-stamping old ones.
                        page=1;
                        AllData.clear();
                        RefreshList("2");
                        // Ends the spinner at once; the reply callback calls finishRefresh again.
                        swiperefreshlayout.finishRefresh();
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 with squareMore true becomes page 2 and squareMore false;
                // further pulls only close the footer until a status 1 reply arrives.
                if (squareMore == true) {
                    squareMore = false;
                            page=page+1;
                            RefreshList("3");

                } else {
                    swiperefreshlayout.finishLoadMore();
                }
                // The footer closes right away on every pull, whether or not a request was sent.
                swiperefreshlayout.finishLoadMore();
            }
        });
    }

    private void intview() {
        bottom=(LinearLayout)v.findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        // The handler is replaced only if the activity already holds one, so the activity must
        // create tab1handler before this runs or layout switches reach nothing.
        if(((TaskList)tab).tab1handler!=null){
            ((TaskList)tab).tab1handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // 0 switches to the grid and 1 to the list; both re-stamp the rows, keeping
                    // selections, then rebuild the whole outer list.
                    if(msg.what==0){
                        type=11;
                        getdata();
                        UI(type);
                    }else if(msg.what==1){
                        type=9;
                        getdata();
                        UI(type);
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    /**
     * Either builds AllData from data when it is empty, or rebuilds every existing item with
     * viewType set to the current type.
     */
    private void getdata(){
        List<List<CategoriesData>> newAllData=new ArrayList<>();
        if(AllData.size()==0){
            for (int i = 0; i < data.length(); i++) {
                try {
                    List<CategoriesData> list = new ArrayList<>();
                    String Parentid = data.getJSONObject(i).getString("id");
                    setdataone(list,
                            JSON.parseArray(data.getJSONObject(i).getJSONArray("list").toString(), HashMap.class),
                            type,Parentid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // Example: two groups of three items and type now 11 give six new items with viewType
            // 11; isClick, name_1, name_2, id and sort_up_id carry over, and any other
            // CategoriesData field returns to its default.
            for (int i = 0; i < AllData.size(); i++) {
                List<CategoriesData> list = new ArrayList<>();
                for (int y = 0; y < AllData.get(i).size(); y++) {
                    bigItem=new CategoriesData();
                    bigItem.viewType=type;
                    bigItem.isClick=AllData.get(i).get(y).isClick;
                    bigItem.name_1=AllData.get(i).get(y).name_1;
                    bigItem.name_2=AllData.get(i).get(y).name_2;
                    bigItem.id=AllData.get(i).get(y).id;
                    bigItem. sort_up_id=AllData.get(i).get(y). sort_up_id;
                    list.add(bigItem);
                }
                newAllData.add(list);
            }
            // The copy into newAllData is taken before clearing, so AllData ends with new objects
            // holding the same content in the same order.
            AllData.clear();
            for (int i = 0; i < newAllData.size(); i++) {
                List<CategoriesData> list = new ArrayList<>();
                for (int y = 0; y < newAllData.get(i).size(); y++) {
                    bigItem=new CategoriesData();
                    bigItem.viewType=type;
                    bigItem.isClick=newAllData.get(i).get(y).isClick;
                    bigItem.name_1=newAllData.get(i).get(y).name_1;
                    bigItem.name_2=newAllData.get(i).get(y).name_2;
                    bigItem.id=newAllData.get(i).get(y).id;
                    bigItem. sort_up_id= newAllData.get(i).get(y). sort_up_id;
                    list.add(bigItem);
                }
                AllData.add(list);
            }
        }
    }
    /**
     * Rebuilds the outer list from scratch with a new layout manager, view pool and
     * DelegateAdapter, dropping the old rows and their nested adapters.
     */
    private void UI(int type){
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(tab);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps at most 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //设置缓存
        recyclerView.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
            // A new list keeps adapters from the previous build from being installed again.
            mAdapters = new ArrayList<>();
            // When AllData is empty AddView never runs and setAdapters is never called, so the new
            // DelegateAdapter shows no rows.
            for (int i = 0; i < AllData.size(); i++) {
                AddView(i,type);
            }
    }
    private void AddView(final int poition,final int type) {
        // Each group becomes one row with layout tasklisttab1one; poition is captured so every
        // bind reads that group's entry in AllData and data.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), R.layout.tasklisttab1one, 1, poition) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll);
                ScreenAdapterTools.getInstance().loadView(view);
                TextView tv1=(TextView)view.findViewById(R.id.tv1);
                RelativeLayout rl=(RelativeLayout) view.findViewById(R.id.rl);
                final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                try {
                    tv1.setText(data.getJSONObject(poition).getString("sort_name"));
                    // A group with no tasks hides its check box.
                    if(data.getJSONObject(poition).getJSONArray("list").length()==0){
                        checkBox.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Anytrue returns true when any item is selected, so the group box is checked
                // when at least one task in it is selected.
                if(Anytrue(AllData.get(poition))==false){
                    checkBox.setChecked(false);
                }else {
                    checkBox.setChecked(true);
                }
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                // Any type other than 9 or 11 leaves the nested RecyclerView without a layout
                // manager.
                if(type==9){
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }else if(type==11){
                    GridLayoutManager layoutManager = new GridLayoutManager(tab, 4);
                    recyclerView.setLayoutManager(layoutManager);
                }
                // Gets the display width in pixels and this group's list from AllData.
                final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(tab, getWindowsWidth());
                adapter.setData(AllData.get(poition));
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // After the adapter handles the tap, the item's isClick is read: a
                        // selected item checks the group box, and a deselected one clears it only
                        // when no other item in the group is selected.
                        adapter.setSelectedPositionOnly(i);
                        if(AllData.get(poition).get(i).isClick==true){
                            checkBox.setChecked(true);
                        }else {
                            if(Anytrue( AllData.get(poition))==false){
                                checkBox.setChecked(false);
                            }
                        }
                    }
                });
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        mAdapters.add(bannerAdapter);
        // setAdapters runs once, after the last group's adapter is added, so all rows appear
        // together; this relies on UI calling AddView in ascending order from 0.
        if (poition==AllData.size()-1){
            delegateAdapter.setAdapters(mAdapters);
        }
    }
    /**
     * Returns true if at least one item is selected. An empty list gives false.
     */
    public boolean Anytrue(List<CategoriesData>  list){
        boolean f = false;
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isClick==true) {
                f=true;
                break;
            }
        }
        return f;
    }
    /**
     * True only when every item is selected; an empty list gives true because the loop never runs.
     */
    public boolean Alltrue(List<CategoriesData>  list){
        boolean f =true;
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isClick==false) {
                f=false;
                break;
            }
        }
        return f;
    }
    /**
     * Example: group id "7" with two tasks gives two items with sort_up_id "7" and isClick false,
     * appended as one new list at the end of AllData. A missing key makes get return null, and
     * toString then throws NullPointerException, which no catch here handles.
     */
    private void setdataone(List<CategoriesData>  list, List<HashMap> hashMaps, int type,String Parentid) {
        for (int i = 0; i < hashMaps.size(); i++) {
                bigItem=new CategoriesData();
                bigItem.viewType=type;
                bigItem.name_1=hashMaps.get(i).get( "mission_name").toString();
                bigItem.name_2=hashMaps.get(i).get( "mission_remark").toString();
                bigItem.id=hashMaps.get(i).get("id").toString();
                bigItem.sort_up_id=Parentid;
                bigItem.isClick=false;
                list.add(bigItem);
            }
        AllData.add(list);
    }
    /**
     * Width of the current display in pixels, read through the activity's window manager.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;  //宽度（PX）
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100) {
                    if(!data.getStringExtra("data").equals("")){
                    }
                }
    }

    @Override
    public BaseDialog getDialog() {
        // Returns no dialog.
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                // isFastDoubleClick, keyed by view id, drops quick repeat taps on the bar.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Selected ids go to back as JSON from listtoJson; with nothing selected back
                    // gets an empty string.
                    if(getid()== true){
                        ((TaskList)tab).back(listtoJson(mission_model_id_list));
                    }else {
                        ((TaskList)tab).back("");
                    }
                }
                break;
        }
    }
    /**
     * Walks groups, then items, in order, adds the id of every selected item to
     * mission_model_id_list, and reports whether that list holds at least one id.
     */
    private boolean getid(){
        boolean f=false;
        for (int i = 0; i <AllData.size() ; i++) {
            for (int y = 0; y <AllData.get(i).size() ; y++) {
                if(AllData.get(i).get(y).isClick==true){
                    mission_model_id_list.add(AllData.get(i).get(y).id);
                }
            }
        }
        if(mission_model_id_list.size()>0){
            f=true;
        }
        return f;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
