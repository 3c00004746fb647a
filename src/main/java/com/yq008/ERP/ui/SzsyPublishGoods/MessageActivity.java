/*
 * Hosts four tab fragments switched by a horizontal top bar of four Tab5TopData items, whose
 * positions 0–3 map to tab1–tab4. The selected position and tab tag live in static fields of
 * ChatInterfaceData and AllSanpDate, so re-entering restores them and back() resets them. Results
 * from other activities refresh the top bar. An image-picker result is also decoded, uploaded, and
 * saved as the user's avatar through editUserInfo. Permission requests come back through
 * PermissionInterface, and on success a message goes to the handler of the current position.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.TabActivityInternet;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends TabActivityInternet implements View.OnClickListener, PermissionInterface {
	/**
	 * Set in onCreate. editUserInfo's toasts use it as their context.
	 */
	public static MessageActivity act;
	private FragmentManager fragmentManager;
	private MessageActivity_tab1 tab1;
	private MessageActivity_tab2 tab2;
	private MessageActivity_tab3 tab3;
	private MessageActivity_tab4 tab4;

	private RecyclerView recyclerView;
	/**
	 * Rebuilt by SetData. Its order defines positions 0–3, which both the click handler and the
	 * permission routing rely on.
	 */
	private final List<Tab5TopData> TopList = new ArrayList<Tab5TopData>();

	private TabSzsy_TopAdapter topAdapter;
	private Tab5TopData bigItem;

	/**
	 * Created as a plain Handler in onCreate, so a message sent here has no effect unless the
	 * field is replaced by a Handler that overrides handleMessage.
	 */
	public Handler tab1handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageactivity);
		// Clearing before adding makes this activity the only entry in the shared activity list.
		ChatInterfaceData.ClearActivity();
		ChatInterfaceData.AddActivity(this);
		ChatInterfaceData.EnterMessageActivity();
		act = this;
		tab1handler = new Handler();
		tab2handler = new Handler();
		tab3handler = new Handler();
		tab4handler = new Handler();
		StatusBarUtil.setTransparentForImageViewInFragment(act, null);
		intview();

		fragmentManager = getSupportFragmentManager();
		// After the activity is recreated, the fragment manager may already hold tagged fragments;
		// reusing them makes setTabSelection show them instead of adding duplicates. On a first
		// launch these are null.
		tab1 = (MessageActivity_tab1) fragmentManager.findFragmentByTag("MessageActivity_tab1");
		tab2 = (MessageActivity_tab2) fragmentManager.findFragmentByTag("MessageActivity_tab2");
		tab3 = (MessageActivity_tab3) fragmentManager.findFragmentByTag("MessageActivity_tab3");
		tab4 = (MessageActivity_tab4) fragmentManager.findFragmentByTag("MessageActivity_tab4");
		// Opens the tab stored in AllSanpDate, which back() resets to tab1.
		setTabSelection(AllSanpDate.MessageActivity_tab);
	}

	private void intview() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// TopList must be filled before the adapter receives it.
		SetData();
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
		topAdapter.setData(TopList);
		final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager2);
		recyclerView.setAdapter(topAdapter);
		// The initial highlight comes from the static position, so it matches the tab restored in
		// onCreate.
		topAdapter.setSelectedPosition(ChatInterfaceData.MessageActivityPoition);
		ChatInterfaceData.Enterszsy_Message = true;
		topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
			@Override
			public void onItemClick(int i) {
				ChatInterfaceData.MessageActivityPoition = i;
				if (i == 0) {
					ChatInterfaceData.Enterszsy_Message = true;
					AllSanpDate.MessageActivity_tab = "MessageActivity_tab1";
					setTabSelection("MessageActivity_tab1");
				} else if (i == 1) {
					ChatInterfaceData.Enterszsy_Message = false;
					AllSanpDate.MessageActivity_tab = "MessageActivity_tab2";
					setTabSelection("MessageActivity_tab2");
				} else if (i == 2) {
					ChatInterfaceData.Enterszsy_Message = false;
					AllSanpDate.MessageActivity_tab = "MessageActivity_tab3";
					setTabSelection("MessageActivity_tab3");
				} else if (i == 3) {
					ChatInterfaceData.Enterszsy_Message = false;
					AllSanpDate.MessageActivity_tab = "MessageActivity_tab4";
					setTabSelection("MessageActivity_tab4");
				}
				topAdapter.setSelectedPosition(i);
				// Scrolls the top bar so the tapped item i is brought into view.
				linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
			}
		});
		// Message 1 rebuilds the top bar while keeping the current selection. onActivityResult
		// sends it on every returned result.
		MessageActivityEnterhandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:// 通知MessageActivity刷新状态
					if (topAdapter != null) {
						AdapternotifyDataSetChanged(ChatInterfaceData.MessageActivityPoition);
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**获取屏幕宽*/
	public  int getWindowsWidth() {
		// Reads widthPixels from the default display's metrics. The adapter receives this value as
		// its width.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	private void SetData() {
		bigItem = new Tab5TopData();
		bigItem.sort_name = "速信";
		bigItem.viewType = 4;
		bigItem.img = 0;
		// Only the first item's badge follows NoReadCount; the others are fixed at "0". img holds
		// each item's index 0–3.
		bigItem.end_sort = ChatInterfaceData.NoReadCount;
		TopList.add(bigItem);
		bigItem = new Tab5TopData();
		bigItem.sort_name = "好友列表";
		bigItem.end_sort = 0 + "";
		bigItem.viewType = 4;
		bigItem.img = 1;
		TopList.add(bigItem);

		bigItem = new Tab5TopData();
		bigItem.sort_name = "发现";
		bigItem.end_sort = 0 + "";
		bigItem.viewType = 4;
		bigItem.img = 2;
		TopList.add(bigItem);
		bigItem = new Tab5TopData();
		bigItem.sort_name = "设置";
		bigItem.end_sort = 0 + "";
		bigItem.viewType = 4;
		bigItem.img = 3;
		TopList.add(bigItem);
	}

	/**
	 * Clearing and refilling rereads NoReadCount. Selection is reapplied afterwards because the
	 * data was replaced.
	 */
	public void AdapternotifyDataSetChanged(int i) {// 通知MessageActivity刷新状态
		TopList.clear();
		SetData();
		topAdapter.setData(TopList);
		topAdapter.notifyDataSetChanged();
		topAdapter.setSelectedPosition(i);
	}

	public void setTabSelection(String ShowTab) {
		// Hides every existing tab, then adds or shows one. A fragment is added with its tag only
		// the first time; later calls just show it. An unknown tag leaves every tab hidden.
		// commitAllowingStateLoss avoids an exception when committing after state has been saved.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		// 切换tab
		if (ShowTab.equals("MessageActivity_tab1")) {// 第一个标签
			if (tab1 == null) {
				tab1 = new MessageActivity_tab1();
				fragmentTransaction.add(R.id.fl_content, tab1, "MessageActivity_tab1");
			} else {
				fragmentTransaction.show(tab1);
			}
		}
		if (ShowTab.equals("MessageActivity_tab2")) {// 第二个标签
			if (tab2 == null) {
				tab2 = new MessageActivity_tab2();
				fragmentTransaction.add(R.id.fl_content, tab2, "MessageActivity_tab2");
			} else {
				fragmentTransaction.show(tab2);
			}
		}
		if (ShowTab.equals("MessageActivity_tab3")) {// 第三个标签
			if (tab3 == null) {
				tab3 = new MessageActivity_tab3();
				fragmentTransaction.add(R.id.fl_content, tab3, "MessageActivity_tab3");
			} else {
				fragmentTransaction.show(tab3);
			}
		}
		if (ShowTab.equals("MessageActivity_tab4")) {// 第四个标签
			if (tab4 == null) {
				tab4 = new MessageActivity_tab4();
				fragmentTransaction.add(R.id.fl_content, tab4, "MessageActivity_tab4");
			} else {
				fragmentTransaction.show(tab4);
			}
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	// 隐藏所有tab
	private void hideFragments(FragmentTransaction transaction) {
		if (tab1 != null) {
			transaction.hide(tab1);
		}
		if (tab2 != null) {
			transaction.hide(tab2);
		}
		if (tab3 != null) {
			transaction.hide(tab3);
		}
		if (tab4 != null) {
			transaction.hide(tab4);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reapplies the transparent status bar each time the activity becomes visible.
		StatusBarUtil.setTransparentForImageViewInFragment(act, null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and routed to back(); other keys return false.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			result = true;
			break;
		}
		return result;
	}

	/**
	 * Resets the static navigation state so the next entry opens tab 1 at position 0. It then
	 * returns result code 20 with empty data and empties the activity list after finishing.
	 */
	public void back() {
		ChatInterfaceData.EnterChatInterface = false;
		ChatInterfaceData.MessageActivityEnter = false;
		ChatInterfaceData.MessageActivityPoition = 0;
		AllSanpDate.MessageActivity_tab = "MessageActivity_tab1";
		Intent data = new Intent();
		data.putExtra("data", "");
		setResult(20, data);
		finish();
		ChatInterfaceData.ClearActivity();
	}

	@Override
	public void onClick(View v) {
		// There are no cases, so clicks routed here do nothing.
		switch (v.getId()) {
			default:
				break;
		}
	}

	Bitmap bitmap;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sent before the request code is checked, so the top bar refreshes after any returned
		// activity.
		MessageActivityEnterhandler.sendEmptyMessage(1);
		/** 图片处理开始 */
		switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:// 图片选择结果
				if (resultCode == RESULT_OK) {
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

					// Each compressed pick is decoded with getBitmapOption(8) into the same field,
					// so the last compressed image in the list is the one uploaded.
					for (int i = 0; i < images.size(); i++) {
						if (images.get(i).isCompressed()) {
							String path = images.get(i).getPath();
							bitmap = BitmapFactory.decodeFile(path, getBitmapOption(8));
						}
					}

					String time = System.currentTimeMillis() + "";
					Map<String, String> params = new HashMap<String, String>();
					params.put("file_type", "601");
					params.put("method", "UploadFile");

					Map<String, String> fixedParams = null;
					// 底层参数
					fixedParams = new HashMap<>();
					fixedParams.put("time", time + "");
					fixedParams.put("plat", "2");
					fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
					// The device IMEI is cached in MyDevice, loaded from the "imei" preference
					// when null, and sent as "sign".
					if (MyDevice.IMEI == null) {
						MyDevice.IMEI = SPUtil.getString("imei");
					}
					fixedParams.put("sign", MyDevice.IMEI);
					fixedParams.put("company_code", Company.company_code);
					fixedParams.put("login_user_id", UserData.user_id);
					fixedParams.put("version_type", "1");

					// The method moves from params into fixedParams, and the rest of params
					// becomes the JSON "data". For example, {file_type=601, method=UploadFile}
					// yields method "UploadFile" and data {"file_type":"601"}.
					fixedParams.put("method", params.get("method"));
					params.remove("method");
					fixedParams.put("data", new Gson().toJson(params));
					params.put("method", fixedParams.get("method"));

					final Map<String, String> paramsFinal = new HashMap<>();
					// EncryptUtil.isEnable decides whether the fixedParams JSON is encrypted
					// before being stored under "params".
					if (EncryptUtil.isEnable()) {
						paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
					} else {
						paramsFinal.put("params", new Gson().toJson(fixedParams));
					}

					// Uploads the bitmap under a millisecond-timestamp ".png" name. The literal
					// status "null" shows the upload-failure message; any other status is parsed,
					// and its img_url is passed to editUserInfo.
					new UploadUtil1().upLoad("http://www.imgupload.example/index.php?s=/Home/Imgupload/avatar/", bitmap,
							System.currentTimeMillis() + ".png",
							new UploadUtil1.UploadListener1() {
								@Override
								public void onFinish(String status) {
									getDialog().dismiss();
									if (status.equals("null")) {
										getDialog().showCancle(getResources().getString(R.string.Upload_failure));
									} else {
										//把status字符串转换成 json对象
										JSONObject jsonObject = null;
										try {
											jsonObject = new JSONObject(status);
											String Uploads = jsonObject.getString("img_url");
											editUserInfo(Uploads);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							});
				}
				break;
			default:
				break;
		}
		/** 图片处理结束 */
	}

	private void editUserInfo(final String content) {//用户信息修改
		// A ConfigUrl is built with PublicapiURL before initParams builds the request parameters.
		new ConfigUrl(AppAphUrl.PublicapiURL);
		String sign_str = "editUserInfo";
		Map<String, String> pas = initParams(sign_str);
		pas.put("user_id", UserData.user_id);
		pas.put("avatar", content);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// On status 1, the returned path is stored on UserData.avatar with the
						// upload host prefixed, and tab1handler receives message 1. Status 0 only
						// shows a toast; any other status shows a toast and calls ForcedExit.
						if (retvalue.getInt("status") == 1) {
							UserData.avatar = "http://www.imgupload.example" + content;
							tab1handler.sendEmptyMessage(1);
							if (!retvalue.getString("msg").equals("")) {
								BToast.showText(MessageActivity.act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "yes");
							}
						} else if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(MessageActivity.act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
							}
						} else {// 强制退出
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(MessageActivity.act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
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

	///////////////////////权限//////////////////////////////////////////////
	public PermissionHelper mPermissionHelper;
	/**
	 * mPermissions asks only for the camera. mPermissions2 adds external storage and is used at
	 * position 3.
	 */
	public String mPermissions[] = new String[]{Manifest.permission.CAMERA};
	public String mPermissions2[] = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	public void newPermisson() {//权限
		// This activity is passed as the PermissionInterface, so the helper's callbacks return to
		// getPermissions and requestPermissionsSuccess.
		mPermissionHelper = new PermissionHelper(act, this);
		mPermissionHelper.requestPermissions();
	}

	public Handler tab2handler = null;
	public Handler tab3handler = null;
	public Handler tab4handler = null;
	/**
	 * Chooses whether message 0 or 1 goes to tab4handler after a grant at position 3; any other
	 * value sends nothing.
	 */
	public int poition = 0;

	@Override
	public int getPermissionsRequestCode() {
		// Code 10000 tags these requests so the helper can recognise their results.
		return 10000;
	}

	@Override
	public String[] getPermissions() {
		if (ChatInterfaceData.MessageActivityPoition == 3) {
			return mPermissions2;
		} else {
			return mPermissions;
		}
	}

	@Override
	public void requestPermissionsSuccess() {
		// Positions 0–2 send message 2 to that tab's handler.
		if (ChatInterfaceData.MessageActivityPoition == 0) {
			tab1handler.sendEmptyMessage(2);
		} else if (ChatInterfaceData.MessageActivityPoition == 1) {
			tab2handler.sendEmptyMessage(2);
		} else if (ChatInterfaceData.MessageActivityPoition == 2) {
			tab3handler.sendEmptyMessage(2);
		} else if (ChatInterfaceData.MessageActivityPoition == 3) {
			if (poition == 0) {
				tab4handler.sendEmptyMessage(0);
			} else if (poition == 1) {
				tab4handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void requestPermissionsFail() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The helper sees the result first; it goes to the superclass only when there is no helper
		// or the helper does not handle it.
		if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
