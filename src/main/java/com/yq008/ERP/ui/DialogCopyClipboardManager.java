/*
 * Clipboard prompt with two choices, both of which first clear the clipboard through
 * clearClipboard. Confirming sets AllSanpDate values for the mall screen and starts MallActivity
 * for a result, while the other choice closes this screen with a slide animation. getAllData posts
 * a SortList request built from AllSanpDate values, and a status 0 reply reaches the handler as
 * message 1. The back key closes the screen like the reset choice but without clearing the
 * clipboard.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.tab.MallActivity;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剪切板
 */

public class DialogCopyClipboardManager extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private TextView tv_reset;
    private TextView tv_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogcopyclipboardmanager);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        tv_reset=(TextView)findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure=(TextView)findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }

    private void getAllData() {
        // The sort parameters are fixed except the parent sort id and the company id, which are
        // both read from AllSanpDate at call time.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", AllSanpDate.SPListPopuid);
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power", "1");
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas,
                getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 needs no action here, status 0 goes to the handler, and
                                // any other status shows a non-blank message and calls ForcedExit.
                                if (retvalue.getInt("status") != 1) {
                                    if (retvalue.getInt("status") == 0) {
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        ForcedExit(jObj);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Created on the main thread, so message 1 sent from the reply is handled there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
            }
            super.handleMessage(msg);
        }

    };

    private void back() {
        finish();
        // Calling overridePendingTransition right after finish applies the slide animation to this
        // exit.
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure: {
                // Acts only when ButtonUtils.isFastDoubleClick returns false for the tapped view's
                // id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    clearClipboard(act);
                    // The three AllSanpDate values are written before MallActivity is started, so
                    // they are already in place when it is created.
                    AllSanpDate.ShowERP = false;
                    AllSanpDate.SCShowFirstTab1 = true;
                    AllSanpDate.MallActivityShowTab = "MallActivityTab1";
                    // Unlike the reset path, this screen is not finished here.
                    StartActivityForResult(MallActivity.class, "MallActivity");
                }
            }
            break;
            case R.id.tv_reset: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    clearClipboard(act);
                    back();
                }
            }
            break;
            default:
                break;
        }

    }

}
