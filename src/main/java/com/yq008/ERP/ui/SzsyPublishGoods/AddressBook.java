/*
 * Shows a list of contacts fetched from the server for the friend type held in ChatInterfaceData,
 * and opens a chat or an unblock dialog when an entry is tapped. onCreate requests page 1 with
 * message type "1". The response callback fills hashMaps and posts a message to the handler, which
 * builds the views on the first load and rebuilds contentList on later loads. SetData turns the
 * raw maps into Tab1RecyclerViewData rows that the adapter displays. Leaving by the back key, by
 * the back button or after a successful unblock finishes the activity with result code 20 and a
 * "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBook extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout back;

    private TextView tvtop,tvtopnum;

    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    private RecyclerScrollView scrollview;

    /**
     * Scratch reference that SetData reuses for the row being built; afterwards it points at the
     * last row added.
     */
    Tab1RecyclerViewData bigItem1=null;

    /**
     * Rows shown by the adapter. The same instance is passed to adapter.setData each time, and
     * SetData only appends to it, so callers clear it first when they replace the contents.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Raw entries from the latest response. Each successful call replaces the list rather than
     * merging into it, and status 0 sets it to an empty list.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    private List<HashMap> hashMapsUserList=new ArrayList<>();
    boolean squareMore = false;
    /**
     * Page number sent with the request; pull-to-refresh resets it to 1.
     */
    private int page = 1;

    private SwipeRefreshLayout swiperefreshlayout;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.addressbook);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(AddressBook.this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        // No refresh listener is attached until the first load reaches the handler as message 1.
        swiperefreshlayout=(SwipeRefreshLayout)findViewById(R.id.swiperefreshlayout);

        // Message type "1" marks the initial load, which makes the handler build the list views.
        AllFriendList(page,"1");

    }

    private void setRefreshListener() {
        // Pull-to-refresh reloads page 1 with message type "2", so the handler clears contentList
        // before refilling it.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                AllFriendList(page,"2");
            }
        });
    }

    /**
     * Posts the AllFriendList request with the current friend type and page. MessageType "1", "2"
     * or "3" becomes the handler's message code and selects first build, full replace or append;
     * any other value sends no message.
     */
    private void AllFriendList(final int page,final String MessageType) {

        Map<String, String> pas = initParams("AllFriendList");
        pas.put("friend_type", ChatInterfaceData.AddressBookActivityfriend_type);
        pas.put("page", page+"");
        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // The refresh spinner is stopped before parsing, so it also stops when
                            // parsing throws.
                            swiperefreshlayout.setRefreshing(false);
                            // When Retstatus returns true, the whole response goes to
                            // Retstatustrue and the retvalue parsing below is skipped.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {// 获取成功

                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    squareMore = true;
                                    JSONArray Data = retvalue.getJSONArray("data");
                                    // fastjson turns the data array into one HashMap per entry,
                                    // and the result replaces the previous list.
                                    hashMaps=JSON.parseArray(Data.toString(), HashMap.class);
                                    if (MessageType.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else if(MessageType.equals("2")){
                                        handler.sendEmptyMessage(2);
                                    }else if(MessageType.equals("3")){
                                        handler.sendEmptyMessage(3);
                                    }

                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 still notifies the handler, with an empty list, so
                                    // a first load builds an empty view and a refresh empties the
                                    // list.
                                    hashMaps=new ArrayList<>();

                                    if (MessageType.equals("1")){
                                        handler.sendEmptyMessage(1);
                                    }else if(MessageType.equals("2")){
                                        handler.sendEmptyMessage(2);
                                    }else if(MessageType.equals("3")){
                                        handler.sendEmptyMessage(3);
                                    }

                                    if (retvalue.getString("msg") != null
                                            && !(retvalue.getString("msg").equals(""))) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    // For any other status the message is shown and ForcedExit is
                                    // called. No handler message is sent, so on a first load the
                                    // list views are never built.
                                    if (retvalue.getString("msg") != null
                                            && !(retvalue.getString("msg").equals(""))) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // The error is only logged. No handler message follows, so the list
                            // stays as it was.
                            e.printStackTrace();
                        }

                    }

                });

    }


    /**
     * Sets result code 20 with str under the "data" extra and finishes. str is "add" after an
     * unblock and an empty string on a plain exit.
     */
    private void back(String str){
        Intent data=new Intent();
        data.putExtra("data",str);
        setResult(20, data);
        finish();
    }

    private void intview(){
        scrollview=(RecyclerScrollView)findViewById(R.id.scrollview);
        tvtop=(TextView) findViewById(R.id.tvtop);
        tvtopnum=(TextView) findViewById(R.id.tvtopnum);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // SetData must fill contentList before the count is shown and before the adapter receives
        // the list.
        SetData();
        tvtop.setText(ChatInterfaceData.AddressBookActivityName);
        // Shows the row count, so three entries display "3". It is set only here, so refreshes
        // handled by messages 2 and 3 leave it unchanged.
        tvtopnum.setText(contentList.size()+"");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // Friend type "11" offers to unblock the tapped entry. Types "5" and "4" open
                // ChatInterface with the entry's room_id and friend_type under request code 100.
                // Every other type passes friend_id with room "0" under request code 200.
                if(ChatInterfaceData.AddressBookActivityfriend_type.equals("11")){
                    ShowOkAndCanceldialog(contentList.get(position).id,contentList.get(position).name);
                }else if(ChatInterfaceData.AddressBookActivityfriend_type.equals("5")||ChatInterfaceData.AddressBookActivityfriend_type.equals("4")){
                    ChatInterfaceData.EntChatInterfaceData(contentList.get(position).id,"",contentList.get(position).name,contentList.get(position).nickname,contentList.get(position).room_id,contentList.get(position).friend_type);
                    Intent intent = new Intent(act, ChatInterface.class);
                    startActivityForResult(intent,100);
                }else{
                    ChatInterfaceData.EntChatInterfaceData(contentList.get(position).id,contentList.get(position).friend_id,contentList.get(position).name,contentList.get(position).nickname,"0","");
                    Intent intent = new Intent(act, ChatInterface.class);
                    startActivityForResult(intent,200);
                }


            }
        });

    }

    /**
     * Runs the UI work for each load. Message 1 must arrive first because it creates adapter,
     * which messages 2 and 3 use. The no-argument Handler binds to the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }else if(msg.what == 2){
                // A refresh replaces the rows, and clearing first matters because SetData only
                // appends.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }else if(msg.what == 3){
                // Message 3 appends the new page's rows to the existing ones without clearing
                // them.
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Asks the user to confirm the unblock. Only the negative button calls FriendParamSet with
     * listid; the positive button just dismisses.
     */
    private void ShowOkAndCanceldialog(final String listid, final String name) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否将"+name+"移出黑名单");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        FriendParamSet(listid);
                    }
                });
        builder.create().show();
        // builder.dialog is read after create(), and every dismissal, by either button, redraws
        // the list.
        builder.dialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends is_black "0" for id. On status 1 the id is recorded through
     * ChatInterfaceData.AddAddlistid and the activity finishes with "add". On status 0 only the
     * server message is shown. Any other status shows the message and calls ForcedExit.
     */
    private void FriendParamSet(final String id) {

        Map<String, String> pas1 = initParams("FriendParamSet");
        pas1.put("id",id);
        pas1.put("is_black","0");
        sendJsonObjectPost(pas1,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {// 获取成功

                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");

                                if(retvalue.getInt("status") == 1 ){
                                        ChatInterfaceData.AddAddlistid(id);
                                        back("add");

                                }else if(retvalue.getInt("status") == 0 ){

                                    if (retvalue.getString("msg") != null
                                            && !(retvalue.getString("msg").equals(""))) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                }else{
                                    if (retvalue.getString("msg") != null
                                            && !(retvalue.getString("msg").equals(""))) {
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
     * Appends one viewType 5 row per entry in hashMaps to contentList without clearing it first.
     * Each entry must hold every key read below with a non-null value, because HashMap.get returns
     * null for a missing key and toString then throws NullPointerException.
     */
    private void SetData() {

        for(int i = 0;i<hashMaps.size();i++){
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 5;
            bigItem1.ischoose = false;
            bigItem1.intimg = 0;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.avatar = hashMaps.get(i).get("avatar").toString();
            // Types "5" and "4" read the room fields and take the display name from nickname.
            // Other types read user_id and friend_id instead and leave the room fields unset.
            if(ChatInterfaceData.AddressBookActivityfriend_type.equals("5")||ChatInterfaceData.AddressBookActivityfriend_type.equals("4")){
                bigItem1.room_id = hashMaps.get(i).get("room_id").toString();
                bigItem1.name = hashMaps.get(i).get("nickname").toString();
                bigItem1.owner_user_id = hashMaps.get(i).get("owner_user_id").toString();
                bigItem1.is_verify = hashMaps.get(i).get("is_verify").toString();
                bigItem1.room_code = hashMaps.get(i).get("room_code").toString();
                bigItem1.friend_type = hashMaps.get(i).get("friend_type").toString();
                bigItem1.room_notice = hashMaps.get(i).get("room_notice").toString();
            }else{
                bigItem1.user_id = hashMaps.get(i).get("user_id").toString();
                bigItem1.friend_id = hashMaps.get(i).get("friend_id").toString();
                bigItem1.friend_type = hashMaps.get(i).get("friend_type").toString();
                bigItem1.name = hashMaps.get(i).get("nickname").toString();
            }
            contentList.add(bigItem1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes through back with an empty result. Other keys
        // return false without calling the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            back("");
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Ignores the click when isFastDoubleClick reports a rapid repeat for this view
                // id.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back("");
                }
                break;
            default:
                break;
        }

    }
}
