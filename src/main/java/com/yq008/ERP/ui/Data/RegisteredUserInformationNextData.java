/*
 * Mutable per-row record pairing ids with a selection flag and a view type.
 */
package com.yq008.ERP.ui.Data;

public class RegisteredUserInformationNextData {

    public boolean choose;

    public String company_id;
    public String hwid;
    public String hw_no;
    public String hw_name;
    public String hw_id;
    public String erp_hwid;
    public String system_dh;
//选中商品的item
    public   int position=-1;
    public int viewType;
}
