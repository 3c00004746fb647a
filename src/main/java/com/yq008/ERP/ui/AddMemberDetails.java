/*
 * Screen that sends a name and phone number in a JoinCompany request and acts on the server's
 * reply. onClick requires a phone number before calling JoinCompany. The callback shows the
 * returned message and then returns to AddMember, stays on this screen, or hands the reply to
 * ForcedExit. The back button, the back key and a status-1 reply all leave through back(), which
 * opens AddMember.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加成员: name and phone of a registered user, who joins the current company (JoinCompany).
 * Back returns to AddMember.
 */
public class AddMemberDetails extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private ClearWriteEditText et1, et2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmemberdetails);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.sure)).setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        showSoftInputFromWindow(act, et1);
    }

    private void JoinCompany() {
        Map<String, String> pas = initParams("JoinCompany");
        pas.put("username", et1.getText().toString().trim());
        pas.put("user_phone", et2.getText().toString().trim());
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus is checked first, and retvalue is read only when it returns false.
                    // A status of 1 shows the message marked "yes" and leaves, 0 shows it marked
                    // "no" and stays, and any other value goes to ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            back();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // An empty msg shows no toast, but ForcedExit still runs.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A reply missing retvalue, status or msg ends here with only a stack trace
                    // and no message on screen.
                    e.printStackTrace();
                }
            }
        });
    }

    private void back() {
        openActivityandfinish(AddMember.class, "AddMember");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back() instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // When ButtonUtils reports a fast repeat for this id, the tap is ignored.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.sure) {
            // Only the phone field is required; the name is sent as typed, even when it is empty.
            if (et2.getText().toString().trim().equals("")) {
                BToast.showText(act, "请输入手机号码", AllSanpDate.BToastTime, "no");
            } else {
                JoinCompany();
            }
        } else {
            back();
        }
    }
}
