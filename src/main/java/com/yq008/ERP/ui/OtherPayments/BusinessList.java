/*
 * Shows a horizontal tab strip above a ViewPager of list fragments, titled from
 * AllSanpDate.OtherPaymentsListActivityName. onCreate builds the screen and calls intview, which
 * fills the strip and attaches the pager. Tab clicks and page swipes both pass through getData, so
 * the selected tab and the visible page stay in step. tab1handler is created here but later
 * replaced by the BusinessListTsb1 fragment, which lets a request-100 result arriving at this
 * activity reload the fragment's first page. Leaving by the back key or back button finishes with
 * result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.OtherPayments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class BusinessList extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout back;
	private TextView tvname;
	private RecyclerView recyclerView;
	private Tab5TopData bigItem;
	private TabSzsy_TopAdapter topAdapter;
	/**
	 * Tab entries for topAdapter; each run of intview adds four, all labelled "门店" with view type
	 * 8.
	 */
	private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();
	private CenterLayoutManager linearLayoutManager2;
	public int page = 1;
	/**
	 * Created in onCreate so it is non-null when the fragment checks it; the fragment then swaps
	 * in its own Handler, which reloads its list on message 0.
	 */
	public Handler tab1handler = null;
	private ViewPager viewPager;
	JSONArray data = new JSONArray();
	private List<HashMap> hashMaps = new ArrayList<HashMap>();
	/**
	 * Index of the selected tab, kept equal to the pager's current page by getData.
	 */
	public int poition = 0;
	private ArrayList<AbFragment> fragments = new ArrayList<AbFragment>();
	public String Strtvcontent="";
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				intview();
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businesslist);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		ActivityScreenAdaptation();
		tvname = (TextView) findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.OtherPaymentsListActivityName);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		tab1handler = new Handler();

		intview();
	}

	public void back(String data) {
		Intent intent = new Intent();
		intent.putExtra("data", data);
		BusinessList.this.setResult(20, intent);
		finish();
	}

	private void intview() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		bigItem = new Tab5TopData();
		bigItem.sort_name = "门店";
		bigItem.viewType = 8;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "门店";
		bigItem.viewType = 8;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "门店";
		bigItem.viewType = 8;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "门店";
		bigItem.viewType = 8;
		TopList.add(bigItem);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// The adapter is given the display width from getWindowsWidth and the number of tabs, four
		// here.
		topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
		topAdapter.setData(TopList);
		linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager2);
		recyclerView.setAdapter(topAdapter);
		poition = 0;
		topAdapter.setSelectedPosition(poition);

		fragments.add(new BusinessListTsb1());

		// A limit equal to the tab count keeps off-screen page fragments alive, so their lists are
		// not rebuilt on each swipe.
		viewPager.setOffscreenPageLimit(TopList.size());
		viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

		topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
			@Override
			public void onItemClick(int position) {
				getData(position);
				viewPager.setCurrentItem(position);
			}
		});

	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixes) {
		}

		@Override
		public void onPageSelected(int position) {
			getData(position);
		}
	}

	/**
	 * Shared by tab clicks and page swipes: it stores the index, scrolls the tab strip to that
	 * item and marks it selected in the adapter.
	 */
	private void getData(int position) {
		poition = position;
		linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
		topAdapter.setSelectedPosition(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and leaves through back(""); any other key returns false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Skips the back action when ButtonUtils.isFastDoubleClick reports a repeat on this
			// view id.
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back("");
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A non-empty "data" extra for request 100 becomes message 0 on tab1handler, which reloads
		// page 1 once the fragment has installed its handler.
		if (requestCode == 100) {
			if (data != null && !data.getStringExtra("data").equals("")) {
				tab1handler.sendEmptyMessage(0);
			}
		}
	}

	public int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

}
