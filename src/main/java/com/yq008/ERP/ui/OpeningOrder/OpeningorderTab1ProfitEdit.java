/*
 * Edits the cost price of the order line referenced by AllSanpDate.OpeningorderTab1Edititem.
 * Confirming writes into that shared object instead of passing values back in the Intent. A
 * TextWatcher recomputes the profit text on every edit. onCreate sets the stored cost last, after
 * the watcher is attached, so the profit is already shown when the page opens.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

/**
 * 利润: profit of the order line in AllSanpDate.OpeningorderTab1Edititem from a cost price typed in
 * (金额 - 成本价 x 数量); confirm keeps cost_price and all_profit on the line and returns "str".
 */
public class OpeningorderTab1ProfitEdit extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back, ll_sure;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private ClearWriteEditText et1;
    private Tab1RecyclerViewData item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingordertab1profitedit);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SoftHideKeyBoardUtil.assistActivity(act);
        // The caller must set this shared line before starting the page. Its fields are read
        // without checks.
        item = AllSanpDate.OpeningorderTab1Edititem;
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);// 名称
        tv2 = (TextView) findViewById(R.id.tv2);// 单价
        tv3 = (TextView) findViewById(R.id.tv3);// 数量
        tv4 = (TextView) findViewById(R.id.tv4);// 金额
        tv5 = (TextView) findViewById(R.id.tv5);// 利润
        tv1.setText(item.sp_name);
        tv2.setText(item.price);
        tv3.setText(item.sp_number);
        tv4.setText(item.amount);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);// 成本价
        OnEditorActionListener(et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv5.setText(profit(s.toString()));
            }
        });
        // This runs after addTextChangedListener, so afterTextChanged fires once for the stored
        // cost and tv5 starts filled.
        et1.setText(item.cost_price);
    }

    /** 金额 - 成本价 x 数量, "" while a number is missing. */
    private String profit(String cost) {
        try {
            // Example: with amount 100, cost 8 and quantity 10, the value is 100 - 8 × 10 = 20,
            // which DF then formats.
            return DF(msub(Double.parseDouble(item.amount), mul(Double.parseDouble(cost), Double.parseDouble(item.sp_number))));
        } catch (NumberFormatException e) {
            // An empty cost field, or text that is not a number, gives an empty profit instead of
            // an error.
            return "";
        }
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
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
        if (ButtonUtils.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                back("");
                break;
            case R.id.ll_sure:
                // The cost is stored as typed, without trimming. The profit is stored as currently
                // displayed, which may be "" if the numbers could not be parsed.
                item.cost_price = et1.getText().toString();
                item.all_profit = tv5.getText().toString();
                back("str");
                break;
        }
    }
}
