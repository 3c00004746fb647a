/*
 * Activity where the user links another company by its company code, then returns to the caller
 * with result code 20. The code comes from one of two places: a lookup by the phone number typed
 * in et1, whose results are picked from a bottom popup list, or a camera scan started after a
 * camera permission check. Text watchers keep userPhone and conpanyName in step with the two
 * fields. Selections and scan results set companyCode and its display in tv1. Pressing sure posts
 * companyCode. A layout listener hides the sure button while the soft keyboard appears to be open.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomNoRefreshListview;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//客户新增
public class OrderCustomerAdd extends AbActivity1SetConfigUrl implements View.OnClickListener,PermissionInterface
{
    private LinearLayout back;
    private LinearLayout ll_hw;
    private TextView sure,but_tv1,tv1;
    private ClearWriteEditText et1,et2;
    /**
     * conpanyName and userPhone follow the edit fields; companyCode changes only through a popup
     * pick or a scan result, and it is the value CompanyMasterAdd submits.
     */
    private String conpanyName="",companyCode="",userPhone="";
    /**
     * isHide is true while the keyboard is judged closed, so the layout listener changes the sure
     * button only when that state flips.
     */
    Boolean isHide = true;
    /**
     * Rows parsed from the lookup response; cleared before each new lookup so the popup lists only
     * the latest results.
     */
    List<HashMap> Datas=new ArrayList<>();
    BottomNoRefreshListview popu = null;
    private PermissionHelper mPermissionHelper;
    /**
     * Checked by lacksPermissions before scanning; getPermissions returns its own equal array to
     * the helper.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordercustomeradd);
        ActivityScreenAdaptation();//适配像素
        intview();
    }
    /**
     * Closes the keyboard for whichever field has focus, so it does not cover the popup or the
     * scanner, or linger after a selection.
     */
    private void HideEit(){
        if (et1.hasFocus()){
            SystemUtil.getInstance().hideSoftInput(act,et1);
        }
        if (et2.hasFocus()){
            SystemUtil.getInstance().hideSoftInput(act,et2);
        }
    }
    /**
     * Puts str in the "data" extra and finishes with result code 20; leaving without submitting
     * passes "", and a successful submit passes "str", so the caller can tell the two apart.
     */
    private void back(String str){
        Intent intent = new Intent();
        intent.putExtra("data",str);
        setResult(20,intent);
        finish();
    }
    //数据填充UI
    private void intview()
    {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_hw = (LinearLayout) findViewById(R.id.ll_hw);
        ll_hw.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        but_tv1 = (TextView) findViewById(R.id.but_tv1);
        but_tv1.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);

        et1= (ClearWriteEditText) findViewById(R.id.et1);
        et2= (ClearWriteEditText) findViewById(R.id.et2);

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // userPhone always holds et1's current text, so a lookup reads the field without
                // touching the view.
                userPhone=s.toString();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                conpanyName=s.toString();
            }
        });

        //监听软键盘是否弹起
        addSoftInputListener();
        // Returning false lets the editor keep its default handling after the keyboard is hidden.
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_GO){  //软键盘的前往按钮收起键盘
                    SystemUtil.getInstance().hideSoftInput(act,et1);
                }
                return false;
            }
        });
        et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_GO){  //软键盘的前往按钮收起键盘
                    SystemUtil.getInstance().hideSoftInput(act,et2);
                }
                return false;
            }
        });

    }
    //根据手机号查公司名接口
    private void PhoneCompany(String userPhone)
    {
        // initParams builds the base request for the named action, and the phone number is added
        // to it.
        Map<String, String> pas = initParams("PhoneCompany");
        pas.put("phone",userPhone);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
        {
            @Override
            public void onSucceed(int what, JSONObject jObj)
            {
                try
                {
                    // A true Retstatus is handled by Retstatustrue; otherwise retvalue.status
                    // decides: 1 is success, 0 shows the failure message, and any other value
                    // shows a non-empty message and then calls ForcedExit.
                    if (Retstatus(jObj))//查看Token
                    {
                        Retstatustrue(jObj);
                    }else {//与返回码status对比匹配
                        JSONObject retvalue= jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){
                            JSONArray data=retvalue.getJSONArray("data");
                            List<HashMap> hashMaps=JSON.parseArray(data.toString(),HashMap.class);
                            // Datas was cleared in onClick before this request, so after addAll it
                            // holds only this response's rows.
                            Datas.addAll(hashMaps);
                            HideEit();
                            // A new popup is built on every successful lookup and reads positions
                            // from the shared Datas list.
                            popu = new BottomNoRefreshListview(act,Datas);
                            popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            popu.setOnPopupWindowClickListener(new BottomNoRefreshListview.OnPopupWindowClickListener() {
                                @Override
                                public void onPopupWindowItemClick(int position) {
                                    // Example: a row with company_name "A" and company_code "123"
                                    // sets et2 and conpanyName to "A", sets companyCode to "123",
                                    // and puts getStarString("123", 0, 3) into tv1 in black. A row
                                    // without a code clears companyCode and shows the gray prompt.
                                    if (Datas.get(position).get("company_name")!=null){
                                        conpanyName=Datas.get(position).get("company_name").toString();
                                        et2.setText(conpanyName);
                                    }else {
                                        companyCode="";
                                        et2.setText(conpanyName);
                                    }
                                    if (Datas.get(position).get("company_code")!=null){
                                        companyCode=Datas.get(position).get("company_code").toString();
                                        tv1.setText(PublicMethod.getStarString(companyCode,0,companyCode.length()));
                                        tv1.setTextColor(getResources().getColor(R.color.tvBlack));
                                    }else {
                                        companyCode="";
                                        tv1.setText("请输入或者扫描公司码");
                                        tv1.setTextColor(getResources().getColor(R.color.tvGray));
                                    }
                                    HideEit();
                                }
                            });
                        }else if (retvalue.getInt("status")==0){//操作失败
                            BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        }else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 监听软键盘的弹起
     */
    private void addSoftInputListener() {
        // Compares the visible display frame with the decor view's height on every global layout
        // pass.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取当前窗口的大小
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;// 获取可见区域的高度
                int hight = decorView.getHeight();// 获取整个视图的高度
                // Integer division comes first: a decor height of 1800 gives a threshold of 1200.
                // A visible height of 1700 counts as keyboard closed and shows sure; 1000 counts
                // as open and hides sure.
                if (displayHight > hight / 3 * 2) {
                    if (!isHide){
                        sure.setVisibility(View.VISIBLE);
                    }
                    isHide=true;
                } else {
                    if (isHide){
                        sure.setVisibility(View.GONE);
                    }
                    isHide=false;
                }
            }
        });
    }
    // 捕捉返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back always leaves through back("") and returns true, so the default back handling is
        // skipped; other keys return false.
        boolean flag=false;
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back("");
            //退出
            flag=true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // isFastDoubleClick, keyed by view id, ignores repeated taps in quick succession
                // on each button.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    back("");
                }
                break;
            case R.id.sure:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // The submit goes ahead only when tv1 has non-empty text.
                    if (tv1.getText().toString().equals("")){
                        BToast.showText(act,"请输入或者扫描公司码", AllSanpDate.BToastTime,"no");
                    }else {
                        CompanyMasterAdd();
                    }

                }
                break;
            case R.id.but_tv1:
                //根据手机号码查询公司名称
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    HideEit();
                    if (Datas.size()>0){
                        Datas.clear();
                    }
                    // Looks up companies for the phone number currently in et1.
                    PhoneCompany(userPhone);
                }
                break;
            case R.id.ll_hw:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Without camera permission the helper asks for it, and
                    // requestPermissionsSuccess then runs the same scan steps; with permission the
                    // scan starts at once.
                    if(lacksPermissions(act, mPermissions)){
                        newPermission();
                    }else {
                        // The AllSanpDate fields are set before requestCemera starts the scan with
                        // request code bottomscan2; its result arrives in onActivityResult.
                        AllSanpDate.CaptureActivityStr="请输入公司码";
                        HideEit();
                        AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
                        requestCemera(bottomscan2,"tow");
                    }
                }
                break;
            default:
                break;

        }
    }
    //提交公司码
    private void CompanyMasterAdd()
    {
        // Sends the chosen code as other_company_code, with the same status handling as the
        // lookup.
        Map<String, String> pas = initParams("CompanyMasterAdd");
        pas.put("other_company_code",companyCode);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
        {
            @Override
            public void onSucceed(int what, JSONObject jObj)
            {
                try
                {
                    if (Retstatus(jObj))//查看Token
                    {
                        Retstatustrue(jObj);
                    }else {//与返回码status对比匹配
                        JSONObject retvalue= jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){
                            // On success the activity finishes with "str" as its result, and then
                            // the server message is shown as a success toast.
                            back("str");
                            BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                        }else if (retvalue.getInt("status")==0){//操作失败
                            BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        }else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only scan results that carry data are handled; the returned "result" string replaces
        // companyCode.
        if(requestCode == bottomscan2 &&data != null){
            String content = data.getStringExtra("result");
            companyCode=content;
            // A non-empty code is shown through getStarString in black; an empty one restores the
            // gray prompt.
            if (!companyCode.equals("")){
                tv1.setText(getStarString(companyCode,0,companyCode.length()));
                tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            }else {
                tv1.setText("请输入或者扫描公司码");
                tv1.setTextColor(getResources().getColor(R.color.tvGray));
            }
            // Closes the keyboard when returning from the scanner.
            HideEit();
        }
    }


    Handler handler1 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    private void newPermission(){
        // A new helper is made on each request; it reports back through this activity's
        // PermissionInterface callbacks.
        mPermissionHelper = new PermissionHelper(act,this);
        mPermissionHelper.requestPermissions();
    }
    @Override
    public int getPermissionsRequestCode() {
        // The helper uses this code to recognize its own result in onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[] {Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {//同意权限做的处理
        AllSanpDate.CaptureActivityStr="请输入公司码";
        HideEit();
        AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
        requestCemera(bottomscan2,"tow");
    }

    @Override
    public void requestPermissionsFail() {//拒绝权限做的处理

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the result first; the superclass handles it only when no helper exists
        // yet or the helper does not claim the result.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
