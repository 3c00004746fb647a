/*
 * Shows a paged, pull-to-refresh list of parameter fields for one app menu, whose title and id
 * come from the launching intent's extras. Every request to AppMenuValueFieldList carries an
 * action code: "1" for the first load, "2" for refresh and "3" for load more. The success callback
 * forwards that code as a Handler message, and the handler builds the RecyclerView on the first
 * message and later rebuilds or extends listData from hashMaps and jsondata. Adding or editing
 * opens MenuParameterSet for result, and on return the list is rebuilt from a JSON array kept in
 * AllSanpDate. Deleting posts to AppMenuValueFieldAddEditDel and rebuilds from the returned rows.
 */
package com.yq008.ERP.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuParameterSetList extends StoreLocationAddEmployeeBase implements View.OnClickListener {


	private LinearLayout back, add, content;
	private TextView tvname, tvcontent;
	/**
	 * Rows of the latest response as parsed by fastjson; intdata reads row i here and, for array
	 * values, row i of jsondata, so both must always come from the same response.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();
	private RecyclerView recyclerView;
	private SPListAdapter spListAdapter;
	/**
	 * Items shown by the adapter; load more appends to it, and only handler message 2 starts it
	 * afresh.
	 */
	private List<SPListData2> listData = new ArrayList<SPListData2>();
	private String menu_up_id = "";

	private int poition;

	private SmartRefreshLayout swiperefreshlayout;
	private MRefreshFooter mrefreshfooter;
	private String app_menu_id;
	/**
	 * Raw JSON array behind hashMaps, kept because array-typed func_value entries are read
	 * straight from it.
	 */
	private JSONArray jsondata = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuparametersetlist);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		//添加activity方便管理
		TabActivityActivityData.AddActivity(this);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		tvname = (TextView) findViewById(R.id.tvname);
		Bundle bundle = getIntent().getExtras();
		tvname.setText(bundle.getString("name"));
		app_menu_id = bundle.getString("id");
		tvcontent = (TextView) findViewById(R.id.tvcontent);
		content = (LinearLayout) findViewById(R.id.content);
		swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
		mrefreshfooter = findViewById(R.id.mrefreshfooter);
		// The first load uses action "1", so views and refresh listeners are set up only once a
		// reply with status 1 or 0 arrives.
		AppMenuValueFieldList("1");

	}

	/**
	 * Refresh goes back to page 1 with action "2", which clears the list before rebuilding it.
	 * Load more sends a request only if the last reply set squareMore, and it clears the flag
	 * first so a second pull cannot request the same page twice. For example, after page 1
	 * succeeds, one pull sets page to 2 and squareMore to false; another pull before the reply
	 * just stops the footer animation.
	 */
	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				AppMenuValueFieldList("2");
			}
		});

		swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (squareMore) {
					squareMore = false;
					page++;
					AppMenuValueFieldList("3");
				} else {
					swiperefreshlayout.finishLoadMore();
				}
			}
		});
	}

	/**
	 * squareMore becomes true only on a status 1 reply; page is the page number sent with the next
	 * list request.
	 */
	boolean squareMore = false;
	int page = 1;

	/**
	 * The action argument only decides which handler message is sent; the request itself always
	 * carries app_menu_id and the current page.
	 */
	private void AppMenuValueFieldList(final String action) {
		ConfigUrl configUrls = new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> params = initParams("AppMenuValueFieldList");
		params.put("app_menu_id", app_menu_id);
		params.put("page", page + "");
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					@RequiresApi(api = Build.VERSION_CODES.KITKAT)
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// Both animations are stopped before parsing, so they end even if a
							// JSONException is thrown below.
							swiperefreshlayout.finishRefresh();
							swiperefreshlayout.finishLoadMore();
							boolean Retstatus = Retstatus(jObj);
							if (Retstatus) {
								Retstatustrue(jObj);
							} else {

								// Status 1 stores the page, lets load more continue and enables
								// the footer.
								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									squareMore = true;
									jsondata = retvalue.getJSONArray("data");
									hashMaps = JSON.parseArray(jsondata.toString(),
											HashMap.class);
									// 上拉加载更多
									setMoreDta(mrefreshfooter, true, "加载更多");
									//handler 刷新页面
									if(action.equals("1")){
										handler.sendEmptyMessage(1);
									}else if(action.equals("2")){
										handler.sendEmptyMessage(2);
									}else if(action.equals("3")){
										handler.sendEmptyMessage(3);
									}
								} else if (retvalue.getInt("status") == 0) {
									// Status 0 empties the page data, so message 3 appends nothing
									// and message 2 leaves an empty list that shows the empty
									// view. squareMore stays false, so load more stops until the
									// next refresh. The message text goes into the empty view on
									// page 1 and into a toast on later pages.
									jsondata = new JSONArray();
									hashMaps = new ArrayList<HashMap>();
									if (retvalue.getString("msg") != null) {
										if(page == 1){
											tvcontent.setText(retvalue.getString("msg"));
										}else{
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
										}
									}

									//handler 刷新页面
									if(action.equals("1")){
										handler.sendEmptyMessage(1);
									}else if(action.equals("2")){
										handler.sendEmptyMessage(2);
									}else if(action.equals("3")){
										handler.sendEmptyMessage(3);
									}
								} else {
									// Any other status shows a non-empty message and then hands
									// the whole reply to ForcedExit.
									if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
									} else {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
	 * Created with the no-argument constructor, so messages are handled on the main thread that
	 * builds the activity. Message 1 builds the views, 2 clears and rebuilds the list, and 3
	 * appends the new page, so 20 items plus a 10-row page give 30. The empty view and the list
	 * are then toggled by size. Messages 2 and 3 rely on recyclerView and spListAdapter, which
	 * message 1 creates.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				intview();
				setRefreshListener();
			}
			if (msg.what == 2) {
				listData = new ArrayList<SPListData2>();
				intdata();
				spListAdapter.replaceData(listData);
			}
			if (msg.what == 3) {
				intdata();
				spListAdapter.replaceData(listData);
			}
			//判断listData.size()==0是否显示空页面
			if (listData.size() == 0) {
				content.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Sets up the add button and fills listData from the first page before the adapter gets it.
	 */
	private void intview() {
		add = (LinearLayout) findViewById(R.id.add);
		add.setOnClickListener(this);
		intdata();
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linerLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linerLayoutManager2);
		spListAdapter = new SPListAdapter(act, getWindowsWidth());
		spListAdapter.setData(listData);
		recyclerView.setAdapter(spListAdapter);

		spListAdapter.replaceData(listData);
		// A row tap opens the editor in edit mode (type "2") with that row's fields.
		spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				Intent intent = new Intent(act, MenuParameterSet.class);
				poition = i;
				// The parsed array values go to the editor through a static holder rather than an
				// intent extra.
				AllSanpDate.MenuParameterSetListfunc_valuehashMaps = listData.get(i).sort_id_relation_list;
				intent.putExtra("id", listData.get(i).id);
				intent.putExtra("app_menu_id", app_menu_id);
				intent.putExtra("type", "2");
				intent.putExtra("func_key", listData.get(i).func_key);
				intent.putExtra("func_condition", listData.get(i).func_condition);
				intent.putExtra("func_value", listData.get(i).func_value);
				intent.putExtra("func_value_type", listData.get(i).func_value_type);
				intent.putExtra("remark", listData.get(i).remark);

				// Request code 200 matches the check in onActivityResult.
				startActivityForResult(intent, 200);

			}
		});
		// A second tap listener deletes the row by its id.
		spListAdapter.SetOnItemOneClickListener(new SPListAdapter.OnItemOneClickListener() {
			@Override
			public void onItemClick(int i) {
				AppMenuValueFieldAddEditDel(listData.get(i).id, i);

			}
		});

	}


	/**
	 * 删除参数字段
	 */
	private void AppMenuValueFieldAddEditDel(String id, int i) {
		// Sends is_del=1 for the row id. On status 1, the array in the reply replaces hashMaps and
		// message 2 rebuilds the whole list from it, so afterwards the list holds only the rows
		// that reply returned. The success toast is styled "yes" and failures "no".
		ConfigUrl configUrls = new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> params = initParams("AppMenuValueFieldAddEditDel");
		params.put("app_menu_id", app_menu_id);
		params.put("id", id);
		params.put("is_del", "1");
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					@RequiresApi(api = Build.VERSION_CODES.KITKAT)
					public void onSucceed(int what, JSONObject jObj) {
						try {
							boolean Retstatus = Retstatus(jObj);
							if (Retstatus) {
								Retstatustrue(jObj);
							} else {

								JSONObject retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									jsondata = retvalue.getJSONArray("data");
									hashMaps = JSON.parseArray(jsondata.toString(),
											HashMap.class);
									handler.sendEmptyMessage(2);

									if (retvalue.getString("msg") != null) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
									}

								} else if (retvalue.getInt("status") == 0) {
									//失败
									if (retvalue.getString("msg") != null) {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}

								} else {
									if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
									} else {
										BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
	 * 初始化适配器数据
	 */
	private void intdata() {
		// Turns each row of hashMaps into an SPListData2 of view type 16 and appends it to
		// listData without clearing it. The id is converted with no null check, but every other
		// field falls back to an empty string.
		for (int i = 0; i < hashMaps.size(); i++) {

			SPListData2 bigItem = new SPListData2();
			bigItem.viewType = 16;
			bigItem.id = hashMaps.get(i).get("id").toString();
//			应用ID
			if (hashMaps.get(i).get("app_menu_id") != null) {
				bigItem.app_menu_id = hashMaps.get(i).get("app_menu_id").toString();
			} else {
				bigItem.app_menu_id = "";
			}
//			功能点唯一标识
			if (hashMaps.get(i).get("func_key") != null) {
				bigItem.func_key = hashMaps.get(i).get("func_key").toString();
			} else {
				bigItem.func_key = "";
			}
//			数据处理逻辑条件
			if (hashMaps.get(i).get("func_condition") != null) {
				bigItem.func_condition = hashMaps.get(i).get("func_condition").toString();
			} else {
				bigItem.func_condition = "";
			}
//			功能点值类型 string字符串 float浮点类型 array数组
			if (hashMaps.get(i).get("func_value_type") != null) {
				bigItem.func_value_type = hashMaps.get(i).get("func_value_type").toString();
			} else {
				bigItem.func_value_type = "";
			}
//			功能点标识值 array类型时解析为列表
			if (bigItem.func_value_type.equals("string") || bigItem.func_value_type.equals("float")) {
				if (hashMaps.get(i).get("func_value") != null) {
					bigItem.func_value = hashMaps.get(i).get("func_value").toString();
				} else {
					bigItem.func_value = "";
				}
			} else if (bigItem.func_value_type.equals("array")) {

				try {
					// Array values are read from jsondata at the same index. func_value becomes
					// the list's text form, so entries a and b give "[a, b]". If the entry is not
					// an array, the exception is caught and the row is still added.
					JSONArray func_value = jsondata.getJSONObject(i).getJSONArray("func_value");
					for (int y = 0; y < func_value.length(); y++) {
						bigItem.sort_id_relation_list.add(func_value.get(y).toString());
					}
					bigItem.func_value = bigItem.sort_id_relation_list.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
//			描述说明
			if (hashMaps.get(i).get("remark") != null) {
				bigItem.remark = hashMaps.get(i).get("remark").toString();
			} else {
				bigItem.remark = "";
			}

			listData.add(bigItem);

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is always consumed and goes through back(); other keys return false without
		// calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Always returns result code 20 with an empty "data" extra.
	 */
	private void back() {
		Intent intent = new Intent();
		intent.putExtra("data", "");
		setResult(20, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add:
				// A fast repeated tap on the same view is ignored.
				if (ButtonUtils.isFastDoubleClick(v.getId())) {

				} else {
					// Opens the editor in add mode (type "1") with every field empty.
					Intent intent = new Intent(act, MenuParameterSet.class);
					intent.putExtra("id", "");
					intent.putExtra("app_menu_id", app_menu_id);
					intent.putExtra("type", "1");
					intent.putExtra("func_key", "");
					intent.putExtra("func_condition", "");
					intent.putExtra("func_value", "");
					intent.putExtra("func_value_type", "");
					intent.putExtra("remark", "");
					startActivityForResult(intent, 200);
				}
				break;
			case R.id.back:
				if (ButtonUtils.isFastDoubleClick(v.getId())) {

				} else {
					back();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After the editor (200) or request 300 returns a non-empty "data" extra, the list is
		// rebuilt from AllSanpDate.MenuParameterSetListjsonarray with message 2. Only the 200 path
		// also clears the shared array-value list filled on item click.
		if (requestCode == 200 && data != null) {
			if (!data.getStringExtra("data").equals("")) {
				AllSanpDate.MenuParameterSetListfunc_valuehashMaps.clear();
				jsondata = AllSanpDate.MenuParameterSetListjsonarray;
				hashMaps = JSON.parseArray(jsondata.toString(),
						HashMap.class);
				handler.sendEmptyMessage(2);

			}
		}
		if (requestCode == 300 && data != null) {
			if (!data.getStringExtra("data").equals("")) {
				jsondata = AllSanpDate.MenuParameterSetListjsonarray;
				hashMaps = JSON.parseArray(jsondata.toString(),
						HashMap.class);
				handler.sendEmptyMessage(2);

			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reads the default display's width in pixels for the adapter.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;// 窗口的宽度
	}

}
