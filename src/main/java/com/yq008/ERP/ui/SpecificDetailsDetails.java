/*
 * Shows a grid where header rows are followed by value cells, all built from a fixed in-memory
 * list. onCreate sets the layout, wires the back button and calls intview. intview fills Listtow
 * with ten groups, each one header (viewType 1) plus thirty cells (viewType 0), and installs a
 * GridLayoutManager whose column count comes from the shared
 * AllSanpDate.SpecificDetailsDetailsshowday. Its span lookup makes every header fill a whole row,
 * so each group starts on a fresh line. The back key and the back button both open SpecificDetails
 * and close this screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.adapter.SpecificDetailsDetailsAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  成本利润明细表格
 *
 */
public class SpecificDetailsDetails extends AbActivity1SetConfigUrl implements View.OnClickListener {
	
	private LinearLayout back;
	
	private LinearLayout showday;
	
	private RecyclerView recyclerView;
	
	/**
	 * Rows in display order. The span lookup reads this list by adapter position, so it must be
	 * the same list handed to the adapter, in the same order.
	 */
	private final List<CategoriesData> Listtow = new ArrayList<>();
	
	SpecificDetailsDetailsAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specificdetailsdetails);
		ActivityScreenAdaptation();
		
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		intview();
	}

	private void intview(){
		showday = (LinearLayout) findViewById(R.id.showday);
		// The showday strip is shown only when the shared column count is exactly 7. Any other
		// value hides it.
		if (AllSanpDate.SpecificDetailsDetailsshowday == 7){
			showday.setVisibility(View.VISIBLE);
		}else {
			showday.setVisibility(View.GONE);
		}
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		
		// A header row uses viewType 1 and an empty second text. The span lookup turns viewType 1
		// into a full-width row.
		CategoriesData data = new CategoriesData();
		data.sort_name = "2019年12月";
		data.sort_grand_name = "";
		data.viewType = 1;
		Listtow.add(data);
		// Each group has thirty cells. With 7 columns they take 4 full rows (28 cells) plus a row
		// of 2. The next header still starts on a new row because it spans every column.
		for (int i=0;i<30;i++){
			CategoriesData data1 = new CategoriesData();
			data1.sort_name = "10";
			data1.sort_grand_name = "100￥";
			data1.viewType = 0;
			Listtow.add(data1);
		}
		
		CategoriesData data2 = new CategoriesData();
		data2.sort_name = "2019年12月";
		data2.sort_grand_name = "";
		data2.viewType = 1;
		Listtow.add(data2);
		for (int i=0;i<30;i++){
			CategoriesData data3 = new CategoriesData();
			data3.sort_name = "10";
			data3.sort_grand_name = "100￥";
			data3.viewType = 0;
			Listtow.add(data3);
		}
		
		CategoriesData data4 = new CategoriesData();
		data4.sort_name = "2019年12月";
		data4.sort_grand_name = "";
		data4.viewType = 1;
		Listtow.add(data4);
		for (int i=0;i<30;i++){
			CategoriesData data5 = new CategoriesData();
			data5.sort_name = "10";
			data5.sort_grand_name = "100￥";
			data5.viewType = 0;
			Listtow.add(data5);
		}
		
		CategoriesData data6 = new CategoriesData();
		data6.sort_name = "2019年12月";
		data6.sort_grand_name = "";
		data6.viewType = 1;
		Listtow.add(data6);
		for (int i=0;i<30;i++){
			CategoriesData data7 = new CategoriesData();
			data7.sort_name = "10";
			data7.sort_grand_name = "100￥";
			data7.viewType = 0;
			Listtow.add(data7);
		}
		
		CategoriesData data8 = new CategoriesData();
		data8.sort_name = "2019年12月";
		data8.sort_grand_name = "";
		data8.viewType = 1;
		Listtow.add(data8);
		for (int i=0;i<30;i++){
			CategoriesData data9 = new CategoriesData();
			data9.sort_name = "10";
			data9.sort_grand_name = "100￥";
			data9.viewType = 0;
			Listtow.add(data9);
		}
		
		CategoriesData data10 = new CategoriesData();
		data10.sort_name = "2019年12月";
		data10.sort_grand_name = "";
		data10.viewType = 1;
		Listtow.add(data10);
		for (int i=0;i<30;i++){
			CategoriesData data11 = new CategoriesData();
			data11.sort_name = "10";
			data11.sort_grand_name = "100￥";
			data11.viewType = 0;
			Listtow.add(data11);
		}
		
		CategoriesData data12 = new CategoriesData();
		data12.sort_name = "2019年12月";
		data12.sort_grand_name = "";
		data12.viewType = 1;
		Listtow.add(data12);
		for (int i=0;i<30;i++){
			CategoriesData data13 = new CategoriesData();
			data13.sort_name = "10";
			data13.sort_grand_name = "100￥";
			data13.viewType = 0;
			Listtow.add(data13);
		}
		
		CategoriesData data14 = new CategoriesData();
		data14.sort_name = "2019年12月";
		data14.sort_grand_name = "";
		data14.viewType = 1;
		Listtow.add(data14);
		for (int i=0;i<30;i++){
			CategoriesData data15 = new CategoriesData();
			data15.sort_name = "10";
			data15.sort_grand_name = "100￥";
			data15.viewType = 0;
			Listtow.add(data15);
		}
		
		CategoriesData data16 = new CategoriesData();
		data16.sort_name = "2019年12月";
		data16.sort_grand_name = "";
		data16.viewType = 1;
		Listtow.add(data16);
		for (int i=0;i<30;i++){
			CategoriesData data17 = new CategoriesData();
			data17.sort_name = "10";
			data17.sort_grand_name = "100￥";
			data17.viewType = 0;
			Listtow.add(data17);
		}
		
		CategoriesData data18 = new CategoriesData();
		data18.sort_name = "2019年12月";
		data18.sort_grand_name = "";
		data18.viewType = 1;
		Listtow.add(data18);
		for (int i=0;i<30;i++){
			CategoriesData data19 = new CategoriesData();
			data19.sort_name = "10";
			data19.sort_grand_name = "100￥";
			data19.viewType = 0;
			Listtow.add(data19);
		}
		
		// The column count is read from shared state when the view is built. GridLayoutManager
		// rejects a span count below 1, so that value must be at least 1.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(act,AllSanpDate.SpecificDetailsDetailsshowday);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
			@Override
			public int getSpanSize(int position) {
				// A header returns the full span count, which equals the column count set above
				// and so fills one row. Every other row takes a single column.
				if (Listtow.get(position).viewType == 1){
					return AllSanpDate.SpecificDetailsDetailsshowday;
				}else {
					return 1;
				}
			}
		});
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter = new SpecificDetailsDetailsAdapter(act);
		// The data is handed over before the adapter is attached, so the first layout pass already
		// sees all 310 rows.
		adapter.setData(Listtow);
		recyclerView.setAdapter(adapter);
	}
	
	
	/**
	 * The back key is consumed and leads to SpecificDetails instead of a plain finish. Every other
	 * key returns false without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean t = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			t = true;
			back();
			return true;
		}
		return t;
	}
	
	/**
	 * Goes through the base-class helper that opens SpecificDetails and finishes this activity.
	 * The label string is passed as is.
	 */
	private void back(){
		openActivityandfinish(SpecificDetails.class,"SpecificDetails");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				// isFastDoubleClick filters rapid repeated taps on the same view id, so a double
				// tap does not open SpecificDetails twice.
				if (!ButtonUtils.isFastDoubleClick(v.getId())){
					back();
				}
				break;
		}
	}
}
