/*
 * Shows a paged, pull-to-refresh list of categories, each followed by its child entries and their
 * action buttons, all fetched from a server. RefreshList posts the request, stores the reply in
 * data and hashMaps, and sends a message code to handler. The handler then builds the flat row
 * list with SetData and hands it to the adapter. The first successful reply (message 1) creates
 * the RecyclerView adapter and the refresh listeners. Pull-to-refresh (2) and load-more (3) reuse
 * them afterwards. A button tap goes through item and ShuaXin, and its reply rebuilds the adapter
 * (message 5). data and hashMaps must stay parallel, because SetData reads the same index from
 * both.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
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

/**
 * Extends the project's URL-configured fragment base, which supplies initParams,
 * sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit and setMoreDta used below.
 */
public class RefreshListTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * The inflated root. intview looks up the RecyclerView inside it, so it must be set before
     * message 1 is handled.
     */
    private View v;
    /**
     * Weak handle to the root view, so a recreated view hierarchy can reuse the same inflated
     * layout while it is still alive.
     */
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private LinearLayout content;
    private TextView tvcontent;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    /**
     * Scratch holder that SetData reassigns for every row it creates; it only keeps the last row
     * built.
     */
    CategoriesData bigItem1 = null;
    /**
     * Flat row list given to the adapter. Messages 2 and 5 start it afresh, while message 3
     * appends to it, so loaded pages accumulate.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    /**
     * Same entries as data, parsed into maps in the same order. SetData takes scalar fields from
     * here and the children array from data at the same index.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();
    /**
     * True only after a status 1 reply. Load-more clears it before requesting, so a second
     * load-more cannot start until another status 1 reply arrives.
     */
    boolean squareMore = false;
    /**
     * Host activity, cast to RefreshList to read sp_query3 and to replace tab1handler3.
     */
    public FragmentActivity tab;
    /**
     * One-based page number sent with each list request; reset to 1 on refresh and after a button
     * action.
     */
    private int page = 1;
    /**
     * Network callbacks only store data and post a code here: 1 first load, 2 refresh, 3 append, 4
     * scroll to top, 5 rebuild after a button action. The no-argument Handler runs these on the
     * looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview(); //初始化视图
                    setRefreshListener();//刷新 加载更多
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A new list is used instead of clearing the old one, so the refreshed rows
                    // fully replace the earlier pages.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();//组装列表数据
                    adapter.replaceData(contentList);//更新数据
                    // Scrolling is posted as its own message, so it runs after this message has
                    // finished updating the adapter.
                    handler.sendEmptyMessage(4);//滚动到RecyclerView第一个位置
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // contentList is not reset, so the new page's rows follow the existing ones.
                    // For example, 6 rows from page one (two categories with one child each,
                    // giving 2×(1+2) rows) plus one category with three children (1+3×2 = 7 rows)
                    // give 13 rows.
                    SetData(); //刷新数据
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);//滚动到RecyclerView第一个位置
            } else if (msg.what == 5) {
                // The rebuilt list holds only the action reply's data, so paging starts again and
                // the next load-more asks for page 2.
                page = 1;
                contentList = new ArrayList<CategoriesData>();
                try {
                    SetData(); //刷新数据
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Creates a fresh adapter for the rebuilt list and re-attaches the same four
                // button listeners that intview sets.
                adapter = new CategoriesAdapter(tab, getWindowsWidth());
                adapter.setData(contentList);
                recyclerView.setAdapter(adapter);
                adapter.replaceData(contentList);
                //商铺Item第一个点击事件
                adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i, String key, String order_status, String position) {
                        item(position, i);
                    }
                });
                //商铺Item第二个点击事件
                adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
                    @Override
                    public void onItemClick(int i, String key, String order_status, String position) {
                        item(position, i);
                    }
                });
                //商铺Item第三个点击事件
                adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
                    @Override
                    public void onItemClick(int i, String key, String order_status, String position) {
                        item(position, i);
                    }
                });
                adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
                    @Override
                    public void onItemClick(int i, String key, String order_status, String position) {
                        item(position, i);
                    }
                });
            }
            // Runs after every code, including 4. An empty row list shows the message panel and
            // hides the RecyclerView; otherwise the reverse.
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
        // The layout is built once. Later calls return the cached view after detaching it from its
        // previous parent, because a view cannot be added to a second parent.
        if (mRootView == null || mRootView.get() == null) {
            // The base-class URL setup is done before the first request below.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            // Applies the project's screen-size adaptation to the inflated tree before any child
            // view is looked up.
            ScreenAdapterTools.getInstance().loadView(v); //调用屏幕适配方法
            mRootView = new WeakReference<>(v);

            tab = this.getActivity();
            // Marks the menu as shown; setUserVisibleHint tests this flag.
            isAppMenuShow = true;
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            // The RecyclerView and refresh listeners are set up only when this first reply arrives
            // with status 1 or 0, via message 1.
            RefreshList(page, "1");//刷新获取数据
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private boolean isAppMenuShow = false;

    /**
     * page shadows the field. type chooses the handler code after a reply: "1" first load, "2"
     * refresh, "3" load-more.
     */
    private void RefreshList(int page, String type) {
        ConfigUrl config = new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page + "");
        // Sends the host activity's sp_query3 value with every page request.
        pas.put("sp_query", ((RefreshList) tab).sp_query3);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped before the reply is examined, so they end even if
                    // parsing later throws.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When the base class's Retstatus accepts the reply, the base class handles it
                    // in Retstatustrue and the list is left alone.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            //处理得到的数据逻辑
                            data = retvalue.getJSONArray("data");
                            // fastjson keeps the array order, which preserves the index pairing
                            // with data that SetData relies on.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) { //第一次数据访问
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) { //下拉刷新
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) { //加载更多
                                handler.sendEmptyMessage(3);
                            }
                            // Re-enables the footer for the next page after a status 1 reply.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no rows. The footer is disabled with the server text.
                            // On page one that text fills the empty-state label; on later pages it
                            // shows as a toast.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing both lists makes message 2 produce an empty list, and
                            // message 3 adds nothing to what is already shown.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (type.equals("1")) { //第一次数据访问
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) { //下拉刷新
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) { //加载更多
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the server text, if present, and then hands
                            // the reply to ForcedExit.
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
     * Called from message 1 only, so the gestures work only after the first reply has built the
     * list.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                //处理获取数据的逻辑
                RefreshList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a prior status 1 reply, the gesture just stops the load-more spinner and
                // the page number is unchanged.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds three row types per category: 2 for the category header, then for each child a 3
     * detail row and a 9 button row. A category with two children yields five rows. Keys missing
     * from a map become empty strings.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 2;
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
            // The children are read from the org.json array at the same index i. A missing
            // "children" key throws JSONException, which ends the build, leaving the rows added so
            // far in contentList.
            JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren2 = new ArrayList<HashMap>();
            hashMapschildren2 = JSON.parseArray(children1.toString(), HashMap.class);
            for (int z = 0; z < hashMapschildren2.size(); z++) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 3;
                // id and order_sn come from the category map at i, not from the child, so every
                // detail row of one category carries the same values.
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
                // Price and amount are always blank for these rows.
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
                if (hashMapschildren2.get(z).get("surplus_valid_date") != null) {
                    // The server's surplus_valid_date is stored in last_time.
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

                List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
                JSONArray button_array = new JSONArray();
                // An absent or null button_array leaves an empty list and an empty array on the
                // button row.
                if (children1.getJSONObject(z).isNull("button_array")) {
                    ;
                } else {
                    button_array = children1.getJSONObject(z).getJSONArray("button_array");
                    hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
                }
                bigItem1 = new CategoriesData();
                // The button row keeps the parsed maps for the adapter and the raw array that item
                // reads when a button is tapped.
                bigItem1.viewType = 9;
                bigItem1.amount = "";
                bigItem1.order_button = hashMapsbutton_array;
                bigItem1.button_array = button_array;
                contentList.add(bigItem1);
            }
        }
    }

    private void intview() throws JSONException {
        // Looked up here rather than in onCreateView, so it stays null until the first reply
        // arrives.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        try {
            SetData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Vertical linear layout shows the mixed row types as one scrolling column.
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new CategoriesAdapter(tab, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // All four button positions of a row go to the same handler; the adapter supplies the
        // button index and the row position.
        adapter.replaceData(contentList);
        //商铺Item第一个点击事件
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String key, String order_status, String position) {
                item(position, i);
            }
        });
        //商铺Item第二个点击事件
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String key, String order_status, String position) {
                item(position, i);
            }
        });
        //商铺Item第三个点击事件
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String key, String order_status, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i, String key, String order_status, String position) {
                item(position, i);
            }
        });
        // The host's tab1handler3 is replaced only when it is already non-null. The replacement
        // reloads page one as a refresh when it receives message 0.
        if (((RefreshList) tab).tab1handler3 != null) {
            ((RefreshList) tab).tab1handler3 = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) { //刷新数据
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /*
     * 商铺Item点击事件处理逻辑
     *
     * */
    private void item(String position, int i) {
        try {
            // position is the adapter row index in text form, and i is the button index within
            // that row. For example, "5" and 1 read the second entry of
            // contentList.get(5).button_array. A non-number would throw NumberFormatException,
            // which this catch does not handle.
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(i).getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            // The func_value_field array is passed on as its JSON text, not as separate values.
            String func_value_field = func.getJSONArray("func_value_field").toString();

            //调用按钮对应的接口
            ShuaXin(func_method, func_method_url, func_value_field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //执行按钮对应的接口请求，成功后重新加载列表
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        //商铺Item的点击事件
        ConfigUrl config = new ConfigUrl(func_method_url);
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
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //处理得到的数据逻辑
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // A successful action returns the whole new list, so message 5
                            // rebuilds the adapter from it instead of appending.
                            handler.sendEmptyMessage(5);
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

    /**
     * Both buttons only dismiss the dialog. The text "取消" is on the positive slot and "确定" is on
     * the negative slot.
     */
    private void ShowOkAndCanceldialog(String message, String id, final String key, final String value, final int set) {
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
     *获取屏幕的宽度
     * */
    private int getWindowsWidth() {
        // The width in pixels is passed to each new CategoriesAdapter.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public BaseDialog getDialog() {
        // Tells the base class that this fragment supplies no dialog.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !isAppMenuShow) {
        }
    }
}
