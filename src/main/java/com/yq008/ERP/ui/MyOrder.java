/*
 * Runs a sales "my orders" screen. onCreate copies the request settings and the selected tab index
 * from the shared AllSanpDate state, then posts one list request. On success the reply's menu and
 * data are stored and message 1 goes to the main-thread handler, which builds the horizontal top
 * menu and shows the fragment for the selected index. Picking a menu item copies that item's
 * request fields into func_value_field, func_method and func_method_url, then hides every fragment
 * and shows or adds the picked one. The tv1 button acts on the shared list of selected order ids.
 * btn1 and btn2 set Userid and message one of the public tab handlers.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售卖 我的订单
 */
public class MyOrder extends StoreLocationAddEmployeeBase implements View.OnClickListener, MyOrderAdapter.SaveEditListener {
    /**
     * One entry per data_menu item, filled in menu order by intview, so an index here is also a
     * menu position and a fragment position.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * These three request fields start from AllSanpDate and are later overwritten with the
     * selected menu item's values by ToprecyclerView.
     */
    public String func_value_field = "";//请求的获取的字段
    public String func_method = "";//请求方式
    public String func_method_url = "";//请求地址
    /**
     * intview reads func_value_field from this array by the same index it uses for hashMaps, which
     * works because hashMaps is parsed from this array.
     */
    JSONArray data_menu = new JSONArray();//顶部菜单
    /**
     * Set to the reply's data on status 1 and to an empty array on status 0.
     */
    public JSONArray data = new JSONArray();//请求返回的数据
    private List<HashMap> hashMaps = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * The six tab fragments are created lazily by setTabSelection and are then kept for hiding and
     * showing.
     */
    private MyOrderTab1 tab1;
    private MyOrderTab2 tab2;
    private MyOrderTab3 tab3;
    private MyOrderTab4 tab4;
    private MyOrderTab5 tab5;
    private MyOrderTab6 tab6;
    private LinearLayout back;//返回
    private TabSzsy_TopAdapter topAdapter;
    private RecyclerView recyclerView1;
    /**
     * Index of the selected menu item. It starts from AllSanpDate.MyOrdepoition and changes on
     * each menu click; btn1 and btn2 use it to choose a handler.
     */
    private int MyOrdepoition = 0;
    private LinearLayout ll_find;
    private LinearLayout ll_all;
    private RadioButton btn1;
    private RadioButton btn2;
    private TextView tvname;
    private LinearLayout bottom;
    private TextView tv1;

