package com.yq008.ERP.ui.adapter;

/**
 * Adapter slot of SpecificDetails, which declares it but fills its lists with other adapters.
 */
public class SpecificDetailsAdapter {
}
