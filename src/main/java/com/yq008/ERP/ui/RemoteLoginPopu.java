/*
 * Shows a two-button popup whose text comes from the shared
 * ChatInterfaceData.ChatInterfaceDataContent, and acts on the user's choice. When
 * ChatInterfaceDataContentStye is "0", the confirm button sets login_type to "1" and calls
 * Authentication, and the negative button wipes the saved password, calls ClearAll and opens
 * Login. In any other mode both buttons only close the popup. Every exit path clears
 * ChatInterfaceDataContent before finishing, so the next popup does not show the old text.
 */
package com.yq008.ERP.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;

public class RemoteLoginPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView message;
    private Button sureButton;
    private Button negativeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteloginpopu);
        fullscreen(false);
        ActivityScreenAdaptation();//设置屏幕适应
        intview();
    }

    private void intview() {
        message = ((TextView) findViewById(R.id.message));
        message.setText(ChatInterfaceData.ChatInterfaceDataContent);

        sureButton = ((Button) findViewById(R.id.sureButton));
        sureButton.setOnClickListener(this);
        negativeButton = ((Button) findViewById(R.id.negativeButton));
        negativeButton.setOnClickListener(this);
    }



    // 捕捉返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, and back does nothing, so the popup can only be left
        // through its two buttons; other keys return false.
        boolean isfinish = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            back("");
            isfinish = true;
        }
        return isfinish;
    }

    private void back(String report_id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negativeButton:
                if (ChatInterfaceData.ChatInterfaceDataContentStye.equals("0")) {
                    NegativeButton();
                } else {
                    ChatInterfaceData.ChatInterfaceDataContent = "";
                    finish();
                    overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                }
                break;
            case R.id.sureButton:
                if (ChatInterfaceData.ChatInterfaceDataContentStye.equals("0")) {
                    SureButton();
                } else {
                    ChatInterfaceData.ChatInterfaceDataContent = "";
                    finish();
                    overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                }
                break;
        }
    }


    private void SureButton() {
        ChatInterfaceData.ChatInterfaceDataContent = "";
        finish();
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
        // login_type is set after finish has been requested; finish only schedules the close, so
        // Authentication still runs from this activity.
        ChatInterfaceData.login_type = "1";
        Authentication();
    }

    private void NegativeButton() {
        // Blanking USER_PassWard with commit writes it synchronously, before ClearAll runs and
        // Login is opened.
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("USER_PassWard", "");
        spe.commit();
        ChatInterfaceData.ChatInterfaceDataContent = "";
        finish();
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
        ClearAll();
        openActivityandfinish(Login.class, "Login");
    }


}
