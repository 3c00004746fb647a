package com.yq008.ERP.screenadaptation.loadviewhelper;

import android.view.View;

/**
 * view 属性辅助接口(用于加载View属性信息)
 *
 */
public interface ILoadViewHelper {

    /**
     * 载入自定义属性
     * @param specinCustomAttrId
     * @return
     */
    int loadCustomAttrValue(int specinCustomAttrId);

    /**
     * 载入 Padding
     *
     * @param view
     */
    void loadPadding(View view);

    /**
     * 载入 Margin
     *
     * @param view
     */
    void loadLayoutMargin(View view);

    /**
     * 载入 MaxWidth & MaxHeight
     *
     * @param view
     */
    void loadMaxWidthAndHeight(View view);

    /**
     * 载入 MinWidth & MinHeight
     *
     * @param view
     */
    void loadMinWidthAndHeight(View view);

    /**
     * 载入 宽高 字体
     *
     * @param view
     */
    void loadWidthHeightFont(View view);

}
