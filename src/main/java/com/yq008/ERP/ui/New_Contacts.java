/*
 * Contact form. onCreate fills eight fields from the intent extras through the parallel KEYS and
 * IDS arrays. save or delete builds a request map and passes it to send, and a status-1 reply
 * closes the page through back. contacts_id is read once in onCreate and decides three things: the
 * title, whether the delete button shows, and whether save sends an id. Every exit goes through
 * back with result code 20, so the caller can always read the "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CustomerDetailsData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds (empty contacts_id) or edits one contact of the customer CustomerDetailsData.erp_ksid. The
 * fields come in the extras. Saving or deleting returns "str" as the "data" extra (result code 20);
 * back returns "".
 */
public class New_Contacts extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * KEYS and IDS are parallel arrays. Index i pairs the extra and request key KEYS[i] with the
     * field IDS[i]. Both must keep the same order and a length of 8, which matches ets and the
     * loop bounds.
     */
    private static final String[] KEYS = {"username", "phone", "land_phone", "position", "post", "qq", "wx", "email"};
    private static final int[] IDS = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7, R.id.et8};
    private final ClearWriteEditText[] ets = new ClearWriteEditText[8];
    private String contacts_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_contacts);
        ActivityScreenAdaptation();
        // getExtras() is used without a check, so the caller must always start this page with
        // extras.
        Bundle bundle = getIntent().getExtras();
        // A missing contacts_id becomes "", and every later check treats that as a new contact.
        contacts_id = bundle.getString("contacts_id", "");
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(contacts_id.equals("") ? "新增联系人" : "编辑联系人");
        ((TextView) findViewById(R.id.bottom_tv)).setOnClickListener(this);
        TextView tv_del = (TextView) findViewById(R.id.tv_del);
        tv_del.setOnClickListener(this);
        // Delete is hidden for a new contact because there is no id to send.
        tv_del.setVisibility(contacts_id.equals("") ? View.GONE : View.VISIBLE);
        for (int i = 0; i < 8; i++) {
            ets[i] = (ClearWriteEditText) findViewById(IDS[i]);
            // Missing extras show as empty fields rather than failing.
            ets[i].setText(bundle.getString(KEYS[i], ""));
        }
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    private void save() {
        // Only the name is required. A name made only of spaces counts as empty, because it is
        // trimmed first.
        if (ets[0].getText().toString().trim().equals("")) {
            BToast.showText(act, "请输入联系人姓名", AllSanpDate.BToastTime, "no");
            return;
        }
        Map<String, String> pas = initParams("ErpKsxxContactsAddEdit");
        // The id is put in the request only when editing, so a new contact is posted without
        // contacts_id.
        if (!contacts_id.equals("")) {
            pas.put("contacts_id", contacts_id);
        }
        // erp_ksid comes from the shared CustomerDetailsData field, so it must be set before this
        // page opens.
        pas.put("erp_ksid", CustomerDetailsData.erp_ksid);
        for (int i = 0; i < 8; i++) {
            // Every field is sent trimmed. Empty fields are sent as "", not left out.
            pas.put(KEYS[i], ets[i].getText().toString().trim());
        }
        send(pas);
    }

    private void delete() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("是否删除该联系人");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive button is labelled cancel and only dismisses. The delete request is
        // attached to the negative button.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Delete sends only contacts_id and goes through the same send handler, so a
                // success also closes the page with "str".
                Map<String, String> pas = initParams("ErpKsxxContactsDel");
                pas.put("contacts_id", contacts_id);
                send(pas);
            }
        });
        builder.create().show();
    }

    private void send(Map<String, String> pas) {
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, the whole reply goes to Retstatustrue. Otherwise
                    // retvalue.status decides: 1 closes with "str", 0 shows msg and stays on the
                    // page, and any other value shows msg if it is non-empty and then calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the page stays open with the user's
                    // input.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns "" and consumes the event. Other keys return false and are not
        // handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view within the ButtonUtils interval are dropped, so a double
        // tap cannot post twice.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.bottom_tv) {
            save();
        } else if (v.getId() == R.id.tv_del) {
            delete();
        } else {
            // The only other registered view is the back bar, which leaves without a change.
            back("");
        }
    }
}
