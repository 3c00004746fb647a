/*
 * Shows a paged, pull-to-refresh list of grouped records inside a host WonderfulActivitiesProduct
 * activity, and starts payment for a chosen record. Group data is kept twice: as the org.json
 * array data and as the parallel fastjson list hashMaps. SetData flattens both into CategoriesData
 * rows for CategoriesAdapter. AppSpList does not build rows itself; it posts message 1, 2 or 3 to
 * handler, which first builds the RecyclerView, later replaces it on refresh or appends to it on
 * load-more, and page and squareMore carry paging state between the listeners and the response. A
 * button with key 4 calls RelationCreateOrder, which opens the payment screen with request code
 * 100, and a non-empty result from it reloads page 1.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WonderfulActivitiesProducttab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated root weakly; onCreateView reuses it while it still exists instead of
     * inflating again.
     */
    protected WeakReference<View> mRootView;
    private View v;

    /**
     * Host activity; the code casts it to WonderfulActivitiesProduct to read data, sp_query3 and
     * tab1handler3, so this fragment only works inside that activity.
     */
    public FragmentActivity tab;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;

    private RecyclerView recyclerView;

    private CategoriesAdapter adapter;
    /**
     * Scratch reference reused by SetData for each row; every row is a new object, so rows already
     * added are not changed by later assignments.
     */
    CategoriesData bigItem1 = null;
    /**
     * Flat rows handed to the adapter; message 2 swaps in a new list, while message 3 keeps
     * appending to the current one.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * fastjson copy of data in the same order, so index i in both refers to the same group;
     * SetData reads group fields from here and children from data.
     */
    private List<HashMap> hashMaps = new ArrayList();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();
    /**
     * Becomes true only when a page comes back with status 1; load-more requests the next page
     * only while it is true and clears it first, so at most one load-more request is open at a
     * time.
     */
    boolean squareMore = false;

    /**
     * 1-based page number sent to the server; refresh resets it to 1 and each accepted load-more
     * adds 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call, or after the weakly held view has been collected.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container,
                    false);

            //进行适配
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();

            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // With label key 3 the host activity already holds the list, so no request is made;
            // otherwise page 1 is fetched with send type "1", which builds the list once the
            // response arrives.
            if (AllSanpDate.WonderfulActivitiesOrderlabel_key == 3) {
                data = ((WonderfulActivitiesProduct) tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                squareMore = true;
                // The message is queued, so intview runs on a later pass of the main loop, after
                // this method has returned the view.
                handler.sendEmptyMessage(1); //类目展示
            } else {

                AppSpList(page, "1");

            }
        } else {
            // A reused root may still be attached to its previous container, and Android throws if
            // a view that has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }


    /**
     * Message 1 builds the adapter and listeners and is used only for the first load. Message 2
     * rebuilds all rows after a refresh, and message 3 appends the rows of a new page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A new list is needed because SetData only appends; without it a refresh
                    // would add the fresh page below the old rows.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Appends the new page after the existing rows; an empty page (status 0) adds
                    // nothing, so the list stays as it was.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs after every message, so a first load or refresh with no groups shows the
            // placeholder, whose text AppSpList may have set. recyclerView is found in intview,
            // which message 1 runs before this check.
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


    //调取信息
    private void AppSpList(int page, String sendType) {
        // Requests one page for the host's query sp_query3, using the method and field names held
        // in AllSanpDate. sendType picks the handler message: "1" first build, "2" refresh, "3"
        // load-more; any other value posts nothing.
        ConfigUrl configUrl = new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((WonderfulActivitiesProduct) tab).sp_query3);

        this.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // Both indicators are stopped before the status is examined, so the spinner
                    // ends whichever branch follows.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries a page of groups; data and hashMaps are replaced rather
                        // than merged, because message 3 appends rows built from this page alone.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (sendType.equals("1")) {
                                handler.sendEmptyMessage(1); //类目展示
                            } else if (sendType.equals("2")) {
                                handler.sendEmptyMessage(2); //刷新筛选项目
                            } else if (sendType.equals("3")) {
                                handler.sendEmptyMessage(3); //加载更多
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means this page has no data: the footer shows the server
                            // message and squareMore stays false. Example: page 2 returns status
                            // 0; squareMore was cleared when page 2 was requested, so later pulls
                            // only close the footer without a request.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message goes into the empty-list placeholder,
                                // which the handler then shows because no rows are built; later
                                // pages keep their rows, so a toast is used instead.
                                if (page == 1) { //第一页时在空页面显示提示
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }

                            }
                            // Empty arrays make SetData add nothing, so a refresh ends with an
                            // empty list and a first load builds an empty adapter, instead of
                            // reusing the previous page.
                            data = new JSONArray();
                            hashMaps = new ArrayList();
                            if (sendType.equals("1")) {
                                handler.sendEmptyMessage(1); //类目展示
                            } else if (sendType.equals("2")) {
                                handler.sendEmptyMessage(2); //刷新筛选项目
                            } else if (sendType.equals("3")) {
                                handler.sendEmptyMessage(3); //加载更多
                            }
                        } else {
                            // Any other status shows a non-empty message and passes the response
                            // to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Registered only after the first build, because both listeners lead to messages 2 and 3,
     * which use the adapter created in intview.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppSpList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 loads, squareMore is true; a pull clears it and asks for
                // page 2, and a second pull before that reply arrives only closes the footer.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Each group adds a header row (viewType 2), then for each child a content row (3) followed by
     * an action row (9). Example: groups with 3 and 1 children give 1+6 plus 1+2, so 10 rows in
     * total.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 2; //标题
            if (hashMaps.get(i).get("menu_icon_label") != null) {
                bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "";
            }
            if (hashMaps.get(i).get("name") != null) {
                bigItem1.name = hashMaps.get(i).get("name").toString();
            } else {
                bigItem1.name = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem1.menu_icon_url_open = "";
            }
            contentList.add(bigItem1);

            // Children are read from the org.json data at the same index; a group without a
            // children array makes getJSONArray throw, which stops building at that group and is
            // caught and logged by the handler.
            JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren2 = new ArrayList<>();
            hashMapschildren2 = JSON.parseArray(children1.toString(), HashMap.class);
            for (int z = 0; z < hashMapschildren2.size(); z++) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 3; //内容
                // The content row takes id and order_sn from the parent group, not the child, so
                // all children of one group share them.
                if (hashMaps.get(i).get("id") != null) {
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                } else {
                    bigItem1.id = "";
                }
                if (hashMaps.get(i).get("order_sn") != null) {
                    bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                } else {
                    bigItem1.order_sn = "";
                }


                if (hashMapschildren2.get(z).get("name") != null) {
                    bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                } else {
                    bigItem1.name = "";
                }
                if (hashMapschildren2.get(z).get("menu_icon_url_open") != null) {
                    bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                } else {
                    bigItem1.menu_icon_url_open = "";
                }
                if (hashMapschildren2.get(z).get("relation_id") != null) {
                    bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                } else {
                    bigItem1.relation_id = "";
                }
                // Price and amount are always blank for content rows.
                bigItem1.price = "";
                bigItem1.amount = "";
                if (hashMapschildren2.get(z).get("sp_number") != null) {
                    bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                } else {
                    bigItem1.sp_number = "";
                }
                if (hashMapschildren2.get(z).get("sp_unit") != null) {
                    bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                } else {
                    bigItem1.sp_unit = "";
                }
                if (hashMapschildren2.get(z).get("valid_date_start") != null) {
                    bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
                } else {
                    bigItem1.valid_date_start = "";
                }
                if (hashMapschildren2.get(z).get("valid_date_end") != null) {
                    bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
                } else {
                    bigItem1.valid_date_end = "";
                }
                // The server field surplus_valid_date is stored as last_time.
                if (hashMapschildren2.get(z).get("surplus_valid_date") != null) {
                    bigItem1.last_time = hashMapschildren2.get(z).get("surplus_valid_date").toString();
                } else {
                    bigItem1.last_time = "";
                }
                if (hashMapschildren2.get(z).get("refresh_date") != null) {
                    bigItem1.refresh_date = hashMapschildren2.get(z).get("refresh_date").toString();
                } else {
                    bigItem1.refresh_date = "";
                }
                contentList.add(bigItem1);

                // Stays empty when the child has no button_array or it is JSON null (isNull covers
                // both), so the action row then carries no buttons.
                List<HashMap> hashMapsbutton_array = new ArrayList<>();
                if (!children1.getJSONObject(z).isNull("button_array")) {
                    JSONArray button_array = children1.getJSONObject(z).getJSONArray("button_array");
                    hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
                }
                bigItem1 = new CategoriesData();
                // One action row per child, right after its content row, holding the group's id,
                // add_date, order_sn and pay_status plus that child's buttons.
                bigItem1.viewType = 9; //订单操作
                bigItem1.intimg = 1;
                if (hashMaps.get(i).get("id") != null) {
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                } else {
                    bigItem1.id = "";
                }
                if (hashMaps.get(i).get("add_date") != null) {
                    bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                } else {
                    bigItem1.add_date = "";
                }
                if (hashMaps.get(i).get("order_sn") != null) {
                    bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                } else {
                    bigItem1.order_sn = "";
                }
                bigItem1.amount = "";
                if (hashMaps.get(i).get("pay_status") != null) {
                    bigItem1.pay_status = hashMaps.get(i).get("pay_status").toString();
                } else {
                    bigItem1.pay_status = "";
                }
                bigItem1.order_button = hashMapsbutton_array;

                contentList.add(bigItem1);
            }

        }
    }

    private void intview() throws JSONException {
        // Looked up here rather than in onCreateView, so it is bound when the first build message
        // runs.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);


        // Rows are built before the adapter is created, so setData receives the whole first page.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);


        adapter = new CategoriesAdapter(tab);

        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int state, String button_key, String _order_status, String order_id) {

                // Only button key "4" acts: the single order_id is wrapped in a one-element list,
                // converted by listtoJson and sent to RelationCreateOrder; every other key does
                // nothing.
                List<String> relation_id = new ArrayList<>();
                relation_id.add(order_id);
                if (button_key.equals("4")) {
                    RelationCreateOrder(PublicMethodTab.listtoJson(relation_id));
                }
            }
        });

        // The host's handler is replaced only when it is already non-null; the new one reloads
        // page 1 as a refresh on message 0, letting the activity ask this fragment to refresh.
        if (((WonderfulActivitiesProduct) tab).tab1handler3 != null) {
            ((WonderfulActivitiesProduct) tab).tab1handler3 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        AppSpList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    //提示操作对话框
    private void ShowOkAndCanceldialog(String message, String id, String key, String value, int status) {
        // Builds a titled alert showing message; both buttons only dismiss it.
        OkAndCanceldialog.Builder builder1 = new OkAndCanceldialog.Builder(tab);
        builder1.setMessage(message);
        builder1.setTitle(getResources().getString(R.string.title_alert));
        builder1.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder1.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder1.create().show();
    }


    //创建关联订单并跳转支付
    private void RelationCreateOrder(String relation_id_list) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        // Asks the server to create one order for the given relation ids under Company.company_id.
        Map<String, String> pas = initParams("RelationCreateOrder");
        pas.put("company_id", Company.company_id);
        pas.put("relation_id_list", relation_id_list);
        this.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1 the amount, order number and trade number from data, plus a
                        // prompt text and blank pay type and postage, go into static AllSanpDate
                        // fields before PaymentVoucherPopuInfor starts.
                        if (retvalue.getInt("status") == 1) {  //1有数据  0 无数据
                            JSONObject data = retvalue.getJSONObject("data");
                            //跳转付款弹窗
                            AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");  //支付金额
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");  //订单号
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");  //交易号
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            AllSanpDate.PaymentVoucherPopuInforpostage = "";
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            // Request code 100 is the one onActivityResult matches.
                            startActivityForResult(intent, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            // Only a status equal to AllSanpDate.ForcedExit gets here; any other
                            // unmatched status does nothing.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
        // Only the payment screen's result is handled; a non-empty "data" extra reloads page 1
        // with send type "2", so message 2 rebuilds the whole list.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) { //刷新列表
                page = 1;
                AppSpList(page, "2");
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }


    /**
     * Set to true the first time the fragment becomes visible and never reset; nothing else in
     * this class reads it.
     */
    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !this.isAppMenuShow) {
            this.isAppMenuShow = true;

        }
    }
}
