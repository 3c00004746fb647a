/*
 * Runs one chat conversation: it loads the message history page by page from the server, turns
 * each raw JSON row into a ChatInterfaceData item, and shows the items in a RecyclerView through
 * ChatInterfaceAdapter. Live traffic arrives through a broadcast receiver and is appended with
 * getNewdata. Outgoing messages are added locally by SendMessage and pushed through
 * ChatInterfaceData.MinaSendMessage. Most state is shared through static fields of
 * ChatInterfaceData, such as room_id, messagelist_id, Room_relationship and the pending product or
 * card lists. Almost every view is bound only when the first history reply posts handler message
 * 1, so code that can run earlier checks for null views or creates the adapter on demand.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.LookImg;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListApp2;
import com.yq008.ERP.ui.adapter.ChatInterfaceAdapter;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.util.WrapContentLinearLayoutManager;
import com.yq008.ERP.view.MyPopupWindowList;
import com.yq008.ERP.view.SoftInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for all of its own buttons, and as the PermissionInterface that
 * PermissionHelper asks for the permission list and calls back once the permissions are granted.
 */
public class ChatInterface extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {
    private SmartRefreshLayout swiperefreshlayout;
    private LinearLayout back;
    private  LinearLayout ll_topmore;
    private RecyclerView recyclerView;

