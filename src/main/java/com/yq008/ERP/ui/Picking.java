/*
 * Lists picking entries, opens HandlePicking when a row is tapped, and scans with the camera from
 * the bottom button. The scan first checks the camera permission; if it is missing, a
 * PermissionHelper requests it, and requestPermissionsSuccess runs the same scan call as the
 * already-granted path. The scanned text comes back through onActivityResult under the bottomscan
 * code and appears in a toast. The back key and back button both reset the tab position and reopen
 * TabActivity.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.PickingAdapter;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.ArrayList;

public class Picking extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private LinearLayout back;
    private LinearLayout bottom, next;
    private ListView list;
    private PickingAdapter adapter;
    private LinearLayout content;
    /**
     * Read by lacksPermissions when the scan button is tapped; getPermissions builds a separate
     * array with the same camera entry for the helper.
     */
    private String[] mPermissions = {
            Manifest.permission.CAMERA,
    };
    /**
     * Stays null until a tap finds the permission missing; onRequestPermissionsResult relies on
     * that null check.
     */
    private PermissionHelper mPermissionHelper; // 权限检测器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picking);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        next = (LinearLayout) findViewById(R.id.next);
        content = (LinearLayout) findViewById(R.id.content);
        next.setOnClickListener(this);
        back.setOnClickListener(this);
        ArrayList<String> noticeList = new ArrayList<>();
        // Twenty copies of one fixed string, so the list always shows twenty rows.
        for (int i = 0; i < 20; i++) {
            noticeList.add("ggg");
        }
        list = (ListView) findViewById(R.id.list);
        adapter = new PickingAdapter(act, noticeList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row opens the same screen regardless of position or id, and this activity is
                // finished.
                openActivityandfinish(HandlePicking.class, "HandlePicking");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            back();
        }
        return flag;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the bottomscan request and only when data is non-null, so a scan that
        // returns no Intent shows nothing.
        if (requestCode == bottomscan) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Toast.makeText(act, "扫描结果：" + result, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void back() {
        // Cleared to 0 before TabActivity opens on "Tab1".
        AllSanpDate.TabActivityPoition = 0;
        openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        // Mirrors requestPermissionsSuccess: the flag is set first, then the scan
                        // starts with the bottomscan code.
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        requestCemera(bottomscan, "one");
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
                    // isShown is false while content or any parent is hidden; this only ever
                    // reveals content, so later taps leave it visible.
                    if (!content.isShown()) {
                        content.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }


    /**
     * 请求权限
     */
    private void newPermission() {
        // A fresh helper per request, taking its request code and permission list from this
        // activity's interface methods.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * 设置请求码，这里随意定义，在onRequestPermissionsResult中进行判断
     */
    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    /**
     * 设置权限
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
        };
    }

    /**
     * 请求权限成功
     */
    @Override
    public void requestPermissionsSuccess() {
        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
        requestCemera(bottomscan, "one");
    }

    /**
     * 请求权限失败
     */
    @Override
    public void requestPermissionsFail() {

    }

    /**
     * 把结果回调到PermissionHelper类中
     *
     * @param requestCode  　请求码
     * @param permissions  权限名数组
     * @param grantResults 　对应上面的权限名数组的请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to the helper first; super handles it when there is no helper yet or the
        // helper returns false.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
