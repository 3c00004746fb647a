/*
 * Searches users and groups by a typed query and lists the matches. Tapping a match opens a
 * follow-up screen chosen by its friend_type. Typed text is mirrored into Stret1, and the keyboard
 * search action clears contentList and posts the query. The response callback fills hashMaps and
 * signals the handler. On the main thread, the handler turns hashMaps into rows appended to
 * contentList, and either creates the adapter once or refreshes it. Leaving by the back key or the
 * back button returns result code 20 with an empty data extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFind extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private ClearWriteEditText et;
    /**
     * Latest text of the search box, kept current by the watcher so the search action can read it
     * without touching the view. It starts empty, so searching before typing sends an empty
     * query_str.
     */
    private String Stret1 = "";
    private MyProductAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. The same list object is handed to it, so the list is changed in
     * place: cleared before each search, then appended to by SetData.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Raw result maps from the last response, replaced as a whole on each response and read by
     * SetData.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private List<HashMap> hashMapsUserList = new ArrayList<>();
    private JSONArray Data = new JSONArray();
    Tab1RecyclerViewData bigItem1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagefind);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }

    /**
     * Hands a result to the caller: result code 20 with str under the data extra, then closes the
     * screen. Both exits in this class pass an empty string.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        this.setResult(20, data);
        finish();
    }

    private void intview() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into Stret1, so the search action reads the full current text.
                Stret1 = s.toString();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query. Clearing contentList first matters
                // because SetData only appends; without it, a second search would show the old
                // matches above the new ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    contentList.clear();
                    UserQuery(Stret1);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * Posts the UserQuery request with the typed text and a fixed friend_type of 8, showing a wait
     * message. When Retstatus is false, status 1 stores the data array and status 0 empties
     * hashMaps. Both send message 1, so the list is redrawn, empty in the second case. Any other
     * status shows a non-empty server msg and calls ForcedExit. A JSONException is only printed.
     */
    private  void UserQuery(String query_str) {
        Map<String, String> pas = initParams("UserQuery");
        pas.put("query_str", query_str);
        pas.put("friend_type", "8");

        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // 强制退出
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
     * Created during activity construction, so it runs on the main thread's looper and the list
     * updates happen there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SetData();
                // The adapter and its click listener are set up only on the first result. Later
                // results just hand over the list and call notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new MyProductAdapter(act);
                    adapter.setData(contentList);
                    recyclerView.setAdapter(adapter);

                    adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Stores the tapped row's id in the shared ChatInterfaceData before
                            // launching. friend_type 0 and 1 both open NewFriendAccept, storing
                            // the type too, with request codes 300 and 400. Type 2 opens
                            // ChatInterfaceInforMore with request 200. Any other type only sets
                            // the id.
                            ChatInterfaceData.ChatInterfaceInforMorefriend_id = contentList.get(position).friend_id;
                            if (contentList.get(position).friend_type.equals("0")) {
                                ChatInterfaceData.NewFriendAcceptfriend_type = "0";
                                Intent intent = new Intent(act, NewFriendAccept.class);
                                startActivityForResult(intent, 300);
                            }
                            if (contentList.get(position).friend_type.equals("1")) {
                                ChatInterfaceData.NewFriendAcceptfriend_type = "1";
                                Intent intent = new Intent(act, NewFriendAccept.class);
                                startActivityForResult(intent, 400);
                            }
                            if (contentList.get(position).friend_type.equals("2")) {
                                Intent intent = new Intent(act, ChatInterfaceInforMore.class);
                                startActivityForResult(intent, 200);
                            }
                        }
                    });

                } else {
                    adapter.setData(contentList);
                    adapter.notifyDataSetChanged();
                }

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Appends one row with viewType 5 per result. Each result must contain id and friend_type; a
     * missing one makes toString() throw on null. A missing avatar or nick_name becomes "".
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 5;
            bigItem1.ischoose = false;
            bigItem1.intimg = 0;
            bigItem1.avatar = hashMaps.get(i).get("avatar") == null ? "" : hashMaps.get(i).get("avatar").toString();
            // 综合详情用到friend_id--用户和群id二合一
            bigItem1.friend_id = hashMaps.get(i).get("id").toString();
            bigItem1.friend_type = hashMaps.get(i).get("friend_type").toString();
            bigItem1.name = hashMaps.get(i).get("nick_name") == null ? "" : hashMaps.get(i).get("nick_name").toString();

            contentList.add(bigItem1);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed (returns true) and routed through back(""), so result code 20
        // is set before finishing. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");

            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // The fast-double-click check, keyed on the view id, stops a quick second tap from
                // running back twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;

            default:
                break;
        }
    }

}
