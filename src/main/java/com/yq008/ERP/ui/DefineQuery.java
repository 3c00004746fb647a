/*
 * Shows one level of a server-driven menu as a three-column grid and opens the chosen entry. The
 * parent menu id and title are read from AllSanpDate in onCreate, and AppMenuShow posts one page
 * of children. Each reply is parsed into the shared hashMaps and data fields, then a Handler
 * message numbered like the request type rebuilds contentList through SetData. The first message
 * builds the RecyclerView and attaches the refresh listeners, so pull-to-refresh and load-more
 * exist only after the first reply. Item clicks copy function fields into AllSanpDate and hand off
 * to AllMenu.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefineQuery  extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    /**
     * Scratch slot reused by SetData; it holds a fresh CategoriesData for each row it builds.
     */
    CategoriesData bigItem1=null;

    private CategoriesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. Type 2 and 4 replies swap in a new list, while type 3 replies
     * append to this one.
     */
    private List<CategoriesData> contentList =new ArrayList<>();
    /**
     * Rows of the last reply parsed as maps. They keep the same indices as data, which SetData
     * depends on.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more. It is cleared before each page request and set again only when a reply
     * has status 1, so an empty page stops further paging until a refresh gets rows.
     */
    boolean squareMore = true;
    /**
     * One-based page index sent with each request: reset to 1 by refresh, incremented by
     * load-more.
     */
    private int page = 1;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    private TextView tvname;
    /**
     * Parent menu id whose children are requested, taken from AllSanpDate.DefineQueryActivityid.
     */
    String menu_up_id="";

    String name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.definequery);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        ActivityScreenAdaptation();

        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        name=AllSanpDate.DefineQueryActivityName;
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(name);

        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);

        // This must be set before the first request, because AppMenuShow sends it as the
        // menu_up_id parameter.
        menu_up_id=AllSanpDate.DefineQueryActivityid;

        AppMenuShow("1");
    }

    /**
     * Requests one page of child menus. The type string ("1" first load, "2" refresh, "3" load
     * more, "4" refresh and scroll to top) is passed straight on as the Handler message number, so
     * the Handler decides how the reply reaches the list.
     */
    private void AppMenuShow(String type){
        ConfigUrl configUrl=new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");
        pas.put("app_client", "1");//指定客户端来源
        pas.put("company_version_type", "");//企业版本分类
        pas.put("menu_up_id", menu_up_id);
        pas.put("page", page+"");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed before parsing, so a spinner does not stay up
                    // when the reply is an error or the JSON throws.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//有返回数据
                            squareMore = true;
                            // The same array is stored twice, raw and as maps. SetData reads plain
                            // fields from the maps and func_value_field from the raw JSON at the
                            // same index.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);//第一次
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);//刷新
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);//加载
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);//刷新
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // On page 1 the message goes into the empty-state text, and on later
                            // pages it is shown as a toast. An empty message on page 1 falls back
                            // to "暂无数据！".
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    if (retvalue.getString("msg").equals("")) {
                                        tvcontent.setText("暂无数据！");
                                    } else {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                            // The buffers are cleared but the Handler is still notified. A refresh
                            // then empties the grid, a load-more appends nothing, and the
                            // empty-state check in the Handler runs either way.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);//第一次
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);//刷新
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);//加载
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);//刷新
                            }

                        } else {//强制下线
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Brings the item at position to the top of the list. When it is outside the attached
     * children, smoothScrollToPosition only scrolls it into view. Otherwise the list scrolls by
     * the child's top offset; for example, with first visible 4 and position 6, child index 2 is
     * used.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstItem || position > lastItem) {
            recyclerView.smoothScrollToPosition(position);

        } else {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }

    private void setRefreshListener(){
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                AppMenuShow("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only one load-more request may run at a time. If squareMore is false, the footer
                // is closed without a request, so paging stops after an empty page.
                if(squareMore==true){
                    squareMore=false;
                    page+=1;
                    AppMenuShow("3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Turns every entry of hashMaps into a CategoriesData and appends it to contentList without
     * clearing it. id and menu_up_id default to "", and the other missing fields are left unset.
     * viewType is copied only when DefineQueryActivityType is 25 or 33.
     */
    private void SetData() throws JSONException{
        for (int i=0;i<hashMaps.size();i++){
            bigItem1=new CategoriesData();
            if(AllSanpDate.DefineQueryActivityType==25){
                bigItem1.viewType=25;
            }else  if(AllSanpDate.DefineQueryActivityType==33){
                bigItem1.viewType=33;
            }
            if(hashMaps.get(i).get("id")!=null){
                bigItem1.id=hashMaps.get(i).get("id").toString();
            }else{
                bigItem1.id="";
            }

            if(hashMaps.get(i).get("menu_up_id")!=null){
                bigItem1.menu_up_id=hashMaps.get(i).get("menu_up_id").toString();
            }else{
                bigItem1.menu_up_id="";
            }
            if(hashMaps.get(i).get("name")!=null){
                bigItem1.name=hashMaps.get(i).get("name").toString();
            }
            if(hashMaps.get(i).get("menu_icon_label")!=null){
                bigItem1.menu_icon_label=hashMaps.get(i).get("menu_icon_label").toString();
            }
            if(hashMaps.get(i).get("func_no")!=null){
                bigItem1.func_no=hashMaps.get(i).get("func_no").toString();
            }
            if(hashMaps.get(i).get("func_method")!=null){
                bigItem1.func_method=hashMaps.get(i).get("func_method").toString();
            }
            if(hashMaps.get(i).get("func_method_url")!=null){
                bigItem1.func_method_url=hashMaps.get(i).get("func_method_url").toString();
            }

            // Read from the raw JSONArray rather than the map, at the same index i, and stored as
            // the array's JSON text.
            if(!data.getJSONObject(i).isNull("func_value_field")){
                bigItem1.func_value_field= data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * Builds the first page and binds the adapter. It runs only for message 1, so recyclerView and
     * adapter are null until the first reply arrives.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        SetData();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(act,3);// 每行3个item
        //设置为3列后，设置列表item的宽度。每行3个
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (contentList.get(i).viewType == 25){//recycleviewitem的类型,25一行显示的布局
                    return 3;
                }
                return 1;//其他item1个item占一个位置
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter =new CategoriesAdapter(act,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The function fields are passed through AllSanpDate statics before AllMenu is
                // called with a Tab1RecyclerViewData that carries only func_no.
                AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                AllSanpDate.func_method = contentList.get(i).func_method;
                AllSanpDate.func_method_url = contentList.get(i).func_method_url;

                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = contentList.get(i).func_no;
                try {
                    AllMenu(item, "Tab1", i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取手机屏幕宽度
    private int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * Runs on the looper of the thread that creates the activity, so the list and views are
     * changed there even though the reply is handled in a callback.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();//开启刷新加载点击事件
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 2) {
                try {
                    // Refresh replaces the list with a new one before refilling, so earlier pages
                    // are dropped rather than duplicated.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                try {
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);

                    // The scroll is posted as message 5 after 500 ms, which gives the adapter time
                    // to lay out the new rows before moveToPosition reads the attached children.
                    new Thread() {//延迟移动事件
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 5) {
                moveToPosition(0);
            }

            // This runs after every message, including 5. An empty contentList shows the content
            // block with tvcontent and hides the grid.
            if(contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean f = false;
        // The back key is consumed and routed through back(). Any other key returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            f = true;
            back();
            return f;
        }
        return false;
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Result code 20 with an empty "data" extra is what the caller receives whether the user
        // leaves by the back key or the back button.
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == bottomscan2) {
            if (data != null) {
                if (!data.getStringExtra("result").equals("")) {

                }
            }
        }
    }
}
