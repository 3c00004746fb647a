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
 * 发现群 (more): every room of the type in ChatInterfaceData.FindRoomMoreroom_type (RoomTypeList with
 * room_type). A tap opens FindRoomInfor for that room.
 */
public class FindRoomMore extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyProductAdapter adapter;
    private TextView tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findroommore);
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
                ChatInterfaceData.FindRoomInforlist.clear();
                ChatInterfaceData.FindRoomInforlist.add(contentList.get(position));
                startActivityForResult(new Intent(act, FindRoomInfor.class), 100);
            }
        });
        RoomTypeList();
    }

    private void RoomTypeList() {
        Map<String, String> pas = initParams("RoomTypeList");
        pas.put("room_type", ChatInterfaceData.FindRoomMoreroom_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        contentList.clear();
                        if (retvalue.getInt("status") == 1) {
                            JSONObject type = retvalue.getJSONArray("data").getJSONObject(0);
                            ((TextView) findViewById(R.id.tvtop)).setText(type.getString("room_name"));
                            List<HashMap> hashMaps = JSON.parseArray(type.getJSONArray("room_list").toString(), HashMap.class);
                            for (HashMap m : hashMaps) {
                                Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                                bigItem1.viewType = 28;
                                bigItem1.id = m.get("id").toString();
                                bigItem1.my_friend_list_id = m.get("friend_list_id").toString();
                                bigItem1.name = m.get("room_name").toString();
                                bigItem1.user_num = m.get("user_num").toString();
                                bigItem1.area = m.get("area").toString();
                                bigItem1.owner_user_id = m.get("owner_user_id").toString();
                                bigItem1.is_verify = m.get("is_verify").toString();
                                bigItem1.room_code = m.get("room_code").toString();
                                bigItem1.avatar = m.get("avatar_url").toString();
                                bigItem1.friend_type = m.get("friend_type").toString();
                                bigItem1.room_introduce = m.get("room_introduce").toString();
                                bigItem1.room_role_nickname = m.get("room_role_nickname").toString();
                                contentList.add(bigItem1);
                            }
                            tvcontent.setText("");
                        } else if (retvalue.getInt("status") == 0) {
                            tvcontent.setText(retvalue.getString("msg"));
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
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
        if (requestCode == 100) {
            RoomTypeList();
        }
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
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
