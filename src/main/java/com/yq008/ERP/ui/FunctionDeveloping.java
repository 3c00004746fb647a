/*
 * Shows a placeholder screen whose image and title come from AllSanpDate fields, and closes it
 * with result code 20 and an empty "data" extra when the back key, the back row or any of the four
 * text views is used. Tapping img2 offers a customer-service call dialog. If CALL_PHONE is still
 * lacking, newPermission creates a PermissionHelper and asks for it, and requestPermissionsSuccess
 * then shows the same dialog; otherwise the dialog shows at once. Permission results reach the
 * helper only after newPermission has created it; before that they go to the base activity.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.lang.reflect.Field;

public class FunctionDeveloping extends AbActivity1SetConfigUrl implements View.OnClickListener
        , PermissionInterface {
    private TextView tv1, tv2, tv3, tv4;
    private LinearLayout ll_back;
    private ImageView img1, img2;
    private TextView tvname;
    /**
     * Checked by lacksPermissions before the call dialog, and handed to the helper unchanged
     * through getPermissions.
     */
    public String[] mPermissions = {Manifest.permission.CALL_PHONE};
    public PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before intview, or its findViewById calls find no views.
        setContentView(R.layout.functiondeveloping);
        ActivityScreenAdaptation();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        intview();
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // The caller gets result code 20 with an empty "data" extra through its onActivityResult.
        setResult(20, data);
        finish();
        // Called after finish so the closing transition uses the push_top animations instead of
        // the default one.
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
    }

    private void intview() {

        img1 = (ImageView) findViewById(R.id.img1);
        SetLocalImg(img1, AllSanpDate.FunctionDevelopinglable);
        img2 = (ImageView) findViewById(R.id.img2);
        img2.setOnClickListener(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.FunctionDevelopingtitle);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
        // Only the back key is consumed and returns true after closing; every other key returns
        // false without reaching super.
        boolean a = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            a = true;
        }
        return a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                // All four text views and ll_back pass the same id, R.id.back, to the
                // fast-double-click check, so they share one debounce key.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.tv3:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.tv4:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.img2:
                // img2 uses its own debounce key, R.id.rl1. When the permission is missing, the
                // dialog is shown later from requestPermissionsSuccess instead of here.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl1)) {
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        ShowCustomDialogNot("是否拨打客服电话13800000000", "取消", "拨打", "About", "13800000000");
                    }
                }
                break;
            case R.id.ll_back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;

        }
    }

    /**
     * Resolves a drawable id from its field name by reflection on R.drawable; getInt ignores its
     * argument because R.drawable fields are static. An unknown name makes getField throw, and the
     * outer catch swallows it, leaving img as the layout set it.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                try {
                    img.setImageDrawable(getResources().getDrawable(R.drawable.scimg1));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    private void newPermission() {
        // The only place in this class that sets mPermissionHelper, so it stays null until the
        // first img2 tap made without the permission.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return mPermissions;
    }

    /**
     * Called by the helper once CALL_PHONE is granted, so the dialog appears without a second tap
     * on img2.
     */
    @Override
    public void requestPermissionsSuccess() { ShowCustomDialogNot("是否拨打客服电话13800000000", "取消", "拨打", "About", "13800000000"); }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // With no helper yet, the result goes straight to the base activity; otherwise the helper
        // gets the first chance, and super runs only when it returns false.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
