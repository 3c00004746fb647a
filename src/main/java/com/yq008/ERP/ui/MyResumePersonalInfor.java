/*
 * Shows the resume personal-information rows held in the static list AllSanpDate.MyResumeInforlist
 * in a vertical RecyclerView and lets the user edit them. A tap on a row is dispatched on that
 * row's StrType: it opens a bottom popup for a fixed choice list or the salary list, a year-month
 * TimePickerView, or a separate text-edit activity whose answer comes back through
 * onActivityResult. Each chosen value is passed to adapter.ModifyOnly under the key "name" for the
 * tapped position. Leaving by the back view or the back key finishes with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.Bottompopu;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment1TextEdit;
import com.yq008.ERP.ui.adapter.ResumeAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Date;

public class MyResumePersonalInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView tvname;
    private LinearLayout sure;
    private RecyclerView recyclerView;
    private ResumeAdapter adapter;
    /**
     * A new picker is created on each tap of a time row, and StartTime and EndTime act on
     * whichever picker is current, so they may only be called after it is assigned.
     */
    TimePickerView pvTime;
    /**
     * Position and key are remembered when the text-edit screen is launched, so onActivityResult
     * knows which row and key to update with the returned value.
     */
    private String key,value;
    private int poition;
    Bottompopu sexpopuwindow ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myresumepersonalinfor);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }
    /**
     * Both the back view and the back key end here: the caller gets result code 20 with an empty
     * "data" extra.
     */
    private void back() {
        Intent data =new Intent();
        data.putExtra("data","");
        setResult(20, data);
        finish();
    }
    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MyResumePersonalInforActivityName);
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        SetFirstData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the screen width in pixels and the same static list the click handler
        // reads, so position i indexes the same row in both.
        adapter = new ResumeAdapter(act, getWindowsWidth());
        adapter.setData(AllSanpDate.MyResumeInforlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new ResumeAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(final int i) {
                // The tapped row's StrType picks the editor; a StrType matching none of these
                // strings leaves the row as it is.
                if(AllSanpDate.MyResumeInforlist.get(i).StrType.equals("性别选择")){
                    String str[]={"男","女"};
                    // The same popup class is used below for the salary list, with "2" and a title
                    // instead of "1" and an empty title.
                    sexpopuwindow = new Bottompopu(act, str, "1", "");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {
                        @Override
                        public void onClick(String mode) {
                            if(mode.equals("男")){

                            }
                            adapter.ModifyOnly(i,"name",mode);
                        }
                    });
                }else if(AllSanpDate.MyResumeInforlist.get(i).StrType.equals("时间选择")){
                    pvTime = new TimePickerView(act, TimePickerView.Type.YEAR_MONTH);
                    // Limits the picker to the row's startYear to endYear across all twelve months
                    // before preselecting the row's stored date.
                    StartTime(AllSanpDate.MyResumeInforlist.get(i).startYear,AllSanpDate.MyResumeInforlist.get(i).endYear);
                    pvTime.setTime(AllSanpDate.MyResumeInforlist.get(i).date);
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.setTitle(AllSanpDate.MyResumeInforlist.get(i).title);
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // The picked date is stored as the text PublicMethod.getTime3 makes
                            // from it, not as a Date.
                            adapter.ModifyOnly(i,"name",PublicMethod.getTime3(date));
                        }
                    });
                    pvTime.show();
                }else if(AllSanpDate.MyResumeInforlist.get(i).StrType.equals("跳转输入界面")){
                    // These static fields are set just before the edit screen is launched with
                    // request code 100; the hint is "请输入" followed by the row title.
                    ChatInterfaceData.szsy_fragment1TextEditName =AllSanpDate.MyResumeInforlist.get(i).title;
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "请输入"+AllSanpDate.MyResumeInforlist.get(i).title;
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = "";
                    ChatInterfaceData.szsy_fragment1TextEditKey="";
                    poition = i;
                    key = "name";
                    value = "";
                    Intent intent = new Intent(act, szsy_fragment1TextEdit.class);
                    startActivityForResult(intent, 100);
                }else if(AllSanpDate.MyResumeInforlist.get(i).StrType.equals("金额选择")){
                    String str[]={"面议","1K","2K","3K","4K","5K"};
                    sexpopuwindow = new Bottompopu(act, str, "2", "薪资要求(月薪,单位千元)");
                    sexpopuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sexpopuwindow.setSexListener(new Bottompopu.OnSexListener() {
                        @Override
                        public void onClick(String mode) {
                            adapter.ModifyOnly(i,"name",mode);
                        }
                    });
                }else if(AllSanpDate.MyResumeInforlist.get(i).StrType.equals("城市选择")){

                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100, the text-edit screen, is handled; a null Intent leaves the remembered
        // row unchanged.
        if (requestCode == 100) {
            if (data != null) {
                value=data.getStringExtra("data").toString();
                adapter.ModifyOnly(poition,key,value);
            }
        }
    }
    private void SetFirstData() {
    }
    /**
     * Months are fixed to 1 through 12; only the year range comes from the row.
     */
    private  void StartTime(int startYear,int endYear){
        pvTime.setRange(startYear, endYear,1,12);
    }
    private  void EndTime(int startYear,int endYear){
        pvTime.setRange(startYear, endYear,1,12);
    }
    /**
     * Consuming the back key makes leaving go through back(), so the caller always gets result
     * code 20; other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键时的操作
            back();
            return true; //已处理
        }
        return false;
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // back() is skipped when ButtonUtils reports a fast repeat tap on the back view.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
        }
    }
    /**
     * Reads the default display's width in pixels into a fresh DisplayMetrics.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
