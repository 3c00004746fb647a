/*
 * Loads the company's category list from the server and shows it in a RecyclerView with touch
 * handling. It lets the user flip each row's is_power flag and posts the rows back as
 * sort_id/is_power pairs. onCreate starts the asynchronous getSortList request. Its callback fills
 * the shared row lists and sends message 1 to handler1, which runs initView to build the adapter
 * and listeners. Row lists are sent through SpSortCompanyEdit from two places: the adapter's
 * up/down callback sends type "0" and the sure button sends type "1". That type decides whether a
 * successful save reloads this screen or returns to Categories.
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

/*
分类权限设置页面
* */
public class CategoriesMore extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    LinearLayout back;
    /**
     * Raw rows parsed from the SortList response, read only by getCategoriesMoreData; the listener
     * and onClick declare locals of the same name that shadow it.
     */
    List<HashMap> hashMaps=null;
    private RecyclerScrollView myScrollView;
    private RecyclerView recyclerView;
    /**
     * List bound to the adapter and the source that getCategoriesMoreData_ copies from when
     * toggling.
     */
    private LinkedList<CategoriesMoreData> mCategoriesMoreData = new LinkedList<CategoriesMoreData>();
    /**
     * List the sure button sends. After a successful load it is the same LinkedList object as
     * mCategoriesMoreData, and each toggle points both fields at one fresh list, so they stay
     * aligned.
     */
    private LinkedList<CategoriesMoreData> newCategoriesMoreData = new LinkedList<CategoriesMoreData>();
    CategoriesMoreAdapter adapter = null;
    LinearLayout sure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoriesmore);
        ActivityScreenAdaptation();//界面适配
        // The request is asynchronous and initView runs only from handler1 after a status 1 or 0
        // reply, so the sure button and the list get no listeners until then; on a forced-exit
        // status or a JSONException they are never set up.
        getSortList();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * Shared exit path for the hardware back key, the back button and a successful type "1" save.
     */
    private void Back() {
        openActivityandfinish(Categories.class, "Categories");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it goes through Back instead of the default finish; other keys
        // report false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built without a Looper argument, so it is bound to the thread that constructs the activity
     * and initView runs there; only message 1 is acted on.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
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
        adapter = new CategoriesMoreAdapter(act, myScrollView);
        //将要显示的数据绑定到adapter中
        adapter.setData(mCategoriesMoreData);
        //将adapter绑定到recyclerView
        recyclerView.setAdapter(adapter);
        // 设置拖拽与滑动侦听
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        adapter.SetOnItemNextClickListener(new CategoriesMoreAdapter.OnItemNextClickListener() {//权限设置侦听
            @Override
            public void onItemClick(int position) {
                // Toggling builds a new list rather than editing rows in place. Example: is_power
                // values "0","1" with position 0 tapped become "1","1", and the sure button will
                // send that list.
                newCategoriesMoreData= getCategoriesMoreData_(position);
                mCategoriesMoreData=newCategoriesMoreData;
                adapter.setData(newCategoriesMoreData);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.SetOnItemUpDownClickListener(new CategoriesMoreAdapter.OnItemUpDownClickListener() {//拖动侦听
            @Override
            public void onItemClick(List<CategoriesMoreData> list) {
                // One map per row, in the order of the list the adapter passes. It is sent with
                // type "0", so a successful reply reopens this screen and reloads the list from
                // the server.
                List<HashMap> hashMaps = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    final String sort_id=list.get(i).getId();
                    final String is_power=list.get(i).getIs_power();

                    HashMap<String,Object> map=new HashMap<String,Object>(){
                        {
                            put("sort_id",sort_id);
                            put("is_power",is_power);
                        }
                    };
                    hashMaps.add(map);
                }
                SpSortCompanyEdit(setJSONObject(hashMaps).toString(),"0");
            }
        });
    }
    //获取数据
    private LinkedList<CategoriesMoreData> getCategoriesMoreData_(int position) {
        LinkedList<CategoriesMoreData> list = new LinkedList<CategoriesMoreData>();
        for (int i = 0; i < mCategoriesMoreData.size(); i++) {
            String id;
            String sort_name;
            String is_power;

            if(i==position){
                id = mCategoriesMoreData.get(i).getId();
                sort_name = mCategoriesMoreData.get(i).getSort_name();
                if(mCategoriesMoreData.get(i).getIs_power().equals("0")){
                    is_power="1";
                }else{
                    is_power="0";
                }
            }else{
                id = mCategoriesMoreData.get(i).getId();
                sort_name = mCategoriesMoreData.get(i).getSort_name();
                is_power=mCategoriesMoreData.get(i).getIs_power();
            }
            CategoriesMoreData item = new CategoriesMoreData(id, sort_name, is_power);
            list.add(item);
        }
        return list;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回按钮
            case R.id.back:
                // The fast-click check is keyed by the view id, so back and sure are throttled
                // separately.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//判断按钮是否不在快速点击范围之内，解决重复点击事件
                    Back();
                }
                break;
            //点击确定按钮
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//判断按钮是否不在快速点击范围之内，解决重复点击事件
                    // Sends newCategoriesMoreData, which holds the loaded list until the first
                    // toggle and the toggled list afterwards.
                    List<HashMap> hashMaps = new ArrayList<>();
                    // If the load returned status 0, this is still the initial empty list and an
                    // empty array is sent.
                    for (int i = 0; i < newCategoriesMoreData.size(); i++) {
                        final String sort_id=newCategoriesMoreData.get(i).getId();
                        final String is_power=newCategoriesMoreData.get(i).getIs_power();

                        HashMap<String,Object> map=new HashMap<String,Object>(){
                            {
                                put("sort_id",sort_id);
                                put("is_power",is_power);
                            }
                        };
                        hashMaps.add(map);
                    }
                    SpSortCompanyEdit(setJSONObject(hashMaps).toString(),"1");
                }
                break;
        }
    }

    /**
     * Posts company_id and the sort_list JSON text. On status 1, type "0" reopens this screen and
     * type "1" goes back to Categories, then the server message is shown. On status 0 the screen
     * is reopened whatever the type. Other status values change nothing on screen.
     */
    private void SpSortCompanyEdit(String sort_list,final String type){
        Map<String, String> pas = initParams("SpSortCompanyEdit");
        pas.put("company_id", Company.company_id);
        pas.put("sort_list", sort_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When the base-class Retstatus check is true, Retstatustrue handles the reply
                    // and retvalue is not read.
                    if (Retstatus(jObj)) {//判断是否为空返回
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功
                            if(type.equals("0")){
                                openActivityandfinish(CategoriesMore.class, "PermissionSetMore");
                            }
                            if(type.equals("1")){
                                Back();
                            }
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            // The message toast is skipped for an empty msg, but the screen is
                            // still reopened.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            openActivityandfinish(CategoriesMore.class, "PermissionSetMore");
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {//强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // The forced-exit path leaves handling to the base class and does not
                            // navigate here.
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
     * Requests the list with sort_up_id "0", is_power "2" and the current company_id; the reply
     * drives the first build of the view through handler1.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", "0");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "2");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {//判断是否为空返回
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//请求成功
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap keyed
                            // by the JSON field names.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            mCategoriesMoreData = getCategoriesMoreData();
                            newCategoriesMoreData = mCategoriesMoreData;
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {//该页面请求请求错误提示
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // A status 0 reply still builds the view, so the screen works with the
                            // empty initial list.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {//强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged, so the view is never built on this path.
                    e.printStackTrace();
                }
            }
        });
    }

    //获取数据
    private LinkedList<CategoriesMoreData> getCategoriesMoreData() {
        LinkedList<CategoriesMoreData> list = new LinkedList<CategoriesMoreData>();
        for (int i = 0; i < hashMaps.size(); i++) {
            String id = "";
            String sort_name = "";
            String is_power = "";
            if(hashMaps.get(i).get("id")!=null){
                id=hashMaps.get(i).get("id").toString();
            }
            if(hashMaps.get(i).get("sort_name")!=null){
                sort_name=hashMaps.get(i).get("sort_name").toString();
            }
            if(hashMaps.get(i).get("is_power")!=null){
                is_power=hashMaps.get(i).get("is_power").toString();
            }
            CategoriesMoreData item = new CategoriesMoreData(id,sort_name,is_power);
            list.add(item);
        }

        return list;
    }
}
