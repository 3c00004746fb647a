/*
 * Static product fields shared by all code, so only one product is held at a time, and every field
 * starts null. clearDatea is an instance method that writes these static fields, so calling it on
 * any instance resets the one shared copy.
 */
package com.yq008.ERP.ui.Data;

public class Spxx {

    public  static  String id ;
    public static  String sp_id;
    public static  String sp_no;
    public static  String sp_code;
    public static  String sp_name_title;
    public static  String sp_name;
    public static  String sp_tymc;
    public static  String sp_pzwh;
    public static  String sp_jx;
    public static  String sp_gg;
    public static  String sp_cd;
    public static  String sp_picture;
    public static  String sp_photo;
    public static  String manufactor;
    public static  String vender;
    public static  String sp_mail_type;
    public static  String use_unit;
    public static  String sp_unit;
    public static  String sp_label_lsj;
    public static  String sp_price_jhj;
    public static  String sp_price_lsj;
    public static  String sp_price_1;
    public static  String sp_price_2;
    public static  String enable;
    public static  String sp_sales_number;
    public static  String sp_evaluate_number;
    public static  String sp_evaluate_score;
    public static  String sp_exchange_score;
    public static  String sp_exchange_number;
    public static  String company_id;


   /**
    * Sets nine fields to empty strings. The others, including id, sp_id, sp_code, the prices other
    * than sp_price_lsj, and company_id, keep their values and may still be null.
    */
   public  void clearDatea(){

       sp_no = "";
       sp_name = "";
       sp_tymc = "";
       sp_pzwh = "";
       sp_jx = "";
       sp_gg = "";
       vender = "";
       manufactor = "";
       sp_price_lsj = "";
   }

}
