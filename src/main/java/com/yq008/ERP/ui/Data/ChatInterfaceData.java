/*
 * Works as the process-wide store for the chat module. Static fields carry screen-to-screen
 * parameters, pending list updates for the two message tabs, and connection and login flags, while
 * instance fields describe one chat message. Each Mina* and Authentication* method fills a HashMap
 * with the same numeric header keys plus command fields, converts it to a net.sf.json object and
 * writes its text through SessionManager's single instance. EntChatInterfaceData,
 * EnterMessageActivity and LeaveMessageActivity set the flags and ids that screens read as the
 * user moves between the message list and a chat. Nothing here is synchronized.
 */
package com.yq008.ERP.ui.Data;

import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.mina.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONObject;

public class ChatInterfaceData {
    public String id = "";//聊天记录id
    public static boolean ChatInterfaceInforEnten = false;//信息是否新来到聊天
    public static boolean FromToChatInterfaceLeave = false;//点击聊天界面是否返回MessageActivity（无需更新）
    public static List<ChatInterfaceData> FromToChatInterfaceLeaveList = new ArrayList<>();//点击聊天界面是否返回MessageActivity（无需更新）

    public static ChatInterfaceData FromToChatInterfaceLeavebigItem1 = null;
    public static boolean MessageActivity_tab1Update = false;//其他界面返回MessageActivity是否更新消息列表tab1
    public static boolean MessageActivity_tab2Update = false;//其他界面返回MessageActivity是否更新消息列表tab2
    public static List<String> MessageActivity_tab1Noticelistid = new ArrayList<>();//更新Tab1的品（置顶并且最新消息）
    public static List<String> MessageActivity_tab2Noticelistid = new ArrayList<>();//更新Tab2的品（置顶并且最新消息）
    public static List<String> MessageActivity_tab1NoticelistNmae = new ArrayList<>();//更新Tab1的品（置顶并且最新消息）
    public static List<String> MessageActivity_tab2NoticelistNmae = new ArrayList<>();//更新Tab2的品（置顶并且最新消息）
    public static List<Tab1RecyclerViewData> szsy_Messagehandlerlist = new ArrayList<>();//h函数添加
    public static Tab1RecyclerViewData szsy_MessagehandlerlistItem1 = null;//h函数添加
    public static List<String> MessageActivity_tab1Clearlistid = new ArrayList<>();//更新Tab1的品（正在聊天但有未读消息）
    public static List<String> MessageActivity_tab2Clearlistid = new ArrayList<>();//更新Tab1的品（正在聊天但有未读消息）
    public static List<String> MessageActivity_tab1Addlistid = new ArrayList<>();//最后一个数据加载
    public static List<Tab1RecyclerViewData> MessageActivityList = new ArrayList<>();//最后一个数据加载
    public static Tab1RecyclerViewData MessageActivitybigItem1 = null;//最后一个数据加载

    public static boolean HandlerTaskhandler = false;//调用发送及是否成功判断
    public static String login_type = "0";//登录方式
    public static long currentTimeMillis = 0;//发送信息的系统时间

    public static boolean MinaConnection = false;
    public static boolean MinaAuthentication = false;
    public static boolean EnterChatInterface = false;
    public static boolean Enterszsy_Message = false;//在做好友搜索和群搜索中做判断
    public static boolean MessageActivityEnter = false;

    public static boolean Phono = false;


    public static String ChatInterfaceDataContent = "";//聊天内容复制
    public static String ChatInterfaceDataContentStye = "";//聊天内容复制类型 名片必须一起复制

    public static List<Tab1RecyclerViewData> BusinessCarditem = new ArrayList<>();//名片集合
    public static List<Tab1RecyclerViewData> GroupChatCreateList = new ArrayList<>();//群配置
    public static List<Tab1RecyclerViewData> roomcontentList = new ArrayList<>();//群配置

    public static String GroupChatActivityName = "";//添加群名称
    public static String GroupChatActivitytype = "";//添加群type传递
    public static String AddressBookActivityfriend_type = "";//AddressBook区分type传递
    public static String AddressBookActivityName = "";//区分传递时的名称
    public static String ChatInterfaceCardId = "";//名片信息接口id拉取

