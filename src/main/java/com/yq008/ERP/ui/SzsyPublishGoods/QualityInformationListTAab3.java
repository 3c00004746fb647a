/*
 * Shows one tab of a paged list of quality-information records inside a QualityInformationList
 * host activity, which supplies the request method, URL, query and value fields. RefreshList posts
 * a page request, stores the returned array in data and hashMaps, and sends the handler a message
 * chosen by its stype argument: "1" builds the RecyclerView, "2" replaces the rows, "3" appends
 * them. SetData turns each record into several typed MallFirstData rows for MoBanAdapter.
 * Pull-to-refresh, load-more, the host's tab1handler3, activity results and becoming visible all
 * feed back into RefreshList. Row clicks run each row's func object, either as an in-place refresh
 * or by opening another screen.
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

public class QualityInformationListTAab3 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    /**
     * Host activity, cast to QualityInformationList wherever its request settings or shared flags
     * are read, so this fragment only works inside that activity; set in onCreateView before the
     * first request.
     */
    public FragmentActivity tab;
    private View v;
    private SmartRefreshLayout swiperefreshlayout;
    /**
     * Caches the inflated root so that recreating the view reuses it; a new view is inflated only
     * if the cache is unset or the view has been collected.
     */
    protected WeakReference<View> mRootView;
    private RecyclerView recyclerView;

    /**
     * Scratch row reused by SetData; each row is newly allocated before it is filled, so rows
     * already added to contentList are never overwritten.
     */
    MallFirstData bigItem1 = null;
    private MoBanAdapter adapter;
    /**
     * Adapter rows built from hashMaps; one record yields several rows, so its size is not the
     * record count.
     */
    private List<MallFirstData> contentList = new ArrayList<MallFirstData>();
    /**
     * fastjson maps parsed from data; index i here and data.getJSONObject(i) describe the same
     * record, which SetData relies on.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Raw array from the latest successful reply, either the whole list or only the newest page;
     * it is emptied when the server reports status 0.
     */
    private JSONArray data = new JSONArray();
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private String picture_3 = "";
    /**
     * Guard for load-more: cleared while a next-page request is pending and set again only by a
     * status 1 reply, so repeated swipes cannot fire overlapping page requests.
     */
    boolean squareMore = true;
    /**
     * Page number sent with each request; reset to 1 on every full reload and raised by one for
     * each load-more.
     */
    private int page = 1;
    /**
     * Applies server replies to the views: the network callbacks only store data and post a
     * message here, and every change to the list and adapter happens in handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // First load: builds the RecyclerView and adapter, then attaches the refresh
            // listeners, so pull and load-more only work after the first reply.
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A fresh list is needed because SetData only appends; without it a refresh
                    // would add the new rows after the old ones.
                    contentList = new ArrayList<MallFirstData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // Posts message 4, so the scroll happens in a later pass, once the replaced
                    // rows are in the adapter.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                // Load-more keeps contentList and appends the new page's rows; a status 0 reply
                // empties hashMaps first, so nothing is added and the current rows stay.
                try {
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {//recyclerView 置顶
                recyclerView.smoothScrollToPosition(0);
            }
            // Runs after every message, including 4: an empty row list hides the RecyclerView and
            // shows the empty-state layout, whose text may hold the server's status 0 message.
            if (contentList.size() == 0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    private boolean isAppMenuShow = false;
    /**
     * Reuses a retained root view when possible; only the first creation, or one after the weak
     * reference was cleared, sets the config URL, inflates the layout and starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout)v.findViewById(R.id.content);
            tvcontent = (TextView)v.findViewById(R.id.tvcontent);
            // Page 1 with stype "1", so the reply leads to message 1, which builds the list.
            RefreshList(page,"1");
        } else {
            // A view can have only one parent, so the cached root must be detached from its old
            // container before it is returned again; otherwise adding it would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();

    }

    /**
     * Requests one page using the host's func_method, func_method_url, func_value_field and
     * query_str; the page argument shadows the field. stype picks what the reply does: "1" first
     * build, "2" replace and scroll to top, "3" append.
     */
    private void RefreshList(int page,String stype){
        ConfigUrl configUrl = new ConfigUrl(((QualityInformationList) tab).func_method_url);
        Map<String, String> pas = initParams(((QualityInformationList) tab).func_method);
        pas.put("func_value_field", ((QualityInformationList) tab).func_value_field);
        pas.put("page", page+"");
        pas.put("query_str", ((QualityInformationList) tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what,JSONObject jObj) {
                        try {
                            // Both spinners are stopped first, so whichever gesture started this
                            // request ends even if the reply later fails to parse.
                            swiperefreshlayout.finishRefresh();
                            swiperefreshlayout.finishLoadMore();
                            // Retstatus decides whether Retstatustrue handles the reply; only
                            // otherwise is retvalue read here.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // Re-enables load-more after each successful page, including a
                                    // pull-to-refresh reply.
                                    squareMore = true;
                                    data = retvalue.getJSONArray("data");
                                    // Parsed from the same array as data, so both lists stay
                                    // aligned by index for SetData.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    // When the host's poition is 0, the host receives the same
                                    // array, so the host can read the current data.
                                    if ( ((QualityInformationList) tab).poition == 0) {
                                        ((QualityInformationList) tab).data = data;
                                    }
                                    // Posts instead of touching the adapter here, so all list
                                    // changes happen in the handler in the order received.
                                    if (stype.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (stype.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (stype.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                    setMoreDta(mrefreshfooter,true,"加载更多");
                                } else if (retvalue.getInt("status") == 0){
                                    setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                                    if (retvalue.getString("msg")!=null) {
                                        // On page 1 the list will be empty, so the message goes
                                        // into the empty-state text; for later pages the rows stay
                                        // and a toast is shown.
                                        if (page==1) {
                                            tvcontent.setText(retvalue.getString("msg"));
                                        }else {
                                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                        }
                                    }
                                    data = new JSONArray();
                                    hashMaps = new ArrayList<HashMap>();
                                    if ( ((QualityInformationList) tab).poition == 0) {
                                        ((QualityInformationList) tab).data = data;
                                    }
                                    if (stype.equals("1")) {
                                        handler.sendEmptyMessage(1);
                                    } else if (stype.equals("2")) {
                                        handler.sendEmptyMessage(2);
                                    } else if (stype.equals("3")) {
                                        handler.sendEmptyMessage(3);
                                    }
                                }else {
                                    // Any other status shows its non-empty message and calls
                                    // ForcedExit with the whole reply.
                                    if (retvalue.getString("msg") != null  && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Called once from message 1, after the adapter exists.
     */
    private void setRefreshListener() {
        //下拉刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always reloads from page 1 with stype "2", discarding any pages
                // loaded so far.
                page = 1;
                RefreshList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with page 2 loaded and squareMore true, a swipe sets it false and asks
                // for page 3; a second swipe before the reply only stops the spinner. If page 3
                // returns status 0, squareMore stays false until a pull-to-refresh succeeds.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page, "3");
                }else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }
    /**
     * 设置数据
     */
    private void SetData() throws JSONException {
        // Appends rows for each record in a fixed order: label (46), title (2), content rows
        // chosen by content_format, name_6 (51), buttons (49), then two spacer rows (16 and 52).
        // Example: label_disp "1", title_disp "0", content_format "1", no buttons gives rows 46,
        // 50, 16, 52.
        for (int i = 0; i < hashMaps.size(); i++) {
            // These flags are compared as the map values themselves, so only the string "1"
            // matches; the button flag below uses toString() and also matches a number.
            if (hashMaps.get(i).get("label_disp") != null)
                if (hashMaps.get(i).get("label_disp").equals("1")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 46;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                    bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                    bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    if (!data.getJSONObject(i).isNull("attribute_label")){
                        JSONArray attribute_label =  data.getJSONObject(i).getJSONArray("attribute_label");
                        if (attribute_label.length()>0) {
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < attribute_label.length(); y++) {
                                picture.add(attribute_label.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                    }
                    contentList.add(bigItem1);
                }

            // Title row; img is fixed at 50 for this row type.
            if (hashMaps.get(i).get("title_disp") != null)
                if (hashMaps.get(i).get("title_disp").equals("1")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 2;
                    bigItem1.img = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.title = hashMaps.get(i).get("title").toString();
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                }

            // content_format "0": a text row (47) holding name_5, followed by an optional picture
            // row when picture_format is present.
            if (hashMaps.get(i).get("content_format") != null)
                if (hashMaps.get(i).get("content_format").equals("0")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 47;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if ( hashMaps.get(i).get("name_5")!=null)
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);

                    // picture_format maps to the picture row type: "1" gives 48, "2" gives 53, "3"
                    // gives 54, "4" gives 55, "6" gives 1. Any other value builds a row that is
                    // then not added, so the record shows no pictures.
                    if (hashMaps.get(i).get("picture_format") != null) {
                        bigItem1 = new MallFirstData();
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
                        if (!data.getJSONObject(i).isNull("picture_1_open")){
                            JSONArray picture_url_open =  data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }

                        // Only the five mapped formats add the row, so an unmapped value never
                        // reaches the adapter with the default view type.
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4")|| picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                } else if (hashMaps.get(i).get("content_format").equals("1")) {
                    // content_format "1": a single row (50) carrying both the name_5 text and the
                    // picture_1_open URLs.
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if ( hashMaps.get(i).get("name_5")!=null)
                    bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    if (!data.getJSONObject(i).isNull("picture_1_open")){
                        JSONArray picture_url_open =  data.getJSONObject(i).getJSONArray("picture_1_open");
                        List<String> picture = new ArrayList<>();
                        for (int y = 0; y < picture_url_open.length(); y++) {
                            picture.add(picture_url_open.get(y).toString());
                        }
                        bigItem1.picture_list = picture;
                    }
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);

                } else if (hashMaps.get(i).get("content_format").equals("2")) {
                    // content_format "2": the picture row alone, with the same format mapping as
                    // above and no text row; other content_format values add no content rows.
                    if (hashMaps.get(i).get("picture_format") != null) {
                        bigItem1 = new MallFirstData();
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
                        if (!data.getJSONObject(i).isNull("picture_1_open")){
                            JSONArray picture_url_open =  data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4")|| picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                }

            // Whether any name_6 row is added depends on the first record of data having a
            // non-null name_6; each record then needs its own non-empty name_6.
            if (!data.getJSONObject(0).isNull("name_6")) {
                if (hashMaps.get(i).get("name_6") != null)
                    if (!hashMaps.get(i).get("name_6").equals("")) {
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 51;
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                        contentList.add(bigItem1);
                    }
            }

            if (hashMaps.get(i).get("button_reply_array_disp") != null)
                if (hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")) {
                    // The raw array is kept in smallJsons for the button click listeners, which
                    // read func from indexes 0 to 3, and the parsed maps go to name_33 for
                    // display.
                    if (!data.getJSONObject(i).isNull("button_reply_array")) {

                    JSONArray button_reply_array =  data.getJSONObject(i).getJSONArray("button_reply_array");
                    List<HashMap> hashMapsbutton_reply_array = JSON.parseArray(button_reply_array.toString(), HashMap.class);
                    // An empty button array adds no row, even when the display flag is "1".
                    if (button_reply_array.length()>0) {
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 49;
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        bigItem1.smallJsons = button_reply_array;
                        bigItem1.name_33 = hashMapsbutton_reply_array;
                        contentList.add(bigItem1);
                    }
                }}

            // Every record ends with these two spacer rows, so each record produces at least two
            // rows: one with a fixed space_length of "28" and func_key "2", and one using the
            // record's own space_length with func_key "1".
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 16;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.func_key = "2";
            bigItem1.space_length = "28";
            contentList.add(bigItem1);

            bigItem1 = new MallFirstData();
            bigItem1.viewType = 52;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.space_length = hashMaps.get(i).get("space_length").toString();
            bigItem1.func_key = "1";
            contentList.add(bigItem1);

        }
    }

    private void intview() throws JSONException {
        // Looked up here rather than in onCreateView, so recyclerView stays null until the first
        // reply arrives through message 1.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        // Fills contentList from the first reply before the adapter is created.
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManagerSP);

        // The adapter gets the screen width in pixels from getWindowsWidth, which needs tab to be
        // set.
        adapter = new MoBanAdapter(tab,getWindowsWidth(),0,0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // A tap on a row runs that row's own func with the row's record id.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = contentList.get(i).func;
                item(func,contentList.get(i).id);
            }
        });

        // Button listeners one to four read func from button_reply_array entries 0 to 3 of the
        // tapped row; if the entry is missing, func stays an empty object and item() fails inside
        // its own try, so nothing happens.
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func =  contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func =  contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func =  contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });
        adapter.SetOnItemFourClickListener(new MoBanAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func =  contentList.get(i).smallJsons.getJSONObject(3).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });

        // The host's tab1handler3 is replaced only when it is already set; on message 0 it raises
        // the host's tab1handler1b, 2b and 4b flags and reloads this list from page 1.
        if (((QualityInformationList)tab).tab1handler3 != null){
            ((QualityInformationList)tab).tab1handler3 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        ((QualityInformationList) tab).tab1handler1b = true;
                        ((QualityInformationList) tab).tab1handler2b = true;
                        ((QualityInformationList) tab).tab1handler4b = true;

                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * 点击事件
     * @param func
     */
    private void item(JSONObject func,String id) {
        try {
            // The func settings are copied into AllSanpDate statics before branching, so both the
            // in-place refresh and the next screen read them from there.
            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url").toString();
            AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no = func.getString("func_no").toString();
            item.name = "";
            item.key = "";
            // An empty func_no means refresh this list in place with ShuaXin; any other value
            // opens a screen through AllMenu with tag "SPDetails".
            if (item.func_no.equals("")) {
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            }else {
                // For func_no 2103 or 2106 the tapped record's id is stored in AllSanpDate first,
                // so the next screen can read it.
                if (item.func_no.equals("2103") || item.func_no.equals("2106")){
                    AllSanpDate.QualityInformationSettingsid = id;
                }
                AllMenu(item,"SPDetails",0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //局部刷新
    private void ShuaXin(String func_method, String func_method_url, String value) {
        // Posts the tapped func's method; item() passes AllSanpDate.func_value_field as value, so
        // both value fields carry the same JSON array string.
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", value);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 replaces the whole list with the returned array through
                                // message 2 and scrolls to the top; page and squareMore are left
                                // unchanged.
                                if (retvalue.getInt("status") == 1) {
                                    data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    handler.sendEmptyMessage(2);
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                                    }
                                }else if (retvalue.getInt("status") == 0){
                                    // Status 0 only shows the message; the rows and data stay as
                                    // they are.
                                    if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                }else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
                                    // The forced-exit status shows its message and hands the reply
                                    // to ForcedExit; any other status has no effect.
                                    if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
     * Builds and shows a two-button alert with the given message; id, key, value and position are
     * not read.
     */
    private void ShowOkAndCanceldialog (String message,String id,String key ,String value,int  position) {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive slot carries the cancel label and the negative slot the confirm label; both
        // buttons only dismiss the dialog.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Width in pixels of the host window's default display, used to size the adapter's rows.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 whose "data" extra is non-empty reloads this list from
        // page 1 as a refresh.
        if (requestCode == 100 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page,"2");
            }
        }
    }
    @Override
    public BaseDialog getDialog() {
        return null;
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // When this tab becomes visible and the host has raised tab1handler3b, the flag is
            // cleared and the list reloads from page 1, mirroring how this fragment's handler
            // raises the 1b, 2b and 4b flags for the other tabs.
            if (((QualityInformationList) tab).tab1handler3b){
                ((QualityInformationList)tab).tab1handler3b = false;
                page = 1;
                RefreshList(page,"2");
            }
        }

    }
}
