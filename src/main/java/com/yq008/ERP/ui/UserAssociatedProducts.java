/*
 * Shows a company's enabled staff as a paged, searchable list and lets the user open a staff
 * member's details or copy one member's associations to others. getCompanyUserList posts the
 * query, stores the returned rows in hashMaps and posts a message to handler1, whose code says
 * what to do with them: 1 builds the views, 2 replaces the list, 3 appends to it. SetData turns
 * hashMaps into adapter rows. The views and refresh listeners exist only after the first response
 * reaches handler1. A copy runs as confirm dialog, then RegisteredUser2 (request 400), then
 * onActivityResult, then ErpSpUserCopy.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.OpeningOrder.OpeningorderListPopu;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.adapter.MyOrderTopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAssociatedProducts extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    private TextView tvname,tvcontent;
    private LinearLayout content,ll_find;
    private RecyclerScrollView3 myScrollView;

    private RecyclerView recyclerView1, recyclerView2;

    private MyOrderTopAdapter topAdapter;
    private MyOrderAdapter adapter;

    /**
     * Scratch reference reused for each tab entry that intview adds to TopList.
     */
    private Tab5TopData bigItem;

    private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();

    /**
     * 1-based number of the last page requested; sent with every list request.
     */
    private int page=1;
    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;
    /**
     * Set true by a status-1 response and cleared when a load-more starts, so only one load-more
     * request can be waiting at a time.
     */
    boolean squareMore=false;//是否有更多
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    Tab1RecyclerViewData bigItemcontent=null;
    /**
     * Rows of the most recent response only, not the accumulated list; a status-0 response leaves
     * it empty.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private ClearWriteEditText et;
    /**
     * Updated on every edit, so refreshes and load-mores also filter by text typed but not yet
     * submitted with the search key.
     */
    private String str_query="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.userassociatedproducts);
        StatusBarUtil.setTransparentForImageViewInFragment(UserAssociatedProducts.this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent=(TextView)findViewById(R.id.tvcontent);
        content=(LinearLayout)findViewById(R.id.content);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) this.findViewById(R.id.mrefreshfooter);
        // Identification "1" makes handler1 build the views once the first page arrives.
        getCompanyUserList("1","1");
    }

    /**
     * Identification only picks the handler1 message: "1" first load, "2" replace from page 1, "3"
     * append the next page. Page 1 with status 1 sends 1, 2 or 3 and sets squareMore. With status
     * 0 the list and squareMore are cleared, but the same message is still sent, so the first load
     * still builds its views. The message goes to tvcontent on page 1 and to a toast otherwise.
     */
    private void getCompanyUserList(String is_enable,String Identification) {
        Map<String, String> pas = initParams( "CompanyUserList" );
        pas.put( "company_id", Company.company_id );
        pas.put( "is_enable", is_enable );
        pas.put( "page", page+"" );
        pas.put( "str_query", str_query );
        sendJsonObjectPost( pas, getResources().getString( R.string.Please_wait_a_moment ), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators are stopped whatever the outcome, so the spinner never stays on
                // after a response.
                swiperefreshlayout.finishRefresh(  );
                swiperefreshlayout.finishLoadMore(  );
                try {
                    // Responses that Retstatus accepts go to Retstatustrue and skip the status
                    // handling below.
                    if (Retstatus( jObj )) {
                        Retstatustrue( jObj );
                    } else {

                        JSONObject retvalue = jObj.getJSONObject( "retvalue" );
                        if (retvalue.getInt( "status" ) == 1) {//更新成功
                            squareMore=true;
                            JSONArray data = retvalue.getJSONArray( "data" );
                            hashMaps = JSON.parseArray( data.toString(), HashMap.class );
                            if (Identification.equals( "1" )){
                                handler1.sendEmptyMessage( 1 );
                            }else if (Identification.equals( "2" )){
                                handler1.sendEmptyMessage( 2 );
                            }else if (Identification.equals( "3" )){
                                handler1.sendEmptyMessage( 3 );
                            }
                            setMoreDta( mrefreshfooter, true, "加载更多" );
                        } else if (retvalue.getInt( "status" ) == 0) {
                            squareMore=false;
                            hashMaps = new ArrayList<>();
                            setMoreDta( mrefreshfooter, false, retvalue.getString( "msg" ) );
                            if(retvalue.getString( "msg" ) != null) {
                                if(page==1){
                                    tvcontent.setText( retvalue.getString( "msg" ) );
                                }else {
                                    BToast.showText(act, retvalue.getString( "msg" ), AllSanpDate.BToastTime, "no");
                                }
                            }
                            if (Identification.equals( "1" )){
                                handler1.sendEmptyMessage( 1 );
                            }else if (Identification.equals( "2" )){
                                handler1.sendEmptyMessage( 2 );
                            }else if (Identification.equals( "3" )){
                                handler1.sendEmptyMessage( 3 );
                            }
                        } else {
                            if(retvalue.getString( "msg" ) != null && !retvalue.getString( "msg" ).equals( "" )) {
                                BToast.showText(act, retvalue.getString( "msg" ), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit( jObj );
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Attached only after the first response, so pull and load-more cannot fire before the adapter
     * exists.
     */
    private void setRefreshListener(){
        swiperefreshlayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts at page 1 and sends "2", so the list is rebuilt instead of
                // extended.
                page=1;
                getCompanyUserList("1","2");
            }
        } );
        swiperefreshlayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 returned status 1, so squareMore is true; pulling up asks for
                // page 2 with "3". If page 2 returns status 0, squareMore stays false and later
                // pulls only stop the footer until a refresh.
                if (squareMore) {
                    squareMore=false;
                    page = page + 1;
                    getCompanyUserList("1","3");
                }else {
                    swiperefreshlayout.finishLoadMore(  );
                }
            }
        } );
    }

    /**
     * Runs once, from handler1 message 1, after hashMaps holds the first page.
     */
    private void intview() {
        ll_find=(LinearLayout)findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        myScrollView = (RecyclerScrollView3) findViewById(R.id.myScrollView);

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.UserAssociatedProductsActivityName);

        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);

        // Seven fixed tabs, "全部" then A to F, all with viewType 2.
        bigItem = new Tab5TopData();
        bigItem.sort_name="全部";
        bigItem.viewType=2;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name="A部门";
        bigItem.viewType=2;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name="B部门";
        bigItem.viewType=2;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name="C部门";
        bigItem.viewType=2;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name="D部门";
        bigItem.viewType=2;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name="E部门";
        bigItem.viewType=2;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name="F部门";
        bigItem.viewType=2;
        TopList.add(bigItem);
        final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act,LinearLayoutManager.HORIZONTAL,false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        topAdapter = new MyOrderTopAdapter( act );
        topAdapter.setData( TopList );
        recyclerView1.setAdapter(topAdapter);
        topAdapter.setSelectedPosition( 0 );
        // A tab click only moves the highlight and scrolls to that tab; it does not reload or
        // filter the list.
        topAdapter.SetOnItemNextClickListener( new MyOrderTopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                topAdapter.setSelectedPosition( i );
                linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), i);
            }
        } );

        // Fills contentList from the first page before the adapter is created and handed that
        // list.
        SetData();

        final LinearLayoutManager layoutManager3 = new LinearLayoutManager(act);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager3);
        adapter = new MyOrderAdapter(act,
                recyclerView2, getWindowsWidth ());
        adapter.setData( contentList);
        recyclerView2.setAdapter(adapter);
        // The three Openingordererp_* values are cleared and the chosen user's name and id are
        // stored in AllSanpDate before CustomerAndStaffiInformation opens.
        adapter.SetOnItemStatusClickListener( new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.Openingordererp_ksname = "";
                AllSanpDate.Openingordererp_ksid = "";
                AllSanpDate.Openingordererp_ks_no = "";
                AllSanpDate.CustomerAndStaffiInformationActivityName = contentList.get(i).user_name;
                AllSanpDate.CustomerAndStaffiInformationid = contentList.get(i).user_id;
                Intent intent = new Intent(act, CustomerAndStaffiInformation.class);
                startActivityForResult(intent, 100);
            }
        } );
        // The selected user becomes the copy source; the targets are chosen later in
        // RegisteredUser2.
        adapter.SetOnItemCopyClickListener( new MyOrderAdapter.OnItemCopyClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog("是否复制职员："+contentList.get(i).user_name+"的关联信息", contentList.get(i).user_id);
            }
        } );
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
                str_query = s.toString();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search action the search runs from page 1 and replaces the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput( act, et );
                    page=1;
                    getCompanyUserList("1","2");
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * The button labelled 取消 is registered as the positive button and only dismisses. The one
     * labelled 确定 is the negative button: it records the source user id and the "RegisteredUser"
     * type in AllSanpDate and opens RegisteredUser2 for request 400.
     */
    private void ShowOkAndCanceldialog(String Message,String userid) {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage(Message);
        builder.setTitle(getResources().getString(
                R.string.title_alert));
        builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AllSanpDate.RegisteredUser2Userid=userid;
                AllSanpDate.RegisteredUser2Type="RegisteredUser";
                Intent intent = new Intent( act, RegisteredUser2.class );
                startActivityForResult( intent, 400 );
            }
        });
        builder.create().show();
    }

    /**
     * Appends without clearing; handler1 message 2 gives it a new empty list first. Each map must
     * hold all seven keys with non-null values, since each is read with toString. "username" goes
     * into user_name and "avator_url" into sp_pic_url. Every row gets viewType 6.
     */
    private void SetData(){
        for (int i=0;i<hashMaps.size();i++){
            bigItemcontent = new Tab1RecyclerViewData();
            bigItemcontent.viewType = 6;
            bigItemcontent.id = hashMaps.get( i ).get( "id" ).toString();
            bigItemcontent.user_id = hashMaps.get( i ).get( "user_id" ).toString();
            bigItemcontent.user_name = hashMaps.get( i ).get( "username" ).toString();
            bigItemcontent.user_phone = hashMaps.get( i ).get( "user_phone" ).toString();
            bigItemcontent.group_name = hashMaps.get( i ).get( "group_name" ).toString();
            bigItemcontent.sp_pic_url = hashMaps.get( i ).get( "avator_url" ).toString();
            bigItemcontent.user_role_name = hashMaps.get( i ).get( "user_role_name" ).toString();
            contentList.add( bigItemcontent );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                }
            }
        }else if (requestCode == 400) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    ErpSpUserCopy(net.sf.json.JSONArray.fromObject(AllSanpDate.RegisteredUser2Userids).toString());
                }
            }
        }
    }

    /**
     * Sends the source user saved by the dialog as first_user_id and the target list as
     * second_user_id_list. Status 1 gives a "yes" toast, status 0 a "no" toast, and any other
     * status a toast plus ForcedExit. The staff list is not reloaded.
     */
    private void ErpSpUserCopy(String second_user_id_list) {
        Map<String, String> pas = initParams(AllSanpDate.UserAssociatedProductsfuntionCopy);
        pas.put("first_user_id", AllSanpDate.RegisteredUser2Userid);
        pas.put("second_user_id_list", second_user_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//更新成功
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if(retvalue.getInt("status") == 0){
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else {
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

    /**
     * Created with the activity, so it runs on the main thread's looper, where the views may be
     * touched.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }else if(msg.what == 2){
                // A new list is needed because SetData only appends; replaceData then shows the
                // new list.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what == 3){
                SetData();
                adapter.replaceData(contentList);
            }
            // After each message the empty-state panel and the list swap visibility by row count;
            // on a first load with no rows the panel shows the text set in tvcontent.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 返回
     */
    private void back() {
        AllBack( AllSanpDate.UserAssociatedProductsActivity );
    }

    /**
     * 返回物理键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(); any other key returns false.
        boolean isback = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back();
            isback = true;
        }
        return isback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick keyed by view id drops repeated taps.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_find:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent( act, OpeningorderListPopu.class );
                    // Opens the filter popup as request 200.
                    startActivityForResult( intent, 200 );
                }
                break;
            default:
                break;
        }
    }

    private int getWindowsWidth () {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( dm );
        return dm.widthPixels;
    }
}
