/*
 * Runs the online upgrade screen. On creation it posts an appUpdata request and parses the stable
 * and alpha channel info from the JSON reply into fields. It then sends a message to a Handler,
 * which builds the view from those fields. The fields set by the callback are the state that
 * initView and onClick share, so initView may only run after parsing, and the handler message
 * makes sure of that. The user picks one channel by tapping its row, the bottom button downloads
 * that channel's APK through DownloadManager, and both back paths go through backActivity.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nohttp.rest.Response;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrlBefor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.UpApp.DownloadManager;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineUpgrade extends AbActivity1SetConfigUrlBefor implements View.OnClickListener {
    LinearLayout back;
    LinearLayout bottom;
    LinearLayout ll_checkBox1;
    LinearLayout ll_checkBox2;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private TextView bottom_tv;
    /**
     * Selection flags that mirror the two check boxes. The row handlers keep at most one of them
     * true, and the bottom button reads them to choose a URL.
     */
    private boolean checkBox1b = false;
    private boolean checkBox2b = false;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tvcontent1;
    private TextView tvcontent2;

    /**
     * Per-channel data filled from the reply. url, content and version_name stay "" unless that
     * channel's status is "1".
     */
    private String StableStatus = "";
    private String Stableurl = "";
    private String Stablecontent = "";
    private String Stableversion_name = "";
    private String[] Stablecontents;
    private String AlphaStatus = "";
    private String Alphacontent = "";
    private String Alphaurl = "";
    private String Alphaversion_name = "";
    private String[] Alphacontents;

    /**
     * Overwritten from the reply only when retvalue status is 1; otherwise initView reads this
     * default "0".
     */
    private String version_type = "0";
    /**
     * Stays "" when updates are offered and becomes "0" when the server reports none. initView
     * branches on these two values.
     */
    private String status="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        getData();
    }

    private void getData() {
        Map<String, String> pas = initParams("appUpdata");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus is true, the whole reply goes to Retstatustrue and
                            // none of the fields below are read.
                            if (Retstatus(jObj) == true) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // retvalue status 1 means updates exist and 0 means none. Any
                                // other value shows the server's msg when it is non-empty and then
                                // calls ForcedExit.
                                if (retvalue.getInt("status") == 1) {
                                    JSONObject jSONObjectstable = retvalue.getJSONObject("stable");
                                    StableStatus = jSONObjectstable.getString("status");
                                    if (StableStatus.equals("1")) {
                                        Stableurl = jSONObjectstable.getString("url");
                                        Stablecontent = jSONObjectstable.getString("content");
                                        Stableversion_name = jSONObjectstable.getString("version_name");
                                    }
                                    JSONObject jSONObjectalpha = retvalue.getJSONObject("alpha");
                                    AlphaStatus = jSONObjectalpha.getString("status");
                                    if (AlphaStatus.equals("1")) {
                                        Alphaurl = jSONObjectalpha.getString("url");
                                        Alphacontent = jSONObjectalpha.getString("content");
                                        Alphaversion_name = jSONObjectalpha.getString("version_name");
                                    }
                                    version_type = retvalue.getString("version_type");
                                    // Rendering is routed through handler1, so initView runs from
                                    // the message queue after every field has been assigned.
                                    handler1.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    status="0";
                                    handler1.sendEmptyMessage(1);
                                } else {
                                    if ((retvalue.getString("msg") != null) && !(retvalue.getString("msg").equals(""))) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//操作失败时提示具体错误
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged. No message is sent, so initView
                            // never runs and the row listeners stay unset.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> responseData) {
                        super.onFailed(what, responseData);
                    }
                });
    }

    /**
     * Built without an explicit looper, so it delivers on the thread that created the activity.
     * Message what 1 is the only one handled.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initView();
            }
            super.handleMessage(msg);
        }
    };

    private void initView() {
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        ll_checkBox1 = (LinearLayout) findViewById(R.id.ll_checkBox1);
        ll_checkBox2 = (LinearLayout) findViewById(R.id.ll_checkBox2);
        ll_checkBox1.setOnClickListener(this);
        ll_checkBox2.setOnClickListener(this);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);

        // When updates are offered, the bottom button gets its listener here. A channel whose
        // status is "0" has its row hidden so it cannot be chosen.
        if (status.equals("")){
            bottom.setOnClickListener(this);
            if (StableStatus.equals("0")){
                ll_checkBox1.setVisibility(View.GONE);
            }
            if (AlphaStatus.equals("0")){
                ll_checkBox2.setVisibility(View.GONE);
            }
        }
        // With no update, both rows are hidden and the bottom button loses its listener, so it
        // only shows the up-to-date text.
        if (status.equals("0")){
            ll_checkBox1.setVisibility(View.GONE);
            ll_checkBox2.setVisibility(View.GONE);
            bottom.setOnClickListener(null);
            bottom.setBackground(getResources().getDrawable(R.color.Orange));
            bottom_tv.setText("当前已是最新版本");
        }

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tvcontent1 = (TextView) findViewById(R.id.tvcontent1);
        tvcontent2 = (TextView) findViewById(R.id.tvcontent2);
        // version_type "0" labels the installed version as the test edition and "1" as stable; any
        // other value leaves tv1 unchanged.
        if (version_type.equals("0")) {
            tv1.setText("版本: " + getVersion(true) + "（测试版）");
        }
        if (version_type.equals("1")) {
            tv1.setText("版本: " + getVersion(true) + "（稳定版）");
        }
        // These names come from the reply and are "" for a channel whose status was not "1".
        tv2.setText("稳定版：" + Stableversion_name);
        tv3.setText("测试版：" + Alphaversion_name);
        // Release notes are separated by '$'; list them numbered, one per line
        if (!Stablecontent.equals("")) {
            // The pattern is a character class, so $ is matched literally rather than as an end
            // anchor. For "Fix A$Fix B" the view shows "1: Fix A" and then "2: Fix B" on the next
            // line. split drops trailing empty parts.
            Stablecontents = Stablecontent.split("[$]");
            for (int i = 0; i < Stablecontents.length; i++) {
                // The empty check keeps the first entry from starting with a newline; each later
                // entry is appended after one.
                if (tvcontent1.getText().toString().equals("")) {
                    String content = (i + 1) + ": " + (Stablecontents[i]);
                    tvcontent1.setText(content);
                } else {
                    String content = (i + 1) + ": " + (Stablecontents[i]);
                    tvcontent1.setText(tvcontent1.getText().toString() + "\n" + content);
                }
            }
        }
        if (!Alphacontent.equals("")) {
            // Same numbering scheme as the stable notes, written into tvcontent2.
            Alphacontents = Alphacontent.split("[$]");
            for (int i = 0; i < Alphacontents.length; i++) {
                if (tvcontent2.getText().toString().equals("")) {
                    String content = (i + 1) + ": " + (Alphacontents[i]);
                    tvcontent2.setText(content);
                } else {
                    String content = (i + 1) + ": " + (Alphacontents[i]);
                    tvcontent2.setText(tvcontent2.getText().toString() + "\n" + content);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                // Rapid repeat taps, as judged by ButtonUtils.isFastDoubleClick, are ignored for
                // every control in this switch.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Checked in order: with nothing chosen a hint toast appears, otherwise the
                    // URL of the single selected channel goes to upAPPP.
                    if (!checkBox1b && !checkBox2b) {
                        BToast.showText(act, "请先选择要更新的版本", AllSanpDate.BToastTime, "no");
                        break;
                    }
                    if (checkBox1b && !checkBox2b) {
                        upAPPP(Stableurl);
                        break;
                    }
                    if (!checkBox1b && checkBox2b) {
                        upAPPP(Alphaurl);
                        break;
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    backActivity();
                }
                break;
            case R.id.ll_checkBox1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The rows act as a radio pair. A tap checks its own box, clears the other,
                    // sets the flags to match and turns the bottom button orange as an active cue.
                    checkBox2.setChecked(false);
                    checkBox1.setChecked(true);
                    checkBox1b = true;
                    checkBox2b = false;
                    bottom.setBackground(getResources().getDrawable(R.color.Orange));
                }
                break;
            case R.id.ll_checkBox2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    checkBox2.setChecked(true);
                    checkBox1.setChecked(false);
                    checkBox1b = false;
                    checkBox2b = true;
                    bottom.setBackground(getResources().getDrawable(R.color.Orange));
                }
                break;
        }
    }

    private void backActivity() {
        // When TabActivityOnlineUpgrade is 0, AllBack gets OnlineUpgradeActivity, and this screen
        // also returns result code 20 and finishes only when that value is "Tab1". For any other
        // counter value it always returns 20 with an empty data extra and finishes.
        if (AllSanpDate.TabActivityOnlineUpgrade == 0) {
            AllBack(AllSanpDate.OnlineUpgradeActivity);
            if (AllSanpDate.OnlineUpgradeActivity.equals("Tab1")) {
                Intent data = new Intent();
                data.putExtra("data", "");
                setResult(20, data);
                finish();
            }
        } else {
            Intent data = new Intent();
            data.putExtra("data", "");
            setResult(20, data);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed and routed through backActivity; every other key returns
        // false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            backActivity();
        }
        return flag;
    }

    /**
     * Opens the system uninstall screen for package com.yq008.ERP through ACTION_DELETE.
     */
    public void unstallApp() {
        Intent uninstall_intent = new Intent();
        uninstall_intent.setAction(Intent.ACTION_DELETE);
        uninstall_intent.setData(Uri.parse("package:" + "com.yq008.ERP"));
        startActivity(uninstall_intent);
    }

    private void upAPPP(String alpha_url) {
        // Configures the shared DownloadManager instance and starts the download. Both channels
        // save to appupdate.apk under AppUpdate on external storage, so they write to the same
        // file name.
        DownloadManager.getInstance(act).setApkName("appupdate.apk")
                .setApkUrl(alpha_url)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setSmallIcon(R.drawable.ic_launcher)
                .download();
    }
}
