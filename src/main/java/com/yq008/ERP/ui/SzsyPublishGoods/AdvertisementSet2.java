/*
 * Shows a paged, filterable list of company advertisement images and lets the user delete one, add
 * one, or open one for editing in AdvertisementSet. Every list load goes through
 * CompanyAdvertisingList, which posts the current file_type, company_id and page, stores the reply
 * rows in hashMaps and the type options in data_param, then sends a flag-numbered message to the
 * handlers Handler. Message 1 builds the list views and listeners, message 2 replaces the list and
 * scrolls to the top, and message 3 appends a page. Until the first reply with status 1 or 0 has
 * been handled, only the back button responds, because the filters, popup, adapter and refresh
 * listeners are all wired in message 1. Picking a filter, resetting the filters, or returning from
 * another screen with data resets page to 1 and reloads.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.Tab1BottomPopu;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告设置
 *
 */

public class AdvertisementSet2  extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout ll_tv1,ll_tv2,content;
    private TextView tv1,tv2,tvcontent;
    /**
     * Raw rows of the most recent list or delete reply. setdata turns them into adapter rows, so
     * this holds only the last fetched page, not the whole list.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    /**
     * Image-type choices from the reply's data_param array. ll_tv1 opens its picker only when this
     * list is non-empty, and a status 0 reply without data_param empties it.
     */
    private List<HashMap> data_param=new ArrayList<>();
    /**
     * Rows bound to the adapter. Message 2 replaces it with a new list and message 3 appends the
     * newly fetched page. Its size decides whether the empty-message view or the RecyclerView is
     * shown.
     */
    private List<Tab1RecyclerViewData> contentList=new ArrayList<>();
    private List<Tab1RecyclerViewData> newcontentList=new ArrayList<>();
    /**
     * Set true by a status 1 list reply and cleared before each load-more request. A second
     * load-more therefore cannot start while one is pending, and no further page is requested
     * after a status 0 reply.
     */
    boolean squareMore= false;// 数据库是否还存在更多数据无需访问
    /**
     * One-based page number sent with each list request. Refresh, filter changes and returns from
     * other screens reset it to 1, and load-more increments it.
     */
    private int page=1;
    /**
     * Selected image-type code, sent as-is (empty when no type is chosen). ll_1 refuses to open
     * the add screen while it is empty.
     */
    private String file_type="";
    private String file_typename="";
    /**
     * Selected company filter. It is set from AllSanpDate after the company picker returns and
     * cleared by ll_3.
     */
    private String company_id="";
    private RecyclerView recyclerView2;
    private SCBottomPopuAddapter adapter;
    /**
     * Picker rows, rebuilt from data_param each time ll_tv1 is tapped.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<>();
    private BottomRecyclerView popuwindow;
    private LinearLayout ll_top;
    /**
     * Single popup created in intview. showPop replaces its content view on every show.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout ll_1,ll_2,ll_3;
    //静态常量
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;
    private float bgAlpha = 1f;
    /**
     * Flipped at the end of each toggleBright animation. It picks which direction bgAlpha follows
     * the progress value.
     */
    private boolean bright = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisementset2);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout=(SmartRefreshLayout)findViewById(R.id.swiperefreshlayout);
        mrefreshfooter=(MRefreshFooter)findViewById(R.id.mrefreshfooter);
        content=(LinearLayout)findViewById(R.id.content);
        tvcontent=(TextView)findViewById(R.id.tvcontent);

        //适配
        ActivityScreenAdaptation();
        // Flag 1 makes the handler build the list views only after this first reply, since intview
        // fills the list from the hashMaps it delivers.
        CompanyAdvertisingList("1");
    }
