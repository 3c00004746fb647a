/*
 * Runs the screen for closing a work order reply. The user picks a service end date, a service
 * type and up to 500 characters of content, and tapping the top bar posts them. The four server_*
 * fields are the shared state: listeners set up in intview and onClick fill them, and
 * ServerOrderReplyEdit reads them to build the request. onCreate must run intview before any click
 * arrives, because the date picker those clicks open is created there. When the server reports
 * success the screen closes with result code 20 and a non-empty "data" extra, while the back key
 * and back button close it with an empty one.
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

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EndWorkOrder extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * Replaced by a new popup on each service-type tap, so the item listener dismisses the popup
     * that is currently showing.
     */
    private BottomRecyclerView popuwindow;


    /**
     * Rebuilt on each service-type tap, and the popup's item index reads from it, so it must not
     * change while the popup is open.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<>();


    /**
     * Empty until a type is chosen, so no option is preselected at first, and an empty value is
     * sent if the user never chooses one.
     */
    private String server_type = "";
    /**
     * Each of these stays an empty string, and is posted that way, until its picker, the
     * start-date seeding in intview or the text watcher sets it.
     */
    private String server_start_date = "";
    private String server_end_date = "";
    private String server_content = "";


    private RadioButton btn1, btn2;
    private LinearLayout ll_top,lltv2,lltv3;
    private TextView tv1, tv2, tv3, tvet1;
    private ClearWriteEditText et1;
    private LinearLayout back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls here and in intview, which look up views in this
        // layout.
        setContentView(R.layout.endworkorder);

        SoftHideKeyBoardUtil.assistActivity(act);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * 返回上一个Activity并带回结果
     */
    public void back(String str) {
        // The extra is "" on the cancel paths and "str" after a successful save, so an empty value
        // marks a cancel.
        Intent data = new Intent();
        data.putExtra("data", str);
        // 结果代码设置成20
        setResult(20, data);
        // 关闭掉这个Activity
        finish();

    }

    /**
     * Binds the views, registers this activity as click listener, seeds the start date, builds the
     * date picker and attaches the length-limiting text watcher.
     */
    private void intview() {


        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        ll_top = (LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        lltv2 = (LinearLayout)findViewById(R.id.lltv2);
        lltv2.setOnClickListener(this);

        lltv3 = (LinearLayout)findViewById(R.id.lltv3);
        lltv3.setOnClickListener(this);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        tvet1 = (TextView) findViewById(R.id.tvet1);

        tv1 = (TextView) findViewById(R.id.tv1);
        // The start date shown comes from AllSanpDate; it is sent back as server_start_date in the
        // same seconds form as the end date.
        tv1.setText(AllSanpDate.EndWorkOrderserver_start_date);
        server_start_date = PublicMethod.getTime(AllSanpDate.EndWorkOrderserver_start_date);

        tv2 = (TextView) findViewById(R.id.tv2);


        tv3 = (TextView) findViewById(R.id.tv3);

        //服务日期选择;
        pvTime = new TimePickerView(this, TimePickerView.Type.ALLdata);
        // The picked date is formatted with getTime4 for display, then that same text goes to
        // getTime, so the posted end date matches what is shown at getTime4's precision.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv2.setText(PublicMethod.getTime4(date));
                server_end_date = PublicMethod.getTime(PublicMethod.getTime4(date));
            }
        });


        et1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captured here so afterTextChanged can test the length against the 500 limit.
                et1Text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is set before trimming; when text is trimmed, the setText below
                // re-enters this watcher and the counter is refreshed with the shorter length.
                tvet1.setText(s.length() + "");
                int selectionStart = et1.getSelectionStart();
                int selectionEnd = et1.getSelectionEnd();
                // 内容限制为500字
                if (et1Text.length() > 500) {

                    // Removes the character just before the cursor, the one just typed, e.g.
                    // typing a 501st character at the end with the cursor at 501 deletes index 500
                    // and leaves 500.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et1.setText(s);
                    server_content = s.toString();
                    // Clamped so the cursor never lands past the end of the trimmed text.
                    et1.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    server_content = s.toString();
                }
            }

        });
    }

    private CharSequence et1Text;

    /**
     * A message whose what is 1 reruns intview, rebinding the views and listeners; other messages
     * go to the default handling only.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false without calling super.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // The hardware back key closes with an empty result, the same as the back button.
                back("");
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * pvTime is created in intview and shown from the lltv2 branch below.
     */
    TimePickerView pvTime,pvTime2;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each branch ignores the tap when ButtonUtils reports a fast repeat for that view
                // id, which keeps a double tap from opening two popups or posting twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;

            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The top bar submits, with whatever the fields hold at this moment.
                    ServerOrderReplyEdit();

                }
                break;

            case R.id.lltv2:
                // Each time the picker opens it starts at the current date, not at the end date
                // picked before.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //时间选择器

                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.show();

                }
                break;

            case R.id.lltv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Cleared and refilled so each option's choice flag reflects the current
                    // server_type, e.g. after picking sort value "2" that option is marked on the
                    // next open.
                    SpNameList.clear();
                    Tab1RecyclerViewData bigItem1;
                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_2 = "远程服务 ";
                    bigItem1.sort_value = "1";
                    if (server_type.equals(bigItem1.sort_value)) {
                        bigItem1.choice = true;
                    } else {
                        bigItem1.choice = false;
                    }
                    SpNameList.add(bigItem1);

                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_2 = "电话服务 ";
                    bigItem1.sort_value = "2";
                    if (server_type.equals(bigItem1.sort_value)) {
                        bigItem1.choice = true;
                    } else {
                        bigItem1.choice = false;
                    }
                    SpNameList.add(bigItem1);

                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_2 = "上门服务 ";
                    bigItem1.sort_value = "3";
                    if (server_type.equals(bigItem1.sort_value)) {
                        bigItem1.choice = true;
                    } else {
                        bigItem1.choice = false;
                    }
                    SpNameList.add(bigItem1);



                    bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;
                    bigItem1.name_2 = "到示例公司   ";
                    bigItem1.sort_value = "4";
                    if (server_type.equals(bigItem1.sort_value)) {
                        bigItem1.choice = true;
                    } else {
                        bigItem1.choice = false;
                    }
                    SpNameList.add(bigItem1);
                    // The popup receives the same list it indexes on click, so positions match
                    // sort values "1" to "4" in order.
                    popuwindow = new BottomRecyclerView(act, SpNameList, "AddWorkOrder");
                    popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                    popuwindow.tvname.setText("服务方式");
                    popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            popuwindow.dismiss();
                            // name_2 is shown with its trailing spaces, and sort_value becomes the
                            // server_type sent on submit.
                            tv3.setText(SpNameList.get(i).name_2);
                            server_type = SpNameList.get(i).sort_value;

                        }
                    });

                }
                break;

            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                }

                break;

            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {


                }
                break;


        }

    }


    /**
     * Builds the request from initParams, adds the reply id from AllSanpDate and the four server_*
     * fields, then posts it with a please-wait message and handles the JSON reply below.
     */
    private void ServerOrderReplyEdit() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        final String appName = "ServerOrderReplyEdit";
        Map<String, String> pas = initParams(appName);
        pas.put("reply_id", AllSanpDate.SendWorkOrderorder_id);
        pas.put("server_type", server_type);
        pas.put("server_start_date", server_start_date);
        pas.put("server_end_date", server_end_date);
        pas.put("server_content", server_content);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    //进行判断返回状态值;
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);

                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        //正确;
                        if ((retvalue.getInt("status")) == 1) {
                            // The screen is asked to close first, and the success toast is then
                            // shown through act.
                            back("str");

                            // org.json getString throws JSONException if "msg" is absent, so a
                            // missing message skips the toast and is caught below.
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }


                        }
                        //错误;
                        else if (((retvalue.getInt("status")) == 0)) {

                            //弹出提示框
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            // For statuses other than 0 and 1, a non-empty message is shown before
                            // ForcedExit runs on the whole reply.
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                //弹出提示框
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e) {
                    // A reply that fails to parse is only printed; the screen stays open with no
                    // message to the user.
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && data != null) {
                if (!data.getStringExtra("data").equals("")) {

                }
            }
        }
        if (requestCode == 200) {
            if (data != null && data != null) {
                if (!data.getStringExtra("data").equals("")) {

                }
            }
        }
    }


    /**
     * Reads the pixel width of the default display from freshly filled DisplayMetrics.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
