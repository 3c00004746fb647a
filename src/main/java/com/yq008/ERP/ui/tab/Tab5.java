/*
 * Shows a product-category browser. On first view creation it posts a request for the top-level
 * categories and builds a horizontal tab strip from the reply. For the selected tab it posts a
 * second request, and the nested reply feeds a left list of groups and a right three-column grid
 * of headers and items. Network callbacks hand work to the Handler by message code: 1 builds the
 * strip, 2 rebuilds the list data and then the views. Two check boxes keep their state in
 * AllSanpDate, and that shared state decides whether tapping a row opens Tab5Popu, opens
 * Tab5PopuAct or shows a toast.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SearchFor;
import com.yq008.ERP.ui.Tab5Popu;
import com.yq008.ERP.ui.Tab5PopuAct;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.Tworecyclerview.adapter.LeftAdapter;
import com.yq008.ERP.ui.Tworecyclerview.adapter.RightAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortBean;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;
import com.yq008.ERP.ui.adapter.Tab5TopAdapter;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also handles taps on the top search bar (ll_top) through onClick.
 */
public class Tab5 extends AbFragmentSetConfigUrl implements  View.OnClickListener {
	public FragmentActivity tab;
	private View v;
	/**
	 * Caches the inflated root so a later onCreateView returns the same view instead of inflating
	 * and requesting again.
	 */
	protected WeakReference<View> mRootView;
	/**
	 * Raw rows of the first request, parsed by fastjson; stays null until a reply with status 1
	 * arrives.
	 */
	List<HashMap> TophashMaps = null;
	private LinearLayout ll_top ;
	private RecyclerView rv_top;
	private Tab5TopAdapter topAdapter;
	private CheckBox topcheck1;
	private CheckBox topcheck2;
	/**
	 * Top tabs in reply order; intTopdata appends to it, and TopList.get(TopPoition).id becomes
	 * the sort_up_id of the second request.
	 */
	private final List<Tab5TopData> TopList = new ArrayList<>();
	/**
	 * Index of the selected top tab, starting at 0; the check-box listeners reuse it to reload the
	 * same tab.
	 */
	private int TopPoition = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates and starts the request chain only when there is no cached view or it has been
		// collected; otherwise the cached view is detached from its old parent, because a view
		// that still has a parent cannot be added again.
		if (mRootView == null || mRootView.get() == null) {
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.fragment_gradienttabstrip_base5,
					container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			mRootView = new WeakReference<View>(v);
			// The host activity, used as the Context for layout managers, adapters and toasts.
			tab = this.getActivity();
			ll_top  = (LinearLayout)v.findViewById(R.id.ll_top);
			ll_top.setOnClickListener(this);
			// Starts the request chain; the tab strip and both lists are bound later, from the
			// Handler.
			getSortList();
		} else {
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (parent != null) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}


	/**
	 * Builds one tab per row that has a sort_name. The other keys are read with toString, so a row
	 * lacking any of them throws NullPointerException.
	 */
	private void intTopdata(){
		if(TophashMaps != null){
			for (int i=0;i<TophashMaps.size();i++){
				if(TophashMaps.get(i).get("sort_name")!= null){
					Tab5TopData bigItem = new Tab5TopData();
					bigItem.sort_name = TophashMaps.get(i).get("sort_name").toString();
					bigItem.sort_up_id = TophashMaps.get(i).get("sort_up_id").toString();
					bigItem.id = TophashMaps.get(i).get("id").toString();
					bigItem.viewType = 0;
					bigItem.sort_grand_name = TophashMaps.get(i).get("sort_grand_name").toString();
					bigItem.end_sort = TophashMaps.get(i).get("end_sort").toString();
					bigItem.sort_type = TophashMaps.get(i).get("sort_type").toString();
					bigItem.class_type = TophashMaps.get(i).get("class_type").toString();
					TopList.add(bigItem);
				}
			}
		}
		// If TopList is empty, no adapter is attached and no second request is sent, so the left
		// and right lists are never bound.
		rv_top = (RecyclerView)v.findViewById(R.id.rv_top);
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(tab);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_top.setLayoutManager(linearLayoutManager);
		topAdapter = new Tab5TopAdapter(tab);
		if(TopList.size()>0){
			topAdapter.setData(TopList);
			rv_top.setAdapter(topAdapter);
			// Marks the tab as selected before requesting, so the highlighted tab matches the data
			// that arrives.
			topAdapter.setSelectedPosition(TopPoition);
			intCenterdata(TopPoition);
			topAdapter.SetOnItemNextClickListener(new Tab5TopAdapter.OnItemNextClickListener() {
				@Override
				public void onItemClick(int i) {
					// A tap selects the tab, records its index for the check-box listeners and
					// requests that tab's categories.
					topAdapter.setSelectedPosition(i);
					TopPoition = i;
					intCenterdata(TopPoition);
				}
			});
		}
	}

