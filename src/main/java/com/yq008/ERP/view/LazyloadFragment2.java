/*
 * Fragment base that calls lazyLoad each time the fragment becomes visible and lazyClear each time
 * it becomes hidden, but only while its view exists. isShown remembers the last state acted on, so
 * repeated hints neither reload nor clear twice. onDestroyView resets both flags without calling
 * lazyClear.
 */
package com.yq008.ERP.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

/**
 * 懒加载 Fragment：每次变为可见时调用 lazyLoad()，变为不可见时调用 lazyClear() 清空数据。
 */
public abstract class LazyloadFragment2 extends PublicMethodTab {
    protected View v;
    private boolean isInit = false;
    private boolean isShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(setContentView(), container, false);
        ScreenAdapterTools.getInstance().loadView(v);
        isInit = true;
        init();
        isCanLoadData();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        // Hints that arrive before onCreateView are ignored here and picked up by the call at the
        // end of onCreateView.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isShown) {
                isShown = true;
                lazyLoad();
            }
        } else if (isShown) {
            isShown = false;
            lazyClear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isShown = false;
    }

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void lazyLoad();

    /**
     * Does nothing by default; subclasses override it to drop data that was loaded.
     */
    protected void lazyClear() {
    }
}
