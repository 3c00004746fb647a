/*
 * Holds one customer's details as static strings, so there is a single copy for the whole process.
 * Whatever last assigned a field is what every reader sees, and showing a second customer means
 * overwriting the first. Each field starts as an empty string, and nothing in this class clears or
 * validates them.
 */
package com.yq008.ERP.ui.Data;

public class CustomerDetailsData {
    public static String ks_id = "";            //主键id
    public static String company_code = "";     //公司唯一编码(erp共用)
    public static String company_id = "";       //公司id
    public static String erp_ksid = "";         //erp科室id
    public static String ks_no = "";            //科室编号
    public static String ks_name = "";          //客户名称
    public static String ks_staff = "";         //科室人员
    public static String ks_telephone = "";     //客户电话
    /**
     * One string holding several photo addresses separated by commas; split on "," to get each
     * one.
     */
    public static String company_url = "";      //科室照片多个用,号隔开
    public static String ks_type = "";          //客户类别
    public static String company_id_relation = "";//客户对应的厂家id
    public static String fwyxqz = "";            //服务有效期至
    public static String order_number = "";//当前可下单次数
    public static String accounts_receivable = "";//当前客户对应的公司品牌应收额度
    public static String company_name = "";//科室所属公司用于展示
    public static String company_avatar_url = "";//头像url
    public static String kp_company_name = "";//开票名称
    public static String tax_number = "";//公司税号
    public static String tax_address_phone = "";//税地址及电话
    public static String company_bank = "";//公司银行
    public static String company_bank_account = "";//公司银行账户
    public static String tax_email = "";//公司收取发票邮箱
    public static String address = "";//科室收货地址
    public static String province = "";//省
    public static String city = "";//市
    public static String area = "";//区
    public static String gps_address = "";//经纬度地址
    public static String wx = "";
    public static String qq = "";
    public static String email = "";
    public static String phone_company = "";
    public static String phone_sales = "";
    /**
     * A text flag, not a boolean, and its empty starting value is neither "1" nor "0".
     */
    public static String is_enable = "";//1启用 0禁用
}
