/*
 * Shows a company name and logo read from static fields in AllSanpDate, and picks its bottom area
 * from AllSanpDate.MallActivityTab1Popu1type. onCreate inflates the layout and calls intview,
 * which binds the views, fills them and loads the logo through SetNetwork with Glide. Every exit
 * goes through back, which hands a result string to the caller under the extra "data" with result
 * code 20. ll_bottom gives "ok" and tv6 gives "cancel"; tv1, tv2 and the Back key give an empty
 * string.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.view.CircleImageView;

public class MallActivityTab1Popu1 extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private TextView tv1;
    private TextView tv2;
    private TextView tv;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private CircleImageView img1;
    private ImageView img2;

    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom2;


    /**
     * Glide options from the last SetNetwork call; every call builds them again.
     */
    RequestOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mallactivitytab1popu1);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        tv1= (TextView) findViewById(R.id.tv1);          tv1.setOnClickListener(this);
        tv2= (TextView) findViewById(R.id.tv2);          tv2.setOnClickListener(this);
        tv=  (TextView)  findViewById(R.id.tv);
        tv3= (TextView) findViewById(R.id.tv3);
        tv4= (TextView) findViewById(R.id.tv4);
        tv5= (TextView) findViewById(R.id.tv5);
        tv6= (TextView) findViewById(R.id.tv6);          tv6.setOnClickListener(this);
        tv7= (TextView) findViewById(R.id.tv7);
        tv8= (TextView) findViewById(R.id.tv8);
        tv9= (TextView) findViewById(R.id.tv9);
        img1= (CircleImageView) findViewById(R.id.img1);
        img2= (ImageView) findViewById(R.id.img2);

        ll_bottom2=(LinearLayout) findViewById(R.id.ll_bottom2);
        ll_bottom=(LinearLayout) findViewById(R.id.ll_bottom);

        tv.setText(AllSanpDate.MallActivityTab1Popu1company_name);
        // The logo is requested at 150 by 150, so SetNetwork takes its sized branch. The
        // company_logo drawable serves as both placeholder and error image.
        SetNetwork(R.drawable.company_logo,150,150,AllSanpDate.MallActivityTab1Popu1company_logo,img1);
        // Type "0" shows the first image, and only this branch gives ll_bottom a click listener,
        // so only here can the user answer "ok". Type "1" swaps the image only. Type "3" replaces
        // ll_bottom with ll_bottom2 and fills its texts. Any other value leaves img2 and both bars
        // as the layout defines them.
        if (AllSanpDate.MallActivityTab1Popu1type.equals("0")){
            img2.setImageDrawable(getResources().getDrawable(R.drawable.mallactivitytab1popu1img1));
            ll_bottom.setOnClickListener(this);
        }else if (AllSanpDate.MallActivityTab1Popu1type.equals("1")){
            img2.setImageDrawable(getResources().getDrawable(R.drawable.mallactivitytab1popu1img2));
        }
        else if (AllSanpDate.MallActivityTab1Popu1type.equals("3")){
            ll_bottom.setVisibility(View.GONE);
            ll_bottom2.setVisibility(View.VISIBLE);

            // The amounts in tv1, tv4 and tv5 pass through getMoneyType first; tv2 and tv3 are
            // shown as stored.
            tv3.setText(getMoneyType(AllSanpDate.MallActivityTab1Popu1company_tv1));
            tv4.setText(AllSanpDate.MallActivityTab1Popu1company_tv2);
            tv5.setText(AllSanpDate.MallActivityTab1Popu1company_tv3);
            tv7.setText(getMoneyType(AllSanpDate.MallActivityTab1Popu1company_tv4));
            tv8.setText(getMoneyType(AllSanpDate.MallActivityTab1Popu1company_tv5));        }

    }




   /**
    * Loads url into img with placeholder as the placeholder and error image, skipping Glide's
    * memory cache. A positive overrideh resizes the image to overridew by overrideh and keeps the
    * transformed resource on disk. Zero or a negative value skips both the resizing and disk
    * caching.
    */
   private void SetNetwork(int placeholder, int overridew , int overrideh, String url, ImageView img){

        if (overrideh >0) {
            options =new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew,overrideh)
                    .dontAnimate()
                    .fitCenter()
                    .error(getResources().getDrawable(placeholder));
            // The second apply merges its cache settings into the options from the first.
            Glide.with(act).load(url).apply(options).apply( new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else{
            options =new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options) .apply( new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);

        }}

    /**
     * Sends data_str back under "data" with result code 20 and then finishes. The slide transition
     * is set right after finish so that it applies to this exit.
     */
    private void back(String data_str){
        Intent intent = new Intent();
        intent.putExtra("data", data_str);
        setResult(20, intent);
        finish();
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported as an empty result. Other keys return false without
        // calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv1 and tv2 both close with an empty result, the same as Back.
            case R.id.tv1:
                back("");
                break;
            case R.id.tv2:
                back("");
                break;
            // tv6 is the cancel button on the second bottom bar.
            case R.id.tv6:
                back("cancel");
                break;

            // Only reached when the type was "0", since only that branch registers ll_bottom.
            case R.id.ll_bottom:
                back("ok");
                break;
        }

    }
    /**
     * Width in pixels of the default display.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
