/*
 * A payment method chooser for a charge: onCreate clears the shared payment flags and calls
 * ChargeShow("1") to create an order for AllSanpDate.PayShowId. The views are built only once that
 * response has status 1 or 0, through the handler. The methods listed come from
 * AllSanpDate.CanUseFalseBuyhashMaps, and the pay button sends the chosen code: "2" goes to
 * rechargeWxpay, and "9" and "10" go to BeiziPay (mini program or ZfbWeb page). When the user
 * comes back from the outside flow, onRestart and request 400 in onActivityResult either call
 * ClearAll and Login or call ChargeShow("2") to refresh the order numbers.
 */
package com.yq008.ERP.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.wxapi.BeiziPayEntry;
import com.yq008.ERP.wxapi.Constants;
import com.yq008.ERP.wxapi.WxPayUtil;
import com.yq008.ERP.wxapi.ZfbWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayShow extends AbActivity1SetConfigUrl implements View.OnClickListener {
	LinearLayout back;
	LinearLayout bottom;
	private TextView tv1;
	private List<SPListData2> listData = new ArrayList<SPListData2>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_show);
		// These shared flags may still hold values from an earlier payment, and onRestart reads
		// them, so they are emptied before any flow starts.
		AllSanpDate.BeiziPayEntryextraData = "";
		AllSanpDate.PaymentVoucherPopuInforPayStype = "";
		ActivityScreenAdaptation();
		ChargeShow("1");
	}

	/**
	 * The HTTP callback does not touch views itself; sending message 1 runs initView through this
	 * handler, which is bound to the thread that created the activity.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs only after the CreateOrder response. Until then, back and bottom have no listeners, and
	 * only the hardware back key works.
	 */
	private void initView() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setText(AllSanpDate.PayShowMoney);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// The first method is preselected here, before SetData, because SetData marks as chosen
		// the row whose pay_plat equals this value. As a result, pressing pay without tapping a
		// row uses the first method.
		if (AllSanpDate.CanUseFalseBuyhashMaps.size() > 0) {
			AllSanpDate.PaymentVoucherPopuInforPayStype = AllSanpDate.CanUseFalseBuyhashMaps.get(0).get("pay_plat").toString();
		}
		SetData();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new Tab1TopPopuAdapter(act);
		adapter.setData(listData);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int i) {
				adapter.setSelectedPosition(i);
				// sort_value holds the row's pay_plat code, the same string that onClick and
				// onRestart compare with "2", "9" and "10".
				AllSanpDate.PaymentVoucherPopuInforPayStype = listData.get(i).sort_value;
			}
		});
	}

	/**
	 * Reused as a loop temporary by SetData; every iteration assigns a fresh object, so the list
	 * never holds the same instance twice.
	 */
	SPListData2 bigItem;

	/**
	 * Appends one row per map and never clears listData. For example, with pay_plat "2" then "10"
	 * and "2" preselected, the rows are [2 chosen, 10 not chosen].
	 */
	private void SetData() {
		for (int i = 0; i < AllSanpDate.CanUseFalseBuyhashMaps.size(); i++) {
			bigItem = new SPListData2();
			bigItem.sort_value = AllSanpDate.CanUseFalseBuyhashMaps.get(i).get("pay_plat").toString();
			bigItem.sp_name = AllSanpDate.CanUseFalseBuyhashMaps.get(i).get("pay_text").toString();
			bigItem.imglable = AllSanpDate.CanUseFalseBuyhashMaps.get(i).get("menu_icon_label").toString();
			if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals(bigItem.sort_value)) {
				bigItem.choose = true;
			} else {
				bigItem.choose = false;
			}
			bigItem.viewType = 12;
			listData.add(bigItem);
		}
	}

	@Override
	public String setTitle() {
		return "";
	}

	private RecyclerView recyclerView;
	Tab1TopPopuAdapter adapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom:
			// isFastDoubleClick is keyed on the view id, so a quick second tap on the pay button
			// is dropped instead of starting a second payment request.
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// A non-empty code other than "2", "9" or "10" passes this check but matches no
				// branch, so the tap does nothing.
				if (!AllSanpDate.PaymentVoucherPopuInforPayStype.equals("")) {
					if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("2")) {
						payweixin();
					} else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("9")) {
						BeiziPay("9");
					} else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("10")) {
						// Only the "10" flow checks for the Alipay app; "9" relies on the WeChat
						// support check inside BeiziPay.
						if (checkAliPayInstalled()) {
							BeiziPay("10");
						} else {
							BToast.showText(act, "手机未安装支付宝", AllSanpDate.BToastTime, "no");
						}
					}
				} else {
					BToast.showText(act, "请选择支付方式", AllSanpDate.BToastTime, "no");
				}
			}
			break;
		case R.id.back:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				backActivity();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * str decides whether a good reply builds the view. "1" is the first load. "2" is the refresh
	 * after a finished payment, which only overwrites order_sn and out_trade_no on views that
	 * already exist.
	 */
	private void ChargeShow(final String str) {
		String PARTNER = "CreateOrder";
		Map<String, String> pas = initParams(PARTNER);
		pas.put("charge_id", AllSanpDate.PayShowId);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus is true, Retstatustrue handles the whole response and
					// retvalue is never read.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {// 接口使用正常
							JSONObject data = retvalue.getJSONObject("data");
							// The payment requests send this order_sn, so paying depends on this
							// response having arrived with status 1.
							AllSanpDate.PaymentVoucherPopuInforOrder_sn = data.getString("order_sn");
							AllSanpDate.PayShowout_trade_no = data.getString("out_trade_no");
							if (str.equals("1")) {
								handler.sendEmptyMessage(1);
							}
						} else// 接口使用正常，无数据啊
						if (retvalue.getInt("status") == 0) {
							if (str.equals("1")) {
								handler.sendEmptyMessage(1);
							}
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// Any status other than 0 or 1 shows the message and then hands the
							// full response to ForcedExit.
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 当payway=9时，pay_data为小程序打开路径；当payway=10时，pay_data为web打开地址
	private void BeiziPay(final String pay_way) {
		new ConfigUrl(AppAphUrl.URLApi);
		String PARTNER = "BeiziPay";
		Map<String, String> pas = initParams(PARTNER);
		pas.put("order_sn", AllSanpDate.PaymentVoucherPopuInforOrder_sn);
		pas.put("pay_way", pay_way);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {// 接口使用正常
							String data = retvalue.get("data").toString();
							if (pay_way.equals("9")) {

								String appId = Constants.GetAPP_ID();
								IWXAPI api = WXAPIFactory.createWXAPI(act, appId);
								WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
								req.userName = "YOUR_MINI_PROGRAM_ID";   // 填小程序原始id
								req.path = data;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
								req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
								// WeChat's reported support level must reach this threshold before
								// the mini program request is sent; otherwise the user is told to
								// install or update WeChat.
								boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
								if (!isPaySupported) {
									BToast.showText(act, "未安装微信或微信版本过低,请先下载安装", 1, false, "no");
								} else {
									api.sendReq(req);
								}
							} else if (pay_way.equals("10")) {
								// A non-empty BeiziPayEntryextraData is what makes onRestart open
								// BeiziPayEntry once the user returns from the ZfbWeb flow with
								// code "10" selected.
								AllSanpDate.BeiziPayEntryextraData = "支付宝支付";
								AllSanpDate.MallLayoutTemplateWebshow_picture_url = data;
								Intent intent = new Intent(act, ZfbWeb.class);
								startActivityForResult(intent, 2000);
							}
						} else// 接口使用正常，无数据啊
						if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
	 * Alipay counts as installed when some activity resolves a VIEW intent for its alipays scheme
	 * URI; resolveActivity gives null when none does.
	 */
	public boolean checkAliPayInstalled() {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(PayShow.this.getPackageManager());
		return componentName != null;
	}

	private void payweixin() {
		String PARTNER = "rechargeWxpay";
		Map<String, String> pas = initParams(PARTNER);
		pas.put("order_sn", AllSanpDate.PaymentVoucherPopuInforOrder_sn);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {// 接口使用正常
							JSONObject data = retvalue.getJSONObject("data");
							// Every signing field is copied from the rechargeWxpay reply, and the
							// request is handed to WxPayUtil together with this activity.
							PayReq req = new PayReq();
							req.appId = data.getString("appid");
							req.nonceStr = data.getString("noncestr");
							req.packageValue = data.getString("package");
							req.partnerId = data.getString("partnerid");
							req.prepayId = data.getString("prepayid");
							req.timeStamp = data.getString("timestamp");
							req.sign = data.getString("sign");
							req.extData = "app data"; // optional
							new WxPayUtil(act, req);
						} else// 接口使用正常，无数据啊
						if (retvalue.getInt("status") == 0) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

	private void backActivity() {
		finish();
	}

	// 监控/拦截/屏蔽返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen without setting a result, and the pay flow state stays in
		// AllSanpDate.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backActivity();
			return true;
		}
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs each time the user comes back to this stopped screen, so it checks which
		// flow was started. For "2", an empty out_trade_no leads to ClearAll and Login. For "9" or
		// "10", it opens BeiziPayEntry with request 400 only if extraData was set.
		if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("2")) {
			if (AllSanpDate.PayShowout_trade_no.equals("")) {
				ClearAll();
				Login();
			}
		} else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("9")) {
			if (!AllSanpDate.BeiziPayEntryextraData.equals("")) {
				Intent intent = new Intent(act, BeiziPayEntry.class);
				startActivityForResult(intent, 400);
			}

		} else if (AllSanpDate.PaymentVoucherPopuInforPayStype.equals("10")) {
			if (!AllSanpDate.BeiziPayEntryextraData.equals("")) {
				Intent intent = new Intent(act, BeiziPayEntry.class);
				startActivityForResult(intent, 400);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {// 回调函数
		super.onActivityResult(requestCode, resultCode, data);
		// For request 400, a non-empty "data" extra calls ClearAll and then Login. An empty one
		// calls ChargeShow("2"), which fetches fresh order numbers without rebuilding the list.
		if (requestCode == 400 && data != null) {
			// 后退请求code
			if (!data.getStringExtra("data").equals("")) {
				ClearAll();
				Login();
			} else {
				ChargeShow("2");
			}
		}
	}

	/**
	 * Returns true only if a running process has this package's name and foreground importance; a
	 * null process list or no match gives false.
	 */
	public boolean isAppOnForeground() {
		boolean isOnForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return isOnForeground;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isOnForeground = true;
				break;
			}
		}
		return isOnForeground;
	}

}
