/*
 * Shows a company's product list that a server returns in pages, and lets the user open a product
 * or fill in a price and quantity before starting an order. The first page comes from an
 * "UpErpSpList" request. Only after that reply does a handler message build the list,
 * pull-to-refresh and scroll-to-load-more. Refresh and later pages both go through "ErpSpList" and
 * append to the same Data list. Item taps store the chosen product's ids in static fields of
 * AllSanpDate before the next screen opens. A number-pad popup edits either the price field or the
 * quantity field, keeping the sign mode in AllSanpDate.IsPositive and a key count in
 * AllSanpDate.NumInputadapter.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.AddPopuNumber;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.CommodityListAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose views (list, adapter, swiperefreshlayout) stay null until the first server reply
 * arrives, so nothing may touch them before handler message 1 has run intview.
 */
public class CommodityList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private SwipeRefreshLayout swiperefreshlayout;//下拉刷新控件
    private CommodityListAdapter adapter;
    private ListView list;
    /**
     * Every page reply is appended here in arrival order and the refresh action clears it; list
     * positions index straight into it, since no header rows are added.
     */
    List<HashMap> Data = new ArrayList<>();//商品集合
    /**
     * Set true after each reply with status 1 and set false by load-more just before it asks for
     * the next page, so at most one scroll-triggered request runs at a time; a reply with status 0
     * leaves it false and stops paging.
     */
    boolean squareMore = false;//判断是否有相关加载
    /**
     * One-based page number sent with each request; load-more adds one and refresh resets it to 1.
     */
    int page = 1;
    TextView tv1;
    AddPopuNumber popu;
    /**
     * Not reset when a new popup is built: it starts false, but after "cancel" sets it true, the
     * next popup sends its digits to tv3 until ll_tv4 is tapped.
     */
    private boolean popuboolean = false;//true表示编辑tv3 false表示编辑下单数量tv4
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditylist);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Only the request is sent here; list setup waits for the reply.
        getspList(page);
    }
    /**
     * First-page load, the only request that adds is_kcsl=1. A reply with status 1 appends its
     * rows; a reply with status 0 shows the server message. Both then post message 1, so the list
     * is built either way. Any other status shows a non-empty msg and calls ForcedExit. A
     * JSONException is only printed and no message is posted, so in that case the list is never
     * built.
     */
    private void getspList(int page) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", AllSanpDate.CommodityListsp_query);
        params.put("page", "" + page);
        params.put("company_id", Company.company_id);
        params.put("is_kcsl", "1");
        // The string resource is passed as the wait text shown while the post is in progress.
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object into a HashMap keyed by the server's
                            // field names, such as erp_spid, id, sp_no, sp_name and sp_price_lsj.
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            Data.addAll(hashMaps);
                            // View setup is handed to the handler rather than done here; the
                            // handler runs on the looper of the thread that built the activity.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // With no rows, setup still runs, but refresh and load-more stay
                            // switched off because both check Data.size() > 0.
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. The order matters: intview assigns list and swiperefreshlayout,
     * which setRefreshListener and setLoadMore then use.
     */
    Handler handler = new Handler() {//首次加载完成后初始化列表
        @Override
        public void handleMessage(Message msg1) {
            if (msg1.what == 1) {
                intview();
                setRefreshListener();
                setLoadMore();
            }
            super.handleMessage(msg1);
        }
    };
    /**
     * Request used by refresh and load-more. Unlike the first load it sends no is_kcsl and gives
     * rows straight to the existing adapter. It must not run before intview, because it touches
     * swiperefreshlayout and adapter.
     */
    private void getspList2(int page) {
        Map<String, String> params = initParams("ErpSpList");
        params.put("sp_query", AllSanpDate.CommodityListsp_query);
        params.put("page", "" + page);
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Stopped first, so the spinner ends whatever the reply says, even if parsing
                    // later throws.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-enables load-more for the following page.
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            Data.addAll(hashMaps);
                            // Data is passed again before notifying, so the adapter reflects the
                            // rows just appended.
                            adapter.setData(Data);
                            adapter.notifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Enabled only when the first load produced rows; otherwise the gesture is disabled and any
     * listener removed.
     */
    private void setRefreshListener() {//设置刷新事件
        if (Data.size() > 0) {
            swiperefreshlayout.setEnabled(true);
            swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The list is emptied and redrawn before the request, and page goes back to 1,
                    // so a later load-more asks for page 2.
                    Data.clear();//清除商品数据，重新加载商品数据
                    adapter.notifyDataSetChanged();
                    page = 1;
                    getspList2(page);
                }
            });
        } else {
            swiperefreshlayout.setEnabled(false);
            swiperefreshlayout.setOnRefreshListener(null);
        }
    }
    /**
     * No scroll listener is attached when the first load was empty. isLastRow is set while the
     * last item is on screen and checked once scrolling stops.
     */
    void setLoadMore() {
        if (Data.size() > 0) {
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                boolean isLastRow = false;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // 0 is AbsListView.SCROLL_STATE_IDLE; fetching waits until the fling has ended
                    // rather than firing on every scroll frame.
                    if (isLastRow && scrollState == 0) {
                        Log.e("squareMore", "判断更多");
                        if (squareMore) {
                            //加载操作
                            Log.e("squareMore", "加载更多");
                            // Cleared before the request so further idle events cannot ask for the
                            // same page twice; a successful reply sets it again.
                            squareMore = false;
                            page = page + 1;
                            getspList2(page);
                        }
                        // Reset after every idle check, so the next load needs the bottom to be
                        // reached again.
                        isLastRow = false;
                    }
                }
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    Log.e("VisibleItem", firstVisibleItem + "^^^^" + visibleItemCount + "^^^^^" + totalItemCount);
                    int lastVisiblePosition = absListView.getLastVisiblePosition();
                    int firstVisiblePosition = absListView.getFirstVisiblePosition();
                    Log.e("lastVisiblePosition", lastVisiblePosition + "");
                    Log.e("firstVisiblePosition", firstVisiblePosition + "");
                    // Example: with 20 rows, first visible 15 and 5 visible, 15 + 5 == 20, so the
                    // bottom is reached; the totalItemCount > 0 test keeps an empty list from
                    // matching.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
                        isLastRow = true;
                    }
                }
            });
        }
    }
    /**
     * Binds the list to an adapter over Data and wires four tap paths, each reading the tapped row
     * at position i of Data.
     */
    private void intview() {
        list = (ListView) findViewById(R.id.list);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        adapter = new CommodityListAdapter(act);
        adapter.setData(Data);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A whole-row tap records this screen as the caller, copies erp_spid and id into
                // the detail fields (empty string when a key is absent) and opens
                // CommodityDetails2.
                AllSanpDate.CommodityDetailsActivity = "CommodityList";
                if (Data.get(i).get("erp_spid") != null) {
                    AllSanpDate.CommodityDetailssp_id = Data.get(i).get("erp_spid").toString();
                } else {
                    AllSanpDate.CommodityDetailssp_id = "";
                }
                if (Data.get(i).get("id") != null) {
                    AllSanpDate.CommodityDetailsspid = Data.get(i).get("id").toString();
                } else {
                    AllSanpDate.CommodityDetailsspid = "";
                }
                openonlyActivity(CommodityDetails2.class);
            }
        });
        // Adapter callback doing the same as a row tap, so both paths open the same detail screen
        // with the same ids.
        adapter.setOnItemClickListener(new CommodityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                AllSanpDate.CommodityDetailsActivity = "CommodityList";
                if (Data.get(i).get("erp_spid") != null) {
                    AllSanpDate.CommodityDetailssp_id = Data.get(i).get("erp_spid").toString();
                } else {
                    AllSanpDate.CommodityDetailssp_id = "";
                }
                if (Data.get(i).get("id") != null) {
                    AllSanpDate.CommodityDetailsspid = Data.get(i).get("id").toString();
                } else {
                    AllSanpDate.CommodityDetailsspid = "";
                }
                openonlyActivity(CommodityDetails2.class);
            }
        });
        // Same id copying, plus the image screen's caller field, then opens CommodityDetailsImage
        // instead.
        adapter.setOnItem3ClickListener(new CommodityListAdapter.OnItem3ClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                AllSanpDate.CommodityDetailsActivity = "CommodityList";
                if (Data.get(i).get("erp_spid") != null) {
                    AllSanpDate.CommodityDetailssp_id = Data.get(i).get("erp_spid").toString();
                } else {
                    AllSanpDate.CommodityDetailssp_id = "";
                }
                if (Data.get(i).get("id") != null) {
                    AllSanpDate.CommodityDetailsspid = Data.get(i).get("id").toString();
                } else {
                    AllSanpDate.CommodityDetailsspid = "";
                }
                AllSanpDate.CommodityDetailsImageActivity = "CommodityList";
                openonlyActivity(CommodityDetailsImage.class);
            }
        });
        // Sets only erp_spid, not id. It then fills the popup's three text fields from sp_no,
        // sp_name and sp_price_lsj, using an empty string for any missing key.
        adapter.setOnItemscanClickListener(new CommodityListAdapter.OnItemscanClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (Data.get(i).get("erp_spid") != null) {
                    AllSanpDate.CommodityDetailssp_id = Data.get(i).get("erp_spid").toString();
                } else {
                    AllSanpDate.CommodityDetailssp_id = "";
                }
                String sp_no = "";
                String sp_name = "";
                String sp_price_lsj = "";
                if (Data.get(i).get("sp_no") != null) {
                    sp_no = Data.get(i).get("sp_no").toString();
                }
                if (Data.get(i).get("sp_name") != null) {
                    sp_name = Data.get(i).get("sp_name").toString();
                }
                if (Data.get(i).get("sp_price_lsj") != null) {
                    sp_price_lsj = Data.get(i).get("sp_price_lsj").toString();
                }
                ShowPopu(sp_no, sp_name, sp_price_lsj);
            }
        });
        tv1 = (TextView) findViewById(R.id.tv1);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }

    /**
     * Sends result code 20 with an empty "data" extra to the caller, then closes.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("data", "");
        setResult(20, intent);
        finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Repeated taps in quick succession on the back view are dropped, so finish is not
                // called twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;

        }
    }
    /**
     * Builds a new popup on every call, anchored at the bottom centre of ll_main. Its tv1 shows
     * the product number, tv2 the name and tv3 the retail price. All key presses arrive as mode
     * strings in the listener below.
     */
    private void ShowPopu(String sp_no, String sp_name, String sp_price_lsj) {
        popu = new AddPopuNumber(act);
        popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//popu框显示
        popu.tv1.setText(sp_no);
        popu.tv2.setText(sp_name);
        popu.tv3.setText(sp_price_lsj);
        popu.setNumListener(new PopuNumber.OnNumListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(String mode) {
                // Switches editing to tv3 and swaps the highlight; the guard makes repeat taps on
                // the field already selected do nothing.
                if (mode.equals("ll_tv3")) {
                    if (!popuboolean) {
                        popuboolean = true;
                        popu.ll_tv4.setBackground(getResources().getDrawable(R.drawable.garyback));
                        popu.tv4.setTextColor(getResources().getColor(R.color.tvBlack));
                        popu.ll_tv3.setBackground(getResources().getDrawable(R.drawable.orger));
                        popu.tv3.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // Mirror of the branch above: it switches editing back to tv4.
                if (mode.equals("ll_tv4")) {
                    if (popuboolean) {
                        popuboolean = false;
                        popu.ll_tv4.setBackground(getResources().getDrawable(R.drawable.orger));
                        popu.tv4.setTextColor(getResources().getColor(R.color.white));
                        popu.ll_tv3.setBackground(getResources().getDrawable(R.drawable.garyback));
                        popu.tv3.setTextColor(getResources().getColor(R.color.tvBlack));
                    }
                }
                // Resets the shared sign mode to positive and points later digits at tv3.
                if (mode.equals("cancel")) {
                    popuboolean = true;
                    AllSanpDate.IsPositive = true;
                }
                // Requires a quantity in tv4. Once set, it resets the sign mode, records this
                // screen as the order caller and moves to ValetOrderList, finishing this activity.
                if (mode.equals("NumSuer")) {
                    if (popu.tv4.getText().equals("")) {
                        BToast.showText(act, "请输入下单数量", AllSanpDate.BToastTime, "no");
                    } else {
                        AllSanpDate.ValetOrderActivity = "CommodityList";
                        AllSanpDate.IsPositive = true;
                        openActivityandfinish(ValetOrderList.class, "ValetOrderList");
                    }
                }
                // Each digit key goes to whichever field popuboolean selects, then NumInputadapter
                // is raised. ShowTv5Str reads the count before this increment, so when it is 1 the
                // digit replaces the whole text: "12.50" then "5" gives "5", the count becomes 2,
                // and a following "3" appends to give "53".
                if (mode.equals("NumOne")) {
                    if (popuboolean) {
                        ShowTv5Str("1", popu.tv3);
                    } else {
                        ShowTv5Str("1", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumTow")) {
                    if (popuboolean) {
                        ShowTv5Str("2", popu.tv3);
                    } else {
                        ShowTv5Str("2", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumThree")) {
                    if (popuboolean) {
                        ShowTv5Str("3", popu.tv3);
                    } else {
                        ShowTv5Str("3", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumFour")) {
                    if (popuboolean) {
                        ShowTv5Str("4", popu.tv3);
                    } else {
                        ShowTv5Str("4", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumFive")) {
                    if (popuboolean) {
                        ShowTv5Str("5", popu.tv3);
                    } else {
                        ShowTv5Str("5", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumSix")) {
                    if (popuboolean) {
                        ShowTv5Str("6", popu.tv3);
                    } else {
                        ShowTv5Str("6", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                // This key sends the digit 7, as its ShowTv5Str call shows.
                if (mode.equals("NumServer")) {
                    if (popuboolean) {
                        ShowTv5Str("7", popu.tv3);
                    } else {
                        ShowTv5Str("7", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumEight")) {
                    if (popuboolean) {
                        ShowTv5Str("8", popu.tv3);
                    } else {
                        ShowTv5Str("8", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumNight")) {
                    if (popuboolean) {
                        ShowTv5Str("9", popu.tv3);
                    } else {
                        ShowTv5Str("9", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumZero")) {
                    if (popuboolean) {
                        ShowTv5Str("0", popu.tv3);
                    } else {
                        ShowTv5Str("0", popu.tv4);
                    }
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                // The point key does not raise NumInputadapter, so the next digit can still
                // replace the text when the count is 1.
                if (mode.equals("Numdian")) {
                    if (popuboolean) {
                        OtherShowTv5Str(".", popu.tv3);
                    } else {
                        OtherShowTv5Str(".", popu.tv4);
                    }
                }
                // Cuts off the point and everything after it, for example "12.5" becomes "12".
                if (mode.equals("NumStay")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumStay", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumStay", popu.tv4);
                    }
                }
                // The remaining keys (clear, delete, plus, minus and the two sign keys) pass their
                // mode name to OtherShowTv5Str for the selected field.
                if (mode.equals("NumClear")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumClear", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumClear", popu.tv4);
                    }
                }
                if (mode.equals("NumDelete")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumDelete", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumDelete", popu.tv4);
                    }
                }
                if (mode.equals("NumAdd")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumAdd", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumAdd", popu.tv4);
                    }
                }
                if (mode.equals("NumLess")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumLess", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumLess", popu.tv4);
                    }
                }
                if (mode.equals("NumNegative")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumNegative", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumNegative", popu.tv4);
                    }
                }
                if (mode.equals("NumPositive")) {
                    if (popuboolean) {
                        OtherShowTv5Str("NumPositive", popu.tv3);
                    } else {
                        OtherShowTv5Str("NumPositive", popu.tv4);
                    }
                }
            }
        });

    }

    /**
     * Handles the non-digit keys for one field. On empty text only the sign keys do anything;
     * every other key is ignored until a digit is entered. The plus and minus arithmetic works on
     * the part before the last '.' and keeps the part after it unchanged. They do nothing while
     * that leading part is empty, e.g. on "-" or "-.".
     */
    private void OtherShowTv5Str(String str, TextView tv) {
        String Strpoputv5 = tv.getText().toString();
        // On empty text the NumPositive key makes the field negative (it shows "-" and sets
        // IsPositive false), while the NumNegative key sets IsPositive true and leaves the field
        // empty.
        if (Strpoputv5.equals("")) {
            if (str.equals("NumPositive")) {
                AllSanpDate.IsPositive = false;
                tv.setText(AddNegative(Strpoputv5));
            }
            if (str.equals("NumNegative")) {
                AllSanpDate.IsPositive = true;
                tv.setText(RemoveNegative(Strpoputv5));
            }
        } else {
            if (str.equals("NumClear")) {
                // Clear writes "0" rather than an empty string.
                tv.setText("0");
            }
            if (str.equals(".")) {
                // The point is added only when Dian reports false for the current text.
                if (Dian(Strpoputv5)) {
                    return;
                } else {
                    tv.setText(Strpoputv5 + str);
                }
            }
            if (str.equals("NumStay")) {
                if (Dian(Strpoputv5)) {
                    int idx = Strpoputv5.lastIndexOf(".");
                    String strNum = Strpoputv5.substring(0, idx);
                    tv.setText(strNum);
                }
            }
            if (str.equals("NumDelete")) {
                // Always true here because empty text was handled above. On a sign-only negative
                // value it leaves just the sign, for example "-5" becomes "-".
                if (Strpoputv5.length() > 0) {
                    String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                    tv.setText(result);
                }
            }
            // Which arithmetic runs depends on the shared IsPositive flag, not on whether the text
            // starts with '-'. In positive mode the whole-number part rises by one up to 9999999:
            // "12.50" splits into "12" and ".50" and becomes "13.50".
            if (str.equals("NumAdd") && !RemoveNegative(Strpoputv5).equals("") && !RemoveNegative(Strpoputv5).startsWith(".")) {
                if (AllSanpDate.IsPositive) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());
                        if (Integer.parseInt(strNum) < 9999999) {
                            tv.setText((Integer.parseInt(strNum) + 1) + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 9999999) {
                            tv.setText("9999999" + strbefore);
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv5) < 9999999) {
                            tv.setText((Integer.parseInt(Strpoputv5) + 1 )+ "");
                        }
                        if (Integer.parseInt(Strpoputv5) == 9999999) {
                            tv.setText("9999999");
                        }
                    }
                } else {
                    // In negative mode, adding one shrinks the magnitude: "-3.5" becomes "-2.5".
                    // When the magnitude is 0 the field turns positive ("-0" becomes "1") and the
                    // popup shows the NumNegative key instead of NumPositive.
                    if (Dian(Strpoputv5)) {
                        int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                        String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                        String strbefore = RemoveNegative(Strpoputv5).substring(idx, RemoveNegative(Strpoputv5).length());
                        if (Integer.parseInt(strNum) > 0) {
                            tv.setText("-" + (Integer.parseInt(strNum) - 1) + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 0) {
                            AllSanpDate.IsPositive = true;
                            tv.setText("1" + strbefore);
                            popu.NumPositive.setVisibility(View.GONE);
                            popu.NumNegative.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                            tv.setText("-" + (Integer.parseInt(RemoveNegative(Strpoputv5)) - 1));
                        }
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {

                            AllSanpDate.IsPositive = true;
                            tv.setText("1");
                            popu.NumPositive.setVisibility(View.GONE);
                            popu.NumNegative.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // In positive mode, minus lowers the whole-number part ("3.25" becomes "2.25"). At 0
            // it switches to negative mode, writes "-1" plus any fraction and shows the
            // NumPositive key.
            if (str.equals("NumLess") && !RemoveNegative(Strpoputv5).equals("") && !RemoveNegative(Strpoputv5).startsWith(".")) {
                if (AllSanpDate.IsPositive) {
                    if (Dian(Strpoputv5)) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx);
                        String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());
                        if (Integer.parseInt(strNum) > 0) {
                            tv.setText((Integer.parseInt(strNum) - 1) + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 0) {
                            AllSanpDate.IsPositive = false;
                            tv.setText("-1" + strbefore);
                            popu.NumPositive.setVisibility(View.VISIBLE);
                            popu.NumNegative.setVisibility(View.GONE);
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv5) > 0) {
                            tv.setText((Integer.parseInt(Strpoputv5) - 1) + "");
                        }
                        if (Integer.parseInt(Strpoputv5) == 0) {
                            AllSanpDate.IsPositive = false;
                            tv.setText("-1");
                            popu.NumPositive.setVisibility(View.VISIBLE);
                            popu.NumNegative.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In negative mode, minus grows the magnitude with no cap: "-3" becomes "-4",
                    // and "-0" becomes "-1".
                    if (Dian(Strpoputv5)) {
                        int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                        String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                        String strbefore = RemoveNegative(Strpoputv5).substring(idx, RemoveNegative(Strpoputv5).length());
                        if (Integer.parseInt(strNum) > 0) {
                            tv.setText("-" + (Integer.parseInt(strNum) + 1) + strbefore);
                        }
                        if (Integer.parseInt(strNum) == 0) {
                            tv.setText("-1" + strbefore);
                        }
                    } else {
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                            tv.setText("-" + (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));
                        }
                        if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                            tv.setText("-1");
                        }
                    }
                }
            }
            // On non-empty text the sign keys only add or strip the leading '-' and set
            // IsPositive; unlike the plus and minus rollovers, they leave the popup's sign-key
            // visibility as it is.
            if (str.equals("NumPositive")) {
                AllSanpDate.IsPositive = false;
                tv.setText(AddNegative(Strpoputv5));
            }
            if (str.equals("NumNegative")) {
                AllSanpDate.IsPositive = true;
                tv.setText(RemoveNegative(Strpoputv5));
            }
        }
    }

    /**
     * Enters one digit into the field, using the shared sign mode. The text is replaced when
     * NumInputadapter is 1, when it is empty, or when it is a single character for which Zero
     * holds. Otherwise, without a point the digit is appended only while the text is under 7
     * characters, and after a point only while getdianAfter is under 4. Both Dian tests read the
     * text captured at entry, so at most one append runs.
     */
    private void ShowTv5Str(String str, TextView tv) {


        String Strpoputv5 = tv.getText().toString();
        if (AllSanpDate.IsPositive) {
            if (AllSanpDate.NumInputadapter == 1) {
                tv.setText(str);
            } else {
                if (Strpoputv5.equals("")) {
                    tv.setText(str);
                } else {
                    if (Zero(Strpoputv5) && Strpoputv5.length() == 1) {
                        tv.setText(str);
                    } else {
                        if (!Dian(Strpoputv5)) {
                            if (Strpoputv5.length() < 7) {
                                tv.setText(Strpoputv5 + str);
                            }
                        }
                        if (Dian(Strpoputv5)) {
                            if (getdianAfter(Strpoputv5) < 4) {
                                tv.setText(Strpoputv5 + str);
                            }
                        }
                    }
                }
            }
        } else {
            // Negative mode does the same work on the text with any leading '-' removed and always
            // writes it back with '-'. Plain "12" with key "3" becomes "-123", so a digit forces
            // the field to match the mode.
            if (AllSanpDate.NumInputadapter == 1) {
                tv.setText("-" + str);
            } else {
                if (RemoveNegative(Strpoputv5).equals("")) {
                    tv.setText("-" + str);
                } else {
                    if (Zero(RemoveNegative(Strpoputv5)) && RemoveNegative(Strpoputv5).length() == 1) {
                        tv.setText("-" + str);
                    } else {
                        if (!Dian(RemoveNegative(Strpoputv5))) {
                            if (RemoveNegative(Strpoputv5).length() < 7) {
                                tv.setText("-" + RemoveNegative(Strpoputv5) + str);
                            }
                        }
                        if (Dian(RemoveNegative(Strpoputv5))) {
                            if (getdianAfter(RemoveNegative(Strpoputv5)) < 4) {
                                tv.setText("-" + RemoveNegative(Strpoputv5) + str);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Strips one leading '-' only: "" stays "", "-5" becomes "5" and "--5" becomes "-5".
     */
    private String RemoveNegative(String str) {
        String ChooseNegative = "";
        if (str.equals("")) {
            ChooseNegative = "";
        } else {
            if (str.substring(0, 1).equals("-")) {
                ChooseNegative = str.substring(1, str.length());
            } else {
                ChooseNegative = str;
            }
        }
        return ChooseNegative;

    }
    /**
     * Leaves a value that already starts with '-' as it is; empty text becomes "-" alone.
     */
    private String AddNegative(String str) {
        String ChooseNegative = "";
        if (str.equals("")) {
            ChooseNegative = "-";
        } else {
            if (str.substring(0, 1).equals("-")) {
                ChooseNegative = str;
            } else {
                ChooseNegative = "-" + str;
            }
        }
        return ChooseNegative;
    }
    /**
     * True only when the first character is '-'; empty text counts as not negative.
     */
    private boolean IsNegative(String str) {
        boolean IsNegative = false;
        if (str.equals("")) {
            IsNegative = false;
        } else {
            if (str.substring(0, 1).equals("-")) {
                IsNegative = true;
            } else {
                IsNegative = false;
            }
        }
        return IsNegative;
    }
}