    /**
     * Empty after btn1 and set to UserData.user_id after btn2, in each case before the tab handler
     * is messaged.
     */
    public String Userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder);
        StatusBarUtil.setTransparentForImageViewInFragment(MyOrder.this, null);
            /*
        添加Activity到堆栈
         */
        TabActivityActivityData.AddActivity(MyOrder.this);
        ActivityScreenAdaptation();//屏幕适配
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // The handlers are created before the request is sent, so btn1 and btn2 never find them
        // null.
        tab1handler1 = new Handler();
        tab1handler2 = new Handler();
        tab1handler3 = new Handler();
        tab1handler4 = new Handler();
        tab1handler5 = new Handler();
        tab1handler6 = new Handler();
        // Clears order ids left over from an earlier visit, so the merge action starts with no
        // selection.
        AllSanpDate.MyOrder_id_list.clear();
        fragmentManager = getSupportFragmentManager();
        MyOrdepoition = AllSanpDate.MyOrdepoition;
        func_value_field = AllSanpDate.func_value_field;
        func_method = AllSanpDate.func_method;
        func_method_url = AllSanpDate.func_method_url;
        // Publishes this screen's request method back to the shared state.
        AllSanpDate.MyOrderfunc_method = func_method;
        AllSanpDate.PaymentVoucherActivityType = "1";
        // Sent last, because the request reads the fields set just above.
        SalesOrderList();
    }

    /**
     * Posts the order-list request. Status 1 stores the menu and data, status 0 stores the menu
     * with empty data, and any other status shows the message and calls ForcedExit. A
     * JSONException is only printed, so the menu is never built.
     */
    private void SalesOrderList() {
        // The created object is discarded; only its constructor runs, with the current URL.
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        // The target shop's company id is sent only when ShowERP is false.
        if (!AllSanpDate.ShowERP) {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);//shop_company_id 将要切换的公司店铺
        }
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject Retvalue = jObj.getJSONObject("retvalue");
                        if (Retvalue.getInt("status") == 1) {
                            data_menu = Retvalue.getJSONArray("data_menu");
                            // fastjson turns each menu object into a HashMap so intview can read
                            // its fields by key.
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = Retvalue.getJSONArray("data");
                            // Building the views is posted through the handler, so intview runs in
                            // the main looper after this callback returns.
                            handler.sendEmptyMessage(1);
                        } else if (Retvalue.getInt("status") == 0) {
                            data_menu = Retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = new JSONArray();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (Retvalue.getString("msg") != null && !Retvalue.getString("msg").equals("")) {
                                BToast.showText(act, Retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Always returns result code 20 with "MallActivityTab1" as data, then closes.
     */
    public void setRoutback() {
        Intent intent = new Intent();
        intent.putExtra("data", "MallActivityTab1");//将计算的值回传回去
        setResult(20, intent);
        finish();
    }

    /**
     * With no caller name, the given data is returned with code 20. For MallActivityTab4 or
     * ErpShopCart an empty string is returned instead. Any other name is passed to AllBack.
     */
    public void back(String data) {
        if (AllSanpDate.MyOrderActivity.equals("")) {
            Intent intent = new Intent();
            intent.putExtra("data", data);//将计算的值回传回去
            setResult(20, intent);
            finish();
        } else {
            if (AllSanpDate.MyOrderActivity.equals("MallActivityTab4") || AllSanpDate.MyOrderActivity.equals("ErpShopCart")) {
                Intent intent = new Intent();
                intent.putExtra("data", "");//将计算的值回传回去
                setResult(20, intent);
                finish();
            } else {
                AllBack(AllSanpDate.MyOrderActivity);
            }
        }
    }

    /*
   初始化布局
    */
    private void intview() {
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.OrderName);

        tvname.setVisibility(View.GONE);
        ll_all.setVisibility(View.VISIBLE);

        bottom = (LinearLayout) findViewById(R.id.bottom);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);

        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        // Each menu entry must carry menu_name, since toString is called on it with no null check.
        // func_method and func_method_url may be missing and then keep their defaults.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            }

            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            }

            try {
                // isNull is true for both a missing key and JSON null. A value that is not an
                // array throws, is caught, and leaves the field at its default.
                if (!data_menu.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data_menu.getJSONObject(i).getJSONArray("func_value_field").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bigItem.viewType = 10;
            TopList.add(bigItem);
        }
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, RecyclerView.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        // The adapter is given the screen width and the item count, e.g. 6 items across a
        // 1080-pixel screen.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        recyclerView1.setAdapter(topAdapter);
        // The request fields are copied from the preselected item before it is highlighted.
        // MyOrdepoition must be less than TopList.size(), or get() throws.
        ToprecyclerView(MyOrdepoition);

        topAdapter.setSelectedPosition(MyOrdepoition);
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The selection and the bottom bar are cleared first, so ids picked on the
                // previous tab are not merged under the new one.
                MyOrdepoition = i;
                AllSanpDate.MyOrder_id_list.clear();
                bottom.setVisibility(View.GONE);
                topAdapter.setSelectedPosition(i);
                linearLayoutManager.smoothScrollToPosition(recyclerView1, new RecyclerView.State(), i);
                ToprecyclerView(i);
                // The index is passed as a string; e.g. item 2 shows tab3.
                setTabSelection("" + i);
            }
        });
    }

    /**
     * Only copies the item's request fields; no request is sent here.
     */
    private void ToprecyclerView(int i) {
        func_value_field = TopList.get(i).func_value_field;
        func_method = TopList.get(i).func_method;
        func_method_url = TopList.get(i).func_method_url;
    }

    /*
    底部显示和设置文本
     */

    private void Showbottom() {
        // Position 0 always hides the bar. Other positions show it only when at least two orders
        // are selected, and set its label by position; e.g. position 3 with 2 ids shows "合并上传".
        if (AllSanpDate.MyOrdepoition == 0) {
            bottom.setVisibility(View.GONE);
        } else {
            if (AllSanpDate.MyOrder_id_list.size() < 2) {
                bottom.setVisibility(View.GONE);
            } else {
                bottom.setVisibility(View.VISIBLE);
            }
            if (AllSanpDate.MyOrdepoition == 1 || AllSanpDate.MyOrdepoition == 2 || AllSanpDate.MyOrdepoition == 5) {
                tv1.setText("合并确认");
            }
            if (AllSanpDate.MyOrdepoition == 3 || AllSanpDate.MyOrdepoition == 4) {
                tv1.setText("合并上传");
            }
            if (AllSanpDate.MyOrdepoition == 6) {
                tv1.setText("合并评论");
            }
        }

    }


    /**
     * Positions "0" to "5" map to tab1 to tab6. Any other string leaves every fragment hidden. A
     * fragment is added to fl_content on its first visit and shown on later visits.
     */
    public void setTabSelection(String poition) {
// 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment
        hideFragments(transaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new MyOrderTab1();
                transaction.add(R.id.fl_content, tab1);
            } else {
                transaction.show(tab1);
            }
        }

        if (poition.equals("1")) {
            if (tab2 == null) {
                tab2 = new MyOrderTab2();
                transaction.add(R.id.fl_content, tab2);
            } else {
                transaction.show(tab2);
            }
        }
        if (poition.equals("2")) {
            if (tab3 == null) {
                tab3 = new MyOrderTab3();
                transaction.add(R.id.fl_content, tab3);
            } else {
                transaction.show(tab3);
            }
        }

        if (poition.equals("3")) {
            if (tab4 == null) {
                tab4 = new MyOrderTab4();
                transaction.add(R.id.fl_content, tab4);
            } else {
                transaction.show(tab4);
            }
        }

        if (poition.equals("4")) {
            if (tab5 == null) {
                tab5 = new MyOrderTab5();
                transaction.add(R.id.fl_content, tab5);
            } else {
                transaction.show(tab5);
            }
        }

        if (poition.equals("5")) {
            if (tab6 == null) {
                tab6 = new MyOrderTab6();
                transaction.add(R.id.fl_content, tab6);
            } else {
                transaction.show(tab6);
            }
        }


        // commitAllowingStateLoss does not throw if the state is already saved, but this change
        // may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }

        if (tab2 != null) {
            transaction.hide(tab2);
        }

        if (tab3 != null) {
            transaction.hide(tab3);
        }


        if (tab4 != null) {
            transaction.hide(tab4);
        }

        if (tab5 != null) {
            transaction.hide(tab5);
        }

        if (tab6 != null) {
            transaction.hide(tab6);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back(""), the same path as the on-screen back
        // button. Every other key returns false.
        boolean flage = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                flage = true;
                back("");
                break;
        }
        return flage;
    }
    public Handler tab1handler1 = null;
    public Handler tab1handler2 = null;
    public Handler tab1handler3 = null;

    public Handler tab1handler4 = null;
    public Handler tab1handler5 = null;
    public Handler tab1handler6 = null;

    /**
     * Message 1 builds the menu and shows the tab stored in AllSanpDate.MyOrdepoition. intview
     * appends to TopList without clearing it, so this message is handled once per screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setTabSelection("" + AllSanpDate.MyOrdepoition);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // This uses the shared AllSanpDate.MyOrdepoition, not the local index. For
                    // positions 1 and 2 the selected ids go as JSON with the position as status;
                    // e.g. position 2 sends status "2".
                    if (AllSanpDate.MyOrdepoition == 1 || AllSanpDate.MyOrdepoition == 2) {
                        String Order_id_list = listtoJson(AllSanpDate.MyOrder_id_list);
                        String status = AllSanpDate.MyOrdepoition + "";
                        SalesOrderStatusEdit(Order_id_list, status);
                    }

                    // Position 3 opens PaymentVoucher and position 4 opens UploadExpressOrder.
                    // Each first records this screen as the caller, and this activity then
                    // finishes.
                    if (AllSanpDate.MyOrdepoition == 3) {
                        AllSanpDate.PaymentVoucherActivity = "MyOrder";
                        AllSanpDate.OrderDetailsMethod = "SalesOrderList";
                        openActivityandfinish(PaymentVoucher.class, "PaymentVoucher");
                    }
                    if (AllSanpDate.MyOrdepoition == 4) {
                        AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
                        openActivityandfinish(UploadExpressOrder.class, "UploadExpressOrder");
                    }

                    if (AllSanpDate.MyOrdepoition == 6) {
                    }

                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // btn1 clears the user filter before telling the current tab. Positions 3, 4
                    // and 5 all message tab1handler4.
                    Userid = "";
                    if (MyOrdepoition == 0) {
                        tab1handler1.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 1) {
                        tab1handler2.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 2) {
                        tab1handler3.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 3) {
                        tab1handler4.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 4) {
                        tab1handler4.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 5) {
                        tab1handler4.sendEmptyMessage(0);
                    }
                }
                break;

            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // btn2 filters by the logged-in user's id and then messages the tab chosen by
                    // the same index rules as btn1.
                    Userid = UserData.user_id;
                    if (MyOrdepoition == 0) {
                        tab1handler1.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 1) {
                        tab1handler2.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 2) {
                        tab1handler3.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 3) {
                        tab1handler4.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 4) {
                        tab1handler4.sendEmptyMessage(0);
                    } else if (MyOrdepoition == 5) {
                        tab1handler4.sendEmptyMessage(0);
                    }
                }
                break;
        }
    }

    /**
     * Sends the selected order ids with a status. On status 1 it clears the selection, hides the
     * bar and resets the request fields for the current item, then shows any message. On status 0
     * it only shows the message. Any other status shows the message and calls ForcedExit.
     */
    private void SalesOrderStatusEdit(String order_id_list, String status) {//确认合并
        Map<String, String> pas = initParams("SalesOrderStatusEdit");
        pas.put("order_id_list", order_id_list);
        pas.put("status", status);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject Retvalue = jObj.getJSONObject("retvalue");
                        if (Retvalue.getInt("status") == 1) {
                            AllSanpDate.MyOrder_id_list.clear();
                            bottom.setVisibility(View.GONE);
                            ToprecyclerView(MyOrdepoition);
                            if (!Retvalue.getString("msg").equals("")) {
                                BToast.showText(act, Retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (Retvalue.getInt("status") == 0) {
                            if (!Retvalue.getString("msg").equals("")) {
                                BToast.showText(act, Retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (Retvalue.getString("msg") != null && !Retvalue.getString("msg").equals("")) {
                                BToast.showText(act, Retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Reused as the loop variable in intview; a new object is assigned on each pass, so the
     * entries in TopList stay distinct.
     */
    private Tab5TopData bigItem;

    @Override
    public void SaveEdit(int po, String Msg) {
        BToast.showText(act, Msg, AllSanpDate.BToastTime, "no");
    }

    /**
     * Returns the default display's width in pixels, which is given to the top menu adapter.
     */
    private int getWindowsWidth() {
        int screenWidth = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }
}
