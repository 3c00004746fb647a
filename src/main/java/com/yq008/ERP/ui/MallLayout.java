/*
 * Shows the editable list of elements in one mall layout template and lets the user reorder,
 * delete, add or inspect them. On creation the activity posts AppMenuShopCompanyShow; the response
 * is parsed into hashMaps and kept as the raw data array, and a handler message then runs intview,
 * which turns each entry into a CategoriesData row, binds a VehicleTypeClassificationAdapter and
 * wires its callbacks. Deleting goes through a confirmation dialog to AppMenuShopCompanyDel, and
 * reordering goes to AppMenuShopCompanyOrderset; on success either request passes MallLayout.class
 * to openActivityandfinish. Ids, names and modes are exchanged with neighbouring screens through
 * static fields of AllSanpDate.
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
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back bar, the submit bar and the two text buttons all report to the single onClick switch
 * below.
 */
public class MallLayout extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView tv1next, tv2next, tvname;
    private LinearLayout back,ll_bottom,ll_submit;
    private RecyclerScrollView myScrollView;

    /**
     * Entries of the show response as maps; it stays null until the first response, so intview may
     * only run after AppMenuShopCompanyShow has assigned it.
     */
    List<HashMap> hashMaps = null;
    /**
     * Rows shown by the adapter, appended by intview in response order; the click callbacks index
     * into it by adapter position, and the submit button sends its ids in this order.
     */
    private final List<CategoriesData> List = new ArrayList<CategoriesData>();

    /**
     * Raw array of the same response, kept next to hashMaps because intview reads the nested
     * func_value and func_value_name arrays from it by the same index i, so both must come from
     * one response.
     */
    JSONArray data = new JSONArray();
    private  VehicleTypeClassificationAdapter adapter;

    /**
     * Message 1 runs intview on the thread whose looper this handler was bound to when the
     * activity was constructed, so view lookups and adapter setup happen there whatever thread
     * delivers the HTTP callback.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1)
            {
                intview();
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Only the back bar is wired here; every other view field stays null until intview runs after
     * the data has arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayout);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The load is started last, after setContentView, because its result leads to intview,
        // which looks up views in this layout.
        AppMenuShopCompanyShow();
    }


    /**
     * Loads the elements of menu group AllSanpDate.MallLayoutid for template
     * AllSanpDate.MallLayoutFirstActivitytemplate_no.
     */
    private void AppMenuShopCompanyShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        pas.put("menu_up_id", AllSanpDate.MallLayoutid);//菜单组合id
        pas.put("use_type", "1");//使用类型
        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);
        sendJsonObjectPost(pas,  getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {//##回元通用方法  true 终结方法继续执行   false反之
                        Retstatustrue(jObj);//####执行服务器回元表示异常
                    } else {
                        // Status 1 carries the elements, status 0 means there is nothing to show,
                        // and any other status ends in ForcedExit.
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            // fastjson turns each array entry into a HashMap so intview can read
                            // fields by key, while data stays a JSONArray for the nested arrays.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still builds the screen, with an empty list, so the title,
                            // add and query buttons work on an empty template.
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows the message and calls ForcedExit
                            // without building the list.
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
     * Builds one CategoriesData row per entry of hashMaps and binds the list. It appends to List
     * without clearing it first, and it looks up every view besides the back bar.
     */
    private void intview() {
        ll_bottom=(LinearLayout) findViewById(R.id.ll_bottom);
        ll_submit=(LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);

        tv1next = (TextView) findViewById(R.id.tv1next);
        tv1next.setOnClickListener(this);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv2next.setOnClickListener(this);

        tvname = (TextView) findViewById(R.id.tvname);
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);

        tvname.setText(AllSanpDate.MallLayoutActivityName);
        for (int i = 0; i < hashMaps.size(); i++) {

            // Optional keys default to an empty string when absent; space_length and is_price
            // default to "0" instead.
            CategoriesData bigItem = new CategoriesData();
            if (hashMaps.get(i).get("sort_name") != null) {
                bigItem.sort_name=hashMaps.get(i).get("sort_name").toString();
            }else
            {
                bigItem.sort_name="";
            }
            if (hashMaps.get(i).get("name") != null) {
                bigItem.name=hashMaps.get(i).get("name").toString();
            }else
            {
                bigItem.name="";
            }
            // title and the other keys read here without a null check are required: a missing one
            // makes toString throw NullPointerException and stops the loop.
            bigItem.title=hashMaps.get(i).get("title").toString();
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                // sort_icon_url is filled from menu_icon_url_open, the same key used for
                // menu_icon_url_open below, so both fields hold the same value.
                bigItem.sort_icon_url=hashMaps.get(i).get("menu_icon_url_open").toString();
            }else
            {
                bigItem.sort_icon_url="";
            }
            if (hashMaps.get(i).get("space_length") != null) {
                bigItem.space_length=hashMaps.get(i).get("space_length").toString();
            }else
            {
                bigItem.space_length="0";
            }
            if (hashMaps.get(i).get("space_colour") != null) {
                bigItem.space_colour=hashMaps.get(i).get("space_colour").toString();
            }else
            {
                bigItem.space_colour="";
            }

            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url_open=hashMaps.get(i).get("menu_icon_url_open").toString();
            }else
            {
                bigItem.menu_icon_url_open="";
            }
            bigItem.menu_icon_label=hashMaps.get(i).get("menu_icon_label").toString();
            if (hashMaps.get(i).get("menu_icon_url") != null) {
                bigItem.menu_icon_url=hashMaps.get(i).get("menu_icon_url").toString();
            }else
            {
                bigItem.menu_icon_url="";
            }
            bigItem.menu_back_url_open=hashMaps.get(i).get("menu_back_url_open").toString();
            bigItem.menu_back_label=hashMaps.get(i).get("menu_back_label").toString();

            if (hashMaps.get(i).get("menu_back_url") != null) {
                bigItem.menu_back_url=hashMaps.get(i).get("menu_back_url").toString();
            }else
            {
                bigItem.menu_back_url="";
            }

            if (hashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open=hashMaps.get(i).get("menu_active_url_open").toString();
            }else
            {
                bigItem.menu_active_url_open="";
            }
            if (hashMaps.get(i).get("menu_active_url") != null) {
                bigItem.menu_active_url=hashMaps.get(i).get("menu_active_url").toString();
            }else
            {
                bigItem.menu_active_url="";
            }


            if (hashMaps.get(i).get("menu_signup_url") != null) {
                bigItem.menu_signup_url=hashMaps.get(i).get("menu_signup_url").toString();
            }else
            {
                bigItem.menu_signup_url="";
            }
            if (hashMaps.get(i).get("menu_signup_url_open") != null) {
                bigItem.menu_signup_url_open=hashMaps.get(i).get("menu_signup_url_open").toString();
            }else
            {
                bigItem.menu_signup_url_open="";
            }

            // id is what the next, delete and sort actions send back to the server, so every entry
            // needs one.
            bigItem.id=hashMaps.get(i).get("id").toString();
            bigItem.func_id=hashMaps.get(i).get("func_id").toString();
            bigItem.func_key=hashMaps.get(i).get("func_key").toString();
            bigItem.func_no=hashMaps.get(i).get("func_no").toString();
            bigItem.is_page=hashMaps.get(i).get("is_page").toString();
            if (hashMaps.get(i).get("is_price") != null) {
                bigItem.is_price=hashMaps.get(i).get("is_price").toString();
            }else
            {
                bigItem.is_price="0";
            }

            bigItem.limit_num=hashMaps.get(i).get("limit_num").toString();
            if (hashMaps.get(i).get("func_value_name_str") != null) {
                bigItem.func_value_name_str=hashMaps.get(i).get("func_value_name_str").toString();
            }else
            {
                bigItem.func_value_name_str="";
            }
            if (hashMaps.get(i).get("func_value_field_name_str") != null) {
                bigItem.func_value_field_name_str=hashMaps.get(i).get("func_value_field_name_str").toString();
            }else
            {
                bigItem.func_value_field_name_str="";
            }
            if (hashMaps.get(i).get("func_name") != null) {
                bigItem.func_name=hashMaps.get(i).get("func_name").toString();
            }else
            {
                bigItem.func_name="";
            }
            bigItem.is_enable=hashMaps.get(i).get("is_enable").toString();
            bigItem.sort_set_type_string=hashMaps.get(i).get("sort_set_type_string").toString();
            bigItem.func_type=hashMaps.get(i).get("func_type").toString();

            // Both lists are read from data rather than hashMaps. If func_value is missing, the
            // exception skips both arrays; if only func_value_name is missing, func_value is kept
            // and the names stay empty.
            try {
                //循环获得小类的数据
                JSONArray smallJson = data.getJSONObject(i).getJSONArray(
                        "func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }

                JSONArray smallJson2 = data.getJSONObject(i).getJSONArray(
                        "func_value_name");
                for (int y = 0; y < smallJson2.length(); y++) {
                    bigItem.func_value_name.add(smallJson2.getString(y));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every row built here gets viewType 0.
            bigItem.viewType=0;
            if (hashMaps.get(i).get("refresh_time") != null) {
                bigItem.refresh_time=hashMaps.get(i).get("refresh_time").toString();
            }else
            {
                bigItem.refresh_time="";
            }
            if (hashMaps.get(i).get("str_more") != null) {
                bigItem.str_more=hashMaps.get(i).get("str_more").toString();
            }else
            {
                bigItem.str_more="";
            }

            if (hashMaps.get(i).get("page_limit_num") != null) {
                bigItem.page_limit_num=hashMaps.get(i).get("page_limit_num").toString();
            }else
            {
                bigItem.page_limit_num="";
            }

            if (hashMaps.get(i).get("gd_space") != null) {
                bigItem.gd_space=hashMaps.get(i).get("gd_space").toString();
            }else
            {
                bigItem.gd_space="";
            }
            if (hashMaps.get(i).get("second_back_label") != null) {
                bigItem.second_back_label=hashMaps.get(i).get("second_back_label").toString();
            }else
            {
                bigItem.second_back_label="";
            }
            if (hashMaps.get(i).get("relation_menu_id") != null) {
                bigItem.relation_menu_id=hashMaps.get(i).get("relation_menu_id").toString();
            }else
            {
                bigItem.relation_menu_id="";
            }
            if (hashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value=hashMaps.get(i).get("next_param_sort_value").toString();
            }else
            {
                bigItem.next_param_sort_value="";
            }
            if (hashMaps.get(i).get("relation_type") != null) {
                bigItem.relation_type=hashMaps.get(i).get("relation_type").toString();
            }else
            {
                bigItem.relation_type="";
            }


            List.add(bigItem);

        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);

        // The adapter gets myScrollView as well as the rows; List is handed over with setData
        // after every row has been added.
        adapter = new VehicleTypeClassificationAdapter(act, myScrollView);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);

        // Drag reordering and the bottom bar with the submit button are enabled only when
        // AllSanpDate.MallLayoutFirstActivitystype is "1"; otherwise ll_bottom keeps the
        // visibility set in the layout.
        if (AllSanpDate.MallLayoutFirstActivitystype.equals("1")) {
            ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
            ll_bottom.setVisibility(View.VISIBLE);
        }




        // Opening an element hands it to MallLayoutDetails through AllSanpDate: its id, its
        // sort_name as title, its param_sort_value, and MallLayoutList cleared first so it holds
        // only this row.
        adapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.MallLayoutDetailsid=List.get(i).id;
                AllSanpDate.MallLayoutDetailsActivityName=List.get(i).sort_name;
                AllSanpDate.MallLayoutList.clear();
                AllSanpDate.MallLayoutList.add(List.get(i));
                AllSanpDate.MallLayoutDetailsSetparam_sort_value= List.get(i).param_sort_value;
                openActivityandfinish(MallLayoutDetails.class, "MallLayoutDetails");
            }
        });

        // Delete asks for confirmation first; the row position picks the id that will be sent.
        adapter.SetOnItemDelClickListener(new VehicleTypeClassificationAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog(adapter.mholder, List.get(i).id);

            }
        });


        // The adapter reports its reordered list and the ids are sent at once in that order. For
        // example, after moving the last of rows with ids 7, 3, 5 to the top, menu_list carries 5,
        // 7, 3.
        adapter.SetOnItemUpDownClickListener(new VehicleTypeClassificationAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<CategoriesData> list) {
                List<String> Allid = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Allid.add(list.get(i).id);
                }
                String sort_list = AbActivityMinaService.listtoJson(Allid);
                AppMenuShopCompanyOrderset(sort_list);
            }
        });

    }




    /**
     * Button roles follow the labels, not the setter names: the button set as positive is labelled
     * 取消 and only dismisses, the one set as negative is labelled 确定 and sends the delete.
     */
    private void ShowOkAndCanceldialog(RecyclerView.ViewHolder holder, String id) {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该分类");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        AllSanpDate.Delboolean = false;
                        AppMenuShopCompanyDel(id);
                    }
                });
        builder.create().show();
        // Either button dismisses the dialog, so the list is redrawn from the adapter's data after
        // both choices, in addition to the redraw the cancel button already does.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Deletes one element, by menu id, from the current template.
     */
    private void AppMenuShopCompanyDel(String id) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyDel");
        pas.put("menu_id", id);//菜单id
        pas.put("template_no",AllSanpDate.MallLayoutFirstActivitytemplate_no);
        sendJsonObjectPost(pas,  getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {//##回元通用方法  true 终结方法继续执行   false反之
                        Retstatustrue(jObj);//####执行服务器回元表示异常
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1 the screen is reopened only inside the msg check, so a
                        // success with an empty msg leaves the deleted row on screen.
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                openActivityandfinish(MallLayout.class, "VehicleTypeClassification");

                            }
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

    /**
     * The back key opens MallLayoutFirst and is consumed by returning true; other keys return
     * false without passing through super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        openActivityandfinish(MallLayoutFirst.class, "MallLayoutFirst");
    }

    /**
     * Each action runs only when ButtonUtils.isFastDoubleClick returns false for the clicked
     * view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            // Submit sends the ids in List's present order, the same kind of payload the up/down
            // callback builds from the adapter's list.
            case R.id.ll_submit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    List<String> Allid = new ArrayList<>();
                    for (int i = 0; i < List.size(); i++) {
                        Allid.add(List.get(i).id);
                    }
                    String sort_list = listtoJson(Allid);
                    AppMenuShopCompanyOrderset(sort_list);

                }
                break;

            // Add prepares AllSanpDate for MallLayoutAdd, setting this screen as caller, the
            // current menu group id, an empty limit type and the title, then opens it.
            case R.id.tv1next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.MallLayoutAddActivity = "MallLayout";
                    AllSanpDate.MallLayoutAddid = AllSanpDate.MallLayoutid  ;
                    AllSanpDate.MallLayoutAddlimit_type = "";
                    AllSanpDate.MallLayoutAddActivityName = "添加模版元素";
                    openActivityandfinish(MallLayoutAdd.class, "MallLayoutAdd");
                }
                break;
            // The query list gets the menu group id through AllSanpDate.AuxiliaryQueryid and is
            // started for a result with request code 0.
            case R.id.tv2next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.AuxiliaryQueryid = AllSanpDate.MallLayoutid;
                    Intent intent = new Intent(act, AuxiliaryQueryList.class);
                    startActivityForResult(intent, 0);

                }
                break;


            default:
                break;

        }
    }


    /**
     * Saves the element order for menu group AllSanpDate.MallLayoutid; menu_list is the JSON array
     * of ids in display order.
     */
    private void AppMenuShopCompanyOrderset(String sort_list) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyOrderset");
        pas.put("menu_up_id", AllSanpDate.MallLayoutid);//菜单组合id
        pas.put("menu_list", sort_list);//菜单数组json排序
        sendJsonObjectPost(pas,  getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {//##回元通用方法  true 终结方法继续执行   false反之
                        Retstatustrue(jObj);//####执行服务器回元表示异常
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                            }
                            // After a successful save, MallLayout.class is passed to
                            // openActivityandfinish, then ll_submit is hidden on this instance.
                            openActivityandfinish(MallLayout.class, "VehicleTypeClassification");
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
