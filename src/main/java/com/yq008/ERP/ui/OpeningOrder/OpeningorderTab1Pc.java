/*
 * Shows the stock batches of one product and returns the batch the user picks. On creation it
 * posts an "UpErpSpList" request built from ids held in AllSanpDate and Company. The network
 * callback stores the parsed product list and that product's batch list in fields, then sends
 * message 1 to the Handler. The Handler calls intview, which fills the header text views and the
 * RecyclerView from those two fields. Tapping a row or pressing back finishes the activity with
 * result code 20 and the chosen batch id, or an empty string, in the "data" extra.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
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
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 开工 产品
 * 产品批次信息
 */
public class OpeningorderTab1Pc extends AbActivity1SetConfigUrl implements View.OnClickListener {

	//返回
	public LinearLayout back;
	private RecyclerView recyclerView;
	private MyProductAdapter adapter;
	/**
	 * Working slot for SetData; each loop pass assigns it a new object before filling it, so rows
	 * never share an instance.
	 */
	Tab1RecyclerViewData bigItem1 = null;
	/**
	 * The adapter is given this same list, and SetData only appends to it, so running intview a
	 * second time would show every batch twice.
	 */
	private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();

	/**
	 * Both lists stay null until the request callback assigns them; intview reads both, so it must
	 * run only after the callback.
	 */
	private List<HashMap> hashMapsSp_pckc;
	private List<HashMap> newhashMapdata;

	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tvtop;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置服务器APi地址
		setConfigUrlURLApi();
		//布局
		setContentView(R.layout.openingordertab1pc);
		//设置布局的适配
		ActivityScreenAdaptation();
		//设置 透明状态栏
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		// 返回
		back= (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		// The request runs asynchronously, so the views are filled later, from the Handler.
		Shuaxin();
	}

