/*
 * Displays a server-provided list of records in a RecyclerView by turning each record into a
 * sequence of typed rows for MoBanAdapter, with pull-to-refresh, paged load-more and click-driven
 * actions. The first records come from the host QualityInformationList activity. Later pages and
 * refreshes are fetched by RefreshList or ShuaXin, which store the new JSON in data and its
 * fastjson copy hashMaps and then post a message to handler. On the main thread, handler runs
 * intview on first load, rebuilds the rows on message 2, appends on message 3 and scrolls to the
 * top on message 4, then toggles between the list and the empty-state view. SetData alone maps
 * record fields to row view types, and it reads data and hashMaps by the same index, so both must
 * always be replaced together.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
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
 * Expects its host activity to be QualityInformationList; nearly every method casts the activity
 * to it, so any other host fails with ClassCastException.
 */
public class QualityInformationListTAab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * 缓冲布局文件
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity, captured when the view is first built; it supplies the initial records, the
     * request parameters and shared refresh flags.
     */
    public FragmentActivity tab;
    /**
     * Root view inflated on first creation; intview looks up the RecyclerView in it.
     */
    private View v;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Empty-state container, shown instead of the list whenever contentList has no rows; tvcontent
     * holds its message.
     */
    private LinearLayout content;
    private TextView tvcontent;

    private RecyclerView recyclerView;
    private MoBanAdapter adapter;
    /**
     * Scratch reference reused by SetData; every row gets a new object before it is added, so rows
     * never share state.
     */
    MallFirstData bigItem1 = null;

    /**
     * Flat list of adapter rows; several rows are produced per record, so these indexes do not
     * match record indexes.
     */
    private List<MallFirstData> contentList = new ArrayList<MallFirstData>();
    /**
     * fastjson copy of data used for simple field reads; element i is the same record as
     * data.getJSONObject(i).
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();

    private String picture_3 = "";
    /**
     * Cleared when a load-more starts and set again only by a status 1 response, which keeps a
     * second load-more from firing while one is pending or after the server reports no more data.
     */
    boolean squareMore = true;
    /**
     * Current page number; reset to 1 by every full reload and incremented before each load-more
     * request.
     */
    private int page = 1;

    /**
     * Message codes: 1 is the first build plus listener setup, 2 rebuilds from scratch and scrolls
     * to the top, 3 appends the current records to the existing rows, 4 only scrolls to the top.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A new list drops the previous result's rows before SetData appends the fresh
                    // ones.
                    contentList = new ArrayList<MallFirstData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // Scrolling is sent as a separate message so it runs after the adapter has
                    // received the new rows.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // contentList is not reset here, so the new page's rows follow the existing
                    // ones; an empty page leaves the list unchanged.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);
            }
            // Runs for every message code, so even a scroll-only message refreshes the empty-state
            // visibility.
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




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The inflated view is cached weakly and reused when the fragment's view is recreated
        // while the old view is still alive.
        if (mRootView == null || mRootView.get() == null) {

            //初始化url
            setConfigUrlURLApi();

            v = inflater.inflate(
                    R.layout.szsy_fragment5, container,
                    false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();

            swiperefreshlayout = (SmartRefreshLayout) v
                    .findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // The first page is taken from the activity's shared JSONArray instead of being
            // fetched; when it is empty, the activity's placeholder text goes into the empty view.
            data = ((QualityInformationList) tab).data;
            if (data.length() == 0) {
                tvcontent.setText(((QualityInformationList) tab).Strtvcontent);
            }
            // This parsed copy must be rebuilt whenever data changes, since SetData indexes both
            // together.
            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

            // The first build is deferred through the handler, so intview runs after onCreateView
            // has returned the view.
            handler.sendEmptyMessage(1);
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();

    }

    private boolean isAppMenuShow = false;

    /**
     * Fetches one page for the activity's current function and query. str picks the handler
     * message that applies the result: "2" replaces the list, "3" appends to it, "1" runs the
     * first build. The page parameter shadows the field, so the page check below uses the
     * requested page.
     */
    private void RefreshList(int page, final String str) {

        new ConfigUrl(((QualityInformationList) tab).func_method_url);
        Map<String, String> map = initParams(((QualityInformationList) tab).func_method);


        map.put("func_value_field", ((QualityInformationList) tab).func_value_field);

        map.put("page", "" + page);
        map.put("query_str", ((QualityInformationList) tab).query_str);

        sendJsonObjectPost(map, getResources()
                .getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {


                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Both spinners are stopped first, so the refresh header and the
                            // load-more footer end whatever status follows.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // When Retstatus accepts the response it goes to Retstatustrue, and
                            // retvalue is not read.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {

                                JSONObject job = jObj.getJSONObject("retvalue");
                                if (job.getInt("status") == 1) {
                                    squareMore = true;
                                    // data and hashMaps are replaced together before the handler
                                    // reads them.
                                    data = job.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    //  如果是第一个tab 加载数据
                                    if (((QualityInformationList) tab).poition == 0) {
                                        ((QualityInformationList) tab).data = data;
                                    }


                                    if (str.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (str.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (str.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }


                                    // Turns the footer's load-more state back on after a page that
                                    // had data.
                                    setMoreDta(mrefreshfooter, true, "加载更多");
                                } else if (job.getInt("status") == 0) {//没有数据
                                    // Status 0 means no records: the footer is switched off with
                                    // the server message. After a load-more, squareMore stays
                                    // false, so later load-more gestures only close the footer
                                    // until a status 1 response arrives.
                                    setMoreDta(mrefreshfooter, false, job.getString("msg"));

                                    if (job.getString("msg") != null) {
                                        // On the first page the message becomes the empty-view
                                        // text; on later pages the existing rows stay and the
                                        // message appears as a toast.
                                        if (page == 1) {
                                            tvcontent.setText(job.getString("msg"));
                                        } else {
                                            BToast.showText(tab, job.getString("msg"),
                                                    AllSanpDate.BToastTime, "no");
                                        }

                                    }
                                    // Records are emptied before dispatch, so message 2 leaves an
                                    // empty list and shows the empty view, while message 3 appends
                                    // nothing. Example: a refresh returning status 0 clears all
                                    // rows, while a load-more for page 3 returning status 0 keeps
                                    // the rows of pages 1 and 2.
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<HashMap>();
                                    if (((QualityInformationList) tab).poition == 0) {
                                        ((QualityInformationList) tab).data = data;
                                    }
                                    if (str.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (str.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (str.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }


                                } else {//刷新失败

                                    // Any other status shows the server message when present and
                                    // passes the response to ForcedExit.
                                    if (job.getString("msg") != null && !job.getString("msg").equals("")) {
                                        BToast.showText(tab, job.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);

                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Called only after intview, since both callbacks lead to handler messages that use the
     * adapter it creates.
     */
    private void setRefreshListener() {

        //下拉刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1 and rebuilds through message 2, which also
                // scrolls back to the top.
                page = 1;
                RefreshList(page, "2");
            }
        });

        //上加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: starting at page 1, the first load-more requests page 2 and appends its
                // rows; a second pull before that reply only closes the footer.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Appends rows for every record in hashMaps to contentList without clearing it, so callers
     * decide whether to reset the list first. Per record the order is label, title, content,
     * name_6, reply buttons, then two spacer rows; the viewType numbers select layouts inside
     * MoBanAdapter. Flags are compared with equals("1") on the parsed values, so they match only
     * when the JSON field is the string "1", not the number 1. A record without a func object
     * throws JSONException, which stops the loop and leaves the rows already added.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            {//展示整个域

                // When label_disp is "1", the record must have id, name_1, name_2 and
                // menu_icon_url_open, since each is read with toString().
                if (hashMaps.get(i).get("label_disp") != null && hashMaps.get(i).get("label_disp").equals("1")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 46;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                    bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                    bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    // attribute_label entries become the picture list only when the array is
                    // present and non-empty.
                    if (!data.getJSONObject(i).isNull("attribute_label")) {
                        JSONArray attribute_label = data.getJSONObject(i).getJSONArray("attribute_label");
                        if (attribute_label.length() > 0) {
                            List<String> picture = new ArrayList<String>();
                            for (int y = 0; y < attribute_label.length(); y++) {
                                picture.add(attribute_label.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                    }
                    contentList.add(bigItem1);
                }

                {//标题行
                    if (hashMaps.get(i).get("title_disp") != null && hashMaps.get(i).get("title_disp").equals("1")) {
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 2;
                        bigItem1.img = 50;
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.title = hashMaps.get(i).get("title").toString();
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        contentList.add(bigItem1);
                    }
                }

                {//内容行
                    // content_format "1" gives one combined text-and-picture row, "0" gives a text
                    // row optionally followed by a picture row, and "2" gives only a picture row;
                    // any other value adds no content row.
                    if (hashMaps.get(i).get("content_format") != null) {
                        //联接图文
                        if (hashMaps.get(i).get("content_format").equals("1")) {
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 50;
                            bigItem1.id = hashMaps.get(i).get("id").toString();
                            if (hashMaps.get(i).get("name_5") != null) {
                                bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                            }
                            if (!data.getJSONObject(i).isNull("picture_1_open")) {
                                JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                                List<String> picture = new ArrayList<String>();
                                for (int y = 0; y < picture_url_open.length(); y++) {
                                    picture.add(picture_url_open.get(y).toString());
                                }
                                bigItem1.picture_list = picture;
                            }
                            bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                            contentList.add(bigItem1);

                            //纯文本
                        } else if (hashMaps.get(i).get("content_format").equals("0")) {
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 47;
                            bigItem1.id = hashMaps.get(i).get("id").toString();
                            if (hashMaps.get(i).get("name_5") != null) {
                                bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                            }
                            bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                            contentList.add(bigItem1);
                            //ispicture

                            if (hashMaps.get(i).get("picture_format") != null) {
                                bigItem1 = new MallFirstData();
                                // picture_format maps 1 to 48, 2 to 53, 3 to 54, 4 to 55 and 6 to
                                // 1; any other value builds a row that is never added, because the
                                // check below repeats the same list.
                                String picture_format = hashMaps.get(i).get("picture_format").toString();
                                if (picture_format.equals("1")) {
                                    bigItem1.viewType = 48;
                                }
                                if (picture_format.equals("2")) {
                                    bigItem1.viewType = 53;
                                }
                                if (picture_format.equals("3")) {
                                    bigItem1.viewType = 54;
                                }
                                if (picture_format.equals("4")) {
                                    bigItem1.viewType = 55;
                                }
                                if (picture_format.equals("6")) {
                                    bigItem1.viewType = 1;
                                }
                                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                                bigItem1.id = hashMaps.get(i).get("id").toString();

                                if (!data.getJSONObject(i).isNull("picture_1_open")) {
                                    JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                                    List<String> picture = new ArrayList<String>();
                                    for (int y = 0; y < picture_url_open.length(); y++) {
                                        picture.add(picture_url_open.get(y).toString());
                                    }
                                    bigItem1.picture_list = picture;
                                }
                                if (
                                        picture_format.equals("1") ||
                                                picture_format.equals("2") ||
                                                picture_format.equals("3") ||
                                                picture_format.equals("4") ||
                                                picture_format.equals("6")

                                        ) {
                                    contentList.add(bigItem1);
                                }
                            }

                            //纯图片
                        } else if (hashMaps.get(i).get("content_format").equals("2")) {

                            if (hashMaps.get(i).get("picture_format") != null) {
                                bigItem1 = new MallFirstData();
                                // Same picture_format mapping as the text branch, without a text
                                // row before it.
                                String picture_format = hashMaps.get(i).get("picture_format").toString();
                                if (picture_format.equals("1")) {
                                    bigItem1.viewType = 48;
                                }
                                if (picture_format.equals("2")) {
                                    bigItem1.viewType = 53;
                                }
                                if (picture_format.equals("3")) {
                                    bigItem1.viewType = 54;
                                }
                                if (picture_format.equals("4")) {
                                    bigItem1.viewType = 55;
                                }
                                if (picture_format.equals("6")) {
                                    bigItem1.viewType = 1;
                                }
                                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                                bigItem1.id = hashMaps.get(i).get("id").toString();

                                if (!data.getJSONObject(i).isNull("picture_1_open")) {
                                    JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                                    List<String> picture = new ArrayList<String>();
                                    for (int y = 0; y < picture_url_open.length(); y++) {
                                        picture.add(picture_url_open.get(y).toString());
                                    }
                                    bigItem1.picture_list = picture;
                                }
                                if (
                                        picture_format.equals("1") ||
                                                picture_format.equals("2") ||
                                                picture_format.equals("3") ||
                                                picture_format.equals("4") ||
                                                picture_format.equals("6")

                                        ) {
                                    contentList.add(bigItem1);
                                }
                            }
                        }
                    }
                }

                {//name_6 行

                    // The null test reads record 0, not record i, so name_6 rows appear only when
                    // the first record has a non-null name_6, and each record then needs its own
                    // non-empty value.
                    if (!data.getJSONObject(0).isNull("name_6")) {
                        if (hashMaps.get(i).get("name_6") != null && !hashMaps.get(i).get("name_6").equals("")) {
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 51;
                            bigItem1.id = hashMaps.get(i).get("id").toString();
                            bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                            contentList.add(bigItem1);
                        }
                    }
                }
                {//button_reply_array_disp

                    // Uses toString(), so both the string "1" and the number 1 match here, unlike
                    // the other flags.
                    if (hashMaps.get(i).get("button_reply_array_disp") != null && hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")) {

                        if (!data.getJSONObject(i).isNull("button_reply_array")) {
                            JSONArray button_reply_array = data.getJSONObject(i).getJSONArray("button_reply_array");
                            List<HashMap> hashMapsbutton_reply_array = JSON.parseArray(button_reply_array.toString(), HashMap.class);
                            // Empty reply arrays add no row; the row keeps the raw array for click
                            // lookups by index and a parsed copy in name_33.
                            if (button_reply_array.length() > 0) {
                                bigItem1 = new MallFirstData();
                                bigItem1.viewType = 49;
                                bigItem1.id = hashMaps.get(i).get("id").toString();
                                bigItem1.smallJsons = button_reply_array;
                                bigItem1.name_33 = hashMapsbutton_reply_array;
                                contentList.add(bigItem1);
                            }
                        }
                    }
                }
                { //2分割线
                    // These two spacer rows are added for every record, so each record yields at
                    // least two rows. Example: a record with title_disp "1", content_format "0"
                    // and picture_format "2" yields rows of types 2, 47, 53, 16 and 52.
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 16;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.func_key = "2";
                    bigItem1.space_length = "28";
                    contentList.add(bigItem1);
                }
                { //2分割线
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 52;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    // Every record must have space_length, since it is read with toString()
                    // unconditionally.
                    bigItem1.space_length = hashMaps.get(i).get("space_length").toString();
                    bigItem1.func_key = "1";
                    contentList.add(bigItem1);
                }


            }

        }


    }

    /**
     * Builds the first row set and wires up the adapter and click listeners; it runs once per
     * inflated view, from message 1.
     */
    private void intview() throws JSONException {


        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);


        // The adapter receives the screen width in pixels from getWindowsWidth.
        adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        //是否刷新界面
        if (((QualityInformationList) tab).tab1handler1 != null) {
            ((QualityInformationList) tab).tab1handler1 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message 0 sets the activity's tab1handler2b, tab1handler3b and tab1handler4b
                    // flags and reloads this list from page 1. This handler is installed only when
                    // the activity already holds a non-null tab1handler1.
                    if (msg.what == 0) {
                        ((QualityInformationList) tab).tab1handler2b = true;
                        ((QualityInformationList) tab).tab1handler3b = true;
                        ((QualityInformationList) tab).tab1handler4b = true;
                        page = 1;
                        RefreshList(page, "2");

                    }
                    super.handleMessage(msg);
                }

            };
        }


        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                // The position indexes contentList, so the clicked row's own func and record id
                // are used.
                JSONObject func = contentList.get(i).func;
                item(func, contentList.get(i).id);
            }
        });

        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The One to Four listeners take element 0 to 3 of the row's button array. If that
                // element or its func is missing, func stays an empty object, item then throws on
                // func_method, and nothing happens.
                JSONObject func = new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func, contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func, contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func, contentList.get(i).id);
            }
        });
        adapter.SetOnItemFourClickListener(new MoBanAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(3).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func, contentList.get(i).id);
            }
        });


    }

    /**
     * Copies the function description into AllSanpDate's static fields, which later requests read.
     * An empty func_no reruns the function in place through ShuaXin. Any other value opens a
     * screen through AllMenu, and for 2103 or 2106 the row id is first stored in
     * AllSanpDate.QualityInformationSettingsid. A missing key throws JSONException, which is
     * caught, and the action is skipped.
     */
    private void item(JSONObject func, String id) {
        try {
            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url").toString();
            // func_value_field is a JSON array, stored as its serialized text.
            AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();

            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no = func.getString("func_no").toString();
            item.name = "";
            item.key = "";

            if (item.func_no.equals("")) {
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            } else {
                if (item.func_no.equals("2103") || item.func_no.equals("2106")) {
                    AllSanpDate.QualityInformationSettingsid = id;
                }

                AllMenu(item, "SPDetails", 0);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs a row's function, and on status 1 replaces the whole list with the returned records
     * through message 2. page and squareMore are left unchanged.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);
        Map<String, String> map = initParams(func_method);

        map.put("func_value_field", func_value_field);
        // When called from item, both parameters carry the same text, because item passes
        // AllSanpDate.func_value_field as func_value_field.
        map.put("param_func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(map, getResources()
                .getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {


                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject job = jObj.getJSONObject("retvalue");

                                if (job.getInt("status") == 1) {

                                    data = job.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    // The rebuild is only queued here; it runs on the handler's
                                    // next turn, after this callback has shown its toast and
                                    // returned.
                                    handler.sendEmptyMessage(2);
                                    if (job.getString("msg") != null && !job.getString("msg").equals("")) {
                                        BToast.showText(tab, job.getString("msg"),
                                                AllSanpDate.BToastTime, "yes");
                                    }


                                } else if (job.getInt("status") == 0) {//刷新失败

                                    if (job.getString("msg") != null && !job.getString("msg").equals("")) {
                                        BToast.showText(tab, job.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                } else if (job.getInt("status") == AllSanpDate.ForcedExit) {//退出

                                    if (job.getString("msg") != null && !job.getString("msg").equals("")) {
                                        BToast.showText(tab, job.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);

                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a confirmation dialog with the given message; both buttons only dismiss it, with the
     * positive slot labeled 取消 and the negative slot labeled 确定.
     */
    private void ShowOkAndCanceldialog(String str, String id, String key, String value, int i) {
        OkAndCanceldialog.Builder customBuilder = new OkAndCanceldialog.Builder(tab);
        customBuilder.setMessage(str);
        customBuilder.setTitle(getResources().getString(
                R.string.title_alert));
        customBuilder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {

                        dialog.dismiss();

                    }
                });
        customBuilder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });
        customBuilder.create().show();

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }

    // 获得屏幕宽度

    public int getWindowsWidth() {
        // Reads the full display width of the host activity's window, in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with a non-empty data extra reloads the list from page 1; a null intent
        // or an empty extra leaves the list as it is.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    page = 1;
                    RefreshList(page, "2");
                }

            }
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads page 1 only when the activity's tab1handler1b flag is set; the
        // flag is cleared first, so each request causes one reload.
        if (!hidden) {

            if (((QualityInformationList) tab).tab1handler1b) {
                ((QualityInformationList) tab).tab1handler1b = false;
                page = 1;
                RefreshList(page, "2");
            }


        }
    }

}
