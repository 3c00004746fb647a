/*
 * Shows a list of sync records fetched with the "CompanyApiUseRecordList" request, filtered by a
 * task type picked with three radio buttons, and opens the detail screen when a row is tapped.
 * onCreate requests with an empty task type and marker "1"; the success callback stores the parsed
 * rows in Datas and posts message 1, which builds the views and the adapter. Button clicks clear
 * Datas and request again with marker "2", and message 2 only rebinds the existing adapter.
 * Tapping a row stores its id and taskname in static AllSanpDate fields, which
 * SynchronizeHistoryList reads.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SynchronizeHistoryAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步记录
 */
public class SynchronizeHistory extends AbActivity1SetConfigUrl implements View.OnClickListener {
        private RecyclerView recyclerView;
        private LinearLayout back;
        private SynchronizeHistoryAdapter adapter;
       RadioButton btn1,btn2,btn3;
        /**
         * Rows of the current response, each a map of one JSON object's fields; each successful
         * load replaces this field, so the adapter has to be handed the new list again.
         */
        List<HashMap>  Datas=new ArrayList<HashMap>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.synchronizehistory);
            ActivityScreenAdaptation();
            // The first load uses an empty task type and marker "1", so its response builds the
            // screen instead of refreshing an adapter that does not exist yet.
            AppFunctionList("","1");



        }


        /**
         * 中间显示加载
         */
        public void AppFunctionList(String tasktype,String Identification) {

            // btn1 sends an empty "tasktype", btn2 sends "1" and btn3 sends "0"; Identification
            // picks what the handler does: "1" builds the views, "2" only refreshes the adapter.
            Map<String, String> pas = initParams("CompanyApiUseRecordList");
            pas.put("tasktype",tasktype);
            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                @Override
                public void onSucceed(int what, JSONObject jObj) {
                    try {
                        // When Retstatus reports true, the whole response goes to Retstatustrue
                        // and no list handling happens here.
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                JSONArray data = retvalue.getJSONArray("data");
                                // This replaces the list object instead of filling the old one, so
                                // message 2 has to call setData before it notifies.
                                Datas=JSON.parseArray(data.toString(),HashMap.class);
                                if (Identification.equals("1")) {
                                    handler1.sendEmptyMessage(1);
                                }
                                if (Identification.equals("2")) {
                                    handler1.sendEmptyMessage(2);
                                }

                            } else if (retvalue.getInt("status") == 0) {
                                if (Identification.equals("1")) {
                                    // Status 0 means no rows: on the first load an empty list is
                                    // bound so the screen is still built; with marker "2" the
                                    // click handler has already cleared Datas, so the refresh
                                    // shows an empty list.
                                    Datas= new ArrayList<>();
                                    handler1.sendEmptyMessage(1);
                                }
                                if (Identification.equals("2")) {
                                    handler1.sendEmptyMessage(2);
                                }


                            } else {
                                // Any other status shows the server's msg as a toast when it is
                                // non-empty, then passes the response to ForcedExit.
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
     * Created on the UI thread while the activity is constructed, so handleMessage runs there and
     * may touch views that the HTTP callback must not update directly.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1)
            {intview();}
            if(msg.what==2)
            {
                // adapter exists by now because marker "2" is only sent from button clicks, and
                // intview wires those buttons after it creates the adapter.
                adapter.setData(Datas);
                adapter.notifyDataSetChanged();

            }

            super.handleMessage(msg);
        }
    };
        private void back() {
            AllBack(AllSanpDate.PurchaseHistoryActivity);
        }
        private void intview() {
            btn1= (RadioButton) findViewById(R.id.btn1);
            btn2= (RadioButton) findViewById(R.id.btn2);
            btn3= (RadioButton) findViewById(R.id.btn3);
           btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
            back = (LinearLayout) findViewById(R.id.back);
            back.setOnClickListener(this);
            // 绑定数据
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new SynchronizeHistoryAdapter(act);
            adapter.setData(Datas);
            recyclerView.setAdapter(adapter);

            // Index i reads the Datas field at click time, so it follows whichever list the last
            // load stored.
            adapter.SetOnItemClickListener(new SynchronizeHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    AllSanpDate.SynchronizeHistoryid=Datas.get(i).get("id").toString();
                    AllSanpDate.SynchronizeHistoryname=Datas.get(i).get("taskname").toString();
                    // The detail screen reads SynchronizeHistoryid and SynchronizeHistoryname, so
                    // both must be set before it opens; its back key reopens this screen.
                    openActivityandfinish(SynchronizeHistoryList.class, "SynchronizeHistoryList");
                }
            });

        }


        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back();
                // The back key is consumed and sent to AllBack; every other key returns false and
                // is reported as unhandled.
                return true;
            }
            return false;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // isFastDoubleClick, keyed by view id, drops rapid repeat taps so that one tap
                    // sends one request.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        back();
                    }
                    break;
                case R.id.btn1:
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                        // Clearing and notifying first empties the list on screen while the
                        // filtered request is in flight.
                        if(Datas.size()>0)
                        {Datas.clear(); adapter.notifyDataSetChanged();}
                        AppFunctionList("","2");
                    }
                    break;
                case R.id.btn2:
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if(Datas.size()>0)
                        {Datas.clear(); adapter.notifyDataSetChanged();}
                        AppFunctionList("1","2");
                    }
                    break;
                case R.id.btn3:
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if(Datas.size()>0)
                        {Datas.clear(); adapter.notifyDataSetChanged();}
                        AppFunctionList("0","2");
                    }
                    break;
            }
        }

    }
