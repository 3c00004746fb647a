/*
 * Shows a list in a RecyclerView backed by ReimbursementAdapter, seeded with one item of view type
 * 4 each time the list is built, and returns to its caller with result code 20. onCreate copies
 * the request settings func_method_url, func_method and func_value_field from static fields of
 * AllSanpDate, then builds the list through intview. CrmVisitDoList posts those settings to the
 * server. On status 1 or 0 it stores the parsed data_menu and data, and when called with "1" it
 * sends message 1 to handler, which rebuilds the list through intview. The back button and the
 * back key both finish through back("").
 */
package com.yq008.ERP.ui.Reimbursement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyAccount extends AbActivity1SetConfigUrl implements View.OnClickListener {
    public String query_str="";
    public Handler tab1handler = null;
    public String func_method_url="";
    public String func_method = "";
    public String func_value_field="";
    /**
     * Message 1 rebuilds the whole list through intview. CrmVisitDoList sends it so that the
     * rebuild runs on the main thread, where this handler was created.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };
    private LinearLayout back;
    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<MallFirstData>();
    private List<HashMap> hashMaps=new ArrayList<>();
    private String picture_3="";
    private JSONArray data=new JSONArray();
    private RecyclerView recyclerView;
    private ReimbursementAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    boolean squareMore = true;
    /**
     * Page index for paging: it is reset to 1 on refresh and advanced on load-more while
     * squareMore allows it.
     */
    private int page = 1;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailyaccount);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        func_method_url=AllSanpDate.func_method_url;
        func_method=AllSanpDate.func_method;
        func_value_field=AllSanpDate.func_value_field;
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    //对RecyclerView下拉刷新处理
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore gates paging. The first load-more turns it off and advances the page;
                // until something sets it true again, later load-more gestures only close the
                // footer.
                if (squareMore) {
                    squareMore = false;
                    ++page;
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    // 返回上级
    public void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        // The caller receives result code 20, with the string under the "data" extra, in its
        // onActivityResult.
        setResult(20, data);
        finish();
    }
    private void CrmVisitDoList(String str) {
        // The ConfigUrl is created for func_method_url before the request parameters are built
        // from func_method; both settings come from AllSanpDate in onCreate.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        DailyAccount.this.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject obj1 = jObj.getJSONObject("retvalue");
                        if (obj1.getInt("status") == 1) {
                            JSONArray data_menu=  obj1.getJSONArray("data_menu");
                            // data_menu is parsed with fastjson into a list of HashMaps, one per
                            // array element, which replaces the previous hashMaps.
                            hashMaps= JSON.parseArray(data_menu.toString(),HashMap.class);
                            data=obj1.getJSONArray("data");
                            if(str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                        } else if (obj1.getInt("status") == 0) {
                            if (obj1.getString("msg") != null && !obj1.getString("msg").equals("")) {
                            }
                            JSONArray data_menu=  obj1.getJSONArray("data_menu");
                            hashMaps= JSON.parseArray(data_menu.toString(),HashMap.class);
                            // Status 0 counts as a valid response with no rows: the menu is still
                            // stored and data is emptied.
                            data=new JSONArray();
                            if(str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            if (obj1.getString("msg") != null && !obj1.getString("msg").equals("")) {
                                BToast.showText(act,obj1.getString("msg"),AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the server's msg, if present, and then hands
                            // the response to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void intview(){
        // SetData appends to contentList without clearing it. Each call of intview, from onCreate
        // and from every message 1, therefore adds another view-type-4 item; after one rebuild the
        // list holds two.
        SetData();
        //找到RecyclerView控件
        recyclerView =  findViewById(R.id.recyclerView);
        // 创建LinearLayoutManager对象，适配recyclerView
        final LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        // 设置线性显示,类似于ListView
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        //给recyclerView对象设置LinearLayoutManager
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // 创建适配器对象
        adapter = new ReimbursementAdapter(act);
        // 设置数据
        adapter.setData(contentList);
        //设置适配
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemClickListener(new ReimbursementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
    }

    //数据
    private void SetData() {
        bigItem1 = new MallFirstData();
        // The item carries only viewType 4; no other field is filled.
        bigItem1.viewType = 4;
        contentList.add(bigItem1);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is=false;
        // The back key is consumed and routed through back(""), so the caller gets result 20 with
        // an empty data extra. Every other key returns false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            is = true;
        }
        return is;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button uses the same back("") path as the back key, guarded by
                // ButtonUtils.isFastDoubleClick keyed on the view id.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only request code 100 is handled, and only when an Intent comes back with a
                // non-empty "data" extra. The extra must exist, because its value is compared
                // without a null check.
                if (data != null && !data.getStringExtra("data").equals("")) {
                    tab1handler.sendEmptyMessage(0);
                }
                break;
            default:
                break;
        }
    }
    //获得屏幕宽度

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
