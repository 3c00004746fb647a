/*
 * Shows one tab of a paged list of JSON records fetched from a server, flattening each record into
 * several typed rows that MoBanAdapter renders in a RecyclerView. The hosting activity must be
 * QualityInformationList2: its fields supply the request method, URL, value field, query string,
 * tab position and a cached first page, and its tab1handler can ask this tab to reload. Each
 * network reply stores the records in both `data` and `hashMaps`, then posts a message to
 * `handler`, which rebuilds `contentList` through SetData and switches between the list and the
 * empty-state text. Clicking a row or one of its buttons reads that row's func JSON and either
 * opens another screen through AllMenu or posts a follow-up request through ShuaXin; button number
 * 1013 asks for confirmation first.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityInformationListTAab extends LazyloadFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    private LinearLayout content;
    private TextView tvcontent;

    private MoBanAdapter adapter;
    /**
     * Scratch reference reused by SetData and the row builders; a new MallFirstData is assigned
     * before every row is filled and added, so no two rows share an object.
     */
    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<>();//商品列表数据
    private DragFloatActionButton ll_QuickFunction;
    /**
     * The same records as `data`, parsed by fastjson into maps. SetData reads plain fields from
     * hashMaps.get(i) but nested arrays and the func object from data.getJSONObject(i), so the two
     * must always be replaced together and keep the same order.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";

    private JSONArray data = new JSONArray();

    /**
     * Gates load-more so that only one next-page request runs at a time: it is cleared when
     * load-more fires and set again only by a status 1 reply, so after a status 0 reply further
     * load-more gestures just close the footer.
     */
    boolean squareMore = true;
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.qalityinformationlisttab;
    }

    @Override
    protected void init() {
        // Every cast to QualityInformationList2 in this class assumes that activity hosts the
        // fragment; any other host fails with a ClassCastException.
        tab = getActivity();

        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);

        content = v.findViewById(R.id.content);
        tvcontent = v.findViewById(R.id.tvcontent);

        // Takes the activity's cached records so lazyLoad can render them without a request when
        // this tab matches the shared position.
        data = ((QualityInformationList2) tab).data;
        // intview creates the adapter and RecyclerView that lazyLoad and the handler later use.
        intview();

        setRefreshListener();

    }

    @Override
    protected void lazyLoad() {

        // Skips loading when the fragment is not attached, since the work below needs the activity
        // and resources.
        if (isAdded()) {

            // Compares the shared position string with this tab's position as a string; for
            // example "0" and a poition of 0 match, so the cached array is parsed and shown via
            // message 2, while any other tab clears its list and requests page 1 with action "2".
            if (AllSanpDate.QualityInformationListpoition.equals("" + ((QualityInformationList2) tab).poition)) {
                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                handler.sendEmptyMessage(2);
            } else {
                contentList = new ArrayList<>();
                adapter.replaceData(contentList);
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

    /**
     * The action decides how the reply is shown: "1" rebuilds the views, "2" replaces the list and
     * scrolls to the top, "3" appends the new page to the rows already shown. The page parameter
     * shadows the field of the same name.
     */
    private void RefreshList(int page, final String action) {

        // The ConfigUrl instance is not kept; only the effect of its construction with the
        // activity's URL matters before the post below.
        new ConfigUrl(((QualityInformationList2) tab).func_method_url);

        Map<String, String> pas = initParams(((QualityInformationList2) tab).func_method);

        pas.put("func_value_field", ((QualityInformationList2) tab).func_value_field);
        pas.put("page", "" + page);
        pas.put("query_str", ((QualityInformationList2) tab).query_str);


        // The callback runs the parsing and sends a message to `handler`, which does the list and
        // view updates.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {

                    // Both the refresh and load-more indicators are closed on every reply,
                    // whichever gesture started it.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus reports true the reply is passed to Retstatustrue and the
                    // retvalue body is not read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A successful page re-enables load-more for the next scroll to the
                            // bottom.
                            squareMore = true;

                            data = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // Only the tab at position 0 writes its records back into the
                            // activity's cache, which lazyLoad reads for the matching tab.
                            if (((QualityInformationList2) tab).poition == 0) {
                                ((QualityInformationList2) tab).data = data;
                            }
                            if (action.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (action.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (action.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            // Footer text means "load more".
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 disables the footer and shows the server message in it.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                            if (retvalue.getString("msg") != null) {
                                // On page 1 the list is about to be empty, so the message goes
                                // into the empty-state text; on later pages it is shown as a toast
                                // instead.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing the records means SetData adds nothing: with action "3" the
                            // rows already shown stay, and with action "2" the list becomes empty
                            // and the empty-state view appears.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (((QualityInformationList2) tab).poition == 0) {
                                ((QualityInformationList2) tab).data = data;
                            }
                            if (action.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (action.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (action.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }

                        } else {

                            // Any status other than 1 or 0 shows a non-empty message and is handed
                            // to ForcedExit.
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
     * Message codes: 1 rebuilds the adapter and listeners, 2 replaces all rows and then sends 4, 3
     * appends rows, 4 scrolls to the first row. Every message ends with the empty-state check
     * below.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                intview();
                //上啦刷新，下拉加载
                setRefreshListener();

            } else if (msg.what == 2) {
                try {
                    // A new list drops all rows before SetData refills it from the current
                    // records.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // Scrolling is queued as a separate message so it runs after the adapter has
                    // the new rows.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If SetData throws partway, the rows built before the failing record are
                    // still shown.
                    adapter.replaceData(contentList);
                }
            } else if (msg.what == 3) {
                try {
                    // Unlike message 2, the existing list is kept and the new page's rows are
                    // added after it.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.replaceData(contentList);
                }
            } else if (msg.what == 4) {
                //滑动到指定位置
                moveToPosition(0);
            }


            // Shows the empty-state panel only when there are no rows, and the list otherwise.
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
     * Brings the item at position to the top. If it is already visible, the list scrolls by that
     * child's top offset; for example with rows 3 to 9 on screen and position 5, child index 5 - 3
     * = 2 is used and its top pixel value becomes the scroll distance. Otherwise
     * smoothScrollToPosition moves it into view.
     */
    public void moveToPosition(int position) {
        //先获取当前显示的第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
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

    /**
     * Pull-to-refresh always restarts at page 1 with action "2"; load-more asks for the next page
     * with action "3".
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
                // The page number is advanced before the request, so the next page is asked for
                // even while the previous reply is still being shown.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * For each record i, rows are appended in a fixed order: a label row (46) when label_disp is
     * "1", a title row (2) when title_disp is "1", content rows chosen by content_format, a name_6
     * row (51), a button row (49), then always two spacer rows (16 and 52). A missing func object
     * throws JSONException, which stops the loop and leaves the rows added so far.
     */
    private void SetData() throws JSONException {


        for (int i = 0; i < hashMaps.size(); i++) {

            //一级标题
            if (hashMaps.get(i).get("label_disp") != null && hashMaps.get(i).get("label_disp").equals("1")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 46;
                // id, name_1, name_2 and menu_icon_url_open are read with toString, so a label
                // record must carry all four.
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                bigItem1.func = data.getJSONObject(i).getJSONObject("func");

                // The label icons list is set only when attribute_label is present and non-empty;
                // otherwise picture_list keeps its default.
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

            //标题
            if (hashMaps.get(i).get("title_disp") != null && hashMaps.get(i).get("title_disp").equals("1")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 2;
                // img is set to 46 on the title row, matching the label row's view type number.
                bigItem1.img = 46;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.title = hashMaps.get(i).get("title").toString();
                bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                contentList.add(bigItem1);
            }

            // content_format "1" adds one row of type 50 with name_5 and pictures; "0" adds a text
            // row (47) and then an optional picture row; "2" adds only the optional picture row.
            // Any other value or a missing key adds no content rows.
            if (hashMaps.get(i).get("content_format") != null) {

                if (hashMaps.get(i).get("content_format").equals("1")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if (hashMaps.get(i).get("name_5") != null) {
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }

                    if (!data.getJSONObject(i).isNull("picture_1_open")) {
                        JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                        List<String> picture = new ArrayList<>();
                        for (int y = 0; y < picture_url_open.length(); y++) {
                            picture.add(picture_url_open.get(y).toString());
                        }
                        bigItem1.picture_list = picture;
                    }

                    bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                } else if (hashMaps.get(i).get("content_format").equals("0")) {
                    //普通内容
                    {
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 47;
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (hashMaps.get(i).get("name_5") != null) {
                            bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        contentList.add(bigItem1);
                    }

                    //特殊样式
                    if (hashMaps.get(i).get("picture_format") != null) {
                        // picture_format maps "1" to 48, "2" to 53, "3" to 54, "4" to 55 and "6"
                        // to 1; other values such as "5" build the row but the check further down
                        // leaves it out.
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
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                        // Only the five mapped formats add the picture row, so an unmapped format
                        // never reaches the adapter with the default view type.
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4") || picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }

                } else if (hashMaps.get(i).get("content_format").equals("2")) {
                    //特殊样式
                    if (hashMaps.get(i).get("picture_format") != null) {
                        // Same picture-row mapping and filtering as for content_format "0",
                        // without the text row before it.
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
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4") || picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                }

            }

            // The name_6 row needs the key to be non-null in the JSON and in the map, and not an
            // empty string.
            if (!data.getJSONObject(i).isNull("name_6") && hashMaps.get(i).get("name_6") != null && !hashMaps.get(i).get("name_6").equals("")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 51;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                contentList.add(bigItem1);
            }

            //小按钮
            if (hashMaps.get(i).get("button_reply_array_disp") != null && hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")) {
                if (!data.getJSONObject(i).isNull("button_reply_array")) {
                    JSONArray button_reply_array = data.getJSONObject(i).getJSONArray("button_reply_array");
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
            // Every record ends with these two spacer rows; for example a record with only
            // title_disp "1" yields three rows: title, spacer 16 with length "28", spacer 52.
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 16;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.func_key = "2";
            bigItem1.space_length = "28";
            contentList.add(bigItem1);

            bigItem1 = new MallFirstData();
            bigItem1.viewType = 52;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // space_length is read with toString, so every record must carry it.
            bigItem1.space_length = hashMaps.get(i).get("space_length").toString();
            bigItem1.func_key = "1";
            contentList.add(bigItem1);
        }
    }

    /**
     * Builds a vertical layout manager and a new MoBanAdapter over contentList, then wires the
     * click listeners. Message 1 calls it again, which replaces the adapter and re-registers every
     * listener.
     */
    private void intview() {

        ll_QuickFunction = v.findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);

        recyclerView = (RecyclerView) v.findViewById((R.id.recyclerView));
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);


        // The activity's handler is replaced only when it is already non-null; the replacement
        // reloads page 1 with action "2" when it receives message 0.
        if(((QualityInformationList2)tab).tab1handler!=null){
            ((QualityInformationList2)tab).tab1handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page, "2");
                    }

                    super.handleMessage(msg);
                }
            };
        }

        // A plain row click runs the row's own func object with the row's record id.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject1 = contentList.get(i).func;
                item(jsonObject1, contentList.get(i).id);
            }
        });

        // The first button reads entry 0 of the row's buttons. If reading fails, the JSON object
        // stays empty and button_no stays "", so item is called and its own JSONException handling
        // ends it.
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject1 = new JSONObject();
                String button_no = "";
                try {
                    jsonObject1 = contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
                    button_no = contentList.get(i).smallJsons.getJSONObject(0).getString("button_no");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Button number 1013 goes through a confirmation dialog before the same action
                // runs.
                if (button_no.equals("1013")) {
                    ShowOkAndCanceldialog(jsonObject1, contentList.get(i).id);
                } else {
                    item(jsonObject1, contentList.get(i).id);
                }
            }
        });
        // Same as the first button, using entry 1 of the row's buttons.
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {

                JSONObject jsonObject1 = new JSONObject();
                String button_no = "";
                try {
                    jsonObject1 = contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
                    button_no = contentList.get(i).smallJsons.getJSONObject(1).getString("button_no");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (button_no.equals("1013")) {
                    ShowOkAndCanceldialog(jsonObject1, contentList.get(i).id);
                } else {
                    item(jsonObject1, contentList.get(i).id);
                }
            }
        });
        // Same as the first button, using entry 2 of the row's buttons.
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject jsonObject1 = new JSONObject();
                String button_no = "";
                try {
                    jsonObject1 = contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
                    button_no = contentList.get(i).smallJsons.getJSONObject(2).getString("button_no");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (button_no.equals("1013")) {
                    ShowOkAndCanceldialog(jsonObject1, contentList.get(i).id);
                } else {
                    item(jsonObject1, contentList.get(i).id);
                }
            }
        });

    }

    /**
     * Copies func_method, func_method_url and func_value_field into the shared AllSanpDate fields,
     * then uses func_no to choose: an empty func_no posts a request in place through ShuaXin, any
     * other value opens a screen through AllMenu with "SPDetails". Any missing key throws
     * JSONException, which is caught and does nothing else.
     */
    private void item(JSONObject jsonObject1, String id) {

        try {
            AllSanpDate.func_method = jsonObject1.getString("func_method").toString();
            AllSanpDate.func_method_url = jsonObject1.getString("func_method_url").toString();
            AllSanpDate.func_value_field = jsonObject1.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData tab1RecyclerViewData = new Tab1RecyclerViewData();
            tab1RecyclerViewData.func_no = jsonObject1.getString("func_no").toString();
            tab1RecyclerViewData.name = "";
            tab1RecyclerViewData.key = "";

            if (tab1RecyclerViewData.func_no.equals("")) {
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            } else {

                // For func numbers 2103 and 2106 the clicked record id is stored for the settings
                // screen to read.
                if (tab1RecyclerViewData.func_no.equals("2103") || tab1RecyclerViewData.func_no.equals("2106")) {
                    AllSanpDate.QualityInformationSettingsid = id;
                }

                AllMenu(tab1RecyclerViewData, "SPDetails", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the method with func_value_field sent twice, under two parameter names; from item both
     * carry the same value. On status 1 the records are replaced and rendered through message 2
     * without resetting page or squareMore, and a non-empty message is shown as a "yes" toast.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);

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
                        // Status 0 only shows the message, and the ForcedExit status shows it and
                        // then hands the reply to ForcedExit; any other status is ignored.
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
     * Asks whether to delete the record. The positive button is labelled "取消" (cancel) and only
     * closes the dialog; the negative button "确定" (confirm) closes it and runs item with the given
     * func and id.
     */
    private void ShowOkAndCanceldialog(JSONObject jsonObject1, String id) {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("是否删除该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                item(jsonObject1, id);
            }
        });
        builder.create().show();
    }

    /**
     * Returns null, so no dialog object is supplied to the base fragment through this method.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * The screen width in pixels is passed to MoBanAdapter when it is created.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the one started by the quick-function button; a result whose "data"
        // extra is a non-empty string reloads page 1 with action "2".
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_QuickFunction:
                // isFastDoubleClick debounces the button. The settings id that item may have
                // stored for 2103 or 2106 is cleared and the type set to "2" before
                // QualityInformationSettings is opened for result code 100.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.QualityInformationSettingsid = "";
                    AllSanpDate.QualityInformationSettingsType = "2";
                    Intent intent = new Intent(tab, QualityInformationSettings.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }
}
