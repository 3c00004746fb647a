/*
 * Holds one product record as public mutable fields. Strings default to "", except three flags
 * that start at "0". Each list starts as its own empty ArrayList, so readers of fields that were
 * never filled get empty values rather than null. The fields carry identifiers, enterprise data,
 * descriptive text, several price strings and lists of picture and video addresses.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.List;

public class AppSpListData {


    /**
     * The three is_ flags default to "0", the only non-empty defaults in the class.
     */
    public String is_complete = "0";
    public String is_plat = "0";
    public String is_store = "0";
    public String id = "";
    public String erp_spid = "";//对应erp用户商品id",
    public String   company_id = "";//"当前用户所在企业id
    public String shop_company_id = ""; ////商品所属企业id
    public String company_name = "";//":"erp所属企业简称","
    public String shop_company_code = "";//":"微商城所属企业code","
    public String shop_company_logo = "";//":"微商城所属企业logo"
    public String  shop_company_title = "";       //微商城所属企业title"
    public String  func_no = "";      //":"供应商编码xx","
    public String  func_method = "";
    public String  func_method_url = "";
    public String  func_value_field = "";       //:"对应接口的value字段key"
    public String  sp_no = "";       //商品自编码
    public String  sp_name = "";       //商品名称
    public String  sp_gg = "";       //商品规格
    public String  sp_unit = "";       //商品单位
    public String  manufactor = "";    //生产企业
    public String  sp_tymc = "";       //商品通用名称
    public String  sp_pzwh = "";
    public String  zczyxq = "";       //注册证有效期
    public String  sp_hh = "";       //货号
    public String  sp_name_title = "";       //商品名称标题
    public String  sp_dbz_unit = "";       //大包装单位
    public String  sp_dxbz_num = "";       //大小包装数
    public String  sp_code = "";       //商品国药准字号
    public String  is_oem = "";
    public String  is_terminal_buy = "";
    public String  one_distribution = "";       //:是否一级配送企业
    public String  is_agent = "";       //:是否代理商标识
    public String  is_domestic = "";
    public String  sp_cd = "";       //:商品产地",
    public String  effect = "";       //:商品功效",
    public String  sp_advantage = "";       //:商品优势",
    public String  remark = "";       //:备注",
    public String  relation_sales = "";       //:关联销售",
    public String  composition = "";       //:商品成分",
    public String  sp_usage = "";       //:商品使用说明",
    public String  storeclaim = "";       //:储存要求",
    public String  storeplace = "";
    public String  aaa = "";
    public String  seo = "";       //:关键词",
    /**
     * Prices are kept as strings, so callers must parse them before any arithmetic; an unset price
     * reads as "", which Double.parseDouble rejects with a NumberFormatException.
     */
    public String  sp_price_jhj = "";       //:进货价",
    public String  sp_price_1 = "";       //:渠道价",
    public String  sp_price_2 = "";       //:批发价",
    public String  sp_price_3 = "";       //:零售价",
    public String  sp_pfj = "";       //:批发价？",
    public String  sp_price_4 = "";       //:VIP价？",
    public String  sp_price_lsj = "";       //:零售价",
    public String  sp_label_lsj = "";       //:零售价标签",
    public String  sp_price_vip = "";       //:VIP价",
    public String  sp_price = "";       //:商品价格？",
    public String  sp_pfj_1 = "";       //:批发价标签？",
    /**
     * Each record gets a new ArrayList per field, so adding to one record's list never affects
     * another record.
     */
    public List<String> picture_1_url = new ArrayList<>();       //:商品详情图片数组（网址）",
    public List<String> picture_2_url = new ArrayList<>();       //:商品海报图数组（网址）",
    public List<String> picture_3_url = new ArrayList<>();       //:商品广告滚动图数组（网址）",
    public List<String> picture_5_url = new ArrayList<>();       //:详情视频封面图（网址）",
    public List<String> picture_6_url = new ArrayList<>();       //:详情视频播放地址（网址）",
    public List<String> picture_7_url = new ArrayList<>();       //:商品短视频播放地址",
    /**
     * The _url lists above and these plain lists are separate instances; filling one member of a
     * pair leaves the other empty.
     */
    public List<String> picture_1 = new ArrayList<>();       //:商品详情图片数组（地址）",
    public List<String> picture_2 = new ArrayList<>();       //:商品海报图数组（地址）",
    public List<String> picture_3 = new ArrayList<>();       //:商品广告滚动图数组（地址）",
    public List<String> picture_5 = new ArrayList<>() ;       //:详情视频封面图（地址）",
    public List<String> picture_6 = new ArrayList<>();       //:详情视频播放地址（地址）",
    public List<String> picture_7 = new ArrayList<>();       //:商品短视频播放地址",



}
