/*
 * Shows a paged list of stock-count orders, filtered by the status kept in
 * AllSanpDate.Locomotive_data_uploadstatus, and lets the user open, void or toggle the status of
 * each order. getInventoryZbList posts the ErpInventoryZbList request. When it succeeds, the rows
 * are parsed into Datas and a Handler message picks what happens next: 1 builds the views on first
 * load, 2 replaces the list and 3 appends the next page. SetData turns the rows in Datas into
 * Tab1RecyclerViewData items in contentList, which backs the adapter. Voiding or editing an order
 * posts its own request, and on success reloads page 1, so the list views only exist after the
 * first list reply.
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
import com.yq008.ERP.ui.Data.Issued_historyDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerAndStaffiInformationAdapter;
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
 * 盘点单列表：按状态查看、作废及修改盘点单
 */

public class Locomotive_data_upload extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    RadioButton btn1, btn2, btn3;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swiperefreshlayout;
    private CustomerAndStaffiInformationAdapter adapter;
    /**
     * Raw rows from the latest list reply. Each reply replaces this list, and SetData later reads
     * it on the handler.
     */
    List<HashMap> Datas = new ArrayList<HashMap>();
    Tab1RecyclerViewData bigItem;
    /**
     * Page number sent with the next list request. Pull-to-refresh, tab changes, voids and status
     * edits reset it to 1; the scroll listener increments it.
     */
    int page = 1, Rows;
    private LinearLayout content, ll_imgmore;
    private TextView tvcontent;
    /**
     * Gate for loading more. A reply with status 1 sets it true. A reply with status 0, or the
     * start of a load-more request, sets it false, so scroll events cannot fire a second page
     * request while one is pending.
     */
    boolean squareMore = false;
    /**
     * Items shown by the adapter. Message 2 clears and rebuilds it, message 3 appends to it, and
     * the item click callbacks index into it by position.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();

    /**
     * Holds the data array of the last successful list reply before fastjson converts it into
     * Datas.
     */
    JSONArray jsondata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the header views are bound here; the rest are bound in initView, which runs after
        // the first reply arrives.
        setContentView(R.layout.locomotive_data_upload);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // First request uses identification "1", so its reply triggers handler message 1, which
        // builds the list UI and registers pull-to-refresh.
        getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "1");

    }

    /**
     * Runs once, from handler message 1. It checks the tab that matches the current status, builds
     * the adapter from contentList, and wires the four item callbacks and scroll loading.
     */
    public void initView() {
        ll_imgmore = (LinearLayout) findViewById(R.id.ll_imgmore);
        ll_imgmore.setOnClickListener(this);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        // Only a status of "1", "2" or "3" checks a button; any other value leaves the buttons as
        // the layout set them.
        if (AllSanpDate.Locomotive_data_uploadstatus.equals("1")) {
            btn1.setChecked(true);
            btn2.setChecked(false);
            btn3.setChecked(false);
        }
        if (AllSanpDate.Locomotive_data_uploadstatus.equals("2")) {
            btn1.setChecked(false);
            btn2.setChecked(true);
            btn3.setChecked(false);
        }
        if (AllSanpDate.Locomotive_data_uploadstatus.equals("3")) {
            btn1.setChecked(false);
            btn2.setChecked(false);
            btn3.setChecked(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // SetData runs before the adapter is created, so the first page's rows are already in
        // contentList when the adapter receives it.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CustomerAndStaffiInformationAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new CustomerAndStaffiInformationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The row's order number, location id and status reach Inventory2 through static
                // AllSanpDate fields rather than intent extras, and the caller is recorded as this
                // screen.
                AllSanpDate.Inventory2System_dh = contentList.get(i).system_dh;
                AllSanpDate.Inventory2Hw_id = contentList.get(i).hw_id;
                AllSanpDate.status = contentList.get(i).status;
                AllSanpDate.Inventory2Activity = "Locomotive_data_upload";//盘点
                AllSanpDate.Inventory2Timelyis_power = "2";
                openActivityandfinish(Inventory2.class,  "Inventory2");

            }
        });
        adapter.SetOnItemDelClickListener(new CustomerAndStaffiInformationAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // The void action passes the row's id, not its system_dh, and only runs after the
                // user confirms the dialog.
                ShowOkAndCanceldialog(contentList.get(i).id);

            }
        });

        adapter.SetOnItemOneDelClickListener(new CustomerAndStaffiInformationAdapter.OnItemOneDelClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.Inventory2System_dh = contentList.get(i).system_dh;
                // Inventory2Next reads the order number from AllSanpDate; the erp_spid extra is
                // sent as an empty string.
                Intent intent = new Intent(act, Inventory2Next.class);
                intent.putExtra("erp_spid", "");
                startActivity(intent);
            }
        });
        adapter.SetOnItemTowClickListener(new CustomerAndStaffiInformationAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                // Toggle rule: status "1" is sent as "2", and every other status, including "3",
                // is sent as "1". For example, a row with status "2" produces a request with
                // status "1".
                if (contentList.get(i).status.equals("1")) {
                    ErpInventoryZbStatusEdit(contentList.get(i).system_dh, "2");
                } else {
                    ErpInventoryZbStatusEdit(contentList.get(i).system_dh, "1");
                }
            }
        });

        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // The flag is cleared before page is incremented, so one reply allows one
                // load-more. For example, after page 1 loads, scrolling sends page 2 with
                // identification "3", whose reply appends.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "3");
                }
            }
        });
    }

    /**
     * Maps each row of Datas to a new item and appends it. It does not clear contentList itself,
     * so the handler decides between replace and append. Each field is read with toString on the
     * map value.
     */
    private void SetData() {
        for (int i = 0; i < Datas.size(); i++) {
            bigItem = new Tab1RecyclerViewData();
            bigItem.id = Datas.get(i).get("id").toString();
            bigItem.status = Datas.get(i).get("status").toString();
            // viewType follows status: "1" gives 4, "2" gives 5 and "3" gives 6. Any other status
            // leaves the item's default viewType.
            if (Datas.get(i).get("status").equals("1")) {
                bigItem.viewType = 4;
            } else if (Datas.get(i).get("status").equals("2")) {
                bigItem.viewType = 5;
            } else if (Datas.get(i).get("status").equals("3")) {
                bigItem.viewType = 6;
            }
            bigItem.erp_bill_date = Datas.get(i).get("erp_bill_date").toString();
            bigItem.system_dh = Datas.get(i).get("system_dh").toString();
            bigItem.hw_name = Datas.get(i).get("hw_name").toString();
            bigItem.user_name = Datas.get(i).get("user_name").toString();
            bigItem.hw_id = Datas.get(i).get("hw_id").toString();
            bigItem.status_msg = Datas.get(i).get("status_msg").toString();
            bigItem.status_next_msg = Datas.get(i).get("status_next_msg").toString();
            contentList.add(bigItem);
        }
    }


    private void ShowOkAndCanceldialog(final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        // The positive button is labelled cancel and only dismisses. The negative button is
        // labelled confirm; it dismisses the dialog and then voids the order.
        builder.setMessage("请确认是否作废盘点单");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ErpInventoryZbDel(id);
                    }
                });
        builder.create().show();

    }

    /**
     * 作废盘点单
     */

    private void ErpInventoryZbDel(final String id) {
        // Posts the order id. A reply status of 1 reloads page 1 of the current tab in replace
        // mode and shows a success toast; 0 shows the message as a failure toast; any other value
        // shows the message and calls ForcedExit.
        Map<String, String> pas = initParams("ErpInventoryZbDel");
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Only the false branch of Retstatus reads retvalue; the true branch
                            // is handed to Retstatustrue.
                            if (Retstatus(jObj)) {
                                // 根据返回值true/false判断访问接口是成功还是失败
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    page = 1;
                                    getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "2");
                                    // An empty msg skips the toast, but the reload still happens.
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    //强制退出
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
     * Pull-to-refresh reloads page 1 of the current tab with identification "2", replacing the
     * list. It is registered only after the first load, once initView has run.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "2");
            }
        });
    }
    /**
     * Receives messages posted by the list callback. After any message it shows either the empty
     * view or the list, depending on contentList size. For example, switching to a tab whose reply
     * has status 0 empties Datas; message 2 then clears the list, and size 0 shows content with
     * the server msg in tvcontent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initView();        //首次显示加载
                setRefreshListener();
            } else if (msg.what == 2) {
                // Replace mode: old items are dropped before the new page's rows are added.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();

            } else if (msg.what == 3) {
                // Append mode: the rows of page n are added after those already shown.
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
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
     * Clears Issued_historyDate and resets the filter to "1", so the next visit starts on the
     * first tab, then returns to the activity named in Locomotive_data_uploadstatusActivity.
     */
    private void back() {
        Issued_historyDate.clear();
        AllSanpDate.Locomotive_data_uploadstatus = "1";
        AllBack(AllSanpDate.Locomotive_data_uploadstatusActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so rapid repeat taps on the same control
                // are ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn1)) {
                    // Each tab sets the shared status first, because getInventoryZbList and later
                    // reloads read it, then fetches page 1 in replace mode.
                    page = 1;
                    AllSanpDate.Locomotive_data_uploadstatus = "1";
                    getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "2");
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn2)) {
                    page = 1;
                    AllSanpDate.Locomotive_data_uploadstatus = "2";
                    getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "2");
                }
                break;
            case R.id.btn3:
                if (!ButtonUtils.isFastDoubleClick(R.id.btn3)) {
                    page = 1;
                    AllSanpDate.Locomotive_data_uploadstatus = "3";
                    getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "2");
                }
                break;
            case R.id.ll_imgmore:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_imgmore)) {
                    // Opens InventoryLocation with the caller recorded as "SingleInventory", and
                    // resets the filter to "1" for the next visit.
                    AllSanpDate.InventoryLocationActivity = "SingleInventory";
                    AllSanpDate.Locomotive_data_uploadstatus = "1";
                    openActivityandfinish(InventoryLocation.class,  "InventoryLocation");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改盘点单状态
     */

    private void ErpInventoryZbStatusEdit(String system_dh, String status) {
        // Posts the order number and its new status. Success (1) clears the list and reloads page
        // 1 without a toast; 0 shows the message; any other value shows the message and forces
        // exit.
        Map<String, String> pas = initParams("ErpInventoryZbStatusEdit");
        pas.put("system_dh", system_dh);
        pas.put("status", status);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                // 根据返回值true/false判断访问接口是成功还是失败
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // The list is cleared before the reload is sent; message 2
                                    // from the reload clears it again before rebuilding.
                                    contentList.clear();
                                    page = 1;
                                    getInventoryZbList(page, AllSanpDate.Locomotive_data_uploadstatus, "2");
                                } else if (retvalue.getInt("status") == 0) {
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    //强制退出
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
     * 获取盘点单列表
     */

    private void getInventoryZbList(int page, String status, final String Identification) {
        // page is sent as a decimal string, for example "2". Identification only picks the handler
        // message: "1" first load, "2" replace, "3" append.
        Map<String, String> pas = initParams("ErpInventoryZbList");
        pas.put("page", page + "");
        pas.put("status", status);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        // The refresh spinner is stopped on every successful callback, whether or
                        // not the request came from a pull.
                        swiperefreshlayout.setRefreshing(false);
                        try {
                            if (Retstatus(jObj)) {
                                // 根据返回值true/false判断访问接口是成功还是失败
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;//加载更多
                                    jsondata = retvalue.getJSONArray("data");
                                    // fastjson turns the data array into one HashMap per row;
                                    // SetData reads these later when the handler message runs.
                                    Datas = JSON.parseArray(jsondata.toString(),
                                            HashMap.class);
                                    // An identification other than "1", "2" or "3" posts no
                                    // message, so the list would not be updated.
                                    if (Identification.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (Identification.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (Identification.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }

                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 means no rows. Datas is emptied, so message 3
                                    // appends nothing and message 2 leaves an empty list; msg
                                    // becomes the empty-view text.
                                    squareMore = false;//无更多数据
                                    Datas = new ArrayList<>();
                                    if (!retvalue.getString("msg").equals("")) {
                                        tvcontent.setText(retvalue.getString("msg"));
                                    }
                                    if (Identification.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (Identification.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (Identification.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    //强制退出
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
        // Only the back key is handled and consumed. Other keys return false without calling the
        // superclass, reporting them as not handled.
        boolean flag = false;// 仅处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    @Override
    public String setTitle() {
        return "";
    }


}
