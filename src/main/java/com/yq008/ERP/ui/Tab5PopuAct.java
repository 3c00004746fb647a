/*
 * Shows the category level whose parent is AllSanpDate.Tab5id, titled with AllSanpDate.Tab5Name.
 * onCreate requests "SortList" for that parent id; the reply rows are stored in hashMaps, and
 * handler message 1 builds the list from them on the main thread. Leaving by the back key or the
 * back view opens TabActivity with its "Tab5" argument and finishes this screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab5PopuActAdapter;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab5PopuAct extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**
     * Null until a successful reply; it is handed to the adapter as-is.
     */
    List<HashMap> hashMaps = null;

    private LinearLayout back;
    private TextView tvname;
    private Tab5PopuActAdapter adapter;


    private ListView list;
    /**
     * The request callback only posts message 1, so the views are touched on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab5popuact);

        fullscreen(false);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.Tab5Name);

        getSortList();
    }


    /**
     * Unlike the request in Tab5Popu, this one sends only the parent id, the company and is_power
     * "1", and records no grand or up ids from the reply.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", AllSanpDate.Tab5id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");

        sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        // Status 1 stores the rows. Status 0 shows the message but still builds
                        // the list from the current hashMaps. Other statuses show the message and
                        // call ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);



                            handler.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler.sendEmptyMessage(1);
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
   * Creates a fresh adapter bound to the current hashMaps each time message 1 arrives.
   */
  private void intview() {

        list = (ListView) findViewById(R.id.list);
        adapter = new Tab5PopuActAdapter(act);
        adapter.setData(hashMaps);

        list.setAdapter(adapter);

      list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

              Toast.makeText(act,"0000000",Toast.LENGTH_SHORT).show();

          }
      });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back; other keys return false without
        // calling the base implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Returns to TabActivity with the "Tab5" argument and finishes this screen, rather than only
     * finishing.
     */
    private void back() {
      openActivityandfinishshowtab(TabActivity.class, "TabActivity","Tab5");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // Repeated fast taps on the back view are ignored, so TabActivity is opened once.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
        }
    }

}
