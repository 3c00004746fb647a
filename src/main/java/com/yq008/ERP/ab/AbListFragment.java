package com.yq008.ERP.ab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.xiay.applib.AppListFragment;
import com.xiay.applib.view.recyclerview.RecyclerBaseAdapter;
import com.yq008.ERP.R;

/**
 * List fragment base that must be attached to an AbActivity1.
 */
public abstract class AbListFragment<RQ, ADT, AD extends RecyclerBaseAdapter<ADT>> extends AppListFragment<RQ, ADT, AD> {
    public AbActivity1 activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an AbActivity1.
        activity=(AbActivity1)context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Does nothing here; subclasses must override to swap fragments.
     */
    public void replace(Fragment fragment){

    }

    public AbActivity1 getAbActivity(){
        // Returns null once detached; throws if the host is not an AbActivity1.
        return (AbActivity1) getActivity();
    }


    @Override
    protected int setPageHeadColor() {
        return getResources().getColor(R.color.Orange);
    }

    @Override
    public void onItemChildLongClick(AD adapter, View v, ADT data, int position) {

    }

    @Override
    public void onItemChildClick(AD adapter, View v, ADT data, int position) {

    }

    @Override
    public void onItemLongClick(AD adapter, View v, ADT data, int position) {

    }
}
