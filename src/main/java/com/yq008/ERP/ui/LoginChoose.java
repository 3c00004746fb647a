/*
 * Screen shown after login with three choices: join a company by scanning a company code, create a
 * company, or try the app. onCreate stores the screen width in AllSanpDate and fills the list. The
 * join choice checks camera permission, asks for it through PermissionHelper when it is missing,
 * and then starts the scan. The scan result comes back in onActivityResult and is sent by
 * JoinCompany, whose reply returns to Login whether it succeeds or fails. Back clears UserData
 * before returning to Login.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.SystemConfiguration;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.LoginChooseAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginChoose extends AbActivity1SetConfigUrl implements View.OnClickListener , PermissionInterface {


    private LinearLayout back;



    private ListView list;
    LoginChooseAdapter adapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginchoose);



        StatusBarUtil.setTransparentForImageViewInFragment(this,  null);

        ActivityScreenAdaptation();

        //通过DisplayMetrics来获取屏幕的宽度
        AllSanpDate.windowWhite=getWindowsWidth();

        // Both this value and the screen width above are static fields, so they outlive this
        // activity.
        AllSanpDate.LoginChooseStr="LoginChooseStr";

        intview();
    }



    // 获取屏幕宽度
    public  int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // widthPixels of the default display, e.g. 1080 on a screen 1080 pixels wide.
        return dm.widthPixels;
    }


    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        list = (ListView) findViewById(R.id.list);

        // The item order fixes the indexes checked in the click listener (0 join, 1 create, 2
        // try); adding or reordering entries means changing those checks too.
        ArrayList<String> noticeList = new ArrayList<>();
        noticeList.add("加入公司");
        noticeList.add("创建公司");
        noticeList.add("体验一下");



        adapter = new LoginChooseAdapter(act,noticeList, "LoginChoose");

        list.setAdapter(adapter);


        //接口回调
        adapter.setOnItemClickListener(new LoginChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {


                if (i==0){


                    // lacksPermissions checks mPermissions; when camera access is missing, the
                    // scan starts only from requestPermissionsSuccess.
                    if (lacksPermissions(act,mPermissions)){
                        newPermission();
                    }else {

                        // The same two values and the scan call are repeated in
                        // requestPermissionsSuccess, so both paths must stay in step.
                        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                        AllSanpDate.CaptureActivityStr = "请输入公司编码";

                        requestCemera(SystemConfiguration.bottomscan, "tow");



                    }



                }


                if (i==1){

                    // The company list id is reset to empty before the create flow starts.
                    AllSanpDate.setCompanyListId("");


                    AllSanpDate.CCreateBranchChoiceActivity = "LoginChoose";
                    AllSanpDate.CreateBranchActivity = "LoginChoose";


                    Intent intent=new Intent(act, CreateBranchChoice.class);
                    // Request code 200 is not handled in onActivityResult here, so results from
                    // CreateBranchChoice and ExperienceIt reach only the superclass.
                    startActivityForResult(intent,200);


                }



                if (i==2){


                    Intent intent=new Intent(act, ExperienceIt.class);
                    startActivityForResult(intent,200);


                }


            }
        });




    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;


        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                result = false;
        }

        return result;
    }


    private void back() {
        // UserData.Clear runs before Login opens and this screen finishes; the failure path of
        // JoinCompany also comes through here.
        UserData.Clear();
        openActivityandfinish(Login.class,"Login");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick( v.getId()))
                {
               back();
                }
                break;




        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scan request is handled, and only when an Intent came back; a scan that returns
        // no data does nothing.
        if(requestCode==bottomscan&&data!=null) {

            // The scanned code arrives in the "result" extra and is sent unchanged; a missing
            // extra gives null.
            String CompanyNumber =data.getStringExtra("result");


            JoinCompany(CompanyNumber);



        }
    }







    private void JoinCompany(String CompanyNumber) {
        Map<String, String> pas = initParams("JoinCompany");

        pas.put("company_code", CompanyNumber);
        pas.put("user_id", UserData.user_id);


        //发送请求
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");

                    // Status 1 opens Login and finishes this screen; any other status calls
                    // back(), which first clears UserData. In both cases the server message is
                    // shown after navigation has started.
                    if (retvalue.getInt("status") == 1) {

                        openActivityandfinish(Login.class, "Login");

                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");





                    }else {
                        back();

                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                    }




                } catch (JSONException e) {
                    e.printStackTrace();


                }


            }
        });

    }


    private PermissionHelper mPermissionHelper;
    /**
     * Used only for the lacksPermissions check; getPermissions returns its own array with the same
     * single permission, so the two must change together.
     */
    private String[] mPermissions = new String[]{
            "android.permission.CAMERA"
    };

    private void newPermission() {
        // A new helper is made for each request, and onRequestPermissionsResult uses the latest
        // one.
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{"android.permission.CAMERA"};
    }

    @Override
    public void requestPermissionsSuccess() {

        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
        AllSanpDate.CaptureActivityStr = "请输入公司编码";
        requestCemera(bottomscan, "tow");

    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a result that comes before that, or that
        // the helper does not claim, goes to the superclass.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
