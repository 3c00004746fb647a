/*
 * Shows an activity-product shopping cart that is fetched from the server and lets the user select
 * items, change quantities and check out. The RelationTrolleyList reply is stored in the field
 * data and handed to the handler. setData flattens it into contentList, which holds header rows
 * (viewType 7) and item rows (viewType 6) linked by firstid, and the adapter displays that list.
 * Every selection or quantity change rebuilds contentList by copying through newcontentList with a
 * SetNewData overload and then SetNewData2, calls replaceData and recomputes the selected total.
 * Checkout creates an order, opens payment (request 200), then a follow-up screen (400), and then
 * reloads the cart; values pass between screens through static AllSanpDate fields.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallActivityTab4Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every clickable view it binds and as the scroll listener that
 * swaps title text colors.
 */
public class WonderfulActivitiesOShopCart extends StoreLocationAddEmployeeBase implements View.OnClickListener,
        RecyclerScrollView.ScrollViewListener {
    private MallActivityTab4Adapter adapter;
    /**
     * The flattened rows the adapter shows; each change assigns a new list instance here instead
     * of editing rows in place, and the adapter position i indexes straight into it.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Scratch buffer for the SetNewData overloads, which append to it; it must be cleared before
     * each use or rows would appear twice.
     */
    private List<Tab1RecyclerViewData> newcontentList = new ArrayList<>();
    private List<String> trolley_id_list = new ArrayList<>();

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tvmoney;
    private TextView tvmoneynum;
    private LinearLayout ll_air;
    private LinearLayout ll_delete;
    private LinearLayout ll_Settlement;
    private LinearLayout ll_bottomone;
    private LinearLayout ll_bottomtow;
    private LinearLayout ll_tv1;
    private LinearLayout ll_tv2;
    private RecyclerView recyclerView;
    private RecyclerScrollView scrollview;
    private RelativeLayout top;
    private RelativeLayout rl_back;
    private LinearLayout back;
    private LinearLayout ll_look;
    private CheckBox checkBox;
    private LinearLayout ll_checkBox;
    /**
     * Scroll offset past which onScrollChanged switches to the second set of title colors.
     */
    private int topHeight;
    /**
     * Raw group array from the last RelationTrolleyList reply; setData reads it, and the
     * select-all click checks its length to decide whether the cart has items.
     */
    JSONArray data = new JSONArray();

    private String count_sp = "0";//活动中总数量
    private String count_choice_sp = "";//选择活动中的数量
    private String sum_sp_number = "";//选择活动中的单品数量
    private String sum_sp_jine = "0.00";//选择活动中的金额

    /**
     * Only the back button and the empty-state layout are bound here; every other view is bound in
     * intview once the first cart reply arrives, so those fields stay null until message 1 is
     * handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesshopcart);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_air = (LinearLayout) findViewById(R.id.ll_air);
        // Argument "1" makes the reply post message 1, which performs the one-time view and
        // adapter setup.
        RelationTrolleyList("1");
    }
    /**
     * Created on the activity's thread, so the network callbacks hand UI work to it. Message 1 is
     * the first load and binds views; message 2 is a reload after payment that rebuilds the rows
     * and clears every selection. After either one, the shared tail below switches between the
     * list and the empty state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                try {
                    contentList = new ArrayList<>();
                    setData();
                    adapter.replaceData(contentList);
                    checkBox.setChecked(false);
                    // setData marks every row unselected, so this always shows "0.00" after a
                    // reload.
                    tvmoney.setText(getMoney("" + setcheckBoxMoney(contentList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs after both messages. An empty list resets the header counts and totals to zero,
            // unchecks select-all and swaps in the empty-state backgrounds.
            if (contentList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                ll_air.setVisibility(View.GONE);
            } else {
                checkBox.setChecked(false);
                recyclerView.setVisibility(View.GONE);
                ll_air.setVisibility(View.VISIBLE);
                rl_back.setBackground(act.getResources().getDrawable(R.color.backgroundGray));
                top.setBackground(act.getResources().getDrawable(R.drawable.mallactivitytab4_back2));
                tv2.setText("共0件参加活动产品");
                tv5.setText("0");
                tvmoney.setText("0.00");
                tvmoneynum.setText("0");
            }

            super.handleMessage(msg);
        }
    };

    private void setRefreshListener() {
    }

    /**
     * str decides which handler message the reply posts: "1" for first load, "2" for reload; any
     * other value fetches without updating the screen. A non-1 status empties data so the empty
     * state shows instead of old rows. A JSONException, such as a missing retvalue, is printed and
     * no message is sent.
     */
    private void RelationTrolleyList(String str) {
        // Each request method constructs a ConfigUrl with its endpoint constant before building
        // parameters; this one and RelationCreateOrder use URLApi, while AppMenuShopRelationEdit
        // uses PublicapiURL.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("RelationTrolleyList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {//请求数据成功
                        data = retvalue.getJSONArray("data");
                        if (str.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (str.equals("2")) {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        data = new JSONArray();
                        if (str.equals("1")) {
                            handler.sendEmptyMessage(1);
                        } else if (str.equals("2")) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run after data is filled, because it calls setData before creating the adapter. It
     * binds the remaining views, fills the initial header texts and registers the adapter's row
     * callbacks, each of which reads rows by adapter position from contentList.
     */
    private void intview() {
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
        tv2.setText("共" + count_sp + "件商品");
        tv5.setText(count_sp);
        tvmoney.setText(sum_sp_jine);
        tvmoneynum.setText(count_choice_sp);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //初始化数据
        try {
            // A JSONException here is printed, and the adapter then starts with whatever rows were
            // added before the failure.
            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MallActivityTab4Adapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.replaceData(contentList);
        // Item checkbox. It flips one item, then syncs that item's group header and the select-all
        // box. Example: group "0" holds items A (chosen) and B (not chosen); clicking B chooses
        // it, setcheckBox(list, "0") becomes true, so header 0 is chosen too, and select-all turns
        // on only if every other row is also chosen.
        adapter.SetOnItemTowCheckBoxClickListener(new MallActivityTab4Adapter.OnItemTowCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                // SetNewData appends, so skipping this clear would double the rows.
                newcontentList.clear();
                // The new choice is the opposite of the current one; first=false limits the change
                // to the row at index i.
                if (contentList.get(i).choice) {
                    SetNewData(contentList, newcontentList, i, false, false);
                } else {
                    SetNewData(contentList, newcontentList, i, false, true);
                }
                contentList = new ArrayList<>();
                SetNewData2(newcontentList, contentList);
                adapter.replaceData(contentList);

                //设置一级选择按钮变化
                if (setcheckBox(contentList, contentList.get(i).firstid)) {
                    newcontentList.clear();
                    SetNewData(contentList, newcontentList, contentList.get(i).firstid, true);
                    contentList = new ArrayList<>();
                    SetNewData2(newcontentList, contentList);
                    adapter.replaceData(contentList);
                } else {
                    newcontentList.clear();
                    SetNewData(contentList, newcontentList, contentList.get(i).firstid, false);
                    contentList = new ArrayList<>();
                    SetNewData2(newcontentList, contentList);
                    adapter.replaceData(contentList);
                }
                // The select-all state counts every row, headers included.
                if (setcheckBox(contentList)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                tvmoney.setText(getMoney("" + setcheckBoxMoney(contentList)));
            }
        });
        // Header checkbox. With first=true, the header at index i and every item sharing its
        // firstid get the new choice. Example: unchecked header "1" with items C and D makes C, D
        // and the header all chosen, and the total then adds their amounts.
        adapter.SetOnItemOneCheckBoxClickListener(new MallActivityTab4Adapter.OnItemOneCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                newcontentList.clear();
                if (contentList.get(i).choice) {
                    SetNewData(contentList, newcontentList, i, true, false);
                } else {
                    SetNewData(contentList, newcontentList, i, true, true);
                }
                contentList = new ArrayList<>();
                SetNewData2(newcontentList, contentList);
                adapter.replaceData(contentList);

                //设置全选按钮变化
                if (setcheckBox(contentList)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                tvmoney.setText(getMoney("" + setcheckBoxMoney(contentList)));
            }
        });

        // Sends the current quantity plus one to the server. The row changes only when the reply
        // comes back, through AppMenuShopRelationEdit. sp_number must be an integer string, or
        // parseInt throws.
        adapter.SetOnItemAddClickListener_(new MallActivityTab4Adapter.OnItemAddClickListener_() {
            @Override
            public void onItemClick(int i, TextView tvnum, TextView tv7, TextView tv9) {
                int num = Integer.parseInt(contentList.get(i).sp_number);
                int sp_number = num + 1;
                // Passing an empty valid_time_start leaves that parameter out of the request.
                AppMenuShopRelationEdit(i, contentList.get(i).id, "" + sp_number, "");

            }
        });

        // Quantity cannot go below 1 from this button. For example, 2 sends "1", while a quantity
        // of 1 only shows a toast.
        adapter.SetOnItemLessClickListener_(new MallActivityTab4Adapter.OnItemLessClickListener_() {
            @Override
            public void onItemClick(int i, TextView tvnum, TextView tv7, TextView tv9) {
                if (Integer.parseInt(contentList.get(i).sp_number) > 1) {
                    int num = Integer.parseInt(contentList.get(i).sp_number);
                    int sp_number = num - 1;
                    AppMenuShopRelationEdit(i, contentList.get(i).id, "" + sp_number, "");
                } else {
                    BToast.showText(act, "购买数量不能少于一个", AllSanpDate.BToastTime, "no");
                }
            }
        });
        // Copies the row's index and fields into static AllSanpDate fields before opening the
        // popup with request 100; onActivityResult reads the index, id and time back from those
        // statics to send the edit.
        adapter.SetOnItemNextClickListener(new MallActivityTab4Adapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.WonderfulActivitiesOShopCartpoitionr = i;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Poputype = "1";
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start = contentList.get(i).valid_time_start;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_start = contentList.get(i).valid_date_start;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_end = contentList.get(i).valid_date_end;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice = contentList.get(i).price;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit = contentList.get(i).sp_unit;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_number = contentList.get(i).sp_number;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuamount = contentList.get(i).amount;
                AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid = contentList.get(i).id;
                Intent intent = new Intent(act, WonderfulActivitiesDrugDelivery2Popu.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    //按数量计算总金额
    private String getMoney(String money, int num) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(mul(Double.parseDouble(money), Double.parseDouble("" + num)));
    }

    /**
     * Formats a numeric string to two decimals, so "15.7" becomes "15.70" and "0.0" becomes
     * "0.00". A non-numeric string makes parseDouble throw.
     */
    private String getMoney(String money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Double.parseDouble(money));
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        // Going through Double.toString multiplies the shortest decimal forms: 0.1 × 3 becomes 0.1
        // × 3.0 = 0.30, which converts back to 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确加法计算的add方法
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static Double add(Double v1, Double v2) {
        // Adds the decimal string forms, so 0.1 + 0.2 yields 0.3 instead of 0.30000000000000004. A
        // null argument throws on toString.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return new Double(b1.add(b2).doubleValue());
    }

    /**
     * Flattens data group by group into one header row followed by its item rows, all unselected,
     * each tagged with firstid equal to the group index as a string. Example: groups
     * [{children:[A,B]}, {children:[C]}] produce H0, A, B, H1, C, with firstid "0", "0", "0", "1",
     * "1" and intimg -1, 0, 1 on A, B, C.
     */
    private void setData() throws JSONException {
        contentList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // The whole array is parsed into maps here, and only entry i is read on each pass.
            List<HashMap> Datas = JSON.parseArray(data.toString(), HashMap.class);
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 7;
            if (Datas.get(i).get("name") != null) {
                bigItem.name = Datas.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            if (Datas.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = Datas.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (Datas.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url_open = Datas.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.menu_icon_url_open = "";
            }

            bigItem.firstid = "" + i;
            bigItem.choice = false;
            contentList.add(bigItem);

            // Children are read through org.json, so a group without a "children" array throws
            // JSONException out to the caller, leaving the rows added so far.
            JSONArray children = data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren2 = JSON.parseArray(children.toString(), HashMap.class);
            for (int z = 0; z < hashMapschildren2.size(); z++) {
                Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 6;
                // id is read without a null check, unlike the other fields; an item missing "id"
                // throws NullPointerException.
                bigItem1.id = hashMapschildren2.get(z).get("id").toString();

                if (hashMapschildren2.get(z).get("name") != null) {
                    bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                } else {
                    bigItem1.name = "";
                }
                if (hashMapschildren2.get(z).get("menu_icon_url_open") != null) {
                    bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                } else {
                    bigItem1.menu_icon_url_open = "";
                }

                if (hashMapschildren2.get(z).get("relation_id") != null) {
                    bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                } else {
                    bigItem1.relation_id = "";
                }

                if (hashMapschildren2.get(z).get("price") != null) {
                    bigItem1.price = hashMapschildren2.get(z).get("price").toString();
                } else {
                    bigItem1.price = "";
                }

                if (hashMapschildren2.get(z).get("amount") != null) {
                    bigItem1.amount = hashMapschildren2.get(z).get("amount").toString();
                } else {
                    bigItem1.amount = "";
                }

                if (hashMapschildren2.get(z).get("sp_number") != null) {
                    bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                } else {
                    bigItem1.sp_number = "";
                }

                if (hashMapschildren2.get(z).get("sp_unit") != null) {
                    bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                } else {
                    bigItem1.sp_unit = "";
                }

                if (hashMapschildren2.get(z).get("valid_date_start") != null) {
                    bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
                } else {
                    bigItem1.valid_date_start = "";
                }

                if (hashMapschildren2.get(z).get("valid_date_end") != null) {
                    bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
                } else {
                    bigItem1.valid_date_end = "";
                }

                if (hashMapschildren2.get(z).get("valid_time_start") != null) {
                    bigItem1.valid_time_start = hashMapschildren2.get(z).get("valid_time_start").toString();
                } else {
                    bigItem1.valid_time_start = "";
                }

                bigItem1.firstid = "" + i;
                bigItem1.choice = false;

                // Only the last item of a group carries the group index in intimg; every earlier
                // item gets -1.
                if ((z + 1) == hashMapschildren2.size()) {
                    bigItem1.intimg = i;
                } else {
                    bigItem1.intimg = -1;
                }
                contentList.add(bigItem1);
            }

        }
    }

    /**
     * 增加天数，并获取增加后的时间字符串
     *
     * @param time 时间字符串
     * @param num  要增加多少天
     */
    public static String mgetUpDay(String time, int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + num);
        return sdf.format(calendar.getTime());  // 增加num天后的时间
    }

    //判断一级选择情况
    private boolean setcheckBox(List<Tab1RecyclerViewData> contentList, String firstid) {
        boolean setcheckBox = true;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 6 && firstid.equals(contentList.get(i).firstid)) {
                if (contentList.get(i).choice == false) {
                    setcheckBox = false;
                    break;
                }

            }
        }
        return setcheckBox;
    }

    //判断全选按钮情况
    private boolean setcheckBox(List<Tab1RecyclerViewData> contentList) {
        boolean setcheckBox = true;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).choice == false) {
                setcheckBox = false;
                break;
            }
        }
        return setcheckBox;
    }

    //计算选中产品的总金额
    private double setcheckBoxMoney(List<Tab1RecyclerViewData> contentList) {
        double setcheckBoxMoney = 0.00;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 6) {
                if (contentList.get(i).choice == true) {
                    setcheckBoxMoney = add(setcheckBoxMoney, Double.parseDouble(contentList.get(i).amount));
                }
            }
        }
        return setcheckBoxMoney;
    }

    //更改全部选择
    private void SetNewData(List<Tab1RecyclerViewData> oldList, List<Tab1RecyclerViewData> newList, boolean choice) {
        for (int i = 0; i < oldList.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            if (oldList.get(i).viewType == 7) {
                bigItem.viewType = 7;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_label = oldList.get(i).menu_icon_label;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.choice = choice;
                newList.add(bigItem);
            }
            if (oldList.get(i).viewType == 6) {
                bigItem.viewType = 6;
                bigItem.amount = oldList.get(i).amount;
                bigItem.sp_number = oldList.get(i).sp_number;
                bigItem.id = oldList.get(i).id;
                bigItem.name = oldList.get(i).name;
                bigItem.choice = choice;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.relation_id = oldList.get(i).relation_id;
                bigItem.price = oldList.get(i).price;
                bigItem.sp_unit = oldList.get(i).sp_unit;
                bigItem.valid_date_start = oldList.get(i).valid_date_start;
                bigItem.valid_date_end = oldList.get(i).valid_date_end;
                bigItem.valid_time_start = oldList.get(i).valid_time_start;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.intimg = oldList.get(i).intimg;
                newList.add(bigItem);
            }
        }
    }

    /**
     * Sets choice only on the header whose firstid equals first; items keep their own choice. It
     * syncs a header after one of its items is toggled.
     */
    private void SetNewData(List<Tab1RecyclerViewData> oldList, List<Tab1RecyclerViewData> newList, String first, boolean choice) {
        for (int i = 0; i < oldList.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            if (oldList.get(i).viewType == 7) {
                bigItem.viewType = 7;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_label = oldList.get(i).menu_icon_label;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.firstid = oldList.get(i).firstid;
                if (bigItem.firstid.equals(first)) {
                    bigItem.choice = choice;
                } else {
                    bigItem.choice = oldList.get(i).choice;
                }
                newList.add(bigItem);
            }
            if (oldList.get(i).viewType == 6) {
                bigItem.viewType = 6;
                bigItem.amount = oldList.get(i).amount;
                bigItem.sp_number = oldList.get(i).sp_number;
                bigItem.id = oldList.get(i).id;
                bigItem.name = oldList.get(i).name;
                bigItem.choice = oldList.get(i).choice;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.relation_id = oldList.get(i).relation_id;
                bigItem.price = oldList.get(i).price;
                bigItem.sp_unit = oldList.get(i).sp_unit;
                bigItem.valid_date_start = oldList.get(i).valid_date_start;
                bigItem.valid_date_end = oldList.get(i).valid_date_end;
                bigItem.valid_time_start = oldList.get(i).valid_time_start;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.intimg = oldList.get(i).intimg;
                newList.add(bigItem);
            }
        }
    }

    /**
     * With first=true, headers are matched by list index and items by the firstid of the row at
     * poition, so a header click covers its whole group. With first=false, only the item at index
     * poition changes.
     */
    private void SetNewData(List<Tab1RecyclerViewData> oldList, List<Tab1RecyclerViewData> newList, int poition, boolean first, boolean choice) {
        for (int i = 0; i < oldList.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            if (oldList.get(i).viewType == 7) {
                bigItem.viewType = 7;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_label = oldList.get(i).menu_icon_label;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.firstid = oldList.get(i).firstid;
                if (first) {
                    if (i == poition) {
                        bigItem.choice = choice;
                    } else {
                        bigItem.choice = oldList.get(i).choice;
                    }
                } else {
                    bigItem.choice = oldList.get(i).choice;
                }
                newList.add(bigItem);
            }
            if (oldList.get(i).viewType == 6) {
                bigItem.viewType = 6;
                bigItem.firstid = oldList.get(i).firstid;

                if (first) {
                    if (bigItem.firstid.equals(oldList.get(poition).firstid)) {
                        bigItem.choice = choice;
                    } else {
                        bigItem.choice = oldList.get(i).choice;
                    }
                } else {
                    if (i == poition) {
                        bigItem.choice = choice;
                    } else {
                        bigItem.choice = oldList.get(i).choice;
                    }
                }

                bigItem.amount = oldList.get(i).amount;
                bigItem.sp_number = oldList.get(i).sp_number;
                bigItem.id = oldList.get(i).id;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.relation_id = oldList.get(i).relation_id;
                bigItem.price = oldList.get(i).price;
                bigItem.sp_unit = oldList.get(i).sp_unit;
                bigItem.valid_date_start = oldList.get(i).valid_date_start;
                bigItem.valid_date_end = oldList.get(i).valid_date_end;
                bigItem.valid_time_start = oldList.get(i).valid_time_start;
                bigItem.intimg = oldList.get(i).intimg;
                newList.add(bigItem);
            }
        }
    }

    /**
     * Patches the item at index poition with the server's quantity, amount and date range; choice
     * and every other field carry over, so a quantity change keeps the selection.
     */
    private void SetNewData(List<Tab1RecyclerViewData> oldList, List<Tab1RecyclerViewData> newList, int poition,
                            String sp_number, String amount, String valid_data_end, String valid_date_start) {
        for (int i = 0; i < oldList.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            if (oldList.get(i).viewType == 7) {
                bigItem.viewType = 7;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_label = oldList.get(i).menu_icon_label;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.choice = oldList.get(i).choice;
                newList.add(bigItem);
            }
            if (oldList.get(i).viewType == 6) {
                bigItem.viewType = 6;
                if (i == poition) {
                    bigItem.amount = amount;
                    bigItem.sp_number = sp_number;
                    bigItem.valid_date_end = valid_data_end;
                    bigItem.valid_date_start = valid_date_start;
                } else {
                    bigItem.amount = oldList.get(i).amount;
                    bigItem.sp_number = oldList.get(i).sp_number;
                    bigItem.valid_date_end = oldList.get(i).valid_date_end;
                    bigItem.valid_date_start = oldList.get(i).valid_date_start;
                }
                bigItem.id = oldList.get(i).id;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.relation_id = oldList.get(i).relation_id;
                bigItem.price = oldList.get(i).price;
                bigItem.choice = oldList.get(i).choice;
                bigItem.sp_unit = oldList.get(i).sp_unit;
                bigItem.valid_time_start = oldList.get(i).valid_time_start;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.intimg = oldList.get(i).intimg;
                newList.add(bigItem);
            }
        }
    }

    /**
     * Straight copy that keeps each field the copiers set. It moves the scratch result into a
     * fresh contentList, so newcontentList can be cleared and reused on the next change.
     */
    private void SetNewData2(List<Tab1RecyclerViewData> oldList, List<Tab1RecyclerViewData> newList) {
        for (int i = 0; i < oldList.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            if (oldList.get(i).viewType == 7) {
                bigItem.viewType = 7;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_label = oldList.get(i).menu_icon_label;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.choice = oldList.get(i).choice;
                newList.add(bigItem);
            }
            if (oldList.get(i).viewType == 6) {
                bigItem.viewType = 6;
                bigItem.id = oldList.get(i).id;
                bigItem.name = oldList.get(i).name;
                bigItem.menu_icon_url_open = oldList.get(i).menu_icon_url_open;
                bigItem.relation_id = oldList.get(i).relation_id;
                bigItem.price = oldList.get(i).price;
                bigItem.amount = oldList.get(i).amount;
                bigItem.sp_number = oldList.get(i).sp_number;
                bigItem.sp_unit = oldList.get(i).sp_unit;
                bigItem.valid_date_start = oldList.get(i).valid_date_start;
                bigItem.valid_date_end = oldList.get(i).valid_date_end;
                bigItem.valid_time_start = oldList.get(i).valid_time_start;
                bigItem.firstid = oldList.get(i).firstid;
                bigItem.choice = oldList.get(i).choice;
                bigItem.intimg = oldList.get(i).intimg;
                newList.add(bigItem);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            // ll_tv1 and ll_tv2 swap which bottom bar is visible. Only the toggle left visible
            // keeps a click listener, so a hidden one cannot fire.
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
            // Flips every row against the current box state: when checked, everything is cleared;
            // otherwise everything is chosen. The guard uses data rather than contentList.
            case R.id.ll_checkBox:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //判断是否有购物车产品列表
                    if (data.length() > 0) {
                        newcontentList.clear();
                        if (checkBox.isChecked()) {
                            SetNewData(contentList, newcontentList, false);
                        } else {
                            SetNewData(contentList, newcontentList, true);
                        }
                        contentList = new ArrayList<>();
                        SetNewData2(newcontentList, contentList);
                        adapter.replaceData(contentList);

                        //设置全选按钮变化
                        if (setcheckBox(contentList)) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        tvmoney.setText(getMoney("" + setcheckBoxMoney(contentList)));
                    } else {
                        BToast.showText(act, "购物车无产品", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            // Collects ids of chosen item rows only, since headers carry no id, and sends them
            // through listtoJson to create the order. With nothing chosen it shows a toast
            // instead.
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    List<String> chosenIds = new ArrayList<>();
                    if (contentList.size() > 0) {
                        for (int i = 0; i < contentList.size(); i++) {
                            if (contentList.get(i).choice == true && contentList.get(i).viewType == 6) {
                                chosenIds.add(contentList.get(i).id);
                            }
                        }
                    }
                    if (chosenIds.size() > 0) {
                        RelationCreateOrder(listtoJson(chosenIds));
                    } else {
                        BToast.showText(act, "您还未选中产品", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            // Behaves exactly like the back button and closes the screen.
            case R.id.ll_look:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_delete:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                }
                break;
            default:
        }
    }

    //购物车数量修改
    private void AppMenuShopRelationEdit(int poition, String id, String sp_number, String valid_time_start) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopRelationEdit");
        pas.put("id", id);
        pas.put("sp_number", sp_number);
        if (!valid_time_start.equals("")) {
            pas.put("valid_time_start", valid_time_start);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {//请求数据成功
                        // This local array shadows the cart field data, so an edit reply never
                        // replaces the stored cart.
                        JSONArray data = retvalue.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONArray children = data.getJSONObject(i).getJSONArray("children");
                            List<HashMap> HashMapchildren = JSON.parseArray(children.toString(), HashMap.class);
                            for (int y = 0; y < HashMapchildren.size(); y++) {
                                if (HashMapchildren.get(y).get("id").equals(id)) {
                                    String amount = HashMapchildren.get(y).get("amount").toString();
                                    String valid_date_start = HashMapchildren.get(y).get("valid_date_start").toString();
                                    String valid_date_end = HashMapchildren.get(y).get("valid_date_end").toString();
                                    // The row takes the quantity the server returns, not the one
                                    // that was requested.
                                    String sp_number = HashMapchildren.get(y).get("sp_number").toString();

                                    newcontentList.clear();
                                    SetNewData(contentList, newcontentList, poition, "" + sp_number, amount, valid_date_end, valid_date_start);
                                    contentList = new ArrayList<>();
                                    SetNewData2(newcontentList, contentList);
                                    adapter.replaceData(contentList);
                                    tvmoney.setText(getMoney("" + setcheckBoxMoney(contentList)));
                                    return;
                                }
                            }
                        }
                    } else {
                        if (!retvalue.getString("msg").equals("")) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used by the back button, ll_look and the hardware back key.
     */
    private void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的文字颜色
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv2.setTextColor(getResources().getColor(R.color.white));
            tv3.setTextColor(0);
            tv4.setTextColor(0);
            tv5.setTextColor(0);
            tv6.setTextColor(0);
        } else if (y > topHeight) {
            tv1.setTextColor(0);
            tv2.setTextColor(0);
            tv3.setTextColor(getResources().getColor(R.color.white));
            tv4.setTextColor(getResources().getColor(R.color.white));
            tv5.setTextColor(getResources().getColor(R.color.white));
            tv6.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//确定数量
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    AppMenuShopRelationEdit(AllSanpDate.WonderfulActivitiesOShopCartpoitionr, AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid,
                            AllSanpDate.WonderfulActivitiesOShopCartsp_number, AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start);
                }
            }
        } else if (requestCode == 200) {//订单支付通用选择进来
            if (data != null) {
                if (data.getStringExtra("data").equals("")) {
                    Intent intent = new Intent(act, WonderfulActivitiesDrugDeliveryPaymentimg.class);
                    startActivityForResult(intent, 400);
                }
            }
        } else if (requestCode == 400) {
            if (data != null) {
                RelationTrolleyList("2");
            }
        }
    }

    //结算并生成订单
    private void RelationCreateOrder(String relation_id_list) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("RelationCreateOrder");
        // The store id comes from the static Company.company_id, so it must be set before
        // checkout.
        pas.put("company_id", Company.company_id);//门店id
        pas.put("relation_id_list", relation_id_list);// ID集合
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            //请求支付
                            AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            // The pay type and postage are reset on each new order, so the popup
                            // does not show the previous order's choices.
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            AllSanpDate.PaymentVoucherPopuInforpostage = "";
                            Intent intent = new Intent(act, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 200);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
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
}
