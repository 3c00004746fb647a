/*
 * Lists commodity properties and, when a row is picked, opens CommodityDetailsPropertyEditText to
 * edit it, then shows the returned text in a toast. The rows are twenty identical placeholder
 * strings. A row click passes the row's label and value from the adapter's listener into the edit
 * screen, which is started with request code 1. The back key and back button both go to
 * CommodityDetailsEdit.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPropertyAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;

public class CommodityDetailsProperty extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener{
    private LinearLayout back;
    private ListView list;
    private CommodityDetailsPropertyAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailsproperty);
        ActivityScreenAdaptation();
        intview();
    }
    private void intview(){
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        ArrayList<String> noticeList = new ArrayList<>();
        // Twenty identical placeholder entries fill the list; no real property data is loaded
        // here.
        for (int i = 0; i < 20; i++) {
            noticeList.add("藿香正气水");
        }
        adapter = new CommodityDetailsPropertyAdapter(act, noticeList);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityDetailsPropertyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i,String label,String value) {
                Intent intent = new Intent(act, CommodityDetailsPropertyEditText.class);
                // "tv1" is shown as the edit screen's label, and "tv2" becomes its hint rather
                // than prefilled text.
                intent.putExtra("tv1", label);
                intent.putExtra("tv2", value);
                // "phono" makes the edit screen switch its field to a phone-style keypad.
                intent.putExtra("inputType", "phono");
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: the edit screen always returns 20, so the request code
        // alone identifies the reply.
        if (requestCode == 1) {
            if (data != null) {
                // The edit screen always puts a "data" extra, which is empty unless the user
                // confirmed typed text. An empty value gets the bare message; otherwise the text
                // is appended to it.
                if (data.getStringExtra("data").equals("")){
                    BToast.showText(act, "属性修改",AllSanpDate.BToastTime,"no");
                }else {
                    BToast.showText(act, "属性修改" + data.getStringExtra("data"),AllSanpDate.BToastTime,"no");
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dispatch = false;
        // Only the back key is consumed; every other key returns false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            dispatch = true;
        }
        return dispatch;
    }
    private void back(){
        openActivityandfinish(CommodityDetailsEdit.class, "CommodityDetailsEdit");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // back() runs only when ButtonUtils.isFastDoubleClick returns false for R.id.back.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
        }
    }
}
