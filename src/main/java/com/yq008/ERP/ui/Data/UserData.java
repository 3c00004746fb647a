/*
 * Holds the signed-in user's details and several picture lists and names as static fields, so
 * every part of the app reads and writes one shared copy. Clear puts the account fields back to
 * their initial values and empties two of the picture lists. Every other field keeps its value
 * across a Clear.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserData {
    public static String user_id = "";//user_id
    /**
     * Defaults to "0", and Clear restores "0", not "".
     */
    public static String user_type = "0";//user_type
    public static String avatar = "";//avatar
    public static String user_company_num = "0";//user_company_num
    public static String integral = "";//integral
    public static String total_integral = "";//total_integral
    public static String username = "";//username
    public static String phone = "";//phone
    public static String password = "";//password
    public static String shop_company_num = "";//shop_company_num
    public static String buy_company_num = "";//buy_company_num
    public static String nick_name = "";//nick_name
    public static String access_token = "";//access_token
    public static boolean WhetherToLogIn = false;//判断是否登录
    public static String default_form = "";//判断是是否默认为后表单还是普表单
    public static String must_updata = "";//必须更新
    public static String windows = "";//正常弹窗

    /**
     * The elements are raw HashMap, so entries are untyped and must be cast when read.
     */
    public static List<HashMap> pic_array_1 = new ArrayList<HashMap>();//广告页面和引导页的链接，根据generalTyping判断是否是APP内打开
    public static List<String> pic_array_2 = new ArrayList<>();
    public static List<String> pic_array_guanggao = new ArrayList<>();
    public static String pic_array_guanggaoname = "";
    public static List<String> pci_array_yindao = new ArrayList<>();
    public static List<String> pci_array_yindaoname = new ArrayList<>();
    public static String pci_array_namedel = "";
    public static List<String> pic_array_houye = new ArrayList<>();
    public static String pic_array_houyename = "";
    public static String pic_array_guanggaoclick_open_url = "";

    /**
     * Resets user_id through default_form to the same values as their initializers. It empties
     * pic_array_1 and pic_array_2 in place, so any code holding those list references sees them
     * empty. nick_name, must_updata, windows and the remaining picture lists and names are left
     * untouched and survive a Clear.
     */
    public static void Clear(){
        UserData.user_id = "";//user_id
        UserData.user_type = "0";//user_type
        UserData.avatar = "";//avatar
        UserData.user_company_num = "0";//user_company_num
        UserData.integral = "";//integral
        UserData.total_integral = "";//total_integral
        UserData.username = "";//username
        UserData.phone = "";//phone
        UserData.shop_company_num = "";//shop_company_num
        UserData.buy_company_num = "";//buy_company_num
        UserData.password = "";
        UserData.access_token = "";//access_token
        UserData.WhetherToLogIn = false;
        UserData.default_form = "";
        pic_array_1.clear();
        pic_array_2.clear();
    }

}
