/*
 * Lets the user rename an entry whose id and current name are held in static fields of
 * AllSanpDate, and posts the new name to the SystemParamSortEdit action. intview shows the current
 * name, opens the keyboard on the input and keeps tvet1 in step with the typed text. setissure_tv
 * attaches the confirm listener only while that text is non-empty. The server reply then either
 * stores the name and returns to PermissionSeting, clears the input, or passes the reply to
 * ForcedExit.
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
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionSetingModify extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {

    private LinearLayout back, sure;
    private TextView tv1, sure_tv;
    private ClearWriteEditText et1;
    /**
     * Latest text of et1, written by the watcher and sent as sort_name; it starts empty, and at
     * that point sure has no click listener yet.
     */
    private String tvet1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.permissionsetingmodify);
        ActivityScreenAdaptation();
        intview();
    }


    private void intview() {
        sure_tv = (TextView) findViewById(R.id.sure_tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        sure = (LinearLayout) findViewById(R.id.sure);
        // A successful save overwrites this static field, so the next time this screen opens it
        // shows the new name.
        tv1.setText(AllSanpDate.AddVehicleTypeClassificationname);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, so the confirm action follows the text: typing "A" turns it
            // orange and clickable, and deleting back to "" greys it and drops the listener, so an
            // empty name is never sent.
            @Override
            public void afterTextChanged(Editable s) {
                tvet1 = s.toString();
                if (tvet1.length() > 0) {
                    setissure_tv(true);
                } else {
                    setissure_tv(false);
                }
            }
        });
        showSoftInputFromWindow(act, et1);
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go key hides the keyboard; returning false leaves the event to default
                // handling, and nothing is submitted from the keyboard.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, et1);
                }
                return false;
            }
        });
    }

    /**
     * The enabled state is shown only by the text colour, and enforced only by whether sure has a
     * click listener; passing null is what stops taps.
     */
    private void setissure_tv(boolean is) {
        if (is) {
            sure_tv.setTextColor(act.getResources().getColor(R.color.Orange));
            sure.setOnClickListener(this);
        } else {
            sure_tv.setTextColor(act.getResources().getColor(R.color.gray999999));
            sure.setOnClickListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key is consumed by returning true and sent to back(); every other key returns
        // false here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            back();
        }
        return flag;
    }

    private void back() {
        openActivityandfinish(PermissionSeting.class, "PermissionSeting");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each button acts only when ButtonUtils.isFastDoubleClick returns false for its
                // view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    SpSortEdit();
                }
                break;
        }

    }

    /**
     * 修改权限组名称
     */
    private void SpSortEdit() {
        // Adds the entry id, the typed name, the company id and the category settings held in
        // AllSanpDate to the base parameters from initParams.
        Map<String, String> pas = initParams("SystemParamSortEdit");
        pas.put("sort_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("sort_name", tvet1);
        pas.put("class_type", AllSanpDate.CategorySettingclass_type);
        pas.put("company_id", Company.company_id);
        pas.put("class_type", AllSanpDate.Categoriesclass_type);
        pas.put("relation_only_one", AllSanpDate.Categoriesrelation_only_one);
        pas.put("sort_type", AllSanpDate.Categoriessort_type);
        pas.put("is_sort", AllSanpDate.Categoriesis_sort);
        pas.put("is_attribute", AllSanpDate.Categoriesis_attribute);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    // When Retstatus holds, Retstatustrue takes the whole reply; otherwise
                    // retvalue decides: status 1 saves and leaves, 0 stays on the screen, and any
                    // other value goes to ForcedExit.
                    if (Retstatus(jsonObject)) {
                        Retstatustrue(jsonObject);
                    } else {
                        JSONObject retvalue = jsonObject.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // The name is stored before back() so the static field holds the
                            // accepted name when the previous screen opens.
                            AllSanpDate.AddVehicleTypeClassificationname = tvet1;
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            back();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Clearing the input also fires the watcher, which greys out and
                            // detaches the confirm action until a new name is typed.
                            et1.setText("");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jsonObject);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
