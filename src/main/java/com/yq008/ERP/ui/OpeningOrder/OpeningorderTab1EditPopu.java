/*
 * Shows a one-column list of options loaded from the server and returns the tapped option's value
 * to the editing screen. onCreate only sends the "SystemParamList" request, using the static sort
 * id set by the caller. A successful response stores the parsed entries in hashMaps and posts
 * message 1, and the handler then runs intview on the thread that created it. intview converts the
 * entries into rows, marks the row matching the caller's current value, and wires the item clicks.
 * Every exit goes through back with result code 20.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpeningorderTab1EditPopu extends AbActivity1SetConfigUrl implements View.OnClickListener{

	Tab1TopPopuAdapter adapter;
	SPListData2  bigItem;
	private TextView tvtop,tv1;

	private RecyclerView recyclerView;
	/**
	 * These are the rows given to the adapter; an item click uses its position to index back into
	 * this same list.
	 */
	private List<SPListData2> listData=new ArrayList<SPListData2>();
	/**
	 * The raw entries parsed from the response's data array are replaced as a whole when the
	 * response arrives.
	 */
	List<HashMap> hashMaps=new ArrayList<HashMap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.openingordertab1editpopu);

		// Views are not looked up here. Even the tv1 close listener is attached only in intview,
		// after the response arrives.
		getSortList();
	}

	// Builds the list once the options have been loaded
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message 1 is sent for both status 1 and status 0, so an empty list is still rendered
			// when the server reports no options.
			if(msg.what==1){
				intview();
			}

			super.handleMessage(msg);
		}
	};

	private void getSortList(){
		// The request carries the company id, the parent sort id passed in by the editor, and
		// fixed flag values.
		Map<String,String> pmap=initParams("SystemParamList");
		pmap.put("company_id", Company.company_id);
		pmap.put("sort_up_id", AllSanpDate.OpeningorderTab1EditPopusor_up_id);
		pmap.put("is_power", "1");
		pmap.put("quick_mode", "1");
		pmap.put("sort_class_type", "3");
		sendJsonObjectPost(pmap, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>(){
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus returns true, the response is passed to Retstatustrue and no
					// list is built.
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// Status 1 parses the options. Status 0 shows any message and renders an
						// empty list. Any other status shows the message and calls ForcedExit. A
						// JSONException is only printed, and the list is then never built.
						if(retvalue.getInt("status")==1){
							JSONArray data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(),HashMap.class);
							handler.sendEmptyMessage(1);
						}else if(retvalue.getInt("status")==0){
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
							}
							hashMaps=new ArrayList<HashMap>();
							handler.sendEmptyMessage(1);
						}else{
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
	
	private void intview(){
		tv1 = (TextView)findViewById(R.id.tv1);
		tv1.setOnClickListener(this);
		
		tvtop = (TextView)findViewById(R.id.tvtop);
		tvtop.setText(AllSanpDate.OpeningorderTab1EditPopuActivityName);

		recyclerView = (RecyclerView ) findViewById(R.id.recyclerView);

		SetData();
		// A GridLayoutManager with a span count of 1 lays the options out as a single column.
		GridLayoutManager gridLayoutManager=new GridLayoutManager(act,1);
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter = new Tab1TopPopuAdapter(act);
		adapter.setData(listData);
		recyclerView.setAdapter(adapter);//给RecyclerView附加adapter并显示

		//需要将Adapter设置 OnItemClickListener
		adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				back(listData.get(i).sort_value);
			}
		});
	}

	/**
	 * Each entry's sort_name is used as the label and its sort_value as the returned value. choose
	 * is true only on an exact match with the caller's value: with a current value "A" and entries
	 * "A" and "B", only the first row is marked.
	 */
	private void SetData(){
		for (int i = 0; i <hashMaps.size() ; i++) {
			bigItem=new SPListData2();
			bigItem.sp_name=hashMaps.get(i).get("sort_name").toString();
			bigItem.sort_value=hashMaps.get(i).get("sort_value").toString();
			bigItem.viewType=3;

			if(AllSanpDate.OpeningorderTab1Editsort_value.equals(bigItem.sort_value)){
				bigItem.choose = true;
			}else{
				bigItem.choose = false;
			}

			listData.add(bigItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ischuli = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back("");
			ischuli = true;
		}

		return ischuli;
	}

	/**
	 * The caller receives "" when the screen is dismissed by the back key or tv1, and the tapped
	 * row's sort_value otherwise. The slide animation is applied after finish.
	 */
	private void back(String data){
		Intent intent = new Intent();
		intent.putExtra("data", data);
		setResult(20,intent);
		finish();
		overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv1:
			back("");
			break;
		}
	}
}
