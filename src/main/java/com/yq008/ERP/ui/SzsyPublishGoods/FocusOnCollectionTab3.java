/*
 * Shows a paged, pull-to-refresh list of records fetched from a server endpoint, in which each
 * record becomes a header row and a button row, and a button press sends a further request whose
 * answer replaces the list. RefreshList posts the request, and its callback stores the returned
 * array in data and its parsed copy in hashMaps. It then sends a handler message that builds,
 * replaces or appends rows through SetData into contentList, which feeds the adapter. Button
 * presses go from item to ShuaXin, and on success message 5 rebuilds the adapter. The search text
 * is read from the host activity and shared through sp_query, while page and squareMore drive
 * paging.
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
 * Must be hosted by a FocusOnCollection activity, because intview and onHiddenChanged cast the
 * activity to it to read the search text and to install the search handler.
 */
public class FocusOnCollectionTab3 extends AbFragmentSetConfigUrl  implements View.OnClickListener {

    /**
     * Host activity captured in onCreateView; it is the context for the adapter, toasts and
     * dialogs.
     */
    public FragmentActivity tab;
    private View v;
    /**
     * Holds the inflated root so that a later onCreateView returns the same view instead of
     * inflating and loading again.
     */
    protected WeakReference<View> mRootView;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Empty-state panel, shown instead of the list whenever contentList is empty after a handler
     * message.
     */
    private LinearLayout content;
    private TextView tvcontent;

    private RecyclerView recyclerView;

    // 按钮
    CategoriesData bigItem1 = null;

    private CategoriesAdapter adapter;

    /**
     * Rows given to the adapter, two per record (a viewType 13 header, then a viewType 9 button
     * row), so record k sits at indexes 2k and 2k+1.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();

    /**
     * hashMaps and data are parsed from the same response array and must keep the same length and
     * order, because SetData walks hashMaps by index and reads button_array from data at that same
     * index.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();

    /**
     * Becomes true only after a page comes back with status 1. Load-more clears it before
     * requesting, so only one load-more is in flight, and a status 0 reply leaves it false, so
     * later pulls just close the footer.
     */
    boolean squareMore = false;
    /**
     * Last page requested, 1-based; refresh, search and button actions reset it to 1.
     */
    private int page=1;

    /**
     * Search text last sent to the server. It starts empty, so a non-empty search in the activity
     * triggers a reload the first time this tab is shown.
     */
    private String sp_query = "";

