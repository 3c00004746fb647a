/*
 * Shows one tab of a paged review list inside the ExamineList host activity, loading records from
 * a server and letting the user act on each record through its buttons. The list and button
 * requests store the reply's array in the parallel fields data and hashMaps, then post a code to
 * handler. The handler rebuilds contentList through SetData and either builds the adapter or
 * replaces its rows. Pull-to-refresh, load-more, a row button, a host message and a return to
 * visibility all reach the list through that same request-then-message path. Choosing a goods area
 * starts RoomArea for result and sends the chosen area when it returns.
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
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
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
 * The host activity must be an ExamineList, since its query string, handler field and reload flags
 * are read and written through casts of tab.
 */
public class ExamineListTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    private View v;
    public FragmentActivity tab;
    /**
     * Scratch row reused by SetData while it builds each pair of rows.
     */
    CategoriesData bigItem1=null;
    private RecyclerView recyclerView;
    /**
     * Rows the adapter shows: two per server record, the record row followed by its button row.
     */
    private List<CategoriesData> contentList=new ArrayList<>();
    private CategoriesAdapter adapter;
    /**
     * hashMaps and data hold the same server array, one as maps and one as JSON, so index i in one
     * matches index i in the other.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    private String picture_3="";
    private JSONArray data=new JSONArray();
    /**
     * Holds the inflated root so a later onCreateView reuses it instead of inflating and loading
     * again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Set by each status 1 list reply and cleared when load-more starts a request, so only one
     * load-more request runs at a time.
     */
    boolean squareMore=false;
    /**
     * Page number sent with each list request; refresh resets it to 1 and load-more adds 1.
     */
    private int page=1;
    /**
     * Index of the button last pressed within its row's button array.
     */
    private int poition=0;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation, or the weakly held view has been collected: inflate, bind the views and
        // load page 1 with code "1", which builds the adapter.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab= getActivity();
            swiperefreshlayout=v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter=v.findViewById(R.id.mrefreshfooter);
            content=v.findViewById(R.id.content);
            tvcontent=v.findViewById(R.id.tvcontent);
            ExamineList(page,"1");
        } else {
            // Reused root: it is detached from its old parent first, since a view can have only
            // one parent and the container adds it again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Requests one page of the list and maps refreshType to a handler code: "1" builds the
     * adapter, "2" replaces the rows, "3" appends them, "4" replaces them and then scrolls to the
     * top.
     */
    private void ExamineList(int page,String refreshType){
        final ConfigUrl url = new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        pas.put("page", page + "");
        // query_str comes from the host activity, so a query set there applies to every page
        // fetched here.
        pas.put("query_str", ((ExamineList)tab).sp_query2);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped before the reply is examined, so they also stop on
                    // status 0 and on a forced exit.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus returns true, Retstatustrue receives the reply and the
                    // retvalue branches are skipped.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // Status 1 carries a page of records: they replace data and hashMaps, and
                        // the handler code decides whether they replace or extend contentList.
                        if (retvalue.getInt("status")==1) {
                            squareMore=true;
                            data=retvalue.getJSONArray("data");
                            // fastjson parses the same array again as maps, which SetData reads
                            // field by field.
                            hashMaps=JSON.parseArray(data.toString(), HashMap.class);
                            if(refreshType.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if(refreshType.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if(refreshType.equals("3"))
                                handler.sendEmptyMessage(3);
                            else if(refreshType.equals("4"))
                                handler.sendEmptyMessage(4);
                            // The footer gets true with the fixed label here, and false with the
                            // server message in the status 0 branch.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if(retvalue.getInt("status")==0) {
                            // After a load-more, squareMore stays false through this branch, so
                            // later load-more gestures only stop the spinner until a status 1
                            // reply sets it again.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if(retvalue.getString("msg")!=null){
                                // On page 1 the list ends up empty and the empty-state view is
                                // shown, so the message goes into its text; on later pages code 3
                                // appends nothing and the earlier rows stay, so a toast is used
                                // instead.
                                if(page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                }
                            }
                            // Emptied so SetData adds no rows; without this, an append would add
                            // the previous page's records a second time.
                            data=new JSONArray();
                            hashMaps=new ArrayList<>();
                            if(refreshType.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if(refreshType.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if(refreshType.equals("3"))
                                handler.sendEmptyMessage(3);
                            else if(refreshType.equals("4"))
                                handler.sendEmptyMessage(4);
                        }else{
                            // Any other status shows the message when one is present and hands the
                            // reply to ForcedExit.
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Runs on the thread that created the fragment and applies the code posted by a request
     * callback; every branch except 5 calls SetData, which appends one pair of rows per entry of
     * hashMaps.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            // A message that arrives before the adapter exists takes this path whatever its code,
            // so the first data always builds the adapter and installs the refresh listeners.
            if (msg.what == 1 || adapter == null) {
                try {
                    contentList=new ArrayList<>();
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }}else if (msg.what == 2) {
                try {
                    // Code 2 clears contentList first, so the new reply replaces every row.
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 3) {
                try {
                    // Code 3 keeps contentList and appends to it: with 10 rows shown (5 records)
                    // and 5 new records, the adapter gets 20 rows.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4) {
                try {
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // The scroll to the top waits 500 ms on a background thread, which then posts
                    // code 5 so that the scroll itself runs on the handler's thread, where views
                    // may be touched.
                    new Thread(){
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        };
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 5) {
                moveToPosition(0);
            }
            // Runs after every code, including 5: with no rows the empty-state view replaces the
            // list, otherwise the list is shown.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Brings the item at position into view, aligning it to the top when it is already on screen;
     * the first and last visible positions are read from the attached child views.
     */
    public void moveToPosition(int position) {
        //第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A target above or below the visible range is reached with smoothScrollToPosition.
        if (position < firstItem) {
            //第一种可能,跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能,跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // A visible target is scrolled by its child's top offset: with first visible 3 and
            // position 5, movePosition is 2, the third child's top is scrolled away and item 5
            // sits at the top.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //第三种可能,跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);

        }
    }
    /**
     * Installed once, when the adapter is built; both gestures reuse ExamineList with their own
     * handler codes.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1, and code "2" replaces every row.
                page=1;
                ExamineList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared here and set again only by a status 1 reply; while it is
                // false the gesture only stops the footer spinner.
                if (squareMore){
                    squareMore=false;
                    // page is raised before the request, so a status 0 reply leaves it at the page
                    // that returned nothing.
                    page+=1;
                    ExamineList(page,"3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Appends to contentList and never clears it; callers decide whether the rows replace or
     * extend the list. Each record becomes two rows, so 3 records added to an empty list give
     * record rows at 0, 2, 4 and their button rows at 1, 3, 5.
     */
    private void SetData()throws JSONException {
        for (int i=0;i<hashMaps.size();i++){
            bigItem1=new CategoriesData();
            bigItem1.viewType = AllSanpDate.ExamineListveriType;
            // Each text field falls back to "" when the map lacks the key or holds null, so none
            // of these fields is null.
            if (hashMaps.get(i).get("id") != null)
                bigItem1.id=hashMaps.get(i).get("id").toString();
            else
                bigItem1.id = "";
            if (hashMaps.get(i).get("menu_icon_url_open") != null)
                bigItem1.menu_icon_url_open=hashMaps.get(i).get("menu_icon_url_open").toString();
            else
                bigItem1.menu_icon_url_open = "";
            if (hashMaps.get(i).get("name_1") != null)
                bigItem1.name_1=hashMaps.get(i).get("name_1").toString();
            else
                bigItem1.name_1 = "";
            if (hashMaps.get(i).get("name_2") != null)
               bigItem1.name_2=hashMaps.get(i).get("name_2").toString();
            else
                bigItem1.name_2 = "";
            if (hashMaps.get(i).get("name_3") != null)
                bigItem1.name_3=hashMaps.get(i).get("name_3").toString();
            else
                bigItem1.name_3 = "";
            if (hashMaps.get(i).get("name_4") != null)
                bigItem1.name_4=hashMaps.get(i).get("name_4").toString();
            else
                bigItem1.name_4 = "";
            if (hashMaps.get(i).get("name_5") != null)
                bigItem1.name_5=hashMaps.get(i).get("name_5").toString();
            else
                bigItem1.name_5 = "";
            if (hashMaps.get(i).get("name_6") != null)
                bigItem1.name_6=hashMaps.get(i).get("name_6").toString();
            else
                bigItem1.name_6 = "";
            if (hashMaps.get(i).get("add_date") != null)
                bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
            else
                bigItem1.add_date = "";
            if (hashMaps.get(i).get("name_22") != null)
                bigItem1.name_22=hashMaps.get(i).get("name_22").toString();
            else
                bigItem1.name_22 = "";

            bigItem1.menu_icon_lable="examinelistitemimg3";
            contentList.add(bigItem1);
            // The button row starts from an empty list and array, which stay as they are when the
            // record has no button_array or it is JSON null.
            List<HashMap> hashMapsbutton_array =new ArrayList<>();
            JSONArray button_array=new JSONArray();

            // data.getJSONObject(i) relies on data and hashMaps holding the same array, which
            // keeps record i paired with its buttons.
            if(!data.getJSONObject(i).isNull("button_array")){
                button_array=data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array=JSON.parseArray(button_array.toString(), HashMap.class);
            }
            bigItem1=new CategoriesData();
            // Button row: view type 9, a blank amount, and the buttons both as maps for display
            // and as JSON, from which item reads each button's func.
            bigItem1.viewType = 9;
            bigItem1.amount="";
            bigItem1.order_button=hashMapsbutton_array;
            bigItem1.button_array=button_array;

            contentList.add(bigItem1);
        }
    }
    /**
     * Runs once per view, from message 1 or a message that comes before the adapter. It builds the adapter over contentList and wires the
     * item and button callbacks.
     */
    private void intview()throws JSONException {
        recyclerView=v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter=new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The row click acts only when the review type is "3": it records this row's id as
                // the single goods id, sets the area screen's mode and title, and opens RoomArea
                // with request code 400, which onActivityResult handles.
                if(AllSanpDate.ExamineListverify_type.equals("3")){
                    spid.clear();
                    spid.add(contentList.get(i).id);
                    ChatInterfaceData.Room_infoSet="2";
                    AllSanpDate.RoomAreaActivityName="商品限制区域";
                    Intent intent=new Intent(tab,RoomArea.class);
                    startActivityForResult(intent,400);
                }
            }
        });

        // All four button callbacks do the same thing: i is the button's index in the row's button
        // array and position is the row's index in contentList, as a string.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position, i);
            }
        });
        // The host's reload handler is replaced only when that field already holds a handler; the
        // replacement reloads page 1 with code "2" on message 0.
        if(((ExamineList)tab).tab1handler2!=null){
            ((ExamineList)tab).tab1handler2=new Handler(){
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {//刷新列表
                        page=1;
                        ExamineList(page,"2");

                    }
                    super.handleMessage(msg);
                }};
        }

    }


    /**
     * Reads the pressed button's func object from the row at position and passes its method, URL
     * and value fields to ShuaXin. A position that is not a number throws NumberFormatException,
     * which the catch for JSONException does not handle.
     */
    private void item(String position, int i) {
        try {
            JSONArray button_array=contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func= button_array.getJSONObject(i).getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            // func_value_field is a JSON array and is sent in its string form.
            String func_value_field = func.getJSONArray("func_value_field").toString();
            poition=i;

            // position is passed on unchanged; ShuaXin compares it with "1" to decide on a scroll
            // to the top.
            ShuaXin(func_method ,func_method_url,func_value_field,position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onClick(View view) {
        // No view id has a case, so every click falls to the default.
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Sends a row button's action and, on status 1 or 0, replaces the whole list with the data in
     * the reply.
     */
    private void ShuaXin(String func_method ,String func_method_url,String func_value_field,String poition){
        final ConfigUrl url = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // The list's own func_value_field goes along as param_func_value_field next to the
        // button's value field.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // Status 1 sets two flags on the host activity, then the returned array
                        // becomes the list.
                        if (retvalue.getInt("status")==1) {
                            ((ExamineList) tab).tab1handler1b=true;
                            ((ExamineList) tab).tab1handlerb=true;
                            data=retvalue.getJSONArray("data");
                            hashMaps=JSON.parseArray(data.toString(), HashMap.class);
                            // The poition parameter here is the row index string from item and
                            // hides the field of the same name; "1" is the button row of the first
                            // record, so that case rebuilds with code 4 and scrolls to the top,
                            // and any other row rebuilds with code 2.
                            if(poition.equals("1"))
                                handler.sendEmptyMessage(4);
                            else
                                handler.sendEmptyMessage(2);
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                        } else if(retvalue.getInt("status")==0) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            // Status 0 empties the data, so code 4 or 2 leaves no rows and the
                            // empty-state view is shown.
                            data=new JSONArray();
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            if(poition.equals("1"))
                                handler.sendEmptyMessage(4);
                            else
                                handler.sendEmptyMessage(2);
                        }else if(retvalue.getInt("status")==AllSanpDate.ForcedExit){//强制退出
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Shows a confirmation dialog with the given message under the alert title; each of its two
     * buttons only dismisses it.
     */
    private void ShowOkAndCanceldialog(String message,String id,String key,String value,int i){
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
                    }
                });
        builder.create().show();
    }
    /**
     * Goods ids sent with an area change; the row click fills it with one id before opening
     * RoomArea.
     */
    private List<String> spid = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 400 comes from the row click; the area is sent only when a result carries a
        // non-empty "data" extra.
        if(requestCode ==400){//商品设置区域
            if(data!=null&&!data.getStringExtra("data").equals("")){
                // spid is turned into a string by listtoJson and sent as sys_sp_id_list.
                String sys_sp_id_list= listtoJson(spid);
                ErpSpSetArea(sys_sp_id_list);
            }
        }
    }

    /**
     * Sends the province and city held in ChatInterfaceData for the goods ids in sys_sp_id_list;
     * the reply is only shown as a toast and the list is not reloaded.
     */
    private void ErpSpSetArea(String sys_sp_id_list){
        final ConfigUrl url = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ErpSpSetArea");
        pas.put("sys_sp_id_list", sys_sp_id_list);
        pas.put("province", ChatInterfaceData.RoomAreaprovinceid);
        pas.put("city", ChatInterfaceData.RoomAreacityid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // Status 1 and status 0 only toast the message, marked "yes" or "no"; the
                        // forced-exit status also calls ForcedExit.
                        if (retvalue.getInt("status")==1) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                        } else if(retvalue.getInt("status")==0) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                        }else if(retvalue.getInt("status")==AllSanpDate.ForcedExit){//强制退出
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // When the tab becomes visible and the host has raised tab1handler2b, the flag is
            // cleared and page 1 is reloaded with code "4", which replaces the rows and then
            // scrolls to the top.
            if(((ExamineList)tab).tab1handler2b){
                ((ExamineList)tab).tab1handler2b=false;
                page=1;
                ExamineList(page,"4");
            }
        }
    }
}
