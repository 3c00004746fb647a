/*
 * Static identity, role and company strings shared by all code, each starting empty. There is no
 * reset, so values remain until overwritten.
 */
package com.yq008.ERP.ui.Data;

/*
    注册成功用户数据缓存
    username
    user_phone
    account
    user_id
    user_group_name
    company_id
 */
public class RegisteredUserData {
    public static String username="";
    public static String user_phone="";
    public static String company_id="";
    public static String user_id="";
    public static String account="";
    /**
     * Kept as a string like the rest, so no date parsing happens here.
     */
    public static String regdate="";
    //角色名称
    public static String group_id="";
    public static String group_name="";
    //员工
    public static String user_role_name="";
    public static String user_role="";
    public static String erp_user_no="";





}
