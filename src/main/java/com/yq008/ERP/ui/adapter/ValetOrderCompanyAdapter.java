/*
 * Lists companies to order for, using the superclass's company rows and setup, with nothing added.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

/**
 * Company rows (CompanyList) to order for, drawn as in CompanyListAdapter.
 */
public class ValetOrderCompanyAdapter extends CompanyListAdapter {
    public ValetOrderCompanyAdapter(Context context) {
        super(context);
    }
}
