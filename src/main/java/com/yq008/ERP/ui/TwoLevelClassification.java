/*
 * Loads a two-level category tree with the SortList request and shows it in a 4-column grid. Each
 * top-level name fills a whole row, its child names fill single cells, and a counter tracks the
 * selected children. onCreate sends the request, and the callback stores both the raw JSONArray
 * data and its parsed rows LefthashMaps, then posts message 1. The handler then calls intview,
 * which flattens the tree through SetData and sets up the grid and the click counting. data and
 * LefthashMaps must stay in the same order, because SetData reads row i's children from data by
 * index.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoLevelClassification extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout back;
	private RecyclerView recyclerView;
	private szsy_fragment1_Adapter adapter;
	private TextView tvnum;
	/**
	 * Flat display list, with each header item (viewType 1) followed by its children (viewType 2).
	 * The adapter and the span lookup share it.
	 */
	List<CategoriesData> list = new ArrayList<>();
	CategoriesData item = null;
	/**
	 * Count of selected child items shown in tvnum.
	 */
	private int num = 0;
	List<HashMap> LefthashMaps = new ArrayList<>();
	/**
	 * Kept next to LefthashMaps because the children are read from each element's "list" array.
	 */
	JSONArray data=new JSONArray();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twolevelclassification);
		//添加Activity方法
		ActivityScreenAdaptation();
		getRightData();
	}

	private void getRightData() {
		// Only company_id varies, taken from Company. The parent id, the flags and the class type
		// are fixed values.
		Map<String, String> pas = initParams("SortList");
		pas.put("sort_up_id", "34");
		pas.put("company_id", Company.company_id);
		pas.put("is_power", "1");
		pas.put("is_sort", "1");
		pas.put("sort_class_type", "141");//141
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (!Retstatus(jObj)) {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							//左侧数据
							data = retvalue.getJSONArray("data");
							LefthashMaps = JSON.parseArray(data.toString(), HashMap.class);
							handler.sendEmptyMessage(1);
						} else if (retvalue.getInt("status") == 0) {
							// Both are reset to empty so that intview still runs and shows an
							// empty grid.
							data= new JSONArray();
							LefthashMaps=new ArrayList<HashMap>();
							handler.sendEmptyMessage(1);
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// For any other status no message is posted, so intview never runs and
							// the grid stays unset.
							ForcedExit(jObj);
						}
					} else {
						Retstatustrue(jObj);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}


			}
		});
	}

	/**
	 * 返回
	 */
	private void back() {
		finish();//移除此Activity
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					intview();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs on message 1. SetData appends to list without clearing it first, and the adapter gets
	 * that same list.
	 */
	private void intview() throws JSONException {
		tvnum = (TextView) findViewById(R.id.tvnum);

		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		SetData();
		adapter = new szsy_fragment1_Adapter(act);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// 判断当前条目的类型
				// 如果是其中一种 在gridView布局中就占一格
				return list.get(position).viewType == 1 ? 4 : 1;

			}
		});

		recyclerView.setLayoutManager(gridLayoutManager);
		adapter.setData(list);
		recyclerView.setAdapter(adapter);

		adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Only type-2 items change the counter. num is increased when the item ends up
				// selected and decreased when it is cleared, and it never goes below 0.
				if (list.get(position).viewType == 2) {
					// isClick is read after this adapter call, so the counter follows whatever
					// state the adapter leaves the item in.
					adapter.setSelectedPositionOnly(position);
					if (list.get(position).isClick) {
						num = num + 1;
						tvnum.setText(num + "");
						tvnum.setTextColor(getResources().getColor(R.color.Orange));
					} else {
						if (num == 0) {
							tvnum.setText("0");
							tvnum.setTextColor(getResources().getColor(R.color.tvGray));
						} else {
							num = num - 1;
							tvnum.setText(num + "");
							tvnum.setTextColor(getResources().getColor(R.color.Orange));
						}
					}
				}
			}
		});
	}

	/**
	 * For each top-level row i, adds a header item and then one unselected child item for each
	 * entry in data[i].list. If "list" is missing, getJSONArray throws JSONException. intview then
	 * stops with list partly filled and no adapter set, and the handler prints the error.
	 */
	private void SetData() throws JSONException {
		if (LefthashMaps.size() > 0) {
			for (int i = 0; i < LefthashMaps.size(); i++) {
				CategoriesData bigItem = new CategoriesData();
				bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
				bigItem.viewType = 1;
				list.add(bigItem);
				List<CategoriesData> rightlist = new ArrayList<>();
				JSONArray rightdata =data.getJSONObject(i).getJSONArray("list");
				List<HashMap> rightthashMaps = JSON.parseArray(rightdata.toString(), HashMap.class);
				if (rightthashMaps.size() > 0) {
					for (int j = 0; j < rightthashMaps.size(); j++) {
						CategoriesData bigItem1 = new CategoriesData();
						bigItem1.sort_name = rightthashMaps.get(j).get("sort_name").toString();
						bigItem1.viewType = 2;
						bigItem1.isClick = false;
						list.add(bigItem1);
					}
				}
			}
		}
	}

	/**
	 * The back key finishes the activity and consumes the event. Other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * In this class only the back view is given this listener, and it finishes the activity unless
	 * the click repeats too fast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back();
				}
				break;
			case R.id.ll_top:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				}
				break;

		}
	}
}
