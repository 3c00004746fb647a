/*
 * A plain mutable record with only public fields and no methods, so callers write and read every
 * value directly. One instance can serve many kinds of row, since a caller fills only the fields
 * that row needs. Most String fields start as empty strings, a few start as "1" or "0", and some
 * have no initializer and so start as null. Readers must guard against null on those fields but
 * can compare the others to "" safely. Every list, map and JSON container that has an initializer
 * is created per instance, so two objects never share one.
 */
package com.yq008.ERP.ui.Data;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Nothing here validates input: any field can be overwritten at any time, and no field depends on
 * another inside this class, so whoever fills an instance must keep related fields consistent.
 */
public class Tab1RecyclerViewData {
    public String key="";
    public String name="";
    public String query_type="";
    public String defaultname="";
    public String title="";
    /**
     * Left at 0 when no caller sets it; int fields here can never be null, unlike the String
     * fields that have no initializer.
     */
    public int viewType;

    /**
     * Both year bounds default to 0, and nothing here checks that startYear is not after endYear.
     */
    public int endYear;
    public int startYear;

    public String sys_sp_id="";
    public String id="";
    /**
     * Defaults to "1" rather than empty, so an instance that was never filled from data already
     * reports "1" here.
     */
    public String relation_sp="1";

    public String status="";
    public String status_str="";
    public String order_id="";
    /**
     * Independent of ischoose below; both booleans start false, and setting one never changes the
     * other.
     */
    public boolean choice;
    public String sort_up_id="";
    /**
     * Has no initializer, so it is null until assigned, while sort_up_id above starts as "".
     */
    public String menu_up_id;
    public String mx_id="";
    public  String run_func_no= "";//功能详细
    public boolean ischoose=false;//判断是否选择
    public boolean isshow=false;//判断按钮是否可见
    public int intimg=0;
    /**
     * Raw HashMap left null; a caller must assign a map before calling put on it, or get a
     * NullPointerException.
     */
    public HashMap TvName;
    public int backimg;
    /**
     * Null until assigned; nothing in this class sets a current time.
     */
    public Date date;
    public String class_type="";//隐藏颜色组， class_type:0  class_type:1 closess  class_type:3  隐藏发送2个字段地址管理内，
    /**
     * The count is kept as text, so arithmetic needs Integer.parseInt, which works on the default
     * "1" but throws NumberFormatException on an empty string.
     */
    public String num="1";//判断购物车数量，默认1
    public String erp_vipcardcode="";//商城配货展开会员卡号
    public String code_url ="";//商城二维码接口
    public  String sp_pzwh_sp_gg="";//商品批准文号1.规格
    public  String sp_gg_sp_unit="";//商品规格1.单位-商城订单售后
    public  String company_name="";//商城店铺名称，商城订单
    public  String company_name_jc="";//商城企业简称
    public  String company_logo_url ="";//商城供应商logo
    public  String shop_company_id="";
    public  String buy_company_id="";
    public  String company_no="";
    /**
     * Money values in this class are Strings that start as "". Parsing one before it is filled,
     * for example Double.parseDouble(""), throws NumberFormatException, so callers must check for
     * empty first.
     */
    public String money="";
    public String tiem="";
    public  String sp_name="";//商城商品名称
    public  String sp_tymc="";//商城商品通用名称
    public  String sp_pzwh="";//商城商品批准文号
    public  String sp_gg="";//商城商品规格
    public  String sp_unit="";//商城商品单位
    public String sp_number="";//商城商品数量
    public String amount_score="";//商城积分兑换
    public String sp_price = "";//商城商品金额
    public String price="";//商城商品单价
    public String jine="";

    public  String sp_pic_url="";//商城商品链接长图
    public  String picture_3_url = "";//商城商品链接短图
    public  String sp_cd="";//商城商品产地
    public String sp_price_lsj="";//商城商品零售价
    public String sp_price_jhj="";//商城商品进货价
    public String sp_pfj="";//采购批发价-商城退货

    public String kcsl="";//商城盘库
    public String sp_pckc="";//商城盘库
    public String sp_pckcid="";

    public String amount="";//商城商品金额
    public String activity_follow_xh="";//商城商品活动
    public String activity_value="";//商城商品活动
    public String activity_value_name="";//商城商品活动

    public String sp_number_kd="";//商品数量
    public String amount_kd="";//商品总金额
    public String price_kd="";//商品单价

