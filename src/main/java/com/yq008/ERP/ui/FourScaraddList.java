/*
 * Shows a searchable, paged, pull-to-refresh list of goods from the "UpErpSpList" request, and
 * lets the user pick one or add a new one. onCreate only sends the first request through
 * ErpSpList. The views, refresh listener and scroll loader are built later, in the handler, after
 * that response arrives, so nothing may touch tv1, swiperefreshlayout, recyclerView or adapter
 * before then. Refreshes, searches and later pages go through ErpSpList_, which either replaces or
 * appends to listData depending on the page. A tapped item is packed into an "&"-joined string and
 * returned with result code 20, but only when AllSanpDate.FourScaraddListActivity is
 * "FourScarint".
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourScaraddListAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the back and add views share the single onClick switch
 * below.
 */
public class FourScaraddList extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private RecyclerView recyclerView;
    private FourScaraddListAdapter adapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private ClearWriteEditText et;
    private LinearLayout back,add;
    private TextView tv1,tv2;

    /**
     * Set true after each status-1 response and cleared by onLoading before it requests the next
     * page, so only one page request is armed at a time. A status-0 response leaves it false,
     * which stops further paging until a refresh or search succeeds.
     */
    boolean squareMore = false;
    /**
     * Counts are kept as the server's strings. SPListcount grows as pages load, while
     * SPListcount_all is the total reported for page 1.
     */
    private String SPListcount="0";
    private String SPListcount_all="0";


    /**
     * Holds only the most recent page of raw rows; each response replaces it, and setData copies
     * it into listData.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    private List<SPListData2> listData = new ArrayList<>();

    private String sp_query="";
    /**
     * One-based page number sent with every request; refresh, search and the first load all use 1.
     */
    private int page=1;

    /**
     * Result string built on item tap and sent back to the caller by back().
     */
    private String FourScaraddListinfor="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscaraddlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        ErpSpList(sp_query,page);
    }



    /**
     * Receives message 1 from ErpSpList once the first page has arrived. intview must run before
     * the two listener setters, because they use swiperefreshlayout and recyclerView, which
     * intview assigns. If the first response is a forced exit or throws JSONException, no message
     * is sent and the screen is never built.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
                setLoadMore();
            }
            super.handleMessage(msg);

        };
    };


    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing here empties the list at once; NotifyDataSetChangedAdapter clears again
                // for page 1 when the response arrives.
                if (listData.size() > 0) {
                    listData.clear();
                }
                page=1;
                ErpSpList_(sp_query, page);

            }
        });
    }

    void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Only advances when the previous page succeeded, so fast scrolling cannot fire
                // duplicate requests for the same page.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpSpList_(sp_query,page);
                }
            }
        });
    }



    //--------------------------------------------------------------------------------------------------刷新获取货品列表
    private void ErpSpList_(String msp_query,final int page){
        // Same parameters as ErpSpList; the callback differs because the views already exist here.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", msp_query);
        params.put("hw_id", "");

        params.put("is_notzero", "1");

        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company","0");
        params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        params.put("is_kxsl","0");
        params.put("sp_count","1");
        params.put("erp_spid","");
        params.put("sort_list","");

        //请求方式
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // Runs first inside the try, so the spinner stops even if parsing the body
                    // later throws.
                    swiperefreshlayout.setRefreshing(false);
                    if(Retstatus(jObj)){

                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            String count =retvalue.getString("count");
                            String _count_all =retvalue.getString("count_all");
                            // Page 1 replaces both counts. Later pages only add to the loaded
                            // count: with SPListcount "20" and a page whose count is "15", tv1
                            // shows "35". count must parse as a decimal integer.
                            if(page==1){
                                SPListcount=count;
                                SPListcount_all=_count_all;
                                tv1.setText(SPListcount);
                                tv2.setText(SPListcount_all);
                            }else {
                                int mcount = Integer.parseInt(count)+Integer.parseInt(SPListcount);
                                SPListcount=mcount+"";
                                tv1.setText(SPListcount);
                            }

                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            NotifyDataSetChangedAdapter(page);
                        }else if(retvalue.getInt("status")==0){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // No rows: on page 1 this clears the list; on later pages nothing is
                            // appended.
                            hashMaps=new ArrayList<>();
                            NotifyDataSetChangedAdapter(page);
                        }else {
                            //前面判断到为用户异地登陆
                            //在请求接口时，后台会判断是否为异地登陆
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status is handled as a forced logout after the message is
                            // shown.
                            ForcedExit(jObj);
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

    }


    private void NotifyDataSetChangedAdapter(int page) {
        // Page 1 replaces the visible rows, and higher pages append. adapter.setData receives the
        // same listData object each time.
        if (page == 1) {
            listData.clear();
        }
        setData();
        adapter.setData(listData);
        adapter.notifyDataSetChanged();

    }



    private void intview(){
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only records the query; the search itself runs when the keyboard's search action
                // fires below.
                sp_query=s.toString();

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act,et);
                    // A new search starts again from page 1, so NotifyDataSetChangedAdapter
                    // replaces rather than appends.
                    page=1;
                    ErpSpList_(sp_query,page);

                }

                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        add = (LinearLayout) findViewById(R.id.add);
        add.setOnClickListener(this);
        tv1 = (TextView)findViewById(R.id.tv1);
        tv2 = (TextView)findViewById(R.id.tv2);
        // Shows the counts that ErpSpList stored before the views existed.
        tv1.setText(SPListcount);
        tv2.setText(SPListcount_all);
        // 初始化SwipeRefreshLayout
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        //创建RecycleView的布局管理器
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);


        // Converts the first page's hashMaps into listData before the adapter is created with it.
        setData();
        adapter = new FourScaraddListAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemClickListener(new FourScaraddListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Fields are joined with "&" in the order erp_spid, sp_name, sfx, color, sp_unit,
                // sp_price_jhj, sp_price_lsj; the receiver must split them in that order.
                FourScaraddListinfor=listData.get(i).erp_spid+"&"+listData.get(i).sp_name+"&"+listData.get(i).sfx+"&"+listData.get(i).color+"&"+listData.get(i).sp_unit+"&"+listData.get(i).sp_price_jhj+"&"+listData.get(i).sp_price_lsj;
                back();
            }
        });
    }


    private void setData() {
        // Appends to listData and never clears it. Every row must have sp_name, erp_spid, sp_unit,
        // sp_gg, sp_price_jhj and sp_price_lsj; if any is missing, get returns null and toString
        // throws. Only color is optional, defaulting to "".
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();
            bigItem.sp_name = hashMaps.get(i).get("sp_name").toString();
            bigItem.erp_spid = hashMaps.get(i).get("erp_spid").toString();
            bigItem.sp_unit = hashMaps.get(i).get("sp_unit").toString();
            bigItem.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            if (hashMaps.get(i).get("color") != null) {
                bigItem.color = hashMaps.get(i).get("color").toString();
            } else {
                bigItem.color = "";
            }
            bigItem.sp_price_jhj = hashMaps.get(i).get("sp_price_jhj").toString();
            bigItem.sp_price_lsj = hashMaps.get(i).get("sp_price_lsj").toString();

            bigItem.viewType = 0;
            listData.add(bigItem);



        }
    }



    //--------------------------------------------------------------------------------------------------获取货品列表
    private void ErpSpList(String sp_query,final int page){
        // Initial load. It only stores the counts and rows, since the views do not exist yet, and
        // hands off to the handler.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");
        params.put("sp_query", sp_query);
        params.put("hw_id", "");

        params.put("is_notzero", "1");

        params.put("is_kcpc", "1");
        params.put("page", page + "");
        params.put("up_company","0");
        params.put("company_id", AllSanpDate.CompanyId_interchangeable);
        params.put("is_kxsl","0");
        params.put("sp_count","1");
        params.put("erp_spid","");
        params.put("sort_list","");

        //请求方式
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if(Retstatus(jObj)){

                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            SPListcount=retvalue.getString("count");
                            SPListcount_all=retvalue.getString("count_all");

                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            handler.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Zeroed so tv1 and tv2 show "0" when intview fills them.
                            SPListcount="0";
                            SPListcount_all="0";
                            hashMaps = new ArrayList<>();

                            handler.sendEmptyMessage(1);
                        }else {
                            //前面判断到为用户异地登陆
                            //在请求接口时，后台会判断是否为异地登陆
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    private void back(){
        // Only the "FourScarint" flow returns a result; otherwise back() does nothing and the
        // activity stays open.
        if(AllSanpDate.FourScaraddListActivity.equals("FourScarint")){
            Intent data=new Intent();
            data.putExtra("data",FourScaraddListinfor);
            setResult(20, data);
            finish();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as handled, even when back() does not finish. Other keys
        // return false without calling super.
        boolean isData = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isData = true;

        }
        return isData;

    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.add:
                // Ignores a repeated tap on the same view within ButtonUtils' double-click window.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Tells FourScaradd which screen opened it, before it is started with request
                    // code 1.
                    AllSanpDate.FourScaraddActivity = "FourScaraddList";
                    Intent intent = new Intent(act, FourScaradd.class);
                    startActivityForResult(intent, 1);

                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();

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
            case 1://来自货品-增加品项
                if (data != null) {
                    // A non-empty "data" extra means an item was added. This screen then closes
                    // with code 20 and an empty result string instead of an item. An intent that
                    // comes back is expected to carry a "data" extra.
                    if (!data.getStringExtra("data").equals("")) {
                        FourScaraddListinfor="";
                        Intent i=new Intent();
                        i.putExtra("data",FourScaraddListinfor);
                        setResult(20, i);
                        finish();

                    }else {
                        FourScaraddListinfor="";
                    }

                }
                break;

        }

    }




}
