/*
 * Lists the company's permission groups and lets the user open, delete or add them. onCreate
 * requests the SystemParamList data. On a status-1 or status-0 reply the callback posts message 1
 * to handler1, whose intview splits the rows by class_type into a "系统设置" section and a "自定义"
 * section, each headed by a viewType-4 row, and hands the merged list to CategoriesAdapter.
 * Opening a row copies its fields into static AllSanpDate fields before RightsGroupsDetails
 * starts. Deleting goes through a confirmation dialog and SystemParamSortDel, after which the
 * screen reloads itself.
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

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightsGroups extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout more, next;
    /**
     * Raw rows of the last status-1 SystemParamList reply; it stays null when the reply status is
     * 0, and then only the two headers are shown.
     */
    List<HashMap> hashMaps = null;
    /**
     * Merged list given to the adapter: the class_type 0 section followed by the class_type 1
     * section; the click listeners index into it with the positions they receive, headers
     * included.
     */
    private final List<CategoriesData> List = new ArrayList<CategoriesData>();
    /**
     * Listone holds class_type 1 rows and Listtow class_type 0 rows; each gets its header inserted
     * at index 0 once all rows are read.
     */
    private final List<CategoriesData> Listone = new ArrayList<CategoriesData>();
    private final List<CategoriesData> Listtow = new ArrayList<CategoriesData>();
    private CategoriesAdapter adapter;
    private SlideRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rightsgroups);
        ActivityScreenAdaptation();//设置屏幕适应

        // Only the back button is wired before the request; the rest of the screen is bound in
        // intview once a reply arrives.
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        getSortList();
    }

    private void getSortList() {
        // The query asks for top-level sorts (sort_up_id 0) of sort_class_type 3 for the current
        // company, with func_value_field taken from AllSanpDate.
        Map<String, String> pas = initParams("SystemParamList");

        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", "0");
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "3");
        pas.put("func_value_field", AllSanpDate.func_value_field);

        // The wait text is shown while the request runs.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus and Retstatustrue are inherited; retvalue.status is read only when
                    // Retstatus is false. Status 1 loads rows, 0 shows the message and still
                    // builds an empty list, and any other value shows the message and calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // data is read two ways: fastjson turns it into HashMaps for intview, and
                        // org.json reads the first row's ids.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // The parent and grand IDs are read from the first row only, when
                            // there is one, so an empty data array still builds the list.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (data.length() > 0) {
                                AllSanpDate.AddVehicleTypeClassificationsort_up_id = data.getJSONObject(0).getString("sort_up_id");
                                AllSanpDate.AddVehicleTypeClassificationsort_grand_id = data.getJSONObject(0).getString("sort_grand_id");
                            }

                            // The view is built through handler1 rather than directly, so intview
                            // runs on the thread that created the handler, the activity's main
                            // thread.
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(RightsGroups.this.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            handler1.sendEmptyMessage(1);
                        } else {//退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(RightsGroups.this.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);

                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged and no message is posted, so the list and
                    // the more and next buttons stay unbound.
                    e.printStackTrace();
                }
            }
        });
    }

    // 返回
    private void back() {
        AllBack(AllSanpDate.RightsGroupsActivity);
    }

    private void intview() {
        // The more and next buttons are wired only here, so they do nothing until the first reply
        // has been handled.
        more = (LinearLayout) findViewById(R.id.more);
        more.setOnClickListener(this);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);

        recyclerView = (SlideRecyclerView) findViewById(R.id.recyclerView);

        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows without class_type, or with a value other than "0" or "1", are skipped.
                if (hashMaps.get(i).get("class_type") != null) {
                    if (hashMaps.get(i).get("class_type").toString().equals("0")) {
                        CategoriesData bigItem = new CategoriesData();
                        bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                        bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                        bigItem.id = hashMaps.get(i).get("id").toString();
                        bigItem.sort_grand_id = hashMaps.get(i).get("sort_grand_id").toString();
                        bigItem.sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
                        bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                        // viewType 0 marks rows of this section, against 1 for the other section
                        // and 4 for the headers.
                        bigItem.viewType = 0;
                        bigItem.sort_type = hashMaps.get(i).get("sort_type").toString();
                        bigItem.class_type = hashMaps.get(i).get("class_type").toString();
                        // position numbers rows within their section from 1: the size is read
                        // before the add, so the third class_type 0 row gets 3, while headers get
                        // 0.
                        bigItem.position = Listtow.size() + 1;
                        bigItem.relation_only_one = hashMaps.get(i).get("relation_only_one").toString();
                        bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();//是否排序
                        bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();//是否属性
                        bigItem.sort_order = hashMaps.get(i).get("sort_order").toString();//排序
                        bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();//分类代号
                        bigItem.sort_icon_url = Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");//分类图标 URL
                        if (hashMaps.get(i).get("sort_name_jc") != null) {
                            bigItem.sort_name_jc = hashMaps.get(i).get("sort_name_jc").toString();
                        } else {
                            // sort_icon_url, sort_name_jc and is_default are the only optional
                            // fields, and they default to "", "" and "0".
                            bigItem.sort_name_jc = "";
                        }
                        if (hashMaps.get(i).get("is_default") != null) {
                            bigItem.is_default = hashMaps.get(i).get("is_default").toString();
                        } else {
                            bigItem.is_default = "0";
                        }
                        Listtow.add(bigItem);
                    } else if (hashMaps.get(i).get("class_type").toString().equals("1")) {
                        CategoriesData bigItem = new CategoriesData();
                        bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                        bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                        bigItem.id = hashMaps.get(i).get("id").toString();
                        bigItem.sort_grand_id = hashMaps.get(i).get("sort_grand_id").toString();
                        bigItem.sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
                        bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                        bigItem.viewType = 1;
                        bigItem.sort_type = hashMaps.get(i).get("sort_type").toString();
                        bigItem.class_type = hashMaps.get(i).get("class_type").toString();
                        bigItem.position = Listone.size() + 1;
                        bigItem.relation_only_one = hashMaps.get(i).get("relation_only_one").toString();
                        bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();//是否排序
                        bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();//是否属性
                        bigItem.sort_order = hashMaps.get(i).get("sort_order").toString();//排序
                        bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();//分类代号
                        bigItem.sort_icon_url = Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");//分类图标 URL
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
                        Listone.add(bigItem);
                    }
                }
            }
        }
        // The headers are inserted after the loop, at index 0, so they come first without changing
        // the numbers already given. Example: two class_type 0 rows and one class_type 1 row give
        // List = [系统设置 header, row 1, row 2, 自定义 header, row 1], five entries.
        CategoriesData bigItem = new CategoriesData();
        bigItem.sort_name = "系统设置";
        bigItem.viewType = 4;
        bigItem.position = 0;
        Listtow.add(0, bigItem);

        CategoriesData bigItem2 = new CategoriesData();
        bigItem2.sort_name = "自定义";
        bigItem2.viewType = 4;
        bigItem2.position = 0;
        Listone.add(0, bigItem2);

        // List receives the sections in this order, so every class_type 0 row comes before every
        // class_type 1 row.
        List.addAll(Listtow);
        List.addAll(Listone);

        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new CategoriesAdapter(act);
        // The adapter is created on each run of intview and is given List itself; the next and
        // delete listeners look up List by the index they receive.
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // i is an index into List, so it must stay in step with the adapter's data. The
                // chosen row's fields are copied into static AllSanpDate fields before this screen
                // is finished and RightsGroupsDetails is opened.
                AllSanpDate.CategorySettingclass_type = List.get(i).class_type;
                AllSanpDate.AddVehicleTypeClassificationid = List.get(i).id;
                AllSanpDate.AddVehicleTypeClassificationname = List.get(i).sort_name;
                AllSanpDate.Categoriesclass_type = List.get(i).class_type;
                AllSanpDate.Categoriesrelation_only_one = List.get(i).relation_only_one;
                AllSanpDate.Categoriessort_type = List.get(i).sort_type;
                AllSanpDate.Categoriesis_sort = List.get(i).is_sort;
                AllSanpDate.Categoriesis_attribute = List.get(i).is_attribute;
                AllSanpDate.sort_order = List.get(i).sort_order;
                AllSanpDate.sort_name_jc = List.get(i).sort_name_jc;
                AllSanpDate.is_default = List.get(i).is_default;
                AllSanpDate.sort_value = List.get(i).sort_value;
                openActivityandfinish(RightsGroupsDetails.class, "RightsGroupsDetails");
            }
        });
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // The delete action passes adapter.mholder and the row's id; the id is what
                // SpSortDel sends as sort_id.
                ShowOkAndCanceldialog(adapter.mholder, List.get(i).id);
            }
        });

    }

    private void ShowOkAndCanceldialog(RecyclerView.ViewHolder holder, String id) {
        // The button slots do not match their labels: the positive slot carries 取消 and only closes
        // the dialog, and the negative slot carries 确定 and runs the delete.
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该权限组");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SpSortDel(id);
            }
        });
        builder.create().show();
        // The dismiss listener is attached after create().show(); any dismissal, including one
        // from either button, refreshes the adapter and closes the open swipe menu.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });
    }

    private void SpSortDel(String id) {
        // Sends SystemParamSortDel with the sort id and company. On status 1 the screen reopens
        // itself through openActivityandfinish to load the list again, but only when the reply
        // carries a non-empty msg.
        Map<String, String> pas = initParams("SystemParamSortDel");

        pas.put("sort_id", id);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        // On status 0 the message is shown and the list on screen is left as it
                        // was.
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(RightsGroups.this.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                openActivityandfinish(RightsGroups.class, "RightsGroups");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(RightsGroups.this.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {//退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(RightsGroups.this.act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Message 1 is the only one acted on; getSortList's callback posts it to build the list.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    // 捕捉返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back, which hands AllSanpDate.RightsGroupsActivity
        // to the inherited AllBack.
        boolean isfinish = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 这里重写返回键
            back();
            isfinish = true;
        }
        return isfinish;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each button ignores a quick repeat tap; more and next replace this screen with
                // RightsGroupsMore or RightsGroupsNext.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.more:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(RightsGroupsMore.class, "RightsGroupsMore");
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(RightsGroupsNext.class, "RightsGroupsNext");
                }
                break;
        }
    }

}
