/*
 * Shows a business report screen with four period buttons, and keeps the selected period in the
 * static string AllSanpDate.BusinessStatementbtn ("btn1" to "btn4"). onCreate inflates the layout
 * and calls intview, which binds the views, fills the list with placeholder rows, and restores the
 * checked button and the tv1/tv4/tv6 labels from that string. A click on a button rewrites the
 * string and relabels the views. Tapping tvdata opens BusinessStatementData, which reads the same
 * string to choose its grid. Leaving through the back control or the hardware back key resets the
 * string to "btn1" and opens the tab screen.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.BusinessStatementAdapter;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.view.MyListView;

import java.util.ArrayList;

public class BusinessStatement extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Checked state is set explicitly only in intview; the click handler updates the shared key
     * and labels but never calls setChecked.
     */
    private RadioButton btn1, btn2, btn3, btn4;

    private LinearLayout back;
    /**
     * Only tv1, tv4 and tv6 receive text in this class; the other three are only looked up.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private TextView tvdata;
    private MyListView list;
    private BusinessStatementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessstatement);
        ActivityScreenAdaptation();
        // Must follow setContentView, because every findViewById in intview needs the inflated
        // layout.
        intview();
    }

    private void intview() {
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn1.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn4.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tvdata = findViewById(R.id.tvdata);
        tvdata.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        list = findViewById(R.id.list);
        // Twenty identical placeholder strings, so the list always shows 20 rows whatever period
        // is selected.
        ArrayList<String> noticeList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            noticeList.add("ggg");
        }
        adapter = new BusinessStatementAdapter(act, noticeList);
        list.setAdapter(adapter);
        // Four independent checks against literal keys: if the key matches none of them, no button
        // is checked and the labels keep their layout text, and a null key would throw
        // NullPointerException here.
        if (AllSanpDate.BusinessStatementbtn.equals("btn1")) {
            btn1.setChecked(true);
            btn2.setChecked(false);
            btn3.setChecked(false);
            btn4.setChecked(false);
            // Day-level labels for profit, sales volume and receivables; the other branches swap
            // in week, month and year wording.
            tv1.setText("2019.3.11当天利润");
            tv4.setText("当天销售量");
            tv6.setText("当天应收帐额");
        }
        if (AllSanpDate.BusinessStatementbtn.equals("btn2")) {
            btn1.setChecked(false);
            btn2.setChecked(true);
            btn3.setChecked(false);
            btn4.setChecked(false);
            tv1.setText("2019.3.11当周利润");
            tv4.setText("当周销售量");
            tv6.setText("当周应收帐额");
        }
        if (AllSanpDate.BusinessStatementbtn.equals("btn3")) {
            btn1.setChecked(false);
            btn2.setChecked(false);
            btn3.setChecked(true);
            btn4.setChecked(false);
            tv1.setText("2019.3当月利润");
            tv4.setText("当月销售量");
            tv6.setText("当月应收帐额");
        }
        if (AllSanpDate.BusinessStatementbtn.equals("btn4")) {
            btn1.setChecked(false);
            btn2.setChecked(false);
            btn3.setChecked(false);
            btn4.setChecked(true);
            tv1.setText("2019当年利润");
            tv4.setText("当年销售量");
            tv6.setText("当年应收帐额");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run and navigation
        // goes through back(); other keys return false and are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void back() {
        // Resetting here means the next visit to this screen, or to BusinessStatementData, starts
        // in the day view.
        AllSanpDate.BusinessStatementbtn = "btn1";
        openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn1:
                // The key is written before relabelling so the choice survives the round trip:
                // BusinessStatementData reopens this activity and intview restores the checked
                // button from this value.
                AllSanpDate.BusinessStatementbtn = "btn1";
                tv1.setText("2019.3.11当天利润");
                tv4.setText("当天销售量");
                tv6.setText("当天应收帐额");
                break;
            case R.id.btn2:
                AllSanpDate.BusinessStatementbtn = "btn2";
                tv1.setText("2019.3.11当周利润");
                tv4.setText("当周销售量");
                tv6.setText("当周应收帐额");
                break;
            case R.id.btn3:
                AllSanpDate.BusinessStatementbtn = "btn3";
                tv1.setText("2019.3当月利润");
                tv4.setText("当月销售量");
                tv6.setText("当月应收帐额");
                break;
            case R.id.btn4:
                AllSanpDate.BusinessStatementbtn = "btn4";
                tv1.setText("2019当年利润");
                tv4.setText("当年销售量");
                tv6.setText("当年应收帐额");
                break;
            case R.id.tvdata:
                // BusinessStatementData reads the key written by the button cases above to pick
                // its column count.
                openActivityandfinish(BusinessStatementData.class, "BusinessStatementData");
                break;
        }

    }


}
