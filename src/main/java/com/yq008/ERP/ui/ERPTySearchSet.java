/*
 * Builds a screen of four text fields and nine check rows whose values make up a query definition,
 * which the bottom bar submits. Text watchers copy et1 to et4 into query_no, query_name, func_no
 * and api_method. The first four check rows flip their box together with is_quick, is_condition,
 * is_count and is_data_mx, while rows five to nine flip only their box. Tapping bottom calls
 * AppQueryAddEditDel, which posts those eight values and turns the reply's status into a toast or
 * a forced exit. A global layout listener hides bottom while the soft keyboard is up, and the back
 * row and back key close the screen with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ERPTySearchSet extends StoreLocationAddEmployeeBase implements View.OnClickListener {


    private LinearLayout back;
    private LinearLayout bottom;
    private LinearLayout ll_CheckBox1;
    private LinearLayout ll_CheckBox2;
    private LinearLayout ll_CheckBox3;
    private LinearLayout ll_CheckBox4;
    private LinearLayout ll_CheckBox5;
    private LinearLayout ll_CheckBox6;
    private LinearLayout ll_CheckBox7;
    private LinearLayout ll_CheckBox8;
    private LinearLayout ll_CheckBox9;
    private CheckBox CheckBox1;
    private CheckBox CheckBox2;
    private CheckBox CheckBox3;
    private CheckBox CheckBox4;
    private CheckBox CheckBox5;
    private CheckBox CheckBox6;
    private CheckBox CheckBox7;
    private CheckBox CheckBox8;
    private CheckBox CheckBox9;
    private TextView tvID;

    private ClearWriteEditText et1;
    private ClearWriteEditText et2;
    private ClearWriteEditText et3;
    private ClearWriteEditText et4;

    /**
     * Every one of these is sent by AppQueryAddEditDel. The first four mirror the text fields and
     * start as "". The four flags start as "0" and are only ever set to "0" or "1" by the first
     * four check rows.
     */
    private String query_no = "";
    private String query_name = "";
    private String func_no = "";
    private String api_method = "";
    private String is_quick = "0";
    private String is_condition = "0";
    private String is_count = "0";
    private String is_data_mx = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erptysearchset);
        ActivityScreenAdaptation();
        // intview runs after setContentView because every findViewById in it needs the inflated
        // layout.
        intview();
    }


    private void AppQueryAddEditDel() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        // initParams starts the map from the action name, and the eight values are added as they
        // stand at tap time. An untouched field goes out as "", and an unticked flag as "0".
        Map<String, String> pas = initParams("AppQueryAddEditDel");
        pas.put("query_no", query_no);
        pas.put("query_name", query_name);
        pas.put("func_no", func_no);
        pas.put("api_method", api_method);
        pas.put("is_quick", is_quick);
        pas.put("is_condition", is_condition);
        pas.put("is_count", is_count);
        pas.put("is_data_mx", is_data_mx);

        // The second argument is the waiting text shown while the request runs, and onSucceed
        // dismisses that dialog before it reads the reply.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it. Otherwise
                    // retvalue.status decides the outcome: 1 toasts msg marked "yes", 0 toasts it
                    // marked "no", and any other value toasts it marked "no" and then calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // An empty msg skips only the toast, so a status such as -1 still
                            // reaches ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or msg throws on the way here. The error is only
                    // printed, so no toast appears and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }


    private void intview() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);

        // The rows, not the boxes, receive taps, and every row shares this activity's onClick,
        // which tells them apart by view id.
        ll_CheckBox1 = findViewById(R.id.ll_CheckBox1);
        ll_CheckBox1.setOnClickListener(this);
        ll_CheckBox2 = findViewById(R.id.ll_CheckBox2);
        ll_CheckBox2.setOnClickListener(this);
        ll_CheckBox3 = findViewById(R.id.ll_CheckBox3);
        ll_CheckBox3.setOnClickListener(this);
        ll_CheckBox4 = findViewById(R.id.ll_CheckBox4);
        ll_CheckBox4.setOnClickListener(this);
        ll_CheckBox5 = findViewById(R.id.ll_CheckBox5);
        ll_CheckBox5.setOnClickListener(this);
        ll_CheckBox6 = findViewById(R.id.ll_CheckBox6);
        ll_CheckBox6.setOnClickListener(this);
        ll_CheckBox7 = findViewById(R.id.ll_CheckBox7);
        ll_CheckBox7.setOnClickListener(this);
        ll_CheckBox8 = findViewById(R.id.ll_CheckBox8);
        ll_CheckBox8.setOnClickListener(this);
        ll_CheckBox9 = findViewById(R.id.ll_CheckBox9);
        ll_CheckBox9.setOnClickListener(this);

        CheckBox1 = findViewById(R.id.CheckBox1);
        CheckBox2 = findViewById(R.id.CheckBox2);
        CheckBox3 = findViewById(R.id.CheckBox3);
        CheckBox4 = findViewById(R.id.CheckBox4);
        CheckBox5 = findViewById(R.id.CheckBox5);
        CheckBox6 = findViewById(R.id.CheckBox6);
        CheckBox7 = findViewById(R.id.CheckBox7);
        CheckBox8 = findViewById(R.id.CheckBox8);
        CheckBox9 = findViewById(R.id.CheckBox9);
        tvID = findViewById(R.id.tvID);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);
        // Each field gets its own listener, so the Go key closes the keyboard for whichever field
        // sent it.
        setEit(et1);
        setEit(et2);
        setEit(et3);
        setEit(et4);

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so query_no always holds the field's full current
                // text, and "" once cleared.
                query_no = s.toString();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query_name = s.toString();
            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for func_no. A field cleared just before tapping bottom sends ""
                // rather than its old value.
                func_no = s.toString();
            }
        });

        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                api_method = s.toString();
            }
        });
        // The listener reads bottom, so it must be added after bottom is looked up at the top of
        // intview.
        addSoftInputListener();
    }

    private void setEit(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO hides the keyboard, and other editor actions pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs.
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it closes the screen through back. Any other key
        // returns false without calling super.onKeyDown.
        boolean keyEnable = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEnable = true;
            back("");
        }
        return keyEnable;
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // Both exits report result code 20 with an empty "data" extra, so the caller gets the same
        // result whether or not a request was sent.
        setResult(20, data);
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                // Each branch is skipped when ButtonUtils.isFastDoubleClick reports true for its
                // view id, so a repeated tap does not run it twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;

            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The request uses whatever the fields and flags hold at this moment, with no
                    // checks for empty text.
                    AppQueryAddEditDel();
                }
                break;

            case R.id.ll_CheckBox1:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The flag follows the box's new state: checking sets is_quick to "1" and
                    // unchecking sets it to "0". Rows two to four do the same for is_condition,
                    // is_count and is_data_mx.
                    if (CheckBox1.isChecked()) {
                        CheckBox1.setChecked(false);
                        is_quick = "0";
                    } else {
                        CheckBox1.setChecked(true);
                        is_quick = "1";
                    }
                }
                break;
            case R.id.ll_CheckBox2:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox2.isChecked()) {
                        CheckBox2.setChecked(false);
                        is_condition = "0";
                    } else {
                        CheckBox2.setChecked(true);
                        is_condition = "1";
                    }
                }
                break;
            case R.id.ll_CheckBox3:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox3.isChecked()) {
                        CheckBox3.setChecked(false);
                        is_count = "0";
                    } else {
                        CheckBox3.setChecked(true);
                        is_count = "1";
                    }
                }
                break;
            case R.id.ll_CheckBox4:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox4.isChecked()) {
                        CheckBox4.setChecked(false);
                        is_data_mx = "0";
                    } else {
                        CheckBox4.setChecked(true);
                        is_data_mx = "1";
                    }
                }
                break;
            case R.id.ll_CheckBox5:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Rows five to nine change only their check box. No request value follows
                    // them, so AppQueryAddEditDel sends the same map whatever they show.
                    if (CheckBox5.isChecked()) {
                        CheckBox5.setChecked(false);
                        ;
                    } else {
                        CheckBox5.setChecked(true);
                    }
                }
                break;
            case R.id.ll_CheckBox6:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox6.isChecked()) {
                        CheckBox6.setChecked(false);
                        ;
                    } else {
                        CheckBox6.setChecked(true);
                    }
                }
                break;
            case R.id.ll_CheckBox7:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox7.isChecked()) {
                        CheckBox7.setChecked(false);
                        ;
                    } else {
                        CheckBox7.setChecked(true);
                    }
                }
                break;
            case R.id.ll_CheckBox8:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox8.isChecked()) {
                        CheckBox8.setChecked(false);
                        ;
                    } else {
                        CheckBox8.setChecked(true);
                    }
                }
                break;
            case R.id.ll_CheckBox9:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (CheckBox9.isChecked()) {
                        CheckBox9.setChecked(false);
                        ;
                    } else {
                        CheckBox9.setChecked(true);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Holds the last seen keyboard state and starts as hidden. bottom's visibility changes only
     * when this value flips, not on every layout pass.
     */
    Boolean isHide = true;

    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                // The visible frame shrinks when the soft keyboard takes part of the window, while
                // the decor view's height stays the full window.
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();

                // Integer math: with a decor height of 1920, the threshold is (1920/3)*2=1280. A
                // frame of 1000 counts as keyboard up and hides bottom, and 1800 counts as hidden
                // and shows it. With a height of 100, the threshold is 33*2=66.
                if (displayHight > (hight / 3) * 2) {//键盘隐藏
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {//键盘弹起
                    // GONE rather than INVISIBLE, so the bar gives up its space while the keyboard
                    // is showing.
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class, since this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
