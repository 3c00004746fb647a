/*
 * Shows a paged, server-driven list of groups and their child entries in a RecyclerView, with
 * pull-to-refresh and load-more. RefreshList posts a request built from AllSanpDate fields, the
 * page number and the host activity's sp_query2. On success it stores the response array in data
 * and a HashMap copy in hashMaps, then sends the handler a message whose code picks how
 * contentList is rebuilt by SetData: first load, refresh, or append. Button taps go through item()
 * to ShuaXin, which runs the tapped action on the server and rebuilds the list from page 1 with
 * the returned data. The network callbacks and the handler share data, hashMaps, contentList, page
 * and squareMore.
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

public class RefreshListTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Caches the inflated root so a re-created view reuses it instead of inflating and reloading
     * again; onCreateView detaches it from its old parent before returning it.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    public FragmentActivity tab;
    private CategoriesAdapter adapter;
    /**
     * Scratch field that SetData overwrites for every row it builds; it only holds the last row
     * added.
     */
    CategoriesData bigItem1 = null;
    private List<CategoriesData> contentList = new ArrayList<>();
    /**
     * Must stay index-aligned with data: entry i here and data.getJSONObject(i) describe the same
     * group, because SetData reads header fields from this list and children from data.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    private RecyclerView recyclerView;
    private JSONArray data = new JSONArray();
    /**
     * Set true only when a list request returns status 1, and cleared when load-more starts, so a
     * second load-more cannot request a page until the previous one has succeeded.
     */
    boolean  squareMore=false;
    /**
     * Current page number; reset to 1 on pull-to-refresh and after an action, incremented only by
     * load-more.
     */
    private int page = 1;
    /**
     * Applies list updates on the main thread. Codes: 1 first build, 2 refresh, 3 append, 4 scroll
     * to top, 5 rebuild after an action. After any code it shows the empty-text view or the list
     * depending on whether contentList is empty.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refresh and load-more listeners are attached only after the first build, so neither
            // can fire before recyclerView and adapter exist.
            if (msg.what == 1){
               try {
                   intview();
                   setRefreshListener();
               } catch (JSONException e) {
                   e.printStackTrace();
               }
            }else if (msg.what == 2){
                try {
                    // A new list drops the old rows, then message 4 scrolls back to the first row.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 3){
                try {
                    // Appends to the existing list without clearing it. For example, a page with 3
                    // groups of 2 children adds 3 + 3*2*2 = 15 rows to what is already shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4){
                recyclerView.smoothScrollToPosition(0);
            }else if (msg.what == 5){
                // After an action, paging restarts at 1, and a new adapter with its four click
                // listeners replaces the old one.
                page=1;
                contentList = new ArrayList<>();
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter = new CategoriesAdapter(tab,getWindowsWidth());
                adapter.setData(contentList);
                recyclerView.setAdapter(adapter);
                adapter.replaceData(contentList);
                adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int index,String button_key,String order_status,String position) {
                        item(position,index);
                    }
                });
                adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener(){
                    @Override
                    public void onItemClick(int index,String button_key,String order_status,String position) {
                        item(position,index);
                    }
                });
                adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
                    @Override
                    public void onItemClick(int index,String button_key,String order_status,String position) {
                        item(position,index);
                    }
                });
                adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
                    @Override
                    public void onItemClick(int index,String button_key,String order_status,String position) {
                        item(position,index);
                    }
                });
            }

            // Also runs for code 4, where contentList is unchanged, so the visibility just stays
            // as it was.
            if (contentList.size() ==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };
    private boolean isAppMenuShow = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates, binds views and sends the first request only when no cached root exists or it
        // has been collected.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            isAppMenuShow = true;


            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);

            // Mode "1" makes the reply trigger handler code 1, which builds the RecyclerView and
            // adapter.
            RefreshList(page, "1");

        } else {
            // The cached root may still be attached to an earlier container; it is removed so it
            // can be added again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Mode "1", "2" or "3" is forwarded to handler codes 1 to 3. The host activity must be a
     * RefreshList, because its sp_query2 filter is read through a cast.
     */
    private void RefreshList(int page, final String mode){
        // The ConfigUrl instance is not kept; it is created before initParams builds the request
        // parameters.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page+"");
        pas.put("sp_query", ((RefreshList)tab).sp_query2);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped on every reply, whichever gesture started the
                    // request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus is true, the reply goes to Retstatustrue and the list is not
                    // touched.
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 re-enables load-more and hands the new page to the handler in
                        // the requested mode.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // Reads the method parameter, which holds the page number that was
                                // requested.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                            {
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
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                RefreshList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without a successful previous page, load-more only closes its indicator and no
                // request is sent.
                if (squareMore) {
                    squareMore = false;
                    page ++;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }


        });
    }
    /**
     * Flattens hashMaps and data into contentList rows. Each group adds a viewType 2 header, and
     * each child adds a viewType 3 detail row followed by a viewType 9 button row, so a group with
     * n children adds 1 + 2n rows. A missing or null field becomes "". A group without a children
     * array makes getJSONArray throw, which stops the build.
     */
    private void SetData() throws JSONException {
        for (int i=0;i< hashMaps.size();i++){


            bigItem1 = new CategoriesData();
            bigItem1.viewType = 2;

            if(hashMaps.get(i).get("menu_icon_label") != null){bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            }else {bigItem1.menu_icon_label = "";}
            if(hashMaps.get(i).get("name") != null){bigItem1.name = hashMaps.get(i).get("name").toString();
            }else {bigItem1.name = "";}
            if(hashMaps.get(i).get("menu_icon_url_open") != null){bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            }else {bigItem1.menu_icon_url_open = "";}
            contentList.add(bigItem1);


            // Children are read from the org.json array rather than hashMaps so the button row
            // below can keep button_array as a JSONArray.
            JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren2 = new ArrayList<>();
            hashMapschildren2 = JSON.parseArray(children1.toString(), HashMap.class);

            for (int z=0;z<hashMapschildren2.size();z++){

                bigItem1 = new CategoriesData();
                bigItem1.viewType = 3;

                // id and order_sn come from the parent group, so every detail row carries its
                // group's values.
                if(hashMaps.get(i).get("id") != null){bigItem1.id = hashMaps.get(i).get("id").toString();
                }else {bigItem1.id = "";}
                if(hashMaps.get(i).get("order_sn") != null){bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                }else {bigItem1.order_sn = "";}
                if(hashMapschildren2.get(z).get("name") != null){bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                }else {bigItem1.name = "";}
                if(hashMapschildren2.get(z).get("menu_icon_url_open") != null){bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                }else {bigItem1.menu_icon_url_open = "";}
                if(hashMapschildren2.get(z).get("relation_id") != null){bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                }else {bigItem1.relation_id = "";}
                bigItem1.price = "";
                bigItem1.amount = "";
                if(hashMapschildren2.get(z).get("sp_number") != null){bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                }else {bigItem1.sp_number = "";}
                if(hashMapschildren2.get(z).get("sp_unit") != null){bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                }else {bigItem1.sp_unit = "";}
                if(hashMapschildren2.get(z).get("valid_date_start") != null){bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
                }else {bigItem1.valid_date_start = "";}
                if(hashMapschildren2.get(z).get("valid_date_end") != null){bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
                }else {bigItem1.valid_date_end = "";}
                // The server's surplus_valid_date is stored in last_time.
                if(hashMapschildren2.get(z).get("surplus_valid_date") != null){bigItem1.last_time = hashMapschildren2.get(z).get("surplus_valid_date").toString();
                }else {bigItem1.last_time = "";}
                if(hashMapschildren2.get(z).get("refresh_date") != null){bigItem1.refresh_date = hashMapschildren2.get(z).get("refresh_date").toString();
                }else {bigItem1.refresh_date = "";}
                contentList.add(bigItem1);



                // org.json isNull is true both for an absent key and for an explicit null, so a
                // child without buttons gets an empty list and an empty JSONArray.
                List<HashMap> hashMapsbutton_array = new ArrayList<>();
                JSONArray button_array = new JSONArray();
                if(!children1.getJSONObject(z).isNull("button_array")){
                    button_array = children1.getJSONObject(z).getJSONArray("button_array");
                    hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
                }

                bigItem1 = new CategoriesData();
                bigItem1.viewType =9;
                bigItem1.amount = "";
                // Both forms are kept; item() reads the raw JSONArray to find the tapped button's
                // func object.
                bigItem1.order_button = hashMapsbutton_array;
                bigItem1.button_array = button_array;
                contentList.add(bigItem1);

            }
        }

    }

    /**
     * Runs once on the first reply. Rows are built before the adapter is created, so the adapter
     * starts with the first page.
     */
    private void intview() throws JSONException {

        recyclerView = v.findViewById(R.id.recyclerView);
        SetData();
        final LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int index,String button_key,String order_status,String position) {
                item(position,index);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener(){
            @Override
            public void onItemClick(int index,String button_key,String order_status,String position) {
                item(position,index);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int index,String button_key,String order_status,String position) {
                item(position,index);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int index,String button_key,String order_status,String position) {
                item(position,index);
            }
        });
        // The activity's handler is replaced only when it is already set. The new one reloads page
        // 1 in refresh mode when it receives message 0.
        if (((RefreshList)tab).tab1handler2 != null) {
            ((RefreshList)tab).tab1handler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0){
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }


    /**
     * position is parsed as an index into contentList, and index picks the button within that
     * row's button_array. The button's func object supplies the method, URL and value field that
     * ShuaXin sends.
     */
    private void item(String position,int index) {
        try {
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(index).getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            // func_value_field is a JSON array and is sent as its JSON text.
            String func_value_field = func.getJSONArray("func_value_field").toString();

            ShuaXin(func_method,func_method_url,func_value_field);



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Status 1 replaces data and hashMaps, rebuilds through handler code 5, and shows any message
     * as a success toast. Status 0 only shows the message, leaving the list as it is. The
     * ForcedExit status shows the message and calls ForcedExit. Other statuses change nothing.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // The list's own value field goes along as param_func_value_field, so the reply can carry
        // a refreshed list.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(5);

                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                            {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Shows a titled two-button alert; both buttons only dismiss it.
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int index) {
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


    /**
     * 获取可用宽度
     *
     * @return 屏幕宽度
     */
    private int getWindowsWidth() {
        // Returns the default display's full width in pixels. Each adapter created in intview and
        // for code 5 gets this value.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        return widthPixels;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        // Returns null, so this fragment offers no BaseDialog of its own.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here have no effect.
        int id = v.getId();
        switch (id) {

        }
    }




}
