/*
 * Lets the user pick a vehicle type category from a server-side tree, one level per screen. On
 * create it posts a SortList request for the children of the level id kept in AllSanpDate, records
 * the first row's parent and grandparent fields back into AllSanpDate, converts the rows into list
 * items, and posts to the handler, which builds the list. Tapping a row makes it the single
 * selection; the drill-down control opens a fresh instance of this screen for that row's children.
 * Back climbs one level, or returns to AddVehicleTypeClassification when sort_up_id is "0".
 * Confirm writes the chosen name and id to AllSanpDate and returns there.
 */
package com.yq008.ERP.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AddVehicleTypeClassificationSelectData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.AddVehicleTypeClassificationSelectAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddVehicleTypeClassificationSelect  extends AbActivity1SetConfigUrl implements View.OnClickListener{
	private AddVehicleTypeClassificationSelectAdapter aadapter;
	private ListView mmmlist;
	private TextView tvname;
	private LinearLayout back,sure;
	private LinkedList<AddVehicleTypeClassificationSelectData> addVehicleTypeClassificationSelectDatas = new LinkedList<AddVehicleTypeClassificationSelectData>();
	/**
	 * The current selection; an empty id means nothing is chosen, which the confirm button checks.
	 */
	private String id = "",name="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setConfigUrlURLApi();
		setContentView(R.layout.addvehicletypeclassificationselect);
		ActivityScreenAdaptation();
		back = (LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
		// The level to load comes from static state set by whichever screen opened this one,
		// including earlier instances of this screen.
		getSortList(AllSanpDate.AddVehicleTypeClassificationSelectid);
	}
	/*获取车型分类列表*/
	private void getSortList(String sort_upid){
		Map<String,String> map = initParams("SortList");
		map.put("company_id", Company.company_id);
		map.put("is_power","1");
		map.put("sort_up_id",sort_upid);
		sendJsonObjectPost(map, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int i, JSONObject s) {
				try {
					// When Retstatus is true the base class's Retstatustrue handles the reply and
					// no list is built.
					if(Retstatus(s)){
						Retstatustrue(s);
					}else{
						final JSONObject retvalue;
						retvalue = s.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							JSONArray jar = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(jar.toString(), HashMap.class);
							// Only the first row is read for the level's parent data, on the basis
							// that all rows share it; an empty data array makes getJSONObject(0)
							// throw JSONException, caught below, so no message reaches the
							// handler.
							AllSanpDate.AddVehicleTypeClassificationSelectsort_grand_name= jar.getJSONObject(0).getString("sort_grand_name");
							AllSanpDate.AddVehicleTypeClassificationSelectsort_up_id= jar.getJSONObject(0).getString("sort_up_id");
							AllSanpDate.AddVehicleTypeClassificationSelectsort_grand_id= jar.getJSONObject(0).getString("sort_grand_id");
							addVehicleTypeClassificationSelectDatas = getRecentList();
							// The handler builds the views after the network callback. Status 0
							// also sends message 1, so the screen is built with whatever list is
							// held, initially empty.
							handler.sendEmptyMessage(1);
						}else if (retvalue.getInt("status") == 0){
							if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
							handler.sendEmptyMessage(1);
						}else if (retvalue.getInt("status") == AllSanpDate.ForcedExit){
							if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
							ForcedExit(s);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Filled by onSucceed and read only by getRecentList.
	 */
	List<HashMap> hashMaps = null;
	private LinkedList<AddVehicleTypeClassificationSelectData> getRecentList(){
		LinkedList<AddVehicleTypeClassificationSelectData>  addVehicleTypeClassificationSelectDatas = new LinkedList<AddVehicleTypeClassificationSelectData>();
		//车型分类列表
		for (int i = 0 ; i <hashMaps.size(); i++) {
			String sort_name,id,sort_up_id,sort_grand_id,sort_grand_name;
			boolean ischeck = false,isnext;
			// end_sort "1" marks a leaf with no children; both branches read the same fields and
			// differ only in isnext. Every item starts unchecked.
			if (hashMaps.get(i).get("end_sort").toString().equals("1")){
				isnext = false ;
				sort_name = hashMaps.get(i).get("sort_name").toString() ;
				id = hashMaps.get(i).get("id").toString();
				sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
				sort_grand_id = hashMaps.get(i).get("sort_grand_id").toString();
				sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
			}
			else
			{
				isnext = true ;
				sort_name = hashMaps.get(i).get("sort_name").toString() ;
				id = hashMaps.get(i).get("id").toString();
				sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
				sort_grand_id = hashMaps.get(i).get("sort_grand_id").toString();
				sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
			}
			AddVehicleTypeClassificationSelectData item = new AddVehicleTypeClassificationSelectData(sort_name,id,sort_up_id,sort_grand_id,sort_grand_name,ischeck,isnext);
			// Since the list size equals i at each step, add(i, item) appends, keeping server
			// order.
			addVehicleTypeClassificationSelectDatas.add(i,item);
		}
		return addVehicleTypeClassificationSelectDatas;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
			public void handleMessage(Message msg) {
			if(msg.what == 1)
			{
					intview();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Runs only after data arrives; both listeners index into the field list the adapter was built
	 * with.
	 */
	private void intview(){
		sure = (LinearLayout)findViewById(R.id.sure);
		sure.setOnClickListener(this);
		mmmlist = (ListView)findViewById(R.id.mmmlist);
		tvname = (TextView)findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.AddVehicleTypeClassificationSelectname);
		aadapter = new AddVehicleTypeClassificationSelectAdapter(act, addVehicleTypeClassificationSelectDatas);
		mmmlist.setAdapter(aadapter);
		aadapter.setOnItemClickListener(new AddVehicleTypeClassificationSelectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Clearing every item before checking one keeps at most one row selected.
				for (AddVehicleTypeClassificationSelectData data:addVehicleTypeClassificationSelectDatas) {
					data.setChecked(false);
				}
				addVehicleTypeClassificationSelectDatas.get(position).setChecked(true);
				aadapter.notifyDataSetChanged();
				name = addVehicleTypeClassificationSelectDatas.get(position).getSort_name();
				id = addVehicleTypeClassificationSelectDatas.get(position).getId();
			}
		});
		aadapter.setOnItemscanClickListener(new AddVehicleTypeClassificationSelectAdapter.OnItemscanClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Drill-down clears the selection so a choice from this level is not carried over.
				if (addVehicleTypeClassificationSelectDatas.get(position).isnext()){
					name = "";
					id = "";
					// Inside this branch isnext is always true, so the grand name becomes the
					// current level's name, which back() later restores as the title.
					if (addVehicleTypeClassificationSelectDatas.get(position).isnext()) {
						AllSanpDate.AddVehicleTypeClassificationSelectsort_grand_name = AllSanpDate.AddVehicleTypeClassificationSelectname;
					}else
					{
						AllSanpDate.AddVehicleTypeClassificationSelectsort_grand_name = addVehicleTypeClassificationSelectDatas.get(position).getSort_grand_name();
					}
					AllSanpDate.AddVehicleTypeClassificationSelectname = addVehicleTypeClassificationSelectDatas.get(position).getSort_name();
					// The new instance loads this row's children, since getSortList reads this id
					// in onCreate.
					AllSanpDate.AddVehicleTypeClassificationSelectid = addVehicleTypeClassificationSelectDatas.get(position).getId();
					openActivityandfinish(AddVehicleTypeClassificationSelect.class,"AddVehicleTypeClassificationSelect");
				}else
				{
					BToast.showText(act, "当前没有下级界面可选", AllSanpDate.BToastTime, "no");
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; other keys return false.
		boolean issave = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			issave = true;
		}
		return issave;
	}
	/*
	*返回
	* */
	private void back(){
		// A sort_up_id of "0" marks the top level, so back leaves the picker. Otherwise the
		// grandparent name and id from the last response become the level to load, moving up one
		// step.
		if (AllSanpDate.AddVehicleTypeClassificationSelectsort_up_id.equals("0")) {
			openActivityandfinish(AddVehicleTypeClassification.class,"AddVehicleTypeClassification");
		}else
		{
			AllSanpDate.AddVehicleTypeClassificationSelectname = AllSanpDate.AddVehicleTypeClassificationSelectsort_grand_name;
			AllSanpDate.AddVehicleTypeClassificationSelectid = AllSanpDate.AddVehicleTypeClassificationSelectsort_grand_id;
			openActivityandfinish(AddVehicleTypeClassificationSelect.class,"AddVehicleTypeClassificationSelect");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){

			case R.id.back:
				// isFastDoubleClick ignores rapid repeat taps on the same view id, so back() does
				// not open two screens.
				if (!ButtonUtils.isFastDoubleClick(view.getId())) {
					back();
				}
				break;
			case R.id.sure:
				if (!ButtonUtils.isFastDoubleClick(view.getId())) {
					// Confirm needs a row chosen; the id is stored in the field named
					// namsort_up_id for the calling screen.
					if (!id.equals("")) {
						AllSanpDate.AddVehicleTypeClassificationname = name;
						AllSanpDate.AddVehicleTypeClassificationnamsort_up_id = id;
						openActivityandfinish(AddVehicleTypeClassification.class,"AddVehicleTypeClassification");
					}else
					{
						BToast.showText(act, "还未选择车型", AllSanpDate.BToastTime, "no");
					}
				}
				break;
		}
	}
}
