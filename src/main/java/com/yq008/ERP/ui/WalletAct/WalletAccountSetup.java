/*
 * Screen for viewing, adding, editing or deleting one company wallet account. On create it copies
 * the method, URL and field values from AllSanpDate, then posts a list request. The reply fills
 * the fields from the first returned record and builds the account type grid and the input views.
 * Text watchers and activity results keep account, password and password_pay current. Save sends
 * them through RechargeAccountAddEditDel("2"), and the delete dialog calls it with "1". Every exit
 * goes through back(), which finishes with result code 20 and a "data" extra.
 */
package com.yq008.ERP.ui.WalletAct;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//公司钱包设置账号
public class WalletAccountSetup extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Holds the two account type options shown in the grid; intview rebuilds it from scratch each
     * time it runs.
     */
    List<CategoriesData> listone2 = new ArrayList<>();
    CategoriesData bigItem = new CategoriesData();
    /**
     * Last known soft keyboard state, where true means hidden, so addSoftInputListener changes
     * ll_bottom only when the state flips.
     */
    Boolean isHide = true;
    private LinearLayout back ,bottom,ll_add,ll_bottom,lltv1;
    private RecyclerView recyclerView;
    private TextView tvname,tv1;
    /**
     * Rows parsed from the list reply; only the first row is ever read.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
     //公司账号类型:公司账号(1),个人账号(2)
    private String account_type = "",account = "",password = "",password_pay = "";
    private ClearWriteEditText et1,et2;
    private String func_method = "",func_method_url = "",func_value_field = "",account_id = "";//account_id:id传递后就是修改,不传则是新增
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walletaccountsetup);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.WalletAccountSetupActivityName);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        // These statics must already be set when this screen starts, because RechargeAccountList
        // reads them right away.
        func_method = AllSanpDate.func_method;
        func_method_url = AllSanpDate.func_method_url;
        func_value_field = AllSanpDate.func_value_field;

        // Most views are bound only in intview, after the list reply arrives, so save, delete and
        // the pay password row do nothing until then.
        RechargeAccountList();
    }

    /****
     *账号列表
     */
    private void RechargeAccountList() {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        // Builds the base request for func_method and adds func_value_field as the extra
        // parameter.
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the base class handles the reply. Otherwise
                    // retvalue.status picks the branch: 1 loads data, 0 means no account, and any
                    // other value shows msg and forces an exit.
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //成功
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element into a HashMap; intview then reads the
                            // keys account_type, account, password_md5, password_pay and id from
                            // the first one.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            intview();

                        } else if (retvalue.getInt("status") == 0) {
                            // An empty list leaves every field "", so the screen opens in add mode
                            // with blank inputs and no delete button.
                            hashMaps = new ArrayList<>();
                            intview();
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

    //返回
    private void back(String str) {
        // Hides the keyboard for both inputs before finishing so it does not stay open over the
        // calling screen.
        SystemUtil sutil = SystemUtil.getInstance();
        sutil.hideSoftInput(act, et1);
        sutil.hideSoftInput(act, et2);
        Intent data=new Intent();
        //把返回数据存入Intent
        data.putExtra("data",str);
        //设置返回数据
        setResult(20, data);
        finish();
    }


    private void intview() {
        // The delete button is shown and made clickable only when an account exists. Until et2 is
        // edited, password keeps the stored password_md5 value, and save sends that value
        // unchanged.
        if(hashMaps.size()>0){
            ll_add.setVisibility(View.VISIBLE);
            ll_add.setOnClickListener(this);
            account_type = hashMaps.get(0).get("account_type").toString();
            account = hashMaps.get(0).get("account").toString();
            password = hashMaps.get(0).get("password_md5").toString();
            password_pay = hashMaps.get(0).get("password_pay").toString();
            account_id = hashMaps.get(0).get("id").toString();
        }
        recyclerView= (RecyclerView) findView(R.id.recyclerView);
        listone2 =new ArrayList<>();
        bigItem= new CategoriesData();
        bigItem.sort_name = "公司账户";
        bigItem.viewType=3;
        bigItem.title="1";
        // title holds the type code, "1" or "2". The item whose code matches account_type starts
        // selected, and an empty account_type leaves both unselected.
        if(account_type.equals(bigItem.title)){
            bigItem.isClick = true;
        }else{
            bigItem.isClick = false;
        }
        listone2.add(bigItem);

        bigItem= new CategoriesData();
        bigItem.sort_name = "个人账户";
        bigItem.viewType=3;
        bigItem.title="2";
        if(account_type.equals(bigItem.title)){
            bigItem.isClick = true;
        }else{
            bigItem.isClick = false;
        }
        listone2.add(bigItem);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(act, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapterone2=new szsy_fragment1_Adapter(act);
        adapterone2.setData(listone2);
        recyclerView.setAdapter(adapterone2);
        //点击事件
        adapterone2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int view) {
                // Marks the tapped position in the adapter and copies its code; tapping the second
                // item sets account_type to "2".
                adapterone2.setSelectedPosition(view);
                account_type = listone2.get(view).title;
            }
        });

        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        lltv1 = (LinearLayout) findViewById(R.id.lltv1);
        lltv1.setOnClickListener(this);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        tv1 = (TextView) findViewById(R.id.tv1);

        OnEditorActionListener(et1);
        OnEditorActionListener(et2);

        //监听键盘的显示与隐藏
        addSoftInputListener();

        // Empty values show a hint. Stored passwords appear as six asterisks, never as their real
        // value.
        if(account.equals("")){
            et1.setHint("请输入");
        }else{
            et1.setText(account);
        }if(password.equals("")){
            et2.setHint("请输入");
        }else{
            et2.setText("******");
        }if(password_pay.equals("")){
            tv1.setText("请输入");
            tv1.setTextColor(getResources().getColor(R.color.tvGray));
        }else{
            tv1.setText("******");
            tv1.setTextColor(getResources().getColor(R.color.tvBlack));
        }

        // The watchers are attached only after the prefill above, so writing "******" into et2
        // does not overwrite password.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces account with the whole current text, which save then sends.
                account = s.toString();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
            }
        });
    }

    /**
     * The keyboard counts as open when the visible frame is no taller than two thirds of the decor
     * view. Because the code divides before multiplying, a 1800 px decor gives a 1200 px
     * threshold, and a 1000 px visible frame counts as open, which hides ll_bottom.
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //如果屏幕高度和Window可见区域高度差大于整个屏幕高度的1/3，则表示软键盘显示中，否则软键盘为隐藏状态。
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();

                if (displayHight > (hight / 3 * 2)) {
                    // Visibility changes only on a transition, so repeated layout passes in the
                    // same state do nothing.
                    if (!isHide) {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    if (isHide) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }

    //监听返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes through back(""). Other keys return false without being
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.bottom:
                //防止重复点击事件
                if (ButtonUtils.isFastDoubleClick(v.getId())) {

                } else {
                    //新增或修改账号
                    RechargeAccountAddEditDel("2");
                }
                break;
            //返回
            case R.id.back:
                //防止重复点击事件
                if (ButtonUtils.isFastDoubleClick(v.getId())) {

                } else {
                    back("");
                }
                break;
            //删除
            case R.id.ll_add:
                //防止重复点击事件
                if (ButtonUtils.isFastDoubleClick(v.getId())) {

                } else {
                    ShowOkAndCanceldialog();
                }
                break;
            case R.id.lltv1:
                //防止重复点击事件
                if (ButtonUtils.isFastDoubleClick(v.getId())) {

                } else {
                    // With no account yet, WalletPassword opens directly with request 300. For an
                    // existing account, PayPassword opens first with request 200 to check the old
                    // pay password, and onActivityResult then chains to WalletPassword.
                    if(account_id.equals("")){
                        Intent intent1 = new Intent(act, WalletPassword.class);
                        startActivityForResult(intent1, 300);
                    }else{
                        Intent intent = new Intent(act, PayPassword.class);
                        intent.putExtra("type","请输入之前设置的支付密码");
                        startActivityForResult(intent, 200);
                    }

                }
                break;
        }
    }

    /***
     * 账号新增,修改,删除
     */
    private void RechargeAccountAddEditDel(final String str) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        // Add, edit and delete share one method name. "2" sends the four account fields, and "1"
        // sends only is_del plus the id.
        Map<String, String> pas = initParams("RechargeAccountAddEditDel");
        if(!account_id.equals("")) pas.put("id", account_id);
        if(str.equals("2")){
            pas.put("account_type", account_type);
            pas.put("account", account);
            pas.put("password", password);
            pas.put("password_pay", password_pay);
        }
        if(str.equals("1")){
            pas.put("is_del", "1");
        }

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //成功
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // On success the screen closes with "str" after a delete or a new add,
                            // and with "" after editing an existing account.
                            if(str.equals("1")){
                                back("str");
                            }else{
                                if(account_id.equals("")){
                                    back("str");
                                }else{
                                    back("");
                                }
                            }


                        } else if (retvalue.getInt("status") == 0) {
                            // On status 0 only msg is shown, and the screen stays open so the
                            // inputs can be corrected and saved again.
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

    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除账户");
        builder.setTitle(getResources().getString(R.string.title_alert));

        // The button set as positive is labelled cancel and only dismisses. The negative one,
        // labelled confirm, runs the delete.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RechargeAccountAddEditDel("1");
            }
        });

        builder.create().show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 returns from PayPassword; non-empty data means the old password was
        // accepted, so WalletPassword opens next with 300.
        if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                Intent intent1 = new Intent(act, WalletPassword.class);
                startActivityForResult(intent1, 300);
            }
        } else if (requestCode == 300) {//修改密码
            // A non-empty result from WalletPassword becomes password_pay and is shown masked. It
            // reaches the server only when save is pressed.
            if (data != null && !data.getStringExtra("data").equals("")) {
                password_pay = data.getStringExtra("data").toString();
                tv1.setText("******");
                tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            }
        }
    }

}
