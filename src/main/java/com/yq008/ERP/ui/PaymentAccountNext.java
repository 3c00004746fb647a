/*
 * Shows a form for adding or editing one company bank account. It is in add mode when
 * AllSanpDate.PaymentAccountId is empty and in edit mode otherwise, with the row to edit taken
 * from AllSanpDate.PaymentAccountbigItem. initView fills the five inputs and the default flag from
 * that row, and text watchers keep Stret1 to Stret5 equal to what the inputs show. Saving posts
 * those strings and is_default as CompanyBankAddEdit; deleting asks for confirmation and then
 * posts CompanyBankDel. A successful save or delete finishes with "data" set to "str", and leaving
 * by back finishes with "", which PaymentAccount uses to decide whether to reload its list.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAccountNext extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
     private LinearLayout ll,ll_bottom,ll8,ll4,ll3,ll2;
    private RelativeLayout ll6,ll5;
    ClearWriteEditText  et1 ;
    ClearWriteEditText  et2 ;
    ClearWriteEditText et3 ;
    ClearWriteEditText et4 ;
    ClearWriteEditText et5 ;
    private String isture="";
    private TextView tvname ,tv4, tv8;
    private  CheckBox checkBox;
    Boolean isHide = true;
    private  BottomListview popuwindow ;
    /**
     * Holds "0" or "1" as text and is sent as it stands; it starts at "0" and is changed only by
     * the edit-mode prefill and by taps on ll5.
     */
    private String is_default="0";
    private TextView  bottom ;
    /**
     * These mirror et1 to et5 and are what gets sent: 1 is account_title, 2 company_name, 3
     * account_name, 4 bank_name and 5 account_number. They start empty, which is what add mode
     * submits for inputs the user never touches.
     */
    private String Stret1="",Stret2="",Stret3="",Stret4="",Stret5="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentaccountnext);
        ActivityScreenAdaptation();//屏幕适配
        initView();
    }

    private void initView() {
        tv8 = (TextView) findViewById(R.id.tv8);
        ll6 = (RelativeLayout) findViewById(R.id.ll6);
        ll6.setOnClickListener(this);
        ll8 = (LinearLayout)findViewById(R.id.ll8);
        ll8.setOnClickListener(this);
        tvname  = (TextView)findViewById(R.id.tvname);

        et1 = (ClearWriteEditText)findViewById(R.id.et1);
        et2 = (ClearWriteEditText)findViewById(R.id.et2);
        et4 = (ClearWriteEditText)findViewById(R.id.et4);
        et3 = (ClearWriteEditText)findViewById(R.id.et3);
        et5 = (ClearWriteEditText)findViewById(R.id.et5);
        ll3 = (LinearLayout)findViewById(R.id.ll3);

        back  = (LinearLayout)findViewById(R.id.back);
        checkBox  = (CheckBox)findViewById(R.id.checkBox);

        ll3.setOnClickListener(this);
        back.setOnClickListener(this);
        // An empty id means add mode: every hint is shown, the box is unticked and the delete row
        // ll6 is hidden, so CompanyBankDel can only be reached with a real id.
        if(AllSanpDate.PaymentAccountId.equals("")){//新增
            tvname.setText("新增银行账号");
            et1.setHint("请输入自定义账号名称方便直接识别");
            et2.setHint("银行对公账号请输入公司名称，对私账号无需输入");
            et3.setHint("银行对私账号请输入开户人名称，对公账号无需输入");
            et4.setHint("请输入银行名称");
            et5.setHint("请输入银行卡号");
            checkBox.setChecked(false);
            is_default ="0";
            ll6.setVisibility(View.GONE);//删除按钮
        }else{
            // Edit mode prefills each input from the row and shows the hint only where the stored
            // value is empty. The Stret copies are set directly rather than through the watchers,
            // which are attached further down, so an input the user never touches still sends its
            // stored value.
            tvname.setText("编辑银行账号");
            if(AllSanpDate.PaymentAccountbigItem.account_title.equals("")){
                et1.setHint("请输入自定义账号名称方便直接识别");
            }else {
                et1.setText(AllSanpDate.PaymentAccountbigItem.account_title );
            }
            Stret1= AllSanpDate.PaymentAccountbigItem.account_title;
            if(AllSanpDate.PaymentAccountbigItem.company_name.equals("")){
                et2.setHint("银行对公账号请输入公司名称，对私账号无需输入");
            }else {
                et2.setText(AllSanpDate.PaymentAccountbigItem.company_name);
            }
            Stret2= AllSanpDate.PaymentAccountbigItem.company_name ;
                if(AllSanpDate.PaymentAccountbigItem.account_name.equals("")){
                    et3.setHint("银行对私账号请输入开户人名称，对公账号无需输入");
                }else {
                    et3.setText(AllSanpDate.PaymentAccountbigItem.account_name);
                }
            Stret3= AllSanpDate.PaymentAccountbigItem.account_name;
            if(AllSanpDate.PaymentAccountbigItem.bank_name.equals("")){
                    et4.setHint("请输入银行名称");
                }else {
                    et4.setText(AllSanpDate.PaymentAccountbigItem.bank_name);
                }
            Stret4= AllSanpDate.PaymentAccountbigItem.bank_name;
                if(AllSanpDate.PaymentAccountbigItem.account_number.equals("")){
                    et5.setHint("请输入银行卡号");
                }else {
                    et5.setText(AllSanpDate.PaymentAccountbigItem.account_number);
                }
            Stret5= AllSanpDate.PaymentAccountbigItem.account_number;
                ll6.setVisibility(View.VISIBLE);//删除按钮
                is_default = AllSanpDate.PaymentAccountbigItem.is_default;//是否默认账号 0 否 1 是
                // Only "1" and "0" move the checkbox; any other stored value leaves it as the
                // layout set it, while is_default keeps that raw value until ll5 is tapped.
                if(is_default.equals("1")){
                    checkBox.setChecked(true);
                }
                if(is_default.equals("0")){
                    checkBox.setChecked(false);
                }
        }
        // The whole ll5 row acts as the default-account toggle; onClick flips the checkbox and
        // is_default together.
        ll5 = (RelativeLayout) findViewById(R.id.ll5);
        ll5.setOnClickListener(this);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);

        // Both onTextChanged and afterTextChanged copy the full text, so the Stret field holds the
        // current input after every edit, including a change down to empty.
        et1.addTextChangedListener(new TextWatcher() {

            //            文本改变之前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            //           文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Stret1= s.toString();

            }
            //        文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {
                Stret1= s.toString();

            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            //            文本改变之前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //           文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Stret2= s.toString();
            }
            //        文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {
                Stret2= s.toString();

            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            //            文本改变之前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //           文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Stret3= s.toString();
            }
            //        文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {
                Stret3= s.toString();

            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            //            文本改变之前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            //           文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Stret4= s.toString();

            }
            //        文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {
                Stret4= s.toString();

            }
        });
        et5.addTextChangedListener(new TextWatcher() {
            //            文本改变之前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //           文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Stret5= s.toString();
            }
            //        文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {
                Stret5= s.toString();
            }
        });
        setet(et1);
        setet(et2);
        setet(et3);
        setet(et4);
        setet(et5);
    }
    /**
     * On the keyboard's Go action the soft keyboard is hidden; returning false in every case
     * leaves the action unconsumed, so the editor's own handling still runs.
     */
    private void setet(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act,et);
                    return false;
                }
                return false;
            }
        });
    }
    /**
     * 添加软键盘隐藏显示监听
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        // 应用可以显示的区域。此处包括应用占用的区域
        // 以及ActionBar和状态栏，但不含设备底部的虚拟按键。
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // 获取应用占用的区域
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // 获取应用区域的高度
                        int displayHight = rect.bottom - rect.top;
                        // 获取屏幕的高度
                        int hight = decorView.getHeight();
                        if (displayHight > hight / 3 * 2) {
                            if (!isHide) {
                            }
                            isHide = true;
                        } else {
                            if (isHide) {

                            }
                            isHide = false;
                        }

                    }
                });
    }
    /**
     * Every exit from this screen passes through here with result code 20; only the "data" extra
     * differs: "str" after a successful save or delete and "" otherwise. PaymentAccount reloads
     * only on the non-empty value.
     */
    private void back(String result) {
        Intent data = new Intent();
        data.putExtra("data", result);
        setResult(20, data);
        finish();
    }
    /**
     * 捕获返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // Leaving with "" tells PaymentAccount that nothing changed, so it does not fetch the
            // list again.
            back("");
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // Saving sends the Stret fields as they stand, empty ones included; the server's reply
            // decides whether the form closes.
            case R.id.ll_bottom:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    CompanyBankAddEdit();//增加或编辑 银行账号
                }
                break;
            case R.id.ll5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The new state is chosen from the checkbox, not from is_default, so after any
                    // tap the two agree even if the prefill left them apart.
                    if(checkBox.isChecked()){
                        checkBox.setChecked(false);
                        is_default ="0";
                    }else{
                        checkBox.setChecked(true);
                        is_default ="1";
                    }
                }
                break;
            case R.id.ll6://删除
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ShowOkAndCanceldialog();
                }
                break;
             default:
                 break;
        }

    }


    /**
     * company_bank_id is added only in edit mode, so an add request carries no id at all.
     */
    private void CompanyBankAddEdit() {
        Map<String, String> pas = initParams("CompanyBankAddEdit");
        if(!AllSanpDate.PaymentAccountId.equals("")) {//编辑
            pas.put("company_bank_id", AllSanpDate.PaymentAccountId);
        }
        pas.put("company_name", Stret2);
        pas.put("account_title", Stret1);
        pas.put("bank_name",Stret4);
        pas.put("account_number", Stret5);
        pas.put("account_name", Stret3);
        pas.put("is_default", is_default);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 closes the form with "str" so that the list reloads. Status 0
                        // only toasts the message and keeps the form open with its input for
                        // another try. Any other status toasts and hands off to ForcedExit, and a
                        // JSONException is printed with nothing else done.
                        if (retvalue.getInt("status") == 1) {
                            back("str");
                        }else if (retvalue.getInt("status") == 0) {
                            if(!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }

                        } else {
                            if(retvalue.getString("msg")!=null){
                                if(!retvalue.getString("msg").equals("")){
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The button registered as positive is labelled 取消 and only dismisses the dialog; the one
     * registered as negative is labelled 确定, and it is the one that deletes.
     */
    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该付款账号");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CompanyBankDel();//删除银行账号
            }
        });
        builder.create().show();
    }
    /**
     * The id comes from AllSanpDate.PaymentAccountId, which is non-empty here because the delete
     * row is shown only in edit mode. Responses are handled as in CompanyBankAddEdit: status 1
     * closes with "str", status 0 toasts and stays, and other statuses toast and call ForcedExit.
     */
    private void CompanyBankDel() {
        Map<String, String> pas = initParams("CompanyBankDel");
        pas.put("company_bank_id", AllSanpDate.PaymentAccountId);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            back("str");
                        }else if (retvalue.getInt("status") == 0) {
                            if(!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }

                        } else {
                            if(retvalue.getString("msg")!=null){
                                if(!retvalue.getString("msg").equals("")){
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only defers to the superclass; this class starts no activity for a result itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
