/*
 * Shows a paged, pull-to-refresh list of sales orders waiting for confirmation (order_status "0"),
 * with delete, save, copy and open-details actions on each row. onCreateView inflates the layout
 * once and requests page 1. Each response is stored in the shared fields hashMaps and data, and a
 * message is posted to the handler: 1 builds the list, 2 rebuilds it, 3 appends a page. Every
 * change made through a row action, a returning detail screen, a host message or the shared
 * tab01onHint flag ends with a page 1 reload.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.view.LoadProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
待确认 订单列表
* */
public class OpeningorderListTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Caches the inflated root so a recreated view can reuse it; a new layout is inflated only
     * when the reference is empty or was cleared.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView,recyclerViewtop,recyclerViewa1,recyclerViewa2,recyclerViewa3,recyclerViewa4,
            recyclerViewb1,recyclerViewb2,recyclerViewb3,recyclerViewb4;
    private LinearLayout ll_recyclerViewb,ll_recyclerViewtop,ll_recyclerView;
    private LinearLayout ll_top,content;
    private TextView tvcontent;
    private MyProductAdapter adapter,adapter1,adapter2,adapter3,adapter4,adapter5;
    /**
     * Scratch slot that SetData and AddTopView overwrite on each new row item, so it holds no
     * lasting state.
     */
    Tab1RecyclerViewData bigItem1=null;

    private SwipeRefreshLayout swiperefreshlayout;//刷新控件
    /**
     * Rows of the most recent response only, with each JSON object parsed into a HashMap; SetData
     * copies them into contentList.
     */
    private  List<HashMap> hashMaps = new ArrayList<>();
    private  JSONArray data=new JSONArray();
    /**
     * Backing list of the main adapter; it grows page by page and is cleared only by a message-2
     * rebuild.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
    /**
     * Gate for loading more: set true by a response with status 1 and set false when a next-page
     * request starts or the server reports no data.
     */
    boolean squareMore =false;//是否有下一页数据 页面数据
    private int page = 1;
    private int topHeight;
    private boolean isshow=false;
    /**
     * Created when the list is first built and dismissed by the layout listener once the
     * RecyclerView has finished laying out.
     */
    private LoadProgressDialog loadProgressDialog = null;
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call, or a call after the cached view was collected, inflates the layout,
        // binds the two early views and starts the first page load.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.openingorderlisttab, container, false);//获取fragment的布局界面
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            // 获取Activity
            tab = getActivity();
            tvcontent=v.findViewById(R.id.tvcontent);
            swiperefreshlayout=v.findViewById(R.id.swiperefreshlayout);
            // 判断是否添加,防止异步引起的报错
            if (isAdded()) {
                ErpSalesOrderList(page,"1");
            }
        } else {//如果已经实例化过了就直接拿来用，不用在new 一个新的出来占用资源
            // A view can belong to only one parent, so the cached root is removed from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /*
     * 待确认订单列表
     * */
    private void ErpSalesOrderList(int page, String LoadType) {
        // The page variable inside this method and its callback is the parameter, not the field,
        // so the checks below use the page this request asked for.
        Map<String, String> pas = initParams(AllSanpDate.OpeningorderListInterfaceListName);
        pas.put("page", page+"");
        pas.put("order_status", "0");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner stops on any reply, whether or not it carries data.
                    swiperefreshlayout.setRefreshing(false);
                    // When Retstatus accepts the reply, it goes to Retstatustrue and none of the
                    // list handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows came back, so more pages may exist; the row array is
                        // parsed and the load type picks handler message 1, 2 or 3.
                        if (retvalue.getInt("status") ==1) {//有数据
                            squareMore =true;
                            data=retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                            if (LoadType.equals("1")){
                                handler.sendEmptyMessage(1);
                            } else if (LoadType.equals("2")) {//刷新执行
                                handler.sendEmptyMessage(2);
                            } else if (LoadType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {//没有数据
                            squareMore =false;
                            if (page == 1) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The stale rows are cleared so that a rebuild on message 1 or 2 shows
                            // an empty list; for load type 3 no message is sent, so the list keeps
                            // what it has.
                            data=new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (LoadType.equals("1")){
                                handler.sendEmptyMessage(1);
                            } else if (LoadType.equals("2")) {//刷新执行
                                handler.sendEmptyMessage(2);
                            }
                        }else {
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
    /*
     * 滑动到底部时自动加载下一页
     * */
    private void setLoadMore() {
        //设置recycleview上拉加载更多
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore is cleared before the request, so more scroll events at the bottom
                // cannot start a second request for the same page. For example, after page 1 the
                // next bottom scroll asks for page 2 with type 3; if that reply has status 0, the
                // gate stays closed until a refresh.
                if (squareMore){
                    squareMore=false;
                    page=page+1;
                    ErpSalesOrderList(page,"3");
                }
            }
        });


    }
    /*
    加载页面顶部刷新内容
    * */
    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to the first page and uses load type 2, which clears and
                // rebuilds the list.
                page=1;
                ErpSalesOrderList(page,"2");
            }
        });
    }
    /*
    订单列表数据
    * */
    private void SetData() throws JSONException {
        // Appends one row item for each parsed order, without clearing; message 2 clears
        // contentList first and message 3 keeps what is there.
        for(int i=0;i<hashMaps.size();i++){
            bigItem1 = new Tab1RecyclerViewData();
            // Every order row uses adapter view type 35, starts chosen, and has intimg -1, which
            // the details screen receives through AllSanpDate.
            bigItem1.viewType=35;
            bigItem1.ischoose=true;
            bigItem1.intimg=-1;
            bigItem1.id=hashMaps.get(i).get("id").toString();
            if(hashMaps.get(i).get("order_sn") != null){
                bigItem1.order_sn=hashMaps.get(i).get("order_sn").toString();
            }else {
                bigItem1.order_sn="";
            }
            if(hashMaps.get(i).get("count_money") != null){
                bigItem1.count_money=hashMaps.get(i).get("count_money").toString();
            }else {
                bigItem1.count_money="";
            }
            if(hashMaps.get(i).get("sum_number")!= null){
                bigItem1.sum_number=hashMaps.get(i).get("sum_number").toString();
            }else {
                bigItem1.sum_number="";
            }
            if(hashMaps.get(i).get("remark")!= null){
                bigItem1.remark=hashMaps.get(i).get("remark").toString();
            }else {
                bigItem1.remark="";      
            }

            if(hashMaps.get(i).get("hwid")!= null){
                bigItem1.hwid=hashMaps.get(i).get("hwid").toString();
            }else {
                bigItem1.hwid="";
            }

             if(hashMaps.get(i).get("hw_no")!= null){
                bigItem1.hw_no=hashMaps.get(i).get("hw_no").toString();
            }else {
                bigItem1.hw_no="";
            }
            if(hashMaps.get(i).get("hw_name")!= null){
                bigItem1.hw_name=hashMaps.get(i).get("hw_name").toString();
            }else {
                bigItem1.hw_name="";
            }
           // These keys are read without a null check, so each order in the response must carry
           // them; a missing key stops the loop with an exception.
           bigItem1.order_xhsn=hashMaps.get(i).get("order_xhsn").toString();
           bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
           bigItem1.ks_no=hashMaps.get(i).get("ks_no").toString();
           bigItem1.ks_name=hashMaps.get(i).get("ks_name").toString();
           bigItem1.ks_id=hashMaps.get(i).get("erp_ksid").toString();
           bigItem1.username=hashMaps.get(i).get("username").toString();
           bigItem1.order_status=hashMaps.get(i).get("order_status").toString();
           bigItem1.order_status_text=hashMaps.get(i).get("order_status_text").toString();
            // A missing product count is shown as "0" instead of an empty string.
            if(hashMaps.get(i).get("count_sp")!= null){
                bigItem1.count_sp=hashMaps.get(i).get("count_sp").toString();
            }else {
                bigItem1.count_sp="0";
            }

            contentList.add(bigItem1);
        }
    }
    /**
     * 初始化view
     **/
    private void intview() throws JSONException {
        recyclerView = v.findViewById(R.id.recyclerView);
        ll_top=v.findViewById(R.id.ll_top);
        content=v.findViewById(R.id.content);
        //将数据添加到数据源
        SetData();
        LinearLayoutManager linearLayoutManagerSP =new LinearLayoutManager(tab) {//线性布局管理器
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Asks the manager to lay out 1000 extra pixels beyond the visible area, so nearby
                // rows are prepared before they scroll in.
                return 1000;
            }
        };
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        recyclerView.setHasFixedSize(true);
        //创建适配器
        adapter = new MyProductAdapter(tab);
        //给予数据源
        adapter.setData(contentList);
        //将适配器设置到列表
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {//进入详情页
            @Override
            public void onItemClick(int i) {
                // The details screen gets its order through the static fields of AllSanpDate, so
                // they are set before the activity starts.
                AllSanpDate.OpeningorderStatus="0";
               AllSanpDate.Openingorderintimg=contentList.get(i).intimg;
               AllSanpDate.Openingordersales_order_id=contentList.get(i).id;
                Intent intent =new Intent(tab, Openingorder.class);
                // Request code 100 is matched in onActivityResult, which reloads the list when the
                // details screen returns data.
                startActivityForResult(intent,100);
            }
        });
        adapter.SetOnItemDelClickListener(new MyProductAdapter.OnItemDelClickListener() {//删除
            @Override
            public void onItemClick(int i) {
                // Delete confirmation: dialog type "0" with target status "9".
                ShowOkAndCanceldialog("0","请确认是否删除该单据",contentList.get(i).id
                        ,contentList.get(i).order_xhsn,i,"9");
            }
        });
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {//保存订单
            @Override
            public void onItemClick(int i) {
                // Save confirmation: dialog type "1" with target status "2"; a successful save
                // also raises tab02onHint.
                ShowOkAndCanceldialog("1","请确认是否保存订单",contentList.get(i).id
                        ,contentList.get(i).order_xhsn,i,"2");
            }
        });

         adapter.SetOnItemThreeClickListener(new MyProductAdapter.OnItemThreeClickListener() {//复制订单
            @Override
            public void onItemClick(int i) {
                // Copy confirmation: type "2" sends the dialog to Copy, so only the order id
                // matters here.
                ShowOkAndCanceldialog("2","请确认是否复制订单",contentList.get(i).id
                        ,"",0,"");
            }
        });
        //刷新页面
        if (((OpeningorderList)tab).tab1handler != null){//刷新页面
            ((OpeningorderList)tab).tab1handler =new Handler(){
                // The host activity's tab1handler is replaced only when it was already set;
                // message 0 then reloads page 1 as a refresh.
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {//刷新列表
                        page=1;
                        ErpSalesOrderList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        // Fires on every layout pass, so the loading dialog closes as soon as the list has been
        // laid out after a build.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 在这里处理 RecyclerView 布局完成的逻辑
                if (loadProgressDialog!=null&&loadProgressDialog.isShowing()){
                    loadProgressDialog.dismiss();
                }
            }
        });
        // 设置滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only while the list is empty or its first visible
                // child's top is at 0 or below the top edge, that is, when scrolled to the top.
                // Otherwise a downward drag would refresh the list instead of scrolling it.
                swiperefreshlayout.setEnabled((recyclerView.getChildCount() == 0) ? true : recyclerView.getChildAt(0).getTop() >= 0);
            }
        });
    }
    /*
    复制订单
    * */
    private void Copy(String order_id) {
        // Asks the server to copy an order; a successful copy reloads page 1 so that the new order
        // shows up.
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceCopy);
        params.put("order_id", order_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 reloads and shows a success toast; status 0 shows a failure
                        // toast; any other status also goes to ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            page=1;
                            ErpSalesOrderList(page,"2");
                            BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");

                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        }else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
    /*
    确认信息提示框
    * */
    private void ShowOkAndCanceldialog(String type,String Message,String order_id, String order_xhsn,int poition,String order_status) {//创建提示框
        // Builds a confirmation dialog whose confirm action depends on type: "2" copies, anything
        // else changes the order status.
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(Message);//提示框内容
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive slot carries the cancel label and only dismisses the dialog.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The negative slot carries the confirm label; it dismisses the dialog and then runs the
        // action.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type.equals("2")){//复制订单
                    Copy(order_id);
                }else {
                    ErpSalesOrderStatusEdit(type,order_id,order_xhsn,poition,order_status);
                }
            }
        });
        builder.create().show();
    }
    /*
     * 处理列表加载结果
     * */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Message 1 is the first build: it shows the loading dialog, creates the views and
            // adapter from the first page, then attaches the load-more and refresh listeners, so
            // these listeners exist only after the first successful reply.
            if (msg.what == 1 ) {//首次加载
                try {
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");//显示加载框
                    loadProgressDialog.show();
                    intview();//初始化view
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setLoadMore();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Message 2 is a rebuild: contentList is emptied and refilled from the latest
                // rows, so the list shows page 1 only.
                contentList.clear();
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            // 判断是否有订单
            if (contentList.size() == 0) {//没有数据
                // After each message, the empty-state container and the list switch visibility
                // according to whether contentList has any rows.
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
     * Fills two horizontal lists from one adapter of ten view-type-37 items, so a selection in
     * either list shows in both. Its local contentList hides the field of the same name, so the
     * main order list is not touched.
     */
    private void AddTopView(RecyclerView recyclerViewa1, RecyclerView recyclerViewa2, MyProductAdapter adapter) {
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        for(int i=0;i<10;i++){
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType=37;
            bigItem1.ischoose=false;
            contentList.add(bigItem1);
        }
        // The adapter parameter is not used; a fresh adapter is created here and shared by both
        // lists.
        MyProductAdapter adapter1=new MyProductAdapter(tab);
        adapter1.setData(contentList);
        CenterLayoutManager linearLayoutManager=new CenterLayoutManager(tab,LinearLayoutManager.HORIZONTAL, false);
        recyclerViewa1.setLayoutManager(linearLayoutManager);
        //将适配器上设置数据源
        recyclerViewa1.setAdapter(adapter1);
        adapter1.setSelectedPositionO0ne(0);
        //创建布局管理
        CenterLayoutManager linearLayoutManager2=new CenterLayoutManager(tab,LinearLayoutManager.HORIZONTAL, false);

        recyclerViewa2.setLayoutManager(linearLayoutManager2);
        //将适配器上设置数据源
        recyclerViewa2.setAdapter(adapter1);
        adapter1.setSelectedPositionO0ne(0);
        adapter1.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                adapter1.setSelectedPositionO0ne(i);
                linearLayoutManager.smoothScrollToPosition(recyclerViewa1,new RecyclerView.State(),i);
                linearLayoutManager2.smoothScrollToPosition(recyclerViewa2,new RecyclerView.State(),i);
                // A click selects the item and scrolls both lists to it. Then, depending on
                // whether that item is chosen, a view-type-38 item is added at the end of adapter5
                // or the last item at the size of contentList2 minus one is removed.
                if (contentList.get(i).ischoose){
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType=38;
                    bigItem1.ischoose=false;

                    adapter5.AddOneItem(contentList2.size(),bigItem1);
                }else {
                    adapter5.DelleteItem(contentList2.size()-1);
                }

            }
        });
    }
    /*
    待确认订单--删除/保存提交接口
    请求参数
        order_id	订单ID
        order_xhsn	订单号
        order_status	目标订单状态

    * */
    private void ErpSalesOrderStatusEdit(String type,String order_id, String order_xhsn, int poition,String order_status) {
        // Sends a status change for one order; the target order_status comes from the confirmation
        // dialog ("2" or "9").
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceStatusEditName);
        params.put("order_id", order_id);
        params.put("order_xhsn", order_xhsn);
        params.put("order_status", order_status);//2为保存 9为删除
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the list reloads from page 1. Only a save (type "1") sets
                        // tab02onHint, the shared flag for another screen.
                        if (retvalue.getInt("status") == 1) {
                            page=1;
                            ErpSalesOrderList(page,"2");
                            if (type.equals("1")){
                                AllSanpDate.tab02onHint=true;
                            }
                            BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        }else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the details screen, started with request code 100, returned a
        // non-empty "data" extra.
        if (requestCode == 100&&data!=null&&!data.getStringExtra("data").equals("")){
            page=1;
            ErpSalesOrderList(page,"2");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recyclerView:
                // Clicks that ButtonUtils rates as a fast double click on the same id are ignored.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // isshow follows the visibility of ll_recyclerViewb, so each accepted click
                    // flips it between shown and gone.
                    if (isshow){
                        isshow=false;
                        ll_recyclerViewb.setVisibility(View.GONE);
                    }else {
                        isshow=true;
                        ll_recyclerViewb.setVisibility(View.VISIBLE);
                    }

                }
                break;
            default:
                break;
        }
    }
    /**
     * Records that the fragment has been shown once, so later visibility changes can trigger the
     * reload check.
     */
    private boolean isAppMenuShow=false;
    // 当 fragment 对用户的可见性发生改变的时候就会回调此方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call only sets the flag. Every later call, whether the fragment is
        // shown or hidden, checks tab01onHint.
        if (isVisibleToUser &&!isAppMenuShow) {
            isAppMenuShow=true;
        }else {
            // When another screen has raised tab01onHint, the flag is cleared before page 1
            // reloads, so one raise leads to one reload.
            if (isAdded()) {
                if (AllSanpDate.tab01onHint) {
                    AllSanpDate.tab01onHint = false;
                    page = 1;
                    if (isAdded()) {
                        ErpSalesOrderList(page, "2");
                    }
                }
            }
        }
    }
}
