/*
 * Shows the company name and a QR code bitmap made by EncodingUtils.createQRCode from
 * EditCompanyInformationData.wx_vip_code_url; both the back view and the back key simply finish
 * the activity.
 */
package com.yq008.ERP.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EncodingUtils;

//二维码
public class About_Next extends AbActivity1SetConfigUrl  implements View.OnClickListener{
    private TextView tv1;
    LinearLayout back;
    private ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_next);
        ActivityScreenAdaptation();

        initView();
    }

    private void initView()
    {
        tv1=(TextView)findViewById(R.id.tv1);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        tv1.setText(Company.company_name);
        img=(ImageView)findViewById(R.id.img);
        // The URL is read from a static field, so it must be set before this screen opens; the
        // requested size is 1000 by 1000 and the decoded launcher icon is passed as the last
        // argument.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(
                EditCompanyInformationData.wx_vip_code_url,
                1000, 1000, BitmapFactory.decodeResource(
                        getResources(), R.drawable.ic_launcher));

        img.setImageBitmap(qrCodeBitmap);

    }

    @Override
    public String setTitle()
    {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // v.getId() is R.id.back here, so a quick second tap on the back view is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    backActivity();
                }

                break;


            default:
                break;
        }
    }

    private void backActivity()
    {
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes; other keys return false as not handled.
        boolean bool = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
        } else {
            bool = false;
        }
        return bool;
    }

}
