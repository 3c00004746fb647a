/*
 * Hosts the three tab fragments of one arrival bill screen, titled from the static fields in
 * AllSanpDate. When AllSanpDate.ArrivalListActivityType is "1", the screen shows a clear-all
 * button and copies the function settings from AllSanpDate. Otherwise it shows ll_one. Each radio
 * button swaps the visible tab and records in upper_status which tab is active. The activity talks
 * to the tabs only by posting empty messages to the public tab handlers: message 0 after a
 * successful clear, 1 after a child activity returns data, and 2 when the camera permission is
 * granted. The clear button goes through a confirmation dialog before ErpCodeEdit posts the delete
 * request.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Arrival extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
    private LinearLayout back;
    private LinearLayout lldel;
    private LinearLayout ll_select;
    private LinearLayout ll_one;
    private LinearLayout ll_location;
    private TextView tvname;
    private FragmentManager fragmentManager;


    private RadioButton rb_1;
    private RadioButton rb_2;
    private RadioButton rb_3;

    ArrivalTab1 tab1;
    ArrivalTab2 tab2;
    ArrivalTab3 tab3;

    /**
     * Active-tab code: "2" for rb_1 (position "0"), "1" for rb_2 (position "1"), "0" for rb_3
     * (position "2"). It starts at "2" because tab 1 is shown first, and requestPermissionsSuccess
     * reads it to pick which handler to notify.
     */
    public String upper_status = "2";


    /**
     * These three stay "" unless the list type is "1", when onCreate copies them from AllSanpDate.
     */
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    /**
     * Channel to tab 1. What message codes 0, 1 and 2 do is up to whichever Handler is stored in
     * this public field.
     */
    public Handler tab1handler = null;


    public String[] mPermissions = {Manifest.permission.CAMERA};


    public Handler tab2handler = null;
    public Handler tab3handler = null;

    /**
     * ...............................................一下是生命周期区域........................................................................
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrival);
        ActivityScreenAdaptation();
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragments itself. Picking them up
        // again by tag keeps setTabSelection from adding a second copy of a tab over a restored
        // one.
        if (savedInstanceState != null) {
            tab1 = (ArrivalTab1) fragmentManager.findFragmentByTag("tab1");
            tab2 = (ArrivalTab2) fragmentManager.findFragmentByTag("tab2");
            tab3 = (ArrivalTab3) fragmentManager.findFragmentByTag("tab3");
        }

        // Created on the main thread in onCreate, so these handlers post to the main looper.
        tab1handler = new Handler();

        tab2handler = new Handler();
        tab3handler = new Handler();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        ll_one = (LinearLayout) findViewById(R.id.ll_one);


        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);


        lldel = (LinearLayout) findViewById(R.id.lldel);

        // Type "1" relabels the first two tabs as not scanned / scanned and enables the clear-all
        // button. Any other type shows ll_one instead.
        if (AllSanpDate.ArrivalListActivityType.equals("1")) {
            rb_1.setText("未扫码");
            rb_2.setText("已扫码");

            func_method_url = AllSanpDate.func_method_url;
            func_method = AllSanpDate.func_method;
            func_value_field = AllSanpDate.func_value_field;

            lldel = (LinearLayout) findViewById(R.id.lldel);
            lldel.setOnClickListener(this);

            lldel.setVisibility(View.VISIBLE);


        } else {
            ll_one.setVisibility(View.VISIBLE);
        }


        intview();
    }


    private void intview() {

        ll_select = (LinearLayout) findViewById(R.id.ll_select);

        ll_location = (LinearLayout) findViewById(R.id.ll_location);

        tvname = (TextView) findViewById(R.id.tvname);
        // Title format is name（name2：bill no）, for example "A（B：123）" when the three fields are
        // "A", "B" and "123".
        tvname.setText(AllSanpDate.ArrivalListActivityName + "（" + AllSanpDate.ArrivalListActivityName2 + "：" + AllSanpDate.ArrivalErp_jhysdh + "）");


        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        rb_3.setOnClickListener(this);


        // Position "0" is shown first, which matches the default upper_status "2".
        setTabSelection("0");
    }


    /**
     * Accepts "0", "1" or "2". Any other string hides every tab and shows none. A tab is created
     * and added with its tag on first selection and only shown after that. The tags must match the
     * ones onCreate looks up.
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves exactly one tab visible after the commit.
        hideFragments(fragmentTransaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new ArrivalTab1();
                fragmentTransaction.add(R.id.fl_content, tab1, "tab1");
            } else {
                fragmentTransaction.show(tab1);
            }
        }

        if (poition.equals("1")) {
            if (tab2 == null) {
                tab2 = new ArrivalTab2();
                fragmentTransaction.add(R.id.fl_content, tab2, "tab2");
            } else {
                fragmentTransaction.show(tab2);
            }
        }

        if (poition.equals("2")) {
            if (tab3 == null) {
                tab3 = new ArrivalTab3();
                fragmentTransaction.add(R.id.fl_content, tab3, "tab3");
            } else {
                fragmentTransaction.show(tab3);
            }
        }
        // Commits even after the state has been saved. A transaction committed that late is lost
        // if the activity is then destroyed.
        fragmentTransaction.commitAllowingStateLoss();
    }

    //全部隐藏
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
    }


    /**
     * ...............................................一下是返回键区域 单击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and routed through back(). Every other key returns false,
        // so it counts as not handled.
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.back();
                bool = true;
                break;
        }

        return bool;
    }

    /**
     * Always finishes with result code 20 and an empty "data" extra, whether the user leaves by
     * the button or the key.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        this.finish();
    }


    /**
     * ...............................................一下是单击区域........................................................................
     */

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Taps are debounced per id, so a rapid second tap on the same control is ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.lldel:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_location)) {
                    OkAndCanceldialog();

                }
                break;
            case R.id.rb_1:
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_1)) {
                    // Each tab button sets upper_status before switching, so a later permission
                    // grant is routed to the tab now visible.
                    upper_status = "2";
                    setTabSelection("0");
                }
                break;
            case R.id.rb_2:
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_2)) {
                    upper_status = "1";
                    setTabSelection("1");
                }
                break;
            case R.id.rb_3:
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_3)) {
                    upper_status = "0";
                    setTabSelection("2");
                }
                break;
            case R.id.ll_location:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_location)) {
                    // Request code 1. The result comes back through onActivityResult below.
                    Intent i = new Intent(act, ArrivalLocation.class);
                    this.startActivityForResult(i, 1);
                }
                break;
        }
    }

    /**
     * The buttons are swapped in placement: "取消" (cancel) sits on the positive button and only
     * dismisses. "确定" (confirm) sits on the negative button and runs ErpCodeEdit.
     */
    private void OkAndCanceldialog() {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认你是否要清空本单所有扫描的追溯码?");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ErpCodeEdit();
                    }
                });
        builder.create().show();

    }

    /**
     * 删除所有Scm    ErpCodeEdit:清空本单所有扫描的追溯码API
     */
    private void ErpCodeEdit() {
        // Built only for its constructor's effect before the request parameters are assembled. The
        // instance is not kept.
        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("ErpCodeEdit");
        // The clear is scoped to the whole bill by its bill number, with is_del "1".
        pas.put("erp_bill_no", AllSanpDate.ArrivalErp_jhysdh);
        pas.put("is_del", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // If Retstatus is true, Retstatustrue handles the reply. Otherwise
                    // retvalue.status decides: 1 is success and shows a "yes" toast, 0 shows a
                    // "no" toast, and any other value shows a non-empty msg and then calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Only tab 1's handler is told, whichever tab is showing.
                            tab1handler.sendEmptyMessage(0);

                            // With org.json, a missing "msg" makes getString throw a
                            // JSONException. That is caught below and only printed, so no toast
                            // appears.
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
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
     * ...............................................一下是复写方法区域........................................................................
     */

    /**
     * 重写onActivityResult方法 获取扫一扫返回的字符串
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a "data" extra (the scanner's, which super hands to the tab) are
        // skipped. requestCode is not checked, so any returning activity can trigger message 1
        // to tab 1.
        if (data != null && data.hasExtra("data") && !data.getStringExtra("data").equals("")) {

            // Message 1 is posted on every non-empty "data" result, including the one
            // ArrivalLocation returns.
            tab1handler.sendEmptyMessage(1);

        }
    }


    /**
     * ...............................................一下是权限管理........................................................................
     */
    public PermissionHelper mPermissionHelper;

    /**
     * The helper receives this activity as its PermissionInterface. It reads the request code and
     * permission list from the methods below and reports back through requestPermissionsSuccess or
     * requestPermissionsFail.
     */
    public void newPermisson() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }


    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        //当所有请求的权限都授予了
        if (upper_status.equals("2")) {
            tab1handler.sendEmptyMessage(2);
        } else if (upper_status.equals("1")) {
            tab2handler.sendEmptyMessage(2);
        } else if (upper_status.equals("0")) {
            tab3handler.sendEmptyMessage(2);
        }

    }

    @Override
    public void requestPermissionsFail() {
        //有未授予的权限
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //权限请求结果，并已经处理了该回调
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
