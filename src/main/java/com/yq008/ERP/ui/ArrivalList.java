/*
 * Hosts the arrival list screen, which switches between two list fragments, ArrivalListTab1 and
 * ArrivalListTab2, inside R.id.fl_content and exposes public fields that those fragments read.
 * When AllSanpDate.ArrivalListActivityType is "1", onCreate relabels the tabs, shows a title and
 * copies the function URL, method and value field from AllSanpDate into func_method_url,
 * func_method and func_value_field; otherwise it only makes the radio group visible. The btn1 and
 * btn2 clicks write status before switching tabs. The floating quick-function button opens the
 * camera scan through requestCemera once the camera permission is held, and asks for it first
 * through PermissionHelper when it is missing. Leaving by the back view or the back key returns
 * result code 20 with an empty "data" extra.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.DragFloatActionButton;

public class ArrivalList extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {

    /**
     * Sent as the status request parameter by ArrivalListTab1 when the activity type is not "1";
     * btn1 sets "0" and btn2 sets "1".
     */
    public String status = "0";// 0未扫描 1已扫描
    /**
     * Assigned only in setTabSelection when still null, so each tab fragment is added to the
     * container once and afterwards only shown or hidden.
     */
    ArrivalListTab1 tab1;
    ArrivalListTab2 tab2;
    private FragmentManager fragmentManager;
    private LinearLayout back;
    private RadioGroup radiogroup;
    private RadioButton btn1, btn2;
    /**
     * Created only when a quick-function click finds the camera permission missing;
     * onRequestPermissionsResult routes results to it.
     */
    private PermissionHelper mPermissionHelper;
    /**
     * Checked by lacksPermissions before scanning; it holds the same single permission that
     * getPermissions returns.
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * The three func_ fields stay empty unless the activity type is "1"; ArrivalListTab1 reads
     * them by casting its host activity to build its request.
     */
    public String func_method_url ="";
    public String func_method ="";
    public String func_value_field ="";
    private DragFloatActionButton ll_QuickFunction;
    private TextView tvname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrivallist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        fragmentManager = getSupportFragmentManager();
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        tvname = (TextView) findViewById(R.id.tvname );
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        // In mode "1" the tab labels and title come from AllSanpDate, and the request settings are
        // copied into this activity so the fragment can read them from its host.
        if(AllSanpDate.ArrivalListActivityType.equals("1")){
            //只显示一个界面没有RadioGroup
            btn1.setText("未扫码");
            btn2.setText("已扫码");
            tvname.setVisibility(View.VISIBLE);
            tvname.setText(AllSanpDate.ArrivalListActivityName);
            //赋值
            func_method_url = AllSanpDate.func_method_url;
            func_method = AllSanpDate.func_method;
            func_value_field = AllSanpDate.func_value_field;
        }else{
            radiogroup.setVisibility(View.VISIBLE);
        }
        // Runs after the mode fields are set because it selects tab "0", whose fragment reads
        // those fields when it builds its first request.
        intview();
    }

    private void intview() {
        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        setTabSelection("0");
    }

    /**
     * Hides whichever tabs exist, then adds the chosen one on first use or shows it again, all in
     * one transaction; only "0" and "1" pick a tab, so any other value leaves every tab hidden.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved, at the cost of that change possibly not being restored.
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        hideFragments(fragmentTransaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new ArrivalListTab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }

        if (poition.equals("1")) {
            if (tab2 == null) {
                tab2 = new ArrivalListTab2();
                fragmentTransaction.add(R.id.fl_content, tab2);
            } else {
                fragmentTransaction.show(tab2);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (tab1 != null) {
            fragmentTransaction.hide(tab1);
        }
        if (tab2 != null) {
            fragmentTransaction.hide(tab2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key and sends it down the same result-and-finish path as the back
        // view; every other key returns false without reaching the superclass.
        boolean k = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            k = true;
            back();
        }
        return k;
    }

    private void back() {
        // Always reports result code 20 with an empty "data" string to the caller before
        // finishing.
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // Clicks that ButtonUtils.isFastDoubleClick flags are dropped; status is written
                // before the tab switch so the shown tab and the request parameter agree.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    status = "0";
                    setTabSelection("0");
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    status = "1";
                    setTabSelection("1");
                }
                break;
            case R.id.ll_QuickFunction:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // With the permission missing, the scan waits for requestPermissionsSuccess,
                    // which sets the same AllSanpDate values and makes the same camera call as the
                    // branch below, so the two must be changed together.
                    if (lacksPermissions(act, mPermissions)) {
                        mPermissionHelper = new PermissionHelper(act, ArrivalList.this);
                        mPermissionHelper.requestPermissions();
                    } else {
                        AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
                        AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
                        requestCemera(bottomscan2, "tow");
                    }
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == bottomscan2) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!result.equals("")) {

                }
            }
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code this activity reports through PermissionInterface for its camera request.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
        AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
        requestCemera(bottomscan2, "tow");
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in onClick; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
