/*
 * Fragment tab hosted by CouponList that loads a paged list from a server call whose method, URL
 * and field all come from the host activity, and shows it in a RecyclerView through
 * MyOrderAdapter. lazyLoad either reuses the host's cached array or clears the list and requests
 * page 1. RefreshList posts the request and stores the response, then sends handler message 1, 2
 * or 3 so the list is rebuilt on the main thread. Pull-to-refresh resets page to 1, and load-more
 * raises it, gated by squareMore. The same handler switches between the empty view and the list
 * after every message.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.annotation.SuppressLint;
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

/**
 * Must be hosted by CouponList, because init, lazyLoad, RefreshList and intview cast getActivity()
 * to it and read its data, position, request settings and handler; any other host throws
 * ClassCastException.
 */
public class CouponListTab extends LazyloadFragment implements View.OnClickListener {

    /**
     * Host activity, captured in init; getWindowsWidth and every cast depend on it being set
     * first.
     */
    public FragmentActivity tab;
    Tab1RecyclerViewData bigItem1 =null;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    /**
     * Rows handed to the adapter; refresh (message 2) swaps in a new list, while load more
     * (message 3) appends to the current one.
     */
    private List<Tab1RecyclerViewData> contentList= new ArrayList<>();
    /**
     * Latest response array parsed by fastjson into maps, reassigned after each request or cache
     * restore.
     */
    private List<HashMap> hashMaps= new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Raw "data" array of the last response, seeded in init from the host's cached array.
     */
    private JSONArray data = new JSONArray();
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Gates load more: cleared when a load-more request starts and set back only on status 1, so
     * after a status 0 reply further pulls just close the footer.
     */
    boolean squareMore = true;


    @Override
    protected int setContentView() {
        return R.layout.otherpaymentslisttab;
    }

    @Override
    protected void init() {
        // Views are looked up before intview runs, because intview and the handler use
        // recyclerView, content and tvcontent.
        tab=getActivity();
        swiperefreshlayout= v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter= v.findViewById(R.id.mrefreshfooter);
        content= v.findViewById(R.id.content);
        tvcontent= v.findViewById(R.id.tvcontent);
        // Cached array reused by lazyLoad when this tab is the remembered position.
        data=((CouponList)tab).data;
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        // Runs only while attached, since getResources and the host casts need an activity.
        if( isAdded()){
            // Compares the global remembered position with this tab's position as text, e.g.
            // position 2 matches "2"; on a match the cached array and caption are restored and
            // message 2 rebuilds the list without a request.
            if(AllSanpDate.OtherPaymentsListpoition.equals(""+((CouponList)tab).poition)) {//此时回到原来位置
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                tvcontent.setText(((CouponList)tab).Strtvcontent);
                handler.sendEmptyMessage(2);
            }else {
                // Otherwise the old rows are cleared at once so they don't show while page 1 is
                // fetched in refresh mode "2".
                contentList= new ArrayList<>();
                adapter.replaceData(contentList);
                page=1;
                RefreshList(page,"2");
            }
        }
    }

