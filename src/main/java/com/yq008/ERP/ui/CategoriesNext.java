/*
 * Collects a new category's name, an optional sort value, two radio choices and two checkbox
 * flags, plus a version picked from a server list, and posts them all as a SortAdd request. Each
 * widget's listener writes into a String field, so the request reads only those fields and never
 * the views. Tapping rl_3 fetches the version list with SortList, turns the returned maps into
 * unchecked list items and posts to handler1, which opens the bottom popup. Picking a row there
 * sets sort_type. A global layout listener hides the bottom submit bar while the soft keyboard is
 * up, and both back and a successful add return to Categories.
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

// 添加分类 下一步
public class CategoriesNext extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
	/**
	 * Trimmed text of et, kept current by its TextWatcher; an empty value blocks submission, and
	 * the toast for it reuses et's hint text.
	 */
	private String mdata = "";

	LinearLayout back, bottom;
	private EditText et, et2;
	private RadioButton btn1, btn2;

	private RadioButton btn3, btn4;
	LinearLayout ll_CheckBox1, ll_CheckBox2;
	private CheckBox CheckBox1, CheckBox2;
	private TextView tv_CompanyAttribute_name;
	private RelativeLayout rl_3;
	/**
	 * Request flags held as strings. class_type and relation_only_one start at the values btn1 and
	 * btn3 write, and sort_type stays empty until a popup row is chosen, which is exactly what the
	 * submit check tests.
	 */
	private String class_type = "1", relation_only_one = "0", sort_type = "";
	/**
	 * Each flips between "0" and "1" together with its CheckBox whenever a tap on its row is
	 * accepted.
	 */
	private String is_sort = "0", is_attribute = "0";
	/**
	 * Trimmed text of et2; it is sent as is, even when empty, because submission checks only the
	 * name and the version.
	 */
	private String sort_value = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categoriesnext);
        ActivityScreenAdaptation();

		initView();
	}

	private void Back() {
		openActivityandfinish(Categories.class, "Categories");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returns = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back();
			returns = true;
		}

		return returns;
	}

	private void initView() {

		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		et = (EditText) findViewById(R.id.et);
		et2 = (EditText) findViewById(R.id.et2);
		et.setHint(AllSanpDate.AddVehicleTypeClassificationnameEitShow);
		// The keyboard is requested on et at start; the listener added next keeps the bottom bar
		// hidden for as long as the keyboard stays open.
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

		ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
		ll_CheckBox1 = (LinearLayout) findViewById(R.id.ll_CheckBox1);
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);
		CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1);

		ll_CheckBox2.setOnClickListener(this);
		ll_CheckBox1.setOnClickListener(this);
		rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
		rl_3.setOnClickListener(this);

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				mdata = s.toString().trim();
			}
		});

		et2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				sort_value = s.toString().trim();
			}
		});

		// Returning false leaves the IME action to its default handling after the keyboard is
		// hidden on IME_ACTION_GO.
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et);
				}
				return false;
			}
		});
		et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et2);
				}
				return false;
			}
		});

	}


	@Override
	public void onClick(View v) {
		// Every branch first asks ButtonUtils.isFastDoubleClick, keyed by the view id, and a tap
		// it flags is ignored rather than applied a second time.
		switch (v.getId()) {
			case R.id.back:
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
			case R.id.bottom:
			    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				    // The two checks are independent: with both name and version missing, two
				    // toasts are shown one after the other, and the request goes out only when
				    // both are set.
				    if (mdata.equals("")) {//分类名称
					    BToast.showText(act,
							    AllSanpDate.AddVehicleTypeClassificationnameEitShow,
							    AllSanpDate.BToastTime, "no");
				    }
				    if (sort_type.equals("")) {//分类版本
					    BToast.showText(act,
							    "请选择版本",
							    AllSanpDate.BToastTime, "no");
				    }
				    if (!mdata.equals("") && !sort_type.equals("")) {
					    SystemUtil.getInstance().hideSoftInput(act, et);
					    SortAdd();
				    }
			    }
				break;
			case R.id.ll_CheckBox1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The row click drives the checkbox state, and is_sort follows it: checked
					// means "1", unchecked means "0".
					if (CheckBox1.isChecked()) {
						CheckBox1.setChecked(false);
						is_sort = "0";
					} else {
						CheckBox1.setChecked(true);
						is_sort = "1";
					}
					break;
				}
				// 点击被忽略时继续执行下一个分支
			case R.id.ll_CheckBox2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (CheckBox2.isChecked()) {
						CheckBox2.setChecked(false);
						is_attribute = "0";
					} else {
						CheckBox2.setChecked(true);
						is_attribute = "1";
					}
					break;
				}
				// 点击被忽略时继续执行下一个分支
			case R.id.rl_3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Hides the keyboard and then requests the version list; the popup appears
					// only once the response reaches handler1.
					SystemUtil.getInstance().hideSoftInput(act, et);
					getSortList();
				}
				break;
		}
	}

	/**
	 * Items shown in the version popup. It stays null until the first SortList response, and both
	 * response branches assign it before handler1 calls ShowPopu.
	 */
	private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null;

	/**
	 * Maps each parsed row of hashMaps to an unchecked OnlyListCheckBox, with sort_name as the
	 * label and id as the value, keeping server order; toString is called on both keys, so every
	 * row is expected to carry them.
	 */
	private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata() {
		LinkedList<OnlyListCheckBox> datas = new LinkedList<OnlyListCheckBox>();

		for (int i = 0; i < hashMaps.size(); i++) {
			boolean check = false;
			String name = hashMaps.get(i).get("sort_name").toString();
			String id = hashMaps.get(i).get("id").toString();
			OnlyListCheckBox m = new OnlyListCheckBox(name, check, id);
			datas.add(m);

		}

		return datas;
	}

	/**
	 * Last seen keyboard state, so the bottom bar's visibility changes only on a transition and
	 * not on every layout pass.
	 */
	Boolean isHide = true;

	private void addSoftInputListener() {

		final View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// 获取当前窗口实际的可见区域

						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);
						int displayHight = rect.bottom - rect.top;
						// Example: a decor height of 1920 gives a threshold of (1920/3)*2 = 1280,
						// so a visible frame of 1800 counts as keyboard hidden and one of 1000 as
						// shown; the division floors before doubling, so a height of 1000 gives
						// 333*2 = 666.
						int hight = decorView.getHeight();

						// 可见区域高于窗口三分之二时视为键盘已收起
						if (displayHight > (hight / 3) * 2) {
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

	private BottomListview2 popuwindow;

	/**
	 * When versions exist, opens BottomListview2 at the bottom of ll_main, and a pick copies that
	 * row's id into sort_type and its name into the label. An empty list, such as after a failed
	 * SortList, shows the no-version toast instead.
	 */
	private void ShowPopu() {
		if (mOnlyListCheckBoxdata.size() > 0) {

			popuwindow = new BottomListview2(
					act,
					mOnlyListCheckBoxdata,
					"EditCompanyInformation");
			popuwindow.showAtLocation(
					(View) act.findViewById(R.id.ll_main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

				@Override
				public void onPopupWindowItemClick(int position) {
					sort_type = (mOnlyListCheckBoxdata.get(position).getId());
					tv_CompanyAttribute_name
							.setText(mOnlyListCheckBoxdata.get(position)
									.getName());
				}
			});

		} else {
			BToast.showText(act, "暂无版本可供选择！", AllSanpDate.BToastTime, "no");
		}
	}
	/**
	 * Raw rows from the last SortList response; each call replaces them rather than merging.
	 */
	List<HashMap> hashMaps = new ArrayList<>();
	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the activity;
	 * message 1 runs ShowPopu there, and other codes do nothing.
	 */
	Handler handler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1){
			    ShowPopu();
			}
			super.handleMessage(msg);
		}
	};
	private void getSortList() {
		// Asks for the children of AllSanpDate.CategoriesID within the current company. On status
		// 1 the data array is parsed into maps with fastjson and converted to popup items; on
		// status 0 the server message is shown and the list emptied; both paths then post message
		// 1. When Retstatus reports true, the response goes to Retstatustrue and retvalue is never
		// read.
		Map<String, String> pas = initParams("SortList");
		pas.put("sort_up_id", AllSanpDate.CategoriesID);
		pas.put("company_id", Company.company_id);
		pas.put("is_power", "1");

		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {

					@Override
					public void onSucceed(int what, JSONObject jObj) {
						JSONObject retvalue;
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								retvalue = jObj.getJSONObject("retvalue");
								// 1=成功success
								if (retvalue.getInt("status") == 1) {
									JSONArray data = retvalue.getJSONArray("data");
							    	hashMaps = JSON.parseArray(data.toString(), HashMap.class);

									mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata();
									handler1.sendEmptyMessage(1);
								} else if (retvalue.getInt("status") == 0) {// 0=失败failed
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
											.equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									if (mOnlyListCheckBoxdata == null) {
										mOnlyListCheckBoxdata = new LinkedList<OnlyListCheckBox>();
									}
									mOnlyListCheckBoxdata.clear();
									hashMaps = new ArrayList<>();
									handler1.sendEmptyMessage(1);
								} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {// 强制退出登陆
									// 提示msg =>弹出登陆页面
									if (retvalue.getString("msg") != null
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
							e.printStackTrace();
						}

					}

				});
	}

	private void SortAdd() {
		// Builds the request entirely from the fields the listeners filled; sort_up_id is sent as
		// a fixed "0" here, unlike the CategoriesID used when listing versions.
		Map<String, String> pas = initParams("SortAdd");
		pas.put("sort_up_id", "0");
		pas.put("sort_name", mdata);
		pas.put("company_id", Company.company_id);
		pas.put("class_type", class_type);
		pas.put("relation_only_one", relation_only_one);
		pas.put("sort_type", sort_type);
		pas.put("is_sort", is_sort);
		pas.put("is_attribute", is_attribute);
		pas.put("sort_value", sort_value);

		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {

					@Override
					public void onSucceed(int what, JSONObject jObj) {
						JSONObject retvalue;
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								retvalue = jObj.getJSONObject("retvalue");
								// 1=成功success
								if (retvalue.getInt("status") == 1) {
									// On status 1 the screen returns to Categories before the
									// server message is shown.
									Back();
									BToast.showText(act,
											retvalue.getString("msg"),
											AllSanpDate.BToastTime, "yes");

								} else if (retvalue.getInt("status") == 0) {// 0=失败failed
									BToast.showText(act,
											retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {// 强制退出登陆
									// 提示msg =>弹出登陆页面
									if (retvalue.getString("msg") != null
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
							e.printStackTrace();
						}

					}

				});
	}

}
