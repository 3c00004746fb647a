/*
 * Lets the user create a new work order or edit an existing one, then sends every form value to
 * the "ServerOrderAddEditDel" call. onCreate reads the order id from
 * AllSanpDate.WorkOrderListitemid. With an empty id it binds the form at once; otherwise
 * RefreshList loads the order into the public string fields and only then calls intview, which
 * binds the views and copies those fields into them. From then on the string fields are what gets
 * submitted, and the text watchers, the date picker, the radio buttons, the bottom pick-list popup
 * and the customer-list result all write into them. Pick lists share SpNameList, hashMapsParam and
 * the "0"/"1"/"2" selector in hashMapsParamtype, which the handler reads both when it builds a
 * list and when an item is clicked.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 工单录入 */
public class AddWorkOrder extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,lltv2, lltv3,lltv4,lltv5, lltv6, ll_top,lltv7;
    private TextView tv1, tv2, tv3,tv4,tv5, tv6,tv7;
    private ClearWriteEditText et1, et5,et6,et7,et8;// 输入框的清空键
    private TextView tvet1, tvet5, tvet6,tvet7,tvet8; // 输入字数显示
    private RadioButton btn1, btn2, btn3,btn4,btn5;
    /**
     * Holds the last text each field's onTextChanged received. afterTextChanged reads it for the
     * 20-character check, which works because TextWatcher calls onTextChanged before
     * afterTextChanged.
     */
    private CharSequence et1Text, et5Text, et6Text, et7Text, et8Text;
    /**
     * Created in intview. btn4 opens it and its callbacks write tv4 and plan_date, so btn4 clicks
     * need intview to have run.
     */
    TimePickerView pvTime;
    /**
     * Rows of the bottom pick list. The handler only appends to it, so each opener clears it
     * first; otherwise rows from the previous list would stay.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<Tab1RecyclerViewData>();// 一级list
    private BottomRecyclerView popuwindow;
	public String add_date = ""; // 工单日期
	public String problem_type = ""; // 问题类型
	public String feed_type = ""; // 服务方式
	public String problem_type_text = ""; // 问题类型 显示内容
	public String feed_type_text = ""; // 服务方式 显示内容
	/**
	 * Starts as "0", the value btn1 sets, so a new order whose emergency buttons are never touched
	 * is sent as "0".
	 */
	public String emergency_type = "0"; // 紧急程度
	public String content = ""; // 问题描述
	public String erp_ksno = ""; // 客户编号（从基本资 料里进行挑选）
	public String erp_ksname = ""; // 客户名字（从基本资 料里进行挑选）
	public String user_name = ""; // 联系人 手动输入
	public String user_phone = ""; // 联系电话 手动输入
    public String user_id = ""; // 工程师id
	public String qq = ""; // qq 手动输入
	public String email = ""; // email 手动输入
	public String alway_username = ""; // 常用技术员内容
	public String plan_date = ""; // 计划完工日期
	/**
	 * Raw rows for the next pick list. getSortList replaces it with the parsed "data" array, or
	 * with an empty list on status 0. For the technician list it is pointed at
	 * AllSanpDate.WorkOrderListUserhashMaps.
	 */
	List<HashMap> hashMapsParam = new ArrayList<HashMap>();// 弹窗信息
	/**
	 * Shown as the popup title and stored as name_1 in every row the handler builds.
	 */
	private String hashMapsParamtitle = ""; // 弹窗参数
	/**
	 * "0" means problem type, "1" service mode and "2" technician. It decides which keys the
	 * handler reads from each row and which field a click writes.
	 */
	private String hashMapsParamtype = ""; // 弹窗参数
    /**
     * The order being edited. Empty means a new order, and that changes loading in onCreate, the
     * date set-up and fill-in in intview, and whether "id" is sent on submit.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addworkorder);

        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();//全局适配
        // Read once here. The rest of the activity only compares this copy with "".
        id = AllSanpDate.WorkOrderListitemid;
        // The back button is wired before any loading, so it works while the order request is
        // still pending.
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // A new order has nothing to load, so the form is bound at once. An edit binds it only
        // after RefreshList has filled the fields.
        if(id.equals("")){
            intview();
        }else{
            RefreshList();
        }

    }

    // 列表刷新
    private void RefreshList() {
        // Constructed only for its constructor's effect; no reference is kept.
        new ConfigUrl(AppAphUrl.URLApi);
        // initParams names the server call, and order_id selects the order to load.
        Map<String, String> pas = initParams("ServerOrderList");
        // 字段传参
        pas.put("order_id", id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // When Retstatus is true, the whole response goes to Retstatustrue. Otherwise the
                // status inside retvalue picks load, close or forced exit.
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");// 键值对
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // 字段解析
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Only the first row is used. Every key below follows one rule: a
                            // present value is copied with toString, and a missing or null one
                            // becomes "". For example, a row without "plan_date" leaves plan_date
                            // as "", and intview then checks btn3.
                            if (hashMaps.get(0).get("add_date") != null) {
                                add_date = hashMaps.get(0).get("add_date").toString();
                            } else {
                                add_date = "";
                            }

                            if (hashMaps.get(0).get("problem_type") != null) {
                                problem_type = hashMaps.get(0).get("problem_type").toString();
                            } else {
                                problem_type = "";
                            }

                            if (hashMaps.get(0).get("feed_type") != null) {
                                feed_type = hashMaps.get(0).get("feed_type").toString();
                            } else {
                                feed_type = "";
                            }

                            // A missing emergency_type becomes "". That matches none of intview's
                            // three cases, so the fill-in sets no emergency button.
                            if (hashMaps.get(0).get("emergency_type") != null) {
                                emergency_type = hashMaps.get(0).get("emergency_type").toString();
                            } else {
                                emergency_type = "";
                            }

                            if (hashMaps.get(0).get("content") != null) {
                                content = hashMaps.get(0).get("content").toString();
                            } else {
                                content = "";
                            }

                            if (hashMaps.get(0).get("erp_ksno") != null) {
                                erp_ksno = hashMaps.get(0).get("erp_ksno").toString();
                            } else {
                                erp_ksno = "";
                            }

                            if (hashMaps.get(0).get("erp_ksname") != null) {
                                erp_ksname = hashMaps.get(0).get("erp_ksname").toString();
                            } else {
                                erp_ksname = "";
                            }

                            if (hashMaps.get(0).get("user_name") != null) {
                                user_name = hashMaps.get(0).get("user_name").toString();
                            } else {
                                user_name = "";
                            }

                            if (hashMaps.get(0).get("user_phone") != null) {
                                user_phone = hashMaps.get(0).get("user_phone").toString();
                            } else {
                                user_phone = "";
                            }

                            if (hashMaps.get(0).get("qq") != null) {
                                qq = hashMaps.get(0).get("qq").toString();
                            } else {
                                qq = "";
                            }
                            if (hashMaps.get(0).get("email") != null) {
                                email = hashMaps.get(0).get("email").toString();
                            } else {
                                email = "";
                            }
                            if (hashMaps.get(0).get("alway_username") != null) {
                                alway_username = hashMaps.get(0).get("alway_username").toString();
                            } else {
                                alway_username = "";
                            }
                            if (hashMaps.get(0).get("user_id") != null) {
                                user_id = hashMaps.get(0).get("user_id").toString();
                            } else {
                                user_id = "";
                            }
                            if (hashMaps.get(0).get("plan_date") != null) {
                                plan_date = hashMaps.get(0).get("plan_date").toString();
                            } else {
                                plan_date = "";
                            }
                            if (hashMaps.get(0).get("problem_type_text") != null) {
                                problem_type_text = hashMaps.get(0).get("problem_type_text").toString();
                            } else {
                                problem_type_text = "";
                            }
                            if (hashMaps.get(0).get("feed_type_text") != null) {
                                feed_type_text = hashMaps.get(0).get("feed_type_text").toString();
                            } else {
                                feed_type_text = "";
                            }
                            // Called last so that intview's fill-in sees every field loaded above.
                            intview();
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the message only when it is non-empty, then closes
                            // the screen with "str".
                            if (retvalue.getString("msg") != null
                                    && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // 返回刷新空页面
                            back("str");
                        } else {
                            // Any other status shows a non-empty message and passes the response
                            // to ForcedExit.
                            if (retvalue.getString("msg") != null
                                    && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e) {
                    // A JSONException is only printed. If it happens before intview, intview is
                    // not reached.
                    e.printStackTrace();
                }
            }
        });
    }
    /** 点击‘Back键’或者‘返回按钮’触发事件 */
    public void back(String str) {
        // Every exit goes through here with result code 20 and a "data" extra. The back key and
        // back button pass "". A successful submit, or a status 0 load, passes "str".
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Binds every view and listener. In the edit path it must run after the order fields are
     * loaded, because its last block copies them into the views.
     */
    private void intview() {
        lltv5 = (LinearLayout) findViewById(R.id.lltv5);
        lltv5.setOnClickListener(this);
        tv5 = (TextView) findViewById(R.id.tv5);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        lltv4 = (LinearLayout) findViewById(R.id.lltv4);
        tv4 = (TextView) findViewById(R.id.tv4);

        //时间选择器 ↓
        pvTime = new TimePickerView(this, TimePickerView.Type.ALLdata);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date is shown as getTime4 text, and plan_date stores getTime of that
                // same text. For example, if getTime4 yields text T, tv4 shows T and plan_date
                // holds getTime(T).
                lltv4.setVisibility(View.VISIBLE);
                tv4.setText(PublicMethod.getTime4(date));
                plan_date = PublicMethod.getTime(PublicMethod.getTime4(date));
            }
        });

        //时间选择器 ↑
        pvTime.pvTimehandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (tv4.getText().length() == 0) {
                        btn4.setChecked(false);
                        btn3.setChecked(true);
                        plan_date = "";
                    }
                }
                super.handleMessage(msg);
            }
        };

        // All five radio buttons share onClick. The fill-in and the picker handler also set their
        // checked state directly.
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (RadioButton) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4  = (RadioButton) findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5 = (RadioButton) findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        lltv7 = (LinearLayout) findViewById(R.id.lltv7);
        lltv7.setOnClickListener(this);
        lltv6 = (LinearLayout) findViewById(R.id.lltv6);
        lltv6.setOnClickListener(this);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        tvet1 = (TextView) findViewById(R.id.tvet1);
        et5 = (ClearWriteEditText) findViewById(R.id.et5);
        tvet5 = (TextView) findViewById(R.id.tvet5);
        et6 = (ClearWriteEditText) findViewById(R.id.et6);
        tvet6 = (TextView) findViewById(R.id.tvet6);
        et7 = (ClearWriteEditText) findViewById(R.id.et7);
        tvet7 = (TextView) findViewById(R.id.tvet7);
        et8 = (ClearWriteEditText) findViewById(R.id.et8);
        tvet8 = (TextView) findViewById(R.id.tvet8);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        lltv2 = (LinearLayout) findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        lltv3 = (LinearLayout) findViewById(R.id.lltv3);
        lltv3.setOnClickListener(this);
        // A new order starts with the current time. An edit keeps the stored add_date, which the
        // fill-in below shows and converts.
        if (id.equals("")) {
            // getTodayDateTime is called twice. The second call may fall in a later second than
            // the text shown in tv1.
            tv1.setText(getTodayDateTime("AllTime"));
            add_date = getTime(getTodayDateTime("AllTime"));
        }
        // The five watchers share one pattern, each for its own field: et1 feeds content, et5
        // user_name, et6 user_phone, et7 qq and et8 email. Each caps its text at 20 characters.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et1Text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before any trimming. The trimming below changes the
                // text again, which re-runs this watcher and rewrites the counter.
                tvet1.setText("" + s.length());
                int selectionStart = et1.getSelectionStart();
                int selectionEnd = et1.getSelectionEnd();
                // 限制要输入字符串的长度
                if (et1Text.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et1.setText(s);
                    content = s.toString();
                    // Math.min keeps the cursor inside the shortened text.
                    et1.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    content = s.toString();
                }
            }
        });
        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et5Text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap and counter as et1, but this result feeds user_name, the contact name
                // sent on submit.
                tvet5.setText("" + s.length());
                int selectionStart = et5.getSelectionStart();
                int selectionEnd = et5.getSelectionEnd();
                // 限制要输入字符串的长度
                if (et5Text.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et5.setText(s);
                    user_name = s.toString();
                    et5.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    user_name = s.toString();
                }
            }
        });
        et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et6Text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 20-character cap for user_phone. Longer input loses the character before
                // the cursor.
                tvet6.setText("" + s.length());
                int selectionStart = et6.getSelectionStart();
                int selectionEnd = et6.getSelectionEnd();
                // 限制要输入字符串的长度
                if (et6Text.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et6.setText(s);
                    user_phone = s.toString();
                    et6.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    user_phone = s.toString();
                }
            }
        });
        et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et7Text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for qq. Its value is stored in the qq field whether or not the cap
                // applied.
                tvet7.setText("" + s.length());
                int selectionStart = et7.getSelectionStart();
                int selectionEnd = et7.getSelectionEnd();
                // 限制要输入字符串的长度
                if (et7Text.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et7.setText(s);
                    qq = s.toString();
                    et7.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    qq = s.toString();
                }
            }
        });
        et8.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et8Text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for email, the last of the five capped fields.
                tvet8.setText("" + s.length());
                int selectionStart = et8.getSelectionStart();
                int selectionEnd = et8.getSelectionEnd();
                // 限制要输入字符串的长度
                if (et8Text.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et8.setText(s);
                    email = s.toString();
                    et8.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    email = s.toString();
                }
            }
        });

        // Fill-in for an edit. setText on a capped field runs its watcher, which copies the text
        // back into the same string field and updates its counter, so field and view stay in step.
        if (!id.equals("")) {
            // 编辑后数据填充
            // The stored date text is shown and then sent as seconds, the form a new order sends.
            tv1.setText(add_date);
            add_date = getTime2(add_date);
            tv2.setText(problem_type_text);
            tv3.setText(feed_type_text);
            tv5.setText(alway_username);
            // "0", "1" and "2" match the values that btn1, btn2 and btn5 set on click. btn3 and
            // btn4 are the separate plan-date pair and are set below.
            if (emergency_type.equals("0")) {
                btn1.setChecked(true);
                btn2.setChecked(false);
                btn5.setChecked(false);
            } else if (emergency_type.equals("1")) {
                btn1.setChecked(false);
                btn2.setChecked(true);
                btn5.setChecked(false);
            } else if (emergency_type.equals("2")) {
                btn1.setChecked(false);
                btn2.setChecked(false);
                btn5.setChecked(true);
            }

            // An empty plan_date means no planned date, so btn3 is checked. Otherwise the stored
            // text goes into tv4 and is then converted with getTime, the same converter the picker
            // uses, so a resubmitted edit sends plan_date in the picker's form.
            if (plan_date.equals("")) {
                btn3.setChecked(true);
                btn4.setChecked(false);
            } else {
                btn3.setChecked(false);
                btn4.setChecked(true);
                lltv4.setVisibility(View.VISIBLE);
                tv4.setText(plan_date);
                plan_date = getTime(plan_date);
            }

            // Empty values are skipped, so no setText or watcher runs for them.
            if(!content.equals("")){
                et1.setText(content);
                et1.setSelection(content.length());
            }

            // tv6 and tv7 show the customer number and name. Their rows open the customer list.
            if(!erp_ksno.equals("")){
                tv6.setText(erp_ksno);
            }
            if(!erp_ksname.equals("")){
                tv7.setText(erp_ksname);
            }

            if(!user_name.equals("")){
                et5.setText(user_name);
                et5.setSelection(user_name.length());//移到文本尾部
            }
            if(!user_phone.equals("")){
                et6.setText(user_phone);
                et6.setSelection(user_phone.length());//移到文本尾部
            }
            if(!qq.equals("")){
                et7.setText(qq);
                et7.setSelection(qq.length());//移到文本尾部
            }
            if(!email.equals("")){
                et8.setText(email);
                et8.setSelection(email.length());//移到文本尾部
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and routed through back(""). Every other key returns false
        // without calling super.
        boolean isKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");// 重写返回事件
                isKeyDown = true;
                break;
        }
        return isKeyDown;
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when ButtonUtils.isFastDoubleClick returns false for the clicked
        // view's id.
        switch (v.getId()) {
            case R.id.back:// 重写返回事件
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // Submits whatever the string fields hold. No field is checked here before sending.
            case R.id.ll_top:// 提交
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ServerOrderAddEditDel();
                }
                break;
            case R.id.lltv2: // 问题类型
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The type and title are set before the request, because the handler builds
                    // the list only after the reply arrives and reads both then.
                    SpNameList.clear();
                    hashMapsParamtype = "0";
                    hashMapsParamtitle ="问题类型";
                    // The argument is passed unchanged as sort_up_id.
                    getSortList("886");
                }
                break;
            case R.id.lltv3: // 服务方式
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    SpNameList.clear();
                    hashMapsParamtype = "1";
                    hashMapsParamtitle ="服务方式";
                    getSortList("887");
                }
                break;

            case R.id.btn1: // 重要
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Only emergency_type changes here. btn2 and btn5 below set "1" and "2" the
                    // same way.
                    emergency_type = "0";
                }
                break;
            case R.id.btn2: // 紧急
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    emergency_type = "1";
                }
                break;
            case R.id.btn5: // 特急
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    emergency_type = "2";
                }
                break;
            case R.id.btn3: // '无',
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Clears plan_date and hides and empties the date row, so tv4 is empty if the
                    // picker handler checks it later.
                    plan_date = "";
                    lltv4.setVisibility(View.GONE);
                    tv4.setText("");
                }
                break;
            case R.id.btn4: //计划完工日期 '某日',
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The picker always opens at the current date, not at an existing plan_date.
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.show();
                }
                break;
            case R.id.lltv6: // 客户选择
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Options for CustomerListEffective are passed through static AllSanpDate
                    // fields, so they are set before the activity starts. Request code 200 is the
                    // one onActivityResult checks.
                    AllSanpDate.CustomerListEffectiveActivity = "AddWorkOrder";
                    AllSanpDate.CustomerListEffectiveActivityName = "客户名单";
                    AllSanpDate.CustomerListform_source = "3";
                    AllSanpDate.CustomerListEffectiveActivityType = "1";
                    AllSanpDate.CustomerListEffectiveActivityShow = "3";
                    Intent intent = new Intent(act, CustomerListEffective.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.lltv7: // 客户选择
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // lltv7 opens the same list with the same options as lltv6.
                    AllSanpDate.CustomerListEffectiveActivity = "AddWorkOrder";
                    AllSanpDate.CustomerListEffectiveActivityName = "客户名单";
                    AllSanpDate.CustomerListform_source = "3";
                    AllSanpDate.CustomerListEffectiveActivityType = "1";
                    AllSanpDate.CustomerListEffectiveActivityShow = "3";
                    Intent intent = new Intent(act, CustomerListEffective.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.lltv5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    SpNameList.clear();
                    // The technician list needs no request. hashMapsParam points at the shared
                    // list itself, and the handler is messaged directly.
                    hashMapsParam = AllSanpDate.WorkOrderListUserhashMaps;
                    hashMapsParamtype = "2";
                    hashMapsParamtitle ="常用技术员";
                    handler.sendEmptyMessage(1);
                }
                break;
            default:
                break;
        }
    }

    //数据
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //一级list执行
                for (int i = 0; i < hashMapsParam.size(); i++) {
                    //先实例化无逻辑，往一级指向里添加List数据
                    Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                    // Each raw row becomes one popup row of viewType 1. Which keys are read
                    // depends on hashMapsParamtype.
                    bigItem1.viewType = 1;//txt文本浏览样式
                    bigItem1.name_1 = hashMapsParamtitle;
                    if(hashMapsParamtype.equals("2")){
                        // Technicians are matched by name. A row is preselected when erp_user_name
                        // equals alway_username, and its user_id goes into sort_value.
                        bigItem1.name_2 = hashMapsParam.get(i).get("erp_user_name").toString();
                        bigItem1.sort_value = hashMapsParam.get(i).get("user_id").toString();
                        if (alway_username.equals(bigItem1.name_2)) {
                            bigItem1.choice = true;
                        } else {
                            bigItem1.choice = false;
                        }
                    }else  if(hashMapsParamtype.equals("0")){
                        // Problem types and service modes are matched by code. For example, with
                        // problem_type "5", only the row whose sort_value is "5" gets choice true.
                        bigItem1.name_2 = hashMapsParam.get(i).get("sort_name").toString();
                        bigItem1.sort_value = hashMapsParam.get(i).get("sort_value").toString();
                        if(problem_type.equals(bigItem1.sort_value)){
                            bigItem1.choice = true;
                        }else{
                            bigItem1.choice = false;
                        }
                    }else  if(hashMapsParamtype.equals("1")){
                        bigItem1.name_2 = hashMapsParam.get(i).get("sort_name").toString();
                        bigItem1.sort_value = hashMapsParam.get(i).get("sort_value").toString();
                        if(feed_type.equals(bigItem1.sort_value)){
                            bigItem1.choice = true;
                        }else{
                            bigItem1.choice = false;
                        }
                    }
                    SpNameList.add(bigItem1);
                }
                // A new popup is made for every message, from the SpNameList just filled.
                popuwindow = new BottomRecyclerView(act, SpNameList, "AddWorkOrder");
                // 在屏幕底部居中显示
                popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuwindow.tvname.setText(hashMapsParamtitle);
                // The listener reads hashMapsParamtype at click time, so the field must still hold
                // the value used to build this list. Example: in the service-mode list, clicking
                // row 2 shows its name_2 in tv3 and stores its sort_value in feed_type.
                popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        popuwindow.dismiss();
                        if(hashMapsParamtype.equals("0")){
                            tv2.setText(SpNameList.get(i).name_2);
                            problem_type = SpNameList.get(i).sort_value;
                        }else if(hashMapsParamtype.equals("1")){
                            tv3.setText(SpNameList.get(i).name_2);
                            feed_type = SpNameList.get(i).sort_value;
                        }else  if(hashMapsParamtype.equals("2")){
                            // Picking a technician sets both user_id and alway_username, and both
                            // are sent on submit.
                            tv5.setText(SpNameList.get(i).name_2);
                            user_id = SpNameList.get(i).sort_value;
                            alway_username = SpNameList.get(i).name_2;
                        }
                    }
                });
            }

            super.handleMessage(msg);
        }
    };

    //分类选择
    private void getSortList(String sort_up_id) {
        // Asks "SystemParamList" for the entries under sort_up_id in Company.company_id, with the
        // fixed flags below.
        Map<String, String> pas = initParams("SystemParamList");
        // 请求传参
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", sort_up_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "3");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");// 键值对
                                // Status 1 parses "data" into hashMapsParam and opens the list.
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");
                                    // 字段解析
                                    hashMapsParam = JSON.parseArray(data.toString(), HashMap.class);
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 still opens the popup, but with no rows.
                                    hashMapsParam = new ArrayList<HashMap>();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    // Other statuses show a non-empty message and pass the
                                    // response to ForcedExit.
                                    if (retvalue.getString("msg") != null
                                            && !retvalue.getString("msg").equals("")) {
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
     * 客户选择返回后回填客户编号和名字
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            if (data != null && !data.getStringExtra("data").equals("")) {

            }
        }
        // Only request 200 with a non-empty "data" extra updates the customer. The number and name
        // come from AllSanpDate, not from the Intent.
        if (requestCode == 200 && data != null) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                erp_ksname = AllSanpDate.AddWorkOrderks_name;
                erp_ksno = AllSanpDate.AddWorkOrderks_no;
                tv6.setText(erp_ksno);
                tv7.setText(erp_ksname);
            }
        }
    }

    // 获取屏幕的宽度
    public int getWindowsWidth() {
        // Returns the default display's width in pixels, read into a fresh DisplayMetrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // 数据提交
    private void ServerOrderAddEditDel() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ServerOrderAddEditDel");

        // The id is sent only for an edit. A new order's request carries no "id" key.
        if(!id.equals("")){
            pas.put("id", id);
        }
        // Every field is sent, empty ones as "". add_date and plan_date hold the converted forms
        // set in intview or by the picker.
        pas.put("user_id", user_id);
        pas.put("add_date", add_date);
        pas.put("problem_type", problem_type);
        pas.put("feed_type", feed_type);
        pas.put("emergency_type", emergency_type);
        pas.put("content", content);
        pas.put("erp_ksno", erp_ksno);
        pas.put("erp_ksname", erp_ksname);
        pas.put("user_name", user_name);
        pas.put("user_phone", user_phone);
        pas.put("qq", qq);
        pas.put("email", email);
        pas.put("alway_username", alway_username);
        pas.put("plan_date", plan_date);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");// 键值对
                        // Status 1 shows the message as a success toast when it is non-null, then
                        // closes with "str".
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            //刷新列表
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the message but keeps the screen open with all
                            // values, so the form can be submitted again.
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Other statuses show a non-empty message and hand the response to
                            // ForcedExit.
                            if (retvalue.getString("msg") != null
                                    && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e) {
                    // Only printed. The screen stays as it is.
                    e.printStackTrace();
                }
            }
        });
    }

}
