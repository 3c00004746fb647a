/*
 * Shows the child permission categories under the node named in AllSanpDate, lets the user toggle
 * each one's is_power flag, and saves the list to the server. onCreate starts the SystemParamList
 * request. Its callback fills mCategoriesMoreData and posts message 1 to handler1, which builds
 * the views and adapter in initView, so the list UI exists only after a response. Toggles replace
 * the list with fresh copies, the adapter's up/down callback saves at once and stays on screen,
 * and the sure button saves and then leaves. A successful save sets strback, which Back returns to
 * the caller with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * @dw 权限设置 有下级的
 */
public class PermissionSetMore extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    LinearLayout back, sure;
    private RecyclerView recyclerView;
    private RecyclerScrollView myScrollView;
    private TextView tvname;

    /**
     * Raw rows parsed from the list response; null until a status-1 reply arrives, and read only
     * by getCategoriesMoreData.
     */
    List<HashMap> hashMaps = null;
    /**
     * Rows the adapter currently shows and the source for each toggle; it stays the empty list
     * created here if the list request returns status 0.
     */
    private LinkedList<CategoriesMoreData> mCategoriesMoreData = new LinkedList<>();
    /**
     * Toggle result that the sure button sends; until the first toggle it is the empty list
     * created here, so sure then submits no rows.
     */
    private LinkedList<CategoriesMoreData> newCategoriesMoreData = new LinkedList<>();
    CategoriesMoreAdapter adapter = null;
    /**
     * Returned to the caller as the "data" extra; stays empty unless an edit reply had status 1,
     * so an empty value tells the caller nothing was saved.
     */
    private String strback = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissionsetmore);
        ActivityScreenAdaptation();
        // The request is sent before the list views are bound; they are set up later from the
        // response callback via handler1.
        getSortList();//请求数据

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    //返回
    private void Back() {
        // Result code 20 is set on every exit through this method, whether or not a change was
        // saved.
        Intent data = new Intent();
        data.putExtra("data", strback);
        //返回结果值给调用界面
        setResult(20, data);
        finish();
    }

    //手机的back键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false without calling super.
        boolean what = false;
        //keyCode返回值是被监听键返回的键盘值
        if (keyCode == event.KEYCODE_BACK) { //activity的back的值等于event的back的值
            Back();
            what = true;
        }
        return what;
    }


    /**
     * Created on the activity's thread, so handleMessage runs initView on that thread's looper
     * whenever either list-response branch posts message 1.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                //请求完接口之后
                initView();
            }
            super.handleMessage(msg);
        }
    };

    private void initView() {
        tvname = (TextView) this.findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.PermissionSetingname);
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);

        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
//这种布局的效果
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
//将布局管理器加入recyclerView
        recyclerView.setLayoutManager(linerLayoutManager);

        // The adapter gets the list that is current now; later toggles hand their new list over
        // through setData.
        adapter = new CategoriesMoreAdapter(act, myScrollView);
        adapter.setData(mCategoriesMoreData);
        recyclerView.setAdapter(adapter);
//实现拖拽、滑动删除回调
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        adapter.SetOnItemNextClickListener(new CategoriesMoreAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggling builds a new list rather than editing rows, and both fields then point
                // to it, so the next toggle starts from this state.
                newCategoriesMoreData = getCategoriesMoreData_(position);
                mCategoriesMoreData = newCategoriesMoreData;
                adapter.setData(newCategoriesMoreData);
                adapter.notifyDataSetChanged();
            }
        });


        adapter.SetOnItemUpDownClickListener(new CategoriesMoreAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<CategoriesMoreData> dataList) {
                // Rebuilds the sort_id/is_power pairs from the list the adapter hands over and
                // saves with mode "0", which records success in strback but keeps the screen open.
                final List<HashMap> list_hash = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    final String sort_id = dataList.get(i).getId();
                    final String is_power = dataList.get(i).getIs_power();
                    HashMap hashMap = new HashMap() {
                        {
                            put("sort_id", sort_id);
                            put("is_power", is_power);
                        }
                    };
                    list_hash.add(hashMap);
                }
                SpSortCompanyEdit(setJSONObject(list_hash).toString(), "0");
            }
        });

    }


    /**
     * Copies every row of the displayed list, flipping is_power only at position: "0" becomes "1",
     * and any other value, including "", becomes "0". For rows A("0"), B("1") and position 0, the
     * result is A("1"), B("1"). A position outside the list copies all rows unchanged.
     */
    private LinkedList<CategoriesMoreData> getCategoriesMoreData_(int position) {
        LinkedList<CategoriesMoreData> mCategoriesMoreData = new LinkedList<>();
        for (int i = 0; i < this.mCategoriesMoreData.size(); i++) {
            CategoriesMoreData categoriesMoreData = null;
            if (i == position) {//选中的那个
                // is_power is never null for rows built by getCategoriesMoreData, which defaults
                // it to "".
                if (this.mCategoriesMoreData.get(i).getIs_power().equals("0")) {
                    categoriesMoreData = new CategoriesMoreData(this.mCategoriesMoreData.get(i).getId(), this.mCategoriesMoreData.get(i).getSort_name(), "1");
                } else {
                    categoriesMoreData = new CategoriesMoreData(this.mCategoriesMoreData.get(i).getId(), this.mCategoriesMoreData.get(i).getSort_name(), "0");
                }
            } else {
                categoriesMoreData = new CategoriesMoreData(this.mCategoriesMoreData.get(i).getId(), this.mCategoriesMoreData.get(i).getSort_name(), this.mCategoriesMoreData.get(i).getIs_power());
            }

            mCategoriesMoreData.add(categoriesMoreData);
        }
        return mCategoriesMoreData;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Back();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sends the toggled list with mode "1", so a successful save also leaves via
                    // Back.
                    final List<HashMap> list_hash = new ArrayList<>();
                    for (int i = 0; i < newCategoriesMoreData.size(); i++) {
                        final String sort_id = newCategoriesMoreData.get(i).getId();
                        final String is_power = newCategoriesMoreData.get(i).getIs_power();
                        HashMap hashMap = new HashMap() {
                            {
                                put("sort_id", sort_id);
                                put("is_power", is_power);
                            }
                        };
                        list_hash.add(hashMap);
                    }
                    SpSortCompanyEdit(setJSONObject(list_hash).toString(), "1");

                }
                break;
        }
    }

    //编辑  内接口
    private void SpSortCompanyEdit(String data, final String str) {
        // str is "0" from the up/down callback and "1" from the sure button; only "1" closes the
        // screen on success.
        Map<String, String> pas = initParams("SystemParamCompanyEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sort_list", data);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (str.equals("0")) {
                                // The value itself only serves as a non-empty marker for the
                                // caller.
                                strback = "str";
                            }
                            if (str.equals("1")) {
                                strback = "str";
                                // Back runs before the toast, which is still shown with act as its
                                // context.
                                Back();
                            }
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !(retvalue.getString("msg").equals(""))) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // A status-0 reply shows any message, then passes this same class to
                            // openActivityandfinish.
                            openActivityandfinish(PermissionSetMore.class, "PermissionSetMore");
                        } else {
                            if (retvalue.getString("msg") != null && !(retvalue.getString("msg").equals(""))) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message, if there is one, and
                            // hands the whole reply to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void getSortList() {//获取列表
        // Asks for the children of the node whose id is in AllSanpDate.PermissionSetingnameid,
        // with an empty is_power filter value.
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", AllSanpDate.PermissionSetingnameid);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int i, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray list = retvalue.getJSONArray("data");
                            // fastjson turns each array element into a HashMap, which
                            // getCategoriesMoreData then reads field by field.
                            hashMaps = com.alibaba.fastjson.JSON.parseArray(list.toString(), HashMap.class);
                            mCategoriesMoreData = getCategoriesMoreData();
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !(retvalue.getString("msg").equals(""))) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still builds the screen, with the list left as it was
                            // before the request.
                            handler1.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !(retvalue.getString("msg").equals(""))) {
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
     * Maps each parsed row to a CategoriesMoreData, replacing a missing id, sort_name or is_power
     * with "". For example, {"id":7,"sort_name":"A"} becomes ("7", "A", ""). It must only run
     * after hashMaps has been set.
     */
    private LinkedList<CategoriesMoreData> getCategoriesMoreData() {

        LinkedList<CategoriesMoreData> mCategoriesMoreData = new LinkedList<>();
        for (int i = 0; i < hashMaps.size(); i++) {
            String id = "";
            if (hashMaps.get(i).get("id") != null) {
                id = hashMaps.get(i).get("id").toString();
            }
            String sort_name = "";
            if (hashMaps.get(i).get("sort_name") != null) {
                sort_name = hashMaps.get(i).get("sort_name").toString();
            }
            String is_power = "";
            if (hashMaps.get(i).get("is_power") != null) {
                is_power = hashMaps.get(i).get("is_power").toString();
            }
            CategoriesMoreData categoriesMoreData = new CategoriesMoreData(id, sort_name, is_power);
            mCategoriesMoreData.add(categoriesMoreData);
        }
        return mCategoriesMoreData;

    }


}
