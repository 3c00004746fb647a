/*
 * Shows the settings screen for one chat conversation, either a one-to-one chat or a group room,
 * picked by whether ChatInterfaceData.room_id is "0". onCreate clears the shared member list and
 * calls MessageFriendList. Its server reply fills hashMaps, hashMapsUserlList and listid, then
 * posts message 1 to handler, whose intview builds the Personal or Room panel on the main thread.
 * Taps either send a setting change (FriendParamSet, MessageRecordEmpty, MessageRoomSignout) or
 * fill static ChatInterfaceData fields and start another screen for a result, which
 * onActivityResult turns into label updates or a reload. Leaving through back returns result code
 * 20 with str in the "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListApp2;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.CustomDialogNotAppUpdata;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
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
聊天界面信息
 */
public class ChatInterfaceInfor extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**
     * View references for the one-to-one panel. They are looked up only inside Personal, so they
     * stay null when the Room panel is the one built. Click cases for this panel rely on Personal
     * having run first.
     */
    private LinearLayout back;
    private LinearLayout ll_personal;
    private LinearLayout ll_room;
    private CircleImageView personal_img;
    private LinearLayout personal_ll_complain;
    private LinearLayout personal_addroom;
    private LinearLayout personal_ll_delete;
    private LinearLayout personal_ll_checkBox1;
    private CheckBox personal_checkBox1;
    private LinearLayout personal_ll_checkBox2;
    private CheckBox personal_checkBox2;
    private LinearLayout personal_ll_checkBox3;
    private CheckBox personal_checkBox3;
    private  LinearLayout personal_add;
    private  LinearLayout personal_ll_look;
    private  LinearLayout personal_ll;
    private TextView personal_tv1,personal_addtv;

    /**
     * View references for the group panel, looked up only inside Room. When the one-to-one panel
     * is built instead, these stay null.
     */
    private RecyclerView room_recyclerView;
    private LinearLayout look_all;
    private LinearLayout room_ll_complain;
    private LinearLayout room_ll_delete;
    private LinearLayout room_one_1;
    private TextView  room_one_1tv,room_one_3tv,room_one_5tv;
    private LinearLayout room_one_2;
    private LinearLayout room_one_3;
    private LinearLayout room_one_4;
    private LinearLayout room_one_5;
    private LinearLayout room_out;
    private LinearLayout room_ll_checkBox1;
    private CheckBox room_checkBox1;
    private LinearLayout room_ll_checkBox2;
    private CheckBox room_checkBox2;
    private LinearLayout room_ll_checkBox3;
    private CheckBox room_checkBox3;
    private LinearLayout room_ll_checkBox4;
    private CheckBox room_checkBox4;

    /**
     * The parsed "data" array of the detail reply, one HashMap per JSON object. Nearly all code
     * reads only element 0 as the conversation record, so it needs at least one entry before
     * intview or any click handler reads it.
     */
    private List<HashMap> hashMaps=new ArrayList<HashMap>();
    /**
     * Members taken from user_list of the first record, one map per member, read by the keys
     * user_id, username, avatar, my_friend_list_id, my_friend_type and room_role.
     */
    private List<HashMap> hashMapsUserlList=new ArrayList<HashMap>();
    /**
     * The raw "data" array of the last successful detail reply. It is kept next to hashMaps
     * because Room needs the nested room_info object as a JSONObject.
     */
    private JSONArray Data=new JSONArray();
    /**
     * Copied from the first record in Personal. When personal_ll is tapped, "2" opens
     * ChatInterfaceInforMore and any other value opens NewFriendAccept.
     */
    private String friend_type="";//好友关系
