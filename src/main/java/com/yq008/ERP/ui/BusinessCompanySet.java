/*
 * Shows a partner company's settings (name, remaining and total credit, account balance, agent
 * grade and price type) and lets the user change them. Values are read from the static
 * `AllSanpDate.BusinessCompanyitem`. Each row click stores labels and parameters in `AllSanpDate`
 * statics and opens a picker or amount screen under its own request code (100–500).
 * `onActivityResult` maps that code to a server key and target label, then calls
 * `CompanyMasterVerify`. On status 1, that call copies the server's figures back into the shared
 * item and relabels the views. `back()` returns result code 20 with `str` as the "data" extra, so
 * the caller can tell whether anything changed.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCompanySet extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private LinearLayout back, ll_one, ll_tow, ll_three, ll_four, ll_five;
    private TextView tvname, tvmoney, tvmoney2,tv1, tv2, tv3, tv4,tv5;

    /**
     * Stays empty until a server update succeeds and sets it to "str". An empty "data" extra from
     * `back()` therefore means no setting was changed on this screen.
     */
    private String str="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `setContentView` must run before `intview()`, because `findViewById` returns null until
        // the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesscompanyset);
        StatusBarUtil.setTransparentForImageViewInFragment(BusinessCompanySet.this, null);
        ActivityScreenAdaptation();
        intview();
    }


    /**
     * Looks up every view and fills it from `AllSanpDate.BusinessCompanyitem` and
     * `BusinessCompanySetCompanyName`. Both must be populated before this activity starts, or the
     * field reads throw NullPointerException.
     */
    private void intview(){
        tvname=(TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.BusinessCompanySetCompanyName);
        tvmoney=(TextView)findViewById(R.id.tvmoney);
        // Money strings go through the inherited `getMoneyType` for display. `tvmoney` shows the
        // remaining credit and `tv3` the total limit, while `tvmoney2` and `tv5` both show the
        // account balance.
        tvmoney.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit_surplus));
        tvmoney2=(TextView)findViewById(R.id.tvmoney2);
        tvmoney2.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));
        tv1=(TextView)findViewById(R.id.tv1);
        tv1.setText(AllSanpDate.BusinessCompanyitem.agent_grade_str);
        tv2=(TextView)findViewById(R.id.tv2);
        tv2.setText(AllSanpDate.BusinessCompanyitem.price_type_str);
        tv3=(TextView)findViewById(R.id.tv3);
        tv3.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit));
        tv4=(TextView)findViewById(R.id.tv4);
        tv5=(TextView)findViewById(R.id.tv5);
        tv5.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));

        // Every row, plus the back button, routes clicks to `onClick` in this class, which tells
        // them apart by view id.
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_one=(LinearLayout)findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this);
        ll_tow=(LinearLayout)findViewById(R.id.ll_tow);
        ll_tow.setOnClickListener(this);
        ll_three=(LinearLayout)findViewById(R.id.ll_three);
        ll_three.setOnClickListener(this);
        ll_four=(LinearLayout)findViewById(R.id.ll_four);
        ll_four.setOnClickListener(this);
        ll_five=(LinearLayout)findViewById(R.id.ll_five);
        ll_five.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //设置监听返回键
        boolean isexit=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
            back();
            isexit=true;
        }
        return isexit;
    }

    private void back(){//返回
        // Result code 20 and the "data" extra are what the launching activity receives. `str` is
        // "str" after any successful update, otherwise empty.
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each branch is wrapped in `ButtonUtils.isFastDoubleClick` keyed on the view id, so a
        // rapid second tap on the same row is ignored.
        switch (v.getId()){

            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;

            case R.id.ll_one: //代理等级
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The picker is configured only through `AllSanpDate` statics; the Intent
                    // below carries no extras. The current `agent_grade` is stored as the sort
                    // value alongside the display name and parameter id.
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType="3";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName="代理等级";//代理等级
                    AllSanpDate.PaymentVoucherPopuInforparameterid="692";//代理等级
                    AllSanpDate.PaymentVoucherPopuInforparametersort_value=AllSanpDate.BusinessCompanyitem.agent_grade;//代理等级value
                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    // Request code 100 is matched in `onActivityResult` to send the "agent_grade"
                    // key and relabel `tv1`.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_tow://对应价格
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType="3";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName="对应价格";//对应价格
                    AllSanpDate.PaymentVoucherPopuInforparameterid="162";//对应价格
                    // Same picker setup as the agent grade row, but it holds the current
                    // `price_type`. Request code 200 later sends "price_type" and relabels `tv2`.
                    AllSanpDate.PaymentVoucherPopuInforparametersort_value=AllSanpDate.BusinessCompanyitem.price_type;//对应价格value
                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.ll_three://信用额度
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Fills the five titles shown by `BusinessCompanySetNewMoney` for a credit
                    // adjustment. Type "8" is also kept in `BusinessCompanySetNewMoneytype`, which
                    // `CompanyBalanceChange` sends as `pay_type`.
                    AllSanpDate.BusinessCompanySetNewMoneyName="信用额度";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle1="当前可用信用额度";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle2="总信用额度";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle3="已用信用额度";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle4="额度调整";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle5="请输入调整额度";
                    AllSanpDate.BusinessCompanySetNewMoneytype="8";//8：信用额度 6:余额充值
                    Intent intent = new Intent(act, BusinessCompanySetNewMoney.class);
                    // Request code 300 makes `onActivityResult` send the returned amount under
                    // "credit_limit".
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.ll_four://结算周期
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType="3";
                    AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName="结算周期";//结算周期
                    // Unlike the first two rows, this one leaves the sort value untouched. Because
                    // it is static, it still holds whatever an earlier picker set.
                    AllSanpDate.PaymentVoucherPopuInforparameterid="693";//结算周期
                    Intent intent = new Intent(act, PaymentVoucherPopuInforPayStype.class);
                    startActivityForResult(intent, 400);
                }
                break;
            case R.id.ll_five://账户余额
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    AllSanpDate.BusinessCompanySetNewMoneyName="账户余额";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle1="当前账户余额";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle2="总充值金额";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle3="已用金额";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle4="金额调整";
                    AllSanpDate.BusinessCompanySetNewMoneyTitle5="请输入调整金额";
                    // Same screen as the credit row but with balance titles and type "6". Request
                    // code 500 sends "account_balance" along with the returned "time" extra.
                    AllSanpDate.BusinessCompanySetNewMoneytype="6";//8：信用额度 6:余额充值
                    Intent intent = new Intent(act, BusinessCompanySetNewMoney.class);
                    startActivityForResult(intent, 500);
                }
                break;
        }
    }


    //商家主体验证
    private void CompanyMasterVerify(final String key, String value, final TextView tv,String pay_time){
        // Builds the request from the inherited `initParams`, the company id, an optional
        // `pay_time` and one key/value pair. `pay_time` must be non-null: callers pass "" to omit
        // it, and null would throw on `equals`.
        Map<String, String> pas=initParams("CompanyMasterVerify");
        pas.put("buy_company_id", AllSanpDate.BusinessCompanySetCompanyid);

        if(!pay_time.equals("")){
            pas.put("pay_time", pay_time);
        }

        pas.put(key, value);
        // A true `Retstatus` result is handled by the inherited `Retstatustrue`. Otherwise
        // `retvalue.status` picks the branch: 1 carries data, 0 only a message, and any other
        // value shows the message and then calls `ForcedExit`.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//status为1时有数据data
                            List<HashMap> hashMaps=new ArrayList<HashMap>();
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns the data array into maps. Only element 0 is read, so
                            // the array must hold at least one entry.
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);

                            // All four figures are overwritten whatever key was sent, so the
                            // shared item mirrors the server even for non-money changes.
                            AllSanpDate.BusinessCompanyitem.credit_limit_use=hashMaps.get(0).get("credit_limit_use").toString();
                            AllSanpDate.BusinessCompanyitem.credit_limit=hashMaps.get(0).get("credit_limit").toString();
                            AllSanpDate.BusinessCompanyitem.credit_limit_surplus=hashMaps.get(0).get("credit_limit_surplus").toString();
                            AllSanpDate.BusinessCompanyitem.account_balance=hashMaps.get(0).get("account_balance").toString();
                            str="str";//修改了信用余额//关闭页面的时候 页面重新刷新

                            // A credit change refreshes both the remaining credit (`tvmoney`) and
                            // the passed label, which is `tv3` from `onActivityResult`.
                            if (key.equals("credit_limit")){//信用变化后刷新数据
                                tvmoney.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit_surplus));
                                tv.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit));
                            }
                            if (key.equals("agent_grade")){
                                // The response carries no grade, so the chosen value is stored
                                // locally. The label reads `PaymentVoucherPopuInforPayStypeName`,
                                // which must still hold the picked option's name when the response
                                // arrives.
                                AllSanpDate.BusinessCompanyitem.agent_grade=value;
                                tv.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeName);
                            }
                            if (key.equals("price_type")){
                                AllSanpDate.BusinessCompanyitem.price_type=value;
                                tv.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeName);
                            }
                            // Updates both balance labels: the passed `tv5` and the header
                            // `tvmoney2`.
                            if (key.equals("account_balance")){//账户余额变化后刷新数据
                                tv.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));
                                tvmoney2.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));
                            }
                        }else if(retvalue.getInt("status")==0){//status为0时只返回msg
                            // org.json's `getString` throws `JSONException` if "msg" is absent.
                            // The catch below only prints it, so no toast appears.
                            if ((retvalue.getString("msg")!=null)&& !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else{
                            if ((retvalue.getString("msg")!=null)&& !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure only logs; views and `AllSanpDate` stay as they were, and
                    // `str` keeps its previous value.
                    e.printStackTrace();
                }
            }

        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // `resultCode` is not checked; any returned Intent with a non-empty "data" extra triggers
        // an update. A returned Intent without that extra makes `getStringExtra` return null and
        // `equals` throw.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {//代理等级

            if (data != null) {
                if (!data.getStringExtra("data").equals("")){//选择完毕
                    // For the pickers, the "data" extra only signals that a choice was made. The
                    // value actually sent is read from the static
                    // `PaymentVoucherPopuInforPayStype`.
                    CompanyMasterVerify("agent_grade", AllSanpDate.PaymentVoucherPopuInforPayStype,tv1,"");
                }
            }
        }else if (requestCode == 200) {//对应价格

            if (data != null) {
                if (!data.getStringExtra("data").equals("")){//选择完毕
                    CompanyMasterVerify("price_type", AllSanpDate.PaymentVoucherPopuInforPayStype,tv2,"");
                }
            }
        }else if (requestCode == 300) {//信用额度
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){//选择完毕
                    // The amount screen returns the adjustment itself in "data", e.g. "500" is
                    // sent as `credit_limit=500`.
                    CompanyMasterVerify("credit_limit", data.getStringExtra("data").toString(),tv3,"");
                }
            }
        }else if (requestCode == 400) {//结算周期
            if (data != null) {
                if (!data.getStringExtra("data").equals("")){//选择完毕

                }
            }
        }else if (requestCode == 500) {//账户余额
            if (data != null) {
               if (!data.getStringExtra("data").equals("")){//选择完毕
                   // The balance screen must also return a "time" extra, forwarded as `pay_time`.
                   // A missing one yields null and `toString()` throws.
                   CompanyMasterVerify("account_balance", data.getStringExtra("data").toString(),tv5,data.getStringExtra("time").toString());
               }
            }
        }
    }




    //商家主体资金变动
    private void CompanyBalanceChange( final String key, String value, final TextView tv,String pay_time){
        // Same response handling as `CompanyMasterVerify`, but it posts to "CompanyBalanceChange"
        // with `company_id_slave`, `pay_type` and `pay_money`. Here `key` only chooses which
        // labels to refresh; there are no grade or price branches.
        Map<String, String> pas=initParams("CompanyBalanceChange");
        if (!pay_time.equals("")){
            pas.put("pay_time", pay_time);
        }
        pas.put("company_id_slave", AllSanpDate.BusinessCompanySetCompanyid);
        // Sends whichever type the credit or balance row stored last, "8" or "6", independent of
        // `key`.
        pas.put("pay_type", AllSanpDate.BusinessCompanySetNewMoneytype);//8：信用额度 6:余额充值
        pas.put("pay_money", value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){//status为1时有数据data
                            List<HashMap> hashMaps=new ArrayList<HashMap>();
                            JSONArray data = retvalue.getJSONArray("data");
                            // As above, only element 0 of the parsed array is used.
                            hashMaps = JSON.parseArray(data.toString(),HashMap.class);

                            AllSanpDate.BusinessCompanyitem.credit_limit_use=hashMaps.get(0).get("credit_limit_use").toString();
                            AllSanpDate.BusinessCompanyitem.credit_limit=hashMaps.get(0).get("credit_limit").toString();
                            AllSanpDate.BusinessCompanyitem.credit_limit_surplus=hashMaps.get(0).get("credit_limit_surplus").toString();
                            AllSanpDate.BusinessCompanyitem.account_balance=hashMaps.get(0).get("account_balance").toString();
                            // Marks a change so `back()` reports it to the caller.
                            str="str";//修改了信用余额//关闭页面的时候 页面重新刷新

                            if (key.equals("credit_limit")){//信用变化后刷新数据
                                tvmoney.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit_surplus));
                                tv.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit));
                            }
                            if (key.equals("account_balance")){//账户余额变化后刷新数据
                                tv.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));
                                tvmoney2.setText(PublicMethod.getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));
                            }
                        }else if(retvalue.getInt("status")==0){//status为0时只返回msg
                            if ((retvalue.getString("msg")!=null)&& !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else{
                            if ((retvalue.getString("msg")!=null)&& !retvalue.getString("msg").equals("")) {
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
