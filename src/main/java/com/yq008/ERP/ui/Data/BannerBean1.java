/*
 * Immutable holder for one banner slide: the cover image url, its caption, and the index kept as
 * poition, all fixed at construction and exposed through getters only.
 */
package com.yq008.ERP.ui.Data;

/**
 * One banner slide: image url, caption and the index of the item it stands for.
 */
public class BannerBean1 {
    private String cover;
    private String title;
    private int poition;

    public BannerBean1(String cover, String title, int poition) {
        this.cover = cover;
        this.title = title;
        this.poition = poition;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getPoition() {
        return poition;
    }
}
