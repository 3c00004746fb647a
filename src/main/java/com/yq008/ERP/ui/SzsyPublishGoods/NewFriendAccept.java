/*
 * Shows one user's profile, looked up by the friend id that an earlier screen stores in
 * ChatInterfaceData, and offers one action chosen by ChatInterfaceData.NewFriendAcceptfriend_type:
 * "0" opens JoinFriend and "1" calls VerifyFriend. onCreate starts UserQuery. Its callback copies
 * the first returned row into fields and then posts message 1 to the handler, which runs intview
 * to bind the name, avatar and buttons. Views are therefore bound only after the answer arrives,
 * and only for status 1 or 0. Other screens are fed through static ChatInterfaceData fields that
 * must be set before each startActivityForResult. Results go back with code 20 and a "data" extra,
 * where a non-empty value means the friendship changed.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*

 *NewFriendAccept.java
 *新朋友：添加到通讯录或通过验证
 */

public class NewFriendAccept extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**********************************全局定义变量**************************************************/
    private LinearLayout back;
    private TextView tv1;
    private String avatar="";
    private String username="";
    /**
     * Copied from the query row and passed to SettingNotes as its list id; it stays empty until a
     * status 1 answer arrives.
     */
    private String friend_list_id="";
    private String id="";
    private String is_verify="";
    private CircleImageView img;
    /**
     * Rows parsed from the query answer, of which only index 0 is read; it stays an empty list
     * until a status 1 answer, which the notes click checks before reading it.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    /**********************************全局定义变量**************************************************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.newfriendaccept);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        // The lookup is started here, and the rest of the screen is set up from its callback
        // rather than in onCreate.
        UserQuery();
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so intview
     * runs there; code 1 is the only message acted on.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 查询用户
     */
    private void UserQuery() {
        // query_str is left empty and friend_id is set, so the lookup goes by the id that
        // NewFriendAdd stores before opening this screen.
        Map<String, String> pas = initParams( "UserQuery");
        pas.put("query_str", "");
        pas.put("friend_id",ChatInterfaceData.ChatInterfaceInforMorefriend_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the response goes to Retstatustrue; otherwise
                    // retvalue.status chooses: 1 success, 0 failure with a toast, and any other
                    // value shows the message and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//成功
                            JSONArray data=retvalue.getJSONArray("data");
                            // fastjson turns the data array into a list of maps, and each field is
                            // read from the first row with toString.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            avatar=hashMaps.get(0).get("avatar").toString();
                            username=hashMaps.get(0).get("username").toString();
                            id=hashMaps.get(0).get("id").toString();
                            is_verify=hashMaps.get(0).get("is_verify").toString();
                            // The list id is stored both in the shared ChatInterfaceData field and
                            // locally for the notes screen.
                            ChatInterfaceData.ChatInterfaceInforMorelist_id=hashMaps.get(0).get("friend_list_id").toString();
                            friend_list_id=hashMaps.get(0).get("friend_list_id").toString();
                            handler.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){//失败
                            // On failure the views are still bound, using whatever the fields hold
                            // (empty strings at first), before the message is toasted.
                            handler.sendEmptyMessage(1);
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
     * Always returns result code 20; "" tells the caller nothing changed, and "str" is sent after
     * a successful verify or join.
     */
    private void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        this.setResult(20, intent);
        finish();
    }	//返回上一页面

    /****************************************************************************
     * 方法：控件初始化
     ****************************************************************************/
    private void intview() {
        ll_setnotes=(LinearLayout)findViewById(R.id.ll_setnotes);
        ll_setnotes.setOnClickListener(this);
        img=(CircleImageView)findViewById(R.id.img);
        tv1=(TextView)findViewById(R.id.tv1);
        tv1.setText(username);

        // The same drawable serves as placeholder and as error image, and the bitmap is requested
        // at 150 by 150.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.act_heart2)//设置加载中图片
                .override(150, 150)//设置图片尺寸
                .error(act.getResources().getDrawable(R.drawable.act_heart2));//设置加载失败图片
        Glide.with(act)
                .load(avatar)
                .apply(options)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(img);
        ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);
        bottom_tv=(TextView)findViewById(R.id.bottom_tv);
        // Only "0" and "1" set a label; any other type leaves the text from the layout.
        if(ChatInterfaceData.NewFriendAcceptfriend_type.equals("0")){
            bottom_tv.setText("添加到通讯录");
        }else if(ChatInterfaceData.NewFriendAcceptfriend_type.equals("1")){
            bottom_tv.setText("通过验证");
        }
    }//初始化控件

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back("") so the caller still gets result 20; other keys return
        // false, meaning not handled.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    /**
     * onClick 点击事件
     * @param v
     */
    private LinearLayout ll_bottom,ll_setnotes;
    private TextView bottom_tv;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*返回上一页*/
            case R.id.back:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {back("");}
                break;
            case R.id.ll_bottom:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                if(ChatInterfaceData.NewFriendAcceptfriend_type.equals("0")){
                    ChatInterfaceData.JoinFriendfriend_name=username;
                    ChatInterfaceData.JoinFriendfriend_id=ChatInterfaceData.ChatInterfaceInforMorefriend_id;
                    // Started with request 100; a non-empty result from JoinFriend makes
                    // onActivityResult close this screen as well.
                    Intent intent = new Intent(act, JoinFriend.class);//添加好友
                    startActivityForResult(intent, 100);
                }else if(ChatInterfaceData.NewFriendAcceptfriend_type.equals("1")){
                    VerifyFriend();
                }
            }
                break;
            /*设置备注*/
            case R.id.ll_setnotes:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                // SettingNotes reads its inputs from these static fields, so all of them must be
                // set before it is started.
                ChatInterfaceData.SettingNoteslist_id=friend_list_id;
                ChatInterfaceData.SettingNotesActivityExplanation = "备注名";
                ChatInterfaceData.SettingNotesActivityName = "设置备注和标签";
                ChatInterfaceData.SettingNotesActivitytype = "1";
                // This reads the first query result; when UserQuery returned nothing, the nickname
                // is left empty.
                ChatInterfaceData.SettingNotesActivitynickname=hashMaps.isEmpty()?"":hashMaps.get(0).get("nick_name").toString();
                ChatInterfaceData.SettingNotesinterface="0";
                Intent intent = new Intent(act, SettingNotes.class);     //设置备注
                startActivityForResult(intent, 200);
            }
                break;
            default:
                break;
        }
    }//控件方法

    /**
     * 验证好友
     */
    private void VerifyFriend() {
        // Same status handling as UserQuery, but success shows the message and closes with
        // back("str") so the caller learns the request was approved.
        Map<String, String> pas = initParams( "VerifyFriend");
        pas.put("friend_id",ChatInterfaceData.ChatInterfaceInforMorefriend_id);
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
                            back("str");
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

    /********************************************************************
     * 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {	// 回调方法，从第二个页面回来的时候会执行这个方法
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty answer from JoinFriend (request 100) is passed up as "str", closing this
        // screen in a chain.
        if(requestCode==100&&data!=null&&!data.getStringExtra("data").equals("")){
            back("str");
        }
        // The name returned by SettingNotes (request 200) replaces the shown name; the avatar is
        // not reloaded.
        if(requestCode==200&&data!=null&&!data.getStringExtra("data").equals("")){
            username = data.getStringExtra("data").toString();//返回内容
            tv1.setText(username);
        }
    }
}
