/*
 * Shows the details of one chat room, read from the first entry of the shared FindRoomInforlist,
 * and branches on that entry's friend_type. When it is "2", the member panel is shown and the
 * member grid is loaded from the server. Any other value shows the room introduction with a join
 * request button. The member request's callback stores the returned user list and posts message 1
 * to the handler, which builds the grid. The bottom button's label decides whether it sends a join
 * request or opens the chat screen, and every exit through back() returns result code 20 with an
 * empty "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.yq008.ERP.ui.Data.ChatInterfaceData.ChatInterfaceInforMorefriend_id;
import static com.yq008.ERP.ui.Data.ChatInterfaceData.EntChatInterfaceData;
import static com.yq008.ERP.ui.Data.ChatInterfaceData.FindRoomInforlist;
import static com.yq008.ERP.ui.Data.ChatInterfaceData.LeaveMessageActivity;
import static com.yq008.ERP.ui.Data.ChatInterfaceData.NewFriendAcceptfriend_type;

public class FindRoomInfor extends AbActivity1SetConfigUrl implements View.OnClickListener  {

    private LinearLayout back;
    private TextView tvtop;
    private LinearLayout bottom;
    private TextView bottom_tv;
    private CircleImageView room_img;
    private TextView room_tv1;
    private TextView room_tv2;
    private RecyclerScrollView3 one_myScrollView;
    private RecyclerScrollView3 tow_myScrollView;
    private TextView one_tv1;
    private TextView one_tv2;
    private RecyclerView one_recyclerView;
    private LinearLayout look_all;
    /**
     * Scratch field reused by SetData; each loop pass assigns a new object, so the list entries
     * stay distinct.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Shared with the adapter as its data; SetData only appends to it and nothing here clears it.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Replaced wholesale by the MessageFriendList callback; SetData expects each map to hold
     * user_id, username, avatar, my_friend_list_id and my_friend_type.
     */
    private List<HashMap> hashMapsUserlList = new ArrayList();
    private MyProductAdapter adapter;
    private TextView tow_tv1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findroominfor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        bottom_tv = findViewById(R.id.bottom_tv);
        room_img = findViewById(R.id.room_img);
        room_tv1 = findViewById(R.id.room_tv1);
        room_tv2 = findViewById(R.id.room_tv2);
        one_myScrollView = findViewById(R.id.one_myScrollView);
        tow_myScrollView = findViewById(R.id.tow_myScrollView);
        // The placeholder and the error image are the same drawable, so a failed load looks like
        // one still in progress.
        RequestOptions options = new RequestOptions()  //占位
                .placeholder(R.drawable.scimg1)
                .error(getResources().getDrawable(R.drawable.scimg1));      //错误
        // Memory and disk caching are both turned off, so the room avatar is fetched again on
        // every visit.
        Glide.with(act)
                .load(FindRoomInforlist.get(0).avatar)
                .apply(options)
                .apply(new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(room_img);
        room_tv1.setText(FindRoomInforlist.get(0).name);
        room_tv2.setText("群主："+FindRoomInforlist.get(0).room_role_nickname);
        // Only the "2" branch loads members; the other branch fills its text from data already
        // held and makes no request.
        if (FindRoomInforlist.get(0).friend_type.equals("2")) {
            one_myScrollView.setVisibility(View.VISIBLE);
            bottom_tv.setText("发消息");
            MessageFriendList();
        }else{
            tow_myScrollView.setVisibility(View.VISIBLE);
            bottom_tv.setText("申请加群");
            intview2();
        }
    }
    private void intview2() {
        tow_tv1 = findViewById(R.id.tow_tv1);
        tow_tv1.setText(FindRoomInforlist.get(0).room_introduce);
    }
    /**
     * Posts "MessageFriendList" with the room's my_friend_list_id. If Retstatus is true the reply
     * goes to Retstatustrue. Otherwise status 1 takes the user_list of the first data element,
     * status 0 builds an empty grid and shows the message, and any other status shows the message
     * and calls ForcedExit.
     */
    private void MessageFriendList() {
        Map<String, String> pas = initParams("MessageFriendList");
        pas.put( "id",FindRoomInforlist.get(0).my_friend_list_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray Data = retvalue.getJSONArray("data");
                            hashMapsUserlList = JSON.parseArray(Data.getJSONObject(0).getJSONArray( "user_list").toString(), HashMap.class);
                            // The grid is built through the handler rather than inside this
                            // callback.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMapsUserlList = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * The caller receives result code 20 and the given string under "data" in onActivityResult,
     * then this screen closes.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the activity, and handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * These views are looked up only on the member branch. The look_all listener is attached here,
     * so the "see all" click can only occur after the grid is built.
     */
    private void intview() {
        one_tv1 = findViewById(R.id.one_tv1);
        one_tv2 = findViewById(R.id.one_tv2);
        one_tv1.setText(FindRoomInforlist.get(0).user_num+"人");
        one_tv2.setText(FindRoomInforlist.get(0).room_introduce);
        one_recyclerView = findViewById(R.id.one_recyclerView);
        look_all = findViewById(R.id.look_all);
        look_all.setOnClickListener(this);
        SetData();
        // Five avatars per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,5);
        one_recyclerView.setLayoutManager(layoutManager);
        adapter =  new MyProductAdapter(act);
        adapter.setData(contentList);
        one_recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // Routing: a my_friend_list_id of "0" opens NewFriendAccept with request 300. A
                // non-zero id with my_friend_type "2" opens ChatInterfaceInforMore with request
                // 100, and any other type opens NewFriendAccept. The target user travels through
                // the static ChatInterfaceInforMorefriend_id, not intent extras, so it must be set
                // before the activity starts.
                if(contentList.get(i).my_friend_list_id.equals("0")) {
                    NewFriendAcceptfriend_type= "0";
                    ChatInterfaceInforMorefriend_id = contentList.get(i).user_id;
                    Intent intent = new Intent(act, NewFriendAccept.class);
                    startActivityForResult(intent, 300);
                }else{
                    if(contentList.get(i).my_friend_type.equals("2")) {
                        ChatInterfaceInforMorefriend_id = contentList.get(i).user_id;
                        Intent intent = new Intent(act, ChatInterfaceInforMore.class);
                        startActivityForResult(intent, 100);
                    }else {
                        NewFriendAcceptfriend_type= "0";
                        ChatInterfaceInforMorefriend_id = contentList.get(i).user_id;
                        Intent intent = new Intent(act, NewFriendAccept.class);
                        startActivityForResult(intent, 300);
                    }
                }
            }
        });
    }

    /**
     * Converts each map into a grid item with viewType 15 and intimg 1. Calling toString on a
     * missing key throws NullPointerException, which escapes the handler. Uses look_all, so it
     * must run after intview has looked that view up. For example, 21 members show the "see all"
     * entry, but exactly 20 do not.
     */
    private void SetData() {
        for (int i = 0; i < hashMapsUserlList.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 15;
            bigItem1.intimg = 1;
            bigItem1.user_id = hashMapsUserlList.get(i).get("user_id").toString();
            bigItem1.name = hashMapsUserlList.get(i).get("username").toString();
            bigItem1.avatar = hashMapsUserlList.get(i).get("avatar").toString();
            bigItem1.my_friend_list_id =hashMapsUserlList.get(i).get("my_friend_list_id").toString();
            bigItem1.my_friend_type=hashMapsUserlList.get(i).get("my_friend_type").toString();
            contentList.add(bigItem1);
        }
        if (hashMapsUserlList.size()>20){
            look_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back key returns the result through back() and consumes the event. Other keys return false
     * without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                // Taps repeated in quick succession on the same view id are ignored, so a request
                // or screen is not launched twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The branch is chosen by the label text set in onCreate, so the label and
                    // this comparison must stay identical.
                    if (bottom_tv.getText().equals("申请加群")) {
                        JoinMessageGroup(FindRoomInforlist.get(0).room_code);
                    }else {
                        // Shared chat state is cleared first and then filled with this room's ids,
                        // names and friend_type; ChatInterface reads that state, so both calls
                        // must come before it starts.
                        LeaveMessageActivity();
                        EntChatInterfaceData(FindRoomInforlist.get(0).my_friend_list_id, "", FindRoomInforlist.get(0).name,FindRoomInforlist.get(0).nickname,
                                FindRoomInforlist.get(0).id,FindRoomInforlist.get(0).friend_type);
                        Intent intent = new Intent(act, ChatInterface.class);
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.look_all: //更多的
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, RoomLookPeople.class);
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                break;
        }
    }
    //申请加群
    private void JoinMessageGroup(String room_code) {
        // Posts the room_code to "JoinMessageGroup". On status 1 the screen closes through back()
        // and then shows the message, using act as the toast context. Status 0 only shows the
        // message, and any other status shows it and calls ForcedExit.
        Map<String, String> pas = initParams("JoinMessageGroup");
        pas.put( "room_code",room_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            back("");
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

}
