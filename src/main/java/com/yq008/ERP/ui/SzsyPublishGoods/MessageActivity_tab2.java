/*
 * Shows a contact list screen inside MessageActivity: four fixed entries, then friends grouped
 * under letter headers fetched with the AllFriendList request. Data goes from the network callback
 * into the Data field, then through handler messages that build contentList with SetData and pass
 * it to MyProductAdapter. A letter index bar scrolls the list to a header. A popup menu starts a
 * group chat, adds a friend, shows the user's own QR code or starts a QR scan whose result is
 * parsed in onActivityResult. Opened screens get their inputs through static fields of
 * ChatInterfaceData, and their results decide whether the list is reloaded or patched in place.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for the layout and the popup, so every clickable view
 * is handled by the single onClick switch.
 */
public class MessageActivity_tab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Hosting activity, stored in onCreateView. It is cast to MessageActivity wherever activity
     * members are used, so this fragment only works when placed in a MessageActivity.
     */
    public FragmentActivity tab;

    /**
     * 缓存的根视图
     */
    protected WeakReference<View> mRootView;
    /**
     * 视图View
     */
    private View v;

    private LinearLayout back;

    private LinearLayout content;
    private TextView tvcontent;


    /**
     * Letter index bar. onClick turns each letter into a header position with Getchar, and
     * Text_AddressBook2 looks for a header named "#".
     */
    private TextView Text_AddressBookA;
    private TextView Text_AddressBookB;
    private TextView Text_AddressBookC;
    private TextView Text_AddressBookD;
    private TextView Text_AddressBookE;
    private TextView Text_AddressBookF;
    private TextView Text_AddressBookG;
    private TextView Text_AddressBookH;
    private TextView Text_AddressBookI;
    private TextView Text_AddressBookJ;
    private TextView Text_AddressBookK;
    private TextView Text_AddressBookL;
    private TextView Text_AddressBookM;
    private TextView Text_AddressBookN;
    private TextView Text_AddressBookO;
    private TextView Text_AddressBookP;
    private TextView Text_AddressBookQ;
    private TextView Text_AddressBookR;
    private TextView Text_AddressBookS;
    private TextView Text_AddressBookT;
    private TextView Text_AddressBookU;
    private TextView Text_AddressBookV;
    private TextView Text_AddressBookW;
    private TextView Text_AddressBookX;
    private TextView Text_AddressBookY;
    private TextView Text_AddressBookZ;
    private TextView Text_AddressBook1;
    private TextView Text_AddressBook2;

    private LinearLayout ll_find;

    private LinearLayout ll_add;
    /**
     * Created once in intview and reused; showPop puts a newly inflated layout into it each time
     * it opens.
     */
    private PopupWindow mPopupWindow;
    /**
     * Rows of the popup menu, looked up again each time showPop inflates its layout.
     */
    private LinearLayout ll_tv1;
    private LinearLayout ll_tv2;
    private LinearLayout ll_tv3;
    private LinearLayout ll_tv4;
    private LinearLayout ll_tv5;
    /**
     * Runs the brightness animation that toggleBright starts whenever the popup is dismissed.
     */
    private AnimUtil animUtil;


    private SmartRefreshLayout swiperefreshlayout;

    private RecyclerView recyclerView;
    /**
     * Scratch reference reused while each row is built; its value means nothing outside the
     * builder that last set it.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private MyProductAdapter adapter;
    /**
     * Rows passed to the adapter, in order: four fixed entries with ids "-1" to "-4", then, for
     * each letter group, a viewType 6 header followed by its viewType 5 user rows. Indexes in this
     * list are the positions used by the click listener, Getchar and the scroll methods.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();

    /**
     * bgAlpha is the value computed on each animation frame. bright records which way the next
     * animation runs and flips each time one ends.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Animation length in milliseconds and the alpha range it covers, from START_ALPHA to
     * END_ALPHA.
     */
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    /**
     * Parse results filled by SetData: hashMaps holds every group in Data, and hashMapsUserList
     * holds the users of the group being processed.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private List<HashMap> hashMapsUserList = new ArrayList<>();

    /**
     * Latest data array from AllFriendList. It is replaced on status 1, emptied on status 0, and
     * read by SetData.
     */
    private JSONArray Data = new JSONArray();

    boolean squareMore = false;
    /**
     * Page number sent with AllFriendList. Every call site shown resets it to 1 before requesting,
     * and load-more is switched off.
     */
    private int page = 1;

    /**
     * Inflates only when there is no cached view. A cached view is first detached from its old
     * parent, because Android will not add a view that still has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            // Runs once per inflation, before the first AllFriendList request below is built.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.messageactivity_tab2, container, false);
            // Applies screen adaptation to the new view tree before any child view is looked up.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);

            tab = getActivity();
            back = (LinearLayout) v.findViewById(R.id.back);
            back.setOnClickListener(this);

            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            // Only pull-to-refresh is used; paging by load-more is turned off.
            swiperefreshlayout.setEnableLoadMore(false);

            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

            // Type "1" makes the response post message 1, which wires the rest of the views in
            // intview. Until a response with status 1 or 0 arrives, only back and the refresh
            // layout are set up.
            AllFriendList(page, "1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Attached by message 1, after intview has created the adapter. A pull reloads page 1 with
     * type "2", which rebuilds contentList from scratch.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AllFriendList(page, "2");
            }
        });
    }

    /**
     * Posts AllFriendList with friend_type "2" and the given page. The type chooses the follow-up
     * handler message: "1" for first-time setup, "2" for a full rebuild, "3" for an append. The
     * page parameter shadows the field of the same name.
     */
    private void AllFriendList(int page, String type) {

        Map<String, String> pas = initParams("AllFriendList");
        pas.put("friend_type", "2");
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stops the refresh spinner before any parsing, so it stops even when a later
                    // key lookup throws.
                    swiperefreshlayout.finishRefresh();
                    // When Retstatus returns true, the response goes to the inherited
                    // Retstatustrue and the list is left as it is.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            {
                                squareMore = true;
                                // Replaces Data as a whole; the handler message sent next rebuilds
                                // the list or appends rows from it.
                                Data = retvalue.getJSONArray("data");
                                if (type.equals("1")) {
                                    handler.sendEmptyMessage(1);
                                }
                                if (type.equals("2")) {
                                    handler.sendEmptyMessage(2);
                                }
                                if (type.equals("3")) {
                                    handler.sendEmptyMessage(3);
                                }
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // With an empty array, SetData adds no groups. A rebuild then shows
                            // only the four fixed entries, and an append adds nothing.
                            Data = new JSONArray();
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 1 or 0 shows the message and calls ForcedExit.
                            // No handler message is sent, so the list is not touched.
                            ForcedExit(jObj);

                        }
                    }
                } catch (JSONException e) {
                    // A missing key ends handling here with no handler message. The spinner was
                    // already stopped above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles list changes on the looper of the thread that created the fragment, separate from
     * the network callback. Message 1 runs first-time setup, message 2 throws away contentList and
     * rebuilds it from the fixed entries plus Data, and message 3 appends Data's rows to the
     * current list.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A new list object is built here and then handed over with replaceData; the
                // previous list is no longer changed after this point.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                bigItem1 = new Tab1RecyclerViewData();
                // These are the same four fixed entries that intview builds: viewType 5, intimg 1
                // to 4, negative ids. The click listener picks the target screen from their
                // intimg.
                bigItem1.viewType = 5;
                bigItem1.intimg = 1;
                bigItem1.id = "-1";
                bigItem1.name = "新加好友";
                contentList.add(bigItem1);

                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 5;
                bigItem1.intimg = 2;
                bigItem1.id = "-2";
                bigItem1.name = "沟通过的人";
                contentList.add(bigItem1);

                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 5;
                bigItem1.intimg = 3;
                bigItem1.id = "-3";
                bigItem1.name = "群聊";
                contentList.add(bigItem1);

                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 5;
                bigItem1.intimg = 4;
                bigItem1.id = "-4";
                bigItem1.name = "黑名单";
                contentList.add(bigItem1);
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                // Appends without clearing, so the rows already shown stay and Data's rows are
                // added after them.
                SetData();
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * One-time setup after the first response. It wires the index bar, search and add buttons,
     * creates the popup and AnimUtil, builds the first contentList and the adapter, and installs
     * the item click listener and the activity handler. It must run before anything that uses
     * adapter, mPopupWindow or animUtil, meaning messages 2 and 3, showPop and toggleBright.
     */
    private void intview() {

        ll_find = (LinearLayout) v.findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);

        Text_AddressBook1 = (TextView) v.findViewById(R.id.Text_AddressBook1);
        Text_AddressBook1.setOnClickListener(this);
        Text_AddressBookA = (TextView) v.findViewById(R.id.Text_AddressBookA);
        Text_AddressBookA.setOnClickListener(this);
        Text_AddressBookB = (TextView) v.findViewById(R.id.Text_AddressBookB);
        Text_AddressBookB.setOnClickListener(this);
        Text_AddressBookC = (TextView) v.findViewById(R.id.Text_AddressBookC);
        Text_AddressBookC.setOnClickListener(this);
        Text_AddressBookD = (TextView) v.findViewById(R.id.Text_AddressBookD);
        Text_AddressBookD.setOnClickListener(this);
        Text_AddressBookE = (TextView) v.findViewById(R.id.Text_AddressBookE);
        Text_AddressBookE.setOnClickListener(this);
        Text_AddressBookF = (TextView) v.findViewById(R.id.Text_AddressBookF);
        Text_AddressBookF.setOnClickListener(this);
        Text_AddressBookG = (TextView) v.findViewById(R.id.Text_AddressBookG);
        Text_AddressBookG.setOnClickListener(this);
        Text_AddressBookH = (TextView) v.findViewById(R.id.Text_AddressBookH);
        Text_AddressBookH.setOnClickListener(this);
        Text_AddressBookI = (TextView) v.findViewById(R.id.Text_AddressBookI);
        Text_AddressBookI.setOnClickListener(this);
        Text_AddressBookJ = (TextView) v.findViewById(R.id.Text_AddressBookJ);
        Text_AddressBookJ.setOnClickListener(this);
        Text_AddressBookK = (TextView) v.findViewById(R.id.Text_AddressBookK);
        Text_AddressBookK.setOnClickListener(this);
        Text_AddressBookL = (TextView) v.findViewById(R.id.Text_AddressBookL);
        Text_AddressBookL.setOnClickListener(this);
        Text_AddressBookM = (TextView) v.findViewById(R.id.Text_AddressBookM);
        Text_AddressBookM.setOnClickListener(this);
        Text_AddressBookN = (TextView) v.findViewById(R.id.Text_AddressBookN);
        Text_AddressBookN.setOnClickListener(this);
        Text_AddressBookO = (TextView) v.findViewById(R.id.Text_AddressBookO);
        Text_AddressBookO.setOnClickListener(this);
        Text_AddressBookP = (TextView) v.findViewById(R.id.Text_AddressBookP);
        Text_AddressBookP.setOnClickListener(this);
        Text_AddressBookQ = (TextView) v.findViewById(R.id.Text_AddressBookQ);
        Text_AddressBookQ.setOnClickListener(this);
        Text_AddressBookR = (TextView) v.findViewById(R.id.Text_AddressBookR);
        Text_AddressBookR.setOnClickListener(this);
        Text_AddressBookS = (TextView) v.findViewById(R.id.Text_AddressBookS);
        Text_AddressBookS.setOnClickListener(this);
        Text_AddressBookT = (TextView) v.findViewById(R.id.Text_AddressBookT);
        Text_AddressBookT.setOnClickListener(this);
        Text_AddressBookU = (TextView) v.findViewById(R.id.Text_AddressBookU);
        Text_AddressBookU.setOnClickListener(this);
        Text_AddressBookV = (TextView) v.findViewById(R.id.Text_AddressBookV);
        Text_AddressBookV.setOnClickListener(this);
        Text_AddressBookW = (TextView) v.findViewById(R.id.Text_AddressBookW);
        Text_AddressBookW.setOnClickListener(this);
        Text_AddressBookX = (TextView) v.findViewById(R.id.Text_AddressBookX);
        Text_AddressBookX.setOnClickListener(this);
        Text_AddressBookY = (TextView) v.findViewById(R.id.Text_AddressBookY);
        Text_AddressBookY.setOnClickListener(this);
        Text_AddressBookZ = (TextView) v.findViewById(R.id.Text_AddressBookZ);
        Text_AddressBookZ.setOnClickListener(this);
        Text_AddressBook2 = (TextView) v.findViewById(R.id.Text_AddressBook2);
        Text_AddressBook2.setOnClickListener(this);

        // The popup starts without content; showPop supplies the layout each time.
        mPopupWindow = new PopupWindow(tab);
        animUtil = new AnimUtil();

        ll_add = (LinearLayout) v.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        // Fixed entries come first, so the server groups always start at index 4.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 5;
        bigItem1.intimg = 1;
        bigItem1.id = "-1";
        bigItem1.name = "新加好友";
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 5;
        bigItem1.intimg = 2;
        bigItem1.id = "-2";
        bigItem1.name = "沟通过的人";
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 5;
        bigItem1.intimg = 3;
        bigItem1.id = "-3";
        bigItem1.name = "群聊";
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 5;
        bigItem1.intimg = 4;
        bigItem1.id = "-4";
        bigItem1.name = "黑名单";
        contentList.add(bigItem1);

        // Appends the first response's groups after the fixed entries before the adapter sees the
        // list.
        SetData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(tab);
        // The adapter gets this same list object; message 3 later appends to it and passes it
        // again through replaceData.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        // Chooses the next screen from the tapped row's intimg. 1 opens NewFriend. 2, 3 and 4 open
        // AddressBook with friend_type "9", "5" or "11" and the row's name. 0 opens
        // ChatInterfaceInforMore for the row's user_id. Inputs travel through ChatInterfaceData
        // static fields, and the request code decides which branch of onActivityResult runs on
        // return.
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {

                if (contentList.get(position).intimg == 1) {
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, NewFriend.class);
                    startActivityForResult(intent, 200);
                } else if (contentList.get(position).intimg == 2) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.AddressBookActivityfriend_type = "9";
                    ChatInterfaceData.AddressBookActivityName = contentList.get(position).name;
                    Intent intent = new Intent(tab, AddressBook.class);
                    startActivityForResult(intent, 100);
                } else if (contentList.get(position).intimg == 3) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.AddressBookActivityfriend_type = "5";
                    ChatInterfaceData.AddressBookActivityName = contentList.get(position).name;
                    Intent intent = new Intent(tab, AddressBook.class);
                    startActivityForResult(intent, 100);
                } else if (contentList.get(position).intimg == 4) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.AddressBookActivityfriend_type = "11";
                    ChatInterfaceData.AddressBookActivityName = contentList.get(position).name;
                    Intent intent = new Intent(tab, AddressBook.class);
                    startActivityForResult(intent, 100);
                } else if (contentList.get(position).intimg == 0) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.ChatInterfaceInforMorefriend_id = contentList.get(position).user_id;
                    Intent intent = new Intent(tab, ChatInterfaceInforMore.class);
                    startActivityForResult(intent, 200);

                }
            }
        });

        // Only when the activity already holds a tab2handler is it replaced, with one that starts
        // the camera scan with bottomscan and closes the popup on message 2. That scan's result
        // then reaches onActivityResult the same way as the popup's own scan entry.
        if (((MessageActivity) tab).tab2handler != null) {
            ((MessageActivity) tab).tab2handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2) {
                        ChatInterfaceData.LeaveMessageActivity();
                        requestCemera(PublicMethodTab.bottomscan, "one");
                        mPopupWindow.dismiss();
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Turns Data into rows appended to contentList. For each group it adds a viewType 6 header
     * named by its "char" value with zjmSize set to its user count, then one viewType 5, intimg 0
     * row per user. It never clears contentList; callers decide whether to start fresh. Example:
     * Data [{char:"A", user_list:[u1,u2]}] appends a header "A" with zjmSize 2, then two user
     * rows.
     */
    private void SetData() {
        for (int i = 0; i < Data.length(); i++) {
            try {
                // hashMaps holds all groups, and index i picks the current one for the header name
                // below.
                hashMaps = JSON.parseArray(Data.toString(), HashMap.class);

                // A group without a user_list key throws JSONException before its header is added.
                // The catch skips the whole group and the loop moves on to the next one.
                hashMapsUserList = JSON.parseArray(Data.getJSONObject(i).getJSONArray("user_list").toString(), HashMap.class);

                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 6;
                bigItem1.name = hashMaps.get(i).get("char").toString();
                bigItem1.zjmSize = hashMapsUserList.size();
                contentList.add(bigItem1);

                for (int y = 0; y < hashMapsUserList.size(); y++) {
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 5;
                    bigItem1.intimg = 0;
                    bigItem1.ischoose=false;
                    // A missing id becomes an empty string, so every user row carries a non-null
                    // id when hasid compares ids.
                    if (hashMapsUserList.get(y).get("id") != null) {
                        bigItem1.id = hashMapsUserList.get(y).get("id").toString();
                    } else {
                        bigItem1.id = "";
                    }

                    // avatar, user_id, nickname, username and zjm are read with toString, so each
                    // key must be present in every user entry.
                    bigItem1.avatar = hashMapsUserList.get(y).get("avatar").toString();
                    bigItem1.user_id = hashMapsUserList.get(y).get("user_id").toString();
                    String name = hashMapsUserList.get(y).get("nickname").toString();
                    String username = hashMapsUserList.get(y).get("username").toString();
                    // An empty nickname falls back to username: nickname "" with username "user01"
                    // gives a row named "user01".
                    if (name.equals("")) {
                        bigItem1.name = username;
                    } else {
                        bigItem1.name = name;
                    }
                    bigItem1.zjm = hashMapsUserList.get(y).get("zjm").toString();
                    contentList.add(bigItem1);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the base class no dialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Each case first passes the view id to ButtonUtils.isFastDoubleClick and acts only when that
     * returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host activity's back method handles leaving this tab.
            case R.id.back: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ((MessageActivity) tab).back();
                }
            }
            break;
            case R.id.ll_tv1: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    // Empties the shared room list before GroupChat opens with type "1" and the
                    // title set below.
                    ChatInterfaceData.roomcontentList.clear();
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.GroupChatActivitytype = "1";
                    ChatInterfaceData.GroupChatActivityName = "发起群聊";
                    Intent Intent = new Intent(tab, GroupChat.class);
                    startActivityForResult(Intent, 100);
                }
            }
            break;
            case R.id.ll_tv2: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, NewFriendAdd.class);
                    startActivityForResult(intent, 200);
                }
            }
            break;

            case R.id.ll_tv3: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    mPopupWindow.dismiss();
                    // MyQRCode receives the logged-in user's own id through ChatInterfaceData.
                    ChatInterfaceData.MyQRCodefriend_id = UserData.user_id;
                    Intent intent = new Intent(tab, MyQRCode.class);
                    startActivityForResult(intent, 300);
                }
            }
            break;

            case R.id.ll_tv4: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    // If the activity's permissions are missing, the activity requests them and
                    // the popup stays open. The scan only starts on a later tap when the check
                    // passes.
                    if (lacksPermissions(tab, ((MessageActivity) tab).mPermissions)) {
                        ((MessageActivity) tab).newPermisson();
                    } else {
                        ChatInterfaceData.LeaveMessageActivity();
                        // The scan result comes back to onActivityResult with requestCode
                        // bottomscan.
                        requestCemera(bottomscan, "one");
                        mPopupWindow.dismiss();
                    }
                }
            }
            break;
            case R.id.Text_AddressBookA: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Getchar returns the position after the letter's header, or 0 when no row has
                    // that name, which scrolls to the top.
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
                    // The last index entry looks for a header whose char value is "#".
                    moveToPosition(Getchar("#"));
                }
            }
            break;

            case R.id.ll_add: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the menu; its rows are wired to this same onClick as the ll_tv cases.
                    showPop();
                }
            }
            break;

            case R.id.ll_find: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, MessageFind.class);
                    startActivityForResult(intent, 100);
                }
            }
            break;

            case R.id.ll_tv5: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The last menu row only closes the popup, which still runs the dismiss
                    // listener and toggleBright.
                    mPopupWindow.dismiss();
                }
            }
            break;

        }
    }


    /**
     * For every returning screen, the shared entry flags are reset and MessageActivity's handler
     * gets message 1 before the request code picks a branch. Codes 100 and 200 may reload page 1
     * as a full rebuild, 300 does nothing, and bottomscan parses the scanned text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatInterfaceData.Enterszsy_Message = false;
        ChatInterfaceData.MessageActivityEnter = true;
        MessageActivity tab = (MessageActivity) this.tab;
        MessageActivity.MessageActivityEnterhandler.sendEmptyMessage(1);
        if (requestCode == 100) {
            // A returned intent is expected to carry the "data" extra; only the value "add"
            // triggers a reload.
            if (data != null && !data.getStringExtra("data").equals("")) {
                if (data.getStringExtra("data").equals("add")) {
                    page = 1;
                    AllFriendList(page, "2");
                }

            }
        } else if (requestCode == 200) {

            if (data != null) {
                // Pending notice ids in ChatInterfaceData force a full reload. The pending ids and
                // names are then cleared.
                if (ChatInterfaceData.MessageActivity_tab2Noticelistid.size() > 0) {
                    page = 1;
                    AllFriendList(page, "2");
                    ChatInterfaceData.ClearMessageActivity_tab2NoticelistidAndNoticelistNmae();
                }
                if (!data.getStringExtra("data").equals("")) {
                    if (ChatInterfaceData.MessageActivity_tab2Clearlistid.size() > 0) {
                        // A reload happens only if the first pending clear id is in the current
                        // list; the pending ids are cleared either way.
                        if (hasid()) {
                            page = 1;
                            AllFriendList(page, "2");
                            ChatInterfaceData.ClearMessageActivity_tab2Clearlistid();
                        } else {
                            ChatInterfaceData.ClearMessageActivity_tab2Clearlistid();
                        }
                    }

                    // Each reload is its own request, so when several branches here match, several
                    // requests are sent.
                    if (data.getStringExtra("data").equals("add")) {
                        page = 1;
                        AllFriendList(page, "2");
                    }
                }
            }
        } else if (requestCode == 300) {
            if (data != null) {
                if (data.getStringExtra("data").equals("delete")) {
                }
            }
        }
        //二维码扫描
        else if (requestCode == bottomscan) {
            //有可能点击照相机的时候返回
            if (data != null) {
                //取出扫描到的内容
                String str_query = data.getStringExtra("result").toString();
                // Splits the scanned text at five characters: "1001:abc" gives prefix "1001:" and
                // code "abc". Text shorter than five characters becomes the whole prefix with an
                // empty code. It then matches neither branch and shows the invalid-code toast.
                String Four = str_query.length() >= 5 ? str_query.substring(0, 5) : str_query;
                String code = str_query.length() >= 5 ? str_query.substring(5, str_query.length()) : "";
                // Prefix "1002:" sends the rest to JoinMessageGroup, and "1001:" sends it to
                // UserQuery.
                if (Four.equals("1002:")) {
                    JoinMessageGroup(code);
                } else if (Four.equals("1001:")) {
                    UserQuery(code);
                } else {
                    BToast.showText(this.tab, "无效二维码", AllSanpDate.BToastTime, "no");
                }
            }
        }
    }

    /**
     * Looks up the scanned code with an empty friend_id. On status 1 it reads only the first data
     * entry and stores its id as the ChatInterfaceInforMore target. If that entry's friend_type is
     * "2", the same value AllFriendList requests, it opens ChatInterfaceInforMore with request
     * 200. Otherwise it opens NewFriendAccept with request 300 and passes that friend_type. Other
     * statuses only show the server message, and statuses other than 1 or 0 also call ForcedExit.
     */
    private void UserQuery(String query_str) {
        Map<String, String> pas = initParams("UserQuery");
        pas.put("query_str", query_str);
        pas.put("friend_id", "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray Data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = new ArrayList<>();
                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            ChatInterfaceData.ChatInterfaceInforMorefriend_id = hashMaps.get(0).get("id").toString();
                            if (hashMaps.get(0).get("friend_type").toString().equals("2")) {
                                ChatInterfaceData.LeaveMessageActivity();
                                Intent intent = new Intent(tab, ChatInterfaceInforMore.class);
                                startActivityForResult(intent, 200);
                            } else {
                                ChatInterfaceData.LeaveMessageActivity();
                                ChatInterfaceData.NewFriendAcceptfriend_type = hashMaps.get(0).get("friend_type").toString();
                                Intent intent = new Intent(tab, NewFriendAccept.class);
                                startActivityForResult(intent, 300);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Linear search for the first row whose name equals the letter. It returns that index plus
     * one, so the scroll target is the row after the header, or 0 when nothing matches. Example:
     * fixed entries at 0 to 3 and header "A" at 4 gives 5. User rows are compared too, so a user
     * whose display name is exactly that letter can match first.
     */
    private int Getchar(String mchar) {
        int Getchar = 0;
        for (int i = 0; i < this.contentList.size(); i++) {
            if (mchar.equals(this.contentList.get(i).name)) {
                Getchar = i + 1;
                break;
            }
        }
        return Getchar;
    }


    public void moveToPosition(int position) {
        //获取当前第一个和最后一个可见项的位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // The first and last attached children's layout positions define the visible range used
        // below.
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时，滑动到该项的顶部
            int movePosition = position - firstItem;
            // For a target already on screen, its child's top offset is the distance that brings
            // it to the top edge. Example: first visible 10 and target 13 give child index 3. A
            // target off screen goes through smoothScrollToPosition, which leaves the final
            // placement to the layout manager.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);//调用view.SmoothScrollBy来滑动指定的距离
        } else {
            //当要置顶的项不在屏幕上时，调用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);

        }
    }

    //通过LinearLayoutManager的可见项位置滚动到指定项
    public void moveToPosition(RecyclerView recyclerView, int position) {
        // Same logic, but the visible range comes from LinearLayoutManager's first and last
        // visible positions instead of child layout positions. With any other layout manager it
        // does nothing.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            //滑动指定的距离 左右滑动时 则当前的子View会发生位移 即子View.getLeft()方法返回的值会变；如果上下滑动 则子View.getTop()会发生变化
            if (position >= firstItem && position <= lastItem) {
                //关键代码
                int movePosition = position - firstItem;
                // Child index is the target minus the first visible position, the same as the
                // one-argument version.
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);//RecyclerView中调用view.SmoothScrollBy来滑动指定的距离
            } else {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }


    /**
     * Each call inflates a new menu layout into the shared popup, shows it below ll_add shifted
     * 100 pixels to the left, and wires the five menu rows to onClick. The transparent background,
     * together with focusable and outside-touchable, lets a tap outside close it, and every
     * dismissal runs toggleBright.
     */
    private void showPop() {
        View view = LayoutInflater.from(tab).inflate(R.layout.messageaddpopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击外部可取消掉popupWindow
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(ll_add, -100, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        // Rows are looked up in the layout inflated by this call, so the fields always point at
        // the menu currently shown.
        ll_tv1 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv1);
        ll_tv2 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv2);
        ll_tv3 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv3);
        ll_tv4 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv4);
        ll_tv5 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv5);

        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(this);
        ll_tv3.setOnClickListener(this);
        ll_tv4.setOnClickListener(this);
        ll_tv5.setOnClickListener(this);

    }

    /**
     * 切换背景亮度
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // The animator goes from START_ALPHA to END_ALPHA over DURATION milliseconds. While bright
        // is true, bgAlpha follows the progress. Otherwise it is mirrored as 1.7 minus progress,
        // turning the 0.7 to 1 run into 1 to 0.7; for example, progress 0.8 gives 0.9.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        // Flipping bright when each run ends makes successive dismissals alternate direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // Starts the run only after both listeners are attached, so the first frame already
        // updates bgAlpha.
        animUtil.startAnimator();
    }

    /**
     * Sends the scanned room code. Every status only shows the server's msg when it is non-empty,
     * and statuses other than 1 or 0 also call ForcedExit. The list is not reloaded here.
     */
    private void JoinMessageGroup(String room_code) {

        Map<String, String> pas = initParams("JoinMessageGroup");
        pas.put("room_code", room_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * When the fragment becomes visible again, pending changes recorded in ChatInterfaceData are
     * applied to the adapter in place instead of reloading. Notice ids and their names go to
     * UpdataNotice. The pending clear ids go to DelleteTba2 only if hasid finds the first of them
     * in contentList. Each pending list is cleared after it is handled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (adapter != null && ChatInterfaceData.MessageActivity_tab2Noticelistid.size() > 0) {
                adapter.UpdataNotice(ChatInterfaceData.MessageActivity_tab2Noticelistid, ChatInterfaceData.MessageActivity_tab2NoticelistNmae);
                ChatInterfaceData.ClearMessageActivity_tab2NoticelistidAndNoticelistNmae();
            }

            if (ChatInterfaceData.MessageActivity_tab2Clearlistid.size() > 0) {
                if (hasid()) {
                    adapter.DelleteTba2(ChatInterfaceData.MessageActivity_tab2Clearlistid);
                    ChatInterfaceData.ClearMessageActivity_tab2Clearlistid();
                } else {
                    ChatInterfaceData.ClearMessageActivity_tab2Clearlistid();
                }
            }
        }
    }

    //列表中是否包含待删除的第一个id
    private boolean hasid() {
        // Compares only the first pending clear id with each row's id and stops at the first
        // match. The pending list must be non-empty, and both callers check its size before
        // calling.
        boolean hasid = false;
        for (int i = 0; i < this.contentList.size(); i++) {
            if (this.contentList.get(i).id.equals(ChatInterfaceData.MessageActivity_tab2Clearlistid.get(0))) {
                hasid = true;
                break;
            } else {
                hasid = false;
            }
        }
        return hasid;
    }
}
