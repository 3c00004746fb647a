/*
 * Shows one toggle for whether friend requests need verification, seeded from the shared
 * ChatInterfaceData.Privacyis_verify value. Tapping the row sends the opposite value ("0" off, "1"
 * on) to the editUserInfo API and flips the box at once. The shared value changes only when the
 * server answers with status 1. The on-screen back button and the hardware back key both leave
 * through back with result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//隐私保护
public class Privacy  extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * personal_ll_checkBox1 is the clickable row that toggles the setting, so taps on the whole
     * row are handled rather than only taps on the box.
     */
    private LinearLayout personal_ll_checkBox1, back;
    private CheckBox personal_checkBox1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    //完成返回
    private void back(String data1) {
        // Result code 20 is returned, not RESULT_OK, so a caller checking for RESULT_OK will not
        // match it; data1 goes out as the "data" extra and is empty from every call in this
        // screen.
        Intent data = new Intent();
        data.putExtra("data", data1);
        setResult(20, data);//RESULT_OK=-1
        this.finish();
    }

    private void intview() {
        personal_ll_checkBox1 = (LinearLayout) findViewById(R.id.personal_ll_checkBox1);
        personal_ll_checkBox1.setOnClickListener(this);
        personal_checkBox1 = (CheckBox) findViewById(R.id.personal_checkBox1);
        //0==关闭   1开启
        if (ChatInterfaceData.Privacyis_verify.equals("0")) {
            personal_checkBox1.setChecked(false);
        } else {
            personal_checkBox1.setChecked(true);
        }
    }

    //修改验证好友
    private void editUserInfo(final String content) {
        //app参数
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("editUserInfo");
        pas.put("user_id", UserData.user_id);
        pas.put("is_verify", content);
        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // When Retstatus reports true, the whole response goes to Retstatustrue and
                    // retvalue is not read here.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject jsonObject = response.getJSONObject("retvalue");
                        if (jsonObject.getInt("status") == 1) {//更新数据
                            // Only status 1 updates the shared flag, so the next opening of this
                            // screen starts from the server-confirmed value; the checkbox itself
                            // was already flipped by onClick.
                            ChatInterfaceData.Privacyis_verify = content;
                            if (!jsonObject.getString("msg").equals("")) {
                                BToast.showText(act,
                                        jsonObject.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                        } else if (jsonObject.getInt("status") == 0) {//没有数据
                            if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").equals("")) {
                                BToast.showText(act,
                                        jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {//失败
                            if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").equals("")) {
                                BToast.showText(act,
                                        jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and then hands the
                            // response to ForcedExit.
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or msg only logs the stack trace, and the
                    // checkbox keeps its flipped state.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back so the caller still receives result 20; other
        // keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: //完成
                //按钮连续点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.personal_ll_checkBox1:
                //按钮连续点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The current state is read before it is flipped: checked sends "0" to turn
                // verification off, and unchecked sends "1" to turn it on. The box changes right
                // after the request is sent, without waiting for the reply.
                if (personal_checkBox1.isChecked()) {
                    //修改验证好友
                    editUserInfo("0");
                    personal_checkBox1.setChecked(false);
                } else {
                    //修改验证好友
                    editUserInfo("1");
                    personal_checkBox1.setChecked(true);
                }
                break;
        }
    }

}
