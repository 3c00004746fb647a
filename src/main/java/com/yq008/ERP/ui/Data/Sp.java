/*
 * Static strings for a single record shared by all code; all start null, and nothing here sets or
 * clears them.
 */
package com.yq008.ERP.ui.Data;

public class Sp {

    public static String hw_id;
   public static String hw_name;
   public static String user_id;
   public static String user_name;
   public static String status;
   public static String add_time;
   public static String system_dh;
    public static String status_msg;
    public static String status_next_msg;

}
