/*
 * Lets the user pick a company from a paged server list and returns the choice to the caller with
 * result code 20 and a "data" extra. AllSanpDate.CompanyChooseType picks the mode: "0" fills the
 * shared AllSanpDate selection fields and returns the row's func_no, while "1" adds the row id to
 * MallLayoutDetailsSetlist and returns the company name. Each request goes through
 * ShopCompanyList, whose reply parses into getCompanyUserList and posts a message to handler1. The
 * first reply (message 1) builds the views. Later replies rebuild (2), append to (3) or, after a
 * scan, auto-select from (4) contentList through SetData.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyChoose extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener, PermissionInterface {
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter; SetData only appends to it, so callers reset it first when a
     * full reload is wanted.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    Tab1RecyclerViewData bigItemcontent = null;
    /**
     * The latest page parsed as maps; SetData walks it by index alongside data, so the two are
     * always assigned together.
     */
    List<HashMap> getCompanyUserList = new ArrayList<>();
    /**
     * True only after a status 1 reply; load-more checks and clears it so a second pull cannot
     * fire before the pending page answers.
     */
    boolean squareMore = false;
    private int page = 1;
    private MyOrderAdapter adapter = null;
    private MRefreshFooter mrefreshfooter;
    //上拉加载
    private SmartRefreshLayout swiperefreshlayout;
    private LinearLayout content;
    private TextView tvcontent;
    private String shop_company_code = "";
    /**
     * Raw copy of the latest page, kept so SetData can read the nested func_value_field and
     * sp_list arrays by the same index.
     */
    JSONArray data = new JSONArray();
    private LinearLayout back;
    private RadioGroup radiogroup;
    private LinearLayout ll_toptv;
    private RadioButton btn1,btn2;
    private String InterfaceName = "";
    /**
     * Query parameter name; starts as "query_str" and becomes "shop_company_code" only after a
     * scan result, which routes replies to message 4.
     */
    private String key = "query_str";
    /**
     * Sent under key on every request; typing updates it, but a request goes out only on the
     * search action, a refresh, a tab or a scan.
     */
    private String value = "";
    /**
     * Empty means the parameter is left out (the btn1 tab); btn2 sets "3".
     */
    private String relation_type = "";
    private LinearLayout ll_tab1img3;
    private LinearLayout ll_tab1img4;
    private ClearWriteEditText et;
    private PermissionHelper mPermissionHelper;
    private String[] mPermissions = {
            Manifest.permission.CAMERA,};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companychoose);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        mrefreshfooter=this.findViewById(R.id.mrefreshfooter);
        swiperefreshlayout=this.findViewById(R.id.swiperefreshlayout);
        tvcontent=this.findViewById(R.id.tvcontent);
        radiogroup=this.findViewById(R.id.radiogroup);
        ll_toptv=this.findViewById(R.id.ll_toptv);
        // If CompanyChooseType is neither "0" nor "1", no request is sent, and since intview runs
        // only from message 1 the list is never built.
        if (AllSanpDate.CompanyChooseType.equals("0")){
            radiogroup.setVisibility(View.VISIBLE);
            ll_toptv.setVisibility(View.GONE);
            InterfaceName = "ShopCompanyList";
            // Identification "1" makes the reply post message 1, which wires up the views once the
            // first page has arrived.
            ShopCompanyList("1");
        }else if (AllSanpDate.CompanyChooseType.equals("1")){
            radiogroup.setVisibility(View.GONE);
            ll_toptv.setVisibility(View.VISIBLE);
            InterfaceName = "ShopCompanyList";
            ShopCompanyList("1");
        }

    }

    /**
     * Runs once from message 1; it finds and wires the controls, then AddView builds the list from
     * the page just received.
     */
    private void intview(){
        btn1 = (RadioButton)findViewById(R.id.btn1);
        btn2 = (RadioButton)findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        content=findViewById(R.id.content);
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_tab1img3=findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);
        ll_tab1img4=findViewById(R.id.ll_tab1img4);
        ll_tab1img4.setOnClickListener(this);
        et=findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks the box text into value without triggering a request.
                value=s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search action: hides the keyboard and restarts from page 1 with Identification
                // "2" so the list is replaced and scrolled to the top.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    page = 1;
                    ShopCompanyList("2");
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        AddView();
    }


    private void ShopCompanyList(final String Identification){
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams(InterfaceName);
        // The CompanyList branch sends fixed company_type "2" and relation_type "3";
        // ShopCompanyList sends relation_type only when a tab has set it.
        if (InterfaceName.equals("CompanyList")){
            pas.put("company_type", "2");
            pas.put("relation_type", "3");
        }else if (InterfaceName.equals("ShopCompanyList")){
            if (!relation_type.equals("")){
                pas.put("relation_type", relation_type);
            }
        }
        // page is sent as text; for example, after two load-mores it is "3".
        pas.put(key, value);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject obj) {
                        try {
                            // Both indicators are stopped before the reply is examined, so the
                            // spinner ends whatever the outcome.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // When Retstatus(obj) is true the reply goes to Retstatustrue and no
                            // list message is posted.
                            if (Retstatus(obj)) {
                                Retstatustrue(obj);
                            } else {
                                JSONObject retvalue = obj.getJSONObject("retvalue");
                                // status 1 stores a page and re-enables load-more; status 0 means
                                // no rows; any other status shows msg and calls ForcedExit(obj).
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // The same array is parsed into maps for simple field reads,
                                    // while data keeps the JSON form for nested arrays.
                                    getCompanyUserList= JSON.parseArray(String.valueOf(data), HashMap.class);
                                    // Text searches report the Identification they were called
                                    // with; scan lookups always use message 4 whatever the
                                    // Identification.
                                    if (key.equals("query_str")){
                                        if (Identification.equals("1")) {
                                            handler1.sendEmptyMessage(1);
                                        } else if (Identification.equals("2")) {
                                            handler1.sendEmptyMessage(2);
                                        } else if (Identification.equals("3")) {
                                            handler1.sendEmptyMessage(3);
                                        }
                                    }else if (key.equals("shop_company_code")){
                                        handler1.sendEmptyMessage(4);
                                    }
                                    setMoreDta(mrefreshfooter,true,"加载更多");
                                } else if (retvalue.getInt("status") == 0) {
                                    // Load-more stays off until a later status 1 reply, and empty
                                    // lists ensure the posted message adds no stale rows.
                                    squareMore = false;
                                    data = new JSONArray();
                                    getCompanyUserList= new ArrayList<>();
                                    setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                                    if (retvalue.getString("msg") != null) {
                                        // On page 1 the message goes into tvcontent, shown by the
                                        // empty placeholder; on later pages, e.g. page 4 returning
                                        // nothing, it is a toast and the loaded rows stay.
                                        if (page==1){
                                            tvcontent.setText(retvalue.getString("msg"));
                                        }else {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    }
                                    if (key.equals("query_str")){
                                        if (Identification.equals("1")) {
                                            handler1.sendEmptyMessage(1);
                                        } else if (Identification.equals("2")) {
                                            handler1.sendEmptyMessage(2);
                                        } else if (Identification.equals("3")) {
                                            handler1.sendEmptyMessage(3);
                                        }
                                    }else if (key.equals("shop_company_code")){
                                        handler1.sendEmptyMessage(4);
                                        // A failed scan lookup also shows msg as a toast,
                                        // alongside the tvcontent text set for page 1.
                                        if (!retvalue.getString("msg").equals("")){
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(obj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
    /**
     * Created as a field of the activity, so it runs on the UI thread and every list update from
     * the network callback passes through it.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                contentList=new ArrayList<>();
                SetData();
                // A fresh contentList before SetData means replaceData gets only the new page, and
                // the view then scrolls back to row 0.
                adapter.replaceData(contentList);
                moveToPosition(0);
            } else if (msg.what == 3) {
                // contentList is not reset here, so the new page is appended: 20 rows plus a
                // 20-row page gives 40 rows to replaceData.
                SetData();
                adapter.replaceData(contentList);
            }else if (msg.what == 4) {
                contentList=new ArrayList<>();
                SetData();
                // The first row of the scan lookup becomes the selection in both field sets and
                // the activity closes with "str"; no rows closes with "".
                if (contentList.size()>0){
                    AllSanpDate.CompanyName_interchangeable=contentList.get(0).company_name;
                    AllSanpDate.CompanyId_interchangeable=contentList.get(0).shop_company_id;
                    AllSanpDate.CompanyCoder_interchangeable=contentList.get(0).company_code;
                    AllSanpDate.CompanyId_interchangeable2=contentList.get(0).shop_company_id;
                    AllSanpDate.CompanyName_interchangeable2=contentList.get(0).company_name;
                    AllSanpDate.CompanyCoder_interchangeable2=contentList.get(0).company_code;
                    back("str");
                }else {
                    back("");
                }
            }
            // After every message the placeholder is shown when there are no rows and the list is
            // shown otherwise.
            if (contentList.size()==0){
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
     * RecyclerView 移动到当前位置，
     *
     * @param n 要跳转的位置
     */
    private void moveToPosition(final int n) {

        // The 500 ms delay gives the adapter time to lay out the new data;
        // scrollToPositionWithOffset(n, 0) then puts row n at the top, and -1 means no scroll.
        Handler echo = new android.os.Handler();
        echo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (n != -1) {
                    recyclerView.scrollToPosition(n);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(n, 0);
                }
            }
        }, 500);

    }
    /**
     * Refresh and load-more listeners are attached only here, so they work only after the first
     * reply has arrived.
     */
    private void AddView(){
        // Filling contentList before the adapter is created means the first page is already
        // present when setData receives the list.
        SetData();
        recyclerView=findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new MyOrderAdapter(act, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        //设置子项的点击监听
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // Mode "0" copies the tapped row into both AllSanpDate field sets and returns its
                // func_no as the result.
                if (AllSanpDate.CompanyChooseType.equals("0")){
                    AllSanpDate.CompanyName_interchangeable=contentList.get(i).company_name;
                    AllSanpDate.CompanyId_interchangeable=contentList.get(i).shop_company_id;
                    AllSanpDate.CompanyCoder_interchangeable=contentList.get(i).company_code;
                    AllSanpDate.CompanyId_interchangeable2=contentList.get(i).shop_company_id;
                    AllSanpDate.CompanyName_interchangeable2=contentList.get(i).company_name;
                    AllSanpDate.CompanyCoder_interchangeable2=contentList.get(i).company_code;
                    AllSanpDate.TabActivityfunc_value_field=contentList.get(i).func_value_field;
                    AllSanpDate.func_value_field=contentList.get(i).func_value_field;
                    back(contentList.get(i).func_no);
                }else if (AllSanpDate.CompanyChooseType.equals("1")){
                    // Mode "1" records the row id in MallLayoutDetailsSetlist and returns the
                    // company name under the same result code 20.
                    AllSanpDate.MallLayoutDetailsSetlist.add(contentList.get(i).shop_company_id);
                    Intent data  = new Intent();
                    data.putExtra("data",contentList.get(i).company_name);
                    setResult(20,data);
                    finish();
                }
            }
        });
        //下拉刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and replaces the rows (Identification "2").
                page = 1;
                ShopCompanyList("2");
            }
        });
        //上拉加载
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before the request so repeated pulls wait; without a
                // further page the footer is just closed.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ShopCompanyList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }
    /**
     * Appends one row with viewType 29 for each entry in getCompanyUserList, keeping the order the
     * server sent.
     */
    private void SetData(){
        for (int i=0;i<getCompanyUserList.size();i++){
            bigItemcontent =new Tab1RecyclerViewData();
            bigItemcontent.viewType=29;
            // This branch reads id, company_name, company_logo, company_code, address and func_no,
            // and calls toString on each, so every one must be present in each entry.
            if (InterfaceName.equals("ShopCompanyList")){
                bigItemcontent.shop_company_id=getCompanyUserList.get(i).get("id").toString();
                bigItemcontent.company_name=getCompanyUserList.get(i).get("company_name").toString();
                bigItemcontent.company_logo_url=getCompanyUserList.get(i).get("company_logo").toString();
                bigItemcontent.company_code=getCompanyUserList.get(i).get("company_code").toString();
                bigItemcontent.company_address=getCompanyUserList.get(i).get("address").toString();
                bigItemcontent.func_no=getCompanyUserList.get(i).get("func_no").toString();
                // getJSONArray throws JSONException when the field is missing, so the catch keeps
                // the row but leaves func_value_field or HashMapsp_list unset.
                try {
                    bigItemcontent.func_value_field=data.getJSONObject(i).getJSONArray("func_value_field").toString();
                    if ( data.getJSONObject(i).getJSONArray("sp_list")!=null){
                        JSONArray sp_list=data.getJSONObject(i).getJSONArray("sp_list");
                        List<HashMap> HashMapsp_list = JSON.parseArray(String.valueOf(sp_list), HashMap.class);
                        bigItemcontent.HashMapsp_list=HashMapsp_list;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (InterfaceName.equals("CompanyList")){
                // The CompanyList shape allows id, address and logo to be missing and stores ""
                // for them, with an empty sp_list.
                if (getCompanyUserList.get(i).get("shop_company_id")!=null){
                    bigItemcontent.shop_company_id=getCompanyUserList.get(i).get("shop_company_id").toString();
                }else {
                    bigItemcontent.shop_company_id="";
                }
                if (getCompanyUserList.get(i).get("address")!=null){
                    bigItemcontent.company_address=getCompanyUserList.get(i).get("address").toString();
                }else {
                    bigItemcontent.company_address="";
                }
                if (getCompanyUserList.get(i).get("company_logo")!=null){
                    bigItemcontent.company_logo_url=getCompanyUserList.get(i).get("company_logo").toString();
                }else {
                    bigItemcontent.company_logo_url="";
                }
                bigItemcontent.company_name=getCompanyUserList.get(i).get("company_name").toString();
                bigItemcontent.company_code=getCompanyUserList.get(i).get("company_code").toString();
                bigItemcontent.HashMapsp_list=new ArrayList<>();
            }
            contentList.add(bigItemcontent);
        }

    }

    /**
     * Screen width in pixels, passed to the adapter when it is created.
     */
    private int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * Back closes with an empty "data" extra; other keys return false and are not passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false;
        if (keyCode == KeyEvent.KEYCODE_BACK  ){
            back("");
            flag=true;
        }
        return flag;
    }
    /**
     * Every exit path comes through here or the mode "1" row tap, so callers always see result
     * code 20 with a "data" string.
     */
    private void back(String str){
        Intent data  = new Intent();
        data.putExtra("data",str);
        setResult(20,data);
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // isFastDoubleClick takes the view id, so each control is guarded against rapid
                // repeat taps.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The two tabs differ only in relation_type: btn1 clears it so the request
                    // omits it, btn2 sends "3". Both reload from page 1.
                    relation_type="";
                    InterfaceName = "ShopCompanyList";
                    page=1;
                    ShopCompanyList("2");
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    relation_type="3";
                    InterfaceName = "ShopCompanyList";
                    page=1;
                    ShopCompanyList("2");
                }
                break;
            case R.id.ll_tab1img3:
                // This control only consumes the debounce check and triggers nothing else.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                }
                break;
            case R.id.ll_tab1img4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Without camera permission the helper asks for it and the scan starts from
                    // requestPermissionsSuccess; with permission it starts at once.
                    if (lacksPermissions(act, mPermissions)) {
                        mPermissionHelper = new PermissionHelper(act, this);
                        mPermissionHelper.requestPermissions();
                    }else {
                        requestCemera(bottomscan,"one");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty "result" from the scanner switches the query to shop_company_code with that
        // value, and the reply reaches message 4, which closes the activity.
        if (requestCode==bottomscan){
            if (data!=null&&!data.getStringExtra("result").equals("")){
                shop_company_code=data.getStringExtra("result").toString();
                page=1;
                key="shop_company_code";
                value=shop_company_code;
                ShopCompanyList("2");
            }
        }
    }
    @Override
    public int getPermissionsRequestCode() {
        // Request code that PermissionHelper uses to recognise its own permission result.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        // The same single camera permission as mPermissions, which is checked before scanning.
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {
        // Once permission is granted the scan starts directly, the same as when it was already
        // held.
        requestCemera(bottomscan,"one");
    }

    @Override
    public void requestPermissionsFail() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper handles the result when it was the one that asked; otherwise, including
        // before any helper exists, the superclass gets it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
