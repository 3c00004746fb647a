/*
 * Lists pending friend requests. AllFriendList fills contentList from the reply and refreshes the
 * adapter. A tapped row stores its friend_id and friend_type in ChatInterfaceData and opens
 * NewFriendAccept with request code 100. A result from that screen sets str to "add" and reloads
 * the list; closing hands str back with result code 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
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
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的朋友: the friend requests waiting for this user (AllFriendList friend_type "1"). A tap opens
 * NewFriendAccept to verify the request; the caller gets "add" back when a friend was added.
 */
public class NewFriend extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Shared with the adapter; every reply clears it and refills it in place.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyProductAdapter adapter;
    private TextView tvcontent;
    /**
     * Stays empty until NewFriendAccept returns a result, then becomes "add"; back passes it to
     * the caller.
     */
    private String str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newfriend);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // These statics carry the tapped request to NewFriendAccept, so they must be set
                // before that screen starts.
                ChatInterfaceData.ChatInterfaceInforMorefriend_id = contentList.get(position).friend_id;
                ChatInterfaceData.NewFriendAcceptfriend_type = contentList.get(position).friend_type;
                startActivityForResult(new Intent(act, NewFriendAccept.class), 100);
            }
        });
        AllFriendList();
    }

    private void AllFriendList() {
        Map<String, String> pas = initParams("AllFriendList");
        pas.put("friend_type", "1");
        // Only page 1 is requested; no further pages are loaded here.
        pas.put("page", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Cleared before the status is checked, so after a status 0 or an error
                        // reply the list is empty.
                        contentList.clear();
                        if (retvalue.getInt("status") == 1) {
                            // Each row needs id, avatar, user_id, friend_id, friend_type and
                            // nickname, because toString is called on each value. The nickname
                            // fills the row's name.
                            List<HashMap> hashMaps = JSON.parseArray(retvalue.getJSONArray("data").toString(), HashMap.class);
                            for (HashMap m : hashMaps) {
                                Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                                // viewType 5 is the row kind these items use in MyProductAdapter.
                                bigItem1.viewType = 5;
                                bigItem1.id = m.get("id").toString();
                                bigItem1.avatar = m.get("avatar").toString();
                                bigItem1.user_id = m.get("user_id").toString();
                                bigItem1.friend_id = m.get("friend_id").toString();
                                bigItem1.friend_type = m.get("friend_type").toString();
                                bigItem1.name = m.get("nickname").toString();
                                contentList.add(bigItem1);
                            }
                            // Clears any earlier empty-list message once rows exist.
                            tvcontent.setText("");
                        } else if (retvalue.getInt("status") == 0) {
                            // With status 0 the reply's msg is shown in place of the empty list.
                            tvcontent.setText(retvalue.getString("msg"));
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                        // Runs for every status, so the view always matches the cleared or
                        // refilled list.
                        adapter.setData(contentList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 100 whose "data" is not exactly "" counts as an added friend. A
        // missing extra gives null, and "".equals(null) is false, so that case counts too.
        if (requestCode == 100 && data != null && !"".equals(data.getStringExtra("data"))) {
            str = "add";
            AllFriendList();
        }
    }

    /**
     * Result code 20 with "add" or "" tells the caller whether the friend list changed.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(v.getId())) {
            back();
        }
    }
}