    /**
     * These codes are the values written to the "type" key. 9003 is hard-wired in the group send
     * methods, while 9001, 9002 and 9012 are used by the authentication methods.
     */
    public static final String Type_9001 = "9001";//解绑
    public static final String Type_9002 = "9002";//第二次登陆绑定
    public static final String Type_9003 = "9003";//发送信息
    public static final String Type_9004 = "9004";//接收信息
    public static final String Type_9011 = "9011";//发送信息失败
    public static final String Type_9012 = "9012";//登出

    public static String ChatInterfaceProductId = "";//商品详情id拉取
    public static String ChatInterfaceProductActivityName;//返回聊天界面(图片聊天转换跳转区分)
    public static String ChatInterfaceInforMorefriend_id = "";//图片聊天转换跳转区分
    public static List<SPListData2> ChatInterfaceProductlistData = new ArrayList<>();//图片聊天转换跳转区分
    public static String ChatInterfaceInforMorelist_id = "";
    public static int MessageActivityPoition = 0;//消息主页面滑动位置

    public static String JoinFriendfriend_id = "";//添加好友接口id拉取
    public static String JoinFriendfriend_name = "";//添加好友接口名称拉取//新好友申请区分名称


    public static String NewFriendAcceptfriend_type = "";//新好友申请好友类型是通过

    public static String SettingNotesActivityName = "";//基本信息模块传递名称显示type
    public static String SettingNotesActivityExplanation = "";//基本信息模块传递名称显示id
    public static String SettingNotesActivitytype = "";//基本信息模块传递名称显示type
    public static String SettingNotesActivitynickname = "";//基本信息模块传递备注
    public static String RoomphQRCodenumber = "";//群二维码numberId
    public static String RoomphQRCodename = "";//群二维码标题
    public static String RoomphQRCodeurl = "";//群二维码地址
    public static String RoomManagementSetTowActivityName = "";//群管理类型
    public static String RoomManagementSetTowtype = "";//群管理类型type
    public static String RoomAnnouncementActivityName = "";//群公告名称
    public static String RoomAnnouncementEtiStr = "";//群公告内容
    public static String RoomAnnouncementEtiStrHit = "";//群公告提示内容
    public static String MessageForwardType = "";//转发信息类型
    public static String MessageForwardContent = "";//转发信息内容
    public static String MessageForwardContentname = "";//转发信息内容名字
    public static String MessageForwardName = "";//转发名称类型
    public static String BusinessCardName = "";//转发名称类型
    public static String MyCollectionName = "";//转发名称类型
    public static String RoomTypetype = "1";//群类型
    public static String RoomAreaprovince = "";//群区域
    public static String RoomAreacity = "";//群区域
    public static String RoomAreaCountry = "";//群国家
    public static String RoomAreaarea = "";//群区域
    public static String Roomavatar = "";//群上传图片地址
    public static String RoomAreaprovinceid = "";//群区域
    public static String RoomAreacityid = "";//群区域
    public static JSONObject ChatInterfaceInforRoom_info = new JSONObject();//保存群json数据
    public static String Room_infoSet = "";//群信息模块分类
    public static String Room_room_introduce = "";//群信息简介
    public static String Room_is_verify = "";//群加密类型
    public static List<Tab1RecyclerViewData> FindRoomInforlist = new ArrayList<>();
    public static String FindRoomMoreroom_type = "";//发现群模块区分
    public static String Privacyis_verify = "";//隐私验证类型