    /**
     * Bound to the looper of the thread that constructs the fragment. Codes: 1 first build, 2
     * replace and scroll, 3 append, 4 scroll to top, 5 rebuild the adapter after a button action.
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
            }else if(msg.what == 2){
                try {
                    // A fresh list makes SetData hold only the returned page; for example, after
                    // paging to 3, a pull-refresh shows only page 1's rows.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // The scroll is posted as its own message, so it runs after this message is
                    // done, once replaceData has been applied.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 3){
                try {
                    // Appends to the existing contentList, so page 2's rows follow page 1's.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what == 4){
                recyclerView.smoothScrollToPosition(0);
            }else if(msg.what == 5){
                // Reuses recyclerView and the layout manager set in intview, so code 1 must have
                // run first.
                page = 1;
                contentList = new ArrayList<CategoriesData>();
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter has no listeners, so the four click listeners are registered again
                // exactly as in intview.
                adapter = new CategoriesAdapter(tab, getWindowsWidth());
                adapter.setData(contentList);
                recyclerView.setAdapter(adapter);
                adapter.replaceData(contentList);
                adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                        item(position,buttonIndex);
                    }
                });
                adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
                    @Override
                    public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                        item(position,buttonIndex);
                    }
                });
                adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
                    @Override
                    public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                        item(position,buttonIndex);
                    }
                });
                adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
                    @Override
                    public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                        item(position,buttonIndex);
                    }
                });
            }
            // Runs for every code, including 4, and switches between the empty panel and the list.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating and the first load happen only when no cached view exists. The else branch
        // detaches the cached view from its old parent, because a view that still has a parent
        // cannot be added again; it sends no request.
        if (mRootView == null || mRootView.get() == null) {
            // 初始化 URL 地址
            setConfigUrlURLApi();

            v = inflater.inflate(R.layout.szsy_fragment5, container, false);

            //添加适配
            ScreenAdapterTools.getInstance().loadView(v);

            mRootView = new WeakReference<View>(v);

            tab = getActivity();

            // 是否显示
            isAppMenuShow = true;

            // 获取布局
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // Type "1" makes the callback send code 1, which builds the list and attaches the
            // refresh listeners, so pull and load-more do nothing until this first reply arrives.
            RefreshList(page,"1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * 页面加载
     */
    private void RefreshList(final int page,String type) {
        ConfigUrl cu_list = new ConfigUrl(AllSanpDate.func_method_url);
        // The page parameter shadows the field, so the page == 1 check in the callback uses the
        // page requested here. type selects the handler code, 1, 2 or 3; any other value updates
        // data but sends nothing.
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page+"");
        pas.put("sp_query", sp_query);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // Both indicators close on any successful reply before the status is read, so
                    // a spinner stops even for status 0 or a forced exit.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    // When Retstatus accepts the reply, Retstatustrue handles it and the list is
                    // left untouched.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // 状态: 0错误或结束，1正确
                        if(retvalue.getInt("status") == 1){
                            // Re-enables load-more after onLoadMore cleared it.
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

                            setMoreDta(mrefreshfooter,true,"加载更多");
                        }
                        else if(retvalue.getInt("status") == 0){
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));

                            if(retvalue.getString("msg") != null){
                                // 当page == 1的时候,显示本条数据为没有数据
                                if(page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                            // Clearing both arrays before dispatch makes SetData add nothing: code
                            // 2 leaves an empty list, code 3 leaves the list unchanged, and code 1
                            // builds an empty adapter.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        }
                        else{
                            if(retvalue.getString("msg") != null){
                                if(!retvalue.getString("msg").equals(""))
                                    BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows a non-empty message and then
                            // hands the reply to ForcedExit.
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
     * 页面加载的监听
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 with type "2", so rows are replaced and the list
                // scrolls to the top.
                page = 1;
                RefreshList(page,"2");
            }
        });

        //上拉加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Example: page 2 arrives with status 1, so squareMore is true. A pull clears it
                // and requests page 3, and a second pull before that reply only closes the footer.
                if(squareMore){
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page,"3");
                }else{
                    // 结束刷新
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    // 设置数据
    private void SetData() throws JSONException {
        // Each record adds a header row and a button row; 3 records append 6 entries. A missing
        // field becomes "", so the header never carries null text.
        for(int i = 0;i < hashMaps.size();i++){
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 13;

            if(hashMaps.get(i).get("id")!= null){
                bigItem1.id = hashMaps.get(i).get("id").toString();
            }else{
                bigItem1.id = "";
            }

            if(hashMaps.get(i).get("menu_icon_url_open")!= null){
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            }else{
                bigItem1.menu_icon_url_open = "";
            }

            if(hashMaps.get(i).get("name_1")!= null){
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
            }else{
                bigItem1.name_1 = "";
            }

            if(hashMaps.get(i).get("refresh_date")!= null){
                bigItem1.refresh_date = hashMaps.get(i).get("refresh_date").toString();
            }else{
                bigItem1.refresh_date = "";
            }

            contentList.add(bigItem1);

            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();;
            JSONArray button_array = new JSONArray();
            // Buttons are read from the org.json array, not from hashMaps. isNull is true for both
            // a missing key and a JSON null, and in that case the row gets an empty list and an
            // empty JSONArray.
            if(!data.getJSONObject(i).isNull("button_array"))
            {
                // 获取按钮
                button_array=data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }

            bigItem1 = new CategoriesData();
            bigItem1.viewType = 9;
            bigItem1.amount = "";
            // The row keeps its buttons twice: as parsed maps for the adapter, and as the raw
            // JSONArray from which item reads the func object.
            bigItem1.order_button = hashMapsbutton_array;
            bigItem1.button_array = button_array;

            contentList.add(bigItem1);
        }
    }

    // 初始化
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // SetData runs before the adapter is created, so the adapter starts with the first page's
        // rows.
        SetData();

        // 给recyclerview设置布局管理器
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new CategoriesAdapter(tab, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.replaceData(contentList);

        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                item(position,buttonIndex);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                item(position,buttonIndex);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                item(position,buttonIndex);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int buttonIndex, String button_key, String order_status, String position) {
                item(position,buttonIndex);
            }
        });

        // 接收搜索内容
        if(((FocusOnCollection)tab).tab1handler3 != null){
            ((FocusOnCollection)tab).tab1handler3 = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    // mrecylerviewitem点击事件
    private void item(String position, int buttonIndex) {
        try {
            // 获取 URL 、 方法 、 参数
            JSONArray button_array=contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(buttonIndex).getJSONObject("func");

            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            // The field list is a JSON array serialized to its text form and sent as a single
            // string parameter.
            String func_value_field = func.getJSONArray("func_value_field").toString();

            ShuaXin(func_method, func_method_url, func_value_field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * title: ShuaXin
     * desc:  item刷新
     * @param func_method: 方法
     * @param func_method_url: url
     * @param func_value_field： 字段
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        ConfigUrl cu_list = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // The request carries the button's own field list, plus the list's field set under
        // param_func_value_field.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // 状态: 0错误或结束，1正确
                        if(retvalue.getInt("status") == 1){
                            // On success the reply replaces the list's records, and code 5
                            // rebuilds them as page 1. That message is sent before msg is read, so
                            // the rebuild still happens if reading msg throws.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(5);
                            if(retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals(""))
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        }else if(retvalue.getInt("status") == 0){
                            if(retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals(""))
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else if(retvalue.getInt("status") == AllSanpDate.ForcedExit){
                            if(retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals(""))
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
     * title: ShowOkAndCanceldialog
     * desc:  弹出窗
     * @param message: 内容
     * @param id: 处理ID
     * @param func_method: 方法
     * @param func_value_field: 字段
     */
    private void ShowOkAndCanceldialog(String message,String id,String func_method,String func_value_field,int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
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
     * 窗体宽度
     */
    private int getWindowsWidth() {
        // Width in pixels of the default display, which the adapter receives in its constructor.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private boolean isAppMenuShow = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads only when the activity's search text differs from the last one sent, so
            // switching tabs without a new search sends nothing. A reload replaces the rows and
            // scrolls to the top.
            if (!((FocusOnCollection)tab).sp_query.equals(sp_query)){
                sp_query = ((FocusOnCollection)tab).sp_query;
                page = 1;
                RefreshList(page,"2");
            }
        }
    }

}
