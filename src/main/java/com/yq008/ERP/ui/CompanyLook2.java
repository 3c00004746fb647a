/*
 * Shows a paged list of the companies linked to the current company, with two tabs: confirmed
 * relations (is_verify "3") and pending ones ("0"). It also lets the user apply to become an agent
 * of the company named in AllSanpDate. Every load goes through getCompanyUserList, whose type code
 * ("1" first load, "2" refresh, "3" load more) becomes a Handler message. handleMessage then
 * builds the views, replaces the rows or appends to them. The fields page, is_verify, squareMore,
 * hashMaps and contentList are shared between the network callback, the handler and the click and
 * scroll listeners.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理公司列表界面
 */

public class CompanyLook2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout next;
    private RadioButton btn1,btn2;
    private LinearLayout content;
    private LinearLayout back;
    private TextView tvcontent;
    /**
     * Rows of the most recent response only; each call to getCompanyUserList overwrites it, and
     * setdata turns it into list items.
     */
    List<HashMap>  hashMaps= new ArrayList<>();
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Items shown by the adapter; load-more appends to it, while a refresh replaces it with a new
     * list before refilling.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Set true only when a response has status 1 and cleared when a load-more starts, so at most
     * one load-more request runs at a time.
     */
    boolean squareMore = false;//上一页是否加载完毕，可继续加载
    /**
     * Page number sent to the server; it starts at 1, becomes 2 on the first load-more and returns
     * to 1 on every refresh or tab switch.
     */
    private int page =1;
    /**
     * Sent as relation_type; it also picks the button text that setdata gives each row.
     */
    private String is_verify="3";
    private SCBottomPopuAddapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companylook2);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout =  (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Only back, tvcontent and the refresh layout exist at this point; the list, the tabs and
        // the listeners are created in handleMessage once the first response arrives.
        getCompanyUserList("1");

    }
    /**
     * 上拉加载
     */
    private void setLoadMore(){
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Example: on page 1 with squareMore true, a scroll to the end clears the flag,
                // asks for page 2 with type "3", and the flag stays false until that response
                // succeeds.
                if(squareMore){
                    squareMore = false;
                    page = page+1;
                    getCompanyUserList("3");
                }

            }
        });
    }

    private  void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts at page 1 and sends type "2", so the rows are
                // replaced rather than appended.
                page = 1;
                getCompanyUserList("2");
            }

        });
    }

    /**
     *  is_verify   0待确认，3已确认
     * @param type 1：首次加载   2：刷新   3：加载更多
     */
    private void getCompanyUserList(final String type) {
        // Posts the CompanyList request with company_type "1", the current tab's relation_type and
        // the page number; the callback keeps the rows in hashMaps and hands the type on to the
        // handler as message 1, 2 or 3.
        Map<String, String> pas= initParams("CompanyList");
        pas.put("company_type", "1");
        pas.put("relation_type", is_verify);
        pas.put("page", "" + page);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner is stopped before the status is checked, so it stops on
                    // every branch, including failures.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj))
                    {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1)
                        {
                            // Re-enabled even when the page holds no rows, so a later scroll can
                            // ask for the next page again.
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        }else if (retvalue.getInt("status")==0){
                            // Status 0 means no rows: the server message goes into the empty-state
                            // text and hashMaps is emptied, so a refresh shows the placeholder and
                            // a load-more adds nothing; squareMore stays false, so no further page
                            // is requested.
                            if (!retvalue.optString("msg").equals(""))
                            {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            hashMaps = new ArrayList<>();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else
                        {
                            // Any other status shows the message as a failure toast and then calls
                            // ForcedExit with the full response.
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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


    /**
     * Returns the given string to the caller under the extra "data" with result code 20 and closes
     * the screen; both the back key and the back button pass "".
     */
    private void back(String result) {
        final Intent data = new Intent();
        data.putExtra("data", result);
        setResult(20, data);
        finish();
    }

    /**
     * Runs once, on the first successful load; it binds the tabs and the apply button, and builds
     * the list from the rows of that first response.
     */
    private void intview() {
        content = (LinearLayout)findViewById(R.id.content);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton)  findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //  2、设置layoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // setdata must run before the adapter is created so that the first page is already in
        // contentList when the adapter gets it.
        setdata();
        adapter=new SCBottomPopuAddapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        adapter.SetOnTowItemClickListener(new SCBottomPopuAddapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    /**
     * Converts each row in hashMaps into a view-type-7 item and appends it to contentList.
     * company_id, company_name and user_name are read straight from every row, while
     * company_logo_url and company_code fall back to "" when absent.
     */
    private void setdata() {
        for(int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType=7;
            // Confirmed relations get the action "取消代理" with ischoose true; pending ones get
            // "取消申请" with ischoose false.
            if(is_verify.equals("3")){
                bigItem.func_name = "取消代理";
                bigItem.ischoose=true;
            }else {
                bigItem.func_name = "取消申请";
                bigItem.ischoose=false;
            }
            if(hashMaps.get(i).get("company_logo_url")!=null)
            {
                bigItem.company_logo_url=hashMaps.get(i).get("company_logo_url").toString() ;
            }else
            {
                bigItem.company_logo_url="";
            }

            bigItem.company_id=hashMaps.get(i).get("company_id").toString() ;
            bigItem.company_name=hashMaps.get(i).get("company_name").toString() ;
            bigItem.name=hashMaps.get(i).get("user_name").toString() ;
            if(hashMaps.get(i).get("company_code")!=null)
            {
                bigItem.company_code=hashMaps.get(i).get("company_code").toString() ;
            }else
            {
                bigItem.company_code="";
            }
            contentList.add(bigItem);
        }
    }






    /**
     * Created on the activity's thread, so every view change below runs there. After each message
     * the empty-state layout and the list are switched, so only one of them is visible.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 处理msg
            if (msg.what == 1) {
                //1首次加载，初始化界面
                intview();
                setLoadMore();
                setRefreshListener();
            }else if (msg.what == 2){
                //2刷新，替换
                contentList= new ArrayList<>();
                setdata();
                adapter.replaceData(contentList);
            }else if (msg.what == 3){
                //3加载更多，附加数据
                setdata();
                adapter.replaceData(contentList);
            }
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };




    /**
     * The back key is handled by back(""), which closes the screen, and returns true; any other
     * key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            back("");
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.btn1://我的代理
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Switches to the confirmed tab and reloads from page 1 as a refresh, so the
                    // other tab's rows are dropped.
                    is_verify = "3";
                    page = 1;
                    getCompanyUserList("2");
                }
                break;
            case R.id.btn2://申请代理商
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Switches to the pending tab; the rows built after this get the "取消申请"
                    // action.
                    is_verify = "0";
                    page = 1;
                    getCompanyUserList("2");
                }
                break;
            case R.id.next://申请
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The request is only sent if the user confirms in the dialog.
                    ShowOkAndCanceldialog("是否申请成为" + AllSanpDate.CompanyName_interchangeable+"的代理商");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts CompanyJoinCompany with the given relation_type and the stored company code as
     * shop_company_code. The result is only reported by a toast and the list is not reloaded.
     */
    private  void CompanyJoinCompany(String relation_type) {
        Map<String, String> pas= initParams("CompanyJoinCompany");
        pas.put("relation_type", relation_type);
        //shop_company_code = company_code
        pas.put("shop_company_code", AllSanpDate.CompanyCoder_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj))
                    {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 shows the server message as a success toast and status 0 as a
                        // failure toast; either is skipped when the message is empty.
                        if (retvalue.getInt("status")==1)
                        {
                            if (!retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                            }
                        }else if (retvalue.getInt("status")==0)
                        {
                            if (!retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else
                        {
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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


    /**
     * 确认框
     */
    private void ShowOkAndCanceldialog(String message) {
        // The positive button, labelled "取消", only closes the dialog. The negative button,
        // labelled "确定", closes it and sends relation_type "0".
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        return;
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CompanyJoinCompany("0");
                    }
                });
        builder.create().show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 200, a non-empty "data" extra selects the confirmed tab and reloads it from
        // page 1. An empty extra leaves the screen unchanged.
        if (requestCode == 200) {
            if (data!=null){
                String url=data.getStringExtra("data");
                if (!url.equals(""))
                {
                    btn1.setChecked(true);
                    btn2.setChecked(false);
                    is_verify = "3";
                    page = 1;
                    getCompanyUserList("2");
                }
            }
        }
    }
}
