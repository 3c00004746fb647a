/*
 * Loads the version history once when the screen opens and renders it as a single block of text
 * under a line showing the current version. Each entry becomes a header of version name and date,
 * then its notes split on '$' and numbered from 1, with a blank line between entries. A status-0
 * reply puts the server message in the same text view; any other status shows the message and
 * calls ForcedExit. The back view and the back key both leave through AllBack.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrlBefor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史版本 (5305): the released versions, newest first, each with its date and its release notes
 * (separated by '$' as in OnlineUpgrade).
 */
public class HistoricVersion extends AbActivity1SetConfigUrlBefor implements View.OnClickListener {
    private TextView tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historicversion);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv1)).setText("当前版本: " + getVersion(true));
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        getData();
    }

    private void getData() {
        // appVersionList is sent without paging parameters, so the whole history arrives in one
        // reply.
        Map<String, String> pas = initParams("appVersionList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                sb.append(item.getString("version_name")).append("  ").append(item.getString("add_time"));
                                // Numbering restarts for each version: content "a$b" becomes "1:
                                // a" and "2: b". An empty content still yields one item, so it
                                // shows "1: ".
                                String[] contents = item.getString("content").split("[$]");
                                for (int j = 0; j < contents.length; j++) {
                                    sb.append("\n").append(j + 1).append(": ").append(contents[j]);
                                }
                                sb.append("\n\n");
                            }
                            // Every entry ends with "\n\n"; trim() removes the trailing pair after
                            // the last one.
                            tvcontent.setText(sb.toString().trim());
                        } else if (retvalue.getInt("status") == 0) {
                            // With status 0, the message replaces the content view rather than
                            // appearing as a toast.
                            tvcontent.setText(retvalue.getString("msg"));
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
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

    private void back() {
        AllBack(AllSanpDate.HistoricVersionActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Other keys are reported unhandled without calling super.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The only view wired to this listener is the back view, so any accepted click leaves the
        // screen.
        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
            back();
        }
    }
}