    public static String szsy_fragment1TextEditName = "";//文本编辑
    public static String szsy_fragment1TextEditNameEdtText = "";//文本编辑显示
    public static String szsy_fragment1TextEditNameEdtHit = "";//文本编辑提示语
    public static String szsy_fragment1TextEditKey = "";//展示{"1":"个人", "2":"商家"}
    public static String szsy_fragment2Areatype = "0";//展示{"1":"个人", "2":"商家"}
    public static String Szsy_PublishGoodsid = "";//发布商品/Or找货
    public static String Szsy_PublishGoodsName = "";//发布商品/Or找货名
    public static String Szsy_PublishGoodsType = "1";//发布商品/Or找货类型 1发布商品 2找货
    public static String NoReadCount = "0";//未读条目
    public static String messagelist_id = "";
    public static String SettingNoteslist_id = "";
    public static String SettingNotesinterface = "";
    public static String Room_relationship = "";
    public static String Personal_relationship = "";
    public static String MyCollectionInforType = "";//我的收藏
    public static String MyCollectionInforName = "";//我的收藏
    public static String MyCollectionInforcontent = "";//我的收藏
    public static String MyCollectionInforcontenturl = "";//我的收藏
    public static String CommonLanguageEitnextContent = "";//常用语
    public static String MyQRCodefriend_id = "";//我的二维码id
    public static String friend_id = "";//群聊用（新）
    public static String nickname = "";//聊天界面名字（新）
    public static String is_mute = "";
    public static String is_top = "";
    public static String is_black = "";
    public static String room_id = "";//是否是群聊
    public static String room_user_role = "";//是否拥有权限
    public static String room_notice = "";//是否需要拉取请求

    public int viewType;
    public String dis_date = "";//信息发送的时间
    public String from_uid_avatar = "";//信息发送人头像
    public String text;//信息发送内容
    public String imgurl = "";
    public String imgurlnohttp = "";//发送语音的时候用于显示语音的时间拉取语音地址
    public String from_id = "";//信息发送户id
    public String msg_system = "0";//系统自带信息
    public String relationship = "2";//关系类型
    public boolean Message;
    /**
     * Each message gets its own card and goods objects, so both are non-null even for a plain text
     * message.
     */
    public Tab1RecyclerViewData business_card = new Tab1RecyclerViewData();
    public SPListData2 sp_info = new SPListData2();
    /**
     * The registry behind AddActivity and ClearActivity. It is static, and nothing in this class
     * removes entries from it.
     */
    public static List<AbActivity1> activities = new ArrayList<AbActivity1>();
    public static void ClearFromToChatInterfaceLeaveList(){
        FromToChatInterfaceLeaveList.clear();
    }
    /**
     * Adds the same id and name to both tabs. Each tab's id list and name list grow together, so
     * index i of the ids matches index i of the names.
     */
    public static void AddNoticelistidAndNoticelistNmae(String listid,String name){
        MessageActivity_tab1Noticelistid.add(listid);
        MessageActivity_tab2Noticelistid.add(listid);
        MessageActivity_tab1NoticelistNmae.add(name);
        MessageActivity_tab2NoticelistNmae.add(name);
    }
    /**
     * Clears one tab's id and name lists together so their indexes stay paired. The other tab's
     * lists are left untouched.
     */
    public static void ClearMessageActivity_tab1NoticelistidAndNoticelistNmae(){
        MessageActivity_tab1Noticelistid.clear();
        MessageActivity_tab1NoticelistNmae.clear();
    }
    public static void ClearMessageActivity_tab2NoticelistidAndNoticelistNmae(){
        MessageActivity_tab2Noticelistid.clear();
        MessageActivity_tab2NoticelistNmae.clear();
    }
    /**
     * Queues the id for both tabs, but each tab clears its own list separately. One tab can
     * therefore still hold ids the other has already dropped.
     */
    public static void AddClearlistid(String listid){
        MessageActivity_tab1Clearlistid.add(listid);
        MessageActivity_tab2Clearlistid.add(listid);
    }
    public static void ClearMessageActivity_tab1Clearlistid(){
        MessageActivity_tab1Clearlistid.clear();
    }
    public static void ClearMessageActivity_tab2Clearlistid(){
        MessageActivity_tab2Clearlistid.clear();
    }
    /**
     * Only tab 1 has an add list; tab 2 is not touched here.
     */
    public static void AddAddlistid(String listid){
        MessageActivity_tab1Addlistid.add(listid);
    }

    public static void ClearMessageActivity_tab1Addlistid(){
        MessageActivity_tab1Addlistid.clear();
    }
    public static void ClearMessageActivityList(){
        MessageActivityList.clear();
    }

