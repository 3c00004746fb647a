/*
 * Activity screen for adding a system permission category: it gathers a name, a sort value, two
 * radio choices, two checkbox flags and a version chosen from a bottom popup list, and posts them
 * to the server. Tapping rl_3 runs getSortList, which fetches the version list, parses it into
 * hashMaps and then mOnlyListCheckBoxdata, and posts message 1 so handler1 runs ShowPopu. Picking
 * a popup row sets sort_type. Tapping the save bar sends SortAdd, but only when both mdata and
 * sort_type are non-empty. A global layout listener hides the save bar while the soft keyboard
 * covers the screen.
 */
package com.yq008.ERP.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightsGroupsNext extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {

	LinearLayout back;
	private EditText et;
	private EditText et2;
	LinearLayout bottom;

	private RelativeLayout rl_3;
	private RadioButton btn1;
	private RadioButton btn2;

	private RadioButton btn3;
	private RadioButton btn4;

	/**
	 * Holds the trimmed text of et, kept current by its TextWatcher; an empty value blocks saving.
	 */
	private String mdata = "";
	/**
	 * These form fields are sent exactly as stored, so their initial strings are what the server
	 * gets if the user never touches the matching control.
	 */
	private String class_type = "1";
	private String relation_only_one = "0";
	/**
	 * Stays empty until a popup row is picked; save refuses to run while it is empty.
	 */
	private String sort_type = "";
	private String is_sort = "0";
	private String is_attribute = "0";
	/**
	 * Trimmed text of et2; it is not required, so an empty string can be sent.
	 */
	private String sort_value = "";
	private TextView tv_CompanyAttribute_name;

	LinearLayout ll_CheckBox1,ll_CheckBox2;

	private CheckBox CheckBox1,CheckBox2;

	/**
	 * Built from hashMaps after each successful fetch and indexed by popup position; it stays null
	 * until the first fetch returns.
	 */
	private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null;
	private BottomListview2 popuwindow;
	/**
	 * True while the keyboard is taken as hidden, so the save bar's visibility changes only when
	 * this state flips.
	 */
	Boolean isHide = true;
	/**
	 * Raw rows from the list request; each row needs "sort_name" and "id" keys for
	 * getmOnlyListCheckBoxdata.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();
	/**
	 * Created on the UI thread, so message 1 runs ShowPopu on that thread after the network
	 * callback posts it.
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ShowPopu();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rightsgroupsnext);
		ActivityScreenAdaptation();
		initView();
	}

	/**
	 * 返回
	 */
	private void Back() {
		// Opens RightsGroups and finishes this screen; both the toolbar back and the hardware back
		// key lead here.
		openActivityandfinish(RightsGroups.class, "RightsGroups");
	}

	/**
	 * 物理返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key; every other key returns false without calling super.
		if (keyCode == event.KEYCODE_BACK) {
			Back();
			return true;
		}
		return false;
	}

	/**
	 * 初始化
	 */
	private void initView() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		et = (EditText) findViewById(R.id.et);
		et2 = (EditText) findViewById(R.id.et2);
		et.setHint(AllSanpDate.AddVehicleTypeClassificationnameEitShow);

		// Opens the keyboard on et at start, and the listener registered next then hides the save
		// bar.
		showSoftInputFromWindow(act, et);
		addSoftInputListener();

		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);

		tv_CompanyAttribute_name = (TextView) findViewById(R.id.tv_CompanyAttribute_name);

		btn1 = (RadioButton) findViewById(R.id.btn1);
		btn2 = (RadioButton) findViewById(R.id.btn2);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);

		btn3 = (RadioButton) findViewById(R.id.btn3);
		btn4 = (RadioButton) findViewById(R.id.btn4);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);

		ll_CheckBox1 = (LinearLayout) findViewById(R.id.ll_CheckBox1);
		ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
		CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1);
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);
		ll_CheckBox1.setOnClickListener(this);
		ll_CheckBox2.setOnClickListener(this);

		rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
		rl_3.setOnClickListener(this);

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit overwrites mdata, so the save check always sees the latest trimmed
				// name.
				mdata = s.toString().trim();
			}
		});

		et2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				sort_value = s.toString().trim();
			}
		});

		// Returning false lets the editor's default handling still run after the keyboard is
		// hidden.
		et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				/**判断是否是“GO”键*/
				if (actionId == EditorInfo.IME_ACTION_GO) {
					/**隐藏软件盘*/
					SystemUtil.getInstance().hideSoftInput(act, et2);
				}
				return false;
			}
		});

		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				/**判断是否是“GO”键*/
				if (actionId == EditorInfo.IME_ACTION_GO) {
					/**隐藏软件盘*/
					SystemUtil.getInstance().hideSoftInput(act, et);
				}
				return false;
			}
		});
	}

	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:// 返回
				// ButtonUtils.isFastDoubleClick is keyed by view id, so each control is debounced
				// on its own.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					Back();
				}
				break;
			case R.id.btn1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					class_type = "1";
				}
				break;
			case R.id.btn2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					class_type = "0";
				}
				break;
			case R.id.btn3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					relation_only_one = "0";
				}
				break;
			case R.id.btn4:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					relation_only_one = "1";
				}
				break;
			// Hides the keyboard before loading the version list so the popup is not covered.
			case R.id.rl_3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					/**隐藏软件盘*/
					SystemUtil.getInstance().hideSoftInput(act, et);

					getSortList();
				}
				break;
			case R.id.ll_CheckBox1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The click lands on the row layout, not the checkbox, so the state is flipped
					// by hand and is_sort is set to match, "1" for checked and "0" for unchecked.
					if(CheckBox1.isChecked()){
						CheckBox1.setChecked(false);
						is_sort = "0";
					}else{
						CheckBox1.setChecked(true);
						is_sort = "1";
					}
				}
				break;
			case R.id.ll_CheckBox2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Same manual toggle as the first row, here driving is_attribute.
					if(CheckBox2.isChecked()){
						CheckBox2.setChecked(false);
						is_attribute = "0";
					}else{
						CheckBox2.setChecked(true);
						is_attribute = "1";
					}
				}
				break;
			case R.id.bottom:// 保存
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Each missing field gets its own toast; the request goes out only when both
					// checks pass.
					if (mdata.equals("")) {
						BToast.showText(act, "请输入系统权限名称", AllSanpDate.BToastTime,"no");
					}
					if(sort_type.equals("")){
						BToast.showText(act, "请选择版本", AllSanpDate.BToastTime,"no");
					}
					if (!mdata.equals("") && !sort_type.equals("") ) {
						/**隐藏软件盘*/
						SystemUtil.getInstance().hideSoftInput(act, et);
						/*
                         * 添加系统权限分类
                         */
						SortAdd();
					}
				}
				break;
			default:
				break;
		}

	}


	/**
	 * Wraps each fetched row as an unchecked OnlyListCheckBox in server order, so popup positions
	 * line up with hashMaps indexes.
	 */
	private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata() {
		LinkedList<OnlyListCheckBox> list = new LinkedList<OnlyListCheckBox>();
		for (int i = 0; i < hashMaps.size(); i++) {
			boolean isCheck = false;
			String name = hashMaps.get(i).get("sort_name").toString();
			String id = hashMaps.get(i).get("id").toString();
			OnlyListCheckBox item = new OnlyListCheckBox(name,
					isCheck, id);
			list.add(item);
		}
		return list;
	}

	private void addSoftInputListener() {
		final View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);
						int displayHight = rect.bottom - rect.top;
						int hight = decorView.getHeight();
						// Integer math: with a 1920 px decor height the threshold is 1920/3*2 =
						// 1280. A 1800 px visible frame counts as keyboard closed and shows the
						// bar; a 900 px frame counts as open and hides it.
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

	private void ShowPopu() {
		// An empty list, as set up by the status 0 branch of getSortList, gives a toast instead of
		// a popup.
		if (mOnlyListCheckBoxdata.size() > 0) {
			popuwindow = new BottomListview2(act,
					mOnlyListCheckBoxdata, "EditCompanyInformation");
			popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popuwindow
					.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

						@Override
						public void onPopupWindowItemClick(int position) {
							// The position indexes the same list handed to the popup, so the id
							// and name taken here belong to the tapped row.
							sort_type = mOnlyListCheckBoxdata.get(position).getId();
							tv_CompanyAttribute_name.setText(mOnlyListCheckBoxdata
									.get(position).getName());
						}
					});

		}else{
			BToast.showText(act, "暂无版本可供选择！", AllSanpDate.BToastTime, "no");
		}
	}

	/**
	 *
	 * 		参数/sort_up_id （上一级分类ID）
	 *
	 * 		参数/company_id = 11 （公司ID）
	 *
	 * 		参数/is_power = 1 （1 权限管理 ）
	 */
	private void getSortList() {
		// Asks for the child categories under AllSanpDate.CategoriesID for the current company,
		// limited by is_power "1" to permission management.
		Map<String, String> pas = initParams("SystemParamList");
		pas.put("sort_up_id", AllSanpDate.CategoriesID);
		pas.put("company_id", Company.company_id);
		pas.put("is_power", "1");
		pas.put("func_value_field", AllSanpDate.func_value_field);
		sendJsonObjectPost(
				pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// A true Retstatus result goes to Retstatustrue. Otherwise
							// retvalue.status picks the branch: 1 loads data, 0 means no data, and
							// any other value shows the message and calls ForcedExit.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj
										.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									JSONArray data = retvalue
											.getJSONArray("data");

									// fastjson turns each array element into a HashMap, and these
									// maps replace the previous rows.
									hashMaps = JSON
											.parseArray(data.toString(),
													HashMap.class);

									mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata();
									handler1.sendEmptyMessage(1);
								} else if (retvalue.getInt("status") == 0) {
									if (!(retvalue.getString("msg") == null)
											&& !retvalue.getString("msg")
											.equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									// Resets the list to empty and still posts message 1, so the
									// user sees the no-version toast instead of an old list.
									if (mOnlyListCheckBoxdata == null) {
										mOnlyListCheckBoxdata = new LinkedList<OnlyListCheckBox>();
									} else {
										mOnlyListCheckBoxdata.clear();
									}
									hashMaps = new ArrayList<HashMap>();
									handler1.sendEmptyMessage(1);
								} else {
									if (!(retvalue.getString("msg") == null)
											&& !retvalue.getString("msg")
											.equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							// JSON errors are only printed, so the user gets no popup and no
							// toast.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 *
	 * 系统权限分类添加 参数/sort_up_id = 0 （只传0）
	 *
	 * 参数/sort_name （分类名称）
	 *
	 * 参数/company_id = 11 （公司ID）
	 *
	 * 参数/class_type = 1 （分类类型：1显示为车辆分类，0：为功能分类）
	 *
	 * 参数/relation_only_one = 0 （调度方式：0：多次调度，1：一次调度）
	 *
	 * 参数/sort_type （所选版本ID）
	 *
	 * 参数/is_sort = 0 （是否可排序,0：不可排序,1:可排序）
	 *
	 * 参数/is_attribute = 0 （是否有属性分类：1：表需要属性分类，0：表示不使用属性分类）
	 *
	 * 参数/sort_value = 100 （分类排序值）
	 *
	 */
	private void SortAdd() {
		// sort_up_id is always "0", and every other value comes from the form fields gathered
		// above.
		Map<String, String> pas = initParams("SystemParamSortAdd");
		pas.put("sort_up_id", "0");
		pas.put("sort_name", mdata);
		pas.put("company_id", Company.company_id);
		pas.put("class_type", class_type);
		pas.put("relation_only_one", relation_only_one);
		pas.put("sort_type", sort_type);
		pas.put("is_sort", is_sort);
		pas.put("is_attribute", is_attribute);
		pas.put("sort_value", sort_value);
		sendJsonObjectPost(
				pas,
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
									// On status 1 the screen returns to RightsGroups and then
									// shows the server message as a success toast.
									Back();
									BToast.showText(act,
											retvalue.getString("msg"),
											AllSanpDate.BToastTime, "yes");
								} else if (retvalue.getInt("status") == 0) {
									// On status 0 the server message is shown and the form stays
									// open for another try.
									BToast.showText(act,
											retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								} else {
									if (!(retvalue.getString("msg") == null)
											&& !retvalue.getString("msg")
											.equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							// A malformed reply is only logged, and the screen stays as it is.
							e.printStackTrace();
						}
					}
				});
	}
}
