/*
 * Remembers the default product category, colour and loan bank ids in static strings shared across
 * the process; Clear empties all three.
 */
package com.yq008.ERP.ui.Data;

public class Default_company_info {
    public static String default_sp_sort_id = "";  //保存默认的产品分类id
    public static String default_colour_id = "";   //保存默认的颜色id
    public static String loan_bank="";            //默认贷款银行id

    //清理默认信息
    public static void Clear() {
        default_sp_sort_id = "";
        default_colour_id = "";
        loan_bank="";
    }
}
