/*
 * Fetches a paged list from the server using the host activity's function settings, turns each
 * returned record into several adapter rows, and shows them in a RecyclerView with pull-to-refresh
 * and load-more. RefreshList posts the request, and its callback stores the page twice: as the raw
 * JSONArray in data and as parsed maps in hashMaps. It then sends message 1, 2 or 3 to handler,
 * which builds the view on the first load, rebuilds the list on refresh, or appends on load-more.
 * SetData reads data and hashMaps by the same index and appends rows to contentList, which the
 * adapter and every click listener share. Clicking a row reads that row's func object, then either
 * reruns a request through ShuaXin or opens another screen through AllMenu.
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
 * The host activity must be a QualityInformationList, because RefreshList, intview and
 * onHiddenChanged cast tab to that type without checking it first.
 */
public class QualityInformationListTAab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Strong reference to the inflated root; intview looks up the RecyclerView through it, while
     * mRootView only holds the same view weakly.
     */
    private View v;
    public FragmentActivity tab;
    /**
     * Lets onCreateView return the view it already built when the fragment's view is requested
     * again, so the list is neither rebuilt nor fetched again.
     */
    protected WeakReference<View> mRootView;
    private RecyclerView recyclerView;
    private MoBanAdapter adapter;
    /**
     * Scratch slot: each row is a new MallFirstData assigned here, filled in, and added to
     * contentList.
     */
    MallFirstData bigItem1 = null;
    /**
     * Rows currently shown. SetData appends to this list, and message 2 swaps in an empty list
     * before refilling it. The click listeners index into it by adapter position, so it must stay
     * the list the adapter holds.
     */
    private List<MallFirstData> contentList = new ArrayList<>();
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Same page as data, parsed into maps with fastjson; SetData assumes index i is the same
     * record in both.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Raw page from the last successful response, used where SetData needs org.json objects such
     * as func.
     */
    private JSONArray data = new JSONArray();
    private String picture_3 = "";
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Gate for load-more. onLoadMore clears it when a page request starts, and only a status 1
     * response sets it again. A second pull while a load is pending, or after a status 0 reply,
     * therefore only closes the footer.
     */
    boolean squareMore = true;
    /**
     * One-based page number. Every refresh path resets it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Every change to the list and its views happens here rather than in the HTTP callback.
     * Message 1 builds the view, 2 replaces all rows, 3 appends the new page's rows, and 4 scrolls
     * to the top.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // intview builds rows from the current hashMaps and creates the adapter; the
                    // refresh listeners are attached right after, once the view exists.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A fresh list makes the refreshed page replace the old rows instead of adding
                    // to them. SetData fills this new list and replaceData hands it to the
                    // adapter.
                    contentList = new ArrayList<>();
                    // Covers a refresh that arrives before any first load has built the adapter;
                    // intview then creates it from this same empty list.
                    if (adapter == null) {
                        intview();
                        setRefreshListener();
                    } else {
                        SetData();
                        adapter.replaceData(contentList);
                    }
                    // Queued after the rebuild, so a refresh always ends scrolled back to the
                    // first row.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Appends the new page's rows to the existing contentList; replaceData then
                    // gets pages 1..n together.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);
            }

            // Runs after every message, including 4. An empty list hides the RecyclerView and
            // shows the content placeholder, whose text is set from the server message when page 1
            // comes back with status 0.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads from page 1 with mode 2 when the returned intent carries a
        // non-empty "data" extra; a result without an intent changes nothing.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    page = 1;
                    RefreshList(page, "2");
                }
            }
        }
    }


    private boolean isAppMenuShow = false;


    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //去除父控件
        if (mRootView == null || mRootView.get() == null) {
            // Called once, before the first request is sent from this fragment.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // The first load uses mode 1, so the handler builds the view and attaches the
            // listeners; page is still 1 at this point.
            RefreshList(page, "1");
        } else {
            // A reused view may still be attached to its old container. Removing it first lets the
            // framework add it to the new one, because a view can have only one parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * The page parameter shadows the field, so the request and the page-1 check below use the
     * value passed in. Mode "1", "2" or "3" chooses the handler message sent on success. The other
     * request parameters come from the host activity's func_method, func_value_field and
     * query_str.
     */
    private void RefreshList(int page, final String mode) {
        ConfigUrl configUrl = new ConfigUrl(((QualityInformationList) tab).func_method_url);
        Map<String, String> pas = initParams(((QualityInformationList) tab).func_method);
        pas.put("func_value_field", ((QualityInformationList) tab).func_value_field);
        pas.put("page", "" + page);
        pas.put("query_str", ((QualityInformationList) tab).query_str);
        // Sent through the inherited sendJsonObjectPost with a please-wait message; only the
        // success callback is handled here.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed whichever gesture started the request, so neither
                    // spinner is left running.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the response, it goes to Retstatustrue and the list
                    // is left as it was.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            // The new page replaces data and hashMaps outright; earlier pages live
                            // only as rows already in contentList.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // When the host's poition is 0, the host's data field is set to this
                            // same JSONArray object as well.
                            if (((QualityInformationList) tab).poition == 0)
                            {
                                ((QualityInformationList) tab).data = data;
                            }

                            // Mode maps one-to-one to the handler message. An unknown mode sends
                            // nothing, so the rows do not change.
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // A status 1 page re-enables the footer so another load-more is
                            // allowed.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing data and hashMaps makes SetData add nothing. For example,
                            // if load-more for page 3 returns status 0, message 3 appends zero
                            // rows and pages 1 and 2 stay visible, while a refresh (message 2)
                            // empties the list and shows the placeholder.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (((QualityInformationList) tab).poition == 0)
                            {
                                ((QualityInformationList) tab).data = data;
                            }

                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows its message if it is non-empty and then goes
                            // to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Pull-down reloads page 1 in mode 2; pull-up requests the next page in mode 3 when squareMore
     * allows it.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                RefreshList(page, "2");
            }
        });

        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without this gate each pull would bump page again before the previous page had
                // answered.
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
     * Each record becomes rows in a fixed order: an optional label row (46), an optional title row
     * (2), content rows chosen by content_format, an optional name_6 row (51), an optional
     * reply-button row (49), and always the rows 16 and 52. For example, a record with title_disp
     * "1", content_format "0", picture_format "2", no name_6 and no buttons gives rows 2, 47, 53,
     * 16 and 52.
     */
    private void SetData() throws JSONException {

        for (int i = 0; i < hashMaps.size(); i++) {

            // equals on the parsed value matches only the string "1"; a JSON number 1 parses to an
            // Integer and does not match.
            if(hashMaps.get(i).get("label_disp") != null && hashMaps.get(i).get("label_disp").equals("1")){
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 46;
                // id, name_1, name_2 and menu_icon_url_open are read with toString, so each must
                // be present whenever label_disp is "1".
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                // func is taken from the raw JSONArray because the click handlers pass it to item
                // as an org.json JSONObject.
                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                // picture_list is set only for a non-null, non-empty attribute_label array;
                // otherwise it keeps the MallFirstData default.
                if (!data.getJSONObject(i).isNull("attribute_label")) {
                    JSONArray attribute_label = data.getJSONObject(i).getJSONArray("attribute_label");
                    if (attribute_label.length() > 0) {
                        List<String> picture = new ArrayList<>();
                        for (int y = 0; y < attribute_label.length(); y++) {
                            picture.add(attribute_label.get(y).toString());
                        }
                        bigItem1.picture_list = picture;
                    }
                }
                contentList.add(bigItem1);
            }
            // The title row also gets img 50 and needs both the id and title keys.
            if(hashMaps.get(i).get("title_disp") != null && hashMaps.get(i).get("title_disp").equals("1")){
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 2;
                bigItem1.img = 50;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.title = hashMaps.get(i).get("title").toString();
                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                contentList.add(bigItem1);
            }
            // content_format "0" gives a text row and then an optional picture row, "1" gives one
            // row carrying both name_5 and pictures, and "2" gives only the picture row. Any other
            // value, or a missing key, adds no content rows.
            if(hashMaps.get(i).get("content_format") != null){
                if(hashMaps.get(i).get("content_format").equals("0")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 47;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if(hashMaps.get(i).get("name_5") != null){
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                    // picture_format maps "1" to 48, "2" to 53, "3" to 54, "4" to 55 and "6" to 1.
                    // Other values such as "5" still fill a row, but the check below drops it.
                    if(hashMaps.get(i).get("picture_format") != null){
                        bigItem1 = new MallFirstData();
                        String picture_format =  hashMaps.get(i).get("picture_format").toString();
                        if(picture_format.equals("1")) {
                            bigItem1.viewType = 48;
                        }
                        if(picture_format.equals("2")) {
                            bigItem1.viewType = 53;
                        }
                        if(picture_format.equals("3")) {
                            bigItem1.viewType = 54;
                        }
                        if(picture_format.equals("4")) {
                            bigItem1.viewType = 55;
                        }
                        if(picture_format.equals("6")){
                            bigItem1.viewType = 1;
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }

                        // Only the five mapped picture formats reach the list, so an unmapped
                        // format never adds a row with a default viewType.
                        if(picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4") || picture_format.equals("6")){
                            contentList.add(bigItem1);
                        }
                    }

                }else if(hashMaps.get(i).get("content_format").equals("1")){
                    // For this format, name_5 and picture_1_open share one row of type 50, and
                    // picture_list is set only when picture_1_open is not null.
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if(hashMaps.get(i).get("name_5") != null){
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    if (!data.getJSONObject(i).isNull("picture_1_open")) {
                        JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                        List<String> picture = new ArrayList<>();
                        for (int y = 0; y < picture_url_open.length(); y++) {
                            picture.add( picture_url_open.get(y).toString());
                        }
                        bigItem1.picture_list = picture;
                    }
                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                }else if(hashMaps.get(i).get("content_format").equals("2")){
                    // Same picture row as in format "0", but without the text row before it.
                    if(hashMaps.get(i).get("picture_format") != null){
                        bigItem1 = new MallFirstData();
                        String picture_format =  hashMaps.get(i).get("picture_format").toString();
                        if(picture_format.equals("1")) {
                            bigItem1.viewType = 48;
                        }
                        if(picture_format.equals("2")) {
                            bigItem1.viewType = 53;
                        }
                        if(picture_format.equals("3")) {
                            bigItem1.viewType = 54;
                        }
                        if(picture_format.equals("4")) {
                            bigItem1.viewType = 55;
                        }
                        if(picture_format.equals("6")){
                            bigItem1.viewType = 1;
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                        if(picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4") || picture_format.equals("6")){
                            contentList.add(bigItem1);
                        }
                    }
                }
            }
            // Adds the name_6 row only when the raw value is not JSON null and the parsed value is
            // not the empty string.
            if(data.getJSONObject(i).isNull("name_6") == false ) {
                if(hashMaps.get(i).get("name_6") != null && !hashMaps.get(i).get("name_6").equals("")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 51;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                    contentList.add(bigItem1);
                }
            }
            // Here the flag is compared through toString, so both the string "1" and the number 1
            // turn the buttons on.
            if(hashMaps.get(i).get("button_reply_array_disp") != null && hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")){
                if(!data.getJSONObject(i).isNull("button_reply_array")){
                    JSONArray button_reply_array = data.getJSONObject(i).getJSONArray("button_reply_array");
                    // The row keeps both forms: the raw array in smallJsons, which the four
                    // sub-click listeners read by index, and the parsed maps in name_33.
                    List<HashMap> hashMapsbutton_reply_array = JSON.parseArray(button_reply_array.toString(), HashMap.class);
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



            // Every record ends with two rows. Type 16 has func_key "2" and a fixed space_length
            // of "28"; type 52 has func_key "1" and the record's own space_length, which must be
            // present.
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


    /**
     * Called from the handler once the first page has arrived. It must look up the RecyclerView
     * and run SetData before creating the adapter, so the adapter starts with the filled
     * contentList. The adapter is also given the window width in pixels.
     */
    private void intview() throws JSONException {

        //初始化视图
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);


        //创建数据
        SetData();


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // A tap on a row passes that row's own func and id to item.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                JSONObject func = contentList.get(i).func;
                item(func,contentList.get(i).id);
            }
        });

        // The four sub-click listeners take button 0, 1, 2 or 3 from the row's smallJsons. If that
        // index is missing, the JSONException is caught and func stays an empty object; item's
        // first getString then throws, is caught there as well, and the tap does nothing.
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {

            @Override
            public void onItemClick(int i) {
                JSONObject func = new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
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
                    func = contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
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
                    func = contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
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
                    func = contentList.get(i).smallJsons.getJSONObject(3).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });

            // The host's tab1handler2 is replaced only when the host already holds one. On message
            // 0 the new handler sets the host's tab1handler1b, tab1handler3b and tab1handler4b
            // flags to true and reloads page 1 in mode 2.
            if(((QualityInformationList) tab).tab1handler2 != null){
                ((QualityInformationList) tab).tab1handler2 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            ((QualityInformationList) tab).tab1handler1b = true;
                            ((QualityInformationList) tab).tab1handler3b = true;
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
     * Copies func_method, func_method_url and func_value_field into static AllSanpDate fields
     * before branching. An empty func_no reruns that request through ShuaXin; any other value
     * opens a screen through AllMenu with "SPDetails".
     */
    private void item(JSONObject func,String id)  {
        try {
            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url").toString();
            // func_value_field is a JSON array in func and is stored as its JSON text.
            AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item1 = new Tab1RecyclerViewData();
            item1.func_no = func.getString("func_no").toString();
            item1.name = "";
            item1.key = "";
            if (item1.func_no.equals("")) {//刷新
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            } else {
                // For func_no 2103 or 2106 the row id is stored in AllSanpDate before AllMenu
                // runs.
                if(item1.func_no.equals("2103") || item1.func_no.equals("2106")) {
                    AllSanpDate.QualityInformationSettingsid = id;
                }
                AllMenu(item1, "SPDetails",0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //刷新
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        // Posts the given function with func_value_field sent twice; when called from item, both
        // values are the same static field. Status 1 replaces data and hashMaps and sends message
        // 2, so the list is rebuilt and scrolled to the top, and shows any message as a success
        // toast. Status 0 only shows its message, and the ForcedExit status shows it and then
        // exits. page is not reset here.
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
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
     * A confirm dialog titled with the alert string; each of its two buttons only dismisses it.
     */
    private void ShowOkAndCanceldialog(String message,String id,String key,String value,int i)  {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Reads the display width in pixels through tab, so it works only after onCreateView has set
     * tab.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Each time the fragment is shown again while the host's tab1handler2b is true, the flag is
     * cleared and page 1 is reloaded in mode 2. Clearing the flag first means one setting of it
     * causes at most one reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            if (((QualityInformationList) tab).tab1handler2b) {
                ((QualityInformationList) tab).tab1handler2b = false;
                page = 1;
                RefreshList(page, "2");
            }
        }
    }
}
