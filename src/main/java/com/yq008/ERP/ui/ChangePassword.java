/*
 * An Android screen for changing the account password. Three input fields copy their text into
 * string fields as the user types, and the next button checks those strings before sending an
 * "altuserpass" request. The old-password entry must equal the stored "USER_PassWard" preference
 * run through Login.decryptPassword, and the two new entries must match. When the server returns
 * status 1, the screen goes back to Personal and saves the new password in preferences via
 * Login.encryptPassword. A layout listener hides the next button while the soft keyboard covers
 * the window.
 */
package com.yq008.ERP.ui;

import android.content.SharedPreferences;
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

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//更改密码
public class ChangePassword extends AbActivity1SetConfigUrl implements
		View.OnClickListener {

	private LinearLayout back, next;
	private ClearWriteEditText et1, et2, et3;
	/**
	 * Starting as "" means the equals checks in onClick work before anything is typed; onClick and
	 * setaltuserpass read these strings rather than the views.
	 */
	private String stret1 = "", stret2 = "", stret3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		ActivityScreenAdaptation();
		// intview must run after setContentView, because findViewById needs the inflated layout.
		intview();
	}

	private void back() {
		openActivityandfinish(Personal.class, "Personal");
	}

	private void intview() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		next = (LinearLayout) findViewById(R.id.next);
		next.setOnClickListener(this);
		et1 = (ClearWriteEditText) findViewById(R.id.et1);
		et2 = (ClearWriteEditText) findViewById(R.id.et2);
		et3 = (ClearWriteEditText) findViewById(R.id.et3);
		filterChinese(et1);
		filterChinese(et2);
		filterChinese(et3);

		// This runs after next is looked up, because the layout listener changes next's
		// visibility.
		addSoftInputListener();

		et1.addTextChangedListener(new TextWatcher() {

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
				// This runs after every edit, clearing included, so stret1 always mirrors the
				// whole current text.
				stret1 = s.toString();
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
				stret2 = s.toString();
			}
		});
		et3.addTextChangedListener(new TextWatcher() {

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
				stret3 = s.toString();
			}
		});

		et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et1);
				}
				// Returning false lets the editor's default action still run after the keyboard is
				// hidden.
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
		et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act, et3);
				}
				return false;
			}
		});

	}

	/**
	 * Remembers the last keyboard state, so next's visibility changes only on a transition. It
	 * starts true, assuming the keyboard begins closed.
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
						// For example, if the decor view is 1800 high, the threshold is (1800/3)*2
						// = 1200. A visible height of 1100 counts as keyboard shown, so next is
						// set to GONE. Integer division rounds down, so a height of 1000 gives
						// 666.
						int displayHight = rect.bottom - rect.top;
						int hight = decorView.getHeight();

						// 可见区域高于窗口三分之二时视为键盘已收起
						if (displayHight > (hight / 3) * 2) {
							if (!isHide) {
								next.setVisibility(View.VISIBLE);
							}
							isHide = true;
						} else {
							if (isHide) {
								next.setVisibility(View.GONE);
							}
							isHide = false;
						}

					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returns = false;
		// The back key is consumed and routed to Personal; any other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			returns = true;
		}

		return returns;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			   // The double-click guard is keyed by view id, so each button is throttled on its
			   // own.
			   if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
				back();
			   }
			break;
		case R.id.next:
			   if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
				// The old password is checked locally before any request is sent. If no password
				// is stored, the preference lookup defaults to "".
				if (stret1.equals(Login.decryptPassword(sp.getString("USER_PassWard", "")))) {
					// Only equality is checked here, so two empty new entries also pass to the
					// request.
					if (stret2.equals(stret3)) {
						setaltuserpass();
					} else {
						BToast.showText(act, "两次密码输入不正确",
								AllSanpDate.BToastTime, "no");
					}
				} else {
					BToast.showText(act, "旧密码输入错误", AllSanpDate.BToastTime,
							"no");
				}
			}
			break;

		}
	}

	private void setaltuserpass() {
		// Both new entries are sent, along with the old one and UserData.user_id.
		Map<String, String> pas = initParams("altuserpass");
		pas.put("user_id", UserData.user_id);
		pas.put("oldpass", stret1);
		pas.put("newpass_one", stret2);
		pas.put("newpass_two", stret3);


		sendJsonObjectPost(pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {

					@Override
					public void onSucceed(int what, JSONObject jObj) {
						JSONObject retvalue;
						try {
							// When Retstatus is true, Retstatustrue takes over and retvalue is not
							// read here.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								retvalue = jObj.getJSONObject("retvalue");
								// 1=成功success
								if (retvalue.getInt("status") == 1) {
									back();
									// This runs after back() has started Personal and finished
									// this screen; the fields and act are still readable in this
									// callback.
									SharedPreferences.Editor editor = AbActivity1.sp.edit();

									// stret3 equals stret2 after the onClick check. Storing it
									// through encryptPassword lets the next change compare it with
									// decryptPassword.
									editor.putString("USER_PassWard",
											Login.encryptPassword(stret3));
									editor.commit();
									BToast.showText(act, retvalue.getString("msg"),
											AllSanpDate.BToastTime, "yes");
								} else if (retvalue.getInt("status") == 0) {// 0=失败failed
									BToast.showText(act, retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {// 强制退出登陆
									// 提示msg =>弹出登陆页面
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg").equals("")) {
										BToast.showText(act, retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									// ForcedExit is called even when msg is empty; only the toast
									// depends on msg.
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							// A missing retvalue, status or msg is only printed, so the user sees
							// no message.
							e.printStackTrace();
						}

					}

				});
	}
}
