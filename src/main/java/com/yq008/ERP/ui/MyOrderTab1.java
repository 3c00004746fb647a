/*
 * Shows one page-by-page list of orders from the host MyOrder activity in a RecyclerView, and lets
 * the user act on each order. onCreateView either reuses data the host already loaded or calls
 * SalesOrderList, whose reply is stored in the parallel fields data and hashMaps and posted to
 * handler as a message whose number equals the requested type. The handler builds or refills
 * contentList through SetData, which flattens every order into several typed rows for
 * MyOrderAdapter. Row buttons go through ItemBtnKey to other screens or to server calls, and
 * onActivityResult mostly ends by reloading page 1. Values are handed to other screens through
 * static AllSanpDate fields, which must be set before each startActivityForResult.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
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

public class MyOrderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    private TextView tvcontent;
    /**
     * The host activity from getActivity(); later code casts it to MyOrder, so this fragment only
     * works inside that activity.
     */
    public FragmentActivity tab;
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * The flat row list given to the adapter. It is reset for a first page or a refresh and
     * appended to for load-more, so row positions match adapter positions.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * The current page's orders parsed from data, so index i here and data.getJSONObject(i) always
     * describe the same order, which SetData relies on.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private LinearLayout content;
    private String picture_3 = "";
    /**
     * The raw JSON array of the latest page; SetData reads nested arrays such as sp_mx and
     * order_button from it.
     */
    private JSONArray data = new JSONArray();
    /**
     * Load-more gate. onLoadMore sets it to false, and only a status-1 reply sets it back to true,
     * so after a reply with status 0 further pull-ups just close the footer.
     */
    boolean squareMore = true;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    /**
     * The page number sent with every list request. Refresh and post-action reloads reset it to 1,
     * and load-more raises it by one before the request.
     */
    private int page = 1;
    /**
     * Endpoint, method and field filter copied from the host in onCreateView and sent by
     * SalesOrderList on every list request.
     */
    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field = "";
    /**
     * Inflated root view; intview looks up the RecyclerView through it, so onCreateView must set
     * it before message 1 is handled.
     */
    private View v;
    /**
     * Each message number matches the type string passed to SalesOrderList: 1 builds the list for
     * the first time, 2 rebuilds it from scratch, 3 appends the new page, 4 rebuilds and then
     * scrolls to the top, and 5 only scrolls. Messages 2 to 5 use adapter and recyclerView, which
     * only message 1 creates.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first load creates the adapter and only then registers the pull listeners, so a
            // refresh or load-more cannot fire before the adapter exists.
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                // Refresh: a new empty list means the page-1 rows replace all old rows.
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                // Load-more: contentList is kept, so the new page's rows are added after the
                // existing ones. An empty reply with status 0 adds nothing.
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                // Used after CreateOrderAgain. The list is rebuilt like a refresh, then a
                // background thread waits 500 ms and posts message 5, so the scroll to row 0 runs
                // on this handler after replaceData.
                try {
                    contentList = new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                    new Thread(){

                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 5) {
                moveToPosition(0);
            }
            // Runs after every message, message 5 included. It shows the empty-state layout
            // instead of the list whenever no rows exist, for example when a first load returns
            // status 0.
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

    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is held weakly. While it still exists it is detached from its old parent
        // and returned again, so returning to this tab neither re-inflates the layout nor reloads
        // data.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            // ScreenAdapterTools rescales the inflated views before any child is looked up.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);

            tab = getActivity();

            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);

            content = (LinearLayout) v.findViewById(R.id.content);

            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // Copies the request settings from the host; a host that is not MyOrder throws
            // ClassCastException here.
            func_method_url = ((MyOrder) tab).func_method_url;
            func_method = ((MyOrder) tab).func_method;
            func_value_field = ((MyOrder) tab).func_value_field;

            // At position 0 the host activity has already loaded the first page, so that data is
            // used directly when it holds orders. Otherwise the tab fetches page 1 itself.
            if (AllSanpDate.MyOrdepoition == 0 && ((MyOrder) tab).data.length() > 0) {
                data = ((MyOrder) tab).data;
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(1);
            } else {
                SalesOrderList("1");
            }

        } else {
            // A view can only have one parent, so it is removed from the previous container before
            // the framework attaches it again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }


    /**
     * Posts the list request for the current page. type selects the handler message sent on
     * success ("1" to "4"); any other value stores the data but sends no message.
     */
    private void SalesOrderList(final String type) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);

        // user_id is only sent when the host's Userid is not empty.
        if (!((MyOrder) tab).Userid.equals("")) {
            pas.put("user_id", ((MyOrder) tab).Userid);
        }
        pas.put("page", "" + page);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both pull animations are stopped on every reply, whichever gesture started
                    // the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: the page's orders replace data and hashMaps, and the handler
                        // decides whether they replace or extend contentList.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg").toString());
                            if (retvalue.getString("msg").toString() != null) {
                                tvcontent.setText(retvalue.getString("msg").toString());
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows the message as a toast and goes to the
                            // inherited ForcedExit handling.
                            if (retvalue.getString("msg").toString() != null && !retvalue.getString("msg").toString().equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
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
     * 滚动到指定位置
     */
    public void moveToPosition(int position) {

        // Reads the adapter positions of the first and last child views now laid out, to tell
        // whether the target row is already on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // Example: if rows 4 to 9 are visible and position is 6, child index 2 is used and the
        // list scrolls up by that child's top offset, so the row lands at the top edge. Row 0
        // while rows 4 to 9 are shown uses smoothScrollToPosition instead.
        if (position >= firstItem && position <= lastItem) {

            int movePosition = position - firstItem;

            int top = recyclerView.getChildAt(movePosition).getTop();

            recyclerView.smoothScrollBy(0, top);

        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }


    /**
     * 上拉加载，下拉刷新
     */
    private void setRefreshListener() {
        // Pull-down always reloads from page 1 with type "2", so the old rows are replaced.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                SalesOrderList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The gate is cleared before the request, so extra pull-ups while it is pending do
                // not request the same page twice. The page number is raised before posting: from
                // page 2, the request asks for page 3.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    SalesOrderList("3");
                } else {
                    // No more pages are expected, so only the footer animation is closed.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Flattens each order of the current page into rows, in this order: one header (viewType 0),
     * one row per product (1), a totals row (44), zero or more extra field rows (45), and one
     * footer row (2). Every row carries the order id. Keys read without a null check, such as id,
     * func_no, order_status and sum_jine, must be present. A missing nested array makes
     * getJSONArray throw JSONException, which ends the loop at that order.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {

            //--------------------------------------------主表------------------------------------------
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();  //id
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            // func_value_field is kept as the array's JSON text. It is only set when the key
            // exists and is not JSON null.
            if (data.getJSONObject(i).isNull("func_value_field") == false) {
                bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }

            // When OrderType is "1", the header shows the shop company's name, id and logo, with
            // the buy company's code. Otherwise it shows the buy company's name, id and logo, with
            // the shop company's code.
            if (AllSanpDate.OrderType.equals("1")) {
                if (hashMaps.get(i).get("shop_company_name") != null) {
                    bigItem.company_name = hashMaps.get(i).get("shop_company_name").toString();  //公司名称
                } else {
                    bigItem.company_name = "";
                }

                bigItem.company_id = hashMaps.get(i).get("shop_company_id").toString();  //id
                if (hashMaps.get(i).get("shop_company_logo_url") != null) {
                    bigItem.company_logo_url = hashMaps.get(i).get("shop_company_logo_url").toString();  //公司标志
                } else {
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("buy_company_code") != null) {
                    bigItem.company_code = hashMaps.get(i).get("buy_company_code").toString();  //公司英文简称
                } else {
                    bigItem.company_code = "";
                }
            } else {
                if (hashMaps.get(i).get("buy_company_name") != null) {
                    bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();  //公司名称
                } else {
                    bigItem.company_name = "";
                }

                bigItem.company_id = hashMaps.get(i).get("buy_company_id").toString();  //id
                if (hashMaps.get(i).get("buy_company_logo_url") != null) {
                    bigItem.company_logo_url = hashMaps.get(i).get("buy_company_logo_url").toString();  //公司标志
                } else {
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("shop_company_code") != null) {
                    bigItem.company_code = hashMaps.get(i).get("shop_company_code").toString();  //公司英文简称
                }
            }

            bigItem.choice = false;
            //商品订单状态
            bigItem.order_status_text = hashMaps.get(i).get("order_status_text").toString();
            // Maps an order_status of "0" to "9" to the matching "orderstauts" key for the
            // adapter; any other value assigns nothing. The footer row keeps the raw status value.
            if (hashMaps.get(i).get("order_status").toString().equals("0")) {
                bigItem.order_status = "orderstauts0";
            } else if (hashMaps.get(i).get("order_status").toString().equals("1")) {
                bigItem.order_status = "orderstauts1";
            } else if (hashMaps.get(i).get("order_status").toString().equals("2")) {
                bigItem.order_status = "orderstauts2";
            } else if (hashMaps.get(i).get("order_status").toString().equals("3")) {
                bigItem.order_status = "orderstauts3";
            } else if (hashMaps.get(i).get("order_status").toString().equals("4")) {
                bigItem.order_status = "orderstauts4";
            } else if (hashMaps.get(i).get("order_status").toString().equals("5")) {
                bigItem.order_status = "orderstauts5";
            } else if (hashMaps.get(i).get("order_status").toString().equals("6")) {
                bigItem.order_status = "orderstauts6";
            } else if (hashMaps.get(i).get("order_status").toString().equals("7")) {
                bigItem.order_status = "orderstauts7";
            } else if (hashMaps.get(i).get("order_status").toString().equals("8")) {
                bigItem.order_status = "orderstauts8";
            } else if (hashMaps.get(i).get("order_status").toString().equals("9")) {
                bigItem.order_status = "orderstauts9";
            }
            contentList.add(bigItem);

            // --------------------------------------------子表------------------------------------------

            List<HashMap> hashMapschild = new ArrayList<>();
            // sp_mx is required on every order; the same array is also stored on the footer row
            // for the comment screens.
            JSONArray sp_mx = data.getJSONObject(i).getJSONArray("sp_mx");
            hashMapschild = JSON.parseArray(sp_mx.toString(), HashMap.class);
            for (int y = 0; y < hashMapschild.size(); y++) {
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;

                // Product rows carry their parent order's id; each missing product field becomes
                // an empty string, so the joins below can test against "".
                bigItem.id = hashMaps.get(i).get("id").toString();
                //商品id
                if (hashMapschild.get(y).get("erp_spid") != null) {
                    bigItem.erp_spid = hashMapschild.get(y).get("erp_spid").toString();
                } else {
                    bigItem.erp_spid = "";
                }

                //商品名称
                if (hashMapschild.get(y).get("sp_name") != null) {
                    bigItem.sp_name = hashMapschild.get(y).get("sp_name").toString();
                } else {
                    bigItem.sp_name = "";
                }
                //商品金额
                if (hashMapschild.get(y).get("price") != null) {
                    bigItem.price = hashMapschild.get(y).get("price").toString();
                } else {
                    bigItem.price = "";
                }
                //商品数量
                if (hashMapschild.get(y).get("sp_number") != null) {
                    bigItem.sp_number = hashMapschild.get(y).get("sp_number").toString();
                } else {
                    bigItem.sp_number = "";
                }
                //商品厂家
                if (hashMapschild.get(y).get("manufactor") != null) {
                    bigItem.manufactor = hashMapschild.get(y).get("manufactor").toString();
                } else {
                    bigItem.manufactor = "";
                }

                //商品产品代码
                if (hashMapschild.get(y).get("sp_no") != null) {
                    bigItem.sp_no = hashMapschild.get(y).get("sp_no").toString();
                } else {
                    bigItem.sp_no = "";
                }

                //商品批准文号
                if (hashMapschild.get(y).get("sp_pzwh") != null) {
                    bigItem.sp_pzwh = hashMapschild.get(y).get("sp_pzwh").toString();
                } else {
                    bigItem.sp_pzwh = "";
                }
                //商品批准文号+商品产品代码
                if (bigItem.sp_pzwh.equals("") || bigItem.sp_no.equals("")) {
                    // The two values are joined with " | " only when both are non-empty. Example:
                    // "X" and "" give "X", while "X" and "Y" give "X | Y". The spec and unit pair
                    // below follows the same rule.
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + bigItem.sp_no;
                } else {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + " | " + bigItem.sp_no;
                }
                ///商品规格
                if (hashMapschild.get(y).get("sp_gg") != null) {
                    bigItem.sp_gg = hashMapschild.get(y).get("sp_gg").toString();
                } else {
                    bigItem.sp_gg = "";
                }
                //商品计量单位
                if (hashMapschild.get(y).get("sp_unit") != null) {
                    bigItem.sp_unit = hashMapschild.get(y).get("sp_unit").toString();
                } else {
                    bigItem.sp_unit = "";
                }
                ////商品规格+商品计量单位
                if (bigItem.sp_gg.equals("") || bigItem.sp_unit.equals("")) {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
                } else {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + " | " + bigItem.sp_unit;
                }
                //图片
                if (hashMapschild.get(y).get("sp_pic_url") != null) {
                    bigItem.sp_pic_url = hashMapschild.get(y).get("sp_pic_url").toString();
                } else {
                    bigItem.sp_pic_url = "";
                }
                //图片
                if (hashMapschild.get(y).get("picture_3_url") != null) {
                    bigItem.picture_3_url = hashMapschild.get(y).get("picture_3_url").toString();
                } else {
                    bigItem.picture_3_url = "";
                }
                contentList.add(bigItem);
            }

            //总价格，总数量


            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
            // The totals row counts product lines, not quantities: three lines with a quantity of
            // 5 each give sp_number "3". sum_jine is copied from the order.
            bigItem1.viewType = 44;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            //商品数量
            bigItem1.sp_number = "" + hashMapschild.size();
            //商品金额
            bigItem1.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem1);

            //----------------其他
            List<HashMap> mx_field_list = new ArrayList<>();
            // Extra label/value rows are optional. Each entry of mx_field_list must have both
            // field_name and field_value.
            if (data.getJSONObject(i).isNull("mx_field_list") == false) {
                mx_field_list = JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(), HashMap.class);
                for (int z = 0; z < mx_field_list.size(); z++) {
                    bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = 45;
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    ///订单号id

                    bigItem.name_1 = mx_field_list.get(z).get("field_name").toString();
                    bigItem.name_2 = mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItem);
                }
            }

            //----------------------------------------底部--------------------------------------------------

            bigItem = new Tab1RecyclerViewData();
            // The footer row keeps all the order-level data that the detail, payment and button
            // handlers read back by position: money, dates, remark, payment proof and buttons.
            bigItem.viewType = 2;
            bigItem.id = hashMaps.get(i).get("id").toString();
            ///订单号id
            //总价格
            bigItem.price = hashMaps.get(i).get("count_money").toString();
            //邮费
            bigItem.postage = hashMaps.get(i).get("postage").toString();
            //商品金额
            bigItem.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            //商品数量
            bigItem.sp_number = "" + hashMapschild.size();

            //订单号
            bigItem.order_sn = hashMaps.get(i).get("order_sn").toString();
            ///下单时间
            bigItem.add_date = hashMaps.get(i).get("add_date").toString();
            //商品订单状态
            bigItem.order_status = hashMaps.get(i).get("order_status").toString();
            //订单备注
            bigItem.remark = hashMaps.get(i).get("remark").toString();
            //支付方式
            bigItem.pay_way_text = hashMaps.get(i).get("pay_way_text").toString();
            //支付凭证
            bigItem.paypz_url = hashMaps.get(i).get("pay_pz_url").toString();

            //支付凭证时间
            if (hashMaps.get(i).get("pay_date") != null) {
                // The four date fields may be absent and default to empty strings.
                bigItem.pay_date = hashMaps.get(i).get("pay_date").toString();
            } else {
                bigItem.pay_date = "";
            }

            //支付凭证验证时间
            if (hashMaps.get(i).get("pay_verify_date") != null) {
                bigItem.pay_verify_date = hashMaps.get(i).get("pay_verify_date").toString();
            } else {
                bigItem.pay_verify_date = "";
            }

            //发货时间
            if (hashMaps.get(i).get("fh_date") != null) {
                bigItem.fh_date = hashMaps.get(i).get("fh_date").toString();
            } else {
                bigItem.fh_date = "";
            }

            //发货验证时间
            if (hashMaps.get(i).get("fh_verify_date") != null) {
                bigItem.fh_verify_date = hashMaps.get(i).get("fh_verify_date").toString();
            } else {
                bigItem.fh_verify_date = "";
            }

            //按钮
            List<HashMap> order_button = new ArrayList<>();
            // order_button is required. Its entries are read by index 0 to 3 in the four button
            // listeners, so a footer row only offers as many buttons as this array holds.
            order_button = JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);
            bigItem.order_button = order_button;

            // Keeps the raw product array so ItemBtnKey can pass it to the comment screen.
            bigItem.splist = sp_mx;

            contentList.add(bigItem);
        }
    }

    private void intview() throws JSONException {

        // The rows are built before the adapter exists, so setData and replaceData both receive
        // the first page.
        recyclerView = v.findViewById(R.id.recyclerView);
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // The adapter receives the screen width in pixels from getWindowsWidth.
        adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());

        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        
        // The host's handler is only replaced when the host already holds one. Once replaced,
        // message 0 from the host reloads page 1 as a refresh.
        if (((MyOrder) tab).tab1handler1 != null) {
            ((MyOrder) tab).tab1handler1 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        SalesOrderList("2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        // The four button listeners differ only in the index they read from order_button (0, 1, 2,
        // 3). The button_key the adapter passes is not used: the key is read again from the row at
        // the clicked position, which must be a footer row, because only those rows carry
        // order_button.
        adapter.SetOnItemOneClickListener(new MyOrderAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(0).get("button_key").toString(), contentList.get(i).id);
            }
        });

        adapter.SetOnItemTowClickListener(new MyOrderAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(1).get("button_key").toString(), contentList.get(i).id);
            }
        });


        adapter.SetOnItemThreeClickListener(new MyOrderAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(2).get("button_key").toString(), contentList.get(i).id);
            }
        });

        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int poition, String button_key, String order_status, String id) {
                ItemBtnKey(poition, contentList.get(poition).order_button.get(3).get("button_key").toString(), contentList.get(poition).id);
            }
        });

        // Clicking the company hands the row's func_value_field to AllSanpDate, then opens the
        // inherited AllMenu with "SPDetails" and a new item holding only func_no and an empty
        // name.
        adapter.SetOnItemCompanyClickListener(new MyOrderAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(i).func_no;
                    item.name = "";
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The order-state screen gets the order id through AllSanpDate. Request code 200 has no
        // branch in onActivityResult, so its result triggers no reload.
        adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {
            @Override
            public void onItemClick(int i) {

                AllSanpDate.MyOrderStateActivity = "MyOrder";
                AllSanpDate.MyOrderStateid = contentList.get(i).id;
                Intent intent = new Intent(tab, MyOrderState.class);

                startActivityForResult(intent, 200);

            }
        });

        // The remark screen's result comes back under request code 100. A "remark" reply there
        // sends the edited text back through SalesOrderStatusEdit.
        adapter.SetOnItemRearkClickListener(new MyOrderAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id, String remark) {

                AllSanpDate.OrderRemarkid = order_id;
                AllSanpDate.OrderRemarkremark = remark;
                AllSanpDate.OrderRemarkActivity = "Order";
                AllSanpDate.OrderRemarkActivityName = "备注信息";
                Intent intent = new Intent(tab, OrderRemark.class);

                startActivityForResult(intent, 100);

            }
        });

        // The id list is cleared first, so the details screen receives exactly one order id, along
        // with the host's method name.
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {

                AllSanpDate.OrderDetailsId.clear();
                AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
                AllSanpDate.OrderDetailsId.add(contentList.get(i).id);
                AllSanpDate.OrderRemarkid = contentList.get(i).id;
                Intent intent = new Intent(tab, OrderDetails.class);
                startActivityForResult(intent, 1000);

            }
        });

    }

    /**
     * Shows a two-button alert with the given message under the alert title; each button's
     * listener only dismisses the dialog.
     */
    private void ShowOkAndCanceldialog(String message, String id, String key, String value, final int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 获取屏幕宽度
     */
    private int getWindowsWidth() {
        // The default display's width in pixels, used by the adapter for sizing.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 covers the remark, comment, logistics, express-upload and payment
        // screens. Every result intent must carry a non-null "data" extra, and an empty one is
        // ignored.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    // "back" and "MallActivityTab4" are passed to the host activity, and "remark"
                    // saves the remark. Any other non-empty value reloads page 1.
                    if (data.getStringExtra("data").equals("back")) {
                        ((MyOrder) (tab)).setRoutback();
                    } else if (data.getStringExtra("data").equals("remark")) {
                        // The id list is rebuilt with the one order whose remark was edited; the
                        // request then sends status "21" with a remark parameter.
                        AllSanpDate.MyOrder_id_list.clear();
                        AllSanpDate.MyOrder_id_list.add(AllSanpDate.OrderRemarkid);
                        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                        SalesOrderStatusEdit(Order_id_list, AllSanpDate.OrderRemarkremark, "remark", "21");

                    } else if (data.getStringExtra("data").equals("MallActivityTab4")) {
                        ((MyOrder) tab).back("MallActivityTab4");
                    } else {
                        page = 1;
                        SalesOrderList("2");
                    }
                }
            }
        } else if (requestCode == 1000) {
            // Details screen result: "11" reorders the order named in "value", and "str" reloads.
            // Any other value is sent as an edit, where the "status" extra names the parameter and
            // "data" is its value.
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    if (data.getStringExtra("data").equals("11")) {
                        CreateOrderAgain(data.getStringExtra("value"));
                    } else if (data.getStringExtra("data").equals("str")) {
                        page = 1;
                        SalesOrderList("2");
                    } else {
                        String Order_id_list = data.getStringExtra("Order_id_list").toString();
                        String button_key = data.getStringExtra("data").toString();
                        String status = data.getStringExtra("status").toString();
                        SalesOrderStatusEdit(Order_id_list, button_key, status, "");
                    }
                }
            }
        } else if (requestCode == 2000) {
            // The payment-proof page only causes a page-1 reload when it returns a non-empty
            // "data".
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    page = 1;
                    SalesOrderList("2");
                }
            }
        }
    }

    /**
     * Dispatches a footer button. The id list always holds just this order. Keys 11, 8, 12, 10, 4,
     * 5 and 6 open a screen or start a request, and every other key is posted as a status edit.
     */
    private void ItemBtnKey(int poition, String button_key, String id) {

        AllSanpDate.MyOrder_id_list.clear();
        AllSanpDate.MyOrder_id_list.add(id);
        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
        // Key 11 reorders at once; on success the list is rebuilt and scrolled to the top.
        if (button_key.equals("11")) {
            CreateOrderAgain(id);
        } else if (button_key.equals("8")) {
            AllSanpDate.OrderCommentType = "1";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("12")) {
            AllSanpDate.OrderCommentType = "2";
            AllSanpDate.MyOrderStateid = id;
            AllSanpDate.OrderCommentsplist = contentList.get(poition).splist;
            Intent intent = new Intent(tab, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("10")) {
            AllSanpDate.OrderLogisticsActivity = "";
            AllSanpDate.MyOrderStateid = id;
            Intent intent = new Intent(tab, OrderLogistics.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("4")) {
            AllSanpDate.MyOrderStateid = id;
            // Key 4 asks the server to create an order for payment. The payment screen opens only
            // if that request returns status 1.
            SalesOrderCreateOrder(poition, id);
        } else if (button_key.equals("5")) {
            // Key 5 opens the web template screen with this order's payment-proof URL, under
            // request code 2000.
            AllSanpDate.MallLayoutSetBackimgActivityName = "支付凭证";
            AllSanpDate.MallLayoutFirstActivitytemplate_no = "支付凭证";
            AllSanpDate.MallLayoutTemplateWebActivity = "order";
            AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(poition).paypz_url;
            AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg";
            Intent intent = new Intent(tab, MallLayoutTemplateWeb.class);
            startActivityForResult(intent, 2000);

        } else if (button_key.equals("6")) {
            // Key 6 opens the express-upload screen with the button key as its status and the
            // host's method name.
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
            Intent intent = new Intent(tab, UploadExpressOrder.class);
            startActivityForResult(intent, 100);

        } else {
            // Example: key "3" sends order_id_list plus status="3" and no separate status field.
            SalesOrderStatusEdit(Order_id_list, button_key, "status", "");
        }

    }

    /**
     * Always uses AppAphUrl.URLApi rather than the host's list endpoint. On status 1, the postage,
     * amount, order numbers and trade number from the reply are put into AllSanpDate before the
     * payment screen is opened.
     */
    private void SalesOrderCreateOrder(final int poition, final String sales_order_id) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SalesOrderCreateOrder");
        // Which company parameter is sent depends on AllSanpDate.ShowERP.
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        } else {
            pas.put("company_id", Company.company_id);
        }

        pas.put("sales_order_id", sales_order_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // The payment method fields are reset, so the payment screen starts with
                        // no method chosen.
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");


                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            AllSanpDate.OrderDetailsMethod = ((MyOrder) tab).func_method;
                            AllSanpDate.PaymentVoucherPopuInforpostage = data.getString("postage");
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn = data.getString("sales_order_sn");

                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 100);


                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg").toString() != null && !retvalue.getString("msg").toString().equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            // Only a status equal to AllSanpDate.ForcedExit leads to ForcedExit
                            // here; any status other than 0, 1 or that value is ignored.
                            if (retvalue.getString("msg").toString() != null && !retvalue.getString("msg").toString().equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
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
     * Posts an edit for the given orders. key is used as a parameter name with value as its value,
     * and status is only sent when non-empty. Unlike SalesOrderList and SalesOrderCreateOrder, no
     * ConfigUrl is constructed here before posting.
     */
    private void SalesOrderStatusEdit(String order_id_list, String value, String key, final String status) {
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list", order_id_list);
        if (!status.equals("")) {
            pas.put("status", status);
        }
        // This comes after status, so a key named "status" would replace it. The remark call sends
        // status "21" plus remark set to the text.
        pas.put(key, value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // On success the id list is emptied and page 1 is reloaded as a
                            // refresh; the server message is shown as a success toast when not
                            // empty.
                            AllSanpDate.MyOrder_id_list.clear();
                            page = 1;
                            SalesOrderList("2");
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg").toString() != null && !retvalue.getString("msg").toString().equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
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
     * Asks the server to repeat the order. Success reloads page 1 with type "4", so the rebuilt
     * list then scrolls to row 0.
     */
    private void CreateOrderAgain(String id) {
        Map<String, String> pas = initParams("CreateOrderAgain");
        pas.put("order_id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            page = 1;
                            SalesOrderList("4");
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg").toString() != null && !retvalue.getString("msg").toString().equals("")) {
                                BToast.showText(tab, retvalue.getString("msg").toString(), AllSanpDate.BToastTime, "no");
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
     * Supplies no dialog; null is returned on every call.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
