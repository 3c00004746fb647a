/*
 * Fragment screen that lists rooms in up to four horizontal carousels, one per room_type "1" to
 * "4", above a vertical list, and offers a pop-up menu for group chat, adding friends, a personal
 * QR code and scanning. onCreateView inflates the layout once and posts RoomTypeList("1"); the
 * reply is stored in the paired fields Data and hashMaps, and the handler then runs the first
 * build (message 1) or, after a pull-to-refresh with RoomTypeList("2"), rebuilds the four
 * carousels in place (message 2). Taps fill static fields in ChatInterfaceData before starting
 * other activities for a result. onActivityResult applies pending notice updates and deletions to
 * the vertical list and routes scanned codes to UserQuery or JoinMessageGroup.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.yq008.ERP.view.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity_tab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Weak cache of the inflated root, so a later onCreateView returns the same view tree instead
     * of inflating and requesting again; if the view has been collected, the whole build and the
     * first request run again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the same root; every findViewById in the build methods goes through it,
     * so those methods can only run after onCreateView has assigned it.
     */
    private View v;
    /**
     * Hosting activity; several paths cast it to MessageActivity, so this fragment only works
     * inside that activity.
     */
    public FragmentActivity tab;
    private TextView tvtopnum;
    private LinearLayout ll_tvtopnum;
    private LinearLayout back;
    private SmartRefreshLayout swiperefreshlayout;

    private RecyclerView recyclerView;
    /**
     * Scratch holder shared by SetData and setOne..setFour; each of them assigns a fresh instance
     * before adding it, so the list entries are distinct objects.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Backing lists of the four carousels; a refresh reassigns each one, and the tap listeners
     * read the field, not a captured copy, so a tap indexes the latest list.
     */
    private List<Tab1RecyclerViewData> contentListone = new ArrayList<>();//默认
    private List<Tab1RecyclerViewData> contentListtow = new ArrayList<>();//默认
    private List<Tab1RecyclerViewData> contentListthree = new ArrayList<>();//默认
    private List<Tab1RecyclerViewData> contentListfour = new ArrayList<>();//默认


    /**
     * Backing list of the vertical recyclerView; only SetData adds to it, and onActivityResult
     * edits it through the adapter.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyProductAdapter adapter;
    private MyProductAdapter adapterone;
    private MyProductAdapter adaptertow;
    private MyProductAdapter adapterthree;
    private MyProductAdapter adapterfour;
    /**
     * Data and hashMaps hold the same response array in two forms: hashMaps.get(i) and
     * Data.getJSONObject(i) describe the same group, and the build methods read scalar fields from
     * one and room_list from the other at that index, so both must always be assigned together.
     */
    private JSONArray Data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();
    private LinearLayout ll_find;

    private PopupWindow mPopupWindow;
    private LinearLayout ll_add;
    private LinearLayout ll_tv1;
    private LinearLayout ll_tv2;
    private LinearLayout ll_tv3;
    private LinearLayout ll_tv4;
    private LinearLayout ll_tv5;
    private AnimUtil animUtil;
    /**
     * Set by the toggleBright animation; with the constants below it stays between 0.7 and 1.
     */
    private float bgAlpha = 1f;//屏幕背景颜色透明度。 0--1:透明-不透明
    /**
     * Flipped when each toggleBright animation ends, and so selects the direction the next run
     * goes: up from 0.7 to 1 when true, down from 1 to 0.7 when false.
     */
    private boolean bright = false;

    /**
     * Animation length in milliseconds, passed to AnimUtil together with START_ALPHA and
     * END_ALPHA.
     */
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;

    private LinearLayout ll_one;
    private LinearLayout ll_tow;
    private LinearLayout ll_three;
    private LinearLayout ll_four;

    private TextView one_tv1;
    private TextView one_tv2;
    private RoundImageView one_img;
    private RecyclerView one_recyclerView;

    private TextView tow_tv1;
    private TextView tow_tv2;
    private RoundImageView tow_img;
    private RecyclerView tow_recyclerView;

    private TextView three_tv1;
    private TextView three_tv2;
    private RoundImageView three_img;
    private RecyclerView three_recyclerView;

    private TextView four_tv1;
    private TextView four_tv2;
    private RoundImageView four_img;
    private RecyclerView four_recyclerView;

    private RelativeLayout rl_top;
    /**
     * URL of the picture last loaded into each section header; SetNetwork is only called when the
     * new URL differs, which matters because the path used here caches nothing, so every call
     * would download the image again.
     */
    private String room_picture_smallone = "";
    private String room_picture_smalltow = "";
    private String room_picture_smallthree = "";
    private String room_picture_smallfour = "";

    /**
     * Overwritten by each SetNetwork call; it only holds the options of the most recent load.
     */
    RequestOptions options;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds everything only when no cached root is available; otherwise it falls through to
        // the reuse branch below.
        if (mRootView == null || mRootView.get() == null) {
            // Runs before the first request below is posted.
            setConfigUrlURLApi();
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            v = inflater.inflate(R.layout.messageactivity_tab3, container, false);
            // The view passes through ScreenAdapterTools before any child is looked up.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = this.getActivity();
            ll_tvtopnum = (LinearLayout) v.findViewById(R.id.ll_tvtopnum);
            tvtopnum = (TextView) v.findViewById(R.id.tvtopnum);
            back = (LinearLayout) v.findViewById(R.id.back);
            back.setOnClickListener(this);
            // Must be found here because the RoomTypeList callback calls finishRefresh on it,
            // including on the first load.
            swiperefreshlayout=(SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            // Type "1" marks the first load, so the reply leads to handler message 1 and the full
            // build; pull-to-refresh uses "2".
            RoomTypeList("1");
        } else {
            // On reuse no request is sent, so the view shows whatever data it held before.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Installed only from handler message 1, after the first build, so a pull-to-refresh can't run
     * before the views and adapters exist; each refresh posts RoomTypeList("2"), whose reply
     * becomes message 2.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                RoomTypeList("2");
            }
        });
    }



    /**
     * Moves the network reply to UI work. It is built with the no-argument constructor, so it uses
     * the Looper of the thread that creates the fragment. A JSONException in one section stops the
     * rest of that message: if intViewOne throws, sections two to four aren't built or refreshed
     * either.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1)
            {
                try {
                    intview();
                setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (msg.what==2)
            {
                try {
                    intViewOne("2");
                    intViewTow("2");
                    intViewThree("2");
                    intViewFour("2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests the room-type groups. finishRefresh runs first on every successful reply so the
     * refresh spinner stops whatever the status. Status 1 stores the data, status 0 resets Data
     * and hashMaps to empty and shows msg, and both then send message 1 or 2 by type; any other
     * status shows msg and calls ForcedExit without sending a message. A Retstatus hit is handed
     * to Retstatustrue instead.
     */
    private void RoomTypeList(final String type) {
        Map<String, String> pas = initParams("RoomTypeList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.finishRefresh();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            Data = retvalue.getJSONArray("data");
                            // fastjson turns each array element into a HashMap in order, so index
                            // i here matches Data.getJSONObject(i).
                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // After an empty reply no section finds rooms, and the build methods
                            // only ever set sections VISIBLE, so sections already shown keep their
                            // old content.
                            hashMaps = new ArrayList<HashMap>();
                            Data = new JSONArray();
                            // org.json getString throws JSONException when "msg" is missing; the
                            // catch below then swallows it, and the handler message that follows
                            // is never sent.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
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
     * Appends two entries of viewType 19 to contentList; it adds rather than replaces, so each
     * call grows the list by two.
     */
    private void SetData() {
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 19;
        contentList.add(bigItem1);
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 19;
        contentList.add(bigItem1);
    }

    /**
     * First build, run from handler message 1. The four section containers must be found before
     * intViewOne..Four, because those methods set their visibility. After that come the vertical
     * list, the search button, the popup window and the add button.
     */
    private void intview() throws JSONException {

        ll_one = (LinearLayout) v.findViewById(R.id.ll_one);
        ll_tow = (LinearLayout) v.findViewById(R.id.ll_tow);
        ll_three = (LinearLayout) v.findViewById(R.id.ll_three);
        ll_four = (LinearLayout) v.findViewById(R.id.ll_four);

        intViewOne("1");
        intViewTow("1");
        intViewThree("1");
        intViewFour("1");
        intViewmore();


        ll_find = (LinearLayout) v.findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);

        // Created once and reused by every showPop; onClick and the tab3handler below call dismiss
        // on it, so those paths rely on intview having run.
        mPopupWindow = new PopupWindow(tab);//声明一个popuwindow
        animUtil = new AnimUtil();// 动画工具类

        rl_top = (RelativeLayout) v.findViewById(R.id.rl_top);

        ll_add = (LinearLayout) v.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        // Replaces MessageActivity's tab3handler only when one is already set; the replacement
        // reacts to message 2 by leaving, starting the camera scan with PublicMethodTab.bottomscan
        // and closing the popup.
        if (((MessageActivity) tab).tab3handler != null) {
            //收到消息 2 时打开扫一扫
            ((MessageActivity) tab).tab3handler = new Handler() {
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
     * Builds the vertical list from SetData's two entries. A tap on any row opens FindRoomInfor
     * with request code 100 without touching FindRoomInforlist, unlike the carousel taps.
     */
    private void intViewmore() {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                ChatInterfaceData.LeaveMessageActivity();
                Intent intent = new Intent(tab, FindRoomInfor.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Builds or refreshes the room_type "1" section from the first group whose room_type equals
     * the String "1". A numeric room_type never matches, because an Integer never equals a String.
     * A group without room_type makes get return null, and the call to equals on it throws
     * NullPointerException, which the handler's JSONException catch does not cover. The loop stops
     * at the first match even when that group's room_list is empty, which leaves this section
     * unchanged.
     */
    private void intViewOne(String type) throws JSONException {

        List<HashMap> room_list;
        String room_name = "", room_label_string = "", room_picture_small = "";

        room_list = new ArrayList<>();//默认
        for (int i = 0; i < hashMaps.size(); i++) {
            if (hashMaps.get(i).get("room_type").equals("1")) {
                room_name = hashMaps.get(i).get("room_name").toString();
                room_label_string = hashMaps.get(i).get("room_label_string").toString();
                room_picture_small = hashMaps.get(i).get("room_picture_small").toString();
                // Reads room_list from Data at the same index i, relying on Data and hashMaps
                // being parallel.
                room_list = JSON.parseArray(Data.getJSONObject(i).getJSONArray("room_list").toString(), HashMap.class);
                break;
            }
        }

        // The header, picture and carousel change only when the chosen group has rooms; otherwise
        // the section keeps its earlier state and visibility.
        if (room_list.size() > 0) {
            ll_one.setVisibility(View.VISIBLE);
            one_img = (RoundImageView) v.findViewById(R.id.one_img);
            // The header picture opens the full room list for this type through onClick's one_img
            // case.
            one_img.setOnClickListener(this);
            one_tv1 = (TextView) v.findViewById(R.id.one_tv1);
            one_tv1.setText(room_name);
            one_tv2 = (TextView) v.findViewById(R.id.one_tv2);
            one_tv2.setText(room_label_string);

            if (!room_picture_smallone.equals(room_picture_small)) {
                SetNetwork(R.drawable.baisebeijing, 0, 0, room_picture_small, one_img);
                room_picture_smallone = room_picture_small;
            }

            // Type "1", or a refresh before any adapter exists, is the first build. It finds the
            // views, creates the adapter and attaches the tap listener. Any other refresh reuses
            // the adapter created by that first build.
            if (type.equals("1") || adapterone == null) {
                one_recyclerView = (RecyclerView) v.findViewById(R.id.one_recyclerView);
                setOne(room_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                one_recyclerView.setLayoutManager(linearLayoutManager);
                adapterone = new MyProductAdapter(tab);
                adapterone.setData(contentListone);
                one_recyclerView.setAdapter(adapterone);
                adapterone.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ChatInterfaceData.LeaveMessageActivity();
                        ChatInterfaceData.FindRoomInforlist.clear();
                        // The tapped entry becomes the only element of the shared
                        // FindRoomInforlist before FindRoomInfor starts with request code 100,
                        // which onActivityResult handles on return.
                        ChatInterfaceData.FindRoomInforlist.add(contentListone.get(i));
                        Intent intent = new Intent(tab, FindRoomInfor.class);
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                // A new list is built instead of clearing the old one, then handed over with
                // replaceData; because the tap listener reads the field, taps after a refresh
                // index this new list.
                contentListone = new ArrayList<>();
                setOne(room_list);
                adapterone.replaceData(contentListone);
            }
        }
    }

    /**
     * Same flow as intViewOne for room_type "2": it stops at the first matching group even if its
     * room_list is empty, and updates the "tow" views, adapter and picture cache.
     */
    private void intViewTow(String type) throws JSONException {

        List<HashMap> room_list;
        String room_name = "", room_label_string = "", room_picture_small = "";

        room_list = new ArrayList<>();//默认
        for (int i = 0; i < hashMaps.size(); i++) {
            if (hashMaps.get(i).get("room_type").equals("2")) {
                room_name = hashMaps.get(i).get("room_name").toString();
                room_label_string = hashMaps.get(i).get("room_label_string").toString();
                room_picture_small = hashMaps.get(i).get("room_picture_small").toString();
                room_list = JSON.parseArray(Data.getJSONObject(i).getJSONArray("room_list").toString(), HashMap.class);
                break;
            }
        }

        if (room_list.size() > 0) {
            ll_tow.setVisibility(View.VISIBLE);
            tow_img = (RoundImageView) v.findViewById(R.id.tow_img);
            tow_img.setOnClickListener(this);
            tow_tv1 = (TextView) v.findViewById(R.id.tow_tv1);
            tow_tv1.setText(room_name);
            tow_tv2 = (TextView) v.findViewById(R.id.tow_tv2);
            tow_tv2.setText(room_label_string);
            if (!room_picture_smalltow.equals(room_picture_small)) {
                SetNetwork(R.drawable.baisebeijing, 0, 0, room_picture_small, tow_img);
                room_picture_smalltow = room_picture_small;
            }
            if (type.equals("1") || adaptertow == null) {
                tow_recyclerView = (RecyclerView) v.findViewById(R.id.tow_recyclerView);
                setTow(room_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tow_recyclerView.setLayoutManager(linearLayoutManager);
                adaptertow = new MyProductAdapter(tab);
                adaptertow.setData(contentListtow);
                tow_recyclerView.setAdapter(adaptertow);
                adaptertow.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ChatInterfaceData.LeaveMessageActivity();
                        ChatInterfaceData.FindRoomInforlist.clear();
                        ChatInterfaceData.FindRoomInforlist.add(contentListtow.get(i));
                        Intent intent = new Intent(tab, FindRoomInfor.class);
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                contentListtow = new ArrayList<>();
                setTow(room_list);
                adaptertow.replaceData(contentListtow);
            }
        }
    }

    /**
     * Unlike the other sections, this one keeps scanning past type "3" groups with no rooms. For
     * example, with groups [type 3, 0 rooms] then [type 3, 2 rooms], the second one is shown. The
     * name, label and picture are overwritten on every match, so they always come from the last
     * group examined; if all type "3" groups are empty, the section is left unchanged.
     */
    private void intViewThree(String type) throws JSONException {

        List<HashMap> room_list;
        String room_name = "", room_label_string = "", room_picture_small = "";

        room_list = new ArrayList<>();//默认
        for (int i = 0; i < hashMaps.size(); i++) {
            if (hashMaps.get(i).get("room_type").equals("3")) {
                room_name = hashMaps.get(i).get("room_name").toString();
                room_label_string = hashMaps.get(i).get("room_label_string").toString();
                room_picture_small = hashMaps.get(i).get("room_picture_small").toString();
                room_list = JSON.parseArray(Data.getJSONObject(i).getJSONArray("room_list").toString(), HashMap.class);
                // 列表为空时继续查找下一个同类型的分组
                if (room_list.size() > 0) {
                    break;
                }
            }
        }

        // Shown only when the selected type "3" group has at least one room.
        if (room_list.size() > 0) {
            ll_three.setVisibility(View.VISIBLE);
            three_img = (RoundImageView) v.findViewById(R.id.three_img);
            three_img.setOnClickListener(this);
            three_tv1 = (TextView) v.findViewById(R.id.three_tv1);
            three_tv1.setText(room_name);
            three_tv2 = (TextView) v.findViewById(R.id.three_tv2);
            three_tv2.setText(room_label_string);

            if (!room_picture_smallthree.equals(room_picture_small)) {
                SetNetwork(R.drawable.baisebeijing, 0, 0, room_picture_small, three_img);
                room_picture_smallthree = room_picture_small;
            }
            if (type.equals("1") || adapterthree == null) {
                three_recyclerView = (RecyclerView) v.findViewById(R.id.three_recyclerView);
                setThree(room_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                three_recyclerView.setLayoutManager(linearLayoutManager);
                adapterthree = new MyProductAdapter(tab);
                adapterthree.setData(contentListthree);
                three_recyclerView.setAdapter(adapterthree);
                adapterthree.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ChatInterfaceData.LeaveMessageActivity();
                        ChatInterfaceData.FindRoomInforlist.clear();
                        ChatInterfaceData.FindRoomInforlist.add(contentListthree.get(i));
                        Intent intent = new Intent(tab, FindRoomInfor.class);
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                contentListthree = new ArrayList<>();
                setThree(room_list);
                adapterthree.replaceData(contentListthree);
            }
        }
    }

    /**
     * Same flow as intViewOne for room_type "4", stopping at the first matching group.
     */
    private void intViewFour(String type) throws JSONException {
        List<HashMap> room_list;
        String room_name = "", room_label_string = "", room_picture_small = "";
        room_list = new ArrayList<>();//默认
        for (int i = 0; i < hashMaps.size(); i++) {
            if (hashMaps.get(i).get("room_type").equals("4")) {
                room_name = hashMaps.get(i).get("room_name").toString();
                room_label_string = hashMaps.get(i).get("room_label_string").toString();
                room_picture_small = hashMaps.get(i).get("room_picture_small").toString();
                room_list = JSON.parseArray(Data.getJSONObject(i).getJSONArray("room_list").toString(), HashMap.class);
                break;
            }
        }
        // An empty room_list leaves the fourth section untouched, including its visibility.
        if (room_list.size() > 0) {
            ll_four.setVisibility(View.VISIBLE);
            four_img = (RoundImageView) v.findViewById(R.id.four_img);
            four_img.setOnClickListener(this);
            four_tv1 = (TextView) v.findViewById(R.id.four_tv1);
            four_tv1.setText(room_name);
            four_tv2 = (TextView) v.findViewById(R.id.four_tv2);
            four_tv2.setText(room_label_string);
            if (!room_picture_smallfour.equals(room_picture_small)) {
                SetNetwork(R.drawable.baisebeijing, 0, 0, room_picture_small, four_img);
                room_picture_smallfour = room_picture_small;
            }
            if (type.equals("1") || adapterfour == null) {
                four_recyclerView = (RecyclerView) v.findViewById(R.id.four_recyclerView);
                setFour(room_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                four_recyclerView.setLayoutManager(linearLayoutManager);
                adapterfour = new MyProductAdapter(tab);
                adapterfour.setData(contentListfour);
                four_recyclerView.setAdapter(adapterfour);
                adapterfour.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ChatInterfaceData.LeaveMessageActivity();
                        ChatInterfaceData.FindRoomInforlist.clear();
                        ChatInterfaceData.FindRoomInforlist.add(contentListfour.get(i));
                        Intent intent = new Intent(tab, FindRoomInfor.class);
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                contentListfour = new ArrayList<>();
                setFour(room_list);
                adapterfour.replaceData(contentListfour);
            }
        }
    }

    /**
     * Turns each room map into a viewType 28 entry and appends it to contentListone; the caller
     * supplies either the initial list or a fresh one. Each field uses toString, so a missing key
     * or a null value throws NullPointerException and aborts the rest of the handler message. Key
     * names differ from field names in places: friend_list_id fills my_friend_list_id and
     * avatar_url fills avatar.
     */
    private void setOne(List<HashMap> room_list) {
        for (int i = 0; i < room_list.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 28;
            bigItem1.id = room_list.get(i).get("id").toString();
            bigItem1.my_friend_list_id = room_list.get(i).get("friend_list_id").toString();
            bigItem1.name = room_list.get(i).get("room_name").toString();
            bigItem1.user_num = room_list.get(i).get("user_num").toString();
            bigItem1.area = room_list.get(i).get("area").toString();
            bigItem1.owner_user_id = room_list.get(i).get("owner_user_id").toString();
            bigItem1.is_verify = room_list.get(i).get("is_verify").toString();
            bigItem1.room_code = room_list.get(i).get("room_code").toString();
            bigItem1.avatar = room_list.get(i).get("avatar_url").toString();

            bigItem1.friend_type = room_list.get(i).get("friend_type").toString();
            bigItem1.room_introduce = room_list.get(i).get("room_introduce").toString();
            bigItem1.room_role_nickname = room_list.get(i).get("room_role_nickname").toString();

            contentListone.add(bigItem1);
        }
    }

    /**
     * Same mapping as setOne, appending to contentListtow.
     */
    private void setTow(List<HashMap> room_list) {
        for (int i = 0; i < room_list.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 28;
            bigItem1.id = room_list.get(i).get("id").toString();
            bigItem1.my_friend_list_id = room_list.get(i).get("friend_list_id").toString();
            bigItem1.name = room_list.get(i).get("room_name").toString();
            bigItem1.user_num = room_list.get(i).get("user_num").toString();
            bigItem1.area = room_list.get(i).get("area").toString();
            bigItem1.owner_user_id = room_list.get(i).get("owner_user_id").toString();
            bigItem1.is_verify = room_list.get(i).get("is_verify").toString();
            bigItem1.room_code = room_list.get(i).get("room_code").toString();
            bigItem1.avatar = room_list.get(i).get("avatar_url").toString();

            bigItem1.friend_type = room_list.get(i).get("friend_type").toString();
            bigItem1.room_introduce = room_list.get(i).get("room_introduce").toString();
            bigItem1.room_role_nickname = room_list.get(i).get("room_role_nickname").toString();

            contentListtow.add(bigItem1);
        }
    }

    /**
     * Same mapping as setOne, appending to contentListthree.
     */
    private void setThree(List<HashMap> room_list) {
        for (int i = 0; i < room_list.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 28;
            bigItem1.id = room_list.get(i).get("id").toString();
            bigItem1.my_friend_list_id = room_list.get(i).get("friend_list_id").toString();
            bigItem1.name = room_list.get(i).get("room_name").toString();
            bigItem1.user_num = room_list.get(i).get("user_num").toString();
            bigItem1.area = room_list.get(i).get("area").toString();
            bigItem1.owner_user_id = room_list.get(i).get("owner_user_id").toString();
            bigItem1.is_verify = room_list.get(i).get("is_verify").toString();
            bigItem1.room_code = room_list.get(i).get("room_code").toString();
            bigItem1.avatar = room_list.get(i).get("avatar_url").toString();

            bigItem1.friend_type = room_list.get(i).get("friend_type").toString();
            bigItem1.room_introduce = room_list.get(i).get("room_introduce").toString();
            bigItem1.room_role_nickname = room_list.get(i).get("room_role_nickname").toString();

            contentListthree.add(bigItem1);
        }
    }

    /**
     * Same mapping as setOne, appending to contentListfour.
     */
    private void setFour(List<HashMap> room_list) {
        for (int i = 0; i < room_list.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 28;
            bigItem1.id = room_list.get(i).get("id").toString();
            bigItem1.my_friend_list_id = room_list.get(i).get("friend_list_id").toString();
            bigItem1.name = room_list.get(i).get("room_name").toString();
            bigItem1.user_num = room_list.get(i).get("user_num").toString();
            bigItem1.area = room_list.get(i).get("area").toString();
            bigItem1.owner_user_id = room_list.get(i).get("owner_user_id").toString();
            bigItem1.is_verify = room_list.get(i).get("is_verify").toString();
            bigItem1.room_code = room_list.get(i).get("room_code").toString();
            bigItem1.avatar = room_list.get(i).get("avatar_url").toString();

            bigItem1.friend_type = room_list.get(i).get("friend_type").toString();
            bigItem1.room_introduce = room_list.get(i).get("room_introduce").toString();
            bigItem1.room_role_nickname = room_list.get(i).get("room_role_nickname").toString();

            contentListfour.add(bigItem1);
        }
    }

    /**
     * Runs for every request code. It first resets Enterszsy_Message to false, sets
     * MessageActivityEnter and signals MessageActivityEnterhandler, and only then handles specific
     * requests. For request 100 with result data, it sets Enterszsy_Message back to true, applies
     * pending notice renames and deletions to the vertical list's adapter (not the carousels), and
     * clears those pending lists so they are applied only once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //父类监听
        ChatInterfaceData.Enterszsy_Message = false;
        ChatInterfaceData.MessageActivityEnter = true;
        ((MessageActivity) tab).MessageActivityEnterhandler.sendEmptyMessage(1);
        if (requestCode == 100 && data != null) {
            ChatInterfaceData.Enterszsy_Message = true;
            if (ChatInterfaceData.MessageActivity_tab1Noticelistid.size() > 0) {
                adapter.UpdataNotice(
                        ChatInterfaceData.MessageActivity_tab1Noticelistid,
                        ChatInterfaceData.MessageActivity_tab1NoticelistNmae
                );
                ChatInterfaceData.ClearMessageActivity_tab1NoticelistidAndNoticelistNmae();
            }

            if (ChatInterfaceData.MessageActivity_tab1Clearlistid.size() > 0) {
                adapter.DelleteTba1(
                        ChatInterfaceData.MessageActivity_tab1Clearlistid);
                ChatInterfaceData.ClearMessageActivity_tab1Clearlistid();
            }
        }


        // The first five characters choose the action and the rest is the code. Example:
        // "1002:ABC" gives prefix "1002:" and code "ABC" and calls JoinMessageGroup("ABC"). A
        // "1001:" prefix calls UserQuery. A result shorter than five characters, such as "12",
        // keeps all of it as the prefix with an empty code and falls to the invalid-code toast.
        if (requestCode == bottomscan && data != null) {
            String str_query = data.getStringExtra("result").toString();
            String Four = str_query.length() >= 5 ? str_query.substring(0, 5) : str_query;
            String code = str_query.length() >= 5 ? str_query.substring(5, str_query.length()) : "";
            if (Four.equals("1002:")) {
                JoinMessageGroup(code);
            } else if (Four.equals("1001:")) {
                UserQuery(code);
            } else {
                BToast.showText(tab, "无效二维码", AllSanpDate.BToastTime, "no");
            }

        }
    }

    /**
     * Looks up the scanned user code. On status 1 it uses only the first result: the id goes into
     * ChatInterfaceInforMorefriend_id, and friend_type "2" opens ChatInterfaceInforMore (200),
     * while any other type is saved to NewFriendAcceptfriend_type and opens NewFriendAccept (300).
     * An empty data array makes get(0) throw IndexOutOfBoundsException, which the catch does not
     * cover.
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
                            // This local list shadows the hashMaps field, so the data behind the
                            // room sections is left unchanged.
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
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
     * Asks to join the room whose code was scanned. Every status only shows msg when present, and
     * only statuses other than 0 and 1 also call ForcedExit; a successful join doesn't reload the
     * room sections.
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

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * The parameter v shadows the root-view field inside this method. Every case is gated by
     * ButtonUtils.isFastDoubleClick keyed on the view id. Cases ll_tv1..ll_tv5 can only fire after
     * showPop has bound those popup views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ((MessageActivity) tab).back();
                }
                break;
            // Clears roomcontentList and sets the GroupChat type and title before opening
            // GroupChat with request code 100, so onActivityResult's request-100 handling runs on
            // return.
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //发起群聊
                    ChatInterfaceData.LeaveMessageActivity();
                    mPopupWindow.dismiss();
                    ChatInterfaceData.roomcontentList.clear();
                    ChatInterfaceData.GroupChatActivitytype = "1";
                    ChatInterfaceData.GroupChatActivityName = "发起群聊";
                    Intent intent = new Intent(tab, GroupChat.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //添加朋友
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, NewFriendAdd.class);
                    startActivityForResult(intent, 200);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.ll_tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //我的二维码
                    ChatInterfaceData.LeaveMessageActivity();
                    mPopupWindow.dismiss();
                    ChatInterfaceData.MyQRCodefriend_id = UserData.user_id;
                    Intent intent = new Intent(tab, MyQRCode.class);
                    startActivityForResult(intent, 300);
                }
                break;
            // Missing permissions are handed to MessageActivity.newPermisson and the popup stays
            // open; otherwise the camera scan starts with bottomscan, and its result comes back to
            // onActivityResult's scan branch.
            case R.id.ll_tv4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //扫一扫
                    if (lacksPermissions(tab, ((MessageActivity) tab).mPermissions)) {
                        ((MessageActivity) tab).newPermisson();
                    } else {
                        ChatInterfaceData.LeaveMessageActivity();
                        requestCemera(bottomscan, "one");
                        mPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //显示popuwindow
                    showPop();

                }
                break;
            case R.id.ll_find:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    Intent intent = new Intent(tab, MessageFind.class);
                    startActivityForResult(intent, 400);
                }
                break;

            // Records the section number in FindRoomMoreroom_type before opening FindRoomMore with
            // request code 100; the tow_img, three_img and four_img cases do the same with "2",
            // "3" and "4".
            case R.id.one_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.FindRoomMoreroom_type = "1";
                    Intent intent = new Intent(tab, FindRoomMore.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tow_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.FindRoomMoreroom_type = "2";
                    Intent intent = new Intent(tab, FindRoomMore.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_tv5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //取消
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.three_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.FindRoomMoreroom_type = "3";
                    Intent intent = new Intent(tab, FindRoomMore.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.four_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ChatInterfaceData.LeaveMessageActivity();
                    ChatInterfaceData.FindRoomMoreroom_type = "4";
                    Intent intent = new Intent(tab, FindRoomMore.class);
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Inflates fresh popup content on every call, which is why the five item views are found and
     * bound again each time. It shows under ll_add, shifted 100 px to the left. Being focusable
     * and outside-touchable, with a background drawable set, lets a touch outside close it, and
     * every dismissal runs toggleBright.
     */
    private void showPop() {
        View view = LayoutInflater.from(tab).inflate(R.layout.messageaddpopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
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
     * 播放透明度动画并在结束时翻转明暗状态
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // Example: at progress 0.8 the value is 0.8 when bright is true, or 0.7 + 1 - 0.8 = 0.9
        // when false, so a false state runs from 1 down to 0.7.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });

        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // lp.alpha sets the opacity of the whole activity window; for example 0.7 makes it 70%
        // opaque.
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        tab.getWindow().setAttributes(lp);
        // Sets the dim-behind flag on the window each time the method is called.
        tab.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Loads url into img with placeholder as both the loading and the error image. A resize
     * override applies only when overrideh is above zero; that branch also caches the decoded
     * resource on disk. Every call in this fragment passes 0, 0, so it takes the second branch,
     * which skips both the memory and the disk cache, and each call downloads again.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder));//括号内是加载异常时显示的图片
            // The second apply adds the cache settings on top of the display options built just
            // above.
            Glide.with(tab).load(url).apply(options).apply(new RequestOptions()
                    .skipMemoryCache(true) //true不将此图片缓存至内存中，false将此处缓存至内存中
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder));//括号内是加载异常时显示的图片
            Glide.with(tab).load(url).apply(options).apply(new RequestOptions()
                    .skipMemoryCache(true) //true不将此图片缓存至内存中，false将此处缓存至内存中
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //相当于Fragment的onResume
            if (ChatInterfaceData.MessageActivity_tab1Update) {
            }
        } else {

            //相当于Fragment的onPause

        }
    }


}
