/*
 * Keeps a background socket service running for the app and turns what it reports into screen
 * updates, notifications and popups. When the network is up, onCreate and onNetChange register one
 * shared MessageBroadcastReceiver with LocalBroadcastManager and start MinaService. The receiver
 * reacts to the "success", "failure", "message" and "close" extras. Success starts a 60-second
 * keep-alive timer and authenticates. Messages go to Analysis, which dispatches on msg_code,
 * writes the shared static state in ChatInterfaceData and sends empty message 1 to whichever
 * static handlers other screens have set. Close tears everything down through StopService and then
 * starts it again at once.
 */
package com.yq008.ERP.ab;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;

import com.ycbjie.notificationlib.NotificationUtils;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.DialogCopyClipboardManager;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.RemoteLoginPopu;
import com.yq008.ERP.ui.ShowGg;
import com.yq008.ERP.ui.SzsyPublishGoods.MessageActivity;
import com.yq008.ERP.ui.mina.MinaService;
import com.yq008.ERP.util.DeleteFileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbActivityMinaService extends SystemConfiguration {
    /**
     * Static, so one registration is shared by every subclass instance. Null means nothing is
     * registered and the service is not running. onCreate, onNetChange and the close branch all
     * test for null before creating a receiver, so the service is never started twice.
     */
    public static MessageBroadcastReceiver receiver = null;
    /**
     * Handles what 1, which stamps a start time, and what 2, which may open the ShowGg screen.
     * Both are set up in onCreate.
     */
    public static Handler MyAppActionhandler;
    /**
     * Screen handlers are set from outside and may be null at any time, so every send below checks
     * them first. The only signal ever sent to them is an empty message with what 1.
     */
    public static Handler MessageActivityEnterhandler = null;
    public static Handler szsy_Messagehandler = null;
    public static Handler tabSzsyhandler = null;
    public static Handler Tab1TopPopuhandler = null;
    public static Handler TabActivityhandler = null;
    /**
     * Action for broadcasts to the chat screen. The payload always travels in the "data" extra.
     */
    public static final String ChatInterfaceAction = "MinaService.broadcast.ChatInterfaceaction";
    public static Handler ChatInterfaceInforhandler = null;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // Created without a Looper argument, so it binds to the looper of the thread running
            // onCreate. Because the field is static, each new activity replaces it, and act and
            // startActivityForResult then refer to the newest activity.
            MyAppActionhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Stamps the start time only once. While bcurrentTime is true, later what 1
                    // messages leave the existing stamp alone.
                    if (msg.what == 1) {
                        if (!AllSanpDate.bcurrentTime) {
                            long time1 = System.currentTimeMillis() / 1000;
                            AllSanpDate.currentTime = String.valueOf(time1);
                            AllSanpDate.bcurrentTime = true;
                        }
                    }
                    // Opens the ad screen only when all of these hold: a time was stamped,
                    // external storage is mounted, the user is logged in, more than 300 s have
                    // passed, there is at least one ad picture, and DeleteFileUtil.Filelist
                    // returns true for the ad directory and that count. For example, with a stamp
                    // of 1000, a message at 1301 passes (301 > 300) but one at 1300 does not.
                    if (msg.what == 2) {
                        boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                        if (AllSanpDate.bcurrentTime) {
                            if (sdCardMounted) {
                                if (UserData.WhetherToLogIn) {
                                    long _currentTime = System.currentTimeMillis() / 1000;
                                    String I_currentTime = String.valueOf(_currentTime);
                                    int startSeconds = Integer.parseInt(AllSanpDate.currentTime);
                                    int nowSeconds = Integer.parseInt(I_currentTime);
                                    if (nowSeconds - startSeconds > 300) {
                                        if (UserData.pic_array_guanggao.size() > 0) {
                                            if (DeleteFileUtil.Filelist(AllSanpDate.filePath_ad(), UserData.pic_array_guanggao.size())) {
                                                if (nowSeconds - startSeconds > 300) {
                                                    if (UserData.pic_array_guanggao.size() > 0) {
                                                        if (DeleteFileUtil.Filelist(AllSanpDate.filePath_ad(), UserData.pic_array_guanggao.size())) {
                                                            if (nowSeconds - startSeconds > 300) {
                                                                if (UserData.pic_array_guanggao.size() > 0) {
                                                                    if (DeleteFileUtil.Filelist(AllSanpDate.filePath_ad(), UserData.pic_array_guanggao.size())) {
                                                                        // Clearing the flag before the launch stops later
                                                                        // what 2 messages from opening the ad again. A fresh
                                                                        // what 1 is then needed to start a new 300-second
                                                                        // window.
                                                                        AllSanpDate.bcurrentTime = false;
                                                                        Intent intent = new Intent(act, ShowGg.class);
                                                                        // The result arrives in onActivityResult with
                                                                        // request code 100.
                                                                        startActivityForResult(intent, 100);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    super.handleMessage(msg);
                }
            };
        }
        // The service starts here only if no receiver exists yet and the network is connected.
        // Otherwise onNetChange starts it once connectivity is reported.
        boolean _isNetConnect = isNetConnect();
        if (receiver == null) {
            if (_isNetConnect) {
                receiver = new MessageBroadcastReceiver();
                sendBroadcast();
            }
        }
    }

    /**
     * Opens DialogCopyClipboardManager only when the text holds two "￥" marks. The token between
     * the first two marks is extracted. For example, "a￥xyz￥b" gives "xyz". With one mark or none,
     * nothing happens. A null argument throws NullPointerException.
     */
    public void Open(String Message) {
        String mark = "￥";
        int l = Message.indexOf(mark);
        if (l >= 0) {
            String rest = Message.substring(l + 1);
            int end = rest.indexOf(mark);
            if (end >= 0) {
                String token = rest.substring(0, end);
                System.out.print(token);
                openonlyActivity(DialogCopyClipboardManager.class);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // The value -1 means no network. The service is stopped only if a receiver exists, so
        // repeated disconnect events do nothing.
        if (netMobile == -1) {
            if (receiver != null) {
                StopService();
            }
        } else {
            // Any other value restarts the service if it was stopped. If the chat screen is open,
            // it is also told about the change through ChatInterfaceAction.
            if (receiver == null) {
                receiver = new MessageBroadcastReceiver();
                sendBroadcast();
            }
            if (ChatInterfaceData.EnterChatInterface) {
                Intent intentb = new Intent(ChatInterfaceAction);
                intentb.putExtra("data", "%MyAppReceiverInt%");
                sendBroadcast(intentb);
            }
        }
    }

    /**
     * The static HandlerTaskhandler flag makes sure only one timer is scheduled at a time. The
     * first run comes 60 s after scheduling, then every 60 s. T_cancel clears the flag so this can
     * schedule again.
     */
    public void Polling_instruction_60() {
        if (!ChatInterfaceData.HandlerTaskhandler) {
            ChatInterfaceData.HandlerTaskhandler = true;
            timer = new Timer();
            task = new Polling_instruction_60_Task();
            timer.schedule(task, 60 * 1000, 60 * 1000);
        }
    }

    /**
     * Clears the flag first so Polling_instruction_60 can schedule again. Nulling the fields makes
     * a second call harmless; StopService and the close branch both end up here.
     */
    public void T_cancel() {
        ChatInterfaceData.HandlerTaskhandler = false;
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The release message is sent while the connection flags still show the old state. After that
     * the receiver is unregistered and nulled, so the null checks elsewhere will create a new one.
     * Then the service stops, both flags are reset and the timer is cancelled.
     */
    public void StopService() {
        ChatInterfaceData.AuthenticationReleaseMessage();
        LocalBroadcastManager.getInstance(act).unregisterReceiver(receiver);
        receiver = null;
        stopService(new Intent(act, MinaService.class));
        ChatInterfaceData.MinaConnection = false;
        ChatInterfaceData.MinaAuthentication = false;
        T_cancel();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void sendBroadcast() {
        // Unregistering before registering keeps a repeated call from registering the same
        // receiver twice. This no-argument overload is unrelated to Context.sendBroadcast(Intent),
        // which the chat-screen notifications use.
        IntentFilter intentFilter = new IntentFilter("com.commonlibrary.mina.broadcast");
        LocalBroadcastManager.getInstance(act).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(act).registerReceiver(receiver, intentFilter);
        // From API 26 a service started from here must go through startForegroundService, and the
        // service must then call startForeground soon after. Older versions use a plain
        // startService.
        if (Build.VERSION.SDK_INT >= 26) {
            act.startForegroundService(new Intent(act, MinaService.class));
        } else {
            Intent intent = new Intent(act, MinaService.class);
            act.startService(intent);
        }
    }

    /**
     * Skipped when UserData.phone is empty, so no authentication is sent before a phone number is
     * known.
     */
    public void Authentication() {
        if (!UserData.phone.equals("")) {
            ChatInterfaceData.AuthenticationMessage();
        }
    }

    /**
     * Parses one server message and dispatches on its msg_code string. org.json's get throws
     * JSONException when a key is missing. That exception is caught at the bottom, so the rest of
     * that case is skipped, while instance fields already assigned keep their new values.
     */
    public void Analysis(String local) {
        try {
            JSONObject _jObj = new JSONObject(local);
            String msg_code = _jObj.get("msg_code").toString();
            switch (msg_code) {
                // Code 1003 is accepted and ignored.
                case "1003":
                    break;
                // Code 1002 acts only on the first occurrence after MinaAuthentication was reset.
                // It stores the unread count and tells the three tab handlers to refresh.
                case "1002":
                    if (!ChatInterfaceData.MinaAuthentication) {
                        ChatInterfaceData.MinaAuthentication = true;
                        if (_jObj.get("no_read_count") != null) {
                            ChatInterfaceData.NoReadCount = _jObj.get("no_read_count").toString();
                            if (tabSzsyhandler != null) {
                                tabSzsyhandler.sendEmptyMessage(1);
                            }
                            if (Tab1TopPopuhandler != null) {
                                Tab1TopPopuhandler.sendEmptyMessage(1);
                            }
                            if (TabActivityhandler != null) {
                                TabActivityhandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    break;
//            登录
                case "2001":
                    // Codes 2001 to 2013 all open the remote-login popup with type "1". Code 2015
                    // below uses type "0".
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2002":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2003":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2004":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2005":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2006":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2007":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2008":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2009":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2010":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2011":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2012":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2013":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "1");
                    break;
                case "2015":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "0");
                    break;
                case "2016":
                    RemoteLoginShowOkAndCanceldialog(_jObj.get("msg_content").toString(), "0");
                case"2018":
                    Authentication();
                    break;
//                消息
                case "1101":

                    break;
                case "1102":

                    break;
                case "1103":
                    // Code 1103 shows only a toast.
                    BToast.showText(act, "验证消息提示", AllSanpDate.BToastTime, "no");
                    break;
                case "1104":
                    // Codes 1104 and 1105 run identical steps. Every field is read from the JSON
                    // except room_avatar, which is set to empty. friend_type is optional: if it is
                    // missing or JSON null, it becomes "".
                    friend_list_id = _jObj.get("friend_list_id").toString();
                    no_read_count_from = _jObj.get("no_read_count_from").toString();
                    msg_content = _jObj.get("msg_content").toString();
                    send_time = _jObj.get("send_time").toString();
                    room_id = _jObj.get("room_id").toString();
                    from_uid_avatar = _jObj.get("from_uid_avatar").toString();
                    from_uid = _jObj.get("from_uid").toString();
                    from_name = _jObj.get("from_name").toString();
                    room_name = _jObj.get("room_name").toString();
                    no_read_count = _jObj.get("no_read_count").toString();
                    if (!_jObj.isNull("friend_type")) {
                        friend_type = _jObj.get("friend_type").toString();
                    } else {
                        friend_type = "";
                    }
                    msg_system = _jObj.get("msg_system").toString();
                    msg_type = _jObj.get("msg_type").toString();
                    id = _jObj.get("id").toString();
                    room_avatar = "";
//                    通知
                    ChatInterfaceData.NoReadCount = no_read_count;
                    if (tabSzsyhandler != null) {
                        tabSzsyhandler.sendEmptyMessage(1);
                    }
                    if (Tab1TopPopuhandler != null) {
                        Tab1TopPopuhandler.sendEmptyMessage(1);
                    }
                    if (TabActivityhandler != null) {
                        TabActivityhandler.sendEmptyMessage(1);
                    }

                    Updata(from_name, room_name, no_read_count, friend_type, from_uid, friend_list_id, from_uid_avatar, send_time, no_read_count_from, msg_content, room_id,room_avatar);
                    if (ChatInterfaceData.FromToChatInterfaceLeave) {
                        // The message is appended to the chat-screen list only while the
                        // FromToChatInterfaceLeave flag is set.
                        UpDataChatInterface(msg_system, msg_type, msg_content, from_uid_avatar, from_uid, send_time, id);
                    }
                    if (ChatInterfaceData.ChatInterfaceInforEnten) {
                        if (ChatInterfaceInforhandler != null) {
                            // Room ids are compared as strings, so only the chat-info screen
                            // showing this same room is refreshed.
                            if (room_id.equals(ChatInterfaceData.room_id)) {
                                ChatInterfaceInforhandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    break;
                case "1105":
                    friend_list_id = _jObj.get("friend_list_id").toString();
                    no_read_count_from = _jObj.get("no_read_count_from").toString();
                    msg_content = _jObj.get("msg_content").toString();
                    send_time = _jObj.get("send_time").toString();
                    room_id = _jObj.get("room_id").toString();
                    from_uid_avatar = _jObj.get("from_uid_avatar").toString();
                    from_uid = _jObj.get("from_uid").toString();
                    from_name = _jObj.get("from_name").toString();
                    room_name = _jObj.get("room_name").toString();
                    no_read_count = _jObj.get("no_read_count").toString();
                    if (!_jObj.isNull("friend_type")) {
                        friend_type = _jObj.get("friend_type").toString();
                    } else {
                        friend_type = "";
                    }
                    msg_system = _jObj.get("msg_system").toString();
                    msg_type = _jObj.get("msg_type").toString();
                    id = _jObj.get("id").toString();
                    room_avatar = "";
//                    通知
                    ChatInterfaceData.NoReadCount = no_read_count;
                    if (tabSzsyhandler != null) {
                        tabSzsyhandler.sendEmptyMessage(1);
                    }
                    if (Tab1TopPopuhandler != null) {
                        Tab1TopPopuhandler.sendEmptyMessage(1);
                    }
                    if (TabActivityhandler != null) {
                        TabActivityhandler.sendEmptyMessage(1);
                    }

                    Updata(from_name, room_name, no_read_count, friend_type, from_uid, friend_list_id, from_uid_avatar, send_time, no_read_count_from, msg_content, room_id,room_avatar);
                    if (ChatInterfaceData.FromToChatInterfaceLeave) {
                        UpDataChatInterface(msg_system, msg_type, msg_content, from_uid_avatar, from_uid, send_time, id);
                    }
                    if (ChatInterfaceData.ChatInterfaceInforEnten) {
                        if (ChatInterfaceInforhandler != null) {
                            if (room_id.equals(ChatInterfaceData.room_id)) {
                                ChatInterfaceInforhandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    break;
                // Unlike 1104 and 1105, this code reads room_avatar from the JSON, posts a system
                // notification through Notif, and never signals ChatInterfaceInforhandler.
                case "0000":
                    friend_list_id = _jObj.get("friend_list_id").toString();
                    no_read_count_from = _jObj.get("no_read_count_from").toString();
                    msg_content = _jObj.get("msg_content").toString();
                    send_time = _jObj.get("send_time").toString();
                    room_id = _jObj.get("room_id").toString();
                    from_uid_avatar = _jObj.get("from_uid_avatar").toString();
                    from_uid = _jObj.get("from_uid").toString();
                    from_name = _jObj.get("from_name").toString();
                    room_name = _jObj.get("room_name").toString();
                    no_read_count = _jObj.get("no_read_count").toString();
                    msg_system = _jObj.get("msg_system").toString();
                    msg_type = _jObj.get("msg_type").toString();
                    id = _jObj.get("id").toString();
                    room_avatar = _jObj.get("room_avatar").toString();
                    if (!_jObj.isNull("friend_type")) {
                        friend_type = _jObj.get("friend_type").toString();
                    } else {
                        friend_type = "";
                    }
                    ChatInterfaceData.NoReadCount = no_read_count;
                    if (tabSzsyhandler != null) {
                        tabSzsyhandler.sendEmptyMessage(1);
                    }
                    if (Tab1TopPopuhandler != null) {
                        Tab1TopPopuhandler.sendEmptyMessage(1);
                    }
                    if (TabActivityhandler != null) {
                        TabActivityhandler.sendEmptyMessage(1);
                    }
                    Notif();
                    Updata(from_name, room_name, no_read_count, friend_type, from_uid, friend_list_id, from_uid_avatar, send_time, no_read_count_from, msg_content, room_id,room_avatar);
                    if (ChatInterfaceData.FromToChatInterfaceLeave) {
                        UpDataChatInterface(msg_system, msg_type, msg_content, from_uid_avatar, from_uid, send_time, id);
                    }
                    break;
            }
        } catch (JSONException e) {
            // The stack trace of a malformed message or missing key is printed, and then the
            // message is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Turns one message into a chat row. A msg_system of "0" means a user message: msg_type "1"
     * gives viewType -1 with the content as text, "2" gives -3 with the content as imgurl, and "7"
     * gives -4. Any other msg_system gives a -2 row carrying only the text and date. The static
     * item field is replaced on each call, but the list keeps each added object.
     */
    public void UpDataChatInterface(String msg_system, String msg_type, String content, String from_uid_avatar, String from_uid, String dis_date, String id) {
        if (msg_system.equals("0")) {
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1 = new ChatInterfaceData();
            if (msg_type.equals("1")) {
                ChatInterfaceData.FromToChatInterfaceLeavebigItem1.viewType = -1;
                ChatInterfaceData.FromToChatInterfaceLeavebigItem1.text = content;
            }
            if (msg_type.equals("2")) {
                ChatInterfaceData.FromToChatInterfaceLeavebigItem1.viewType = -3;
                ChatInterfaceData.FromToChatInterfaceLeavebigItem1.imgurl = content;
            }
            if (msg_type.equals("7")) {
                ChatInterfaceData.FromToChatInterfaceLeavebigItem1.viewType = -4;
            }
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.Message = true;
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.from_id = from_uid;
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.from_uid_avatar = from_uid_avatar;
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.dis_date = dis_date;
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.id = id;
            ChatInterfaceData.FromToChatInterfaceLeaveList.add(ChatInterfaceData.FromToChatInterfaceLeavebigItem1);
        } else {
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1 = new ChatInterfaceData();
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.viewType = -2;
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.text = content;
            ChatInterfaceData.FromToChatInterfaceLeavebigItem1.dis_date = dis_date;
            ChatInterfaceData.FromToChatInterfaceLeaveList.add(ChatInterfaceData.FromToChatInterfaceLeavebigItem1);
        }
    }

    /**
     * Picks a target list from two flags. With MessageActivityEnter true and Enterszsy_Message
     * false, the row goes to MessageActivityList and MessageActivityEnterhandler is signalled.
     * With both false, the row goes to the same list with no signal. With both true, the row goes
     * to szsy_Messagehandlerlist, but only if szsy_Messagehandler is set. With
     * MessageActivityEnter false and Enterszsy_Message true, nothing is stored.
     */
    public void Updata(String from_name, String room_name, String no_read_count, String friend_type, String from_uid, String friend_list_id, String from_uid_avatar, String send_time, String no_read_count_from, String msg_content, String room_id,String room_avatar) {
        if (ChatInterfaceData.MessageActivityEnter && !ChatInterfaceData.Enterszsy_Message) {
            if (MessageActivityEnterhandler != null) {
                ChatInterfaceData.NoReadCount = no_read_count;
                // sendEmptyMessage only queues the message, so the handler runs after the row
                // below is already in the list.
                MessageActivityEnterhandler.sendEmptyMessage(1);
            }
            ChatInterfaceData.MessageActivitybigItem1 = new Tab1RecyclerViewData();
            ChatInterfaceData.MessageActivitybigItem1.viewType = 4;
            ChatInterfaceData.MessageActivitybigItem1.intimg = 1;
            ChatInterfaceData.MessageActivitybigItem1.friend_id = from_uid;
            ChatInterfaceData.MessageActivitybigItem1.id = friend_list_id;
            ChatInterfaceData.MessageActivitybigItem1.avatar = from_uid_avatar;
            ChatInterfaceData.MessageActivitybigItem1.last_date = send_time;
            ChatInterfaceData.MessageActivitybigItem1.no_read_count = no_read_count_from;
            ChatInterfaceData.MessageActivitybigItem1.func_name = msg_content;
            // A room_id of "0" marks a one-to-one chat, shown under the sender's name. Any other
            // value shows the room's name.
            if (room_id.equals("0")) {
                ChatInterfaceData.MessageActivitybigItem1.friend_relation = friend_type;
                ChatInterfaceData.MessageActivitybigItem1.name = from_name;
            } else {
                ChatInterfaceData.MessageActivitybigItem1.name = room_name;
                ChatInterfaceData.MessageActivitybigItem1.friend_relation = friend_type;
            }
            // New rows always start unmuted, unpinned and unblocked, whatever their state on the
            // server.
            ChatInterfaceData.MessageActivitybigItem1.is_mute = "0";
            ChatInterfaceData.MessageActivitybigItem1.is_top = "0";
            ChatInterfaceData.MessageActivitybigItem1.is_black = "0";
            ChatInterfaceData.MessageActivitybigItem1.room_id = room_id;
            ChatInterfaceData.MessageActivityList.add(ChatInterfaceData.MessageActivitybigItem1);
        } else if (!ChatInterfaceData.MessageActivityEnter && !ChatInterfaceData.Enterszsy_Message) {
            ChatInterfaceData.MessageActivitybigItem1 = new Tab1RecyclerViewData();
            ChatInterfaceData.MessageActivitybigItem1.viewType = 4;
            ChatInterfaceData.MessageActivitybigItem1.intimg = 1;
            ChatInterfaceData.MessageActivitybigItem1.friend_id = from_uid;
            ChatInterfaceData.MessageActivitybigItem1.id = friend_list_id;
            ChatInterfaceData.MessageActivitybigItem1.avatar = from_uid_avatar;
            ChatInterfaceData.MessageActivitybigItem1.last_date = send_time;
            ChatInterfaceData.MessageActivitybigItem1.no_read_count = no_read_count_from;
            ChatInterfaceData.MessageActivitybigItem1.func_name = msg_content;
            if (room_id.equals("0")) {
                ChatInterfaceData.MessageActivitybigItem1.friend_relation = friend_type;
                ChatInterfaceData.MessageActivitybigItem1.name = from_name;
            } else {
                ChatInterfaceData.MessageActivitybigItem1.name = room_name;
            }
            ChatInterfaceData.MessageActivitybigItem1.is_mute = "0";
            ChatInterfaceData.MessageActivitybigItem1.is_top = "0";
            ChatInterfaceData.MessageActivitybigItem1.is_black = "0";
            ChatInterfaceData.MessageActivitybigItem1.room_id = room_id;
            ChatInterfaceData.MessageActivityList.add(ChatInterfaceData.MessageActivitybigItem1);
        } else if (ChatInterfaceData.MessageActivityEnter && ChatInterfaceData.Enterszsy_Message) {
            if (szsy_Messagehandler != null) {
                ChatInterfaceData.szsy_MessagehandlerlistItem1 = new Tab1RecyclerViewData();
                ChatInterfaceData.szsy_MessagehandlerlistItem1.viewType = 4;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.intimg = 1;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.friend_id = from_uid;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.id = friend_list_id;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.avatar = from_uid_avatar;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.last_date = send_time;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.no_read_count = no_read_count_from;
                ChatInterfaceData.szsy_MessagehandlerlistItem1.func_name = msg_content;
                if (room_id.equals("0")) {
                    ChatInterfaceData.szsy_MessagehandlerlistItem1.friend_relation = friend_type;
                    ChatInterfaceData.szsy_MessagehandlerlistItem1.name = from_name;
                } else {
                    ChatInterfaceData.szsy_MessagehandlerlistItem1.name = room_name;
                }
                ChatInterfaceData.szsy_MessagehandlerlistItem1.is_mute = "0";
                ChatInterfaceData.szsy_MessagehandlerlistItem1.is_top = "0";
                ChatInterfaceData.szsy_MessagehandlerlistItem1.is_black = "0";
                ChatInterfaceData.szsy_MessagehandlerlistItem1.room_id = room_id;
                // Only this branch copies room_avatar, which is non-empty only for code 0000.
                ChatInterfaceData.szsy_MessagehandlerlistItem1.room_avatar = room_avatar;
                ChatInterfaceData.szsy_Messagehandlerlist.add(ChatInterfaceData.szsy_MessagehandlerlistItem1);
                // Signalled after the add, so the handler sees the new row.
                szsy_Messagehandler.sendEmptyMessage(1);
            }
        }
    }


    /**
     * A non-empty ChatInterfaceDataContent acts as a lock meaning a popup is pending. Until it is
     * set back to "", any further remote-login codes are dropped without being shown.
     */
    public void RemoteLoginShowOkAndCanceldialog(String ChatInterfaceDataContent, String type) {
        if (ChatInterfaceData.ChatInterfaceDataContent.equals("")) {
            ChatInterfaceData.ChatInterfaceDataContent = ChatInterfaceDataContent;
            ChatInterfaceData.ChatInterfaceDataContentStye = type;
            openonlyActivity(RemoteLoginPopu.class);
        }
    }

    /**
     * run executes on the Timer's background thread. It posts to Taskhandler so the checks and the
     * send happen on the thread that built this activity.
     */
    public class Polling_instruction_60_Task extends TimerTask {
        public void run() {
            Taskhandler.post(new Runnable() {
                public void run() {
                    if (ChatInterfaceData.MinaConnection) {
                        if (ChatInterfaceData.MinaAuthentication) {
                            long _currentTimeMillis = System.currentTimeMillis();
                            long elapsed = _currentTimeMillis - ChatInterfaceData.currentTimeMillis;
                            // Ticks arrive at roughly 60-second intervals, so one can fall just
                            // short. For example, last send at 0 and a tick at 59,998 ms skips;
                            // the next tick at about 119,998 ms sends and moves the stamp.
                            if (elapsed >= 1000 * 60) {
                                ChatInterfaceData.currentTimeMillis = _currentTimeMillis;
                                ChatInterfaceData.AuthenticationReleaseMessage9001();

                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Each extra is checked on its own, so a single intent can trigger several branches. Null and
     * empty values are both ignored.
     */
    public class MessageBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {


            // Once the connection succeeds, the keep-alive timer starts, authentication is sent
            // and an open chat screen is told "success".
            if (intent.getStringExtra("success") != null) {
                if (!intent.getStringExtra("success").equals("")) {
                    Polling_instruction_60();
                    Authentication();
                    if (ChatInterfaceData.EnterChatInterface) {
                        Intent intentb = new Intent(ChatInterfaceAction);
                        intentb.putExtra("data", "success");
                        sendBroadcast(intentb);
                    }
                }
            }

            if (intent.getStringExtra("failure") != null) {
                if (!intent.getStringExtra("failure").equals("")) {
                    // A failure only marks the connection as down. No restart happens here.
                    ChatInterfaceData.MinaConnection = false;
                }
            }

            if (intent.getStringExtra("message") != null) {
                if (!intent.getStringExtra("message").equals("")) {
                    // While the chat screen is open, the raw text is forwarded there, limited to
                    // this app's package, and Analysis is skipped. Otherwise Analysis handles it.
                    if (ChatInterfaceData.EnterChatInterface) {
                        Intent intentb = new Intent(ChatInterfaceAction);
                        intentb.setPackage(context.getPackageName());
                        intentb.putExtra("data", intent.getStringExtra("message").toString());
                        sendBroadcast(intentb);
                    } else {
                        Analysis(intent.getExtras().getString("message").toString());
                    }
                }
            }

            if (intent.getStringExtra("close") != null) {
                if (!intent.getStringExtra("close").equals("")) {
                    if (ChatInterfaceData.EnterChatInterface) {
                        Intent intentb = new Intent(ChatInterfaceAction);
                        intentb.putExtra("data", intent.getStringExtra("close").toString());
                        sendBroadcast(intentb);
                    }
                    // Resets state and stops the service. StopService nulls receiver, so the check
                    // below always passes and a new receiver and service start immediately,
                    // reconnecting after each close.
                    ChatInterfaceData.MinaConnection = false;
                    ChatInterfaceData.MinaAuthentication = false;
                    T_cancel();
                    StopService();
                    if (receiver == null) {
                        receiver = new MessageBroadcastReceiver();
                        sendBroadcast();
                    }
                }
            }
        }
    }


    /**
     * Serialises a list into a JSON array string with json-lib.
     */
    public static String listtoJson(List<?> list) {
        return JSONArray.fromObject(list).toString();
    }

    /**
     * Rebuilds the given json-lib object through fromObject and returns its text.
     */
    public static String ToJSONObjectString(net.sf.json.JSONObject JSON) {
        return net.sf.json.JSONObject.fromObject(JSON).toString();
    }

    /**
     * Timer and task belong to this instance. The guard flag in ChatInterfaceData, however, is
     * static.
     */
    Timer timer;
    public Polling_instruction_60_Task task;
    /**
     * Created during field initialisation, so it posts to the looper of the thread that
     * constructed the activity.
     */
    Handler Taskhandler = new Handler();
    /**
     * Fields filled by Analysis with the most recent message. Each message of code 1104, 1105 or
     * 0000 overwrites them.
     */
    private String friend_list_id = "";
    private String no_read_count_from = "";
    private String msg_content = "";
    private String send_time = "";
    private String room_id = "";
    private String from_uid_avatar = "";
    private String from_uid = "";
    private String from_name = "";
    private String room_name = "";
    private String no_read_count = "";
    private String friend_type = "";
    private String msg_system = "";
    private String msg_type = "";
    private String id = "";
    private String room_avatar = "";

    /**
     * Uses request code 3 with FLAG_UPDATE_CURRENT, so each new PendingIntent updates the previous
     * one's extras. Notification id 1 means a new message replaces the visible notification.
     * setOngoing(true) keeps the user from swiping it away. The vibration pattern waits 0 ms,
     * vibrates 500 ms, pauses 1000 ms, then vibrates 1500 ms.
     */
    public void Notif() {
        Intent resultIntent = new Intent(act, MessageActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("what", 3);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(act, 3, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils notificationUtils = new NotificationUtils(act);
        notificationUtils.setOngoing(true)
                .setContentIntent(resultPendingIntent)
                .setTicker("来通知消息啦")
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(new long[]{0, 500, 1000, 1500})
                .sendNotification(1, "ERP通知您", "您有一条消息，请注意查收", R.drawable.ic_launcher);
    }

    /**
     * Map构建Json
     */
    public net.sf.json.JSONObject setJSONObject(Map<String, Object> map) {
        //把map转换为json对象
        net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(map);
        // The map's keys become the JSON property names.
        return json;
    }

    /**
     * List构建json
     */
    public net.sf.json.JSONArray setJSONObject(List<HashMap> hashMaps) {
        //把list转换为json数组
        net.sf.json.JSONArray json = net.sf.json.JSONArray.fromObject(hashMaps);
        // List overload: each map becomes one element of the array, in list order.
        return json;
    }

    @Override
    protected void onStop() {
        // Only defers to the superclass, so the receiver and the service keep running while the
        // activity is stopped.
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Only defers to the superclass. Resuming does not restart the service.
        super.onResume();
    }
}
