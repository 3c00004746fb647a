/*
 * Lists sales orders whose status list holds "4", each drawn as a header row, one row per line
 * item, and a summary row with buttons. onCreate serialises the status list and passes it to
 * SalesOrderShopList. That method posts the request and keeps both the raw data array and its
 * HashMap copy. handler1 then runs intview, which calls setdata to flatten every order into
 * contentList before binding MyOrderAdapter. Any order button opens UploadExpressOrder and
 * finishes this screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToBeDelivered extends StoreLocationAddEmployeeBase implements  View.OnClickListener{

    private RecyclerView recyclerView;
    /**
     * Flat row list for the adapter; setdata only appends, and viewType marks each row: 0 header,
     * 1 line item, 2 summary.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private LinearLayout back;
    private MyOrderAdapter adapter;
    private List<String> listid=new ArrayList<>();
    private TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tobedelivered);
        ActivityScreenAdaptation();
       back=(LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // onCreate is the only writer, so the list is just ["4"]; listtoJson turns it into the
        // string sent as order_id_list.
        order_status_lists.add("4");
        order_status_list = listtoJson(order_status_lists);
        //获取数据
        SalesOrderShopList(order_status_list);

    }
    //销售单查询
    private void  SalesOrderShopList(String  Order_id_list){
        // The status JSON goes out under the order_id_list key of the SalesOrderList request.
        Map<String,String> pas=initParams("SalesOrderList");
        pas.put("order_id_list",Order_id_list);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        //正常
                        JSONObject retvalue= jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            // The raw array is kept in a field as well as parsed, because setdata
                            // reads sp_mx and order_button from it by the same index i it uses for
                            // hashMaps.
                            data=retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(),HashMap.class);
                            handler1.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                            hashMaps=new ArrayList<>();
                            handler1.sendEmptyMessage(1);
                            if(!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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

    //返回
    private void back(){
            AllBack(AllSanpDate.ToBeDeliveredActivity);
    }


    /**
     * Runs once per handler1 message; it builds the rows, then attaches a new adapter.
     */
    private void  intview(){
        tv1 = (TextView) findViewById(R.id.tv1);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // 初始化该列表所需的数据


        try {
            // If a JSON lookup fails partway, the rows already appended stay in contentList and
            // are still shown.
            setdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The screen width in pixels from getWindowsWidth is handed to the adapter along with the
        // RecyclerView.
        adapter = new MyOrderAdapter(act,recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // position, button_key, order_status and id are all ignored; every button leads to the
        // same upload screen, with ToBeDelivered recorded as the caller.
        adapter.SetOnItemFourClickListener(new MyOrderAdapter.OnItemFourClickListener() {

            @Override
            public void onItemClick(int position, String button_key, String order_status,String id ) {


                //上传
                AllSanpDate.UploadExpressOrderActivity="ToBeDelivered";
                openActivityandfinish(UploadExpressOrder.class, "UploadExpressOrder");


            }

        });
    }
    private String order_status_list ="";
    private  List<String> order_status_lists=new ArrayList<>();

    /**
     * Message what==1 runs intview; both the status-1 path and the status-0 path send it.
     */
    Handler handler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Starts as an empty array, so setdata has a valid array even before any successful response.
     */
    JSONArray data=new JSONArray();
    List<HashMap>hashMaps=new ArrayList<>();
    /**
     * Per order: header row, one row per sp_mx entry, then a summary row. Totals are added up in
     * hundredths. Example: amounts 2.25 and 3.50 give 225 + 350 = 575, and 575 / 100 = 5, so the
     * summary shows "5" and the fraction is dropped.
     */
    private void setdata() throws JSONException {
        for(int i=0;i<hashMaps.size();i++){
            Tab1RecyclerViewData bigItem=new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();
            bigItem.choice =false;
            bigItem.order_status_text = hashMaps.get(i).get("order_status_text").toString();
            contentList.add(bigItem);

            List<HashMap>hashMaps1=new ArrayList<>();
            JSONArray data1= data.getJSONObject(i).getJSONArray("sp_mx");
            hashMaps1= JSON.parseArray(data1.toString(),HashMap.class);
            int Allprice=0;
            for (int y=0;y<hashMaps1.size();y++){
                Tab1RecyclerViewData bigItem1=new Tab1RecyclerViewData();
                bigItem1.viewType = 1;
                bigItem1.sp_name = hashMaps1.get(y).get("sp_name").toString();
                bigItem1.price = hashMaps1.get(y).get("price").toString();// 商品单价

                bigItem1.sp_number = hashMaps1.get(y).get("sp_number").toString(); //数量
                // The amount is scaled to an integer number of hundredths before adding; intValue
                // truncates any float error below one hundredth.
                Number number=Float.parseFloat(hashMaps1.get(y).get("amount").toString())  * 100;
                Allprice+=number.intValue();
                contentList.add(bigItem1);
            }
            //汇总
            Tab1RecyclerViewData bigItem1=new Tab1RecyclerViewData();
            bigItem1.viewType = 2;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.remark = hashMaps.get(i).get("remark").toString();
            // Integer division drops everything after the decimal point of the total.
            int price=Allprice/100;
            bigItem1.price = price+"";
            // The summary's sp_number holds the count of line items in this order, not the summed
            // quantities.
            bigItem1.sp_number = hashMaps1.size()+"";

            //按钮
            List<HashMap>hashMaps2=new ArrayList<>();
            // The order's button definitions are stored as HashMaps on the summary row for the
            // adapter to render.
            JSONArray data2= data.getJSONObject(i).getJSONArray("order_button");
            hashMaps2= JSON.parseArray(data2.toString(),HashMap.class);
            bigItem1.order_button = hashMaps2;

            contentList.add(bigItem1);
        }
    }
    /**
     * @Title: onKeyDown
     * @Description: 返回键事件处理方法，
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key returns through AllBack with the stored ToBeDeliveredActivity and is reported
        // as handled; other keys return false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            back();
            flag = true;
        }
        return flag;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current display metrics and returns the width in pixels.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }
}
