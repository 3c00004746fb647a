/*
 * Fetches a list of categories from a server, shows one list row per category, and lets the user
 * pick a year and enter text for each row. getAllData posts the request, and its callback stores
 * the parsed rows in hashMaps and sends message 100 to the handler. The handler then runs intview
 * on the main thread, which binds the views, turns hashMaps into contentList through setdata, and
 * attaches the adapter. The adapter reports each edit through SaveEdit, which keeps the latest
 * text per row id in UpDatahashMaps. The back button and the back key both finish the screen with
 * result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourSAnnualMissionAddAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FourSAnnualMissionAdd extends StoreLocationAddEmployeeBase implements View.OnClickListener, FourSAnnualMissionAddAdapter.SaveEditListener {

    private LinearLayout back;
    private RecyclerView recyclerView;
    private TextView tv1;
    private LinearLayout ll_tv1;
    private LinearLayout delet;
    private LinearLayout next;
    private TextView tvname;
    TimePickerView pvTime;

    /**
     * Raw category rows from the last response; each response replaces the list rather than
     * appending to it, and a status of 0 leaves it empty.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Edits collected by SaveEdit, each map holding a row "id" and its text under "Str".
     */
    List<HashMap> UpDatahashMaps = new ArrayList<>();

    /**
     * Rows shown by the adapter; setdata appends to this list, so it is filled only when intview
     * runs.
     */
    private final List<FourScarListData> contentList = new ArrayList<>();
    private FourSAnnualMissionAddAdapter adapter;
    /**
     * Chosen year as epoch milliseconds in string form; it stays empty until a year is picked.
     */
    private String Strtv1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foursannualmissionadd);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        ActivityScreenAdaptation();
        getAllData();
    }

    private void getAllData() {
        new ConfigUrl(AppAphUrl.URLApi);
        // Every parameter value is sent as a string, hence the + "" concatenations.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", 28 + "");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", 1 + "");
        pas.put("is_sort", 1 + "");
        pas.put("quick_mode", 1 + "");
        pas.put("sort_class_type", 141 + "");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the response, handling passes to Retstatustrue and
                    // the list is not built here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap, and
                            // setdata later reads "id" and "sort_name" from each one.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(100);

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still posts message 100, so the screen is built with an
                            // empty list instead of staying uninitialised.
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(100);
                        } else {
                            // Any other status shows the server message when it is non-empty, then
                            // passes the response to ForcedExit, and the screen is never built.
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

    // 数据加载完成后初始化界面
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is the only code handled; intview has to run after hashMaps is filled,
            // because setdata reads it only once.
            if (msg.what == 100) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The listeners for the year row and the next button are attached only here, so those controls
     * do nothing until the request has finished.
     */
    private void intview() {
        ll_tv1 = findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);

        delet = findViewById(R.id.delet);
        // The delete row is visible only when the shared addtye flag equals "1".
        if (AllSanpDate.FourSAnnualMissionActivityaddtye.equals("1")) {
            delet.setVisibility(View.VISIBLE);
        } else {
            delet.setVisibility(View.GONE);
        }
        next = findViewById(R.id.next);
        next.setOnClickListener(this);

        tvname = findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.FourSAnnualMissionActivityaddname);
        recyclerView = findViewById(R.id.recyclerView);
        // setdata must run before adapter.setData so that the adapter receives the filled list.
        setdata();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        adapter = new FourSAnnualMissionAddAdapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        // The picker shows years only and starts at the current date.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR);

        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv1.setText(PublicMethod.getTimeYear(date));
                try {
                    // The picked date is formatted to its year and parsed back with "yyyy", so
                    // Strtv1 holds midnight on January 1 of that year in the default time zone,
                    // whatever day was picked.
                    String src_dateStr = PublicMethod.getTimeYear(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new SimpleDateFormat("yyyy",
                            Locale.getDefault()).parse(src_dateStr));
                    long timeInMillis = calendar.getTimeInMillis();
                    Strtv1 = String.valueOf(timeInMillis);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    // 将分类数据添加到列表
    private void setdata() {
        // Each category becomes a viewType 0 item; the toString calls expect every map to contain
        // "id" and "sort_name".
        for (int i = 0; i < hashMaps.size(); i++) {
            FourScarListData bigItem = new FourScarListData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.car_model_name = hashMaps.get(i).get("sort_name").toString();
            contentList.add(bigItem);
        }
    }

    /**
     * Both callers pass an empty string, so the caller receives result code 20 with an empty
     * "data" extra.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);//存参数
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                // Every branch ignores rapid repeat taps on the same view through ButtonUtils.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
            }
            break;
            case R.id.ll_tv1: {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                pvTime.show();//弹出时间选择器
            }
            break;
            case R.id.next: {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The collected edits are serialised and shown as a toast; this screen sends
                // nothing to the server.
                String sort_list = setJSONObject(UpDatahashMaps).toString();
                BToast.showText(act, sort_list, AllSanpDate.BToastTime, "no");
            }
            break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same empty result as the back button.
        // Every other key returns false, so it is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    // 保存

    @Override
    public void SaveEdit(int position, String string) {
        // Removing the earlier entry for this row's id keeps one entry per row, so the latest text
        // wins; for example, typing "a" and then "b" at position 2 leaves a single map whose Str
        // is "b".
        for (int i = 0; i < UpDatahashMaps.size(); i++) {
            if (UpDatahashMaps.get(i).get("id").equals(contentList.get(position).id)) {
                UpDatahashMaps.remove(i);
            }
        }
        // The anonymous HashMap subclass fills the id and text in its instance initializer.
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("id", contentList.get(position).id);
            put("Str", string);
        }};
        UpDatahashMaps.add(map);
    }
}
