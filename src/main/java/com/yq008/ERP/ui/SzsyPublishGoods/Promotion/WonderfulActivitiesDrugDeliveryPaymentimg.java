/*
 * Displays one order's details and payment state, and lets the user act on it through
 * server-supplied buttons. onCreate posts a query using the order number in
 * AllSanpDate.PaymentVoucherPopuInforOrder_sn. A successful reply is stored twice, as the org.json
 * array data and its fastjson copy hashmaps, and handler message 1 then binds the views and
 * rebuilds the row list. setdata turns the first array entry into typed CategoriesData rows for
 * CategoriesAdapter, fills the top pay banner, starts a one-second countdown on handler1 and maps
 * the order's buttons onto four fixed TextViews. A button either opens PaymentVoucherPopuInfor
 * after copying order values into AllSanpDate statics, or posts the request named in its func
 * object through ShuaXin, whose reply replaces the same data and redraws.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付凭证
 */
public class WonderfulActivitiesDrugDeliveryPaymentimg
        extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Reused as a cursor by setdata: each row is built in a fresh CategoriesData assigned here and
     * then appended to BigContentList.
     */
    CategoriesData BigItem1 = null;
    private RecyclerView recyclerView1;
    private CategoriesAdapter adapter;
    /**
     * Rows handed to CategoriesAdapter; setdata clears and refills this list in place on every
     * redraw.
     */
    private List<CategoriesData> BigContentList = new ArrayList<>();
    /**
     * fastjson copy of data; entry 0 is the order whose fields feed every row, the banner, the
     * countdown and the button actions.
     */
    List<HashMap> hashmaps = new ArrayList();
    private TextView tv_one;
    private TextView tv_tow;
    private TextView tv_three;
    private TextView tv_four;
    private TextView tv1;
    private TextView tv2;
    private TextView tvname;
    private LinearLayout back;
    /**
     * org.json form of the same reply as hashmaps; it is assigned together with hashmaps in each
     * place that stores a reply, so index 0 of both is the same order.
     */
    private JSONArray data = new JSONArray();
    /**
     * Seconds left to pay, taken from pay_surplus_time and decremented once per handler1 tick.
     */
    private long dt = 0L;
    private LinearLayout ll_top;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesdrugdeliverypaymentimg);
        StatusBarUtil.setTransparentForImageViewInFragment(act, null);
        // The views are not looked up here; intview finds them only when the first reply arrives.
        ActivityScreenAdaptation();
        back = (LinearLayout)this.findViewById(R.id.back);
        back.setOnClickListener(this);
        // The view lookup and drawing wait for this request's reply.
        RelationRechargeOrderList();
    }

    @Override
    protected void onDestroy() {
        // Clearing both queues stops a pending countdown tick, which could start a reload, and a
        // pending redraw from running after the activity is gone.
        handler1.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Loads the order named by AllSanpDate.PaymentVoucherPopuInforOrder_sn; it runs from onCreate
     * and again when the countdown reaches zero.
     */
    private void RelationRechargeOrderList() {
        // The ConfigUrl object is not kept, so only its constructor's effect counts; it is built
        // with AppAphUrl.URLApi here because ShuaXin builds one with a button-supplied URL.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("RelationRechargeOrderList");
        pas.put("order_sn", AllSanpDate.PaymentVoucherPopuInforOrder_sn);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    public void onSucceed(int i, JSONObject jObj) {
                        try {
                            // When Retstatus reports true, the reply goes to Retstatustrue and
                            // data, hashmaps and the views stay as they were.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 stores the returned array. Status 0 stores empty
                                // arrays. Both redraw through handler message 1.
                                if (retvalue.getInt("status") == 1) {
                                    data = retvalue.getJSONArray("data");
                                    hashmaps = JSON.parseArray(data.toString(), HashMap.class);
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    // With an empty array, setdata clears BigContentList and then
                                    // throws at getJSONObject(0). AddViewOne catches that and
                                    // attaches an empty list, so no rows are shown and the banner,
                                    // status text and buttons keep their previous state.
                                    data = new JSONArray();
                                    hashmaps = new ArrayList();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    // Any status other than 1 or 0 shows a non-empty msg and then
                                    // goes to ForcedExit.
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
     * Closes the screen with result code 20 and a "data" extra. The back key and back button pass
     * "", and the paths that end the order view pass "str", so the caller can tell the two apart
     * by that string.
     */
    private void back(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        this.setResult(20, intent);
        finish();
    }

    /**
     * Message 1 is the only one acted on; both request callbacks post it to redraw from the
     * current data and hashmaps.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Looks the views up again on every redraw. It must run before setdata, which writes to
     * ll_top, tv1, tv2, tvname and the four button views.
     */
    private void intview() {
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        ll_top = (LinearLayout) findView(R.id.ll_top);
        tv1 = (TextView) findView(R.id.tv1);
        tv2 = (TextView) findView(R.id.tv2);
        tv_one = (TextView) findView(R.id.tv_one);
        tv_tow = (TextView) findView(R.id.tv_tow);
        tv_three = (TextView) findView(R.id.tv_three);
        tv_four = (TextView) findView(R.id.tv_four);
        tvname = (TextView) findView(R.id.tvname);

        AddViewOne();
    }

    private void AddViewOne() {
        try {
            // If setdata throws partway, the rows added before the failure are still attached
            // below.
            setdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManagerSP);
        // A new adapter is built and attached on every redraw, over the list setdata has just
        // rebuilt.
        adapter =  new CategoriesAdapter(act);
        adapter.setData(BigContentList);
        recyclerView1.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String order_id) {
                // Only button_key "-1" is handled: the value passed as order_status is copied to
                // the clipboard as plain text, and a success toast is shown.
                if (button_key.equals("-1")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", order_status);
                    cm.setPrimaryClip(mClipData);
                    BToast.showText(act, "复制订单编号成功！", AllSanpDate.BToastTime, "yes");
                }
            }
        });
    }

    private void ShowOkAndCanceldialog(String str, int poition) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该报名记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The list is built in this order: for each entry of data[0].children, one viewType 2 group
     * row followed by one viewType 3 row per entry of that child's own children; then one empty
     * viewType 6 row, a viewType 7 order row and a viewType 8 price row. For example, two groups
     * with 1 and 2 items give 2,3,2,3,3,6,7,8, which is eight rows.
     */
    private void setdata() throws JSONException {
        // the list is rebuilt on every refresh
        BigContentList.clear();
        // A missing "children" array in the order throws JSONException here, before any row is
        // added.
        JSONArray children1 = data.getJSONObject(0).getJSONArray("children");
        List<HashMap> hashmapschildren1 = new ArrayList();
        hashmapschildren1 = JSON.parseArray(children1.toString(), HashMap.class);

        for (int y = 0; y < hashmapschildren1.size(); y++) {
            BigItem1 = new CategoriesData();
            BigItem1.viewType = 2;
            // Group rows take id, order_sn and add_date from the order, and name and the two
            // menu_icon fields from the group; a missing value becomes "".
            if (hashmaps.get(0).get("id") != null) {
                BigItem1.id = hashmaps.get(0).get("id").toString();
            } else {
                BigItem1.id = "";
            }
            if (hashmaps.get(0).get("order_sn") != null) {
                BigItem1.order_sn = hashmaps.get(0).get("order_sn").toString();
            } else {
                BigItem1.order_sn = "";
            }
            if (hashmapschildren1.get(y).get("name") != null) {
                BigItem1.name = hashmapschildren1.get(y).get("name").toString();
            } else {
                BigItem1.name = "";
            }
            if (hashmapschildren1.get(y).get("menu_icon_label") != null) {
                BigItem1.menu_icon_label = hashmapschildren1.get(y).get("menu_icon_label").toString();
            } else {
                BigItem1.menu_icon_label = "";
            }
            if (hashmapschildren1.get(y).get("menu_icon_url_open") != null) {
                BigItem1.menu_icon_url_open = hashmapschildren1.get(y).get("menu_icon_url_open").toString();
            } else {
                BigItem1.menu_icon_url_open = "";
            }
            if (hashmaps.get(0).get("add_date") != null) {
            BigItem1.add_date = hashmaps.get(0).get("add_date").toString();
            } else {
                BigItem1.add_date = "";
            }
            BigContentList.add(BigItem1);

            // Each group must carry its own "children" array, or the loop stops here with the
            // group row already added.
            JSONArray children2 = children1.getJSONObject(y).getJSONArray("children");
            List<HashMap> hashmapschildren2 = new ArrayList();
            hashmapschildren2 = JSON.parseArray(children2.toString(), HashMap.class);

            // Item rows copy the order id and order_sn, and take name, icon, relation_id, price,
            // amount, sp_number, sp_unit and the valid date range from the item.
            for (int z = 0; z < hashmapschildren2.size(); z++) {
                BigItem1 = new CategoriesData();
                BigItem1.viewType = 3;
                if (hashmaps.get(0).get("id") != null) {
                    BigItem1.id = hashmaps.get(0).get("id").toString();
                } else {
                    BigItem1.id = "";
                }
                if (hashmaps.get(0).get("order_sn") != null) {
                    BigItem1.order_sn = hashmaps.get(0).get("order_sn").toString();
                } else {
                    BigItem1.order_sn = "";
                }
                if (hashmapschildren2.get(z).get("name") != null) {
                    BigItem1.name = hashmapschildren2.get(z).get("name").toString();
                } else {
                    BigItem1.name = "";
                }
                if (hashmapschildren2.get(z).get("menu_icon_url_open") != null) {
                    BigItem1.menu_icon_url_open = hashmapschildren2.get(z).get("menu_icon_url_open").toString();
                } else {
                    BigItem1.menu_icon_url_open = "";
                }
                if (hashmapschildren2.get(z).get("relation_id") != null) {
                    BigItem1.relation_id = hashmapschildren2.get(z).get("relation_id").toString();
                } else {
                    BigItem1.relation_id = "";
                }
                if (hashmapschildren2.get(z).get("price") != null) {
                    BigItem1.price = hashmapschildren2.get(z).get("price").toString();
                } else {
                    BigItem1.price = "";
                }
                if (hashmapschildren2.get(z).get("amount") != null) {
                    BigItem1.amount = hashmapschildren2.get(z).get("amount").toString();
                } else {
                    BigItem1.amount = "";
                }
                if (hashmapschildren2.get(z).get("sp_number") != null) {
                    BigItem1.sp_number = hashmapschildren2.get(z).get("sp_number").toString();
                } else {
                    BigItem1.sp_number = "";
                }
                if (hashmapschildren2.get(z).get("sp_unit") != null) {
                    BigItem1.sp_unit = hashmapschildren2.get(z).get("sp_unit").toString();
                } else {
                    BigItem1.sp_unit = "";
                }
                if (hashmapschildren2.get(z).get("valid_date_start") != null) {
                    BigItem1.valid_date_start = hashmapschildren2.get(z).get("valid_date_start").toString();
                } else {
                    BigItem1.valid_date_start = "";
                }
                if (hashmapschildren2.get(z).get("valid_date_end") != null) {
                    BigItem1.valid_date_end = hashmapschildren2.get(z).get("valid_date_end").toString();
                } else {
                    BigItem1.valid_date_end = "";
                }

                BigContentList.add(BigItem1);

            }
        }
        // This row carries no fields; it only has a viewType.
        BigItem1 = new CategoriesData();
        BigItem1.viewType = 6;
        BigContentList.add(BigItem1);

        // The order row defaults pay_way_str, user_name (read from "username") and phone to "0",
        // not "", when they are missing.
        BigItem1 = new CategoriesData();
        BigItem1.viewType = 7;
        if (hashmaps.get(0).get("id") != null) {
            BigItem1.id = hashmaps.get(0).get("id").toString();
        } else {
            BigItem1.id = "";
        }
        if (hashmaps.get(0).get("order_sn") != null) {
            BigItem1.order_sn = hashmaps.get(0).get("order_sn").toString();
        } else {
            BigItem1.order_sn = "";
        }
        if (hashmaps.get(0).get("add_date") != null) {
            BigItem1.add_date = hashmaps.get(0).get("add_date").toString();
        } else {
            BigItem1.add_date = "";
        }
        if (hashmaps.get(0).get("pay_way_str") != null) {
            BigItem1.pay_way_str = hashmaps.get(0).get("pay_way_str").toString();
        } else {
            BigItem1.pay_way_str = "0";
        }
        if (hashmaps.get(0).get("username") != null) {
            BigItem1.user_name = hashmaps.get(0).get("username").toString();
        } else {
            BigItem1.user_name = "0";
        }
        if (hashmaps.get(0).get("phone") != null) {
            BigItem1.phone = hashmaps.get(0).get("phone").toString();
        } else {
            BigItem1.phone = "0";
        }

        BigContentList.add(BigItem1);
        BigItem1 = new CategoriesData();
        if (hashmaps.get(0).get("price") != null) {
            BigItem1.price = hashmaps.get(0).get("price").toString();
        } else {
            BigItem1.price = "0";
        }
        // Both price and amount are read from the order's "price", so the two fields of the
        // viewType 8 row always match.
        if (hashmaps.get(0).get("price") != null) {
            BigItem1.amount = hashmaps.get(0).get("price").toString();
        } else {
            BigItem1.amount = "0";
        }
        BigItem1.viewType = 8;
        BigContentList.add(BigItem1);

        // An empty pay_surplus_time leaves ll_top's visibility and any running countdown
        // untouched. Otherwise the value is read as whole seconds. For example, "3600" shows
        // "剩余：59分钟59秒" on the first tick a second later, and "0" shows the expired text at once.
        if (!hashmaps.get(0).get("pay_surplus_time").equals("")) {
            ll_top.setVisibility(View.VISIBLE);
            if (hashmaps.get(0).get("price") != null) {
                tv1.setText(hashmaps.get(0).get("price").toString());
            } else {
                tv1.setText("");
            }
            dt = Integer.valueOf(hashmaps.get(0).get("pay_surplus_time").toString());
            if (dt > 0) {
                // Each redraw with time left queues one more tick; handler1 removes pending ticks
                // before queueing its next one, so extra chains collapse into one.
                handler1.sendEmptyMessageDelayed(0, 1000);
            } else {
                tv2.setText("支付时间已过");
            }
        }
        // tvname shows the order's pay_status_str, or "" when it is missing.
        if (hashmaps.get(0).get("pay_status_str") != null) {
            tvname.setText(hashmaps.get(0).get("pay_status_str").toString());
        } else {
            tvname.setText("");
        }
        //button_array
        List<HashMap> hashmapsbutton_array = new ArrayList();
        JSONArray button_array = new JSONArray();
        // isNull is true for a missing key or a JSON null; either leaves the list empty, so all
        // four buttons stay hidden.
        if (!data.getJSONObject(0).isNull("button_array")) {
            button_array = data.getJSONObject(0).getJSONArray("button_array");
            hashmapsbutton_array = JSON.parseArray(button_array.toString(), HashMap.class);
        }
        // Only up to four buttons are shown because there are four fixed TextViews; a fifth entry
        // is ignored. All four are hidden first, so a reload with fewer buttons shows only the
        // current ones.
        tv_one.setVisibility(View.GONE);
        tv_tow.setVisibility(View.GONE);
        tv_three.setVisibility(View.GONE);
        tv_four.setVisibility(View.GONE);
        if (hashmapsbutton_array.size() == 1) {
            tv_one.setVisibility(View.VISIBLE);
            // SetTextview gets the org.json button_array and the entry's index, so the click
            // handler reads func from the same entry whose colour and title it shows.
            SetTextview(tv_one, hashmapsbutton_array.get(0).get("button_colour").toString(), hashmapsbutton_array.get(0).get("button_title").toString(), button_array, 0);
        } else if (hashmapsbutton_array.size() == 2) {
            tv_one.setVisibility(View.VISIBLE);
            tv_tow.setVisibility(View.VISIBLE);
            SetTextview(tv_one, hashmapsbutton_array.get(0).get("button_colour").toString(), hashmapsbutton_array.get(0).get("button_title").toString(), button_array, 0);
            SetTextview(tv_tow, hashmapsbutton_array.get(1).get("button_colour").toString(), hashmapsbutton_array.get(1).get("button_title").toString(), button_array, 1);
        } else if (hashmapsbutton_array.size() == 3) {
            tv_one.setVisibility(View.VISIBLE);
            tv_tow.setVisibility(View.VISIBLE);
            tv_three.setVisibility(View.VISIBLE);
            SetTextview(tv_one, hashmapsbutton_array.get(0).get("button_colour").toString(), hashmapsbutton_array.get(0).get("button_title").toString(), button_array, 0);
            SetTextview(tv_tow, hashmapsbutton_array.get(1).get("button_colour").toString(), hashmapsbutton_array.get(1).get("button_title").toString(), button_array, 1);
            SetTextview(tv_three, hashmapsbutton_array.get(2).get("button_colour").toString(), hashmapsbutton_array.get(2).get("button_title").toString(), button_array, 2);
        } else if (hashmapsbutton_array.size() == 4) {
            tv_one.setVisibility(View.VISIBLE);
            tv_tow.setVisibility(View.VISIBLE);
            tv_three.setVisibility(View.VISIBLE);
            tv_four.setVisibility(View.VISIBLE);
            SetTextview(tv_one, hashmapsbutton_array.get(0).get("button_colour").toString(), hashmapsbutton_array.get(0).get("button_title").toString(), button_array, 0);
            SetTextview(tv_tow, hashmapsbutton_array.get(1).get("button_colour").toString(), hashmapsbutton_array.get(1).get("button_title").toString(), button_array, 1);
            SetTextview(tv_three, hashmapsbutton_array.get(2).get("button_colour").toString(), hashmapsbutton_array.get(2).get("button_title").toString(), button_array, 2);
            SetTextview(tv_four, hashmapsbutton_array.get(3).get("button_colour").toString(), hashmapsbutton_array.get(3).get("button_title").toString(), button_array, 3);
        }
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss时间格式转成时间戳
     */
    public static String dataOne(String time) {
        // Parsing uses the device's default time zone. A string that does not match the pattern
        // makes the method return null.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            String millisText = String.valueOf(l);
            // Keeps the first ten digits of the millisecond count. For a 13-digit value such as
            // 1500000000123, that gives "1500000000", which is the whole seconds.
            times = millisText.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Counts dt down once per second. It is started by setdata and stops by itself when dt reaches
     * zero.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dt--;
            // dt is decremented before it is split. For example, 90061 becomes 90060, which splits
            // into day 1, hour 1, minute 1, second 0 and is shown as "剩余：1天1小时1分钟0秒".
            long day = dt / (24 * 60 * 60); //day计算剩余时间天数
            long hour = (dt - day * 24 * 60 * 60) / 3600;    //hour 计算剩余时间小时
            long minute = (dt - day * 24 * 60 * 60 - hour * 3600) / 60; // minute 计算剩余时间分钟
            long second = dt - day * 24 * 60 * 60 - hour * 3600 - minute * 60; //second 计算剩余时间秒

            // The text starts from the largest non-zero unit and shows every smaller unit, zero
            // or not.
            if (day != 0) {
                tv2.setText("剩余：" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
            } else if (hour != 0) {
                tv2.setText("剩余：" + hour + "小时" + minute + "分钟" + second + "秒");
            } else if (minute != 0) {
                tv2.setText("剩余：" + minute + "分钟" + second + "秒");
            } else {
                tv2.setText("剩余：" + second + "秒");
            }
            // Pending what-0 messages are removed before the next one is queued, so at most one
            // tick stays pending after each tick.
            handler1.removeMessages(0);
            if (dt <= 0) {
                // countdown finished: reload the order once instead of ticking on
                RelationRechargeOrderList();
            } else {
                handler1.sendEmptyMessageDelayed(0, 1000);
            }
        }

        ;
    };

    /**
     * Styles one button and binds its action; poition is the button's index in button_array.
     */
    private void SetTextview(TextView tv, String button_colour, String button_title, JSONArray button_array, int poition) {
        // Only the exact colour "gray" gets the grey outline and black text; any other value gets
        // the orange background and white text.
        if (button_colour.equals("gray")) {
            tv.setBackground(getResources().getDrawable(R.drawable.gary_line_back_60));
            tv.setText(button_title);
            tv.setTextColor(getResources().getColor(R.color.tvBlack));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.orange_back_60));
            tv.setText(button_title);
            tv.setTextColor(getResources().getColor(R.color.white));
        }
        // The listener reads hashmaps when clicked, so the values it copies come from the most
        // recently loaded order.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject func = button_array.getJSONObject(poition).getJSONObject("func");
                    // func_no "2060" opens PaymentVoucherPopuInfor. Any other func_no is treated
                    // as a server call described by func_method, func_method_url and
                    // func_value_field.
                    if (func.getString("func_no").equals("2060")) {
                        AllSanpDate.PaymentVoucherActivity = "WonderfulActivitiesDrugDelivery3";
                        AllSanpDate.PaymentVoucherPopuInforMoney = hashmaps.get(0).get("price").toString();//支付金额
                        // This is the same static that RelationRechargeOrderList sends as
                        // order_sn, so later reloads keep querying this order.
                        AllSanpDate.PaymentVoucherPopuInforOrder_sn = hashmaps.get(0).get("order_sn").toString();//订单编号
                        AllSanpDate.PayShowout_trade_no = hashmaps.get(0).get("out_trade_no").toString();//订单流水号
                        AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";//支付名字
                        AllSanpDate.PaymentVoucherPopuInforPayStype = "";//支付 id
                        AllSanpDate.PaymentVoucherPopuInforpostage = "";
                        Intent intent = new Intent(act, PaymentVoucherPopuInfor.class);
                        // A result for request code 100 does not change this screen.
                        startActivityForResult(intent, 100);
                    } else {
                        String func_method = func.getString("func_method").toString();
                        String func_method_url = func.getString("func_method_url").toString();
                        // func_value_field is a JSON array and is sent as its serialized text.
                        String func_value_field = func.getJSONArray("func_value_field").toString();
                            ShuaXin(func_method, func_method_url, func_value_field);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a button's action to the URL and method the server supplied. A status-1 reply replaces
     * data and hashmaps and either redraws or closes the screen.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // AllSanpDate.func_value_field is sent alongside as param_func_value_field.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    public void onSucceed(int i, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                  data = retvalue.getJSONArray("data");
                                    hashmaps = JSON.parseArray(data.toString(), HashMap.class);
                                    // An empty result array closes the screen with "str" instead
                                    // of redrawing, because setdata needs an entry at index 0.
                                    if (hashmaps.size() == 0) {
                                        back("str");
                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }
                                    // For status 1 the msg is shown as well as applied; for status
                                    // 0 only the msg is shown, and data stays as it was.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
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

    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and closes the screen through back("") with result code 20.
            case KeyEvent.KEYCODE_BACK:
                back("");
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The double-click guard is keyed by the view id, so a quick second tap cannot
                // call back twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null && !data.getStringExtra("data").equals("")) {
                }
                break;
            case 200:
                // A non-empty "data" from request 200 closes this screen too, passing "str" on to
                // this screen's caller.
                if (data != null && !data.getStringExtra("data").equals("")) {
                    back("str");
                }
                break;
        }
    }
}
