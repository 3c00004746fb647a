/*
 * Builds a paged, searchable list of rows from the ErpKsxxList request. Depending on static mode
 * flags in AllSanpDate, a tapped row either opens another screen or has its fields copied into
 * AllSanpDate before the screen returns result code 20 to its caller. Every request goes through
 * ErpKsxxList, whose callback stores the returned rows in GetCompanyListDatas and posts message 1,
 * 2 or 3 to handler1. The handler builds the views on the first reply, replaces the list on 2 and
 * appends to it on 3. The page number, the squareMore flag, the search text and the filter fields
 * are shared by all requests. The first reply must arrive before any search, refresh or button
 * works, because intview creates the adapter and registers those listeners only then.
 */
package com.yq008.ERP.ui;

import android.annotation.SuppressLint;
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
import android.widget.CheckBox;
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
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.VisitTask.VisitTaskSubject;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerListEffective extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private MRefreshFooter mrefreshfooter;
    private TextView tvcontent, tv1, tv2, tv_top;
    private LinearLayout content, ll_sure;
    private CheckBox checkBox1;
    private LinearLayout back;
    private SmartRefreshLayout swiperefreshlayout;
    private RadioGroup radiogroup;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    /**
     * Rows rendered by the adapter. SetData only appends to it, so callers that replace the list
     * clear it first.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    Tab1RecyclerViewData bigItemcontent = null;
    /**
     * Raw rows from the latest reply, one map per JSON object. A status 0 reply resets it to
     * empty, so the next SetData adds nothing.
     */
    List<HashMap> GetCompanyListDatas = new ArrayList<>();
    private ClearWriteEditText et;
    /**
     * One-based page index sent with each request. Search, refresh and the filter buttons reset it
     * to 1, and load-more increments it.
     */
    int page = 1;
    /**
     * stre holds the current search text. user_id is left out of the request when it is empty,
     * which is what btn2 does.
     */
    private String stre = "", user_id, user_id_relation;
    /**
     * Set true only after a status 1 reply. Load-more clears it before requesting, so a second
     * swipe cannot fetch the same page twice while a request is pending.
     */
    boolean squareMore = false;
    private RadioButton btn1, btn2;
    /**
     * An empty valid_fwyxqz means no date filter. A non-empty form_source overrides the static
     * AllSanpDate.CustomerListform_source in the request.
     */
    private String valid_fwyxqz = "", form_source = "";
    /**
     * Extra value returned to the caller in back(). It becomes "str" after VisitTaskSubject
     * returns non-empty data.
     */
    private String str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerlisteffective);
        // 沉浸状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(CustomerListEffective.this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);

        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        tv_top = (TextView) findViewById(R.id.tv_top);
        user_id = UserData.user_id;
        user_id_relation = "1";
        // Mode "4" shows the top label instead of the radio buttons, sets form_source to "1" and
        // sends user_id_relation "0" instead of the default "1".
        if (AllSanpDate.CustomerListEffectiveActivityType.equals("4")) {
            form_source = "1";
            tv_top.setVisibility(View.VISIBLE);
            radiogroup.setVisibility(View.GONE);
            user_id_relation = "0";
        }
        // The first load uses identification "1", so the reply both fills the list and builds the
        // views through handler message 1.
        ErpKsxxList(stre, "1", valid_fwyxqz);
    }

    /**
     * Identification selects the handler message posted after the reply: "1" builds the views, "2"
     * replaces the list and "3" appends a page.
     */
    private void ErpKsxxList(String query_str, final String Identification, final String valid_fwyxqz) {
        Map<String, String> pas = initParams("ErpKsxxList");
        pas.put("query_str", query_str);
        pas.put("page", page + "");
        pas.put("user_id_relation", user_id_relation);
        // Map.put replaces earlier values, so the field form_source set below wins over this
        // static value. For example, in mode "4" the request always carries "1".
        pas.put("form_source", AllSanpDate.CustomerListform_source);
        if (!user_id.equals("")) {
            pas.put("user_id", user_id);
        }
        if (!valid_fwyxqz.equals("")) {
            pas.put("valid_fwyxqz", valid_fwyxqz);
        }
        if (!form_source.equals("")) {
            pas.put("form_source", form_source);
        }

        sendJsonObjectPost(pas, "" + getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped first so the refresh layout settles whatever the
                    // reply status is.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus(jObj) is true, handling goes to Retstatustrue and none of the
                    // status branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // tv2 shows the server-side count, while tv1, set in the handler,
                            // shows how many rows are loaded.
                            tv2.setText(retvalue.getString("count").toString());
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // More pages may exist, so load-more is allowed again.
                            squareMore = true;
                            JSONArray GetCompanyListJson = retvalue.getJSONArray("data");
                            GetCompanyListDatas = JSON.parseArray(GetCompanyListJson.toString(), HashMap.class);
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            // The view update is posted to handler1 rather than done here, so it
                            // runs in the handler's message handling after this callback returns.
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no more rows. On page 1 the message goes into the
                            // empty-state text; on later pages it is only a toast.
                            squareMore = false;
                            GetCompanyListDatas = new ArrayList<>();
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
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
                            } else if (Identification.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the message, if one is present, and passes
                            // the reply to ForcedExit. The list is not updated.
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

    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Message 2 clears the list again, so filter-button requests that did not clear
                // contentList themselves still end up with only the new rows.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // Message 3 appends the new page to the rows already shown.
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            // Runs for every message and toggles between the empty-state panel and the list. For
            // example, a status 0 reply on page 1 leaves zero rows, so the panel with the server
            // message is shown.
            tv1.setText("" + contentList.size());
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
     * Called only from handler message 1, so pull-to-refresh and load-more are inactive until the
     * first reply has been handled.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The typed text in stre is reused, so a refresh repeats the current search and
                // filters from page 1.
                contentList.clear();
                page = 1;
                ErpKsxxList(stre, "2", valid_fwyxqz);
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When squareMore is false, the footer is simply closed and no request is sent.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpKsxxList(stre, "3", valid_fwyxqz);
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Clears three static selection fields first. For the four listed callers, the screen finishes
     * with result code 20 and str as the "data" extra; every other caller goes through AllBack.
     */
    private void back() {
        AllSanpDate.CreateBranchCompany_name = "";
        AllSanpDate.CreateBranchCompany_no = "";
        AllSanpDate.CustomerListEffectiveActivityShow = "";
        if (AllSanpDate.CustomerListEffectiveActivity.equals("Openingorder")
                || AllSanpDate.CustomerListEffectiveActivity.equals("AddWorkOrder")
                || AllSanpDate.CustomerListEffectiveActivity.equals("QualityInformationSettings")
                || AllSanpDate.CustomerListEffectiveActivity.equals("VisitTasklist")) {
            Intent data = new Intent();
            data.putExtra("data", str);
            setResult(20, data);
            finish();
        } else {
            AllBack(AllSanpDate.CustomerListEffectiveActivity);
        }
    }

    //界面视图
    private void intview() {
        // The confirm bar, which toggles the date filter, is shown and clickable only in mode "1".
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        if (AllSanpDate.CustomerListEffectiveActivityType.equals("1")) {
            ll_sure.setVisibility(View.VISIBLE);
            ll_sure.setOnClickListener(this);
        }
        et = (ClearWriteEditText) findViewById(R.id.et);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Converts the rows already fetched by the first reply before the adapter is attached.
        SetData();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // The window width in pixels is passed to the adapter.
        adapter = new MyOrderAdapter(act, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //s 输入框中变化后的内容
                stre = s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //hideKeyboard
                    //隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(CustomerListEffective.this.act, et);
                    contentList.clear();
                    page = 1;
                    ErpKsxxList(stre, "2", valid_fwyxqz);

                }
                // Returns false for every action, including search.
                return false;
            }
        });
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {
                // Row view types come from SetData: 10 and 11 for modes "1" and "2", and 12 for
                // modes "3" and "4".
                if (contentList.get(i).viewType == 10 || contentList.get(i).viewType == 11) {
                    // CustomerListEffectiveActivityShow "2" prepares the CreateBranch static
                    // fields from the row and opens CreateBranchChoice with request code 2000.
                    if (AllSanpDate.CustomerListEffectiveActivityShow.equals("2")) {
                        AllSanpDate.CompanySettingActivity = "";
                        AllSanpDate.CreateBranchActivity = "CustomerListEffective";
                        AllSanpDate.CCreateBranchChoiceActivity = "CustomerListEffective";
                        AllSanpDate.CreateBranchCompany_name = contentList.get(i).ks_name;
                        AllSanpDate.CreateBranchCompany_no = contentList.get(i).ks_no;
                        AllSanpDate.CreateBranchType = "1";
                        AllSanpDate.setCompanyListId("");
                        Intent intent = new Intent(act, CreateBranchChoice.class);
                        startActivityForResult(intent, 2000);
                    } else if (AllSanpDate.CustomerListEffectiveActivityShow.equals("3")) {
                        AllSanpDate.AddWorkOrderks_name = contentList.get(i).ks_name;
                        AllSanpDate.AddWorkOrderks_no = contentList.get(i).ks_no;

                        Intent data = new Intent();
                        data.putExtra("data", "str");
                        setResult(20, data);
                        finish();
                    } else {
                        // Otherwise only erp_ksid is passed, through a static field, and
                        // CustomerDetails opens with request code 200.
                        AllSanpDate.CustomerDetailserp_ksid = contentList.get(i).erp_ksid;
                        Intent intent = new Intent(act, CustomerDetails.class);
                        startActivityForResult(intent, 200);
                    }
                } else if (contentList.get(i).viewType == 12) {
                    // For the VisitTasklist caller, a view type 12 row opens VisitTaskSubject with
                    // request code 400. Its non-empty result later sets str, which back() returns.
                    if (AllSanpDate.CustomerListEffectiveActivity.equals("VisitTasklist")) {
                        AllSanpDate.VisitTaskSubjectCompanyid = contentList.get(i).erp_ksid;
                        AllSanpDate.VisitTaskItemid = "";
                        Intent intent = new Intent(act, VisitTaskSubject.class);
                        startActivityForResult(intent, 400);
                    } else {
                        AllSanpDate.Openingordererp_ksname = contentList.get(i).ks_name;
                        AllSanpDate.Openingordererp_ksid = contentList.get(i).erp_ksid;
                        AllSanpDate.Openingordererp_ks_no = contentList.get(i).ks_no;
                        Intent data = new Intent();
                        data.putExtra("data", "str");
                        setResult(20, data);
                        finish();
                    }
                }
            }

        });

        adapter.SetOnItemOneCheckBoxClickListener(new MyOrderAdapter.OnItemOneCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                // The checkbox on a row opens CustomerAndStaffiInformation with request code 300.
                // The request name, id key and row id are passed through static fields.
                AllSanpDate.CustomerAndStaffiInformationActivityName = contentList.get(i).ks_name;
                AllSanpDate.CustomerAndStaffiInformationfuntion = "ErpKsxxCompanyUserList";
                AllSanpDate.CustomerAndStaffiInformationidkey = "erp_ksid";
                AllSanpDate.CustomerAndStaffiInformationType = "1";
                AllSanpDate.CustomerAndStaffiInformationid = contentList.get(i).erp_ksid;
                Intent intent = new Intent(act, CustomerAndStaffiInformation.class);
                startActivityForResult(intent, 300);
            }
        });
    }

    /**
     * Appends one Tab1RecyclerViewData per raw row. The view type and the optional fwyxqz and
     * company_code_relation fields depend on the mode; the optional fields default to "" when
     * absent. The five common fields are read with toString on each map entry.
     */
    private void SetData() {
        for (int i = 0; i < GetCompanyListDatas.size(); i++) {
            bigItemcontent = new Tab1RecyclerViewData();
            if (AllSanpDate.CustomerListEffectiveActivityType.equals("1")) {
                bigItemcontent.viewType = 10;
                if (GetCompanyListDatas.get(i).get("fwyxqz") != null) {
                    bigItemcontent.fwyxqz = GetCompanyListDatas.get(i).get("fwyxqz").toString();
                } else {
                    bigItemcontent.fwyxqz = "";
                }

                if (GetCompanyListDatas.get(i).get("company_code_relation") != null) {
                    bigItemcontent.company_code_relation = GetCompanyListDatas.get(i).get("company_code_relation").toString();
                } else {
                    bigItemcontent.company_code_relation = "";
                }

            } else if (AllSanpDate.CustomerListEffectiveActivityType.equals("2")) {
                bigItemcontent.viewType = 11;
            } else if (AllSanpDate.CustomerListEffectiveActivityType.equals("3") || AllSanpDate.CustomerListEffectiveActivityType.equals("4")) {
                bigItemcontent.viewType = 12;
            }

            bigItemcontent.erp_ksid = GetCompanyListDatas.get(i).get("erp_ksid").toString();
            bigItemcontent.ks_no = GetCompanyListDatas.get(i).get("ks_no").toString();
            bigItemcontent.ks_name = GetCompanyListDatas.get(i).get("ks_name").toString();
            bigItemcontent.ks_staff = GetCompanyListDatas.get(i).get("ks_staff").toString();
            bigItemcontent.telephone = GetCompanyListDatas.get(i).get("ks_telephone").toString();
            contentList.add(bigItemcontent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The back key is routed to back() and consumed. Every other key returns false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            // On a normal click, the date filter toggles with the checkbox. Checking it sets
            // valid_fwyxqz to today's date from mgetDay. Unchecking it sets valid_fwyxqz to "",
            // which leaves the filter out of the request. Either way the list reloads from page 1.
            case R.id.ll_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //重置查询，重置标识符为0
                    tv2.setText("0");
                    if (checkBox1.isChecked()) {
                        checkBox1.setChecked(false);
                        contentList.clear();
                        page = 1;
                        valid_fwyxqz = "";
                        ErpKsxxList(stre, "2", valid_fwyxqz);

                    } else {
                        checkBox1.setChecked(true);
                        contentList.clear();
                        page = 1;
                        valid_fwyxqz = mgetDay();
                        ErpKsxxList(stre, "2", valid_fwyxqz);

                    }
                    break;
                }
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //重置查询，重置标识符为0
                    tv2.setText("0");
                    // btn1 restricts the list to the logged-in user, sending user_id with
                    // user_id_relation "1".
                    user_id = UserData.user_id;
                    user_id_relation = "1";
                    page = 1;
                    ErpKsxxList(stre, "2", valid_fwyxqz);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //重置查询，重置标识符为0
                    tv2.setText("0");
                    // btn2 empties user_id so it is left out of the request, and sends
                    // user_id_relation "0".
                    user_id = "";
                    page = 1;
                    user_id_relation = "0";
                    ErpKsxxList(stre, "2", valid_fwyxqz);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//data为B中回传的Intent
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                if (AllSanpDate.CustomerListid.size() > 0) {

                }
            }
        } else if (requestCode == 400) {
            // A non-empty "data" extra from VisitTaskSubject marks that a selection was made
            // there. back() then returns "str" instead of "".
            if (data != null && !data.getStringExtra("data").equals("")) {
                str = "str";
            }
        }
    }

    /**
     * 当天日期，格式 yyyy-MM-dd
     */
    public static String mgetDay() {
        // Formats the current date as year-month-day with hyphens. Adding zero days leaves the
        // date unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, 0 - 0);
        Date d = c.getTime();
        return format.format(d);

    }

    /**
     * Reads the default display's width in pixels for the adapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
