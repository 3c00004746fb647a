/*
 * Static strings filled during registration and shared by all code; clear1 resets most of them in
 * one call.
 */
package com.yq008.ERP.ui.Data;

public class RegistActDate {
    public static String name="";
    public static String phono="";
    public static String code="";
    public static String password="";
    public static String password_="";
    public static String account="";


    //注册真实姓名
    public static String real_username="";

    /**
     * Resets the six form fields to empty strings but leaves real_username unchanged.
     */
    public static void clear1(){
       phono="";
       code="";
       password="";
        password_="";
        name="";
        account="";
    }
}
