/*
 * Activity base that caches its own reference, resources, screen size and a fragment manager in
 * onCreate. It reports a fixed status bar color and no header color, and it replaces fragments in
 * a container, by default R.id.fl_content, with an optional back-stack entry.
 */
package com.yq008.ERP.ab;

import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.xiay.applib.AppActivity;
import com.yq008.ERP.R;

/**
 * 基础类
 */
public abstract class TBActivity extends AppActivity {

    /**
     * Holds the platform android.app manager from getFragmentManager, while replace uses the
     * support manager, so fragments added through one are not seen by the other.
     */
    protected FragmentManager fragMager; //fragment管理器

    public TBActivity act;

    protected Resources res;     //资源
    protected DisplayMetrics mDisplayMetrics;
    protected int SCW, SCH;      //屏幕长宽

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        res = getResources();
        mDisplayMetrics = res.getDisplayMetrics();
        // Screen width and height in pixels, read once in onCreate; they are not updated after a
        // rotation unless the activity is recreated.
        SCW = mDisplayMetrics.widthPixels;
        SCH = mDisplayMetrics.heightPixels;
        fragMager = getFragmentManager(); //初始化fragment管理器
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.backtop;
    }

    @Override
    public int getPageHeaderColorResources() {
        // Zero means no header color resource is given.
        return 0;
    }

    /**
     * 是否已登录
     *
     * @return true
     */
    public boolean isLogin() {
        // Always reports true, so no login check is made here.
        return true;
    }


    @Override
    public void replace(int containerViewId, Fragment fragment, boolean isAddToBack) {
        // Uses the support manager, which matches the support Fragment argument.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(containerViewId, fragment);
        if (isAddToBack) {
            // The entry has no name, so back pops it only in order.
            mFragmentTransaction.addToBackStack(null);
        }
        // The commit does not throw after the state has been saved, but the change can be lost if
        // the activity is later restored from that state.
        mFragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void replace(int containerViewId, Fragment fragment) {
        replace(containerViewId, fragment, false);
    }


    public void replace(Fragment fragment) {
        replace(R.id.fl_content, fragment, false);
    }

    public void replace(Fragment fragment, boolean isAddToBack) {
        replace(R.id.fl_content, fragment, isAddToBack);
    }


}
