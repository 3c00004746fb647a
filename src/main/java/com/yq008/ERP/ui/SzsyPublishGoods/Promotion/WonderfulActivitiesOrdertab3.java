/*
 * Shows a paged list of orders in a RecyclerView and lets the user act on each order through
 * server-defined buttons. Order JSON comes either from the host WonderfulActivitiesOrder activity
 * or from a POST built by AppSpList, and is kept both as the raw array data and as the parsed list
 * hashMaps. The server callbacks only store that data and post a code to handler, which runs
 * SetData to flatten each order into header, line, goods and footer rows before building or
 * refreshing the adapter. Button taps go through item, which either opens the payment screen or
 * calls ShuaXin, whose reply replaces the list. The fragment shares flags, a query string and a
 * handler with the host activity, and passes payment details to other screens through static
 * AllSanpDate fields.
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

public class WonderfulActivitiesOrdertab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated root only weakly, so a later onCreateView can reuse it while it is still
     * reachable and inflate a new one once it has been collected.
     */
    protected WeakReference<View> mRootView;
    /**
     * Scratch reference that SetData points at each row it creates; it only ever ends up holding
     * the last row built.
     */
    CategoriesData bigItem1 = null;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private View v;
    private TextView tvcontent;
    private SmartRefreshLayout swiperefreshlayout;
    private List<CategoriesData> contentList = new ArrayList<>();//下拉刷新的数据源
    /**
     * Parsed copy of data, made with fastjson from data.toString(), so index i here and index i in
     * data always describe the same order; SetData reads both side by side.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private CategoriesAdapter adapter;
    private MRefreshFooter mrefreshfooter;
    private String picture_3="";
    /**
     * Raw order array from the last successful request; SetData needs it for the nested children
     * and button_array arrays, which it reads as JSON rather than from the maps.
     */
    private JSONArray data = new JSONArray();
    /**
     * Load-more gate: true only after a page came back with status 1, and cleared as soon as a
     * load-more request is sent, so only one next-page request can be in flight.
     */
    boolean squareMore = false;
    /**
     * Page number of the last list request; a refresh or any action that reloads the list resets
     * it to 1.
     */
    private int page = 1;
    public FragmentActivity tab;
    private int poition = 0;
    private boolean isAppMenuShow = false;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the fragment; the HTTP
     * callbacks only post codes here, and every list and view change happens in this method.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Code 1 builds the list and adapter from scratch. It also wins whenever no adapter
            // exists yet, so a refresh or append that arrives before the first build still
            // produces a complete first build.
            if (msg.what == 1 || adapter == null) {
                try {
                    contentList = new ArrayList<>();
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                // Code 2 is a full replace: it starts from an empty list, rebuilds the rows from
                // the new data, then posts code 4 so the view jumps back to the top.
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                // Code 3 appends a page: contentList is not cleared, so SetData adds the new
                // orders after the rows already shown, and the whole list is handed back to the
                // adapter.
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                // Code 4 changes no rows; it only scrolls to the first row after a replace.
                recyclerView.smoothScrollToPosition(0);
            }
            // Runs after every code, so an empty result, such as a status 0 reply on a refresh,
            // hides the list and shows the message panel, whose text AppSpList may have just set.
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only when there is no cached root, or when the weak reference has been cleared;
        // otherwise the old view tree and its state are reused.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = this.getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // When the label key is 2 the host activity already holds the orders, so the list is
            // built from its data with no request; any other key fetches page 1 with flag "1".
            if(AllSanpDate.WonderfulActivitiesOrderlabel_key==2){
                data = ((WonderfulActivitiesOrder) tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                squareMore = true;
                handler.sendEmptyMessage(1);
            }else{
                //获取商品列表
                AppSpList(page, "1");
            }
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before being returned for reuse.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /*
     * 获取App商品列表
     */
    private void AppSpList(int page, String flag) {
        // The target URL is set before initParams every time, so a URL chosen earlier by ShuaXin
        // for a button action never carries over into list loads.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((WonderfulActivitiesOrder) tab).sp_query2);
        // The query string comes from the host activity, so tab is cast to
        // WonderfulActivitiesOrder and this fragment only works inside that activity.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //刷新显示
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    // When Retstatus is true the whole reply is handed to Retstatustrue, and this
                    // fragment's list state is left untouched.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The flag picks the handler code: "1" first build, "2" refresh that
                            // replaces the rows, "3" next page to append. Any other flag updates
                            // data but posts nothing.
                            if (flag.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (flag.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (flag.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // The footer is told more data may exist after every successful page,
                            // even a short one; the next load-more then finds out through a status
                            // 0 reply.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no orders for this request. The server message goes
                            // to the footer and also to the empty panel text on page 1, or to a
                            // toast on later pages. The page here is the method parameter, which
                            // hides the field.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The data is emptied before the handler runs, so a refresh clears the
                            // list and shows the message panel. An append adds no rows, and
                            // squareMore stays false because onLoadMore already cleared it.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (flag.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (flag.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (flag.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the server message, if it is not empty, and
                            // then hands the reply to ForcedExit.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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

    /*
     * 设置刷新事件
     */
    private void setRefreshListener() {
        // Set up only once the first list is built. Pull-to-refresh always restarts at page 1 and
        // replaces the rows.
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
                // Example: after page 1 arrives squareMore is true, so pulling up asks for page 2
                // with flag "3"; pulling again before that reply only stops the footer animation.
                if (squareMore) {//如果有信息
                    squareMore = false;
                    page++;
                    AppSpList(page, "3");
                } else {//没有信息时止住加载
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /*
     * 数据转换
     */
    private void SetData() throws JSONException {
        // Appends rows to contentList and never clears it; callers choose replace or append by
        // resetting the list first. Example: an order with one child holding two goods adds 1
        // header, 1 line, 2 goods and 1 footer, 5 rows in all.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            // viewType tells CategoriesAdapter which layout to use: 10 is the order header, 2 a
            // child line, 3 a goods row, 9 the footer with buttons. Every missing or null key
            // becomes an empty string, so the adapter never reads a null field.
            bigItem1.viewType = 10;
            if (hashMaps.get(i).get("id") != null) bigItem1.id = hashMaps.get(i).get("id").toString();
            else bigItem1.id = "";
            if (hashMaps.get(i).get("order_sn") != null)
                bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            else bigItem1.order_sn = "";
            if (hashMaps.get(i).get("menu_icon_label") != null)
                bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            else bigItem1.menu_icon_label = "";
            if (hashMaps.get(i).get("pay_status_str") != null)
                bigItem1.name = hashMaps.get(i).get("pay_status_str").toString();
            else bigItem1.name = "";
            if(hashMaps.get(i).get("pay_status") != null)
                bigItem1.status = hashMaps.get(i).get("pay_status").toString();
            else bigItem1.status = "";
            if (hashMaps.get(i).get("username") != null) bigItem1.user_name = hashMaps.get(i).get("username").toString();
            else bigItem1.user_name = "";
            if (hashMaps.get(i).get("user_id") != null) bigItem1.user_id = hashMaps.get(i).get("user_id").toString();
            else bigItem1.user_id = "";
            contentList.add(bigItem1);
            // org.json's isNull is true both for a missing key and for a JSON null, so orders
            // without children go straight to their footer.
            if (!data.getJSONObject(i).isNull("children")) {
                JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
                List<HashMap> hashMapschildren1 = new ArrayList<>();
                hashMapschildren1 = JSON.parseArray(children1.toString(), HashMap.class);
                for (int y = 0; y < hashMapschildren1.size(); y++) {//child1层
                    bigItem1 = new CategoriesData();
                    // Child rows copy the parent order's id, order_sn and add_date, so a tap on
                    // any row can still be traced to its order.
                    bigItem1.viewType = 2;
                    if (hashMaps.get(i).get("id") != null) bigItem1.id = hashMaps.get(i).get("id").toString();
                    else bigItem1.id = "";
                    if (hashMaps.get(i).get("order_sn") != null) bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                    else bigItem1.order_sn = "";
                    if (hashMapschildren1.get(y).get("name") != null) bigItem1.name = hashMapschildren1.get(y).get("name").toString();
                    else bigItem1.name = "";
                    if (hashMapschildren1.get(y).get("menu_icon_label") != null) bigItem1.menu_icon_label = hashMapschildren1.get(y).get("menu_icon_label").toString();
                    else bigItem1.menu_icon_label = "";
                    if (hashMapschildren1.get(y).get("menu_icon_url_open") != null) bigItem1.menu_icon_url_open = hashMapschildren1.get(y).get("menu_icon_url_open").toString();
                    else bigItem1.menu_icon_url_open = "";
                    if (hashMaps.get(i).get("add_date") != null) bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
                    else bigItem1.add_date = "";
                    contentList.add(bigItem1);
                    if (!children1.getJSONObject(y).isNull("children")) {
                        JSONArray children2 = children1.getJSONObject(y).getJSONArray("children");
                        List<HashMap> hashMapschildren2 = new ArrayList<>();
                        hashMapschildren2 = JSON.parseArray(children2.toString(), HashMap.class);
                        for (int z = 0; z < hashMapschildren2.size(); z++) {//child2层
                            bigItem1 = new CategoriesData();
                            // Goods rows also carry the parent order's id and order_sn; their
                            // price, quantity, unit and validity dates come from the grandchild
                            // entry itself.
                            bigItem1.viewType = 3;
                            if (hashMaps.get(i).get("id") != null) bigItem1.id = hashMaps.get(i).get("id").toString();
                            else bigItem1.id = "";
                            if (hashMaps.get(i).get("order_sn") != null) bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                            else bigItem1.order_sn = "";
                            if (hashMapschildren2.get(z).get("name") != null) bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                            else bigItem1.name = "";
                            if (hashMapschildren2.get(z).get("menu_icon_url_open") != null) bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                            else bigItem1.menu_icon_url_open = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("relation_id") != null) bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                            else bigItem1.relation_id = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("price") != null) bigItem1.price = hashMapschildren2.get(z).get("price").toString();
                            else bigItem1.price = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("amount") != null) bigItem1.amount = hashMapschildren2.get(z).get("amount").toString();
                            else bigItem1.amount = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("sp_number") != null) bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                            else bigItem1.sp_number = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("sp_unit") != null) bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                            else bigItem1.sp_unit = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("valid_date_start") != null) bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
                            else bigItem1.valid_date_start = "";
                            //子类数据
                            if (hashMapschildren2.get(z).get("valid_date_end") != null) bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
                            else bigItem1.valid_date_end = "";
                            contentList.add(bigItem1);
                        }
                    }
                }
            }
            // An order without button_array still gets a footer row, holding an empty list and an
            // empty JSONArray, so it shows no buttons.
            List<HashMap> hashMapsbutton_array = new ArrayList<>();
            JSONArray button_array = new JSONArray();
            if (!data.getJSONObject(i).isNull("button_array")) {
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }
            bigItem1 = new CategoriesData();
            // The footer row carries the order's totals and payment fields that item reads when a
            // button on it is tapped.
            bigItem1.viewType = 9;
            if (hashMaps.get(i).get("id") != null) bigItem1.id = hashMaps.get(i).get("id").toString();
            else bigItem1.id = "";
            if (hashMaps.get(i).get("add_date") != null) bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            else bigItem1.add_date = "";
            if (hashMaps.get(i).get("order_sn") != null) bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
            else bigItem1.order_sn = "";
            if (hashMaps.get(i).get("price") != null) bigItem1.price = hashMaps.get(i).get("price").toString();
            else bigItem1.price = "";
            if (hashMaps.get(i).get("price") != null) bigItem1.amount = hashMaps.get(i).get("price").toString();
            else bigItem1.amount = "";
            if (hashMaps.get(i).get("pay_status") != null) bigItem1.pay_status = hashMaps.get(i).get("pay_status").toString();
            else bigItem1.pay_status = "";
            if (hashMaps.get(i).get("out_trade_no") != null) bigItem1.out_trade_no = hashMaps.get(i).get("out_trade_no").toString();
            // Buttons are kept twice: as parsed maps for the adapter to draw and as the raw
            // JSONArray that item reads func objects from by index.
            bigItem1.order_button = hashMapsbutton_array;
            bigItem1.button_array = button_array;
            contentList.add(bigItem1);
        }
    }
    /*
     * 展示
     */
    private void intview() throws JSONException {
        // recyclerView is looked up only here, on message 1 or on a message that comes before
        // the adapter.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Rows must exist before the adapter is created, since setData receives the filled list.
        SetData();


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Tapping a row's next action stores that row's order number in a static field and
                // opens the payment image screen; its result comes back through onActivityResult
                // with request code 100.
                AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(i).order_sn;
                Intent intent = new Intent(tab, WonderfulActivitiesDrugDeliveryPaymentimg.class);
                startActivityForResult(intent, 100);
            }
        });
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String position) {
                // All four button listeners do the same thing: position is the footer row index as
                // a string, and i is the index of the tapped button within that row's
                // button_array.
                item(position,i);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String position) {
                item(position,i);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String position) {
                item(position,i);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i,String button_key,String order_status,String position) {
                item(position,i);
            }
        });
        // A handler is installed on the host only when its tab1handler2 field is already non-null.
        // Code 0 sent to it reloads page 1 with a full replace.
        if (((WonderfulActivitiesOrder) tab).tab1handler2 != null) {
            ((WonderfulActivitiesOrder) tab).tab1handler2 = new Handler() {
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

    /*
     *弹出选择窗口
     */
    private void ShowOkAndCanceldialog(String message, String id, String key, String value, int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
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

    /*
     *触发相关信息
     */
    private void item(String position, int i) {
        try {
            // The row is looked up by the position string, and the tapped button's func object
            // tells what to do.
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(i).getJSONObject("func");
            //支付
            if (func.getString("func_no").equals("2060")) {
                AllSanpDate.PaymentVoucherActivity= "WonderfulActivitiesDrugDelivery3";
                AllSanpDate.PaymentVoucherPopuInforMoney = contentList.get(Integer.parseInt(position)).price;
                AllSanpDate.PaymentVoucherPopuInforOrder_sn = contentList.get(Integer.parseInt(position)).order_sn;
                AllSanpDate.PayShowout_trade_no = contentList.get(Integer.parseInt(position)).out_trade_no;
                AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                AllSanpDate.PaymentVoucherPopuInforpostage= "";
                Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                startActivityForResult(intent, 100);
            } else {
                // Any other button is a server call described by the button itself: method, URL,
                // and a field list that is sent on as a JSON array string.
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

    /*
     *刷新数据
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        // The URL is switched to the one the button named; the next AppSpList sets it back.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // Both the button's own fields and the current list's field value are sent.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((WonderfulActivitiesOrder) tab).tab1handlerb = true;
                            ((WonderfulActivitiesOrder) tab).tab1handler1b = true;
                            ((WonderfulActivitiesOrder) tab).tab1handler3b = true;
                            // A successful action replies with a fresh list, which replaces the
                            // rows through code 2 and resets paging to page 1. The three host
                            // flags are set first so the host knows the orders changed.
                            page = 1;
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 leaves the list unchanged and only shows the server's
                            // message as an error toast.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//验证错误信息
                                }
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            // The forced-exit status shows its message first and then passes the
                            // whole reply to ForcedExit; other statuses do nothing.
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//验证错误信息
                                }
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
    /*
     *返回信息
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the payment screen and the payment image screen start with request code 100, so
        // either one can trigger this reload.
        if (requestCode == 100 && data != null) {
            if (data != null) {
               // A non-empty data extra means the order changed: the host flags are set and page 1
               // is reloaded with a full replace.
               if(!data.getStringExtra("data").equals("")){
                   ((WonderfulActivitiesOrder) tab).tab1handlerb = true;
                   ((WonderfulActivitiesOrder) tab).tab1handler1b = true;
                   ((WonderfulActivitiesOrder) tab).tab1handler3b = true;
                    page = 1;
                    AppSpList(page, "2");
                }
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        // Supplies no dialog to the base fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The host flag is read and cleared when this tab becomes visible, so each setting of
            // it causes one reload of page 1 instead of one on every show.
            if (((WonderfulActivitiesOrder) tab).tab1handler2b) {
                ((WonderfulActivitiesOrder) tab).tab1handler2b = false;
                page = 1;
                AppSpList(page, "2");
            }
        }
    }
}
