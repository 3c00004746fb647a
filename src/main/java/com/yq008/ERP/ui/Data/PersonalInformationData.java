/*
 * Static profile fields shared by all code, so only one profile is held at a time. Every field
 * starts empty rather than null. Nothing here resets them, so values stay until other code
 * overwrites them.
 */
package com.yq008.ERP.ui.Data;

public class PersonalInformationData {
   public static String phone="";
    public static String username="";
    public static String avatar="";
    public static String  sex="";
    public static String card_id="";
    public static String   address="";
    public static String   area="";
    public static String   nick_name="";
    public static String   user_type="";
    public static String   sign_lock="";
    public static String   agents_type="";
    public static String   is_receive_sms="";
    public static String   integral="";
    public static String   total_integral="";
    public static String   work_type="";
    public static String   email="";
    public static String   avatar_img="";
    public static String   upload_avatar_url="";
    public static String   account="";

    public static String   qq="";
    public static String   wx="";
}
