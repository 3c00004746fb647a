/*
 * Text-entry screen that returns typed text to its caller. onCreate reads four extras: the mode,
 * the hint, a third string and an input type. intview sets the choose button's visibility and the
 * keyboard type from these, and a TextWatcher keeps StrEit equal to the field's text. Every exit
 * goes through back, which hides the keyboard and returns result code 20 with the text under
 * "data". The image button opens the camera scanner once the CAMERA permission is granted, through
 * PermissionHelper when it is missing.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.widget.ClearWriteEditText;

public class TransferEditText extends AbActivity1ShowSoftInputFromWindow implements  View.OnClickListener,PermissionInterface{

    private TextView tv,tv_sure1;
    private TextView  tv_sure,tv1;
    private ClearWriteEditText et;
    private ImageView ll_img;
    /**
     * StrEit mirrors the edit field through afterTextChanged and stays "" until the user types.
     */
    private String chooseMode,StrEit="";
    private String hint,str3;
    private String  inputType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferedittext);
        ActivityScreenAdaptation();
        // The starter must supply these extras: chooseMode and inputType are compared with equals
        // in intview.
        Bundle bundle=this.getIntent().getExtras();
        chooseMode=bundle.getString("tv1");
        hint=bundle.getString("tv2");
        str3=bundle.getString("tv3");
        inputType=bundle.getString("inputType");
        intview();
    }

    private ImageView choose;

    private String StrEit2="";
    private void  intview(){
        ll_img = (ImageView) findViewById(R.id.img);
        ll_img.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv =  (TextView) findViewById(R.id.tv);

        tv_sure1 = (TextView) findViewById(R.id.tv_sure1);
        tv_sure1.setOnClickListener(this);

        choose = (ImageView) findViewById(R.id.choose);
        choose.setOnClickListener(this);
        tv.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        et = (ClearWriteEditText) findViewById(R.id.et);


        // "One" hides the choose button and "Tow" shows it; any other mode leaves the layout's
        // default visibility.
        if(chooseMode.equals("One")){
            choose.setVisibility(View.GONE);
        }
        if(chooseMode.equals("Tow")){
             choose.setVisibility(View.VISIBLE);
        }
        // "text" and "phono" are the only values handled; any other value keeps the layout's own
        // input type.
        if(inputType.equals("text")){
          et.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if(inputType.equals("phono")){
            et.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        et.setHint(hint);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated after every edit, so a confirm tap returns the full current text.
                StrEit = s.toString();
            }
        });

        //强制打开输入法
        showSoftInputFromWindow(act,et);
    }
    /**
     * @Title: onKeyDown
     * @Description: 返回键事件处理方法，
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK

            back("");
            // The back key cancels and returns an empty string instead of the typed text.
            flag = true;
        }
        return flag;
    }

    /**
     * Hides the keyboard before finish so it does not stay on screen, then sets result 20 with the
     * given text under "data" and plays the bottom slide animation.
     */
    private void back(String str){
        SystemUtil.getInstance().hideSoftInput(act,et);
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == listviewscan && data != null) {
            String content = data.getStringExtra("result");
            Toast.makeText(act,"扫描结果："+content,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Used by lacksPermissions for the check; getPermissions returns the same single CAMERA
     * permission to PermissionHelper.
     */
    private String[] mPermissions = {
            Manifest.permission.CAMERA
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back("");
                break;
            case R.id.img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // When CAMERA is missing, the request goes through PermissionHelper, and
                    // requestPermissionsSuccess later starts the same scan; otherwise the scan
                    // starts at once.
                    if(lacksPermissions(act, mPermissions) ){
                        //请求权限方法
                        newPermission();
                    }else {
                        // The shared activity marker is set before the camera request in both
                        // paths, here and in requestPermissionsSuccess.
                        AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
                        requestCemera(listviewscan, "one");
                    }
                }
                break;
            case R.id.tv_sure:
                // Both confirm views return the current text; the tv view and the back key return
                // "".
                back(StrEit);
                break;
            case R.id.tv_sure1:
                back(StrEit);
                break;
            case R.id.choose:
              // Opens the picker popup without waiting for a result, so nothing it does reaches
              // this field.
              openonlyActivity(TransferEditTextPopu.class);
                break;
            default:
                break;
        }
    }
    private PermissionHelper mPermissionHelper;
    /**
     * A new helper is created for each request, and onRequestPermissionsResult hands the outcome
     * to it.
     */
    private void newPermission(){
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限

        return new String[]{
                Manifest.permission.CAMERA
        };

    }

    @Override
    public void requestPermissionsSuccess() {
        // Same steps as the granted branch in onClick, so the scan starts right after the user
        // grants CAMERA.
        AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
        requestCemera(listviewscan, "one");
    }
    @Override
    public void requestPermissionsFail() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set only in newPermission; a permission result that arrives before
        // that call goes to the superclass.
        if(mPermissionHelper==null||!mPermissionHelper.requestPermissionsResult(requestCode,permissions,grantResults)){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
