/*
 * Lets a registered user be linked to or unlinked from several companies in one step, all with one
 * chosen organization and one user role. On creation the screen requests the company list from the
 * server and turns each entry into a row model. A Handler message then binds the views and the
 * list. Tapping a row toggles its selection, and the organization and role are picked in two other
 * screens whose results come back through onActivityResult. Submitting is possible only once both
 * are picked and a company is selected, sends one record for every company, chosen or not, and
 * closes the screen with result code 20.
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
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.RegisteredUserData;
import com.yq008.ERP.ui.Data.RegisteredUserInformationRoleSettingData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.RegisteredUserInformationBatchAssociationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

//点击：注册用户- 关联不同的公司，使用  企业基础信息  页面
public class RegisteredUserInformationBatchAssociation extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private LinearLayout back,ll7,ll8,next;
    private TextView tv1,tv7,tv8;
    private RecyclerView recyclerView;
    private RegisteredUserInformationBatchAssociationAdapter adapter; //注册用户- 关联不同的公司，使用  企业基础信息  页面
    /**
     * Raw maps parsed from the server's "data" array; only setData reads them.
     */
    List<HashMap> hashMaps = new ArrayList<> ();  //     获取注册公司列表
    /**
     * List is what the adapter shows and what setupload_data uploads; newList is the snapshot
     * setData_ reads when toggling. After setData both lists hold the same objects, after setData_
     * they hold separate but equal copies.
     */
    private List<RegisteredUserInformationRoleSettingData> List =new ArrayList<>();//所有的公司
    private List<RegisteredUserInformationRoleSettingData> newList =new ArrayList<>();//所有的公司
    /**
     * JSON text built by setupload_data just before CompanyUserAllSet sends it.
     */
    private String upload_data="";
    private int poition;
    private String user_role_name="";
    List<HashMap>  upload_datahashMaps= new ArrayList<>();
    /**
     * group_id and user_role hold the first part of the "&"-separated results from the
     * organization (300) and role (400) screens, and are copied into every upload record.
     */
    private String group_id="";
    private String user_role="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registereduserinformationbatchassociation);
        ActivityScreenAdaptation();
        back = (LinearLayout)findViewById(R.id.back);
        // Only the back button is wired here; the other views are looked up in intview after the
        // list loads, so tv7, tv8 and next stay null until then.
        back.setOnClickListener(this);
        GetCompanyList();//获取公司列表
    }

    //   获取注册公司列表    页面:注册用户- 关联不同的公司，使用  企业基础信息  页面 可以批量关联公司
    private void GetCompanyList() {
        Map<String, String> pas =initParams("CompanyDownList");
        pas.put("user_id", RegisteredUserData.user_id);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
                        try {
                            // When Retstatus matches, the response goes to Retstatustrue and
                            // retvalue is not read.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                org.json.JSONObject  retvalue = jObj.getJSONObject("retvalue");
                                // Status 1: parse the company rows, build the models, then ask the
                                // handler to bind the views.
                                if(retvalue.getInt("status") == 1) {
                                    org.json.JSONArray data = retvalue.getJSONArray("data");
                                    hashMaps= JSON.parseArray(data.toString(),HashMap.class);
                                    setData();
                                    handler.sendEmptyMessage(1);
                                }else if(retvalue.getInt("status") == 0) {
                                    // Status 0 still binds the views, so the organization and role
                                    // rows work, but List stays empty and no adapter is attached.
                                    handler.sendEmptyMessage(1);
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                    }
                                }else{
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                    }
                                    // Any other status shows the message and then calls
                                    // ForcedExit.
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
     * The no-argument Handler binds to the looper of the thread creating the activity; message 1
     * is the signal to bind the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Every caller here passes "", so the caller gets result code 20 with an empty "data" extra
     * before the screen finishes.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    private void intview() {
        ll7 = (LinearLayout) findViewById(R.id.ll7);
        ll7.setOnClickListener(this);
        ll8 = (LinearLayout) findViewById(R.id.ll8);
        ll8.setOnClickListener(this);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        next = (LinearLayout) findViewById(R.id.next);
        tv1 = (TextView) findViewById(R.id.tv1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RegisteredUserInformationBatchAssociationAdapter(act);
        // The adapter is attached only when List is non-empty, so an empty company list shows no
        // rows and offers no row clicks.
        if (List.size() > 0) {
            adapter.setData(List);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemNextClickListener(new RegisteredUserInformationBatchAssociationAdapter.OnItemNextClickListener() {   // 选择栏位
                @Override
                public void onItemClick(int position) {
                    // Each row tap toggles that row and then re-checks whether submitting is
                    // allowed.
                    setData_(position);
                    Showsubmit();
                }
            });
        }
    }

    //判断是否有一个选中了
    private boolean Listischoose(){
        // Stops at the first selected company.
        boolean Listischoose=false;
        for(int i = 0;i<List.size();i++){
            if(List.get(i).ischoose){
                Listischoose=true;
                break;
            }
        }
        return Listischoose;
    }
    
    private void Showsubmit() {
        // Submit is live only when both picks have text and one company is selected; otherwise the
        // click listener is removed and the label greyed. This runs after every toggle and every
        // returned pick.
        if (!tv7.getText().equals("")
                && !tv8.getText().equals("")
                && Listischoose()) {
            next.setOnClickListener(this);
            tv1.setTextColor(getResources().getColor(R.color.orger));
        } else {
            next.setOnClickListener(null);
            tv1.setTextColor(getResources().getColor(R.color.gray999999));
        }
    }


    /**
     * 切换指定位置公司的选中状态，并刷新列表
     */
    private void setData_(int poition) {
        // Rebuilds List from newList, flipping only the flag at poition: flags [true,false,false]
        // with poition 1 become [true,true,false], and a second tap restores [true,false,false].
        List.clear();
        for (int i = 0; i < newList.size(); i++) {
            RegisteredUserInformationRoleSettingData Item = new RegisteredUserInformationRoleSettingData();
            Item.viewType = 0;
            Item.id = newList.get(i).id;
            Item.sort_name = newList.get(i).sort_name;
            Item.user_group_name = newList.get(i).user_group_name;
            Item.user_role = newList.get(i).user_role;
            if(i==poition){
                if(newList.get(i).ischoose){
                    Item.ischoose = false;
                }else{
                    Item.ischoose = true;
                }
            }else{
                Item.ischoose = newList.get(i).ischoose;
            }
            List.add(Item);
        }
        // newList is re-copied so it matches List without sharing objects, so the next toggle
        // starts from the new state.
        newList.clear();
        for (int i = 0; i < List.size(); i++) {
            RegisteredUserInformationRoleSettingData Item = new RegisteredUserInformationRoleSettingData();
            Item.viewType = 0;
            Item.id = List.get(i).id;
            Item.sort_name = List.get(i).sort_name;
            Item.user_group_name = List.get(i).user_group_name;
            Item.user_role = List.get(i).user_role;
            Item.ischoose =List.get(i).ischoose;
            newList.add(Item);
        }
        adapter.setData(List);
        adapter.notifyDataSetChanged();
    }


    /**
     * 根据获取的注册公司列表填充公司数据
     */
    private void setData() {
        // Appends without clearing; it runs once per successful load.
        for (int i = 0; i < hashMaps.size(); i++) {
            RegisteredUserInformationRoleSettingData Item = new RegisteredUserInformationRoleSettingData();
            Item.viewType = 0;
            Item.id = hashMaps.get(i).get("id").toString();
            Item.sort_name=hashMaps.get(i).get("company_name").toString();
            Item.user_group_name = hashMaps.get(i).get("user_group_name").toString();
            // A missing user_role becomes "", while id, company_name and user_group_name are read
            // with toString.
            if(hashMaps.get(i).get("user_role") !=null){
                Item.user_role = hashMaps.get(i).get("user_role").toString();
            }else{
                Item.user_role = "";
            }
            // user_relation "1" selects the row and "0" clears it; any other value leaves the
            // model's default flag.
            if(hashMaps.get(i).get("user_relation").toString().equals("1")){
                Item.ischoose = true;
            }
            if(hashMaps.get(i).get("user_relation").toString().equals("0")){
                Item.ischoose = false;
            }

            // The same object goes into both lists here; the first toggle replaces both with fresh
            // copies.
            List.add(Item);
            newList.add(Item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        // Every branch is guarded by ButtonUtils.isFastDoubleClick with the view's id.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;

            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The upload text is rebuilt from the current selection right before the
                    // request, because CompanyUserAllSet only sends upload_data.
                    setupload_data();
                    CompanyUserAllSet();//确认批量新增注册用户公司
                }
                break;
            case R.id.ll7:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Records this screen's name in AllSanpDate before opening the organization
                    // picker with request code 300.
                    AllSanpDate.RegisteredUserInformationRoleSettingActivity="RegisteredUserInformationBatchAssociation";
                    Intent i = new Intent(act, RegisteredUserInformationRoleSetting.class);
                    startActivityForResult(i, 300);
                }
                break;
            case R.id.ll8:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Records this screen's name in AllSanpDate before opening the role picker
                    // with request code 400.
                    AllSanpDate.RegisteredUserInformationUserRoleActivity="RegisteredUserInformationBatchAssociation";
                    Intent i = new Intent(act, RegisteredUserInformationUserRole.class);
                    startActivityForResult(i, 400);
                }
                break;
            default:
                break;
        }
    }

    //组装上传数据 upload_data
    private void setupload_data() {
        // One map per company in List order, including unselected ones: two companies with only
        // the second chosen give records with is_relation "0" and "1", both with the same user_id,
        // group_id and user_role.
        upload_datahashMaps.clear();
        for(int i =0;i<List.size();i++){
            String is_relation="";
            // finalI and s are final copies because the anonymous HashMap subclass's initializer
            // captures them.
            final int finalI = i;
            if(List.get(i).ischoose){
                is_relation="1";
            }else{
                is_relation="0";
            }
            final String s = is_relation;
            HashMap<String,Object> map = new HashMap<String,Object>(){{
                put("company_id", List.get(finalI).id);
                put("user_id",RegisteredUserData.user_id);
                put("group_id",group_id);
                put("user_role",user_role);
                put("is_relation",s);
            }};
            upload_datahashMaps.add(map);
        }
        // The list of maps is turned into text through the base class's setJSONObject.
        upload_data = setJSONObject(upload_datahashMaps).toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty result is split on "&": "12&Sales" sets group_id to "12" and shows "Sales"
        // in tv7. The text needs at least two parts.
        if (requestCode == 300 && data != null && !data.getStringExtra("data").equals("")){//  所属组织机构
            String[] str = data.getStringExtra("data").toString().split("[&]");
            group_id=str[0];
            tv7.setText(str[1]);
            Showsubmit();
        }

        // Same handling for the role picker, filling user_role and tv8.
        if (requestCode == 400 && data != null && !data.getStringExtra("data").equals("")){//用户角色 user_role
            String[] str = data.getStringExtra("data").toString().split("[&]");
            user_role=str[0];
            tv8.setText(str[1]);
            Showsubmit();
        }
    }

    //确认批量新增注册用户公司  页面:注册用户- 关联不同的公司，使用  企业基础信息  页面 可以批量关联公司
    private void CompanyUserAllSet() {
        Map<String, String> pas =initParams("CompanyUserAllSet");
        // upload_data must already be set by setupload_data, as the next click does.
        pas.put("upload_data", upload_data);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<org.json.JSONObject>() {
                    @Override
                    public void onSucceed(int what, org.json.JSONObject jObj) {
                        try {
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                org.json.JSONObject  retvalue = jObj.getJSONObject("retvalue");
                                if(retvalue.getInt("status") == 1) {
                                    // Status 1 closes the screen with result code 20 first, then
                                    // shows the server's message.
                                    back("");
                                    if(!retvalue.getString("msg").equals("")){
                                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                                    }
                                }else if(retvalue.getInt("status") == 0) {
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                    }
                                    // Status 0 shows the message and disables submit until a later
                                    // toggle or pick calls Showsubmit again.
                                    next.setOnClickListener(null);
                                    tv1.setTextColor(getResources().getColor(R.color.gray999999));
                                }else{
                                    if(retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                    }
                                    // Any other status shows the message and calls ForcedExit.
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
