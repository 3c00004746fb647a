/*
 * Shows a single-field text editor; ChatInterfaceData supplies its title, prefilled text and hint,
 * and its key picks the layout and what saving does. The field's text is tracked in str as the
 * user types. Leaving goes through back, which finishes with result code 20 and a "data" extra;
 * the back button and the Back key return an empty string. The top action either returns str
 * directly, shows an info dialog, or, for other keys, saves str to the server with AddEditErpSp
 * before returning.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.Okdialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class szsy_fragment1TextEdit extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,ll_top;
    private TextView tvtop;
    private TextView tvsure;
    private LinearLayout ll_one_et2;
    /**
     * Latest text of et, kept current by the watcher and returned or sent by onClick.
     */
    private String str="";
    private TextView tv1;
    private ClearWriteEditText et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty key picks the plain layout, "-1" a layout with an extra tvsure confirm button
        // wired here, and any other key the third layout.
        if (ChatInterfaceData.szsy_fragment1TextEditKey.equals("")){
            setContentView(R.layout.szsy_fragment1textedit);
        }else if(ChatInterfaceData.szsy_fragment1TextEditKey.equals("-1")){
            setContentView(R.layout.szsy_fragment1textedit3);
            tvsure=findViewById(R.id.tvsure);
            tvsure.setOnClickListener(this);
        }else {
            setContentView(R.layout.szsy_fragment1textedit2);
        }
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }


    /**
     * Hides the keyboard first, then returns the given text under "data" with result code 20 and
     * finishes; callers that leave without saving pass "".
     */
    private void back(String str){
        SystemUtil.getInstance().hideSoftInput(act, et);
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }
    private void intview(){
        ll_one_et2=findViewById(R.id.ll_one_et2);
        // The extra ll_one_et2 row is shown only for the sp_no key.
        if (ChatInterfaceData.szsy_fragment1TextEditKey.equals("sp_no")){
            ll_one_et2.setVisibility(View.VISIBLE);
            ll_one_et2.setOnClickListener(this);
        }
        tvtop=findViewById(R.id.tvtop);
        tvtop.setText(ChatInterfaceData.szsy_fragment1TextEditName);
        ll_top=findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        tv1=findViewById(R.id.tv1);
        et=findViewById(R.id.et);
        // When the prefilled text is empty, the hint is shown instead. When it is not empty, the
        // cursor is placed at its end, and str starts as the prefilled text.
        if (ChatInterfaceData.szsy_fragment1TextEditNameEdtText.equals("")){
            et.setHint(ChatInterfaceData.szsy_fragment1TextEditNameEdtHit);
        }else {
            et.setText(ChatInterfaceData.szsy_fragment1TextEditNameEdtText);
            et.setSelection(ChatInterfaceData.szsy_fragment1TextEditNameEdtText.length());
            str=ChatInterfaceData.szsy_fragment1TextEditNameEdtText;
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the final text is needed, so the other two watcher callbacks stay empty.
                str=editable.toString();
            }
        });
    }




    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // The Back key returns an empty result instead of the default finish; other keys are not
        // consumed here.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键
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
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // For an empty key, sp_no or sp_code, the text goes straight back to the
                    // caller; "-1" only shows an info dialog with an empty message and stays open;
                    // every other key saves on the server first.
                    if(!ChatInterfaceData.szsy_fragment1TextEditKey.equals("")){
                        if (ChatInterfaceData.szsy_fragment1TextEditKey.equals("sp_no")||ChatInterfaceData.szsy_fragment1TextEditKey.equals("sp_code")){
                          back(str);
                        }else if (ChatInterfaceData.szsy_fragment1TextEditKey.equals("-1")){
                            Okdialog.Builder builder = new Okdialog.Builder(act);
                            builder.setMessage("");
                            builder.setTitle("留言说明");
                            builder.setPositiveButton("我知道了",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }else {AddEditErpSp();}
                    }else {
                        back(str);
                    }
                }
                break;
            case R.id.tvsure:
               back(str);
                break;
            default:
                break;
        }
    }

    /**
     * Sends str under the key name itself, e.g. a key X sends X=text, and adds id when one is
     * already known so the same record is updated instead of a new one being created.
     */
    private void AddEditErpSp() {
        Map<String, String> pas = initParams("AddEditErpSp");
        if (!(ChatInterfaceData.Szsy_PublishGoodsid.equals(""))){
            pas.put("id", ChatInterfaceData.Szsy_PublishGoodsid);
        }
        pas.put(ChatInterfaceData.szsy_fragment1TextEditKey, str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // A returned data.id is kept in ChatInterfaceData.Szsy_PublishGoodsid,
                            // so later saves from this screen send it as id.
                            if (!(retvalue.isNull("data"))) {
                                ChatInterfaceData.Szsy_PublishGoodsid = retvalue.getJSONObject("data").get("id").toString();
                            }
                            // Finishes with the fixed text "str" as data, not the field's value.
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,  retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Statuses other than 0 and 1 show the message and then call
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
