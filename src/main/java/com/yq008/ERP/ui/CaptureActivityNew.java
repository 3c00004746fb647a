/*
 * Reads a barcode from a ZBarView camera preview, or decodes one from an image picked in the
 * gallery, and returns the text to the caller with "result", "type" and "isphono" extras. The
 * preview starts in onStart, stops in onStop, and the view is destroyed in onDestroy. The bottom
 * bar toggles the flashlight, opens a manual-entry screen chosen by
 * AllSanpDate.ModifyInformationUsageActivity, or closes the screen. Text typed on that screen
 * comes back through onActivityResult with result code 20 and is forwarded as type "text".
 * decodeHint links "no image picked" to the decode callback so that case shows no failure toast.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment1TextEdit;
import com.yq008.ERP.util.ButtonUtils;

public class CaptureActivityNew extends AbActivity1 implements QRCodeView.Delegate,View.OnClickListener {
    private static final String TAG = CaptureActivityNew.class.getSimpleName();
    private static final int REQUEST_CODE = 100;
    private ZBarView mZBarView;
    private static final int PARSE_BARCODE_SUC = 200;
    private static final int PARSE_BARCODE_FAIL = 300;
    private ImageView capture_flashlight,capture_flashligh2;
    private LinearLayout ll_bottom,ll_bottom2,ll_bottom3;
    private TextView tv_flashlight,back,phono;
    /**
     * Holds the torch state here, because the toggle decides whether to open or close the
     * flashlight from this flag; it starts false.
     */
    private boolean isFlashlightOpen = false;
    /**
     * A non-empty value means the next null result comes from the empty-path decode done when no
     * image was picked; it is cleared once used.
     */
    private String decodeHint="";
    private String photo_path;
    private static final int REQUEST_CODE_Phono = 234;//调用系统相册
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY =666;//调用 qrcode 相册

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capturenew);
        ScreenAdapterTools.getInstance().reset(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());

        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);
        // Passing false makes recognition use the whole preview frame, not only the area inside
        // the scan box.
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        mZBarView.setType(BarcodeType.ALL, null); // 全类型识别

        capture_flashlight= (ImageView) findViewById(R.id.capture_flashlight);
        capture_flashligh2= (ImageView) findViewById(R.id.capture_flashlight2);
        ll_bottom= (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom2= (LinearLayout) findViewById(R.id.ll_bottom2);
        tv_flashlight= (TextView) findViewById(R.id.tv_flashlight);
        back= (TextView) findViewById(R.id.back);
        ll_bottom3= (LinearLayout) findViewById(R.id.ll_bottom3);
        phono= (TextView) findViewById(R.id.phono);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivityNew.this.finish();
            }
        });
        phono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo();
            }
        });
        ll_bottom.setOnClickListener(this);
        ll_bottom2.setOnClickListener(this);
        ll_bottom3.setOnClickListener(this);

        // "tow" shows the manual-entry item and "one" hides it; any other value leaves it as the
        // layout defines.
        if (AllSanpDate.CaptureActivityMore.equals("tow")){
            //显示下方第二项
            ll_bottom2.setVisibility(View.VISIBLE);
        }
        if (AllSanpDate.CaptureActivityMore.equals("one")){
            //隐藏下方第二项
            ll_bottom2.setVisibility(View.GONE);
        }
    }
    private void photo() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick which gallery app to use; its result arrives under
        // REQUEST_CODE_Phono.
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        startActivityForResult(wrapperIntent, REQUEST_CODE_Phono);
    }
    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并且延迟0.1秒后开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms on every callback, including a failed decode.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();

        // A null result means decoding failed: scanning resumes, and the toast shows only if
        // decodeHint is empty. Otherwise the hint is cleared, so the next failure shows the toast
        // again.
        if(result==null){
            mZBarView.startSpot();
            if(decodeHint.equals("")){
                BToast.showText(CaptureActivityNew.this, "解析图片失败！", 1,false,"no");
            }else{
                decodeHint="";
            }
        }else{
            // Stops recognition before finishing, so this callback cannot fire a second time.
            mZBarView.stopSpot();
            String recode=result.toString();
            Intent data = new Intent();

                data.putExtra("result", recode);//将获取的数据放在这里
                data.putExtra("type", "img");
                data.putExtra("isphono","2");


            // Type "img" marks a camera or gallery decode and "text" marks manual entry; isphono
            // is "2" in both cases.
            setResult(RESULT_OK, data);//添加数据

                finish();

        }


    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The tip suffix is added once while the scene is dark and cut off when it is bright; the
        // contains checks keep it from being added twice. For example, tip "A" becomes "A" plus
        // the suffix, and substring(0, indexOf(suffix)) turns it back into "A".
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            CaptureActivityNew.this.finish();
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //二维码灯
            case R.id.ll_bottom:
                // Each item is filtered by its own id, so a fast second tap on the same item is
                // dropped.
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_bottom)) {
                    if (isFlashlightOpen) {
                        mZBarView.closeFlashlight();
                        isFlashlightOpen = false;
                        capture_flashlight.setBackgroundResource(R.drawable.scan_flashlight_normal);

                    } else {
                        mZBarView.openFlashlight();
                        isFlashlightOpen = true;
                        capture_flashlight.setBackgroundResource(R.drawable.scan_flashlight_pressed);
                    }
                }
                    break;
                //手动输入
            case R.id.ll_bottom2:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_bottom2)) {
                    // The target and prefill depend on this static string.
                    // ModifyInformationUsageActivity3 and 4 open with empty text; QuickAdd opens
                    // ModifyInformationUsage4 prefilled with CaptureActivityStrtext;
                    // szsy_fragment1TextEdit gets no extras. Any other value does nothing, and all
                    // of them use request code 1.
                    if (AllSanpDate.ModifyInformationUsageActivity.equals("ModifyInformationUsageActivity3")) {
                        Intent intent = new Intent(act, ModifyInformationUsage3.class);
                        intent.putExtra("text", "");
                        intent.putExtra("hint", AllSanpDate.CaptureActivityStr);

                        intent.putExtra("InputType", "TEXT");

                        startActivityForResult(intent, 1);

                    }
                    else if (AllSanpDate.ModifyInformationUsageActivity.equals("ModifyInformationUsageActivity4")) {
                        Intent intent = new Intent(act, ModifyInformationUsage4.class);
                        intent.putExtra("text", "");
                        intent.putExtra("hint", AllSanpDate.CaptureActivityStr);

                        intent.putExtra("InputType", "TEXT");

                        startActivityForResult(intent, 1);

                    }
                    else if (AllSanpDate.ModifyInformationUsageActivity.equals("QuickAdd")) {

                        Intent intent = new Intent(act, ModifyInformationUsage4.class);
                        intent.putExtra("text", AllSanpDate.CaptureActivityStrtext);
                        intent.putExtra("hint", AllSanpDate.CaptureActivityStr);

                        intent.putExtra("InputType", "TEXT");

                        startActivityForResult(intent, 1);

                    }
                    else if (AllSanpDate.ModifyInformationUsageActivity.equals("szsy_fragment1TextEdit")) {

                        Intent intent = new Intent(act, szsy_fragment1TextEdit.class);

                        startActivityForResult(intent, 1);

                    }



                }

                break;

            case R.id.ll_bottom3:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_bottom3)) {
                    finish();

                }
                break;

            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The scan box is shown again whenever any screen launched from here returns.
        mZBarView.showScanRect();

        if (requestCode == REQUEST_CODE_Phono) {
            if (intent != null) {
                String[] proj = {MediaStore.Images.Media.DATA};
                @SuppressWarnings("deprecation")
                Cursor mcursor =getContentResolver().query(intent.getData(), proj, null, null, null);
                // Reads the file path from the DATA column of the picked URI; if no row is found,
                // nothing is decoded and no callback follows. The cursor is closed in both cases.
                if(mcursor != null && mcursor.moveToFirst()){

                    int column_index = mcursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    photo_path = mcursor.getString(column_index);
                    mZBarView.decodeQRCode(photo_path);
                }
                if (mcursor != null) {
                    mcursor.close();
                }

            }else{//未选图片时，标记后解析空路径，不弹失败提示
                decodeHint="str";
                // decodeHint must be set before this call, because decoding the empty path ends in
                // the null-result callback that reads it.
                mZBarView.decodeQRCode("");
            }
        }
        //通过intent返回的
        if(resultCode == 20 && !intent.getStringExtra("data").equals("")) {
            Intent data = new Intent();

            data.putExtra("result", intent.getStringExtra("data"));//将获取的数据放在这里
            data.putExtra("type", "text");
            data.putExtra("isphono","2");

            setResult(RESULT_OK, data);//添加数据

            finish();
        }




    }

}
