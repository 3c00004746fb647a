/*
 * Lists templates or template parts fetched by a "SystemParamList" request for a given sort_up_id.
 * What each row shows and does on a tap depends on AllSanpDate.MallLayoutTemplateActivitystyle
 * ("3041", "3044", "3045" or "M1001"). As in the background-image screen, the callback stores rows
 * in hashMaps and posts message 1 to the Handler. intview then builds CategoriesData items into
 * both the local List and the shared AllSanpDate.MallLayoutTemplateWebList. The radio buttons and
 * a result for request code 100 reload by clearing List and sending the request again. Choices are
 * passed on by writing static AllSanpDate fields that the next screen reads, or by returning
 * result code 20 to the caller.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallLayoutTemplate extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private LinearLayout back;
    private TextView tvname;
    private RecyclerView recyclerView;
    private MallLayoutFirstAdapter adapter;
    List<HashMap> hashMaps = null;
    /**
     * Cleared before every reload, because intview only appends.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    private RadioGroup rg_select;
    private RadioButton rb_1, rb_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayoutfirst);
        ActivityScreenAdaptation();
        back = (LinearLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        // The shared list is cleared only here. Reloads from the radio buttons or onActivityResult
        // add their rows after the earlier ones.
        AllSanpDate.MallLayoutTemplateWebList.clear();
        SystemParamList(AllSanpDate.MallLayoutTemplatesort_up_id);
    }

    private void SystemParamList(String sort_up_id) {
        ConfigUrl conf = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        // The sort_up_id is either the static AllSanpDate value or "488" from the second radio
        // button. Unlike the background-image screen, no template_no is sent.
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {

                    // A true Retstatus goes to the base class. Otherwise status 1 parses data,
                    // status 0 shows msg and builds an empty list, and any other status shows msg
                    // and calls ForcedExit. A missing "msg" key throws and is only printed.
                    if (MallLayoutTemplate.this.Retstatus(jObj)) {
                        MallLayoutTemplate.this.Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getInt("status") == 0) {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                // With an empty list, intview still wires the radio buttons and
                                // the title, so the user can switch lists.
                                hashMaps = new ArrayList<>();
                                handler.sendEmptyMessage(1);
                            } else {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Bound to the constructing thread's Looper. Message 1 is the only one that builds the view.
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
    /**
     * Runs after every load. It finds the views again, re-registers the radio listeners and
     * replaces the adapter with a new one over the same List. Taps on rb_1 or rb_2 do nothing
     * before the first response.
     */
    private void intview() {
        rg_select=(RadioGroup)findViewById(R.id.rg_select);
        rb_1=(RadioButton)findViewById(R.id.rb_1);
        rb_2=(RadioButton)findViewById(R.id.rb_2);
        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        tvname=(TextView)findViewById(R.id.tvname);
        // Style "3041" shows the radio group in place of the title. Other styles show the static
        // name.
        if(AllSanpDate.MallLayoutTemplateActivitystyle.equals("3041")) {
            rg_select.setVisibility(View.VISIBLE);
            tvname.setVisibility(View.GONE);
        }else{
            tvname.setText(AllSanpDate.MallLayoutTemplateActivityName);
        }
        for (int i = 0; i < hashMaps.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
            bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.sort_value = hashMaps.get(i).get("sort_value").toString();
            // show_picture_url, sort_icon_url, sort_name_jc, is_default and sort_icon may be
            // absent; the other keys must be present or toString throws.
            if (hashMaps.get(i).get("show_picture_url") != null) {
                bigItem.show_picture_url = hashMaps.get(i).get("show_picture_url").toString();
            }
            // Style "3045" uses viewType 1 and marks the template in use. If Company.template_no
            // is "5", the row whose sort_value is "5" gets ischoose true and the text saying the
            // mall currently uses this template and its elements can be edited. Every other row
            // gets the text asking whether to link it.
            if(AllSanpDate.MallLayoutTemplateActivitystyle.equals("3045")) {
                bigItem.viewType = 1;
                if (bigItem.sort_value.equals(Company.template_no)) {
                    bigItem.name = "商城当前使用该模板,可修改元素内容";
                    bigItem.ischoose = true;
                } else {
                    bigItem.name = "暂未关联该模板，是否关联";
                    bigItem.ischoose = false;
                }
            }else{
                bigItem.viewType=0;
            }
            bigItem.sort_type = hashMaps.get(i).get("sort_type").toString();
            bigItem.class_type = hashMaps.get(i).get("class_type").toString();
            bigItem.sort_icon_url = Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
            bigItem.sort_order = hashMaps.get(i).get("sort_order").toString();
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
            if (hashMaps.get(i).get("sort_icon") != null) {
                bigItem.sort_icon = hashMaps.get(i).get("sort_icon").toString();
            } else {
                bigItem.sort_icon = "";
            }
            bigItem.relation_only_one = hashMaps.get(i).get("relation_only_one").toString();
            bigItem.is_sort = hashMaps.get(i).get("is_sort").toString();
            bigItem.is_attribute = hashMaps.get(i).get("is_attribute").toString();
            // Each row goes into the shared static list as well as the local one, so later screens
            // can read the same items.
            AllSanpDate.MallLayoutTemplateWebList.add(bigItem);
            List.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new MallLayoutFirstAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemLessClickListener(new MallLayoutFirstAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // For "3041" both follow-up screens are prepared first, MallLayoutFirst with
                // template_no and MallLayoutSetBackimgGet with its caller and name. The dialog
                // then chooses which one to open.
                if(AllSanpDate.MallLayoutTemplateActivitystyle.equals("3041")) {
                    AllSanpDate.MallLayoutSetBackimgActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutSetBackimgGetActivityimgUrl = List.get(i).menu_back_url_open;
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_id = List.get(i).sort_value;
                    AllSanpDate.MallLayoutFirstActivity = "MallLayoutTemplate";
                    AllSanpDate.MallLayoutFirstActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutFirstActivitytemplate_no = List.get(i).sort_value;
                    AllSanpDate.MallLayoutSetBackimgGetActivity = "MallLayoutTemplate";
                    AllSanpDate.MallLayoutSetBackimgGetActivityName=List.get(i).sort_name;
                    ShowOkAndCanceldialog();
                }else if(AllSanpDate.MallLayoutTemplateActivitystyle.equals("3044")) {
                    // For "3044" the shared list is reset to hold only the tapped item before
                    // MallLayoutSetBackimg opens with style "707".
                    AllSanpDate.MallLayoutSetBackimgList.clear();
                    AllSanpDate.MallLayoutSetBackimgActivity = "MallLayoutTemplate";
                    AllSanpDate.MallLayoutSetBackimgActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutSetBackimgGetActivityimgUrl = List.get(i).menu_back_url_open;
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_id = List.get(i).sort_value;
                    AllSanpDate.MallLayoutSetBackimgList.add(List.get(i));
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "707";
                    openActivityandfinish(MallLayoutSetBackimg.class, "MallLayoutSetBackimg");
                }else if(AllSanpDate.MallLayoutTemplateActivitystyle.equals("3045")) {
                    AllSanpDate.MallLayoutSetBackimgActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutSetBackimgGetActivityimgUrl = List.get(i).menu_back_url_open;
                    AllSanpDate.MallLayoutSetBackimgActivitymenu_id = List.get(i).sort_value;
                    AllSanpDate.MallLayoutFirstActivity = "MallLayoutTemplate";
                    AllSanpDate.MallLayoutFirstActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutFirstActivitytemplate_no = List.get(i).sort_value;
                    // Tapping the template already in use clears the template_no just set on the
                    // line above and opens MallLayoutFirst. Any other template opens
                    // MallLayoutTemplateWeb with its preview URL, which stays unset if the row had
                    // no show_picture_url.
                    if(List.get(i).sort_value.equals(Company.template_no)){
                            AllSanpDate.MallLayoutFirstActivitytemplate_no="";
                        openActivityandfinish(MallLayoutFirst.class,"MallLayoutFirst");
                    }else{
                        AllSanpDate.MallLayoutTemplateWebActivity="MallLayoutTemplate";
                        AllSanpDate.MallLayoutTemplateWebshow_picture_url = List.get(i).show_picture_url;
                        openActivityandfinish(MallLayoutTemplateWeb.class,"MallLayoutTemplateWeb");
                    }
                }else if(AllSanpDate.MallLayoutTemplateActivitystyle.equals("M1001")){
                    // For "M1001" the tapped sort_value is appended to the shared details list.
                    // The name goes back in the "data" extra with result code 20 before the screen
                    // finishes.
                    AllSanpDate.MallLayoutDetailsSetlist.add(List.get(i).sort_value);
                    Intent data=new Intent();
                    data.putExtra("data", List.get(i).sort_name);
                    setResult(20,data);
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 matters, whatever the result code. It reloads with the static
        // sort_up_id, not with "488".
        if (requestCode == 100) {

            List.clear();
            SystemParamList(AllSanpDate.MallLayoutTemplatesort_up_id);
        }
    }
    /**
     * The dialog asks the user to set template information. The positive button (mall background
     * image) marks MallLayoutSetBackimgGetActivity2 as "1" and opens MallLayoutSetBackimgGet. The
     * negative button (mall elements) opens MallLayoutFirst. Both rely on the fields the "3041"
     * tap set just before.
     */
    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("设置模板信息");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("商城背景图", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {

                dialog.dismiss();
                AllSanpDate.MallLayoutSetBackimgGetActivity2="1";
                openActivityandfinish(MallLayoutSetBackimgGet.class,"MallLayoutSetBackimgGet");
            }

        });
        builder.setNegativeButton("商城元素", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openActivityandfinish(MallLayoutFirst.class,"MallLayoutFirst");

            }
        });
        builder.create().show();
    }
        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }
    private void back(){
        // When opened from MallLayoutDetailsSet, back returns result code 20 with an empty "data"
        // extra, so the caller gets the same result code as a real choice. Other callers go
        // through AllBack with the stored name.
        if(AllSanpDate.MallLayoutTemplateActivity.equals("MallLayoutDetailsSet")) {
            Intent data=new Intent();
            data.putExtra("data", "");
            setResult(20,data);
            finish();
        }else{
            AllBack(AllSanpDate.MallLayoutTemplateActivity);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            // rb_1 reloads the list for the static sort_up_id.
            case R.id.rb_1:
            List.clear();
            SystemParamList(AllSanpDate.MallLayoutTemplatesort_up_id);
                break;
            case R.id.rb_2:
           // rb_2 reloads the list for sort_up_id "488". Both buttons clear List first, so rows
           // are not doubled.
           List.clear();
           SystemParamList("488");
                break;
           default:
                break;
        }
    }

}
