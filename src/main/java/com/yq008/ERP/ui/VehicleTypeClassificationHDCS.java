/*
 * Shows one of two setup panels, chosen by the static flag
 * AllSanpDate.VehicleTypeClassificationHDCSType, under a title built from a shared name. It also
 * fills three four-column grids with five placeholder entries each and lets two date fields be
 * filled from a single shared picker. onCreate lays out the view, then intview binds the widgets,
 * sets up the picker and only then builds the grids, because the grid builders use the bound
 * RecyclerViews. TimeType is the shared state between the two date rows and the picker: onClick
 * writes it just before showing the picker, and the select listener reads it to pick the target
 * field. Leaving the screen by the back key or the back button goes through back(), which sets
 * result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleTypeClassificationHDCS extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    private LinearLayout back;
    private TextView tvname;
    private LinearLayout ll_one;
    private LinearLayout ll_tow;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;

    private List<SPListData2> listData1 = new ArrayList<>();
    private List<SPListData2> listData2 = new ArrayList<>();
    private List<SPListData2> listData3 = new ArrayList<>();
    /**
     * Scratch field that each Add method overwrites while filling its list, so afterwards it only
     * refers to the last item created.
     */
    SPListData2 bigItem;
    Tab1TopPopuAdapter adapter1;
    Tab1TopPopuAdapter adapter2;
    Tab1TopPopuAdapter adapter3;
    private LinearLayout ll_tv1;
    private TextView tv1;
    private LinearLayout ll_tv2;
    private TextView tv2;
    /**
     * Either "1" or "2", set in onClick before pvTime.show(); it tells the shared select listener
     * which text view receives the date.
     */
    private String TimeType;
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.vehicletypeclassificationhdcs);
        ActivityScreenAdaptation();
        // Must follow setContentView, since intview looks up every widget in the inflated layout.
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
        // The flag is compared with equals, so it must be non-null here; a value other than "1" or
        // "2" leaves both panels at their layout visibility and the title unchanged.
        if (AllSanpDate.VehicleTypeClassificationHDCSType.equals("1")) {
            ll_one.setVisibility(View.VISIBLE);
            tvname.setText(AllSanpDate.AddVehicleTypeClassificationname + "活动流程添加");
        } else if (AllSanpDate.VehicleTypeClassificationHDCSType.equals("2")) {
            ll_tow.setVisibility(View.VISIBLE);
            tvname.setText(AllSanpDate.AddVehicleTypeClassificationname + "活动参数设置");
        }
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        ll_tv1 = (LinearLayout) findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_tv2 = (LinearLayout) findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);

        // One year-month-day picker serves both date rows; it opens on today's date, does not wrap
        // around and can be dismissed.
        pvTime = new TimePickerView(VehicleTypeClassificationHDCS.this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Only "1" and "2" are routed; the chosen date is shown as the string
                // PublicMethod.getTime returns for it.
                if (TimeType.equals("1")) {
                    tv1.setText(PublicMethod.getTime(date));
                } else if (TimeType.equals("2")) {
                    tv2.setText(PublicMethod.getTime(date));
                }
            }
        });
        // Order matters: the three builders below dereference recyclerView1..3, which are bound
        // above.
        Addone();
        AddTow();
        AddThree();
    }

    /**
     * Builds five unselected items labelled "1" to "5" (i + 1) with viewType 3; on a 4-column grid
     * they fill one row of four plus a second row with item "5".
     */
    private void Addone() {
        for (int i = 0; i < 5; i++) {
            bigItem = new SPListData2();
            bigItem.sp_name = "" + (i + 1);
            bigItem.viewType = 3;
            bigItem.choose = false;
            listData1.add(bigItem);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        recyclerView1.setLayoutManager(gridLayoutManager);
        adapter1 = new Tab1TopPopuAdapter(act);
        adapter1.setData(listData1);
        recyclerView1.setAdapter(adapter1);
        // Both branches call setSelectedPosition(position), so a tap selects the tapped item
        // whatever its choose flag; how the selection is drawn is up to the adapter.
        adapter1.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listData1.get(position).choose) {
                    adapter1.setSelectedPosition(position);
                } else {
                    adapter1.setSelectedPosition(position);
                }
            }
        });
    }

    /**
     * Same pattern as Addone, but all five items carry one fixed label and viewType 4.
     */
    private void AddTow() {
        for (int i = 0; i < 5; i++) {
            bigItem = new SPListData2();
            bigItem.sp_name = "10天";
            bigItem.viewType = 4;
            bigItem.choose = false;
            listData2.add(bigItem);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        recyclerView2.setLayoutManager(gridLayoutManager);
        adapter2 = new Tab1TopPopuAdapter(act);
        adapter2.setData(listData2);
        recyclerView2.setAdapter(adapter2);
        adapter2.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listData2.get(position).choose) {
                    adapter2.setSelectedPosition(position);
                } else {
                    adapter2.setSelectedPosition(position);
                }
            }
        });
    }

    /**
     * Same pattern again with another fixed label and viewType 5, shown in recyclerView3.
     */
    private void AddThree() {
        for (int i = 0; i < 5; i++) {
            bigItem = new SPListData2();
            bigItem.sp_name = "人数上限10";
            bigItem.viewType = 5;
            bigItem.choose = false;
            listData3.add(bigItem);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        recyclerView3.setLayoutManager(gridLayoutManager);
        adapter3 = new Tab1TopPopuAdapter(act);
        adapter3.setData(listData3);
        recyclerView3.setAdapter(adapter3);
        adapter3.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listData3.get(position).choose) {
                    adapter3.setSelectedPosition(position);
                } else {
                    adapter3.setSelectedPosition(position);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Back is consumed (returns true) after routing through back(); other keys return false
        // and are not passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isBack = true;
        }
        return isBack;
    }

    /**
     * Returns result code 20 with an empty "data" extra, then finishes; both the back key and the
     * back button end here.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // A tap that ButtonUtils.isFastDoubleClick flags for this view id is ignored, so
                // one quick double tap cannot finish or open the picker twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Set before show() so the select listener writes the date into tv1.
                    TimeType = "1";
                    pvTime.show();
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same as above, routing the picked date to tv2.
                    TimeType = "2";
                    pvTime.show();
                }
                break;
        }
    }
}
