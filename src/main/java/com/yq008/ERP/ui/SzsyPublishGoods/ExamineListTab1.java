/*
 * Shows a paged list of goods records inside the ExamineList activity, taking its first page from
 * the activity's already loaded JSON array and fetching later pages from the server. Each record
 * becomes two adapter rows: a details row and a row of action buttons, where each button carries a
 * server-described function that is posted back when pressed. Every list change goes through the
 * handler. Network callbacks replace data and hashMaps, then send a code that rebuilds the rows,
 * appends to them, or rebuilds them and scrolls to the top. Message 1 must be handled first,
 * because it creates the RecyclerView and adapter that codes 2 to 5 use. Product area limits are
 * set by opening RoomArea for a result and posting the chosen province and city.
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
 * Must be hosted by an ExamineList activity. Several methods cast getActivity() to it to read the
 * seed data, the search string, the shared refresh flags and its tab handler.
 */
public class ExamineListTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Root view, inflated once. This strong reference keeps the weak reference below from being
     * cleared while the fragment exists.
     */
    private View v;
    /**
     * Checked in onCreateView so the view already built is reused instead of inflated again.
     */
    protected WeakReference<View> mRootView;

    /**
     * Host activity, captured in onCreateView. Callbacks cast it to ExamineList.
     */
    public FragmentActivity tab;
    /**
     * Scratch holder that SetData reassigns for every row it builds.
     */
    CategoriesData bigItem1 = null;

    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Rows handed to the adapter. SetData adds two per record, so when the list starts empty,
     * record i sits at index 2i and its button row at 2i+1.
     */
    private List<CategoriesData> contentList = new ArrayList<CategoriesData>();
    /**
     * Same records as data, parsed into maps by fastjson. SetData walks both by the same index, so
     * every response replaces the two together.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    /**
     * Replaced whole by each response, and set to an empty array when the server returns status 0.
     */
    private JSONArray data = new JSONArray();//接口返回的数据
    /**
     * Cleared when a load-more starts and set again only by a status 1 response. A pull made while
     * one is pending, or after the server reported no data, just closes the footer.
     */
    boolean squareMore = true;//是否还能加载更多
    /**
     * Reset to 1 by refresh and by the activity's reload triggers, and raised by one for each
     * load-more.
     */
    private int page = 1;//当前页码
    private int poition = 0;//点击的按钮下标
    /**
     * Holds the single product id chosen before RoomArea opens. It is read back in
     * onActivityResult.
     */
    private List<String> spid = new ArrayList<>();//要设置区域的商品id
    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built only the first time. On later calls the cached view is detached from
        // its old parent, because a view can have only one parent and the returned view gets added
        // to the container again.
        if (mRootView == null || mRootView.get() == null) {

            setConfigUrlURLApi();

            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);// 自动调整屏幕控件尺寸
            mRootView = new WeakReference<View>(v);

            tab = getActivity();

            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content = (LinearLayout) v.findViewById(R.id.content);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);


            // The first page comes from the host activity rather than from a request made here.
            data = ((ExamineList) tab).data;
            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

            // Message 1 builds the RecyclerView, adapter and listeners from this seed data.
            handler.sendEmptyMessage(1);

        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }

    /**
     * 刷新商品列表
     **/
    private void RefreshList(final int pagnum, final String istoo) {

        // Each request in this class constructs a ConfigUrl with its target URL before it builds
        // the parameters.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> params = initParams(AllSanpDate.func_method);
        params.put("func_value_field", AllSanpDate.func_value_field);/**这里定义接口返回值**/
        params.put("page", pagnum + "");
        // The search text is read from the host activity on every call, so refresh and load-more
        // both use its current query.
        params.put("query_str", ((ExamineList) tab).sp_query0);

        // istoo selects the handler code once the response arrives: 1 is the initial build, 2
        // rebuilds from scratch, 3 appends to the current rows, and 4 rebuilds and scrolls to the
        // top.
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // Both indicators are closed before the response is inspected, so neither
                    // keeps spinning whatever the status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();

                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            // Re-enables load-more for the next pull.
                            squareMore = true;

                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            if (istoo.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (istoo.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (istoo.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (istoo.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {

                            // Status 0 means this page has no records. The footer shows the server
                            // message. On page 1 the message also fills the empty placeholder,
                            // because the list will be empty; on later pages it is only toasted.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (pagnum == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                            // The data is emptied, but the same code is still sent. Codes 2 and 4
                            // clear the list, code 3 appends nothing and keeps the rows already
                            // loaded, and squareMore stays false so further pulls send no request.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            if (istoo.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (istoo.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (istoo.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (istoo.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // Any other status shows the message, if there is one, and passes the
                            // response to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * 滚动到指定位置
     *
     * @param n
     */
    public void moveToPosition(int n) {

        // Layout positions of the first and last children currently attached, which is the range
        // on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A visible target is moved to the top by scrolling exactly its child's top offset. For
        // example, with rows 4 to 9 on screen and n = 6, child 6 - 4 = 2 supplies the offset. An
        // off-screen target is handed to smoothScrollToPosition instead.
        if (n >= firstItem && n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(n);
        }

    }

    /**
     * Runs on the main thread. The request callbacks only swap data and hashMaps and send a code,
     * and this handler applies the change to contentList and the adapter.
     */
    Handler handler = new Handler() {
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
                    // Code 2 starts from a fresh list, so the new response replaces the old rows.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Code 3 keeps contentList, so the rows of the next page are appended after
                    // those already shown.
                    SetData();
                    adapter.replaceData(contentList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                try {
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);

                    // The scroll is sent as code 5 from a background thread after a 500 ms pause,
                    // so moveToPosition reads the children only after the rebuilt rows have had
                    // time to be laid out.
                    new Thread() {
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
            } else if (msg.what == 5) {
                moveToPosition(0);
            }

            // Runs for every code, including 5. An empty list shows the content placeholder and
            // hides the RecyclerView; a non-empty list does the reverse.
            if (contentList.size() == 0) {
                content.setVisibility(LinearLayout.VISIBLE);
                recyclerView.setVisibility(RecyclerView.GONE);
            } else {
                content.setVisibility(LinearLayout.GONE);
                recyclerView.setVisibility(RecyclerView.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private void setRefreshListener() {

        // Pull-to-refresh restarts at page 1 and rebuilds the list with code 2.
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
                // For example, with page 1 shown, a pull sets page to 2 and requests it with code
                // 3, which appends that page's rows.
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
     * 设置数据
     **/
    private void SetData() throws JSONException {

        // Each record gives a details row of type ExamineListveriType, with every missing field
        // set to an empty string, followed by a button row of type 9. Three records therefore give
        // six rows.
        for (int i = 0; i < hashMaps.size(); i++) {

            bigItem1 = new CategoriesData();
            bigItem1.viewType = AllSanpDate.ExamineListveriType;
            if (hashMaps.get(i).get("id") != null) {
                bigItem1.id = hashMaps.get(i).get("id").toString();
            } else {
                bigItem1.id = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem1.menu_icon_url_open = "";
            }
            if (hashMaps.get(i).get("name_1") != null) {
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
            } else {
                bigItem1.name_1 = "";
            }
            if (hashMaps.get(i).get("name_2") != null) {
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
            } else {
                bigItem1.name_2 = "";
            }
            if (hashMaps.get(i).get("name_3") != null) {
                bigItem1.name_3 = hashMaps.get(i).get("name_3").toString();
            } else {
                bigItem1.name_3 = "";
            }
            if (hashMaps.get(i).get("name_4") != null) {
                bigItem1.name_4 = hashMaps.get(i).get("name_4").toString();
            } else {
                bigItem1.name_4 = "";
            }
            if (hashMaps.get(i).get("name_5") != null) {
                bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
            } else {
                bigItem1.name_5 = "";
            }
            if (hashMaps.get(i).get("name_6") != null) {
                bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
            } else {
                bigItem1.name_6 = "";
            }
            if (hashMaps.get(i).get("add_date") != null) {
                bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            } else {
                bigItem1.add_date = "";
            }
            if (hashMaps.get(i).get("verify_date") != null) {
                bigItem1.verify_date = hashMaps.get(i).get("verify_date").toString();
            } else {
                bigItem1.verify_date = "";
            }
            if (hashMaps.get(i).get("name_22") != null) {
                bigItem1.name_22 = hashMaps.get(i).get("name_22").toString();
            } else {
                bigItem1.name_22 = "";
            }

            // Every details row gets the same fixed image label.
            bigItem1.menu_icon_lable = "examinelistitemimg1";
            contentList.add(bigItem1);

            /****按钮行数据****/
            List<HashMap> hashMapsbutton_array = new ArrayList<>();
            // Buttons are read from the raw JSONArray at the same index i, so data and hashMaps
            // must list the same records in the same order. A record without button_array gets an
            // empty button row.
            JSONArray button_array = new JSONArray();
            if (data.getJSONObject(i).isNull("button_array") == false) {
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
            }

            bigItem1 = new CategoriesData();
            bigItem1.viewType = 9;
            bigItem1.amount = "";
            // The button row keeps both the parsed maps and the raw array. item later reads the
            // raw array to find each button's function.
            bigItem1.order_button = hashMapsbutton_array;
            bigItem1.button_array = button_array;


            contentList.add(bigItem1);

        }

    }

    private void intview() throws JSONException {

        // The RecyclerView is looked up here rather than in onCreateView, so it exists only after
        // message 1 has been handled.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);//设置LinearLayoutManager的方向，
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList); //删除添加Item


        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int j) {

                // This action does something only when the global verify type is "3". It stores
                // the tapped row's id as the single product to limit, sets the shared title and
                // room mode, and waits for the result under request code 400.
                if (AllSanpDate.ExamineListverify_type.equals("3")) {
                    spid.clear();
                    spid.add(contentList.get(j).id);
                    AllSanpDate.RoomAreaActivityName = "商品限制区域";
                    ChatInterfaceData.Room_infoSet = "2";
                    Intent intent = new Intent(tab, RoomArea.class);
                    startActivityForResult(intent, 400);
                }

            }
        });


        // All four button listeners behave the same. itemsid is turned into a row index in
        // contentList, and j is the index of the pressed button within that row's button_array.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int j, String amount, String order_status, String itemsid) {
                item(itemsid, j);
            }
        });


        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int j, String amount, String order_status, String itemsid) {
                item(itemsid, j);
            }
        });


        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int j, String amount, String order_status, String itemsid) {
                item(itemsid, j);
            }
        });


        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int four_name, String amount, String order_status, String itemsid) {
                item(itemsid, four_name);
            }
        });

        /**index回调**/
        if (((ExamineList) tab).tab1handler != null) {
            ((ExamineList) tab).tab1handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The activity's handler is replaced only when one already exists. Code 0 on
                    // it then reloads page 1 with a full rebuild.
                    if (msg.what == 0) {
                        page = 1;
                        RefreshList(page, "2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * For example, itemsid "3" with four_name 1 reads contentList row 3, then its second button
     * and that button's func object. The func supplies the method, URL and value field list for
     * the request. itemsid must therefore parse as the index of a row that has a button_array.
     */
    private void item(String itemsid, int four_name) {
        try {
            JSONArray button_array = contentList.get(Integer.parseInt(itemsid)).button_array;
            JSONObject button_arraya = button_array.getJSONObject(four_name);
            JSONObject func = button_arraya.getJSONObject("func");
            String func_method = func.getString("func_method").toString();
            String func_method_url = func.getString("func_method_url").toString();
            // func_value_field is a JSON array and is sent as its serialized text.
            String func_value_field = func.getJSONArray("func_value_field").toString();
            // Records the pressed button index in the field.
            poition = four_name;
            ShuaXin(func_method, func_method_url, func_value_field, itemsid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口刷新局部网络数据
     **/
    private void ShuaXin(String func_method, String func_method_url, String func_value_field, final String poition) {
        // Inside this method, poition is the row index string passed by item, not the field of the
        // same name. It only decides how the list is redrawn after the call.
        new ConfigUrl(func_method_url);
        Map<String, String> params = initParams(func_method);
        params.put("func_value_field", func_value_field);/**这里定义接口返回值**/
        params.put("param_func_value_field", AllSanpDate.func_value_field);/**这里定义接口返回值**/

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success, the host's two flags are set and the response replaces the
                        // whole list. Row index "1" rebuilds and scrolls to the top with code 4;
                        // any other index rebuilds in place with code 2.
                        if (retvalue.getInt("status") == 1) {

                            ((ExamineList) tab).tab1handler1b = true;
                            ((ExamineList) tab).tab1handler2b = true;

                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (poition.equals("1")) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // Status 0 empties the list through the same two codes.
                            data = new JSONArray();
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            if (poition.equals("1")) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(2);
                            }

                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

            }
        });


    }

    /**
     * The positive button carries the cancel label and the negative button the confirm label, and
     * each only dismisses the dialog.
     */
    private void ShowOkAndCanceldialog(String fun, final String sys_sp_id_list, final String value, final String value_add_userjid, final int poitionindex) {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(fun);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        builder.create().show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:

                break;
            case 400:

                // Request 400 returns from RoomArea. An empty data extra leaves the products
                // unchanged; otherwise spid is serialized by listtoJson and sent.
                if (data != null) {
                    // 地区选择结果
                    if (data.getStringExtra("data").equals("")) {

                    } else {

                        String sys_sp_id_list = listtoJson(spid);
                        ErpSpSetArea(sys_sp_id_list);

                    }

                }
                break;

        }


    }

    /**
     * 商品限制区域
     **/
    private void ErpSpSetArea(String sys_sp_id_list) {

        // Posts the chosen product ids with the province and city ids held in ChatInterfaceData.
        // The list is not reloaded; the outcome is reported only by a toast.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("ErpSpSetArea");
        params.put("sys_sp_id_list", sys_sp_id_list);//商品sp_id列表
        params.put("province", ChatInterfaceData.RoomAreaprovinceid);//省
        params.put("city", ChatInterfaceData.RoomAreacityid);//市
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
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
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });


    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.content:
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏了以及显示的时候调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The fragment is being shown after the host set tab1handlerb. The flag is cleared
            // before the reload so that one change causes one reload, which rebuilds page 1 and
            // scrolls to the top with code 4.
            if (((ExamineList) tab).tab1handlerb) {
                ((ExamineList) tab).tab1handlerb = false;
                page = 1;
                RefreshList(page, "4");
            }

        }
    }


}
