package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Company profile being edited, held in static fields shared by the whole process.
 */
public class EditCompanyInformationData {
    public static String id = "";//主键
    public static String company_no = "";//公司编号
    public static String company_name = "";//公司名称
    public static String company_code = "";//公司唯一的识别码(erp共用)
    public static String company_type = "";//公司类型
    /**
     * company_code_key and up_company_id start as null, not "", until Clear runs.
     */
    public static String company_code_key;//公司key(erp共用)
    public static String company_type_name = "";//公司类型名称
    public static String up_company_id;//公司对应的经营公司id
    public static String server_ip = "";//服务器ip
    public static String server_port = "";//服务器端口号
    public static String server_data_name = "";//数据库名称
    public static String server_data_user = "";//数据表用户名
    public static String server_data_password = "";//数据表用户密码
    public static String user_id = "";//创建者id
    public static String add_time = "";//添加时间
    public static String address = "";//公司地址
    public static String province = "";//省
    public static String city = "";//市
    public static String area = "";//区
    public static String version_type = "";//客户版本
    /**
     * Text flag: "0" means batch numbers are off and "1" means they are on.
     */
    public static String is_pch = "";//判断否启用批次号；0不启用 1启用
    public static List<String> version_type_list = new ArrayList<>();
    public static String company_code_en = "";   //公司识别码解析
    public static String wx_vip_code_url="";    //微信支付的会员二维码
    public static String logo_url="";           //公司logo
    /**
     * A single string holding longitude and latitude, separated by a comma.
     */
    public static String gps_address="";        //公司GPS地址 经度,纬度
    public static String wx="";                 //微信
    public static String qq="";                 //qq
    public static String phone_company="";      //公司电话
    public static String phone_sales="";        //销售电话
    public static String company_url="";        //科室营业执照照片,多个科室用","号分隔
    public static String kp_company_name="";    //开票公司名称=》kp_company_name
    public static String tax_number="";         //纳税识别号=》tax_number
    public static String tax_address_phone="";  //开票地址、电话=》tax_address_phone
    public static String company_bank="";       //开户行=》company_bank
    public static String company_name_jc="";    //公司简称
    public static String company_bank_account = "";//公司银行账户
    public static String tax_email = "";//公司收取发票邮箱
    public static String company_introduction="";   //公司简介
    public static String order_policy="";           //下单政策
    public static String investment_policy="";      //投放政策
    public static String work_area="";          //工作区域
    public static String work_number="";        //工作证号
    public static String follow_sth="";
    public static String roles="";              //角色
    public static String roles_str="";          //角色文本
    /**
     * This JSON object and the lists below are created once and are not emptied by Clear, so their
     * contents carry over from one edit to the next.
     */
    public static JSONObject company_roles_param= new JSONObject();
    public static List<String> company_logo= new ArrayList<>();  //公司logo
    public static List<String> company_logo_open= new ArrayList<>();  //公司logo
    public static List<String> company_introduction_url= new ArrayList<>();//公司介绍url
    public static List<String> company_introduction_url_open= new ArrayList<>();//公司介绍url
    public static List<String> company_business_license= new ArrayList<>();//营业执照
    public static List<String> company_business_permit_drugs= new ArrayList<>();//药品经营许可证
    public static List<String> company_permit_produce_drugs= new ArrayList<>();//药品生
    public static List<String> company_business_produce_apparatus= new ArrayList<>();//器经
    public static List<String> company_permit_produce_apparatus= new ArrayList<>();//器生
    public static List<String> company_business_permit_food= new ArrayList<>();//食品经
    public static List<String> permit_gsp_gmp= new ArrayList<>();//GSP/GMP
    //清理公司信息
    public static void Clear() {
        id = "";//主键
        up_company_id = "";//对应的经营公司id
        company_no = "";//公司编号
        company_name = "";//公司名称
        company_code = "";//公司唯一的识别码（erp共用）
        company_type = "";//公司类型
        company_type_name = "";
        server_ip = "";//服务器ip
        server_port = "";//服务器端口号
        server_data_name = "";//数据库名称
        server_data_user = "";//数据表用户名
        server_data_password = "";//数据表用户密码
        user_id = "";//创建者id
        add_time = "";//添加时间
        address = "";//公司地址
        province = "";//省
        city = "";//市
        area = "";//区
        version_type = "";//客户版本
        is_pch = "";//用于判断否启用批次号；0不启用 1启用
        company_code_key = "";
        wx_vip_code_url="";
        company_name_jc="";
        logo_url="";           //公司logo
        gps_address="";        //公司GPS地址 经度,纬度
        wx="";                 //微信
        qq="";                 //qq
        phone_company="";      //公司电话
        phone_sales="";        //销售电话
        company_url="";        //科室营业执照照片,多个科室用","号分隔
        kp_company_name="";    //开票公司名称=》kp_company_name
        tax_number="";         //纳税识别号=》tax_number
        tax_address_phone="";  //开票地址、电话=》tax_address_phone
        company_bank="";       //开户行=》company_bank
        company_bank_account = "";//公司银行账户
        company_introduction="";//公司简介
        order_policy="";        //下单政策
        investment_policy="";   //投放政策
    }
}
