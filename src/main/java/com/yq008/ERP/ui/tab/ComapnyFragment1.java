/*
 * Builds a tab page whose view holds an image slider showing two copies of one drawable, and shows
 * a toast naming the tapped slide. onCreateView inflates and wires the view once and keeps it
 * through a weak reference; later calls hand back that same view.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.melsavel.dialog.BaseDialog;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.view.SliderLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ComapnyFragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    public FragmentActivity tab;
    private View v;
    protected WeakReference<View> mRootView;
    private SliderLayout banner;
    private List<Object> listTaobao=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is rebuilt on the first call or after the cached view has been
        // garbage-collected; otherwise the cached view is reused.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v= inflater.inflate(R.layout.comapnyfragment1, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            intview();
        } else {
            // The cached view is detached from its old parent first, because a view that still has
            // a parent cannot be added to the new container.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }



    private void intview(){
        banner=(SliderLayout) v.findViewById(R.id.banner);
        listTaobao.add(R.drawable.scimg1h3);
        listTaobao.add(R.drawable.scimg1h3);
        banner.setList(listTaobao);
        banner.setListener(new SliderLayout.IOnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is zero-based, so tapping the first slide shows 1.
                Toast.makeText(tab,"第 "+(position+1)+" 张图片",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
