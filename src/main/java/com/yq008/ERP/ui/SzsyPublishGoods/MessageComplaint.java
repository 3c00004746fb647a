/*
 * Complaint screen listing fixed reasons for reporting an account in a vertical RecyclerView
 * through MyProductAdapter. onCreate sets the layout, status bar and screen adaptation, registers
 * the activity in ChatInterfaceData and then builds the list. Both the on-screen back row and the
 * hardware back key finish the activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我要投诉
 */
public class MessageComplaint extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    /**
     * Reused holder: each SetData step assigns a new object before filling and adding it.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows in display order; the adapter receives this same list.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagecomplaint);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // Registers this activity in ChatInterfaceData's shared activity store.
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }
    private void back() {
        finish();
    }
    private void intview(){
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // The list is filled before setData and setAdapter, so the adapter has every row from the
        // start.
        SetData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
    }
    private void SetData(){

        // The first row uses viewType 6 as a heading, and the six reason rows after it use
        // viewType 16; MyProductAdapter picks the row layout from this value.
        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=6;
        bigItem1.name="请选择投诉该账号的原因";
        contentList.add(bigItem1);

        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=16;
        bigItem1.name="发布不适当内容对我造成骚扰";
        contentList.add(bigItem1);

        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=16;
        bigItem1.name="存在欺诈骗钱行为";
        contentList.add(bigItem1);

        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=16;
        bigItem1.name="此账号可能被盗用了";
        contentList.add(bigItem1);
        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=16;
        bigItem1.name="存在侵权行为";
        contentList.add(bigItem1);

        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=16;
        bigItem1.name="发布伪冒品信息";
        contentList.add(bigItem1);

        bigItem1= new Tab1RecyclerViewData();
        bigItem1.viewType=16;
        bigItem1.name="冒充他人";
        contentList.add(bigItem1);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed and finishes the activity; every other key returns false without
        // calling super, so the base class never sees it.
        if (keyCode == event.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // A quick repeat tap on back is dropped, so finish runs once.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100){
            if (data!=null){
                if (!data.getStringExtra("data").equals("")){

                }
            }
        }else if (requestCode==200){
            if (data!=null){
                if (!data.getStringExtra("data").equals("")){

                }
            }
        }
    }

}
