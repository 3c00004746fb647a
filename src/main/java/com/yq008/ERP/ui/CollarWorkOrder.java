/*
 * Shows a work order for the user to accept and sends the acceptance to the server. intview fills
 * the fields from the static AllSanpDate values and sets the visit time to the current date-time.
 * Tapping ll_top sends ServerOrderReplyEdit with the order id and that time. Status 1 finishes
 * with a non-empty result and a success toast. Status 0 shows the message and stays. Any other
 * status shows the message and calls ForcedExit. Leaving by back finishes with result code 20 and
 * an empty string.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//领取工单
public class CollarWorkOrder extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private LinearLayout ll_top;
    private LinearLayout lltv6;
    //时间控件
    TimePickerView pvTime;
    /**
     * Visit time in the form the request sends; it starts at the current time and is replaced when
     * a time is picked.
     */
    private String server_start_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collarworkorder);
        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Puts str under the "data" extra, sets result code 20 and finishes. The back paths send an
     * empty string, and a successful acceptance sends "str".
     */
    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // 结果代码设置成20
        setResult(20, data);
        // 必须finish当前Activity，才会将数据传递到上一个Activity中去
        finish();
    }

    /**
     * Message 1 reruns intview, which reloads the fields and resets the visit time to now.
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

    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        lltv6 = (LinearLayout) findViewById(R.id.lltv6);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);

        //读值
        tv1.setText(AllSanpDate.SendWorkOrderorder_no);
        tv2.setText(AllSanpDate.SendWorkOrdererp_ksno);
        tv3.setText(AllSanpDate.SendWorkOrdererp_ksname);
        // An empty arrange date shows a fixed prompt text instead of a blank.
        if (AllSanpDate.CollarWorkOrderarrange_date.equals("")) {
            tv4.setText("尽快处理");
        } else {
            tv4.setText(AllSanpDate.CollarWorkOrderarrange_date);
        }
        tv5.setText(AllSanpDate.CollarWorkOrdertechnician_username);
        // The displayed time and server_start_date both come from the current date-time, with the
        // second converted through getTime into the form the request sends.
        tv6.setText(getTodayDateTime("AllTime"));
        server_start_date = getTime(getTodayDateTime("AllTime"));
    }

    /**
     * The back key always finishes with an empty result and consumes the event; other keys return
     * false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                bool = true;
                break;
            default:
                break;
        }
        return bool;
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
                    ServerOrderReplyEdit();
                }
                break;
            // Builds a picker; on selection it makes lltv6 visible and sets both the displayed
            // time and server_start_date from the same formatted date, so the two stay in step.
            case R.id.lltv6:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //上门时间
                    pvTime = new TimePickerView(CollarWorkOrder.this, TimePickerView.Type.ALLdata);
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            lltv6.setVisibility(View.VISIBLE);
                            tv6.setText(PublicMethod.getTime4(date));
                            server_start_date = PublicMethod.getTime(PublicMethod.getTime4(date));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    if (data != null) {
                        String str = data.getStringExtra("data");
                        if (!str.equals("")) {
                        }
                    }
                }
                break;
            case 200:
                if (data != null) {
                    if (data != null) {
                        String str = data.getStringExtra("data");
                        if (!str.equals("")) {
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //屏幕宽度
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //接单网络请求
    private void ServerOrderReplyEdit() {
        // 新建一个配置类对象 配置网络请求域名
        new ConfigUrl(AppAphUrl.URLApi);
        //参数设置
        Map<String, String> pas = initParams("ServerOrderReplyEdit");
        pas.put("reply_id", AllSanpDate.SendWorkOrderorder_id);
        pas.put("server_start_date",server_start_date);
        //访问网络
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Finishes the screen with a non-empty result before showing the
                            // server's success message.
                            back("str");
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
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
