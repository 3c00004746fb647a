/*
 * Shows a three-column grid of selectable entries and reports changes by broadcast instead of by
 * returning a result. onCreate reads the "type" extra and then calls intview, which builds the
 * list through getdata before the adapter and span lookup read it. Tapping an entry or the reset
 * button changes selection through the adapter and sends "刷新" on the action string. The exit
 * button, the confirm button and the back key all finish with result code 20 and an empty "data"
 * extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class ERPTySearchListPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView tv;//退出
    private TextView tv_sure;//确定
    private TextView tv_reset;//重置
    private RecyclerView recyclerView;
    private List<Tab1RecyclerViewData> contentlist = new ArrayList<>();
    private CommodityDetailsParameter_newAdapter contentadapter;//内容
    /**
     * Receivers must register for exactly this string to get the "刷新" broadcasts sent by back_.
     */
    public static final String action = "ERPTySearchList.broadcast.action";
    Tab1RecyclerViewData bigItem1=null;
    /**
     * Set once in onCreate and compared with equals in getdata, so it must be non-null before
     * intview runs.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erptysearchlistpopu);
        fullscreen(false);
        ActivityScreenAdaptation();
        // getExtras() returns null when the starting intent carries no extras, so the "type" extra
        // is a precondition for opening this screen.
        type=getIntent().getExtras().getString("type");
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        intview();


    }

    private void intview() {
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        // contentlist is filled before the span lookup and adapter are created, so both see the
        // complete list from the first layout pass.
        getdata();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 3);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize=0;

                // A viewType 6 header spans all 3 columns and each viewType 5 child takes one, so
                // with the header, position 0 fills a row and positions 1 to 6 fill two rows of
                // three.
                if(contentlist.get(position).viewType==6){
                    spanSize = 3;
                }else{
                    spanSize=1;
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager2);


        contentadapter = new CommodityDetailsParameter_newAdapter(act);
        contentadapter.setData(contentlist);

        recyclerView.setAdapter(contentadapter);

        contentadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The adapter is given the opposite of the entry's current ischoose flag, so each
                // tap toggles that one entry.
                if (contentlist.get(position).ischoose) {
                    contentadapter.setSelectedPositionOne(position,false);
                }else {
                    contentadapter.setSelectedPositionOne(position,true);
                }
                // The broadcast goes out after every toggle, and this screen stays open.
                back_("刷新");//选择
            }
        });

    }

    private void getdata(){
        // The full-width header is added only for this type; any other type gives six children
        // with no header.
        if (type.equals("ERPTySearchList")) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 6;
            bigItem1.name = "父级名称";
            contentlist.add(bigItem1);
        }
        // Six placeholder children, all with the same name, are appended after the optional
        // header.
        for(int i=0;i<6;i++){
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 5;
            bigItem1.name = "子级名称";
            contentlist.add(bigItem1);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true; other keys return false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // Result code 20 with "data" as the extra; overridePendingTransition after finish sets the
        // exit animation.
        setResult(20, data);
        this.finish();
        this.overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }


    private void back_(String str) {
        Intent intent = new Intent(action);
        intent.putExtra("data", str);
        sendBroadcast(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back("");
                break;
            // Confirm returns the same empty string as the exit button, so the caller cannot tell
            // the two apart.
            case R.id.tv_sure://完成
                back("");
                break;
            case R.id.tv_reset://重置
                // The double-click guard keeps rapid taps from clearing selection and broadcasting
                // twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    contentadapter.ItemFalse();//控制内容选中
                    back_("刷新");//选择
                }
                break;
        }
    }
}