    public String sp_number_ck="";//商品数量
    public String amount_ck="";//商品总金额
    public String price_ck="";//商品单价

    public String ks_sp_no="";//盘点
    public String sp_price_install="";//安装费
    public String sp_price_tax="";//税费

    public String qa="";//自检RecyclerView_buy
    public String apply="";//申报RecyclerView_buy
    public String brand="";//RecyclerView_buy
    public String mode="";//RecyclerView_buy
    public String paymode="";//RecyclerView_buy
    public String bz="";//RecyclerView_buy
    public String effect="";//日常效果-RecyclerView

    public String pch_info="";

    public String order_status_text="";
    public String count_sp="";//订单总数
    /**
     * Created empty per instance. The elements are raw HashMap, so the compiler does not check
     * keys or values, and callers must cast what they read back.
     */
    public List<HashMap> hashMapssp_list = new ArrayList<>();
    /**
     * Also created per instance, so it is never null unless a caller replaces it with null.
     */
    public HashMap hashMap_list = new HashMap();
    public String user_name="";
    public String user_phone="";
    public String address="";
    public String order_sn="";
    public String order_xhsn="";
    public String add_date="";
    public String add_time="";
    public String add_date_kd="";
    public String add_date_ck="";
    public String remark="";
    public String paypz_url="";
    public String pay_way_text="";
    public String postage="";
    public String sum_jine="";//总金额
    public String count_money="";//总金额
    public String numkd="";//数量
    public String pricekd="";//金额

    public String numck="";//数量
    public String data1 = "";//违约条件
    public String data2 = "";//供货价格
    public String priceck="";//金额
    public String sum_number="";//商品数量
    public String count_sp_kd="";//可订数量
    public String count_money_kd="";//可订总金额
    public String count_sp_ck="";//仓库总数
    public String count_money_ck="";//仓库总金额

    public String send_time="";
    public String mail_type="";

    public String mail_type_str="";

    public String order_status="";
    public String xh="";

    public String pz_url_url="";
    public String mx_remark="";//批发入库


    public String button_key= "";//按钮名称 key
    public String button_title= "";//按钮名称 click_title
    public String button_colour= "";//按钮颜色 colour
    /**
     * These two lists and the two JSONArray fields below are allocated when the object is built,
     * so adding to them needs no null check.
     */
    public List<HashMap> order_button = new ArrayList<>();//商品属性
    public JSONArray button_array = new JSONArray();//商品属性
    public JSONArray splist = new JSONArray();
    public List<HashMap> update_button = new ArrayList<>();//商品属性

    public String pay_date="";//支付日期
    public String pay_verify_date="";
    public String fh_date="";
    public String fh_verify_date="";

    public String manufactor="";//生产厂家
    public String sp_advantage="";//主要卖点
    public String jh_date= "";//采购时间
    public String stock_length= "";//库龄
    public String car_model_name= "";//车系名称
    public String sfx="";//sfx
    public String colour="1";//常温colour
    public String field_name_colour="";//name_colour
    public String field_value_colour="";//value_colour
    public String field_back_colour="";//colour
    public String field_name_label_colour="";//label_colour
    public String field_value_label_colour="";//label_value_colour
    /**
     * Like colour above, this starts as "1", so an unfilled instance reports "1" for both.
     */
    public String colourback="1";
    public String cost_price="";//成本价格
    public String sales_price="";//成本价格
    public String profit_1="";//利润
    public String profit_2="";//利润
    public String profit_3="";//利润
    public String all_profit="";//利润


    public String frame_number="";//车架号
    public String jh_source= "";//采购渠道
    public String car_user_name= "";//车主名称
    public String car_model_id="";//车系id

