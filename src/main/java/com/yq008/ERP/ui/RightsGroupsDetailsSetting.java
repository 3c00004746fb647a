/*
 * Shows and saves the settings of one category: the name, type flags, sort order, short name,
 * default flag, a linked sort type and an icon. intview seeds every field from static AllSanpDate
 * values and keeps an "old" copy of most of them. Text watchers and click handlers then update the
 * working values and turn the confirm button on or off through setissure_tv. When the category's
 * sort_grand_id is "0", getSortList loads the choices for the sort-type popup. Confirm posts
 * SystemParamSortEdit; on success it writes the values back to AllSanpDate and returns to
 * RightsGroupsDetails.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	权限组详情->设置
 */
public class RightsGroupsDetailsSetting extends AbActivity1ShowSoftInputFromWindow implements
		View.OnClickListener {
	
	private LinearLayout sure, back;
	private TextView sure_tv, tv1, tv_CompanyAttribute_name;
	private RadioButton btn1, btn2, btn3, btn4;
	private LinearLayout ll_CheckBox1, ll_CheckBox2, ll_CheckBox3,ll_bottom;
	private CheckBox CheckBox1, CheckBox2, CheckBox3;
	private RelativeLayout rl_3;
	/**
	 * Photo-source popup built by showPop; closePopupWindow dismisses it and sets it back to null,
	 * so each showPop call builds a fresh one.
	 */
	private PopupWindow pop;
	/**
	 * Receives the bitmap decoded from the first picked image in onActivityResult; nothing else in
	 * this class reads it.
	 */
	Bitmap bitmapimg = null;
	private ClearWriteEditText edt, et2, et3, et4, et5;
	
	/**
	 * Working values sent by SpSortEdit. The flag fields hold "0" or "1". sort_type starts as a
	 * sort name and is replaced by the matching id once the sort list is loaded.
	 */
	private String class_type = "", relation_only_one = "", sort_type = "",
			is_sort = "", is_attribute = "", sort_value = "",sort_name_jc ="",is_default ="",sort_order="";
	/**
	 * Snapshot taken in intview. The click handlers compare a working value with its snapshot to
	 * decide whether the confirm button should be active. No snapshot is kept for sort_value.
	 */
	private String oldclass_type = "", oldrelation_only_one = "",
			oldsort_type = "", oldis_sort = "", oldis_attribute = "", oldsort_name_jc = "",oldis_default ="",oldsort_order="";
	/**
	 * Entries for the sort-type popup. It stays null until getSortList succeeds, and ShowPopu
	 * rebuilds it after each pick.
	 */
	private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null;
	/**
	 * Raw rows from SystemParamList. Each row is read for its "sort_name" and "id" keys.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();
	/**
	 * Gate for the confirm action. It reflects only the most recent edit, so changing one value
	 * and then restoring another value to its snapshot turns it off again.
	 */
	boolean issure_tv = false;
	private BottomListview2 popuwindow;
	/**
	 * Gallery file number of the chosen icon. While it is empty, SpSortEdit leaves the
	 * sort_icon_label parameter out.
	 */
	private String sort_icon_label="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The URL config is set up before the layout is inflated. intview runs last because its
		// findViewById calls need the inflated layout.
		setConfigUrlURLApi();
		setContentView(R.layout.categorysetting);
		ActivityScreenAdaptation();
		intview();
	}

	/**
	 * One-item lists backing the two picture grids. selectListzeo holds the icon returned from
	 * SystemGallery.
	 */
	public List<LocalMedia> selectListzeo = new ArrayList<>();
	public List<LocalMedia> selectListone = new ArrayList<>();
	public CommodityDetailsPictureAdapter adapterzeo;
	public CommodityDetailsPictureAdapter adapterone;
	private RecyclerView recycler0, recycler1, recycler2;

	FullyGridLayoutManager manager0;
	FullyGridLayoutManager manager1;
	FullyGridLayoutManager manager2;

	/**
	 * Wires a picture grid to its adapter, with one column and at most num items. The new layout
	 * manager is assigned only to the parameter, so the caller's manager field is left unchanged.
	 */
	private void set_recycler(RecyclerView recycler, FullyGridLayoutManager manager, final List<LocalMedia> selectList,
							  final CommodityDetailsPictureAdapter adapter, int num,  final int type) {
		manager = new FullyGridLayoutManager(act, 1, GridLayoutManager.VERTICAL, false);
		recycler.setLayoutManager(manager);
		adapter.setList(selectList);
		adapter.setSelectMax(num);
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// Items are opened only when the list is non-empty, and only media type 1 leads to
				// a preview; any other type is ignored.
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					String pictureType = media.getPictureType();
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							PictureSelector.create(act).externalPicturePreview(position,selectList);
							break;
					}
				}
			}
		});
	}

	/**
	 * Loads the current values from AllSanpDate, snapshots them, binds the views, and then
	 * attaches the listeners. The order matters: text set before a watcher is attached does not
	 * fire that watcher.
	 */
	private void intview() {
		class_type = AllSanpDate.Categoriesclass_type;
		relation_only_one = AllSanpDate.Categoriesrelation_only_one;
		sort_type = AllSanpDate.Categoriessort_type;
		is_sort = AllSanpDate.Categoriesis_sort;
		is_attribute = AllSanpDate.Categoriesis_attribute;

		sort_name_jc = AllSanpDate.sort_name_jc;
		is_default = AllSanpDate.is_default;
		sort_order = AllSanpDate.sort_order;
		sort_value = AllSanpDate.sort_value;
		// The snapshot is taken here, before getSortList can swap sort_type from a name to an id.
		// oldsort_type therefore keeps the name.
		oldclass_type = class_type;
		oldrelation_only_one = relation_only_one;
		oldsort_type = sort_type;
		oldis_sort = is_sort;
		oldis_attribute = is_attribute;
		oldsort_name_jc = sort_name_jc;
		oldis_default = is_default;
		oldsort_order = sort_order;

		recycler0 = (RecyclerView) findViewById(R.id.recycler0);
		// recycler0 opens the system gallery through onAddPicClickListener0, while recycler1 opens
		// the photo popup through onAddPicClickListener1. Each grid allows one picture.
		adapterzeo = new CommodityDetailsPictureAdapter(act, onAddPicClickListener0);
		set_recycler(recycler0, manager0, selectListzeo, adapterzeo, 1, 1);

		recycler1 = (RecyclerView) findViewById(R.id.recycler1);
		adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
		set_recycler(recycler1, manager1, selectListone, adapterone, 1, 1);

		ll_CheckBox3 = (LinearLayout) findViewById(R.id.ll_CheckBox3);
		ll_CheckBox3.setOnClickListener(this);
		et4 = (ClearWriteEditText) findViewById(R.id.et4);
		et5 = (ClearWriteEditText) findViewById(R.id.et5);
		CheckBox3 = (CheckBox) findViewById(R.id.CheckBox3);
		// Only "0" leaves the box unchecked; any other value, including an empty string, checks
		// it.
		if (is_default.equals("0")) {
			CheckBox3.setChecked(false);
		} else {
			CheckBox3.setChecked(true);
		}

		// et4's watcher is attached further down, so filling the text here does not run it.
		et4.setText(oldsort_order);

		sure_tv = (TextView) findViewById(R.id.sure_tv);

		ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
		ll_CheckBox2.setOnClickListener(this);

		ll_CheckBox1 = (LinearLayout) findViewById(R.id.ll_CheckBox1);
		ll_CheckBox1.setOnClickListener(this);
		tv_CompanyAttribute_name = (TextView) findViewById(R.id.tv_CompanyAttribute_name);

		rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
		rl_3.setOnClickListener(this);
		btn1 = (RadioButton) findViewById(R.id.btn1);
		btn1.setOnClickListener(this);
		btn2 = (RadioButton) findViewById(R.id.btn2);
		btn2.setOnClickListener(this);
		btn3 = (RadioButton) findViewById(R.id.btn3);
		btn3.setOnClickListener(this);
		btn4 = (RadioButton) findViewById(R.id.btn4);
		btn4.setOnClickListener(this);
		CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1);
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);

		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setText(AllSanpDate.AddVehicleTypeClassificationname);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		sure = (LinearLayout) findViewById(R.id.sure);
		sure.setOnClickListener(this);

		edt = (ClearWriteEditText) findViewById(R.id.et1);
		et2 = (ClearWriteEditText) findViewById(R.id.et2);
		et3 = (ClearWriteEditText) findViewById(R.id.et3);
		// An empty sort_value shows a hint instead of text. Either way et3's watcher is not
		// attached yet, so this does not enable confirm.
		if (sort_value.equals("")){
			et3.setHint("请输入sort_value");
		}else {
			et3.setText(sort_value);
		}

		// The name field starts blank, with the current name as its hint. The edited-name holder
		// is seeded with that name, so saving without typing sends the unchanged name.
		edt.setHint(AllSanpDate.AddVehicleTypeClassificationname);
		AllSanpDate.AddVehicleTypeClassificationnameEit = AllSanpDate.AddVehicleTypeClassificationname;
		edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
					int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				AllSanpDate.AddVehicleTypeClassificationnameEit = editable
						.toString();
				// Any non-empty name enables confirm, even one equal to the original. Clearing the
				// field disables it.
				if (AllSanpDate.AddVehicleTypeClassificationnameEit.length() > 0) {
					setissure_tv(true);
				} else {
					setissure_tv(false);
				}
			}
		});

		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing here updates sort_type but leaves the confirm state as it is.
				sort_type = s.toString();
			}
		});

		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Like the name field, any non-empty value enables confirm and an empty one
				// disables it.
				sort_value = s.toString();
				if (sort_value.length() > 0) {
					setissure_tv(true);
				} else {
					setissure_tv(false);
				}
			}
		});

		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// sort_order changes do not touch the confirm state.
				sort_order = s.toString();
			}
		});

		et5.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// sort_name_jc changes do not touch the confirm state.
				sort_name_jc = s.toString();
			}
		});

		// The GO action hides the keyboard. Returning false lets the framework carry on with its
		// default handling.
		et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_GO){
					// 隐藏软键盘
					SystemUtil.getInstance().hideSoftInput(act, et4);
				}
				return false;
			}
		});
		et5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_GO){
					// 隐藏软键盘
					SystemUtil.getInstance().hideSoftInput(act, et5);
				}
				return false;
			}
		});

		edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_GO){
					// 隐藏软键盘
					SystemUtil.getInstance().hideSoftInput(act, edt);
				}
				return false;
			}
		});
		et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_GO){
					// 隐藏软键盘
					SystemUtil.getInstance().hideSoftInput(act, et2);
				}
				return false;
			}
		});
		et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_GO){
					// 隐藏软键盘
					SystemUtil.getInstance().hideSoftInput(act, et3);
				}
				return false;
			}
		});
		// The extra settings are shown only when sort_grand_id is "0"; otherwise the bottom
		// section is hidden and the sort list is never requested.
		if (AllSanpDate.AddVehicleTypeClassificationsort_grand_id.equals("0")) {
			ll_bottom.setVisibility(View.VISIBLE);
			// class_type "0" checks btn2 and any other value checks btn1. relation_only_one "0"
			// checks btn3 and any other value checks btn4.
			if (class_type.equals("0")) {
				btn1.setChecked(false);
				btn2.setChecked(true);
			} else {
				btn1.setChecked(true);
				btn2.setChecked(false);
			}
			if (relation_only_one.equals("0")) {
				btn3.setChecked(true);
				btn4.setChecked(false);
			} else {
				btn3.setChecked(false);
				btn4.setChecked(true);
			}
			if (is_sort.equals("0")) {
				CheckBox1.setChecked(false);
			} else {
				CheckBox1.setChecked(true);
			}
			if (is_attribute.equals("0")) {
				CheckBox2.setChecked(false);
			} else {
				CheckBox2.setChecked(true);
			}
			// The label shows sort_type as loaded, which is a name at this point. getSortList
			// later matches it against sort_name and swaps in the id.
			tv_CompanyAttribute_name.setText(sort_type);
			getSortList();
		} else {
			ll_bottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the confirm gate and colours the confirm text to match: orange when active, grey when
	 * not.
	 */
	private void setissure_tv(boolean is) {
		if (is) {
			issure_tv = true;
			sure_tv.setTextColor(act.getResources().getColor(R.color.Orange));
		} else {
			issure_tv = false;
			sure_tv.setTextColor(act.getResources().getColor(R.color.gray999999));
		}
	}

	/**
	 * Only the back key is consumed and routed to back(). Every other key returns false, so the
	 * system still handles it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: // 返回键
				flag = true;
				back();
				break;
			case KeyEvent.KEYCODE_MENU: // 菜单键
				break;
			case KeyEvent.KEYCODE_HOME: // 系统桌面键
				break;
			case KeyEvent.KEYCODE_SEARCH: // 搜索键
				break;
		}
		return flag;
	}

	/**
	 * Clears the edited name before leaving, so the next opening starts from the saved name.
	 */
	private void back() {
		AllSanpDate.AddVehicleTypeClassificationnameEit = "";
		openActivityandfinish(RightsGroupsDetails.class,"RightsGroupsDetails");
	}

	@Override
	public void onClick(View v) {
		// Each branch is guarded by ButtonUtils.isFastDoubleClick keyed on the view id, so a rapid
		// second tap on the same control is ignored.
		switch (v.getId()) {
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back();
				}
				break;
			case R.id.img:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					showPop();
				}
				break;
			case R.id.sure:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// A confirm press does nothing unless the last edit left the gate on.
					if (issure_tv) {
						SpSortEdit();
					}
				}
				break;
			// Example: with oldclass_type "0", tapping btn1 sets "1", which differs, so confirm
			// turns on. Tapping btn2 then sets "0", which matches the snapshot, so confirm turns
			// off.
			case R.id.btn1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					class_type = "1";
					if (class_type.equals(oldclass_type)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
			case R.id.btn2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					class_type = "0";
					if (class_type.equals(oldclass_type)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
			case R.id.btn3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					relation_only_one = "0";
					if (relation_only_one.equals(oldrelation_only_one)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
			case R.id.btn4:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					relation_only_one = "1";
					if (relation_only_one.equals(oldrelation_only_one)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
			case R.id.rl_3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					SystemUtil.getInstance().hideSoftInput(act, edt);
					ShowPopu();
				}
				break;
			case R.id.ll_CheckBox1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The click lands on the row layout, so the checkbox is toggled by hand and
					// the flag is set to match.
					if (CheckBox1.isChecked()) {
						CheckBox1.setChecked(false);
						is_sort = "0";
					} else {
						CheckBox1.setChecked(true);
						is_sort = "1";
					}
					if (is_sort.equals(oldis_sort)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
			case R.id.ll_CheckBox2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (CheckBox2.isChecked()) {
						CheckBox2.setChecked(false);
						is_attribute = "0";
					} else {
						CheckBox2.setChecked(true);
						is_attribute = "1";
					}
					if (is_attribute.equals(oldis_attribute)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
			case R.id.ll_CheckBox3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (CheckBox3.isChecked()) {
						CheckBox3.setChecked(false);
						is_default = "0";
					} else {
						CheckBox3.setChecked(true);
						is_default = "1";
					}
					if (is_default.equals(oldis_default)) {
						setissure_tv(false);
					} else {
						setissure_tv(true);
					}
				}
				break;
		}
	}

	// 处理要显示的数据
	private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata() {
		// Builds one popup entry per sort row, checking the row whose sort_name equals sort_type
		// and replacing sort_type with that row's id. Example: with sort_type "Color" and rows
		// {Color, 5} and {Size, 6}, Color is checked and sort_type becomes "5". Rows after the
		// match are then compared against "5".
		LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = new LinkedList<OnlyListCheckBox>();
		for (int i = 0; i < hashMaps.size(); i++) {
			if (sort_type.equals(hashMaps.get(i).get("sort_name"))) {
				boolean isCheck = true;
				String name = hashMaps.get(i).get("sort_name").toString();
				String id = hashMaps.get(i).get("id").toString();
				sort_type = id;
				OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
				mOnlyListCheckBoxdata.add(item);
			} else {
				boolean isCheck = false;
				String name = hashMaps.get(i).get("sort_name").toString();
				String id = hashMaps.get(i).get("id").toString();
				OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
				mOnlyListCheckBoxdata.add(item);
			}
		}
		return mOnlyListCheckBoxdata;
	}

	private void getSortList() {
		// Requests the sort list under the current category id for the active company, with
		// is_power set to "1".
		Map<String, String> pas = initParams("SystemParamList");
		pas.put("sort_up_id", AllSanpDate.CategoriesID);
		pas.put("company_id", Company.company_id);
		pas.put("is_power", "1");
		pas.put("func_value_field", AllSanpDate.func_value_field);
		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// When Retstatus reports true, the response goes to Retstatustrue;
							// otherwise the status inside retvalue selects the branch.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj
										.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									JSONArray data = retvalue.getJSONArray("data");
									// fastjson turns each element of data into a HashMap. The
									// popup entries are then rebuilt, which also converts
									// sort_type to an id.
									hashMaps = JSON.parseArray(data.toString(), HashMap.class);
									mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata();
								} else if (retvalue.getInt("status") == 0) {
									if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
										BToast.showText(act, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									// Status 0 empties both the popup entries and the raw rows, so
									// the popup opens with no choices.
									if (mOnlyListCheckBoxdata != null) {
										mOnlyListCheckBoxdata.clear();
									}
									hashMaps = new ArrayList<HashMap>();
								} else {
									if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
										BToast.showText(act, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									// Any status other than 0 or 1 shows the message, if there is
									// one, and calls ForcedExit.
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	// 弹出PopuWindow
	private void ShowPopu() {
		// Passes the current entries, which are still null if getSortList has not succeeded.
		popuwindow = new BottomListview2(act, mOnlyListCheckBoxdata,
				"EditCompanyInformation");
		// 设置显示的位置
		popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置点击事件的监听器
		popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
			@Override
			public void onPopupWindowItemClick(int position) {
				// The picked entry's id becomes sort_type and its name the label. The list is then
				// rebuilt so that only that id is checked.
				sort_type = mOnlyListCheckBoxdata.get(position).getId();
				tv_CompanyAttribute_name.setText(mOnlyListCheckBoxdata.get(position).getName());
				mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata_();
				// The name is compared with oldsort_type, which holds the originally loaded name.
				// Picking the original sort therefore turns confirm off.
				if (mOnlyListCheckBoxdata.get(position).getName().equals(oldsort_type)) {
					setissure_tv(false);
				} else {
					setissure_tv(true);
				}
			}
		});
	}

	// 处理要显示的数据
	private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata_() {
		// Copies the current entries, checking only the one whose id equals sort_type. Unlike
		// getmOnlyListCheckBoxdata, it leaves sort_type unchanged.
		LinkedList<OnlyListCheckBox> list = new LinkedList<OnlyListCheckBox>();
		for (int i = 0; i < mOnlyListCheckBoxdata.size(); i++) {
			if (sort_type.equals(mOnlyListCheckBoxdata.get(i).getId())) {
				boolean isCheck = true;
				String name = mOnlyListCheckBoxdata.get(i).getName().toString();
				String id = mOnlyListCheckBoxdata.get(i).getId().toString();
				OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
				list.add(item);
			} else {
				boolean isCheck = false;
				String name = mOnlyListCheckBoxdata.get(i).getName().toString();
				String id = mOnlyListCheckBoxdata.get(i).getId().toString();
				OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
				list.add(item);
			}
		}
		return list;
	}

	// 编辑分类
	private void SpSortEdit() {
		// class_type is put twice; the later put replaces the earlier one, so the working
		// class_type from the radio buttons is what gets sent.
		Map<String, String> pas = initParams("SystemParamSortEdit");
		pas.put("sort_id", AllSanpDate.AddVehicleTypeClassificationid);
		pas.put("sort_name", AllSanpDate.AddVehicleTypeClassificationnameEit);
		pas.put("class_type", AllSanpDate.CategorySettingclass_type);
		pas.put("company_id", Company.company_id);
		pas.put("class_type", class_type);
		pas.put("relation_only_one", relation_only_one);
		pas.put("sort_type", sort_type);
		pas.put("is_sort", is_sort);
		pas.put("is_attribute", is_attribute);
		pas.put("sort_value", sort_value);

		pas.put("is_default", is_default);
		pas.put("sort_name_jc", sort_name_jc);
		pas.put("sort_order", sort_order);
		// An icon is sent only after one has been chosen from the gallery in this session.
		if (!sort_icon_label.equals("")) {
			pas.put("sort_icon_label", sort_icon_label);
		}

		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj
										.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									// Saves the edited values back to AllSanpDate so that the next
									// screen shows them. The sort type is stored as the label
									// text, a name, which is the form intview expects to load.
									AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.AddVehicleTypeClassificationnameEit;
									AllSanpDate.Categoriesclass_type = class_type;
									AllSanpDate.Categoriesrelation_only_one = relation_only_one;
									AllSanpDate.Categoriessort_type = tv_CompanyAttribute_name.getText().toString();
									AllSanpDate.Categoriesis_sort = is_sort;
									AllSanpDate.Categoriesis_attribute = is_attribute;
									AllSanpDate.sort_value=sort_value;

									BToast.showText(act, retvalue.getString("msg"),
											AllSanpDate.BToastTime, "yes");
									// Leaving through back() also clears the edited-name holder.
									back();
								} else if (retvalue.getInt("status") == 0) {
									BToast.showText(act, retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								}else {
									if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
										BToast.showText(act, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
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
	 * Records which picker was opened so the gallery result can be routed: 100 means the photo
	 * popup and 300 means the icon gallery. Only 300 acts on a result.
	 */
	private int ImgCode = 0;

	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 100;
			// Opening the popup for the second grid sets the gallery style to "702" before showing
			// it.
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "702";
			showPop();
		}
	};

	//排序图标
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 300;
			// Tells SystemGallery which file type to list, then opens it. Its return under result
			// code 20 is handled in onActivityResult.
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
			AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
			Intent i1 = new Intent(act,SystemGallery.class);
			startActivityForResult(i1,100);
		}
	};

	/**
	 * 显示PopupWindow 系统图库/拍照
	 */
	private void showPop() {
		// Dims the activity window to half opacity while the popup is shown; the dismiss listener
		// restores full opacity.
		View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
		TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
		TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
		TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
		pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// A background drawable is set together with outside touch, so that touching outside the
		// popup dismisses it.
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		pop.setAnimationStyle(R.style.pickerview_dialogAnim);
		pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.tv_album:
						setPictureSelector1();
						break;
					case R.id.tv_camera:
						setCamera1();
						break;
				}
				// Every button, including cancel, closes the popup after its action.
				closePopupWindow();
			}
		};
		mAlbum.setOnClickListener(clickListener);
		mCamera.setOnClickListener(clickListener);
		mCancel.setOnClickListener(clickListener);


	}

	/**
	 * 关闭pop
	 */
	public void closePopupWindow() {
		// Safe to call more than once; after the first dismiss, pop is null and later calls do
		// nothing.
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop = null;
		}
	}

	/**
	 * 系统图库
	 */
	private void setPictureSelector1() {
		// Opens the image gallery for exactly one picture. The result returns under
		// PictureConfig.CHOOSE_REQUEST.
		PictureSelector.create(act)
				.openGallery(PictureMimeType.ofImage())// 图片
				.maxSelectNum(1)// 最大图片选择数量int
				.minSelectNum(1)// 最小选择数量int
				.imageSpanCount(4)// 每行显示个数int
				.selectionMode(2)// 选择模式
				.previewImage(true)// 是否可预览图片true or false
				.compressGrade(3)// 压缩档次
				.isCamera(true)// 是否显示拍照按钮true or false
				.isZoomAnim(true)// 图片列表点击 缩放效果
				.glideOverride(160, 160)// int glide 加载宽高
				.withAspectRatio(1, 1)// int 裁剪比例
				.cropCompressQuality(90)// 裁剪压缩质量 int
				.compressMaxKB(4)//压缩最大值kb int
				.compressWH(4, 4)// 压缩宽高比 int
				.rotateEnabled(false) // 裁剪是否可旋转图片true or false
				.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
	}

	/**
	 * 拍照
	 */
	private void setCamera1() {
		// Takes one photo with a 5:4 crop ratio. The result returns under the same request code as
		// the gallery.
		PictureSelector.create(act)
				.openCamera(PictureMimeType.ofImage())// 单独拍照
				.glideOverride(160, 160)// int glide 加载宽高
				.withAspectRatio(5, 4)// int 裁剪比例
				.cropCompressQuality(90)// 裁剪压缩质量 int
				.compressMaxKB(4)//压缩最大值kb int
				.compressWH(4, 4)// 压缩宽高比 int
				.rotateEnabled(false) // 裁剪是否可旋转图片true or false
				.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 结果回调
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					// 图片选择结果回调
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					RequestOptions mRequestOptions = new RequestOptions().override(250, 250).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
					String path = images.get(0).getPath();
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					bitmapimg=bitmap;

					break;

			}
		}else if (resultCode == 20) {

			// Only ImgCode 300, the icon gallery, acts on this result.
			if (ImgCode == 100) {
			}else if (ImgCode == 200){
			}else if (ImgCode == 300){
				//返回分类图标
				LocalMedia localMedia = new LocalMedia();
				// Builds a single entry from the gallery's picture URL. Clearing the list first
				// keeps the icon grid at one item.
				localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
				localMedia.setPictureType("selectListzeo");
				selectListzeo.clear();
				selectListzeo.add(localMedia);
				for (int i = 0; i < selectListzeo.size(); i++) {
					String pictureType = "selectListzeo";
					selectListzeo.get(i).setPictureType(pictureType);
				}
				adapterzeo.setList(selectListzeo);
				adapterzeo.notifyDataSetChanged();
				// Stores the gallery file number for SpSortEdit and enables confirm, even if the
				// same icon was chosen again.
				sort_icon_label=AllSanpDate.SystemGalleryfile_no;
				setissure_tv(true);
			}else if (ImgCode == 0) {
			}
		}
	}

	/**
	 * Created with the no-argument constructor, so it runs on the thread that creates the
	 * activity; message 1 currently triggers no action.
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
			}
			super.handleMessage(msg);
		};
	};

}
