/*
 * Shows a one-row list through VisitTaskAdapter and answers with result code 20 and a "data"
 * extra, then slides out toward the bottom. Tapping the row answers "str", while the tv view, the
 * ll_add view and the back key all answer "".
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.MallFirstData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom choice screen of VisitingCustomers, built like it from one local item: a tap returns "str"
 * under "data", closing returns "".
 */
public class VisitingCustomersPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout ll_add;
    private TextView tv;
    private RecyclerView recyclerView;
    private VisitTaskAdapter adapter;
    private List<MallFirstData> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitingcustomerspopu);
        ActivityScreenAdaptation();
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        MallFirstData bigItem1 = new MallFirstData();
        // View type 14 is the only row and carries no other data, so the adapter's handling of
        // that type decides what appears.
        bigItem1.viewType = 14;
        contentList.add(bigItem1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        adapter = new VisitTaskAdapter(act);
        // setData hands over the list before the adapter is attached, and replaceData passes it
        // again once the RecyclerView holds the adapter.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The tapped index is ignored, so any row gives the same "str" answer.
                back("str");
            }
        });
    }

    private void back(String str) {//返回
        Intent mIntent = new Intent();
        mIntent.putExtra("data", str);
        setResult(20, mIntent);
        finish();
        // Called right after finish so the closing uses the bottom push animations instead of the
        // default transition.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);//界面底部推出
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
            case R.id.ll_add:
                // Both views close without a choice, like the back key.
                back("");
                break;
        }
    }
}
