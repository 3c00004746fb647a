/*
 * Shows the shared AllSanpDate.ParameterSettingpopulist in a vertical list under the title
 * AllSanpDate.ParameterSettingpopuName, and tapping a row flips that item's showimg through the
 * adapter. Edits are made in place on the shared list, so the caller reads the choices from there
 * rather than from the result. Every way out (back key, tv, ll_add) goes through back(""), which
 * finishes with result code 20 and an empty "data" extra. The extra is "str" only when a
 * request-100 child returns non-empty data.
 */
package com.yq008.ERP.ui;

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
import com.yq008.ERP.ui.VisitTask.VisitTaskAdapter;

public class ParameterSettingpopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout ll_add;
	private TextView tv;
	private TextView tvname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parametersettingpopu);
		ActivityScreenAdaptation();
		intview();
	}

	private RecyclerView recyclerView;
	private VisitTaskAdapter adapter;

	private void intview() {
		tvname = (TextView) findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.ParameterSettingpopuName);
		tv = (TextView) findViewById(R.id.tv);
		tv.setOnClickListener(this);

		ll_add = (LinearLayout) findViewById(R.id.ll_add);
		ll_add.setOnClickListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		adapter = new VisitTaskAdapter(act);
		adapter.setData(AllSanpDate.ParameterSettingpopulist);
		recyclerView.setAdapter(adapter);
		adapter.replaceData(AllSanpDate.ParameterSettingpopulist);

		adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int i) {
				// The row's bannertype picks the adapter call: 0 uses setSelectedonlyone, 1 uses
				// setSelectedonly, and any other value makes the tap do nothing; both pass the
				// inverse of the current showimg.
				if (AllSanpDate.ParameterSettingpopulist.get(i).bannertype == 0) {
					adapter.setSelectedonlyone(i, !AllSanpDate.ParameterSettingpopulist.get(i).showimg);
				} else if (AllSanpDate.ParameterSettingpopulist.get(i).bannertype == 1) {
					adapter.setSelectedonly(i, !AllSanpDate.ParameterSettingpopulist.get(i).showimg);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the system's default back handling, because back() already finishes
		// with a result and its own animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			back("");
			return true;
		}
		return false;
	}

	private void back(String btn) {
		Intent data = new Intent();
		data.putExtra("data", btn);
		// 结果代码设置成20
		setResult(20, data);
		// 关闭掉这个Activity
		finish();
		// Called right after finish() so that the closing uses the bottom push animations instead
		// of the default transition.
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		// Results for any other request code are ignored, so only a request-100 child with
		// non-empty "data" closes this screen as well.
		if (requestCode == 100 && data != null) {
			// 后退请求code
			if (!data.getStringExtra("data").equals("")) {
				back("str");
			}
		}
	}

}
