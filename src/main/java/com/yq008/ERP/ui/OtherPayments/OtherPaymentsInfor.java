/*
 * Detail screen for the row that the opening list stored in AllSanpDate.OtherPaymentsInforiten.
 * onCreate maps the type extra to a header viewType and sets the title from the name extra.
 * intview then builds one header row copying the stored row's fields, plus one row per entry of
 * its HashMapsp_list. The back key and the back button both finish with result code 20 and an
 * empty data extra.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherPaymentsInfor extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private TextView tvname;
    private MyOrderAdapter adapter;
    Tab1RecyclerViewData bigItem1 = null;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private RecyclerView recycler1;
    /**
     * Header row viewType chosen from the type extra; it stays 0 for types other than 1, 2, 3 and
     * 5.
     */
    private  int viewType=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherpaymentsinfor);
        ActivityScreenAdaptation();
        tvname = (TextView) findViewById(R.id.tvname);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String name = intent.getStringExtra("name");
        // Must run before intview, because SetData reads viewType. Example: type 2, sent by
        // GetCouponListTab, gives viewType 50.
        if (type.equals("1")) {
            viewType=53;
        } else if (type.equals("2")) {
            viewType=50;
        } else if (type.equals("3")) {
            viewType=56;
        } else if (type.equals("5")) {
            viewType=57;
        }
        tvname.setText(name);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Every exit path returns result code 20 with value under the data key, which the caller reads
     * through getStringExtra.
     */
    private void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }

    /**
     * Rows are built before the adapter is created, so setData and replaceData receive the full
     * list; taps on rows do nothing.
     */
    private void intview() {
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);

        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recycler1.setLayoutManager(linearLayoutManagerSP);

        adapter = new MyOrderAdapter(act, recycler1, getWindowsWidth());
        adapter.setData(contentList);
        recycler1.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
    }

    /**
     * Reads the static row set by the caller, so OtherPaymentsInforiten must be assigned before
     * this activity starts.
     */
    private void SetData() {
        //获得返回内容
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = viewType;
        bigItem1.name_1 = AllSanpDate.OtherPaymentsInforiten.name_1;
        bigItem1.name_2 = AllSanpDate.OtherPaymentsInforiten.name_2;
        bigItem1.name_3 = AllSanpDate.OtherPaymentsInforiten.name_3;
        bigItem1.name_4 = AllSanpDate.OtherPaymentsInforiten.name_4;
        bigItem1.name_5 = AllSanpDate.OtherPaymentsInforiten.name_5;
        bigItem1.name_6 = AllSanpDate.OtherPaymentsInforiten.name_6;
        bigItem1.name_7 = AllSanpDate.OtherPaymentsInforiten.name_7;
        bigItem1.name_8 = AllSanpDate.OtherPaymentsInforiten.name_8;
        bigItem1.name_9 = AllSanpDate.OtherPaymentsInforiten.name_9;
        bigItem1.name_10 = AllSanpDate.OtherPaymentsInforiten.name_10;
        bigItem1.name_11 = AllSanpDate.OtherPaymentsInforiten.name_11;
        bigItem1.colour= AllSanpDate.OtherPaymentsInforiten.colour;
        bigItem1.menu_icon_label= AllSanpDate.OtherPaymentsInforiten.menu_icon_label;
        contentList.add(bigItem1);

        // Adds one viewType 51 row per field map, holding its field_name and field_value entries
        // as strings. Example: three maps give four rows in total, counting the header.
        for (int i = 0; i < AllSanpDate.OtherPaymentsInforiten.HashMapsp_list.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 51;
            bigItem1.name_1 = AllSanpDate.OtherPaymentsInforiten.HashMapsp_list.get(i).get("field_name").toString();
            bigItem1.name_2 = AllSanpDate.OtherPaymentsInforiten.HashMapsp_list.get(i).get("field_value").toString();
            contentList.add(bigItem1);
        }
    }

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, finishing through back; any other key returns false
        // without calling super.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        switch (id) {

            case R.id.back:
                // Ignores a repeat tap on the same view that ButtonUtils reports as too quick.
                if (!ButtonUtils.isFastDoubleClick(arg0.getId())) {
                    back("");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null && !data.getStringExtra("data").equals("")) {
                }
                break;
        }
    }
}
