/*
 * Shows a single hard-coded visit card in a VisitTaskAdapter list and returns to its caller
 * through back, which sets result code 20 with a "data" extra. The back key and the back button
 * both return an empty string, and the ll_img1 button opens VisitingCustomersPopu with request
 * code 100.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitingCustomers extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back,ll_img1,ll_img2;
    private RecyclerView recyclerView;
    private VisitTaskAdapter adapter;
    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitingcustomers);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Callers read the given text under the "data" extra; both in-screen exits pass an empty
     * string.
     */
    public void back(String text) {
        Intent data = new Intent();// 创建Intent对象
        data.putExtra("data", text);
        setResult(20, data);
        finish();
    }

    private void intview() {
        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
        ll_img1.setOnClickListener(this);
        ll_img2 = (LinearLayout) findViewById(R.id.ll_img2);
        ll_img2.setOnClickListener(this);
        // The sample card is added before the adapter is created, so the list shows it as soon as
        // the adapter is set.
        getdata();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new VisitTaskAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
    }

    private void getdata() {
        // One viewType 13 card whose three label lists each get a single viewType 12 label with
        // the same fixed text.
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 13;
        MallFirstData item1 = new MallFirstData();
        item1.viewType = 12;
        item1.sort_name = "132132";
        bigItem1.listlabel.add(item1);
        MallFirstData item2 = new MallFirstData();
        item2.viewType = 12;
        item2.sort_name = "132132";
        bigItem1.listlabela.add(item2);
        MallFirstData item3 = new MallFirstData();
        item3.viewType = 12;
        item3.sort_name = "132132";
        bigItem1.listlabelb.add(item3);
        contentList.add(bigItem1);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, returning true; every other key returns false and
        // super.onKeyDown is not called.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // The fast double click guard keeps a quick second tap from finishing the screen
                // twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // Clicks on ll_img2 have no case of their own and fall to the default branch.
            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    intent = new Intent(act, VisitingCustomersPopu.class);
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the window's display width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 窗口的宽度
        return dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {

        }
    }
}
