package com.yq008.ERP.screenadaptation.conversion;

import android.view.View;

import com.yq008.ERP.screenadaptation.loadviewhelper.AbsLoadViewHelper;

/**
 * 适配转换接口
 *
 */
public interface IConversion {

    /**
     * 根据实际情况转换View
     *
     */
    void transform(View view, AbsLoadViewHelper loadViewHelper);
}
