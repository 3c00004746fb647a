/*
 * Fetches a list of day rows from the server and shows them in a vertical list. onCreate only
 * wires the back button and posts an ErpCountDayList request using the shared time type and
 * day_value "0". No list is built until a reply arrives. The reply callback stores the parsed rows
 * in Datas and posts message 1, and the handler then runs intview to bind a new adapter to Datas.
 * Status 1 and status 0 both end in that rebuild; any other status shows the message and calls
 * ForcedExit.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SpecificDetailsTimeNextAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 往表格添加的日期页面
 *
 */
public class SpecificDetailsTimeNext extends AbActivity1SetConfigUrl implements View.OnClickListener {
	
	private LinearLayout back;
	
	private TextView tvname;
	
	/**
	 * Starts at "0" and is sent only with the request made in onCreate.
	 */
	private String day_value = "0";
	
	private RecyclerView recyclerView;
	
	List<HashMap> Datas = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specificdetailstimenext);
		ActivityScreenAdaptation();
		
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		ErpCountDayList(AllSanpDate.SpecificDetailsTimeNexttime_type,day_value);
	}
	
	private void ErpCountDayList(String time_type,String day_value){
		// initParams is given the action name; the time type, day value and the shared
		// Company.company_id are then added as request fields.
		Map<String, String> pas = initParams("ErpCountDayList");
		pas.put("time_type", time_type);
		pas.put("day_value", day_value);
		pas.put("company_id", Company.company_id);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// When Retstatus reports true, the base-class Retstatustrue handles
							// the reply. Only otherwise is retvalue read here.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {//成功
									// The whole list is replaced and the view is rebuilt; a
									// missing or null data array gives an empty list.
									if (retvalue.optJSONArray("data") != null) {
										JSONArray data = retvalue.optJSONArray("data");
										Datas = JSON.parseArray(data.toString(), HashMap.class);
									} else {
										Datas = new ArrayList<>();
									}
									handler.sendEmptyMessage(1);
								} else if (retvalue.getInt("status") == 0) {//失败
									if (!retvalue.optString("msg").equals("")) {
										BToast.showText(act, retvalue.optString("msg"), AllSanpDate.BToastTime, "no");
									}
									Datas = new ArrayList<>();
									handler.sendEmptyMessage(1);
								} else {
									if (retvalue.optString("msg") != null && !retvalue.optString("msg").equals("")) {
										BToast.showText(act, retvalue.optString("msg"), AllSanpDate.BToastTime, "no");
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
	 * Each call looks up the views again and creates a fresh adapter over the current Datas. A
	 * later reply therefore replaces the shown rows instead of adding to them.
	 */
	private void intview(){
		tvname = (TextView) findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.SpecificDetailsTimeNextActivityName);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
		linearLayoutManager.setOrientation((LinearLayoutManager.VERTICAL));
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new SpecificDetailsTimeNextAdapter(act);
		adapter.setData(Datas);
		recyclerView.setAdapter(adapter);
	}
	SpecificDetailsTimeNextAdapter adapter;
	
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, so intview
	 * runs on the UI thread whatever thread the callback used.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1){
				intview();
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * The back key is consumed and only finishes this activity. Other keys return false without
	 * calling the superclass.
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
	
	private void back(){
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())){
					back();
				}
				break;
		}
	}
}
