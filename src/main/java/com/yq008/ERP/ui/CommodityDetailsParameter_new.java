/*
 * Lets the user choose category entries for one or more SP ids and saves the choice to the server.
 * onCreate registers a broadcast receiver and calls getAllData. Its SortList reply is stored in
 * hashMaps and AllJson, and message 1 is posted to handler. The handler seeds
 * AllSanpDate.ParametermTopLinkedList when an erp_spid is set, then calls setcontentdata to
 * flatten the categories into contentlist. Last, intview builds toplist from that node list and
 * wires both grids, so it must run after the other two steps. Selections are mirrored into static
 * AllSanpDate lists, and tv_sure turns the selected top rows into an SpSortRelationEdit request.
 */
package com.yq008.ERP.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailsParameter_new extends StoreLocationAddEmployeeBase implements View.OnClickListener {
	/**
	 * Action used by back_ when it broadcasts; the receiver in this class listens on
	 * "jason.broadcast.action" instead.
	 */
	public static final String action = "jason.broadcast.action_ProductSettings";

	private TextView tvname;
	private ImageView commoditydetailsparameter_newimg;
	private LinearLayout back;
	private LinearLayout more;
	private TextView tv_reset;
	private TextView tv_sure;
	private RecyclerView recyclerView;
	private RecyclerView recyclerView2;
	private LinearLayout ll_prompt;
	private ImageView imgprompt;

	private CommodityDetailsParameter_newAdapter topadapter;
	private CommodityDetailsParameter_newAdapter contentadapter;
	/**
	 * One map per parent category parsed from the reply's "data" array; index i lines up with
	 * AllJson.getJSONObject(i), which setcontentdata relies on.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();
	/**
	 * Shared scratch row; each builder assigns a new instance before filling it, so earlier rows
	 * are not overwritten.
	 */
	Tab1RecyclerViewData bigItem1 = null;
	/**
	 * Rows of the upper grid: viewType 0 and 4 headers, 1 selected entries, 2 entries waiting to
	 * be released, 7 separators whose class_type is "1" or "0".
	 */
	private List<Tab1RecyclerViewData> toplist = new ArrayList<Tab1RecyclerViewData>();
	/**
	 * Rows of the lower grid: a viewType 6 heading per parent followed by its viewType 5 children.
	 */
	private List<Tab1RecyclerViewData> contentlist = new ArrayList<Tab1RecyclerViewData>();
	JSONArray AllJson = new JSONArray();
	BottomListview popuwindow;
	/**
	 * Filled only when an erp_spid is set, from the reply's relation_sp_sort array.
	 */
	List<HashMap> relation_sp_sort = new ArrayList<HashMap>();

	/**
	 * Message 1 comes from getAllData's success callback, for status 1 and also for status 0 with
	 * empty lists, so the screen is built in both cases.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")) {
					// The id "-100" marks layout rows that carry no category. The last argument is
					// the viewType that Fristtoplist reads back from get_parentId.
					setsplistpopuTopdata("-100","已/待关联分级", 0);
					for (int i = 0; i < relation_sp_sort.size(); i++) {
						setsplistpopuTopdata(relation_sp_sort.get(i).get("id").toString(),relation_sp_sort.get(i).get("sort_name").toString(), 1);
					}
					// Fristtoplist turns the separator labelled "1" into class_type "1". Insert
					// code searches for it and places new selected rows just before it, under the
					// first header.
					setsplistpopuTopdata("-100","1",7);
					setsplistpopuTopdata("-100"," 待解除关联",4);
					setsplistpopuTopdata("-100","2",7);
				}
				// A JSONException from setcontentdata is only logged, and intview still runs with
				// whatever contentlist holds by then.
				try {
					setcontentdata();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intview();
			}
			if (msg.what == 2) {

			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Reacts to the "data" extra: "remove" drops the top row whose id equals
	 * AllSanpDate.CommodityDetailsParameter_newid and unselects its content row, "add" selects it
	 * and inserts a top row, "str" calls Reset.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	if(intent.getExtras().getString("data").equals("remove")){
	    		for (int i=0;i<toplist.size();i++){
	    			if(toplist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)){
	    				topadapter.RemoveOneItem(i);
	    			}
	    		}
	    		for (int i=0;i<contentlist.size();i++){
					if(contentlist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)){
						contentadapter.setSelectedPositionOne(i,false);
					}
				}
	    	}else if (intent.getExtras().getString("data").equals("add")){
				for (int i=0;i<contentlist.size();i++){
					if(contentlist.get(i).id.equals(AllSanpDate.CommodityDetailsParameter_newid)) {
						contentadapter.setSelectedPositionOne(i, true);
					}
				}
				// The new row goes in at the index of the class_type "1" separator, which pushes
				// the separator down one place. The return stops after the first insert.
				for (int y=0;y<toplist.size();y++){
					if(toplist.get(y).class_type.equals("1")){
						bigItem1 = new Tab1RecyclerViewData();
						bigItem1.viewType=1;
						bigItem1.name=AllSanpDate.CommodityDetailsParameter_newName;
						bigItem1.id=AllSanpDate.CommodityDetailsParameter_newid;
						topadapter.AddOneItem(y,bigItem1);
						return;
					}
				}
			}else if (intent.getExtras().getString("data").equals("str")){
	    		Reset();
			}
	    }

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commoditydetailsparameter_new);
		ActivityScreenAdaptation();
		tvname=(TextView)findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.CommodityDetailsParameterNane);
		// 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action");
        this.registerReceiver(this.broadcastReceiver, intentFilter);
        commoditydetailsparameter_newimg=(ImageView)findViewById(R.id.commoditydetailsparameter_newimg);

		// Views are only wired after the response arrives, in intview via the handler.
		getAllData();
	}

	/**
	 * Wraps an id, label and viewType into a Node. viewType travels through get_parentId, and the
	 * node is appended to ParametermTopLinkedList.
	 */
	private void setsplistpopuTopdata(final String id, final String name, final int viewType){
		Node item = new Node() {
            @Override
            public Object get_id(){
            	return id;
            }

            @Override
            public Object get_parentId(){
            	return viewType;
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
		AllSanpDate.ParametermTopLinkedList.add(item);
	}

	/**
	 * Flattens hashMaps into contentlist. Each parent becomes one viewType 6 row, followed by its
	 * children as viewType 5 rows numbered from 1 in intimg. For example, a parent with 3 children
	 * gives P, c1 (1), c2 (2), c3 (3), and Fivetype restarts for the next parent.
	 */
	private void setcontentdata() throws JSONException {
		for (int i=0;i<hashMaps.size();i++){
			int Fivetype=0;
			bigItem1 = new Tab1RecyclerViewData();
			bigItem1.viewType=6;
			bigItem1.name=hashMaps.get(i).get("sort_name").toString();
			bigItem1.id=hashMaps.get(i).get("id").toString();
			bigItem1.relation_sp=hashMaps.get(i).get("relation_sp").toString();// 是否建立SP关联：1:是;0:否
			bigItem1.sort_icon_label=Objects.toString(hashMaps.get(i).get("sort_icon_label"), "");
			bigItem1.sort_icon_url_open=Objects.toString(hashMaps.get(i).get("sort_icon_url_open"), "");

			// With an erp_spid set, ischoose follows is_relation: "0" or a missing value means
			// unselected, and any other value means selected. Without an erp_spid, a row is
			// selected when its id appears in AllSanpDate.First.
			if(!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")){
				if(hashMaps.get(i).get("is_relation")!=null){
					if(hashMaps.get(i).get("is_relation").equals("0")){
						bigItem1.ischoose=false;
					}else{
						bigItem1.ischoose=true;
					}
				}else{
					bigItem1.ischoose=false;
				}
			}else{
				for(int y=0;y<AllSanpDate.First.size();y++){
					// The ""+ turns whatever First holds into a string before comparing ids.
					if(bigItem1.id.equals(""+AllSanpDate.First.get(y))){
						bigItem1.ischoose=true;
					}
				}
			}

			contentlist.add(bigItem1);
			// Reads the children from the raw AllJson entry at the same index, so hashMaps and
			// AllJson must come from the same array.
			JSONArray list= AllJson.getJSONObject(i).getJSONArray("list");
			if (list.length()>0){
				List<HashMap> childhashMaps=new ArrayList<HashMap>();
				childhashMaps=JSON.parseArray(list.toString(), HashMap.class);
				for (int y=0;y<childhashMaps.size();y++){
					Fivetype=Fivetype+1;
					bigItem1=new Tab1RecyclerViewData();
					bigItem1.intimg=Fivetype;
					// end_sort is tested later by the content click handler; "0" opens the
					// SPListPopu_ screen instead of toggling.
					bigItem1.end_sort= childhashMaps.get(y).get("end_sort").toString();
					bigItem1.viewType=5;
					bigItem1.id=childhashMaps.get(y).get("id").toString();
					bigItem1.sort_up_id=childhashMaps.get(y).get("sort_up_id").toString();
					bigItem1.name=childhashMaps.get(y).get("sort_name").toString();
					bigItem1.relation_sp=childhashMaps.get(y).get("relation_sp").toString();// 是否建立SP关联：1:是;0:否
					bigItem1.sort_icon_label=Objects.toString(childhashMaps.get(y).get("sort_icon_label"), "");
					bigItem1.sort_icon_url_open=Objects.toString(childhashMaps.get(y).get("sort_icon_url_open"), "");

					if(!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")){
						if(childhashMaps.get(y).get("is_relation")!=null){
							if(childhashMaps.get(y).get("is_relation").equals("0")){
								bigItem1.ischoose=false;
							}else{
								bigItem1.ischoose=true;
							}
						}else{
							bigItem1.ischoose=false;
						}
					}else{
						for(int z=0;z<AllSanpDate.First.size();z++){
							if(bigItem1.id.equals(""+AllSanpDate.First.get(z))){
								bigItem1.ischoose=true;
							}
						}
					}
					contentlist.add(bigItem1);
				}
			}
		}
	}
	/**
	 * Requests the SortList for CommodityDetailsParameter_newup_id. erp_spid is sent only when
	 * non-empty, and the other flags are fixed values.
	 */
	private void getAllData(){
		Map<String, String> pas = initParams("SortList");
		pas.put("sort_up_id",AllSanpDate.CommodityDetailsParameter_newup_id);
		pas.put("company_id",Company.company_id);
		pas.put("is_power","1");
		if(!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")){
			pas.put("erp_spid",AllSanpDate.CommodityDetailsParameter_newerp_spid);
		}
		pas.put("use_type","2");
		pas.put("sort_class_type","141");
		pas.put("is_sort","0");
		pas.put("is_attribute","1");
		pas.put("quick_mode","0");
		sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				JSONObject retvalue;
				try {
					if (Retstatus(jObj)){
						Retstatustrue(jObj);
					}else {
						// Status 1 parses the lists, status 0 resets them to empty, and any other
						// status shows the non-empty msg and calls ForcedExit.
						retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							if(!AllSanpDate.CommodityDetailsParameter_newerp_spid.equals("")){
								relation_sp_sort=JSON.parseArray(retvalue.getJSONArray("relation_sp_sort").toString(), HashMap.class);
							}
							AllJson = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
							handler.sendEmptyMessage(1);
						} else if (retvalue.getInt("status")==0) {
							hashMaps=new ArrayList<HashMap>();
							AllJson=new JSONArray();
							handler.sendEmptyMessage(1);
						} else{
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
								BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
	 * Finds the controls and wires the two grids. Listeners attach only here, after the data
	 * exists.
	 */
	private void intview(){
		ll_prompt=(LinearLayout)findViewById(R.id.ll_prompt);
		imgprompt=(ImageView)findViewById(R.id.imgprompt);
		// The prompt arrow is shown and clickable only when more than one SP id is in
		// CommodityDetailssp_listid.
		if (AllSanpDate.CommodityDetailssp_listid.size()>1){
			imgprompt.setVisibility(View.VISIBLE);
			ll_prompt.setOnClickListener(this);
		}else{
			imgprompt.setVisibility(View.INVISIBLE);
			ll_prompt.setOnClickListener(null);
		}
		more=(LinearLayout)findViewById(R.id.more);
		// The "more" button is hidden and unwired when the caller is MallLayoutDetailsSet or
		// SpAndClassify.
		if ( AllSanpDate.CommodityDetailsParameterActivity.equals("MallLayoutDetailsSet")||AllSanpDate.CommodityDetailsParameterActivity.equals("SpAndClassify")){
			more.setVisibility(View.GONE);
			more.setOnClickListener(null);
		}else{
			more.setOnClickListener(this);
		}
		back=(LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_reset=(TextView)findViewById(R.id.tv_reset);
		tv_reset.setOnClickListener(this);
		tv_sure=(TextView)findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(this);

		recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
		// Fills toplist from the node list before the adapter receives it.
		Fristtoplist();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
			@Override
			public int getSpanSize(int position){
				// Uses a 4-column grid. Header and separator rows (types 0, 4, 7) take the whole
				// row, and entries take one cell. A header plus 5 entries lays out as 1, 4 and 1
				// rows.
				return toplist.get(position).viewType != 0&&toplist.get(position).viewType != 4&&toplist.get(position).viewType != 7 ? 1 : 4;
			}
		});
		topadapter=new CommodityDetailsParameter_newAdapter(act);
		topadapter.setData(toplist);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(topadapter);

		recyclerView2=(RecyclerView)findViewById(R.id.recyclerView2);
		GridLayoutManager gridLayoutManager2 = new GridLayoutManager(act, 4);
		gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
			@Override
			public int getSpanSize(int position){
				// Parent headings span all 4 columns, and children fill one cell each.
				return contentlist.get(position).viewType == 6 ? 4 : 1;
			}
		});

		recyclerView2.setLayoutManager(gridLayoutManager2);
		contentadapter = new CommodityDetailsParameter_newAdapter(act);
		contentadapter.setData(contentlist);
		recyclerView2.setAdapter(contentadapter);

		contentadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int i) {
				// For end_sort "0", the row is copied into the static SPListPopu_bigItem, with its
				// current selection in choose, and SPListPopu_ is started with request code 1.
				if (contentlist.get(i).end_sort.equals("0")) {//是否有子级0:否;1:是;
					AllSanpDate.SPListPopu_Activity = "CommodityDetailsParameter_new";
					AllSanpDate.SPListPopuLinkedList.clear();
					AllSanpDate.SPListPopuid = contentlist.get(i).id;
					AllSanpDate.SPListPopu_bigItem.id = contentlist.get(i).id;
					AllSanpDate.SPListPopu_bigItem.sort_up_id = contentlist.get(i).sort_up_id;
					AllSanpDate.SPListPopu_bigItem.sort_name = contentlist.get(i).name;
					AllSanpDate.SPListPopu_bigItem.end_sort = "1";
					AllSanpDate.SPListPopu_bigItem.viewType = 1;
					AllSanpDate.SPListPopu_bigItem.intimg = 0;
					AllSanpDate.SPListPopu_bigItem.isClick = false;
					if (contentlist.get(i).ischoose) {
						AllSanpDate.SPListPopu_bigItem.choose = true;
					} else {
						AllSanpDate.SPListPopu_bigItem.choose = false;
					}
					Intent intent = new Intent(act, SPListPopu_.class);
					startActivityForResult(intent, 1);    // 请求码必须大于等于0  resultCode是被调用的activitiy返回的
				}else{
					// A selected row is unselected and removed from both toplist and the
					// TopLinkedList.
					if (contentlist.get(i).ischoose){
						contentadapter.setSelectedPositionOne(i,false);
						int y;
						// A removal shifts later entries, and a TopLinkedList entry at the same
						// index is removed only when it has this id. The second loop then removes
						// any entry that still has this id.
						for (y=0;y<toplist.size();y++){
							if (toplist.get(y).id.equals(contentlist.get(i).id)){
								topadapter.RemoveOneItem(y);
								if (y<AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size()&&AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(contentlist.get(i).id)){
									AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
								}
							}
						}
						for (y=0;y<AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size();y++){
							if (AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(contentlist.get(i).id)){
								AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
							}
						}
					}else {
						// An unselected row is selected only when relation_sp is "1". Otherwise
						// the click does nothing.
						if (contentlist.get(i).relation_sp.equals("1")) {//是否建立SP 默认为0:否;1:是;
							contentadapter.setSelectedPositionOne(i,true);
							for (int y = 0; y < toplist.size(); y++) {
								if (toplist.get(y).class_type.equals("1")) {
									// AddTopItem with type 1 also records the entry at the front
									// of CommodityDetailsParameter_newTopLinkedList. The return
									// stops at the first separator.
									AddTopItem(contentlist.get(i).name,contentlist.get(i).id, y,1);
									return;
								}
							}
						}
					}
				}
			}
		});

		topadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int i) {
				// A selected row moves to the pending section as type 2. It is inserted at
				// toplist.size()-1, which lies after the selected section, so index i still names
				// the clicked row when it is removed. Then the first matching TopLinkedList node
				// is dropped.
				if (toplist.get(i).viewType == 1) {
					String id=toplist.get(i).id;
					AddTopItem(toplist.get(i).name,toplist.get(i).id,toplist.size()-1,2);
					topadapter.RemoveOneItem(i);
					int y;
					for (y=0;y<AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size();y++){
						if(AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(y).get_id().equals(id)){
							AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(y);
							return ;
						}
					}
				}else if (toplist.get(i).viewType==2) {
					for (int y=0;y<toplist.size();y++){
						if (toplist.get(y).class_type.equals("1")){
							String name=toplist.get(i).name;
							String id=toplist.get(i).id;
							topadapter.RemoveOneItem(i);
							AddTopItem(name,id,y,1);
							return;
						}
					}
				}
			}
		});
		commoditydetailsparameter_newimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
	}
	/**
	 * Converts every node into a row. Separators get class_type "1" when labelled "1", and "0"
	 * otherwise. Types 1 and 2 are also inserted at index 0 of the TopLinkedList, so that list
	 * ends up reversed: nodes A, B become [B, A].
	 */
	private void Fristtoplist(){
		for (int i=0;i<AllSanpDate.ParametermTopLinkedList.size();i++){
			bigItem1 = new Tab1RecyclerViewData();
			// The cast matches the int boxed by get_parentId in setsplistpopuTopdata.
			bigItem1.viewType=(Integer) AllSanpDate.ParametermTopLinkedList.get(i).get_parentId();
			bigItem1.id= (String) AllSanpDate.ParametermTopLinkedList.get(i).get_id();
			bigItem1.name=AllSanpDate.ParametermTopLinkedList.get(i).get_label();
			if (bigItem1.viewType==7){
				if( bigItem1.name.equals("1")){
					bigItem1.class_type="1";
				}else{
					bigItem1.class_type="0";
				}
			}else if(bigItem1.viewType==1||bigItem1.viewType==2){
				setsplistpopuTopdata(bigItem1.id,bigItem1.name,bigItem1.viewType,0);
			}
			toplist.add(bigItem1);
		}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Other keys return false without calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	back("");
 			handled = true;
        }
        return handled;
    }

	/**
	 * Clears the TopLinkedList, returns result code 20 with str in "data", and closes. str is ""
	 * on cancel, the name list for MallLayoutDetailsSet, and "str" after a save.
	 */
	private void back(String str){
		AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
		Intent data = new Intent();
		data.putExtra("data", str);
		setResult(20, data);
		finish();
	}
	private void back_(String str){
		Intent intent=new Intent(action);
		intent.putExtra("data",str);
        sendBroadcast(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Each case is guarded by ButtonUtils.isFastDoubleClick keyed on the view id.
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				back("");
			}
			break;
		case R.id.tv_sure:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Appends the ids and names of selected rows to the static MallLayoutDetailsSet
				// lists without clearing them first. The names are returned through List.toString,
				// for example "[A, B]", and no request is sent.
				if (AllSanpDate.CommodityDetailsParameterActivity.equals("MallLayoutDetailsSet")){
					List<String> Allid=new ArrayList<String>();
					for (int i=0;i<toplist.size();i++){
						if (toplist.get(i).viewType==1){
							AllSanpDate.MallLayoutDetailsSetlist.add(toplist.get(i).id.toString());
							AllSanpDate.MallLayoutDetailsSetlistName.add(toplist.get(i).name.toString());
							Allid.add(toplist.get(i).name);
						}
					}
					back(Allid.toString());
				}else if (AllSanpDate.CommodityDetailsParameterActivity.equals("SpAndClassify")){
					// Builds one relation map per selected row, each carrying the single
					// CommodityDetailsParameter_newerp_spid.
					List<HashMap> hashMaps=new ArrayList<HashMap>();
					for(int i=0;i<toplist.size();i++){
						if (toplist.get(i).viewType==1){
							final int finalI = i;
							HashMap hashMap = new HashMap(){
								{
									put("sort_id", toplist.get(finalI).id.toString());
									put("erp_spid", AllSanpDate.CommodityDetailsParameter_newerp_spid);
									put("is_relation", "1");
								}
							};
							hashMaps.add(hashMap);
						}
					}
					SpSortRelationEdit(setJSONObject(hashMaps).toString());
				}else {
					List<HashMap> hashMaps=new ArrayList<HashMap>();
					HashMap hashMap;
					String sort_id;
					for(int i=0;i<toplist.size();i++){
						if (toplist.get(i).viewType==1){
							sort_id=toplist.get(i).id.toString();
							for (int y=0;y<AllSanpDate.CommodityDetailssp_listid.size();y++){
								String erp_spid=AllSanpDate.CommodityDetailssp_listid.get(y);
								final String finalSort_id = sort_id;
								hashMap = new HashMap(){
									{
										put("sort_id", finalSort_id);
										put("erp_spid", erp_spid);
										put("is_relation", "1");
									}
								};
								hashMaps.add(hashMap);
							}
						}
					}
					// With nothing selected, one map per SP id is sent with an empty sort_id.
					if (hashMaps.size()==0){
						for (int y=0;y<AllSanpDate.CommodityDetailssp_listid.size();y++){
							String erp_spid=AllSanpDate.CommodityDetailssp_listid.get(y);
							hashMap = new HashMap(){
								{
									put("sort_id", "");
									put("erp_spid", erp_spid);
									put("is_relation", "1");
								}
							};
							hashMaps.add(hashMap);
						}
					}
					SpSortRelationEdit(setJSONObject(hashMaps).toString());
				}
			}
			break;
		case R.id.more:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Marks the caller for Categories, then opens it and closes this screen.
				AllSanpDate.CategoriesActivity = "CommodityDetailsParameter";
				openActivityandfinish(Categories.class, "Categories");
			}
			break;
		case R.id.ll_prompt:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Shows the SP names in a bottom popup anchored to ll_main.
				popuwindow=new BottomListview(act, AllSanpDate.CommodityDetailssp_listname,"CommodityDetailsParameter");
				popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.tv_reset:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Reset();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Clears the TopLinkedList, unselects every content row, and removes all type 1 and type 2 top
	 * rows. After each removal i is set to 0, and the loop's i++ resumes the scan at index 1.
	 */
	private void Reset(){
		AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
		contentadapter.ItemFalse();
		for (int i=0;i<toplist.size();i++){
			if (toplist.get(i).viewType==1||toplist.get(i).viewType==2){
				topadapter.RemoveOneItem(i);
				i=0;
			}
		}
	}
	/**
	 * Posts the relation list. sort_up_id_down is added only for SpAndClassify. Status 1 and 0
	 * both show the msg and leave with "str", and other statuses call ForcedExit.
	 */
	private void SpSortRelationEdit(String sp_list){
		Map<String, String> pas = initParams("SpSortRelationEdit");
		pas.put("company_id",Company.company_id);
		pas.put("sp_list",sp_list);
		pas.put("sptosort","1");

		if (AllSanpDate.CommodityDetailsParameterActivity.equals("SpAndClassify")){
			pas.put("sort_up_id_down", SPListData.id);
		}
		sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				JSONObject retvalue;
				try {
					if (Retstatus(jObj)){
						Retstatustrue(jObj);
					}else {
						retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
							back("str");
						} else if (retvalue.getInt("status")==0) {
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
								BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
							}
							back("str");
						}else {
							if(retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
								BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
	 * Unlike the three-argument overload, it inserts into
	 * CommodityDetailsParameter_newTopLinkedList at the given position; every call here passes 0.
	 */
	private void setsplistpopuTopdata(final String id, final String name, final int viewType,int poition){
		Node item = new Node() {
            @Override
            public Object get_id(){
            	return id;
            }

            @Override
            public Object get_parentId(){
            	return viewType;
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
		AllSanpDate.CommodityDetailsParameter_newTopLinkedList.add(poition,item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		this.unregisterReceiver(broadcastReceiver);
	}

	/**
	 * For type 2, intimg is the previous row's intimg plus 1, so stacked pending rows count up (3
	 * becomes 4); this needs piotion of at least 1. Type 1 rows are also recorded at the front of
	 * the TopLinkedList.
	 */
	private void AddTopItem(String name,String id,int piotion,int ItemType){
		bigItem1 = new Tab1RecyclerViewData();
		bigItem1.viewType= ItemType;
		bigItem1.name=name;
		bigItem1.id=id;
		if (ItemType == 2) {
			bigItem1.intimg=toplist.get(piotion-1).intimg+1;
		}
		topadapter.AddOneItem(piotion,bigItem1);
		if (ItemType == 1) {
			setsplistpopuTopdata(bigItem1.id,bigItem1.name,bigItem1.viewType,0);
		}
	}
}
