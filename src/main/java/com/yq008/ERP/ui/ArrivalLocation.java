/*
 * Activity listing twenty fixed location labels, "仓位0" to "仓位19", and returning the one the user
 * picks to its caller. Picking a row finishes with result code 20 and the label in the "data"
 * extra. The back key, the back button and the tv view instead finish with the same code and an
 * empty "data" value, so the caller tells "no choice" apart only by that empty string.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.Tab5PopuAdapter;

import java.util.ArrayList;

public class ArrivalLocation extends AbActivity1SetConfigUrl implements  View.OnClickListener{
    private LinearLayout back;                                                  //  左边返回
    private ListView list;
    private TextView tvname;
    private TextView tv;
    private Tab5PopuAdapter adapter;                                //tab5popu适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab5popu);
        fullscreen(false);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview(){
        tvname = findViewById(R.id.tvname);
        tvname.setText("仓位");
        tv = findViewById(R.id.tv);
        tv.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        final ArrayList<String> noticeList = new ArrayList<String>();
        // Labels are generated, not loaded; the index i of a tapped row maps directly to "仓位" + i.
        for(int i = 0;i<20;i++){
            noticeList.add("仓位"+i);
        }
        list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noticeList));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent data = new Intent();
                data.putExtra("data", noticeList.get(i).toString());
                // Result code 20 is used for both a pick and a cancel, so callers must inspect the
                // extra rather than the code.
                setResult(20, data);
                finish();
            }
        });

    }

    /**
     * Returning true for the back key stops the default back handling, so the empty result is set
     * before the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {       //监听按键  按返回键 返回      否  不做任何操作
            back();
            flag = true;
        }
        return flag;
    }

    private void back(){
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
        // The slide transition runs only on this cancel path; a row pick finishes without it.
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                back();
                break;
            case R.id.tv:
                back();
                break;
        }
    }
}
