/*
 * Shows a paged list of orders, turning each order from the server into several adapter rows: a
 * header, rows for its nested groups and items, and a footer that carries the order's action
 * buttons. The first page comes either from the host WonderfulActivitiesOrder activity's own
 * `data` array or from a POST made by AppSpList. Each response replaces the shared fields `data`
 * and `hashMaps`, and a Handler message then picks the next step: message 1 builds the list, 2
 * rebuilds it after a refresh and 3 appends a further page. Footer buttons either open a payment
 * screen or post a server action through ShuaXin, whose success reloads page one and sets three
 * flags on the host activity. The host is cast throughout, so attaching this fragment to any other
 * activity throws ClassCastException.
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

public class WonderfulActivitiesOrdertab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Weak reference to the inflated root, so onCreateView can hand back the same view while it is
     * still reachable instead of inflating and loading again.
     */
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private TextView tvcontent;
    private CategoriesAdapter adapter;
    /**
     * Host activity, cast to WonderfulActivitiesOrder wherever its preloaded data, query string,
     * handler or flags are read.
     */
    public FragmentActivity tab;
    /**
     * Scratch holder that SetData points at each new row before adding it, so after a build only
     * the last row created is still referenced here.
     */
    CategoriesData bigItem1 = null;
    /**
     * Flat row list behind the adapter and the click listeners; message 3 appends to it, while
     * message 2 first swaps in a new empty list.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    /**
     * One map per order, parsed from the same JSON text as `data`, so index i means the same order
     * in both: SetData reads plain fields from the map and nested arrays from the JSONObject.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private String picture_3 = "";
    private MRefreshFooter mrefreshfooter;
    /**
     * Orders from the latest response or from the host activity, replaced wholesale on every
     * successful or empty reply.
     */
    private JSONArray data = new JSONArray();
    /**
     * Load-more gate: set true after a page with status 1 and cleared when a load-more starts, so
     * a second pull before the reply only closes the footer. After a load-more that returns status
     * 0 it stays false and later pulls do nothing until a refresh or action succeeds.
     */
    boolean squareMore = false;
    /**
     * 1-based page sent to the server; refresh, a completed action and a payment result all reset
     * it to 1.
     */
    private int page = 1;
    private View v;
    /**
     * Button index of the last action that item handed to ShuaXin.
     */
    private int poition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on first creation or after the weak reference was cleared.
        // Otherwise the cached view is taken off its old parent, because returning a view that
        // still has a parent would fail when the fragment adds it again.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            this.tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // With label key 3 the host already holds the order array, so no request is made and
            // squareMore is set so the first pull-up asks for page 2.
            if (AllSanpDate.WonderfulActivitiesOrderlabel_key == 3) {
                data = ((WonderfulActivitiesOrder)tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                squareMore = true;
                // Message 1 builds the list and only then attaches the refresh and load-more
                // listeners, so pulling does nothing until a first page has been handled.
                handler.sendEmptyMessage(1);
            } else {
                AppSpList(page,"1");
            }
        } else {
            // The cached root is detached here so it can be attached again under the new
            // container.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Posts the list query for one page and turns the reply into a handler message chosen by type:
     * "1" is the first build, "2" a replace after refresh and "3" an append after load-more.
     * Inside the callback `page` is this parameter, the page this request asked for, not the
     * field.
     */
    private void AppSpList(int page, final String type) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page+"");
        // The search text comes from the host activity's sp_query3 field.
        pas.put("query_str", ((WonderfulActivitiesOrder)tab).sp_query3);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed before the status is read, so they stop for empty
                    // and failing replies too.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    //判断状态是否存在
                    if (Retstatus(jObj)) {
                        // When Retstatus accepts the reply, Retstatustrue takes it over and no
                        // list message is sent.
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 keeps only this page in data and hashMaps; for type "3" the
                        // handler adds these rows to the existing list, so the list grows one page
                        // at a time.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 is an empty page: its message goes into the empty-view text
                            // for page 1 and into a toast for later pages. Clearing data means the
                            // handler adds no rows, so after load-more the shown list stays, while
                            // after refresh it becomes empty and the empty view appears.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if(page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows its message if it has one and hands the reply
                            // to ForcedExit, and no list message follows.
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
     * Pull-down always restarts at page 1 as a replace; pull-up asks for the next page as an
     * append only while squareMore is set. Example: after page 1 succeeds, a pull-up clears the
     * flag and requests page 2; a status-1 reply sets it again, while a status-0 reply leaves it
     * false.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppSpList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Created with the default constructor, so messages run on the looper of the thread that
     * builds the fragment. Message 1 builds the recycler view, 2 rebuilds the rows into a new list
     * and then queues 4, 3 appends rows, and 4 scrolls to the top. Whatever the message, the empty
     * view and the list are then swapped by whether any row exists.
     */
    Handler handler = new Handler() {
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
                    // A new list instead of clear(), so the click listeners, which read the field,
                    // see only the rebuilt rows.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);

                    // The scroll is queued as its own message, so it runs after this message has
                    // finished handing the new rows to the adapter.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // contentList is not reset here, so the new page's rows follow those already
                    // shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);
            }
            // An empty row list shows the content block, which holds the status-0 message, in
            // place of the recycler view.
            if(contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Appends rows for every order in hashMaps/data: a type 10 header, a type 2 row for each entry
     * in the order's children, a type 3 row for each entry in that child's children, and a type 9
     * footer. Example: one order with two children, each holding three items, adds 1 + 2 + 6 + 1 =
     * 10 rows. Any key that is absent or null becomes "", except out_trade_no.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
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
            if (hashMaps.get(i).get("pay_status_str") != null) {
                // The header row shows the pay status text through its name field.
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
            // isNull is true both for a missing key and for JSON null, so an order without
            // children goes straight to its footer row.
            if (!data.getJSONObject(i).isNull("children")) {
                JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
                List<HashMap> hashMapschildren1 = new ArrayList<HashMap>();
                hashMapschildren1 = JSON.parseArray(children1.toString(), HashMap.class);
                for (int y = 0; y < hashMapschildren1.size(); y++) {
                    bigItem1 = new CategoriesData();
                    bigItem1.viewType = 2;
                    // Group and item rows copy the parent order's id and order_sn, so a click on
                    // any row of an order can find that order.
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
                    if (!children1.getJSONObject(y).isNull("children")) {
                        JSONArray children2 = children1.getJSONObject(y).getJSONArray("children");
                        List<HashMap> hashMapschildren2 = new ArrayList<HashMap>();
                        hashMapschildren2 = JSON.parseArray(children2.toString(), HashMap.class);
                        for (int z = 0; z < hashMapschildren2.size(); z++) {
                            bigItem1 = new CategoriesData();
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
            // With no button_array the footer gets an empty list and an empty array, so it has no
            // buttons to click.
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray button_array = new JSONArray();
            if (!data.getJSONObject(i).isNull("button_array")) {
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }
            bigItem1 = new CategoriesData();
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
            // The footer's amount is the order's price, the same value as its price field.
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
            // Unlike the other fields, a missing out_trade_no is not set to "" and keeps whatever
            // the new CategoriesData holds.
            if (hashMaps.get(i).get("out_trade_no") != null) {
                bigItem1.out_trade_no = hashMaps.get(i).get("out_trade_no").toString();
            }
            // Both forms are kept: the parsed maps feed the adapter, and the raw array is what
            // item reads to find the clicked button's func object.
            bigItem1.order_button = hashMapsbutton_array;
            bigItem1.button_array = button_array;
            contentList.add(bigItem1);
        }
    }

    /**
     * Runs from message 1 after v is inflated and data/hashMaps are set; rows are built before the
     * adapter is created so its first data is complete.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter((tab));
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        // Clicking the "next" part of a row stores that row's order_sn in AllSanpDate and opens
        // the payment-image screen with request 100, which onActivityResult handles.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(i).order_sn;
                Intent intent = new Intent(tab, WonderfulActivitiesDrugDeliveryPaymentimg.class);
                startActivityForResult(intent, 100);
            }
        });

        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            // In all four button listeners ii is the row index as a string and position is the
            // button index inside that row's button_array; each hands both to item.
            @Override
            public void onItemClick(final int position, String num, String order_status, final String ii) {
                //点击第一个按钮的数据
                item(ii,position);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(final int position, String num, String order_status, final String ii) {
                //点击第二个按钮的数据
                item(ii,position);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(final int position, String num, String order_status, final String ii) {
                //点击第三个按钮的数据
                item(ii,position);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(final int position, String num, String order_status, final String ii) {
                //点击第四个按钮的数据
                item(ii,position);
            }
        });

        // The host's tab1handler3 is replaced only when the host already has one; the new handler
        // reloads page one as a replace on message 0.
        if (((WonderfulActivitiesOrder)tab).tab1handler3 != null) {
            ((WonderfulActivitiesOrder)tab).tab1handler3 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        AppSpList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    /**
     * Shows a confirm dialog with the given message and the app's alert title, where both buttons
     * only dismiss it.
     */
    private void ShowOkAndCanceldialog(String title, String id, String order_status, String store_id, int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(title);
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
                    }
                });
        builder.create().show();
    }

    /**
     * Finds the clicked button's func object in row i's button_array at index position. func_no
     * "2060" opens the payment screen with request 100 after storing the order's price, order_sn
     * and out_trade_no in AllSanpDate and clearing the pay-type and postage fields. Any other
     * func_no posts its method, URL and value-field array through ShuaXin. Only JSONException is
     * caught, so a non-numeric i throws NumberFormatException out of here.
     */
    private void item(String i,int position) {
        try {
            JSONArray button_array = contentList.get(Integer.parseInt(i)).button_array;
            JSONObject func = button_array.getJSONObject(position).getJSONObject("func");
            if (func.getString("func_no").equals("2060")) {
                AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                AllSanpDate.PaymentVoucherPopuInforMoney = contentList.get(Integer.parseInt(i)).price;
                AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(Integer.parseInt(i)).order_sn;
                AllSanpDate.PayShowout_trade_no = contentList.get(Integer.parseInt(i)).out_trade_no;
                AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                AllSanpDate.PaymentVoucherPopuInforpostage = "";
                Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                startActivityForResult(intent, 100);
            } else {
                String func_method = func.getString("func_method").toString();
                String func_method_url = func.getString("func_method_url").toString();
                // The value-field array is passed on as its JSON text.
                String func_value_field = func.getJSONArray("func_value_field").toString();
                poition = position;
                ShuaXin(func_method, func_method_url, func_value_field);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a button's action to the button's own URL, sending its value fields and, as
     * param_func_value_field, the list's AllSanpDate.func_value_field. A status-1 reply carries
     * fresh list data: page resets to 1, squareMore is set, the host's three flags are raised and
     * message 2 rebuilds the list and scrolls to the top. Unlike AppSpList it does not close the
     * refresh or load-more indicators.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //判断状态是否存在
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((WonderfulActivitiesOrder) tab).tab1handlerb = true;
                            ((WonderfulActivitiesOrder) tab).tab1handler1b = true;
                            ((WonderfulActivitiesOrder) tab).tab1handler2b = true;
                            page = 1;
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The rebuild is queued before the success toast is shown, so both
                            // appear together once the message runs.
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                if (data != null && !data.getStringExtra("data").equals("")) {
                    ((WonderfulActivitiesOrder) tab).tab1handlerb = true;
                    ((WonderfulActivitiesOrder) tab).tab1handler1b = true;
                    ((WonderfulActivitiesOrder) tab).tab1handler2b = true;
                    page = 1;
                    AppSpList(page,"2");
                }
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int vid=v.getId();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, page one is reloaded once if the host's tab1handler3b
        // flag is set; the flag is cleared before the request, so showing the tab again does not
        // reload unless the flag is set again.
        super.onHiddenChanged(hidden);
        // 重新显示时按需刷新列表
        if(!hidden){
            if (((WonderfulActivitiesOrder)tab).tab1handler3b) {
                ((WonderfulActivitiesOrder)tab).tab1handler3b = false;
                page = 1;
                AppSpList(page,"2");
            }
        }
    }
    
    
    private boolean isAppMenuShow = false;
}
