/*
 * Holds one banner entry: a title, an image URL, a web link, a drawable and an int flag. Values
 * are set through the full constructor or through setters. compareTo treats every pair of banners
 * as equal.
 */
package com.yq008.ERP.ui.banner;

import android.graphics.drawable.Drawable;

public class BannerBean implements Comparable<BannerBean>{
    private String title;
    private String img_url;
    private String web_Url;
    private Drawable ImageDrawable;
    private int UsingTheNetwork;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    public String getWeb_Url() {
        return web_Url;
    }
    public void setWeb_Url(String web_Url) {
        this.web_Url = web_Url;
    }

    public Drawable getImageDrawable() {
        return ImageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        ImageDrawable = imageDrawable;
    }

    public int getUsingTheNetwork() {
        return UsingTheNetwork;
    }

    public void setUsingTheNetwork(int usingTheNetwork) {
        UsingTheNetwork = usingTheNetwork;
    }

    /**
     * Leaves the strings and drawable null and UsingTheNetwork at 0 until the setters fill them.
     */
    public BannerBean() {
        super();
    }
    public BannerBean(String title, String img_url, String web_Url,Drawable ImageDrawable,int UsingTheNetwork) {
        super();
        this.title = title;
        this.img_url = img_url;
        this.web_Url = web_Url;
        this.ImageDrawable = ImageDrawable;
        this.UsingTheNetwork = UsingTheNetwork;
    }
    @Override
    public int compareTo(BannerBean bannerBean) {
        // Returning 0 for every pair makes all banners equal, so a stable sort such as
        // Collections.sort leaves the list in its existing order.
        return 0;
    }
}