	private RecyclerView leftRecyclerView;
	private RecyclerView rightRecyclerView;
	private LeftAdapter leftAdapter;
	private RightAdapter rightAdapter;
	/**
	 * Runs after every message 2. It reads the check-box state from AllSanpDate, creates fresh
	 * adapters for both lists over the rebuilt data, then installs the listeners.
	 */
	private void intview() {
		topcheck1 = (CheckBox)v.findViewById(R.id.topcheck1);
		topcheck2 = (CheckBox)v.findViewById(R.id.topcheck2);
		
		leftRecyclerView = (RecyclerView) v.findViewById(R.id.leftRecyclerView);
		rightRecyclerView = (RecyclerView) v.findViewById(R.id.rightRecyclerView);
		// State and label come from AllSanpDate, so they survive the view rebuild done after each
		// reload.
		if(AllSanpDate.isTopcheck1()){
			topcheck1.setChecked(true);
			topcheck1.setText("全屏");
		}else{
			topcheck1.setChecked(false);
			topcheck1.setText("侧拉");
		}
		if(AllSanpDate.isTopcheck2()){
			topcheck2.setChecked(true);
			topcheck2.setText("直达");
		}else{
			topcheck2.setChecked(false);
			topcheck2.setText("分类");
		}
		setleftRecyclerView();
		setleftRecyclerViewAdapter();
		setrightRecyclerView();
		setrightRecyclerViewAdapter();
		
		// A toggle stores the new state and re-requests the current tab; that reply later runs
		// setCenterdata and intview again. Meanwhile the grid and click handlers are rebuilt under
		// the new state.
		topcheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					topcheck1.setText("全屏");
					AllSanpDate.setTopcheck1(true);
				}else{
					topcheck1.setText("侧拉");
					AllSanpDate.setTopcheck1(false);
				}
				intCenterdata(TopPoition);
				setrightRecyclerView();
				setleftRecyclerViewAdapter();
				setrightRecyclerViewAdapter();
				setTab5PopuAct();
			}
		});
		topcheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					topcheck2.setText("直达");
					AllSanpDate.setTopcheck2(true);
				}else{
					topcheck2.setText("分类");
					AllSanpDate.setTopcheck2(false);
				}
				intCenterdata(TopPoition);
				setrightRecyclerView();
				setleftRecyclerViewAdapter();
				setrightRecyclerViewAdapter();
				setTab5PopuAct();
			}
		});
	}
	/**
	 * Turning off change animations makes selection updates redraw in place instead of
	 * cross-fading.
	 */
	private void setleftRecyclerView() {
		RecyclerView.LayoutManager leftManager = new LinearLayoutManager(tab);
		leftRecyclerView.setLayoutManager(leftManager);

		((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		leftAdapter = new LeftAdapter();

		leftAdapter.setListData(mLeftList);
		leftRecyclerView.setAdapter(leftAdapter);

	}
	private void setleftRecyclerViewAdapter() {
		leftAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortBean>() {
			@Override
			public void onItemClick(SortBean item, int index) {
				// With both boxes checked, a left tap opens Tab5PopuAct instead of scrolling the
				// grid.
				if(AllSanpDate.isTopcheck1() && AllSanpDate.isTopcheck2()){
					openActivityandfinish(Tab5PopuAct.class,"Tab5PopuAct");
				}else{

					leftAdapter.setSelectedPosition(index);
					MyUtils.moveToMiddle(leftRecyclerView, index);

					// A group has list entries only if its end_sort was "0" and it had children.
					// Exactly those groups have right headers tagged with their index, so the
					// guard makes sure indexMap holds the key before it is unboxed.
					if (item.list.size() > 0) {
					((GridLayoutManager) rightRecyclerView.getLayoutManager())
							.scrollToPositionWithOffset(indexMap.get(index), 0);
					}
				}

			}
		});

	}
	
	/**
	 * Three-column grid: rows of type 0 (headers) and type 2 take all 3 spans, and type 1 rows
	 * take one cell. For example, a header followed by 4 type-1 items lays out as a header row, a
	 * row of 3 and a row of 1.
	 */
	private void setrightRecyclerView() {
		gridLayoutManager = new MyGridLayoutManager(tab, 3);

	gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
		@Override
		public int getSpanSize(int position) {
			return (mRightList.get(position).viewType == 0 || mRightList.get(position).viewType == 2) ? 3 : 1;
		}
	});
		// With both boxes checked, the grid's scrolling is turned off through MyGridLayoutManager.
		if(AllSanpDate.isTopcheck2() && AllSanpDate.isTopcheck1()){
			gridLayoutManager.setScrollEnabled(false);
		}else{
			gridLayoutManager.setScrollEnabled(true);
		}
	rightRecyclerView.setLayoutManager(gridLayoutManager);
		rightAdapter = new RightAdapter();

		rightAdapter.setListData(mRightList);
	rightRecyclerView.setAdapter(rightAdapter);
		// Keeps the left list in step: the first visible grid row's position names a left group,
		// which is centred and selected.
		rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			int topPosition = ((GridLayoutManager) rightRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
			// findFirstVisibleItemPosition returns -1 when nothing is shown, and rows whose
			// position is -1 carry no group, so both are skipped.
			if (topPosition >= 0 && mRightList.get(topPosition).position != -1) {
				MyUtils.moveToMiddle(leftRecyclerView, mRightList.get(topPosition).position);

				leftAdapter.setSelectedPosition(mRightList.get(topPosition).position);
			}
			}
		});
		
		
	}
	/**
	 * Headers (type 0) and items (type 1) share the same rules. With neither box checked, end_sort
	 * "0" opens Tab5Popu; with only the first box checked, it opens Tab5PopuAct. end_sort "1"
	 * shows a toast, and other combinations do nothing. Type 2 rows only show a toast.
	 */
	private void setrightRecyclerViewAdapter() {
		rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
			@Override
			public void onItemClick(SortItem item, int index) {
				if(item.viewType == 0){
					if( !AllSanpDate.isTopcheck1() &&  !AllSanpDate.isTopcheck2()){
						if(item.end_sort.equals("0")){
							// The chosen name and id are stored in AllSanpDate before the next
							// screen opens.
							AllSanpDate.Tab5Name = item.name;
							AllSanpDate.Tab5id = item.id;
							openonlyActivity(Tab5Popu.class);
						}else if(item.end_sort.equals("1")){
							BToast.showText(tab,"暂无下级数据", AllSanpDate.BToastTime,"no");
						}
					}
					if(AllSanpDate.isTopcheck1() &&  !AllSanpDate.isTopcheck2()){
						if(item.end_sort.equals("0")){
							AllSanpDate.Tab5Name = item.name;
							AllSanpDate.Tab5id = item.id;
							openActivityandfinish(Tab5PopuAct.class,"Tab5PopuAct");
						}else if(item.end_sort.equals("1")){
							BToast.showText(tab,"暂无下级数据", AllSanpDate.BToastTime,"no");
						}
					}
				}
				if(item.viewType == 1){
					if( !AllSanpDate.isTopcheck1() &&  !AllSanpDate.isTopcheck2()){
						if(item.end_sort.equals("0")){
							AllSanpDate.Tab5Name = item.name;
							AllSanpDate.Tab5id = item.id;
							openonlyActivity(Tab5Popu.class);
						}else if(item.end_sort.equals("1")){
							BToast.showText(tab,"暂无下级数据", AllSanpDate.BToastTime,"no");
						}
					}
					if(AllSanpDate.isTopcheck1() &&  !AllSanpDate.isTopcheck2()){
						if(item.end_sort.equals("0")){
							AllSanpDate.Tab5Name = item.name;
							AllSanpDate.Tab5id = item.id;
							openActivityandfinish(Tab5PopuAct.class,"Tab5PopuAct");
						}else if(item.end_sort.equals("1")){
							BToast.showText(tab,"暂无下级数据", AllSanpDate.BToastTime,"no");
						}
					}
				}
				if(item.viewType == 2){
					BToast.showText(tab,"跳转商品详情界面", AllSanpDate.BToastTime,"no");
				}
			}
		});
		
	}
	/**
	 * Called after a toggle; it only shows a toast, and only when both boxes are checked.
	 */
	private void setTab5PopuAct(){
		if(AllSanpDate.isTopcheck2() && AllSanpDate.isTopcheck1()){
			BToast.showText(tab,"暂时不跳转", AllSanpDate.BToastTime,"no");
		}
	}
	/**
	 * Handed to the adapters through setListData and refilled by setCenterdata.
	 */
	private final List<SortBean> mLeftList = new ArrayList<>();
	private final List<SortItem> mRightList = new ArrayList<>();
	/**
	 * Intermediate list with one SortBean per second-level category; setCenterdata flattens it
	 * into mRightList.
	 */
	private final List<SortBean> temporarymRightList = new ArrayList<>();

	private final Map<Integer, Integer> indexMap = new HashMap<>();


    private MyGridLayoutManager gridLayoutManager;
	/**
	 * Requests the top level with sort_up_id "0". Status 1 parses the data. Status 0 posts message
	 * 1 with TophashMaps unchanged, which is null on first load. Any other status shows a
	 * non-empty msg and calls ForcedExit. A JSONException is only printed, and no message is
	 * posted.
	 */
	private void getSortList() {
		Map<String, String> pas = initParams("SortList");
		pas.put("sort_up_id","0");
		pas.put("company_id",Company.company_id);
		pas.put("is_power","1");
		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what,JSONObject jObj) {
						try {
							if(Retstatus(jObj)){
								Retstatustrue(jObj);
							}else{
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									JSONArray data = retvalue.getJSONArray("data");
									// fastjson turns each element into a HashMap that intTopdata
									// reads by key.
									TophashMaps = JSON.parseArray(data.toString(), HashMap.class);
									handler.sendEmptyMessage(1);
								} else if(retvalue.getInt("status") == 0){
									handler.sendEmptyMessage(1);
								}else {
									if (null != retvalue.getString("msg")
											&& !retvalue.getString("msg").equals("")) {
										BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
	 * Same reply protocol as getSortList, but with the selected tab's id as parent. Callers reach
	 * it only after TopList has entries, so the get does not go out of range.
	 */
	private void intCenterdata(int poition) {
		Map<String, String> pas = initParams("SortList");
		pas.put("sort_up_id",TopList.get(poition).id);
		pas.put("company_id",Company.company_id);
		pas.put("is_power","1");
		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what,JSONObject jObj) {
						try {
							if(Retstatus(jObj)){
								Retstatustrue(jObj);
							}else{
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									// Stored in a field so setCenterdata can read it when message
									// 2 is handled.
									Centerdata = retvalue.getJSONArray("data");
									handler.sendEmptyMessage(2);
								} else if(retvalue.getInt("status") == 0){
									// Status 0 swaps in an empty array, so the lists are rebuilt
									// empty rather than keeping the old tab's data.
									Centerdata = new JSONArray();
									handler.sendEmptyMessage(2);
								}else {
									if (null != retvalue.getString("msg")
											&& !retvalue.getString("msg").equals("")) {
										BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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
	
	private JSONArray Centerdata = new JSONArray();
	/**
	 * Parses a three-level reply. Each top entry becomes one left group. When its end_sort is "0",
	 * each child becomes a right header tagged with the group index, and that child's own children
	 * become entries in both the left group's list and the header's list.
	 */
	private void setCenterdata() {
		// When mLeftList is empty the other two lists are empty too, since all three are filled
		// from the same groups.
		if (mLeftList.size() > 0) {
			mLeftList.clear();
			mRightList.clear();
			temporarymRightList.clear();
		}
		for (int i = 0; i < Centerdata.length();i++) {
			SortBean leftbean = new SortBean();
			List<SortBean.ListBean> leftlist= new ArrayList<>();
			JSONArray jsonArraylist;
			// A JSONException stops parsing that group, but the group is still added below with
			// whatever was gathered, so left indexes stay aligned with Centerdata.
			try {
				jsonArraylist = Centerdata.getJSONObject(i).getJSONArray("list");
				leftbean.bigSortId = Centerdata.getJSONObject(i).getString("id");
				leftbean.bigSortName = Centerdata.getJSONObject(i).getString("sort_name");
				leftbean.bigsort_up_id = Centerdata.getJSONObject(i).getString("sort_up_id");
				leftbean.end_sort = Centerdata.getJSONObject(i).getString("end_sort");

					// Only end_sort "0" entries are expanded; any other value leaves the group
					// with an empty list and no right rows.
					if(Centerdata.getJSONObject(i).getString("end_sort").equals("0")){
				for (int j = 0; j < jsonArraylist.length();j++) {
					SortBean rightbean = new SortBean();
					List<SortBean.ListBean> rightlist= new ArrayList<>();
					rightbean.bigSortId = jsonArraylist.getJSONObject(j).getString("id");
					rightbean.bigsort_up_id =  jsonArraylist.getJSONObject(j).getString("sort_up_id");
					rightbean.bigSortName = jsonArraylist.getJSONObject(j).getString("sort_name");
					// Links this header back to left group i; it ends up as SortItem.position,
					// which indexMap and the scroll listener use.
					rightbean.poition = i;
					rightbean.end_sort = jsonArraylist.getJSONObject(j).getString("end_sort");

					SortBean.ListBean leftlistBean = new SortBean.ListBean();
					leftlistBean.smallSortId = jsonArraylist.getJSONObject(j).getString("id");
					leftlistBean.smallsort_up_id =  jsonArraylist.getJSONObject(j).getString("sort_up_id");
					leftlistBean.smallSortName =  jsonArraylist.getJSONObject(j).getString("sort_name");
					leftlistBean.end_sort = jsonArraylist.getJSONObject(j).getString("end_sort");
					JSONArray mjsonArraylist = jsonArraylist.getJSONObject(j).getJSONArray("list");
						if(jsonArraylist.getJSONObject(j).getString("end_sort").equals("0")){
							for (int z = 0; z < mjsonArraylist.length();z++) {

								SortBean.ListBean mleftlistBean = new SortBean.ListBean();
								mleftlistBean.smallSortId = mjsonArraylist.getJSONObject(z).getString("id");
								mleftlistBean.smallsort_up_id =  mjsonArraylist.getJSONObject(z).getString("sort_up_id");
								mleftlistBean.smallSortName =  mjsonArraylist.getJSONObject(z).getString("sort_name");
								mleftlistBean.end_sort =  mjsonArraylist.getJSONObject(z).getString("end_sort");
								leftlist.add(mleftlistBean);

								SortBean.ListBean rightlistBean = new SortBean.ListBean();
								rightlistBean.smallSortId = mjsonArraylist.getJSONObject(z).getString("id");
								rightlistBean.smallsort_up_id =  mjsonArraylist.getJSONObject(z).getString("sort_up_id");
								rightlistBean.smallSortName =  mjsonArraylist.getJSONObject(z).getString("sort_name");
								rightlistBean.end_sort =  mjsonArraylist.getJSONObject(z).getString("end_sort");
								rightlist.add(rightlistBean);
							}
						}
					// The child is added after its own children, so a child A with children a1 and
					// a2 gives the list [a1, a2, A].
					leftlist.add(leftlistBean);
					rightbean.list = rightlist;
					temporarymRightList.add(rightbean);
				}
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			leftbean.list = leftlist;
			mLeftList.add(leftbean);
		}
		// Flattens the data into grid rows: one header per second-level category, then one row per
		// third-level entry. The second box picks full-width type 2 rows or one-cell type 1 rows.
		for (int i = 0; i < temporarymRightList.size();i++) {
			SortItem bigItem = new SortItem();
			bigItem.viewType = 0;
			bigItem.sort_up_id =  temporarymRightList.get(i).bigsort_up_id;
			bigItem.id = temporarymRightList.get(i).bigSortId;
			bigItem.name = temporarymRightList.get(i).bigSortName;
			bigItem.end_sort = temporarymRightList.get(i).end_sort;
			bigItem.position = temporarymRightList.get(i).poition;
			// intimg is i for 0 to 9 and i minus 10 from 10 on; for example, 12 gives 2 and 25
			// gives 15.
			if(i<10){
				bigItem.intimg = i;
			}else{
				bigItem.intimg = i -10;
			}
			mRightList.add(bigItem);
			for (int j = 0; j < temporarymRightList.get(i).list.size();j++) {

				SortItem smallItem = new SortItem();

				if(AllSanpDate.isTopcheck2()){
					smallItem.viewType  = 2;
					smallItem.id = temporarymRightList.get(i).list.get(j).smallSortId;
					smallItem.name   = temporarymRightList.get(i).list.get(j).smallSortName;
					smallItem.end_sort = temporarymRightList.get(i).list.get(j).end_sort;
					if(j<10){
						smallItem.intimg = j;
					}else{
						smallItem.intimg = j -10;
					}
					mRightList.add(smallItem);
				}else{
					smallItem.viewType  = 1;
					smallItem.id = temporarymRightList.get(i).list.get(j).smallSortId;
					smallItem.name   = temporarymRightList.get(i).list.get(j).smallSortName;
					smallItem.end_sort = temporarymRightList.get(i).list.get(j).end_sort;
					if(j<10){
						smallItem.intimg = j;
					}else{
						smallItem.intimg = j -10;
					}
					mRightList.add(smallItem);
					}
			}
		}
		// indexMap maps a left-list index to a row in mRightList. Several right headers can carry
		// the same left index, and only the first matching row is kept. For example,
		// group 0 with headers at rows 0 and 4 maps 0 to 0.
		indexMap.clear();
		for (int i = 0; i < mRightList.size();i++) {
			if (mRightList.get(i).position != -1 && !indexMap.containsKey(mRightList.get(i).position)) {
				indexMap.put(mRightList.get(i).position, i);
			}
		}
	}

	/**
	 * Supplies no dialog to the base fragment.
	 */
	@Override
	public BaseDialog getDialog() {
		return null;
	}


	/**
	 * Network callbacks post here, so the list and view building happens on the handler's thread.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				intTopdata();
			}
			if (msg.what == 2) {
				// setCenterdata must run first, because intview hands the rebuilt lists to new
				// adapters.
				setCenterdata();
				intview();
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * Tapping the search bar records "Tab5" in AllData.SearchForBackActivity, then opens SearchFor
	 * through openActivityandfinish.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_top:
				AllData.SearchForBackActivity = "Tab5";
				openActivityandfinish(SearchFor.class,"SearchFor");
				break;
			default:
				break;
		}
	}
}
