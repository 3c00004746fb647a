/*
 * Shows a company's registered staff users in a paged list that can be filtered by enabled or
 * disabled state. From each row a user can be opened, approved, or removed from the team. onCreate
 * requests page 1. Each response is parsed into getCompanyUserList, and a message is posted to
 * handler1: message 1 builds the views the first time, message 2 rebuilds the rows from scratch
 * and message 3 appends the next page. SetData turns the raw maps into adapter rows in
 * contentList. The fields page, squareMore, is_enable and mItemType decide what the next request
 * asks for and how its rows are drawn.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.RegisteredUserData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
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
 * 注册用户
 */
public class RegisteredUser extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,next;
    /**
     * Shows the server's msg text when a list request returns status 0, as part of the empty
     * state.
     */
    private TextView tvcontent;
    /**
     * Empty-state container; handler1 shows it instead of the list whenever contentList has no
     * rows.
     */
    private LinearLayout content;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefreshlayout;
    private MyOrderAdapter adapter;
    /**
     * Rows backing the adapter. A refresh (message 2) swaps in a new list and a load-more (message
     * 3) appends to it. The row click handlers index into this field by adapter position, so it
     * must stay the same list the adapter was last given.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Scratch reference that SetData points at a fresh object for each row it builds.
     */
    Tab1RecyclerViewData bigItemcontent = null;

    /**
     * Raw maps from the latest response only. Each response overwrites it, and a status 0 response
     * empties it, so SetData adds just the newest page.
     */
    List<HashMap> getCompanyUserList = new ArrayList<>();
    /**
     * 1-based page number sent with each list request. It is reset to 1 on refresh or filter
     * change and increased by one on load-more.
     */
    private int page=1;
    /**
     * Load-more gate. It is set true when a page arrives with status 1 and false on status 0. The
     * scroll listener also clears it before requesting, so repeated scroll callbacks during one
     * request don't fetch the same page twice.
     */
    boolean squareMore=false;
    private RadioButton btn1,btn2;
    private LinearLayout ll_sure;
    /**
     * Enabled filter sent to the server: "1" after btn1, "0" after btn2.
     */
    private String is_enable="1";
    private List<String> user_id = new ArrayList<>();


    /**
     * Row view type given to each row by SetData: 13 for the enabled list, 14 for the disabled
     * list. onClick changes it before reloading with message 2, so every rebuilt row uses the new
     * type.
     */
    private int mItemType = 13;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduser);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //屏幕分辨率一致化
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        next = findViewById(R.id.next);
        next.setOnClickListener(this);
        tvcontent = findViewById(R.id.tvcontent);
        content = findViewById(R.id.content);
        // Must be found here, because every list response calls setRefreshing on it before
        // anything else, including the first response.
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);

        // The first load passes "1", so intview runs only when the first response arrives. Until
        // then btn1, btn2, recyclerView and adapter stay null.
        getCompanyUserList("1");
    }

    /**
     * 初始化数据
     */
    private void getCompanyUserList(final String Identification) {
        //参数
        Map<String, String> pas = initParams("CompanyUserList");
        //店铺id
        pas.put("company_id", Company.company_id);
        //启用状态
        pas.put("is_enable", is_enable);
        // Identification tells the callback which handler message to post: "1" first build, "2"
        // replace rows, "3" append rows.
        pas.put("page", ""+page);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Stops the pull-to-refresh spinner for every response, before parsing, so it also
                // stops when the JSON later throws.
                swiperefreshlayout.setRefreshing(false);
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //获取数据成功，处理数据
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Any page with status 1 re-enables load-more. The next scroll to the
                            // end then asks for page+1.
                            squareMore=true;
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson parses the data array into one HashMap per user, replacing
                            // the previous page's maps.
                            getCompanyUserList = JSON.parseArray(data.toString(), HashMap.class);
                            if(Identification.equals("1")){
                                handler1.sendEmptyMessage(1);
                            }else if(Identification.equals("2")){
                                handler1.sendEmptyMessage(2);
                            }else if(Identification.equals("3")){
                                handler1.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows: paging stops and the maps are emptied.
                            // Example: page 1 loaded, scrolling requests page 2, and the server
                            // answers status 0. Message 3 then adds nothing, the page-1 rows stay,
                            // and page remains 2 until a refresh sets it back to 1.
                            squareMore=false;
                            getCompanyUserList =  new ArrayList<>();
                            if(!retvalue.getString("msg").equals("")){
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            // Even with no rows, message 1 still builds the views on first load,
                            // so the empty state can be shown.
                            if(Identification.equals("1")){
                                handler1.sendEmptyMessage(1);
                            }else if(Identification.equals("2")){
                                handler1.sendEmptyMessage(2);
                            }else if(Identification.equals("3")){
                                handler1.sendEmptyMessage(3);
                            }
                        }else {
                            //获取数据失败
                            if( retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                // Any status other than 0 or 1 shows the non-empty msg as a
                                // failure toast, then passes the whole response to ForcedExit.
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

    //设置下拉刷新
    private void setRefreshListener() {
        // Registered once, from handler message 1, after the list views exist.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefreshListenerData();
            }
        });
    }

    /**
     * Reloads from page 1 with message 2, which rebuilds the rows. Used by pull-to-refresh and
     * after a user is removed from the team.
     */
    private void setRefreshListenerData(){
        page=1;
        getCompanyUserList("2");
    }


    /**
     * Ignores its argument: every call leaves through AllBack with this screen's key.
     */
    private void back(String str) {

        AllBack(AllSanpDate.RegisteredUserActivity);
    }

    //初始化控件
    private void intview() {
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        // Fills contentList from the first page before the adapter is created, so adapter.setData
        // receives those rows.
        SetData();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new MyOrderAdapter(act,recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
           // Only the add button is shown in the header; the confirm bar stays hidden.
           ll_sure.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);

//列表的点击
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // Stores the tapped row in BeanUtil for the detail screen, then opens that screen
                // and finishes this one.
                BeanUtil.setRegisteredUser(contentList.get(i));
                openActivityandfinish(RegisteredUserInformation.class, "RegisteredUserInformation");
            }
        });

        /**
         * 设置审核
         */
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key,String order_status,String order_id) {
                // Only the row's user_id is used; the button key, status and id passed by the
                // adapter are ignored here.
                setCompanyUserVerify(contentList.get(i).user_id );

            }
        });


        /**
         * 移出团队
         */
        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key,String order_status,String order_id) {
            // Sends the removal request for the tapped row's user.
            CompanyUserAddCancel(contentList.get(i).user_id);

            }
        });


        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Clears squareMore before requesting, so only one load-more is in flight.
                // Example: page 1 shown, scrolling to the end sets page to 2 and requests with
                // "3".
                if(squareMore){
                    squareMore=false;
                    page=page+1;
                    getCompanyUserList("3");
                }
            }
        });
    }


    /**
     * Appends one row per raw map to contentList without clearing it, so callers must reset
     * contentList first when they want a rebuild. Missing optional fields become "". "id" and
     * "user_id" are read with toString() and no null check, so each map must contain both keys.
     */
    private void SetData() {
        for(int i=0;i<getCompanyUserList.size();i++){
            bigItemcontent = new Tab1RecyclerViewData();
            // Every row gets no local image and the view type chosen by the current filter.
            bigItemcontent.intimg = 0;
            bigItemcontent.viewType = mItemType;
            //id
            bigItemcontent.id = getCompanyUserList.get(i).get("id").toString();
            //昵称
            if (getCompanyUserList.get(i).get("username") != null) {
                bigItemcontent.username = String.valueOf(getCompanyUserList.get(i).get("username"));
            } else {
                bigItemcontent.username = "";
            }
        //店铺id
        if (getCompanyUserList.get(i).get("company_id") != null) {
            bigItemcontent.company_id = String.valueOf(getCompanyUserList.get(i).get("company_id"));
        } else {
            bigItemcontent.company_id = "";
        }
          //电话
        if (getCompanyUserList.get(i).get("user_phone") != null) {
            bigItemcontent.user_phone = String.valueOf(getCompanyUserList.get(i).get("user_phone"));
        } else {
            bigItemcontent.user_phone = "";
        }
          //user_id
        bigItemcontent.user_id = getCompanyUserList.get(i).get("user_id").toString();
          //group_name
        if (getCompanyUserList.get(i).get("group_name") != null) {
            bigItemcontent.group_name = String.valueOf(getCompanyUserList.get(i).get("group_name"));
        } else {
            bigItemcontent.group_name = "";
        }
          //时间
        if (getCompanyUserList.get(i).get("add_date") != null) {
            bigItemcontent.add_date = String.valueOf(getCompanyUserList.get(i).get("add_date"));
        } else {
            bigItemcontent.add_date = "";
        }
          //图片
        if (getCompanyUserList.get(i).get("avator_url") != null) {
            // The avatar URL is stored in the row's menu_icon_url field.
            bigItemcontent.menu_icon_url = String.valueOf(getCompanyUserList.get(i).get("avator_url"));
        } else {
            bigItemcontent.menu_icon_url = "";
        }
          //账号
        if (getCompanyUserList.get(i).get("account") != null) {
            bigItemcontent.account = String.valueOf(getCompanyUserList.get(i).get("account"));
        } else {
            bigItemcontent.account = "";
        }
          //注册时间
        if (getCompanyUserList.get(i).get("regdate") != null) {
            bigItemcontent.regdate = String.valueOf(getCompanyUserList.get(i).get("regdate"));
        } else {
            bigItemcontent.regdate = "";
        }
        //用户组id
        if (getCompanyUserList.get(i).get("group_id") != null) {
            bigItemcontent.group_id = String.valueOf(getCompanyUserList.get(i).get("group_id"));
        } else {
            bigItemcontent.group_id = "";
        }
        //人员角色
        if (getCompanyUserList.get(i).get("user_role") != null) {
            bigItemcontent.user_role = String.valueOf(getCompanyUserList.get(i).get("user_role"));
        } else {
            bigItemcontent.user_role = "";
        }
        //角色
        if (getCompanyUserList.get(i).get("user_role_name") != null) {
            bigItemcontent.user_role_name = String.valueOf(getCompanyUserList.get(i).get("user_role_name"));
        } else {
            bigItemcontent.user_role_name = "";
        }
        //ERP用户编号
        if (getCompanyUserList.get(i).get("erp_user_no") != null) {
            bigItemcontent.erp_user_no = String.valueOf(getCompanyUserList.get(i).get("erp_user_no"));
        } else {
            bigItemcontent.erp_user_no = "";
        }
            // Added only after every field is filled, so the adapter never sees a half-built row.
            contentList.add(bigItemcontent);
        }

    }

    /**
     * 移出团队
     */
    private void CompanyUserAddCancel(String user_id) {
        //参数
        Map<String, String> pas = initParams("CompanyUserAddCancel");
        //职员关联
        pas.put("user_id", user_id);
        // Status 1 shows the success message and reloads from page 1, so the removed user leaves
        // the list. Status 0 only shows the message.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //获取数据成功，处理数据
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            setRefreshListenerData();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            //获取数据失败
                            if( retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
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
     * 设置审核
     */
    private void setCompanyUserVerify(final String user_id) {
        //参数
        Map<String, String> pas = initParams("CompanyUserVerify");
        //职员关联
        pas.put("company_id", Company.company_id);
        // Sends the company id with the user id, unlike the removal request, which sends only the
        // user id.
        pas.put("user_id", user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //获取数据成功，处理数据
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            // Before opening the role-setting screen, records the approved user's
                            // id and "RegisteredUser" as the origin key in shared static fields,
                            // then finishes this screen.
                            RegisteredUserData.user_id = user_id;
                            AllSanpDate.RegisteredUserInformationRoleSettingActivity="RegisteredUser";
                            openActivityandfinish(RegisteredUserInformationRoleSetting.class, "RegisteredUserInformationRoleSetting");

                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            //获取数据失败
                            if( retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理<返回上一页点击
        boolean result = false;
        // The back key is consumed and routed through back(). Every other key returns false
        // without calling the superclass, so it is reported as unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                back("");
                result = true;
            }
            break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick drops a repeated tap on the same view id, so one
                // tap leaves the screen once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                   // Switching filters resets to page 1, sets the view type and enabled flag, and
                   // reloads with "2". All rows are rebuilt for the new filter.
                   page=1;
                    mItemType = 13;
                    is_enable="1";
                    getCompanyUserList("2");
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    page=1;
                    mItemType = 14;
                    is_enable="0";
                    getCompanyUserList("2");
                }
                break;
            //确定
            case R.id.ll_sure:
                // Confirmation goes back only when at least one id has been chosen in
                // AllSanpDate.CustomerListid; otherwise it shows a toast asking to pick a staff
                // member.
                if(AllSanpDate.CustomerListid.size()>0){
                    back("str");
                }else {
                    BToast.showText(act, "请选择关联职员", AllSanpDate.BToastTime, "no");
                }
                break;
            // 提交
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the add-user screen and finishes this one.
                    openActivityandfinish(RegisteredUserAdd.class, "RegisteredUserAdd");
                }
                break;
            default:
                break;
        }
    }



    /**
     * Created with the no-argument Handler constructor while the activity is built, so messages
     * run on that thread's looper. The view work below therefore runs there, not on the network
     * callback.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
               setRefreshListener();
            } else if (msg.what == 2) {
                // A new list is created before SetData so the rebuild drops old rows. The field
                // now points at it, and the click handlers read the field, so replaceData must
                // receive this same object.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            }
            // Runs after every message and toggles between the empty-state view and the list by
            // row count.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 复制团队职员信息
     */
    private void ErpKsxxCompanyUserAdd(String erp_ksid_list,String user_id_list) {
        // Copies the chosen departments to the listed users. Both status 1 and status 0 only show
        // the server message, styled as a failure toast.
        Map<String, String> pas = initParams("ErpKsxxCompanyUserAdd");
        //关联科室
        pas.put("erp_ksid_list", erp_ksid_list);
        //职员id
        pas.put("user_id_list", user_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if( retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if( retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            //获取数据失败
                            if( retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with a non-empty "data" extra and at least one chosen id posts both id lists
        // as JSON text built by listtoJson. getStringExtra's result is compared with equals, so
        // any result intent must carry the "data" extra.
        if (requestCode==100){
            if( data != null&&!data.getStringExtra("data").equals("")){
                //列表可以复制那返回
                if(AllSanpDate.CustomerListid.size()>0){
                    ErpKsxxCompanyUserAdd(listtoJson(AllSanpDate.CustomerListid).toString(),listtoJson(user_id).toString());
                }
            }
        }else if(requestCode==400){
            // Request 400 only shows a toast when a non-empty "data" extra comes back.
            if( data != null&&!data.getStringExtra("data").equals("")){
                BToast.showText(act, "复制职员信息回调", AllSanpDate.BToastTime, "no");
            }
        }
    }


    /**
     * 获取当前窗口宽度
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    private int getWindowsWidth() {
        // Returns the default display's width in physical pixels; intview passes it to
        // MyOrderAdapter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
