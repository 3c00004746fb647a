/*
 * This activity loads the child categories of the category whose id is in
 * AllSanpDate.AddVehicleTypeClassificationid and shows them in a reorderable RecyclerView. The
 * network reply is parsed inside the HTTP callback, then message 1 is posted to a handler, whose
 * handling builds the views and the list. Each row offers three actions, each through an adapter
 * listener: going down a level (the row is copied into AllSanpDate statics and the screen is
 * replaced), deleting after a confirm dialog (SpSortDel), and reordering (SortOrderset). All three
 * requests read the reply the same way: Retstatus first, then retvalue.status, where 1 is success,
 * 0 shows a message only, and any other value forces an exit.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.VehicleTypeClassificationAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleTypeClassificationHD extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_submit;
    private TextView tv1next,tv2next,tvname;
    private RecyclerView recyclerView;
    private RecyclerScrollView myScrollView;
    private VehicleTypeClassificationAdapter adapter;
    /**
     * Raw rows from the last SortList reply with status 1. It stays null after a status 0 reply,
     * so intview then adds no rows.
     */
    List<HashMap> hashMaps=null;
    /**
     * The field shares its name with the type java.util.List. Java tells them apart by context, so
     * List<String> inside the reorder listener still names the type, while List.get or List.size
     * names this field.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    private RecyclerView.ViewHolder mholder = null;
    private int mpoition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.vehicletypeclassificationhd);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Only back gets a listener here. The other views are looked up and wired in intview, so
        // they do nothing until the SortList reply has been handled.
        getSortList();
    }
    /**
     * A Handler built without a Looper binds to the creating thread's looper. Here that is the
     * main thread, because field initialisers run while the activity is being constructed. Message
     * 1 therefore moves intview off the HTTP callback and onto the UI queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                intview();
            }
            super.handleMessage(msg);
        }
    };
/**
 *查询子分类
 */