    /**
     * Page number sent to the server; refresh resets it to 1 and load more increments it.
     */
    private int page=1;
    /**
     * The page parameter shadows the field; refreshType "1", "2" or "3" picks handler message 1, 2
     * or 3 after a status 0 or 1 reply.
     */
    private void RefreshList(final int page, final String refreshType) {
        // The instance is discarded; it is built only so its constructor runs with the host's URL
        // before the request is assembled.
        new ConfigUrl(((CouponList)tab).func_method_url);
        Map<String, String> pas = initParams(((CouponList)tab).func_method);
        pas.put("func_value_field", ((CouponList)tab).func_value_field);
        pas.put("page",""+page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Header and footer are closed before parsing, so they close even when parsing
                    // later throws.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // A true Retstatus means the common check failed and Retstatustrue handles it;
                    // only the else branch reads retvalue.
                    if (Retstatus(jObj)) {//验证数据等信息是否正常
                        Retstatustrue(jObj);
                    } else {//数据正常
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore=true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Only the remembered tab writes the fresh array back to the host, so
                            // a later lazyLoad can restore it.
                            if(AllSanpDate.OtherPaymentsListpoition.equals(""+((CouponList)tab).poition)) {//此时回到原来位置
                                ((CouponList)tab).data=data;
                            }

                            if(refreshType.equals("1")){//第一次进入页面
                                handler.sendEmptyMessage(1);
                            }else if(refreshType.equals("2")){//刷新页面
                                handler.sendEmptyMessage(2);
                            }else if(refreshType.equals("3")){//加载更多
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 disables the footer with the server message; on page 1 the
                            // message becomes the empty-view caption, and on later pages it is
                            // shown as a toast.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if(retvalue.getString("msg")!=null){
                                if(page==1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                }
                            }
                            // The data is emptied, and the host cache is cleared only when the
                            // host position is 0; the same message dispatch then updates the view.
                            data= new JSONArray();
                            hashMaps= new ArrayList<>();
                            if(((CouponList)tab).poition==0) {//此时请求首页
                                ((CouponList)tab).data=data;
                            }
                            if(refreshType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(refreshType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(refreshType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows a non-empty message, then hands the response
                            // to ForcedExit.
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors are only logged, leaving the list as it was.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 跳转到指定位置【将指定item移动到最顶部】
     */
    @SuppressLint("WrongConstant")
    public void moveToPosition(int position)
    {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children, so only on-screen rows are considered.
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem)
        {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem)
        {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // A visible target's child index is position minus firstItem, e.g. first visible 3 and
            // target 5 gives child 2; scrolling by its top brings it to the top edge.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else
        {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.smoothScrollToPosition(position);
        }
    }
    /**
     * Both listeners are registered on swiperefreshlayout; message 1 calls this again after
     * rebuilding the view.
     */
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
                // squareMore is cleared before the request, so extra pulls while a page is pending
                // only close the footer instead of requesting again.
                if(squareMore){
                    squareMore=false;
                    page++;
                    RefreshList(page, "3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends two rows with view types 47 and 48 and never clears, so callers decide whether to
     * reset contentList first.
     */
    private  void SetData(){
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=47;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=48;
        contentList.add(bigItem1);



    }


    /*********************ui控制及跳转页面区域*********************/
    @SuppressLint("HandlerLeak")
    Handler handler= new Handler(){
        // Message 1 rebuilds the view and listeners, 2 replaces the rows and then posts 4, 3
        // appends rows, and 4 scrolls to position 0; every message ends by picking the empty view
        // or the list.
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
                setRefreshListener();
            }else if(msg.what==2){

                // A fresh list is made before SetData, so a refresh replaces the rows rather than
                // adding to them.
                contentList= new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // The scroll is queued as its own message, so it runs after the adapter update has
                // been handled.
                handler.sendEmptyMessage(4);
            }else if(msg.what==3){
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what==4){
                moveToPosition(0);
            }
            // With no rows the content view with tvcontent replaces the list.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each call builds a new vertical layout manager and adapter bound to contentList, sized by
     * screen width, and re-registers the item click.
     */
    private void intview() {
        recyclerView= v.findViewById(R.id.recyclerView);

        //加载数据
        LinearLayoutManager linearLayoutManagerSP= new LinearLayoutManager(tab);//线性布局管理器
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//垂直布局
        recyclerView.setLayoutManager(linearLayoutManagerSP);//将布局管理器加载到RecyclerView里面
        adapter= new MyOrderAdapter(tab,recyclerView,getWindowsWidth());//创建适配器
        adapter.setData(contentList);

        //加载适配器到RecyclerView里面
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // 注册事件
        if(((CouponList)tab).tab1handler!=null){//事件设置注册【二次注册】
            ((CouponList)tab).tab1handler= new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==0){
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

        // 注册条目点击事件，打开详情页
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens CouponListTabInfor with request code 4; the clicked position is not passed
                // on.
                Intent intent= new Intent(tab,CouponListTabInfor.class);
                startActivityForResult(intent,4);
            }

        });

    }






    /**
     * Copies the method, URL and field array text from func into AllSanpDate globals; an empty
     * func_no refreshes through ShuaXin, otherwise AllMenu opens "SPDetails", storing id globally
     * first when func_no is "2103" or "2106".
     */
    private void item(JSONObject func,String id) {
        try{
            AllSanpDate.func_method=func.getString("func_method").toString();
            AllSanpDate.func_method_url=func.getString("func_method_url").toString();
            AllSanpDate.func_value_field=func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no=func.getString("func_no").toString();
            item.name="";
            item.key="";

            if(item.func_no.equals("")) {//更新操作
                ShuaXin(AllSanpDate.func_method,AllSanpDate.func_method_url,AllSanpDate.func_value_field);
            }else {//跳转操作
                if(item.func_no.equals("2103")||item.func_no.equals("2106")){
                    AllSanpDate.QualityInformationSettingsid=id;
                }
                AllMenu(item,"SPDetails",0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /* 作用:调用指定接口刷新列表数据 */
    private void ShuaXin(String func_method,String func_method_url,String func_value_field) {
        // When called from item, func_value_field and the global param_func_value_field hold the
        // same text, because item sets the global just before.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {//验证数据等信息是否正常
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//1
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Status 1 rebuilds through message 2, which resets the rows and
                            // scrolls to the top, then shows any message as a "yes" toast.
                            handler.sendEmptyMessage(2);

                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                            }
                        }else if (retvalue.getInt("status") == 0) {//0
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * The positive button is labelled 取消 and only dismisses; the negative is labelled 确定, and it
     * dismisses and then runs item with the given func and id.
     */
    private void ShowOkAndCanceldialog(final JSONObject func, final String id) { /* 删除条目确认 */
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("是否删除该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        //设置你的操作事项
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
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
                        item(func,id);
                    }
                });

        builder.create().show();
    }



    @Override
    public BaseDialog getDialog() {
        // Supplies no dialog object to the base fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so clicks do nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }


    /**
     * Pixel width of the host's default display; tab must already be set.
     */
    public int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }





    @Override
    public  void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads page 1 only for request code 100 carrying a non-empty "data" extra.
        if (requestCode == 100&&data!=null) {
            if(!data.getStringExtra("data").equals("")){
                page = 1;
                RefreshList(page, "2");
            }
        }

    }



}
