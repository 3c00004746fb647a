/*
 * A class with one private string field and no methods or accessors.
 */
package com.yq008.ERP.ui.Data;

public class TransferAdapterData {
    private String lotNumber;
}