//广告列表
    private void CompanyAdvertisingList(final String flag){
        // A ConfigUrl is constructed with AppAphUrl.PublicapiURL before the parameters are built.
        // The object itself is not kept.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("CompanyAdvertisingList");
        pas.put("file_type",file_type);
        pas.put("company_id",company_id);
        pas.put("page",""+page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both finish calls run first on every successful reply, whatever the status,
                    // so whichever indicator started this request stops.
                    swiperefreshlayout.finishRefresh();//传入false表示刷新失败
                    swiperefreshlayout.finishLoadMore();//传入false表示加载失败

                    // When Retstatus returns true, the reply goes to Retstatustrue and none of the
                    // list handling below runs. page and squareMore are left as they were.
                    if (AdvertisementSet2.this.Retstatus(jObj)) {
                        AdvertisementSet2.this.Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-enables load-more, because a status 1 reply may be followed by
                            // another page.
                            squareMore=true;
                            JSONArray data=retvalue.getJSONArray("data");
                            JSONArray datadata_param=retvalue.getJSONArray("data_param");
                            // Map类型数组转换方法
                            hashMaps=JSON.parseArray(data.toString(), HashMap.class);
                            data_param=JSON.parseArray(datadata_param.toString(), HashMap.class);
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            //赋值
                           if (flag.equals("1")) {
                                handlers.sendEmptyMessage(1);
                            }else if (flag.equals("2")){
                                handlers.sendEmptyMessage(2);
                            }else if (flag.equals("3")){
                                handlers.sendEmptyMessage(3);
                            }

                        }else if (retvalue.getInt("status") == 0){
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null){
                                if (page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }

                            }
                            if (!retvalue.isNull("data_param")) {
                                JSONArray datadata_param = retvalue.getJSONArray("data_param");
                                data_param=JSON.parseArray(datadata_param.toString(), HashMap.class);
                            }else {
                                data_param=new ArrayList<>();
                            }

                            // hashMaps is emptied so the message adds nothing. For example, with
                            // page 3 shown, load-more sets page 4 and sends flag 3. A status 0
                            // reply then keeps the existing rows, squareMore stays false from
                            // onLoadMore, and later load-more gestures only stop the footer until
                            // a refresh. With flag 2 the list is cleared and the empty view
                            // appears.
                            hashMaps=new ArrayList<>();
                            if (flag.equals("1")) {
                                handlers.sendEmptyMessage(1);
                            }else if (flag.equals("2")){
                                handlers.sendEmptyMessage(2);
                            }else if (flag.equals("3")){
                                handlers.sendEmptyMessage(3);
                            }
                        }else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            AdvertisementSet2.this.ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 刷新开启加载更多
     */
    private void setRefreshListener() {

        // Pull-to-refresh reloads page 1 with flag 2, which replaces the list.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                CompanyAdvertisingList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more runs only while squareMore is true. The flag is cleared before the
                // request so that repeated gestures cannot overlap.
                if (squareMore){
                    squareMore=false;
                    page=page+1;
                    CompanyAdvertisingList("3");

                }else {
                    // Without more data, the footer is stopped at once so it does not keep
                    // spinning.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }




    //参数需返回 返回上一级
    public void back(String str) {
        // Finishes with result code 20 and the given string in the data extra. Both the back view
        // and the hardware back key pass an empty string.
        Intent data = new Intent();
        data.putExtra("data",str);
        setResult(20, data);
        finish();
    }
    //初始化控件
    private void intview(){



        // Runs once, from message 1, after the first list reply. hashMaps already holds page 1, so
        // setdata below fills contentList before the adapter is bound.
        ll_tv1=(LinearLayout)findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_tv2=(LinearLayout)findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);
        tv1=(TextView)findViewById(R.id.tv1);
        tv2=(TextView)findViewById(R.id.tv2);
        //添加
        ll_top = (LinearLayout) this.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        // Created empty here; showPop gives it its content and layout each time it is shown.
        mPopupWindow = new PopupWindow(act);

        animUtil = new AnimUtil();



        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);

        setdata();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //点击接口
                BToast.showText(act,"选中接口", AllSanpDate.BToastTime,"no");
            }
        });
        //点击了选中
        adapter.SetOnItemOneClickListener(new SCBottomPopuAddapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {

                // name_4 is filled from file_type by setdata, so the delete request sends the
                // row's own type along with its id.
                ShowOkAndCanceldialog(contentList.get(i).id,contentList.get(i).name_4);
            }
        });
        //点击了整条条目
        adapter.SetOnTowItemClickListener(new SCBottomPopuAddapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {

                // Opening an existing row passes its own type, type name, id and company. Request
                // code 100 makes onActivityResult reload page 1 when that screen returns a
                // non-empty data extra.
                Intent intent=new Intent(act, AdvertisementSet.class);
                intent.putExtra("file_type", contentList.get(i).name_4);
                intent.putExtra("file_typename", contentList.get(i).name_3);
                intent.putExtra("id", contentList.get(i).id);
                intent.putExtra("company_id", contentList.get(i).company_id);
                startActivityForResult(intent, 100);
            }
        });



    }

    //删除
    private void ShowOkAndCanceldialog(final String id,final String file_type) {
        // Asks for confirmation before deleting. The positive slot carries the 取消 label and only
        // dismisses; the negative slot carries 确定 and is the one that calls CompanyAdvertisingDel.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("是否删除该条记录");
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
                        CompanyAdvertisingDel(id,file_type);
                    }
                });
        builder.create().show();

    }


    //删除数据
    private void CompanyAdvertisingDel(final String id,final String file_type){

        new ConfigUrl(AppAphUrl.PublicapiURL);
        // Deletion goes to the same base URL as the list request, under the CompanyAdvertisingDel
        // action.
        Map<String, String> pas = initParams("CompanyAdvertisingDel");
        pas.put("file_type",file_type);
        pas.put("id",id);
        // Besides the row's id and type, the current filters are sent as param_company_id and
        // param_file_type. AdvertisementSet2.this.file_type is needed because the parameter named
        // file_type shadows the field.
        pas.put("param_company_id",company_id);
        pas.put("param_file_type",AdvertisementSet2.this.file_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    if (AdvertisementSet2.this.Retstatus(jObj)) {
                        AdvertisementSet2.this.Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1 the reply's list data replaces hashMaps, and message 2
                        // rebuilds the list from it and scrolls to the top. data_param keeps its
                        // old value when the reply has none, and page and squareMore are not
                        // changed here.
                        if (retvalue.getInt("status") == 1) {
                            // If data is null, hashMaps is emptied and message 2 rebuilds an
                            // empty list.
                            if (!retvalue.isNull("data")) {
                                JSONArray data = retvalue.getJSONArray("data");
                                // Map类型数组转换方法
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            } else {
                                hashMaps = new ArrayList<>();
                            }
                            if (!retvalue.isNull("data_param")) {
                                JSONArray datadata_param = retvalue.getJSONArray("data_param");

                                data_param = JSON.parseArray(datadata_param.toString(), HashMap.class);
                            }
                            handlers.sendEmptyMessage(2);
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            AdvertisementSet2.this.ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Created during activity construction, so it is bound to that thread's looper. List updates
     * from the request callbacks are applied there, one message at a time.
     */
    @SuppressLint("HandlerLeak")
    Handler handlers = new Handler() {


        public void handleMessage(Message msg) {

            // Message 1 wires the filters, popup, adapter and refresh listeners. Messages 2 and 3
            // use the adapter it creates.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }else if (msg.what == 2) {
                // Message 2 starts from a new empty list before setdata, so the rows are exactly
                // those in hashMaps. It then posts message 4 to scroll to the first row.
                contentList = new ArrayList<>();
                setdata();
                adapter.replaceData(contentList);
                handlers.sendEmptyMessage(4);
            }else if (msg.what == 3) {
                // Message 3 appends the newly fetched page to the rows already shown.
                setdata();
                adapter.replaceData(contentList);
            }else if (msg.what == 4){
                recyclerView2.smoothScrollToPosition(0);
            }

            // Runs after every message, including 4. The empty view with tvcontent replaces the
            // RecyclerView whenever contentList has no rows.
            if (contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
            }


            super.handleMessage(msg);
        }
    };
    /**
     * Appends one row per map in hashMaps without clearing contentList, so callers decide between
     * replacing and appending. The keys id, company_id, company_name, file_name, file_path_url and
     * file_type are read with toString and must be present. Only file_no and file_type_name fall
     * back to an empty string.
     */
    private void setdata(){

        for (int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 25;
            bigItem.id=hashMaps.get(i).get("id").toString();
            bigItem.company_id=hashMaps.get(i).get("company_id").toString();
            bigItem.company_name=hashMaps.get(i).get("company_name").toString();
            bigItem.name_1=hashMaps.get(i).get("file_name").toString();
            bigItem.choice=false;
            if (hashMaps.get(i).get("file_no") != null){
                bigItem.name_2=hashMaps.get(i).get("file_no").toString();
            }else {
                bigItem.name_2="";
            }
            if (hashMaps.get(i).get("file_type_name") != null){
                bigItem.name_3=hashMaps.get(i).get("file_type_name").toString();
            }else {
                bigItem.name_3="";
            }

            bigItem.company_logo_url=hashMaps.get(i).get("file_path_url").toString();
            // name_4 carries the row's type code, which the delete dialog and the edit screen both
            // read.
            bigItem.name_4=hashMaps.get(i).get("file_type").toString();
            contentList.add(bigItem);
        }
    }



    private void setdata2(int poition,boolean choice){

        newcontentList.clear();
        for (int i=0;i<contentList.size();i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType=contentList.get(i).viewType;
            bigItem.id=contentList.get(i).id;
            bigItem.company_name=contentList.get(i).company_name;
            bigItem.name_1=contentList.get(i).name_1;
            if (poition==i){
                bigItem.choice=choice;
            }else {
                bigItem.choice=contentList.get(i).choice;
            }
            bigItem.name_2=contentList.get(i).name_2;
            bigItem.name_3=contentList.get(i).name_3;
            bigItem.company_logo_url=contentList.get(i).company_logo_url;
            newcontentList.add(bigItem);

        }
        contentList=new ArrayList<>();
        for (int i=0;i<newcontentList.size();i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType=newcontentList.get(i).viewType;
            bigItem.id=newcontentList.get(i).id;
            bigItem.company_name=newcontentList.get(i).company_name;
            bigItem.name_1=newcontentList.get(i).name_1;
            if (poition==i){
                bigItem.choice=choice;
            }else {
                bigItem.choice=newcontentList.get(i).choice;
            }
            bigItem.name_2=newcontentList.get(i).name_2;
            bigItem.name_3=newcontentList.get(i).name_3;
            bigItem.company_logo_url=newcontentList.get(i).company_logo_url;
            contentList.add(bigItem);

        }
    }




    //系统访求键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after back("") finishes the activity with result 20. Every
        // other key returns false.
        boolean mDispatch = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                mDispatch = true;
                break;
            default:
                break;
        }
        return mDispatch;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each click action runs only when ButtonUtils.isFastDoubleClick returns false for
                // that view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back("");
                }
                break;
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The type picker opens only when the last reply supplied data_param entries;
                    // otherwise the tap does nothing.
                    if (data_param.size()>0) {
                        SpNameList.clear();
                        for (int i = 0; i < data_param.size(); i++) {
                            Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                            bigItem1.viewType = 0;
                            // Each picker row shows the type's display name in name_1 and keeps
                            // its code in name_2.
                            bigItem1.name_1 = data_param.get(i).get("file_type_name").toString();
                            bigItem1.name_2 = data_param.get(i).get("file_type").toString();
                            SpNameList.add(bigItem1);
                        }

                        popuwindow = new BottomRecyclerView(act, SpNameList,"advertisementset2");
                        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                popuwindow.dismiss();
                                // Picking a type stores its label and code as the filter, then
                                // reloads from page 1 with flag 2, which replaces the list.
                                tv1.setText(SpNameList.get(i).name_1);
                                file_typename=SpNameList.get(i).name_1;
                                file_type=SpNameList.get(i).name_2;
                                page=1;
                                CompanyAdvertisingList("2");
                            }
                        });
                    }
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Opens the company picker with Type "1". Its result arrives under request
                    // code 200.
                    Intent i2 = new Intent(act, Tab1BottomPopu.class);
                    i2.putExtra("Type", "1");
                    startActivityForResult(i2, 200);
                }

                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                showPop();
                break;
            case R.id.ll_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Adding needs both filters. The first missing one is reported in a toast, and
                    // the popup is dismissed either way. When both are set, the add screen gets an
                    // empty id.
                    if(file_type.equals("")){
                        BToast.showText(act, "请选择图片类型！", AllSanpDate.BToastTime,"no");
                    }else if (company_id.equals("")){
                        BToast.showText(act, "请选择关联公司！", AllSanpDate.BToastTime,"no");
                    }else if (!file_type.equals("") && !company_id.equals("")){
                        Intent intent=new Intent(act, AdvertisementSet.class);
                        intent.putExtra("file_type", file_type);
                        intent.putExtra("file_typename", file_typename);
                        intent.putExtra("id", "");
                        intent.putExtra("company_id", company_id);
                        startActivityForResult(intent, 100);
                    }

                    mPopupWindow.dismiss();
                }

                break;
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    mPopupWindow.dismiss();
                }

                break;
            case R.id.ll_3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    mPopupWindow.dismiss();
                    // Clears both filters and their labels, then reloads from page 1 with flag 2.
                    tv2.setText("");
                    company_id="";
                    tv1.setText("");
                    file_type="";
                    page=1;
                    CompanyAdvertisingList("2");
                }

                break;
            default:
                break;
        }

    }


    /**
     * Inflates a new layout on every show and sets it as the content of the single mPopupWindow,
     * so ll_1, ll_2 and ll_3 are looked up again below from that new view. ll_2 is hidden, leaving
     * only the add and reset items.
     */
    private void showPop() {
        //加载popupWindow布局
        View view = LayoutInflater.from(act).inflate(R.layout.advertisementset2popu, null);
        //popupWindow布局放入适配器
        ScreenAdapterTools.getInstance().loadView(view);
        //给popupWindow填充布局
        mPopupWindow.setContentView(view);
        //设置宽
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置高
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        //setFocusable(true)使 popupwindow具有获取焦点能力,点击popupwindow内，popupwindow不消失，点击外部时 dismiss.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below ll_top and shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(ll_top, -100, 0);//显示在右侧
        // Every dismissal, whether by an item or by a tap outside, starts toggleBright.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            toggleBright();
            }
        });
        ll_1 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_2);
        ll_2.setVisibility(View.GONE);
        ll_3 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_3);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);

    }
    /**
     * Maps each animation progress value into bgAlpha. With bright false the value is reversed: a
     * progress of 0.8 gives 0.7 + 1 - 0.8 = 0.9. With bright true it equals progress. The end
     * listener flips bright, so successive dismissals alternate direction.
     */
    private void toggleBright() {
        //三个参数（开始的透明度，最后的透明度，动画时长）
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        //背景透明度动画
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据透明变化值，每次值(0.0到1.0)变化的顺序，依次调用此方法
                //因为在布局中我们将背景设置成了黑色
                //所以这里的bgAlpha provr 也可以认为是黑色的透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        //恢复亮度
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }
    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    //设置窗口的透明度
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the AdvertisementSet screen. A missing intent returns early, and a
        // non-empty data extra reloads the list from page 1 with flag 2.
        if (requestCode == 100) {
            if (data == null) {   // 这里在避免空指针异常 一些原因不执行startActivityForResult回调返回的data就为空
                return;
            }
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    page=1;
                    CompanyAdvertisingList("2");
                }
            }
        }
        if (requestCode == 200) {
            if (data == null) {   // 这里在避免空指针异常 一些原因不执行startActivityForResult回调返回的data就为空
                return;
            }
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tv2.setText(data.getStringExtra("data").toString());
                    // The company id is read from the static
                    // AllSanpDate.AdvertisementSetCompany_id, not from the returned intent, which
                    // only supplies the company label shown in tv2.
                    company_id= AllSanpDate.AdvertisementSetCompany_id;
                    page=1;
                    CompanyAdvertisingList("2");
                }
            }
        }

    }

    /**
     * Returns the default display's width in pixels, read from its DisplayMetrics.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
