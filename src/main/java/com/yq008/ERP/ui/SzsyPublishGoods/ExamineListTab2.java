/*
 * Shows a paged list of goods-release review records and runs the actions attached to each
 * record's buttons. ExamineList posts a page request, and its callback stores the reply in the
 * shared fields data and hashMaps. It then sends a message code to handler: 1 builds the adapter,
 * 2 replaces the rows, 3 appends the rows, and 4 replaces the rows and then scrolls to the top.
 * The handler rebuilds contentList through SetData, which makes two rows per record. The host
 * activity is cast to ExamineList, and its query string and flags steer when the list reloads.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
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
 * 商品发布审核
 *
 */

public class ExamineListTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Host activity, set in onCreateView; every cast to ExamineList relies on the fragment being
     * attached to that activity type.
     */
    public FragmentActivity tab;
    /**
     * Root view inflated once; intview looks up the RecyclerView inside it.
     */
    private View v;

    /**
     * Scratch row reused by SetData for both the header row and the button row of each record.
     */
    CategoriesData bigItem1 = null;
    /**
     * Adapter rows: for each record, a header row followed by a button row. When the list starts
     * empty, record k sits at rows 2k and 2k+1, and item() uses a row index to read that row's
     * button_array.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    /**
     * Records of the last reply, parsed from data in the same order; SetData reads fields from
     * index i here and button_array from data at the same index, so both are always reassigned
     * together.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    private CategoriesAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout content;
    private TextView tvcontent;
    private String picture_3 = "";

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Raw JSON records of the last reply; the source of each record's button_array.
     */
    private JSONArray data = new JSONArray();
    /**
     * Load-more gate: a status 1 reply sets it, and onLoadMore clears it before sending. Only one
     * load-more request is in flight, and none follows a status 0 reply, which leaves it false.
     */
    boolean squareMore = false;
    /**
     * 1-based page number; a refresh resets it to 1, and a load-more adds 1.
     */
    private int page = 1;
    private String poition = "0";

    /**
     * Ids sent to the area-setting request; holds exactly the one id of the row tapped before
     * RoomArea is opened.
     */
    private List<String> spid = new ArrayList<String>();

    /**
     * Cached root view, reused across onCreateView calls so the list and its scroll state survive;
     * once the reference is cleared, the view is rebuilt and page 1 is fetched again.
     */
    protected WeakReference<View> mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            // Called once, before the first request this fragment sends.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            isAppMenuShow = true;
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);
            // The first load uses type "1", so the reply makes the handler build the adapter and
            // attach the refresh listeners.
            ExamineList(page,"1");
        } else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned; otherwise the fragment manager would throw
            // IllegalStateException when it adds it again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, if the host has set tab1handler1b, the flag is cleared and page 1
        // is reloaded as type 4, so the rows are replaced and the list scrolls back to the top.
        if (hidden == false) {
            if (((ExamineList)tab).tab1handler1b) {
                ((ExamineList)tab).tab1handler1b = false;
                page = 1;
                ExamineList(page,"4");
            }
        }
    }

    /**
     * The page parameter shadows the field, so the "page == 1" check in the callback tests the
     * page this request asked for. The query string is read from the host on every call.
     */
    private void ExamineList(int page, final String refreshType) {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);//获取固定传的参数
        pas.put("func_value_field",AllSanpDate.func_value_field);
        pas.put("page",page+"");
        pas.put("query_str", ((ExamineList)tab).sp_query1);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped on every reply, whatever the refresh type, so
                    // neither a pull-to-refresh nor a load-more stays spinning.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the reply, Retstatustrue handles it and the retvalue
                    // branches below are skipped.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Type "1" builds adapter and recyclerView; a message that comes before
                            // them builds them too.
                            if (refreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (refreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (refreshType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (refreshType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            // Re-enables the footer after a page with records, so the next
                            // load-more can run.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message goes into the empty-state text; on later
                                // pages it is shown as a toast, because the empty-state view stays
                                // hidden while rows exist.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clears the stored records so the handler's SetData adds no rows from
                            // an earlier reply.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (refreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (refreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (refreshType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (refreshType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows the server message, if present, and passes
                            // the whole reply to ForcedExit.
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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
     * Scrolls so the row at position reaches the top. With rows 3 to 8 on screen and position 5,
     * movePosition is 2, and scrolling by that child's top offset lifts it to the top edge. A row
     * off screen is only brought into view by smoothScrollToPosition.
     */
    public void moveToPosition(int position){

        //先获取RecyclerView当前显示的第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        //然后区分情况
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时，调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        }else{
            //当要置顶的项不在屏幕上显示时，调用smoothScrollToPosition滚动到指定位置
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Applies a reply on the thread whose looper it was created with; it is created when the
     * fragment is constructed. Codes 1 to 4 match the refresh types, and 5 scrolls to the top.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message that arrives while adapter is null takes this build path, so codes 2 to
            // 5 can never reach a null adapter.
            if (msg.what == 1 || adapter == null) {
                try {
                    // A fresh list is needed because SetData only appends; without it a rebuild
                    // would duplicate the rows.
                    contentList = new ArrayList<CategoriesData>();
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                //刷新数据
                try {
                    // A refresh starts from an empty list, so only the new page's rows remain.
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                //加载更多
                try {
                    // contentList is kept, so the new page's rows are appended. For example, 10
                    // records already shown plus 10 new ones make 40 rows.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4){
                try {
                    contentList = new ArrayList<CategoriesData>();
                    SetData();
                    adapter.replaceData(contentList);
                    // The scroll is delayed 500 ms on a background thread and then posted back as
                    // code 5, so the RecyclerView has laid out the new rows before moveToPosition
                    // reads its child views.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 5){
                moveToPosition(0);
            }
            // Runs after every message code, including 5; an empty list shows the empty-state
            // container and hides the RecyclerView.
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
     * Attached only from the first build, so neither gesture can start a request before the
     * adapter exists.
     */
    private void setRefreshListener() {
        // 设置刷新监听器
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always returns to page 1 and replaces the rows as type 2.
                page = 1;
                ExamineList(page,"2");
            }
        });
        // 设置加载更多监听器
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ExamineList(page,"3");
                } else {
                    // Without more pages, the footer is stopped at once instead of sending a
                    // request.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    private boolean isAppMenuShow = false;

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Appends two rows for each record in hashMaps: a header row of text fields and a button row
     * with viewType 9. Any missing key becomes "" rather than null. For example, 3 records add 6
     * rows.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {

            //头部数据
            bigItem1 = new CategoriesData();
            bigItem1.viewType = AllSanpDate.ExamineListveriType;
            if (hashMaps.get(i).get("id")!=null){
                bigItem1.id = hashMaps.get(i).get("id").toString();
            }else {
                bigItem1.id = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open")!=null){
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            }else {
                bigItem1.menu_icon_url_open = "";
            }
            if (hashMaps.get(i).get("name_1")!=null){
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
            }else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("name_2")!=null){
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
            }else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("name_3")!=null){
                bigItem1.name_3 = hashMaps.get(i).get("name_3").toString();
            }else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("name_4")!=null){
                bigItem1.name_4 = hashMaps.get(i).get("name_4").toString();
            }else {
                bigItem1.name_4 = "";
            }
            if (hashMaps.get(i).get("name_5")!=null){
                bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
            }else {
                bigItem1.name_5 = "";
            }
            if (hashMaps.get(i).get("name_6")!=null){
                bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
            }else {
                bigItem1.name_6 = "";
            }
            // The field checked for null here is the one read on the next line.
            if (hashMaps.get(i).get("add_date")!=null){
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            }else {
                bigItem1.add_date = "";
            }
            if (hashMaps.get(i).get("name_22")!=null){
                bigItem1.name_22 = hashMaps.get(i).get("name_22").toString();
            }else {
                bigItem1.name_22 = "";
            }
            // Every header row gets the same fixed image label.
            bigItem1.menu_icon_lable = "examinelistitemimg2";
            contentList.add(bigItem1);

            //尾部数据
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray button_array = new JSONArray();
            // isNull is true for a missing key or a JSON null. Such a record gets an empty button
            // list and an empty JSONArray, not null, so the adapter and item() can still read it.
            if (!data.getJSONObject(i).isNull("button_array")) {
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }
            bigItem1 = new CategoriesData();
            // The button row leaves amount empty and carries the buttons both as parsed maps and
            // as the raw JSONArray that item() reads.
            bigItem1.viewType = 9;
            bigItem1.amount = "";
            bigItem1.order_button = hashMapsbutton_array;
            bigItem1.button_array = button_array;
            contentList.add(bigItem1);

        }
    }

    /**
     * Runs once, on message 1 or a message that comes before the adapter. It builds the layout manager, adapter and click listeners over
     * contentList, which SetData has just filled.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Only when the review type is "3" does tapping a row open RoomArea. Before that,
                // the tapped row's id is stored as the single entry of spid and two shared static
                // values are set. Request code 400 is matched in onActivityResult.
                if (AllSanpDate.ExamineListverify_type.equals("3")) {
                    spid.clear();
                    spid.add(contentList.get(i).id);
                    ChatInterfaceData.Room_infoSet = "2";
                    AllSanpDate.RoomAreaActivityName = "商品限制区域";
                    Intent intent = new Intent(tab, RoomArea.class);
                    startActivityForResult(intent, 400);
                }
            }
        });
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String url, String AppFunc, String position) {
                // All four button listeners pass the same values to item: the row index as a
                // string and the index of the tapped button.
                item(position, i);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String url, String AppFunc, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String url, String AppFunc, String position) {
                item(position, i);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i, String url, String AppFunc, String position) {
                item(position, i);
            }
        });

        // A handler is installed on the host only when it already holds one. The new handler
        // reloads page 1 as type 2 when it receives message 0.
        if (((ExamineList)tab).tab1handler1!= null) {
            ((ExamineList) tab).tab1handler1 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        page = 1;
                        ExamineList(page,"2");
                    }
                    super.handleMessage(msg);
                }

            };
        }
    }

    /**
     * Turns a button tap into a request. It parses position into a row index in contentList, takes
     * the button at index i from that row's button_array, and reads its func object. The
     * value-field array is passed on as JSON text.
     */
    private void item(String position, int i) {
        try {
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func = button_array.getJSONObject(i).getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            String func_value_field = func.getJSONArray("func_value_field").toString();
            // Records the row index of the last button action.
            poition = position;
            ShuaXin(func_method,func_method_url,func_value_field,position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the button's action to its own method and URL. On status 1 the reply's records replace
     * the list: position "1" uses code 4 (replace and scroll to the top), and any other position
     * uses code 2. Two host flags are raised as well. page is left unchanged.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field, final String poition) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);//获取固定传的参数
        pas.put("func_value_field", func_value_field);
        // Sends the button's value field along with the list's own value field.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj){
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((ExamineList)tab).tab1handlerb = true;
                            ((ExamineList)tab).tab1handler2b = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (poition.equals("1")){
                                handler.sendEmptyMessage(4);
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 empties the list: parsing "[]" yields an empty list, so the
                            // handler shows the empty state. The message code follows the same
                            // position rule as status 1.
                            data = new JSONArray();
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (poition.equals("1")){
                                handler.sendEmptyMessage(4);
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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

    private void ShowOkAndCanceldialog(String message, final String id ,final String key, final String value, final int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area picker's result is handled, and only when it returns a non-empty "data"
        // extra. The stored goods id is then serialized with listtoJson and sent together with the
        // chosen area.
        if (requestCode == 400) {
            if (data!=null && !data.getStringExtra("data").equals("")){
                String sys_sp_id_list = listtoJson(spid);
                ErpSpSetArea(sys_sp_id_list);
            }
        }
    }

    /**
     * Saves the chosen province and city for the goods in sys_sp_id_list. The outcome is only
     * shown as a toast; the list is not reloaded.
     */
    private void ErpSpSetArea(String sys_sp_id_list) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ErpSpSetArea");//获取固定传的参数
        pas.put("sys_sp_id_list", sys_sp_id_list);
        // The province and city ids are read from shared static fields on ChatInterfaceData.
        pas.put("province", ChatInterfaceData.RoomAreaprovinceid);
        pas.put("city", ChatInterfaceData.RoomAreacityid);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj){
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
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
}