	private void intview(){

		tvtop= (TextView) findViewById(R.id.tvtop);
		tv1= (TextView) findViewById(R.id.tv1);
		tv2= (TextView) findViewById(R.id.tv2);
		tv3= (TextView) findViewById(R.id.tv3);
		tv4= (TextView) findViewById(R.id.tv4);
		tv5= (TextView) findViewById(R.id.tv5);
		tv6= (TextView) findViewById(R.id.tv6);
		tv7= (TextView) findViewById(R.id.tv7);
		tv8= (TextView) findViewById(R.id.tv8);
		tv9= (TextView) findViewById(R.id.tv9);
		tv10= (TextView) findViewById(R.id.tv10);

		// 无数据时 不显示产品信息
		if(!newhashMapdata.isEmpty()){
			tvtop.setText(newhashMapdata.get(0).get("sp_name").toString());
			tv1.setText(newhashMapdata.get(0).get("sp_no").toString());
			tv2.setText(newhashMapdata.get(0).get("sp_pzwh").toString());
			tv3.setText(newhashMapdata.get(0).get("sp_name").toString());
			tv4.setText(newhashMapdata.get(0).get("sp_tymc").toString());
			tv5.setText(newhashMapdata.get(0).get("manufactor").toString());
			tv6.setText(newhashMapdata.get(0).get("sp_unit").toString());
			tv7.setText(newhashMapdata.get(0).get("sp_gg").toString());
			// The quantity column always starts at 1.
			tv8.setText("1");
			// sp_price is the only header field given a null branch; a null price shows as empty
			// text in both price views.
			if(newhashMapdata.get(0).get("sp_price")!=null){
				tv9.setText(newhashMapdata.get(0).get("sp_price").toString());
				// Unit price and amount show the same value because the quantity is fixed at 1.
				tv10.setText( newhashMapdata.get(0).get("sp_price").toString());
			}else{
				tv9.setText("");
				tv10.setText("");
			}
		}


		SetData();
		// 列表
		recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act) {
			@Override
			protected int getExtraLayoutSpace(RecyclerView.State state) {
				// Asks the layout manager to lay out 1000 extra pixels beyond the visible area.
				return 1000;
			}
		};
		linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManagerSP);
		recyclerView.setHasFixedSize(true);// 如果确定每个item的高度是固定的,设置这个选项可以提高性能
		//加载adapter
		adapter = new MyProductAdapter(act);
		//给adpter 装数据
		adapter.setData(contentList);
		recyclerView.setAdapter(adapter);
		//点击列表事件
		adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
			@Override
			public void onItemClick(int i) { //点击recyclerView时调用
				// Returns the id of the tapped batch row to the caller and closes the screen.
				back(contentList.get(i).id);
			}
		});
	}

	/**
	 * Turns each batch map into a row of view type 47, copying each field as a string and using ""
	 * when a key is missing or null; for example {"id":5,"pch":"A1"} gives id "5", pch "A1" and ""
	 * for the other fields.
	 */
	private void SetData(){
		for(int i=0;i<hashMapsSp_pckc.size();i++){
			bigItem1 = new Tab1RecyclerViewData();
			bigItem1.viewType =47;
			if(hashMapsSp_pckc.get(i).get("id")!=null){
				bigItem1.id= hashMapsSp_pckc.get(i).get("id").toString();
			}else{
				bigItem1.id="";
			}
			if(hashMapsSp_pckc.get(i).get("erp_spid")!=null){
				bigItem1.erp_spid= hashMapsSp_pckc.get(i).get("erp_spid").toString();
			}else{
				bigItem1.erp_spid="";
			}

			if(hashMapsSp_pckc.get(i).get("hwid")!=null){
				bigItem1.hwid= hashMapsSp_pckc.get(i).get("hwid").toString();
			}else{
				bigItem1.hwid="";
			}
			if(hashMapsSp_pckc.get(i).get("hjid")!=null){
				bigItem1.hjid= hashMapsSp_pckc.get(i).get("hjid").toString();
			}else{
				bigItem1.hjid="";
			}
			if(hashMapsSp_pckc.get(i).get("venderid")!=null){
				bigItem1.venderid= hashMapsSp_pckc.get(i).get("venderid").toString();
			}else{
				bigItem1.venderid="";
			}
			if(hashMapsSp_pckc.get(i).get("erp_qyid")!=null){
				bigItem1.erp_qyid= hashMapsSp_pckc.get(i).get("erp_qyid").toString();
			}else{
				bigItem1.erp_qyid="";
			}

			if(hashMapsSp_pckc.get(i).get("pch")!=null){
				bigItem1.pch= hashMapsSp_pckc.get(i).get("pch").toString();
			}else{
				bigItem1.pch="";
			}
			if(hashMapsSp_pckc.get(i).get("pcsl")!=null){
				bigItem1.pcsl= hashMapsSp_pckc.get(i).get("pcsl").toString();
			}else{
				bigItem1.pcsl="";
			}
			if(hashMapsSp_pckc.get(i).get("ph_date")!=null){
				bigItem1.ph_date= hashMapsSp_pckc.get(i).get("ph_date").toString();
			}else{
				bigItem1.ph_date="";
			}
			if(hashMapsSp_pckc.get(i).get("ph_date")!=null){
				bigItem1.ph_date= hashMapsSp_pckc.get(i).get("ph_date").toString();
			}else{
				bigItem1.ph_date="";
			}

			if(hashMapsSp_pckc.get(i).get("yxqz_date")!=null){
				bigItem1.yxqz_date= hashMapsSp_pckc.get(i).get("yxqz_date").toString();
			}else{
				bigItem1.yxqz_date="";
			}
			if(hashMapsSp_pckc.get(i).get("hw_name")!=null){
				bigItem1.hw_name= hashMapsSp_pckc.get(i).get("hw_name").toString();
			}else{
				bigItem1.hw_name="";
			}

			if(hashMapsSp_pckc.get(i).get("hj_name")!=null){
				bigItem1.hj_name= hashMapsSp_pckc.get(i).get("hj_name").toString();
			}else{
				bigItem1.hj_name="";
			}
			if(hashMapsSp_pckc.get(i).get("ks_name")!=null){
				bigItem1.ks_name= hashMapsSp_pckc.get(i).get("ks_name").toString();
			}else{
				bigItem1.ks_name="";
			}
			if(hashMapsSp_pckc.get(i).get("area_name")!=null){
				bigItem1.area_name= hashMapsSp_pckc.get(i).get("area_name").toString();
			}else{
				bigItem1.area_name="";
			}
			if(hashMapsSp_pckc.get(i).get("pcsl_yp")!=null){
				bigItem1.pcsl_yp= hashMapsSp_pckc.get(i).get("pcsl_yp").toString();
			}else{
				bigItem1.pcsl_yp="";
			}

			if(hashMapsSp_pckc.get(i).get("kxssl")!=null){
				bigItem1.kxssl= hashMapsSp_pckc.get(i).get("kxssl").toString();
			}else{
				bigItem1.kxssl="";
			}
			if(hashMapsSp_pckc.get(i).get("add_mode")!=null){
				bigItem1.add_mode= hashMapsSp_pckc.get(i).get("add_mode").toString();
			}else{
				bigItem1.add_mode="";
			}
			contentList.add(bigItem1);
		}
	}

	/**
	 * Runs intview through the Handler's message queue instead of directly from the network
	 * callback.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg){
			// Message 1 is sent only once both lists have been assigned.
			if(msg.what==1){
				intview();
			}
			super.handleMessage(msg);
		}
	};

	private void Shuaxin(){
		// The product id, location id and department id come from AllSanpDate, which the calling
		// screen must set before it starts this activity.
		Map<String, String> params = initParams("UpErpSpList");
		params.put("erp_spid", AllSanpDate.OpeningorderTab1PcSpid);
		params.put("is_kcpc", "1");
		params.put("is_kcsl", "1");
		params.put("is_kxsl", "0");
		params.put("hw_id", AllSanpDate.Openingorderhwid);
		params.put("form_source", "2");
		params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
		params.put("company_id", Company.company_id);
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							//判断逻辑是否正确 不正确 提示文字
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if(retvalue.getInt("status")==1){
									JSONArray data = retvalue.getJSONArray("data"); //拿到data里面的数据
									//解析出第一个data
									newhashMapdata = JSON.parseArray(data.toString(), HashMap.class);
									// Batch rows come only from the sp_pckc array of the first
									// product in data.
									JSONArray sp_pckc= data.getJSONObject(0).getJSONArray("sp_pckc");
									hashMapsSp_pckc = JSON.parseArray(sp_pckc.toString(), HashMap.class);
									handler.sendEmptyMessage(1);
								}
								else if(retvalue.getInt("status")==0){
									newhashMapdata = new ArrayList<>();
									hashMapsSp_pckc = new ArrayList<>();
									BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
									handler.sendEmptyMessage(1);
								}
								else{
									//强制退出
									if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
										BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
									}
									ForcedExit(jObj);
								}

							}

						} catch (JSONException e) {
							// A parse error is only logged; no message is sent, so the screen
							// stays empty.
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Result code 20 with the "data" extra is what the caller reads; an empty id means no batch
	 * was chosen.
	 */
	private void back(String id){
		Intent data = new Intent();
		data.putExtra("data",id);
		setResult(20,data);
		//关闭
		finish();
	}


	/***
	 *重写 物理键返回
	 * 返回键 按下
	 */
	//物理键 keyCode=返回keyCode 4=Back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and reported as an empty choice; other keys return false without
		// calling the superclass.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			ret = true;
		}

		return ret;
	}

	@Override
	public void onClick(View v) {
		// Only the back view is registered with this listener, so it is the only case handled.
		switch (v.getId()) {
			case R.id.back://返回
				back("");
				break;
		}
	}
}
