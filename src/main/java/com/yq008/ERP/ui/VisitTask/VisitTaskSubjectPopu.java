/*
 * Shows a vertical list built from the shared AllSanpDate state and acts on a tapped row according
 * to AllSanpDate.VisitTaskSubjectPopuType. With type "3", setData makes one row per map in
 * VisitTaskSubjectPopuhashMaps, and a tap passes that row's function fields to the base class's
 * AllMenu. With any other type there is a single placeholder row; type "1" opens
 * VisitTaskSubjectInfor and type "2" opens VisitTaskInforReply, both with request code 100. When
 * such a child returns a non-empty "data" value, this screen closes with "str". The tv and ll_add
 * views close it with empty data, and every close uses result code 20 and a bottom slide
 * animation.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VisitTaskSubjectPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout ll_add;

    private TextView tv;
    private TextView tvname;

    private RecyclerView recyclerView;
    private VisitTaskAdapter adapter;
    /**
     * Each pass of setData assigns a new instance here, so the field keeps only the last row
     * built.
     */
    MallFirstData bigItem1 = null;
    /**
     * Filled once by setData; the adapter is given this same list.
     */
    private List<MallFirstData> contentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksubjectpopu);
        ActivityScreenAdaptation();
        intview();
    }


    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.VisitTaskSubjectPopuname);

        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        // Must run before the adapter is created, so the list is complete when it is bound.
        setData();//传值
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);//LinearLayoutManager创建一个垂直滑动的列表
        // 设置布局管理器
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);// 设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManagerSP);//确定横向列表还是纵向列表
        adapter = new VisitTaskAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);//adapter绑定recyclerView
        adapter.replaceData(contentList);
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {//item的点击事件
            @Override
            public void onItemClick(int i) {
                Intent intent;
                if (AllSanpDate.VisitTaskSubjectPopuType.equals("1")) {
                    intent = new Intent(act, VisitTaskSubjectInfor.class);
                    startActivityForResult(intent, 100);
                } else if (AllSanpDate.VisitTaskSubjectPopuType.equals("2")) {
                    intent = new Intent(act, VisitTaskInforReply.class);
                    startActivityForResult(intent, 100);
                } else if (AllSanpDate.VisitTaskSubjectPopuType.equals("3")) {
                    // AllMenu can throw JSONException; it is printed and the tap does nothing
                    // more.
                    try {
                        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                        item.func_no = contentList.get(i).func_no;
                        item.func_method = contentList.get(i).func_method;
                        item.func_method_url = contentList.get(i).func_method_url;
                        item.func_value_field = contentList.get(i).func_value_field;
                        // The row's function fields go to the base-class AllMenu with the tag
                        // "Tab3" and the position.
                        AllMenu(item, "Tab3", i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setData() {
        if (AllSanpDate.VisitTaskSubjectPopuType.equals("3")) {
            for (int i = 0; i < AllSanpDate.VisitTaskSubjectPopuhashMaps.size(); i++) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 14;
                // button_icon_label, button_name and func_no must be present in every map; a
                // missing key throws NullPointerException on toString.
                bigItem1.menu_icon_label = AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("button_icon_label").toString();//显示
                bigItem1.name_2 = AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("button_name").toString();//名称
                // name_1 is always empty here; only name_2 gets the button name.
                bigItem1.name_1 = "";
                bigItem1.func_no = AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_no").toString();
                // The three func_method keys are optional and default to "" when absent.
                if (AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_method") != null) {
                    bigItem1.func_method = AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_method").toString();
                } else {
                    bigItem1.func_method = "";
                }
                if (AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_method_url") != null) {
                    bigItem1.func_method_url = AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_method_url").toString();
                } else {
                    bigItem1.func_method_url = "";
                }
                if (AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_value_field") != null) {
                    bigItem1.func_value_field = AllSanpDate.VisitTaskSubjectPopuhashMaps.get(i).get("func_value_field").toString();
                } else {
                    bigItem1.func_value_field = "";
                }
                contentList.add(bigItem1);
            }
        } else {
            // For types other than "3", the list holds exactly one row of viewType 14 with no
            // fields set.
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 14;
            contentList.add(bigItem1);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//捕获返回按钮
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            b = true;
        }
        return b;
    }

    private void back(String str) {//返回
        Intent mIntent = new Intent();
        mIntent.putExtra("data", str);
        setResult(20, mIntent);
        finish();
        // Called after finish so the closing screen slides out toward the bottom.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);//界面底部推出
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both views close the screen with empty data, the same as the back key.
            case R.id.tv:
                back("");
                break;
            case R.id.ll_add:
                back("");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only request 100 is handled; a child must set the "data" extra, because a
                // missing one is null and equals throws. For example, a child returning "bc"
                // closes this screen with "str", while one returning "" leaves it open.
                if (data != null && !data.getStringExtra("data").equals("")) {
                    back("str");
                }
                break;
        }
    }

}
