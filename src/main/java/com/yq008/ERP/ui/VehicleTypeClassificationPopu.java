/*
 * Lists twenty copies of one fixed label in a ListView, where a tap on a row flips that row's
 * checkbox. The back button and the back key both finish the screen with a slide animation and set
 * no result.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.VehicleTypeClassificationPopuAdapter;

import java.util.ArrayList;

public class VehicleTypeClassificationPopu extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
    private ListView list;
    private VehicleTypeClassificationPopuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicletypeclassificationpopu);
        fullscreen(false);
        ActivityScreenAdaptation();
        intview();
    }
    private void intview(){
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        // Placeholder data: twenty identical strings handed to the adapter.
        ArrayList<String> noticeList=new ArrayList<>();
        for(int i=0;i<20;i++){
            noticeList.add("藿香正气水");
        }
        list=(ListView)findViewById(R.id.list);
        adapter=new VehicleTypeClassificationPopuAdapter(act,noticeList);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new VehicleTypeClassificationPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CheckBox checkBox) {
                // Inverts the checkbox the adapter passes in for the tapped row.
                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                }else {
                    checkBox.setChecked(true);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Consumes back after finishing; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isBack = true;
        }
        return isBack;
    }

    private void back() {
        // No setResult call, so a caller that started this screen for a result receives
        // RESULT_CANCELED.
        finish();
        // Called right after finish() so the closing uses these enter and exit animations.
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
        }
    }
}