    public String erp_spid="";
    public String order_sp_id="";//商品订单商品id,可能会对order_sp_id进行改造相加
    public String jh_price="";
    public String guidance="";//销售建议
    public String carinfo_id="";
    public String hwid="";//货位id
    public String hjid="";//货架id
    public String venderid="";
    public String erp_qyid ="";
    public String pch="";//批次号
    public String pcsl="";//实际库存
    public String move_num="";//调拨数量
    public String out_erp_hjname="";//出库货架名称
    public String in_erp_hjname="";//调拨货架名称
    public String in_erp_hwname="";//调拨货位名称
    public String ph_date="";
    public String yxqz_date="";//有效期至
    public String qy_name="";//企业名称
    public String hw_name="";//货位名称
    public String hw_no="";//货位编号
    public String hj_name="";//货架名称
    public String username="";//erp_user_name
    public String erp_bill_date="";//缴款单据日期避免重复确认加签名拍照
    public String system_dh="";//tab5中的系统单号
    public String hw_id="";//货位id
    public String status_msg="";//一开始的缴款或入库状态
    public String status_next_msg="";//下一个流程的缴款或入库状态
    public String pcsl_pd="";//盘点数量
    public String pcsl_zm="";//账面数量
    public String pcsl_difference="";//差异
    public String ks_name="";//科室名称
    public String ks_no="";//科室编号
    public String erp_ksid="";//科室id
    public String area_name="";//区域名称
    public String ks_id="";//科室id
    public String pcsl_yp ="";//已配数量
    public String add_mode ="";//是否绑定二维码
    public String ks_staff ="";//科室人员id
    public String kxssl ="";
    public String fwyxqz ="";//服务有效期至
    public String company_code_relation ="";//商城企业字段源码
    public String company_code ="";//商城企业字段九位数
    public String logo_url ="";//logo地址
    public String sp_count ="";//商品数量
    public String sale_area ="";//销售区域
    public String is_follow ="";
    public String relation_type ="";
    public String friend_id ="";//friend_id
    public String last_date ="";
    public String avatar ="";
    /**
     * This counter is held as text starting at "0", so Integer.parseInt works on an untouched
     * instance; is_mute and is_top below also start at "0".
     */
    public String no_read_count ="0";
    public String friend_relation ="";//friend_relation
    public String is_mute ="0";
    public String is_top ="0";
    public String is_black ="";
    public String nickname ="";
    public String room_id ="";
    public String zjm ="";
    /**
     * This int is kept apart from the zjm String, and nothing here updates it when zjm changes;
     * setting zjm to "abc" leaves zjmSize at 0.
     */
    public int zjmSize =0;
    public String friend_type ="";
    public String my_friend_list_id ="";
    public String my_friend_type ="";
    /**
     * Starts as "1", while is_black just above starts as "".
     */
    public String is_gray ="1";
    public String is_save_card = "";
    public String room_role ="";
    public String room_introduce ="";
    public String room_label_string ="";
    public String room_avatar ="";
    public String owner_user_id ="";
    public String is_verify ="";
    public String room_code ="";
    public String room_role_nickname ="";
    public String room_notice ="";
    public String user_num ="";
    public String area ="";
    public String company_id ="";//公司id
    public String user_id ="";//user_id
    public String position ="";
    public String post ="";
    public String phone ="";
    public String telephone ="";
    public String qq ="";
    public String wx ="";
    public String email ="";
    public String web_url ="";//站点
    public String company_address ="";//企业地址
    public String is_default ="";//账号表默认使用
    public String content ="";
    public String record_id ="";
    public String from_name ="";
    public String avatar_url ="";
    /**
     * Each instance builds its own SPListData2 when constructed, so creating one of these objects
     * also creates one of those.
     */
    public SPListData2 sp_info = new SPListData2();//用于住公司聊天申请券
    public boolean MoreOrOne =false;//判断用于住公司聊天申请券消息多还是单
    public String account_title ="";
    public String bank_name ="";
    public String account_number ="";
    public String account_name ="";
    public String menu_icon_label ="";
    public String menu_back_label ="";
    /**
     * Both lists start empty and are separate objects; nothing in this class keeps their sizes
     * equal.
     */
    public List<String> func_value = new ArrayList<>();
    public List<String> func_value_name = new ArrayList<>();

