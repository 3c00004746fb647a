/*
 * Shows one image full screen. The title comes from AllSanpDate.LookImgActivityName, with a
 * default when that is null or empty. Glide loads AllSanpDate.PaymentVoucherImgurl into the view,
 * and any click or the back key finishes the screen.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;

/**
 * Full-size view of one picture (AllSanpDate.PaymentVoucherImgurl, a web or file:// address);
 * tapping the picture or back closes it.
 */
public class LookImg extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookimg);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        TextView tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.LookImgActivityName == null || AllSanpDate.LookImgActivityName.equals("")
                ? "查看大图" : AllSanpDate.LookImgActivityName);
        ImageView img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        Glide.with(this).load(AllSanpDate.PaymentVoucherImgurl)
                .apply(new RequestOptions().fitCenter().error(R.drawable.scimg1)).into(img);
    }

    @Override
    public void onClick(View v) {
        // The back bar and the image share this listener, so a click on either closes the screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Other keys are reported as unhandled without going to the superclass.
        return false;
    }
}
