/*
 * Fills its views from the static UserData fields and routes taps. The two rows open
 * PersonalInformation or ChangePassword through openActivityandfinish. The back row and the
 * hardware back key both go through back(), which decides how to leave by checking whether a
 * caller waits for a result.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.util.ButtonUtils;

/**
 * 个人中心: the signed-in user's avatar, name and phone, with the entries 个人信息
 * (PersonalInformation) and 修改密码 (ChangePassword); both come back here when closed.
 */
public class Personal extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.rl1)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.rl2)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv1)).setText(UserData.username);
        ((TextView) findViewById(R.id.tv2)).setText(UserData.phone);
        // Glide loads the avatar asynchronously and shows act_heart2 in the image view when that
        // load fails.
        Glide.with(this).load(UserData.avatar).apply(new RequestOptions().error(R.drawable.act_heart2))
                .into((ImageView) findViewById(R.id.img));
    }

    /** Opened for a result (from Tab4_) it just closes; opened in place of the tabs it reopens them. */
    private void back() {
        // getCallingActivity is non-null only when this screen was started for a result, so
        // finishing hands control back to that caller; every other start goes to AllBack with
        // Tab4.
        if (getCallingActivity() != null) {
            finish();
        } else {
            AllBack("Tab4");
        }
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
        // The check is keyed by the tapped view's id, so each row is throttled on its own.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.rl1) {
            openActivityandfinish(PersonalInformation.class, "PersonalInformation");
        } else if (v.getId() == R.id.rl2) {
            openActivityandfinish(ChangePassword.class, "ChangePassword");
        } else {
            // The only other registered view is the back row, which leaves the same way as the
            // back key.
            back();
        }
    }
}
