/*
 * Shows one customer record: it posts an "ErpKsxxList" request for the id held in
 * AllSanpDate.CustomerDetailserp_ksid, stores the first returned record through BeanUtil, and only
 * then builds a four-title horizontal strip and a four-page LoopViewPager whose selections follow
 * each other. Network success reaches the UI through a Handler message 1, which runs intview. Nine
 * picture lists and their adapters are exposed as public fields; onActivityResult fills them from
 * picker results and reports each one to tab1handler with the request code as the message.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppSpListData;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CustomerDetailsTab1;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CustomerDetailsTab3;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CustomerDetailsTab4;
import com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab.CustomerDetailsTab5;
import com.yq008.ERP.ui.SzsyPublishGoods.FragmentPagerAdapter;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Back handling goes through both the back row's click listener and the hardware back key, and
 * both end in finish().
 */
public class CustomerDetails extends AbActivity1SetConfigUrl  implements View.OnClickListener {
	private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();// 大标题List集合
	private Tab5TopData bigItem;// 大标题

	private RecyclerView recyclerView;// 自动滑动条的横向列表控件
	private TabSzsy_TopAdapter topAdapter;// 横向列表适配器

	private LinearLayout back;

	/**
	 * Pages in tab order; the index in this list matches the index in TopList.
	 */
	private ArrayList<AbFragment> fragments;

	private LoopViewPager viewPager;// 切换

