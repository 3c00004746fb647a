/*
 * Shows the company's products that are not on the platform (is_plat 0), fetched page by page from
 * the AppSpList API, and lets the user publish one to the platform, open it for editing, or open
 * its details menu. AppSpList posts the request, and its callback keeps the page both as raw JSON
 * in data and as parsed maps in hashMaps, then posts message 1, 2 or 3 to handler. The handler
 * builds or extends contentList through SetData and hands it to MyProductAdapter. Loading starts
 * in setUserVisibleHint, which also looks up the refresh and empty-state views that the callback
 * uses. The host activity is cast to MyProduct to read its filter string sp_query0 and to install
 * a handler that it can use to request a reload.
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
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

public  class szsy_fragment6 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * While this reference still holds a view, onCreateView returns that view instead of inflating
     * it again.
     */
    protected WeakReference<View> mRootView;//避免重复加载之
    /**
     * Strong reference to the inflated layout; intview and setUserVisibleHint look up child views
     * through it, and while it is null setUserVisibleHint loads nothing.
     */
    private View v;

    private RecyclerView recyclerView;//最重要的item容纳器

    /**
     * Scratch row that each SetData iteration reassigns; after the loop it points at the last row
     * added.
     */
    Tab1RecyclerViewData bigItem1 =  null;
    /**
     * Rows shown by the adapter: message 2 swaps in a new list, message 3 appends to it, and
     * AddEditErpSp removes a row by its position.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyProductAdapter adapter;

    /**
     * Parsed copy of the last page, index-aligned with data; SetData reads row i from both, so the
     * two must always be assigned together.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();//用于在网上读取数据的list
    private JSONArray data = new JSONArray();//暂存数据

    /**
     * Set true only when a page arrives with status 1; load-more clears it before it sends, so a
     * second load-more cannot start until that page returns, and after a status 0 reply it just
     * closes the footer.
     */
    boolean squareMore = false;
    private SmartRefreshLayout swiperefreshlayout;//刷新

    private MRefreshFooter mrefreshfooter;

    private LinearLayout content;//数据为空时的内容
    private TextView tvcontent;//错误提示
    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before sending.
     */
    private int page=1;//当前页


    /**
     * Filter value in effect at the last filter-driven reload; setUserVisibleHint compares it with
     * the activity's current value.
     */
    private String sp_query0="";//区分筛选条件

    /**
     * Host activity captured when the view is first inflated; it is cast to MyProduct in several
     * places, so this fragment only works inside that activity.
     */
    public  FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);

            mRootView = new WeakReference<View>(v);


            tab = getActivity();
            // If the fragment was already marked visible before the view existed, replaying the
            // hint now that v is set lets the first load run.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }

        } else {
            // The cached view may still be attached to the previous container, and Android rejects
            // adding a view that already has a parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * True until the first load is sent; while true, setUserVisibleHint sends type "1" instead of
     * a type "2" refresh.
     */
    private boolean isAppMenuShow = true;




    //获取数据
    private void AppSpList(int page, final String type) {//type 1,2,3 初始化，重置,追加
        new ConfigUrl(AppAphUrl.URLApi);//网址
        Map<String, String> pas = initParams("AppSpList");// 参数
        pas.put("company_id", Company.company_id);//公司id
        pas.put("is_plat", "0");

        pas.put("page", page + "");

        // The current filter is read from the activity on every request, so a refresh always uses
        // the latest filter.
        pas.put("sp_query",((MyProduct) tab).sp_query0);


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {


                    // Both spinners are stopped before the status is checked, so each reply that
                    // reaches onSucceed ends the refresh or load-more animation.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            squareMore = true;

                            // data and hashMaps are replaced with this page only; rows from
                            // earlier pages already live in contentList.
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
                            // Status 0 means no rows for this request; the server message becomes
                            // the footer text.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                            if (retvalue.getString("msg") != null) {
                                // On the first page the message fills the empty-state view, and on
                                // a later page it appears as a toast so the rows already shown
                                // stay visible.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                                }

                            }

                            // Emptying both buffers makes SetData add nothing: after a refresh
                            // (message 2) the list becomes empty and the empty view appears, while
                            // after a load-more (message 3) the earlier rows remain.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }


                        } else {
                            //强制退出提示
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
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 and replaces the list.
                page=1;
                AppSpList(page, "2");

            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {//加载更多
                // Example: with page 2 loaded and squareMore true, this sends page 3 as an append;
                // if the last reply had status 0 the footer is simply closed.
                if (squareMore) {
                    squareMore = false;
                    page=page+1;
                    AppSpList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 设置展示的数据格式
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // What 1 is sent for the first load, and any message that arrives before the adapter
            // exists lands here too; it creates the RecyclerView, the adapter and the listeners.
            if (msg.what == 1 || adapter == null) {//首次获取网络数据并存在列表中


                try {
                    intview();//初始化界面

                    setRefreshListener();//刷新

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else if (msg.what == 2) {//刷新
                try {
                    // A new list means SetData fills it with only the freshly fetched page, e.g. 8
                    // rows after a refresh even if 30 were shown.
                    contentList = new ArrayList<>();

                    SetData();
                    adapter.replaceData(contentList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {//追加
                try {


                    // Append: the new page goes after the rows already in contentList, e.g. 10
                    // shown plus a page of 10 gives 20.
                    SetData();

                    adapter.replaceData(contentList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The empty view and the list are toggled after every message, so a refresh that
            // returns no rows hides the RecyclerView.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Reads row i from hashMaps for plain fields and from data for nested arrays; a row without a
     * picture_3_url array throws JSONException, which stops the loop and is caught by the handler.
     */
    private void SetData() throws JSONException {//设置数据
        for (int i = 0; i < hashMaps.size(); i++) {


            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 2;
            bigItem1.intimg = 1;

            // id, sp_name, sp_gg and manufactor must be present in every row, because toString is
            // called on them directly; the later fields fall back to empty strings.
            bigItem1.id=hashMaps.get(i).get("id").toString();
            // Every row gets the same fixed status label, since this list holds only products with
            // is_plat 0.
            bigItem1.sort="未发布";

            // Only the first picture is used as the avatar; an empty array gives an empty avatar
            // string.
            if (data.getJSONObject(i).getJSONArray("picture_3_url").length() > 0) {//取第一张照片
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
            } else {
                bigItem1.avatar = "";
            }


            bigItem1.name=hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg=hashMaps.get(i).get("sp_gg").toString();


            bigItem1.manufactor =hashMaps.get(i).get("manufactor").toString();

            if(hashMaps.get(i).get("sp_advantage")!=null){
                bigItem1.sp_advantage =hashMaps.get(i).get("sp_advantage").toString();
            }else{
                bigItem1.sp_advantage ="";
            }

            if(hashMaps.get(i).get("func_no")!=null){
                bigItem1.func_no =hashMaps.get(i).get("func_no").toString();
            }else{
                bigItem1.func_no ="";
            }

            if(hashMaps.get(i).get("sp_advantage")!=null){
                bigItem1.sp_advantage =hashMaps.get(i).get("sp_advantage").toString();
            }else{
                bigItem1.sp_advantage ="";
            }




            // Defaults to an empty label list; org.json isNull is true for both a missing key and
            // a JSON null.
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray jsonArraylabel = new JSONArray();


            if(!data.getJSONObject(i).isNull("attribute_label")){
                jsonArraylabel = data.getJSONObject(i).getJSONArray("attribute_label");
                hashMapsbutton_array = JSON.parseArray(jsonArraylabel.toString(), HashMap.class);
            }
            bigItem1.order_button = hashMapsbutton_array;




            //服务


            if(hashMaps.get(i).get("func_no")!=null){
                bigItem1.func_no =hashMaps.get(i).get("func_no").toString();
            }else{
                bigItem1.func_no ="";
            }


            if(hashMaps.get(i).get("sp_advantage")!=null){
                bigItem1.sp_advantage =hashMaps.get(i).get("sp_advantage").toString();
            }else{
                bigItem1.sp_advantage ="";
            }

            if(hashMaps.get(i).get("func_method")!=null){
                bigItem1.func_method =hashMaps.get(i).get("func_method").toString();
            }else{
                bigItem1.func_method ="";
            }

            if(hashMaps.get(i).get("func_method_url")!=null){
                bigItem1.func_method_url =hashMaps.get(i).get("func_method_url").toString();
            }else{
                bigItem1.func_method_url ="";
            }



            // func_value_field is kept as the array's JSON text; if it is not an array the
            // exception is caught here, so the row is still added.
            try {

                if(!data.getJSONObject(i).isNull("func_value_field")){
                    bigItem1.func_value_field =data.getJSONObject(i).getJSONArray("func_value_field").toString();
                }else{
                    bigItem1.func_value_field ="";
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }


            contentList.add(bigItem1);
        }
    }


    /**
     * Runs only from handler message 1, or from any message while the adapter is still null; it
     * fills contentList before the adapter is created.
     */
    private void intview() throws JSONException {//初始化界面view及数据
        //有关recyclerview
        recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView);//获取recyclerview
        SetData();
        final LinearLayoutManager linearLayoutManagerSP=new LinearLayoutManager(tab);//设置为纵向布局,hori为横向
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//设置为纵向布局,hori为横向

        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter=new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // First button: after confirmation, sets is_plat to 1 for this product; the
                // position i is passed along so the row can be removed once the request succeeds.
                ShowOkAndCanceldialog("请确认是否在平台发布该商品",contentList.get(i).id,"is_plat","1",i);

            }
        });

        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                // The edit screen gets the chosen product through these shared static fields
                // rather than through the intent.
                ChatInterfaceData.Szsy_PublishGoodsName="编辑商品";
                ChatInterfaceData.Szsy_PublishGoodsid=contentList.get(i).id;//商品id

                AllSanpDate.MyProductpoition=i;//商品列表数据位置
                AllSanpDate.MyProductpoitionbigItem1=new Tab1RecyclerViewData();
                AllSanpDate.MyProductpoitionbigItem1.name=contentList.get(i).name ;//名称
                AllSanpDate.MyProductpoitionbigItem1.sp_gg=contentList.get(i).sp_gg ;//规格
                AllSanpDate.MyProductpoitionbigItem1.manufactor=contentList.get(i).manufactor ;//生产厂商
                AllSanpDate.MyProductpoitionbigItem1.avatar=contentList.get(i).avatar ;//商品图标


                Intent intent=new Intent(tab, Szsy_PublishGoods.class);
                // Request code 200 is the one onActivityResult checks to reload after editing.
                startActivityForResult(intent,200);

            }
        });

        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    // The function fields go into shared statics for AllMenu, and the temporary
                    // item passed with key SPDetails carries only func_no and name.
                    AllSanpDate.func_method = contentList.get(i).func_method;
                    AllSanpDate.func_method_url = contentList.get(i).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;

                    Tab1RecyclerViewData bigItem1=new Tab1RecyclerViewData();
                    bigItem1.func_no=contentList.get(i).func_no;
                    bigItem1.name=contentList.get(i).name;
                    AllMenu(bigItem1,"SPDetails",0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same visibility rule as at the end of handleMessage, applied once the first page has
        // been built.
        if (contentList.size() > 0) {
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 ) { //判断
            // Reloads page 1 only when the edit screen returns a non-empty "data" string extra; a
            // null intent leaves the list as it is.
            if(data!=null&&!data.getStringExtra("data").equals("")) {
                page=1;
                AppSpList(page, "2");

            }
        }

    }


    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int i) {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);

        builder.setTitle(getResources().getString(R.string.title_alert));

        // The positive button is labelled cancel and only dismisses; the negative button, labelled
        // confirm, sends the update.
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();


                        AddEditErpSp(id,key,value,i);

                    }
                });

        builder.create().show();



    }



    //发布在平台上
    private void AddEditErpSp(final String id, final String key, final String value, final int i) {

        new ConfigUrl(AppAphUrl.URLApi);//网址
        Map<String, String> pas = initParams("AddEditErpSp");// 参数
        pas.put("id", id);//商品id
        // key and value are sent as one extra parameter, so this method can change any single
        // product field.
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

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // On success the row at the position captured when the dialog opened
                            // is dropped, because the product now has is_plat 1 and no longer
                            // belongs in this list.
                            contentList.remove(i);
                            adapter.replaceData(contentList);

                            // Raises for the other fragment the same kind of shared flag that this
                            // fragment reads as bszsy_fragment6.
                            AllSanpDate.bszsy_fragment5 = true;
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                            }
                        } else {
                            //强制退出提示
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
    public BaseDialog getDialog() {
        // This fragment supplies no dialog of its own.
        return null;
    }

    @Override
    public void onClick(View v) {
        // No view IDs are handled, so every click falls through to default.
        switch (v.getId()) {


            default:
                break;
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载-只会初始化一次

        if (isVisibleToUser && v != null) {
            // fragment 可见时加载数据
            if(AllSanpDate.bszsy_fragment6 ){
                // The shared flag is cleared so this setup branch runs once each time something
                // elsewhere sets the flag back to true.
                AllSanpDate.bszsy_fragment6 =false;


                // The views used by AppSpList's callback are looked up here, so no request may be
                // sent before this branch has run.
                swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
                content = (LinearLayout) v.findViewById(R.id.content);// 数据为空的界面
                tvcontent = (TextView) v.findViewById(R.id.tvcontent);


                // The first load sends type "1" so the handler builds the adapter; after that, a
                // reset flag gives a page-1 refresh instead.
                if(isAppMenuShow || adapter == null){
                    AppSpList(page,"1");//第一次加载数据
                    isAppMenuShow=false;
                }else {
                    page=1;
                    AppSpList(page, "2");


                }





                ((MyProduct)tab).tab1handler3= new Handler() {
                    public void handleMessage(android.os.Message msg) {
                        if (msg.what == 2) {//刷新
                            page=1;
                            AppSpList(page, "2");

                        }

                        super.handleMessage(msg);
                    }
                };





            }else{
                // isAdded guards the getResources call inside AppSpList when the fragment is
                // detached.
                if(isAdded()) {
                    // Reloads only when the activity's filter differs from the one used last, then
                    // records it so the next visibility change with the same filter sends nothing.
                    if (!sp_query0.equals(((MyProduct) tab).sp_query0)) {
                        page=1;
                        AppSpList(page, "2");

                        //刷新数据
                        sp_query0=((MyProduct) tab).sp_query0;

                    }
                }
            }


        }
    }



}
