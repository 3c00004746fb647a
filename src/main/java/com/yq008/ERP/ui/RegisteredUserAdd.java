/*
 * Screen for adding a registered user. Two edit fields copy their text into username and
 * user_phone as the user types. The confirm view posts a "JoinCompany" request with those two
 * values. Tapping ll_hw opens BottompopuMultipleSelectionAct and shows the returned list in tv1. A
 * global layout listener on the decor view hides the confirm view while the visible window frame
 * is at most two thirds of the window height, which the code treats as the input method being
 * open. The back key and the back view both hide the input method and then move to RegisteredUser.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottompopuMultipleSelection;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredUserAdd extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private LinearLayout ll_hw;
    BottompopuMultipleSelection bottompopuMultipleSelection;
    private LinearLayout back;
    private TextView sure, tv1;
    private ClearWriteEditText et1, et2;
    /**
     * username and user_phone always hold the full current text of et1 and et2, set by the
     * watchers below; they start empty, so a request sent before typing posts empty strings.
     */
    private String username = "";
    private String user_phone = "";
    /**
     * True once the visible frame was last measured above two thirds of the window height; the
     * layout listener uses it to change the confirm view only when the state flips.
     */
    Boolean isHide =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduseradd);
        ActivityScreenAdaptation();
        intview();

    }

    /**
     * Only a field that currently has focus gets its soft input hidden, so at most the focused one
     * of et1 and et2 is acted on.
     */
    private void HideEit() {
        if (et1.hasFocus()) {
            SystemUtil.getInstance().hideSoftInput(act, et1);
        }
        if (et2.hasFocus()) {
            SystemUtil.getInstance().hideSoftInput(act, et2);
        }
    }

    /**
     * Hides the input method before leaving, then opens RegisteredUser through
     * openActivityandfinish.
     */
    private void back() {
        HideEit();
        openActivityandfinish(RegisteredUser.class, "RegisteredUser");
    }

    /**
     * A message with what == 1 re-runs intview; each run finds the views again and registers
     * another pair of text watchers and another global layout listener.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // do UI thread
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds the views and click listeners, attaches the watchers that keep username and user_phone
     * current, requests input on et1 and installs the layout listener.
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_hw = (LinearLayout) findViewById(R.id.ll_hw);
        ll_hw.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole field text is copied after each edit, so clearing the field sets
                // username back to an empty string.
                username = editable.toString();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                user_phone = editable.toString();
            }
        });
        // et1 receives input when the screen opens, so the layout listener normally starts with
        // the confirm view hidden.
        showSoftInputFromWindow(act, et1);
        addSoftInputListener();
    }

    /**
     * 添加输入法弹出监听
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Example: a window 1920 high gives a threshold of 1920 / 3 * 2 = 1280 (integer
                // division first). A visible height of 1000 hides sure, and 1800 shows it again.
                Rect rect = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取可视部分的高度
                int displayHight = rect.bottom - rect.top;
                //获取屏幕的高度
                int hight = decorView.getHeight();
                //判断可视部分的高度占手机高度的比例
                if (displayHight > hight / 3 * 2) {
                    // Visibility changes only on a transition, so repeated layout passes in the
                    // same state leave sure alone.
                    if (!isHide) {
                        sure.setVisibility(View.VISIBLE);
                    }
                  isHide =true;
                } else {
                    if(isHide){
                        sure.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true. Any other key returns false without calling
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            back();

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each action runs only when ButtonUtils.isFastDoubleClick reports no rapid repeat
                // for this view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    JoinCompany();
                }
                break;
            case R.id.ll_hw:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    HideEit();
                    Intent i=new Intent(act ,BottompopuMultipleSelectionAct.class);
                    // Request code 100 is the one onActivityResult checks to fill tv1.
                    startActivityForResult(i, 100);
                }
                break;
        }
    }

    private void JoinCompany() {
        // 创建一个请求参数
        Map<String, String> pas = initParams("JoinCompany");
        // Sends whatever the fields currently hold, including empty strings.
        pas.put("username", username);
        pas.put("user_phone", user_phone);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus(jObj) is true the response goes to Retstatustrue. Otherwise
                    // the "status" in "retvalue" selects what happens: 1 goes back, then shows
                    // "msg" as a "yes" toast; 0 only shows a "no" toast; any other value shows a
                    // non-empty "msg" and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            back();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // dialog  显示 跳转登录
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the selection screen finishes without result data. An empty "data"
        // list leaves tv1 unchanged. Otherwise the list's toString is shown, for example "[A, B]".
        if (requestCode == 100 && data != null) {
            if(data.getStringArrayListExtra("data").size()>0){
                tv1.setText( data.getStringArrayListExtra("data").toString());
            }

        }
    }
}
