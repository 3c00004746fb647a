/*
 * Shows a fixed list of price lines. Tapping any row, clicking the back view or pressing the Back
 * key opens ValetOrder and finishes this screen. onCreate builds the list directly, and the
 * handler rebuilds it when it receives message 1.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.ValetOrderPriceAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class ValetOrderPrice extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout back;
    private ListView list;
    private ValetOrderPriceAdapter adapter;
    /**
     * Rebuilds the list only when what == 1. Any other message goes straight to the base Handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valetorderprice);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Builds 14 rows: four labelled prices followed by ten identical history lines. It then binds
     * the back view and the list listeners, so each call replaces the adapter with a new one.
     */
    private void intview() {
        List<String> Data = new ArrayList<String>();
        Data.add("末次价：￥123");
        Data.add("批发价：￥456");
        Data.add("代理价：￥789");
        Data.add("经销价：￥124");
        for (int i = 0; i < 10; i++) {
            Data.add("历史价：￥999");
        }
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        adapter = new ValetOrderPriceAdapter(act);
        adapter.setData(Data);
        list.setAdapter(adapter);
        // Position and id are ignored, so every row leads to the same screen.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ValetOrderPrice.this.openActivityandfinish(ValetOrder.class,
                        "ValetOrder");
            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key is consumed. Any other key returns false without reaching the
        // superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            back();
        }
        return handled;
    }

    private void back() {
        ValetOrderPrice.this.openActivityandfinish(ValetOrder.class,
                "ValetOrder");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // A click that ButtonUtils judges too soon after the last click on this id is
                // dropped.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }


}
