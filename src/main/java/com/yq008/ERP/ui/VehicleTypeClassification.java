/*
 * Lists the child categories of the category whose id is held in
 * AllSanpDate.AddVehicleTypeClassificationid, and lets the user open, delete or reorder them, or
 * go to add, settings, goods and order screens. onCreate posts SortList. Its callback parses the
 * rows into hashMaps and sends message 1, and the handler then runs intview to build
 * CategoriesData items and bind every view except back. Moving down or up the tree writes the new
 * id and names into static AllSanpDate fields and reopens this activity through
 * openActivityandfinish, so each level is a fresh instance.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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
import java.util.Random;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleTypeClassification extends StoreLocationAddEmployeeBase implements
        View.OnClickListener, RecyclerScrollView.ScrollViewListener {
    private LinearLayout back, ll_submit;
    private RecyclerView recyclerView;
    private TextView tv1next, tv2next, tv3next, tv4next, tvname;
    private VehicleTypeClassificationAdapter adapter;
    /**
     * Raw rows from the SortList reply, one map per JSON object. It stays null when the reply had
     * status 0 or failed to parse, and intview then builds an empty list.
     */
    List<HashMap> hashMaps = null;
    /**
     * Items shown by the adapter, and the order the submit button sends. intview appends to it and
     * nothing here clears it.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    private RecyclerView.ViewHolder mholder = null;
    /**
     * Index passed to notifyItemChanged by Mcallback; it starts at -1.
     */
    private int mpoition = -1;

    /**
     * Built with the activity on the main thread, so the HTTP callback can hand work to it. Only
     * what == 1 acts, and it runs intview through this looper.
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
    private RecyclerScrollView myScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.vehicletypeclassification);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Only back is wired here. The other views get their listeners in intview, once SortList
        // has answered with status 1 or 0.
        getSortList();
    }

    /**
     * Asks for the children of the current category. sort_up_id is the id stored by whoever opened
     * this instance, so the same call serves every level of the tree.
     */
    private void getSortList() {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1"); //判断是否取权限分类
        pas.put("quick_mode", "2");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Retstatus is checked first. When it is true, Retstatustrue handles
                            // the reply and none of the status branches below run.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // On status 1, the first row's grand name, up id and grand id
                                // become the values back() uses to climb one level.
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");
                                    // Only the first row is read for the grand and up ids, when
                                    // there is one, so an empty data array still builds the screen.
                                    if (data.length() > 0) {
                                        AllSanpDate.AddVehicleTypeClassificationsort_grand_name = data.getJSONObject(0).getString("sort_grand_name");
                                        AllSanpDate.AddVehicleTypeClassificationsort_up_id = data.getJSONObject(0).getString("sort_up_id");
                                        AllSanpDate.AddVehicleTypeClassificationsort_grand_id = data.getJSONObject(0).getString("sort_grand_id");
                                    }
                                    // fastjson turns each JSON object into a HashMap, and intview
                                    // later reads its fields by key through toString.
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);//重点--准换
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    //接口错误提示
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        // A toast appears only when msg is present and non-empty.
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    // Delboolean is false only right after a confirmed delete. In
                                    // that case the grand id is left as it was and the flag is set
                                    // back to true. In any other status-0 reply the grand id is
                                    // set to the up id, so back() climbs from there.
                                    if (AllSanpDate.Delboolean) {
                                        AllSanpDate.AddVehicleTypeClassificationsort_grand_id = AllSanpDate.AddVehicleTypeClassificationsort_up_id;
                                    } else {
                                        AllSanpDate.Delboolean = true;

                                    }
                                    // The screen is still built, with an empty list, because
                                    // hashMaps was not filled.
                                    handler.sendEmptyMessage(1);
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    // Any status other than 1 or 0 shows the message and logs out
                                    // through ForcedExit, and the screen is not built.
                                    ForcedExit(jObj);//错误退出登录
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error also leaves intview uncalled, so only the back view
                            // responds.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds the views and listeners, then fills List from hashMaps. It must run after the SortList
     * reply, since it reads hashMaps and the names stored in AllSanpDate.
     */
    private void intview() {
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv1next.setOnClickListener(this);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv2next.setOnClickListener(this);
        tv3next = (TextView) findViewById(R.id.tv3next);
        tv3next.setOnClickListener(this);
        tv4next = (TextView) findViewById(R.id.tv4next);
        tv4next.setOnClickListener(this);

        tvname = (TextView) findViewById(R.id.tvname);
        // The title is the current category's name, as stored by the screen that opened this
        // instance.
        tvname.setText(AllSanpDate.AddVehicleTypeClassificationname);
        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows without sort_name are dropped. In a row that has one, every other key read
                // by toString() must be present, or a NullPointerException ends the loop. The icon
                // and label fields, sort_name_jc and is_default have defaults.
                if (hashMaps.get(i).get(new String("sort_name")) != null) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.sort_name = hashMaps.get(i).get(new String("sort_name")).toString();
                    bigItem.sort_up_id = hashMaps.get(i).get(new String("sort_up_id")).toString();
                    bigItem.id = hashMaps.get(i).get(new String("id")).toString();
                    bigItem.sort_grand_name = hashMaps.get(i).get(new String("sort_grand_name")).toString();
                    bigItem.end_sort = hashMaps.get(i).get(new String("end_sort")).toString();
                    bigItem.viewType = 0;
                    bigItem.sort_type = hashMaps.get(i).get(new String("sort_type")).toString();
                    bigItem.class_type = hashMaps.get(i).get(new String("class_type")).toString();
                    bigItem.sort_icon_url = Objects.toString(hashMaps.get(i).get(new String("sort_icon_url")), "");
                    bigItem.relation_only_one = hashMaps.get(i).get(new String("relation_only_one")).toString();
                    bigItem.is_sort = hashMaps.get(i).get(new String("is_sort")).toString();
                    bigItem.is_attribute = hashMaps.get(i).get(new String("is_attribute")).toString();
                    bigItem.sort_order = hashMaps.get(i).get(new String("sort_order")).toString();
                    bigItem.sort_icon_label = Objects.toString(hashMaps.get(i).get(new String("sort_icon_label")), "");
                    bigItem.sort_back_label = Objects.toString(hashMaps.get(i).get(new String("sort_back_label")), "");
                    bigItem.sort_icon_url_open = Objects.toString(hashMaps.get(i).get(new String("sort_icon_url_open")), "");
                    bigItem.sort_back_url = Objects.toString(hashMaps.get(i).get(new String("sort_back_url")), "");
                    bigItem.sort_back_url_open = Objects.toString(hashMaps.get(i).get(new String("sort_back_url_open")), "");
                    if (hashMaps.get(i).get("sort_name_jc") != null) {
                        bigItem.sort_name_jc = hashMaps.get(i).get("sort_name_jc").toString();
                    } else {
                        bigItem.sort_name_jc = "";
                    }
                    if (hashMaps.get(i).get("is_default") != null) {
                        bigItem.is_default = hashMaps.get(i).get("is_default").toString();
                    } else {
                        bigItem.is_default = "0";
                    }
                    // Position is the index the item will take in List, counted after dropped
                    // rows. For example, if row 0 had no sort_name, row 1 gets position 0.
                    bigItem.position = List.size();
                    // nextInt(10) gives a value from 0 to 9.
                    bigItem.intimg = new Random().nextInt(10);//临时动态假数据
                    List.add(bigItem);
                }
            }

        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);
        // Scroll changes are reported to onScrollChanged, which takes no action.
        myScrollView.setScrollViewListener(this);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new VehicleTypeClassificationAdapter(act, myScrollView);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);

        // drag flags: up and down
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        // Opening a child makes the tapped row the current category. For a last-level row
        // (end_sort "1"), the stored grand name becomes the current screen's name rather than the
        // row's sort_grand_name, and back() later shows that name as the title.
        adapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                if (List.get(i).end_sort.equals("1")) { //判断当前是不是最后一等级
                    AllSanpDate.AddVehicleTypeClassificationsort_grand_name = AllSanpDate.AddVehicleTypeClassificationname;
                } else {
                    AllSanpDate.AddVehicleTypeClassificationsort_grand_name = List.get(i).sort_grand_name;
                }
                AllSanpDate.CategorySettingclass_type = List.get(i).class_type;
                AllSanpDate.AddVehicleTypeClassificationname = List.get(i).sort_name;
                AllSanpDate.AddVehicleTypeClassificationid = List.get(i).id;
                AllSanpDate.sort_name_jc = List.get(i).sort_name_jc;
                AllSanpDate.is_default = List.get(i).is_default;
                // CategoriesList is reset to hold only the chosen row before the new instance
                // opens.
                AllSanpDate.CategoriesList.clear();
                AllSanpDate.CategoriesList.add(List.get(i));
                openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
            }
        });

        adapter.SetOnItemDelClickListener(new VehicleTypeClassificationAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // Nothing is deleted until the dialog is confirmed. The row's id is what SpSortDel
                // will send.
                ShowOkAndCanceldialog(adapter.mholder, List.get(i).id);
            }
        });

        // Receives the list from the adapter and sends its ids in that order to SortOrderset. The
        // reply then reloads this level.
        adapter.SetOnItemUpDownClickListener(new VehicleTypeClassificationAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<CategoriesData> list) {
                List<String> Allid = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Allid.add(list.get(i).id);
                }
                String sort_list = AbActivityMinaService.listtoJson(Allid);
                SortOrderset(sort_list);
            }
        });
    }

    /**
     * Redraws only the row at mpoition.
     */
    private void Mcallback() {
        adapter.notifyItemChanged(mpoition);
    }

    /**
     * Asks before deleting. The positive button carries the cancel label and only dismisses. The
     * negative button carries the confirm label, clears Delboolean and sends SpSortDel. Every
     * dismissal redraws all rows.
     */
    private void ShowOkAndCanceldialog(final RecyclerView.ViewHolder holder, final String id) {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该分类");
        builder.setTitle(getResources().getString(R.string.title_alert));

        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clearing Delboolean first tells the next status-0 SortList reply to keep the
                // grand id and set the flag back to true.
                AllSanpDate.Delboolean = false;
                SpSortDel(id);


            }
        });
        builder.create().show();
        // The listener is attached after show(), through the builder's dialog field.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Deletes the category with this id on the server. On status 1 the screen reloads only when a
     * non-empty message came back. Status 0 only shows a toast, and any other status logs out.
     */
    private void SpSortDel(final String id) {
        Map<String, String> pas = initParams("SpSortDel");
        pas.put("sort_id", id);
        pas.put("company_id", Company.company_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        //接口成功提示
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "yes");
                                        openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    //接口错误提示
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);//错误退出登录
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key follows back(). Other keys return false without reaching the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            back();
        }
        return handled;
    }

    /**
     * A grand id of "0" marks the top level, and AllBack then leaves to the activity stored in
     * VehicleTypeClassificationActivity. Otherwise the grand name and id become current and this
     * activity reopens one level up. For example, a grand id of "12" reopens listing the children
     * of 12.
     */
    private void back() {
        if (AllSanpDate.AddVehicleTypeClassificationsort_grand_id.equals("0")) {
            AllBack(AllSanpDate.VehicleTypeClassificationActivity);
        } else {
            AllSanpDate.AddVehicleTypeClassificationname = AllSanpDate.AddVehicleTypeClassificationsort_grand_name;
            AllSanpDate.AddVehicleTypeClassificationid = AllSanpDate.AddVehicleTypeClassificationsort_grand_id;
            openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
        }
    }

    @Override
    public void onClick(View src) {
        switch (src.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(src.getId())) {
                    back();
                }
                break;
            case R.id.ll_submit:
                if (!ButtonUtils.isFastDoubleClick(src.getId())) {
                    // Sends every id in List in its current order. For example, items a, b and c
                    // become a three-id list passed through listtoJson.
                    List<String> Allid = new ArrayList<>();
                    for (int i = 0; i < List.size(); i++) {
                        Allid.add(List.get(i).id);
                    }
                    String sort_list = listtoJson(Allid);
                    SortOrderset(sort_list);
                }
                break;
            case R.id.tv1next: //添加
                if (!ButtonUtils.isFastDoubleClick(src.getId())) {
                    // The add screen receives the current category as the parent of the new one.
                    AllSanpDate.AddVehicleTypeClassificationnamsort_up_id = AllSanpDate.AddVehicleTypeClassificationid;
                    openActivityandfinish(AddVehicleTypeClassification.class, "AddVehicleTypeClassification");
                }
                break;
            case R.id.tv2next: //设置
                if (!ButtonUtils.isFastDoubleClick(src.getId())) {
                    openActivityandfinish(CategorySetting.class, "CategorySetting");
                }
                break;
            case R.id.tv3next: //商品
                if (!ButtonUtils.isFastDoubleClick(src.getId())) {
                    // The goods screen receives the current category and the name of this activity
                    // to return to.
                    AllSanpDate.VehicleTypeClassificationAddSpName = AllSanpDate.AddVehicleTypeClassificationname;
                    AllSanpDate.VehicleTypeClassificationAddSpid = AllSanpDate.AddVehicleTypeClassificationid;
                    AllSanpDate.VehicleTypeClassificationAddSpActivity = "VehicleTypeClassification";
                    openActivityandfinish(VehicleTypeClassificationAddSp.class, "VehicleTypeClassificationAddSp");
                }
                break;
            case R.id.tv4next: //货单
                {
                    // Unlike the other buttons, this one has no double-click check. This activity
                    // stays open and waits for request code 100.
                    Intent intent = new Intent(act, VehicleTypeClassificationHD.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }
    //排序更新
    private void SortOrderset(final String sort_list) {
        // Saves the order of the current category's children. sort_list is the JSON form of their
        // ids.
        Map<String, String> pas = initParams("SortOrderset");
        pas.put("sort_up_id", AllSanpDate.AddVehicleTypeClassificationid);
        pas.put("sort_list", sort_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        //接口成功提示
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "yes");
                                    }
                                    // Status 1 reloads this level whether or not a message came
                                    // back. ll_submit is hidden on the instance being finished.
                                    openActivityandfinish(VehicleTypeClassification.class, "VehicleTypeClassification");
                                    ll_submit.setVisibility(View.GONE);
                                } else if (retvalue.getInt("status") == 0) {
                                    //接口错误提示
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(jObj);//错误退出登录
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Required by RecyclerScrollView.ScrollViewListener; scrolling causes no action here.
     */
    @Override
    public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//requestcode是在发起跳转时设置的请求码，如果请求码相等则继续
            if (data != null && !data.getStringExtra("data").equals("")) {

            }
        }
    }
}
