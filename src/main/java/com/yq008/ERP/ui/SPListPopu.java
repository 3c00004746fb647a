/*
 * Shows a selectable category tree for sort class type 141 and keeps the chosen categories in
 * shared static state. Categories come either from the cached row list in
 * AllSanpDate.SPListPopuLinkedList or from a SortList request. That request's nested JSON is
 * flattened into Dept nodes, handed to the handler, and then laid out by intview. Tapping a tree
 * row toggles its check box and adds or removes the node in AllSanpDate.TopmLinkedList and its id
 * in SPListData.sort_id, which a three-column grid shows as chips. Every change is broadcast under
 * action while the screen stays open, and closing returns result code 20 with "" or "str".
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.ListViewTree.Dept;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.ListViewTree.NodeHelper;
import com.yq008.ERP.ui.ListViewTree.NodeTreeAdapter;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListPopuAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPListPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private ListView list;
	private TextView tv_sure;
	private TextView tv;
	private TextView tv_reset;
	private NodeTreeAdapter mAdapter;
	/**
	 * Top-level category array from the last successful response; it is set to an empty array when
	 * the server reports status 0.
	 */
	private JSONArray AllJson = new JSONArray();
	/**
	 * Flat list of every category, filled only by intAllData, so it stays empty when the tree
	 * comes from the cache.
	 */
	List<Node> Alldata = new ArrayList<>();
	/**
	 * Rows currently visible in the tree, in display order: expanding inserts children right after
	 * their parent and collapsing removes them. The same list object is stored in AllSanpDate so
	 * check and expand state survive reopening.
	 */
	private LinkedList<Node> mLinkedList = new LinkedList<>();
	/**
	 * Id of the top-level category being flattened; AddData never changes it, so every descendant
	 * inherits its root's id.
	 */
	String ancestry = "";
	private RecyclerView recyclerView;
	private SPListPopuAdapter adapter;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Message 1 is sent by getAllData after AllJson is set, so the tree is built in
				// handleMessage; a malformed entry only prints the stack trace and leaves the view
				// unbuilt.
				case 1:
					try {
						intAllData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	public static final String action = "jason.broadcast.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splistpopu);
		ActivityScreenAdaptation();
		tv = (TextView) findViewById(R.id.tv);
		tv.setOnClickListener(this);
		// An empty cache means the tree has not been built yet, so it is fetched; otherwise the
		// cached rows are reused as they stand.
		if (AllSanpDate.SPListPopuLinkedList.size() == 0) {
			getAllData();
		} else {
			mLinkedList = AllSanpDate.SPListPopuLinkedList;
			intview();
		}
	}

	private void getAllData() {
		Map<String, String> pas = initParams("SortList");
		pas.put("sort_up_id", AllSanpDate.SPListPopuid);//上级分类id
		pas.put("company_id", AllSanpDate.CompanyId_interchangeable);//公司id
		pas.put("is_power", "1");//模块权限过滤
		pas.put("sort_class_type", "141");//分类类型
		pas.put("is_sort", "0");//显示类型限制
		pas.put("is_attribute", "1");//查看分类是否带有属性判断字段
		pas.put("quick_mode", "1");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// A true Retstatus is handled by Retstatustrue and skips the tree; otherwise
					// status 1 supplies data, status 0 builds an empty tree, and any other status
					// shows a non-empty msg and forces exit.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							AllJson = retvalue.getJSONArray("data");
							handler.sendEmptyMessage(1);
						} else if (retvalue.getInt("status") == 0) {
							AllJson = new JSONArray();
							handler.sendEmptyMessage(1);
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}//强制退出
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
	 * Flattens one nested list depth first, so a parent is added before its children; index
	 * poition lines up hashMaps with jsonArray because both come from the same array. Example:
	 * root 5 holding 12 holding 30 adds 5, 12, 30, all with ancestry "5".
	 */
	private void AddData(JSONArray jsonArray, List<HashMap> hashMaps) throws JSONException {

		for (int poition = 0; poition < hashMaps.size(); poition++) {
			int childid = Integer.parseInt(hashMaps.get(poition).get("id").toString());
			int fatherid = Integer.parseInt(hashMaps.get(poition).get("sort_up_id").toString());
			String sort_name = hashMaps.get(poition).get("sort_name").toString();
			Alldata.add(new Dept(childid/*此菜单的id*/, fatherid/*父菜单的id*/, sort_name/*菜单名*/, ancestry/*菜单名所属 id*/));
			// end_sort "0" marks a category that carries a "list" of subcategories; any other
			// value is treated as a leaf.
			if (hashMaps.get(poition).get("end_sort").toString().equals("0")) {
				JSONArray mjsonArray = jsonArray.getJSONObject(poition).getJSONArray("list");
				List<HashMap> mhashMaps = JSON.parseArray(mjsonArray.toString(), HashMap.class);
				AddData(mjsonArray, mhashMaps);
			}
		}
	}

	/**
	 * Changes the node in place, refreshes the tree and republishes the row list to the cache.
	 */
	private void intNewData(Node node, boolean b) {
		node.setMcheckBox(b);
		mAdapter.setData(mLinkedList);
		mAdapter.notifyDataSetChanged();
		AllSanpDate.SPListPopuLinkedList = mLinkedList;
	}

	private void intAllData() throws JSONException {
		if (AllJson.length() > 0) {
			List<HashMap> hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
			for (int poition = 0; poition < hashMaps.size(); poition++) {
				int childid = Integer.parseInt(hashMaps.get(poition).get("id").toString());
				int fatherid = Integer.parseInt(hashMaps.get(poition).get("sort_up_id").toString());
				String sort_name = hashMaps.get(poition).get("sort_name").toString();
				// Set before recursing so every descendant records this root id.
				ancestry = hashMaps.get(poition).get("id").toString();
				Alldata.add(new Dept(childid/*此菜单的id*/, fatherid/*父菜单的id*/, sort_name/*菜单名*/, ancestry/*菜单名所属 id*/));
				if (hashMaps.get(poition).get("end_sort").toString().equals("0")) {
					JSONArray jsonArray = AllJson.getJSONObject(poition).getJSONArray("list");
					List<HashMap> mhashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
					AddData(jsonArray, mhashMaps);
				}

			}

		}
		// Published to the shared state before intview consumes it.
		AllSanpDate.SPListAlldata = Alldata;
		intview();

	}


	private void intview() {
		tv_reset = (TextView) findViewById(R.id.tv_reset);
		tv_reset.setOnClickListener(this);

		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		//初始化Adapter
		mAdapter = new NodeTreeAdapter(this);
		//对nodes进行一些初始处理
		mLinkedList.addAll(NodeHelper.sortNodes(Alldata));
		mAdapter.setData(mLinkedList);
		//设置Adapter
		list.setAdapter(mAdapter);
		// Re-checks the row whose id equals SPListData.id; that id must parse as an int or this
		// throws.
		for (int i = 0; i < mLinkedList.size(); i++) {
			if ((Integer) mLinkedList.get(i).get_id() == (Integer.parseInt(SPListData.id))) {
				mLinkedList.get(i).mcheckBox = true;
			}
		}

		mAdapter.notifyDataSetChanged();

		AllSanpDate.SPListPopuLinkedList = mLinkedList;
		//点击事件
		mAdapter.setOnItemExpandOrCollapseClickListener(new NodeTreeAdapter.OnItemExpandOrCollapseClickListener() {
			@Override
			public void onItemClick(int position) {
				//实现展开和折叠
				expandOrCollapse(position);
			}
		});
		mAdapter.setOnItemClickListener(new NodeTreeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int poition) {
				// Toggles selection: the tree check box, SPListData.sort_id (ids as strings) and
				// the TopmLinkedList chips change together, then receivers are told through back_.
				Node node = mLinkedList.get(poition);
				if (node.mcheckBox) {
					intNewData(node, false);
					SPListData.sort_id.remove("" + node.get_id());
					back_("str");
					AllSanpDate.TopmLinkedList.remove(node);
					adapter.setData(AllSanpDate.TopmLinkedList);
					adapter.notifyDataSetChanged();
				} else {
					intNewData(node, true);
					SPListData.sort_id.add("" + node.get_id());
					AllSanpDate.TopmLinkedList.add(node);
					adapter.setData(AllSanpDate.TopmLinkedList);
					adapter.notifyDataSetChanged();
					back_("str");
				}
			}
		});
		// The grid adapter is created after the tree listeners are registered but before any click
		// can reach them, so they can use it.
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new GridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false));
		adapter = new SPListPopuAdapter(act);
		adapter.setData(AllSanpDate.TopmLinkedList);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new SPListPopuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// The node is unchecked and its id removed before the chip is removed, because
				// after removal index i points to a different node.
				intNewData(AllSanpDate.TopmLinkedList.get(i), false);
				SPListData.sort_id.remove("" + AllSanpDate.TopmLinkedList.get(i).get_id());
				AllSanpDate.TopmLinkedList.remove(AllSanpDate.TopmLinkedList.get(i));
				adapter.setData(AllSanpDate.TopmLinkedList);
				adapter.notifyDataSetChanged();
				back_("str");
			}
		});


	}


	/**
	 * 展开和折叠
	 *
	 * @param position
	 */
	private void expandOrCollapse(int position) {
		// Leaf rows do nothing; otherwise the row's children are inserted right after it or
		// removed from there, and the expand flag flips.
		Node node = mLinkedList.get(position);
		if (node != null) {
			if (node.isLeaf()) {
				return;
			}
			//展开状态
			boolean old = node.isExpand();
			if (old) {
				//该节点如果是展开状态,需要收起
				/**
				 * ①收起该节点的孩子结点.
				 */
				List<Node> nodeList = node.get_childrenList();
				int size = nodeList.size();
				for (int i = 0; i < size; i++) {
					Node child = nodeList.get(i);
					//该节点如果是展开的话,先将该节点收起
					if (child.isExpand()) {
						// An expanded child's subtree occupies the rows after it, so it is removed
						// first; the child then sits at position + 1 and is removed. Example:
						// parent at 3 with two children, the first expanded with one grandchild:
						// rows 4 to 6 go as index 5, then 4, then 4.
						collapse(child, position + 1);
					}
					//将该节点移除
					mLinkedList.remove(position + 1);
				}
			} else {
				//展开
				List<Node> nodeList = node.get_childrenList();
				int size = nodeList.size();
				for (int i = 0; i < size; i++) {
					Node child = nodeList.get(i);
					// Children matching SPListData.id are checked before they become visible.
					if ((Integer) child.get_id() == Integer.parseInt(SPListData.id)) {
						child.mcheckBox = true;
					}
				}
				mLinkedList.addAll(position + 1, node.get_childrenList());
			}
			node.setIsExpand(!old);
			//手动调用刷新
			mAdapter.notifyDataSetChanged();
			AllSanpDate.SPListPopuLinkedList = mLinkedList;
		}
	}

	/**
	 * 收起节点
	 *
	 * @param node
	 * @param position
	 */
	private void collapse(Node node, int position) {
		// Called with the row index of node; its descendants start at position + 1 and are removed
		// there one by one, depth first.
		node.setIsExpand(false);//折叠该节点
		List<Node> nodes = node.get_childrenList();
		int size = nodes.size();
		for (int i = 0; i < size; i++) {
			Node child = nodes.get(i);
			if (child.isExpand()) {
				collapse(child, position + 1);
			}
			mLinkedList.remove(position + 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			b = true;
		}
		return b;
	}

	private void back(String str) {
		Intent data = new Intent();
		data.putExtra("data", str);
		// Result code 20 with "data" of "" for cancel and "str" for confirm; the slide animation
		// is set right after finish.
		setResult(20, data);
		finish();
		overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
	}

	private void back_(String str) {
		// Notifies receivers of the action while this screen stays open.
		Intent intent = new Intent(action);
		intent.putExtra("data", str);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv:
				back("");
				break;
			case R.id.tv_sure:
				back("str");
				break;
			case R.id.tv_reset:
				// Debounced; clearing happens only when something is selected, unchecking each
				// node before both lists are emptied.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (AllSanpDate.TopmLinkedList.size() > 0) {
						for (int i = 0; i < AllSanpDate.TopmLinkedList.size(); i++) {
							intNewData(AllSanpDate.TopmLinkedList.get(i), false);
						}
						AllSanpDate.TopmLinkedList.clear();
						adapter.setData(AllSanpDate.TopmLinkedList);
						adapter.notifyDataSetChanged();
						SPListData.sort_id.clear();
						back_("str");
					}
				}
				break;
		}

	}
}