    //发送信息转换成json字符串，调用方法即可发送信息
    public static void MinaSendMessage(final String Type, final String content, final String msg_type,final String room_id, final String friend_id) {
        // room_id "0" selects the one-to-one shape: the recipient list holds only friend_id and
        // goes under to_uid. Any other room_id sends to_all_uid holding the fixed entry "3", plus
        // room_id. A null room_id throws NullPointerException before anything is sent.
        List<String> Allid = new ArrayList<>();
        if (room_id.equals("0")){
            Allid.add(friend_id);
        }else {
            Allid.add("3");
        }
        // Double-brace initialization: an anonymous HashMap subclass whose initializer runs the
        // put calls, which is why the parameters it reads are final. Key "12" gets the send time
        // in milliseconds as a decimal string. The map is converted by net.sf.json and written as
        // one JSON string.
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", msg_type);
                put("15", "");
                put("16", "");
                put("17", "1");
                put("login_uid", UserData.user_id);
                put("type", Type);
                put("content", content);
                put("msg_type", msg_type);
                if (room_id.equals("0")){
                    put("to_uid", Allid);
                }else {
                   put("to_all_uid", Allid);
                    put("room_id", room_id);
                }
                put("from_uid",UserData.user_id);
            }
        }).toString();
        // Nothing here checks whether the write succeeded.
        SessionManager.getInstance().writeToServer(message);
    }

    /**
     * Sends a 9003 message straight to the given recipient list under to_uid, with no room_id. It
     * uses the one-to-one shape of MinaSendMessage even when the list holds several recipients.
     */
    public static void MessageGroupReleaseMessageOnly(final String content, final List<String> to_all_uid, final String msg_type) {
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", msg_type);
                put("15", "");
                put("16", "");
                put("17", "1");
                put("login_uid", UserData.user_id);
                put("type", Type_9003);
                put("content", content);
                put("msg_type", msg_type);
                put("to_uid", to_all_uid);
                put("from_uid",UserData.user_id);
            }
        }).toString();
        SessionManager.getInstance().writeToServer(message);
    }

    /**
     * Forwards content as a 9003 message whose sender and single recipient come from AllSanpDate
     * rather than UserData. login_uid is still the current user, so the sender named in from_uid
     * can differ from the logged-in account. Key "14" is empty, and no msg_type is sent.
     */
    public static void MessageGroupReleaseMessage(final String messageForwardContent) {
        List<String> Allid = new ArrayList<>();
        Allid.add(AllSanpDate.MessageGroupto_all_uid);
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", "");
                put("15", "");
                put("16", "");
                put("17", "1");
                put("login_uid", UserData.user_id);
                put("type",Type_9003);
                put("content", messageForwardContent);
                put("from_uid",AllSanpDate.MessageGroupfrom_uid);
                put("from_name",AllSanpDate.MessageGroupfrom_name);
                put("to_all_uid",Allid);
            }
        }).toString();
        SessionManager.getInstance().writeToServer(message);
    }

    /**
     * The recipient is the static friend_id set by EntChatInterfaceData, not the message_friend_id
     * parameter. That parameter is added, together with room_id, only when room_id is not "0". The
     * id parameter goes out as record_id.
     */
    public static void MinaReplyMessage(final String Type,final String room_id, final String message_friend_id,final String id) {
        List<String> Allid = new ArrayList<>();
        Allid.add(friend_id);
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", "");
                put("15", "");
                put("16", "");
                put("17", "1");
                put("login_uid", UserData.user_id);
                put("type", Type);
                put("to_uid", Allid);
                put("from_uid",UserData.user_id);
                put("record_id",id);
                if (!room_id.equals("0")){
                    put("message_friend_id",message_friend_id);
                    put("room_id",room_id);
                }
            }
        }).toString();
        SessionManager.getInstance().writeToServer(message);
    }

    //认证信息，连接服务器后发送，发送信息必须经过验证
    public static void AuthenticationMessage() {
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", "");
                put("15", "");
                put("16", "");
                put("17", "1");
                put("type", Type_9002);
                put("login_uid", UserData.user_id);
                // The stored password travels in the payload alongside login_uid and login_type.
                put("login_pass", UserData.password);
                put("login_type", login_type);
            }
        }).toString();
        SessionManager.getInstance().writeToServer(message);
        // Resetting after the send means a non-default login_type set by a caller applies to
        // exactly one authentication message. Later messages use "0" unless a caller sets it
        // again.
        login_type = "0";
    }

    /**
     * 登出
     */
    public static void AuthenticationReleaseMessage() {
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", "");
                put("15", "");
                put("16", "");
                put("17", "1");
                put("type", Type_9012);
                put("login_uid", UserData.user_id);
                put("login_pass", UserData.password);
            }
        }).toString();
        SessionManager.getInstance().writeToServer(message);
        login_type = "0";
        // The flag is cleared as soon as writeToServer returns, not on any server reply. Code that
        // checks it treats the session as logged out at once.
        MinaAuthentication = false;
    }

    /**
     * 解绑
     */
    public static void AuthenticationReleaseMessage9001() {
        // Carries only the type and the numeric header keys; unlike 9002 and 9012 it has no
        // login_uid or password.
        String message = ChatInterfaceData.setJSONObject(new HashMap<String, Object>() {
            {
                String time = System.currentTimeMillis() + "";
                put("10", UserData.user_id);
                put("11", UserData.user_id);
                put("12", ""+time);
                put("13", "2");
                put("14", "");
                put("15", "");
                put("16", "");
                put("17", "1");
                put("type", Type_9001);
            }
        }).toString();
        SessionManager.getInstance().writeToServer(message);
    }

    /**
     * Called when a chat opens: it records the list id, friend_id and room_id, zeroes the unread
     * count and marks the chat screen as entered. nickname is used unless it is empty, so ("",
     * "Shop") stores "Shop", and a null nickname throws NullPointerException. room_id "0" forces
     * Room_relationship to "2"; otherwise friend_type is stored.
     */
    public static void EntChatInterfaceData(String messagelist_id,String friend_id,
                                            String name,String nickname,
                                            String room_id,String friend_type) {
        Enterszsy_Message=false;
        NoReadCount="0";
        EnterChatInterface = true;
        ChatInterfaceData.messagelist_id = messagelist_id;
        ChatInterfaceData.friend_id = friend_id;
        if (!nickname.equals("")){
            ChatInterfaceData.nickname = nickname;
        }else {
            ChatInterfaceData.nickname = name;
        }
        ChatInterfaceData.room_id = room_id;
        if (room_id.equals("0")){
            Room_relationship = "2";
        }else {
            Room_relationship = friend_type;
        }
    }

    /**
     * Two overloads share this name: a Map becomes a net.sf.json JSONObject, and a List<HashMap>
     * becomes a net.sf.json JSONArray. Java picks one by the argument's static type. These
     * net.sf.json types are distinct from the org.json JSONObject held in
     * ChatInterfaceInforRoom_info.
     */
    public static net.sf.json.JSONObject setJSONObject(Map<String, Object> map) {
        net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(map);
        return json;
    }
    public static JSONArray setJSONObject(List<HashMap> hashMaps) {
        return JSONArray.fromObject(hashMaps);
    }

    /**
     * List转换json
     */
    public static String listtoJson(List<?> list) {
        return JSONArray.fromObject(list).toString();
    }

    /**
     * 将Activity加到ChatInterfaceData里,在最后退出的时候可以全部关闭
     */
    public static void AddActivity(AbActivity1 activity) {
        activities.add(activity);
    }

    /**
     * 退出所有界面
     */
    public static void ClearActivity() {
        // Calls finish on each registered activity in registration order.
        for (AbActivity1 activity : activities) {
            activity.finish();
        }

    }

    /**
     * 调用从主界面进入消息主页面
     */
    public static void EnterMessageActivity() {
        // Switches to message-list state: the chat screen is no longer marked as entered, the
        // scroll position goes back to the top and tab 1 is selected. The message list therefore
        // always reopens in the same state.
        EnterChatInterface = false;
        MessageActivityEnter = true;
        MessageActivityPoition = 0;
        AllSanpDate.MessageActivity_tab="MessageActivity_tab1";
    }

    /**
     * 调用离开消息主页面
     */
    public static void LeaveMessageActivity() {
        MessageActivityEnter = false;
        Enterszsy_Message=false;
    }
}
