/*
 * An input screen that lets the user type a value or pick one from a list, then hands it back to
 * the caller as the "data" extra with result code 20. The starting text, hint and keyboard type
 * come from the launching intent's extras. When the shared
 * AllSanpDate.ModifyInformationUsageActivity equals "ModifyInformationUsageActivity4", each text
 * edit posts a HuojiaList query using the typed text and AllSanpDate.Inventory2Hw_id. Several
 * matches show a pick list, and a single match fills the field with its erp_qyname. Confirming,
 * picking and backing out all finish with code 20, and backing out sends an empty string.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyInformationUsage4 extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
	private TextView sure;
	private ListView list;
	Inventory2AddAdapter adapter;
	private EditText et;
	/**
	 * Last trimmed text of the field. The confirm button returns it, so it stays empty unless a
	 * starting text was given or the user edited the field.
	 */
	private String mdata = "";
	/**
	 * The adapter's backing list. It is cleared and refilled in place, so the adapter always holds
	 * this same list object.
	 */
	List<HashMap> ErpBumenquyuDatas = new ArrayList<HashMap>();//数组
	LinearLayout back;// 返回键
	private String text;
	private String hint;
	private String inputType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyinformationusage4);
		ActivityScreenAdaptation();
		// The extras must carry "text" and "InputType", because initView calls equals on both and
		// a missing key would throw there.
		Bundle extras = this.getIntent().getExtras();
		text = extras.getString("text");
		hint = extras.getString("hint");
		inputType = extras.getString("InputType");
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Back();
			}
		});
		initView();
	}

	/**
	 * Clears the shared list first. A poition of 1 copies Datas in and shows the list, and any
	 * other value hides the list and leaves it empty. The adapter is built on the first call and
	 * refreshed with notifyDataSetChanged after that.
	 */
	private void ShuaXinListview(int poition, List<HashMap> Datas,
			String Identification) {
		if (ErpBumenquyuDatas.size() > 0) {
			ErpBumenquyuDatas.clear();
		}
		if (poition == 1) {
			list.setVisibility(View.VISIBLE);
			ErpBumenquyuDatas.addAll(Datas);
		} else {
			list.setVisibility(View.INVISIBLE);
		}
		if (adapter == null) {
			adapter = new Inventory2AddAdapter(act);
			adapter.SetData(ErpBumenquyuDatas, Identification);
			list.setAdapter(adapter);
		} else {
			adapter.SetData(ErpBumenquyuDatas, Identification);
			adapter.notifyDataSetChanged();
		}
		// Set again on every refresh. The handler reads ErpBumenquyuDatas when the click happens,
		// so it returns the clicked row's erp_hjname from the current results.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 隐藏键盘
				SystemUtil.getInstance().hideSoftInput(act, et);
				Intent mIntent = new Intent();
				mIntent.putExtra("data", ErpBumenquyuDatas.get(position)
						.get("erp_hjname").toString());
				// 设置结果，并进行传送
				setResult(20, mIntent);
				finish();
			}
		});

	}

	/**
	 * 调用货架列表
	 */

	private void HuojiaList(final String str_query) {
		Map<String, String> params = initParams("HuojiaList");
		// str_query 查询条件
		params.put("str_query", str_query);
		// The shelf query is also scoped by a value held in shared static state, not just by the
		// typed text.
		params.put("erp_hwid", AllSanpDate.Inventory2Hw_id);
		sendJsonObjectPost(
				params,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						JSONObject retvalue;
						JSONArray data;
						try {
							// When Retstatus reports true, Retstatustrue handles the reply and
							// retvalue is never read.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								retvalue = jObj.getJSONObject("retvalue");
								// A status-1 reply with an empty data array changes neither the
								// list nor the field.
								if (retvalue.getInt("status") == 1) {// 1 为全部加载成功
									data = retvalue.getJSONArray("data");
									List<HashMap> Datas = JSON.parseArray(
											data.toString(), HashMap.class);
									// For example, three rows fill and show the list, and one row
									// hides it and may fill the field instead.
									if (Datas.size() > 1) {
										ShuaXinListview(1, Datas, "erp_hjname");
									}
									if (Datas.size() == 1) {
										list.setVisibility(View.INVISIBLE);
										// 隐藏键盘
										SystemUtil
												.getInstance()
												.hideSoftInput(act, et);
										// That fill changes the text, so the watcher fires another
										// query with the new text; it is skipped when the text
										// already matches.
										if (Datas.get(0).get("erp_qyname") != null
												&& !Datas.get(0).get("erp_qyname").toString()
														.equals(et.getText().toString())) {
											et.setText(Datas.get(0)
													.get("erp_qyname")
													.toString());
										}
									}
								} else if (retvalue.getInt("status") == 0) {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
													.equals("")) {
										BToast.showText(act, retvalue
												.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}

								} else {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg")
													.equals("")) {
										BToast.showText(act, retvalue
												.getString("msg"),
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
	 * Backing out always sends an empty "data" extra with the same result code 20 used for a real
	 * choice.
	 */
	private void Back() {
		// 隐藏键盘
		SystemUtil.getInstance().hideSoftInput(act, et);
		Intent mIntent = new Intent();
		mIntent.putExtra("data", "");
		setResult(20, mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routing the back key through Back makes sure a result is set before finishing. Other
		// keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	private void initView() {
		list = (ListView) findViewById(R.id.list);
		et = (EditText) findViewById(R.id.et);

		// Only "TEXT", "phono" and "sms" change the keyboard. Any other value keeps the layout's
		// input type.
		if (inputType.equals("TEXT")) {
			et.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		if (inputType.equals("phono")) {
			et.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		if (inputType.equals("sms")) {
			et.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
		// The prefill runs before the text watcher is attached, so it sends no query. Seeding
		// mdata lets confirming without any edit return the starting text.
		if (text.equals("")) {
			et.setHint(hint);
		} else {
			et.setText(text);
			et.setSelection(text.length());
			mdata = text;
		}
		showSoftInputFromWindow(act, et);
		sure = (TextView) findViewById(R.id.sure);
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
				// Trimming means " A1 " is both queried and returned as "A1".
				mdata = s.toString().trim();
				if (AllSanpDate.ModifyInformationUsageActivity.equals("ModifyInformationUsageActivity4"))
					HuojiaList(mdata);
			}
		});
		// 软键盘上的前往键：隐藏键盘
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					// 隐藏键盘
					SystemUtil.getInstance().hideSoftInput(act, et);
				}
				// Returning false lets the keyboard's default handling of the action go on after
				// it is hidden.
				return false;
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap that ButtonUtils counts as too fast does nothing, which stops a
				// double finish.
				if (ButtonUtils.isFastDoubleClick(v.getId())) {
				} else {
					// 隐藏键盘
					SystemUtil.getInstance().hideSoftInput(act, et);
					Intent mIntent = new Intent();
					mIntent.putExtra("data", mdata);
					// 设置结果，并进行传送
					setResult(20, mIntent);
					finish();
				}
			}
		});
	}
}
