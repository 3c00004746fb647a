/*
 * Shows the details of one product. onCreate posts an "UpErpSpList" request carrying the product
 * id and company id held in AllSanpDate. On status 1 the reply's records, plus the first record's
 * parallel category id and name arrays, are stored in fields, and message 1 is posted to handler1,
 * which runs intview. intview fills nine text views from the first record, turns each category
 * into a Node in the shared AllSanpDate.ParametermTopLinkedList and shows that list in a
 * three-column grid. The back key and back button clear the shared list and return to the screen
 * named in AllSanpDate.CommodityDetailsActivity.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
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
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsReAdapter;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品详情
public class CommodityDetails2 extends AbActivity1ShowSoftInputFromWindow implements
		View.OnClickListener {

	private LinearLayout back;

	private TextView tv1;

	private TextView tv2;

	private TextView tv3;

	private TextView tv4;

	private TextView tv5;

	private TextView tv6;

	private TextView tv7;

	private TextView tv8;

	private TextView tv9;

	private TextView tvupimg;

	private BottomListview popuwindow;

	private RecyclerView myScrollView2recyclerView;

	private CommodityDetailsReAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.commoditydetails2);
		ActivityScreenAdaptation();
		// The request runs before any view is bound, so every view field and the adapter stay null
		// until a status 1 reply arrives.
		getspInfoList();
	}

	/**
	 * Holds each record parsed from the reply's data array; only index 0 is ever read.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();

	/**
	 * Category ids, matched by index with the names in the next field.
	 */
	JSONArray hashMaps_sort_id_relation_list = new JSONArray();

	JSONArray hashMaps_sort_id_relation_list_name = new JSONArray();

	/**
	 * 1.商品信息列表
	 */
	private void getspInfoList() {

		// initParams supplies the base request map for this action name; the extra keys are added
		// on top of it.
		Map<String, String> params = initParams("UpErpSpList");
		params.put("erp_spid", AllSanpDate.CommodityDetailssp_id);
		params.put("is_notzero", "1");
		params.put("company_id", AllSanpDate.CompanyId_interchangeable);
		sendJsonObjectPost(params, getResources().getString(
				R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus is true, Retstatustrue handles the reply and retvalue is not
					// read here.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {

							JSONArray data = retvalue.getJSONArray("data");

							hashMaps = JSON.parseArray(data.toString(),
									HashMap.class);

							// Both category arrays come from the first record only. An empty data
							// array makes getJSONObject(0) throw; the catch logs it, so handler1
							// is never messaged.
							hashMaps_sort_id_relation_list = data
									.getJSONObject(0).getJSONArray(
											"sort_id_relation_list");

							hashMaps_sort_id_relation_list_name = data
									.getJSONObject(0).getJSONArray(
											"sort_id_relation_list_name");

							// The view is built through handler1 rather than inside the callback,
							// so the views are touched on the thread that created the handler.
							handler1.sendEmptyMessage(1);

						} else if (retvalue.getInt("status") == 0) {

							if (retvalue.getString("msg") != null
									&& !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),
										AllSanpDate.BToastTime, "no");
							}
							// Status 0 rebuilds the view only when hashMaps already holds a
							// record from an earlier load.
							if (!hashMaps.isEmpty()) {
								handler1.sendEmptyMessage(1);
							}

						} else {
							// Any status other than 0 or 1 shows the message, if any, and then
							// calls ForcedExit.
							if (retvalue.getString("msg") != null
									&& !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),
										AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 2.创建视图
	 */
	private void intview() {
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv7 = (TextView) findViewById(R.id.tv7);
		tv8 = (TextView) findViewById(R.id.tv8);
		tv9 = (TextView) findViewById(R.id.tv9);

		tvupimg = (TextView) findViewById(R.id.tvupimg);
		tvupimg.setOnClickListener(this);
		// A missing or null key shows an empty string instead of the text "null"; the same pattern
		// repeats for all nine fields.
		if (hashMaps.get(0).get("sp_no") != null) {
			tv1.setText(hashMaps.get(0).get("sp_no").toString());
		} else {
			tv1.setText("");
		}
		if (hashMaps.get(0).get("sp_pzwh") != null) {
			tv2.setText(hashMaps.get(0).get("sp_pzwh").toString());
		} else {
			tv2.setText("");
		}
		if (hashMaps.get(0).get("sp_name") != null) {
			tv3.setText(hashMaps.get(0).get("sp_name").toString());
		} else {
			tv3.setText("");
		}
		if (hashMaps.get(0).get("sp_tymc") != null) {
			tv4.setText(hashMaps.get(0).get("sp_tymc").toString());
		} else {
			tv4.setText("");
		}
		if (hashMaps.get(0).get("manufactor") != null) {
			tv5.setText(hashMaps.get(0).get("manufactor").toString());
		} else {
			tv5.setText("");
		}
		if (hashMaps.get(0).get("sp_gg") != null) {
			tv6.setText(hashMaps.get(0).get("sp_gg").toString());
		} else {
			tv6.setText("");
		}
		if (hashMaps.get(0).get("sp_unit") != null) {
			tv7.setText(hashMaps.get(0).get("sp_unit").toString());
		} else {
			tv7.setText("");
		}
		if (hashMaps.get(0).get("sp_price_lsj") != null) {
			tv8.setText(hashMaps.get(0).get("sp_price_lsj").toString());
		} else {
			tv8.setText("");
		}
		if (hashMaps.get(0).get("kcsl") != null) {
			tv9.setText(hashMaps.get(0).get("kcsl").toString());
		} else {
			tv9.setText("");
		}

		myScrollView2recyclerView = (RecyclerView) this
				.findViewById(R.id.myScrollView2recyclerView);
		// Three spans, so categories fill rows of three: seven categories give rows of 3, 3 and 1.
		myScrollView2recyclerView.setLayoutManager(new GridLayoutManager(act,
				3, GridLayoutManager.VERTICAL, // 方向
				false)); // 是否倒序

		// 中间数据源集合
		AllSanpDate.ParametermTopLinkedList.clear();// 商品分类
		// The loop is bounded by the names array and reads the id at the same index. If the ids
		// array is shorter, get(i) throws, and that one entry is skipped and logged.
		for (int i = 0; i < hashMaps_sort_id_relation_list_name.length(); i++) {
			try {
				setsplistpopuTopdata(
						hashMaps_sort_id_relation_list.get(i).toString(),
						hashMaps_sort_id_relation_list_name.get(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The adapter is handed the shared list itself, so later changes to it appear after a
		// notify.
		adapter = new CommodityDetailsReAdapter(act, "");
		adapter.setData(AllSanpDate.ParametermTopLinkedList);
		myScrollView2recyclerView.setAdapter(adapter);

		back = (LinearLayout) this.findViewById(R.id.back);
		back.setOnClickListener(this);

	}

	/**
	 * 设置分类标题
	 * 
	 * @param id
	 *            ID
	 * @param name
	 *            标题
	 */
	private void setsplistpopuTopdata(String id, String name) {
		// id, parentId, label
		Node node = new Node() {

			// Each Node is flat: it has no parent or ancestry, and parent and child always return
			// false.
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
			public boolean parent(Node dest) {
				return false;
			}

			@Override
			public boolean child(Node dest) {
				return false;
			}

		};
		// Nodes are appended in the order the reply lists them.
		AllSanpDate.ParametermTopLinkedList.add(node);
	}

	/**
	 * 物理按键点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; any other key returns false and is reported as unhandled.
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			flag = true;
			back();
			break;
		}
		return flag;
	}

	/**
	 * 返回
	 */
	private void back() {
		// Resets state shared with other screens before leaving, so the next details screen starts
		// with an empty category list.
		AllSanpDate.CommodityDetailsbtn = 0;
		AllSanpDate.ParametermTopLinkedList.clear();// 商品分类
		// The origin string must be non-null. If it matches none of the four values, the shared
		// state is still cleared but this screen stays open.
		if (AllSanpDate.CommodityDetailsActivity.equals("SearchFor")) {
			openActivityandfinish(SearchFor.class, "SearchFor");
		}
		if (AllSanpDate.CommodityDetailsActivity.equals("CommodityList")) {
			finish();
		}
		if (AllSanpDate.CommodityDetailsActivity.equals("Tab5")) {
			openActivityandfinishshowtab(TabActivity.class, "TabActivity",
					"Tab5");
		}
		if (AllSanpDate.CommodityDetailsActivity.equals("SPList")) {
			finish();
		}
	}

	/**
	 * 页面点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// isFastDoubleClick is keyed by view id, so rapid repeat taps on the same view are
			// ignored.
			if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
				back();
			}
			break;
		case R.id.tvupimg:
			if (!ButtonUtils.isFastDoubleClick(R.id.tvupimg)) {
				// This case falls through into default, which only breaks.
				openActivityandfinish(CommodityDetails2UpImg.class,
						"CommodityDetails2UpImg");
			}

		default:
			break;
		}
	}

	/**
	 * 再次动态刷新
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with a non-empty "data" extra re-binds the adapter to the shared list,
		// picking up any nodes another screen added.
		if (requestCode == 1 && data != null) {
			if (!data.getStringExtra("data").equals("")) {

				adapter.setData(AllSanpDate.ParametermTopLinkedList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 builds the view; any other message is passed to the superclass
			// untouched.
			if (msg.what == 1) {
				intview();
			}
			super.handleMessage(msg);
		}

	};

}
