/*
 * Shows a paged, pull-to-refresh list of the company's products whose is_complete flag is 0, and
 * lets the user mark one complete, open it for editing, or open its detail menu. AppSpList posts
 * the list request and stores the reply's rows in data and hashMaps. It then sends the handler a
 * message whose what equals the mode: 1 for the first load, 2 for a reload and 3 for the next
 * page. The handler turns those rows into list items with SetData and updates the adapter. State
 * is shared with the host activity, which must be a MyProduct because its search text and reload
 * handler are used, and with static fields of AllSanpDate and ChatInterfaceData.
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

public class szsy_fragment7 extends AbFragmentSetConfigUrl implements View.OnClickListener {


    /**
     * mRootView 根布局View
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the inflated layout; intview looks up the RecyclerView in it.
     */
    private View v;

    private RecyclerView recyclerView;
    public FragmentActivity tab;
    /**
     * Scratch item reassigned for each row in SetData; after a pass it points at the last row
     * added.
     */
    Tab1RecyclerViewData bigItem1 = null;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    private LinearLayout content;//空页面
    private TextView tvcontent;//空页面内容


    private MyProductAdapter adapter;

    /**
     * Items handed to the adapter. SetData appends to this list, a reload first swaps in a fresh
     * empty list, and AddEditErpSp removes entries by position.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    /**
     * Rows of the latest reply are held twice, as fastjson maps here and as the raw array in data.
     * SetData reads both with the same index, so the two must always come from the same reply.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();


    /**
     * Set by a status 1 reply and cleared as soon as a next-page request is sent, so a second
     * pull-up cannot ask for another page before the first one answers.
     */
    boolean squareMore = false;//是否有下一页
    /**
     * Page number of the last request; every reload resets it to 1 and each load-more adds one.
     */
    private int page = 1;


    /**
     * Search text last used for a visibility-triggered reload; setUserVisibleHint compares it with
     * the activity's current value.
     */
    private String sp_query0="";
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is the first load and also installs the refresh listeners, so pull-to-refresh
            // does nothing until the first reply has arrived. A reload reply that arrives before
            // the adapter exists is handled the same way.
            if (msg.what == 1 || adapter == null) {
                try {
                    intview();
                    //下拉刷新、上拉加载
                    setRefreshListener();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A reload rebuilds from an empty list, so the adapter ends up holding only
                    // the first page.
                    contentList =new ArrayList<Tab1RecyclerViewData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Next page: SetData appends to the existing list, so earlier pages stay in
                    // view.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs after every message, so a status 0 reply to a reload, which leaves the list
            // empty, switches to the empty page whose text AppSpList has just set.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout and starts the first load only when no live cached view exists;
        // otherwise the cached view is reused as is.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            // The host activity; later code casts it to MyProduct, so this fragment must be hosted
            // by that activity.
            tab = getActivity();


            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);//刷新
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);//刷新

            content = (LinearLayout) v.findViewById(R.id.content);//空页面
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);//空页面内容


            //数据加载
            AppSpList(page,"1");

        } else {
            // 视图已存在时，先从原父布局中移除
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // Android refuses to add a view that still has a parent, so the cached view is
            // detached from its previous container before it is returned.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }



    /**
     * 我的商品数据
     */
    private void AppSpList(final int page1,final String mode) {

        // Mode selects the handler message ("1", "2" or "3"), and any other value sends none.
        // is_complete is fixed at 0, and sp_query is read from the host activity's current search
        // text.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_complete", "0");
        pas.put("page", page1+"");
        pas.put("sp_query", ((MyProduct)tab).sp_query0);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),//提示
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {//jObj为请求服务器返回的json格式的结果
                        try {
                            // Both indicators are stopped on every reply before it is parsed,
                            // whichever gesture started the request.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue = jObj.getJSONObject("retvalue"); //取返回值的内容
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // The same array is parsed a second time into maps, so
                                    // hashMaps and data line up index by index for SetData.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    if(mode.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else if(mode.equals("2")){
                                        handler.sendEmptyMessage(2);
                                    }else if(mode.equals("3")){
                                        handler.sendEmptyMessage(3);
                                    }
                                    // Re-enables loading more after any non-empty page; together
                                    // with squareMore this keeps paging going until the server
                                    // answers with status 0.
                                    setMoreDta(mrefreshfooter, true, "加载更多");

                                } else if (retvalue.getInt("status") == 0) {
                                    //没有数据关闭上拉加载，全部加载完毕
                                    setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                    //提示
                                    if(retvalue.getString("msg") != null){
                                        // On the first page the server's text goes into the
                                        // empty-page view. On later pages it appears only as a
                                        // toast, because earlier items are still listed.
                                        if(page1==1){
                                            tvcontent.setText(retvalue.getString("msg"));
                                        }else{
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                        }
                                    }

                                    // Empties the rows but still sends the message, so a reload
                                    // clears the list and a load-more appends nothing. Example:
                                    // page 3 returns status 0, SetData adds no rows, page stays 3
                                    // and squareMore stays false.
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<>();
                                    if(mode.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else if(mode.equals("2")){
                                        handler.sendEmptyMessage(2);
                                    }else if(mode.equals("3")){
                                        handler.sendEmptyMessage(3);
                                    }

                                } else {
                                    //提示
                                    if(retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    // Any status other than 0 or 1 is handed to ForcedExit after
                                    // its message, if any, is shown.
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
     * 下拉刷新、上拉加载
     */
    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {//刷新部分
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 in mode 2, which replaces the whole list.
                page = 1;
                AppSpList(page,"2");
            }
        });
        // 设置上拉加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 2 arrives with status 1, a pull-up clears the flag and
                // requests page 3. Until that reply arrives, further pull-ups only stop the footer
                // animation.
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
     * Turns each row of the latest reply into a list item and appends it to contentList. It never
     * clears the list, so callers decide whether to replace or append.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 2;//布局类型
            bigItem1.intimg=1;
            bigItem1.sort="未完善";
            // id, sp_name, sp_gg and manufactor are converted with toString without a null check,
            // so each row must carry all four.
            bigItem1.id=hashMaps.get(i).get("id").toString();//商品id
            // picture_3_url must be present as an array. Only its first entry is used as the
            // thumbnail, and an empty array leaves the avatar as an empty string.
            if(data.getJSONObject(i).getJSONArray("picture_3_url").length()>0){
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();//图片
            }else{
                bigItem1.avatar = "";//图片
            }
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();//商品名称
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();//商品规格
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();//生产厂家

            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();//商品优势
            } else {
                bigItem1.sp_advantage = "";
            }

            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            new JSONArray();
            // isNull is true for a missing key as well as for a JSON null, so such rows get an
            // empty button list.
            if (!data.getJSONObject(i).isNull("attribute_label")) {
                hashMapsbutton_array = JSON.parseArray(data.getJSONObject(i).getJSONArray("attribute_label").toString(), HashMap.class);
            }
            bigItem1.order_button = hashMapsbutton_array;//按钮

            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }

            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();//商品优势
            } else {
                bigItem1.sp_advantage = "";
            }
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem1.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem1.func_method_url = "";
            }

            try {
                // Stored as the array's JSON text. An exception here is caught inside the loop, so
                // the row is still added.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem1.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            contentList.add(bigItem1);
        }

    }

    /**
     * Binds the RecyclerView to a new adapter filled from the current rows and wires the three
     * item callbacks; the handler calls it before installing the refresh listeners.
     */
    private void intview() throws JSONException {
        //加载RecyclerView


        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        //布局大项数据
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        //设置布局的排列方式为纵向排列
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        //绑定布局管理器
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        //创建适配器，将数据传递给适配器
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        //绑定适配器
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);


        //将商品标记为已完善
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // Asks for confirmation, then sends is_complete=1 for the item; on success
                // AddEditErpSp drops the item from this list.
                ShowOkAndCanceldialog("请确认是否在完善该商品",contentList.get(i).id,"is_complete","1",i);
            }
        });

        //编辑商品--修改商品
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                // Passes the item to the edit screen through static fields. Request code 200 is
                // matched in onActivityResult.
                ChatInterfaceData.Szsy_PublishGoodsName = "编辑商品";
                ChatInterfaceData.Szsy_PublishGoodsid = contentList.get(i).id;
                AllSanpDate.MyProductpoition = i;

                AllSanpDate.MyProductpoitionbigItem1 = new Tab1RecyclerViewData();
                AllSanpDate.MyProductpoitionbigItem1.name = contentList.get(i).name;//商品名称
                AllSanpDate.MyProductpoitionbigItem1.sp_gg = contentList.get(i).sp_gg;//商品规格
                AllSanpDate.MyProductpoitionbigItem1.manufactor = contentList.get(i).manufactor;//生产厂家
                AllSanpDate.MyProductpoitionbigItem1.avatar = contentList.get(i).avatar;//图片



                Intent intent = new Intent(tab, Szsy_PublishGoods.class);
                startActivityForResult(intent, 200);
            }
        });


        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {

                try {
                    // Copies the item's func fields into AllSanpDate, then calls AllMenu with a
                    // fresh item that has only func_no and name set.
                    AllSanpDate.func_method = contentList.get(i).func_method;
                    AllSanpDate.func_method_url = contentList.get(i).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;

                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(i).func_no;
                    item.name = contentList.get(i).name;
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });




        // The activity's handler is replaced only when it already holds one. The replacement
        // reloads page 1 when it receives message 0.
        if(((MyProduct) tab).tab1handler1!=null){
            ((MyProduct) tab).tab1handler1 = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==0){
                        page = 1;
                        AppSpList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }




    /**
     * Supplies no dialog to the base class.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     *
     * 弹窗
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int i) {
        // The button passed as positive carries the cancel label and only dismisses. The one
        // passed as negative carries the confirm label and triggers AddEditErpSp.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AddEditErpSp(id,key,value,i);
                    }
                });
        builder.create().show();
    }


    /**
     * 修改商品信息
     */

    private void AddEditErpSp(String id,String key,String value,final int poition) {
        // Posts a single field change for one product, with key and value put as given, for
        // example is_complete=1 from the confirm dialog.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("id", id);
        pas.put(key, value);



        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),//提示
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {//jObj为请求服务器返回的json格式的结果
                        try {
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue = jObj.getJSONObject("retvalue"); //取返回值的内容
                                if (retvalue.getInt("status") == 1) {
                                    //提示
                                    if(retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    // Removes the item at the index captured at the click, then
                                    // sets a shared flag in AllSanpDate.
                                    contentList.remove(poition);
                                    adapter.replaceData(contentList);
                                    AllSanpDate.bszsy_fragment7_1 = true;
                                } else if (retvalue.getInt("status") == 0) {
                                    //提示
                                    if(retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                } else {
                                    //提示
                                    if(retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    // Any status other than 0 or 1 is passed to ForcedExit after
                                    // its message is shown.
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
        // Reloads from page 1 only for the edit screen's result, and only when it carries a
        // non-empty "data" extra.
        if (requestCode == 200 && data != null) {
            if(!data.getStringExtra("data").equals("")){
                page=1;
                AppSpList(page,"2");
            }
        }
    }




    //可见时=true，否则=false
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page becomes visible while AllSanpDate.bszsy_fragment7 is false, it
        // sets that flag and reloads. After that it reloads only when the activity's search text
        // differs from sp_query0. isAdded guards both branches because the request and its reply
        // use resources and views. Example: sp_query0 is "" and the activity holds "abc", so page
        // 1 is fetched with "abc" and sp_query0 becomes "abc".
        if (isVisibleToUser) {
            if (AllSanpDate.bszsy_fragment7 == false) {
                if (isAdded()) {
                    AllSanpDate.bszsy_fragment7 = true;
                    page = 1;
                    AppSpList(page,"2");
                }
            }else{
                if(isAdded()){
                    if(!sp_query0.equals(((MyProduct)tab).sp_query0)){
                        page = 1;
                        AppSpList(page,"2");
                        sp_query0 = ((MyProduct) tab).sp_query0;
                    }
                }
            }
        }
    }
}
