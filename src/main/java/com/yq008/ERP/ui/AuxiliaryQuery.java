/*
 * Activity that edits one auxiliary-query record held in AllSanpDate.AuxiliaryQueryListitem and
 * submits it with the "ValidFieldAddEditDel" request. It shows the record's company id and key and
 * lets the user edit the condition and value. A new key can be chosen through BottomRecyclerPopu,
 * which returns with request code 100. A status-1 reply stores the returned rows in
 * AllSanpDate.AuxiliaryQueryhashMaps and finishes with "data" set to "str", while back paths
 * finish with an empty "data". Both use result code 20, so the caller can tell them apart only by
 * that extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 辅助查询功能
 */

public class AuxiliaryQuery extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_tv1;
    private TextView tv1;
    private TextView tv4;
    private ClearWriteEditText et1;
    private ClearWriteEditText et2;
    private LinearLayout ll_submit;                           //提交

    /**
     * These three fields hold exactly what the submit sends. The text watchers keep the first two
     * in step with the edit fields, and the popup result updates func_key.
     */
    private String func_condition = "";
    private String func_value = "";
    private String func_key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();                    //初始化配置地址和默认维护的菜单
        setContentView(R.layout.auxiliaryquery);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    private void intview(){
        ll_tv1 = findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_submit = findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);

        tv1 = findViewById(R.id.tv1);
        tv4 = findViewById(R.id.tv4);
        tv4.setText(AllSanpDate.AuxiliaryQueryListitem.app_menu_shop_company_id);
        tv1.setText(AllSanpDate.AuxiliaryQueryListitem.func_key);
        func_key = AllSanpDate.AuxiliaryQueryListitem.func_key;
        et1 = findViewById(R.id.et1);
        OnEditorActionListener(et1);
        et2 = findViewById(R.id.et2);
        OnEditorActionListener(et2);

        // The watchers are registered before the fields receive their initial text, so the setText
        // calls below already update func_condition and func_value. The direct assignments
        // afterwards set the same values again.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                func_condition = s.toString();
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
                func_value = s.toString();
            }
        });

        et1.setText(AllSanpDate.AuxiliaryQueryListitem.func_condition);
        et2.setText(AllSanpDate.AuxiliaryQueryListitem.func_values);

        func_condition = AllSanpDate.AuxiliaryQueryListitem.func_condition;
        func_value = AllSanpDate.AuxiliaryQueryListitem.func_values;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {       //监听按键  按返回键 返回      否  不做任何操作
            back("");
            flag = true;
        }
        return flag;
    }

    /**
     * Every exit goes through here with result code 20; only the "data" extra differs between a
     * cancel ("") and a successful submit ("str").
     */
    private void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:           //返回
                // isFastDoubleClick is checked per view id, so a quick second tap on the same
                // control is ignored while taps on different controls still act.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back("");
                }
                break;
            case R.id.ll_tv1:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The popup's title, type, interface name and ID are passed through shared
                    // AllSanpDate fields rather than the Intent, so they must be set before the
                    // activity is started.
                    AllSanpDate.BottomRecyclerPopuActivityName = "辅助查询功能";
                    AllSanpDate.BottomRecyclerPopuType = "3";
                    AllSanpDate.BottomRecyclerPopuInterface = "SystemParamList";
                    AllSanpDate.BottomRecyclerPopuID = "719";
                    Intent intent = new Intent(act, BottomRecyclerPopu.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_submit:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    ValidFieldAddEditDel();
                }
                break;
        }
    }

    //重写该方法  获取返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with non-null data replaces the key, including an empty string if the popup
        // returns one.
        if(requestCode == 100 && data != null){
            func_key = data.getStringExtra("data").toString();
            tv1.setText(func_key);
        }
    }

    /**
     * Builds and posts the submit. A record whose id is the empty string is identified by its
     * company id instead of by id; the condition, value and key are sent in both cases.
     */
    private void ValidFieldAddEditDel(){
        // ConfigUrl is constructed with the public API address before the parameters are built and
        // posted, as the list fragment does with its own address.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("ValidFieldAddEditDel");
        if(AllSanpDate.AuxiliaryQueryListitem.id.equals("")){
            pas.put("app_menu_shop_company_id", AllSanpDate.AuxiliaryQueryListitem.app_menu_shop_company_id);
        }else {
            pas.put("id", AllSanpDate.AuxiliaryQueryListitem.id);
        }

        pas.put("func_condition", func_condition);
        pas.put("func_value", func_value);
        pas.put("func_key", func_key);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Only status 1 closes the screen. It stores the returned rows for the
                        // caller and finishes with "str". Status 0 just shows the message and
                        // leaves the form open for another try.
                        if (retvalue.getInt("status") == 1) {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            JSONArray data = retvalue.getJSONArray("data");
                            AllSanpDate.AuxiliaryQueryhashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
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
