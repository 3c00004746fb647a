/*
 * Shows a server-fetched list of sort entries in a RecyclerView, where the user can flip each
 * entry's is_power flag and send the order and flags back. onCreate calls getSortList, whose
 * callback turns the parsed JSON rows into CategoriesMoreData and posts message 1 to handler1,
 * which runs initView, so the sure button and the list are only wired up after a response arrives.
 * Flag toggles replace both lists with a rebuilt copy. The adapter's up/down event and the sure
 * button both turn the entries into sort_id/is_power maps and post them through SpSortCompanyEdit,
 * whose type argument chooses what happens on success.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.CategoriesMoreData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesMoreAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightsGroupsMore extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    LinearLayout back;
    LinearLayout sure;

    /**
     * Raw rows from the list response. This stays null until getSortList gets status 1, and
     * getCategoriesMoreData reads it.
     */
    List<HashMap> hashMaps = null;
    private RecyclerView recyclerView;
    /**
     * mCategoriesMoreData is the list the adapter shows. newCategoriesMoreData is the list the
     * sure button submits; it starts empty and is only filled by a toggle, so before any toggle
     * the sure loop builds no maps.
     */
    private LinkedList<CategoriesMoreData> mCategoriesMoreData = new LinkedList<>();
    private LinkedList<CategoriesMoreData> newCategoriesMoreData = new LinkedList<>();
    private RecyclerScrollView myScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rightsgroupsmore);
        ActivityScreenAdaptation();
        // The request starts before the back button is found, but the list views are looked up
        // later in initView, after the response.
        getSortList();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    CategoriesMoreAdapter adapter = null;

    /**
     * Leaves this screen for RightsGroups through the base class helper.
     */
    private void Back() {
        openActivityandfinish(RightsGroups.class, "RightsGroups");
    }

    /**
     * Returns true for the back key so the default finish does not also run. Other keys return
     * false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                bool = true;
                Back();
                break;
        }
        return bool;
    }

    /**
     * Created as a field on the activity, so this handler belongs to the thread that builds the
     * activity. Posting to it moves initView out of the network callback.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getSortList sends message 1 for status 1 and status 0. On status 0 the view is built
            // with whatever mCategoriesMoreData already holds, which is empty at first.
            if (msg.what == 1) {
                initView();
            }
            super.handleMessage(msg);
        }
    };

    private void initView() {
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);

        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        // The adapter gets the scroll view as well as the activity. Data is set before the adapter
        // is attached.
        adapter = new CategoriesMoreAdapter(act, myScrollView);
        adapter.setData(mCategoriesMoreData);
        recyclerView.setAdapter(adapter);

        //创建ItemTouchHelper
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        // The callback built just above wraps the adapter, and the helper attached below handles
        // its touch gestures on the recycler.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //将helper与RecyclerView绑定。
        helper.attachToRecyclerView(recyclerView);

        //next监听器监听
        adapter.SetOnItemNextClickListener(new CategoriesMoreAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // The toggled copy replaces both lists so the shown rows and what sure submits
                // agree. For example, tapping position 2 whose is_power is "0" makes it "1" in
                // both.
                newCategoriesMoreData = getCategoriesMoreData_(position);
                mCategoriesMoreData = newCategoriesMoreData;
                adapter.setData(newCategoriesMoreData);
                adapter.notifyDataSetChanged();
            }

        });

        //上下移动监听器
        adapter.SetOnItemUpDownClickListener(new CategoriesMoreAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<CategoriesMoreData> list) {
                // This local list shadows the field of the same name. It keeps the order the
                // adapter passes, one map per row.
                final List<HashMap> hashMaps = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    final String sort_id = list.get(i).getId();
                    final String is_power = list.get(i).getIs_power();
                    HashMap<String, Object> map = new HashMap<String, Object>() {
                        {
                            put("sort_id", sort_id);
                            put("is_power", is_power);
                        }
                    };
                    hashMaps.add(map);
                }
                // Type "0" reopens this screen when the server reports success.
                SpSortCompanyEdit(setJSONObject(hashMaps).toString(), "0");
            }

        });
    }

    /*
    next监听器后切换指定项的is_power
     */
    private LinkedList<CategoriesMoreData> getCategoriesMoreData_(int position) {
        // Copies every entry into a new list and flips is_power only at the given position: "0"
        // becomes "1", and any other value, including "", becomes "0". If the position matches no
        // index, the copy is unchanged.
        LinkedList<CategoriesMoreData> list = new LinkedList<>();
        for (int i = 0; i < mCategoriesMoreData.size(); i++) {
            String id = "";
            String sort_name = "";
            String is_power = "";
            if (i == position) {
                id = mCategoriesMoreData.get(i).getId();
                sort_name = mCategoriesMoreData.get(i).getSort_name();
                if (mCategoriesMoreData.get(i).getIs_power().equals("0")) {
                    is_power = "1";
                } else {
                    is_power = "0";
                }
            } else {
                id = mCategoriesMoreData.get(i).getId();
                sort_name = mCategoriesMoreData.get(i).getSort_name();
                is_power = mCategoriesMoreData.get(i).getIs_power();
            }

            CategoriesMoreData item = new CategoriesMoreData(id, sort_name, is_power);
            list.add(item);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils is checked per view id, so a fast second tap on the same button is
                // ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    final List<HashMap> hashMaps = new ArrayList<>();
                    // Reads newCategoriesMoreData, not the shown list. Changes that reach the
                    // adapter only through the up/down event are sent by that event instead.
                    for (int i = 0; i < newCategoriesMoreData.size(); i++) {
                        final String sort_id = newCategoriesMoreData.get(i).getId();
                        final String is_power = newCategoriesMoreData.get(i).getIs_power();
                        HashMap<String, Object> map = new HashMap<String, Object>() {
                            {
                                put("sort_id", sort_id);
                                put("is_power", is_power);
                            }
                        };
                        hashMaps.add(map);
                    }
                    // Type "1" returns to RightsGroups on success.
                    SpSortCompanyEdit(setJSONObject(hashMaps).toString(), "1");
                }
                break;
        }
    }

    private void SpSortCompanyEdit(String sort_list, final String type) {
        // Posts the serialized list to SystemParamCompanyEdit for the current company. If
        // Retstatus is true, Retstatustrue handles the response. Otherwise status 1 navigates by
        // type and then shows the message, status 0 shows any non-empty message and reopens this
        // screen, and any other status shows the message and calls ForcedExit.
        Map<String, String> pas = initParams("SystemParamCompanyEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sort_list", sort_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
        	@Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (type.equals("0")) {
                                // An unknown type matches neither branch, so no navigation
                                // happens, but the toast still shows.
                                openActivityandfinish(RightsGroupsMore.class, "PermissionSetMore");
                            }
                            if (type.equals("1")) {
                                Back();
                            }
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            openActivityandfinish(RightsGroupsMore.class, "PermissionSetMore");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the user sees no feedback and stays
                    // on the screen.
                    e.printStackTrace();
                }
            }
        });
    }

    /*
    获取分组列表
     */
    private void getSortList() {
        // Requests entries under sort_up_id "0" for the current company, with is_power left empty
        // in the request.
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", "0");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "");
        pas.put("func_value_field", AllSanpDate.func_value_field);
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
                            // fastjson parses each element of data into a plain HashMap, so values
                            // keep their JSON types until they are converted to strings.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // The list is assigned before the message is sent, so initView's
                            // setData sees the fetched rows.
                            mCategoriesMoreData = getCategoriesMoreData();
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler1.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Unlike status 0, this branch never sends message 1, so initView is
                            // not run.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private LinkedList<CategoriesMoreData> getCategoriesMoreData() {
        // Builds one CategoriesMoreData per row in response order. A missing or null id, sort_name
        // or is_power becomes "". Other values go through toString, so a numeric id 5 becomes "5".
        // hashMaps must be non-null when this runs.
        LinkedList<CategoriesMoreData> list = new LinkedList<>();
        for (int i = 0; i < hashMaps.size(); i++) {
            String id = "";
            String sort_name = "";
            String is_power = "";
            if (hashMaps.get(i).get("id") != null) {
                id = hashMaps.get(i).get("id").toString();
            }
            if (hashMaps.get(i).get("sort_name") != null) {
                sort_name = hashMaps.get(i).get("sort_name").toString();
            }
            if (hashMaps.get(i).get("is_power") != null) {
                is_power = hashMaps.get(i).get("is_power").toString();
            }
            CategoriesMoreData item = new CategoriesMoreData(id, sort_name, is_power);
            list.add(item);
        }
        return list;
    }
}
