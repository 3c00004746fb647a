/*
 * Shows one tab of a collection screen as a paged, searchable list whose rows carry server-defined
 * action buttons. RefreshList posts a paged query with the current keyword, stores the reply in
 * the shared data and hashMaps fields, and posts a code to the handler. The handler then builds
 * the list (code 1), replaces it (2, followed by 4 to scroll to the top), appends to it (3) or
 * rebuilds it with a new adapter (5). SetData turns each record into two rows, and a button tap
 * runs item and then ShuaXin, which posts the button's own request and shows the returned list.
 * The handler decides whether the empty-state view or the list is visible.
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
 * Fragment for one tab of the FocusOnCollection activity; the activity supplies the search keyword
 * and the handler slot that this tab fills.
 */
public class FocusOnCollectionTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Root view inflated the first time onCreateView runs; intview also reads the RecyclerView
     * from it.
     */
    private View v;
    /**
     * Weak handle to the root, so a later onCreateView reuses the same view tree while it is still
     * alive.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity, cast to FocusOnCollection whenever the keyword or the shared handler slot is
     * read.
     */
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;


    /**
     * Scratch variable that SetData reassigns for each row it creates.
     */
    CategoriesData bigItem1 = null;

    /**
     * Adapter rows, two per record: index 2k is the header of record k and index 2k+1 is its
     * button row.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    /**
     * Records from the latest reply, parsed from data; SetData reads both by the same index, so
     * the two must always be replaced together.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new org.json.JSONArray();
    /**
     * Gate for load-more: set only by a status 1 list reply and cleared when a next page is
     * requested, so repeated pulls cannot request two pages at once.
     */
    boolean squareMore = false;
    /**
     * Page last requested; it goes back to 1 on every refresh and on every list rebuilt by
     * ShuaXin.
     */
    private int page = 1;
    /**
     * Keyword last sent, compared with the activity's keyword in onHiddenChanged.
     */
    private String sp_query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Build the view only when there is no cached root or it has been collected; otherwise the
        // cached root is reattached.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);

            tab = getActivity();
            isAppMenuShow = true;
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // The first load uses code "1", so the list, adapter and refresh listeners are set up
            // only when this first reply arrives.
            RefreshList(page, "1");

        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }



    /**
     * Requests one page of the list; str selects the handler code that follows: "1" first build,
     * "2" replace, "3" append.
     */
    private void RefreshList(int page, String str) {
        // A fresh ConfigUrl is built with the list endpoint right before the parameters; ShuaXin
        // does the same with each button's own URL, and neither keeps the instance.
        new ConfigUrl(AllSanpDate.func_method_url);

        Map<String, String> pas = initParams(AllSanpDate.func_method);

        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page + "");
        pas.put("sp_query", sp_query);//关键字
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both refresh and load-more indicators stop on any successful reply,
                    // whichever one started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            // Only a status 1 reply allows another load-more.
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // data and hashMaps now hold the new page; the handler code decides
                            // whether it replaces the list or is appended to it.
                            if (str.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if (str.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if (str.equals("3"))
                                handler.sendEmptyMessage(3);

                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no more records: the footer shows the server message,
                            // and that message becomes the empty-state text when the first page
                            // was asked for, or a toast for later pages.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // Here page is the parameter, so this checks the page of this
                                // request, not the field.
                                if (page == 1)
                                    tvcontent.setText(retvalue.getString("msg"));
                                else
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // Empty data is still sent to the handler, so a refresh with no
                            // results clears the list and shows the empty view. For example, page
                            // 2 coming back with status 0 appends nothing, and squareMore stays
                            // false until a refresh succeeds.
                            data = new org.json.JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            if (str.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if (str.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if (str.equals("3"))
                                handler.sendEmptyMessage(3);
                        } else {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Any other status shows the message if it is not empty and hands the
                            // whole reply to ForcedExit.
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
 * Attached only after the first reply, from handler code 1, because both listeners depend on the
 * adapter that exists only by then.
 */
private void setRefreshListener() {
    swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Pull-to-refresh always starts again from page 1 and replaces the list with code "2".
            page = 1;
            RefreshList(page, "2");
        }
    });

    swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            if (squareMore == true) {
                // Cleared before the request so that a second pull cannot ask for the same page
                // twice; for example, with page 1 shown, one pull asks for page 2 with code "3".
                squareMore = false;
                page += 1;
                RefreshList(page, "3");
            } else {
                // Without more data, the load-more indicator is closed at once instead of waiting
                // for a request.
                swiperefreshlayout.finishLoadMore();
            }

        }
    });
}

    /**
     * Appends two rows for every entry in hashMaps and never clears contentList, so the callers
     * decide between replacing and appending; if a nested button_array is not a JSON array, this
     * throws JSONException.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 13;
            // Each missing header field becomes an empty string.
            if (hashMaps.get(i).get("id") != null)
                bigItem1.id = hashMaps.get(i).get("id").toString();
            else
                bigItem1.id = "";
            if (hashMaps.get(i).get("menu_icon_url_open") != null)
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            else
                bigItem1.menu_icon_url_open = "";
            if (hashMaps.get(i).get("name_1") != null)
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
            else
                bigItem1.name_1 = "";
            if(hashMaps.get(i).get("refresh_date")!=null)
                bigItem1.refresh_date = hashMaps.get(i).get("refresh_date").toString();
            else
                bigItem1.refresh_date = "";

            contentList.add(bigItem1);

            // Defaults are an empty list and an empty array, so a record without buttons still
            // gets its button row.
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray button_array = new org.json.JSONArray();
            // Reads the raw JSONArray from data by the same index as hashMaps, so that the button
            // order matches what item later looks up.
            if (!data.getJSONObject(i).isNull("button_array")) {
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }

            // The second row of the record: type 9 holds the buttons in two forms, parsed maps for
            // display and the JSONArray that item reads.
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 9;
            bigItem1.amount = "";

            bigItem1.order_button = hashMapsbutton_array;//array
            bigItem1.button_array = button_array;//转类型JSONArray
            contentList.add(bigItem1);
        }
    }

    private void intview() throws JSONException {

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        // Rows are built before the adapter, so the first setData call already has the first page.
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL); //设置RecyclerView 布局
        recyclerView.setLayoutManager(linearLayoutManagerSP); //给RecyclerView设置布局管理器

        // The adapter is given the screen width in pixels from getWindowsWidth.
        adapter = new CategoriesAdapter(tab, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // All four button listeners go to item; the adapter's viewType argument serves as the
        // index of the button inside the row.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int viewType, String button_key, String order_status, String position) {
                item(position, viewType);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int viewType, String button_key, String order_status, String position) {
                item(position, viewType);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int viewType, String button_key, String order_status, String position) {
                item(position, viewType);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int viewType, String button_key, String order_status, String position) {
                item(position, viewType);
            }
        });

        // The activity's handler slot is replaced only when it already holds a handler; the new
        // one reloads page 1 when it gets message 0.
        if (((FocusOnCollection) tab).tab1handler4 != null) {
            ((FocusOnCollection) tab).tab1handler4 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        //改变状态刷新
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    //按钮点击事件
    private void item(String position, int viewType) {
        // position is the adapter row as a string, and viewType is the index of the button within
        // that row.
        try {
            // For example, position "3" with viewType 1 reads button 1 of record 1's button row
            // (row 3).
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(viewType).getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            // func_value_field is sent on as the text of its JSON array, not as a single value.
            String func_value_field = func.getJSONArray("func_value_field").toString();
            ShuaXin(func_method, func_method_url, func_value_field);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //刷新商品列表
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        // Runs a button's action: the request goes to the URL and method taken from that button,
        // plus this tab's own func_value_field.
        new ConfigUrl(func_method_url);

        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the reply's data is the new full list; it replaces data and
                        // hashMaps, handler code 5 rebuilds the view, and any non-empty message is
                        // shown as a success toast.
                        if (retvalue.getInt("status") == 1) {

                            data = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            handler.sendEmptyMessage(5);
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            // Unlike RefreshList, only this exact status is handed to ForcedExit;
                            // any other status is ignored here.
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

    /**
     * Builds a confirm dialog from the given message; both of its buttons only dismiss it.
     */
    private void ShowOkAndCanceldialog(String str, String id, String key, String value, int position) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(str);
        builder.setTitle(getResources().getString(R.string.title_alert));

        //设置取消按钮
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reads the default display into DisplayMetrics and returns its width in pixels.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //窗口的宽度
        return dm.widthPixels;
    }

    /**
     * Returns null for the dialog that the base class asks for.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * When the tab is shown again, it reloads from page 1 only if the activity's keyword differs
     * from the last one sent, and it saves the new keyword first so that later switches do not
     * repeat the request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            if (!((FocusOnCollection) tab).sp_query.equals(sp_query)) {
                sp_query = ((FocusOnCollection) tab).sp_query;
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

    /**
     * Every list change goes through this handler, after the reply fields have been set; codes 2,
     * 3 and 4 rely on the adapter and RecyclerView created by code 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//第一次进入
                try {
                    // Reached only through code "1" from onCreateView, so the list and listeners
                    // are built once for each root view.
                    intview();
                    setRefreshListener();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {//关键字、改变状态刷新
                try {
                    // A new list for a refresh or keyword change, so SetData fills it from
                    // scratch.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // After a replace, code 4 scrolls back to the first row.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 3) {//加载更多
                try {
                    // Load-more appends the new page's rows to the rows already shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0); //RecyclerView 上滑到顶部
            } else if (msg.what == 5) {
                //添加刷新列表
                page = 1;
                // The reply from a button action is the whole list, so paging restarts and the
                // rows are rebuilt from empty.
                contentList = new ArrayList<CategoriesData>();
                try {
                    SetData();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter replaces the old one and needs the same four button listeners
                // again.
                adapter = new CategoriesAdapter(tab, getWindowsWidth());
                adapter.setData(contentList);
                recyclerView.setAdapter(adapter);
                adapter.replaceData(contentList);
                //为RecyclerView添加Item的点击事件
                adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int viewType, String button_key, String order_status, String position) {
                        item(position, viewType);
                    }
                });
                adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
                    @Override
                    public void onItemClick(int viewType, String button_key, String order_status, String position) {
                        item(position, viewType);
                    }
                });
                adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
                    @Override
                    public void onItemClick(int viewType, String button_key, String order_status, String position) {
                        item(position, viewType);
                    }
                });
                adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
                    @Override
                    public void onItemClick(int viewType, String button_key, String order_status, String position) {
                        item(position, viewType);
                    }
                });
            }

            // Runs after every code: with no rows the empty-state view is shown, and otherwise the
            // list is shown.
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
     * Set to true in onCreateView when the view is first built.
     */
    private boolean isAppMenuShow = false;

}
