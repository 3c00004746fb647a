/*
 * Activity showing a coupon detail list: onCreate sets the layout and status bar, then intview
 * fills a RecyclerView with one row of view type 50 and three of type 51. Both the back key and
 * the back button return result code 20 with an empty "data" extra and finish. The add button
 * opens GetCouponList with request code 4. OtherPaySalesOrderInfo posts a request for the first id
 * in AllSanpDate.MyOrder_id_list and, on status 0 or 1, rebuilds the view through handler1.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListTabInfor extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private MyOrderAdapter adapter;
    private LinearLayout back;
    private RecyclerView recycler1;
    private LinearLayout ll_add;
    Tab1RecyclerViewData bigItem1 =null;
    private List<Tab1RecyclerViewData> contentList= new ArrayList<>();
    private List<HashMap> hashMaps= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couponlisttabinfor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = this.findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * AllSanpDate.MyOrder_id_list must hold at least one id, since get(0) is read; param_logistics
     * is sent as "1".
     */
    private void OtherPaySalesOrderInfo() {
        Map<String, String> pas = initParams("OtherPaySalesOrderInfo");
        pas.put("order_id", AllSanpDate.MyOrder_id_list.get(0));
        pas.put("param_logistics","1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {//jObj返回的数据
                try {
                    if (Retstatus(jObj)) {//验证数据等信息是否正常
                        Retstatustrue(jObj);
                    } else {//数据正常
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 and status 0 both rebuild through handler1; status 0 also shows
                        // a non-empty message.
                        if (retvalue.getInt("status") == 1) {

                            handler1.sendEmptyMessage(1);
                        }else if (retvalue.getInt("status") == 0) {
                            handler1.sendEmptyMessage(1);
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }

                        } else {
                            // Any other status shows a non-empty message, then passes the response
                            // to ForcedExit.
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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


    /**
     * Rebuilds the view on the main thread when it gets message 1.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };

    //返回参数
    private void back( String result) {
        // Returns result code 20 with result under "data"; both exit paths pass an empty string.
        Intent data=new Intent();
        data.putExtra( "data", result);
        setResult( 20, data);
        finish();
    }

    @SuppressLint("WrongConstant")
    private void intview() {

        ll_add= findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        recycler1= findViewById(R.id.recycler1);
        // SetData appends to the same contentList, so each intview call adds four more rows, e.g.
        // a second call leaves eight.
        SetData();
        LinearLayoutManager linearLayoutManagerSP= new LinearLayoutManager(act);//线性布局管理器
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//垂直布局
        recycler1.setLayoutManager(linearLayoutManagerSP);
        // The adapter is given the screen width from getWindowsWidth.
        adapter= new MyOrderAdapter(act, recycler1,getWindowsWidth());//创建适配器
        adapter.setData(contentList);
        //加载适配器到RecyclerView里面
        recycler1.setAdapter(adapter);
        adapter.replaceData(contentList);

        // 注册条目点击事件
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int position) {
            }

        });

    }
    /**
     * Adds one type-50 row followed by three type-51 rows.
     */
    private  void SetData(){
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=50;
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=51;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=51;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=51;
        contentList.add(bigItem1);

    }




    /**
     * Pixel width of this activity's default display.
     */
    public int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }




    /*******************************************************************
     * 【返回上一页】
     *******************************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键或者返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, so the result is set before finishing; other keys
            // return false without reaching super.
            back("");
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://  【返回上一页】
                // isFastDoubleClick keyed by view id drops repeated taps.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_add://  【新增】
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent= new Intent(act,GetCouponList.class);
                    // Request code 4 for the coupon picker.
                    startActivityForResult(intent,4);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with non-null data is inspected, and the branch for a non-empty
        // extra takes no action.
        if (requestCode == 1000&&data!=null) {

            if(!data.getStringExtra("data").equals("")){

            }
        }
    }


}
