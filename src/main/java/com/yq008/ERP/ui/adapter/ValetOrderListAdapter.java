/*
 * Lists products to order, using the superclass's product rows and setup, with nothing added.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

/**
 * Product rows (ErpSpList) to order, drawn as in CommodityListAdapter.
 */
public class ValetOrderListAdapter extends CommodityListAdapter {
    public ValetOrderListAdapter(Context context) {
        super(context);
    }
}
