/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more, fetching each page from
 * the server with request fields read from the host activity, which must be a VisitTaskKSInfor
 * because every request casts to it. lazyLoad, the refresh listener and onActivityResult all start
 * page 1; load-more requests the next page. The network callback stores the returned array,
 * sometimes hands it to the host, and posts a message to handler. The handler rebuilds or extends
 * contentList through SetData, pushes it to the adapter, and switches between the empty view and
 * the list. The fields page, squareMore and contentList are shared by these paths.
 */
package com.yq008.ERP.ui.VisitTask;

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
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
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

public class VisitTaskKSInforTab1 extends LazyloadFragment implements View.OnClickListener {
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private VisitTaskAdapter adapter;
    private TextView tvcontent;
    /**
     * Scratch reference that SetData reassigns for each row it builds.
     */
    MallFirstData bigItem1=null;
    /**
     * The adapter's backing rows: a refresh swaps in a new list, while load-more appends to this
     * one.
     */
    private List<MallFirstData> contentList =new ArrayList<>();
    /**
     * Rows of the last response parsed into maps; reset to an empty list when the server reports
     * status 0.
     */
    private List<HashMap> hashMaps =new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private String picture_3="";
    /**
     * Last page array from the server; published to the host only while the host's poition is 0.
     */
    private JSONArray data=new JSONArray();
    /**
     * Gate for load-more: cleared when a load-more starts and set true again only by a status 1
     * response.
     */
    boolean squareMore=true;
    /**
     * One-based page number sent as the "page" field; refresh resets it to 1.
     */
    private int page=1;
    @Override
    protected int setContentView() {
        return R.layout.szsy_fragment5;
    }
    @Override
    protected void init() {
        this.tab = getActivity();
        swiperefreshlayout=v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter=v.findViewById(R.id.mrefreshfooter);
        content=v.findViewById(R.id.content);
        tvcontent=v.findViewById(R.id.tvcontent);
        // intview must run before setRefreshListener and before any handler message, because the
        // handler uses recyclerView and adapter.
        intview();
        setRefreshListener();
    }
    /**
     * Message codes: 1 rebuilds the view and listeners, 2 replaces the list, 3 appends to it, 4
     * scrolls to the top.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
                setRefreshListener();
            }else if(msg.what==2){ //刷新
                contentList =new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
                // The scroll to the top is posted as a separate message so it runs after the
                // adapter has taken the new rows.
                handler.sendEmptyMessage(4);
            }else if(msg.what==3){ //加载更多
                SetData();
                adapter.replaceData(contentList);
            }else if(msg.what==4){
                moveToPosition(0);

            }
            // Runs after every message code, so the empty view or the list is shown to match the
            // current row count.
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
    @Override
    protected void lazyLoad() {
        //仅在Fragment已添加到Activity时刷新
        if (isAdded()) {
            // Page 1 with type "2" sends the response down the replace path rather than the append
            // path.
            page=1;
            RefreshList(page,"2");
        }
    }
    private void RefreshList(int page, final String type) {
        // Constructed only for its side effect; the instance is not kept.
        new ConfigUrl(((VisitTaskKSInfor) tab).func_method_url);
        Map<String, String> pas = initParams(((VisitTaskKSInfor) tab).func_method);
        pas.put("func_value_field",  ((VisitTaskKSInfor) tab).func_value_field);
        pas.put("page", page+"");
        pas.put("query_str", ((VisitTaskKSInfor) tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped whichever gesture started the request, so the
                    // active one always ends, even before a JSON error.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means rows were returned, so load-more is enabled again.
                        if (retvalue.getInt("status") == 1) {
                            squareMore=true;
                            data=retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (((VisitTaskKSInfor) tab).poition==0){
                                ((VisitTaskKSInfor) tab).data=data;
                            }
                            // The type chooses the handler message: "1" rebuilds, "2" replaces,
                            // "3" appends; any other value posts nothing.
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        }  else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg")!=null){
                                // This is the requested page, not the field: on page 1 the server
                                // message fills the empty-view text, and on later pages it is
                                // shown as a toast.
                                if (page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            // Data is cleared but a message is still posted, so a refresh still
                            // rebuilds the list and updates the empty-state check.
                            data=new JSONArray();
                            hashMaps =new ArrayList<>();
                            if (((VisitTaskKSInfor) tab).poition==0){
                                ((VisitTaskKSInfor) tab).data=data;
                            }
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(type.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        }else{
                            // Any other status shows a non-empty message and then hands the whole
                            // response to ForcedExit.
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("") ){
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
    /**
     * Example: with rows 3 to 8 visible, position 0 uses smoothScrollToPosition; position 5 is
     * child 2, whose top offset is scrolled so that row reaches the top; position 10 again uses
     * smoothScrollToPosition.
     */
    public void moveToPosition(int position)
    {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstItem)
        {// 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转

            recyclerView.smoothScrollToPosition(position);

        }
        else if (position <= lastItem)
        {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // 调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
        else{
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition滚动过去
            recyclerView.smoothScrollToPosition(position);
        }
    }
    /**
     * Refresh always restarts from page 1; load-more moves to the next page only when squareMore
     * allows it.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                RefreshList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(squareMore){
                    // Cleared before the request so repeated pull-ups while it is in flight don't
                    // ask for the same page twice.
                    squareMore=false;
                    page=page+1;
                    RefreshList(page,"3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Adds four fixed rows each call, whatever the response held: a viewType 6 header labelled
     * "今天", a viewType 7 row, a header with a fixed date label, then another viewType 7 row. A
     * refresh therefore shows four rows, and each load-more adds four more.
     */
    private void SetData() {
        bigItem1= new MallFirstData();
        bigItem1.viewType=6;
        bigItem1.name_1="今天";
        contentList.add(bigItem1);
        bigItem1= new MallFirstData();
        bigItem1.viewType=7;
        contentList.add(bigItem1);

        bigItem1= new MallFirstData();
        bigItem1.name_1="2020-12-12";
        bigItem1.viewType=6;
        contentList.add(bigItem1);
        bigItem1= new MallFirstData();
        bigItem1.viewType=7;
        contentList.add(bigItem1);
    }

    private void intview() {
        recyclerView = v.findViewById(R.id.recyclerView);
        // Builds a vertical layout and a new adapter bound to contentList, so message 1 replaces
        // any earlier adapter.
        LinearLayoutManager linearLayoutManagerSP= new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new VisitTaskAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's tab1handler1 is replaced only when it is already set; the new handler does
        // nothing beyond the default handling.
        if (((VisitTaskKSInfor) tab).tab1handler1!=null){
            ((VisitTaskKSInfor) tab).tab1handler1=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what==0){
                    }
                    super.handleMessage(msg);
                }
            };
        }
        // Item clicks are registered but take no action.
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Both buttons only dismiss the dialog. The positive button is labelled "取消" and the negative
     * button "确定".
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int index) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Returns the width of the default display in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only for request code 100 with an intent whose "data" extra is
        // non-empty; it then reloads from page 1.
        if(requestCode == 100&&data!=null){//是否选择，没选择就不会继续
            if(!data.getStringExtra("data").equals("")){
                page=1;
                RefreshList(page,"2");
            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click is ignored.
        switch (v.getId()) {
        }
    }
}
