/*
 * Lets the user pick conversations to forward to, either one at a time or up to nine at once, and
 * hands the picks to MessageForwardPopu. onCreate empties the shared
 * ChatInterfaceData.GroupChatCreateList and requests the conversation list. The response fills
 * hashMaps, and handler message 1 builds the views. SetData turns hashMaps into rows whose
 * MoreOrOne flag sets the mode, and messages 3 and 4 rebuild the rows from the same hashMaps
 * without another request. In multi-pick mode, each toggle updates GroupChatCreateList, the chip
 * grid in contentListTtop, and the badge and label on ll_top.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.yq008.ERP.ui.dialog.CustomDialogNotAppUpdata;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageForward extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private MyProductAdapter adapter;
    private MyProductAdapter topadapter;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows of the main list. The adapter holds this same list, so clearing and refilling it here
     * is what the adapter shows after notifyDataSetChanged.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Chips for the selected entries, appended in selection order and matched back to rows by id.
     */
    private List<Tab1RecyclerViewData> contentListTtop = new ArrayList<>();
    private List<HashMap> hashMaps = new ArrayList<>();
    private TextView tv1;
    private TextView tvtopnum;
    private LinearLayout ll_tvtopnum;
    private LinearLayout ll_top;
    private ClearWriteEditText et1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messageforward);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // 页面刚开始-那么之前的数据清空
        ChatInterfaceData.GroupChatCreateList.clear();
        MessageFriendList("1");

    }

    /**
     * Posts the MessageFriendList request. str only picks which handler message follows, and
     * onCreate passes "1" so the views get built. Status 0 still sends that message with an empty
     * hashMaps. Other statuses show the msg and call ForcedExit, and send no message.
     */
    private void MessageFriendList(String str) {
        Map<String, String> pas = initParams("MessageFriendList");
        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray Data = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            if (str.equals("1"))
                                handler.sendEmptyMessage(1);
                            if (str.equals("2"))
                                handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<>();
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (str.equals("1"))
                                handler.sendEmptyMessage(1);
                            if (str.equals("2"))
                                handler.sendEmptyMessage(2);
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
     * Runs on the main thread's looper. Messages 3 and 4 rebuild every row from the cached
     * hashMaps: 3 as multi-pick rows (SetData("1"), MoreOrOne false), 4 as single-pick rows.
     * clear() comes first because SetData appends.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
            }
            if (msg.what == 3) {
                contentList.clear();
                SetData("1");
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 4) {
                contentList.clear();
                SetData("2");
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Sets result code 20 with str under the data extra and finishes. "str" is passed only after
     * the popup returns it.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        this.setResult(20, data);
        finish();
    }

    /**
     * Runs only after the first response, since SetData needs hashMaps. Rows start in single-pick
     * mode (SetData("2"), MoreOrOne true) in a vertical list in recyclerView2. recyclerView gets
     * its layout manager only at the first multi-pick selection.
     */
    private void intview() {

        tv1 = (TextView) findViewById(R.id.tv1);
        tvtopnum = (TextView) findViewById(R.id.tvtopnum);
        ll_tvtopnum = (LinearLayout) findViewById(R.id.ll_tvtopnum);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);

        SetData("2");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager);

        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);

        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {

                // Single-pick row: GroupChatCreateList is cleared and given just this row, so it
                // holds exactly one entry when the popup opens with request 100.
                if (contentList.get(position).MoreOrOne) {
                    // 先清空，再添加一个
                    ChatInterfaceData.GroupChatCreateList.clear();

                    ChatInterfaceData.GroupChatCreateList.add(contentList.get(position));

                    Intent intent = new Intent(act, MessageForwardPopu.class);
                    startActivityForResult(intent, 100);

                } else {

                    // Multi-pick row: a new pick is allowed while fewer than nine are held, and an
                    // already chosen row always passes so it can be unchecked. Example: with 8
                    // held, a new tap makes 9; with 9 held, tapping a chosen row removes it and
                    // leaves 8.
                    if (ChatInterfaceData.GroupChatCreateList.size() < 9 || contentList.get(position).ischoose) {
                        adapter.setSelectedPosition(position);
                        // ischoose is read after setSelectedPosition returns, so the add or remove
                        // follows the state the adapter leaves on the row. The row object itself
                        // is stored, and remove(Object) finds it by equals.
                        if (contentList.get(position).ischoose) {
                            ChatInterfaceData.GroupChatCreateList.add(contentList.get(position));
                            UpdatetoprecyclerView(contentList.get(position), contentList.get(position).ischoose, contentList.get(position).id);

                        } else {
                            ChatInterfaceData.GroupChatCreateList.remove(contentList.get(position));
                            UpdatetoprecyclerView(contentList.get(position), contentList.get(position).ischoose, contentList.get(position).id);
                        }

                    } else {

                        // Shown when nine entries are already selected and an unselected row is
                        // tapped. Nothing is added or removed in that case.
                        CustomDialogRoom("最多选择9个联系人和群组");
                    }
                }


            }
        });
        OnEditorActionListener(et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows a one-button alert with the standard alert title and the given message. The confirm
     * button only dismisses it.
     */
    private void CustomDialogRoom(String message) {
        final CustomDialogNotAppUpdata.Builder builder = new CustomDialogNotAppUpdata.Builder(act, true);
        builder.setMessage(message);
        builder.setTitle(this.getResources().getString(R.string.title_alert));
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Appends one viewType 26 row per conversation. str "1" gives multi-pick rows (MoreOrOne
     * false), and any other value gives single-pick rows. Each listed key must be present, because
     * every value is read with toString() and a missing key throws. Rows start unchosen, so a
     * rebuild shows no ticks.
     */
    private void SetData(String str) {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            if (str.equals("1")) {
                bigItem1.MoreOrOne = false;
            } else {
                bigItem1.MoreOrOne = true;
            }
            bigItem1.viewType = 26;
            bigItem1.ischoose = false;
            bigItem1.intimg = 0;
            //id根据这个id去删除
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.avatar = hashMaps.get(i).get("avatar_url").toString();
            bigItem1.friend_id = hashMaps.get(i).get("friend_id").toString();
            //聊天内容   发送时间    未读数量
            bigItem1.last_date = hashMaps.get(i).get("last_date").toString();
            bigItem1.no_read_count = hashMaps.get(i).get("no_read_count").toString();
            bigItem1.func_name = hashMaps.get(i).get("last_content").toString();
            bigItem1.friend_relation = hashMaps.get(i).get("friend_relation").toString();
            //免打扰
            bigItem1.is_mute = hashMaps.get(i).get("is_mute").toString();
            //置顶
            bigItem1.is_top = hashMaps.get(i).get("is_top").toString();
            //是否已拉黑
            bigItem1.is_black = hashMaps.get(i).get("is_black").toString();
            //昵称
            bigItem1.nickname = hashMaps.get(i).get("nickname").toString();
            bigItem1.room_id = hashMaps.get(i).get("room_id").toString();
            //是个人还是群
            bigItem1.friend_type = hashMaps.get(i).get("friend_type").toString();
            //是否存到通讯录
            bigItem1.is_save_card = hashMaps.get(i).get("is_save_card").toString();

            contentList.add(bigItem1);
        }
    }

    /**
     * 选中部分
     *
     * @param item
     * @param ischoose
     */
    private void UpdatetoprecyclerView(Tab1RecyclerViewData item, boolean ischoose, String id) {

        // Builds a viewType 27 chip from the tapped row, with nickname copied into name. A fresh
        // object is made on each call, so chips are found again by id, not by identity.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 27;
        bigItem1.id = item.id;
        bigItem1.room_id = item.room_id;
        //名字
        bigItem1.name = item.nickname;
        //好友id
        bigItem1.friend_id = item.friend_id;
        //头像
        bigItem1.avatar = item.avatar;
        // On the first call the chip is added before the five-column grid and top adapter are
        // created, so no notify is needed.
        if (topadapter == null) {

            contentListTtop.add(bigItem1);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            recyclerView.setLayoutManager(layoutManager);
            topadapter = new MyProductAdapter(act);
            topadapter.setData(contentListTtop);
            recyclerView.setAdapter(topadapter);
        } else {

            // A pick appends the chip and notifies only the last position.
            if (ischoose) {
                contentListTtop.add(bigItem1);
                topadapter.notifyItemInserted(contentListTtop.size() - 1);
                topadapter.notifyItemChanged(contentListTtop.size() - 1);
                topadapter.notifyItemRangeChanged(contentListTtop.size() - 1, 1);
            } else {
                // A removal finds the chip whose id matches and notifies removal at i, plus a
                // change for the chips after it. Example: with chips [A,B,C], removing B gives
                // i=1, then a range change of 1 item from position 1.
                for (int i = 0; i < contentListTtop.size(); i++) {
                    if (contentListTtop.get(i).id.equals(id)) {
                        // position     指定下表从那里删除
                        contentListTtop.remove(contentListTtop.get(i));// 删除数据源,移除集合中当前下标的条目
                        topadapter.notifyItemRemoved(i);// (局部刷新)通知界面数据源此索引i被移除
                        topadapter.notifyItemRangeChanged(i, contentListTtop.size() - i);// (局部刷新)通知界面更新数据源 从position位置开始 更新itemcount个长度
                    }
                }
            }
        }

        // The badge and label follow the shared selection count. With 3 selected, the badge shows
        // 3 and the label reads 发送, which makes ll_top open the popup. Dropping to 0 hides the
        // badge and resets the label to 单选.
        if (ChatInterfaceData.GroupChatCreateList.size() > 0) {
            ll_tvtopnum.setVisibility(View.VISIBLE);
            tvtopnum.setText("" + ChatInterfaceData.GroupChatCreateList.size());
            tv1.setText("发送");
        } else {
            ll_tvtopnum.setVisibility(View.GONE);
            tv1.setText("单选");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(""), so result code 20 is set before
        // finishing.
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
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // ll_top's label picks its action. 单选 relabels to 多选 and rebuilds single-pick rows via
            // message 4. 多选 relabels to 单选 and rebuilds multi-pick rows via message 3. 发送 opens
            // the popup with the current selection. Any other text does nothing.
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (tv1.getText().equals("单选")) {
                        tv1.setText("多选");
                        handler.sendEmptyMessage(4);
                    } else if (tv1.getText().equals("多选")) {
                        tv1.setText("单选");
                        handler.sendEmptyMessage(3);
                    } else if (tv1.getText().equals("发送")) {

                        // 跳转到Popu页面
                        Intent intent = new Intent(act, MessageForwardPopu.class);
                        startActivityForResult(intent, 100);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 from MessageForwardPopu is handled. A null intent or an empty data
        // extra keeps this screen open. "str" is passed back to the caller through back("str"),
        // and any other non-empty value closes with an empty result.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    if (!data.getStringExtra("data").toString().equals("")) {
                        if (data.getStringExtra("data").toString().equals("str")) {
                            back("str");
                        } else {
                            back("");
                        }
                    }
                }

                break;
        }
    }

}
