/*
 * Shows a paged, pull-to-refresh list of auxiliary-query entries for the company id in
 * AllSanpDate.AuxiliaryQueryid, and lets the user delete an entry or open AuxiliaryQuery to add or
 * edit one. ValueFieldList posts the request and stores the returned rows in the static
 * AllSanpDate.AuxiliaryQueryhashMaps. It then sends handler a message whose what code (1 first
 * load, 2 refresh, 3 load more) decides whether views are built, the list is rebuilt or rows are
 * appended. SetData turns those shared maps into CategoriesData rows in contentList, which the
 * adapter displays. The list views and refresh listeners are set up only when the first-load reply
 * arrives, so recyclerView and adapter are null until then.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuxiliaryQueryList extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content, back;
    private TextView tvcontent;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    /**
     * Scratch row that SetData reassigns for each map it converts.
     */
    CategoriesData bigItem1 = null;
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    private String picture_3 = "";
    private LinearLayout ll_submit;
    /**
     * Holds the data array from the latest list or delete reply.
     */
    private JSONArray data = new JSONArray();
    /**
     * Set true only by a status 1 list reply; load-more checks it and clears it before asking for
     * the next page, so after a status 0 load-more reply no further page is requested.
     */
    boolean squareMore = false;
    /**
     * Page number sent to the server: starts at 1, is reset to 1 on refresh and goes up by one on
     * each load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.auxiliaryquerylist);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        content = findViewById(R.id.content);
        tvcontent = findViewById(R.id.tvcontent);
        // First load uses type 1; the list views are built in handler once this reply arrives.
        ValueFieldList(page, "1");
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and type 2 makes handler discard the old rows.
                page = 1;
                ValueFieldList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ValueFieldList(page, "3");
                } else {
                    // Nothing more to fetch, so only the footer spinner is stopped.
                    swiperefreshlayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Runs on the UI thread and applies list replies; ValueFieldList chooses the what code from
     * its type argument.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A fresh list means a refresh shows only page 1; type 3 below keeps the old list
                // and appends, e.g. 10 shown rows plus a 10-row page gives 20.
                contentList = new ArrayList<CategoriesData>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            }

            // An empty list shows the content panel (whose tvcontent may hold the server message)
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

    //辅助查询
    private void ValueFieldList(final int page, final String type) {
        // Points requests at the public API base before the parameters are built.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("ValueFieldList");
        pas.put("app_menu_shop_company_id", AllSanpDate.AuxiliaryQueryid);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both spinners are stopped whatever the reply says, so neither stays
                            // stuck.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // When Retstatus accepts the reply, Retstatustrue handles it and
                            // nothing else here runs.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                                return;
                            }
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                squareMore = true;
                                data = retvalue.getJSONArray("data");
                                // Parsed into plain maps and shared through AllSanpDate, where
                                // SetData reads them.
                                AllSanpDate.AuxiliaryQueryhashMaps = JSON.parseArray(data.toString(),
                                        HashMap.class);
                                //1.第一次加载数据  2. 下拉刷新  3.加载更多
                                if (type.equals("1")) {
                                    handler.sendEmptyMessage(1);
                                } else if (type.equals("2")) {
                                    handler.sendEmptyMessage(2);
                                } else if (type.equals("3")) {
                                    handler.sendEmptyMessage(3);
                                }
                                setMoreDta(mrefreshfooter, true, "加载更多");
                            } else if (retvalue.getInt("status") == 0) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                if (retvalue.getString("msg") != null) {
                                    // This page is the parameter, not the field: an empty first
                                    // page puts the message in the empty view, while an empty
                                    // later page shows a toast.
                                    if (page == 1) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    } else {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                }
                                // Clearing the rows makes SetData add nothing, so type 2 leaves
                                // the list empty and shows the empty view, while type 3 leaves the
                                // shown rows unchanged.
                                data = new JSONArray();
                                AllSanpDate.AuxiliaryQueryhashMaps = new ArrayList<>();
                                if (type.equals("1")) {
                                    handler.sendEmptyMessage(1);
                                } else if (type.equals("2")) {
                                    handler.sendEmptyMessage(2);
                                } else if (type.equals("3")) {
                                    handler.sendEmptyMessage(3);
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                // Any other status shows the message and passes the reply to
                                // ForcedExit.
                                ForcedExit(jObj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * 初始化view
     */
    private void intview() {
        // ll_submit is the add button handled in onClick.
        ll_submit = findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Appends the first page's rows to contentList before the adapter receives it.
        SetData();
        //设置适配器
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(final int i) {
                // Deletes the entry by the id of the row at the tapped position.
                ValidFieldAddEditDel(contentList.get(i).id, i);
            }
        });
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.AuxiliaryQueryListitem = new CategoriesData();
                // Hands the row to AuxiliaryQuery through the static field; request code 100 is
                // the one onActivityResult checks.
                AllSanpDate.AuxiliaryQueryListitem = contentList.get(i);
                Intent intent = new Intent(act, AuxiliaryQuery.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Appends one CategoriesData row (viewType 11) per map in AllSanpDate.AuxiliaryQueryhashMaps
     * to contentList; callers that need a rebuild replace contentList first. Each map must hold
     * all five keys read here, because toString is called on each value.
     */
    private void SetData() {
        for (int i = 0; i < AllSanpDate.AuxiliaryQueryhashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 11;
            bigItem1.id = AllSanpDate.AuxiliaryQueryhashMaps.get(i).get("id").toString();
            bigItem1.func_key = AllSanpDate.AuxiliaryQueryhashMaps.get(i).get("func_key").toString();
            // The server key func_value goes into the field func_values.
            bigItem1.func_values = AllSanpDate.AuxiliaryQueryhashMaps.get(i).get("func_value").toString();
            bigItem1.func_condition = AllSanpDate.AuxiliaryQueryhashMaps.get(i).get("func_condition").toString();
            bigItem1.app_menu_shop_company_id = AllSanpDate.AuxiliaryQueryhashMaps.get(i).get("app_menu_shop_company_id").toString();
            contentList.add(bigItem1);
        }
    }

    //删除辅助查询
    private void ValidFieldAddEditDel(String id, final int n) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("ValidFieldAddEditDel");
        // is_del set to 1 turns the add/edit/delete call into a delete of this id.
        pas.put("is_del", "1");
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                                return;
                            }
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                                // The reply carries the remaining list, which replaces the shared
                                // maps and the shown rows as a whole.
                                data = retvalue.getJSONArray("data");
                                AllSanpDate.AuxiliaryQueryhashMaps = JSON.parseArray(data.toString(),
                                        HashMap.class);
                                contentList = new ArrayList<CategoriesData>();
                                SetData();
                                adapter.replaceData(contentList);

                            } else if (retvalue.getInt("status") == 0) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here; other keys return false without reaching the superclass
            // handler.
            back();
            return true;
        }
        return false;
    }


    /**
     * 功能：返回数据
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Result code 20 with an empty data extra goes back to the caller.
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_submit:
                //新增辅助查询
                AllSanpDate.AuxiliaryQueryListitem = new CategoriesData();
                AllSanpDate.AuxiliaryQueryListitem.app_menu_shop_company_id = AllSanpDate.AuxiliaryQueryid;
                AllSanpDate.AuxiliaryQueryListitem.id = "";
                AllSanpDate.AuxiliaryQueryListitem.func_values = "";
                AllSanpDate.AuxiliaryQueryListitem.func_key = "";
                AllSanpDate.AuxiliaryQueryListitem.func_condition = "";
                Intent intent = new Intent(act, AuxiliaryQuery.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                // A non-empty data extra rebuilds the rows from whatever AuxiliaryQueryhashMaps
                // holds now, without a new request; a non-null result intent must carry the data
                // extra.
                if (!data.getStringExtra("data").equals("")) {
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                }
            }
        }
    }
}
