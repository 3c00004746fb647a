package com.yq008.ERP.ui.Data;

/**
 * One employee row for a store location.
 */
public class StoreLocationAddEmployeeData {

    public String erp_hwid;

    public int viewType;

    //选中item
    public int position=-1;

    //员工id
    public String erp_spid="";

    //是否启用 '1'启用"0不启
    public String is_power="";

    //名字
    public  String  user_name;
    //用户id
    public String user_id;
   //手机
    public String phono;

}
