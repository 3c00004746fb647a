/*
 * Shows one or more sales orders in a single RecyclerView and lets the user edit them in place. On
 * create it requests the orders by id. Each successful server reply replaces the shared data,
 * hashMaps and order_status fields and posts to handler1, which either builds the screen once
 * (message 1, via intview) or rebuilds the row list (message 2, via setdata and replaceData). Row
 * clicks either open other screens with startActivityForResult, passing values through static
 * AllSanpDate fields, or call SalesOrderEdit and SalesOrderMxEdit directly, and onActivityResult
 * turns what those screens return into the same edit calls. The screen always closes with result
 * code 20 and a "data" extra that tells the caller whether something changed or which button was
 * pressed.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.OrderDetailsPopu;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.PaymentVoucherAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CommentDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetails extends StoreLocationAddEmployeeBase implements View.OnClickListener, PaymentVoucherAdapter.SaveEditListener {
    private LinearLayout back;
    /**
     * Date picker created in intview; choosing a date sends it as the send date of the order whose
     * id is in AllSanpDate.OrderRemarkid.
     */
    TimePickerView pvTime;
Boolean isHide=true;
    private LinearLayout bottom;
    private TextView tv1;
    private ImageView img1;
    /**
     * Index of the row whose delivery-method field was last tapped, recorded before the method
     * picker opens.
     */
    private int poition;
    /**
     * The orders of the latest reply parsed by fastjson into maps; setdata reads scalar fields
     * here and nested arrays from data at the same index, so both must always be parsed from the
     * same reply.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * The orders of the latest reply as an org.json array, kept next to hashMaps so setdata can
     * test nested objects with isNull and read nested arrays.
     */
    JSONArray data = new JSONArray();
    /**
     * Flat list of display rows handed to the adapter; setdata only appends, so it must be emptied
     * or replaced before every rebuild.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private PaymentVoucherAdapter adapter;
    private OrderDetailsPopu popu;
    private RecyclerView recyclerView1;
    private BottomListview popuwindow;
    /**
     * Value returned to the caller in the "data" extra by back(): empty until an edit succeeds
     * (then "str") or a child screen asks for "MallActivityTab4".
     */
    private String str = "";
    /**
     * Status code and label of the first order in the reply; they drive the header text and image
     * in intview and handler1.
     */
    private String order_status = "";
    private String order_status_text = "";
    /**
     * Postage dialog, kept as a field so its commit listener can reach et_comment to hide the
     * keyboard and cancel the same dialog.
     */
    CommentDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById calls and before the request whose reply
        // builds the rest of the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetails);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Clears the delivery-method choice so the first delivery-method tap starts from the
        // order's own mail_type instead of a value left by an earlier screen.
        AllSanpDate.PaymentVoucherPopuInforPayStype = "";
        // Loads the orders whose ids are in AllSanpDate.OrderDetailsId, serialized by listtoJson
        // into the order_id_list parameter.
        TrolleyToOrder(listtoJson(AllSanpDate.OrderDetailsId));
    }

    //根据订单id获取订单数据
    private void TrolleyToOrder(String order_id_list) {
        // 指定url
        String url = AllSanpDate.OrderDetailsMethod;
        // initParams builds the base parameter map for the given method name; the request-specific
        // keys are added on top of it.
        Map<String, String> pas = initParams(url);
        pas.put("order_id_list", order_id_list);
        // In ERP mode no company is added to the request; otherwise the request is scoped to
        // AllSanpDate.CompanyId_interchangeable.
        if (AllSanpDate.ShowERP) {
        } else {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports a problem at the envelope level, Retstatustrue
                    // handles it and retvalue is not read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //赋值
                            data = retvalue.getJSONArray("data");
                            // The array is converted to a string and parsed again by fastjson so
                            // scalar fields can be read as maps, while data keeps the JSON form
                            // for nested arrays.
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);
                            // Only the first order's status feeds the header; with several ids,
                            // the other orders show their status only in their own rows.
                            order_status = hashMaps.get(0).get("order_status").toString();
                            order_status_text = hashMaps.get(0).get("order_status_text").toString();
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still builds the screen: hashMaps stays empty, so intview
                            // shows the empty status label, sets no image and creates an adapter
                            // with no rows.
                            handler1.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and hands the whole
                            // reply to ForcedExit.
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
     * Every way out of the screen except the button handlers goes through here, so the caller
     * always gets result code 20 with str in "data".
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Posting the reply handling through this handler runs the view work on the thread that
     * created the activity; message 1 builds the views, message 2 refreshes them and so needs
     * intview to have run first.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent only after the first load; intview finds the views, creates the
            // adapter and wires every listener.
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                tv1.setText(order_status_text);
                if (order_status.equals("0")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts0_));
                }
                if (order_status.equals("1")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts2_));
                }
                if (order_status.equals("2")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts1_));
                }
                if (order_status.equals("3")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts4_));
                }
                if (order_status.equals("4")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts5_));
                }
                if (order_status.equals("5")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts6_));
                }
                if (order_status.equals("6")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts7_));
                }
                if (order_status.equals("7")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts8_));
                }
                if (order_status.equals("8")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts8_));
                }
                if (order_status.equals("9")) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts9_));
                }
                // A fresh list is needed because setdata appends; refilling the old one would show
                // every row twice.
                contentList = new ArrayList<Tab1RecyclerViewData>();
                try {
                    setdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // replaceData swaps in the new list, so row positions passed to the listeners
                // index the new contentList from here on.
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs once per screen after the first load. It sets the header from order_status, prepares
     * the date picker, builds the rows, creates the adapter, and registers every row callback; the
     * callbacks all index contentList by the adapter position.
     */
    private void intview() {
        tv1 = (TextView) findViewById(R.id.tv1);

        img1 = (ImageView) findViewById(R.id.img1);
        tv1.setText(order_status_text);
        // Each order_status string from "0" to "9" selects one drawable; the checks are
        // independent, and an unknown or empty status matches none, leaving the layout's own
        // image.
        if (order_status.equals("0")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts0_));
        }
        if (order_status.equals("1")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts2_));
        }
        if (order_status.equals("2")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts1_));
        }
        if (order_status.equals("3")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts4_));
        }
        if (order_status.equals("4")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts5_));
        }
        if (order_status.equals("5")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts6_));
        }
        if (order_status.equals("6")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts7_));
        }
        if (order_status.equals("7")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts8_));
        }
        if (order_status.equals("8")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts8_));
        }
        if (order_status.equals("9")) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.orderstauts9_));
        }
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The year range runs from the current year up to 2025, or up to the current year once
        // that is later, starting at the current month and day.
        pvTime.setRange(Integer.parseInt(getSysYear()), Math.max(Integer.parseInt(getSysYear()), 2025), Integer.parseInt(getSysMonth()), 12, Integer.parseInt(getSysday()));//设置年份选择范围
        // The picker opens on today; together with the range above, dates before today cannot be
        // chosen.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = PublicMethod.getTime(date);
                SalesOrderEdit("", "", time, "", "");
            }
        });
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        try {
            // Runs before the adapter exists so the adapter gets a filled contentList on its first
            // setData; a JSONException leaves the rows built up to the failing order.
            setdata();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //竖向
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecyclerView方向
        recyclerView1.setLayoutManager(linearLayoutManager2);
        //设置适配器
        adapter = new PaymentVoucherAdapter(act, recyclerView1);
        adapter.setData(contentList);
        recyclerView1.setAdapter(adapter);

        adapter.SetSpDetailsClickListener(new PaymentVoucherAdapter.OnItemSpDetailsClickListener() {
            @Override
            public void onItemClick(int i, String idString) {
                try {
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData data = new Tab1RecyclerViewData();
                    data.func_no = contentList.get(i).func_no;
                    data.name = "";
                    AllMenu(data, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemAddressClickListener(new PaymentVoucherAdapter.OnItemAddressClickListener() {
            @Override
            public void onItemClick(int i) {
                // The row id becomes the order id for the later SalesOrderEdit; the chosen address
                // comes back in onActivityResult under request 200.
                AllSanpDate.OrderRemarkid = contentList.get(i).id;
                AllSanpDate.Receiving_address_managementActivity = "ConfirmOrder";
                AllSanpDate.Receiving_address_managementother_company_code = contentList.get(i).company_code;
                Intent intent = new Intent(act, Receiving_address_management.class);
                startActivityForResult(intent, 200);
            }
        });
        adapter.SetOnItemDeliveryClickListener(new PaymentVoucherAdapter.OnItemDeliveryClickListener() {
            @Override
            public void onItemClick(int i, String s) {
                // Set for both cases, because the date picker callback and the mail-type result
                // both edit the order in AllSanpDate.OrderRemarkid.
                AllSanpDate.OrderRemarkid = contentList.get(i).id;
                if (s.equals("mail_type")) {
                    poition = i;
                    AllSanpDate.PaymentVoucherPopuInforparameterid = "546";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "1";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "配送方式";
                    // Seeds the picker with this row's current mail type only when no choice is
                    // stored; after one choice in this screen, later taps start from that choice,
                    // even on another order.
                    if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("")) {
                        AllSanpDate.PaymentVoucherPopuInforPayStype = contentList.get(i).mail_type;
                    }
                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    // The chosen method comes back under request 1000 and is read from
                    // AllSanpDate.PaymentVoucherPopuInforPayStype.
                    startActivityForResult(intent, 1000);
                } else if (s.equals("send_time")) {
                    pvTime.show();
                }
            }
        });
        adapter.SetOnItemOneClickListener(new PaymentVoucherAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                // The four order-button slots ignore the key the adapter passes and read
                // button_key from order_button at slots 0–3 of the row; the slot must exist in
                // that list or get throws.
                ItemBtnKey(i, contentList.get(i).order_button.get(0).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new PaymentVoucherAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(1).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new PaymentVoucherAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).order_button.get(2).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemFourClickListener(new PaymentVoucherAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {
                ItemBtnKey(position, contentList.get(position).order_button.get(3).get("button_key").toString(), contentList.get(position).id);
            }
        });
        adapter.SetOnItemOne2ClickListener(new PaymentVoucherAdapter.OnItemOne2ClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                // Same scheme for the update buttons: slots 0–3 of the row's update_button list,
                // which setdata fills only when the reply has one.
                ItemBtnKey(i, contentList.get(i).update_button.get(0).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemTow2ClickListener(new PaymentVoucherAdapter.OnItemTow2ClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).update_button.get(1).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemThree2ClickListener(new PaymentVoucherAdapter.OnItemThree2ClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String id) {
                ItemBtnKey(i, contentList.get(i).update_button.get(2).get("button_key").toString(), contentList.get(i).id);
            }
        });
        adapter.SetOnItemFour2ClickListener(new PaymentVoucherAdapter.OnItemFour2ClickListener() {
            @Override
            public void onItemClick(int position, String button_key, String order_status, String id) {
                ItemBtnKey(position, contentList.get(position).update_button.get(3).get("button_key").toString(), contentList.get(position).id);
            }
        });
        adapter.SetOnItemAddClickListener(new PaymentVoucherAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(final int i, TextView tv) {
                // Adds one to the quantity shown in the row's TextView, so the text must parse as
                // an integer; for "3" the server is asked to set 4.
                int num = Integer.parseInt(tv.getText().toString()) + 1;
                ModifyNum("sp_number", i, num, "", tv);
            }
        });
        adapter.SetOnItemLessClickListener(new PaymentVoucherAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int i, TextView tv) {
                // Subtracting to 0 or less never sends a negative number; a quantity of 1 becomes
                // 0 and goes through the confirmation dialog, which sends 0 only if confirmed.
                int num = Integer.parseInt(tv.getText().toString()) - 1;
                if (num <= 0) {
                    ShowOkAndCanceldialog("sp_number", i, 0, "", tv);
                } else {
                    ModifyNum("sp_number", i, num, "", tv);
                }
            }
        });
        adapter.SetOnItemNumClickListener(new PaymentVoucherAdapter.OnItemNumClickListener() {
            @Override
            public void onItemClick(int i, String Identification, TextView tv) {
                // Both the quantity and the price field open the same keypad popup; Identification
                // decides whether the confirmed text is sent as sp_number or price.
                Show("sp_number", contentList.get(i).sp_name, Identification, tv, i);
            }
        });
       adapter.SetOnItemPriceClickListener(new PaymentVoucherAdapter.OnItemPriceClickListener() {
           @Override
           public void onItemClick(int i, String Identification, TextView tv) {
               Show("price", contentList.get(i).sp_name, Identification, tv, i);
           }
       });
        adapter.SetOnItemCompanyClickListener(new PaymentVoucherAdapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData data = new Tab1RecyclerViewData();
                    data.func_no = contentList.get(i).func_no;
                    data.name = "";
                    AllMenu(data, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemWebUrlClickListener(new PaymentVoucherAdapter.OnItemWebUrlClickListener() {
            @Override
            public void onItemClick(int i) {
                // Shows the payment-voucher image of a status-history row by passing its
                // pz_url_url to MallLayoutTemplateWeb through static fields; request 300 has no
                // branch in onActivityResult.
                AllSanpDate.MallLayoutSetBackimgActivityName = "凭证大图";
                AllSanpDate.MallLayoutFirstActivitytemplate_no = "凭证大图";
                AllSanpDate.MallLayoutTemplateWebActivity = "order";
                AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(i).pz_url_url;
                AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg";
                Intent intent = new Intent(act, MallLayoutTemplateWeb.class);
                startActivityForResult(intent, 300);
            }
        });
        adapter.SetOnItemRemarkClickListener(new PaymentVoucherAdapter.OnItemRemarkClickListener() {
            @Override
            public void onItemClick(int i) {
                // The remark screen gets the order id and current remark through static fields;
                // request 400 then sends AllSanpDate.OrderRemarkremark.
                AllSanpDate.OrderRemarkid = contentList.get(i).id;
                AllSanpDate.OrderRemarkremark = contentList.get(i).remark;
                AllSanpDate.OrderRemarkActivity = "Order";
                AllSanpDate.OrderRemarkActivityName = "备注信息";
                Intent intent = new Intent(act, OrderRemark.class);
                startActivityForResult(intent, 400);
            }
        });
    }

    /**
     * Confirms a zero quantity before sending it. The price argument is not used; ModifyNum always
     * receives an empty price here.
     */
    private void ShowOkAndCanceldialog(final String Identification, final int i, final int num, String price, final TextView tv) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("订单的商品数量为0，该商品将被清除，是否修改数量为0");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The button set through setPositiveButton carries the cancel label and only closes the
        // dialog.
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();

            }
        });
        // The button set through setNegativeButton carries the confirm label and is the only path
        // that sends the zero quantity.
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                ModifyNum(Identification, i, num, "", tv);
            }
        });
        builder.create().show();
    }

    /**
     * Builds the one-entry change list for SalesOrderMxEdit: always the row's mx_id, plus
     * sp_number as a string when Identification is "sp_number" or price when it is "price". With
     * "price", num is not sent, which is why the keypad can pass 1 for it.
     */
    private void ModifyNum(final String Identification, final int i, final int num, final String price, final TextView tv) {
        //设置后参数
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                // mx_id identifies the product line, unlike id, which on product rows holds
                // erp_spid.
                put("mx_id", contentList.get(i).mx_id);
                if (Identification.equals("sp_number")) {
                    put("sp_number", "" + num);
                } else if (Identification.equals("price")) {
                    put("price", price);
                }
            }
        };
        List<HashMap> maps = new ArrayList<>();
        maps.add(map);
        // setJSONObject turns the list into the JSON text sent as params_data.
        SalesOrderMxEdit(setJSONObject(maps).toString(), tv, num + "", price, Identification);

    }

    /**
     * Sends one product-line change; on success the reply carries the refreshed orders, which
     * replace the shared fields and rebuild the rows through message 2.
     */
    private void SalesOrderMxEdit(String params_data, final TextView tv, final String num, final String price, final String Identification) {
        // 指定url
        String url = "SalesOrderMxEdit";
        Map<String, String> pas = initParams(url);
        pas.put("params_data", params_data);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Marks the screen as changed so back() tells the caller to refresh.
                            str = "str";
                            data = retvalue.getJSONArray("data");
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);
                            order_status = hashMaps.get(0).get("order_status").toString();
                            order_status_text = hashMaps.get(0).get("order_status_text").toString();
                            handler1.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
     * Opens the numeric keypad popup at the bottom of ll_main for one row. NumInputadapter is
     * reset to 1 so the first digit replaces the pre-filled text (see AddStr); the other static
     * flags are reset before the popup is built. The listener below maps each key mode either to a
     * digit append or to an edit command.
     */
    private void Show(final String Identification, String Name, String tv4, final TextView tv, final int i) {
        //弹出键盘
        AllSanpDate.NumInputadapter = 1;
        AllSanpDate.IsPositive = true;
        AllSanpDate.ISet1_Inventory2 = true;
        AllSanpDate.ISet1_Inventory = "3";
        AllSanpDate.activity_value = "";
        AllSanpDate.activity_value_name = "";
        popu = new OrderDetailsPopu(act, Identification, Name, tv4);
        popu.setFocusable(false);
        popu.setOutsideTouchable(false);
        popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popu.setNumListener(new PopuNumber.OnNumListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(String mode) {
                // "cancel" takes no action here, so the popup stays open.
                if (mode.equals("cancel")) {
                }
                // On confirm, empty text sends nothing; the popup is dismissed in both cases.
                if (mode.equals("NumSuer")) {
                    if (!popu.tv4.getText().toString().equals("")) {
                        if (Identification.equals("price")) {
                            // Price text is sent as it stands, decimals included; the 1 is a
                            // placeholder that ModifyNum leaves out for price.
                            ModifyNum(Identification, i, 1, popu.tv4.getText().toString(), tv);
                        } else {
                            // Quantity text never holds a decimal point, because the "." key is
                            // honoured only for price, so parseInt gets plain digits.
                            int num = Integer.parseInt(popu.tv4.getText().toString());
                            if (num == 0) {
                                ShowOkAndCanceldialog(Identification, i, num, "", tv);
                            } else {
                                ModifyNum(Identification, i, num, "", tv);
                            }
                        }
                    }
                    popu.dismiss();

                }
                // Each digit key appends through ShowTv4Str and then counts the press, even when
                // the digit was rejected, so only the very first press replaces the text.
                if (mode.equals("NumOne")) {
                    ShowTv4Str("1");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumTow")) {
                    ShowTv4Str("2");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumThree")) {
                    ShowTv4Str("3");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumFour")) {
                    ShowTv4Str("4");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumFive")) {
                    ShowTv4Str("5");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumSix")) {

                    ShowTv4Str("6");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumServer")) {

                    // The mode named NumServer enters the digit 7.
                    ShowTv4Str("7");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }

                if (mode.equals("NumEight")) {

                    ShowTv4Str("8");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }

                if (mode.equals("NumNight")) {

                    ShowTv4Str("9");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }

                if (mode.equals("NumZero")) {

                    ShowTv4Str("0");
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }

                if (mode.equals("NumDelete")) {
                    // Delete, plus, minus, decimal point, strip-decimals and clear are edit
                    // commands handled by OtherShowTv4Str, which needs the field type for the
                    // price-only rules.
                    OtherShowTv4Str("NumDelete", Identification);
                }
                if (mode.equals("NumAdd")) {
                    OtherShowTv4Str("NumAdd", Identification);
                }
                if (mode.equals("NumLess")) {
                    OtherShowTv4Str("NumLess", Identification);
                }
                if (mode.equals("Numdian")) {
                    OtherShowTv4Str(".", Identification);
                }
                if (mode.equals("NumStay")) {
                    OtherShowTv4Str("NumStay", Identification);
                }
                if (mode.equals("NumClear")) {
                    OtherShowTv4Str("NumClear", Identification);
                }

            }
        });
    }

    /**
     * Applies one edit command to the keypad text. Every command is ignored while the text is
     * empty, so plus or minus on an empty field does nothing and the field stays empty.
     */
    private void OtherShowTv4Str(String str, String Identification) {
        String Strpoputv4 = popu.tv4.getText().toString();
        if (!Strpoputv4.equals("")) {

            if (str.equals("NumDelete")) {
                if (Strpoputv4.length() > 0) {
                    // Removes the last character; "12." becomes "12".
                    popu.tv4.setText(Strpoputv4.substring(0, Strpoputv4.length() - 1));
                }

            }

            if (str.equals("NumAdd")) {
                if (Identification.equals("price")) {
                    // For a price with a decimal point only the integer part is incremented and
                    // the fraction is kept; "12.50" becomes "13.50". The cap keeps it at 9999999.
                    if (Dian(Strpoputv4)) {

                        int idx = Strpoputv4.lastIndexOf(".");

                        String StrNum = Strpoputv4.substring(0, idx);

                        String StrBefore = Strpoputv4.substring(idx, Strpoputv4.length());

                        if (Integer.parseInt(StrNum) < 9999999) {
                            popu.tv4.setText((Integer.parseInt(StrNum) + 1) + StrBefore);
                        }
                        if (Integer.parseInt(StrNum) == 9999999) {
                            popu.tv4.setText("9999999" + StrBefore);
                        }
                    } else {
                        // A whole-number price is incremented and capped at 9999999; "9999999"
                        // stays unchanged because the first test fails and the second rewrites the
                        // same text.
                        if (Integer.parseInt(Strpoputv4) < 9999999) {
                            popu.tv4.setText((Integer.parseInt(Strpoputv4) + 1) + "");
                        }
                        if (Integer.parseInt(Strpoputv4) == 9999999) {
                            popu.tv4.setText("9999999");
                        }
                    }

                } else {
                    //主数量点击加号
                    if (Integer.parseInt(Strpoputv4) < 9999999) {
                        popu.tv4.setText((Integer.parseInt(Strpoputv4) + 1) + "");
                    }
                    if (Integer.parseInt(Strpoputv4) == 9999999) {
                        popu.tv4.setText("9999999");
                    }
                }
            }

            if (str.equals("NumLess")) {
                if (Identification.equals("price")) {
                    if (Dian(Strpoputv4)) {
                        int idx = Strpoputv4.lastIndexOf(".");
                        String StrNum = Strpoputv4.substring(0, idx);
                        String StrBefore = Strpoputv4.substring(idx, Strpoputv4.length());
                        // Only the integer part goes down, and it stops at 0: "3.5" becomes "2.5",
                        // while "0.5" stays unchanged.
                        if (Integer.parseInt(StrNum) > 0) {
                            popu.tv4.setText((Integer.parseInt(StrNum) - 1) + StrBefore);
                        }
                        if (Integer.parseInt(StrNum) == 0) {
                        }
                    } else {
                        if (Integer.parseInt(Strpoputv4) > 0) {
                            popu.tv4.setText((Integer.parseInt(Strpoputv4) - 1) + "");
                        }
                        if (Integer.parseInt(Strpoputv4) == 0) {
                        }
                    }
                } else {

                    // A quantity goes down by one and never below 0; "1" becomes "0", and "0" is
                    // rewritten as "0".
                    if (Integer.parseInt(Strpoputv4) > 0) {
                        popu.tv4.setText((Integer.parseInt(Strpoputv4) - 1) + "");
                    }
                    if (Integer.parseInt(Strpoputv4) == 0) {
                        popu.tv4.setText("0");
                    }
                }
            }

            // The decimal point is accepted only for price and only once; a second point or any
            // point on a quantity field is ignored.
            if (str.equals(".")) {
                if (Identification.equals("price")) {
                    if (Dian(Strpoputv4)) {
                        return;
                    } else {
                        popu.tv4.setText(Strpoputv4 + str);
                    }
                }
            }
            // Clear writes "0" rather than empty text, so the next digit replaces it through the
            // Zero check in AddStr.
            if (str.equals("NumClear")) {
                popu.tv4.setText("0");
            }


            // Drops the fraction together with the point: "12.34" becomes "12". Text without a
            // point is left as it is.
            if (str.equals("NumStay")) {
                if (Dian(Strpoputv4)) {
                    int idx = Strpoputv4.lastIndexOf(".");
                    String StrNum = Strpoputv4.substring(0, idx);
                    popu.tv4.setText(StrNum);
                }
            }
        }
    }

    /**
     * Gates digit input: without a decimal point every digit goes on to AddStr, and with one a
     * digit is added only while getdianAfter of the text is below 2.
     */
    private void ShowTv4Str(String str) {
        String Strpoputv5 = popu.tv4.getText().toString();
        if (Dian(Strpoputv5)) {
            // 包含小数点
            if (getdianAfter(Strpoputv5) < 2) {
                AddStr(str, Strpoputv5);
            }
        } else {
            // 不包含小数点
            AddStr(str, Strpoputv5);
        }
    }

    /**
     * Decides whether a digit replaces or extends the text. On the first press after opening
     * (counter 1), a non-zero digit replaces everything and "0" is ignored, so pre-filled "12"
     * then "3" gives "3". Later, empty text also takes only a non-zero first digit, text for which
     * Zero is true is replaced, and anything else gets the digit appended, so "3" then "4" gives
     * "34".
     */
    private void AddStr(String str, String Strpoputv5) {
        if (AllSanpDate.NumInputadapter == 1) {
            if (!str.equals("0")) {
                popu.tv4.setText(str);
            }
        } else {
            if (Strpoputv5.equals("")) {
                // 接着输入
                if (!str.equals("0")) {
                    popu.tv4.setText(str);
                }
            } else {
                if (Zero(Strpoputv5)) {
                    // 替换0
                    popu.tv4.setText(str);
                } else {
                    popu.tv4.setText(Strpoputv5 + str);
                }
            }
        }
    }

    /**
     * Dispatches an order button by its key. Keys "11" and any key without its own branch close
     * the screen and let the caller act. Keys "4" and "26" act here through the server. The rest
     * open another screen with startActivityForResult, passing the order id through static
     * AllSanpDate fields.
     */
    private void ItemBtnKey(int i, String button_key, String id) {
        String Order_id_list = listtoJson(AllSanpDate.OrderDetailsId);
        // Returns the key and this order's id to the caller under result code 20.
        if (button_key.equals("11")) {
            Intent intent = new Intent();
            intent.putExtra("data", button_key);
            intent.putExtra("value", id);
            setResult(20, intent);
            finish();
        } else if (button_key.equals("6")) {
            // The upload screen reads the id list, with this order as its only entry, and the key
            // stored in UploadExpressOrder_status.
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.UploadExpressOrderActivity = "SellMyOrder";
            AllSanpDate.UploadExpressOrder_status = button_key;
            Intent intent = new Intent(act, UploadExpressOrder.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("4")) {//付款
            // Creates the payment record for this order first; the payment screen opens only after
            // the server answers with the amounts.
            SalesOrderCreateOrder(i, id);
        } else if (button_key.equals("8")) {//评价
            Intent intent = new Intent(act, OrderComment.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("10")) {//物流摘要查看
            // The logistics screen opens with OrderLogisticsActivity reset to empty; the static
            // fields it reads are not set here.
            AllSanpDate.OrderLogisticsActivity = "";
            Intent intent = new Intent(act, OrderLogistics.class);
            startActivityForResult(intent, 100);
        } else if (button_key.equals("21")) {//地址修改
            AllSanpDate.OrderRemarkid = id;
            AllSanpDate.Receiving_address_managementActivity = "ConfirmOrder";
            AllSanpDate.Receiving_address_managementother_company_code = contentList.get(i).company_code;
            Intent intent = new Intent(act, Receiving_address_management.class);
            startActivityForResult(intent, 200);
        } else if (button_key.equals("25")) {//备注
            AllSanpDate.OrderRemarkid = id;
            AllSanpDate.OrderRemarkremark = contentList.get(i).remark;
            AllSanpDate.OrderRemarkActivity = "Order";
            AllSanpDate.OrderRemarkActivityName = "备注信息";
            Intent intent = new Intent(act, OrderRemark.class);
            startActivityForResult(intent, 400);
        } else if (button_key.equals("23")) {//上传发货单
            // Same upload screen as key "6", but marked with the "OrderDetails" origin in two
            // static fields and started with request 300.
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.SellMyOrderActivity = "OrderDetails";
            AllSanpDate.UploadExpressOrderActivity = "OrderDetails";
            Intent intent = new Intent(act, UploadExpressOrder.class);
            startActivityForResult(intent, 300);
        } else if (button_key.equals("24")) {//付款凭证
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            AllSanpDate.PaymentVoucherActivity = "OrderDetails";
            // Preselects payment type "7" for the voucher screen; this also overwrites the stored
            // delivery-method choice, which uses the same static field.
            AllSanpDate.PaymentVoucherPopuInforPayStype = "7";
            Intent intent = new Intent(act, PaymentVoucher.class);
            startActivityForResult(intent, 300);
        } else if (button_key.equals("26")) {//修改运费
            // The order id is stored before the dialog opens because the commit callback sends it
            // through SalesOrderEdit.
            AllSanpDate.OrderRemarkid = id;
            AllSanpDate.MyOrder_id_list.clear();
            AllSanpDate.MyOrder_id_list.add(id);
            // The dialog opens pre-filled with the order's current postage; an empty entry shows a
            // toast and keeps the dialog open.
            dialog = new CommentDialog(act, "", "确定", "5", "修改运费", contentList.get(i).postage);
            dialog.show();
            dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                @Override
                public void onCommit(String comment) {
                    if (comment.equals("")) {
                        BToast.showText(act, "运费不能为空！", AllSanpDate.BToastTime, "no");
                    } else {
                        SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);//隐藏软件盘
                        dialog.cancel();
                        // Only postage is sent. SalesOrderEdit uses AllSanpDate.OrderRemarkid as
                        // the order id, which was set to this order when the button was pressed.
                        SalesOrderEdit("", "", "", "", comment);
                    }
                }
            });
        } else {
            // Unlisted keys close the screen and pass back the key with the serialized id list of
            // every shown order, not just this order's id, plus a "status" flag.
            Intent intent = new Intent();
            intent.putExtra("data", button_key);
            intent.putExtra("Order_id_list", Order_id_list);
            intent.putExtra("status", "status");
            setResult(20, intent);
            finish();
        }
    }

    /**
     * Asks the server to create a payment for one order. On status 1 it fills the static payment
     * fields from the reply and the row's postage and opens the payment screen under request 500.
     * Status 0 and the ForcedExit status show the message; any other status is ignored.
     */
    private void SalesOrderCreateOrder(final int poition, final String sales_order_id) {
        // 指定url
        new ConfigUrl(AppAphUrl.URLApi);
        String url = "SalesOrderCreateOrder";
        Map<String, String> pas = initParams(url);
        // ERP mode sends the company id from Company; otherwise the shop company id is sent,
        // matching the scoping of the order request.
        if (AllSanpDate.ShowERP) {
            pas.put("company_id", Company.company_id);
        } else {
            pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        }
        pas.put("sales_order_id", sales_order_id);
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            //跳转
                            AllSanpDate.MyOrder_id_list.clear();
                            AllSanpDate.MyOrder_id_list.add(sales_order_id);
                            // poition is the adapter position of the pressed button row, whose
                            // postage setdata copied from the order.
                            AllSanpDate.PaymentVoucherPopuInforpostage = contentList.get(poition).postage;
                            AllSanpDate.PaymentVoucherPopuInforMoney = data.getString("amount");
                            AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
                            AllSanpDate.PaymentVoucherPopuInforsales_order_sn = data.getString("sales_order_sn");
                            AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
                            AllSanpDate.PaymentVoucherPopuInforPayStypeName = "请选择支付方式";
                            // Clears any earlier choice so the payment screen starts with no
                            // payment method selected.
                            AllSanpDate.PaymentVoucherPopuInforPayStype = "";
                            Intent intent = new Intent(act, PaymentVoucherPopuInfor.class);
                            startActivityForResult(intent, 500);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 covers the upload, comment and logistics screens. A result with
        // "MallActivityTab4" is passed on unchanged through back(); any other non-empty result
        // closes with "str" so the caller refreshes.
        if (requestCode == 100) {
            // A null Intent or an empty "data" extra means the child screen made no change, and
            // nothing happens.
            if (data == null || data.getStringExtra("data").equals("")) {
            } else {
                if (data.getStringExtra("data").equals("MallActivityTab4")) {
                    str = "MallActivityTab4";
                    back();
                } else {
                    Intent i = new Intent();
                    i.putExtra("data", "st" + "r");
                    setResult(20, i);
                    finish();
                }
            }
        }
        if (requestCode == 200) {
            if (data == null || data.getStringExtra("data").equals("")) {
            } else {
                // The address screen returns its fields joined by '&', and the text must split
                // into at least four parts or the indexing throws. Only the first part, the
                // address id, is sent.
                String str[] = data.getStringExtra("data").toString().split("[&]");
                String user_address_id = str[0].toString();
                String user_name = str[1].toString();
                String address = str[2].toString();
                String user_phone = str[3].toString();
                SalesOrderEdit(user_address_id, "", "", "", "");
            }
        }
        if (requestCode == 400) {//备注
            if (data == null || data.getStringExtra("data").equals("")) {
            } else {
                // Sends whatever AllSanpDate.OrderRemarkremark holds when the remark screen
                // returns, for the order in OrderRemarkid.
                SalesOrderEdit("", "", "", AllSanpDate.OrderRemarkremark, "");
            }
        }
        if (requestCode == 500) {//付款
            if (data == null || data.getStringExtra("data").equals("")) {
            } else {
                // A completed payment closes this screen with "str" so the caller reloads the
                // order.
                Intent i = new Intent();
                i.putExtra("data", "st" + "r");
                setResult(20, i);
                finish();
            }
        }
        if (requestCode == 1000) {//编辑发货方式
            if (data == null || data.getStringExtra("data").equals("")) {
            } else {
                // The chosen delivery method is read from the static field the picker shares with
                // this screen.
                SalesOrderEdit("", AllSanpDate.PaymentVoucherPopuInforPayStype, "", "", "");
            }
        }
    }

    /**
     * Edits one order, the one in AllSanpDate.OrderRemarkid, sending only the arguments that are
     * non-empty, so callers pass "" for the fields they leave alone. A success replaces the shared
     * order data and rebuilds the rows through message 2.
     */
    private void SalesOrderEdit(String user_address_id, String mail_type, String send_time, final String remark, final String postage) {
        // 指定url
        String url = "SalesOrderEdit";
        Map<String, String> pas = initParams(url);
        // The order id is not a parameter; every caller must set OrderRemarkid before calling, as
        // the row listeners and button handlers do.
        pas.put("order_id", AllSanpDate.OrderRemarkid);
        if (!user_address_id.equals("")) {
            pas.put("user_address_id", user_address_id);//地址id
        }
        if (!mail_type.equals("")) {
            pas.put("mail_type", mail_type);//发货方式id
        }
        if (!send_time.equals("")) {
            pas.put("send_date", send_time);//发货时间
        }
        if (!remark.equals("")) {
            pas.put("remark", remark);//备注
        }
        if (!postage.equals("")) {
            pas.put("postage", postage);//运费
        }
        sendJsonObjectPost(pas, getResources().getString(
                R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(data.toString(), HashMap.class);
                            order_status = hashMaps.get(0).get("order_status").toString();
                            order_status_text = hashMaps.get(0).get("order_status_text").toString();
                            // Only remark or postage edits mark the screen as changed for the
                            // caller; address, delivery method and date edits refresh the rows
                            // here but leave str as it was.
                            if (remark.equals("")&&postage.equals("")) {

                            }else {
                                str = "str";
                            }
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            handler1.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
     * Flattens every order of the reply into display rows, each tagged with a viewType the adapter
     * draws. Per order they come in this order: a header with totals and address (4), the company
     * row (8), one row per sp_mx line (1), a totals row (2), a row with no fields (16), one row
     * per mx_field_list entry (17), the button row (5), then the status-history rows (14). Keys
     * read with toString must be present; the optional ones are checked first.
     */
    private void setdata() throws JSONException {
        //循环遍历跟这这个数组大小
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 4;
            bigItem.price = hashMaps.get(i).get("count_money").toString();
            bigItem.postage = hashMaps.get(i).get("postage").toString();
            bigItem.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            // The address object itself must exist; only its inner fields may be null, and a null
            // inner field falls back to "".
            if (!data.getJSONObject(i).getJSONObject("address").isNull("company_code")) {
                bigItem.company_code = data.getJSONObject(i).getJSONObject("address").get("company_code").toString();
            } else {
                bigItem.company_code = "";
            }
            if (!data.getJSONObject(i).getJSONObject("address").isNull("user_name")) {
                bigItem.user_name = data.getJSONObject(i).getJSONObject("address").get("user_name").toString();
            } else {
                bigItem.user_name = "";
            }
            if (!data.getJSONObject(i).getJSONObject("address").isNull("user_phone")) {
                bigItem.user_phone = data.getJSONObject(i).getJSONObject("address").get("user_phone").toString();
            } else {
                bigItem.user_phone = "";
            }
            // The full address is the five parts joined with no separator, and it is built only
            // when all five are present; if any one is null the address is left empty.
            if (!data.getJSONObject(i).getJSONObject("address").isNull("province")
                    && !data.getJSONObject(i).getJSONObject("address").isNull("city")
                    && !data.getJSONObject(i).getJSONObject("address").isNull("area")
                    && !data.getJSONObject(i).getJSONObject("address").isNull("street")
                    && !data.getJSONObject(i).getJSONObject("address").isNull("address")) {
                bigItem.address = data.getJSONObject(i).getJSONObject("address").get("province").toString() +
                        data.getJSONObject(i).getJSONObject("address").get("city").toString() + data.getJSONObject(i).getJSONObject("address").get("area").toString()
                        + data.getJSONObject(i).getJSONObject("address").get("street").toString() + data.getJSONObject(i).getJSONObject("address").get("address").toString();
            } else {
                bigItem.address = "";
            }
            bigItem.send_time = hashMaps.get(i).get("send_date").toString();
            bigItem.mail_type = hashMaps.get(i).get("mail_type").toString();
            bigItem.mail_type_str = "";
            // A null mail_type_str leaves the empty default above.
            if (hashMaps.get(i).get("mail_type_str") != null) {
                bigItem.mail_type_str = hashMaps.get(i).get("mail_type_str").toString();
            }
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.order_status = hashMaps.get(i).get("order_status").toString();
            bigItem.remark = hashMaps.get(i).get("remark").toString();

            // update_button is set only when the reply has it, so listeners for the second button
            // set rely on the server sending it for the rows that show those buttons.
            if (!data.getJSONObject(i).isNull("update_button")) {
                List<HashMap> update_button = new ArrayList<>();
                update_button = com.alibaba.fastjson.JSON.parseArray(data.getJSONObject(i).getJSONArray("update_button").toString(), HashMap.class);
                bigItem.update_button = update_button;
            }
            contentList.add(bigItem);

            //添加商家
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 8;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            if (!data.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
            }
            // With OrderType "1" the company row shows the shop company together with the buying
            // company's code. Otherwise it shows the buying company with the shop company's code,
            // and there a missing code leaves company_code unset instead of "".
            if (AllSanpDate.OrderType.equals("1")) {
                if (hashMaps.get(i).get("shop_company_name") != null) {
                    bigItem.company_name = hashMaps.get(i).get("shop_company_name").toString();
                } else {
                    bigItem.company_name = "";
                }
                if (hashMaps.get(i).get("shop_company_id") != null) {
                    bigItem.company_id = hashMaps.get(i).get("shop_company_id").toString();
                } else {
                    bigItem.company_id = "";
                }

                if (hashMaps.get(i).get("shop_company_logo_url") != null) {
                    bigItem.company_logo_url = hashMaps.get(i).get("shop_company_logo_url").toString();
                } else {
                    bigItem.company_logo_url = "";
                }
                if (hashMaps.get(i).get("buy_company_code") != null) {
                    bigItem.company_code = hashMaps.get(i).get("buy_company_code").toString();
                } else {
                    bigItem.company_code = "";
                }
            } else {

                if (hashMaps.get(i).get("buy_company_name") != null) {
                    bigItem.company_name = hashMaps.get(i).get("buy_company_name").toString();
                } else {
                    bigItem.company_name = "";
                }
                if (hashMaps.get(i).get("buy_company_id") != null) {
                    bigItem.company_id = hashMaps.get(i).get("buy_company_id").toString();
                } else {
                    bigItem.company_id = "";
                }
                if (hashMaps.get(i).get("buy_company_logo_url") != null) {
                    bigItem.company_logo_url = hashMaps.get(i).get("buy_company_logo_url").toString();
                } else {
                    bigItem.company_logo_url = "";
                }

                if (hashMaps.get(i).get("shop_company_code") != null) {
                    bigItem.company_code = hashMaps.get(i).get("shop_company_code").toString();
                }
            }
            contentList.add(bigItem);

            // Product lines must be present as an array; getJSONArray throws JSONException
            // otherwise, ending the whole rebuild at this order.
            JSONArray sp_mx = data.getJSONObject(i).getJSONArray("sp_mx");
            List<HashMap> hashMapschild = new ArrayList<>();
            hashMapschild = com.alibaba.fastjson.JSON.parseArray(sp_mx.toString(), HashMap.class);
            for (int y = 0; y < hashMapschild.size(); y++) {
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 1;
                bigItem.id = hashMapschild.get(y).get("erp_spid").toString();
                bigItem.mx_id = hashMapschild.get(y).get("id").toString();
                bigItem.sp_name = hashMapschild.get(y).get("sp_name").toString();
                bigItem.price = hashMapschild.get(y).get("price").toString();
                bigItem.sp_number = hashMapschild.get(y).get("sp_number").toString();
                bigItem.func_no = hashMapschild.get(y).get("func_no").toString();
                if (!sp_mx.getJSONObject(y).isNull("func_value_field")) {
                    bigItem.func_value_field = sp_mx.getJSONObject(y).getJSONArray("func_value_field").toString();
                }
                if (hashMapschild.get(y).get("manufactor") != null) {
                    bigItem.manufactor = hashMapschild.get(y).get("manufactor").toString();
                } else {
                    bigItem.manufactor = "";
                }
                if (hashMapschild.get(y).get("sp_no") != null) {
                    bigItem.sp_no = hashMapschild.get(y).get("sp_no").toString();
                } else {
                    bigItem.sp_no = "";
                }
                if (hashMapschild.get(y).get("sp_pzwh") != null) {
                    bigItem.sp_pzwh = hashMapschild.get(y).get("sp_pzwh").toString();
                } else {
                    bigItem.sp_pzwh = "";
                }
                // Two non-empty parts are joined with " | "; otherwise they are simply
                // concatenated, so "A" and "" give "A" and two empty parts give "".
                if (!bigItem.sp_pzwh.equals("") && !bigItem.sp_no.equals("")) {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + " | " + bigItem.sp_no;
                } else {
                    bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + bigItem.sp_no;
                }
                if (hashMapschild.get(y).get("sp_gg") != null) {
                    bigItem.sp_gg = hashMapschild.get(y).get("sp_gg").toString();
                } else {
                    bigItem.sp_gg = "";
                }
                if (hashMapschild.get(y).get("sp_unit") != null) {
                    bigItem.sp_unit = hashMapschild.get(y).get("sp_unit").toString();
                } else {
                    bigItem.sp_unit = "";
                }
                if (!bigItem.sp_gg.equals("") && !bigItem.sp_unit.equals("")) {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + " | " + bigItem.sp_unit;
                } else {
                    bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
                }
                if (hashMapschild.get(y).get("sp_pic_url") != null) {
                    bigItem.sp_pic_url = hashMapschild.get(y).get("sp_pic_url").toString();
                } else {
                    bigItem.sp_pic_url = "";
                }

                if (hashMapschild.get(y).get("picture_3_url") != null) {
                    bigItem.picture_3_url = hashMapschild.get(y).get("picture_3_url").toString();
                } else {
                    bigItem.picture_3_url = "";
                }

                contentList.add(bigItem);
            }
            // The totals row repeats the order's id, postage and sum_jine so it can be drawn
            // without the header row.
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 2;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.postage = hashMaps.get(i).get("postage").toString();
            bigItem.sum_jine = hashMaps.get(i).get("sum_jine").toString();
            contentList.add(bigItem);
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 16;
            contentList.add(bigItem);

            // Extra field rows are added only when the reply has mx_field_list, each showing
            // field_name and field_value.
            List<HashMap> mx_field_list = new ArrayList<>();
            if (!data.getJSONObject(i).isNull("mx_field_list")) {
                mx_field_list = com.alibaba.fastjson.JSON.parseArray(data.getJSONObject(i).getJSONArray("mx_field_list").toString(), HashMap.class);
                for (int z = 0; z < mx_field_list.size(); z++) {
                    bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = 17;
                    bigItem.name_1 = mx_field_list.get(z).get("field_name").toString();
                    bigItem.name_2 = mx_field_list.get(z).get("field_value").toString();
                    contentList.add(bigItem);
                }
            }
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 5;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.postage = hashMaps.get(i).get("postage").toString();
            List<HashMap> order_button = new ArrayList<>();
            // order_button is required: unlike update_button it is read without a null check, and
            // a missing array throws JSONException, which leaves the rows built so far.
            order_button = com.alibaba.fastjson.JSON.parseArray(data.getJSONObject(i).getJSONArray("order_button").toString(), HashMap.class);
            bigItem.order_button = order_button;
            contentList.add(bigItem);
            List<HashMap> order_status_list = new ArrayList<>();
            order_status_list = com.alibaba.fastjson.JSON.parseArray(data.getJSONObject(i).getJSONArray("order_status_list").toString(), HashMap.class);
            // Status-history rows get order_status "1" for the first entry, "3" for the last and
            // "2" for the rest. Five entries give 1,2,2,2,3, two give 1,3, and a single entry
            // takes the first branch and gets "1".
            for (int y = 0; y < order_status_list.size(); y++) {

                if (y == 0) {
                    bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = 14;
                    bigItem.id = order_status_list.get(y).get("id").toString();
                    bigItem.user_name = order_status_list.get(y).get("user_name").toString();
                    bigItem.add_date = order_status_list.get(y).get("add_date").toString();
                    if (order_status_list.get(y).get("status_str") != null) {
                        bigItem.order_sn = order_status_list.get(y).get("status_str").toString();
                    } else {
                        bigItem.order_sn = "";
                    }
                    // The history row reuses the order_sn field to hold status_str and
                    // order_status to hold its position marker, not the order's own status.
                    bigItem.order_status = "1";
                    bigItem.pz_url_url = order_status_list.get(y).get("pz_url_url").toString();
                    contentList.add(bigItem);
                } else if (y == order_status_list.size() - 1) {
                    bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = 14;
                    bigItem.id = order_status_list.get(y).get("id").toString();
                    bigItem.user_name = order_status_list.get(y).get("user_name").toString();
                    bigItem.add_date = order_status_list.get(y).get("add_date").toString();
                    if (order_status_list.get(y).get("status_str") != null) {
                        bigItem.order_sn = order_status_list.get(y).get("status_str").toString();
                    } else {
                        bigItem.order_sn = "";
                    }
                    bigItem.pz_url_url = order_status_list.get(y).get("pz_url_url").toString();
                    bigItem.order_status = "3";
                    contentList.add(bigItem);
                } else {
                    bigItem = new Tab1RecyclerViewData();
                    bigItem.viewType = 14;
                    bigItem.id = order_status_list.get(y).get("id").toString();
                    bigItem.user_name = order_status_list.get(y).get("user_name").toString();
                    bigItem.add_date = order_status_list.get(y).get("add_date").toString();
                    if (order_status_list.get(y).get("status_str") != null) {
                        bigItem.order_sn = order_status_list.get(y).get("status_str").toString();
                    } else {
                        bigItem.order_sn = "";
                    }
                    bigItem.pz_url_url = order_status_list.get(y).get("pz_url_url").toString();
                    bigItem.order_status = "2";
                    contentList.add(bigItem);
                }

            }

        }
    }

    /**
     * The back key is consumed and routed through back() so the caller always gets result code 20;
     * other keys return false without calling super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean _ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                _ret = true;
                back();
                break;
        }
        return _ret;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                // ButtonUtils.isFastDoubleClick drops a repeat tap on the same view id, so a quick
                // double tap on back does not run back() twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back();
                }
                break;
        }
    }

    @Override
    public void SaveEdit(int i, String tv, String id, String Identification) {
        if (Identification.equals("price")) {
        }
    }

}
