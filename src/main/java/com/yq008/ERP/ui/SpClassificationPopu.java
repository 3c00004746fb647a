/*
 * Presents the top-level categories as a three-column picker and returns the chosen name to the
 * caller. intview copies each row of AllSanpDate.SpClassification_newlisttophashMaps into a
 * parentless Node in the shared AllSanpDate.ParametermTopLinkedList, which the adapter displays. A
 * tap stores the row's id in AllSanpDate.SpClassificationPopuid and finishes with its sort_name.
 * The back key or the tv view finishes with an empty string instead.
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
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.adapter.CommodityDetailsReAdapter;

/**
 * Popu弹窗
 */
public class SpClassificationPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CommodityDetailsReAdapter adapter;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spclassificationpopu);
        fullscreen(false); //显示
        ActivityScreenAdaptation();
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        intview();
    }

    private void intview() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        /** 为RecyclerView设置布局管理者 **/
        GridLayoutManager layoutManager = new GridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager); //列表显示
        // The shared list is cleared first, so nodes from an earlier opening are not shown twice.
        AllSanpDate.ParametermTopLinkedList.clear();
        // Nodes are added in row order. An adapter position is therefore also the index of the
        // source row that the click handler reads.
        for (int i = 0; i < AllSanpDate.SpClassification_newlisttophashMaps.size(); i++) {
            setsplistpopuTopdata(AllSanpDate.SpClassification_newlisttophashMaps.get(i).get("id").toString(), AllSanpDate.SpClassification_newlisttophashMaps.get(i).get("sort_name").toString());
        }
        adapter = new CommodityDetailsReAdapter(act, "SpClassificationPopu");
        adapter.setData(AllSanpDate.ParametermTopLinkedList);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemClickListener(new CommodityDetailsReAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(int position) {
                // For example, tapping position 2 stores the id of the third row and returns its
                // sort_name.
                AllSanpDate.SpClassificationPopuid = AllSanpDate.SpClassification_newlisttophashMaps.get(position).get("id").toString();
                back(AllSanpDate.SpClassification_newlisttophashMaps.get(position).get("sort_name").toString());
            }
        });

    }


    /**
     * 添加一个顶部分类节点
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        // A flat node: it has no parent and no ancestry, and child and parent always return false,
        // so each entry stands alone.
        Node todoList_1 = new Node() {

            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean child(Node arg0) {
                return false;
            }

            @Override
            public boolean parent(Node arg0) {
                return false;
            }
        };
        AllSanpDate.ParametermTopLinkedList.add(todoList_1);
    }


    @Override//重写page的键盘监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }


    /**
     * Always finishes with result code 20 and the "data" extra, where an empty btn means nothing
     * was chosen. The shared list is cleared after finish, so it holds no nodes once the picker
     * closes.
     */
    private void back(String btn) {
        Intent intent = new Intent();
        intent.putExtra("data", btn);
        setResult(20, intent);
        finish();
        AllSanpDate.ParametermTopLinkedList.clear();
        // Slide animation used when the popup closes.
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
    }

    /**
     * 重写点击操作
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back("");
                break;

        }
    }
}
