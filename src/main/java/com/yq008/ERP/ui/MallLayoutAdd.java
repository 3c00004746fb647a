/*
 * Lets the user pick sort values under the menu held in AllSanpDate.MallLayoutAddid, give each a
 * count, and submit them. onCreate starts a request for the candidate rows, and its callback
 * stores them in hashMaps and posts message 1 to handler, which runs intview to build the list and
 * wire the row listeners. Each checkbox, add or less tap rewrites List through SetNew and adds or
 * removes entries in param_sort_value_list, one entry per unit of a row's count. settvsubmit turns
 * the submit row on only while that list is non-empty, and submitting posts the list and, on
 * status 1, leaves through back.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallLayoutAddAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallLayoutAdd extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private TextView tvname;
    private LinearLayout back;
    private RecyclerView recyclerView;

    /**
     * Raw rows from the load reply. The callback replaces the whole list before intview reads it,
     * and sets it to an empty list when the server answers status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    private MallLayoutAddAdapter adapter;
    /**
     * Rows shown by the adapter: position holds a row's chosen count and choose its checked state.
     * SetNew replaces these elements with new objects rather than editing them in place.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    /**
     * Scratch buffer used only inside SetNew to hold the rebuilt rows before they are copied back
     * into List.
     */
    private final List<CategoriesData> newList = new ArrayList<>();
    /**
     * Selected sort values, with one copy per unit of count: a checked row raised to 3 contributes
     * three equal entries. Submit serializes this list.
     */
    private List<String> param_sort_value_list = new ArrayList<>();

    private LinearLayout ll_submit;
    private TextView tvsubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayoutadd);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // The list view is built later, in intview, once the reply arrives.
        AppMenuShopCompanyParamList();
    }

    private void AppMenuShopCompanyParamList() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyParamList");
        pas.put("menu_up_id", AllSanpDate.MallLayoutAddid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            /**
             * 成功
             */
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Retstatus decides first whether Retstatustrue handles the reply. Only
                    // otherwise is retvalue.status read: 1 loads data, 0 shows the message and
                    // loads an empty list, and anything else shows the message and calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj
                                .getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object into a HashMap, so values keep their
                            // JSON types until intview converts them to strings.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The view is built through the handler rather than here, so intview
                            // runs on the thread the handler was created on, which is the main
                            // thread for an activity field.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }

    };

    private void intview() {
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MallLayoutAddActivityName);

        ll_submit=(LinearLayout)findViewById(R.id.ll_submit);
        // Submit starts disabled, and settvsubmit enables it once at least one value is selected.
        ll_submit.setOnClickListener(null);
        tvsubmit=(TextView)findViewById(R.id.tvsubmit);

        if (hashMaps != null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows without sort_name are skipped. For kept rows, every other key but sort_icon_url
                // is read with toString(), so a missing key throws NullPointerException.
                if (hashMaps.get(i).get("sort_name") != null) {
                    CategoriesData bigItem = new CategoriesData();
                    bigItem.id=hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id=hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_no=hashMaps.get(i).get("sort_no").toString();
                    bigItem.sort_name=hashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_name_jc=hashMaps.get(i).get("sort_name_jc").toString();
                    bigItem.sort_value=hashMaps.get(i).get("sort_value").toString();
                    bigItem.sort_order=hashMaps.get(i).get("sort_order").toString();
                    bigItem.sort_icon_url=Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
                    bigItem.element_count=hashMaps.get(i).get("element_count").toString();
                    bigItem.position=0;
                    bigItem.choose=false;
                    // Rows with an empty sort_value are dropped as well, because that value is
                    // what gets submitted.
                    if (!bigItem.sort_value.equals("")) {
                        List.add(bigItem);
                    }
                }
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new MallLayoutAddAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemCheckBoxClickListener(new MallLayoutAddAdapter.OnItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                // Unchecking resets the row's count to 0 and removes every copy of its value.
                if (List.get(i).choose){
                    SetNew(i,false,"0");
                    List<String> mparam_sort_value_list=new ArrayList<>();
                    // A snapshot is walked so that removing from param_sort_value_list does not
                    // shift the indices being iterated. remove(Object) drops one copy per match,
                    // so with value a the list [a, b, a] loses both a entries and leaves [b].
                    for (int cont=0;cont<param_sort_value_list.size();cont++){
                        mparam_sort_value_list.add(param_sort_value_list.get(cont));
                    }
                    for (int cont=0;cont<mparam_sort_value_list.size();cont++){
                        if (mparam_sort_value_list.get(cont).equals(List.get(i).sort_value))
                            param_sort_value_list.remove(List.get(i).sort_value);
                    }
                    settvsubmit();
                }else {
                    // Checking starts the row at count 1 with a single copy of its value.
                    SetNew(i,true,"1");
                    param_sort_value_list.add(List.get(i).sort_value);
                    settvsubmit();
                }
            }
        });
        adapter.SetOnItemAddClickListener(new MallLayoutAddAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int i, TextView tv) {
                // Add works only on checked rows: count 2 becomes 3, and a third copy of the value
                // is appended.
                if (List.get(i).choose) {
                    int element_count = List.get(i).position + 1;
                    SetNew(i, List.get(i).choose, "" + element_count);
                    param_sort_value_list.add(List.get(i).sort_value);
                    settvsubmit();
                }else {
                    BToast.showText(act, "请先选中元素", AllSanpDate.BToastTime, "no");
                }
            }
        });
        adapter.SetOnItemLessClickListener(new MallLayoutAddAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int i, TextView tv) {
                if (List.get(i).choose) {
                    int element_count = List.get(i).position;
                    // At count 0 a less tap unchecks the row. Otherwise it decrements the count
                    // and keeps the row checked, so going down from 1 leaves the row checked at 0,
                    // and a further tap unchecks it.
                    if (element_count == 0) {
                        element_count = 0;
                        SetNew(i, false,  "" + element_count);
                    } else {
                        element_count = element_count - 1;
                        SetNew(i, List.get(i).choose, "" + element_count);
                    }
                    // remove(Object) deletes only the first equal entry and does nothing if none
                    // is left, so each tap removes at most one copy.
                    param_sort_value_list.remove(List.get(i).sort_value);
                    settvsubmit();
                }else {
                    BToast.showText(act, "请先选中元素", AllSanpDate.BToastTime, "no");
                }
            }
        });
    }

    /**
     * Orange text with a listener means submit is active. Gray text with a null listener means
     * taps on the row do nothing.
     */
    private void settvsubmit()
    {
        if (param_sort_value_list.size()>0){
            tvsubmit.setTextColor(getResources().getColor(R.color.Orange));
            ll_submit.setOnClickListener(this);
        }
        else{
            tvsubmit.setTextColor(getResources().getColor(R.color.tvGray));
            ll_submit.setOnClickListener(null);
        }
    }

    /**
     * Rebuilds List so that only the row at poition changes: that row gets the new choose flag and
     * element_count parsed as its count in position, while every other row keeps its flag and
     * count. Rows are copied into newList, then copied again into fresh objects in List, and the
     * adapter is told the whole data set changed. element_count must be a decimal integer string,
     * or parseInt throws.
     */
    private void SetNew(int poition,boolean choose,String element_count)
    {
        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.id=List.get(i).id.toString();
            bigItem.sort_up_id=List.get(i).sort_up_id.toString();
            bigItem.sort_no=List.get(i).sort_no.toString();
            bigItem.sort_name=List.get(i).sort_name.toString();
            bigItem.sort_name_jc=List.get(i).sort_name_jc.toString();
            bigItem.sort_value=List.get(i).sort_value.toString();
            bigItem.sort_order=List.get(i).sort_order.toString();
            bigItem.sort_icon_url=List.get(i).sort_icon_url.toString();
            // The row's element_count field is copied unchanged, because the chosen count lives in
            // position.
            bigItem.element_count=List.get(i).element_count;
            if (i==poition) {
                bigItem.choose=choose;
                bigItem.position=Integer.parseInt(element_count);
            }
            else {
                bigItem.choose =List.get(i).choose;
                bigItem.position=List.get(i).position;
            }
            newList.add(bigItem);
        }
        List.clear();
        for (int i = 0; i < newList.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.id=newList.get(i).id.toString();
            bigItem.sort_up_id=newList.get(i).sort_up_id.toString();
            bigItem.sort_no=newList.get(i).sort_no.toString();
            bigItem.sort_name=newList.get(i).sort_name.toString();
            bigItem.sort_name_jc=newList.get(i).sort_name_jc.toString();
            bigItem.sort_value=newList.get(i).sort_value.toString();
            bigItem.sort_order=newList.get(i).sort_order.toString();
            bigItem.sort_icon_url=newList.get(i).sort_icon_url.toString();
            bigItem.element_count=newList.get(i).element_count.toString();
            bigItem.choose=newList.get(i).choose;
            bigItem.position=newList.get(i).position;
            List.add(bigItem);
        }
        adapter.setData(List);
        adapter.notifyDataSetChanged();
    }

    /**
     * 物理按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Other keys return false without reaching the superclass.
        boolean isback = false;
        if(keyCode== KeyEvent.KEYCODE_BACK){
            back();
            isback=true;
        }
        return isback;
    }

    /**
     * Leaves for the screen named in AllSanpDate.MallLayoutAddActivity. Any other value makes
     * back, and so the back key, do nothing.
     */
    private void back()
    {
        if (AllSanpDate.MallLayoutAddActivity.equals("MallLayout")) {
            openActivityandfinish(MallLayout.class, "MallLayout");
        }
        if (AllSanpDate.MallLayoutAddActivity.equals("MallLayoutDetails")) {
            openActivityandfinish(MallLayoutDetails.class, "MallLayoutDetails");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so rapid repeat taps on the same control
                // are ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_submit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // listtoJson serializes the selected values with duplicates included, so the
                    // request carries one entry per unit of count.
                    String sort_list= listtoJson(param_sort_value_list);
                    SortOrderset(sort_list);
                }
                break;
        }
    }


    /**
     * Sends the selection for the menu in AllSanpDate.MallLayoutAddid together with the
     * template_no held in AllSanpDate. Status 1 shows any message and leaves through back, 0 only
     * shows the message and stays on this screen, and any other status shows it and calls
     * ForcedExit.
     */
    private void SortOrderset(String sort_list) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyAdd");
        pas.put("menu_up_id", AllSanpDate.MallLayoutAddid);
        pas.put("param_sort_value_list", sort_list);
        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            /**
             * 成功
             */
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj
                                .getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            back();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
