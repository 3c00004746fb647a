/*
 * Shows the user's conversations as a paged, pull-to-refresh list inside MessageActivity, loaded
 * through the MessageFriendList request. Every list request goes through MessageFriendList. Its
 * reply is parsed into hashMaps and handed to handler: message 1 builds the RecyclerView and
 * adapter through intview on first load, message 2 rebuilds contentList from page 1, and message 3
 * appends the next page. Much of the state is shared through static fields of ChatInterfaceData
 * and through handlers on MessageActivity, which other screens set so that onActivityResult,
 * onHiddenChanged and the activity's notification handler know when to refresh. The add popup, QR
 * scanning, user lookup, group joining and conversation deletion all post through the request
 * helpers inherited from AbFragmentSetConfigUrl.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.animation.Animator;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the back, search and add views and the popup rows all
 * go through one onClick switch keyed by view id.
 */
public class MessageActivity_tab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Held weakly so the inflated layout can be reused across onCreateView calls while it is still
     * alive; once it has been collected, onCreateView inflates, binds and loads again.
     */
    protected WeakReference<View> mRootView;
    /**
     * The host activity, taken in onCreateView; the code casts it to MessageActivity in many
     * places, so this fragment only works inside that activity.
     */
    public  FragmentActivity tab;
    private View v;
    private TextView tvtopnum, tvcontent;
    private LinearLayout ll_tvtopnum, ll_add, ll_find, back, content, ll_tv1, ll_tv2, ll_tv3, ll_tv4, ll_tv5;
    private RelativeLayout rl_top;
    /**
     * Scratch reference reused by SetData for each row it builds; after the loop it points at the
     * last row added.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    //适配器里面的数据
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Raw data array of the latest list reply; replaced on every status 1 reply and reset to empty
     * when status is 0.
     */
    private JSONArray Data = new JSONArray();
    /**
     * Rows of the latest reply only, parsed from Data. SetData turns these into
     * Tab1RecyclerViewData entries, so a page must be parsed here before the handler message is
     * sent.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Dim level computed by toggleBright; it moves between START_ALPHA and END_ALPHA.
     */
    private float bgAlpha = 1f;
    /**
     * Direction of the next toggleBright animation; flipped when each animation ends.
     */
    private boolean bright = false;
    /**
     * Set to true by each status 1 list reply and cleared when a load-more starts. Only one
     * next-page request is therefore sent per successful reply, and a status 0 reply, which leaves
     * it false, stops further paging.
     */
    boolean squareMore = false;
    private PopupWindow mPopupWindow;
    /**
     * Timing for toggleBright: 200 ms from 0.7 to 1.
     */
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;

    /**
     * Page number last requested; reset to 1 by every refresh path and raised by one in
     * onLoadMore.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only the first time, or after the weak reference was
        // cleared, and the first list load then starts in mode "1". Later calls return the cached
        // view. A View can have only one parent, so the cached view is first removed from its old
        // parent; adding it to the new container would otherwise throw.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.messageactivity_tab1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = this.getActivity();
            ll_tvtopnum = (LinearLayout) v.findViewById(R.id.ll_tvtopnum);
            tvtopnum = (TextView) v.findViewById(R.id.tvtopnum);
            back = (LinearLayout) v.findViewById(R.id.back);
            back.setOnClickListener(this);
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
//第一次加载数据，显示
            MessageFriendList(page, "1");
        } else {
            // Taken from the weak reference each time rather than from v, so this branch works on
            // whatever view the reference still holds.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    //下拉刷新
    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always restarts from page 1 and uses mode "2", which replaces
                // contentList instead of appending to it.
                page = 1;
                MessageFriendList(page, "2");
            }
        });
        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is true only after a successful reply, and clearing it before the
                // request stops a second load-more from firing before this page returns. Example:
                // page 2 arrives with status 1, squareMore becomes true, and the next pull asks
                // for page 3; if page 3 then returns status 0, squareMore stays false and further
                // pulls only close the footer.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    MessageFriendList(page, "3");
                } else {
                    //关闭加载更多
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests one page of conversations. str chooses what the handler does with the rows: "1"
     * first build, "2" replace from page 1, "3" append. onSucceed stores the rows in Data and
     * hashMaps and then posts the matching handler message, so all list changes happen in handler,
     * not in the callback.
     */
    private void MessageFriendList(int page, final String str) {
        Map<String, String> pas = initParams("MessageFriendList");
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //关闭刷新和加载更多的头部
                    swiperefreshlayout.finishRefresh();
                    // Both indicators are closed on every reply, whichever gesture started the
                    // request.
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus is true the reply goes to Retstatustrue and none of the list
                    // handling below runs.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // status 1 means rows were returned; 0 means no rows, either an empty list
                        // or a page past the end, with the reason in msg; any other value shows
                        // msg and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            String all_no_read_count = retvalue.getString("all_no_read_count").toString();
                            // Stored in ChatInterfaceData so the activity's tab, refreshed by
                            // AdapternotifyDataSetChanged, and the later header updates in this
                            // class all read the same count.
                            ChatInterfaceData.NoReadCount = all_no_read_count;
                            ((MessageActivity) tab).AdapternotifyDataSetChanged(ChatInterfaceData.MessageActivityPoition);
                            // The count arrives as a string, so "0" is compared as text to hide
                            // the header badge; any other text, such as "12", is shown as it is.
                            if (all_no_read_count.equals("0")) {
                                ll_tvtopnum.setVisibility(View.GONE);
                            } else {
                                ll_tvtopnum.setVisibility(View.VISIBLE);
                                tvtopnum.setText(all_no_read_count);
                            }
                            Data = retvalue.getJSONArray("data");
                            // fastjson turns each object of the data array into a HashMap, whose
                            // keys SetData later reads by name.
                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Emptying hashMaps here makes the handler message below add no rows,
                            // so mode "1" builds an empty list and mode "2" empties the current
                            // one.
                            hashMaps = new ArrayList<>();
                            Data = new JSONArray();
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (null != retvalue.getString("msg")) {
                                // This page is the method parameter, which shadows the field, so
                                // it is the page this request asked for. On page 1 msg becomes the
                                // empty-state text; on later pages it is shown as a toast, with a
                                // fixed end-of-list text when msg is empty.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    if (!retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    } else {
                                        BToast.showText(tab, "已经到底了", AllSanpDate.BToastTime, "no");
                                    }
                                }
                            }
                            // No message is sent for mode "3" here, so a load-more that finds no
                            // rows leaves the rows already shown untouched.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * Built with the default constructor, so it runs on the looper of the thread that creates the
     * fragment. The list and visibility changes are made here after the HTTP callback has stored
     * the rows.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Mode 1: intview creates the RecyclerView and adapter and fills contentList through
            // SetData, and only then are the refresh and load-more listeners attached, so paging
            // cannot start before the first reply.
            if (msg.what == 1) {
                contentList.clear();
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // Mode 2 swaps in a new list before filling it, so the adapter receives a fresh
                // list holding only page 1.
                contentList = new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                // Mode 3 appends the new page to the rows already there. Example: with 20 rows
                // shown and 20 more arriving, replaceData receives 40.
                SetData();
                adapter.replaceData(contentList);
            }
            // The empty-state view and the list are shown one at a time. recyclerView is assigned
            // only in intview, so this step relies on message 1 having been handled first.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Appends one row per entry of hashMaps to contentList, copying each value as a string; it
     * never clears contentList, so the caller decides between replacing and appending. Each listed
     * key has to be present in every entry, because toString is called on its value. viewType 4
     * and intimg 1 are the same for every row.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 4;
            bigItem1.intimg = 1;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.avatar = hashMaps.get(i).get("avatar_url").toString();
            bigItem1.friend_id = hashMaps.get(i).get("friend_id").toString();
            bigItem1.last_date = hashMaps.get(i).get("last_date").toString();
            bigItem1.no_read_count = hashMaps.get(i).get("no_read_count").toString();
            // The server's last_content is stored as func_name, which onActivityResult later
            // passes to ItemUpdata as the message text.
            bigItem1.func_name = hashMaps.get(i).get("last_content").toString();
            bigItem1.friend_relation = hashMaps.get(i).get("friend_relation").toString();
            bigItem1.is_mute = hashMaps.get(i).get("is_mute").toString();
            bigItem1.is_top = hashMaps.get(i).get("is_top").toString();
            bigItem1.is_black = hashMaps.get(i).get("is_black").toString();
            bigItem1.nickname = hashMaps.get(i).get("nickname").toString();
            bigItem1.room_id = hashMaps.get(i).get("room_id").toString();
            bigItem1.friend_type = hashMaps.get(i).get("friend_type").toString();
            bigItem1.is_save_card = hashMaps.get(i).get("is_save_card").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Builds the list screen once, from handler message 1: binds the search and add views, creates
     * the popup and the animation helper, fills contentList and attaches a vertical RecyclerView
     * with MyProductAdapter. It also installs the handlers through which MessageActivity asks this
     * tab to refresh or to start a scan.
     */
    private void intview() {
        ll_find = (LinearLayout) v.findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        // A single PopupWindow is created here and reused by showPop and by the popup rows in
        // onClick.
        mPopupWindow = new PopupWindow(tab);
        //动画效果
        animUtil= new AnimUtil();
        rl_top= (RelativeLayout) v.findViewById(R.id.rl_top);
        ll_add= (LinearLayout) v.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Rows are added before the adapter exists; the handler cleared contentList just before
        // calling this method.
        SetData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        //一个Item的点击
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
        //一个Item的点击-------点击聊天界面
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                // LeaveMessageActivity runs first, then EntChatInterfaceData records the tapped
                // row's ids for the chat screen. Request code 100 makes onActivityResult reload
                // page 1 when a result Intent comes back.
                ChatInterfaceData.LeaveMessageActivity();
                ChatInterfaceData.EntChatInterfaceData(contentList.get(i).id,
                        contentList.get(i).friend_id,
                        contentList.get(i).name,
                        contentList.get(i).nickname,
                        contentList.get(i).room_id,
                        contentList.get(i).friend_type);
                Intent intent = new Intent(tab, ChatInterface.class);
                startActivityForResult(intent, 100);//返回后在onActivityResult中刷新
            }
        });
        //一个Item的点击----------删除
        adapter.SetOnItemDelClickListener(new MyProductAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Deletion asks for confirmation first; the server call happens only from the
                // dialog's confirm button.
                ShowOkAndCanceldialog(contentList.get(i).id, contentList.get(i).friend_id, contentList.get(i).room_id);
            }
        });
        //接收消息通知后刷新列表
        if (isAdded()) {
            MessageActivity.szsy_Messagehandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 signals a new notification. With no adapter yet, the first build
                    // is repeated; otherwise the shared pending list is cleared, page 1 is
                    // reloaded in replace mode and the badges are redrawn from the count already
                    // held in ChatInterfaceData.
                    if (msg.what == 1) {
                        if (adapter == null) {
                            page = 1;
                            MessageFriendList(page, "1");
                        } else {
                            ChatInterfaceData.szsy_Messagehandlerlist.clear();
                            page = 1;
                            MessageFriendList(page, "2");
                            ((MessageActivity) tab).AdapternotifyDataSetChanged(ChatInterfaceData.MessageActivityPoition);
                            if (ChatInterfaceData.NoReadCount.equals("0")) {
                                ll_tvtopnum.setVisibility(View.GONE);
                            } else {
                                ll_tvtopnum.setVisibility(View.VISIBLE);
                                tvtopnum.setText(ChatInterfaceData.NoReadCount);
                            }
                        }
                    }
                    super.handleMessage(msg);
                }
            };
        }
        //接收扫一扫的请求
        if (((MessageActivity) tab).tab1handler != null) {
            ((MessageActivity) tab).tab1handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // The activity's handler is replaced by this one only when it already holds a
                    // handler. Message 2 starts a camera scan with PublicMethodTab.bottomscan, the
                    // same scan the popup's scan row starts, and closes the popup.
                    if (msg.what==2){
                        ChatInterfaceData.LeaveMessageActivity();
                        requestCemera(PublicMethodTab.bottomscan, "one");
                        mPopupWindow.dismiss();
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    //RecycleView定位到某一个位置
    public void moveToPosition(int position) {
        //第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        //最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // firstItem and lastItem are the adapter positions of the first and last attached
        // children. A target already on screen is brought to the top by scrolling by its top
        // offset; example: with rows 3 to 8 visible, position 5 is child 2 and the list scrolls by
        // that child's top. Other targets go through smoothScrollToPosition.
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上显示时
            recyclerView.smoothScrollToPosition(position);
        }
    }

    //接收Handler通道看下通知的id 在列表中是否有
    private int szsy_Messagehandler_messagelist_idpoition = 0;

    /**
     * Linear search of contentList for a row with this id. On a match it records the index in
     * szsy_Messagehandler_messagelist_idpoition and returns true; with no match or an empty list
     * it returns false and leaves the recorded index unchanged, so the index is meaningful only
     * right after a true result.
     */
    private boolean szsy_Messagehandler_messagelist_id(String listid) {
        boolean szsy_Messagehandler_messagelist_id = false;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).id.equals(listid)) {
                szsy_Messagehandler_messagelist_id = true;
                szsy_Messagehandler_messagelist_idpoition = i;
                break;
            } else {
                szsy_Messagehandler_messagelist_id = false;
            }
        }
        return szsy_Messagehandler_messagelist_id;
    }

    //接收到的内容更新列表
    private void ItemUpdata(String listid, String name, String from_uid_avatar, String from_uid, String no_read_count_from, String msg_content, String send_time, String room_id, String friend_type, String room_avatar) {
        // A known conversation is updated in place at the index found above and the list is
        // scrolled to its top; an unknown id is passed with all its fields to
        // setNoReadCountPositionNo.
        if (szsy_Messagehandler_messagelist_id(listid)) {
            adapter.setNoReadCountPosition(szsy_Messagehandler_messagelist_idpoition, no_read_count_from, msg_content, send_time);//刷新本地
            moveToPosition(0);
        } else {
            adapter.setNoReadCountPositionNo(listid, name, from_uid_avatar, from_uid, no_read_count_from, msg_content, send_time, room_id, friend_type, room_avatar);//刷新本地
        }
    }

    //删除Item事件
    private void ShowOkAndCanceldialog(final String id, final String friend_id, final String room_id) {
        // The labels sit on swapped buttons: the positive button cancels, and the negative button
        // confirms and calls MessageFriendActiveDel.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否删除该列表");
        builder.setTitle(this.getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MessageFriendActiveDel(id, friend_id, room_id);
            }
        });
        builder.create().show();
    }

    /**
     * Deletes a conversation on the server and, on status 1, drops every row with this id from the
     * local list; other statuses only show msg, and statuses other than 0 and 1 also call
     * ForcedExit.
     */
    private void MessageFriendActiveDel(final String id, String friend_id, String room_id) {
        Map<String, String> pas = initParams("MessageFriendActiveDel");
        // A room_id of "0" sends friend_id; any other value sends room_id.
        if (room_id.equals("0")) {
            pas.put("friend_id", friend_id);
        } else {
            pas.put("room_id", room_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Rows are filtered into a temporary list and copied into a new
                            // contentList, so the adapter receives a new list object; the
                            // remaining rows keep their order.
                            List<Tab1RecyclerViewData> newcontentList = new ArrayList<>();
                            for (int i = 0; i < contentList.size(); i++) {
                                if (!id.equals(contentList.get(i).id)) {
                                    newcontentList.add(contentList.get(i));
                                }
                            }
                            contentList = new ArrayList<>();
                            for (int i = 0; i < newcontentList.size(); i++) {
                                contentList.add(newcontentList.get(i));
                            }
                            adapter.replaceData(contentList);
                        } else if (retvalue.getInt("status") == 0) {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            //加载失败--提示用户失败的原因
                        } else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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

    /*
     * 带参数的启动页面回掉
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any screen started here marks the message list as entered again in
        // ChatInterfaceData and notifies the activity through MessageActivityEnterhandler, before
        // the header badge is redrawn from the shared count.
        ChatInterfaceData.EnterChatInterface = false;
        ChatInterfaceData.Enterszsy_Message = true;
        ChatInterfaceData.MessageActivityEnter = true;
        ((MessageActivity) tab).MessageActivityEnterhandler.sendEmptyMessage(1);
        //刷新顶部未读
        if (ChatInterfaceData.NoReadCount.equals("0")) {
            ll_tvtopnum.setVisibility(View.GONE);
        } else {
            ll_tvtopnum.setVisibility(View.VISIBLE);
            tvtopnum.setText(ChatInterfaceData.NoReadCount);
        }
        //刷新列表页
        if (ChatInterfaceData.MessageActivityList.size() > 0) {
            // Messages that arrived while another screen was open are queued in
            // MessageActivityList; each is applied to the adapter through ItemUpdata, and the
            // queue is then emptied so no entry is applied twice.
            for (int i = 0; i < ChatInterfaceData.MessageActivityList.size(); i++) {
                ItemUpdata(ChatInterfaceData.MessageActivityList.get(i).id,
                        ChatInterfaceData.MessageActivityList.get(i).name,
                        ChatInterfaceData.MessageActivityList.get(i).avatar,
                        ChatInterfaceData.MessageActivityList.get(i).friend_id,
                        ChatInterfaceData.MessageActivityList.get(i).no_read_count,
                        ChatInterfaceData.MessageActivityList.get(i).func_name,
                        ChatInterfaceData.MessageActivityList.get(i).last_date,
                        ChatInterfaceData.MessageActivityList.get(i).room_id,
                        ChatInterfaceData.MessageActivityList.get(i).friend_type,
                        ChatInterfaceData.MessageActivityList.get(i).room_avatar);
            }
            ChatInterfaceData.ClearMessageActivityList();
        }
        //从聊天或群聊界面返回
        if (requestCode == 100) {
            // Only a result Intent triggers the page 1 reload; a screen that finishes without one
            // leaves the list as ItemUpdata left it.
            if (data != null) {
                page = 1;
                MessageFriendList(page, "2");
            }
        }
        //二维码扫描
        if (requestCode == bottomscan) {
            // A scan closed without a result returns here with nothing done.
            if (data == null) {
                return;
            } else {
                String str_query = data.getStringExtra("result").toString();
                // 不足5个字符的结果按无效二维码处理
                final String Four = str_query.length() >= 5 ? str_query.substring(0, 5) : "";
                final String code = str_query.length() >= 5 ? str_query.substring(5, str_query.length()) : "";
                if (Four.equals("1002:")) {
                    JoinMessageGroup(code);//扫加入群聊码
                } else if (Four.equals("1001:")) {
                    UserQuery(code); //扫用户信息码
                } else {
                    BToast.showText(tab, "无效二维码", AllSanpDate.BToastTime, "no");
                }
            }
        }
    }

    /**
     * Looks up a scanned user code and opens a screen for the first match: friend_type "2" goes to
     * ChatInterfaceInforMore, any other type to NewFriendAccept with that type stored in
     * ChatInterfaceData. The match's id is stored in ChatInterfaceInforMorefriend_id before either
     * screen starts.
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
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            ChatInterfaceData.ChatInterfaceInforMorefriend_id = hashMaps.get(0).get("id").toString();
                            if (hashMaps.get(0).get("friend_type").toString().equals("2")) {
                                ChatInterfaceData.LeaveMessageActivity();
                                Intent intent = new Intent(tab, ChatInterfaceInforMore.class);
                                startActivityForResult(intent, 200);
                            } else {
                                ChatInterfaceData.LeaveMessageActivity();
                                ChatInterfaceData.NewFriendAcceptfriend_type = hashMaps.get(0).get("friend_type").toString();//查询返回的类型
                                Intent intent = new Intent(tab, NewFriendAccept.class);
                                startActivityForResult(intent, 300);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            //加载失败--提示用户失败的原因
                        } else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * Sends a scanned group code to the server. For every status, a non-empty msg is shown as a
     * toast, and statuses other than 0 and 1 also call ForcedExit; the conversation list is not
     * reloaded here.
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
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            //加载失败--提示用户失败的原因
                        } else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * Returns null for the dialog hook that this class overrides.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every branch is guarded by ButtonUtils.isFastDoubleClick with the view id, so a quick
        // second tap on the same control is ignored. Request codes used: 100 group creation, 200
        // add friend, 300 QR code, 400 search; only 100 reloads the list on return, and only when
        // data comes back.
        switch (v.getId()) {
            //返回
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ((MessageActivity) tab).back();
                }
                break;
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mPopupWindow.dismiss();
                    ChatInterfaceData.LeaveMessageActivity();
                    // Clears the shared room member list and sets the group screen's type and
                    // title before it opens.
                    ChatInterfaceData.roomcontentList.clear();
                    ChatInterfaceData.GroupChatActivitytype = "1";
                    ChatInterfaceData.GroupChatActivityName = "发起群聊";
                    Intent intent = new Intent(tab, GroupChat.class);//创建群聊界面
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, NewFriendAdd.class);//添加朋友界面
                    startActivityForResult(intent, 200);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.ll_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    ChatInterfaceData.LeaveMessageActivity();
                    mPopupWindow.dismiss();
                    // The QR screen's friend id is set to the current user's id before it opens.
                    ChatInterfaceData.MyQRCodefriend_id = UserData.user_id;
                    Intent intent = new Intent(tab, MyQRCode.class);//我的二维码
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.ll_tv4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Without the activity's mPermissions this asks for them instead of scanning,
                    // and no scan is started, so the user taps again after granting.
                    if (lacksPermissions(tab,((MessageActivity)tab).mPermissions)) {
                        ((MessageActivity)tab).newPermisson();
                    } else {
                        ChatInterfaceData.LeaveMessageActivity();
                        requestCemera(bottomscan,"one");
                        mPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The popup rows get their listeners inside showPop, so ll_tv1 to ll_tv5 exist
                    // only after the popup has been shown once.
                    showPop();
                }
                break;
            case R.id.ll_find:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, MessageFind.class);//查找
                    startActivityForResult(intent, 400);

                }
                break;
            case R.id.ll_tv5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // This row only closes the popup.
                    mPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Inflates a fresh popup layout on each call and shows it below ll_add, shifted 100 px to the
     * left; the rows are then looked up and bound to onClick.
     */
    private void showPop() {
        View view = LayoutInflater.from(tab).inflate(R.layout.messageaddpopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        mPopupWindow.setFocusable(true);
        //设置popupwindow可以相应点击事件
        mPopupWindow.setTouchable(true);
        //添加外面点击事件
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(ll_add, -100, 0);
        // Every dismissal, by a row tap or an outside tap, runs toggleBright.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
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
     * 变暗发光动画的切换
     */
    private void toggleBright() {
        //三个参数分别为起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // bright picks the direction. When true, bgAlpha follows progress up from 0.7 to 1; when
        // false, it is mirrored as 1.7 minus progress, going from 1 down to 0.7. Example: progress
        // 0.8 gives 0.8 when bright and 0.9 otherwise.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //根据每次回调的值记录透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        // The flip happens only when the animation ends, so the next call runs the other way.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Applies the given alpha to the host activity's whole window and sets FLAG_DIM_BEHIND on
        // it.
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        tab.getWindow().setAttributes(lp);
        tab.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when MessageActivity shows or hides this tab. On show, it checks each
        // pending-change marker that other screens leave in ChatInterfaceData and reloads page 1
        // in replace mode for each one set, so several markers set at once send several requests.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //当该Fragment被show的时候需要刷新
            if (ChatInterfaceData.MessageActivity_tab1Update) {
                // Reset before the request so the same update is not repeated on the next show.
                ChatInterfaceData.MessageActivity_tab1Update = false;
                page = 1;
                MessageFriendList(page, "2");
            }
            // Pending notice ids are cleared right after the reload is requested, before its reply
            // arrives.
            if (ChatInterfaceData.MessageActivity_tab1Noticelistid.size() > 0) {
                page = 1;
                MessageFriendList(page, "2");
                ChatInterfaceData.ClearMessageActivity_tab1NoticelistidAndNoticelistNmae();
            }
            //删除内容，判断列表中是否有，有就刷新，没有就算了
            if (ChatInterfaceData.MessageActivity_tab1Clearlistid.size() > 0) {
                // A deletion triggers a reload only when the first deleted id is in the current
                // list; the marker list is cleared either way.
                if (hasid()) {
                    page = 1;
                    MessageFriendList(page, "2");
                    ChatInterfaceData.ClearMessageActivity_tab1Clearlistid();
                } else {
                    ChatInterfaceData.ClearMessageActivity_tab1Clearlistid();
                }
            }
            //添加内容，重新请求列表
            if (ChatInterfaceData.MessageActivity_tab1Addlistid.size() > 0) {
                // This marker is not cleared here, so it triggers a reload on every show while it
                // stays non-empty.
                page = 1;
                MessageFriendList(page, "2");
            }
            // The badge is redrawn from the shared count on every show, whether or not a reload
            // was started.
            if (ChatInterfaceData.NoReadCount.equals("0")) {
                ll_tvtopnum.setVisibility(View.GONE);
            } else {
                ll_tvtopnum.setVisibility(View.VISIBLE);
                tvtopnum.setText(ChatInterfaceData.NoReadCount);
            }
            if (ChatInterfaceData.MessageActivityList.size() > 0) {
                page = 1;
                MessageFriendList(page, "2");
                ChatInterfaceData.ClearMessageActivityList();
            }
        }
    }

    /**
     * Returns true when the first id in MessageActivity_tab1Clearlistid matches a row of
     * contentList; only that first id is checked, and the caller reaches this only when the marker
     * list is non-empty. An empty contentList returns false.
     */
    private boolean hasid() {
        boolean hasid = false;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).id.equals(ChatInterfaceData.MessageActivity_tab1Clearlistid.get(0))) {
                hasid = true;
                break;
            } else {
                hasid = false;
            }
        }
        return hasid;
    }
}
