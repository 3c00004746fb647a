/*
 * Shows one level of a category tree, namely the children of the parent id held in the shared
 * static AllSanpDate fields, and lets the user open a child, delete one, reorder them, or move to
 * the add and settings screens. onCreate sends the list request. Its callback stores the parsed
 * rows and posts message 1, and the handler then calls intview, which binds the views, builds the
 * row list and wires the adapter listeners. Moving to another level never passes extras: it
 * rewrites the AllSanpDate fields and restarts this same activity through openActivityandfinish,
 * so that static state carries the current level from one instance to the next.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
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
import java.util.Random;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限分组详情
 *
 */
public class RightsGroupsDetails extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private TextView tvname,tv1next,tv2next,tv3next;
    /**
     * Raw rows parsed by fastjson from the response's data array. The field stays null until a
     * status-1 response arrives, and a status-0 response leaves it null, so intview then builds an
     * empty list.
     */
    List<HashMap> hashMaps = null;

    private RecyclerView recyclerView;
    private RecyclerScrollView myScrollView;
    private VehicleTypeClassificationAdapter adapter;
    /**
     * Rows shown by the adapter. Items are added only in intview. A variable named List does not
     * hide the java.util.List type, because Java keeps type names and variable names apart, so
     * declarations such as List<String> below still compile.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    private LinearLayout ll_submit,back;
    /**
     * Moves the network result to intview. Only message 1 is acted on. A Handler built without a
     * Looper binds to the thread that creates it, which here is the main thread during activity
     * construction.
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
        setConfigUrlURLApi();
        setContentView(R.layout.rightsgroupsdetails);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Only the back view is wired before the response. Every other view gets its listener in
        // intview, which runs only after a status-1 or status-0 reply.
        getSortList();
    }

    /**
     * Requests SystemParamList for the children of AddVehicleTypeClassificationid in the current
     * company, with is_power and quick_mode set to 1 and func_value_field passed through. The
     * reply takes one of three paths: status 1 loads rows, status 0 still triggers a redraw with
     * no rows, and any other status ends in ForcedExit.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");

        pas.put("quick_mode", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, the inherited Retstatustrue handles the reply and
                    // retvalue is never read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Takes the parent names and ids from the first row only, when there
                            // is one, so an empty data array still signals the handler.
                            if (data.length() > 0) {
                                AllSanpDate.AddVehicleTypeClassificationsort_grand_name = data.getJSONObject(0).getString("sort_grand_name");
                                AllSanpDate.AddVehicleTypeClassificationsort_up_id = data.getJSONObject(0).getString("sort_up_id");
                                AllSanpDate.AddVehicleTypeClassificationsort_grand_id = data.getJSONObject(0).getString("sort_grand_id");
                            }

                            // Keys that a row lacks are simply absent from its map and read as
                            // null in intview.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // A confirmed delete sets Delboolean to false. On the first status-0
                            // reply after that, the flag goes back to true and sort_grand_id is
                            // left as it is. Otherwise sort_grand_id is overwritten with
                            // sort_up_id, and back() then uses it as the level to return to.
                            if (AllSanpDate.Delboolean) {
                                AllSanpDate.AddVehicleTypeClassificationsort_grand_id = AllSanpDate.AddVehicleTypeClassificationsort_up_id;
                            } else {
                                AllSanpDate.Delboolean = true;
                            }
                            // When this screen was reached from another activity, sort_up_id is
                            // cleared, so the later comparison in back() against default_colour_id
                            // and loan_bank uses an empty value.
                            if (!AllSanpDate.AddVehicleTypeClassificatioActivity.equals("")) {
                                AllSanpDate.AddVehicleTypeClassificationsort_up_id = "";
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // ForcedExit is inherited, so this path depends on the base class to
                            // close the screen.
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
     * Binds the views, turns hashMaps into CategoriesData items and sets up the list with drag
     * support. It is called only from the handler, once per list response.
     */
    private void intview() {
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv1next.setOnClickListener(this);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv2next.setOnClickListener(this);
        tv3next = (TextView) findViewById(R.id.tv3next);
        tv3next.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        // The title shows the current level's name from shared state, not a value from the
        // response.
        tvname.setText(AllSanpDate.AddVehicleTypeClassificationname);


        if(hashMaps!=null){
            for (int i = 0; i < hashMaps.size(); i++) {
                // Entries without sort_name are skipped. Every other entry must carry all the keys
                // read below with toString(). Only sort_icon_url, sort_name_jc, is_default and
                // sort_icon are optional.
                if(hashMaps.get(i).get("sort_name")!=null){
                    CategoriesData bigItem = new CategoriesData();

                    bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.id = hashMaps.get(i).get("id").toString();
                    bigItem.sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
                    bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                    // Every row built here uses view type 0.
                    bigItem.viewType = 0;

                    bigItem.sort_type = hashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type = hashMaps.get(i).get("class_type").toString();
                    // Objects.toString falls back to an empty string when sort_icon_url is missing
                    // or null.
                    bigItem.sort_icon_url = Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
                    bigItem.sort_order = hashMaps.get(i).get("sort_order").toString();
                    bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();

                    if(hashMaps.get(i).get("sort_name_jc")!=null){
                        bigItem.sort_name_jc = hashMaps.get(i).get("sort_name_jc").toString();
                    }else{
                        bigItem.sort_name_jc = "";
                    }

                    if(hashMaps.get(i).get("is_default")!=null){
                        bigItem.is_default = hashMaps.get(i).get("is_default").toString();
                    }else{
                        bigItem.is_default = "0";
                    }

                    if(hashMaps.get(i).get("sort_icon")!=null){
                        bigItem.sort_icon = hashMaps.get(i).get("sort_icon").toString();
                    }else{
                        bigItem.sort_icon = "";
                    }

                    bigItem.relation_only_one = hashMaps.get(i).get("relation_only_one").toString();
                    bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();
                    bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();
                    // The size is read before the add, so position matches the item's index. For
                    // example, the third kept row gets 2 even if earlier hashMaps entries were
                    // skipped.
                    bigItem.position = List.size();
                    // nextInt(10) yields 0 to 9 inclusive, and each load draws a fresh value.
                    bigItem.intimg = new Random().nextInt(10);
                    List.add(bigItem);
                }
            }

        }


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        // The adapter receives the scroll view along with the activity. setData is called before
        // setAdapter, so the first layout already sees the rows.
        adapter = new VehicleTypeClassificationAdapter(act,myScrollView);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        // 用Callback构造ItemtouchHelper
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(3,adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //调用ItemTouchHelper的attachToRecyclerView方法建立联系
        helper.attachToRecyclerView(recyclerView);

        // Opening a child makes it the current level and restarts this activity, which then loads
        // that child's children. When the row's end_sort is "1", the current name, not the row's
        // sort_grand_name, becomes the parent name used by back().
        adapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                if (List.get(i).end_sort.equals("1")) {
                    AllSanpDate.AddVehicleTypeClassificationsort_grand_name = AllSanpDate.AddVehicleTypeClassificationname;
                } else {
                    AllSanpDate.AddVehicleTypeClassificationsort_grand_name = List.get(i).sort_grand_name;
                }

                AllSanpDate.CategorySettingclass_type = List.get(i).class_type;
                AllSanpDate.AddVehicleTypeClassificationname = List.get(i).sort_name;
                AllSanpDate.AddVehicleTypeClassificationid = List.get(i).id;

                // These three fields travel to later screens through shared state. is_default
                // falls back to "0" and sort_name_jc to an empty string when the row lacked them.
                AllSanpDate.sort_name_jc = List.get(i).sort_name_jc;
                AllSanpDate.is_default = List.get(i).is_default;
                AllSanpDate.sort_value = List.get(i).sort_value;

                openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
            }
        });

        adapter.SetOnItemDelClickListener(new VehicleTypeClassificationAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Deletion always passes through the confirm dialog, keyed by the row's id.
                ShowOkAndCanceldialog(adapter.mholder, List.get(i).id);
            }
        });

        // The listener receives the list in its new order. The ids are collected in that order,
        // serialised by listtoJson and sent to SortOrderset. For example, rows a, b, c with c
        // moved up give the id list a, c, b.
        adapter.SetOnItemUpDownClickListener(new VehicleTypeClassificationAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<CategoriesData> list) {
                List<String> Allid = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Allid.add(list.get(i).id);
                }
                String list1 = AbActivityMinaService.listtoJson(Allid);

                SortOrderset(list1,list);
            }
        });
    }


    /**
     * Builds the delete confirmation dialog. The button labelled 取消 only closes the dialog and
     * redraws. The one labelled 确定 clears Delboolean and sends the delete.
     */
    private void ShowOkAndCanceldialog(RecyclerView.ViewHolder holder, String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该分类");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                // The redraw rebuilds every row from List, which the dialog never changes.
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cleared before the request so that the reload's status-0 branch in getSortList
                // skips rewriting sort_grand_id once.
                AllSanpDate.Delboolean = false;
                SpSortDel(id);
            }
        });
        builder.create().show();
        // The dismiss listener is set after show(). It fires on every close, from either button or
        // any other dismissal, so the list is redrawn each time.
        builder.dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(android.content.DialogInterface dialog){
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes sort_id in the current company. On status 1, the toast and the reload both sit
     * inside the msg check, so a success with an empty msg neither reloads nor shows anything.
     */
    private void SpSortDel(String id) {
        Map<String, String> pas = initParams("SystemParamSortDel");
        pas.put("sort_id", id);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // As in the list request, any status other than 0 or 1 ends in
                            // ForcedExit after showing the message.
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
     * The back key is consumed and sent to back(). Every other key returns false without calling
     * super, so the activity reports it unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }


    /**
     * Goes up one level or leaves the tree. With no origin activity recorded, a grand id of "0"
     * opens RightsGroups; otherwise the grand name and id become the current level and this
     * activity restarts. For example, a grand id of "12" named X reloads with X's children. With
     * an origin recorded, it returns there when sort_up_id matches default_colour_id or loan_bank,
     * or when the grand id is "0".
     */
    private void back() {
        if (AllSanpDate.AddVehicleTypeClassificatioActivity.equals("")) {
            if (AllSanpDate.AddVehicleTypeClassificationsort_grand_id.equals("0")) {
                openActivityandfinish(RightsGroups.class, "RightsGroups");
            } else {
                // Only the current name and id are promoted here. The reloaded instance sets the
                // new grand fields from its first returned row.
                AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.AddVehicleTypeClassificationsort_grand_name;
                AllSanpDate.AddVehicleTypeClassificationid = AllSanpDate.AddVehicleTypeClassificationsort_grand_id;
                openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
            }
        } else {
            if (AllSanpDate.AddVehicleTypeClassificationsort_up_id.equals(Default_company_info.default_colour_id) || AllSanpDate.AddVehicleTypeClassificationsort_up_id.equals(Default_company_info.loan_bank)) {
                AllBack(AllSanpDate.AddVehicleTypeClassificatioActivity);
            } else {
                if (AllSanpDate.AddVehicleTypeClassificationsort_grand_id.equals("0")) {
                 AllBack(AllSanpDate.AddVehicleTypeClassificatioActivity);
                } else {
                    AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.AddVehicleTypeClassificationsort_grand_name;
                    AllSanpDate.AddVehicleTypeClassificationid = AllSanpDate.AddVehicleTypeClassificationsort_grand_id;
                    openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch is gated by isFastDoubleClick on that view's id, so a quick second tap on
        // the same view is ignored.
        switch (v.getId()){
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
            case R.id.ll_submit:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Collects the displayed rows' ids in their current order and passes them to
                    // listtoJson. Nothing is sent to the server from this branch.
                    List<String> Allid = new ArrayList<>();
                    for (int i = 0; i < List.size(); i++) {
                        Allid.add(List.get(i).id);
                    }
                    listtoJson(Allid);
                }
                break;
            case R.id.tv1next:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Records the current level's id as the parent for the add screen before this
                    // activity finishes.
                    AllSanpDate.AddVehicleTypeClassificationnamsort_up_id = AllSanpDate.AddVehicleTypeClassificationid;
                    openActivityandfinish(AddRightsGroupsDetails.class, "AddRightsGroupsDetails");
                }
                break;
            case R.id.tv2next:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Opens the settings screen without writing any shared fields here, so that
                    // screen reads whatever level is current.
                    openActivityandfinish(RightsGroupsDetailsSetting.class, "RightsGroupsDetailsSetting");
                }
                break;
            case R.id.tv3next:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Hands the current name, id and this screen's tag to
                    // VehicleTypeClassificationAddSp, so that screen knows the parent and where to
                    // return.
                    AllSanpDate.VehicleTypeClassificationAddSpName = AllSanpDate.AddVehicleTypeClassificationname;
                    AllSanpDate.VehicleTypeClassificationAddSpid = AllSanpDate.AddVehicleTypeClassificationid;
                    AllSanpDate.VehicleTypeClassificationAddSpActivity = "RightsGroupsDetails";

                    openActivityandfinish(VehicleTypeClassificationAddSp.class, "VehicleTypeClassificationAddSp");
                }
                break;
        }
    }


    /**
     * Sends the new child order for the current parent id. On status 1 the screen restarts to
     * reload, whatever the message, unlike the delete path.
     */
    private void SortOrderset(String sort_list,List<CategoriesData> list) {
        Map<String, String> pas = initParams("SystemParamSortOrderset");
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("sort_list", sort_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
                            // ll_submit is bound in intview, which has always run by now, because
                            // the reorder listener exists only once intview has set up the
                            // adapter.
                            ll_submit.setVisibility(View.GONE);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
}
