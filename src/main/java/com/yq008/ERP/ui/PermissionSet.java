/*
 * Shows a two-group list of permission categories loaded from the server and lets the user open,
 * delete or reorganise them. onCreate calls getSortList("1"), whose response fills hashMaps and
 * posts message 1 to handler1. That message runs intview, which binds the views and builds the
 * adapter over List as prepared by setdata. A result from PermissionSetMore calls
 * getSortList("2"), whose message 2 rebuilds the three lists and refreshes the existing adapter.
 * Row clicks write the chosen row into static AllSanpDate fields before leaving, and deletes go
 * through a confirm dialog and SpSortDel.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionSet extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout next;
    private LinearLayout more;
    private CategoriesAdapter adapter;
    private SlideRecyclerView recyclerView;
    /**
     * Raw records from the last status-1 response; stays null until then, so an earlier failure
     * leaves only the two header rows.
     */
    List<HashMap> hashMaps = null;
    /**
     * Combined rows given to the adapter: the class_type "0" group with its header, then the
     * class_type "1" group with its header.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    /**
     * Rows with class_type "1" plus their header; rebuilt by setdata on each load.
     */
    private final List<CategoriesData> Listone = new ArrayList<>();
    /**
     * Rows with class_type "0" plus their header; placed first in List.
     */
    private final List<CategoriesData> Listtow = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissionset);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Type "1" makes the response build the screen through message 1; nothing below the back
        // button is bound until that response arrives.
        getSortList("1");

    }
    /**
     * type only picks which handler1 message follows a status 0 or 1 reply: "1" for the first
     * build, "2" for a rebuild.
     */
    private void getSortList(final String type) {
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        // The same "190" is sent as PermissionSetingnameid when the more button opens
        // PermissionSetMore.
        pas.put("sort_up_id", "190");
        pas.put("is_power", "1");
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
                            // hashMaps is replaced only here, so a status-0 reply keeps whatever
                            // the previous load stored.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Reads element 0 only when the data array is not empty.
                            if (data.length() > 0) {
                                // The first record's sort_up_id and sort_grand_id go into shared
                                // static fields, where they outlive this activity.
                                AllSanpDate.AddVehicleTypeClassificationsort_up_id = data.getJSONObject(0).getString("sort_up_id");
                                AllSanpDate.AddVehicleTypeClassificationsort_grand_id = data.getJSONObject(0).getString("sort_grand_id");
                            }

                            if (type.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // getString is called up to three times here; a missing "msg" key
                            // throws JSONException and skips the handler message below.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (type.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else {        //强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; no handler message is sent, so the list is
                    // neither built nor refreshed.
                    e.printStackTrace();
                }
            }
        });

    }

    private void back() {
        AllBack(AllSanpDate.PermissionSetActivity);
    }
    /**
     * Message 1 builds the screen. Message 2 reuses adapter, so it relies on message 1 having been
     * handled first.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
                // setdata only appends and inserts headers, so without these clears every reload
                // would duplicate rows and headers.
                List.clear();
                Listone.clear();
                Listtow.clear();
                setdata();
                adapter.setData(List);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Called once through message 1. It binds the more and next buttons only now, so they do
     * nothing before the first response.
     */
    private void intview() {
        more = (LinearLayout) findViewById(R.id.more);
        more.setOnClickListener(this);
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        recyclerView = (SlideRecyclerView) findViewById(R.id.recyclerView);
        // Lists must be filled before adapter.setData(List) below, since the adapter receives the
        // same List instance.
        setdata();


        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(PermissionSet.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new CategoriesAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(final int i) {
                // i indexes the combined List, header rows included, so it is a position in both
                // groups together.
                AllSanpDate.CategorySettingclass_type = List.get(i).class_type;
                AllSanpDate.AddVehicleTypeClassificationid = List.get(i).id;
                AllSanpDate.AddVehicleTypeClassificationname = List.get(i).sort_name;
                AllSanpDate.Categoriesclass_type = List.get(i).class_type;
                AllSanpDate.Categoriesrelation_only_one = List.get(i).relation_only_one;
                AllSanpDate.Categoriessort_type = List.get(i).sort_type;
                AllSanpDate.Categoriesis_sort = List.get(i).is_sort;
                AllSanpDate.Categoriesis_attribute = List.get(i).is_attribute;

                // These labels and the "PowerGroupUserList" name are set for PermissionSeting to
                // read after the switch.
                AllSanpDate.PermissionSetingname1 = "有权限用户";
                AllSanpDate.PermissionSetingname2 = "无权限用户";
                AllSanpDate.PermissionSetingnametype = "1";
                AllSanpDate.PermissionSetingnameInterface = "PowerGroupUserList";

                openActivityandfinish(PermissionSeting.class,"PermissionSeting");
            }
        });
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                // The adapter's current holder and the row id go to the dialog, which deletes
                // through SpSortDel only on confirmation.
                ShowOkAndCanceldialog(adapter.mholder, List.get(i).id);
            }
        });

    }

    /**
     * Splits hashMaps by class_type into Listtow ("0") and Listone ("1"), skips records with a
     * null or other class_type, then prepends a header to each and appends both to List. Example:
     * class_types "0","1","0" give Listtow [A(1), C(2)] and Listone [B(1)], then List =
     * [header(0), A(1), C(2), header(0), B(1)].
     */
    private void setdata() {
        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                if (hashMaps.get(i).get("class_type") != null) {
                    if (hashMaps.get(i).get("class_type").toString().equals("0")) {
                        CategoriesData bigItem = new CategoriesData();
                        // Each listed key must be present, because toString is called on the map
                        // value directly.
                        bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
                        bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                        bigItem.id = hashMaps.get(i).get("id").toString();
                        bigItem.sort_grand_id = hashMaps.get(i).get("sort_grand_id").toString();
                        bigItem.sort_grand_name = hashMaps.get(i).get("sort_grand_name").toString();
                        bigItem.end_sort = hashMaps.get(i).get("end_sort").toString();
                        bigItem.viewType = 0;
                        bigItem.sort_type = hashMaps.get(i).get("sort_type").toString();
                        bigItem.class_type = hashMaps.get(i).get("class_type").toString();
                        // position is a 1-based number within the group, taken from the list size
                        // before this item is added.
                        bigItem.position = Listtow.size() + 1;

                        bigItem.relation_only_one = hashMaps.get(i).get("relation_only_one").toString();
                        bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();
                        bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();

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
                        bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();
                        bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();

                        Listone.add(bigItem);
                    }
                }
            }
        }

        CategoriesData bigItem = new CategoriesData();
        bigItem.sort_name = "系统权限组";
        bigItem.viewType = 4;
        bigItem.position = 0;

        // Headers are inserted at index 0 after the loop, so record positions stay 1-based and
        // each header gets position 0.
        Listtow.add(0, bigItem);

        CategoriesData bigItem1 = new CategoriesData();
        bigItem1.sort_name = "自定义";
        bigItem1.viewType = 4;
        bigItem1.position = 0;

        Listone.add(0, bigItem1);
        List.addAll(Listtow);
        List.addAll(Listone);
    }
    /**
     * The positive button carries the cancel label and only closes; the negative button carries
     * the confirm label and starts the delete.
     */
    private void ShowOkAndCanceldialog(final RecyclerView.ViewHolder holder, final String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该分类");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Refresh and closeMenu put the slid-open row back into its closed state.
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
        // Set after show, this listener fires on every dismissal, both buttons included, so the
        // menu is always closed.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });


    }

    /**
     * Sends SystemParamSortDel for one sort_id of the current company; on success the screen is
     * reopened, not edited in place.
     */
    private void SpSortDel(String id) {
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
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                // The reopen runs only inside the non-empty msg check, so a
                                // success with an empty msg leaves the list unchanged.
                                openActivityandfinish(PermissionSet.class, "PermissionSet");
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {        //强制退出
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and routed to back(); other keys return false without calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;

        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is checked with each view's id, so quick repeats on one button
                // are dropped.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.more:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The static fields are set before the start so PermissionSetMore can read
                    // them; request code 100 is matched in onActivityResult.
                    AllSanpDate.PermissionSetingnametype = "1";
                    AllSanpDate.PermissionSetingnameid = "190";
                    AllSanpDate.PermissionSetingname = "权限组关联分级";

                    intent = new Intent(act, PermissionSetMore.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(PermissionSetNext.class, "PermissionSetNext");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 100 with a result intent whose "data" extra is non-empty;
        // getStringExtra is dereferenced, so that extra has to exist whenever data is non-null.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            getSortList("2");
        }
    }
}
