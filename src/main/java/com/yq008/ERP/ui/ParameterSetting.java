/*
 * Shows a grouped list of system parameters loaded from the server and lets the user change each
 * one. onCreate sends the first SystemParamList request. Its callback stores the response in
 * hashMaps and data, then posts a message to handler1. On the first load handler1 builds the views
 * through intview; on later loads it rebuilds or extends contentList through SetData. Tapping a
 * row either posts a switch value at once or opens OrderRemark or ParameterSettingpopu, whose
 * results come back through onActivityResult and are posted by SystemParamCompanyValueSet. Request
 * filters and the tapped row position are passed between screens in static fields of AllSanpDate.
 */
package com.yq008.ERP.ui;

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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数设置
 * 详情
 */
public class ParameterSetting extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back, ll_find;
    private RecyclerView recyclerView2;
    //下拉刷新
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;//加载动画
    private MyOrderAdapter adapter;
    /**
     * Set true after a page with status 1 arrives, and false on status 0 or when a load-more
     * request starts. The load-more listener therefore sends at most one page request at a time
     * and stops once the server reports no more data.
     */
    boolean squareMore = false;
    /**
     * Flattened rows shown by the adapter: for each group, a header row with viewType 7 followed
     * by one row per parameter. Indices here match the adapter positions used by item clicks and
     * by onActivityResult.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Scratch reference that SetData reuses for the row it is currently building.
     */
    Tab1RecyclerViewData bigItemcontent = null;
    /**
     * Group objects of the latest response as maps, in the same order as data; SetData indexes
     * both with the same i.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Raw JSON array of the latest page; SetData reads each group's nested "list" from it.
     */
    JSONArray data = new JSONArray();
    private TextView tvname, tvcontent;
    /**
     * One-based page number sent with each request; reset to 1 on pull refresh and incremented on
     * load more.
     */
    private int page = 1;
    /**
     * Empty-state container, shown in place of recyclerView2 when contentList has no rows.
     */
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parametersetting);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = findViewById(R.id.tvcontent);
        content = findViewById(R.id.content);
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        // Pull refresh and load more are switched off here; the listeners set later in
        // setRefreshListener only act when the layout triggers them.
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout.setEnableRefresh(false);
        // Initial load: Identification "1" makes the callback send message 1, which builds the
        // list views.
        getCompanyUserList("1");
    }

    /**
     * 请求数据
     * Identification    1：初始化    2:下拉刷新    3：加载更多
     */
    private void getCompanyUserList(String Identification) {
        // Builds the SystemParamList request; the fixed fields below are sent on every page, and
        // page selects which slice is returned.
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", AllSanpDate.ParameterSettingsort_up_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "0");
        pas.put("sort_class_type", "3");
        pas.put("page", page + "");
        // Optional filters are added only when the shared static value is non-empty, so an empty
        // string means no filter.
        if (!AllSanpDate.Sys_menu_id.equals("")) {
            pas.put("sys_menu_id", AllSanpDate.Sys_menu_id);
        }
        if (!AllSanpDate.func_value_field.equals("")) {
            pas.put("func_value_field", AllSanpDate.func_value_field);
        }
        if (!AllSanpDate.SmartParameterSettinggroup_id.equals("")) {
            pas.put("group_id", AllSanpDate.SmartParameterSettinggroup_id);
        }
        if (!AllSanpDate.SmartParameterSettinguser_id.equals("")) {
            pas.put("user_id", AllSanpDate.SmartParameterSettinguser_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators are stopped before the response is inspected, so the layout does
                // not stay in a loading state whatever the status.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    // Retstatus and Retstatustrue come from the base class; retvalue is read only
                    // when Retstatus returns false.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // The same array is kept twice: hashMaps holds each group as a map for
                            // SetData's top-level fields, while data keeps the JSON form so
                            // SetData can read nested lists by index.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Identification "3" (load more) sends handler message 3, which
                            // appends the new page's rows to the list.
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            squareMore = false;
                            hashMaps = new ArrayList<HashMap>();
                            data = new JSONArray();
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else {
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
     * Called once, from message 1, so the listeners exist only after the first page has been
     * shown.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //更新数据
                page = 1;
                getCompanyUserList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                //更新数据
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    getCompanyUserList("3");
                } else {
                    // No more pages: only the loading indicator is stopped.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on the thread that created the activity and may touch views.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            // First load: intview fills contentList itself through SetData and creates the
            // adapter, so SetData is not called again here.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A new list is created before SetData so a refresh does not duplicate rows; the
                // adapter is given the new reference.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // Load more: SetData appends the next page's rows to contentList.
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            // Empty-state switch run after every message. For example, status 0 on page 1 leaves
            // contentList empty, so content is shown with the server message in tvcontent.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化控件
     */
    private void intview() {

        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        // The title comes from a shared static value rather than from the intent.
        tvname.setText(AllSanpDate.ParameterSettingActivityName);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        // SetData fills contentList before the adapter is created, so the first setData call sees
        // every row.
        SetData();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        adapter = new MyOrderAdapter(act, recyclerView2, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // Switch row: the value sent is the opposite of ischoose, so true sends "0" and
                // false sends "1". The row only changes locally after the server replies with
                // status 1.
                if (contentList.get(i).viewType == 8) {//Switch开关
                    if (contentList.get(i).ischoose) {
                        SystemParamCompanyValueSet("0", contentList.get(i).id, "0", i);
                    } else {
                        SystemParamCompanyValueSet("0", contentList.get(i).id, "1", i);
                    }
                } else if (contentList.get(i).viewType == 9) {//文本框
                    // The current value is passed on only when isshow is true, so the placeholder
                    // text is never handed to OrderRemark as existing content.
                    if (contentList.get(i).isshow) {
                        AllSanpDate.OrderRemarkremark = contentList.get(i).system_param_company_value;
                    } else {
                        AllSanpDate.OrderRemarkremark = "";
                    }
                    // The position is stored statically because onActivityResult needs it to find
                    // the row after OrderRemark returns with request code 100.
                    AllSanpDate.ParameterSettingActivityPoition = i;
                    AllSanpDate.OrderRemarkActivity = "ParameterSetting";
                    AllSanpDate.OrderRemarkActivityName = contentList.get(i).name + "参数设置";
                    Intent intent = new Intent(act, OrderRemark.class);
                    startActivityForResult(intent, 100);
                } else if (contentList.get(i).viewType == 38) {
                    AllSanpDate.ParameterSettingpopulist = new ArrayList<MallFirstData>();
                    AllSanpDate.ParameterSettingpopuName = contentList.get(i).name;
                    AllSanpDate.ParameterSettingActivityPoition=i;
                    for (int y = 0; y < contentList.get(i).hashMapssp_list.size(); y++) {
                        MallFirstData bigItem1 = new MallFirstData();
                        bigItem1.viewType = 24;
                        bigItem1.id = contentList.get(i).hashMapssp_list.get(y).get("id").toString();
                        bigItem1.showimg = false;
                        bigItem1.bannertype = 0;
                        bigItem1.sort_name = contentList.get(i).hashMapssp_list.get(y).get("sort_name").toString();
                        AllSanpDate.ParameterSettingpopulist.add(bigItem1);
                    }
                    Intent intent = new Intent(act, ParameterSettingpopu.class);
                    startActivityForResult(intent, 200);
                } else if (contentList.get(i).viewType == 39) {
                    AllSanpDate.ParameterSettingpopulist = new ArrayList<MallFirstData>();
                    AllSanpDate.ParameterSettingpopuName = contentList.get(i).name;
                    AllSanpDate.ParameterSettingActivityPoition=i;
                    for (int y = 0; y < contentList.get(i).hashMapssp_list.size(); y++) {
                        MallFirstData bigItem1 = new MallFirstData();
                        bigItem1.viewType = 24;
                        bigItem1.id = contentList.get(i).hashMapssp_list.get(y).get("id").toString();
                        bigItem1.showimg = false;
                        bigItem1.bannertype = 1;
                        bigItem1.sort_name = contentList.get(i).hashMapssp_list.get(y).get("sort_name").toString();
                        AllSanpDate.ParameterSettingpopulist.add(bigItem1);
                    }
                    Intent intent = new Intent(act, ParameterSettingpopu.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
    }

    /**
     * 设置系统参数
     * Identification   0:Switch开关    1：文本框   2：列表选择
     */
    private void SystemParamCompanyValueSet(String Identification, String param_sort_id, String param_value, int i) {
        // Posts one parameter value, applying the same optional group_id and user_id rules as the
        // list request. The adapter row i is updated only on status 1.
        Map<String, String> pas = initParams("SystemParamCompanyValueSet");
        pas.put("param_sort_id", param_sort_id);
        pas.put("param_value", param_value);
        if (!AllSanpDate.SmartParameterSettinggroup_id.equals("")) {
            pas.put("group_id", AllSanpDate.SmartParameterSettinggroup_id);
        }
        if (!AllSanpDate.SmartParameterSettinguser_id.equals("")) {
            pas.put("user_id", AllSanpDate.SmartParameterSettinguser_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // "0" toggles the switch at i and "1" writes param_value into the text
                            // row; "2" makes no local change.
                            if (Identification.equals("0")) {
                                adapter.UpCheckBoxOnlyItem(i);
                            } else if (Identification.equals("1")) {
                                adapter.UpTextOnlyItem(i, param_value);
                            } else if (Identification.equals("2")) {

                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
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
     * Appends to contentList and never clears it; callers decide whether to start from an empty
     * list. Groups are indexed in hashMaps and data with the same i, so both must come from the
     * same response. For example, two groups holding 3 and 2 parameters add 7 rows.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItemcontent = new Tab1RecyclerViewData();
            bigItemcontent.viewType = 7;
            bigItemcontent.id = hashMaps.get(i).get("id").toString();
            bigItemcontent.name = hashMaps.get(i).get("sort_name").toString();
            // A missing sort_icon_url becomes an empty string instead of failing on toString.
            bigItemcontent.menu_icon_url = Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
            Random rd = new Random();
            // Each header gets a random value from 0 to 9, drawn again whenever the rows are
            // rebuilt.
            bigItemcontent.intimg = rd.nextInt(10);
            contentList.add(bigItemcontent);
            try {
                // If reading this group's nested list fails, its header row is already added, and
                // the remaining groups are still processed.
                JSONArray list = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> hashMapslist = JSON.parseArray(list.toString(), HashMap.class);
                for (int y = 0; y < hashMapslist.size(); y++) {
                    bigItemcontent = new Tab1RecyclerViewData();
                    bigItemcontent.sort_value = hashMapslist.get(y).get("sort_value").toString();
                    // sort_value chooses the row type: "" or "1" gives a switch (8), "2" text (9),
                    // "3" option list (38) and "4" option list (39). Any other value sets no
                    // viewType here.
                    if (bigItemcontent.sort_value.equals("") || bigItemcontent.sort_value.equals("1")) {
                        bigItemcontent.viewType = 8;
                        if (hashMapslist.get(y).get("system_param_company_value") != null) {
                            // Only an exact "0" means off; any other non-null value, such as "1",
                            // turns the switch on, and a null value means off.
                            if (hashMapslist.get(y).get("system_param_company_value").toString().equals("0")) {
                                bigItemcontent.ischoose = false;
                            } else {
                                bigItemcontent.ischoose = true;
                            }

                        } else {
                            bigItemcontent.ischoose = false;
                        }
                    } else if (bigItemcontent.sort_value.equals("2")) {//文本
                        bigItemcontent.viewType = 9;
                        if (hashMapslist.get(y).get("system_param_company_value") != null) {
                            // A non-empty value is shown as it is; a null or empty value shows the
                            // placeholder and sets isshow to false.
                            if (!hashMapslist.get(y).get("system_param_company_value").equals("")) {
                                bigItemcontent.isshow = true;
                                bigItemcontent.system_param_company_value = hashMapslist.get(y).get("system_param_company_value").toString();

                            } else {
                                bigItemcontent.isshow = false;
                                bigItemcontent.system_param_company_value = "请输入设置内容";
                            }
                        } else {
                            bigItemcontent.isshow = false;
                            bigItemcontent.system_param_company_value = "请输入设置内容";
                        }
                    } else if (bigItemcontent.sort_value.equals("3")) {
                        bigItemcontent.viewType = 38;
                        // Options are read from the JSON object at the same index y; a null list
                        // leaves hashMapssp_list unset for this row.
                        if (!list.getJSONObject(y).isNull("list")) {
                            JSONArray list2 = list.getJSONObject(y).getJSONArray("list");
                            List<HashMap> hashMapslist2 = JSON.parseArray(list2.toString(), HashMap.class);
                            bigItemcontent.hashMapssp_list = hashMapslist2;
                        }
                    } else if (bigItemcontent.sort_value.equals("4")) {
                        bigItemcontent.viewType = 39;
                        if (!list.getJSONObject(y).isNull("list")) {
                            JSONArray list2 = list.getJSONObject(y).getJSONArray("list");
                            List<HashMap> hashMapslist2 = JSON.parseArray(list2.toString(), HashMap.class);
                            bigItemcontent.hashMapssp_list = hashMapslist2;
                        }
                    }
                    bigItemcontent.id = hashMapslist.get(y).get("id").toString();
                    bigItemcontent.name = hashMapslist.get(y).get("sort_name").toString();
                    contentList.add(bigItemcontent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From OrderRemark: the non-empty "data" extra only gates the call. The value posted is
        // the text in AllSanpDate.OrderRemarkremark, for the row at the stored position.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                SystemParamCompanyValueSet("1", contentList.get(AllSanpDate.ParameterSettingActivityPoition).id, AllSanpDate.OrderRemarkremark, AllSanpDate.ParameterSettingActivityPoition);
            }
        } else if (requestCode == 200) {
            // From ParameterSettingpopu: the "data" extra itself is posted as the chosen value for
            // the stored row.
            if (data != null && !data.getStringExtra("data").equals("")) {
                SystemParamCompanyValueSet("2", contentList.get(AllSanpDate.ParameterSettingActivityPoition).id, data.getStringExtra("data").toString(), AllSanpDate.ParameterSettingActivityPoition);
            }
        }
    }

    /**
     * Closes with result code 20 and a "data" extra; both back paths in this class pass an empty
     * string.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * The back key is consumed and closes through back(""); other keys return false and are not
     * handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean t = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            t = true;
        }
        return t;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Repeated taps on the same view id within the interval ButtonUtils checks are
                // ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 得到窗口宽度
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }


}