private void getSortList() {
    // The request is named by the action string given to initParams. The parent id below decides
    // which level of categories is listed.
    Map<String, String> pas = initParams("SortList");
    pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
    pas.put("company_id", Company.company_id);
    pas.put("is_power", "1");
    pas.put("quick_mode","1");
    sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
        @Override
        public void onSucceed(int what, JSONObject jObj) {
            try {
                // When Retstatus reports true, the reply is passed to Retstatustrue, and retvalue
                // is not read in this callback.
                if (Retstatus(jObj)) {
                    Retstatustrue(jObj);
                } else {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if (retvalue.getInt("status") == 1) {
                        JSONArray data = retvalue.getJSONArray("data");
                        // fastjson turns each array element into a HashMap whose values keep their
                        // JSON types. intview later turns them into strings with toString(), so a
                        // numeric 1 becomes "1".
                        hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                        handler.sendEmptyMessage(1);
                    } else if (retvalue.getInt("status") == 0) {
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act,retvalue.getString("msg"),
                                    AllSanpDate.BToastTime,"no");
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                            BToast.showText(act,retvalue.getString("msg"),
                                    AllSanpDate.BToastTime,"no");
                        }
                        // For any other status, a message is shown if there is one and ForcedExit
                        // follows. The handler is never signalled, so intview does not run.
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
     * This runs from the handler once the SortList reply has come. Every run appends to List
     * without clearing it and builds a new adapter and ItemTouchHelper.
     */
    private void intview(){
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv1next.setOnClickListener(this);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv2next.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        // The title is the current category name with a fixed suffix appended.
        tvname.setText(AllSanpDate.AddVehicleTypeClassificationname+"活动流程");
        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows without sort_name are skipped. For every other row, each field read below
                // apart from the icon url and label, sort_name_jc and is_default must be present,
                // because toString() is called on it directly.
                if (hashMaps.get(i).get("sort_name") != null) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();// 名称
                    bigItem.sort_up_id=hashMaps.get(i).get("sort_up_id").toString();//上级id'
                    bigItem.id = hashMaps.get(i).get("id").toString();//id
                    bigItem.sort_grand_name=hashMaps.get(i).get("sort_grand_name").toString();//上级分类名称
                    bigItem.end_sort=hashMaps.get(i).get("end_sort").toString();//是否最后一级
                    bigItem.viewType = 0;
                    bigItem.sort_type=hashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type=hashMaps.get(i).get("class_type").toString();
                    bigItem.sort_icon_url=Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");//分类图标链接
                    bigItem.sort_icon=hashMaps.get(i).get("sort_icon").toString();
                    bigItem.relation_only_one=hashMaps.get(i).get("relation_only_one").toString();
                    bigItem.is_sort=hashMaps.get(i).get("is_sort").toString();
                    bigItem.is_attribute=hashMaps.get(i).get("is_attribute").toString();
                    bigItem.sort_order=hashMaps.get(i).get("sort_order").toString();
                    bigItem.sort_icon_label=Objects.toString(hashMaps.get(i).get("sort_icon_label"), "");
                    if (hashMaps.get(i).get("sort_name_jc") != null) {
                        bigItem.sort_name_jc = hashMaps.get(i).get("sort_name_jc").toString();//简称
                    }else{
                        bigItem.sort_name_jc ="";
                    }
                    if (hashMaps.get(i).get("is_default") != null) {
                        bigItem.is_default = hashMaps.get(i).get("is_default").toString();
                    }else{
                        bigItem.is_default = "0";
                    }
                    // position is taken before the add, so it is the row's 0-based index in List,
                    // counting only kept rows. For example, if source row 1 has no sort_name,
                    // source rows 0 and 2 get positions 0 and 1.
                    bigItem.position = List.size();
                    // intimg comes from the source index i, not from position. It is reduced by 10
                    // only once: i = 3 gives 3, i = 12 gives 2, and i = 25 gives 15.
                    if (i<10){
                        bigItem.intimg=i;
                    }else{
                        bigItem.intimg=i-10;
                    }
                     List.add(bigItem);
                }
            }

        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);
        // The list is vertical and not reversed.
        final LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        // The adapter gets this activity's List as its data. The delete callback reads List.get(i)
        // with the index the adapter passes back.
        adapter = new VehicleTypeClassificationAdapter(act,myScrollView);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(
                3,
                adapter
        );
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {//下一级
            @Override
            public void onItemClick(int i) {
                // The condition reads end_sort as the string "1". In that case the grand name
                // becomes the name of the category shown on this screen. This works only because
                // this line runs before AddVehicleTypeClassificationname is overwritten with the
                // row's own name a few lines down.
                if (List.get(i).end_sort.equals("1")) {
                    AllSanpDate.AddVehicleTypeClassificationsort_grand_name =AllSanpDate.AddVehicleTypeClassificationname;
                }else{
                    AllSanpDate.AddVehicleTypeClassificationsort_grand_name =List.get(i).sort_grand_name;
                }
                // All the chosen row's fields are written to the shared statics before the screen
                // switch. The next level's id and name are carried only through these statics.
                AllSanpDate.CategorySettingclass_type =List.get(i).class_type;
                AllSanpDate.AddVehicleTypeClassificationname = List.get(i).sort_name;
                AllSanpDate.AddVehicleTypeClassificationid =List.get(i).id;
                AllSanpDate.sort_name_jc=List.get(i).sort_name_jc;
                AllSanpDate.is_default=List.get(i).is_default;
                // Each step down appends the chosen row to the shared CategoriesList, so that list
                // grows by one entry per level entered.
                AllSanpDate.CategoriesList.add(List.get(i));
                openActivityandfinish(VehicleTypeClassification.class,"VehicleTypeClassification");
            }
        });
        adapter.SetOnItemDelClickListener(new VehicleTypeClassificationAdapter.OnItemDelClickListener() {//删除
            @Override
            public void onItemClick(int i) {
                // Only the row's id is what the delete request sends. The holder argument is
                // passed along to the dialog method.
                ShowOkAndCanceldialog(adapter.mholder,List.get(i).id);
            }
        });
        adapter.SetOnItemUpDownClickListener(new VehicleTypeClassificationAdapter.OnItemUpDownClickListener() {//排序
            @Override
            public void onItemClick( List<CategoriesData> list) {
                // The adapter hands back the rows in their new order, and the ids are collected in
                // that same order. For example, rows with ids 7 then 3 give ["7", "3"], which is
                // serialised and sent as sort_list.
                List<String> Allid = new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    Allid.add(list.get(i).id);
                }
                String sort_list=AbActivityMinaService.listtoJson(Allid);
                SortOrderset(sort_list);
            }
        });
    }
    /**
     * 是否要删除归类
     */
    private void ShowOkAndCanceldialog(RecyclerView.ViewHolder holder,String id) {
        // The positive slot carries the cancel label and only closes the dialog and redraws the
        // list. The negative slot carries the confirm label, closes the dialog and sends the
        // delete request.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该活动流程");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AllSanpDate.Delboolean=false;
                        SpSortDel(id);
                    }
                });
        /**
         * 弹窗关闭时刷新列表
         */
        builder.create().show();
        // This listener is registered after create() and show(), on the dialog the builder holds.
        // From then on, every dismissal redraws the rows from the adapter's data, including the
        // dismiss() calls made by both buttons.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 删除分类
     */
    private void SpSortDel(String id) {
        // The server identifies the category to delete by sort_id and company_id.
        Map<String, String> pas = initParams("SpSortDel");
        pas.put("sort_id", id);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1, the toast and the screen switch both sit inside the
                        // non-empty msg check. A success reply with an empty msg leaves this
                        // screen as it is.
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"),
                                        AllSanpDate.BToastTime,"no");
                                openActivityandfinish(VehicleTypeClassification.class,"VehicleTypeClassification");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"),
                                        AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"),
                                        AllSanpDate.BToastTime,"no");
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
    // 重写back键盘监听事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() and returns true, so the default handling does not also
        // finish the activity. Any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Result code 20 is returned with an empty "data" extra, whichever way back() was reached.
        setResult(20, data);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // The double-click guard covers the back button and tv2next, but not tv1next.
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
            case R.id.tv1next:
                // The mode for VehicleTypeClassificationHDCS is passed through a static, "1" here
                // and "2" for tv2next, with request codes 100 and 200 respectively.
                AllSanpDate.VehicleTypeClassificationHDCSType="1";
                Intent intent =new Intent(act,VehicleTypeClassificationHDCS.class);
                startActivityForResult(intent,100);
                break;
            case R.id.tv2next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    AllSanpDate.VehicleTypeClassificationHDCSType="2";
                    Intent intent2 =new Intent(act,VehicleTypeClassificationHDCS.class);
                    startActivityForResult(intent2,200);
                }
                break;
        }
    }
    /**
     * 关闭页面接收回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data!=null&&!data.getStringExtra("data").equals("")) {
            }
        }
    }
    /**
     * 排序
     */
    private void SortOrderset(String sort_list) {
        Map<String, String> pas = initParams("SortOrderset");
        // The parent id is the same static that getSortList used, so the new order applies to the
        // sibling rows this screen listed.
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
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
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"),
                                        AllSanpDate.BToastTime,"no");
                            }
                            // On success the screen is replaced first, and then ll_submit is
                            // hidden. ll_submit was found in intview, which has always run by now,
                            // because the reorder listener is registered there.
                            openActivityandfinish(VehicleTypeClassification.class,"VehicleTypeClassification");
                            ll_submit.setVisibility(View.GONE);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"),
                                        AllSanpDate.BToastTime,"no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"),
                                        AllSanpDate.BToastTime,"no");
                            }
                            // For a status other than 0 or 1, the message is shown if present and
                            // ForcedExit handles the rest. The order on screen is then no longer
                            // matched by the server.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
