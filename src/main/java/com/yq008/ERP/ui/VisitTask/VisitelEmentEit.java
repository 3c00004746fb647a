/*
 * Lets the user edit one form element, either a new one or one loaded from the server: its name,
 * its title, and a type picked from nine icons, each type with its own settings panel. onCreate
 * either builds the screen at once or first calls AppFunctionCompanyList("0"), whose reply fills
 * the fields and sends handler message 1, which runs intview. intview builds every list and panel
 * and then selects the panel for content_type through Show, which reads the panel's limit_num or
 * choice_num. Tapping ll_top sends the fields with AppFunctionCompanyList("1"), and a reply with
 * status 1 closes the screen through back, which returns result code 20.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.CommentDialog;
import com.yq008.ERP.view.DampScrollView;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改要素
 */
public class VisitelEmentEit extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout back;
	private LinearLayout ll_top;
	private ClearWriteEditText et1, et2;
	private TextView tv1, tv2;

	/**
	 * Reassigned for each grid in intview, so each RecyclerView gets its own manager object; one
	 * layout manager cannot be attached to two RecyclerViews at once.
	 */
	MyGridLayoutManager gridLayoutManager;
	LinearLayoutManager linearLayoutManager;
	private RecyclerView recyclerView, recyclerView2,recyclerView3;
	List<CategoriesData> list = new ArrayList<CategoriesData>();
	/**
	 * Scratch reference shared by every list builder and by getnewlist; each list entry is a new
	 * object assigned here just before it is added.
	 */
	CategoriesData bigItem = new CategoriesData();
	List<CategoriesData> list2 = new ArrayList<CategoriesData>();
	List<CategoriesData> list3 = new ArrayList<CategoriesData>();
	/**
	 * Set by the watchers on et1 and et2 so that afterTextChanged can read the length of the text
	 * as it was changed.
	 */
	private CharSequence nameText, titleText;
	private LinearLayout include1 ,include2,include3,include4,include5,include6,include7,include8,include9;
	private LinearLayout ll_checkbox,llcheckboxone;
	private CheckBox Checkbox,checkboxone;
	private ClearWriteEditText  etone,ettow;
	private RecyclerView recyclerViewone2,recyclerViewone3;
	List<CategoriesData> list2one = new ArrayList<CategoriesData>();
	List<CategoriesData> list3one = new ArrayList<CategoriesData>();
	private LinearLayout llcheckboxtow1,llcheckboxtow2;
	private CheckBox checkboxtow1,checkboxtow2;
	private RecyclerView recyclerViewtow1,recyclerViewtow2;
	List<CategoriesData> list1tow = new ArrayList<CategoriesData>();
	List<CategoriesData> list2tow = new ArrayList<CategoriesData>();
	private TextView three_Less, three_Add, threenum;
	private LinearLayout llcheckboxfour;
	private CheckBox checkboxfour;
	private RecyclerView recyclerViewfour1;
	List<CategoriesData> list1four = new ArrayList<CategoriesData>();
	CommentDialog dialogfour;
	private LinearLayout llcheckboxfive;
	private CheckBox checkboxfive;
	private RecyclerView recyclerViewfive1;
	List<CategoriesData> list1five = new ArrayList<CategoriesData>();
	CommentDialog dialogfive;
	private LinearLayout llcheckboxsix,llcheckboxseven,llcheckboxeight,llcheckboxnine;
	private CheckBox checkboxsix,checkboxseven,checkboxeight,checkboxnine;

	/**
	 * Sent as content_name and content_title on save; the et1 and et2 watchers keep them equal to
	 * the current text.
	 */
	private String content_name = "", content_title = "";
	/**
	 * Id of the chosen type, one of the ids in list3; "101" is the first icon and is the default
	 * for a new element.
	 */
	private String content_type = "101";
	/**
	 * Kept as a string and sent as-is; panels 0 and 1 fill it from their edit texts, and panel 2
	 * keeps it in the range 0 to 4 with its two buttons.
	 */
	private String limit_num = "";
	/**
	 * "1" when the checkbox of the visible choice panel is ticked, else "0".
	 */
	private String choice_num = "0";
	/**
	 * Texts of the viewType 8 rows in list1four or list1five, rebuilt before a save of type 120 or
	 * 121.
	 */
	private List<String> param_name = new ArrayList<String>();
	private DampScrollView 	myScrollView;

	/**
	 * Method, endpoint and field taken from AllSanpDate for the first request; a load reply can
	 * replace func_method and func_method_url before the save.
	 */
	public String func_method_url = "", func_method = "", func_value_field = "";

	/**
	 * Sets up the layout, keyboard handling and status bar before any view lookup. The back button
	 * is wired here because it is needed before intview runs, which on the load path happens only
	 * after the server replies.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitelementeit);
		SoftHideKeyBoardUtil.assistActivity(act);

		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		ActivityScreenAdaptation();

		// These must be copied before AppFunctionCompanyList("0"), which reads them to build the
		// load request.
		func_method_url = AllSanpDate.func_method_url;
		func_method = AllSanpDate.func_method;
		func_value_field = AllSanpDate.func_value_field;

		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		// A new element starts from the defaults at once; an existing one is built only once the
		// load reply has filled the content fields.
		if (AllSanpDate.newadd) {
			intview();
		} else {
			AppFunctionCompanyList("0");
		}
	}
	/**
	 * Ends the screen with result code 20 and the given text as extra "data"; the save path passes
	 * "str", while the back button and back key pass "".
	 */
	public void back(String str) {
		Intent data = new Intent();
		data.putExtra("data", str);
		setResult(20, data);
		finish();
	}
	/**
	 * Finds every view, fills all option lists and sets their click handlers. It then puts the
	 * current field values into the views and shows the panel for content_type. It must run after
	 * the content fields are final, because the text setting near the end triggers the watchers
	 * that store them back.
	 */
	private void intview() {
		myScrollView =(DampScrollView) findViewById(R.id.myScrollView);

		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_top.setOnClickListener(this);
		et1 = (ClearWriteEditText) findViewById(R.id.et1);
		et2 = (ClearWriteEditText) findViewById(R.id.et2);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		// Caps the name at 20 characters, keeps the counter in tv1 current and mirrors the text
		// into content_name.
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				nameText = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				tv1.setText(s.length() + "");
				int selectionStart = et1.getSelectionStart();
				int selectionEnd = et1.getSelectionEnd();
				// Example: with 20 characters and the cursor at the end, typing one more gives
				// length 21 and cursor 21, so delete(20, 21) removes it, the text goes back to 20
				// and the cursor is set to 20. The setText call runs this watcher again, which
				// then takes the else branch.
				if (nameText.length() > 20) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
					et1.setText(s);
					content_name=s.toString();
					// The index saved before the cut is used after it. When several characters
					// came at once, the passes above have cut more and it can be past the new
					// length, so it is kept within range.
					et1.setSelection(Math.min(tempSelection, s.length()));
				}else{
					content_name=s.toString();
				}
			}
		});
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				titleText = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same 20-character rule as et1, counted in tv2 and stored in content_title.
				tv2.setText(s.length() + "");
				int selectionStart = et2.getSelectionStart();
				int selectionEnd = et2.getSelectionEnd();
				if (titleText.length() > 20) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
					et2.setText(s);
					content_title=s.toString();
					et2.setSelection(Math.min(tempSelection, s.length()));
				}else{
					content_title=s.toString();
				}
			}
		});


		// Two-entry grid whose first entry starts selected; its click handler only moves the
		// selection in the adapter, and nothing in this class reads that selection.
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
		list = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.sort_name = "48px";
		bigItem.viewType = 3;
		bigItem.id = "1";
		bigItem.isClick = true;
		list.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "50px";
		bigItem.viewType = 3;
		bigItem.id = "2";
		bigItem.isClick = false;
		list.add(bigItem);
		gridLayoutManager = new MyGridLayoutManager(act, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
		adapter.setData(list);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adapter.setSelectedPosition(position);
			}
		});

		// Four-entry grid built the same way, with its first entry selected and a click that only
		// moves the highlight.
		recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
		list2 = new ArrayList<>();

		bigItem = new CategoriesData();
		bigItem.id = "1";
		bigItem.sort_name = "b1";
		bigItem.viewType = 4;
		bigItem.isClick = true;
		list2.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.sort_name = "b2";
		bigItem.id = "2";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list2.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.sort_name = "b3";
		bigItem.id = "3";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list2.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.sort_name = "b4";
		bigItem.id = "4";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list2.add(bigItem);

		gridLayoutManager = new MyGridLayoutManager(act, 4);
		recyclerView2.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter2 = new szsy_fragment1_Adapter(act);
		adapter2.setData(list2);
		recyclerView2.setAdapter(adapter2);
		adapter2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adapter2.setSelectedPosition(position);
			}
		});

		// include1 to include9 are the settings panels, in the same order as the icons in list3;
		// Show keeps exactly one of them visible.
		include1 = (LinearLayout) findViewById(R.id.include1);
		include2= (LinearLayout) findViewById(R.id.include2);
		include3= (LinearLayout) findViewById(R.id.include3);
		include4= (LinearLayout) findViewById(R.id.include4);
		include5= (LinearLayout) findViewById(R.id.include5);
		include6= (LinearLayout) findViewById(R.id.include6);
		include7= (LinearLayout) findViewById(R.id.include7);
		include8= (LinearLayout) findViewById(R.id.include8);
		include9= (LinearLayout) findViewById(R.id.include9);

		// Nine type icons; the id of each becomes content_type when tapped, and its index here is
		// the panel index passed to Show. For example, tapping index 3 sets content_type to "120"
		// and shows include4.
		recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
		list3 = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg15";
		bigItem.viewType = 7;
		bigItem.id = "101";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg16";
		bigItem.viewType = 7;
		bigItem.id = "104";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg17";
		bigItem.viewType = 7;
		bigItem.id = "110";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg18";
		bigItem.viewType = 7;
		bigItem.id = "120";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg24";
		bigItem.viewType = 7;
		bigItem.id = "121";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg21";
		bigItem.viewType = 7;
		bigItem.id = "130";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg22";
		bigItem.viewType = 7;
		bigItem.id = "131";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg26";
		bigItem.viewType = 7;
		bigItem.id = "132";
		bigItem.isClick = false;
		list3.add(bigItem);

		bigItem = new CategoriesData();
		bigItem.menu_icon_label = "visittaskimg27";
		bigItem.viewType = 7;
		bigItem.id = "133";
		bigItem.isClick = false;
		list3.add(bigItem);


		gridLayoutManager = new MyGridLayoutManager(act, 4);
		recyclerView3.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapter3 = new szsy_fragment1_Adapter(act);
		adapter3.setData(list3);
		recyclerView3.setAdapter(adapter3);
		// Picking a type zeroes limit_num and choice_num and then calls Show, which reads the new
		// panel's own current value back into them, so no value from the previous type is kept.
		adapter3.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				content_type = list3.get(position).id;
				choice_num="0";
				limit_num="0";
				adapter3.setSelectedPosition(position);
				Show(position);
				// Posted so the scroll runs after this click handler returns, once the newly shown
				// panel can be part of the layout, which brings it into view at the bottom.
				myScrollView.post(new Runnable() {
					@Override
					public void run() {
						myScrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
			}
		});

		// This checkbox, like checkboxone and the two in panel 2, only toggles its own state in
		// onClick and does not change any field that gets sent.
		ll_checkbox = (LinearLayout) findViewById(R.id.ll_checkbox);
		ll_checkbox.setOnClickListener(this);
		Checkbox = (CheckBox) findViewById(R.id.Checkbox);
		llcheckboxone = (LinearLayout) findViewById(R.id.llcheckboxone);
		llcheckboxone.setOnClickListener(this);
		checkboxone = (CheckBox) findViewById(R.id.checkboxone);
		etone = (ClearWriteEditText) findViewById(R.id.etone);
		// Panel 1 input; every change goes straight into limit_num.
		etone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				limit_num = s.toString();
			}
		});
		// Panel 1 repeats the two option grids from the top of the screen, each with its first
		// entry selected and a click that only moves the highlight.
		recyclerViewone2 = (RecyclerView) findViewById(R.id.recyclerViewone2);
		list2one = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.sort_name = "48px";
		bigItem.viewType = 3;
		bigItem.id = "1";
		bigItem.isClick = true;
		list2one.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "50px";
		bigItem.viewType = 3;
		bigItem.id = "2";
		bigItem.isClick = false;
		list2one.add(bigItem);
		gridLayoutManager = new MyGridLayoutManager(act, 2);
		recyclerViewone2.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapterone2 = new szsy_fragment1_Adapter(act);
		adapterone2.setData(list2one);
		recyclerViewone2.setAdapter(adapterone2);
		adapterone2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adapterone2.setSelectedPosition(position);
			}
		});
		recyclerViewone3 = (RecyclerView) findViewById(R.id.recyclerViewone3);
		list3one = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.id = "1";
		bigItem.sort_name = "b1";
		bigItem.viewType = 4;
		bigItem.isClick = true;
		list3one.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "b2";
		bigItem.id = "2";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list3one.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "b3";
		bigItem.id = "3";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list3one.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "b4";
		bigItem.id = "4";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list3one.add(bigItem);
		gridLayoutManager = new MyGridLayoutManager(act, 4);
		recyclerViewone3.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adapterone3 = new szsy_fragment1_Adapter(act);
		adapterone3.setData(list3one);
		recyclerViewone3.setAdapter(adapterone3);
		adapterone3.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adapterone3.setSelectedPosition(position);
			}
		});

		llcheckboxtow1 = (LinearLayout) findViewById(R.id.llcheckboxtow1);
		llcheckboxtow1.setOnClickListener(this);
		llcheckboxtow2 = (LinearLayout) findViewById(R.id.llcheckboxtow2);
		llcheckboxtow2.setOnClickListener(this);
		checkboxtow1 = (CheckBox) findViewById(R.id.checkboxtow1);
		checkboxtow2 = (CheckBox) findViewById(R.id.checkboxtow2);
		ettow = (ClearWriteEditText) findViewById(R.id.ettow);
		// Panel 2 input, writing to the same limit_num; only the visible panel can be typed into,
		// so the two edit texts do not compete.
		ettow.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				limit_num = s.toString();
			}
		});
		recyclerViewtow1 = (RecyclerView) findViewById(R.id.recyclerViewtow1);
		list1tow = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.sort_name = "48px";
		bigItem.viewType = 3;
		bigItem.id = "1";
		bigItem.isClick = true;
		list1tow.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "50px";
		bigItem.viewType = 3;
		bigItem.id = "2";
		bigItem.isClick = false;
		list1tow.add(bigItem);
		gridLayoutManager = new MyGridLayoutManager(act, 2);
		recyclerViewtow1.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adaptertow1 = new szsy_fragment1_Adapter(act);
		adaptertow1.setData(list1tow);
		recyclerViewtow1.setAdapter(adaptertow1);
		adaptertow1.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adaptertow1.setSelectedPosition(position);
			}
		});

		recyclerViewtow2 = (RecyclerView) findViewById(R.id.recyclerViewtow2);
		list2tow = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.id = "1";
		bigItem.sort_name = "b1";
		bigItem.viewType = 4;
		bigItem.isClick = true;
		list2tow.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "b2";
		bigItem.id = "2";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list2tow.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "b3";
		bigItem.id = "3";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list2tow.add(bigItem);
		bigItem = new CategoriesData();
		bigItem.sort_name = "b4";
		bigItem.id = "4";
		bigItem.viewType = 4;
		bigItem.isClick = false;
		list2tow.add(bigItem);
		gridLayoutManager = new MyGridLayoutManager(act, 4);
		recyclerViewtow2.setLayoutManager(gridLayoutManager);
		final szsy_fragment1_Adapter adaptertow2 = new szsy_fragment1_Adapter(act);
		adaptertow2.setData(list2tow);
		recyclerViewtow2.setAdapter(adaptertow2);
		adaptertow2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				adaptertow2.setSelectedPosition(position);
			}
		});

		// Panel 3 counter; its buttons step limit_num between 0 and 4 in onClick.
		three_Less = (TextView) findViewById(R.id.three_Less);
		three_Less.setOnClickListener(this);
		three_Add = (TextView) findViewById(R.id.three_Add);
		three_Add.setOnClickListener(this);
		threenum = (TextView) findViewById(R.id.threenum);

		llcheckboxfour = (LinearLayout) findViewById(R.id.llcheckboxfour);
		llcheckboxfour.setOnClickListener(this);
		checkboxfour = (CheckBox) findViewById(R.id.checkboxfour);
		// Panel 4 list of texts; it starts with only a viewType 12 entry, the row that adds a new
		// text.
		recyclerViewfour1 = (RecyclerView) findViewById(R.id.recyclerViewfour1);
		list1four = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.viewType = 12;
		list1four.add(bigItem);
		linearLayoutManager = new LinearLayoutManager(act);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerViewfour1.setLayoutManager(linearLayoutManager);
		final szsy_fragment1_Adapter adapterfour1 = new szsy_fragment1_Adapter(act);
		adapterfour1.setData(list1four);
		recyclerViewfour1.setAdapter(adapterfour1);
		// Tapping the add row opens an empty dialog, and tapping a text row opens the dialog
		// filled with that row's text for editing.
		adapterfour1.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (list1four.get(position).viewType== 12) {
					dialogfour = new CommentDialog(act, "请输入文本内容", "", "0" ,"4",4);
					dialogfour.show();
					dialogfour.setOnCommitListener(new CommentDialog.OnCommitListener() {
						@Override
						public void onCommit(String content) {
							// An empty commit only shows a toast and leaves the dialog open, so
							// nothing is added.
							if (content.equals("")) {
								BToast.showText(act, "文本内容不能为空", AllSanpDate.BToastTime, "no");
							} else {
								// The keyboard is hidden through the dialog's input before the
								// dialog is cancelled.
								SystemUtil.getInstance().hideSoftInput(act, dialogfour.et_comment);
								dialogfour.cancel();
								bigItem = new CategoriesData();
								bigItem.viewType = 8;
								bigItem.sort_name = content;
								// New texts go in at index 0 so the add row stays last; for
								// example, adding "x" and then "y" gives the order y, x, add row.
								list1four.add(0, bigItem);
								adapterfour1.setData(list1four);
								adapterfour1.notifyDataSetChanged();
								myScrollView.post(new Runnable() {
									@Override
									public void run() {
										myScrollView.fullScroll(View.FOCUS_DOWN);
									}
								});
							}
						}
					});
				}else{
					// A row of viewType 8 reaches this branch, so the dialog starts with that
					// row's current text.
					dialogfour = new CommentDialog(act, "请输入文本内容", list1four.get(position).sort_name , "0" ,"4",4);
					dialogfour.show();
					dialogfour.setOnCommitListener(new CommentDialog.OnCommitListener() {
						@Override
						public void onCommit(String content) {
							if (content.equals("")) {
								BToast.showText(act, "文本内容不能为空", AllSanpDate.BToastTime, "no");
							} else {
								SystemUtil.getInstance().hideSoftInput(act, dialogfour.et_comment);
								dialogfour.cancel();
								List<CategoriesData> newlist = new ArrayList<CategoriesData>();
								// Rebuilds list1four in place with the tapped row's text replaced;
								// the newlist passed in is only a scratch list.
								getnewlist(position, content, list1four, newlist);
								adapterfour1.setData(list1four);
								adapterfour1.notifyDataSetChanged();
								myScrollView.post(new Runnable() {
									@Override
									public void run() {
										myScrollView.fullScroll(View.FOCUS_DOWN);
									}
								});
							}
						}
					});
				}
			}
		});
		// The delete callback removes the row at the position the adapter reports and then redraws
		// the list.
		adapterfour1.SetOnItemDelClickListener(new szsy_fragment1_Adapter.OnItemDelClickListener() {
			@Override
			public void onItemClick(int position) {
				list1four.remove(position);
				adapterfour1.setData(list1four);
				adapterfour1.notifyDataSetChanged();
			}
		});

		// Panel 5 works the same way as panel 4 on list1five; only the last CommentDialog argument
		// differs.
		llcheckboxfive = (LinearLayout) findViewById(R.id.llcheckboxfive);
		llcheckboxfive.setOnClickListener(this);
		checkboxfive = (CheckBox) findViewById(R.id.checkboxfive);
		recyclerViewfive1 = (RecyclerView) findViewById(R.id.recyclerViewfive1);
		list1five = new ArrayList<>();
		bigItem = new CategoriesData();
		bigItem.viewType = 12;
		list1five.add(bigItem);
		linearLayoutManager = new LinearLayoutManager(act);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerViewfive1.setLayoutManager(linearLayoutManager);
		final szsy_fragment1_Adapter adapterfive1 = new szsy_fragment1_Adapter(act);
		adapterfive1.setData(list1five);
		recyclerViewfive1.setAdapter(adapterfive1);
		adapterfive1.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (list1five.get(position).viewType== 12){
					dialogfive = new CommentDialog(act, "请输入文本内容", "", "0" ,"4",20);
					dialogfive.show();
					dialogfive.setOnCommitListener(new CommentDialog.OnCommitListener() {
						@Override
						public void onCommit(String content) {
							if (content.equals("")) {
								BToast.showText(act, "文本内容不能为空", AllSanpDate.BToastTime, "no");
							} else {
								SystemUtil.getInstance().hideSoftInput(act, dialogfive.et_comment);
								dialogfive.cancel();
								bigItem = new CategoriesData();
								bigItem.viewType = 8;
								bigItem.sort_name = content;
								list1five.add(0, bigItem);
								adapterfive1.setData(list1five);
								adapterfive1.notifyDataSetChanged();
								myScrollView.post(new Runnable() {
									@Override
									public void run() {
										myScrollView.fullScroll(View.FOCUS_DOWN);
									}
								});
							}
						}
					});
				}else{
					dialogfive = new CommentDialog(act, "请输入文本内容", list1five.get(position).sort_name , "0" ,"4",20);
					dialogfive.show();
					dialogfive.setOnCommitListener(new CommentDialog.OnCommitListener() {
						@Override
						public void onCommit(String content) {
							if (content.equals("")) {
								BToast.showText(act,"文本内容不能为空", AllSanpDate.BToastTime, "no");
							} else {
								SystemUtil.getInstance().hideSoftInput(act, dialogfive.et_comment);
								dialogfive.cancel();
								List<CategoriesData> newlist = new ArrayList<CategoriesData>();
								getnewlist(position, content, list1five, newlist);
								adapterfive1.setData(list1five);
								adapterfive1.notifyDataSetChanged();
								myScrollView.post(new Runnable() {
									@Override
									public void run() {
										myScrollView.fullScroll(View.FOCUS_DOWN);
									}
								});
							}
						}
					});
				}
			}
		});
		adapterfive1.SetOnItemDelClickListener(new szsy_fragment1_Adapter.OnItemDelClickListener() {
			@Override
			public void onItemClick(int position) {
				list1five.remove(position);
				adapterfive1.setData(list1five);
				adapterfive1.notifyDataSetChanged();
			}
		});

		// Panels 6 to 9 hold only a checkbox each; the clicks on six and seven set choice_num in
		// onClick, and Show reads eight and nine.
		llcheckboxsix = (LinearLayout) findViewById(R.id.llcheckboxsix);
		llcheckboxsix.setOnClickListener(this);
		checkboxsix = (CheckBox) findViewById(R.id.checkboxsix);

		llcheckboxseven = (LinearLayout) findViewById(R.id.llcheckboxseven);
		llcheckboxseven.setOnClickListener(this);
		checkboxseven = (CheckBox) findViewById(R.id.checkboxseven);

		llcheckboxeight = (LinearLayout) findViewById(R.id.llcheckboxeight);
		llcheckboxeight.setOnClickListener(this);
		checkboxeight = (CheckBox) findViewById(R.id.checkboxeight);

		llcheckboxnine = (LinearLayout) findViewById(R.id.llcheckboxnine);
		llcheckboxnine.setOnClickListener(this);
		checkboxnine = (CheckBox) findViewById(R.id.checkboxnine);


		// When loaded from the server, these fields come from the reply.
		et1.setText(content_name);
		et2.setText(content_title);
		// A loaded element puts its stored limit or choice into the matching panel, so that Show()
		// reads it back instead of an unfilled value.
		if (!AllSanpDate.newadd) {
			if (content_type.equals("101")) {
				etone.setText(limit_num);
			} else if (content_type.equals("104")) {
				ettow.setText(limit_num);
			} else if (content_type.equals("110")) {
				threenum.setText(limit_num);
			} else if (content_type.equals("120")) {
				checkboxfour.setChecked("1".equals(choice_num));
			} else if (content_type.equals("121")) {
				checkboxfive.setChecked("1".equals(choice_num));
			} else if (content_type.equals("130")) {
				checkboxsix.setChecked("1".equals(choice_num));
			} else if (content_type.equals("131")) {
				checkboxseven.setChecked("1".equals(choice_num));
			}
		}
		// Highlights the icon for content_type and shows its panel. Show also reads that panel's
		// value into limit_num or choice_num, so the values set just above survive it. Types 132
		// and 133 have no entry here.
		if (content_type.equals("101")) {
			adapter3.setSelectedPosition(0);
			Show(0);
		}else if (content_type.equals("104")) {
			adapter3.setSelectedPosition(1);
			Show(1);
		}else if (content_type.equals("110")) {
			adapter3.setSelectedPosition(2);
			Show(2);
		}else if (content_type.equals("120")) {
			adapter3.setSelectedPosition(3);
			Show(3);
		}else if (content_type.equals("121")) {
			adapter3.setSelectedPosition(4);
			Show(4);
		}else if (content_type.equals("130")) {
			adapter3.setSelectedPosition(5);
			Show(5);
		}else if (content_type.equals("131")) {
			adapter3.setSelectedPosition(6);
			Show(6);
		}
	}

	/**
	 * Makes new objects for every entry, replacing the sort_name at the given index with content,
	 * then clears list and refills it with fresh copies. Only viewType and sort_name are carried
	 * over. Example: list a, b, add row with index 1 and content "c" becomes a, c, add row.
	 */
	private void getnewlist(int poition, String content, List<CategoriesData> list, List<CategoriesData> newlist) {
		for(int i=0;i<list.size();i++){
			if(i==poition){
				bigItem = new CategoriesData();
				bigItem.viewType= list.get(i).viewType;
				bigItem.sort_name = content;
				newlist.add(bigItem);
			}else{
				bigItem = new CategoriesData();
				bigItem.viewType= list.get(i).viewType;
				bigItem.sort_name = list.get(i).sort_name;
				newlist.add(bigItem);
			}

		}
		// The caller's list is cleared only after every entry has been copied, because the loop
		// above still reads from it.
		list.clear();

		for(int i=0;i<newlist.size();i++){
			bigItem = new CategoriesData();
			bigItem.viewType= newlist.get(i).viewType;
			bigItem.sort_name = newlist.get(i).sort_name;
			list.add(bigItem);
		}
	}

	// 返回键执行事件
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key leaves through back(""), giving the caller result code 20 with empty
			// data; other keys return false and are not handled here.
			boolean ret = false;

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				back("");
				ret = true;
			}

			return ret;
		}


	/**
	 * Each case is skipped when ButtonUtils.isFastDoubleClick returns true for the clicked view's
	 * id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back("");
				}
				break;
			// Save: for type 120 or 121 the text list of the matching panel is gathered into
			// param_name first, because rows may have been added, edited or removed since Show
			// last built it.
			case R.id.ll_top:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (content_type.equals("120")) {
						param_name.clear();
						for(int i=0;i<list1four.size();i++){
							if (list1four.get(i).viewType== 8) {
								param_name.add(list1four.get(i).sort_name);
							}
						}
					}else if (content_type.equals("121")) {
						param_name.clear();
						for(int i=0;i<list1five.size();i++){
							if (list1five.get(i).viewType== 8) {
								param_name.add(list1five.get(i).sort_name);
							}
						}
					}
					AppFunctionCompanyList("1");
				}
				break;
			// A tick toggles choice_num directly. Views set to GONE get no clicks, so only the
			// checkbox of the panel shown can change it.
			case R.id.llcheckboxfive:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxfive.isChecked()) {
						checkboxfive.setChecked(false);
						choice_num="0";
					} else {
						checkboxfive.setChecked(true);
						choice_num="1";
					}
				}
				break;
			case R.id.llcheckboxfour:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxfour.isChecked()) {
						checkboxfour.setChecked(false);
						choice_num="0";
					} else {
						checkboxfour.setChecked(true);
						choice_num="1";
					}
				}
				break;
			case R.id.llcheckboxone:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxone.isChecked()) {
						checkboxone.setChecked(false);
					} else {
						checkboxone.setChecked(true);
					}
				}
				break;

			case R.id.llcheckboxseven:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxseven.isChecked()) {
						checkboxseven.setChecked(false);
						choice_num="0";
					} else {
						checkboxseven.setChecked(true);
						choice_num="1";
					}
				}
				break;
			case R.id.llcheckboxsix:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxsix.isChecked()) {
						checkboxsix.setChecked(false);
						choice_num="0";
					} else {
						checkboxsix.setChecked(true);
						choice_num="1";
					}
				}
				break;

			case R.id.ll_checkbox:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (Checkbox.isChecked()) {
						Checkbox.setChecked(false);
					} else {
						Checkbox.setChecked(true);
					}
				}
				break;
			// Lowers the counter by one but not below 0, for example "1" becomes "0" and "0" stays
			// "0". This parses limit_num, which Show fills from threenum when panel 2 is selected.
			case R.id.three_Less:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (Integer.parseInt(limit_num) > 0) {
						limit_num = (Integer.parseInt(limit_num) - 1) + "";
						threenum.setText(limit_num);
					}
				}
				break;
			case R.id.three_Add:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Raises the counter by one up to 4, for example "3" becomes "4" and "4" stays
					// "4".
					if (Integer.parseInt(limit_num) < 4) {
						limit_num = (Integer.parseInt(limit_num) + 1) + "";
						threenum.setText(limit_num);
					}
				}
				break;
			case R.id.llcheckboxtow2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxtow2.isChecked()) {
						checkboxtow2.setChecked(false);
					} else {
						checkboxtow2.setChecked(true);
					}
				}
				break;
			case R.id.llcheckboxtow1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					if (checkboxtow1.isChecked()) {
						checkboxtow1.setChecked(false);
					} else {
						checkboxtow1.setChecked(true);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Takes the icon index from list3, reads that panel's current input into limit_num or
	 * choice_num, and makes that include the only visible one. For indexes 3 and 4 it also
	 * rebuilds param_name from the panel's viewType 8 rows. An index above 8 changes nothing.
	 */
	private void Show(int poition) {
		if (poition==0){
			// Indexes 0 to 2 read limit_num from their input view: the two edit texts and the
			// counter text.
			limit_num = etone.getText().toString();
			include1 .setVisibility(View.VISIBLE);
			include2 .setVisibility(View.GONE);
			include3 .setVisibility(View.GONE);
			include4 .setVisibility(View.GONE);
			include5 .setVisibility(View.GONE);
			include6 .setVisibility(View.GONE);
			include7 .setVisibility(View.GONE);
			include8 .setVisibility(View.GONE);
			include9 .setVisibility(View.GONE);
		}
		else if (poition==1){
			limit_num = ettow.getText().toString();
			include1 .setVisibility(View.GONE);
			include2 .setVisibility(View.VISIBLE);
			include3 .setVisibility(View.GONE);
			include4 .setVisibility(View.GONE);
			include5 .setVisibility(View.GONE);
			include6 .setVisibility(View.GONE);
			include7 .setVisibility(View.GONE);
			include8 .setVisibility(View.GONE);
			include9 .setVisibility(View.GONE);
		}
	else if (poition==2){
		limit_num = threenum.getText().toString();
		include1 .setVisibility(View.GONE);
		include2 .setVisibility(View.GONE);
		include3 .setVisibility(View.VISIBLE);
		include4 .setVisibility(View.GONE);
		include5 .setVisibility(View.GONE);
		include6 .setVisibility(View.GONE);
		include7 .setVisibility(View.GONE);
		include8 .setVisibility(View.GONE);
		include9 .setVisibility(View.GONE);
	}else if (poition==3){
		// Indexes 3 to 8 read choice_num from the panel's checkbox: "1" when ticked, "0"
		// otherwise.
		if (checkboxfour.isChecked()) {
			choice_num="1";
		} else {
			choice_num="0";
		}
			param_name.clear();
			for(int i=0;i<list1four.size();i++){
				if (list1four.get(i).viewType== 8) {
					param_name.add(list1four.get(i).sort_name);
				}
			}
		include1 .setVisibility(View.GONE);
		include2 .setVisibility(View.GONE);
		include3 .setVisibility(View.GONE);
		include4 .setVisibility(View.VISIBLE);
		include5 .setVisibility(View.GONE);
		include6 .setVisibility(View.GONE);
		include7 .setVisibility(View.GONE);
		include8 .setVisibility(View.GONE);
		include9 .setVisibility(View.GONE);
	}else if (poition==4){
		if (checkboxfive.isChecked()) {
			choice_num="1";
		} else {
			choice_num="0";
		}
		param_name.clear();
		for(int i=0;i<list1five.size();i++){
			if (list1five.get(i).viewType== 8) {
				param_name.add(list1five.get(i).sort_name);
			}
		}
		include1 .setVisibility(View.GONE);
		include2 .setVisibility(View.GONE);
		include3 .setVisibility(View.GONE);
		include4 .setVisibility(View.GONE);
		include5 .setVisibility(View.VISIBLE);
		include6 .setVisibility(View.GONE);
		include7 .setVisibility(View.GONE);
		include8 .setVisibility(View.GONE);
		include9 .setVisibility(View.GONE);
	}
		else if (poition==5){
			if (checkboxsix.isChecked()) {
				choice_num="1";
			} else {
				choice_num="0";
			}
			include1 .setVisibility(View.GONE);
			include2 .setVisibility(View.GONE);
			include3 .setVisibility(View.GONE);
			include4 .setVisibility(View.GONE);
			include5 .setVisibility(View.GONE);
			include6 .setVisibility(View.VISIBLE);
			include7 .setVisibility(View.GONE);
			include8 .setVisibility(View.GONE);
			include9 .setVisibility(View.GONE);
		}else if (poition==6){
			if (checkboxseven.isChecked()) {
				choice_num="1";
			} else {
				choice_num="0";
			}
			include1 .setVisibility(View.GONE);
			include2 .setVisibility(View.GONE);
			include3 .setVisibility(View.GONE);
			include4 .setVisibility(View.GONE);
			include5 .setVisibility(View.GONE);
			include6 .setVisibility(View.GONE);
			include7 .setVisibility(View.VISIBLE);
			include8 .setVisibility(View.GONE);
			include9 .setVisibility(View.GONE);
		}else if (poition==7){
			if (checkboxeight.isChecked()) {
				choice_num="1";
			} else {
				choice_num="0";
			}
			include1 .setVisibility(View.GONE);
			include2 .setVisibility(View.GONE);
			include3 .setVisibility(View.GONE);
			include4 .setVisibility(View.GONE);
			include5 .setVisibility(View.GONE);
			include6 .setVisibility(View.GONE);
			include7 .setVisibility(View.GONE);
			include8 .setVisibility(View.VISIBLE);
			include9 .setVisibility(View.GONE);
		}else if (poition==8){
		if (checkboxnine.isChecked()) {
			choice_num="1";
		} else {
			choice_num="0";
		}
		include1 .setVisibility(View.GONE);
		include2 .setVisibility(View.GONE);
		include3 .setVisibility(View.GONE);
		include4 .setVisibility(View.GONE);
		include5 .setVisibility(View.GONE);
		include6 .setVisibility(View.GONE);
		include7 .setVisibility(View.GONE);
		include8 .setVisibility(View.GONE);
		include9 .setVisibility(View.VISIBLE);
	}
	}

	/**
	 * With flag "0" it loads the element, and with "1" it saves the current fields. Both use
	 * func_method at func_method_url, and the reply decides whether the screen is built, closed or
	 * left open.
	 */
	private void AppFunctionCompanyList(final String flag) {
		new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field", func_value_field);
		// A load sends only the base parameters; a save adds the content fields and the value that
		// belongs to the chosen type.
		if (flag.equals("1")) {
			pas.put("content_name", content_name);
			pas.put("content_title", content_title);
			pas.put("content_type", content_type);
			// Types 101, 104 and 110 send limit_num; 120 and 121 send choice_num and the JSON of
			// param_name; 130 and 131 send choice_num only; the rest send no value for their type.
			if (content_type.equals("101")) {
				pas.put("limit_num", limit_num);
			}else if (content_type.equals("104")) {
				pas.put("limit_num", limit_num);
			}else if (content_type.equals("110")) {
				pas.put("limit_num", limit_num);
			}else if (content_type.equals("120")) {
				pas.put("choice_num", choice_num);
				pas.put("param_name", listtoJson(param_name));
			}else if (content_type.equals("121")) {
				pas.put("choice_num", choice_num);
				pas.put("param_name", listtoJson(param_name));
			}else if (content_type.equals("130")) {
				pas.put("choice_num", choice_num);
			}else if (content_type.equals("131")) {
				pas.put("choice_num", choice_num);
			}
		}
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus accepts the reply, Retstatustrue handles it and none of the
					// status branches below run.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// Status 1 is success: its message is shown as a positive toast, and then
						// the load or save result is applied.
						if (retvalue.getInt("status") == 1) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
							}
							if (flag.equals("0")) {
								JSONArray data = retvalue.getJSONArray("data");
								// Looks for the function entry with func_no "5028" and switches
								// func_method and func_method_url to it, so the later save goes to
								// that method. Only when such an entry exists are the fields
								// copied and the screen built.
								for (int i = 0; i < ProjectkeyData.func_listhashMaps.size(); i++) {
									if (ProjectkeyData.func_listhashMaps.get(i).get("func_no").equals("5028")) {
										func_method = ProjectkeyData.func_listhashMaps.get(i).get("func_method").toString();
										func_method_url = ProjectkeyData.func_listhashMaps.get(i).get("func_method_url").toString();

										// Only the first record of data is read, and all five
										// fields are taken from it as strings.
										content_name = data.getJSONObject(0).getString("content_name");
										content_title = data.getJSONObject(0).getString("content_title");
										content_type = data.getJSONObject(0).getString("content_type");
										limit_num = data.getJSONObject(0).getString("limit_num");
										choice_num = data.getJSONObject(0).getString("choice_num");

										// Building the screen goes through handler message 1
										// instead of calling intview here.
										handler.sendEmptyMessage(1);
										break;
									}

								}
							} else {
							// A successful save closes the screen with result code 20 and data
							// "str".
							back("str");
				}
			}
			else if (retvalue.getInt("status") == 0) {
							// Status 0 shows the message as an error toast. A failed load still
							// builds the screen, using the default field values.
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							if (flag.equals("0")) {
								handler.sendEmptyMessage(1);
							}
						} else {
							// Any other status shows the message and then calls ForcedExit with
							// the whole reply.
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					// A missing or mistyped key in the reply ends here, and only the stack trace
					// is printed, so the screen is neither built nor closed.
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Created with the no-argument constructor while the activity is being constructed, so it is
	 * bound to that thread's looper, and intview runs there for message 1.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (data != null) {
				if (data == null || data.getStringExtra("data").equals("")){
				}else{
			}
		}
		}else if (requestCode == 200){
			if (data != null) {
				if (data == null || data.getStringExtra("data").equals("")){
				}else{
				}
		}
	}
	}




	TimePickerView pvTime;

	/**
	 * Returns the width in pixels of the default display, read into a new DisplayMetrics.
	 */
	public int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}




}