//Recycler----------------------------

   private MyProductAdapter adapter;
    /**
     * Scratch reference reused for every grid item built in the Personal and Room loops. Each
     * iteration replaces it with a new object before it is added, so list entries are never
     * shared.
     */
    Tab1RecyclerViewData bigItem1=null;
    /**
     * Items shown in the room grid: at most 18 or 19 members, plus the add tile and sometimes the
     * member-list tile. ChatInterfaceData.roomcontentList receives every member instead.
     */
    private List<Tab1RecyclerViewData> contentList=new ArrayList<>();

    /**
     * Room name and scan code read from room_info in Room. Later they are handed to the room name
     * editor and the QR code screen.
     */
    private String room_name="";
    private String scan_code="";


    /**
     * Id of the first record. FriendParamSet sends it as "id", and the name editors receive it as
     * SettingNoteslist_id. It stays empty until a status 1 reply arrives.
     */
    private String listid="";

    /**
     * Text returned to the caller in the "data" extra by back. It is set to "nickname" after a
     * name change, and to "str" after clearing history or changing the blacklist flag. Otherwise
     * it stays empty.
     */
    private String str="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the back button is wired here. The rest of the screen waits for the detail reply,
        // because both panels need hashMaps to be filled.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chatinterfaceinfor);
        ActivityScreenAdaptation();
        // Registers this activity with the shared ChatInterfaceData store before any views are
        // looked up.
        ChatInterfaceData.AddActivity(this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        // Cleared before the first load because Personal and Room only append to this shared list.
        // Without the clear, members left over from an earlier conversation would stay in it.
        ChatInterfaceData.roomcontentList.clear();
        // Mode "1" redraws the screen without first checking whether the current user is still a
        // member.
        MessageFriendList("1");
    }
    /**
     * 获取会话详情及成员列表
     * */
    private void MessageFriendList(final String Identification) {
        // Sends the conversation id from ChatInterfaceData.messagelist_id. Identification controls
        // what happens after a status 1 reply: "1" always redraws, while "2" first runs RoomHasMy.
        // Mode "2" is used after nickname edits, room_checkBox4 changes and
        // ChatInterfaceInforhandler messages. Mode "1" is used on first load and after group
        // management.
        Map<String, String> pas = initParams("MessageFriendList");
        pas.put("id", ChatInterfaceData.messagelist_id);
        // The callback only stores the parsed data and posts message 1. All view building happens
        // in intview through handler.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the reply is handed to the inherited
                    // Retstatustrue, and retvalue is not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            Data=retvalue.getJSONArray("data");
                            // fastjson turns each JSON object into a HashMap, so later code reads
                            // fields with get("key").toString(). Numbers and strings are compared
                            // as text against values such as "0".
                            hashMaps= JSON.parseArray(Data.toString(),HashMap.class);
                            // The mute, top and black flags are stored on ChatInterfaceData as
                            // strings. Personal and Room set the checkboxes from them, and
                            // FriendParamSet overwrites one after a successful change.
                            ChatInterfaceData.is_mute=hashMaps.get(0).get("is_mute").toString();
                            ChatInterfaceData.is_top=hashMaps.get(0).get("is_top").toString();
                            ChatInterfaceData.is_black=hashMaps.get(0).get("is_black").toString();
                            listid=hashMaps.get(0).get("id").toString();
                            hashMapsUserlList= JSON.parseArray(Data.getJSONObject(0).getJSONArray("user_list").toString(),HashMap.class);
                            if (Identification.equals("1")){
                                    handler.sendEmptyMessage(1);
                            }
                            else if (Identification.equals("2")){
                                // Example: a reload in mode "2" after a member edit returns a
                                // user_list with no entry whose user_id equals UserData.user_id.
                                // ChatInterfaceInforEnten is then set false and MessageActivity
                                // replaces this screen instead of redrawing it.
                                if (RoomHasMy()==false){//没有了我
                                    ChatInterfaceData.ChatInterfaceInforEnten=false;
                                    openActivityandfinish(MessageActivity.class,"MessageActivity");
                                }else {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                        else if (retvalue.getInt("status") == 0) {
                            // On status 0, hashMaps is emptied before message 1 is posted. intview
                            // then returns at once, so no panel is built or rebuilt; only a
                            // non-empty msg is shown.
                            hashMaps=new ArrayList<HashMap>();
                            new JSONArray();
                            handler.sendEmptyMessage(1);
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }
                        else {
                            // Any status other than 0 or 1 shows msg if it has one, then passes
                            // the whole reply to ForcedExit.
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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
     * 判断房间里有没有我
     * */
    private boolean RoomHasMy() {
        // A linear scan over the member list that compares each user_id with UserData.user_id and
        // stops at the first match. An empty list gives false, so a reload in mode "2" that
        // returns no members leaves the screen.
        boolean HasMy=false;
        for (int i = 0; i < hashMapsUserlList.size(); i++) {
            if (hashMapsUserlList.get(i).get("user_id").equals(UserData.user_id)){
                HasMy=true;
                break;
            }
        }
        return HasMy;
    }

    private void back() {
        // Used by the Back key, the back button, a successful history clear and a successful
        // blacklist change. The caller always gets result code 20, with str under "data" even when
        // str is empty.
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20,data);
        finish();
    }


    /**
     * This handler is created while the activity is being built on the main thread, so intview
     * runs there. Only what == 1 is handled. A JSONException from Room is printed, and the panel
     * may then be left partly built.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what==1){
                try {
                    intview();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg);
        };
    };
    /**
     * Returns at once when hashMaps is empty, which happens after a status 0 reply. A
     * ChatInterfaceData.room_id of "0" means a one-to-one chat and builds Personal; any other
     * value builds Room. puplic runs after either branch.
     */
    private void intview() throws JSONException {
        if (hashMaps.isEmpty()) {
            return;
        }
        ll_personal = (LinearLayout) findViewById(R.id.ll_personal);
        ll_room = (LinearLayout) findViewById(R.id.ll_room);
        if (ChatInterfaceData.room_id.equals("0")){
            Personal();
        }else {
            Room();
        }
        puplic();
    }

    /**
     * Builds the one-to-one panel. It makes ll_personal visible, wires the listeners, appends
     * every member to both contentList and ChatInterfaceData.roomcontentList with viewType 15 and
     * intimg 1, sets the three toggles and loads the avatar.
     */
    private void Personal() { //个人聊天
        ll_personal.setVisibility(View.VISIBLE);
        friend_type= hashMaps.get(0).get("friend_type").toString();
        personal_ll_complain=(LinearLayout)findViewById(R.id.personal_ll_complain);
        personal_ll_complain.setOnClickListener(this);

        personal_addroom=(LinearLayout)findViewById(R.id.personal_addroom);
        personal_addroom.setOnClickListener(this);

        personal_ll_delete=(LinearLayout)findViewById(R.id.personal_ll_delete);
        personal_ll_delete.setOnClickListener(this);
        personal_ll_checkBox1=(LinearLayout)findViewById(R.id.personal_ll_checkBox1);
        personal_ll_checkBox1.setOnClickListener(this);
        personal_checkBox1=(CheckBox)findViewById(R.id.personal_checkBox1);
        personal_ll_checkBox2=(LinearLayout)findViewById(R.id.personal_ll_checkBox2);
        personal_ll_checkBox2.setOnClickListener(this);
        personal_checkBox2=(CheckBox)findViewById(R.id.personal_checkBox2);
        personal_ll_checkBox3=(LinearLayout)findViewById(R.id.personal_ll_checkBox3);
        personal_ll_checkBox3.setOnClickListener(this);
        personal_checkBox3=(CheckBox)findViewById(R.id.personal_checkBox3);
        for (int i = 0; i <hashMapsUserlList.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType=15;
            bigItem1.intimg=1;
            bigItem1.user_id = hashMapsUserlList.get(i).get("user_id").toString();
            bigItem1.name = hashMapsUserlList.get(i).get("username").toString();
            bigItem1.avatar = hashMapsUserlList.get(i).get("avatar").toString();
            contentList.add(bigItem1);
            ChatInterfaceData.roomcontentList.add(bigItem1);
        }
        // Each toggle is unchecked only for "0"; any other value checks it. For example, is_mute
        // "1" leaves personal_checkBox1 checked.
        if (ChatInterfaceData.is_mute.equals("0")){
            personal_checkBox1.setChecked(false);
        }else {
            personal_checkBox1.setChecked(true);
        }
        if (ChatInterfaceData.is_top.equals("0")){
            personal_checkBox2.setChecked(false);
        }else {
            personal_checkBox2.setChecked(true);
        }

        if (ChatInterfaceData.is_black.equals("0")){
            personal_checkBox3.setChecked(false);
        }else {
            personal_checkBox3.setChecked(true);
        }



        personal_add=(LinearLayout)findViewById(R.id.personal_add);
        personal_add.setOnClickListener(this);

        personal_ll_look=(LinearLayout)findViewById(R.id.personal_ll_look);
        personal_ll_look.setOnClickListener(this);

        personal_ll=(LinearLayout)findViewById(R.id.personal_ll);
        personal_ll.setOnClickListener(this);
        personal_img=(CircleImageView)findViewById(R.id.personal_img);
        personal_tv1=(TextView)findViewById(R.id.personal_tv1);
        personal_tv1.setText(ChatInterfaceData.nickname);
        personal_addtv=(TextView)findViewById(R.id.personal_addtv);
        // friend_type "2" shows the delete label and hides personal_add. Any other value shows the
        // add-to-contacts label and keeps personal_add visible, which is the only label its click
        // case acts on.
        if (hashMaps.get(0).get("friend_type").equals("2")){//店家好友
            personal_addtv.setText("删除好友");
            personal_add.setVisibility(View.GONE);
        }else {
            personal_addtv.setText("添加到通讯录");//添加到通讯录
            personal_add.setVisibility(View.VISIBLE);
        }
        // Loads the first member's avatar into personal_img, using act_heart2 as both the
        // placeholder and the error image, with a target size of 150 by 150. Memory and disk
        // caching are both turned off, so the image is fetched again each time the panel is built.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.act_heart2).override(150, 150).error(act.getResources().getDrawable(R.drawable.act_heart2));
        Glide.with(act)
                .load(hashMapsUserlList.get(0).get("avatar").toString()).apply(options) //图片加载出来前 加载的图片，可以和上述占位符图片一样，可以不一样
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(personal_img);
    }

    /**
     * Builds the group panel. It first copies room_info fields and the current user's
     * room_user_role into ChatInterfaceData, then sets labels, toggles and the member grid. A
     * missing room_info key makes getString throw JSONException, which stops the build and reaches
     * handler.
     */
    private void Room() throws JSONException {
        ChatInterfaceData.ChatInterfaceInforRoom_info=Data.getJSONObject(0).getJSONObject("room_info");
        room_name=ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_name").toString();
        scan_code=ChatInterfaceData.ChatInterfaceInforRoom_info.getString("scan_code").toString();
        ChatInterfaceData.room_notice=ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_notice").toString();
        ChatInterfaceData.room_user_role=hashMaps.get(0).get("room_user_role").toString();
        ll_room.setVisibility(View.VISIBLE);
        room_one_5tv=(TextView)findViewById(R.id.room_one_5tv);
        room_one_5tv.setText(hashMaps.get(0).get("room_nickname").toString());
        room_one_3tv=(TextView)findViewById(R.id.room_one_3tv);
        room_one_3tv.setText(ChatInterfaceData.room_notice);
        room_one_1tv=(TextView)findViewById(R.id.room_one_1tv);
        room_one_1tv.setText(room_name);

        room_ll_complain=(LinearLayout)findViewById(R.id.room_ll_complain);
        room_ll_complain.setOnClickListener(this);

        room_ll_delete=(LinearLayout)findViewById(R.id.room_ll_delete);
        room_ll_delete.setOnClickListener(this);

        room_one_1=(LinearLayout)findViewById(R.id.room_one_1);
        room_one_1.setOnClickListener(this);

        room_one_2=(LinearLayout)findViewById(R.id.room_one_2);
        room_one_2.setOnClickListener(this);

        room_one_3=(LinearLayout)findViewById(R.id.room_one_3);
        room_one_3.setOnClickListener(this);

        room_one_4=(LinearLayout)findViewById(R.id.room_one_4);
        room_one_4.setOnClickListener(this);

        room_one_5=(LinearLayout)findViewById(R.id.room_one_5);
        room_one_5.setOnClickListener(this);

        room_out=(LinearLayout)findViewById(R.id.room_out);
        room_out.setOnClickListener(this);

        room_ll_checkBox1=(LinearLayout)findViewById(R.id.room_ll_checkBox1);
        room_ll_checkBox1.setOnClickListener(this);
        room_checkBox1=(CheckBox)findViewById(R.id.room_checkBox1);
        room_ll_checkBox2=(LinearLayout)findViewById(R.id.room_ll_checkBox2);
        room_ll_checkBox2.setOnClickListener(this);
        room_checkBox2=(CheckBox)findViewById(R.id.room_checkBox2);

        room_ll_checkBox3=(LinearLayout)findViewById(R.id.room_ll_checkBox3);
        room_ll_checkBox3.setOnClickListener(this);
        room_checkBox3=(CheckBox)findViewById(R.id.room_checkBox3);
        // is_save_card "0" unchecks room_checkBox3, and any other value checks it. The same rule
        // then applies to mute, top and is_disp_nickname below.
        if (hashMaps.get(0).get("is_save_card").equals("0")){
            room_checkBox3.setChecked(false);
        }else {
            room_checkBox3.setChecked(true);
        }
        room_ll_checkBox4=(LinearLayout)findViewById(R.id.room_ll_checkBox4);
        room_ll_checkBox4.setOnClickListener(this);
        room_checkBox4=(CheckBox)findViewById(R.id.room_checkBox4);

        if (ChatInterfaceData.is_mute.equals("0")){
            room_checkBox1.setChecked(false);
        }else {
            room_checkBox1.setChecked(true);
        }
        if (ChatInterfaceData.is_top.equals("0")){
            room_checkBox2.setChecked(false);
        }else {
            room_checkBox2.setChecked(true);
        }
        if (hashMaps.get(0).get("is_disp_nickname").equals("0")){
            room_checkBox4.setChecked(false);
        }else {
            room_checkBox4.setChecked(true);
        }


//Recycler----------------------------
        room_recyclerView=(RecyclerView)findViewById(R.id.room_recyclerView);
        look_all=(LinearLayout)findViewById(R.id.look_all);
        look_all.setOnClickListener(this);
        // Role "1" caps the grid at 18 members, leaving room for two tiles: intimg 2 to add
        // members and intimg 3 for the member list. Other roles get 19 members plus the add tile.
        // Either way the grid holds at most 20 cells, which is four rows of five. Example: 25
        // members with role "1" put 18 members plus 2 tiles in contentList, all 25 in
        // roomcontentList, and make look_all visible.
        if (ChatInterfaceData.room_user_role.equals("1")){
            if (hashMapsUserlList.size()>18){
                look_all.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i <hashMapsUserlList.size(); i++) {
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType=15;
                bigItem1.intimg=1;
                bigItem1.room_id = hashMaps.get(0).get("room_id").toString();
                bigItem1.user_id = hashMapsUserlList.get(i).get("user_id").toString();
                bigItem1.name = hashMapsUserlList.get(i).get("username").toString();
                bigItem1.avatar = hashMapsUserlList.get(i).get("avatar").toString();
                bigItem1.my_friend_list_id = hashMapsUserlList.get(i).get("my_friend_list_id").toString();
                bigItem1.my_friend_type = hashMapsUserlList.get(i).get("my_friend_type").toString();
                bigItem1.room_role = hashMapsUserlList.get(i).get("room_role").toString();
                // Only the grid is capped. roomcontentList still receives every member for screens
                // opened later.
                if (i<18){
                    contentList.add(bigItem1);
                }
                ChatInterfaceData.roomcontentList.add(bigItem1);

            }
            // Action tiles carry no member fields, and the click listener tells them apart only by
            // intimg 2 or 3.
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType=15;
            bigItem1.intimg=2;
            contentList.add(bigItem1);
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType=15;
            bigItem1.intimg=3;
            contentList.add(bigItem1);

        }else {
            // With 20 or more members, look_all appears, because only the first 19 fit beside the
            // single add tile.
            if (hashMapsUserlList.size()>19){
                look_all.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i <hashMapsUserlList.size(); i++) {
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType=15;
                bigItem1.intimg=1;
                bigItem1.room_id = hashMaps.get(0).get("room_id").toString();
                bigItem1.user_id = hashMapsUserlList.get(i).get("user_id").toString();
                bigItem1.name = hashMapsUserlList.get(i).get("username").toString();
                bigItem1.avatar = hashMapsUserlList.get(i).get("avatar").toString();
                bigItem1.my_friend_list_id = hashMapsUserlList.get(i).get("my_friend_list_id").toString();
                bigItem1.my_friend_type = hashMapsUserlList.get(i).get("my_friend_type").toString();
                bigItem1.room_role = hashMapsUserlList.get(i).get("room_role").toString();
                if (i<19){
                    contentList.add(bigItem1);
                }
                ChatInterfaceData.roomcontentList.add(bigItem1);
            }
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType=15;
            bigItem1.intimg=2;
            contentList.add(bigItem1);

        }

        // Five columns per row, so the 20-cell cap above fills at most four rows.
        GridLayoutManager layoutManager=new GridLayoutManager(this,5);
        //每行五列


        room_recyclerView.setLayoutManager(layoutManager);
        // A new adapter is made on every Room build, so a reload attaches a fresh adapter to the
        // refilled contentList.
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        room_recyclerView.setAdapter(adapter);

        // Clicks are dispatched by intimg. Tile 2 opens GroupChat with type "2", tile 3 opens it
        // with type "3", both for request 2000. For a member tile, my_friend_list_id "0" and any
        // my_friend_type other than "2" open NewFriendAccept for request 300. my_friend_type "2"
        // opens ChatInterfaceInforMore for request 100.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (contentList.get(pos).intimg==2){//新增群成员
                    ChatInterfaceData.GroupChatActivitytype = "2";
                    ChatInterfaceData.GroupChatActivityName = "选择好友";
                    Intent intent = new Intent(act, GroupChat.class);
                    startActivityForResult(intent, 2000);
                }else  if (contentList.get(pos).intimg==3){//群聊成员
                    ChatInterfaceData.GroupChatActivitytype = "3";
                    ChatInterfaceData.GroupChatActivityName = "群聊成员";
                    Intent intent = new Intent(act, GroupChat.class);
                    startActivityForResult(intent, 2000);
                }else {
                    if (contentList.get(pos).my_friend_list_id.equals("0")) {//我还不是好友
                        ChatInterfaceData.NewFriendAcceptfriend_type="0";//不是店里来的
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id = contentList.get(pos).user_id;
                        Intent intent = new Intent(act, NewFriendAccept.class);
                        startActivityForResult(intent, 300);
                    } else if (contentList.get(pos).my_friend_type.equals("2")){//已经是店家好友
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id = contentList.get(pos).user_id;
                        Intent intent = new Intent(act, ChatInterfaceInforMore.class);
                        startActivityForResult(intent, 100);
                    }else{//是普通好友
                        ChatInterfaceData.NewFriendAcceptfriend_type="0";//不是店里来的
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id = contentList.get(pos).user_id;
                        Intent intent = new Intent(act, NewFriendAccept.class);
                        startActivityForResult(intent, 300);
                    }


                }
            }
            });

        // Assigned again on each Room build. Message 1 clears both lists first, because the Room
        // loops only append, then reloads in mode "2" so a user who left the room is sent to
        // MessageActivity.
        ChatInterfaceInforhandler=new Handler(){
            public void handleMessage(Message msg) {
                if (msg.what==1){
                    ChatInterfaceData.roomcontentList.clear();
                    contentList.clear();
                    MessageFriendList("2");
                }
                super.handleMessage(msg);
            };
        };




        // room_type "1" to "4" is copied into RoomTypetype. Any other value leaves RoomTypetype at
        // whatever it held before.
        if (ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_type").equals("1")) {//圈子
            ChatInterfaceData.RoomTypetype="1";
        }
        else if (ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_type").equals("2")) {//讨论
            ChatInterfaceData.RoomTypetype="2";
        }
        else if (ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_type").equals("3")) {//专业
            ChatInterfaceData.RoomTypetype="3";
        }
        else if (ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_type").equals("4")) {//其他
            ChatInterfaceData.RoomTypetype="4";
        }
        // Area and introduction are copied as they are, and a missing key throws JSONException
        // before Roomavatar is set.
        ChatInterfaceData.RoomAreaarea=ChatInterfaceData.ChatInterfaceInforRoom_info.getString("area");
        ChatInterfaceData.Room_room_introduce=ChatInterfaceData.ChatInterfaceInforRoom_info.getString("room_introduce");
        // is_verify "0" stays "0", and any other value is stored as "1".
        if (ChatInterfaceData.ChatInterfaceInforRoom_info.getString("is_verify").equals("0")) {//不需要验证
            ChatInterfaceData.Room_is_verify="0";
        }else {
            ChatInterfaceData.Room_is_verify="1";
        }

        // The avatar_url of the first record becomes the shared Roomavatar.
        ChatInterfaceData.Roomavatar=hashMaps.get(0).get("avatar_url").toString();


    }
    private void puplic() {
    }

    /**
     * 按键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key goes through back, so the caller always gets result 20 and str. Returning
        // true consumes the key. Other keys return false without calling super.onKeyDown.
        boolean result = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Every case first asks ButtonUtils.isFastDoubleClick with the view id and does nothing
        // when it returns true. Cases for both panels share this switch, but only the views wired
        // in Personal or Room have this listener.
        switch (v.getId()) {
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    back();
                }
                break;
            case R.id.personal_ll://个人信息
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // Both branches pass the first record's friend_id. A friend_type of "2" opens
                    // ChatInterfaceInforMore for request 100. Any other value sets
                    // NewFriendAcceptfriend_type "0" and opens NewFriendAccept for request 300.
                    if (friend_type.equals("2")){//店家
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id=hashMaps.get(0).get("friend_id").toString();
                        Intent intent = new Intent(act, ChatInterfaceInforMore.class);
                        startActivityForResult(intent, 100);
                    }else {//普通好友
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id=hashMaps.get(0).get("friend_id").toString();
                        ChatInterfaceData.NewFriendAcceptfriend_type="0";//不是店里来的
                        Intent intent = new Intent(act, NewFriendAccept.class);
                        startActivityForResult(intent, 300);
                    }



                }
                break;
            case R.id.personal_ll_checkBox1://消息免打扰
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The box is flipped before the request, and the new state is sent: a checked
                    // box becomes "0", an unchecked one becomes "1". The second argument picks the
                    // field: "1" mute, "2" top, "3" black, "5" save card, "6" display nickname.
                    if (personal_checkBox1.isChecked()){
                        personal_checkBox1.setChecked(false);
                        FriendParamSet("0","1");
                    }else {
                        personal_checkBox1.setChecked(true);
                        FriendParamSet("1","1");
                    }

                }
                break;
            case R.id.personal_ll_checkBox2://消息置顶
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (personal_checkBox2.isChecked()){
                        personal_checkBox2.setChecked(false);
                        FriendParamSet("0","2");
                    }else {
                        personal_checkBox2.setChecked(true);
                        FriendParamSet("1","2");
                    }

                }
                break;
            case R.id.personal_ll_checkBox3://加入黑名单
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (personal_checkBox3.isChecked()){
                        personal_checkBox3.setChecked(false);
                        // Code "3" changes the blacklist flag. On success FriendParamSet leaves
                        // the screen whether the new value is "0" or "1".
                        FriendParamSet("0","3");
                    }else {
                        personal_checkBox3.setChecked(true);
                        FriendParamSet("1","3");
                    }

                }
                break;
            case R.id.personal_addroom://发起群聊
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // GroupChatActivitytype "1" starts a new group chat from this one-to-one chat.
                    // The result arrives under request 200.
                    ChatInterfaceData.GroupChatActivitytype="1";
                    ChatInterfaceData.GroupChatActivityName="发起群聊";

                    Intent intent = new Intent(act, GroupChat.class);
                    startActivityForResult(intent, 200);
                }
                break;

            case R.id.personal_ll_look://查看用户已购商品
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // SPListApp2 reads its setup from static AllSanpDate fields, so they are all
                    // written before the start: list type "2072", method AppSpList at
                    // AppAphUrl.URLApi, empty field and company id, and operation type "2".
                    AllSanpDate.SPListApp2Type = "2072";//购买商品列表
                    AllSanpDate.func_method_url=AppAphUrl.URLApi;
                    AllSanpDate.func_method="AppSpList";
                    AllSanpDate.func_value_field="";
                    AllSanpDate.SPListApp2Companyid="";
                    AllSanpDate.SPListApp2OperationType="2";//查看产品接口
                    Intent intent = new Intent(act, SPListApp2.class);
                    startActivityForResult(intent, 700);
                }
                break;
            case R.id.personal_ll_delete://清空聊天记录
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The empty second argument is not read by the dialog. The "ll_delete" tag
                    // makes the confirm button call MessageRecordEmpty.
                    ShowOkAndCanceldialog("是否清空通话记录","","ll_delete");
                }
                break;

            case R.id.personal_ll_complain://投诉
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    Intent intent = new Intent(act, MessageComplaint.class);
                    startActivityForResult(intent, 100);
                }
                break;

            case R.id.personal_add://添加到通讯录
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The label text chooses the action. Only the add label copies the first
                    // record's nickname and friend_id into the JoinFriend fields and opens
                    // JoinFriend for request 100.
                    if (personal_addtv.getText().equals("添加到通讯录")){
                        ChatInterfaceData.JoinFriendfriend_name=hashMaps.get(0).get("nickname").toString();
                        ChatInterfaceData.JoinFriendfriend_id=hashMaps.get(0).get("friend_id").toString();
                        Intent intent = new Intent(act, JoinFriend.class);
                        startActivityForResult(intent, 100);
                    }else if (personal_addtv.getText().equals("删除好友")){

                    }

                }
                break;


//            Room----------------------------------------------------
            case R.id.room_ll_checkBox4://显示群名片昵称
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (room_checkBox4.isChecked()){
                        room_checkBox4.setChecked(false);
                        // Code "6" is is_disp_nickname. On success FriendParamSet reloads in mode
                        // "2" and shows the server message.
                        FriendParamSet("0","6");
                    }else {
                        room_checkBox4.setChecked(true);
                        FriendParamSet("1","6");
                    }

                }
                break;
            case R.id.look_all://查看全部群成员
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // At this point ChatInterfaceData.roomcontentList holds every member, while
                    // the grid holds only the first 18 or 19.
                    Intent intent = new Intent(act, RoomLookPeople.class);
                    startActivityForResult(intent, 100);
                }
                break;

            case R.id.room_ll_checkBox1://消息免打扰
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (room_checkBox1.isChecked()){
                        room_checkBox1.setChecked(false);
                        FriendParamSet("0","1");
                    }else {
                        room_checkBox1.setChecked(true);
                        FriendParamSet("1","1");
                    }

                }
                break;
            case R.id.room_ll_checkBox2://消息置顶
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (room_checkBox2.isChecked()){
                        room_checkBox2.setChecked(false);
                        FriendParamSet("0","2");
                    }else {
                        room_checkBox2.setChecked(true);
                        FriendParamSet("1","2");
                    }

                }
                break;
            case R.id.room_ll_checkBox3://保存到通讯录
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    if (room_checkBox3.isChecked()){
                        room_checkBox3.setChecked(false);
                        // Code "5" sends is_save_card, and a successful reply changes no shared
                        // flag.
                        FriendParamSet("0","5");
                    }else {
                        room_checkBox3.setChecked(true);
                        FriendParamSet("1","5");
                    }

                }
                break;

            case R.id.room_one_1://群聊名称
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // SettingNotes is set up as a type "2" editor, prefilled with room_name and
                    // listid. On request 200, non-empty returned text is written to room_one_1tv
                    // and ChatInterfaceData.nickname.
                    ChatInterfaceData.SettingNotesActivityExplanation="群聊名称";
                    ChatInterfaceData.SettingNotesActivityName="群名片";
                    ChatInterfaceData.SettingNotesActivitytype="2";
                    ChatInterfaceData.SettingNotesActivitynickname=room_name;
                    ChatInterfaceData.SettingNoteslist_id=listid;
                    ChatInterfaceData.SettingNotesinterface="0";
                    Intent intent = new Intent(act, SettingNotes.class);
                    startActivityForResult(intent, 200);
                }
                break;

            case R.id.room_one_2://群二维码名片
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The QR screen receives the room name, the scan code and the first record's
                    // avatar_url through static fields before it starts.
                    ChatInterfaceData.RoomphQRCodename=room_name;
                    ChatInterfaceData.RoomphQRCodenumber=scan_code;
                    ChatInterfaceData.RoomphQRCodeurl=hashMaps.get(0).get("avatar_url").toString();
                    Intent intent = new Intent(act, RoomphQRCode.class);
                    startActivityForResult(intent, 400);
                }
                break;

            case R.id.room_one_3://群公告
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // On request 500, non-empty returned text replaces both room_one_3tv and
                    // ChatInterfaceData.room_notice.
                    ChatInterfaceData.RoomAnnouncementActivityName="群公告";
                    Intent intent = new Intent(act, RoomAnnouncement.class);
                    startActivityForResult(intent, 500);
                }
                break;

            case R.id.room_one_4://群管理
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // Role "1" opens RoomManagement for request 600, which reloads in mode "1".
                    // Role "0" gets a one-button notice, and any other role does nothing.
                    if (ChatInterfaceData.room_user_role.equals("1")){
                        Intent intent = new Intent(act, RoomManagement.class);
                        startActivityForResult(intent, 600);
                    }else if (ChatInterfaceData.room_user_role.equals("0")){
                        CustomDialogRoom("只有群主和管理员才能对群管理进行设置");
                    }

                }
                break;

            case R.id.room_one_5://我在本群的昵称
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // A type "3" editor prefilled with the current room_nickname. A non-empty
                    // result under request 300 reloads in mode "2".
                    ChatInterfaceData.SettingNoteslist_id=listid;
                    ChatInterfaceData.SettingNotesActivityExplanation="设置在群里的昵称";
                    ChatInterfaceData.SettingNotesActivityName="我在本群的昵称";
                    ChatInterfaceData.SettingNotesActivitynickname=hashMaps.get(0).get("room_nickname").toString();
                    ChatInterfaceData.SettingNotesActivitytype="3";
                    ChatInterfaceData.SettingNotesinterface="0";
                    Intent intent = new Intent(act, SettingNotes.class);
                    startActivityForResult(intent, 300);
                }
                break;

            case R.id.room_ll_complain://投诉
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    Intent intent = new Intent(act, MessageComplaint.class);
                    startActivityForResult(intent, 100);
                }
                break;

            case R.id.room_ll_delete://清空聊天记录
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    ShowOkAndCanceldialog("是否清空通话记录","","ll_delete");
                }
                break;

            case R.id.room_out://退出群聊
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                } else {
                    // The list holds only the current user's id. listtoJson turns it into the
                    // user_id_array text that MessageRoomSignout sends.
                    List<String> Allid=new ArrayList<String>();
                    Allid.add(UserData.user_id);
                    MessageRoomSignout(listtoJson(Allid));
                }
                break;
        }
    }

    private void CustomDialogRoom(String str) {
        // A single confirm button that only dismisses the dialog. No request follows.
        CustomDialogNotAppUpdata.Builder builder = new CustomDialogNotAppUpdata.Builder(act, true);
        builder.setMessage(str);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 退出房间
     * */
    private void MessageRoomSignout(String user_id_array) {
        // Uses the room_id of the first record. On status 1 it calls openActivityandfinish for
        // MessageActivity and then shows msg. On status 0 it only shows msg. Any other status
        // shows msg and calls ForcedExit.
        Map<String, String> pas = initParams("MessageRoomSignout");
        pas.put("room_id", hashMaps.get(0).get("room_id").toString());
        pas.put("user_id_array", user_id_array);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            openActivityandfinish(MessageActivity.class,"MessageActivity");
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }

                        }
                        else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }
                        else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are shared by several screens. 100 serves ChatInterfaceInforMore,
        // MessageComplaint, JoinFriend and RoomLookPeople. 200 serves GroupChat from a one-to-one
        // chat and the room name editor. 300 serves NewFriendAccept and the room nickname editor.
        // Each branch ignores a null result intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {//加入通讯录和投诉
                // The size check keeps get(0) off an empty list. When the first notice id matches
                // this conversation's messagelist_id, the title is refreshed from
                // ChatInterfaceData.nickname, and str becomes "nickname" so the caller learns of
                // the change.
                if (ChatInterfaceData.MessageActivity_tab2Noticelistid.size()>0&&ChatInterfaceData.MessageActivity_tab2Noticelistid.get(0).equals(ChatInterfaceData.messagelist_id)) {//昵称有变化
                    personal_tv1.setText(ChatInterfaceData.nickname);
                    str="nickname";
                }
                if (!data.getStringExtra("data").equals("")) {
                    if (data.getStringExtra("data").equals("nickname")) {
                        // A "nickname" extra only refreshes the title in a one-to-one chat, where
                        // personal_tv1 has been looked up.
                        if (ChatInterfaceData.room_id.equals("0")) {//昵称变化
                            personal_tv1.setText(ChatInterfaceData.nickname);
                            str="nickname";
                        }

                    }
                }
            }
        }else if (requestCode == 200) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){
                    room_one_1tv.setText(data.getStringExtra("data").toString());//群聊名称
                    ChatInterfaceData.nickname=data.getStringExtra("data").toString();
                    str="nickname";
                }

            }
        }else if (requestCode == 300) {//设置群界面的昵称
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){

                    // Both lists are cleared before reloading, because Room only appends. Mode "2"
                    // then leaves the screen if the user is no longer a member.
                    ChatInterfaceData.roomcontentList.clear();
                    contentList.clear();
                    MessageFriendList("2");
                }
            }
        }else if (requestCode == 400) {//群二维码
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){

                }
            }
        }else if (requestCode == 500) {//群公告
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){
                    room_one_3tv.setText(data.getStringExtra("data").toString());//群公告
                    ChatInterfaceData.room_notice=data.getStringExtra("data").toString();
                }
            }
        }else if (requestCode == 600) {//群管理
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){
                    ChatInterfaceData.roomcontentList.clear();
                    contentList.clear();
                    // A group management change reloads in mode "1", which redraws without the
                    // membership check.
                    MessageFriendList("1");
                }
            }
        }else if (requestCode == 2000) {//邀请群成员发起群聊回调
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){

                }
            }
        }
    }

    private void ShowOkAndCanceldialog(String str, final String id, final String Identification) {
        // The positive button, labelled cancel, only dismisses. The negative button, labelled
        // confirm, dismisses and then runs the action named by Identification; "ll_delete" is the
        // only action handled.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage(str);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (Identification.equals("ll_delete")){//删除聊天记录
                            MessageRecordEmpty();
                        }

                    }
                });

        builder.create().show();
    }
    /**
     * 清空聊天记录
     * */
    private void MessageRecordEmpty() {
        // Sends friend_id when the first record's room_id is "0", and room_id otherwise, never
        // both. On status 1 it shows msg, sets str to "str" and leaves through back.
        Map<String, String> pas = initParams("MessageRecordEmpty");
        if (hashMaps.get(0).get("room_id").toString().equals("0")) {//0：个人聊天，>0：群id
            pas.put("friend_id",hashMaps.get(0).get("friend_id").toString()); //好友id
        }else {
            pas.put("room_id",hashMaps.get(0).get("room_id").toString());   //群id

        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            str="str";
                            back();
                        }
                        else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }
                        else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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
     * 好友参数设置*/

    private void FriendParamSet(final String id, final String Identification) {
        // Always sends "id" = listid, plus the one field chosen by Identification with the value
        // id. An unknown code sends only "id". On status 1 the matching ChatInterfaceData flag is
        // updated. Code "3" also calls AddClearlistid and leaves with str "str". Code "6" clears
        // both lists, reloads in mode "2" and shows msg.
        Map<String, String> pas = initParams("FriendParamSet");
        pas.put("id", listid);
        if (Identification.equals("1")){
            pas.put("is_mute", id);//不为空则表示设置状态，0取消免打扰，1设置免打扰
        }
        else if (Identification.equals("2")){
            pas.put("is_top", id);//不为空则表示设置状态，0取消置顶，1设置置顶
        }else if (Identification.equals("3")){
            pas.put("is_black", id);//不为空则表示设置状态，0取消黑名单，1设置黑名单
        }
        else if (Identification.equals("4")){
            pas.put("nickname", id);//不为空则表示设置状态，"昵称是填入的"
        }
        else if (Identification.equals("5")){//保存到通讯录(友友)
            pas.put("is_save_card", id);//不为空则表示设置状态
        }else if (Identification.equals("6")){//群名片昵称
            pas.put("is_disp_nickname", id);//不为空则表示设置状态
        }

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (Identification.equals("1")) {
                                ChatInterfaceData.is_mute=id;
                            }
                            if (Identification.equals("2")) {
                                ChatInterfaceData.is_top=id;
                            }
                            if (Identification.equals("3")) {
                                ChatInterfaceData.is_black=id;
                                ChatInterfaceData.AddClearlistid(listid);
                                str="str";
                                back();

                            }if (Identification.equals("6")) {//群名片昵称

                                // The reload redraws the room grid and toggles from fresh server
                                // data after the is_disp_nickname change.
                                ChatInterfaceData.roomcontentList.clear();
                                contentList.clear();
                                MessageFriendList("2");
                                if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }

                        }
                        else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }
                        else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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
