/*
 * Lets the user send a friend request from two text fields: a message, kept in Stret1 and
 * defaulting to "我是" until the field is edited, and a nickname prefilled from
 * ChatInterfaceData.JoinFriendfriend_name. Text watchers copy each field into its String field,
 * and the request reads those copies rather than the views. Tapping the bottom bar posts a
 * "JoinFriend" request with ChatInterfaceData.JoinFriendfriend_id. The reply either keeps the
 * screen open or closes it with result code 20. The back key and the back bar also close it with
 * result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinFriend extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private LinearLayout back;
	private ClearWriteEditText et1, et2;
	/**
	 * Only the watchers update these fields. et2 is filled before its watcher is attached, so
	 * Stret2 stays "" until the user edits the nickname field.
	 */
	private String Stret1 = "我是", Stret2 = "";
	private LinearLayout bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joinfriend);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		ActivityScreenAdaptation();
		// Adds this screen to ChatInterfaceData's activity list, which MessageActivity empties
		// both when it is created and when it goes back.
		ChatInterfaceData.AddActivity(this);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		intview();
	}

	/**
	 * Passes str back as the "data" extra with result code 20. Callers use "" on cancel and "str"
	 * when the reply's com_data.from_no equals "F1001".
	 */
	private void back(String str) {
		Intent data = new Intent();
		data.putExtra("data", str);
		setResult(20, data);
		finish();
	}

	private void intview() {
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		et1 = (ClearWriteEditText) findViewById(R.id.et1);
		et2 = (ClearWriteEditText) findViewById(R.id.et2);
		et2.setText(ChatInterfaceData.JoinFriendfriend_name);
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Stret1 = s.toString();
			}
		});
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Stret2 = s.toString();
			}
		});
		et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the GO action hides the keyboard. Returning false still lets the editor run
				// its default handling.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et1);
				}
				return false;
			}
		});
		et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et2);
				}
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back("");
			result = true;
			break;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			// isFastDoubleClick is keyed by the view id, so a quick repeat tap on the same bar is
			// ignored.
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back("");
			}
		}
			break;
		case R.id.bottom: {
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				JoinFriend();
			}
		}
			break;
		}
	}

	// 请求网络
	private void JoinFriend() {
		String sign_str = "JoinFriend";
		// initParams builds the base parameter map from the sign name, and the three request
		// fields are added on top of it.
		Map<String, String> pas = initParams(sign_str);
		pas.put("friend_id", ChatInterfaceData.JoinFriendfriend_id);
		pas.put("join_content", Stret1);
		pas.put("nickname", Stret2);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// If Retstatus is true, Retstatustrue handles the reply. Otherwise
					// retvalue.status decides: 1 is success, 0 only shows a "no" toast, and any
					// other value shows a toast and then calls ForcedExit.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "yes");
							}
							// On success with com_data present, the screen closes only when
							// from_no equals "F1001"; otherwise it stays open. Without com_data it
							// closes with "".
							if (!retvalue.isNull("com_data")) {
								JSONObject frienddata = retvalue.getJSONObject("com_data");
								if (frienddata.getString("from_no").equals("F1001")) {
									back("str");
								}
							} else {
								back("");
							}
						} else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
							}
						} else {// 强制退出
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					// A malformed reply is only logged, and the screen stays as it was.
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