    public String yuanshumc="";//名称
    public String erp_user_no="";//名称
    public String user_role="";
    public String group_id="";
    public String regdate="";
    public String account="";
    public String group_name="";
    public String user_role_name="";//user_role_name
    public String sort_value="";
    public  String system_param_company_value ="";//权限id
    public String IdentificationName="";//更新部分使用
    public String pic_list_url1="";
    public String pic_list_url2="";
    /**
     * Unlike pic_list_url1 and pic_list_url2, this one has no initializer and starts as null.
     */
    public String pic_list_url3;
    public String business="";//1调出公司对应的货位ID:2调入公司对应的货位ID:3货位描述
    public String affairs="";//1调出区域对应的货位ID:2调入区域对应的货位ID:3货位描述
    /**
     * Starts as "1", not "".
     */
    public String end_sort="1";
    public String sort_icon_label="";
    public String sort_icon_url_open="";
    public String sort_back_label="";
    /**
     * A second list, separate from hashMapssp_list above. The two names differ only in letter
     * case, so writing to one leaves the other unchanged.
     */
    public List<HashMap> HashMapsp_list = new ArrayList<HashMap>();
    public String StrType="";
    /**
     * Has no initializer and stays null until set, as do sort, func_user_power, real_func_id and
     * erp_jhysdh further down.
     */
    public String sp_no;
    public String func_method= "";
    public String func_method_url= "";
    public String func_value_field= "";
    public String func_value_id= "";
    public String label_key= "";
    public String menu_icon_lable="";
    public String menu_icon_url_open= "";
    public String relation_id= "";
    public String sort;
    public String func_user_power;
    public String menu_back_url="";
    public String menu_icon_url ="";
    public  String real_func_id;
    public String valid_date_start="";
    public String valid_date_end="";
    public String valid_time_start="";
    public String erp_jhysdh;//进货验收
    public String firstid="";
    public String name1="";
    public String name2="";

    public String agent_grade="";
    public String agent_grade_str="";

    public String credit_limit="";
    public String credit_limit_surplus="";
    public String credit_limit_use="";

    public String price_type="";
    public String price_type_str="";
    public String account_balance="";

    /**
     * Starts at -1 rather than 0, so an instance never given a value can be told apart from one
     * given 0.
     */
    public int Size=-1;//上升的大小
    public String Topid="";//上升的id
    public String param_key="";
    public String param_key_value="";
    public String param_key_disp_value="";
    public String param_key_1="";
    public String param_key_1_value="";
    public String param_key_1_disp_value="";
    public String shop_company_name="";
    public String buy_company_name="";
    public String sort_icon_url="";
    /**
     * func_id, func_name, func_no, is_display and func_type have no initializers and start as
     * null, unlike the "" defaults around them.
     */
    public String func_id;
    public String space_length="";
    public String space_colour="";
    public String sort_name="";
    public String menu_back_url_open="";
    public String menu_active_url_open="";
    public String menu_active_url="";
    public String is_page= "";
    public String is_price= "";
    public String limit_num= "";
    public String func_value_name_str= "";
    public String func_value_field_name_str= "";
    public String func_name;
    public String func_no;
    public String is_enable= "";
    public String is_display;
    public String sort_set_type_string= "";
    public  String func_type;
    public  String refresh_time= "";
    public  String str_more= "";
    public  String page_limit_num= "";
    public  String gd_space= "";
    public  String relation_menu_id= "";
    public  String next_param_sort_value= "";
    public  String second_back_label= "";
    public  String MallActivityTab5String= "";
    /**
     * This field and the nine below it, through func_key, have no initializers and start as null,
     * so any comparison on them must guard against null first.
     */
    public String func_remark;//主要用于cc展示名称
    public String func_name_jc;//用于推荐产品
    public String valid_date;//用于购买功能到期时间 判断已开通使用时间内
    public String free_time;//判断当前功能免费天数
    public String is_power;//判断当前功能是否已购买
    public String can_use;//判断当前功能是否能够使用
    public String charge;//当前功能价格
    public String client_version_type;//功能参数
    public String company_version_type;//功能参数
    public String func_key;
    /**
     * name_1 through name_11 are eleven independent slots that all start as "".
     */
    public String name_1= "";
    public String name_2= "";
    public String name_3= "";
    public String name_4= "";
    public String name_5= "";
    public String name_6= "";
    public String name_7= "";
    public String name_8= "";
    public String name_9= "";
    public String name_10="";
    public String name_11="";

    /**
     * Null until a caller stores an activity here. Once stored, this object holds a strong
     * reference to that activity for as long as the object itself is reachable.
     */
    public FragmentActivity tab = null;
    /**
     * Created empty per instance, like the other list fields.
     */
    public List<HashMap> mx_func_listmaps = new ArrayList<>();
    public String sys_menu_id="";//sys_menu_id
    /**
     * Has no initializer and starts as null.
     */
    public String func_url;
    /**
     * Holds text, not an int, so it must be parsed before numeric use; it starts as null, so check
     * for null before parsing.
     */
    public String str_is_test;//String类型的integer字段值0或1
}
