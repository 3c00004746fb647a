/*
 * Shows a pull-to-refresh, paged list of orders inside a WonderfulActivitiesOrder host activity,
 * turns each order's JSON into several adapter rows, and handles the order's action buttons. Data
 * comes either preloaded from the host or from AppSpList, which stores the reply in data and
 * hashMaps and then posts a message code to the handler: 1 builds the list, 2 replaces it and 3
 * appends to it. SetData turns those two index-aligned copies into contentList, which
 * CategoriesAdapter displays. Button taps go through item, which either opens a payment screen or
 * calls ShuaXin. A successful action, a returned activity result, or a host flag seen when the tab
 * is shown each reload page 1, and state is shared with other screens through the host's fields
 * and handler and through static values in AllSanpDate.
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
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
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

public class WonderfulActivitiesOrdertab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Host activity, taken in onCreateView; it is cast to WonderfulActivitiesOrder throughout, so
     * this fragment only works inside that activity.
     */
    public FragmentActivity tab;
    /**
     * Inflated root view; intview looks up recyclerView from it, so it must be set before handler
     * code 1 runs.
     */
    private View v;
    private SmartRefreshLayout swiperefreshlayout;//刷新
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    /**
     * Scratch reference reused by SetData; each row added to contentList is a newly created
     * object, so rows never share state.
     */
    CategoriesData bigItem1 = null;
    private LinearLayout content;
    private TextView tvcontent;

    private CategoriesAdapter adapter;
    /**
     * Flat rows shown by the adapter: for each order a header row, its child and grandchild rows,
     * then a button row. Code 2 swaps in a new list, code 3 appends to this one.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();

    /**
     * Parsed copy of data. SetData reads plain fields from here and nested arrays from data by the
     * same index, so both are always set together from the same array.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();

    /**
     * 是否有能继续请求的下一页广场内容
     */
    boolean squareMore = false;

    /**
     * Caches the inflated view, so a recreated fragment view reuses it instead of inflating and
     * requesting again.
     */
    protected WeakReference<View> mRootView;
    //第几页
    private int page = 1;


    /**
     * Every list update after a load goes through here; AppSpList and ShuaXin send codes 1 to 3,
     * and code 2 sends code 4 itself.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Code 1 creates recyclerView and adapter; so does a code 2 or 3 that arrives before
            // them.
            if (msg.what == 1 || adapter == null) {
                try {
                    // A fresh list, so a rebuild never keeps rows from an earlier load.
                    contentList = new ArrayList<CategoriesData>();
                    intview();
                    // Refresh and load-more listeners are attached here rather than in
                    // onCreateView, so they exist only once the first list has been built.
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 2) {//刷新
                try {
                    // Refresh: old rows are discarded and rebuilt from the new first page; code 4
                    // then scrolls back to the top.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {//加载更多
                try {
                    // Load more: SetData appends the new page to the existing rows. After a status
                    // 0 reply hashMaps is empty, so nothing is added.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                // Sent by code 2 after the data change, so the scroll runs on the replaced list.
                recyclerView.smoothScrollToPosition(0);
            }
            // Runs after every code. An empty list shows the content view, whose text AppSpList
            // may have set, in place of the list.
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
     * Index of the last tapped button within its row, written by item before calling ShuaXin.
     */
    private int poition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and loads only the first time, or after the cached view has been collected;
        // otherwise the cached view is returned as is.
        if (null == mRootView || null == mRootView.get()) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();

            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // When the flag is 1 the host has already fetched the first page, so its data is used
            // directly and no request is sent.
            if (AllSanpDate.WonderfulActivitiesOrderlabel_key == 1) {
                data = ((WonderfulActivitiesOrder) tab).data;//tab1数据请求
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                // The preloaded page is treated as possibly having a next page, so load-more is
                // allowed.
                squareMore = true;
                handler.sendEmptyMessage(1);
            } else {
                AppSpList(page, "1");//tab1数据请求
            }
        } else {
            // Detaches the cached view from its old parent. A view can have only one parent, and
            // adding it again while still attached throws.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Requests one page of orders. The argument page shadows the field. str picks the handler code
     * sent after the reply: "1" first build, "2" refresh, "3" load more.
     */
    private void AppSpList(final int page, final String str) {

        ConfigUrl configUrl = new ConfigUrl(
                AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        //---------组装-----------------

        pas.put("func_value_field", AllSanpDate.func_value_field);

        pas.put("page", page + "");

        // The query string is read from the host activity at request time.
        pas.put("query_str", ((WonderfulActivitiesOrder) tab).sp_query1);//参数

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both the pull and the load-more indicators are stopped on every
                            // reply, before the status is checked.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // A status 1 page allows one more load-more. onLoadMore clears
                                    // this flag before requesting, so only a status 1 reply
                                    // enables it again.
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // data and hashMaps are replaced together, so SetData sees
                                    // them index-aligned.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    if (str.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (str.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (str.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                    // Footer is told that more rows may follow.
                                    setMoreDta(mrefreshfooter, true, "加载更多");

                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 means no rows and the footer shows the server
                                    // message. squareMore is not set here, so after a load-more
                                    // that got status 0 it stays false and later load-more
                                    // gestures finish at once.
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                                    if (retvalue.getString("msg") != null) {
                                        // On page 1 the message becomes the text of the empty view
                                        // shown for an empty list; on later pages rows are still
                                        // visible, so it appears as a toast instead.
                                        if (page == 1) {
                                            tvcontent.setText(retvalue.getString("msg"));
                                        } else {
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    }
                                    // Empty data still sends the same code, so a refresh clears
                                    // the list and the empty view appears, while a load-more adds
                                    // nothing.
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<HashMap>();
                                    if (str.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (str.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (str.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                } else {
                                    // Any other status shows the message, if any, and goes through
                                    // ForcedExit.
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

    private void setRefreshListener() {
        // 下拉刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at the first page.
                page = 1;
                AppSpList(page, "2");
            }
        });

        // 上拉加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {//服务器是否还有更多的数据
                    // Cleared before the request, so repeated gestures cannot fetch the same next
                    // page twice. From page 2, one gesture requests page 3, and further gestures
                    // finish at once until that reply sets the flag again.
                    squareMore = false;
                    page++;
                    AppSpList(page, "3");
                } else {
                    // Stops the indicator here, since no request will be sent to finish it.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }



    /**
     * Appends rows for every order in hashMaps to contentList; callers decide whether the list was
     * emptied first. Absent fields become empty strings. For one order with two children, the
     * first having three grandchildren, it adds a header (10), a child (2), three grandchildren
     * (3), a child (2) and a button row (9): seven rows.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            // Header row of an order.
            bigItem1.viewType = 10;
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
            if (hashMaps.get(i).get("menu_icon_label") != null) {
                bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "";
            }
            // The payment status text is stored as the row's name, and the raw pay_status goes
            // into status.
            if (hashMaps.get(i).get("pay_status_str") != null) {
                bigItem1.name = hashMaps.get(i).get("pay_status_str").toString();
            } else {
                bigItem1.name = "";
            }
            if (hashMaps.get(i).get("pay_status") != null) {
                bigItem1.status = hashMaps.get(i).get("pay_status").toString();
            } else {
                bigItem1.status = "";
            }

            if (hashMaps.get(i).get("username") != null) {
                bigItem1.user_name = hashMaps.get(i).get("username").toString();
            } else {
                bigItem1.user_name = "";
            }
            if (hashMaps.get(i).get("user_id") != null) {
                bigItem1.user_id = hashMaps.get(i).get("user_id").toString();
            } else {
                bigItem1.user_id = "";
            }
            contentList.add(bigItem1);
            // Nested arrays are read from data, not hashMaps, at the same index i, which is why
            // the two must match.
            if (!data.getJSONObject(i).isNull("children")) {
                JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
                List<HashMap> hashMapschildren1 = new ArrayList<HashMap>();
                hashMapschildren1 = JSON.parseArray(children1.toString(), HashMap.class);
                for (int y = 0; y < hashMapschildren1.size(); y++) {
                    bigItem1 = new CategoriesData();
                    // Child rows copy the order's id, order_sn and add_date; only name,
                    // menu_icon_label and menu_icon_url_open come from the child.
                    bigItem1.viewType = 2;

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

                    if (hashMapschildren1.get(y).get("name") != null) {
                        bigItem1.name = hashMapschildren1.get(y).get("name").toString();
                    } else {
                        bigItem1.name = "";
                    }
                    if (hashMapschildren1.get(y).get("menu_icon_label") != null) {
                        bigItem1.menu_icon_label = hashMapschildren1.get(y).get("menu_icon_label").toString();
                    } else {
                        bigItem1.menu_icon_label = "";
                    }
                    if (hashMapschildren1.get(y).get("menu_icon_url_open") != null) {
                        bigItem1.menu_icon_url_open = hashMapschildren1.get(y).get("menu_icon_url_open").toString();
                    } else {
                        bigItem1.menu_icon_url_open = "";
                    }
                    if (hashMaps.get(i).get("add_date") != null) {
                        bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                    } else {
                        bigItem1.add_date = "";
                    }
                    contentList.add(bigItem1);

                    // Grandchildren are read from the child's own JSON object at index y.
                    if (!children1.getJSONObject(y).isNull("children")) {
                        JSONArray children2 = children1.getJSONObject(y).getJSONArray("children");

                        List<HashMap> hashMapschildren2 = new ArrayList<HashMap>();
                        hashMapschildren2 = JSON.parseArray(children2.toString(), HashMap.class);

                        for (int z = 0; z < hashMapschildren2.size(); z++) {
                            bigItem1 = new CategoriesData();
                            // Grandchild rows keep the order's id and order_sn and take name, icon
                            // URL, relation_id, price, amount, sp_number, sp_unit and validity
                            // dates from the grandchild.
                            bigItem1.viewType = 3;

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
                            if (hashMapschildren2.get(z).get("price") != null) {
                                bigItem1.price = hashMapschildren2.get(z).get("price").toString();
                            } else {
                                bigItem1.price = "";
                            }
                            if (hashMapschildren2.get(z).get("amount") != null) {
                                bigItem1.amount = hashMapschildren2.get(z).get("amount").toString();
                            } else {
                                bigItem1.amount = "";
                            }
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
                            contentList.add(bigItem1);
                        }
                    }
                }
            }
            //按钮
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray button_array = new JSONArray();
            // Orders without button_array still get a button row, holding an empty parsed list and
            // an empty JSONArray.
            if (!data.getJSONObject(i).isNull("button_array")) {
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }
            bigItem1 = new CategoriesData();
            // Button row closing each order; item later reads the buttons from this row.
            bigItem1.viewType = 9;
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
            if (hashMaps.get(i).get("price") != null) {
                bigItem1.price = hashMaps.get(i).get("price").toString();
            } else {
                bigItem1.price = "";
            }
            if (hashMaps.get(i).get("price") != null) {
                bigItem1.amount = hashMaps.get(i).get("price").toString();
            } else {
                bigItem1.amount = "";
            }
            if (hashMaps.get(i).get("pay_status") != null) {
                bigItem1.pay_status = hashMaps.get(i).get("pay_status").toString();
            } else {
                bigItem1.pay_status = "";
            }
            // When out_trade_no is absent the field is left untouched instead of being set to an
            // empty string.
            if (hashMaps.get(i).get("out_trade_no") != null) {
                bigItem1.out_trade_no = hashMaps.get(i).get("out_trade_no").toString();
            }
            bigItem1.order_button = hashMapsbutton_array;
            // The raw array is kept beside the parsed list because item reads each button's func
            // object from it.
            bigItem1.button_array = button_array;
            contentList.add(bigItem1);
        }

    }

    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Rows are built before the adapter exists, so setData receives the filled list.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//设置滑动方向
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {

            @Override
            public void onItemClick(int position) {
                // The tapped row's order number is passed through a static in AllSanpDate, not the
                // intent. Request code 100 brings a reload in onActivityResult when the result
                // carries a non-empty data extra.
                AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(position).order_sn;
                Intent intent = new Intent(tab, WonderfulActivitiesDrugDeliveryPaymentimg.class);
                startActivityForResult(intent, 100);
            }
        });
        // All four button listeners do the same thing: the string position is the row index in
        // contentList and i the button index in that row's array.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {

            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {

            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);

            }

        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {

            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);

            }

        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {

            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);

            }

        });

        // The host's handler is replaced only when the host already holds one; the new one reloads
        // this tab's first page when it receives code 0.
        if (((WonderfulActivitiesOrder) tab).tab1handler1 != null) {
            ((WonderfulActivitiesOrder) tab).tab1handler1 = new Handler() {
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

    /**
     * Builds and shows a titled message dialog; both of its buttons only dismiss it.
     */
    private void ShowOkAndCanceldialog(String msg, String url, String func_method, String func_method_url, int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(msg);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private boolean isAppMenuShow = false;


    private void item(String position, int i) {
        try {
            // position is a decimal row index into contentList. The buttons come from that row's
            // button_array, which SetData fills only on button rows.
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(i).getJSONObject("func");
            // func_no 2060 opens the payment screen: amount, order number and trade number go into
            // AllSanpDate statics, and the pay type and postage are reset before it starts.
            if (func.getString("func_no").equals("2060")) {
                AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                AllSanpDate.PaymentVoucherPopuInforMoney = contentList.get(Integer.parseInt(position)).price;
                AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(Integer.parseInt(position)).order_sn;
                AllSanpDate.PayShowout_trade_no = contentList.get(Integer.parseInt(position)).out_trade_no;
                AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                AllSanpDate.PaymentVoucherPopuInforpostage = "";
                Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                startActivityForResult(intent, 100);
            } else {
                // Any other button calls its own endpoint, with its func_value_field array
                // serialised as a JSON string.
                String func_method = func.getString("func_method").toString();
                String func_method_url = func.getString("func_method_url").toString();
                String func_value_field = func.getJSONArray("func_value_field").toString();

                poition = i;
                ShuaXin(func_method, func_method_url, func_value_field);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a button's action on the server and, on success, reloads this list from the action's
     * reply instead of sending a separate list request.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {

        ConfigUrl configUrl = new ConfigUrl(
                func_method_url);
        Map<String, String> pas = initParams(func_method);
        //---------组装-----------------
        pas.put("func_value_field", func_value_field);
        // The list's own func_value_field is sent too, under param_func_value_field.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // On success the host's three flags are set, and the reply's data
                                // replaces this list as a new first page through handler code 2.
                                if (retvalue.getInt("status") == 1) {
                                    ((WonderfulActivitiesOrder) tab).tab1handlerb = true;
                                    ((WonderfulActivitiesOrder) tab).tab1handler2b = true;
                                    ((WonderfulActivitiesOrder) tab).tab1handler3b = true;
                                    page = 1;
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    handler.sendEmptyMessage(2);
                                    // A non-empty message is shown as a success toast after the
                                    // rebuild is queued.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 only shows the message; the list is left as it is.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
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
     * Both screens started with request code 100 return here. A non-empty data extra sets the
     * host's three flags and reloads page 1 as a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && null != data) {
            if (null != data && !data.getStringExtra("data").equals("")) {
                ((WonderfulActivitiesOrder) tab).tab1handlerb = true;
                ((WonderfulActivitiesOrder) tab).tab1handler2b = true;
                ((WonderfulActivitiesOrder) tab).tab1handler3b = true;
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
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this tab becomes visible and the host's tab1handler1b is set, the flag is cleared
        // before reloading page 1, so each time the flag is set the tab reloads once.
        if (hidden == false) {
            if (((WonderfulActivitiesOrder) tab).tab1handler1b) {
                ((WonderfulActivitiesOrder) tab).tab1handler1b = false;
                page = 1;
                AppSpList(page, "2");
            }
        }
    }
}
