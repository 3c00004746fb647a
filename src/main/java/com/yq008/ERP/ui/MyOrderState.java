/*
 * Shows the status history and detail fields of one sales order, looked up by the id in
 * AllSanpDate.MyOrderStateid. onCreate wires the back button and sends SalesOrderStatusList. A
 * status 1 reply stores sales_order_status in hashMaps and data_list in hashMaps2, then message 1
 * on handler1 runs intview on the main thread. intview converts both map lists into
 * Tab1RecyclerViewData rows, binds them to two vertical lists and adds tap handlers. Tapping a
 * status row opens MallLayoutTemplateWeb with that row's pz_url_url, and tapping a detail row
 * offers to copy its value to the clipboard.
 */
package com.yq008.ERP.ui;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderStateAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderState extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private LinearLayout back;
    /**
     * recyclerView1 shows the detail fields from contentList2, and recyclerView2 shows the status
     * history from contentList. The numbering does not follow the order in which they are filled.
     */
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    MyOrderStateAdapter adapter;
    MyOrderStateAdapter adapter2;
    /**
     * Status entries from sales_order_status, in reply order; the first one becomes the specially
     * marked row.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * field_name/field_value pairs taken from data_list.
     */
    List<HashMap> hashMaps2 = new ArrayList<>();
    /**
     * The row lists are final and only appended to, so intview must run only once per screen or
     * rows repeat.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorderstate);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        SalesOrderStatusList();
    }

    /**
     * Posts the order id. Status 1 fills both map lists. Status 0 clears hashMaps but leaves
     * hashMaps2 as it was (empty on the first call), so both lists render empty. Any other status
     * shows a non-empty msg and calls ForcedExit. A JSONException, such as a status 1 reply
     * without data_list, is only printed and no list appears.
     */
    private void SalesOrderStatusList() {
        Map<String, String> pas = initParams("SalesOrderStatusList");
        pas.put("sales_order_id", AllSanpDate.MyOrderStateid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus is true, the base class handles the reply through
                            // Retstatustrue and nothing is shown here.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONObject data = retvalue.getJSONObject("data");
                                    JSONArray sales_order_status = data.getJSONArray("sales_order_status");
                                    JSONArray data_list = data.getJSONArray("data_list");
                                    hashMaps = JSON.parseArray(sales_order_status.toString(), HashMap.class);
                                    hashMaps2 = JSON.parseArray(data_list.toString(), HashMap.class);
                                    handler1.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    hashMaps=new ArrayList<>();
                                    handler1.sendEmptyMessage(1);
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
                }
        );
    }

    /**
     * Initialised as a field on the main thread, so intview runs on the UI thread rather than
     * inside the network callback.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Finishes with result code 20 and str under "data"; callers pass an empty string.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    private void intview() {
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        // The rows are built before the adapters receive the lists, so setData is handed lists
        // that are already filled.
        setdata();
        setdata2();
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);
        adapter = new MyOrderStateAdapter(act);
        adapter.setData(contentList);
        recyclerView2.setAdapter(adapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(act);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager2);
        adapter2 = new MyOrderStateAdapter(act);
        adapter2.setData(contentList2);
        recyclerView1.setAdapter(adapter2);
        // On a tap on a status row, the AllSanpDate statics, including that row's pz_url_url, are
        // assigned before startActivityForResult, so they already hold the row's values when the
        // next screen starts. Request code 100 is not handled in this class.
        adapter.SetOnItemNextClickListener(new MyOrderStateAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.MallLayoutSetBackimgActivityName = "凭证大图";
                AllSanpDate.MallLayoutFirstActivitytemplate_no = "凭证大图";
                AllSanpDate.MallLayoutTemplateWebActivity = "order";
                AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList.get(i).pz_url_url;
                AllSanpDate.MallLayoutTemplateWebpicture = "malllayouttemplatewebimg3";
                Intent i2 = new Intent(act, MallLayoutTemplateWeb.class);
                startActivityForResult(i2, 100);
            }
        });

        adapter2.SetOnItemNextClickListener(new MyOrderStateAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The dialog message and the success toast use name_1; the text actually copied is
                // name_2, the field value.
                ShowOkAndCanceldialog("是否复制" + contentList2.get(i).name_1 + "信息", contentList2.get(i).name_1, contentList2.get(i).name_2);
            }
        });
    }

    /**
     * message is the prompt, label the name used in the success toast, and copyText the text that
     * is copied.
     */
    private void ShowOkAndCanceldialog(String message, String label, String copyText) {
        // The positive slot carries the cancel label and only dismisses. The negative slot carries
        // the confirm label and does the copy, so the two listeners must move together if the
        // buttons are swapped.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage(message);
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
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", copyText);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The toast is label plus a success suffix; for example, a field named Phone gives
                // "Phone复制成功".
                BToast.showText(act, label + "复制成功", AllSanpDate.BToastTime, "yes");
            }
        });
        builder.create().show();
    }

    /**
     * viewType 7 marks detail rows. Each entry must have both keys, since calling toString on a
     * missing value throws.
     */
    private void setdata2() {
        for (int i = 0; i < hashMaps2.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 7;
            bigItem.name_1 = hashMaps2.get(i).get("field_name").toString();
            bigItem.name_2 = hashMaps2.get(i).get("field_value").toString();
            contentList2.add(bigItem);
        }
    }

    /**
     * Every status row uses viewType 0. Index 0 gets order_status "1" and icon myorderstateimg1,
     * while later rows get "2" and myorderstateimg2, so with three entries only the first is
     * marked differently. user_name, add_date and pz_url_url are required; status_str may be
     * absent and then becomes an empty string.
     */
    private void setdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            if (i == 0) {
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 0;
                bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                bigItem.add_date = hashMaps.get(i).get("add_date").toString();
                if (hashMaps.get(i).get("status_str") != null) {
                    // The status text is carried in the order_sn field.
                    bigItem.order_sn = hashMaps.get(i).get("status_str").toString();
                } else {
                    bigItem.order_sn = "";
                }
                bigItem.order_status = "1";
                bigItem.menu_icon_lable = "myorderstateimg1";
                bigItem.pz_url_url = hashMaps.get(i).get("pz_url_url").toString();
                contentList.add(bigItem);
            } else {
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 0;
                bigItem.user_name = hashMaps.get(i).get("user_name").toString();
                bigItem.add_date = hashMaps.get(i).get("add_date").toString();
                if (hashMaps.get(i).get("status_str") != null) {
                    bigItem.order_sn = hashMaps.get(i).get("status_str").toString();
                } else {
                    bigItem.order_sn = "";
                }
                bigItem.pz_url_url = hashMaps.get(i).get("pz_url_url").toString();
                bigItem.order_status = "2";
                bigItem.menu_icon_lable = "myorderstateimg2";
                contentList.add(bigItem);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(""); other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back:
                // Repeated quick taps on the back button are dropped by isFastDoubleClick.
                if (!ButtonUtils.isFastDoubleClick(arg0.getId())) {
                    back("");
                }
                break;
        }
    }
}
