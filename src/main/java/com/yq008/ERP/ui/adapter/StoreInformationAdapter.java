/*
 * Lists companies for the store information screen using the superclass's rows and setup, with
 * nothing added.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

/**
 * Company rows (GetCompanyList) of the store information screen, drawn as in CompanyListAdapter.
 */
public class StoreInformationAdapter extends CompanyListAdapter {
    public StoreInformationAdapter(Context context) {
        super(context);
    }
}
