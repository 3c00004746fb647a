/*
 * Form for adding (type "1") or editing (type "2") one menu parameter row, started with the row's
 * id, app_menu_id and current values as extras. func_key, func_condition and remark are typed into
 * three edit fields, whose watchers cap their length and copy the text into the matching *new
 * fields. func_value and func_value_type are picked in MenuParameterSet2 and come back through
 * onActivityResult. Submitting posts AppMenuValueFieldAddEditDel built from the *new fields; on
 * success the returned array is stored in AllSanpDate.MenuParameterSetListjsonarray and the screen
 * finishes with result code 20. intview prefills the fields before attaching the watchers, so
 * prefilled text does not reach the *new fields.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MenuParameterSet
 * @Package: com.yq008.ERP.ui
 * @PageName:菜单参数列表设置参数
 */
public class MenuParameterSet extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_top;
    private LinearLayout lltv1;
    private String type;
    /**
     * Starting values from the intent extras. The type "2" change check compares against them, and
     * a submit that returns status 0 restores them.
     */
    private String func_key = "";
    private String func_value = "";
    private String func_condition = "";
    private String func_value_type = "";
    private String remark = "";
    private TextView tvet1;
    private TextView tvet2;
    private TextView tvet3;
    private ClearWriteEditText et1;
    private ClearWriteEditText et2;
    private ClearWriteEditText et3;
    private TextView tv1;
    private TextView tv2;
    /**
     * app_menu_id is sent for both types; id names the row being edited and is sent only for type
     * "2".
     */
    private String app_menu_id;
    private String id;
    /**
     * User edits, starting as "". Only the text watchers and the picker result write them, so a
     * field the user never touches stays "" even while it shows a prefilled value.
     */
    private String func_keynew = "";
    private String func_valuenew = "";
    private String func_conditionnew = "";
    private String func_value_typenew = "";
    private String remarknew = "";
    /**
     * Message 1 reruns intview.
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
    //        type：1  添加  2  编辑
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menuparameterset);
        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();
        // Each extra is read without a default, and intview calls equals on the five value
        // strings, so all of them are expected in the extras.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        app_menu_id = bundle.getString("app_menu_id");
        type = bundle.getString("type");
        func_key = bundle.getString("func_key");
        func_value = bundle.getString("func_value");
        func_condition = bundle.getString("func_condition");
        func_value_type = bundle.getString("func_value_type");
        remark = bundle.getString("remark");
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The screen width in pixels is stored in the shared AllSanpDate.windowWhite.
        AllSanpDate.windowWhite = getWindowsWidth();
        intview();
    }

    /**
     * Finishes with result code 20 and the given string as the "data" extra: "" from the back key
     * or back button, "str" after a successful submit.
     */
    public void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Finishes with result code 20, carrying the five given values as separate extras instead of a
     * single "data" string.
     */
    public void back2(String func_key,String func_value,String func_condition,String func_value_type,String remark){
        Intent data = new Intent();
        data.putExtra("func_key", func_key);
        data.putExtra("func_value", func_value);
        data.putExtra("func_condition", func_condition);
        data.putExtra("func_value_type", func_value_type);
        data.putExtra("remark", remark);
        setResult(20, data);
        finish();
    }

    private void intview() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        lltv1 = (LinearLayout) findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        et1 = (ClearWriteEditText)findViewById(R.id.et1);
        et2 = (ClearWriteEditText)findViewById(R.id.et2);
        et3 = (ClearWriteEditText)findViewById(R.id.et3);
        tvet1 = (TextView) findViewById(R.id.tvet1);
        tvet2 = (TextView) findViewById(R.id.tvet2);
        tvet3 = (TextView) findViewById(R.id.tvet3);
        // Only non-empty starting values are shown, and setSelection puts the cursor after the
        // text. These calls run before the watchers are added, so they leave the *new fields at
        // "".
        if (!func_key.equals("")){
            et1.setText(func_key);
            et1.setSelection(func_key.length());
        }
        if (!func_condition.equals("")){
            et2.setText(func_condition);
            et2.setSelection(func_condition.length());
        }
        if (!remark.equals("")){
            et3.setText(remark);
            et3.setSelection(remark.length());
        }
        // tv1 starts with func_value and tv2 with func_value_type.
        if (!func_value.equals("")){
            tv1.setText(func_value);
        }
        if (!func_value_type.equals("")){
            tv2.setText(func_value_type);
        }

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the current text for the length check in afterTextChanged.
                et1Text = s;
            }

            public void afterTextChanged(Editable s) {
                // Live character count for et1.
                tvet1.setText(s.length()+"");
                int selectionStart = et1.getSelectionStart();
                int selectionEnd = et1.getSelectionEnd();
                // et1Text is the text as of onTextChanged, which runs before afterTextChanged, so it
                // is never null here. Over 100 characters, the character just before the cursor is
                // removed, e.g. typing the 101st character at the end leaves 100.
                if (et1Text.length() > 100) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // setText(s) fires this watcher again; that nested pass sees the trimmed
                    // length, takes the else branch and stores the text. The cursor is then put
                    // one step left, clamped to the text length.
                    et1.setText(s);
                    func_keynew = s.toString();
                    et1.setSelection(Math.min(tempSelection, s.length()));
                }else {
                    func_keynew = s.toString();
                }
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et2Text = s;
            }

            public void afterTextChanged(Editable s) {
                // Live character count for et2.
                tvet2.setText(s.length()+"");
                int selectionStart = et2.getSelectionStart();
                int selectionEnd = et2.getSelectionEnd();
                // Same trimming as et1 but with a 1010-character cap: typing the 1011th character
                // at the end removes it again, leaving 1010.
                if (et2Text.length() > 1010) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et2.setText(s);
                    func_conditionnew = s.toString();
                    et2.setSelection(Math.min(tempSelection, s.length()));
                }else {
                    func_conditionnew = s.toString();
                }
            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et3Text = s;
            }

            public void afterTextChanged(Editable s) {
                // Live character count for et3, which uses the same 1010 cap and stores its text
                // in remarknew.
                tvet3.setText(s.length()+"");
                int selectionStart = et3.getSelectionStart();
                int selectionEnd = et3.getSelectionEnd();
                if (et3Text.length() > 1010) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et3.setText(s);
                    remarknew = s.toString();
                    et3.setSelection(Math.min(tempSelection, s.length()));
                }else {
                    remarknew = s.toString();
                }
            }
        });
    }
    /**
     * Latest text of each edit field, written in onTextChanged, which runs before afterTextChanged
     * reads it.
     */
    private CharSequence et1Text;
    private CharSequence et2Text;
    private CharSequence et3Text;
    /**
     * The back key finishes with an empty "data" result and is consumed; other keys return false
     * without reaching super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:// 返回
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            // Submit, guarded against a fast repeated tap on the same view.
            case R.id.ll_top:// 提交
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    AppMenuValueFieldAddEditDel();
                }
                break;
            case R.id.lltv1:// 选择参数值
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // Opens the picker with the starting func_value and func_value_type, not the
                    // picked ones; its answer returns under request code 200.
                    Intent intent = new Intent(act, MenuParameterSet2.class);
                    intent.putExtra("name","func_key");
                    intent.putExtra("hint","请输入func_key");
                    intent.putExtra("func_value",func_value);
                    intent.putExtra("func_value_type",func_value_type);
                    startActivityForResult(intent,200);
                }
                break;
        }
    }
    /**
     * 添加或编辑菜单参数
     */
    private void AppMenuValueFieldAddEditDel() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> params = initParams("AppMenuValueFieldAddEditDel");
        // Add sends every *new field, so an untouched field goes out as "".
        if (type.equals("1")) {
            params.put("app_menu_id", app_menu_id);
            params.put("func_key", func_keynew);
            params.put("func_value", func_valuenew);
            params.put("func_condition", func_conditionnew);
            params.put("func_value_type", func_value_typenew);
            params.put("remark", remarknew);
        }
        // Type "2" edits row id and sends only fields that changed and are not empty, so a field
        // cannot be cleared this way.
        if (type.equals("2")) {
            params.put("id", id);
            params.put("app_menu_id", app_menu_id);
            // Example: editing a row whose func_key is "a" without touching et1 leaves func_keynew
            // as "", so func_key is left out of the request.
            if (!func_key.equals(func_keynew) && !func_keynew.equals("")){
                params.put("func_key", func_keynew);
            }
            if (!func_value.equals(func_valuenew) && !func_valuenew.equals("")){
                params.put("func_value", func_valuenew);
            }
            if (!func_condition.equals(func_conditionnew) && !func_conditionnew.equals("")){
                params.put("func_condition", func_conditionnew);
            }
            if (!func_value_type.equals(func_value_typenew) && !func_value_typenew.equals("")){
                params.put("func_value_type", func_value_typenew);
            }
            if (!remark.equals(remarknew) && !remarknew.equals("")){
                params.put("remark", remarknew);
            }
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),  new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Status 1 stores the returned array in the shared
                            // AllSanpDate.MenuParameterSetListjsonarray before finishing with
                            // "str"; the toast is shown after finish() has been called.
                            JSONArray data = retvalue.getJSONArray("data");
                            AllSanpDate.MenuParameterSetListjsonarray = data;
                            back("str");
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // These setText calls fire the watchers, so func_keynew,
                            // func_conditionnew and remarknew follow the reset text, while
                            // func_valuenew and func_value_typenew keep the last picked values. In
                            // type "2" the three text fields then equal their starting values, so
                            // a resubmit sends none of them.
                            if (type.equals("1")){
                                et1.setText("");
                                et2.setText("");
                                et3.setText("");
                                tv1.setText(func_value);
                                tv2.setText(func_value_type);
                            }
                            if (type.equals("2")){
                                if (!func_key.equals("")){
                                    et1.setText(func_key);
                                    et1.setSelection(func_key.length());
                                }else {
                                    et1.setText("");
                                }
                                if (!func_condition.equals("")){
                                    et2.setText(func_condition);
                                    et2.setSelection(func_condition.length());
                                }else {
                                    et2.setText("");
                                }
                                if (!remark.equals("")){
                                    et3.setText(remark);
                                    et3.setSelection(remark.length());
                                }else {
                                    et3.setText("");
                                }
                                tv1.setText(func_value);
                                tv2.setText(func_value_type);
                            }
                        } else {
                            // Any other status shows a non-empty msg and passes the response to
                            // ForcedExit.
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100){
            if (data != null){
                if (data != null && !data.getStringExtra("data").equals("")) {
                }
            }
        }
        // The picker's "data" extra becomes func_value_typenew and is shown in tv1; its "value"
        // extra becomes func_valuenew and is shown in tv2. An empty "data" leaves both unchanged.
        if (requestCode == 200) {
            if (data != null) {
                if (data != null && !data.getStringExtra("data").equals("")) {
                    func_value_typenew = data.getStringExtra("data").toString();
                    func_valuenew = data.getStringExtra("value").toString();
                    tv1.setText(func_value_typenew);
                    tv2.setText(func_valuenew);
                }
            }
        }
    }
    /**
     * Screen width in pixels, read from the default display's metrics.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
