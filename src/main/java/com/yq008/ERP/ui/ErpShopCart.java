/*
 * Shows the user's shopping cart as one scrolling list and keeps it in step with the server, which
 * owns every quantity, selection and total. onCreate starts one TrolleySpList request; its reply
 * posts message 1 to the handler, which binds the views, builds the adapter through intview and
 * then turns on pull-to-refresh. Each later action posts a request: a refresh, a checkbox toggle,
 * a quantity change, select-all or delete. The server's reply replaces the shared data array and
 * the sum strings, and setData rebuilds contentList and trolley_id_list from them. The status 1, 0
 * and other cases are handled the same way in every editing callback.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallActivityTab4Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the header and bottom-bar buttons, and
 * RecyclerScrollView.ScrollViewListener to swap the header texts while scrolling; the scroll
 * listener is attached only after the top view has been laid out.
 */
public class ErpShopCart extends StoreLocationAddEmployeeBase implements View.OnClickListener, RecyclerScrollView.ScrollViewListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private MallActivityTab4Adapter adapter;
    /**
     * Flat list the adapter shows: each company header row comes first, followed by its item rows.
     * setData replaces it with a new list instance each time, so the item listeners read the field
     * when a click happens rather than keeping an older list.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private LinearLayout ll_look, ll_Settlement, ll_air, ll_delete;
    private RelativeLayout rl_back;
    private CheckBox checkBox;
    private LinearLayout ll_checkBox, ll_tv1, ll_tv2, ll_bottomone, ll_bottomtow;
    private RecyclerScrollView scrollview;
    private RelativeLayout top;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tvmoney, tvmoneynum;
    /**
     * Pixel height of the top view, read once layout has happened; onScrollChanged compares the
     * scroll offset against it and uses 0 until then.
     */
    private int topHeight;
    private SwipeRefreshLayout swiperefreshlayout;

    /**
     * Ids of the item rows whose "choice" was "1" in the last data set. Settlement and delete
     * require it to be non-empty, and delete sends it to the server.
     */
    private List<String> trolley_id_list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erpshopcart);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);


        // Load type "1" marks the first load: its reply builds the whole screen through handler
        // message 1 instead of only refreshing the list.
        TrolleySpList("1");
    }

    /**
     * Called only from handler message 1, after intview has bound the views that a refresh
     * (message 2) updates; pulling before that point is therefore impossible.
     */
    private void setRefreshListener() {

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrolleySpList("2");
            }
        });

    }

    /**
     * Posts the TrolleySpList request for the current user. loadType picks the handler message
     * that is sent on reply: "1" builds the screen and "2" refreshes it. Any other value stores
     * the reply but sends no message.
     */
    private void TrolleySpList(final String loadType) {
        Map<String, String> pas = initParams("TrolleySpList");
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Stops the pull-to-refresh spinner for both load types and before any
                    // parsing, so a malformed reply still clears it.
                    swiperefreshlayout.setRefreshing(false);
                    JSONObject retvalue = response.getJSONObject("retvalue");
                    // On status 1 the four sum_data strings and the data array are stored in
                    // fields so that the handler can read them when it runs.
                    if (retvalue.getInt("status") == 1) {
                        count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                        count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                        sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                        sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                        data = retvalue.getJSONArray("data");

                        // UI work is posted to the handler, not done here. The handler is created
                        // as a field of this activity, so its messages are handled on the main
                        // thread.
                        if (loadType.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (loadType.equals("2")) {
                            handler.sendEmptyMessage(2);
                        }

                    } else {
                        // Any status other than 1 shows the server message when it is not empty.
                        // The data array is then set to empty, and the same message is still sent,
                        // so the first load still builds the screen in its empty-cart state.
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                        data = new JSONArray();
                        if (loadType.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (loadType.equals("2")) {
                            handler.sendEmptyMessage(2);
                        }

                    }

                } catch (JSONException e) {
                    // If a required key is missing, no handler message is sent; on the first load
                    // intview then never runs and the screen stays unbound.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds every cart view, fills the header and totals from the stored sums, and runs setData
     * before the adapter is created so the adapter starts with the built contentList. It is meant
     * to run once, from handler message 1, because each call creates a new adapter and registers
     * the listeners again.
     */
    private void intview() {
        ll_air = (LinearLayout) findViewById(R.id.ll_air);
        ll_Settlement = (LinearLayout) findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        ll_look = (LinearLayout) findViewById(R.id.ll_look);
        ll_look.setOnClickListener(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_delete.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        ll_checkBox = (LinearLayout) findViewById(R.id.ll_checkBox);
        ll_checkBox.setOnClickListener(this);
        ll_tv1 = (LinearLayout) findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_tv2 = (LinearLayout) findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);
        ll_bottomone = (LinearLayout) findViewById(R.id.ll_bottomone);
        ll_bottomtow = (LinearLayout) findViewById(R.id.ll_bottomtow);
        scrollview = (RecyclerScrollView) findViewById(R.id.scrollview);
        top = (RelativeLayout) findViewById(R.id.top);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tvmoney = (TextView) findViewById(R.id.tvmoney);
        tvmoneynum = (TextView) findViewById(R.id.tvmoneynum);
        // On the first load with an empty cart these fields still hold their initial empty
        // strings; the else branch of setData then overwrites the texts with zeros.
        tv2.setText("共" + count_sp + "件商品");
        tv5.setText(count_sp);
        tvmoney.setText(sum_sp_jine);
        tvmoneynum.setText(count_choice_sp);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        try {
            // setData needs ll_air, rl_back, top, checkBox and recyclerView, so it has to come
            // after the findViewById calls above.
            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the current contentList here; later rebuilds hand it the new list
        // through replaceData in AdapterNotifyDataSetChanged.
        adapter = new MallActivityTab4Adapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemTowCheckBoxClickListener(new MallActivityTab4Adapter.OnItemTowCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                // Passes the row's current choice; EditChoiceTrolley sends the opposite value, so
                // a tap toggles the selection.
                EditChoiceTrolley(contentList.get(i).id, contentList.get(i).choice);
            }
        });

        adapter.SetOnItemOneCheckBoxClickListener(new MallActivityTab4Adapter.OnItemOneCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                // Same toggle as above, but it also sends the row's shop_company_id as
                // choice_company_id.
                EditChoiceTrolley_(contentList.get(i).id, contentList.get(i).choice, contentList.get(i).shop_company_id);

            }
        });

        adapter.SetOnItemAddClickListener(new MallActivityTab4Adapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int i, TextView view) {
                // Quantities are stored as strings, so parseInt throws on a non-numeric sp_number.
                // The row is not changed locally; it changes only when the server reply rebuilds
                // the list. For example, "3" sends "4".
                int number = Integer.parseInt(contentList.get(i).sp_number);
                number = number + 1;
                EditTrolley(contentList.get(i).id, number + "");
            }
        });
        adapter.SetOnItemLessClickListener(new MallActivityTab4Adapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int i, TextView view) {
                // A request is sent only when the quantity is above 1, e.g. "3" sends "2". At
                // exactly 1 the second check shows the toast that the quantity can't be less than
                // one, and nothing is sent.
                if (Integer.parseInt(contentList.get(i).sp_number) > 1) {
                    int number = Integer.parseInt(contentList.get(i).sp_number);
                    number = number - 1;
                    EditTrolley(contentList.get(i).id, number + "");
                }
                if (Integer.parseInt(contentList.get(i).sp_number) == 1) {
                    BToast.showText(act, "购买数量不能少于一个", AllSanpDate.BToastTime, "no");
                }
            }
        });
    }

    /**
     * Totals from the last reply's sum_data, kept as strings. count_sp feeds tv2 and tv5,
     * sum_sp_jine feeds tvmoney and count_choice_sp feeds tvmoneynum.
     */
    private String count_sp = "", count_choice_sp = "", sum_sp_number = "", sum_sp_jine = "";
    /**
     * Last company array from the server. It starts empty, so the select-all click does nothing
     * before the first reply arrives.
     */
    JSONArray data = new JSONArray();

    /**
     * Flattens data into contentList and collects the selected item ids, then switches between the
     * list and the empty view. Every key read with toString and no null check must be present: a
     * missing one throws NullPointerException. Only sp_no, sp_pzwh and manufactor fall back to "".
     */
    private void setData() throws JSONException {
        // Uses a new list instead of clearing the old one, while trolley_id_list is cleared in
        // place; both are rebuilt completely on every call.
        contentList = new ArrayList<Tab1RecyclerViewData>();
        trolley_id_list.clear();
        if (data.length() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_air.setVisibility(View.GONE);
            // top's height is 0 until layout has run, so reading it and attaching the scroll
            // listener wait for the next global layout.
            ViewTreeObserver treeObserver = top.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each setData call adds exactly one
                    // measurement that runs a single time.
                    top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    topHeight = top.getHeight();
                    scrollview.setScrollViewListener(ErpShopCart.this);
                }
            });
            ishasSp = true;
            for (int i = 0; i < data.length(); i++) {
                // The whole array is parsed again on each pass and entry i is used; the loop index
                // is the same for data and Datas.
                List<HashMap> Datas = JSON.parseArray(data.toString(),
                        HashMap.class);
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 0;
                bigItem.company_name = Datas.get(i).get("company_name").toString();
                bigItem.company_name_jc = Datas.get(i).get("company_name_jc").toString();
                bigItem.company_logo_url = Datas.get(i).get("company_logo_url").toString();
                bigItem.shop_company_id = Datas.get(i).get("shop_company_id").toString();
                // A header row is selected unless its "choice" string is exactly "0".
                if (Datas.get(i).get("choice").toString().equals("0")) {
                    bigItem.choice = false;
                } else {
                    bigItem.choice = true;
                }
                // On a header, intimg is the company index i.
                bigItem.intimg = i;
                contentList.add(bigItem);

                JSONArray sp_list = data.getJSONObject(i).getJSONArray("sp_list");
                List<HashMap> Sp_lists = JSON.parseArray(
                        sp_list.toString(), HashMap.class);
                for (int y = 0; y < Sp_lists.size(); y++) {
                    Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    // An item row is selected only when its "choice" value equals the string "1",
                    // and only then is its id added to trolley_id_list for settlement and delete.
                    if (Sp_lists.get(y).get("choice").equals("1")) {
                        bigItem1.choice = true;
                        trolley_id_list.add(Sp_lists.get(y).get("id").toString());
                    } else {
                        bigItem1.choice = false;
                    }
                    // sp_no may be missing from the reply; it becomes "" rather than throwing.
                    if (Sp_lists.get(y).get("sp_no") != null)
                        bigItem1.sp_no = Sp_lists.get(y).get("sp_no").toString();
                    else
                        bigItem1.sp_no = "";
                    bigItem1.id = Sp_lists.get(y).get("id").toString();
                    bigItem1.sp_name = Sp_lists.get(y).get("sp_name")
                            .toString();
                    bigItem1.sp_tymc = Sp_lists.get(y).get("sp_tymc")
                            .toString();
                    bigItem1.sp_pzwh = Sp_lists.get(y).get("sp_pzwh") != null
                            ? Sp_lists.get(y).get("sp_pzwh").toString() : "";
                    bigItem1.sp_gg = Sp_lists.get(y).get("sp_gg").toString();
                    bigItem1.sp_unit = Sp_lists.get(y).get("sp_unit").toString();
                    bigItem1.sp_number = Sp_lists.get(y).get("sp_number")
                            .toString();
                    bigItem1.price = Sp_lists.get(y).get("price").toString();
                    bigItem1.jine = Sp_lists.get(y).get("jine").toString();
                    bigItem1.sp_pic_url = Sp_lists.get(y).get("sp_picture_3").toString();
                    // This overwrites the sp_pzwh set a few lines earlier, again with a null
                    // check.
                    if (Sp_lists.get(y).get("sp_pzwh") != null) {
                        bigItem1.sp_pzwh = Sp_lists.get(y).get("sp_pzwh").toString();
                    } else {
                        bigItem1.sp_pzwh = "";
                    }
                    if (Sp_lists.get(y).get("manufactor") != null) {
                        bigItem1.manufactor = Sp_lists.get(y).get("manufactor").toString();
                    } else {
                        bigItem1.manufactor = "";
                    }

                    // Only the last item of a company gets intimg = i; the others get -1. Example:
                    // company 0 with two items and company 1 with one item gives header(0),
                    // item(-1), item(0), header(1), item(1).
                    if (y + 1 == Sp_lists.size()) {
                        bigItem1.intimg = i;
                    } else {
                        bigItem1.intimg = -1;
                    }
                    contentList.add(bigItem1);

                }
            }
            // The select-all box shows checked only when every company header is selected, as
            // setcheckBox computes.
            checkBox.setChecked(setcheckBox(contentList));
        } else {
            // Empty cart: the select-all box is cleared, the empty view replaces the list, the
            // backgrounds change, and all four counters are set to 0 whatever the sum strings say.
            checkBox.setChecked(false);
            ishasSp = false;
            recyclerView.setVisibility(View.GONE);
            ll_air.setVisibility(View.VISIBLE);
            // The empty state swaps rl_back and top backgrounds. The non-empty branch does not set
            // them back, so they keep whatever they last were.
            rl_back.setBackground(act.getResources().getDrawable(R.color.backgroundGray));
            top.setBackground(act.getResources().getDrawable(R.drawable.mallactivitytab4_back2));
            tv2.setText("共0件商品");
            tv5.setText("0");
            tvmoney.setText("0");
            tvmoneynum.setText("0");
            ViewTreeObserver treeObserver = top.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    topHeight = top.getHeight();
                    scrollview.setScrollViewListener(ErpShopCart.this);
                }
            });
        }
    }

    /**
     * Set to true when the last setData found at least one company group, and to false when it
     * found none.
     */
    private boolean ishasSp = true;

    /**
     * Returns false at the first header row (viewType 0) whose choice is false and true otherwise;
     * item rows are ignored. An empty list returns true, but setData calls this only when data is
     * non-empty.
     */
    private boolean setcheckBox(List<Tab1RecyclerViewData> contentList) {
        boolean checkBoxz = true;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 0) {
                if (!contentList.get(i).choice) {
                    checkBoxz = false;
                    break;
                }
            }
        }
        return checkBoxz;
    }

    /**
     * Hands the freshly built contentList to the adapter; it must follow setData, which creates
     * that list.
     */
    private void AdapterNotifyDataSetChanged() {
        adapter.replaceData(contentList);
    }

    /**
     * Company-level variant of EditChoiceTrolley: it sends the inverted choice together with the
     * trolley id, the user id and choice_company_id.
     */
    private void EditChoiceTrolley_(String id, boolean choice, String shop_company_id) {

        Map<String, String> pas = initParams("EditChoiceTrolley");
        // The sent value is the opposite of the row's current state: selected sends "0" and
        // unselected sends "1".
        if (choice) {
            pas.put("choice", "0");
        } else {
            pas.put("choice", "1");
        }

        pas.put("trolley_id", id);
        pas.put("user_id", UserData.user_id);
        pas.put("choice_company_id", shop_company_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // When Retstatus is true the reply goes to Retstatustrue and this method
                    // stops; otherwise it handles the retvalue status itself.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        // Status 1: the stored totals and their texts are updated before setData.
                        // setData leaves the texts alone when data is non-empty, so they would
                        // otherwise be stale.
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);

                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else {//强制退出
                            // Any other status shows the message when there is one, then always
                            // calls ForcedExit with the full reply.
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sets one item's quantity to sp_number. The reply handling is identical to
     * EditChoiceTrolley_: status 1 rebuilds from the server data, status 0 empties, any other
     * status calls ForcedExit.
     */
    private void EditTrolley(String id, String sp_number) {
        Map<String, String> pas = initParams("EditTrolley");
        pas.put("trolley_id", id);
        pas.put("sp_number", sp_number);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);

                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else {//强制退出
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Item-level selection toggle: it sends the inverted choice, the trolley id and the user id.
     * The reply is handled like the other edit calls.
     */
    private void EditChoiceTrolley(String id, boolean choice) {

        Map<String, String> pas = initParams("EditChoiceTrolley");
        if (choice) {
            pas.put("choice", "0");
        } else {
            pas.put("choice", "1");
        }

        pas.put("trolley_id", id);
        pas.put("user_id", UserData.user_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);

                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else {//强制退出
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sets the selection of the whole cart to choice ("0" or "1"). Unlike the other edit calls it
     * adds no user or trolley id itself.
     */
    private void ChoiceAllTrolley(String choice) {

        Map<String, String> pas = initParams("ChoiceAllTrolley");

        pas.put("choice", choice);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);

                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else {//强制退出
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Deletes the items whose ids are in the JSON text built from trolley_id_list. The reply
     * rebuilds the list, which also refills trolley_id_list.
     */
    private void spDelTrolley(String trolley_id_list) {
        Map<String, String> pas = initParams("spDelTrolley");
        pas.put("trolley_id_list", trolley_id_list);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A successful delete that leaves no companies takes the empty path
                            // without reading sum_data, so that reply need not carry it; setData
                            // then zeroes the counters.
                            if (retvalue.getJSONArray("data").length() == 0) {
                                data = new JSONArray();
                                setData();
                                AdapterNotifyDataSetChanged();
                            } else {
                                count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                                count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                                sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                                sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                                tv2.setText("共" + count_sp + "件商品");
                                tv5.setText(count_sp);
                                tvmoney.setText(sum_sp_jine);
                                tvmoneynum.setText(count_choice_sp);

                                data = retvalue.getJSONArray("data");
                                setData();
                                AdapterNotifyDataSetChanged();
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else {//强制退出
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Each case goes through ButtonUtils.isFastDoubleClick for its own view id, so a repeated
        // tap on the same control is ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }

                break;
            // ll_tv1 and ll_tv2 swap the two bottom bars. Each one hides itself and removes its
            // own listener, and gives the other one a listener again, so only the visible one
            // reacts.
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ll_bottomone.setVisibility(View.GONE);
                    ll_bottomtow.setVisibility(View.VISIBLE);
                    ll_tv1.setVisibility(View.GONE);
                    ll_tv1.setOnClickListener(null);
                    ll_tv2.setVisibility(View.VISIBLE);
                    ll_tv2.setOnClickListener(this);
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ll_bottomone.setVisibility(View.VISIBLE);
                    ll_bottomtow.setVisibility(View.GONE);
                    ll_tv1.setVisibility(View.VISIBLE);
                    ll_tv2.setVisibility(View.GONE);
                    ll_tv1.setOnClickListener(this);
                    ll_tv2.setOnClickListener(null);
                }
                break;
            case R.id.ll_checkBox:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (data.length() > 0) {
                        // A checked box sends "0" to unselect everything, an unchecked one sends
                        // "1". Nothing is sent while data is empty.
                        if (checkBox.isChecked()) {
                            ChoiceAllTrolley("0");
                        } else {
                            ChoiceAllTrolley("1");
                        }
                    }
                }
                break;
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Settlement needs at least one selected item; otherwise it shows the toast
                    // saying no product is selected.
                    if (trolley_id_list.size() == 0) {
                        BToast.showText(act, "您还未选中商品", AllSanpDate.BToastTime, "no");
                    } else {
                        // AllSanpDate.ConfirmOrderActivity is set before ConfirmOrder starts, so
                        // it holds "ErpShopCart" by the time that screen runs. The request code is
                        // 0.
                        AllSanpDate.ConfirmOrderActivity = "ErpShopCart";
                        Intent intent = new Intent(act, ConfirmOrder.class);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.ll_delete:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (trolley_id_list.size() == 0) {
                        BToast.showText(act, "您还未选中商品", AllSanpDate.BToastTime, "no");
                    } else {
                        // listtoJson turns the selected ids into the single trolley_id_list
                        // parameter. Control then falls into default, which only breaks.
                        spDelTrolley(listtoJson(trolley_id_list));
                    }
                }
            default:
                break;
        }
    }

    private void back() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true, so the event counts as handled. Other keys
        // return false. super.onKeyDown is not called in either case.
        boolean CallSuperKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                CallSuperKeyDown = true;
                break;
            default:
                break;
        }
        return CallSuperKeyDown;
    }

    /**
     * Receives the replies of TrolleySpList: 1 for the first build and 2 for a refresh. Because it
     * is created with the activity, its work runs on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 must arrive first: it binds the views and creates the adapter that message
            // 2 and the edit callbacks use.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A refresh does the same as a status-1 edit reply: it sets the texts, rebuilds
                // with setData and hands the list to the adapter.
                tv2.setText("共" + count_sp + "件商品");
                tv5.setText(count_sp);
                tvmoney.setText(sum_sp_jine);
                tvmoneynum.setText(count_choice_sp);
                try {
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdapterNotifyDataSetChanged();
            }
            // The base Handler is still called after the what-specific work.
            super.handleMessage(msg);
        }


    }

            ;

    @Override
    public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top (y <= 0) tv1 and tv2 are white and tv3 to tv6 are hidden with the fully
        // transparent colour 0x00000000.
        if (y <= 0) {
            tv1.setTextColor(this.getResources().getColor(R.color.white));
            tv2.setTextColor(this.getResources().getColor(R.color.white));
            tv3.setTextColor(0x00000000);
            tv4.setTextColor(0x00000000);
            tv5.setTextColor(0x00000000);
            tv6.setTextColor(0x00000000);
        } else {
            // Only after scrolling past topHeight do the two sets swap. Between 0 and topHeight
            // nothing changes: with topHeight 200, y = 150 keeps the previous colours and y = 250
            // switches to tv3 to tv6.
            if (y > topHeight) {
                tv1.setTextColor(0x00000000);
                tv2.setTextColor(0x00000000);
                tv3.setTextColor(this.getResources().getColor(R.color.white));
                tv4.setTextColor(this.getResources().getColor(R.color.white));
                tv5.setTextColor(this.getResources().getColor(R.color.white));
                tv6.setTextColor(this.getResources().getColor(R.color.white));
            }
        }
    }

}
