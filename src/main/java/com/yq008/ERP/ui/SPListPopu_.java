/*
 * Shows a category tree that lets the user pick categories and keeps the picks in shared static
 * lists that the calling screen reads. The mode string AllSanpDate.SPListPopu_Activity chooses
 * which shared chip list and which id set in SPListData are used. On start, one server request
 * loads the top level, and the handler then builds the rows and the views. Tapping a row's expand
 * control fetches its children and splices them in under it, and tapping again removes them.
 * Selection changes are mirrored into the chip grid and the id sets, and some of them are
 * announced by broadcast; closing the screen returns a result code.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListPopuAdapter;
import com.yq008.ERP.ui.adapter.TreeAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPListPopu_ extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private TextView tv;
	private String sort_up_id ;
	private RecyclerView recyclerView;
	private RecyclerView recyclerView2;
	private TextView tv_reset;
	private TextView tv_sure;
	private TreeAdapter treeAdapter;
	/**
	 * Rows from the most recent SortList response; each fetch overwrites this before the handler
	 * reads it.
	 */
	List<HashMap> hashMaps  = new ArrayList<>();
	/**
	 * Rows currently shown in the tree, in display order, with intimg as each row's depth.
	 */
	private final List<CategoriesData> List = new ArrayList<CategoriesData>();
	/**
	 * Working copy of the rows, used to splice in fetched children before List is rebuilt; after
	 * each change it holds the same objects as List.
	 */
	private final List<CategoriesData> newList = new ArrayList<CategoriesData>();
	/**
	 * Depth given to the next batch of fetched rows; 0 means the first load.
	 */
	private int intimg = 0;
	/**
	 * Index where the next batch of children is inserted, which is one past the tapped row.
	 */
	private int poition = 0;
	/**
	 * Index of the row whose children are being fetched; that row is marked expanded once they
	 * arrive.
	 */
	private int poitionClick;
	private SPListPopuAdapter adapter;
	/**
	 * Chips shown in the top grid; this is the same object as one of the AllSanpDate lists, so
	 * changes show up in both.
	 */
	public LinkedList<Node> mTopmLinkedList = new LinkedList<Node>();
	/**
	 * Created on the main thread, so the fetch callbacks post here to change the rows and views on
	 * that thread.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg) {
			// Message 1 follows the first load: it builds the rows and then the views and
			// adapters, which must exist before any later refresh.
			if(msg.what==1 ){
				intData(  intimg,   poition);
				intview();
			}
			// Message 2 follows a child fetch; the views already exist, so only the rows are
			// updated.
			if(msg.what==2){
				intData(  intimg,   poition);
			}
			super.handleMessage(msg);
		};
	};
	/** 选择变化时发送的广播 action */
	public static final String action = "jason.broadcast.action";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splistpopu_);
		// Parent id of the top-level categories to request.
		sort_up_id = AllSanpDate.SPListPopuid;
		ActivityScreenAdaptation(  );
		tv = (TextView) findViewById(R.id.tv);
		tv.setOnClickListener(this);
		// Chooses the shared chip list by mode, so the tree can mark categories that were already
		// picked when it opens.
		if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
			mTopmLinkedList =AllSanpDate.TopmLinkedListimg1;
		}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {
			mTopmLinkedList = AllSanpDate.TopmLinkedListimg2;
		}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")) {
			mTopmLinkedList = AllSanpDate.CommodityDetailsParameter_newTopLinkedList;
		}else {
			mTopmLinkedList = AllSanpDate.TopmLinkedList;
		}
		getAllData(sort_up_id);
	}
	private void getAllData(String sort_up_id){
        // Top-level request: quick_mode "2" plus use_type "3", while getAllData_ sends quick_mode
        // "3" and no use_type.
        Map<String ,String> pas= initParams("SortList");
		pas.put("sort_up_id",sort_up_id);
		pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
		pas.put("is_power", "1");
		pas.put("sort_class_type", "141");
		pas.put("is_sort", "0");
		pas.put("is_attribute", "1");
		pas.put("quick_mode", "2");
		pas.put("use_type", "3");

        sendJsonObjectPost(pas,getResources().getString( R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When the base-class check passes, Retstatustrue handles the reply. Otherwise
                    // status 1 loads rows, status 0 builds an empty level, and any other status
                    // shows the server message if there is one and calls ForcedExit. A
                    // JSONException is only printed, so no handler message is sent.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1) {
                            JSONArray AllJson = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(1);
                        }else{
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,  retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
	}
	/**
	 * Child request for the row whose id is passed in; it ends with handler message 2, which uses
	 * the intimg, poition and poitionClick fields set by the expand click.
	 */
	private void getAllData_(String sort_up_id){
        Map<String ,String> pas= initParams("SortList");
		pas.put("sort_up_id",sort_up_id);
		pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
		pas.put("is_power", "1");
		pas.put("sort_class_type", "141");
		pas.put("is_sort", "0");
		pas.put("is_attribute", "1");
		pas.put("quick_mode", "3");

        sendJsonObjectPost(pas ,getResources().getString( R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1) {
                            JSONArray AllJson = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<HashMap>();
                            handler.sendEmptyMessage(2);
                        }else{
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
	}
	/**
	 * Builds the row list. With intimg 0 it appends the root item and the top level. With any
	 * other value it inserts the fetched children into newList at poition and then rebuilds List
	 * from it.
	 */
	private void intData(int intimg, int poition){
		if(intimg==0){
			// List is not cleared in this branch; it relies on being called once, from message 1.
			List.add(AllSanpDate.SPListPopu_bigItem);
			if(hashMaps.size()>0){
				for (int i =0;i<hashMaps.size();i++){
					CategoriesData bigItem = new CategoriesData();
					bigItem.id = hashMaps.get(i).get("id").toString();
					bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
					bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
					bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
					bigItem.viewType = 0;
					bigItem.intimg = intimg;
					bigItem.isClick = false;
					// A row starts chosen if its id matches SPListData.id or the id of any chip
					// already in the top list.
					if(bigItem.id.equals(SPListData.id)){
						bigItem.choose = true;
					}else{
						bigItem.choose = false;
					}
					for(int y=0;y<mTopmLinkedList.size();y++){
						if(bigItem.id.equals(mTopmLinkedList.get(y).get_id())){
							bigItem.choose = true;
						}
					}
					List.add(bigItem);
				}
			}
			// On the first load newList is filled from List, which always holds at least the root
			// item.
			for(int i=0;i<List.size();i++){
				newList.add(List.get(i));
			}

		}else{
			// List is rebuilt from newList below, so it is emptied first; newList still holds the
			// current rows.
			List .clear();
			if(hashMaps.size()>0){
				for (int i =0;i<hashMaps.size();i++){
					CategoriesData bigItem = new CategoriesData();
					bigItem.id = hashMaps.get(i).get("id").toString();
					bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
					bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
					bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
					bigItem.viewType = 0;
					bigItem.intimg = intimg;
					bigItem.isClick = false;
					if(bigItem.id.equals(SPListData.id)){
						bigItem.choose = true;
					}else{
						bigItem.choose = false;
					}
					for(int y=0;y<mTopmLinkedList.size();y++){
						if(bigItem.id.equals(mTopmLinkedList.get(y).get_id())){
							bigItem.choose = true;
						}
					}
					// Each child goes right after the previous one. For example, with rows [root,
					// A, B] and A tapped at index 1, poition is 2, and children A1 and A2 produce
					// [root, A, A1, A2, B]; the local increment does not change the field.
					newList.add( poition,bigItem);
					poition++;
				}
			}
			// Copies every row into List and marks the tapped row as expanded. This happens even
			// when the fetch returned no children, so the next tap on that row collapses it.
			for(int i=0;i<newList.size();i++){
				CategoriesData  bigItem = new CategoriesData();
				bigItem.id = newList.get(i).id;
				bigItem.sort_up_id = newList.get(i).sort_up_id;
				bigItem.sort_name = newList.get(i).sort_name;
				bigItem.end_sort = newList.get(i).end_sort;
				bigItem.intimg = newList.get(i).intimg;
				bigItem.viewType = newList.get(i).viewType;
				if(i==poitionClick){
					bigItem.isClick = true;
				}else{
					bigItem.isClick = newList.get(i).isClick;
				}
				bigItem.choose = newList.get(i).choose;

				List.add(bigItem);
			}
			// Points newList at the same objects as List, ready for the next splice.
			newList .clear();
			for(int i=0;i<List.size();i++){
				newList.add(List.get(i));
			}
			treeAdapter.setData(List);
			treeAdapter.notifyDataSetChanged();}


	}
	/**
	 * Collapses the row at poition, using its depth intimg to decide which of the following rows
	 * are its descendants.
	 */
	private void Shrink(int intimg, int poition){
		List<CategoriesData>  ShrinkList = new ArrayList<CategoriesData>();
		// Removes every row after poition whose depth is greater than the tapped row's depth,
		// which hides all of its descendants. The scan stops at the next row that is not deeper
		// than the tapped row.
		for(int i = poition+1;i<List.size();i++){
			List.get(poition).isClick = false;
			if(List.get(i).intimg>intimg){
				ShrinkList.add(List.get(i));
			}else{
				break;
			}
		}
		// Removes the collected descendants, then copies List into newList and refreshes the tree
		// so the two lists and the screen agree.
		List.removeAll(ShrinkList);
		newList.clear();
		for(int i=0;i<List.size();i++){
			newList.add(List.get(i));
		}
		treeAdapter.setData(List);
		treeAdapter.notifyDataSetChanged();
	}
	/**
	 * Sets the chosen flag on the single row at poition, then copies List into newList and redraws
	 * the tree; it does not touch the chips.
	 */
	private void chooseitem(boolean choose, int poition){
		for(int i = 0;i<List.size();i++){
			if(i==poition){
				List.get(i).choose = choose;
			}
		}
		newList.clear();
		for(int i=0;i<List.size();i++){
			newList.add(List.get(i));
		}
		treeAdapter.setData(List);
		treeAdapter.notifyDataSetChanged();
	}
	/**
	 * Clears the chosen flag on every row, including rows of expanded levels; the chip list and id
	 * sets are cleared by the caller.
	 */
	private void chooseAllitem(){
		for(int i = 0;i<List.size();i++){
				List.get(i).choose = false;
		}
		newList.clear();
		for(int i=0;i<List.size();i++){
			newList.add(List.get(i));
		}
		treeAdapter.setData(List);
		treeAdapter.notifyDataSetChanged();
	}
	/**
	 * Wires up the buttons, the tree list and the chip grid. It must run after the first rows are
	 * built, because the tree adapter is given List here and later row changes call it.
	 */
	private void intview(){
		tv_reset = (TextView) findViewById(R.id.tv_reset);
		tv_reset.setOnClickListener(this);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(this);
		recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
		LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		recyclerView2.setLayoutManager(linerLayoutManager);
		treeAdapter = new TreeAdapter( act );
		treeAdapter.setData(List);
		recyclerView2.setAdapter(treeAdapter);
		// Selection toggle for a tree row. Unchoosing removes the chip and the row's id from the
		// mode's set; choosing adds both. The broadcast content depends on the mode, and the image
		// modes send no broadcast.
		treeAdapter.SetOnItemNextClickListener(new TreeAdapter.OnItemNextClickListener() {
        @Override
        public void onItemClick(int i) {
			if(List.get(i).choose){
				chooseitem(false, i);
				setsplistpopuTopdata(List.get(i).id,List.get(i).sort_name,false);
				adapter.setData(mTopmLinkedList);
				adapter.notifyDataSetChanged();
				if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
					SPListData.img1sort_id.remove(List.get(i).id);
				}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {
					SPListData.img2sort_id.remove(List.get(i).id);
				}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
					// The id and name are stored before the broadcast so receivers can read which
					// entry changed; setsplistpopuTopdata has already broadcast "remove" once if
					// it found the chip.
					AllSanpDate.CommodityDetailsParameter_newid =List.get(i).id.toString();
					AllSanpDate. CommodityDetailsParameter_newName = List.get(i).sort_name.toString() ;
					back_("remove");
				}else{
					SPListData.sort_id.remove(List.get(i).id);
					back_("str");
				}
			}else{
				chooseitem(true, i);
				setsplistpopuTopdata(List.get(i).id,List.get(i).sort_name,true);
				adapter.setData(mTopmLinkedList);
				adapter.notifyDataSetChanged();
				if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
					SPListData.img1sort_id.add(List.get(i).id);
				}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {
					SPListData.img2sort_id.add(List.get(i).id);
				}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")){
					AllSanpDate.CommodityDetailsParameter_newid =  List.get(i).id.toString();
					AllSanpDate. CommodityDetailsParameter_newName = List.get(i).sort_name.toString() ;
					back_("add");
				}else{
					SPListData.sort_id.add(List.get(i).id);
					back_("str");
				}}
        }
    });
		// Expand or collapse control: an expanded row is shrunk locally with no request, and a
		// collapsed row has its children fetched.
		treeAdapter.SetOnItemClickClickListener(new TreeAdapter.OnItemClickClickListener() {
        @Override
        public void onItemClick(int i) {
			if(List.get(i).isClick){
				//闭合
				Shrink(List.get(i).intimg,i);
			}else{
				//展开
				poitionClick = i;
				// These fields are stored before the request because the handler reads them when
				// the response arrives, not from the click.
				intimg = List.get(i).intimg+1;
				poition = i+1;
				getAllData_(List.get(i).id);
			}
        }
    });
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		//设置LayoutManager为GridLayoutManager
		recyclerView.setLayoutManager( new GridLayoutManager( act,  3 , GridLayoutManager.VERTICAL, false)) ;
		adapter = new SPListPopuAdapter( act);
		adapter.setData(mTopmLinkedList);
		recyclerView.setAdapter(adapter);
		//点击事件
		adapter.SetOnItemClickListener(new SPListPopuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// In this mode the chip is removed straight from the shared list, and every tree
				// row with that id is unchosen.
				if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")) {
					AllSanpDate.CommodityDetailsParameter_newid = mTopmLinkedList.get(i).get_id().toString();
					mTopmLinkedList.remove(mTopmLinkedList.get(i));
					adapter.setData(mTopmLinkedList);
					adapter.notifyDataSetChanged();
					//将下面的数据恢复为默认
					for (int y = 0; y < List.size(); y++) {
						if (AllSanpDate.CommodityDetailsParameter_newid.equals(List.get(y).id)) {
							chooseitem(false,y);
						}
					}
					back_("remove");

				}else{
					// i 是顶部已选列表中的位置，按 id 找到下面对应的分类
					String clickId = mTopmLinkedList.get(i).get_id().toString();
					String clickName = mTopmLinkedList.get(i).get_label();
					for (int y = 0; y < List.size(); y++) {
						if (clickId.equals(List.get(y).id)) {
							chooseitem(false,y);
						}
					}
					setsplistpopuTopdata(clickId,clickName,false);
					adapter.setData(mTopmLinkedList);
					adapter.notifyDataSetChanged();
					// Only the default mode broadcasts here; the image modes just update their id
					// sets.
					if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
						SPListData.img1sort_id.remove(clickId);
					}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {
						SPListData.img2sort_id.remove(clickId);
					}else{
						SPListData.sort_id.remove(clickId);
						back_("str");
					}
				}
			}
		});

	}
	/**
	 * Adds a chip for the id and name when choose is true, or removes chips whose id string
	 * matches when it is false, using the shared list of the current mode. The Node carries only
	 * an id and a label: it has no parent or ancestry and reports no relations. Adding does not
	 * check for an existing entry with the same id.
	 */
	private void setsplistpopuTopdata(final String id ,final String name, boolean choose){
		Node node = new Node() {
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
		if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
			if(choose){
				AllSanpDate.TopmLinkedListimg1.add(node);
			}else{
				for(int i=0;i<AllSanpDate.TopmLinkedListimg1.size();i++){
					String nodeId = node.get_id().toString();
					String chosenId = AllSanpDate.TopmLinkedListimg1.get(i).get_id().toString();
					if(nodeId.equals(chosenId)){
						AllSanpDate.TopmLinkedListimg1.remove(AllSanpDate.TopmLinkedListimg1.get(i));
					}
				}
			}
			mTopmLinkedList = AllSanpDate.TopmLinkedListimg1;
		}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {
			if(choose){
				AllSanpDate.TopmLinkedListimg2.add(node);
			}else{
				for(int i=0;i<AllSanpDate.TopmLinkedListimg2.size();i++){
					String nodeId = node.get_id().toString();
					String chosenId = AllSanpDate.TopmLinkedListimg2.get(i).get_id().toString();
					if(nodeId.equals(chosenId)){
						AllSanpDate.TopmLinkedListimg2.remove(AllSanpDate.TopmLinkedListimg2.get(i));
					}
				}
			}
			mTopmLinkedList = AllSanpDate.TopmLinkedListimg2;
		}else  if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")) {
			if(choose){
				AllSanpDate.CommodityDetailsParameter_newTopLinkedList.add(node);
			}else{
				for(int i=0;i<AllSanpDate.CommodityDetailsParameter_newTopLinkedList.size();i++){
					String nodeId = node.get_id().toString();
					String chosenId = AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(i).get_id().toString();
					if(nodeId.equals(chosenId)){
						// In this mode each matching removal also records the id and broadcasts
						// "remove".
						AllSanpDate.CommodityDetailsParameter_newid =nodeId;
						AllSanpDate.CommodityDetailsParameter_newTopLinkedList.remove(AllSanpDate.CommodityDetailsParameter_newTopLinkedList.get(i));
						back_("remove");
					}
				}
			}
			mTopmLinkedList = AllSanpDate.CommodityDetailsParameter_newTopLinkedList;
		}else {
			if(choose){
				AllSanpDate.TopmLinkedList.add(node);
			}else{
				for(int i=0;i<AllSanpDate.TopmLinkedList.size();i++){
					String nodeId = node.get_id().toString();
					String chosenId = AllSanpDate.TopmLinkedList.get(i).get_id().toString();
					if(nodeId.equals(chosenId)){
						AllSanpDate.TopmLinkedList.remove(AllSanpDate.TopmLinkedList.get(i));
					}
				}
			}
			// Re-binds the field to the shared list so that the chip adapter, which callers
			// refresh afterwards, shows the updated list.
			mTopmLinkedList = AllSanpDate.TopmLinkedList;
		}
	}
	


	/**
	 * 直接调用返回和退出事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and closes with an empty result; all other keys return false and are
		// not passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back( "");
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 返回结果并关闭页面
	 */
	private void back(String str){
		// Result code 20 carries "data": an empty string means the screen was closed with back or
		// tv, and "str" means it was confirmed.
		Intent data = new Intent();
		data.putExtra("data",str);
		setResult(20, data);
		finish();
		overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft );
	}
	/**
	 * Announces a selection change while the screen stays open; receivers register for action and
	 * read "data".
	 */
	private void back_(String str) {
		Intent intent = new Intent(action);
		// 存放需要的数据
		intent.putExtra("data", str);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv:
				back( "");
				break;
			case R.id.tv_sure:

				back("str");
				break;
			case R.id.tv_reset:
				// Reset is ignored on a fast repeated tap. Otherwise it unchecks all rows and
				// empties the current mode's chip list, then clears that mode's id set; the mode
				// CommodityDetailsParameter_new has no id set to clear.
				if (! ButtonUtils.isFastDoubleClick(v.getId() )) {
					chooseAllitem();
					if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")){
						AllSanpDate.TopmLinkedListimg1.clear();
						mTopmLinkedList = AllSanpDate.TopmLinkedListimg1;
					}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {
						AllSanpDate.TopmLinkedListimg2.clear();
						mTopmLinkedList = AllSanpDate.TopmLinkedListimg2;
					}else if(AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")) {
						AllSanpDate.CommodityDetailsParameter_newTopLinkedList.clear();
						mTopmLinkedList = AllSanpDate.CommodityDetailsParameter_newTopLinkedList;
					}else {
						AllSanpDate.TopmLinkedList.clear();
						mTopmLinkedList = AllSanpDate.TopmLinkedList;
					}
					adapter.setData(mTopmLinkedList);
					adapter.notifyDataSetChanged();
					if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage1")) {
						SPListData.img1sort_id.clear();
					}else if (AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsImage2")) {

						SPListData.img2sort_id.clear();
					}else{
						if (!AllSanpDate.SPListPopu_Activity.equals("CommodityDetailsParameter_new")) {
							SPListData.sort_id.clear();
						}
						// Reached in the default and CommodityDetailsParameter_new modes, so both
						// hear about the reset, while the image modes do not.
						back_("str");
					}
				}
				break;
		}
	}
}
