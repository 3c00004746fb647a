/*
 * Loads a menu list from the server and shows it as a choice screen whose rows open the next step.
 * onCreate binds the back control and calls AppMenuShow, whose response callback fills
 * contenthashMaps and posts message 1 to handler1. handler1 then calls intview, which turns each
 * map into a Tab1RecyclerViewData, binds the RecyclerView and dispatches row taps by func_no. The
 * back key and the back control both end in back(). A response status other than 0 or 1 shows the
 * server message and hands the response to ForcedExit instead of building the list.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Locomotive_data_uploadChooseAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Locomotive_data_uploadChoose extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;

    private RecyclerView recyclerView;

    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private Locomotive_data_uploadChooseAdapter adapter;
    /**
     * Raw menu entries parsed from the response and read by intview; it starts empty, so a
     * status-0 reply on first load builds an empty list.
     */
    List<HashMap> contenthashMaps=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();


        setContentView(R.layout.locomotive_data_uploadchoose);


        ActivityScreenAdaptation();


        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        AppMenuShow();
    }



    private void AppMenuShow() {


        ConfigUrl configUrl=new ConfigUrl(AppAphUrl.PublicapiURL);




        // The four extra values are sent along with whatever initParams puts in the map for the
        // AppMenuShow call; company_version_type goes out as an empty value.
        Map<String, String>pas=initParams("AppMenuShow");

            pas.put("version_type","1");
            pas.put("app_client","1");
            pas.put("company_version_type","");
            pas.put("menu_up_id","24");




        //发送请求
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>(){

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // When Retstatus reports true, Retstatustrue handles the whole response and no
                    // list is built.
                    if (Retstatus(jObj)==true){
                        Retstatustrue(jObj);
                    }else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {



                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of data into a HashMap; the new list
                            // replaces the previous one rather than merging with it.
                            contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // The list is built through handler1 rather than here, so intview runs
                            // from the handler's message queue.
                            handler1.sendEmptyMessage(1);



                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 still builds the screen, from whatever contenthashMaps
                            // already holds.
                            handler1.sendEmptyMessage(1);



                        } else {
                            // The message is shown only when present and non-empty; in either case
                            // ForcedExit then receives the whole response.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            ForcedExit(jObj);

                        }

                    }



                } catch (JSONException e) {
                    // Parse errors, such as a missing retvalue, status or data key, are only
                    // printed, and the screen stays without its list.
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;


        // Only the back key is consumed; any other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                result = false;
        }

        return result;
    }

    private void back() {

        // The destination is whatever screen name AllSanpDate.Locomotive_data_uploadChooseActivity
        // holds at the moment back is pressed.
        AllBack(AllSanpDate.Locomotive_data_uploadChooseActivity);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:

                // back() runs only when ButtonUtils.isFastDoubleClick returns false for this view
                // id.
                if (!ButtonUtils.isFastDoubleClick( v.getId()))
                {

                    back();

                }


                break;






        }
    }


    /**
     * Created as a field, so the no-argument Handler binds to the looper of the thread that builds
     * the activity, the main thread, and intview touches views there; only what == 1 is acted on.
     */
    Handler handler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (msg.what==1){

                intview();


            }



            super.handleMessage(msg);


        }



    };


    private void intview() {



        // Every entry must carry all nine keys read below, because a missing key makes get return
        // null and toString throw; if func_no arrives as a number such as 1005, toString gives
        // "1005", the form the click checks compare against.
        for (int i = 0;i < contenthashMaps.size(); i++){
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();

            bigItem.viewType=0;


            bigItem.name = contenthashMaps.get(i).get("name").toString();
            bigItem.id = contenthashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = contenthashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = contenthashMaps.get(i).get("sort").toString();
            bigItem.func_id = contenthashMaps.get(i).get("func_id").toString();
            bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            bigItem.func_name = contenthashMaps.get(i).get("func_name").toString();
            bigItem.is_display = contenthashMaps.get(i).get("is_display").toString();
            bigItem.can_use = contenthashMaps.get(i).get("can_use").toString();





            // contentList is never cleared, so each run of intview appends to the rows already
            // there.
            contentList.add(bigItem);
        }





        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter and layout manager are made on each call, and the whole contentList is
        // handed to the adapter.
        adapter = new Locomotive_data_uploadChooseAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemNextClickListener(new Locomotive_data_uploadChooseAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {


//                1005 盘点上传
//                9001  需开通会员权限
//                9002  您没有权限访问此功能



                if (contentList.get(i).func_no.equals("1005")){


                    // Records this screen as the caller before Locomotive_data_upload opens and
                    // this activity finishes.
                    AllSanpDate.Locomotive_data_uploadstatusActivity = "Locomotive_data_uploadChoose";
                    openActivityandfinish(Locomotive_data_upload.class, "Locomotive_data_upload");



                }

                // The four func_no checks are separate ifs over one value, so at most one matches;
                // a row with any other code, such as 1006, does nothing when tapped.
                if (contentList.get(i).func_no.equals("1004")){

                    AllSanpDate.InventoryLocationActivity = "Locomotive_data_uploadChoose";
                    openActivityandfinish(InventoryLocation.class, "InventoryLocation");
                }


                if (contentList.get(i).func_no.equals("9001")){

                    AllSanpDate.CanUseFalseActivityName = contentList.get(i).name;
                    canUseFalse("MerchantInstallation");


                }
                if (contentList.get(i).func_no.equals("9002")){

                    AllSanpDate.IsPowerFalseActivityName = contentList.get(i).name;
                    isPowerFalse("MerchantInstallation");


                }



            }
        });

    }


}
