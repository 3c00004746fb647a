/*
 * Shows a download-recommendation screen whose image and share texts come from the
 * AllSanpDate.DownloadRecommendationActivitylist map, and lets the user share a fixed link through
 * WeChatShareUtil. onCreate sets the layout, calls the inherited ActivityScreenAdaptation, then
 * intview, which loads the image and wires the back and two share buttons to onClick. Both the
 * back button and the hardware back key go through back(), which hands
 * AllSanpDate.DownloadRecommendationActivity to the inherited AllBack.
 */
package com.yq008.ERP.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.weixinshare.WeChatShareUtil;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.reflect.Field;

public class DownloadRecommendation extends AbActivity1SetConfigUrl  implements View.OnClickListener {

    /**
     * Rebuilt on every SetNetwork call, so it only holds the options of the latest load.
     */
    RequestOptions options;
    private LinearLayout back;
    private RadioButton rb_1,rb_2;
    private WeChatShareUtil weChatShareUtil;
    private ImageView img;
    /**
     * Both share buttons send this link; the empty-string checks in onClick skip sharing if it is
     * ever blank.
     */
    String notes_url="https://a.app.qq.com/o/simple.jsp?pkgname=com.yq008.ERP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadrecommendation);
        ActivityScreenAdaptation();
        intview();
    }

    private void back(){
        AllBack(AllSanpDate.DownloadRecommendationActivity);
    }

    private void intview(){
        img = (ImageView) findViewById(R.id.img);
        // An empty "menu_url_open" means no remote image, so the drawable named by
        // "menu_icon_label" is shown instead.
        if(AllSanpDate.DownloadRecommendationActivitylist.get("menu_url_open").equals("")){
            SetLocalImg(img,AllSanpDate.DownloadRecommendationActivitylist.get("menu_icon_label").toString());
        }else{
            // Passing 1080 as the width makes SetNetwork take its resized, disk-cached branch.
            SetNetwork(R.drawable.bbbb,1080,1920,AllSanpDate.DownloadRecommendationActivitylist.get("menu_url_open").toString(),img);
        }
        weChatShareUtil=WeChatShareUtil.getInstance(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_1.setOnClickListener(this);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_2.setOnClickListener(this);
    }

    /**
     *  设置本地图片
     */
    private void SetLocalImg(ImageView img,String name){
        // The drawable is found by reflection on R.drawable by field name. An unknown name makes
        // getField throw, and the empty catch swallows it, so the image keeps whatever it already
        // showed.
        try {

            Field field = R.drawable.class.getField(name);
            if(field!=null){
                // The field is static, so the object argument given to getInt is ignored and the
                // resource id is returned.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }else{
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) { }
    }

    /**
     * @param placeholder 默认图
     * @param image       网络地址图片
     * @param img         赋值图片
     */
    private void  SetNetwork(int placeholder,int overridew,int overrideh,String image,ImageView img){
        // A positive width resizes the image to overridew by overrideh with fitCenter and keeps
        // the resized result on disk. Either branch skips the memory cache and uses the
        // placeholder as the error image.
        if(overridew>0){
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(this.getResources().getDrawable(placeholder));
            Glide.with(act)
                    .load(image)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        }else{
            // With no override size, nothing is cached on disk, so each load fetches the image
            // again.
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act)
                    .load(image)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed (returns true). All other keys return false without
        // reaching the superclass handler.
        boolean currentVersionSupportBackPress = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentVersionSupportBackPress = true;
            back();
        }
        return currentVersionSupportBackPress;
    }

    @Override
    public void onClick(View v) {
        // Starts true, so the "not detected" toast appears only when a shareUrl call actually
        // returns false. An ignored double click or an unsupported WeChat leaves it true.
        boolean flag = true;
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.rb_1:
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_1)) {
                    // Only this button checks isSupportWX first; when that check fails it shows
                    // its own toast instead.
                    if(weChatShareUtil.isSupportWX()){
                        if (!notes_url.equals("")) {
                            String sessionTitle = AllSanpDate.DownloadRecommendationActivitylist.get("name_2").toString();
                            String sessionDescription = AllSanpDate.DownloadRecommendationActivitylist.get("name_2").toString();
                            Bitmap sessionThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                            // Passes 1 as the last argument, where rb_2 passes 0; both use the
                            // launcher icon as the thumbnail.
                            flag = weChatShareUtil.shareUrl(notes_url, sessionTitle, sessionThumb, sessionDescription, 1);
                        }
                    }else{
                        BToast.showText(act,getResources().getString(R.string.WeChat_version_does_not_support_the_sharing_of_friends_circle), AllSanpDate.BToastTime,"no");
                    }
                }
                break;
            case R.id.rb_2:
                if (!ButtonUtils.isFastDoubleClick(R.id.rb_2)) {
                    if (!notes_url.equals("")) {
                        // Unlike rb_1, the title comes from "name_1", while the description still
                        // uses "name_2".
                        String sessionTitle = AllSanpDate.DownloadRecommendationActivitylist.get("name_1").toString();
                        String sessionDescription = AllSanpDate.DownloadRecommendationActivitylist.get("name_2").toString();
                        Bitmap sessionThumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher2);
                        flag = weChatShareUtil.shareUrl(notes_url, sessionTitle, sessionThumb, sessionDescription, 0);
                    }
                }
                break;
        }
        // For example, if shareUrl returns false for rb_2, flag becomes false and the toast tells
        // the user WeChat was not detected.
        if (!flag){
            BToast.showText(act,getResources().getString(R.string.WeChat_was_not_detected), AllSanpDate.BToastTime,"no");
        }
    }
}
