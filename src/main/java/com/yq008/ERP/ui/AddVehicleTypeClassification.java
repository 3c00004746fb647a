/*
 * Lets the user add a category: it takes a name and posts it under the "SortAdd" action for the
 * current company. intview binds the views and mirrors every edit into the static
 * AllSanpDate.AddVehicleTypeClassificationnameEit, so a half-typed name survives leaving the
 * screen. The submit handler and the request read only that static value. back() empties it, opens
 * VehicleTypeClassification and finishes this activity. It is reached from the hardware back key,
 * the back button, and a status-1 server reply.
 */
package com.yq008.ERP.ui;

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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVehicleTypeClassification extends AbActivity1SetConfigUrl implements
        View.OnClickListener {

    private LinearLayout rl2;
    private LinearLayout back;
    private LinearLayout sure;
    private ClearWriteEditText edt;
    private TextView tvname, tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before setContentView and view binding, so it is ready before any click can start a
        // request.
        setConfigUrlURLApi();//跳转地址
        setContentView(R.layout.addvehicletypeclassification);
        ActivityScreenAdaptation();
        intview();
    }


    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        // Both texts are built from the static name a previous screen stored, so they change with
        // the category kind being added.
        tvname.setText("添加" + AllSanpDate.AddVehicleTypeClassificationname + "类别");

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.AddVehicleTypeClassificationname);


        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        rl2 = (LinearLayout) findViewById(R.id.rl2);

        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);

        edt = (ClearWriteEditText) findViewById(R.id.et1);

        // The hint is the same stored message that onClick shows when submitting an empty name. A
        // non-empty draft is restored as text instead. The static field must not be null, since
        // equals is called on it.
        if (AllSanpDate.AddVehicleTypeClassificationnameEit.equals("")) {
            edt.setHint(AllSanpDate.AddVehicleTypeClassificationnameEitShow);
        } else {
            edt.setText(AllSanpDate.AddVehicleTypeClassificationnameEit);
        }

        edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change overwrites the shared draft, so it always matches what is shown in
                // the field.
                AllSanpDate.AddVehicleTypeClassificationnameEit = s.toString();
            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go key hides the keyboard. Returning false lets the default action
                // handling go on.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, edt);
                }
                return false;
            }
        });

    }


    /**
     * Consumes the back key and navigates through back(), so the draft is cleared and the list
     * screen opens. Other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Without this reset, the next visit would restore the old name instead of showing the
        // hint.
        AllSanpDate.AddVehicleTypeClassificationnameEit = "";
        openActivityandfinish(VehicleTypeClassification.class,
                VehicleTypeClassification.class.getSimpleName());//跳转界面
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Repeated taps within ButtonUtils' interval for the same id do nothing.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {

                } else {
                    back();
                }
                break;
            case R.id.rl2:
                //添加类别上级ID和名称
                if (ButtonUtils.isFastDoubleClick(view.getId())) {

                } else {
                    //上级id
                    AllSanpDate.AddVehicleTypeClassificationSelectid = "0";
                    //上级名称
                    AllSanpDate.AddVehicleTypeClassificationSelectname = "商品类别";
                    // Before opening the selection screen, parent id "0" and the fixed parent name
                    // are stored as the default choice.
                    openActivityandfinish(AddVehicleTypeClassificationSelect.class, AddVehicleTypeClassificationSelect.class.getSimpleName());
                }
                break;
            case R.id.sure:

                if (ButtonUtils.isFastDoubleClick(view.getId())) {

                } else {
                    //添加类别名称网络交互
                    if (AllSanpDate.AddVehicleTypeClassificationnameEit.equals("")) {
                        BToast.showText(act, AllSanpDate.AddVehicleTypeClassificationnameEitShow, AllSanpDate.BToastTime, "no");
                    } else {
                        SortAdd();
                    }
                }
                break;
        }

    }


    /**
     * 提交新类别
     */
    private void SortAdd() {
        // Parameters begin from initParams for "SortAdd", then carry the parent id, the new name
        // and the company id.
        Map<String, String> pas = initParams("SortAdd");
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationnamsort_up_id);
        pas.put("sort_name", AllSanpDate.AddVehicleTypeClassificationnameEit);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Retstatus decides whether Retstatustrue takes over. Otherwise
                    // retvalue.status is read: 1 means success, 0 means failure with msg, and the
                    // ForcedExit value means a forced exit. Other values are ignored.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//成功
                            // Navigation runs before the toast, so the draft is already empty when
                            // the list screen opens.
                            back();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");//新增成功

                        } else if (retvalue.getInt("status") == 0) {//失败
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            //强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                // The message is shown only when non-empty. ForcedExit runs either
                                // way.
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed. The user sees no message and stays on
                    // this screen.
                    e.printStackTrace();
                }
            }


        });
    }
}
