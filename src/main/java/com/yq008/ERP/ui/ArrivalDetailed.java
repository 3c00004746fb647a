/*
 * Shows one fragment listing the scanned codes of a single item in the current bill, titled from
 * AllSanpDate. The clear button opens a confirmation dialog, and ErpCodeEdit then posts a delete
 * keyed by AllSanpDate.ArrivalDetailederp_zbh. On success the activity marks str as non-empty and
 * posts message 0 to tab1handler. Leaving always returns result code 20 with str as the "data"
 * extra. A caller that checks "data" for a non-empty value, as Arrival.onActivityResult does, can
 * therefore tell whether a clear succeeded here.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalDetailed extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout lldel;


    private TextView tvname;
    private FragmentManager fragmentManager;
    ArrivalDetailedTab1 tab1;

    /**
     * Channel to the detail fragment. Message 0 is posted after a successful clear.
     */
    public Handler tab1handler = null;

    /**
     * Stays "" until a clear succeeds, then becomes "str". Only whether it is empty matters to the
     * result check in Arrival.
     */
    public String str = "";

    /**
     * ...............................................一下是生命周期区域........................................................................
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrivaldetailed);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        fragmentManager = getSupportFragmentManager();

        tab1handler = new Handler();

        tvname = (TextView) findViewById(R.id.tvname);


        // Unlike the clear button, the back button is not debounced.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvname.setVisibility(View.VISIBLE);
        // Title format is 扫码明细（name2：bill no）, for example "扫码明细（B：123）".
        tvname.setText("扫码明细（" + AllSanpDate.ArrivalListActivityName2 + "：" + AllSanpDate.ArrivalErp_jhysdh + "）");

        intview();
    }


    private void intview() {
        lldel = (LinearLayout) findViewById(R.id.lldel);
        lldel.setOnClickListener(this);
        setTabSelection("0");

    }


    /**
     * Only position "0" exists here. Any other string just hides the single tab.
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new ArrivalDetailedTab1();
                fragmentTransaction.add(R.id.fl_content, tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }

        // Commits even after the state has been saved, so the change can be lost if the activity
        // is destroyed right after.
        fragmentTransaction.commitAllowingStateLoss();
    }

    //全部隐藏
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }
    }


    /**
     * ...............................................一下是返回键区域 单击事件........................................................................
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the result is always set through back(). Other keys return false.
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
     * The "data" extra carries str, so it is non-empty only after a successful clear in this
     * visit.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", str);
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

            case R.id.lldel:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    OkAndCanceldialog();

                }
                break;
        }
    }

    /**
     * "取消" (cancel) sits on the positive button and only dismisses. The negative button "确定"
     * (confirm) runs the delete.
     */
    private void OkAndCanceldialog() {

        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认你是否要清空本单本商品所有扫描的追溯码?");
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
        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("ErpCodeEdit");
        // Unlike the bill-wide clear in Arrival, this request sends erp_zbh, narrowing it to one
        // item.
        pas.put("erp_zbh", AllSanpDate.ArrivalDetailederp_zbh);
        pas.put("is_del", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Same reply handling as in Arrival: status 1 is success, 0 shows a failure
                    // toast, and any other value shows a non-empty msg and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Set before notifying the fragment, so back() reports the change even
                            // if the user leaves right away.
                            str = "str";

                            tab1handler.sendEmptyMessage(0);

                            // A missing "msg" throws a JSONException. That is caught and printed,
                            // skipping the toast but not the steps already taken above.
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
        if (requestCode == bottomscan2 && data != null && !data.getStringExtra("result").equals("")) {

        }
    }

}
