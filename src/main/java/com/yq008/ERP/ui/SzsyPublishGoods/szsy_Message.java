/*
 * Shows the user's message conversations fetched from the server and lets the user open a chat,
 * delete a conversation, or go to group chat or the address book. onCreate sends a list request of
 * type "1". The response callback fills Data and hashMaps, then posts message 1 or 2 to handler.
 * Message 1 finds the views and builds the adapter through intview; message 2 rebuilds contentList
 * into the existing adapter. The static ChatInterfaceData.Enterszsy_Message flag is set true while
 * this screen is in front and false when it is left.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch serves back, ll_add and ll_addressbook, which register this activity as their
 * listener.
 */
public class szsy_Message extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    private LinearLayout ll_add;
    private LinearLayout ll_addressbook;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    /**
     * A scratch reference used only inside SetData; each loop pass assigns a fresh instance, so
     * rows never share an object.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Final so the adapter always holds this same list: it is cleared and refilled in place, never
     * replaced.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * The server's data array as raw JSON, kept so SetData can read each row's nested friend_info
     * object.
     */
    private JSONArray Data = new JSONArray();

    /**
     * The same array parsed by fastjson into flat maps; index i here and in Data refers to the
     * same row, so both are always assigned together.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * True only between opening the address book and the next onRestart, so the flag is restored
     * only after that trip.
     */
    private boolean addressBookOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szsy_message);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.Enterszsy_Message = true;
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Type "1" makes the response build the views, so ll_add, ll_addressbook and the list are
        // only wired once the first response arrives.
        MessageFriendList("1");
    }

    //获取好友列表接口
    private void MessageFriendList(final String type) {
        // type picks the handler message: "1" posts 1 (full setup) and "2" posts 2 (refill the
        // existing adapter); any other value parses the data but posts nothing.
        Map<String, String> pas = initParams("MessageFriendList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int i, JSONObject jObj) {
                        try {
                            // When Retstatus is true the response goes to Retstatustrue and
                            // nothing is parsed.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // Status 1 replaces both Data and hashMaps with the new rows.
                                    Data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                                    if (type.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    }
                                    if (type.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 empties both, so the posted message redraws an
                                    // empty list.
                                    hashMaps = new ArrayList<HashMap>();
                                    Data = new JSONArray();
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    //有数据无数据都刷新显示
                                    if (type.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    }
                                    if (type.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    }

                                } else {
                                    // Any other status shows the message, if any, and then calls
                                    // ForcedExit.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            // A JSONException, such as a missing retvalue or status, keeps the
                            // previous data and posts no message.
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void back() {
        ChatInterfaceData.Enterszsy_Message = false;
        finish();
    }

    /**
     * Created on the thread that builds the activity, so the view work in handleMessage runs
     * there. Message 2 calls adapter.setData and therefore needs an adapter made by an earlier
     * message 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Cleared first because SetData only appends; without this every refresh would
                // duplicate the rows.
                contentList.clear();
                intview();
            }
            if (msg.what == 2) {
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {

        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        ll_addressbook = (LinearLayout) findViewById(R.id.ll_addressbook);
        ll_addressbook.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Filled before the adapter is made, so the first setData already holds the rows.
        SetData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        //为适配器设置点击事件监听
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        //为适配器设置点击事件监听
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the tapped row's fields into the static ChatInterfaceData and sets
                // NoReadCount to "0" before opening ChatInterface. Request code 100 sends the
                // result back to onActivityResult.
                ChatInterfaceData.Enterszsy_Message = false;
                ChatInterfaceData.NoReadCount = "0";
                ChatInterfaceData.friend_id = contentList.get(position).friend_id;
                ChatInterfaceData.is_mute = contentList.get(position).is_mute;
                ChatInterfaceData.is_top = contentList.get(position).is_top;
                ChatInterfaceData.is_black = contentList.get(position).is_black;
                ChatInterfaceData.nickname = contentList.get(position).nickname;
                ChatInterfaceData.EnterChatInterface = true;
                Intent intent = new Intent(act, ChatInterface.class);
                startActivityForResult(intent, 100);
            }
        });
        //为适配器设置点击事件监听
        adapter.SetOnItemDelClickListener(new MyProductAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is looked up at tap time, so the friend_id matches the row as currently
                // displayed.
                ShowOkAndCanceldialog(contentList.get(position).friend_id);
            }
        });

        // szsy_Messagehandler is only assigned here, after the first list response. A message with
        // what 1 reloads with type "1" if adapter is null, otherwise "2"; because intview makes
        // the adapter above, this is normally "2".
        szsy_Messagehandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (adapter == null) {
                        MessageFriendList("1");
                    } else {
                        MessageFriendList("2");
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 是否删除
     */
    private void ShowOkAndCanceldialog(final String id) {
        // The button labelled 取消 is set as positive and only dismisses; the one labelled 确定 is set
        // as negative and starts the delete.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除改列表");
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
                        MessageFriendActiveDel(id);
                    }
                });
        builder.create().show();
        // Attached after show() through builder.dialog. Either choice redraws the list on dismiss.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    //删除好友接口
    private void MessageFriendActiveDel(String friend_id) {
        Map<String, String> pas = initParams("MessageFriendActiveDel");
        // On status 1 the list is reloaded with type "2" so the deleted row disappears; status 0
        // only shows the message.
        pas.put("friend_id", friend_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int i, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    MessageFriendList("2");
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

    /**
     * Appends one row of viewType 4 per entry and never clears; callers clear contentList first.
     * username and avatar come from friend_info, and last_content is stored in func_name. For
     * example, with 3 entries where entry 1 lacks "is_top", the exception comes after the object
     * is partly filled but before add, so contentList gets 2 rows. The rows after a skipped one
     * then sit one index lower than in Data.
     */
    private void SetData() {

        for (int i = 0; i < hashMaps.size(); i++) {
            try {
                // A JSONException on one row skips only that row. A missing key in a row's map
                // makes toString() throw NullPointerException, which likewise skips only that
                // row.
                JSONObject friend_info = Data.getJSONObject(i).getJSONObject("friend_info");
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 4;
                bigItem1.name = friend_info.get("username").toString();
                bigItem1.avatar = friend_info.get("avatar").toString();
                bigItem1.friend_id = hashMaps.get(i).get("friend_id").toString();
                bigItem1.last_date = hashMaps.get(i).get("last_date").toString();
                bigItem1.no_read_count = hashMaps.get(i).get("no_read_count").toString();
                bigItem1.func_name = hashMaps.get(i).get("last_content").toString();
                bigItem1.friend_relation = hashMaps.get(i).get("friend_relation").toString();
                bigItem1.is_mute = hashMaps.get(i).get("is_mute").toString();
                bigItem1.is_top = hashMaps.get(i).get("is_top").toString();
                bigItem1.is_black = hashMaps.get(i).get("is_black").toString();
                bigItem1.nickname = hashMaps.get(i).get("nickname").toString();
                contentList.add(bigItem1);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a non-null result intent triggers the flag reset and reload; request code 200
            // from group chat matches no case and is ignored.
            case 100: //进入消息详情页面//删除刷新列表
                if (data != null) {
                    ChatInterfaceData.Enterszsy_Message = true;
                    MessageFriendList("2");
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the flag that onClick cleared when the address book was opened.
        if (addressBookOpened) {
            addressBookOpened = false;
            ChatInterfaceData.Enterszsy_Message = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and runs back(). Other keys return false without calling super, so the
        // superclass implementation never sees them.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.ll_add: //群聊
                Intent intent = new Intent(act, GroupChat.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.ll_addressbook: //通讯录
                // Cleared while the address book is in front. addressBookOpened lets onRestart set
                // it back.
                ChatInterfaceData.Enterszsy_Message = false;
                addressBookOpened = true;
                openonlyActivity(AddressBook.class);
                break;
        }
    }
}
