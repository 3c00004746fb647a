/*
 * Lets the user find someone to add in three ways: typing text and pressing the keyboard's search
 * action, showing their own QR code, or scanning a code after the camera permission is granted. A
 * scan result starting with "1001:" runs a user query on the rest of the string, "1002:" joins a
 * group by room code, and anything else is rejected with a toast. UserQuery stores the first
 * match's id in ChatInterfaceData and then opens ChatInterfaceInforMore when friend_type is "2",
 * otherwise NewFriendAccept with the type stored first. The scanner is started either directly or
 * from requestPermissionsSuccess once PermissionHelper obtains CAMERA.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*

 *NewFriendAdd.java
 *添加好友
 */

public class NewFriendAdd extends AbActivity1SetConfigUrl implements View.OnClickListener,PermissionInterface{

    /**********************************全局定义变量**************************************************/
    private LinearLayout back;
    /**
     * ll_1 opens the user's own QR code and ll_2 starts the scanner.
     */
    private LinearLayout ll_1,ll_2;
    private ClearWriteEditText et;
    /**
     * Starts empty, so a search before any typing sends an empty query_str.
     */
    private String searchText="";
    private List<HashMap> hashMaps=new ArrayList<>();
    /**
     * Created only when a permission request is needed; it stays null otherwise, which
     * onRequestPermissionsResult checks.
     */
    private PermissionHelper mPermissionHelper;
    /**
     * 所需的全部权限
     */
    private String[] mPermissions = new String[]{
            Manifest.permission.CAMERA};
    /**********************************全局定义变量**************************************************/

    /****************************************************************************
     * 方法：进入该页面首先执行的事件
     * @param savedInstanceState
     ****************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.newfriendadd);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();//初始化
    }

    private void back() {
        finish();
    }	//返回上一页面

    /****************************************************************************
     * 方法：控件初始化
     ****************************************************************************/
    private void intview() {
        ll_1=(LinearLayout)findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2=(LinearLayout)findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        et=(ClearWriteEditText)findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s,final  int start,final  int before,final  int count) {

            }
            @Override
            public void beforeTextChanged(final CharSequence s,final  int start,final  int count,final int after) {
            }
            @Override
            public void afterTextChanged(final Editable s) {
                // The latest text is kept here because the search action reads searchText rather than
                // the field itself.
                searchText=s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs the query; returning false leaves the editor's
                // default handling for the action in place.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    //隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act,et );
                    UserQuery(searchText);
                }
                return false;
            }
        });
    }//初始化控件

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    /**
     * onClick 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*返回上一页*/
            case R.id.back:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {back();}
                break;
            case R.id.ll_1:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                // MyQRCode reads whose code to show from this shared field, so it is set to the
                // logged-in user's own id first.
                ChatInterfaceData.MyQRCodefriend_id=UserData.user_id;
                Intent intent = new Intent(act, MyQRCode.class);//个人二维码
                startActivityForResult(intent, 100);
            }
                break;
            case R.id.ll_2:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                // When CAMERA is missing, the scan starts from requestPermissionsSuccess after the
                // grant; otherwise it starts here. Both paths use bottomscan, so the result
                // arrives in onActivityResult.
                if (lacksPermissions(act,mPermissions)) {
                    newPermission();
                }else{
                    requestCemera(bottomscan, "one");
                }
            }

                break;
            default:
                break;
        }
    }//控件方法

    /********************************************************************
     * 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {	// 回调方法，从第二个页面回来的时候会执行这个方法
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled; results from requests 100, 200 and 300 are
        // ignored.
        if(requestCode==bottomscan&&data!=null){
            String str_query = data.getStringExtra("result")
                    .toString();
            // 不足5个字符的扫描结果按无效二维码处理
            String Four=str_query.length()>=5?str_query.substring(0,5):"";
            String code=str_query.length()>=5?str_query.substring(5,str_query.length()):"";
            if(Four.equals("1002:")){
                JoinMessageGroup(code);
            }else if(Four.equals("1001:")){
                UserQuery(code);
            }else{
                BToast.showText(act,"无效二维码", AllSanpDate.BToastTime,"no");
            }
        }
    }

    /****************************************************************************
     * 方法：查询用户
     ****************************************************************************/
    private void UserQuery(String query_str) {
        Map<String, String> pas = initParams( "UserQuery");
        // The text comes either from the search box or from a scanned "1001:" code, and friend_id
        // is empty, so the server matches on query_str.
        pas.put("query_str", query_str);
        pas.put("friend_id","");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//成功
                            JSONArray data=retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Only the first match is used; its id becomes the shared friend id
                            // that the next screen queries by.
                            ChatInterfaceData.ChatInterfaceInforMorefriend_id=hashMaps.get(0).get("id").toString();
                            // Type "2" goes to ChatInterfaceInforMore (request 200); any other
                            // type is stored for NewFriendAccept, which uses "0" or "1" to pick
                            // its button, and is opened with request 300.
                            if(hashMaps.get(0).get("friend_type").toString().equals("2")){
                                Intent intent = new Intent(act, ChatInterfaceInforMore.class);
                                startActivityForResult(intent, 200);
                            }else{
                                ChatInterfaceData.NewFriendAcceptfriend_type=hashMaps.get(0).get("friend_type").toString();
                                Intent intent = new Intent(act, NewFriendAccept.class);
                                startActivityForResult(intent, 300);
                            }

                        }else if(retvalue.getInt("status")==0){//失败
                            if(null!=retvalue.getString("msg")&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else{//验证过期
                            if(null!=retvalue.getString("msg")&&!retvalue.getString("msg").equals("")){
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

    /**
     * 加入群聊
     */
    private void JoinMessageGroup(String room_code) {
        // The outcome is only toasted; a successful join does not leave this screen.
        Map<String, String> pas = initParams( "JoinMessageGroup");
        pas.put("room_code", room_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//成功
                            if(null!=retvalue.getString("msg")&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if(retvalue.getInt("status")==0){//失败
                            if(null!=retvalue.getString("msg")&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else{//验证过期
                            if(null!=retvalue.getString("msg")&&!retvalue.getString("msg").equals("")){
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


    //----------------------6.0动态权限--------------------------------------
    private void newPermission() {
        // The helper receives this activity as its PermissionInterface, whose methods below supply
        // the permission list and request code and receive the outcome.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code used for the runtime permission dialog.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {
        requestCemera(bottomscan, "one");
    }

    /**
     * A denied permission does nothing, so no scan starts.
     */
    @Override
    public void requestPermissionsFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the result first; when no request was made (helper null) or it does not
        // handle the code, the base activity handles it.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //----------------------6.0动态权限--------------------------------------
}
