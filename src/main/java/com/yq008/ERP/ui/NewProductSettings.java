/*
 * Lists the current company's products for category 2951, split by the btn1 and btn2 tabs into
 * related (is_relation "1") and unrelated ("0") products, and lets each row be added to or removed
 * from that category. getCompanyUserList posts UpErpSpList and passes the parsed rows to handler1
 * with a code: 1 builds the views on the first load, 2 replaces the list, and 3 appends the next
 * page. SetData turns the shared getCompanyUserList rows into Tab1RecyclerViewData items in
 * contentList, which the adapter shows. Pull-to-refresh, the tabs, a search result from
 * OpeningorderListPopu and each add or remove reload from page 1. Scrolling to the end loads the
 * next page while squareMore allows it.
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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OpeningOrder.OpeningorderListPopu;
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

public class NewProductSettings extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, content, ll_top;
    private TextView tvcontent;
    /**
     * Items the adapter shows: handler code 2 replaces this list with a new one, and SetData
     * appends to it for codes 1, 2 and 3.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private JSONArray data;
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    Tab1RecyclerViewData bigItemcontent = null;
    /**
     * Rows of the latest reply only, replaced on every reply; SetData reads them.
     */
    List<HashMap> getCompanyUserList = new ArrayList<HashMap>();
    private int page = 1;
    /**
     * Set when a reply has data and cleared when a next-page load starts or a reply is empty, so
     * scrolling starts at most one page request at a time and stops paging after an empty page.
     */
    boolean squareMore = false;
    private List<String> user_id = new ArrayList<String>();
    private RadioButton btn1, btn2;
    private int mItemType = 15;
    private String sp_query = "";//搜索
    /**
     * Also copied into each item's class_type, which the row button reads to decide between add
     * and remove.
     */
    String is_relation="1";//1已关联 0未关联
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newproductsettings);
        StatusBarUtil.setTransparentForImageViewInFragment(NewProductSettings.this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // First load with code "1"; the list, tabs and adapter are only set up in intview once
        // this reply arrives.
        getCompanyUserList("1",is_relation);
    }

    //sp_query 商品关键字
    //is_kcpc 是否查找库存批次
    //is_notzero	是否查找零库存(0不查找 1查找)
    // is_kxsl 是否查询可销售量
    private void getCompanyUserList(final String Identification, String is_relation) {
        // Identification is not sent; it only picks the handler1 code once the reply arrives. The
        // is_relation parameter shadows the field, and every caller passes the field. page is sent
        // as text, so page 3 is sent as "3".
        Map<String, String> params = initParams("UpErpSpList");
        params.put("is_picture", "1");//是否查找图片(0不查找 1查找)
        params.put("sp_query", sp_query);//搜索
        params.put("sort_id", "2951");//分类ID
        params.put("is_notzero", "1");//是否查找零库存(0不查找 1查找)
        params.put("is_kcpc", "1");//是否查找库存批次
        params.put("page", page + "");
        params.put("up_company", "0");
        params.put("company_id", Company.company_id);
        params.put("is_kxsl", "0");
        params.put("sp_count", "1");
        params.put("erp_spid", "");
        params.put("is_relation", is_relation);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        // The refresh spinner is stopped on every reply, including the first load
                        // and paging.
                        swiperefreshlayout.setRefreshing(false);
                        try {
                            // When Retstatus is true the reply goes to Retstatustrue, and the list
                            // is left as it was.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                final JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {//有数据
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // The new page replaces the rows of the previous page; pages
                                    // accumulate in contentList, not here.
                                    getCompanyUserList = JSON.parseArray(data.toString(), HashMap.class);
                                    if (Identification.equals("1")) {
                                        handler1.sendEmptyMessage(1);
                                    } else if (Identification.equals("2")) {
                                        handler1.sendEmptyMessage(2);
                                    } else if (Identification.equals("3")) {
                                        handler1.sendEmptyMessage(3);
                                    }
                                } else if (retvalue.getInt("status") == 0) {//没有数据
                                    // Status 0 clears the rows but still sends the code, so code 2
                                    // shows an empty list with the server message in tvcontent and
                                    // code 3 adds nothing.
                                    data = new JSONArray();
                                    squareMore = false;
                                    getCompanyUserList = new ArrayList<HashMap>();
                                    if (!retvalue.getString("msg").equals("")) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                    if (Identification.equals("1")) {
                                        handler1.sendEmptyMessage(1);
                                    } else if (Identification.equals("2")) {
                                        handler1.sendEmptyMessage(2);
                                    } else if (Identification.equals("3")) {
                                        handler1.sendEmptyMessage(3);
                                    }
                                } else {//请求数据错误
                                    // Any other status shows its message, if there is one, and
                                    // calls ForcedExit; handler1 gets no message.
                                    if (!(retvalue.getString("msg") == null) && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the spinner is already off.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any search keyword before reloading page 1.
                sp_query = "";
                setRefreshListenerData();
            }
        });
    }

    /**
     * Code 2 discards contentList before rebuilding it from the new first page.
     */
    private void setRefreshListenerData() {
        page = 1;
        getCompanyUserList("2",is_relation);

    }

    private void back() {
        AllBack(AllSanpDate.NewProductSettingsActivity);
    }

    /**
     * Runs once, from handler1 code 1: SetData first fills contentList from the first reply, then
     * the adapter is built on it and the tabs, search bar, row buttons and paging are wired.
     */
    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        SetData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new MyOrderAdapter(act, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(final int i) {
                // class_type is the is_relation of the tab the row was loaded in. A row from the
                // unrelated tab ("0") sends is_relation "1" to add it to category 2951, and a row
                // from the related tab ("1") sends "0" to remove it.
                if (contentList.get(i).class_type.equals("0")) {
                    List<HashMap> UpDatahashMaps = new ArrayList<HashMap>();
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            put("sort_id", "2951");
                            put("erp_spid", contentList.get(i).erp_spid);
                            put("is_relation", "1");//1加入 0移除
                        }
                    };
                    UpDatahashMaps.add(map);
                    // setJSONObject turns the one-entry list into the sp_list text that
                    // SpSortRelationEdit posts.
                    String sort_list = setJSONObject(UpDatahashMaps).toString();
                    SpSortRelationEdit(sort_list,i);
                }else if (contentList.get(i).class_type.equals("1")) {
                    List<HashMap> UpDatahashMaps = new ArrayList<HashMap>();
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            put("sort_id", "2951");
                            put("erp_spid", contentList.get(i).erp_spid);
                            put("is_relation", "0");//1加入 0移除
                        }
                    };
                    UpDatahashMaps.add(map);
                    String sort_list = setJSONObject(UpDatahashMaps).toString();
                    SpSortRelationEdit(sort_list,i);
                }
            }
        });
        //给recyclerView加载listener,上拉加载
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore is cleared before the request, so more scroll events cannot start
                // another page until a reply with data sets it again. For example, with page 1
                // loaded, reaching the end requests page 2 with code 3.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getCompanyUserList("3",is_relation);
                }

            }
        });

    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so the view changes below run there.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A new list is needed because SetData only appends; the new list is then passed
                // to the adapter's replaceData.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            }
            // An empty result hides the RecyclerView and shows the content placeholder instead.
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

    private void SetData() {
        // Adds one item for each row of the latest page. A missing picture_3_url becomes an empty
        // string, but each other field is read with toString and must be present in the row.
        for (int i = 0; i < getCompanyUserList.size(); i++) {
            bigItemcontent = new Tab1RecyclerViewData();
            bigItemcontent.viewType = mItemType;
            if (!(getCompanyUserList.get(i).get("picture_3_url") == null)) {
                bigItemcontent.menu_icon_url = getCompanyUserList.get(i).get("picture_3_url").toString();
            } else {
                bigItemcontent.menu_icon_url = "";
            }
            bigItemcontent.id = getCompanyUserList.get(i).get("id").toString();
            bigItemcontent.erp_spid = getCompanyUserList.get(i).get("erp_spid").toString();
            // Every item gets the current tab's is_relation, which the row button reads later.
            bigItemcontent.class_type = is_relation;// 0展示为加入,1展示为移除
            bigItemcontent.sp_no = getCompanyUserList.get(i).get("sp_no").toString();
            bigItemcontent.sp_pzwh = getCompanyUserList.get(i).get("sp_pzwh").toString();
            bigItemcontent.sp_name = getCompanyUserList.get(i).get("sp_name").toString();
            bigItemcontent.manufactor = getCompanyUserList.get(i).get("manufactor").toString();
            bigItemcontent.sp_gg = getCompanyUserList.get(i).get("sp_gg").toString();
            bigItemcontent.sp_unit = getCompanyUserList.get(i).get("sp_unit").toString();
            bigItemcontent.sp_price = getCompanyUserList.get(i).get("sp_price").toString();
            contentList.add(bigItemcontent);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key makes leaving go through AllBack; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键时的操作
            back();
            return true; //已处理
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            // Opens the search screen; its answer comes back in onActivityResult under request
            // code 100.
            case R.id.ll_top:
                Intent intent = new Intent(act, OpeningorderListPopu.class);
                startActivityForResult(intent, 100);
                break;
            // Each tab clears the search, goes back to page 1 and sets is_relation before
            // reloading with code 2; btn1 shows related products and btn2 unrelated ones.
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    sp_query = "";
                    page=1;
                    is_relation="1";
                    getCompanyUserList("2",is_relation);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    sp_query = "";
                    page=1;
                    is_relation="0";
                    getCompanyUserList("2",is_relation);
                }
                break;


        }
    }

    private void SpSortRelationEdit(final String sp_list, final int i) {
        // sptosort "1" is sent with every edit; sp_list is the JSON text the row button built for
        // a single product.
        final Map<String, String> pas = initParams("SpSortRelationEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sp_list", sp_list);
        pas.put("sptosort", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                final JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // On success the current tab reloads from page 1 with code 2, so
                                // the list is rebuilt from the server's data, and the server
                                // message is shown.
                                if (retvalue.getInt("status") == 1) {
                                    page = 1;
                                    getCompanyUserList("2",is_relation);
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                } else if (retvalue.getInt("status") == 0) {
                                    if (!(retvalue.getString("msg") == null) && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (!(retvalue.getString("msg") == null) && !retvalue.getString("msg").equals("")) {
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


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                // Only a non-empty "data" extra becomes the new search keyword and starts a reload
                // from page 1; an empty one keeps the current list and keyword.
                if (!data.getStringExtra("data").equals("")) {
                    sp_query = data.getStringExtra("data").toString();
                    setRefreshListenerData();
                }
            }
        }
    }

    /**
     * Reads the default display's width in pixels, which is passed to MyOrderAdapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
