/*
 * Lets the user type one common phrase, up to 120 characters, and sends it to the server as a new
 * phrase. The editor is prefilled from the static ChatInterfaceData.CommonLanguageEitnextContent,
 * which CommonLanguageEit sets before opening it. tv1 shows the live character count. Tapping
 * ll_top validates and posts the text. A successful add finishes with result "str" so the caller
 * reloads its list, and leaving any other way returns "".
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用语 - 编辑 - 添加常用语
 */
public class CommonLanguageEitnext extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;
    /**
     * Phrase input, capped at 120 characters by the watcher added in intview.
     */
    private ClearWriteEditText et3;
    private LinearLayout ll_top;
    /**
     * Character counter kept equal to the current length of et3.
     */
    private TextView tv1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化    setContentView这个方法一定要加在super.onCreate(savedInstanceState);后面
        setContentView(R.layout.commonlanguageeitnext);
        //设置透明通知栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //全面屏幕适配
        ActivityScreenAdaptation();

        //加入Activity,供通知完全退出
        ChatInterfaceData.AddActivity(CommonLanguageEitnext.this);

        intview();
    }

    /**
     * The result string is read by CommonLanguageEit: "str" makes it reload, and "" changes
     * nothing. The result code is 20 in both cases.
     */
    private void back(String result) {
        Intent data = new Intent();
        data.putExtra("data", result);
        //结果代码设置成20
        setResult(20, data);
        //关闭掉这个Activity
        finish();
    }


    /**
     * 初始化
     */
    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        tv1 = (TextView) findViewById(R.id.tv1);
        // An empty shared field shows the hint and leaves the counter as laid out. Otherwise the
        // editor is filled and the counter set, e.g. an 8-character phrase sets tv1 to 8.
        if (ChatInterfaceData.CommonLanguageEitnextContent.equals("")) {
            et3.setHint("请输入常用语，不超过120个字");
        } else {
            et3.setText(ChatInterfaceData.CommonLanguageEitnextContent);
            tv1.setText("" + ChatInterfaceData.CommonLanguageEitnextContent.toString().length());

        }
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        // Two watchers run on each edit: the 120-character cap from PublicMethod and the counter
        // below.
        et3.addTextChangedListener(new PublicMethod.EditTextMaxLengthWatcher(120, et3));
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both branches give the text length, e.g. "hello" shows 5 and an empty field
                // shows 0.
                if (s.toString().equals("")) {
                    tv1.setText("0");
                } else {
                    tv1.setText("" + s.toString().length());
                }
            }
        });
    }


    //设置返回键的功能
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    // An empty editor is rejected locally without any request. Text made only of
                    // spaces is not empty here and is sent.
                    if(et3.getText().toString().equals("")){
                        BToast.showText(act, "内容不能为空", AllSanpDate.BToastTime, "no");
                    }else{
                        MessagePhraseAdd(et3.getText().toString());
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加常用语
     */
    private void MessagePhraseAdd(String content) {
        Map<String, String> pas = initParams("MessagePhraseAdd");
        // The content is sent exactly as typed; nothing trims it.
        pas.put("content", content);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //返回判断
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //获取返回值
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Success closes the screen with "str", which makes CommonLanguageEit
                            // call MessagePhraseList("2").
                            back("str");

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the message and keeps the editor open with its text,
                            // so the user can change it and submit again.
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            //退出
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
