/*
 * Shows a record list screen. On create it posts one request through the inherited
 * sendJsonObjectPost and stores the returned JSON array in the public data field. It then signals
 * the handler, which adds or reshows the single ApplicationRecordTab1 fragment in fl_content. The
 * public fields name, title, ApplicationRecordpply_id, func_method and key hold the current
 * request settings; btn1 and btn2 swap them between two fixed sets and send message 0 to
 * tab1handler1. Leaving through the back view or the device back key finishes with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationRecord extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Replaced rather than appended to. Status 1 stores the server array and status 0 stores a
     * fresh empty array, so a reader always sees one whole response.
     */
    public JSONArray data = new JSONArray();
    private FragmentManager fragmentManager;

    private ApplicationRecordTab1 tab1;

    private LinearLayout back;
    public int MyOrdepoition = 0;
    /**
     * The Handler made in onCreate has no handleMessage override, so message 0 from the radio
     * buttons only has an effect once this public field holds another Handler.
     */
    public Handler tab1handler1 = null;

    private RadioGroup radiogroup;
    private RadioButton btn1;
    private RadioButton btn2;
    private TextView tvname;

    /**
     * These five start as the btn1 set. onClick overwrites all five together, so the two sets
     * never mix.
     */
    public String name = "申请日期";
    public String title = "申请人信息";
    public String ApplicationRecordpply_id = "";

    public String func_method = "PlatApplyAgentsList";
    public String key = "apply_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applicationrecord);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        tab1handler1 = new Handler();


        fragmentManager = getSupportFragmentManager();
        // Copied once here; btn1 restores it from AllSanpDate and btn2 clears it to empty.
        ApplicationRecordpply_id = AllSanpDate.ApplicationRecordpply_id;

        // Only one of the label or the radio group is shown. When the label is used, btn1 and btn2
        // stay null and get no listener, so their onClick cases cannot fire.
        if (!AllSanpDate.ApplicationRecordActivityName.equals("")) {
            tvname = (TextView) findViewById(R.id.tvname);
            tvname.setVisibility(View.VISIBLE);
            tvname.setText(AllSanpDate.ApplicationRecordActivityName);
        } else {
            radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
            radiogroup.setVisibility(View.VISIBLE);
            btn1 = (RadioButton) findViewById(R.id.btn1);
            btn2 = (RadioButton) findViewById(R.id.btn2);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
        }
        PlatApplyAgentsList();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }


    private void PlatApplyAgentsList() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams(func_method);
        // apply_type is always sent as "1". apply_id is added only for a non-empty id, so an empty
        // id sends no apply_id key at all.
        pas.put("apply_type", "1");
        if (!ApplicationRecordpply_id.equals("")) {
            pas.put("apply_id", ApplicationRecordpply_id);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {


            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Example: retvalue {"status":0} empties data and still signals the handler.
                    // Status 2 with msg "x" shows a toast and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            data = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            data = new JSONArray();
                            handler.sendEmptyMessage(1);
                        } else {
                            // The toast is skipped for an empty msg, but ForcedExit runs either
                            // way.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or msg key ends up here. The handler is then not
                    // signalled, so no fragment is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param poition 每个tab页对应的下标，目前只有"0"。
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        // Only "0" is handled; any other string commits a transaction that just hides tab1.
        if (poition.equals("0")) {
            // The first call creates and adds the fragment. Later calls reuse it, and
            // hideFragments followed by show leaves it visible.
            if (tab1 == null) {
                tab1 = new ApplicationRecordTab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }

        // The commit happens after a network reply, possibly after the activity saved its state,
        // where plain commit would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Built with the no-arg constructor while the activity is constructed, so messages run on that
     * thread's looper. Message 1 calls intview and then setTabSelection("0"); other values do
     * nothing here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setTabSelection("0");
            } else if (msg.what == 2) {

            } else if (msg.what == 3) {

            } else {

            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }
    }

    private void intview() {

    }


    //监听设备返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is reported as consumed; any other key returns false.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // The caller's onActivityResult gets result code 20 and a "data" extra holding an empty
        // string.
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // isFastDoubleClick filters out rapid repeat taps on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    name = "申请日期";
                    title = "申请人信息";
                    ApplicationRecordpply_id = AllSanpDate.ApplicationRecordpply_id;
                    func_method = "PlatApplyAgentsList";
                    key = "apply_type";
                    tab1handler1.sendEmptyMessage(0);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    name = "浏览日期";
                    title = "浏览人信息";
                    // btn2 clears the id, so a request built from this set sends no apply_id.
                    ApplicationRecordpply_id = "";
                    func_method = "UserReadRecordList";
                    key = "read_type";
                    tab1handler1.sendEmptyMessage(0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
