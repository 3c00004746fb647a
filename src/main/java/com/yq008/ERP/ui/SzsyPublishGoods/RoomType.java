/*
 * Lets the user pick one of four room types, shown as tappable rows with check boxes, and
 * preselects the box whose number matches ChatInterfaceData.RoomTypetype. A tap works in one of
 * two ways. When ChatInterfaceData.Room_infoSet is "0", the row's number ("1" to "4") goes
 * straight back to the caller as the "data" extra under result code 20. Otherwise MessageRoomEdit
 * sends the number to the server with ChatInterfaceData.room_id and messagelist_id, and the screen
 * returns it only if the server answers with status 1. The back key and the back button both
 * return an empty string under the same result code.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomType extends AbActivity1SetConfigUrl implements View.OnClickListener{


    /**
     * The four rows are the click targets, and the four check boxes only show the current value;
     * nothing here reads or toggles the boxes after setup.
     */
    private LinearLayout ll_one_tv1,ll_one_tv2,ll_one_tv3,ll_one_tv4,back;
    private TextView one_tv1;
    private CheckBox checkBox1,checkBox2,checkBox3,checkBox4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomtype);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(RoomType.this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Every exit path goes through this method, so the caller always gets result code 20, with
     * "data" holding "1" to "4" for a choice or "" for no choice.
     */
    private void back(String type) {
        Intent data = new Intent();
        data.putExtra("data",type);
        setResult(20,data);
        finish();
    }

    /**
     * Binds the rows and boxes. It runs after setContentView in onCreate, since findViewById needs
     * the inflated layout.
     */
    private void intview() {
        ll_one_tv1=(LinearLayout)findViewById(R.id.ll_one_tv1);
        ll_one_tv1.setOnClickListener(this);
        ll_one_tv2=(LinearLayout)findViewById(R.id.ll_one_tv2);
        ll_one_tv2.setOnClickListener(this);
        ll_one_tv3=(LinearLayout)findViewById(R.id.ll_one_tv3);
        ll_one_tv3.setOnClickListener(this);
        ll_one_tv4=(LinearLayout)findViewById(R.id.ll_one_tv4);
        ll_one_tv4.setOnClickListener(this);
        checkBox1=(CheckBox)findViewById(R.id.checkBox1);
        checkBox2=(CheckBox)findViewById(R.id.checkBox2);
        checkBox3=(CheckBox)findViewById(R.id.checkBox3);
        checkBox4=(CheckBox)findViewById(R.id.checkBox4);
        // RoomTypetype must be non-null. Any value other than "1" to "4", such as "", leaves every
        // box unchecked.
        if(ChatInterfaceData.RoomTypetype.equals("1")){
            checkBox1.setChecked(true);
        }else if(ChatInterfaceData.RoomTypetype.equals("2")){
            checkBox2.setChecked(true);
        }else if(ChatInterfaceData.RoomTypetype.equals("3")){
            checkBox3.setChecked(true);
        }else if(ChatInterfaceData.RoomTypetype.equals("4")){
            checkBox4.setChecked(true);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is sent to back("") rather than the default handling, so the caller still
        // receives result code 20 with an empty choice. Every other key returns false.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;
        }
        return handled;
    }
    @Override
    public void onClick(View v) {
        // Each branch is guarded by ButtonUtils.isFastDoubleClick keyed on the view id, so a quick
        // repeat tap on the same row does not return or post twice.
        switch (v.getId()){
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_one_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With Room_infoSet "0" the choice is only local. For example, tapping row 3
                    // calls back("3") at once. Any other value saves the choice on the server
                    // first.
                    if(ChatInterfaceData.Room_infoSet.equals("0")){
                        back("1");
                    }else {
                        MessageRoomEdit("1");
                    }
                }
                break;
            case R.id.ll_one_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if(ChatInterfaceData.Room_infoSet.equals("0")){
                        back("2");
                    }else {
                        MessageRoomEdit("2");
                    }
                }
                break;
            case R.id.ll_one_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if(ChatInterfaceData.Room_infoSet.equals("0")){
                        back("3");
                    }else {
                        MessageRoomEdit("3");
                    }
                }
                break;
            case R.id.ll_one_tv4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if(ChatInterfaceData.Room_infoSet.equals("0")){
                        back("4");
                    }else {
                        MessageRoomEdit("4");
                    }
                }
                break;
        }
    }

    /**
     * type is final because the async callback needs it later, to return the same number the
     * server was asked to store.
     */
    private void MessageRoomEdit(final String type) {
        Map<String, String> pas = initParams("MessageRoomEdit");
        pas.put("room_id", ChatInterfaceData.room_id);
        pas.put("id", ChatInterfaceData.messagelist_id);
        pas.put("room_type", type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus(jObj) is true, the whole response goes to Retstatustrue and
                    // the retvalue fields are not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // Status 1 closes the screen with the saved type. Status 0 only shows the
                        // message and keeps the screen open so the user can pick again. Any other
                        // status shows the message and then calls ForcedExit.
                        if(retvalue.getInt("status")==1){
                            back(type);
                            // The message toast is shown only when msg is non-empty, so a status 1
                            // reply with an empty msg closes the screen silently.
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status")==0){
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

        if(requestCode == 100 && data != null) {
            if (!(data.getStringExtra("data").equals(""))) {

            }
        }
    }
}
