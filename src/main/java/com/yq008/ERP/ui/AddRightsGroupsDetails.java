/*
 * Lets the user type a category name and submit it to the server with the "SystemParamSortAdd"
 * action. onCreate sets up the base configuration and layout, then intview binds the views. Every
 * edit is copied into the static AllSanpDate.AddVehicleTypeClassificationnameEit, so the draft
 * outlives this screen, and the sure handler and SortAdd read that field instead of the view.
 * back() clears the draft, opens RightsGroupsDetails and finishes this screen. It runs from the
 * back key, the back button, and after a successful submission.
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

public class AddRightsGroupsDetails extends AbActivity1SetConfigUrl implements
        View.OnClickListener {

    private LinearLayout rl2;
    private LinearLayout back;
    private LinearLayout sure;
    private ClearWriteEditText edt;
    private TextView tvname, tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so it is in place before any click can reach
        // SortAdd.
        setConfigUrlURLApi();//跳转地址
        setContentView(R.layout.addvehicletypeclassification);
        ActivityScreenAdaptation();
        intview();
    }


    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        // Title and label both come from the shared static name, so they show whatever an earlier
        // screen stored there.
        tvname.setText("添加" + AllSanpDate.AddVehicleTypeClassificationname + "类别");

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.AddVehicleTypeClassificationname);


        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        rl2 = (LinearLayout) findViewById(R.id.rl2);

        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);

        edt = (ClearWriteEditText) findViewById(R.id.et1);

        // An empty draft means nothing was typed yet or back() cleared it, so show the hint.
        // Otherwise put the saved text back into the field. The static field must not be null
        // here, since equals is called on it.
        if (AllSanpDate.AddVehicleTypeClassificationnameEit.equals("")) {
            edt.setHint("请输入类型名称");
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
                // Keeps the static draft equal to the field after each edit. The empty check in
                // onClick and the request in SortAdd rely on it.
                AllSanpDate.AddVehicleTypeClassificationnameEit = s.toString();
            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action hides the soft keyboard. Returning false leaves the action to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, edt);
                }
                return false;
            }
        });

    }


    /**
     * Returning true consumes the back key, so navigation goes through back() instead of a plain
     * finish. Other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Clearing first means the next visit starts with an empty field and shows the hint.
        AllSanpDate.AddVehicleTypeClassificationnameEit = "";
        openActivityandfinish(RightsGroupsDetails.class,
                RightsGroupsDetails.class.getSimpleName());//跳转界面
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // A click that ButtonUtils reports as too quick for this view id is ignored.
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
                    // The parent selection is reset to id "0" with its fixed name before the
                    // selection screen opens and this one finishes.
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
        // Parameters start from initParams for the action name, then add parent id, category name
        // and company id as strings.
        Map<String, String> pas = initParams("SystemParamSortAdd");
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationnamsort_up_id);
        pas.put("sort_name", AllSanpDate.AddVehicleTypeClassificationnameEit);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // If Retstatus accepts the response, Retstatustrue handles it. Otherwise
                    // retvalue.status picks the branch: 1 returns to the list and shows msg as
                    // success, 0 shows msg as failure, and AllSanpDate.ForcedExit runs the forced
                    // exit. Any other status does nothing.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//成功
                            // back() clears the draft and switches screens. The success toast is
                            // then shown with act.
                            back();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");//新增成功

                        } else if (retvalue.getInt("status") == 0) {//失败
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            //强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                // An empty msg skips the toast, but ForcedExit still runs.
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    // A response without retvalue, status or msg is only printed. No toast or
                    // navigation follows.
                    e.printStackTrace();
                }
            }


        });
    }
}
