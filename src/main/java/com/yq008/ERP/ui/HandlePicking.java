/*
 * Lists 20 placeholder rows through HandlePickingAdapter. A row tap opens ArrivalEditText with the
 * row's two texts under request code 1 and shows the returned "data" extra in a toast. A scan tap
 * starts the camera scan directly, with no permission check in this class, and shows the returned
 * "result" extra in a toast. The back key and the back row both leave through
 * openActivityandfinish to Picking.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.HandlePickingAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;

public class HandlePicking extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private LinearLayout back;
    private ListView list;
    private HandlePickingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handlepicking);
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
        adapter = new HandlePickingAdapter(act, noticeList);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new HandlePickingAdapter.OnItemClickListener() {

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
        adapter.setOnItemscanClickListener(new HandlePickingAdapter.OnItemscanClickListener() {

            @Override
            public void onItemClick(View view, int poition) {
                // The static field is set before requestCemera; the scan result returns in
                // onActivityResult under listviewscan.
                AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                requestCemera(SystemConfiguration.listviewscan, "one");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
        boolean a = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is consumed; every other key returns false without reaching super.
            back();
            a = true;
        }
        return a;
    }

    private void back() {
        // Leaves by opening Picking through openActivityandfinish, not through setResult.
        openActivityandfinish(Picking.class, "Picking");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs non-null data; an empty "data" gives the not-filled toast, and any other value
        // gives the changed toast with that value.
        if (requestCode == 1 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                BToast.showText(act, "未修填写仓位", AllSanpDate.BToastTime, "no");
            } else {
                BToast.showText(act, "已修改仓位号" + data.getStringExtra("data"), AllSanpDate.BToastTime, "no");
            }
        }
        // Matches the request code passed to requestCemera from the scan callback.
        if (requestCode == SystemConfiguration.listviewscan && data != null) {
            String content = data.getStringExtra("result");
            Toast.makeText(act, "扫描结果：" + content, Toast.LENGTH_LONG).show();

        }
    }
}
