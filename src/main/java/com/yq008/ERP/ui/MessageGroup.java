/*
 * Pushes one text message to a whole company. The send button checks the text and the chat
 * connection, stores sender and recipient in shared AllSanpDate fields, then hands the text to
 * ChatInterfaceData.MessageGroupReleaseMessage and clears the box. The back bar and the back key
 * both go through AllBack.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * 消息推送 (5009): sends the typed text over the chat connection to every user of the current
 * company, in the company's name (ChatInterfaceData.MessageGroupReleaseMessage).
 */
public class MessageGroup extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ClearWriteEditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagegroup);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(AllSanpDate.MessageGroupActivityName);
        ((TextView) findViewById(R.id.bottom_tv)).setOnClickListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);
    }

    private void sendMessage() {
        String content = et.getText().toString().trim();
        // The text is checked after trim, so whitespace alone counts as empty.
        if (content.equals("")) {
            BToast.showText(act, "请输入推送内容", AllSanpDate.BToastTime, "no");
        } else if (!ChatInterfaceData.MinaAuthentication) {
            BToast.showText(act, "消息服务未连接", AllSanpDate.BToastTime, "no");
        } else {
            // Sender id, sender name and the company id as recipient are set before the call,
            // which itself takes only the text.
            AllSanpDate.MessageGroupfrom_uid = UserData.user_id;
            AllSanpDate.MessageGroupfrom_name = Company.company_name;
            AllSanpDate.MessageGroupto_all_uid = Company.company_id;
            ChatInterfaceData.MessageGroupReleaseMessage(content);
            // The box is cleared only after the text was handed off.
            et.setText("");
            BToast.showText(act, "已推送", AllSanpDate.BToastTime, "yes");
        }
    }

    private void back() {
        AllBack(AllSanpDate.MessageGroupActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // A tap that isFastDoubleClick flags is dropped before either action.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.bottom_tv) {
            sendMessage();
        } else {
            // The only other view with this listener is the back bar.
            back();
        }
    }
}
