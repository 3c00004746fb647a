/*
 * Builds a dispatch screen for one service order and posts the chosen dispatch details to the
 * server. Order number and customer fields come from static values in AllSanpDate. The user picks
 * a technician, a service type and an optional planned date through bottom list popups and a time
 * picker. Each choice is kept in the four string fields, which ServerOrderReplyAdd sends as they
 * stand; an unchosen field goes out as an empty string. All pickers share SpNameList. Leaving the
 * screen by any path goes through back, which returns result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every tappable view, so all taps are routed by view id in
 * onClick. initParams, sendJsonObjectPost, Retstatus, ForcedExit and act come from the base
 * activity.
 */
public class SendWorkOrder  extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**
     * Holds only the most recently opened bottom popup. Each item listener dismisses through this
     * field, so it closes the window that is currently showing.
     */
    private  BottomRecyclerView popuwindow;//PopuWindow
    private TextView tvname;
    private LinearLayout back;
    private LinearLayout ll_top;
    private LinearLayout lltv2;
    private LinearLayout lltv4;
    private LinearLayout lltv5;
    private LinearLayout lltv6;
    /**
     * Backing list for every picker popup. It is cleared and rebuilt before each popup opens. Item
     * listeners read it by position, so its entries must stay the same while a popup is showing.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<Tab1RecyclerViewData>();
    private TextView  tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
    private RadioButton btn3,btn4;
    TimePickerView pvTime;
    /**
     * Empty means no planned date, which is the btn3 choice. Otherwise it is derived from the text
     * the time picker displays.
     */
    private String plan_server_date="";
    /**
     * Sent as technician_user_id. It holds the user_id of the selected technician, or the current
     * user in self-claim mode.
     */
    private String technician_user_id="";
    /**
     * Takes "1" or "2" from SendWorkOrderType and "0" or "1" from the dispatch-mode list. It is
     * empty if SendWorkOrderType matches neither branch in intview.
     */
    private String arrange_type="";
    /**
     * Holds the id of the selected service-type row and stays empty until one is picked.
     */
    private String server_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendworkorder);
        SoftHideKeyBoardUtil.assistActivity(this.act);//输入框弹起遮挡问题

        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();

        tvname=(TextView) findViewById(R.id.tvname);
        // The title is set by whoever opened this screen, through the static
        // AllSanpDate.SendWorkOrderActivityName.
        tvname.setText(AllSanpDate.SendWorkOrderActivityName);
        back=(LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }

    /**
     * Every exit uses result code 20 and the "data" extra. An empty string means the user backed
     * out, and "str" means the submission succeeded.
     */
    public void back(String str){
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20,intent);
        finish();
    }

    private void intview() {
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        lltv2=(LinearLayout)findViewById(R.id.lltv2);
        tv2=(TextView)findViewById(R.id.tv2);
        lltv6=(LinearLayout)findViewById(R.id.lltv6);
        tv8=(TextView)findViewById(R.id.tv8);
        lltv5=(LinearLayout)findViewById(R.id.lltv5);
        lltv5.setOnClickListener(this);
        tv7=(TextView)findViewById(R.id.tv7);
        tv5=(TextView)findViewById(R.id.tv5);

        // Mode "0" is manual dispatch: the technician row opens a picker and arrange_type becomes
        // "1". Mode "1" is self-claim: the technician is fixed to the logged-in user, the row is
        // not clickable and arrange_type becomes "2". Both branches clear the lltv6 listener.
        if(AllSanpDate.SendWorkOrderType.equals("0")){
            lltv6.setOnClickListener(null);
            lltv2.setOnClickListener(this);
            tv8.setText("人工派单");
            arrange_type="1";
        }else if(AllSanpDate.SendWorkOrderType.equals("1")){
            lltv6.setOnClickListener(null);
            tv8.setText("人员领单");
            arrange_type="2";
            lltv2.setOnClickListener(null);
            tv5.setText(UserData.username);
            technician_user_id=UserData.user_id;
        }
        tv1=(TextView)findViewById(R.id.tv1);
        tv3=(TextView)findViewById(R.id.tv3);
        tv4=(TextView)findViewById(R.id.tv4);

        tv1.setText(AllSanpDate.SendWorkOrderorder_no);
        tv2.setText(AllSanpDate.SendWorkOrdererp_ksno);
        tv3.setText(AllSanpDate.SendWorkOrdererp_ksname);
        // Shows the current time for display only; tv4 is never put into the request.
        tv4.setText(getTodayDateTime("AllTime"));


        lltv4=(LinearLayout)findViewById(R.id.lltv4);
        tv6=(TextView)findViewById(R.id.tv6);

        btn3=(RadioButton)findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4=(RadioButton)findViewById(R.id.btn4);
        btn4.setOnClickListener(this);

        pvTime = new TimePickerView(this, TimePickerView.Type.ALLdata);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                lltv4.setVisibility(View.VISIBLE);
                tv6.setText(PublicMethod.getTime4(date));
                plan_server_date=PublicMethod.getTime((PublicMethod.getTime4(date)));
            }
        });

        pvTime.pvTimehandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // When a what==0 message arrives and no date is showing, the radio pair falls back
                // to btn3 and the date is cleared. This way btn4 is left checked only while a
                // chosen date is visible.
                if(msg.what==0){
                    if(tv6.getText().length()==0){
                        btn4.setChecked(false);
                        btn3.setChecked(true);
                        plan_server_date="";
                    }
                }
                super.handleMessage(msg);
            }

        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back("") so the caller still gets result code 20 with empty
        // data. Other keys return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // isFastDoubleClick is checked per view id. A rapid repeat tap lands in the empty
                // branch and is ignored, and the same pattern guards every case below.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                }else{
                    back("");
                }
                break;
            case R.id.ll_top:
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                }else{
                    // Submits immediately with whatever the fields hold. No field is checked here
                    // before sending.
                    ServerOrderReplyAdd();
                }
                break;
            case R.id.lltv2:
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                }else{
                    SpNameList.clear();
                    // Each user map yields one row, with erp_user_name as the label and user_id as
                    // its value. The row matching the current technician is pre-marked. For
                    // example, if technician_user_id is "15", the map whose user_id is "15" gets
                    // choice=true.
                    for(int i=0;i<AllSanpDate.WorkOrderListUserhashMaps.size();i++) {
                        Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                        bigItem1.viewType = 1;
                        bigItem1.name_2 = AllSanpDate.WorkOrderListUserhashMaps.get(i).get("erp_user_name").toString();
                        bigItem1.sort_value = AllSanpDate.WorkOrderListUserhashMaps.get(i).get("user_id").toString();
                        if(technician_user_id.equals(bigItem1.sort_value)){
                            bigItem1.choice=true;
                        }else{
                            bigItem1.choice=false;
                        }
                        SpNameList.add(bigItem1);
                    }
                    // The popup is anchored to the bottom centre of the ll_main view.
                    // "AddWorkOrder" is passed through to the popup unchanged.
                    popuwindow = new BottomRecyclerView(act,SpNameList,"AddWorkOrder");
                    popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popuwindow.tvname.setText("技术员");
                    popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            popuwindow.dismiss();
                            // The label and the id are updated together so the text shown always
                            // matches the id that will be sent.
                            tv5.setText(SpNameList.get(position).name_2);

                            technician_user_id=SpNameList.get(position).sort_value;
                        }
                    });
                }
                break;
            case R.id.btn3:
                if (ButtonUtils.isFastDoubleClick(view.getId())) {}else{
                    // Choosing "no date" clears the value and the text and hides the date row.
                    // This empty tv6 is what the picker handler checks.
                    plan_server_date="";
                    lltv4.setVisibility(View.GONE);
                    tv6.setText("");
                }
                break;
            case R.id.btn4:
                if (ButtonUtils.isFastDoubleClick(view.getId())) {}else{
                    // The picker opens at the current time with non-cyclic wheels and can be
                    // cancelled. plan_server_date changes only when onTimeSelect fires.
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.show();
                }
                break;
            case R.id.lltv6:
                if (ButtonUtils.isFastDoubleClick(view.getId())) {}else{
                    // Builds a fixed two-row list, "0" for automatic and "1" for manual dispatch,
                    // and marks the row equal to arrange_type.
                    SpNameList.clear();
                    Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_2 = "系统自动派工";
                    bigItem1.sort_value = "0";
                    if(arrange_type.equals(bigItem1.sort_value)){
                        bigItem1.choice=true;
                    }else{
                        bigItem1.choice=false;
                    }
                    SpNameList.add(bigItem1);

                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_2 = "人工派单";
                    bigItem1.sort_value = "1";
                    if(arrange_type.equals(bigItem1.sort_value)){
                        bigItem1.choice=true;
                    }else{
                        bigItem1.choice=false;
                    }
                    SpNameList.add(bigItem1);

                    popuwindow = new BottomRecyclerView(act,SpNameList,"AddWorkOrder");
                    popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popuwindow.tvname.setText("派工方式");
                    popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            popuwindow.dismiss();
                            tv8.setText(SpNameList.get(position).name_2);
                            arrange_type=SpNameList.get(position).sort_value;
                        }
                    });
                }
                break;
            case R.id.lltv5:
                if (ButtonUtils.isFastDoubleClick(view.getId())) {}else{
                    // The list is cleared now, but it is filled and shown later. That happens in
                    // handler message 1, after the server answers for parent sort "887".
                    SpNameList.clear();
                    getSortList("887");
                }
                break;
        }
    }

    /**
     * Rows from the latest SystemParamList response. Each response replaces the whole list, and
     * the handler reads it when building the service-type popup.
     */
    List<HashMap> hashMapsParam=new ArrayList<HashMap>();
    /**
     * Requests the child entries of the given parent sort for the current company. On success, the
     * rows go to hashMapsParam and message 1 is posted.
     */
    private void getSortList(String sortID) {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id",Company.company_id);
        pas.put("sort_up_id",sortID);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "3");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // If Retstatus is true, the base class handles the reply. Otherwise
                    // retvalue.status decides: 1 parses data, 0 means no rows, and any other value
                    // shows a non-empty msg and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject obj = jObj.getJSONObject("retvalue");
                        if (obj.getInt("status") == 1) {
                            JSONArray jsonArray = obj.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap. The
                            // handler later reads the keys "sort_name" and "id" from these maps.
                            hashMapsParam = JSON.parseArray(jsonArray.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                            } else if (obj.getInt("status") == 0) {
                                hashMapsParam=new ArrayList<HashMap>();
                                // Status 0 still posts message 1, so the popup opens with an empty
                                // list instead of not appearing at all.
                                handler.sendEmptyMessage(1);
                            } else {
                                if(obj.getString("msg")!=null && !obj.getString("msg").equals("")){
                                    BToast.showText(act, obj.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Popup building is done through this Handler so it runs on the looper of the thread that
     * constructed the activity, whatever thread delivers the HTTP callback.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                // Each row shows sort_name and stores id, and the row matching server_type is
                // pre-marked. For example, if server_type is "3", the row whose id is "3" is
                // checked. Rows are appended to SpNameList, which was cleared when lltv5 was
                // tapped.
                for (int i = 0; i < hashMapsParam.size(); i++) {
                    Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_1 = "服务方式";
                    bigItem1.name_2 = hashMapsParam.get(i).get("sort_name").toString();
                    bigItem1.sort_value = hashMapsParam.get(i).get("id").toString();

                    if(server_type.equals(bigItem1.sort_value)){
                        bigItem1.choice=true;
                    }else{
                        bigItem1.choice=false;
                    }

                    SpNameList.add(bigItem1);
                }
                popuwindow = new BottomRecyclerView(act,SpNameList,"AddWorkOrder");
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.tvname.setText("服务方式");
                popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        popuwindow.dismiss();
                        // The label and the value are stored together; server_type is sent on
                        // submit.
                        tv7.setText(SpNameList.get(position).name_2);
                        server_type=SpNameList.get(position).sort_value;
                        }
                    });
                }

            super.handleMessage(msg);
            }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if ( data != null && data != null && !data.getStringExtra("data").equals("") ) {
            }
        }
        if (requestCode == 200) {
            if ( data != null && data != null && !data.getStringExtra("data").equals("") ) {
            }
        }
    }

    /**
     * Reads the default display metrics and returns the width in pixels.
     */
    public int getWindowsWidth( ) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Sends the order id from AllSanpDate together with the four selection fields. arrange_user_id
     * is added only in manual mode ("1") and is always the logged-in user.
     */
    private void ServerOrderReplyAdd(){
        ConfigUrl  configUrl = new ConfigUrl(AppAphUrl.URLApi);  //指定URL
        Map<String, String> pas = initParams("ServerOrderReplyAdd");
        pas.put("order_id", AllSanpDate.SendWorkOrderorder_id);
        pas.put("plan_server_date", plan_server_date);
        pas.put("technician_user_id", technician_user_id);
        pas.put("arrange_type", arrange_type);//1人工派工，0系统自动派工，2人员自主领单    arrange_type  如果arrange_type= 1，就必须使用arrange_user_id
        pas.put("server_type", server_type);
        if(arrange_type.equals("1")){
            pas.put("arrange_user_id", UserData.user_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject obj = jObj.getJSONObject("retvalue");
                        // On status 1, back("str") finishes the screen and the toast is then shown
                        // through act. On status 0, only a toast appears and the screen stays
                        // open, so the user can change the choices and submit again. Any other
                        // status shows a non-empty msg and calls ForcedExit.
                        if (obj.getInt("status") == 1) {
                            back("str");
                            if(obj.getString("msg")!=null) {
                                BToast.showText(act, obj.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        }else if (obj.getInt("status") == 0) {
                            if(obj.getString("msg")!=null) {
                                BToast.showText(act, obj.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if(obj.getString("msg")!=null && !obj.getString("msg").equals("")){
                                BToast.showText(act, obj.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
