package com.yq008.ERP.ui.bannerviewmodule;

import android.view.View;

/**
 *  等待数据加载完毕回调
 *
 * */
public interface BannerAdapterCallBack<T> {

    /**
     * @param view 当前位置的view
     * @param item 当前位置的数据源
     * @param position 当前位置的下标
     * */
    void onCallBack(View view, T item, int position);

}
