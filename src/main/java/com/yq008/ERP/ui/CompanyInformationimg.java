/*
 * Shows a company QR card built from values that CompanyInformation leaves in AllSanpDate statics
 * before starting it: the title, company name, caption, an 800 by 800 code made from the company
 * code, and the logo URL loaded by Glide. The activity only reads these statics and never sets
 * them, so they must be filled before it starts. The back button and the back key both just finish
 * it.
 */
package com.yq008.ERP.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EncodingUtils;
import com.yq008.ERP.view.CircleImageView;

/**
 * 公司名片二维码图片
 *
 */
public class CompanyInformationimg extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private CircleImageView img;
    private TextView tv1, tv2;
    private TextView tvtop;
    private ImageView imgcode;
    private PopupWindow pop;
    Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companyinformationimg);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        // The back listener is bound here, apart from intview, so the back button works even if
        // intview fails on a missing value.
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
        ChatInterfaceData.AddActivity(this);
    }

    private void back() {
        finish();
    }

    private void intview() {
        img = (CircleImageView) findViewById(R.id.img);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tvtop = (TextView) findViewById(R.id.tvtop);
        tvtop.setText(AllSanpDate.CompanyInformationimgActivityName);
        tv1.setText(AllSanpDate.CompanyInformationimgCompanyName);
        tv2.setText(AllSanpDate.CompanyInformationimgStr);
        imgcode = (ImageView) findViewById(R.id.imgcode);
        // Unlike the 500 by 500 code on the info screen, no overlay bitmap is passed here.
        qrCodeBitmap = EncodingUtils.createQRCode(AllSanpDate.CompanyInformationimgCompanyCode, 800, 800,
                null);
        imgcode.setImageBitmap(qrCodeBitmap);
        // Placeholder and error both use company_logo, so it shows while loading and when the load
        // fails; the logo is sized to 150 by 150.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.company_logo)
                .override(150, 150)
                .error(act.getResources().getDrawable(R.drawable.company_logo));
        // The second apply turns off both the memory cache and the disk cache, so each visit
        // fetches the logo again and a changed image at the same URL appears at once.
        Glide.with(act)
                .load(AllSanpDate.CompanyInformationimgCompanylogourl)
                .apply(options)
                .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // The back key finishes the activity like the back button does; any other key returns
        // false without reaching super.
        boolean bDone = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            bDone = true;
        }
        return bDone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }

}
