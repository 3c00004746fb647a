/*
 * Shows a paged list of payment records in a lazily loaded fragment, getting the endpoint, method
 * and field values from its host `OtherPaymentsList` activity. On a lazy load it reuses the host's
 * cached JSON when the host position matches `AllSanpDate.OtherPaymentsListpoition`; otherwise it
 * clears the list and requests page 1. Each server response sets `data` and `hashMaps`, then posts
 * a code to `handler`, which rebuilds, replaces or appends adapter rows and switches between the
 * list and the empty view. Pull-to-refresh and load-more drive `page`. A delete-confirm dialog
 * routes through `item` to `ShuaXin`, which posts a request and reloads the list.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherPaymentsListTab extends LazyloadFragment implements  View.OnClickListener {
    /**
     * Empty-state container; `handler` shows it and hides `recyclerView` whenever `contentList` is
     * empty after a message.
     */
    private LinearLayout content;
    Tab1RecyclerViewData bigItem1 = null;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Parsed copy of `data`; `SetData` reads `hashMaps.get(i)` and `data.getJSONObject(i)` side by
     * side, so both must come from the same array.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private RecyclerView recyclerView;
    private JSONArray data = new JSONArray();
    private SmartRefreshLayout swiperefreshlayout;
    /**
     * Gate for load-more: cleared when a load-more request starts and set again only by a status-1
     * response, so a second pull cannot bump `page` while one is pending or after the last page.
     */
    boolean squareMore = true;
    /**
     * Page number sent as the "page" parameter; reset to 1 by refresh, lazy load, the host handler
     * and activity results.
     */
    private int page = 1;
    private MRefreshFooter mrefreshfooter;
    private TextView tvcontent;
    private MyOrderAdapter adapter;
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.otherpaymentslisttab;
    }

    public FragmentActivity tab;
    @Override
    protected void init() {
        // The host is cast to `OtherPaymentsList` throughout, so this fragment must be attached to
        // that activity.
        tab = getActivity();
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        content = v.findViewById(R.id.content);
        tvcontent = v.findViewById(R.id.tvcontent);
        // Starts from the host's cached array, which `lazyLoad` may render without a request.
        data = ((OtherPaymentsList) tab).data;
        intview();
        setRefreshListener();
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    /**
     * 懒加载 初始化数据
     */
    @Override
    protected void lazyLoad() {
        // Guarded because `getResources` and the views need an attached fragment.
        if (isAdded()) {
            // `poition + ""` turns the host's int into text for the comparison, e.g. 0 becomes
            // "0".
            if (AllSanpDate.OtherPaymentsListpoition.equals(((OtherPaymentsList) tab).poition + "")) {
                // Cached path: no request; message 2 rebuilds the rows from the host's data.
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                tvcontent.setText(((OtherPaymentsList) tab).Strtvcontent);
                handler.sendEmptyMessage(2);
            } else {
                // Empties the adapter before requesting so old rows are not shown while page 1
                // loads.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                adapter.replaceData(contentList);
                page = 1;
                RefreshList(page, "2");
            }
        }
    }
    /**
     * `type` picks the handler message after a response: "1" rebuilds the view, "2" replaces the
     * rows, "3" appends them.
     */
    private void RefreshList(final int page, final String type) {
        // Constructed only for its effect with the host's URL; the instance is not kept.
        new ConfigUrl(((OtherPaymentsList) tab).func_method_url);
        Map<String, String> pas = initParams(((OtherPaymentsList) tab).func_method);
        pas.put("func_value_field", ((OtherPaymentsList) tab).func_value_field);
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are finished before the status is checked, so the spinner
                    // and footer stop on every parsed reply.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When `Retstatus` reports true, handling passes to `Retstatustrue` and
                    // `retvalue` is not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        final JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-enables load-more after a page arrives.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The host cache is updated only for the matching position, which lets
                            // a later `lazyLoad` reuse it.
                            if (AllSanpDate.OtherPaymentsListpoition.equals(((OtherPaymentsList) tab).poition + "")) {
                                ((OtherPaymentsList) tab).data = data;
                            }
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
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Both arrays are cleared so the posted message adds no rows; with
                            // type "3" existing rows stay, with "2" the list empties and the empty
                            // view shows.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            // Here the host cache is cleared by checking position 0, not the
                            // shared position string.
                            if (((OtherPaymentsList) tab).poition == 0) {
                                ((OtherPaymentsList) tab).data = data;
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows a non-empty message as a toast, then calls
                            // `ForcedExit`.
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
     * When the target is among the visible children, scrolls by that child's top offset, e.g.
     * first visible 3 and target 5 uses child 2; otherwise it smooth-scrolls to the adapter
     * position.
     */
    public void moveToPosition(int position) { //参数为要移动到的项的位置
        //第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {//跳转位置在可见范围内
            int movePosition = position - firstItem;//movePosition是要移动的位置相对于顶部的偏移量(即第几个child)
            int top = recyclerView.getChildAt(movePosition).getTop();
            //smoothScrollBy来滑动到指定位置
            recyclerView.smoothScrollBy(0, top);
        } else {//跳转位置在可见范围之外
            //smoothScrollToPosition是通过滑动的方式移动到指定位置
            recyclerView.smoothScrollToPosition(position);
        }
    }
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and replaces the rows.
                page = 1;
                RefreshList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page += 1;
                    RefreshList(page, "3");
                } else {
                    // No request when the gate is closed; the footer is just stopped.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so response callbacks change
     * views through posted messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<Tab1RecyclerViewData>();
                // Message 2 starts from a new list, so only the current response's rows are shown.
                SetData();
                adapter.replaceData(contentList);
                // Scrolling to the top is posted as message 4, so it runs on a later pass after
                // the adapter has the new rows.
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                // Message 3 keeps `contentList`, so the new page's rows follow the existing ones.
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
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
     * Turns each record into a row of view type 46. Each listed key must exist in every record,
     * since `toString` is called on each value.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 46;
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.company_name = hashMaps.get(i).get("company_name").toString();
            bigItem1.name_1 = hashMaps.get(i).get("pay_direction_text").toString();
            bigItem1.name_2 = hashMaps.get(i).get("pay_money").toString();
            bigItem1.name_3 = hashMaps.get(i).get("balance_money").toString();
            bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            bigItem1.colour = hashMaps.get(i).get("pay_direction").toString();
            try {
                // The detail list comes from `mx_info.list` at the same index in `data`; on a
                // JSONException the row is still added, just without this list.
                bigItem1.HashMapsp_list=JSON.parseArray(data.getJSONObject(i).getJSONObject("mx_info").getJSONArray("list").toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    private void intview() {
        // Builds a fresh vertical layout manager and adapter bound to `contentList`, sized with
        // the screen width.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's handler is replaced only when one is already set; the new handler reloads
        // page 1 when it receives `what == 0`.
        if (((OtherPaymentsList) tab).tab1handler != null) {
            ((OtherPaymentsList) tab).tab1handler = new Handler() {
                //收到0时刷新第一页
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                // The clicked row is passed through a static field, and the detail screen is
                // opened with request code 4.
                AllSanpDate.OtherPaymentsInforiten = contentList.get(i);
                Intent intent = new Intent(tab, OtherPaymentsInfor.class);
                intent.putExtra("type", "1");
                intent.putExtra("name", "账单详情");
                startActivityForResult(intent, 4);
            }
        });
    }


    /**
     * Stores the function's method, URL and field values in statics. An empty `func_no` triggers a
     * direct request through `ShuaXin`; otherwise codes 2103 and 2106 also store `id` before
     * `AllMenu` runs.
     */
    private void item(JSONObject func, String id) {
        try {
            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url").toString();
            AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no = func.getString("func_no").toString();
            item.name = "";
            item.key = "";
            if (item.func_no.equals("")) {
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            } else {
                if (item.func_no.equals("2103") || item.func_no.equals("2106")) {
                    AllSanpDate.QualityInformationSettingsid = id;
                }
                AllMenu(item, "SPDetails", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //请求并刷新列表
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        // Sends the function request with both the given field values and the static copy; a
        // status-1 reply replaces the list via message 2.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        final JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                // Success messages use the "yes" toast style; the others here use
                                // "no".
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

    /**
     * The positive slot carries the "取消" label and only dismisses. The negative slot carries "确定"
     * and runs `item` with the given function and id.
     */
    private void ShowOkAndCanceldialog(final JSONObject func, final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("是否删除该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                item(func, id);
            }
        });

        builder.create().show();
    }

    public int getWindowsWidth() {
        // Width in pixels of the default display, passed to the adapter.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 refreshes here; the detail screen opened with code 4 does not
        // trigger a reload in this method.
        if (requestCode == 100) {      //返回有数据时刷新第一页
            // A reload needs an intent whose "data" extra is non-empty.
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

}
