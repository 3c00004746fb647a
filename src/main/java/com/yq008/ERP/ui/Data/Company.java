/*
 * Holds the current company's details in static fields, so there is one set of values for the
 * whole process, read or written directly by any caller.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Company {
    public static String company_id = "";//主键
    public static String company_name = "0";//公司名称
    public static String company_type_name = "";//公司类型名称
    public static String up_company_id = "";//上级公司id
    public static String company_code = "";//公司编号
    public static String version_type = "";//客户版本
    public static String is_pch = "";//是否开启批次号
    public static String template_no = "";

    public static List<HashMap> login_remark = new ArrayList<>();

    //清理公司信息
    public static void ClearCompany() {
        // Resets seven fields to their initial values, with company_name going back to "0" rather
        // than empty; template_no and login_remark are not touched here.
        company_id = "";//主键
        company_name = "0";//公司名称
        company_type_name="";//公司类型名称
        up_company_id = "";//上级公司id
        company_code = "";//公司编号
        version_type = "";//客户版本
        is_pch = "";//是否开启批次号
    }
}
