/*
 * Lists 20 placeholder rows through HandlePickUpAdapter and wires two row callbacks. A row tap
 * opens ArrivalEditText with the row's two texts under request code 1, and the returned "data"
 * extra is shown in a toast. A tap on a row's scan control checks CAMERA, asks for it through a
 * PermissionHelper when it is missing, and otherwise starts the camera scan, whose "result" extra
 * is also shown in a toast. The back key and the back row both leave through openActivityandfinish
 * to PickUp.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.HandlePickUpAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.ArrayList;

public class HandlePickUp extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener
        , PermissionInterface {
    private LinearLayout back;
    private ListView list;
    private HandlePickUpAdapter adapter;
    private PermissionHelper mPermissionHelper;
    /**
     * Checked by the scan callback; getPermissions builds its own array holding the same single
     * permission.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handlepickup);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        ArrayList<String> noticeList = new ArrayList<String>();
        // Twenty identical placeholder entries fill the list.
        for (int i = 0; i < 20; i++) {
            noticeList.add("ggg");
        }
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        adapter = new HandlePickUpAdapter(act, noticeList);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new HandlePickUpAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int poition, String tv1, String tv2) {
                Intent intent = new Intent(act, ArrivalEditText.class);
                intent.putExtra("tv1", tv1);
                intent.putExtra("tv2", tv2);
                intent.putExtra("inputType", "text");
                // Request code 1 routes the edited value to the first branch of onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        adapter.setOnItemscanClickListener(new HandlePickUpAdapter.OnItemscanClickListener() {

            @Override
            public void onItemClick(View view, int poition) {
                if (lacksPermissions(act, mPermissions)) {
                    newPermission();
                } else {
                    // Set before requestCemera both here and in requestPermissionsSuccess, so the
                    // value is in place whichever path starts the scan.
                    AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                    requestCemera(SystemConfiguration.listviewscan, "one");
                }
            }
        });
    }

    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require non-null data, so a child that returns no intent shows nothing.
        // Under code 1 an empty "data" gives the not-filled toast, and any other value gives the
        // changed toast with that value appended.
        if (requestCode == 1 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                BToast.showText(act, "未修填写仓位", AllSanpDate.BToastTime, "no");
            } else {
                BToast.showText(act, "已修改仓位号" + data.getStringExtra("data"), AllSanpDate.BToastTime, "no");
            }
        }
        // Scan results come back under SystemConfiguration.listviewscan, the same code passed to
        // requestCemera.
        if (requestCode == SystemConfiguration.listviewscan && data != null) {
            String content = data.getStringExtra("result");
            Toast.makeText(act, "扫描结果：" + content, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
        boolean a = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            a = true;
        }
        return a;
    }

    private void back() {
        // Leaves by opening PickUp through openActivityandfinish, not through setResult.
        openActivityandfinish(PickUp.class, "PickUp");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // The back row debounces on R.id.back, the id it is registered under.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {
        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
        requestCemera(SystemConfiguration.listviewscan, "one");
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // mPermissionHelper is null until the first scan tap that lacks permission, or until a
        // permission result arrives here.
        if (mPermissionHelper == null) {
            mPermissionHelper = new PermissionHelper(act, this);
        }
        // The helper decides whether the result belongs to its request; results it does not handle
        // go to the base activity.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
