/*
 * Static strings for one location record, shared by all code and starting empty; with no reset,
 * values persist until overwritten.
 */
package com.yq008.ERP.ui.Data;

public class StoreLocationData {


    public static String hw_id="";
    public static String hwid="";

   public static String hw_no="";
   public static String hw_name="";

    public static String company_id="";
    public static String company_code="";


    public static String add_time="";

    public static String edit_time="";




}
