/*
 * Provides an editing screen where text typed or pasted into a field is combined with choices from
 * four grids and three checkbox rows, then sent to the server as one NewsContectAddEditDel
 * request. intview wires every view. When the static AllSanpDate.QualityInformationSettings2Text
 * is non-empty, intview also preloads the text and most selections from
 * AllSanpDate.QualityInformationSettings2Textitem. Listeners and click handlers write into the
 * string fields, which NewsContectAddEditDel reads when the top bar is tapped. Every exit goes
 * through back, which sets result code 20 with the extra "data": "str" after a status-1 reply, and
 * "" for the back key or back button.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityInformationSettings2Text extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout llbottomone;
	private LinearLayout llbottom;
	private LinearLayout ll_top;
	private LinearLayout back;
	private LinearLayout llbottomtow, llbottom2;
	private LinearLayout llbottomthree, llbottom3;
	private ClearWriteEditText et;
	private RecyclerView recyclerView,recyclerView2,recyclerView3,recyclerView4;
	/**
	 * A single reference is reused for all four grids; each RecyclerView keeps the manager it was
	 * given, so reassigning this field does not affect grids that are already set up.
	 */
	MyGridLayoutManager gridLayoutManager;
	/**
	 * intview replaces these four lists with new ones, so the field initializers only matter if an
	 * item click arrives before intview runs.
	 */
	List<CategoriesData> list=new ArrayList<>();
	List<CategoriesData> list2=new ArrayList<>();
	List<CategoriesData> list3=new ArrayList<>();
	List<CategoriesData> list4=new ArrayList<>();
	/**
	 * Scratch holder reused to build every grid item; each add is preceded by a fresh instance, so
	 * no two list entries share an object.
	 */
	CategoriesData bigItem=new CategoriesData();
	/**
	 * These defaults are what gets posted when nothing is preloaded and the user never touches a
	 * control; font_size "1" and space_length "1" match the ids of the first item in their grids,
	 * which are the items built with isClick true.
	 */
	private String content="",font_blod="0",font_size="1",font_colour="1",space_length="1",is_content_space="0",auto_xh="0";
	private LinearLayout ll_checkbox,ll_checkbox2, ll_checkbox3;
	private CheckBox Checkbox,Checkbox2, Checkbox3;
	TimePickerView pvTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before intview, because every findViewById there depends on
		// this layout.
		setContentView(R.layout.qualityinformationsettings2text);
		StatusBarUtil.setTransparentForImageViewInFragment(QualityInformationSettings2Text.this, null);
		ActivityScreenAdaptation();
		intview();
	}

	/**
	 * Used for every exit path; the caller tells a saved result ("str") from a cancel ("") only by
	 * this extra, since the result code is 20 either way.
	 */
	public void back(String stra) {
		Intent intent = new Intent();
		intent.putExtra("data", stra);
		setResult(20, intent);
		finish();

	}

	public int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	private void intview() {
		llbottom = (LinearLayout) findViewById(R.id.llbottom);
		llbottomone = (LinearLayout) findViewById(R.id.llbottomone);
		llbottomone.setOnClickListener(this);
		llbottomtow = (LinearLayout) findViewById(R.id.llbottomtow);
		llbottomtow.setOnClickListener(this);
		llbottomthree = (LinearLayout) findViewById(R.id.llbottomthree);
		llbottomthree.setOnClickListener(this);
		llbottom2 = (LinearLayout) findViewById(R.id.llbottom2);
		llbottom3 = (LinearLayout) findViewById(R.id.llbottom3);
		llbottom3.setOnClickListener(this);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_top.setOnClickListener(this);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		et = (ClearWriteEditText) findViewById(R.id.et);
		// A non-empty stored text is the sign that an existing item is being edited; the same
		// check gates every preload block below.
		if (!AllSanpDate.QualityInformationSettings2Text.equals("")) {
			et.setText(AllSanpDate.QualityInformationSettings2Text);
			// content is set directly because the TextWatcher is registered only after this
			// setText, so it would not capture this initial value.
			content=AllSanpDate.QualityInformationSettings2Text;

		}
		et.setClearDrawable(null);
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps content equal to the full field text after every edit, including
				// programmatic setText calls, so the posted value matches what is shown.
				content=s.toString();
			}
		});
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
		list = new ArrayList<>();
		bigItem=new CategoriesData();
		bigItem.sort_name="48px";
		bigItem.viewType=3;
		bigItem.id="1";
		bigItem.isClick=true;
		list.add(bigItem);
		bigItem=new CategoriesData();
		bigItem.sort_name="50px";
		bigItem.viewType=3;
		bigItem.id="2";
		bigItem.isClick=false;
		list.add(bigItem);

		gridLayoutManager = new MyGridLayoutManager(act, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
		adapter.setData(list);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Stores the clicked item's id rather than its label; tapping the second item
				// ("50px") gives font_size "2".
				font_size=list.get(position).id;
				adapter.setSelectedPosition(position);
			}
		});
		if (!AllSanpDate.QualityInformationSettings2Text.equals("")) {
			font_size = AllSanpDate.QualityInformationSettings2Textitem.font_size;
			// Any stored value other than "1" selects the second item; for example "2" or an
			// unexpected "5" both select position 1, while font_size still keeps the stored
			// string.
			if (AllSanpDate.QualityInformationSettings2Textitem.font_size.equals("1")) {
				adapter.setSelectedPosition(0);
			} else {
				adapter.setSelectedPosition(1);
			}
		}
		recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
		list2 = new ArrayList<>();
		bigItem=new CategoriesData();
		bigItem.id="1";
		bigItem.sort_name="b1";
		bigItem.viewType=4;
		bigItem.isClick=true;
		list2.add(bigItem);

		bigItem=new CategoriesData();
		bigItem.sort_name="b2";
		bigItem.id="2";
		bigItem.viewType=4;
		bigItem.isClick=false;
		list2.add(bigItem);

		bigItem=new CategoriesData();
		bigItem.sort_name="b3";
		bigItem.id="3";
		bigItem.viewType=4;
		bigItem.isClick=false;
		list2.add(bigItem);

		bigItem=new CategoriesData();
		bigItem.sort_name="b4";
		bigItem.id="4";
		bigItem.viewType=4;
		bigItem.isClick=false;
		list2.add(bigItem);

		gridLayoutManager = new MyGridLayoutManager(act, 4);
		recyclerView2.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter2 = new szsy_fragment1_Adapter(act);
		adapter2.setData(list2);
		recyclerView2.setAdapter(adapter2);
		adapter2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				 font_colour = list2.get(position).id;
				adapter2.setSelectedPosition(position);
			}
		});	if (!AllSanpDate.QualityInformationSettings2Text.equals("")) {
			// Only "1" to "4" move the selection, to positions 0 to 3. Any other stored value
			// makes no setSelectedPosition call, yet it is still posted as font_colour.
			font_colour = AllSanpDate.QualityInformationSettings2Textitem.font_colour;
			if (AllSanpDate.QualityInformationSettings2Textitem.font_colour.equals("1")) {
				adapter2.setSelectedPosition(0);
			} else if (AllSanpDate.QualityInformationSettings2Textitem.font_colour.equals("2")){
				adapter2.setSelectedPosition(1);
			}else if (AllSanpDate.QualityInformationSettings2Textitem.font_colour.equals("3")){
				adapter2.setSelectedPosition(2);
			}else if (AllSanpDate.QualityInformationSettings2Textitem.font_colour.equals("4")){
				adapter2.setSelectedPosition(3);
			}
		}
		recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
		list3 = new ArrayList<>();
		bigItem=new CategoriesData();
		bigItem.id="1";
		bigItem.sort_name="1.0";
		bigItem.viewType=5;
		bigItem.isClick=true;
		list3.add(bigItem);
		bigItem=new CategoriesData();
		bigItem.sort_name="1.5";
		bigItem.id="2";
		bigItem.viewType=5;
		bigItem.isClick=false;
		list3.add(bigItem);

		bigItem=new CategoriesData();
		bigItem.sort_name="2.0";
		bigItem.id="3";
		bigItem.viewType=5;
		bigItem.isClick=false;
		list3.add(bigItem);
		gridLayoutManager = new MyGridLayoutManager(act,3);
		recyclerView3.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter3 = new szsy_fragment1_Adapter(act);
		adapter3.setData(list3);
		recyclerView3.setAdapter(adapter3);
		adapter3.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Clicks here only move the highlight; no field is written and there is no preload
				// block, so nothing from this grid reaches the request.
				adapter3.setSelectedPosition(position);
			}
		});
		recyclerView4 = (RecyclerView) findViewById(R.id.recyclerView4);
		list4 = new ArrayList<>();
		bigItem=new CategoriesData();
		bigItem.id="1";
		bigItem.sort_name="60";
		bigItem.viewType=5;
		bigItem.isClick=true;
		list4.add(bigItem);

		bigItem=new CategoriesData();
		bigItem.sort_name="80";
		bigItem.id="2";
		bigItem.viewType=5;
		bigItem.isClick=false;
		list4.add(bigItem);

		gridLayoutManager = new MyGridLayoutManager(act, 2);
		recyclerView4.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter4 = new szsy_fragment1_Adapter(act);
		adapter4.setData(list4);
		recyclerView4.setAdapter(adapter4);
		adapter4.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Tapping "80" gives space_length "2"; the preload below maps "1" to position 0
				// and any other value to position 1.
				space_length = list4.get(position).id;
				adapter4.setSelectedPosition(position);
			}
		});
		if (!AllSanpDate.QualityInformationSettings2Text.equals("")) {
			space_length = AllSanpDate.QualityInformationSettings2Textitem.space_length;
			if (AllSanpDate.QualityInformationSettings2Textitem.space_length.equals("1")) {
				adapter4.setSelectedPosition(0);
			} else {
				adapter4.setSelectedPosition(1);
			}
		}
		ll_checkbox = (LinearLayout) findViewById(R.id.ll_checkbox);
		ll_checkbox.setOnClickListener(this);
		Checkbox = (CheckBox) findViewById(R.id.Checkbox);
		ll_checkbox2= (LinearLayout) findViewById(R.id.ll_checkbox2);
		ll_checkbox2.setOnClickListener(this);
		Checkbox2 = (CheckBox) findViewById(R.id.Checkbox2);
		ll_checkbox3 = (LinearLayout) findViewById(R.id.ll_checkbox3);
		ll_checkbox3.setOnClickListener(this);
		Checkbox3 = (CheckBox) findViewById(R.id.Checkbox3);
		if (!AllSanpDate.QualityInformationSettings2Text.equals("")) {
			// Each checkbox field is copied from the stored item first and then mirrored to the
			// box; only the exact string "1" checks it, and any other value leaves the box
			// unchecked while still keeping the stored string.
			font_blod = AllSanpDate.QualityInformationSettings2Textitem.font_blod;
			if (AllSanpDate.QualityInformationSettings2Textitem.font_blod.equals("1")) {
				Checkbox.setChecked(true);
			} else {
				Checkbox.setChecked(false);
			}
			is_content_space = AllSanpDate.QualityInformationSettings2Textitem.is_content_space;
			if (AllSanpDate.QualityInformationSettings2Textitem.is_content_space.equals("1")) {
				Checkbox2.setChecked(true);
			} else {
				Checkbox2.setChecked(false);
			}
			auto_xh = AllSanpDate.QualityInformationSettings2Textitem.auto_xh;
			if (AllSanpDate.QualityInformationSettings2Textitem.auto_xh.equals("1")) {
				Checkbox3.setChecked(true);
			} else {
				Checkbox3.setChecked(false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The event is consumed after back() finishes the activity. Other keys return false
			// without reaching the superclass handler.
			back("");
			return true;
		}
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// The click is ignored whenever ButtonUtils.isFastDoubleClick reports true for
				// this view id.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back("");
				}
				break;

			case R.id.ll_top:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					NewsContectAddEditDel();
				}
				break;
			// the checkbox cases fall through to the next case on a fast double click
			case R.id.ll_checkbox:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The box state decides the new value, so the field always ends up "1" when
					// checked and "0" when unchecked.
					if (Checkbox.isChecked()) {
						Checkbox.setChecked(false);
						font_blod = "0";
					} else {
						Checkbox.setChecked(true);
						font_blod = "1";
					}
					break;
				}
			case R.id.ll_checkbox2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (Checkbox2.isChecked()) {
						Checkbox2.setChecked(false);
						is_content_space = "0";
					} else {
						Checkbox2.setChecked(true);
						is_content_space = "1";
					}
					break;
				}

			case R.id.ll_checkbox3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (Checkbox3.isChecked()) {
						Checkbox3.setChecked(false);
						auto_xh = "0";
					} else {
						Checkbox3.setChecked(true);
						auto_xh = "1";
					}
					break;
				}

			case R.id.llbottomtow:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Switches from the llbottom panel to llbottom2; the llbottom3 case below
					// switches back.
					llbottom.setVisibility(View.GONE);
					llbottom2.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.llbottomone:
				// This case has no fast double-click check, so each tap reads the clipboard again.
				if (getCopy(act).equals("") || getCopy(act) == null) {
					BToast.showText(act, "手机粘贴板上无内容", AllSanpDate.BToastTime, "no");
				} else {
					// setText triggers the TextWatcher synchronously, so content already holds the
					// combined text when setSelection runs, which places the cursor at the end.
					// For example, "ab" plus a pasted "cd" puts the cursor at 4.
					et.setText(content+getCopy(act));
					clearClipboard(act);
					et.setSelection(content.length());

				}
				break;
			case R.id.llbottom3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					llbottom.setVisibility(View.VISIBLE);
					llbottom2.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Adds the text content item to the article, or edits it when a content_id is set.
	 */
	private void NewsContectAddEditDel() {
		new ConfigUrl(AppAphUrl.URLApi);
		// The request map is built on every tap from the current field values, so changes made
		// after an earlier failed post are included.
		Map<String, String> pas = initParams("NewsContectAddEditDel");
		pas.put("new_id", AllSanpDate.QualityInformationSettingsid);
		// new_id always comes from AllSanpDate.QualityInformationSettingsid, while content_id is
		// added only when its static value is non-empty. content_type is always "1" from this
		// screen.
		if (!AllSanpDate.QualityInformationSettings2content_id.equals("")) {
			pas.put("content_id", AllSanpDate.QualityInformationSettings2content_id);
		}
		pas.put("content_type", "1");
		pas.put("content", content);
		pas.put("auto_xh", auto_xh);
		pas.put("font_blod", font_blod);
		pas.put("font_size", font_size);
		pas.put("font_colour", font_colour);
		pas.put("space_length", space_length);
		pas.put("is_content_space", is_content_space);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus returns true, Retstatustrue handles the reply and this branch
					// makes no retvalue status checks.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject jobj = jObj.getJSONObject("retvalue");// 返回值
						// Status 1 shows any message as a success toast, stores the returned data
						// array for the caller to read, and finishes with "str".
						if (jobj.getInt("status") == 1) {
							if (jobj.getString("msg") != null && !jobj.getString("msg").equals("")) {
								BToast.showText(act, jobj.getString("msg"), AllSanpDate.BToastTime, "yes");
							}
							AllSanpDate.QualityInformationSettingsData = jobj.getJSONArray("data");
							back("str");

						} else if (jobj.getInt("status") == 0) {
							if (jobj.getString("msg") != null && !jobj.getString("msg").equals("")) {
								BToast.showText(act, jobj.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else {
							if (jobj.getString("msg") != null && !jobj.getString("msg").equals("")) {
								BToast.showText(act, jobj.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// Any status other than 0 or 1 shows the message and then passes the
							// whole reply to ForcedExit.
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					// A JSONException while reading the reply is only printed, so the screen stays
					// open with no toast.
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request codes 100 and 200 are read only as far as checking the "data" extra;
		// no state changes here.
		if (requestCode == 100) {
			if (data != null && !data.getStringExtra("data").equals("")) {
				if (data != null && !data.getStringExtra("data").equals("")) {
				}
			}
		}
		if (requestCode == 200) {
			if (data != null && data != null && !data.getStringExtra("data").equals("")) {
			}
		}
	}
}
