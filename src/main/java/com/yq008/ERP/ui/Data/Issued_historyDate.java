package com.yq008.ERP.ui.Data;

/*
首页的发码界面
 */
public class Issued_historyDate {
    //填写的发码信息
    public static String agents_name="";
    public static String agents_sn="";
    public static String agents_id="";
    /**
     * "1" is the default, meaning code issuing; "2" means a sale from a drug maker to a
     * distributor.
     */
    public static String sales_type="1";//销售类型（默认是1发码，当sales_type=1为发码，=2为制药企业销售给经销商）
    public static String machine_sid="";
    public static String add_time="";
    public static String is_msgone="";
    public static String segmentnum="";//段数
    public static String firstid="";//开始码
    public static String endid="";//结束码
    public static String agent="";//检测码
    /**
     * A count kept as text, starting at "0".
     */
    public static String allnum="0";//总码数
    public static String SIM="";//物联网卡号
    public static String bluetooth_type = "3";//蓝牙打印机型号

    //清空数据
    public static void clear(){
        sales_type="1";//销售类型（默认是1发码）
        segmentnum="";//段数
        firstid="";//开始码
        endid="";//结束码
        agent="";//检测码
        allnum="0";//总码数
    }
}
