/*
 * Lets the user key in a cash amount on an on-screen keypad, collects a pay password, and then
 * sends an order request with that amount, a note and a nonce string. Each key press inserts a
 * digit or dot item into listData, which a horizontal RecyclerView displays, and the list keeps a
 * type-4 item at its end that new entries go in front of. The confirm key proceeds only once a
 * non-zero digit exists. It opens PayPassword, and the password returned under request code 200
 * triggers the network call. Two rows open a shared text editor screen through static fields in
 * ChatInterfaceData, filling summary and nonceStr from its results.
 */
package com.yq008.ERP.ui.WalletAct;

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

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.RoomAnnouncement;
import com.yq008.ERP.ui.adapter.FourScaraddListAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletSmallChangeTow extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    /**
     * Keypad keys: tv0 to tv9 enter digits, tv enters the point, tvdel removes the last entry and
     * tvsure confirms; tv12 and tv13 show the note and nonce string chosen in the editor screen.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0, tvdel, tvsure, tv12, tv13;

    private RecyclerView recyclerView;
    /**
     * Reference to the most recently created list item, reassigned by setData and addData.
     */
    SPListData2 bigItem1 = null;
    private FourScaraddListAdapter adapter;
    /**
     * Entered characters in order, followed by the type-4 item created in setData; viewType 5
     * marks a digit 1 to 9, 6 a zero and 7 the decimal point.
     */
    private List<SPListData2> listData = new ArrayList<SPListData2>();
    /**
     * Mirrors whether tvsure shows the enabled background; it is set true only while listData
     * holds a type-5 digit.
     */
    private boolean sure = false;
    private TextView tv;
    private LinearLayout ll, lltv12, lltv13;
    /**
     * summary and nonceStr come back from the editor screen under request codes 500 and 600;
     * amount is rebuilt on confirm and sent with the order.
     */
    private String summary = "", nonceStr = "", amount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlletsmallchangetow);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Returns to the caller with result code 20 and the given text under "data"; the cancel paths
     * pass "" and a status-1 order response passes "str".
     */
    private void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }

    private void intview() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setOnClickListener(this);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv6.setOnClickListener(this);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv7.setOnClickListener(this);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv8.setOnClickListener(this);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv9.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tvdel = (TextView) findViewById(R.id.tvdel);
        tvdel.setOnClickListener(this);
        tvsure = (TextView) findViewById(R.id.tvsure);
        tvsure.setOnClickListener(this);
        // setData runs before the adapter receives listData, so the first bound list already holds
        // the trailing type-4 item.
        setData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new FourScaraddListAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);

        ll = (LinearLayout) findViewById(R.id.ll);
        ll.setOnClickListener(this);
        lltv12 = (LinearLayout) findViewById(R.id.lltv12);
        lltv12.setOnClickListener(this);
        lltv13 = (LinearLayout) findViewById(R.id.lltv13);
        lltv13.setOnClickListener(this);
        tv12 = (TextView) findViewById(R.id.tv12);
        tv13 = (TextView) findViewById(R.id.tv13);
    }

    /**
     * Seeds the list with the type-4 item that stays last; addData inserts before it and delData
     * removes the entry before it, so neither method removes it.
     */
    private void setData() {
        bigItem1 = new SPListData2();
        bigItem1.viewType = 4;
        listData.add(bigItem1);
    }

    /**
     * Inserts one entry just before the trailing item and then refreshes the confirm state.
     * Capacity counts the trailing item: without a dot, adds happen only while size is below 10,
     * so at most 9 characters; once a dot exists the limit is 12 characters. When the list is full
     * the key press is ignored.
     */
    private void addData(String str, int type) {
        if (hasdian()) {
            if (listData.size() < 13) {
                bigItem1 = new SPListData2();
                bigItem1.viewType = type;
                bigItem1.name_1 = str;
                // size() - 1 is the trailing item's index, so inserting there keeps that item
                // last.
                listData.add(listData.size() - 1, bigItem1);
                adapter.setData(listData);
                adapter.notifyDataSetChanged();

                // Enables confirm only when a 1 to 9 digit exists, so entries such as "0", "0." or
                // "0.00" cannot be confirmed.
                if (hasnum()) {
                    tvsure.setBackground(getResources().getDrawable(R.drawable.orange18));
                    sure = true;
                } else {
                    tvsure.setBackground(getResources().getDrawable(R.drawable.gary));
                    sure = false;
                }
            }
        } else {
            if (listData.size() < 10) {
                bigItem1 = new SPListData2();
                bigItem1.viewType = type;
                bigItem1.name_1 = str;
                listData.add(listData.size() - 1, bigItem1);
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
                if (hasnum()) {
                    tvsure.setBackground(getResources().getDrawable(R.drawable.orange18));
                    sure = true;
                } else {
                    tvsure.setBackground(getResources().getDrawable(R.drawable.gary));
                    sure = false;
                }
            }
        }
    }

    /**
     * Removes the entry just before the trailing item; with only the trailing item left (size 1)
     * nothing happens. The confirm state is recomputed because the removed item may have been the
     * last non-zero digit.
     */
    private void delData() {
        if (listData.size() >= 2) {
            listData.remove(listData.size() - 2);
            adapter.setData(listData);
            adapter.notifyDataSetChanged();

            if (hasnum()) {
                tvsure.setBackground(getResources().getDrawable(R.drawable.orange18));
                sure = true;
            } else {
                tvsure.setBackground(getResources().getDrawable(R.drawable.gary));
                sure = false;
            }
        }

    }

    /**
     * True when any entry is a digit 1 to 9; zeros and the dot do not count.
     */
    private boolean hasnum() {
        boolean hasnum = false;
        for (int j = 0; j < listData.size(); j++) {
            if (listData.get(j).viewType == 5) {
                hasnum = true;
                break;
            }
        }
        return hasnum;
    }

    /**
     * True when a decimal point has been entered.
     */
    private boolean hasdian() {
        boolean hasdian = false;
        for (int j = 0; j < listData.size(); j++) {
            if (listData.get(j).viewType == 7) {
                hasdian = true;
                break;
            }
        }
        return hasdian;
    }

    /**
     * Counts the items after the dot, including the trailing item, so the result is the number of
     * decimal digits plus 1. For example, "0.5" is the list [0, ., 5, end] of size 4 with the dot
     * at j = 1, giving 4 - 1 - 1 = 2. Without a dot it returns 1.
     */
    private int hasdiannum() {
        int hasdiannum = 1;
        for (int j = 0; j < listData.size(); j++) {
            if (listData.get(j).viewType == 7) {
                hasdiannum = listData.size() - 1 - j;
                break;
            }
        }
        return hasdiannum;
    }

    // Allows at most two digits after the decimal point
    private boolean hasdianThree() {
        // A result of 1 or 2 means zero or one decimal digit so far, so one more digit may be
        // added; "0.55" gives 3, and further digits are refused.
        boolean hasdian = false;
        if (hasdiannum() == 1 || hasdiannum() == 2) {
            hasdian = true;
        } else {
            hasdian = false;
        }
        return hasdian;
    }

    /**
     * Width of the default display in pixels, read through DisplayMetrics.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves through back(""), the same path as the on-screen back row, and
        // consumes the event; other keys return false without calling super.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;

            default:
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The fast double-click guard, keyed on the view id, drops repeated taps on the
                // same control.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.tv:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // On an empty entry the point key inserts "0.", so the amount never starts
                    // with a bare dot; a second dot is ignored.
                    if (listData.size() == 1) {
                        addData("0", 6);
                        addData(".", 7);
                    } else {
                        if (!hasdian()) {
                            addData(".", 7);
                        }

                    }
                }
                break;
            case R.id.tvdel:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    delData();
                }
                break;
            case R.id.tvsure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (sure) {
                        // Concatenates name_1 of every entry except the trailing item; for
                        // example, entries 1, 2, . and 5 give "12.5".
                        amount = "";
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).viewType != 4)
                                amount = amount.concat(listData.get(i).name_1);
                        }

                        // PayPassword is shown a label with the amount appended, and the password
                        // it returns arrives in onActivityResult under request code 200.
                        Intent intent = new Intent(act, PayPassword.class);
                        intent.putExtra("type", "提现金额：￥" + amount);
                        startActivityForResult(intent, 200);
                    }
                }
                break;
            case R.id.lltv12:
                // The editor screen reads its title, current text and hint from these static
                // fields, so they are set before it starts; passing the current summary lets the
                // user edit the previous value.
                ChatInterfaceData.room_user_role = "1";
                ChatInterfaceData.RoomAnnouncementActivityName = "结算备注";
                ChatInterfaceData.RoomAnnouncementEtiStr = summary;
                ChatInterfaceData.RoomAnnouncementEtiStrHit = "请输入结算备注";
                Intent remarkIntent = new Intent(act, RoomAnnouncement.class);
                startActivityForResult(remarkIntent, 500);
                break;
            case R.id.lltv13:
                // Same hand-off as the note row, but it edits nonceStr and its result returns
                // under request code 600.
                ChatInterfaceData.room_user_role = "1";
                ChatInterfaceData.RoomAnnouncementActivityName = "随机字符串";
                ChatInterfaceData.RoomAnnouncementEtiStr = nonceStr;
                ChatInterfaceData.RoomAnnouncementEtiStrHit = "请输入随机字符串";
                Intent nonceStrIntent = new Intent(act, RoomAnnouncement.class);
                startActivityForResult(nonceStrIntent, 600);
                break;
            // Digits 1 to 9 all follow the same rule: after a dot, a digit is accepted only while
            // fewer than two decimals exist; before a dot, only addData's capacity limits it.
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("1", 5);
                        }
                    } else {
                        addData("1", 5);
                    }
                }
                break;
            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("2", 5);
                        }
                    } else {
                        addData("2", 5);
                    }
                }
                break;
            case R.id.tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("3", 5);
                        }
                    } else {
                        addData("3", 5);
                    }
                }
                break;
            case R.id.tv4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("4", 5);
                        }
                    } else {
                        addData("4", 5);
                    }
                }
                break;
            case R.id.tv6:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("6", 5);
                        }
                    } else {
                        addData("6", 5);
                    }
                }
                break;
            case R.id.tv7:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("7", 5);
                        }
                    } else {
                        addData("7", 5);
                    }
                }
                break;
            case R.id.tv5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("5", 5);
                        }
                    } else {
                        addData("5", 5);
                    }
                }
                break;
            case R.id.tv8:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("8", 5);
                        }
                    } else {
                        addData("8", 5);
                    }
                }
                break;
            case R.id.tv9:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (hasdian()) {
                        if (hasdianThree()) {
                            addData("9", 5);
                        }
                    } else {
                        addData("9", 5);
                    }
                }
                break;
            case R.id.tv0:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Zero on an empty entry gives "0." directly, so the integer part never starts
                    // with a lone zero followed by more digits; otherwise zero follows the same
                    // decimal rule as the other digits but is stored as type 6.
                    if (listData.size() == 1) {
                        addData("0", 6);
                        addData(".", 7);
                    } else {
                        if (hasdian()) {
                            if (hasdianThree()) {
                                addData("0", 6);
                            }
                        } else {
                            addData("0", 6);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the order request with the entered amount, the note, the nonce string and the pay
     * password; account_type is fixed at "1".
     */
    private void RechargeAccountOrderCreate(String password_pay) {
        new ConfigUrl(AppAphUrl.URLBeiziApi);
        Map<String, String> pas = initParams("RechargeAccountOrderCreate");
        pas.put("account_type", "1");
        pas.put("amount", amount);
        pas.put("summary", summary);
        pas.put("nonceStr", nonceStr);
        pas.put("password_pay", password_pay);
        // The string resource is passed as the wait message shown while the request runs.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jsonObject) {
                try {
                    // When Retstatus accepts the response, handling passes to Retstatustrue;
                    // otherwise the status in the "retvalue" object decides the outcome.
                    if (Retstatus(jsonObject)) {
                        Retstatustrue(jsonObject);
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("retvalue");
                        // Status 1 shows msg if it is non-empty and then closes the screen with
                        // "str". Status 0 only shows msg and stays on the screen. Any other status
                        // shows msg and then calls ForcedExit.
                        if (jsonObject1.getInt("status") == 1) {
                            if (jsonObject1.getString("msg") != null && !jsonObject1.getString("msg").equals("")) {

                                BToast.showText(act, jsonObject1.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            back("str");
                        } else if (jsonObject1.getInt("status") == 0) {
                            if (jsonObject1.getString("msg") != null && !jsonObject1.getString("msg").equals("")) {

                                BToast.showText(act, jsonObject1.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (jsonObject1.getString("msg") != null && !jsonObject1.getString("msg").equals("")) {
                                BToast.showText(act, jsonObject1.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            ForcedExit(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Reruns intview when it receives a message whose what is 1; intview calls setData again,
     * which appends another type-4 item.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tv12.setText(data.getStringExtra("data").toString());
                    summary = data.getStringExtra("data").toString();
                }
            }
        } else if (requestCode == 600) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    tv13.setText(data.getStringExtra("data").toString());
                    nonceStr = data.getStringExtra("data").toString();
                }
            }
        } else if (requestCode == 200) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    RechargeAccountOrderCreate(data.getStringExtra("data").toString());
                }
            }
        }
    }
}
