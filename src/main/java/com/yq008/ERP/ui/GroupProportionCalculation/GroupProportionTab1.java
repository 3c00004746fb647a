/*
 * Shows the first calculation page, a vertical list of ten editable placeholder rows, and hides
 * the host activity's bottom bar while the soft keyboard is up. The root view is inflated once and
 * cached weakly. A fresh inflation also calls setConfigUrlURLApi and then intview, which fills the
 * list and registers the keyboard watcher on the activity window. The fragment must live inside
 * GroupProportion, whose public bottom field the watcher toggles.
 */
package com.yq008.ERP.ui.GroupProportionCalculation;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.melsavel.dialog.BaseDialog;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.ConfirmOrderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GroupProportionTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView_item;
    public FragmentActivity tab;
    /**
     * True while the keyboard counts as hidden; lets the watcher change the bottom bar only on a
     * transition rather than on every layout pass.
     */
    Boolean isHide = true;
    private boolean isAppMenuShow = false;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    Tab1RecyclerViewData item = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh inflation happens only when no cached view survives, and intview depends on v
        // and tab being set above it.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.groupproportiontab1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            intview();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {

        recyclerView_item = v.findViewById(R.id.recyclerView);
        // Rows are built before the adapter, so setData receives the full list of ten.
        SetData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_item.setLayoutManager(linearLayoutManager);
        adapter = new ConfirmOrderAdapter(tab);
        adapter.setData(contentList);
        recyclerView_item.setAdapter(adapter);

        addSoftInputListener();
    }

    private ConfirmOrderAdapter adapter;

    /**
     * Each row uses viewType 6 with the same key, label and hint, and starts unchosen.
     */
    private void SetData() {
        for (int i = 0; i < 10; i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = 6;
            item.key = "key";
            item.name = "数据唯一编号";
            item.sp_name = "请输入";
            item.choice = false;
            contentList.add(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    /**
     * Runs on every global layout of the window's decor view, so it tracks the keyboard showing
     * and hiding without a direct keyboard callback.
     */
    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect(); // 获取窗体的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                // The keyboard counts as hidden when the visible frame is taller than two thirds
                // of the decor height, with the division done first. A 1920-pixel decor gives 1920
                // / 3 * 2 = 1280, so a visible height of 1800 keeps the bar and 1000 hides it.
                if (displayHight > hight / 3 * 2) {
                    //可视区域超过2/3，键盘隐藏，显示底部栏
                    if (!isHide) {
                        ((GroupProportion) tab).bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {   //键盘弹出，隐藏底部栏
                    if (isHide) {
                        ((GroupProportion) tab).bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    //通过setUserVisibleHint()方法来获知fragment的加载状态。当ViewPager中的Fragment发生切换，
    // 第一次可见的时候就会在setUserVisibleHint()方法中得到isVisibleToUser=true的回调.即ui可见.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAppMenuShow becomes true on the first visible call and is never reset.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
        }
    }

}
