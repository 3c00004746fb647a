/*
 * Adds nothing to TransferAdapter; only the constructor passes the context through.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;

/**
 * Batch rows of the inventory count, drawn and clicked as in TransferAdapter.
 */
public class Inventory2Adapter extends TransferAdapter {
    public Inventory2Adapter(Context context) {
        super(context);
    }
}
