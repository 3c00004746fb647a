/*
 * Android screen that loads a list of staff records from the server, lets the user search it, and
 * links the signed-in registered user to one chosen record after a password check. onCreate sends
 * the first list request. Its reply posts message 1 to the handler, which calls intview to build
 * the list, adapter and search box, so those views exist only after that first reply has status 1
 * or 0. Later searches go through ErpUserList_, which replaces the shared hashMaps list and
 * refreshes the adapter in place. Choosing a row opens a password dialog; a successful binding
 * stores a summary in RegisteredUserData and closes the screen with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.RegisteredUserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.StaffiInformationAdapter;
import com.yq008.ERP.ui.dialog.Eitdialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredUserInformationLinkedAccount extends AbActivity1SetConfigUrl implements android.view.View.OnClickListener{

	/**
	 * Rows from the latest list reply. Adapter positions index into this list, so it is replaced
	 * only together with adapter.setData.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();
	private StaffiInformationAdapter adapter;
	private ListView list;
	private TextView tv1;
	private ClearWriteEditText et;
	/**
	 * Latest text typed in the search box; it starts empty, so the first request sends an empty
	 * query.
	 */
	private String str_query = "";
	private LinearLayout back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registereduserinformationlinkedaccount);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		ErpUserList();
	}
	/**
	 * 员工基本信息列表接口
	 */
	private void ErpUserList() {
		Map<String, String> pas = initParams("ErpUserList");
		pas.put("str_query", str_query);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus is true, the base class handles the reply and retvalue is not
					// read.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue =jObj.getJSONObject("retvalue");
							if(retvalue.getInt("status") == 1){
								JSONArray data = retvalue.getJSONArray("data");
								// fastjson turns each array element into a HashMap; the field now
								// points to a new list, not the one passed to any adapter earlier.
								hashMaps = JSON.parseArray(data.toString(), HashMap.class);
								handler.sendEmptyMessage(1);
							} else if (retvalue.getInt("status") == 0) {
								if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								}
								// Status 0 still builds the screen, so the user gets an empty,
								// searchable list rather than a blank page.
								handler.sendEmptyMessage(1);
							} else {
								if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"),
											AllSanpDate.BToastTime, "no");
								}
								// Any status other than 0 or 1 shows the server message and then
								// hands the reply to ForcedExit.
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
	 * 员工基本信息列表刷新接口
	 */
	private void ErpUserList_(String Mstr_query) {
		// Unlike ErpUserList, the reply updates the existing adapter directly instead of posting
		// to the handler, so this must only run after intview has created the adapter.
		Map<String, String> pas = initParams("ErpUserList");
		pas.put("str_query", Mstr_query);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue =jObj.getJSONObject("retvalue");
							if(retvalue.getInt("status") == 1){
								JSONArray data = retvalue.getJSONArray("data");
								hashMaps = JSON.parseArray(data.toString(), HashMap.class);
								adapter.setData(hashMaps);
								adapter.notifyDataSetChanged();
							} else if (retvalue.getInt("status") == 0) {
								// The search action has already cleared hashMaps, so on status 0
								// the cleared list is set back and the list shows no rows, with no
								// message.
								adapter.setData(hashMaps);
								adapter.notifyDataSetChanged();
							} else {
								if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
									BToast.showText(act, retvalue.getString("msg"),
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
	 * Closes the screen with result code 20 and the given text under the extra "data"; callers
	 * pass "" when leaving and "str" after a successful binding.
	 */
	private void back(String str) {
		Intent data = new Intent();
		data.putExtra("data", str);
		// 结果码设置成20
		setResult(20, data);
		// 关闭掉这个Activity
		finish();
	}
	/**
	 * 初始化控件
	 */
	private void intview() {
		tv1 = (TextView) findViewById(R.id.tv1);
		list = (ListView) findViewById(R.id.list);
		adapter=new StaffiInformationAdapter(act,"3");
		adapter.setData(hashMaps);
		list.setAdapter(adapter);


		// The position indexes hashMaps. Each row must hold erp_user_id, erp_user_phone,
		// erp_user_no and erp_user_name, because toString is called on each value.
		adapter.SetOnItemCheckBoxClickListener(new StaffiInformationAdapter.OnItemCheckBoxClickListener() {
			@Override
			public void onItemClick(int position,CheckBox checkBox) {
				ShowOkAndCanceldialog(
						hashMaps.get(position).get("erp_user_id").toString(),
						hashMaps.get(position).get("erp_user_phone").toString(),
						hashMaps.get(position).get("erp_user_no").toString(),
						hashMaps.get(position).get("erp_user_name").toString());
			}
		});

		et = (ClearWriteEditText) findViewById(R.id.et);
		//设置输入框里面内容发生改变的监听
		et.addTextChangedListener(new TextWatcher() {
			// 输入发生变化，正在输入
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// 输入框内容发生变化之前
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// 输入框内容发生变化之后
			@Override
			public void afterTextChanged(Editable s) {
				// Only stores the text; no request is sent until the keyboard search action.
				str_query = s.toString();
			}
		});

		//设置输入框软键盘动作的监听事件
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				//判断是否是搜索键
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					//隐藏软键盘
					SystemUtil.getInstance().hideSoftInput(act,et);

					// Emptying the list before the request is what makes a status 0 reply show an
					// empty list.
					if (hashMaps.size()>0) {
						hashMaps.clear();
					}
					ErpUserList_(str_query);
				}

				// Returning false leaves the event unconsumed, so the keyboard's default action
				// still runs.
				return false;
			}
		});
	}


	/**
	 * The button labelled "取消" is set through setPositiveButton and only dismisses. The one
	 * labelled "确定" is set through setNegativeButton and submits the password.
	 */
	private void ShowOkAndCanceldialog(final String erp_user_id, final String erp_user_phone,final String erp_user_no,final String erp_user_name) {
		final Eitdialog.Builder builder = new Eitdialog.Builder(act);

        builder.setMessage("请输入密码");
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which){
					    dialog.dismiss(); //取消弹出框
				}
		});
		//点击确定
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// An empty password shows a prompt and this handler does not dismiss; the
						// dialog is dismissed only after the binding request is sent.
						if (builder.et1.getText().toString().equals("")) {
							BToast.showText(act, "请输入密码", AllSanpDate.BToastTime, "no");//弹出请输入密码提示框
						}else {
							CompanyUserErpUserRelation(builder.et1.getText().toString(),erp_user_id,erp_user_phone,erp_user_no,erp_user_name);
							dialog.dismiss(); //取消弹出框
						}
					}
				});
		builder.create().show();
	}
	/**
	 * 管理系统员工账户绑定
	 */
	private void CompanyUserErpUserRelation(String password, final String erp_user_id, final String erp_user_phone,final String erp_user_no,final String erp_user_name) {
			Map<String, String> pas = initParams("CompanyUserErpUserRelation");
			pas.put("password", password);
			// The account to link comes from the static RegisteredUserData.user_id, not from this
			// screen.
			pas.put("user_id", RegisteredUserData.user_id);
			pas.put("erp_user_id", erp_user_id);
			sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
			try {
			if (Retstatus(jObj)) {
			Retstatustrue(jObj);
			} else {
			JSONObject retvalue = jObj.getJSONObject("retvalue");
				if (retvalue.getInt("status") == 1) {
					// Example: erp_user_no "12", name "Li" and phone "555" give "编号:12  姓名:Li
					// 手机:555", which the calling screen can read after this one finishes.
					RegisteredUserData.erp_user_no = "编号:"+erp_user_no+"  姓名:"+erp_user_name+"  手机:"+erp_user_phone;
					// finish is requested before the server message is shown, so the message
					// appears as the screen closes.
					back("str");
					if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
						BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
					}
				} else if (retvalue.getInt("status") == 0) {
					if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
						BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
					}
				} else {
					if (retvalue.getString("msg") != null	&& !retvalue.getString("msg").equals("")) {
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
	 * Created when the activity is constructed, so handleMessage runs on the main thread, where
	 * intview can safely touch views; only what == 1 is acted on.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1)
			intview();

			super.handleMessage(msg);
		}
	};
       /**
        * The back key returns an empty result with code 20 and consumes the event; every other key
        * returns false without calling the superclass.
        */
       public boolean onKeyDown(int keyCode, KeyEvent event) {
              if (keyCode == KeyEvent.KEYCODE_BACK){
            	  back("");
            	  return true;
              }
              return false;
       }

       /**
        * 各种点击事件
        */
       public void onClick(View v) {
              switch (v.getId()) {
              case R.id.back://返回
                     // ButtonUtils.isFastDoubleClick, keyed by the view id, drops repeated quick
                     // taps so back is not called twice.
                     if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    	 back("");
                     }
                     break;
              default:
                     break;
              }
       }
}
