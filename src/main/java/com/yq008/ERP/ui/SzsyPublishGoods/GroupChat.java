/*
 * Android screen for choosing the members of a group chat, driven by shared static state in
 * ChatInterfaceData. When GroupChatActivitytype is "3" it lists the current room members for
 * removal; for any other type it fetches the friend list from the server and shows it grouped
 * under index letters. onCreate either builds the list directly or calls AllFriendList, whose
 * callback stores the response in Data and posts message 1, so the handler rebuilds contentList
 * through intview and SetData. Tapping a member updates ll_top_tvnumlist,
 * ChatInterfaceData.GroupChatCreateList and a five-column grid of chosen members, and
 * Showll_top_num refreshes the count badge. The top button then opens GroupChatCreate for type
 * "1", calls AddUserToMessageGroup for type "2" or calls MessageRoomSignout for type "3", while
 * the letter column scrolls the list through Getchar and moveToPosition.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//群聊页面
public class GroupChat extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back, ll_top;

    /**
     * recyclerView shows the selectable rows from contentList; room_recyclerView shows the grid of
     * chosen members from topcontentListAll.
     */
    private RecyclerView recyclerView, room_recyclerView;

    /**
     * Scratch reference reused by every builder below; each builder assigns a fresh instance
     * before filling and adding it, so the list entries are distinct objects.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private LinearLayout ll_top_num;

    private LinearLayout ll_A;
    private TextView ll_top_tvnum;

    /**
     * Rows of the main list in display order: an optional placeholder, then letter headers
     * (viewType 6) each followed by member rows (viewType 13). Getchar and moveToPosition work on
     * these indices, and the handler clears the list before each rebuild.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();

    /**
     * Chip copies (viewType 15) of the chosen members that back topadapter; entries are matched
     * back to rows only by user_id.
     */
    private List<Tab1RecyclerViewData> topcontentListAll = new ArrayList<Tab1RecyclerViewData>();


    private MyProductAdapter adapter, topadapter;

    /**
     * fastjson parses of the whole Data array and of one group's user_list; SetData reassigns both
     * on every group it visits.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private List<HashMap> hashMapsUserList = new ArrayList<HashMap>();
    /**
     * Last friend-list array received from the server; it is reset to an empty array on status 0,
     * so SetData then adds no rows.
     */
    private JSONArray Data = new JSONArray();

    /**
     * User ids of the chosen rows in tap order; its size is the badge count and its contents are
     * what the top button submits.
     */
    private List<String> ll_top_tvnumlist = new ArrayList<>();
    /**
     * Ids of the current room members in List.toString form, sent as selection_user_id when mode
     * "1" is requested.
     */
    private String roomcontentListid = "";

    private TextView ll_top_tv1;
    private TextView tvline, tvline2;
    private TextView tvtop;

    /**
     * Letter index column: Text_AddressBook1 jumps to the top, A to Z jump to the matching header
     * and Text_AddressBook2 jumps to the "#" header.
     */
    private TextView Text_AddressBook1, Text_AddressBookA, Text_AddressBookB, Text_AddressBookC, Text_AddressBookD, Text_AddressBookE, Text_AddressBookF, Text_AddressBookG, Text_AddressBookH, Text_AddressBookI, Text_AddressBookJ, Text_AddressBookK, Text_AddressBookL, Text_AddressBookM, Text_AddressBookN, Text_AddressBookO, Text_AddressBookP, Text_AddressBookQ, Text_AddressBookR, Text_AddressBookS, Text_AddressBookT, Text_AddressBookU, Text_AddressBookV, Text_AddressBookW, Text_AddressBookX, Text_AddressBookY, Text_AddressBookZ, Text_AddressBook2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and before intview runs.
        setContentView(R.layout.groupchat);
        //修改状态栏为透明模式
        StatusBarUtil.setTransparentForImageViewInFragment(GroupChat.this, null);
        ActivityScreenAdaptation();
        // Registers this page with ChatInterfaceData, which keeps its own record of open
        // activities.
        ChatInterfaceData.AddActivity(GroupChat.this);

        // The back button is wired here rather than in intview because intview may run only later,
        // after the network reply arrives.
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Clearing the shared selection first means choices left from an earlier visit are
        // dropped; for type "1" intview then seeds it again with the first room entry.
        ChatInterfaceData.GroupChatCreateList.clear();
        // Type "3" needs no request, since its rows come from ChatInterfaceData.roomcontentList;
        // the other types build their rows only after the friend list arrives.
        if (ChatInterfaceData.GroupChatActivitytype.equals("3")) {
            intview();
        } else {
            if (ChatInterfaceData.roomcontentList.size() == 0) {
                AllFriendList("0");
            } else {
                // Gathers the room members' user_id values so the request can tell the server
                // which users are already in the room.
                List<String> roomcontentListids = new ArrayList<String>();
                for (int i = 0; i < ChatInterfaceData.roomcontentList.size(); i++) {
                    roomcontentListids.add(ChatInterfaceData.roomcontentList.get(i).user_id);
                }
                // ArrayList.toString joins the ids as "[12, 34]" for ids "12" and "34", and that
                // exact text is sent as selection_user_id.
                roomcontentListid = roomcontentListids.toString();
                AllFriendList("1");
            }
        }


    }

    /**
     * 请求全部好友
     */
    private void AllFriendList(final String mode) {
        // Both modes send friend_type "7"; only mode "1" adds selection_user_id, taken from
        // roomcontentListid, which onCreate fills just before this call.
        Map<String, String> pas = initParams("AllFriendList");
        if (mode.equals("1")) {
            pas.put("friend_type", "7");
            pas.put("selection_user_id", roomcontentListid);
        } else if (mode.equals("0")) {
            pas.put("friend_type", "7");
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus reports true the whole reply goes to Retstatustrue
                            // and none of the branches below run.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 stores the data and status 0 clears it, and both post
                                // message 1 so the list is rebuilt on the handler; any other
                                // status shows the message and calls ForcedExit.
                                if (retvalue.getInt("status") == 1) {
                                    Data = retvalue.getJSONArray("data");
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    Data = new JSONArray();
                                    // org.json getString throws JSONException when the key is
                                    // absent; that exception is caught below, printed, and the
                                    // handler message is then never sent.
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
     * Created without an explicit Looper, so it runs on the thread that built the activity and
     * intview touches the views from there. What 1 is the only message handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // contentList is cleared first so a repeated reply does not append a second copy
                // of every row to the list the new adapter is given.
                contentList.clear();
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 返回结果并关闭页面
     *
     * @param result
     */
    private void back(String result) {
        // Result code 20 with extra "data"; the callers pass "" when leaving by back and "str"
        // after a successful add or removal.
        Intent data = new Intent();
        data.putExtra("data", result);
        setResult(20, data);
        finish();
    }

    private void intview() {
        // The views are looked up here because this method runs either straight from onCreate or
        // later from the handler.
        ll_A = (LinearLayout) findViewById(R.id.ll_A);
        tvline = (TextView) findViewById(R.id.tvline);
        tvline2 = (TextView) findViewById(R.id.tvline2);
        tvtop = (TextView) findViewById(R.id.tvtop);
        tvtop.setText(ChatInterfaceData.GroupChatActivityName);
        ll_top_tv1 = (TextView) findViewById(R.id.ll_top_tv1);
        // The top button reads as delete for type "3" and as confirm for every other type.
        if (ChatInterfaceData.GroupChatActivitytype.equals("3")) {
            ll_top_tv1.setText("删除");
        } else {
            ll_top_tv1.setText("确认");
        }
        ll_top_num = (LinearLayout) findViewById(R.id.ll_top_num);
        ll_top_tvnum = (TextView) findViewById(R.id.ll_top_tvnum);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        room_recyclerView = (RecyclerView) findViewById(R.id.room_recyclerView);

        // With no room entries the list starts with a placeholder row (viewType 12) labelled
        // "选择一个群" at index 0; its click handler below matches that same label to open AddressBook.
        if (ChatInterfaceData.roomcontentList.size() == 0) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 12;
            bigItem1.intimg = 1;
            bigItem1.name = "选择一个群";
            contentList.add(bigItem1);
        } else {
            // For type "1" the first room entry is seeded into the shared selection, which
            // onCreate emptied just before.
            if (ChatInterfaceData.GroupChatActivitytype.equals("1")) {
                ChatInterfaceData.GroupChatCreateList.add(ChatInterfaceData.roomcontentList.get(0));
            }
        }

        //好友列表
        if (ChatInterfaceData.GroupChatActivitytype.equals("3")) {
            // Type "3" hides the ll_A view and lists each room member as a selectable row
            // (viewType 13), all starting unchosen.
            ll_A.setVisibility(View.GONE);
            for (int i = 0; i < ChatInterfaceData.roomcontentList.size(); i++) {
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 13;
                bigItem1.ischoose = false;
                bigItem1.room_id = ChatInterfaceData.roomcontentList.get(i).room_id;
                bigItem1.user_id = ChatInterfaceData.roomcontentList.get(i).user_id;
                bigItem1.name = ChatInterfaceData.roomcontentList.get(i).name;
                bigItem1.zjm = ChatInterfaceData.roomcontentList.get(i).zjm;
                bigItem1.avatar = ChatInterfaceData.roomcontentList.get(i).avatar;
                contentList.add(bigItem1);
            }
        } else {
            SetData();
        }
        // A new adapter is built on every call and bound to contentList itself, so later changes
        // to that list are what the adapter shows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // Only the placeholder row reacts to this listener: it sets friend_type "4" and the page
        // name, then starts AddressBook with request code 100.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                if (contentList.get(i).name.equals("选择一个群")) {
                    ChatInterfaceData.AddressBookActivityfriend_type = "4";
                    ChatInterfaceData.AddressBookActivityName = contentList.get(i).name;
                    Intent intent = new Intent(act, AddressBook.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        // The chosen state is read from the row after the adapter's setSelectedPosition call, and
        // the branch follows whatever value the row then holds.
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                adapter.setSelectedPosition(i);
                // A chosen row adds its id to ll_top_tvnumlist and the row itself to
                // GroupChatCreateList, then adds a chip to the top grid.
                if (contentList.get(i).ischoose) {
                    ll_top_tvnumlist.add(contentList.get(i).user_id);
                    ChatInterfaceData.GroupChatCreateList.add(contentList.get(i));
                    UpdatetoprecyclerView(contentList.get(i), contentList.get(i).ischoose, contentList.get(i).user_id);
                } else {
                    // List.remove(Object) drops only the first equal entry, so the id and the row
                    // each leave their list once and the matching chip is removed by user_id.
                    ll_top_tvnumlist.remove(contentList.get(i).user_id);
                    ChatInterfaceData.GroupChatCreateList.remove(contentList.get(i));
                    UpdatetoprecyclerView(contentList.get(i), contentList.get(i).ischoose, contentList.get(i).user_id);
                }
                Showll_top_num();
            }
        });
        // Each index letter routes its tap to onClick through this activity, which implements
        // View.OnClickListener.
        Text_AddressBook1 = (TextView) findViewById(R.id.Text_AddressBook1);
        Text_AddressBook1.setOnClickListener(this);
        Text_AddressBookA = (TextView) findViewById(R.id.Text_AddressBookA);
        Text_AddressBookA.setOnClickListener(this);
        Text_AddressBookB = (TextView) findViewById(R.id.Text_AddressBookB);
        Text_AddressBookB.setOnClickListener(this);
        Text_AddressBookC = (TextView) findViewById(R.id.Text_AddressBookC);
        Text_AddressBookC.setOnClickListener(this);
        Text_AddressBookD = (TextView) findViewById(R.id.Text_AddressBookD);
        Text_AddressBookD.setOnClickListener(this);
        Text_AddressBookE = (TextView) findViewById(R.id.Text_AddressBookE);
        Text_AddressBookE.setOnClickListener(this);
        Text_AddressBookF = (TextView) findViewById(R.id.Text_AddressBookF);
        Text_AddressBookF.setOnClickListener(this);
        Text_AddressBookG = (TextView) findViewById(R.id.Text_AddressBookG);
        Text_AddressBookG.setOnClickListener(this);
        Text_AddressBookH = (TextView) findViewById(R.id.Text_AddressBookH);
        Text_AddressBookH.setOnClickListener(this);
        Text_AddressBookI = (TextView) findViewById(R.id.Text_AddressBookI);
        Text_AddressBookI.setOnClickListener(this);
        Text_AddressBookJ = (TextView) findViewById(R.id.Text_AddressBookJ);
        Text_AddressBookJ.setOnClickListener(this);
        Text_AddressBookK = (TextView) findViewById(R.id.Text_AddressBookK);
        Text_AddressBookK.setOnClickListener(this);
        Text_AddressBookL = (TextView) findViewById(R.id.Text_AddressBookL);
        Text_AddressBookL.setOnClickListener(this);
        Text_AddressBookM = (TextView) findViewById(R.id.Text_AddressBookM);
        Text_AddressBookM.setOnClickListener(this);
        Text_AddressBookN = (TextView) findViewById(R.id.Text_AddressBookN);
        Text_AddressBookN.setOnClickListener(this);
        Text_AddressBookO = (TextView) findViewById(R.id.Text_AddressBookO);
        Text_AddressBookO.setOnClickListener(this);
        Text_AddressBookP = (TextView) findViewById(R.id.Text_AddressBookP);
        Text_AddressBookP.setOnClickListener(this);
        Text_AddressBookQ = (TextView) findViewById(R.id.Text_AddressBookQ);
        Text_AddressBookQ.setOnClickListener(this);
        Text_AddressBookR = (TextView) findViewById(R.id.Text_AddressBookR);
        Text_AddressBookR.setOnClickListener(this);
        Text_AddressBookS = (TextView) findViewById(R.id.Text_AddressBookS);
        Text_AddressBookS.setOnClickListener(this);
        Text_AddressBookT = (TextView) findViewById(R.id.Text_AddressBookT);
        Text_AddressBookT.setOnClickListener(this);
        Text_AddressBookU = (TextView) findViewById(R.id.Text_AddressBookU);
        Text_AddressBookU.setOnClickListener(this);
        Text_AddressBookV = (TextView) findViewById(R.id.Text_AddressBookV);
        Text_AddressBookV.setOnClickListener(this);
        Text_AddressBookW = (TextView) findViewById(R.id.Text_AddressBookW);
        Text_AddressBookW.setOnClickListener(this);
        Text_AddressBookX = (TextView) findViewById(R.id.Text_AddressBookX);
        Text_AddressBookX.setOnClickListener(this);
        Text_AddressBookY = (TextView) findViewById(R.id.Text_AddressBookY);
        Text_AddressBookY.setOnClickListener(this);
        Text_AddressBookZ = (TextView) findViewById(R.id.Text_AddressBookZ);
        Text_AddressBookZ.setOnClickListener(this);
        Text_AddressBook2 = (TextView) findViewById(R.id.Text_AddressBook2);
        Text_AddressBook2.setOnClickListener(this);
    }


    /**
     * 用户更新顶部RV
     */
    private void UpdatetoprecyclerView(Tab1RecyclerViewData tab1RecyclerViewData, boolean add, String user_id) {
        // Builds a chip (viewType 15) that copies the row's user_id, name and avatar; it is used
        // only when an item is added.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 15;
        bigItem1.intimg = 1;
        bigItem1.user_id = tab1RecyclerViewData.user_id;
        bigItem1.name = tab1RecyclerViewData.name;
        bigItem1.avatar = tab1RecyclerViewData.avatar;
        // The first call creates the five-column grid and its adapter and adds the chip whatever
        // the value of add; later calls add or remove chips and notify topadapter.
        if (topadapter == null) {
            topcontentListAll.add(bigItem1);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            room_recyclerView.setLayoutManager(layoutManager);
            topadapter = new MyProductAdapter(act);
            topadapter.setData(topcontentListAll);
            room_recyclerView.setAdapter(topadapter);
        } else {
            if (add) {
                topcontentListAll.add(bigItem1);
                // These notifications use size() - 1 after the add, which is the new item's
                // index. For example, with 3 items the new one sits at index 2 and index 2 is
                // reported.
                topadapter.notifyItemInserted(topcontentListAll.size() - 1);
                topadapter.notifyItemChanged(topcontentListAll.size() - 1);
                topadapter.notifyItemRangeChanged(topcontentListAll.size() - 1, 1);
            } else {
                // Scans every chip and removes the ones whose user_id equals the given id, so
                // duplicate chips for one user all go.
                for (int i = 0; i < topcontentListAll.size(); i++) {
                    if (topcontentListAll.get(i).user_id.equals(user_id)) {
                        topcontentListAll.remove(topcontentListAll.get(i));
                        topadapter.notifyItemRemoved(i);
                        // After a removal the items from i onward shift up by one, so their range
                        // is refreshed; with 4 chips, removing index 1 leaves 3 chips and
                        // refreshes range (1, 2).
                        topadapter.notifyItemRangeChanged(i, topcontentListAll.size() - i);
                    }
                }
            }
        }

    }

    /**
     * 更新选中个数
     */
    private void Showll_top_num() {
        // With at least one selection the badge shows the count and the top text turns white; with
        // none the badge is hidden, its text cleared and the top text turns gray.
        if (ll_top_tvnumlist.size() > 0) {
            ll_top_num.setVisibility(View.VISIBLE);
            ll_top_tvnum.setText("" + ll_top_tvnumlist.size());
            tvline.setVisibility(View.VISIBLE);
            ll_top_tv1.setTextColor(getResources().getColor(R.color.white));
            if (ChatInterfaceData.GroupChatActivitytype.equals("3")) {
                tvline2.setVisibility(View.VISIBLE);
            }
        } else {
            ll_top_tv1.setTextColor(getResources().getColor(R.color.tvGray));
            ll_top_num.setVisibility(View.GONE);
            ll_top_tvnum.setText("");
            // tvline is hidden only when the page name equals "发起群聊", so for other names it stays
            // as it was.
            if (ChatInterfaceData.GroupChatActivityName.equals("发起群聊")) {
                tvline.setVisibility(View.GONE);
            }
            // In type "3" tvline2 is made visible whether or not anything is selected.
            if (ChatInterfaceData.GroupChatActivitytype.equals("3")) {
                tvline2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void SetData() {
        // Each element of Data is a group holding a "char" key and a "user_list" array; the group
        // adds one header row and then one row per user.
        for (int i = 0; i < Data.length(); i++) {
            try {
                // Re-parses the whole array on every pass and uses only element i, so
                // hashMaps.get(i) lines up with Data.getJSONObject(i).
                hashMaps = JSON.parseArray(Data.toString(), HashMap.class);//取总数据
                hashMapsUserList = JSON.parseArray(Data.getJSONObject(i).getJSONArray("user_list").toString(), HashMap.class);//取数组里面user_list数据

                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 6;
                // The header row's name is the group letter, which Getchar later compares against
                // the letter that was tapped.
                bigItem1.name = hashMaps.get(i).get("char").toString();
                contentList.add(bigItem1);
                // Each user's avatar, user_id, username, zjm and is_gray are read through
                // toString, so every one of these keys has to be present in the reply.
                for (int y = 0; y < hashMapsUserList.size(); y++) {
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 13;
                    bigItem1.ischoose = false;
                    bigItem1.avatar = hashMapsUserList.get(y).get("avatar").toString();
                    bigItem1.user_id = hashMapsUserList.get(y).get("user_id").toString();
                    bigItem1.name = hashMapsUserList.get(y).get("username").toString();
                    bigItem1.zjm = hashMapsUserList.get(y).get("zjm").toString();
                    bigItem1.is_gray = hashMapsUserList.get(y).get("is_gray").toString();
                    contentList.add(bigItem1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key closes the page with an empty result through back(""); every other key is
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Every action below is guarded by ButtonUtils.isFastDoubleClick for the view's id and is
        // skipped whenever that call returns true.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Copies the chosen ids into a new list before it is passed to listtoJson for
                    // the server request.
                    List<String> Allid = new ArrayList<String>();
                    for (int i = 0; i < ll_top_tvnumlist.size(); i++) {
                        Allid.add(ll_top_tvnumlist.get(i));
                    }
                    // Type "1" only opens GroupChatCreate with request code 100; the selection
                    // reaches it through ChatInterfaceData.GroupChatCreateList, which the row taps
                    // fill.
                    if (ChatInterfaceData.GroupChatActivitytype.equals("1")) {
                        Intent intent = new Intent(act, GroupChatCreate.class);
                        startActivityForResult(intent, 100);
                    } else if (ChatInterfaceData.GroupChatActivitytype.equals("2")) {
                        // Type "2" sends the chosen ids to be added to the current room; any type
                        // other than "1", "2" and "3" does nothing.
                        AddUserToMessageGroup(listtoJson(Allid));
                    } else if (ChatInterfaceData.GroupChatActivitytype.equals("3")) {
                        MessageRoomSignout(listtoJson(Allid));
                    }
                }
                break;

            case R.id.Text_AddressBook1: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Position 0 scrolls to the first row, whether that is the placeholder or the
                    // first header.
                    moveToPosition(0);
                }
            }
            break;
            case R.id.Text_AddressBookA: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Getchar gives the row just after the "A" header, or 0 when there is none;
                    // the other letters below work the same way.
                    moveToPosition(Getchar("A"));
                }
            }
            break;
            case R.id.Text_AddressBookB: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("B"));
                }
            }
            break;
            case R.id.Text_AddressBookC: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("C"));
                }
            }
            break;
            case R.id.Text_AddressBookD: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("D"));
                }
            }
            break;
            case R.id.Text_AddressBookE: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("E"));
                }
            }
            break;

            case R.id.Text_AddressBookF: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("F"));
                }
            }
            break;
            case R.id.Text_AddressBookG: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("G"));
                }
            }
            break;
            case R.id.Text_AddressBookH: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("H"));
                }
            }
            break;
            case R.id.Text_AddressBookI: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("I"));
                }
            }
            break;
            case R.id.Text_AddressBookJ: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("J"));
                }
            }
            break;
            case R.id.Text_AddressBookK: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("K"));
                }
            }
            break;
            case R.id.Text_AddressBookL: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("L"));
                }
            }
            break;
            case R.id.Text_AddressBookM: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("M"));
                }
            }
            break;


            case R.id.Text_AddressBookN: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("N"));
                }
            }
            break;
            case R.id.Text_AddressBookO: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("O"));
                }
            }
            break;
            case R.id.Text_AddressBookP: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("P"));
                }
            }
            break;
            case R.id.Text_AddressBookQ: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("Q"));
                }
            }
            break;
            case R.id.Text_AddressBookR: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("R"));
                }
            }
            break;
            case R.id.Text_AddressBookS: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("S"));
                }
            }
            break;
            case R.id.Text_AddressBookT: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("T"));
                }
            }
            break;
            case R.id.Text_AddressBookU: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("U"));
                }
            }
            break;
            case R.id.Text_AddressBookV: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("V"));
                }
            }
            break;
            case R.id.Text_AddressBookW: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("W"));
                }
            }
            break;
            case R.id.Text_AddressBookX: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("X"));
                }
            }
            break;
            case R.id.Text_AddressBookY: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("Y"));
                }
            }
            break;
            case R.id.Text_AddressBookZ: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    moveToPosition(Getchar("Z"));
                }
            }
            break;
            case R.id.Text_AddressBook2: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The "#" header is found the same way as the letters.
                    moveToPosition(Getchar("#"));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns the index after the first row whose name equals mchar, or 0 when no row matches.
     * With the placeholder at 0 and header "A" at 1, Getchar("A") returns 2.
     */
    private int Getchar(String mchar) {
        int Getchar = 0;
        for (int i = 0; i < contentList.size(); i++) {
            if (mchar.equals(contentList.get(i).name)) {
                // The break keeps the first match, and i + 1 points past the matched row.
                Getchar = i + 1;
                break;
            }
        }
        return Getchar;
    }

    /**
     * Picks the scroll method from where position lies compared with the children that are laid
     * out now.
     */
    public void moveToPosition(int position) {
        // Child 0 and the last child are the first and last laid-out rows, and their layout
        // positions bound the visible range.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Targets outside the visible range use smoothScrollToPosition, which only scrolls until
        // the row comes into view; targets inside it are scrolled to the top of the list instead.
        if (position < firstItem) {
            //如果跳转位置在可见区域之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //如果跳转位置在可见区域内
            int movePosition = position - firstItem;
            // For rows 5 to 12 on screen and target 8, movePosition is 3, and scrolling by that
            // child's top offset brings row 8 to the top edge.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //如果跳转位置在后面
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * 添加成员到群聊
     */
    private void AddUserToMessageGroup(String user_id_array) {
        // Sends the chosen ids as user_id_array, together with ChatInterfaceData.room_id as the
        // target room.
        Map<String, String> pas = initParams("AddUserToMessageGroup");
        pas.put("room_id", ChatInterfaceData.room_id);
        pas.put("user_id_array", user_id_array);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 shows the message and closes the page with result
                                // "str"; status 0 only shows the message and keeps the page open
                                // so the user can retry; any other status shows it and calls
                                // ForcedExit.
                                if (retvalue.getInt("status") == 1) {

                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    back("str");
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
     * 用户群聊退出，踢人
     */
    private void MessageRoomSignout(String user_id_array) {
        // Removes the chosen users from the room taken from the first roomcontentList entry, so
        // that list must not be empty, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Map<String, String> pas = initParams("MessageRoomSignout");
        pas.put("room_id", ChatInterfaceData.roomcontentList.get(0).room_id);
        pas.put("user_id_array", user_id_array);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // The reply is handled like AddUserToMessageGroup: status 1 closes
                                // the page with "str", status 0 only shows the message, and any
                                // other status forces an exit.
                                if (retvalue.getInt("status") == 1) {

                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    back("str");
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

}
