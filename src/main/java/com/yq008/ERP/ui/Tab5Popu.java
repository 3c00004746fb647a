/*
 * Lists one level of a category tree and lets the user step down through it. onCreate shows the
 * level's name and requests "SortList" for the children of AllSanpDate.Tab5Popu_id; the reply rows
 * go into hashMaps, and handler message 1 builds the list from them on the main thread. A leaf row
 * opens SPList, a branch row reopens this activity for the child level, and back reopens it for a
 * level above until the root held in AllSanpDate.Tab5id is reached. All navigation state lives in
 * static AllSanpDate fields, so each level is a fresh instance that reads them in onCreate.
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

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab5PopuAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab5Popu extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**
     * Raw rows from the server. It stays null until the first successful reply, and both the
     * adapter and the click listener read it by index.
     */
    List<HashMap> hashMaps = null;
    private TextView tv;
    private TextView tvname;
    private Tab5PopuAdapter adapter;
    private LinearLayout top;

    private ListView list;
    /**
     * Moves list building onto the main thread; the request callback only sends message 1.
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
        setContentView(R.layout.tab5popu);

        fullscreen(false);
        ActivityScreenAdaptation();
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.Tab5Popu_nname);

        getSortList();
    }




  /**
   * Besides the parent id and company, each request sends the fixed flags is_power "1", use_type
   * "3" and quick_mode "0".
   */
  private void getSortList() {
       Map<String, String> pas = initParams("SortList");
       pas.put("sort_up_id", AllSanpDate.Tab5Popu_id);
       pas.put("company_id", Company.company_id);
       pas.put("is_power", "1");
       pas.put("use_type", "3");
       pas.put("quick_mode", "0");

       sendJsonObjectPost(pas, this.getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
           @Override
           public void onSucceed(int what, JSONObject jObj) {
               try {
                   if (Retstatus(jObj)) {
                       Retstatustrue(jObj);
                   } else {
                       JSONObject retvalue = jObj.getJSONObject("retvalue");

                       // Status 1 fills the list. Status 0 shows the server message but still
                       // builds the list from whatever hashMaps holds. Any other status shows the
                       // message and calls ForcedExit.
                       if (retvalue.getInt("status") == 1) {
                           JSONArray data = retvalue.getJSONArray("data");

                           hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                           // back uses the first row's grand and up ids to decide where to go. An
                           // empty data array makes getJSONObject(0) throw; the catch below
                           // swallows it, and no list is built.
                           AllSanpDate.Tab5Popu_sort_grand_name = data.getJSONObject(0).getString("sort_grand_name");
                           AllSanpDate.Tab5Popu_sort_grand_id = data.getJSONObject(0).getString("sort_grand_id");
                           AllSanpDate.Tab5Popu_sort_up_id = data.getJSONObject(0).getString("sort_up_id");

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

    private void intview() {
       top = (LinearLayout) findViewById(R.id.top);
        top.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        adapter = new Tab5PopuAdapter(act);
        adapter.setData(hashMaps);

        list.setAdapter(adapter);

      list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows with end_sort "1" are leaves and open the product list, rows with "0" are
                // branches, and any other value does nothing.
                if (hashMaps.get(i).get("end_sort").toString().equals("1")) {


                                SPListData.clearsort_id();
                                SPListData.setsort_id(hashMaps.get(i).get("id").toString());
                                SPListData.id = hashMaps.get(i).get("id").toString();
                                AllSanpDate.SPListPopuLinkedList = new LinkedList<Node>();
                                AllSanpDate.SPListPopuLinkedList = new LinkedList<Node>();
                                SPListData.clearsort_id();
                                SPListData.setsort_id(hashMaps.get(i).get("id").toString());

                                // Stores the leaf's id and name as the single entry of
                                // AllSanpDate.TopmLinkedList before SPList opens.
                                setsplistpopuTopdata(hashMaps.get(i).get("id").toString(), hashMaps.get(i).get("sort_name").toString());

                                AllSanpDate.SPListActivity = "SpClassification";
                                openActivityandfinish(SPList.class, "SPList");
                            }
                            if (hashMaps.get(i).get("end_sort").toString().equals("0")) {
                                // Drilling down replaces this instance with a new one whose
                                // onCreate fetches the children of the tapped row.
                                AllSanpDate.Tab5Popu_id = hashMaps.get(i).get("id").toString();
                                AllSanpDate.Tab5Popu_nname = hashMaps.get(i).get("sort_name").toString();
                                openActivityandfinish(Tab5Popu.class, "Tab5Popu");
                            }

            }
        });

    }


    /**
     * Replaces the contents of TopmLinkedList with one anonymous Node holding id and name, with no
     * parent, no ancestry and no relation to other nodes; it also copies both values into the
     * VehicleTypeClassificationAdd fields.
     */
    private void setsplistpopuTopdata(final String id, final String name){
        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;
        AllSanpDate.TopmLinkedList.clear();
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }


        };
        AllSanpDate.TopmLinkedList.add(node);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Steps up a level or exits. Example: with Tab5id "A" and the last reply's rows carrying
     * sort_up_id "B", the ids differ, so the activity reopens for sort_grand_id with
     * sort_grand_name as its title. Once the rows carry sort_up_id "A", all Tab5 fields are reset
     * to "" and the activity finishes.
     */
    private void back() {
        // Tab5Popu_sort_up_id keeps its earlier value after a status 0 reply, because only status
        // 1 writes it.
        if (!AllSanpDate.Tab5Popu_sort_up_id.equals(AllSanpDate.Tab5id)) {
            AllSanpDate.Tab5Popu_nname = AllSanpDate.Tab5Popu_sort_grand_name;
            AllSanpDate.Tab5Popu_id = AllSanpDate.Tab5Popu_sort_grand_id;
            openActivityandfinish(Tab5Popu.class, "Tab5Popu");
        } else {
            AllSanpDate.Tab5id = "";
            AllSanpDate.Tab5Popu_id = "";
            AllSanpDate.Tab5Popu_sort_grand_name = "";
            AllSanpDate.Tab5Popu_sort_grand_id = "";
            AllSanpDate.Tab5Popu_nname = "";
            AllSanpDate.Tab5Popu_sort_up_id = "";
            AllSanpDate.Tab5Name = "";
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top:
                // isFastDoubleClick filters repeated taps on the same view id, so SPList is opened
                // once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.SPListActivity = "SpClassification";
                    openActivityandfinish(SPList.class, "SPList");
                }
                break;

            case R.id.tv:
                back();
                break;
        }
    }
}
