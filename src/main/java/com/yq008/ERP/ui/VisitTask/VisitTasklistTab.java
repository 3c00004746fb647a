/*
 * Shows one tab of visit tasks as a paged, pull-to-refresh list inside a VisitTasklist host
 * activity, whose query fields (method URL, method, value field, query string) drive every server
 * request. RefreshList posts the request and, on a status 1 or 0 reply, stores the JSON array in
 * data and sends a Handler message whose code says how the list is rebuilt: 2 replaces it and
 * later scrolls to the top, 3 appends a page, 1 rebuilds the views. SetData turns data into
 * MallFirstData rows for VisitTaskAdapter. Item taps and the floating button open other screens
 * with request code 100, and a result carrying a non-empty "data" extra reloads page 1.
 */
package com.yq008.ERP.ui.VisitTask;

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
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment的懒加载滑动
 */

public class VisitTasklistTab extends LazyloadFragment implements View.OnClickListener {

    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private RecyclerView recyclerView;
    private VisitTaskAdapter adapter;
    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<>();
    private List<HashMap> hashMaps = new ArrayList<>();
    private DragFloatActionButton ll_QuickFunction;
    private String picture_3 = "";
    /**
     * Holds only the rows of the latest reply; after a load-more it is just the new page, which
     * SetData appends to the rows already in contentList.
     */
    private JSONArray data = new JSONArray();
    /**
     * Gate for load-more: cleared when a next-page request starts and set again only by a status 1
     * reply, so after a status 0 or failed page, further pulls just close the footer.
     */
    boolean squareMore = true;
    /**
     * Page number last requested, starting at 1; every full reload resets it to 1.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.visittasklisttab;
    }

    @Override
    protected void init() {
        tab = getActivity();
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        content = v.findViewById(R.id.content);
        tvcontent = v.findViewById(R.id.tvcontent);
        // Starts from the host's cached array so lazyLoad can show the selected tab without a
        // request.
        data = ((VisitTasklist) tab).data;
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        if (isAdded()) {
            // The tab whose position equals the shared selected index reuses the cached data; any
            // other tab clears its rows at once and fetches page 1.
            if (AllSanpDate.VisitTaskSubjectpoition == ((VisitTasklist) tab).poition) {
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(2);
            } else {
                contentList = new ArrayList<>();
                adapter.replaceData(contentList);
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

    /**
     * The type argument picks the Handler message sent after the reply: "1" rebuilds the views,
     * "2" replaces the list, "3" appends; the page argument shadows the field, so callers update
     * the field before calling.
     */
    private void RefreshList(final int page, final String type) {
        ConfigUrl configUrl = new ConfigUrl(((VisitTasklist) tab).func_method_url);
        Map<String, String> pas = initParams(((VisitTasklist) tab).func_method);
        pas.put("func_value_field", ((VisitTasklist) tab).func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((VisitTasklist) tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed before the reply is checked, so neither spinner
                    // stays open whichever gesture started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus reports true the whole reply goes to Retstatustrue and
                    // retvalue is not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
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
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows: the footer is set with false and the server
                            // message instead of the load-more text.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            //加载失败提示原内容
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message becomes the empty-view text; on later
                                // pages the earlier rows stay and the message is only toasted.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // With data cleared, type "3" makes SetData append nothing, keeping
                            // earlier pages, while type "2" leaves the list empty so the empty
                            // view shows.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            // Only the tab at position 0 writes the empty array back into the
                            // host's cache.
                            if (((VisitTasklist) tab).poition == 0) {
                                ((VisitTasklist) tab).data = data;
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {//错误
                            // Any other status toasts a non-empty message and then hands the reply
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
     * Scrolls so the given adapter position ends at the top, using the rendered children to choose
     * between two scroll calls.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A target outside the rendered range can only be reached with smoothScrollToPosition.
        if (position < firstItem || position > lastItem) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            // Example: with children for positions 3 to 8 and position 5, movePosition is 2 and
            // the list scrolls by that child's top offset, lifting it to the top edge.
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the list.
                page = 1;
                RefreshList(page, "2");

            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter advances only when a load-more is allowed, and squareMore is
                // cleared first so a second pull before the reply cannot request the same page
                // again.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Rebuilds the list on the thread that created the fragment; each message code matches a
     * RefreshList type, plus code 4 for the delayed scroll.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A fresh list is built rather than the old one appended to, so stale rows
                // disappear.
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // Code 4 arrives about 500 ms after the replace, so moveToPosition(0) runs against
                // the new rows.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(4);
                    }
                }.start();

            } else if (msg.what == 3) {
                // Appends the new page to the existing contentList and hands the whole list back
                // to the adapter.
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
            }
            // Runs after every message code, switching between the empty view and the list by row
            // count.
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
     * Re-parses data into maps and adds one viewType 5 row per element to contentList; index i is
     * shared by the maps and the JSONArray, so both must come from the same array.
     */
    private void SetData() {
        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 5;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.erp_ksid = hashMaps.get(i).get("erp_ksid").toString();
            bigItem1.name_1 = hashMaps.get(i).get("visit_type_text").toString();
            bigItem1.name_2 = hashMaps.get(i).get("ks_name").toString();
            bigItem1.name_3 = hashMaps.get(i).get("visit_status_text").toString();
            bigItem1.name_4 = hashMaps.get(i).get("username").toString();
            bigItem1.name_5 = hashMaps.get(i).get("arrive_date").toString();
            bigItem1.name_6 = hashMaps.get(i).get("contact_name").toString();
            bigItem1.name_7 = hashMaps.get(i).get("visit_remark").toString();
            bigItem1.name_8 = hashMaps.get(i).get("visit_long_time").toString();
            bigItem1.name_9 = hashMaps.get(i).get("contact_type_text").toString();
            // Each string in the row's mission_label_list becomes a viewType 12 child in
            // listlabel.
            try {
                JSONArray mission_label_list = data.getJSONObject(i).getJSONArray("mission_label_list");
                for (int y = 0; y < mission_label_list.length(); y++) {
                    MallFirstData item = new MallFirstData();
                    item.viewType = 12;
                    item.sort_name = mission_label_list.get(y).toString();
                    bigItem1.listlabel.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    private void intview() {
        ll_QuickFunction = v.findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new VisitTaskAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's tab1handler is replaced only when it is already set; message 0 on it reloads
        // this tab from page 1.
        if (((VisitTasklist) tab).tab1handler != null) {
            ((VisitTasklist) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page, "2");
                        BToast.showText(tab, "msg", AllSanpDate.BToastTime, "no");
                    }
                    super.handleMessage(msg);
                }
            };
        }
        // Passes the tapped row's erp_ksid and id to VisitTaskSubject through shared static fields
        // before opening it with request code 100.
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.VisitTaskSubjectCompanyid = contentList.get(i).erp_ksid;
                AllSanpDate.VisitTaskItemid = contentList.get(i).id;
                Intent intent = new Intent(tab, VisitTaskSubject.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Returns the display width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 窗口的宽度
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-empty "data" extra reloads; the result code is not
        // checked.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            page = 1;
            RefreshList(page, "2");
        }
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is provided for this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_QuickFunction:
                // The static fields tell CustomerListEffective which caller and mode opened it;
                // its result also comes back under request code 100.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.CustomerListEffectiveActivity = "VisitTasklist";
                    AllSanpDate.CustomerListform_source = "2";
                    AllSanpDate.CustomerListEffectiveActivityType = "3";
                    intent = new Intent(tab, CustomerListEffective.class);
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                break;
        }
    }
}
