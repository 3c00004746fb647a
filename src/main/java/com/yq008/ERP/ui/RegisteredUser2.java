/*
 * Shows a paged, searchable list fetched from the server and lets the user pick entries from it.
 * The list holds either company users or, when AllSanpDate.RegisteredUser2Type is
 * "KsAssociatedProducts", associated customers. getCompanyUserList sends the request, and its
 * callback posts message 1 (first load), 2 (refresh) or 3 (next page) to handler1. handler1 builds
 * the views once, then clears or appends rows through SetData and toggles the empty-state view.
 * Choices are written into static AllSanpDate fields, and back() finishes with result code 20, so
 * the caller reads the selection from those fields rather than from the Intent. istv_sure switches
 * between single-tap picking and multi-select with a running count.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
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

//注册用户列表
public class RegisteredUser2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_Settlement;
    private LinearLayout Settlement;
    private RecyclerView recyclerView;
    private LinearLayout ll_sure;
    private LinearLayout ll_sure2;
    private TextView tvcontent;
    private LinearLayout content;
    private MyOrderAdapter adapter;
    private TextView tvmoneynum;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    /**
     * Rows bound to the adapter; it accumulates across pages and is emptied only on a refresh
     * (message 2).
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Scratch reference reassigned to a fresh row object for each server record in SetData.
     */
    Tab1RecyclerViewData bigItemcontent = null;

    /**
     * Holds only the records of the most recent response; SetData converts just this page, so each
     * page is appended exactly once.
     */
    List<HashMap> getCompanyUserList = new ArrayList<>();
    List<HashMap> AllCompanyUserList = new ArrayList<>();
    //页码
    private int page = 1;
    //判断分页页码刷新是否还有更多内容
    boolean squareMore = false;

    /**
     * viewType given to user rows; customer rows use 41 instead.
     */
    private int mItemType = 13;
    /**
     * Kept in sync with the search box by the TextWatcher, and sent with every later request,
     * refreshes and page loads included.
     */
    private String str_query = "";
    private ClearWriteEditText et;
    Boolean isHide = true;//判断是显示还是隐藏
    /**
     * True while multi-select mode is on; it also sets isshow on newly built rows, so rows loaded
     * later match the current mode.
     */
    private boolean istv_sure = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduser2);//必须放在初始化函数前
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);//设置状态栏透明
        ActivityScreenAdaptation();//屏幕适配
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = findViewById(R.id.tvcontent);//tab1 无数据状态 动态 获取提示 文字
        content = findViewById(R.id.content);//无数据状态文章内容
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);//下拉刷新
        mrefreshfooter = findViewById(R.id.mrefreshfooter);//上拉加载

        ll_sure = findViewById(R.id.ll_sure);
        // Only these three modes offer the multi-select button; in the other modes a tap always
        // picks one entry and returns.
        if (AllSanpDate.RegisteredUser2Type.equals("OpeningorderTab1")
                || AllSanpDate.RegisteredUser2Type.equals("RegisteredUser")
                || AllSanpDate.RegisteredUser2Type.equals("KsAssociatedProducts")) {
            ll_sure.setVisibility(View.VISIBLE);
            ll_sure.setOnClickListener(this);
        }
        //清空数据 重新开始选择
        AllSanpDate.RegisteredUser2Userids.clear();
        // "1" marks the first load, whose handler message builds the views and attaches the
        // refresh listeners.
        getCompanyUserList("1");
    }

    private void getCompanyUserList(final String Identification) {
        Map<String, String> pas;
        // The two modes call different endpoints and spell the search key differently (query_str
        // vs str_query); the customer list is not filtered by company.
        if (AllSanpDate.RegisteredUser2Type.equals("KsAssociatedProducts")) {
            pas = initParams("ErpKsxxList");//定义url
            pas.put("query_str", str_query);//搜索关键字
            pas.put("page", "" + page);
        } else {
            //获取公司用户
            pas = initParams("CompanyUserList");//定义url
            pas.put("company_id", Company.company_id);//公司ID
            pas.put("is_enable", "1");
            pas.put("page", "" + page);
            pas.put("str_query", str_query);//搜索关键字
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                //停止刷新动画
                swiperefreshlayout.finishRefresh();
                //结束上拉刷新...
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus reports true, the list is not updated and no handler message
                    // is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means a page arrived: more pages may follow, so squareMore
                        // re-enables pull-up loading.
                        if (retvalue.getInt("status") == 1) {//成功
                            squareMore = true;//判断分页页码刷新是否还有更多内容
                            JSONArray data = retvalue.getJSONArray("data");
                            getCompanyUserList = JSON.parseArray(data.toString(), HashMap.class);
                            AllCompanyUserList.addAll(getCompanyUserList);//将多次请求的数据存储在List中
                            // The caller's tag picks the handler action: "1" builds the UI, "2"
                            // replaces the list, "3" appends to it.
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else {//当返回码为0时，说明没有更多数据
                            // Status 0 means no (more) data; squareMore stays false, so later
                            // pull-ups just close the footer.
                            if (retvalue.getInt("status") == 0) {//这个也是判断是否有数据的
                                squareMore = false;//没有发现 更多数据...
                                // Emptied so the SetData run in the handler adds nothing: after a
                                // refresh the list stays empty and shows the empty view, and after
                                // a page load the previous page is not added a second time.
                                getCompanyUserList = new ArrayList<>();
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                if (retvalue.getString("msg") != null) {//第一页 显示没有 添加任何用户
                                    // On the first page the server message becomes the empty-state
                                    // text; on later pages it is shown as a toast over the
                                    // existing list.
                                    if (page == 1) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    } else {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//没有数据...
                                    }
                                }
                                if (Identification.equals("1")) {
                                    handler1.sendEmptyMessage(1);
                                } else if (Identification.equals("2")) {
                                    handler1.sendEmptyMessage(2);
                                } else if (Identification.equals("3")) {
                                    handler1.sendEmptyMessage(3);
                                }
                            } else {
                                // Any other status shows the message if it is not blank, then
                                // hands the reply to ForcedExit; no handler message is posted, so
                                // on a first load the list views are never built.
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);//强制退出账号
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the list updates on the main thread. Messages 2 and 3 use adapter, which exists only
     * after message 1 ran intview; the refresh listeners are attached in that same step, so
     * refresh and paging cannot happen first.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//首次加载
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {//第一页 刷新 获取数据
                AllCompanyUserList.clear();
                contentList.clear();
                // In selection mode the rebuilt rows start unchosen, so the chosen ids and the
                // counter are reset to stay consistent with them.
                if (istv_sure) {
                    AllSanpDate.RegisteredUser2Userids.clear();
                    tvmoneynum.setText("0");
                }
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {//分页加载
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            // Runs after every message, so an empty result on any load shows the placeholder
            // instead of the list.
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
     * 刷新监听。
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重置当前页码 每次刷新重新加载
                page = 1;
                // Page 1 with tag "2" makes the handler discard every loaded row before adding the
                // fresh first page.
                getCompanyUserList("2");
            }
        });
        //上拉加载
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is set false before the request so a second pull-up during loading is
                // ignored. Example: after page 2 succeeds, the next pull-up asks for page 3 and
                // only a status-1 reply allows page 4.
                if (squareMore) {
                    squareMore = false;//分页数据请求中 防止 重复加载..
                    page = page + 1;
                    getCompanyUserList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    //返回
    private void back(String str) {
        // Callers get "str" after a selection and "" when leaving without one; the chosen values
        // themselves are in AllSanpDate.
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }

    /**
     * Called once, from handler message 1 after the first response, so these views and their click
     * listeners do not exist before the first reply.
     */
    private void intview() {
        tvmoneynum = findViewById(R.id.tvmoneynum);
        Settlement = findViewById(R.id.Settlement);
        ll_Settlement = findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        ll_sure2 = findViewById(R.id.ll_sure2);
        ll_sure2.setOnClickListener(this);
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
                // Only stores the text; the search itself runs through the editor-action handler
                // set up next, which sees the updated str_query.
                str_query = s.toString();
            }
        });
        //搜索
        OnEditorActionListener(et);

        // Converts the first page into contentList before the adapter is created and given that
        // list.
        SetData();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);//访问上下文
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);//纵向排列
        recyclerView.setLayoutManager(linearLayoutManager2);//设置布局
        adapter = new MyOrderAdapter(act, recyclerView, getWindowsWidth());//获取屏幕的宽度(px)
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                if (AllSanpDate.RegisteredUser2Type.equals("RegisteredUser")) {
                    // isshow is true only in multi-select mode. ischoose is read after
                    // setSelectedPosition, so the add or remove follows the state the adapter
                    // leaves on that row, and the counter always shows the list size.
                    if (contentList.get(i).isshow) {
                        adapter.setSelectedPosition(i);
                        if (contentList.get(i).ischoose) {
                            AllSanpDate.RegisteredUser2Userids.add(contentList.get(i).user_id);
                            tvmoneynum.setText(AllSanpDate.RegisteredUser2Userids.size() + "");
                        } else {
                            AllSanpDate.RegisteredUser2Userids.remove(contentList.get(i).user_id);
                            tvmoneynum.setText(AllSanpDate.RegisteredUser2Userids.size() + "");
                        }
                    } else {
                        // Outside multi-select mode a tap picks this single id and closes at once.
                        AllSanpDate.RegisteredUser2Userids.add(contentList.get(i).user_id);
                        back("str");
                    }
                } else if (AllSanpDate.RegisteredUser2Type.equals("KsAssociatedProducts")) {
                    if (contentList.get(i).isshow) {
                        adapter.setSelectedPosition(i);
                        if (contentList.get(i).ischoose) {
                            // In customer mode the erp_ksid is collected instead of the user_id,
                            // in the same shared id list.
                            AllSanpDate.RegisteredUser2Userids.add(contentList.get(i).erp_ksid);
                            tvmoneynum.setText(AllSanpDate.RegisteredUser2Userids.size() + "");
                        } else {
                            AllSanpDate.RegisteredUser2Userids.remove(contentList.get(i).erp_ksid);
                            tvmoneynum.setText(AllSanpDate.RegisteredUser2Userids.size() + "");
                        }
                    } else {
                        AllSanpDate.RegisteredUser2Userids.add(contentList.get(i).erp_ksid);
                        back("str");
                    }
                } else if (AllSanpDate.RegisteredUser2Type.equals("OpeningorderTab1")) {//筛选
                    // Single-pick modes fill the separate single-user fields; this mode also
                    // returns the phone number.
                    AllSanpDate.RegisteredUser2userid = contentList.get(i).user_id;
                    AllSanpDate.RegisteredUser2username = contentList.get(i).username;
                    AllSanpDate.RegisteredUser2user_phone = contentList.get(i).user_phone;
                    back("str");
                } else if (AllSanpDate.RegisteredUser2Type.equals("QualityInformationSettings")) {//筛选
                    AllSanpDate.RegisteredUser2userid = contentList.get(i).user_id;
                    AllSanpDate.RegisteredUser2username = contentList.get(i).username;
                    back("str");
                }
            }
        });
    }

    /**
     * Maps each record of the latest response to a row. Every row starts unchosen, with isshow
     * matching the current mode.
     */
    private void SetData() {
        for (int i = 0; i < getCompanyUserList.size(); i++) {
            bigItemcontent = new Tab1RecyclerViewData();
            bigItemcontent.intimg = 1;
            bigItemcontent.ischoose = false;
            bigItemcontent.isshow = istv_sure;
            if (AllSanpDate.RegisteredUser2Type.equals("KsAssociatedProducts")) {//关联客户
                bigItemcontent.viewType = 41;
                bigItemcontent.id = getCompanyUserList.get(i).get("erp_ksid").toString();//关联客户ID
                bigItemcontent.erp_ksid = getCompanyUserList.get(i).get("erp_ksid").toString();//客户ID
                bigItemcontent.ks_no = getCompanyUserList.get(i).get("ks_no").toString();//客户编码
                bigItemcontent.ks_name = getCompanyUserList.get(i).get("ks_name").toString();//客户名称
                bigItemcontent.ks_staff = getCompanyUserList.get(i).get("ks_staff").toString();//客户联系人
                bigItemcontent.telephone = getCompanyUserList.get(i).get("ks_telephone").toString();//客户电话
                // The entry whose id equals AllSanpDate.RegisteredUser2Userid is left out, so it
                // cannot be picked again.
                if (!AllSanpDate.RegisteredUser2Userid.equals(bigItemcontent.erp_ksid)) {//去除第一条被选择的自己
                    contentList.add(bigItemcontent);
                }
            } else {//注册用户
                bigItemcontent.viewType = mItemType;
                bigItemcontent.username = getCompanyUserList.get(i).get("username").toString();//会员名称
                bigItemcontent.user_id = getCompanyUserList.get(i).get("user_id").toString();//用户ID
                bigItemcontent.id = getCompanyUserList.get(i).get("user_id").toString();//用户ID
                bigItemcontent.user_phone = getCompanyUserList.get(i).get("user_phone").toString();//手机
                bigItemcontent.group_name = getCompanyUserList.get(i).get("group_name").toString();//分组名称
                bigItemcontent.user_role_name = getCompanyUserList.get(i).get("user_role_name").toString();//角色名称
                bigItemcontent.add_date = getCompanyUserList.get(i).get("add_date").toString();//创建时间
                bigItemcontent.menu_icon_url = getCompanyUserList.get(i).get("avator_url").toString();//用户头像
                // Only RegisteredUser mode hides that entry; the other user modes list every user.
                if (AllSanpDate.RegisteredUser2Type.equals("RegisteredUser")) {//注册用户 多选
                    if (!AllSanpDate.RegisteredUser2Userid.equals(bigItemcontent.user_id)) {//去除第一条被选择的自己
                        contentList.add(bigItemcontent);
                    }
                } else {
                    contentList.add(bigItemcontent);
                }
            }
        }
    }

    //监听返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back_flag = false;
        // The back key is consumed and returns the same empty result as the on-screen back button;
        // other keys report false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            back_flag = true;
        }
        return back_flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_sure://选择
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防止重复点击
                    // adapter is null until the first reply builds the list, so the button does
                    // nothing before then. The counter and id list are reset so the count starts
                    // at zero.
                    if (!istv_sure && adapter != null) {
                        adapter.Show();
                        tvmoneynum.setText("0");
                        adapter.setSelectedAll();
                        ll_sure2.setVisibility(View.VISIBLE);
                        AllSanpDate.RegisteredUser2Userids.clear();
                        ll_sure.setVisibility(View.GONE);
                        istv_sure = true;
                        Settlement.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_Settlement://确认选择
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防止重复点击
                    if (istv_sure) {
                        // Returns only when at least one id was chosen; otherwise a toast names
                        // customers or users according to the mode.
                        if (AllSanpDate.RegisteredUser2Userids.size() > 0) {
                            back("str");
                        } else {
                            if (AllSanpDate.RegisteredUser2Type.equals("KsAssociatedProducts")) {
                                BToast.showText(act, "还未选择关联客户", AllSanpDate.BToastTime, "no");
                            } else {
                                BToast.showText(act, "还未选择关联用户", AllSanpDate.BToastTime, "no");
                            }
                        }
                    }
                }
                break;
            case R.id.ll_sure2://取消选择
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防止重复点击
                    // Leaving multi-select mode drops every choice made so far, and the select
                    // button appears again.
                    if (istv_sure) {
                        adapter.Hide();
                        AllSanpDate.RegisteredUser2Userids.clear();
                        ll_sure2.setVisibility(View.GONE);
                        ll_sure.setVisibility(View.VISIBLE);
                        Settlement.setVisibility(View.GONE);
                        istv_sure = false;
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null&&!data.getStringExtra("data").equals("")) {

            }
        }
    }

    /**
     * Current display width in pixels, handed to the adapter for sizing the rows.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
