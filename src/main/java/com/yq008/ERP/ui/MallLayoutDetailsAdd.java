/*
 * Activity that adds one content entry to a mall layout element and submits it to the server. Form
 * fields, bottom-list popups and child screens fill private fields: name, title, jump type,
 * function key and values, images and labels. Text watchers copy each edit into its field at once,
 * so submit reads the fields and not the views. Child screens started for a result hand back
 * product, list or gallery choices, partly through static fields of AllSanpDate, and
 * onActivityResult folds them into funcvalue, func_value_name and the three picture slots. On
 * submit, locally picked bitmaps are uploaded first, main image before back image, and each upload
 * callback chains to the next step; a successful add returns to MallLayoutDetails.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PermissionInterface lets PermissionHelper ask this screen which permissions to request and
 * report back, so the album or camera opens only after a grant.
 */
public class MallLayoutDetailsAdd extends StoreLocationAddEmployeeBase implements View.OnClickListener,
		PermissionInterface {

	private LinearLayout back;
	private TextView tv3next;
	private RecyclerView recycler0, recycler1, recycler2;
	private RelativeLayout rl_3, rl_4, rl_5, rl_6;
	private BottomListview popuwindow;
	private TextView tv1, tv2, tv5, tv6, et5, et7;
	private RelativeLayout ll_sp_btn1;
	private LinearLayout ll_web;
	private LinearLayout ll_sp_btn2;
	private TextView tv_btn1, tv_btn2;
	private CheckBox CheckBox2;
	private LinearLayout bottom;
	private LinearLayout ll_CheckBox2;
	private TextView tvname;
	private ClearWriteEditText et, et1, et3, et4;
	private ClearWriteEditText et_url; // web

	//	------------更新参数
	private String func_key = "";// 接口要求的字段名
	/**
	 * Set to "19" for the product and list targets, to "100" for the web target, or to the gallery
	 * id when the rl_6 gallery pick returns.
	 */
	private String func_id = "";// 跳转商品详情19 你好
	/**
	 * Only the rl_6 gallery result fills this; otherwise it is submitted empty.
	 */
	private String func_no = "";
	/**
	 * Sent as func_value after AbActivityMinaService.listtoJson turns it into a JSON string. The
	 * product target holds the first entry of MallLayoutDetailsSetlist, the list target holds
	 * every entry, and the web target holds the URL text as its one entry.
	 */
	private List<String> funcvalue = new ArrayList<>();// 提交接口的值，商品id或者商品id和分类id或者http
	/**
	 * Kept index for index with funcvalue for the product and list targets. The URL watcher leaves
	 * it untouched, so after a switch to the web target it stays empty.
	 */
	private List<String> func_value_name = new ArrayList<>();// 提交接口的值，建议和funcvalue一样的也行
	private String name = "";
	private String title = "";
	/**
	 * The rl_4 popup maps positions 0, 1 and 2 to "1", "2" and "3"; until the user picks, "2" is
	 * submitted.
	 */
	private String func_type = "2";// 是否支持跳转，1支持跳转，2不跳转，商品才传3
	/**
	 * Toggled by the ll_CheckBox2 row: "1" when the box ends up checked, "0" when it ends up
	 * unchecked.
	 */
	private String is_enable = "0";
	/**
	 * Server path of the main image, empty while none is stored. A gallery pick or a finished
	 * upload sets it, and a local pick or handler message 0 clears it.
	 */
	private String menu_icon_url = "";// 主图
	/**
	 * Same rules as menu_icon_url, for the back image, with handler message 1 clearing it.
	 */
	private String menu_back_url = "";// 副图
	/**
	 * Filled from et3 text, or from SystemGalleryfile_no when a label image is picked (ImgCode
	 * 300). Handler message 100 clears it.
	 */
	private String menu_icon_label = "";// 主标题
	private String menu_back_label = "";// 副标题
	// 商品跳转的参数
	private String sort_set_type = "";

	// 键盘监听
	Boolean isHide = true;
	/**
	 * Photo-source popup built by showPop; closePopupWindow nulls it once dismissed.
	 */
	private PopupWindow pop;
	/**
	 * Tells onActivityResult which slot the next picker result is for: 0 is the rl_6 gallery pick,
	 * 100 the main image, 200 the back image and 300 the label image.
	 */
	private int ImgCode = 0;
	/**
	 * Compressed local images waiting to be uploaded at submit. A gallery pick for the same slot
	 * sets them back to null, and so do handler messages 0 and 1.
	 */
	Bitmap bitmapimg = null, bitmapimgback = null;
	/**
	 * True while the upload progress dialog is up; back() does nothing while it is set.
	 */
	boolean isupimg = false;

	/**
	 * Single-item list behind recycler0, the label image grid.
	 */
	public List<LocalMedia> selectListzeo = new ArrayList<>();

	/**
	 * Single-item list behind recycler1, the main image grid.
	 */
	public List<LocalMedia> selectListone = new ArrayList<>();

	/**
	 * Single-item list behind recycler2, the back image grid.
	 */
	public List<LocalMedia> selectListtow = new ArrayList<>();

	/**
	 * Each adapter gets its own add-picture listener, so the grid that was tapped decides ImgCode.
	 */
	public CommodityDetailsPictureAdapter adapterzeo;
	public CommodityDetailsPictureAdapter adapterone;
	public CommodityDetailsPictureAdapter adaptertow;

	private LoadProgressDialog loadProgressDialog = null;

	FullyGridLayoutManager manager0, manager1, manager2;

	/**
	 * 0 for the album and 1 for the camera. It picks the permission set in getPermissions and what
	 * requestPermissionsSuccess opens.
	 */
	private int poition = 0;

	private PermissionHelper mPermissionHelper;

	/**
	 * Returned by getPermissions when poition is 1, the camera path.
	 */
	private String[] mPermissions = {Manifest.permission.CAMERA};

	/**
	 * Returned by getPermissions for the album path. showPop checks this pair before either
	 * picker.
	 */
	private String[] mPermissions2 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * Rows from the SystemParamList response. Each row is read for "sort_name" for display and
	 * "sort_value" for sort_set_type. Every response replaces the whole list.
	 */
	List<HashMap> hashMaps = new ArrayList<>();
	/**
	 * Created in a field initializer, so it posts to the thread that builds the activity.
	 * getSortList sends message 1 to open a bottom list of the hashMaps names; other message codes
	 * only reach the superclass.
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				final ArrayList<String> noticeList = new ArrayList<>();
				for (int i = 0; i < hashMaps.size(); i++) {
					// Every row must carry a sort_name entry, since toString is called on it
					// directly.
					noticeList.add(hashMaps.get(i).get("sort_name").toString());
				}
				popuwindow = new BottomListview(act, noticeList, "");
				popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
					@Override
					public void onPopupWindowItemClick(int position) {
						//选择自己需要操作的下拉项
						tv5.setText(noticeList.get(position));
						// noticeList was built from hashMaps in the same order, so the tapped
						// position indexes both. For example, tapping row 2 shows the third name
						// and stores the third row's sort_value.
						sort_set_type = hashMaps.get(position).get("sort_value").toString();
					}
				});
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Sets the layout and applies screen adaptation before views are bound, then wires the back
	 * row and leaves the remaining setup to intview.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.malllayoutdetailsadd);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		intview();
	}



	/**
	 * Binds the views, builds the three single-picture grids, attaches text watchers and keyboard
	 * actions, installs the shared clearing handler, and starts watching for the soft keyboard.
	 */
	private void intview() {
		tv3next = (TextView) findViewById(R.id.tv3next);
		tv3next.setOnClickListener(this);
		rl_6 = (RelativeLayout) findViewById(R.id.rl_6);
		rl_6.setOnClickListener(this);
		tv6 = findViewById(R.id.tv6);
		et5 = findViewById(R.id.et5);
		et7 = findViewById(R.id.et7);
		tvname = (TextView) findViewById(R.id.tvname);
		// Header text is the current element name from AllSanpDate plus a fixed suffix.
		tvname.setText(AllSanpDate.MallLayoutDetailsActivityName + "元素添加内容");

		recycler0 = findViewById(R.id.recycler0);
		// The label grid's add button goes straight to SystemGallery, while the main and back
		// grids open the source popup in showPop.
		adapterzeo = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
		// The last two arguments cap each grid at one picture.
		set_recycler(recycler0, manager0, selectListzeo, adapterzeo, 1, 1);
		recycler1 = findViewById(R.id.recycler1);
		adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener0);
		set_recycler(recycler1, manager1, selectListone, adapterone, 1, 1);
		recycler2 = findViewById(R.id.recycler2);
		adaptertow = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
		set_recycler(recycler2, manager2, selectListtow, adaptertow, 1, 1);


		rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
		rl_3.setOnClickListener(this);
		rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
		rl_4.setOnClickListener(this);
		rl_5 = (RelativeLayout) findViewById(R.id.rl_5);
		rl_5.setOnClickListener(this);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		ll_web = (LinearLayout) findViewById(R.id.ll_web);
		ll_sp_btn1 = (RelativeLayout) findViewById(R.id.ll_sp_btn1);
		ll_sp_btn1.setOnClickListener(this);
		ll_sp_btn2 = (LinearLayout) findViewById(R.id.ll_sp_btn2);
		ll_sp_btn2.setOnClickListener(this);
		tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
		tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
		ll_CheckBox2.setOnClickListener(this);
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);

		et = (ClearWriteEditText) findViewById(R.id.et);
		et1 = findViewById(R.id.et1);
		et_url = findViewById(R.id.et_url);
		et3 = findViewById(R.id.et3);
		et4 = findViewById(R.id.et4);
		// The et text is stored as name on every change.
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				name = s.toString();
			}
		});

		// The et1 text is stored as title on every change.
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				title = s.toString();
			}
		});
		et_url.setInputType(192);
		et_url.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The watcher replaces funcvalue in every mode, leaving one entry that equals the
				// whole current URL text.
				funcvalue.clear();
				funcvalue.add(s.toString());
			}
		});

		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				menu_icon_label = s.toString();
			}
		});
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				menu_back_label = s.toString();
			}
		});


		// On the Go action the keyboard is hidden. Returning false lets the default editor
		// handling still run.
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et);
				}
				return false;
			}
		});
		et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et1);
				}
				return false;
			}
		});
		et_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et1);
				}
				return false;
			}
		});
		et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et3);
				}
				return false;
			}
		});
		et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et4);
				}
				return false;
			}
		});

		// The assignment replaces any handler an earlier screen left in AllSanpDate, so from now
		// on shared messages reach this instance. Clearing a URL and its bitmap together makes the
		// submit step treat that slot as empty.
		AllSanpDate.viewpagerhandle = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Other screens post to this shared handler to clear a field. 0 clears the main
				// image, 1 clears the back image, and 100 clears the main label.
				if (msg.what==0){ menu_icon_url=""; bitmapimg=null;}else if (msg.what==1){menu_back_url=""; bitmapimgback=null;} else if (msg.what==100){menu_icon_label="";}
				super.handleMessage(msg);
			}
		};

		// Registered last, after bottom has been bound, because the listener toggles it.
		addSoftInputListener();
	}

	/**
	 * Gives the grid a one-column, non-reversed FullyGridLayoutManager, binds selectList to the
	 * adapter with a cap of num items, and makes a tap preview the tapped picture.
	 */
	private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager,
							  final List<LocalMedia> selectList, CommodityDetailsPictureAdapter adapter, int num, int type) {
		FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 1, 1, false);
		recycler.setLayoutManager(manager1);
		adapter.setList(selectList);
		adapter.setSelectMax(num);
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// Empty grids ignore taps. Only media type 1 from pictureToVideo opens the
				// full-screen preview; other types do nothing.
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					String pictureType = media.getPictureType();
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							PictureSelector.create(act).externalPicturePreview(position, selectList);
							break;
					}
				}
			}
		});
	}

	/**
	 * Treats the soft keyboard as shown when the visible frame is at most two thirds of the decor
	 * height, and hides the bottom submit bar while it is up.
	 */
	private void addSoftInputListener() {
		View decorView = getWindow().getDecorView();
		final ViewTreeObserver observer = decorView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int displayHight = rect.bottom - rect.top;
				int hight = decorView.getHeight();
				// Integer arithmetic. With a decor height of 1920 the limit is 1920/3*2 = 1280, so
				// a visible height of 1800 counts as hidden, and 1120 with the keyboard up counts
				// as shown. isHide remembers the last state, so visibility changes only on a
				// transition.
				if (displayHight > hight / 3 * 2) {
					if (!isHide) {
						bottom.setVisibility(View.VISIBLE);
					}
					isHide = true;
				} else {
					if (isHide) {
						bottom.setVisibility(View.GONE);
					}
					isHide = false;
				}
			}
		});
	}


	/**
	 * true shows a new non-cancelable dialog and sets isupimg, which blocks back(). false
	 * dismisses the dialog if it is showing and clears the flag.
	 */
	private void setprogressBar(boolean b) {
		if (b) {
			loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
			loadProgressDialog.setCancelable(false);
			loadProgressDialog.setCanceledOnTouchOutside(false);
			loadProgressDialog.show();
			isupimg = true;
		} else {
			if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
				loadProgressDialog.dismiss();
			}
			isupimg = false;
		}
	}

	/**
	 * The back key is routed to back() and consumed. Every other key returns false without
	 * reaching the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == event.KEYCODE_BACK) {
			back();
			flag = true;
		}
		return flag;
	}


	/**
	 * Opens MallLayoutDetails through openActivityandfinish, but only when no upload is in
	 * progress.
	 */
	private void back() {
		if (!isupimg) {
			openActivityandfinish(MallLayoutDetails.class, "MallLayoutDetails");
		}

	}

	/**
	 * Most cases use ButtonUtils.isFastDoubleClick per view id to drop repeated taps; rl_6 has no
	 * such check.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back();
				}
				break;
			case R.id.rl_3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					final ArrayList<String> noticeList = new ArrayList<>();
					noticeList.add("商品");
					noticeList.add("列表");
					noticeList.add("网页");
					popuwindow = new BottomListview(act, noticeList, "");
					popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
						@Override
						public void onPopupWindowItemClick(int position) {
							//选择自己需要操作的下拉项
							tv1.setText(noticeList.get(position));
							// Each target shows only its own selector, sets func_key and func_id,
							// and clears funcvalue and func_value_name so a value from the
							// previous target is not submitted. Picking 网页, for example, gives
							// func_key "web" and func_id "100".
							if (position == 0) {
								ll_sp_btn1.setVisibility(View.VISIBLE);
								ll_sp_btn2.setVisibility(View.GONE);
								ll_web.setVisibility(View.GONE);
								func_key = "erp_spid";
								func_id = "19";
								tv_btn1.setText("");
								funcvalue.clear();
								func_value_name.clear();
							} else if (position == 1) {
								ll_sp_btn1.setVisibility(View.GONE);
								ll_sp_btn2.setVisibility(View.VISIBLE);
								ll_web.setVisibility(View.GONE);
								func_key = "sort_list";
								func_id = "19";
								tv_btn2.setText("");
								funcvalue.clear();
								func_value_name.clear();
							} else if (position == 2) {
								ll_sp_btn1.setVisibility(View.GONE);
								ll_sp_btn2.setVisibility(View.GONE);
								ll_web.setVisibility(View.VISIBLE);
								func_key = "web";
								func_id = "100";
								funcvalue.clear();
								func_value_name.clear();
							}
						}
					});
				}
				break;
			// The row toggles the box itself and keeps is_enable in step with the new checked
			// state.
			case R.id.ll_CheckBox2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (CheckBox2.isChecked()) {
						CheckBox2.setChecked(false);
						is_enable = "0";
					} else {
						CheckBox2.setChecked(true);
						is_enable = "1";
					}
				}
				break;
			case R.id.tv3next://商品
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Started with request code 0; onActivityResult has no branch for that code.
					Intent intent = new Intent(act, AuxiliaryQueryList.class);
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.rl_5:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Maps the shared sort value to a sort_up_id for SystemParamList; for example
					// "3" requests "494". Any value other than the five listed does nothing.
					if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("1")) {
						getSortList("491");
					}
					if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("3")) {
						getSortList("494");
					}
					if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("5")) {
						getSortList("497");
					}
					if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("8")) {
						getSortList("506");
					}
					if (AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("9")) {
						getSortList("510");
					}
				}
				break;
			//			选择商品
			case R.id.ll_sp_btn1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Clears the shared result lists and sets the shared flags the product list
					// screen reads, before starting it with request code 1. onActivityResult then
					// reads the chosen id from MallLayoutDetailsSetlist.
					AllSanpDate.MallLayoutDetailsSetlistName.clear();
					AllSanpDate.MallLayoutDetailsSetlist.clear();
					AllSanpDate.SPListActivity = "MallLayoutDetailsSet";
					SPListData.clearsort_id();
					SPListData.id = "-100";//跳转店铺商品的
					AllSanpDate.app_menu_shop_company_id = "";
					Intent intent = new Intent(act, SPListApp.class);
					startActivityForResult(intent, 1);
				}
				break;
//			选择列表
			case R.id.ll_sp_btn2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Clears the shared selection state before CommodityDetailsParameter_new
					// starts with request code 2. Its picks come back through
					// MallLayoutDetailsSetlist and MallLayoutDetailsSetlistName.
					AllSanpDate.MallLayoutDetailsSetlistName.clear();
					AllSanpDate.MallLayoutDetailsSetlist.clear();
					AllSanpDate.CommodityDetailsParameterActivity = "MallLayoutDetailsSet";
					AllSanpDate.CommodityDetailssp_listid.clear();
					AllSanpDate.ParametermTopLinkedList.clear();
					//            给第一个列表的顶部列表加值
					AllSanpDate.First.clear();
					// These four calls append the top nodes in this order to
					// ParametermTopLinkedList, two before the second list's name is set and two
					// after.
					setsplistpopuTopdata("-100", "已/待关联分级", 0);
					setsplistpopuTopdata("-100", "1", 7);
					//            给第二个列表的顶部列表加值
					AllSanpDate.CommodityDetailsParameterNane = "关联具体分类";
					setsplistpopuTopdata("-100", "待解除关联", 4);
					setsplistpopuTopdata("-100", "2", 7);
					AllSanpDate.CommodityDetailsParameter_newup_id = "0";
					AllSanpDate.CommodityDetailsParameter_newerp_spid = "";
					Intent intent = new Intent(act, CommodityDetailsParameter_new.class);
					startActivityForResult(intent, 2);
				}
				break;
			case R.id.rl_4:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					final ArrayList<String> noticeList = new ArrayList<>();
					noticeList.add("跳转");
					noticeList.add("不跳转");
					noticeList.add("显示当前商品");
					popuwindow = new BottomListview(act, noticeList, "");
					popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
						@Override
						public void onPopupWindowItemClick(int position) {
							//选择自己需要操作的下拉项
							tv2.setText(noticeList.get(position));
							if (position == 0) {
								func_type = "1";
							}
							if (position == 1) {
								func_type = "2";
							}
							if (position == 2) {
								func_type = "3";
							}
						}
					});
				}
				break;
			case R.id.rl_6:
				// The rl_6 gallery pick uses ImgCode 0, so its result (resultCode 20) fills tv6,
				// func_id and func_no instead of an image slot.
				ImgCode = 0;
				AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-1";
				AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
				AllSanpDate.SystemGalleryffunc_type = "4";
				Intent i = new Intent(act, SystemGallery.class);
				startActivityForResult(i, 100);
				break;
			case R.id.bottom:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {

					// A slot is uploaded only when its URL is empty and a local bitmap exists,
					// main before back, and UpImg's callback finishes the chain. If both URLs are
					// empty and both bitmaps exist, the main image goes first, its callback
					// uploads the back image, and that callback submits. If both URLs are set, the
					// form is submitted at once.
					if (menu_back_url.equals("") && menu_icon_url.equals("")) {
						if (bitmapimg != null) {
							UpImg("menu_icon_url", bitmapimg);
							setprogressBar(true);
						} else if (bitmapimgback != null) {
							UpImg("menu_back_url", bitmapimgback);
							setprogressBar(true);
						} else {
							String sort_list = AbActivityMinaService.listtoJson(funcvalue);
							String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
							AppMenuShopCompanyAdd(sort_list, sort_list_name);
						}
					} else if (!menu_icon_url.equals("") && menu_back_url.equals("")) {
						if (bitmapimgback != null) {
							UpImg("menu_back_url", bitmapimgback);
							setprogressBar(true);
						} else {
							String sort_list = AbActivityMinaService.listtoJson(funcvalue);
							String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
							AppMenuShopCompanyAdd(sort_list, sort_list_name);
						}
					} else if (!menu_back_url.equals("") && menu_icon_url.equals("")) {
						if (bitmapimg != null) {
							UpImg("menu_icon_url", bitmapimg);
							setprogressBar(true);
						} else {
							String sort_list = AbActivityMinaService.listtoJson(funcvalue);
							String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
							AppMenuShopCompanyAdd(sort_list, sort_list_name);
						}
					} else {
						String sort_list = AbActivityMinaService.listtoJson(funcvalue);
						String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
						AppMenuShopCompanyAdd(sort_list, sort_list_name);
					}
				}
				break;
			default:
				break;
		}
	}

	//    获取列表
	private void getSortList(final String sort_up_id) {
		// Constructed before the params are built and posted; AppMenuShopCompanyAdd does the same
		// with a different base URL.
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas = initParams("SystemParamList");
		pas.put("sort_up_id", sort_up_id);
		pas.put("company_id", Company.company_id);
		pas.put("is_power", "1");
		pas.put("quick_mode", "1");
		pas.put("func_value_field", AllSanpDate.func_value_field);
		// A true Retstatus goes to Retstatustrue. Otherwise status 1 stores the rows and opens the
		// popup, status 0 shows the message and opens an empty popup, and any other status shows
		// the message and calls ForcedExit. A malformed response is only printed.
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {

					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							JSONArray data2 = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data2.toString(), HashMap.class);
							handler1.sendEmptyMessage(1);
						} else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							hashMaps = new ArrayList<>();
							handler1.sendEmptyMessage(1);
						} else {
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
		});
	}


	/**
	 * Builds the album, camera and system-gallery popup. The window is dimmed to alpha 0.5 while
	 * it shows and restored to 1 on dismiss. Every option, cancel included, closes the popup after
	 * its action.
	 */
	private void showPop() {
		View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
		TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
		mAlbum.setText("相册");
		TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
		mCamera.setText("拍照");
		TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
		tv_3.setText("系统图库");
		TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
		pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f; //0.0-1.0
		getWindow().setAttributes(lp);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f; //0.0-1.0

				getWindow().setAttributes(lp);
			}
		});
		pop.setAnimationStyle(R.style.pickerview_dialogAnim);
		pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		View.OnClickListener clickListener = new View.OnClickListener() {
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.tv_album:
						// Album and camera record poition first, so after a permission grant
						// requestPermissionsSuccess opens the same picker.
						poition = 0;
						//权限管理类
						if (lacksPermissions(act, mPermissions2)) {
							newPermission();
						} else {
							setPictureSelector1();
						}
						break;
					case R.id.tv_camera:
						poition = 1;
						if (lacksPermissions(act, mPermissions2)) {
							newPermission();

						} else {
							setCamera1();
						}
						break;
					case R.id.tv_3:
						// Reuses the menu_idstyle the grid's add listener just set, "702" or
						// "703", as the gallery file type; the result returns with resultCode 20.
						AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
						Intent i = new Intent(act, SystemGallery.class);
						startActivityForResult(i, 100);
						break;
				}
				closePopupWindow();

			}
		};
		tv_3.setOnClickListener(clickListener);
		mAlbum.setOnClickListener(clickListener);
		mCamera.setOnClickListener(clickListener);
		mCancel.setOnClickListener(clickListener);
	}

	/**
	 * Nulling pop after dismissal makes showPop build a fresh popup next time.
	 */
	public void closePopupWindow() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop = null;
		}
	}

	/**
	 * Single-image album pick; the result comes back to onActivityResult as
	 * PictureConfig.CHOOSE_REQUEST, which reads the compressed path.
	 */
	private void setPictureSelector1() {
		// 进入相册
		com.luck.picture.lib.PictureSelector.create(act).openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
				.maxSelectNum(1)// 最大图片选择数量 int
				.minSelectNum(1)// 最小选择数量 int
				.imageSpanCount(4)// 每行显示个数 int
				.selectionMode(2)// 多选 or 单选
				.previewImage(true)// 是否可预览图片 true or false
				.compressGrade(3)// luban压缩档次
				.isCamera(true)// 是否显示拍照按钮 true or false
				.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
				.compress(true)// 是否压缩 true or false
				.glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
				.cropCompressQuality(90)// 注释掉compress(true)会生效，压缩质量 int
				.compressMaxKB(4)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效 int
				.compressWH(4, 4)// 压缩宽高比 compressGrade()为Luban.CUSTOM_GEAR有效
				.rotateEnabled(false) // 裁剪是否可旋转图片 true or false
				.forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult
	}



	/**
	 * Camera capture with compression, returning through the same CHOOSE_REQUEST branch as the
	 * album.
	 */
	private void setCamera1() {
		com.luck.picture.lib.PictureSelector.create(act).openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
				.compress(true)// 是否压缩 true or false
				.glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(5, 4)// 裁剪比例 如16:9 3:2 3:4 1:1
				// 可自定义
				.cropCompressQuality(90)// 注释掉compress(true)会生效，压缩质量 int
				.compressMaxKB(4)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效 int
				.compressWH(4, 4)// 压缩宽高比 compressGrade()为Luban.CUSTOM_GEAR有效
				.rotateEnabled(false) // 裁剪是否可旋转图片 true or false
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}


	/*
		 * 提交数据
		 */
	private void AppMenuShopCompanyAdd(String func_value, String func_value_name) {

		// Posts every collected field. func_value and func_value_name arrive already as JSON
		// strings. Status 1 shows the message, hides the progress dialog and leaves, status 0
		// shows the message and hides the dialog so the user can retry, and any other status calls
		// ForcedExit.
		new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> pas = initParams("AppMenuShopCompanyAdd");
		pas.put("menu_up_id", AllSanpDate.MallLayoutDetailsid);//元素id int
		pas.put("func_id", func_id);//跳转商品详情19 你好
		pas.put("func_key", func_key);//接口要求的字段名
		pas.put("func_no", func_no);
		pas.put("func_type", func_type);//是否支持跳转，1支持跳转，2不跳转，商品才传3
		pas.put("is_enable", is_enable);// 0停用1启用int
		pas.put("name", name);
		pas.put("title", title);
		pas.put("sort_set_type", sort_set_type);//商品跳转后的参数
		pas.put("func_value", func_value);//提交接口的值，列表的的地址  分类-商品-店铺  选列表就是跟选商品一样的，再跳一次而已
		pas.put("func_value_name", func_value_name);//提交接口的值，建议和funcvalue一样的也行
		pas.put("menu_icon_url", menu_icon_url);//主图
		pas.put("menu_back_url", menu_back_url);//副图
		pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);//模板
		pas.put("menu_icon_label", menu_icon_label);//主标题
		pas.put("menu_back_label", menu_back_label);//副标题
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				// The wait dialog is dismissed before the response is parsed, whatever the status.
				if (getDialog() != null && getDialog().isShowing()) {
					getDialog().dismiss();
				}
				try {

					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							if (getDialog() != null && getDialog().isShowing()) {
								getDialog().dismiss();
							}
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// Must come before back(), because back() does nothing while isupimg
							// is still true.
							setprogressBar(false);
							back();
						} else if (retvalue.getInt("status") == 0) {
							if (getDialog() != null && getDialog().isShowing()) {
								getDialog().dismiss();
							}
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							setprogressBar(false);
						} else {
							if (getDialog() != null && getDialog().isShowing()) {
								getDialog().dismiss();
							}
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
		});

	}


	/**
	 * Wraps id, label and viewType in an anonymous Node: viewType is returned as the parent id,
	 * ancestry is null, and no parent or child relation exists. The node is appended to the shared
	 * top list.
	 */
	private void setsplistpopuTopdata(final String id, final String name, final int viewType) {
		Node node = new Node() {

			@Override
			public Object get_id() {
				return id;
			}

			@Override
			public Object get_parentId() {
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
		AllSanpDate.ParametermTopLinkedList.add(node);

	}


	/**
	 * Request 1 (product) keeps only the first id from MallLayoutDetailsSetlist, paired with the
	 * intent's "data" name. Request 2 (list) copies every id and name pair. The image slots are
	 * handled by resultCode: RESULT_OK for album and camera, and 20 for SystemGallery picks.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// A returned intent must carry a "data" extra, since equals is called on it directly.
			// An empty string leaves the earlier selection in place.
			if (data != null && !data.getStringExtra("data").equals("")) {
				funcvalue.clear();
				func_value_name.clear();
				// Expects the product screen to have left at least one id in the shared list.
				funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(0));
				func_value_name.add(data.getStringExtra("data"));
				tv_btn1.setText(data.getStringExtra("data"));
			}
		}
		if (requestCode == 2) {
			if (data != null && !data.getStringExtra("data").equals("")) {
				funcvalue.clear();
				func_value_name.clear();
				// MallLayoutDetailsSetlistName must be at least as long as
				// MallLayoutDetailsSetlist for this loop.
				for (int i = 0; i < AllSanpDate.MallLayoutDetailsSetlist.size(); i++) {
					funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(i));
					func_value_name.add(AllSanpDate.MallLayoutDetailsSetlistName.get(i));
				}
				tv_btn2.setText(data.getStringExtra("data"));
			}
		}
		if (resultCode == RESULT_OK) {
			List<LocalMedia> images;
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					// 图片选择
					images = PictureSelector.obtainMultipleResult(data);
					// ImgCode tells which slot a result belongs to. 100 is the main image
					// (selectListone), 200 is the back image (selectListtow), 300 is the label
					// image (selectListzeo), and 0 is the rl_6 gallery pick. A locally picked
					// image keeps its bitmap for a later upload and clears its URL.
					if (ImgCode == 100) {    //本地上传
						// The compressed path is used because both pickers are configured with
						// compress(true).
						String path = images.get(0).getCompressPath();
						bitmapimg = compressImage(BitmapFactory.decodeFile(path));
						// Clearing the URL marks the slot for upload at submit, since the submit
						// step uploads a bitmap only when its URL is empty.
						menu_icon_url = "";
						selectListone.clear();
						selectListone.addAll(images);
						for (int i = 0; i < selectListone.size(); i++) {
							selectListone.get(i).setPictureType("selectListone");
						}
						adapterone.setList(selectListone);
						adapterone.notifyDataSetChanged();
					} else if (ImgCode == 200) {
						String path = images.get(0).getCompressPath();
						bitmapimgback = compressImage(BitmapFactory.decodeFile(path));
						menu_back_url = "";
						selectListtow.clear();
						selectListtow.addAll(images);
						for (int i = 0; i < selectListtow.size(); i++) {
							selectListtow.get(i).setPictureType("selectListtow");
						}
						adaptertow.setList(selectListtow);
						adaptertow.notifyDataSetChanged();
					}
					break;
			}
		} else if (resultCode == 20) {
			// Gallery picks are already on the server. The grid shows the display URL, the upload
			// URL is stored, and the bitmap is dropped so submit does not upload it again.
			if (ImgCode == 100) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
				localMedia.setPictureType("selectListone");
				selectListone.clear();
				selectListone.add(localMedia);
				for (int i = 0; i < selectListone.size(); i++) {
					selectListone.get(i).setPictureType("selectListone");
				}
				adapterone.setList(selectListone);
				adapterone.notifyDataSetChanged();
				bitmapimg = null;
				menu_icon_url = AllSanpDate.SystemGalleryup_picture_url;
			} else if (ImgCode == 200) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
				localMedia.setPictureType("selectListtow");
				selectListtow.clear();
				selectListtow.add(localMedia);
				for (int i = 0; i < selectListtow.size(); i++) {
					selectListtow.get(i).setPictureType("selectListtow");
				}
				adaptertow.setList(selectListtow);
				adaptertow.notifyDataSetChanged();
				bitmapimgback = null;
				menu_back_url = AllSanpDate.SystemGalleryup_picture_url;
			} else if (ImgCode == 300) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
				localMedia.setPictureType("selectListzeo");
				selectListzeo.clear();
				selectListzeo.add(localMedia);
				for (int i = 0; i < selectListzeo.size(); i++) {
					selectListzeo.get(i).setPictureType("selectListzeo");
				}
				adapterzeo.setList(selectListzeo);
				adapterzeo.notifyDataSetChanged();
				// The picked file number replaces any label typed into et3.
				menu_icon_label = AllSanpDate.SystemGalleryfile_no;
			} else if (ImgCode == 0) {
				// The rl_6 pick fills func_id and func_no and echoes them into et5 and et7.
				tv6.setText(AllSanpDate.SystemGalleryfile_noname);
				func_id = AllSanpDate.SystemGalleryfile_noid;
				func_no = AllSanpDate.SystemGalleryfile_no;
				et5.setText(func_id);
				et7.setText(func_no);
			}
		}

	}


	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// The label image goes straight to SystemGallery, using the layout's shared sort value
			// as the file type.
			ImgCode = 300;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
			AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
			Intent i = new Intent(act, SystemGallery.class);
			startActivityForResult(i, 100);
		}
	};


	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// Sets the main-image slot and a menu_idstyle that showPop's gallery option reuses.
			ImgCode = 100;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "702";
			showPop();
		}
	};

	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// Sets the back-image slot and its menu_idstyle for the same popup.
			ImgCode = 200;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "703";
			showPop();
		}
	};


	/**
	 * The UpImg argument names the slot being uploaded, "menu_icon_url" or "menu_back_url", and
	 * picks the next step in the chain. The request body is one "params" field: fixedParams as
	 * JSON, encrypted when EncryptUtil is enabled, with the business params nested as a JSON
	 * string under "data". The bitmap is sent as a timestamp-named .png file.
	 */
	private void UpImg(final String UpImg, Bitmap bitmap) {

		String time = System.currentTimeMillis() + "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("file_type", "601");
		params.put("method", "UploadFile");//总中转里不用加

		Map<String, String> fixedParams = new HashMap<String, String>();
		fixedParams.put("time", time + "");
		fixedParams.put("plat", "2");
		fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");

		// The device id is loaded from preferences only when MyDevice.IMEI is still null.
		if (MyDevice.IMEI == null) {
			MyDevice.IMEI = SPUtil.getString("imei");
		}
		fixedParams.put("access_token", UserData.access_token);
		fixedParams.put("sign", MyDevice.IMEI);
		fixedParams.put("company_code", Company.company_code);
		fixedParams.put("login_user_id", UserData.user_id);
		fixedParams.put("version_type", "1");
		fixedParams.put("method", params.get("method"));
		// method is moved out so that "data" holds only file_type, then restored on params
		// afterwards.
		params.remove("method");
		fixedParams.put("data", new Gson().toJson(params));
		params.put("method", fixedParams.get("method"));

		Map<String, String> paramsFinal = new HashMap<String, String>();
		if (EncryptUtil.isEnable()) {
			paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
		} else {
			paramsFinal.put("params", new Gson().toJson(fixedParams));
		}

		new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl, bitmap,
				System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
					@Override
					public void onFinish(String path) {
						getDialog().dismiss();
						// The literal string "null" marks a failed upload: the progress dialog
						// goes and a failure dialog is shown.
						if (path.equals("null")) {
							setprogressBar(false);
							getDialog().showCancle(getResources().getString(R.string.Upload_failure));
							return;
						} else {
							try {
								JSONObject jObj = new JSONObject(path);
								if (Retstatus(jObj)) {
									Retstatustrue(jObj);
								} else {
									JSONObject retvalue = jObj.getJSONObject("retvalue");
									if (retvalue.getInt("status") == 1) {
										String filePath = retvalue.getJSONObject("data").getString("filePath");
										// A finished main upload either uploads the pending back
										// image or submits. A finished back upload submits. The
										// progress dialog stays up until AppMenuShopCompanyAdd
										// responds.
										if (UpImg.equals("menu_icon_url")) {
											menu_icon_url = filePath;
											if (bitmapimgback != null) {
												UpImg("menu_back_url", bitmapimgback);
											} else {
												String sort_list = AbActivityMinaService.listtoJson(funcvalue);
												String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
												AppMenuShopCompanyAdd(sort_list, sort_list_name);
											}
										}
										if (UpImg.equals("menu_back_url")) {
											menu_back_url = filePath;
											String sort_list = AbActivityMinaService.listtoJson(funcvalue);
											String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
											AppMenuShopCompanyAdd(sort_list, sort_list_name);
										}
									} else if (retvalue.getInt("status") == 0) {
										// On status 0 the chain stops and the progress dialog is
										// hidden, so the user can press submit again.
										setprogressBar(false);
										if (!retvalue.getString("msg").equals("")) {
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
										}
									} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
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
					}
				});
	}




	/**
	 * A new helper is built for each request, so getPermissions is read with the current poition.
	 */
	private void newPermission() {
		mPermissionHelper = new PermissionHelper(act, this);
		mPermissionHelper.requestPermissions();
	}

	@Override
	public int getPermissionsRequestCode() {
//设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
		return 10000;
	}

	@Override
	public String[] getPermissions() {
		// poition 0 (album) asks for camera and storage, and any other value asks for camera only.
		if (poition == 0) {
			return mPermissions2;
		} else {
			return mPermissions;
		}
	}

	@Override
	public void requestPermissionsSuccess() {
		// Opens whichever picker was chosen before the permission prompt.
		if (poition == 0) {
			setPictureSelector1();
		} else {
			setCamera1();
		}
	}

	@Override
	public void requestPermissionsFail() {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// PermissionHelper gets the first chance at the result, and only unhandled results reach
		// the superclass.
		if (mPermissionHelper != null && mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			//权限请求结果，并已经处理了该回调
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