	/**
	 * Kept as a field so a later intview call can clear the fragments held by the previous adapter
	 * before replacing it.
	 */
	private FragmentPagerAdapter mAdapetr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerdetails);
		StatusBarUtil.setTransparentForImageViewInFragment(
				this, null);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		// The tabs and pages are not built here; they wait for the server reply handled in
		// ErpKsxxList.
		ErpKsxxList();
	}

	private void ErpKsxxList() {
		Map<String, String> pas = this.initParams("ErpKsxxList");
		// The record id comes from a static field, so it must be set before this activity starts.
		pas.put("erp_ksid", AllSanpDate.CustomerDetailserp_ksid);

		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// When Retstatus accepts the reply, Retstatustrue handles it, and the
							// retvalue branches below are skipped.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);

							} else {
								JSONObject retvalue = jObj
										.getJSONObject("retvalue");
								// Status 1 stores data[0] as the customer details; an empty data
								// array makes getJSONObject(0) throw, and the catch below swallows
								// it.
								if (retvalue.getInt("status") == 1) {
									JSONArray data = retvalue.getJSONArray("data");
									BeanUtil.setCustomerDetails(act, data.getJSONObject(0));

									// The view is built only after the record is stored, so the
									// fragments can read it when they are created.
									handler.sendEmptyMessage(1);

									if(!retvalue.getString("msg").equals("")) {
										BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
									}

								} else if (retvalue.getInt("status") == 0) {
									// Status 0 still builds the tabs, but the message is shown
									// with the "no" style.
									handler.sendEmptyMessage(1);
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
								} else {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
											.equals("")) {
										BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
									}
									// Any other status shows a non-empty message and then calls
									// ForcedExit with the full reply.
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							// If parsing fails, the exception is only printed, message 1 is never
							// sent, and the tabs stay unbuilt.
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Builds the title strip and pager, then links them in both directions. Runs on the handler's
	 * thread each time message 1 arrives.
	 */
	private void intview(){

		// Each title gets num "1" to "4" and viewType 7; their order must match the fragments
		// added below.
		bigItem = new Tab5TopData();
		bigItem.sort_name ="基本";
		bigItem.num ="1";
		bigItem.viewType = 7;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "地址";
		bigItem.num ="2";
		bigItem.viewType =7;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "联系人";
		bigItem.num ="3";
		bigItem.viewType =7;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "设置";
		bigItem.num ="4";
		bigItem.viewType =7;
		TopList.add(bigItem);


		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// Width passed to the adapter is the screen width minus 200 px, shared by TopList.size()
		// items; on a 1080 px screen that is 880 px for 4 titles.
		topAdapter = new TabSzsy_TopAdapter(act,getWindowsWidth()-200,TopList.size());
		topAdapter.setData(TopList);
		final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL,false);//创建管理器
		recyclerView.setLayoutManager(linearLayoutManager2);
		recyclerView.setAdapter(topAdapter);//设置适配器
		//默认第一个元素被选中
		topAdapter.setSelectedPosition(0);

		viewPager = (LoopViewPager) findViewById(R.id.viewPager);


		fragments = new ArrayList<AbFragment>();
		CustomerDetailsTab1 tab01 = new CustomerDetailsTab1();
		CustomerDetailsTab3 tab03 = new CustomerDetailsTab3();
		CustomerDetailsTab4 tab04 = new CustomerDetailsTab4();
		CustomerDetailsTab5 tab05 = new CustomerDetailsTab5();


		// Position 0 is tab01, 1 is tab03, 2 is tab04, 3 is tab05, lining up with "基本", "地址",
		// "联系人", "设置".
		fragments.add(tab01);
		fragments.add(tab03);
		fragments.add(tab04);
		fragments.add(tab05);


		viewPager.removeAllViews();
		// A limit of 4 is more than the three other pages, so every fragment stays loaded while
		// switching.
		viewPager.setOffscreenPageLimit(4);
		// Null on the first build; on a rebuild the old adapter's fragments are cleared before the
		// new adapter replaces it.
		if (null != mAdapetr) {
			mAdapetr.clearFragment();
		}
		mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapetr);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
		AllSanpDate.isScrollable = true;
		/**
		 * 大标题 点击事件
		 */
		topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
			@Override
			public void onItemClick(int i) {//item的点击事件
				topAdapter.setSelectedPosition(i);//传递当前点击的position给适配器
				viewPager.setCurrentItem(i);//相应的ViewPager也要更新到对应position
				// Scrolls the strip so the tapped title comes into view, using the same layout
				// manager the RecyclerView was given.
				linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
			}
		});
	}

	/**
	 * Keeps the title strip in step when the user swipes pages; only onPageSelected acts.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixes) {
		}

		@Override
		public void onPageSelected(int position) {
			// Swiping to page 2, for example, highlights "联系人" without scrolling the strip.
			topAdapter.setSelectedPosition(position);

		}
	}

	private void back() {

		this.finish();

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the activity and is reported as handled; every other key returns
		// false.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back://返回键
				// The guard is keyed on the view id, so quick repeated taps on the back row call
				// back() only once.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 获取当前屏幕宽度
	 */
	public int getWindowsWidth() {
		// Reads the default display's metrics and returns their width in pixels.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		return widthPixels;
	}

	/**
	 * None of the nine adapters is assigned in this class; each must be set before its request
	 * code returns, because onActivityResult calls setList on it.
	 */
	public CommodityDetailsPictureAdapter adapterone;// 拍照图片
	public CommodityDetailsPictureAdapter adaptertow ;// 拍照图片
	public CommodityDetailsPictureAdapter adapterthree;// 拍照图片
	public CommodityDetailsPictureAdapter adapterfour;// 拍照图片
	public CommodityDetailsPictureAdapter adapterfive;// 拍照图片
	public CommodityDetailsPictureAdapter adaptersix;// 拍照图片
	public CommodityDetailsPictureAdapter adapterseven;// 拍照图片
	public CommodityDetailsPictureAdapter adaptereight;// 拍照图片
	public CommodityDetailsPictureAdapter adapternine;// 拍照图片
	/**
	 * Request code n (0 to 8) fills the n-th of these lists, e.g. code 3 fills selectListfour.
	 */
	public List<LocalMedia> selectListone = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListtow = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListthree = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListfour = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListfive = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListsix = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListseven = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListeight = new ArrayList<LocalMedia>();
	public List<LocalMedia> selectListnine = new ArrayList<LocalMedia>();

	public int Zero = 0;
	/**
	 * Only One is written here: it becomes the size of selectListtow after a request code 1
	 * result.
	 */
	public int One = 0;
	public int Tow = 0;

	public AppSpListData Itemdata = new AppSpListData();

	/**
	 * Created with no Looper argument, so it runs on the thread that built the activity; message 1
	 * triggers intview.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {

				intview();

			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Not assigned in this class; it must be non-null before any picker result arrives, since
	 * every handled case sends to it.
	 */
	public Handler tab1handler;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks leave every list unchanged; request codes outside 0 to 8 are
		// ignored as well.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case 0: {
					// 图片选择结果回调
					selectListone.clear();
					// Each case replaces, never appends: the list is cleared, then filled with the
					// picker's full result.
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListone.addAll(images);
					for (int i = 0; i < selectListone.size(); i++) {
						// Each item is tagged with its list's name, so an item can later be told
						// apart by the list it came from.
						selectListone.get(i).setPictureType("selectListone");
					}

					adapterone.setList(selectListone);
					adapterone.notifyDataSetChanged();
					// The message value equals the request code, telling the receiver which list
					// changed.
					tab1handler.sendEmptyMessage(0);
				}

				break;
				case 1: {
					selectListtow.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListtow.addAll(images);
					// Reads item 0 directly, so this case expects at least one picked image.
					if(selectListtow.get(0).isCompressed()){
						String compressPath =  selectListtow.get(0).getCompressPath();
						Bitmap   bitMap = BitmapFactory.decodeFile(compressPath);
					}
					for (int i = 0; i < selectListtow.size(); i++) {
						selectListtow.get(i).setPictureType("selectListtow");
					}

					adaptertow.setList(selectListtow);
					adaptertow.notifyDataSetChanged();
					One = selectListtow.size();
					tab1handler.sendEmptyMessage(1);
				}
				break;
				case 2: {
					selectListthree.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListthree.addAll(images);
					for (int i = 0; i < selectListthree.size(); i++) {
						selectListthree.get(i).setPictureType("selectListthree");
					}

					adapterthree.setList(selectListthree);
					adapterthree.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(2);
				}
				break;
				case 3: {
					selectListfour.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListfour.addAll(images);
					for (int i = 0; i < selectListfour.size(); i++) {
						selectListfour.get(i).setPictureType("selectListfour");
					}

					adapterfour.setList(selectListfour);
					adapterfour.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(3);
				}
				break;
				case 4: {
					selectListfive.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListfive.addAll(images);
					for (int i = 0; i < selectListfive.size(); i++) {
						selectListfive.get(i).setPictureType("selectListfive");
					}

					adapterfive.setList(selectListfive);
					adapterfive.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(4);
				}
				break;
				case 5: {
					selectListsix.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListsix.addAll(images);
					for (int i = 0; i < selectListsix.size(); i++) {
						selectListsix.get(i).setPictureType("selectListsix");
					}

					adaptersix.setList(selectListsix);
					adaptersix.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(5);
				}
				break;
				case 6: {
					selectListseven.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListseven.addAll(images);
					for (int i = 0; i < selectListseven.size(); i++) {
						selectListseven.get(i).setPictureType("selectListseven");
					}

					adapterseven.setList(selectListseven);
					adapterseven.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(6);
				}
				break;
				case 7: {
					selectListeight.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListeight.addAll(images);
					for (int i = 0; i < selectListeight.size(); i++) {
						selectListeight.get(i).setPictureType("selectListeight");
					}

					adaptereight.setList(selectListeight);
					adaptereight.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(7);
				}
				break;
				case 8: {
					selectListnine.clear();
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectListnine.addAll(images);
					for (int i = 0; i < selectListnine.size(); i++) {
						selectListnine.get(i).setPictureType("selectListnine");
					}
					// The adapter receives the same list object that was just refilled, so
					// notifyDataSetChanged redraws the new picks.
					adapternine.setList(selectListnine);
					adapternine.notifyDataSetChanged();
					tab1handler.sendEmptyMessage(8);
				}
				break;

			}
		}
	}
}
