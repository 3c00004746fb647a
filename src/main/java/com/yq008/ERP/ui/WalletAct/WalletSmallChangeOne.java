/*
 * Provides an on-screen keypad for entering a recharge amount and forwards that amount to
 * PayPassword. The amount lives in listData as one SPListData2 per character: nonzero digits have
 * viewType 5, zero has 6 and the decimal point has 7. After them comes a single viewType 4 item,
 * which setData adds and which always stays last. Key presses go through onClick, which applies
 * the decimal rules through hasdian and hasdianThree; addData or delData then edit the list,
 * redraw the adapter and set sure from hasnum. Confirm joins the characters and opens PayPassword
 * with request code 200, and back returns result code 20 with an empty "data" extra.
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

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourScaraddListAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//余额充值
public class WalletSmallChangeOne extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    /**
     * Keypad keys: tv0 to tv9 enter digits, tv enters the decimal point, tvdel deletes the last
     * character and tvsure confirms.
     */
    private TextView tv, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0, tvdel, tvsure;


    /**
     * Scratch reference for the item being added; it holds no state between calls.
     */
    SPListData2 bigItem1 = null;
    private RecyclerView recyclerView;
    private FourScaraddListAdapter adapter;
    /**
     * Amount characters in entry order, with the viewType 4 item at the end; a size of 1 therefore
     * means nothing has been typed, and new characters go in at index size minus 1.
     */
    private List<SPListData2> listData = new ArrayList<>();

    /**
     * Mirrors hasnum after every edit; confirm does nothing while this is false, so an amount made
     * only of zeros and a point, such as "0.00", cannot be submitted.
     */
    private boolean sure = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlletsmallchangeone);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // intview binds the keypad and also calls setData, so running it here creates the end item
        // before any key can be pressed.
        intview();

    }

    /**
     * Posts OtherPaySalesOrderInfo for the first id in AllSanpDate.MyOrder_id_list with
     * param_logistics "1". Status 1 or 0 asks handler1 to run intview, and status 0 also toasts
     * the server message; any other status toasts the message and calls ForcedExit.
     */
    private void OtherPaySalesOrderInfo() {
        Map<String, String> pas = initParams("OtherPaySalesOrderInfo");
        pas.put("order_id", AllSanpDate.MyOrder_id_list.get(0));
        pas.put("param_logistics", "1");
        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            handler1.sendEmptyMessage(1);
                            //错误提示
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            return;
                        } else {
                            //错误提示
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
     * Message 1 runs intview; any other message code is only passed to the superclass.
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
     * Puts value in the "data" extra with result code 20 and finishes; the back key and the back
     * button both pass an empty string, so the caller skips its reload.
     */
    private void back(String value) {
        Intent intent = new Intent();
//        把返回数据存入Intent
        intent.putExtra("data", value);
        setResult(20, intent);
//        关闭Activity
        finish();
    }

    private void intview() {

        tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tv5 = findViewById(R.id.tv5);
        tv5.setOnClickListener(this);
        tv6 = findViewById(R.id.tv6);
        tv6.setOnClickListener(this);
        tv7 = findViewById(R.id.tv7);
        tv7.setOnClickListener(this);
        tv8 = findViewById(R.id.tv8);
        tv8.setOnClickListener(this);
        tv9 = findViewById(R.id.tv9);
        tv9.setOnClickListener(this);
        tv = findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tv0 = findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tvdel = findViewById(R.id.tvdel);
        tvdel.setOnClickListener(this);
        tvsure = findViewById(R.id.tvsure);
        tvsure.setOnClickListener(this);

        setData();
        recyclerView = findViewById(R.id.recyclerView);
        // A horizontal layout, so the character items read left to right like a number.
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new FourScaraddListAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Adds the viewType 4 end item; addData and delData depend on it being the last element.
     */
    private void setData() {
        bigItem1 = new SPListData2();
        bigItem1.viewType = 4;
        listData.add(bigItem1);

    }

    /**
     * Inserts one character before the end item, with a size cap that depends on whether a point
     * is already present. Without a point the list may grow to 10 items (9 characters), and with
     * one to 13 items (12 characters). The point itself is added under the no-point cap, because
     * hasdian is checked before it is inserted. A successful insert gives the list to the adapter
     * again, redraws it, and sets tvsure's background and sure from hasnum; at the cap nothing
     * changes.
     */
    private void addData(String str, int type) {
        if (hasdian()) {
            if (listData.size() < 13) {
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
        } else if (listData.size() < 10) {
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

    /**
     * Removes the character just before the end item; with only the end item left (size 1) it does
     * nothing, so the end item is never removed. The confirm state is then recomputed: deleting
     * the 5 from "0.5" leaves "0." and disables confirm.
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
     * True when at least one nonzero digit (viewType 5) is present; zeros and the point alone
     * never count.
     */
    private boolean hasnum() {
        boolean hasnum = false;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).viewType == 5) {
                hasnum = true;
                break;
            }
        }
        return hasnum;
    }

    private boolean hasdian() {
        boolean hasdian = false;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).viewType == 7) {
                hasdian = true;
                break;
            }
        }
        return hasdian;
    }

    /**
     * Counts the items after the point, end item included, so the result equals the decimals typed
     * plus 1: "1." gives 1, "1.5" gives 2 and "1.55" gives 3. Without a point it returns 1.
     */
    private int hasdiannum() {
        int hasdiannum = 1;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).viewType == 7) {
                hasdiannum = listData.size() - 1 - i;
                break;
            }
        }
        return hasdiannum;
    }

    /**
     * Allows another decimal only while fewer than two have been typed, which limits amounts to
     * two decimal places; hasdiannum may be evaluated twice here.
     */
    private boolean hasdianThree() {
        if (hasdiannum() == 1 || hasdiannum() == 2) {
            return true;
        }
        return false;
    }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns an empty result; other keys return false without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each key returns early when ButtonUtils reports a fast repeat click on the same
                // view id.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.tv:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Pressing the point with nothing typed enters "0.", so an amount never starts
                // with a bare point; otherwise a point is added only if none exists yet.
                if (listData.size() == 1) {
                    addData("0", 6);
                    addData(".", 7);
                } else {
                    if (!hasdian()) {
                        addData(".", 7);
                    }
                }
                break;
            case R.id.tvdel:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                delData();
                break;
            case R.id.tvsure:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Builds the amount by joining name_1 of every item except the end item; for
                // "12.5" the "type" extra becomes "充值金额：￥12.5", and PayPassword opens with request
                // code 200.
                if (sure) {
                    String amount = "";
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).viewType != 4) {
                            amount = amount.concat(listData.get(i).name_1);
                        }
                    }
                    Intent intent = new Intent(act, PayPassword.class);
                    intent.putExtra("type", "充值金额：￥" + amount);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.tv0:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Zero on an empty entry also enters "0.". After a point, zero is accepted only
                // while fewer than two decimals are typed; otherwise it is appended freely, so "1"
                // followed by zero gives "10".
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
                break;
            case R.id.tv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Digits 1 to 9 all follow one rule: after a point they are accepted only while
                // hasdianThree allows, otherwise they are appended, and addData's length caps
                // still apply. Each is stored as viewType 5, which is what enables confirm.
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("1", 5);
                    }
                } else {
                    addData("1", 5);
                }
                break;
            case R.id.tv2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("2", 5);
                    }
                } else {
                    addData("2", 5);
                }
                break;
            case R.id.tv3:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("3", 5);
                    }
                } else {
                    addData("3", 5);
                }
                break;
            case R.id.tv4:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("4", 5);
                    }
                } else {
                    addData("4", 5);
                }
                break;
            case R.id.tv5:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("5", 5);
                    }
                } else {
                    addData("5", 5);
                }
                break;
            case R.id.tv6:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("6", 5);
                    }
                } else {
                    addData("6", 5);
                }
                break;
            case R.id.tv7:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("7", 5);
                    }
                } else {
                    addData("7", 5);
                }
                break;
            case R.id.tv8:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("8", 5);
                    }
                } else {
                    addData("8", 5);
                }
                break;
            case R.id.tv9:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasdian()) {
                    if (hasdianThree()) {
                        addData("9", 5);
                    }
                } else {
                    addData("9", 5);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data != null && !data.getStringExtra("data").equals("")) {

            }
        }
    }


}
