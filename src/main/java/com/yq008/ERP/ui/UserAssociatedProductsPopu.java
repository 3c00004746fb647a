/*
 * Popup that shows the currently chosen Openingordererp_* entry (number and name) and returns a
 * choice to its caller. It always finishes with result code 20 and a "data" extra: "" for dismiss,
 * "del" after clearing the selection, or "add" after a new entry was picked. Picking goes through
 * CustomerListEffective, which is first told, through AllSanpDate, that the caller is
 * "Openingorder" with type "4".
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;

public class UserAssociatedProductsPopu extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout ll;
    private LinearLayout ll_one;
    private TextView tv1, tv2, tv_sure;
    private TextView tv;
    /**
     * Holds the last action code ("add" or "del") passed to back.
     */
    private String str = "";

    Boolean isHide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userassociatedproductspopu);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        tv2 = (TextView) findViewById(R.id.tv2);
        tv1 = (TextView) findViewById(R.id.tv1);

        ll = (LinearLayout) findViewById(R.id.ll);
        // The selected-entry row is hidden when no id is stored.
        if (AllSanpDate.Openingordererp_ksid.equals("")) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        tv1.setText(AllSanpDate.Openingordererp_ks_no);
        tv2.setText(AllSanpDate.Openingordererp_ksname);
    }

    /**
     * 返回物理键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isback = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back("");
            isback = true;
        }
        return isback;
    }

    /**
     * 返回
     */
    private void back(String sure) {
        // The "data" extra carries the action code; the caller treats an empty string as no
        // change.
        Intent data = new Intent();
        data.putExtra("data", sure);
        setResult(20, data);
        finish();
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back("");
                break;
            case R.id.ll_one:
                AllSanpDate.CustomerListEffectiveActivity = "Openingorder";
                AllSanpDate.CustomerListEffectiveActivityType = "4";
                Intent intent = new Intent(act, CustomerListEffective.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_sure:
                // With no name stored there is nothing to remove, so the user is only told to pick
                // a supplier first.
                if (AllSanpDate.Openingordererp_ksname.equals("")) {
                    BToast.showText(act, "请先选择供应商", AllSanpDate.BToastTime, "no");
                } else {
                    // The three globals are cleared before "del" is returned, so the caller sees
                    // the selection already gone.
                    AllSanpDate.Openingordererp_ksname = "";
                    AllSanpDate.Openingordererp_ksid = "";
                    AllSanpDate.Openingordererp_ks_no = "";
                    str="del";
                    back(str);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {//申请码、操作码、返回的数据
        super.onActivityResult( requestCode, resultCode, data );
        if (requestCode == 100) {
            if (data != null) {
                // A non-empty result means an entry was picked, so the popup closes at once with
                // "add".
                if (!data.getStringExtra( "data" ).equals( "" )) {
                    str="add";
                    back(str);
                }
            }
        }
    }
}
