/*
 * Form for adding a permission group: the user types a name, picks a class type with two radio
 * buttons and confirms, which posts SystemParamSortAdd. The text watcher keeps mdata in step with
 * the trimmed input, the radio clicks set class_type, and onClick checks mdata before calling
 * SortAdd. The back button, the back key and a status-1 reply all leave through Back, which goes
 * to PermissionSet.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @dw 权限设置添加
 */
public class PermissionSetNext extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    LinearLayout back, sure;
    private EditText et;
    private RadioButton btn1, btn2;
    /**
     * class_type starts at "1", matching btn1, and is sent as is; mdata holds the trimmed name
     * text.
     */
    private String class_type = "1", mdata = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissionsetnext);
        ActivityScreenAdaptation();

        initView();
    }

    //返回
    private void Back() {
        // Opens PermissionSet and finishes this activity instead of returning a result.
        openActivityandfinish(PermissionSet.class, "PermissionSet");
    }

    //手机的back键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false without calling super.
        boolean what = false;
        //keyCode返回值是被监听键返回的键盘值
        if (keyCode == event.KEYCODE_BACK) { //activity的back的值等于event的back的值
            Back();
            what = true;
        }
        return what;
    }


    private void initView() {
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et = (EditText) findViewById(R.id.et);

        et.setHint(AllSanpDate.AddVehicleTypeClassificationnameEitShow);
        showSoftInputFromWindow(act, et);//让EditText首先获取焦点
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming here means the empty check in onClick also rejects a name made only of
                // spaces.
                mdata = s.toString().trim();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {//输入法的动作键
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The go action only hides the keyboard; returning false lets the editor's default
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_GO) {//前往
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Rejects an empty name before any request is sent.
                    if (mdata.equals("")) {
                        BToast.showText(act, "请输入权限组名称", AllSanpDate.BToastTime, "no");
                        return;
                    }
                    SortAdd();
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // A click that the double-click check rejects leaves class_type at its
                    // previous value.
                    class_type = "1";
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    class_type = "0";
                }
                break;
        }
    }

    private void SortAdd() {
        Map<String, String> pas = initParams("SystemParamSortAdd");
        // The parent id is fixed at "190" here, while PermissionSetMore takes it from AllSanpDate.
        pas.put("sort_up_id", "190");
        pas.put("company_id", Company.company_id);
        pas.put("class_type", class_type);
        pas.put("sort_name", mdata);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Success leaves for PermissionSet before the confirmation toast is
                            // shown.
                            Back();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the server message and keeps the form open for
                            // another try.
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !(retvalue.getString("msg").equals(""))) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Other statuses show any message and hand the whole reply to
                            // ForcedExit.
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
