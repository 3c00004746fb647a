/*
 * Builds a calendar-style grid of 12 month headers, each followed by 31 day cells, and shows it in
 * a RecyclerView with a GridLayoutManager. The column count comes from
 * AllSanpDate.BusinessStatementbtn: 7 for "btn1", 5 for "btn2", and 4 for "btn3" or "btn4". Month
 * headers always span a full row. The ll_top bar is shown only for "btn1". Tapping any day cell,
 * the back control or the hardware back key reopens BusinessStatement, which restores its period
 * from the same key.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;
import com.yq008.ERP.ui.adapter.BusinessStatementDataAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessStatementData extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    /**
     * Stays null if the key matches none of the four values, in which case null is passed to
     * setLayoutManager.
     */
    GridLayoutManager gridLayoutManager;
    private RecyclerView recycler;
    private BusinessStatementDataAdapter adapter;
    private LinearLayout ll_top;
    /**
     * Filled once in intview and handed to the adapter; the span lookups index it by adapter
     * position, so it must stay the same list, in the same order, as the adapter's data.
     */
    private final List<SortItem> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessstatementdata);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        ll_top=findViewById(R.id.ll_top);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        recycler = findViewById(R.id.recycler);
        // Each month adds 1 header plus 31 days, giving 12 × 32 = 384 items: position 0 is the
        // header for month 1, positions 1–31 are days 1–31, and position 32 is the header for
        // month 2.
        for (int i = 0; i < 12; i++) {
            //首先添加大标题
            SortItem bigItem = new SortItem();
            // viewType 0 marks a header; both the span lookups and the click handler branch on
            // this value.
            bigItem.viewType = 0;
            bigItem.id = i + "";
            bigItem.name = (i + 1) + "月";
            bigItem.position = i;
            contentList.add(bigItem);
            //接着添加小标题
            for (int j = 0; j < 31; j++) {
                SortItem smallItem = new SortItem();
                smallItem.viewType = 1;
                // Day ids restart at 0 for each month, so ids repeat across months; the shown name
                // is 1-based, and every month gets 31 days.
                smallItem.id = j + "";
                smallItem.name = (j + 1) + "号";
                contentList.add(smallItem);
            }
        }

        if(AllSanpDate.BusinessStatementbtn.equals("btn1")){
            ll_top.setVisibility(View.VISIBLE);
         // With 7 columns, the 31 days fill 4 full rows plus 3 cells; the next header, with span
         // 7, cannot fit beside them and starts a new row.
         gridLayoutManager = new GridLayoutManager(act, 7);
        //为GridLayoutManager设置SpanSizeLookup，如果当前item的类型是大标题就占满一行，如果是小标题就显示一格
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A span equal to the column count keeps the header alone on its row; a span
                // larger than the column count would not be valid.
                return contentList.get(position).viewType == 0 ? 7 : 1;
            }
        });
        }
        if(AllSanpDate.BusinessStatementbtn.equals("btn2")){
            ll_top.setVisibility(View.GONE);
            // With 5 columns, the 31 days fill 6 full rows plus 1 cell.
            gridLayoutManager = new GridLayoutManager(act, 5);
            //为GridLayoutManager设置SpanSizeLookup，如果当前item的类型是大标题就占满一行，如果是小标题就显示一格
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return contentList.get(position).viewType == 0 ? 5 : 1;
                }
            });
        }
        if(AllSanpDate.BusinessStatementbtn.equals("btn3")){
            ll_top.setVisibility(View.GONE);
            // With 4 columns, the 31 days fill 7 full rows plus 3 cells; the "btn4" branch below
            // builds the same layout.
            gridLayoutManager = new GridLayoutManager(act, 4);
            //为GridLayoutManager设置SpanSizeLookup，如果当前item的类型是大标题就占满一行，如果是小标题就显示一格
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return contentList.get(position).viewType == 0 ? 4 : 1;
                }
            });
        }
        if(AllSanpDate.BusinessStatementbtn.equals("btn4")){
            ll_top.setVisibility(View.GONE);
            gridLayoutManager = new GridLayoutManager(act, 4);
            //为GridLayoutManager设置SpanSizeLookup，如果当前item的类型是大标题就占满一行，如果是小标题就显示一格
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return contentList.get(position).viewType == 0 ? 4 : 1;
                }
            });
        }
        // The manager must be attached before the adapter so the span lookup applies from the
        // first layout pass.
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new BusinessStatementDataAdapter();
        adapter.setListData(contentList);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem t, int position) {
                // Header taps are ignored; any day returns to the report without passing on which
                // day was chosen.
                if (t.viewType == 1) {
                    back();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void back() {

        // The period key is left unchanged, so BusinessStatement reopens with the same button
        // checked.
        openActivityandfinish(BusinessStatement.class,"BusinessStatement");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // back() runs only when ButtonUtils.isFastDoubleClick returns false for this view
                // id; the hardware back path has no such check.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}
