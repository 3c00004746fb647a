/*
 * Lets the user choose between two join rules for a chat room and save the choice to the server.
 * The two rows are built locally in setData, shown through MyProductAdapter, and preselected from
 * the global ChatInterfaceData.Room_is_verify. Tapping a row only updates the local str and
 * strname. Tapping ll_top sends MessageRoomEdit, and on a status-1 reply the global is updated and
 * the label goes back to the caller with result code 20. The back key and the back row return an
 * empty label without saving.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomAddType extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    private LinearLayout ll_top;

    /**
     * str is the is_verify value sent to the server and starts from Room_is_verify. strname is the label
     * returned to the caller and stays "" until a row is tapped.
     */
    private String str = "1",strname="";
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows in display order. Index 0 maps to is_verify "0" and index 1 to "1", and both the
     * preselection and the click listener rely on this mapping.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomaddtype);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Returns the label in the "data" extra with result code 20 and closes. Back navigation passes
     * "". A successful save also passes "" if no row was tapped, because strname starts empty.
     */
    private void back(String str) {
        Intent intent=new Intent();
        intent.putExtra("data", str);
        this.setResult(20, intent);
        finish();
    }

    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top); ll_top.setOnClickListener(this);

        // setData must fill contentList before the list is handed to the adapter below.
        setData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // Any value other than "0", including an unexpected one, preselects the second row and
        // sets str to "1".
        if (ChatInterfaceData.Room_is_verify.equals("0"))
            adapter.setSelectedPositionO0ne(0);
        else
            adapter.setSelectedPositionO0ne(1);
        str = ChatInterfaceData.Room_is_verify.equals("0") ? "0" : "1";

        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {

            @Override
            public void onItemClick(int i) {
                adapter.setSelectedPositionO0ne(i);
                if (i == 0) {
                    strname = "允许任何人加群";
                    str = "0";
                    // The global Room_is_verify changes only after the server confirms the save.
                }else {
                    strname = "需要群主审核";
                    str = "1";
                }
            }
        });
    }

    private void setData() {
        bigItem1 = new Tab1RecyclerViewData();
        // Both rows share viewType 17, intimg 0 and ischoose false, and differ only in name.
        bigItem1.viewType = 17;
        bigItem1.intimg = 0;
        bigItem1.ischoose = false;
        bigItem1.name = "允许任何人加群";
        contentList.add(bigItem1);
        // bigItem1 is reused as a scratch reference. After setData it points to the second row.
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 17;
        bigItem1.intimg = 0;
        bigItem1.ischoose = false;
        bigItem1.name = "需要群主审核";
        contentList.add(bigItem1);
    }
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the back key is consumed, and it returns "" without saving. Other keys return
            // false.
            boolean flag = true;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    back("");
                    break;
                default:
                    flag = false;
                    break;
            }
            return flag;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        back("");
                    }
                    break;
                case R.id.ll_top:
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        // Saving happens only here. A row tap alone never contacts the server.
                        MessageRoomEdit();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends the room id, the record id and the pending str as is_verify. If Retstatus accepts
         * the reply, Retstatustrue handles it. Otherwise retvalue.status decides: 1 commits and
         * returns, 0 only shows the message, and any other value shows the message and then calls
         * ForcedExit.
         */
        private void MessageRoomEdit() {
            Map<String, String> pas = initParams("MessageRoomEdit");
            pas.put("room_id", ChatInterfaceData.room_id);
            pas.put("is_verify", str);
            pas.put("id", ChatInterfaceData.messagelist_id);
            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                    new HttpCallBack<JSONObject>() {
                        @Override
                        public void onSucceed(int what, JSONObject jObj) {
                            try {
                                if (Retstatus(jObj)) {
                                    Retstatustrue(jObj);
                                } else {
                                    // getJSONObject, getInt and getString throw JSONException when
                                    // a key is missing. The catch below only prints it, so the
                                    // screen stays open and nothing is committed.
                                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                                    if (retvalue.getInt("status") == 1) {
                                        // The global is committed before back, so it already
                                        // matches the server when the caller gets the result.
                                        ChatInterfaceData.Room_is_verify = str;
                                        back(strname);
                                        // A toast appears only when msg is non-empty. A blank
                                        // message closes the screen silently.
                                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    } else if (retvalue.getInt("status") == 0) {
                                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

}
