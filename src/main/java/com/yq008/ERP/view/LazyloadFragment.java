/*
 * Fragment base that calls lazyLoad at most once per view lifetime, once the view exists and the
 * fragment is visible to the user. Both onCreateView and setUserVisibleHint lead into
 * isCanLoadData, so whichever of the two happens last triggers the load. onDestroyView resets both
 * flags, so a recreated view loads again.
 */
package com.yq008.ERP.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

/**
 * 懒加载 Fragment：视图建好后，第一次对用户可见时才调用 lazyLoad()，只调用一次。
 */
public abstract class LazyloadFragment extends PublicMethodTab {
    protected View v;
    private boolean isInit = false;
    private boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(setContentView(), container, false);
        ScreenAdapterTools.getInstance().loadView(v);
        isInit = true;
        // init runs before any lazyLoad, so subclasses can look up their views there first.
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
        if (isInit && !isLoad && getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void lazyLoad();
}
