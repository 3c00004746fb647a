/*
 * Full-list popup with twenty identical placeholder entries. Tapping a row only shows a fixed
 * toast. The back key, the back view and the tv view all close the popup with a left-to-right
 * slide.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.Tab5PopuAdapter;

import java.util.ArrayList;

public class TransferEditTextPopu extends AbActivity1SetConfigUrl implements  View.OnClickListener{

    private LinearLayout back;
    private Tab5PopuAdapter adapter;
    private TextView tv;
    private ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab5popu);
       fullscreen(false);
        ActivityScreenAdaptation();

        intview();

    }

    private void  intview(){
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        back=(LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        ArrayList<String> noticeList=new ArrayList<>();
        // Twenty placeholder rows are built and shown in the ListView.
        for (int i=0;i<20;i++){
            noticeList.add("藿香正气水");
        }
        list= (ListView) findViewById(R.id.list);
        // simple_list_item_1 renders each string as a single text row.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noticeList));
        list.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast text is the same for every position; the row clicked is not used.
                Toast.makeText(act,"0000000",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * @Title: onKeyDown
     * @Description: 返回键事件处理方法，
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            back();
            flag = true;
        }
        return flag;
    }

    /**
     * Finishes without setting a result, so the caller receives nothing from this popup.
     */
    private void back(){
        finish();
        overridePendingTransition(R.anim.in_lefttoright,R.anim.out_righttoleft);
    }

    @Override
    public void onClick(View v) {
        // Only the back and tv views have cases here, and both close the popup the same way.
        switch (v.getId()) {
            case R.id.back:
               back();
                break;
            case R.id.tv:
                back();
                break;
            default:
                break;
        }
    }
}