    private TextView tvname;
    private RecyclerView recyclerView2;
    private LinearLayout recyclerView2_bottom;
    private TextView recyclerView2_bottom_tv1;
    private TextView recyclerView2_bottom_tv2;
    private ChatInterfaceAdapter adapter = null;
    /**
     * Raw JSON array of the last history reply. SetData reads the nested sp_info and business_card
     * objects from it at the same index i it uses for hashMaps, so both must come from the same
     * response.
     */
    private JSONArray Data = new JSONArray();
    /**
     * Parsed rows of the last history page. Each reply replaces the whole list, and a status 0
     * reply leaves it empty, so SetData then adds nothing.
     */
    private List<HashMap> hashMaps = new ArrayList<>();//一级列表
    private List<HashMap> MessagePhraseListhashMaps = new ArrayList<>();//一级列表
    /**
     * History page to request next. A fresh reload resets it to 1, and every pull-to-refresh
     * increases it by one.
     */
    int page = 1;
    /**
     * Rows the adapter displays. getNewdata swaps in a new ArrayList on every append, so code must
     * read this field again instead of keeping an older reference to the list.
     */
    public List<ChatInterfaceData> ChatInterfaceList = new ArrayList<>();//一级列表
    /**
     * Scratch row that is reused by every method building a message item; it is always reassigned
     * to a new object before its fields are filled.
     */
    public ChatInterfaceData bigItem1 = null;
    private RelativeLayout rl_RecyclerView;
    private SoftInputLayout softinput_layout;
    private LinearLayout ll_more;
    private LinearLayout fl_more;
    private LinearLayout ll_eit;
    private EditText eit;
    private LinearLayout ll_send;
    /**
     * Whether the input box holds text. It decides whether the send button or the keyboard button
     * is shown when the box is tapped or the keyboard button is pressed.
     */
    private boolean EitHasStr=false;
    Tab1RecyclerViewData bottombigItem1 = null;
    private final List<Tab1RecyclerViewData> bottomcontentList = new ArrayList<>();
    private MyProductAdapter bottomadapter = null;
    Bitmap bitmapimg=null;
    /**
     * Compressed path of the last camera shot. The "%MyAppReceiverIntPhono%" broadcast reloads the
     * history only while this path is non-empty.
     */
    private String phonopath = "";
    private LinearLayout ll_progressBar1;
    /**
     * True while an image upload shows the progress bar. During that time back() keeps the
     * receiver registered and the group-info button does nothing.
     */
    private boolean updataphono = false;
    /**
     * Row count of the last history page, set in SetData. After an older page is prepended, that
     * page's last row sits at index count-1, which is where moveToPosition scrolls.
     */
    private int bottomcontentListsize=0;
    private String resultData="";
    private ImageView  img_nonet;
    /**
     * Set after every status 1 history reply. A pull loads an older page only while this is true
     * and clears it before sending, so a second pull during a pending request just shows the
     * top-reached toast. The same happens after an empty page, because status 0 never sets it
     * again.
     */
    boolean squareMore = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatinterface);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Passes this activity to ChatInterfaceData.AddActivity before the first load starts.
        ChatInterfaceData.AddActivity(this);
        // The push receiver is registered for the whole life of the screen; back() is where it is
        // unregistered.
        IntentFilter filter = new IntentFilter("MinaService.broadcast.ChatInterfaceaction");
        registerReceiver(broadcastReceiver,filter);//注册消息显示广播
        img_nonet = (ImageView) findViewById(R.id.img_nonet);
        msmoothScrollToPosition = new SmoothScrollLayoutManager(act);
        // Loads page 1. All other views are bound only after this reply posts message 1, which is
        // why the broadcast and onNetChange check that swiperefreshlayout is non-null before they
        // reload.
        MessageRecordFriendMx("" + page);
    }
    /**
     * Waits 500 ms so the rows passed to replaceData are laid out first, then puts the given row
     * at the top of the viewport. A value of -1 comes from an empty page (0 - 1) and is skipped.
     * For example, when an older page of 20 rows is prepended, position 19 is the last row of that
     * page, so the user sees where the old and new rows meet.
     */
    private void moveToPosition(final int position){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =(LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500);
    }
    /**
     * Installed once, from handler message 1, after swiperefreshlayout has been bound in intview.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // With page at 1 the request asks for page 2. The counter is never lowered, so
                    // an empty reply still leaves it raised.
                    page=page+1;
                    MessageRecordFriendMx_(""+page,"2");//加载更多
                } else {
                    swiperefreshlayout.finishRefresh();
                    BToast.showText(act, "已经到顶了", AllSanpDate.BToastTime, "no");
                }
            }
        });
    }
    /**
     * Sends the same history request as MessageRecordFriendMx, but str picks the handler
     * follow-up: "2" prepends an older page and keeps the view in place, "3" rebuilds the list
     * after the caller cleared it and scrolls to the end, and "4" posts message 4. Every caller
     * sets page before the call.
     */
    private void MessageRecordFriendMx_(String page, final String str) {
        Map<String, String> pas = initParams("MessageRecordFriendMx");
        // The conversation is addressed by messagelist_id when that is set, and otherwise by
        // friend_id. Exactly one of the two parameters is non-empty.
        if(ChatInterfaceData.messagelist_id.equals("")){
            pas.put("id", "");
            pas.put("friend_id",ChatInterfaceData.friend_id);
        }else {
            pas.put("id",ChatInterfaceData.messagelist_id);
            pas.put("friend_id", "");
        }
        pas.put("page",page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stops the refresh spinner before any status check, so it also ends when the
                    // reply carries an error status.
                    swiperefreshlayout.finishRefresh();
                    // When Retstatus reports true, the reply goes only to Retstatustrue and no
                    // handler message is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功;
                            squareMore = true;
                          Data = retvalue.getJSONArray("data");
                          hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            if(str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                            if(str.equals("3")){
                                bottomcontentListsize=0;
                                handler.sendEmptyMessage(3);
                            }
                            if(str.equals("4")){
                                bottomcontentListsize=0;
                                handler.sendEmptyMessage(4);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // On status 0 both collections are emptied but the handler message is
                            // still posted. For "2" SetData then adds nothing and moveToPosition
                            // receives -1, so the list stays where it is.
                            hashMaps = new ArrayList<>();//一级列表
                            Data=new JSONArray();
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if(str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                            if(str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            if(str.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 1 or 0 shows the message and calls ForcedExit;
                            // no handler message is posted.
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
     * First load of the screen. Status 1 and status 0 both post message 1, so the views are built
     * even for an empty history. Any other status ends in ForcedExit and the screen is never
     * built.
     */
    private void MessageRecordFriendMx(String page) {
        Map<String, String> pas = initParams("MessageRecordFriendMx");
        if(ChatInterfaceData.messagelist_id.equals("")){
            pas.put("id", "");
            pas.put("friend_id",ChatInterfaceData.friend_id);
        }else {
            pas.put("id",ChatInterfaceData.messagelist_id);
            pas.put("friend_id","");
        }
        pas.put("page",page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功;
                            squareMore = true;
                            Data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps=new ArrayList<>();//一级列表
                            Data=new JSONArray();
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Runs the UI work that follows network replies and appends. Message 1 builds the screen, 2
     * shows a prepended older page, 3 shows a fresh reload, and 5 scrolls to the newest row after
     * getNewdata.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();//定义视图
                setRefreshListener();
            }
            if (msg.what == 2) {//加载更多
                SetData("2");
                // SetData has already changed ChatInterfaceList in place, so replaceData only
                // hands the grown list to the adapter.
                adapter.replaceData(ChatInterfaceList);
                moveToPosition(bottomcontentListsize-1);//定位到新加载内容的最后一条
            }
            if (msg.what == 3) {
                SetData("1");
                adapter.replaceData(ChatInterfaceList);
                // Index size-1 is the newest message. For 30 rows that is index 29.
                smoothMoveToPosition(recyclerView,ChatInterfaceList.size()-1);
            }
            if (msg.what == 4) {

            }
            // The recyclerView check matters because getNewdata can post message 5 from a
            // broadcast or an activity result before intview has bound the list.
            if(msg.what==5&&recyclerView!=null){
                smoothMoveToPosition(recyclerView,ChatInterfaceList.size()-1);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * First replays the messages collected while another screen was open, then handles the result
     * of whichever screen returned. Branches test requestCode before resultCode, so only codes
     * outside 100, 200, 400, 500 and 600 reach the RESULT_OK picture cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return marks the chat as entered again; Leave set this flag to false on the way
        // out.
        ChatInterfaceData.EnterChatInterface = true;//进入界面
        // The replay runs only when Leave set FromToChatInterfaceLeave and the list holds entries.
        // Clearing the flag afterwards stops the same entries from being replayed on the next
        // return.
        if(ChatInterfaceData.FromToChatInterfaceLeaveList.size()>0&& ChatInterfaceData.FromToChatInterfaceLeave){
            for(int i=0;i<ChatInterfaceData.FromToChatInterfaceLeaveList.size();i++){
                String msg_system=ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).msg_system;
                int viewType=ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).viewType;
                // msg_system "0" is a user message: viewType -1 puts the entry's text in text, -3
                // puts it in imgurl. Every other entry becomes a -2 tip row that carries only text
                // and a date.
                if(msg_system.equals("0")){
                    bigItem1 = new ChatInterfaceData();
                    bigItem1.viewType=viewType;
                    if(viewType==-1){
                        bigItem1.text = ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).text;
                    }
                    if(viewType==-3){
                        bigItem1.imgurl =  ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).text;
                    }
                    bigItem1.Message =true;
                    bigItem1.from_id=ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).from_id;
                    bigItem1.from_uid_avatar= ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).from_uid_avatar;
                    bigItem1.dis_date = ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).dis_date;
                    bigItem1.id= ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).id;
                    if (adapter == null) {
                        ChatInterfaceList.add(bigItem1);
                        adapter = new ChatInterfaceAdapter(act);
                        adapter.setData(ChatInterfaceList);
                    }
                    // getNewdata appends the row and posts message 5, so the list scrolls to the
                    // replayed message.
                    getNewdata(bigItem1);//获取新的更新
                }else {//提示
                    bigItem1 = new ChatInterfaceData();
                    bigItem1.viewType = -2;
                    bigItem1.text = ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).text;
                    bigItem1.dis_date = ChatInterfaceData.FromToChatInterfaceLeaveList.get(i).dis_date;
                    if (adapter == null) {
                        adapter = new ChatInterfaceAdapter(act);
                        adapter.setData(ChatInterfaceList);
                    }
                    getNewdata(bigItem1);//获取新的更新
                }
            }
            ChatInterfaceData.FromToChatInterfaceLeave=false;
        }
        //个人名称返回
        if(requestCode==100){
            if(data!=null){
                if (data.getStringExtra("data").equals("str")) {
                    resultData="str";
                    back();
                }else {
                    if(data.getStringExtra("data").equals("nickname")){
                        tvname.setText(ChatInterfaceData.nickname);
                    }
                }
            }
        }else if(requestCode==200){//名片
            // Sends the chosen card as a -4 row with message type "7". SendMessage reads
            // BusinessCarditem.get(0), so the card screen must have left an entry there.
            if(data!=null){
                //发送名片
                HasTCPSendMessage(-4,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"7",ChatInterfaceData.ChatInterfaceCardId);
            }
        }else if(requestCode==400){
            // Coming back from the phrase editor reloads the phrase list, so edits show at once.
            if(data!=null){
                //返回刷新常用语
                SetRecyclerView2Data("1");
            }
        }else if(requestCode==500){//我的产品
            if(data!=null){
                // Only "one" sends anything: a -5 product row with type "5". SendMessage takes the
                // item from ChatInterfaceProductlistData.get(0).
                if (data.getStringExtra("data").equals("one")) {

                    //发送单个产品
                    HasTCPSendMessage(-5,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"5",ChatInterfaceData.ChatInterfaceProductId);
                }else if (data.getStringExtra("data").equals("tow")) {

                }else if(data.getStringExtra("data").equals("more")){

                }
            }
        }else if (requestCode == 600) {//收藏
            if(data!=null){
                //发送收藏名片
                if (data.getStringExtra("data").equals("card")) {
                    HasTCPSendMessage(-4,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"7",ChatInterfaceData.ChatInterfaceCardId);
                }else if (data.getStringExtra("data").equals("text")) {
                    //发送收藏文字
                    HasTCPSendMessage(-1,ChatInterfaceData.MyCollectionInforcontent,ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"1",ChatInterfaceData.MyCollectionInforcontent);
                }else if(data.getStringExtra("data").equals("img")){
                    //发送收藏图片
                    HasTCPSendMessage(-3,ChatInterfaceData.MyCollectionInforcontenturl, ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"2",ChatInterfaceData.MyCollectionInforcontent);
                }else if(data.getStringExtra("data").equals("product")){
                    //发送收藏产品
                    HasTCPSendMessage(-5,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"5",ChatInterfaceData.ChatInterfaceProductId);
                }
            }
        }else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图集
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    // Picker compression is on, so the compressed path of the first and only
                    // selected image is used. The decoded bitmap goes through compressImage before
                    // upload, and the path itself is shown in the local row.
                    String path=selectList1.get(0).getCompressPath();
                    bitmapimg= compressImage(BitmapFactory.decodeFile(path));
                    SendImgMessage(bitmapimg,path);
                    break;
                case 909:
                    //拍照
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    // Storing the camera path here is what later allows the
                    // "%MyAppReceiverIntPhono%" broadcast to reload the history.
                    phonopath=selectList2.get(0).getCompressPath();
                    bitmapimg= compressImage(BitmapFactory.decodeFile(phonopath));
                    SendImgMessage(bitmapimg,phonopath);
                    break;
            }
        }else if(requestCode==5000) {//转发返回
            // An empty "data" extra means nothing was forwarded. The HasTCPSendMessageonly calls
            // below only add the local row; they make no MinaSendMessage call.
            if(data!=null&&!data.getStringExtra("data").toString().equals("")){
                if(ChatInterfaceData.MessageForwardType.equals("text")){
                    HasTCPSendMessageonly(-1,ChatInterfaceData.MessageForwardContent,ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"1",ChatInterfaceData.MessageForwardContent);
                }else if(ChatInterfaceData.MessageForwardType.equals("img")){
                    HasTCPSendMessageonly(-3,ChatInterfaceData.MessageForwardContent,ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"2",ChatInterfaceData.MessageForwardContent);
                }else if(ChatInterfaceData.MessageForwardType.equals("card")) {
                    HasTCPSendMessageonly(-4,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"7",ChatInterfaceData.MessageForwardContent);
                }else if(ChatInterfaceData.MessageForwardType.equals("product")) {
                    HasTCPSendMessageonly(-5,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"5",ChatInterfaceData.MessageForwardContent);
                }
            }
        }
    }
    /**
     * The image row is added at once with the local file path. When room_id is "0" or the
     * relationship is "2", the row is marked "2", the bitmap is uploaded and the progress bar
     * shows; otherwise the row is marked "0" and nothing is uploaded. The server message is sent
     * only from UpImg's callback, using the server's filePath.
     */
    private void SendImgMessage(Bitmap bitmapimg, String imgurl){
        if(ChatInterfaceData.room_id.equals("0")){
            SendMessage(-3,imgurl,"2");//发送图片消息
            UpImg(bitmapimg);
            setprogressBar(true);
        }else {
            if(ChatInterfaceData.Room_relationship.equals("2")){
                SendMessage(-3,imgurl,"2");//发送图片消息
                UpImg(bitmapimg);
                setprogressBar(true);
            }else {
                SendMessage(-3,imgurl,"0");//发送图片消息
            }
        }
    }
    /**
     * Built once, from handler message 1. Addbottom runs first because it binds the bottom panel
     * views that SetRecyclerView2Data uses. SetData must fill ChatInterfaceList before the adapter
     * receives it. The group button shows only when Room_relationship is "2".
     */
    private void intview() {
        Addbottom();//下面常用语
        ll_progressBar1 = (LinearLayout) findViewById(R.id.ll_progressBar1);
        rl_RecyclerView = (RelativeLayout) findView(R.id.rl_RecyclerView);
        rl_RecyclerView.setOnClickListener(this);
        ll_topmore = (LinearLayout) findViewById(R.id.ll_topmore);
        if (ChatInterfaceData.Room_relationship.equals("2")) {
            ll_topmore.setVisibility(View.VISIBLE);
            ll_topmore.setOnClickListener(this);
        } else {
            ll_topmore.setVisibility(View.GONE);
            ll_topmore.setOnClickListener(null);
        }
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        tvname = (TextView) findViewById(R.id.tvname);
        //聊天用户名
        tvname.setText(ChatInterfaceData.nickname);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Mode "1" appends the first page in server order, so the last row is the newest.
        SetData("1");
        linearLayoutManager = new WrapContentLinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps a short conversation at the bottom of the screen, next to
        // the input bar.
        linearLayoutManager.setStackFromEnd(true);//设置聊天内容适配
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter may already exist when a push or a replayed message arrived before the first
        // reply.
        if (adapter == null) {
            adapter = new ChatInterfaceAdapter(act);
        }
        adapter.setData(ChatInterfaceList);
        recyclerView.setAdapter(adapter);
        smoothMoveToPosition(recyclerView,ChatInterfaceList.size()-1);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes a finger lift on the message list to rl_RecyclerView's click, which hides
                // the keyboard and the more panel. Returning false lets the list still scroll.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    rl_RecyclerView.performClick();
                }
                return false;
            }
        });
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        ll_send.setOnClickListener(this);
        ll_more=(LinearLayout) findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);
        fl_more=(LinearLayout) findViewById(R.id.more_layout);
        ll_eit=(LinearLayout) findViewById(R.id.ll_eit);
        ll_eit.setOnClickListener(this);
        eit = (EditText) findViewById(R.id.eit);
        softinput_layout = (SoftInputLayout) findViewById(R.id.softinput_layout);
        softinput_layout.setOnSoftInputChangeListener(new SoftInputLayout.OnSoftInputChangeListener() {
            @Override
            public void onSoftInputChange(boolean show, int layoutHeight, int contentHeight) {
                if(show){//显示键盘
                    // Keeps the newest message visible when the keyboard pushes the layout up.
                    smoothMoveToPosition(recyclerView,ChatInterfaceList.size()-1);
                }
            }
        });
        eit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the keyboard button, and any text swaps it for the send
                // button. The more button stays visible in both cases.
                if (s.toString().equals("")) {
                    EitHasStr=false;
                    ll_send.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    ll_eit.setVisibility(View.VISIBLE);
                } else {
                    EitHasStr=true;
                    ll_send.setVisibility(View.VISIBLE);
                    ll_more.setVisibility(View.VISIBLE);
                    ll_eit.setVisibility(View.GONE);
                }
            }
        });
        //编辑获取焦点
        eit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EitHasStr) {
                    ll_send.setVisibility(View.VISIBLE);
                    ll_eit.setVisibility(View.GONE);
                } else {
                    ll_send.setVisibility(View.GONE);
                    ll_eit.setVisibility(View.VISIBLE);
                }
            }
        });
        //聊天头像点击
        adapter.SetOnItemAvatarClickListener(new ChatInterfaceAdapter.OnItemAvatarClickListener() {
            @Override
            public void onItemClick(int i) {//查询好友关系
                // Tapping an avatar looks up the sender's relationship with the current user and
                // opens either the friend detail screen or the add-friend screen.
                UserQuery(ChatInterfaceList.get(i).from_id);
            }
        });
        adapter.SetOnItemImgClickListener(new ChatInterfaceAdapter.OnItemImgClickListener() {
            @Override
            public void onItemClick(View view,int i) {
                //点击显示弹窗处理
                List<String> dataList = new ArrayList<>();
                dataList.add("查看大图");
                dataList.add("收藏");
                dataList.add("转发");
                // The order of the menu entries matters: showPopWindows maps each tapped index to
                // an action for this type.
                showPopWindows("img", view,dataList, ChatInterfaceList.get(i).id,i);//消息类型;
            }
        });
        adapter.SetOnItemTextClickListener(new ChatInterfaceAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(View view,int i) {
                //点击显示弹窗处理
                List<String> dataList = new ArrayList<>();
                dataList.add("收藏");
                dataList.add("复制");
                dataList.add("转发");
                showPopWindows("text", view,dataList, ChatInterfaceList.get(i).id,i);//消息类型
            }
        });
        adapter.SetOnItemCardClickListener(new ChatInterfaceAdapter.OnItemCardClickListener() {
            @Override
            public void onItemClick(View view,int i) {
                //点击显示弹窗处理
                List<String> dataList = new ArrayList<>();
                dataList.add("查看详情");
                dataList.add("收藏");
                dataList.add("转发");
                showPopWindows("card", view,dataList, ChatInterfaceList.get(i).id,i);//消息类型
            }
        });
        adapter.SetOnItemProductClickListener(new ChatInterfaceAdapter.OnItemProductClickListener() {
            @Override
            public void onItemClick(View view,int i) {
                //点击显示弹窗处理
                List<String> dataList = new ArrayList<>();
                dataList.add("查看详情");
                dataList.add("收藏");
                dataList.add("转发");
                showPopWindows("product", view,dataList, ChatInterfaceList.get(i).id,i);//消息类型
            }
        });
        //查看是否有商品发送
        if(ChatInterfaceData.ChatInterfaceProductlistData.size()>0){
            HasTCPSendMessage(-5,"",ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"5",ChatInterfaceData.ChatInterfaceProductId);
        }

    }
    /**
     * Only the first returned row is read. friend_type "2" opens ChatInterfaceInforMore, and any
     * other value opens NewFriendAccept with NewFriendAcceptfriend_type set to "0". Both screens
     * return through request 100.
     */
    private void UserQuery(String friend_id) {
        Map<String, String> pas = initParams("UserQuery");
        pas.put("query_str","");
        pas.put("friend_id",friend_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(hashMaps.get(0).get("friend_type").equals("2")){

                                ChatInterfaceData.ChatInterfaceInforMorefriend_id = hashMaps.get(0).get("id").toString();
                                Leave("ChatInterfaceInforMore", 100);
                            }else{
                                ChatInterfaceData.ChatInterfaceInforMorefriend_id = hashMaps.get(0).get("id").toString();
                                ChatInterfaceData.NewFriendAcceptfriend_type="0";
                                Leave("NewFriendAccept", 100);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    private MyPopupWindowList mPopupWindowList;
    /**
     * Index mapping follows the caller's list: text is 0 collect, 1 copy, 2 forward; image is 0
     * view large, 1 collect, 2 forward; card and product are 0 details, 1 collect, 2 forward. The
     * item listener is set again on every show, so the captured type and row always match the
     * latest tap.
     */
    private void showPopWindows(final String type, View view, List<String> dataList, final String ChatInterfaceid, final int ChatInterfacepoition) {
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type.equals("text")){//消息类型;
                    if(position==0){
                        // Collecting posts the record's server id through MessageRecordReadMark.
                        MessageRecordReadMark(ChatInterfaceid);//收藏
                    }else if(position==1){
                        copy(ChatInterfaceList.get(ChatInterfacepoition).text);//复制
                    }else if(position==2){
                        ChatInterfaceData.MessageForwardName="ChatInterface";
                        ChatInterfaceData.MessageForwardType=type;
                        ChatInterfaceData.MessageForwardContent=ChatInterfaceList.get(ChatInterfacepoition).text;
                        ChatInterfaceData.MessageForwardContentname=ChatInterfaceList.get(ChatInterfacepoition).text;
                        Intent intent=new Intent(act,MessageForward.class);//转发
                        startActivityForResult(intent,5000);
                    }
                }else if(type.equals("img")){//消息类型;
                    if(position==0){
                        if(ChatInterfaceList.get(ChatInterfacepoition).imgurl.substring(0,5).equals("https")){
                            AllSanpDate.PaymentVoucherImgurl=ChatInterfaceList.get(ChatInterfacepoition).imgurl;
                        }else {
                            AllSanpDate.PaymentVoucherImgurl="file://"+ChatInterfaceList.get(ChatInterfacepoition).imgurl;
                        }
                        AllSanpDate.LookImgActivityName = "";
                        Leave("LookImg", 300);//查看大图
                    }else if(position==1){
                        MessageRecordReadMark(ChatInterfaceid);//收藏
                    }else if(position==2){
                        ChatInterfaceData.MessageForwardName="ChatInterface";
                        ChatInterfaceData.MessageForwardType=type;
                        // Forwarding sends the stored server content path (imgurlnohttp) and uses
                        // the full URL as the display name. SendMessage does not fill
                        // imgurlnohttp.
                        ChatInterfaceData.MessageForwardContent=ChatInterfaceList.get(ChatInterfacepoition).imgurlnohttp;
                        ChatInterfaceData.MessageForwardContentname=ChatInterfaceList.get(ChatInterfacepoition).imgurl;
                        Intent intent=new Intent(act,MessageForward.class);//转发
                        startActivityForResult(intent,5000);
                    }
                }else if(type.equals("card")){//消息类型;
                    if(position==0){
                        //个人名片
                        ChatInterfaceData.MyQRCodefriend_id = ChatInterfaceList.get(ChatInterfacepoition).from_id;
                        Intent intent = new Intent(act, MyQRCode.class);
                        startActivityForResult(intent, 100);
                    }else if(position==1){
                        MessageRecordReadMark(ChatInterfaceid);//收藏
                    }else if(position==2){
                        ChatInterfaceData.MessageForwardName="ChatInterface";
                        ChatInterfaceData.MessageForwardType=type;
                        ChatInterfaceData.MessageForwardContent=ChatInterfaceList.get(ChatInterfacepoition).business_card.id;
                        ChatInterfaceData.MessageForwardContentname=ChatInterfaceList.get(ChatInterfacepoition).business_card.name;
                        // BusinessCarditem is rebuilt to exactly one entry because the forward
                        // result later sends it through SendMessage(-4), which reads index 0.
                        ChatInterfaceData.BusinessCarditem.clear();
                        Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                        bigItem1.id = ChatInterfaceList.get(ChatInterfacepoition).business_card.id;
                        bigItem1.company_id = ChatInterfaceList.get(ChatInterfacepoition).business_card.company_id;
                        bigItem1.user_id = ChatInterfaceList.get(ChatInterfacepoition).business_card.user_id;
                        bigItem1.name = ChatInterfaceList.get(ChatInterfacepoition).business_card.name;
                        bigItem1.position = ChatInterfaceList.get(ChatInterfacepoition).business_card.position;
                        bigItem1.avatar = ChatInterfaceList.get(ChatInterfacepoition).business_card.avatar;
                        bigItem1.phone = ChatInterfaceList.get(ChatInterfacepoition).business_card.phone;
                        bigItem1.telephone = ChatInterfaceList.get(ChatInterfacepoition).business_card.telephone;
                        bigItem1.qq = ChatInterfaceList.get(ChatInterfacepoition).business_card.qq;
                        bigItem1.wx = ChatInterfaceList.get(ChatInterfacepoition).business_card.wx;
                        bigItem1.email = ChatInterfaceList.get(ChatInterfacepoition).business_card.email;
                        bigItem1.web_url = ChatInterfaceList.get(ChatInterfacepoition).business_card.web_url;
                        bigItem1.company_name = ChatInterfaceList.get(ChatInterfacepoition).business_card.company_name;
                        bigItem1.company_address = ChatInterfaceList.get(ChatInterfacepoition).business_card.company_address;
                        bigItem1.is_default = ChatInterfaceList.get(ChatInterfacepoition).business_card.is_default;
                        ChatInterfaceData.BusinessCarditem.add(bigItem1);
                        Intent intent=new Intent(act,MessageForward.class);//转发
                        startActivityForResult(intent,5000);
                    }
                }else if(type.equals("product")){//消息类型;
                    if(position==0){
                        //查看详情
                        AllSanpDate.func_method_url = AppAphUrl.URLApi;
                        AllSanpDate.func_method = "AppSpList";
                        AllSanpDate.func_value_field = "";
                        AllSanpDate.SPListApp2Companyid = Company.company_id;
                        AllSanpDate.SPListApp2sys_sp_id =ChatInterfaceList.get(ChatInterfacepoition).sp_info.id;
                        AllSanpDate.SPListApp2use_type = "2";
                        Intent intent = new Intent(act, SPDetails.class);
                        startActivityForResult(intent, 10000);
                    }else if(position==1){
                        MessageRecordReadMark(ChatInterfaceid);//收藏
                    }else if(position==2){
                        ChatInterfaceData.MessageForwardName="ChatInterface";
                        ChatInterfaceData.MessageForwardType=type;
                        ChatInterfaceData.MessageForwardContent=ChatInterfaceList.get(ChatInterfacepoition).sp_info.id;
                        ChatInterfaceData.MessageForwardContentname=ChatInterfaceList.get(ChatInterfacepoition).sp_info.sp_name;
                        // Same single-entry rule as for cards: SendMessage(-5) reads index 0 of
                        // this list.
                        ChatInterfaceData.ChatInterfaceProductlistData.clear();
                        ChatInterfaceData.ChatInterfaceProductlistData.add(ChatInterfaceList.get(ChatInterfacepoition).sp_info);
                        Intent intent=new Intent(act,MessageForward.class);//转发
                        startActivityForResult(intent,5000);
                    }
                }
                mPopupWindowList.hide();
            }
        });
    }
    //复制功能
    public void copy(String content) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text",content);
        myClipboard.setPrimaryClip(myClip);
        BToast.showText(act, "复制聊天内容成功", AllSanpDate.BToastTime, "yes");
    }

    /**
     * Posts the record id. Status 1 and status 0 only show the server's message, and any other
     * status ends in ForcedExit.
     */
    private void MessageRecordReadMark(String id) {
        Map<String, String> pas = initParams("MessageRecordReadMark");
        pas.put("record_id",id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功;
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    //离开聊天界面前标记状态并跳转
    private void Leave(String activity, int type) {
        ChatInterfaceData.EnterChatInterface=false;
        ChatInterfaceData.FromToChatInterfaceLeave=true;
        if (activity.equals("LookImg")) {//查看大图
            Intent intent = new Intent(act, LookImg.class);
            startActivityForResult(intent, type);
        }
        if (activity.equals("BusinessCard")) {//查看名片
            ChatInterfaceData.BusinessCardName="ChatInterface";
            Intent intent = new Intent(act, BusinessCard.class);
            startActivityForResult(intent, type);
        }
        if (activity.equals("ChatInterfaceInfor")) {//查看群组
            // ChatInterfaceInforEnten is raised only when room_id is not "0".
            if(!ChatInterfaceData.room_id.equals("0")){
                ChatInterfaceData.ChatInterfaceInforEnten=true;
            }
            Intent intent = new Intent(act, ChatInterfaceInfor.class);
            startActivityForResult(intent, type);
        }
        if (activity.equals("CommonLanguageEit")) {//常用语
            Intent intent = new Intent(act, CommonLanguageEit.class);
            startActivityForResult(intent, type);
        }
        if(activity.equals("ChatInterfaceProduct")){//我的产品
            // These AllSanpDate fields configure SPListApp2 as a product picker; its result comes
            // back as request 500.
            AllSanpDate.SPListApp2Type = "2072";
            AllSanpDate.func_method_url = AppAphUrl.URLApi;
            AllSanpDate.func_method = "AppSpList";
            AllSanpDate.func_value_field = "";
            AllSanpDate.SPListApp2Companyid = Company.company_id;
            AllSanpDate.SPListApp2OperationType = "1";
            Intent intent = new Intent(act, SPListApp2.class);
            startActivityForResult(intent, type);
        }
        if(activity.equals("ChatInterfaceInforMore")){
            Intent intent = new Intent(act, ChatInterfaceInforMore.class);
            startActivityForResult(intent, type);
        }
        if(activity.equals("NewFriendAccept")){
            Intent intent = new Intent(act, NewFriendAccept.class);
            startActivityForResult(intent, type);
        }
        if (activity.equals("MyCollection")) {//收藏
            ChatInterfaceData.MyCollectionName="ChatInterface";
            Intent intent = new Intent(act, MyCollection.class);
            startActivityForResult(intent, type);
        }
    }
    /**
     * Remembers which action asked for permission, 1 for the camera and 0 for the gallery, so that
     * getPermissions and requestPermissionsSuccess pick the matching set and action after the
     * dialog.
     */
    private  int poition=0;
    /**
     * Binds the bottom panel and fills it with the function grid. The grid item listener set here
     * survives later data swaps because the adapter object is kept.
     */
    private void Addbottom() {
        recyclerView2_bottom = (LinearLayout) findViewById(R.id.recyclerView2_bottom);
        recyclerView2_bottom_tv1 = (TextView) findViewById(R.id.recyclerView2_bottom_tv1);
        recyclerView2_bottom_tv2 = (TextView) findViewById(R.id.recyclerView2_bottom_tv2);
        recyclerView2_bottom_tv1.setOnClickListener(this);
        recyclerView2_bottom_tv2.setOnClickListener(this);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        SetRecyclerView2Data("0");
        bottomadapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // Indices follow the order of SetRecyclerView2Data("0"): 0 products, 1 camera, 2
                // gallery, 3 card, 4 phrases, 5 collection.
                if (i == 0) {
                    ChatInterfaceData.ChatInterfaceProductActivityName="我的产品";
                    Leave("ChatInterfaceProduct", 500);
                }if (i == 1) {//拍照
                    poition=1;
                    // The camera checks only CAMERA; the gallery checks CAMERA and
                    // WRITE_EXTERNAL_STORAGE. When something is missing, the action runs later
                    // from requestPermissionsSuccess.
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {//有权限，拍照
                        // Phono is raised before the camera opens. The "%MyAppReceiverInt%" reload
                        // is skipped while it is true, and the "%MyAppReceiverIntPhono%" branch
                        // clears it again.
                        ChatInterfaceData.Phono=true;
                        setCamera1();
                    }
                }if (i == 2) {//相册
                    poition=0;
                    if (lacksPermissions(act, mPermissions2)) {
                        newPermission();
                    } else {
                        setPictureSelector1();
                    }
                }
                if (i == 3) {
                    Leave("BusinessCard", 200);//我的名片
                }
                if (i == 4) {
                    SetRecyclerView2Data("1");
                }
                if (i == 5) {
                    Leave("MyCollection", 600);//我的收藏
                }
            }
        });
    }
    /**
     * "0" shows the fixed 4-column grid of six functions and hides the phrase footer. "1" shows
     * the footer and switches to a vertical list that MessagePhraseList fills once its reply
     * arrives. Both clear bottomcontentList first. The adapter is created on the first "0" call,
     * which Addbottom makes, so "1" must not run before that.
     */
    private void SetRecyclerView2Data(String stype) {
        if (stype.equals("0")) {
            bottomcontentList.clear();
            recyclerView2_bottom.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 4);
            recyclerView2.setLayoutManager(layoutManager);
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 7;
            // Items use viewType 7 together with intimg; MyProductAdapter renders them from those
            // values.
            bottombigItem1.intimg = 1;
            bottombigItem1.name = "我的产品";
            bottomcontentList.add(bottombigItem1);
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 7;
            bottombigItem1.intimg = 3;
            bottombigItem1.name = "拍照";
            bottomcontentList.add(bottombigItem1);
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 7;
            bottombigItem1.intimg = 4;
            bottombigItem1.name = "相册";
            bottomcontentList.add(bottombigItem1);
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 7;
            bottombigItem1.intimg = 5;
            bottombigItem1.name = "我的名片";
            bottomcontentList.add(bottombigItem1);
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 7;
            bottombigItem1.intimg = 6;
            bottombigItem1.name = "常用语";
            bottomcontentList.add(bottombigItem1);
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 7;
            bottombigItem1.intimg = 7;
            bottombigItem1.name = "我的收藏";
            bottomcontentList.add(bottombigItem1);
            if (bottomadapter == null) {
                bottomadapter = new MyProductAdapter(act);
                bottomadapter.setData(bottomcontentList);
                recyclerView2.setAdapter(bottomadapter);
            } else {
                bottomadapter.setData(bottomcontentList);
                bottomadapter.notifyDataSetChanged();
            }
        }
        if (stype.equals("1")) {//常用语
            bottomcontentList.clear();
            recyclerView2_bottom.setVisibility(View.VISIBLE);
            // This reassigns the shared linearLayoutManager field that intview also used. The chat
            // list keeps its own manager object.
            linearLayoutManager = new WrapContentLinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView2.setLayoutManager(linearLayoutManager);
            MessagePhraseList();
        }
    }
    /**
     * Appends one viewType 9 row per phrase to the cleared panel list. The keys content, id,
     * add_date and user_id must be present, because each value is read with toString. Tapping a
     * row sends its text at once as a text message of type "1".
     */
    private void SetMessagePhraseList(){
        for (int i = 0; i < MessagePhraseListhashMaps.size(); i++) {
            bottombigItem1 = new Tab1RecyclerViewData();
            bottombigItem1.viewType = 9;
            bottombigItem1.name = MessagePhraseListhashMaps.get(i).get("content").toString();
            bottombigItem1.id = MessagePhraseListhashMaps.get(i).get("id").toString();//常用语id
            bottombigItem1.add_date = MessagePhraseListhashMaps.get(i).get("add_date").toString();
            bottombigItem1.user_id = MessagePhraseListhashMaps.get(i).get("user_id").toString();
            bottomcontentList.add(bottombigItem1);
        }
        bottomadapter.setData(bottomcontentList);
        bottomadapter.notifyDataSetChanged();
        bottomadapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int i) {
                HasTCPSendMessage(-1,bottomcontentList.get(i).name,ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"1",bottomcontentList.get(i).name);
            }
        });
    }
    /**
     * A status 0 reply still calls SetMessagePhraseList with an empty list, so the panel refreshes
     * to show no phrases.
     */
    private void MessagePhraseList() {//常用语
        Map<String, String> pas = initParams("MessagePhraseList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功;
                            JSONArray Data = retvalue.getJSONArray("data");
                            MessagePhraseListhashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            SetMessagePhraseList();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            MessagePhraseListhashMaps=new ArrayList<>();//一级列表
                            SetMessagePhraseList();
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    WrapContentLinearLayoutManager linearLayoutManager;
    private SmoothScrollLayoutManager msmoothScrollToPosition;
    /**
     * Slows smooth scrolling by returning 150 divided by the screen density as milliseconds per
     * pixel. For example, at 480 dpi that is 0.3125 ms per pixel, so about 312 ms for 1000 px.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {
        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }
        //设置滑动速度
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,final int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 150f / displayMetrics.densityDpi;
            }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * The "data" extra is either one of the fixed tokens (reload, post-camera reload, "close",
     * "success") or a JSON push. Pushes for other conversations only call Notif.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(!intent.getExtras().getString("data").equals(""))
            {
                if(intent.getExtras().getString("data").equals("%MyAppReceiverInt%")) {//加载消息更新
                    // swiperefreshlayout is non-null only once intview has run. Phono being false
                    // means no camera capture is in progress. The list is cleared before the
                    // reload, and mode "3" rebuilds it.
                    if(swiperefreshlayout!=null&&!ChatInterfaceData.Phono){
                        page = 1;
                        ChatInterfaceList.clear();
                        MessageRecordFriendMx_(""+page,"3");//获取最新记录
                    }
                }else if(intent.getExtras().getString("data").equals("%MyAppReceiverIntPhono%")){
                    // After a camera capture the history reloads once and Phono is reset, so later
                    // plain reload tokens work again.
                    if(!phonopath.equals("")&&ChatInterfaceData.Phono){
                        ChatInterfaceData.Phono=false;
                        page = 1;
                        ChatInterfaceList.clear();
                        MessageRecordFriendMx_(""+page,"4");//获取最新记录
                    }
                }else if(intent.getExtras().getString("data").equals("close")){//断网提示
                    // "close" shows the second no-connection image; onNetChange uses a different
                    // drawable when the phone has no network.
                    img_nonet.setImageDrawable(getResources().getDrawable(R.drawable.chatinterfacenonet2));
                    img_nonet.setVisibility(View.VISIBLE);
                }else if(intent.getExtras().getString("data").equals("success")){//成功不显示断网
                    img_nonet.setVisibility(View.GONE);
                }else {
                    try {
                        JSONObject jObj = new JSONObject(intent.getExtras().getString("data").toString());
                        String msg_code = jObj.get("msg_code").toString();
                        String id="";
                        // A push may carry no record id. id then stays "" and is passed on like
                        // that in the 9011 reply.
                        if(!jObj.isNull("id")){
                            id=jObj.get("id").toString();
                        }
                        String friend_list_id=jObj.get("friend_list_id").toString();
                        // Only pushes whose friend_list_id equals the open messagelist_id are
                        // drawn here; everything else goes to Notif.
                        if(friend_list_id.equals(ChatInterfaceData.messagelist_id)){//在当前页面
                            switch (msg_code) {
                                case "0000"://新消息
                                    ChatInterfaceData.NoReadCount=jObj.get("no_read_count").toString();
                                    bigItem1 = new ChatInterfaceData();
                                    bigItem1.from_uid_avatar=jObj.get("from_uid_avatar").toString();
                                    bigItem1.from_id=jObj.get("from_uid").toString();
                                    bigItem1.id =id;
                                    bigItem1.Message =true;
                                    // msg_type must arrive as a JSON string. A numeric value fails
                                    // every equals test, and the row keeps its default viewType.
                                    if (jObj.get("msg_type").equals("1")) {
                                        bigItem1.viewType=-1;
                                        bigItem1.text = jObj.get("msg_content").toString();
                                    }else  if (jObj.get("msg_type").equals("2")) {
                                        bigItem1.viewType=-3;
                                        bigItem1.imgurl = jObj.get("msg_content").toString();
                                    }else  if (jObj.get("msg_type").equals("5")) {
                                        bigItem1.viewType=-5;
                                        // Only the first element of sp_info is used for the
                                        // product row.
                                        JSONArray sp_info = jObj.getJSONArray("sp_info");
                                        List<HashMap>hashMaps=JSON.parseArray(sp_info.toString(),HashMap.class);
                                        bigItem1.sp_info.id = hashMaps.get(0).get("id").toString();
                                        bigItem1.sp_info.company_id = hashMaps.get(0).get("company_id").toString();
                                        bigItem1.sp_info.erp_spid = hashMaps.get(0).get("erp_spid").toString();
                                        bigItem1.sp_info.sp_name = hashMaps.get(0).get("sp_name").toString();
                                        bigItem1.sp_info.sp_gg = hashMaps.get(0).get("sp_gg").toString();
                                        bigItem1.sp_info.sp_tymc = hashMaps.get(0).get("sp_tymc").toString();
                                        bigItem1.sp_info.sp_unit = hashMaps.get(0).get("sp_unit").toString();
                                        bigItem1.sp_info.picture_3 =hashMaps.get(0).get("sp_picture").toString();
                                        bigItem1.sp_info.company_name =hashMaps.get(0).get("company_name").toString();
                                        bigItem1.sp_info.manufactor =hashMaps.get(0).get("manufactor").toString();
                                    }else if (jObj.get("msg_type").equals("7")) {//名片
                                        bigItem1.viewType=-4;//名片
                                        JSONObject business_card = jObj.getJSONObject("business_card");
                                        bigItem1.business_card.company_name =business_card.get("company_name").toString();
                                        bigItem1.business_card.name =business_card.get("name").toString();
                                        bigItem1.business_card.position =business_card.get("position").toString();
                                        bigItem1.business_card.phone = business_card.get("phone").toString();
                                        bigItem1.business_card.wx =business_card.get("wx").toString();
                                        bigItem1.business_card.qq =business_card.get("qq").toString();
                                        bigItem1.business_card.email =business_card.get("email").toString();
                                        bigItem1.business_card.company_address = business_card.get("company_address").toString();
                                        bigItem1.business_card.web_url =business_card.get("web_url").toString();
                                        bigItem1.business_card.avatar =business_card.get("avatar").toString();
                                    }
                                    if (adapter == null) {
                                        ChatInterfaceList.add(bigItem1);
                                        adapter = new ChatInterfaceAdapter(act);
                                        adapter.setData(ChatInterfaceList);
                                        adapter.replaceData(ChatInterfaceList);
                                    }
                                    getNewdata(bigItem1);//获取新的更新
                                    // After the row is shown, the record id is reported back
                                    // through MinaReplyMessage with code "9011" for this room and
                                    // list.
                                    ChatInterfaceData.MinaReplyMessage("9011", ChatInterfaceData.room_id, ChatInterfaceData.messagelist_id,  id);
                                    break;
                                case "1101":

                                    break;
                                case "1102":

                                    break;
                                case "1103"://验证消息提示
                                    BToast.showText(act, "验证消息提示", AllSanpDate.BToastTime, "no");
                                    break;
                                // Tip pushes 1104 and 1105 add a -2 row, send the same 9011 reply,
                                // and then reload the conversation details so the title and
                                // membership (Room_relationship) stay current.
                                case "1104":
                                    if(ChatInterfaceData.messagelist_id.equals(jObj.get("friend_list_id").toString())){
                                        ChatInterfaceData.NoReadCount=jObj.get("no_read_count").toString();
                                        bigItem1 = new ChatInterfaceData();
                                        bigItem1.Message=true;
                                        bigItem1.viewType = -2;
                                        bigItem1.text = jObj.get("msg_content").toString();
                                        if (adapter == null) {
                                            ChatInterfaceList.add(bigItem1);
                                            adapter = new ChatInterfaceAdapter(act);
                                            adapter.setData(ChatInterfaceList);
                                        }
                                        getNewdata(bigItem1);//获取新的更新
                                        ChatInterfaceData.MinaReplyMessage("9011", ChatInterfaceData.room_id, ChatInterfaceData.messagelist_id, id);
                                        MessageFriendList();
                                    }
                                    break;
                                case "1105":
                                    if(ChatInterfaceData.messagelist_id.equals(jObj.get("friend_list_id").toString())){
                                        ChatInterfaceData.NoReadCount=jObj.get("no_read_count").toString();
                                        bigItem1 = new ChatInterfaceData();
                                        bigItem1.viewType = -2;
                                        bigItem1.text = jObj.get("msg_content").toString();
                                        if (adapter == null) {
                                            ChatInterfaceList.add(bigItem1);
                                            adapter = new ChatInterfaceAdapter(act);
                                            adapter.setData(ChatInterfaceList);
                                        }
                                        getNewdata(bigItem1);//获取新的更新
                                        ChatInterfaceData.MinaReplyMessage("9011", ChatInterfaceData.room_id, ChatInterfaceData.messagelist_id, id);
                                        MessageFriendList();
                                    }
                                    break;
                                case "2001":
                                    // Codes 2001 to 2013 open the remote-login dialog with "1",
                                    // 2015 and 2016 with "0". Codes 2014, 2019 and 2030 to 2033
                                    // add an inline tip instead.
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2002":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2003":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2004":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2005":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2006":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2007":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2008":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2009":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2010":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2011":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2012":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2013":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"1");
                                    break;
                                case "2014":
                                    CanNotSendMessage(jObj.get("msg_content").toString());
                                    break;
                                case "2015":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"0");
                                    break;
                                case "2016":
                                    RemoteLoginShowOkAndCanceldialog(jObj.get("msg_content").toString().toString(),"0");
                                    break;
                                case "2018":
                                    Authentication();
                                    break;
                                case "2019":
                                    CanNotSendMessage(jObj.get("msg_content").toString());
                                    break;
                                case "2030":
                                    CanNotSendMessage(jObj.get("msg_content").toString());
                                    break;
                                case "2031":
                                    CanNotSendMessage(jObj.get("msg_content").toString());
                                    break;
                                case "2032":
                                    CanNotSendMessage(jObj.get("msg_content").toString());
                                    break;
                                case "2033":
                                    CanNotSendMessage(jObj.get("msg_content").toString());
                                    break;
                            }
                        }else {
                            Notif();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Appends a tip row, then asks the adapter to update the row at size-2, which is the message
     * just before the tip. With 10 rows after the append, that is index 8.
     */
    private void CanNotSendMessage(String text) {//提示不能发送消息
        bigItem1 = new ChatInterfaceData();
        bigItem1.viewType = -2;
        bigItem1.text = text;
        if (adapter == null) {
            ChatInterfaceList.add(bigItem1);
            adapter = new ChatInterfaceAdapter(act);
            adapter.setData(ChatInterfaceList);
        }
        getNewdata(bigItem1);//获取新的更新
        adapter.UpDatarelationship(ChatInterfaceList.size() - 2);//更新上一个的用户状态
    }
    /**
     * Copies the list, appends the new row, and replaces ChatInterfaceList with a fresh ArrayList
     * before handing it to the adapter. Message 5 then scrolls to the new last row. Callers must
     * create the adapter first, because replaceData is called on it directly.
     */
    private void getNewdata(ChatInterfaceData bigItem1){//更新新来的内容
        List<ChatInterfaceData> newChatInterfaceList=new ArrayList<>();
        for(int i=0;i<ChatInterfaceList.size();i++){
            newChatInterfaceList.add(ChatInterfaceList.get(i));
        }
        newChatInterfaceList.add(bigItem1);//获取最新数据;
        ChatInterfaceList=new ArrayList<>();
        for(int i=0;i<newChatInterfaceList.size();i++){
            ChatInterfaceList.add(newChatInterfaceList.get(i));
        }
        adapter.replaceData(ChatInterfaceList);
        handler.sendEmptyMessage(5);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back(), so the result is set and the receiver unregistered. Other keys
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    /**
     * The receiver stays registered while an upload is running. The pending product list is
     * cleared so the next chat does not send it again. The caller receives result code 20 with
     * "data" set to resultData, which is "" or "str".
     */
    private void back(){
        if(!updataphono){
            unregisterReceiver(broadcastReceiver);//注销广播
        }
        ChatInterfaceData.ChatInterfaceProductlistData.clear();
        Intent data = new Intent();
        data.putExtra("data", resultData);
        setResult(20, data);
        finish();
    }
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network and shows the no-network image. Any other value hides it and, once
        // the screen is built, clears the list and reloads page 1 in mode "3".
        if(netMobile==-1){//无网络
            img_nonet.setImageDrawable(getResources().getDrawable(R.drawable.chatinterfacenonet));
            img_nonet.setVisibility(View.VISIBLE);
        }else {//有网络
            img_nonet.setVisibility(View.GONE);
            if(swiperefreshlayout!=null){
                page = 1;
                ChatInterfaceList.clear();
                MessageRecordFriendMx_(""+page,"3");//获取最新记录
            }
        }
    }
    /**
     * Makes the field focusable, gives it focus, and sets the window's soft input mode to always
     * visible, so the keyboard opens for it.
     */
    public static void showSoftInputFromWindow(AbActivity1 activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every case first passes ButtonUtils.isFastDoubleClick for its view id, so a repeated tap
        // on the same view is ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                back();
                }
                break;
            case R.id.ll_topmore:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    // The group info screen cannot be opened while an image upload is running.
                    if(!updataphono){
                        Leave("ChatInterfaceInfor", 100);//查看具体的群聊
                    }
                }
                break;
            case R.id.rl_RecyclerView:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    hideInput();//隐藏输入法
                    softinput_layout.hideEmojiLayout();
                }
                break;
            case R.id.ll_more:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    softinput_layout.showEmojiLayout();
                    // Opening the more panel always shows the keyboard button, even when the box
                    // holds text.
                    ll_send.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    ll_eit.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_eit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    softinput_layout.hideEmojiLayout();
                    showInput(eit);//显示输入法
                    if (EitHasStr) {
                        ll_send.setVisibility(View.VISIBLE);
                        ll_eit.setVisibility(View.GONE);
                    } else {
                        ll_send.setVisibility(View.GONE);
                        ll_eit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_send:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    String messageText = eit.getText().toString();
                    // The send button is visible only while the box is non-empty, so the text sent
                    // here is normally non-empty. It goes as a -1 row locally and as type "1" to
                    // the server.
                    HasTCPSendMessage(-1,messageText,ChatInterfaceData.Room_relationship,ChatInterfaceData.room_id,"1",messageText);
                    // Clearing the box triggers afterTextChanged, which swaps the send button back
                    // to the keyboard button.
                    eit.getText().clear();
                }
                break;
            case R.id.recyclerView2_bottom_tv1://返回功能列表
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    SetRecyclerView2Data("0");
                }
                 break;
            case R.id.recyclerView2_bottom_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//防暴击
                    Leave("CommonLanguageEit", 400);//常用语编辑
                }
                break;
            default:
                break;
        }
    }
    /**
     * When the connection and the login check both hold, it adds the box text as an own text row
     * and clears the box. Without authentication it starts
     * ChatInterfaceData.AuthenticationMessage; without a connection it only shows a toast.
     */
    private void ActMinaSendMessage(String Type, String content, String msg_type, String room_id) {
        if (ChatInterfaceData.MinaConnection) {
            if(ChatInterfaceData.MinaAuthentication) {
                SendMessage(-1,eit.getText().toString(),"2");
                eit.getText().toString();
                eit.getText().clear();
            }else {
                ChatInterfaceData.AuthenticationMessage();//进行授权
                BToast.showText(act, "登入验证失败，正在验证身份", AllSanpDate.BToastTime, "no");
            }
        }else {
            BToast.showText(act, "tcp连接失败，正在重连中", AllSanpDate.BToastTime, "no");
        }
    }
    /**
     * Picks a scroll method from the visible range. For example, with rows 10 to 19 visible,
     * target 5 uses smoothScrollToPosition, target 15 scrolls by the top offset of child 5 to
     * bring that row to the top, and target 25 uses smoothScrollToPosition and records mToPosition
     * and mShouldScroll.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
    /**
     * Gives the field focus before asking the input method to show the keyboard, with
     * SHOW_IMPLICIT.
     */
    public void showInput(EditText et){
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view; in that case there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    private boolean mShouldScroll;
    private int mToPosition;
    private int morecount;
    /**
     * itemtype and content build the local row, while MinaSendMessagetype and
     * MinaSendMessagecontent make up the server message with code "9003". The server send happens
     * only when roomid is "0" or relationship is "2"; otherwise only a local row marked "0" is
     * added.
     */
    private void HasTCPSendMessage(int itemtype, String content, String relationship ,String roomid,String MinaSendMessagetype ,String MinaSendMessagecontent){
        if(roomid.equals("0")){
            SendMessage(itemtype,content,"2");//发送消息
            ChatInterfaceData.MinaSendMessage("9003", MinaSendMessagecontent,MinaSendMessagetype, roomid, ChatInterfaceData.friend_id);
        }else {
            if(relationship.equals("2")){
                SendMessage(itemtype,content,"2");//发送消息
                ChatInterfaceData.MinaSendMessage("9003", MinaSendMessagecontent,MinaSendMessagetype, roomid, ChatInterfaceData.friend_id);
            }else {
                SendMessage(itemtype,content,"0");//发送消息
            }
        }
    }
    /**
     * Same branching as HasTCPSendMessage, but it only adds the local row and sends nothing to the
     * server.
     */
    private void HasTCPSendMessageonly(int itemtype, String content, String relationship ,String roomid,String MinaSendMessagetype ,String MinaSendMessagecontent){
        if(roomid.equals("0")){
            SendMessage(itemtype,content,"2");//发送消息
        }else {
            if(relationship.equals("2")){
                SendMessage(itemtype,content,"2");//发送消息
            }else {
                SendMessage(itemtype,content,"0");//发送消息
            }
        }
    }
    /**
     * Builds an own outgoing row (Message false) with the current user's avatar and id, and stores
     * relationship on the row. Type -4 reads BusinessCarditem.get(0) and type -5 reads
     * ChatInterfaceProductlistData.get(0), so those lists must be non-empty before these types are
     * sent.
     */
    private void SendMessage(int type,String content,String relationship){
        bigItem1 = new ChatInterfaceData();
        bigItem1.viewType=type;
        if(type==-1){
            bigItem1.text = content;
        }
        if(type==-3){
            bigItem1.imgurl =content;
        }
        if(type==-4){
            bigItem1.business_card=ChatInterfaceData.BusinessCarditem.get(0);
        }
        if(type==-5){
            bigItem1.sp_info = ChatInterfaceData.ChatInterfaceProductlistData.get(0);
        }
        bigItem1.from_uid_avatar =UserData.avatar;
        bigItem1.from_id =UserData.user_id;
        bigItem1.msg_system ="0";
        bigItem1.relationship=relationship;
        bigItem1.Message =false;
        if (adapter == null) {
            adapter = new ChatInterfaceAdapter(act);
            adapter.setData(ChatInterfaceList);
        }
        getNewdata(bigItem1);//获取新的更新
    }
    /**
     * Builds the upload envelope: file_type is serialized into "data", while time, plat, version,
     * token, device id as sign, company code, user id, version_type and method sit at the top
     * level. The whole envelope is sent as one "params" field, encrypted when EncryptUtil is
     * enabled. The bitmap is uploaded as a PNG named after the current time in milliseconds.
     */
    private void UpImg(final Bitmap bitmap) {
        String time = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("file_type","835");
        params.put("method","UploadFile");
        Map<String, String> fixedParams = new HashMap<>();
        fixedParams.put("time",""+time);
        fixedParams.put("plat",""+2);
        fixedParams.put("version",""+ SystemUtil.getInstance().getVersionCode(act));
        if(MyDevice.IMEI==null){
            // When MyDevice.IMEI is null, the id saved under "imei" is loaded first, because the
            // envelope uses it as sign.
            MyDevice.IMEI= SPUtil.getString("imei");
        }
        fixedParams.put("access_token", UserData.access_token);
        fixedParams.put("sign", MyDevice.IMEI);
        fixedParams.put("company_code", Company.company_code);
        fixedParams.put("login_user_id", UserData.user_id);
        fixedParams.put("version_type", "1");
        fixedParams.put("method", params.get("method"));
        // method is removed before params is serialized, so "data" carries only file_type; it is
        // put back afterwards.
        params.remove("method");
        fixedParams.put("data",new Gson().toJson(params));
        params.put("method",fixedParams.get("method"));
        Map<String, String> paramsFinal = new HashMap<>();
        if (EncryptUtil.isEnable()) {//加密
            paramsFinal.put("params",EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
        } else {
            paramsFinal.put("params",new Gson().toJson(fixedParams));
        }
        UploadUtil2 up = new UploadUtil2();
        up.upLoad(AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
            @Override
            public void onFinish(String path) {
                 getDialog().dismiss();
                setprogressBar(false);
                // The literal "null" marks a failed upload: the progress bar is hidden and the
                // failure dialog is shown.
                if (path.equals("null")) {
                    setprogressBar(false);
                    getDialog().showCancle(getResources().getString(R.string.Upload_failure));
                } else {//图片返回
                    try {
                        JSONObject jObj = new JSONObject(path);
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                //成功
                                JSONObject data = retvalue.getJSONObject("data");
                                String filePath= data.getString("filePath");
                                // The receiver gets the image only now, as a type "2" message
                                // carrying the server filePath. The local row keeps its file path.
                                ChatInterfaceData.MinaSendMessage("9003", filePath,"2", ChatInterfaceData.room_id, ChatInterfaceData.friend_id);
                                setprogressBar(false);
                            } else if (retvalue.getInt("status") == 0) {
                                setprogressBar(false);
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                                //强制退出
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Keeps updataphono equal to whether the upload progress bar is visible; back() and the group
     * button read that flag.
     */
    private void setprogressBar(boolean b) {
        if(b){
            ll_progressBar1.setVisibility(View.VISIBLE);
            updataphono=true;
        }else {
            ll_progressBar1.setVisibility(View.GONE);
            updataphono=false;
        }
    }
    /**
     * Reads the first row's nickname for the title and searches its user_list for the current
     * user. Membership sets Room_relationship to "2" and shows the group button; otherwise it is
     * "0" and the button is hidden. Status 0 changes nothing.
     */
    private void MessageFriendList() {
        Map<String, String> pas = initParams("MessageFriendList");
        pas.put("id", ChatInterfaceData.messagelist_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功;
                                // This overwrites the shared Data field too. Each history reply
                                // sets Data and hashMaps together again before SetData reads them.
                                Data = retvalue.getJSONArray("data");
                                List<HashMap> hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                                JSONArray Userlist = Data.getJSONObject(0).getJSONArray("user_list");
                                   List<HashMap> hashMapsUserlList = JSON.parseArray(Userlist.toString(), HashMap.class);
                                tvname.setText(hashMaps.get(0).get("nickname").toString());
                                if(RoomHasMy(hashMapsUserlList)){
                                    ChatInterfaceData.Room_relationship="2";
                                    ll_topmore.setVisibility(View.VISIBLE);
                                    ll_topmore.setOnClickListener(ChatInterface.this);
                                }else {
                                    ChatInterfaceData.Room_relationship="0";
                                    ll_topmore.setVisibility(View.GONE);
                                    ll_topmore.setOnClickListener(null);
                                }
                        } else if (retvalue.getInt("status") == 0) {

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Mode "1" appends rows in server order. Mode "2" inserts row i at index i, so an older page
     * lands before the existing rows in its own order: rows r0, r1, r2 go to positions 0, 1, 2.
     * Either way bottomcontentListsize becomes the page size for moveToPosition.
     */
    private void SetData(String str){
        bottomcontentListsize=hashMaps.size();
        for (int i = 0; i < hashMaps.size(); i++) {
            if (str.equals("1")) {
                if(hashMaps.get(i).get("msg_system").toString().equals("0")){//用户消息
                    bigItem1 = new ChatInterfaceData();
                    if (hashMaps.get(i).get("msg_type").equals("1")) {//1 文字 2 图片 5 产品 7 名片
                        bigItem1.id=hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-1;
                        bigItem1.text = hashMaps.get(i).get("content").toString();
                    }else  if (hashMaps.get(i).get("msg_type").equals("2")) {
                        bigItem1.id=hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-3;
                        bigItem1.imgurl = hashMaps.get(i).get("content_url").toString();//显示图片
                        bigItem1.imgurlnohttp = hashMaps.get(i).get("content").toString();//转发
                    }else  if (hashMaps.get(i).get("msg_type").equals("5")) {
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-5;
                        JSONArray sp_info = null;
                        try {
                            // Product details come from Data at the same index i, so Data and
                            // hashMaps must be from the same reply. An empty sp_info array leaves
                            // sp_info at its defaults.
                            sp_info = Data.getJSONObject(i).getJSONArray("sp_info");
                        List<HashMap>hashMaps=JSON.parseArray(sp_info.toString(),HashMap.class);
                            if(hashMaps.size()>0){
                                bigItem1.sp_info.id = hashMaps.get(0).get("id").toString();
                                bigItem1.sp_info.company_id = hashMaps.get(0).get("company_id").toString();
                                bigItem1.sp_info.erp_spid = hashMaps.get(0).get("erp_spid").toString();
                                bigItem1.sp_info.sp_name = hashMaps.get(0).get("sp_name").toString();
                                bigItem1.sp_info.sp_gg = hashMaps.get(0).get("sp_gg").toString();
                                bigItem1.sp_info.sp_tymc = hashMaps.get(0).get("sp_tymc").toString();
                                bigItem1.sp_info.sp_unit = hashMaps.get(0).get("sp_unit").toString();
                                bigItem1.sp_info.picture_3 =hashMaps.get(0).get("sp_picture").toString();
                                bigItem1.sp_info.company_name =hashMaps.get(0).get("company_name").toString();
                                // A missing manufactor becomes "" so the row never holds a null
                                // there.
                                if(hashMaps.get(0).get("manufactor")!=null){
                                    bigItem1.sp_info.manufactor =hashMaps.get(0).get("manufactor").toString();
                                }else {
                                    bigItem1.sp_info.manufactor ="";
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else  if (hashMaps.get(i).get("msg_type").equals("7")) {

                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-4;
                        JSONObject business_card = null;
                        try {
                            business_card = Data.getJSONObject(i).getJSONObject("business_card");
                            bigItem1.business_card.id = business_card.get("id").toString();
                            bigItem1.business_card.company_name =business_card.get("company_name").toString();
                            bigItem1.business_card.name =business_card.get("name").toString();
                            bigItem1.business_card.position =business_card.get("position").toString();
                            bigItem1.business_card.phone = business_card.get("phone").toString();
                            bigItem1.business_card.wx =business_card.get("wx").toString();
                            bigItem1.business_card.qq =business_card.get("qq").toString();
                            bigItem1.business_card.email =business_card.get("email").toString();
                            bigItem1.business_card.company_address = business_card.get("company_address").toString();
                            bigItem1.business_card.web_url =business_card.get("web_url").toString();
                            bigItem1.business_card.avatar =business_card.get("avatar").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rows from the current user are own messages (Message false); all others are
                    // incoming and keep the sender's id.
                    if(hashMaps.get(i).get("from_uid").equals(UserData.user_id)){
                        bigItem1.Message =false;//个人信息
                        bigItem1.from_id=UserData.user_id ;
                    }else {//对方信息
                        bigItem1.Message =true;
                        bigItem1.from_id=hashMaps.get(i).get("from_uid").toString();
                    }
                    bigItem1.from_uid_avatar = hashMaps.get(i).get("from_uid_avatar").toString();
                    bigItem1.dis_date = hashMaps.get(i).get("dis_date").toString();
                    bigItem1.id= hashMaps.get(i).get("id").toString();
                    ChatInterfaceList.add(bigItem1);
                } else {
                    bigItem1 = new ChatInterfaceData();
                    bigItem1.viewType = -2;
                    bigItem1.text = hashMaps.get(i).get("content").toString();
                    bigItem1.dis_date = hashMaps.get(i).get("dis_date").toString();
                    // System tip rows get the fixed id "系统信息" instead of a server record id.
                    bigItem1.id= "系统信息";
                    ChatInterfaceList.add(bigItem1);
                }
            }
            if (str.equals("2")) {
                if(hashMaps.get(i).get("msg_system").toString().equals("0")){//用户消息
                    bigItem1 = new ChatInterfaceData();
                    if (hashMaps.get(i).get("msg_type").equals("1")) {//1 文字 2 图片 5 产品 7 名片
                        bigItem1.id=hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-1;
                        bigItem1.text = hashMaps.get(i).get("content").toString();
                    }else  if (hashMaps.get(i).get("msg_type").equals("2")) {
                        bigItem1.id=hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-3;
                        bigItem1.imgurl = hashMaps.get(i).get("content_url").toString();//显示图片
                        bigItem1.imgurlnohttp = hashMaps.get(i).get("content").toString();//转发
                    }else  if (hashMaps.get(i).get("msg_type").equals("5")) {
                        bigItem1.viewType=-5;
                        bigItem1.id=hashMaps.get(i).get("id").toString();
                        JSONArray sp_info = null;
                        try {
                            sp_info = Data.getJSONObject(i).getJSONArray("sp_info");
                            List<HashMap>hashMaps=JSON.parseArray(sp_info.toString(),HashMap.class);
                            if(hashMaps.size()>0){
                                bigItem1.sp_info.id = hashMaps.get(0).get("id").toString();
                                bigItem1.sp_info.company_id = hashMaps.get(0).get("company_id").toString();
                                bigItem1.sp_info.erp_spid = hashMaps.get(0).get("erp_spid").toString();
                                bigItem1.sp_info.sp_name = hashMaps.get(0).get("sp_name").toString();
                                bigItem1.sp_info.sp_gg = hashMaps.get(0).get("sp_gg").toString();
                                bigItem1.sp_info.sp_tymc = hashMaps.get(0).get("sp_tymc").toString();
                                bigItem1.sp_info.sp_unit = hashMaps.get(0).get("sp_unit").toString();
                                bigItem1.sp_info.picture_3 =hashMaps.get(0).get("sp_picture").toString();
                                bigItem1.sp_info.company_name =hashMaps.get(0).get("company_name").toString();
                                if(hashMaps.get(0).get("manufactor")!=null){
                                    bigItem1.sp_info.manufactor =hashMaps.get(0).get("manufactor").toString();
                                }else {
                                    bigItem1.sp_info.manufactor ="";
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else  if (hashMaps.get(i).get("msg_type").equals("7")) {

                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.viewType=-4;
                        JSONObject business_card = null;
                        try {
                            business_card = Data.getJSONObject(i).getJSONObject("business_card");
                            bigItem1.business_card.id = business_card.get("id").toString();
                            bigItem1.business_card.company_name =business_card.get("company_name").toString();
                            bigItem1.business_card.name =business_card.get("name").toString();
                            bigItem1.business_card.position =business_card.get("position").toString();
                            bigItem1.business_card.phone = business_card.get("phone").toString();
                            bigItem1.business_card.wx =business_card.get("wx").toString();
                            bigItem1.business_card.qq =business_card.get("qq").toString();
                            bigItem1.business_card.email =business_card.get("email").toString();
                            bigItem1.business_card.company_address = business_card.get("company_address").toString();
                            bigItem1.business_card.web_url =business_card.get("web_url").toString();
                            bigItem1.business_card.avatar =business_card.get("avatar").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(hashMaps.get(i).get("from_uid").equals(UserData.user_id)){
                        bigItem1.Message =false;//个人信息
                        bigItem1.from_id=UserData.user_id ;
                    }else {//对方信息
                        bigItem1.Message =true;
                        bigItem1.from_id=hashMaps.get(i).get("from_uid").toString();
                    }
                    bigItem1.from_uid_avatar = hashMaps.get(i).get("from_uid_avatar").toString();
                    bigItem1.dis_date = hashMaps.get(i).get("dis_date").toString();
                    bigItem1.id= hashMaps.get(i).get("id").toString();
                    // Only mode "2" copies msg_system onto the row.
                    bigItem1.msg_system= hashMaps.get(i).get("msg_system").toString();
                    ChatInterfaceList.add(i,bigItem1);//新加的从第一行加
                } else {
                    bigItem1 = new ChatInterfaceData();
                    bigItem1.viewType = -2;
                    bigItem1.text = hashMaps.get(i).get("content").toString();
                    bigItem1.dis_date = hashMaps.get(i).get("dis_date").toString();
                    bigItem1.id= "系统信息";
                    ChatInterfaceList.add(i,bigItem1);//新加的从第一行加
                }
            }
        }
    }
    /**
     * Linear search that returns true at the first user_id equal to the current user. An empty
     * list gives false.
     */
    private boolean RoomHasMy(List<HashMap> hashMapsUserlList) {
        boolean RoomHasMy = false;
        for (int i = 0; i < hashMapsUserlList.size(); i++) {
            if (hashMapsUserlList.get(i).get("user_id").equals(UserData.user_id)) {//用户存在
                RoomHasMy = true;
                return RoomHasMy;
            }
        }
        return RoomHasMy;
    }
    //权限申请
    private PermissionHelper mPermissionHelper;
    /**
     * A new helper is created for each request. onRequestPermissionsResult passes the outcome to
     * the latest one.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }
    /**
     * Camera permission set, used when poition is 1.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    private String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}; // 这里是你要申请的权限

    @Override
    public int getPermissionsRequestCode() {
        // Request code that PermissionHelper uses for its system permission dialog.
        return 10000;
    }
    @Override
    public String[] getPermissions() {
        String[] mPermissionsStr;
        // 0 is the gallery, which needs camera and storage; any other value is the camera alone.
        if(poition==0){//拍照还是相册;
            mPermissionsStr=mPermissions2;
        }else {
            mPermissionsStr=mPermissions;
        }
        return mPermissionsStr;
    }
    @Override
    public void requestPermissionsSuccess() {
        // Resumes the action that was waiting for permission. The camera path raises Phono first,
        // just like the direct path in Addbottom.
        if(poition==0){//拍照还是相册;
            setPictureSelector1();
        }else if(poition==1){
            ChatInterfaceData.Phono=true;
            setCamera1();
        }
    }

    @Override
    public void requestPermissionsFail() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 将结果交给PermissionHelper处理，未处理时交给父类
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void setPictureSelector1(){
        // Exactly one image (min and max 1) with compression on. onActivityResult reads
        // getCompressPath of the first result under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//相册功能，图片模式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .glideOverride(320, 480)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1,1)
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .compressMaxKB(4)//压缩门槛
                .compressWH(4,4)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    private void setCamera1(){
        // Request code 909 must match the camera case in onActivityResult, which reads the
        // compressed path of the shot.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 是否压缩 true or false
                .glideOverride(320, 480)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5,4)
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .compressMaxKB(4)//压缩门槛
                .compressWH(4,4)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(909);
    }

}
