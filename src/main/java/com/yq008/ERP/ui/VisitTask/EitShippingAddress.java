/*
 * Activity for editing a shipping address. One row opens the region picker ShengShiQuJiedaoShow
 * with request code 3. onActivityResult splits the returned "%"-separated string into province,
 * city, area and street, then shows the parts in tv1. The screen closes through back, which sets
 * result code 20 with a "data" extra. A server request method and a keyboard listener that hides
 * the submit bar work the same way as on the contact screen.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.ShengShiQuJiedaoShow;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EitShippingAddress extends StoreLocationAddEmployeeBase implements
View.OnClickListener {

	private LinearLayout back,bottom;// 提交
	private LinearLayout ll;
	private ClearWriteEditText et1, et2;
	private String mission_name = "", mission_remark = "";
	/**
	 * True while the keyboard is believed hidden; the layout listener compares against it so
	 * visibility changes only on a flip.
	 */
	Boolean isHide = true;
	private String func_method_url = "", func_method = "", func_value_field = "";
	/**
	 * Region parts filled only by onActivityResult from the picker's reply.
	 */
	private String mprovince="",mcity="",marea="",mstreet="";
	String id = "";
	private TextView tv1;

	/**
	 * Reads the "id" extra, wires Back and builds the views; no field is filled from the Intent
	 * here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eitshippingaddress);
		ActivityScreenAdaptation();
		Intent i = getIntent();
		id = i.getStringExtra("id");
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		intview();
	}

	/**
	 * Posts the initParams map plus the field values; onSucceed dismisses the wait dialog, then
	 * branches on Retstatus and the "status" in "retvalue".
	 */
	private void AppQueryAddEditDel() {
		new ConfigUrl(func_method_url);
		Map<String, String> pas = initParams(func_method);
		pas.put("func_value_field", func_value_field);
		pas.put("mission_name", mission_name);
		pas.put("mission_remark", mission_remark);
		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						if (getDialog() != null && getDialog().isShowing()) {
							getDialog().dismiss();
						}
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject retvalue = jObj
										.getJSONObject("retvalue");
								// Status 1 shows any message in the "yes" style and closes with
								// "str"; status 0 only shows the message; any other value shows it
								// and calls ForcedExit.
								if (retvalue.getInt("status") == 1) {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
													.equals("")) {
										BToast.showText(act, retvalue
												.getString("msg"), AllSanpDate.BToastTime,
												"yes");
									}
									back("str");
								} else if (retvalue.getInt("status") == 0) {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
													.equals("")) {
										BToast.showText(act, retvalue
												.getString("msg"), AllSanpDate.BToastTime,
												"no");
									}
								} else {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
													.equals("")) {
										BToast.showText(act, retvalue
												.getString("msg"), AllSanpDate.BToastTime,
												"no");
									}
									ForcedExit(jObj);
								}
							}

						} catch (JSONException e) {
							// A missing key in the reply throws JSONException in org.json; it is
							// only printed, and the screen stays as it was.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * ll is the row that opens the region picker; tv1 is where the picked region is shown.
	 */
	private void intview() {
		ll=(LinearLayout)findViewById(R.id.ll);
		ll.setOnClickListener(this);
		tv1=(TextView)findViewById(R.id.tv1);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		et1 = (ClearWriteEditText) findViewById(R.id.et1);
		et2 = (ClearWriteEditText) findViewById(R.id.et2);
		setEit(et1);
		setEit(et2);
		et1.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							                  int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							                      int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Keeps mission_name in step with et1 after each edit, so a request sends
						// whatever the field holds at that moment.
						mission_name = s.toString();
					}
				});

		et2.addTextChangedListener(new TextWatcher() {// 无效果

					@Override
					public void onTextChanged(CharSequence s, int start,
							                  int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							                      int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
		// Called after bottom is assigned, since the layout callback changes its visibility.
		addSoftInputListener();
	}

	private void setEit(final ClearWriteEditText et) {
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							                      KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_GO) {
							// On the keyboard's Go action the keyboard is hidden; returning false
							// still lets the editor run its default action.
							SystemUtil.getInstance().hideSoftInput(act, et);
						}
						return false;
					}
				});
	}

	/**
	 * Back is consumed and closes through back(""); other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean execute = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			execute = true;
		}
		return execute;
	}

	/**
	 * The caller always gets result code 20; the "data" extra is "str" after a successful save and
	 * "" after Back.
	 */
	private void back(String str) {
		Intent data = new Intent();
		data.putExtra("data", str);
		setResult(20, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.bottom:// 提交
			if (ButtonUtils.isFastDoubleClick(v.getId())) {
			} else {
			}
			break;
		case R.id.back:
			// A tap that ButtonUtils reports as a fast repeat falls into the empty branch and is
			// ignored.
			if (ButtonUtils.isFastDoubleClick(v.getId())) {
			} else {
				back("");
			}
			break;
		case R.id.ll:
			if (ButtonUtils.isFastDoubleClick(v.getId())) {
			} else {
				i = new Intent(act, ShengShiQuJiedaoShow.class);
				// Request code 3 is the one onActivityResult checks for the picker's reply.
				startActivityForResult(i, 3);
			}
			break;
		default:
			break;
		}
	}

	private void addSoftInputListener() {
		// 一定要在setContentView执行后，再执行此方法，否则监听不到
		final View decorView = getWindow().getDecorView();
		// 获取View可见区域的高度
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);
						int screenHeight = rect.bottom - rect.top;
						// screenHeight is the visible frame and keyHeight the whole decor view; a
						// frame of 1000 against a decor height of 1920 (limit 1920/3*2 = 1280)
						// means the keyboard is up.
						int keyHeight = decorView.getHeight();

						// 比较高度
						if (screenHeight > keyHeight / 3 * 2) {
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

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3) {
			// No Intent comes back when the picker closes without a result; tv1 and the fields
			// stay unchanged.
			if (data == null) {
				return;
			} else {
				
				String s = data.getStringExtra("data");
				if (!s.equals("")) {
					// "[%]" is a character class matching a literal percent sign, so "P%C%A%S"
					// splits into four parts.
					String str[] = s.split("[%]");
					// Three parts, as in "A%B%C", fill the fields and set the label to "ABC".
					if(str.length==3){
						mprovince=str[0];
						mcity=str[0];
						marea=str[1];
						mstreet=str[2];
						tv1.setText(mcity+marea+mstreet);
					}
					// Four parts fill province, city, area and street in order, and the label
					// joins all four.
					if(str.length==4){
						mprovince=str[0];
						mcity=str[1];
						marea=str[2];
						mstreet=str[3];
						tv1.setText(mprovince+mcity+marea+mstreet);
					}
					// Any non-empty reply turns the label black. A part count other than 3 or 4
					// still does this but leaves the text and the fields unchanged.
					tv1.setTextColor(getResources().getColor(R.color.tvBlack));;
				} else {
					// An empty reply puts back a fixed prompt and turns the label gray again.
					tv1.setText("\u8bf7\u9009\u62e9\u7701\u5e02\u533a");
					tv1.setTextColor(getResources().getColor(R.color.tvGray));
				}
			}

		}
	}
	
}
